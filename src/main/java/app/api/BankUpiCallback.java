/*
 * View contract with three results: a no-argument clear notice, the stored bank/UPI info, and a
 * cash in/out response.
 */
package app.api;

import app.mvp.BaseView;
import com.renbeto.common.entity.BankcardUPIInfo;
import com.renbeto.common.entity.CashInOutResponse;

import org.jetbrains.annotations.NotNull;

public interface BankUpiCallback extends BaseView {
    void onBankUpiCleared();

    void onBankUpiInfo(@NotNull BankcardUPIInfo info);

    void onCashInOut(@NotNull CashInOutResponse inOutResponse);
}
