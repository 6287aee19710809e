package app.takemoney.listeners;

import com.renbeto.takemoney.activity.OrderListActivity;

public final class OrderListResponseCallback<T> implements c.a.a.d.c_2 {
    public OrderListResponseCallback(OrderListActivity orderListActivity) {
        activity = orderListActivity;
    }

    @Override
    public void b(Object t) {
        // The value that arrives is ignored. Every call opens the filter dialog.
        OrderListActivity.callShowFilterDialog(OrderListResponseCallback.this.activity);
    }

    public final OrderListActivity activity;
}
