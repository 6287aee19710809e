/*
 * When run, animates a bet chip for every player from the given view's position, passing the
 * activity's boot amount as the chip amount for each player.
 */
package app.takemoney.listeners;

import android.view.View;

import com.renbeto.common.entity.Player;
import com.renbeto.takemoney.activity.ForecastFunction3Activity;

public final class SeatAnimationRunnable implements Runnable {
    public SeatAnimationRunnable(ForecastFunction3Activity activity, View view, Player[] players) {
        this.activity = activity;
        this.view = view;
        this.players = players;
    }

    @Override
    public final void run() {
        // getX and getY are truncated to ints, and the same two-element location array is passed
        // to every player's animation.
        int[] location = new int[2];
        location[0] = (int) this.view.getX();
        location[1] = (int) this.view.getY();
        for (Player player : this.players) {
            activity.animateBetChip(player, location, activity.bootAmount);
        }
    }

    public final ForecastFunction3Activity activity;
    public final View view;
    public final Player[] players;
}
