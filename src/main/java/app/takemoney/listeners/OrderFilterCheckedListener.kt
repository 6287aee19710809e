/*
 * Handles check changes in the product radio group of the order filter dialog. It finds the
 * checked button, looks up the product code for that button's label through ProductCodeLookup,
 * stores the code in the activity's request and turns on the clear-condition control.
 */
package app.takemoney.listeners

import android.widget.RadioButton
import android.widget.RadioGroup
import com.renbeto.common.entity.ProductInfo
import com.renbeto.takemoney.activity.ClearConditionHandler
import com.renbeto.takemoney.activity.OrderRecordsActivity
import com.renbeto.takemoney.activity.ProductCodeLookup

class OrderFilterCheckedListener(
    val productCallback: ProductCodeLookup,
    val statusCallback: ClearConditionHandler,
    val activity: OrderRecordsActivity,
    list: List<ProductInfo>,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkId: Int) {
        // Every child is cast to RadioButton, so a non-radio child throws here. If checkId matches
        // no child, for example -1 after clearCheck, the request is left as it was.
        for (idx in 0 until group.childCount) {
            val selectedRb = group.getChildAt(idx) as RadioButton
            val selected = selectedRb.id == checkId
            if (selected) {
                activity.getRequest().productCode = productCallback.findProductCode(selectedRb.text.toString())
                statusCallback.applySelected(selected)
            }
        }
    }
}
