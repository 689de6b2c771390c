// Stand-in for the JuTui ad SDK (com.jutui.ads.core), not served by any registry here:
// the SDK entry point. init keeps the config; the ad classes answer with plain placeholder ads,
// on the main thread, with no network.
package com.jutui.ads.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class JuTuiAdSdk {
    /** What every placeholder ad bids (fen per thousand shows): no ad server decides it here. */
    public static final int ECPM = 100;
    private static final JuTuiAdSdk INSTANCE = new JuTuiAdSdk();
    private JuTuiInitConfig config;

    public static JuTuiAdSdk getInstance() {
        return INSTANCE;
    }

    public static String getVersionName() {
        return "stand-in";
    }

    public void init(Context context, JuTuiInitConfig config) {
        this.config = config;
    }

    public boolean isInited() {
        return config != null;
    }

    /** Stand-in helper: the placeholder creative (a grey box with "AD" and a close mark); width / height in px or MATCH_PARENT (width 0 = fill, height 0 = 90 dp). */
    public static View placeholderView(Context context, int widthPx, int heightPx,
                                       View.OnClickListener onClick, View.OnClickListener onClose) {
        float d = context.getResources().getDisplayMetrics().density;
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(Color.rgb(0xCC, 0xCC, 0xCC));
        int w = widthPx > 0 ? widthPx : ViewGroup.LayoutParams.MATCH_PARENT;
        int h = heightPx != 0 ? heightPx : (int) (90 * d + 0.5f);
        box.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        if (h > 0) box.setMinimumHeight(h);
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextColor(Color.rgb(0x44, 0x44, 0x44));
        ad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        ad.setTypeface(Typeface.DEFAULT_BOLD);
        box.addView(ad, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setTextColor(Color.rgb(0x44, 0x44, 0x44));
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        close.setPadding((int) (8 * d), 0, (int) (8 * d), 0);
        box.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        box.setOnClickListener(onClick);
        close.setOnClickListener(onClose);
        return box;
    }

    /** Stand-in helper: shows the placeholder in a dialog; the close mark dismisses it, then runs onClose. */
    public static Dialog showPlaceholderDialog(Activity activity, View.OnClickListener onClick, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(placeholderView(activity, 0, 0, onClick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClose.run();
            }
        }));
        dialog.show();
        return dialog;
    }
}
