/*
 * Builds and shows the bottom order filter dialog whenever a value arrives. It labels the status
 * buttons, adds one radio button per product name and checks the buttons that match the activity's
 * current request before it attaches any listener. Product changes go through
 * OrderFilterCheckedListener into activity.getRequest(), and status changes go to
 * FilterCheckedListener. ClearConditionHandler shows whether any filter is active, and
 * FilterResetClickListener uses ClearSelectionsAction to reset. Confirm runs FilterCloseAction
 * through ConfirmDialogClick; cancel closes through CloseDialogClick.
 */
package app.takemoney.listeners

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import app.settings.dpToPxInt
import app.settings.getLocalizedString
import app.util.CloseDialogClick
import app.util.ConfirmDialogClick
import io.reactivex.rxjava3.functions.Consumer
import com.crownvip88.pro.R
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.takemoney.activity.ClearConditionHandler
import com.renbeto.takemoney.activity.ClearSelectionsAction
import com.renbeto.takemoney.activity.FilterCloseAction
import com.renbeto.takemoney.activity.OrderRecordsActivity
import com.renbeto.takemoney.activity.ProductCodeLookup

class OrderFilterDialogCallback<T : Any>(
    val activity: OrderRecordsActivity,
) : Consumer<T> {
    override fun accept(t: T) {
        // If the product names or the product list are not loaded yet, the event is dropped and no
        // dialog is built.
        val productNames = activity.productNames ?: return
        val productList = activity.products ?: return
        val closeAction = FilterCloseAction(activity)
        val dialog = Dialog(activity,
            R.style.AppDialogTheme_BottomToTopAnimate
        ).apply {
            setContentView(LayoutInflater.from(activity).inflate(
                R.layout.dialog_order_filter,
                null,
            ))
            findViewById<View>(R.id.dialog_order_filters_cancel_tv).setOnClickListener(
                CloseDialogClick(this)
            )
            findViewById<View>(R.id.dialog_order_filters_confirm_tv).setOnClickListener(
                ConfirmDialogClick(this, closeAction)
            )
            // Places the dialog at the bottom of the screen; the !! throws if the dialog has no
            // window.
            window!!.setGravity(Gravity.BOTTOM)
            findViewById<ViewGroup>(R.id.dialog_order_filters_bet_type_name_layout).apply {
                visibility = View.VISIBLE
            }
            val statusRadioGroup: RadioGroup = findViewById(R.id.dialog_order_filters_status_radio_group)

            // Labels are set by position: index 0 is awaiting, 1 is win, and every later index is
            // lose. The inflated layout decides how many status buttons exist.
            val statusViewCount = statusRadioGroup.childCount
            val statusNameArray = arrayOfNulls<String>(statusViewCount)
            for (idx in 0 until statusViewCount) {
                statusNameArray[idx] = when (idx) {
                    0 -> getLocalizedString(R.string.dialog_order_filter_status_awaiting)
                    1 -> getLocalizedString(R.string.dialog_order_filter_status_win)
                    else -> getLocalizedString(R.string.dialog_order_filter_status_lose)
                }
            }
            // Each status child must be a RadioButton, or the cast throws.
            for (idx in 0 until statusViewCount) {
                statusRadioGroup.getChildAt(idx).apply {
                    val radioButton = this as RadioButton
                    radioButton.text = statusNameArray[idx]
                }
            }

            val productRadioGroup: RadioGroup = findViewById(R.id.dialog_order_filters_type_name_radio_group)
            // The paddings are converted from dp once and shared by every product button.
            val paddingHorizontal = 8.dpToPxInt()
            val paddingVertical = 4.dpToPxInt()
            // Buttons are added in productNames order. The restore step and the listener match
            // them by label text, so these names must equal the productName values in productList.
            for (productName in productNames) {
                // These buttons get no id here; RadioGroup.addView gives a generated id to a
                // RadioButton that has none, and check() relies on that id.
                val radioButton = RadioButton(activity, null, R.attr.customRefCheckBoxStyle)
                val lp = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    marginEnd = 12.dpToPxInt()
                    bottomMargin =
                        12.dpToPxInt()
                }
                radioButton.layoutParams = lp
                radioButton.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
                radioButton.text = productName
                radioButton.isClickable = true
                productRadioGroup.addView(radioButton)
            }
            // These are the filter values currently applied in the request; each one is null when
            // that filter is not set.
            val status = activity.getRequest().orderStatus
            val newProductCode = activity.getRequest().productCode
            val isWin = activity.getRequest().isWin
            val clearConditionTv = findViewById<SuperTextView>(
                R.id.dialog_order_filters_clear_condition_tv
            )
            val filterStatusLayout = findViewById<RadioGroup>(
                R.id.dialog_order_filters_status_radio_group
            )
            val filterProductLayout = findViewById<RadioGroup>(
                R.id.dialog_order_filters_type_name_radio_group
            )
            val filterCheckedAction = ClearConditionHandler(clearConditionTv)
            val filterFalseAction = ClearSelectionsAction(
                filterStatusLayout,
                filterProductLayout,
                filterCheckedAction
            )
            val productCallback = ProductCodeLookup(activity, productList)
            // Restore the currently applied filter in the radio groups
            var allNegative = false
            // The product code is turned into a name through productList, and the button with that
            // label is checked. An unknown code or name leaves the product group unchecked.
            if (newProductCode != null) {
                val productName = productList.firstOrNull { it.productCode == newProductCode }?.productName
                if (productName != null) {
                    for (idx in 0 until filterProductLayout.childCount) {
                        val radioButton = filterProductLayout.getChildAt(idx) as RadioButton
                        if (radioButton.text.toString() == productName) {
                            filterProductLayout.check(radioButton.id)
                            allNegative = true
                            break
                        }
                    }
                }
            }
            // Only orderStatus 0 is restored, and it checks the awaiting button at index 0. Any
            // other status value leaves the status group untouched.
            if (status != null && status == 0) {
                val child = filterStatusLayout.getChildAt(status)
                filterStatusLayout.check(child.id)
                allNegative = true
            }
            // isWin 1 checks the win button at index 1, and any other non-null value checks the
            // lose button at index 2. This runs after the status check, so when both are set it
            // takes the group's single selection.
            if (isWin != null) {
                if (isWin == 1) {
                    filterStatusLayout.check(filterStatusLayout.getChildAt(1).id)
                } else {
                    filterStatusLayout.check(filterStatusLayout.getChildAt(2).id)
                }
                allNegative = true
            }
            // If any filter was restored, the clear-condition control is switched on; if none was,
            // filterFalseAction clears both groups.
            if (allNegative) {
                filterCheckedAction.applySelected(true)
            } else {
                filterFalseAction.clearSelections()
            }
            // The listeners are attached only after the restore, so the check() calls above do not
            // fire them or rewrite the request.
            filterProductLayout.setOnCheckedChangeListener(
                OrderFilterCheckedListener(
                    productCallback,
                    filterCheckedAction,
                    activity,
                    productList,
                )
            )
            filterStatusLayout.setOnCheckedChangeListener(
                FilterCheckedListener(
                    filterCheckedAction,
                    activity,
                    productList,
                )
            )
            clearConditionTv.setOnClickListener(
                FilterResetClickListener(
                    filterFalseAction,
                    activity,
                    productList,
                )
            )
            // The dialog is shown only after every view and listener is in place.
            show()
        }
    }



}
