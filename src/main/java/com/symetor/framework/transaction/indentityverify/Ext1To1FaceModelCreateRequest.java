/*
 * Sends the one-to-one face check for a customer without a Cst_ID. Its ten public fields match
 * those of the in-bank request except for that missing field. send() runs overrideParams(), builds
 * the JSON body, optionally shows a progress dialog and enqueues an OkHttp POST. Replies with
 * SYS_TX_STATUS "00" become an Ext1To1FaceModelCreateResponse delivered through postResult, while
 * transport failures, other statuses and unparsable bodies go to postError.
 */
package com.symetor.framework.transaction.indentityverify;

import android.app.ProgressDialog;
import android.content.Context;

import com.galvovex.hsdt.R;
import com.symetor.framework.config.CcbAddress;
import com.symetor.framework.transaction.RunUiThreadResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 外部客户 1:1 人脸比对建模交易（身份证照片 + 人脸照片校验）。
 * send() 先调 overrideParams()，再把公共字段组成 JSON POST 到银行交易路由
 * （R.string.server_url + "bank" + CcbAddress.getHostSecurityType()），
 * SYS_TX_STATUS 为 "00" 时回调 onResult，否则以 SYS_RESP_DESC 回调 showErrDialog。
 */
public class Ext1To1FaceModelCreateRequest {

    public String SYSTEM_TIME;
    public String Comm_Auth_Fields;
    public String Stm_Chnl_ID;
    public String Stm_Chnl_Txn_CD;
    public String Cst_Nm;
    public String CrdTp_Cd;
    public String Crdt_No;
    public String Br_ID;
    public String Rmrk_1_Rcrd_Cntnt;
    public String base64_Ecrp_Txn_Inf;

    /**
     * True by default. Clear it before send() when no dialog should or can be shown.
     */
    private boolean showUi = true;

    /**
     * 发送前修改参数
     */
    protected void overrideParams() {
    }

    public void setShowUi(boolean showUi) {
        this.showUi = showUi;
    }

    public void send(final RunUiThreadResultListener<Ext1To1FaceModelCreateResponse> listener) {
        overrideParams();
        // Supplies the dialog host and the URL resource. With showUi on, it must be a context that
        // can show a dialog.
        Context context = listener.getContext();
        JSONObject params = new JSONObject();
        // A null field value removes its key in JSONObject.put, so unset fields are omitted from
        // the body.
        try {
            params.put("SYSTEM_TIME", SYSTEM_TIME);
            params.put("Comm_Auth_Fields", Comm_Auth_Fields);
            params.put("Stm_Chnl_ID", Stm_Chnl_ID);
            params.put("Stm_Chnl_Txn_CD", Stm_Chnl_Txn_CD);
            params.put("Cst_Nm", Cst_Nm);
            params.put("CrdTp_Cd", CrdTp_Cd);
            params.put("Crdt_No", Crdt_No);
            params.put("Br_ID", Br_ID);
            params.put("Rmrk_1_Rcrd_Cntnt", Rmrk_1_Rcrd_Cntnt);
            params.put("base64_Ecrp_Txn_Inf", base64_Ecrp_Txn_Inf);
        } catch (JSONException e) {
            listener.postError(e.getMessage(), "提示");
            return;
        }
        final ProgressDialog dialog = showUi ? ProgressDialog.show(context, null, "加载中...") : null;
        // The parts are joined without separators. Example: "A/" + "bank" + "X" becomes "A/bankX".
        String url = context.getString(R.string.server_url) + "bank" + CcbAddress.getHostSecurityType();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), params.toString()))
                .build();
        // Each send builds its own client. Both callbacks run on an OkHttp thread, and the
        // listener's post methods move the results to the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Any transport error, such as a timeout or refused connection, shows the same
                // fixed message.
                listener.postError("网络异常，请稍后重试", "提示");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Reads the full body as text. An IOException while reading is thrown out of
                // onResponse instead of reaching postError.
                String body = response.body().string();
                try {
                    JSONObject json = new JSONObject(body);
                    // A missing status key gives "" from optString, which does not equal "00" and
                    // is therefore treated as a failure.
                    if ("00".equals(json.optString("SYS_TX_STATUS"))) {
                        listener.postResult(new Ext1To1FaceModelCreateResponse(body));
                    } else {
                        listener.postError(json.optString("SYS_RESP_DESC"), "提示");
                    }
                } catch (JSONException e) {
                    // Covers bodies that are not a JSON object.
                    listener.postError("数据解析异常", "提示");
                }
            }
        });
    }
}
