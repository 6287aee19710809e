/*
 * Cancel button of the upgrade dialog: dismisses it, then runs the optional callback.
 */
package com.renbeto.common.util

import android.app.Dialog
import android.view.View

class UpgradeCancelClickListener(private val dialog: Dialog, private val cancelClick: (() -> Unit)? = null) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        cancelClick?.invoke()
    }


}
