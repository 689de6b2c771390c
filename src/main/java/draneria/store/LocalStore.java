package draneria.store;

import android.content.Context;
import android.util.Log;

import com.bwton.draneria.TJMetroSdk;

/**
 * 本地存储 of the Tianjin session (user id, token, app public key) in the SharedPreferences file
 * that UserSession clears (name ""). Writes without a Context use the SDK's context. debug turns
 * the "TJMetroSDK" log on.
 */
public class LocalStore {

    public static boolean debug;

    private static final String FILE = "";

    public static void log(String msg) {
        if (debug) {
            Log.d("TJMetroSDK", msg);
        }
    }

    public static void clear() {
        Context context = TJMetroSdk.getInstance().getContext();
        if (context != null) {
            context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().clear().commit();
        }
    }

    public static String getString(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(String key, String value) {
        TJMetroSdk.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
