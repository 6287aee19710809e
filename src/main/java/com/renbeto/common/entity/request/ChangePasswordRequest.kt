/*
 * Password change body that declares iUserID itself instead of extending PostWithUserId, and sends
 * the old and new passwords.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class ChangePasswordRequest(@SerializedName("iUserID") val userId: String,
                            @SerializedName("sOldPwd") val oldPassword: String,
                            @SerializedName("sNewPwd") val newPassword: String)
