/*
 * Forwards the state request's outcome to the caller's OnStateCallback and does nothing when that
 * callback is null.
 */
package org.bridato.zhx.utils;

final class StateCallbackAdapter implements ApiClient.ResultCallback {
    final ArrearageData.OnStateCallback callback;

    StateCallbackAdapter(ArrearageData.OnStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String body) {
        ArrearageData.OnStateCallback callback = this.callback;
        if (callback != null) {
            // -1 marks success and passes the raw response body on unparsed.
            callback.messageState(-1, body);
        }
    }

    @Override
    public void onFailure(String resultCode, String resultMsg, Throwable exception) {
        // Clears the shared stateMessage, then reports 1 with it; the failure's code, message and
        // exception are not passed on.
        ArrearageData.stateMessage = "";
        ArrearageData.OnStateCallback callback = this.callback;
        if (callback != null) {
            callback.messageState(1, ArrearageData.stateMessage);
        }
    }
}
