/*
 * Opens the feedback detail screen for one feedback list entry when its view is tapped, passing
 * the entry in the intent under "feedback_detail_item".
 */
package app.ui.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.settings.UtilsKt;

import com.renbeto.common.entity.FeedbackListItem;
import com.renbeto.takemoney.activity.FeedbackDetailActivity;

public final class FeedbackItemClickListener implements View.OnClickListener {

    public final Context context;
    public final FeedbackListItem feedbackItem;

    public FeedbackItemClickListener(Context context, FeedbackListItem feedbackItem) {
        this.context = context;
        this.feedbackItem = feedbackItem;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra("feedback_detail_item", feedbackItem);
        // The stored context only builds the intent; the launch itself goes through the shared
        // startIntent helper.
        UtilsKt.startIntent(intent);
    }

}
