/*
 * Tells whether text is blank: null, zero length, or only characters that trim removes all count
 * as empty.
 */
package com.galvovex.hsdt;

/**
 * 推送消息辅助工具：MainActivity.MessageReceiver 用它判断推送附加字段是否为空。
 */
public class ExampleUtil {

    /**
     * null、空串或只含空白时为 true。
     */
    public static boolean isEmpty(String s) {
        if (null == s)
            return true;
        if (s.length() == 0)
            return true;
        if (s.trim().length() == 0)
            return true;
        return false;
    }
}
