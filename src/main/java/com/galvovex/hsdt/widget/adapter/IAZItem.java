/*
 * Exposes the letters used to sort an item.
 */
package com.galvovex.hsdt.widget.adapter;

public interface IAZItem {
    String getSortLetters();
}
