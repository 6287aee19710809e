/*
 * Holds app-wide session state in static fields reached through the single instance: an
 * environment code, an application Context, and a HashMap of string settings such as login
 * credentials, version and company name. Getters read fixed keys from that map and return an empty
 * string for any key not yet stored. putDefault fills a key only when it is absent, while
 * saveCredentials always overwrites both login keys.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("StaticFieldLeak")
public final class AppSession {

    @NotNull
    public static final AppSession instance = new AppSession();

    public final boolean isTestMode() {
        // Always false; nothing in this class changes it.
        return false;
    }

    /**
     * -1 until setEnvironment is called; the setter writes this shared static, so every caller
     * sees the same value.
     */
    public static int environment = -1;
    @Nullable
    public static Context appContext;
    /**
     * Lives only in memory and starts empty, so every getter returns "" until values are put; the
     * map is a plain HashMap with no locking.
     */
    public static final Map<String, String> store = new HashMap<String, String>();

    /**
     * 设置当前环境
     */
    public final void setEnvironment(int environment) {
        this.environment = environment;
    }

    /**
     * 当前的环境
     */
    public final int getEnvironment() {
        return this.environment;
    }

    /**
     * 当前托管的appContext
     */
    @Nullable
    public final Context getAppContext() {
        return this.appContext;
    }

    /**
     * 设置当前托管的appContext
     */
    public final void setAppContext(@Nullable Context context) {
        this.appContext = context;
    }


    /**
     * 获取当前登陆用户的userId
     */
    @NotNull
    public final String getLoginUserId() {
        String value = store.get("login_user_id");
        return value != null ? value : "";
    }

    /**
     * 获取当前登陆用户的密码
     */
    @NotNull
    public final String getLoginPassword() {
        String value = store.get("login_user_password");
        return value != null ? value : "";
    }


    /**
     * 获取版本号
     */
    @NotNull
    public final String getVersionCode() {
        String value = store.get("version_code");
        return value != null ? value : "";
    }

    /**
     * 获取当前版本
     */
    @NotNull
    public final String getVersionName() {
        String value = store.get("version_name");
        return value != null ? value : "";
    }

    /**
     * 获取公司名称
     */
    @NotNull
    public final String getCompanyName() {
        String value = store.get("company_name");
        return value != null ? value : "";
    }

    public final void putDefault(@NotNull String key, @NotNull String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // Keeps an existing value, so calling putDefault again with the same key does not replace
        // what was stored first.
        if (!store.containsKey(key)) {
            store.put(key, value);
        }
    }

    /**
     * 保存登陆用户
     */
    public final void saveCredentials(@NotNull String userId, @NotNull String password) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(password, "password");
        store.put("login_user_id", userId);
        store.put("login_user_password", password);
    }
}
