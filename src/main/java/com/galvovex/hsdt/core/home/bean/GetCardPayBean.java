package com.galvovex.hsdt.core.home.bean;

/**
 * Payment result fields. All are strings, including point, so any arithmetic needs parsing first.
 */
public class GetCardPayBean {
//    trans_code	交易代码	否	String
//    resp_code	交易响应码	否	String
//    pan	加密后的银行卡号	否	String
//    point	积分	否	String
//    stan	流水号	否	String
//    finish_time	结束时间	否	String
//    trans_sn	交易单号（这个就是商户在平台下单生成的trans_sn）	否	String
//    club	商户号（与商户在平台上输入的商户号一致）	否	String
//    sign	签名	否	String

    private String trans_code;
    private String resp_code;
    /**
     * The table calls this the encrypted card number. It is stored as received.
     */
    private String pan;
    private String point;
    private String stan;
    private String finish_time;
    /**
     * The table says this is the trans_sn the merchant created when ordering on the platform, so
     * it links this result back to that order.
     */
    private String trans_sn;
    private String club;
    /**
     * Capitalised unlike the other fields, but its accessors are still getSign and setSign.
     */
    private String Sign;

    public String getTrans_code() {
        return trans_code;
    }

    public void setTrans_code(String trans_code) {
        this.trans_code = trans_code;
    }

    public String getResp_code() {
        return resp_code;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getStan() {
        return stan;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getTrans_sn() {
        return trans_sn;
    }

    public void setTrans_sn(String trans_sn) {
        this.trans_sn = trans_sn;
    }

    public String getClub() {
        return club;
    }

    public void setClub(String club) {
        this.club = club;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }
}
