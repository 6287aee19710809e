/*
 * Withdrawal password change body: inherited iUserID plus the old and new passwords under the
 * short keys sOld and sNew.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class ChangeWithdrawalPwdRequest(userId: String,
                                 @SerializedName("sOld")
                                 val oldPwd: String,
                                 @SerializedName("sNew")
                                 val newPwd: String
) : PostWithUserId(userId)
