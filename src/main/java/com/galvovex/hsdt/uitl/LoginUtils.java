/*
 * Keeps the logged-in user's profile and each city's payment channels in the shared preferences
 * that JUtils provides, and ends a session by wiping that store. The save methods turn bean lists
 * into flat keys. List entries go under 1-based index prefixes such as "1PLACE_ID", next to a
 * count key. The chosen channel is also copied into fixed USE_ keys, so readers need not scan the
 * list. Each writer opens its own editor and ends with commit(), which writes synchronously.
 * logOut clears the whole store, so city tokens and channel data saved here go along with the
 * profile.
 */
package com.galvovex.hsdt.uitl;

import android.content.SharedPreferences;
import android.os.Build;

import com.bwton.draneria.entity.PayChannelEntity;
import com.galvovex.hsdt.core.me.bean.LoginBean;
import com.jude.utils.JUtils;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPPayChannelBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginUtils {
    public static int jmRegister = 1;


    /**
     * 获取设备信息
     */
    public static String getDeviceInfo() {
        // Spaces are stripped from the whole string, so for RELEASE "9" and MODEL "A B" the result
        // is "Android/9;AB".
        return ("Android/" + Build.VERSION.RELEASE + ";" + Build.MODEL).replace(" ","");
    }

    /**
     * 退出登录
     */
    public static void logOut(){


        // The store is cleared before the event is posted, so subscribers that react to the plain
        // "Logout" string on the default EventBus already see it empty.
        clearLoginInfo();
        EventBus.getDefault().post("Logout");
    }

    /**
     * 保存用户登录信息
     */
    public static void saveLoginInfo(List<LoginBean> logInfo){

        // Only the first element of logInfo is read, so the list must hold at least one bean; an
        // empty list makes get(0) throw before anything is written.
        SharedPreferences.Editor editor = JUtils.getSharedPreference().edit();
        editor.putString("IS_LOCKED",logInfo.get(0).getUser_base_info().getIS_LOCKED());
        editor.putString("IS_ACTVIE",logInfo.get(0).getUser_base_info().getIS_ACTVIE());
        editor.putString("ACCOUNT",logInfo.get(0).getUser_base_info().getACCOUNT());
        editor.putString("AREA",logInfo.get(0).getUser_base_info().getAREA());
        editor.putString("SEX",logInfo.get(0).getUser_base_info().getSEX());
        editor.putString("DEVICE_TOKEN",logInfo.get(0).getUser_base_info().getDEVICE_TOKEN());
        editor.putString("USER_ID",logInfo.get(0).getUser_base_info().getUSER_ID());
        editor.putString("IS_IDENTIFIED",logInfo.get(0).getUser_base_info().getIS_IDENTIFIED());
        editor.putString("FACIAL_STATE",logInfo.get(0).getUser_base_info().getFACIAL_STATE());
        editor.putString("USER_NAME",logInfo.get(0).getUser_base_info().getUSER_NAME());
        editor.putString("BIRTHDAY",logInfo.get(0).getUser_base_info().getBIRTHDAY());
        editor.putString("MOBILE",logInfo.get(0).getUser_base_info().getMOBILE());
        editor.putString("USRE_CARD_NO",logInfo.get(0).getUser_base_info().getCARD_NO());
        // The count tells readers which indexed keys (1 to PayCharnelSize) are current; entries
        // left over from a longer earlier list are not removed here.
        editor.putInt("PayCharnelSize",logInfo.get(0).getPay_channel_info().size());
        editor.putString("CARD_NO",logInfo.get(0).getReal_name_info().getCARD_NO());
        editor.putString("ID_NO",logInfo.get(0).getReal_name_info().getID_NO());
        editor.putString("BANK_KIND",logInfo.get(0).getReal_name_info().getBANK_KIND());
        editor.putString("BANK_TYPE",logInfo.get(0).getReal_name_info().getBANK_NAME());
        editor.putString("PHONE_NO",logInfo.get(0).getReal_name_info().getPHONE_NO());
        editor.putString("BANK_CODE",logInfo.get(0).getReal_name_info().getBANK_CODE());
        editor.putString("NAME",logInfo.get(0).getReal_name_info().getNAME());
        editor.putString("BANK_NAME",logInfo.get(0).getReal_name_info().getBANK_NAME());
        // Keys are numbered from 1, so with two channels the loop writes 1PLACE_ID and 2PLACE_ID
        // from list positions 0 and 1.
        for (int i = 1;i<= logInfo.get(0).getPay_channel_info().size();i++){
            editor.putString(i+"PLACE_ID",logInfo.get(0).getPay_channel_info().get(i-1).getPLACE_ID());
            editor.putString(i+"ISDEFAULT",logInfo.get(0).getPay_channel_info().get(i-1).getISDEFAULT());
            editor.putString(i+"ISBINDING",logInfo.get(0).getPay_channel_info().get(i-1).getISBINDING());
            editor.putString(i+"PLACE_NAME",logInfo.get(0).getPay_channel_info().get(i-1).getPLACE_NAME());
            // A channel becomes the one in use only when both ISBINDING and ISDEFAULT are "1", and
            // both must be non-null because equals is called on them. If several channels match,
            // the last one wins. If none matches, USE_PLACE_ID and USE_PLACE_NAME keep whatever
            // was stored before.
            if (logInfo.get(0).getPay_channel_info().get(i-1).getISBINDING().equals("1")&&logInfo.get(0).getPay_channel_info().get(i-1).getISDEFAULT().equals("1")){
                editor.putString("USE_PLACE_ID",logInfo.get(0).getPay_channel_info().get(i-1).getPLACE_ID());
                editor.putString("USE_PLACE_NAME",logInfo.get(0).getPay_channel_info().get(i-1).getPLACE_NAME());
            }
        }
        // Nothing reaches storage until this commit, so an exception earlier in the method leaves
        // the stored profile as it was.
        editor.commit();

    }

    /**
     * 清除用户登录信息
     */
    public static void clearLoginInfo() {
        SharedPreferences.Editor editor = JUtils.getSharedPreference().edit();
        // clear() with commit removes every key in this store, not only those written by
        // saveLoginInfo.
        editor.clear();
        editor.commit();
    }


    /**
     *  设置北京用户的身份信息
     */
    public static void saveBJUserAuthorization(String openId, String token) {
        // Both values go out in one commit, so a reader never sees this call's openId without its
        // token.
        SharedPreferences.Editor editor = JUtils.getSharedPreference().edit();
        editor.putString("BJ_OPENID", openId);
        editor.putString("BJ_TOKEN", token);
        editor.commit();
    }

    /**
     * 设置天津用户的身份信息
     */
    public static void saveTIANJINUserAuthorization(String openId, String token) {
        SharedPreferences.Editor editor = JUtils.getSharedPreference().edit();
        editor.putString("TIANJIN_OPENID", openId);
        editor.putString("TIANJIN_TOKEN", token);
        editor.commit();
    }

    public static void saveSHIJIAZHUANGUserAuthorization(String openId, String token) {
        SharedPreferences.Editor editor = JUtils.getSharedPreference().edit();
        editor.putString("SHIJIAZHUANG_OPENID", openId);
        editor.putString("SHIJIAZHUANG_TOKEN", token);
        editor.commit();
    }

    /**
     * 保存北京用户的支付渠道信息
     */
   public static void saveBJPayChannel(ArrayList<RPPayChannelBean> payChannelArrayList){

        SharedPreferences.Editor editor = JUtils.getSharedPreference().edit();

       // A null list returns before anything is written and leaves the previous Beijing keys in
       // place, whereas an empty list below resets them.
       if (payChannelArrayList==null){
           return;
       }
       if (payChannelArrayList.size()==0){
           editor.putString("USE_BJ_CHANNEL_ID","");
           editor.putString("USE_BJ_CHANNEL_TYPE","");
           editor.putString("USE_BJ_CHANNEL_NAME","");
           editor.putInt("BJ_CHANNEL_SIZE",0);
           editor.commit();
           return;
       }
       // The chosen-channel keys are blanked first, so if no channel in the new list has status
       // "1", no stale selection from an earlier save survives.
       editor.putString("USE_BJ_CHANNEL_ID","");
       editor.putString("USE_BJ_CHANNEL_TYPE","");
       editor.putString("USE_BJ_CHANNEL_NAME","");
       editor.putInt("BJ_CHANNEL_SIZE",payChannelArrayList.size());


       for (int i = 1 ;i<=payChannelArrayList.size();i++){

           // The id becomes text through concatenation; indexed keys run from 1BJ_CHANNEL_ID
           // upward, and BJ_CHANNEL_SIZE gives the upper bound.
           editor.putString(i+"BJ_CHANNEL_ID",""+payChannelArrayList.get(i-1).getPayChannelId());
           editor.putString(i+"BJ_BINDING_STATUS",payChannelArrayList.get(i-1).getStatus());
           editor.putString(i+"BJ_CHANNEL_TYPE",payChannelArrayList.get(i-1).getPayChannelType());
           editor.putString(i+"BJ_CHANNEL_NAME",payChannelArrayList.get(i-1).getPayChannelNameEN());
           // Status "1" marks the channel to use, and getStatus() must be non-null. With statuses
           // "0", "1", "1", the third channel ends up in the USE_BJ_ keys, because each match
           // overwrites the previous one.
           if (payChannelArrayList.get(i-1).getStatus().equals("1")){
           editor.putString("USE_BJ_CHANNEL_ID",""+payChannelArrayList.get(i-1).getPayChannelId());
           editor.putString("USE_BJ_CHANNEL_TYPE",payChannelArrayList.get(i-1).getPayChannelType());
           editor.putString("USE_BJ_CHANNEL_NAME",payChannelArrayList.get(i-1).getPayChannelNameEN());
           LoggerUtils.d("USE_BJ_CHANNEL_ID: " + payChannelArrayList.get(i-1).getPayChannelId());
           LoggerUtils.d("USE_BJ_CHANNEL_TYPE: " + payChannelArrayList.get(i-1).getPayChannelType());
           LoggerUtils.d("USE_BJ_CHANNEL_NAME: " + payChannelArrayList.get(i-1).getPayChannelNameEN());

           }


       }

       editor.commit();
   }
    /**
     * 保存天津用户的支付渠道信息
     */
    public static void saveTIANJINPayChannel(List<PayChannelEntity> payChannelArrayList){

        SharedPreferences.Editor editor = JUtils.getSharedPreference().edit();

        // As with Beijing, null leaves the stored Tianjin keys untouched, while an empty list
        // resets all six USE_TIANJIN_ keys and sets the count to 0.
        if (payChannelArrayList==null){
            return;
        }
        if (payChannelArrayList.size()==0){
            editor.putString("USE_TIANJIN_payWayName","");
            editor.putString("USE_TIANJIN_pwId","");
            editor.putString("USE_TIANJIN_payWay","");
            editor.putString("USE_TIANJIN_iconUrl","");
            editor.putString("USE_TIANJIN_signState","");
            editor.putString("USE_TIANJIN_pwState","");
            editor.putInt("TIANJIN_CHANNEL_SIZE",0);
            editor.commit();
            return;
        }
        // All six chosen-channel keys are blanked before the loop, so a list with no signed
        // channel leaves them empty rather than stale.
        editor.putString("USE_TIANJIN_payWayName","");
        editor.putString("USE_TIANJIN_pwId","");
        editor.putString("USE_TIANJIN_payWay","");
        editor.putString("USE_TIANJIN_iconUrl","");
        editor.putString("USE_TIANJIN_signState","");
        editor.putString("USE_TIANJIN_pwState","");
        editor.putInt("TIANJIN_CHANNEL_SIZE",payChannelArrayList.size());


        for (int i = 1 ;i<=payChannelArrayList.size();i++){

            editor.putString(i+"TIANJIN_payWayName",""+payChannelArrayList.get(i-1).getPayWayName());
            editor.putString(i+"TIANJIN_pwId",""+payChannelArrayList.get(i-1).getPwId());
            editor.putString(i+"TIANJIN_payWay",payChannelArrayList.get(i-1).getPayWay());
            editor.putString(i+"TIANJIN_iconUrl",payChannelArrayList.get(i-1).getIconUrl());
            // signState, which is compared with 1 below, is stored as text, so 1 becomes "1".
            editor.putString(i+"TIANJIN_signState",""+payChannelArrayList.get(i-1).getSignState());
            editor.putString(i+"TIANJIN_pwState",""+payChannelArrayList.get(i-1).getPwState());

            // A signState of 1 selects the channel. The last such entry in list order wins, and
            // all its fields, iconUrl included, are copied into the USE_TIANJIN_ keys.
            if (payChannelArrayList.get(i-1).getSignState()==1){
                editor.putString("USE_TIANJIN_payWayName",""+payChannelArrayList.get(i-1).getPayWayName());
                editor.putString("USE_TIANJIN_pwId",""+payChannelArrayList.get(i-1).getPwId());
                editor.putString("USE_TIANJIN_payWay",""+payChannelArrayList.get(i-1).getPayWay());
                editor.putString("USE_TIANJIN_iconUrl",""+payChannelArrayList.get(i-1).getIconUrl());
                editor.putString("USE_TIANJIN_signState",""+payChannelArrayList.get(i-1).getSignState());
                editor.putString("USE_TIANJIN_pwState",""+payChannelArrayList.get(i-1).getPwState());
                LoggerUtils.d("USE_TIANJIN_payWayName: " + payChannelArrayList.get(i-1).getPayWayName());
                LoggerUtils.d("USE_TIANJIN_pwId: " + payChannelArrayList.get(i-1).getPwId());
                LoggerUtils.d("USE_TIANJIN_payWay: " +payChannelArrayList.get(i-1).getPayWay());
                LoggerUtils.d("USE_TIANJIN_iconUrl: " +payChannelArrayList.get(i-1).getIconUrl());
                LoggerUtils.d("USE_TIANJIN_signState: " +payChannelArrayList.get(i-1).getSignState());
                LoggerUtils.d("USE_TIANJIN_pwState: " +payChannelArrayList.get(i-1).getPwState());

            }


        }

        editor.commit();
    }

}
