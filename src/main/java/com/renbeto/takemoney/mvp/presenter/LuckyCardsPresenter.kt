/*
 * Drives a game screen: each public call obtains a GameOrderApi model through createModel and
 * sends exactly one request, and results return through three callbacks chosen by payload shape.
 * Plain payloads with codes 33000, 33001 and 33004 become desk limit, round info and chips on the
 * view. An empty-data result 33002 carrying a Player.Position shows that position. A list result
 * 33003 pairs a GameABStatusInfo with its player list for showGameStatus.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.GameOrderApi
import app.api.GameView
import com.renbeto.base.net.netparse.ResponseDataListWrapper
import com.renbeto.common.entity.Chips
import com.renbeto.common.entity.GameABResponsePlayer
import com.renbeto.common.entity.GameABStatusInfo
import com.renbeto.common.entity.GameDeskLimitInfo
import com.renbeto.common.entity.Player
import com.renbeto.common.entity.RoundGameInfo
import com.renbeto.common.entity.request.ProductOrderRequest
import com.renbeto.common.entity.request.RequestTpGamePlayer
import com.renbeto.common.entity.request.StartNewGameABRequest
import com.renbeto.common.entity.request.TpGameStatusRequest

class LuckyCardsPresenter : QueryBalancePresenter<GameOrderApi, GameView>() {
    fun startNewGame(players: List<RequestTpGamePlayer>, productCode: String, userId: String) {
        createModel().startNewGame(StartNewGameABRequest(userId, players, productCode))
    }

    fun requestDeskLimit(productCode: String) {
        createModel().queryPriceInfo(productCode)
    }

    fun refresh() {
        createModel().queryProducts()
    }

    fun submitBet(request: ProductOrderRequest, position: Player.Position) {
        createModel().placeOrder(request, position)
    }

    override fun onResponseSuccess(code: Int, responseData: Any) {
        // The base handling runs first; the casts below throw ClassCastException if a code arrives
        // with a different payload type.
        super.onResponseSuccess(code, responseData)
        when (code) {
            33000 -> {
                runWithView { view ->
                    view.showDeskLimit((responseData as GameDeskLimitInfo))
                }
            }
            33001 -> {
                runWithView { view ->
                    view.showRoundInfo((responseData as RoundGameInfo))
                }
            }
            33004 -> {
                runWithView { view->
                    view.showChips(responseData as Chips)
                }
            }
        }
    }


    override fun createModel(): GameOrderApi {
        return getModel(GameOrderApi::class.java)
    }

    fun queryGameStatus(deskId: String, roundIndex: String, userId: String) {
        val model = createModel()
        val request = TpGameStatusRequest(deskId, userId)
        // roundIndex is not a constructor argument of TpGameStatusRequest, so it is assigned
        // separately before the request is sent.
        request.roundIndex = roundIndex
        model.sendGameStatus(request)
    }

    override fun onResponseSuccessEmptyData(code: Int, data: Any?) {
        if (code == 33002) {
            runWithView { view ->
                if (data is Player.Position) {
                    view.showPosition(data)
                }
            }
        }
    }

    override fun onResponseSuccess(code: Int, dataListWrapper: ResponseDataListWrapper<out Any, out Any>) {
        if (code == 33003) {
            val responseObj = dataListWrapper.responseObj
            val responseList = dataListWrapper.responseList
            // The status is shown only when the object is a GameABStatusInfo and the list is
            // non-null; otherwise a 33003 result is dropped without any view call.
            if (responseObj != null && responseObj is GameABStatusInfo && responseList != null) {
                runWithView {
                    // This is an unchecked cast, so the element types are not verified here and a
                    // mismatch surfaces only when the view reads the elements.
                    it.showGameStatus(responseObj, responseList as List<GameABResponsePlayer>)
                }

            }
        }
    }

}
