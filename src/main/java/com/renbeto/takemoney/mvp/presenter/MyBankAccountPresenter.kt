/*
 * Looks up a user's bank card and checks a withdrawal password through one BankCardApi model held
 * for the presenter's lifetime. Code 31000 shows the card. Code 31002 hides the loading indicator
 * when it succeeds with no data and shows it when it fails.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.BankCardApi
import app.api.BankCardView
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.BankCardInformation
import com.renbeto.common.entity.request.BankCardInfoRequest
import com.renbeto.common.entity.request.CheckWithdrawPwdRequest

class MyBankAccountPresenter : BasePresenter<BankCardApi, BankCardView>() {

    /**
     * This model is fetched once, when the presenter is constructed, and getService returns this
     * same reference on every call.
     */
    private val service = getModel(BankCardApi::class.java)

    override fun onResponseSuccess(code: Int, responseData: Any) {
        if (code == 31000) {
            runWithView {
                // A payload other than BankCardInformation throws ClassCastException here.
                it.showBankCard(responseData as BankCardInformation)
            }
        }
    }

    fun getService(): BankCardApi {
        return service
    }

    fun queryBankCard(userId: String) {
        getService().queryBankCard(BankCardInfoRequest(userId))
    }

    fun verifyWithdrawPassword(inputPwd: String, userId: String) {
        getService().checkWithdrawPassword(CheckWithdrawPwdRequest(userId, inputPwd))
    }

    override fun onResponseSuccessEmptyData(code: Int) {
        if (code == 31002) {
            runWithView { view ->
                view.hideLoading()
            }
        }
    }

    override fun onResponseError(code: Int, errorInfo: String) {
        super.onResponseError(code, errorInfo)
        if (code == 31002) {
            runWithView { view ->
                view.showLoading()
            }
        }
    }
}
