/*
 * Keeps the signed-in user's id, token, account id and public key in one shared instance,
 * SessionHolder.instance. The getters fall back to LocalStore when a field is empty and never
 * return null. invokeMethod asks the host's OnUpdateUserInfoCallBack for fresh credentials and
 * resets the stored session. It then saves the new id and token and calls a public TJMetroSdk
 * method again by reflection with the original arguments. Failures go to the last argument when it
 * is a BaseCallBack, so userInfoCallback must be set before invokeMethod runs.
 */
package draneria.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bwton.draneria.TJMetroSdk;
import com.bwton.draneria.bwtinterface.BaseCallBack;
import com.bwton.draneria.bwtinterface.OnApplyUserInfoCallBack;
import com.bwton.draneria.bwtinterface.OnUpdateUserInfoCallBack;

import java.lang.reflect.Method;

import draneria.session.SessionManager;
import draneria.store.LocalStore;

/**
 * 记录当前登陆用户信息
 */
public class UserSession {

    /**
     * Must be set by the host before invokeMethod, which throws IllegalArgumentException while it
     * is null.
     */
    public OnUpdateUserInfoCallBack userInfoCallback;
    public String userId;
    public String token;
    public String accountId;
    public String publicKey;

    /**
     * Only token and userId are nulled; accountId and publicKey keep their values. Unlike the
     * getters, it does not check the SDK context for null. commit writes the cleared preferences
     * synchronously.
     */
    public void clear() {
        token = userId = null;
        Context context = TJMetroSdk.getInstance().getContext();
        SharedPreferences preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        preferences.edit().clear().commit();

        LocalStore.clear();
    }

    public String getPublicKey() {
        // An empty cached value counts as missing, so an empty key is reread from LocalStore on
        // every call.
        if (TextUtils.isEmpty(publicKey)) {
            Context context = TJMetroSdk.getInstance().getContext();
            publicKey = context == null ? null : LocalStore.getString(context, "", "APPPUBLICKEY");
        }
        return publicKey == null ? "" : publicKey;
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            Context context = TJMetroSdk.getInstance().getContext();
            token = context == null ? null : LocalStore.getString(context, "", "TOKEN");
        }
        return token == null ? "" : token;
    }

    /**
     * 获取userId
     *
     * @return String
     */
    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            Context context = TJMetroSdk.getInstance().getContext();
            userId = context == null ? null : LocalStore.getString(context, "", "USERID");
        }
        return userId == null ? "" : userId;
    }

    // Refreshes user id and token, then calls the TJMetroSdk method again, choosing the overload by argument count
    public void invokeMethod(final String originMethodName, final Class<?> lastParam, final Object... params) {
        LocalStore.log("UpdateToken()");
        if (userInfoCallback == null) {
            throw new IllegalArgumentException("OnUpdateUserInfoCallBack is null...");
        }

        // The retry runs inside applyUserInfo, on whichever thread the host calls it.
        userInfoCallback.getUserInfo(new OnApplyUserInfoCallBack() {
            public void applyUserInfo(String userId, String token) {
                LocalStore.log("UpdateToken  userId=" + userId + "; token=" + (TextUtils.isEmpty(token) ? token : "***"));
                // A missing id or token ends the retry with error 10007 and leaves the stored
                // session unchanged.
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
                    String errMsg = "用户信息同步返回值不正确，userId=" + userId + "  ,token=" + (TextUtils.isEmpty(token) ? token : "***");
                    if (LocalStore.debug)
                        Log.w("TJMetroSDK", errMsg);
                    Object obj = params[params.length - 1];
                    if (obj instanceof BaseCallBack)
                        ((BaseCallBack) obj).error("10007", "");
                    return;
                }

                try {
                    // Clearing must come first: it wipes preferences and LocalStore, so doing it
                    // after the puts would erase the new credentials. Writes go to the shared
                    // instance, which need not be the object invokeMethod was called on.
                    UserSession.SessionHolder.instance.clear();
                    UserSession user = UserSession.SessionHolder.instance;
                    LocalStore.log("setUserIdAndToken  userId=" + userId + "; token=" + (TextUtils.isEmpty(token) ? token : "***"));

                    user.userId = userId;
                    user.token = token;
                    if (userId != null) {
                        LocalStore.putString("USERID", userId);
                    }
                    if (token != null) {
                        LocalStore.putString("TOKEN", token);
                    }
                    Method method;
                    // The overload is chosen by argument count. Three arguments give (Integer,
                    // Integer) for getTripRecordList and (String, String) otherwise. Two give
                    // Context for signUnionYSF and String otherwise. Any other count looks up the
                    // callback type alone.
                    switch (params.length) {
                        case 3:
                            if (originMethodName.contains("getTripRecordList")) {
                                method = TJMetroSdk.class.getMethod(originMethodName, Integer.class, Integer.class, lastParam);
                            } else {
                                method = TJMetroSdk.class.getMethod(originMethodName, String.class, String.class, lastParam);
                            }
                            break;
                        case 2:
                            if (originMethodName.contains("signUnionYSF")) {
                                method = TJMetroSdk.class.getMethod(originMethodName, Context.class, lastParam);
                            } else {
                                method = TJMetroSdk.class.getMethod(originMethodName, String.class, lastParam);
                            }
                            break;
                        default:
                            method = TJMetroSdk.class.getMethod(originMethodName, lastParam);
                            break;
                    }

                    // The params array is passed as the argument list. tokenRefreshed is set only
                    // when the call returns without throwing.
                    method.invoke(TJMetroSdk.getInstance(), params);
                    SessionManager.getInstance().tokenRefreshed = true;
                } catch (Exception e) {
                    String errMsg = e.getMessage();
                    if (LocalStore.debug)
                        Log.e("TJMetroSDK", errMsg);
                    Object obj = params[params.length - 1];
                    if (obj instanceof BaseCallBack)
                        ((BaseCallBack) obj).error("10008", "");
                }
            }

        });
    }

    /**
     * The instance is created when SessionHolder is first initialised, which the JVM does once.
     */
    public static class SessionHolder {
        public static final UserSession instance = new UserSession();
    }

}
