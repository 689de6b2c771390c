/*
 * Effects accepted by NiftyDialogBuilder.withEffect; Newspager is the only value.
 */
package com.galvovex.hsdt.uitl.dw;

/**
 * 对话框出场效果（NiftyDialogBuilder.withEffect 使用）。
 */
public enum Effectstype {
    Newspager
}
