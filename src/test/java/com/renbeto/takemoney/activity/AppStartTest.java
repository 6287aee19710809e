/*
 * Starts the app from the manifest's launch intent, takes its server list from the app.server.urls
 * property, and follows the splash to the screen it starts. startHome seeds a local GameServer
 * with player 77 and optional coupons, saves that player's session, launches, and opens the next
 * started screen. Tests then wait on the main looper for products, balance or the coupon dialog.
 * stop shuts any server and clears the property, so each test starts without either.
 */
package com.renbeto.takemoney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UserSession;
import app.view.ids.ViewIds;
import app.viewmodel.BalanceViewModel;

import com.blankj.utilcode.util.SPUtils;

import com.renbeto.common.entity.UserInfo;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;
import standin.State;

/** The launcher screen the manifest names, and the home screen it goes on to. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private GameServer server;

    @After
    public void stop() {
        // server stays null in withNoServerTheSplashGivesUp, which stops its own server.
        if (server != null) server.stop();
        System.clearProperty("app.server.urls");
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Waits at most 1000 rounds of 20 ms, about twenty seconds, and does not fail on timeout.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        // Builds whatever class the intent names. asSubclass throws ClassCastException if it is
        // not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the launcher; its server list is seeded from app.server.urls as on a fresh install. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().remove("is_first_init_base_url");
        // The launcher's flow runs with external-storage write already granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The stand-in up with a logged-in player of balance 1234.5; the launcher, then the home it opens. */
    private Activity startHome(State.Coupon... coupons) throws Exception {
        server = GameServer.start();
        System.setProperty("app.server.urls", server.url());
        State.Account account = new State.Account();
        // Id 77 matches both the session's user id "77" and the userId of the coupon in
        // homesRewardCheckShowsANewCoupon. The password matches the one set with setLoginPassword.
        account.id = 77;
        account.account = "player";
        account.password = "secret";
        account.balance = 1234.5;
        server.state.accounts.add(account);
        server.state.coupons.addAll(java.util.Arrays.asList(coupons));
        UserInfo user = new UserInfo("77", 0, 0, "player", "1", 0, "");
        user.setLoginPassword("secret");
        UserSession.saveUserInfo(user);

        Activity splash = launch();
        // A one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // consumes each intent, so it cannot simply be asked for again.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    @Test
    public void startShowsTheProductsAndBalanceTheServerHolds() throws Exception {
        Activity home = startHome();
        RecyclerView products = home.findViewById(ViewIds.activity_new_main_product_rv);
        // The provider on the home's own store returns the same BalanceViewModel instance the
        // screen uses.
        BalanceViewModel balance = new ViewModelProvider((ViewModelStoreOwner) home).get(BalanceViewModel.class);
        // Waits until the adapter shows every server product and the balance has been posted.
        await(() -> products.getAdapter().getItemCount() == server.state.products.size()
                && balance.getBalance().getValue() != null);

        assertEquals(server.state.products.size(), products.getAdapter().getItemCount());
        assertEquals("1234.5", balance.getBalance().getValue());
    }

    @Test
    public void homesRewardCheckShowsANewCoupon() throws Exception {
        State.Coupon coupon = new State.Coupon();
        coupon.id = "c1";
        coupon.userId = 77;
        coupon.desc = "10% off";
        startHome(coupon);
        TextView[] tips = new TextView[1];
        // Scans every shown dialog for one holding the bonus content view, and keeps that view.
        await(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> (tips[0] = d.findViewById(ViewIds.dialog_obtain_bonus_content_tv)) != null));

        // The tip text is built from the coupon's desc.
        assertEquals("You have a new coupon: 10% off", tips[0].getText().toString());
    }

    @Test
    public void withNoServerTheSplashGivesUp() throws Exception {
        // Starting and then stopping a server leaves a URL where nothing answers. The list holds
        // two such addresses, the second under x/, so every candidate fails.
        GameServer gone = GameServer.start();
        String url = gone.url();
        gone.stop();
        System.setProperty("app.server.urls", url + "," + url + "x/");

        Activity splash = launch();
        View empty = splash.findViewById(ViewIds.base_refresh_empty);
        // The empty view appears once the splash stops trying, and no further screen is started.
        await(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
