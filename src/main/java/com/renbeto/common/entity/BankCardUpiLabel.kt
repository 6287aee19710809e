/*
 * Holds one label and value pair, with a flag marking amount labels.
 */
package com.renbeto.common.entity

class BankCardUpiLabel(
    var labelName: String,
    var value: String,
    var isAmountLabel: Boolean = false
)
