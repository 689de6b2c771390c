package com.galvovex.hsdt.core.me.b;

/**
 * 注销 request (AppExternal/user/untying).
 * Only the API/model signatures name it; no caller builds one, so it has no fields.
 */
public class UntyingB {
}
