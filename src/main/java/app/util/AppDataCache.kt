/*
 * Keeps app-wide data: one ProductViewModel in memory, and everything else in SPUtils preferences,
 * stored either as Gson JSON strings or as plain primitives. Getters parse the stored JSON again
 * on each call. When nothing is stored they fall back to an empty list, null, an empty object, an
 * empty string or a fixed default, so a missing key causes no error. Many URL and status getters
 * derive from the single cached AppStartInitInfo, which setAppStartInitInfo must have written
 * first.
 */
package app.util

import app.viewmodel.ProductViewModel
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.renbeto.common.entity.NetImageItem
import com.renbeto.common.entity.SystemTipsText
import com.renbeto.common.entity.app.AppStartInitInfo
import com.renbeto.common.entity.home.SmallGameItem

object AppDataCache {

    /**
     * Exposes the object as a static field named instance for Java callers.
     */
    @JvmField
    val instance: AppDataCache = this

    /**
     * Held only in memory, so it is lost when the process ends; GameDataModel reads it when it is
     * built.
     */
    private var productStore: ProductViewModel? = null

    private val saveConn = Gson()

    fun setProductStore(productStore: ProductViewModel?) {
        this.productStore = productStore
    }

    fun getProductStore(): ProductViewModel? {
        return productStore
    }

    /**
     * The default argument parses the start info once for the invite URL, and the body parses it
     * again; with no start info the result is an empty string.
     */
    fun getShareText(shareUrl: String = getInviteUrl()): String {
        return getAppStartInitInfo()?.getShareText(shareUrl) ?: ""
    }

    @JvmStatic
    fun getDataUrl(): String {
        return getAppStartInitInfo()?.dataUrl ?: ""
    }

    fun getInviteUrl(): String {
        return getAppStartInitInfo()?.inviteUrl ?: ""
    }

    fun getSmallGameList(): MutableList<SmallGameItem> {
        val json = SPUtils.getInstance().getString("app_global_game_info")
        return if (json.isNullOrEmpty()) {
            mutableListOf()
        } else {
            // SmallGameListType carries the generic list type that Gson needs to build
            // SmallGameItem elements rather than maps.
            saveConn.fromJson<MutableList<SmallGameItem>>(json, SmallGameListType().type)
        }
    }

    fun getAppStartInitInfo(): AppStartInitInfo? {
        val json = SPUtils.getInstance().getString("app_global_data_info")
        return if (json.isNullOrEmpty()) {
            null
        } else {
            saveConn.fromJson(json, AppStartInitInfo::class.java)
        }
    }

    fun getHelpCenterUrl(): String {
        return getAppStartInitInfo()?.helpCenterUrl ?: ""
    }

    fun getNetImageList(): MutableList<NetImageItem> {
        val json = SPUtils.getInstance().getString("app_global_image_list")
        return if (json.isNullOrEmpty()) {
            mutableListOf()
        } else {
            saveConn.fromJson<MutableList<NetImageItem>>(json, NetImageListType().type)
        }
    }

    fun getLanguage(): Int {
        // Returns -1 when no language has been saved.
        return SPUtils.getInstance().getInt("set_language_cache_key",-1)
    }

    fun getPlayerNameList(): List<String> {
        val json = SPUtils.getInstance().getString("game_player_name_list")
        return if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            saveConn.fromJson<List<String>>(json, PlayerNameListType().type)
        }
    }

    fun getSpecialResourceUrl(): String {
        return getAppStartInitInfo()?.getSpecialResourceUrl() ?: ""
    }

    fun getOnLineServiceUrl(): String {
        return getAppStartInitInfo()?.onLineServiceUrl ?: ""
    }

    fun getTipsInfo(): SystemTipsText {
        val json = SPUtils.getInstance().getString("app_global_tips_info")
        return if (json.isNullOrEmpty()) {
            SystemTipsText()
        } else {
            saveConn.fromJson(json, SystemTipsText::class.java)
        }
    }

    fun isAppCheckPassed(): Boolean {
        // True only when start info exists and its checkStatus is the string "0"; with no cached
        // info it is false.
        return getAppStartInitInfo()?.checkStatus == "0"
    }

    /**
     * 当前游戏背景音是否开启
     */
    fun isGameBackgroundSoundOn(): Boolean {
        // The sound and ringtone toggles all default to on until a setter writes false.
        return SPUtils.getInstance().getBoolean("is_play_game_ab_background_sound", true)
    }

    /**
     * 当前游戏音效是否开启
     */
    fun isGameSoundOn(): Boolean {
        return SPUtils.getInstance().getBoolean("is_play_game_ab_sound", true)
    }

    /**
     * 当前 tp 游戏背景音是否开启
     */
    fun isTpGameBackgroundSoundOn(): Boolean {
        return SPUtils.getInstance().getBoolean("is_play_tp_game_background_sound", true)
    }

    /**
     * 当前 tp 游戏音效是否开启
     */
    fun isTpGameSoundOn(): Boolean {
        return SPUtils.getInstance().getBoolean("is_play_tp_game_sound", true)
    }

    /**
     * 当前提示铃声是否开启
     */
    fun isRingtoneOn(): Boolean {
        return SPUtils.getInstance().getBoolean("settings_ringtone_toggle", true)
    }

    fun setAppStartInitInfo(appStartInitInfo: AppStartInitInfo) {
        SPUtils.getInstance().put("app_global_data_info", saveConn.toJson(appStartInitInfo))
    }

    fun setNetImageList(netImageList: MutableList<NetImageItem>) {
        SPUtils.getInstance().put("app_global_image_list", saveConn.toJson(netImageList))
    }

    //获取上次跟新消息时间点的时间戳
    fun getLastUpdateMessageTimestamp(): Long {
        return SPUtils.getInstance().getLong("last_update_message_timestamp", 0L)
    }

    fun setTpGameBackgroundSoundOn(tpGameBackgroundSoundOn: Boolean) {
        SPUtils.getInstance().put("is_play_tp_game_background_sound", tpGameBackgroundSoundOn)
    }

    fun setTpGameSoundOn(tpGameSoundOn: Boolean) {
        SPUtils.getInstance().put("is_play_tp_game_sound", tpGameSoundOn)
    }

    fun setTipsInfo(systemTipsText: SystemTipsText) {
        SPUtils.getInstance().put("app_global_tips_info", saveConn.toJson(systemTipsText))
    }

    fun getNetImageByName(imgName: String): NetImageItem? {
        // Substring match: the first item in list order whose relativeImageName contains imgName
        // wins, so "bg" matches both "home_bg" and "bg_top" and returns whichever comes first;
        // null when none match.
        return getNetImageList().find { it.relativeImageName.contains(imgName) }
    }

    fun setRingtoneOn(isRingtoneOn: Boolean) {
        SPUtils.getInstance().put("settings_ringtone_toggle", isRingtoneOn)
    }

    /**
     * 获取当前用户缓存的最后一次选中的芯片下注金额
     */
    fun getLastSelectedChipAmount(userId: String): String? {
        val json = SPUtils.getInstance().getString("user_last_selected_chip_amount_key")
        return if (json.isNullOrEmpty()) {
            null
        } else {
            // Gson reads the raw Pair with untyped fields, so a string written by
            // setLastSelectedChipAmount comes back as a String; any other type yields null.
            val cachePair = saveConn.fromJson(json, Pair::class.java)
            val cacheUserId = cachePair.first
            // One entry is kept for all users: after setLastSelectedChipAmount("50", "u1"), "u1"
            // gets "50" and "u2" gets null until it saves its own amount, which replaces the u1
            // entry.
            if (cacheUserId is String && cacheUserId == userId) {
                val chipAmount = cachePair.second
                if (chipAmount is String) {
                    chipAmount
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    fun setSmallGameList(smallGameList: MutableList<SmallGameItem>) {
        SPUtils.getInstance().put("app_global_game_info", saveConn.toJson(smallGameList))
    }

    fun setPlayerNameList(playerNameList: MutableList<String>) {
        SPUtils.getInstance().put("game_player_name_list", saveConn.toJson(playerNameList))
    }

    /**
     * 是否使用优惠券
     */
    fun hasUseCoupon(): Boolean {
        // True only when the cached start info has useCouponStatus 1; false when none is cached.
        return getAppStartInitInfo()?.useCouponStatus == 1
    }

    /**
     * 设置当前游戏音效是否开启
     */
    fun setGameSoundOn(isGameSoundOn: Boolean) {
        SPUtils.getInstance().put("is_play_game_ab_sound", isGameSoundOn)
    }

    //设置上次更新消息时间点的时间戳
    fun setLastUpdateMessageTimestamp(timestamp: Long) {
        SPUtils.getInstance().put("last_update_message_timestamp", timestamp)
    }

    /**
     * 设置当前游戏背景音是否开启
     */
    fun setGameBackgroundSoundOn(isGameBackgroundSoundOn: Boolean) {
        SPUtils.getInstance().put("is_play_game_ab_background_sound", isGameBackgroundSoundOn)
    }
    fun setLanguage(language: Int){
        SPUtils.getInstance().put("set_language_cache_key", language)
    }
    fun setUserChipAmount(amount: Int, userId: String) {
        // The user id itself is the preference key, so each user has a separate entry.
        SPUtils.getInstance().put(userId, amount)
    }

    fun getUserChipAmount(userId: String = UserSession.getUserId()): Int {

        // Returns -1 when this user has no saved amount; the user defaults to the current
        // session's user.
        return SPUtils.getInstance().getInt(userId,-1)
    }

    fun setLastSelectedChipAmount(chipAmount: String, userId: String) {
        val cachePair = Pair(userId, chipAmount)
        SPUtils.getInstance().put("user_last_selected_chip_amount_key", saveConn.toJson(cachePair))
    }

    fun setLastSelectedChipAmountGameAb(chipAmount: Double, userId: String)
    {
        val cachePair = Pair(userId, chipAmount)
        // Stored under its own key with a Double amount, so getLastSelectedChipAmount does not
        // read it.
        SPUtils.getInstance().put("user_last_selected_chip_amount_game_ab_key", saveConn.toJson(cachePair))
    }
}
