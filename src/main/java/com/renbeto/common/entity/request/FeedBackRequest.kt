/*
 * Feedback body sending its content as sContent, with its own iUserID declaration.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class FeedBackRequest(@SerializedName("iUserID") val userId: String,
                      @SerializedName("sContent") val feedbackContent: String)
