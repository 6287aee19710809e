/*
 * Drives a game screen that shows the latest path result as two text values plus an animator view,
 * and lists product settings in a two-column and a four-column grid. initView wires the views and
 * adapters, then renders any cached latest result. updateLatestResult, resetHistory and
 * onBatchChanged either render a result or reset the two values to "-" with a loading overlay
 * showing. filterSettings sorts the fetched settings into four fixed slots. Selections in the
 * four-column grid are passed to updateSingleChooseSelection and updateShopBar from the base
 * class.
 */
package com.renbeto.takemoney.activity

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.ids.ViewIds
import app.ui.adapter2.ProductSettingsAdapter
import app.ui.adapter2.SelectableProductSettingsAdapter
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.ProductResult
import com.renbeto.common.entity.ProductSettings
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.common.res.widget.app.PathAnimatorView
import com.renbeto.takemoney.mvp.presenter.ProductInfoPresenter

@Presenter(presenterCls = ProductInfoPresenter::class)
class DiceJackpotActivity : BaseLuckyGameActivity() {

    private lateinit var singlePointAdapter: ProductSettingsAdapter
    lateinit var resultsGroupAdapter: ProductSettingsAdapter
    private lateinit var pathAnimatorView: PathAnimatorView
    lateinit var resultNum1Tv: TextView
    lateinit var resultNum2Tv: TextView

    lateinit var animatorLoadingView: View
    /**
     * Filled in initView with the two result views in order, so entry i of a result list lands in
     * view i.
     */
    private val resultTextViews = arrayListOf<TextView>()
    /**
     * Returns the two-column grid adapter created in initView, so it must not be read before
     * initView runs.
     */
    override val singleChooseAdapter: ProductSettingsAdapter get() {
        return singlePointAdapter
    }

    override val contentLayoutId: Int get() {
        return R.layout.activity_dice_jackpot
    }

    override val bottomView: View? get() {
        return null
    }

    override val selectableAdapter: SelectableProductSettingsAdapter? get() {
        return null
    }

    /**
     * Shows the placeholder state: both values become "-" and the loading overlay appears, and it
     * stays until showPathResult receives a non-null pathType.
     */
    fun clearResults() {
        for (textView in resultTextViews) {
            textView.text = "-"
        }
        setLoadingVisible(true)
    }

    /**
     * An empty concatenated result list counts as no result yet, so the screen goes back to the
     * placeholder state instead of keeping the old numbers.
     */
    override fun updateLatestResult(productResult: ProductResult) {
        if (!productResult.pathConcatResultList.isEmpty()) {
            showPathResult(productResult)
        } else {
            clearResults()
        }
    }

    /**
     * Writes each entry of pathConcatResultList into the view at the same index, so the list must
     * have at most two entries. The overlay is hidden and the animator is given pathType only when
     * pathType is non-null. With a null pathType the numbers still change but the overlay keeps
     * its state.
     */
    fun showPathResult(result: ProductResult) {
        result.pathConcatResultList.forEachIndexed { index, s ->
            resultTextViews[index].text = s
        }
        val pathType = result.pathType
        if (pathType != null) {
            setLoadingVisible(false)
            pathAnimatorView.setResult(pathType)
        }
    }

    override fun initView(contentView: View) {
        super.initView(contentView)

        pathAnimatorView = findViewById(ViewIds.activity_path_concat_path_animate_view)
        animatorLoadingView = findViewById<LinearLayout>(ViewIds.activity_path_concat_path_animator_view_loading)

        resultNum1Tv = findViewById<SuperTextView>(ViewIds.lucky_path_concat_result1_tv)

        resultNum2Tv = findViewById<SuperTextView>(ViewIds.lucky_path_concat_result2_tv)
        resultTextViews.add(resultNum1Tv)
        resultTextViews.add(resultNum2Tv)
        // Runs only after both views are in the list and animatorLoadingView is assigned, so the
        // screen starts at "-" with the overlay visible.
        clearResults()

        // Both grids use adapters built from the same product code and differ only in column
        // count: 2 here and 4 below.
        singlePointAdapter = ProductSettingsAdapter(productInfo.productCode)
        val singleChooseRv = findViewById<RecyclerView>(ViewIds.path_concat_single_choose_rv)
        singleChooseRv.layoutManager = GridLayoutManager(this, 2)
        singleChooseRv.adapter = singlePointAdapter

        resultsGroupAdapter = ProductSettingsAdapter(productInfo.productCode)
        val resultsGroupRv = findViewById<RecyclerView>(ViewIds.path_concat_results_choose_rv)
        resultsGroupRv.layoutManager = GridLayoutManager(this, 4)
        resultsGroupRv.adapter = resultsGroupAdapter

        // Pin the animator view to its measured height once laid out
        pathAnimatorView.post {
            val h = pathAnimatorView.height
            // A height of 0 means the view has not been measured yet, and then its layout params
            // stay as they are. The cast requires the parent to supply margin layout params.
            if (h > 0) {
                pathAnimatorView.layoutParams =
                    (pathAnimatorView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        height = h
                    }
            }
        }

        // A cached result is rendered only once every view exists. Without one, the placeholder
        // state from clearResults stays.
        productInfo.latestResult?.let {
            showPathResult(it)
        }
    }


    override fun afterViews() {
        super.afterViews()
        // Each select or deselect in the results grid updates the single-choice selection from
        // that item, then refreshes the shop bar.
        resultsGroupAdapter?.setOnItemSelectChangedListener { index, isSelected, itemData, _ ->
            updateSingleChooseSelection(isSelected, itemData, resultsGroupAdapter)
            updateShopBar()
        }
    }

    /**
     * Always returns four entries, and any slot with no match keeps a default ProductSettings. For
     * example, an A/B item with key 07.0101 goes to slot 0 and any other A/B item to slot 2; a C/D
     * item with key 07.0103 goes to slot 1 and any other to slot 3. A later item for the same slot
     * replaces an earlier one, and an item in both groups fills a slot in each. An empty response
     * yields four defaults.
     */
    override fun filterSettings(responseList: List<ProductSettings>): List<ProductSettings> {

        // A/B group goes to slots 0 and 2, C/D group to slots 1 and 3
        val settings = Array(4) {
            ProductSettings()
        }
        responseList.forEach {
            if (it.isPathABGroup()) {
                settings[if (it.productKey == "07.0101") 0 else 2] = it
            }
            if (it.isPathCDGroup()) {
                settings[if (it.productKey == "07.0103") 1 else 3] = it
            }
        }
        return settings.asList()
    }

    override fun onSettingsChanged(settings: List<ProductSettings>) {
        // Only settings in the path-concat results group reach the four-column grid.
        resultsGroupAdapter.setItems(settings.filter { it.isPathConcatResultsGroup() })
    }

    override fun resetHistory() {
        clearResults()
    }

    override fun clearOrders() {
        super.clearOrders()
        // After the base class clears orders, any selection left in the results grid is dropped
        // too.
        resultsGroupAdapter.clearSelection()
    }

    override fun onBatchChanged() {
        clearResults()
    }

    override fun createPreBatchView(parent: ViewGroup): View {
        // parent supplies only the layout params here; the inflated view is returned unattached.
        return layoutInflater.inflate(R.layout.layout_path_concat_result, parent, false)
    }

    fun setLoadingVisible(visible: Boolean) {
        animatorLoadingView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
