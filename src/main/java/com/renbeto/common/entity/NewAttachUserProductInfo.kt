/*
 * Describes a user's attached product batch as read by Gson. It derives a countdown and a refresh
 * check by comparing three times, all in seconds: now, the first batch time and today's 6:00 local
 * time. Both checks read the clock themselves, so repeated calls can give different answers.
 */
package com.renbeto.common.entity

import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.Date

class NewAttachUserProductInfo {
    /**
     * 挂单用户ID
     */
    @SerializedName("IUserID")
    val attachUserId: String = ""

    @SerializedName("sProductCode")
    val productCode:String = ""

    @SerializedName("sProductPeriod")
    val curBatch:String = ""

    @SerializedName("sPeriodDate")
    val attachDate:String = ""

    @SerializedName("sResultNum")
    val resultNumber:String = ""


    @SerializedName("sProductBatchPrior")
    val previousBatch:String = ""

    @SerializedName("sResultNumPrior")
    val previousResultNumber:String = ""

    /**
     * 单位秒
     */
    @SerializedName("FirstBatch")
    var firstBatchTimestamp:Long = 0L

    /**
     * 单位秒
     */
    @SerializedName("NextBatch")
    var nextBatchTimestamp:Long = 0L

    /**
     * 获取当天6点数据更新的时间戳 单位秒
     */
    private fun getTodayUpdateTimestamp(): Long {
        val curTodayCal = Calendar.getInstance()
        curTodayCal.time = Date()
        curTodayCal[Calendar.HOUR_OF_DAY] = 6
        curTodayCal[Calendar.MINUTE] = 0
        curTodayCal[Calendar.SECOND] = 0
        // The milliseconds are never reset, but dividing by 1000 drops them, so the result is
        // whole seconds.
        return curTodayCal.time.time/1000
    }

    fun getNewProductCountTimeInSeconds():Long{
        val curTime =System.currentTimeMillis()/1000
        val todayTimeStamp = getTodayUpdateTimestamp()
        // Before today's 6:00 the countdown is always 0. After 6:00, a first batch at 1000 with
        // now at 940 gives 60, and a first batch in the past gives 0.
        if(curTime < todayTimeStamp){
            return 0L
        }else{
            val remainSeconds = firstBatchTimestamp - curTime
            if(remainSeconds<=0L){
                return 0L
            }
            return remainSeconds
        }
    }

    fun getPreviousDiceResultNumberList():List<Int>{
       return previousResultNumber.getDiceResultNumberList()
    }

    fun isChangedProductInfoTime():Boolean{
        val todayTimeStamp = getTodayUpdateTimestamp()
        val curTime =System.currentTimeMillis()/1000

        // Before 6:00 this is false. From 6:00 on, it is true when the first batch time is at or
        // before today's 6:00.
        if(curTime < todayTimeStamp){
            return false
        }else{
            return firstBatchTimestamp <= todayTimeStamp
        }
    }
}
