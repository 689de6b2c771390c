/*
 * Captures a face image and sends it to the bank as a registration or as an update, then returns
 * to the caller. The action type read in onCreate picks the parameter extra, the ApiClient call,
 * the texts and the failure code. The start button runs collectFace, which snapshots the face
 * view, merges the image into the parameters as JSON, shows the loader and posts the request. Both
 * network callbacks switch to the UI thread before calling sendResult, which finishes the screen.
 */
package org.bridato.zhx.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.org.gioneco.zhx.R;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import org.bridato.zhx.utils.ApiClient;
import org.bridato.zhx.utils.Constants;
import org.bridato.zhx.utils.ErrorMessageUtils;
import org.bridato.zhx.utils.LogUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸采集（活体检测）页面。
 * ACTION_TYPE 1 人脸注册 (FACE_REGIST_PARAMS → /subwayCloud/faceStorage.do)，
 * 3 人脸更新 (FACE_UPDATE_PARAMS → /subwayCloud/updateUserInfo.do)；CCB_HOST / CCB_PORT 交给 ApiClient。
 * 相机为设备：采集框的画面即采集到的人脸，压成 JPEG 后以 Base64 放进参数的 Face_Img 上送。
 * 结果：成功 RESULT_OK；采集失败 99 (0002)；注册失败 100，更新失败 400；返回键 RESULT_CANCELED。
 * 结果里都带 MSG / errorCode / errorMg。
 */
public class MaskActivity extends BaseActivity implements View.OnClickListener {

    private int actionType;
    private String ccbHost;
    private String ccbPort;
    private View faceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mask);
        // A missing ACTION_TYPE counts as a registration; only FACE_UPDATE selects the update
        // path.
        actionType = getIntent().getIntExtra(Constants.ACTION_TYPE, Constants.FACE_REGIST);
        // Host and port go to ApiClient unchanged; each is null if the caller left it out.
        ccbHost = getIntent().getStringExtra("CCB_HOST");
        ccbPort = getIntent().getStringExtra("CCB_PORT");
        faceView = findViewById(R.id.mask_face_view);
        findViewById(R.id.mask_btn_start).setOnClickListener(this);
        findViewById(R.id.mask_image_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mask_btn_start) {
            collectFace();
        } else if (v.getId() == R.id.mask_image_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen reports RESULT_CANCELED with an empty message and empty codes. This
        // lets the caller tell it apart from a failed capture, which has its own code.
        sendResult(Activity.RESULT_CANCELED, "", "", "");
    }

    /**
     * 采集人脸并上送
     */
    private void collectFace() {
        String faceImg = captureFace();
        // An empty image means the face view had no size yet. It is reported as the liveness
        // failure with its own code, and no request is sent.
        if (TextUtils.isEmpty(faceImg)) {
            sendResult(Constants.ACTIVITY_RESULT_FACE_BIOPSY_FAILURE, "活体检测失败",
                    Constants.RESP_CODE_LIVENESS_FAILURE, "活体检测失败");
            return;
        }
        final boolean update = actionType == Constants.FACE_UPDATE;
        Object params = update ? getIntent().getParcelableExtra(Constants.FACE_UPDATE_PARAMS)
                : getIntent().getParcelableExtra(Constants.FACE_REGIST_PARAMS);
        String body;
        try {
            // Gson turns the Parcelable parameters into JSON, so their field names become the
            // request keys, and Face_Img is added beside them. A missing extra serialises to
            // "null", which JSONObject rejects, so that case also ends in the catch below.
            JSONObject json = new JSONObject(new Gson().toJson(params));
            json.put("Face_Img", faceImg);
            body = json.toString();
        } catch (JSONException e) {
            // A build error is returned with an empty MSG and an empty code, and with the
            // exception text as errorMg.
            sendResult(update ? Constants.ACTIVITY_RESULT_FACE_UPDATE_FAILURE : Constants.ACTIVITY_RESULT_FACE_REGIST_FAILURE,
                    "", "", "" + e.getMessage());
            return;
        }
        showLoading(update ? "更新中" : "注册中");
        // The request time is the epoch milliseconds as text, and the nonce is a fresh random UUID
        // for each call.
        String reqTime = System.currentTimeMillis() + "";
        String nonceStr = UUID.randomUUID().toString();
        ApiClient.ResultCallback callback = new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(final String result) {
                LogUtil.log(Constants.LOG_TAG, "人脸" + (update ? "更新" : "注册") + "-response:" + result);
                // sendResult touches the dialog and finishes the activity, so it is posted to the
                // UI thread rather than run in the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the raw response body goes back to the caller as MSG.
                        sendResult(Activity.RESULT_OK, result, Constants.RESP_CODE_SUCCESS,
                                update ? "人脸更新成功" : "人脸注册成功");
                    }
                });
            }

            @Override
            public void onFailure(final String errorCode, final String errorMsg, Throwable th) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A resolved message is used when there is one; if it is empty, the fixed
                        // registration or update failure text replaces it. The chosen text is both
                        // toasted and returned as MSG and errorMg.
                        String msg = ErrorMessageUtils.resolveErrorMessage(errorCode, errorMsg);
                        if (TextUtils.isEmpty(msg)) {
                            msg = update ? "人脸更新失败" : "人脸注册失败";
                        }
                        Toast.makeText(MaskActivity.this, msg, Toast.LENGTH_SHORT).show();
                        sendResult(update ? Constants.ACTIVITY_RESULT_FACE_UPDATE_FAILURE : Constants.ACTIVITY_RESULT_FACE_REGIST_FAILURE,
                                msg, errorCode, msg);
                    }
                });
            }
        };
        if (update) {
            ApiClient.updateUserInfo(Constants.ccbKey, Constants.keySecret, reqTime, nonceStr, ccbHost, ccbPort, body, callback);
        } else {
            ApiClient.uploadFaceStorage(Constants.ccbKey, Constants.keySecret, reqTime, nonceStr, ccbHost, ccbPort, body, callback);
        }
    }

    /**
     * 取采集框画面为人脸照片 (JPEG, Base64)；采集框尚未显示时返回 ""
     */
    private String captureFace() {
        // Before layout the view measures 0 by 0, and createBitmap rejects a zero size, so an
        // empty string is returned to mean "no image".
        if (faceView.getWidth() <= 0 || faceView.getHeight() <= 0) {
            return "";
        }
        Bitmap bitmap = Bitmap.createBitmap(faceView.getWidth(), faceView.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view onto a canvas backed by the bitmap copies what the frame shows. The
        // image is compressed as JPEG at quality 90, then Base64 with NO_WRAP so the JSON value
        // has no line breaks.
        faceView.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
