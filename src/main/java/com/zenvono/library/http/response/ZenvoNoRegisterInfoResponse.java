/*
 * Payload of openForInterConnect, carrying only the user's metroUid.
 */
package com.zenvono.library.http.response;

public class ZenvoNoRegisterInfoResponse {

    public String metroUid;//用户在上海地铁的Uid
}
