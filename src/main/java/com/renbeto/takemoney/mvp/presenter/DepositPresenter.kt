/*
 * Sends deposit requests through one cached DepositApi model and passes the numeric result codes
 * back to the BankUpiCallback view. The query method and the two deposit methods only build
 * request objects and hand them to the model. Results come back through onResponseSuccess and
 * onResponseError, which choose a view callback by code.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.BankUpiCallback
import app.api.DepositApi
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.BankcardUPIInfo
import com.renbeto.common.entity.CashInOutResponse
import com.renbeto.common.entity.request.Deposit3rdRequest
import com.renbeto.common.entity.request.DepositBankUpiRequest
import com.renbeto.common.entity.request.QueryBankUpiInfoRequest

class DepositPresenter : BasePresenter<DepositApi, BankUpiCallback>() {
    /**
     * Held once, so createModel and every request method share the same instance.
     */
    private val model = getModel(DepositApi::class.java)

    override fun createModel(): DepositApi {
        return model
    }

    override fun onResponseSuccess(code: Int, responseData: Any) {
        when (code) {
            // The result for this code is cast straight to BankcardUPIInfo, so any other payload
            // type throws here.
            36000 -> {
                runWithView {
                    it.onBankUpiInfo(responseData as BankcardUPIInfo)
                }
            }

            // Both codes share one cast and one callback, so each must carry a CashInOutResponse.
            36001, 36002 -> {
                runWithView {
                    it.onCashInOut(responseData as CashInOutResponse)
                }
            }
        }
    }

    fun queryBankUpiInfo(channelId: String) {
        model.queryBankUpiInfo(QueryBankUpiInfoRequest(channelId))
    }

    fun requestBankUpiDeposit(payType: String, channelId: String, amount: String, bankReturnNo: String, serviceFee: String, userId: String, accountReceived: String?, bankAccountNo: String?, accountType: String?) {
        // Arguments are reordered for the request: userId goes first and serviceFee comes before
        // bankReturnNo. Since most of them are String, a swap would still compile.
        model.requestDepositBankUpi(DepositBankUpiRequest(userId, payType, channelId, amount, serviceFee, bankReturnNo, accountReceived, bankAccountNo, accountType))
    }

    fun request3rdDeposit(amount: String, channelCode: String, serviceFee: String, userId: String) {
        model.requestDeposit3rd(Deposit3rdRequest(userId, channelCode, amount, serviceFee))
    }

    override fun onResponseError(code: Int, errorInfo: String) {
        // super runs first for every error, then only these two codes also clear the view.
        super.onResponseError(code, errorInfo)
        when (code) {
            36001, 36002 -> {
                runWithView { it.onBankUpiCleared() }
            }
        }
    }
}
