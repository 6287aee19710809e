package com.renbeto.takemoney.activity

import core.common.util.getAppMetaData
import app.util.AppDataCache

internal class RandomQuitPlayerAction(private val activity: LuckyCardsActivity) : () -> Unit {

    override fun invoke() {
        getAppMetaData(activity, AppDataCache.instance.getNetImageByName())
    }

}
