/*
 * Posts only the user id inherited from PostWithUserId and adds no fields.
 */
package com.renbeto.common.entity.request

class QueryBalanceRequest(userId: String) : PostWithUserId(userId)
