package com.galvovex.hsbase.listener;

/**
 *
 * Listener的基类.
 */
public interface BaseTokenListener {
	// 网络请求成功，回调
	void onSuccess(String resultJson, String token, String apiName);

	// 接口调用失败
	void onFialure(String msg);
}
