/*
 * Adapts a Kotlin lambda to View.OnClickListener, running it on every click whatever view was
 * clicked.
 */
package com.renbeto.common.res.widget.app

import android.view.View

class ClickListener(private val clickAction: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        clickAction()
    }

}
