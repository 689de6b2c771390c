/*
 * Handles the reply to the three-element lookup started by XieYiActivity. On success it copies
 * name, ID number and phone from the JSON reply into the activity's registration parameters, then
 * clicks the agree button to go on to face capture. On a malformed reply or a network failure it
 * toasts a message and ends the activity with the registration failure code. Both callbacks do
 * their work on the UI thread through runOnUiThread.
 */
package org.bridato.zhx.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.org.gioneco.zhx.R;

import org.bridato.zhx.utils.ApiClient;
import org.bridato.zhx.utils.Constants;
import org.bridato.zhx.utils.ErrorMessageUtils;
import org.bridato.zhx.utils.LogUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询三要素的回调 (XieYiActivity, signType "0")：
 * 成功时把应答里的姓名 Cst_Nm、证件号 Crdt_No、手机号 MblPh_No 填进人脸注册参数，
 * 不再展示协议，直接进入人脸采集（同“同意”按钮）；失败时提示并以 100 返回调用方。
 * 回调在网络线程，界面操作切回主线程。
 */
final class QueryCallback implements ApiClient.ResultCallback {

    private final XieYiActivity activity;

    QueryCallback(XieYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String body) {
        LogUtil.log(Constants.LOG_TAG, "查询三要素-response:" + body);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                try {
                    JSONObject json = new JSONObject(body);
                    // optString gives "" for a missing key, so only a body that is not a JSON
                    // object reaches the catch.
                    activity.faceRegistParams.setCustName(json.optString("Cst_Nm"));
                    activity.faceRegistParams.setIdNo(json.optString("Crdt_No"));
                    activity.faceRegistParams.setSign_MblPh_No(json.optString("MblPh_No"));
                } catch (JSONException e) {
                    // A parse failure is reported with an empty error code and the exception text
                    // as the message.
                    fail("", "" + e.getMessage());
                    return;
                }
                // performClick runs the agree button's own listener, so capture starts exactly as
                // if the user had agreed.
                activity.findViewById(R.id.xieyi_btn_yes).performClick();
            }
        });
    }

    @Override
    public void onFailure(final String errorCode, final String errorMsg, Throwable th) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fail(errorCode, errorMsg);
            }
        });
    }

    private void fail(String errorCode, String errorMsg) {
        // A resolved message is used when there is one, else "查询失败". The same text is toasted and
        // returned as both MSG and errorMg, with the registration failure result code.
        String msg = ErrorMessageUtils.resolveErrorMessage(errorCode, errorMsg);
        if (TextUtils.isEmpty(msg)) {
            msg = "查询失败";
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        activity.sendResult(Constants.ACTIVITY_RESULT_FACE_REGIST_FAILURE, msg, errorCode, msg);
    }
}
