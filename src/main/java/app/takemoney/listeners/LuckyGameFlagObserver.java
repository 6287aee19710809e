package app.takemoney.listeners;

import androidx.lifecycle.Observer;

import com.renbeto.takemoney.activity.BaseLuckyGameActivity;

public final class LuckyGameFlagObserver implements Observer<Boolean> {
    public final BaseLuckyGameActivity activity;

    public LuckyGameFlagObserver(BaseLuckyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean value) {
        // The flag asks for a fresh balance after a buy or a drawn result.
        if (Boolean.TRUE.equals(value)) {
            activity.refreshBalance();
        }
    }
}
