package com.renbeto.base.util

import com.blankj.utilcode.util.DeviceUtils

object DeviceHelper {
    /** The id the requests send as the device code (LoginRequestBody's sSBCode). */
    fun getDeviceId(): String = DeviceUtils.getUniqueDeviceId()
}
