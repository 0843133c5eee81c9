/*
 * Runs the in-call screen from the shared CallManager state. onCreate binds the layout and a
 * detached copy of the bottom buttons, registers this activity with CallManager, builds the view
 * for the current call type and role in initView, then places or resumes the call in startCall;
 * initView must run first because it reads isInitCall, which startCall sets. After that the screen
 * reacts to CallEventBus streams and exposes public methods such as onChangeStateOnCallLayout,
 * setConnectedText and changeToGroupCall for updates while the call runs. Group members live in
 * CallManager's list, which updateGroupCallMemeberIfnoAll enriches from Contacts and hands to
 * groupMemberListNotifyChanged for display. Invites go from the friend picker through
 * onActivityResult to ASAPIManager, and every exit ends in finishCall.
 */
package net.sytador.qpost.call

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.AnimationDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Collections
import java.util.UUID
import net.sytador.qms.MessageAckInfo
import net.sytador.qms.listener.ReceiveMessageCallBack
import net.sytador.qpost.CallEventBus
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.adapter.GroupCallMemberListAdapter
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.call.CallManager.STATE
import net.sytador.qpost.call.CallManager.TYPE
import net.sytador.qpost.call.`as`.ASAPIManager
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.call.data.QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS
import net.sytador.qpost.call.data.QSearchNameMemberInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.QpostSearchMemberInfo
import net.sytador.qpost.data.PhoneNumberData
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.databinding.CallBottomBtnLayoutCallBinding
import net.sytador.qpost.databinding.IncallBinding
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.TargetSelectActivity
import net.sytador.qpost.ui.anim.Transition
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.NumberUtils
import net.sytador.qpost.util.PhoneNumberUtils
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.CallModel
import net.sytador.qpost.viewmodel.ChatModel
import net.gotev.sipservice.BroadcastEventEmitter

/**
 * In-call screen for one-to-one (VELDAREN, PHONE, QTALKPHONE) and group (GROUPTALK) calls. Call state
 * lives in the CallManager singleton; this activity only renders it and forwards button presses,
 * so it can be destroyed and recreated mid-call and rebuild itself from that state.
 */
class Incall : ViewModelActivity(), AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, SensorEventListener {

    /**
     * Member sheet opened by openCallMemberDialog; onGroupCallKickButtonClick dismisses it right
     * after sending a kick request. It stays null until a caller first taps a member.
     */
    var customBottomSheetDialog: CustomBottomSheetDialog? = null
    /**
     * Inflated in onCreate with attachToParent false, so it is never shown itself;
     * changeIncallAction copies its root's constraints onto the real bottom layout, making it the
     * target arrangement of that transition.
     */
    lateinit var callBottomBinding: CallBottomBtnLayoutCallBinding

    /**
     * Full contact list loaded when the invite button is pressed; checkInvitePersonList later
     * turns its checked entries into call members. It is null until the first invite tap.
     */
    private var invitePersonList: ArrayList<FriendInfo>? = null
    /**
     * People pinned to the top of the friend picker: the VELDAREN callee and anyone already in the
     * call. It is rebuilt on every invite tap.
     */
    private var removeIndexListForInvite: ArrayList<FriendInfo>? = null
    /**
     * Picker result with people already in the call removed. It is set in onActivityResult and
     * read with !! by onContentInviteButtonClick and sendReInviteGroupCallWithPMB, so those must
     * only run after it is set.
     */
    private var checkedPersonList: ArrayList<FriendInfo>? = null
    /**
     * Holds the displayed group members; groupMemberListNotifyChanged reads its data both for the
     * scrolling list (four or more members) and for the three fixed slots (fewer than four).
     */
    private var groupCallListAdapter = GroupCallMemberListAdapter()

    /**
     * Null until initSensor runs on the first REGISTRATION event; that null check keeps the
     * listener from being registered twice, and finishCall unregisters it.
     */
    var sensorManager: SensorManager? = null
    var proximitySensor: Sensor? = null
    /**
     * Casts the base class binding to this screen's generated binding; getViewModel below does the
     * same for CallModel.
     */
    fun getBinding(): IncallBinding {
        return super.getViewBinding() as IncallBinding
    }

    override fun getViewModel(): CallModel {
        return super.getViewModel() as CallModel
    }

    override fun onCreate() {
        // Lets the call screen appear over the lock screen, turn the display on and keep it on for
        // as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        try {
            // Portrait is requested on every API level except 26, and any exception thrown while
            // setting the orientation is swallowed so the screen still opens.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (error: Exception) {
        }
        setViewBinding(setContentLayout(R.layout.incall))
        // This binding shares the view model and lifecycle owner with the main layout, so its
        // bound state follows the same CallModel.
        callBottomBinding = DataBindingUtil.inflate(LayoutInflater.from(Veldaren.getContext()), R.layout.call_bottom_btn_layout_call, getBinding().callBottomBtnLayout, false, getBindingComponent())
        callBottomBinding.viewModel = getViewModel()
        callBottomBinding.lifecycleOwner = this
        callBottomBinding.executePendingBindings()
        // The activity is registered with CallManager and its actions set up before initView,
        // because initView and startCall both read and change CallManager state.
        CallManager.getInstance().setCallLayout(this)
        CallManager.getInstance().initAction()
        // initView must come before startCall: it uses isInitCall to tell a first show from a
        // re-show, and startCall sets that flag on the first show.
        initView()
        startCall()
        // The listener is keyed by createTime, the same key onDestroy uses to clear it; every
        // received chat message only refreshes the unread badge.
        Veldaren.getInstance().getMessageManager().setQMSReceiveMessageListener(createTime, object : ReceiveMessageCallBack {
            override fun onReceive(roomNo: String, messageBody: ArrayList<String>) {
                addNotReadMessageCountAll()
            }

            override fun ackMessage(ackMessage: MessageAckInfo) {}
            override fun refresh() {}
        })

        //Call State 처리
        getViewModel().addDisposable(CallEventBus.callState.subscribe { state: STATE? ->
            if (state == STATE.IDLE) {
                finishCall()
            }
        })

        //이벤트
        getViewModel().addDisposable(CallEventBus.callEvent.subscribe { action: BroadcastEventEmitter.BroadcastAction? ->
            if (action == BroadcastEventEmitter.BroadcastAction.REGISTRATION) {
                // initSensor returns early once sensorManager is set, so repeated REGISTRATION
                // events register the proximity listener only once.
                initSensor()
            }
        })
        // 헤드셋 연결 상태를 체크하기 위한 것.
        getViewModel().addDisposable(CallEventBus.headsetState.subscribe { state: Int? ->
            if (state == null || state != 2) {
                getBinding().callSpeakerChkbx.setEnabled(true)
            } else {
                getBinding().callSpeakerChkbx.setEnabled(false)
            }
        })
    }

    private fun startCall() {
        // First show: the flag is set before anything else, action 7015 is scheduled after 500 ms,
        // the call is placed and the shared sub-activity list is emptied. A re-show only reapplies
        // the connected layout, and only once the chronometer notification has started.
        if (!CallManager.getInstance().isInitCall()) {
            CallManager.getInstance().setInitCall(true)
            CallManager.getInstance().actionCall(7015, 500)
            CallManager.getInstance().call()
            INCALL_SUBACTIVITY_LIST = ArrayList()
        } else {
            if (CallManager.getInstance().isStartNotifyChronometer()) {
                CallManager.getInstance().onChangeStateOnCall()
            }
        }
        try {
            // The floating window controller is hidden whenever this screen starts a call or comes
            // back; onDestroy shows it again while the call continues.
            CallManager.getInstance().hideWindowController()
        } catch (exweption: Exception) {
        }
    }

    override fun onBackPressed() {
        // Back behaves exactly like the end-call button, so it hangs up or rejects rather than
        // only leaving the screen, and the same 2-second debounce applies.
        onCallEndCallButtonClick(null)
    }

    private fun initView() {
        // The state bar background is an animation list; the 2000 ms enter and exit fades blend
        // each frame into the next.
        val drawable = getBinding().callStateBar.getBackground() as AnimationDrawable
        drawable.setEnterFadeDuration(2000)
        drawable.setExitFadeDuration(2000)
        drawable.start()
        initCtrlView()
        groupCallListAdapter.setMemberClickListener(memberClickListener)
        getBinding().groupMemberList.setAdapter(groupCallListAdapter)
        if (CallManager.getInstance().getCurrentType() !== CallManager.TYPE.GROUPTALK) {
            getBinding().callStateText.setVisibility(View.VISIBLE)
            if (!CallManager.getInstance().isCallee()) {
                // Caller side of a one-to-one call: the state becomes OUTCALL before any view is
                // filled.
                CallManager.getInstance().setCurrentState(STATE.OUTCALL)
                var calleeName = CallManager.getInstance().getCalleeName()
                val calleeQID = CallManager.getInstance().getQCallMemberkey()
                // When no callee name is stored it is looked up by type: PHONE by the saved
                // number, QTALKPHONE by the iQPhone number, anything else by the member key.
                if (TextUtils.isEmpty(calleeName)) {
                    if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.PHONE) {
                        calleeName = CallManager.getInstance().calleeNameByNumber()
                    } else if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.QTALKPHONE) {
                        calleeName = CallManager.getInstance().getNameForIQPhoneNumber(null)
                    } else {
                        calleeName = CallManager.getInstance().calleeNameByCalleeQID(calleeQID)
                    }
                }
                // PHONE calls use the conference layout with the country-coded number and disable
                // and hide the message controls; other types use the single first-member slot.
                if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.PHONE) {
                    getBinding().callNormalMemberLayout.setVisibility(View.GONE)
                    getBinding().confMemberLayout.setVisibility(View.VISIBLE)
                    getBinding().groupMemberList.setVisibility(View.GONE)
                    getBinding().firstMemberLayout.setVisibility(View.GONE)
                    getBinding().secondMemberLayout.setVisibility(View.GONE)
                    getBinding().thirdMemberLayout.setVisibility(View.GONE)
                    getBinding().incallLayout.setVisibility(View.GONE)
                    getBinding().callMsgBtnLayout.setEnabled(false)
                    getBinding().callMsgBtn.setEnabled(false)
                    getBinding().callMsgBadge.setEnabled(false)
                    getBinding().callMsgBadge.setVisibility(View.GONE)
                    getBinding().confMemberNumber.setText(QUtil.getCountryIsoCodeAndPhoneNumber(CallManager.getInstance().getSavePhoneNumber()))
                    // A missing image path falls back to the default profile drawable; the same
                    // rule applies wherever a member picture is loaded in this screen.
                    if (!TextUtils.isEmpty(CallManager.getInstance().getCalleeImg())) {
                        Glide.with(getBinding().confMemberImg).load(MediaManager.imageUrlCheck(CallManager.getInstance().getCalleeImg())).into(getBinding().confMemberImg)
                    } else {
                        getBinding().confMemberImg.setImageResource(R.drawable.call_profile_default_img)
                    }
                    getBinding().confMemberName.setText(calleeName)
                    setCallTypeIcon(CallManager.getInstance().getCurrentType(), getBinding().confMemberName)
                } else {
                    getBinding().callNormalMemberLayout.setVisibility(View.VISIBLE)
                    getBinding().confMemberLayout.setVisibility(View.GONE)
                    getBinding().groupMemberList.setVisibility(View.GONE)
                    getBinding().firstMemberLayout.setVisibility(View.VISIBLE)
                    getBinding().secondMemberLayout.setVisibility(View.GONE)
                    getBinding().thirdMemberLayout.setVisibility(View.GONE)
                    getBinding().incallLayout.setVisibility(View.GONE)
                    if (!TextUtils.isEmpty(CallManager.getInstance().getCalleeImg())) {
                        Glide.with(getBinding().firstMemberImg).load(MediaManager.imageUrlCheck(CallManager.getInstance().getCalleeImg())).into(getBinding().firstMemberImg)
                    } else {
                        getBinding().firstMemberImg.setImageResource(R.drawable.call_profile_default_img)
                    }
                    if (!TextUtils.isEmpty(calleeName)) {
                        getBinding().firstMemberName.setText(calleeName)
                    } else {
                        getBinding().firstMemberName.setText("")
                    }
                    setCallTypeIcon(CallManager.getInstance().getCurrentType(), getBinding().firstMemberName)
                }
            } else {
                // Callee side: the state becomes INCOMING only while no call is connected, so a
                // screen recreated mid-call keeps its current state.
                if (!CallManager.getInstance().isCalling()) {
                    CallManager.getInstance().setCurrentState(STATE.INCOMING)
                }
                getBinding().callDialBtn.setVisibility(View.GONE)
                if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.VELDAREN) {
                    // The VELDAREN callee schedules action 7002 after 60000 ms, and other callee
                    // types schedule 7006 after 60000 ms; these act as the unanswered-ring
                    // timeout.
                    CallManager.getInstance().actionCall(7002, 60000)
                } else {
                    // Outside isQpost the stored callee name is replaced with the name looked up
                    // from the iQPhone number.
                    if (!CallManager.getInstance().isQpost()) {
                        CallManager.getInstance().setCalleeName(CallManager.getInstance().getNameForIQPhoneNumber(""))
                    }
                    // For a non-VELDAREN callee the member key holds the iQPhone number in history
                    // form. It is rewritten as "+" plus everything after the first character, and
                    // the qid is then resolved from that number. The order matters because the
                    // second call reads the value set by the first.
                    CallManager.getInstance().setIQphoneNumber(getHistoryIQPhoneNumber(CallManager.getInstance().getQCallMemberkey()))
                    CallManager.getInstance().setQCallMemberkey(CallManager.getInstance().getQIDForIQPhoneNumber(CallManager.getInstance().getIQphoneNumber()))
                    CallManager.getInstance().actionCall(7006, 60000)
                }
            }
        } else {
            // Group call: isInitCall separates a first show, which branches on caller or callee,
            // from a recreated screen, which only redraws the members.
            if (!CallManager.getInstance().isInitCall()) {
                if (CallManager.getInstance().isCallee()) {
                    // for GroupTalk Callee
                    initGroupCalleeView()

                    // ACCEPT 보내기
                    ASAPIManager.getInstance().requestASForEnableCall(CallManager.getInstance().getMyInfo()!!.qid, CallManager.getInstance().getCallerQid())
                } else {
                    // for GroupTalk Caller
                    initGroupCallerView()
                }
            } else {
                // for GroupTalk re show
                reShowGroupCall()
            }
        }
        // Caller branch for every type: with more than three group members the button row follows
        // the menu toggle, otherwise it is always shown.
        if (!CallManager.getInstance().isCallee()) {
            getBinding().callAccept.setText(MultilangUtil.getMultiLang(R.string.incall_call))
            getBinding().callCancel.setText(MultilangUtil.getMultiLang(R.string.end_call))
            val memberList = CallManager.getInstance().getMemberList()
            if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.GROUPTALK && memberList.size > 3) {
                if (getBinding().callMenu.isSelected()) {
                    getBinding().callBtnLayout.setVisibility(View.VISIBLE)
                } else {
                    getBinding().callBtnLayout.setVisibility(View.GONE)
                }
            } else {
                getBinding().callBtnLayout.setVisibility(View.VISIBLE)
            }
            // The bottom controls get a 24 dp bottom margin converted to pixels;
            // onChangeStateOnCallLayout sets the same margin after connecting.
            val ctrlParams = getBinding().callBottomBtnLayout.getLayoutParams() as ConstraintLayout.LayoutParams
            ctrlParams.bottomMargin = QUtil.dpToPixel(getBinding().callBottomBtnLayout, 24)
            getBinding().callBottomBtnLayout.setLayoutParams(ctrlParams)
            // The flag is cleared before startChronometer because that method does nothing while
            // it is set; this restarts the timer display on a recreated screen.
            if (CallManager.getInstance().isPlayChroonometer()) {
                CallManager.getInstance().setPlayChroonometer(false)
                startChronometer()
            } else {
                getBinding().callStateText.setText(R.string.connecting_veldaren)
            }
            // With the default false, hideCallBtn hides the accept button and relabels cancel as
            // end call.
            hideCallBtn()
        } else {
            // The ringtone starts only on a first show that is not a switch to a group call, so
            // recreating the screen while ringing does not restart it.
            if (!CallManager.getInstance().isInitCall() && !CallManager.getInstance().isChangeGroupCall()) {
                CallManager.getInstance().startRingtone()
            }
            // The reject wording is used only while no call is connected.
            if (!CallManager.getInstance().isCalling()) {
                getBinding().callCancel.setText(MultilangUtil.getMultiLang(R.string.reject))
            }
            initCallMembersForIncall()
            getBinding().callBtnLayout.setVisibility(View.GONE)
            // Callee screens start dark; the view model flag and the button colours are switched
            // together so setOfflineMember picks matching name colours.
            getViewModel().setIsLightTheme(false)
            setBlackThemeBtn()
            disableForCallee()
            // For a click-to-call push where this side is not the caller, accept and cancel get
            // the click-to-call wording instead.
            if (CallManager.getInstance().isExsitClickToCallData()) { // ClickToCall
                val asPushCallData = CallManager.getInstance().getClickToCallData()!!
                if (!asPushCallData.isCaller) {
                    getBinding().callAccept.setText(MultilangUtil.getMultiLang(R.string.click_to_call_contact_btn_text))
                    getBinding().callCancel.setText(MultilangUtil.getMultiLang(R.string.click_to_call_cancel_btn_text))
                }
            }
            // State text priority: a running timer first, then the connecting text for
            // click-to-call, then the receiving text.
            if (CallManager.getInstance().isPlayChroonometer()) {
                CallManager.getInstance().setPlayChroonometer(false)
                startChronometer()
            } else if (CallManager.getInstance().isExsitClickToCallData()) {
                getBinding().callStateText.setText(R.string.connecting_veldaren)
            } else {
                getBinding().callStateText.setText(R.string.call_view_receiving)
            }
        }
    }

    /**
     * Switches the member adapter and every call button to the dark colour selectors;
     * setWhiteThemeBtn below is its exact mirror. Callers also set isLightTheme on the view model,
     * which these methods leave alone.
     */
    fun setBlackThemeBtn() {
        groupCallListAdapter.setLightTheme(false)
        groupCallListAdapter.notifyDataSetChanged()
        getBinding().callMuteChkbx.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_menu_btn_chk_text_dark_selector))
        getBinding().callSpeakerChkbx.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_menu_btn_chk_text_dark_selector))
        getBinding().callMsgBtn.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_msg_btn_dark_selector))
        getBinding().callMsgBadge.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_msg_badge_dark_selector))
        getBinding().callInviteBtn.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_menu_btn_black_white_dark_selector))
        getBinding().callHideBtn.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_menu_btn_black_white_dark_selector))
        getBinding().callDialBtn.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_menu_btn_black_white_dark_selector))
        getBinding().callMenu.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_menu_btn_black_white_dark_selector))
    }

    fun setWhiteThemeBtn() {
        groupCallListAdapter.setLightTheme(true)
        groupCallListAdapter.notifyDataSetChanged()
        getBinding().callMuteChkbx.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_menu_btn_chk_text_selector))
        getBinding().callSpeakerChkbx.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_menu_btn_chk_text_selector))
        getBinding().callMsgBtn.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_msg_btn_light_selector))
        getBinding().callMsgBadge.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_msg_badge_light_selector))
        getBinding().callInviteBtn.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_menu_btn_black_white_selector))
        getBinding().callHideBtn.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_menu_btn_black_white_selector))
        getBinding().callDialBtn.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_menu_btn_black_white_selector))
        getBinding().callMenu.setTextColor(ContextCompat.getColorStateList(baseContext, R.color.call_menu_btn_black_white_selector))
    }

    /**
     * Shows the incoming-call header and hides every other member layout. Group calls fill it from
     * the main target or, without one, from the first member; VELDAREN uses the main target or
     * else the stored callee name. Other types get the header shown but not filled.
     */
    fun initCallMembersForIncall() {
        getBinding().callNormalMemberLayout.setVisibility(View.GONE)
        getBinding().confMemberLayout.setVisibility(View.GONE)
        getBinding().groupMemberList.setVisibility(View.GONE)
        getBinding().firstMemberLayout.setVisibility(View.GONE)
        getBinding().secondMemberLayout.setVisibility(View.GONE)
        getBinding().thirdMemberLayout.setVisibility(View.GONE)
        getBinding().incallLayout.setVisibility(View.VISIBLE)
        if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.GROUPTALK) { // GroupTalk
            val info = CallManager.getInstance().getMainTargetInfo()
            if (info != null) {
                if (!TextUtils.isEmpty(info.profile_img_path)) {
                    Glide.with(getBinding().incallMembersImg).load(MediaManager.imageUrlCheck(info.profile_img_path)).into(getBinding().incallMembersImg)
                } else {
                    getBinding().incallMembersImg.setImageResource(R.drawable.call_profile_default_img)
                }
                val memberList = CallManager.getInstance().getMemberList()
                var membersName: String
                // The count excludes the named person: four members give the name followed by the
                // count format filled with 3, and a single member shows only the name.
                membersName = if (memberList.size > 1) {
                    info.name + String.format(MultilangUtil.getMultiLang(R.string.action_button_message_member_cnt_text), memberList.size - 1)
                } else {
                    info.name
                }
                getBinding().incallMembersText.setText(membersName)
            } else {
                getBinding().incallMembersImg.setImageResource(R.drawable.call_profile_default_img)
                val memberList = CallManager.getInstance().getMemberList()
                if (memberList.size > 1) {
                    getBinding().incallMembersText.setText(memberList[0].name + String.format(MultilangUtil.getMultiLang(R.string.action_button_message_member_cnt_text), memberList.size - 1))
                } else if (memberList.size > 0) {
                    getBinding().incallMembersText.setText(memberList[0].name)
                }
            }
        } else if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.VELDAREN) {
            val info = CallManager.getInstance().getMainTargetInfo()
            if (info != null) {
                if (!TextUtils.isEmpty(info.profile_img_path)) {
                    Glide.with(getBinding().incallMembersImg).load(MediaManager.imageUrlCheck(info.profile_img_path)).into(getBinding().incallMembersImg)
                } else {
                    getBinding().incallMembersImg.setImageResource(R.drawable.call_profile_default_img)
                }
                if (!TextUtils.isEmpty(info.name)) {
                    getBinding().incallMembersText.setText(info.name)
                } else {
                    getBinding().incallMembersText.setText("")
                }
                // The type icon is set on firstMemberName as well, so that slot is ready when the
                // layout switches after answering.
                setCallTypeIcon(CallManager.getInstance().getCurrentType(), getBinding().incallMembersText)
                setCallTypeIcon(CallManager.getInstance().getCurrentType(), getBinding().firstMemberName)
            } else {
                getBinding().incallMembersImg.setImageResource(R.drawable.call_profile_default_img)
                getBinding().incallMembersText.setText(CallManager.getInstance().getCalleeName())
            }
        }
    }

    fun initCtrlView() {
        // One-to-one calls: the accept button is hidden for the caller and for a click-to-call
        // callee who is the push's caller, the keypad button shows only for PHONE, and invite
        // starts disabled.
        if (CallManager.getInstance().getCurrentType() !== CallManager.TYPE.GROUPTALK) {
            if (CallManager.getInstance().isCallee()) {
                if (CallManager.getInstance().isExsitClickToCallData()) { // ClickToCall
                    val asPushCallData = CallManager.getInstance().getClickToCallData()!!
                    if (asPushCallData.isCaller) {
                        hideCallBtn()
                    }
                }
            } else {
                hideCallBtn()
            }
            if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.PHONE) {
                getBinding().callDialBtn.setVisibility(View.VISIBLE)
            } else {
                getBinding().callDialBtn.setVisibility(View.GONE)
            }
            getBinding().callInviteBtn.setEnabled(false)
        } else {
            // Group calls pin the current type to GROUPTALK and never show the keypad button.
            CallManager.getInstance().setCurrentType(CallManager.TYPE.GROUPTALK)
            getBinding().callDialBtn.setVisibility(View.GONE)
        }
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // The speaker switch is disabled while Bluetooth A2DP audio is on.
        getBinding().callSpeakerChkbx.setEnabled(!audioManager.isBluetoothA2dpOn())
        // The listener is attached before the checked state is restored, so restoring mute or
        // speaker fires onCheckedChanged and reapplies the stored setting to CallManager; a
        // disabled speaker switch is immediately unchecked there and speaker mode is forced off.
        getBinding().callMuteChkbx.setOnCheckedChangeListener(this)
        if (CallManager.getInstance().isMute()) {
            getBinding().callMuteChkbx.setChecked(true)
        }
        getBinding().callSpeakerChkbx.setOnCheckedChangeListener(this)
        if (CallManager.getInstance().isSpeakerMode()) {
            getBinding().callSpeakerChkbx.setChecked(true)
        }
    }

    fun setConnectedText(text: String?) {
        // Posting to the view runs the update on the UI thread, so other threads can call this; it
        // also makes the state text visible.
        getBinding().callStateText.post(Runnable {
            getBinding().callStateText.setText(text)
            getBinding().callStateText.setVisibility(View.VISIBLE)
        })
    }

    private fun hideCallBtn(isChangeByIncall: Boolean = false) {
        // With isChangeByIncall true the bottom controls animate to the in-call arrangement
        // instead of just hiding the accept button; cancel becomes end call either way.
        if (isChangeByIncall) {
            changeIncallAction()
        } else {
            getBinding().callAccept.setVisibility(View.GONE)
        }
        getBinding().callCancel.setText(MultilangUtil.getMultiLang(R.string.end_call))
    }

    fun initSensor() {
        if (sensorManager == null) {
            // sensorManager is assigned before registering, so any later call returns at the null
            // check; listening uses the normal sensor delay.
            sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
            proximitySensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_PROXIMITY)
            sensorManager!!.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    /**
     * Overrides the window brightness: 0.1 dims the screen and -1 hands brightness back to the
     * system setting.
     */
    fun setScreenBacklight(value: Float) {
        val lp = window.attributes
        lp.screenBrightness = value
        window.attributes = lp
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Volume keys are consumed and routed to CallManager only in isVeldarenSpeakerMode; in
        // every other case the default key handling runs.
        return if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) && CallManager.getInstance().isVeldarenSpeakerMode()) {
            when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    CallManager.getInstance().volumeUp()
                }
                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    CallManager.getInstance().volumeDown()
                }
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val v = event.values[0]
        // A reading is close when it is at least 0, below PROXIMITY_THRESHOLD and below the
        // sensor's maximum range. With a maximum range of 5, a reading of 0 shows
        // disableFullScreenButton and dims to 0.1, while a reading of 5 hides the button and
        // restores brightness with -1.
        val isClose = v >= 0.0 && v < PROXIMITY_THRESHOLD && v < event.sensor.maximumRange
        if (isClose) {
            getBinding().disableFullScreenButton.setVisibility(View.VISIBLE)
        } else {
            getBinding().disableFullScreenButton.setVisibility(View.GONE)
        }
        setScreenBacklight(if (isClose) 0.1f else -1f)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    override fun onResume() { //  화면 보고있으니, cVisible ON!
        super.onResume()
        // Paired with incallViewStateHided in onStop; the unread badge is refreshed on every
        // resume because messages may have arrived while hidden.
        CallManager.incallViewStateShowed()
        messageCheckNotRead()
        Logger.getInstance().log(false, true, Log.INFO, "Veldaren", "Incall", "onResume()")
        // isPermissionCheck is per instance, so a recreated screen checks again; both permissions
        // share one listener and denial of either ends the call.
        if (!isPermissionCheck) { //권한체크
            isPermissionCheck = true
            val permissionListener: Veldaren.PermissionListener = object : Veldaren.PermissionListener {
                override fun onGranted() {}
                override fun onDenied() {
                    finishCall()
                    Logger.getInstance().log(false, false, Log.ERROR, "Veldaren", "Incall", "Permission denied Call 찬채 종료")
                }
            }
            val permission: ArrayList<Veldaren.PERMISSION> = ArrayList()
            permission.add(Veldaren.PERMISSION.PHONE)
            permission.add(Veldaren.PERMISSION.MICROPHONE)
            Veldaren.PERMISSION.MICROPHONE.setListener(permissionListener)
            Veldaren.PERMISSION.PHONE.setListener(permissionListener)
            Veldaren.PERMISSION.isCheckMultiPermission(this@Incall, permission)
        }
    }

    fun onHideScreenClick(view: View?): Boolean {
        // Returns true only when the screen actually closes. Without overlay permission the system
        // overlay settings open and false is returned; the request code records which button
        // started it so onActivityResult can repeat the hide or message action once permission is
        // granted.
        if (!checkOverLayPermission()) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
            // view must not be null here; any view other than the hide button is treated as the
            // message button.
            if (view!!.id == getBinding().callHideBtn.id) {
                startActivityForResult(intent, StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION.ordinal)
            } else {
                startActivityForResult(intent, StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_MESSAGE.ordinal)
            }
            return false
        } else {
            // finishCall(true) only closes this screen with the slide-out; the call keeps running
            // and onDestroy shows the floating controller while it does.
            finishCall(true)
        }
        return true
    }

    fun checkOverLayPermission(): Boolean { // Below API Level 23
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 on, Settings.canDrawOverlays decides; both onHideScreenClick and
            // onActivityResult rely on this answer.
            Settings.canDrawOverlays(this)
        } else {
            true
        }
    }

    fun openCallMemberDialog(member: QGroupCallMemberInfo?) {
        // The tapped member is remembered even when no sheet opens. A callee never gets the sheet,
        // and a null member does nothing further.
        preShowCallMemberInfo = member
        if (CallManager.getInstance().isCallee() || member == null) {
            return
        }
        customBottomSheetDialog = CustomBottomSheetDialog(R.layout.call_member_control_dialog_layout, null)
        customBottomSheetDialog!!.setBindListener { bottomSheetDialog -> initCallMemberDialog(bottomSheetDialog, member) }
        getViewModel().showBottomSheetDialog(customBottomSheetDialog!!)
    }

    /**
     * Last member passed to openCallMemberDialog, null included.
     */
    var preShowCallMemberInfo: QGroupCallMemberInfo? = null

    fun initCallMemberDialog(bottomSheetDialog: BottomSheetDialog, member: QGroupCallMemberInfo) {
        val dataList: ArrayList<PhoneNumberData> = ArrayList()
        // The contact is looked up only for a member with a non-empty qid, by address sequence
        // first and otherwise by qid.
        val phoneData: FriendInfo? = if (!TextUtils.isEmpty(member.qid)) {
            if (member.addrSeq != null) {
                Contacts.getInstance().findPerson(member.addrSeq)
            } else if (!TextUtils.isEmpty(member.qid)) {
                Contacts.getInstance().findPersonByQidWithSA(member.qid)
            } else {
                null
            }
        } else {
            null
        }
        if (phoneData != null) {
            // A channel is offered when the contact has that number and the member is either on
            // another channel or has dropped (CLOSE or OFFLINE). A VELDAREN member in ACCEPT whose
            // contact has all three numbers is offered IQPHONE and NUMBER but not FREECALL.
            if (!TextUtils.isEmpty(phoneData.qNumber) && (member.groupCallMemberType !== TYPE.VELDAREN || member.state === GROUP_CALL_MEMBER_STATUS.CLOSE || member.state === GROUP_CALL_MEMBER_STATUS.OFFLINE)) {
                dataList.add(PhoneNumberData(PhoneNumberData.FREECALL, phoneData.qNumber))
            }
            if (!TextUtils.isEmpty(phoneData.iqPhoneNumber) && (member.groupCallMemberType !== TYPE.QTALKPHONE || member.state === GROUP_CALL_MEMBER_STATUS.CLOSE || member.state === GROUP_CALL_MEMBER_STATUS.OFFLINE)) {
                dataList.add(PhoneNumberData(PhoneNumberData.IQPHONE, phoneData.iqPhoneNumber))
            }
            if (!TextUtils.isEmpty(phoneData.number) && (member.groupCallMemberType !== TYPE.PHONE || member.state === GROUP_CALL_MEMBER_STATUS.CLOSE || member.state === GROUP_CALL_MEMBER_STATUS.OFFLINE)) {
                dataList.add(PhoneNumberData(PhoneNumberData.NUMBER, phoneData.number))
            }
        }
        val memberImg = bottomSheetDialog.findViewById<CircleImageView>(R.id.member_img)!!
        val memberName = bottomSheetDialog.findViewById<TextView>(R.id.member_name)!!
        val memberCallType = bottomSheetDialog.findViewById<TextView>(R.id.member_call_type)!!
        val memberCallTypeChangeTitle = bottomSheetDialog.findViewById<TextView>(R.id.call_type_change_title)!!
        val memberCallSelectedList = bottomSheetDialog.findViewById<RecyclerView>(R.id.call_selected_list)!!
        val memberEndCallBtn = bottomSheetDialog.findViewById<TextView>(R.id.btn_end_call)!!
        val closeBtn = bottomSheetDialog.findViewById<TextView>(R.id.close_btn)!!

        if (!TextUtils.isEmpty(member.memberImgPath)) {
            Glide.with(memberImg).load(MediaManager.imageUrlCheck(member.memberImgPath)).into(memberImg)
        } else {
            memberImg.setImageResource(R.drawable.call_profile_default_img)
        }
        memberName.text = member.name
        setCallTypeIcon(member.groupCallMemberType, memberCallType)

        // Status line: connected, connecting, a grey offline text without an icon, or otherwise
        // the channel name for the member's type.
        when (member.state) {
            GROUP_CALL_MEMBER_STATUS.ACCEPT -> {
                memberCallType.text = MultilangUtil.getMultiLang(R.string.calling_connected)
            }
            GROUP_CALL_MEMBER_STATUS.CALLING -> {
                memberCallType.text = MultilangUtil.getMultiLang(R.string.connecting)
            }
            GROUP_CALL_MEMBER_STATUS.CLOSE, GROUP_CALL_MEMBER_STATUS.OFFLINE -> {
                memberCallType.text = MultilangUtil.getMultiLang(R.string.call_offline)
                memberCallType.setTextColor(QUtil.colorStringCheck("#acacac"))
                memberCallType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            else -> {
                when (member.groupCallMemberType) {
                    TYPE.VELDAREN -> {
                        memberCallType.text = PhoneNumberData.FREECALL
                    }
                    TYPE.PHONE -> {
                        memberCallType.text = PhoneNumberData.NUMBER
                    }
                    TYPE.QTALKPHONE -> {
                        memberCallType.text = PhoneNumberData.IQPHONE
                    }
                    else -> {}
                }
            }
        }
        val memberChangeCallTypeAdapter = MemberChannelListAdapter()
        // Each option row carries its channel as tag. The tap is handled 1000 ms later and the
        // sheet is dismissed afterwards; in IDLE state the member is only retargeted locally,
        // while during a call FREECALL and IQPHONE set CALLING and send a re-invite and NUMBER
        // first asks for confirmation.
        memberChangeCallTypeAdapter.onClickListener = View.OnClickListener { v: View ->
            v.postDelayed(Runnable {
                val tag = v.getTag()
                if (tag == PhoneNumberData.FREECALL) {
                    if (CallManager.getInstance().getCurrentState() === CallManager.STATE.IDLE) {
                        member.groupCallMemberType = TYPE.VELDAREN
                        member.state = GROUP_CALL_MEMBER_STATUS.CLOSE
                        groupMemberListNotifyChanged()
                    } else {
                        member.groupCallMemberType = TYPE.VELDAREN
                        member.state = GROUP_CALL_MEMBER_STATUS.CALLING
                        member.enableCalling = false
                        sendReInviteGroupCall(member, TYPE.VELDAREN)
                        groupMemberListNotifyChanged()
                    }
                } else if (tag == PhoneNumberData.IQPHONE) {
                    // The contact is looked up again at tap time; a failed lookup is printed and
                    // treated as not found, which leaves the iQPhone number empty.
                    var resultInfo: FriendInfo? = null
                    try {
                        if (member.addrSeq != null) {
                            resultInfo = Contacts.getInstance().findPerson(member.addrSeq)
                        } else if (!TextUtils.isEmpty(member.qid)) {
                            resultInfo = Contacts.getInstance().findPersonByQidWithSA(member.qid)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val iqphoneNumber = if (resultInfo != null) resultInfo.iqPhoneNumber else ""
                    // Before a call is placed the member adopts the contact's name, qid, iQPhone
                    // number and address sequence, and stays CLOSE until dialled.
                    if (CallManager.getInstance().getCurrentState() === CallManager.STATE.IDLE) { // outcall
                        if (resultInfo != null) {
                            member.name = resultInfo.name
                            member.qid = resultInfo.q_id
                            member.iqphoneNumber = iqphoneNumber
                            member.addrSeq = resultInfo.addrSeqNo
                        }
                        member.groupCallMemberType = TYPE.QTALKPHONE
                        member.state = GROUP_CALL_MEMBER_STATUS.CLOSE
                        groupMemberListNotifyChanged()
                    } else { // incall
                        member.iqphoneNumber = iqphoneNumber
                        member.groupCallMemberType = TYPE.QTALKPHONE
                        member.exsitName = true
                        member.name = member.name
                        member.enableCalling = false
                        member.state = GROUP_CALL_MEMBER_STATUS.CALLING
                        sendReInviteGroupCall(member, TYPE.QTALKPHONE)
                        groupMemberListNotifyChanged()
                    }
                } else if (tag == PhoneNumberData.NUMBER) {
                    if (CallManager.getInstance().getCurrentState() === CallManager.STATE.IDLE) { // outcall
                        var resultInfo: FriendInfo? = null
                        try {
                            if (member.addrSeq != null) {
                                resultInfo = Contacts.getInstance().findPerson(member.addrSeq)
                            } else if (!TextUtils.isEmpty(member.qid)) {
                                resultInfo = Contacts.getInstance().findPersonByQidWithSA(member.qid)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (resultInfo != null) {
                            val phoneNumber = resultInfo.number
                            member.name = resultInfo.name
                            member.qid = resultInfo.q_id
                            member.phoneNumber = phoneNumber
                            member.addrSeq = resultInfo.addrSeqNo
                        }
                        // In IDLE the NUMBER choice changes only type, enableCalling and the
                        // contact fields; the member's state is left as it was.
                        member.groupCallMemberType = TYPE.PHONE
                        member.enableCalling = false
                        groupMemberListNotifyChanged()
                    } else { // incall
                        showCallToQphoneCheckDialog(member)
                    }
                }
                bottomSheetDialog.dismiss()
            }, 1000L)
        }
        val callSelectedListLayoutManager = LinearLayoutManager(bottomSheetDialog.context)
        callSelectedListLayoutManager.orientation = LinearLayoutManager.VERTICAL
        memberCallSelectedList.setLayoutManager(callSelectedListLayoutManager)
        memberCallSelectedList.setAdapter(memberChangeCallTypeAdapter)
        memberEndCallBtn.setVisibility(View.GONE)
        memberCallSelectedList.setVisibility(View.INVISIBLE)
        // Live members (ACCEPT or CALLING) show the end-call button to a caller and hide the
        // options; anyone else gets the options instead.
        if (member.state === GROUP_CALL_MEMBER_STATUS.ACCEPT || member.state === GROUP_CALL_MEMBER_STATUS.CALLING) {
            if (!CallManager.getInstance().isCallee()) {
                memberEndCallBtn.setVisibility(View.VISIBLE)
            }
        } else {
            memberCallSelectedList.setVisibility(View.VISIBLE)
        }
        // With options to show, the list wraps its content and gets a title. Otherwise the list
        // takes the measured width of the end-call button once layout has run, and the title is
        // hidden but keeps its space.
        if (dataList.isNotEmpty() && memberCallSelectedList.getVisibility() == View.VISIBLE) {
            val lp2 = memberCallSelectedList.getLayoutParams()
            lp2.width = LinearLayout.LayoutParams.WRAP_CONTENT
            memberCallSelectedList.setLayoutParams(lp2)
            memberChangeCallTypeAdapter.datas = dataList
            memberCallSelectedList.getAdapter()!!.notifyDataSetChanged()
            memberCallTypeChangeTitle.setVisibility(View.VISIBLE)
        } else {
            memberEndCallBtn.measure(0, 0)
            memberEndCallBtn.post(Runnable {
                val lp2 = memberCallSelectedList.getLayoutParams()
                lp2.width = memberEndCallBtn.getMeasuredWidth()
                memberCallSelectedList.setLayoutParams(lp2)
            })
            memberCallTypeChangeTitle.setVisibility(View.INVISIBLE)
        }
        // The member goes in the end-call button's tag, matching onGroupCallKickButtonClick, which
        // casts the tag of the view it receives to a member.
        memberEndCallBtn.setTag(member)
        closeBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                bottomSheetDialog.dismiss()
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }

    fun messageCheckNotRead() {
        // The count comes from the call's chat room; no room counts as 0.
        val findRoomInfo = CallManager.getInstance().checkRoomInfoMemberList()
        val notReadCnt = if (findRoomInfo != null) findRoomInfo.notReadCntToInt else 0
        // With nothing unread the badge is hidden and its tag cleared; otherwise the tag holds the
        // time of the newest unread message, and a failure reading it is printed and leaves the
        // tag empty.
        if (notReadCnt == 0) {
            getBinding().callMsgBadge.setVisibility(View.INVISIBLE)
            getBinding().callMsgBadge.setTag("")
            getBinding().callMsgBadge.setSelected(false)
            getBinding().callMsgBtn.setSelected(false)
        } else {
            // PHONE calls never show the badge, even with unread messages.
            if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.PHONE) {
                getBinding().callMsgBadge.setVisibility(View.GONE)
            } else {
                getBinding().callMsgBadge.setVisibility(View.VISIBLE)
            }
            getBinding().callMsgBadge.setSelected(true)
            getBinding().callMsgBtn.setSelected(true)
            var maxNotReadAfterTime = ""
            try {
                maxNotReadAfterTime = ChattingTable.getNotReadLastMessageChatGroupInfo()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            getBinding().callMsgBadge.setTag(maxNotReadAfterTime)
        }
        // The text is capped and is set even while the badge is hidden: 12 gives "9+", 3 gives
        // "3", 0 gives "0".
        getBinding().callMsgBadge.setText(if (notReadCnt > 9) "9+" else "" + notReadCnt)
    }

    override fun onStop() { //  화면 보고있지않으니, cVisible OFF!
        // Runs before super.onStop and is paired with incallViewStateShowed in onResume.
        CallManager.incallViewStateHided()
        super.onStop()
    }

    override fun onDestroy() {
        // Clears the chat listener set in onCreate under the same createTime key.
        Veldaren.getInstance().getMessageManager().setQMSReceiveMessageListener(createTime, null)
        // While a call is still up and the app is not in the background, the floating controller
        // takes over; startCall hides it again when the screen returns.
        if (CallManager.getInstance().isCalling() && Veldaren.getInstance().appStatus != Veldaren.AppStatus.BACKGROUND) {
            CallManager.getInstance().showWindowController()
        }
        super.onDestroy()
    }

    override fun finish() {
        // Every finish returns RESULT_OK; the chat room number and group call number are added
        // only when CallManager holds them.
        val intent = Intent()
        if (CallManager.getInstance().getChatRoomInfo() != null) {
            intent.putExtra("chatRoomNo", CallManager.getInstance().getChatRoomInfo()!!.room_no)
        }
        if (!TextUtils.isEmpty(CallManager.getInstance().getGroupCallRoomNumber())) {
            intent.putExtra("group_call_number", CallManager.getInstance().getGroupCallRoomNumber())
        }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    fun finishCall(isAnim: Boolean = false) {
        // Sensor and dialog cleanup failures are logged and ignored so the screen still closes.
        try {
            if (sensorManager != null) {
                sensorManager!!.unregisterListener(this)
            }
            getViewModel().hideCustomDialog()
        } catch (e: Exception) {
            Log.d("Incall", "dialog dissmiss error")
            e.printStackTrace()
        }
        // Every activity in the shared sub-activity list is finished and the list replaced, so
        // none outlives the call screen.
        for (activity in INCALL_SUBACTIVITY_LIST) {
            activity.finish()
        }
        INCALL_SUBACTIVITY_LIST = ArrayList()
        // With isAnim the screen closes at once with a slide-out. Otherwise it shows an ended
        // state first: controls disabled, end bar animated, a dark screen faded to light over 300
        // ms, and the screen finished immediately for an unanswered INCOMING call or after 2000 ms
        // otherwise.
        if (isAnim) {
            finish()
            overridePendingTransition(0, R.anim.slide_out_to_bottom)
        } else {
            if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.VELDAREN) {
                // The incoming header is greyed only when no call is in progress; the first slot
                // is always greyed for VELDAREN.
                if (!CallManager.getInstance().isCalling()) {
                    setOfflineMember(getBinding().incallMembersText, getBinding().incallMembersImg as ImageView, true)
                }
                setOfflineMember(getBinding().firstMemberName, getBinding().firstMemberImg as ImageView, true)
            }
            getBinding().callMuteChkbx.setEnabled(false)
            getBinding().callSpeakerChkbx.setEnabled(false)
            getBinding().callInviteBtn.setEnabled(false)
            getBinding().callMsgBtnLayout.setEnabled(false)
            getBinding().callMsgBtn.setEnabled(false)
            getBinding().callMsgBadge.setEnabled(false)
            getBinding().callHideBtn.setEnabled(false)
            getBinding().callDialBtn.setEnabled(false)
            getBinding().callBottomBtnLayout.setVisibility(View.INVISIBLE)
            changeCallEndStateBar()
            // isLightTheme must hold a value here; the flag flips 800 ms after the colour
            // transition starts, while button colours switch at once.
            if (!getViewModel().isLightTheme().value!!) {
                getViewModel().transitionColor(Transition(R.drawable.transition_color_black_white, 300))
                setWhiteThemeBtn()
                sendPost({ getViewModel().setIsLightTheme(true) }, 800)
            }
            if (CallManager.getInstance().getCurrentState() === STATE.INCOMING) {
                getViewModel().finish()
            } else {
                sendPost({ getViewModel().finish() }, 2000)
            }
        }
    }

    /**
     * Keeps only the characters Character.isDigit accepts, in order: "a1-2 3" gives "123". Null
     * gives null and a string with no digits gives an empty string.
     */
    fun getOnlyDigit(s: String?): String? {
        if (s == null) {
            return null
        }
        val builder = StringBuffer()
        val len = s.length
        for (i in 0 until len) {
            if (Character.isDigit(s[i])) {
                builder.append(s[i])
            }
        }
        return builder.toString()
    }

    fun initGroupCallerView() {
        // A switch from a one-to-one call rejoins the existing conference through the member key.
        // A fresh group call first adds the picked invitees as CALLING, so the member refresh
        // below already shows them, then shows the notification and places the call with the
        // argument "3309".
        CallManager.getInstance().setCurrentState(STATE.OUTCALL)
        if (CallManager.getInstance().isChangeGroupCall()) {
            CallManager.getInstance().setReJoinCall(true)
        } else {
            checkInvitePersonList(GROUP_CALL_MEMBER_STATUS.CALLING)
            CallManager.getInstance().setReJoinCall(false)
        }
        updateGroupCallMemeberIfnoAll()
        if (CallManager.getInstance().isReJoinCall()) {
            val qCallMemberkey = CallManager.getInstance().getQCallMemberkey()
            // An empty member key skips the rejoin call silently.
            if (!TextUtils.isEmpty(qCallMemberkey)) {
                callForAcceptConfCall(qCallMemberkey!!)
            }
        } else {
            CallManager.getInstance().CustomNotification()
            CallManager.getInstance().call("3309")
        }
        CallManager.getInstance().onChangeStateOnCall()
    }

    /**
     * INCOMING is set only when this is not a one-to-one call turning into a group. Invitees are
     * added only on a first, unconnected show. Action 7004 carries every member's gcID and runs
     * after 20000 ms for a fresh group call; each member needs a gcID or getMembersGcIDList
     * throws.
     */
    fun initGroupCalleeView() {
        if (!CallManager.getInstance().isChangeGroupCall()) {
            CallManager.getInstance().setCurrentState(STATE.INCOMING)
        }
        if (!CallManager.getInstance().isInitCall() && !CallManager.getInstance().isCalling()) {
            checkInvitePersonList(GROUP_CALL_MEMBER_STATUS.CALLING)
        }
        updateGroupCallMemeberIfnoAll()
        val bundle = Bundle()
        bundle.putStringArrayList("members", getMembersGcIDList(CallManager.getInstance().getMemberList()))
        if (!CallManager.getInstance().isChangeGroupCall()) {
            CallManager.getInstance().actionCall(7004, bundle, 20000)
        }
    }

    fun reShowGroupCall() {
        // A recreated group screen only redraws the member views; the call itself is already
        // running.
        updateGroupCallMemeberIfnoAll()
    }

    /**
     * Drops the first character and prefixes "+": "X123" becomes "+123". The argument must be
     * non-null and non-empty, since substring(1, 0) on an empty string throws.
     */
    private fun getHistoryIQPhoneNumber(iQPhoneNumber: String?): String {
        return String.format("+%s", iQPhoneNumber!!.substring(1, iQPhoneNumber.length))
    }

    /**
     * Appends one member per checked contact to CallManager's shared list, each with the given
     * state, copied name, qid, address sequence and call type, and a phone number derived from the
     * address sequence. Nothing happens before the invite picker has loaded invitePersonList.
     */
    fun checkInvitePersonList(state: GROUP_CALL_MEMBER_STATUS?) {
        if (invitePersonList != null) {
            val memberList = CallManager.getInstance().getMemberList()
            for (index in invitePersonList!!.indices) {
                if (invitePersonList!![index].checkYn) {
                    val callMemberInfo = QGroupCallMemberInfo()
                    callMemberInfo.name = invitePersonList!![index].name
                    callMemberInfo.exsitName = true
                    callMemberInfo.state = state
                    callMemberInfo.qid = invitePersonList!![index].q_id
                    callMemberInfo.addrSeq = invitePersonList!![index].addrSeqNo
                    callMemberInfo.groupCallMemberType = invitePersonList!![index].groupCallType
                    callMemberInfo.phoneNumber = QUtil.getPhoneNumberForGroupQPhone(invitePersonList!![index].addrSeqNo)
                    memberList!!.add(callMemberInfo)
                }
            }
        }
    }

    fun onCallRootKeypadButtonClick(view: View) {
        // The tone player is created once, at volume 100 on the voice-call stream.
        if (ringbackPlayer == null) {
            ringbackPlayer = ToneGenerator(AudioManager.STREAM_VOICE_CALL, 100)
        }
        getBinding().callKeypadPhoneno.setText(CallManager.getInstance().getCalleeName())
        // Digits already dialled are kept in CallManager, so they reappear when the keypad reopens
        // or the screen is recreated.
        if (!TextUtils.isEmpty(CallManager.getInstance().getDialNumber())) {
            getBinding().callKeypadInput.setText(CallManager.getInstance().getDialNumber())
        }
        // The button and member areas give way to the keypad; onBottomPadClick's cancel restores
        // them.
        getBinding().callBtnLayout.setVisibility(View.GONE)
        getBinding().callMemberLayout.setVisibility(View.GONE)
        getBinding().callKeypadLayout.setVisibility(View.VISIBLE)
        getBinding().callBottomBtnLayout.setVisibility(View.GONE)
    }

    /**
     * Stays null until the keypad is first opened; onPadClick uses a safe call, so digits pressed
     * before that are sent without a tone.
     */
    var ringbackPlayer: ToneGenerator? = null
    fun onPadClick(v: View) {
        // key is the DTMF tone, digit the character code sent and shown
        var key = 0
        var digit = 48
        // Tone ids follow ToneGenerator's DTMF constants (0 to 9, 10 for star, 11 for pound).
        // Button 5 gives tone 5 and code 53, the character '5'; an unmatched id keeps tone 0 and
        // code 48, the character '0'.
        when (v.id) {
            R.id.dial_1_button -> {
                key = 1
                digit = 49
            }
            R.id.dial_2_button -> {
                key = 2
                digit = 50
            }
            R.id.dial_3_button -> {
                key = 3
                digit = 51
            }
            R.id.dial_4_button -> {
                key = 4
                digit = 52
            }
            R.id.dial_5_button -> {
                key = 5
                digit = 53
            }
            R.id.dial_6_button -> {
                key = 6
                digit = 54
            }
            R.id.dial_7_button -> {
                key = 7
                digit = 55
            }
            R.id.dial_8_button -> {
                key = 8
                digit = 56
            }
            R.id.dial_9_button -> {
                key = 9
                digit = 57
            }
            R.id.dial_star_button -> {
                key = 10
                digit = 42
            }
            R.id.dial_pound_button -> {
                key = 11
                digit = 35
            }
            else -> {
            }
        }
        // The tone plays for 150 ms; the digit is sent to the call and appended to both the
        // display and CallManager's dial number.
        ringbackPlayer?.startTone(key, 150)
        CallManager.getInstance().sendDigit(digit.toChar())
        val dialNumber = StringBuilder()
                .append(getBinding().callKeypadInput.getText())
                .append(digit.toChar())
                .toString()
        getBinding().callKeypadInput.setText(dialNumber)
        CallManager.getInstance().setDialNumber(dialNumber)
    }

    fun onBottomPadClick(v: View) {
        when (v.id) {
            // Cancel restores the areas hidden by onCallRootKeypadButtonClick without clearing the
            // dialled digits.
            R.id.dial_cancel_button -> {
                getBinding().callBtnLayout.setVisibility(View.VISIBLE)
                getBinding().callMemberLayout.setVisibility(View.VISIBLE)
                getBinding().callKeypadLayout.setVisibility(View.GONE)
                getBinding().callBottomBtnLayout.setVisibility(View.VISIBLE)
            }
            // Closing the keypad ends the call through the same debounced path as the end-call
            // button.
            R.id.dial_close_button, R.id.dial_close_text -> onCallEndCallButtonClick(v)
            else -> {
            }
        }
    }

    fun changeIncallAction() {
        // The menu button shows only with more than three call members.
        if (CallManager.getInstance().getMemberList().size > 3) {
            callBottomBinding.callMenu.setVisibility(View.VISIBLE)
        } else {
            callBottomBinding.callMenu.setVisibility(View.GONE)
        }
        // The transition lasts 400 ms with accelerate-decelerate easing; a relayout is requested
        // when it ends. Exceptions while configuring it are ignored and the default transition is
        // used.
        val autoTransition = AutoTransition()
        try {
            autoTransition.duration = 400
            autoTransition.interpolator = AccelerateDecelerateInterpolator()
            autoTransition.addListener(object : android.transition.Transition.TransitionListener {
                override fun onTransitionStart(transition: android.transition.Transition) {}
                override fun onTransitionEnd(transition: android.transition.Transition) {
                    getBinding().callBottomBtnLayout.requestLayout()
                }

                override fun onTransitionCancel(transition: android.transition.Transition) {}
                override fun onTransitionPause(transition: android.transition.Transition) {}
                override fun onTransitionResume(transition: android.transition.Transition) {}
            })
        } catch (err: Exception) {
        }
        ConstraintSet().clone(getBinding().callBottomBtnLayout)
        // beginDelayedTransition must run before applyTo so the constraint change from the
        // detached layout is captured and animated.
        TransitionManager.beginDelayedTransition(getBinding().callBottomBtnLayout, autoTransition)
        val set = ConstraintSet()
        set.clone(callBottomBinding.root)
        set.applyTo(getBinding().callBottomBtnLayout)
    }

    /**
     * Opens the friend picker. People already in the call are pinned at the top, and for VELDAREN so
     * is the current callee. A qid match uses indexOf, so a member qid with a suffix still matches
     * the contact's bare qid.
     */
    fun onCallRootInviteButtonClick(view: View) {
        // The button is marked selected when the picker opens. A failed contact load is printed
        // and leaves invitePersonList as it was.
        view.setSelected(true)
        try {
            invitePersonList = Contacts.getInstance().getAllPersonListWithSADupQid()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        val topPositionList: ArrayList<FriendInfo> = ArrayList()

        removeIndexListForInvite = ArrayList()

        when (CallManager.getInstance().getCurrentType()) {
            TYPE.VELDAREN -> {
                // Only friends with status QF whose qid equals the callee's key without device
                // code are pinned here, and they are tagged as VELDAREN.
                val calleeQId = CallManager.getInstance().getqCallMemberKeyWithOutNonDeviceCd()
                if (invitePersonList != null && invitePersonList!!.size > 0) {
                    for (info in invitePersonList!!) {
                        if (QUtil.safeEqual(info.status, "QF") && info.q_id == calleeQId) {
                            info.groupCallType = TYPE.VELDAREN
                            topPositionList.add(info)
                        }
                    }
                }
                removeIndexListForInvite!!.addAll(topPositionList)
            }
            else -> {}
        }
        // Anyone already in the call is pinned too: matched by address sequence, or by qid, in
        // which case the contact also takes the member's call type.
        if (invitePersonList != null) {
            val memberList = CallManager.getInstance().getMemberList()
            for (person in invitePersonList!!) {
                for (member in memberList!!) {
                    if (member.addrSeq != null && person.addrSeqNo != null && member.addrSeq == person.addrSeqNo) {
                        removeIndexListForInvite!!.add(person)
                    } else if (member.qid != null && person.q_id != null && member.qid!!.indexOf(person.q_id) >= 0) {
                        if (person.q_id.length > 0) {
                            person.groupCallType = member.groupCallMemberType
                            removeIndexListForInvite!!.add(person)
                        }
                    }
                }
            }
        }
        // The picker shows only the friends tab and is told it was opened from a call; its result
        // comes back under INCALL_ROOT_INVITE_CODE.
        val info = TargetSelectActivity.Info()
                .setShowOnlyFriendsTab(true)
        if (removeIndexListForInvite != null) {
            if (removeIndexListForInvite!!.size > 0) {
                info.TopPositionPersonList(removeIndexListForInvite!!)
            }
        }
        info.accessByCall = true
        info.start(view.context, StartActivityManager.SET_REQUEST_CODE.INCALL_ROOT_INVITE_CODE.ordinal)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes are ordinals of SET_REQUEST_CODE, so each code started from this screen
        // maps back to its enum value.
        when (StartActivityManager.SET_REQUEST_CODE.values()[requestCode]) {
            StartActivityManager.SET_REQUEST_CODE.INCALL_ROOT_INVITE_CODE -> {
                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("return_personinfo_list")) {
                        checkedPersonList = ArrayList<FriendInfo>()
                        val memberList = CallManager.getInstance().getMemberList()
                        // The extra must hold a list, or the !! below throws.
                        val checkPersonList = data.getSerializableExtra("return_personinfo_list") as ArrayList<FriendInfo>?
                        for (info in checkPersonList!!) {
                            // Picked contacts without a qid get "N_" plus their number; such qids
                            // are non-numeric and updateGroupCallMemeberIfnoAll later makes those
                            // members PHONE.
                            if (TextUtils.isEmpty(info.q_id)) {
                                info.q_id = "N_" + info.number
                            }
                            // 이미 있는 멤버의 Qid인 경우도 추가를 안한다.
                            var isExsit = false
                            for (memberinfo in memberList!!) {
                                if (QUtil.safeEqual(info.q_idWithoutNoneDevice, memberinfo.qid)) {
                                    isExsit = true
                                }
                            }
                            // A pick is dropped when its qid without device part equals any call
                            // member's qid or the current member key.
                            if (QUtil.safeEqual(info.q_idWithoutNoneDevice, CallManager.getInstance().getQCallMemberkey())) {
                                isExsit = true
                            }
                            if (!isExsit) {
                                checkedPersonList!!.add(info)
                            }
                        }
                        // The list was just created, so onContentInviteButtonClick runs even when
                        // every pick was dropped.
                        if (checkedPersonList != null) {
                            onContentInviteButtonClick()
                        }
                    }
                }
            }
            // After returning from overlay settings, the original action is repeated only if
            // permission is now granted; otherwise nothing happens.
            StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION -> if (checkOverLayPermission()) {
                onHideScreenClick(getBinding().callHideBtn)
            }
            StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_MESSAGE -> if (checkOverLayPermission()) {
                onMessageBtnClick(getBinding().callMsgBtnLayout)
            }
            else -> {}
        }
    }

    /**
     * Debounce flag: a tap clears it and it returns 2000 ms later, so further taps in that window
     * are ignored.
     */
    var isEndCallClickable = true
    fun onCallEndCallButtonClick(view: View?) {
        if (isEndCallClickable) {
            isEndCallClickable = false
            sendPost({ isEndCallClickable = true }, 2000)
            // A group caller without push conference info first cancels the group call on the
            // server and rejects locally only in the request's onPostExcute; every other case
            // rejects at once.
            if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.GROUPTALK && !CallManager.getInstance().isCallee() && CallManager.getPushDataConfInfo() == null) { // 그룹톡 Caller 의 경우는  ..
                ASAPIManager.getInstance().requestASForGroupCallCancel(object : APIListener<APIModel?>() {
                    override fun inBackground(response: APIModel?): APIModel? = response
                    override fun onPostExcute(result: APIModel?) {
                        CallManager.getInstance().rejectCall(true)
                    }
                })
            } else {
                CallManager.getInstance().rejectCall(true)
            }
        }
    }

    fun onCallOrAnswerButtonClick(view: View?) {
        // Answering moves INCOMING to INCALL before CallManager handles the press; for any other
        // state the state is left alone.
        if (CallManager.getInstance().getCurrentState() === STATE.INCOMING) {
            CallManager.getInstance().setCurrentState(STATE.INCALL)
        }
        CallManager.getInstance().onCallOrAnswerButtonClick()
    }

    /**
     * Switches the screen to the connected layout. With isChangeByIncall true the layouts
     * cross-fade through animationFadeInOut, otherwise visibility changes at once. One-to-one
     * calls refill name and picture as initView does, PHONE in the conference layout with the
     * callee number; group calls rebuild the member list and start the chronometer.
     */
    fun onChangeStateOnCallLayout(isChangeByIncall: Boolean = false) {
        enableButtonsForIncall()
        hideCallBtn(isChangeByIncall)
        changeCalledStateBar()
        val ctrlParams = getBinding().callBottomBtnLayout.getLayoutParams() as ConstraintLayout.LayoutParams
        ctrlParams.bottomMargin = QUtil.dpToPixel(getBinding().callBottomBtnLayout, 24)
        getBinding().callBottomBtnLayout.setLayoutParams(ctrlParams)
        // 기존에 4명이상 일 때 메뉴를 선택한경우
        val memberList = CallManager.getInstance().getMemberList()
        // With more than three members the button row follows the menu toggle, the same rule
        // initView applies.
        if (memberList != null && memberList.size > 3) {
            if (getBinding().callMenu.isSelected()) {
                getBinding().callBtnLayout.setVisibility(View.VISIBLE)
            } else {
                getBinding().callBtnLayout.setVisibility(View.GONE)
            }
        } else {
            if (isChangeByIncall) {
                animationFadeInOut(true, getBinding().callBtnLayout)
            } else {
                getBinding().callBtnLayout.setVisibility(View.VISIBLE)
            }
        }
        if (CallManager.getInstance().getCurrentType() !== CallManager.TYPE.GROUPTALK) {
            var calleeName = CallManager.getInstance().getCalleeName()
            val calleeQID = CallManager.getInstance().getQCallMemberkey()
            if (TextUtils.isEmpty(calleeName)) {
                if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.PHONE) {
                    calleeName = CallManager.getInstance().calleeNameByNumber()
                } else if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.QTALKPHONE) {
                    calleeName = CallManager.getInstance().getNameForIQPhoneNumber(null)
                } else {
                    calleeName = CallManager.getInstance().calleeNameByCalleeQID(calleeQID)
                }
            }
            if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.PHONE) {
                if (isChangeByIncall) {
                    animationFadeInOut(true, getBinding().confMemberLayout)
                    animationFadeInOut(false, getBinding().incallLayout)
                } else {
                    getBinding().callNormalMemberLayout.setVisibility(View.GONE)
                    getBinding().confMemberLayout.setVisibility(View.VISIBLE)
                    getBinding().groupMemberList.setVisibility(View.GONE)
                    getBinding().firstMemberLayout.setVisibility(View.GONE)
                    getBinding().secondMemberLayout.setVisibility(View.GONE)
                    getBinding().thirdMemberLayout.setVisibility(View.GONE)
                    getBinding().incallLayout.setVisibility(View.GONE)
                }
                getBinding().callMsgBtnLayout.setEnabled(false)
                getBinding().callMsgBtn.setEnabled(false)
                getBinding().callMsgBadge.setEnabled(false)
                getBinding().callMsgBadge.setVisibility(View.GONE)
                getBinding().confMemberName.text = calleeName
                getBinding().confMemberNumber.text = CallManager.getInstance().getCalleeNumber()
                if (!TextUtils.isEmpty(CallManager.getInstance().getCalleeImg())) {
                    Glide.with(getBinding().confMemberImg).load(MediaManager.imageUrlCheck(CallManager.getInstance().getCalleeImg())).into(getBinding().confMemberImg)
                } else {
                    getBinding().confMemberImg.setImageResource(R.drawable.call_profile_default_img)
                }
            } else {
                if (isChangeByIncall) {
                    animationFadeInOut(true, getBinding().callNormalMemberLayout)
                    animationFadeInOut(true, getBinding().firstMemberLayout)
                    animationFadeInOut(false, getBinding().incallLayout)
                } else {
                    getBinding().callNormalMemberLayout.setVisibility(View.VISIBLE)
                    getBinding().confMemberLayout.setVisibility(View.GONE)
                    getBinding().groupMemberList.setVisibility(View.GONE)
                    getBinding().firstMemberLayout.setVisibility(View.VISIBLE)
                    getBinding().secondMemberLayout.setVisibility(View.GONE)
                    getBinding().thirdMemberLayout.setVisibility(View.GONE)
                    getBinding().incallLayout.setVisibility(View.GONE)
                }
                // A missing main target leaves the first member slot as it was.
                val info = CallManager.getInstance().getMainTargetInfo()
                if (info != null) {
                    if (!TextUtils.isEmpty(info.profile_img_path)) {
                        Glide.with(getBinding().firstMemberImg).load(MediaManager.imageUrlCheck(info.profile_img_path)).into(getBinding().firstMemberImg)
                    } else {
                        getBinding().firstMemberImg.setImageResource(R.drawable.call_profile_default_img)
                    }
                    if (!TextUtils.isEmpty(info.name)) {
                        getBinding().firstMemberName.setText(info.name)
                    } else {
                        getBinding().firstMemberName.setText("")
                    }
                }
            }
        } else {
            updateGroupCallMemeberIfnoAll(isChangeByIncall)
        }
        groupCallListAdapter.notifyDataSetChanged()
        if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.GROUPTALK) {
            startChronometer()
        }
    }

    /**
     * Inviting from a one-to-one VELDAREN call turns it into a group call. The current callee becomes
     * member 0 with state ACCEPT and a random gcID if none is set, and the server is told to
     * forward the conference. An existing group call re-invites only the new people.
     */
    fun onContentInviteButtonClick() { // Call 초대 버튼 클릭시 (채팅 초대 버튼 클릭 시 X)
        when (CallManager.getInstance().getCurrentType()) {
            TYPE.VELDAREN -> {
                // Both group flags are set before the member list is built, so any later check
                // treats the call as a group.
                CallManager.getInstance().setChangeGroupCall(true)
                CallManager.getInstance().setCurrentType(TYPE.GROUPTALK)
                val calleeContactInfo = Contacts.getInstance().findPersonByQidWithSA(CallManager.getInstance().getqCallMemberKeyWithOutNonDeviceCd())
                val calleeCallMemberInfo = QGroupCallMemberInfo()
                if (calleeContactInfo != null) {
                    calleeCallMemberInfo.name = calleeContactInfo.name
                    calleeCallMemberInfo.qid = calleeContactInfo.q_id
                    if (calleeContactInfo.addrSeqNo != null) {
                        calleeCallMemberInfo.addrSeq = calleeContactInfo.addrSeqNo
                    }
                } else {
                    calleeCallMemberInfo.name = CallManager.getInstance().getCalleeName()
                    calleeCallMemberInfo.qid = CallManager.getInstance().getQCallMemberkey()
                }
                calleeCallMemberInfo.groupCallMemberType = TYPE.VELDAREN
                calleeCallMemberInfo.exsitName = true
                calleeCallMemberInfo.state = GROUP_CALL_MEMBER_STATUS.ACCEPT
                if (calleeContactInfo != null) {
                    calleeCallMemberInfo.iqphoneNumber = calleeContactInfo.iqPhoneNumber
                    calleeCallMemberInfo.phoneNumber = calleeContactInfo.number
                }
                if (TextUtils.isEmpty(calleeCallMemberInfo.gcID)) {
                    calleeCallMemberInfo.gcID = UUID.randomUUID().toString()
                }
                // inviteMember converts the checked contacts, and the callee is inserted at index
                // 0 in front of them before the list replaces CallManager's.
                val addMember = CallManager.getInstance().inviteMember(checkedPersonList!!)
                addMember.add(0, calleeCallMemberInfo)
                CallManager.getInstance().setMemberList(addMember)
                // The chat room update for the new members may yield a room number that goes with
                // the forward request; an exception from that request is ignored.
                val newChatRoomInfo = CallManager.getInstance().checkChatRoomAddedMember(checkedPersonList!!, null)
                try {
                    ASAPIManager.getInstance().requestASForForwardConf(addMember, if (newChatRoomInfo != null) newChatRoomInfo.room_no else null)
                } catch (ex: Exception) {
                }
            }
            TYPE.GROUPTALK -> {
                // An existing group call sends re-invites for the new people first and then
                // refreshes the member views.
                addGroupCallMember()
            }
            else -> {
            }
        }
    }

    private fun addGroupCallMember() {
        sendReInviteGroupCallWithPMB()
        addGroupCallMemberData()
    }

    fun changeToGroupCall() {
        // Works only while a call is connected, apart from turning off history saving. The type is
        // set to GROUPTALK before initCtrlView so the controls take the group branch, and the
        // chronometer flag is cleared so startChronometer redraws the timer.
        CallManager.getInstance().setSavedCallHistroy(false)
        if (CallManager.getInstance().isCalling()) {
            getBinding().callStateText.setVisibility(View.VISIBLE)
            CallManager.getInstance().setCurrentType(TYPE.GROUPTALK)
            initCtrlView()
            CallManager.getInstance().setPlayChroonometer(false)
            startChronometer()
            // initGroupCallerView then takes the rejoin or fresh path depending on
            // isChangeGroupCall; the call-time check restarts last.
            initGroupCallerView()
            enableButtonsForIncall()
            messageCheckNotRead()
            updateGroupCallMemeberIfnoAll()
            // timer 초기화.
            CallManager.getInstance().startCallTimeCheck()
        }
    }

    /**
     * Collects group phone numbers, derived from the address sequence, for PHONE-type invitees
     * only. A null list throws inside the try, so the method returns null; with no PHONE invitees
     * it returns an empty list.
     */
    fun getNewInviteMembersPhoneNumberList(newInviteMemberList: ArrayList<FriendInfo>?): ArrayList<String>? {
        var phoneNumberList: ArrayList<String>? = null
        try {
            phoneNumberList = ArrayList<String>()
            for (info in newInviteMemberList!!) {
                if (info.groupCallType === TYPE.PHONE) {
                    phoneNumberList.add(QUtil.getPhoneNumberForGroupQPhone(info.addrSeqNo))
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            phoneNumberList = null
        }
        return phoneNumberList
    }

    fun onDialogMessage() {
        // For nation code QB a single-button alert is shown; elsewhere a check dialog offers a
        // charge page.
        if (QUtil.safeEqual(DeviceInfo.getNationCode(), "QB")) {
            val dialogBuild = CustomDialog.Builder()
                    .Type(CustomDialog.TYPE.ALERT)
                    .Message(MultilangUtil.getMultiLang(R.string.quube_cant_callpoint_call))
                    .positiveBtnName(MultilangUtil.getMultiLang(R.string.close))
            getViewModel().showCustomDialog(dialogBuild)
        } else {
            val dialogBuild = CustomDialog.Builder()
                    .Type(CustomDialog.TYPE.CHECK)
                    .Message(MultilangUtil.getMultiLang(R.string.empty_callpoint))
                    .positiveBtnName(MultilangUtil.getMultiLang(R.string.charge))
                    .PositiveClick(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The charge page is built from the site URL for the nation code and
                            // the stored locale, passed through auto-login and opened in
                            // WebPageActivity; the call is then ended through the end-call button
                            // path.
                            val countryCode = DeviceInfo.getNationCode()
                            val languageCode = SharedPreferenceManager.getInstance().localeCheckIn
                            var callPointChargeUrl = String.format("%s%s?__langcd=%s", QUtil.getSiteUrlWithProtocol(false, countryCode), "/gmkt.inc/Mobile/My/QPoint/QPointCharge.aspx", languageCode)
                            callPointChargeUrl = QUtil.getAutoLoginAfterUrl(callPointChargeUrl, true, false)

                            StartActivityManager(v.context)
                                    .activity(WebPageActivity::class.java)
                                    .putExtra("url", WebPageContents.checkFlowParam(callPointChargeUrl, "", ""))
                                    .start()
                            onCallEndCallButtonClick(null)
                        }
                    })
            getViewModel().showCustomDialog(dialogBuild)
        }
    }

    /**
     * Listener counterpart of messageCheckNotRead: same count source, cap and PHONE rule, but it
     * leaves the badge tag alone and does not set the text when the count is 0. The count is
     * turned into text and parsed back, falling back to 0 on failure.
     */
    fun addNotReadMessageCountAll() {
        val findRoomInfo = CallManager.getInstance().checkRoomInfoMemberList()
        val notReadCnt = if (findRoomInfo != null) findRoomInfo.notReadCntToInt else 0
        if (notReadCnt == 0) {
            getBinding().callMsgBadge.setVisibility(View.INVISIBLE)
            getBinding().callMsgBadge.setSelected(false)
            getBinding().callMsgBtn.setSelected(false)
        } else {
            var cnt = 0
            try {
                cnt = ("" + notReadCnt).toInt()
            } catch (exception: Exception) {
            }
            getBinding().callMsgBadge.setText(if (cnt > 9) "9+" else "" + cnt)
            if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.PHONE) {
                getBinding().callMsgBadge.setVisibility(View.GONE)
            } else {
                getBinding().callMsgBadge.setVisibility(View.VISIBLE)
            }
            getBinding().callMsgBadge.setSelected(true)
            getBinding().callMsgBtn.setSelected(true)
        }
    }

    fun onMessageBtnClick(view: View?) {
        val context = view!!.context
        // The chat opens only after onHideScreenClick has closed this screen; without overlay
        // permission nothing opens now and onActivityResult repeats this click once permission is
        // granted.
        if (onHideScreenClick(view)) {
            // Group calls reuse the call's chat room when one exists.
            if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.GROUPTALK) {
                if (CallManager.getInstance().getChatRoomInfo() != null) {
                    ChatModel.startChatting(context, CallManager.getInstance().getChatRoomInfo()!!)
                } else { // 그룹콜 멤버들중 메신져 사용자만 추출
                    val newInviteMemberList = ArrayList<FriendInfo>()
                    val tempCallMemberList = CallManager.getInstance().getCallMember()
                    for (info in tempCallMemberList) {
                        if (!TextUtils.isEmpty(info.q_id)) {
                            newInviteMemberList.add(info)
                        }
                    }
                    ChatModel.startChatting(context, newInviteMemberList)
                }
            } else {
                // One-to-one calls chat with the first call member; with none, the member key is
                // looked up on the server.
                val calleeCallMemberInfoList = CallManager.getInstance().getCallMember()
                if (calleeCallMemberInfoList.size > 0) {
                    ChatModel.startChatting(context, calleeCallMemberInfoList[0])
                } else {
                    VeldarenAddrAPI.requestToServerUserInfo(null, null, CallManager.getInstance().getQCallMemberkey(), object : APIListener<FriendInfo?>() {
                        override fun inBackground(response: APIModel?): FriendInfo? {
                            // A response whose successYN is not Y, or with no data, yields null;
                            // otherwise the first match becomes a FriendInfo, and onPostExcute
                            // opens a chat only for a non-null result.
                            if (response?.successYN != "Y") return null
                            val found = Gson().fromJson(response.resultData, QpostSearchMemberInfo::class.java)?.data
                            return if (found.isNullOrEmpty()) null else FriendInfo.exChangeFromQpostSearchMemberInfoToPersonInfo(0, found[0])
                        }

                        override fun onPostExcute(result: FriendInfo?) {
                            if (result != null) {
                                ChatModel.startChatting(context, result)
                            }
                        }
                    })
                }
            }
        }
    }

    fun changeCallEndStateBar() {
        // The connected bar replaces the state bar at once and plays the end-state animation
        // instead of cross-fading.
        getBinding().callStateBar.setVisibility(View.GONE)
        getBinding().callConnectedStateBar.setVisibility(View.VISIBLE)
        getBinding().callConnectedStateBar.setBackground(getDrawable(R.drawable.call_end_state_bar_animation))
        (getBinding().callConnectedStateBar.getBackground() as AnimationDrawable).start()
    }

    fun changeCalledStateBar() {
        // Cross-fade over 2000 ms: the animation in fadeOut raises alpha from 0 to 1 on the
        // connected bar and shows it at the start, while the one in fadeIn lowers the old bar from
        // 1 to 0 and hides it at the end.
        val fadeOut: Animation = AlphaAnimation(0f, 1f)
        fadeOut.interpolator = DecelerateInterpolator()
        fadeOut.duration = 2000
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                getBinding().callConnectedStateBar.setVisibility(View.VISIBLE)
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        val fadeIn: Animation = AlphaAnimation(1f, 0f)
        fadeIn.interpolator = DecelerateInterpolator()
        fadeIn.duration = 2000
        fadeIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                getBinding().callStateBar.setVisibility(View.GONE)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        getBinding().callStateBar.startAnimation(fadeIn)
        getBinding().callConnectedStateBar.startAnimation(fadeOut)
        // The connected bar's own frame animation then runs with 2000 ms fades between frames.
        val drawable = getBinding().callConnectedStateBar.getBackground() as AnimationDrawable
        drawable.setEnterFadeDuration(2000)
        drawable.setExitFadeDuration(2000)
        drawable.start()
    }

    /**
     * Joins member qids with commas after sorting them ascending, a null qid sorting as empty.
     * Qids "b" and "a" give "a,b"; a null or empty array gives an empty key. The members are
     * copied into a new list first, so the array's order is untouched.
     */
    fun getGroupChatKeyWithMe(chatMembers: Array<QGroupCallMemberInfo>?): String {
        var membersGroupKey: String
        val members = ArrayList<QGroupCallMemberInfo>()
        if (chatMembers == null) return ""
        for (callMember in chatMembers) {
            members.add(callMember)
        }
        val qidComparator = object : Comparator<QGroupCallMemberInfo> {
            override fun compare(o1: QGroupCallMemberInfo, o2: QGroupCallMemberInfo): Int {
                return (o1.qid ?: "").compareTo(o2.qid ?: "")
            }
        }
        Collections.sort(members, qidComparator)
        membersGroupKey = ""
        for (info in members) {
            if (!TextUtils.isEmpty(membersGroupKey)) membersGroupKey += ","
            membersGroupKey += info.qid
        }
        return membersGroupKey
    }

    fun startChronometer() {
        // Does nothing while the flag is set, so only the first call after stopChroonometer or a
        // cleared flag starts the display.
        if (!CallManager.getInstance().isPlayChroonometer()) {
            getBinding().callStateText.setText(MultilangUtil.getMultiLang(R.string.calling_connected) + " : ")
            getBinding().callChronometer.stop()
            getBinding().callChronometer.setVisibility(View.VISIBLE)
            // The base comes from getTimeWhenStopped and is stored back with setTimeWhenStarted,
            // so CallManager holds the base this display counts from.
            getBinding().callChronometer.setBase(CallManager.getInstance().getTimeWhenStopped())
            CallManager.getInstance().setTimeWhenStarted(getBinding().callChronometer.getBase())
            getBinding().callChronometer.start()
            CallManager.getInstance().setPlayChroonometer(true)
            // Action 7018 follows after 50 ms, then the chronometer notification starts.
            CallManager.getInstance().actionCall(7018, 50)
            CallManager.getInstance().startNotifyChronometer()
            // Only a caller moves to the dark theme here; the flag flips 800 ms later, after the
            // colour transition.
            if (!CallManager.getInstance().isCallee()) {
                getViewModel().transitionColor(Transition(R.drawable.transition_color_white_black, 800))
                setBlackThemeBtn()
                changeCalledStateBar()
                sendPost({ getViewModel().setIsLightTheme(false) }, 800)
            }
        }
    }

    fun stopChroonometer() {
        // Clearing the flag lets a later startChronometer run again.
        CallManager.getInstance().setPlayChroonometer(false)
        getBinding().callChronometer.stop()
        getBinding().callStateText.setVisibility(View.VISIBLE)
        getBinding().callStateText.setText(R.string.call_view_call_end)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Mute changes reach CallManager only while the switch is enabled.
        if (buttonView === getBinding().callMuteChkbx) {
            if (getBinding().callMuteChkbx.isEnabled()) {
                CallManager.getInstance().mute(isChecked)
            }
        } else if (buttonView === getBinding().callSpeakerChkbx) {
            if (getBinding().callSpeakerChkbx.isEnabled()) {
                CallManager.getInstance().speakerMode(isChecked)
            } else {
                buttonView.setChecked(false)
                CallManager.getInstance().speakerMode(false)
            }
        }
    }

    private fun callForAcceptGroupCall(callNumber: String) {
        // The call is placed first; action 7013 is scheduled after 2000 ms only for a fresh group
        // call.
        CallManager.getInstance().call(callNumber)
        if (!CallManager.getInstance().isChangeGroupCall()) {
            CallManager.getInstance().actionCall(7013, 2000)
        }
    }

    private fun callForAcceptConfCall(callNumber: String) {
        CallManager.getInstance().call(callNumber)
    }

    fun onGroupCallKickButtonClick(button: View) {
        // The tag must be a QGroupCallMemberInfo or the cast throws. The member becomes CLOSE only
        // when the server answers with successYN Y, while the sheet is dismissed right away.
        val reInviteMember = button.getTag() as QGroupCallMemberInfo
        val listener: APIListener<APIModel?> = object : APIListener<APIModel?>() {
            override fun inBackground(response: APIModel?): APIModel? = response
            override fun onPostExcute(result: APIModel?) {
                if (result?.successYN != "Y") return
                reInviteMember.state = GROUP_CALL_MEMBER_STATUS.CLOSE
                groupMemberListNotifyChanged()
            }
        }
        ASAPIManager.getInstance().requestASForGroupCallKick(reInviteMember, listener)
        customBottomSheetDialog?.getBottomSheetDialog()?.dismiss()
    }

    fun showCallToQphoneCheckDialog(callMemberInfo: QGroupCallMemberInfo) {
        val dialogBuild = CustomDialog.Builder()
                .Type(CustomDialog.TYPE.ALERT)
                .Message(MultilangUtil.getMultiLang(R.string.call_to_qphone_re_notice))
                .positiveBtnName(MultilangUtil.getMultiLang(R.string.call_text_to_qphone))
                .negativeBtnName(MultilangUtil.getMultiLang(R.string.call_text_cancel))
                .PositiveClick {
                    // After the check, the points must parse as an integer or toInt throws. Values
                    // -1 to 4 show onDialogMessage, values above 4 move the member to PHONE in
                    // CALLING and send a re-invite, and values below -1 do nothing: 5 re-invites,
                    // 0 shows the dialog, -2 is ignored.
                    CallManager.getInstance().checkCallPoint(callMemberInfo.phoneNumber) {
                        val callPoints = CallManager.getInstance().getCallPoints()
                        val callPointsInt = callPoints!!.toInt()
                        if (-1 <= callPointsInt) {
                            if (4 < callPointsInt) {
                                callMemberInfo.setState(GROUP_CALL_MEMBER_STATUS.CALLING)
                                callMemberInfo.phoneNumber
                                callMemberInfo.groupCallMemberType = TYPE.PHONE
                                callMemberInfo.exsitName = true
                                sendReInviteGroupCall(callMemberInfo, TYPE.PHONE)
                                groupMemberListNotifyChanged()
                            } else {
                                onDialogMessage()
                            }
                        }
                    }
                }
        getViewModel().showCustomDialog(dialogBuild)
    }

    /**
     * When no chat room exists for the call, one is created without leaving this screen; if that
     * fails the room number is "". Action 7003 carries the gcID; VELDAREN members also get 7007 with
     * their qid.
     */
    fun sendReInviteGroupCall(reInviteMember: QGroupCallMemberInfo, memberType: TYPE) {
        // Only this one member is re-invited, wrapped in a single-element list.
        val newInviteMembers = ArrayList<QGroupCallMemberInfo>()
        newInviteMembers.add(reInviteMember)
        var chatRoomNo: String? = null
        val findRoomInfo = CallManager.getInstance().checkRoomInfoMemberList()
        if (findRoomInfo == null) {
            val createRoom = ChatModel.createRoomNonMove(CallManager.getInstance().getMemberList(), DeviceInfo.getUserQid())
            chatRoomNo = if (createRoom != null) createRoom.room_no else ""
        } else {
            chatRoomNo = findRoomInfo.room_no
        }
        ASAPIManager.getInstance().requestASForReinviteConf(newInviteMembers, chatRoomNo)
        val bundle = Bundle()
        val gcIDs = ArrayList<String?>()
        gcIDs.add(reInviteMember.gcID)
        bundle.putStringArrayList("members", gcIDs)
        // 7003 runs after 20000 ms and the VELDAREN-only 7007 after 10000 ms, shorter than the
        // 60000 ms used when inviting new people.
        CallManager.getInstance().actionCall(7003, bundle, 20000)
        if (memberType === TYPE.VELDAREN) {
            val qids = ArrayList<String?>()
            val bundle2 = Bundle()
            qids.add(reInviteMember.qid)
            bundle2.putStringArrayList("members", qids)
            CallManager.getInstance().actionCall(7007, bundle2, 10000)
        }
    }

    /**
     * Invites every newly picked person into the running group call; checkedPersonList must be
     * set. The room comes from CallManager or is created without leaving the screen, and actions
     * 7003 (all gcIDs) and 7007 (VELDAREN qids) are each scheduled after 60000 ms.
     */
    fun sendReInviteGroupCallWithPMB() {
        val memberList = CallManager.getInstance().getMemberList()
        val inviteCallMemberList = CallManager.getInstance().inviteMember(checkedPersonList!!)
        CallManager.getInstance().checkChatRoomAddedMember(checkedPersonList!!, memberList)
        var chatRoomNo: String? = null
        val chatRoomInfo = CallManager.getInstance().getChatRoomInfo()
        if (chatRoomInfo == null) {
            val createRoom = ChatModel.createRoomNonMove(memberList!!, DeviceInfo.getUserQid())
            chatRoomNo = if (createRoom != null) createRoom.room_no else ""
        } else {
            chatRoomNo = chatRoomInfo.room_no
        }
        ASAPIManager.getInstance().requestASForReinviteConf(inviteCallMemberList, chatRoomNo)
        var bundle = Bundle()
        bundle.putStringArrayList("members", getMembersGcIDList(inviteCallMemberList))
        CallManager.getInstance().actionCall(7003, bundle, 60000)
        bundle = Bundle()
        bundle.putStringArrayList("members", getMembersQidList(inviteCallMemberList))
        CallManager.getInstance().actionCall(7007, bundle, 60000)
    }

    /**
     * Keeps input order; every member must have a gcID, since a null one throws through !!.
     */
    fun getMembersGcIDList(memberList: ArrayList<QGroupCallMemberInfo>): ArrayList<String> {
        val result = ArrayList<String>()
        for (member in memberList) {
            result.add(member.gcID!!)
        }
        return result
    }

    /**
     * Only VELDAREN members are included, and each must have a qid: one VELDAREN and one PHONE
     * member give a one-element list.
     */
    fun getMembersQidList(memberList: ArrayList<QGroupCallMemberInfo>): ArrayList<String> {
        val result = ArrayList<String>()
        for (member in memberList) {
            if (member.groupCallMemberType === TYPE.VELDAREN) {
                result.add(member.qid!!)
            }
        }
        return result
    }

    fun addGroupCallMemberData() {
        // Redraws the member views only once the picker has produced checkedPersonList.
        if (checkedPersonList != null) {
            updateGroupCallMemeberIfnoAll()
        }
    }

    fun setCurrentRoomMemberName(resultMemberList: ArrayList<QSearchNameMemberInfo>) {
        val memberList = CallManager.getInstance().getMemberList()
        // Every search result is compared with every call member that has a qid; on a match the
        // call member takes the result's name and is marked as named.
        for (member in resultMemberList) {
            for (callMember in memberList!!) {
                val qid = callMember.qid
                if (qid != null) {
                    if (Regex("$member.qID.*").matches(qid)) {
                        callMember.name = member.name
                        callMember.exsitName = true
                    }
                }
            }
        }
    }

    fun updateGroupCallMemeberIfnoAll(isChangeByIncall: Boolean = false) {
        // Returns early once the activity is destroyed, since the views below would no longer be
        // shown.
        if (isDestroyed()) return
        var name: String?
        var phoneNumber: String?
        var iQPhoneNumber: String?
        val infoList = ArrayList<QGroupCallMemberInfo>()
        val contacts = Contacts.getInstance()
        for (member in CallManager.getInstance().getMemberList()!!) {
            var findInfo: FriendInfo? = null
            if (contacts != null) {
                // A numeric qid is looked up by qid, anything else by address sequence; a qid of
                // "N_" plus a number is not numeric, so such members are found by address
                // sequence.
                if (!TextUtils.isEmpty(member.qid) && NumberUtils.isNumeric(member.qid)) {
                    findInfo = contacts.findPersonByQidWithSA(member.qid)
                } else if (member.addrSeq != null) {
                    findInfo = Contacts.getInstance().findPerson(member.addrSeq)
                }
            }
            name = ""
            phoneNumber = ""
            iQPhoneNumber = ""
            // Contact values win and member values fill the gaps; the phone number falls back to
            // the contact's iQPhone number.
            if (findInfo != null) {
                name = findInfo.name
                phoneNumber = findInfo.number
                if (TextUtils.isEmpty(phoneNumber)) {
                    phoneNumber = findInfo.iqPhoneNumber
                }
                // iQPhoneNumber is still empty here, so it always takes the contact's iQPhone
                // number.
                if (TextUtils.isEmpty(iQPhoneNumber)) {
                    iQPhoneNumber = findInfo.iqPhoneNumber
                }
                member.nationNameWithNumber = QUtil.getCountryIsoCodeAndPhoneNumber(phoneNumber)
            }
            if (TextUtils.isEmpty(name)) {
                name = member.name
            }
            // With no number from the contact, the stored number is converted to national form
            // with the current calling code before country formatting.
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = member.phoneNumber
                member.nationNameWithNumber = QUtil.getCountryIsoCodeAndPhoneNumber(PhoneNumberUtils.getVeldaRenNationPhoneNumber(phoneNumber, QUtil.getCurrentCallingCode()))
            }
            if (TextUtils.isEmpty(iQPhoneNumber)) {
                iQPhoneNumber = member.iqphoneNumber
            }
            member.nameStr = name
            member.phoneNumberStr = phoneNumber
            member.iQphoneNumberStr = iQPhoneNumber
            if (!TextUtils.isEmpty(phoneNumber)) {
                member.phoneNumber = CallManager.getInstance().parsingGroupPhoneCallNumber(phoneNumber)
            }
            // Any non-numeric qid, including the "N_" ones made in onActivityResult, turns the
            // member into a PHONE member.
            if (!NumberUtils.isNumeric(member.qid)) {
                member.groupCallMemberType = TYPE.PHONE
            }
            // The user is left out of the display when either qid contains the other, which covers
            // qids with extra suffixes; getMyInfo and its qid must not be null.
            if (!TextUtils.isEmpty(member.qid) && member.qid!!.contains(CallManager.getInstance().getMyInfo()!!.qid!!)) {
                // do Nothing
            } else if (!TextUtils.isEmpty(member.qid) && CallManager.getInstance().getMyInfo()!!.qid!!.contains(member.qid!!)) {
                // do Nothing
            } else {
                // Members flagged for a failure popup are handled here; showCallFailedPopup clears
                // the flag so it happens once.
                if (member.isToShowFailDialog) {
                    showCallFailedPopup(member)
                }
                infoList.add(member)
            }
        }
        // The displayed list replaces the adapter data before the views are rebuilt from it.
        groupCallListAdapter.setDatas(infoList)
        groupMemberListNotifyChanged(isChangeByIncall)
    }

    private fun animationFadeInOut(isFadeIn: Boolean, view: View) {
        // Fade-in sets the view visible before its 800 ms animation; fade-out leaves it visible
        // until the animation ends and then sets GONE.
        val fadeIn: Animation = AlphaAnimation(0f, 1f)
        fadeIn.interpolator = DecelerateInterpolator()
        fadeIn.duration = 800
        fadeIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        val fadeOut: Animation = AlphaAnimation(1f, 0f)
        fadeOut.interpolator = DecelerateInterpolator()
        fadeOut.duration = 800
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        if (isFadeIn) {
            view.visibility = View.VISIBLE
            view.startAnimation(fadeIn)
        } else {
            view.startAnimation(fadeOut)
        }
    }

    fun groupMemberListNotifyChanged(isChangeByIncall: Boolean = false) {
        // Under four displayed members, up to three fixed slots show with a wrap-content height;
        // four or more use the scrolling list with full height and the menu button.
        if (groupCallListAdapter.getDatas().size < 4) {
            val layoutParams = getBinding().callNormalMemberLayout.getLayoutParams()
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            getBinding().callNormalMemberLayout.setLayoutParams(layoutParams)
            // The animated path fades in the member area and fades out the incoming header without
            // touching the slot visibilities set below.
            if (isChangeByIncall) {
                animationFadeInOut(true, getBinding().callNormalMemberLayout)
                animationFadeInOut(false, getBinding().incallLayout)
            } else {
                getBinding().callMenu.setVisibility(View.GONE)
                getBinding().groupMemberList.setVisibility(View.GONE)
                getBinding().callNormalMemberLayout.setVisibility(View.VISIBLE)
                getBinding().firstMemberLayout.setVisibility(View.GONE)
                getBinding().secondMemberLayout.setVisibility(View.GONE)
                getBinding().thirdMemberLayout.setVisibility(View.GONE)
                getBinding().incallLayout.setVisibility(View.GONE)
                getBinding().confMemberLayout.setVisibility(View.GONE)
            }
            if (groupCallListAdapter.getDatas().size > 0) {
                getBinding().firstMemberLayout.setVisibility(View.VISIBLE)
                val firstMemberInfo = groupCallListAdapter.getDatas()[0]
                getBinding().firstMemberLayout.setTag(firstMemberInfo)
                getBinding().firstMemberLayout.setOnClickListener(memberClickListener)
                getBinding().firstMemberName.setText(firstMemberInfo.name)
                if (!TextUtils.isEmpty(firstMemberInfo.memberImgPath)) {
                    Glide.with(getBinding().firstMemberImg).load(MediaManager.imageUrlCheck(firstMemberInfo.memberImgPath)).into(getBinding().firstMemberImg)
                } else {
                    getBinding().firstMemberImg.setImageResource(R.drawable.call_profile_default_img)
                }
                // ACCEPT shows the member normally, CALLING adds the connecting animation, and any
                // other state greys the slot; the second and third slots repeat this.
                if (firstMemberInfo.state === GROUP_CALL_MEMBER_STATUS.ACCEPT) {
                    getBinding().firstMemberConnectingIcon.setVisibility(View.GONE)
                    setOfflineMember(getBinding().firstMemberName, getBinding().firstMemberImg as ImageView, false)
                } else if (firstMemberInfo.state === GROUP_CALL_MEMBER_STATUS.CALLING) {
                    getBinding().firstMemberConnectingIcon.setVisibility(View.VISIBLE)
                    (getBinding().firstMemberConnectingIcon.getBackground() as AnimationDrawable).start()
                    setOfflineMember(getBinding().firstMemberName, getBinding().firstMemberImg as ImageView, false)
                } else {
                    getBinding().firstMemberConnectingIcon.setVisibility(View.GONE)
                    setOfflineMember(getBinding().firstMemberName, getBinding().firstMemberImg as ImageView, true)
                }
                when (firstMemberInfo.groupCallMemberType) {
                    TYPE.VELDAREN -> {
                        getBinding().firstMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_10_freecall_44, 0, 0, 0)
                    }
                    TYPE.PHONE -> {
                        getBinding().firstMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_number_44, 0, 0, 0)
                    }
                    TYPE.QTALKPHONE -> {
                        getBinding().firstMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.i_qphone_44, 0, 0, 0)
                    }
                    else -> {}
                }
            }
            if (groupCallListAdapter.getDatas().size > 1) {
                getBinding().secondMemberLayout.setVisibility(View.VISIBLE)
                val secondMemberInfo = groupCallListAdapter.getDatas()[1]
                getBinding().secondMemberLayout.setTag(secondMemberInfo)
                getBinding().secondMemberLayout.setOnClickListener(memberClickListener)
                getBinding().secondMemberName.setText(secondMemberInfo.name)
                if (!TextUtils.isEmpty(secondMemberInfo.memberImgPath)) {
                    Glide.with(getBinding().secondMemberImg).load(MediaManager.imageUrlCheck(secondMemberInfo.memberImgPath)).into(getBinding().secondMemberImg)
                } else {
                    getBinding().secondMemberImg.setImageResource(R.drawable.call_profile_default_img)
                }
                if (secondMemberInfo.state === GROUP_CALL_MEMBER_STATUS.ACCEPT) {
                    getBinding().secondMemberConnectingIcon.setVisibility(View.GONE)
                    setOfflineMember(getBinding().secondMemberName, getBinding().secondMemberImg as ImageView, false)
                } else if (secondMemberInfo.state === GROUP_CALL_MEMBER_STATUS.CALLING) {
                    getBinding().secondMemberConnectingIcon.setVisibility(View.VISIBLE)
                    (getBinding().secondMemberConnectingIcon.getBackground() as AnimationDrawable).start()
                    setOfflineMember(getBinding().secondMemberName, getBinding().secondMemberImg as ImageView, false)
                } else {
                    getBinding().secondMemberConnectingIcon.setVisibility(View.GONE)
                    setOfflineMember(getBinding().secondMemberName, getBinding().secondMemberImg as ImageView, true)
                }
                when (secondMemberInfo.groupCallMemberType) {
                    TYPE.VELDAREN -> {
                        getBinding().secondMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_10_freecall_44, 0, 0, 0)
                    }
                    TYPE.PHONE -> {
                        getBinding().secondMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_number_44, 0, 0, 0)
                    }
                    TYPE.QTALKPHONE -> {
                        getBinding().secondMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.i_qphone_44, 0, 0, 0)
                    }
                    else -> {}
                }
            }
            if (groupCallListAdapter.getDatas().size > 2) {
                getBinding().thirdMemberLayout.setVisibility(View.VISIBLE)
                val thirdMemberInfo = groupCallListAdapter.getDatas()[2]
                getBinding().thirdMemberLayout.setTag(thirdMemberInfo)
                getBinding().thirdMemberLayout.setOnClickListener(memberClickListener)
                getBinding().thirdMemberName.setText(thirdMemberInfo.name)
                if (!TextUtils.isEmpty(thirdMemberInfo.memberImgPath)) {
                    Glide.with(getBinding().thirdMemberImg).load(MediaManager.imageUrlCheck(thirdMemberInfo.memberImgPath)).into(getBinding().thirdMemberImg)
                } else {
                    getBinding().thirdMemberImg.setImageResource(R.drawable.call_profile_default_img)
                }
                if (thirdMemberInfo.state === GROUP_CALL_MEMBER_STATUS.ACCEPT) {
                    getBinding().thirdMemberConnectingIcon.setVisibility(View.GONE)
                    setOfflineMember(getBinding().thirdMemberName, getBinding().thirdMemberImg as ImageView, false)
                } else if (thirdMemberInfo.state === GROUP_CALL_MEMBER_STATUS.CALLING) {
                    getBinding().thirdMemberConnectingIcon.setVisibility(View.VISIBLE)
                    (getBinding().thirdMemberConnectingIcon.getBackground() as AnimationDrawable).start()
                    setOfflineMember(getBinding().thirdMemberName, getBinding().thirdMemberImg as ImageView, false)
                } else {
                    getBinding().thirdMemberConnectingIcon.setVisibility(View.GONE)
                    setOfflineMember(getBinding().thirdMemberName, getBinding().thirdMemberImg as ImageView, true)
                }
                when (thirdMemberInfo.groupCallMemberType) {
                    TYPE.VELDAREN -> {
                        getBinding().thirdMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_10_freecall_44, 0, 0, 0)
                    }
                    TYPE.PHONE -> {
                        getBinding().thirdMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_number_44, 0, 0, 0)
                    }
                    TYPE.QTALKPHONE -> {
                        getBinding().thirdMemberName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.i_qphone_44, 0, 0, 0)
                    }
                    else -> {}
                }
            }
            val lp = getBinding().firstMemberLayout.getLayoutParams() as LinearLayout.LayoutParams
            val lp2 = getBinding().secondMemberLayout.getLayoutParams() as LinearLayout.LayoutParams
            val lp3 = getBinding().thirdMemberLayout.getLayoutParams() as LinearLayout.LayoutParams
            // One member gets 100% picture width and 22 sp; two get 80% and 22 sp; three get 70%,
            // 18 sp and weight 0.85. Zero members skip all sizing.
            if (groupCallListAdapter.getDatas().size == 1) {
                setConstraintWidthPercent(getBinding().firstMemberImg as View, 1f)
                lp.weight = 1f
                getBinding().callNormalMemberLayout.setPadding(0, 0, 0, 0)
                getBinding().firstMemberName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            } else if (groupCallListAdapter.getDatas().size == 2) {
                setConstraintWidthPercent(getBinding().firstMemberImg as View, 0.8f)
                setConstraintWidthPercent(getBinding().secondMemberImg as View, 0.8f)
                lp.weight = 1f
                lp2.weight = 1f
                getBinding().callNormalMemberLayout.setPadding(0, 0, 0, 0)
                getBinding().firstMemberName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                getBinding().secondMemberName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            } else if (groupCallListAdapter.getDatas().size == 3) {
                setConstraintWidthPercent(getBinding().firstMemberImg as View, 0.7f)
                setConstraintWidthPercent(getBinding().secondMemberImg as View, 0.7f)
                setConstraintWidthPercent(getBinding().thirdMemberImg as View, 0.7f)
                lp.weight = 0.85f
                lp2.weight = 0.85f
                lp3.weight = 0.85f
                getBinding().firstMemberName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                getBinding().secondMemberName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                getBinding().thirdMemberName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
        } else {
            val layoutParams = getBinding().callNormalMemberLayout.getLayoutParams()
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            getBinding().callNormalMemberLayout.setLayoutParams(layoutParams)
            if (isChangeByIncall) {
                animationFadeInOut(true, getBinding().callMenu)
                animationFadeInOut(true, getBinding().callNormalMemberLayout)
                animationFadeInOut(true, getBinding().groupMemberList)
                animationFadeInOut(false, getBinding().incallLayout)
            } else {
                // An unanswered incoming callee gets no menu button.
                if (CallManager.getInstance().getCurrentState() === STATE.INCOMING && CallManager.getInstance().isCallee()) {
                    getBinding().callMenu.setVisibility(View.GONE)
                } else {
                    getBinding().callMenu.setVisibility(View.VISIBLE)
                }
                getBinding().callNormalMemberLayout.setVisibility(View.VISIBLE)
                getBinding().firstMemberLayout.setVisibility(View.GONE)
                getBinding().secondMemberLayout.setVisibility(View.GONE)
                getBinding().thirdMemberLayout.setVisibility(View.GONE)
                getBinding().groupMemberList.setVisibility(View.VISIBLE)
                getBinding().incallLayout.setVisibility(View.GONE)
                getBinding().confMemberLayout.setVisibility(View.GONE)
                if (getBinding().callMenu.isSelected()) {
                    getBinding().callBtnLayout.setVisibility(View.VISIBLE)
                } else {
                    getBinding().callBtnLayout.setVisibility(View.GONE)
                }
            }
        }
        groupCallListAdapter.notifyDataSetChanged()
    }

    /**
     * Changes only views inside a ConstraintLayout; any other layout params are left untouched.
     */
    fun setConstraintWidthPercent(view: View, percent: Float) {
        if (view.getLayoutParams() is ConstraintLayout.LayoutParams) {
            val lp = view.getLayoutParams() as ConstraintLayout.LayoutParams
            lp.matchConstraintPercentWidth = percent
            view.setLayoutParams(lp)
        }
    }

    fun setOfflineMember(textView: TextView, imgView: ImageView, isOffline: Boolean) {
        // Offline greys the name and removes all saturation from the picture; online clears the
        // filter and picks dark text on the light theme, light text on the dark one. isLightTheme
        // must hold a value.
        if (isOffline) {
            textView.setTextColor(QUtil.colorStringCheck("#acacac"))
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            imgView.setColorFilter(filter)
        } else {
            if (getViewModel().isLightTheme().value!!) {
                textView.setTextColor(QUtil.colorStringCheck("#303030"))
            } else {
                textView.setTextColor(QUtil.colorStringCheck("#eeeeee"))
            }
            imgView.setColorFilter(null)
        }
    }

    fun onCallMenuClick(v: View) {
        // The selected state is also read by groupMemberListNotifyChanged and
        // onChangeStateOnCallLayout to decide whether the button row shows with four or more
        // members.
        getBinding().callMenu.setSelected(!getBinding().callMenu.isSelected())
        if (getBinding().callMenu.isSelected()) {
            getBinding().callBtnLayout.setVisibility(View.VISIBLE)
            getBinding().callMenu.setText(R.string.close_menu)
        } else {
            getBinding().callBtnLayout.setVisibility(View.GONE)
            getBinding().callMenu.setText(R.string.menu)
        }
    }

    fun showCallFailedPopup(member: QGroupCallMemberInfo) {
        // Only a group caller gets this; elsewhere the flag stays set. The message depends on
        // OFFLINE, NO_RESPONSE or DISABLE and is empty for other states.
        if (CallManager.getInstance().getCurrentType() === CallManager.TYPE.GROUPTALK && !CallManager.getInstance().isCallee()) {
            var message = ""
            when (member.state) {
                GROUP_CALL_MEMBER_STATUS.OFFLINE -> {
                    message = String.format(MultilangUtil.getMultiLang(R.string.call_fail_text_offline), MultilangUtil.getMultiLang(R.string.app_name))
                }
                GROUP_CALL_MEMBER_STATUS.NO_RESPONSE -> {
                    message = MultilangUtil.getMultiLang(R.string.call_fail_text)
                }
                GROUP_CALL_MEMBER_STATUS.DISABLE -> {
                    message = MultilangUtil.getMultiLang(R.string.call_fail_text_network_err)
                }
                else -> {}
            }
            // A message containing "(" is cut to start there: "abc (d)" becomes "(d)".
            if (message.contains("(")) {
                message = message.substring(message.indexOf("("))
            }
            // Clearing the flag stops updateGroupCallMemeberIfnoAll from handling this member
            // again.
            member.isToShowFailDialog = false
        }
    }


    fun disableForCallee() {
        if (CallManager.getInstance().isCallee()) {
            getBinding().callInviteBtn.setEnabled(false)
        }
    }

    fun enableButtonsForIncall() {
        // Invite stays disabled for PHONE and QTALKPHONE, and a callee never gets it enabled here;
        // a caller in any other type does.
        if (CallManager.getInstance().getCurrentType() === TYPE.PHONE || CallManager.getInstance().getCurrentType() === TYPE.QTALKPHONE) {
            getBinding().callInviteBtn.setEnabled(false)
        } else {
            if (!CallManager.getInstance().isCallee()) {
                getBinding().callInviteBtn.setEnabled(true)
            }
        }
        // A callee's speaker switch follows Bluetooth A2DP as in initCtrlView; the keypad button
        // is enabled for every role.
        if (CallManager.getInstance().isCallee()) {
            val audioManager = Veldaren.getInstance().getApplicationContext().getSystemService(AUDIO_SERVICE) as AudioManager
            setEnableSpeakerBtn(!audioManager.isBluetoothA2dpOn)
        }
        getBinding().callDialBtn.setEnabled(true)
    }

    fun setEnableSpeakerBtn(isEnable: Boolean) {
        getBinding().callSpeakerChkbx.setEnabled(isEnable)
    }

    /**
     * Null or other types leave the existing drawable in place.
     */
    fun setCallTypeIcon(type: TYPE?, view: TextView) {
        when (type) {
            TYPE.VELDAREN -> {
                view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_10_freecall_44, 0, 0, 0)
            }
            TYPE.PHONE -> {
                view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_number_44, 0, 0, 0)
            }
            TYPE.QTALKPHONE -> {
                view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.i_qphone_44, 0, 0, 0)
            }
            else -> {
            }
        }
    }

    /**
     * Required by AdapterView.OnItemClickListener; item clicks have no effect here.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {}

    override fun createViewModel() {
        createViewModel(CallModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    companion object {
        private const val TAG = "Incall"
        /**
         * Compared with raw proximity readings in onSensorChanged; readings at or above it count
         * as far.
         */
        const val PROXIMITY_THRESHOLD = 5.0f
        const val ENABLE_CALL_APPLY_VERSION = "1.5.0"
        /**
         * Shared across instances: finishCall finishes every activity in it and then replaces it,
         * and startCall replaces it with an empty list on a first start.
         */
        @JvmField
        var INCALL_SUBACTIVITY_LIST = ArrayList<Activity>()
    }

    /**
     * Used for the three fixed slots and the adapter; a tag that is not a member passes null,
     * which opens nothing.
     */
    var memberClickListener = View.OnClickListener { v -> openCallMemberDialog(if (v.tag is QGroupCallMemberInfo) v.tag as QGroupCallMemberInfo else null) }
    /**
     * Set on the first onResume of an instance so the permission request runs only once per
     * screen.
     */
    var isPermissionCheck = false

    /**
     * Lists the channels offered in the member sheet. Each row shows the number with the channel
     * icon and carries the PhoneNumberData state as tag, which the shared onClickListener reads;
     * an unrecognised state leaves the icon unset.
     */
    class MemberChannelListAdapter : RecyclerView.Adapter<MemberChannelListAdapter.MemberChannelListHolder>() {
        var datas: ArrayList<PhoneNumberData> = ArrayList()
        /**
         * Holds only the most recently inflated row binding.
         */
        var binding: ViewDataBinding? = null
        var onClickListener: View.OnClickListener? = null

        class MemberChannelListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val callText: TextView = itemView.findViewById(R.id.selected_call_text)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberChannelListHolder {
            // Rows are inflated with the application context and a fresh CommonBindingComponent,
            // not the parent's context.
            binding = DataBindingUtil.inflate(LayoutInflater.from(Veldaren.getContext()), R.layout.call_member_control_list_row, parent, false, CommonBindingComponent())
            binding!!.executePendingBindings()
            val view = binding!!.root
            return MemberChannelListHolder(view)
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onBindViewHolder(holder: MemberChannelListHolder, position: Int) {
            val data = datas[position]
            if (data.state == PhoneNumberData.FREECALL) {
                holder.callText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_10_freecall_60, 0, 0, 0)
            } else if (data.state == PhoneNumberData.IQPHONE) {
                holder.callText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.i_qphone_60, 0, 0, 0)
            } else if (data.state == PhoneNumberData.NUMBER) {
                holder.callText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_number_60, 0, 0, 0)
            }
            holder.callText.text = data.number
            holder.callText.tag = data.state
            // The same listener instance is set on every row; the row's tag tells the handler
            // which channel was picked.
            holder.callText.setOnClickListener(onClickListener)
        }
    }
}
