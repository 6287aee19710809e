package app.viewmodel;

import app.queue.p;
import app.queue.v;

import com.renbeto.common.entity.UserInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用户信息ViewModel
 */
public final class UserInfoViewModel extends v {
    /**
     * Null is accepted and stored as is, standing for no user info.
     */
    @NotNull
    public final p<UserInfo> userInfo = new p<>();

    /**
     * 设置用户信息
     */
    public final void setUserInfo(@Nullable UserInfo userInfo) {
        this.userInfo.a(userInfo);
    }

    /**
     * 获取用户信息
     */
    @NotNull
    public final p<UserInfo> getUserInfo() {
        return this.userInfo;
    }
}
