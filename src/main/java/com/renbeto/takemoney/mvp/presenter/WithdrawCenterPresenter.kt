/*
 * Drives the withdraw screen: the public methods build request objects and pass them to one
 * WithdrawApi model, except device info, which goes to a GameDataModel. Results come back through
 * the response callbacks, keyed by an integer type. Success types 37000 and 37001 are cast to
 * their entity and handed to the view, and an empty-data success of type 37002 becomes
 * onWithdrawPinAccepted. For type 37000, an API error still passes along any WithdrawReadyInfo
 * found in the error body, and the string-error path skips the base handling.
 */
package com.renbeto.takemoney.mvp.presenter

import android.content.Context
import app.api.WithdrawApi
import app.api.WithdrawCallback
import app.mvp.model.GameDataModel
import com.renbeto.base.net.exception.ApiResponseException
import com.renbeto.base.net.exception.NetRequestException
import com.renbeto.base.net.netparse.ResponseObjectWrapper
import com.renbeto.common.entity.CashInOutResponse
import com.renbeto.common.entity.WithdrawReadyInfo
import com.renbeto.common.entity.request.CheckWithdrawPwdRequest
import com.renbeto.common.entity.request.UpDeviceInfo
import com.renbeto.common.entity.request.WithdrawReadyRequest
import com.renbeto.common.entity.request.WithdrawRequest

class WithdrawCenterPresenter : QueryBalancePresenter<WithdrawApi, WithdrawCallback>() {

    private val model = getModel(WithdrawApi::class.java)
    private val deviceRepository = getModel(GameDataModel::class.java)

    override fun onResponseSuccess(type: Int, responseData: Any) {
        // The base class handles every type first, and only then does this presenter dispatch its
        // own types.
        super.onResponseSuccess(type, responseData)
        when (type) {
            37000 -> {
                runWithView { it.onWithdrawReady(responseData as WithdrawReadyInfo) }
            }
            37001 -> {
                runWithView { it.onCashInOut(responseData as CashInOutResponse) }
            }
        }
    }

    /**
     * Only this request marks the model retainable and gives it a context before sending.
     */
    fun loadWithdrawReady(context: Context, userId: String) {
        (createModel().apply { setRetainable(true) }).apply {
            setContext(context)
        }.requestWithdrawReady(WithdrawReadyRequest(userId))
    }

    /**
     * Returns the instance created when the presenter was built, so every request here goes
     * through the same model object.
     */
    override fun createModel(): WithdrawApi {
        return model
    }

    fun withdraw(amount: String, password: String, userId: String) {
        createModel().requestWithdraw(
            WithdrawRequest(
                userId = userId,
                amount = amount,
                withdrawPwd = password
            )
        )
    }


    fun checkWithdrawPassword(password: String, userId: String) {
        createModel().checkWithdrawPassword(CheckWithdrawPwdRequest(userId, password))
    }

    fun uploadDeviceInfo(request: UpDeviceInfo) {
        // Goes through the GameDataModel repository, not the WithdrawApi model used by the other
        // requests.
        deviceRepository.uploadDeviceInfo(request)
    }

    override fun onResponseSuccessEmptyData(type: Int) {
        if (type == 37002) {
            runWithView { it.onWithdrawPinAccepted() }
        }
    }

    override fun onResponseError(type: Int, e: NetRequestException) {
        super.onResponseError(type, e)
        if (type == 37000) {
            // The view first receives the error text, then the ready info, but only if the wrapped
            // body parses as WithdrawReadyInfo.
            e.cause?.let {
                if (it is ApiResponseException) {
                    val withdrawReadyInfo =
                        (it.responseWrapper as ResponseObjectWrapper<*>).responseObj
                    runWithView { view -> view.onWithdrawError(it.responseData()) }
                    if (withdrawReadyInfo is WithdrawReadyInfo) {
                        runWithView { view -> view.onWithdrawReady(withdrawReadyInfo) }
                    }
                }
            }
        }
    }

    override fun onResponseError(type: Int, errorInfo: String) {
        when(type) {
            // Returns without calling super, so a string error for 37000 gets none of the base
            // class's handling.
            37000 -> return
            // For type 37002 an error message is shown and onWithdrawPinRefused follows.
            37002 ->{
                super.onResponseError(type, errorInfo)
                runWithView { it.onWithdrawPinRefused() }
            }
            else -> super.onResponseError(type, errorInfo)
        }
    }
}
