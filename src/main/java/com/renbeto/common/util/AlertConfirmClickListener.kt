/*
 * Handles the positive button of DialogUtil.showTwoButtonAlert: it dismisses the dialog first and
 * only then calls the required confirm callback.
 */
package com.renbeto.common.util

import android.content.DialogInterface

class AlertConfirmClickListener(message: CharSequence, cancelBtnText: CharSequence, cancelClick: (() -> Unit)? = null,
                                confirmBtnText: CharSequence, private val confirmClick: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        confirmClick()
    }


}
