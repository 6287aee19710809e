package app.takemoney.listeners;

import android.content.Intent;

import com.renbeto.takemoney.activity.FeedbackActivity;
import com.renbeto.takemoney.activity.FeedbackListActivity;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

/**
 * The feedback list's "Add" click: opens the submit screen for result 689, on which the list reloads.
 */
public final class FeedbackNavigator implements Consumer<Unit> {
    public final FeedbackListActivity activity;

    public FeedbackNavigator(FeedbackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Unit unit) {
        activity.startActivityForResult(new Intent(activity, FeedbackActivity.class), 689);
    }
}
