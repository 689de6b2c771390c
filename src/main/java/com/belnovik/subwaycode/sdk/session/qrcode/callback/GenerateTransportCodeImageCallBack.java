/*
 * Reports a generated Bitmap with a long time value, or an int failure code with a message.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

import android.graphics.Bitmap;

public interface GenerateTransportCodeImageCallBack {
    void onSuccess(Bitmap bitmap, long time);

    void onFailure(int code, String message);
}
