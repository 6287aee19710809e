/*
 * Adds a single VIP info result to BalanceCallback's two balance results.
 */
package app.api;

import com.renbeto.common.entity.vip.VipResult;

import org.jetbrains.annotations.NotNull;

public interface VipInfoCallback extends BalanceCallback {
    void onVipInfo(@NotNull VipResult info);
}
