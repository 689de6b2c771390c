/*
 * Shows the next train times at a station for one or both lines, asks the presenter again every 15
 * seconds, and shows a feed ad below the card. initView reads the station bean and two optional
 * line IDs from the intent. When both IDs are present, each tick queries both lines: line-one
 * results arrive in onGetateSuccess and line-two results in onGetateSuccess2. Otherwise only the
 * section for stationLine "01" or "02" is shown, and the query uses stationNameID. A
 * Handler-posted Runnable reposts itself, which is why onDestroy has to remove it.
 */
package com.galvovex.hsdt.core.home.view;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.FirstAndLastQueryBean;
import com.galvovex.hsdt.core.home.bean.StationStationMachinbean;
import com.galvovex.hsdt.core.home.bean.timeListQueryBean;
import com.galvovex.hsdt.core.home.contract.StationInOutContract;
import com.galvovex.hsdt.core.home.presenter.StationInPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.newbanner.SizeUtils;
import com.lanmevik.media.flow.PandaFlowManager;
import com.lanmevik.media.listener.PandaFlowListener;

import java.util.List;

//内层显示到站时间的类
@ContentView(R.layout.activity_station_in)
public class StationInActivity extends BaseActivity<StationInPresenter> implements StationInOutContract.View {
  LinearLayout liner_back;
  private FrameLayout fl_container;
  public static final String BEAN = "bean";
  /**
   * These keys equal their own names, so initView reads the line IDs with literal strings of the
   * same value.
   */
  public static final String XinHuaLineOneID = "XinHuaLineOneID";
  public static final String XinHuaLineTwoID = "XinHuaLineTwoID";
  private Handler mHandler;
  private Runnable mRunnable;
  /**
   * The value is in milliseconds: 15 * 1000 = 15000, used as the repost delay of the refresh
   * Runnable.
   */
  int delayTime = 15 * 1000;  //刷新延迟每15秒刷新
  private String stationNameID;
  private String stationName;
  private String stationLine;
  /**
   * This bean drives single-station mode and gives stationLine, stationName and stationNameID; if
   * the BEAN extra is absent it stays null, and so do those three strings.
   */
  StationStationMachinbean.StationInfobean bean;
  StationStationMachinbean.StationInfobean allbean;
  StationStationMachinbean.StationInfobean allbean_linetwo;

  FrameLayout lin_mian_time_lineone;
  FrameLayout lin_mian_time_linetwo;
  /**
   * When both IDs are non-null the screen is in dual-line mode; initView and both result callbacks
   * test this same pair to pick their branch.
   */
  String xhLineOneId;
  String xhLineTwoId;
  String line;
  String fx;
  String bc;
  /**
   * Holds the first/last train text for line one in dual mode or for the single station; line
   * two's text is appended to it at the end of every first/last response.
   */
  String firstandlast = "";          //xhLineOneId
  String firstandlast_linetwo = "";  //xhLineTwoId

  /**
   * Created lazily on the first requestFlow call and reused by later calls.
   */
  private PandaFlowManager pandaFlowManager;

  @Override
  public void initView() {
    liner_back = get(R.id.liner_back);
    fl_container = get(R.id.fl_container);

    liner_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    bean = (StationStationMachinbean.StationInfobean) getIntent().getSerializableExtra(BEAN);
    allbean = (StationStationMachinbean.StationInfobean) getIntent().getSerializableExtra("ALLBEAN");
    allbean_linetwo = (StationStationMachinbean.StationInfobean) getIntent().getSerializableExtra("allbean_linetwo");
    if (bean != null) {
      // Appending "" turns each getter value into a String, so a null getter result becomes the
      // text "null".
      stationLine = bean.getStationLine() + "";
      stationName = bean.getStationName() + "";
      stationNameID = bean.getStationNameID() + "";
    }
    xhLineOneId= getIntent().getStringExtra("XinHuaLineOneID");
    xhLineTwoId= getIntent().getStringExtra("XinHuaLineTwoID");
    LoggerUtils.d("stationNameID：" + stationNameID);


    //两条线路的ID都传入时，同时显示两条线路
    if (xhLineOneId != null && xhLineTwoId != null) {
      setText(R.id.tx_lineone_time_fx_top, "伊利健康谷- 坝堰（机场）方向"); //   ↑往伊利健康谷
      setText(R.id.tx_lineone_time_fx_bottom, "坝堰（机场）- 伊利健康谷方向");  //   ↓往坝堰（机场）
      setText(R.id.tx_linetwo_time_fx_top, "阿尔山路 - 塔利东路方向");  //   ↑往塔利东路
      setText(R.id.tx_linetwo_time_fx_bottom, "塔利东路 - 阿尔山路方向");  //   ↓往阿尔山路

      // Each tick shows the progress dialog, sends one query per line ID and reposts itself; each
      // of the two responses dismisses the dialog.
      mRunnable = new Runnable() {
        @Override
        public void run() {
          UtilsComm.showProgressDialog("加载中...", mActivity);
          mPresenter.timeListQuery(xhLineOneId);                //一号线的
          mPresenter.timeListQuery2(xhLineTwoId);               //二号线的
          mHandler.postDelayed(mRunnable, delayTime);     //重复获取数据
        }
      };
      // The Handler is created in initView on the UI thread, so the Runnable and its presenter
      // calls run there; post runs the first tick at once rather than after 15 seconds.
      mHandler = new Handler();
      mHandler.post(mRunnable);


    } else {

      // 按线路显示对应的时刻区域
      lin_mian_time_lineone = get(R.id.lin_mian_time_lineone);
      lin_mian_time_linetwo = get(R.id.lin_mian_time_linetwo);
      // Calling equals on the literal keeps this safe when stationLine is null; in that case
      // neither section is touched.
      if ("01".equals(stationLine)) {
        lin_mian_time_lineone.setVisibility(View.VISIBLE);
        lin_mian_time_linetwo.setVisibility(View.GONE);
        setText(R.id.tx_lineone_time_fx_top, "伊利健康谷- 坝堰（机场）方向"); //   ↑往伊利健康谷
        setText(R.id.tx_lineone_time_fx_bottom, "坝堰（机场）- 伊利健康谷方向");  //   ↓往坝堰（机场）
        // Station 0119 shows only the top row with its divider made invisible, 0157 shows only the
        // bottom row, and any other ID shows both rows and the divider.
        if (stationNameID.equals("0119")) {
          get(R.id.lin_station_lineone_top).setVisibility(View.VISIBLE);
          get(R.id.lin_station_lineone_top_line).setVisibility(View.INVISIBLE);
          get(R.id.lin_station_lineone_bottom).setVisibility(View.GONE);
        } else if (stationNameID.equals("0157")) {
          get(R.id.lin_station_lineone_top).setVisibility(View.GONE);
          get(R.id.lin_station_lineone_bottom).setVisibility(View.VISIBLE);
        } else { //通用
          get(R.id.lin_station_lineone_top).setVisibility(View.VISIBLE);
          get(R.id.lin_station_lineone_top_line).setVisibility(View.VISIBLE);
          get(R.id.lin_station_lineone_bottom).setVisibility(View.VISIBLE);
        }

      } else if ("02".equals(stationLine)) {
        lin_mian_time_lineone.setVisibility(View.GONE);
        lin_mian_time_linetwo.setVisibility(View.VISIBLE);
        setText(R.id.tx_linetwo_time_fx_top, "阿尔山路 - 塔利东路方向");  //   ↑往塔利东路
        setText(R.id.tx_linetwo_time_fx_bottom, "塔利东路 - 阿尔山路方向");  //   ↓往阿尔山路

        if (stationNameID.equals("0221")) {
          get(R.id.lin_station_linetwo_top).setVisibility(View.VISIBLE);
          get(R.id.lin_station_linetwo_top_line).setVisibility(View.INVISIBLE);
          get(R.id.lin_station_linetwo_bottom).setVisibility(View.GONE);
        } else if (stationNameID.equals("0267")) {
          get(R.id.lin_station_linetwo_top).setVisibility(View.GONE);
          get(R.id.lin_station_linetwo_bottom).setVisibility(View.VISIBLE);
        } else { //通用
          get(R.id.lin_station_linetwo_top).setVisibility(View.VISIBLE);
          get(R.id.lin_station_linetwo_top_line).setVisibility(View.VISIBLE);
          get(R.id.lin_station_linetwo_bottom).setVisibility(View.VISIBLE);
        }
      }

      // Polling starts only when the bean supplied a station ID; without it no Handler is created,
      // and onDestroy's null check covers that case.
      if (stationNameID != null) {
        //这个方法请求 显示站点始发车到站时间
        mRunnable = new Runnable() {
          @Override
          public void run() {
            UtilsComm.showProgressDialog("加载中...", mActivity);
            mPresenter.timeListQuery(stationNameID);
            mHandler.postDelayed(mRunnable, delayTime);
          }
        };
        mHandler = new Handler();
        mHandler.post(mRunnable);
      }
    }

    LoggerUtils.d("" + stationLine);
    LoggerUtils.d("" + stationName);

    // The first/last query runs once in either mode and is not part of the 15-second loop.
    mPresenter.firstAndLastQuery();

    //信息流广告
    requestFlow();
  }

  public void requestFlow() {
    // The ad container takes the card's width and wraps its height to the ad content.
    ViewGroup.LayoutParams params = get(R.id.card).getLayoutParams();
    ViewGroup.LayoutParams container = fl_container.getLayoutParams();
    container.width = params.width;
    container.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    fl_container.setLayoutParams(container);

    // The screen width in pixels is read here to size the requested ad.
    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);

    if (pandaFlowManager == null) {
      pandaFlowManager = new PandaFlowManager(this);
    }
    //activity，              		  当前页面
    //adSlotId，				      广告位ID
    //adWidth，					      广告宽度
    //adHeight，				      广告高度设置为0
    //onPandaFlowListener		  广告监听

    pandaFlowManager.requestFlowAd(this,
        "YOUR_AD_SLOT_ID",
        SizeUtils.px2dp((metrics.widthPixels - SizeUtils.dp2px(50))),
        0,
        new PandaFlowListener() {
          @Override
          public void onAdRenderSuccess() {
          }

          @Override
          public void onAdLoaded(View adView) {
            // Any earlier ad view is removed first so the container holds one ad at a time; the
            // white background is set on the ad view itself.
            if (fl_container!=null){
              fl_container.removeAllViews();
              adView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
              fl_container.addView(adView);
              fl_container.setVisibility(View.VISIBLE);
            }
          }

          @Override
          public void onAdError(String message) {
          }

          @Override
          public void onAdExposed() {
          }

          @Override
          public void onAdClicked() {
          }

          @Override
          public void onAdClose() {
            // Closing the ad empties the container and hides it, so it takes no space until
            // another ad loads.
            if (fl_container!=null){
              fl_container.removeAllViews();
              fl_container.setVisibility(View.GONE);
            }
          }
        });
  }


  //单个站点：一号线展示的显示数据
  @Override
  public void onGetateSuccess(timeListQueryBean result) {
    // Each response closes the dialog; in dual mode the first of the two responses already closes
    // it.
    UtilsComm.dismissProgressDialog();
    if (result != null) {

      // In dual mode this callback fills only the line-one rows; onGetateSuccess2 writes the
      // line-two rows.
      if (xhLineOneId != null && xhLineTwoId != null) {
        setText(R.id.tx_lineone_time_top_left, result.getFirstTrain1() + "");
        setText(R.id.tx_lineone_time_top_right, result.getSecondTrain1() + "");
        setText(R.id.tx_lineone_time_bottom_left, result.getFirstTrain2() + "");
        setText(R.id.tx_lineone_time_bottom_right, result.getSecondTrain2() + "");
      } else {
        //单号线
        if ("01".equals(stationLine)) {
          // Row visibility is set again on every refresh, following the same per-station rules as
          // initView.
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
        } else if ("02".equals(stationLine)) {
          //显示双向的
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
    // A failure only closes the dialog; the Runnable has already reposted itself, so the next tick
    // asks again.
    UtilsComm.dismissProgressDialog();
  }


  //二号线展示的显示数据
  @Override
  public void onGetateSuccess2(timeListQueryBean result) {
    UtilsComm.dismissProgressDialog();
    if (result != null) {
      LoggerUtils.d("写linetow：" + result.getFirstTrain1() + "");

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

  //请求二号线与一号线的首班车，末班车
  @Override
  public void onFirstAndLastQuerySuccess(List<FirstAndLastQueryBean.DataListBean> result) {
    UtilsComm.dismissProgressDialog();
    LoggerUtils.d("result size" + result.size());
    // In dual mode each item is checked against both line IDs; in single mode it is checked
    // against stationNameID. A later matching item overwrites the text from an earlier one.
    for (FirstAndLastQueryBean.DataListBean item : result) {
      if (item.getStationId() != null) {
        if (xhLineOneId != null && xhLineTwoId != null) {
          if (item.getStationId() != null) {
            if (item.getStationId().equals(xhLineOneId)) {
              // With direction1 "A", start "06:00" and end "22:00", the first part is "A\n首班车:
              // 06:00 末班车: 22:00\n", followed by the same pattern for direction 2.
              firstandlast = item.getDirection1() + "\n首班车: " + item.getStartTime1() + " 末班车: " + item.getEndTime1() + "\n" +
                  item.getDirection2() + "\n首班车: " + item.getStartTime2() + " 末班车: " + item.getEndTime2() + "\n";
              LoggerUtils.d("找到id1，firstandlast：" + firstandlast);
            }

            if (item.getStationId().equals(xhLineTwoId)) {
              firstandlast_linetwo = item.getDirection1() + "\n首班车: " + item.getStartTime1() + " 末班车: " + item.getEndTime1() + "\n" +
                  item.getDirection2() + "\n首班车: " + item.getStartTime2() + " 末班车: " + item.getEndTime2() + "\n";
              LoggerUtils.d("找到 firstandlast_linetwo:" + firstandlast_linetwo);
            }

            continue;
          }
        } else {  //stationNameID 单个站点通用
          if (item.getStationId().equals(stationNameID)) {
            firstandlast = item.getDirection1() + "\n首班车: " + item.getStartTime1() + " 末班车: " + item.getEndTime1() + "\n" +
                item.getDirection2() + "\n首班车: " + item.getStartTime2() + " 末班车: " + item.getEndTime2() + "\n";
          }
        }

      }

    }
    // In single mode firstandlast_linetwo stays "", so this only adds a newline. The append runs
    // on every response, so a repeated query grows the text further.
    firstandlast += "\n" + firstandlast_linetwo;
  }
  @Override
  public void onFirstAndLastQueryFailure(String msg) {
    UtilsComm.dismissProgressDialog();
  }

  // 清理Handler，避免内存泄漏
  @Override
  protected void onDestroy() {
    // Removing the pending Runnable ends the self-reposting loop; without it, presenter queries
    // would keep firing every 15 seconds after the activity is gone.
    if (mHandler != null) {
      mHandler.removeCallbacks(mRunnable);
    }
    super.onDestroy();
  }
}
