/*
 * Runs a lotto betting screen: it shows the latest five result numbers, builds one tab and
 * LottoSelectTabFragment per ProductSettings, and keeps each product's grouped selections in
 * settingsMap. Fragments call refreshCurrentTab or refreshTabWithAdapter, which lead to
 * updateTabState; that rewrites the product's settingsMap entry and refreshes the buy button, the
 * selection count and the tab icons. getRequiredSelectionCount decides which entries count as
 * valid. onLottoBuy turns the valid entries into ConfirmLottoOrder rows in a bottom dialog, with a
 * selection text and an order count for each. Confirming the dialog places the order against the
 * batch that is current at click time.
 */
package com.renbeto.takemoney.activity

import android.app.Dialog
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.util.forEach
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.recycler.FragmentPageAdapter
import app.util.DismissDialogClick
import app.ui.adapter2.BaseGroupAdapter
import app.ui.adapter2.ConfirmLottoOrderAdapter
import app.ui.adapter2.ListItemMarker
import app.ui.adapter2.SubAdapterBinder
import app.ui.adapter2.ProductSettingsAdapter
import app.ui.adapter2.SelectableProductSettingsAdapter
import app.takemoney.listeners.ProductKeyComparator

import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.ConfirmLottoOrder
import com.renbeto.common.entity.ProductResult
import com.renbeto.common.entity.ProductSettings
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.common.util.DialogUtil
import com.renbeto.takemoney.fragment.LottoSelectTabFragment
import com.renbeto.takemoney.mvp.presenter.ProductInfoPresenter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding4.widget.textChanges

@Presenter(presenterCls = ProductInfoPresenter::class)
class LuckyLottoActivity : BaseLuckyGameActivity() {

    /**
     * Holds the five result views in display order, so showLottoResult writes the nth number into
     * the nth view.
     */
    private val resultTextViews = mutableListOf<TextView>()
    private lateinit var tabLayout : TabLayout
    private lateinit var contentPager : ViewPager2
    /**
     * Same list and order as the pager's fragments, so a tab position is also an index into it;
     * null until onSettingsChanged first runs.
     */
    private var settingsList : List<ProductSettings>? = null
    /**
     * Filled through addObserver without duplicates; onProcessing acts only on the
     * SubAdapterBinder entries.
     */
    private val childListeners =  mutableListOf<ListItemMarker>()

    private lateinit var lottoResultNum1Tv : TextView
    private lateinit var lottoResultNum2Tv : TextView
    private lateinit var lottoResultNum3Tv : TextView
    private lateinit var lottoResultNum4Tv : TextView
    private lateinit var lottoResultNum5Tv : TextView

    override val hasScrollLayout: Boolean get() = false

    override val contentLayoutId: Int = R.layout.activity_lucky_lotto

    override fun createPreBatchView(parent: ViewGroup): View {
        return layoutInflater.inflate(R.layout.layout_lucky_lotto_result, parent, false)
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        lottoResultNum1Tv = findViewById<SuperTextView>(R.id.lucky_lotto_result_num1_tv)
        lottoResultNum2Tv = findViewById<SuperTextView>(R.id.lucky_lotto_result_num2_tv)
        lottoResultNum3Tv = findViewById<SuperTextView>(R.id.lucky_lotto_result_num3_tv)
        lottoResultNum4Tv = findViewById<SuperTextView>(R.id.lucky_lotto_result_num4_tv)
        lottoResultNum5Tv = findViewById<SuperTextView>(R.id.lucky_lotto_result_num5_tv)
        resultTextViews.add(lottoResultNum1Tv)
        resultTextViews.add(lottoResultNum2Tv)
        resultTextViews.add(lottoResultNum3Tv)
        resultTextViews.add(lottoResultNum4Tv)
        resultTextViews.add(lottoResultNum5Tv)
        // Dashes are set first, so any view that the latest result does not cover keeps "-".
        resetResultViews()
        productInfo.latestResult?.let { showLottoResult(it) }
        tabLayout = findViewById(R.id.lotto_tab_layout)
        contentPager = findViewById(R.id.lotto_content_viewpager2)
    }

    private fun resetResultViews() {
        resultTextViews.forEach { it.text = "-" }
    }

    /**
     * Stays -1 until the first onTabSelected callback; getTabFragment returns null for -1.
     */
    private var currentTabIndex: Int = -1

    override fun afterViews() {
        super<BaseLuckyGameActivity>.afterViews()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentTabIndex = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override val selectableAdapter: SelectableProductSettingsAdapter? = null

    override val singleChooseAdapter: ProductSettingsAdapter? = null

    override fun onSettingsChanged(settings: List<ProductSettings>) {

        settingsList = settings

        val fragments = settings.mapIndexed { idx, item ->
            LottoSelectTabFragment.newInstance(item, idx)
        }
        // The limit equals the page count, so every tab's fragment can stay created and answer
        // getTabFragment queries while another tab is shown.
        contentPager.offscreenPageLimit = fragments.size
        contentPager.adapter = FragmentPageAdapter(this, fragments)




        // For each position, inflates the custom tab layout and titles it with that product's
        // specName; getTabIconView later finds the icon inside this custom view.
        val mediator = TabLayoutMediator(tabLayout, contentPager) { tab, position ->
            tab.setCustomView(R.layout.layout_lotto_tab_item)
            val view = tab.customView!!
            val tabTitleTv = view.findViewById<TextView>(R.id.lotto_tab_item_title_tv)

            val setting = settings[position]
            tabTitleTv.text = setting.specName
            ViewCompat.setPaddingRelative(tab.view, 0, 0, 0, 0)
        }
        mediator.attach()
    }

    override fun resetHistory() {
        resetResultViews()
    }

    override fun onProcessing() {
        super.onProcessing()
        // Clears the selection in every registered binder and hides its clear icon before the tab
        // states are recomputed.
        childListeners.filterIsInstance<SubAdapterBinder>().forEach {
            it.betAdapter.clearSelection()
            it.holder.clearIcon.visibility = View.GONE
        }
        // Fragments are gathered by tab index first, so keys sharing an index yield one fragment.
        // It also keeps updateTabState, which removes or replaces settingsMap entries, out of the
        // loop over settingsMap.
        val enableTabIndex = SparseArray<LottoSelectTabFragment>()
        settingsMap.forEach { entry ->
            val key = entry.key
            val tabIndex = getProductKeyIndex(key)
            val fragment = getTabFragment(tabIndex)
            if (fragment != null) {
                enableTabIndex.put(tabIndex, fragment)
            }
        }
        enableTabIndex.forEach { tabIndex, fragment ->
            updateTabState(fragment, tabIndex)
        }
    }

    /**
     * Shows the tab's indicator icon when the tab has selected products and
     * hides it otherwise.
     *
     * @param tabIndex the index of the tab to inspect
     */
    private fun refreshTabSelection(tabIndex : Int) {
        // Returns quietly when the tab has no fragment or no custom icon view.
        val fragment = getTabFragment(tabIndex) ?: return
        val isEmpty = fragment.getSelectedProducts().isEmpty()
        val imageView = getTabIconView(tabIndex) ?: return
        imageView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun onBatchChanged() {
        resetResultViews()
    }

    override fun updateLatestResult(productResult: ProductResult) {
        // An empty number list resets all five views to "-" instead of leaving stale numbers.
        if (productResult.lottoResultNumberList.isNotEmpty()) {
            showLottoResult(productResult)
        } else {
            resetResultViews()
        }
    }

    private fun updateConfirmButton() {
        // Enabled only while at least one settingsMap entry has as many non-empty groups as its
        // product requires.
        shopBuyTv.isEnabled = getValidSelections().isNotEmpty()
    }

    /**
     * Returns the number of card groups the user must select for the given
     * lotto game type before the tab can be considered complete.
     *
     * @param settings the product whose game type determines the requirement
     * @return 1..5, or 0 if the game type is unrecognised
     */
    private fun getRequiredSelectionCount(settings: ProductSettings): Int {
        val type = settings.productKey
        // Example: "05.0103" needs three non-empty groups. Unknown keys need 0, so any of their
        // entries in settingsMap passes getValidSelections.
        return when (type) {
            "05.0201", "05.0101" -> 1
            "05.0102" -> 2
            "05.0103" -> 3
            "05.0104" -> 4
            "05.0105" -> 5
            else -> 0
        }
    }

    override fun filterSettings(settings: List<ProductSettings>): List<ProductSettings>? {
        return null
    }

    override val bottomView: View? = null

    fun getSettingAt(index: Int) : ProductSettings? {
        // Returns null only while settingsList has not been set.
        return settingsList?.get(index)
    }

    fun getTabIconView(index : Int) : ImageView? {
        val tab = tabLayout.getTabAt(index)
        val customView = tab?.customView
        // Null when the tab does not exist or has no custom view from the mediator.
        val tabView = customView?.findViewById<ImageView>(R.id.lotto_tab_item_enable_icon_iv)
        return tabView
    }

    fun getTabFragment(index : Int) : LottoSelectTabFragment? {
        if(index == -1) return null
        val adapter = contentPager.adapter
        if (adapter is FragmentPageAdapter) {
            // The adapter's fragment list has the same order as the settings, so a tab index
            // selects the matching fragment.
            return adapter.fragments[index] as LottoSelectTabFragment
        }
        return null
    }

    fun getProductKeyIndex(productSettings : ProductSettings) : Int {
        // Maps a product key to a fixed tab index; unknown keys give -1, which getTabFragment
        // turns into null.
        return when(productSettings.productKey) {
            "05.0201" -> 0
            "05.0101" -> 1
            "05.0102" -> 2
            "05.0103" -> 3
            "05.0104" -> 4
            "05.0105" -> 5
            else -> -1
        }
    }

    fun addObserver(l : ListItemMarker) {
        // Registering the same listener twice keeps a single entry, so onProcessing clears each
        // binder once.
        if(!childListeners.contains(l)) {
            childListeners.add(l)
        }
    }

    fun refreshCurrentTab(curTabFragment: LottoSelectTabFragment) {
        updateTabState(curTabFragment, currentTabIndex)
    }

    fun refreshTabWithAdapter(
        curTabFragment: LottoSelectTabFragment,
        childItemAdapter: BaseGroupAdapter,
    ) {
        // The adapter's selection is cleared before updateTabState reads the fragment's groups.
        childItemAdapter.clearSelection()
        updateTabState(curTabFragment, currentTabIndex)
    }



    /**
     * Displays the lucky-lotto result numbers in the UI result views.
     *
     * @param result the product result containing the lotto number list
     */
    fun showLottoResult(result: ProductResult) {
        val numbers = result.lottoResultNumberList
        // The nth number goes to the nth result view.
        numbers.forEachIndexed { idx, num ->
            resultTextViews[idx].text = num
        }
    }


    fun updateTabState(fragment : LottoSelectTabFragment, selectedIndex : Int) {
        // Every group empty removes this product from settingsMap. Otherwise its entry is replaced
        // by a copy of the groups, built from new mutable lists, so later changes in the
        // fragment's lists do not reach settingsMap.
        val groupedSelections = fragment.getGroupedProducts()
        val settings = getSettingAt(selectedIndex)
        if (settings != null) {
            val hasAnySelection = groupedSelections
                .filterValues { it.isNotEmpty() }
                .isNotEmpty()
            if (!hasAnySelection) {
                settingsMap.remove(settings)
            } else {
                settingsMap[settings] = groupedSelections.mapValues { it.value.toMutableList() }.toMutableMap()
            }
        }
        // The button and the count are recomputed from the whole settingsMap, even when no
        // settings match the index.
        updateConfirmButton()
        updateSelectedCount()
        // Tab icons are refreshed only for a real tab index with loaded settings.
        if (selectedIndex != -1) {
            val selectedSettings = getSettingAt(selectedIndex)
            if (selectedSettings != null) {
                refreshTabSelection(selectedIndex)
                refreshTabSelectionStatus(selectedIndex)
            }
        }
    }

    private fun updateSelectedCount() {
        shopCarTv.text = getValidSelections().size.toString()
    }

    /**
     * Returns only the settings entries whose number of non-empty groups
     * reaches the count returned by [getRequiredSelectionCount].
     *
     * @return map of [ProductSettings] to its selected groups, filtered to only
     *         entries that meet their threshold
     */
    private fun getValidSelections(): Map<ProductSettings, Map<String, List<ProductSettings>>> {
        val all = settingsMap
        // An entry is kept when its count of non-empty groups is at least the required count.
        return all.filter { (setting, groups) ->
            val requiredCount = getRequiredSelectionCount(setting)
            val selectedGroupCount = groups.filterValues { it.isNotEmpty() }.size
            selectedGroupCount >= requiredCount
        }
    }

    private fun refreshTabSelectionStatus(tabIndex: Int) {
        val settings = getSettingAt(tabIndex) ?: return
        val fragment = getTabFragment(tabIndex) ?: return
        val groups = fragment.getGroupedProducts()
        val requiredCount = getRequiredSelectionCount(settings)
        val selectedCount = groups.filterValues { it.isNotEmpty() }.size
        // Example: "05.0102" with groups of sizes 1, 0 and 2 has two non-empty groups, so it is
        // complete and the icon is green; one non-empty group would make it red.
        val isComplete = selectedCount >= requiredCount
        val imageView = getTabIconView(tabIndex) ?: return
        imageView.setImageResource(
            if (isComplete) R.drawable.shp_circle_green
            else R.drawable.shp_circle_red
        )
    }

    override fun onLottoBuy() {
        val currentDrawCode = productInfo.productCode
        // The batch code is captured when the dialog opens; the confirm click compares it with the
        // batch shown at that time.
        val drawCode = productInfo.getBatchCode()
        val productName = productInfo.productName
        val d = Dialog(this, R.style.AppDialogTheme_BottomToTopAnimate)
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_order_confirm_product, null)
        d.setContentView(contentView)
        d.findViewById<TextView>(R.id.dialog_product_order_title_tv).text = productName
        d.findViewById<TextView>(R.id.dialog_product_order_batch_tv).text = getString(R.string.draw_ph, drawCode)
        d.findViewById<View>(R.id.dialog_product_order_close_tv).setOnClickListener(DismissDialogClick(d))


        // The window is set to bottom gravity after setContentView, to match the bottom-to-top
        // dialog style.
        d.window!!.setGravity(Gravity.BOTTOM)
        val inputAmountEt = d.findViewById<EditText>(R.id.dialog_product_input_bet_et)
        d.findViewById<View>(R.id.dialog_confirm_order_row_title_views).visibility = View.GONE
        d.findViewById<TextView>(R.id.dialog_confirm_order_title_tv).visibility = View.VISIBLE

        val selectedRv = d.findViewById<RecyclerView>(R.id.dialog_product_selected_rv)
        val totalAmountTv = d.findViewById<TextView>(R.id.dialog_product_total_amount_tv)
        val confirmTv = d.findViewById<View>(R.id.dialog_product_order_confirm_tv)

        fun updateTotal(amount: Int) {
            totalAmountTv.text = getString(R.string.dialog_product_total_amount_rupee_ph, amount.toString())
        }

        selectedRv.layoutManager = LinearLayoutManager(this)
        val adapter = ConfirmLottoOrderAdapter()
        selectedRv.adapter = adapter

        // Only entries that reach their required group count become order rows, sorted by
        // ProductKeyComparator.
        val validSelections = getValidSelections()

        val orderedSelections =
            validSelections.toSortedMap(ProductKeyComparator())
        val orderData = orderedSelections.entries.map { (tabItem, tabGroupMap) ->
            // Groups are joined with "|", the selected spec names inside a group with ","
            val selectionText = tabGroupMap.entries
                .map { (_, list) ->
                    if (list.isNullOrEmpty()) {
                        "|"
                    } else {
                        buildString {
                            list.forEach { sub ->
                                if (isEmpty()) {
                                    append(sub.specName)
                                } else {
                                    append(",")
                                    append(sub.specName)
                                }
                            }
                            // Every group, empty ones included, ends in "|", and the substring
                            // below drops the last one. Groups [A,B], [], [C] give "A,B|", "|" and
                            // "C|", joined as "A,B||C|" and trimmed to "A,B||C".
                            append("|")
                        }
                    }
                }
                .joinToString("")
                .let { it.substring(0, it.length - 1) }


            // Stays 1 for products whose required count is 0.
            var numberOfOrder = 1
            val requiredCount = getRequiredSelectionCount(tabItem)
            if(requiredCount == 1) {
                // One order per selected item across all groups; for example, three selected cards
                // give 3.
                val selectedCards1P = tabGroupMap.values
                    .flatten()
                    .filter { it.isSelected }
                numberOfOrder = selectedCards1P.size
            }else {
                if (requiredCount == 2) {
                    // Keeps only the groups that contain at least one selected item.
                    val selectedGroups2P = tabGroupMap
                        .filter { (_, items) ->
                            items.any { it.isSelected }
                        }

                    // With more than two such groups, the count is the sum of the products of
                    // every pair of group sizes, using full list sizes. Sizes 2, 3 and 1 give 2*3
                    // + 2*1 + 3*1 = 11.
                    if (selectedGroups2P.size > 2) {
                        val selectedCounts = selectedGroups2P.values.map { it.size }
                        numberOfOrder = sequence {
                            for (i in selectedCounts.indices) {
                                for (j in i + 1 until selectedCounts.size) {
                                    yield(selectedCounts[i] * selectedCounts[j])
                                }
                            }
                        }.sum()
                    }else{
                        // With two or fewer groups, the count is the product of their sizes; sizes
                        // 2 and 3 give 6, and no groups leaves 1.
                        numberOfOrder = 1
                        selectedGroups2P.forEach { (_, items) ->
                            numberOfOrder *= items.size
                        }
                    }
                }else if(requiredCount > 2){
                    // Multiplies the selected counts per group and treats an empty group as 1.
                    // Counts 2, 0 and 3 give 6.
                    var multiplyNumberOfCards = 1
                    tabGroupMap.forEach { (_, items) ->
                        val itemsSize = items.filter { it.isSelected }.size
                        multiplyNumberOfCards *= if (itemsSize == 0) 1 else itemsSize
                    }
                    numberOfOrder = multiplyNumberOfCards
                }
            }

            ConfirmLottoOrder(
                tabItem,
                selectionText,
                numberOfOrder
            )
        }

        // The total shown comes from the adapter after the rows are loaded, not from the order
        // counts directly.
        adapter.setItems(orderData)
        updateTotal(adapter.getTotalAmount())
        fun refreshConfirmButton() {
            confirmTv.isEnabled = adapter.getTotalAmount() > 0
        }
        // Confirm stays disabled until the adapter's total is positive.
        refreshConfirmButton()

        // When a row is deleted, its groups are removed from the matching tab fragment and the tab
        // state is rebuilt. The selections are read before updateTabState, while the deleted
        // product's entry is still in settingsMap.
        adapter.removeListener = { _, newTotalAmount, deleteItemData ->
            updateTotal(newTotalAmount)
            val tabIndex = getProductKeyIndex(deleteItemData.tabProductItem)
            val tabFragment = getTabFragment(tabIndex)
            val groupedSelections = getValidSelections()
            val selections = groupedSelections[deleteItemData.tabProductItem]
                if(selections != null) {
                    for ((groupTitle, _) in selections) {
                        tabFragment?.removeGroup(groupTitle)
                    }
                }
            if (tabFragment != null) {
                updateTabState(tabFragment, tabIndex)
            }
            refreshConfirmButton()
        }
        // Any change to a row total updates the label and the confirm button.
        adapter.totalChangedListener = { _, newTotalAmount ->
            updateTotal(newTotalAmount)
            refreshConfirmButton()
        }

        val sharePrice = inputAmountEt.textChanges()
        // Skips the field's current text, so only edits by the user apply a price to every row.
        val shareDisposable = sharePrice.skipInitialValue()
            .subscribe { betTotalPrice ->
                val amount = try {
                    // Empty or non-numeric input counts as 0, which disables confirm through
                    // refreshConfirmButton.
                    betTotalPrice.toString().toInt()
                } catch (e: Exception) {
                    0
                }
                adapter.setAllInputPrice(amount)
                updateTotal(adapter.getTotalAmount())
                refreshConfirmButton()
            }

        d.setOnDismissListener {
            // Ends the text subscription when the dialog closes, so edits no longer reach the
            // adapter.
            shareDisposable.dispose()
        }



        confirmTv.setOnClickListener(View.OnClickListener {
            // When wagering is closed, only an alert is shown and the order dialog stays open.
            if(isWagerClosed) {
                val betClosedTipsMsg = getString(R.string.dialog_to_bet_closed_tips)
                DialogUtil.showSingleButtonAlert(
                    context = this,
                    message = betClosedTipsMsg,
                    confirmClick = {

                    })
            }else {
                // The batch shown at click time; a mismatch with drawCode means the batch changed
                // while the dialog was open.
                val latestBatch: String = curBatchTv.text.toString()
                // If the batch read from curBatchTv differs from the drawCode captured when the
                // dialog opened, the user must confirm before the order is placed against
                // latestBatch.
                if (drawCode != latestBatch) {
                    DialogUtil.showTwoButtonAlert(
                        context = this,
                        message = getString(R.string.dialog_bet_product_to_next_batch_ph, latestBatch),
                        confirmBtnText = getString(R.string.dialog_product_order_confirm),
                        confirmClick = {
                            d.dismiss()
                            placeOrder(currentDrawCode, latestBatch, adapter.getTotalAmount(), adapter.getOrderItems())
                        },
                    )
                } else {
                    d.dismiss()
                    // Batch unchanged, so the order goes against the drawCode captured when the
                    // dialog opened.
                    placeOrder(currentDrawCode, drawCode, adapter.getTotalAmount(), adapter.getOrderItems())
                }
            }
        })

        d.show()
        // The shown dialog is stored in dialog.
        dialog = d
    }

}
