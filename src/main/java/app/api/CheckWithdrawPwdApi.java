/*
 * Presenter with one call that sends a withdraw-password request through
 * ClientApi.setWithdrawPassword under tag 66100.
 */
package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.api.ClientApi;
import com.renbeto.common.entity.request.CheckWithdrawPwdRequest;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CheckWithdrawPwdApi extends RequestPresenter {

    public CheckWithdrawPwdApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        // This runs after super(interMedia), as Java requires, so a null callback reaches the
        // parent constructor before this check fails.
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void requestCheckWithdrawPassword(@NotNull CheckWithdrawPwdRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(66100);
        // execute comes after setDataFlow, so the builder already holds the call when it runs.
        builder.setDataFlow(createService(ClientApi.class).setWithdrawPassword(request));
        builder.execute();
    }
}
