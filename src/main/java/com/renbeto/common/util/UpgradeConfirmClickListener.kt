/*
 * Confirm button of the upgrade dialog: hides itself so it cannot be pressed again, then starts
 * the APK download in the same dialog.
 */
package com.renbeto.common.util

import android.app.Dialog
import android.view.View

class UpgradeConfirmClickListener(private val dialog: Dialog, private val downloadApkUrl: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        v?.visibility = View.GONE
        DialogUtil.download(dialog, downloadApkUrl)
    }


}
