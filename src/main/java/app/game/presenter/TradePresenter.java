/*
 * Presenter for the trade history list. The constructor fetches a TradeHistoryRequester and builds
 * a TradeHistoryRequest for the current user, and requestData forwards the given request to
 * requestTradeHistory.
 */
package app.game.presenter;

import app.api.TradeHistoryRequester;
import app.api.TransactionListCallback;
import app.util.UserSession;

import com.renbeto.base.mvp.BaseRefreshPresenter;
import com.renbeto.common.entity.request.TradeHistoryRequest;

import org.jetbrains.annotations.NotNull;

public final class TradePresenter extends BaseRefreshPresenter<TradeHistoryRequester,
        TransactionListCallback, TradeHistoryRequest> {

    @NotNull
    public final TradeHistoryRequester tradeApi;
    @NotNull
    public final TradeHistoryRequest tradeRequest;

    public TradePresenter() {
        tradeApi = getModel(TradeHistoryRequester.class);
        // The user id is taken from UserSession once, when the presenter is built.
        tradeRequest = new TradeHistoryRequest(UserSession.INSTANCE.getUserId());
    }

    @NotNull
    public TradeHistoryRequester getApi() {
        return tradeApi;
    }

    @Override
    public void requestData(@NotNull TradeHistoryRequest listRequest) {
        getApi().requestTradeHistory(listRequest);
    }

    @NotNull
    @Override
    public TradeHistoryRequest getRequest() {
        return tradeRequest;
    }
}
