package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static com.renbeto.takemoney.activity.StandInSession.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import app.util.AppDataCache;
import app.view.ids.ViewIds;

import com.crownvip88.pro.R;

import com.google.gson.Gson;
import com.renbeto.common.entity.app.AppStartInitInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import standin.State;

/** The wallet: my wallet, deposit and its confirm, withdraw, the order lists, an order, the transactions. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private GameServer server;
    /**
     * The account that start prepares. Tests change and read its fields directly to see what the
     * app's requests did on the server.
     */
    private State.Account user;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** User 77 with a balance, a bound bank account and the withdrawal PIN 1234. */
    private void start() {
        server = StandInSession.start();
        // The last account is taken as user 77. The order and coupon helpers hard-code userId 77
        // to match it.
        user = server.state.accounts.get(server.state.accounts.size() - 1);
        user.balance = 2000;
        user.bankType = 1;
        user.bankName = "Player One";
        user.bankNum = "000111222333";
        user.ifsc = "SBIN0000002";
        user.withdrawPin = "1234";
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper first so that a toast posted from a pending message is shown. It
     * returns null while no toast has appeared, which lets await keep polling.
     */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Profile's "My wallet" row, and the wallet it opens. */
    private static MyWalletActivity wallet() {
        ProfileTest.tapMenu(ProfileTest.openProfile(), R.string.activity_profile_menu_my_wallet);
        return StandInSession.opened(MyWalletActivity.class);
    }

    /** A tap in the wallet, and the screen it opens. */
    private static <T extends Activity> T fromWallet(int view, Class<T> screen) {
        wallet().findViewById(view).performClick();
        return StandInSession.opened(screen);
    }

    /** The home's Withdraw button, and the withdraw screen with its balance shown. */
    private static WithdrawCenterActivity withdraw() throws InterruptedException {
        WithdrawCenterActivity page = StandInSession.fromHome(ViewIds.activity_new_main_withdraw_layout, WithdrawCenterActivity.class);
        // The balance text is filled only after the server answers, so waiting here keeps later
        // steps from acting on an empty screen.
        await(() -> text(page, ViewIds.activity_withdraw_balance_tv).length() > 0);
        return page;
    }

    /**
     * Adds an order to the server state with an id one past the list size. For example, two calls
     * give ids 1 and 2 and codes D20260001 and D20260002. Each order has amount and total 500 and
     * audit 1; deposits get type 2 and withdrawals type 1.
     */
    private State.Order order(boolean deposit) {
        State.Order order = new State.Order();
        order.id = server.state.orders.size() + 1;
        order.orderCode = (deposit ? "D" : "W") + "2026000" + order.id;
        order.userId = 77;
        order.deposit = deposit;
        order.type = deposit ? 2 : 1;
        order.amount = 500;
        order.total = 500;
        order.audit = 1;
        server.state.orders.add(order);
        return order;
    }

    @Test
    public void myWalletShowsTheBalance() throws Exception {
        start();
        MyWalletActivity wallet = wallet();
        await(() -> text(wallet, ViewIds.activity_wallet_balance_tv).equals("₹2000.0"));
        assertEquals("₹2000.0", text(wallet, ViewIds.activity_wallet_balance_tv));
    }

    @Test
    public void transactionsListTheUsersMovements() throws Exception {
        start();
        State.Transaction deposit = new State.Transaction();
        deposit.userId = 77;
        deposit.orderCode = "D20260001";
        deposit.amount = 500;
        deposit.balance = 2000;
        deposit.type = 11;
        deposit.typeName = "Deposit";
        deposit.productCode = "";
        deposit.batch = "";
        server.state.transactions.add(deposit);
        TradeHistoryRecordActivity page = fromWallet(ViewIds.activity_wallet_transaction_history_tv, TradeHistoryRecordActivity.class);
        // Exactly one row shows that the server's list reached the adapter, since the only
        // transaction in the state is the one seeded here.
        await(() -> rows(page, ViewIds.base_content_recycler_view).getAdapter().getItemCount() == 1);
        RecyclerView rows = rows(page, ViewIds.base_content_recycler_view);
        assertEquals("D20260001", ((TextView) rows.getChildAt(0).findViewById(ViewIds.item_trade_history_order_number_tv)).getText().toString());
    }

    @Test
    public void theWithdrawalListOpensAnOrdersDetail() throws Exception {
        start();
        // order(false) makes a withdrawal, which is what the withdrawal record list shows.
        State.Order order = order(false);
        OrderListActivity list = fromWallet(ViewIds.activity_wallet_withdrawal_record_tv, OrderListActivity.class);
        await(() -> rows(list, ViewIds.base_content_recycler_view).getAdapter().getItemCount() == 1);
        rows(list, ViewIds.base_content_recycler_view).getChildAt(0).performClick();

        OrderDetailActivity detail = StandInSession.opened(OrderDetailActivity.class);
        // The detail page loads its order number from the server after it opens, so await polls
        // until the number matches the seeded code.
        await(() -> text(detail, ViewIds.order_detail_order_number_tv).equals(order.orderCode));
        assertEquals(order.orderCode, text(detail, ViewIds.order_detail_order_number_tv));
    }

    @Test
    public void theStatusFilterReloadsTheList() throws Exception {
        start();
        order(true);
        // Two deposits, the second with audit 0. The unfiltered list therefore has 2 rows, and
        // picking the first status option must leave 1.
        order(true).audit = 0;
        OrderListActivity list = fromWallet(ViewIds.activity_wallet_deposit_record_tv, OrderListActivity.class);
        await(() -> rows(list, ViewIds.base_content_recycler_view).getAdapter().getItemCount() == 2);

        // The toolbar's right menu opens the filter sheet as a dialog, so the latest dialog is
        // that sheet.
        list.getToolbarManager().getRightMenuView().performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        android.widget.RadioGroup status = sheet.findViewById(ViewIds.dialog_order_filters_status_radio_group);
        // Checks the first status radio button by its view id. Confirming must then reload the
        // list with that status.
        status.check(status.getChildAt(0).getId());
        sheet.findViewById(ViewIds.dialog_order_filters_confirm_tv).performClick();
        await(() -> rows(list, ViewIds.base_content_recycler_view).getAdapter().getItemCount() == 1);
        assertEquals(1, rows(list, ViewIds.base_content_recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void aWithdrawalOfAllTakesTheBalanceAfterThePin() throws Exception {
        start();
        WithdrawCenterActivity page = withdraw();
        EditText amount = page.findViewById(ViewIds.activity_withdraw_center_input_balance_et);
        amount.setText("500");
        // The fee line updates as the amount is typed: 500 gives Fee: ₹10.
        assertEquals("Fee: ₹10", text(page, ViewIds.activity_withdraw_center_revenue_tv));
        // Withdraw-all replaces the typed 500 with the whole balance, so the order sent is for
        // 2000, as checked below.
        page.findViewById(ViewIds.activity_withdraw_center_balance_all_tv).performClick();
        page.findViewById(ViewIds.activity_withdraw_center_next_tv).performClick();

        EditText pin = ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_input_edit_view);
        // Typing the PIN is enough to send the request, with no confirm tap. The test then waits
        // for the server balance to drop from 2000 to 0.
        pin.setText("1234");
        await(() -> user.balance == 0);
        assertEquals(0, user.balance, 0);
        // orders.get(0) is the only order, because start seeds none.
        assertEquals(2000, server.state.orders.get(0).amount, 0);
        assertFalse(server.state.orders.get(0).deposit);
    }

    @Test
    public void aWrongPinSendsNoWithdrawal() throws Exception {
        start();
        WithdrawCenterActivity page = withdraw();
        ((EditText) page.findViewById(ViewIds.activity_withdraw_center_input_balance_et)).setText("500");
        page.findViewById(ViewIds.activity_withdraw_center_next_tv).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_input_edit_view)).setText("9999");
        // The toast comes after the PIN is checked, so it is polled rather than read at once. The
        // assertions that follow show that no order was made and the balance is still 2000.
        await(() -> "Wrong withdrawal PIN".equals(toast()));
        assertEquals("Wrong withdrawal PIN", toast());
        assertTrue(server.state.orders.isEmpty());
        assertEquals(2000, user.balance, 0);
    }

    @Test
    public void aWithdrawalOverTheBalanceIsNotSent() throws Exception {
        start();
        WithdrawCenterActivity page = withdraw();
        ((EditText) page.findViewById(ViewIds.activity_withdraw_center_input_balance_et)).setText("3000");
        page.findViewById(ViewIds.activity_withdraw_center_next_tv).performClick();
        // There is no await here: 3000 is over the 2000 balance and is refused before any order
        // reaches the server, so the toast is read at once.
        assertEquals("The balance is not enough", toast());
        assertTrue(server.state.orders.isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChosenCouponComesOffTheAmountToPay() throws Exception {
        start();
        // Coupons are shown only when the cached start info enables them, so the start info is set
        // before the deposit page opens.
        AppDataCache.INSTANCE.setAppStartInitInfo(new Gson().fromJson("{\"EnableCoupon\":1}", AppStartInitInfo.class));
        State.Coupon coupon = new State.Coupon();
        coupon.id = "C1";
        coupon.userId = 77;
        coupon.desc = "50 off a deposit of 500";
        coupon.save = 50;
        coupon.minDeposit = 500;
        // The expiry is in epoch seconds, one day (86400 s) ahead, so the coupon is still valid.
        coupon.expires = System.currentTimeMillis() / 1000 + 86400;
        server.state.coupons.add(coupon);
        VoucherCenterActivity page = StandInSession.fromHome(ViewIds.activity_new_main_deposit_layout, VoucherCenterActivity.class);
        // The four payment channels and the coupon row both depend on server answers, so the test
        // waits for both before tapping.
        await(() -> rows(page, ViewIds.activity_vc_pay_channel_rv).getAdapter().getItemCount() == 4
                && page.findViewById(ViewIds.activity_vc_coupons_group_layout).isShown());
        rows(page, ViewIds.activity_vc_pay_channel_rv).getChildAt(0).performClick();
        ((EditText) page.findViewById(ViewIds.activity_vc_input_amount_et)).setText("1000");
        page.findViewById(ViewIds.activity_vc_coupons_group_layout).performClick();

        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView coupons = sheet.findViewById(ViewIds.dialog_valid_coupons_rv);
        // The dialog's list is measured and laid out by hand so that it creates its row views and
        // getChildAt(0) is not null.
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1000, 2000);
        coupons.getChildAt(0).performClick();
        sheet.findViewById(ViewIds.dialog_valid_coupons_select_tv).performClick();
        // 1000 minus the coupon's save of 50 gives Pay ₹950.
        assertEquals("Pay ₹950", text(page, ViewIds.activity_vc_next_step_tv));
        // Below the coupon's minimum the coupon, and its discount, no longer count.
        ((EditText) page.findViewById(ViewIds.activity_vc_input_amount_et)).setText("400");
        assertEquals("Pay ₹400", text(page, ViewIds.activity_vc_next_step_tv));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the rupee sign is drawn from the font's metrics
    public void aDepositChoosesChannelAndAmountThenConfirmsWithTheReference() throws Exception {
        start();
        VoucherCenterActivity page = StandInSession.fromHome(ViewIds.activity_new_main_deposit_layout, VoucherCenterActivity.class);
        await(() -> rows(page, ViewIds.activity_vc_pay_channel_rv).getAdapter().getItemCount() == 4);
        rows(page, ViewIds.activity_vc_pay_channel_rv).getChildAt(0).performClick();
        EditText amount = page.findViewById(ViewIds.activity_vc_input_amount_et);
        TextView pay = page.findViewById(ViewIds.activity_vc_next_step_tv);
        // 99.5 and 50 are both below the 100 minimum. The 99.5 case is checked through the
        // disabled button and the 50 case through the error text.
        amount.setText("99.5");
        assertFalse(pay.isEnabled());
        amount.setText("50");
        TextInputLayout input = page.findViewById(ViewIds.activity_vc_input_confirm_layout);
        assertEquals("Amount must be between 100 and 50000", String.valueOf(input.getError()));
        amount.setText("1000");
        assertTrue(pay.isEnabled());
        assertEquals("Pay ₹1000", pay.getText().toString());
        pay.performClick();

        DepositConfirmActivity confirm = StandInSession.opened(DepositConfirmActivity.class);
        // The amount reaches the confirm page as the raw typed text inside a bundle extra.
        assertEquals("1000", confirm.getIntent().getBundleExtra("deposit_confirm_bundle_info").getString("deposit_confirm_raw_amount"));
        await(() -> rows(confirm, ViewIds.activity_deposit_confirm_bank_upi_rv).getAdapter().getItemCount() > 0);
        EditText reference = confirm.findViewById(ViewIds.activity_deposit_confirm_rtn_no_et);
        TextView paid = confirm.findViewById(ViewIds.activity_deposit_confirm_paid_tv);
        // An 11-digit reference leaves Paid disabled, and a 12-digit one enables it.
        reference.setText("12345678901");
        assertFalse(paid.isEnabled());
        reference.setText("123456789012");
        assertTrue(paid.isEnabled());
        paid.performClick();
        // The order appears on the server only after Paid is tapped, so the test waits for it.
        await(() -> !server.state.orders.isEmpty());
        assertEquals("123456789012", server.state.orders.get(0).reference);
        assertEquals(1000, server.state.orders.get(0).amount, 0);

        // Waits for the result dialog specifically, by looking for its close button, since another
        // dialog could be the latest.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_deposit_result_close_iv) != null);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_deposit_result_close_iv).performClick();
        // Idles the looper so that the close tap's finish and broadcast are delivered before both
        // pages are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isFinishing());
        assertTrue(page.isFinishing()); // the deposit page closes on the destroy-self broadcast
    }
}
