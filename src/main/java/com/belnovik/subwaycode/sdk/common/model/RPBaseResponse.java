package com.belnovik.subwaycode.sdk.common.model;

import com.belnovik.subwaycode.sdk.common.request.RequestSigner;
import com.belnovik.subwaycode.sdk.core.qrcode.api.ApiService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 乘车码服务端应答: resCode/resMessage (session level), subCode/subMessage (business level),
 * resData (payload) and mac, the server's HMAC-SHA256 (key: appKey) over the canonical text
 * (RequestSigner) of the four code/message fields. Serializable because card data beans extending it
 * are stored with PreferenceHelper.putObject.
 */
public class RPBaseResponse<T> implements Serializable {
    private String resCode;
    private String resMessage;
    private String subCode;
    private String subMessage;
    private T resData;
    private String mac;

    public String getResCode() {
        return resCode;
    }

    public String getResMessage() {
        return resMessage;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public T getResData() {
        return resData;
    }

    /**
     * 应答校验: true when mac matches the one computed here with the SDK's appKey. Business failures
     * carry a valid mac too; their codes are sorted out by QrCodeSession.
     */
    public boolean macSuccess() {
        if (mac == null) {
            return false;
        }
        Map<String, Object> fields = new HashMap<>();
        fields.put("resCode", resCode);
        fields.put("resMessage", resMessage);
        fields.put("subCode", subCode);
        fields.put("subMessage", subMessage);
        String text = RequestSigner.appendSignContent(fields, new StringBuilder()).toString();
        return mac.equalsIgnoreCase(ApiService.sign(text));
    }
}
