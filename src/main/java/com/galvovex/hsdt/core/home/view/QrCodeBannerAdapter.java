/*
 * Feeds a banner carousel in which every page shows an image loaded by Glide and a container for
 * one native ad. onCreateHolder inflates a full-size page, onBindView loads the image and calls
 * requestFlow, and requestFlow asks PandaFlowManager for an ad sized to the container. The isLoad
 * flag is shared across all pages, so only the first page bound ever requests an ad. The ad
 * callbacks then fill or clear that page's container.
 */
package com.galvovex.hsdt.core.home.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.youth.banner.adapter.BannerAdapter;
import com.lanmevik.media.flow.PandaFlowManager;
import com.lanmevik.media.listener.PandaFlowListener;

import java.util.List;

public class QrCodeBannerAdapter extends BannerAdapter<QueryOperatOrPartDynamicListBean, QrCodeBannerAdapter.BannerViewHolder> {

    private Activity mContext;
    private PandaFlowManager pandaFlowManager;
    String mAdKey ;
    boolean isLoad = false;

    public <T extends QueryOperatOrPartDynamicListBean> QrCodeBannerAdapter(Activity context, List<QueryOperatOrPartDynamicListBean> datas, String mAdKey) {
        super(datas);
        mContext = context;
        pandaFlowManager = new PandaFlowManager(mContext);
        this.mAdKey = mAdKey;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        // Inflating without a parent drops the layout root's params, so MATCH_PARENT is set by
        // hand to make each page fill the banner.
        View view = ViewGroup.inflate(mContext, R.layout.item_default_banner, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, QueryOperatOrPartDynamicListBean data, int position, int size) {
        Glide.with(mContext).load(data.getImgurl()).into(holder.img_bg);
        requestFlow(holder.fl_container);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView img_bg;
        FrameLayout fl_container;

        public BannerViewHolder(View itemView) {
            super(itemView);
            img_bg = itemView.findViewById(R.id.img_bg);
            fl_container = itemView.findViewById(R.id.fl_container);
        }
    }

    public void requestFlow(FrameLayout fl_container){
        // isLoad is set once the request has been issued, not when an ad arrives, so later binds
        // never request again, even after onAdError.
        if (isLoad){
            return;
        }
        // Width and height come straight from the container's layout params, so they are pixel
        // sizes or the negative MATCH_PARENT/WRAP_CONTENT constants.
        ViewGroup.LayoutParams layoutParams = fl_container.getLayoutParams();
        pandaFlowManager.requestFlowAd(mContext,
                mAdKey,
                layoutParams.width,
                layoutParams.height,
                new PandaFlowListener() {
                    @Override
                    public void onAdLoaded(View view) {
                        if (fl_container != null) {
                            // Old views are removed first, so a repeated load replaces the ad
                            // instead of stacking a second one. The container becomes visible only
                            // once an ad view is in it, and onAdClose empties and hides it again.
                            fl_container.removeAllViews();
                            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                            fl_container.addView(view);
                            fl_container.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAdExposed() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdRenderSuccess() {
                    }

                    @Override
                    public void onAdClose() {
                        if (fl_container != null) {
                            fl_container.removeAllViews();
                            fl_container.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onAdError(String s) {
                    }
                });
        isLoad = true;
    }

    public void onDestory(){

    }
}
