/*
 * Loads one order's detail through OrderDetailRequester and shows it when the response carries
 * code 28100; any other success code is ignored.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.OrderDetailRequester
import app.api.OrderDetailView
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.OrderDetail
import com.renbeto.common.entity.request.OrderDetailRequest

class OrderDetailPresenter : BasePresenter<OrderDetailRequester, OrderDetailView>() {

    fun fetchOrderDetail(id: String, isDeposit: Boolean, userId: String) {
        // Both paths send the same request; isDeposit only chooses the requester method
        // (requestOrderDetail loads the deposit, requestOrderDetailRefresh the withdrawal).
        val request = OrderDetailRequest(id, userId)
        if (isDeposit) {
            this.getService().requestOrderDetail(request)
        } else {
            this.getService().requestOrderDetailRefresh(request)
        }

    }

    fun getService(): OrderDetailRequester {
        // This goes to getModel on every call rather than keeping the model in a field.
        return getModel(OrderDetailRequester::class.java)
    }


    override fun onResponseSuccess(code: Int, responseData: Any) {
        if (code == 28100) {
            // The payload is cast straight to OrderDetail, which throws ClassCastException for any
            // other type.
            runWithView { view ->
                view.showOrderDetail(responseData as OrderDetail)
            }
        }
    }
}
