/*
 * Shows a metro station's timetable images, with one tab for each travel direction. initView reads
 * the station bean passed in the launching Intent and copies its properties into String fields. It
 * wires two tab rows that switch the up and down panels, then picks which directions to show from
 * the line and station names. Each image is loaded with Glide from server_url plus
 * images/advertising/ plus a picture name plus .jpg. The two presenter callbacks at the end do
 * nothing.
 */
package com.galvovex.hsdt.core.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.StationStationMachinbean;
import com.galvovex.hsdt.core.home.contract.StationDetailContract;
import com.galvovex.hsdt.core.home.presenter.StationDetailPresenter;
import com.galvovex.hsdt.core.me.bean.GetstationBean;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;

import java.util.List;

/**
 * 车站时刻表查询
 */

@ContentView(R.layout.activity_station_timeinfo_detailv2)
public class StationTimeInfoDetailActivity extends BaseActivity<StationDetailPresenter> implements StationDetailContract.View {

    /**
     * Station record taken from the launching Intent under ALLBEAN. initView reads it once to fill
     * the String fields below.
     */
    StationStationMachinbean.StationInfobean allbean;
    /**
     * Intent extra key. A caller must put a Serializable StationStationMachinbean.StationInfobean
     * under this key for initView to find it.
     */
    public static final String ALLBEAN = "ALLBEAN";

    String bc;
    String line;
    String name;
    String fx;
    LinearLayout liner_back;
    LinearLayout lin_station_up;
    LinearLayout lin_station_down;
    LinearLayout staticon_timeinfo_up;
    LinearLayout staticon_timeinfo_down;
    TextView tx_station_up;
    TextView tx_station_down;
    RequestOptions options;

    private String stationLine;     //线别
    private String stationName;     //车站名称
    private String stationUpWork;       //上行平日
    private String stationUpWeek;       //上行周末
    private String stationUpName;       //上行时刻表图片名称
    private String stationDownName;     //下行时刻表图片名称
    private String stationDownWork;     //下行平日
    private String stationDownWeek;     //下行周末

    @Override
    public void initView() {
        // The back row closes the activity. Nothing is returned to the caller.
        liner_back = findViewById(R.id.liner_back);
        liner_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Turns off disk and memory caching for the timetable images, so each time the screen
        // opens the images are fetched from the server again.
        options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.skipMemoryCache(true);

        // getSerializableExtra gives null if the caller put no extra under ALLBEAN. The block
        // below is then skipped and every String field stays null.
        allbean = (StationStationMachinbean.StationInfobean) getIntent().getSerializableExtra(ALLBEAN);

        if (allbean != null) {
            // Concatenating with an empty string makes each field a non-null String. A null getter
            // result becomes the text null, so the equals calls below don't throw on a missing
            // property.
            stationLine = "" + allbean.getStationLine();
            stationName = "" + allbean.getStationName();
            stationUpWork = "" + allbean.getStationUpWork();
            stationUpWeek = "" + allbean.getStationUpWeek();
            stationDownWork = "" + allbean.getStationDownWork();
            stationDownWeek = "" + allbean.getStationDownWeek();
            stationUpName = "" + allbean.getStationUpName();
            stationDownName = "" + allbean.getStationDownName();
        }
        //获得布局
        lin_station_up = get(R.id.lin_station_up);
        // get appears to be the BaseActivity view lookup. The result is stored in a field because
        // the click listeners and the terminal branches below use these views again.
        lin_station_down = get(R.id.lin_station_down);
        tx_station_up = get(R.id.tx_station_up);
        tx_station_down = get(R.id.tx_station_down);
        staticon_timeinfo_up = get(R.id.staticon_timeinfo_up);
        staticon_timeinfo_down = get(R.id.staticon_timeinfo_down);

        // The page title is the station name, taken from the bean.
        setText(R.id.tv_common_title, stationName);
        get(R.id.line_station_down).setVisibility(View.VISIBLE);

        //各种点击事件
        lin_station_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The up tab shows the up panel and hides the down panel. It gives the up
                // underline and label primary_color and sets the down ones to R.color.hui. Setting
                // both sides each time keeps exactly one tab highlighted however often the user
                // switches.
                staticon_timeinfo_up.setVisibility(View.VISIBLE);
                staticon_timeinfo_down.setVisibility(View.GONE);
                get(R.id.line_station_up).setBackgroundColor(ContextCompat.getColor(mActivity, R.color.primary_color));
                get(R.id.line_station_down).setBackgroundColor(ContextCompat.getColor(mActivity, R.color.hui));
                tx_station_up.setTextColor(ContextCompat.getColor(mActivity, R.color.primary_color));
                tx_station_down.setTextColor(ContextCompat.getColor(mActivity, R.color.hui));
            }
        });
        lin_station_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the up-tab listener: the down panel is shown and the down underline
                // and label get primary_color.
                staticon_timeinfo_up.setVisibility(View.GONE);
                staticon_timeinfo_down.setVisibility(View.VISIBLE);
                get(R.id.line_station_down).setBackgroundColor(ContextCompat.getColor(mActivity, R.color.primary_color));
                get(R.id.line_station_up).setBackgroundColor(ContextCompat.getColor(mActivity, R.color.hui));
                tx_station_down.setTextColor(ContextCompat.getColor(mActivity, R.color.primary_color));
                tx_station_up.setTextColor(ContextCompat.getColor(mActivity, R.color.hui));
            }
        });
        // Logs the line and station before they are compared by exact string match below.
        LoggerUtils.d("" + stationLine);
        LoggerUtils.d("" + stationName);

        // 终点站只显示一个方向的时刻表
        if (stationLine.equals("一号线")) {
            // At this line-one terminal only the up tab is left, and only the up image is loaded
            // into iv_staticon_timeinfo. For example, stationUpName "A" gives the URL server_url +
            // images/advertising/A.jpg.
            if (stationName.equals("伊利健康谷")) {
                get(R.id.line_station_up).setVisibility(View.VISIBLE);
                get(R.id.line_station_down).setVisibility(View.GONE);
                lin_station_up.setVisibility(View.VISIBLE);
                lin_station_down.setVisibility(View.GONE);
                tx_station_up.setTextColor(ContextCompat.getColor(mActivity, R.color.primary_color));
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/" + stationUpName + ".jpg").apply(options).into((ImageView) get(R.id.iv_staticon_timeinfo));
                LoggerUtils.d(getString(R.string.server_url) + "images/advertising/" + stationUpName + ".jpg");
            } else if (stationName.equals("坝堰（机场）")) {
                get(R.id.line_station_up).setVisibility(View.GONE);
                get(R.id.line_station_down).setVisibility(View.VISIBLE);
                lin_station_up.setVisibility(View.GONE);
                lin_station_down.setVisibility(View.VISIBLE);
                // In this down-only case the panels are also switched by hand, so the down panel
                // shows without a tap on the tab that is still visible.
                staticon_timeinfo_up.setVisibility(View.GONE);
                staticon_timeinfo_down.setVisibility(View.VISIBLE);
                tx_station_down.setTextColor(ContextCompat.getColor(mActivity, R.color.primary_color));
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/" + stationDownName + ".jpg").apply(options).into((ImageView) get(R.id.iv_staticon_timeinfo_down));
                LoggerUtils.d(getString(R.string.server_url) + "images/advertising/" + stationDownName + ".jpg");
            } else {
                // Loads both directions for the other line-one stations. Any exception thrown
                // while the requests are set up is swallowed, so the activity stays open with
                // whatever images already loaded.
                try {
                    Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/" + stationUpName + ".jpg").apply(options).into((ImageView) get(R.id.iv_staticon_timeinfo));
                    Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/" + stationDownName + ".jpg").apply(options).into((ImageView) get(R.id.iv_staticon_timeinfo_down));
                    LoggerUtils.d(getString(R.string.server_url) + "images/advertising/" + stationUpName + ".jpg");
                    LoggerUtils.d(getString(R.string.server_url) + "images/advertising/" + stationDownName + ".jpg");
                } catch (Exception e) {

                }
            }
        } else if (stationLine.equals("二号线")) {
            // Line two follows the same pattern: one terminal keeps only the up tab, the other
            // keeps only the down tab, and one named station gets fixed picture names.
            if (stationName.equals("阿尔山路")) {
                get(R.id.line_station_up).setVisibility(View.VISIBLE);
                get(R.id.line_station_down).setVisibility(View.GONE);
                lin_station_up.setVisibility(View.VISIBLE);
                lin_station_down.setVisibility(View.GONE);
                tx_station_up.setTextColor(ContextCompat.getColor(mActivity, R.color.primary_color));
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/" + stationUpName + ".jpg").apply(options).into((ImageView) get(R.id.iv_staticon_timeinfo));
                LoggerUtils.d(getString(R.string.server_url) + "images/advertising/" + stationUpName + ".jpg");
            } else if (stationName.equals("塔利东路")) {
                get(R.id.line_station_up).setVisibility(View.GONE);
                get(R.id.line_station_down).setVisibility(View.VISIBLE);
                // Down-only terminal of line two. The up tab row and its underline are hidden, and
                // the down image goes into iv_staticon_timeinfo_down.
                lin_station_up.setVisibility(View.GONE);
                lin_station_down.setVisibility(View.VISIBLE);
                tx_station_down.setTextColor(ContextCompat.getColor(mActivity, R.color.primary_color));
                LoggerUtils.d(stationDownWork + "");
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/" + stationDownName + ".jpg").apply(options).into((ImageView) get(R.id.iv_staticon_timeinfo_down));
                staticon_timeinfo_up.setVisibility(View.GONE);
                staticon_timeinfo_down.setVisibility(View.VISIBLE);
            } else if (stationName.equals("新华广场")) { //新华广场使用固定的2号线时刻表图片
                // This station loads two fixed picture names and ignores the bean's picture names.
                // The log lines after it still print the URLs built from the bean's names.
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/新华广场站2号线上行时刻表.jpg").apply(options).into((ImageView) get(R.id.iv_staticon_timeinfo));
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/新华广场站2号线下行时刻表.jpg").apply(options).into((ImageView) get(R.id.iv_staticon_timeinfo_down));
                LoggerUtils.d(getString(R.string.server_url) + "images/advertising/" + stationUpName + ".jpg");
                LoggerUtils.d(getString(R.string.server_url) + "images/advertising/" + stationDownName + ".jpg");
            } else {
                // The other line-two stations load both directions from the bean's picture names,
                // with no try block around the calls.
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/" + stationUpName + ".jpg").apply(options).into((ImageView) get(R.id.iv_staticon_timeinfo));
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/" + stationDownName + ".jpg").apply(options).into((ImageView) get(R.id.iv_staticon_timeinfo_down));
                LoggerUtils.d(getString(R.string.server_url) + "images/advertising/" + stationUpName + ".jpg");
                LoggerUtils.d(getString(R.string.server_url) + "images/advertising/" + stationDownName + ".jpg");
            }
        }
    }



    /**
     * Required by StationDetailContract.View. This screen makes no presenter request in the code
     * shown, so a failure report is ignored.
     */
    @Override
    public void onGetDataFailure(String errorInfo) {

    }

    /**
     * Contract success callback. The station list it would get is not used, because all the data
     * here comes from the Intent.
     */
    @Override
    public void onGetateSuccess(List<GetstationBean> strata) {

    }


}
