/*
 * Splits pay channels into a list of signed and a list of unsigned RPPayChannelBean entries.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.util.List;

public class RPQueryAllPayChannelResBean {
    /**
     * Either list is null until set; both are held and returned by reference, not copied.
     */
    private List<RPPayChannelBean> signedPayChannel;
    private List<RPPayChannelBean> unSignPayChannel;

    public List<RPPayChannelBean> getSignedPayChannel() {
        return signedPayChannel;
    }

    public List<RPPayChannelBean> getUnSignPayChannel() {
        return unSignPayChannel;
    }

    public void setSignedPayChannel(List<RPPayChannelBean> signedPayChannel) {
        this.signedPayChannel = signedPayChannel;
    }

    public void setUnSignPayChannel(List<RPPayChannelBean> unSignPayChannel) {
        this.unSignPayChannel = unSignPayChannel;
    }
}
