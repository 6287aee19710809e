/*
 * Confirm button of the chip amount dialog: reads the field, turns it into an Int, and passes it
 * to confirmAction before dismissing.
 */
package com.renbeto.common.util

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.EditText

class ChipAmountConfirmClickListener(private val dialog: Dialog, private val input: EditText, view: View, presetAmount: Int, content: CharSequence, private val confirmAction: (Int) -> Unit, closeDialogClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        val inputText = input.text
        // Trimming lets " 25 " count as 25. Any other character, such as a minus sign or
        // separator, makes isDigitsOnly false and the result 0.
        val amountStr = inputText.toString().trim()
        // An empty field and a number too long for an Int give 0 too.
        val result = if (TextUtils.isDigitsOnly(amountStr)) amountStr.toIntOrNull() ?: 0 else 0
        confirmAction(result)
        dialog.dismiss()
    }


}
