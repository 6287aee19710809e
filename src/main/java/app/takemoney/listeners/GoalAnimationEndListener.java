/*
 * Listens to the end of a ball-shot animation on the Lucky Goal screen. It marks the target view
 * as selected, plays the sound for where the target sits, and fills the result number and text
 * views. It then builds a FootballPlacer from the kick-off coordinates, hands it to the activity,
 * and posts the same runnable on the football view.
 */
package app.takemoney.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import com.crownvip88.pro.R;
import com.renbeto.common.entity.ProductResult;
import com.renbeto.takemoney.activity.LuckyGoalActivity;

public final class GoalAnimationEndListener extends AnimatorListenerAdapter {
    public final LuckyGoalActivity activity;
    public final View targetView;
    public final ProductResult productResult;
    public final String resultNumber;
    /**
     * startX and startY are the ball's position before the shot; they go to the FootballPlacer.
     */
    public final float startX;
    public final float startY;

    public GoalAnimationEndListener(LuckyGoalActivity activity, View targetView, ProductResult productResult, String resultNumber, float startX, float startY) {
        this.activity = activity;
        this.targetView = targetView;
        this.productResult = productResult;
        this.resultNumber = resultNumber;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The shot has landed: the target lights up, its sound plays and the recent panel shows it.
        targetView.setSelected(true);
        // The checks run in order. The bar view, matched by its own id, plays the hit-bar sound. A
        // view whose parent is the goal row plays the bingo sound. Any other target plays the miss
        // sound.
        if (targetView.getId() == R.id.activity_lucky_goal_bar_tv) {
            activity.playSound(LuckyGoalActivity.SoundEvent.HitBarSound.INSTANCE);
        } else if (((View) targetView.getParent()).getId() == R.id.activity_lucky_goal_goal_container_layout) {
            activity.playSound(LuckyGoalActivity.SoundEvent.BingoSound.INSTANCE);
        } else {
            activity.playSound(LuckyGoalActivity.SoundEvent.MissSound.INSTANCE);
        }
        ((TextView) activity.findViewById(R.id.lucky_goal_result_number_tv)).setText(resultNumber);
        ((TextView) activity.findViewById(R.id.lucky_goal_result_text_tv)).setText(productResult.getGoalResultTextDesc());
        // The ball goes back to the kick-off spot a little later.
        LuckyGoalActivity.FootballPlacer placer = activity.new FootballPlacer(startX, startY);
        activity.setPendingPlacer(placer);
        // The placer runs on the main thread 1500 ms after the shot ends.
        activity.findViewById(R.id.activity_lucky_goal_football_iv).postDelayed(placer, 1500L);
    }
}
