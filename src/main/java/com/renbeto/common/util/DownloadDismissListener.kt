/*
 * When the upgrade dialog is dismissed, hands its APK progress listener to the download manager's
 * removeListener.
 */
package com.renbeto.common.util

import android.content.DialogInterface
import app.download.DownloadHelper

class DownloadDismissListener(private val listener: ApkDownloadTaskListener) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        DownloadHelper.manager.removeListener(listener)
    }
}
