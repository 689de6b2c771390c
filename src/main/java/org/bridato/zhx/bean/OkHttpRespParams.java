/*
 * Read-only gateway reply. No code in this class assigns the three fields, so they stay null
 * unless they are filled when the object is built.
 */
package org.bridato.zhx.bean;

/**
 * 银行网关应答报文：错误码 ("000000000000" 为成功)、错误信息、加密的业务应答。
 */
public class OkHttpRespParams {

    private String error_code;
    private String error_message;
    private String response_info;

    public String getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public String getResponse_info() {
        return response_info;
    }
}
