/*
 * Declares what a phone-change screen offers its presenter: a countdown widget, a code flag it can
 * read and set, and success and failure callbacks for code verification, real-name query and phone
 * update. Its Presenter declares nothing.
 */
package com.galvovex.hsdt.core.me.contract;

import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.widget.CountDownView;

public class ChangePhonePartContract {

    public interface View {

        CountDownView getcdv_get_code();

        boolean getcode();

        void setCode(boolean flag);

        void onVercodeSuccess();

        void onVercodeFailed(String s);

        void onQuarySuccess(RealNameQueryBean realNameQueryBean);

        void onQuaryFariled(String s);

        void onupdatePhoneFailed(String s);

        void onupdatePhoneSuccess(String msg);
    }

    public interface Presenter {

    }
}
