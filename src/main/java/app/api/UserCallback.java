/*
 * View contract with a no-argument empty notice and updated user info.
 */
package app.api;

import app.mvp.BaseView;
import com.renbeto.common.entity.UserInfo;

import org.jetbrains.annotations.NotNull;

public interface UserCallback extends BaseView {
    void onEmpty();
    void onUserInfoUpdated(@NotNull UserInfo info);
}
