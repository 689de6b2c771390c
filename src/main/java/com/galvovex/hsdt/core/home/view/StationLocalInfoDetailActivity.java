/*
 * Shows the in-station facilities of one metro station from a
 * StationStationMachinbean.StationInfobean passed in the launching Intent. initView makes
 * liner_back close the screen and copies the bean's strings into fields. It hands the station name
 * to getBack, which loads a facility image, then fills the text views and picks a line badge.
 * getBack maps each known name to a fixed image path on the configured server and loads it with
 * Glide; unknown names load nothing. The presenter contract callbacks are empty, so everything
 * shown comes from the Intent alone.
 */
package com.galvovex.hsdt.core.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
 * description：站内服务设施
 */

@ContentView(R.layout.activity_station_info_detail)
public class StationLocalInfoDetailActivity extends BaseActivity<StationDetailPresenter> implements StationDetailContract.View {
    /**
     * Intent extra key under which the caller must put a StationStationMachinbean.StationInfobean;
     * initView casts whatever it finds here, so any other Serializable type under this key throws
     * a ClassCastException.
     */
    public static final String BEAN = "bean";
    String name;
    TextView view_station_info_linename;
    ImageView v_station_info_back;
    /**
     * Filled from the bean in initView and left null when no bean arrives; stationLine also
     * decides which line badge is shown.
     */
    private String stationLine, stationName, stationLocation, stationElevator, stationService, stationwc, stationBaby;
    String line;
    String bc, fx;
    LinearLayout liner_back;
    StationStationMachinbean.StationInfobean bean;

    /**
     * Order matters: getBack runs only after v_station_info_back has been looked up, because every
     * Glide call loads into that view.
     */
    @Override
    public void initView() {
        liner_back = findViewById(R.id.liner_back);
        // Tapping liner_back just finishes the activity; no result is set for the caller.
        liner_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        v_station_info_back = get(R.id.v_station_info_back);
        // Absent extra gives null, and the whole block below is then skipped.
        bean = (StationStationMachinbean.StationInfobean) getIntent().getSerializableExtra(BEAN);
        if (bean != null) {
            // The "" + prefix turns a null line into the text "null" rather than null, so the line
            // check in getBack cannot throw. getBack switches on stationName + "站", which never
            // throws, so the displayed fields keep null and show nothing.
            stationLine=""+bean.getStationLine();
            // Unlike stationLine, these fields are copied without a "" + prefix, so a missing
            // value stays null.
            stationName=bean.getStationName();
            stationLocation=bean.getStationLocation();
            stationElevator=bean.getStationElevator();
            stationService=bean.getStationService();
            stationwc=bean.getStationwc();
            stationBaby=bean.getStationBaby();
            LoggerUtils.d("地铁名："+stationName);
            // Runs only when a bean arrived; without one no image request is made at all.
            getBack(stationName);
        }
        // These calls run whether or not a bean arrived; without one each is handed null.
        setText(R.id.tx_station_info_detail_dlwz, stationLocation);
        setText(R.id.tx_station_info_detail_dt, stationElevator);
        setText(R.id.tx_station_info_detail_kf, stationService);
        setText(R.id.tx_station_info_detail_wsj, stationwc);
        setText(R.id.tx_station_info_detail_mys, stationBaby);
        setText(R.id.tx_station_info_name, stationName);
        // The constant is on the left, so a null stationLine cannot throw here. Only the exact
        // text 一号线 selects the line-one badge. 二号线, the text "null" made from a missing line, or
        // null with no bean all get the line-two badge.
        if ("一号线".equals(stationLine)) {
            get(R.id.view_station_info_linename).setBackgroundResource(R.mipmap.icon_train_lineone);
        } else {
            get(R.id.view_station_info_linename).setBackgroundResource(R.mipmap.icon_train_linetwo);
        }

    }
    // 按站名加载对应的设施图
    public void getBack(String stationName) {
        // The station lists name a station without 站 (新华广场); the cases carry it (新华广场站).
        switch (stationName + "站") {
            // Each case builds server_url + images/advertising/ + the name without 站 + 设施图.png.
            // For example, 新华广场 becomes server_url + images/advertising/新华广场设施图.png. The string
            // resource is joined with no separator, so it must end with one itself.
            case "新华广场站":
                stationLine.equals("一号线");
                // Glide ties the request to mActivity's lifecycle and loads asynchronously, so the
                // image appears after initView has returned.
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/新华广场设施图.png").into(v_station_info_back);
                break;
            case "白塔西站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/白塔西设施图.png").into(v_station_info_back);
                break;
            case "内蒙古博物院站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/内蒙古博物院设施图.png").into(v_station_info_back);
                break;
            case "内蒙古展览馆站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/内蒙古展览馆设施图.png").into(v_station_info_back);
                break;
            case "东影路站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/东影路设施图.png").into(v_station_info_back);
                break;
            case "什兰岱站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/什兰岱设施图.png").into(v_station_info_back);
                break;
            case "艺术学院站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/艺术学院设施图.png").into(v_station_info_back);
                break;
            case "后不塔气站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/后不塔气设施图.png").into(v_station_info_back);
                break;
            case "将军衙署站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/将军衙署设施图.png").into(v_station_info_back);
                break;
            case "人民会堂站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/人民会堂设施图.png").into(v_station_info_back);
                break;
            // Matches only the name 呼和浩特. A name that already ends in 站, such as 呼和浩特站, becomes
            // 呼和浩特站站 and falls through to default.
            case "呼和浩特站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/呼和浩特设施图.png").into(v_station_info_back);
                break;
            case "公主府站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/公主府设施图.png").into(v_station_info_back);
                break;
            case "中山路站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/中山路设施图.png").into(v_station_info_back);
                break;
            case "大学西街站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/大学西街设施图.png").into(v_station_info_back);
                break;
            case "水上公园站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/水上公园设施图.png").into(v_station_info_back);
                break;
            case "内大南校区站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/内大南校区设施图.png").into(v_station_info_back);
                break;
            case "锡林公园站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/锡林公园设施图.png").into(v_station_info_back);
                break;
            case "成吉思汗广场站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/成吉思汗广场设施图.png").into(v_station_info_back);
                break;
            case "成吉思汗公园站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/成吉思汗公园设施图.png").into(v_station_info_back);
                break;
            case "一家村站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/一家村设施图.png").into(v_station_info_back);
                break;
            case "丝绸之路大道站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/丝绸之路大道设施图.png").into(v_station_info_back);
                break;
            case "北山公园站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/北山公园设施图.png").into(v_station_info_back);
                break;
            case "百合路站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/百合路设施图.png").into(v_station_info_back);
                break;
            case "新店站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/新店设施图.png").into(v_station_info_back);
                break;
            case "塔利东路站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/塔利东路设施图.png").into(v_station_info_back);
                break;
            case "伊利健康谷站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/伊利健康谷设施图.png").into(v_station_info_back);
                break;
            case "西二环路站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/西二环路设施图.png").into(v_station_info_back);
                break;
            case "孔家营站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/孔家营设施图.png").into(v_station_info_back);
                break;
            case "呼钢南路站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/呼钢南路设施图.png").into(v_station_info_back);
                break;
            case "乌兰夫纪念馆站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/乌兰夫纪念馆设施图.png").into(v_station_info_back);
                break;
            case "阿尔山路站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/阿尔山路设施图.png").into(v_station_info_back);
                break;
            // The case uses full-width parentheses, so a name written with half-width ( ) does not
            // match and loads nothing.
            case "坝堰（机场）站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/坝堰（机场）设施图.png").into(v_station_info_back);
                break;
            // The name 呼和浩特东 lands here and not in the 呼和浩特 case, because switch compares whole
            // strings.
            case "呼和浩特东站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/呼和浩特东设施图.png").into(v_station_info_back);
                break;
            case "市政府站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/市政府设施图.png").into(v_station_info_back);
                break;
            case "附属医院站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/附属医院设施图.png").into(v_station_info_back);
                break;
            case "西龙王庙站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/西龙王庙设施图.png").into(v_station_info_back);
                break;
            case "毫沁营站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/毫沁营设施图.png").into(v_station_info_back);
                break;
            case "内蒙古体育馆站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/内蒙古体育馆设施图.png").into(v_station_info_back);
                break;
            case "呼和浩特体育场站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/呼和浩特体育场设施图.png").into(v_station_info_back);
                break;
            case "诺和木勒站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/诺和木勒设施图.png").into(v_station_info_back);
                break;
            case "五里营站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/五里营设施图.png").into(v_station_info_back);
                break;
            case "帅家营站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/帅家营设施图.png").into(v_station_info_back);
                break;
            case "喇嘛营站":
                Glide.with(mActivity).load(getString(R.string.server_url) + "images/advertising/喇嘛营设施图.png").into(v_station_info_back);
                break;
            // Unknown names, including a null name (seen as null站), make no request, so
            // v_station_info_back keeps what the layout gave it.
            default:
                break;
        }
    }

    /**
     * Both contract callbacks are empty, so nothing on this screen reacts to presenter results.
     */
    @Override
    public void onGetDataFailure(String s) {
    }

    @Override
    public void onGetateSuccess(List<GetstationBean> list) {
    }
}
