/*
 * View contract for the deposit screen. Coupons come with their extra data and item list,
 * readiness info arrives alone, and errors carry only an action string.
 */
package app.api;

import app.mvp.BaseView;
import com.renbeto.common.entity.CouponItem;
import com.renbeto.common.entity.CouponsExtraData;
import com.renbeto.common.entity.DepositReadyInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DepositCallback extends BaseView {
    void onCoupons(@NotNull CouponsExtraData extraData, @NotNull List<CouponItem> items);

    void onDepositReady(@NotNull DepositReadyInfo info);

    void onDepositError(@NotNull String action);
}
