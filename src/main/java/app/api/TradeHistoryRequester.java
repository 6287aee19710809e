/*
 * Requests trade history. requestTradeHistory rejects a null body, builds a RequestBuilder tagged
 * with this presenter, attaches ClientApi's getTradeHistory call and executes it. Nothing is
 * returned to the caller.
 */
package app.api;

import com.renbeto.common.entity.request.TradeHistoryRequest;

import app.mvp.RequestPresenter;
import app.mvp.net.DisposableCallback;
import app.net.api.ClientApi;
import app.net.service.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TradeHistoryRequester extends RequestPresenter {

    public TradeHistoryRequester(@NotNull DisposableCallback interMedia) {
        super(interMedia);
        Intrinsics.checkNotNullParameter(interMedia, "interMedia");
    }

    public final void requestTradeHistory(@NotNull TradeHistoryRequest requestBody) {
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        RequestBuilder builder = new RequestBuilder();
        builder.setTag(this);
        // Order history, the VIP level list and both withdraw list calls use this same tag,
        // 1048576.
        builder.setRequestTag(1048576);
        builder.setModel(createService(ClientApi.class).getTradeHistory(requestBody));
        builder.execute();
    }

}
