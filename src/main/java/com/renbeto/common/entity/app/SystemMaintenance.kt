/*
 * Gson-mapped maintenance notice; isMaintain is true only when status is 1, so the default -1
 * means not under maintenance.
 */
package com.renbeto.common.entity.app

import com.google.gson.annotations.SerializedName

import java.io.Serializable

//系统维护
class SystemMaintenance(
    //是否维护
    @SerializedName("iMaintain") val status: Int = -1,
    //结束时间
    @SerializedName("sMaintainEnd") val finishTimeStr: String = ""
) : Serializable {

    val isMaintain: Boolean
        get() = status == 1
}
