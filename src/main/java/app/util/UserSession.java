package app.util;

import android.text.TextUtils;

import app.settings.AppSession;

import b.d.a.c.j_2;

import b.g.c.i_2;

import com.renbeto.common.entity.UserInfo;

import e.g.b.g_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用户会话管理类
 */
public final class UserSession {
    /**
     * Single shared instance; all state lives in the key-value store, not in fields.
     */
    @NotNull
    public static final UserSession INSTANCE;

    public static final i_2 gson = new i_2();

    static {
        INSTANCE = new UserSession();
    }

    /**
     * Null writes null under the key; credentials are saved only for a non-null user.
     */
    public final void saveUserInfo(@Nullable final UserInfo userInfo) {
        j_2.a().b("current_login_user_info", (String) (userInfo == null ? null : gson.a(userInfo)));
        if (userInfo != null) {
            AppSession.instance.saveCredentials(userInfo.getUserId(), userInfo.getLoginPassword());
        }
    }

    /**
     * 获取账号
     */
    @NotNull
    public final String getAccount() {
        String account;
        UserInfo info;
        label22: {
            // Reads and parses the stored JSON on every call; nothing is cached.
            info = this.loadUserInfo();
            if (info != null) {
                account = info.getAccount();
                if (account != null) {
                    break label22;
                }
            }

            // Never returns null: with no user or no account the result is "".
            account = "";
        }

        return account;
    }

    @Nullable
    public final UserInfo loadUserInfo() {
        String json = j_2.a().a("current_login_user_info");
        // An empty or missing stored value yields null instead of a parse attempt.
        return TextUtils.isEmpty(json) ? null : (UserInfo) gson.a(json, UserInfo.class);
    }

    /**
     * 检查是否为游客账号
     */
    public final boolean isGuestAccount() {
        UserInfo info = this.loadUserInfo();
        // False when no user is stored.
        return info != null && info.isGuestAccount();
    }

    /**
     * 检查是否已登录
     */
    public final boolean hasUserId() {
        // True only for a non-empty stored user id.
        return this.getUserId().length() > 0;
    }

    /**
     * 获取用户ID
     */
    @NotNull
    public final String getUserId() {
        String userId;
        UserInfo info;
        label22: {
            info = this.loadUserInfo();
            if (info != null) {
                userId = info.getUserId();
                if (userId != null) {
                    break label22;
                }
            }

            // Never returns null: with no user or no id the result is "".
            userId = "";
        }

        return userId;
    }

    /**
     * 设置VIP等级
     */
    public final void setVipLevel(@NotNull String level) {
        g_2.c(level, "level");
        // With no stored user, null is saved back under the key.
        UserInfo userInfo = this.loadUserInfo();
        if (userInfo != null) {
            userInfo.setVipLevel(level);
        } else {
            userInfo = null;
        }

        this.saveUserInfo(userInfo);
    }
}
