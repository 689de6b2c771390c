/*
 * Getter-and-setter bean of the values used to generate a ride QR code. It has no logic, so every
 * value stays exactly as set, and qrInterval and operatorOS remain 0 until set.
 */
package com.zenvono.library.baen;

/**
 * 乘车码生码信息: what the Bluetooth QR library needs to draw the Shanghai ride code, filled from
 * the gateway's qrCode answer.
 */
public class MetroQrCodeInfo {
    /**
     * Stored as given; this class does not check the format of the address text.
     */
    private String bluetoothAddress;
    private String cardMac;
    private String processDataMac;
    private String cardType;
    private String certCode;
    /**
     * An int rather than a String like most fields; it stays 0 when the source leaves it unset.
     */
    private int qrInterval;
    private String factor;
    private String location;
    /**
     * A single signed byte, so only values from -128 to 127 fit, and callers holding an int must
     * cast it, which silently truncates larger values.
     */
    private byte operatorOS;
    private String processKey;
    private String userToken;

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getCardMac() {
        return cardMac;
    }

    public void setCardMac(String cardMac) {
        this.cardMac = cardMac;
    }

    public String getProcessDataMac() {
        return processDataMac;
    }

    public void setProcessDataMac(String processDataMac) {
        this.processDataMac = processDataMac;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCertCode() {
        return certCode;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }

    public int getQrInterval() {
        return qrInterval;
    }

    public void setQrInterval(int qrInterval) {
        this.qrInterval = qrInterval;
    }

    public String getFactor() {
        return factor;
    }

    public void setFactor(String factor) {
        this.factor = factor;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public byte getOperatorOS() {
        return operatorOS;
    }

    public void setOperatorOS(byte operatorOS) {
        this.operatorOS = operatorOS;
    }

    public String getProcessKey() {
        return processKey;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
