/*
 * Writes each observed balance string straight into the profile screen's balance TextView, looking
 * the view up by id on every change rather than holding a reference to it.
 */
package app.takemoney.listeners;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.renbeto.takemoney.activity.ProfileActivity;

import app.view.ids.ViewIds;

public final class ProfileBalanceObserver implements Observer<String> {
    public ProfileBalanceObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String t) {
        String str = (String)t;
        TextView balanceNumberTv = (TextView)activity.findViewById(ViewIds.activity_profile_balance_tv);
        balanceNumberTv.setText(str);
    }

    public final ProfileActivity activity;
}
