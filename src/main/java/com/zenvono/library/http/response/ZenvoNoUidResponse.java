/*
 * Payload of getUidByMobile, holding the user id and mobile found.
 */
package com.zenvono.library.http.response;

public class ZenvoNoUidResponse {

    public String userId;
    public String userMobile;
}
