/*
 * Base for centered pop-up dialogs. The constructor removes the title and makes the window
 * background transparent, with the screen dimmed behind it. onCreate installs the subclass's view.
 * Each time the window is attached, setUiBeforShow runs and then setWindowLayout sizes the window.
 * dismiss goes through superDismiss, so overriding superDismiss changes what every close does.
 */
package com.galvovex.hsdt.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 弹窗基类：内容由子类 onCreateView() 给出，居中显示，宽度为屏幕的 0.88；
 * 每次显示前调用 setUiBeforShow()。dismiss() 经由 superDismiss() 关闭，子类可重写 superDismiss()。
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
        // This must come before setContentView, which onCreate calls later, so it is done in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background lets the content view's own background and shape show instead
        // of the default frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 创建弹窗内容
     */
    public abstract View onCreateView();

    /**
     * 在弹窗显示前设置界面
     */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs on each attach, so the view is refreshed every time the dialog is shown again
        // after a dismiss.
        setUiBeforShow();
        setWindowLayout(getWindow());
    }

    /** 居中，宽为屏幕宽度的 0.88 */
    protected void setWindowLayout(Window window) {
        // Example: a 1080 px wide screen gives (int) 950.4 = 950 px.
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.88f);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 触摸该 View 时收起软键盘
     */
    public void setAtuoHideInputMethod(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && getWindow() != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Returning false leaves the touch to the view's normal handling; hiding the
                // keyboard is only a side effect.
                return false;
            }
        });
    }

    @Override
    public void dismiss() {
        superDismiss();
    }

    /**
     * 直接关闭弹窗
     */
    public void superDismiss() {
        // Subclasses that override superDismiss call this to actually close the window.
        super.dismiss();
    }
}
