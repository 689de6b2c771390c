/*
 * Generic envelope that Gson fills from every gateway reply. rtnCode and rtnMsg give the outcome,
 * content holds the typed payload, and subCode and subMessage carry the detail that BaseObserver
 * forwards on failure.
 */
package com.zenvono.library.http.response;

public class BaseResponse<T> {

    public static final String SUCCESS = "200";
    /**
     * All codes are strings and are compared with equals, so leading zeros matter: "0000" never
     * matches SUCCESS "200".
     */
    public static final String SYSTEM_ERROR = "0000";
    public static final String CHANGE_PAY_WAY_WAIT = "0021";

    public static final String TOKEN_EXPIRED = "5001";
    public static final String TOKEN_ERROR = "5002";
    public static final String NOT_GET_AUTH_TOKEN = "5006";
    public static final String NOT_SUPPORT_METHOD = "5007";
    public static final String NOT_SUPPORT_PAY_WAY = "5008";
    public static final String NOT_OPEN_PAY_WAY = "5019";
    public static final String NOT_OPEN = "5033";
    public static final String SERVER_ERROR = "4001";
    public static final String BILL_ERROR = "5004";


    /**
     * rtnCode
     * string
     * 返回码，以200代表成功
     */
    public String rtnCode;

    /**
     * rtnMsg
     * string
     * 返回码解释
     */
    public String rtnMsg;

    /**
     * sign
     * string
     */
    public String sign;

    /**
     * Stays null if the reply omits it, and BaseObserver still passes that null to doNext when
     * rtnCode is "200".
     */
    public T content;

    public String subCode;

    public String subMessage;
}
