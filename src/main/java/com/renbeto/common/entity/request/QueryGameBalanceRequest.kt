/*
 * Sends just the inherited user id and declares no extra fields.
 */
package com.renbeto.common.entity.request

class QueryGameBalanceRequest(userId: String) : PostWithUserId(userId)
