/*
 * Runs a dice prediction screen where the user picks outcomes in five groups (sum type, numbers,
 * pairs, triples, and runs of three consecutive faces), gives each pick a chip amount, and submits
 * all picks as one order for the current batch. Presenter callbacks feed it: onProductSettings
 * fills the groups, onChips fills the chip carousel, and onAttachProductInfo sets the batch and
 * may start polling and a countdown. resetHistory opens a rolling-dice dialog with random faces
 * and a looping sound, and updateLatestResult shows the real result, closes that dialog after
 * closeTimeInSeconds and starts the round countdown, whose finish queries product info again. The
 * picks share state: selectedAmount comes from the chip carousel, and totalAmount is the sum of
 * the five adapters' prices. showDiceResult needs showResultParent, which createPreBatchView
 * assigns, and resetHistory and clearOrders need curBatch to be set first.
 */
package com.renbeto.takemoney.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import util.ext.ImageLoader
import app.settings.TickListener
import app.settings.countdown
import app.settings.createTextDrawable
import app.settings.dpToPx
import app.settings.dpToPxInt
import app.settings.formatDuration
import app.settings.getColor
import app.settings.interval
import app.recycler.ItemOffsetDecoration
import app.settings.showToastRes
import app.util.AppDataCache
import app.util.UserSession
import app.util.ViewVerticalCenterer
import app.ui.adapter2.BaseGroupAdapter
import app.ui.adapter2.ChipAdapter
import app.ui.adapter2.ProductSelectAdapter
import app.ui.adapter2.ProductSettingsAdapter
import app.ui.adapter2.SelectableProductSettingsAdapter
import app.takemoney.listeners.DiceDialogDismissListener
import app.takemoney.listeners.SnapScrollListener
import app.takemoney.listeners.ForecastTotalObserver
import app.viewmodel.AmountViewModel
import com.blankj.utilcode.util.ArrayUtils
import com.blankj.utilcode.util.ScreenUtils
import com.crownvip88.pro.R
import com.renbeto.base.adapter.SmoothCenterLinearLayoutManager
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.Chips
import com.renbeto.common.entity.NewAttachUserProductInfo
import com.renbeto.common.entity.ProductResult
import com.renbeto.common.entity.ProductSettings
import com.renbeto.common.entity.getDiceResultTextDesc
import com.renbeto.common.entity.request.ProductOrderRequest
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.mvp.presenter.ProductInfoPresenter
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * 预测功能1Activity
 * 根据骰子数字预测大小单双
 */
@Presenter(presenterCls = ProductInfoPresenter::class)
class ForecastFunction1Activity : BaseLuckyGameActivity() {

    /**
     * Subscription that keeps randomizing the dialog dice faces while a roll is shown;
     * dismissDiceDialog disposes it and sets it to null.
     */
    private var diceShakeTimer: Disposable? = null

    /**
     * The dialog and its views stay null until resetHistory builds them, and every update uses ?.
     * so changes made before then are skipped.
     */
    private var diceDialog: Dialog? = null
    private var diceDialogNumber1Iv: ImageView? = null
    private var diceDialogNumber2Iv: ImageView? = null
    private var diceDialogNumber3Iv: ImageView? = null
    private var diceDialogCountTimeTv: TextView? = null
    private var diceDialogResultTv: TextView? = null
    /**
     * The countdown text and its background are visible only while updateCountdownView(true) is in
     * effect.
     */
    private lateinit var countDownTimeTv: TextView
    private lateinit var countDownTimeBgIv: ImageView

    private lateinit var sumTypeAdapter: ProductSelectAdapter
    private lateinit var numbersAdapter: ProductSelectAdapter
    private lateinit var pairAdapter: ProductSelectAdapter
    private lateinit var tripleAdapter: ProductSelectAdapter
    private lateinit var royalFlushAdapter: ProductSelectAdapter
    private lateinit var sumTypeClearIv: ImageView
    private lateinit var numberTypeClearIv: ImageView
    private lateinit var pairClearIv: ImageView
    private lateinit var tripleClearIv: ImageView
    private lateinit var royalFlushClearIv: ImageView
    /**
     * Set only by onAttachProductInfo; resetHistory and clearOrders read it with !! and throw if
     * no product info has arrived yet.
     */
    private var curBatch: String? = null

    private var slideAmountView: View? = null
    var chipAdapter: ChipAdapter? = null
    /**
     * Chip value string read from AppDataCache in onResume; onChips uses it to restore the chip
     * the user last picked.
     */
    private var lastSelectedChip: String? = null
    lateinit var totalAmountTv: TextView
    /**
     * Sum of all five adapters' prices, recomputed by updateTotalAmount and sent as the order
     * total.
     */
    private var totalAmount = 0
    private lateinit var amountViewModel: AmountViewModel
    private var countdownDisposable: Disposable? = null
    /**
     * True from the first countdown tick until onFinish; while it is true the buy button only
     * shows a toast.
     */
    private var isCountingDown: Boolean = false
    /**
     * Timer that queries product info every 2 seconds while the info reports a changed time;
     * replaced on each onAttachProductInfo that starts one.
     */
    private var refreshTimer: Disposable? = null
    private var newProductInfo: NewAttachUserProductInfo? = null
    /**
     * Set in onPause and cleared in onResume so the refresh timer skips queries while the screen
     * is in the background.
     */
    private var isPaused: Boolean = false

    private var inputAmountDialog: Dialog? = null
    private var orderConfirmDialog: Dialog? = null

    private lateinit var showResultParent: View
    private lateinit var diceNumber1Iv: ImageView
    private lateinit var diceNumber2Iv: ImageView
    private lateinit var diceNumber3Iv: ImageView
    private lateinit var resultSumTv: TextView
    private lateinit var noResultDrawable: Drawable
    private lateinit var showResultTv: TextView
    /**
     * The third chip (index 2) is preselected when no remembered chip matches.
     */
    private val defaultChipIndex = 2
    private var selectedChipIndex: Int = defaultChipIndex
    /**
     * -1 marks that no chip amount has been picked yet, so onPause stores nothing; a
     * selectedAmount of 0 instead makes item taps open the amount input dialog.
     */
    private val noSelectedAmount = -1
    var selectedAmount = noSelectedAmount
    /**
     * Amounts that have their own chip image; applyItemAmount loads the matching icon only for
     * these values.
     */
    private var chipAmounts: List<Int> = ArrayList()

    override val contentLayoutId: Int
        get() = R.layout.activity_lucky_dice

    /**
     * Binds the views, builds the five option grids (sum type uses 2 columns, the others 4), puts
     * the chip carousel in place of the shop bar, hooks the total to the ViewModel, and finally
     * reloads the presenter and requests product info.
     */
    override fun initView(contentView: View) {
        super.initView(contentView)
        curBatchTv.textSize = 16f
        countDownTimeTv = findViewById(R.id.activity_base_lucky_count_down_time_tv)
        countDownTimeBgIv = findViewById(R.id.activity_base_lucky_count_down_time_bg_iv)
        diceNumber1Iv = findViewById(R.id.lucky_dice_result_number1_iv)
        diceNumber2Iv = findViewById(R.id.lucky_dice_result_number2_iv)
        diceNumber3Iv = findViewById(R.id.lucky_dice_result_number3_iv)
        resultSumTv = findViewById<SuperTextView>(R.id.lucky_dice_result_sum_tv)
        showResultTv = findViewById(R.id.lucky_dice_result_tv)
        pairClearIv = findViewById(R.id.activity_lucky_dice_pair_clear_iv)
        tripleClearIv = findViewById(R.id.activity_lucky_dice_triple_clear_iv)
        sumTypeClearIv = findViewById(R.id.activity_lucky_dice_sum_type_clear_iv)
        numberTypeClearIv = findViewById(R.id.activity_lucky_dice_clear_iv)
        royalFlushClearIv = findViewById(R.id.activity_lucky_dice_royal_flush_clear_iv)

        // Placeholder "?" face, 30dp square with 20dp text, shown until a result exists.
        noResultDrawable = createTextDrawable("?", 20f.dpToPx(), Color.WHITE, 30.dpToPxInt(), 30.dpToPxInt())
        resetDiceResult()
        val productCode = productInfo.productCode
        sumTypeAdapter = ProductSelectAdapter(productCode, true)
        findViewById<RecyclerView>(R.id.lucky_sum_type_rv).apply {
            layoutManager = GridLayoutManager(this@ForecastFunction1Activity, 2)
            adapter = sumTypeAdapter
        }
        numbersAdapter = ProductSelectAdapter(productCode)
        findViewById<RecyclerView>(R.id.lucky_numbers_rv).apply {
            layoutManager = GridLayoutManager(this@ForecastFunction1Activity, 4)
            adapter = numbersAdapter
        }
        pairAdapter = ProductSelectAdapter(productCode)
        findViewById<RecyclerView>(R.id.activity_lucky_dice_pair_rv).apply {
            layoutManager = GridLayoutManager(this@ForecastFunction1Activity, 4)
            adapter = pairAdapter
        }
        tripleAdapter = ProductSelectAdapter(productCode)
        findViewById<RecyclerView>(R.id.activity_lucky_dice_triple_rv).apply {
            layoutManager = GridLayoutManager(this@ForecastFunction1Activity, 4)
            adapter = tripleAdapter
        }
        royalFlushAdapter = ProductSelectAdapter(productCode)
        findViewById<RecyclerView>(R.id.activity_lucky_dice_royal_flush_rv).apply {
            layoutManager = GridLayoutManager(this@ForecastFunction1Activity, 4)
            adapter = royalFlushAdapter
        }

        // Nothing is selected yet, so each clear button starts hidden (updateClearButton shows it
        // only for one or more selections).
        updateClearButtons()
        // Prepares the looping shake sound now so resetHistory can start it at once.
        prepareShakeSound()

        productInfo.latestResult?.also {
            showDiceResult(it.diceResultNumberList)
        }

        // The chip selector takes the place of the shop bar, using its layout params
        val amountParentView = findViewById<FrameLayout>(R.id.activity_base_lucky_bottom_amount_parent_view)
        // Inflated against the parent for correct params but not attached, so it can be added
        // below with the shop bar's layout params.
        slideAmountView = LayoutInflater.from(this).inflate(
            R.layout.layout_slide_select_amount, amountParentView, false
        )
        val shopLayoutParams = findViewById<View>(R.id.activity_include_shop_layout).layoutParams
        amountParentView.addView(slideAmountView, shopLayoutParams)
        totalAmountTv = findViewById(R.id.slideTotalAmountTv)
        findViewById<RecyclerView>(R.id.slideSelectedAmountRv).apply {
            val smoothLayoutManager = SmoothCenterLinearLayoutManager(
                this@ForecastFunction1Activity,
                RecyclerView.HORIZONTAL, false
            )
            layoutManager = smoothLayoutManager
            // The decoration callback runs for every item offset; item sizing runs each time,
            // while indicator placement and the initial scroll run only once.
            var inited: Boolean = false
            val midLineAndIndicatorDecoration = 5.dpToPxInt()
            addItemDecoration(ItemOffsetDecoration(midLineAndIndicatorDecoration) { _, view, parent, _ ->
                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                // Each chip is a square sized so about 4.5 chips fit across, e.g. parent.right
                // 1080 gives 240 px.
                val itemWidth = (parent.right / 4.5).toInt()
                layoutParams.width = itemWidth
                layoutParams.height = itemWidth
                view.layoutParams = layoutParams

                if (inited) {
                    return@ItemOffsetDecoration
                }
                val selectedIndicator = this@ForecastFunction1Activity.findViewById<View>(R.id.selectedIndicator)
                val selectedIndicatorLayoutParams = selectedIndicator.layoutParams as ViewGroup.MarginLayoutParams
                // The indicator covers one chip plus its own horizontal padding plus the 5dp
                // offset, e.g. 240 + 10 + 10 + 15 = 275 px.
                selectedIndicatorLayoutParams.width = layoutParams.width + selectedIndicator.paddingLeft + selectedIndicator.paddingRight + midLineAndIndicatorDecoration
                // Centers the indicator: 1080 / 2 - 275 / 2 = 540 - 137 = 403 px with integer
                // division.
                selectedIndicatorLayoutParams.leftMargin = parent.right / 2 - selectedIndicatorLayoutParams.width / 2
                val endScroll = selectedIndicatorLayoutParams.leftMargin
                selectedIndicator.layoutParams = selectedIndicatorLayoutParams

                // Scrolls the selected chip under the indicator, shifted left by half the offset,
                // e.g. 403 - 15 / 2 = 396 px.
                val centerOffset = endScroll - midLineAndIndicatorDecoration / 2
                smoothLayoutManager.scrollToPositionWithOffset(selectedChipIndex, centerOffset)
                // chipAdapter is assigned further down but before any layout pass, so it is
                // non-null here; this sets the first amount from the restored chip index.
                selectedAmount = chipAdapter!!.getChipAmount(selectedChipIndex)
                inited = true
            })

            // Snapping makes scrolling settle with one chip centered under the indicator.
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(this)
            // 滚动
            addOnScrollListener(SnapScrollListener(snapHelper, this@ForecastFunction1Activity, smoothLayoutManager, this))

            chipAdapter = ChipAdapter()
            adapter = chipAdapter

            // Tapping a chip scrolls it toward the center and makes its amount the current one.
            chipAdapter!!.itemClickListener = { position, _ ->
                smoothScrollToPosition(position)
                selectedAmount = chipAdapter!!.getChipAmount(position)
            }
        }

        // The shop bar is hidden because the carousel took its place and its layout params were
        // reused above.
        findViewById<View>(R.id.activity_include_shop_layout).visibility = View.GONE
        // Starts in the betting state with the countdown hidden.
        updateCountdownView(false)
        amountViewModel = ViewModelProvider(this)[AmountViewModel::class.java]
        amountViewModel.total.observe(this, ForecastTotalObserver(this))
        // Pushes the initial total of 0 so the total text is set before any pick.
        amountViewModel.setTotalAmount(totalAmount)
        presenter.reload()
        queryProductInfo()
    }

    private fun updateClearButtons() {
        updateClearButton(sumTypeAdapter, sumTypeClearIv)
        updateClearButton(numbersAdapter, numberTypeClearIv)
        updateClearButton(pairAdapter, pairClearIv)
        updateClearButton(tripleAdapter, tripleClearIv)
        updateClearButton(royalFlushAdapter, royalFlushClearIv)
    }

    /**
     * Routes all five clear buttons and the buy button to onViewClicked, and gives each adapter a
     * click action tied to its own clear button.
     */
    override fun afterViews() {
        super.afterViews()
        sumTypeClearIv.setOnClickListener(this)
        numberTypeClearIv.setOnClickListener(this)
        pairClearIv.setOnClickListener(this)
        tripleClearIv.setOnClickListener(this)
        royalFlushClearIv.setOnClickListener(this)

        findViewById<SuperTextView>(R.id.slideShopBuyTv).setOnClickListener(this)

        sumTypeAdapter.itemClickListener = (getAdapterItemClickAction(sumTypeAdapter, sumTypeClearIv))
        numbersAdapter.itemClickListener = (getAdapterItemClickAction(numbersAdapter, numberTypeClearIv))
        pairAdapter.itemClickListener = (getAdapterItemClickAction(pairAdapter, pairClearIv))
        tripleAdapter.itemClickListener = (getAdapterItemClickAction(tripleAdapter, tripleClearIv))
        royalFlushAdapter.itemClickListener = (getAdapterItemClickAction(royalFlushAdapter, royalFlushClearIv))
    }

    /**
     * Arranges the small/large and even/odd settings into four fixed slots: key "13.0101" goes to
     * 0, other small/large to 2, key "13.0103" to 1, other even/odd to 3. In the 2-column grid
     * this gives two rows. Slots with no match stay as empty ProductSettings(), a later match
     * replaces an earlier one in the same slot, and a setting in both groups fills two slots.
     */
    override fun filterSettings(responseList: List<ProductSettings>): List<ProductSettings> {
        val productSettings = Array(4) { ProductSettings() }
        responseList.forEach {
            if (it.isSmallLargeGroup) {
                productSettings[if (it.productKey == "13.0101") 0 else 2] = it
            }
            if (it.isEvenOddGroup) {
                productSettings[if (it.productKey == "13.0103") 1 else 3] = it
            }
        }
        return ArrayUtils.asArrayList(*productSettings)
    }

    /**
     * Fills each group from the settings; the pair, triple and run groups each expand one setting
     * into clones, and a missing setting leaves that group unfilled.
     */
    override fun onProductSettings(settings: List<ProductSettings>) {
        sumTypeAdapter.setItems(filterSettings(settings))
        numbersAdapter.setItems(settings.filter { it.isNumberSumGroup(productInfo.productCode) })
        settings.firstOrNull { it.isDicePair }?.run {
            pairAdapter.setItems(
                mutableListOf<ProductSettings>().apply {
                    (1..6).forEach {
                        // Six pair clones "1,1" to "6,6"; localIdentifyKey appends specName so
                        // clones with the same specCode stay distinct.
                        add(clone().apply {
                            specName = "$it,$it"
                            localIdentifyKey = specCode + specName
                        })
                    }
                })
        }
        settings.firstOrNull { it.isDiceTriple }?.run {
            // Throws if a triple setting exists without an any-triple setting, which is appended
            // unchanged after the six triple clones.
            val anySettings = settings.firstOrNull { it.isDiceAny }!!
            tripleAdapter.setItems(
                mutableListOf<ProductSettings>().apply {
                    (1..6).forEach {
                        add(clone().apply {
                            specName = "$it,$it,$it"
                            localIdentifyKey = specCode + specName
                        })
                    }
                    add(anySettings)
                }
            )
        }
        settings.firstOrNull { it.isDiceRoyalFlush }?.run {
            royalFlushAdapter.setItems(
                mutableListOf<ProductSettings>().apply {
                    (1..4).forEach {
                        add(clone().apply {
                            // Four runs of three consecutive faces: it = 1 gives "1,2,3" and it =
                            // 4 gives "4,5,6".
                            specName = "$it,${it + 1},${it + 2}"
                            localIdentifyKey = specCode + specName
                        })
                    }
                }
            )
        }
    }

    /**
     * The same seconds value drives both steps, e.g. closeTimeInSeconds 5 closes the dice dialog
     * after 5000 ms and starts a 5-second countdown; the sound is stopped at once.
     */
    override fun updateLatestResult(productResult: ProductResult) {
        showDiceResult(productResult.diceResultNumberList)
        val sleepTime = productInfo.closeTimeInSeconds
        dismissDiceDialog(1000 * sleepTime)
        stopShakeIfPlaying()
        startRoundCountdown(sleepTime)
    }

    /**
     * Starts the rolling animation for the current batch: closes any earlier dice dialog at once,
     * plays the shake sound when allowed, then shows a full-screen dialog whose dice change at
     * random until a result arrives.
     */
    override fun resetHistory() {
        dismissDiceDialog()
        if (!isPlayerReleased() && canPlaySound()) {
            prepareShakeSound()
            mediaPlayer.start()
        }
        val batch = curBatch!!
        val alertDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_dice_shake_transparent, null)
        // Each dialog die gets a third of the screen minus 60dp, e.g. 1080 px at 3x density gives
        // 360 - 180 = 180 px.
        val expectedIvWidth = ScreenUtils.getScreenWidth() / 3 - 30.dpToPxInt() * 2
        val dialogDiceNumber1Iv = alertDialogView.findViewById<ImageView>(R.id.dialog_dice_number1_iv)
        val dialogDiceNumber2Iv = alertDialogView.findViewById<ImageView>(R.id.dialog_dice_number2_iv)
        val dialogDiceNumber3Iv = alertDialogView.findViewById<ImageView>(R.id.dialog_dice_number3_iv)
        val dialogDiceCloseIv = alertDialogView.findViewById<ImageView>(R.id.dialog_dice_close_iv)
        alertDialogView.findViewById<TextView>(R.id.dialog_dice_cur_batch_tv).text = batch

        dialogDiceNumber1Iv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = expectedIvWidth
            height = expectedIvWidth
        }
        dialogDiceNumber2Iv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = expectedIvWidth
            height = expectedIvWidth
        }
        dialogDiceNumber3Iv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = expectedIvWidth
            height = expectedIvWidth
        }

        val alertDialog = AlertDialog.Builder(this).setView(alertDialogView)
            .create()
        // Back or an outside tap cannot close it; only the close icon or dismissDiceDialog does.
        alertDialog.setCancelable(false)
        alertDialog.show()
        dialogDiceCloseIv.setOnClickListener { alertDialog.dismiss() }
        val window = alertDialog.window
        if (window != null) {
            window.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.setBackgroundDrawable(ColorDrawable(getColor(this, R.color.black_40)))
        }
        alertDialogView.post(ViewVerticalCenterer(alertDialogView))

        this.diceDialog = alertDialog
        // Views are kept in fields so later showDiceResult and countdown ticks also update the
        // open dialog.
        diceDialogNumber1Iv = diceDialog!!.findViewById(R.id.dialog_dice_number1_iv)
        diceDialogNumber2Iv = diceDialog!!.findViewById(R.id.dialog_dice_number2_iv)
        diceDialogNumber3Iv = diceDialog!!.findViewById(R.id.dialog_dice_number3_iv)
        diceDialogResultTv = diceDialog!!.findViewById(R.id.dialog_dice_show_result_text_tv)
        diceDialogCountTimeTv = diceDialog!!.findViewById(R.id.dialog_dice_count_time_tv)
        diceDialogCountTimeTv!!.setText(R.string.dialog_dice_rolling)
        diceDialog?.setOnDismissListener(DiceDialogDismissListener(this))
        showStateText(R.string.dialog_dice_rolling, getColor(this, R.color.orange_ff9314))
        // Switches the dialog dice to the level drawable so setImageLevel selects a face.
        resetDialogDice()
        val random = Random()
        diceShakeTimer = interval(50L) {
            // nextInt(6) + 1 gives a face from 1 to 6 on every tick.
            diceDialogNumber1Iv?.setImageLevel(random.nextInt(6) + 1)
            diceDialogNumber2Iv?.setImageLevel(random.nextInt(6) + 1)
            diceDialogNumber3Iv?.setImageLevel(random.nextInt(6) + 1)
        }
    }

    /**
     * Cancels any running countdown first so only one ever ticks; zero or a negative time only
     * shows "--:--" on both views.
     */
    private fun startRoundCountdown(timeInSeconds: Long) {
        cancelCountdown()
        if (timeInSeconds <= 0) {
            countDownTimeTv.text = "--:--"
            diceDialogCountTimeTv?.text = "--:--"
            return
        }
        countdownDisposable = countdown(timeInSeconds, object : TickListener {
            override fun onTick(untilFinished: Long) {
                isCountingDown = true
                // Formats the remaining time into two zero-padded two-digit fields joined by a
                // colon.
                val text = untilFinished.formatDuration("%1\$02d:%2\$02d", false, false)
                countDownTimeTv.text = text
                diceDialogCountTimeTv?.text = text
                updateCountdownView(true)
            }

            override fun onFinish() {
                isCountingDown = false
                updateCountdownView(false)
                // After finishing, product info is queried again to load the next round.
                cancelCountdown()
                queryProductInfo()
            }
        })
    }

    private fun updateCountdownView(countdown: Boolean) {
        val content = if (countdown) R.string.base_lucky_activity_time_to_start else R.string.betting
        val color = getColor(this, if (countdown) R.color.red_ee5555 else R.color.orange_ff9314)
        closeTipsTv.setTextColor(color)
        closeTipsTv.setText(content)
        if (countdown) {
            countDownTimeTv.visibility = View.VISIBLE
            countDownTimeBgIv.visibility = View.VISIBLE
        } else {
            countDownTimeTv.visibility = View.GONE
            countDownTimeBgIv.visibility = View.GONE
        }
    }

    private fun cancelCountdown() {
        countdownDisposable?.dispose()
        countdownDisposable = null
    }

    /**
     * Stores the new info, shows current and previous batch and the previous result, starts
     * polling when the info reports a changed time, and restarts the countdown if time remains.
     */
    override fun onAttachProductInfo(productInfo: NewAttachUserProductInfo) {
        this.newProductInfo = productInfo
        curBatch = productInfo.curBatch
        curBatchTv.text = curBatch
        val previousBatch = productInfo.previousBatch
        if (!TextUtils.isEmpty(previousBatch)) {
            updatePreviousBatchView("\n$previousBatch")
        }
        showDiceResult(productInfo.getPreviousDiceResultNumberList())
        if (productInfo.isChangedProductInfoTime()) {
            cancelRefreshTimer()
            refreshTimer = interval(2L, TimeUnit.SECONDS) {
                // Checks the captured info object on each tick; while paused, ticks pass without a
                // query.
                if (!isPaused && productInfo.isChangedProductInfoTime()) {
                    queryProductInfo()
                }
            }
        }
        this.newProductInfo?.let {
            val newProductCountTimeInSeconds = it.getNewProductCountTimeInSeconds()
            if (newProductCountTimeInSeconds > 0L) {
                startRoundCountdown(newProductCountTimeInSeconds)
            }
        }
    }

    private fun cancelRefreshTimer() {
        refreshTimer?.also {
            if (!it.isDisposed) {
                refreshTimer?.dispose()
                refreshTimer = null
            }
        }
    }

    private fun queryProductInfo() {
        presenter.queryProductInfo(productInfo.productCode, UserSession.getUserId())
    }

    /**
     * Restores the remembered chip by value, e.g. "100" in chip values [10, 50, 100] gives index
     * 2, and no match or no remembered chip gives 2. The index check below turns 2 into 0 when the
     * list has two or fewer chips, including an empty list.
     */
    override fun onChips(chipsInfo: Chips) {
        val chipList = chipsInfo.chipList
        chipAdapter?.setItems(chipList)
        selectedChipIndex = lastSelectedChip?.let { number ->
            chipList.indexOfFirst { it.chipValue == number }.takeIf { it != -1 } ?: defaultChipIndex
        } ?: defaultChipIndex

        // When the index is past the end of the chip list the first chip is used.
        if (selectedChipIndex >= chipList.size) {
            selectedChipIndex = 0
        }
        chipAmounts = chipsInfo.chipAmountList
    }

    /**
     * Puts the "?" placeholder on the screen dice and on any open dialog dice, with "?" as sum and
     * "--" as type.
     */
    private fun resetDiceResult() {
        diceNumber1Iv.setImageDrawable(noResultDrawable)
        diceNumber2Iv.setImageDrawable(noResultDrawable)
        diceNumber3Iv.setImageDrawable(noResultDrawable)
        diceDialogNumber1Iv?.setImageDrawable(noResultDrawable)
        diceDialogNumber2Iv?.setImageDrawable(noResultDrawable)
        diceDialogNumber3Iv?.setImageDrawable(noResultDrawable)
        resultSumTv.text = "?"
        showResultTv.text = "--"
    }

    /**
     * An empty result hides the result area and shows the no-result tip. Otherwise the sum is
     * shown with its text type, e.g. [2, 5, 6] gives 13, and each die shows the face whose level
     * equals its value. Only the first three values are used, and a shorter list leaves the later
     * dice unchanged.
     */
    private fun showDiceResult(diceResult: List<Int>) {
        if (diceResult.isEmpty()) {
            resetDiceResult()
            showResultParent.visibility = View.GONE
            val msg = getString(R.string.new_product_no_result_tips)
            updatePreviousBatchView(msg, true)
            return
        }

        showResultParent.visibility = View.VISIBLE
        val sum = diceResult.sum()
        val numberType = sum.getDiceResultTextDesc()
        showResultTv.text = numberType
        // The dialog shows the sum in parentheses before the type, e.g. "(13) " followed by the
        // type text.
        diceDialogResultTv?.text = "($sum) $numberType"
        resultSumTv.text = "$sum"
        diceNumber1Iv.setImageResource(R.drawable.level_dice_drawable)
        diceNumber2Iv.setImageResource(R.drawable.level_dice_drawable)
        diceNumber3Iv.setImageResource(R.drawable.level_dice_drawable)
        resetDialogDice()
        diceNumber1Iv.setImageLevel(diceResult[0])
        diceDialogNumber1Iv?.setImageLevel(diceResult[0])
        if (diceResult.size > 1) {
            diceNumber2Iv.setImageLevel(diceResult[1])
            diceDialogNumber2Iv?.setImageLevel(diceResult[1])
        }
        if (diceResult.size > 2) {
            diceNumber3Iv.setImageLevel(diceResult[2])
            diceDialogNumber3Iv?.setImageLevel(diceResult[2])
        }
    }

    private fun resetDialogDice() {
        diceDialogNumber1Iv?.setImageResource(R.drawable.level_dialog_dice_drawable)
        diceDialogNumber2Iv?.setImageResource(R.drawable.level_dialog_dice_drawable)
        diceDialogNumber3Iv?.setImageResource(R.drawable.level_dialog_dice_drawable)
    }

    /**
     * A stopped MediaPlayer must be prepared again before it can start, so the sound is prepared
     * right after stopping.
     */
    private fun stopShakeIfPlaying() {
        if (isPlayerReleased()) {
            return
        }
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
            prepareShakeSound()
        }
    }

    /**
     * reset clears the previous source so setDataSource is allowed again; looping keeps the shake
     * sound playing until it is stopped.
     */
    private fun prepareShakeSound() {
        mediaPlayer.reset()
        mediaPlayer.setDataSource(this, Uri.parse("android.resource://$packageName/${R.raw.audio_dice_shake}"))
        mediaPlayer.prepare()
        mediaPlayer.isLooping = true
    }

    private fun updateTotalAmount() {
        totalAmount =
            sumTypeAdapter.getTotalPrice() +
            numbersAdapter.getTotalPrice() +
            pairAdapter.getTotalPrice() +
            tripleAdapter.getTotalPrice() +
            royalFlushAdapter.getTotalPrice()
        // The ViewModel pushes the new total to ForecastTotalObserver.
        amountViewModel.setTotalAmount(totalAmount)
    }

    override fun onDestroy() {
        dismissDiceDialog()
        cancelCountdown()
        cancelRefreshTimer()
        // Dialogs still showing are dismissed before the activity is destroyed.
        inputAmountDialog?.also { if (it.isShowing) inputAmountDialog?.dismiss() }
        orderConfirmDialog?.also { if (it.isShowing) orderConfirmDialog?.dismiss() }
        super.onDestroy()
    }

    /**
     * Saves the current chip amount for this user so onResume and onChips can restore it; nothing
     * is saved while no chip is picked (-1).
     */
    override fun onPause() {
        isPaused = true
        if (selectedAmount != noSelectedAmount) {
            AppDataCache.setLastSelectedChipAmount(selectedAmount.toString(), UserSession.getUserId())
        }
        super.onPause()
    }

    override fun onResume() {
        isPaused = false
        // Read before chips arrive so onChips can match it.
        lastSelectedChip = AppDataCache.getLastSelectedChipAmount(UserSession.getUserId())
        // startRoundCountdown cancels any running countdown, so resuming restarts it from the
        // info's remaining time instead of adding a second one.
        this.newProductInfo?.let {
            val newProductCountTimeInSeconds = it.getNewProductCountTimeInSeconds()
            if (newProductCountTimeInSeconds > 0L) {
                startRoundCountdown(newProductCountTimeInSeconds)
            }
        }
        super.onResume()
    }

    /**
     * Clears every group's selection, hides their clear buttons, resets the total and asks for the
     * result of the current batch (throws if curBatch was never set).
     */
    override fun clearOrders() {
        super.clearOrders()
        sumTypeAdapter.clearSelection()
        numbersAdapter.clearSelection()
        pairAdapter.clearSelection()
        tripleAdapter.clearSelection()
        royalFlushAdapter.clearSelection()
        updateClearButtons()
        updateTotalAmount()
        queryResult(curBatch!!)
    }

    private fun showStateText(@StringRes strRes: Int, @ColorInt color: Int) {
        closeTipsTv.setTextColor(color)
        closeTipsTv.setText(strRes)
    }

    /**
     * Stops the face shuffling at once and closes the dialog after delay milliseconds; isShowing
     * is checked when scheduling, not when the delayed dismiss runs.
     */
    fun dismissDiceDialog(delay: Long = 0L) {
        diceShakeTimer?.also {
            if (!it.isDisposed) {
                diceShakeTimer?.dispose()
                diceShakeTimer = null
            }
        }
        diceDialog?.also {
            if (it.isShowing) {
                contentView.postDelayed({
                    diceDialog?.dismiss()
                }, delay)
            }
        }
    }

    override val bottomView: View?
        get() = null

    /**
     * Assigns showResultParent, which showDiceResult needs before it runs.
     */
    override fun createPreBatchView(parent: ViewGroup): View {
        showResultParent = LayoutInflater.from(this).inflate(R.layout.layout_lucky_dice_result, parent, false)
        return showResultParent
    }

    override val selectableAdapter: SelectableProductSettingsAdapter?
        get() = null

    override val singleChooseAdapter: ProductSettingsAdapter?
        get() = null

    override val isPreview: Boolean
        get() = true

    override fun onBatchChanged() {
    }

    /**
     * Unselects a removed order item in its group; the third argument is true for cloned pair,
     * triple and run items and false for the any-triple item.
     */
    override fun onSettingRemoved(deleteItem: ProductSettings) {
        if (deleteItem.isDicePair) {
            pairAdapter.changedItemSelected(false, deleteItem, true)
        }
        if (deleteItem.isDiceTriple || deleteItem.isDiceAny) {
            tripleAdapter.changedItemSelected(false, deleteItem, !deleteItem.isDiceAny)
        }
        if (deleteItem.isDiceRoyalFlush) {
            royalFlushAdapter.changedItemSelected(false, deleteItem, true)
        }
    }

    /**
     * Clear buttons clear their own group. The buy button is refused during the countdown and does
     * nothing without a batch; on confirm, selectedSettings is rebuilt from all five adapters and
     * sent with totalAmount.
     */
    override fun onViewClicked(clickView: View) {
        super.onViewClicked(clickView)
        when (clickView.id) {
            R.id.activity_lucky_dice_sum_type_clear_iv -> {
                clearSelections(sumTypeAdapter, clickView)
            }

            R.id.activity_lucky_dice_clear_iv -> {
                clearSelections(numbersAdapter, clickView)
            }

            R.id.activity_lucky_dice_pair_clear_iv -> {
                clearSelections(pairAdapter, clickView)
            }

            R.id.activity_lucky_dice_triple_clear_iv -> {
                clearSelections(tripleAdapter, clickView)
            }

            R.id.activity_lucky_dice_royal_flush_clear_iv -> {
                clearSelections(royalFlushAdapter, clickView)
            }

            R.id.slideShopBuyTv -> {
                if (isCountingDown) {
                    showToastRes(R.string.base_lucky_activity_not_start_to_buy)
                    return
                }
                val productCode = productInfo.productCode
                val batch = curBatch ?: return
                showOrderConfirmDialog(batch) {
                    val items = selectedSettings
                    items.clear()
                    items.addAll(sumTypeAdapter.getSelectedItems())
                    items.addAll(numbersAdapter.getSelectedItems())
                    items.addAll(pairAdapter.getSelectedItems())
                    items.addAll(tripleAdapter.getSelectedItems())
                    items.addAll(royalFlushAdapter.getSelectedItems())
                    placeOrder(
                        productCode,
                        batch,
                        totalAmount,
                        selectedSettings.map { item -> ProductOrderRequest.ProductOrderItem.createInstance(item) }
                    )
                }
            }
        }
    }

    /**
     * The group's items are removed from selectedSettings before clearing, since afterwards the
     * adapter reports no selected items.
     */
    private fun clearSelections(adapter: BaseGroupAdapter, clickView: View) {
        val items = adapter.getSelectedItems()
        selectedSettings.removeAll(items)
        adapter.clearSelection()
        updateClearButton(adapter, clickView)
        updateTotalAmount()
    }

    /**
     * Also refreshes the shop bar, then shows the clear button only when the group has at least
     * one selection.
     */
    private fun updateClearButton(adapter: BaseGroupAdapter, clickView: View) {
        updateShopBar()
        clickView.visibility = if (adapter.getSelectedItems().size >= 1) View.VISIBLE else View.GONE
    }

    /**
     * Builds the tap handler for one group. With a chip amount picked, the amount is added to the
     * item's price, e.g. 0 then 50 gives 50 and a second tap gives 100. With selectedAmount 0, an
     * input dialog opens prefilled with the item's current price, and the entered amount replaces
     * a nonzero price, e.g. 100 becomes 30.
     */
    private fun getAdapterItemClickAction(
        productSelectAdapter: ProductSelectAdapter,
        clearView: View
    ): (BaseGroupAdapter.ProductSettingsViewHolder, ProductSettings, Int) -> Unit {
        fun ProductSelectAdapter.applyItemAmount(
            actionItemData: ProductSettings,
            holder: BaseGroupAdapter.ProductSettingsViewHolder,
            selectedAmount: Int,
            clearView: View,
            byInputAmount: Boolean
        ) {
            selectItem(actionItemData, holder)
            if (actionItemData.inputPrice == 0 || !byInputAmount) {
                actionItemData.inputPrice += selectedAmount
            } else {
                actionItemData.inputPrice = selectedAmount
            }
            updateTotalAmount()
            // The icon is "chips" plus the amount when it is a known chip amount, e.g. "chips50";
            // otherwise the activity's selectedAmount is used, so a typed 30 with selectedAmount 0
            // gives "chips0".
            val amountConfig = (chipAmounts.firstOrNull { it == selectedAmount }?.toString() ?: "${this@ForecastFunction1Activity.selectedAmount}")
            val chipUrl = "chips$amountConfig"
            ImageLoader.loadImage(this@ForecastFunction1Activity, chipUrl, holder.itemLayout.chipIconImageView)
            this@ForecastFunction1Activity.updateClearButton(this, clearView)
            holder.itemLayout.setChipItemAmount(actionItemData.inputPrice)
        }

        return { holder, actionItemData, _ ->
            var inputAmount = selectedAmount
            if (inputAmount == 0) {
                val productName = productInfo.productName
                val spec = actionItemData.specName
                val rate = actionItemData.showRateText
                val title = SpannableStringBuilder()
                title.append(productName)
                title.append('\n')
                val specStart = title.length
                title.append(spec)
                // The option name is set to 22dip to stand out from the product name and rate.
                title.setSpan(AbsoluteSizeSpan(22, true), specStart, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                title.append("  $rate")
                var inputAmountEt: EditText? = null
                // The confirm callback applies the typed amount and hides the keyboard; the cancel
                // callback only hides it.
                val dialog = DialogUtil.showChipInputAmountDialog(this, title, actionItemData.inputPrice, {
                    inputAmount = it
                    productSelectAdapter.applyItemAmount(actionItemData, holder, inputAmount, clearView, true)
                    hideKeyboard(inputAmountEt)
                }, {
                    hideKeyboard(inputAmountEt)
                })
                inputAmountEt = dialog.findViewById(R.id.dialog_chip_input_amount_et)
                // Focus and the soft keyboard are requested 200 ms later, after the dialog is
                // shown.
                inputAmountEt!!.postDelayed({
                    inputAmountEt?.requestFocus()
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(inputAmountEt, InputMethodManager.SHOW_IMPLICIT)
                }, 200L)
                this@ForecastFunction1Activity.inputAmountDialog = dialog
            } else {
                productSelectAdapter.applyItemAmount(actionItemData, holder, inputAmount, clearView, false)
            }
        }
    }

    /**
     * Builds a new confirm dialog on every call and keeps the last one for onDestroy; its text
     * shows the batch, the current total text and a tip line.
     */
    private fun showOrderConfirmDialog(batch: String, onOrderConfirm: () -> Unit) {
        val orderConfirmView = LayoutInflater.from(this).inflate(R.layout.dialog_order_confirm_tips, null)
        Dialog(this, R.style.AppDialogTheme_WhiteBackground).also {
            it.setContentView(orderConfirmView)
            val buyButton = it.findViewById<TextView>(R.id.dialog_order_confirm_button_tv)
            val cancelButton = it.findViewById<TextView>(R.id.dialog_order_cancel_button_tv)
            buyButton.setOnClickListener { _ ->
                onOrderConfirm()
                it.dismiss()
                (orderConfirmView.parent as? ViewGroup)?.removeView(orderConfirmView)
            }
            cancelButton.setOnClickListener { _ ->
                it.dismiss()
            }
            it.show()
            orderConfirmDialog = it
            val contentText = orderConfirmDialog!!.findViewById<TextView>(R.id.dialog_order_content_tv)
            contentText.text = "${getString(R.string.dialog_dice_cur_draw_label)}: $batch\n${totalAmountTv.text}\n${getString(R.string.dialog_confirm_buy_tips_text)}"
        }
    }

}
