/*
 * Request body whose only content is the inherited iUserID field.
 */
package com.renbeto.common.entity.request

class BonusListRequest(userId: String) : PostWithUserId(userId)
