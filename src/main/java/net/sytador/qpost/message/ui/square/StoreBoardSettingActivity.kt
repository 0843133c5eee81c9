/*
 * Lets a room owner create a new board tab or edit an existing one, then sends the result to the
 * server and returns it to the caller. onCreate reads the intent extras and picks manage mode when
 * a "tab_info" extra is present, otherwise create mode, and fills tabInfo either way. initLayout
 * then loads the view model from tabInfo and wires the radio groups, which write the display and
 * write permissions straight back into tabInfo. The icon bottom sheet and the zoom-out editor
 * result also write into tabInfo or the view model. onDone reads all of this and posts it through
 * ChattingAPI, so tabInfo is the shared state every handler edits and must be set before
 * initLayout runs.
 */
package net.sytador.qpost.message.ui.square

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.RadioButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.LivestoreSettingBoardBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BoardLoadingModel

class StoreBoardSettingActivity : ViewModelActivity() {
    /**
     * Guards onDone against repeated taps. It is reset only when validation fails or the request
     * fails; on success the activity finishes, so it stays true.
     */
    var isDoing: Boolean = false
    /**
     * Defaults to false when the extra is missing. Inside the community manage branch, false hides
     * bottomDone, which onDone treats as the delete button in manage mode.
     */
    var isAbleDelete: Boolean = false

    lateinit var binding: LivestoreSettingBoardBinding

    /**
     * Assigned in both branches of onCreate. Every later handler reads or mutates it, so no method
     * may touch it before onCreate has run.
     */
    lateinit var tabInfo: StoreInfo.TabInfo

    /**
     * Passed unchanged to the save call in onDone; it stays null when the "room_number" extra is
     * absent.
     */
    var roomNumber: String? = null
    var isBuddyRoom: Boolean = false
    var storeType: String? = null
    var promotionYn: String? = null

    /**
     * Kept in a field so onSelectedIcon can dismiss the sheet that iconSelect opened. Each call to
     * iconSelect replaces it.
     */
    var customBottomSheetDialog: CustomBottomSheetDialog? = null
    var imm: InputMethodManager? = null

    override fun createViewModel() {
        createViewModel(BoardLoadingModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onCreate() {
        // The binding also exposes this activity's click handlers, such as onDone and iconSelect,
        // through the layout's view model.
        binding = setContentLayout(R.layout.livestore_setting_board) as LivestoreSettingBoardBinding
        binding.viewModel = viewModel as BoardLoadingModel

        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if (intent.hasExtra("room_number")) {
            roomNumber = intent.getStringExtra("room_number")
        }
        if (intent != null && intent.hasExtra("is_buddy")) {
            isBuddyRoom = intent.getBooleanExtra("is_buddy", false)
        }
        if (intent.hasExtra("store_type")) {
            storeType = intent.getStringExtra("store_type")
        }
        if (intent != null && intent.hasExtra("isAbleDelete")) {
            isAbleDelete = intent.getBooleanExtra("isAbleDelete", true)
        }
        // A serialized TabInfo extra means an existing board is being managed. The right header
        // button becomes "apply" and the view model is refreshed with that tab.
        if (intent.hasExtra("tab_info")) {        // 게시판 관리.
            tabInfo = intent.getSerializableExtra("tab_info") as StoreInfo.TabInfo
            boardViewModel.setIsManageMode(true)
            boardViewModel.headerModel.setTitle(MultilangUtil.getMultiLang(R.string.setting_board_manage_title))
            boardViewModel.refresh(tabInfo)
            boardViewModel.headerModel.setRightBtn(MultilangUtil.getMultiLang(R.string.apply))
            boardViewModel.headerModel.setIsRightBtnColor("#33ab93")
            // In a community room a manager without delete permission loses the bottom button, so
            // onDone can then only save.
            if (QUtil.safeEqual(storeType, StoreInfo.COMMUNITY)) {
                if (!isAbleDelete)
                    binding.bottomDone.visibility = View.GONE
            }
        } else {                // 게시판
            // These defaults drive initLayout's radio selection: disp_option "O" checks
            // everyone-read, and reg_option "F" checks member-write. Icon "STAR" matches the
            // fallback image in setIconImage.
            tabInfo = StoreInfo.TabInfo()
            tabInfo.type = StoreInfo.TabInfo.TYPE.BOARD.type
            tabInfo.icon = "STAR"
            tabInfo.reg_option = "F"
            tabInfo.disp_option = "O"
            boardViewModel.setIsManageMode(false)
            boardViewModel.headerModel.setTitle(MultilangUtil.getMultiLang(R.string.setting_board_title))
            boardViewModel.headerModel.setRightBtn(MultilangUtil.getMultiLang(R.string.enroll))
            boardViewModel.headerModel.setIsRightBtnColor("#a7a7a7")
        }


        // This is read before initLayout on purpose, because the buddy-room check there uses
        // promotionYn.
        if (intent != null && intent.hasExtra("promotion_yn")) {
            promotionYn = intent.getStringExtra("promotion_yn")
        }


        initLayout()
    }

    override fun initLayout() {
        // An existing board (nonzero boardNo) or manage mode copies the name and memo into both
        // the "before" and current fields. It also enables the done check that onDone reads. A new
        // board starts blank with that flag false.
        if (tabInfo.boardNo != 0 || boardViewModel.isManageMode.value!!) {
            if (!TextUtils.isEmpty(tabInfo.memo)) {
                boardViewModel.setBeforeBoardDetailMsg(tabInfo.memo)
                boardViewModel.setBoardDetailMsg(tabInfo.memo)
            }
            if (!TextUtils.isEmpty(tabInfo.tabName)) {
                boardViewModel.setBeforeBoardName(tabInfo.tabName)
                boardViewModel.setNewBoardName(tabInfo.tabName)
            }
            // Only listType "RW" maps to the basic style; null or any other value maps to premium.
            // onDone maps back the other way: basic gives "RW", anything else gives "CD".
            if (QUtil.safeEqual(tabInfo.listType, "RW")) {
                boardViewModel.setBoardStyleId(R.id.basic)
            } else {
                boardViewModel.setBoardStyleId(R.id.premium)
            }
            boardViewModel.setIsEnableSuccess(true)
        } else {
            boardViewModel.setBoardStyleId(R.id.basic)
            boardViewModel.setBeforeBoardDetailMsg("")
            boardViewModel.setBoardDetailMsg("")
            boardViewModel.setBeforeBoardName("")
            boardViewModel.setNewBoardName("")
            boardViewModel.setIsEnableSuccess(false)
        }

        // Store rooms hide the write-permission choice and force reg_option to "C" whatever came
        // in. The check below then always selects manager-write for them.
        if (TextUtils.equals(storeType, StoreInfo.STORE)) {
            binding.writeBoardAlert.visibility = View.VISIBLE
            binding.writeAllowLayout.visibility = View.GONE
            binding.radioOnlyMemberRead.visibility = View.GONE
            binding.radioManagerRead.setText(R.string.manager)
            tabInfo.reg_option = "C"
        } else {
            binding.writeBoardAlert.visibility = View.GONE
            binding.writeAllowLayout.visibility = View.VISIBLE
            binding.radioOnlyMemberRead.visibility = View.VISIBLE
        }
        // Buddy rooms never offer everyone-write. They offer everyone-read only when
        // QUtil.safeEqualYn accepts promotionYn.
        if (isBuddyRoom) {
            if (!QUtil.safeEqualYn(promotionYn)) {
                binding.radioEveryoneRead.visibility = View.GONE
            }
            binding.radioEveryoneWrite.visibility = View.GONE
        }


        // The initial check happens before the listener is attached, so it does not write back.
        // For example, a null disp_option shows member-read but stays null in tabInfo until the
        // user picks an option.
        if (QUtil.safeEqual(tabInfo.disp_option, "C")) {
            binding.radioGroupDisplayBoard.check(R.id.radio_manager_read)
        } else if (QUtil.safeEqual(tabInfo.disp_option, "O")) {
            binding.radioGroupDisplayBoard.check(R.id.radio_everyone_read)
        } else {
            binding.radioGroupDisplayBoard.check(R.id.radio_only_member_read)
        }
        // Each display choice stores its one-letter code: manager gives "C", everyone gives "O",
        // members give "F".
        binding.radioGroupDisplayBoard.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio_manager_read -> {
                    tabInfo.disp_option = "C"
                }
                R.id.radio_everyone_read -> {
                    tabInfo.disp_option = "O"
                }
                R.id.radio_only_member_read -> {
                    tabInfo.disp_option = "F"
                }
            }
        }
        // Each write permission limits which display options can be picked. "C" enables
        // manager-read and member-read, "O" disables both, and "F" disables only manager-read. In
        // a buddy room "O" falls to the else branch, and because no listener exists yet,
        // tabInfo.reg_option keeps "O".
        if (QUtil.safeEqual(tabInfo.reg_option, "C")) {
            binding.radioGroupWrite.check(R.id.radio_manager_write)
            binding.radioGroupDisplayBoard.findViewById<RadioButton>(R.id.radio_manager_read).setEnabled(true)
            binding.radioGroupDisplayBoard.findViewById<RadioButton>(R.id.radio_only_member_read).setEnabled(true)
        } else if (!isBuddyRoom && QUtil.safeEqual(tabInfo.reg_option, "O")) {
            binding.radioGroupWrite.check(R.id.radio_everyone_write)
            binding.radioGroupDisplayBoard.findViewById<RadioButton>(R.id.radio_manager_read).setEnabled(false)
            binding.radioGroupDisplayBoard.findViewById<RadioButton>(R.id.radio_only_member_read).setEnabled(false)
        } else {
            //"F" 선택안했을때 없으면 이값으로 세팅.
            binding.radioGroupWrite.check(R.id.radio_only_member_write)
            binding.radioGroupDisplayBoard.findViewById<RadioButton>(R.id.radio_manager_read).setEnabled(false)
            binding.radioGroupDisplayBoard.findViewById<RadioButton>(R.id.radio_only_member_read).setEnabled(true)
        }
        // Picking everyone-write also checks everyone-read, which fires the display listener and
        // sets disp_option to "O". Picking member-write moves a checked manager-read to
        // member-read, because manager-read becomes disabled.
        binding.radioGroupWrite.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio_manager_write -> {
                    tabInfo.reg_option = "C"
                    binding.radioGroupDisplayBoard.findViewById<RadioButton>(R.id.radio_manager_read).setEnabled(true)
                    binding.radioGroupDisplayBoard.findViewById<RadioButton>(R.id.radio_only_member_read).setEnabled(true)
                }
                R.id.radio_everyone_write -> {
                    tabInfo.reg_option = "O"
                    binding.radioGroupDisplayBoard.findViewById<RadioButton>(R.id.radio_manager_read).setEnabled(false)
                    binding.radioGroupDisplayBoard.findViewById<RadioButton>(R.id.radio_only_member_read).setEnabled(false)
                    binding.radioGroupDisplayBoard.check(R.id.radio_everyone_read)
                }
                R.id.radio_only_member_write -> {
                    tabInfo.reg_option = "F"
                    binding.radioGroupDisplayBoard.findViewById<RadioButton>(R.id.radio_manager_read).setEnabled(false)
                    binding.radioGroupDisplayBoard.findViewById<RadioButton>(R.id.radio_only_member_read).setEnabled(true)
                    if (binding.radioGroupDisplayBoard.checkedRadioButtonId == R.id.radio_manager_read) {
                        binding.radioGroupDisplayBoard.check(R.id.radio_only_member_read)
                    }
                }
            }
        }
        setIconImage(tabInfo)
    }

    override fun onBackPressed() {
        // Backing out returns "go_board_list" = "Y" through the base class overload that takes a
        // result Intent.
        val data = Intent().apply {
            putExtra("go_board_list", "Y")
        }
        super.onBackPressed(data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code is used as an index into the enum's values. It must be a valid ordinal,
        // like the GET_RESULT.ordinal set in onDetailMessageZoomout, or the array lookup throws.
        val request = StartActivityManager.SET_REQUEST_CODE.values()[requestCode]
        when (request) {
            StartActivityManager.SET_REQUEST_CODE.GET_RESULT -> {
                // The edited text replaces both the current and the "before" detail message.
                if (data != null && data.hasExtra("msg")) {
                    val msg: String = data.getStringExtra("msg")!!
                    boardViewModel.setBoardDetailMsg(msg)
                    boardViewModel.setBeforeBoardDetailMsg(msg)

                    var isComplete: Boolean = data.getBooleanExtra("complete", false)
                    // When the editor did not report completion, focus returns to the detail field
                    // and the keyboard is shown after a 50 ms post on that view. Otherwise focus
                    // is cleared.
                    if (!isComplete && imm != null) {
                        binding.boardDetailEdittext.postDelayed({
                            binding.boardDetailEdittext.requestFocus()
                            imm!!.showSoftInput(binding.boardDetailEdittext, 0)
                        }, 50)
                    } else {
                        binding.boardDetailEdittext.clearFocus()
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Typed view of the base class viewModel, created as BoardLoadingModel in createViewModel.
     */
    val boardViewModel: BoardLoadingModel
        get() = viewModel as BoardLoadingModel

    // ======== click event ========

    fun onDetailMessageOk(v: View) {
        // The keyboard is hidden only when a focused view with a window token exists; the field's
        // focus is cleared either way.
        if (imm != null && currentFocus != null && currentFocus!!.windowToken != null) {
            imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        binding.boardDetailEdittext.clearFocus()
    }

    fun onDone(v: View) {
        if (isDoing) {
            Log.i("Click Test", "Double CLick Out")
            return
        }

        isDoing = true

        // In manage mode, a tap on bottom_done means delete. The local isDeleted holds the
        // isEnableSuccess flag that initLayout sets and the view model updates.
        val isManagement = boardViewModel.isManageMode.value!!
        val isDeleted = boardViewModel.isEnableSuccess.value!!
        val isDelete = isManagement && v.id == R.id.bottom_done
        // The request goes ahead if this is a delete or the flag is true. Otherwise a toast is
        // shown and isDoing is reset so the user can retry.
        if (!isDelete && !isDeleted) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.limit_name_toast))
            isDoing = false
            return
        }

        // The third API argument is "N" for a delete and "Y" for a save. A save also writes "RW"
        // or "CD" into tabInfo.listType. Example: creating with the basic style gives
        // tabInfo.listType "RW" and argument "Y". A delete leaves tabInfo's fields as they were.
        var listType = "N"
        if (!isManagement || v.id != R.id.bottom_done) {
            listType = if (boardViewModel.boardStyleId.value == R.id.basic) {
                "RW"
            } else {
                "CD"
            }
            // Null name or memo values are sent as empty strings.
            if (boardViewModel.newBoardName.value == null) {
                tabInfo.tabName = ""
            } else {
                tabInfo.tabName = boardViewModel.newBoardName.value.toString()
            }
            if (boardViewModel.boardDetailMsg.value == null) {
                tabInfo.memo = ""
            } else {
                tabInfo.memo = boardViewModel.boardDetailMsg.value.toString()
            }
            tabInfo.listType = listType
            listType = "Y"
        }

        ChattingAPI.setApiMethodSetStoreShoppingBoard(roomNumber, tabInfo, listType, object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel): APIModel? {
                return response
            }

            override fun onPostExcute(o: APIModel?) {
                // The progress indicator is hidden first, whatever the outcome. A null model or a
                // false success flag shows a network error and re-arms onDone.
                viewModel.hideProgress()
                if (o == null || !o.isSuccessYN) {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err))
                    isDoing = false
                    return
                }

                // An edit reuses the existing boardNo. A new board reads the number from
                // resultData's nested "data" object, e.g. {"data":{"board_no":12}} gives 12. Any
                // parse error or a missing "data" object gives 0.
                val boardNo: Int? = if (isManagement) {
                    tabInfo.boardNo
                } else {
                    try {
                        val boardData = Gson().fromJson(o.resultData, StoreShoppingBoardData::class.java)
                        boardData.data!!.boardNo
                    } catch (e: Exception) {
                        0
                    }
                }

                // The caller receives the saved tab's fields. "is_new" is the opposite of manage
                // mode, and "is_delete" is added only for a delete. The cast picks the
                // Serializable putExtra overload for a nullable Int.
                val data = Intent().apply {
                    putExtra("tab_type", "B")
                    putExtra("disp_option", tabInfo.disp_option)
                    putExtra("reg_option", tabInfo.reg_option)
                    putExtra("list_type", tabInfo.listType)
                    putExtra("board_no", boardNo as Serializable?)
                    putExtra("memo", tabInfo.memo)
                    putExtra("tab_name", tabInfo.tabName)
                    putExtra("icon", tabInfo.icon)
                    putExtra("is_new", !isManagement)
                    if (isDelete) {
                        putExtra("is_delete", true)
                    }
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        })
    }

    fun onDetailMessageZoomout(v: View) {
        // The current detail text, or "" when it is null, is opened in ZoomOutEditActivity.
        // GET_RESULT's ordinal is used as the request code so onActivityResult can map it back.
        val msg = if (boardViewModel.boardDetailMsg.value != null) boardViewModel.boardDetailMsg.value as String else ""
        StartActivityManager(v.context)
                .activity(ZoomOutEditActivity::class.java)
                .putExtra("msg", if (TextUtils.isEmpty(msg)) "" else msg)
                .putExtra("title", MultilangUtil.getMultiLang(R.string.board_zoom_out))
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.GET_RESULT.ordinal)
                .start()
    }

    /**
     * Only premium_btn selects premium; any other view that calls this selects basic.
     */
    fun onChangeStyle(v: View) {
        if (v.id == R.id.premium_btn) {
            boardViewModel.setBoardStyleId(R.id.premium)
        } else {
            boardViewModel.setBoardStyleId(R.id.basic)
        }
    }

    /**
     * Maps the stored icon name to its drawable. A null or unknown name falls back to the star,
     * which matches the default "STAR" for new boards.
     */
    fun setIconImage(tabInfo: StoreInfo.TabInfo) {
        if (QUtil.safeEqual(tabInfo.icon, "NOTICE")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_notice_btn_selector)
        } else if (QUtil.safeEqual(tabInfo.icon, "PENCIL")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_write_btn_selector)
        } else if (QUtil.safeEqual(tabInfo.icon, "RECOMMEND")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_like_btn_selector)
        } else if (QUtil.safeEqual(tabInfo.icon, "CART")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_cart_btn_selector)
        } else if (QUtil.safeEqual(tabInfo.icon, "PICTURE")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_image_btn_selector)
        } else if (QUtil.safeEqual(tabInfo.icon, "DISCOUNT")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_discount_btn_selector)
        } else if (QUtil.safeEqual(tabInfo.icon, "INQUIRY")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_question_btn_selector)
        } else if (QUtil.safeEqual(tabInfo.icon, "SMILE")) {
            binding.selectedIconImage.setImageResource(R.drawable.icon_smile_btn_selector)
        } else {
            binding.selectedIconImage.setImageResource(R.drawable.icon_star_btn_selector)
        }
    }

    /**
     * Builds a new bottom sheet on each call and shows it through the view model of the activity
     * behind the clicked view's context. In bind, the sheet's peek height is set from a dimension
     * resource and a show/hide animation is applied.
     */
    fun iconSelect(v: View) {
        (QUtil.getSafeContext(v.context)!! as ViewModelActivity).viewModel.run {
            customBottomSheetDialog = CustomBottomSheetDialog(R.layout.icon_select_layout, null).apply {
                setBindListener(object : CustomBottomSheetDialog.BindListener {
                    override fun bind(bottomSheetDialog: BottomSheetDialog) {
                        // set layout attr
                        val rootView: View? = bottomSheetDialog.findViewById(R.id.root_view)
                        val parentView: View = rootView!!.parent as View
                        val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(parentView)
                        bottomSheetBehavior.peekHeight = Veldaren.getInstance().getResources().getDimensionPixelSize(R.dimen.icon_select_dialog_height)

                        bottomSheetDialog.window!!.attributes.windowAnimations = R.style.dialog_show_hide_animation

                        // set icon image
                        var targetButton: ImageButton? = null
                        var iconId = 0
                        // This mirrors setIconImage, except that "STAR" has its own branch. An
                        // unknown icon highlights no button, because targetButton stays null and
                        // iconId stays 0.
                        if (QUtil.safeEqual(tabInfo.icon, "NOTICE")) {
                            targetButton = bottomSheetDialog.findViewById(R.id.icon_notice)
                            iconId = R.drawable.icon_notice_btn_selector
                        } else if (QUtil.safeEqual(tabInfo.icon, "PENCIL")) {
                            targetButton = bottomSheetDialog.findViewById(R.id.icon_write)
                            iconId = R.drawable.icon_write_btn_selector
                        } else if (QUtil.safeEqual(tabInfo.icon, "RECOMMEND")) {
                            targetButton = bottomSheetDialog.findViewById(R.id.icon_like)
                            iconId = R.drawable.icon_like_btn_selector
                        } else if (QUtil.safeEqual(tabInfo.icon, "CART")) {
                            targetButton = bottomSheetDialog.findViewById(R.id.icon_cart)
                            iconId = R.drawable.icon_cart_btn_selector
                        } else if (QUtil.safeEqual(tabInfo.icon, "PICTURE")) {
                            targetButton = bottomSheetDialog.findViewById(R.id.icon_photo)
                            iconId = R.drawable.icon_image_btn_selector
                        } else if (QUtil.safeEqual(tabInfo.icon, "DISCOUNT")) {
                            targetButton = bottomSheetDialog.findViewById(R.id.icon_discount)
                            iconId = R.drawable.icon_discount_btn_selector
                        } else if (QUtil.safeEqual(tabInfo.icon, "INQUIRY")) {
                            targetButton = bottomSheetDialog.findViewById(R.id.icon_question)
                            iconId = R.drawable.icon_question_btn_selector
                        } else if (QUtil.safeEqual(tabInfo.icon, "SMILE")) {
                            targetButton = bottomSheetDialog.findViewById(R.id.icon_smile)
                            iconId = R.drawable.icon_smile_btn_selector
                        } else if (QUtil.safeEqual(tabInfo.icon, "STAR")) {
                            targetButton = bottomSheetDialog.findViewById(R.id.icon_start)
                            iconId = R.drawable.icon_star_btn_selector
                        }

                        targetButton?.setBackgroundResource(R.drawable.livestore_rn_grline)

                        if (iconId != 0) {
                            targetButton?.isSelected = true
                            targetButton?.setImageResource(iconId)
                        }
                    }
                })
            }
            showBottomSheetDialog(customBottomSheetDialog!!)
        }
    }

    /**
     * The inverse of the mapping in iconSelect, from button id to icon name. An unmatched id
     * leaves the icon unchanged, but the preview is still refreshed and the sheet dismissed.
     */
    fun onSelectedIcon(v: View) {
        when (v.id) {
            R.id.icon_notice -> {
                tabInfo.icon = "NOTICE"
            }
            R.id.icon_write -> {
                tabInfo.icon = "PENCIL"
            }
            R.id.icon_like -> {
                tabInfo.icon = "RECOMMEND"
            }
            R.id.icon_cart -> {
                tabInfo.icon = "CART"
            }
            R.id.icon_photo -> {
                tabInfo.icon = "PICTURE"
            }
            R.id.icon_discount -> {
                tabInfo.icon = "DISCOUNT"
            }
            R.id.icon_question -> {
                tabInfo.icon = "INQUIRY"
            }
            R.id.icon_smile -> {
                tabInfo.icon = "SMILE"
            }
            R.id.icon_start -> {
                tabInfo.icon = "STAR"
            }
        }

        setIconImage(tabInfo)
        customBottomSheetDialog?.dismiss()
    }

    /**
     * Gson model for the save response. The same class describes both the outer object and its
     * nested "data" object, and onDone reads only data.boardNo.
     */
    class StoreShoppingBoardData {
        @SerializedName("data")
        var data: StoreShoppingBoardData? = null

        @SerializedName("board_no")
        var boardNo: Int? = 0

        @SerializedName("toast_msg")
        var toastMsg: String? = ""
    }
}
