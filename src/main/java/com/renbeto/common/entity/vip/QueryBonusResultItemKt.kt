@file:JvmName("QueryBonusResultItemKt")

package com.renbeto.common.entity.vip

/**
 * 格式化 优惠和奖金 时间 需要的格式
 * 日/月/年 小时:分钟 上午/下午
 */
const val FORMAT_PATTERN = "dd/MM/yyyy hh:mm aa"
