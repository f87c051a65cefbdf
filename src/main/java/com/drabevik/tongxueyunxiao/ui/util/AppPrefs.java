/*
 * Keeps the login token, the user profile and the app config as Gson JSON strings in one private
 * SharedPreferences file named "tongxue", each under its own key. Each getter returns a fresh
 * empty object when its key is missing or empty, or when the context is null. isLogin and
 * isManager both read the cached profile. clearUserInfo blanks the token and the profile and
 * unbinds the push account. The SharedPreferences instance is cached in a static field on first
 * use and reused by every later call.
 */
package com.drabevik.tongxueyunxiao.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.drabevik.tongxueyunxiao.model.home.ConfigResponse;
import com.drabevik.tongxueyunxiao.model.user.UserInfoResponse;
import com.drabevik.tongxueyunxiao.model.user.UserTokenResponse;

public class AppPrefs {
    /**
     * Filled from the first non-null context passed to getPreferences; later contexts are not used
     * to reopen it.
     */
    private static SharedPreferences preferences;

    /**
     * Needs a non-null context, because getPreferences returns null otherwise and the edit call
     * would throw. apply writes to disk in the background, but readers see the new value at once.
     */
    public static void saveUserToken(Context context, UserTokenResponse userTokenResponse) {
        SharedPreferences preferences = getPreferences(context);
        GsonUtils<UserTokenResponse> gsonUtils = new GsonUtils<>();
        preferences.edit().putString("usertoken", gsonUtils.toJson(userTokenResponse)).apply();
    }

    /**
     * The stored empty string left by clearUserInfo is treated the same as a missing key.
     */
    public static UserTokenResponse getUserToken(Context context) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            String userToken = preferences.getString("usertoken", "");
            if (TextUtils.isEmpty(userToken)) {
                return new UserTokenResponse();
            } else {
                GsonUtils<UserTokenResponse> gsonUtils = new GsonUtils<>();
                UserTokenResponse userTokenResponse = gsonUtils.fromJson(userToken, UserTokenResponse.class);
                return userTokenResponse;
            }
        }
        return new UserTokenResponse();
    }

    /**
     * 保存用户信息到SP 之中
     */
    public static void saveUserInfo(Context context, UserInfoResponse userInfoResponse) {
        SharedPreferences preferences = getPreferences(context);
        GsonUtils<UserInfoResponse> gsonUtils = new GsonUtils<>();
        preferences.edit().putString("userinfo", gsonUtils.toJson(userInfoResponse)).apply();
    }

    /**
     * 从SP 中获取缓存的用户信息
     */
    public static UserInfoResponse getUserInfo(Context context) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            String userInfo = preferences.getString("userinfo", "");
            if (TextUtils.isEmpty(userInfo)) {
                return new UserInfoResponse();
            } else {
                GsonUtils<UserInfoResponse> gsonUtils = new GsonUtils<>();
                UserInfoResponse userInfoResponse = gsonUtils.fromJson(userInfo, UserInfoResponse.class);
                return userInfoResponse;
            }
        }
        return new UserInfoResponse();
    }


    /**
     * 清除 用户信息，并解绑推送账号
     */
    public static void clearUserInfo(Context context) {
        // Blanks both keys with empty strings rather than removing them; the getters treat this as
        // missing, so isLogin then returns false.
        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putString("userinfo", "").apply();
        preferences.edit().putString("usertoken", "").apply();
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Both callbacks are empty, so the unbind result is ignored, and the preferences are
        // already cleared whatever it returns.
        pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * 是否已经登陆
     */
    public static boolean isLogin(Context context) {
        UserInfoResponse userInfoResponse = getUserInfo(context);
        // Logged in means only that the cached profile has a non-empty id; the token is not
        // checked.
        if (userInfoResponse != null && !TextUtils.isEmpty(userInfoResponse.getId())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断用户是否为 管理员
     */
    public static boolean isManager(Context context) {
        UserInfoResponse userInfoResponse = getUserInfo(context);
        // Matches either of two exact role entries, with code and label joined by "|". The
        // profile's roles must be non-null.
        if (userInfoResponse.getRoles().contains("MANAGER|管理员") || userInfoResponse.getRoles().contains("SADMIN|高级管理员")) {
            return true;
        } else {
            return false;
        }
    }

    public static void saveConfig(Context context, ConfigResponse configResponse) {
        SharedPreferences preferences = getPreferences(context);
        GsonUtils<ConfigResponse> gsonUtils = new GsonUtils<>();
        preferences.edit().putString("configinfo", gsonUtils.toJson(configResponse)).apply();
    }

    public static ConfigResponse getConfig(Context context) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            String configInfo = preferences.getString("configinfo", "");
            if (TextUtils.isEmpty(configInfo)) {
                return new ConfigResponse();
            } else {
                GsonUtils<ConfigResponse> gsonUtils = new GsonUtils<>();
                ConfigResponse configResponse = gsonUtils.fromJson(configInfo, ConfigResponse.class);
                return configResponse;
            }
        }
        return new ConfigResponse();
    }

    /**
     * Synchronized so that concurrent first calls share one cached instance. A null context
     * returns null rather than throwing here.
     */
    private static synchronized SharedPreferences getPreferences(Context context) {
        if (context != null) {
            if (preferences == null) {
                preferences = context.getSharedPreferences("tongxue", Context.MODE_PRIVATE);
            }
            return preferences;
        } else {
            return null;
        }

    }

    /**
     * Stored as a plain string, not as JSON, and it needs a non-null context.
     */
    public static void saveUsername(Context context, String username) {
        getPreferences(context).edit().putString("username", username).apply();
    }
}
