/*
 * Carries the fields of a card payment transaction result through plain getters and setters, and
 * prints them all in toString for logging.
 */
package com.galvovex.hsdt.paybean;

public class CardPayBean {
    /**
     * Every field except point is a String stored exactly as set, so values such as balance are
     * not parsed or validated here.
     */
    private String trans_code;//交易代码
    private String balance;//余额
    /**
     * resp_code and rtStatus are held as given; this class does not interpret either of them.
     */
    private String resp_code;//返回结果码
    private String stan;//交易流水号
    private String club;

    private String sign;
    private String trans_sn;//交易订单号
    private String message;//返回信息提示
    private String pan;//卡号
    /**
     * Because point is an int, it reads 0 until it is set rather than null.
     */
    private int point;//交易积分
    private String finish_time;

    private String rtStatus;

    public String getTrans_code() {
        return trans_code;
    }

    public void setTrans_code(String trans_code) {
        this.trans_code = trans_code;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getResp_code() {
        return resp_code;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public String getStan() {
        return stan;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public String getClub() {
        return club;
    }

    public void setClub(String club) {
        this.club = club;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTrans_sn() {
        return trans_sn;
    }

    public void setTrans_sn(String trans_sn) {
        this.trans_sn = trans_sn;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getRtStatus() {
        return rtStatus;
    }

    public void setRtStatus(String rtStatus) {
        this.rtStatus = rtStatus;
    }

    /**
     * Prints all twelve fields in declaration order. A string field that was never set appears as
     * null inside the quotes, for example balance='null', while an unset point appears as point=0.
     */
    @Override
    public String toString() {
        return "CardPayBean{" +
                "trans_code='" + trans_code + '\'' +
                ", balance='" + balance + '\'' +
                ", resp_code='" + resp_code + '\'' +
                ", stan='" + stan + '\'' +
                ", club='" + club + '\'' +
                ", sign='" + sign + '\'' +
                ", trans_sn='" + trans_sn + '\'' +
                ", message='" + message + '\'' +
                ", pan='" + pan + '\'' +
                ", point=" + point +
                ", finish_time='" + finish_time + '\'' +
                ", rtStatus='" + rtStatus + '\'' +
                '}';
    }
}
