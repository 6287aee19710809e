/*
 * Posts only the user id from PostWithUserId and no other fields.
 */
package com.renbeto.common.entity.request

class QueryVipLevelProgressRequest(userId: String) : PostWithUserId(userId)
