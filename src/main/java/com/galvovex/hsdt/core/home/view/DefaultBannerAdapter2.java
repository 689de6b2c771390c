/*
 * Simpler variant of the home banner adapter that only shows each slide's image, using the
 * item_default_banner2 layout, with no ad container or ad request.
 */
package com.galvovex.hsdt.core.home.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.HomeBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 首页 - 轮播图 - 适配器
 */
public class DefaultBannerAdapter2 extends BannerAdapter<HomeBean, DefaultBannerAdapter2.BannerViewHolder> {
    private Activity mContext;
    private Banner mBanner;
    private List<HomeBean> mData;

    public <T extends HomeBean> DefaultBannerAdapter2(Activity mContext, Banner mBanner, List<HomeBean> mData) {
        super(mData);
        this.mContext = mContext;
        this.mData = mData;
        this.mBanner = mBanner;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //设置为match_parent
        View view = View.inflate(mContext, R.layout.item_default_banner2, null);
        // Set by hand because inflating with a null parent gives the item view no layout params.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return new BannerViewHolder(view);
    }

    // 主要实现业务逻辑
    @Override
    public void onBindView(BannerViewHolder holder, HomeBean bean, int position, int size) {
        // A null or empty URL shows the default icon instead of calling Glide, so a recycled
        // holder does not keep an earlier slide's picture.
        if (bean.getPicResUrl() != null && !bean.getPicResUrl().isEmpty()) {
            Glide.with(mContext).load(bean.getPicResUrl()).into(holder.img_bg);
        }else {
            holder.img_bg.setImageResource(R.mipmap.icon_default);
        }
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView img_bg;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            img_bg = view.findViewById(R.id.img_bg);
        }
    }

    public void onDestory() {
    }
}
