/*
 * Shows one lotto play type as a fragment: group headers with selectable sub-items, plus a tip
 * text built from the tab's product settings. newInstance puts the settings and tab position into
 * arguments, and initView reads them to build the adapter data. onInitComplete then sends click
 * and selection events back to the host LuckyLottoActivity. The public getters and removeGroup let
 * the activity read or clear selections, and they return empty results if the view has not been
 * set up yet.
 */
package com.renbeto.takemoney.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.view.BaseCachedFragment
import app.ui.adapter2.LottoLabelListAdapter
import com.crownvip88.pro.R
import com.renbeto.common.entity.LottoProductItem
import com.renbeto.common.entity.ProductSettings
import com.renbeto.takemoney.activity.LuckyLottoActivity
import java.util.TreeMap

class LottoSelectTabFragment : BaseCachedFragment() {

    companion object {

        @JvmStatic
        fun newInstance(tabItem: ProductSettings, position: Int): LottoSelectTabFragment {
            // These keys must match the ones initView reads back.
            val args = Bundle()
            args.putSerializable("get_bundle_tab_item_data_key", tabItem)
            args.putInt("get_tab_item_position_key", position)
            val fragment = LottoSelectTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var choseListGroupAdapter: LottoLabelListAdapter
    private var tabPosition = -1

    private lateinit var attachActivity: LuckyLottoActivity
    private lateinit var tabItem: ProductSettings

    override fun getLayoutId(): Int {
        return R.layout.fragment_lotto_st
    }

    override fun initView(contentView: View) {
        // The cast throws if arguments or this entry is missing, so the fragment must be created
        // through newInstance.
        tabItem = arguments?.getSerializable("get_bundle_tab_item_data_key") as ProductSettings
        // The `!!` throws when arguments are absent; -1 is used only if the key itself is missing.
        tabPosition = arguments?.getInt("get_tab_item_position_key", tabPosition)!!
        // The host must be a LuckyLottoActivity, because the listeners set in onInitComplete call
        // back into it.
        attachActivity = activity as LuckyLottoActivity

        // tips
        val tipsTv = requireView().findViewById<TextView>(R.id.fragment_lotto_tips_tv)
        // Unknown product keys give resource id 0. getString then throws, and the catch below
        // turns that into an empty tip.
        val tipsTvDefTextId: Int = when (tabItem.productKey) {
            "05.0101" -> R.string.fragment_lotto_select_any_num_tips_text_ph
            "05.0102" -> R.string.fragment_lotto_select_either_two_tips_text_ph
            "05.0103" -> R.string.fragment_lotto_select_either_three_tips_text_ph
            "05.0104" -> R.string.fragment_lotto_select_either_four_tips_text_ph
            "05.0105" -> R.string.fragment_lotto_tips_text_last_ph
            else -> 0
        }
        val text: String = try {
            // feeOfRate is converted with toInt and passed as the placeholder argument of the
            // chosen string; any failure here also leaves the tip empty.
            val index = tabItem.feeOfRate.toInt()
            getString(tipsTvDefTextId, index.toString())
        } catch (e: Exception) {
            ""
        }
        tipsTv.text = text
        // The `!!` throws if the fragment is not attached to a context.
        val color = ContextCompat.getColor(context!!, R.color.white)
        TextViewCompat.setCompoundDrawableTintList(tipsTv, ColorStateList.valueOf(color))

        val fragmentLottoStSmallAndLargeUseTipsLayout = requireView().findViewById<LinearLayout>(R.id.fragment_lotto_st1_5_tips_layout)
        // The extra tips row is hidden for the small/large/odd/even play type and shown otherwise.
        fragmentLottoStSmallAndLargeUseTipsLayout.visibility = if (tabItem.isLottoSmallLargeOddEven) View.GONE else View.VISIBLE

        // content
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.fragment_lotto_content_rv)
        choseListGroupAdapter = LottoLabelListAdapter()
        recyclerView.layoutManager = LinearLayoutManager(attachActivity)
        recyclerView.adapter = choseListGroupAdapter

        // 初始化数据
        choseListGroupAdapter.setItems(run {
            val result: ArrayList<LottoProductItem> = ArrayList()
            when (tabItem.productKey) {
                "05.0101",
                "05.0102",
                "05.0103",
                "05.0104",
                "05.0105" -> {
                    // Five groups, A to E, each with ten digit sub-items 0–9 (50 items in all).
                    // Each sub-item key joins the product key, the group and the digit; for
                    // example "05.0101", "A" and 3 give "05.0101A3".
                    for (i in 'A'.toInt()..'E'.toInt()) {
                        val label = i.toChar().toString()
                        // Headers and sub-items are clones, so setting a label or name on one does
                        // not change tabItem.
                        val header = tabItem.clone()
                        header.groupLabel = label
                        val subItems = ArrayList<ProductSettings>()
                        for (k in 0..9) {
                            val subItem = tabItem.clone()
                            subItem.groupLabel = label
                            subItem.specName = k.toString()
                            subItem.localIdentifyKey = "${tabItem.productKey}${subItem.groupLabel}$k"
                            subItems.add(subItem)
                        }
                        result.add(LottoProductItem(header, subItems))
                    }
                }
                "05.0201" -> {
                    // 5个header的大小单双都一样
                    for (i in 'A'.toInt()..'E'.toInt()) {
                        val label = i.toChar().toString()
                        val header = tabItem.clone()
                        header.groupLabel = label

                        val subItems = ArrayList<ProductSettings>()
                        for (k in 0..3) {
                            val subItem = tabItem.clone()
                            subItem.groupLabel = label
                            // The key leaves out the group label, so sub-item k has the same key
                            // in all five groups. For example, "05.0201" + 2 gives "05.02012",
                            // which maps to odd below.
                            subItem.localIdentifyKey = tabItem.productKey + k

                            val res = when (subItem.localIdentifyKey) {
                                "05.02010" -> R.string.small
                                "05.02011" -> R.string.large
                                "05.02012" -> R.string.odd
                                "05.02013" -> R.string.even
                                else -> 0
                            }
                            subItem.specName = if (res == 0) "" else getString(res)

                            subItems.add(subItem)
                        }
                        result.add(LottoProductItem(header, subItems))
                    }
                }
            }
            // Any other product key yields an empty list, so the adapter shows nothing.
            result
        })
    }

    override fun onContentClicked(clickView: View) {
    }

    override fun onInitComplete() {
        // A sub-item click passes the child adapter to the activity so it can refresh this tab.
        choseListGroupAdapter.subItemClickListener = { _, childItemAdapter, _ ->
            attachActivity.refreshTabWithAdapter(this@LottoSelectTabFragment, childItemAdapter)
        }

        // Any selection change asks the activity to refresh the current tab.
        choseListGroupAdapter.selectionChangedListener = { _, _, _, _, _, _, _ ->
            attachActivity.refreshCurrentTab(this@LottoSelectTabFragment)
        }
    }

    fun getSelectedProducts(): List<ProductSettings> {
        // Called before initView has run, this returns an empty list rather than touching the
        // lateinit adapter.
        return if (!this::choseListGroupAdapter.isInitialized) {
            ArrayList()
        } else {
            choseListGroupAdapter.getAllSelectedItems()
        }
    }

    fun getGroupedProducts(): Map<String, List<ProductSettings>> {
        return if (!this::choseListGroupAdapter.isInitialized) {
            // An empty TreeMap stands in for "no selections" before the adapter exists.
            TreeMap()
        } else {
            choseListGroupAdapter.getSelectedItemsByGroup()
        }
    }

    fun removeGroup(deleteGroupKey: String) {
        // A group key with no sub-adapter gives null, which skips the clearing, but the adapter is
        // still told the group changed.
        val subAdapter = if (this::choseListGroupAdapter.isInitialized) choseListGroupAdapter.getSubAdapter(deleteGroupKey) else null
        subAdapter?.clearSelection()

        if (this::choseListGroupAdapter.isInitialized) {
            choseListGroupAdapter.notifyGroupChanged(deleteGroupKey)
        }
    }
}
