/*
 * Wraps one accessKey string, which is set in the constructor and not exposed by any method.
 */
package com.galvovex.hsdt.core.home.b;

public class Indexb {

  String accessKey;
    public Indexb(String accessKey) {
        this.accessKey = accessKey;
    }
}
