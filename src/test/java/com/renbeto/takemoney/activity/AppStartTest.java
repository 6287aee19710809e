package com.renbeto.takemoney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.UserSession;
import app.view.ids.ViewIds;

import com.renbeto.common.entity.UserInfo;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Codec;
import standin.GameServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private GameServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        System.clearProperty("app.server.urls");
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static SplashActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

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
        UserInfo user = new UserInfo();
        user.setUserId("77");
        user.setLoginPassword(Codec.encryptPassword("secret"));
        UserSession.saveUserInfo(user);

        SplashActivity splash = launch();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        LuckyNewMainActivity home = Robolectric.buildActivity(LuckyNewMainActivity.class, next[0]).setup().get();
        RecyclerView products = home.findViewById(ViewIds.activity_new_main_product_rv);
        await(() -> products.getAdapter().getItemCount() == server.state.products.size()
                && "1234.5".equals(home.balanceViewModel.getBalance().getValue()));

        assertEquals(server.state.products.size(), products.getAdapter().getItemCount());
        assertEquals("1234.5", home.balanceViewModel.getBalance().getValue());
    }

    @Test
    public void withNoServerTheSplashGivesUp() throws Exception {
        System.setProperty("app.server.urls", "http://127.0.0.1:9/,http://127.0.0.1:9/x/");
        SplashActivity splash = launch();
        View retry = splash.findViewById(ViewIds.base_refresh_empty_retry);
        await(() -> splash.emptyView.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, splash.emptyView.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
