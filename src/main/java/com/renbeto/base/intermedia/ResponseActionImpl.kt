/*
 * Reacts to flags on each parsed network response. A forbidden response opens a web page and
 * returns early. Otherwise an upgrade dialog, a message dialog and a maintenance screen may each
 * be shown. Dialogs opened in onResponse stay referenced until onComplete dismisses those still
 * showing.
 */
package com.renbeto.base.intermedia

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import app.settings.getAppMetaData
import app.mvp.net.NetCallback
import com.renbeto.base.net.exception.NetRequestException
import com.renbeto.base.net.netparse.ResponseWrapper
import com.renbeto.common.entity.app.SystemMaintenance
import com.renbeto.common.util.DialogUtil

class ResponseActionImpl(private val context: Context) : NetCallback {

    private var forceUpdateDialog: Dialog? = null
    private var messageDialog: Dialog? = null

    override fun onResponse(response: ResponseWrapper) {
        if (response.isForbidden) {
            val intent = Intent(context.getAppMetaData("WEB_PAGER_ACTIVITY_ACTION"))
            intent.putExtra("intent_url_key", response.forbiddenUrl)
            intent.putExtra("is_hide_activity_toolbar_nav", true)
            intent.putExtra("activity_title", "")
            // A non-Activity context cannot start an activity without the new-task flag; an
            // Activity context is finished once the web page is started, so the page takes its
            // place.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            if (context is Activity){
                context.finish()
            }
            return
        }
        // Both dialogs may show for one response. Each reference is kept so onComplete can
        // close it.
        if (response.isForceUpdate) {
            forceUpdateDialog = DialogUtil.showUpgradeDialog(context, response.upgradeMsg, response.apkUpdateUrl, null)
        }
        if (response.isShowDialog) {
            messageDialog = DialogUtil.showSingleButtonAlert(context, response.responseData as CharSequence){
            }
        }
        if (response.isMaintain) {
            val systemMaintenance = SystemMaintenance(response.maintainStatus, response.maintainEndTimeStr)
            val intent = Intent(context.getAppMetaData("MAINTAIN_ACTIVITY_ACTION"))
            intent.putExtra("system_maintain_info", systemMaintenance)
            context.startActivity(intent)
        }
    }

    override fun onRequestError(e: NetRequestException) {
    }

    override fun onComplete() {
        // A dialog that is already hidden is neither dismissed nor cleared here, so its reference
        // stays until a later response replaces it.
        forceUpdateDialog?.takeIf { it.isShowing }?.let {
            forceUpdateDialog?.dismiss()
            forceUpdateDialog = null
        }
        messageDialog?.takeIf { it.isShowing }?.let {
            messageDialog?.dismiss()
            messageDialog = null
        }
    }
}
