/*
 * Login body in which the device id and model fields default to values read from the device at
 * construction.
 */
package com.renbeto.common.entity.request

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.annotations.SerializedName

class LoginRequestBody(@SerializedName("sAccount") val account: String,
                       @SerializedName("sPassword") val passWord: String,
                       @SerializedName("sRegFrom") val channelName: String,
                       @SerializedName("sSBCode") val deviceUniqueId: String = DeviceUtils.getUniqueDeviceId(),
                       @SerializedName("sSBModel") val deviceModel: String = Build.MODEL?.trim()?.replace("\\s*".toRegex(), "")
                           ?: "")
