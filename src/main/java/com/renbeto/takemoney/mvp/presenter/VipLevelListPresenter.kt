/*
 * Drives a VIP level screen on top of BaseRefreshPresenter. It keeps one VipRequester model and
 * one list request, both created at construction. It supplies them to the refresh base through
 * getModel, getRequest and requestData. Separate methods query VIP info, weekly bonus and level
 * progress. The results come back by response code and go to VipCallback methods.
 */
package com.renbeto.takemoney.mvp.presenter

import app.util.UserSession
import app.api.VipCallback
import app.api.VipRequester
import com.renbeto.base.mvp.BaseRefreshPresenter
import com.renbeto.common.entity.request.QueryMyWeekBonusRequest
import com.renbeto.common.entity.request.QueryVipInfoRequest
import com.renbeto.common.entity.request.QueryVipLevelProgressRequest
import com.renbeto.common.entity.request.VipLevelListRequest
import com.renbeto.common.entity.vip.VipResult
import com.renbeto.common.entity.vip.VipUpgradeLevel

class VipLevelListPresenter : BaseRefreshPresenter<VipRequester, VipCallback, VipLevelListRequest>() {

    private val vipModel: VipRequester
    private val listRequest: VipLevelListRequest

    init {
        vipModel = getModel(VipRequester::class.java)
        // This single request instance is returned by every getRequest call, so any state set on
        // it persists between refreshes.
        listRequest = VipLevelListRequest()
    }

    fun getModel(): VipRequester {
        return vipModel
    }

    override fun getRequest(): VipLevelListRequest {
        return listRequest
    }

    /**
     * The parameter shadows the field, so whatever request the caller passes is sent, not
     * necessarily the stored one.
     */
    override fun requestData(listRequest: VipLevelListRequest) {
        getModel().requestVipLevelList(listRequest)
    }

    override fun onResponseSuccess(responseCode: Int, responseData: Any) {
        // 38001: VIP info, 38003: level progress
        if (responseCode == 38001) {
            runWithView {
                // VIP info is type-checked and skipped if mismatched, while the 38003 branch below
                // casts directly and throws on a wrong type.
                if (responseData is VipResult) {
                    it.onVipResult(responseData)
                }

            }
        } else if (responseCode == 38003){
            runWithView {
                it.onVipUpgradeLevel(responseData as VipUpgradeLevel)
            }
        }
    }

    override fun onResponseSuccess(responseCode: Int, responseList: List<Any>) {
        // weekly bonus list
        if (responseCode == 38002) {
            runWithView {
                // The cast to List<Nothing> is unchecked; the elements reach onBonusResults
                // exactly as received.
                it.onBonusResults(responseList as List<Nothing>)
            }
        }
    }

    fun requestVipInfo(userId: String) {
        getModel().requestVipInfo(QueryVipInfoRequest(userId))
    }

    /**
     * The default is read from UserSession at each call, not captured once.
     */
    fun requestWeekBonus(userId: String = UserSession.getUserId()) {
        getModel().requestMyWeekBonus(QueryMyWeekBonusRequest(userId))
    }

    fun requestVipLevelProgress(userId: String) {
        getModel().requestVipLevelProgress(QueryVipLevelProgressRequest(userId))
    }

}
