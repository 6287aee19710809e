/*
 * Shows shared-reward rows whose content depends on displayMode. Mode 1 shows registration time
 * and last activity. Mode 2 shows deposit amount and deposit time. Mode 3 shows betting amount and
 * deposit time. Modes 2 and 3 also show the profit amount with a reward label. The mode is read on
 * every bind, so it must be set before rows are bound, or the list refreshed after a change. Each
 * bind first hides the amount and shows the tips, so recycled rows do not keep another mode's
 * state.
 */
package app.ui.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderFooterAdapter
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.SharedRewardListItem

class SharedRewardAdapter : HeaderFooterAdapter<Any, RecyclerView.ViewHolder>() {

    /**
     * With the default 0, no branch matches: the amount stays hidden, the tips view stays visible,
     * and the time and label views keep whatever text they held before.
     */
    private var displayMode = 0

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any) {
        // The items must be SharedRewardListItem, or this cast throws ClassCastException. The
        // holder cast holds because createHolder is the only source of holders.
        bindItem(holder as SharedRewardViewHolder, item as SharedRewardListItem)
    }

    fun setDisplayMode(mode: Int) {
        this.displayMode = mode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent)
    }

    fun createHolder(parent: ViewGroup): SharedRewardViewHolder {
        return SharedRewardViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_shared_reward, parent, false)
        )
    }

    /**
     * Puts the amount text as given into the rupee placeholder string; no number formatting is
     * done here.
     */
    fun formatRupeeBalance(amount: String, context: Context) =
        context.getString(R.string.balance_with_rupee_placeholder, amount)

    fun bindItem(holder: SharedRewardViewHolder, itemData: SharedRewardListItem) {
        val context = holder.itemView.context

        holder.userNameView.text = itemData.getShowMaskUserAccountName()

        val amount = itemData.profitAmount
        // The profit amount is set in every mode but is made visible only in modes 2 and 3.
        holder.amountView.text = formatRupeeBalance(amount, context)
        holder.amountView.isGone = true
        holder.tipsView.isVisible = true

        // 1 = registration / last activity, 2 = deposit, 3 = betting
        when (displayMode) {
            1 -> {
                // Mode 1 hides the tips, and the amount stays hidden from the reset above, so only
                // the name, time and activity text are shown.
                holder.tipsView.isGone = true
                holder.createTimeView.text = context.getString(
                    R.string.adapter_crate_time_ph,
                    itemData.getRegisterFormatTime()
                )

                holder.amountLabelView.text = itemData.getLastActiveShowText(context)

            }
            // Example: with a depositAmount of "500", the tips show the deposit string filled with
            // the rupee-formatted "500".
            2 -> {
                holder.amountView.isVisible = true
                val depositAmount = formatRupeeBalance(itemData.depositAmount, context)
                holder.tipsView.text = context.getString(
                    R.string.adapter_deposit_amount_ph,
                    depositAmount
                )

                holder.createTimeView.text = context.getString(
                    R.string.adapter_crate_time_ph,
                    itemData.depositTime
                )
                holder.amountLabelView.setText(R.string.adapter_reward_amount_label)
            }
            3 -> {
                holder.amountView.isVisible = true
                // This local amount shadows the outer one and holds the formatted purchase amount
                // used in the tips.
                val amount = formatRupeeBalance(itemData.purchaseAmount, context)
                holder.tipsView.text = context.getString(R.string.adapter_betting_amount_ph, amount)

                // Mode 3 also shows depositTime on the time line, like mode 2.
                holder.createTimeView.text = context.getString(
                    R.string.adapter_crate_time_ph,
                    itemData.depositTime
                )
                holder.amountLabelView.setText(R.string.adapter_reward_amount_label)
            }
        }
    }

    class SharedRewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userNameView: TextView = itemView.findViewById(ViewIds.adapter_shared_reward_user_name_tv)
        val tipsView: TextView = itemView.findViewById(ViewIds.adapter_shared_reward_tips_tv)
        val amountView: TextView = itemView.findViewById(ViewIds.adapter_shared_reward_amount_tv)
        val amountLabelView: TextView = itemView.findViewById(ViewIds.adapter_shared_reward_amount_active_time_label_tv)
        val createTimeView: TextView = itemView.findViewById(ViewIds.adapter_shared_reward_create_time_tv)
    }
}
