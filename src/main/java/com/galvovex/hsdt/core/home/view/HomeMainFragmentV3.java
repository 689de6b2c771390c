/*
 * Runs the home tab: initView reads the saved city, builds the banner, a four-column shortcut grid
 * and the news list, then asks HomeMainPresenter for banner, notice and news data, for messages
 * and the key check when logged in, and for a version check. Replies arrive through the
 * HomeMainContract.View callbacks, which fill the adapters, toggle the message dot or show the
 * update dialog. EventBus strings reload data or tabs and start city flows. The 支付方式 shortcut
 * checks login and real-name status, then branches by stored city, and three city branches show an
 * agreement dialog before opening a ride-code channel.
 */
package com.galvovex.hsdt.core.home.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bumptech.glide.Glide;
import com.bwton.draneria.TJMetroSdk;
import com.bwton.draneria.bwtinterface.OnApplyUserInfoCallBack;
import com.bwton.draneria.bwtinterface.OnOpenQrCodeBusinessCallBack;
import com.bwton.draneria.bwtinterface.OnQrCodeStatusCallBack;
import com.bwton.draneria.bwtinterface.OnUpdateUserInfoCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.ui.BaseFragment;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.HomeBean;
import com.galvovex.hsdt.core.home.bean.HomeMainConentTabBean;
import com.galvovex.hsdt.core.home.bean.QuaryPayChannelBean;
import com.galvovex.hsdt.core.home.bean.QueryLastInOutTradeBean;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.home.contract.HomeMainContract;
import com.galvovex.hsdt.core.home.presenter.HomeMainPresenter;
import com.galvovex.hsdt.core.me.bean.MeMessageListBean;
import com.galvovex.hsdt.core.me.bean.QueryVersionBean;
import com.galvovex.hsdt.core.me.view.AboutActivity;
import com.galvovex.hsdt.core.me.view.GongGaoActivity;
import com.galvovex.hsdt.core.me.view.KaiPiaoActivity;
import com.galvovex.hsdt.core.me.view.LoginActivityNew;
import com.galvovex.hsdt.core.me.view.MyMsgActivity;
import com.galvovex.hsdt.core.me.view.MyOrderTrainActivity;
import com.galvovex.hsdt.core.me.view.MyOrderTrainActivityBjNew;
import com.galvovex.hsdt.core.me.view.MyOrderTrainActivityTIANJIN;
import com.galvovex.hsdt.core.me.view.MyTrainInOutActivity;
import com.galvovex.hsdt.core.me.view.UserXyDialog;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.LoginUtils;
import com.galvovex.hsdt.uitl.MyDialog;
import com.galvovex.hsdt.uitl.SJZUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.uitl.dw.Effectstype;
import com.galvovex.hsdt.uitl.dw.dialog.NiftyDialogBuilder;
import com.galvovex.hsdt.zxing.TestDemo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.lanmevik.media.PandaMediaManager;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zenvono.library.ZenvoNoSDK;
import com.zenvono.library.http.callback.OnGetMetroRegisterInfoCallBack;
import com.zenvono.library.http.callback.OnGetMetroUidCallBack;
import com.zenvono.library.http.response.ZenvoNoRegisterInfoResponse;
import com.zenvono.library.http.response.ZenvoNoUidResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sun.misc.BASE64Decoder;

/**
 * 首页（底部第 0 个标签）：城市选择、消息红点、轮播图、公告、首页应用格子（与 HomeMainConentTabActivity
 * 保存在 "homeMain" 里的“我的应用”一致，最后是“更多”）、运营动态，启动时检查版本；
 * 北京/天津/上海的乘车码渠道开通也从这里走（MeMainFragment 通过 queryQrChannelMethod 调北京的）。
 */
@ContentView(R.layout.fragment_home_main_v3)
public class HomeMainFragmentV3 extends BaseFragment<HomeMainPresenter> implements HomeMainContract.View {

    /** 可选城市，与 data_city 里 "city" 的取值一致 */
    private static final String[] CITYS = {"呼和浩特市", "北京市", "上海市", "天津市", "石家庄市"};
    /** 轮播图里信息流广告的广告位 */
    private static final String BANNER_AD_KEY = "YOUR_BANNER_FLOW_AD_ID";
    /** 广告聚合 SDK 的应用 id */
    private static final String PANDA_APP_ID = "YOUR_PANDA_APP_ID";

    /**
     * Opened once in initView and read again before every city branch; it stays null until
     * initView runs, so nothing may use it earlier.
     */
    SharedPreferences sharedPreferencesCity;
    /**
     * Cached city name; the branch points re-read "city" from preferences first, so decisions
     * follow the stored value, and the city picker writes both this field and the preference.
     */
    String cityname;
    Banner banner;
    /**
     * Replaced, never edited in place, by setBanner; showBanner reads it whenever the banner
     * adapter is rebuilt, including from iniPanda once ads start.
     */
    List<HomeBean> bannerList = new ArrayList<>();
    /**
     * Must be the same list object the grid adapter holds, because the grid click handler reads
     * tabList at the clicked position; loadTabs keeps that true by passing tabList itself to
     * setNewData.
     */
    List<HomeMainConentTabBean> tabList = new ArrayList<>();
    private BaseQuickAdapter<HomeMainConentTabBean, BaseViewHolder> tabAdapter;
    private BaseQuickAdapter<QueryOperatOrPartDynamicListBean, BaseViewHolder> yunyingAdapter;
    /** 广告 SDK 是否已初始化（同意隐私协议之后才初始化） */
    boolean isPandaInit = false;
    /**
     * Held in a field because its own button listeners call dismiss on it; each 支付方式 tap without
     * real-name status replaces it with a new dialog.
     */
    private MyDialog materialDialogSm;
    /**
     * Kept in a field so the update dialog's button listeners can reach the builder they were
     * attached to.
     */
    private NiftyDialogBuilder dialogBuilder;
    /**
     * Agreement dialogs for the Beijing, Shanghai and Tianjin flows; each is rebuilt every time
     * its flow reaches the agreement step.
     */
    UserXyDialog XydialogBj;
    UserXyDialog XydialogShangHai;
    UserXyDialog XydialogTianjin;

    /**
     * Order matters here: tabAdapter exists before loadTabs calls setNewData on it, both adapters
     * exist before loadData so presenter replies can fill them, and banner is set before iniPanda
     * because showBanner does nothing while banner is null.
     */
    @Override
    public void initView() {
        sharedPreferencesCity = mContext.getSharedPreferences("data_city", Context.MODE_PRIVATE);
        // Falls back to 呼和浩特市 when no city was saved; every other read of "city" in this class
        // uses the same default.
        cityname = sharedPreferencesCity.getString("city", "呼和浩特市");
        setText(R.id.tv_home_city, cityname);

        banner = get(R.id.banner_home);
        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(new CircleIndicator(mContext));

        // 首页应用格子
        RecyclerView rvTab = get(R.id.rv_home_tab);
        // Four columns: the four default shortcuts fill the first row and the appended 更多 wraps
        // alone onto a second one (4 + 1 = 5 items).
        rvTab.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvTab.setNestedScrollingEnabled(false);
        // Starts with no data; loadTabs supplies the list.
        tabAdapter = new BaseQuickAdapter<HomeMainConentTabBean, BaseViewHolder>(R.layout.item_homemaintab, null) {
            @Override
            protected void convert(BaseViewHolder helper, HomeMainConentTabBean bean) {
                if (bean.getTitle() != null) {
                    // Titles are shown as stored except 客服热线, which is displayed as 联系我们; its
                    // intent name is untouched, so onTabClick still opens AboutActivity for it.
                    helper.setText(R.id.iv_homemaintab_title, bean.getTitle().equals("客服热线") ? "联系我们" : bean.getTitle());
                }
                // The icon is looked up by name among mipmaps; the + "" turns a null name into the
                // text "null" instead of throwing, and when no mipmap has the name getIdentifier
                // returns 0 and the background is left unchanged.
                int imgresID = getResources().getIdentifier(bean.getResIDName() + "", "mipmap", mContext.getPackageName());
                if (imgresID != 0) {
                    helper.getView(R.id.iv_homemaintab_img).setBackgroundResource(imgresID);
                }
                // The edit marker of this item layout is hidden for every tab on the home grid.
                helper.getView(R.id.iv_homemaintab_edit).setVisibility(View.INVISIBLE);
            }
        };
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes tabList directly, which is only correct while tabList is the
                // adapter's own data list.
                onTabClick(tabList.get(position));
            }
        });
        rvTab.setAdapter(tabAdapter);
        loadTabs();

        // 运营动态
        RecyclerView rvYunying = get(R.id.rv_home_yunying);
        rvYunying.setLayoutManager(new LinearLayoutManager(mContext));
        rvYunying.setNestedScrollingEnabled(false);
        yunyingAdapter = new BaseQuickAdapter<QueryOperatOrPartDynamicListBean, BaseViewHolder>(R.layout.item_notice, null) {
            @Override
            protected void convert(BaseViewHolder helper, QueryOperatOrPartDynamicListBean bean) {
                // Null title, content and create_time show as empty text; create_time is displayed
                // exactly as received.
                helper.setText(R.id.view_notice_title, bean.getTitle() == null ? "" : bean.getTitle());
                helper.setText(R.id.view_notice_content, bean.getContent() == null ? "" : bean.getContent());
                helper.setText(R.id.view_notice_date, bean.getCreate_time() == null ? "" : bean.getCreate_time());
                ImageView img = helper.getView(R.id.iv_notice_img);
                if (TextUtils.isEmpty(bean.getImgurl())) {
                    // For rows without an image, any Glide request on this recycled view is
                    // cleared first so an earlier row's image cannot load into it, then the
                    // default icon is set as background.
                    Glide.with(mContext).clear(img);
                    img.setBackgroundResource(R.mipmap.icon_default);
                } else {
                    Glide.with(mContext).load(bean.getImgurl()).into(img);
                }
            }
        };
        yunyingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's data, the same list setHomeYunying handed it.
                QueryOperatOrPartDynamicListBean bean = (QueryOperatOrPartDynamicListBean) adapter.getData().get(position);
                // Rows with an empty path ignore clicks.
                if (!TextUtils.isEmpty(bean.getPath())) {
                    openWeb(bean.getPath(), bean.getTitle());
                }
            }
        });
        rvYunying.setAdapter(yunyingAdapter);

        setOnClickListener(null, R.id.tv_home_city, R.id.fl_home_msg, R.id.lin_home_gonggao, R.id.tx_home_yunying_more,
                R.id.tx_home_station_info, R.id.tx_home_station_time, R.id.tx_home_station_timetable,
                R.id.tx_home_station_local, R.id.tx_home_station_around);

        // 已经同意过隐私协议时直接初始化广告；首次启动由 MainActivity 在同意后调用 iniPanda
        if (mContext.getSharedPreferences("common_thing", Context.MODE_PRIVATE).getInt("isGuide", 0) != 0) {
            iniPanda();
        }

        loadData();
        // The version check runs only here, once per view creation, while loadData also runs again
        // on the "home_click" event.
        mPresenter.onUpdate();
    }

    /**
     * 轮播图、公告、运营动态；登录后还有消息红点和乘车码密钥。
     */
    void loadData() {
        mPresenter.getHomeData();
        mPresenter.getHomeGongGaoData();
        mPresenter.getHomeYunyingData();
        // Messages and the key check need a user; when logged out the dot is hidden at once so it
        // cannot stay visible from an earlier session.
        if (UserUtils.isLogin()) {
            mPresenter.getMsg();
            mPresenter.onUserKeyCheckQuery();
        } else {
            get(R.id.v_home_msg_dot).setVisibility(View.GONE);
        }
    }

    /**
     * 同意隐私协议后初始化广告 SDK，轮播图换成带信息流广告的适配器。
     */
    public void iniPanda() {
        // Makes repeat calls harmless; both initView and the code that runs after the privacy
        // agreement can call this.
        if (isPandaInit) {
            return;
        }
        PandaMediaManager.init(mContext, PANDA_APP_ID, false);
        isPandaInit = true;
        // Rebuilds the banner with the ad adapter if banner data has already arrived; otherwise
        // the later setBanner call picks the ad adapter itself.
        showBanner();
    }

    /**
     * 北京乘车码：查询渠道 → 开通 → 授权，结果回到 queryQrChannelSuccess / queryQrChannelFailed。
     */
    public void queryQrChannelMethod() {
        mPresenter.queryQrChannel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home_city:
                new AlertDialog.Builder(mContext)
                        .setItems(CITYS, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row, so it indexes CITYS directly; commit
                                // writes synchronously, so the next preference read already sees
                                // the new city.
                                cityname = CITYS[which];
                                // nowcity：路径规划地图页（LocationModeSourceFragment*）搜索地点的城市
                                sharedPreferencesCity.edit().putString("city", cityname).putString("nowcity", cityname).commit();
                                setText(R.id.tv_home_city, cityname);
                                // Other subscribers learn of the change from this string; this
                                // class's own event handler has no case for it.
                                EventBus.getDefault().post("CHANGE_CITY");
                            }
                        })
                        .show();
                break;
            case R.id.fl_home_msg:
                // Messages need a login; a logged-out tap opens the login screen instead.
                if (UserUtils.isLogin()) {
                    startActivity(new Intent(mContext, MyMsgActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivityNew.class));
                }
                break;
            case R.id.lin_home_gonggao:
                Intent gonggao = new Intent(mContext, GongGaoActivity.class);
                // operateType codes used in this class are "0" 运营动态, "1" 地铁要闻, "2" 支付优惠 and "5"
                // 公告, each sent with a matching title.
                gonggao.putExtra("operateType", "5");
                gonggao.putExtra("title", "公告");
                startActivity(gonggao);
                break;
            case R.id.tx_home_station_info:
                startActivity(new Intent(mContext, HomeStationInfoActivity.class));
                break;
            case R.id.tx_home_station_time:
                // The two station screens are reused with a mode passed under each screen's
                // GoToType key: "time" or "around" for the time-info screen, "time" or "station"
                // for the local-info screen.
                startStation(HomeStationTimeInfoActivity.class, HomeStationTimeInfoActivity.GoToType, "time");
                break;
            case R.id.tx_home_station_around:
                startStation(HomeStationTimeInfoActivity.class, HomeStationTimeInfoActivity.GoToType, "around");
                break;
            case R.id.tx_home_station_timetable:
                startStation(HomeStationLocalInfoActivity.class, HomeStationLocalInfoActivity.GoToType, "time");
                break;
            case R.id.tx_home_station_local:
                startStation(HomeStationLocalInfoActivity.class, HomeStationLocalInfoActivity.GoToType, "station");
                break;
            case R.id.tx_home_yunying_more:
                Intent notice = new Intent(mContext, HomeNoticeActivity.class);
                notice.putExtra("operateType", "0");
                notice.putExtra("title", "运营动态");
                startActivity(notice);
                break;
        }
    }

    private void startStation(Class<?> screen, String key, String type) {
        Intent intent = new Intent(mContext, screen);
        intent.putExtra(key, type);
        startActivity(intent);
    }

    /**
     * 首页格子 = "homeMain" 里保存的“我的应用”（没有保存过时用默认的四个）+ “更多”。
     */
    void loadTabs() {
        // Null when the user has never saved a selection.
        String json = mContext.getSharedPreferences("homeMain", Context.MODE_PRIVATE).getString("homeMainSelected", null);
        List<HomeMainConentTabBean> selected = null;
        if (json != null) {
            selected = new Gson().fromJson(json, new TypeToken<List<HomeMainConentTabBean>>() {
            }.getType());
        }
        // A null or empty parse result falls back to the four default shortcuts.
        if (selected == null || selected.size() <= 0) {
            selected = new ArrayList<>();
            // The first default uses intent name openFeedbackActivity rather than its title;
            // onTabClick maps that name to the feedback screen.
            selected.add(newTab("icon_main_zxfw", "咨询服务", "openFeedbackActivity"));
            selected.add(newTab("icon_mian_zffs", "支付方式", "支付方式"));
            selected.add(newTab("icon_main_zfyh", "支付优惠", "支付优惠"));
            selected.add(newTab("icon_main_gjhc", "公交换乘", "公交换乘"));
        }
        // 更多 is appended on every load and is never part of the saved data; because each load
        // starts from a fresh parse or a fresh default list, it appears exactly once and always
        // last, e.g. three saved shortcuts give four cells.
        selected.add(newTab("icon_main_more", "更多", "更多"));
        tabList = selected;
        tabAdapter.setNewData(tabList);
    }

    /**
     * Every default tab and 更多 share the same selection and type values; only icon name, title and
     * intent name differ.
     */
    private HomeMainConentTabBean newTab(String resIDName, String title, String intentName) {
        HomeMainConentTabBean bean = new HomeMainConentTabBean();
        bean.setSelecttype(0);
        bean.setSelseced(false);
        bean.setResIDName(resIDName);
        bean.setTitle(title);
        bean.setIntentnName(intentName);
        bean.setType("HomeMainNotDelete");
        return bean;
    }

    /**
     * 格子点击，去处与 HomeMainConentTabActivity 的同名格子相同。
     */
    void onTabClick(HomeMainConentTabBean bean) {
        // Guards the switch below, since switching on a null String throws NullPointerException;
        // intent names with no matching case do nothing.
        if (bean.getIntentnName() == null) {
            return;
        }
        Intent intent = new Intent();
        switch (bean.getIntentnName()) {
            case "更多":
                startActivity(new Intent(mContext, HomeMainConentTabActivity.class));
                break;
            case "openFeedbackActivity":
            // Both names open the same feedback screen.
            case "常见问题":
                FeedbackAPI.openFeedbackActivity();
                break;
            case "支付优惠":
                intent.setClass(mContext, HomeNoticeActivity.class);
                intent.putExtra("operateType", "2");
                intent.putExtra("title", "支付优惠");
                startActivity(intent);
                break;
            case "地铁要闻":
                intent.setClass(mContext, HomeNoticeActivity.class);
                intent.putExtra("operateType", "1");
                intent.putExtra("title", "地铁要闻");
                startActivity(intent);
                break;
            case "公告":
                startActivity(new Intent(mContext, GongGaoActivity.class));
                break;
            case "支付方式":
                toPayChannel();
                break;
            case "开具发票":
                startActivity(new Intent(mContext, KaiPiaoActivity.class));
                break;
            case "我的卡券":
                intent = new Intent(mContext, OpenWebActivity.class);
                // The current user id is appended to the coupon page address as a query parameter.
                intent.putExtra("url", "http://coupons.metro-service.example:9006/?user_id=" + UserUtils.getUserId());
                intent.putExtra("TITLE_SHOW", false);
                intent.putExtra("TITLE_Value", "我的卡券");
                startActivity(intent);
                break;
            case "公交换乘":
                // These three pages go through openWebIfNet, which checks connectivity first and
                // shows a toast when offline.
                openWebIfNet("https://www.metro-service.example/hsdtwap/bmfw_gjhc");
                break;
            case "失物招领":
                openWebIfNet("https://www.metro-service.example/hsdtwap/bmfw_swzl");
                break;
            case "乘客须知":
                openWebIfNet("https://www.metro-service.example/hsdtwap/bmfw_pwxx?menuid=%27149065%27");
                break;
            case "客服热线":
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case "未完成订单":
                startActivity(new Intent(mContext, MyTrainInOutActivity.class));
                break;
            case "购票订单":
                intent.setClass(mContext, MyOrderTrainActivity.class);
                intent.putExtra("ordertype", "1");
                startActivity(intent);
                break;
            case "乘车订单":
                // The city is re-read at tap time. 呼和浩特市 opens MyOrderTrainActivityBjNew without
                // isBJ, 天津市 and 石家庄市 have their own routes, and any other stored city, which from
                // CITYS means 北京市 or 上海市, reaches the else branch; e.g. 上海市 gives
                // MyOrderTrainActivityBjNew with isBJ true and ordertype "2".
                cityname = sharedPreferencesCity.getString("city", "呼和浩特市");
                if (cityname.equals("呼和浩特市")) {
                    intent.setClass(mContext, MyOrderTrainActivityBjNew.class);
                    intent.putExtra("ordertype", "2");
                    startActivity(intent);
                } else if (cityname.equals("天津市")) {
                    startActivity(new Intent(mContext, MyOrderTrainActivityTIANJIN.class));
                } else if (cityname.equals("石家庄市")) {
                    SJZUtils.getInstance().go(mContext, mPresenter);
                } else {
                    intent.setClass(mContext, MyOrderTrainActivityBjNew.class);
                    intent.putExtra("isBJ", true);
                    intent.putExtra("ordertype", "2");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * In-app web view without the title bar; the title still travels as TITLE_Value.
     */
    void openWeb(String url, String title) {
        Intent intent = new Intent(mContext, OpenWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("TITLE_SHOW", false);
        intent.putExtra("TITLE_Value", title);
        startActivity(intent);
    }

    /**
     * Unlike openWeb, shows the title bar, sends IsShiming true and no title value, and opens
     * nothing when offline.
     */
    void openWebIfNet(String url) {
        if (UtilsComm.isNetworkAvailable(mContext)) {
            Intent intent = new Intent(mContext, OpenWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("TITLE_SHOW", true);
            intent.putExtra("IsShiming", true);
            startActivity(intent);
        } else {
            ToastUtils.show("网络连接失败，请检查网络");
        }
    }

    /**
     * 支付方式：先实名，再按城市去各自的支付渠道页。
     */
    void toPayChannel() {
        // Checks run in order: login, then real-name status, then city; each failing step stops
        // the flow.
        if (!UserUtils.isLogin()) {
            startActivity(new Intent(mContext, LoginActivityNew.class));
            return;
        }
        // IS_IDENTIFIED of "" or "0" counts as not verified; any other value passes.
        if (UserUtils.getUser("IS_IDENTIFIED").equals("") || UserUtils.getUser("IS_IDENTIFIED").equals("0")) {
            materialDialogSm = new MyDialog(mContext).setMessage("只有实名认证后才可以使用服务哦")
                    .setCanceledOnTouchOutside(true)
                    .setPositiveButton("去实名", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialogSm.dismiss();
                            Intent personIntent = new Intent(mContext, HomeActivePersonOneActivity.class);
                            personIntent.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                            startActivity(personIntent);
                        }
                    }).setNegativeButton("先不了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialogSm.dismiss();
                        }
                    });
            materialDialogSm.show();
            return;
        }
        // Re-read at tap time; 呼和浩特市 goes straight to HomeMyCardActivity without a city flag, and
        // a stored city outside these five does nothing.
        cityname = sharedPreferencesCity.getString("city", "呼和浩特市");
        if (cityname.equals("呼和浩特市")) {
            startActivity(new Intent(mContext, HomeMyCardActivity.class));
        } else if (cityname.equals("北京市")) {
            toGoBj();
        } else if (cityname.equals("上海市")) {
            toGoShangHai();
        } else if (cityname.equals("天津市")) {
            toGoTianjin();
        } else if (cityname.equals("石家庄市")) {
            SJZUtils.getInstance().go(mContext, mPresenter);
        }
    }

    /**
     * 北京：已开通直接去支付渠道页，否则同意协议后开通。
     */
    void toGoBj() {
        // Either a saved Beijing channel id or a saved open id counts as already opened; only when
        // both are empty does the agreement dialog appear.
        if (!UserUtils.getUser("USE_BJ_CHANNEL_ID").equals("") || !UserUtils.getUser("BJ_OPENID").equals("")) {
            Intent intent = new Intent(mContext, HomeMyCardActivity.class);
            intent.putExtra("isBJ", true);
            startActivity(intent);
            return;
        }
        // Each city flow passes its own integer to UserXyDialog: 2 here, 4 for Tianjin, 3 for
        // Shanghai.
        XydialogBj = new UserXyDialog(mContext, 2, null, new UserXyDialog.OnCodeCallback() {
            @Override
            public void onSuccess(String code) {
                // Only the code "true" continues; the progress dialog shown here is closed by
                // queryQrChannelSuccess or queryQrChannelFailed.
                if (code.equals("true")) {
                    UtilsComm.showProgressDialog("加载中...", mContext);
                    queryQrChannelMethod();
                }
            }
        });
        showAgreement(XydialogBj);
    }

    /**
     * 天津：已开通直接去支付渠道页，否则同意协议后开通。
     */
    void toGoTianjin() {
        // Same rule as Beijing: a saved Tianjin pwId or open id skips the agreement.
        if (!UserUtils.getUser("USE_TIANJIN_pwId").equals("") || !UserUtils.getUser("TIANJIN_OPENID").equals("")) {
            Intent intent = new Intent(mContext, HomeMyCardActivity.class);
            intent.putExtra("isTIANJIN", true);
            startActivity(intent);
            return;
        }
        XydialogTianjin = new UserXyDialog(mContext, 4, null, new UserXyDialog.OnCodeCallback() {
            @Override
            public void onSuccess(String code) {
                // Only "true" continues; queryTIANJINQrChannelSuccess or
                // queryTIANJINQrChannelFailed closes this progress dialog.
                if (code.equals("true")) {
                    UtilsComm.showProgressDialog("加载中...", mContext);
                    mPresenter.queryQrChannelTianjin();
                }
            }
        });
        showAgreement(XydialogTianjin);
    }

    /**
     * 上海：按手机号查是否已注册上海地铁，未注册（2015）时同意协议后用实名信息注册（onQuarySuccess）。
     */
    void toGoShangHai() {
        // Unlike Beijing and Tianjin there is no local check: every call asks the SDK by mobile
        // number.
        Map<String, String> request = new HashMap<>();
        // The "" + turns a null mobile into the text "null" rather than a null map value.
        request.put("mobile", "" + UserUtils.getUser("MOBILE"));
        ZenvoNoSDK.getInstance().getUidByMobile(request, new OnGetMetroUidCallBack() {
            @Override
            public void success(ZenvoNoUidResponse zenvoNoUidResponse) {
                if (zenvoNoUidResponse == null) {
                    ToastUtil.show("getUidByMobile zenvoNoUidResponse 为空，请重试");
                    return;
                }
                // Any non-null reply counts as already registered and opens the card screen with
                // isShangHai.
                Intent intent = new Intent(mContext, HomeMyCardActivity.class);
                intent.putExtra("isShangHai", true);
                startActivity(intent);
            }

            @Override
            public void fail(String errorCode, String msg) {
                if (errorCode == null) {
                    ToastUtil.show("getUidByMobile errorCode 为空，请重试");
                    return;
                }
                // Only error 2015 leads to the agreement and registration; any other code is shown
                // as code:message.
                if (errorCode.equals("2015")) {
                    XydialogShangHai = new UserXyDialog(mContext, 3, null, new UserXyDialog.OnCodeCallback() {
                        @Override
                        public void onSuccess(String code) {
                            if (code.equals("true")) {
                                UtilsComm.showProgressDialog("加载中...", mContext);
                                // The reply lands in onQuarySuccess or onQuaryFariled, both of
                                // which close the progress dialog.
                                mPresenter.realNameQuery();
                            }
                        }
                    });
                    showAgreement(XydialogShangHai);
                } else {
                    ToastUtil.show(errorCode + ":" + msg);
                }
            }
        });
    }

    /**
     * The dialog cannot be closed by touching outside, and the key listener returns true for every
     * key, consuming Back, so only the dialog's own controls close it; showing is posted 200 ms
     * later rather than done at once.
     */
    private void showAgreement(final UserXyDialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                return true;
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        }, 200);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, so the view changes below are allowed. Event strings must match
     * exactly, including TO_TIAINJIN as spelled; unmatched strings, such as the CHANGE_CITY this
     * class posts, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(String event) {
        switch (event) {
            case "home_click":
                loadData();
                break;
            case "UpdateMainTab":
                loadTabs();
                break;
            case "TO_SHANGHAI":
                toGoShangHai();
                break;
            case "TO_TIAINJIN":
                toGoTianjin();
                break;
            case "NewSMsgClean":
                get(R.id.v_home_msg_dot).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // view is null before the view exists, so nothing is touched then. On becoming visible
        // only the city label and message dot are refreshed; banner, tabs and news are not
        // reloaded.
        if (!hidden && view != null) {
            cityname = sharedPreferencesCity.getString("city", "呼和浩特市");
            setText(R.id.tv_home_city, cityname);
            if (UserUtils.isLogin()) {
                mPresenter.getMsg();
            } else {
                get(R.id.v_home_msg_dot).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 有数据时显示轮播图：广告 SDK 已初始化用带信息流广告的 DefaultBannerAdapter，否则只放图片。
     */
    void showBanner() {
        // Does nothing before initView has stored the banner.
        if (banner == null) {
            return;
        }
        // No images hides the banner altogether.
        if (bannerList.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // The adapter follows isPandaInit at build time, so a setBanner before the ad SDK starts
        // shows plain images until iniPanda rebuilds it.
        if (isPandaInit) {
            banner.setAdapter(new DefaultBannerAdapter(mContext, banner, bannerList, BANNER_AD_KEY));
        } else {
            banner.setAdapter(new DefaultBannerAdapter2(mContext, banner, bannerList));
        }
        // 监听器挂在适配器上，所以在 setAdapter 之后设置
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Items are HomeBean entries from bannerList; one with an empty jump URL does
                // nothing when tapped.
                HomeBean bean = (HomeBean) data;
                if (!TextUtils.isEmpty(bean.getJumpUrl())) {
                    openWeb(bean.getJumpUrl(), bean.getAdName());
                }
            }
        });
        // Auto-loops only with more than one image, e.g. 1 image gives false, 3 give true.
        banner.isAutoLoop(bannerList.size() > 1);
    }

    @Override
    public void setBanner(List<HomeBean> list) {
        // Copies the incoming list so later changes to the caller's list do not reach the banner;
        // null becomes empty, which hides it.
        bannerList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        showBanner();
    }

    @Override
    public void onGetHomeData() {
    }

    @Override
    public void onGetHomeDateSuccess() {
    }

    @Override
    public void onGetHomeDataFailure(String message) {
        // Banner failures are only logged; the banner keeps whatever it showed before.
        LoggerUtils.d("home banner: " + message);
    }

    @Override
    public void setHomeYunying(List<QueryOperatOrPartDynamicListBean> list) {
        // Replaces all rows with the new list; the empty label is shown only for a list with no
        // items.
        yunyingAdapter.setNewData(list);
        get(R.id.tx_home_yunying_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHomeGongGao(List<QueryOperatOrPartDynamicListBean> list) {
        // Only the first item's title is shown; an empty list or a null first title shows 暂无公告.
        if (!list.isEmpty() && list.get(0).getTitle() != null) {
            setText(R.id.tx_home_gonggao, list.get(0).getTitle());
        } else {
            setText(R.id.tx_home_gonggao, "暂无公告");
        }
    }

    @Override
    public void onHomeYunyingData() {
    }

    @Override
    public void onHomeYunyingSuccess() {
    }

    @Override
    public void onHomeYunyingFailure(String message) {
        LoggerUtils.d("home yunying: " + message);
    }

    /**
     * 上海注册：实名信息里的身份证号解密后交给上海地铁 SDK 注册。
     */
    @Override
    public void onQuarySuccess(RealNameQueryBean bean) {
        try {
            // The ID number arrives as Base64 text; it is decoded, decrypted with
            // UtilsComm.YLkeyBytes by TestDemo.decryptMode, read as UTF-8 and trimmed, which drops
            // leading and trailing characters up to and including space.
            byte[] src = new BASE64Decoder().decodeBuffer(bean.getIdNoEn());
            byte[] data = TestDemo.decryptMode(UtilsComm.YLkeyBytes, src);
            String idCardCode = new String(data, "UTF-8").trim();
            String metroChannel = "YOUR_SH_METRO_THIRD_UID";
            // Registration sends the fixed channel value, the user's mobile, name, the constant
            // "1" and the ID number; each "" + turns a null into the text "null".
            ZenvoNoSDK.getInstance().registerUserInfoWithThirdUid(metroChannel, "" + UserUtils.getUser("MOBILE"), "" + bean.getName(), "1", "" + idCardCode, new OnGetMetroRegisterInfoCallBack() {
                @Override
                public void success(ZenvoNoRegisterInfoResponse zenvoNoRegisterInfoResponse) {
                    // Every outcome, including the exception path below, closes the progress
                    // dialog opened when the agreement was accepted.
                    UtilsComm.dismissProgressDialog();
                    if (zenvoNoRegisterInfoResponse == null) {
                        ToastUtil.show("registerUserInfoWithThirdUid success 为空，请重试");
                        return;
                    }
                    Intent intent = new Intent(mContext, HomeMyCardActivity.class);
                    // goType qrcodetrain is sent only after a fresh registration, not on the
                    // already-registered path in toGoShangHai.
                    intent.putExtra("goType", "qrcodetrain");
                    intent.putExtra("isShangHai", true);
                    startActivity(intent);
                }

                @Override
                public void fail(String errorCode, String errorMsg) {
                    UtilsComm.dismissProgressDialog();
                    ToastUtils.show("注册上海地铁失败" + errorCode + "----" + errorMsg);
                }
            });
        } catch (Exception e) {
            // Any failure while decoding, decrypting or starting registration ends here with the
            // exception text as a toast.
            UtilsComm.dismissProgressDialog();
            ToastUtil.show(e.toString());
        }
    }

    @Override
    public void onQuaryFariled(String message) {
        // Closes the progress dialog of the Shanghai flow and shows the message; the "" + shows
        // null as "null".
        UtilsComm.dismissProgressDialog();
        ToastUtil.show("" + message);
    }

    @Override
    public void onUpdateFailed(String message) {
        LoggerUtils.d("home update: " + message);
    }

    /**
     * 有新版本（is_update 为 "1" 且下载地址是 apk 链接）时弹更新框，强制更新多一个“重要更新”按钮。
     */
    @Override
    public void onUpdateSuccess(QueryVersionBean bean) {
        // Both checks use "1".equals, so null values simply skip the dialog.
        if (bean == null || !"1".equals(bean.getIs_update())) {
            return;
        }
        String url = bean.getDownload_url();
        // The address only needs to contain "http" and "apk" somewhere; otherwise no dialog is
        // shown.
        if (url == null || !url.contains("http") || !url.contains("apk")) {
            return;
        }
        dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
        dialogBuilder.withDuration(0)
                .withEffect(Effectstype.Newspager)
                .withMessage("新版：" + bean.getSys_version() + ":" + bean.getVersion_content())
                .withButton1Text("暂不更新")
                .withButton2Text("开始更新");
        // A force flag of "1" sets ForceUp and ForceUpFlag to 3 and adds the third button; any
        // other value sets ForceUpFlag to 2.
        if ("1".equals(bean.getForce_update_flag())) {
            dialogBuilder.setForceUp(3).setForceUpFlag(3).withButton3Text("重要更新");
        } else {
            dialogBuilder.setForceUpFlag(2);
        }
        // Not cancelable: only 暂不更新 closes it, while 开始更新 and 重要更新 both call updateApp with the
        // address passed to withUrl.
        dialogBuilder.isCancelable(false)
                .withUrl(url)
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
                })
                .setButton3Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.updateApp();
                    }
                })
                .show();
    }

    @Override
    public void onGetateChannelSuccess() {
    }

    @Override
    public void onGetateChannelSuccess(List<QuaryPayChannelBean> channelBeans) {
    }

    @Override
    public void onLastInOutTradeSuccess(List<QueryLastInOutTradeBean> list) {
    }

    @Override
    public void onLastInOutTradeFailure(String message) {
    }

    /**
     * 有未读消息时显示红点。
     */
    @Override
    public void onMsgSuccess(List<MeMessageListBean> msgList) {
        // The dot shows when at least one message has readStatus 未读; the loop stops at the first
        // such message, and a null list hides the dot.
        boolean unread = false;
        if (msgList != null) {
            for (MeMessageListBean bean : msgList) {
                if ("未读".equals(bean.getReadStatus())) {
                    unread = true;
                    break;
                }
            }
        }
        get(R.id.v_home_msg_dot).setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    /**
     * Shijiazhuang replies only close the progress dialog here, toasting on failure and logging
     * the ids on the two-argument success.
     */
    @Override
    public void queryShijiazhuangQrChannelSuccess() {
        UtilsComm.dismissProgressDialog();
    }

    @Override
    public void queryShijiazhuangQrChannelFailed(String message) {
        UtilsComm.dismissProgressDialog();
        ToastUtil.show("" + message);
    }

    @Override
    public void queryShijiazhuangQrChannelSuccess2(String openId, String userId) {
        UtilsComm.dismissProgressDialog();
        LoggerUtils.d("SJZ openId:" + openId + " userId:" + userId);
    }

    /**
     * 天津开通成功：保存授权，交给天津 SDK，查到码可用后开通乘车码业务，再去支付渠道页。
     */
    @Override
    public void queryTIANJINQrChannelSuccess(String openId, String token) {
        // Steps run in order: close progress, save the authorization, register a callback that
        // answers the Tianjin SDK with these openId and token, then query the code status; only an
        // open status leads to openQrCodeBusiness, and only its success opens the card screen.
        UtilsComm.dismissProgressDialog();
        LoginUtils.saveTIANJINUserAuthorization(openId, token);
        TJMetroSdk.getInstance().registerUpdateUserInfoCallBack(new OnUpdateUserInfoCallBack() {
            @Override
            public void getUserInfo(OnApplyUserInfoCallBack callBack) {
                // Every time the SDK asks, it gets the same openId and token this method received.
                callBack.applyUserInfo(openId, token);
            }
        });
        TJMetroSdk.getInstance().queryQrCodeStatus(new OnQrCodeStatusCallBack() {
            @Override
            public void success(boolean isOpen, String msg) {
                if (isOpen) {
                    TJMetroSdk.getInstance().openQrCodeBusiness(new OnOpenQrCodeBusinessCallBack() {
                        @Override
                        public void success() {
                            ToastUtil.show("开通成功");
                            Intent intent = new Intent(mContext, HomeMyCardActivity.class);
                            intent.putExtra("goType", "qrcodetrain");
                            intent.putExtra("isTIANJIN", true);
                            startActivity(intent);
                        }

                        @Override
                        public void error(String errorCode, String errorMsg) {
                            ToastUtil.show(errorCode + "\n" + errorMsg);
                        }
                    });
                } else {
                    // A closed status shows the SDK's message; the "" + prints null as "null".
                    ToastUtil.show(msg + "");
                }
            }

            @Override
            public void error(String errorCode, String errorMsg) {
                ToastUtil.show(errorCode + "\n" + errorMsg);
            }
        });
    }

    @Override
    public void queryTIANJINQrChannelFailed(String message) {
        UtilsComm.dismissProgressDialog();
        ToastUtil.show("" + message);
    }

    /**
     * 北京开通成功：保存授权并交给北京乘车码 SDK，再去支付渠道页。
     */
    @Override
    public void queryQrChannelSuccess(String openid, String token) {
        // The authorization is saved and handed to the ride-code SDK before the card screen opens
        // with isBJ.
        UtilsComm.dismissProgressDialog();
        LoginUtils.saveBJUserAuthorization(openid, token);
        RPSDK.getInstance().getService().setUserOpenId(openid, token);
        ToastUtil.show("开通成功");
        Intent intent = new Intent(mContext, HomeMyCardActivity.class);
        intent.putExtra("isBJ", true);
        startActivity(intent);
    }

    @Override
    public void queryQrChannelFailed(String message) {
        // Closes the progress dialog of the Beijing flow and shows the message.
        UtilsComm.dismissProgressDialog();
        ToastUtil.show("" + message);
    }
}
