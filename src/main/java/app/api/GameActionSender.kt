/*
 * Sends table-game requests through one ClientApi service, created when the sender is built and
 * shared by every method. Each method builds its flow from a request object and submits it through
 * a new RequestBuilder tagged with this sender. Most of them also attach the acting or requesting
 * player as the extra. startCountDown merges a countdown flow with the new-game call and lets only
 * response wrappers through.
 */
package app.api

import app.mvp.net.DisposableCallback
import app.net.api.ClientApi
import app.net.service.RequestBuilder
import com.renbeto.base.net.netparse.ResponseWrapper
import com.renbeto.common.entity.request.StartNewGameTpRequest
import com.renbeto.common.entity.request.TpGameActionRequest
import com.renbeto.common.entity.request.TpGameDeskInfoRequest
import com.renbeto.common.entity.request.TpGameStatusRequest
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

/**
 * Each request is tagged with this sender and carries its own number via setRequestTag; the calls
 * here use 32000 to 32006 and no two share one.
 */
class GameActionSender(interMedia: DisposableCallback) :BalanceApi(interMedia){
    val api=this.createService(ClientApi::class.java)
    fun sendActionUpdate(request: TpGameActionRequest){
        RequestBuilder().apply {
            setTag(this@GameActionSender)
            // The same getTpChaal call is tagged 32002 when isShowAction is set and 32003
            // otherwise, so the two cases arrive under different tags.
            setRequestTag(if (request.isShowAction) 32002 else 32003)
            setExtra(request.curActionPlayer)
            setDataFlow( api.getTpChaal(request))
            execute()
        }
    }
    fun sendActionTurn(request: TpGameActionRequest){
        RequestBuilder().apply {
            setTag(this@GameActionSender)
            setRequestTag(32001)
            setExtra(request.curActionPlayer)
            setDataFlow( api.getTpPack(request))
            execute()
        }
    }
    fun sendActionResult(request: TpGameActionRequest){
        RequestBuilder().apply {
            setTag(this@GameActionSender)
            setRequestTag(32004)
            setDataFlow( api.getTpGameAction(request))
            setExtra(request.curActionPlayer)
            execute()
        }
    }

    fun sendGameStatus(request: TpGameStatusRequest){
        RequestBuilder().apply {
            setTag(this@GameActionSender)
            setRequestTag(32005)
            setDataFlow( api.getTpGameStatus(request))
            setExtra(request.requestPlayer)
            execute()
        }
    }

    fun sendDeskInfo(request: TpGameDeskInfoRequest){
        RequestBuilder().apply {
            setTag(this@GameActionSender)
            // Unlike the other send methods, this one attaches no extra.
            setRequestTag(32006)
            setDataFlow( api.getTpDeskInfo(request))
            execute()
        }
    }

    // Passes response wrappers on and drops every other item of the merged flow
    object ResponseUnwrapper :Function<Any,Flowable<Any>>{
        override fun apply(t: Any): Flowable<Any> {
            // Countdown ticks are Long values, not wrappers, so they map to empty flows and never
            // reach the request callback as items.
            return if (t is ResponseWrapper){
                Flowable.fromCallable(CallableResponse(t))
            }else{
                Flowable.empty()
            }
        }
    }
    fun startCountDown(request: StartNewGameTpRequest,countDownFlowable: Flowable<Long>){
        // merge interleaves the two sources and completes only after both have completed, so the
        // request stays open until the countdown finishes and the start response has arrived.
        val squacFlowable=Flowable.merge(countDownFlowable,api.startNewGameTp(request))
        RequestBuilder().apply {
            setTag(this@GameActionSender)
            setRequestTag(32000)
            setDataFlow( squacFlowable.flatMap(ResponseUnwrapper,false,Flowable.bufferSize(),Flowable.bufferSize()))
            execute()
        }
    }



}
