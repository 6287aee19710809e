/*
 * Request body carrying only the user id, inherited as iUserID.
 */
package com.renbeto.common.entity.request

class BankCardInfoRequest(userId: String) : PostWithUserId(userId)
