/*
 * Carries the startup configuration sent by the server, mapped by Gson, plus helpers that read it.
 * The forbidden, maintenance and proxy-mode codes count as set only when they equal 1, and any
 * other value means off. Resource addresses fall back from resourceUrl to dataUrl. Share text is
 * built from the ShareIntro template and a link, which is the invite address unless another is
 * passed.
 */
package com.renbeto.common.entity.app

import com.google.gson.annotations.SerializedName

data class AppStartInitInfo(
    @SerializedName("iOperModel")
    val proxyMode: Int, // 1：代理模式

    @SerializedName("OnlineUrl")
    val onLineServiceUrl: String, // 在线客服地址
    @SerializedName("UpdateUrl")
    val updateAppUrls: String, // 检测版本更新地址
    @SerializedName("HelpUrl")
    val helpCenterUrl: String, // 访问帮助指引

    @SerializedName("VideoUrl")
    val homeVideoUrl: String, // 视频教程地址
    @SerializedName("Forbid")
    val forbidden: Int, // 是否禁止 1 禁止 其它均为不禁止
    @SerializedName("APPUrl")
    val baseApiUrl: String, // 接口请求根地址
    @SerializedName("DataUrl")
    val dataUrl: String, // 资源请求根地址

    @SerializedName("APPToken")
    val checkToken: String, // APP_TOKEN 值
    @SerializedName("sForbidUrl")
    val forbiddenUrl: String, // 禁止时的地址

    @SerializedName("sPublishVersion")
    val latestVersionCode: Int, // 最新版本号
    @SerializedName("sFinalVersion")
    val latestVersionName: String, // 最新版本名称
    @SerializedName("sDownloadUrl")
    val apkUrl: String, // 下载APP包的地址
    @SerializedName("ShareIntro")
    val sharePlaceholderText: String, // 分享文案格式（@URL@ 是分享链接占位符）
    @SerializedName("sInviteURL")
    val inviteUrl: String, // 邀请域名地址

    @SerializedName("status")
    val checkStatus: String, // 启动检测成功还是失败
    @SerializedName("LogoMD5")
    val logoMd5: String, // logo md5
    @SerializedName("Logo1MD5")
    val logo1Md5: String, // logo图标md5

    @SerializedName("iMaintain")
    var maintainStatus: Int = -1, // 1当前视为维护中
    @SerializedName("EnableCoupon")
    val useCouponStatus: Int = -1, // 是否启用优惠券
    @SerializedName("sMaintainEnd")
    var maintainEndTimeStr: String = "", // 服务器维护结束时间
    @SerializedName("ResourceUrl")
    val resourceUrl: String? = null // 单独资源地址，为空时使用 dataUrl
    ) {

    // Declared outside the constructor, so it has no serialized name and starts as false.
    var isForceUpdate = false

    fun getSpecialResourceUrl(): String {
        // isNullOrEmpty treats both null and "" as missing and returns dataUrl, and in the other
        // branch resourceUrl is smart-cast to a non-null String.
        return if (resourceUrl.isNullOrEmpty()) {
            dataUrl
        } else {
            resourceUrl
        }
    }

    fun isForbidden(): Boolean {
        return forbidden == 1
    }

    fun isMaintain(): Boolean {
        return 1 == maintainStatus
    }

    fun isProxyMode(): Boolean {
        return proxyMode == 1
    }

    // 有 @URL@ 占位符时替换，否则把链接接在文案后面
    fun getShareText(shareUrl: String = this.inviteUrl): String {
        // With link "u", the template "Join @URL@ now" gives "Join u now", because replace swaps
        // every placeholder. The template "Join " has no placeholder and gives "Join u". An empty
        // template gives just "u".
        return if (sharePlaceholderText.isNotEmpty()) {
            if (sharePlaceholderText.contains("@URL@")) {
                sharePlaceholderText.replace("@URL@", shareUrl)
            } else {
                sharePlaceholderText + shareUrl
            }
        } else {
            shareUrl
        }
    }

    companion object {
        const val CHECK_FAILED = "0"
    }

}
