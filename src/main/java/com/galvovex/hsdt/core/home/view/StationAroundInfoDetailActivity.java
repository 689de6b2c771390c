/*
 * Shows the surrounding-area maps of one station, one tab per entry returned, for a station passed
 * in the launching intent under BEAN. initView copies the station fields from that bean, shows the
 * loading view and, one second later, asks the presenter for the maps by station ID, and a retry
 * button repeats the request. The presenter replies through onGetateSuccess2 or onGetDataFailure2,
 * which switch between the loading, error and content views. On success each entry becomes a tab,
 * and selecting a tab loads that entry's image URL into a single ImageView with Glide.
 */
package com.galvovex.hsdt.core.home.view;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.StationStationMachinbean;
import com.galvovex.hsdt.core.home.contract.StationAroundInfoContract;
import com.galvovex.hsdt.core.home.presenter.StationAroundDetailPresenter;
import com.galvovex.hsdt.core.me.bean.GetStationPerimeterMapBean;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsdt.widget.TabEntity;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_station_around_detail)
public class StationAroundInfoDetailActivity extends BaseActivity<StationAroundDetailPresenter> implements StationAroundInfoContract.View {
    /**
     * Intent extra key, and its value must be a Serializable
     * StationStationMachinbean.StationInfobean.
     */
    public static final String BEAN = "bean";
    LinearLayout liner_back;
    ImageView iv_staticon_timeinfo_down;

    private CommonTabLayout orderCommon;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private String stationLine;
    private String stationName;
    private String stationLocation;
    private String stationElevator;
    private String stationService;
    private String stationwc;
    private String stationBaby;

    private String stationNameID;


    /**
     * Only index 0 of this array and of mIconSelectIds is used below, so every tab gets the same
     * pair of icons.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.icon_wpp_f, R.mipmap.icon_dbd_f,
            R.mipmap.icon_dbk_f_wwc};
    private int[] mIconSelectIds = {
            R.mipmap.icon_wpp_t, R.mipmap.icon_dbd_t,
            R.mipmap.icon_dbk_t_wwc};


    String name;
    String bc;
    String line;
    String fx;
    RequestOptions options_req;
    StationStationMachinbean.StationInfobean bean;
    private View errView;
    private View loadView;


    @Override
    public void initView() {

        liner_back = findViewById(R.id.liner_back);
        liner_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_staticon_timeinfo_down = get(R.id.iv_staticon_timeinfo_down);

        orderCommon = get(R.id.order_common_head);
        bean = (StationStationMachinbean.StationInfobean) getIntent().getSerializableExtra(BEAN);
        if (null != bean) {
            // Appending "" turns each getter result into text, so a null value becomes the string
            // "null" and an ID of 12 becomes "12".
            stationLine = bean.getStationLine() + "";
            stationName = bean.getStationName() + "";
            stationLocation = bean.getStationLocation() + "";
            stationElevator = bean.getStationElevator() + "";
            stationService = bean.getStationService() + "";
            stationwc = bean.getStationwc() + "";
            stationBaby = bean.getStationBaby() + "";
            stationNameID = bean.getStationNameID() + "";

            LoggerUtils.d("地铁名：" + stationName);
            LoggerUtils.d("stationNameID：" + stationNameID);


        }
        setText(R.id.tv_common_title, stationName + "周边图");

        errView = get(R.id.view_error);
        loadView = get(R.id.view_load);
        loadView.setVisibility(View.VISIBLE);

        options_req = new RequestOptions()
                .fallback(R.mipmap.icon_default)
                .error(R.mipmap.icon_default);

        // The request is delayed by 1000 ms, and the isDestroyed check drops it if the activity
        // was closed during that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                // stationNameID is set only from the bean, so the request is skipped when the
                // intent carried no bean.
                if (null != stationNameID) {
                    mPresenter.getStationPerimeterMap("" + stationNameID);
                }
            }
        }, 1000);

        get(R.id.btn_net_error).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The loading view is shown and the error view hidden before the request goes out,
                // so only the waiting state is visible.
                loadView.setVisibility(View.VISIBLE);
                errView.setVisibility(View.GONE);
                mPresenter.getStationPerimeterMap("" + stationNameID);
            }
        });

    }

    @Override
    public void onGetateSuccess2(final List<GetStationPerimeterMapBean> result) {

        get(R.id.lin_station_around).setVisibility(View.VISIBLE);
        // An empty list is handled like a failure and shows the error view.
        if (result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                // Each tab title is the entry's ID followed by "口", so an ID of A gives the title
                // "A口".
                mTabEntities.add(new TabEntity(result.get(i).getPERIMETER_ID() + "口", mIconSelectIds[0], mIconUnselectIds[0]));
            }
            orderCommon.setTabData(mTabEntities);
            orderCommon.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {

                    // Tabs were added in the same order as result, so the tab position indexes
                    // result directly.
                    GetStationPerimeterMapBean getStationPerimeterMapBean = result.get(position);
                    String perimeter_url = getStationPerimeterMapBean.getPERIMETER_URL();

                    // options_req shows icon_default when the URL is null (fallback) or the load
                    // fails (error).
                    Glide.with(mActivity).load(perimeter_url).apply(options_req).into((ImageView) get(R.id.iv_staticon_timeinfo_down));


                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            orderCommon.setCurrentTab(0);

            String perimeter_url = result.get(0).getPERIMETER_URL();

            // The first entry's image is also loaded directly, so the first map shows without
            // waiting for a tab select callback.
            Glide.with(mActivity).load(perimeter_url).apply(options_req).into((ImageView) get(R.id.iv_staticon_timeinfo_down));

            errView.setVisibility(View.GONE);
            loadView.setVisibility(View.GONE);

        } else {
            ToastUtils.show("数据错误，请重试");
            errView.setVisibility(View.VISIBLE);
            loadView.setVisibility(View.GONE);
            get(R.id.lin_station_around).setVisibility(View.GONE);
        }


    }

    @Override
    public void onGetDataFailure2(String message) {
        // The empty-string prefix turns a null message into the text "null" before it is shown.
        ToastUtils.show("" + message);
        errView.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
        get(R.id.lin_station_around).setVisibility(View.GONE);

    }
}
