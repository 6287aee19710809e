/*
 * Lists ranking bonus rows. Each row shows a product name, a masked user name, a reward amount
 * formatted through a rupee placeholder string and a rank flag image. Only position 0 gets the
 * number-one flag, and every other row shares one generic flag image.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderFooterAdapter
import app.view.ids.ViewIds
import util.ext.ImageLoader
import com.crownvip88.pro.R
import com.renbeto.common.entity.home.BonusCoinItem

class RankingBonusAdapter : HeaderFooterAdapter<BonusCoinItem, RankingBonusAdapter.RankingBonusViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingBonusViewHolder {
        return createViewHolder(parent)
    }

    fun createViewHolder(parent: ViewGroup): RankingBonusViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_ranking_bonus, parent, false)
        return RankingBonusViewHolder(view)
    }

    override fun bindItem(holder: RankingBonusViewHolder, position: Int, itemData: BonusCoinItem) {
        val context = holder.itemView.context
        holder.productNameText.text = itemData.productName
        // The masked name is shown exactly as the item supplies it; no masking is done here.
        holder.userNameText.text = itemData.showMaskUserName
        // The image is chosen from bindItem's position. For example, position 0 loads
        // "ic_rank_bonus_number1", while positions 1 and 5 both load "ic_rank_bonus_other_number".
        ImageLoader.loadImage(
            context,
            if (0 == position) "ic_rank_bonus_number1" else "ic_rank_bonus_other_number",
            holder.flagIcon
        )
        // rewardCoin is substituted into the string resource's format argument. Its type must suit
        // that argument's format specifier, or formatting throws at runtime.
        holder.amountText.text = context.getString(R.string.balance_with_rupee_placeholder, itemData.rewardCoin)
    }


    /**
     * ViewHolder for RankingBonusAdapter
     *
     * @param itemView Root view of each ranking bonus row
     */
    class RankingBonusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productNameText: TextView = itemView.findViewById(ViewIds.adapter_ranking_bonus_product_name_tv)
        val userNameText: TextView = itemView.findViewById(ViewIds.adapter_ranking_bonus_user_name_tv)
        val amountText: TextView = itemView.findViewById(ViewIds.adapter_ranking_bonus_amount_tv)
        val flagIcon: ImageView = itemView.findViewById(ViewIds.adapter_ranking_bonus_flag_iv)

    }
}
