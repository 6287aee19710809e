package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renbeto.common.entity.ProductInfo

/**
 * The home screen's product list; each list set is passed on to the observers.
 */
class ProductListViewModel : ViewModel() {

    val productListLiveData = MutableLiveData<List<ProductInfo>>()

    var productList: List<ProductInfo>? = null
        set(value) {
            field = value
            productListLiveData.value = value
        }
}
