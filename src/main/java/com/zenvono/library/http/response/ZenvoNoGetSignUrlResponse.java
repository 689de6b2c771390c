/*
 * Payload of the sign-URL request, handed whole to OnGetMetroSignUrlCallBack.
 */
package com.zenvono.library.http.response;

public class ZenvoNoGetSignUrlResponse {
    public String signUrl;//	跳转的签约链接
    public String extendParam;//	扩展信息
}
