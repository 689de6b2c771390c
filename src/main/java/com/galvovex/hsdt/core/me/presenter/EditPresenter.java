/*
 * Validates and saves the user's profile edits. It reads sex, birthday, name and area from the
 * view, rejects an empty name or area with a toast, and sends them with a digest of the user id.
 * On a confirmed save it writes the same values into local user storage. The four fields hold the
 * values between the call and its asynchronous reply so the callback can store them.
 */
package com.galvovex.hsdt.core.me.presenter;

import android.text.TextUtils;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.UpdateUserInfoB;
import com.galvovex.hsdt.core.me.contract.EditContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

public class EditPresenter extends BasePresenter<EditContract.View> implements EditContract.Presenter {
    /**
     * Filled by edit() before the request is sent and read again in the success callback to update
     * local storage.
     */
    String user_name;
    String area;
    String sex="0";
    String birthday;

    @Override
    public void edit() {
        // Maps the view's sex value: null becomes "2", "0" stays "0", and any other string, such
        // as "1" or "x", becomes "1".
        String sex_flag=mView.getSex();

        if(sex_flag==null) {
            sex="2";
        } else {
            if(sex_flag.equals("0")) {
                sex="0";
            } else {
                sex="1";
            }
        }

        birthday = mView.getBirthday();
        user_name = mView.getName();
        // A null or empty name stops the save before any request. Birthday is not checked and may
        // be sent as null.
        if (user_name == null ||"".equals(user_name)) {
            ToastUtils.show("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(user_name)) {
            ToastUtils.show("用户名不能为空");
            return;
        }
        area = mView.getArea();
        if (area == null ||"".equals(area)) {
            ToastUtils.show("地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(area)) {
            ToastUtils.show("地址不能为空");
            return;
        }


        // The view is shown only after both checks pass, so a rejected edit never reaches this
        // step.
        mView.show();
        LoggerUtils.d("sex="+sex+" user_name="+ user_name +" area="+ area +" birthday="+birthday);
        // Unlike the other fields, the digest covers only the user id, so the profile values do
        // not affect it.
        String video="user_id="+UserUtils.getUserId();
        String md5=UtilsComm.getMD5(Base64Object.stringToBase64(video));

        MeModel.updateUserInfo(new UpdateUserInfoB(UserUtils.getUserId(), user_name, area, sex, birthday , UserUtils.getAccessKey(), md5), new BaseListener() {
            @Override
            public void onSuccess(String code, String msg) {
                UtilsComm.dismissProgressDialog();
                // Only code 11009 writes the four values locally under USER_NAME, AREA, BIRTHDAY
                // and SEX before telling the view. Other codes and transport failures leave local
                // storage as it was.
                if (code.equals("11009")) {
                    ToastUtils.show("修改成功");
                    UserUtils.putUser("USER_NAME",user_name);
                    UserUtils.putUser("AREA",area);
                    UserUtils.putUser("BIRTHDAY",birthday);
                    UserUtils.putUser("SEX",sex);
                    mView.onSuccess();
                } else {
                    mView.onFailure(msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                mView.onFailure(msg);
            }
        });

    }
}
