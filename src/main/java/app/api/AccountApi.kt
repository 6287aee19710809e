/*
 * Signs a user up and, when that succeeds, logs the same account in, with both calls run as one
 * request chain. signUp builds the sign-up flow from ClientApi and flatMaps its response into the
 * login call. It then hands the chain to a RequestBuilder tagged with this presenter and request
 * number 22000, so the callback gets the login result, not the sign-up payload.
 */
package app.api

import app.mvp.RequestPresenter
import app.mvp.net.DisposableCallback
import app.net.api.ClientApi
import app.net.service.RequestBuilder
import app.settings.getChannelName
import com.renbeto.base.net.exception.ApiResponseException
import com.renbeto.base.net.netparse.ResponseObjectWrapper
import com.renbeto.common.entity.UserInfo
import com.renbeto.common.entity.request.LoginRequestBody
import com.renbeto.common.entity.request.SignUpRequestBody
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

class AccountApi(interMedia: DisposableCallback) :RequestPresenter(interMedia){

    fun signUp(requestBody: SignUpRequestBody){
        val api=this.createService(ClientApi::class.java)
        val dataFlow=api.signUp(requestBody)
        val signUp=dataFlow.flatMap(object : Function<Any,Flowable<*>> {
            override fun apply(t: Any): Flowable<*> {
                val wrapper = t as ResponseObjectWrapper<UserInfo>
                // A success status alone is not enough: the payload must also be a UserInfo, or
                // the wrapper becomes an ApiResponseException error. When context or its channel
                // name is null, login is sent with an empty channel name.
                return if (t.isResponseSuccess) {
                    val obj=wrapper.responseObj
                    if (obj is UserInfo){
                        // Log in with the new account right after sign-up
                        api.login(LoginRequestBody(requestBody.account,requestBody.password,context?.getChannelName()?:""))
                    }else{
                        Flowable.error<Any>(ApiResponseException(wrapper))
                    }
                } else {
                    Flowable.error<Any>(ApiResponseException(wrapper))
                }
            }
        }, false, Flowable.bufferSize(), Flowable.bufferSize())
        RequestBuilder().apply {
            setTag(this@AccountApi)
            setRequestTag(22000)
            setDataFlow(signUp)
            execute()
        }
    }
}
