/*
 * Shows a metro station's upcoming train times and a first/last train summary, for one line or for
 * two lines at once. initView reads the station beans and two optional line IDs from the launching
 * Intent. When both IDs are present it fills direction labels and refreshes for both lines;
 * otherwise it shows only the line named in the bean. A Handler runnable calls the presenter at
 * once and then every 15 seconds, and the results arrive in onGetateSuccess and onGetateSuccess2,
 * which fill the direction rows. firstAndLastQuery runs once, its callback builds the summary
 * text, and onDestroy removes the runnable so the refreshes stop.
 */
package com.galvovex.hsdt.core.home.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.FirstAndLastQueryBean;
import com.galvovex.hsdt.core.home.bean.StationStationMachinbean;
import com.galvovex.hsdt.core.home.bean.timeListQueryBean;
import com.galvovex.hsdt.core.home.contract.StationMainTimeContract;
import com.galvovex.hsdt.core.home.presenter.StationDetailPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsbase.utils.NoDoubleClickListener;

import java.util.List;

@ContentView(R.layout.activity_station_time_main)
public class StationTimeInfoMainActivity extends BaseActivity<StationDetailPresenter> implements StationMainTimeContract.View {
    /**
     * Intent extra key for the selected station bean; the other two beans are read under the
     * literal keys "ALLBEAN" and "allbean_linetwo".
     */
    public static final String BEAN = "bean";
    /**
     * Extra keys for the two line IDs; only when both are non-null does the activity run the
     * two-line mode.
     */
    public static final String XinHuaLineOneID = "XinHuaLineOneID";
    public static final String XinHuaLineTwoID = "XinHuaLineTwoID";
    LinearLayout liner_back;
    TextView tx_station_info_getall;
    TextView tx_station_info_getall_lineother;

    /**
     * Copied from the bean with + "", so a null getter value becomes the string "null"; they stay
     * null only when no bean was passed.
     */
    private String stationLine;
    private String stationName;
    private String stationNameID;

    String name;
    String line;
    String bc;
    String fx;
    StationStationMachinbean.StationInfobean bean;
    StationStationMachinbean.StationInfobean allbean;
    StationStationMachinbean.StationInfobean allbean_linetwo;

    /**
     * Both non-null selects two-line handling here and in onGetateSuccess and
     * onFirstAndLastQuerySuccess, so the same test must be kept in all three places.
     */
    String xhLineOneId;
    String xhLineTwoId;
    FrameLayout lin_mian_time_lineone;
    FrameLayout lin_mian_time_linetwo;


    /**
     * Refresh period in milliseconds: 15 * 1000 = 15000, so the times are requested again every 15
     * seconds.
     */
    int delayTime = 15 * 1000;
    /**
     * Created in initView and removed in onDestroy; both remain null in single-line mode when no
     * station ID was read.
     */
    private Handler mHandler;
    private Runnable mRunnable;

    @Override
    public void initView() {
        liner_back = get(R.id.liner_back);
        tx_station_info_getall = get(R.id.tx_station_info_getall);
        tx_station_info_getall_lineother = get(R.id.tx_station_info_getall_lineother);
        liner_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // allbean and allbean_linetwo are not used for display; they are only forwarded to the
        // detail screen by the buttons.
        bean = (StationStationMachinbean.StationInfobean) getIntent().getSerializableExtra(BEAN);
        allbean = (StationStationMachinbean.StationInfobean) getIntent().getSerializableExtra("ALLBEAN");
        allbean_linetwo = (StationStationMachinbean.StationInfobean) getIntent().getSerializableExtra("allbean_linetwo");
        if (bean != null) {
            stationLine = bean.getStationLine() + "";
            stationName = bean.getStationName() + "";
            stationNameID = bean.getStationNameID() + "";
        }

        xhLineOneId = getIntent().getStringExtra(XinHuaLineOneID);
        xhLineTwoId = getIntent().getStringExtra(XinHuaLineTwoID);

        LoggerUtils.d("stationNameID：" + stationNameID);
        // Two-line mode: both line panels, their direction labels and the second "view all" button
        // are shown.
        if (xhLineOneId != null && xhLineTwoId != null) {
            // Cleared until onFirstAndLastQuerySuccess writes the combined first/last text.
            setText(R.id.tx_station_timeline, "");
            setText(R.id.tx_lineone_time_fx_top, "伊利健康谷- 坝堰（机场）方向");
            setText(R.id.tx_lineone_time_fx_bottom, "坝堰（机场）- 伊利健康谷方向");
            setText(R.id.tx_linetwo_time_fx_top, "阿尔山路 - 塔利东路方向");
            setText(R.id.tx_linetwo_time_fx_bottom, "塔利东路 - 阿尔山路方向");

            get(R.id.view_station_main_time_lineone).setVisibility(View.VISIBLE);
            get(R.id.view_station_main_time_linetwo).setVisibility(View.VISIBLE);
            get(R.id.tx_station_info_getall_lineother).setVisibility(View.VISIBLE);

            // Each run shows the progress dialog and requests both lines; the answers arrive in
            // onGetateSuccess (line one) and onGetateSuccess2 (line two), each of which dismisses
            // the dialog.
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    UtilsComm.showProgressDialog("加载中...", mActivity);
                    mPresenter.timeListQuery(xhLineOneId);//一号线
                    mPresenter.timeListQuery2(xhLineTwoId);//二号线
                    // Re-posting from inside run keeps the loop going until onDestroy removes the
                    // callback.
                    mHandler.postDelayed(this, delayTime);
                }
            };
            mHandler = new Handler();
            // post runs the first query immediately instead of waiting for the first 15-second
            // delay.
            mHandler.post(mRunnable);
            setText(R.id.tx_station_info_getall, "查看一号线本站全部时刻表");
            setText(R.id.tx_station_info_getall_lineother, "查看二号线本站全部时刻表");

            // Each button opens the detail screen with the full bean of its own line: this one
            // with allbean, the other with allbean_linetwo.
            tx_station_info_getall.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(mContext, StationTimeInfoDetailActivity.class);
                    intent.putExtra("ALLBEAN", allbean);
                    startActivity(intent);
                }
            });
            tx_station_info_getall_lineother.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(mContext, StationTimeInfoDetailActivity.class);
                    intent.putExtra("ALLBEAN", allbean_linetwo);
                    startActivity(intent);
                }
            });
        } else {//只显示一号线或者二号线
            // Single-line mode: stationLine decides which panel is visible, and the station ID
            // decides which direction rows show.
            lin_mian_time_lineone = get(R.id.lin_mian_time_lineone);
            lin_mian_time_linetwo = get(R.id.lin_mian_time_linetwo);
            if (stationLine.equals("一号线")) {
                lin_mian_time_lineone.setVisibility(View.VISIBLE);
                lin_mian_time_linetwo.setVisibility(View.GONE);

                setText(R.id.tx_lineone_time_fx_top, "伊利健康谷- 坝堰（机场）方向");
                setText(R.id.tx_lineone_time_fx_bottom, "坝堰（机场）- 伊利健康谷方向");

                get(R.id.view_station_main_time_lineone).setVisibility(View.VISIBLE);
                get(R.id.view_station_main_time_linetwo).setVisibility(View.GONE);


                // For station "0119" only the top direction row is shown, with its divider hidden;
                // for "0157" the top row is hidden; every other station shows both rows.
                if (stationNameID.equals("0119")) {
                    get(R.id.lin_station_lineone_top).setVisibility(View.VISIBLE);
                    get(R.id.lin_station_lineone_top_line).setVisibility(View.INVISIBLE);
                    get(R.id.lin_station_lineone_bottom).setVisibility(View.GONE);
                } else if (stationNameID.equals("0157")) {
                    get(R.id.lin_station_lineone_top).setVisibility(View.GONE);
                    get(R.id.lin_station_lineone_bottom).setVisibility(View.VISIBLE);
                } else {
                    get(R.id.lin_station_lineone_top).setVisibility(View.VISIBLE);
                    get(R.id.lin_station_lineone_top_line).setVisibility(View.VISIBLE);
                    get(R.id.lin_station_lineone_bottom).setVisibility(View.VISIBLE);
                }

            } else if (stationLine.equals("二号线")) {
                lin_mian_time_lineone.setVisibility(View.GONE);
                lin_mian_time_linetwo.setVisibility(View.VISIBLE);

                setText(R.id.tx_linetwo_time_fx_top, "阿尔山路 - 塔利东路方向");
                setText(R.id.tx_linetwo_time_fx_bottom, "塔利东路 - 阿尔山路方向");

                // Same pattern for line two: "0221" keeps only the top row without its divider,
                // and "0267" hides the top row.
                if (stationNameID.equals("0221")) {
                    get(R.id.lin_station_linetwo_top).setVisibility(View.VISIBLE);
                    get(R.id.lin_station_linetwo_top_line).setVisibility(View.INVISIBLE);
                    get(R.id.lin_station_linetwo_bottom).setVisibility(View.GONE);
                } else if (stationNameID.equals("0267")) {
                    get(R.id.lin_station_linetwo_top).setVisibility(View.GONE);
                    get(R.id.lin_station_linetwo_bottom).setVisibility(View.VISIBLE);
                } else {
                    get(R.id.lin_station_linetwo_top).setVisibility(View.VISIBLE);
                    get(R.id.lin_station_linetwo_top_line).setVisibility(View.VISIBLE);
                    get(R.id.lin_station_linetwo_bottom).setVisibility(View.VISIBLE);
                }

            }

            // Polling starts only when a station ID was read from the bean; otherwise no Handler
            // exists and no times are requested.
            if (stationNameID != null) {
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        UtilsComm.showProgressDialog("加载中...", mActivity);
                        // Only the single-line query is sent, so results always come back through
                        // onGetateSuccess.
                        mPresenter.timeListQuery(stationNameID);
                        mHandler.postDelayed(this, delayTime);
                    }
                };
                mHandler = new Handler();
                mHandler.post(mRunnable);
            }
            tx_station_info_getall.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(mContext, StationTimeInfoDetailActivity.class);
                    intent.putExtra("ALLBEAN", allbean);
                    startActivity(intent);
                }
            });

        }
        LoggerUtils.d(stationLine + "");
        LoggerUtils.d(stationName + "");
        // Adding "" shows the text "null" instead of failing when no name was read.
        setText(R.id.tx_station_info_name, stationName+"");

        // Requested once, outside the runnable, so the first/last summary is not refreshed with
        // the train times.
        mPresenter.firstAndLastQuery();
    }

    @Override
    public void onGetateSuccess(timeListQueryBean result) {
        UtilsComm.dismissProgressDialog();
        if (result != null) {
            if (xhLineOneId != null && xhLineTwoId != null) {
                setText(R.id.tx_lineone_time_top_left, result.getFirstTrain1() + "");
                setText(R.id.tx_lineone_time_top_right, result.getSecondTrain1() + "");

                setText(R.id.tx_lineone_time_bottom_left, result.getFirstTrain2() + "");
                setText(R.id.tx_lineone_time_bottom_right, result.getSecondTrain2() + "");
            } else {
                if (stationLine.equals("一号线")) {
                    // For "0119" only the top row texts are written, because the bottom row is
                    // hidden.
                    if (stationNameID.equals("0119")) {
                        get(R.id.lin_station_lineone_top).setVisibility(View.VISIBLE);
                        get(R.id.lin_station_lineone_top_line).setVisibility(View.INVISIBLE);
                        get(R.id.lin_station_lineone_bottom).setVisibility(View.GONE);

                        setText(R.id.tx_lineone_time_top_left, result.getFirstTrain1() + "");
                        setText(R.id.tx_lineone_time_top_right, result.getSecondTrain1() + "");
                    } else {
                        get(R.id.lin_station_lineone_top).setVisibility(stationNameID.equals("0157") ? View.GONE : View.VISIBLE);
                        get(R.id.lin_station_lineone_top_line).setVisibility(View.VISIBLE);
                        get(R.id.lin_station_lineone_bottom).setVisibility(View.VISIBLE);

                        setText(R.id.tx_lineone_time_top_left, result.getFirstTrain1() + "");
                        setText(R.id.tx_lineone_time_top_right, result.getSecondTrain1() + "");
                        setText(R.id.tx_lineone_time_bottom_left, result.getFirstTrain2() + "");
                        setText(R.id.tx_lineone_time_bottom_right, result.getSecondTrain2() + "");
                    }

                } else if (stationLine.equals("二号线")) {
                    get(R.id.lin_station_linetwo_top).setVisibility(stationNameID.equals("0267") ? View.GONE : View.VISIBLE);
                    get(R.id.lin_station_linetwo_top_line).setVisibility(stationNameID.equals("0221") ? View.INVISIBLE : View.VISIBLE);
                    get(R.id.lin_station_linetwo_bottom).setVisibility(stationNameID.equals("0221") ? View.GONE : View.VISIBLE);
                    setText(R.id.tx_linetwo_time_top_left, result.getFirstTrain1() + "");
                    setText(R.id.tx_linetwo_time_top_right, result.getSecondTrain1() + "");
                    setText(R.id.tx_linetwo_time_bottom_left, result.getFirstTrain2() + "");
                    setText(R.id.tx_linetwo_time_bottom_right, result.getSecondTrain2() + "");
                }

            }

        }
    }

    @Override
    public void onGetDataFailure(String msg) {
        UtilsComm.dismissProgressDialog();
    }


    @Override
    public void onGetateSuccess2(timeListQueryBean result) {
        UtilsComm.dismissProgressDialog();

        if (result != null) {
            LoggerUtils.d("写linetow：" + result.getFirstTrain1());
            setText(R.id.tx_linetwo_time_top_left, result.getFirstTrain1() + "");
            setText(R.id.tx_linetwo_time_top_right, result.getSecondTrain1() + "");
            setText(R.id.tx_linetwo_time_bottom_left, result.getFirstTrain2() + "");
            setText(R.id.tx_linetwo_time_bottom_right, result.getSecondTrain2() + "");
        }
    }

    @Override
    public void onGetDataFailure2(String msg) {
        UtilsComm.dismissProgressDialog();
    }

    /**
     * Summary text for line one (or the single line) and for line two; both start empty, and
     * onFirstAndLastQuerySuccess overwrites them on a match.
     */
    String firstandlast = "";
    String firstandlast_linetwo = "";

    @Override
    public void onFirstAndLastQuerySuccess(List<FirstAndLastQueryBean.DataListBean> result) {
        UtilsComm.dismissProgressDialog();
        LoggerUtils.d("result size" + result.size());
        for (FirstAndLastQueryBean.DataListBean bean : result) {
            // Entries without a station ID are skipped so the equals calls below cannot throw.
            if (bean.getStationId() != null) {
                if (xhLineOneId != null && xhLineTwoId != null) {
                    if (bean.getStationId() != null) {
                        if (bean.getStationId().equals(xhLineOneId)) {
                            firstandlast = bean.getDirection1() + "\n首班车: " + bean.getStartTime1() + " 末班车: " + bean.getEndTime1() + "\n"
                                    + bean.getDirection2() + "\n首班车: " + bean.getStartTime2() + " 末班车: " + bean.getEndTime2() + "\n";
                            LoggerUtils.d("找到id1，firstandlast：" + firstandlast);
                        }
                        if (bean.getStationId().equals(xhLineTwoId)) {
                            firstandlast_linetwo = bean.getDirection1() + "\n首班车: " + bean.getStartTime1() + " 末班车: " + bean.getEndTime1() + "\n"
                                    + bean.getDirection2() + "\n首班车: " + bean.getStartTime2() + " 末班车: " + bean.getEndTime2() + "\n";
                            LoggerUtils.d("找到 firstandlast_linetwo:" + firstandlast_linetwo);
                        }

                    }
                } else {
                    // In single-line mode the entry is matched against the station ID taken from
                    // the bean.
                    if (bean.getStationId().equals(stationNameID)) {
                        firstandlast = bean.getDirection1() + "\n首班车: " + bean.getStartTime1() + " 末班车: " + bean.getEndTime1() + "\n"
                                + bean.getDirection2() + "\n首班车: " + bean.getStartTime2() + " 末班车: " + bean.getEndTime2() + "\n";
                    }
                }
            }
        }
        // The line two text is appended after a blank line; in single-line mode it stays empty, so
        // a single trailing newline is added.
        firstandlast = firstandlast + "\n" + firstandlast_linetwo;

        setText(R.id.tx_station_timeline, firstandlast + "");
    }

    @Override
    public void onFirstAndLastQueryFailure(String msg) {
        UtilsComm.dismissProgressDialog();
        get(R.id.tx_station_timeline).setVisibility(View.VISIBLE);
    }
    @Override
    protected void onDestroy() {
        // mHandler is null when polling never started. Removing mRunnable stops the repeating
        // queries after the screen closes.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }
}
