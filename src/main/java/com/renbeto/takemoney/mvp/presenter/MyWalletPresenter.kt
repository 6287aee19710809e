/*
 * Requests a user's wallet detail and discount summary through a UserRequester obtained from
 * createModel on each call. After the base QueryBalancePresenter handling, it routes code 75000 to
 * showDiscountBalance and code 75001 to showDiscountDesc.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.DiscountView
import app.api.UserRequester
import com.renbeto.common.entity.DiscountBalanceInfo
import com.renbeto.common.entity.DiscountDescInfo

class MyWalletPresenter : QueryBalancePresenter<UserRequester, DiscountView>() {

    fun queryWallet(userId: String) {
        createModel().requestUserDetail(userId)
    }

    override fun onResponseSuccess(code: Int, responseData: Any) {
        // super runs first so the base class sees every code, including the two handled below.
        super.onResponseSuccess(code, responseData)
        when (code) {
            75000 -> {
                runWithView { callback ->
                    callback.showDiscountBalance(responseData as DiscountBalanceInfo)
                }
            }
            75001 -> {
                runWithView { callback ->
                    callback.showDiscountDesc(responseData as DiscountDescInfo)
                }
            }
        }
    }




    override fun createModel(): UserRequester {
        return getModel(UserRequester::class.java)
    }

    fun queryDiscountInfo(userId: String) {
        createModel().requestUserSummary(userId)
    }

}
