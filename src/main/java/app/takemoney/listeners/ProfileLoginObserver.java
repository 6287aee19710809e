package app.takemoney.listeners;

import com.renbeto.common.entity.UserInfo;
import com.renbeto.takemoney.activity.ProfileActivity;

public final class ProfileLoginObserver<T> implements a.n.q {
     public final ProfileActivity activity;

     public ProfileLoginObserver(ProfileActivity activity) {
          this.activity = activity;
     }

     @Override
     public void a(Object value) {
          // Any non-null UserInfo counts as logged in; null counts as logged out.
          boolean isLoggedIn = (UserInfo) value != null;
          ProfileActivity.updateUserState(this.activity, isLoggedIn);
     }
}
