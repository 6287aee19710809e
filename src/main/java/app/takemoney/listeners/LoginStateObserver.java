/*
 * Treats a non-null observed UserInfo as logged in. Logging in hides the login menu item and the
 * third tab, selects the first tab, and asks the presenter to refresh the balance and run its
 * timer check for the current user id; logging out shows the login item and the third tab again.
 */
package app.takemoney.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.util.UserSession;

import com.renbeto.common.entity.UserInfo;
import com.renbeto.takemoney.activity.LuckyNewMainActivity;
import com.renbeto.takemoney.mvp.presenter.HomePresenter;
import com.renbeto.takemoney.mvp.presenter.QueryBalancePresenter;
import com.google.android.material.tabs.TabLayout;

public final class LoginStateObserver<T> implements Observer<T> {
    public LoginStateObserver(LuckyNewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T t) {
        // 是否已登录
        boolean loggedIn = ((UserInfo)t) != null;
        LuckyNewMainActivity activity = this.activity;
        // getTabAt may return null when there is no tab at index 2; tab3 then stays null and the
        // visibility changes below skip it.
        TabLayout.Tab tab = activity.tabLayout.getTabAt(2);
        LinearLayout tab3 = null;
        if (tab != null) {
            tab3 = tab.view;
        }

        if (loggedIn) {
            activity.menuLoginTv.setVisibility(View.GONE);
            if (tab3 != null) {
                tab3.setVisibility(View.GONE);
            }
            // 默认选中首页
            activity.selectFirstTab();

            // 刷新余额与首页数据
            ((QueryBalancePresenter) activity.getPresenter()).refreshBalance(UserSession.getUserId());
            activity.getPresenter().timerCheck(UserSession.getUserId());
        } else {
            activity.menuLoginTv.setVisibility(View.VISIBLE);
            if (tab3 != null) {
                tab3.setVisibility(View.VISIBLE);
            }
        }
    }

    public final LuckyNewMainActivity activity;
}
