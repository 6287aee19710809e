package com.renbeto.takemoney.activity

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import app.ui.adapter.BaseRefreshActivity
import app.modules.base.dpToPxInt
import app.modules.base.getColor
import app.modules.base.getDrawable
import app.modules.base.loadRawImage
import app.page.EmptyView
import app.util.AppDataCache
import app.util.CloseDialogClick
import app.util.ConfirmDialogClick
import app.ui.adapter2.BetRecordAdapter
import app.takemoney.listeners.OrderFilterDialogCallback
import app.api.SimpleCallback
import app.game.presenter.OrderHistoryPresenter
import app.rx.view.clicks
import c.a.a.c.c_2
import com.crownvip88.pro.R
import com.renbeto.base.anno.Adapter
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.ProductInfo
import com.renbeto.common.entity.request.OrderHistoryRecordsRequest
import com.renbeto.common.res.widget.SuperTextView
import java.util.concurrent.TimeUnit

/**
 * 描述：订单历史记录界面
 */
@Adapter(adapterKCls = BetRecordAdapter::class)
@Presenter(presenterCls = OrderHistoryPresenter::class)
class OrderRecordsActivity :
    BaseRefreshActivity<SimpleCallback, OrderHistoryRecordsRequest, OrderHistoryPresenter>(), SimpleCallback {

    private var clickDisposable: c_2? = null
    /**
     * products and productNames stay null until the first emission, so type radios cannot be
     * matched to a code before then.
     */
    private val productViewModel = AppDataCache.productStore

    private var products: List<ProductInfo>? = null
    private var productNames: List<String>? = null

    private var refreshList = false

    override fun initView(contentView: View) {
        super.initView(contentView)

        var rightMenu = toolbarManager?.rightMenuView

        toolbarManager?.setMiddleMenuVisible(false)
        toolbarManager?.setLeftMenuVisible(false)

        rightMenu?.let {
            ViewCompat.setBackground(rightMenu, getDrawable(this, R.drawable.sel_light_blue_button_bg))
            rightMenu.setTextColor(getColor(this, R.color.white))
            rightMenu.textSize = 13f
            rightMenu.isAllCaps = false
            rightMenu.setText(R.string.filter)
            (rightMenu.layoutParams as ViewGroup.MarginLayoutParams).height = dpToPxInt(26)
            toolbarManager?.toolbar?.setPadding(0, 0, dpToPxInt(12), 0)
            clickDisposable = rightMenu.clicks()
                .a(sequenceId, TimeUnit.SECONDS)
                .a(OrderFilterDialogCallback(this))
        }

        productViewModel?.productList?.observe(this) {
            this.products = it
            productNames = it.map { item -> item.productName }
        }
    }

    override fun beforeViews() {
        // Defaults to the current value, which is false on first launch.
        refreshList = intent.getBooleanExtra("is_refresh_list", refreshList)
    }

    override fun onDestroy() {
        if (clickDisposable != null && !clickDisposable!!.c()) clickDisposable?.b()
        super.onDestroy()
    }

    /**
     * A missing extra keeps the previous refreshList value, so once it is true, later intents
     * without the extra also reset the filters and reload.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            this.refreshList = intent.getBooleanExtra("is_refresh_list", refreshList)
            if (refreshList) {
                request.resetParams()
                onLoadMore()
            }
        }
    }

    override fun onStateViewAttached(operator: EmptyView) {
        super.onStateViewAttached(operator)
        operator.setEmptyBackground(getColor(this, R.color.window_background))
        val item = AppDataCache.getNetImageByName("ic_empty_order_list")
        loadRawImage(this, item?.imagePath, operator.logoView, item?.md5)
        operator.setEmptyTextRes(R.string.history_record_empty)
        operator.setEmptyTextColor(getColor(this, R.color.white_60))
        operator.setRetryTextColor(getColor(this, R.color.app_button_normal_color))
        operator.setRetryVisible(false)
    }

    fun showFilterDialog() {
        val dialogBottom = LayoutInflater.from(this).inflate(R.layout.dialog_order_filter, null)
        val dialog = Dialog(this, R.style.AppDialogTheme_BottomToTopAnimate)
        dialog.setContentView(dialogBottom)
        val cancel = dialog.findViewById<View>(R.id.dialog_order_filters_cancel_tv)
        cancel.setOnClickListener(CloseDialogClick(dialog))
        val confirm = dialog.findViewById<View>(R.id.dialog_order_filters_confirm_tv)
        // Radio and clear handlers change request directly; confirm only reloads.
        confirm.setOnClickListener(ConfirmDialogClick(dialog, closeAction = { onLoadMore() }))
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)

        //筛选
        val status = request.status
        val type = request.type
        val clearAction = dialog.findViewById<SuperTextView>(R.id.dialog_order_filters_clear_condition_tv)
        val statusFilterGroup = dialog.findViewById<RadioGroup>(R.id.dialog_order_filters_status_radio_group)
        val typeFilterGroup = dialog.findViewById<RadioGroup>(R.id.dialog_order_filters_type_radio_group)

        // Matches on the exact display name; if two products share a name, the first one's code is
        // used.
        fun getProductCodeByName(name: String): String? {
            return this.products?.firstOrNull { it.productName == name }?.productCode
        }

        // status is a child index; a value out of range leaves nothing checked.
        if (status != null && status < statusFilterGroup.childCount) {
            val checkStatusRadio = statusFilterGroup.getChildAt(status) as RadioButton
            statusFilterGroup.check(checkStatusRadio.id)
        } else {
            statusFilterGroup.clearCheck()
        }

        // type holds the product code, so the matching radio is found by its product name
        if (type != null) {
            for (index in 0 until typeFilterGroup.childCount) {
                val checkTypeRadio = typeFilterGroup.getChildAt(index) as RadioButton
                // Nothing is checked when products are not loaded yet or no name maps to the code.
                if (getProductCodeByName(checkTypeRadio.text.toString()) == type) {
                    typeFilterGroup.check(checkTypeRadio.id)
                    break
                }
            }
        } else {
            typeFilterGroup.clearCheck()
        }

        fun applySelected(isSelected: Boolean) {
            clearAction.isSelected = isSelected
            clearAction.setStrokeColor(clearAction.currentTextColor).applyBackground()
        }

        // Marked when either filter is set, even if no radio could be matched to it.
        applySelected(status != null || type != null)

        // clearCheck fires this with -1, which matches no radio, so the clear handler nulls status
        // itself.
        statusFilterGroup.setOnCheckedChangeListener { _, checkedId ->
            for (index in 0 until statusFilterGroup.childCount) {
                val radio = statusFilterGroup.getChildAt(index) as RadioButton
                if (radio.id == checkedId) {
                    request.status = index
                    applySelected(true)
                    break
                }
            }
        }

        typeFilterGroup.setOnCheckedChangeListener { group, checkedId ->
            for (index in 0 until typeFilterGroup.childCount) {
                val radio = typeFilterGroup.getChildAt(index) as RadioButton
                if (radio.id == checkedId) {
                    // request.type becomes null when the name has no product, so choosing an
                    // unknown name drops the type filter.
                    radio.text?.toString()?.let { productName ->
                        request.type = getProductCodeByName(productName)
                        applySelected(true)
                    }
                    break
                }
            }
        }

        clearAction.setOnClickListener {
            statusFilterGroup.clearCheck()
            typeFilterGroup.clearCheck()
            applySelected(false)
            request.status = null
            request.type = null
        }

        dialog.show()
    }
}
