/*
 * Stubs the untyped token success callback, so subclasses implement only the typed one and
 * failure.
 */
package com.galvovex.hsbase.listener;

/**
 * 带解析结果的Listener
 */
public abstract class ResultTokenListener<T> implements BaseTokenListener {
	// 网络请求成功，回调
	public abstract void onSuccess(T result, String resultJson, String token, String apiName);

	@Override
	public void onSuccess(String resultJson, String token,String apiName) {}
}
