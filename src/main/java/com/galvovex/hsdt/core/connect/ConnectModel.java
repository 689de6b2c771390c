/*
 * Static entry points for the interconnection QR-code features. Each method takes a request body
 * and a listener, gets a ConnectApi service from RtUtil, builds the matching call, and passes the
 * resulting Observable and the listener to RequestManager.request, returning its Disposable. Calls
 * whose response is a BackModel take a ResultListener typed to the payload, while calls answering
 * with BaseData take a BaseListener. The class keeps no state, so the methods can be called in any
 * order.
 */
package com.galvovex.hsdt.core.connect;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsdt.core.connect.b.QueryQrChannelB;
import com.galvovex.hsdt.core.connect.b.getBJUserAuthorizationB;
import com.galvovex.hsdt.core.connect.b.openBJQrCodeBusinessB;
import com.galvovex.hsdt.core.connect.bean.QueryQrChannelBean;
import com.galvovex.hsdt.core.connect.bean.getBJUserAuthorizationBean;
import com.galvovex.hsdt.core.connect.bean.getSJZUserAuthorizationBean;
import com.galvovex.hsdt.uitl.RequestManager;
import com.galvovex.hsdt.uitl.RtUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @desc 互联互通扫码
 */
public class ConnectModel {

	/**
	 * 查询扫码接入企业列表
	 */
	public static Disposable queryQrChannel(QueryQrChannelB b, ResultListener<List<QueryQrChannelBean>> listener) {
		// The listener's type argument, a List of QueryQrChannelBean, must match the BackModel
		// payload declared by ConnectApi.queryQrChannel.
		return RequestManager.request(RtUtil.createGsonService(ConnectApi.class).queryQrChannel(b),listener);
	}
	/**
	 * 开通北京扫码业务
	 */
	public static Disposable openBJQrCodeBusiness(openBJQrCodeBusinessB b, BaseListener listener) {
		return RequestManager.request(RtUtil.createGsonService(ConnectApi.class).openBJQrCodeBusiness(b),listener);
	}
	/**
	 * 北京授权登录
	 */
	public static Disposable getBJUserAuthorization(getBJUserAuthorizationB b, ResultListener<getBJUserAuthorizationBean> listener) {
		return RequestManager.request(RtUtil.createGsonService(ConnectApi.class).getBJUserAuthorization(b),listener);
	}

	/**
	 * 开通第三方扫码业务
	 */
	public static Disposable openThirdQrCodeBusiness(openBJQrCodeBusinessB b, BaseListener listener) {
		// Sends the same openBJQrCodeBusinessB body type as the Beijing call; only the endpoint
		// differs.
		return RequestManager.request(RtUtil.createGsonService(ConnectApi.class).openThirdQrCodeBusiness(b),listener);
	}

	/**
	 * 开通石家庄扫码业务
	 */
	public static Disposable openShijiazhuangQrCodeBusiness(openBJQrCodeBusinessB b, BaseListener listener) {
		return RequestManager.request(RtUtil.createGsonService(ConnectApi.class).openShijiazhuangQrCodeBusiness(b),listener);
	}

	/**
	 * 第三方授权登录
	 */
	public static Disposable getThirdUserAuthorization(getBJUserAuthorizationB b, ResultListener<getBJUserAuthorizationBean> listener) {
		return RequestManager.request(RtUtil.createGsonService(ConnectApi.class).getThirdUserAuthorization(b),listener);
	}

	/**
	 * 石家庄授权登录
	 */
	public static Disposable getSJZUserAuthorization(getBJUserAuthorizationB b, ResultListener<getSJZUserAuthorizationBean> listener) {
		// Reuses getBJUserAuthorizationB as the body, but the payload type is
		// getSJZUserAuthorizationBean rather than the Beijing bean.
		return RequestManager.request(RtUtil.createGsonService(ConnectApi.class).getSJZUserAuthorization(b),listener);
	}
}
