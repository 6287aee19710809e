/*
 * Splits the comma-separated chip list that Gson reads from sChipsInfo into either integer amounts
 * or selectable chip items.
 */
package com.renbeto.common.entity

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

class Chips {

    @SerializedName("sChipsInfo")
    val chipsStr = ""

    val chipAmountList: List<Int>
        get() {
            val list: MutableList<Int> = mutableListOf()
            // Text with no comma, even one value like "100", gives an empty list. "10,abc,50"
            // gives [10, 0, 50].
            if (chipsStr.contains(",")) {
                chipsStr.split(",").map {
                    val amount: Int = if (it.isNotEmpty() && TextUtils.isDigitsOnly(it)) {
                        it.toInt()
                    } else {
                        0
                    }
                    list.add(amount)
                }
            }
            return list
        }

    val chipList: List<ChipItem>
        get() {
            val list: MutableList<ChipItem> = ArrayList()
            if (chipsStr.contains(",")) {
                // Each call builds new ChipItem objects and keeps empty pieces too, so selection
                // does not carry over between calls.
                chipsStr.split(",").map { list.add(ChipItem(it)) }
            }
            return list
        }
}
