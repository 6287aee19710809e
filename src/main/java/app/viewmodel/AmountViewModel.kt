package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The running bet total of the Freedom Dice page; each total set is passed on to the observers.
 */
class AmountViewModel : ViewModel() {

    val total = MutableLiveData<Int>()

    fun setTotalAmount(totalAmount: Int) {
        total.value = totalAmount
    }
}
