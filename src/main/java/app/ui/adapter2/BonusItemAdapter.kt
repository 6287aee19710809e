/*
 * Renders bonus entries. Each row shows a flag image, type texts, a rupee-prefixed amount, a
 * validity time and a receive button tinted with the item's accent color. Invalid items show an
 * expiry flag and a white mask instead of the button. A button tap passes the item and its bound
 * position to itemClickListener. markItemReceived sets status to 1 in the backing list and asks
 * for that row to be rebound, so bindItem recomputes its button from the updated item.
 */
package app.ui.adapter2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.getColor
import app.settings.getXmlString
import app.recycler.HeaderFooterAdapter
import app.view.ids.ViewIds
import util.ext.ImageLoader
import com.crownvip88.pro.R
import com.renbeto.common.entity.vip.QueryBonusResultItem
import com.renbeto.common.res.widget.SuperTextView

class BonusItemAdapter : HeaderFooterAdapter<QueryBonusResultItem, BonusItemAdapter.BonusItemViewHolder>() {
    /**
     * Callback for item click
     */
    var itemClickListener: ((QueryBonusResultItem, Int) -> Unit)? = null

    /**
     * Mark item as received and refresh UI state.
     */
    fun markItemReceived(position: Int) {
        // The item is changed in place, and position must be a valid index into items or the
        // lookup throws.
        items[position].status = 1
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusItemViewHolder {
        return createViewHolder(parent)
    }

    override fun bindItem(holder: BonusItemViewHolder, position: Int, item: QueryBonusResultItem) {
        // The accent value is a color resource id, resolved to an actual color through getColor
        // with the row's context.
        val accentColorRes = item.itemAccentColor
        val context = holder.itemView.context
        ImageLoader.loadImage(context, item.getFlagImageLoadName(), holder.flagIcon)
        holder.receiveButton
            .setSolidColor(getColor(context, accentColorRes))
            .applyBackground()

        // The expiry flag, the mask and the button are driven by the same isInvalid check, so the
        // button is hidden exactly when the mask is shown.
        holder.expireFlagIcon.visibility = if (item.isInvalid()) View.VISIBLE else View.GONE
        holder.whiteMaskView.visibility = if (item.isInvalid()) View.VISIBLE else View.GONE
        holder.receiveButton.visibility = if (item.isInvalid()) View.GONE else View.VISIBLE
        holder.typeText.text = item.getBonusTypeText()
        holder.typeDescText.text = item.getBonusTypeDescText()
        // The level text is reset to GONE first so that a holder reused from a bonusType 2 row
        // does not keep showing it; only type 2 turns it back on.
        holder.weekLevelText.visibility = View.GONE
        if (item.bonusType == 2) {
            holder.weekLevelText.visibility = View.VISIBLE
            holder.weekLevelText.text = item.getWeeklyBonusLevelText(context)
        }
        val text = item.bonusAmount
        // The color is read from the view itself so the spans keep whatever text color the layout
        // gives it.
        val color = holder.amountText.currentTextColor

        // Rupee symbol at 17sp and amount at 20sp, both in the text's current color
        holder.amountText.text = SpannableStringBuilder().apply {
            val rupee = getXmlString(context, R.string.rupee_symbol)
            var start = length
            append(rupee)
            setSpan(AbsoluteSizeSpan(17, true), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            start = length
            append(text)
            setSpan(AbsoluteSizeSpan(20, true), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        holder.validTimeText.text = item.getFormatTimeByStatus(context)

        holder.receiveButton.apply {
            // A disabled view does not fire its click listener, so taps are only reported while
            // hasBonus is true.
            isEnabled = item.hasBonus()
            setText(item.getItemStatusTextRes())
            setOnClickListener {
                // The position passed is the one captured when this row was last bound.
                itemClickListener?.invoke(item, position)
            }
        }

        // The row background is loaded by a fixed name on every bind, the same for all items.
        ImageLoader.loadImage(context, "ic_bonus_item_bg", holder.backgroundIcon)
    }

    /**
     * Create view holder for list item
     */
    fun createViewHolder(parent: ViewGroup): BonusItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_bonus_item, parent, false)
        return BonusItemViewHolder(view)
    }

    /**
     * ViewHolder for BonusItemAdapter
     *
     * @param itemView Root view of the list item
     */
    class BonusItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flagIcon: ImageView = itemView.findViewById(ViewIds.adapter_bonus_top_tickets_like_iv)
        val amountText: TextView = itemView.findViewById(ViewIds.adapter_bonus_item_amount_tv)
        val typeText: TextView = itemView.findViewById(ViewIds.adapter_bonus_item_type_tv)
        val weekLevelText: TextView = itemView.findViewById(ViewIds.adapter_bonus_item_week_level_tv)
        val typeDescText: TextView = itemView.findViewById(ViewIds.adapter_bonus_item_type_desc_tv)
        val receiveButton: SuperTextView = itemView.findViewById(ViewIds.adapter_bonus_item_receive_tv)
        val validTimeText: TextView = itemView.findViewById(ViewIds.adapter_bonus_item_valid_time_tv)
        val expireFlagIcon: ImageView = itemView.findViewById(ViewIds.adapter_bonus_item_expire_flag_iv)
        val whiteMaskView: View = itemView.findViewById<SuperTextView>(ViewIds.adapter_bonus_white_mask_view)
        val backgroundIcon: ImageView = itemView.findViewById(ViewIds.adapter_bonus_item_bg_iv)
    }
}
