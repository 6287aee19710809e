/*
 * A timer check request that carries only the user id.
 */
package com.renbeto.common.entity.request

class TimerCheckRequest(userId: String) : PostWithUserId(userId)
