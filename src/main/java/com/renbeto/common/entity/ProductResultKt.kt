/*
 * Extension functions that turn a raw result string, or a dice sum, into lists or localized
 * labels. Empty or unmatched input yields "--" or an empty list, though integer parsing can throw.
 */
@file:JvmName("ProductResultKt")

package com.renbeto.common.entity

import android.text.TextUtils
import app.res.R
import app.settings.getLocalizedString

fun String.getColorResultTextDesc(): String {

    if (this.isEmpty()) return "--"

    if (TextUtils.isDigitsOnly(this)) {

        val result = Integer.parseInt(this)

        // Checked in order, with 0 or 5 tested before parity, so "5" is green, "7" red and "8"
        // blue. Text with any non-digit, such as "-3", gives "--".
        return if (result in intArrayOf(0, 5)) {
            getLocalizedString(R.string.lucky_act_color_result_green)
        } else if (result % 2 == 1) {
            getLocalizedString(R.string.lucky_act_color_result_red)
        } else {
            getLocalizedString(R.string.lucky_act_color_result_blue)
        }
    }

    return "--"
}


/**
 * Only text containing a comma is split, so "4" alone gives an empty list, and "1,,2" keeps an
 * empty middle part.
 */
fun String.getResultStringList(): List<String> {

    val resultNumberStrList: MutableList<String> = ArrayList()

    if (isEmpty()) return resultNumberStrList

    if (contains(",")) {
        this.split(",").forEach {
            resultNumberStrList.add(it)
        }
    }

    return resultNumberStrList
}

/**
 * Same rule as getResultStringList, but Integer.parseInt throws NumberFormatException on any part
 * that is not an integer, including one with spaces.
 */
fun String.getDiceResultNumberList(): List<Int> {

    val resultNumber = ArrayList<Int>()

    if (isEmpty()) return resultNumber

    if (contains(",")) {
        this.split(",").forEach {
            resultNumber.add(Integer.parseInt(it))
        }
    }

    return resultNumber
}

fun Int.getDiceResultTextDesc(): String {
    // Parity first, then size: 10 is small even and 11 large odd.
    return if (this % 2 == 0) {
        if (this <= 10) {
            getLocalizedString(R.string.small_even)
        } else {
            getLocalizedString(R.string.large_even)
        }
    } else {
        if (this <= 10) {
            getLocalizedString(R.string.small_odd)
        } else {
            getLocalizedString(R.string.large_odd)
        }
    }
}

fun String.getGoalResultTextDesc(): String {

    if (this.isEmpty()) return "--"

    var resultDesc = "--"

    // Digit text from 2 to 6 counts as a goal, so "7" is a miss. Otherwise "A" is a goal, "K" a
    // bar and anything else a miss.
    if (TextUtils.isDigitsOnly(this)) {
        val sumForGoal = this.toInt()

        resultDesc = if (sumForGoal in 2..6) {
            getLocalizedString(R.string.lucky_goal_result_history_item_goal)
        } else {
            getLocalizedString(R.string.lucky_goal_result_history_item_miss)
        }
    } else {
        resultDesc = if (this == "A") {
            getLocalizedString(R.string.lucky_goal_result_history_item_goal)
        } else if (this == "K") {
            getLocalizedString(R.string.lucky_goal_result_history_item_bar)
        } else {
            getLocalizedString(R.string.lucky_goal_result_history_item_miss)
        }
    }
    return resultDesc
}
