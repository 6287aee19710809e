package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.ids.ViewIds;

import com.crownvip88.pro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import standin.State;

/** Records and rewards: bets, reward coins, bonuses, VIP, coupons, questionnaire, referral, check-in. */
@RunWith(RobolectricTestRunner.class)
public class RecordsAndRewardsTest {
    private GameServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void rewardCoinRecordsListTheUsersSpins() throws Exception {
        server = StandInSession.start();
        State.Spin spin = new State.Spin();
        spin.orderCode = "S1";
        spin.userId = 77;
        spin.coins = 20;
        spin.time = System.currentTimeMillis() / 1000;
        server.state.spins.add(spin);
        RewardCoinRecordActivity page = Robolectric.buildActivity(RewardCoinRecordActivity.class).setup().get();
        RecyclerView rows = page.findViewById(ViewIds.base_content_recycler_view);
        await(() -> rows.getAdapter().getItemCount() == 1);

        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void theCheckInScreenOpens() {
        StandInSession.appContext();
        assertFalse(Robolectric.buildActivity(CheckInActivity.class).setup().get().isFinishing());
    }

    private static State.Bonus bonus(int type, String key) {
        State.Bonus bonus = new State.Bonus();
        bonus.key = key;
        bonus.orderCode = key;
        bonus.userId = 77;
        bonus.type = type;
        bonus.name = "Bonus " + key;
        bonus.money = 50;
        bonus.created = System.currentTimeMillis() / 1000;
        bonus.expired = bonus.created + 86400;
        return bonus;
    }

    /** A tapped bonus is claimed at its type's endpoint: the money goes to the balance, the row shows it received. */
    @Test
    public void aBonusIsClaimedByItsType() throws Exception {
        server = StandInSession.start();
        State.Bonus weekly = bonus(2, "W1");
        server.state.bonuses.add(weekly);
        BonusListActivity page = Robolectric.buildActivity(BonusListActivity.class).setup().get();
        page.onLoadMore();
        RecyclerView rows = page.findViewById(ViewIds.base_content_recycler_view);
        await(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(ViewIds.adapter_bonus_item_receive_tv).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);

        assertEquals(1, weekly.status);
        assertEquals(50, server.state.accounts.get(0).balance, 0.001);
        assertEquals(page.getString(R.string.successfully_received), toast.getText().toString());
    }

    /** The VIP page lists the levels and offers this week's bonus, which leads to the bonus list. */
    @Test
    public void vipLevelsOfferTheWeeklyBonus() throws Exception {
        server = StandInSession.start();
        server.state.accounts.get(0).vip = 2;
        VipLevelListActivity page = Robolectric.buildActivity(VipLevelListActivity.class).setup().get();
        RecyclerView rows = page.findViewById(ViewIds.base_content_recycler_view);
        await(() -> ShadowDialog.getLatestDialog() != null && rows.getAdapter().getItemCount() > 1);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.dialog_obtain_bonus_receive_tv).performClick();

        // The header and the first page of ten levels.
        assertEquals(11, rows.getAdapter().getItemCount());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BonusListActivity.class.getName(), next.getComponent().getClassName());
    }
}
