/*
 * Reads and writes user values in the shared preferences returned by JUtils.getSharedPreference(),
 * keyed by plain strings such as USER_ID and DEVICE_TOKEN. When a key is absent, each getter falls
 * back to a default: an empty string, "0" or 0. Login state and the alias are both derived from
 * whether a USER_ID is stored.
 */
package com.galvovex.hsdt.uitl;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galvovex.hsdt.App;
import com.jude.utils.JUtils;

public class UserUtils {
    private static SharedPreferences sp = JUtils.getSharedPreference();

    public static String getUserId() {
        return JUtils.getSharedPreference().getString("USER_ID", "");
    }

    public static String getUser(String name) {
        return JUtils.getSharedPreference().getString(name, "");
    }
    public static String getUserJH(String name) {
        return JUtils.getSharedPreference().getString(name,"0");
    }

    public static int getUserInt(String name) {
        return JUtils.getSharedPreference().getInt(name, 0);
    }

    /**
     * commit() saves synchronously on the calling thread, unlike apply().
     */
    public static void putUser(String name, String value) {
        SharedPreferences.Editor editor = JUtils.getSharedPreference().edit();
        editor.putString(name, value);
        editor.commit();
    }

    public static String getAccessKey() {
        String token = JUtils.getSharedPreference().getString("DEVICE_TOKEN", "aaa");
        // A missing token, one shorter than five characters, or the literal "aaa" all come back as
        // "aaa", so callers need only compare against that one value; e.g. "ab12" gives "aaa".
        if (token.length() < 5 || "aaa".equals(token)) {
            token = "aaa";
        }
        return token;
    }
    public static String getAlias() {
        TelephonyManager phoneMgr2= (TelephonyManager) App.sContext.getSystemService(Context.TELEPHONY_SERVICE);
        String alias="";
        // getUserId() returns "" rather than null for a missing key, so the alias is the stored
        // user id (possibly empty) whenever the device id is available, and null otherwise.
        if(UserUtils.getUserId()!=null&&phoneMgr2.getDeviceId()!=null){
            alias= UserUtils.getUserId();
        }else
            alias=null;
        return alias;
    }
    public static boolean isLogin() {
        String userInfoStr = getUserId();
        // An empty user id, as returned when none is stored, counts as logged out.
        if(userInfoStr != null && ! TextUtils.isEmpty(userInfoStr)) {
            return true;
        } else {
            return false;
        }
    }
}
