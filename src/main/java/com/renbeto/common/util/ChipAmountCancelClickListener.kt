/*
 * Cancel button of the chip amount dialog: runs the close callback, then dismisses. The amount
 * callback is never called here.
 */
package com.renbeto.common.util

import android.app.Dialog
import android.view.View

class ChipAmountCancelClickListener(private val dialog: Dialog, view: View, presetAmount: Int, content: CharSequence, actionConfirm: (Int) -> Unit, private val closeDialogClick : () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        closeDialogClick()
        dialog.dismiss()
    }


}
