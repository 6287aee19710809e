/*
 * Invoking it passes the activity and AppDataCache's share text to shareText.
 */
package com.renbeto.takemoney.activity

import app.settings.shareText
import app.util.AppDataCache

internal class RandomQuitPlayerAction(private val activity: LuckyCardsActivity) : () -> Unit {

    override fun invoke() {
        shareText(activity, AppDataCache.instance.getShareText())
    }

}
