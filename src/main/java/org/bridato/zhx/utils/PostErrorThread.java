/*
 * Started by sendRequestSafe to pass its JSONException to onFailure on a new thread. The code is
 * empty, and a null message arrives as the text null.
 */
package org.bridato.zhx.utils;

import org.bridato.zhx.utils.ApiClient.ResultCallback;
import org.json.JSONException;

final class PostErrorThread extends Thread {
    final ResultCallback callback;
    final JSONException exception;

    PostErrorThread(ResultCallback resultCallback, JSONException e) {
        this.callback = resultCallback;
        this.exception = e;
    }

    public void run() {
        this.callback.onFailure("", "" + this.exception.getMessage(), this.exception);
    }
}
