// Stand-in for the Domob ad SDK (com.domob.sdk), not served by any registry here:
// one ad request (code id and template options).
package com.domob.sdk.common.config;

public class DMAdConfig {
    private String codeId;
    private int templateWidth;
    private int templateHeight;
    private boolean interactionAdClickCloseDialog;
    private boolean closeVideoSound;
    private boolean closeDislikeDialog;

    public DMAdConfig setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public DMAdConfig setTemplateViewSize(int width, int height) {
        this.templateWidth = width;
        this.templateHeight = height;
        return this;
    }

    public DMAdConfig setInteractionAdClickCloseDialog(boolean close) {
        this.interactionAdClickCloseDialog = close;
        return this;
    }

    public DMAdConfig setCloseVideoSound(boolean close) {
        this.closeVideoSound = close;
        return this;
    }

    public DMAdConfig setCloseDislikeDialog(boolean close) {
        this.closeDislikeDialog = close;
        return this;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getTemplateWidth() {
        return templateWidth;
    }

    public int getTemplateHeight() {
        return templateHeight;
    }

    public boolean isInteractionAdClickCloseDialog() {
        return interactionAdClickCloseDialog;
    }
}
