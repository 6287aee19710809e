package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renbeto.common.entity.home.SmallGameItem

/**
 * The small games the home screen offers, shared with its spin-wheel page.
 */
class SmallGameListViewModel : ViewModel() {

    val liveData = MutableLiveData<List<SmallGameItem>>()

    fun setSmallGameList(list: List<SmallGameItem>) {
        liveData.value = list
    }
}
