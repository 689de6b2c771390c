/*
 * Public nested interfaces for a tab view that can start an activity and receives a QR channel
 * type and name, or a failure message.
 */
package com.galvovex.hsdt.core.home.contract;

import android.content.Intent;

public class HomeMainContentTabContract {
    public  interface Presenter {

    }

    public  interface View {
        void startActivity(Intent intent);

        void queryQrChannelSuccess(String type, String channelName);

        void queryQrChannelFailed(String message);
    }
}
