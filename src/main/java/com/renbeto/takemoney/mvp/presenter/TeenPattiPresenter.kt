/*
 * Connects a Teen Patti table view to a GameActionSender model. The public request methods build a
 * request object and hand it to the model that createModel returns. Three onResponseSuccess
 * overloads route results to the view by response code through runWithView. The first overload
 * handles plain payloads: round info and desk limits. The second handles game action results, and
 * the third handles game status wrapped with a player list. Both of those expect a Player in extra
 * and drop the response when it is not one.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.GameActionSender
import app.api.GameTableView
import com.renbeto.base.net.netparse.ResponseDataListWrapper
import com.renbeto.base.net.netparse.ResponseWrapper
import com.renbeto.common.entity.GameDeskLimitInfo
import com.renbeto.common.entity.Player
import com.renbeto.common.entity.RoundGameInfo
import com.renbeto.common.entity.TpGameActionResponse
import com.renbeto.common.entity.TpGameStatusInfo
import com.renbeto.common.entity.request.RequestTpGamePlayer
import com.renbeto.common.entity.request.StartNewGameTpRequest
import com.renbeto.common.entity.request.TpGameActionRequest
import com.renbeto.common.entity.request.TpGameDeskInfoRequest
import com.renbeto.common.entity.request.TpGameStatusRequest
import io.reactivex.rxjava3.core.Flowable

class TeenPattiPresenter : QueryBalancePresenter<GameActionSender, GameTableView>() {

    /**
     * Every request method calls this per call instead of keeping a model in a field, so each
     * request goes to whatever getModel hands back at that moment.
     */
    override fun createModel(): GameActionSender {
        return getModel(GameActionSender::class.java);
    }

    override fun onResponseSuccess(responseCode: Int, responseData: Any) {
        // Super runs first, so base handling happens before the table-specific codes below are
        // routed.
        super.onResponseSuccess(responseCode, responseData)

        when(responseCode) {
            // round info
            32000 -> {
                runWithView {
                    // The cast is unchecked, so a payload of another type for code 32000 throws
                    // ClassCastException instead of being ignored.
                    it.showRoundInfo(responseData as RoundGameInfo)
                }
            }
            // desk limits
            32006 -> {
                runWithView {
                    it.showDeskLimit(responseData as GameDeskLimitInfo)
                }
            }
        }
    }

    override fun onResponseSuccess(responseCode: Int, responseData: Any, extra: Any?) {
        // All four action codes share one path and end in the same showGameAction call, so the
        // view is left to tell the kinds of action apart from the response.
        when(responseCode) {
            // game action results, reported for the acting player
            32001,
            32002,
            32003,
            32004 -> {
                // The view needs the acting player, so a result that arrives without a Player
                // extra is dropped silently.
                if (extra !is Player) {
                    return
                }
                runWithView {
                    it.showGameAction(responseData as TpGameActionResponse, extra)
                }
            }

        }
    }

    override fun onResponseSuccess(responseCode: Int, responseRawWrapper: ResponseWrapper, extra: Any?) {
        super.onResponseSuccess(responseCode, responseRawWrapper, extra)
        when(responseCode) {
            // game status with its player list
            32005 -> {
                // Both conditions must hold: only a list wrapper carries the status object and the
                // player list together, and the status is shown for the Player in extra.
                if(responseRawWrapper !is ResponseDataListWrapper<*, *>
                    || extra !is Player) {
                    return
                }
                runWithView {
                    val responseObj = responseRawWrapper.responseObj
                    if (responseObj == null) {
                        // This return leaves only the lambda, so a missing status object or list
                        // means showGameStatus is never called.
                        return@runWithView
                    }
                    val responseList = responseRawWrapper.responseList
                    if (responseList == null) {
                        return@runWithView
                    }
                    // Both casts are unchecked; a list holding anything other than Player only
                    // fails once the view reads an element.
                    it.showGameStatus(responseObj as TpGameStatusInfo,
                        responseList as List<Player>, extra)
                }
            }
        }
    }

    fun startNewGame(players: List<RequestTpGamePlayer>, buyIn: Double, productCode: String, subCode: String, userId: String) {
        val model = createModel()
        // Note the argument order: the constructor takes userId first, unlike this method's
        // parameters.
        val request = StartNewGameTpRequest(userId, players, buyIn, productCode, subCode)
        model.startCountDown(request, Flowable.empty())
    }

    fun sendAction(deskId: String, actionId: Int, actionPlayer: Player) {
        val model = createModel()
        val request = TpGameActionRequest(deskId, actionId)
        // The acting player travels on the request, separate from the constructor arguments.
        request.curActionPlayer = actionPlayer
        model.sendActionTurn(request)
    }

    fun performAction(deskId: String, actionId: Int, actionPlayer: Player) {
        val model = createModel()
        val request = TpGameActionRequest(deskId, actionId)
        request.curActionPlayer = actionPlayer
        // It builds the same request as sendAction but goes to sendActionResult instead of
        // sendActionTurn.
        model.sendActionResult(request)
    }

    fun performBet(deskId: String, actionId: Int, money: Double, actionPlayer: Player, times: Int?) {
        val model = createModel()
        // Only bets carry money and times; times may be null and is passed through unchanged.
        val request = TpGameActionRequest(deskId, actionId, money, times)
        request.curActionPlayer = actionPlayer
        model.sendActionUpdate(request)
    }

    fun requestGameStatus(deskId: String, userId: String, player: Player?) {
        val model = createModel()
        val request = TpGameStatusRequest(deskId, userId)
        // The player may be null here, unlike the action methods, which always attach one.
        request.requestPlayer = player
        model.sendGameStatus(request)
    }

    fun requestDeskInfo(productCode: String, subCode: String) {
        val model = createModel()
        model.sendDeskInfo(TpGameDeskInfoRequest(productCode, subCode))
    }
}
