// Stand-in for the JPush client (cn.jpush.android.api.JPushInterface), not served by Maven Central:
// no push server here. It keeps the alias and a registration id in this app's own preferences
// ("jpush_standin") and logs what the app asks for, so the calls the app makes can be checked.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Binds the alias to this device (kept locally; sequence is only logged). */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        Log.d(TAG, "setAlias seq=" + sequence + " alias=" + alias);
    }

    /** Removes the alias. */
    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        Log.d(TAG, "deleteAlias seq=" + sequence);
    }

    /** The alias set last, "" when none (the real SDK answers through its receiver). */
    public static void getAlias(Context context, int sequence) {
        Log.d(TAG, "getAlias seq=" + sequence + " alias=" + prefs(context).getString("alias", ""));
    }

    /** A registration id made once per install and kept. */
    public static String getRegistrationID(Context context) {
        SharedPreferences sp = prefs(context);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** Records the last opened notification id and its channel. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        prefs(context).edit().putString("last_opened_msg_id", msgId).putInt("last_opened_rom_type", whichPushSDK).apply();
        Log.d(TAG, "reportNotificationOpened msgId=" + msgId + " rom_type=" + whichPushSDK);
    }
}
