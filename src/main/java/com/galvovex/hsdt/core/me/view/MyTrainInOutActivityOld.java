/*
 * Shows three order-list tabs, 未匹配, 待补登 and 待补款, using the activity_me_order layout and the
 * OrderListtTrainFragment and OrderListtTrainBuKuanFragment classes. initView creates one
 * TabEntity per title from the parallel icon arrays and adds fragments in the same order. It then
 * links the CommonTabLayout and the LazyViewPager so each follows the other. A non-zero
 * "ordertype" intent extra starts on the third tab.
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

/**
 * 未匹配 和  未完成
 */
@ContentView(R.layout.activity_me_order)
public class MyTrainInOutActivityOld extends BaseActivity<MyOrderPresenter> implements MyOrderContract.View {


    private LazyViewPager vpMeDindan;
    /**
     * The title, unselected-icon and selected-icon arrays share indexes with each other and with
     * mFragments, so their lengths must stay equal.
     */
    private String[] mTitles = {"未匹配", "待补登", "待补款"};
    private int[] mIconUnselectIds = {R.mipmap.icon_wpp_f, R.mipmap.icon_dbd_f, R.mipmap.icon_dbk_f_wwc};
    private int[] mIconSelectIds = {R.mipmap.icon_wpp_t, R.mipmap.icon_dbd_t, R.mipmap.icon_dbk_t_wwc};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private CommonTabLayout orderCommon;
    Intent intent;
    String orderTitle;
    int orderType = 0;


    @Override
    public void initView() {

        // Each icon array is indexed by the title index. For example, i = 0 pairs 未匹配 with
        // icon_wpp_t when selected and icon_wpp_f when not.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // The first two pages share one fragment class and are told apart only by "inout" versus
        // "error"; page three takes "bukuan" on its own class.
        mFragments.add(OrderListtTrainFragment.newInstance("0", "inout"));
        mFragments.add(OrderListtTrainFragment.newInstance("0", "error"));
        mFragments.add(OrderListtTrainBuKuanFragment.newInstance("0", "bukuan"));

        setOnClickListener(null, R.id.liner_back);

        orderCommon = get(R.id.order_common_head);
        orderCommon.setTabData(mTabEntities);
        vpMeDindan = get(R.id.order_vp_me);
        orderCommon.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpMeDindan.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The adapter must be in place before setCurrentItem runs further down, otherwise there
        // would be no page at index 2.
        vpMeDindan.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        vpMeDindan.setOffscreenPageLimit(0);
        vpMeDindan.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes change the page, so the tab is updated here to keep the header matching
                // the pager.
                orderCommon.setCurrentTab(position);
                vpMeDindan.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // With no extra the value defaults to 0 and the first tab stays selected; any other value,
        // such as 3, jumps to index 2.
        orderType = getIntent().getIntExtra("ordertype", 0);
        if (orderType != 0) {
            orderCommon.setCurrentTab(2);
            vpMeDindan.setCurrentItem(2);
        }

        orderTitle = "未完成订单";
        setText(R.id.tv_color, "未完成订单");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The adapter's titles come from mTitles by position, so pages and titles must stay
            // the same length.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
