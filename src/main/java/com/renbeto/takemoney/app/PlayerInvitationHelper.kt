package com.renbeto.takemoney.app

import android.app.Activity
import app.settings.shareText
import app.util.AppDataCache

/**
 * Invites friends to a table's empty seats by sharing the invite text.
 */
object PlayerInvitationHelper {

    fun openInvitationDialog(activity: Activity, productCode: String, gameSourceInput: String) {
        activity.shareText(AppDataCache.getShareText())
    }

    fun doActionWithInvitationTip(activity: Activity, productCode: String, action: () -> Unit) {
        action()
    }
}
