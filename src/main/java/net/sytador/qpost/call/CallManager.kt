package net.sytador.qpost.call

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.media.AudioManager
import android.media.Ringtone
import android.media.ToneGenerator
import android.os.Handler
import android.os.IBinder
import android.os.Vibrator
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.call.`as`.OnQASResponseListener
import net.sytador.qpost.call.`as`.OnQCallPushListener
import net.sytador.qpost.call.`as`.data.QPushConfInfoData
import net.sytador.qpost.call.`as`.data.QPushMessageClickToCallData
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.lib.util.GMKT_SoundEffect
import net.sytador.qpost.manager.ActionTimer
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.gotev.sipservice.BroadcastEventReceiver

import org.pjsip.pjsua2.pjsip_inv_state

class CallManager private constructor() : BroadcastEventReceiver(), OnQASResponseListener, OnQCallPushListener {

    enum class TYPE(val typeStr: String) {
        VELDAREN("Live10"),
        PHONE("Phone"),
        QTALKPHONE("VeldarenPhone"),
        WALKIE_TALKIE("Walkie-Talkie"),
        GROUPTALK("Grouptalk")
    }

    enum class STATE {
        IDLE, OUTCALL, INCOMING, INCALL
    }

    enum class LogStatus(val statusStr: String) {
        INCALL("I"), OUTCALL("O"), MISSED("M")
    }

    var isCalling = false
    var sipAccountID: String = ""
    var callId = -1
    var isPlayChroonometer: Boolean = false

    var isMissedCall: Boolean = false
    var isMute: Boolean = false

    var mCallInviteMembers: Array<String>? = null

    var mErrorMessage: String = ""
    var oRingtone: Ringtone? = null
    var vibrator: Vibrator? = null

    var time: Date? = null
    internal var timeWhenStarted: Long = 0
    internal var timeWhenStopped: Long = 0
    var callEndTime: Date? =
        null
    var isSavedCallHistroy = false

    var serverCallLogHistory = java.lang.StringBuilder()              //서버 통화 이력 값저장

    var currentType: TYPE? = TYPE.VELDAREN                  // 통화 타입정보
        set(value) {
            // A null assignment falls back to VELDAREN, so the field is non-null after any set. When
            // no callee name is known yet, it is derived here from the type, so calleeNumber and
            // qCallMemberkey should be set before the type for the lookups to find a name.
            field = value ?: TYPE.VELDAREN
            if (TextUtils.isEmpty(this.calleeName)) {
                if (currentType == TYPE.GROUPTALK) { //이름이 없는 그룹콜은 그룹콜이름으로 셋팅해준다.
                    // Reads the groupCallRoomName getter, which supplies the localized group talk
                    // label when no room name is set, so a group call never ends up with an empty
                    // name.
                    this.calleeName = groupCallRoomName
                } else {
                    // Lookups run in order: by callee number, then by IQ phone number, then by
                    // QID, each tried only while the name is still empty.
                    this.calleeName = calleeNameByNumber(this.calleeNumber)
                    if (TextUtils.isEmpty(this.calleeName)) {
                        this.calleeName = getNameForIQPhoneNumber(this.qCallMemberkey)
                    }
                    if (TextUtils.isEmpty(this.calleeName)) {
                        this.calleeName = calleeNameByCalleeQID(this.qCallMemberkey)
                    }
                }
            }
        }
    var currentState: STATE? = STATE.IDLE
    var historyCallState = LogStatus.MISSED

    var isUsedWalkieTalkie = false
        internal set

    var isRegist = false
    var readyCallNumber: String? = null
    var currentCallNumber: String? = null
    var isQpost: Boolean = false
    var isReJoinCall: Boolean = false

    var toQID: String? = null
        get() {
            // An empty or null value is replaced by the user's own QID on first read and cached,
            // so reads return the device user unless another QID was assigned.
            if (TextUtils.isEmpty(field))
                field = DeviceInfo.getUserQid()

            return field
        }
        set(value) {
            // Null assignments are ignored, so toQID cannot be cleared back to null once set.
            if (value != null) field = value
        }

    var calleeNumber: String? = null
    var qCallMemberkey: String? = null                  //11자리 넘는 숫자 키는 앞 11자리만 사용
        set(value) {
            field = value
            // Only all-digit keys longer than 11 characters are cut; for example "0123456789012"
            // becomes "01234567890". Keys containing any non-digit are kept whole.
            if (!TextUtils.isEmpty(field) &&
                field!!.length > 11 && Pattern.compile("(^[0-9]*$)").matcher(field).matches()) {
                field = field!!.substring(0, 11)
            }
            // Runs on every assignment, including null, so the callee name is refreshed from the
            // new key.
            initCalleeName()
        }
    var newCallNumber: String? = null
    internal var callUiService: CallUiService? = null
    var calleeName: String? = null
    var calleeImg: String? = null
    var clickToCallData: QPushMessageClickToCallData? = null

    var gmt: String? = null

    internal var dialNumber: String? = null
    internal var mContext: Context? = null
    internal var mSoundEffector: GMKT_SoundEffect? = null

    var mLayout: Incall? = null


    var isCreater: Boolean = false               //그룹콜 개설자
    var callerQid: String? = null      //그룹콜 개설자 qid

    var groupCallRoomName: String? = null       //그룹콜 방 이름
        get() {
            // Empty names are replaced with the localized group talk label and kept, so later
            // reads skip the lookup.
            if (TextUtils.isEmpty(field)) {
                field = MultilangUtil.getMultiLang(R.string.group_talk)
            }
            return field
        }

    var groupCallRoomNumber: String? = null          //그룹콜 그룹 방번호

    var myGcId: String? = null               //그룹콜 gcId
        get() {
            // A random UUID is created lazily on first read and kept until the field is set again,
            // giving this device a stable group call id for the session.
            if (field == null)
                field = UUID.randomUUID().toString()
            return field
        }
    var myInfo: QGroupCallMemberInfo? = null
    var memberList: ArrayList<QGroupCallMemberInfo> = ArrayList()
        get() {
            // Returns a new list on every read with the current user's entries removed; changes to
            // the returned list do not affect the stored members.
            val memberInfoList = ArrayList<QGroupCallMemberInfo>()
            try {
                val myQid = DeviceInfo.getUserQid()
                for (memberInfo in field) {
                    // When the user's own entry carries a gcID, it overwrites myGcId, so reading
                    // the list syncs the local id with the server's.
                    if (!QUtil.safeContains(memberInfo.qid, myQid)) {
                        memberInfoList.add(memberInfo)
                    } else {
                        if (!TextUtils.isEmpty(memberInfo.gcID)) {
                            myGcId = memberInfo.gcID
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return memberInfoList
        }                      //내 정보를 뺀 그룹콜 멤버

    internal var callPoints: String? = "-1"
    internal var mAudioManager: AudioManager? = null
    private var busyToneGenerator: ToneGenerator? = null
    private val mPhoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {
                    Log.d("Incall", "TelephonyManager " + "CALL_STATE_IDLE")
                }
                TelephonyManager.CALL_STATE_RINGING -> {
                    Log.d("Incall", "TelephonyManager " + "CALL_STATE_RINGING")
                    // A ringing cellular call ends the current in-app call through the layout;
                    // nothing happens if no layout is attached.
                    mLayout?.onCallEndCallButtonClick(null)
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> Log.d("Incall", "TelephonyManager " + "CALL_STATE_OFFHOOK")
            }
        }
    }

    private var audioListener: AudioManager.OnAudioFocusChangeListener? = null



    internal var mCallLocalMsgHander: Handler? = null
    private var volumeCurrent = 0
    internal var volumeUnit = 0
    internal var volumeBackup = 0
    internal var isDoingReject = false
    var inviteVeldarenFriend = ArrayList<FriendInfo>()                      //그룹콜 초대 목록
    var inviteNonVeldarenFriend = ArrayList<FriendInfo>()

    var isVeldaRenSpeakerMode = false
    var isInitCall: Boolean = false

    private var memberQidList = ArrayList<String>()
    internal var isChangeGroupCall = false                      //그룹콜 여부
    internal var isCalleeBusy = false                           //상대방 통화중 여부
    internal var preCallState: pjsip_inv_state? = null

    private var chatRoomInfo: RoomInfo? = null
    internal var isStartNotifyChronometer = false

    private var iQphoneNumber: String? = null
    internal var callChatRoomNo: String? = null


    private var actionMap: ConcurrentHashMap<Int, ActionTimer.ActionTimerListener>? = null
    private var currentActionNumber: Int = 0
    private var currentActionDelay: Int = 0


    private var notiServiceConn = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            // The binder is assumed to be a CallUiService.CallBinder; any other binder type throws
            // ClassCastException here.
            callUiService = (binder as CallUiService.CallBinder).service
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // Unbinding may throw if the connection is already gone; the error is dropped because
            // the reference is cleared below either way.
            try {
                if (callUiService != null) {
                    Veldaren.getInstance().unbindService(this)
                }
            } catch (e: Exception) {
            }

            callUiService = null
        }
    }

    init {
        // The application context is used so this singleton does not hold an activity.
        if (mContext == null) mContext = Veldaren.getInstance()
        try {
            // Reading toQID through its getter already falls back to the user's QID, so these null
            // checks only take effect if that lookup itself yields null. Failures are logged and
            // construction continues.
            if (this@CallManager.toQID == null && Contacts.getInstance() != null) this@CallManager.toQID = DeviceInfo.getUserQid()
            if (this@CallManager.toQID == null) this@CallManager.toQID =
                Veldaren.getInstance().myInfo?.custNm ?: ""
        } catch (ce: Exception) {
            ce.printStackTrace()
        }
        chatRoomInfo = null
    }

    companion object {

        private var isIsIncallShow = false
        private var pushDataConfInfo: QPushConfInfoData? = null
        /**
         * Volume is handled as 5 steps; volumeUnit holds the size of one step.
         */
        private const val volumeMaxLevel = 5 //시스템 볼륨 최대 레벨 5단계
        /**
         * Eagerly created single instance, built when the companion is first loaded; the
         * constructor is private.
         */
        private var instance = CallManager()
        private var host = SharedPreferenceManager.getInstance().serverProxyAddress
        const val TAG = "CallManager"

        private const val NEW_CALL_VELDAREN_PREFIX = "veldaren"
        const val CALL_NUMBER_QID_ = "N_"
        const val INTENT_CALL_END = "CALL_END"

        const val TIME_CHECK_HANDLER_MSG_Q2Q_CALLER_END_CALL = 7001
        const val TIME_CHECK_HANDLER_MSG_Q2Q_CALLEE_END_CALL = 7002
        const val TIME_CHECK_HANDLER_MSG_GROUP_CALLER_END_CALL = 7003
        const val TIME_CHECK_HANDLER_MSG_GROUP_CALLEE_END_CALL = 7004
        const val TIME_CHECK_HANDLER_MSG_GROUP_ROOM_CHECK_END_CALL = 7005
        const val TIME_CHECK_HANDLER_MSG_Q2I_CALLEE_END_CALL = 7006
        const val TIME_CHECK_HANDLER_MSG_Q2Q_DISABLE_CALL = 7007
        const val TIME_DELAY_ROOM_CHECK_PROGRESS_HANDLER_MSG = 7014
        const val TIME_DELAY_ROOM_CHECK_NON_PROGRESS_HANDLER_MSG = 7013
        const val TIME_DELAY_CALL_END_PROCESS_HANDLER_MSG = 7012
        const val TIME_DELAY_INIT_REGISTER_HANDLER_MSG = 7015
        const val TIME_DELAY_CALL_QUALITYDISMISS_HANDLER_MSG = 7011

        const val TIME_DELAY_ONE_SECOND = 1000
        const val TIME_DELAY_FIVE_SECOND = 5000

        const val TIME_DELAY_CONNECTED_RINGBACK_HANDLER_MSG = 7018

        const val CALL_FORWORDING_CALLING_ASAPI = 7019
        const val TIME_DELAY_HALF_ONE_SECOND = 500

        const val TIME_CALL_END_DEALY = 3000
        const val TIME_CALL_DISABLE_DELAY = 10000
        const val TIME_CALLING_DELAY = 60000

        const val TIME_DELAY_TWO_SECOND = 2000

        // answer call value for send to peer of cancel call
        const val Q2Q_CALL_STATE_BUSY = "6"                      // busy
        const val Q2Q_CALL_STATE_200OK = "1"                       // ok
        const val Q2Q_CALL_STATE_CALLER_CANCEL = "2"                       // caller cancel
        const val Q2Q_CALL_STATE_CALLEE_CANCEL = "3"                       // callee cancel
        const val CONF_INFO_RESULT_TYPE_ACCPET = "1"                       // conf info pop type is accept
        const val CONF_INFO_RESULT_TYPE_CONNECT = "0"
        const val CONF_INFO_RESULT_TYPE_EXIT = "2"

        const val CALL_SEND_SUB_MSG = "call_send_log"
        const val CALL_RECEIVE_SUB_MSG = "call_receive_log"
        const val CALL_MISSED_SUB_MSG = "call_missed_log"
        private const val CALL_CHECK_NEW_CALL = "200"
        /**
         * Result code that marks a call as an earlier call rather than a new one, whose code is
         * "200".
         */
        private const val CALL_CHECK_OLD_CALL = "521"     //이전 콜

        private var CLICK_TO_CALL_Q2Q = "QQ"
        private var CLICK_TO_CALL_Q2P = "QP"
        const val CLICK_TO_CALL_MEMBER_SELLER = "s"
        const val CLICK_TO_CALL_MEMBER_CUSTOMER = "c"

        /**
         * Dial numbers for creating and joining a group call, compared as strings.
         */
        const val GROUP_CALL_CREATE_NUMBER = "3309"
        const val GROUP_CALL_JOIN_NUMBER = "797966"

    }

}
