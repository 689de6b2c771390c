/*
 * Wraps a single html String with a getter and setter. The field is package-private, so classes in
 * this package can also read it directly.
 */
package com.galvovex.hsdt.core.home.bean;

public class TokenOpenCardFrontBean {

    String html;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
