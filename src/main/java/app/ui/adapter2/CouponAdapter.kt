/*
 * Lists coupons with images, saved amount, description, currency and expiry text, in one of two
 * modes chosen at construction. In the default mode unused coupons show a use button that opens
 * the voucher center, and the others show a status flag. In selectable mode a checkbox replaces
 * both, and tapping a row toggles it. Selecting one clears every other coupon, so getSelectedItem
 * sees one selected coupon at most, and onItemSelected reports each tap.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.recycler.HeaderFooterAdapter
import app.view.ids.ViewIds
import util.ext.ImageLoader

import com.crownvip88.pro.R
import com.renbeto.common.entity.CouponItem
import com.renbeto.common.res.widget.SuperTextView

class CouponAdapter(
    private val isSelectAbleItem: Boolean = false
) : HeaderFooterAdapter<CouponItem, CouponAdapter.CouponViewHolder>() {
    /**
     * Fires on every row tap in selectable mode, whether the coupon became selected or unselected,
     * with the position the row was bound at.
     */
    var onItemSelected: ((Int, CouponItem) -> Unit)? = null
    /**
     * When false, checkboxes are hidden and row taps are ignored; rows only show the change once
     * they are rebound.
     */
    var checkboxEnabled: Boolean = true // checkbox是否启用

    /**
     * Returns null when no coupon is selected.
     */
    fun getSelectedItem(): CouponItem? = items.firstOrNull { it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        return inflateViewHolder(parent)
    }

    override fun bindItem(holder: CouponViewHolder, position: Int, item: CouponItem) {
        applyTopMargin(holder, position, 10)

        val context = holder.itemView.context
        ImageLoader.loadImage(context, "ic_coupon_icon_item_bg", holder.bgImage)
        ImageLoader.loadImage(context, item.statusFlagLoadImageName, holder.waveImage)
        ImageLoader.loadImage(context, item.usedOrExpiredLoadImageName, holder.statusFlagImage)
        ImageLoader.loadImage(context, "ic_coupon_icon.save", holder.saveAmountImage)
        holder.saveAmountView.text = item.showSaveAmountText
        holder.descView.text = item.descText
        holder.currencyView.text = item.getCurrencyShowText()

        // A zero resource id leaves the expiry text empty instead of formatting a label.
        val timePhResId = item.timeLabelPlaceHolder
        holder.expiredTimeView.text =
            if (timePhResId != 0) context.getString(timePhResId, item.expiredTime) else ""

        holder.saveAmountImage.visibility = if (item.isUnused) View.VISIBLE else View.GONE
        holder.useButton.visibility = if (item.isUnused) View.VISIBLE else View.GONE
        // Set on every bind, although the button is hidden for coupons that are not unused and in
        // selectable mode.
        holder.useButton.setOnClickListener(OpenVoucherCenterListener(context))

        if (isSelectAbleItem) {
            holder.checkBox.visibility = View.VISIBLE
            holder.useButton.visibility = View.GONE
            holder.statusFlagImage.visibility = View.GONE
            // Check state is restored from the model on each bind so a recycled row never keeps
            // another coupon's check.
            holder.checkBox.isChecked = item.isSelected
            holder.checkBox.visibility = if (checkboxEnabled) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // 如果checkbox被禁用，不允许交互
                    if (!checkboxEnabled) return

                    // Tapping a selected coupon just unselects it without rebinding. Tapping an
                    // unselected one marks only the item at the bound position as selected and
                    // rebinds all rows to clear the other checkboxes. For example, with A selected
                    // among A, B and C, tapping C leaves only C selected.
                    val selected = item.isSelected.not()
                    item.isSelected = selected
                    holder.checkBox.isChecked = selected
                    if (selected) {
                        items.forEachIndexed { index, coupon ->
                            coupon.isSelected = index == position
                        }
                        notifyDataSetChanged()
                    }
                    onItemSelected?.invoke(position, item)
                }
            })
        } else {
            holder.checkBox.visibility = View.GONE
            // Outside selectable mode the flag appears only on coupons that are not unused.
            holder.statusFlagImage.visibility = if (item.isUnused) View.GONE else View.VISIBLE
        }

    }

    fun inflateViewHolder(parent: ViewGroup): CouponViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_coupons_item, parent, false)
        return CouponViewHolder(itemView)
    }

    class CouponViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val bgImage: ImageView = itemView.findViewById(ViewIds.adapter_coupons_item_bg_iv)
        val waveImage: ImageView = itemView.findViewById(ViewIds.adapter_bonus_left_vertical_wave_iv)
        val statusFlagImage: ImageView = itemView.findViewById(ViewIds.adapter_coupons_item_status_flag_iv)
        val saveAmountImage: ImageView = itemView.findViewById(ViewIds.adapter_bonus_save_amount_iv)
        val saveAmountView: TextView = itemView.findViewById(ViewIds.adapter_coupons_save_amount_tv)
        val typeView: TextView = itemView.findViewById(ViewIds.adapter_coupons_type_tv)
        val currencyView: TextView = itemView.findViewById<SuperTextView>(ViewIds.adapter_available_currency_tv)
        val descView: TextView = itemView.findViewById(ViewIds.adapter_coupons_desc_tv)
        val expiredTimeView: TextView = itemView.findViewById(ViewIds.adapter_coupons_item_expired_time_tv)
        val useButton: SuperTextView = itemView.findViewById(ViewIds.adapter_coupons_use_tv)

        /**
         * Visible only in selectable mode with checkboxesEnabled true.
         */
        val checkBox: CheckBox = itemView.findViewById(ViewIds.adapter_coupons_item_cb)
    }
}
