/*
 * Backs a list of board rows that all use one row layout and lets the user select at most one row.
 * Row taps update clickItemPosition and clickItem together, and notifyChange lets bound rows
 * re-check isChecked. The model also holds the board name, detail text and style id that the
 * editing views feed through text-change and check-change callbacks. The name input drives
 * setIsEnableSuccess, which sets isEnableSuccess and recolors the right button of the owned
 * headerModel.
 */
package net.sytador.qpost.viewmodel

import android.widget.CompoundButton

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.sytador.qpost.R
import net.sytador.qpost.message.data.livesquare.BoardListInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil

class BoardLoadingModel: ListModel<BoardListInfo>() {

    /**
     * Owned by this model, so setIsEnableSuccess can change this header's right-button color
     * directly.
     */
    val headerModel: ActivityHeaderModel = ActivityHeaderModel()

    private val _isManageMode = MutableLiveData<Boolean>()
    val isManageMode: LiveData<Boolean>
        get() = _isManageMode

    private val _beforeBoardName = MutableLiveData<String>()
    val beforeBoardName: LiveData<String>
        get() = _beforeBoardName
    private val _newBoardName = MutableLiveData<String>()
    val newBoardName: LiveData<String>
        get() = _newBoardName
    private val _beforeBoardDetailMsg = MutableLiveData<String>()
    val beforeBoardDetailMsg: LiveData<String>
        get() = _beforeBoardDetailMsg
    private val _boardDetailMsg = MutableLiveData<String>()
    val boardDetailMsg: LiveData<String>
        get() = _boardDetailMsg
    private val _boardStyleId = MutableLiveData<Int>()
    val boardStyleId: LiveData<Int>
        get() = _boardStyleId
    /**
     * Stays null until the first row click and is set to -1 when a selection is cleared, so
     * isChecked matches no row in either case.
     */
    private val _clickItemPosition = MutableLiveData<Int>()
    val clickItemPosition: LiveData<Int>
        get() = _clickItemPosition
    private val _clickItem = MutableLiveData<BoardListInfo?>()
    val clickItem: LiveData<BoardListInfo?>
        get() = _clickItem
    private val _isEnableSuccess = MutableLiveData<Boolean>()
    val isEnableSuccess: LiveData<Boolean>
        get() = _isEnableSuccess

    override fun onStop() {
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun init() {
    }

    override fun getItemType(position: Int): Int {
        return R.layout.board_loading_row
    }

    /**
     * Puts the row's totalPostCntString into the localized board_item_count pattern; data must be
     * non-null.
     */
    fun setBoardItemCount(data: BoardListInfo?) : String {
        return String.format(MultilangUtil.getMultiLang(R.string.board_item_count), data!!.totalPostCntString)
    }

    /**
     * Only a checked-on event is recorded, so unchecking leaves boardStyleId at the last checked
     * button's view id.
     */
    fun onCheckedChange(checkBox: CompoundButton, b: Boolean) {
        if (b) {
            _boardStyleId.value = checkBox.id
        }
    }

    /**
     * Rows whose useYn is true ignore taps. Otherwise, with row 3 selected, tapping row 5 selects
     * row 5, and tapping row 3 again clears the selection to null and -1.
     */
    fun onRowClick(data: BoardListInfo, position: Int) {
        if (!data.useYn) {
            val checkPosition = clickItemPosition.value
            if (position != checkPosition) { // row click
                setClickItem(data)
                setClistkItemPosition(position)
            } else { // unchecked
                setClickItem(null)
                setClistkItemPosition(-1)
            }
            notifyChange()
        }
    }

    fun setClickItem(data: BoardListInfo?) {
        _clickItem.value = data
    }

    fun setClistkItemPosition(position: Int) {
        _clickItemPosition.value = position
    }

    fun setBeforeBoardName(name: String?) {
        _beforeBoardName.value = name
    }

    fun setBeforeBoardDetailMsg(msg: String?) {
        _beforeBoardDetailMsg.value = msg
    }

    fun setNewBoardName(name: String) {
        _newBoardName.value = name
    }

    fun setBoardDetailMsg(msg: String) {
        _boardDetailMsg.value = msg
    }

    fun setBoardStyleId(id: Int) {
        _boardStyleId.value = id
    }

    fun setIsManageMode(bool: Boolean) {
        _isManageMode.value = bool
    }

    /**
     * Recolors the header's right button before publishing the flag, so the color always matches
     * the latest value.
     */
    fun setIsEnableSuccess(bool: Boolean) {
        when(bool) {
            true -> headerModel.setIsRightBtnColor("#33ab93")
            false -> headerModel.setIsRightBtnColor("#a7a7a7")
        }
        _isEnableSuccess.value = bool
    }

    fun isChecked(position: Int): Boolean {
        val checkPosition = clickItemPosition.value
        return checkPosition == position
    }

    /**
     * Empty text clears the name to null and disables success. New text is stored and enables
     * success only above two characters: "ab" disables and "abc" enables. Text equal to the stored
     * name changes nothing.
     */
    fun setBoardName(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isEmpty()) {
            _newBoardName.value = null
            setIsEnableSuccess(false)
            return
        }
        if (!QUtil.safeEqual(_newBoardName.value, s.toString())) {
            _newBoardName.value = s.toString()
            if (s.length > 2) setIsEnableSuccess(true)
            else setIsEnableSuccess(false)
        }
    }

    /**
     * Follows the same empty and unchanged rules as setBoardName but leaves the success state
     * alone.
     */
    fun setMemoText(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isEmpty()) {
            _boardDetailMsg.value = null
            return
        }
        if (!QUtil.safeEqual(_boardDetailMsg.value, s.toString())) {
            _boardDetailMsg.value = s.toString()
        }
    }
}
