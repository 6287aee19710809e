/*
 * An RxJava Consumer that ignores the emitted value and opens the order list activity's filter
 * dialog each time it receives one.
 */
package app.takemoney.listeners;

import com.renbeto.takemoney.activity.OrderListActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class OrderListResponseCallback<T> implements Consumer<T> {
    public OrderListResponseCallback(OrderListActivity orderListActivity) {
        activity = orderListActivity;
    }

    @Override
    public void accept(T t) {
        OrderListResponseCallback.this.activity.showFilterDialog();
    }

    public final OrderListActivity activity;
}
