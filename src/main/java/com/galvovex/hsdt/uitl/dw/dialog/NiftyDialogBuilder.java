/*
 * Update-prompt dialog kept as one static instance per owner activity. getInstance returns the
 * cached dialog while the activity is the same object. Otherwise it builds a new dialog and
 * registers a lifecycle callback that drops the cache when that activity is destroyed. Callers
 * chain the with and set methods to fill in the message, the button texts and the click listeners,
 * then show the dialog. updateApp opens the stored url and closes the dialog afterwards unless
 * forceUp is 3.
 */
package com.galvovex.hsdt.uitl.dw.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.uitl.dw.Effectstype;

/**
 * 版本更新对话框：一段说明文字和最多三个按钮，链式设置。
 * setForceUpFlag(3) 时显示第三个按钮，否则只显示前两个；setForceUp(3) 为强制更新，
 * updateApp() 打开服务端给的下载地址后对话框不关闭。
 */
public class NiftyDialogBuilder extends Dialog {
    /**
     * This is the last dialog built. It is cleared when its activity is destroyed, so the static
     * field does not keep that activity reachable.
     */
    private static NiftyDialogBuilder instance;

    private final TextView tvMessage;
    private final TextView tvButton1;
    private final TextView tvButton2;
    private final TextView tvButton3;
    private int duration;
    private Effectstype effect;
    private int forceUp;
    private int forceUpFlag;
    private String url;

    /**
     * The constructor is private so every dialog is made through getInstance, which sets the owner
     * and registers the cleanup. findViewById gives null for any of the four ids missing from the
     * layout.
     */
    private NiftyDialogBuilder(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_nifty_update);
        tvMessage = findViewById(R.id.tv_nifty_message);
        tvButton1 = findViewById(R.id.tv_nifty_button1);
        tvButton2 = findViewById(R.id.tv_nifty_button2);
        tvButton3 = findViewById(R.id.tv_nifty_button3);
    }

    /**
     * 同一个 Activity 复用同一个对话框，换了 Activity 则新建。
     */
    public static NiftyDialogBuilder getInstance(Activity activity) {
        // Reuse depends on the activity being the same object. A recreated activity, for example
        // after rotation, is a different object and gets a fresh dialog.
        if (instance == null || instance.getOwnerActivity() != activity) {
            instance = new NiftyDialogBuilder(activity);
            instance.setOwnerActivity(activity);
            // Each newly built dialog registers its own callback on the Application.
            releaseOnDestroy(activity, instance);
        }
        return instance;
    }

    private static void releaseOnDestroy(final Activity activity, final NiftyDialogBuilder dialog) {
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // The callback is registered on the whole application, so it sees every activity
                // being destroyed and ignores all but its own.
                if (a != activity) {
                    return;
                }
                // Unregistering inside the callback keeps it from piling up in the Application
                // after its activity is gone.
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
                // The cache is cleared only if no newer dialog has replaced this one since it was
                // registered.
                if (instance == dialog) {
                    instance = null;
                }
            }
        });
    }

    public NiftyDialogBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype effect) {
        this.effect = effect;
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence message) {
        tvMessage.setText(message);
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        tvButton1.setText(text);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        tvButton2.setText(text);
        return this;
    }

    public NiftyDialogBuilder withButton3Text(CharSequence text) {
        tvButton3.setText(text);
        return this;
    }

    public NiftyDialogBuilder setForceUp(int forceUp) {
        this.forceUp = forceUp;
        return this;
    }

    public NiftyDialogBuilder setForceUpFlag(int forceUpFlag) {
        this.forceUpFlag = forceUpFlag;
        // setForceUpFlag(3) shows the third button. Any other value, including the default 0, sets
        // it to GONE, so it takes no layout space.
        tvButton3.setVisibility(forceUpFlag == 3 ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * One flag controls both the back key and a tap outside the dialog.
     */
    public NiftyDialogBuilder isCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public NiftyDialogBuilder withUrl(String url) {
        this.url = url;
        return this;
    }

    public NiftyDialogBuilder setButton1Click(View.OnClickListener listener) {
        tvButton1.setOnClickListener(listener);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener listener) {
        tvButton2.setOnClickListener(listener);
        return this;
    }

    public NiftyDialogBuilder setButton3Click(View.OnClickListener listener) {
        tvButton3.setOnClickListener(listener);
        return this;
    }

    /**
     * 用浏览器打开下载地址；非强制更新时随后关闭对话框。
     */
    public void updateApp() {
        // url must be set through withUrl first, since Uri.parse throws on null. The context is
        // the owner activity, so the intent needs no NEW_TASK flag, but startActivity throws if no
        // app handles the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        getContext().startActivity(intent);
        // When forceUp is 3 the dialog stays shown after the browser opens. Any other value,
        // including the default 0, dismisses it.
        if (forceUp != 3) {
            dismiss();
        }
    }
}
