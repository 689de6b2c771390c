/*
 * Lets the user choose which shortcut tiles appear on the home screen and opens the screen behind
 * a tile when it is tapped. It keeps three lists of HomeMainConentTabBean: the tiles shown on the
 * home screen, and two pools of passenger-service and riding-service tiles. initView reads each
 * list from the "homeMain" preferences as Gson JSON, seeds defaults where needed, and binds each
 * list to a four-column grid through its own adapter. The 编辑 button flags every bean so that taps
 * move tiles between the selected list and its pool. 完成 clears the flags and saves all three
 * lists, and saving the selected list posts "UpdateMainTab" on EventBus. Outside edit mode a tap
 * switches on the bean's intent name to launch a web page, a notice or order screen, the feedback
 * screen, or a city-specific flow; the Beijing flow may call the presenter's queryQrChannel and
 * gets its answer back through queryQrChannelSuccess or queryQrChannelFailed.
 */
package com.galvovex.hsdt.core.home.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.HomeMainConentTabBean;
import com.galvovex.hsdt.core.home.contract.HomeMainContentTabContract;
import com.galvovex.hsdt.core.home.presenter.HomeMainContentPresenter;
import com.galvovex.hsdt.core.home.presenter.MyPresenter;
import com.galvovex.hsdt.core.me.view.AboutActivity;
import com.galvovex.hsdt.core.me.view.GongGaoActivity;
import com.galvovex.hsdt.core.me.view.KaiPiaoActivity;
import com.galvovex.hsdt.core.me.view.LoginActivityNew;
import com.galvovex.hsdt.core.me.view.MyOrderTrainActivity;
import com.galvovex.hsdt.core.me.view.MyOrderTrainActivityBjNew;
import com.galvovex.hsdt.core.me.view.MyOrderTrainActivityTIANJIN;
import com.galvovex.hsdt.core.me.view.MyTrainInOutActivity;
import com.galvovex.hsdt.core.me.view.UserXyDialog;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.LoginUtils;
import com.galvovex.hsdt.uitl.MyDialog;
import com.galvovex.hsdt.uitl.SJZUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnovik.subwaycode.sdk.common.RPSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The annotation names the layout resource that holds the back control, the 编辑 button and the
 * three grids that initView looks up by id.
 */
@ContentView(R.layout.activity_main_content_tab)
public class HomeMainConentTabActivity extends BaseActivity<HomeMainContentPresenter> implements HomeMainContentTabContract.View {
    /**
     * Renders homeMainSelectedList. Any move between grids changes two lists at once, so every
     * move notifies all three adapters, not just the one that was tapped.
     */
    private BaseQuickAdapter<HomeMainConentTabBean, BaseViewHolder> adapter_select;
    private BaseQuickAdapter<HomeMainConentTabBean, BaseViewHolder> adapter_ckfw;
    private BaseQuickAdapter<HomeMainConentTabBean, BaseViewHolder> adapter_ccfw;
    /**
     * The three grids, each given its own four-column GridLayoutManager in initView.
     */
    RecyclerView rv_content_select, rv_content_ckfw, rv_content_ccfw;
    /**
     * Tiles shown on the home screen, with selecttype 0. Entries of type "HomeMainNotDelete" never
     * get a delete badge and can't be moved out; moved-in pool entries keep their pool type so
     * they can be sent back to the right pool.
     */
    List<HomeMainConentTabBean> homeMainSelectedList;
    /**
     * Passenger-service pool, with entries of type "HomeMainCKfw" and selecttype 1. It may
     * legitimately be empty when the user has moved every entry to the home screen.
     */
    List<HomeMainConentTabBean> homeMainCkfwList;
    /**
     * Riding-service pool, with entries of type "HomeMainCCfw" and selecttype 1. Like the
     * passenger pool, it stays empty when its stored value is "[]".
     */
    List<HomeMainConentTabBean> homeMainCcfwList;
    /**
     * True between pressing 编辑 and pressing 完成. While true, tile taps only move tiles, and both
     * the back control and the back key are refused.
     */
    boolean isEdit = false;
    /**
     * Holds the three JSON strings under the keys homeMainSelected, homeMainCkfw and homeMainCcfw.
     * The save methods reopen the same file by name rather than using this field.
     */
    SharedPreferences preferences;
    /**
     * Its "city" key decides where the payment and order tiles lead; when the key is missing,
     * reads fall back to "呼和浩特市".
     */
    SharedPreferences sharedPreferencesCity;
    /**
     * Re-read from sharedPreferencesCity on every payment or order tap, so a city change made
     * elsewhere takes effect without restarting this screen.
     */
    String cityname;
    /**
     * Identity-verification prompt. The IS_IDENTIFIED "" path builds a new dialog on every tap,
     * while the "0" path builds one only when this field is still null and then reuses it.
     */
    private MyDialog materialDialogSm;
    /**
     * Bound to the main looper, so the delayed feedback launches posted by openOrGet and
     * onRequestPermissionsResult run on the UI thread.
     */
    private Handler                               handler = new Handler(Looper.getMainLooper());

    /**
     * Request codes compared in onRequestPermissionsResult. checkForOpenOrGet sends
     * STORAGE_AND_CAMERA_PERMISSIONS when it asks for the camera, storage and audio permissions.
     */
    public final static int CAMERA_PERMISSIONS         = 1;
    public final static int STORAGE_AND_CAMERA_PERMISSIONS             = 2;

    @Override
    public void initView() {
        // Routes clicks on the back control and on the 编辑/完成 button to onClick.
        setOnClickListener(null, R.id.liner_back, R.id.tv_common_down);

        preferences = getSharedPreferences("homeMain", MODE_PRIVATE);
        sharedPreferencesCity = getSharedPreferences("data_city", MODE_PRIVATE);
        // Returns null only when nothing has been saved yet, which is treated as a first launch
        // and takes the else branch.
        String json = preferences.getString("homeMainSelected", null);
        if (json != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // HomeMainConentTabBean objects rather than untyped maps.
            homeMainSelectedList = gson.fromJson(json, new TypeToken<List<HomeMainConentTabBean>>() {
            }.getType());
            for (int i = 0; i < homeMainSelectedList.size(); i++) {
            }
            LoggerUtils.d("主内容 old");
            // The selected list is never allowed to stay empty. For example, a stored "[]" parses
            // to size 0, so the four fixed tiles are rebuilt and saveSelected overwrites the
            // stored value with them.
            if(homeMainSelectedList ==null || homeMainSelectedList.size()<=0) {
                homeMainSelectedList =new ArrayList<>();
                // Each default sets selecttype 0 for the home grid, selseced false so no badge
                // shows, a mipmap name that the adapter resolves when it binds the tile, the
                // intent name the click switch uses, and the type "HomeMainNotDelete" that keeps
                // the tile fixed.
                HomeMainConentTabBean homeMainConentTabBean = new HomeMainConentTabBean();
                homeMainConentTabBean.setSelecttype(0);
                homeMainConentTabBean.setSelseced(false);
                homeMainConentTabBean.setResIDName("icon_main_zxfw");
                homeMainConentTabBean.setTitle("咨询服务");
                // The intent name, not the title, selects the click action. "openFeedbackActivity"
                // is the switch key that leads to openOrGet.
                homeMainConentTabBean.setIntentnName("openFeedbackActivity");
                homeMainConentTabBean.setType("HomeMainNotDelete");
                homeMainSelectedList.add(homeMainConentTabBean);

                HomeMainConentTabBean homeMainZFFS = new HomeMainConentTabBean();
                homeMainZFFS.setSelecttype(0);
                homeMainZFFS.setSelseced(false);
                homeMainZFFS.setResIDName("icon_mian_zffs");
                homeMainZFFS.setIntentnName("支付方式");
                homeMainZFFS.setTitle("支付方式");
                homeMainZFFS.setType("HomeMainNotDelete");
                homeMainSelectedList.add(homeMainZFFS);

                HomeMainConentTabBean homeMainZFYH = new HomeMainConentTabBean();
                homeMainZFYH.setSelecttype(0);
                homeMainZFYH.setSelseced(false);
                homeMainZFYH.setResIDName("icon_main_zfyh");
                homeMainZFYH.setTitle("支付优惠");
                homeMainZFYH.setIntentnName("支付优惠");
                homeMainZFYH.setType("HomeMainNotDelete");
                homeMainSelectedList.add(homeMainZFYH);

                HomeMainConentTabBean homeMainGJHC = new HomeMainConentTabBean();
                homeMainGJHC.setSelecttype(0);
                homeMainGJHC.setSelseced(false);
                homeMainGJHC.setResIDName("icon_main_gjhc");
                homeMainGJHC.setTitle("公交换乘");
                homeMainGJHC.setIntentnName("公交换乘");
                homeMainGJHC.setType("HomeMainNotDelete");
                homeMainSelectedList.add(homeMainGJHC);
                // Persists the rebuilt list at once and, through saveSelected, posts
                // "UpdateMainTab" so the home screen picks up the defaults.
                saveSelected();
                LoggerUtils.d("主内容 new1");
                LoggerUtils.d(""+homeMainSelectedList.toString());
            }
        } else {
            // First launch: the same four fixed tiles are built and saved, so the next launch
            // takes the stored-JSON branch.
            homeMainSelectedList =new ArrayList<>();
            HomeMainConentTabBean homeMainConentTabBean = new HomeMainConentTabBean();
            homeMainConentTabBean.setSelecttype(0);
            homeMainConentTabBean.setSelseced(false);
            homeMainConentTabBean.setResIDName("icon_main_zxfw");
            homeMainConentTabBean.setTitle("咨询服务");
            homeMainConentTabBean.setIntentnName("openFeedbackActivity");
            homeMainConentTabBean.setType("HomeMainNotDelete");
            homeMainSelectedList.add(homeMainConentTabBean);

            HomeMainConentTabBean homeMainZFFS = new HomeMainConentTabBean();
            homeMainZFFS.setSelecttype(0);
            homeMainZFFS.setSelseced(false);
            homeMainZFFS.setResIDName("icon_mian_zffs");
            homeMainZFFS.setIntentnName("支付方式");
            homeMainZFFS.setTitle("支付方式");
            homeMainZFFS.setType("HomeMainNotDelete");
            homeMainSelectedList.add(homeMainZFFS);

            HomeMainConentTabBean homeMainZFYH = new HomeMainConentTabBean();
            homeMainZFYH.setSelecttype(0);
            homeMainZFYH.setSelseced(false);
            homeMainZFYH.setResIDName("icon_main_zfyh");
            homeMainZFYH.setTitle("支付优惠");
            homeMainZFYH.setIntentnName("支付优惠");
            homeMainZFYH.setType("HomeMainNotDelete");
            homeMainSelectedList.add(homeMainZFYH);

            HomeMainConentTabBean homeMainGJHC = new HomeMainConentTabBean();
            homeMainGJHC.setSelecttype(0);
            homeMainGJHC.setSelseced(false);
            homeMainGJHC.setResIDName("icon_main_gjhc");
            homeMainGJHC.setTitle("公交换乘");
            homeMainGJHC.setIntentnName("公交换乘");
            homeMainGJHC.setType("HomeMainNotDelete");
            homeMainSelectedList.add(homeMainGJHC);
            saveSelected();
            LoggerUtils.d("主内容 new2");
        }

        // The pools follow a different rule from the selected list: a stored "[]" is kept as an
        // empty pool, because the user reached it by moving every pool tile to the home screen.
        String json_ckfw = preferences.getString("homeMainCkfw", null);
        LoggerUtils.d("json_ckfw:"+json_ckfw);

        if (json_ckfw != null) {
            Gson gson = new Gson();
            homeMainCkfwList = gson.fromJson(json_ckfw, new TypeToken<List<HomeMainConentTabBean>>() {
            }.getType());
            for (int i = 0; i < homeMainCkfwList.size(); i++) {
            }
            LoggerUtils.d("乘客内容 old");
            if(homeMainCkfwList == null || homeMainCkfwList.size()<=0) {
                // Only an empty result from text other than "[]" reseeds the defaults. For
                // example, "[]" leaves the parsed empty list in place and nothing is saved, while
                // any other text that parses to no entries rebuilds the four entries and saves
                // them.
                if(json_ckfw.equals("[]")){
                    LoggerUtils.d("乘客内容 空 new1");
                }else{
                    homeMainCkfwList =new ArrayList<>();
                    // Pool defaults use selecttype 1 and type "HomeMainCKfw". That type is what
                    // sends a tile back to this pool when it is removed from the home grid.
                    HomeMainConentTabBean homeMainCjwt = new HomeMainConentTabBean();
                    homeMainCjwt.setSelecttype(1);
                    homeMainCjwt.setSelseced(false);
                    homeMainCjwt.setResIDName("icon_main_tab_ckxz");
                    homeMainCjwt.setTitle("乘客须知");
                    homeMainCjwt.setIntentnName("乘客须知");
                    homeMainCjwt.setType("HomeMainCKfw");
                    homeMainCkfwList.add(homeMainCjwt);

                    HomeMainConentTabBean homeMainSwzl = new HomeMainConentTabBean();
                    homeMainSwzl.setSelecttype(1);
                    homeMainSwzl.setSelseced(false);
                    homeMainSwzl.setResIDName("icon_main_swzl");
                    homeMainSwzl.setTitle("失物招领");
                    homeMainSwzl.setIntentnName("失物招领");
                    homeMainSwzl.setType("HomeMainCKfw");
                    homeMainCkfwList.add(homeMainSwzl);

                    HomeMainConentTabBean homeMainDtyw = new HomeMainConentTabBean();
                    homeMainDtyw.setSelecttype(1);
                    homeMainDtyw.setSelseced(false);
                    homeMainDtyw.setResIDName("icon_main_dtyw");
                    homeMainDtyw.setTitle("地铁要闻");
                    homeMainDtyw.setIntentnName("地铁要闻");
                    homeMainDtyw.setType("HomeMainCKfw");
                    homeMainCkfwList.add(homeMainDtyw);

                    HomeMainConentTabBean homeMainKfrx = new HomeMainConentTabBean();
                    homeMainKfrx.setSelecttype(1);
                    homeMainKfrx.setSelseced(false);
                    homeMainKfrx.setResIDName("icon_main_kfrx");
                    homeMainKfrx.setTitle("客服热线");
                    homeMainKfrx.setIntentnName("客服热线");
                    homeMainKfrx.setType("HomeMainCKfw");
                    homeMainCkfwList.add(homeMainKfrx);
                    saveCkfw();
                    LoggerUtils.d("乘客内容 new1");
                }
            }
        }else{
            // Reached only when nothing was stored, so json_ckfw is null here and this branch
            // always builds and saves the four defaults.
            if(json_ckfw!= null  && json_ckfw.equals("[]")){
                LoggerUtils.d("乘客内容 空new2");
            }else{
                homeMainCkfwList =new ArrayList<>();

                HomeMainConentTabBean homeMainConentTabBean = new HomeMainConentTabBean();
                homeMainConentTabBean.setSelecttype(1);
                homeMainConentTabBean.setSelseced(false);
                homeMainConentTabBean.setResIDName("icon_main_tab_ckxz");
                homeMainConentTabBean.setTitle("乘客须知");
                homeMainConentTabBean.setIntentnName("乘客须知");
                homeMainConentTabBean.setType("HomeMainCKfw");
                homeMainCkfwList.add(homeMainConentTabBean);

                HomeMainConentTabBean homeMainSwzl = new HomeMainConentTabBean();
                homeMainSwzl.setSelecttype(1);
                homeMainSwzl.setSelseced(false);
                homeMainSwzl.setResIDName("icon_main_swzl");
                homeMainSwzl.setTitle("失物招领");
                homeMainSwzl.setIntentnName("失物招领");
                homeMainSwzl.setType("HomeMainCKfw");
                homeMainCkfwList.add(homeMainSwzl);

                HomeMainConentTabBean homeMainDtyw = new HomeMainConentTabBean();
                homeMainDtyw.setSelecttype(1);
                homeMainDtyw.setSelseced(false);
                homeMainDtyw.setResIDName("icon_main_dtyw");
                homeMainDtyw.setTitle("地铁要闻");
                homeMainDtyw.setIntentnName("地铁要闻");
                homeMainDtyw.setType("HomeMainCKfw");
                homeMainCkfwList.add(homeMainDtyw);


                HomeMainConentTabBean homeMainKfrx = new HomeMainConentTabBean();
                homeMainKfrx.setSelecttype(1);
                homeMainKfrx.setSelseced(false);
                homeMainKfrx.setResIDName("icon_main_kfrx");
                homeMainKfrx.setTitle("客服热线");
                homeMainKfrx.setIntentnName("客服热线");
                homeMainKfrx.setType("HomeMainCKfw");
                homeMainCkfwList.add(homeMainKfrx);
                saveCkfw();
                LoggerUtils.d("乘客内容 new2");
            }
        }

            // Same load, keep-empty and seed logic as the passenger pool, with seven defaults of
            // type "HomeMainCCfw", saved through saveCcfw.
            String json_ccfw = preferences.getString("homeMainCcfw", null);
        LoggerUtils.d("json_ccfw:"+json_ccfw);
        if (json_ccfw != null) {
            Gson gson = new Gson();
            homeMainCcfwList = gson.fromJson(json_ccfw, new TypeToken<List<HomeMainConentTabBean>>() {
            }.getType());
            for (int i = 0; i < homeMainCcfwList.size(); i++) {

            }
            LoggerUtils.d("乘车内容 old");
            if(homeMainCcfwList== null || homeMainCcfwList.size()<=0) {
                // A stored "[]" means every riding-service tile was moved to the home screen, so
                // the pool stays empty instead of being reseeded.
                if(json_ccfw.equals("[]")){
                    LoggerUtils.d("乘车内容 空new1");
                }else{
                    homeMainCcfwList =new ArrayList<>();
                    HomeMainConentTabBean homeMainCjwt = new HomeMainConentTabBean();
                    homeMainCjwt.setSelecttype(1);
                    homeMainCjwt.setSelseced(false);
                    homeMainCjwt.setResIDName("icon_mian_gg");
                    homeMainCjwt.setTitle("公告");
                    homeMainCjwt.setIntentnName("公告");
                    homeMainCjwt.setType("HomeMainCCfw");
                    homeMainCcfwList.add(homeMainCjwt);

                    HomeMainConentTabBean homeMainSwzl = new HomeMainConentTabBean();
                    homeMainSwzl.setSelecttype(1);
                    homeMainSwzl.setSelseced(false);
                    homeMainSwzl.setResIDName("icon_main_cjwt");
                    homeMainSwzl.setTitle("常见问题");
                    homeMainSwzl.setIntentnName("常见问题");
                    homeMainSwzl.setType("HomeMainCCfw");
                    homeMainCcfwList.add(homeMainSwzl);

                    HomeMainConentTabBean homeMainDtyw = new HomeMainConentTabBean();
                    homeMainDtyw.setSelecttype(1);
                    homeMainDtyw.setSelseced(false);
                    homeMainDtyw.setResIDName("icon_main_tab_ccdd");
                    homeMainDtyw.setTitle("乘车订单");
                    homeMainDtyw.setIntentnName("乘车订单");
                    homeMainDtyw.setType("HomeMainCCfw");
                    homeMainCcfwList.add(homeMainDtyw);

                    HomeMainConentTabBean homeMainWwc = new HomeMainConentTabBean();
                    homeMainWwc.setSelecttype(1);
                    homeMainWwc.setSelseced(false);
                    homeMainWwc.setResIDName("icon_main_wwcdd");
                    homeMainWwc.setTitle("未完成订单");
                    homeMainWwc.setIntentnName("未完成订单");
                    homeMainWwc.setType("HomeMainCCfw");
                    homeMainCcfwList.add(homeMainWwc);

                    HomeMainConentTabBean gpdd = new HomeMainConentTabBean();
                    gpdd.setSelecttype(1);
                    gpdd.setSelseced(false);
                    gpdd.setResIDName("icon_main_gpdd");
                    gpdd.setTitle("购票订单");
                    gpdd.setIntentnName("购票订单");
                    gpdd.setType("HomeMainCCfw");
                    homeMainCcfwList.add(gpdd);

                    HomeMainConentTabBean homeMainKfrx = new HomeMainConentTabBean();
                    homeMainKfrx.setSelecttype(1);
                    homeMainKfrx.setSelseced(false);
                    homeMainKfrx.setResIDName("icon_mian_kjfp");
                    homeMainKfrx.setTitle("开具发票");
                    homeMainKfrx.setIntentnName("开具发票");
                    homeMainKfrx.setType("HomeMainCCfw");
                    homeMainCcfwList.add(homeMainKfrx);

                    HomeMainConentTabBean dzqb = new HomeMainConentTabBean();
                    dzqb.setSelecttype(1);
                    dzqb.setSelseced(false);
                    dzqb.setResIDName("icon_mian_wdkq");
                    dzqb.setTitle("我的卡券");
                    dzqb.setIntentnName("我的卡券");
                    dzqb.setType("HomeMainCCfw");
                    homeMainCcfwList.add(dzqb);
                    saveCcfw();
                    LoggerUtils.d("乘车内容 new1");
                }
            }
        }else{
            // As with the passenger pool, json_ccfw is null on this path, so the seven defaults
            // are always built and saved here.
            if(json_ccfw != null  && json_ccfw.equals("[]")){
                LoggerUtils.d("乘车内容 空new2");
            }else{
                LoggerUtils.d("乘车内容 第一次进来");
                homeMainCcfwList =new ArrayList<>();
                HomeMainConentTabBean gonggao = new HomeMainConentTabBean();
                gonggao.setSelecttype(1);
                gonggao.setSelseced(false);
                gonggao.setResIDName("icon_mian_gg");
                gonggao.setTitle("公告");
                gonggao.setIntentnName("公告");
                gonggao.setType("HomeMainCCfw");
                homeMainCcfwList.add(gonggao);

                HomeMainConentTabBean homeMainSwzl = new HomeMainConentTabBean();
                homeMainSwzl.setSelecttype(1);
                homeMainSwzl.setSelseced(false);
                homeMainSwzl.setResIDName("icon_main_cjwt");
                homeMainSwzl.setTitle("常见问题");
                homeMainSwzl.setIntentnName("常见问题");
                homeMainSwzl.setType("HomeMainCCfw");
                homeMainCcfwList.add(homeMainSwzl);

                HomeMainConentTabBean homeMainDtyw = new HomeMainConentTabBean();
                homeMainDtyw.setSelecttype(1);
                homeMainDtyw.setSelseced(false);
                homeMainDtyw.setResIDName("icon_main_tab_ccdd");
                homeMainDtyw.setTitle("乘车订单");
                homeMainDtyw.setIntentnName("乘车订单");
                homeMainDtyw.setType("HomeMainCCfw");
                homeMainCcfwList.add(homeMainDtyw);

                HomeMainConentTabBean homeMainWwc = new HomeMainConentTabBean();
                homeMainWwc.setSelecttype(1);
                homeMainWwc.setSelseced(false);
                homeMainWwc.setResIDName("icon_main_wwcdd");
                homeMainWwc.setTitle("未完成订单");
                homeMainWwc.setIntentnName("未完成订单");
                homeMainWwc.setType("HomeMainCCfw");
                homeMainCcfwList.add(homeMainWwc);

                HomeMainConentTabBean gpdd = new HomeMainConentTabBean();
                gpdd.setSelecttype(1);
                gpdd.setSelseced(false);
                gpdd.setResIDName("icon_main_gpdd");
                gpdd.setTitle("购票订单");
                gpdd.setIntentnName("购票订单");
                gpdd.setType("HomeMainCCfw");
                homeMainCcfwList.add(gpdd);

                HomeMainConentTabBean homeMainKfrx = new HomeMainConentTabBean();
                homeMainKfrx.setSelecttype(1);
                homeMainKfrx.setSelseced(false);
                homeMainKfrx.setResIDName("icon_mian_kjfp");
                homeMainKfrx.setTitle("开具发票");
                homeMainKfrx.setIntentnName("开具发票");
                homeMainKfrx.setType("HomeMainCCfw");
                homeMainCcfwList.add(homeMainKfrx);

                HomeMainConentTabBean dzqb = new HomeMainConentTabBean();
                dzqb.setSelecttype(1);
                dzqb.setSelseced(false);
                dzqb.setResIDName("icon_mian_wdkq");
                dzqb.setTitle("我的卡券");
                dzqb.setIntentnName("我的卡券");
                dzqb.setType("HomeMainCCfw");
                homeMainCcfwList.add(dzqb);
                saveCcfw();
                LoggerUtils.d("乘车内容 new2");
            }
       }

        rv_content_select = get(R.id.rv_content_select);
        rv_content_ckfw = get(R.id.rv_content_ckfw);
        rv_content_ccfw = get(R.id.rv_content_ccfw);

        // Each RecyclerView gets its own GridLayoutManager because one layout manager can't be
        // attached to two RecyclerViews; all three use four columns.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        GridLayoutManager manager_ckfw = new GridLayoutManager(mActivity, 4);
        GridLayoutManager manager_ccfw = new GridLayoutManager(mActivity, 4);
        rv_content_select.setLayoutManager(manager);
        rv_content_ccfw.setLayoutManager(manager_ccfw);
        rv_content_ckfw.setLayoutManager(manager_ckfw);

        // Created with no data; setNewData at the end of initView hands it homeMainSelectedList
        // once all three adapters exist. convert runs for each tile as it is bound.
        adapter_select = new BaseQuickAdapter<HomeMainConentTabBean, BaseViewHolder>(R.layout.item_homemaintab, null) {
            @Override
            protected void convert(BaseViewHolder helper, HomeMainConentTabBean bean) {
                if (bean.getTitle() != null) {
                    helper.setText(R.id.iv_homemaintab_title, bean.getTitle());
                    // Only the displayed label changes to "联系我们"; the bean's title and intent name
                    // are untouched, so the click switch and the saved JSON still use "客服热线".
                    if (bean.getTitle().equals("客服热线")) {
                        helper.setText(R.id.iv_homemaintab_title, "联系我们");
                    }
                }
                // getIdentifier looks the stored name up among the app's mipmap resources and
                // returns 0 when none matches, in which case the icon background is not set.
                int imgresID = getResources().getIdentifier(bean.getResIDName() + "", "mipmap", getPackageName());
                if (imgresID != 0) {
                    helper.getView(R.id.iv_homemaintab_img).setBackgroundResource(imgresID);
                }
                // Fixed tiles never show the badge. Movable tiles get the delete icon, visible
                // only while flagged by edit mode; INVISIBLE rather than GONE keeps the tile
                // layout the same in both modes.
                if (!bean.getType().equals("HomeMainNotDelete")) {
                    helper.getView(R.id.iv_homemaintab_edit).setBackgroundResource(R.mipmap.icon_main_tab_delect);
                    if (bean.isSelseced()) {
                        helper.getView(R.id.iv_homemaintab_edit).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.iv_homemaintab_edit).setVisibility(View.INVISIBLE);
                    }
                } else {
                    helper.getView(R.id.iv_homemaintab_edit).setVisibility(View.INVISIBLE);
                }
            }
        };

        adapter_select.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes homeMainSelectedList directly, so that list must stay in
                // the same order as the adapter's data; every move therefore notifies the adapters
                // straight away.
                HomeMainConentTabBean homeMainConentTabBean = homeMainSelectedList.get(position);
                // A tile moves back only if it is movable and flagged, and flags are set only by
                // 编辑. The bean gets selecttype 1 and is appended to the pool named by its type,
                // with selseced set again so it shows the add badge there while editing continues.
                // A bean of any other type is only removed.
                if (!homeMainConentTabBean.getType().equals("HomeMainNotDelete") && homeMainConentTabBean.isSelseced()) {
                    homeMainConentTabBean.setSelseced(false);
                    homeMainConentTabBean.setSelecttype(1);
                    if (homeMainConentTabBean.getType().equals("HomeMainCKfw")) {
                        homeMainConentTabBean.setSelseced(true);
                        homeMainCkfwList.add(homeMainConentTabBean);
                    } else if (homeMainConentTabBean.getType().equals("HomeMainCCfw")) {
                        homeMainConentTabBean.setSelseced(true);
                        homeMainCcfwList.add(homeMainConentTabBean);
                    }
                    // Removal is by position and happens after the bean has been added to its
                    // pool, so the bean variable still points to the moved object for the code
                    // below.
                    homeMainSelectedList.remove(position);
                    adapter_select.notifyDataSetChanged();
                    adapter_ckfw.notifyDataSetChanged();
                    adapter_ccfw.notifyDataSetChanged();
                }
                // In edit mode every bean is flagged, so a tap performs only the move above and
                // this block is skipped; outside edit mode no bean is flagged, so a tap only
                // navigates.
                if (!isEdit) {
                    Intent intent = new Intent();
                    // A bean without an intent name launches nothing. Because the home grid can
                    // hold tiles from both pools, this switch handles the pool keys as well as the
                    // four fixed ones; names it does not list do nothing.
                    if (homeMainConentTabBean.getIntentnName() == null) {
                        return;
                    }
                    switch (homeMainConentTabBean.getIntentnName()) {
                        case "openFeedbackActivity":
                            // Opens the feedback screen after the 500 ms delay in openOrGet,
                            // without the permission check in checkForOpenOrGet.
                            openOrGet(true);

                            break;
                        case "支付优惠":
                            // HomeNoticeActivity is told which list to show through operateType:
                            // "2" here, and "1" for the 地铁要闻 tile.
                            intent.setClass(mContext, HomeNoticeActivity.class);
                            intent.putExtra("operateType", "2");
                            intent.putExtra("title", "支付优惠");
                            startActivity(intent);
                            break;
                        case "支付方式":
                            // IS_IDENTIFIED decides the path: "" and "0" both show the
                            // identity-verification prompt, whose positive button opens
                            // HomeActivePersonOneActivity with the ACCOUNT target; any other value
                            // goes on to the city-specific payment flow.
                            if (UserUtils.getUser("IS_IDENTIFIED").equals("")) {
                                materialDialogSm = new MyDialog(mContext).setMessage("只有实名认证后才可以使用服务哦")
                                        .setCanceledOnTouchOutside(true)
                                        .setPositiveButton("去实名", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                materialDialogSm.dismiss();
                                                Intent personIntent = new Intent();
                                                personIntent.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                                                personIntent.setClass(mContext, HomeActivePersonOneActivity.class);
                                                startActivity(personIntent);
                                            }
                                        }).setNegativeButton("先不了", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                materialDialogSm.dismiss();
                                            }
                                        });
                                if (materialDialogSm != null) {
                                    materialDialogSm.show();
                                }
                            } else {
                                if(UserUtils.getUser("IS_IDENTIFIED").equals("0")){
                                    if (materialDialogSm == null) {
                                        materialDialogSm = new MyDialog(mContext).setMessage("只有实名认证后才可以使用服务哦")
                                                .setCanceledOnTouchOutside(true)
                                                .setPositiveButton("去实名", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        materialDialogSm.dismiss();
                                                        Intent personIntent = new Intent();
                                                        personIntent.setClass(mContext, HomeActivePersonOneActivity.class);
                                                        personIntent.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                                                        startActivity(personIntent);
                                                    }
                                                }).setNegativeButton("先不了", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        materialDialogSm.dismiss();
                                                    }
                                                });
                                    }
                                    if (materialDialogSm != null) {
                                        materialDialogSm.show();
                                    }
                                }else{
                                    // City routing for payment: 呼和浩特市 opens the card screen, 北京市
                                    // runs toGoBj, 上海市 and 天津市 post a string event and close this
                                    // screen, and 石家庄市 hands over to SJZUtils. Any other city
                                    // value does nothing.
                                    cityname = sharedPreferencesCity.getString("city", "呼和浩特市");
                                    if (cityname.equals("呼和浩特市")) {
                                        startActivity(new Intent(mContext, HomeMyCardActivity.class));
                                    } else if (cityname.equals("北京市")) {
                                        toGoBj();
                                    }else if(cityname.equals("上海市")){
                                        // The event is handled by whichever subscriber listens for
                                        // this string; this screen finishes right away so that the
                                        // receiver's screen is shown.
                                        EventBus.getDefault().post("TO_SHANGHAI");
                                        finish();
                                    }else if(cityname.equals("天津市")){
                                        EventBus.getDefault().post("TO_TIAINJIN");
                                        finish();
                                    }else if(cityname.equals("石家庄市")){
                                        // The cast needs the runtime presenter to be a
                                        // MyPresenter; with any other presenter type it throws
                                        // ClassCastException.
                                        SJZUtils.getInstance().go(HomeMainConentTabActivity.this, (MyPresenter) mPresenter);
                                    }
                                }
                            }
                            break;
                        case "开具发票":
                            startActivity(new Intent(mContext, KaiPiaoActivity.class));
                            break;
                        case "我的卡券":
                            intent = new Intent(mContext, OpenWebActivity.class);
                            // The coupon page address carries the current user's id as the user_id
                            // query value. The extras turn off the web screen's title bar, its
                            // verification handling and its agreement handling.
                            intent.putExtra("url", "http://coupons.metro-service.example:9006/?user_id=" + UserUtils.getUserId());
                            intent.putExtra("TITLE_SHOW", false);
                            intent.putExtra("IsShiming", false);
                            intent.putExtra("IsXieYi", false);
                            intent.putExtra("TITLE_Value", "我的卡券");
                            startActivity(intent);
                            break;
                        // "更多" starts a new instance of this same activity on top of the current
                        // one.
                        case "更多":
                            intent = new Intent();
                            intent.setClass(mContext, HomeMainConentTabActivity.class);
                            startActivity(intent);
                            break;
                        case "公交换乘":
                            // On Android M and above network availability is checked with
                            // isNetSystemUsable, and below it with isNetworkAvailable. Both
                            // branches launch the same web page, or show the same network-failure
                            // toast.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (UtilsComm.isNetSystemUsable(mContext)) {
                                    intent = new Intent(mContext, OpenWebActivity.class);
                                    intent.putExtra("url", "https://www.metro-service.example/hsdtwap/bmfw_gjhc");
                                    intent.putExtra("TITLE_SHOW", true);
                                    intent.putExtra("IsShiming", true);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show("网络连接失败，请检查网络");
                                }
                            } else {
                                if (UtilsComm.isNetworkAvailable(mContext)) {
                                    intent = new Intent(mContext, OpenWebActivity.class);
                                    intent.putExtra("url", "https://www.metro-service.example/hsdtwap/bmfw_gjhc");
                                    intent.putExtra("TITLE_SHOW", true);
                                    intent.putExtra("IsShiming", true);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show("网络连接失败，请检查网络");
                                }
                            }
                            break;
                        case "地铁要闻":
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (UtilsComm.isNetSystemUsable(mContext)) {
                                    intent = new Intent();
                                    intent.setClass(mContext, HomeNoticeActivity.class);
                                    intent.putExtra("operateType", "1");
                                    intent.putExtra("title", "地铁要闻");
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show("网络连接失败，请检查网络");
                                }
                            } else {
                                if (UtilsComm.isNetworkAvailable(mContext)) {
                                    intent = new Intent();
                                    intent.setClass(mContext, HomeNoticeActivity.class);
                                    intent.putExtra("operateType", "1");
                                    intent.putExtra("title", "地铁要闻");
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show("网络连接失败，请检查网络");
                                }
                            }
                            break;
                        case "常见问题":
                            openOrGet(true);
                            break;
                        case "未完成订单":
                            intent = new Intent();
                            intent.setClass(mContext, MyTrainInOutActivity.class);
                            startActivity(intent);
                            break;
                        case "购票订单":
                            intent = new Intent();
                            intent.setClass(mContext, MyOrderTrainActivity.class);
                            intent.putExtra("ordertype", "1");
                            startActivity(intent);
                            break;
                        case "公告":
                            intent = new Intent();
                            intent.setClass(mContext, GongGaoActivity.class);
                            startActivity(intent);
                            break;
                        case "失物招领":
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (UtilsComm.isNetSystemUsable(mContext)) {
                                    intent = new Intent(mContext, OpenWebActivity.class);
                                    intent.putExtra("url", "https://www.metro-service.example/hsdtwap/bmfw_swzl");
                                    intent.putExtra("TITLE_SHOW", true);
                                    intent.putExtra("IsShiming", true);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show("网络连接失败，请检查网络");
                                }
                            } else {
                                if (UtilsComm.isNetworkAvailable(mContext)) {
                                    intent = new Intent(mContext, OpenWebActivity.class);
                                    intent.putExtra("url", "https://www.metro-service.example/hsdtwap/bmfw_swzl");
                                    intent.putExtra("TITLE_SHOW", true);
                                    intent.putExtra("IsShiming", true);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show("网络连接失败，请检查网络");
                                }
                            }
                            break;
                        case "客服热线":

                            // The contact entry opens AboutActivity rather than OpenWebActivity,
                            // passing the page address and the same title and verification flags
                            // that the web tiles use.
                            intent = new Intent(mActivity, AboutActivity.class);
                            intent.putExtra("url", "http://www.metro-service.example/hsdtwap/qywh_list?menuid=1490613");
                            intent.putExtra("TITLE_SHOW", true);
                            intent.putExtra("IsShiming", true);
                            startActivity(intent);
                            break;
                        case "乘客须知":
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (UtilsComm.isNetSystemUsable(mContext)) {
                                    intent = new Intent(mContext, OpenWebActivity.class);
                                    intent.putExtra("url", "https://www.metro-service.example/hsdtwap/bmfw_pwxx?menuid=%27149065%27");
                                    intent.putExtra("TITLE_SHOW", true);
                                    intent.putExtra("IsShiming", true);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show("网络连接失败，请检查网络");
                                }
                            } else {
                                if (UtilsComm.isNetworkAvailable(mContext)) {
                                    intent = new Intent(mContext, OpenWebActivity.class);
                                    intent.putExtra("url", "https://www.metro-service.example/hsdtwap/bmfw_pwxx?menuid=%27149065%27");
                                    intent.putExtra("TITLE_SHOW", true);
                                    intent.putExtra("IsShiming", true);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show("网络连接失败，请检查网络");
                                }
                            }

                            break;
                        // Order routing by city: 呼和浩特市 opens MyOrderTrainActivityBjNew without
                        // isBJ, 天津市 opens the Tianjin order screen, 石家庄市 goes through SJZUtils,
                        // and every other value, including 北京市 and 上海市, opens
                        // MyOrderTrainActivityBjNew with isBJ true. All non-Shijiazhuang cases
                        // that use the BjNew screen pass ordertype "2".
                        case "乘车订单":
                            cityname = sharedPreferencesCity.getString("city", "呼和浩特市");
                            if (cityname.equals("呼和浩特市")) {
                                // Reuses the empty Intent created before the switch; the other
                                // branches build a fresh one.
                                intent.setClass(mContext, MyOrderTrainActivityBjNew.class);
                                intent.putExtra("ordertype", "2");
                                startActivity(intent);
                            }else if(cityname.equals("天津市")){
                                intent = new Intent();
                                intent.setClass(mContext,
                                        MyOrderTrainActivityTIANJIN.class);
                                startActivity(intent);
                            }else if(cityname.equals("石家庄市")){
                                SJZUtils.getInstance().go(HomeMainConentTabActivity.this, (MyPresenter) mPresenter);
                            } else {
                                intent = new Intent();
                                intent.setClass(mContext,
                                        MyOrderTrainActivityBjNew.class);
                                intent.putExtra("isBJ", true);
                                intent.putExtra("ordertype", "2");
                                startActivity(intent);
                            }
                            break;
                    }
                }


            }
        });

        rv_content_select.setAdapter(adapter_select);


        // Passenger-pool adapter: same icon and label binding as the home grid, but every tile
        // gets the add badge, because any pool tile can be moved to the home screen.
        adapter_ckfw = new BaseQuickAdapter<HomeMainConentTabBean, BaseViewHolder>(R.layout.item_homemaintab, null) {
            @Override
            protected void convert(BaseViewHolder helper, HomeMainConentTabBean bean) {
                if (bean.getTitle() != null) {
                    helper.setText(R.id.iv_homemaintab_title, bean.getTitle());
                    if (bean.getTitle().equals("客服热线")) {
                        helper.setText(R.id.iv_homemaintab_title, "联系我们");
                    }
                }
                int imgresID = getResources().getIdentifier(bean.getResIDName() + "", "mipmap", getPackageName());
                if (imgresID != 0) {
                    helper.getView(R.id.iv_homemaintab_img).setBackgroundResource(imgresID);
                }
                helper.getView(R.id.iv_homemaintab_edit).setBackgroundResource(R.mipmap.icon_main_tab_add);

                // The badge shows only while edit mode has flagged the bean, so outside editing
                // the pool looks like plain shortcuts.
                if (bean.isSelseced()) {
                    helper.getView(R.id.iv_homemaintab_edit).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_homemaintab_edit).setVisibility(View.INVISIBLE);
                }
            }
        };

        adapter_ckfw.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moving in this direction sets selecttype 0 and appends the bean to the end of
                // the home list. The bean keeps selseced true, so it shows the delete badge
                // straight away. remove(bean) drops the first element equal to the bean rather
                // than using the position.
                HomeMainConentTabBean bean = homeMainCkfwList.get(position);
                if (bean.isSelseced()) {
                    bean.setSelseced(true);
                    bean.setSelecttype(0);
                    homeMainSelectedList.add(bean);
                    homeMainCkfwList.remove(bean);
                    adapter_select.notifyDataSetChanged();
                    adapter_ckfw.notifyDataSetChanged();
                    adapter_ccfw.notifyDataSetChanged();
                }
                // This pool's navigation handles only its four keys; each one behaves the same as
                // the matching case in the home grid's switch.
                if (!isEdit) {
                    Intent intent = new Intent();
                    if (bean.getIntentnName() == null) {
                        return;
                    }
                    switch (bean.getIntentnName()) {
                        case "乘客须知":
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (UtilsComm.isNetSystemUsable(mContext)) {
                                    intent = new Intent(mContext, OpenWebActivity.class);
                                    intent.putExtra("url", "https://www.metro-service.example/hsdtwap/bmfw_pwxx?menuid=%27149065%27");
                                    intent.putExtra("TITLE_SHOW", true);
                                    intent.putExtra("IsShiming", true);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show("网络连接失败，请检查网络");
                                }
                            } else {
                                if (UtilsComm.isNetworkAvailable(mContext)) {
                                    intent = new Intent(mContext, OpenWebActivity.class);
                                    intent.putExtra("url", "https://www.metro-service.example/hsdtwap/bmfw_pwxx?menuid=%27149065%27");
                                    intent.putExtra("TITLE_SHOW", true);
                                    intent.putExtra("IsShiming", true);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show("网络连接失败，请检查网络");
                                }
                            }
                            break;
                        case "失物招领":
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (UtilsComm.isNetSystemUsable(mContext)) {
                                    intent = new Intent(mContext, OpenWebActivity.class);
                                    intent.putExtra("url", "https://www.metro-service.example/hsdtwap/bmfw_swzl");
                                    intent.putExtra("TITLE_SHOW", true);
                                    intent.putExtra("IsShiming", true);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show("网络连接失败，请检查网络");
                                }
                            } else {
                                if (UtilsComm.isNetworkAvailable(mContext)) {
                                    intent = new Intent(mContext, OpenWebActivity.class);
                                    intent.putExtra("url", "https://www.metro-service.example/hsdtwap/bmfw_swzl");
                                    intent.putExtra("TITLE_SHOW", true);
                                    intent.putExtra("IsShiming", true);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show("网络连接失败，请检查网络");
                                }
                            }
                            break;
                        case "客服热线":
                            intent = new Intent(mActivity, AboutActivity.class);
                            intent.putExtra("url", "http://www.metro-service.example/hsdtwap/qywh_list?menuid=1490613");
                            intent.putExtra("TITLE_SHOW", true);
                            intent.putExtra("IsShiming", true);
                            startActivity(intent);
                            break;
                        case "地铁要闻":
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (UtilsComm.isNetSystemUsable(mContext)) {
                                    intent = new Intent();
                                    intent.setClass(mContext, HomeNoticeActivity.class);
                                    intent.putExtra("operateType", "1");
                                    intent.putExtra("title", "地铁要闻");
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show("网络连接失败，请检查网络");
                                }
                            } else {
                                if (UtilsComm.isNetworkAvailable(mContext)) {
                                    intent = new Intent();
                                    intent.setClass(mContext, HomeNoticeActivity.class);
                                    intent.putExtra("operateType", "1");
                                    intent.putExtra("title", "地铁要闻");
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show("网络连接失败，请检查网络");
                                }
                            }
                            break;
                    }
                }
            }
        });

        rv_content_ckfw.setAdapter(adapter_ckfw);


        // Riding-pool adapter. Unlike the other two, it does not relabel "客服热线", since none of
        // this pool's defaults carry that title.
        adapter_ccfw = new BaseQuickAdapter<HomeMainConentTabBean, BaseViewHolder>(R.layout.item_homemaintab, null) {
            @Override
            protected void convert(BaseViewHolder helper, HomeMainConentTabBean bean) {
                if (bean.getTitle() != null) {
                    helper.setText(R.id.iv_homemaintab_title, bean.getTitle());
                }
                int imgresID = getResources().getIdentifier(bean.getResIDName() + "", "mipmap", getPackageName());
                if (imgresID != 0) {
                    helper.getView(R.id.iv_homemaintab_img).setBackgroundResource(imgresID);
                }
                helper.getView(R.id.iv_homemaintab_edit).setBackgroundResource(R.mipmap.icon_main_tab_add);
                if (bean.isSelseced()) {
                    helper.getView(R.id.iv_homemaintab_edit).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_homemaintab_edit).setVisibility(View.INVISIBLE);
                }
            }
        };

        adapter_ccfw.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same move rule as the passenger pool: in edit mode a flagged tile joins the end
                // of the home list with selecttype 0 and leaves this pool.
                HomeMainConentTabBean bean = homeMainCcfwList.get(position);
                if (bean.isSelseced()) {
                    bean.setSelseced(true);
                    bean.setSelecttype(0);
                    homeMainSelectedList.add(bean);
                    homeMainCcfwList.remove(bean);
                    adapter_select.notifyDataSetChanged();
                    adapter_ckfw.notifyDataSetChanged();
                    adapter_ccfw.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent();
                    String intentName = bean.getIntentnName();
                }



                if (!isEdit) {
                    Intent intent = new Intent();
                    if (bean.getIntentnName() == null) {
                        return;
                    }
                    // The keys match the riding-pool defaults. Here 公告 passes operateType "5" and
                    // a title to GongGaoActivity, while the same tile in the home grid opens it
                    // with no extras.
                    switch (bean.getIntentnName()) {
                        case "开具发票":
                            startActivity(new Intent(mContext, KaiPiaoActivity.class));
                            break;
                        case "我的卡券":
                            intent = new Intent(mContext, OpenWebActivity.class);
                            intent.putExtra("url", "http://coupons.metro-service.example:9006/?user_id=" + UserUtils.getUserId());
                            intent.putExtra("TITLE_SHOW", false);
                            intent.putExtra("IsShiming", false);
                            intent.putExtra("IsXieYi", false);
                            intent.putExtra("TITLE_Value", "我的卡券");
                            startActivity(intent);
                            break;
                        case "常见问题":
                            openOrGet(true);
                            break;
                        case "未完成订单":
                            intent = new Intent();
                            intent.setClass(mContext, MyTrainInOutActivity.class);
                            startActivity(intent);
                            break;
                        case "购票订单":
                            intent = new Intent();
                            intent.setClass(mContext, MyOrderTrainActivity.class);
                            intent.putExtra("ordertype", "1");
                            startActivity(intent);
                            break;
                        case "乘车订单":
                            // Same city-based order routing as the home grid's 乘车订单 case, so a
                            // change to one should be mirrored in the other.
                            cityname = sharedPreferencesCity.getString("city", "呼和浩特市");
                            if (cityname.equals("呼和浩特市")) {
                                intent.setClass(mContext, MyOrderTrainActivityBjNew.class);
                                intent.putExtra("ordertype", "2");
                                startActivity(intent);
                            } else if(cityname.equals("天津市")){
                                intent = new Intent();
                                intent.setClass(mContext,
                                        MyOrderTrainActivityTIANJIN.class);
                                startActivity(intent);
                            }else if(cityname.equals("石家庄市")){
                                SJZUtils.getInstance().go(HomeMainConentTabActivity.this, (MyPresenter) mPresenter);
                            } else {
                                intent = new Intent();
                                intent.setClass(mContext,
                                        MyOrderTrainActivityBjNew.class);
                                intent.putExtra("isBJ", true);
                                intent.putExtra("ordertype", "2");
                                startActivity(intent);
                            }
                            break;
                        case "公告":
                            intent = new Intent();
                            intent.setClass(mContext, GongGaoActivity.class);
                            intent.putExtra("operateType", "5");
                            intent.putExtra("title", "公告");
                            startActivity(intent);
                            break;
                    }
                }
            }
        });

        rv_content_ccfw.setAdapter(adapter_ccfw);

        // Data is supplied only after all three adapters exist, because the click handlers of each
        // adapter notify the other two.
        adapter_select.setNewData(homeMainSelectedList);
        adapter_ckfw.setNewData(homeMainCkfwList);
        adapter_ccfw.setNewData(homeMainCcfwList);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.liner_back:
                // Back is refused while editing, so unsaved moves can't be left behind without 完成
                // being pressed.
                if (isEdit) {
                    ToastUtil.show("编辑中，请确认后返回");
                    return;
                }
                finish();
                break;
            case R.id.tv_common_down:
                // The mode is taken from the button's current label, not from isEdit: "编辑" enters
                // edit mode and any other label leaves it. Every change to the label must
                // therefore update isEdit with it.
                if (((Button) get(R.id.tv_common_down)).getText().toString().equals("编辑")) {
                    // Flagging every bean in all three lists turns on the badges and makes every
                    // tap a move instead of a launch.
                    for (HomeMainConentTabBean bean : homeMainSelectedList) {
                        bean.setSelseced(true);
                    }
                    for (HomeMainConentTabBean bean : homeMainCkfwList) {
                        bean.setSelseced(true);
                    }
                    for (HomeMainConentTabBean bean : homeMainCcfwList) {
                        bean.setSelseced(true);
                    }
                    adapter_select.notifyDataSetChanged();
                    adapter_ccfw.notifyDataSetChanged();
                    adapter_ckfw.notifyDataSetChanged();
                    setText(R.id.tv_common_down, "完成");
                    isEdit = true;
                } else {

                    // Flags are cleared before saving, so the stored beans all have selseced
                    // false; otherwise the next launch would treat every tap as a move.
                    for (HomeMainConentTabBean bean : homeMainSelectedList) {
                        bean.setSelseced(false);
                    }
                    for (HomeMainConentTabBean bean : homeMainCkfwList) {
                        bean.setSelseced(false);
                    }
                    for (HomeMainConentTabBean bean : homeMainCcfwList) {
                        bean.setSelseced(false);
                    }
                    adapter_select.notifyDataSetChanged();
                    adapter_ccfw.notifyDataSetChanged();
                    adapter_ckfw.notifyDataSetChanged();
                    setText(R.id.tv_common_down, "编辑");
                    isEdit = false;
                    // All three lists are written on each 完成, even if nothing moved, and
                    // saveSelected also tells the home screen to refresh its tiles.
                    saveSelected();
                    saveCcfw();
                    saveCkfw();
                }


                break;
        }
    }




    /**
     * Serialises the whole selected list and writes it synchronously with commit, so the stored
     * value is up to date before "UpdateMainTab" is posted and any receiver reads it.
     */
    public void saveSelected() {
        SharedPreferences sharedPreferences = getSharedPreferences("homeMain", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Gson gson = new Gson();
        String sel = gson.toJson(homeMainSelectedList);
        editor.putString("homeMainSelected", sel);
        editor.commit();
        LoggerUtils.d("保存 选择");
        LoggerUtils.d("sel:"+sel);
        EventBus.getDefault().post("UpdateMainTab");
    }

    /**
     * An empty pool is written as "[]", which initView later keeps as empty instead of reseeding
     * the defaults.
     */
    public void saveCkfw() {
        SharedPreferences sharedPreferences = getSharedPreferences("homeMain", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String ckfw = gson.toJson(homeMainCkfwList);
        editor.putString("homeMainCkfw", ckfw);
        editor.commit();
        LoggerUtils.d("保存 ckfw");
        LoggerUtils.d(" ckfw:"+ckfw);
    }

    /**
     * Same as saveCkfw for the riding pool: the whole list is rewritten synchronously, and an
     * empty pool is stored as "[]".
     */
    public void saveCcfw() {
        SharedPreferences sharedPreferences = getSharedPreferences("homeMain", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String ccfw = gson.toJson(homeMainCcfwList);
        editor.putString("homeMainCcfw", ccfw);
        editor.commit();
        LoggerUtils.d("保存 ccfw");
        LoggerUtils.d(" ccfw:"+ccfw);
    }

    /**
     * While editing, the back key returns false without calling super, so the screen stays open
     * and the toast asks the user to confirm first. Otherwise the screen finishes and the event
     * still goes on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEdit) {
                ToastUtil.show("编辑中，请确认后返回");
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens feedback at once only if camera, both storage permissions and audio recording are all
     * granted. Otherwise it requests all four with STORAGE_AND_CAMERA_PERMISSIONS, and
     * onRequestPermissionsResult finishes the flow.
     */
    private void checkForOpenOrGet(boolean isOpenFeedback) {

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

            openOrGet(isOpenFeedback);

        } else {

            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO}, STORAGE_AND_CAMERA_PERMISSIONS);
        }

    }

    /**
     * Posts the launch 500 ms later on the main-looper handler. With false nothing opens; the flag
     * is read inside the Runnable, so it must stay effectively final.
     */
    private void openOrGet(boolean isOpenFeedback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOpenFeedback) {
                    FeedbackAPI.openFeedbackActivity();
                }
            }
        }, 500);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A camera-only result shows the toast when it was denied or when the result array is
        // empty.
        if (requestCode == CAMERA_PERMISSIONS) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("相机权限未打开");

            }
        } else if (requestCode == STORAGE_AND_CAMERA_PERMISSIONS) {
            // Only the first result is checked, and it belongs to CAMERA, the first entry in the
            // array checkForOpenOrGet requests. The storage and audio results do not affect
            // whether feedback opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        FeedbackAPI.openFeedbackActivity();

                    }
                }, 500);

            } else {
                ToastUtils.show("相机权限未打开");
            }
        }

        // super is called after the local handling so BaseActivity still sees every permission
        // result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Held in a field so the delayed Runnable in toGoBj can show the dialog that was built before
     * it.
     */
    UserXyDialog XydialogBj;
    /**
     * Beijing entry flow: a logged-out user goes to login; IS_IDENTIFIED of "" or "0" goes to
     * identity verification; a non-empty USE_BJ_CHANNEL_ID or BJ_OPENID opens the card screen with
     * isBJ. Only when neither value is set is the agreement dialog shown.
     */
    void toGoBj(){
        if (UserUtils.isLogin()) {
            if (UserUtils.getUser("IS_IDENTIFIED").equals("")) {
                Intent  intent = new Intent();
                intent.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                intent.setClass(mContext, HomeActivePersonOneActivity.class);
                startActivity(intent);
                return;
            } else {
                if (UserUtils.getUser("IS_IDENTIFIED").equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                    intent.setClass(mContext, HomeActivePersonOneActivity.class);
                    startActivity(intent);
                }else if(!UserUtils.getUser("USE_BJ_CHANNEL_ID").equals("")){
                    Intent intent = new Intent(mContext, HomeMyCardActivity.class);
                    intent.putExtra("isBJ", true);
                    startActivity(intent);

                }else if(!UserUtils.getUser("BJ_OPENID").equals("")){
                    Intent intent = new Intent(mContext, HomeMyCardActivity.class);
                    intent.putExtra("isBJ", true);
                    startActivity(intent);
                }else{
                    // Accepting the dialog yields the string "true". That starts a progress dialog
                    // and calls the presenter's queryQrChannel, which ends in
                    // queryQrChannelSuccess or queryQrChannelFailed, both of which dismiss the
                    // progress dialog.
                    XydialogBj = new UserXyDialog(mContext, 2, null, new UserXyDialog.OnCodeCallback() {
                        @Override
                        public void onSuccess(String string) {
                            if (string.equals("true")) {
                                UtilsComm.showProgressDialog("加载中...",mContext);
                                mPresenter.queryQrChannel();
                            }
                        }
                    });
                    // Outside touches don't close it, and the key listener returns true for every
                    // key, so back cannot dismiss it either.
                    XydialogBj.setCanceledOnTouchOutside(false);
                    XydialogBj.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return true;
                        }
                    });
                    // The show is delayed 200 ms on a Handler bound to the calling thread's
                    // looper. toGoBj is reached from a click, so that is the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (XydialogBj != null) {
                                XydialogBj.show();
                            }
                        }
                    }, 200);

                }
            }

        } else {
            startActivity(new Intent(mContext, LoginActivityNew.class));
        }
    }

    @Override
    public void queryQrChannelFailed(String message) {
        // Shows the presenter's message; the empty-string prefix turns a null message into the
        // text "null" instead of passing null to the toast.
        ToastUtil.show(""+message);
        UtilsComm.dismissProgressDialog();
    }

    @Override
    public void queryQrChannelSuccess(String openid, String token) {
        // Order matters here: the stored BJ authorization and the RPSDK service both receive the
        // openid and token before the card screen opens with isBJ, so that screen starts with the
        // channel already set up.
        UtilsComm.dismissProgressDialog();
        LoginUtils.saveBJUserAuthorization(openid,token);
        RPSDK.getInstance().getService().setUserOpenId(openid,token);
        LoggerUtils.d("bj设置用户信息");
        LoggerUtils.d("openid:"+openid);

        ToastUtil.show("开通成功");
        Intent intent = new Intent();
        intent.setClass(mContext, HomeMyCardActivity.class);
        intent.putExtra("isBJ", true);
        startActivity(intent);


    }


    /**
     * This activity only posts events ("UpdateMainTab", "TO_SHANGHAI", "TO_TIAINJIN") and declares
     * no subscriber methods, so it tells BaseActivity it does not use EventBus.
     */
    @Override
    protected boolean useEventBus() {
        return false;
    }

}
