/*
 * Backs a list of color strings: it records the clicked row position in LiveData and paints views
 * from color strings. onRowClick writes the position only when it differs from the current value
 * or no value exists yet, but it always calls notifyChange.
 */
package net.sytador.qpost.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.sytador.qpost.util.QUtil

class StoreCoverModel : ListModel<String>() {

    private val _clickItemPosition = MutableLiveData<Int>()
    val clickItemPosition: LiveData<Int> = _clickItemPosition

    fun onRowClick(position: Int) {
        clickItemPosition.value?.let {
            if (position != it) setClistkItemPosition(position)
        } ?: setClistkItemPosition(position)
        notifyChange()
    }

    fun setClistkItemPosition(position: Int) {
        _clickItemPosition.value = position
    }

    fun setBackGroundColor(v: View, colorStr: String) {
        // QUtil.colorStringCheck turns the string into the color int applied as the background.
        v.setBackgroundColor(QUtil.colorStringCheck(colorStr))
    }

    public override fun init() {}
    public override fun onStop() {}
    public override fun onBackPressed(): Boolean {
        return true
    }
}
