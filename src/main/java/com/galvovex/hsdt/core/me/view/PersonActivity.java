/*
 * Shows the user's profile screen: a verification badge, the locally cached user name, and a real
 * name fetched from the server. initView picks the badge from the cached IS_IDENTIFIED and SEX
 * values and fills in the name. It then calls mPresenter.realNameQuery(), whose result comes back
 * through onQuarySuccess or onQuaryFariled. Clicking the ID card row sends the user to one of two
 * verification screens, chosen by the same IS_IDENTIFIED flag; the name row opens EditActivity.
 * The activity asks for EventBus, but its only subscriber is empty.
 */
package com.galvovex.hsdt.core.me.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.home.contract.HomeActivePersonTwoContract;
import com.galvovex.hsdt.core.home.presenter.HomeActivityPersonTwoPresenter;
import com.galvovex.hsdt.core.home.view.HomeActivePersonOneActivity;
import com.galvovex.hsdt.core.home.view.HomeActivePersonTwoActivity;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.widget.SelectBirthDayDialog;
import com.galvovex.hsdt.widget.picker.entity.Province;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_person_main)
public class PersonActivity extends BaseActivity<HomeActivityPersonTwoPresenter> implements HomeActivePersonTwoContract.View {

    EditText ed_pwd;
    WeakReference<Activity> activityReference;
    private SelectBirthDayDialog changeBirthDayDialog;
    ArrayList<Province> provinces;
    ArrayList<Province> data;
    Intent intent;
    /**
     * Starts as "0" and becomes "1" only when the user is verified and the cached SEX is non-empty
     * and not "0".
     */
    String sex = "0";
    String birString = "";
    Date date = new Date();
    SimpleDateFormat sdf;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("个人资料");
        setOnClickListener(null, R.id.liner_back, R.id.lin_active_idcard, R.id.lin_active_name);
        // An empty or "0" IS_IDENTIFIED shows the not-verified badge, and any other value shows a
        // gender badge. For example, IS_IDENTIFIED "1" with SEX "1" gives the female badge and sex
        // "1". If SEX is empty, no badge is set and sex keeps its default "0".
        if (!UserUtils.getUser("IS_IDENTIFIED").equals("")) {
            if (UserUtils.getUser("IS_IDENTIFIED").equals("0")) {
                get(R.id.view_active).setBackgroundResource(R.mipmap.icon_notactive);
            } else {
                if (!UserUtils.getUser("SEX").equals("")) {
                    if (UserUtils.getUser("SEX").equals("0")) {
                        get(R.id.view_active).setBackgroundResource(R.mipmap.icon_isactive_nan);
                        sex = "0";
                    } else {
                        get(R.id.view_active).setBackgroundResource(R.mipmap.icon_isactive_nv);
                        sex = "1";
                    }
                }
            }
        } else {
            get(R.id.view_active).setBackgroundResource(R.mipmap.icon_notactive);
        }

        // The name shown here comes from the local user cache, not from the real-name query below.
        setText(R.id.tx_active_name, "" + UserUtils.getUser("USER_NAME"));
        // The reply is asynchronous, so tx_active_idcard is filled in only by the two query
        // callbacks further down.
        mPresenter.realNameQuery();


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccess(String loginInfo) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;

            case R.id.lin_active_idcard:
                // This follows the same rule as the badge: only a non-empty value other than "0"
                // opens the second verification step. All three branches pass ACCOUNT as the togo
                // extra.
                if (!UserUtils.getUser("IS_IDENTIFIED").equals("")) {
                    if (UserUtils.getUser("IS_IDENTIFIED").equals("0")) {
                        intent = new Intent();
                        intent.setClass(PersonActivity.this, HomeActivePersonOneActivity.class);
                        intent.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                        startActivity(intent);
                    } else {
                        intent = new Intent();
                        intent.setClass(PersonActivity.this, HomeActivePersonTwoActivity.class);
                        intent.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent();
                    intent.setClass(PersonActivity.this, HomeActivePersonOneActivity.class);
                    intent.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                    startActivity(intent);
                }
                break;
            case R.id.lin_active_name:
                startActivity(new Intent(mContext, EditActivity.class));
                break;

        }
    }


    @Override
    public void onQuarySuccess(RealNameQueryBean bean) {
        // On success, the ID card row shows the name returned by the real-name query.
        setText(R.id.tx_active_idcard, "" + bean.getName());
    }

    @Override
    public void onQuaryFariled(String reason) {
        ToastUtil.show(reason);
        // On failure, the server's reason is shown as a toast, and the row shows a fixed "request
        // failed" text in place of a name.
        setText(R.id.tx_active_idcard, "请求失败");
    }

    @Override
    public FragmentActivity getActivity() {
        // Satisfies the contract by handing the presenter the base class's mActivity.
        return mActivity;
    }

    @Override
    protected boolean autoHideInputMethodWindow() {
        return true;
    }
}
