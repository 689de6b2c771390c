package com.zenvono.library.listener;

/**
 * 蓝牙状态回调: adapter state and advertising state changes from the Bluetooth QR library.
 */
public interface OnBlueToothListener {
    void OnBlueToothStateChange(int state);

    void OnBlueToothAdvertiseStateChange(int state);
}
