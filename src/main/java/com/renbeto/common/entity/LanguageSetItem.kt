/*
 * One language option with its icon and index, plus an isSelected flag that can change after
 * creation.
 */
package com.renbeto.common.entity

class LanguageSetItem(
    val language: String,
    val drawableResId: Int,
    val index: Int
) {
    var isSelected: Boolean = false
}
