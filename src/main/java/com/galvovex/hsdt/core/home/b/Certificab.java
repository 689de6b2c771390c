package com.galvovex.hsdt.core.home.b;

/**
 * 用户完善信息 request (AppExternal/user/certificationInfo).
 * Only the API/model signatures name it; no caller builds one, so it has no fields.
 */
public class Certificab {
}
