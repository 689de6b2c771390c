// Stand-in for the JPush client (cn.jpush.android.api.JPushInterface), not served by Maven Central:
// no push server here. It keeps the alias and a registration id in this app's own preferences
// ("jpush_standin") and logs what the app asks for, so the calls the app makes can be checked.
// As with the real SDK, an alias is only bound after init. The ACTION_ / EXTRA_ names are those of
// the broadcasts the SDK sends to the app's receiver; here a run sends them itself.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    /** The application the SDK was started for. */
    private static Context started;

    /** Starts the SDK (the real one connects to the push server here). */
    public static void init(Context context) {
        started = context.getApplicationContext();
        Log.d(TAG, "init registrationId=" + getRegistrationID(context));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Binds the alias to this device (kept locally; sequence is only logged); ignored before init. */
    public static void setAlias(Context context, int sequence, String alias) {
        if (started != context.getApplicationContext()) {
            Log.e(TAG, "setAlias seq=" + sequence + ": JPush not initialised");
            return;
        }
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
