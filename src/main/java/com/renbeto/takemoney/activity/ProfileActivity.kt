/*
 * Runs the profile screen: it shows the signed-in account's name, avatar, VIP badge and balance,
 * builds the menu list from three string arrays, and sends taps to other screens. Presenter
 * callbacks (onBalance, onGameBalance, onVipInfo) push results into BalanceViewModel or straight
 * into the badge views, and the balance and user LiveData are watched by ProfileBalanceObserver
 * and ProfileLoginObserver. initView must run before afterViews, because afterViews uses
 * refreshBalanceIconIv, vipLevelBgIv and avatarIconIv, which initView assigns. For a guest
 * account, most entries show a toast instead of opening their screen.
 */
package com.renbeto.takemoney.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import util.ext.ImageLoader

import com.blankj.utilcode.util.SPUtils

import app.settings.dpToPx
import app.settings.getLocalizedString
import app.settings.getXmlString
import app.settings.getXmlStringArray
import app.settings.showToast
import app.settings.showToastRes
import app.settings.startActivity
import app.settings.openUrl
import app.settings.startIntent
import app.ui.adapter.BaseActivity
import app.util.AppDataCache
import app.util.AvatarSelectClick
import app.util.CancelDialogClick
import app.util.UserSession
import app.viewmodel.BalanceViewModel
import app.viewmodel.UserInfoViewModel
import app.ui.adapter2.AvatarAdapter
import app.ui.adapter2.SettingItem
import app.ui.adapter2.SettingListAdapter
import app.api.VipInfoCallback
import app.takemoney.listeners.ProfileBalanceObserver
import app.takemoney.listeners.ProfileLoginObserver
import app.res.AvatarResources

import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.QueryBalance
import com.renbeto.common.entity.UserAvatarInfo
import com.renbeto.common.entity.UserInfo
import com.renbeto.common.entity.home.QueryGameBalanceResult
import com.renbeto.common.entity.vip.VipLevelItem
import com.renbeto.common.entity.vip.VipResult
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.mvp.presenter.ProfilePresenter
import com.renbeto.takemoney.mvp.presenter.QueryBalancePresenter

/**
 * presenterCls names ProfilePresenter as the presenter type. The presenter is cast to
 * QueryBalancePresenter in two places below, so the class named here must also be a
 * QueryBalancePresenter, or those casts throw ClassCastException.
 */
@Presenter(
    presenterCls = ProfilePresenter::class
)
class ProfileActivity : BaseActivity<VipInfoCallback, ProfilePresenter>(), VipInfoCallback {

    private lateinit var refreshBalanceIconIv: ImageView
    private lateinit var vipLevelBgIv: ImageView
    private lateinit var vipLevelTextView: TextView
    private lateinit var userModel: UserInfoViewModel
    private lateinit var balanceViewModel: BalanceViewModel
    /**
     * drop(1) leaves out the first entry of avatarResIds, so that entry is never offered in the
     * picker; nine resources give eight choices.
     */
    private val avatarResIds = AvatarResources.avatarResIds().drop(1)
    /**
     * This is read once, when the activity is constructed. onResume compares it with a fresh load
     * to detect a login or logout made on another screen.
     */
    private var userInfo: UserInfo? = UserSession.loadUserInfo()
    private lateinit var avatarIconIv: ImageView
    /**
     * Only the most recently opened avatar dialog is kept, so onDestroy can dismiss it.
     */
    private var avatarDialog: Dialog? = null

    /**
     * Click listeners are attached in afterViews, and each tapped view is routed here by its id.
     */
    override fun onViewClicked(clicked: View) {
        when (clicked.id) {
            R.id.activity_profile_nav_back_iv -> onBackPressed()
            R.id.activity_profile_vip_level_label_bg_iv -> {
                ImageLoader.runAction {
                    if (UserSession.isGuestAccount()) {
                        showToastRes(R.string.guest_account_fun_tips)
                    } else {
                        startActivity(this, VipLevelListActivity::class.java)
                    }
                }
            }
            R.id.activity_profile_custom_service_layout -> ImageLoader.openService(this)
            R.id.activity_profile_coupon_layout -> {
                ImageLoader.runAction {
                    if (UserSession.isGuestAccount()) {
                        showToastRes(R.string.guest_account_fun_tips)
                    } else {
                        startActivity(Intent(this, BonusListActivity::class.java))
                    }
                }
            }
            R.id.activity_profile_share_layout -> {
                ImageLoader.showShareDialog(this, presenter, false)
            }
            R.id.activity_profiler_refresh_balance_iv -> {
                // The animation is built on first tap and then reused. Its start listener runs the
                // balance refresh, so each run of the animation causes exactly one refresh
                // request.
                if (refreshAnimation == null) {
                    refreshAnimation = RotateAnimation(
                        0f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        duration = 500
                        setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                                // isRefreshing stays true for the 500 ms run, which blocks a
                                // second start while it spins.
                                isRefreshing = true
                                (presenter as QueryBalancePresenter<*, *>).refreshBalance()
                                // The timestamp is taken when the animation starts, not when the
                                // balance reply arrives.
                                lastRefreshTime = System.currentTimeMillis()
                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                isRefreshing = false
                            }

                            override fun onAnimationRepeat(animation: Animation?) {
                            }

                        })
                    }
                }
                // Throttle: a tap counts only when no spin is running and more than 3000 ms have
                // passed since the last start. After a start at t=10000, a tap at 12000 (2000 ms
                // later) is ignored and a tap at 13001 starts a new spin. lastRefreshTime starts
                // at 0, so the first tap always passes.
                if (!isRefreshing && System.currentTimeMillis() - lastRefreshTime > 3000) {
                    (clicked as ImageView).startAnimation(refreshAnimation)
                }
            }
            R.id.activity_profile_user_avatar_iv -> {
                val avatarAdapter = AvatarAdapter()
                // A new list is built each time the dialog opens, so the isSelected flag from an
                // earlier opening does not carry over.
                val avatarsList = avatarResIds.mapTo(ArrayList(avatarResIds.size)) { UserAvatarInfo(it) }

                // This is passed to AvatarSelectClick and redraws the on-screen avatar from the
                // chosen entry's resId.
                val dialogCallbackInterface: (UserAvatarInfo) -> Unit = { avatarInfo ->
                    avatarIconIv.setImageResource(avatarInfo.resId)
                }
                val view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_user_avatar, null)
                val alertDialog = Dialog(this, R.style.AppDialogTheme_WhiteBackground)
                alertDialog.setContentView(view)
                alertDialog.show()
                view.findViewById<View>(R.id.dialog_avatar_cancel_tv)
                        .setOnClickListener(CancelDialogClick(alertDialog))
                // The value from getUserChipAmount is used as the current avatar's drawable id. It
                // preselects a grid cell here, and updateUserState treats -1 as no avatar.
                val resId = AppDataCache.instance.getUserChipAmount()
                view.findViewById<View>(R.id.dialog_avatar_confirm_tv)
                    .setOnClickListener(
                        AvatarSelectClick(
                            alertDialog,
                            avatarsList,
                            resId,
                            dialogCallbackInterface
                        )
                    )

                val contentRv = view.findViewById<RecyclerView>(R.id.dialog_avatar_content_rv)
                // Four avatars per grid row.
                contentRv.layoutManager = GridLayoutManager(this, 4)
                contentRv.adapter = avatarAdapter
                // With no item animator, changes to the grid are drawn without animation.
                contentRv.itemAnimator = null

                // If the stored id matches no entry, for example -1 or the dropped first resource,
                // no cell starts selected.
                val selectedAvatar = avatarsList.find { avatarInfo ->
                    avatarInfo.resId == resId
                }
                selectedAvatar?.isSelected = true
                avatarAdapter.items = avatarsList

                avatarDialog = alertDialog
            }
        }
    }

    /**
     * Only curLatestLevel is copied into a new VipLevelItem; showVipLevel then draws the badge and
     * the "Lv" text from that one field.
     */
    override fun onVipInfo(vipResult: VipResult) {
        showVipLevel(
            VipLevelItem().apply {
                vipLevel = vipResult.curLatestLevel
            }
        )
    }

    /**
     * Always reports false, whatever the screen's state.
     */
    override fun isActive(): Boolean = false

    /**
     * Both balance callbacks feed the same LiveData. This one converts the QueryBalance value with
     * toString, while onGameBalance passes its balance through unchanged.
     */
    override fun onBalance(responseData: QueryBalance) {
        balanceViewModel.setBalance(responseData.balance.toString())
    }

    override fun onGameBalance(queryGoldCoinResult: QueryGameBalanceResult) {
        balanceViewModel.setBalance(queryGoldCoinResult.balance)
    }

    /**
     * Any child-view click re-queries VIP info and balance through refreshBalance.
     */
    override fun onChildViewClick(v: View) {
        refreshBalance()
    }

    override fun getLayoutId(): Int = R.layout.activity_profile

    /**
     * These three fields hold the refresh-button state used by the throttle in onViewClicked and
     * cleared in onDestroy.
     */
    private var refreshAnimation: Animation? = null
    private var isRefreshing = false
    private var lastRefreshTime = 0L
    override fun initView(view: View) {

        refreshBalanceIconIv = findViewById(R.id.activity_profiler_refresh_balance_iv)
        ImageLoader.loadImage(this, "ic_recommend_coupon", findViewById<ImageView>(R.id.activity_profile_recommend_coupon_iv))
        ImageLoader.loadImage(this, "ic_balnace_refresh", refreshBalanceIconIv)

        // The ViewModels are scoped to this activity, and the observers use it as their lifecycle
        // owner, so LiveData delivers updates only while the activity is active.
        balanceViewModel = ViewModelProvider(this)[BalanceViewModel::class.java]
        balanceViewModel.getBalance().observe(this, ProfileBalanceObserver(this))

        userModel = ViewModelProvider(this)[UserInfoViewModel::class.java]
        userModel.userInfo.observe(this, ProfileLoginObserver(this))
        // The value is set after observe is registered, so ProfileLoginObserver receives the
        // session loaded at construction.
        userModel.setUserInfo(userInfo)

        val rootLayout: ConstraintLayout = findViewById(R.id.activity_profile_user_info_layout)
        // A white rectangle with 10 dp rounded corners plus 3 dp elevation makes the user-info
        // block look like a raised card.
        ViewCompat.setBackground(rootLayout, GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            cornerRadius = 10f.dpToPx()
        })
        ViewCompat.setElevation(rootLayout, 3f.dpToPx())
        ViewCompat.setElevation(findViewById<LinearLayout>(R.id.activity_profile_top_entry_layout), 3f.dpToPx())

        vipLevelBgIv = findViewById(R.id.activity_profile_vip_level_label_bg_iv)
        vipLevelTextView = findViewById(R.id.activity_profiler_vip_level_cur_level_tv)

        val profileRcv = findViewById<RecyclerView>(R.id.activity_profile_settings_rv)
        profileRcv.layoutManager = LinearLayoutManager(this)
        val settings = mutableListOf<SettingItem>()
        val firstMenuTitles = getXmlStringArray(R.array.activity_profile_titles_top)
        val secondMenuTitles = getXmlStringArray(R.array.activity_profile_titles_middle)
        val lastMenuTitles = getXmlStringArray(R.array.activity_profile_titles_bottom)
        // The icons are read out into an array before recycle(), because a TypedArray must not be
        // used after it is recycled.
        val iconRes = resources.obtainTypedArray(R.array.activity_profile_menu_icons)
        val iconDrawables = Array(iconRes.length()) { iconRes.getDrawable(it) }
        iconRes.recycle()
        val iconCount = iconDrawables.size
        // Icons are matched to rows by overall position across the three groups in order, and rows
        // past the end of the icon array get null. With 3 top titles, 4 middle titles and 5 icons,
        // the middle rows at positions 3 and 4 get icons 3 and 4, and the rest get none.
        for ((index, title) in firstMenuTitles.withIndex()) {
            settings.add(
                SettingItem(
                    if (index < iconCount) iconDrawables[index] else null,
                    title
                )
            )
        }

        // The offset carries the icon index on from where the top group stopped; spacers are not
        // inserted yet, so it equals the number of top titles.
        val indexOffset = settings.size
        for ((index, title) in secondMenuTitles.withIndex()) {
            settings.add(
                SettingItem(
                    if (index + indexOffset < iconCount) iconDrawables[index + indexOffset] else null,
                    title,
                    when (title) {
                        // The third argument is 4 for the VIP title, 3 for notifications and 1 for
                        // other middle rows; the spacers below use 2. Rows are told apart by
                        // comparing localized title text.
                        getLocalizedString(R.string.drawer_menu_my_vip) -> 4
                        getLocalizedString(R.string.activity_profile_menu_notification) -> 3
                        else -> 1
                    }
                )
            )
        }

        val indexOffset2 = settings.size
        for ((index, title) in lastMenuTitles.withIndex()) {
            settings.add(
                SettingItem(
                    if (index + indexOffset2 < iconCount) iconDrawables[index + indexOffset2] else null,
                    title
                )
            )
        }

        // Spacer rows between the top, middle and bottom groups
        val spaceItem = SettingItem(
            null, "",
            2
        )
        // With 3 top and 4 middle titles, the first spacer goes in at index 3. The second goes in
        // at 3 + 4 + 1 = 8, because the first spacer has already shifted the middle rows down by
        // one. The same SettingItem instance is inserted both times.
        settings.add(firstMenuTitles.size, spaceItem)
        settings.add(firstMenuTitles.size + secondMenuTitles.size + 1, spaceItem)

        // The coupon row is removed after the spacers are placed, so removing it does not disturb
        // the spacer positions computed above. Only the first row whose title matches is removed.
        if (!AppDataCache.instance.hasUseCoupon()) {
            settings.find {
                it.title == getLocalizedString(R.string.activity_profile_menu_my_coupons)
            }?.let { settings.remove(it) }
        }

        // toList() hands the adapter a separate read-only list copied from the mutable builder
        // list.
        val settingsAdapter = SettingListAdapter(settings.toList())
        profileRcv.adapter = settingsAdapter
        profileRcv.itemAnimator = null

        avatarIconIv = findViewById(R.id.activity_profile_user_avatar_iv)
        // Rows are dispatched by title text, so each branch fires only when getXmlString returns
        // exactly the title that came from the arrays.
        settingsAdapter.itemClickListener = { _, _, item ->
            when (item.title) {
                getXmlString(R.string.activity_profile_menu_my_wallet) ->
                    ImageLoader.runAction {
                        if (UserSession.isGuestAccount()) {
                            showToastRes(R.string.guest_account_fun_tips)
                        } else {
                            startIntent(Intent(this, MyWalletActivity::class.java))
                        }
                    }
                getXmlString(R.string.activity_profile_menu_my_account) ->
                    ImageLoader.runAction {
                        if (UserSession.isGuestAccount()) {
                            showToastRes(R.string.guest_account_fun_tips)
                        } else {
                            startActivity(this, MyBankAccountActivity::class.java)
                        }
                    }
                getXmlString(R.string.activity_profile_menu_account_security) ->
                    ImageLoader.runAction {
                        if (UserSession.isGuestAccount()) {
                            showToastRes(R.string.guest_account_fun_tips)
                        } else {
                            startActivity(this, AccountSecurityActivity::class.java)
                        }
                    }
                // Unlike most entries, notifications and bet records open even for a guest
                // account.
                getXmlString(R.string.activity_profile_menu_notification) ->
                    ImageLoader.runAction {
                        startActivity(this, MessageListActivity::class.java)
                    }
                getXmlString(R.string.activity_profile_menu_feedback) ->
                    ImageLoader.runAction {
                        if (UserSession.isGuestAccount()) {
                            showToastRes(R.string.guest_account_fun_tips)
                        } else {
                            startActivity(this, FeedbackListActivity::class.java)
                        }
                    }
                // Settings opens directly, without going through runAction and without a guest
                // check.
                getXmlString(R.string.activity_profile_menu_set_up) ->
                    startActivity(this, SettingsActivity::class.java)
                getXmlString(R.string.activity_profile_menu_my_coupons) ->
                    ImageLoader.runAction {
                        if (UserSession.isGuestAccount()) {
                            showToastRes(R.string.guest_account_fun_tips)
                        } else {
                            startActivity(this, CouponsActivity::class.java)
                        }
                    }
                getXmlString(R.string.activity_profile_menu_bet_records) ->
                    ImageLoader.runAction {
                        startIntent(Intent().apply {
                            setClass(this@ProfileActivity, OrderRecordsActivity::class.java)
                        })
                    }
                getXmlString(R.string.activity_profile_menu_help_center) ->
                    openUrl(AppDataCache.instance.getHelpCenterUrl())
                getXmlString(R.string.activity_profile_menu_about_us) -> {
                    // The page is the data URL plus "app/" plus one of two file names, chosen by
                    // isAppCheckPassed.
                    ImageLoader.openWebPage(this,
                        AppDataCache.instance.getDataUrl() + "app/" + (if (AppDataCache.instance.isAppCheckPassed()) "s_About_us.html" else "About_us.html"),
                        title = item.title
                    )
                }
                // Confirming logout first clears the local field, the user LiveData and the
                // balance. It then clears the persisted session, sets the withdraw-password
                // first-input flag back to true, finishes this screen and starts LoginActivity.
                getXmlString(R.string.activity_profile_menu_sign_out) ->
                    DialogUtil.showTwoButtonAlert(
                        this@ProfileActivity,
                        getString(R.string.logout_dialog_tips),
                        confirmClick = {
                            userInfo = null
                            userModel.setUserInfo(null)
                            balanceViewModel.setBalance("")
                            UserSession.saveUserInfo(null)
                            SPUtils.getInstance().put("is_first_input_check_withdraw_pwd", true)
                            finish()
                            gotoLogin()
                        }
                    )
                else -> {
                    // Any title without a branch, including an empty spacer title if one is
                    // tapped, just shows that title as a toast.
                    showToast(item.title)
                }
            }
        }

        val versionTextView = findViewById<TextView>(R.id.activity_profile_version_tv)
        versionTextView.text = getString(R.string.version_placeholder, "v2.3")
        // Requests VIP info and balance as soon as the views are built.
        refreshBalance()
    }

    override fun afterViews() {
        findViewById<ImageView>(R.id.activity_profile_nav_back_iv).setOnClickListener(this)
        refreshBalanceIconIv.setOnClickListener(this)

        val topItemsLayout = findViewById<LinearLayout>(R.id.activity_profile_top_entry_layout)
        // Only direct children of the top entry layout that are ViewGroups get this activity as
        // their click listener; any other child view is skipped.
        for (i in 0 until topItemsLayout.childCount) {
            (topItemsLayout.getChildAt(i) as? ViewGroup)?.setOnClickListener(this)
        }
        vipLevelBgIv.setOnClickListener(this)
        avatarIconIv.setOnClickListener(this)
    }

    override fun onDestroy() {
        // The animation is cancelled only if it is still running, and the field is nulled only in
        // that case.
        refreshAnimation?.let {
            if (!it.hasEnded()) {
                it.cancel()
                refreshAnimation = null
            }
        }
        // Dismisses the last avatar dialog so it does not outlive the activity.
        avatarDialog?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The cached user is compared with the stored session by equality. When they differ, the
        // LiveData and the cache are both replaced with the stored value, so the observers redraw
        // for a login or logout made elsewhere.
        if (userInfo != UserSession.loadUserInfo()) {
            userModel.setUserInfo(UserSession.loadUserInfo())
            userInfo = UserSession.loadUserInfo()
        }
    }

    /**
     * A null item clears the badge image (resource 0) and the level text; a non-null item loads
     * the badge by the name from getLevelBadgeNameMatch.
     */
    fun showVipLevel(vipLevelItem: VipLevelItem?) {
        if (vipLevelItem == null) {
            vipLevelBgIv.setImageResource(0)
            vipLevelTextView.text = ""
        } else {
            ImageLoader.loadImage(this, vipLevelItem.getLevelBadgeNameMatch(), vipLevelBgIv)
            vipLevelTextView.text = getString(R.string.lv_uppercase_ph, vipLevelItem.vipLevel)
        }
    }

    /**
     * Guests skip the VIP query, but the balance refresh always runs and depends on the presenter
     * cast.
     */
    fun refreshBalance() {
        if (!UserSession.isGuestAccount()) {
            presenter.queryVipInfo(UserSession.getUserId())
        }
        (presenter as QueryBalancePresenter<*, *>).refreshBalance()
    }

    fun gotoLogin() {
        startIntent(Intent(this, LoginActivity::class.java))
    }

    companion object {
        /**
         * When status is true, this shows the balance group, starts a refresh, writes a welcome
         * line with the account name, fixes a guest's level at "0", and shows the stored avatar,
         * falling back to ic_head_def when the stored id is -1. When status is false, it clears
         * the name and badge and hides the balance group and avatar.
         */
        fun updateUserState(activity: ProfileActivity, status: Boolean) {
            val record = activity.findViewById<TextView>(R.id.activity_profile_user_name_tv)
            val refreshBalanceGroup = activity.findViewById<Group>(R.id.activity_profiler_refresh_balance_group)
            if (status) {
                refreshBalanceGroup.visibility = View.VISIBLE
                activity.refreshBalance()
                val sb = activity.getString(R.string.activity_profile_welcome_user_ph, UserSession.getAccount())
                record.text = sb

                if (UserSession.isGuestAccount()) {
                    activity.showVipLevel(
                        VipLevelItem().apply {
                            vipLevel = "0"
                        }
                    )
                }

                activity.avatarIconIv.let {
                    it.visibility = View.VISIBLE
                    val avatarResId = AppDataCache.instance.getUserChipAmount()
                    it.setImageResource(if (avatarResId == -1) R.drawable.ic_head_def else avatarResId)
                }

            } else {
                record.text = ""
                activity.showVipLevel(null)
                refreshBalanceGroup.visibility = View.GONE
                activity.avatarIconIv.visibility = View.GONE
            }
        }
    }
}
