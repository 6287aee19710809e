/*
 * Holds the current user info in a LiveData that accepts null. setUserInfo replaces the value
 * through setValue on the main thread, and getUserInfo returns the mutable LiveData itself.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renbeto.common.entity.UserInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用户信息ViewModel
 */
public final class UserInfoViewModel extends ViewModel {
    @NotNull
    public final MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();

    /**
     * 设置用户信息
     */
    public final void setUserInfo(@Nullable UserInfo userInfo) {
        this.userInfo.setValue(userInfo);
    }

    /**
     * 获取用户信息
     */
    @NotNull
    public final MutableLiveData<UserInfo> getUserInfo() {
        return this.userInfo;
    }
}
