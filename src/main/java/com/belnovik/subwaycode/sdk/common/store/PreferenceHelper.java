/*
 * Wraps one private SharedPreferences file, reached through the Application held in RPSDK.app, for
 * int, long and string values and for whole objects. Objects are written with Java serialization,
 * turned into text with BytesTextCodec and saved as a string; getObject reverses these steps.
 * Every write uses commit, which writes synchronously and returns whether it succeeded. RPSDK.app
 * must be set before any call.
 */
package com.belnovik.subwaycode.sdk.common.store;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belnovik.subwaycode.sdk.core.lib.util.BytesTextCodec;
import com.belnovik.subwaycode.sdk.core.lib.util.SdkLogger;
import com.belnovik.subwaycode.sdk.common.RPSDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PreferenceHelper {

    /**
     * Cached after the first successful lookup and reused by the primitive and string accessors.
     */
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs() {
        Application app = RPSDK.app;
        // Before the app is set, null is returned and nothing is cached, so a later call can still
        // open the file.
        if (app == null) {
            return null;
        }
        if (prefs == null) {
            prefs = app.getSharedPreferences(
                    "RPSubWayCodeSDKHuhhotSP", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static boolean putInt(String key, int value) {
        return getPrefs().edit().putInt(key, value).commit();
    }

    public static boolean putLong(String key, long value) {
        return getPrefs().edit().putLong(key, value).commit();
    }

    public static String getString(String key) {
        // A missing key reads as an empty string rather than null.
        return getPrefs().getString(key, "");
    }

    public static boolean putString(String key, String value) {
        return getPrefs().edit().putString(key, value).commit();
    }

    public static long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }


    public static void putObject(String key, Object val) {
        try {
            // This method and getObject open the file by the same literal name instead of going
            // through getPrefs, so the three names must stay identical.
            SharedPreferences prefs = RPSDK.app.getSharedPreferences(
                    "RPSubWayCodeSDKHuhhotSP", Context.MODE_PRIVATE
            );

            SharedPreferences.Editor edit = prefs.edit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // The value and everything it references must be Serializable. Otherwise writeObject
            // throws an IOException, which is only logged, and nothing is stored.
            oos.writeObject(val);
            edit.putString(key, BytesTextCodec.encode(
                    baos.toByteArray()));

            edit.commit();

            baos.close();
            oos.close();
        } catch (IOException ex) {
            SdkLogger.log(ex.toString());
        }
    }

    public static Object getObject(String key) {
        try {
            SharedPreferences prefs = RPSDK.app.getSharedPreferences(
                    "RPSubWayCodeSDKHuhhotSP", Context.MODE_PRIVATE
            );
            // Returns null when the key is absent or holds an empty string, or when reading the
            // object back fails with an IO or class-lookup error.
            if (prefs.contains(key)) {
                String temp = prefs.getString(key, "");
                if (TextUtils.isEmpty(temp)) {
                    return null;
                }
                byte[] mobileBytes = BytesTextCodec.decode(temp);
                ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
                ObjectInputStream ois = new ObjectInputStream(bais);
                Object val = ois.readObject();
                bais.close();
                ois.close();
                return val;
            }
        } catch (StreamCorruptedException ex) {
            SdkLogger.log(ex.toString());
        } catch (IOException ex) {
            SdkLogger.log(ex.toString());
        } catch (ClassNotFoundException ex) {
            SdkLogger.log(ex.toString());
        }
        return null;
    }
}
