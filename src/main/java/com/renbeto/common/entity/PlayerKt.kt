/*
 * Parses comma-separated card numbers; empty input yields an empty list.
 */
@file:JvmName("PlayerKt")

package com.renbeto.common.entity

fun getPokerList(pokers: String): List<Int> = if (pokers.isEmpty()) emptyList() else pokers.split(",").map { it.toInt() }
