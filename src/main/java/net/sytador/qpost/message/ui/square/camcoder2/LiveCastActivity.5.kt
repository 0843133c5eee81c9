package net.sytador.qpost.message.ui.square.camcoder2

import android.graphics.Point
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.CastBlockMemberInfo
import net.sytador.qpost.databinding.CastDialogAdditionalContentsBinding
import net.sytador.qpost.databinding.CastDialogPresentCouponBinding
import net.sytador.qpost.databinding.LivecastBinding
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.ui.square.camcoder2.data.CouponItemData
import net.sytador.qpost.message.ui.square.camcoder2.data.LiveCastBannerSettingData
import net.sytador.qpost.message.ui.square.camcoder2.data.PresentItemData
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.component.BasicButtonView
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.video.camcoder.SrsEncodeHandler
import net.sytador.qpost.ui.video.camcoder.SrsRecordHandler
import net.sytador.qpost.ui.video.camcoder.simplertmp.RtmpHandler
import net.sytador.qpost.ui.video.videoPlayerService.LiveCastBannerSettingItemAdapter
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity

class LiveCastActivity : ViewModelActivity(), RtmpHandler.RtmpListener, SrsRecordHandler.SrsRecordListener, SrsEncodeHandler.SrsEncodeListener, KeyboardListener {

    lateinit var binding: LivecastBinding
    private var onairNo: String? = null
    private var video_portrait = true
    var settingBottomSheetDialog: CustomBottomSheetDialog? = null
    private var giftMameqBottomSheetDialog: CustomBottomSheetDialog? = null
    var giftCouponBottomSheetDialog: CustomBottomSheetDialog? = null
    var isOpeningMameq = false
    var isOpeningCoupon = false

    private fun initBottomBtnLayoutClick(view: View) {
        // The block list does not open while the end popup is showing.
        if (!isShowEndPopup) {
            showBlockList()
        }
    }

    internal val screenSize: Point
        get() {
            // A new Point is filled on every access, so the size follows the current orientation.
            val display = windowManager.defaultDisplay
            val screenSize = Point()
            display.getSize(screenSize)
            return screenSize
        }

    /**
     * 가로 모드일 때 dialog layout width를 화면 폭의 비율로 설정
     *
     * @param view
     * @param percent 화면 폭 대비 비율
     */
    internal fun setDialogLayoutWidthSize(view: View, percent: Float) {
        // Width is changed only in landscape. In portrait the view keeps its own layout params.
        if (!video_portrait) {
            // The width is this fraction of the current screen width. With a screen 2000 px wide
            // and percent 0.5f, the dialog is 1000 px wide.
            val params = RelativeLayout.LayoutParams((screenSize.x * percent).toInt(), RelativeLayout.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            view.layoutParams = params
        }
    }

    fun showSettingLayout() {
        settingBottomSheetDialog = CustomBottomSheetDialog(R.layout.cast_dialog_additional_contents, MultilangUtil.getMultiLang(R.string.additional_contents_manage))
        settingBottomSheetDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val dialogViewBinding = settingBottomSheetDialog!!.binding as CastDialogAdditionalContentsBinding
                val view = bottomSheetDialog.findViewById<View>(R.id.root_view)
                val behavior = BottomSheetBehavior.from(view!!.parent as View)
                // Setting the peek height to the full screen height makes the sheet open fully
                // expanded instead of partly collapsed.
                behavior.peekHeight = screenSize.y

                dialogViewBinding.presentMameqBtn.setOnClickListener {
                    // The settings sheet is dismissed before the next dialog is requested, so the
                    // two sheets do not stack.
                    bottomSheetDialog.dismiss()
                    initPresentMameq()
                }

                dialogViewBinding.presentCouponBtn.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    initPresentCoupon()
                }

                dialogViewBinding.manageRecommendedBtn.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    // Editing works on a fresh copy of recommendGoodsList, so the original list
                    // stays as it was until changes are applied.
                    tempRecommendGoodsList.clear()
                    tempRecommendGoodsList.addAll(recommendGoodsList)
                    showManageRecommended()
                }

                dialogViewBinding.bannerSettingBtn.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    loadBannerInfo()
                }
            }
        })
        viewModel.showBottomSheetDialog(settingBottomSheetDialog!!)
    }

    fun loadBannerInfo() {
        viewModel.showProgress()
        VeldarenAPI.requestToServerGetLiveCastBanner(onairNo, object : APIListener<LiveCastBannerSettingData>() {
            override fun inBackground(response: APIModel?): LiveCastBannerSettingData? = if (response != null && response.isSuccessYN && response.getResultData() != null) {
                APIManager.getData<LiveCastBannerSettingData>(response.getResultData(), LiveCastBannerSettingData::class.java) as LiveCastBannerSettingData?
            } else null

            override fun onPostExcute(result: LiveCastBannerSettingData?) {
                viewModel.hideProgress()
                if (result != null && result.banner_list != null) {
                    showBannerSettingDialog(result.banner_list)
                } else {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                }
            }
        })
    }

    fun showBannerSettingDialog(bannerList: ArrayList<LiveCastBannerSettingData>) {
        // A blank entry is always inserted at index 0, so the list is never empty and every server
        // item shifts down by one.
        bannerList.add(0, LiveCastBannerSettingData())

        val adapter = LiveCastBannerSettingItemAdapter(bannerList)
        // The selection index is taken from the list after the blank entry was added. If the
        // server returns [A(N), B(Y)], B is selected at index 2. With no "Y" item, no selection is
        // set on the adapter.
        bannerList.filter { it.disp_yn == "Y" }
                .also {
                    if (it.size > 0) {
                        adapter.setSelectIndex(bannerList.indexOf(it.get(0)))
                    }
                }

        val bannerSettingDialog = CustomBottomSheetDialog(R.layout.cast_dialog_banner_setting, MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ManageBanner__title))
        // A size above 1 means the server returned at least one real banner. Without one, no apply
        // button is added.
        if (bannerList.size > 1) {
            bannerSettingDialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.apply), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
                bannerSettingDialog.dismiss()
                VeldarenAPI.requestToServerSetLiveCastBanner(onairNo, adapter.getCurrentBannerNo(), BannerSettingApplyListener(adapter, this))
            })
        }
        bannerSettingDialog.setBindListener(BannerSettingBindListener(bannerSettingDialog, bannerList, adapter))
        viewModel.showBottomSheetDialog(bannerSettingDialog)
    }

    fun initPresentMameq() {
        // This flag ignores repeated taps while the gift list request is in flight. It is cleared
        // only in onPostExcute.
        if (!isOpeningMameq) {
            isOpeningMameq = true
            VeldarenAPI.requestToServerGetGiftList("Y", object : APIListener<PresentItemData>() {
                override fun inBackground(response: APIModel?): PresentItemData? = if (response != null && response.isSuccessYN()) {
                    val giftRes = PresentItemData()
                    giftRes.get(response.resultData).data
                } else null

                override fun onPostExcute(data: PresentItemData?) {
                    isOpeningMameq = false
                    if (data != null && data.itemList != null && data.itemList.size > 0) {
                        showPresentMameq(data.itemList)
                    } else {
                        showPresentMameq(null)
                    }
                }
            })
        }
    }

    fun showPresentMameq(items: ArrayList<PresentItemData>?) {
        var list = items
        if (list != null) {
            var tempList: ArrayList<PresentItemData>? = null
            // Only gifts with a positive amount are kept. When none qualify, list becomes null,
            // the same as when the server returned nothing, so the dialog gets null instead of an
            // empty list.
            for (data in list) {
                if (data.amount.toInt() > 0) {
                    if (tempList == null) {
                        tempList = ArrayList()
                    }
                    tempList!!.add(data)
                }
            }
            list = tempList
        }

        giftMameqBottomSheetDialog = CustomBottomSheetDialog(R.layout.cast_dialog_present_mameq, MultilangUtil.getMultiLang(R.string.present_mameq))
        giftMameqBottomSheetDialog!!.setBindListener(PresentMameqBindListener(this, list))
        viewModel.showBottomSheetDialog(giftMameqBottomSheetDialog!!)
    }

    /**
     * 블럭 회원리스트
     */
    private fun showBlockList() {
        viewModel.showProgress()
        VeldarenAPI.requestToServerGetLiveCastBlockMember(onairNo, object : APIListener<CastBlockMemberInfo>() {
            override fun inBackground(response: APIModel?): CastBlockMemberInfo? {
                if (response != null) {
                    val gson = Gson()
                    // Only the "data" object of the result is parsed. If the request failed and
                    // the response is null, nothing is shown beyond hiding the progress.
                    val data = gson.fromJson(response.resultData.asJsonObject.get("data"), CastBlockMemberInfo::class.java)
                    return data
                }

                return null
            }

            override fun onPostExcute(resultData: CastBlockMemberInfo?) {
                viewModel.hideProgress()
                if (resultData != null) {
                    val blockDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
                    blockDialog.addContentsView(R.layout.cast_dialog_block_list)
                    blockDialog.setBindListener(BlockListBindListener(resultData, this@LiveCastActivity))
                    viewModel.showBottomSheetDialog(blockDialog)
                }
            }
        })
    }

    internal fun setSelectAll(selectAll: TextView, releaseBtn: BasicButtonView, isCheck: Boolean) {
        if (isCheck) {
            // The tag holds the current select-all state that the label and release button
            // reflect. The release button is enabled only while everything is selected.
            selectAll.tag = true
            selectAll.text = MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ManageBlock__btn_deselect)
            releaseBtn.isEnabled = true
        } else {
            selectAll.tag = false
            selectAll.text = MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ManageBlock__btn_select_all)
            releaseBtn.isEnabled = false
        }
    }

    internal fun callPresentGiftAPI(tid: String, targetCnt: String, type: String) {
        viewModel.showProgress()
        VeldarenAPI.requestToServerPresentGift(onairNo, tid, "1", targetCnt, type, object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            override fun onPostExcute(apiModel: APIModel?) {
                viewModel.hideProgress()
                // An error toast appears only for a response that arrived and reports failure. A
                // null response hides the progress silently.
                if (apiModel != null && !apiModel.isSuccessYN) {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                }
            }
        })
    }

    /**
     * min, max 값 보정
     * 입력값이 min과 max 사이일 때만 true
     */
    internal fun checkEditMaxMinCnt(editText: EditText, minCnt: Int, maxCnt: Int): Boolean {
        // Returns true only when the parsed value lies within minCnt..maxCnt. An out-of-range
        // value is rewritten to the nearest bound and reported as false. With minCnt 1 and maxCnt
        // 10, "0" becomes "1" and "15" becomes "10", both returning false, while "5" returns true.
        var aboveMin = false
        try {
            val present_cnt = Integer.parseInt(editText.text.toString())
            if (present_cnt < minCnt) {    // 최소값보다 작음
                editText.setText(minCnt.toString())
            } else {
                aboveMin = true
            }

            // This runs after the min check so an over-max value clears the earlier true. Text
            // that is not a number reaches neither branch, stays unchanged, and the method returns
            // false.
            if (maxCnt < present_cnt) {
                editText.setText(maxCnt.toString())
                aboveMin = false
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return aboveMin
    }

    fun initPresentCoupon() {
        // This flag ignores repeated taps while the coupon request is in flight. It is cleared
        // only in onPostExcute, together with hiding the progress.
        if (!isOpeningCoupon) {
            isOpeningCoupon = true
            viewModel.showProgress()
            // onairNo must be set and hold a number here. A null value or non-numeric text throws
            // before any request is sent.
            VeldarenAPI.requestToServerGetCouponList(onairNo!!.toInt(), object : APIListener<CouponItemData>() {
                override fun inBackground(response: APIModel?): CouponItemData? {
                    if (response != null && response.isSuccessYN) {
                        try {
                            val res = Gson().fromJson(response.resultStr, CouponItemData::class.java)
                            return res.data
                        } catch (e: Exception) {
                        }

                    }
                    return null
                }

                override fun onPostExcute(data: CouponItemData?) {
                    viewModel.hideProgress()
                    isOpeningCoupon = false
                    // A coupon list that is present but empty still opens the dialog, which then
                    // shows the empty layout and no apply button.
                    if (data != null && data.getItemList() != null) {
                        showPresentCoupon(data)
                    } else {
                        ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.server_access_fail))
                    }
                }
            })
        }
    }

    fun showPresentCoupon(data: CouponItemData) {
        val adapter = LiveCastCouponAdapter(data.getItemList())

        giftCouponBottomSheetDialog = CustomBottomSheetDialog(R.layout.cast_dialog_present_coupon, MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ManageCoupon__title))
        if (data.getItemList().size > 0) {
            giftCouponBottomSheetDialog!!.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.apply), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
                showPresentCouponClick(adapter, this@LiveCastActivity, it)
            })
        }

        giftCouponBottomSheetDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val dialogViewBinding = giftCouponBottomSheetDialog!!.binding as CastDialogPresentCouponBinding
                val view = bottomSheetDialog.findViewById<View>(R.id.root_view)
                val behavior = BottomSheetBehavior.from(view!!.parent as View)
                // The full screen height is used as the peek height so the coupon sheet opens
                // fully expanded.
                behavior.peekHeight = screenSize.y

                if (data.getItemList().size > 0) {
                    dialogViewBinding.couponExistLayout.setVisibility(View.VISIBLE)
                    dialogViewBinding.couponEmpty.setVisibility(View.GONE)
                    dialogViewBinding.couponList.adapter = adapter
                } else {
                    dialogViewBinding.couponExistLayout.setVisibility(View.GONE)
                    dialogViewBinding.couponEmpty.setVisibility(View.VISIBLE)
                }
            }
        })
        viewModel.showBottomSheetDialog(giftCouponBottomSheetDialog!!)
    }
}
