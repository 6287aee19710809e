/*
 * Callbacks a screen implements to show user info and to update it with a new UserInfo.
 */
package app.api;

import app.mvp.BaseView;

import com.renbeto.common.entity.UserInfo;

import org.jetbrains.annotations.NotNull;

public interface UserInfoView extends BaseView {


    void showUserInfo(@NotNull UserInfo userInfo);

    void updateUserInfo(@NotNull UserInfo userInfo);
}
