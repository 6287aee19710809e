package app.takemoney.listeners

import androidx.lifecycle.Observer
import com.renbeto.common.entity.ProductInfo
import com.renbeto.takemoney.activity.BetRecordDetailActivity

/**
 * Keeps the detail screen's product in step with the product list: the product of the record's
 * code, or null while the list has none, so "go bet" knows which game to open.
 */
class RecordProductMatcher(val activity: BetRecordDetailActivity) : Observer<List<ProductInfo>> {
    override fun onChanged(value: List<ProductInfo>) {
        activity.productInfo = value.firstOrNull { it.productCode == activity.productCode }
    }
}
