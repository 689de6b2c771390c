// Stand-in for the Huanxiao ad SDK (com.huanxiao.sdk.api), not served by any registry here:
// an ad error.
package com.huanxiao.sdk.api;

public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "AdError{" + code + ", " + msg + "}";
    }
}
