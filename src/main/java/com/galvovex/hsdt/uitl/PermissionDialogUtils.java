package com.galvovex.hsdt.uitl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 权限申请: when the permissions (a PermissionCode group) are all granted, success() runs at
 * once. Otherwise, with showDialog, a dialog first explains why (title, message); 取消 calls
 * cancel(). The system request then runs from a headless fragment of the activity (context must
 * be a FragmentActivity): success() when all are granted, cancel() otherwise.
 */
public class PermissionDialogUtils {

    public interface CallBack {
        void success();

        void cancel();
    }

    public static void requestPermission(final Context context, String title, String message, boolean showDialog,
                                         final String[] permissions, final CallBack callBack) {
        if (isGranted(context, permissions)) {
            callBack.success();
            return;
        }
        if (!showDialog) {
            request((FragmentActivity) context, permissions, callBack);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request((FragmentActivity) context, permissions, callBack);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.cancel();
                    }
                })
                .show();
    }

    private static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void request(FragmentActivity activity, String[] permissions, CallBack callBack) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callBack = callBack;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PermissionDialogUtils")
                .commitNowAllowingStateLoss();
    }

    /**
     * Asks for the permissions once and reports the answer to the CallBack.
     */
    public static class PermissionFragment extends Fragment {
        String[] permissions;
        CallBack callBack;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system after the request was made: nobody is waiting for it.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                callBack.success();
            } else {
                callBack.cancel();
            }
        }
    }
}
