// Stand-in for JUtils (com.jude.utils.JUtils), not served by Maven Central: the app-wide helpers
// the app calls (shared preferences, a short toast, the app's version name). initialize must be
// called once with the Application (App.onCreate does).
package com.jude.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class JUtils {
    private static Context mApplicationContent;

    public static void initialize(Application app) {
        mApplicationContent = app.getApplicationContext();
    }

    /**
     * The app's own preference file, named after its package.
     */
    public static SharedPreferences getSharedPreference() {
        return mApplicationContent.getSharedPreferences(mApplicationContent.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void Toast(String text) {
        Toast.makeText(mApplicationContent, text, Toast.LENGTH_SHORT).show();
    }

    public static String getAppVersionName() {
        try {
            return mApplicationContent.getPackageManager()
                    .getPackageInfo(mApplicationContent.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
