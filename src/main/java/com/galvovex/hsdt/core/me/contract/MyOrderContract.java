/*
 * Declares empty View and Presenter interfaces for the order screen.
 */
package com.galvovex.hsdt.core.me.contract;

public class MyOrderContract {
    public interface View {


    }

    public interface Presenter {


    }

}
