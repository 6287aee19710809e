/*
 * Lists game tables built from ProductPriceInfoItem. Each row shows the item code, the sub name
 * and a bet range made from the boot and maximum amounts with currency appended. It loads two
 * fixed images by resource name and gives the play-now tap to a GameTableItemClickListener built
 * for that item. onCreateViewHolder only creates GameTableViewHolder, which is what makes the cast
 * in bindItem hold.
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
import com.crownvip88.pro.R
import com.renbeto.common.entity.ProductPriceInfoItem
import com.renbeto.common.entity.amountAppendCurrency
import com.renbeto.takemoney.adapter.GameTableItemClickListener
import util.ext.ImageLoader

class GameTableAdapter : HeaderFooterAdapter<ProductPriceInfoItem, RecyclerView.ViewHolder>() {

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: ProductPriceInfoItem) {
        // The holder cast relies on createHolder being the only source of holders for this
        // adapter.
        bindItemHolder(holder as GameTableViewHolder, item as ProductPriceInfoItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent)
    }

    fun bindItemHolder(holder: GameTableViewHolder, itemData: ProductPriceInfoItem) {
        val context = holder.itemView.context

        holder.noView.text = itemData.itemCode
        holder.titleView.text = itemData.subName
        // The two placeholders of the limit string are filled in order: first the boot amount,
        // then the maximum amount, each with the currency added by amountAppendCurrency.
        val amountLimitText = context.getString(
            R.string.dialog_select_table_amount_count_limit_2ph,
            itemData.showBootAmount().amountAppendCurrency(context),
            itemData.maxAmount.amountAppendCurrency(context)
        )
        holder.amountLimitView.text = amountLimitText

        // Images are looked up by name, not by resource id, and every row gets the same two
        // images.
        ImageLoader.loadBitmap(context, "ic_tp_game_table_item_bg", holder.bgImageView)
        ImageLoader.loadBitmap(context, "ic_tp_table_play_now_normal", holder.playStartBgView)

        // The listener is replaced on each bind, so a recycled row opens the table it now shows
        // rather than one it showed before.
        holder.playNowView.setOnClickListener(
            GameTableItemClickListener(context, itemData)
        )

    }

    fun createHolder(parent: ViewGroup): GameTableViewHolder {
        // The layout is inflated with attachToRoot false, so the RecyclerView adds the view
        // itself.
        return GameTableViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_game_table, parent, false)
        )
    }

    class GameTableViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val bgImageView: ImageView = itemView.findViewById(ViewIds.adapter_game_table_bg_iv)
        val noView: TextView = itemView.findViewById(ViewIds.adapter_game_table_no_tv)
        val titleView: TextView = itemView.findViewById(ViewIds.adapter_game_table_title_name_tv)
        val amountLimitView: TextView = itemView.findViewById(ViewIds.adapter_game_table_amount_limit_count_tv)
        val playNowView: TextView = itemView.findViewById(ViewIds.adapter_game_table_play_now_tv)
        val playStartBgView: ImageView = itemView.findViewById(ViewIds.adapter_game_table_play_start_bg_iv)
    }
}
