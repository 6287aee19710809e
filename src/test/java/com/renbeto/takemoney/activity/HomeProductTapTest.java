package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter2.HomeProductGridAdapter;
import app.view.ids.ViewIds;

import com.renbeto.common.entity.ProductInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import standin.GameServer;

/** A tap on a draw product of the home grid opens its game with the product; its records icon opens the bet records. The winners list scrolls on. */
@RunWith(RobolectricTestRunner.class)
public class HomeProductTapTest {
    private GameServer server;

    @After
    public void stop() {
        DrawGame.close();
        ShadowChoreographer.setPaused(false);
        if (server != null) server.stop();
    }

    @Test
    public void aTapOnLuckyDiceOpensItsGameWhoseRecordsIconOpensTheBetRecords() throws Exception {
        server = StandInSession.start();
        LuckyNewMainActivity home = Robolectric.buildActivity(LuckyNewMainActivity.class).setup().get();
        RecyclerView grid = home.findViewById(ViewIds.activity_new_main_product_rv);
        await(() -> grid.getAdapter().getItemCount() == server.state.products.size());
        HomeProductGridAdapter adapter = (HomeProductGridAdapter) grid.getAdapter();
        int index = 0;
        while (!"03".equals(adapter.getItems().get(index).getProductCode())) index++;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 5000);
        grid.findViewHolderForAdapterPosition(index + (adapter.hasHeader() ? 1 : 0)).itemView.performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LuckyDiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("03", ((ProductInfo) next.getSerializableExtra("lucky_dice_product_info")).getProductCode());

        // The game's bet-records icon in its toolbar opens the bet records.
        DrawGame.open(LuckyDiceActivity.class, next).getToolbarManager().getRightMenuView().performClick();
        OrderRecordsActivity records = StandInSession.opened(OrderRecordsActivity.class);
        assertTrue(records.getIntent().getBooleanExtra("is_refresh_list", false));
    }

    /** A relayout of the scrolling winners list, as a row's new content asks for, leaves the rows where they stand. */
    @Test
    public void theWinnersListKeepsItsPlaceOnARelayout() throws Exception {
        server = StandInSession.start();
        for (int i = 0; i < 12; i++) StandInSession.bet(server, "W" + i, 1, 1).winAmount = 10 + i;
        // Frames wait, so the list's endless auto scroll takes no step while the looper runs.
        ShadowChoreographer.setPaused(true);
        LuckyNewMainActivity home = Robolectric.buildActivity(LuckyNewMainActivity.class).setup().get();
        RecyclerView winners = home.findViewById(ViewIds.activity_new_main_ranking_rv);
        await(() -> winners.getAdapter().getItemCount() >= 12);
        int exactly = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        winners.measure(exactly, exactly);
        winners.layout(0, 0, 300, 300);
        winners.scrollBy(0, winners.getChildAt(0).getHeight() * 5 / 2);
        View first = winners.getChildAt(0);
        int position = winners.getChildAdapterPosition(first);
        int top = first.getTop();
        assertTrue(position > 0);

        winners.requestLayout();
        winners.measure(exactly, exactly);
        winners.layout(0, 0, 300, 300);
        assertEquals(position, winners.getChildAdapterPosition(winners.getChildAt(0)));
        assertEquals(top, winners.getChildAt(0).getTop());
    }
}
