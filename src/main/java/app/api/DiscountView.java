/*
 * Extends the balance callbacks with two non-null results: a discount balance and a discount
 * description.
 */
package app.api;

import com.renbeto.common.entity.DiscountBalanceInfo;
import com.renbeto.common.entity.DiscountDescInfo;

import org.jetbrains.annotations.NotNull;

public interface DiscountView extends BalanceCallback {

    void showDiscountBalance(@NotNull DiscountBalanceInfo disbalance);

    void showDiscountDesc(@NotNull DiscountDescInfo discinfo);

}
