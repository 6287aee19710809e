package com.renbeto.takemoney.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.net.service.ApiUrlConfig;
import app.net.service.Signer;
import app.settings.AppSession;
import app.util.UserSession;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.renbeto.common.entity.UserInfo;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.GameServer;
import standin.State;

/** The stand-in with user 77 logged in, as the start and the login leave the app. */
final class StandInSession {
    private StandInSession() {
    }

    /** As the app's start does: the screens take their context from the session. */
    static void appContext() {
        // The app's one-second fast-click window is a static: a click of the previous test must not drop this one's.
        app.settings.UtilsKt.lastClickTime = 0L;
        Utils.init(RuntimeEnvironment.getApplication());
        AppSession.instance.setAppContext(RuntimeEnvironment.getApplication());
    }

    static GameServer start() {
        appContext();
        // utilcode keeps its preferences object across tests: no start info (check mode, URLs) of an earlier test.
        SPUtils.getInstance().remove("app_global_data_info");
        GameServer server = GameServer.start();
        System.setProperty("app.server.urls", server.url());
        State.Account account = new State.Account();
        account.id = 77;
        account.account = "player";
        account.password = "secret";
        server.state.accounts.add(account);
        ApiUrlConfig.instance.setApiUrl(server.url());
        ApiUrlConfig.instance.setUrls(server.url(), server.url() + "data/");
        Signer.INSTANCE.setToken(GameServer.CHECK_TOKEN);
        UserInfo user = new UserInfo("77", 0, 0, "player", "0", 0, "ABC");
        user.setLoginPassword("secret");
        UserSession.saveUserInfo(user);
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The screen's list, laid out so that its rows exist as views. */
    static RecyclerView rows(Activity page, int id) {
        RecyclerView rows = page.findViewById(id);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    /** Opens the screen the app's last start asked for, as the system resolves its intent. */
    static <T extends Activity> T opened(Class<T> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The home, and the screen a tap on one of its views opens; the home goes behind it, as on a device. */
    static <T extends Activity> T fromHome(int view, Class<T> screen) {
        app.settings.UtilsKt.lastClickTime = 0L; // a tap of the same view a moment ago must not drop this one
        ActivityController<LuckyNewMainActivity> home = Robolectric.buildActivity(LuckyNewMainActivity.class).setup();
        home.get().findViewById(view).performClick();
        home.pause().stop();
        return opened(screen);
    }

    /** A bet of user 77 on Lucky Dice's Small, as the stand-in keeps it. */
    static State.Bet bet(GameServer server, String code, int status, int win) {
        State.Bet bet = new State.Bet();
        bet.orderCode = code;
        bet.userId = 77;
        bet.productCode = "03";
        bet.batch = "20261215001";
        bet.playCode = "0301";
        bet.playName = "Small";
        bet.buyCode = "S";
        bet.amount = 10;
        bet.created = System.currentTimeMillis() / 1000;
        bet.status = status;
        bet.win = win;
        server.state.bets.add(bet);
        return bet;
    }
}
