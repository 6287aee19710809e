/*
 * Watches user info and tells the profile activity that the user is logged in whenever a non-null
 * value arrives, or logged out when the value is null.
 */
package app.takemoney.listeners;

import androidx.lifecycle.Observer;

import com.renbeto.common.entity.UserInfo;
import com.renbeto.takemoney.activity.ProfileActivity;

public final class ProfileLoginObserver implements Observer<UserInfo> {
     public final ProfileActivity activity;

     public ProfileLoginObserver(ProfileActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onChanged(UserInfo value) {
          boolean isLoggedIn = (UserInfo) value != null;
          ProfileActivity.Companion.updateUserState(this.activity, isLoggedIn);
     }
}
