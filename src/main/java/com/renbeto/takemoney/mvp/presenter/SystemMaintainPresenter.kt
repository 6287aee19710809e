/*
 * Asks the GameDataModel for start info and turns the maintenance status and end time from the raw
 * response wrapper into a SystemMaintenance for the view. The handler reads the wrapper, not
 * responseData, so the parsed payload can be null here. Kotlin runs the init block before the
 * loader initializer because the init block comes first in the file.
 */
package com.renbeto.takemoney.mvp.presenter

import app.api.PlainRequester
import app.api.SystemMaintenanceView
import app.mvp.model.GameDataModel
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.base.net.netparse.ResponseWrapper
import com.renbeto.common.entity.app.SystemMaintenance

class SystemMaintainPresenter : BasePresenter<PlainRequester, SystemMaintenanceView>() {
    init {
        // the returned model is not used
        getModel(PlainRequester::class.java)
    }

    val loader = getModel(GameDataModel::class.java)

    override fun onResponseSuccess(
        requestCode: Int,
        responseRawWrapper: ResponseWrapper,
        responseData: Any?
    ) {
        when (requestCode) {
            // start info carrying the maintenance state
            1048579 -> runWithView { view ->
                view.showSystemMaintenance(SystemMaintenance(responseRawWrapper.maintainStatus, responseRawWrapper.maintainEndTimeStr))
            }
        }
    }

    fun checkMaintain() {
        runWithView { view ->
            loader.setRetainable(true)
            // The "!!" throws if the view has no context, so queryStartInfo is then never called.
            loader.setContext(view.context!!)
            loader.queryStartInfo()
        }
    }
}
