package com.renbeto.takemoney.activity

/**
 * Runs when the filter sheet is confirmed: the list reloads with the chosen filters.
 */
class FilterCloseAction(private val activity: OrderRecordsActivity) : () -> Unit {
    override fun invoke() {
        activity.onLoadMore()
    }
}
