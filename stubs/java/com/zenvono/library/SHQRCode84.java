// Stand-in for SHQRCode84 of the Shanghai metro Bluetooth ride-code library (package
// com.zenvono.library, a vendor AAR not served by any registry). There is no Bluetooth
// advertising here: startQRCode asks the host for fresh code data through the outside-get
// listener, and each MetroQrCodeInfo it gets back is drawn as a QR code of the code text (the
// app's own zxing drawing) and shown through OnQrCodeListener.showQrCode, then asked for again
// after qrInterval seconds until stopQRCode.
package com.zenvono.library;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.galvovex.hsdt.core.home.view.QrCodeGoTrainFragment;
import com.zenvono.library.baen.MetroQrCodeInfo;
import com.zenvono.library.listener.OnBlueToothListener;
import com.zenvono.library.listener.OnQrCodeListener;

import java.io.ByteArrayOutputStream;

public class SHQRCode84 {

    public interface OnCheckDeviceListener {
        void onCheckDevice(int errorCode);
    }

    public interface OnOutSideGetQrCodeListener {
        void onGetQrCode(int code, boolean flag);
    }

    private OnBlueToothListener blueToothListener;
    private OnCheckDeviceListener checkDeviceListener;
    private OnOutSideGetQrCodeListener outSideGetQrCodeListener;
    private OnQrCodeListener qrCodeListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (running && outSideGetQrCodeListener != null) {
                outSideGetQrCodeListener.onGetQrCode(0, true);
            }
        }
    };

    public static Builder with() {
        return new Builder();
    }

    public static class Builder {
        private final SHQRCode84 code = new SHQRCode84();

        public Builder setOnBlueToothListener(OnBlueToothListener listener) {
            code.blueToothListener = listener;
            return this;
        }

        public Builder setOnCheckDeviceListener(OnCheckDeviceListener listener) {
            code.checkDeviceListener = listener;
            return this;
        }

        public Builder setOnOutSideGetQrCodeListener(OnOutSideGetQrCodeListener listener) {
            code.outSideGetQrCodeListener = listener;
            return this;
        }

        public Builder setOnQrCodeListener(OnQrCodeListener listener) {
            code.qrCodeListener = listener;
            return this;
        }

        public SHQRCode84 build() {
            return code;
        }
    }

    public void startQRCode() {
        running = true;
        SHQRLib.log("startQRCode");
        if (qrCodeListener != null) {
            qrCodeListener.OnBlueToothQrCodeShowDefault();
        }
        handler.post(refresh);
    }

    public void stopQRCode() {
        running = false;
        handler.removeCallbacks(refresh);
        SHQRLib.log("stopQRCode");
        if (qrCodeListener != null) {
            qrCodeListener.OnBlueToothQrCodeInVisible();
        }
    }

    public void setMetroQrCodeInfo(MetroQrCodeInfo info) {
        if (!running || qrCodeListener == null) {
            return;
        }
        if (info == null) {
            qrCodeListener.createQrCodeError();
            return;
        }
        String text = info.getCertCode() + "|" + info.getUserToken() + "|" + info.getProcessKey() + "|"
                + info.getCardMac() + "|" + info.getProcessDataMac() + "|" + info.getFactor() + "|"
                + info.getCardType() + "|" + info.getLocation() + "|" + info.getOperatorOS() + "|"
                + SHQRLib.payType + "|" + System.currentTimeMillis() / 1000L;
        qrCodeListener.OnBlueToothQrCodeVisible();
        qrCodeListener.showQrCode(text, png(text), info.getQrInterval());
        handler.removeCallbacks(refresh);
        if (info.getQrInterval() > 0) {
            handler.postDelayed(refresh, info.getQrInterval() * 1000L);
        }
    }

    /** The code text as a QR code (zxing, UTF-8, error correction M), PNG-encoded as the library hands it over. */
    private static byte[] png(String text) {
        Bitmap bitmap = QrCodeGoTrainFragment.codeBitmap(text);
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
