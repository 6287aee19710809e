package com.renbeto.common.entity.request

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.annotations.SerializedName

/**
 * The device the user works from, as LoginRequestBody sends it.
 */
class UpDeviceInfo(userId: String,
                   @SerializedName("sSBCode") val deviceUniqueId: String = DeviceUtils.getUniqueDeviceId(),
                   @SerializedName("sSBModel") val deviceModel: String = Build.MODEL ?: ""
) : PostWithUserId(userId)
