/*
 * Base screen for the face-pay activities. It makes sure the bank security library is set up, and
 * it shows one reusable blocking progress dialog. It ends a screen by handing the caller a result
 * intent that carries the message and error fields.
 */
package org.bridato.zhx.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import org.bridato.zhx.utils.Constants;

/**
 * 人脸支付页面基类：加载框，以及把结果 (MSG / errorCode / errorMg) 交回调用方并结束页面。
 * 银行安全库尚未初始化时在这里初始化 (Constants.initSDK)。
 */
public class BaseActivity extends Activity {

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Constants.eSafe is static, so the library is set up once per process, and later screens
        // see it set and skip this step.
        if (Constants.eSafe == null) {
            Constants.initSDK(getApplication());
        }
    }

    protected void showLoading(String msg) {
        // Each screen creates at most one dialog, lazily, and reuses it for every message. It is
        // not cancelable, so the back key cannot hide it while a request runs.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 返回结果并关闭页面
     *
     * @param status    resultCode
     * @param msg       MSG
     * @param errorCode errorCode
     * @param errorMsg  errorMg
     */
    protected void sendResult(int status, String msg, String errorCode, String errorMsg) {
        // The dialog is dismissed before finish() so it is not left attached to a window that is
        // closing.
        hideLoading();
        Intent data = new Intent();
        data.putExtra(Constants.MSG, msg);
        data.putExtra(Constants.ERROR_CODE, errorCode);
        data.putExtra(Constants.ERROR_MSG, errorMsg);
        setResult(status, data);
        finish();
    }
}
