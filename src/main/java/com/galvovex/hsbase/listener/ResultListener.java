/*
 * Stubs BaseListener's untyped success callback so subclasses implement only the typed one and
 * failure.
 */
package com.galvovex.hsbase.listener;

/**
 * 带解析结果的Listener
 */
public abstract class ResultListener<T>   implements BaseListener{
	// 网络请求成功，回调
	public abstract void onSuccess(T result,String resultJson, String apiName);

	@Override
	public void onSuccess(String resultJson,String apiName) {}
}
