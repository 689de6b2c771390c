/*
 * Plain mutable holder for the result of signing a pay channel: an order number, merchant, an
 * integer sign result, token, jdVersion, user id and channel type. Each field is read and written
 * through its own getter/setter pair, with no checks or defaults beyond Java's own.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

public class RPSignPayChannelResBean {
	private String orderNum;
	private String merchant;
	
	/**
	 * 签约结果
	 */
	private int jdSign;
	
	private String token;
	
	private String jdVersion;
	private String userId;
	
	
	private String payChannelType;
	
	
	
	/**
	 * Because jdSign is a primitive int, it reads 0 until setJdSign is called, so an unset result
	 * cannot be told apart from a stored 0.
	 */
	public int getJdSign() {
		return jdSign;
	}

	public void setJdSign(int jdSign) {
		this.jdSign = jdSign;
	}

	public String getJdVersion() {
		return jdVersion;
	}

	public void setJdVersion(String jdVersion) {
		this.jdVersion = jdVersion;
	}

	public String getMerchant() {
		return merchant;
	}

	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getPayChannelType() {
		return payChannelType;
	}

	public void setPayChannelType(String payChannelType) {
		this.payChannelType = payChannelType;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
