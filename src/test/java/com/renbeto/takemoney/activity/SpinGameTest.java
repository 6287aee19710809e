package com.renbeto.takemoney.activity;

import static com.renbeto.takemoney.activity.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.settings.UtilsKt;
import app.util.AppDataCache;

import com.crownvip88.pro.R;
import com.google.gson.Gson;
import com.renbeto.common.entity.app.AppStartInitInfo;
import com.renbeto.common.res.widget.spin.view.WheelSurfView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;

/** The spin wheel of the home screen (check mode) and the points-exchange page it opens when no spin is left. */
@RunWith(RobolectricTestRunner.class)
public class SpinGameTest {
    private GameServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The home in check mode, its wheel built from the stand-in's small game. */
    private WheelSurfView wheelOnTheHome() throws InterruptedException {
        server = StandInSession.start();
        AppDataCache.INSTANCE.setAppStartInitInfo(new Gson().fromJson("{\"status\":\"0\",\"OnlineUrl\":\"" + server.url()
                + "service/\",\"DataUrl\":\"" + server.url() + "data/\"}", AppStartInitInfo.class));
        LuckyNewMainActivity home = Robolectric.buildActivity(LuckyNewMainActivity.class).setup().get();
        // the wheel is built and the coin balance shown (the spin's own query must not race the home's first one)
        await(() -> home.findViewById(R.id.wheelSufView) != null
                && ((WheelSurfView) home.findViewById(R.id.wheelSufView)).getSplitCount() == 8
                && ((TextView) home.findViewById(R.id.home_game_balance)).length() > 0);
        return home.findViewById(R.id.wheelSufView);
    }

    /** Taps the wheel's go button (the fast-click guard's last click is the app's, not an earlier test's). */
    private static void tapGo(WheelSurfView wheel) {
        UtilsKt.lastClickTime = 0;
        ((ViewGroup) wheel).getChildAt(1).performClick();
    }

    @Test
    public void aTapSpinsTheWheelAndThePrizeIsAdded() throws Exception {
        WheelSurfView wheel = wheelOnTheHome();
        tapGo(wheel);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the wheel turns for 3 s
            return !server.state.spins.isEmpty() && ShadowDialog.getLatestDialog() != null;
        });

        String prize = String.valueOf((long) server.state.spins.get(0).coins); // the wheel's prizes are whole coins
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals(wheel.getContext().getString(R.string.congratulations_points_ph, prize),
                ((TextView) reward.findViewById(R.id.dialog_play_game_reward_content_tv)).getText().toString());
        TextView balance = ((android.app.Activity) wheel.getContext()).findViewById(R.id.home_game_balance);
        assertEquals(prize, balance.getText().toString()); // the user had no coins before
    }

    @Test
    public void withNoSpinLeftTheTapOpensPointsExchange() throws Exception {
        WheelSurfView wheel = wheelOnTheHome();
        server.state.smallGames.get(0).dayTimes = 0;
        tapGo(wheel);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PointsExchangedActivity.class.getName(), next[0].getComponent().getClassName());

        PointsExchangedActivity page = Robolectric.buildActivity(PointsExchangedActivity.class, next[0]).setup().get();
        WebView tips = page.findViewById(R.id.activity_points_content_web_view);
        assertEquals(server.url() + "data/app/s_Exchange_tips.html", shadowOf(tips).getLastLoadedUrl());
        page.findViewById(R.id.activity_points_service_tv).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.url() + "service/", service.getStringExtra("intent_url_key"));
    }
}
