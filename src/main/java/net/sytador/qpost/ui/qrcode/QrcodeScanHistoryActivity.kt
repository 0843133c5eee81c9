/*
 * Shows the saved QR scan history as a list, lets the user delete one entry or all entries after a
 * confirming dialog, and opens whatever a tapped entry points to. The list comes from the shared
 * QrcodeHistoryDataInfo model. Each deletion is saved back with setSharedModel. onListItemExist
 * switches between the list and the empty-message text, and also shows or hides the header's
 * remove button; it runs at init and after deletions. onChooseQrCode routes by URL path:
 * /live10pr/ opens a profile or QR result screen, /livestore/ opens a live chat room (directly or
 * after a server lookup), /live10bk/ opens a deep link, and anything else opens a web page.
 */
package net.sytador.qpost.ui.qrcode

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.common.VeldarenScheme
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.ActivityQrcodeScanHistoryBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.livesquare.RoomNoByQid
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.profile.ProfileMyActivity
import net.sytador.qpost.ui.qrcode.data.QrcodeHistoryData
import net.sytador.qpost.ui.qrcode.data.QrcodeHistoryDataInfo
import net.sytador.qpost.ui.view.HeaderView
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.zxing.QRCodeResultActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

/**
 * QR SCAN History 화면
 */
class QrcodeScanHistoryActivity : ViewModelActivity(), QrcodeHistoryItemAdapter.ChangeHistoryListState {
    var headerView: HeaderView? = null
    var qrhistoryRecycler: RecyclerView? = null
    /**
     * Reports taps and list-empty changes back to this activity through ChangeHistoryListState.
     */
    var qrhistoryAdapter: QrcodeHistoryItemAdapter? = null
    var notExistTv: TextView? = null
    /**
     * Shared history model read in init; deleteListAllItem fetches it again if it is still null.
     */
    var qrHistoryDataInfo: QrcodeHistoryDataInfo? = null

    override fun onCreate() {
        // init must run after setContentLayout so its findViewById calls find the inflated views.
        setContentLayout<ActivityQrcodeScanHistoryBinding>(R.layout.activity_qrcode_scan_history).viewModel = viewModel as TempViewModel
        init()
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    private fun init() {
        headerView = findViewById(R.id.header_view)
        headerView!!.setVisibleLeftCloseBtn()

        qrhistoryRecycler = findViewById(R.id.qrcode_scan_history_recylcer)
        notExistTv = findViewById(R.id.qrcode_scan_history_not_exist_contents)
        qrHistoryDataInfo = QrcodeHistoryDataInfo().sharedModel
        qrhistoryAdapter = QrcodeHistoryItemAdapter()
        // The adapter starts from the model's arrQrHistoryData entries.
        qrhistoryAdapter!!.setItemList(qrHistoryDataInfo!!.arrQrHistoryData)
        qrhistoryAdapter!!.setOnClickListener(this)
        // The clicked view's tag carries the QrcodeHistoryData to delete; views without such a tag
        // are ignored.
        qrhistoryAdapter!!.setOnRemoveListener { view ->
            if (view.tag == null || view.tag !is QrcodeHistoryData) {
                return@setOnRemoveListener
            }

            val dialog = CustomBottomSheetDialog(R.layout.scan_delete_dialog_contents, MultilangUtil.getMultiLang(R.string.Scanner_QRScanner_History__title_remove_selected))
            dialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.Scanner_QRScanner_History__btn_remove), ContextCompat.getColor(baseContext, R.color.app_theme_button_confirm)) {
                // The entry is removed from a freshly obtained sharedModel and saved, then also
                // removed from the adapter's own list, so storage and screen stay in step.
                QrcodeHistoryDataInfo().sharedModel.apply {
                    deleteData(view.tag as QrcodeHistoryData)
                    setSharedModel()
                }

                qrhistoryAdapter!!.list.remove(view.tag as QrcodeHistoryData)
                // Removing the last entry switches to the empty state; nothing here switches back,
                // because this path only shrinks the list.
                if (qrhistoryAdapter!!.list.size == 0) {
                    onListItemExist(false)
                }
                qrhistoryAdapter!!.notifyDataSetChanged()
                dialog.dismiss()
            })

            viewModel.showBottomSheetDialog(dialog)
        }

        // Initial state follows itemCount, e.g. 0 entries hides the recycler and the remove button
        // and shows notExistTv.
        if (qrhistoryAdapter!!.itemCount == 0) {
            onListItemExist(false)
        } else {
            onListItemExist(true)
        }

        qrhistoryRecycler!!.layoutManager = LinearLayoutManager(this)
        qrhistoryRecycler!!.adapter = qrhistoryAdapter
        qrhistoryRecycler!!.adapter!!.notifyDataSetChanged()
    }

    // 전체 삭제
    fun onDone(v: View) {
        // Asks for confirmation in a bottom sheet; confirming clears the stored history and shows
        // the empty state, but unlike onClearAllClick the screen stays open.
        val dialog = CustomBottomSheetDialog(R.layout.scan_delete_all_dialog_contents, MultilangUtil.getMultiLang(R.string.Scanner_QRScanner_History__title_remove_all))
        dialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.Scanner_QRScanner_History__btn_clear), ContextCompat.getColor(baseContext, R.color.app_theme_button_confirm)) {
            deleteListAllItem()
            dialog.dismiss()
        })

        viewModel.showBottomSheetDialog(dialog)
    }

    fun onCloseLeftButtonClick(v: View) {
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * 아이템 삭제-여부
     *
     * @param isExistItem 아이템 존재 유무
     */
    override fun onListItemExist(isExistItem: Boolean) {
        // The remove button is hidden when nothing is left, so delete-all is only offered for a
        // non-empty list.
        if (!isExistItem) {
            headerView!!.hideRightDoneBtn()
            qrhistoryRecycler!!.visibility = View.GONE
            notExistTv!!.visibility = View.VISIBLE
        } else {
            headerView!!.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.Scanner_QRScanner_History__btn_remove))
            qrhistoryRecycler!!.visibility = View.VISIBLE
            notExistTv!!.visibility = View.GONE
        }
    }

    override fun onChooseQrCode(position: Int) {
        // The position must map to an item; the !! throws otherwise.
        val item = qrhistoryAdapter!!.getItemToPosition(position)!!
        val qrcodeUrl = item.webUrl
        if (qrcodeUrl != null) {
            val qrIntent = Intent()
            // The result is set before routing, so the caller gets close_scanactivity=Y with
            // RESULT_OK whenever this activity finishes.
            qrIntent.putExtra("close_scanactivity", "Y")
            setResult(Activity.RESULT_OK, qrIntent)

            if (qrcodeUrl.contains("/live10pr/")) {
                val qnumber = qrcodeUrl.split("\\?".toRegex()).toTypedArray()[0].split("/".toRegex()).toTypedArray()[qrcodeUrl.split("\\?".toRegex()).toTypedArray()[0].split("/".toRegex()).toTypedArray().size - 1]
                val manager = StartActivityManager(this)
                val myInfo = Veldaren.getInstance().myInfo
                // Scanning one's own number opens the own-profile screen; any other number goes to
                // QRCodeResultActivity with qnumber.
                if (myInfo != null && qnumber == myInfo.qphoneNo) {
                    manager.activity(ProfileMyActivity::class.java)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MY.ordinal)
                            .start()
                } else {
                    manager.activity(QRCodeResultActivity::class.java)
                            .putExtra("qnumber", qnumber)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.QRCODE_RESULT.ordinal)
                            .start()
                }
                finish()
            } else if (qrcodeUrl.contains("/livestore/")) {
                val userId = qrcodeUrl.split("/".toRegex()).toTypedArray()[qrcodeUrl.split("/".toRegex()).toTypedArray().size - 1]
                // A segment that already contains "livechat" is used as the room number without
                // asking the server.
                if (QUtil.safeContains(userId, "livechat")) {
                    val intentMap = HashMap<String, String>()
                    intentMap["room_no"] = userId
                    QMessageManager.goLiveVeldaren(this, intentMap, null)
                    finish()
                } else {
                    try {
                        val countryLangCode = qrcodeUrl.split("/".toRegex()).toTypedArray()[2].split("\\.".toRegex()).toTypedArray()[2].toLowerCase()
                        var countryCode = "US"
                        if (QUtil.safeEqual(countryLangCode, "sg")) {
                            countryCode = "SG"
                        } else if (QUtil.safeEqual(countryLangCode, "my")) {
                            countryCode = "MY"
                        } else if (QUtil.safeEqual(countryLangCode, "id")) {
                            countryCode = "ID"
                        } else if (QUtil.safeEqual(countryLangCode, "us")) {
                            countryCode = "US"
                        } else if (QUtil.safeEqual(countryLangCode, "cn")) {
                            countryCode = "CN"
                        } else if (QUtil.safeEqual(countryLangCode, "in")) {
                            countryCode = "IN"
                        } else if (QUtil.safeEqual(countryLangCode, "quube") || QUtil.safeEqual(countryLangCode, "qb")) {
                            countryCode = "QB"
                        }

                        // Progress is shown until onPostExcute hides it.
                        viewModel.showProgress()

                        VeldarenAPI.requestToServerGetLiveSquareRoomNoByQnumberOrAffiateCd(countryCode, userId, object : APIListener<RoomNoByQid>() {
                            protected override fun inBackground(response: APIModel?): RoomNoByQid {
                                val gson = Gson()

                                // Parses resultStr with Gson; response must not be null here.
                                return gson.fromJson(response!!.resultStr, RoomNoByQid::class.java)
                            }

                            override fun onPostExcute(roomNoByQid: RoomNoByQid?) {
                                viewModel.hideProgress()

                                try {
                                    // A chat room opens, and the screen closes, only when roomNum
                                    // is non-empty and contains "livechat"; any other result
                                    // leaves the screen open with no message.
                                    if (roomNoByQid != null && roomNoByQid.data?.roomNum != null) {
                                        val roomNo = roomNoByQid.data!!.roomNum
                                        Log.i("CodeScanHistoryActivity", "api result roomNo = $roomNo")
                                        if (!TextUtils.isEmpty(roomNo) && QUtil.safeContains(roomNo, "livechat")) {
                                            val intentMap = HashMap<String, String?>()
                                            intentMap["room_no"] = roomNo
                                            QMessageManager.goLiveVeldaren(this@QrcodeScanHistoryActivity, intentMap, null)
                                            finish()
                                        }
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } else if (qrcodeUrl.contains("/live10bk/")) {
                // Deep-link URLs go to VeldarenScheme.goDeepLink, and this activity is not
                // finished here.
                VeldarenScheme.goDeepLink(this, qrcodeUrl)
            } else {
                // Any other URL opens in the in-app web page with the navigator shown.
                StartActivityManager(this)
                        .activity(WebPageActivity::class.java)
                        .putExtra("url", qrcodeUrl)
                        .putExtra("is_show_navigator", true)
                        .start()

                finish()
            }
        } else {
            // Entries without a URL get an informational dialog whose OK button only hides it.
            val dialogBuilder = CustomDialog.Builder()
            dialogBuilder.Type(CustomDialog.TYPE.CUSTOM)
                    .LayoutId(R.layout.qrcode_scan_history_cannot_read_dialog)
                    .setOnClickEvent(R.id.qrcode_scan_history_cannot_dialog_ok_btn) { viewModel.hideCustomDialog() }
            viewModel.showCustomDialog(dialogBuilder)
        }

    }

    /**
     * Confirms through a custom dialog; OK clears the history, shows a toast and closes the
     * screen, while cancel only hides the dialog.
     */
    fun onClearAllClick(view: View) {
        val dialogBuilder = CustomDialog.Builder()
        dialogBuilder.Type(CustomDialog.TYPE.CUSTOM)
                .LayoutId(R.layout.qrcode_scan_history_clear_all_dialog)
                .setOnClickEvent(R.id.qrcode_scan_history_clear_all_cancle_btn) { viewModel.hideCustomDialog() }
                .setOnClickEvent(R.id.qrcode_scan_history_clear_all_ok_btn) {
                    // Steps run in this order: clear and save, hide the dialog, show the toast,
                    // then finish.
                    deleteListAllItem()

                    viewModel.hideCustomDialog()
                    showClearAllToast()

                    finish()
                }
        viewModel.showCustomDialog(dialogBuilder)
    }

    private fun deleteListAllItem() {
        // Fetches the model again if it is still null, so the stored data is cleared even when the
        // field was never set.
        if (qrHistoryDataInfo == null) {
            qrHistoryDataInfo = QrcodeHistoryDataInfo().sharedModel
        }

        qrHistoryDataInfo!!.apply {
            // Cleared on the model and saved at once with setSharedModel.
            deleteAllData()
            setSharedModel()
        }

        // Always leaves the screen in the empty state; the hidden recycler means the adapter list
        // need not be updated here.
        onListItemExist(false)
    }

    private fun showClearAllToast() {
        // The toast layout is inflated with CommonBindingComponent, and its bindings are run at
        // once so the view is complete before it is shown.
        val toastBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(this), R.layout.qrcode_history_clear_all_success_toast_layout,
                findViewById(R.id.qrcode_history_clear_all_success_toast_layout_root), true, CommonBindingComponent())

        toastBinding.executePendingBindings()

        // A custom-view toast, centered with no offset, shown for the short duration.
        with(Toast(this)) {
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_SHORT
            view = toastBinding.root
            show()
        }
    }
}
