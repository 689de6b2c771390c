/*
 * Serializable holder for one card transaction counter, kept as a String rather than a number and
 * exposed through a single getter/setter pair.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

public class RPTransCountsResBean implements Serializable {
	/**
	 * cardTransCounter:卡交易次数
	 */
	private String cardTransCounter;

	public String getCardTransCounter() {
		return cardTransCounter;
	}

	public void setCardTransCounter(String cardTransCounter) {
		this.cardTransCounter = cardTransCounter;
	}
	
	
}
