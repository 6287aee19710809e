/*
 * Presenter for the order history list. The constructor fetches an OrderHistoryRequester and
 * builds a request for the current user, and requestData sends the given request through
 * requestOrderHistory.
 */
package app.game.presenter;

import app.api.OrderHistoryRequester;
import app.api.SimpleCallback;
import app.util.UserSession;

import com.renbeto.base.mvp.BaseRefreshPresenter;
import com.renbeto.common.entity.request.OrderHistoryRecordsRequest;

import org.jetbrains.annotations.NotNull;

public final class OrderHistoryPresenter extends
        BaseRefreshPresenter<OrderHistoryRequester, SimpleCallback, OrderHistoryRecordsRequest> {

    @NotNull
    public final OrderHistoryRequester orderHistoryApi;
    @NotNull
    public final OrderHistoryRecordsRequest orderHistoryRequest;

    public OrderHistoryPresenter() {
        orderHistoryApi = getModel(OrderHistoryRequester.class);
        orderHistoryRequest = new OrderHistoryRecordsRequest(UserSession.INSTANCE.getUserId());
    }

    @NotNull
    public OrderHistoryRequester getApi() {
        return orderHistoryApi;
    }

    @Override
    public void requestData(@NotNull OrderHistoryRecordsRequest listRequest) {
        // Uses the argument, not the stored orderHistoryRequest, so a caller can pass a different
        // request object.
        getApi().requestOrderHistory(listRequest);
    }

    @NotNull
    @Override
    public OrderHistoryRecordsRequest getRequest() {
        return orderHistoryRequest;
    }
}
