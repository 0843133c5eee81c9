package net.sytador.qpost.message.ui.square.camcoder2

import android.hardware.Camera
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.CastDialogManageRecommendItemBinding
import net.sytador.qpost.databinding.LivecastBinding
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.video.camcoder.SrsEncodeHandler
import net.sytador.qpost.ui.video.camcoder.SrsPublisher
import net.sytador.qpost.ui.video.camcoder.SrsRecordHandler
import net.sytador.qpost.ui.video.camcoder.simplertmp.RtmpHandler
import net.sytador.qpost.ui.video.videoPlayerService.SwayAnimation
import net.sytador.qpost.ui.web.GoodsInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity

class LiveCastActivity : ViewModelActivity(), RtmpHandler.RtmpListener,
    SrsRecordHandler.SrsRecordListener, SrsEncodeHandler.SrsEncodeListener, KeyboardListener {

    enum class LIVECAST_BROADCASTING_STATUS {
        SETTING, CHECK_VIEW, TEST_CAST, COUNTDOWN, ONAIR
    }

    interface CastRecommendItemDialogListener {
        fun changeItem()
        fun removeWebView()
    }

    private var livecastBroadcastingStatus = LIVECAST_BROADCASTING_STATUS.TEST_CAST

    lateinit var binding: LivecastBinding
    private var mPublisher: SrsPublisher? = null

    private fun onPresentCouponClick(adapter: LiveCastCouponAdapter, activity: LiveCastActivity, v: View?) {
        val list = ArrayList<HashMap<String, String>>()

        adapter.getItemList().forEach {
            val seqNo = it.seqNo!!
            val onoff = it.onoff!!
            // Each coupon becomes one map with keys dc_master_seqno and onoff; Gson turns the list
            // into a JSON array such as [{"dc_master_seqno":"12","onoff":"Y"}], which is passed as
            // a single string.
            val map = hashMapOf("dc_master_seqno" to seqNo, "onoff" to onoff)
            list.add(map)
        }

        val listJsonString = Gson().toJson(list)

        // Both the adapter items and the activity's onairNo are force-unwrapped, so a coupon
        // without seqNo or onoff, a null onairNo, or an onairNo that is not a plain integer throws
        // before any request is sent.
        VeldarenAPI.requestToServerSetLiveCastCouponOnOff(activity.onairNo!!.toInt(), listJsonString, object : APIListener<APIModel>() {
            override fun inBackground(`object`: APIModel?): APIModel? {
                return `object`
            }

            override fun onPostExcute(result: APIModel?) {
                // A null result and a result whose isSuccessYN is false both show the server
                // failure toast.
                if (result != null && result.isSuccessYN) {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.applying_setting))
                } else {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.server_access_fail))
                }
            }
        })
        // The dialog is dismissed right after the request is queued, not when the response
        // arrives, so the toast from onPostExcute can appear after the sheet has already closed.
        activity.giftCouponBottomSheetDialog!!.dismiss()
    }

    private var isSellerYn: Boolean = false

    private var isCommunity: Boolean = false

    private var onairNo: String? = null

    private var giftCouponBottomSheetDialog: CustomBottomSheetDialog? = null
    private var settingBottomSheetDialog: CustomBottomSheetDialog? = null
    private var recommendBottomSheetDialog: CustomBottomSheetDialog? = null

    private var recommendAdapter = LiveCastGoodsAdapter(this)

    private var webView: LiveCastWebView? = null

    private var castRecommendItemDialogListener: CastRecommendItemDialogListener? = null

    fun showManageRecommended() {
        recommendBottomSheetDialog = CustomBottomSheetDialog(R.layout.cast_dialog_manage_recommend_item, MultilangUtil.getMultiLang(R.string.LiveCast_Stream_DisplayItem__title))

        recommendBottomSheetDialog!!.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.apply), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
            // 받은 리스트 서버에 던져주기
            setServerRecommendGoodsList()
            setGoodsImageLayout()
            recommendBottomSheetDialog!!.dismiss()
        })

        // Cancelling restores recommendGoodsList from tempRecommendGoodsList and then empties the
        // copy; if the copy was never filled, cancelling leaves the recommended list empty.
        recommendBottomSheetDialog!!.setCancelListener {
            recommendGoodsList.clear()
            recommendGoodsList.addAll(tempRecommendGoodsList) // 임시값 넣어주기
            tempRecommendGoodsList.clear()
        }

        recommendBottomSheetDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val binding = recommendBottomSheetDialog!!.binding as CastDialogManageRecommendItemBinding?
                val view: View? = bottomSheetDialog.findViewById(R.id.root_view)
                val behavior = BottomSheetBehavior.from(view!!.parent as View)
                // The peek height is set to the full screen height so the sheet opens fully
                // expanded instead of stopping at the default collapsed height.
                val peekHeight = getScreenSize().y
                behavior.peekHeight = peekHeight

                // The dialog is limited to half of the layout width.
                setDialogLayoutWidthSize(binding!!.dialogLayout, 0.5f)

                // init
                binding.recommendItemLayout.visibility = View.VISIBLE
                binding.recommendItemEmptyLayout.visibility = View.GONE

                binding.recommendList.adapter = recommendAdapter

                recommendAdapter.setData(recommendGoodsList)

                val clickListener = View.OnClickListener {
                    // Both sheets are closed before the web view is added, so it sits on top of
                    // the activity root with no dialog above it.
                    settingBottomSheetDialog?.let { if (it.isShowing) it.dismiss() }
                    recommendBottomSheetDialog?.let { if (it.isShowing) it.dismiss() }

                    webView = LiveCastWebView(this@LiveCastActivity)
                    val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
                    webView!!.layoutParams = params
                    this@LiveCastActivity.binding.root.addView(webView)
                    // 리스트 총 20개
                    val maxSize = 20 - getRecommendListSize()
                    webView!!.setMaxSize(maxSize)

                    webView!!.setVisible(true)

                    // A fresh listener is set on every click, replacing any earlier one, so its
                    // callbacks go to the web view opened most recently.
                    castRecommendItemDialogListener = ManageRecommendItemWebListener(this@LiveCastActivity)
                }

                binding.addRecommendItemBtn.setOnClickListener(clickListener)
                binding.addRecommendItemLayout.setOnClickListener(clickListener)
            }
        })

        // The bind listener only runs once the viewModel shows the sheet, so the binding and views
        // used above are looked up at display time, not when this method is called.
        viewModel.showBottomSheetDialog(recommendBottomSheetDialog!!)
    }

    fun getWebView(): LiveCastWebView? {
        return webView
    }

    fun setWebView(webView: LiveCastWebView?) {
        this.webView = webView
    }

    fun getRecommendAdapter(): LiveCastGoodsAdapter {
        return recommendAdapter
    }

    fun setRecommendAdapter(adapter: LiveCastGoodsAdapter) {
        recommendAdapter = adapter
    }

    fun getCastRecommendItemDialogListener(): CastRecommendItemDialogListener? {
        return castRecommendItemDialogListener
    }

    fun setCastRecommendItemDialogListener(listener: CastRecommendItemDialogListener?) {
        castRecommendItemDialogListener = listener
    }

    private fun likeBntAnimationShow() {
        // The animation waits in post until the start position view has been laid out, so its
        // position is known when SwayAnimation reads it.
        onairLayoutBinding.animationStartPosition.post {
            val root = binding.animationLayout.parent as ViewGroup
            SwayAnimation.onClicked(root, onairLayoutBinding.animationStartPosition, this)
        }
    }

    private var countDown = 5
    private var recommendGoodsList: ArrayList<GoodsInfo> = ArrayList()
    private var tempRecommendGoodsList: ArrayList<GoodsInfo> = ArrayList()

    private fun showReadyLayout(addedCast: Boolean) {
        // The status moves to CHECK_VIEW before initCastType and initBottomLayout run, so both of
        // them see the new status.
        livecastBroadcastingStatus = LIVECAST_BROADCASTING_STATUS.CHECK_VIEW
        initCastType()
        binding.countLayout.visibility = View.GONE
        if (!isSellerYn) {
            castHeaderBinding.headerCouponCount.visibility = View.GONE
        }
        initBottomLayout(true)

        val dialog = CustomBottomSheetDialog(R.layout.cast_dialog_start_test_streaming, MultilangUtil.getMultiLang(R.string.LiveCast_Stream_Start__title))
        // Dismissing the ready sheet by any route calls backPress(null), so closing it also leaves
        // the screen.
        dialog.setDismissRunnable { backPress(null) }
        dialog.setBindListener(ReadyLayoutBindListener(dialog, this))
        viewModel.showBottomSheetDialog(dialog)
    }

    fun camChange(view: View) {
        // The check only confirms that at least one camera exists; switching still relies on
        // mPublisher being set and on both front and back camera ids being usable.
        if (Camera.getNumberOfCameras() > 0) {
            if (mPublisher!!.isBackCameraId) {
                mPublisher!!.switchCameraFace(mPublisher!!.frontCameraId)
            } else {
                mPublisher!!.switchCameraFace(mPublisher!!.backCameraId)
            }
        }
    }

    fun getCountDownHandler(): Handler {
        return countDownHandler
    }

    fun setCountDownHandler(countDownHandler: Handler) {
        this.countDownHandler = countDownHandler
    }

    fun getCountDown(): Int {
        return countDown
    }

    fun setCountDown(countdown: Int) {
        countDown = countdown
    }

    fun isShowEndPopup(): Boolean {
        return binding.onairEndLayout.visibility == View.VISIBLE
    }

    private fun showEndPopup(timeout: Boolean) {
        if (!timeout) {
            // A test cast or a community cast can only be ended outright; any other cast also gets
            // the option to end and publish.
            if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.TEST_CAST || isCommunity) {
                val endDialogCommon = CustomBottomSheetDialog(R.layout.cast_dialog_description_only, MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__title))
                endDialogCommon.setCloseBtnTitle(MultilangUtil.getMultiLang(R.string.cancel))
                endDialogCommon.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__btn_just_end), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
                    finishOnair(false)
                    endDialogCommon.dismiss()
                })

                endDialogCommon.setBindListener(JustEndBindListener(endDialogCommon))
                viewModel.showBottomSheetDialog(endDialogCommon)
            } else {
                val endDialog = CustomBottomSheetDialog(R.layout.cast_dialog_description_only, MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__title))
                endDialog.setCloseBtnTitle(MultilangUtil.getMultiLang(R.string.cancel))

                endDialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__btn_end_and_publish), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
                    finishOnair(true)
                    endDialog.dismiss()
                })

                endDialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__btn_just_end), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
                    finishOnair(false)
                    endDialog.dismiss()
                })

                endDialog.setBindListener(ConfirmEndBindListener(endDialog))
                viewModel.showBottomSheetDialog(endDialog)
            }
        } else {
            // The timeout sheet has no cancel title of its own; the publish button is added only
            // for casts that are not community casts, and unlike the other buttons it does not
            // dismiss the sheet itself.
            val timeoverDialog = CustomBottomSheetDialog(R.layout.cast_dialog_description_only, MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__btn_just_end))

            if (!isCommunity) {
                timeoverDialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__btn_publish), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
                    finishOnair(true)
                })
            }

            // Cancelling the timeout sheet goes to onEndPopupCancel with the dialog argument
            // instead of just closing it.
            timeoverDialog.setCancelListener { onEndPopupCancel(this@LiveCastActivity, it) }

            timeoverDialog.setBindListener(TimeoutEndBindListener(timeoverDialog, this))
            viewModel.showBottomSheetDialog(timeoverDialog)
        }
    }
}
