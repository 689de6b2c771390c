/*
 * Callback pair that delivers a typed result on success, or a message on failure.
 */
package com.galvovex.hsbase.listener;

public interface OtherListener<T> {
	// 网络请求成功，回调
	void onSuccess(T result);

	// 接口调用失败
	void onFialure(String msg);
}
