package com.renbeto.takemoney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.net.service.ApiUrlConfig;
import app.net.service.Signer;
import app.util.UserSession;
import app.view.ids.ViewIds;
import com.crownvip88.pro.R;
import com.google.android.material.textfield.TextInputLayout;
import com.renbeto.common.entity.UserInfo;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.GameServer;
import standin.State;

/** The account screens against the stand-in, one test a job. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    GameServer server;

    @Before
    public void startServer() {
        server = GameServer.start();
        ApiUrlConfig.instance.setApiUrl(server.url());
        ApiUrlConfig.instance.setUrls(server.url(), server.url() + "data/");
        Signer.INSTANCE.setToken(GameServer.CHECK_TOKEN);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen the app started last, opened with the intent it was given. */
    static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static CharSequence text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText();
    }

    /** A stand-in account whose session the app holds, as after a login. */
    State.Account signedIn(String name, String pin) {
        State.Account account = server.state.addAccount(name, "secret1");
        account.withdrawPin = pin;
        UserInfo user = new UserInfo(String.valueOf(account.id), 0, pin.isEmpty() ? 0 : 1, name, "1", 1, account.inviteCode);
        user.setLoginPassword("secret1");
        UserSession.saveUserInfo(user);
        return account;
    }

    @Test
    public void loginWithTheRightPasswordSavesTheUserAndCloses() throws Exception {
        server.state.addAccount("player1", "secret1");
        LoginActivity login = open(LoginActivity.class);
        type(login, ViewIds.account_input_et, "player1");
        type(login, ViewIds.activity_login_input_password_et, "secret1");
        login.findViewById(ViewIds.activity_login_btn).performClick();
        await(login::isFinishing);

        assertTrue(login.isFinishing());
        assertEquals("player1", UserSession.getAccount());
    }

    @Test
    public void guestAccountAfterTheAgreementLogsInAsGuest() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.layout_service_guest_guest_root).performClick();
        Dialog protocol = ShadowDialog.getLatestDialog();
        protocol.findViewById(R.id.dialog_login_protocol_agree_tv).performClick();
        await(UserSession::isGuestAccount);

        assertTrue(UserSession.isGuestAccount());
        assertTrue(server.state.accountByName(UserSession.getAccount()).guest);
    }

    @Test
    public void changePasswordChangesItAtTheServer() throws Exception {
        State.Account account = signedIn("player1", "");
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        type(change, ViewIds.activity_change_password_input_old_pwd_et, "secret1");
        type(change, ViewIds.activity_change_password_input_new_pwd_et, "secret2");
        type(change, ViewIds.activity_change_password_input_confirm_pwd_et, "secret2");
        change.findViewById(ViewIds.activity_change_password_save_tv).performClick();
        await(change::isFinishing);

        assertEquals("secret2", account.password);
    }

    @Test
    public void settingThePinOpensTheAccountForm() throws Exception {
        State.Account account = signedIn("player1", "");
        SetWithdrawPasswordActivity set = open(SetWithdrawPasswordActivity.class);
        type(set, ViewIds.activity_set_withdraw_input_pwd_et, "1234");
        type(set, ViewIds.activity_set_withdraw_input_pwd_confirm_et, "1234");
        set.findViewById(ViewIds.activity_set_withdraw_pwd_submit_tv).performClick();
        await(set::isFinishing);

        assertEquals("1234", account.withdrawPin);
        assertTrue(UserSession.loadUserInfo().isSetWithdrawPassword());
        assertTrue(next(SetAccountInfoActivity.class).getIntent().getBooleanExtra("is_set_withdraw_password", false));
    }

    @Test
    public void changingThePinChangesItAtTheServer() throws Exception {
        State.Account account = signedIn("player1", "1234");
        ChangeWithdrawalPwdActivity change = open(ChangeWithdrawalPwdActivity.class);
        type(change, ViewIds.activity_change_withdraw_pwd_input_old_et, "1234");
        type(change, ViewIds.activity_change_withdraw_pwd_input_new_et, "5678");
        type(change, ViewIds.activity_change_withdraw_pwd_input_confirm_et, "5678");
        change.findViewById(ViewIds.activity_change_withdraw_pwd_save_tv).performClick();
        await(change::isFinishing);

        assertEquals("5678", account.withdrawPin);
    }

    @Test
    public void bankAccountFormSavesTheDetails() throws Exception {
        State.Account account = signedIn("player1", "1234");
        SetAccountInfoActivity form = open(SetAccountInfoActivity.class);
        type(form, R.id.activity_bind_bank_card_user_name_et, "Ravi Kumar");
        type(form, R.id.activity_bind_bank_card_phone_num_et, "9123456789");
        type(form, R.id.activity_bind_bank_card_email_et, "ravi@mail.in");
        type(form, R.id.activity_bind_bank_card_account_num_et, "12345678");
        type(form, R.id.activity_bind_bank_card_ifsc_code_et, "ABCD0123456");
        form.findViewById(R.id.activity_bind_bank_card_save_tv).performClick();
        await(form::isFinishing);

        assertEquals("Ravi Kumar", account.bankName);
        assertEquals("12345678", account.bankNum);
        assertEquals("ravi@mail.in", account.bankEmail);
    }

    static CharSequence error(Activity screen, int layoutId) {
        return ((TextInputLayout) screen.findViewById(layoutId)).getError();
    }

    @Test
    public void loginRules() throws Exception {
        server.state.addAccount("player1", "secret1");
        LoginActivity login = open(LoginActivity.class);
        View button = login.findViewById(ViewIds.activity_login_btn);
        type(login, ViewIds.account_input_et, "player1");
        type(login, ViewIds.activity_login_input_password_et, "wrong");
        assertTrue(button.isEnabled());
        type(login, ViewIds.account_input_et, "");
        assertFalse(button.isEnabled());
        button.performClick();
        assertEquals(login.getString(R.string.activity_login_input_account_empty_error),
                error(login, ViewIds.activity_login_input_account_layout));

        // Five refused logins (the first above included) bring up the verification code.
        type(login, ViewIds.account_input_et, "player1");
        View codeRow = login.findViewById(ViewIds.activity_login_verify_code_group_layout);
        for (int i = 1; i < 5; i++) {
            Thread.sleep(1000); // a second click on the same button within a second is dropped
            button.performClick();
            await(() -> false);
        }
        await(() -> codeRow.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, codeRow.getVisibility());
        Thread.sleep(1000);
        type(login, ViewIds.activity_login_input_password_et, "secret1");
        button.performClick();
        assertEquals(login.getString(R.string.activity_login_input_verify_code_empty),
                error(login, ViewIds.activity_login_input_verify_code_layout));
        await(login::isFinishing);
        assertFalse(login.isFinishing());
    }

    @Test
    public void signUpRules() {
        SignUpActivity signUp = open(SignUpActivity.class);
        View register = signUp.findViewById(R.id.activity_sign_up_register_btn);
        type(signUp, R.id.activity_sign_up_account_input_et, "abc");
        type(signUp, R.id.activity_sign_up_input_password_et, "pass1");
        type(signUp, R.id.activity_sign_up_phone_num_input_et, "9123456789");
        assertEquals(signUp.getString(R.string.activity_sign_up_input_account_characters_range_2ph, 4, 20),
                error(signUp, R.id.activity_sign_up_input_account_layout));
        assertFalse(register.isEnabled());
        type(signUp, R.id.activity_sign_up_account_input_et, "abcd");
        assertTrue(register.isEnabled());
        type(signUp, R.id.activity_sign_up_input_password_et, "pass567890123");
        assertFalse(register.isEnabled());
        type(signUp, R.id.activity_sign_up_phone_num_input_et, "0");
        assertEquals("", text(signUp, R.id.activity_sign_up_phone_num_input_et).toString());
        assertEquals(signUp.getString(R.string.phone_number_input), error(signUp, R.id.activity_sign_up_input_phone_layout));
    }

    @Test
    public void passwordAndPinRules() {
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        type(change, ViewIds.activity_change_password_input_old_pwd_et, "secret1");
        type(change, ViewIds.activity_change_password_input_new_pwd_et, "secret2");
        type(change, ViewIds.activity_change_password_input_confirm_pwd_et, "secret3");
        assertEquals(change.getString(R.string.act_change_password_check_input_again),
                error(change, ViewIds.activity_change_password_input_confirm_layout));
        assertFalse(change.findViewById(ViewIds.activity_change_password_save_tv).isEnabled());

        SetWithdrawPasswordActivity set = open(SetWithdrawPasswordActivity.class);
        type(set, ViewIds.activity_set_withdraw_input_pwd_et, "123");
        type(set, ViewIds.activity_set_withdraw_input_pwd_confirm_et, "1234");
        assertEquals(set.getString(R.string.withdraw_password_len_ph, 4), error(set, ViewIds.activity_set_withdraw_input_layout));
        type(set, ViewIds.activity_set_withdraw_input_pwd_et, "1235");
        assertEquals(set.getString(R.string.confirm_pwd_and_input_pwd), error(set, ViewIds.activity_set_withdraw_input_pwd_confirm_layout));
        assertFalse(set.findViewById(ViewIds.activity_set_withdraw_pwd_submit_tv).isEnabled());

        ChangeWithdrawalPwdActivity changePin = open(ChangeWithdrawalPwdActivity.class);
        type(changePin, ViewIds.activity_change_withdraw_pwd_input_old_et, "1234");
        type(changePin, ViewIds.activity_change_withdraw_pwd_input_new_et, "5678");
        type(changePin, ViewIds.activity_change_withdraw_pwd_input_confirm_et, "5679");
        assertEquals(changePin.getString(R.string.confirm_pwd_and_input_pwd),
                error(changePin, ViewIds.activity_change_withdraw_pwd_input_confirm_layout));
        assertFalse(changePin.findViewById(ViewIds.activity_change_withdraw_pwd_save_tv).isEnabled());
    }

    @Test
    public void bankAccountFormRules() {
        State.Account account = signedIn("player1", "1234");
        SetAccountInfoActivity form = open(SetAccountInfoActivity.class);
        type(form, R.id.activity_bind_bank_card_email_et, " ");
        assertEquals("", text(form, R.id.activity_bind_bank_card_email_et).toString());
        type(form, R.id.activity_bind_bank_card_user_name_et, "Ravi Kumar");
        type(form, R.id.activity_bind_bank_card_phone_num_et, "9123456789");
        type(form, R.id.activity_bind_bank_card_email_et, "ravi@mail.in");
        type(form, R.id.activity_bind_bank_card_account_num_et, "12345678");
        type(form, R.id.activity_bind_bank_card_ifsc_code_et, "ABCD1234567");
        form.findViewById(R.id.activity_bind_bank_card_save_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.ifsc_code_illegal),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertFalse(form.isFinishing());
    }
}
