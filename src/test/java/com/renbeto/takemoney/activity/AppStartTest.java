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
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;
import standin.State;

/** The launcher screen the manifest names, and the home screen it goes on to. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private GameServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        System.clearProperty("app.server.urls");
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the launcher as on a fresh install (SPUtils keeps the last test's preferences). */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Ignore("TEMPORARY: the home's nav host names SpinFragment, which comes in on branch rest")
    @Test
    public void startShowsTheProductsAndBalanceTheServerHolds() throws Exception {
        server = GameServer.start();
        System.setProperty("app.server.urls", server.url());
        State.Account account = new State.Account();
        account.id = 77;
        account.account = "player";
        account.password = "secret";
        account.balance = 1234.5;
        server.state.accounts.add(account);
        UserInfo user = new UserInfo("77", 0, 0, "player", "1", 0, "");
        user.setLoginPassword("secret");
        UserSession.saveUserInfo(user);

        Activity splash = launch();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Activity home = open(next[0]);
        RecyclerView products = home.findViewById(ViewIds.activity_new_main_product_rv);
        BalanceViewModel balance = new ViewModelProvider((ViewModelStoreOwner) home).get(BalanceViewModel.class);
        await(() -> products.getAdapter().getItemCount() == server.state.products.size()
                && balance.getBalance().getValue() != null);

        assertEquals(server.state.products.size(), products.getAdapter().getItemCount());
        assertEquals("1234.5", balance.getBalance().getValue());
    }

    @Test
    public void withNoServerTheSplashGivesUp() throws Exception {
        GameServer gone = GameServer.start();
        String url = gone.url();
        gone.stop();
        System.setProperty("app.server.urls", url + "," + url + "x/");

        Activity splash = launch();
        View empty = splash.findViewById(ViewIds.base_refresh_empty);
        await(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
