/*
 * Queries the game coin balance, claims reward coins and lists exchange coins through a
 * RewardCoinApi2 model, then passes each reply to a GameBalanceView. The context of each request
 * is kept in single fields that the handlers read when the reply arrives. If two calls overlap,
 * the later call's value applies to both replies: queryGameBalance(true) followed by
 * queryGameBalance(false) marks both results false.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.GameBalanceView
import app.api.RewardCoinApi2
import app.util.UserSession
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.home.ExchangeCoinItem
import com.renbeto.common.entity.home.QueryGameBalanceResult
import com.renbeto.common.entity.request.QueryGameBalanceRequest
import com.renbeto.common.entity.request.RewardCoinRequest

class SpinGamePresenter : BasePresenter<RewardCoinApi2, GameBalanceView>() {
    /**
     * Set by queryGameBalance and copied onto the 31001 result so the view can tell a plain
     * balance check from other queries.
     */
    private var queryBalanceOnly = false
    /**
     * Set by sendRewardCoin. A 31002 reply before any send throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rewardCoin: String

    override fun onResponseSuccess(requestCode: Int, responseData: Any) {
        when (requestCode) {
            // game balance
            31001  -> runWithView { view ->
                val gameBalanceResult = responseData as QueryGameBalanceResult
                gameBalanceResult.isQueryBalanceOnly = queryBalanceOnly
                view.showGameBalance(gameBalanceResult)
            }

            // reward coin sent
            31002 -> runWithView { view ->
                val gameBalanceResult = responseData as QueryGameBalanceResult
                view.showResult(rewardCoin, gameBalanceResult.balance)
            }
        }
    }

    /**
     * This overload handles replies whose payload is a list. The cast below does not check element
     * types, so a wrong element type fails only later, when an element is used.
     */
    override fun onResponseSuccess(requestCode: Int, responseList: List<Any>) {
        when(requestCode) {
            // exchange coin list
            31003 -> runWithView { view ->
                val coinList = responseList as List<ExchangeCoinItem>
                view.showExchangeCoins(coinList)
            }
        }
    }

    fun getModel(): RewardCoinApi2 {
        return getModel(RewardCoinApi2::class.java)
    }

    fun refreshBalance() {
        getModel().queryRewardStatus()
    }

    /**
     * If userId is left out, the default is read from UserSession again at every call.
     */
    fun queryGameBalance(onlyQueryBalance: Boolean, userId: String = UserSession.getUserId()) {
        queryBalanceOnly = onlyQueryBalance
        getModel().queryGameBalance(QueryGameBalanceRequest(userId))
    }

    fun sendRewardCoin(coin: String, userId: String) {
        rewardCoin = coin
        getModel().claimRewardCoin(RewardCoinRequest(coin, userId))
    }
}
