/*
 * Presenter with two ways to log in: with a credentials body under tag 21000, or as a guest with
 * an empty body under tag 21001. HomeApi has copies of both with the same tags.
 */
package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.api.ClientApi;
import io.reactivex.rxjava3.core.Flowable;
import com.renbeto.common.entity.request.LoginRequestBody;
import kotlin.jvm.internal.Intrinsics;
import com.renbeto.common.entity.request.EmptyParamsBody;

import org.jetbrains.annotations.NotNull;

public final class LoginApi extends RequestPresenter {

    public LoginApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        // The check runs after super(interMedia), which must be the first statement.
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void login(@NotNull LoginRequestBody loginRequestBody) {
        Intrinsics.checkNotNullParameter(loginRequestBody, "loginRequestBody");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(21000);
        builder.setDataFlow(createService(ClientApi.class).login(loginRequestBody));
        builder.execute();
    }

    public final void requestAnonymousLogin() {
        // Unlike login, this builds the flow before the builder, but the order of calls on the
        // builder is the same.
        Flowable dataFlow = createService(ClientApi.class).applyGuestUser(new EmptyParamsBody());

        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(21001);
        builder.setDataFlow(dataFlow);
        builder.execute();
    }
}
