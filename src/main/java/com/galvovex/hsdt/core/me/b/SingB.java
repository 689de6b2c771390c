/*
 * Groups four strings with a Gson JsonObject named deviceInfo, set through the constructor and the
 * accessors, and renders all five in toString.
 */
package com.galvovex.hsdt.core.me.b;

import com.google.gson.JsonObject;

public class SingB {
	/**
	 * Fields are package-private, so code in the same package can bypass the setters.
	 */
	String mobile;
	String mes_code;
	String mesType;
	String token;
	/**
	 * Stored by reference: the getter returns and the setter takes the same JsonObject instance,
	 * so mutating it through any holder changes what this object reports.
	 */
	JsonObject deviceInfo;

	public SingB(String mobile, String mes_code, String mesType, String token,
			JsonObject deviceInfo) {
		// The explicit super() call only invokes Object's constructor and changes nothing.
		super();
		this.mobile = mobile;
		this.mes_code = mes_code;
		this.mesType = mesType;
		this.token = token;
		this.deviceInfo = deviceInfo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMes_code() {
		return mes_code;
	}

	public void setMes_code(String mes_code) {
		this.mes_code = mes_code;
	}

	public String getMesType() {
		return mesType;
	}

	public void setMesType(String mesType) {
		this.mesType = mesType;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public JsonObject getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(JsonObject deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	@Override
	public String toString() {
		// deviceInfo is concatenated directly, so it prints as "null" when it is null.
		// The String fields just print as "null".
		return "SingB{" +
				"mobile='" + mobile + '\'' +
				", mes_code='" + mes_code + '\'' +
				", mesType='" + mesType + '\'' +
				", token='" + token + '\'' +
				", deviceInfo=" + deviceInfo +
				'}';
	}
}
