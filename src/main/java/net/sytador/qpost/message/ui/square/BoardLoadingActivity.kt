/*
 * Lets the user pick one of a live store room's boards and save it as the room's board tab.
 * onCreate reads the room number and any current tab from the launching intent. It then loads the
 * room's board list in the background, parses it with Gson, and preselects the board whose boardNo
 * matches the current tab. The selection lives in BoardLoadingModel's clickItem, and onBackPressed
 * reads it, sends it to the server and, on success, returns the board's fields as result extras.
 * Back and onDone both go through onBackPressed, so leaving with no selection finishes with no
 * result.
 */
package net.sytador.qpost.message.ui.square

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.BoardLoadingBinding
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.message.data.livesquare.BoardListInfo
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BoardLoadingModel

class BoardLoadingActivity : ViewModelActivity() {
    /**
     * Room key used both to fetch the board list and to save the chosen board.
     */
    var roomNo: String? = null
    var isBuddyRoom: Boolean = false

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBaseAdapter(getViewModel()))
    }

    override fun onCreate() {
        val binding = setContentLayout(R.layout.board_loading) as BoardLoadingBinding
        binding.viewModel = getViewModel()
        binding.boardLoadingRecyclerView.adapter = bindingComponent as CommonBaseAdapter<*>

        getViewModel().headerModel.setTitle(MultilangUtil.getMultiLang(R.string.setting_board_style_old))
        getViewModel().headerModel.setRightBtn(MultilangUtil.getMultiLang(R.string.apply))

        // Stays null when no tab_info extra was passed, which means nothing is preselected.
        var tabInfo: StoreInfo.TabInfo? = null
        if (intent != null && intent.hasExtra("room_number")) {
            roomNo = intent.getStringExtra("room_number")
        }
        if (intent != null && intent.hasExtra("is_buddy")) {
            isBuddyRoom = intent.getBooleanExtra("is_buddy", false)
        }
        if (intent != null && intent.hasExtra("tab_info")) {
            tabInfo = intent.getSerializableExtra("tab_info") as StoreInfo.TabInfo?
        }
        // With an empty or missing room number no request is made and the list stays as the view
        // model built it.
        if (!TextUtils.isEmpty(roomNo)) {
            VeldarenAPI.requestToserverGetLiveStoreShoppingBoardList(roomNo, object : APIListener<BoardListInfo>() {
                override fun inBackground(response: APIModel?): BoardListInfo? {
                    // A failed or empty response yields null, which onPostExcute treats as nothing
                    // to show.
                    return if (response != null && response.isSuccessYN && response.resultStr != null) {
                        Gson().fromJson(response.resultStr, BoardListInfo::class.java)
                    } else {
                        null
                    }
                }

                override fun onPostExcute(data: BoardListInfo?) {
                    if (data != null) {
                        // An empty board list leaves the view model untouched, including any
                        // earlier selection.
                        if (data.data!!.size > 0) {
                            if (tabInfo != null) {
                                // i tracks the index of the current entry; if the tab's boardNo
                                // matches the third entry, position 2 and that entry are stored.
                                // If no entry matches, the loop ends without changing the
                                // selection.
                                var i = 0
                                for (info in data.data!!) {
                                    if (info.boardNo == tabInfo.boardNo) {
                                        getViewModel().setClistkItemPosition(i)
                                        getViewModel().setClickItem(info)
                                        break
                                    }
                                    i++
                                }
                            } else {
                                // -1 marks that no row is selected.
                                getViewModel().setClistkItemPosition(-1)
                                getViewModel().setClickItem(null)
                            }
                            // The selection is set before the list, so the preselected row is
                            // already known when the list is assigned; checkItemExist then runs
                            // against the new list.
                            getViewModel().itemList = data.data!!
                            getViewModel().checkItemExist()
                        }
                    }
                }
            })
        }
    }

    fun onDone(v: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Only a selected board is saved; otherwise the screen closes with no result.
        if (getViewModel().clickItem.value != null) {
            val info = getViewModel().clickItem.value as BoardListInfo?
            val tabInfo = StoreInfo.TabInfo()
            tabInfo.boardNo = info!!.boardNo
            tabInfo.listType = info.list_type
            tabInfo.tabName = info.title
            tabInfo.memo = info.memo
            tabInfo.disp_option = info.read_allow_option
            tabInfo.reg_option = info.write_allow_option
            tabInfo.icon = info.icon

            // The room number, the built tab and the "Y" flag go to the server; the screen stays
            // open until the reply arrives.
            ChattingAPI.setApiMethodSetStoreShoppingBoard(roomNo, tabInfo, "Y", object : APIListener<APIModel>() {
                override fun onPostExcute(o: APIModel?) {
                    viewModel.hideProgress()
                    // On success the board's fields are returned as extras with tab_type "B" and
                    // is_new true, set as RESULT_OK before leaving through the onBackPressed
                    // overload that takes an intent.
                    if (o != null && o.isSuccessYN) {
                        val intent = Intent()
                        intent.putExtra("tab_type", "B")
                        intent.putExtra("disp_option", tabInfo.disp_option)
                        intent.putExtra("reg_option", tabInfo.reg_option)
                        intent.putExtra("list_type", tabInfo.listType)
                        intent.putExtra("board_no", tabInfo.boardNo)
                        intent.putExtra("memo", tabInfo.memo)
                        intent.putExtra("tab_name", tabInfo.tabName)
                        intent.putExtra("icon", tabInfo.icon)
                        intent.putExtra("is_new", true)
                        setResult(Activity.RESULT_OK, intent)
                        onBackPressed(intent)
                    } else {
                        // On failure the screen stays open with the selection kept, so the user
                        // can try again.
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err))
                    }
                }

                override fun inBackground(response: APIModel?): APIModel? {
                    return response
                }
            })
        } else {
            finish()
        }
    }

    override fun createViewModel() {
        createViewModel(BoardLoadingModel::class.java)
    }

    override fun getViewModel(): BoardLoadingModel {
        return super.getViewModel() as BoardLoadingModel
    }

    /**
     * Leaves with a go_new_board "Y" extra and saves no board; setResult is not called on this
     * path.
     */
    fun onNewBoard(v: View) {
        val intent = Intent()
        intent.putExtra("go_new_board", "Y")
        onBackPressed(intent)
    }
}
