/*
 * Adds to BaseView one callback that receives a non-null order detail.
 */
package app.api;

import com.renbeto.common.entity.OrderDetail;

import app.mvp.BaseView;

import org.jetbrains.annotations.NotNull;

public interface OrderDetailView extends BaseView {

    void showOrderDetail(@NotNull OrderDetail order);

}
