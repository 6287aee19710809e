/*
 * Persists the logged-in user as JSON in shared preferences under one key and reads it back for
 * the account, user id, guest and VIP queries. Every getter reloads and parses the stored JSON, so
 * this class keeps no copy in memory. Saving a non-null user also stores its id and password in
 * AppSession.
 */
package app.util;

import android.text.TextUtils;

import app.settings.AppSession;

import com.blankj.utilcode.util.SPUtils;

import com.google.gson.Gson;

import com.renbeto.common.entity.UserInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用户会话管理类
 */
public final class UserSession {
    @NotNull
    public static final UserSession INSTANCE;

    public static final Gson gson = new Gson();

    static {
        INSTANCE = new UserSession();
    }

    public static void saveUserInfo(@Nullable final UserInfo userInfo) {
        // Passing null writes null instead of JSON and leaves the stored credentials as they are.
        SPUtils.getInstance().put("current_login_user_info", (String) (userInfo == null ? null : gson.toJson(userInfo)));
        if (userInfo != null) {
            AppSession.instance.saveCredentials(userInfo.getUserId(), userInfo.getLoginPassword());
        }
    }

    /**
     * 获取账号
     */
    @NotNull
    public static String getAccount() {
        String account;
        UserInfo info;
        label22: {
            info = loadUserInfo();
            if (info != null) {
                account = info.getAccount();
                if (account != null) {
                    break label22;
                }
            }

            account = "";
        }

        return account;
    }

    @Nullable
    public static UserInfo loadUserInfo() {
        String json = SPUtils.getInstance().getString("current_login_user_info");
        // A null or empty stored string yields null. Otherwise Gson parses a new UserInfo on every
        // call, so changes to the returned object last only if they are saved again.
        return TextUtils.isEmpty(json) ? null : (UserInfo) gson.fromJson(json, UserInfo.class);
    }

    /**
     * 检查是否为游客账号
     */
    public static boolean isGuestAccount() {
        UserInfo info = loadUserInfo();
        return info != null && info.isGuestAccount();
    }

    /**
     * 检查是否已登录
     */
    public static boolean hasUserId() {
        // Returns true when the stored user id is non-empty; no stored user, or a null id, both
        // count as not logged in.
        return getUserId().length() > 0;
    }

    /**
     * 获取用户ID
     */
    @NotNull
    public static String getUserId() {
        String userId;
        UserInfo info;
        label22: {
            info = loadUserInfo();
            if (info != null) {
                userId = info.getUserId();
                if (userId != null) {
                    break label22;
                }
            }

            userId = "";
        }

        return userId;
    }

    /**
     * 设置VIP等级
     */
    public static void setVipLevel(@NotNull String level) {
        Intrinsics.checkNotNullParameter(level, "level");
        // Loads the user, changes the VIP level and saves it again; with no stored user, null is
        // saved.
        UserInfo userInfo = loadUserInfo();
        if (userInfo != null) {
            userInfo.setVipLevel(level);
        } else {
            userInfo = null;
        }

        saveUserInfo(userInfo);
    }
}
