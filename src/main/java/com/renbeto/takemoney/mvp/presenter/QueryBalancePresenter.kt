/*
 * Shared base for presenters whose model can query balances: refreshBalance picks which balance
 * request to send, and the success handler routes the two balance codes to the view. Subclasses
 * that override onResponseSuccess must call super, as @CallSuper marks, or balance results stop
 * reaching the view.
 */
package com.renbeto.takemoney.mvp.presenter

import androidx.annotation.CallSuper
import app.util.AppDataCache
import app.util.UserSession
import app.api.BalanceApi
import app.api.BalanceCallback
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.QueryBalance
import com.renbeto.common.entity.home.QueryGameBalanceResult
import com.renbeto.common.entity.request.QueryBalanceRequest
import com.renbeto.common.entity.request.QueryGameBalanceRequest

abstract class QueryBalancePresenter<M : BalanceApi, V : BalanceCallback> : BasePresenter<M, V>() {
    @CallSuper
    override fun onResponseSuccess(code: Int, responseData: Any) {
        when (code) {
            25000 -> {
                runWithView { view ->
                    view.onBalance(responseData as QueryBalance)
                }
            }

            25001 -> {
                runWithView { view ->
                    view.onGameBalance(responseData as QueryGameBalanceResult)
                }
            }
        }
    }

    /**
     * The default user id is read from UserSession at each call; the app-check flag decides
     * between the game balance request and the plain balance request.
     */
    fun refreshBalance(userId: String = UserSession.getUserId()) {
        if (AppDataCache.instance.isAppCheckPassed()) {
            createModel().queryGameBalance(QueryGameBalanceRequest(userId))
        } else {
            createModel().queryBalance(QueryBalanceRequest(userId))
        }
    }
}
