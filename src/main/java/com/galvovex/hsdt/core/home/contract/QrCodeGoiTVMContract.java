/*
 * Declares presenter and view interfaces that have no methods.
 */
package com.galvovex.hsdt.core.home.contract;

public interface QrCodeGoiTVMContract {
    interface Presenter {


    }

    interface View {


    }
}
