package com.renbeto.takemoney.activity

import android.widget.RadioGroup

/**
 * Unchecks both radio groups of the filter sheet and unmarks its "clear" action.
 */
class ClearSelectionsAction(
    private val statusFilterGroup: RadioGroup,
    private val typeFilterGroup: RadioGroup,
    private val clearCondition: ClearConditionHandler,
) {
    fun clearSelections() {
        statusFilterGroup.clearCheck()
        typeFilterGroup.clearCheck()
        clearCondition.applySelected(false)
    }
}
