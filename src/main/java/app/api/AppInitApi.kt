/*
 * Runs the app start-up requests: the init call, which carries maintenance and force-update state,
 * and a two-step fetch that caches the image list and then loads the small game list. Both go
 * through a RequestBuilder tagged with this presenter, under request numbers 20000 and 20001.
 * requestAppInit sends the response to the view before handleResponse dispatches the payload as a
 * success.
 */
package app.api

import app.mvp.RequestPresenter
import app.mvp.net.DisposableCallback
import app.net.api.ClientApi
import app.net.domain.DomainUrlInterceptor
import app.net.service.RequestBuilder
import app.net.service.Signer
import app.net.service.callback.RequestCallback
import app.util.AppDataCache
import com.renbeto.base.net.exception.ApiResponseException
import com.renbeto.base.net.netparse.ResponseListWrapper
import com.renbeto.base.net.netparse.ResponseObjectWrapper
import com.renbeto.base.net.netparse.ResponseWrapper
import com.renbeto.common.entity.NetImageItem
import com.renbeto.common.entity.app.AppStartInitInfo
import com.renbeto.common.entity.request.AppInitRequest
import com.renbeto.common.entity.request.EmptyParamsBody
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

class AppInitApi(interMedia: DisposableCallback) : RequestPresenter(interMedia) {

    fun requestAppInit(baseUrl:String,request: AppInitRequest) {
        // The Signer token is reset and baseUrl is registered with DomainUrlInterceptor before the
        // service flow is built, so both are in place when the init request is made.
        Signer.resetToken()
        DomainUrlInterceptor.putDomain("sayHelloBaseUrl_placeholder",baseUrl)
        val dataFlow = createService(ClientApi::class.java)
                .initApp(request)
        RequestBuilder().apply {
            setTag(this@AppInitApi)
            setDataFlow(dataFlow)
            setRequestTag(20000)
            setCallback(object : RequestCallback(this@AppInitApi) {
                override fun handleResponse(wrapper: ResponseWrapper) {
                    // Only object wrappers are dispatched as success; list wrappers and other
                    // wrapper types are ignored here.
                    if (wrapper is ResponseObjectWrapper<*>) {
                        // A missing response object is passed on as the string "null"
                        val responseObj: Any = wrapper.responseObj ?: "null"
                        // The maintenance and force-update fields arrive on the wrapper, not the
                        // payload, so they are copied onto the info object before it is passed on.
                        if (responseObj is AppStartInitInfo) {
                            responseObj.maintainStatus = wrapper.maintainStatus
                            responseObj.maintainEndTimeStr = wrapper.maintainEndTimeStr
                            responseObj.isForceUpdate = wrapper.isForceUpdate
                        }
                        dispatchSuccess(this@AppInitApi.view, responseObj)
                    }
                }

                // For an interrupt status, the base RequestCallback handling runs instead of
                // dispatchResponse. In both branches handleResponse runs afterwards, so an object
                // payload is still dispatched as a success.
                override fun onResponse(wrapper: ResponseWrapper) {
                    if (wrapper.isInterruptResponseStatus) {
                        super.onResponse(wrapper)
                        handleResponse(wrapper)
                        return
                    }
                    dispatchResponse(this@AppInitApi.view, wrapper)
                    handleResponse(wrapper)
                }
            })
            execute()
        }


    }


    fun requestGameInfo(){
        val api=createService(ClientApi::class.java)
        val dataFlow = api
                .getImageList(EmptyParamsBody())
        RequestBuilder().apply {
            setTag(this@AppInitApi)
            setRequestTag(20001)
            // delayErrors is false, so a failure in either call ends the chain; concurrency and
            // prefetch both use Flowable.bufferSize().
            setDataFlow(dataFlow.flatMap(GameInfoListMapper(api),false,Flowable.bufferSize(),Flowable.bufferSize()))
            execute()
        }
    }

    // Caches the image list, then continues with the game info request
    class GameInfoListMapper(private val api:ClientApi):Function<Any,Flowable<*>>{
        override fun apply(t:Any):Flowable<*>{
            val wrapper=t as ResponseListWrapper<*>
            return if (t.isResponseSuccess){
                // A null list is cached as an empty ArrayList, so this path never stores null.
                AppDataCache.instance.setNetImageList((t.responseList as MutableList<NetImageItem>?)?:ArrayList())
                api.getSmallGameList(EmptyParamsBody())
            }else{
                Flowable.error<Any>(ApiResponseException(wrapper))
            }
        }
    }
}
