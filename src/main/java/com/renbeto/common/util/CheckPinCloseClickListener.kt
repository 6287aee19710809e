/*
 * Close icon of the PIN dialog. The callback runs before the dialog is dismissed.
 */
package com.renbeto.common.util

import android.app.Dialog
import android.view.View

class CheckPinCloseClickListener(private val closeClick: () -> Unit,
                                 private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        closeClick()
        dialog.dismiss()
    }


}
