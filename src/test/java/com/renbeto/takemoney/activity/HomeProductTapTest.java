package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

import standin.GameServer;

/** A tap on a draw product of the home grid opens its game with the product; its records icon opens the bet records. */
@RunWith(RobolectricTestRunner.class)
public class HomeProductTapTest {
    private GameServer server;

    @After
    public void stop() {
        DrawGame.close();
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
}
