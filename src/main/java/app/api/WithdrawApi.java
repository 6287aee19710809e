/*
 * Presenter for withdrawals. It adds three calls to the inherited balance queries: readiness under
 * tag 37000, the withdrawal itself under 37001, and a password check under 37002. Each builds its
 * own RequestBuilder, so the three share no state here, and nothing in this class requires calling
 * readiness or the check before withdrawing.
 */
package app.api;

import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.api.ClientApi;
import com.renbeto.common.entity.request.CheckWithdrawPwdRequest;
import com.renbeto.common.entity.request.WithdrawReadyRequest;
import com.renbeto.common.entity.request.WithdrawRequest;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WithdrawApi extends BalanceApi {

    public WithdrawApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        // This follows super(interMedia), which Java requires first.
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void checkWithdrawPassword(@NotNull CheckWithdrawPwdRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(37002);
        // This password check goes through checkWithdrawPassword, while CheckWithdrawPwdApi sends
        // the same request type through setWithdrawPassword.
        builder.setDataFlow(createService(ClientApi.class).checkWithdrawPassword(request));
        builder.execute();
    }

    public final void requestWithdraw(@NotNull WithdrawRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(37001);
        builder.setDataFlow(createService(ClientApi.class).withdraw(request));
        builder.execute();
    }

    public final void requestWithdrawReady(@NotNull WithdrawReadyRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(37000);
        builder.setDataFlow(createService(ClientApi.class).getWithdrawReady(request));
        builder.execute();
    }
}
