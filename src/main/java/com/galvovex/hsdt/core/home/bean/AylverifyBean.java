package com.galvovex.hsdt.core.home.bean;

import java.lang.reflect.Field;

/**
 * 实名认证 reply (realNameVerify/verify rtData). No field is read; toString gives the JSON text that
 * HomeActivityPersonPresenter re-parses to check the reply token, in the reflective form of LoginBean's inner beans.
 */
public class AylverifyBean {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        try {
            Field[] fields = getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field.get(this) != null) {
                    sb.append("\"").append(field.getName()).append("\":\"").append(field.get(this)).append("\",");
                }
            }
            if (sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append("}");
        } catch (Exception e) {
            e.printStackTrace();
            sb.append(getClass().getName() + "对象toString方法出现异常]");
        }
        return sb.toString();
    }
}
