/*
 * Holds one product's deserialized schedule and latest result, and works out from the wall clock
 * where the day's batches stand. Batches start at firstBatchTimestamp (epoch seconds) and repeat
 * every buyIntervalTimeInSeconds. They end after periodAccount of them, at
 * todayLastBatchTimestamp. currentTimeBatchRankingNum turns elapsed time into a 1-based batch
 * number, which countDownTimeSeconds and getBatchCode build on. Derived values read
 * System.currentTimeMillis on each access, so two reads can fall on either side of a batch
 * boundary.
 */
package com.renbeto.common.entity

import app.settings.formatTime
import io.reactivex.rxjava3.disposables.Disposable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class ProductInfo : Serializable {

    @SerializedName("sProductCode")
    val productCode: String = ""

    @SerializedName("iClass")
    val productType: String = ""

    @SerializedName("sName")
    val productName: String = ""

    @SerializedName("iStatus")
    val status: Int = -1

    @SerializedName("sResourceFileName")
    val imageFilePartName: String = ""

    @SerializedName("iSort")
    var sortAsc: Int = 0
        private set

    @SerializedName("sHint")
    val itemTypeTips: String = ""

    @SerializedName("iHot")
    var hotStatus: Int = 0
        private set

    @SerializedName("iType")
    var itemType: Int = 0
        private set

    @SerializedName("iPeriodCount")
    var periodAccount: Int = 0
        private set

    @SerializedName("iRate")
    var rate: Double = 0.0
        private set

    @SerializedName("iCloseTime")
    var closeTimeInSeconds: Long = 0L
        private set

    @SerializedName("FirstBatch")
    var firstBatchTimestamp: Long = 0L
        private set

    @SerializedName("NextBatch")
    var nextBatchTimestamp: Long = 0L
        private set

    @Transient
    var curBatchEndTimeMs: Long = 0L

    /**
     * Reads return the stored value times 60, so a stored 1.5 reads as 90.0. The field itself is
     * never rescaled.
     */
    @SerializedName("iFreq")
    var buyIntervalTimeInSeconds: Double = 0.0
        get() = field * 60
        private set

    var latestResult: ProductResult? = null

    /**
     * Transient, so it is not serialized and comes back null after Java deserialization.
     */
    @Transient
    var countTimeDisposable: Disposable? = null


    /**
     * Seconds to the next batch boundary. Take first 1000, a 60 s interval and 10 batches. At 1130
     * the batch is 3 and remaining is 1130 − 1180 = −50, so 50 is returned. At 1120 the batch is 2
     * and remaining is 0, so a full 60 is returned.
     */
    val countDownTimeSeconds: Long
        get() {
            val curTimeInSeconds = System.currentTimeMillis() / 1000
            val intervalTimeInSeconds = buyIntervalTimeInSeconds.toLong()

            // Guards the modulo below, which would throw ArithmeticException on a zero interval.
            if (intervalTimeInSeconds == 0L) {
                return 0
            }
            val ret: Long

            if (curTimeInSeconds - todayLastBatchTimestamp >= 0) {
                ret = nextBatchTimestamp - curTimeInSeconds
            } else {
                val passedTimeInSeconds = curTimeInSeconds - firstBatchTimestamp

                if (passedTimeInSeconds < 0) {
                    ret = -passedTimeInSeconds
                } else {
                    val remainingTimeInSeconds = curTimeInSeconds - (currentTimeBatchRankingNum() * intervalTimeInSeconds + firstBatchTimestamp)

                    // The ranking rounds up, so remaining is at most zero. Zero, on an exact
                    // boundary, falls to the else branch and yields a full interval.
                    if (remainingTimeInSeconds < 0) {
                        ret = -remainingTimeInSeconds
                    } else {
                        val min = remainingTimeInSeconds % intervalTimeInSeconds
                        ret = if (min == 0L) intervalTimeInSeconds else min
                    }
                }
            }

            return ret
        }


    val isLottoProduct: Boolean
        get() {
            return productCode == LUCKY_LOTTO_CODE
        }

    /**
     * First + interval × periodAccount, e.g. 1000 + 60 × 10 = 1600. It is a Double because the
     * scaled interval is one.
     */
    private val todayLastBatchTimestamp: Double
        get() {
            val intervalTimeInSeconds = buyIntervalTimeInSeconds
            return firstBatchTimestamp + (intervalTimeInSeconds * periodAccount.toDouble())
        }

    val isHotItem: Boolean
        get() {
            return hotStatus == 1
        }

    /**
     * Setting HOUR_OF_DAY to 24 relies on Calendar's lenient rollover to reach midnight at the
     * start of the day after the first batch, in the default time zone.
     */
    private val tomorrowZeroClockTimeMs: Long
        get() {

            val endCalendar = Calendar.getInstance()
            endCalendar.time = Date(firstBatchTimestamp * 1000)
            endCalendar.set(Calendar.HOUR_OF_DAY, 24)
            endCalendar.set(Calendar.MINUTE, 0)
            endCalendar.set(Calendar.SECOND, 0)
            return endCalendar.time.time
        }

    /**
     * True once the local clock has passed 06:30:00 today and the first batch began no later than
     * that moment. Both are compared in whole seconds.
     */
    val isChangedProductInfoTime: Boolean
        get() {
            val curDateTime = System.currentTimeMillis()

            val calendar = Calendar.getInstance()
            calendar.time = Date()

            calendar[Calendar.HOUR_OF_DAY] = 6
            calendar[Calendar.MINUTE] = 30
            calendar[Calendar.SECOND] = 0

            if (curDateTime / 1000 >= calendar.time.time / 1000 && firstBatchTimestamp <= calendar.time.time / 1000) {
                return true
            }

            return false
        }

    /**
     * Picks the instant whose date goes into a batch code. After the midnight that follows the
     * first batch, and before the last batch ends, it steps back one day. A run crossing midnight
     * therefore keeps the first day's date.
     */
    private fun correctBatchDateTime(): Long {
        val curDateTime = System.currentTimeMillis()
        if (curDateTime >= tomorrowZeroClockTimeMs) {

            if (curDateTime / 1000 >= todayLastBatchTimestamp) {
                return curDateTime
            }

            return curDateTime - MILLISECONDS_OF_ONE_DAY
        }

        return curDateTime
    }

    /**
     * True when no result is held, or when the held result is for this product but not for the
     * previous batch. A result for another product code gives false.
     */
    val isShouldRequestedLatestResult: Boolean
        get() {
            val nextBatchCodeStr = getBatchCode(PREVIOUS_BATCH)
            val result = latestResult

            return if (result == null) true else (result.productCode == productCode && result.productBach != nextBatchCodeStr)
        }

    val lottoResultList: List<String>
        get() {
            val result = latestResult
            return result?.resultNumber?.getResultStringList()
                    ?: ArrayList<String>()
        }

    val pathConcatResultList: List<String>
        get() {
            val result = latestResult
            return result?.resultNumber?.getResultStringList()
                    ?: ArrayList<String>()
        }

    val resultNumberList: List<Int>
        get() {
            val result = latestResult
            return result?.resultNumber?.getDiceResultNumberList()
                    ?: ArrayList<Int>()
        }

    /**
     * True only strictly between the first batch start and the last batch end; both exact
     * endpoints give false.
     */
    val isTimeToBuy: Boolean
        get() {
            val curTimeInSeconds = System.currentTimeMillis() / 1000

            if (curTimeInSeconds - todayLastBatchTimestamp >= 0 || curTimeInSeconds - firstBatchTimestamp <= 0) {
                return false
            }

            return true
        }

    /**
     * Returns ceil(elapsed / interval): 130 s at 60 s is batch 3, while exactly 120 s is still
     * batch 2. Outside buying time, elapsed becomes interval − 1, which rounds to batch 1 for any
     * interval above 1 s.
     */
    private fun currentTimeBatchRankingNum(): Int {
        val intervalTimeInSeconds = buyIntervalTimeInSeconds.toLong()

        if (intervalTimeInSeconds == 0L) {
            return 0
        }

        var batchNum: Long = System.currentTimeMillis() / 1000 - firstBatchTimestamp

        if (!isTimeToBuy) {
            batchNum = intervalTimeInSeconds - 1
        }

        return if (batchNum % intervalTimeInSeconds == 0L) (batchNum / intervalTimeInSeconds).toInt() else (batchNum / intervalTimeInSeconds + 1).toInt()
    }

    private val isCurTodayLastEndTimestamp: Boolean
        get() {
            return System.currentTimeMillis() / 1000 == todayLastBatchTimestamp.toLong()
        }

    private val isOverTodayLastEndTimestamp: Boolean
        get() {
            return System.currentTimeMillis() / 1000 >= todayLastBatchTimestamp.toLong()
        }

    fun getBatchCode(type: Int = CURRENT_BATCH): String {
        var batchNum = currentTimeBatchRankingNum()
        val endTimestamp = System.currentTimeMillis()
        var reqBatchDateTime = correctBatchDateTime()

        when (type) {

            // After the last batch the next one is batch 1, dated tomorrow unless the last end has
            // already passed. Past that end, batch 1 is forced on both paths.
            NEXT_BATCH -> {
                if (batchNum == periodAccount) {
                    reqBatchDateTime = if (!isOverTodayLastEndTimestamp) (endTimestamp + MILLISECONDS_OF_ONE_DAY) else endTimestamp
                    batchNum = 1
                } else {
                    batchNum++
                }

                if (isOverTodayLastEndTimestamp) {
                    batchNum = 1
                }
            }

            // Batch 1, which also covers the time before the first batch, steps back to
            // yesterday's last batch.
            PREVIOUS_BATCH -> {
                if (batchNum == 1) {
                    reqBatchDateTime = endTimestamp - MILLISECONDS_OF_ONE_DAY
                    batchNum = periodAccount
                } else {
                    batchNum--
                }
            }

            CURRENT_BATCH -> {
                // At the exact last-end second the ranking is 1, because isTimeToBuy is false. The
                // code instead gets the previous day's date and batch periodAccount.
                if (isCurTodayLastEndTimestamp && batchNum == 1) {
                    reqBatchDateTime = endTimestamp - MILLISECONDS_OF_ONE_DAY
                    batchNum = periodAccount
                }
            }

            else -> {

            }
        }

        // date prefix followed by the batch number as three digits
        var batchCodeStr: StringBuilder
        // Only the last three decimal digits survive: batch 7 gives 007, batch 1234 gives 234.
        batchCodeStr = (StringBuilder(reqBatchDateTime.formatTime(BATCH_PREFIX_FORMAT_TIME))
                .append(batchNum / 100 % 10)
                .append(batchNum / 10 % 10)
                .append(batchNum / 1 % 10))

        return batchCodeStr.toString()
    }

    companion object {

        const val CURRENT_BATCH = 0

        const val NEXT_BATCH = 1

        const val PREVIOUS_BATCH = 2

        const val BATCH_PREFIX_FORMAT_TIME = "ddMMyy"

        const val MILLISECONDS_OF_ONE_DAY = 86400000

        const val API_ITEM_TYPE_NORMAL = 1

        const val API_ITEM_TYPE_CUSTOM = 2

        const val ITEM_TYPE_NORMAL = 3

        const val ITEM_TYPE_IMAGE = 4
    }
}
