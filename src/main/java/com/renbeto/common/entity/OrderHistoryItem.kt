/*
 * Holds one bet-history record parsed by Gson from the server keys in each @SerializedName, and
 * turns its raw fields into display values. The timestamp is scaled by 1000 before formatting, and
 * orderStatus picks between waiting and settled. A settled record counts as a win only when
 * winAmount is above zero. Text comes from getLocalizedString, getWinAmountText needs a Context,
 * and the color getter returns a resource id for the caller to resolve.
 */
package com.renbeto.common.entity

import android.content.Context
import androidx.annotation.ColorRes
import app.res.R.color as ProductBetAdapter
import app.res.R.string as StringRes
import app.settings.formatTime
import app.settings.getLocalizedString
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OrderHistoryItem: Serializable {

    @SerializedName(value = "dCreate")
    var orderTime: Long = 0

    /**
     * Shared 0.0 that serves both as the default for the amount fields and as the threshold
     * separating a win from a loss.
     */
    private var zero = 0.0

    @SerializedName(value = "sProductCode")
    val productCode = ""

    @SerializedName(value = "sProductBatch")
    var productBach = ""

    @SerializedName(value = "sOrderCode")
    var orderNumber = ""

    @SerializedName(value = "sPlayCode")
    var specCode: String = ""

    @SerializedName(value = "sPlayName")
    val specName = ""

    @SerializedName(value = "sBuyCode")
    var buyCodeName = ""

    @SerializedName(value = "fPrice")
    var price = zero

    @SerializedName(value = "fPrize")
    var odd = zero

    @SerializedName(value = "fPrize1")
    var prize1 = zero

    @SerializedName(value = "fAmount")
    var amount = zero

    @SerializedName(value = "fGST")
    var fee = zero

    @SerializedName(value = "fFinalAmount")
    var totalAmount = zero

    @SerializedName(value = "sResultNum")
    var resultNumber = ""

    @SerializedName(value = "iStatus")
    var orderStatus = -1

    @SerializedName(value = "iWin")
    var isWin = -1

    @SerializedName(value = "fWinAmount")
    var winAmount = zero

    @SerializedName(value = "sName")
    var name = ""

    @SerializedName(value = "iBuyCount")
    var buyCount = 1

    companion object {
        const val STATUS_WAITING = 0
        const val STATUS_SETTLEMENT = 1

        const val ORDER_RECORD_FORMAT_PATTERN = "dd/MM/yyyy hh:mm:ss aa"
    }

    /**
     * orderTime is multiplied by 1000 before formatting, so a stored 5 is passed on as 5000; the
     * pattern includes seconds and an AM/PM marker.
     */
    fun getOrderFormatTime() = (orderTime * 1000).formatTime(ORDER_RECORD_FORMAT_PATTERN)

    fun getOrderTimeFormatDate() = (orderTime * 1000).formatTime("dd/MM/yyyy")

    fun isWaitStatus(): Boolean = orderStatus == STATUS_WAITING

    /**
     * A settled record with winAmount of 0.0 or below reads as a loss, and any status other than 0
     * or 1 also gets the loss text.
     */
    fun getStatusText(): String {
        return when(orderStatus) {
            STATUS_WAITING -> getLocalizedString(StringRes.bet_record_status_await)
            STATUS_SETTLEMENT ->
                if (winAmount > zero) getLocalizedString(StringRes.bet_record_status_win)
                else getLocalizedString(StringRes.bet_record_status_lose)
            else -> getLocalizedString(StringRes.bet_record_status_lose)
        }
    }

    @ColorRes
    fun getStatusTextColor(): Int {
        return when(orderStatus) {
            STATUS_WAITING -> ProductBetAdapter.bet_record_status_await
            STATUS_SETTLEMENT ->
                if (winAmount > zero) ProductBetAdapter.bet_record_status_win
                else ProductBetAdapter.bet_record_status_lose
            else -> ProductBetAdapter.bet_record_status_await
        }
    }

    fun getWinAmountText(context: Context): String {
        // Zero or negative winnings show "--"; a win of 12.5 is passed as the string "12.5" into
        // the rupee placeholder.
        return if (winAmount > zero) context.getString(StringRes.balance_with_rupee_placeholder, winAmount.toString()) else "--"
    }
}
