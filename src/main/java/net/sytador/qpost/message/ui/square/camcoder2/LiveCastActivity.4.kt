package net.sytador.qpost.message.ui.square.camcoder2

import android.animation.LayoutTransition
import android.content.res.Configuration
import android.hardware.Camera
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import net.sytador.qpost.R
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.livesquare.OnAirStartInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.video.camcoder.SrsEncodeHandler
import net.sytador.qpost.ui.video.camcoder.SrsPublisher
import net.sytador.qpost.ui.video.camcoder.SrsRecordHandler
import net.sytador.qpost.ui.video.camcoder.simplertmp.RtmpHandler
import net.sytador.qpost.ui.web.GoodsInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.CastViewModel

class LiveCastActivity : ViewModelActivity(), RtmpHandler.RtmpListener, SrsRecordHandler.SrsRecordListener,
    SrsEncodeHandler.SrsEncodeListener, KeyboardListener {

    private var imm: InputMethodManager? = null
    var isKeyboardShow: Boolean = false  // 키보드가 활성화되어 있는지 체크
    private var isSellerYn: Boolean = false // 셀러회원 여부 체크

    // 키보드 높이 보관
    var keyboardHeight: Int = 0
    private var mPublisher: SrsPublisher? = null
    var onAirStartInfo: OnAirStartInfo? = null // 방송 시작에 필요한 정보 보관 (onAir 정보)

    // 라방 버튼 컨트롤을 위한 현재 상태 보관하기 위한 변수 (설정, 시청자 보기, 테스트 방송, 카운트다운, 방송 중)
    private var livecastBroadcastingStatus: LIVECAST_BROADCASTING_STATUS = LIVECAST_BROADCASTING_STATUS.TEST_CAST

    // 마지막 메시지가 보이는 상태인지 여부 (보이는 상태면 최신 메시지로 스크롤)
    private var isLastMsgVisible = true

    var hlsType = ""    // 방송 화질 값 보관
    var lsyn: String = "Y"        // 가로 보기 사용 유무
    var flyn: String = "Y"        // 전면 카메라 전환 유무
    var qfyn: String = "N"        // 플래쉬 사용 유무
    var livecastViewYn: String = "Y"        // 댓글창 보기 유무
    var video_portrait = true            // 세로 화면으로 방송을 하는지 체크하는 변수

    private var recommendGoodsList = ArrayList<GoodsInfo>()
    private var tempRecommendGoodsList = ArrayList<GoodsInfo>()

    /**
     * Controls which bottom and header controls are enabled, and whether the start button comes
     * back after the keyboard closes.
     */
    enum class LIVECAST_BROADCASTING_STATUS {
        SETTING, // 설정 상태
        CHECK_VIEW, // 시청자 보기 사용시 값
        TEST_CAST, // 테스트 방송일 때 값
        COUNTDOWN, // 카운트다운일 때 설정 값
        ONAIR   // 방송 중일 때의 상태값
    }

    /**
     * Each constant's ordinal is used as a Handler message code, so reordering or inserting
     * constants changes the codes that are sent.
     */
    enum class COUNT {
        START_ONAIR_API,    // 방송 시작 API
        START_COUNT_DOWN,   // 방송 카운트다운 시작
        START_ONAIR,    // 방송 시작
        STOP_ONAIR, // 방송 종료
        STOP_ONAIR_TIMEOUT, // 방송 종료 시간 초과
        ONAIR_55_MINUTE, // 방송 55분 도달
        ONAIR_59_MINUTE, // 방송 59분 도달
        ONAIR_60_MINUTE, // 방송 60분 도달
        BLINK_TIME, // 깜빡임 반복
        ERROR, // 오류
        END_ONAIR       // 라방 종료
    }


    /**
     * 하단 버튼 레이아웃 초기화
     * isShow 값에 따라 레이아웃 노출 여부를 설정
     * 하단 버튼은 '방송 중', '테스트 방송' 상태에서만 활성화
     */
    private fun initBottomLayout(isShow: Boolean) {
        val root = bottomBtnBinding.root
        // Controls are live only while on air or in a test cast. In every other state they are
        // disabled and hidden.
        if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.ONAIR || livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.TEST_CAST) {
            initKeyboardLayout(true)
            initCamChangeLayout(true)
            initRecBtnLayout(true)
            initBottomBtnLayout(true)
        } else {
            initKeyboardLayout(false)
            initCamChangeLayout(false)
            initRecBtnLayout(false)
            initBottomBtnLayout(false)
        }
        if (isShow) {
            root.visibility = View.VISIBLE
        } else {
            root.visibility = View.GONE
        }
    }

    /**
     * Disabled keeps the chat button INVISIBLE rather than GONE, so it still takes up its space in
     * the layout.
     */
    private fun initKeyboardLayout(enable: Boolean) {
        val castSmenuChat = bottomBtnBinding.castSmenuChat
        castSmenuChat.isEnabled = enable
        if (enable) {
            castSmenuChat.visibility = View.VISIBLE
        } else {
            castSmenuChat.visibility = View.INVISIBLE
        }
        castSmenuChat.setOnClickListener {
            // While the end popup is showing, every control here ignores taps.
            if (!isShowEndPopup) {
                showKeyboard()
            }
        }
    }

    /**
     * 추천 상품 레이아웃 닫기 버튼
     */
    fun onCloseRecommendGoodsLayout(view: View?) {
        closedWebView()
    }

    /**
     * 키보드 올리고 메시지 입력창 레이아웃 설정
     */
    fun showKeyboard() {
        messageInputBinding.editMsg.setHorizontallyScrolling(false)
        messageInputBinding.editMsg.maxLines = 3

        // 전송 버튼
        messageInputBinding.sendBtn.setOnClickListener {
            try {
                // Trimming everything <= ' ' removes control characters as well as spaces. A
                // message of only whitespace becomes empty and sendMessage drops it.
                val msg = messageInputBinding.editMsg.getText().toString().trim { it <= ' ' }
                sendMessage(msg)
                messageInputBinding.editMsg.setText("")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // 키보드에서 전송함으로 입력받은 경우 처리
        messageInputBinding.editMsg.setOnEditorActionListener { view, actionId, event ->
            if ((event != null && event.action == KeyEvent.ACTION_UP || event == null)
                && actionId == EditorInfo.IME_ACTION_SEND
            ) {
                val msg = messageInputBinding.editMsg.getText().toString().trim { it <= ' ' }
                sendMessage(msg)
                messageInputBinding.editMsg.setText("")
                return@setOnEditorActionListener true
            }
            false
        }

        // 포커스를 잃으면 배경 영역을 숨기고 메시지 레이아웃을 복구
        messageInputBinding.editMsg.setOnFocusChangeListener(View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) return@OnFocusChangeListener
            binding.alphaView.visibility = View.GONE
            setOnKeyboardMsgLayout(false)
        })
        checkKeyboardHeight()
        messageInputBinding.editMsg.requestFocus()
        // imm must already be set, or this throws.
        imm!!.showSoftInput(messageInputBinding.editMsg, InputMethodManager.SHOW_FORCED)
        binding.alphaView.visibility = View.VISIBLE
        onairLayoutBinding.landFrameDummy.visibility = View.GONE
        onairLayoutBinding.btnOnAirStart.visibility = View.GONE // 라방 시작 버튼 가리기
        isKeyboardShow = true
    }

    /**
     * 키보드가 등장 또는 해제됐을때 메시지 레이아웃을 설정한다.
     */
    private fun setOnKeyboardMsgLayout(isShow: Boolean) {
        // Layout changes and the scroll apply only in portrait; landscape is left as is.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isShow) {
                binding.castHeaderLayout.root.visibility = View.GONE
                // The layout transition is removed while the keyboard is up and recreated when it
                // closes.
                onairLayoutBinding.msgLayout.layoutTransition = null
                castGoodsItemBiding.goodsViewContainer.visibility = View.GONE // 상품/혜택 추천영역 가리기
                onairLayoutBinding.bannerLayer.visibility = View.GONE // 알림 배너 가리기
            } else {
                binding.castHeaderLayout.root.visibility = View.VISIBLE
                onairLayoutBinding.msgLayout.layoutTransition = LayoutTransition()
                // The tag holds whether the goods area should be visible. A null tag leaves it
                // hidden after the keyboard closes.
                if (castGoodsItemBiding.goodsViewContainer.tag != null) {
                    val visible = castGoodsItemBiding.goodsViewContainer.tag as Boolean
                    if (visible) {
                        castGoodsItemBiding.goodsViewContainer.visibility = View.VISIBLE // 상품/혜택 추천영역 다시 복구
                    }
                }
                // The banner tag is only used when it is a Boolean; any other value leaves the
                // banner hidden.
                if (onairLayoutBinding.bannerLayer.tag != null && onairLayoutBinding.bannerLayer.tag is Boolean) {
                    val visible = onairLayoutBinding.bannerLayer.tag as Boolean
                    if (visible) {
                        onairLayoutBinding.bannerLayer.visibility = View.VISIBLE // 알림 배너 다시 복구
                    }
                }
            }
            if (isLastMsgVisible) {
                // The 300 ms delay lets the layout settle after the keyboard change before
                // scrolling. itemCount - 1 is the last message; with 0 items that gives -1.
                onairLayoutBinding.bannerLayer.postDelayed(
                    { (viewModel as CastViewModel).scrollPosition((viewModel as CastViewModel).itemCount - 1) },
                    300
                )
            }
        }
    }

    /**
     * 채팅 메시지 송출
     */
    fun sendMessage(message: String?) {
        // isEmpty is true for both null and "", so neither is sent.
        if (TextUtils.isEmpty(message)) return
        val messageInfo = MessageInfo()
        messageInfo.msg = message
        // Marks the message as the host's own, so it shows with the host item layout. It is then
        // sent, added locally and scrolled to.
        messageInfo.viewType = R.layout.item_cast_message_host
        (viewModel as CastViewModel).sendMessage(messageInfo)
        (viewModel as CastViewModel).addItem(messageInfo)
        (viewModel as CastViewModel).notifyChange()
        (viewModel as CastViewModel).scrollPosition((viewModel as CastViewModel).itemCount - 1)
    }

    /**
     * 키보드 숨기고 영역 설정
     */
    fun hiddenKeyboard() {
        // windowToken is null when the view is not attached. In that case the input is toggled
        // instead of hidden by token.
        if (messageInputBinding.editMsg.windowToken != null) {
            imm!!.hideSoftInputFromWindow(messageInputBinding.editMsg.windowToken, 0)
        } else {
            imm!!.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
        // The input bar is hidden 100 ms later, after the keyboard has started to close.
        messageInputBinding.editMsg.postDelayed({ messageInputBinding.root.visibility = View.GONE }, 100)
        binding.alphaView.visibility = View.GONE
        onairLayoutBinding.landFrameDummy.visibility = View.VISIBLE
        // The start button returns only in a test cast; in other states it stays hidden.
        if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.TEST_CAST)
            onairLayoutBinding.btnOnAirStart.visibility = View.VISIBLE // 라방 시작 버튼 노출
        isKeyboardShow = false
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        Log.i("LiveCastActivity", "onKeyPreIme")
        // Back on key-up closes the keyboard and returns false, so the event is not consumed.
        // Every other key returns true and is treated as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            hiddenKeyboard()
            return false
        }
        return true
    }

    /**
     * 전면 / 후면 전환 카메라
     */
    private fun initCamChangeLayout(enable: Boolean) {
        // btnAction1 is reused as the camera-switch button, with its icon set here.
        castHeaderBinding.btnAction1.setImageResource(R.drawable.icon_live_top_change)
        castHeaderBinding.btnAction1.isEnabled = enable
        if (enable) {
            castHeaderBinding.btnAction1.visibility = View.VISIBLE
        } else {
            castHeaderBinding.btnAction1.visibility = View.INVISIBLE
        }
        castHeaderBinding.btnAction1.setOnClickListener {
            if (!isShowEndPopup) {
                // With no camera nothing happens. Otherwise it switches to whichever face is not
                // current, and mPublisher must be non-null.
                val numCameras = Camera.getNumberOfCameras()
                if (numCameras > 0) {
                    if (mPublisher!!.isBackCameraId) {
                        mPublisher!!.switchCameraFace(mPublisher!!.frontCameraId)
                    } else {
                        mPublisher!!.switchCameraFace(mPublisher!!.backCameraId)
                    }
                }
            }
        }
    }

    /**
     * 방송 종료 버튼
     */
    private fun initRecBtnLayout(enable: Boolean) {
        // exitPlayer acts as the stop-broadcast button; stopping itself is handled by
        // countDownHandler.
        castHeaderBinding.exitPlayer.isEnabled = enable
        if (enable) {
            castHeaderBinding.exitPlayer.visibility = View.VISIBLE
        } else {
            castHeaderBinding.exitPlayer.visibility = View.INVISIBLE
        }
        castHeaderBinding.exitPlayer.setOnClickListener {
            if (!isShowEndPopup)
                // Stopping goes through countDownHandler as a STOP_ONAIR message, not a direct
                // call.
                countDownHandler.sendEmptyMessage(COUNT.STOP_ONAIR.ordinal)
        }
    }

    /**
     * 생방송 시작 버튼을 클릭할때 호출되는 메서드
     */
    fun startCountDown(view: View) {
        if (isShowEndPopup)
            return
        // The keyboard is closed first so it does not cover the confirmation sheet.
        if (isKeyboardShow)
            hiddenKeyboard()

        val dialog = CustomBottomSheetDialog(
            R.layout.cast_share_sheet_dialog,
            MultilangUtil.getMultiLang(R.string.live_cast_conversion_title)
        )
        dialog.addButton(
            CustomBottomSheetDialog.ButtonView(
                MultilangUtil.getMultiLang(R.string.live_cast_conversion),
                ContextCompat.getColor(getBaseContext(), R.color.app_theme_color)
            ) {
                // The tapped button is disabled so the countdown cannot be queued twice.
                view.isEnabled = false
                onairLayoutBinding.btnOnAirStart.visibility = View.GONE
                // The countdown message is posted 300 ms later, after the sheet starts closing.
                countDownHandler.sendEmptyMessageDelayed(COUNT.START_COUNT_DOWN.ordinal, 300)
                dialog.dismissNonAction()
            })

        // When the sheet is dismissed this runnable shows the start button again.
        dialog.setDismissRunnable { onairLayoutBinding.btnOnAirStart.visibility = View.VISIBLE }
        viewModel.showBottomSheetDialog(dialog)
    }

    /**
     * 하단 메뉴 좋아요, 쿠폰, 상품/혜택 추천, 메메Q, 차단 메뉴 클릭시 동작 설정
     */
    private fun initBottomBtnLayout(enable: Boolean) {
        bottomBtnBinding.castSmenuLike.isEnabled = enable
        bottomBtnBinding.castSmenuCoupon.isEnabled = enable
        bottomBtnBinding.castSmenuItemContainer.isEnabled = enable
        bottomBtnBinding.castSmenuMame.isEnabled = enable
        bottomBtnBinding.castSmenuBlock.isEnabled = enable
        // The like button stays GONE whatever the enable flag is.
        bottomBtnBinding.castSmenuLike.visibility = View.GONE // 좋아요 버튼은 항상 숨김
        if (enable) {
            bottomBtnBinding.castSmenuBanner.visibility = View.VISIBLE
            bottomBtnBinding.castSmenuMame.visibility = View.VISIBLE
            bottomBtnBinding.castSmenuItemContainer.visibility = View.VISIBLE
            bottomBtnBinding.castSmenuBlock.visibility = View.VISIBLE
            // The coupon button is shown only for sellers. For other members its visibility is
            // left unchanged when enabling.
            if (isSellerYn)
                bottomBtnBinding.castSmenuCoupon.visibility = View.VISIBLE
        } else {
            bottomBtnBinding.castSmenuCoupon.visibility = View.GONE
            bottomBtnBinding.castSmenuBanner.visibility = View.GONE
            bottomBtnBinding.castSmenuMame.visibility = View.GONE
            bottomBtnBinding.castSmenuItemContainer.visibility = View.GONE
            bottomBtnBinding.castSmenuBlock.visibility = View.GONE
        }
        bottomBtnBinding.castSmenuCoupon.setOnClickListener {
            if (!isShowEndPopup) {
                initPresentCoupon()
            }
        }
        bottomBtnBinding.castSmenuBanner.setOnClickListener {
            if (!isShowEndPopup) {
                loadBannerInfo()
            }
        }
        bottomBtnBinding.castSmenuMame.setOnClickListener {
            if (!isShowEndPopup) {
                initPresentMameq()
            }
        }
        bottomBtnBinding.castSmenuItemContainer.setOnClickListener {
            if (!isShowEndPopup) {
                // The management screen starts from a fresh copy of the current recommend list, so
                // edits go to tempRecommendGoodsList first.
                tempRecommendGoodsList.clear()
                tempRecommendGoodsList.addAll(recommendGoodsList)
                showManageRecommended()
            }
        }
        bottomBtnBinding.castSmenuBlock.setOnClickListener {
            if (!isShowEndPopup) {
                (viewModel as CastViewModel).showDialog(
                    it,
                    MultilangUtil.getMultiLang(R.string.live_cast_exit_live_title),
                    MultilangUtil.getMultiLang(R.string.live_cast_exit_live_desc),
                    MultilangUtil.getMultiLang(R.string.common_no),
                    MultilangUtil.getMultiLang(R.string.common_yes),
                    true
                ) {
                    // Confirming the exit dialog finishes the activity.
                    finish()
                }
            }
        }
    }
}
