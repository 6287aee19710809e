package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static com.renbeto.takemoney.activity.StandInSession.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;

import app.util.AppDataCache;
import app.view.ids.ViewIds;
import app.viewmodel.ProductViewModel;

import com.renbeto.common.entity.ProductInfo;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;

/** Bet records (J37) with their filter sheet, and a record's detail (J38). */
@RunWith(RobolectricTestRunner.class)
public class BetRecordsTest {
    private GameServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** "Win" in the sheet asks for settled, won bets; "clear" drops the filter. A row opens its detail. */
    @Test
    public void theFilterSheetNarrowsTheBetsAndARowOpensItsDetail() throws Exception {
        // Only one of these three bets matches the settled-and-won filter, as the single row left
        // after confirming shows.
        server = StandInSession.start();
        StandInSession.bet(server, "B1", 0, 0);
        StandInSession.bet(server, "B2", 1, 1);
        StandInSession.bet(server, "B3", 1, 2);
        ProductViewModel products = new ProductViewModel(RuntimeEnvironment.getApplication());
        // Fixed close time 10 and first batch 1 instead of the clock-derived start, so nothing
        // here depends on the time of day.
        products.setProductList(Collections.singletonList(DrawGame.product(server.state.product("03"), 10, 1)));
        AppDataCache.instance.setProductStore(products);
        OrderRecordsActivity page = Robolectric.buildActivity(OrderRecordsActivity.class).setup().get();
        await(() -> rows(page, ViewIds.base_content_recycler_view).getAdapter().getItemCount() == 3);

        page.getToolbarManager().getRightMenuView().performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RadioGroup status = sheet.findViewById(ViewIds.dialog_order_filters_status_radio_group);
        // Checking the second child updates the request at once, before confirming: status 1 and
        // win 1.
        status.check(status.getChildAt(1).getId());
        assertEquals(Integer.valueOf(1), page.getRequest().getOrderStatus());
        assertEquals(Integer.valueOf(1), page.getRequest().isWin());
        sheet.findViewById(ViewIds.dialog_order_filters_confirm_tv).performClick();
        await(() -> rows(page, ViewIds.base_content_recycler_view).getAdapter().getItemCount() == 1);
        assertEquals(1, rows(page, ViewIds.base_content_recycler_view).getAdapter().getItemCount());

        // Robolectric records the started intent instead of launching it, so the detail is built
        // from that intent.
        rows(page, ViewIds.base_content_recycler_view).getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BetRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        BetRecordDetailActivity record = Robolectric.buildActivity(BetRecordDetailActivity.class, detail).setup().get();
        assertEquals("03", record.getProductCode());
        assertEquals("03", record.getProductInfo().getProductCode());
    }
}
