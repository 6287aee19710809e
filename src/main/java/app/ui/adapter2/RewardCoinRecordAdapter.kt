/*
 * Binds reward coin record rows. The order number, product code, coin value and time are copied
 * directly from each item into four text views. Before that, every row is passed to applyTopMargin
 * with the value 20.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderFooterAdapter
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.home.RewardCoinRecordItem

class RewardCoinRecordAdapter :
    HeaderFooterAdapter<RewardCoinRecordItem, RewardCoinRecordAdapter.RewardCoinRecordViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardCoinRecordViewHolder {
        return createViewHolder(parent)
    }

    override fun bindItem(holder: RewardCoinRecordViewHolder, position: Int, itemData: RewardCoinRecordItem) {
        // This runs on every bind, not only at creation, so its effect is reapplied whenever a
        // holder is reused for another position.
        applyTopMargin(holder, position, 20)

        holder.orderNumberText.text = itemData.orderNumber
        holder.productCodeText.text = itemData.productCode
        // coin is assigned straight to text, so it is shown as given, with no formatting or
        // currency symbol added here.
        holder.valueText.text = itemData.coin
        holder.createTimeText.text = itemData.time
    }

    fun createViewHolder(parent: ViewGroup): RewardCoinRecordViewHolder {
        // Inflating against parent without attaching lets the RecyclerView add the row itself,
        // while the row's layout params are still generated for that parent.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_reward_coin_record, parent, false)
        return RewardCoinRecordViewHolder(view)
    }

    /**
     * ViewHolder for RewardCoinRecordAdapter
     *
     * @param itemView Root view of each reward coin record row
     */
    class RewardCoinRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val orderNumberText: TextView = itemView.findViewById(ViewIds.item_reward_coin_order_number_tv)
        val productCodeText: TextView = itemView.findViewById(ViewIds.item_reward_coin_product_code_tv)
        val valueText: TextView = itemView.findViewById(ViewIds.item_reward_coin_value_tv)
        val createTimeText: TextView = itemView.findViewById(ViewIds.item_reward_coin_create_time_tv)
    }
}
