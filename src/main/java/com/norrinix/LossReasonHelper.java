/*
 * Maps reason 101 to 1 only for platform "vivo". Every other platform and reason pair passes
 * through unchanged.
 */
package com.norrinix;

/**
 * 把 Reaper 的竞价失败原因换成各平台自己的原因码。101 = 出价低于其他广告源；vivo 对应 1。
 */
public class LossReasonHelper {
    public static int getLossReason(String platform, int reason) {
        if ("vivo".equals(platform) && reason == 101) {
            return 1;
        }
        return reason;
    }
}
