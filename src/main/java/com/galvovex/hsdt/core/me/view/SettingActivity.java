/*
 * Hosts the account settings screen, where each row launches another screen, opens a web page,
 * checks for an app update or logs the user out. Logging out, account cancellation and the
 * "close_update" event share one sequence. A Handler post clears the login data, the three QR-code
 * tables and the "qrocde_ad" preferences, and a second post one second later opens
 * LoginActivityNew and finishes. Update checks go through a storage permission request and then
 * the presenter's onUpdate, whose result arrives in onUpdateSuccess and is shown by getUpdate.
 * Events arrive through EventBus on the main thread, which useEventBus enables.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.DbUtils;
import com.galvovex.hsdt.DbUtilsQrAuth;
import com.galvovex.hsdt.DbUtilsQrCheck;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.QrCodeGoTrainBean;
import com.galvovex.hsdt.core.home.bean.UserAuthorizationBean;
import com.galvovex.hsdt.core.home.bean.UserKeyCheckQueryBean;
import com.galvovex.hsdt.core.home.view.OpenWebActivity;
import com.galvovex.hsdt.core.me.bean.QueryVersionBean;
import com.galvovex.hsdt.core.me.contract.SettingContract;
import com.galvovex.hsdt.core.me.presenter.SettingPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoginUtils;
import com.galvovex.hsdt.uitl.MyDialog;
import com.galvovex.hsdt.uitl.PermissionCode;
import com.galvovex.hsdt.uitl.PermissionDialogUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.uitl.dw.Effectstype;
import com.galvovex.hsdt.uitl.dw.dialog.NiftyDialogBuilder;
import com.jude.utils.JUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {
    private MyDialog materialDialog, materialDialogPay, materialDialogSm, materialUpdateialog, materialDialogLogut, materialZhuXiaoDialog;
    /**
     * Holds the update dialog built in getUpdate so its button listeners and the "close_update"
     * event can reach and dismiss it.
     */
    private NiftyDialogBuilder dialogBuilder;
    /**
     * Replaced with a new instance on each onYaSuccess.
     */
    private ChangePhoneDialog phoneDialog;
    private ChangePasswordDialog passwordDialog;
    private RecovePwdDialog rePwdDoialog;

    @Override
    protected boolean useEventBus() {
        // Returning true opts this screen into EventBus delivery, which onReciverEvent depends on.
        return true;
    }

    @Override
    public void initView() {
        TextView title = get(R.id.tv_common_title);
        title.setText("设 置");
        setOnClickListener(null,
                R.id.liner_back,
                R.id.getTag,
                R.id.linear_setting_phone,
                R.id.button_safe_login_out,
                R.id.linear_setting_pwd,
                R.id.linear_setting_update,
                R.id.linear_setting_cancellation,
                R.id.linear_setting_yhxy,
                R.id.linear_setting_yszc,
                R.id.linear_setting_qxgl
        );

        // The version row shows the version name from JUtils, and the phone row shows the stored
        // "MOBILE" user value.
        setText(R.id.tx_setting_update, "当前版本：" + JUtils.getAppVersionName());
        setText(R.id.tx_active_phone, UserUtils.getUser("MOBILE"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
            case R.id.getTag:
                // Both JPush calls are made here for their side effects; the registration ID
                // returned is not stored, and getAlias takes a sequence number as its second
                // argument.
                JPushInterface.getRegistrationID(this);
                JPushInterface.getAlias(this, 13208032);
                break;
            case R.id.linear_setting_phone:
                startActivity(new Intent(this, ChangePhonePartOneActivity.class));
                break;
            case R.id.button_safe_login_out:
                // The confirm dialog is built only on the first tap and kept in the field, so
                // later taps reuse the same instance and its listeners.
                if (materialDialogLogut == null) {
                    materialDialogLogut = new MyDialog(mContext)
                            .setMessage("确认退出账户吗？")
                            .setCanceledOnTouchOutside(true)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The progress dialog shown here is dismissed by the delayed
                                    // runnable one second later.
                                    UtilsComm.showProgressDialog("退出中...", mContext);
                                    // The cleanup is posted rather than run inline, so the click
                                    // handler returns before the data is cleared.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //清空用户数据
                                            LoginUtils.logOut();
                                            //清空生成二维码界面的临时二维码
                                            DbUtilsQrCheck.deleteAll(UserKeyCheckQueryBean.class);
                                            // Each of the three local tables is emptied through
                                            // its own helper class.
                                            DbUtilsQrAuth.deleteAll(UserAuthorizationBean.class);
                                            DbUtils.deleteAll(QrCodeGoTrainBean.class);

                                            //清空扫码进站二维码
                                            SharedPreferences spHead = getSharedPreferences("qrocde_ad", MODE_PRIVATE);
                                            // apply writes the cleared preferences asynchronously,
                                            // and the delayed redirect does not wait for that
                                            // write.
                                            spHead.edit().clear().apply();
                                        }
                                    });
                                    // One second later, after the cleanup above has run, the
                                    // login screen opens.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            UtilsComm.dismissProgressDialog();
                                            ToastUtil.show("退出成功");
                                            // The confirm dialog stays on screen for the full
                                            // second and is dismissed only here, just before the
                                            // login screen opens.
                                            materialDialogLogut.dismiss();
                                            startActivity(new Intent(mContext, LoginActivityNew.class));
                                            finish();
                                        }
                                    }, 1000);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Cancel only hides the dialog; the instance stays in the
                                    // field for the next tap.
                                    materialDialogLogut.dismiss();
                                }
                            });
                }
                if (materialDialogLogut != null)
                    materialDialogLogut.show();
                break;
            case R.id.linear_setting_pwd:
                Intent ne = new Intent(this, ChangePasswordActivity.class);//修改密码
                startActivity(ne);
                break;
            case R.id.linear_setting_update:
                // Storage permission is requested before the update check; on grant the
                // presenter's onUpdate runs and its answer comes back through onUpdateSuccess or
                // onUpdateFailed.
                PermissionDialogUtils.requestPermission(mActivity, "权限申请", "存储权限：用于获取您的相册照片等", true, PermissionCode.STORAGE, new PermissionDialogUtils.CallBack() {
                    @Override
                    public void success() {
                        mPresenter.onUpdate();
                    }

                    @Override
                    public void cancel() {
                        ToastUtils.show("权限拒绝");
                    }
                });
                break;
            case R.id.linear_setting_cancellation:
                Intent intent = new Intent();
                intent.setClass(mContext, HomeActiveLogoutActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_setting_yhxy:
                // From API 23 (M) connectivity is checked with isNetSystemUsable and below it with
                // isNetworkAvailable; both branches then open the same agreement page in
                // OpenWebActivity with TITLE_SHOW and IsShiming set to true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (UtilsComm.isNetSystemUsable(mContext)) {
                        Intent intent2 = new Intent(mActivity, OpenWebActivity.class);
                        intent2.putExtra("url", "https://app.metro.example:9020/h5/userAgreement.html");
                        intent2.putExtra("TITLE_SHOW", true);
                        intent2.putExtra("IsShiming", true);
                        startActivity(intent2);
                    } else {
                        ToastUtils.show("请您检查网络");
                    }
                } else {
                    if (UtilsComm.isNetworkAvailable(mContext)) {
                        Intent intent2 = new Intent(mActivity, OpenWebActivity.class);
                        intent2.putExtra("url", "https://app.metro.example:9020/h5/userAgreement.html");
                        intent2.putExtra("TITLE_SHOW", true);
                        intent2.putExtra("IsShiming", true);
                        startActivity(intent2);
                    } else {
                        ToastUtils.show("请您检查网络");
                    }
                }
                break;
            case R.id.linear_setting_yszc:
                // Uses the same structure as the user-agreement row but points at the
                // privacy-disclosure page instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (UtilsComm.isNetSystemUsable(mContext)) {
                        Intent intent2 = new Intent(mActivity, OpenWebActivity.class);
                        intent2.putExtra("url", "https://app.metro.example:9020/h5/privacyDisclosure.html");
                        intent2.putExtra("TITLE_SHOW", true);
                        intent2.putExtra("IsShiming", true);
                        startActivity(intent2);
                    } else {
                        ToastUtils.show("请您检查网络");
                    }
                } else {
                    if (UtilsComm.isNetworkAvailable(mContext)) {
                        Intent intent2 = new Intent(mActivity, OpenWebActivity.class);
                        intent2.putExtra("url", "https://app.metro.example:9020/h5/privacyDisclosure.html");
                        intent2.putExtra("TITLE_SHOW", true);
                        intent2.putExtra("IsShiming", true);
                        startActivity(intent2);
                    } else {
                        ToastUtils.show("请您检查网络");
                    }
                }

                break;
            case R.id.linear_setting_qxgl:
                startActivity(new Intent(mContext, QuanXianActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(String event) {
        // Strings not listed here fall through the switch and are ignored.
        switch (event) {
            // Runs the same cleanup and one-second redirect as the logout button, but without the
            // confirm dialog or the success toast.
            case "Cancellation":
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        //清空用户数据
                        LoginUtils.logOut();
                        //清空生成二维码界面的临时二维码
                        DbUtilsQrCheck.deleteAll(UserKeyCheckQueryBean.class);
                        DbUtilsQrAuth.deleteAll(UserAuthorizationBean.class);
                        DbUtils.deleteAll(QrCodeGoTrainBean.class);

                        //清空扫码进站二维码
                        SharedPreferences spHead = getSharedPreferences("qrocde_ad", MODE_PRIVATE);
                        spHead.edit().clear().apply();
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UtilsComm.dismissProgressDialog();
                        startActivity(new Intent(mContext, LoginActivityNew.class));
                        finish();
                    }
                }, 1000);
                break;
            // Dismisses the update dialog if getUpdate built one, then runs the same cleanup and
            // redirect as "Cancellation".
            case "close_update":
                if (dialogBuilder != null) {
                    dialogBuilder.dismiss();
                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        //清空用户数据
                        LoginUtils.logOut();
                        //清空生成二维码界面的临时二维码
                        DbUtilsQrCheck.deleteAll(UserKeyCheckQueryBean.class);
                        DbUtilsQrAuth.deleteAll(UserAuthorizationBean.class);
                        DbUtils.deleteAll(QrCodeGoTrainBean.class);

                        //清空扫码进站二维码
                        SharedPreferences spHead = getSharedPreferences("qrocde_ad", MODE_PRIVATE);
                        spHead.edit().clear().apply();
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UtilsComm.dismissProgressDialog();
                        startActivity(new Intent(mContext, LoginActivityNew.class));
                        finish();
                    }
                }, 1000);
                break;
            case "reco_pay_pwd_click":
                // The payment-password reset screen opens after 300 ms with type "2", and this
                // screen finishes in the same runnable.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(mContext, LoginRecordPwdActivity.class);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                        finish();
                    }
                }, 300);

                break;
            case "reco_pwd_click":
                // Unlike the payment case, the login-password reset screen opens immediately, with
                // type "1".
                Intent intent = new Intent(mContext, LoginRecordPwdActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();


                break;
        }
    }

    @Override
    public void onYaFailed(String message) {

    }

    @Override
    public void onYanLoad() {
        UtilsComm.showProgressDialog("请求中...", mContext);
    }

    @Override
    public void onYaSuccess() {
        // The phone-change dialog is anchored to the lin_setting view and prefilled with the
        // stored "MOBILE" value.
        phoneDialog = new ChangePhoneDialog(this, get(R.id.lin_setting), UserUtils.getUser("MOBILE"));
        phoneDialog.show();
    }

    @Override
    public void onYaPaySuccess() {
        UtilsComm.dismissProgressDialog();
    }

    @Override
    public void onUpdateFailed(String message) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null to the toast.
        ToastUtil.show("" + message);
    }

    @Override
    public void onUpdateSuccess(QueryVersionBean queryVersionBean) {
        getUpdate(queryVersionBean);
    }

    // 打开允许安装未知来源应用的设置页
    private void startInstallPermissionSettingActivity() {
        // The "package:" URI scopes the system settings page to this app.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        // Request code 10086 is the one onActivityResult checks before it retries the update.
        startActivityForResult(intent, 10086);
    }

    /**
     * 校验版本信息和下载地址后弹出更新对话框，强制更新时额外显示重要更新按钮
     */
    public void getUpdate(QueryVersionBean queryVersionBean) {
        // Each failed check shows a toast and returns without building a dialog, and any is_update
        // value other than "1" reports the app as current.
        if (queryVersionBean == null) {
            ToastUtils.show("返回数据有误");
            return;
        }
        if (queryVersionBean.getIs_update().equals("1")) {
            if (queryVersionBean.getDownload_url() == null) {
                ToastUtils.show("更新地址数据有误");
                return;
            }
            // The address must contain both "http" and "apk" somewhere in it; for example, a value
            // containing "http" but ending in ".zip" is rejected.
            if (!queryVersionBean.getDownload_url().contains("http") || !queryVersionBean.getDownload_url().contains("apk")) {
                ToastUtils.show("更新地址链接有误");
                return;
            }

            // Force flag "1" builds a three-button dialog whose second and third buttons both call
            // updateApp, while any other flag builds a two-button dialog with setForceUpFlag(2);
            // both dialogs are non-cancelable and use a zero animation duration.
            if (queryVersionBean.getForce_update_flag().equals("1")) {
                // The builder is kept in dialogBuilder so the click listeners below and the
                // "close_update" event all reach the same instance.
                dialogBuilder = NiftyDialogBuilder.getInstance(mActivity);
                dialogBuilder.withDuration(0)
                        .withEffect(Effectstype.Newspager)
                        .withMessage("新版：" + queryVersionBean.getSys_version() + ":" + queryVersionBean.getVersion_content())
                        .withButton1Text("暂不更新")
                        .withButton2Text("开始更新")
                        .setForceUp(3)
                        .setForceUpFlag(3)
                        .withButton3Text("重要更新")
                        .isCancelable(false)
                        .withUrl(queryVersionBean.getDownload_url())
                        .setButton1Click(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Declining only dismisses the dialog.
                                dialogBuilder.dismiss();
                            }
                        })
                        .setButton2Click(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogBuilder.updateApp();
                            }
                        })
                        .setButton3Click(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogBuilder.updateApp();
                            }
                        })
                        .show();
            } else {
                // The third-button listener is still set on this branch, although no third button
                // text is given.
                dialogBuilder = NiftyDialogBuilder.getInstance(mActivity);
                dialogBuilder.withDuration(0)
                        .withEffect(Effectstype.Newspager)
                        .withMessage("新版：" + queryVersionBean.getSys_version() + ":" + queryVersionBean.getVersion_content())
                        .withButton1Text("暂不更新")
                        .withButton2Text("开始更新")
                        .setForceUpFlag(2)
                        .isCancelable(false)
                        .withUrl(queryVersionBean.getDownload_url())
                        .setButton1Click(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogBuilder.dismiss();
                            }
                        })
                        .setButton2Click(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogBuilder.updateApp();
                            }
                        }).setButton3Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.updateApp();
                    }
                })
                        .show();
            }
        } else {
            ToastUtil.show("已经是最新版本");
        }
    }

    /**
     * 从安装权限设置页返回后重新申请存储权限并检查更新
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match; returning with any other result
        // does nothing.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            // Repeats the storage permission request from the update row, so a grant leads to the
            // presenter's onUpdate again.
            PermissionDialogUtils.requestPermission(mActivity, "权限申请", "存储权限：用于获取您的相册照片等", true, PermissionCode.STORAGE, new PermissionDialogUtils.CallBack() {
                @Override
                public void success() {
                    mPresenter.onUpdate();
                }

                @Override
                public void cancel() {
                    ToastUtils.show("权限拒绝");
                }
            });
        }
    }
}
