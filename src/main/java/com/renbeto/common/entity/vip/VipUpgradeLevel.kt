/*
 * Describes the progress from the current VIP level to the next one, parsed by Gson. A progress
 * string of "-1" marks the top level: getLevelProgress then returns 0, isMaxLevel returns true and
 * the condition text is empty. Otherwise the remaining deposit and bet amounts are the gaps
 * between the next-level and current values.
 */
package com.renbeto.common.entity.vip

import android.content.Context

import app.res.R
import app.settings.isNumeric

import com.renbeto.common.entity.toShowIntText
import com.google.gson.annotations.SerializedName

/**
 * 下一等级 的升级信息
 */
class VipUpgradeLevel {

    /**
     * 当前等级
     */
    @SerializedName("iCurVIP")
    val curLevel: String = ""


    /**
     * 当前等级 存款金额
     */
    @SerializedName("fCurRK")
    val curLevelDepositAmount: Double = 0.0
    


    /**
     * 当前等级 投注量
     */
    @SerializedName("fCurQty")
    var curLevelBetAmount: Double = 0.0

    /**
     * 下一个等级
     */
    @SerializedName("iNextVIP")
    val nextLevel: String = ""


    /**
     * 下一个等级 要求的 存款金额
     */
    @SerializedName("fNextRK")
    val nextLevelDepositAmount: Double = 0.0


    /**
     * 下一个等级 要求的 投注量
     */
    @SerializedName("fNextQty")
    val nextLevelBetAmount: Double = 0.0

    /**
     * 存款进度比率
     */
    @SerializedName("fRKStatus")
    val depositProgressPercent: String = ""


    /**
     * 投注量进度比率
     */
    @SerializedName("fQtyStatus")
    val betProgressPercent: String = ""


    /**
     * 当前状态 下 下一等级的 进度
     */
    @SerializedName("fNextVIPStatus")
    val levelProgressPercent: String = ""

    /**
     * @return 等级进度比值 => 若为 -1 是表示已经是 满级了
     *   如果解析错误 设置默认的 进度 0%
     */
    fun getLevelProgress(): Int {
        // Text that is not numeric gives 0, and numeric text is cut down to an int, so "45.7"
        // gives 45.
        return if (levelProgressPercent.isNumeric()) {
            val parsedPercent = levelProgressPercent.toDouble()
            // 负数 按 0 处理
            if (parsedPercent < 0) {
                0
            } else parsedPercent.toInt()
        } else 0
    }

    /**
     * @return 是否当前等级是vip最高等级
     */
    fun isMaxLevel(): Boolean {
        // This is an exact string match, so only the text "-1" counts as the top level.
        return levelProgressPercent == "-1"
    }


    /**
     * @return 升级需要的 存款和投注量信息
     */
    fun getUpgradeConditionText(context: Context) : String {
        if (isMaxLevel()) {
            return ""
        }

        // The remaining need is the requirement minus the current value, for example 1000 - 400 =
        // 600.
        val nextDepositAmount = nextLevelDepositAmount - curLevelDepositAmount
        val nextBetAmount = nextLevelBetAmount - curLevelBetAmount

        return when {
            // The deposit check runs first, so when both gaps are 0 or less the bet-only text is
            // shown with a non-positive bet amount.
            nextDepositAmount <= 0 -> {// 只需要投注
                context.getString(R.string.activity_vip_level_list_upgrade_bet_condition_desc_2ph,
                    nextBetAmount.toShowIntText(), nextLevel
                )
            }
            nextBetAmount <= 0 -> {// 只需要存款
                context.getString(R.string.activity_vip_level_list_upgrade_deposit_condition_desc_2ph,
                    nextDepositAmount.toShowIntText(), nextLevel
                )
            }
            else -> {// 存款和投注量
                // Both gaps are positive here, so both are shown next to the next level.
                context.getString(R.string.activity_vip_level_list_upgrade_condition_desc_3ph,
                    nextDepositAmount.toShowIntText(),
                    nextBetAmount.toShowIntText(),
                    nextLevel
                )
            }
        }
    }
}
