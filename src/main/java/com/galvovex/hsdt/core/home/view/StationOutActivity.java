/*
 * Shows three text values and a title taken from Intent extras, then asks PandaFlowManager for a
 * feed ad to show below them. initView fills the texts and calls requestFlow. requestFlow gives
 * fl_container the card view's declared width, then requests an ad as wide as the screen minus 50
 * dp. The listener puts the delivered ad view into fl_container and clears it again when the ad is
 * closed.
 */
package com.galvovex.hsdt.core.home.view;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.widget.newbanner.SizeUtils;
import com.lanmevik.media.flow.PandaFlowManager;
import com.lanmevik.media.listener.PandaFlowListener;

/**
 * description：展示票价、方式、时间及信息流广告
 */

@ContentView(R.layout.activity_station_out)
public class StationOutActivity extends BaseActivity<BasePresenter> {
    LinearLayout liner_back;
    /**
     * Created on first use in requestFlow and kept, so a repeated request reuses one manager.
     */
    private PandaFlowManager pandaFlowManager;
    private FrameLayout fl_container;
    private TextView tv_common_title;
    @Override
    public void initView() {
       liner_back=get(R.id.liner_back);
         fl_container = get(R.id.fl_container);
        tv_common_title=get(R.id.tv_common_title);
        liner_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra returns null for any missing key, and that null is what the matching
        // TextView receives.
        Intent intent=getIntent();
        String piaojia=intent.getStringExtra("piaojia");
        String fangshi=intent.getStringExtra("fangshi");
        String shijian=intent.getStringExtra("shijian");
        String title=intent.getStringExtra("title");
        ((TextView)get(R.id.tv_piaojia)).setText(piaojia);
        ((TextView)get(R.id.tv_fangshi)).setText(fangshi);
        ((TextView)get(R.id.tv_shijian)).setText(shijian);
        ((TextView)get(R.id.tv_common_title)).setText(title);
        tv_common_title.setText(title);
        requestFlow();
    }
    public void requestFlow() {
        View v=get(R.id.card);
        // LayoutParams.width is the declared width, not the measured one: an exact pixel count or
        // the MATCH_PARENT or WRAP_CONTENT constant. fl_container copies whichever it is.
        ViewGroup.LayoutParams lp1 = v.getLayoutParams();
        int widthSpec1 = lp1.width;
        ViewGroup.LayoutParams lp = fl_container.getLayoutParams();
        lp.width = widthSpec1;// 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        fl_container.setLayoutParams(lp);

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        if (pandaFlowManager == null) {
            pandaFlowManager = new PandaFlowManager(this);
        }
        int spaceWidth = 50;   //留白50dp，换算成px
        // For example, on a 1080-pixel-wide display where 50 dp is 150 px, customWidth is 1080 -
        // 150 = 930 px.
        int customWidth = displayMetrics.widthPixels - SizeUtils.dp2px(spaceWidth);
        // The ad width is passed in dp, so the pixel figure is converted back; at a density of 3,
        // 930 px becomes 310 dp.
        pandaFlowManager.requestFlowAd(this, "YOUR_FLOW_AD_ID",
                SizeUtils.px2dp(customWidth),0,
                new PandaFlowListener() {
                    @Override
                    public void onAdLoaded(View view) {//广告加载成功
                        if (fl_container != null) {
                            // Clearing first means a second loaded ad replaces the earlier one
                            // instead of stacking beneath it.
                            fl_container.removeAllViews();
                            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                            fl_container.addView(view);
                            fl_container.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAdRenderSuccess() {
                    }

                    @Override
                    public void onAdExposed() {
                    }

                    @Override
                    public void onAdClicked() {//广告点击
                    }

                    @Override
                    public void onAdClose() {//广告关闭 移除广告
                        if (fl_container != null) {
                            fl_container.removeAllViews();
                            // GONE rather than INVISIBLE, so the container stops taking up space
                            // once the ad is closed.
                            fl_container.setVisibility(View.GONE);
                        }
                    }

                    // Errors are ignored, leaving fl_container in whatever state it already had.
                    @Override
                    public void onAdError(String i) {//请求错误
                    }
                });
    }
}
