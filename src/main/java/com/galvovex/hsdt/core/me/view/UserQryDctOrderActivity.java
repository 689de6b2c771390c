/*
 * Hosts three coupon list pages in a tabbed pager, one UserQryDctFragment per tab, all built for
 * the account number taken from the launching intent. Titles, icons and filter types live in
 * parallel arrays indexed by tab position. Tab and pager listeners keep the selected tab and page
 * in step. An optional TYPE intent extra picks the starting tab.
 */
package com.galvovex.hsdt.core.me.view;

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

@ContentView(R.layout.activity_userqrydct)
public class UserQryDctOrderActivity extends BaseActivity<MyOrderPresenter> implements MyOrderContract.View {

    private LazyViewPager vpMeDindan;
    private CommonTabLayout orderCommon;

    String orderTitle;
    String cptl_AccNo;

    /**
     * mTitles, both icon arrays and type are read by the same index, so they must keep the same
     * length and order.
     */
    private String[] mTitles = {"未使用", "已过期", "已使用"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.mipmap.icon_wpp_f, R.mipmap.icon_dbd_f,
            R.mipmap.icon_dbk_f_wwc};
    private int[] mIconSelectIds = {
            R.mipmap.icon_wpp_t, R.mipmap.icon_dbd_t,
            R.mipmap.icon_dbk_t_wwc};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Filter value passed to UserQryDctFragment for each tab: "1" for 未使用, "3" for 已过期, "4" for
     * 已使用.
     */
    private String[] type = {"1", "3","4"};


    @Override
    public void initView() {
        setText(R.id.tv_common_title, "优惠券");
        cptl_AccNo=getIntent().getStringExtra("cptl_AccNo");
        // The fixed count of 3 matches the length of each parallel array.
        for (int i = 0; i < 3; i++) {
            mFragments.add(UserQryDctFragment.newInstance(type[i],cptl_AccNo));
        }
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        setOnClickListener(null, R.id.liner_back);
        orderCommon = get(R.id.order_common_head);
        orderCommon.setTabData(mTabEntities);
        vpMeDindan = get(R.id.order_vp_me);

        orderCommon.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int cur) {
                // Tab taps move the pager; onPageSelected below moves the tab the other way after
                // swipes.
                vpMeDindan.setCurrentItem(cur);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        vpMeDindan.setOffscreenPageLimit(0);
        vpMeDindan.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int cur) {
                orderCommon.setCurrentTab(cur);
                vpMeDindan.setCurrentItem(cur);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is attached after both listeners are set and before the TYPE jump below.
        vpMeDindan.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        // -1 is the default when no TYPE extra is given and keeps the first tab; for example TYPE
        // 2 opens the 已使用 page, whose fragment was built with type "4".
        int type = getIntent().getIntExtra("TYPE", -1);
        if (type != -1) {
            vpMeDindan.setCurrentItem(type);
            orderCommon.setCurrentTab(type);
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
            // Page titles come from mTitles by position, matching the tab labels.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
        }
    }
}
