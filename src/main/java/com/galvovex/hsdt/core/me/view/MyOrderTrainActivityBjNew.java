/*
 * Shows the user's train orders in a tabbed pager, with the layout chosen from one of three cities
 * stored in the "data_city" preferences. initView reads the intent extras, shows only that city's
 * title, and clicks it so onClick makes its order container visible. It then sets up a tab strip
 * and a LazyViewPager for that city. The Hohhot and Beijing branches link the tabs and the pager
 * both ways. The Shanghai branch builds a single page and hides its tab strip, and it reuses the
 * Beijing fields and fragment list. Each inner adapter reads the list that its branch filled
 * before the adapter is set.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.connect.view.BjOrderListtTrainFragment;
import com.galvovex.hsdt.core.connect.view.ShanghaiOrderListtTrainFragment;
import com.galvovex.hsdt.core.me.contract.MyOrderContract;
import com.galvovex.hsdt.core.me.presenter.MyOrderPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.widget.LazyViewPager;
import com.galvovex.hsdt.widget.TabEntity;

import java.util.ArrayList;

/**
 * 我的订单列表(动车).
 */
@ContentView(R.layout.activity_me_order_bj_new)
public class MyOrderTrainActivityBjNew extends BaseActivity<MyOrderPresenter>
		implements MyOrderContract.View {

	private CommonTabLayout orderCommon;
	private LazyViewPager vpMeDindan;
	/**
	 * The titles, the two icon arrays and type are parallel by index; tab i takes title i, its
	 * icons and type i for its fragment.
	 */
	private String[] mTitles = { "已完成", "待支付", "已退款" };
	private String[] mTitles_ticket = { "已完成", "未完成", "已退款" };
	private int[] mIconUnselectIds = { R.mipmap.icon_yywc_f_new,
			R.mipmap.icon_dzf_f_new, R.mipmap.icon_tk_f_new };
	private int[] mIconSelectIds = { R.mipmap.icon_yywc_t_new,
			R.mipmap.icon_dzf_t_new, R.mipmap.icon_tk_t_new };

	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
	private ArrayList<Fragment> mFragments = new ArrayList<>();

	private String[] type = { "1", "2", "3" };
	private String ordertype = "1";
	boolean isNotPay = false;

	String clickType = "";
	/******************
	 * 北京动车
	 */
	private CommonTabLayout orderCommon_bj;
	private LazyViewPager vpMeDindan_bj;
	/**
	 * These are the Beijing tab titles, matched by index to type_bj. ShanghaijMyPagerAdapter also
	 * reads them for its single page title.
	 */
	private String[] mTitles_bj = { "已匹配", "待匹配", "未完成" };
	private int[] mIconUnselectIds_bj = { R.mipmap.icon_yywc_f_new,
			R.mipmap.icon_dbk_f, R.mipmap.icon_dzf_f_new };
	private int[] mIconSelectIds_bj = { R.mipmap.icon_yywc_t_new,
			R.mipmap.icon_dbk_t, R.mipmap.icon_dzf_t_new };

	private ArrayList<CustomTabEntity> mTabEntities_bj = new ArrayList<>();
	private ArrayList<Fragment> mFragments_bj = new ArrayList<>();

	private String[] type_bj = { "done", "daipipei", "yichang" };
	String orderTitle;
	Intent intent;
	SharedPreferences sharedPreferencesCity;
	private String cityname = "呼和浩特";
	boolean isBJ;

	@Override
	public void initView() {
		((TextView)get(R.id.tv_common_title_hushi)).setText("呼和浩特");
		((TextView)get(R.id.tv_common_title_beijing)).setText("北京");
		((TextView)get(R.id.tv_common_title_shanghai)).setText("上海");

		// The ordertype extra must be present, because equals is called on it; isNotPay falls back
		// to false.
		ordertype = getIntent().getStringExtra("ordertype");
		isNotPay = getIntent().getBooleanExtra("isNotPay", false);

		sharedPreferencesCity = getSharedPreferences("data_city", MODE_PRIVATE);
		// All three city titles are registered here, before the performClick calls below, so those
		// clicks reach onClick.
		setOnClickListener(null, R.id.liner_back, R.id.btn_order,
				R.id.tv_common_title_hushi,
				R.id.tv_common_title_beijing, R.id.tv_common_title_shanghai);
		// The default tab data and fragments are filled only when ordertype is "2"; otherwise the
		// Hohhot pager gets empty lists.
		if (ordertype.equals("2")) {
			for (int i = 0; i < mTitles.length; i++) {
				mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],
						mIconUnselectIds[i]));
			}
			for (int i = 0; i < 3; i++) {
				mFragments.add(OrderListtTrainFragmentNeW.newInstance(type[i], ordertype));
			}
		}
		// When nothing has been stored, the default "呼和浩特市" is used. Only the three exact names
		// below are handled, and any other value skips every branch.
		cityname = sharedPreferencesCity.getString("city", "呼和浩特市");
		if (cityname.equals("呼和浩特市")) {
			get(R.id.tv_common_title_hushi).setVisibility(View.VISIBLE);
			get(R.id.tv_common_title_hushi).performClick();
			get(R.id.tv_common_title_beijing).setVisibility(View.GONE);
			get(R.id.tv_common_title_shanghai).setVisibility(View.GONE);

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
			vpMeDindan.setOffscreenPageLimit(0);
			vpMeDindan.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
				public void onPageScrolled(int position,
						float positionOffset, int positionOffsetPixels) {
				}

				public void onPageSelected(int position) {
					orderCommon.setCurrentTab(position);
					vpMeDindan.setCurrentItem(position);
				}

				public void onPageScrollStateChanged(int state) {
				}
			});
			vpMeDindan.setAdapter(new MyPagerAdapter(
					getSupportFragmentManager()));
			// A value of -1 means there is no TYPE extra, so the first tab stays selected.
			int type = getIntent().getIntExtra("TYPE", -1);
			if (type != -1) {
				vpMeDindan.setCurrentItem(type);
				orderCommon.setCurrentTab(type);
			}
			// Applied after TYPE, so isNotPay wins: TYPE=0 with isNotPay=true opens on tab 1,
			// "待支付".
			if (isNotPay) {
				vpMeDindan.setCurrentItem(1);
				orderCommon.setCurrentTab(1);
			}


		} else if(cityname.equals("北京市")){
			get(R.id.tv_common_title_beijing).setVisibility(View.VISIBLE);
			get(R.id.tv_common_title_beijing).performClick();
			get(R.id.tv_common_title_hushi).setVisibility(View.GONE);
			get(R.id.tv_common_title_shanghai).setVisibility(View.GONE);

			// This builds three Beijing tabs and three fragments keyed "done", "daipipei" and
			// "yichang", matched by index.
			for (int i = 0; i < mTitles_bj.length; i++) {
				mTabEntities_bj.add(new TabEntity(mTitles_bj[i],
						mIconSelectIds_bj[i], mIconUnselectIds_bj[i]));
			}
			for (int i = 0; i < 3; i++) {
				mFragments_bj
						.add(BjOrderListtTrainFragment.newInstance(type_bj[i]));
			}
			orderCommon_bj = get(R.id.order_common_head_bj);
			orderCommon_bj.setTabData(mTabEntities_bj);
			vpMeDindan_bj = get(R.id.order_vp_me_bj);
			orderCommon_bj.setOnTabSelectListener(new OnTabSelectListener() {
				@Override
				public void onTabSelect(int position) {
					vpMeDindan_bj.setCurrentItem(position);
				}

				@Override
				public void onTabReselect(int position) {
				}
			});
			vpMeDindan_bj.setOffscreenPageLimit(0);
			vpMeDindan_bj.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
				public void onPageScrolled(int position,
						float positionOffset, int positionOffsetPixels) {
				}

				public void onPageSelected(int position) {
					orderCommon_bj.setCurrentTab(position);
					vpMeDindan_bj.setCurrentItem(position);
				}

				public void onPageScrollStateChanged(int state) {
				}
			});
			vpMeDindan_bj.setAdapter(new BjMyPagerAdapter(
					getSupportFragmentManager()));
		}else if(cityname.equals("上海市")){
			get(R.id.tv_common_title_shanghai).setVisibility(View.VISIBLE);
			get(R.id.tv_common_title_shanghai).performClick();
			get(R.id.tv_common_title_hushi).setVisibility(View.GONE);
			get(R.id.tv_common_title_beijing).setVisibility(View.GONE);

			// The loop runs only once, so Shanghai gets one fragment with type_bj[0], "done",
			// stored in mFragments_bj.
			for (int i = 0; i < 1; i++) {
				mFragments_bj
						.add(ShanghaiOrderListtTrainFragment.newInstance(type_bj[i]));
			}
			// The Shanghai header is assigned to orderCommon_bj and hidden, and setTabData is
			// never called on it, because a single page needs no tabs.
			orderCommon_bj = get(R.id.order_common_head_shanghai);
			orderCommon_bj.setVisibility(View.GONE);
			vpMeDindan_bj = get(R.id.order_vp_me_shanghai);
			orderCommon_bj.setOnTabSelectListener(new OnTabSelectListener() {
				@Override
				public void onTabSelect(int position) {
					vpMeDindan_bj.setCurrentItem(position);
				}

				@Override
				public void onTabReselect(int position) {
				}
			});
			vpMeDindan_bj.setOffscreenPageLimit(0);
			vpMeDindan_bj.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
				public void onPageScrolled(int position,
										   float positionOffset, int positionOffsetPixels) {
				}

				// This is left empty because with one page there is no tab to keep in step.
				public void onPageSelected(int position) {
				}

				public void onPageScrollStateChanged(int state) {
				}
			});
			// The adapter reports mFragments_bj.size(), which is 1 in this branch, so the pager
			// holds only the Shanghai page.
			vpMeDindan_bj.setAdapter(new ShanghaijMyPagerAdapter(
					getSupportFragmentManager()));
		}


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.liner_back:
				finish();
				break;
			case R.id.btn_order:
				startActivity(new Intent(this.mContext, ErrorTrainActivity.class));
				break;
			// Each city case shows its own container and hides the other two, so at most one order
			// list is visible at a time; clickType records which one.
			case R.id.tv_common_title_beijing:
				get(R.id.lin_order).setVisibility(View.GONE);
				get(R.id.lin_shanghai_order).setVisibility(View.GONE);
				get(R.id.lin_bj_order).setVisibility(View.VISIBLE);
				clickType = "beijing";
				break;
			case R.id.tv_common_title_hushi:
				get(R.id.lin_bj_order).setVisibility(View.GONE);
				get(R.id.lin_shanghai_order).setVisibility(View.GONE);
				get(R.id.lin_order).setVisibility(View.VISIBLE);
				clickType = "hushi";
				break;
			case R.id.tv_common_title_shanghai:
				get(R.id.lin_shanghai_order).setVisibility(View.VISIBLE);
				get(R.id.lin_bj_order).setVisibility(View.GONE);
				get(R.id.lin_order).setVisibility(View.GONE);
				clickType = "shanghai";
				break;
			default:
				break;
		}
	}

	/**
	 * Count, titles and pages come from mFragments and mTitles, which are filled in initView
	 * before this adapter is set.
	 */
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
			return mTitles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}
	}

	/**
	 * This serves the three Beijing fragments with titles taken from mTitles_bj at the same index.
	 */
	private class BjMyPagerAdapter extends FragmentPagerAdapter {

		public BjMyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return mFragments_bj.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles_bj[position];
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments_bj.get(position);
		}
	}
	/**
	 * It shares mFragments_bj and mTitles_bj with the Beijing adapter. Only one city branch runs
	 * per initView, so the list holds the Shanghai fragment only.
	 */
	private class ShanghaijMyPagerAdapter extends FragmentPagerAdapter {

		public ShanghaijMyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return mFragments_bj.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles_bj[position];
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments_bj.get(position);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
}
