/*
 * Feedback list request: a ListDataRequest adding no fields of its own.
 */
package com.renbeto.common.entity.request

import com.renbeto.base.entity.ListDataRequest

class MyFeedbackRequest(userId: String) : ListDataRequest(userId)
