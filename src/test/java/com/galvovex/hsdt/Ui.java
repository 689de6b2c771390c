package com.galvovex.hsdt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.hsdt.core.me.bean.LoginBean;
import com.galvovex.hsdt.uitl.LoginUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.zxing.TestDemo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: driving screens as a user does, and setting up users on the server stand-in. */
public class Ui {

    private static final AtomicInteger NEXT_MOBILE = new AtomicInteger(1000);
    private static final AtomicInteger NEXT_ID = new AtomicInteger(100);
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Runs the main looper until the condition holds, or fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // ---- screens ----

    /** Starts a screen as the system would; closeAll() destroys it after the test (EventBus is shared). */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(c);
        return c.get();
    }

    public static void closeAll() {
        for (ActivityController<?> c : OPENED) {
            c.destroy();
        }
        OPENED.clear();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A user's click: the screens drop clicks closer than 500 ms (by the wall clock), so some time passes first. */
    public static void click(Activity a, int id) {
        pause();
        a.findViewById(id).performClick();
    }

    /** Like click(), and lets 600 ms pass on the main looper too (delayed posts run). */
    public static void tap(View v) {
        pause();
        idle(600);
        v.performClick();
    }

    private static void pause() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets time pass on the main looper (delayed posts run). */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The shown view of the latest dialog whose text is exactly this, or null. */
    public static TextView dialogText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return null;
        }
        return find(d.getWindow().getDecorView(), text);
    }

    /** The shown view under v whose text is exactly this, or null. */
    static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    // ---- server ----

    /** A mobile no other test has used: the prefix and a counter. */
    public static String newMobile(String prefix) {
        return prefix + NEXT_MOBILE.incrementAndGet();
    }

    /** Registers a user with this password on the server stand-in (getMesCode, sign, setAppPassword). */
    public static void registerOnServer(String mobile, String password) {
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("mesType", "1");
        post("AppExternal/mes/getMesCode", code);
        JsonObject sign = new JsonObject();
        sign.addProperty("mobile", mobile);
        sign.addProperty("mes_code", TestServer.start().lastSmsCode(mobile, "1"));
        post("AppExternal/user/sign", sign);
        JsonObject set = new JsonObject();
        set.addProperty("mobile", mobile);
        set.addProperty("appPassword", UtilsComm.getMD5(password));
        post("AppExternal/user/setAppPassword", set);
    }

    /** Registers the mobile with password "abc123" and keeps what its login returns, as LoginActivityNew does. */
    public static void logIn(String mobile) {
        registerOnServer(mobile, "abc123");
        logInAgain(mobile);
    }

    /** Logs the registered mobile in (password "abc123") and keeps what the login returns, e.g. after the user was verified. */
    public static void logInAgain(String mobile) {
        JsonObject reply = post("AppExternal/user/login", loginBody(mobile));
        List<LoginBean> data = new Gson().fromJson(reply.get("rtData"), new TypeToken<List<LoginBean>>() {
        }.getType());
        LoginUtils.saveLoginInfo(data);
    }

    public static JsonObject loginBody(String mobile) {
        JsonObject login = new JsonObject();
        login.addProperty("opType", "1");
        login.addProperty("mobile", mobile);
        login.addProperty("appPwd", UtilsComm.getMD5("abc123"));
        return login;
    }

    /** Verifies the logged-in user's real name on the server as HomeActivityPersonPresenter sends it; returns the ID number. */
    public static String verifyOnServer(String name) {
        String idNo = newIdNo();
        JsonObject body = new JsonObject();
        body.addProperty("user_id", UserUtils.getUserId());
        body.addProperty("access_key", UserUtils.getAccessKey());
        body.addProperty("customerNm", name);
        body.addProperty("certifId", Base64.getEncoder().encodeToString(
                TestDemo.encryptMode(UtilsComm.YLkeyBytes, idNo.getBytes(StandardCharsets.UTF_8))));
        assertEquals("18001", post("AppExternal/realNameVerify/verify", body).get("rtCode").getAsString());
        return idNo;
    }

    /** A fresh valid 18-digit ID number (GB 11643 check digit). */
    public static String newIdNo() {
        String body = "15010219850315" + String.format("%03d", NEXT_ID.incrementAndGet() % 1000);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * w[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    /** POSTs a JSON body to the server stand-in's manage group, as RtUtil would; returns the reply. */
    public static JsonObject post(String path, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestServer.start().baseUrl() + "/manage/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(s.next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
