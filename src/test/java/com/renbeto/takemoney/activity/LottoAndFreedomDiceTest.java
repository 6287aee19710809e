package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.ids.ViewIds;

import com.crownvip88.pro.R;
import com.renbeto.common.entity.ProductResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import standin.State;

/** Lucky Lotto (05) and Freedom Dice (13): pick, confirm, the stand-in takes the order, a draw shows. */
@RunWith(RobolectricTestRunner.class)
public class LottoAndFreedomDiceTest {
    private GameServer server;

    @org.junit.Before
    public void sounds() {
        // Sets a default media info for every source before each test; DrawGame.open later
        // replaces it with short clips.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void stop() {
        DrawGame.close();
        if (server != null) server.stop();
    }

    private State.Account player() {
        server = StandInSession.start();
        // This is the same account object the server debits, so tests read its balance after a
        // buy.
        State.Account player = server.state.accounts.get(server.state.accounts.size() - 1);
        player.balance = 1000;
        // Betting stays open up to the draw, so the test never meets a closed wager.
        server.state.product("05").closeSeconds = 0;
        server.state.product("13").closeSeconds = 0;
        return player;
    }

    @Test
    public void lottoTakesSmallOnTheFirstPositionAndShowsTheLastDraw() throws Exception {
        State.Account player = player();
        LuckyLottoActivity game = DrawGame.open(LuckyLottoActivity.class, DrawGame.product(server, "05"));
        // The first tab's fragment and its view may not exist right after setup, so wait for both.
        await(() -> game.getTabFragment(0) != null && game.getTabFragment(0).getView() != null);
        // Each position row holds its own pick list; both levels are measured and laid out so that
        // getChildAt finds their children.
        RecyclerView groups = game.getTabFragment(0).requireView().findViewById(ViewIds.fragment_lotto_content_rv);
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 2000);
        RecyclerView positionA = groups.getChildAt(0).findViewById(ViewIds.data_set_rv);
        positionA.measure(0, 0);
        positionA.layout(0, 0, 1000, 400);
        positionA.getChildAt(0).performClick();
        // One pick shows as 1 in the cart counter.
        assertEquals("1", game.shopCarTv.getText().toString());

        Dialog dialog = DrawGame.buy(game, "10");
        DrawGame.confirm(dialog).performClick();
        await(() -> server.state.bets.size() == 1);
        assertEquals("05.0201", server.state.bets.get(0).playCode);
        // The buy code has five position slots separated by "|", with the pick in the first.
        assertEquals("Small||||", server.state.bets.get(0).buyCode);
        assertEquals(990, player.balance, 0.001);
        await(() -> ShadowToast.showedCustomToast(game.getString(R.string.lucky_product_buy_success), android.R.id.message));
        assertTrue(ShadowToast.showedCustomToast(game.getString(R.string.lucky_product_buy_success), android.R.id.message));

        TextView first = game.findViewById(ViewIds.lucky_lotto_result_num1_tv);
        await(() -> !first.getText().toString().equals("-"));
        assertNotEquals("-", first.getText().toString());
    }

    /** A position row scrolled away and bound again for another position shows the clear button for that position's picks. */
    @Test
    public void aReboundLottoRowClearsThePicksOfItsOwnPosition() throws Exception {
        player();
        LuckyLottoActivity game = DrawGame.open(LuckyLottoActivity.class, DrawGame.product(server, "05"));
        await(() -> game.getTabFragment(0) != null && game.getTabFragment(0).getView() != null);
        RecyclerView groups = game.getTabFragment(0).requireView().findViewById(ViewIds.fragment_lotto_content_rv);
        // Laid out large first to learn one row's height.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1000, 2000);
        int row = groups.getChildAt(0).getHeight();
        // Then one row high, so scrolling recycles holders and binds them again for later
        // positions.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(row, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1000, row);
        // Eight scrolls of half a row move four rows, which brings adapter position 4, the fifth
        // position, into view.
        for (int i = 0; i < 8; i++) groups.scrollBy(0, row / 2);
        View positionE = groups.findViewHolderForAdapterPosition(4).itemView;
        RecyclerView picks = positionE.findViewById(ViewIds.data_set_rv);
        picks.measure(0, 0);
        picks.layout(0, 0, 1000, 400);
        picks.getChildAt(0).performClick();
        picks.getChildAt(2).performClick();

        // The row bound for position E must show its clear icon for its own two picks.
        assertEquals(View.VISIBLE, positionE.findViewById(ViewIds.clear_item_selected_iv).getVisibility());
    }

    private static RecyclerView laidOut(ForecastFunction1Activity game, int id) throws InterruptedException {
        return DrawGame.laidOut(game, id);
    }

    @Test
    public void freedomDiceBetsAChipOnSmallAndRollsTheDrawOfThatBatch() throws Exception {
        State.Account player = player();
        ForecastFunction1Activity game = DrawGame.open(ForecastFunction1Activity.class, DrawGame.product(server, "13"));
        laidOut(game, ViewIds.slideSelectedAmountRv).getChildAt(1).performClick();
        laidOut(game, ViewIds.lucky_sum_type_rv).getChildAt(0).performClick();
        // Chip index 1 on the first sum type gives a total of 50, so that chip is worth 50.
        assertEquals(game.getString(R.string.quick_choose_total_amount_rupee_ph, "50"), game.totalAmountTv.getText().toString());

        game.findViewById(ViewIds.slideShopBuyTv).performClick();
        // This game confirms in its own dialog, which has no stake input.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_order_confirm_button_tv).performClick();
        await(() -> server.state.bets.size() == 1);
        assertEquals("13.0101", server.state.bets.get(0).playCode);
        // 1000 minus one chip of 50.
        assertEquals(950, player.balance, 0.001);

        // The draw of the bought batch comes once its time is past, and its sum is shown.
        server.state.clockOffsetMillis = 3 * 60 * 1000;
        // The await matches the bet's batch, so an earlier draw that is already shown does not
        // satisfy it.
        String batch = server.state.bets.get(0).batch;
        await(() -> game.productInfo.getLatestResult() != null && batch.equals(game.productInfo.getLatestResult().getProductBach()));
        ProductResult draw = game.productInfo.getLatestResult();
        assertEquals(batch, draw.getProductBach());
        int sum = 0;
        // The shown sum adds all the dice of that draw; for example, 2, 5 and 6 show as 13.
        for (int die : draw.getDiceResultNumberList()) sum += die;
        assertEquals(String.valueOf(sum), ((TextView) game.findViewById(ViewIds.lucky_dice_result_sum_tv)).getText().toString());
    }

    @Test
    public void theZeroChipAsksForAnAmountThatMustBeAPositiveNumber() throws Exception {
        player();
        ForecastFunction1Activity game = DrawGame.open(ForecastFunction1Activity.class, DrawGame.product(server, "13"));
        // The chip at index 5 is the zero chip; tapping a pick with it opens the amount dialog.
        laidOut(game, ViewIds.slideSelectedAmountRv).getChildAt(5).performClick();
        laidOut(game, ViewIds.lucky_sum_type_rv).getChildAt(0).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(ViewIds.dialog_chip_input_amount_et);
        TextView confirm = dialog.findViewById(ViewIds.dialog_chip_input_amount_confirm_button_tv);
        amount.setText("99999999999");
        // An eleven-digit amount keeps confirm disabled; 30 enables it and becomes the total.
        assertFalse(confirm.isEnabled());
        amount.setText("30");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals(game.getString(R.string.quick_choose_total_amount_rupee_ph, "30"), game.totalAmountTv.getText().toString());
    }
}
