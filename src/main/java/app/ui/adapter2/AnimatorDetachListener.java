/*
 * Cancels an Animator kept as a view's tag when that view is detached from its window, so the
 * animation stops once the view leaves the screen.
 */
package app.ui.adapter2;

import android.animation.Animator;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnimatorDetachListener implements View.OnAttachStateChangeListener {

    @Override
    public void onViewAttachedToWindow(@Nullable View v) {
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull View v) {
        Object tag = v.getTag();
        if (tag instanceof Animator) {
            ((Animator) tag).cancel();
        }
    }

}
