/*
 * Pairs a seat position with an account name, serialized as iPosition and sAccount.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class RequestTpGamePlayer(@SerializedName("iPosition") val position: Int,@SerializedName("sAccount") val name:String) {
}
