/*
 * Extends OrderItem with the deposit check codes and turns its checkStatus into localized status
 * text.
 */
package com.renbeto.common.entity

import app.common.res.R

import app.settings.getLocalizedString

class DepositOrderItem : OrderItem() {

    companion object {
        const val DEPOSIT_ORDER_CHECK_PROCESSING = 0
        const val DEPOSIT_ORDER_CHECK_PASS = 1
        const val DEPOSIT_ORDER_FORCE_PASS = 2
        const val DEPOSIT_ORDER_CANCELED = 3
    }

    /**
     * Both pass codes, 1 and 2, read as success and 0 reads as pending. Code 3, or any unknown
     * value, reads as failed.
     */
    fun getDepositStatusText(): String {
        return when (checkStatus) {
            DEPOSIT_ORDER_CHECK_PASS, DEPOSIT_ORDER_FORCE_PASS -> {
                getLocalizedString(R.string.payment_status_success)
            }
            DEPOSIT_ORDER_CHECK_PROCESSING -> {
                getLocalizedString(R.string.pending)
            }
            else -> {
                getLocalizedString(R.string.payment_status_failed)
            }
        }
    }
}
