/*
 * Day/month/year pattern with a 12-hour clock and AM/PM marker, used to format trade times.
 */
@file:JvmName("TradeHistoryItemKt")

package com.renbeto.common.entity

const val FORMAT_PATTERN = "dd/MM/yyyy hh:mm aa"
