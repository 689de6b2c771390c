/*
 * Pairs a profile-edit view with a presenter whose only action is edit(); the view supplies name,
 * area, birthday and sex strings and receives the result callbacks.
 */
package com.galvovex.hsdt.core.me.contract;

public class EditContract {

    public interface View {
        String getName();

        String getArea();

        String getBirthday();

        String getSex();
        void onSuccess();

        void onFailure(String error);

        void show();

    }
    public interface Presenter {


        void edit();
    }
}
