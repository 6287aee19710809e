package app.api;

import com.renbeto.common.entity.CashInOutResponse;
import com.renbeto.common.entity.WithdrawReadyInfo;

import org.jetbrains.annotations.NotNull;

/**
 * The PIN check's acceptance and refusal come as separate calls with no arguments.
 * onWithdrawError takes an action string.
 */
public interface WithdrawCallback extends BalanceCallback {
    void onCashInOut(@NotNull CashInOutResponse inOutResponse);

    void onWithdrawReady(@NotNull WithdrawReadyInfo info);

    void onWithdrawError(@NotNull String action);

    void onWithdrawPinRefused();

    void onWithdrawPinAccepted();
}
