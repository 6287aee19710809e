/*
 * Shows the user's VIP standing above a refreshable list: a current-level label with a badge, a
 * progress bar toward the next level, and a weekly bonus entry. The list's adapter and presenter
 * come from the class annotations. initView styles the refresh container and sends three presenter
 * requests. The presenter answers through the VipCallback methods, which fill the views and cache
 * the bonus list. That cached list is sent as JSON when the bonus list screen opens, and a
 * successful return from that screen triggers a new bonus request.
 */
package com.renbeto.takemoney.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.crownvip88.pro.R
import com.renbeto.base.anno.Adapter
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.request.VipLevelListRequest
import com.renbeto.common.entity.vip.QueryBonusResultItem
import com.renbeto.common.entity.vip.VipResult
import com.renbeto.common.entity.vip.VipUpgradeLevel
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.mvp.presenter.VipLevelListPresenter
import com.google.gson.Gson
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.ui.adapter.BaseRefreshActivity
import app.recycler.HeaderFooterAdapter
import app.settings.dpToPx
import app.settings.dpToPxInt
import app.settings.getColor
import app.util.AppDataCache
import app.util.UserSession
import app.view.ids.ViewIds
import app.ui.adapter2.VipLevelAdapter
import app.api.VipCallback
import com.blankj.utilcode.util.ActivityUtils
import util.ext.ImageLoader

@Adapter(adapterKCls = VipLevelAdapter::class)
@Presenter(presenterCls = VipLevelListPresenter::class)
class VipLevelListActivity : BaseRefreshActivity<VipCallback, VipLevelListRequest, VipLevelListPresenter>(), VipCallback {

    /**
     * Kept so the dialog's confirm action and a later empty bonus result can dismiss the dialog
     * that onBonusResults showed.
     */
    private var bonusDialog: Dialog? = null
    /**
     * Holds the latest list from onBonusResults and starts empty, so opening the bonus list before
     * the first answer sends an empty JSON array.
     */
    private var bonusResults: List<QueryBonusResultItem> = ArrayList()
    /**
     * These views are bound in initView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bonusTv: SuperTextView
    private lateinit var curLevelTv: TextView
    private lateinit var levelBadgeIv: ImageView

    /**
     * Filled only by onVipUpgradeLevel, from the answer to the progress request.
     */
    private lateinit var progressCurLevelTv: TextView
    private lateinit var progressNextLevelTv: TextView
    private lateinit var progressConditionDescTv: TextView
    private lateinit var levelProgressBar: ProgressBar

    override fun initView(contentView: View) {
        super.initView(contentView)

        bonusTv = findViewById(ViewIds.activity_vip_level_list_bonus_tv)
        ViewCompat.setElevation(bonusTv, 3f.dpToPx())

        progressCurLevelTv = findViewById(ViewIds.activity_vip_level_list_progress_cur_level_tv)
        progressNextLevelTv = findViewById(ViewIds.activity_vip_level_list_progress_next_level_tv)
        progressConditionDescTv = findViewById(ViewIds.activity_vip_level_list_upgrade_condition_desc_tv)
        levelProgressBar = findViewById(ViewIds.activity_vip_level_list_progress_bar)

        val superLayout = findViewById<SmartRefreshLayout>(R.id.base_refresh_layout)
        val contentListRv = findViewById<RecyclerView>(R.id.base_content_recycler_view)

        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(getColor(this, R.color.white))
        val radius = 13F.dpToPx()
        // The radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the two top corners get the 13dp rounding.
        val radii = floatArrayOf(
            radius, radius, radius, radius,
            0f, 0f, 0f, 0f
        )
        drawable.cornerRadii = radii
        superLayout.background = drawable

        ViewCompat.setElevation(superLayout, 3f.dpToPx())

        // The cast requires the list's parent to give it margin-capable params. Changing topMargin
        // on the existing params object moves the list 20dp down.
        val layoutParams: ViewGroup.MarginLayoutParams = contentListRv.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = 20.dpToPxInt()

        curLevelTv = findViewById(ViewIds.activity_vip_level_list_cur_level_tv)

        levelBadgeIv = findViewById(ViewIds.level_badge_iv)
        // Cleared so the badge stays empty until onVipResult loads the matched image.
        levelBadgeIv.setImageDrawable(null)

        val refreshLoadFooter = findViewById<ClassicsFooter>(R.id.base_refresh_footer)
        refreshLoadFooter.setAccentColor(getColor(this, R.color.gray_646464))

        val topBgIv = findViewById<ImageView>(ViewIds.activity_vip_level_list_top_bg_iv)
        ImageLoader.loadImage(this, "ic_vip_level_list_top_bg", topBgIv)

        val decorateImgIv = findViewById<ImageView>(ViewIds.activity_vip_level_list_building_decorate_iv)
        ImageLoader.loadImage(this, "ic_building_up_start", decorateImgIv)

        val levelInfoBgIv = findViewById<ImageView>(ViewIds.activity_vip_level_list_level_info_bg_iv)
        ImageLoader.loadImage(this, "ic_yellow_corners_card_bg", levelInfoBgIv)

        // Three independent requests, each answered by its own callback: progress goes to
        // onVipUpgradeLevel, info to onVipResult, bonus to onBonusResults.
        presenter.requestVipLevelProgress(UserSession.getUserId())
        presenter.requestVipInfo(UserSession.getUserId())
        presenter.requestWeekBonus()
    }

    override fun afterViews() {
        // The activity is passed as the click listener for both views, and onViewClicked tells
        // them apart by id.
        bonusTv.setOnClickListener(this)
        findViewById<SuperTextView>(ViewIds.activity_vip_level_list_rule_tv).setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_vip_level_list

    override fun isEnableHeader(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the week bonus after returning from the bonus list
        if (requestCode == 5666 && resultCode == RESULT_OK) {
            // 5666 is the request code used in startBonusListActivity. If the user cancels or
            // returns any other result code, no reload happens.
            presenter.requestWeekBonus(UserSession.getUserId())
        }
    }

    private fun startBonusListActivity() {
        val intent = Intent(this, BonusListActivity::class.java)
        // Sends the cached bonusResults as a JSON string, so the bonus screen gets whatever the
        // last onBonusResults delivered.
        intent.putExtra(
            "bonus_list_json_string",
            Gson().toJson(bonusResults)
        )

        // Started for a result with code 5666, so that onActivityResult can refresh the bonus when
        // the user comes back.
        ActivityUtils.startActivityForResult(
            this,
            intent,
            5666
        )
    }

    override fun onAdapterReady(adapter: HeaderFooterAdapter<*, *>) {
        // Inflated with the window content view as parent for its layout params but not attached
        // to it, so the adapter adds it as a header.
        val listHeaderView =
            layoutInflater.inflate(R.layout.layout_vip_level_list_header, windowContentView, false)
        adapter.addHeaderView(listHeaderView, -1, 1)
    }

    /**
     * The list is cached in every case, but only its first item decides whether the dialog opens.
     * For example, if the first item has no bonus and the second has one, no dialog appears. An
     * empty list closes any dialog that is still showing.
     */
    override fun onBonusResults(bonusResultList: List<QueryBonusResultItem>) {
        bonusResults = bonusResultList
        if (!bonusResultList.isEmpty()) {
            val firstWeekBonus = bonusResultList[0]
            if (!firstWeekBonus.hasBonus()) {
                return
            }

            // The confirm action opens the bonus list and then dismisses the dialog. bonusDialog
            // is read inside the lambda, so it refers to the dialog assigned here.
            bonusDialog = DialogUtil.showObtainBonusDialog(this, firstWeekBonus.bonusAmount, {
                startBonusListActivity()
                bonusDialog?.dismiss()
            }, null)
            // The !! depends on showObtainBonusDialog returning a non-null dialog.
            bonusDialog!!.show()
        } else {
            if (bonusDialog != null && bonusDialog!!.isShowing) {
                bonusDialog!!.dismiss()
            }
        }
    }

    override fun onVipResult(vipResult: VipResult) {
        val curLevel = vipResult.curLatestLevel
        // The level is stored in UserSession as well as shown in the label.
        UserSession.setVipLevel(curLevel)
        curLevelTv.text = getString(R.string.activity_vip_level_list_current_level_ph, curLevel)

        var levelBadgeNameMatch = vipResult.getLevelBadgeNameMatch()
        ImageLoader.loadImage(this, levelBadgeNameMatch, levelBadgeIv)
    }

    override fun onVipUpgradeLevel(upgradeLevelInfo: VipUpgradeLevel) {
        val nextLevel = upgradeLevelInfo.nextLevel
        // Both labels use the same format string. For example, curLevel 2 and nextLevel 3 label
        // the two ends of the bar.
        progressCurLevelTv.text = getString(R.string.lv_uppercase_ph, upgradeLevelInfo.curLevel)
        progressNextLevelTv.text = getString(R.string.lv_uppercase_ph, nextLevel)
        progressConditionDescTv.text = upgradeLevelInfo.getUpgradeConditionText(this)
        // ProgressBar clamps the value to its 0..max range, so an out-of-range result pins the bar
        // to one end.
        levelProgressBar.progress = upgradeLevelInfo.getLevelProgress()
    }

    override fun onViewClicked(clickView: View) {
        when (clickView.id) {
            R.id.activity_vip_level_list_bonus_tv -> { startBonusListActivity() }

            R.id.activity_vip_level_list_rule_tv -> {
                // The rule page URL is the cached data base URL followed by a fixed relative path.
                val url = AppDataCache.instance.getDataUrl() + "app/vip_rule.html"
                DialogUtil.showBonusRuleDialog(this, url, true).show()
            }
        }
    }
}
