/*
 * Keeps the chip amount confirm button enabled only while the field holds a positive whole number
 * that fits in an Int.
 */
package com.renbeto.common.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class ConfirmButtonEnableWatcher(private val view: TextView) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun afterTextChanged(str: Editable?) {
        // Examples: "" and "0" disable it, and "50" enables it. Text that toIntOrNull cannot parse
        // counts as 0.
        view.isEnabled = if (str != null && str.isNotEmpty()) (str.toString().toIntOrNull() ?: 0) > 0 else false
    }


}
