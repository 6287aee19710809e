package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.ids.ViewIds;

import com.crownvip88.pro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;

/** The draw games: pick a bet, confirm the order, the stand-in takes it and the last draw shows. */
@RunWith(RobolectricTestRunner.class)
public class DrawGamesTest {
    private GameServer server;

    @After
    public void stop() {
        // The game closes first, so its timers end before the server stops.
        DrawGame.close();
        if (server != null) server.stop();
    }

    private GameServer serverWithBalance() {
        server = StandInSession.start();
        // The player is the last account; 1000 covers a stake of 10 and leaves 990 to check.
        server.state.accounts.get(server.state.accounts.size() - 1).balance = 1000;
        return server;
    }

    @Test
    public void luckyDiceTakesABetOnSmallAndShowsTheLastDice() throws Exception {
        serverWithBalance();
        LuckyDiceActivity game = DrawGame.open(LuckyDiceActivity.class, DrawGame.product(server, "03"));
        DrawGame.laidOut(game, ViewIds.lucky_sum_type_rv).getChildAt(0).performClick();

        Dialog dialog = DrawGame.buy(game, "10");
        assertTrue(DrawGame.confirm(dialog).isEnabled());
        DrawGame.confirm(dialog).performClick();
        await(() -> server.state.bets.size() == 1);
        assertEquals("03.0101", server.state.bets.get(0).playCode);
        assertEquals(990, server.state.accounts.get(server.state.accounts.size() - 1).balance, 0.001);
        await(() -> ShadowToast.showedCustomToast(game.getString(R.string.lucky_product_buy_success), android.R.id.message));
        assertTrue(ShadowToast.showedCustomToast(game.getString(R.string.lucky_product_buy_success), android.R.id.message));

        TextView sum = game.findViewById(ViewIds.lucky_dice_result_sum_tv);
        // The sum shows "?" until a draw arrives.
        await(() -> !sum.getText().toString().equals("?"));
        assertNotEquals("?", sum.getText().toString());
    }

    /** Bets on the first single-choice pick of a game; the stand-in takes the order and the last draw shows. */
    private void betsOnTheFirstPick(BaseLuckyGameActivity game, int picks, String playCode, int resultView, String empty) throws Exception {
        // Same flow as the dice test without the toast and balance checks; empty is the
        // placeholder the result view holds before a draw, "?" or "-" for these games.
        DrawGame.laidOut(game, picks).getChildAt(0).performClick();
        DrawGame.confirm(DrawGame.buy(game, "10")).performClick();
        await(() -> server.state.bets.size() == 1);
        assertEquals(playCode, server.state.bets.get(0).playCode);
        TextView result = game.findViewById(resultView);
        await(() -> !result.getText().toString().equals(empty));
        assertNotEquals(empty, result.getText().toString());
    }

    @Test
    public void luckyColorTakesABetOnRed() throws Exception {
        serverWithBalance();
        LuckyDiceScrollAwardActivity game = DrawGame.open(LuckyDiceScrollAwardActivity.class, DrawGame.product(server, "02"));
        betsOnTheFirstPick(game, ViewIds.lucky_act_color_choose_rv, "02.1001", ViewIds.lucky_goal_result_number_tv, "?");
    }

    @Test
    public void luckyGoalTakesABetOnAGoal() throws Exception {
        serverWithBalance();
        LuckyGoalActivity game = DrawGame.open(LuckyGoalActivity.class, DrawGame.product(server, "04"));
        betsOnTheFirstPick(game, ViewIds.activity_lucky_goal_shoot_rv, "04.0201", ViewIds.lucky_goal_result_number_tv, "?");
    }

    @Test
    public void diceJackpotTakesABetOnStartA() throws Exception {
        serverWithBalance();
        DiceJackpotActivity game = DrawGame.open(DiceJackpotActivity.class, DrawGame.product(server, "07"));
        betsOnTheFirstPick(game, ViewIds.path_concat_single_choose_rv, "07.0101", ViewIds.lucky_path_concat_result1_tv, "-");
    }

    @Test
    public void theOrderNeedsAStakeOnEveryItem() throws Exception {
        serverWithBalance();
        LuckyDiceActivity game = DrawGame.open(LuckyDiceActivity.class, DrawGame.product(server, "03"));
        RecyclerView picks = DrawGame.laidOut(game, ViewIds.lucky_sum_type_rv);
        picks.getChildAt(0).performClick();
        // Two picks give two items in the order, each with its own stake field.
        picks.getChildAt(1).performClick();
        Dialog dialog = DrawGame.buy(game, "0");
        assertFalse(DrawGame.confirm(dialog).isEnabled());
        ((EditText) dialog.findViewById(ViewIds.dialog_product_input_bet_et)).setText("5");
        // Typing 5 into the shared input gives every item a stake, which enables confirm.
        assertTrue(DrawGame.confirm(dialog).isEnabled());
        RecyclerView rows = dialog.findViewById(ViewIds.dialog_product_selected_rv);
        rows.measure(0, 0);
        // The dialog's rows need measuring and a layout before getChildAt returns one.
        rows.layout(0, 0, 1000, 2000);
        ((EditText) rows.getChildAt(0).findViewById(ViewIds.adapter_dialog_product_order_input_amount_et)).setText("");
        // Emptying only the first item's amount disables confirm again, because every item needs a
        // stake.
        assertFalse(DrawGame.confirm(dialog).isEnabled());
        dialog.dismiss();

        // The dialog was dismissed without confirming, so no bet reached the server.
        assertTrue(server.state.bets.isEmpty());
    }
}
