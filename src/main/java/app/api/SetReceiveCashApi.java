/*
 * Presenter that updates the cash-receiving account with one ClientApi.updateReceiveAccount call
 * under tag 33000.
 */
package app.api;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.service.RequestBuilder;
import app.net.api.ClientApi;
import com.renbeto.common.entity.request.SetReceiveCashRequest;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SetReceiveCashApi extends RequestPresenter {

    public SetReceiveCashApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        // The check runs after the super call, so the parent sees the callback first.
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void setReceiveCash(@NotNull SetReceiveCashRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // A new builder on every call means repeated calls each get their own builder.
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(33000);
        builder.setDataFlow(createService(ClientApi.class).updateReceiveAccount(request));
        builder.execute();
    }
}
