/*
 * Shows a single order-list page for the Tianjin service and two buttons that open web pages.
 * initView puts one list fragment into mFragments, sets btn_order's visibility from the stored
 * TIANJIN_OPENID value, and attaches MyPagerAdapter to the LazyViewPager; the adapter reads its
 * pages straight from mFragments. onClick closes the screen for liner_back. btn_order asks the SDK
 * for a URL and opens it in OpenWebActivity once the callback returns, while btn_kaipiao opens a
 * fixed address at once; both build the same intent with three boolean extras set to false.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bwton.draneria.TJMetroSdk;
import com.bwton.draneria.bwtinterface.OnGetInvoiceUrlCallBack;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.connect.view.TianjinOrderListtTrainFragment;
import com.galvovex.hsdt.core.home.view.OpenWebActivity;
import com.galvovex.hsdt.core.me.contract.MyOrderContract;
import com.galvovex.hsdt.core.me.presenter.MyOrderPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.widget.LazyViewPager;

import java.util.ArrayList;

/**
 * 天津跳转出来的 天津的订单
 */
@ContentView(R.layout.activity_me_order_tianjin)
public class MyOrderTrainActivityTIANJIN extends BaseActivity<MyOrderPresenter> implements MyOrderContract.View {


    private LazyViewPager vpMeDindan;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    Intent intent;
    String orderTitle;
    boolean isBJ;
    boolean isNotPay = false;
    String clickType = "";
    private String cityname = "呼和浩特";
    SharedPreferences sharedPreferencesCity;

    @Override
    public void initView() {

        ((TextView) get(R.id.tv_common_title_tianjin)).setText("天津");


        setOnClickListener(null, R.id.liner_back, R.id.btn_order, R.id.btn_kaipiao);
        // An empty stored value hides btn_order with INVISIBLE, so the button keeps its space in
        // the layout; any other value shows it.
        if (UserUtils.getUser("TIANJIN_OPENID").equals("")) {
            get(R.id.btn_order).setVisibility(View.INVISIBLE);
        } else {
            get(R.id.btn_order).setVisibility(View.VISIBLE);
        }

        // This is the only page, so the adapter reports a count of 1; the "done" argument is
        // passed through to the fragment unchanged.
        mFragments.add(TianjinOrderListtTrainFragment.newInstance("done"));
        get(R.id.tv_common_title_tianjin).setVisibility(View.VISIBLE);

        vpMeDindan = get(R.id.order_vp_me_tianjin);
        vpMeDindan.setOffscreenPageLimit(0);
        vpMeDindan.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                vpMeDindan.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is set only after mFragments is filled, because getCount and getItem read
        // that list directly.
        vpMeDindan.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
            case R.id.btn_order:
                // The SDK answers through a callback, so no intent is built until success runs;
                // error shows both strings in one toast, joined by two spaces.
                TJMetroSdk.getInstance().getInvoiceUrl(new OnGetInvoiceUrlCallBack() {
                    @Override
                    public void success(String url) {
                        // The intent field is reassigned on every click, so each path starts from
                        // a fresh intent rather than one left over from an earlier click.
                        intent = new Intent(mContext, OpenWebActivity.class);
                        // Concatenating with an empty string turns a null url into the text "null"
                        // instead of passing a null extra.
                        intent.putExtra("url", url + "");
                        intent.putExtra("TITLE_SHOW", false);
                        intent.putExtra("IsShiming", false);
                        intent.putExtra("IsXieYi", false);
                        startActivity(intent);
                    }

                    @Override
                    public void error(String s, String s1) {
                        ToastUtil.show(s+"  "+s1);
                    }
                });
                break;
            case R.id.btn_kaipiao:
                intent = new Intent(mContext, OpenWebActivity.class);
                // A fixed page address is used here with no SDK call, and the three flags match
                // the btn_order path.
                intent.putExtra("url", "https://static.app.trtpazyz.com/tj-app-h5/com-prob/qr-update-q.html");
                intent.putExtra("TITLE_SHOW", false);
                intent.putExtra("IsShiming", false);
                intent.putExtra("IsXieYi", false);
                startActivity(intent);
                break;
        }
    }

    /**
     * Serves pages by index from mFragments, so any position must stay below mFragments.size().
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
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return "mTitles[position]";
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }
}
