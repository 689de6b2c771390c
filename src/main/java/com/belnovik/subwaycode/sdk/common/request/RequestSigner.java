/*
 * Builds a repeatable text form of parsed JSON-like data (maps, lists and plain values) by
 * recursive descent. Map keys are sorted, so equal content gives equal text whatever the insertion
 * order. A helper for a timestamp in seconds sits alongside.
 */
package com.belnovik.subwaycode.sdk.common.request;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class RequestSigner {

    // Flattens maps (sorted by key), lists and plain values into a "||"-separated string
    public static StringBuilder appendSignContent(Object jsonObject, StringBuilder stringBuilder) {
        if (jsonObject instanceof Map){
            stringBuilder.append("{");
            Map<String, Object> map = (Map<String,Object>) jsonObject;
            Map<String, Object> stringObjectMap = sortByKey(map);
            Set<Map.Entry<String, Object>> entries = stringObjectMap.entrySet();
            Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                if (next.getValue() == null) {
                    continue;
                }
                stringBuilder.append(next.getKey());
                appendSignContent(next.getValue(), stringBuilder);
            }
            stringBuilder.append("}");
            stringBuilder.append("||");
        } else if (jsonObject instanceof List) {
            stringBuilder.append("[");
            List list = (List) jsonObject;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    appendSignContent(list.get(i), stringBuilder);
                }
            }
            stringBuilder.append("]");
            stringBuilder.append("||");
        } else {
            String value = String.valueOf(jsonObject);
            stringBuilder.append(value);
            stringBuilder.append("||");
        }
        return stringBuilder;
    }

    private static Map<String, Object> sortByKey(Map<String, Object> map) {
        // Null or empty input gives an empty HashMap, so the caller still emits {}|| for it.
        if (map == null || map.isEmpty()) {
            return new HashMap<>();
        }

        // Ordering is String.compareTo, which is case-sensitive by UTF-16 code unit, so uppercase
        // keys sort before lowercase ones.
        Map<String, Object> treeMap = new TreeMap<>(new KeyComparator());
        treeMap.putAll(map);
        return treeMap;
    }

    private static class KeyComparator implements Comparator<String> {

        @Override
        public int compare(String lhs, String rhs) {
            return lhs.compareTo(rhs);
        }
    }

    public static String currentTimestamp() {
        // Integer division truncates milliseconds to whole seconds; for example, 12345678 ms gives
        // 12345.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

}
