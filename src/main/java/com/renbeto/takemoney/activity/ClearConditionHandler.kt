package com.renbeto.takemoney.activity

import com.renbeto.common.res.widget.SuperTextView

/**
 * Marks the filter sheet's "clear" action as selected while any filter is chosen; its outline
 * follows its text colour.
 */
class ClearConditionHandler(private val clearAction: SuperTextView) {
    fun applySelected(isSelected: Boolean) {
        clearAction.isSelected = isSelected
        clearAction.setStrokeColor(clearAction.currentTextColor).applyBackground()
    }
}
