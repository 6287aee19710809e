/*
 * Shows deposit and withdrawal orders in one list and picks which sections, labels and status
 * styling appear from each OrderItem's runtime subtype. bindOrderItem first fills the fields both
 * subtypes share, then branches: deposits show bonus, pay amount and, optionally, savings, while
 * withdrawals hide all three. Every amount goes through formatAmount, which picks a USDT or a
 * rupee template from the order's pay-for-U flag. Tapping a row opens OrderDetailActivity with a
 * deposit flag and the order id, and tapping the order number copies it.
 */
package app.ui.adapter2

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderFooterAdapter
import app.settings.getColor
import app.settings.isFastClickAny
import app.settings.showToastRes
import app.settings.startIntent
import com.blankj.utilcode.util.ClipboardUtils
import app.util.AppDataCache
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.DepositOrderItem
import com.renbeto.common.entity.OrderItem
import com.renbeto.common.entity.WithdrawalOrderItem
import com.renbeto.takemoney.activity.OrderDetailActivity

class OrderAdapter : HeaderFooterAdapter<OrderItem, OrderAdapter.OrderViewHolder>() {

    /**
     * Read once when the adapter is built, so a later change to the cached coupon setting is not
     * seen until a new adapter is made. It only controls the savings row of deposit orders.
     */
    private val useCoupon = AppDataCache.hasUseCoupon()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        return createViewHolder(parent)
    }

    override fun bindItem(holder: OrderViewHolder, n: Int, item: OrderItem) {
        bindOrderItem(holder, n, item)
    }

    fun createViewHolder(parent: ViewGroup): OrderViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_order_item, parent, false)
        return OrderViewHolder(itemView)
    }

    fun bindOrderItem(holder: OrderViewHolder, n: Int, itemData: OrderItem) {
        applyTopMargin(holder, n, 20)
        val orderNumberText = itemData.orderNumber
        holder.orderNumberView.text = orderNumberText
        val context = holder.orderNumberView.context
        // The copy icon goes in the end slot, which swaps sides in right-to-left layouts.
        holder.orderNumberView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_copy, 0)

        // One currency choice covers all five amounts of an order. For example, with the flag true
        // a rechargeAmount of "100" goes into the USDT template, and with it false into the rupee
        // one.
        val isPayForUType = itemData.isPayForUType()
        holder.amountView.text = formatAmount(context, itemData.rechargeAmount, isPayForUType)
        holder.gstView.text = formatAmount(context, itemData.serviceFee, isPayForUType)
        holder.bonusView.text = formatAmount(context, itemData.couponAmount, isPayForUType)
        holder.couponsAmountView.text = formatAmount(context, itemData.saveAmount, isPayForUType)
        holder.payAmountView.text = formatAmount(context, itemData.getDepositAmountText(), isPayForUType)
        holder.createTimeView.text = itemData.getCreateFormatTime()
        // Hidden first because holders are recycled. Only the failed-status branches below show it
        // again, so a row reused from a failed order does not keep its old message.
        holder.checkedFailedDescView.visibility = View.GONE

        // An OrderItem that is neither subtype skips both branches and keeps whatever time label,
        // status, click listener and section visibility the recycled holder last had.
        if (itemData is DepositOrderItem) {
            holder.timeLabelView.text = context.getString(R.string.create_time)
            holder.paymentStatusView.text = itemData.getDepositStatusText()
            holder.paymentStatusView.setTextColor(getColor(context, itemData.getDepositStatusTextColor()))
            holder.itemView.setOnClickListener { openOrderDetail(context, itemData, true) }
            if (itemData.isFailedStatus(OrderItem.OrderType.DepositOrderType)) {
                val checkFailedDesc = itemData.checkFailedDesc
                // A null or empty description leaves the view hidden, and only a non-empty one is
                // shown.
                val isNotEmpty = checkFailedDesc?.isNotEmpty() == true
                if (isNotEmpty) {
                    holder.checkedFailedDescView.visibility = View.VISIBLE
                    holder.checkedFailedDescView.text = itemData.checkFailedDesc
                }
            }
            holder.bonusLayout.visibility = View.VISIBLE
            holder.payAmountLayout.visibility = View.VISIBLE
            // Follows the flag read at construction. For example, with hasUseCoupon false the
            // savings row stays hidden even when saveAmount has a value.
            holder.saveAmountLayout.visibility = if (useCoupon) View.VISIBLE else View.GONE
        } else if (itemData is WithdrawalOrderItem) {
            holder.timeLabelView.text = context.getString(R.string.order_time)
            // All three deposit-only sections are hidden for withdrawals, so their amount texts
            // are set above but never seen.
            holder.bonusLayout.visibility = View.GONE
            holder.saveAmountLayout.visibility = View.GONE
            holder.payAmountLayout.visibility = View.GONE
            holder.paymentStatusView.text = itemData.payStatusText
            holder.paymentStatusView.setTextColor(getColor(context, itemData.payStatusTextColor))
            holder.itemView.setOnClickListener { openOrderDetail(context, itemData, false) }
            if (itemData.isFailedStatus(OrderItem.OrderType.WithdrawOrderType)) {
                val checkFailedDesc = itemData.checkFailedDesc
                val isNotEmpty = checkFailedDesc?.isNotEmpty() == true
                if (isNotEmpty) {
                    holder.checkedFailedDescView.visibility = View.VISIBLE
                    holder.checkedFailedDescView.text = itemData.checkFailedDesc
                }
            }
        }
        // Set after the branch for every order type, and the listener keeps the number string
        // captured during this bind.
        holder.orderNumberView.setOnClickListener(OrderNumberCopyListener(orderNumberText))
    }

    /**
     * Puts the order number on the clipboard through ClipboardUtils and confirms with a toast. A
     * new instance is made on each bind.
     */
    class OrderNumberCopyListener(private val orderNumber: String) : View.OnClickListener {
        override fun onClick(v: View) {
            ClipboardUtils.copyText(orderNumber)
            showToastRes(R.string.copy_success)
        }
    }

    /**
     * Does nothing when isFastClickAny reports a rapid repeat, so a double tap does not open two
     * detail screens. The id goes as a string, and the boolean is true for deposit rows and false
     * for withdrawal rows.
     */
    fun openOrderDetail(context: Context, itemData: OrderItem, isDeposit: Boolean) {
        if (isFastClickAny().not()) {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("deposit_order_detail_key", isDeposit)
            intent.putExtra("order_id_key", itemData.id.toString())
            startIntent(intent)
        }
    }

    /**
     * Drops the amount text into a currency string resource without parsing or rounding it, so
     * "12.5" appears exactly as given inside the chosen template.
     */
    fun formatAmount(context: Context, amount: String, isPayForU: Boolean): String {
        val amountW: String
        if (isPayForU) {
            amountW = context.getString(R.string.ac_voucher_center_currency_usdt_ph, amount)
        } else {
            amountW = context.getString(R.string.balance_with_rupee_placeholder, amount)
        }
        return amountW
    }

    /**
     * Holds every view the binder touches, looked up once when the row is inflated.
     */
    class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val orderNumberView: TextView = itemView.findViewById(ViewIds.item_order_number_tv)
        val amountView: TextView = itemView.findViewById(ViewIds.item_order_amount_tv)
        val gstView: TextView = itemView.findViewById(ViewIds.item_order_gst_tv)
        val bonusView: TextView = itemView.findViewById(ViewIds.item_order_bonus_tv)
        val bonusLayout: View = itemView.findViewById(ViewIds.item_order_bonus_layout)
        val saveAmountLayout: View = itemView.findViewById(ViewIds.item_order_save_amount_layout)
        val couponsAmountView: TextView = itemView.findViewById(ViewIds.item_order_coupons_amount_tv)
        val payAmountLayout: View = itemView.findViewById(ViewIds.item_order_pay_amount_layout)
        val payAmountView: TextView = itemView.findViewById(ViewIds.item_order_pay_amount_tv)
        val paymentStatusView: TextView = itemView.findViewById(ViewIds.item_order_payment_status_tv)
        val createTimeView: TextView = itemView.findViewById(ViewIds.item_order_create_time_tv)
        val timeLabelView: TextView = itemView.findViewById(ViewIds.item_order_time_label_tv)
        val checkedFailedDescView: TextView = itemView.findViewById(ViewIds.item_order_checked_failed_desc_tv)
    }
}
