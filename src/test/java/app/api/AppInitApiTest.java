/*
 * Checks the app-start init request at both ends. One test points the base URL setting at a local
 * GameServer, has ConnectInitPresenter run checkConnect, and waits for onAppStartInit on a
 * recorded HomeView. The other test aims AppInitApi at a closed port and waits for the mapped
 * onResponseError on a recorded DisposableCallback. Views and callbacks are dynamic proxies that
 * file each call in the shared calls map. await polls that map and idles the main looper between
 * polls, so work posted to the main thread gets delivered.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.mvp.net.DisposableCallback;
import app.net.service.ApiUrlConfig;
import app.settings.AppSession;

import com.blankj.utilcode.util.SPUtils;
import com.crownvip88.pro.R;
import com.renbeto.base.net.exception.NetRequestException;
import com.renbeto.common.entity.app.AppStartInitInfo;
import com.renbeto.common.entity.request.AppInitRequest;
import com.renbeto.takemoney.mvp.presenter.ConnectInitPresenter;

import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;

/** The start's init call (AppInitApi through RequestBuilder) with and without the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppInitApiTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /** The callbacks each recorder got, by method name, with their arguments. */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();
    /** Models hold their presenter, and presenters their view, weakly: the test keeps both. */
    private Object presenter;
    private Object view;

    /**
     * Builds a proxy of the interface that answers getContext with the application. Every other
     * call returns null and is recorded under its method name plus the simple names of its
     * parameter types, such as "onResponseError int NetRequestException". A later call with the
     * same key replaces the earlier arguments.
     */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("getContext")) return app;
            StringBuilder key = new StringBuilder(method.getName());
            for (Class<?> parameter : method.getParameterTypes()) key.append(' ').append(parameter.getSimpleName());
            // A no-argument call is stored as an empty array because ConcurrentHashMap rejects
            // null values, and it still has to count as present.
            calls.put(key.toString(), args == null ? new Object[0] : args);
            return null;
        }));
    }

    /**
     * Gives up after 1000 rounds of a 10 ms sleep plus a looper idle, roughly ten seconds. It then
     * fails with the keys that did arrive, which shows which callback came instead.
     */
    private Object[] await(String call) throws InterruptedException {
        for (int i = 0; i < 1000 && !calls.containsKey(call); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(call + " not called: " + calls.keySet(), calls.containsKey(call));
        return calls.get(call);
    }

    @Test
    public void initAnswerArrivesDecodedInThePresenter() throws Exception {
        GameServer server = GameServer.start();
        try {
            // the splash's presenter, with the base URL setting pointing at the stand-in
            System.setProperty("app.server.urls", server.url());
            // Clears the default preferences, so the run starts as a fresh install would and
            // nothing saved by an earlier test carries over.
            SPUtils.getInstance().clear();
            ConnectInitPresenter initPresenter = new ConnectInitPresenter();
            presenter = initPresenter;
            view = recorder(HomeView.class);
            initPresenter.attachView((HomeView) view);
            initPresenter.checkConnect(false);

            AppStartInitInfo info = (AppStartInitInfo) await("onAppStartInit AppStartInitInfo")[0];
            // The decoded answer names the server as its base API URL, and its data URL has been
            // copied into ApiUrlConfig.
            assertEquals(server.url(), info.getBaseApiUrl());
            assertEquals(info.getDataUrl(), ApiUrlConfig.instance.getDataUrl());
        } finally {
            server.stop();
        }
    }

    @Test
    public void withNoServerTheMappedConnectErrorReachesThePresenter() throws Exception {
        int port;
        // Binding port 0 gets a free port from the OS. Closing the socket at once leaves a port
        // where nothing listens, so connecting is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // as the splash's presenter calls it, with a base URL where nothing answers
        String url = "http://127.0.0.1:" + port + "/";
        AppSession.instance.setAppContext(app); // as the app's start does: messages come from it
        ApiUrlConfig.instance.setApiUrl(url);
        presenter = recorder(DisposableCallback.class);
        new AppInitApi((DisposableCallback) presenter).requestAppInit(url, new AppInitRequest("official"));

        Object[] error = await("onResponseError int NetRequestException");
        // The refused connection arrives as code 20000, with the connect_error string as its
        // message and the original ConnectException kept as the cause.
        assertEquals(20000, error[0]);
        NetRequestException e = (NetRequestException) error[1];
        assertEquals(app.getString(R.string.connect_error), e.getErrorMsg());
        assertTrue(e.getCause() instanceof ConnectException);
    }
}
