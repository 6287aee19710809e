/*
 * Forwards the completed PIN text from the PIN field to the given callback, without closing
 * anything.
 */
package com.renbeto.common.util

import com.alimuzaffar.lib.pin.PinEntryEditText

class PinEnteredListener(private val inputListener: (CharSequence) -> Unit) : PinEntryEditText.OnPinEnteredListener {
    override fun onPinEntered(str: CharSequence) {
        inputListener(str)
    }


}
