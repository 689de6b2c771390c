package com.symetor.framework.ocr;

import android.app.Activity;

/**
 * 身份证 OCR 识别页面（相机/OCR 为设备，这里只保留识别策略）。
 * OCR_KEY：识别后的执行策略，OCR_ONLY 仅识别返回，FULL_PROCESS 走全流程。
 */
public class CcbOcrIntentActivity extends Activity {

    public static String OCR_KEY;
}
