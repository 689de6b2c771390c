/*
 * Thin fastjson wrappers that log failures through SdkLogger and return null instead of throwing.
 */
package com.belnovik.subwaycode.sdk.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.belnovik.subwaycode.sdk.core.lib.util.SdkLogger;

public class JsonUtils {
    public static Object parseJson(String json) {
        Object object = null;
        try {
            // The result type depends on the text: an object, an array or a plain value.
            object = JSON.parse(json);
        } catch (Exception e) {
            logError(e,"parse error:");
        }
        return object;
    }

    public static String toJson(Object t) {
        String json = null;
        try {
            // WriteMapNullValue keeps keys whose value is null in the output instead of dropping
            // them.
            json = JSON.toJSONString(t, SerializerFeature.WriteMapNullValue);
        } catch (Exception e) {
            logError(e,"toJSONString error:");
        }
        return json;
    }

    private static void logError(Exception e,String msg) {
        SdkLogger.log(msg + (e != null ? e.getMessage() : ""));
    }
}
