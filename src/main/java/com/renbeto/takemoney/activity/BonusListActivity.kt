/*
 * Shows bonus items passed in as a JSON string intent extra, lets the user tap one to call
 * presenter.obtainBonus, and opens a rule dialog from the rule label. initView parses the extra
 * into bonusList before the base class sets up the refresh list, and getBonusResults exposes that
 * list through QueryBonusView. A row tap stores its position, and onBonusFailed later uses it to
 * mark that row through the adapter and set RESULT_OK for the caller.
 */
package com.renbeto.takemoney.activity

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.api.QueryBonusView
import app.ui.adapter.BaseRefreshActivity
import app.page.EmptyView
import app.recycler.HeaderFooterAdapter
import app.settings.dpToPx
import app.settings.dpToPxInt
import app.settings.getColor
import app.settings.getXmlString
import app.settings.loadRawImage
import app.settings.showToastRes
import app.takemoney.listeners.QueryBonusListToken
import app.settings.colorSpan
import app.ui.adapter2.BonusItemAdapter
import app.util.AppDataCache
import app.util.UserSession
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.base.anno.Adapter
import com.renbeto.base.anno.Presenter
import com.renbeto.base.entity.ListDataRequest
import com.renbeto.common.entity.vip.QueryBonusResultItem
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.mvp.presenter.BonusListPresenter
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import util.ext.ImageLoader

@Adapter(adapterKCls = BonusItemAdapter::class)
@Presenter(presenterCls = BonusListPresenter::class)
class BonusListActivity : BaseRefreshActivity<QueryBonusView,ListDataRequest,BonusListPresenter>(),QueryBonusView {

    /**
     * Assigned in initView before super.initView, so base setup that reads getBonusResults sees
     * the parsed list; reading it before initView throws UninitializedPropertyAccessException.
     */
    lateinit var bonusList : List<QueryBonusResultItem>

    private  var bonusAdapter: BonusItemAdapter?= null

    /**
     * Position of the last tapped row; -1 means no row has been tapped, and onBonusFailed then
     * skips marking a row.
     */
    private  var selectedPosition: Int= -1

    private  val jsonSerializer = Gson()

    /**
     * The empty-state view hides its retry button and loads the cached network image
     * "ic_bonus_list_empty"; if the cache has no such image, path and md5 are passed as null.
     */
    override fun onStateViewAttached(operator: EmptyView) {
        super.onStateViewAttached(operator)
        operator.setRetryVisible(false)
        val netImage = AppDataCache.getNetImageByName("ic_bonus_list_empty")
        loadRawImage(
            netImage?.getImagePath(),
            operator.getLogoView(),
            netImage?.md5
        )
        operator.setEmptyTextRes(R.string.bonus_list_empty_text)
    }

    override fun initView(contentView: View) {
        val jsonString = intent.getStringExtra("bonus_list_json_string")
        // A missing or empty extra gives an empty list without parsing; otherwise Gson uses the
        // generic type from QueryBonusListToken so the elements deserialize as
        // QueryBonusResultItem.
        bonusList = if(jsonString.isNullOrEmpty()){
            ArrayList()
        }else{
            jsonSerializer.fromJson(jsonString,QueryBonusListToken().type)
        }
        super.initView(contentView)
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.base_refresh_layout)
        val recyclerView = findViewById<RecyclerView>(R.id.base_content_recycler_view)
        // White background for the refresh layout with the top two corners rounded by 13dp and the
        // bottom corners square; cornerRadii takes four x/y pairs in the order top-left,
        // top-right, bottom-right, bottom-left.
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(getColor(this@BonusListActivity,R.color.white))
            val dp13 = 13f.dpToPx()
            cornerRadii = floatArrayOf(dp13,dp13,dp13,dp13, 0f, 0f, 0f, 0f);
        }
        ViewCompat.setBackground(refreshLayout, drawable)
        val lp = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        // Edits the existing params object in place to push the list 20dp down inside the rounded
        // background.
        lp.topMargin = 20.dpToPxInt()
        val tvRule = findViewById<TextView>(ViewIds.activity_bonus_list_rule_tv)
        // Builds two lines of rule text: the rule title at the TextView's own pixel size, then the
        // introduction at 7dip, each passed through colorSpan with the view's current text color.
        val builder = SpannableStringBuilder()
        val str1 = getXmlString(this@BonusListActivity,R.string.rule)
        val startIndex = builder.length
        val color = tvRule.currentTextColor
        val textSize = tvRule.textSize
        builder.append(str1).append("\n")
        val defLens = AbsoluteSizeSpan(textSize.toInt())
        val span1 = builder.colorSpan(defLens, startIndex , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, color);
        // The span runs from startIndex to the current end, so it also covers the newline appended
        // after the title.
        builder.setSpan(span1, startIndex, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        val str2 = getXmlString(this@BonusListActivity,R.string.introduce)
        val start2 = builder.length
        builder.append(str2)
        val span2 = builder.colorSpan(AbsoluteSizeSpan(7,true), start2 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, color);
        builder.setSpan(span2, start2, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRule.text = builder
        // Raises the rule label by 4dp and sends its clicks to onViewClicked.
        ViewCompat.setElevation(tvRule,4f.dpToPx())
        tvRule.setOnClickListener(this)
        val ivHeader = findViewById<ImageView>(ViewIds.activity_bonus_list_gift_iv)
        ImageLoader.loadImage(this, "ic_bonus_list_gift", ivHeader)
    }

    /**
     * Shows a toast, marks the tapped row through the adapter, and sets RESULT_OK so the launching
     * screen receives a result when this one finishes.
     */
    override fun onBonusFailed() {
        showToastRes(R.string.successfully_received)
        if (selectedPosition != -1){
            bonusAdapter?.markItemReceived(selectedPosition)
        }
        setResult(Activity.RESULT_OK)
    }

    override fun onBonusLoaded() {

    }

    override fun isEnableEmptyState(): Boolean {
       return false
    }

    override fun getBonusResults(): List<QueryBonusResultItem> {
        return bonusList
    }

    override fun onAdapterReady(adapter: HeaderFooterAdapter<*, *>)  {
        // Keeps the adapter built from the @Adapter annotation; the cast expects a
        // BonusItemAdapter. Each row tap records its position before calling obtainBonus, which
        // lets the later callback mark the right row.
        bonusAdapter = adapter as BonusItemAdapter
        bonusAdapter!!.itemClickListener = { itemData: QueryBonusResultItem, position: Int ->
            selectedPosition = position
            presenter.obtainBonus(itemData.idKey,itemData.bonusType,UserSession.getUserId())
        }
    }

    override fun onViewClicked(clickView: View) {
        if (clickView.id == R.id.activity_bonus_list_rule_tv){
            // The rule page address is the cached data URL followed by "app/bonus_rule.html";
            // clicks from other views are ignored.
            val ruleUrl = AppDataCache.instance.getDataUrl() + "app/bonus_rule.html"
            DialogUtil.showBonusRuleDialog(this@BonusListActivity, ruleUrl).show()
            return
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bonus_list
    }

    override fun isEnableHeader(): Boolean {
      return false
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }
}
