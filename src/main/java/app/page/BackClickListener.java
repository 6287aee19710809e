/*
 * Click listener that passes every click to the held Activity's onBackPressed, so the view acts
 * like the back button.
 */
package app.page;

import android.app.Activity;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class BackClickListener implements View.OnClickListener {

    @NotNull
    public final Activity activity;

    public BackClickListener(@NotNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
