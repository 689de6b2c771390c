/*
 * Failure hook that every gateway callback inherits, taking a code and message.
 */
package com.zenvono.library.http.callback;

/**
 * describe: 基础回调接口
 */
public interface BaseCallBack {

    void fail(String code, String message);
}
