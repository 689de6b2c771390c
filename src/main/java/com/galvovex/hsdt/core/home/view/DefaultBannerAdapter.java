/*
 * Binds home-page banner slides. Each slide's image is loaded from its URL with Glide, falling
 * back to a default icon. The first bind whose image is already sized also requests one feed ad
 * into that slide's container. isLoad keeps the ad request to at most once per adapter. isShowImg
 * is shared by every holder, so once the ad loads, notifyDataSetChanged makes the container
 * visible on each rebound slide. Closing the ad removes the first data entry, stops auto-looping
 * if one slide remains, and hides the container again.
 */
package com.galvovex.hsdt.core.home.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.HomeBean;
import com.galvovex.hsdt.widget.newbanner.SizeUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.lanmevik.media.flow.PandaFlowManager;
import com.lanmevik.media.listener.PandaFlowListener;

import java.util.List;

/**
 * 首页 - 轮播图 - 适配器
 */
public class DefaultBannerAdapter extends BannerAdapter<HomeBean, DefaultBannerAdapter.BannerViewHolder> {
    private Activity mContext;
    private Banner mBanner;
    private List<HomeBean> mData;
    String mAdKey;
    /**
     * Created in the constructor from the activity and reused for the single ad request.
     */
    private PandaFlowManager pandaFlowManager;

    public <T extends HomeBean> DefaultBannerAdapter(Activity mContext, Banner mBanner, List<HomeBean> mData,String mAdKey) {
        super(mData);
        this.mContext = mContext;
        // Kept so onAdClose can remove entries from the very list the caller passed in.
        this.mData = mData;
        this.mBanner = mBanner;
        pandaFlowManager = new PandaFlowManager(mContext);
        this.mAdKey = mAdKey;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //设置为match_parent
        View view = View.inflate(mContext, R.layout.item_default_banner, null);
        // View.inflate with a null parent leaves the item view without layout params, so full-size
        // params are set by hand.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return new BannerViewHolder(view);
    }

    /**
     * Set right after the first ad request is issued, whether or not that request later succeeds,
     * so no later bind asks again.
     */
    boolean isLoad = false;

    // 主要实现业务逻辑
    @Override
    public void onBindView(BannerViewHolder holder, HomeBean bean, int position, int size) {
        if (bean.getPicResUrl() != null && !bean.getPicResUrl().isEmpty()) {
            Glide.with(mContext).load(bean.getPicResUrl()).into(holder.img_bg);
        }else {
            holder.img_bg.setImageResource(R.mipmap.icon_default);
        }
        // Called on every bind, but it returns at once after the first request.
        requestFlow(holder.fl_container,holder.img_bg);

        if (isShowImg) {
            holder.fl_container.setVisibility(View.VISIBLE);
        }else {
            holder.fl_container.setVisibility(View.GONE);
        }
    }

    private boolean isShowImg = false;

    public void requestFlow(FrameLayout fl_container,ImageView img) {
        ViewGroup.LayoutParams params = img.getLayoutParams();
        // The container cannot be sized to the image until the image has layout params with a
        // non-zero width, so binds before that return without setting isLoad.
        if (params==null||params.width==0)
            return;
        if (isLoad) {
            //只请求一次
            return;
        }else {
            // The container takes the image's width and height so the ad covers the slide.
            ViewGroup.LayoutParams params2 = fl_container.getLayoutParams();
            params2.width = params.width;
            params2.height = params.height;
            fl_container.setLayoutParams(params2);
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            display.getMetrics(dm);
            int widthPixels = dm.widthPixels;
            // Ad size is given in dp: screen width minus 40 dp, and a 120 dp height converted to
            // pixels and back. For example, a 1080 px wide screen at density 3 gives 1080 - 120 =
            // 960 px, about 320 dp.
            pandaFlowManager.requestFlowAd(mContext, mAdKey, SizeUtils.px2dp(widthPixels-SizeUtils.dp2px(40)),
                    SizeUtils.px2dp(SizeUtils.dp2px(120)),new PandaFlowListener() {
                        @Override
                        public void onAdLoaded(View view) {
                            // Replaces anything already in the container; the notify rebinds all
                            // slides so they pick up isShowImg = true.
                            if (fl_container!=null) {
                                isShowImg = true;
                                fl_container.removeAllViews();
                                view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                fl_container.addView(view);
                                fl_container.setVisibility(View.VISIBLE);
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onAdError(String message) {
                        }

                        @Override
                        public void onAdRenderSuccess() {

                        }

                        @Override
                        public void onAdExposed() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdClose() {
                            // Drops the first entry of the shared list, which throws if the list
                            // is already empty. With one slide left, looping is turned off and the
                            // banner stopped before setDatas refreshes it.
                            mData.remove(0);
                            if (mData.size() == 1) {
                                mBanner.isAutoLoop(false);//只剩一张时停止自动轮播
                                mBanner.stop();
                            }
                            setDatas(mData);
                            if (fl_container != null) {
                                isShowImg = false;
                                fl_container.removeAllViews();
                                fl_container.setVisibility(View.GONE);
                            }
                        }
                    });

            isLoad = true;
        }
    }

    /**
     * Caches the background image and ad container looked up in item_default_banner.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView img_bg;
        FrameLayout fl_container;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            img_bg = view.findViewById(R.id.img_bg);
            fl_container = view.findViewById(R.id.fl_container);
        }
    }

    public void onDestory() {
    }
}
