package com.renbeto.takemoney.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net.service.ApiUrlConfig;
import app.net.service.Signer;
import app.settings.AppSession;
import app.util.UserSession;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.renbeto.common.entity.UserInfo;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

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
}
