package net.sytador.qpost.call

import android.content.Context
import android.content.ServiceConnection
import android.media.AudioManager
import android.media.ToneGenerator
import android.text.TextUtils
import android.util.Log
import java.util.UUID
import net.sytador.qpost.CallEventBus
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.call.OnQASResponseListener
import net.sytador.qpost.call.OnQCallPushListener
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.lib.util.GMKT_SoundEffect
import net.sytador.qpost.manager.ActionTimer
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.ui.view.QToastView
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.gotev.sipservice.BroadcastEventReceiver
import net.gotev.sipservice.SipServiceCommand

class CallManager private constructor() : BroadcastEventReceiver(), OnQASResponseListener,
    OnQCallPushListener {

    companion object {
        private var instance = CallManager()

        private var host: String? = SharedPreferenceManager.getInstance().getServerProxyAddress()
    }

    private var readyCallNumber: String? = null
    private var currentCallNumber: String? = null

    private var memberList: ArrayList<QGroupCallMemberInfo> = ArrayList()
    var isStartNotifyChronometer = false

    var iQphoneNumber: String? = null
    var dialNumber: String? = null

    private var sipAccountID: String? = null
    private var serverCallLogHistory = StringBuilder()

    private var isRegist = false
    private var isCalling = false
    var isCalleeBusy = false
    var isDoingReject = false
    private var isMute = false

    var mContext: Context? = null
    var mLayout: Incall? = null
    var mAudioManager: AudioManager? = null
    var volumeUnit = 0
    var volumeCurrent = 0
    var volumeBackup = 0
    var isVeldaRenSpeakerMode = false

    var audioListener: AudioManager.OnAudioFocusChangeListener? = null
    var mSoundEffector: GMKT_SoundEffect? = null

    var busyToneGenerator: ToneGenerator? = null

    var timeWhenStarted: Long = 0

    // 그룹콜 관련 추가 시작 ------------------------------------------------------------------------------
    private var groupCallRoomName: String? = null
    private var myInfo: QGroupCallMemberInfo? = null

    var isChangeGroupCall = false
    private var callChatRoomNo: String? = null
    var isInitCall = false
    // 그룹콜 관련 추가 끝  ------------------------------------------------------------------------------


    // 콜 관련 추가 -------------------------------------------------------------------------------
    var callPoints: String? = null
    private var notiServiceConn: ServiceConnection? = null
    private var callUiService: CallUiService? = null
    // 콜 관련 추가 끝  ------------------------------------------------------------------------------

    // 대화방 정보
    var chatRoomInfo: RoomInfo? = null
    fun setMemberList(value: ArrayList<QGroupCallMemberInfo>) {
        for (member in value) {
            //  Qid가 없으면 임시 Qid를 사용한다.
            if (TextUtils.isEmpty(member.gcID)) {
                member.gcID = UUID.randomUUID().toString()
            }
            if (TextUtils.isEmpty(member.qid)) {
                member.qid = member.tempQid
            }
        }

        // This runs before memberList is replaced, so the new list can copy attend states from the
        // previous list. Members are matched by gcID.
        for (inMember in memberList) {
            for (outerMember in value) {
                if (QUtil.safeContains(inMember.gcID, outerMember.gcID)) {
                    if (outerMember.checkAttend(QGroupCallMemberInfo.GROUP_CALL_MEMBER_ATTEND.CONNECTING)
                        && outerMember.checkAttend(QGroupCallMemberInfo.GROUP_CALL_MEMBER_ATTEND.ACCEPT)
                    ) {
                        outerMember.attend = inMember.attend
                    }
                    if (outerMember.checkAttend(QGroupCallMemberInfo.GROUP_CALL_MEMBER_ATTEND.OFFLINE)) {
                        outerMember.isToShowFailDialog = true
                    }
                }
            }
        }

        memberList = value

        // The name is built only while it is empty, so the first list received fixes it. The
        // current user's qid is skipped, and other names are joined with commas, e.g. "Kim,Lee".
        if (TextUtils.isEmpty(groupCallRoomName)) {
            groupCallRoomName = ""
            val myQid = DeviceInfo.getUserQid()

            for (info in value) {
                if (!QUtil.safeContains(info.qid, myQid)) {
                    if (!TextUtils.isEmpty(groupCallRoomName)) {
                        groupCallRoomName += ","
                    }
                    groupCallRoomName += info.name
                }
            }
        }
    }

    fun setCallChatRoomNo(chatRoomNo: String?) {
        callChatRoomNo = chatRoomNo
    }

    // 그룹콜 추가 ------------------------------------------------------------------
    fun getGroupCallRoomName(): String? {
        return groupCallRoomName
    }

    fun setMyInfo(myInfo: QGroupCallMemberInfo?) {
        this.myInfo = myInfo
    }

    fun getMyInfo(): QGroupCallMemberInfo? {
        // This is built lazily from the logged-in user and marked as the creator. It stays null
        // while no user info exists, and the next call tries again.
        if (myInfo == null) {
            val userInfo = Veldaren.getInstance().getMyInfo()
            if (userInfo != null) {
                myInfo = QGroupCallMemberInfo()
                myInfo?.gcID = UUID.randomUUID().toString()
                myInfo?.name = userInfo.getCustNm()
                myInfo?.qid = userInfo.getqIDNoneDevice()
                myInfo?.phoneNumber = userInfo.getHpNo()
                myInfo?.iqphoneNumber = userInfo.getIqpNumber()
                myInfo?.callType = QGroupCallMemberInfo.GROUP_CALL_MEMBER_TYPE.VELDAREN
                myInfo?.inviteQid = userInfo.getqIDNoneDevice()
                myInfo?.setQnumber(userInfo.getQphoneNo())
                myInfo?.isCreater = true
            }
        }

        return myInfo
    }
    // 그룹콜 추가 끝 ----------------------------------------------------------------

    fun init(): CallManager {
        // This replaces the shared instance with a new object and returns the new one, not this.
        // State held by the old object is not carried over.
        instance = CallManager()
        return instance
    }

    fun setCallLayout(layout: Incall?) {
        mLayout = layout
    }

    fun getCallChatRoomNo(): String? {
        return chatRoomInfo?.room_no
    }

    fun call() {
        if (!TextUtils.isEmpty(readyCallNumber)) {
            call(readyCallNumber!!)
        }
    }

    /**
     * Before SIP registration the number is only queued in readyCallNumber, and call() places it
     * later. currentCallNumber is updated in both branches.
     */
    fun call(number: String?) {
        Log.i("call test", "calltest isRegist : $isRegist number : $number")
        if (isRegist) {
            ToastUtil.showToastDeveloper("sip call. call number is $number")
            // The target has the form sip:<number>@<host>:5060, using the proxy host read once
            // when the class loads.
            val destUri = "sip:" + number + "@" + host + ":" + "5060"
            Log.i("PJSIP", "make call $destUri")
            isCalling = true
            SipServiceCommand.makeCall(Veldaren.getContext(), sipAccountID, destUri)
            serverCallLogHistory.append("make call $destUri, sip account ID : ${sipAccountID} \n")
        } else {
            // This is kept until registration, then dialled by call() with no arguments.
            readyCallNumber = number
        }
        currentCallNumber = number
    }

    /**
     * The notification service is unbound first. Its failure is ignored so the SIP teardown below
     * still runs.
     */
    private fun hangupCall() {
        try {
            if (callUiService != null) {
                Veldaren.getInstance().unbindService(notiServiceConn!!)
            }
        } catch (e: Exception) {
        }
        stopRingtone()
        CallEventBus.refreshKeypadBtn()
        // Clearing this keeps a queued number from being dialled after hang-up.
        readyCallNumber = null
        Log.e("PJSIP", "hangUpCall()")
        SipServiceCommand.hangUpActiveCalls(Veldaren.getContext(), sipAccountID)

        // The account is removed and the service stopped only after the active calls are hung up.
        // Errors here are logged and isCalling is still reset.
        try {
            SipServiceCommand.removeAccount(Veldaren.getContext(), sipAccountID)
            SipServiceCommand.stop(Veldaren.getContext())
            unregister(Veldaren.getContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        isCalling = false
    }

    fun mute(on: Boolean) {
        isMute = on
        // Call index 0 is the only call this class targets for mute and DTMF.
        SipServiceCommand.setCallMute(Veldaren.getContext(), sipAccountID, 0, on)
    }

    fun sendDigit(ch: Char) {
        SipServiceCommand.sendDTMF(Veldaren.getContext(), sipAccountID, 0, ch.toString())
    }

    fun initAudioManager() {
        mAudioManager = Veldaren.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mAudioManager?.requestAudioFocus(audioListener, getStream(), AudioManager.AUDIOFOCUS_GAIN)
    }

    fun initAudioMode(audioMode: Int) {
        // The focus listener is created once and reused. It gives up focus only on a permanent
        // loss.
        if (audioListener == null) {
            audioListener = object : AudioManager.OnAudioFocusChangeListener {
                override fun onAudioFocusChange(focusChange: Int) {
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        if (mAudioManager != null) {
                            mAudioManager?.abandonAudioFocus(this)
                        }
                    }
                }
            }
        }

        // Without initAudioManager having run, this method changes no audio mode, volume or
        // Bluetooth state.
        if (mAudioManager != null) {
            Log.i("CallManager", "initAudioMode : $audioMode")
            when (audioMode) {
                AudioManager.MODE_NORMAL -> {
                    isVeldaRenSpeakerMode = false

                    mAudioManager?.mode = audioMode
                    mAudioManager?.isSpeakerphoneOn = false
                    if (volumeUnit > 0) {
                        // Saves the level the user chose, so the next call starts at it.
                        SharedPreferenceManager.getInstance().veldarenVolume = volumeCurrent
                        mAudioManager?.setStreamVolume(getStream(), volumeBackup, 0)
                    }

                    mAudioManager?.abandonAudioFocus(audioListener)
                    // Drops action 3 so a pending speaker switch cannot change the volume after
                    // the call.
                    ActionTimer.getInstance().removeActionCall(3)
                    mSoundEffector?.stopPlaying()
                }

                AudioManager.MODE_IN_CALL -> {
                    isVeldaRenSpeakerMode = true
                    Log.e("CallManager", "mAudioManager.getRingerMode() ${mAudioManager?.getRingerMode()}")
                    // This is the volume from before the call. The MODE_NORMAL branch writes it
                    // back to the stream when the call audio ends.
                    volumeBackup = mAudioManager!!.getStreamVolume(getStream()) // 백업
                    // One level step is a fifth of the stream maximum. With a maximum of 15 the
                    // step is 3, so levels 1 to 5 map to volumes 3, 6, 9, 12 and 15. With a
                    // maximum below 5 the step is 0, and the level is then never written to the
                    // stream.
                    volumeUnit = mAudioManager!!.getStreamMaxVolume(getStream()) / 5
                    mAudioManager?.mode = getMode()
                    mAudioManager?.isSpeakerphoneOn = false
                    volumeCurrent = SharedPreferenceManager.getInstance().veldarenVolume
                    if (volumeUnit > 0) {
                        if (volumeCurrent == 0) {
                            volumeCurrent = 5 // default volume
                            SharedPreferenceManager.getInstance().veldarenVolume = volumeCurrent
                            mAudioManager?.setStreamVolume(
                                getStream(),
                                volumeUnit * 3,
                                0
                            )
                        } else {
                            mAudioManager?.setStreamVolume(
                                getStream(),
                                volumeUnit * volumeCurrent,
                                0
                            )
                        }
                    }
                    // Action 3 writes the stored level to the stream again. speakerMode fires it
                    // 700 ms after switching the route, and MODE_NORMAL removes it.
                    ActionTimer.getInstance().addAction(3, ActionTimer.ActionTimerListener { o ->
                        mAudioManager!!.setStreamVolume(
                            getStream(),
                            volumeUnit * volumeCurrent,
                            0
                        )
                    })
                }
            }

            // SCO is switched on when A2DP is active and off otherwise. This runs after each mode
            // change.
            bluetoothMode(mAudioManager?.isBluetoothA2dpOn() == true)
        }
    }

    fun speakerMode(isOn: Boolean) {
        if (mAudioManager != null) {
            mAudioManager!!.isSpeakerphoneOn = isOn
            ActionTimer.getInstance().action(3, 700, false)
        }
    }

    val isSpeakerMode: Boolean
        get() = mAudioManager?.isSpeakerphoneOn == true

    val isVeldarenSpeakerMode: Boolean
        get() {
            // This reports false for a logged-out user, whatever the stored flag says.
            return if (DeviceInfo.isLogin()) isVeldaRenSpeakerMode else false
        }

    fun volumeUp() {
        if (mAudioManager != null) {
            // Keeps the level at 5 or below. volumeDown keeps it at 1 or above.
            if (volumeCurrent < 5) {
                volumeCurrent++
                mAudioManager!!.setStreamVolume(getStream(), volumeUnit * volumeCurrent, 0)
            }
        }
        // The toast is shown even when the level did not change or no audio manager exists, so it
        // always shows the current level.
        QToastView.getInstance().setView(R.layout.veldaren_toast_layout + volumeCurrent)?.setTime(1000)?.showPopupWindow()
    }

    fun volumeDown() {
        if (mAudioManager != null) {
            if (volumeCurrent > 1) {
                volumeCurrent--
                mAudioManager!!.setStreamVolume(getStream(), volumeUnit * volumeCurrent, 0)
            }
        }
        QToastView.getInstance().setView(R.layout.veldaren_toast_layout + volumeCurrent)?.setTime(1000)?.showPopupWindow()
    }

    fun bluetoothMode(isOn: Boolean) {
        if (isOn) {
            // Requires mAudioManager to be set. The flag is set before SCO starts and cleared
            // after it stops.
            mAudioManager!!.isBluetoothScoOn = true
            mAudioManager!!.startBluetoothSco()
        } else {
            mAudioManager!!.stopBluetoothSco()
            mAudioManager!!.isBluetoothScoOn = false
        }
    }
}
