/*
 * Tracks whether the lucky-game activity, reached through the outer callback's this$0, is
 * animating. When an animation starts, the listener raises the activity's isAnimating flag and
 * calls its start hook; when the animation ends, it clears the flag.
 */
package app.takemoney.listeners;

import android.view.animation.Animation;

import com.renbeto.takemoney.activity.BaseLuckyGameActivity;

import org.jetbrains.annotations.Nullable;

public final class BaseLuckyGameAnimationListener implements Animation.AnimationListener {
    public final _executeClick$3 outerCallback;

    public BaseLuckyGameAnimationListener(_executeClick$3 outerCallback) {
        this.outerCallback = outerCallback;
    }

    @Override
    public void onAnimationEnd(@Nullable Animation animation) {
        // Clearing the flag here marks the animation as finished, and repeats leave the flag
        // unchanged.
        this.outerCallback.this$0.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(@Nullable Animation animation) {
    }

    @Override
    public void onAnimationStart(@Nullable Animation animation) {
        BaseLuckyGameActivity activity = this.outerCallback.this$0;
        activity.isAnimating = true;
        activity.onExecuteAnimationStart();
    }
}
