package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.api.ClientApi;
import c.a.a.b.b_2;
import com.renbeto.common.entity.request.LoginRequestBody;
import kotlin.jvm.internal.Intrinsics;
import support.api.ClientApiDefaults;

import org.jetbrains.annotations.NotNull;

/**
 * Stand-alone login presenter. Its two methods match HomeApi's login and requestAnonymousLogin,
 * including the values 21000 and 21001.
 */
public final class LoginApi extends RequestPresenter {

    public LoginApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        Intrinsics.c(interMedia, "interMedia");
    }

    public final void login(@NotNull LoginRequestBody loginRequestBody) {
        Intrinsics.c(loginRequestBody, "loginRequestBody");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRetryCount(21000);
        builder.setDataFlow(createService(ClientApi.class).login(loginRequestBody));
        builder.execute();
    }

    public final void requestAnonymousLogin() {
        b_2 dataFlow = ClientApiDefaults.anonymousLogin(createService(ClientApi.class), null, 1, null);

        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRetryCount(21001);
        builder.setDataFlow(dataFlow);
        builder.execute();
    }
}
