package app.takemoney.listeners;

import androidx.lifecycle.Observer;

import com.renbeto.common.entity.UserInfo;
import com.renbeto.takemoney.activity.BaseLuckyGameActivity;

public final class UserInfoObserver implements Observer<UserInfo> {
    public final BaseLuckyGameActivity activity;

    public UserInfoObserver(BaseLuckyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(UserInfo value) {
        // A user who logs in or changes shows their own balance.
        if (value != null) {
            activity.refreshBalance();
        }
    }
}
