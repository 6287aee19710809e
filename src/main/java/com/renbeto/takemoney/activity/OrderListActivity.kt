/*
 * Shows a paged list of either deposit or withdrawal orders, chosen by the "order_list_type" extra
 * that beforeViews reads into isDeposit and passes to the presenter as the page type. initView
 * turns the toolbar's right menu into a filter button whose throttled clicks are handed to
 * OrderListResponseCallback. showFilterDialog edits the status on the shared request object and
 * passes onLoadMore to the confirm button. showList and the empty view switch the filter button on
 * and off, and the empty view offers a jump to the deposit or withdrawal center. onDestroy
 * disposes the stored subscriptions.
 */
package com.renbeto.takemoney.activity

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import com.crownvip88.pro.R as BaseR
import app.ui.adapter.BaseRefreshActivity
import app.settings.dpToPxInt
import app.settings.getColor
import app.settings.getDrawable
import app.settings.getXmlString
import app.settings.loadRawImage
import app.page.EmptyView
import app.settings.startActivity
import com.crownvip88.pro.R as CommonR
import app.util.AppDataCache
import app.util.CloseDialogClick
import app.util.ConfirmDialogClick
import app.ui.adapter2.OrderAdapter
import app.takemoney.listeners.OrderListResponseCallback
import app.api.BonusCallback
import app.game.presenter.WithdrawPresenter
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.Disposable
import com.crownvip88.pro.R
import com.renbeto.base.anno.Adapter
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.request.WithdrawListBody
import com.renbeto.common.res.widget.SuperTextView
import java.util.concurrent.TimeUnit

/**
 * 描述：存取款记录界面
 */
@Adapter(adapterKCls = OrderAdapter::class)
@Presenter(presenterCls = WithdrawPresenter::class)
class OrderListActivity :
    BaseRefreshActivity<BonusCallback, WithdrawListBody, WithdrawPresenter>(), BonusCallback {

    private var clickDisposable: Disposable? = null
    private var listDisposable: Disposable? = null

    /**
     * Read by the title in initView and by the empty-view texts and target, so those reflect the
     * extra only if beforeViews has already run.
     */
    private var isDeposit = false

    override fun initView(contentView: View) {
        super.initView(contentView)
        var rightMenu = getToolbarManager()?.getRightMenuView()

        getToolbarManager()?.setMiddleMenuVisible(false)
        getToolbarManager()?.setLeftMenuVisible(false)

        rightMenu?.let {
            ViewCompat.setBackground(rightMenu, getDrawable(this, R.drawable.sel_light_blue_button_bg))
            rightMenu.setTextColor(getColor(this, R.color.white))
            rightMenu.textSize = 13f
            rightMenu.setText(R.string.filter)
            (rightMenu.layoutParams as ViewGroup.MarginLayoutParams).height = 26.dpToPxInt()
            getToolbarManager()?.toolbar?.setPadding(0, 0, 12.dpToPxInt(), 0)
            // throttleFirst passes on only the first click in each window of sequenceId seconds
            // and drops the rest; the subscription is kept so onDestroy can dispose it.
            clickDisposable = rightMenu.clicks()
                .throttleFirst(sequenceId, TimeUnit.SECONDS)
                .subscribe(OrderListResponseCallback(this))
        }
        title = getString(if (isDeposit) R.string.label_deposit_list else R.string.label_withdraw_list)
    }

    override fun beforeViews() {
        // A missing extra defaults to 1, which counts as deposit; any other value, such as 2, sets
        // isDeposit to false and gives the withdrawal title and empty texts.
        val orderType = intent.getIntExtra("order_list_type", 1)
        isDeposit = orderType == 1
        presenter.setPage(orderType)
    }

    override fun <E> showList(responseList: List<E>) {
        super.showList(responseList)
        // The filter button stays visible on an empty page while a status filter is set, so the
        // filter can still be changed. It is hidden only when there is no filter and no data.
        val isSelectFilterActivate =
            getRequest().status != null || responseList.isNotEmpty()

        getToolbarManager()?.getRightMenuView()?.visibility =
            if (isSelectFilterActivate) View.VISIBLE else View.GONE
    }

    override fun onStateViewAttached(operator: EmptyView) {
        super.onStateViewAttached(operator)

        // Hidden whenever the empty view attaches; a later showList call decides again whether to
        // show it.
        getToolbarManager()?.getRightMenuView()?.visibility = View.GONE
        operator.setEmptyBackground(getColor(this, R.color.window_background))
        val item = AppDataCache.getNetImageByName("ic_empty_order_list")
        loadRawImage(item?.getImagePath(), operator.logoView, item?.md5)

        if (isDeposit) {
            val str = getString(R.string.order_empty_deposit)
            operator.setEmptyText(getString(R.string.order_list_empty_tips_placeholder, str))
        } else {
            operator.setEmptyText(getString(R.string.withdraw_order_list_empty))
        }
        operator.setEmptyTextColor(getColor(this, R.color.white_60))

        operator.setRetryTextColor(getColor(this, R.color.app_button_normal_color))
        // The retry button is reused as a navigation button and always shows the deposit text. For
        // withdrawals it is hidden, but its click handler still targets WithdrawCenterActivity.
        val emptyButton =
            operator.emptyLayout.findViewById<SuperTextView>(BaseR.id.base_refresh_empty_retry)
        emptyButton.text = getXmlString(operator.context, R.string.deposit)
        if (!isDeposit) {
            operator.setRetryVisible(false)
        }

        emptyButton.clicks()
            .throttleFirst(sequenceId, TimeUnit.SECONDS)
            .subscribe {
                startActivity(
                    if (isDeposit) VoucherCenterActivity::class.java
                    else WithdrawCenterActivity::class.java
                )
            }
    }

    override fun onDestroy() {
        // Disposes each subscription only if it exists and is not already disposed.
        if (clickDisposable != null && !clickDisposable!!.isDisposed) clickDisposable?.dispose()
        if (listDisposable != null && !listDisposable!!.isDisposed) listDisposable?.dispose()
        super.onDestroy()
    }

    fun showFilterDialog() {
        val dialogBottom = LayoutInflater.from(this)
            .inflate(CommonR.layout.dialog_order_filter, null)

        val dialog = Dialog(this, CommonR.style.AppDialogTheme_BottomToTopAnimate)
        dialog.setContentView(dialogBottom)
        val cancel = dialog.findViewById<View>(CommonR.id.dialog_order_filters_cancel_tv)
        cancel.setOnClickListener(CloseDialogClick(dialog))
        val confirm = dialog.findViewById<View>(CommonR.id.dialog_order_filters_confirm_tv)
        // The confirm action is onLoadMore; the radio listener and clear action have already
        // written the chosen status into the request before it runs.
        confirm.setOnClickListener(ConfirmDialogClick(dialog) { onLoadMore() })
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)

        //筛选
        val status = getRequest().status
        val clearAction = dialog.findViewById<SuperTextView>(R.id.dialog_order_filters_clear_condition_tv)
        val statusFilterGroup = dialog.findViewById<RadioGroup>(R.id.dialog_order_filters_status_radio_group)
        if (status != null) {
            // The status is a child index in the radio group, so status 2 checks the third child.
            // An out-of-range status checks nothing, but the clear action is still shown as
            // selected.
            if (status < statusFilterGroup.childCount) {
                val checkStatusRadio = statusFilterGroup.getChildAt(status)
                statusFilterGroup.check(checkStatusRadio.id)
            }
            clearAction.isSelected = true
            // The stroke is reapplied from the current text color after isSelected changes, so the
            // border follows the state's text color.
            clearAction.setStrokeColor(clearAction.currentTextColor).applyBackground()
        } else {
            statusFilterGroup.clearCheck()
            clearAction.isSelected = false
            clearAction.setStrokeColor(clearAction.currentTextColor).applyBackground()
        }

        // Maps the checked id back to its child index. clearCheck reports an id of -1, which
        // matches no child, so clearing leaves status to the clear action.
        statusFilterGroup.setOnCheckedChangeListener { group, checkedId ->
            for (index in 0 until group.childCount) {
                val radio = group.getChildAt(index)
                if (radio.id == checkedId) {
                    getRequest().status = index
                    clearAction.isSelected = true
                    clearAction.setStrokeColor(clearAction.currentTextColor).applyBackground()
                }
            }
        }

        // Clearing sets the request's status to null right away. The list reloads only when
        // confirm runs onLoadMore.
        clearAction.setOnClickListener {
            statusFilterGroup.clearCheck()
            clearAction.isSelected = false
            clearAction.setStrokeColor(clearAction.currentTextColor).applyBackground()
            getRequest().status = null
        }

        dialog.show()
    }
}
