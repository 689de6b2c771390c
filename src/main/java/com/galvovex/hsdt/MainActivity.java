/*
 * MainActivity is the app's main screen: a bottom tab bar and a set of fragments shown one at a
 * time in fl_main. onCreate may hand a duplicate instance over to PushLauncherActivity. Otherwise
 * it builds the consent dialogs and, through isGuide, either shows the agreement dialog on the
 * first run or calls initView directly. initView wires the tabs, fixes the content margins, sets
 * up push and routes any action extra from the launch intent. Tab clicks and EventBus string
 * events all end in change(position), which hides the current fragment, shows the target one and
 * lets showTab set the tab highlights. The city string stored in the "data_city" preferences
 * decides which city-specific position the route tab and the centre tab open.
 */
package com.galvovex.hsdt;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapsInitializer;
import com.galvovex.hsbase.statusbar.StatusBarHelper;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.core.home.bean.StationStationMachinbean;
import com.galvovex.hsdt.core.home.presenter.MyPresenter;
import com.galvovex.hsdt.core.home.view.HomeMainFragmentV3;
import com.galvovex.hsdt.core.home.view.StationInActivity;
import com.galvovex.hsdt.core.home.view.StationOutActivity;
import com.galvovex.hsdt.core.me.view.LoginActivityNew;
import com.galvovex.hsdt.core.me.view.MyMsgActivity;
import com.galvovex.hsdt.core.me.view.UserQxDialog;
import com.galvovex.hsdt.core.me.view.UserXyDialog;
import com.galvovex.hsdt.core.me.view.UserXyTakeTwoDialog;
import com.galvovex.hsdt.fatory.MainFragmentFactory;
import com.galvovex.hsdt.push.PushLauncherActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.MyDialog;
import com.galvovex.hsdt.uitl.PermissionCode;
import com.galvovex.hsdt.uitl.PermissionDialogUtils;
import com.galvovex.hsdt.uitl.SJZUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.HomeTabItem;
import com.belnovik.subwaycode.sdk.common.RPSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so the five bottom-bar views share one onClick. The listeners
 * are attached only in initView, so no tab reacts before the user has passed the agreement step.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Default Bluetooth adapter, which is null on a device without Bluetooth. The Shanghai branch
     * of the centre tab queries it again when it is still null.
     */
    private BluetoothAdapter mBluetooth;
    /**
     * Permission-explanation dialog. Its success callback asks for the location permission and
     * then runs initView. Here it is opened only from takeTwoDialog's "true" callback.
     */
    UserQxDialog qxDialog;
    /**
     * First-run agreement dialog. A "true" result saves isGuide as 1 and runs initView; a "false"
     * result finishes the activity.
     */
    UserXyDialog Xydialog;
    /**
     * Second-chance agreement dialog. A "true" result opens qxDialog; a "false" result finishes
     * the activity.
     */
    UserXyTakeTwoDialog takeTwoDialog;
    // records whether the user has already gone through the first-run guide
    SharedPreferences sharedPreferences;
    /**
     * Preferences file "data_city". Its "city" key is read again before every city-dependent
     * choice, with the same default literal that cityname starts with.
     */
    SharedPreferences sharedPreferencesCity;

    /**
     * Mirrors the persisted "isGuide" int: 0 until the agreement has been accepted, then 1.
     */
    int isGuide = 0;
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_bot_bar)
    LinearLayout llBar;
    @BindView(R.id.ll_home)
    HomeTabItem llHome;
    @BindView(R.id.rl_ljgh)
    HomeTabItem rlLjgh;
    @BindView(R.id.rl_hyqb)
    HomeTabItem rlHyqb;
    @BindView(R.id.rl_me)
    HomeTabItem rlMe;
    @BindView(R.id.ll_center)
    FrameLayout llcenter;
    @BindView(R.id.test)
    TextView test;
    @BindView(R.id.test2)
    TextView test2;
    /**
     * Transaction for the latest change call. A new one is begun on every call and is committed
     * only when the target fragment differs from the current one.
     */
    private FragmentTransaction ft;
    /**
     * Assigned in initView. change uses it to begin transactions, so change must only run after
     * initView.
     */
    private FragmentManager fragmentManager;
    /**
     * Held in a field so the lambda can remove itself from the view tree observer after the first
     * layout pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    /**
     * Reassigned from sharedPreferencesCity before each use, so its initial value matters only as
     * the fallback literal.
     */
    private String cityname = "\u547c\u548c\u6d69\u7279\u5e02";// city selected by the user
    /**
     * Login prompt. It is built lazily on the first showNoLogin call and reused after that.
     */
    private MyDialog materialDialog;
    /**
     * Copy of the bundle given to onCreate. The dialog callbacks created in onCreate capture the
     * parameter, not this field.
     */
    Bundle savedInstanceState;
    /**
     * Selects the route tab's variant. false opens the LJGH_DTT_* position for the city and true
     * opens the LJGH_GH_* one. It is set by the LJGH_CHANGE_* events and cleared by CHANGE_CITY.
     */
    private boolean isROUTE_GH_selected = false;

    /**
     * Fragment currently shown in fl_main, or null before the first successful switch.
     */
    private Fragment currentFragment = null;
    /**
     * Last position passed to change, -1 meaning none yet. It is saved in onSaveInstanceState so
     * initView can reopen the same tab after recreation.
     */
    private int oldClickPosition = -1;
    /**
     * Position that was current before the latest change. It is used only to restore the tab
     * highlight when committing the transaction throws.
     */
    private int oldPosition;

    /**
     * Static flags live for the whole process and are shared by every MainActivity instance. They
     * are written by the permission and Bluetooth callbacks below.
     */
    public static boolean isDisableWhite = false;
    public static boolean isDisableLocation = false;
    public static boolean isCanREADandWHITE_EXTERNAL_STORAGEQx = false;
    public static boolean isCanLocationQx = false;
    public static boolean isLianDongOk = false;
    public static boolean isLianDongCancel = false;
    public static boolean isOpenbluetoolth = false;

    /**
     * true between onResume and onPause of any MainActivity instance.
     */
    public static boolean isForeground = false;
    /**
     * Written by MessageReceiver from the "action" key of the push extras JSON. The action
     * handling in initView uses its own local variable instead.
     */
    String action;
    //for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    /**
     * Only action accepted by the receiver's IntentFilter. Local broadcasts with any other action
     * never reach MessageReceiver.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.galvovex.hsdt.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    /**
     * Extra key whose string value MessageReceiver parses as JSON.
     */
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE = "title";
    /**
     * Created anew each time the Shanghai centre flow finds Bluetooth switched off.
     */
    MyDialog bluetoothDialog;// bluetooth prompt dialog
    /**
     * Set to a fixed marker string on every onResume.
     */
    public static String isHas;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;

        // Checks for a duplicate instance. When the stack holds more than one activity and the
        // entry at index 0 is a MainActivity rather than push.PushLauncherActivity, this instance
        // starts PushLauncherActivity and finishes. For example, a stack of [MainActivity,
        // MainActivity] redirects, while [push.PushLauncherActivity, MainActivity] continues.
        // getLocalClassName is relative to the package, hence the short names.
        if (App.activityStack.size() > 1) {
            LoggerUtils.d("getLocalClassName:" + App.activityStack.get(0).getLocalClassName());
            if (!App.activityStack.get(0).getLocalClassName().equals("push.PushLauncherActivity")) {
                if (App.activityStack.get(0).getLocalClassName().equals("MainActivity")) {
                    //the activity is wrong;
                    LoggerUtils.e("MainActivity", "this activity is error just finish it");
                    Intent in = new Intent(MainActivity.this, PushLauncherActivity.class);
                    startActivity(in);
                    finish();
                    // Returning before setContentView leaves the bound views, preferences and
                    // dialogs unset. onResume copes with that by checking sharedPreferences for
                    // null.
                    return;
                }
            }
        }

        setContentView(R.layout.activity_mainv2);

        // Must follow setContentView so the @BindView ids resolve against activity_mainv2.
        ButterKnife.bind(this);
        mBluetooth = BluetoothAdapter.getDefaultAdapter();

        // Tells the map SDK that the privacy notice is shown. The matching updatePrivacyAgree call
        // is made only in the location-permission success callback below.
        MapsInitializer.updatePrivacyShow(this, true, true);
        // dialog setup
        qxDialog = new UserQxDialog(MainActivity.this, 1, null, new UserQxDialog.OnCodeCallback() {
            @Override
            public void onSuccess(String code) {
                // request permissions
                try {
                    // Both outcomes of the location request end in initView. A grant sets
                    // isCanLocationQx and the map privacy agreement. A refusal persists
                    // isDisableLocation and isDisableWhite and shows a toast.
                    PermissionDialogUtils.requestPermission(MainActivity.this, "\u6743\u9650\u7533\u8bf7", "\u4f4d\u7f6e\u6743\u9650\uff1a\u7528\u4e8e\u83b7\u53d6\u60a8\u6240\u5728\u7684\u57ce\u5e02\u7b49\u529f\u80fd", true, PermissionCode.LOCATION, new PermissionDialogUtils.CallBack() {
                        @Override
                        public void success() {
                            isCanLocationQx = true;
                            LoggerUtils.d("\u5b9a\u4f4d\u6743\u9650\u7ed9\u4e86");
                            MapsInitializer.updatePrivacyAgree(MainActivity.this, true);
                            sharedPreferences.edit().putBoolean("isDisableWhite", true).apply();
                            LoggerUtils.d("\u6587\u4ef6\u6743\u9650\u6ca1\u7ed9");
                            initView(savedInstanceState);
                        }

                        @Override
                        public void cancel() {
                            isCanLocationQx = false;
                            LoggerUtils.d("\u5b9a\u4f4d\u6743\u9650\u6ca1\u7ed9");
                            sharedPreferences.edit().putBoolean("isDisableLocation", true).apply();
                            sharedPreferences.edit().putBoolean("isDisableWhite", true).apply();
                            LoggerUtils.d("\u6587\u4ef6\u6743\u9650\u672a\u7ed9");
                            ToastUtils.show("\u5b9a\u4f4d\u6743\u9650\u672a\u7ed9\u53ef\u80fd\u4f1a\u5bfc\u81f4\u4e00\u4e9b\u529f\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528");
                            initView(savedInstanceState);
                        }
                    });
                    if (sharedPreferences == null)
                        return;
                    // commit writes synchronously, so the next launch skips the agreement dialog.
                    // The value is stored as soon as the request is made, before the user has
                    // answered it.
                    sharedPreferences.edit().putInt("isGuide", 1).commit();
                } catch (Exception e) {
                    // If requesting the permission throws, initView runs at once and the SDK and
                    // home-fragment step below is skipped.
                    initView(savedInstanceState);
                    return;
                }
                try {
                    ((App) getApplicationContext()).initShijiazhuangSdk();
                    if (currentFragment != null && currentFragment instanceof HomeMainFragmentV3) {
                        ((HomeMainFragmentV3) currentFragment).iniPanda();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFail(String msg) {
                // Mirrors the permission cancel path: location is recorded as refused, a toast is
                // shown and initView still runs.
                isCanLocationQx = false;
                LoggerUtils.d("\u5b9a\u4f4d\u6743\u9650\u6ca1\u7ed9");
                sharedPreferences.edit().putBoolean("isDisableLocation", true).apply();
                sharedPreferences.edit().putBoolean("isDisableWhite", true).apply();
                LoggerUtils.d("\u6587\u4ef6\u6743\u9650\u672a\u7ed9");
                ToastUtils.show("\u5b9a\u4f4d\u6743\u9650\u672a\u7ed9\u53ef\u80fd\u4f1a\u5bfc\u81f4\u4e00\u4e9b\u529f\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528");
                initView(savedInstanceState);
            }
        });
        // Outside touches are ignored, and the key listener consumes every key including Back. The
        // dialog can therefore close only through its own buttons.
        qxDialog.setCanceledOnTouchOutside(false);
        qxDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        // stored city selection
        sharedPreferencesCity = getSharedPreferences("data_city", Context.MODE_PRIVATE);
        sharedPreferences = getSharedPreferences("common_thing", Context.MODE_PRIVATE);
        // takeTwoDialog only relays the user's choice: "true" opens qxDialog and "false" closes
        // the dialog and the activity.
        takeTwoDialog = new UserXyTakeTwoDialog(MainActivity.this, 1, null, new UserXyTakeTwoDialog.OnCodeCallback() {
            @Override
            public void onSuccess(String code) {
                if (code.equals("true")) {
                    if (qxDialog != null)
                        qxDialog.show();
                }
                if (code.equals("false")) {
                    takeTwoDialog.dismiss();
                    finish();
                }
            }

        });
        takeTwoDialog.setCanceledOnTouchOutside(false);
        takeTwoDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        Xydialog = new UserXyDialog(MainActivity.this, 1, null, new UserXyDialog.OnCodeCallback() {
            @Override
            public void onSuccess(String code) {
                if (code.equals("true")) {
                    // The agreement is persisted before initView, so onResume can apply the
                    // status-bar styling from now on.
                    sharedPreferences.edit().putInt("isGuide", 1).commit();
                    initView(savedInstanceState);
                }
                if (code.equals("false")) {
                    Xydialog.dismiss();
                    finish();
                }
            }

        });
        Xydialog.setCanceledOnTouchOutside(false);
        Xydialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        // read whether this is the first run
        if (sharedPreferences != null) {
            isGuide = sharedPreferences.getInt("isGuide", 0);
            isGuide(isGuide, savedInstanceState );
         } else {
            sharedPreferences = getSharedPreferences("common_thing", Context.MODE_PRIVATE);
            isGuide = sharedPreferences.getInt("isGuide", 0);
            isGuide(isGuide,savedInstanceState);
        }

        // The isRegistered guard keeps EventBus from rejecting a second registration. The
        // subscription is dropped in onDestroy, and events can arrive before initView has run.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Shows the agreement dialog on first run, otherwise initialises the view.
     * @param guide
     * @param savedInstanceState
     */
    public void isGuide(int guide, Bundle savedInstanceState) {
        // On the first run, the agreement dialog is shown 200 ms later on the main thread's
        // looper, unless it is already showing.
        if (guide == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Xydialog != null)
                        if (!Xydialog.isShowing()) {
                            Xydialog.show();
                        }
                }
            }, 200);
        } else {
            // Every branch below sets isCanLocationQx to false and ends in initView. The persisted
            // flags only change which log line is written.
            isDisableLocation = sharedPreferences.getBoolean("isDisableLocation", false);
            if (isDisableLocation) {
                isCanLocationQx = false;
                LoggerUtils.d("\u5b9a\u4f4d\u6743\u9650\u6ca1\u7ed9,isDisableLocation");
                isDisableWhite = sharedPreferences.getBoolean("isDisableWhite", false);
                if (isDisableWhite) {
                    LoggerUtils.d("\u6587\u4ef6\u6743\u9650\u6ca1\u7ed9,isDisableWhite");
                    initView(savedInstanceState);
                } else {
                    LoggerUtils.d("\u6587\u4ef6\u6743\u9650\u6ca1\u7ed9");
                    initView(savedInstanceState);
                }
            } else {
                isCanLocationQx = false;
                LoggerUtils.d("\u5b9a\u4f4d\u6743\u9650\u6ca1\u7ed9");
                isDisableWhite = sharedPreferences.getBoolean("isDisableWhite", false);
                if (isDisableWhite) {
                    LoggerUtils.d("\u6587\u4ef6\u6743\u9650\u6ca1\u7ed9,isDisableWhite");
                    initView(savedInstanceState);
                } else {
                    LoggerUtils.d("\u6587\u4ef6\u6743\u9650\u6ca1\u7ed9");
                    initView(savedInstanceState);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each bottom-bar view to a fragment position. The route, wallet and centre tabs
        // require a logged-in user and otherwise show the login prompt.
        switch (v.getId()) {
            case R.id.ll_home:
                // When home is already current, change routes to repeatClick, which also posts
                // home_click, so subscribers receive that event twice. The brightness override is
                // cleared, returning the window to the system brightness.
                change(MainFragmentFactory.HOME_FRAGMENT);
                EventBus.getDefault().post("home_click");
                UtilsComm.setWindowBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);// set brightness
                break;
            case R.id.rl_ljgh:
                // requires login
                if (!UserUtils.isLogin()) {
                    showNoLogin();
                } else {
                    // pick the route fragment for the current city
                    cityname = sharedPreferencesCity.getString("city", "\u547c\u548c\u6d69\u7279\u5e02");
                    if (isROUTE_GH_selected == false) {
                        if (cityname.equals("\u547c\u548c\u6d69\u7279\u5e02")) {
                            change(MainFragmentFactory.LJGH_DTT_RAGMENT);
                            UtilsComm.setWindowBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);// set brightness
                        } else if (cityname.equals("\u5317\u4eac\u5e02")) {
                            change(MainFragmentFactory.LJGH_DTT_RAGMENT_BJ);
                            UtilsComm.setWindowBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);// set brightness
                        } else if (cityname.equals("\u4e0a\u6d77\u5e02")) {
                            change(MainFragmentFactory.LJGH_DTT_RAGMENT_Shanghai);
                            UtilsComm.setWindowBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);// set brightness
                        } else if (cityname.equals("\u5929\u6d25\u5e02")) {
                            change(MainFragmentFactory.LJGH_DTT_RAGMENT_TIANJIN);
                            UtilsComm.setWindowBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);// set brightness
                        } else if (cityname.equals("\u77f3\u5bb6\u5e84\u5e02")) {
                            change(MainFragmentFactory.LJGH_DTT_RAGMENT_SJZ);
                            UtilsComm.setWindowBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);// set brightness
                        }
                    } else {
                        // route planning
                        if (cityname.equals("\u547c\u548c\u6d69\u7279\u5e02")) {
                            change(MainFragmentFactory.LJGH_GH_FRAGMENT);
                            UtilsComm.setWindowBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);// set brightness
                        } else if (cityname.equals("\u5317\u4eac\u5e02")) {
                            change(MainFragmentFactory.LJGH_GH_FRAGMENT_BJ);
                            UtilsComm.setWindowBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);// set brightness
                        } else if (cityname.equals("\u4e0a\u6d77\u5e02")) {
                            change(MainFragmentFactory.LJGH_GH_FRAGMENT_Shanghai);
                            UtilsComm.setWindowBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);// set brightness
                        } else if (cityname.equals("\u5929\u6d25\u5e02")) {
                            change(MainFragmentFactory.LJGH_GH_FRAGMENT_TIANJIN);
                            UtilsComm.setWindowBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);// set brightness
                        } else if (cityname.equals("\u77f3\u5bb6\u5e84\u5e02")) {
                            change(MainFragmentFactory.LJGH_GH_FRAGMENT_SJZ);
                            UtilsComm.setWindowBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);// set brightness
                        }
                    }
                    // showTab selects this tab for every route position, and it is selected again
                    // here after every route position.
                    rlLjgh.setSelected(true);
                }
                break;
            case R.id.rl_hyqb:
                // requires login
                if (!UserUtils.isLogin()) {
                    showNoLogin();
                } else {
                    // QB_click is posted after the switch. If the wallet is already current,
                    // repeatClick also posts cnter_click.
                    change(MainFragmentFactory.HYQB_FRAGMENT);
                    UtilsComm.setWindowBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);// set brightness
                    EventBus.getDefault().post("QB_click");
                }
                break;
            case R.id.rl_me:
                // Posts no event on the first tap; a repeat tap posts me_click through
                // repeatClick.
                change(MainFragmentFactory.ME_FRAGMENT);
                UtilsComm.setWindowBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);// set brightness
                break;
            case R.id.ll_center:
                // requires login
                if (!UserUtils.isLogin()) {
                    showNoLogin();
                } else {
                    // Three cities go through a toGo* helper followed by cnter_click. Shanghai
                    // first needs a permission grant and Bluetooth. The fifth city hands off to
                    // SJZUtils with a new MyPresenter and posts nothing, and an unknown city does
                    // nothing.
                    cityname = sharedPreferencesCity.getString("city", "\u547c\u548c\u6d69\u7279\u5e02");
                    if (cityname.equals("\u547c\u548c\u6d69\u7279\u5e02")) {
                        toGoHs();
                        EventBus.getDefault().post("cnter_click");
                    } else if (cityname.equals("\u5317\u4eac\u5e02")) {
                        toGoBj();
                        EventBus.getDefault().post("cnter_click");
                    } else if (cityname.equals("\u4e0a\u6d77\u5e02")) {
                        // request permissions
                        PermissionDialogUtils.requestPermission(MainActivity.this, "\u6743\u9650\u7533\u8bf7", "\u5b58\u50a8\u6743\u9650\uff1a\u7528\u4e8e\u4fdd\u5b58\u9519\u8bef\u65e5\u5fd7\u548c\u8bfb\u53d6\u76f8\u518c\u7167\u7247\u7b49\u529f\u80fd", true, PermissionCode.CAMERA, new PermissionDialogUtils.CallBack() {
                            @Override
                            public void success() {
                                try {
                                    isCanREADandWHITE_EXTERNAL_STORAGEQx = true;
                                    LoggerUtils.d("\u6587\u4ef6\u6743\u9650\u7ed9\u4e86");
                                } catch (Exception e) {
                                }
                                // With Bluetooth already on, the Shanghai centre fragment opens at
                                // once; otherwise the user is asked to switch it on.
                                if (mBluetooth != null) {
                                    if (!mBluetooth.isEnabled()) {
                                        bluetoothDialog = new MyDialog(MainActivity.this).setMessage("\u4e0a\u6d77\u4e58\u8f66\u5730\u94c1\u7801\u9700\u6253\u5f00\u84dd\u7259\uff0c\u662f\u5426\u6253\u5f00").setCanceledOnTouchOutside(false)
                                                .setPositiveButton("\u786e\u8ba4\u6253\u5f00", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // enable() only starts switching the adapter on, so
                                                        // the result is checked 2000 ms later behind a
                                                        // progress dialog. If it is still off, a toast is
                                                        // shown and nothing opens. The prompt is dismissed
                                                        // right away, before that check.
                                                        mBluetooth.enable();
                                                        UtilsComm.showProgressDialog("\u84dd\u7259\u68c0\u6d4b\u4e2d...", MainActivity.this);
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (mBluetooth.isEnabled()) {
                                                                    UtilsComm.dismissProgressDialog();
                                                                    isOpenbluetoolth = true;
                                                                    LoggerUtils.d("\u84dd\u7259\u6743\u9650\u7ed9\u4e86");
                                                                    toGoShangHai();
                                                                    EventBus.getDefault().post("cnter_click");
                                                                } else {
                                                                    UtilsComm.dismissProgressDialog();
                                                                    LoggerUtils.d("\u84dd\u7259\u6743\u9650\u6ca1\u7ed9");
                                                                    ToastUtils.show("\u4e0a\u6d77\u5730\u94c1\u7801\u4e58\u8f66\u5148\u6253\u5f00\u84dd\u7259\uff0c\u624d\u80fd\u6b63\u5e38\u4f7f\u7528");
                                                                }
                                                            }
                                                        }, 2000);
                                                        bluetoothDialog.dismiss();
                                                    }
                                                })
                                                .setNegativeButton("\u6682\u4e0d\u6253\u5f00", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ToastUtils.show("\u4e0a\u6d77\u5730\u94c1\u7801\u4e58\u8f66\u5148\u6253\u5f00\u84dd\u7259\uff0c\u624d\u80fd\u6b63\u5e38\u4f7f\u7528");
                                                        bluetoothDialog.dismiss();
                                                    }
                                                });
                                        bluetoothDialog.show();
                                    } else {
                                        isOpenbluetoolth = true;
                                        LoggerUtils.d("\u84dd\u7259\u6743\u9650\u7ed9\u4e86");
                                        toGoShangHai();
                                        EventBus.getDefault().post("cnter_click");
                                    }
                                } else {
                                    // The adapter is queried again. If it is found now, nothing
                                    // more happens on this tap and the user has to tap the centre
                                    // tab again.
                                    mBluetooth = BluetoothAdapter.getDefaultAdapter();
                                    if (mBluetooth == null)
                                        ToastUtil.show("\u672a\u627e\u5230\u84dd\u7259\u529f\u80fd\uff0c\u65e0\u6cd5\u4f7f\u7528\u4e0a\u6d77\u4e58\u8f66\u7801");
                                }
                            }

                            @Override
                            public void cancel() {
                                isCanREADandWHITE_EXTERNAL_STORAGEQx = false;
                                LoggerUtils.d("\u6587\u4ef6\u6743\u9650\u6ca1\u7ed9");
                                ToastUtils.show("\u4e0a\u6d77\u5730\u94c1\u7801\u4e58\u8f66\u9700\u4fdd\u5b58\u6587\u4ef6\uff0c\u624d\u80fd\u6b63\u5e38\u4e58\u8f66");
                            }
                        });
                    } else if (cityname.equals("\u5929\u6d25\u5e02")) {
                        toGoTianJin();
                        EventBus.getDefault().post("cnter_click");
                    } else if (cityname.equals("\u77f3\u5bb6\u5e84\u5e02")) {
                        SJZUtils.getInstance().go(this, new MyPresenter<>());
                    }
                }
                break;
        }
    }

    /**
     * Switches the displayed fragment.
     *
     * @param position
     */
    private void change(int position) {
        // Fragments are tagged by position, for example position 3 becomes "TAG_3". Lookups use
        // the same tag, so fragments that the FragmentManager re-attaches after recreation are
        // found instead of duplicated.
        String tag = "TAG_" + position;
        // A tap on the current position swaps nothing and only re-posts that tab's event.
        if (position == oldClickPosition) {
            repeatClick(position);
            return;
        }
        // recover a fragment restored by the system
        if (currentFragment == null) {
            // On the first call after recreation, currentFragment is recovered from the manager so
            // that the restored fragment is hidden rather than left overlapping the new one.
            currentFragment = getSupportFragmentManager().findFragmentByTag(tag);
        }

        // remember the previous position
        oldPosition = oldClickPosition;
        oldClickPosition = position;
        showTab(position);

        ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            // A position with no fragment in the manager yet gets one from MainFragmentFactory; it
            // is added to fl_main under its tag below.
            fragment = MainFragmentFactory.getInstance(position);
        }
        // The target is already displayed, for example a restored fragment recovered above. The
        // begun transaction is simply not committed.
        if (currentFragment == fragment) {
            return;
        }
        if (currentFragment != null) {
            // Hiding instead of replacing keeps each fragment's view and state alive while it is
            // in the background.
            ft.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            ft.add(R.id.fl_main, fragment, tag);
        }
        try {
            // commitAllowingStateLoss lets delayed switches from Handler callbacks run even after
            // the state has been saved, at the cost of such a switch possibly not being restored.
            // On failure only the tab highlight is reverted; currentFragment is still updated.
            ft.show(fragment).commitAllowingStateLoss();
        } catch (Exception e) {
            showTab(oldPosition);
            e.printStackTrace();
        }
        currentFragment = fragment;
    }

    private void repeatClick(int position) {
        // Positions 0 and 3 post their own tab events. The route and wallet positions listed post
        // cnter_click. The centre positions 5, 6, 12, 15 (the centre tab's click posts it once
        // itself) and any unlisted value post nothing.
        switch (position) {
            case MainFragmentFactory.HOME_FRAGMENT:
                EventBus.getDefault().post("home_click");
                break;
            case MainFragmentFactory.ME_FRAGMENT:
                EventBus.getDefault().post("me_click");
                break;
            case MainFragmentFactory.HYQB_FRAGMENT:
                EventBus.getDefault().post("cnter_click");
                break;
            case MainFragmentFactory.LJGH_DTT_RAGMENT:
                EventBus.getDefault().post("cnter_click");
                break;
            case MainFragmentFactory.LJGH_GH_FRAGMENT:
                EventBus.getDefault().post("cnter_click");
                break;
            case MainFragmentFactory.LJGH_GH_FRAGMENT_BJ:
                EventBus.getDefault().post("cnter_click");
                break;
            case MainFragmentFactory.LJGH_DTT_RAGMENT_BJ:
                EventBus.getDefault().post("cnter_click");
                break;
            case MainFragmentFactory.LJGH_DTT_RAGMENT_Shanghai:
                EventBus.getDefault().post("cnter_click");
                break;
            case MainFragmentFactory.LJGH_GH_FRAGMENT_Shanghai:
                EventBus.getDefault().post("cnter_click");
                break;
            case MainFragmentFactory.LJGH_DTT_RAGMENT_TIANJIN:
                EventBus.getDefault().post("cnter_click");
                break;
            case MainFragmentFactory.LJGH_GH_FRAGMENT_TIANJIN:
                EventBus.getDefault().post("cnter_click");
                break;
            case MainFragmentFactory.LJGH_DTT_RAGMENT_SJZ:
                EventBus.getDefault().post("cnter_click");
                break;
            case MainFragmentFactory.LJGH_GH_FRAGMENT_SJZ:
                EventBus.getDefault().post("cnter_click");
                break;
        }
    }

    @Override
    protected void onDestroy() {

        try {

            // Each cleanup step sits inside one try block, so a failure in any step is logged and
            // skips the steps after it.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }

            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

            // clear the launcher badge
            Bundle bundle = new Bundle();
            // Asks a launcher badge content provider to set this activity's badge count to 0. Any
            // exception from this call is caught and logged.
            bundle.putString("package", "com.galvovex.hsdt");
            bundle.putString("class", "com.galvovex.hsdt.MainActivity");
            bundle.putInt("badgenumber", 0);
            getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, bundle);

            // System.exit ends the whole process, not just this activity, so every other activity
            // and service of the app stops with it.
            System.exit(0);

            android.os.Process.killProcess(android.os.Process.myPid());

        } catch (Exception e) {
            LoggerUtils.d("onDestroy error" + e.toString());
        }

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // initView reads this value back when recreating: -1 maps to home and any other value
        // reopens that tab.
        outState.putInt("oldClickPosition", oldClickPosition);
        super.onSaveInstanceState(outState);
    }

    void showTab(int position) {
        // The highlights are derived from position alone. For example, HYQB_FRAGMENT selects only
        // rlHyqb and clears home, me and, for the four mapped cities, the centre tab.
        llHome.setSelected(position == MainFragmentFactory.HOME_FRAGMENT);
        rlLjgh.setSelected(position == MainFragmentFactory.LJGH_DTT_RAGMENT);

        // The route tab stays highlighted for all ten city and variant positions, not just
        // LJGH_DTT_RAGMENT.
        if (position == MainFragmentFactory.LJGH_GH_FRAGMENT
                || position == MainFragmentFactory.LJGH_GH_FRAGMENT_BJ
                || position == MainFragmentFactory.LJGH_GH_FRAGMENT_Shanghai
                || position == MainFragmentFactory.LJGH_GH_FRAGMENT_TIANJIN
                || position == MainFragmentFactory.LJGH_GH_FRAGMENT_SJZ
                || position == MainFragmentFactory.LJGH_DTT_RAGMENT_BJ
                || position == MainFragmentFactory.LJGH_DTT_RAGMENT
                || position == MainFragmentFactory.LJGH_DTT_RAGMENT_Shanghai
                || position == MainFragmentFactory.LJGH_DTT_RAGMENT_TIANJIN
                || position == MainFragmentFactory.LJGH_DTT_RAGMENT_SJZ) {
            rlLjgh.setSelected(true);
        }

        rlHyqb.setSelected(position == MainFragmentFactory.HYQB_FRAGMENT);
        rlMe.setSelected(position == MainFragmentFactory.ME_FRAGMENT);

        // highlight the center tab according to the city
        cityname = sharedPreferencesCity.getString("city", "\u547c\u548c\u6d69\u7279\u5e02");
        // The centre tab is compared with the centre position of the stored city. For the fifth
        // city or an unknown one, its selected state is left unchanged.
        if (cityname.equals("\u547c\u548c\u6d69\u7279\u5e02")) {
            llcenter.setSelected(position == MainFragmentFactory.Center_hs_FRAGMENT);
        } else if (cityname.equals("\u5317\u4eac\u5e02")) {
            llcenter.setSelected(position == MainFragmentFactory.Center_bj_FRAGMENT);
        } else if (cityname.equals("\u4e0a\u6d77\u5e02")) {
            llcenter.setSelected(position == MainFragmentFactory.Center_shanghai_FRAGMENT);
        } else if (cityname.equals("\u5929\u6d25\u5e02")) {
            llcenter.setSelected(position == MainFragmentFactory.Center_tianjin_FRAGMENT);
        }
    }

    void toGoBj() {
        // Checks login again because these helpers can be called from other paths than the guarded
        // onClick. Without login the login screen opens and no fragment changes.
        if (UserUtils.isLogin()) {
            change(MainFragmentFactory.Center_bj_FRAGMENT);
        } else {
            startActivity(new Intent(this, LoginActivityNew.class));
        }
    }

    void toGoShangHai() {
        if (UserUtils.isLogin()) {
            change(MainFragmentFactory.Center_shanghai_FRAGMENT);
        } else {
            startActivity(new Intent(this, LoginActivityNew.class));
        }
    }

    void toGoTianJin() {
        if (UserUtils.isLogin()) {
            change(MainFragmentFactory.Center_tianjin_FRAGMENT);
        } else {
            startActivity(new Intent(this, LoginActivityNew.class));
        }
    }

    void toGoHs() {
        if (UserUtils.isLogin()) {
            change(MainFragmentFactory.Center_hs_FRAGMENT);
        } else {
            // For this city only, a logged-out tap also drops the push alias and clears user info
            // in the RPSDK service before opening the login screen.
            JPushInterface.deleteAlias(this, 1);
            LoggerUtils.d("home logout\uff1a delAlias");
            RPSDK.getInstance().getService().cleanUserInfo();
            startActivity(new Intent(this, LoginActivityNew.class));
        }
    }

    private void initView(Bundle savedInstanceState) {
        // runs only once the user has agreed (first run and later ones)
        ((App) getApplicationContext()).initShijiazhuangSdk();
        // Both test views are hidden, so their listeners, which open the station screens with
        // fixed sample data, fire only if the views are made visible.
        test.setVisibility(View.GONE);
        test2.setVisibility(View.GONE);
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent I = new Intent(MainActivity.this,StationInActivity.class);
                StationStationMachinbean.StationInfobean stationInfobean = new StationStationMachinbean.StationInfobean();
                stationInfobean.setStationName("\u65b0\u534e\u5e7f\u573a");
                stationInfobean.setStationNameID("0133");
                stationInfobean.setStationLine("\u4e00\u53f7\u7ebf");
                I.putExtra("bean", stationInfobean);
                startActivity(I);
            }
        });
        test2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent I = new Intent(MainActivity.this,StationOutActivity.class);
                I.putExtra("piaojia","2");
                I.putExtra("shijian","2026\u5e748\u670812\u65e509:13:29");
                I.putExtra("fangshi","\u652f\u4ed8\u5b9d");
                I.putExtra("title","\u65b0\u534e\u5e7f\u573a");
                startActivity(I);
            }
        });
        // Must be assigned before the first change call below, which begins its transaction on it.
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            change(MainFragmentFactory.HOME_FRAGMENT);
        } else {
            // getInt returns 0 when the key is missing. A saved -1, meaning no tab was open yet,
            // falls back to home, and for example a saved LJGH_GH_FRAGMENT_BJ reopens that route
            // screen.
            int restoredPosition = savedInstanceState.getInt("oldClickPosition");
            change(restoredPosition == -1 ? MainFragmentFactory.HOME_FRAGMENT : restoredPosition);
        }

        // keep the content above the bottom bar once it has been measured
        listener = () -> {
            llBar.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flMain.getLayoutParams();
            params.setMargins(0, 0, 0, llBar.getMeasuredHeight() + vLine.getHeight());
            flMain.setLayoutParams(params);
            FrameLayout.LayoutParams linparam = (FrameLayout.LayoutParams) vLine.getLayoutParams();
            linparam.setMargins(0, 0, 0, llBar.getMeasuredHeight());
            vLine.setLayoutParams(linparam);

        };
        llBar.getViewTreeObserver().addOnGlobalLayoutListener(listener);


        // The tab listeners are attached only here, after the agreement step.
        llHome.setOnClickListener(this);
        rlLjgh.setOnClickListener(this);
        rlMe.setOnClickListener(this);
        rlHyqb.setOnClickListener(this);
        llcenter.setOnClickListener(this);

        initMsgDot();// message badge

        registerMessageReceiver();  // used for receive msg

        JPushInterface.init(getApplicationContext());// 已同意隐私协议，初始化推送
        // push alias
        if (UserUtils.isLogin()) {
            if (!UserUtils.getUserId().equals("")) {
                JPushInterface.setAlias(this, 1, UserUtils.getUserId());
                LoggerUtils.d("main\uff1a setAlias:" + UserUtils.getUserId());
            }
        } else {
            JPushInterface.deleteAlias(this, 1);
            LoggerUtils.d("main\uff1a delAlias");
        }

        // handle the action passed in by a push message
        Intent intent=getIntent();
        String action = intent.getStringExtra("action");
        if (action != null) {
            if (action.equals("msg")){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent it = new Intent(MainActivity.this, MyMsgActivity.class);
                        Bundle bundle = new Bundle();
                        it.putExtras(bundle);
                        startActivity(it);
                    }
                }, 1000);
            }else if (action.equals("intostation")){
                try {
                    String Title = intent.getStringExtra("STATION_NAME");   // station name
                    String id = intent.getStringExtra("STATION_ID");   // station id
                    String Line = intent.getStringExtra("LINE_ID");   // line id
                    Intent I = new Intent(this, StationInActivity.class);
                    StationStationMachinbean.StationInfobean stationInfobean = new StationStationMachinbean.StationInfobean();
                    stationInfobean.setStationName(Title);
                    stationInfobean.setStationNameID(id);
                    stationInfobean.setStationLine(Line);
                    I.putExtra("bean", stationInfobean);
                    startActivity(I);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }else if (action.equals("outstation")){
                try {
                    String piaojia = intent.getStringExtra("TICK_PRICE");   // ticket price
                    // Extras are renamed into the keys StationOutActivity reads: piaojia, fangshi,
                    // shijian and title.
                    String fangshi = intent.getStringExtra("PAY_NAME");   // payment method
                    String shijian = intent.getStringExtra("OUT_TIME");   // exit time
                    String title = intent.getStringExtra("STATION_NAME");   // station name
                    Intent I = new Intent(this, StationOutActivity.class);
                    I.putExtra("piaojia",piaojia);
                    I.putExtra("fangshi",fangshi);
                    I.putExtra("shijian",shijian);
                    I.putExtra("title",title);
                    startActivity(I);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // read whether this is the first run
        if (sharedPreferences != null) {
            isGuide = sharedPreferences.getInt("isGuide", 0);
            if (isGuide == 1){
                // immersive status bar
                StatusBarHelper.translucent(this);
                StatusBarHelper.setStatusBarLightMode(this);
            }
        }
        isHas = "666";
        isForeground = true;
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * Handles local broadcasts carrying a JSON extras string and opens the station-in or
     * station-out screen named by its "action" key.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    // getExtras() is used without a null check. A broadcast without extras throws,
                    // and the outer catch logs it.
                    String extras = intent.getExtras().getString(KEY_EXTRAS);
                    if (!ExampleUtil.isEmpty(extras)) {
                        if (extras.equals("")) {
                            return;
                        }
                        JSONObject json = null;
                        // A parse failure is caught by the outer catch. A null or empty object, or
                        // one without "action", leaves the action as "", which matches neither
                        // branch.
                        json = JSONObject.parseObject(extras, JSONObject.class);
                        if (!(json == null || json.isEmpty())) {
                            Object actionobj = json.get("action");
                            if (actionobj == null) {
                                action = "";
                            }else {
                                action = actionobj.toString();
                            }
                        }else {
                            action = "";
                        }

                        if (action.equals("intostation")){
                            try {
                                // get(...).toString() throws when a key is absent. The inner catch
                                // then logs it and no screen is opened.
                                String Title = json.get("STATION_NAME").toString();   // station name
                                String id = json.get("STATION_ID").toString();   // station id
                                String Line = json.get("LINE_ID").toString();   // line id
                                Intent I = new Intent(MainActivity.this, StationInActivity.class);
                                StationStationMachinbean.StationInfobean stationInfobean = new StationStationMachinbean.StationInfobean();
                                stationInfobean.setStationName(Title);
                                stationInfobean.setStationNameID(id);
                                stationInfobean.setStationLine(Line);
                                I.putExtra("bean", stationInfobean);
                                startActivity(I);

                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }else if (action.equals("outstation")){
                            try {
                                String piaojia = json.get("TICK_PRICE").toString();   // ticket price
                                String fangshi = json.get("PAY_NAME").toString();   // payment method
                                String shijian = json.get("OUT_TIME").toString();   // exit time
                                String title = json.get("STATION_NAME").toString();   // station name
                                Intent I = new Intent(MainActivity.this, StationOutActivity.class);
                                I.putExtra("piaojia",piaojia);
                                I.putExtra("fangshi",fangshi);
                                I.putExtra("shijian",shijian);
                                I.putExtra("title",title);
                                startActivity(I);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    } else {
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void setCostomMsg(String msg) {

    }

    /**
     * One dialog instance is reused. Confirm dismisses it and opens the login screen, Cancel only
     * dismisses it, and an outside touch also cancels it.
     */
    public void showNoLogin() {
        if (materialDialog == null) {
            materialDialog = new MyDialog(MainActivity.this).setMessage("\u8bf7\u60a8\u767b\u5f55!")
                    .setCanceledOnTouchOutside(true)
                    .setPositiveButton("\u786e\u5b9a", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                            startActivity(new Intent(MainActivity.this, LoginActivityNew.class));
                        }
                    })
                    .setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                        }
                    });
        }
        if (materialDialog != null) {
            materialDialog.show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 only shows a toast on denial. Code 2 posts me_facebook_success when
        // granted. Other codes go straight to the superclass.
        if (requestCode == 1) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("\u76f8\u673a\u6743\u9650\u672a\u6253\u5f00");
            }
        }
        else if(requestCode == 2){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventBus.getDefault().post("me_facebook_success");
            } else {
                ToastUtils.show("\u76f8\u673a\u6743\u9650\u672a\u6253\u5f00");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 10086 starts the permission flow; a grant posts
        // close_update for subscribers.
        if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            // request permissions
            PermissionDialogUtils.requestPermission(MainActivity.this, "\u6743\u9650\u7533\u8bf7", "\u5b58\u50a8\u6743\u9650\uff1a\u7528\u4e8e\u4fdd\u5b58\u9519\u8bef\u65e5\u5fd7\u548c\u8bfb\u53d6\u76f8\u518c\u7167\u7247\u7b49\u529f\u80fd", true, PermissionCode.CAMERA, new PermissionDialogUtils.CallBack() {
                @Override
                public void success() {
                    EventBus.getDefault().post("close_update");
                }

                @Override
                public void cancel() {
                    ToastUtils.show("\u6743\u9650\u62d2\u7edd");
                }
            });
        }
    }

    // keep the font scale at the system default
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets the scale before the superclass handles the new
        // configuration.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // setToDefaults resets the whole configuration, not only fontScale, before it is applied.
        // For example, a system font scale of 1.3 is rendered at 1.0.
        if (res.getConfiguration().fontScale != 1) {// reset when not the default
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }


    //registerMessageReceiver for receive customer msg from jpush server
    public void registerMessageReceiver() {
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this process
        // reach it. A second call would replace the field and leave the earlier receiver
        // registered.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Returns one "[key] = value" line per extra. For example, an intent with action=msg gives
     * "[action] = msg\n". A null intent and an intent without extras get fixed marker texts.
     */
    public static String buildIntentLogString(Intent intent) {
        if (null == intent) {
            return "Intent == null";
        }
        StringBuilder sb = new StringBuilder();
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            sb.append("Extras: null\n");
        } else {
            for (String key : bundle.keySet()) {
                Object obj = bundle.get(key);
                sb.append("[").append(key).append("] = ").append(obj).append("\n");
            }
        }
        return sb.toString();
    }


    /**
     * Receives in-app events posted through EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(String msg) {
        // Receives every String posted on the default EventBus, including home_click, QB_click and
        // cnter_click from this class, which match no case. Each LJGH_CHANGE_* event records the
        // variant in isROUTE_GH_selected, so a later route-tab tap reopens the same variant.
        switch (msg) {
            case "LJGH_CHANGE_DTT":
                isROUTE_GH_selected = false;
                change(MainFragmentFactory.LJGH_DTT_RAGMENT);
                UtilsComm.setWindowBrightness(MainActivity.this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
                rlLjgh.setSelected(true);
                break;
            case "LJGH_CHANGE_GH":
                isROUTE_GH_selected = true;
                change(MainFragmentFactory.LJGH_GH_FRAGMENT);
                UtilsComm.setWindowBrightness(MainActivity.this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
                rlLjgh.setSelected(true);
                break;
            case "LJGH_CHANGE_DTT_bj":
                isROUTE_GH_selected = false;
                change(MainFragmentFactory.LJGH_DTT_RAGMENT_BJ);
                UtilsComm.setWindowBrightness(MainActivity.this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
                rlLjgh.setSelected(true);
                break;
            case "LJGH_CHANGE_GH_bj":
                isROUTE_GH_selected = true;
                change(MainFragmentFactory.LJGH_GH_FRAGMENT_BJ);
                UtilsComm.setWindowBrightness(MainActivity.this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
                rlLjgh.setSelected(true);
                break;
            case "LJGH_CHANGE_DTT_shanghai":
                isROUTE_GH_selected = false;
                change(MainFragmentFactory.LJGH_DTT_RAGMENT_Shanghai);
                UtilsComm.setWindowBrightness(MainActivity.this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
                rlLjgh.setSelected(true);
                break;
            case "LJGH_CHANGE_GH_shanghai":
                isROUTE_GH_selected = true;
                change(MainFragmentFactory.LJGH_GH_FRAGMENT_Shanghai);
                UtilsComm.setWindowBrightness(MainActivity.this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
                rlLjgh.setSelected(true);
                break;
            case "LJGH_CHANGE_DTT_TIAJIN":
                isROUTE_GH_selected = false;
                change(MainFragmentFactory.LJGH_DTT_RAGMENT_TIANJIN);
                UtilsComm.setWindowBrightness(MainActivity.this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
                rlLjgh.setSelected(true);
                break;
            case "LJGH_CHANGE_GH_TIANJIN":
                isROUTE_GH_selected = true;
                change(MainFragmentFactory.LJGH_GH_FRAGMENT_TIANJIN);
                UtilsComm.setWindowBrightness(MainActivity.this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
                rlLjgh.setSelected(true);
                break;
            case "LJGH_CHANGE_DTT_SJZ":
                isROUTE_GH_selected = false;
                change(MainFragmentFactory.LJGH_DTT_RAGMENT_SJZ);
                UtilsComm.setWindowBrightness(MainActivity.this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
                rlLjgh.setSelected(true);
                break;
            case "LJGH_CHANGE_GH_SJZ":
                isROUTE_GH_selected = true;
                change(MainFragmentFactory.LJGH_GH_FRAGMENT_SJZ);
                UtilsComm.setWindowBrightness(MainActivity.this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
                rlLjgh.setSelected(true);
                break;
            // Only clears the variant flag, so the next route-tab tap opens the LJGH_DTT_*
            // position for the new city.
            case "CHANGE_CITY":
                isROUTE_GH_selected = false;
                break;
            case "To_QrcodeMain_Exit":
                UtilsComm.setWindowBrightness(MainActivity.this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
                // The switch to home is delayed by 200 ms, the same delay clickHome uses.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        change(MainFragmentFactory.HOME_FRAGMENT);
                    }
                }, 200);
                break;
        }
    }

    public void clickHome() {
        // Public entry for other code to return to home; the switch runs 200 ms later on the main
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                change(MainFragmentFactory.HOME_FRAGMENT);
            }
        }, 200);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Message badge.
     */
    void initMsgDot() {

    }
}
