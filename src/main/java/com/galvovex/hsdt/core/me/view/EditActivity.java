/*
 * Profile editor for name, sex, birthday and area. initView fills the views from the values stored
 * under USER_NAME, SEX, BIRTHDAY and AREA and adds a character filter to the name field. The click
 * handler toggles sex, opens a birthday or address picker, or calls EditPresenter.edit. getName,
 * getSex, getBirthday and getArea expose the current values through EditContract.View, and show,
 * onSuccess and onFailure open and close the progress dialog. sex and birString hold the choices
 * that are not plain text fields. The province list is loaded from assets on the first address
 * pick and reused after that.
 */
package com.galvovex.hsdt.core.me.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.contract.EditContract;
import com.galvovex.hsdt.core.me.presenter.EditPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.SelectBirthDayDialog;
import com.galvovex.hsdt.widget.picker.AddressPickTask;
import com.galvovex.hsdt.widget.picker.entity.City;
import com.galvovex.hsdt.widget.picker.entity.County;
import com.galvovex.hsdt.widget.picker.entity.Province;
import com.galvovex.hsdt.widget.picker.util.ConvertUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_edit)
public class EditActivity extends BaseActivity<EditPresenter> implements EditContract.View {
    /**
     * Sex code: "0" and "1" follow the two buttons, and "2" means no value was stored; getSex
     * returns it unchanged.
     */
    String  sex = "0";
    /**
     * Birthday string handed to the picker; it stays empty until one is stored or picked.
     */
    String birString = "";
    private SelectBirthDayDialog changeBirthDayDialog;
    EditText ed_pwd;
    /**
     * Provinces parsed from city.json; filled only once.
     */
    ArrayList<Province> data;
    Date currentDate = new Date();
    SimpleDateFormat sdf;
    WeakReference<Activity> activityReference;
    ArrayList<Province> provinces;

    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("个人资料");
        setOnClickListener(null, R.id.liner_back, R.id.btn_edit, R.id.tx_me_sex_man, R.id.tx_me_sex_woman
                , R.id.tx_me_birthday, R.id.et_me_adress);

        // A stored "0" selects the male button and any other non-empty value selects the female
        // one; an empty value clears both and sets "2".
        if (!UserUtils.getUser("SEX").equals("")) {
            if (UserUtils.getUser("SEX").equals("0")) {
                ((TextView) get(R.id.tx_me_sex_man)).setBackgroundResource(R.mipmap.icon_order_selected_yes);
                sex = "0";
            } else {
                ((TextView) get(R.id.tx_me_sex_woman)).setBackgroundResource(R.mipmap.icon_order_selected_yes);
                sex = "1";
            }
        } else {
            ((TextView) get(R.id.tx_me_sex_man)).setBackgroundResource(R.mipmap.icon_order_selected_no);
            ((TextView) get(R.id.tx_me_sex_woman)).setBackgroundResource(R.mipmap.icon_order_selected_no);
            sex = "2";
        }
        ed_pwd = ((EditText) get(R.id.ed_me_name));
        if (!"".equals(UserUtils.getUser("USER_NAME"))){
            ed_pwd.setText(UserUtils.getUser("USER_NAME").toString());
            // The cursor is placed after at most eight characters: a 5-character name puts it at
            // 5, a 12-character one at 8.
            if(UserUtils.getUser("USER_NAME").length()>8){
                ed_pwd.setSelection(8);
            } else{
                ed_pwd.setSelection(UserUtils.getUser("USER_NAME").length());
            }
        }

        if (!"".equals(UserUtils.getUser("AREA"))){
            ((TextView) get(R.id.et_me_adress)).setText(UserUtils.getUser("AREA"));
        }
        if (!"".equals(UserUtils.getUser("BIRTHDAY"))){
            ((TextView) get(R.id.tx_me_birthday)).setText(UserUtils.getUser("BIRTHDAY"));
        }
        birString = UserUtils.getUser("BIRTHDAY");


        ed_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is replaced only when UtilsComm.stringFilter changed it. setText fires
                // this method again, and that second pass stops once the filter leaves the text as
                // it is.
                String editable = ed_pwd.getText().toString();
                String str = UtilsComm.stringFilter(editable.toString());
                if (!editable.equals(str)) {
                    ed_pwd.setText(str);
                    //设置新的光标所在位置
                    ed_pwd.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Compact year-month-day pattern used for the picker's default birthday.
        sdf = new SimpleDateFormat("yyyyMMdd");
        activityReference = new WeakReference<Activity>(EditActivity.this);
        data = new ArrayList<>();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean autoHideInputMethodWindow() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liner_back:
                UtilsComm.hintKbTwo(mActivity);
                finish();
                break;
            case R.id.btn_edit:
                mPresenter.edit();

                break;
            case R.id.tx_me_sex_man:

                ((TextView) get(R.id.tx_me_sex_man)).setBackgroundResource(R.mipmap.icon_order_selected_yes);
                ((TextView) get(R.id.tx_me_sex_woman)).setBackgroundResource(R.mipmap.icon_order_selected_no);
                sex = "0";

                break;
            case R.id.tx_me_sex_woman:
                sex = "1";
                ((TextView) get(R.id.tx_me_sex_man)).setBackgroundResource(R.mipmap.icon_order_selected_no);
                ((TextView) get(R.id.tx_me_sex_woman)).setBackgroundResource(R.mipmap.icon_order_selected_yes);
                break;
            case R.id.tx_me_birthday:

                // With no birthday yet, the picker opens on today's date, formatted by sdf as
                // eight digits.
                if (birString.equals("") || birString == null) {
                    birString = sdf.format(currentDate);
                }
                changeBirthDayDialog = new SelectBirthDayDialog(mContext, null, birString,
                        new SelectBirthDayDialog.OnChangeBirthDaySuccessListener() {
                            @Override
                            public void onSuccess(String s) {
                                // The picked value updates birString, so reopening starts from it,
                                // and the visible label that getBirthday reads.
                                birString = s;
                                ((TextView) get(R.id.tx_me_birthday)).setText(birString);
                            }
                        });
                changeBirthDayDialog.show();

                break;
            case R.id.et_me_adress:

                try {
                    // The asset is read only while data is empty, so the JSON is parsed on the
                    // first pick and later picks reuse it. On IOException the stack trace is
                    // printed and the picker still runs with the list as it is.
                    Activity activity = activityReference.get();
                    if (activity != null && data.isEmpty()) {
                        String json = ConvertUtils.toString(activity.getAssets().open("city.json"));
                        data.addAll(JSON.parseArray(json, Province.class));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                AddressPickTask task = new AddressPickTask(this, data);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        ToastUtil.show("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        LoggerUtils.d("province: " + province.getAreaName());
                        LoggerUtils.d("city: " + city.getAreaName());
                        LoggerUtils.d("county: " + county.getAreaName());
                        // Area names are joined with no separator, and getArea returns this text
                        // trimmed.
                        setText(R.id.et_me_adress, province.getAreaName() + city.getAreaName() + county.getAreaName());
                    }
                });
                // Initial selection passed to the picker as province, city and county names.
                task.execute("北京市", "北京市", "东城区");
                break;
        }
    }

    @Override
    public String getName() {

        return ((TextView) get(R.id.ed_me_name)).getText().toString().trim();
    }

    @Override
    public String getArea() {
        return ((TextView) get(R.id.et_me_adress)).getText().toString().trim();
    }

    @Override
    public String getSex() {
        return sex;
    }

    @Override
    public String getBirthday() {
        return ((TextView) get(R.id.tx_me_birthday)).getText().toString().trim();
    }

    @Override
    public void show() {
        UtilsComm.showProgressDialog("加载中...", this);
    }

    @Override
    public void onSuccess() {
        finish();
        UtilsComm.dismissProgressDialog();
    }

    @Override
    public void onFailure(String msg) {
        UtilsComm.dismissProgressDialog();
        ToastUtils.show(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccess(String msg) {
    }
}
