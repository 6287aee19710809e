/*
 * Builds the app's dialogs: web pages, alerts, amount and PIN input, desk limit tips, the upgrade
 * prompt with its APK download, bonus and coupon pop-ups, and language choice. Each builder
 * inflates a layout, wraps it in a themed Dialog, wires its buttons to the small listener classes
 * of this package, and returns the Dialog. showBonusRuleDialog, showObtainCouponsDialog,
 * showObtainBonusDialog, showPinInputDialog and showDepositSuccessDialog return it unshown, so
 * callers must call show() on those. Background images are looked up by name in AppDataCache,
 * often from a Runnable posted to the view so sizing waits for layout.
 */
package com.renbeto.common.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.base.BaseApp
import app.download.DownloadHelper
import app.recycler.HeaderFooterAdapter
import app.res.R as ResR
import app.settings.dpToPx
import app.settings.dpToPxInt
import app.settings.getColor
import app.settings.getLocalizedString
import app.settings.getXmlString
import app.settings.getXmlStringArray
import app.settings.loadImage
import app.util.AppDataCache
import app.util.FunctionClickListener
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.renbeto.base.mvp.BasePresenter
import com.renbeto.common.entity.GameDeskLimitInfo
import com.renbeto.common.entity.LanguageSetItem
import com.renbeto.common.entity.amountAppendCurrency
import com.renbeto.common.entity.app.DownloadInfo
import com.renbeto.common.res.widget.SuperTextView
import com.liulishuo.okdownload.StatusUtil
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.IntentUtils
import timber.log.Timber

object DialogUtil {

    /**
     * Shows the page at url over a rounded panel in the window background colour, with disagree
     * and agree buttons. Disagree only dismisses, while agree dismisses and then runs agreeClick.
     * With applyDiscount, the same buttons get the discount texts instead.
     */
    fun showLoginProtocolDialog(context: Context, url: String, applyDiscount: Boolean = false, agreeClick: (() -> Unit)? = null): Dialog {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_login_protocol_webview, null)
        val webDialog = Dialog(context, R.style.AppDialogTheme)
        webDialog.setContentView(rootView)
        val contentView = webDialog.findViewById<View>(R.id.dialog_login_protocol_content_layout)
        val bgDrawable = GradientDrawable()
        bgDrawable.shape = GradientDrawable.RECTANGLE
        bgDrawable.setColor(getColor(context, R.color.window_background))
        bgDrawable.cornerRadius = 3f.dpToPx()
        contentView.background = bgDrawable
        val webView = webDialog.findViewById<WebView>(R.id.dialog_login_protocol_content_web_view)
        webView.loadUrl(url)
        val disagreeBtn: TextView = webDialog.findViewById(R.id.dialog_login_protocol_disagree_tv)
        disagreeBtn.setOnClickListener(DialogDismissClickListener(webDialog))
        val agreeBtn: TextView = webDialog.findViewById(R.id.dialog_login_protocol_agree_tv)
        agreeBtn.setOnClickListener(LoginProtocolAgreeClickListener(webDialog, agreeClick))
        if (applyDiscount) {
            disagreeBtn.setText(R.string.dialog_apply_discount_cancel)
            agreeBtn.setText(R.string.dialog_apply_discount_sure)
        }
        webDialog.show()
        return webDialog
    }

    /**
     * Shows url in a WebView with a close icon that dismisses and then runs closeClick. With
     * fixedHeight, the WebView's height is set to 230dp before the page loads.
     */
    fun showWebDialog(context: Context, url: String, fixedHeight: Boolean = false, closeClick: (() -> Unit)? = null): Dialog {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_webview, null)
        val webDialog = Dialog(context, R.style.AppDialogTheme)
        webDialog.setContentView(rootView)
        val webView = webDialog.findViewById<WebView>(R.id.dialog_content_web_view)
        if (fixedHeight) {
            // The params object is changed in place before the first layout, so the new height
            // takes effect when the dialog is laid out on show().
            val layoutParams = (webView.layoutParams)
            layoutParams.height = 230.dpToPxInt()
        }
        webView.loadUrl(url)
        val closeView = webDialog.findViewById<ImageView>(R.id.dialog_web_close_iv)
        closeView.setOnClickListener(WebDialogCloseClickListener(webDialog, closeClick))
        webDialog.show()
        return webDialog
    }

    /**
     * Shows an AlertDialog with message, a negative cancel button and a positive confirm button.
     * Each listener dismisses before calling its callback. Both listeners receive every argument,
     * but each keeps only its own callback.
     */
    fun showTwoButtonAlert(
        context: Context, message: CharSequence, cancelBtnText: CharSequence = getLocalizedString(R.string.cancel),
        confirmBtnText: CharSequence = getLocalizedString(R.string.ok), confirmClick: () -> Unit, cancelClick: (() -> Unit)? = null
    ): Dialog {
        val alertBuilder = AlertDialog.Builder(context, R.style.AppDialogTheme_WhiteBackground)
        alertBuilder.setMessage(message)
        val cancelListener = AlertCancelClickListener(message, cancelBtnText, cancelClick, confirmBtnText, confirmClick)
        alertBuilder.setNegativeButton(cancelBtnText, cancelListener)
        val confirmListener = AlertConfirmClickListener(message, cancelBtnText, cancelClick, confirmBtnText, confirmClick)
        alertBuilder.setPositiveButton(confirmBtnText, confirmListener)
        val alert = alertBuilder.create()
        alert.show()
        // An AlertDialog's buttons exist only once it is shown, so the red confirm colour is
        // applied after show().
        val confirmButton = alert.getButton(DialogInterface.BUTTON_POSITIVE)
        confirmButton.setTextColor(Color.RED)
        return alert
    }

    /**
     * Same as showTwoButtonAlert but with only a positive button, whose listener dismisses and
     * then runs confirmClick.
     */
    fun showSingleButtonAlert(
        context: Context, message: CharSequence, confirmBtnText: CharSequence = getLocalizedString(R.string.ok), confirmClick: () -> Unit
    ): Dialog {
        val alertBuilder = AlertDialog.Builder(context, R.style.AppDialogTheme_WhiteBackground)
        alertBuilder.setMessage(message)
        val confirmListener = SingleAlertConfirmClickListener(message, confirmBtnText, confirmClick)
        alertBuilder.setPositiveButton(confirmBtnText, confirmListener)
        val alert = alertBuilder.create()
        alert.show()
        val confirmButton = alert.getButton(DialogInterface.BUTTON_POSITIVE)
        confirmButton.setTextColor(Color.RED)
        return alert
    }

    /**
     * Looks up a cached network image by name and loads its path into view, with its md5 as the
     * modifier. If no entry is found, null is passed for both.
     */
    fun loadDialogImage(context: Context, name: String, view: ImageView) {
        val netImage = AppDataCache.instance.getNetImageByName(name)
        context.loadImage(netImage?.getImagePath(), view, modifier = netImage?.md5)
    }

    /**
     * 输入金额 dialog
     */
    @SuppressLint("InflateParams")
    fun showChipInputAmountDialog(context: Context, content: CharSequence, presetAmount: Int, actionConfirm : (Int) -> Unit,
                                  closeDialogClick : () -> Unit): Dialog {
        // Shows a number field with confirm and cancel buttons. Confirm sends the parsed Int to
        // actionConfirm, and cancel only runs closeDialogClick.
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_chip_input_amount, null)
        val dialog = Dialog(context, R.style.AppDialogTheme_WhiteBackground)
        dialog.setContentView(rootView)
        val confirmButton = dialog.findViewById<TextView>(R.id.dialog_chip_input_amount_confirm_button_tv)
        val cancelButton = dialog.findViewById<TextView>(R.id.dialog_chip_input_amount_cancel_button_tv)
        val topContent = dialog.findViewById<TextView>(R.id.dialog_chip_input_amount_content_tv)
        val inputEditText = dialog.findViewById<EditText>(R.id.dialog_chip_input_amount_et)
        // A positive preset is filled in and selected, so typing replaces it. Zero or less leaves
        // the field empty.
        if (presetAmount > 0) {
            inputEditText.setText(presetAmount.toString())
            inputEditText.selectAll()
        }
        // The watcher is added after setText, so the preset does not pass through it. The button's
        // enabled state first changes on the user's first edit.
        inputEditText.addTextChangedListener(ConfirmButtonEnableWatcher(confirmButton))
        topContent.text = content
        confirmButton.setOnClickListener(ChipAmountConfirmClickListener(dialog, inputEditText, rootView, presetAmount, content,
            actionConfirm, closeDialogClick))
        cancelButton.setOnClickListener(ChipAmountCancelClickListener(dialog, rootView, presetAmount, content, actionConfirm, closeDialogClick))
        dialog.show()
        return dialog
    }

    @SuppressLint("InflateParams")
    fun showDiscountDescDialog(context: Context, descContentHtml: String): Dialog {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_discount_desc, null)
        val dialog = Dialog(context, ResR.style.AppDialogTheme)
        dialog.setContentView(rootView)

        val topBgView = dialog.findViewById<ImageView>(R.id.dialog_discount_desc_top_bg_iv)
        loadDialogImage(context, "ic_discount_bg", topBgView)
        val contentWebView = dialog.findViewById<WebView>(R.id.dialog_discount_desc_content_web_view)
        // The page is given as a string rather than fetched, with an empty base URL and UTF-8
        // encoding.
        contentWebView.loadDataWithBaseURL("", descContentHtml, "text/html", "utf-8", null)
        val closeBtn = dialog.findViewById<ImageButton>(ResR.id.dialog_discount_desc_close_btn)
        // The close button only dismisses.
        closeBtn.setOnClickListener(DiscountDescCloseClickListener(dialog))

        dialog.show()
        return dialog
    }

    @SuppressLint("InflateParams")
    fun showPattiLimitTipsDialog(context: Context, productCode: String, deskInfo: GameDeskLimitInfo, cancelable: Boolean, confirmAction: (View) -> Unit): Dialog {
        val rootView = LayoutInflater.from(context).inflate(ResR.layout.dialog_patti_limit_tips, null)
        val dialog = Dialog(context, ResR.style.AppDialogTheme_Landscape)
        dialog.setContentView(rootView)

        val tipsBg = dialog.findViewById<ImageView>(R.id.dialog_bg_iv)
        val content = dialog.findViewById<View>(R.id.dialog_patti_content_parent)
        // Posted so the background is sized after layout, using the content parent's measured
        // height as its fallback height.
        content.post(PattiTipsBgRunnable(tipsBg, content, context))

        dialog.findViewById<TextView>(R.id.dialog_patti_tips_title_tv).text = deskInfo.tipsTitle
        val bootAmountTv = dialog.findViewById<TextView>(R.id.dialog_tp_tips_boot_amount_tv)
        val maxBlindsTv = dialog.findViewById<TextView>(R.id.dialog_tp_tips_max_blinds_tv)
        val maxChaalTv = dialog.findViewById<TextView>(R.id.dialog_tp_tips_max_chaal_tv)
        val maxAmountTv = dialog.findViewById<TextView>(R.id.dialog_tp_tips_max_amount_tv)
        val descTv = dialog.findViewById<TextView>(R.id.dialog_tp_tips_desc_tv)
        val bootAmountLabelTv = dialog.findViewById<TextView>(R.id.dialog_tp_tips_boot_amount_label)
        val maxBlindsLabelTv = dialog.findViewById<TextView>(R.id.dialog_tp_tips_max_blinds_label)

        val chaalLimitItemView = dialog.findViewById<View>(R.id.dialog_game_desk_info_chaal_limit_item_parent)
        val potLimitItemView = dialog.findViewById<View>(R.id.dialog_game_desk_info_pot_limit_item_parent)
        // Code "30" fills all four values. Code "31" hides the chaal and pot rows, reuses the
        // first two rows for the min and max buy amounts, and strips their label icons. Any other
        // code leaves the layout's own values in those rows.
        when (productCode) {
            "30" -> {
                bootAmountTv.text = deskInfo.bootAmount.amountAppendCurrency(context)
                maxBlindsTv.text = deskInfo.maxBlinds
                maxChaalTv.text = deskInfo.maxChaals.amountAppendCurrency(context)
                maxAmountTv.text = deskInfo.maxAmount.amountAppendCurrency(context)
            }
            "31" -> {
                chaalLimitItemView.visibility = View.GONE
                potLimitItemView.visibility = View.GONE

                bootAmountLabelTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                bootAmountLabelTv.text = context.getString(R.string.act_lucky_cards_game_ab_dialog_min_amount)
                maxBlindsLabelTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                maxBlindsLabelTv.setText(R.string.act_lucky_cards_game_ab_dialog_max_amount)

                bootAmountTv.text = deskInfo.minBuyAmount.amountAppendCurrency(context)
                maxBlindsTv.text = deskInfo.maxBuyAmount.amountAppendCurrency(context)
            }
        }
        // The title and description are set for every code.
        descTv.text = deskInfo.tipsDesc
        val okTv = dialog.findViewById<View>(ResR.id.dialog_patti_tips_ok_tv)
        okTv.setOnClickListener(PattiTipsOkClickListener(confirmAction, dialog))
        dialog.setCancelable(cancelable)
        dialog.show()
        return dialog
    }

    @SuppressLint("InflateParams")
    fun showUpgradeDialog(context: Context, upgradeMessage: String, downloadApkUrl: String, closeClick: (() -> Unit)? = null): Dialog {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade_app, null)
        val dialog = Dialog(context, R.style.AppDialogTheme_WhiteBackground)
        dialog.setContentView(rootView)

        val descTv = dialog.findViewById<TextView>(R.id.dialog_upgrade_desc_tv)
        // Lets a long message scroll inside the TextView.
        descTv.movementMethod = ScrollingMovementMethod.getInstance()
        descTv.text = upgradeMessage

        val confirmTv = dialog.findViewById<SuperTextView>(R.id.dialog_upgrade_confirm_tv)
        confirmTv.setOnClickListener(UpgradeConfirmClickListener(dialog, downloadApkUrl))

        val cancelTv = dialog.findViewById<TextView>(R.id.dialog_upgrade_cancel_tv)
        cancelTv.setOnClickListener(UpgradeCancelClickListener(dialog, closeClick))

        val serviceTv = dialog.findViewById<TextView>(R.id.dialog_upgrade_service_tv)
        serviceTv.setOnClickListener(ServiceClickListener)

        dialog.setCancelable(false)
        dialog.show()

        return dialog
    }

    /**
     * Reveals the progress views and downloads the APK at downloadUrl, feeding progress into the
     * bar and the percentage label. A file already marked completed opens the installer at once.
     * Otherwise, any saved progress is shown and the task is enqueued. The dialog must contain the
     * upgrade layout's progress views, since they are looked up in it.
     */
    fun download(dialog: Dialog, downloadUrl: String) {
        val progressGroup: Group = dialog.findViewById(R.id.dialog_upgrade_progress_group)
        val progressBar: ProgressBar = dialog.findViewById(R.id.dialog_upgrade_progress_bar)
        val progressTv: TextView = dialog.findViewById(R.id.dialog_upgrade_progress_show_tv)
        progressGroup.visibility = View.VISIBLE

        val updateProgress: (Int) -> Unit = { progress ->
            progressBar.progress = progress
            progressTv.text = "$progress%"
        }
        updateProgress(0)

        val downloadInfo = DownloadInfo()
        downloadInfo.downloadUrl = downloadUrl
        // The name is guessed from the URL, so a URL ending in /app-1.apk gives app-1.apk. An
        // empty guess falls back to temp.apk.
        var saveFileName = URLUtil.guessFileName(downloadInfo.downloadUrl, null, null)
        if (TextUtils.isEmpty(saveFileName)) {
            saveFileName = "temp.apk"
        }
        downloadInfo.saveFileName = saveFileName

        val downloadStatus = DownloadHelper.manager.getStatus(downloadInfo)
        // A completed earlier download is installed directly. On this path nothing is enqueued and
        // no dismiss listener is set.
        if (downloadStatus == StatusUtil.Status.COMPLETED) {
            Timber.tag("test").i("already download,just return.")
            updateProgress(100)
            val intent = IntentUtils.getInstallAppIntent(FileUtils.getFileByPath(downloadInfo.getSaveFileAbsolutePath()))
            if (intent != null) {
                BaseApp.getInstance().startActivity(intent)
            }
            return
        }
        val breakpointInfo = DownloadHelper.manager.getBreakpointInfo(downloadInfo)
        // Saved progress is shown only when the status is not IDLE. For example, 6,000,000 of
        // 24,000,000 bytes shows 25%.
        if (breakpointInfo != null && downloadStatus != StatusUtil.Status.IDLE) {
            updateProgress((breakpointInfo.totalOffset.toFloat() / breakpointInfo.totalLength * 100).toInt())
        }

        val newDownloadListener = ApkDownloadTaskListener(updateProgress)
        DownloadHelper.manager.enqueue(downloadInfo, newDownloadListener)

        // On dismiss, DownloadDismissListener passes this same listener to the manager's
        // removeListener.
        dialog.setOnDismissListener(DownloadDismissListener(newDownloadListener))
    }

    /**
     * Builds, without showing, a web rule dialog whose close icon dismisses and then runs
     * closeClick. isVip picks the VIP background image.
     */
    fun showBonusRuleDialog(context: Context, contentUrl: String, isVip: Boolean = false, closeClick: (() -> Unit)? = null): Dialog {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_bonus_rule, null)
        val dialog = Dialog(context, R.style.AppDialogTheme)
        dialog.setContentView(rootView)
        val webView = dialog.findViewById<WebView>(R.id.dialog_bonus_rule_content_web_view)
        webView.loadUrl(contentUrl)
        val closeBtn = dialog.findViewById<ImageView>(R.id.dialog_bonus_rule_close_iv)
        closeBtn.setOnClickListener(BonusRuleCloseClickListener(dialog, closeClick))
        val bgView = dialog.findViewById<ImageView>(R.id.dialog_bonus_rule_bg_iv)
        // View.post on a view that is not yet attached waits until it is attached, so sizing
        // happens only after the caller shows the dialog.
        bgView.post(BonusRuleBgRunnable(bgView, context, isVip))
        return dialog
    }

    /**
     * 根据ImageView的实际宽度及宽高比，调整ImageView的高度。当ImageView的宽高比没有设置时，将使用给定高度作为默认高度
     */
    fun adjustHeightByRatio(view: ImageView, height: Int) {
        // The cast requires the view to sit in a ConstraintLayout.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        val ratio = layoutParams.dimensionRatio
        var newHeight = height
        // The ratio is read as width:height. For example, "16:9" on a 720px-wide view gives 720 ×
        // 9 / 16 = 405px. With no colon, for instance when no ratio is set, the given height is
        // used.
        if (!ratio.isNullOrEmpty() && ratio.contains(":")) {
            val split = ratio.split(":")
            val scale = split[1].toFloat() / split[0].toFloat()
            newHeight = (view.width * scale).toInt()
        }
        layoutParams.height = newHeight
        // Setting the params again is what requests a new layout with the new height.
        view.layoutParams = layoutParams
    }

    /**
     * Builds, without showing, a coupon dialog that back cannot close. Go runs confirmAction
     * through FunctionClickListener. Close dismisses and then runs closeClick. isDiscount switches
     * the background image.
     */
    fun showObtainCouponsDialog(context: Context, content: String, confirmAction: (View) -> Unit, isDiscount: Boolean = false, closeClick: (() -> Unit)? = null): Dialog {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_obtain_coupons, null)
        val dialog = Dialog(context, R.style.AppDialogTheme)
        dialog.setContentView(rootView)
        dialog.setCancelable(false)
        val bgView = dialog.findViewById<ImageView>(R.id.dialog_obtain_coupons_bg_iv)
        bgView.post(ObtainCouponsBgRunnable(bgView, isDiscount, context))
        val contentTv = dialog.findViewById<TextView>(R.id.dialog_obtain_bonus_content_tv)
        contentTv.text = content
        val okTv = dialog.findViewById<View>(R.id.dialog_obtain_coupons_go_tv)
        okTv.setOnClickListener(FunctionClickListener(confirmAction))
        val closeBtn = dialog.findViewById<ImageView>(R.id.dialog_obtain_coupons_close_iv)
        closeBtn.setOnClickListener(ObtainCouponsCloseClickListener(dialog, closeClick))
        return dialog
    }

    /**
     * Builds, without showing, a bonus dialog that back cannot close. It shows the amount large
     * with a smaller currency symbol after it. Receive runs receiveBonusAction, and close
     * dismisses and then runs closeClick.
     */
    fun showObtainBonusDialog(context: Context, bonusAmount: String, receiveBonusAction: (View) -> Unit, closeClick: (() -> Unit)? = null): Dialog {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_obtain_bonus, null)
        val dialog = Dialog(context, R.style.AppDialogTheme)
        dialog.setContentView(rootView)
        dialog.setCancelable(false)
        val bonusAmountTv = dialog.findViewById<TextView>(R.id.dialog_obtain_bonus_amount_tv)

        val spanBuilder = SpannableStringBuilder()
        val rupeeSymbol = context.getXmlString(R.string.rupee_symbol)
        // The amount keeps the TextView's own size in pixels, while the space and symbol that
        // follow are fixed at 27dp.
        val bigSize = bonusAmountTv.textSize
        val spanStart = spanBuilder.length
        spanBuilder.append(bonusAmount)
        val bigSpan = AbsoluteSizeSpan(bigSize.toInt())
        // EXCLUSIVE_EXCLUSIVE keeps each size span from spreading onto text appended right next to
        // it.
        spanBuilder.setSpan(bigSpan, spanStart, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val spanStart2 = spanBuilder.length
        spanBuilder.append(" $rupeeSymbol")
        val smallSpan = AbsoluteSizeSpan(27, true)
        spanBuilder.setSpan(smallSpan, spanStart2, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        bonusAmountTv.text = spanBuilder

        val confirmTv = dialog.findViewById<View>(R.id.dialog_obtain_bonus_receive_tv)
        confirmTv.setOnClickListener(FunctionClickListener(receiveBonusAction))
        val closeBtn = dialog.findViewById<ImageView>(R.id.dialog_obtain_bonus_close_iv)
        closeBtn.setOnClickListener(ObtainBonusCloseClickListener(dialog, closeClick))
        val bgView = dialog.findViewById<ImageView>(R.id.dialog_obtain_bonus_bg_iv)
        // Both backgrounds are posted so each is sized from its laid-out width: 340dp and 75dp are
        // the fallbacks.
        bgView.post(ObtainBonusBgRunnable(bgView, context))
        val bonusBgView = dialog.findViewById<ImageView>(R.id.dialog_obtain_text_bg)
        bonusBgView.post(ObtainBonusTextBgRunnable(bonusBgView, context))
        return dialog
    }

    @SuppressLint("InflateParams")
    fun showLanguageDialog(context: Context, presenter: BasePresenter<*, *>, attachRvAdapter: HeaderFooterAdapter<LanguageSetItem, *>): Dialog {
        val currentLanguage = AppDataCache.instance.getLanguage()
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_language, null)
        val languageDialog = Dialog(context, R.style.AppDialogTheme_WhiteBackground)
        languageDialog.setContentView(rootView)
        languageDialog.show()
        val rv = languageDialog.findViewById<RecyclerView>(R.id.dialog_language_set_rv)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = attachRvAdapter
        // With no item animator, changes to selection are redrawn without change animations.
        rv.itemAnimator = null
        val listData = mutableListOf<LanguageSetItem>()
        context.getXmlStringArray(R.array.dialog_language_set_select).forEachIndexed { index, content ->
            when(index) {
                0 -> {
                    val englishItem = LanguageSetItem(content, R.drawable.sel_language_english_drawable, index)
                    // -1: language not set yet, English is shown as selected
                    englishItem.isSelected = currentLanguage == index || currentLanguage == -1
                    listData.add(englishItem)
                }
                1 -> {
                    val hindiItem = LanguageSetItem(content, R.drawable.sel_language_hi_drawable, index)
                    hindiItem.isSelected = currentLanguage == index
                    listData.add(hindiItem)
                }
            }
        }
        // The OK listener receives this same list and reads isSelected from these objects when
        // clicked.
        attachRvAdapter.setItems(listData)
        val okBtn = languageDialog.findViewById<TextView>(R.id.dialog_language_set_ok_tv)
        okBtn.setOnClickListener(LanguageConfirmClickListener(languageDialog, listData, currentLanguage, presenter, context))
        return languageDialog
    }

    @SuppressLint("InflateParams")
    fun showPinInputDialog(context: Context, inputListener: (CharSequence) -> Unit, closeDialogClick: () -> Unit): Dialog {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_check_pin_pwd, null)
        val dialog = Dialog(context, R.style.AppDialogTheme_BottomToTopAnimate)
        dialog.setContentView(rootView)
        val pinEditText: PinEntryEditText = dialog.findViewById(R.id.dialog_input_edit_view)
        val closeIv: ImageView = dialog.findViewById(R.id.dialog_input_check_close_iv)
        pinEditText.setOnPinEnteredListener(PinEnteredListener(inputListener))
        closeIv.setOnClickListener(CheckPinCloseClickListener(closeDialogClick, dialog))
        val topIv = dialog.findViewById<ImageView>(R.id.dialog_input_check_top_iv)
        loadDialogImage(context, "ic_dialog_check_input_pwd", topIv)
        dialog.setCancelable(false)
        return dialog
    }

    @SuppressLint("InflateParams")
    fun showDepositSuccessDialog(context: Context, closeDialogClick: () -> Unit): Dialog {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_deposit_success, null)
        val dialog = Dialog(context, R.style.AppDialogTheme_BottomToTopAnimate)
        dialog.setContentView(rootView)
        val closeIv = dialog.findViewById<ImageView>(R.id.dialog_deposit_result_close_iv)
        closeIv.setOnClickListener(DepositSuccessCloseClickListener(dialog, closeDialogClick))
        dialog.setCancelable(false)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        val iconIv = dialog.findViewById<ImageView>(R.id.dialog_deposit_result_icon_iv)
        loadDialogImage(context, "ic_dialog_success", iconIv)
        return dialog
    }
}
