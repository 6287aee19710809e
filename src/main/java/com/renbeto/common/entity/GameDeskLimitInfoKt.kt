/*
 * Formats an amount string with the currency by passing this text into a placeholder string
 * resource.
 */
@file:JvmName("GameDeskLimitInfoKt")

package com.renbeto.common.entity

import android.content.Context
import app.res.R

fun String.amountAppendCurrency(context: Context): String {
    return context.getString(R.string.balance_with_rupee_placeholder, this)
}
