/*
 * The withdraw-ready request, built from a user id that goes on to PostWithUserId.
 */
package com.renbeto.common.entity.request

class WithdrawReadyRequest(userId: String) : PostWithUserId(userId)
