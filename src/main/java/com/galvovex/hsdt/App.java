package com.galvovex.hsdt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.os.Bundle;

import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.bwton.yisdk.BwtYiiSdk;
import com.galvovex.hsbase.Base;
import com.galvovex.hsdt.core.me.view.LoginActivityNew;
import com.galvovex.hsdt.uitl.LoginUtils;
import com.jude.utils.JUtils;
import com.litesuits.orm.LiteOrm;
import com.zenvono.library.ZenvoNoSDK;

import java.util.Stack;

/**
 * 应用 Application (the manifest's .App). Extends hsbase.Base, so App.handler is Base.handler;
 * sContext is the application context. Keeps every live activity on activityStack (oldest at
 * index 0) and opens the two LiteOrm databases behind DbUtilsQrAuth and DbUtilsQrCheck.
 */
public class App extends Base {
    public static Context sContext;
    public static Stack<Activity> activityStack;
    private static LiteOrm liteOrmQrAuth;
    private static LiteOrm liteOrmQrCheck;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        activityStack = new Stack<>();
        JUtils.initialize(this);
        // 北京乘车码SDK用本应用的存储；上海地铁SDK（签名私钥、地铁应用appid、线下、不打日志）
        RPSDK.app = this;
        ZenvoNoSDK.getInstance().init("YOUR_SH_PRIVATE_KEY", "YOUR_SH_APP_ID", false, false);
        liteOrmQrAuth = LiteOrm.newSingleInstance(this, "qr_auth.db");
        liteOrmQrCheck = LiteOrm.newSingleInstance(this, "qr_check.db");
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityStack.push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.remove(activity);
            }
        });
    }

    /**
     * 石家庄乘车码SDK初始化 (BwtYiiSdk keeps the application context; MainActivity calls this once
     * the user has agreed, in initView).
     */
    public void initShijiazhuangSdk() {
        BwtYiiSdk.getInstance().init(this);
    }

    /**
     * 二维码认证数据库 (UserAuthorizationBean).
     */
    public static LiteOrm geQrAuth() {
        return liteOrmQrAuth;
    }

    /**
     * 二维码密钥数据库 (UserKeyCheckQueryBean).
     */
    public static LiteOrm geQrCheck() {
        return liteOrmQrCheck;
    }

    /**
     * 您已在别处登录: shown over the newest activity. Confirming logs out (LoginUtils.logOut) and
     * opens the login screen.
     */
    public static void showDialog() {
        final Activity activity = activityStack.lastElement();
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您的账号已在别处登录，请重新登录")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginUtils.logOut();
                        activity.startActivity(new Intent(activity, LoginActivityNew.class));
                    }
                })
                .show();
    }
}
