/*
 * Body for checking a withdrawal password, sent as sWithdrawPwd alongside the inherited iUserID.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class CheckWithdrawPwdRequest(userId: String,
                              @SerializedName("sWithdrawPwd")
                              val withdrawPwd: String
) : PostWithUserId(userId)
