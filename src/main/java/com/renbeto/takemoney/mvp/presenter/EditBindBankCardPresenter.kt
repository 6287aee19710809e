/*
 * Submits a SetReceiveCashRequest through the SetReceiveCashApi model. It tells the LoadCallback
 * view it has loaded when the empty-data response with code 33000 arrives.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.LoadCallback
import app.api.SetReceiveCashApi
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.request.SetReceiveCashRequest

class EditBindBankCardPresenter : BasePresenter<SetReceiveCashApi, LoadCallback>() {
    private val model = getModel(SetReceiveCashApi::class.java)

    override fun createModel(): SetReceiveCashApi {
        return model
    }

    override fun onResponseSuccessEmptyData(code: Int) {
        // Only this code triggers onLoaded, and other empty-data codes are ignored here.
        if (code == 33000) {
            runWithView { it.onLoaded() }
        }
    }

    fun setReceivePayType(request: SetReceiveCashRequest) {
        runWithView { view ->
            model.apply {
                // The view must have a context here, or !! throws before the request is sent.
                setContext(view.context!!)
                setRetainable(true)
                model.setReceiveCash(request)
            }
        }
    }

    override fun onResponseError(code: Int, errorInfo: String) {
        super.onResponseError(code, errorInfo)
    }
}
