package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppDataCache;
import app.util.UserSession;

import com.crownvip88.pro.R;
import com.google.gson.Gson;
import com.renbeto.common.entity.app.AppStartInitInfo;
import com.renbeto.common.entity.UserInfo;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;

/** The profile as the home's bottom bar opens it: the user, the balance, its menu and sign out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Set by each test from StandInSession.start(), which also registers account 77 "player" and
     * logs that user in.
     */
    private GameServer server;

    @After
    public void stop() {
        // Guarded so that a test failing before start() returns does not throw a second error
        // here.
        if (server != null) server.stop();
    }

    /** The home's "profile" tap, and the profile it starts. */
    static ProfileActivity openProfile() {
        // fromHome builds a fresh home, clicks the profile tab and stops the home. It then asserts
        // that the next started intent resolves to ProfileActivity and builds that screen from it.
        return StandInSession.fromHome(R.id.activity_new_main_bottom_bar_item_profile_tv, ProfileActivity.class);
    }

    /** Taps the menu row with this title. */
    static void tapMenu(Activity profile, int title) {
        RecyclerView menu = profile.findViewById(R.id.activity_profile_settings_rv);
        // A RecyclerView creates no row views until it is measured and laid out, so without these
        // two calls findViewsWithText would find nothing.
        menu.measure(0, 0);
        // The 5000 px tall box is large enough for lower rows such as sign out to be bound as
        // views.
        menu.layout(0, 0, 1000, 5000);
        ArrayList<View> rows = new ArrayList<>();
        // Matches rows by their visible text in the current locale; if no row matches, rows.get(0)
        // below throws IndexOutOfBoundsException.
        menu.findViewsWithText(rows, profile.getString(title), View.FIND_VIEWS_WITH_TEXT);
        // The fast-click window is static, so this reset lets two taps in a row (security, then
        // sign out) both go through.
        app.settings.UtilsKt.lastClickTime = 0L;
        // Climbs from the matched text view to its whole row, because the click listener is on the
        // row.
        menu.findContainingItemView(rows.get(0)).performClick();
    }

    @Test
    public void theProfileShowsTheUserOpensItsMenuAndSignsOut() throws Exception {
        server = StandInSession.start();
        // "player" is the account start() added; 1234.5 is the value the balance view must show.
        server.state.accountByName("player").balance = 1234.5;
        // Out of check mode (an earlier test may have left it on): the plain balance is asked
        AppDataCache.INSTANCE.setAppStartInitInfo(new Gson().fromJson("{\"status\":\"1\"}", AppStartInitInfo.class));
        ProfileActivity profile = openProfile();
        TextView balance = profile.findViewById(R.id.activity_profile_balance_tv);
        // await gives up silently after 1500 rounds of 20 ms, so the assertion on the next lines
        // is what reports a balance that never arrives.
        await(() -> "1234.5".equals(balance.getText().toString()));

        // The name comes from the UserInfo that start() saved for "player".
        assertEquals("Welcome, player", ((TextView) profile.findViewById(R.id.activity_profile_user_name_tv)).getText().toString());
        assertEquals("1234.5", balance.getText().toString());

        tapMenu(profile, R.string.activity_profile_menu_account_security);
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // start that follows the sign out.
        assertEquals(AccountSecurityActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        tapMenu(profile, R.string.activity_profile_menu_sign_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the sign-out confirmation posted before the session is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserSession.hasUserId());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestGetsTheGuestTipForTheWallet() throws Exception {
        server = StandInSession.start();
        // Overwrites start()'s user 77 with user "78" named guest78, which also differs in the
        // second constructor value (1 rather than 0).
        UserSession.saveUserInfo(new UserInfo("78", 1, 0, "guest78", "0", 0, ""));
        ProfileActivity profile = openProfile();
        tapMenu(profile, R.string.activity_profile_menu_my_wallet);
        shadowOf(Looper.getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        // The profile's own start was already consumed by opened(), so null here means the wallet
        // tap started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The home's own requests for the guest may toast too: the tip is among the toasts shown.
        assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.guest_account_fun_tips), android.R.id.message));
    }
}
