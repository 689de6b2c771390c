/*
 * Builds a CXQF01ReqParams request from the merchant, branch, POS, customer and wallet values,
 * turns it into JSON with Gson, and sends it through ApiClient. Each send carries the stored key
 * pair, a millisecond timestamp and a random UUID nonce. arrearagePay uses the async send and
 * returns the shared payResult field, which PayResponseHandler writes from the response.
 * arrearageState uses sendRequest and passes the outcome to the caller's OnStateCallback through
 * StateCallbackAdapter.
 */
package org.bridato.zhx.utils;

import com.google.gson.Gson;

import java.util.UUID;

import org.bridato.zhx.bean.CXQF01ReqParams;

public class ArrearageData {

    /**
     * Copied from Constants once, when this class loads, so a ccbKey or keySecret set after that
     * is not seen here.
     */
    private static String ccbKeyValue = Constants.ccbKey;
    private static String keySecretValue = Constants.keySecret;
    /**
     * Static and shared by every call; only StateCallbackAdapter writes it.
     */
    static String stateMessage = "";
    /**
     * Static and shared by every call; only PayResponseHandler writes it.
     */
    static String payResult = "";

    public interface OnStateCallback {
        void messageState(int s,String message);
    }

    public static String arrearagePay(String walletType, String MERCHANTID, String BRANCHID, String POSID,String CST_ID,String sysCode,String txCode){
        CXQF01ReqParams cxqf01ReqParams = new CXQF01ReqParams();
        cxqf01ReqParams.setMERCHANTID(MERCHANTID);
        cxqf01ReqParams.setBRANCHID(BRANCHID);
        cxqf01ReqParams.setPOSID(POSID);
        // TXCODE is always sent empty; the txCode argument only reaches ApiClient.
        cxqf01ReqParams.setTXCODE("");
        cxqf01ReqParams.setCst_ID(CST_ID);
        cxqf01ReqParams.setWallet_type(walletType);
        Gson gson = new Gson();
        String httpBody = gson.toJson(cxqf01ReqParams);
        LogUtil.info(Constants.LOG_TAG, httpBody + "");
        //当前时间戳
        String timestamp = System.currentTimeMillis() + "";
        //当前流水
        String nonce = UUID.randomUUID().toString();
        ApiClient.sendRequestAsync(ccbKeyValue, keySecretValue, timestamp, nonce,
                sysCode, txCode, httpBody, new PayResponseHandler());

        // Returns payResult as it stands when sendRequestAsync returns; its text comes from
        // PayResponseHandler.
        return payResult;
    }

    public static void arrearageState(String walletType, String MERCHANTID, String BRANCHID, String POSID,String CST_ID,String sysCode,String txCode,OnStateCallback callback){
        Gson gson = new Gson();
        LogUtil.debug("Stringss:",gson.toJson(MERCHANTID));
        CXQF01ReqParams cxqf01ReqParams = new CXQF01ReqParams();
        cxqf01ReqParams.setMERCHANTID(MERCHANTID);
        cxqf01ReqParams.setBRANCHID(BRANCHID);
        cxqf01ReqParams.setPOSID(POSID);
        cxqf01ReqParams.setTXCODE("");
        cxqf01ReqParams.setCst_ID(CST_ID);
        cxqf01ReqParams.setWallet_type(walletType);
        String httpBody = gson.toJson(cxqf01ReqParams);
        LogUtil.info(Constants.LOG_TAG, "请求欠费行程-httpBody:" + httpBody);
        //当前时间戳
        String timestamp = System.currentTimeMillis() + "";
        //当前流水
        String nonce = UUID.randomUUID().toString();
        // The adapter accepts a null callback, so the request is still sent when no one listens.
        ApiClient.sendRequest(ccbKeyValue, keySecretValue, timestamp, nonce,
                sysCode, txCode, httpBody ,new StateCallbackAdapter(callback));
    }

}
