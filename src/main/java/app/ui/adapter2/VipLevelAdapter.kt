/*
 * Binds VIP level rows below a header managed by HeaderAdapter. Each row shows the level, the
 * historic deposit and buy counts, the coupon bonus in rupee format, and a badge image loaded by
 * the name the item supplies. Content rows are created through onCreateContentViewHolder, and each
 * bind casts the holder and the item to their VIP types.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderAdapter
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.vip.VipLevelItem
import util.ext.ImageLoader

/**
 * VIP等級 適配器
 */
class VipLevelAdapter : HeaderAdapter<Any, RecyclerView.ViewHolder>() {

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any) {
        // Content items must be VipLevelItem, or the cast throws ClassCastException. The holder
        // cast holds because createHolder is the only source of content holders.
        bindItem(holder as VipLevelViewHolder, item as VipLevelItem)
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent)
    }

    fun bindItem(holder: VipLevelViewHolder, itemData: VipLevelItem) {
        val context = holder.itemView.context

        holder.levelView.text = context.getString(R.string.lv_uppercase_ph, itemData.vipLevel)
        // The placeholders are filled in order: first the deposit count, then the buy quantity.
        holder.purchaseView.text = context.getString(
            R.string.adapter_vip_level_deposit_bet_2placeholder,
            itemData.historyDepositCount,
            itemData.historyBuyQuantity
        )
        // The coupon amount goes into the rupee placeholder as given.
        holder.bonusView.text = context.getString(R.string.balance_with_rupee_placeholder, itemData.couponAmount)

        // vip等級 角標
        ImageLoader.loadBitmap(context, itemData.getLevelBadgeNameMatch(), holder.badgeView)
    }

    fun createHolder(parent: ViewGroup): VipLevelViewHolder {
        // The layout is inflated with attachToRoot false, so the RecyclerView adds the view
        // itself.
        return VipLevelViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_vip_level, parent, false)
        )
    }

    class VipLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val levelView: TextView = itemView.findViewById(ViewIds.adapter_vip_level_cur_level_tv)
        val badgeView: ImageView = itemView.findViewById(ViewIds.adapter_vip_level_label_bg_iv)
        val purchaseView: TextView = itemView.findViewById(ViewIds.adapter_vip_level_purchase_tv)
        val bonusView: TextView = itemView.findViewById(ViewIds.adapter_vip_level_bonus_tv)
    }
}
