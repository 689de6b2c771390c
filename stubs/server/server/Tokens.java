package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.galvovex.hsdt.core.home.bean.AylverifyBean;
import com.galvovex.hsdt.core.me.bean.LoginBean;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

/**
 * Reply tokens, made with the app's own classes so they match the presenters' checks byte for byte:
 * token = UtilsComm.getMD5(Base64Object.stringToBase64("rtMessage=..&rtCode=..[&rtData=..]&rtStatus=SUCCESS")).
 * For login and real-name verify, rtData is rebuilt as the presenters rebuild it from the parsed beans.
 */
final class Tokens {

    private Tokens() {
    }

    static String plain(String code, String message) {
        return sign("rtMessage=" + message + "&rtCode=" + code + "&rtStatus=SUCCESS");
    }

    static String withData(String code, String message, String data) {
        return sign("rtMessage=" + message + "&rtCode=" + code + "&rtData=" + data + "&rtStatus=SUCCESS");
    }

    /** As PwdLoginPresenter.loginPwd: the reply's list read into LoginBean, each part re-serialised with sorted keys. */
    static String login(String code, String message, JsonElement rtData) {
        List<LoginBean> beans = StandInServer.GSON.fromJson(rtData, new TypeToken<List<LoginBean>>() {
        }.getType());
        LoginBean bean = beans.get(0);
        String base = bean.getUser_base_info() == null ? "{}" : sorted(bean.getUser_base_info().toString());
        String real = bean.getReal_name_info() == null ? "{}" : sorted(bean.getReal_name_info().toString());
        String channels = "[]";
        List<LoginBean.PayChannelInfoBean> list = bean.getPay_channel_info();
        if (list != null && list.size() > 0) {
            Collections.sort(list, (a, b) -> Integer.compare(Integer.parseInt(a.getPLACE_ID()), Integer.parseInt(b.getPLACE_ID())));
            channels = JSON.toJSONString(JSONArray.parseObject(list.toString(), JSONArray.class), SerializerFeature.MapSortField);
        }
        String data = "[{\"pay_channel_info\":" + channels + ",\"real_name_info\":" + real + ",\"user_base_info\":" + base + "}]";
        return withData(code, message, data);
    }

    /** As HomeActivityPersonPresenter.postSetShiming: rtData read into AylverifyBean and re-serialised. */
    static String verify(String code, String message, JsonElement rtData) {
        AylverifyBean bean = StandInServer.GSON.fromJson(rtData, AylverifyBean.class);
        return withData(code, message, bean == null ? "{}" : sorted(bean.toString()));
    }

    private static String sorted(String json) {
        return JSON.toJSONString(JSONObject.parseObject(json, JSONObject.class), SerializerFeature.MapSortField);
    }

    private static String sign(String text) {
        return UtilsComm.getMD5(Base64Object.stringToBase64(text));
    }
}
