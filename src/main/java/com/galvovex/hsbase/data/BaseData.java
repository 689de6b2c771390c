package com.galvovex.hsbase.data;

/**
 * Response envelope without data: what the server answers to calls that return no payload.
 */
public class BaseData {

	private String rtStatus="";//接口成功与否
	private String rtCode="";//返回code
	private String rtMessage="";//提示信息
	private String token = "";

	public String getRtStatus() {
		return rtStatus;
	}

	public String getRtCode() {
		return rtCode;
	}

	public String getRtMessage() {
		return rtMessage;
	}

	public String getToken() {
		return token;
	}
}
