/*
 * Shows an order list screen with a tab strip and a lazy view pager that are kept in sync. It
 * picks one of two tab sets from the "ordertype" extra: metro orders ("2") or ticket orders ("1").
 * Each tab holds a list fragment built with a status code and the order type. The starting tab
 * comes from the "TYPE" extra, and the "isNotPay" flag overrides it.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.contract.MyOrderContract;
import com.galvovex.hsdt.core.me.presenter.MyOrderPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.widget.LazyViewPager;
import com.galvovex.hsdt.widget.TabEntity;

import java.util.ArrayList;

@ContentView(R.layout.activity_me_order_new)
public class MyOrderTrainActivity extends BaseActivity<MyOrderPresenter> implements MyOrderContract.View {

    private LazyViewPager vpMeDindan;
    private CommonTabLayout orderCommon;

    /**
     * The title arrays and both icon arrays are matched by index. mTitles_gj has two entries and
     * is not read in this class.
     */
    private String[] mTitles = {"已完成", "待支付", "已退款"};
    private String[] mTitles_ticket = {"已完成", "未完成", "已退款"};
    private String[] mTitles_gj = {"已完成", "未完成"};
    private int[] mIconUnselectIds = {R.mipmap.icon_yywc_f_new, R.mipmap.icon_dzf_f_new, R.mipmap.icon_tk_f_new};
    private int[] mIconSelectIds = {R.mipmap.icon_yywc_t_new, R.mipmap.icon_dzf_t_new, R.mipmap.icon_tk_t_new};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    Intent intent;
    String orderTitle;
    /**
     * Status codes for metro tabs follow the same order as mTitles: index 0 "已完成" maps to "1", 1
     * to "2", and 2 to "3".
     */
    private String type[] = new String[]{"1", "2", "3"};
    /**
     * Ticket tabs use a different mapping: tab 0 "已完成" sends "3", tab 1 "未完成" sends "1", and tab 2
     * "已退款" sends "2".
     */
    private String type_ticket[] = new String[]{"3", "1", "2"};
    private String ordertype = "1";
    boolean isNotPay = false;

    @Override
    public void initView() {
        // 1购票订单 2地铁订单
        ordertype = getIntent().getStringExtra("ordertype");
        isNotPay = getIntent().getBooleanExtra("isNotPay", false);
        // An ordertype other than "1" or "2" adds no tab entities and no fragments, which leaves
        // the pager with a count of zero.
        if (ordertype.equals("2")) {
            orderTitle = "地铁订单";
            setText(R.id.tv_color, "地铁订单");
            get(R.id.btn_order).setVisibility(View.INVISIBLE);//隐藏异常订单按钮
            setText(R.id.btn_order, "异常订单");
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
            }
            // The fixed count of 3 matches the three titles and three icons per set. Changing the
            // tab count means changing every array together.
            for (int i = 0; i < 3; i++) {
                mFragments.add(OrderListtTrainFragment.newInstance(type[i], ordertype));
            }
        } else if (ordertype.equals("1")) {
            orderTitle = "购票订单";
            setText(R.id.tv_color, "购票订单");
            for (int i = 0; i < mTitles_ticket.length; i++) {
                mTabEntities.add(new TabEntity(mTitles_ticket[i], mIconSelectIds[i], mIconUnselectIds[i]));
            }
            for (int i = 0; i < 3; i++) {
                // Ticket orders use the OrderListtTrainFragmentNeW class rather than the metro
                // fragment. Both receive a status code and the order type.
                mFragments.add(OrderListtTrainFragmentNeW.newInstance(type_ticket[i], ordertype));
            }
        }


        setOnClickListener(null, R.id.liner_back, R.id.btn_order);
        orderCommon = get(R.id.order_common_head);
        // The tab strip takes its labels and icons from mTabEntities, so the entities must be
        // filled before this call.
        orderCommon.setTabData(mTabEntities);
        vpMeDindan = get(R.id.order_vp_me);
        // Selecting a tab moves the pager to it. Reselecting the current tab does nothing.
        orderCommon.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpMeDindan.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpMeDindan.setOffscreenPageLimit(0); // 不预加载其他页
        // A swipe in the pager updates the highlighted tab, which keeps both widgets on the same
        // index whichever one the user touches.
        vpMeDindan.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                orderCommon.setCurrentTab(position);
                vpMeDindan.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
        });
        // The adapter is set only after mFragments is filled, since its count and items read that
        // list.
        vpMeDindan.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A "TYPE" extra of -1 or none keeps the first tab. Any other value is used directly as
        // the tab index for both widgets.
        int toggle = getIntent().getIntExtra("TYPE", -1);
        if (toggle != -1) {
            vpMeDindan.setCurrentItem(toggle);
            orderCommon.setCurrentTab(toggle);
        }
        // This runs after the "TYPE" handling, so isNotPay always wins and opens index 1: "待支付"
        // for metro orders or "未完成" for ticket orders.
        if (isNotPay) {
            //切换到第二个标签页
            vpMeDindan.setCurrentItem(1);
            orderCommon.setCurrentTab(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
            case R.id.btn_order:
                // This opens ErrorTrainActivity. For metro orders the button is invisible, so it
                // cannot be tapped there.
                startActivity(new Intent(mContext, ErrorTrainActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The adapter serves the prebuilt fragments from mFragments by position rather than creating
     * new ones.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count is 3 for both order types and 0 for an unknown order type.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

}
