/*
 * Invoking it calls getAppMetaData with the activity and AppDataCache's getNetImageByName result.
 */
package com.renbeto.takemoney.activity

import core.common.util.getAppMetaData
import app.util.AppDataCache

internal class InitPlayersInfoAction(private val activity: LuckyCardsActivity) : () -> Unit {

    override fun invoke() {
        getAppMetaData(activity, AppDataCache.instance.getNetImageByName())
    }

}
