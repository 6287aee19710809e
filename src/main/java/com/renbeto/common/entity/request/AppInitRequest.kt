/*
 * Request body sending the registration channel name under key sRegFrom.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class AppInitRequest(@SerializedName("sRegFrom") val channelName: String)
