/*
 * Generic holder for an API response: status, code, message and token strings plus a typed
 * payload, each with a plain getter and setter.
 */
package com.galvovex.hsbase.data;

public class BackModel<T> {
	private String rtStatus="";//接口成功与否
	private String rtCode="";//返回code
	private String rtMessage="";//提示信息
	/**
	 * Protected, unlike the other fields, so subclasses can read the payload directly; it starts
	 * null while the strings start empty.
	 */
	protected T rtData;//数据实体类
	private String token = "";
	public String getRtStatus() {
		return rtStatus;
	}
	public void setRtStatus(String rtStatus) {
		this.rtStatus = rtStatus;
	}
	public String getRtCode() {
		return rtCode;
	}
	public void setRtCode(String rtCode) {
		this.rtCode = rtCode;
	}
	public String getRtMessage() {
		return rtMessage;
	}
	public void setRtMessage(String rtMessage) {
		this.rtMessage = rtMessage;
	}
	public T getRtData() {
		return rtData;
	}
	public void setRtData(T rtData) {
		this.rtData = rtData;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
