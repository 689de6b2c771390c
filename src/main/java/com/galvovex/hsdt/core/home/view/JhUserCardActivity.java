/*
 * Hosts JhUserCardFragment under a title bar whose back control finishes the activity. The
 * fragment goes into fl_container only when the container is empty.
 */
package com.galvovex.hsdt.core.home.view;

import android.view.View;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.uitl.BaseActivity;

/**
 * 会员钱包页（Activity 版，注销账户前提示“电子钱包还未注销”时由 HomeActiveLogoutActivity 打开）：
 * 标题栏加返回，下面放 JhUserCardFragment（与底部钱包 tab 同一内容）。
 */
@ContentView(R.layout.activity_jh_user_card)
public class JhUserCardActivity extends BaseActivity<BasePresenter> {

    @Override
    public void initView() {
        setText(R.id.tv_common_title, "会员钱包");
        setOnClickListener(null, R.id.liner_back);
        // 重建时 FragmentManager 已恢复了原来的 fragment，不再添加
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new JhUserCardFragment())
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                // Finishing returns to whichever activity opened this screen.
                finish();
                break;
        }
    }
}
