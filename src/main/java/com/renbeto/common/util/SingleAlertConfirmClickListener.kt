/*
 * Handles the only button of DialogUtil.showSingleButtonAlert: dismisses the dialog, then runs
 * confirmClick.
 */
package com.renbeto.common.util

import android.content.DialogInterface

class SingleAlertConfirmClickListener(message: CharSequence, confirmBtnText: CharSequence, private val confirmClick: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        confirmClick()
    }


}
