/*
 * A Thread that, when run, reports a JSONException to an ApiClient.ResultCallback as a failure
 * with an empty result code.
 */
package org.bridato.zhx.utils;

import org.json.JSONException;

final class JsonErrorNotifier extends Thread {
    final ApiClient.ResultCallback listener;
    final JSONException exception;

    JsonErrorNotifier(ApiClient.ResultCallback listener, JSONException exception) {
        this.listener = listener;
        this.exception = exception;
    }

    @Override
    public void run() {
        // Concatenating with "" turns a null exception message into the text "null".
        listener.onFailure("", "" + exception.getMessage(), exception);
    }
}
