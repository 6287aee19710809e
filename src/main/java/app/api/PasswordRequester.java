/*
 * Sends a password change. requestChangePassword rejects a null body, builds a RequestBuilder
 * tagged with this presenter and request tag 23000, attaches ClientApi's changePassword call and
 * executes it. The outcome comes through RequestPresenter, not as a return value.
 */
package app.api;

import com.renbeto.common.entity.request.ChangePasswordRequest;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.api.ClientApi;
import app.net.service.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PasswordRequester extends RequestPresenter {

    public PasswordRequester(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void requestChangePassword(@NotNull ChangePasswordRequest requestBody) {
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(23000);
        builder.setModel(createService(ClientApi.class).changePassword(requestBody));
        builder.execute();
    }

}
