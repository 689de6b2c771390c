/*
 * Shows a refreshable, paged notice list, or an image-only list when the launching intent's
 * "operateType" is "2". initView reads the intent extras, builds the matching adapter, and wires
 * pull-to-refresh, the error view and load-more to HomeNoticePresenter, then starts the first
 * load. The presenter reads the type back through getOperateType. getHelper gives it a
 * RefreshLoadMoreHelper over the same list view and adapter. The load callbacks switch the
 * SwipeRecyclerView between its loading, error and empty states, and the empty text also depends
 * on the type.
 */
package com.galvovex.hsdt.core.home.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.GetnoticeListByParamBean;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.home.contract.HomeNoticeContract;
import com.galvovex.hsdt.core.home.presenter.HomeNoticePresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;
import com.galvovex.hsdt.widget.SwipeRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.activity_error_train_order)
public class HomeNoticeActivity extends BaseActivity<HomeNoticePresenter> implements HomeNoticeContract.View {

    private static final int FAST_CLICK_DELAY_TIME = 1000;
    /**
     * Created in initView as one of two row layouts; getHelper wraps it, so initView must run
     * before the presenter asks for a helper.
     */
    private BaseQuickAdapter<QueryOperatOrPartDynamicListBean, BaseViewHolder> adapter;
    /**
     * One set of Glide options shared by both adapters, so every row image falls back to
     * icon_default while loading, on null input and on error.
     */
    RequestOptions options_req;
    private SwipeRecyclerView srv;
    private long lastClickTime = 0;
    /**
     * Defaults to "0" but is replaced in initView by the intent extra; "2" picks the image layout
     * and the "暂无支付优惠" empty text, and any other value picks the text layout.
     */
    String OperateType = "0";
    String title = "";

    List<GetnoticeListByParamBean.ResultBean> datas = new ArrayList<>();

    @Override
    public void initView() {
        OperateType = getIntent().getStringExtra("operateType");
        title = getIntent().getStringExtra("title");
        // Without a "title" extra the header keeps the layout's own text.
        if (title != null) {
            ((TextView) get(R.id.tv_common_title)).setText("" + title);
        }

        srv = get(R.id.rv_order);
        srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.f3f3f3));
        // Built before either adapter exists because both convert methods read it on every bind.
        options_req = new RequestOptions()
                .placeholder(R.mipmap.icon_default)
                .fallback(R.mipmap.icon_default)
                .error(R.mipmap.icon_default);

        if (OperateType.equals("2")) {
            adapter = new BaseQuickAdapter<QueryOperatOrPartDynamicListBean, BaseViewHolder>(R.layout.item_notice_img, null) {
                @Override
                protected void convert(BaseViewHolder helper, QueryOperatOrPartDynamicListBean bean) {

                    // Rows are recycled, so the header view must be hidden explicitly on every row
                    // but the first, or a reused first-row holder would keep it visible.
                    if (helper.getLayoutPosition() == 0) {
                        helper.getView(R.id.view_notice_title).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.view_notice_title).setVisibility(View.GONE);
                    }
                    // An empty or null URL clears the recycled view's Glide image and gets the
                    // default background. options_req shows icon_default while loading and on
                    // failure.
                    if (TextUtils.isEmpty(bean.getImgurl())) {
                        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_notice_img));
                        ((ImageView) helper.getView(R.id.iv_notice_img)).setBackgroundResource(R.mipmap.icon_default);
                    } else {
                        String imgurl = bean.getImgurl();
                        Glide.with(mContext).load(imgurl).apply(options_req).into((ImageView) helper.getView(R.id.iv_notice_img));
                    }
                }
            };
        } else {
            // Text layout: title, raw create_time, a shortened update date and an optional image.
            adapter = new BaseQuickAdapter<QueryOperatOrPartDynamicListBean, BaseViewHolder>(R.layout.item_notice, null) {
                @Override
                protected void convert(BaseViewHolder helper, QueryOperatOrPartDynamicListBean bean) {
                    if (bean.getTitle() != null) {
                        helper.setText(R.id.view_notice_title, bean.getTitle());
                    }
                    if (bean.getCreate_time() != null) {
                        helper.setText(R.id.view_notice_content, bean.getCreate_time());
                    }
                    // update_time is parsed as "yyyy-MM-dd hh:mm:ss" and reformatted: if its year
                    // equals the device's current year only month-day shows (month 5, day 7 gives
                    // "05-07"), otherwise the year is prefixed ("yyyy-05-07"); a parse failure is
                    // swallowed and the date text is left as it was.
                    if (bean.getUpdate_time() != null) {//yyyy-MM-dd hh:mm:ss
                        try {
                            String currentYear = "" + Calendar.getInstance().get(Calendar.YEAR);

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                            Date date = sdf.parse(bean.getUpdate_time());

                            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
                            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
                            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

                            if (currentYear.equals(yearFormat.format(date))) {
                                helper.setText(R.id.view_notice_date, monthFormat.format(date) + "-" + dayFormat.format(date));
                            } else {
                                helper.setText(R.id.view_notice_date, yearFormat.format(date) + "-" + monthFormat.format(date) + "-" + dayFormat.format(date));
                            }
                        } catch (Exception e) {

                        }
                    }
                    if (TextUtils.isEmpty(bean.getImgurl())) {
                        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_notice_img));
                        ((ImageView) helper.getView(R.id.iv_notice_img)).setBackgroundResource(R.mipmap.icon_default);
                    } else {
                        String imgurl = bean.getImgurl();
                        Glide.with(mContext).load(imgurl).apply(options_req).into((ImageView) helper.getView(R.id.iv_notice_img));
                    }
                }
            };
        }

        // The error view and pull-to-refresh both call loadData to restart from the first page,
        // while reaching the list end calls loadMore.
        srv.getRecyclerView().setAdapter(adapter);
        srv.setOnErrorClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPresenter.loadData();
            }
        });
        srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadData());
        adapter.setOnLoadMoreListener(() -> mPresenter.loadMore(), srv.getRecyclerView());
        // The first load is started only after the listeners are attached, so a fast failure can
        // still reach the error view's retry.
        mPresenter.loadData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item with an empty path does nothing; otherwise its path is put into an
                // OpenWebActivity intent as both "url" and "shareUrl", with sharing off and the
                // title as share content.
                QueryOperatOrPartDynamicListBean bean = (QueryOperatOrPartDynamicListBean) adapter.getData().get(position);
                String path = bean.getPath();
                if (TextUtils.isEmpty(path)) return;
                Intent intent = new Intent(mContext, OpenWebActivity.class);
                intent.putExtra("url", path);
                intent.putExtra("isShare", false);
                intent.putExtra("shareContent", "" + bean.getTitle());
                intent.putExtra("shareTitle", "青城地铁");
                intent.putExtra("shareUrl", "" + path);
            }
        });

        // The back button is routed to onClick below.
        setOnClickListener(null, R.id.liner_back);

    }

    @Override
    public void onLoad() {
        srv.showLoad();
    }

    @Override
    public void onLoadFailure(String msg) {
        srv.showError();
    }

    @Override
    public void onLoadEmpty() {
        // The empty message follows the same "2" test that chose the adapter.
        if (OperateType.equals("2")) {
            srv.showEmpty("暂无支付优惠", R.mipmap.icon_order_empty);
        } else {
            srv.showEmpty("暂时没有消息记录", R.mipmap.icon_order_empty);
        }
    }

    @Override
    public void onLoadSuccess(List<QueryOperatOrPartDynamicListBean> list) {
    }

    @Override
    public RefreshLoadMoreHelper<QueryOperatOrPartDynamicListBean> getHelper() {
        // A new helper is built on each call around the current srv and adapter, so both must
        // already be set by initView.
        return new RefreshLoadMoreHelper<>(srv, adapter);
    }

    @Override
    public Activity getContext() {
        return mActivity;
    }

    @Override
    public String getOperateType() {
        return OperateType;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.liner_back) {
            finish();
        }
    }

    @Override
    protected boolean useEventBus() {
        // This screen takes no EventBus events.
        return false;
    }

}
