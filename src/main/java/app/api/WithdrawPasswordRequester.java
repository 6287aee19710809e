/*
 * Sends a withdrawal password change. requestChangeWithdrawalPassword rejects a null body, builds
 * a RequestBuilder tagged with this presenter and request tag 29000, attaches ClientApi's
 * changeWithdrawalPassword call and executes it. The result comes through RequestPresenter rather
 * than a return value.
 */
package app.api;

import com.renbeto.common.entity.request.ChangeWithdrawalPwdRequest;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.api.ClientApi;
import app.net.service.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WithdrawPasswordRequester extends RequestPresenter {

    public WithdrawPasswordRequester(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void requestChangeWithdrawalPassword(@NotNull ChangeWithdrawalPwdRequest requestBody) {
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(29000);
        builder.setModel(createService(ClientApi.class).changeWithdrawalPassword(requestBody));
        builder.execute();
    }

}
