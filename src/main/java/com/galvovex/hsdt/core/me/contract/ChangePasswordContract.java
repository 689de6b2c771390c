/*
 * Declares empty View and Presenter interfaces that group the change-password screen's contract.
 */
package com.galvovex.hsdt.core.me.contract;

public class ChangePasswordContract {
    public interface View {

    }

    public interface Presenter {

    }

}
