package com.belnovik.subwaycode.sdk.common.request;

/**
 * Result of one SDK HTTP call: the parsed response, or a transport/format failure with its code and
 * message.
 */
public interface RPOnHttpCallBack<T> {
    void onSuccessful(T response);

    void onFailed(String code, String message);
}
