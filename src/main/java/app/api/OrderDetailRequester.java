/*
 * Fetches order details. Both methods reject a null body, then build and execute a RequestBuilder
 * tagged with this presenter and request tag 28100; they differ only in the ClientApi call they
 * attach.
 */
package app.api;

import com.renbeto.common.entity.request.OrderDetailRequest;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.api.ClientApi;
import app.net.service.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OrderDetailRequester extends RequestPresenter {

    public OrderDetailRequester(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void requestOrderDetail(@NotNull OrderDetailRequest requestBody) {
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(28100);
        builder.setModel(createService(ClientApi.class).getDepositOrderDetail(requestBody));
        builder.execute();
    }

    /**
     * Despite its name, this attaches getWithdrawOrderDetail rather than the deposit call. It
     * shares tag 28100 with requestOrderDetail, so the tag alone does not tell the two apart.
     */
    public final void requestOrderDetailRefresh(@NotNull OrderDetailRequest requestBody) {
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        builder.setRequestTag(28100);
        builder.setModel(createService(ClientApi.class).getWithdrawOrderDetail(requestBody));
        builder.execute();
    }

}
