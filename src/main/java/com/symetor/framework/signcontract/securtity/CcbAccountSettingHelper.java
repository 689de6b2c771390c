/*
 * Process-wide singleton, created eagerly when the class loads, that keeps the last signing result
 * handed to setModel.
 */
package com.symetor.framework.signcontract.securtity;

import com.symetor.framework.signcontract.model.SignContractSJPX03Model;

/**
 * 账户设置帮助类：保存最近一次签约成功的结果。
 */
public class CcbAccountSettingHelper {

    private static final CcbAccountSettingHelper instance = new CcbAccountSettingHelper();

    private SignContractSJPX03Model model;

    public static CcbAccountSettingHelper getInstance() {
        return instance;
    }

    /**
     * Replaces any earlier model; passing null clears it.
     */
    public void setModel(SignContractSJPX03Model model) {
        this.model = model;
    }
}
