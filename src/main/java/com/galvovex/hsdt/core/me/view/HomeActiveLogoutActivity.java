/*
 * Opening step of account cancellation. Pressing continue shows a progress dialog and asks the
 * presenter for the user's wallet information. The result decides the next screen: code "1000"
 * shows a dialog that leads to JhUserCardActivity, while other success codes, and the single
 * failure code YBLA0431WS02, go to MeCancellationActivity. Each of those routes closes this
 * screen. Any other failure only shows the error message.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.contract.HomeActiveLogoutContract;
import com.galvovex.hsdt.core.home.presenter.HomeActivityPayCodePresenter;
import com.galvovex.hsdt.core.home.view.JhUserCardActivity;
import com.galvovex.hsdt.core.me.bean.UserInfoSearchBean;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.MyDialog;
import com.galvovex.hsdt.uitl.UtilsComm;

@ContentView(R.layout.activity_logout_detail)
public class HomeActiveLogoutActivity extends BaseActivity<HomeActivityPayCodePresenter> implements HomeActiveLogoutContract.View {
    /**
     * Kept in a field so the negative button's listener can dismiss the dialog it belongs to.
     */
    MyDialog materialDialog;
    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("注销账户");
        setOnClickListener(null,R.id.liner_back,R.id.tv_common_down);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
            // Continuing first checks the e-wallet (UserInfoSearch): an open wallet must be
            // cancelled first, otherwise MeCancellationActivity follows.
            case R.id.tv_common_down:
                onGetData();
                // The progress dialog is shown before the request so the user sees the wait at
                // once.
                mPresenter.UserInfoSearch();
                break;
        }
    }
    @Override
    protected boolean autoHideInputMethodWindow() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onGetData() {
        UtilsComm.showProgressDialog("加载中...", this);
    }

    @Override
    public void onGetateSuccess() {

    }

    @Override
    public void onGetDataFailure(String msg) {
        UtilsComm.dismissProgressDialog();
    }

    @Override
    public void UserInfoSearchSuccess(UserInfoSearchBean userInfoSearchBean,String code) {
        if(code.equals("1000")){
            materialDialog = new MyDialog(mContext)
                    .setMessage("电子钱包还未注销，请先注销钱包后再次进行操作")
                    .setCanceledOnTouchOutside(true)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, JhUserCardActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                        }
                    });
            materialDialog.show();
        }else{
            Intent intent = new Intent(mContext, MeCancellationActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void UserInfoSearchFailed(String errorMsg,String code) {
        // This one failure code is handled like a non-"1000" success and continues to
        // cancellation; every other failure only shows its message.
        if(code.equals("YBLA0431WS02")){
            Intent intent = new Intent(mContext, MeCancellationActivity.class);
            startActivity(intent);
            finish();
        }else {
            ToastUtil.show(""+errorMsg);
        }

    }



    @Override
    public FragmentActivity getActivity() {
        return mActivity;
    }
}
