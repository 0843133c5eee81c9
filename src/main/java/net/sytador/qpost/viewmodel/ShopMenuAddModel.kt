/*
 * Keeps the quantity chosen for a menu item. increaseCnt and decreaseCnt step it only within 1 to
 * 10, while the itemCnt setter stores any value unchecked.
 */
package net.sytador.qpost.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ShopMenuAddModel : BaseViewModel() {

    private val _selectedCnt = MutableLiveData<Int>()
    val selectedCnt: LiveData<Int> get() = _selectedCnt

    var itemCnt: Int
        get() {
            // Reports 1 when never set, but the stored value stays null.
            return _selectedCnt.value ?: 1
        }
        set(cnt) {
            _selectedCnt.value = cnt
        }

    fun increaseCnt() {
        // When nothing was ever stored, increaseCnt and decreaseCnt do nothing; itemCnt has to be
        // assigned first.
        _selectedCnt.value?.let {
            if (it < 10)
                _selectedCnt.value = it + 1
        }
    }

    fun decreaseCnt() {
        _selectedCnt.value?.let {
            if (it > 1)
                _selectedCnt.value = it - 1
        }
    }

    override fun init() {
    }

    override fun onStop() {
    }

    override fun onBackPressed(): Boolean {
        return true
    }
}
