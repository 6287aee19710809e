/*
 * Common response model whose properties map, through @SerializedName, onto the top-level keys of
 * each API reply: status code, Desc message, paging counts, and the login, maintenance, forbid and
 * update flags. The boolean getters turn the integer flags into checks against 1.
 * ResponseDataHandler reads the @SerializedName names declared in this class to decide which keys
 * stay at top level, so adding or renaming such a field changes how replies are reshaped.
 */
package com.renbeto.base.net.netparse

import com.renbeto.base.util.DeviceHelper
import com.google.gson.annotations.SerializedName

abstract class ResponseWrapper {

    companion object {
        const val RESPONSE_SUCCESS_MESSAGE = "OK"
        const val API_LIST_KEY = "Records"
        const val DEFAULT_ERROR_MESSAGE = "failed"

        /**
         * Same string as API_LIST_KEY; the handler uses both for the Records key.
         */
        const val RESPONSE_JSON_LIST_KEY = "Records"
        const val RESPONSE_JSON_OBJECT_KEY = "obj"
        const val COMMON_API_CODE_KEY = "Result"
        const val COMMON_API_RESPONSE_KEY = "Desc"

        /**
         * ResponseDataHandler writes the first two values to Result; INVALID_DEFAULT_CODE is the
         * default for flags, so their is-getters stay false.
         */
        const val RESPONSE_ERROR_CODE = 0
        const val RESPONSE_SUCCESS_CODE = 1
        const val INVALID_DEFAULT_CODE = -1
        // 维护状态码
        const val MAINTAIN_STATUS_CODE = 1
        /*数据转换异常*/
        const val PARSE_DATA_ERROR_CODE = 1001
    }

    /**
     * 需要进行登录
     */
    @SerializedName("Auth") val loginStatus: Int = INVALID_DEFAULT_CODE

    /**
     * 提示维护界面
     */
    @SerializedName("iMaintain") val maintainStatus: Int = INVALID_DEFAULT_CODE

    /**
     * 禁止登录的状态码
     */
    @SerializedName("Forbid") var forbiddenStatus: Int = 0
        private set

    /**
     * 升级或非升级提示框
     */
    @SerializedName("ShowDialog") val showDialogFlag: Int = INVALID_DEFAULT_CODE

    /**
     * Returns the stored value plus "/" and at most the first 12 characters of the device id. With
     * stored "abc" and a 20-character id, the result is "abc/" followed by the first 12 characters
     * of that id.
     */
    @SerializedName("sForbidUrl") val forbiddenUrl: String = ""
        get() {
            var deviceId = DeviceHelper.getDeviceId()
            if (deviceId.length > 12) {
                deviceId = deviceId.substring(0, 12)
            }
            return field + "/" + deviceId
        }

    /*
     * 是否更新状态
     */
    @SerializedName("EnforceUpdate") val updateStatus = INVALID_DEFAULT_CODE

    /**
     * maintain end time
     */
    @SerializedName("sMaintainEnd") val maintainEndTimeStr: String = ""

    /**
     * apk url string
     */
    @SerializedName("sAndroidUrl") val apkUpdateUrl: String = ""

    /**
     * upgrade tips message
     */
    @SerializedName("sUpdateTips") val upgradeMsg: String = ""

    /**
     * 请求的接口名称
     */
    @SerializedName("Func") val requestApiName: String = ""

    /**
     * 获取多页列表数据的接口
     */
    @SerializedName("sFunc") val requestListApiName: String = ""

    /**
     * ios url
     */
    @SerializedName("sIOSUrl") private val iosUrl: String = ""

    /**
     * Compared with RESPONSE_SUCCESS_CODE by isResponseSuccess; the default 0 equals
     * RESPONSE_ERROR_CODE.
     */
    @SerializedName("Result") var apiResponseCode = 0

    @SerializedName("RecordCount") var responseCount: Int = 0
        private set

    /**
     * current page index
     */
    @SerializedName("PageIndex") var responsePageIndex: Int = 0
        private set
    @SerializedName("PageRecordCount") var responsePageSize: Int = 0
        private set

    /* total record count */
    @SerializedName("PageAllRecordCount") var responseTotalListSize: Int = 0
        private set

    /* 记录多少页 */
    @SerializedName("PageCount") var responseTotalPages: Int = 0
        private set

    /**
     * response data/error message by api response
     */
    @SerializedName("Desc") var responseData: String = ""

    val isResponseSuccess: Boolean
        get() = RESPONSE_SUCCESS_CODE == apiResponseCode

    val isReLogin: Boolean
        get() = 1 == loginStatus

    val isMaintain: Boolean
        get() = 1 == maintainStatus

    val isForbidden: Boolean
        get() = 1 == forbiddenStatus

    val isShowDialog: Boolean
        get() = 1 == showDialogFlag

    val isForceUpdate: Boolean
        get() = 1 == updateStatus

    /**
     * Combines forbid, forced update and maintenance; the re-login and dialog flags are not
     * included.
     */
    val isInterruptResponseStatus: Boolean
        get() = isForbidden || isForceUpdate || isMaintain

}
