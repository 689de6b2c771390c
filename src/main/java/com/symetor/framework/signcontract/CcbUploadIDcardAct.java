/*
 * Builds an identity-check screen in code: a title, name and ID-number fields, a colored capture
 * area and a submit button. The customer bean from the launching Intent, if any, prefills the name
 * and decides which check runs. Submitting validates both fields, renders the capture area into
 * JPEG bytes that are also written to the cache directory, and passes them with the helper's
 * shared fields to CcbUploadIDcardHelper. The result listener closes the screen on success or
 * shows a toast on failure.
 */
package com.symetor.framework.signcontract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.framework.security.openservice.bean.OpenSuccessCustomInfoBean;
import com.symetor.framework.signcontract.model.SignContractSJPX03Model;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传身份证 + 人脸校验页面。
 * 相机/OCR 为设备：证件信息由用户填写（带入客户信息时预填姓名），人脸照片取自页面上的采集区画面，
 * 存为缓存目录下的 jpg（流程结束时由 CcbUploadIDcardHelper 清除），再交给
 * CcbUploadIDcardHelper 发起校验；有客户号时走行内校验 (sendIdentityVerifyForCCB)。
 * 返回键结束流程：finishOpenActivitys(false, null)。
 */
public class CcbUploadIDcardAct extends Activity {

    /**
     * Intent extra key. The bean travels as a Serializable and may be absent, which leaves mBody
     * null.
     */
    private static final String EXTRA_BODY = "OPEN_SUCCESS_CUSTOM_INFO";

    private OpenSuccessCustomInfoBean mBody;
    private EditText mEtName;
    private EditText mEtIdNo;
    private TextView mFaceView;

    /**
     * A non-Activity context, such as an Application or Service, needs FLAG_ACTIVITY_NEW_TASK to
     * start an Activity, so the flag is added only in that case.
     */
    public static void startUploadIDcardAct(Context context, OpenSuccessCustomInfoBean body) {
        Intent intent = new Intent(context, CcbUploadIDcardAct.class);
        intent.putExtra(EXTRA_BODY, body);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts without a customer bean: the name field stays empty and the general check runs,
     * because there is no ecif number.
     */
    public static void startUploadIDcardAct(Context context) {
        startUploadIDcardAct(context, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the screen is started without a bean; every later use checks for that.
        mBody = (OpenSuccessCustomInfoBean) getIntent().getSerializableExtra(EXTRA_BODY);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. Example: on a density-2.0 screen, pad = 32 px, and the capture
        // area below is pad * 12 = 384 px tall.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        String customTitle = CcbUploadIDcardHelper.INSTANCE.getmCustomSignContractTitle();
        // A non-empty custom title from the helper wins; otherwise the default title is shown.
        title.setText(TextUtils.isEmpty(customTitle) ? "身份验证" : customTitle);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        root.addView(title);

        mEtName = new EditText(this);
        mEtName.setHint("姓名");
        if (mBody != null && mBody.getUserName() != null) {
            mEtName.setText(mBody.getUserName());
        }
        root.addView(mEtName);

        mEtIdNo = new EditText(this);
        mEtIdNo.setHint("身份证号");
        root.addView(mEtIdNo);

        mFaceView = new TextView(this);
        mFaceView.setText("人脸采集区");
        mFaceView.setGravity(Gravity.CENTER);
        mFaceView.setTextColor(Color.WHITE);
        mFaceView.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
        // Fixed height of twelve paddings. captureFace later renders the view at its measured
        // size.
        root.addView(mFaceView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 12));

        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(submit);

        setContentView(root);
    }

    private void submit() {
        // Both inputs are trimmed, so whitespace-only entries count as empty and stop submission
        // with a toast.
        String name = mEtName.getText().toString().trim();
        String idNo = mEtIdNo.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo)) {
            Toast.makeText(this, "请填写姓名和身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] face;
        try {
            // Capture runs on the UI thread. An IOException while writing the cache file aborts
            // submission before any request is sent.
            face = captureFace();
        } catch (IOException e) {
            Toast.makeText(this, "人脸采集失败", Toast.LENGTH_SHORT).show();
            return;
        }
        CcbUploadIDcardHelper helper = CcbUploadIDcardHelper.INSTANCE;
        CcbUploadIDcardHelper.ISignContractResultListener listener = new CcbUploadIDcardHelper.ISignContractResultListener() {
            @Override
            public void openFinish(boolean isSuccess, SignContractSJPX03Model model) {
                if (isSuccess) {
                    finish();
                } else {
                    Toast.makeText(CcbUploadIDcardAct.this, "身份校验失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // A bean with a non-empty ecif number selects the in-bank check, which takes that number
        // as an extra argument; otherwise the general check runs with the same remaining
        // arguments.
        if (mBody != null && !TextUtils.isEmpty(mBody.getEcifNo())) {
            helper.sendIdentityVerifyForCCB(this, mBody.getEcifNo(), helper.getComm_Auth_Fields(), name, idNo,
                    helper.getRmrk_1_Rcrd_Cntnt(), face, listener);
        } else {
            helper.sendIdentityVerify(this, helper.getComm_Auth_Fields(), name, idNo,
                    helper.getRmrk_1_Rcrd_Cntnt(), face, listener);
        }
    }

    /**
     * 人脸采集：把采集区画面存成缓存目录下的 jpg 并返回其字节
     */
    private byte[] captureFace() throws IOException {
        // Before layout the view may report a width or height of 0, and Bitmap.createBitmap
        // rejects zero sizes, so each side is at least 1 pixel.
        int w = Math.max(mFaceView.getWidth(), 1);
        int h = Math.max(mFaceView.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mFaceView.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality is 90 of 100. The same bytes are written to the file and returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] bytes = out.toByteArray();
        // The file name never changes, so each submit overwrites the previous capture.
        FileOutputStream fos = new FileOutputStream(new File(getCacheDir(), "face.jpg"));
        try {
            fos.write(bytes);
        } finally {
            // Closes the stream even when write throws; the IOException still propagates to
            // submit.
            fos.close();
        }
        return bytes;
    }

    @Override
    public void onBackPressed() {
        // Notifies the helper, passing false and no result model, before the default back handling
        // finishes this screen.
        CcbUploadIDcardHelper.INSTANCE.finishOpenActivitys(false, null);
        super.onBackPressed();
    }
}
