/*
 * Requests order history records. requestOrderHistory rejects a null request, builds a
 * RequestBuilder tagged with this presenter, attaches ClientApi's getOrderHistory call and
 * executes it. Nothing is returned to the caller.
 */
package app.api;

import com.renbeto.common.entity.request.OrderHistoryRecordsRequest;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.api.ClientApi;
import app.net.service.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OrderHistoryRequester extends RequestPresenter {

    public OrderHistoryRequester(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void requestOrderHistory(@NotNull OrderHistoryRecordsRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        // Tag 1048576 is not unique: trade history, the VIP level list and both withdraw list
        // calls use the same value.
        builder.setRequestTag(1048576);
        builder.setModel(createService(ClientApi.class).getOrderHistory(request));
        builder.execute();
    }

}
