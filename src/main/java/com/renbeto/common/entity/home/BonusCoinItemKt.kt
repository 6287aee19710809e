/*
 * Masks an account name for display: names longer than three characters keep the first three and
 * last two around "***", so "abcdefg" becomes "abc***fg" and "abcd" becomes "abc***cd"; shorter or
 * empty names come back unchanged.
 */
@file:JvmName("BonusCoinItemKt")

package com.renbeto.common.entity.home

fun String.getShowMaskAccountUserName(): String {
    var showMaskUserName = this
    if (this.isNotEmpty()) {
        this.apply {
            val maskStartIndex = 3
            val maskEndIndex = 2
            if (this.length > maskStartIndex) {
                val startIndex = this.substring(0, maskStartIndex)
                val endIndex =
                    this.substring(if (this.length - maskEndIndex < 0) this.length - maskStartIndex else this.length - maskEndIndex, this.length)
                showMaskUserName = "$startIndex***$endIndex"
            }
        }
    }
    return showMaskUserName
}
