/*
 * Handles the negative button of the two-button alert from DialogUtil.showTwoButtonAlert: it
 * dismisses the dialog, then runs the optional cancel callback.
 */
package com.renbeto.common.util

import android.content.DialogInterface

class AlertCancelClickListener(message: CharSequence, cancelBtnText: CharSequence, private val cancelClick: (() -> Unit)? = null,
                               confirmBtnText: CharSequence, confirmClick: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        cancelClick?.invoke()
    }


}
