package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.ids.ViewIds;

import util.ext.ImageLoader;

import com.crownvip88.pro.R;
import com.google.android.material.tabs.TabLayout;
import com.renbeto.common.entity.SharedRewardDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        // A 20-coin spin for user 77, timestamped in seconds to match the other records.
        State.Spin spin = new State.Spin();
        spin.orderCode = "S1";
        spin.userId = 77;
        spin.coins = 20;
        spin.time = System.currentTimeMillis() / 1000;
        server.state.spins.add(spin);
        // setup() runs create, start and resume, so the screen's first request is already sent
        // when it returns.
        RewardCoinRecordActivity page = Robolectric.buildActivity(RewardCoinRecordActivity.class).setup().get();
        RecyclerView rows = page.findViewById(ViewIds.base_content_recycler_view);
        // The single stored spin must come back as a single row.
        await(() -> rows.getAdapter().getItemCount() == 1);

        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void theCheckInScreenOpens() {
        // Sets up only the app context: the screen must open, and stay open, without any server.
        StandInSession.appContext();
        assertFalse(Robolectric.buildActivity(CheckInActivity.class).setup().get().isFinishing());
    }

    /**
     * Builds a 50-money bonus for user 77 whose key also serves as its order code, created now and
     * expiring 86400 s (one day) later.
     */
    private static State.Bonus bonus(int type, String key) {
        State.Bonus bonus = new State.Bonus();
        bonus.key = key;
        bonus.orderCode = key;
        bonus.userId = 77;
        bonus.type = type;
        bonus.name = "Bonus " + key;
        bonus.money = 50;
        bonus.created = System.currentTimeMillis() / 1000;
        // For example, a created value of 1000 gives an expiry of 87400.
        bonus.expired = bonus.created + 86400;
        return bonus;
    }

    /** The home's "Bonus" lists the user's bonuses as it opens; a tapped one is claimed at its type's endpoint: the money goes to the balance, the row shows it received. */
    @Test
    public void aBonusIsClaimedByItsType() throws Exception {
        server = StandInSession.start();
        // A type-2 bonus, which the test treats as weekly; the claim goes to the endpoint for that
        // type.
        State.Bonus weekly = bonus(2, "W1");
        server.state.bonuses.add(weekly);
        // The home's enjoy tab in the bottom bar is the tap that leads to the bonus list.
        BonusListActivity page = StandInSession.fromHome(ViewIds.activity_new_main_bottom_bar_item_enjoy_tv, BonusListActivity.class);
        RecyclerView rows = page.findViewById(ViewIds.base_content_recycler_view);
        await(() -> rows.getAdapter().getItemCount() == 1);
        // Lays out the list so that row 0 exists as a view whose receive button can be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(ViewIds.adapter_bonus_item_receive_tv).performClick();
        String received = page.getString(R.string.successfully_received);
        await(() -> ShadowToast.showedCustomToast(received, android.R.id.message));

        // The server marks the bonus with status 1 once it is claimed.
        assertEquals(1, weekly.status);
        // The balance must equal the bonus's 50, credited to the first account, the one start()
        // adds. The 0.001 delta absorbs double rounding.
        assertEquals(50, server.state.accounts.get(0).balance, 0.001);
        assertTrue(ShadowToast.showedCustomToast(received, android.R.id.message));
    }

    /** The VIP page lists the levels and offers this week's bonus, which leads to the bonus list with that bonus. */
    @Test
    public void vipLevelsOfferTheWeeklyBonus() throws Exception {
        server = StandInSession.start();
        // Puts user 77 at VIP level 2 before the page asks for its levels.
        server.state.accounts.get(0).vip = 2;
        VipLevelListActivity page = Robolectric.buildActivity(VipLevelListActivity.class).setup().get();
        RecyclerView rows = page.findViewById(ViewIds.base_content_recycler_view);
        // Waits both for the weekly-bonus dialog and for more than the header row, because the two
        // arrive from separate replies.
        await(() -> ShadowDialog.getLatestDialog() != null && rows.getAdapter().getItemCount() > 1);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.dialog_obtain_bonus_receive_tv).performClick();

        // The header and the first page of ten levels.
        assertEquals(11, rows.getAdapter().getItemCount());
        // Taken from the page's own shadow, since the dialog button starts the bonus list from
        // that activity.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BonusListActivity.class.getName(), next.getComponent().getClassName());
        // This test adds no bonus, so the first bonus in the server state is the one the server
        // offered, and its key must appear in the JSON extra.
        assertTrue(next.getStringExtra("bonus_list_json_string").contains(server.state.bonuses.get(0).key));
    }

    /**
     * The home's check opens the questionnaire after a first bet. A typed answer alone hides Skip and
     * Commit waits until every question has an answer; the answers reach the server and a final alert shows.
     */
    @Test
    public void theQuestionnaireIsAnsweredAndSent() throws Exception {
        server = StandInSession.start();
        // A nonzero bet total is the first bet that makes the home's check open the questionnaire.
        server.state.accounts.get(0).betTotal = 10;
        ActivityController<LuckyNewMainActivity> home = Robolectric.buildActivity(LuckyNewMainActivity.class).setup();
        // Waits until the home's check has started a screen.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Stops the home so that it sits behind the questionnaire, as on a device.
        home.pause().stop();
        ForecastFunction2Activity page = StandInSession.opened(ForecastFunction2Activity.class);
        RecyclerView questions = page.findViewById(ViewIds.activity_qa_content_rv);
        // Three questions: a single choice, a multiple choice and a typed answer.
        await(() -> questions.getAdapter().getItemCount() == 3);
        questions.measure(0, 0);
        // Lays out the list so that all three rows exist as views.
        questions.layout(0, 0, 1000, 3000);
        TextView commit = page.findViewById(ViewIds.activity_qa_commit_tv);
        ((EditText) questions.getChildAt(2).findViewById(ViewIds.adapter_qa_fill_answer_et)).setText("More dice");
        // After only the typed third answer, Skip is already hidden.
        assertEquals(View.GONE, page.findViewById(ViewIds.activity_qa_skip_tv).getVisibility());
        // Commit stays disabled while the first two questions have no answer.
        assertFalse(commit.isEnabled());
        ((RadioButton) ((RadioGroup) questions.getChildAt(0).findViewById(ViewIds.adapter_qa_option_radio_group)).getChildAt(1)).setChecked(true);
        ((CheckBox) ((ViewGroup) questions.getChildAt(1).findViewById(ViewIds.adapter_qa_multi_choice_parent)).getChildAt(0)).setChecked(true);
        // With the second radio button of question 1 and the first checkbox of question 2 set,
        // every question has an answer.
        assertTrue(commit.isEnabled());
        commit.performClick();
        // Answers are stored per user id, so key 77 shows that the commit has reached the server.
        await(() -> server.state.answers.containsKey(77));

        // The second option of question 1 arrives as "2", so option numbers are sent counting from
        // 1.
        assertEquals("2", server.state.answers.get(77).get("Q1"));
        assertEquals("More dice", server.state.answers.get(77).get("Q3"));
        // The final alert shows only after the server has replied.
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Share (J45) opens the referral detail for a user with referral rewards; its member count opens the member list (J46). */
    @Test
    public void shareOpensTheReferralDetailAndItsLists() throws Exception {
        server = StandInSession.start();
        // The invite code that the detail screen must display.
        server.state.accounts.get(0).inviteCode = "PLAYER7";
        // The check-in screen supplies the activity and the presenter that the share dialog needs.
        CheckInActivity host = Robolectric.buildActivity(CheckInActivity.class).setup().get();
        ImageLoader.INSTANCE.showShareDialog(host, host.getPresenter(), false);
        Intent[] detailIntent = new Intent[1];
        // A one-element array lets the lambda hand the intent it found out of the loop.
        await(() -> (detailIntent[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(SharedRewardDetailActivity.class.getName(), detailIntent[0].getComponent().getClassName());

        // Builds the detail screen from the very intent the share dialog started.
        SharedRewardDetailActivity detail = Robolectric.buildActivity(SharedRewardDetailActivity.class, detailIntent[0]).setup().get();
        // The share code is read only after the detail has loaded.
        await(() -> detail.getDetailInfo() != null);
        TextView code = detail.findViewById(ViewIds.activity_shared_reward_detail_share_code_tv);
        assertEquals("PLAYER7", code.getText().toString());
        detail.findViewById(ViewIds.activity_shared_reward_detail_total_members_item_layout).performClick();
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals(SharedRewardListActivity.class.getName(), list.getComponent().getClassName());
        // Type 1 is the member list, carried inside the bundle extra.
        assertEquals(1, list.getBundleExtra("shared_detail_intent_extra_bundle").getInt("shared_detail_request_list_type"));
    }

    /** List type 1 is the invited members (J47), as the detail screen means it. */
    @Test
    public void theMemberListShowsTheInvitedUsers() throws Exception {
        server = StandInSession.start();
        // Account 78, invited by "player", is the one member that user 77's list should show.
        State.Account friend = new State.Account();
        friend.id = 78;
        friend.account = "friend";
        friend.invitedBy = "player";
        friend.registered = System.currentTimeMillis() / 1000;
        server.state.accounts.add(friend);
        Bundle bundle = new Bundle();
        bundle.putInt("shared_detail_request_list_type", 1);
        // An empty detail object satisfies the screen's requirement for local data in the bundle.
        bundle.putSerializable("shared_detail_local_data", new SharedRewardDetail());
        Intent intent = new Intent().putExtra("shared_detail_intent_extra_bundle", bundle);
        SharedRewardListActivity page = Robolectric.buildActivity(SharedRewardListActivity.class, intent).setup().get();
        RecyclerView rows = page.findViewById(ViewIds.base_content_recycler_view);
        // The list is filled from the server's reply, which is why the test waits for it.
        await(() -> rows.getAdapter().getItemCount() == 1);

        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /**
     * Builds a coupon for user 77 with the given id and status, saving 10 on a deposit of at least
     * 100, and expiring one day from now.
     */
    private static State.Coupon coupon(String id, int status) {
        State.Coupon coupon = new State.Coupon();
        coupon.id = id;
        coupon.userId = 77;
        coupon.desc = "Save on a deposit";
        coupon.save = 10;
        coupon.minDeposit = 100;
        coupon.status = status;
        coupon.expires = System.currentTimeMillis() / 1000 + 86400;
        return coupon;
    }

    /** My coupons: one tab per status, titled from the screen's array; the first lists the unused ones. */
    @Test
    public void myCouponsAreListedByStatus() throws Exception {
        server = StandInSession.start();
        // C1 (status 0) is unused and C2 (status 1) is not, so only C1 belongs to the first tab.
        server.state.coupons.add(coupon("C1", 0));
        server.state.coupons.add(coupon("C2", 1));
        CouponsActivity page = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        TabLayout tabs = page.findViewById(ViewIds.activity_coupons_tab_layout);
        // Idles the looper so that the tab pages' fragments are attached and their views exist.
        shadowOf(Looper.getMainLooper()).idle();
        // The first tab's page is found by the fragment tag "f0".
        RecyclerView unused = page.getSupportFragmentManager().findFragmentByTag("f0").getView()
                .findViewById(ViewIds.base_content_recycler_view);
        await(() -> unused.getAdapter().getItemCount() == 1);

        // There are three tabs even though coupons exist for only two statuses, because the titles
        // come from the screen's array and not from the data.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Unused", tabs.getTabAt(0).getText().toString());
        // Only C1, the unused coupon, is listed under the first tab.
        assertEquals(1, unused.getAdapter().getItemCount());
    }
}
