/*
 * When run after a countdown ends, performs the player's action by passing the stored operation's
 * this$0 and val$p to ForecastFunction3Activity.sendActionFor.
 */
package app.takemoney.listeners;

import com.renbeto.takemoney.activity.ForecastFunction3Activity;

/**
 * 倒计时结束后为该玩家执行动作
 */
public final class DelayedOperationRunnable implements Runnable {
    public DelayedOperationRunnable(_countdownTimeToOperate$2 countdownTimeToOperate$2) {
        operation = countdownTimeToOperate$2;
    }

    @Override
    public final void run() {
        ForecastFunction3Activity.sendActionFor(operation.this$0, operation.val$p);
    }

    public final _countdownTimeToOperate$2 operation;
}
