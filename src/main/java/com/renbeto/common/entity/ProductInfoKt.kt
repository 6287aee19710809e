/*
 * Top-level product code constants, compiled into a class named ProductInfoKt.
 * ProductInfo.isLottoProduct compares productCode with LUCKY_LOTTO_CODE.
 */
@file:JvmName("ProductInfoKt")

package com.renbeto.common.entity

const val LUCKY_COLOR_NUMBERS_CODE = "02"

const val LUCKY_DICE_CODE = "03"

const val LUCKY_DICE_CODE_FOR_09 = "09"

const val LUCKY_DICE_CODE_FREEDOM = "13"

const val LUCKY_GOAL_CODE = "04"

const val LUCKY_LOTTO_CODE = "05"

const val LUCKY_JALDI_CODE = "06"

const val LUCKY_PATH_CONCAT_CODE = "07"

const val LUCKY_CARD_AB_CODE = "31"
const val TEEN_PATTI_CODE = "30"
