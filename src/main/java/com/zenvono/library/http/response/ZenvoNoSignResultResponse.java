/*
 * Payload of querySignResult: the signing status string and extension info.
 */
package com.zenvono.library.http.response;

public class ZenvoNoSignResultResponse {
    public String agreeStatus;   // 签约状态
    public String extendParam;//	扩展信息
}
