package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppDataCache;

import com.crownvip88.pro.R;
import com.renbeto.common.entity.Player;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.GameServer;
import standin.State;

/** Lucky Cards (product 31): the limits dialog, chips on Andar, a buy, and the round dealt to its end. */
@RunWith(RobolectricTestRunner.class)
public class LuckyCardsTest {
    /**
     * Stands in for the computation scheduler from start on; its time moves only through pass.
     */
    private final TestScheduler clock = new TestScheduler();
    private GameServer server;
    private State.Account user;

    @Before
    public void start() {
        // The table's countdowns run on the computation scheduler; the test lets their seconds pass.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Animations off (as the device setting does): cards and chips land at once.
        ValueAnimator.setDurationScale(0);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        server = StandInSession.start();
        user = server.state.accounts.stream().filter(account -> account.id == 77).findFirst().get();
        user.balance = 1000;
        // As the app's start does: the robots' names.
        AppDataCache.INSTANCE.setPlayerNameList(new ArrayList<>(Arrays.asList("Asha", "Ravi", "Kiran", "Meena")));
    }

    @After
    public void stop() {
        // Later tests get the real computation scheduler back.
        RxJavaPlugins.reset();
        ValueAnimator.setDurationScale(1);
        server.stop();
    }

    /**
     * Moves the server's clock offset, the test scheduler and the main looper by the same number
     * of seconds, so none of them runs ahead of the others.
     */
    private void pass(int seconds) {
        server.state.clockOffsetMillis += seconds * 1000L;
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aStakeOnAndarIsBoughtAndTheRoundSettles() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LuckyCardsActivity.class);
        intent.putExtra("ab_game_product_code", "31");
        LuckyCardsActivity table = Robolectric.buildActivity(LuckyCardsActivity.class, intent).setup().get();
        View buy = table.findViewById(R.id.act_game_ab_buy_tv);
        View clear = table.findViewById(R.id.act_game_ab_clear_amount_tv);
        View andar = table.findViewById(R.id.act_game_ab_poker_A_bet_area_iv);

        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog limits = ShadowDialog.getLatestDialog();
        assertEquals("₹10", ((TextView) limits.findViewById(R.id.dialog_tp_tips_boot_amount_tv)).getText().toString());
        limits.findViewById(R.id.dialog_patti_tips_ok_tv).performClick();
        // Five seconds on, the round info arrives; buy stays disabled while no chip is placed.
        pass(5);
        await(() -> table.getRoundInfo() != null);
        assertFalse(buy.isEnabled());

        RecyclerView chips = table.findViewById(R.id.act_game_ab_bet_amount_list_rv);
        await(() -> chips.getChildCount() > 0);
        chips.getChildAt(0).performClick();
        andar.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(buy.isEnabled() && clear.isEnabled());
        // Clear removes the chip, disables both buttons and leaves no order at CENTER.
        clear.performClick();
        assertFalse(buy.isEnabled() || clear.isEnabled());
        assertTrue(table.getPositionOrders(Player.Position.CENTER).isEmpty());

        andar.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The chip stays selected, so Andar takes 10 again; the buy debits the server and the
        // balance text follows.
        buy.performClick();
        TextView balance = table.findViewById(R.id.act_game_ab_balance_tv);
        await(() -> balance.getText().toString().equals("₹990"));
        assertEquals(990, user.balance, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(buy.isEnabled());

        // Each round's betting time ends in a deal; the round after the first deals until the joker's match.
        for (int round = 1; round <= 3 && table.getGameInProgress(); round++) {
            // round changes in the loop, so the lambda captures this copy instead.
            Integer next = round + 1;
            // Each await ends when the round count moves on or the game stops; at most three
            // rounds are passed.
            pass(15);
            await(() -> !table.getGameInProgress() || next.equals(table.getRoundCount()));
        }
        State.Bet bet = server.state.bets.get(0);
        assertEquals(1, bet.status);
        assertFalse(table.getGameInProgress());
        // ₹1,009 is 990 plus 19 credited on a win; a loss leaves 990.
        String settled = "₹" + (bet.winAmount > 0 ? "1,009" : "990");
        await(() -> balance.getText().toString().equals(settled));
        assertEquals(settled, balance.getText().toString());
    }
}
