/*
 * Loads deposit readiness and coupon data for a voucher screen through a DepositReadyApi model
 * created once in init. Single-object responses and list-wrapper responses arrive through separate
 * onResponseSuccess overloads and are routed by code to DepositCallback. Error toasts are turned
 * off. A deposit-ready error is passed to the view as text instead.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.DepositCallback
import app.api.DepositReadyApi
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.base.net.netparse.ResponseDataListWrapper
import com.renbeto.common.entity.CouponItem
import com.renbeto.common.entity.CouponsExtraData
import com.renbeto.common.entity.DepositReadyInfo
import com.renbeto.common.entity.request.CouponsRequest
import com.renbeto.common.entity.request.DepositReadyRequest

class VoucherCenterPresenter : BasePresenter<DepositReadyApi, DepositCallback>() {

    private val model: DepositReadyApi

    init {
        model = getModel(DepositReadyApi::class.java)
    }

    fun requestDepositReady(userId: String) {
        getModel().requestDepositReady(DepositReadyRequest(userId))
    }

    fun requestCoupons(userId: String) {
        getModel().requestDepositCoupons(CouponsRequest(userId))
    }

    fun getModel(): DepositReadyApi {
        return model
    }

    override fun onResponseSuccess(responseCode: Int, responseData: Any) {
        // deposit ready info
        if (responseCode == 35000) {
            runWithView {
                // The cast is unchecked; a payload that is not DepositReadyInfo throws here.
                it.onDepositReady(responseData as DepositReadyInfo)
            }
        }
    }

    override fun onResponseSuccess(
        responseCode: Int,
        dataListWrapper: ResponseDataListWrapper<out Any, out Any>
    ) {
        // coupons with their extra data
        if (responseCode == 35001) {
            runWithView {
                val responseObj = dataListWrapper.responseObj
                val responseList = dataListWrapper.responseList
                // Coupons reach the view only when both parts are present and the extra data has
                // the expected type; otherwise the response is dropped without notice.
                if (responseObj is CouponsExtraData && responseList != null) {
                    it.onCoupons(responseObj, responseList as List<CouponItem>)
                }
            }
        }
    }

    override fun shouldShowErrorToast(): Boolean {
        // Returning false turns off the base error toast, so the only error the user is told about
        // is the one forwarded below.
        return false
    }

    override fun onResponseError(responseCode: Int, errorInfo: String) {
        super.onResponseError(responseCode, errorInfo)
        // Only deposit-ready failures reach the view; a coupon error (35001) goes to the base
        // class alone.
        if (responseCode == 35000) {
            runWithView {
                it.onDepositError(errorInfo)
            }
        }
    }
}
