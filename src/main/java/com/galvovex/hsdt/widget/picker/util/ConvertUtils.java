/*
 * Reads the whole stream into memory in 4096-byte chunks and decodes as UTF-8 only at the end, so
 * multi-byte characters split across chunk borders still decode correctly.
 */
package com.galvovex.hsdt.widget.picker.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 数据转换：把输入流（如 assets 里的 city.json）读成 UTF-8 文本，读完关闭流。
 */
public class ConvertUtils {

    public static String toString(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            is.close();
        }
    }
}
