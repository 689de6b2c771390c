/*
 * Permission groups kept as arrays, so one request can cover several related permissions; LOCATION
 * asks for fine and coarse location together.
 */
package com.galvovex.hsdt.uitl;

import android.Manifest;

/**
 * 权限组: the Android permissions PermissionDialogUtils.requestPermission asks for.
 */
public class PermissionCode {
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Combines the PHONE and STORAGE groups in one array, so a single request covers both.
     */
    public static final String[] PHONE_STORAGE = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
