/*
 * Runs a three-dice betting screen. When the batch changes or history resets, each die shows "?"
 * and a looping shake animation with sound starts. When a result arrives through
 * updateLatestResult, the dice levels and sum are shown and the animation and sound stop. Server
 * settings flow in two ways: filterSettings places the sum-type entries into four fixed slots, and
 * onSettingsChanged expands the pair, triple and straight settings into per-combination clones for
 * three grids. Each grid reports selections to the shared selectedSettings through
 * updateSelectedSettings, and each has a clear button that is visible only while more than one
 * item is selected.
 */
package com.renbeto.takemoney.activity

import android.content.ContentResolver
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.createTextDrawable
import app.settings.dpToPx
import app.settings.dpToPxInt
import app.settings.interval
import app.ui.adapter2.ProductSettingsAdapter
import app.ui.adapter2.SelectableProductSettingsAdapter
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.ProductResult
import com.renbeto.common.entity.ProductSettings
import com.renbeto.takemoney.mvp.presenter.ProductInfoPresenter
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 骰子
 */
@Presenter(presenterCls = ProductInfoPresenter::class)
class LuckyDiceActivity : BaseLuckyGameActivity() {

    override val contentLayoutId: Int get() = R.layout.activity_lucky_dice

    /**
     * Handle of the ticker that drives the shake animation; cancelShakeAnimation disposes it
     * before a new shake starts and in onDestroy, so two tickers never animate the dice at once.
     */
    private var shakeJob: Disposable? = null

    /**
     * Nullable because it is exposed as selectableAdapter, which reads null until initView creates
     * it.
     */
    private var numbersAdapter: SelectableProductSettingsAdapter? = null
    private lateinit var sumTypeAdapter: ProductSettingsAdapter
    private lateinit var pairAdapter: SelectableProductSettingsAdapter
    private lateinit var tripleAdapter: SelectableProductSettingsAdapter
    private lateinit var royalFlushAdapter: SelectableProductSettingsAdapter

    private lateinit var pairClearIv: ImageView
    private lateinit var tripleClearIv: ImageView
    private lateinit var royalFlushClearIv: ImageView

    private lateinit var resultSumTv: TextView
    private lateinit var showResultTv: TextView
    private lateinit var diceNumber1Iv: ImageView
    private lateinit var diceNumber2Iv: ImageView
    private lateinit var diceNumber3Iv: ImageView
    /**
     * Built once in initView and shared by all three dice while no result is known.
     */
    private lateinit var noResultDrawable: Drawable

    /**
     * Reading this before initView has run throws, because sumTypeAdapter is lateinit.
     */
    override val singleChooseAdapter: ProductSettingsAdapter get() = sumTypeAdapter
    override val selectableAdapter: SelectableProductSettingsAdapter? get() = numbersAdapter

    override fun createPreBatchView(parent: ViewGroup): View {
        return LayoutInflater.from(this).inflate(R.layout.layout_lucky_dice_result, parent, false)
    }

    override fun onBatchChanged() {
        showNoResult()
        startDiceShake()
    }

    /**
     * 开始骰子摇晃
     */
    private fun startDiceShake() {
        cancelShakeAnimation()
        // prepareShakeAudio resets and re-prepares the player each time, so start() is called on a
        // freshly prepared player.
        if (!isPlayerReleased() && canPlaySound()) {
            prepareShakeAudio()
            mediaPlayer.start()
        }
        // Swaps the "?" drawable back to the level drawable, so the levels set on each tick below
        // act on the dice images.
        resetDiceImages()
        val duration = 50L
        // Tick counter trace: 0 gives dice 1,2,3; 4 gives 4,5,6; 5 gives 5,5,6, because the second
        // die stops at 5 and the third at 6; 6 wraps back to 1,2,3, so every level stays within 1
        // to 6.
        shakeJob = interval(duration) {
            var index = it.toInt() % 6
            if (index == 0) index = 1
            diceNumber1Iv.setImageLevel(index)

            index = if (index >= 5) index else index + 1
            diceNumber2Iv.setImageLevel(index)

            index = if (index >= 6) index else index + 1
            diceNumber3Iv.setImageLevel(index)
        }
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        diceNumber1Iv = findViewById(R.id.lucky_dice_result_number1_iv)
        diceNumber2Iv = findViewById(R.id.lucky_dice_result_number2_iv)
        diceNumber3Iv = findViewById(R.id.lucky_dice_result_number3_iv)
        resultSumTv = findViewById(R.id.lucky_dice_result_sum_tv)
        showResultTv = findViewById(R.id.lucky_dice_result_tv)

        pairClearIv = findViewById(R.id.activity_lucky_dice_pair_clear_iv)
        tripleClearIv = findViewById(R.id.activity_lucky_dice_triple_clear_iv)
        royalFlushClearIv = findViewById(R.id.activity_lucky_dice_royal_flush_clear_iv)

        // A 30dp square with white 20dp "?" text, shown on every die before a result exists.
        noResultDrawable = createTextDrawable("?", 20f.dpToPx(), Color.WHITE, 30.dpToPxInt(), 30.dpToPxInt())
        showNoResult()

        sumTypeAdapter = ProductSettingsAdapter(productInfo.productCode)
        findViewById<RecyclerView>(R.id.lucky_sum_type_rv).apply {
            layoutManager = GridLayoutManager(this@LuckyDiceActivity, 2)
            adapter = sumTypeAdapter
        }

        numbersAdapter = SelectableProductSettingsAdapter()
        findViewById<RecyclerView>(R.id.lucky_numbers_rv).apply {
            layoutManager = GridLayoutManager(this@LuckyDiceActivity, 4)
            adapter = numbersAdapter
        }

        pairAdapter = SelectableProductSettingsAdapter()
        findViewById<RecyclerView>(R.id.activity_lucky_dice_pair_rv).apply {
            layoutManager = GridLayoutManager(this@LuckyDiceActivity, 4)
            adapter = pairAdapter
        }

        tripleAdapter = SelectableProductSettingsAdapter()
        findViewById<RecyclerView>(R.id.activity_lucky_dice_triple_rv).apply {
            layoutManager = GridLayoutManager(this@LuckyDiceActivity, 4)
            adapter = tripleAdapter
        }

        royalFlushAdapter = SelectableProductSettingsAdapter()
        findViewById<RecyclerView>(R.id.activity_lucky_dice_royal_flush_rv).apply {
            layoutManager = GridLayoutManager(this@LuckyDiceActivity, 4)
            adapter = royalFlushAdapter
        }

        // hide clear buttons
        hideEmptyClearButtons()

        // Prepared in advance so the first shake can start the player immediately.
        prepareShakeAudio()

        // Without a stored result, the "?" state set above remains.
        productInfo.latestResult?.let {
            showResult(it)
        }
    }

    /**
     * 隐藏空的清除按钮
     */
    private fun hideEmptyClearButtons() {
        updateClearVisibility(pairAdapter, pairClearIv)
        updateClearVisibility(tripleAdapter, tripleClearIv)
        updateClearVisibility(royalFlushAdapter, royalFlushClearIv)
    }

    override val bottomView: View? get() = findViewById(R.id.activity_lucky_dice_clear_iv)

    /**
     * Clearing selections does not go through the select listeners, so clear-button visibility is
     * recomputed here explicitly.
     */
    override fun clearOrders() {
        super.clearOrders()

        pairAdapter.clearSelection()
        tripleAdapter.clearSelection()
        royalFlushAdapter.clearSelection()

        // hide clear buttons
        hideEmptyClearButtons()
    }

    /**
     * Returns four slots. A small/large entry goes to slot 0 when its key is "03.0101" or
     * "09.0101" and to slot 2 otherwise. An even/odd entry goes to slot 1 when its key is
     * "03.0103" or "09.0103" and to slot 3 otherwise. Slots with no match keep an empty
     * ProductSettings, and a later match overwrites an earlier one in the same slot.
     */
    override fun filterSettings(responseList: List<ProductSettings>): List<ProductSettings> {
        val array = Array(4) { ProductSettings() }
        responseList.forEach {
            if (it.isSmallLargeGroup) {
                val index = if (it.productKey == "03.0101" || it.productKey == "09.0101") 0 else 2
                array[index] = it
            }
            if (it.isEvenOddGroup) {
                val index = if (it.productKey == "03.0103" || it.productKey == "09.0103") 1 else 3
                array[index] = it
            }
        }
        return array.asList()
    }

    /**
     * Only the first setting of each dice kind is used, and each one is cloned into one item per
     * combination.
     */
    override fun onSettingsChanged(settings: List<ProductSettings>) {

        // pair
        settings.firstOrNull { it.isDicePair }?.run {
            val list = mutableListOf<ProductSettings>()
            for (i in 1..6) {
                val clone = this.clone()
                clone.specName = "$i,$i"
                // specCode plus specName, for example specCode followed by "3,3", tells apart
                // clones that share one productKey; removeSelectedItems matches clones by this
                // key.
                clone.localIdentifyKey = clone.specCode + clone.specName
                list.add(clone)
            }
            pairAdapter.setItems(list)
        }

        // triple
        settings.firstOrNull { it.isDiceTriple }?.run {
            val list = mutableListOf<ProductSettings>()
            // Precondition: the list must also hold an any-triple setting whenever it holds a
            // triple setting, otherwise the !! throws.
            val anySettings = settings.firstOrNull { it.isDiceAny }!!
            for (i in 1..6) {
                val clone = this.clone()
                clone.specName = "$i,$i,$i"
                clone.localIdentifyKey = clone.specCode + clone.specName
                list.add(clone)
            }
            // Added as the seventh item without cloning, so it keeps its own localIdentifyKey and
            // is matched by productKey when removed.
            list.add(anySettings)
            tripleAdapter.setItems(list)
        }

        // royal flush
        settings.firstOrNull { it.isDiceRoyalFlush }?.run {
            val list = mutableListOf<ProductSettings>()
            var count = 1
            // Four straights: 1,2,3 / 2,3,4 / 3,4,5 / 4,5,6.
            while (count <= 4) {
                val clone = this.clone()
                clone.specName = "$count,${count + 1},${count + 2}"
                clone.localIdentifyKey = clone.specCode + clone.specName
                list.add(clone)
                count++
            }
            royalFlushAdapter.setItems(list)
        }
    }

    override fun afterViews() {
        super.afterViews()
        pairClearIv.setOnClickListener(this)
        tripleClearIv.setOnClickListener(this)
        royalFlushClearIv.setOnClickListener(this)

        // Every selection toggle updates the shared selection first and then the group's clear
        // button and shop bar.
        pairAdapter.setOnItemSelectChangedListener { _, isChecked, item, _ ->
            updateSelectedSettings(isChecked, item)
            updateClearVisibility(pairAdapter, pairClearIv)
        }

        tripleAdapter.setOnItemSelectChangedListener { _, isChecked, item, _ ->
            updateSelectedSettings(isChecked, item)
            updateClearVisibility(tripleAdapter, tripleClearIv)
        }

        royalFlushAdapter.setOnItemSelectChangedListener { _, isChecked, item, _ ->
            updateSelectedSettings(isChecked, item)
            updateClearVisibility(royalFlushAdapter, royalFlushClearIv)
        }
    }

    override fun onSettingRemoved(deleteItem: ProductSettings) {
        if (deleteItem.isDicePair) pairAdapter.changedItemSelected(false, deleteItem, true)
        // The third argument is true for cloned combination items and false for the uncloned
        // any-triple item.
        if (deleteItem.isDiceTriple || deleteItem.isDiceAny) tripleAdapter.changedItemSelected(false, deleteItem, !deleteItem.isDiceAny)
        if (deleteItem.isDiceRoyalFlush) royalFlushAdapter.changedItemSelected(false, deleteItem, true)
    }

    override fun updateLatestResult(productResult: ProductResult) {
        showResult(productResult)

        cancelShakeAnimation()
        // A stopped MediaPlayer must be prepared again before its next start(), so it is
        // re-prepared right after stop.
        if (!isPlayerReleased() && mediaPlayer.isPlaying) {
            mediaPlayer.stop()
            prepareShakeAudio()
        }
    }

    override fun onViewClicked(clickView: View) {
        super.onViewClicked(clickView)
        when (clickView.id) {
            R.id.activity_lucky_dice_pair_clear_iv -> {
                removeSelectedItems(pairAdapter, clickView)
            }
            R.id.activity_lucky_dice_triple_clear_iv -> {
                removeSelectedItems(tripleAdapter, clickView)
            }
            R.id.activity_lucky_dice_royal_flush_clear_iv -> {
                removeSelectedItems(royalFlushAdapter, clickView)
            }
        }
    }

    private fun updateClearVisibility(adapter: SelectableProductSettingsAdapter, view: View) {
        updateShopBar()
        // Visible only when two or more items are selected; with exactly one selected, the button
        // is hidden.
        view.visibility = if (adapter.getSelectedItems().size > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 移除选中的项
     */
    private fun removeSelectedItems(adapter: SelectableProductSettingsAdapter, view: View) {
        val selectedItems = adapter.getSelectedItems()
        // Every entry of selectedSettings is compared against every selected item of this grid.
        // Any-triple items match by productKey, and cloned combinations match by localIdentifyKey.
        val iterator = selectedSettings.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            selectedItems.forEach { selected ->
                if (selected.isDiceAny) {
                    if (selected.productKey == item.productKey) iterator.remove()
                } else {
                    if (selected.localIdentifyKey == item.localIdentifyKey) iterator.remove()
                }
            }
        }
        // The grid's selection is cleared after the shared list, and then the button and shop bar
        // are refreshed.
        adapter.clearSelection()
        updateClearVisibility(adapter, view)
    }

    /**
     * 准备摇骰子的音频
     */
    private fun prepareShakeAudio() {
        // Builds an android.resource URI to the raw shake sound. reset() first returns the player
        // to the idle state that setDataSource requires. prepare() runs synchronously, and looping
        // keeps the sound going until updateLatestResult stops it.
        val rawSrc = "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/${R.raw.audio_dice_shake}"
        mediaPlayer.reset()
        mediaPlayer.setDataSource(this, Uri.parse(rawSrc))
        mediaPlayer.prepare()
        mediaPlayer.isLooping = true
    }

    /**
     * 重置骰子图片
     */
    private fun resetDiceImages() {
        // Replaces any "?" drawable with the level drawable so that setImageLevel selects a die
        // face.
        diceNumber1Iv.setImageResource(R.drawable.level_dice_drawable)
        diceNumber2Iv.setImageResource(R.drawable.level_dice_drawable)
        diceNumber3Iv.setImageResource(R.drawable.level_dice_drawable)
    }

    override fun resetHistory() {
        showNoResult()
        startDiceShake()
    }

    /**
     * 显示没有结果
     */
    private fun showNoResult() {
        diceNumber1Iv.setImageDrawable(noResultDrawable)
        diceNumber2Iv.setImageDrawable(noResultDrawable)
        diceNumber3Iv.setImageDrawable(noResultDrawable)

        // The sum shows "?" and the result label shows "--" until a result arrives.
        resultSumTv.text = "?"
        showResultTv.text = "--"
    }

    /**
     * 显示结果
     */
    private fun showResult(result: ProductResult) {
        // Example: [2,5,6] gives a sum of 13, a label from getShowResultFromSum(13) and dice
        // levels 2, 5 and 6. An empty list falls back to the "?" state.
        val numberList = result.diceResultNumberList
        if (numberList.isNotEmpty()) {
            val sum = numberList.sum()
            showResultTv.text = result.getShowResultFromSum(sum)
            resultSumTv.text = sum.toString()

            resetDiceImages()
            var index = numberList[0]
            diceNumber1Iv.setImageLevel(index)

            // With fewer than three numbers, the remaining dice keep the freshly set level
            // drawable with no level assigned.
            if (numberList.size > 1) {
                index = numberList[1]
                diceNumber2Iv.setImageLevel(index)
            }
            if (numberList.size > 2) {
                index = numberList[2]
                diceNumber3Iv.setImageLevel(index)
            }
        } else {
            showNoResult()
        }
    }

    /**
     * 取消摇晃动画
     */
    private fun cancelShakeAnimation() {
        // A null handle also passes this check, and the safe call then does nothing. An already
        // disposed handle stays in the field until the next shake replaces it.
        if (shakeJob?.isDisposed != true) {
            shakeJob?.dispose()
            shakeJob = null
        }
    }

    override fun onDestroy() {
        // Stops the ticker before the base teardown so it no longer touches the dice views.
        cancelShakeAnimation()
        super.onDestroy()
    }

}
