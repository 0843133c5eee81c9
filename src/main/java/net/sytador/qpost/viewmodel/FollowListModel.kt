/*
 * Backs a follow list screen with single-choice selection of board items. The clicked item and its
 * position live in LiveData, and tapping the same row again clears both. setIsEnableSuccess ties
 * an enabled flag to the colour of the header's right button. setComment sets a text view's
 * gravity and padding once its line count is known.
 */
package net.sytador.qpost.viewmodel

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.sytador.qpost.R
import net.sytador.qpost.message.data.MyFollowerInfo
import net.sytador.qpost.message.data.livesquare.BoardListInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil

class FollowListModel : ListModel<MyFollowerInfo>() {

    val headerModel = ActivityHeaderModel()

    private val _clickItemPosition = MutableLiveData<Int>()
    val clickItemPosition: LiveData<Int>
        get() = _clickItemPosition

    private val _clickItem = MutableLiveData<BoardListInfo>()
    val clickItem: LiveData<BoardListInfo>
        get() = _clickItem

    private val _isEnableSuccess = MutableLiveData<Boolean>()
    val isEnableSuccess: LiveData<Boolean>
        get() = _isEnableSuccess

    /**
     * data must be non-null; its total post count string fills the placeholder of the localized
     * board_item_count pattern.
     */
    fun setBoardItemCount(data: BoardListInfo?) : String {
        return java.lang.String.format(MultilangUtil.getMultiLang(R.string.board_item_count),  data!!.totalPostCntString)
    }

    /**
     * Rows with useYn set ignore taps. A tap on a new index selects that item. A tap on the
     * already selected index resets the item to null and the position to -1, which isChecked never
     * matches.
     */
    fun onRowClick(data: BoardListInfo, index: Int) {
        if (!data.useYn) {
            if (clickItemPosition.value == null || index != clickItemPosition.value) {
                setClickItem(data)
                setClistkItemPosition(index)

            } else {
                setClickItem(null)
                setClistkItemPosition(-1)
            }

            // Rebinds the rows so that isChecked is evaluated again for both the old and the new
            // selection.
            notifyChange()
        }
    }

    fun setClickItem(data: BoardListInfo?) {
        _clickItem.value = data
    }

    fun setClistkItemPosition(index: Int) {
        _clickItemPosition.value = index
    }

    /**
     * The header right button turns blue when enabled and grey when disabled, and the colour is
     * set before the flag is published.
     */
    fun setIsEnableSuccess(boolean: Boolean) {
        if (boolean) {
            headerModel.setIsRightBtnColor("#6093ec")
        } else {
            headerModel.setIsRightBtnColor("#a7a7a7")
        }
        _isEnableSuccess.value = boolean
    }

    /**
     * False while no row has been clicked, since the position LiveData starts out empty.
     */
    fun isChecked(position: Int) : Boolean {
        return clickItemPosition.value != null && clickItemPosition.value!! == position
    }

    fun setComment(view: TextView, comment: String) {
        var comment = comment
        val charCnt = (Math.random() * 20).toInt()
        var strCheck = ""

        for (i in 0..charCnt) {
            strCheck += "밥"
        }

        comment += strCheck

        view.visibility = View.GONE
        view.text = comment

        // lineCount is only valid after layout, so the check is posted to run once the text has
        // been measured. A single line is pinned to the top with extra top padding, while multiple
        // lines are centred vertically.
        view.post {
            if (view.lineCount == 1) {
                view.gravity = Gravity.TOP
                view.setPadding(0, QUtil.dpToPixel(view, 5), 0, QUtil.dpToPixel(view, 2))
            } else {
                view.gravity = Gravity.CENTER_VERTICAL
                view.setPadding(0, 0, 0, QUtil.dpToPixel(view, 2))
            }
        }
        view.visibility = View.VISIBLE
    }

    override fun getItemType(position: Int): Int {
        return R.layout.board_loading_row
    }

    override fun init() {

    }

    override fun onStop() {

    }

    override fun onBackPressed(): Boolean {
        return true
    }


}
