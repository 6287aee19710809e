package app.util

import app.viewmodel.ProductViewModel
import b.d.a.c.j_2
import b.g.c.i_2
import com.renbeto.common.entity.NetImageItem
import com.renbeto.common.entity.SystemTipsText
import com.renbeto.common.entity.app.AppStartInitInfo
import com.renbeto.common.entity.home.SmallGameItem

/**
 * Values are kept as strings under fixed keys. saveConn converts objects to and from those
 * strings, and each getter parses again on every call.
 */
object AppDataCache {

    /**
     * Kept in memory only and not persisted. It stays null until setProductStore is called.
     */
    private var productStore: ProductViewModel? = null

    private val saveConn = i_2()

    fun setProductStore(productStore: ProductViewModel?) {
        this.productStore = productStore
    }

    fun getProductStore(): ProductViewModel? {
        return productStore
    }

    /**
     * The default argument reads the stored init info again. All URL and text getters return ""
     * when no init info is stored.
     */
    fun getShareText(shareUrl: String = getInviteUrl()): String {
        return getAppStartInitInfo()?.getShareText(shareUrl) ?: ""
    }

    fun getDataUrl(): String {
        return getAppStartInitInfo()?.getDataUrl() ?: ""
    }

    fun getInviteUrl(): String {
        return getAppStartInitInfo()?.getInviteUrl() ?: ""
    }

    fun getSmallGameList(): MutableList<SmallGameItem> {
        val json = j_2.a().a("app_global_game_info")
        return if (json.isNullOrEmpty()) {
            mutableListOf()
        } else {
            // The type object keeps the list's generic element type at runtime, which plain
            // List::class cannot do.
            saveConn.a<MutableList<SmallGameItem>>(json, SmallGameListType().b)
        }
    }

    fun getAppStartInitInfo(): AppStartInitInfo? {
        val json = j_2.a().a("app_global_data_info")
        // Returns null when nothing is stored or the stored string is empty.
        return if (json.isNullOrEmpty()) {
            null
        } else {
            saveConn.a(json, AppStartInitInfo::class.java)
        }
    }

    fun getHelpCenterUrl(): String {
        return getAppStartInitInfo()?.getHelpCenterUrl() ?: ""
    }

    fun getNetImageList(): MutableList<NetImageItem> {
        val json = j_2.a().a("app_global_image_list")
        return if (json.isNullOrEmpty()) {
            mutableListOf()
        } else {
            saveConn.a<MutableList<NetImageItem>>(json, NetImageListType().b)
        }
    }

    fun getLanguage(): Int {
        // Returns -1 when no language has been saved.
        return j_2.a().a("set_language_cache_key",-1)
    }

    fun getPlayerNameList(): List<String> {
        val json = j_2.a().a("game_player_name_list")
        return if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            saveConn.a<List<String>>(json, PlayerNameListType().b)
        }
    }

    fun getSpecialResourceUrl(): String {
        return getAppStartInitInfo()?.getSpecialResourceUrl() ?: ""
    }

    fun getOnLineServiceUrl(): String {
        return getAppStartInitInfo()?.getOnLineServiceUrl() ?: ""
    }

    fun getTipsInfo(): SystemTipsText {
        val json = j_2.a().a("app_global_tips_info")
        return if (json.isNullOrEmpty()) {
            SystemTipsText()
        } else {
            saveConn.a(json, SystemTipsText::class.java)
        }
    }

    fun isAppCheckPassed(): Boolean {
        // Passes only when the status is exactly "0". Missing init info counts as not passed.
        return getAppStartInitInfo()?.getCheckStatus() == "0"
    }

    /**
     * 当前游戏背景音是否开启
     */
    fun isGameBackgroundSoundOn(): Boolean {
        // The sound and ringtone toggles default to on when they were never set.
        return j_2.a().a("is_play_game_ab_background_sound", true)
    }

    /**
     * 当前游戏音效是否开启
     */
    fun isGameSoundOn(): Boolean {
        return j_2.a().a("is_play_game_ab_sound", true)
    }

    /**
     * 当前 tp 游戏背景音是否开启
     */
    fun isTpGameBackgroundSoundOn(): Boolean {
        return j_2.a().a("is_play_tp_game_background_sound", true)
    }

    /**
     * 当前 tp 游戏音效是否开启
     */
    fun isTpGameSoundOn(): Boolean {
        return j_2.a().a("is_play_tp_game_sound", true)
    }

    /**
     * 当前提示铃声是否开启
     */
    fun isRingtoneOn(): Boolean {
        return j_2.a().a("settings_ringtone_toggle", true)
    }

    fun setAppStartInitInfo(appStartInitInfo: AppStartInitInfo) {
        j_2.a().b("app_global_data_info", saveConn.a(appStartInitInfo))
    }

    fun setNetImageList(netImageList: MutableList<NetImageItem>) {
        j_2.a().b("app_global_image_list", saveConn.a(netImageList))
    }

    //获取上次跟新消息时间点的时间戳
    fun getLastUpdateMessageTimestamp(): Long {
        // Returns 0 when nothing has been saved.
        return j_2.a().a("last_update_message_timestamp", 0L)
    }

    fun setTpGameBackgroundSoundOn(tpGameBackgroundSoundOn: Boolean) {
        j_2.a().b("is_play_tp_game_background_sound", tpGameBackgroundSoundOn)
    }

    fun setTpGameSoundOn(tpGameSoundOn: Boolean) {
        j_2.a().b("is_play_tp_game_sound", tpGameSoundOn)
    }

    fun setTipsInfo(systemTipsText: SystemTipsText) {
        j_2.a().b("app_global_tips_info", saveConn.a(systemTipsText))
    }

    fun getNetImageByName(imgName: String): NetImageItem? {
        // Uses a substring match and returns the first item whose relative name contains imgName.
        return getNetImageList().find { it.getRelativeImageName().contains(imgName) }
    }

    fun setRingtoneOn(isRingtoneOn: Boolean) {
        j_2.a().b("settings_ringtone_toggle", isRingtoneOn)
    }

    /**
     * 获取当前用户缓存的最后一次选中的芯片下注金额
     */
    fun getLastSelectedChipAmount(userId: String): String? {
        val json = j_2.a().a("user_last_selected_chip_amount_key")
        return if (json.isNullOrEmpty()) {
            null
        } else {
            // A single pair of (userId, amount) is kept for all users. Saving for one user
            // replaces another's, and a mismatched user or a non-String amount returns null.
            val cachePair = saveConn.a(json, Pair::class.java)
            val cacheUserId = cachePair.first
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
        j_2.a().b("app_global_game_info", saveConn.a(smallGameList))
    }

    fun setPlayerNameList(playerNameList: MutableList<String>) {
        j_2.a().b("game_player_name_list", saveConn.a(playerNameList))
    }

    /**
     * 是否使用优惠券
     */
    fun hasUseCoupon(): Boolean {
        // Coupons are on only when the status equals 1. Missing init info gives false.
        return getAppStartInitInfo()?.getUseCouponStatus() == 1
    }

    /**
     * 设置当前游戏音效是否开启
     */
    fun setGameSoundOn(isGameSoundOn: Boolean) {
        j_2.a().b("is_play_game_ab_sound", isGameSoundOn)
    }

    //设置上次更新消息时间点的时间戳
    fun setLastUpdateMessageTimestamp(timestamp: Long) {
        j_2.a().b("last_update_message_timestamp", timestamp)
    }

    /**
     * 设置当前游戏背景音是否开启
     */
    fun setGameBackgroundSoundOn(isGameBackgroundSoundOn: Boolean) {
        j_2.a().b("is_play_game_ab_background_sound", isGameBackgroundSoundOn)
    }
    fun setLanguage(language: Int){
        j_2.a().b("set_language_cache_key", language)
    }
    fun setUserChipAmount(amount: Int, userId: String) {
        // The raw userId itself is the storage key, in the same namespace as the fixed keys. A
        // user with no saved amount reads back -1.
        j_2.a().b(userId, amount)
    }

    fun getUserChipAmount(userId: String = UserSession.getUserId()): Int {

        return j_2.a().a(userId, -1)
    }

    fun setLastSelectedChipAmount(chipAmount: String, userId: String) {
        val cachePair = Pair(userId, chipAmount)
        j_2.a().b("user_last_selected_chip_amount_key", saveConn.a(cachePair))
    }

    fun setLastSelectedChipAmountGameAb(chipAmount: Double, userId: String)
    {
        val cachePair = Pair(userId, chipAmount)
        // Stored under its own key as a Double. getLastSelectedChipAmount does not read this key.
        j_2.a().b("user_last_selected_chip_amount_game_ab_key", saveConn.a(cachePair))
    }
}
