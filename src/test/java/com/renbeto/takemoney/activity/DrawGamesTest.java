package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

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
        if (server != null) server.stop();
    }

    private GameServer serverWithBalance() {
        server = StandInSession.start();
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
        await(() -> game.getString(R.string.lucky_product_buy_success).equals(ShadowToast.getTextOfLatestToast()));

        TextView sum = game.findViewById(ViewIds.lucky_dice_result_sum_tv);
        await(() -> !sum.getText().toString().equals("?"));
        assertNotEquals("?", sum.getText().toString());
    }
}
