/*
 * Drives one voice call at a time over a SIP service. Entry points such as callingVeldaren,
 * callToPhone, qpostCall and callingGroupTalkByCallMemberInfo start from a fresh singleton made by
 * init(), fill in the callee or group-member fields, and end in registrationForSIPCall, which
 * registers a SIP account and opens the Incall screen. The SIP service reports back through the
 * BroadcastEventReceiver callbacks (onRegistration, onCallState), and AS server answers and call
 * pushes arrive through the OnQASResponseListener and OnQCallPushListener methods; together they
 * pick the number to dial, move currentState and update member states. Timeouts and delayed steps
 * run as numbered actions posted to a main-thread Handler, but only after initAction has put their
 * listeners into actionMap. A call ends through rejectCall, which reports the end and hangs up,
 * and then finishInCall through action 7012, which writes the call into chat rooms and the call
 * log, restores audio and resets state.
 */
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
import net.sytador.qpost.call.data.CallHistoryInfo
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
import net.sytador.qpost.CallEventBus
import net.sytador.qpost.ui.view.QToastView
import net.sytador.qpost.util.ToastUtil
import net.gotev.sipservice.SipServiceCommand
import android.view.WindowManager
import net.sytador.qpost.call.`as`.ASAPIManager
import net.sytador.qpost.call.`as`.data.QASResponseData
import net.sytador.qpost.call.data.QUserQPointToTimeData
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BaseViewModel
import net.sytador.qpost.call.`as`.QCallPushReceiver
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.server.api.VeldarenAPI
import net.gotev.sipservice.BroadcastEventEmitter
import net.gotev.sipservice.SipAccountData
import org.pjsip.pjsua2.pjsip_status_code
import android.content.Intent
import net.sytador.qpost.database.table.CallLogTable
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.message.data.InviteMessage
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.viewmodel.ChatModel
import android.os.Message
import net.sytador.qpost.call.`as`.data.QASResponseConfData
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.server.api.VeldarenAddrAPI
import android.os.SystemClock
import com.google.gson.Gson
import net.sytador.qms.MessageDatabaseHelper
import net.sytador.qpost.call.data.QGroupCallMemberInfoForRequestAS
import net.sytador.qpost.util.NumberUtils
import java.util.Collections
import java.util.Comparator
import android.os.Bundle
import net.sytador.qpost.call.`as`.data.QASCallInviteData
import net.sytador.qpost.call.`as`.data.QPushConfData
import net.sytador.qpost.call.data.QSearchNameMemberInfo
import net.sytador.qpost.database.table.UserTable
import android.os.Looper
import net.sytador.qpost.call.`as`.data.QPushCallStateData
import net.sytador.qpost.call.`as`.data.QPushEnableCallData
import net.sytador.qpost.call.`as`.data.QPushGroupCallKickData
import net.sytador.qpost.message.broadcast.BroadcastHelper
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import net.sytador.qpost.message.data.CallLogMessage
import net.sytador.qpost.util.QDateUtil
import kotlin.jvm.JvmStatic
import net.sytador.qpost.call.`as`.data.QPushCallInviteData
import net.sytador.qpost.call.`as`.data.QPushNewCallInviteData
import net.sytador.qpost.ui.NotiMessageData
import net.sytador.qpost.ui.NotificationMessage
import net.sytador.qpost.util.MediaManager

/**
 * Extends the SIP service's BroadcastEventReceiver, so onRegistration and onCallState arrive only
 * between register() in registration() and unregister() in hangupCall. registration() also makes
 * this object the receiver for AS answers and QPS call pushes.
 */
class CallManager private constructor() : BroadcastEventReceiver(), OnQASResponseListener, OnQCallPushListener {

    /**
     * The call type decides what registration success dials: PHONE and QTALKPHONE dial the parsed
     * phone number, VELDAREN goes through the AS call check first, and GROUPTALK dials a
     * conference number when the call is started or answered.
     */
    enum class TYPE(val typeStr: String) {
        VELDAREN("Live10"),
        PHONE("Phone"),
        QTALKPHONE("VeldarenPhone"),
        WALKIE_TALKIE("Walkie-Talkie"),
        GROUPTALK("Grouptalk")
    }

    /**
     * isCallee() is true only for INCOMING and INCALL, so OUTCALL and IDLE both count as the
     * calling side. finishInCall returns the state to IDLE.
     */
    enum class STATE {
        IDLE, OUTCALL, INCOMING, INCALL
    }

    /**
     * statusStr is a one-letter code. saveCallHistory combines the value kept in historyCallState
     * with isMissedCall to pick the status that is finally written.
     */
    enum class LogStatus(val statusStr: String) {
        INCALL("I"), OUTCALL("O"), MISSED("M")
    }

    /**
     * Set to true as soon as a number is dialled and again when SIP reports CONFIRMED, and back to
     * false in hangupCall. The timeout actions read it to tell an answered call from one that is
     * still ringing.
     */
    @get:JvmName("getIsCalling") var isCalling = false
    var callLog: String? = null   // where the call was started from, e.g. "KEYPAD"
    /**
     * Returned by SipServiceCommand.setAccount in registration(). Every SIP command here (dial,
     * mute, DTMF, hang up, remove account) addresses this ID, so it only has meaning after
     * registration().
     */
    var sipAccountID: String = ""
    /**
     * The SIP call ID taken from the CONFIRMED state and passed to mineDisConnect when the call
     * disconnects.
     */
    var callId = -1
    /**
     * True means a connected call with a running timer. In that case rejectCall reports an "end"
     * for the number, and onASCallInvite shows its error toast only then. Several pushes and
     * answer paths reset it to false.
     */
    @get:JvmName("getIsPlayChroonometer") @set:JvmName("setIsPlayChroonometer") var isPlayChroonometer: Boolean = false

    /**
     * Set by the ring timeouts, and by a callee-cancel push that arrives before the call is in
     * progress. saveCallHistory turns it into LogStatus.MISSED.
     */
    var isMissedCall: Boolean = false
    @get:JvmName("getIsMute") var isMute: Boolean = false

    /**
     * QIDs from the desc of a successful invite answer. rejectCall joins them with commas when an
     * unanswered outgoing VELDAREN call is cancelled.
     */
    var mCallInviteMembers: Array<String>? = null

    /**
     * Last error text built from an AS return code in the form "message (code)", shown as a toast
     * by the handler that set it.
     */
    var mErrorMessage: String = ""
    /**
     * Set by startRingtone only when the default ringtone plays; stopRingtone stops it if it is
     * still playing.
     */
    var oRingtone: Ringtone? = null
    var vibrator: Vibrator? = null

    /**
     * Start of the counted call time; null means not started. endCallTimeCheck uses the end time
     * when it is null, so such a call is logged with zero duration, and then clears it.
     */
    var time: Date? = null
    @set:JvmName("timeWhenStarted") var timeWhenStarted: Long = 0

    /**
     * When timeWhenStarted is 0 this returns the current elapsedRealtime. Otherwise the two
     * elapsedRealtime reads cancel out, apart from the time between them, so the result is
     * timeWhenStarted itself: 12000 gives about 12000.
     */
    @get:JvmName("timeWhenStopped") var timeWhenStopped: Long = 0
        get() {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            return elapsedRealtime + if (timeWhenStarted != 0L) timeWhenStarted - SystemClock.elapsedRealtime() else 0L
        }
    /**
     * Set at the start of endCallTimeCheck and cleared at its end. setCallLogToRoomInfo computes
     * the logged duration from time to this value, so it must run inside that window.
     */
    var callEndTime: Date? =
        null
    /**
     * Guard so saveCallHistory writes the history once per instance. Only the setter, or the fresh
     * instance made by init(), clears it.
     */
    @set:JvmName("setIsSavedCallHistroy") var isSavedCallHistroy = false

    /**
     * Debug lines about SIP registration, dialling and AS answers. saveCallHistory sends them to
     * the server through Logger and empties the builder.
     */
    var serverCallLogHistory = java.lang.StringBuilder()              //서버 통화 이력 값저장

    @get:JvmName("currentType") @set:JvmName("currentType") var currentType: TYPE? = TYPE.VELDAREN                  // 통화 타입정보
        set(value) {
            // A null assignment falls back to VELDAREN, so the field is non-null after any set. When
            // no callee name is known yet, it is derived here from the type, so calleeNumber and
            // qCallMemberkey should be set before the type for the lookups to find a name.
            field = value ?: TYPE.VELDAREN
            // Example: setting PHONE with no name, calleeNumber "82/1012345678" and no matching
            // friend gives "+82-1012345678" from calleeNameByNumber; the later lookups are skipped
            // because the name is no longer empty. That lookup reads calleeNumber with !! and
            // splits it on "/", so for non-group types without a name, calleeNumber must be set in
            // that form first.
            if (TextUtils.isEmpty(this.calleeName)) {
                if (currentType == TYPE.GROUPTALK) { //이름이 없는 그룹콜은 그룹콜이름으로 셋팅해준다.
                    this.calleeName = groupCallRoomName
                } else {
                    // calleeNameByNumber may also fill qCallMemberkey from the phone number as a
                    // side effect, which in turn runs initCalleeName.
                    this.calleeName = calleeNameByNumber(this.calleeNumber)
                    if (TextUtils.isEmpty(this.calleeName)) {
                        this.calleeName = getNameForIQPhoneNumber(this.qCallMemberkey)
                    }
                    if (TextUtils.isEmpty(this.calleeName)) {
                        // calleeNameByCalleeQID returns a fixed placeholder text when the QID has
                        // no contact. So this last step gives a non-empty name, unless a contact
                        // that was found has an empty name.
                        this.calleeName = calleeNameByCalleeQID(this.qCallMemberkey)
                    }
                }
            }
        }
    /**
     * Unlike currentType, a null assignment is stored as is; isCallee() treats null as the calling
     * side.
     */
    @get:JvmName("currentState") @set:JvmName("currentState") var currentState: STATE? = STATE.IDLE
    /**
     * Starts as MISSED. calling() sets OUTCALL, incommingCalling sets INCALL, and
     * incommingGroupCalling picks one of them from isCreater.
     */
    var historyCallState = LogStatus.MISSED

    var isUsedWalkieTalkie = false
        internal set

    /**
     * Becomes true in onSIPUaRegistrationSuccess. While it is false, call(number) only parks the
     * number in readyCallNumber, and the call() at the end of registration success dials it.
     */
    var isRegist = false
    var readyCallNumber: String? = null
    /**
     * The last number given to call(), whether dialled or parked. For a connected call, rejectCall
     * reports this number in its "end" message, or newCallNumber when this one is empty.
     */
    var currentCallNumber: String? = null
    /**
     * Chooses the Q-post invite request in calltoNewVeldaRen and the QPOST_* log types in
     * saveCallHistory.
     */
    @get:JvmName("getIsQpost") var isQpost: Boolean = false
    @get:JvmName("getIsReJoinCall") @set:JvmName("setIsReJoinCall") var isReJoinCall: Boolean = false

    /**
     * The getter fills an empty value from DeviceInfo.getUserQid(), and the setter ignores null.
     * In this class it is only filled with the user's own QID, or the user's name in init. It is
     * passed as fromQID to calltoNewVeldaRen and as the first argument of call-state requests.
     */
    @get:JvmName("toQID") var toQID: String? = null
        get() {
            if (TextUtils.isEmpty(field))
                field = DeviceInfo.getUserQid()

            return field
        }
        set(value) {
            if (value != null) field = value
        }

    /**
     * Kept as "nation/number", e.g. "82/1012345678" as built by checkPhoneNumber.
     * parsingRealCallNumber, calleeNameByNumber and getQIDForPhoneNumber all split it on "/".
     */
    @get:JvmName("calleeNumber") var calleeNumber: String? = null
    @get:JvmName("qCallMemberkey") @set:JvmName("qCallMemberkey") var qCallMemberkey: String? = null                  //11자리 넘는 숫자 키는 앞 11자리만 사용
        set(value) {
            field = value
            // Example: an all-digit key "1234567890104" of 13 characters is stored as
            // "12345678901". A key containing any non-digit keeps its full length.
            if (!TextUtils.isEmpty(field) &&
                field!!.length > 11 && Pattern.compile("(^[0-9]*$)").matcher(field).matches()) {
                field = field!!.substring(0, 11)
            }
            // initCalleeName overwrites calleeName with the contact's name for this key when one
            // exists. A name that must win therefore has to be assigned after the key, as
            // callingVeldaren and toCall do.
            initCalleeName()
        }
    /**
     * Number dialled when the call is answered or started for VELDAREN and QTALKPHONE, and the
     * number an outgoing click-to-call checks. clickToCall fills it from the push data.
     */
    var newCallNumber: String? = null
    /**
     * Set when notiServiceConn connects and cleared on disconnect. CustomNotification binds only
     * while it is null, and isBindCallService reports it.
     */
    internal var callUiService: CallUiService? = null
    @get:JvmName("calleeName") @set:JvmName("calleeName") var calleeName: String? = null
    @get:JvmName("calleeImg") var calleeImg: String? = null
    /**
     * A non-null value marks a click-to-call. Its isCaller flag decides whether registration
     * success dials, which Incall launch is used and which key receives the invite. rejectCall
     * sends state "3" for its number.
     */
    @get:JvmName("clickToCallData") var clickToCallData: QPushMessageClickToCallData? = null

    var gmt: String? = null

    @get:JvmName("dialNumber") @set:JvmName("dialNumber") var dialNumber: String? = null
    /**
     * Set to the application instance in init; used for system services and broadcasts.
     */
    var mContext: Context? = null
    /**
     * Created when registration succeeds with a screen attached, or by action 7015. Several push
     * handlers call it with !!, so they rely on one of those having run.
     */
    var mSoundEffector //이벤트 사운드발생시키는 객체
            : GMKT_SoundEffect? = null

    /**
     * The attached Incall screen, set with setCallLayout and cleared by finishInCall. Calls go
     * through ?., so UI updates are skipped while no screen is attached.
     */
    @get:JvmName("mLayout") var mLayout: Incall? = null


    /**
     * Read by incommingGroupCalling: a creator joins as OUTCALL with OUTCALL history, and anyone
     * else as INCOMING with INCALL history.
     */
    @set:JvmName("setIsCreater") var isCreater: Boolean = false               //그룹콜 개설자
    @get:JvmName("callerQid") var callerQid: String? = null      //그룹콜 개설자 qid

    /**
     * The getter turns an empty or null value into the localized group-talk label, so readers get
     * a label even before a name is set.
     */
    internal var groupCallRoomName: String? = null       //그룹콜 방 이름
        get() {
            if (TextUtils.isEmpty(field)) {
                field = MultilangUtil.getMultiLang(R.string.group_talk)
            }
            return field
        }

    /**
     * Conference room number. onASCreateConf stores the number the AS returns, and answering dials
     * GROUP_CALL_JOIN_NUMBER followed by it. When it is set before a group call starts,
     * callingGroupTalk checks that room instead of registering a new call.
     */
    @get:JvmName("groupCallRoomNumber") var groupCallRoomNumber: String? = null          //그룹콜 그룹 방번호

    /**
     * A random UUID is made on the first read of a null value. Every read of memberList copies the
     * server's gcID for my own entry into it, when that entry has one.
     */
    @get:JvmName("myGcId") var myGcId: String? = null               //그룹콜 gcId
        get() {
            if (field == null)
                field = UUID.randomUUID().toString()
            return field
        }
    internal var myInfo: QGroupCallMemberInfo? = null
    /**
     * Every read returns a new list without the entries that QUtil.safeContains matches to my QID,
     * and copies my entry's gcID into myGcId. Changing the membership of the returned list does
     * not change the stored list until it is passed to setMemberList. Changes to the member
     * objects themselves are shared.
     */
    internal var memberList: ArrayList<QGroupCallMemberInfo> = ArrayList()
        get() {
            val memberInfoList = ArrayList<QGroupCallMemberInfo>()
            try {
                val myQid = DeviceInfo.getUserQid()
                for (memberInfo in field) {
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

    /**
     * Points string set by checkCallPoint; "-1" when unknown or blank. The group-talk dialog goes
     * ahead only above 4, the same 5-point minimum that toCall and checkPhoneNumber use.
     */
    @get:JvmName("callPoints") @set:JvmName("callPoints") var callPoints: String? = "-1"
    var mAudioManager: AudioManager? = null
    /**
     * Created by initBusyToneGenerator when a busy callee is rejected; stopped in finishInCall.
     */
    var busyToneGenerator //busy 톤 발생시키는 객체
            : ToneGenerator? = null
    /**
     * Registered by action 7015 and removed in finishInCall. While registered, a ringing cellular
     * call calls the Incall screen's end-call handler with a null view.
     */
    private val mPhoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {
                    Log.d("Incall", "TelephonyManager " + "CALL_STATE_IDLE")
                }
                TelephonyManager.CALL_STATE_RINGING -> {
                    Log.d("Incall", "TelephonyManager " + "CALL_STATE_RINGING")
                    mLayout?.onCallEndCallButtonClick(null)
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> Log.d("Incall", "TelephonyManager " + "CALL_STATE_OFFHOOK")
            }
        }
    }

    /**
     * Created by the first initAudioMode call. It abandons focus on focus loss, and MODE_NORMAL
     * abandons focus with it as well.
     */
    var audioListener: AudioManager.OnAudioFocusChangeListener? = null



    /**
     * Main-thread Handler created by initHandler. Each message's what is an action number, looked
     * up in actionMap.
     */
    internal var mCallLocalMsgHander: Handler? = null
    /**
     * Volume level from 1 to 5, chosen in the call UI and saved in preferences when the call ends.
     * The stream volume is volumeUnit times this level.
     */
    var volumeCurrent = 0
    /**
     * The stream's maximum divided by 5: a maximum of 15 gives 3, so level 4 sets 12. A maximum
     * below 5 gives 0, and then the volume is left alone.
     */
    var volumeUnit = 0
    /**
     * Stream volume from before the call, restored by initAudioMode(MODE_NORMAL).
     */
    var volumeBackup = 0
    var isDoingReject = false
    /**
     * Veldaren members among the friends added in checkChatRoomAddedMember; they are told of the
     * invite through the message manager.
     */
    var inviteVeldarenFriend = ArrayList<FriendInfo>()                      //그룹콜 초대 목록
    /**
     * Friends without a numeric q_id added in checkChatRoomAddedMember. They are written into the
     * room as members, with a local invite message.
     */
    internal var inviteNonVeldarenFriend = ArrayList<FriendInfo>()

    /**
     * True from initAudioMode(MODE_IN_CALL) until MODE_NORMAL. isVeldarenSpeakerMode also needs a
     * logged-in user.
     */
    var isVeldaRenSpeakerMode = false
    @get:JvmName("getIsInitCall") @set:JvmName("setIsInitCall") var isInitCall: Boolean = false
    /**
     * Rebuilt by checkRoomInfoMember as my QID plus the members' QIDs, sorted case-insensitively.
     */
    private var memberQidList = ArrayList<String>() //콜에 참여한 멤버의 qid
    /**
     * Set by onPushForwardConf when a 1:1 call turns into a group call. It then skips the 2-second
     * room check on answer and lets action 7015 answer for a callee.
     */
    @get:JvmName("getIsChangeGroupCall") @set:JvmName("setIsChangeGroupCall") var isChangeGroupCall = false                      //그룹콜 여부
    /**
     * Set by the busy push; rejectCall then plays the busy tone before hanging up.
     */
    var isCalleeBusy = false                           //상대방 통화중 여부
    /**
     * Last SIP invite state handled. onCallState returns early when the same state comes again, so
     * a run of the same state is acted on once.
     */
    var preCallState: pjsip_inv_state? = null

    @get:JvmName("chatRoomInfo") var chatRoomInfo: RoomInfo? = null
    /**
     * Guard so the notification timer starts once per instance.
     */
    @get:JvmName("getIsStartNotifyChronometer") var isStartNotifyChronometer = false

    /**
     * Number written into the history of an incoming QTALKPHONE call.
     */
    @get:JvmName("iQphoneNumber") @set:JvmName("iQphoneNumber") var iQphoneNumber: String? = null
    /**
     * getCallChatRoomNo does not read this field; it returns the room number of chatRoomInfo.
     */
    internal var callChatRoomNo: String? = null
    /**
     * Maps an action number to its listener. It is filled by addAction, in practice from
     * initAction, and emptied by removeAllActionCall; the posting methods do nothing while it is
     * null or empty.
     */
    private var actionMap //등록되어 되있는 action을 가지고 있는 객체
            : ConcurrentHashMap<Int, ActionTimer.ActionTimerListener>? = null
    /**
     * Number and delay of the last action posted through action(...) without isLastActionCall. A
     * repeat with both values equal is dropped until the Handler runs a message, which resets both
     * to 0.
     */
    private var currentActionNumber: Int = 0
    private var currentActionDelay: Int = 0


    var notiServiceConn = object : ServiceConnection {

        // The binder is a CallUiService.CallBinder, which hands out the service; the cast fails
        // for any other binder.
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            callUiService = (binder as CallUiService.CallBinder).service
        }

        // Unbinding here clears the binding after the service has gone away. Errors from it are
        // ignored, and the field is cleared either way.
        override fun onServiceDisconnected(className: ComponentName) {
            try {
                if (callUiService != null) {
                    Veldaren.getInstance().unbindService(this)
                }
            } catch (e: Exception) {
            }

            callUiService = null
        }
    }

    /**
     * Reading toQID here already goes through its getter, which tries DeviceInfo.getUserQid(). The
     * user's name, or "" when it is missing, is the last fallback. Exceptions from the lookups are
     * only printed.
     */
    init {
        if (mContext == null) mContext = Veldaren.getInstance()
        try {
            if (this@CallManager.toQID == null && Contacts.getInstance() != null) this@CallManager.toQID = DeviceInfo.getUserQid()
            if (this@CallManager.toQID == null) this@CallManager.toQID =
                Veldaren.getInstance().myInfo?.custNm ?: ""
        } catch (ce: Exception) {
            ce.printStackTrace()
        }
        chatRoomInfo = null
    }

    companion object {

        /**
         * Whether the Incall screen is shown; changed only by incallViewStateShowed and
         * incallViewStateHided.
         */
        @get:JvmName("getIsIsIncallShow") var isIsIncallShow = false
        fun isIsIncallShow() = isIsIncallShow
        /**
         * The last conference-info push handled. onPushConfInfo drops a push whose gmt equals this
         * one's, so a repeated push is handled once. finishInCall clears it.
         */
        @get:JvmName("pushDataConfInfo") var pushDataConfInfo: QPushConfInfoData? = null
        fun getPushDataConfInfo() = pushDataConfInfo
        private const val volumeMaxLevel = 5 //시스템 볼륨 최대 레벨 5단계
        /**
         * Created when the companion loads and replaced by init(). Code holding an earlier
         * instance keeps that instance's state.
         */
        private var instance = CallManager()
        /**
         * Read once from preferences when the companion loads. It is the SIP host for both the
         * account and every dialled URI.
         */
        var host = SharedPreferenceManager.getInstance().serverProxyAddress
        const val TAG = "CallManager"

        private const val NEW_CALL_VELDAREN_PREFIX = "veldaren"
        /**
         * Prefix of temporary QIDs for people without a Veldaren QID: "N_" followed by their phone
         * number.
         */
        const val CALL_NUMBER_QID_ = "N_"
        const val INTENT_CALL_END = "CALL_END"

        /**
         * The call sites and initAction use the literal numbers. 7001 is the ring timeout after an
         * invite; 7002 and 7006 are callee timeouts; 7003 and 7005 mark no-response members; 7004
         * is the group ring timeout; 7007 marks members disabled; 7011 hides the quality dialog;
         * 7012 finishes the call; 7013 and 7014 are room checks without and with progress; 7015 is
         * post-register setup; 7018 stops ringback; 7019 is call forwarding.
         */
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
        /**
         * onPushCallState receives the same codes as literals: "1" answered, "2" caller cancel,
         * "3" callee cancel, "6" busy.
         */
        const val Q2Q_CALL_STATE_200OK = "1"                       // ok
        const val Q2Q_CALL_STATE_CALLER_CANCEL = "2"                       // caller cancel
        const val Q2Q_CALL_STATE_CALLEE_CANCEL = "3"                       // callee cancel
        /**
         * sendGroupCallInfo is called with these values as literals: "1" when joining an existing
         * room, "2" when leaving or being kicked.
         */
        const val CONF_INFO_RESULT_TYPE_ACCPET = "1"                       // conf info pop type is accept
        const val CONF_INFO_RESULT_TYPE_CONNECT = "0"
        const val CONF_INFO_RESULT_TYPE_EXIT = "2"

        /**
         * The same strings that setCallLogToRoomInfo stores as the room's last sub-message for a
         * sent, received or missed call.
         */
        const val CALL_SEND_SUB_MSG = "call_send_log"
        const val CALL_RECEIVE_SUB_MSG = "call_receive_log"
        const val CALL_MISSED_SUB_MSG = "call_missed_log"
        /**
         * onASCallCheck compares the return code with these values as literals: "200" dials, and
         * "521" shows a fixed message.
         */
        private const val CALL_CHECK_NEW_CALL = "200"
        private const val CALL_CHECK_OLD_CALL = "521"     //이전 콜

        var CLICK_TO_CALL_Q2Q = "QQ"
        var CLICK_TO_CALL_Q2P = "QP"
        /**
         * clickToCall and saveCallHistory compare with "s" directly. "s" shows the buyer display
         * text and logs CLICK_TO_CALL_QCALL_SELLER; anything else shows the seller text and logs
         * CLICK_TO_CALL_QCALL_CUSTOMER.
         */
        const val CLICK_TO_CALL_MEMBER_SELLER = "s"
        const val CLICK_TO_CALL_MEMBER_CUSTOMER = "c"

        /**
         * onCallOrAnswerButtonClick starts from this number and reports it when the group creator
         * starts the call. Callees and rejoiners dial GROUP_CALL_JOIN_NUMBER followed by the room
         * number instead, e.g. "797966" + "1234".
         */
        const val GROUP_CALL_CREATE_NUMBER = "3309"
        const val GROUP_CALL_JOIN_NUMBER = "797966"

    @JvmStatic
    fun getInstance(): CallManager = instance

        private var m_instance: CallManager? = null

        // Reports the call state until the call is connected, then stops itself
        private fun initActionLambda14(manager: CallManager, message: Message) {
            // Bound to action 7001, which calltoNewVeldaRen arms 60 seconds after a
            // non-click-to-call invite. If the call is still not connected, it sends call state
            // "2" for the callee key and schedules 7012, which finishes the call 5 seconds later.
            // If connected, it only cancels any further 7001.
            if (!manager.isCalling) {
                ASAPIManager.getInstance().requestASForCallState(manager.getToQID(), manager.qCallMemberkey!!, "2", manager.calleeName)
                manager.actionCall(7012, 5000)
            } else {
                manager.removeActionCall(7001)
            }
        }
        /**
         * Used by the action lambdas below for the numbers they cancel or schedule: 7002, 7006 and
         * 7012.
         */
        private const val ACTION_TIME_CHANGE_CALL_STATE = 7002
        private const val ACTION_TIME_END_CALL_Q2Q = 7006
        private const val ACTION_STATE_REFRESH_Q2Q_MEMBER_TIME = 7012

        @JvmStatic
        fun incallViewStateShowed() {
            isIsIncallShow = true
        }

        @JvmStatic
        fun incallViewStateHided() {
            isIsIncallShow = false
        }

        /**
         * Example: "82-1012345678" gives "N_82-1012345678"; a null number gives "N_null".
         */
        fun getTempQidNoMember(number: String?): String {
            return "N_" + number
        }

        /**
         * Removes every "N_" in the string, not only the prefix: "N_82-1012345678" gives
         * "82-1012345678".
         */
        @JvmStatic
        fun getNumberFromTempQid(tempQid: String): String {
            return tempQid.replace("N_", "")
        }
    }

    /**
     * Replaces the member list after giving each incoming member a random gcID and its temp QID
     * where they are missing; the objects passed in are changed in place. For an incoming member
     * whose gcID matches a current one, the current attend value is kept when checkAttend passes
     * for both CONNECTING and ACCEPT. OFFLINE members are flagged to show the failure dialog.
     */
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

        // memberList is read through its getter, so my own entry is not matched here.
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

        // Stored as given, my own entry included; readers get it filtered through the getter.
        memberList = value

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

    /**
     * Built once from the logged-in user, with a new gcID, VELDAREN type, the creator flag and my
     * QID as the inviter. It stays null when there is no user info, so callers using !! on it need
     * a logged-in user.
     */
    fun getMyInfo(): QGroupCallMemberInfo? {
        if (myInfo == null) {
            val userInfo = Veldaren.getInstance().getMyInfo()
            if (userInfo != null) {
                myInfo = QGroupCallMemberInfo()
                myInfo?.gcID = UUID.randomUUID().toString()
                myInfo?.name = userInfo.getCustNm()
                myInfo?.qid = userInfo.getqIDNoneDevice()
                myInfo?.phoneNumber = userInfo.getHpNo()
                myInfo?.iqphoneNumber = userInfo.getIqpNumber()
                myInfo?.setCallType(QGroupCallMemberInfo.GROUP_CALL_MEMBER_TYPE.VELDAREN)
                myInfo?.inviteQid = userInfo.getqIDNoneDevice()
                myInfo?.setQnumber(userInfo.getQphoneNo())
                myInfo?.isCreater = true
            }
        }

        return myInfo
    }

    // 그룹콜 추가 끝 ----------------------------------------------------------------

    fun init(): CallManager {
        // Replaces the singleton with a fresh instance and returns it, so the entry points that
        // call it start with default fields. Inside their apply blocks the call then proceeds on
        // the returned object.
        instance = CallManager()
        return instance
    }

    fun setCallLayout(layout: Incall?) {
        mLayout = layout
    }

    /**
     * Reads the room number from chatRoomInfo, not from the callChatRoomNo field; null when no
     * room is set.
     */
    fun getCallChatRoomNo(): String? {
        return chatRoomInfo?.room_no
    }

    /**
     * Dials the parked readyCallNumber, if any. onSIPUaRegistrationSuccess ends with this, to dial
     * a number that was set before registration finished.
     */
    fun call() {
        if (!TextUtils.isEmpty(readyCallNumber)) {
            call(readyCallNumber!!)
        }
    }

    /**
     * Before registration it only parks the number. Afterwards it dials sip:<number>@<host>:5060
     * on sipAccountID: "0821012345678" with host "proxy" dials "sip:0821012345678@proxy:5060". In
     * both cases currentCallNumber records the number.
     */
    fun call(number: String?) {
        Log.i("call test", "calltest isRegist : $isRegist number : $number")
        if (isRegist) {
            ToastUtil.showToastDeveloper("sip call. call number is $number")
            val destUri = "sip:" + number + "@" + host + ":" + "5060"
            Log.i("PJSIP", "make call $destUri")
            isCalling = true
            SipServiceCommand.makeCall(Veldaren.getContext(), sipAccountID, destUri)
            serverCallLogHistory.append("make call $destUri, sip account ID : ${sipAccountID} \n")
            readyCallNumber = null // dialled once: a later call() (registration or the in-call screen) doesn't dial it again
        } else {
            readyCallNumber = number
        }
        currentCallNumber = number
    }

    /**
     * Teardown order: unbind the notification, stop ringing, refresh the keypad and hang up every
     * active call on the account. Then remove the account, stop the SIP service and unregister
     * this receiver, so no SIP callbacks arrive until the next registration(). Unbind errors are
     * ignored, teardown errors are only printed, and isCalling is cleared last.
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
        readyCallNumber = null
        Log.e("PJSIP", "hangUpCall()")
        SipServiceCommand.hangUpActiveCalls(Veldaren.getContext(), sipAccountID)

        try {
            SipServiceCommand.removeAccount(Veldaren.getContext(), sipAccountID)
            SipServiceCommand.stop(Veldaren.getContext())
            unregister(Veldaren.getContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        isCalling = false
    }

    /**
     * Mutes call index 0 on the account and records the flag for the UI.
     */
    fun mute(on: Boolean) {
        isMute = on
        SipServiceCommand.setCallMute(Veldaren.getContext(), sipAccountID, 0, on)
    }

    /**
     * Sends one DTMF digit on call index 0.
     */
    fun sendDigit(ch: Char) {
        SipServiceCommand.sendDTMF(Veldaren.getContext(), sipAccountID, 0, ch.toString())
    }

    /**
     * Requests full audio focus on the stream from getStream(), using the current audioListener.
     */
    fun initAudioManager() {
        mAudioManager = Veldaren.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mAudioManager?.requestAudioFocus(audioListener, getStream(), AudioManager.AUDIOFOCUS_GAIN)
    }

    /**
     * Only MODE_NORMAL, used when the call ends, and MODE_IN_CALL, passed as 2 when an outgoing
     * registration succeeds, change volume and mode. Any other value only updates Bluetooth SCO.
     */
    fun initAudioMode(audioMode: Int) {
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

        if (mAudioManager != null) {
            Log.i("CallManager", "initAudioMode : $audioMode")
            when (audioMode) {
                AudioManager.MODE_NORMAL -> {
                    isVeldaRenSpeakerMode = false

                    mAudioManager?.mode = audioMode
                    mAudioManager?.isSpeakerphoneOn = false
                    // The chosen level is saved and the pre-call volume restored only when in-call
                    // setup computed a non-zero unit. ActionTimer action 3, which re-applies the
                    // level, is removed.
                    if (volumeUnit > 0) {
                        SharedPreferenceManager.getInstance().veldarenVolume = volumeCurrent
                        mAudioManager?.setStreamVolume(getStream(), volumeBackup, 0)
                    }

                    mAudioManager?.abandonAudioFocus(audioListener)
                    ActionTimer.getInstance().removeActionCall(3)
                    mSoundEffector?.stopPlaying()
                }

                AudioManager.MODE_IN_CALL -> {
                    isVeldaRenSpeakerMode = true
                    Log.e("CallManager", "mAudioManager.getRingerMode() ${mAudioManager?.getRingerMode()}")
                    volumeBackup = mAudioManager!!.getStreamVolume(getStream()) // 백업
                    volumeUnit = mAudioManager!!.getStreamMaxVolume(getStream()) / 5
                    // The device mode is always MODE_IN_COMMUNICATION from getMode(), whatever
                    // value was passed in.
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
                    // ActionTimer action 3 re-applies volumeUnit times volumeCurrent; speakerMode
                    // fires it 700 ms after switching the speaker.
                    ActionTimer.getInstance().addAction(3, ActionTimer.ActionTimerListener { o ->
                        mAudioManager!!.setStreamVolume(
                            getStream(),
                            volumeUnit * volumeCurrent,
                            0
                        )
                    })
                }
            }

            // Bluetooth SCO follows whether A2DP is on at the time the mode changes.
            bluetoothMode(mAudioManager?.isBluetoothA2dpOn() == true)
        }
    }

    fun speakerMode(isOn: Boolean) {
        if (mAudioManager != null) {
            mAudioManager!!.isSpeakerphoneOn = isOn
            ActionTimer.getInstance().action(3, 700, false)
        }
    }

    @get:JvmName("getIsSpeakerMode") val isSpeakerMode: Boolean
        get() = mAudioManager?.isSpeakerphoneOn == true

    @get:JvmName("getIsVeldarenSpeakerMode") val isVeldarenSpeakerMode: Boolean
        get() {
            return if (DeviceInfo.isLogin()) isVeldaRenSpeakerMode else false
        }

    /**
     * Raises the level one step, up to 5, and sets the stream to unit times level. The toast
     * layout ID is the base layout ID plus the level, and the toast is shown even when the level
     * was already 5.
     */
    fun volumeUp() {
        if (mAudioManager != null) {
            if (volumeCurrent < 5) {
                volumeCurrent++
                mAudioManager!!.setStreamVolume(getStream(), volumeUnit * volumeCurrent, 0)
            }
        }
        QToastView.getInstance().setView(R.layout.veldaren_toast_layout + volumeCurrent)?.setTime(1000)?.showPopupWindow()
    }

    /**
     * Lowers the level one step, down to 1, with the same toast rule as volumeUp.
     */
    fun volumeDown() {
        if (mAudioManager != null) {
            if (volumeCurrent > 1) {
                volumeCurrent--
                mAudioManager!!.setStreamVolume(getStream(), volumeUnit * volumeCurrent, 0)
            }
        }
        QToastView.getInstance().setView(R.layout.veldaren_toast_layout + volumeCurrent)?.setTime(1000)?.showPopupWindow()
    }

    /**
     * Reads mAudioManager with !!, so initAudioManager must have run.
     */
    fun bluetoothMode(isOn: Boolean) {
        if (isOn) {
            mAudioManager!!.isBluetoothScoOn = true
            mAudioManager!!.startBluetoothSco()
        } else {
            mAudioManager!!.stopBluetoothSco()
            mAudioManager!!.isBluetoothScoOn = false
        }
    }

    /**
     * A PHONE member needs points. The first such member's number is checked with checkCallPoint;
     * after the user confirms, the call goes ahead only with more than 4 points, and otherwise the
     * charge dialog opens. Going ahead means IDLE state, GROUPTALK type, then a room check when a
     * room number is set, or a new SIP registration otherwise.
     */
    private fun callingGroupTalk(viewModel: BaseViewModel, chatRoomInfo: RoomInfo?) {
        Veldaren.getInstance()

        // A phone member in the group needs call points before the group talk starts
        var calleeNumber: String? = null
        for (memberInfo in getMemberList()) {
            if (memberInfo.groupCallMemberType == TYPE.PHONE) {
                calleeNumber = memberInfo.getPhoneNumber()
                break
            }
        }

        if (calleeNumber != null) {
            val checkTargetNumber = calleeNumber

            // The block runs only on a successful server answer; a failure ends with a toast and
            // no dialog.
            checkCallPoint(checkTargetNumber) {
                val dialogMessage = String.format(MultilangUtil.getMultiLang(R.string.call_to_qphone_notice), callPoints)
                val builder = CustomDialog.Builder()
                builder.Type(CustomDialog.TYPE.CHECK)
                        .Message(dialogMessage)
                        .positiveBtnName(MultilangUtil.getMultiLang(R.string.call_text))
                        .negativeBtnName(MultilangUtil.getMultiLang(R.string.call_text_cancel))
                        .PositiveClick { view ->
                            val point = callPoints!!.toInt()
                            // callPoints was set by checkCallPoint, with "-1" for a blank answer,
                            // so a missing value takes the charge-dialog path.
                            if (4 < point) {
                                currentState = STATE.IDLE
                                setCurrentType(TYPE.GROUPTALK)
                                if (!TextUtils.isEmpty(groupCallRoomNumber)) {
                                    requestGroupRoomCheck(viewModel, chatRoomInfo)
                                } else {
                                    registrationForSIPCall()
                                }
                            } else {
                                onDialogMessage(viewModel)
                            }
                        }
                viewModel.showCustomDialog(builder)
            }

        } else {
            currentState = STATE.IDLE
            setCurrentType(TYPE.GROUPTALK)
            if (!TextUtils.isEmpty(groupCallRoomNumber)) {
                requestGroupRoomCheck(viewModel, chatRoomInfo)
            } else {
                registrationForSIPCall()
            }
        }
    }

    /**
     * Nation code "QB" gets a plain alert. Any other code opens a dialog whose button opens the
     * point charge page for the user's nation and language, through an auto-login URL.
     */
    fun onDialogMessage(viewModel: BaseViewModel) {
        Veldaren.getInstance()

        if (QUtil.safeEqual(DeviceInfo.getNationCode(), "QB")) {
            val builder = CustomDialog.Builder()
            builder.Type(CustomDialog.TYPE.ALERT)
                    .Message(MultilangUtil.getMultiLang(R.string.quube_cant_callpoint_call))
                    .positiveBtnName(MultilangUtil.getMultiLang(R.string.close))

            viewModel.showCustomDialog(builder)
        } else {
            val builder = CustomDialog.Builder()
            builder.Type(CustomDialog.TYPE.CHECK)
                    .Message(MultilangUtil.getMultiLang(R.string.empty_callpoint))
                    .positiveBtnName(MultilangUtil.getMultiLang(R.string.charge))
                    .PositiveClick { view ->
                        val nationCode = DeviceInfo.getNationCode()
                        val langCd = SharedPreferenceManager.getInstance().localeCheckIn

                        val url = String.format("%s%s?__langcd=%s", QUtil.getSiteUrlWithProtocol(false, nationCode), "/gmkt.inc/Mobile/My/QPoint/QPointCharge.aspx", langCd)
                        val midleAutologinUrl = QUtil.getAutoLoginAfterUrl(url, true, false)
                        StartActivityManager(view.context)
                                .activity(WebPageActivity::class.java)
                                .putExtra("url", WebPageContents.checkFlowParam(midleAutologinUrl, "", ""))
                                .start()
                    }

            viewModel.showCustomDialog(builder)
        }

    }

    /**
     * Unlike the other entry points, this runs on the current instance without init(). It clears
     * each friend's groupCallType so member types are derived again, and passes no chat room.
     */
    fun callingGroupTalk(viewModel: BaseViewModel, groupName: String?, memberList: ArrayList<FriendInfo>) {
        groupCallRoomName = groupName
        setMemberListByPersonInfoList(memberList)

        callingGroupTalk(viewModel, null)
    }

    /**
     * Runs on a fresh instance. An empty groupRoomNumber leaves the room number unset, so the call
     * creates a new conference instead of checking a room.
     */
    fun callingGroupTalkByCallMemberInfo(viewModel: BaseViewModel, chatRoomInfo: RoomInfo?, groupName: String?, memberList: ArrayList<QGroupCallMemberInfo>, groupRoomNumber: String?) {
        init().apply {
            groupCallRoomName = groupName
            setMemberList(memberList)
            if (chatRoomInfo != null) {
                this.chatRoomInfo = chatRoomInfo
            }
            if (!TextUtils.isEmpty(groupRoomNumber)) {
                groupCallRoomNumber = groupRoomNumber
            }
            callingGroupTalk(viewModel, chatRoomInfo)
        }
    }

    /**
     * Sets type, OUTCALL state and OUTCALL history before reporting to the AS, so the type setter
     * can derive the callee name first. AS errors, including a missing calleeNumber or myInfo, are
     * swallowed so that the SIP registration still runs.
     */
    private fun calling(type: TYPE) {

        setCurrentType(type)
        // 통화 시작
        currentState = STATE.OUTCALL
        // 통화 기록
        historyCallState = LogStatus.OUTCALL

        try {
            val fromQid = DeviceInfo.getUserQid()
            var toNumber: String? = ""
            // For PHONE the target is the parsed callee number. Every other type targets "veldaren"
            // followed by this user's own qnumber, not the callee's.
            if (type == TYPE.PHONE) {
                // Example: "82/01012345678" becomes "0821012345678".
                toNumber = parsingRealCallNumber(calleeNumber!!)

            } else {
                val myInfo = getMyInfo()
                // Non-PHONE types report "veldaren" followed by my own qnumber, the same target
                // that onASCallCheck dials.
                toNumber = "veldaren" + myInfo!!.qnumber
            }

            if (isCallee()) {
                ASAPIManager.getInstance().requestASForVeldaren(fromQid, qCallMemberkey!!, toNumber!!, "receive")
            } else {
                ASAPIManager.getInstance().requestASForVeldaren(fromQid, qCallMemberkey!!, toNumber!!, "start")
            }
        } catch (e: Exception) {

        }

        registrationForSIPCall()
    }

    /**
     * The key is set before the name, so the passed name replaces whatever initCalleeName found
     * for the key.
     */
    fun callingVeldaren(memberQid: String, memberName: String, memberImg: String?) {
         init().apply {
             setQCallMemberkey(memberQid)
             calleeName = memberName

             Logger.getInstance().log(true, true, 4, "Veldaren", "CallManager", "callingVeldaren memberQid = $memberQid , memberName = $memberName")

             calleeImg = memberImg
             calling(TYPE.VELDAREN)
         }
    }


    /**
     * Ignored while a number is already being dialled. calleeNumber is set before calling(), so
     * the type setter can find a name from it.
     */
    private fun callingPhone(number: String, type: TYPE) {
        if (isCalling) {
            return
        }

        if (type === TYPE.PHONE) {
            isQpost = false
        }

        setCalleeNumber_2(number)

        calling(type)
    }

    /**
     * The contact search uses the number without "+" and "-", but a friend only counts when their
     * number equals the original string; the first such friend supplies name, image and QID.
     * checkPhoneNumber then checks the number and the points.
     */
    fun callToPhone(context: Context?, fullCallNumber: String?) {
        init().apply {
            isQpost = false

            var realPhoneNumber = fullCallNumber!!.replace("+", "").replace("-", "")
            val calledPerson = FriendTable.getSearchPersonListByNumber(realPhoneNumber)
            var calleeId = ""
            run outside@{
                calledPerson.personList.forEach { friendInfo ->
                    if (TextUtils.equals(fullCallNumber, friendInfo.number)) {
                        calleeName = friendInfo.name
                        calleeImg = friendInfo.profile_img_path
                        calleeId = friendInfo.q_id

                        // Leaves the forEach at the first exact match.
                        return@outside
                    }
                }
            }
            checkPhoneNumber(context, fullCallNumber, calleeId)
        }
    }

    /**
     * The raw number serves as the display name until a later lookup replaces it.
     */
    fun qpostCall(context: Context, fullCallNumber: String?, calleeQID: String) {
        init().apply {
            isQpost = true
            calleeName = fullCallNumber
            checkPhoneNumber(context, fullCallNumber, calleeQID)
        }
    }

    /**
     * Same dialog choice as onDialogMessage; dismissing the charge dialog refreshes MainActivity's
     * list. It is shown only when the context is a ViewModelActivity, and a BadTokenException from
     * a finished window is only printed.
     */
    fun emptyCallPointPopup(context: Context?) {
        try {
            val builder = CustomDialog.Builder()
            if (QUtil.safeEqual(DeviceInfo.getNationCode(), "QB")) {
                builder.Type(CustomDialog.TYPE.ALERT)
                        .Message(MultilangUtil.getMultiLang(R.string.quube_cant_callpoint_call))
                        .positiveBtnName(MultilangUtil.getMultiLang(R.string.close))
            } else {
                builder.Type(CustomDialog.TYPE.CHECK)
                        .Message(MultilangUtil.getMultiLang(R.string.empty_callpoint))
                        .positiveBtnName(MultilangUtil.getMultiLang(R.string.charge))
                        .PositiveClick { view ->
                            val nationCode = DeviceInfo.getNationCode()
                            val langCd = SharedPreferenceManager.getInstance().localeCheckIn
                            val url = String.format("%s%s?__langcd=%s", QUtil.getSiteUrlWithProtocol(false, nationCode), "/gmkt.inc/Mobile/My/QPoint/QPointCharge.aspx", langCd)
                            val midleAutologinUrl = QUtil.getAutoLoginAfterUrl(url, true, false)
                            StartActivityManager(view.context)
                                    .activity(WebPageActivity::class.java)
                                    .putExtra("url", WebPageContents.checkFlowParam(midleAutologinUrl, "", ""))
                                    .start()
                        }
                        .dissmissEvent {
                            if (context is MainActivity) {
                                context.onRefreshList()
                            }
                        }
            }

            val viewModel = if (context is ViewModelActivity) {
                context.viewModel
            } else {
                null
            }
            viewModel?.showCustomDialog(builder)

        } catch (ex: WindowManager.BadTokenException) {
            ex.printStackTrace()
        }
    }

    fun toCall(data: QUserQPointToTimeData, context: Context?, nationCode: String, phoneNumber: String, calleeNumber: String, calleeQID: String) {
        // iQPhoneYN "N" means a plain phone call paid with call points. Any other value first
        // tries to reach the contact through the AS Veldaren check.
        if (QUtil.safeEqual(data.iQPhoneYN, "N")) {
            var callPoints = 0
            try {
                callPoints = data.callPoint.toInt()
            } catch (e: Exception) {
            }
            // An unparsable point value counts as 0, and anything below 5 returns without calling.
            if (callPoints < 5) {
                return
            }

            // Example: nation "82" and number "1012345678" search "+82-1012345678", and return
            // that text when no friend matches.
            val name = if (TextUtils.isEmpty(this.calleeName)) calleeNameByNumber(nationCode, phoneNumber) else this.calleeName
            setQCallMemberkey(calleeQID)
            this.calleeName = name
            callingPhone(calleeNumber, TYPE.PHONE)
        } else {
            val person = Contacts.getInstance().findPersonByQidWithSA(calleeQID)

            if (person != null) {
                val viewModel: BaseViewModel? = if (context is ViewModelActivity) {
                    context.viewModel
                } else {
                    null
                }
                viewModel?.showProgress()

                // The call type is chosen in inBackground; onPostExcute only hides the progress
                // shown above.
                ASAPIManager.getInstance().requestASCheckIQphone(phoneNumber, person.qNumber, object : APIListener<APIModel?>() {
                    override fun inBackground(requestServerData: APIModel?): APIModel? {

                        if (requestServerData != null) {
                            val asCheckIQPhoneResponseData: QASResponseData? = APIManager.getDataArray(requestServerData.resultStr, QASResponseData::class.java)

                            // Only returnCode "200" makes this a Veldaren call to the contact's own
                            // Qid and name. Any other code, a null parse or a null response falls
                            // back to a QTALKPHONE call to calleeNumber.
                            if (asCheckIQPhoneResponseData != null && QUtil.safeEqual(asCheckIQPhoneResponseData.returnCode, "200")) {
                                setQCallMemberkey(person.q_id)
                                setCalleeName(person.name)
                                calling(TYPE.VELDAREN)
                            } else {
                                setQCallMemberkey(calleeQID)
                                callingPhone(calleeNumber, TYPE.QTALKPHONE)
                            }

                        } else {
                            setQCallMemberkey(calleeQID)
                            callingPhone(calleeNumber, TYPE.QTALKPHONE)
                        }

                        return requestServerData
                    }

                    override fun onPostExcute(requestServerData: APIModel?) {
                        viewModel?.hideProgress()
                    }
                })
            } else {
                setQCallMemberkey(calleeQID)
                callingPhone(calleeNumber, TYPE.QTALKPHONE)
            }
        }
    }

    /**
     * Callee setup: the type first, which may derive a name, then INCOMING state and INCALL
     * history, then registration and the Incall screen.
     */
    fun incommingCalling(type: TYPE) {
        currentType = type
        currentState = STATE.INCOMING
        historyCallState = LogStatus.INCALL
        registrationForSIPCall()
    }

    //광장에서 들어오는 전화
    fun incommingGroupCalling() {
        currentType = TYPE.GROUPTALK
        if (isCreater) {            //커넥션 생성자 일때 : outgoing
            currentState = STATE.OUTCALL
            historyCallState = LogStatus.OUTCALL
        } else {                    //커넥션 생성자 아닐때 : incoming
            currentState = STATE.INCOMING
            historyCallState = LogStatus.INCALL
        }
        registrationForSIPCall()
    }

    /**
     * Ignored while a number is being dialled. Both directions are set up as an incoming VELDAREN
     * call; registration success then checks isCaller to decide whether this side checks and dials
     * newCallNumber.
     */
    fun clickToCall(clickToCallData: QPushMessageClickToCallData) {
        if (!isCalling) {
            val name: String?
            name = if (clickToCallData.type == "s") {
                String.format(MultilangUtil.getMultiLang(R.string.click_to_call_incall_display_name_buyer), clickToCallData.displayName)
            } else {
                String.format(MultilangUtil.getMultiLang(R.string.click_to_call_incall_display_name_seller), clickToCallData.displayName)
            }
            this.clickToCallData = clickToCallData
            calleeName = name
            newCallNumber = clickToCallData.number
            incommingCalling(TYPE.VELDAREN)
        }
    }

    /**
     * Builds caller-side click-to-call data, so registration success goes on to check
     * newCallNumber.
     */
    fun clickToCall(calleeName: String?, number: String?, memberType: String?) {
        val clickToCallData = QPushMessageClickToCallData()
        clickToCallData.type = memberType
        clickToCallData.displayName = calleeName
        clickToCallData.number = number
        clickToCallData.isCaller(true)
        clickToCall(clickToCallData)
    }

    /**
     * Registration is asynchronous: the Incall screen opens right away, and dialling waits for
     * onRegistration.
     */
    fun registrationForSIPCall() {
        registration()
        startIncallActivity()
    }

    /**
     * Registers this receiver and starts the SIP service, then sets an account for host:5060 with
     * the stored SIP user, password and call quality, and keeps the returned ID. It also requests
     * audio focus, points AS answers and QPS pushes at this instance, and creates the Handler when
     * on the main thread. A failure to start is only printed, and the account is still set.
     */
    fun registration() {
        try {
            register(Veldaren.context)
            SipServiceCommand.start(Veldaren.context)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        val account = SipAccountData()
        account.realm = "*"
        account.host = host
        account.username = SharedPreferenceManager.getInstance().sipId
        account.password = SharedPreferenceManager.getInstance().sipPwd
        account.contactUriParams = ""
        account.port = 5060L
        Log.e("PJSIP", "registration " + account.host + " // " + account.port)
        val callQuality = SharedPreferenceManager.getInstance().callQulity
        sipAccountID = SipServiceCommand.setAccount(Veldaren.context, account, callQuality)
        initAudioManager()
        QCallPushReceiver.setOnQCallPushEventListenerForQPS(this)
        ASAPIManager.getInstance().setOnQCallEventListener(this)
        initHandler()
    }

    //SIP Regstration
    override fun onRegistration(accountID: String?, value: pjsip_status_code) {
        // On 200 OK, and only while no number is being dialled, it publishes REGISTRATION and
        // continues with onSIPUaRegistrationSuccess. Any other code is shown as a toast and
        // nothing is dialled.
        super.onRegistration(accountID, value)
        serverCallLogHistory.append("SIP Regstration " + value + " current as server : " + SharedPreferenceManager.getInstance().serverAsAddress + "\n")

        if (value == pjsip_status_code.PJSIP_SC_OK) {
            if (!isCalling) {
                CallEventBus.onCallEvent(BroadcastEventEmitter.BroadcastAction.REGISTRATION)
                onSIPUaRegistrationSuccess()
            }
        } else {
            ToastUtil.showToastCenter(" error registragion  $value ")

        }
    }

    //SIP Regstration
    //Regist complete
    //ready2process
    fun onSIPUaRegistrationSuccess() {
        // For outgoing calls and caller-side click-to-calls, it picks what to dial. It then sets
        // isRegist, dials any parked number and binds the notification. The CheckedMemberManager
        // backup is taken on every success.
        ToastUtil.showToastDeveloper(("\n" +
                "    SIP Regstration Success\n" +
                "    current as server : " + SharedPreferenceManager.getInstance().serverAsAddress + "\n" +
                "    ").trimIndent())

        CheckedMemberManager.getInstance().backup()
        // && binds tighter than ||, so this covers outgoing calls, plus incoming-type calls that
        // are caller-side click-to-calls.
        if (!isCallee() || isExsitClickToCallData() && clickToCallData!!.isCaller()) {
            when (currentType) {
                TYPE.PHONE, TYPE.QTALKPHONE -> {
                    // The ringback sound object is created here only when a screen is attached.
                    if (mSoundEffector == null && mLayout != null) mSoundEffector = GMKT_SoundEffect()
                    if (mSoundEffector != null) mSoundEffector!!.startPlaying(R.raw.ringback1)
                    // On the first registration isRegist is still false here, so call() inside
                    // only parks the number; the call() at the end of this method then dials it.
                    call2Phone(calleeNumber)
                }
                TYPE.VELDAREN -> {
                    if (isExsitClickToCallData()) { //클릭투콜
                        if (clickToCallData!!.isCaller()) { //발신
                            // An outgoing click-to-call dials the number taken from the push data.
                            // Every other VELDAREN call dials qCallMemberkey.
                            checkNewCall(newCallNumber)
                        } else {
                            checkNewCall(qCallMemberkey)
                        }
                    } else {
                        // checkNewCall only asks the AS; onASCallCheck dials once the callee is
                        // confirmed.
                        checkNewCall(qCallMemberkey)
                    }
                }
                else -> {}
            }
        }
        //outgoing
        if (!isCallee()) {
            // 2 is AudioManager.MODE_IN_CALL, which sets up in-call volume for the calling side.
            initAudioMode(2)
        }
        isRegist = true
        call()
        CustomNotification()
    }
    private var currentTypeString: String? = null

    /**
     * Expects "+nation-number", e.g. "+82-1012345678". An empty number shows an alert, and a
     * string that does not split into exactly two parts on "-" after removing "+" is ignored. The
     * server then returns points and a verify code for the number. Only a paid phone call ("N")
     * with at least 5 points goes on to toCall, after a confirmation when the number looks wrong.
     */
    private fun checkPhoneNumber(context: Context?, fullCallNumber: String?, calleeQID: String) {
        val viewModel = if (context is ViewModelActivity) context.getViewModel() else null
        if (TextUtils.isEmpty(fullCallNumber)) {
            try {
                val builder = CustomDialog.Builder()
                builder.Type(CustomDialog.TYPE.ALERT)
                        .Message(MultilangUtil.getMultiLang(R.string.no_phone_number_selected_person))
                viewModel?.showCustomDialog(builder)
            } catch (exception: WindowManager.BadTokenException) {
                exception.printStackTrace()
            }
            return
        }
        val tmpNumber = fullCallNumber!!.replace("+", "")
        val numberSplit = tmpNumber.split("-").toTypedArray()
        if (numberSplit.size == 2) {
            val nationCode = numberSplit[0]
            var number = numberSplit[1]
            number = number.replace("-", "")
            if (number.trim { it <= ' ' }.isEmpty()) {
                return
            }
            // Example: "82" and "1012345678" give "82/1012345678", the form calleeNumber uses.
            val calleeNumber = nationCode + "/" + number
            VeldarenAPI.requestToServerGetQpointToTime(tmpNumber, "-999", object : APIListener<APIModel?>() {
                override fun onPostExcute(apiModel: APIModel?) {
                    // A null model or result code 999 is treated as a server failure.
                    if (apiModel == null || apiModel.resultCd != null && apiModel.resultCd == 999) {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                        return
                    }
                    val data = APIManager.getDataArray(apiModel.resultStr, QUserQPointToTimeData::class.java)
                    if (data?.data != null && data.data!!.size > 0 && QUtil.safeEqual(data.successYN, "Y")) {
                        val dataArray = data.data
                        val queryPointToTimeData = dataArray!![0]
                        // Only iQPhoneYN "N" is handled here; any other answer ends without a
                        // call.
                        if (QUtil.safeEqual(queryPointToTimeData.iQPhoneYN, "N")) {
                            var isGoCall = false
                            var point = 0
                            try {
                                point = Integer.valueOf(queryPointToTimeData.callPoint)
                            } catch (e: Exception) {
                            }
                            if (point >= 5) {
                                isGoCall = true
                            }
                            if (isGoCall) {
                                val resultCallYN = queryPointToTimeData.verifyResultCd
                                // "500": the number looks wrong, so the user confirms before calling
                                if (QUtil.safeEqual(resultCallYN, "500")) {
                                    val qCountryName = QUtil.getCountryFullNameformCountryNumber(nationCode)
                                    var alertText: String
                                    alertText = if (!TextUtils.isEmpty(qCountryName)) {
                                        """                                           ${MultilangUtil.getMultiLang(R.string.nation)}$qCountryName
                                           ${MultilangUtil.getMultiLang(R.string.number)}$number
                                           ${MultilangUtil.getMultiLang(R.string.wrong_number_text)}
                                           """.trimIndent()
                                    } else {
                                        """                                           ${MultilangUtil.getMultiLang(R.string.number)}$number
                                           ${MultilangUtil.getMultiLang(R.string.wrong_number_text)}
                                           """.trimIndent()
                                    }
                                    val builder = CustomDialog.Builder()
                                    builder.Type(CustomDialog.TYPE.CHECK)
                                            .Message(alertText)
                                            .positiveBtnName(MultilangUtil.getMultiLang(R.string.send_cancel_yes))
                                            .negativeBtnName(MultilangUtil.getMultiLang(R.string.send_cancel_no))
                                            .PositiveClick {
                                                Log.e("CallManager", "PositiveClick")
                                                toCall(queryPointToTimeData, Veldaren.getInstance() as Context, nationCode, number, calleeNumber, calleeQID)
                                            }
                                    viewModel?.showCustomDialog(builder)
                                } else {
                                    toCall(queryPointToTimeData, context, nationCode, number, calleeNumber, calleeQID)
                                }
                            } else {
                                emptyCallPointPopup(context)
                            }
                        }
                    } else if (data?.resultMsg != null) {
                        ToastUtil.showToastCenter(" - " + data.resultMsg)
                    }
                }

                override fun inBackground(apiModel: APIModel?): APIModel? {
                    return apiModel
                }
            })
        }
    }

    /**
     * Parses like checkPhoneNumber, but sends the original string. On success it stores callPoint
     * ("-1" when blank) and runs the action. An exception thrown by the action is caught and
     * printed.
     */
    fun checkCallPoint(checkTargetNumber: String, checkFinishAction: Runnable) {
        val numberSplit = checkTargetNumber.replace("+", "").split("-").toTypedArray()
        if (numberSplit.size == 2) {
            val nationCode: String = numberSplit[0]
            val number: String = numberSplit[1].replace("-", "")
            if (number.trim().isEmpty()) {
                return
            }
            VeldarenAPI.requestToServerGetQpointToTime(checkTargetNumber, "-999", object : APIListener<APIModel?>() {
                override fun onPostExcute(apiModel: APIModel?) {
                    if (apiModel == null || apiModel.resultCd != null && apiModel.resultCd == 999) {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                        return
                    }
                    val data = APIManager.getDataArray(
                            apiModel.resultStr, QUserQPointToTimeData::class.java)
                    if (data?.data != null && data.data!!.size > 0 && QUtil.safeEqual(data.successYN, "Y")) {
                        val queryPointToTimeData = data.data!![0]
                        try {
                            setCallPoints(if (TextUtils.isEmpty(queryPointToTimeData.callPoint)) "-1" else queryPointToTimeData.callPoint)
                            checkFinishAction.run()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (data?.resultMsg != null) {
                        ToastUtil.showToastCenter(" - " + data.resultMsg)
                    }
                }

                override fun inBackground(apiModel: APIModel?): APIModel? {
                    return apiModel
                }
            })
        }
    }

    /**
     * The group creator, being neither callee nor rejoiner, skips the dialling block and only
     * reports the create number. VELDAREN and QTALKPHONE dial newCallNumber and send call state
     * "1"; GROUPTALK dials the join prefix plus the room number. PHONE matches none of the
     * branches and dials nothing here.
     */
    fun onCallOrAnswerButtonClick(isChangeByIncall: Boolean = false) {
        var toCallNumber: String? = "3309"
        if (isCallee() || isReJoinCall || currentType != TYPE.GROUPTALK) {
            if (currentType == TYPE.VELDAREN) {
                toCallNumber = newCallNumber
                call(toCallNumber)

                if (isExsitClickToCallData()) {
                    // For a click-to-call, the key becomes the data's number before state "1" is
                    // sent with it.
                    setQCallMemberkey(clickToCallData!!.number)
                }

                startCallTimeCheck()
                ASAPIManager.getInstance().requestASForCallState(getToQID(), qCallMemberkey, "1", calleeName)
            } else if (currentType == TYPE.QTALKPHONE) {
                toCallNumber = newCallNumber
                call(toCallNumber)
                ASAPIManager.getInstance().requestASForCallState(getToQID(), qCallMemberkey, "1", calleeName)
            } else if (currentType == TYPE.GROUPTALK) {
                toCallNumber = "797966" + groupCallRoomNumber
                call(toCallNumber)
                // Action 7013 runs the room check without progress 2 seconds later, unless this is
                // a 1:1 call that became a group call.
                if (!isChangeGroupCall) actionCall(7013, 2000)
            }

            isPlayChroonometer = false

            startChronometer()

            onChangeStateOnCall(isCallee())
        }
        // Reports the dialled number as "receive" for callees and "start" otherwise. Errors,
        // including a null key, are swallowed.
        try {
            val requestTalkNumber: String?
            val qid = DeviceInfo.getUserQid()
            if (isCallee()) {
                requestTalkNumber = toCallNumber
                ASAPIManager.getInstance().requestASForVeldaren(qid, qCallMemberkey, requestTalkNumber, "receive")
            } else {
                requestTalkNumber = toCallNumber
                ASAPIManager.getInstance().requestASForVeldaren(qid, qCallMemberkey, requestTalkNumber, "start")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * For group calls, every member not CLOSE or OFFLINE becomes CALLING, and the call time starts
     * unless it has already started. Every call type stops ringing and switches the screen to its
     * on-call layout.
     */
    fun onChangeStateOnCall(isChangeByIncall: Boolean = false) {
        if (currentType == TYPE.GROUPTALK) {
            for (memberInfo in getMemberList()!!) {
                if (memberInfo.state != QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CLOSE &&
                        memberInfo.state != QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.OFFLINE) {
                    memberInfo.state = QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING
                }
            }
            isPlayChroonometer = false

            startCallTimeCheckWhenNotExist()
        }

        stopRingtone()

        mLayout?.onChangeStateOnCallLayout(isChangeByIncall)
    }

    /**
     * CONFIRMED marks the call as connected and records callId; group calls go on to
     * onOutGoingCalling for OUTCALL, or to onIncalling for callees. CONNECTING drives non-group
     * calls the same way and starts the timer for PHONE. DISCONNECTED hangs up and runs
     * rejectCall(true). CALLING is only logged.
     */
    override fun onCallState(accountID: String, callID: Int, callStateCode: pjsip_inv_state, callStatusCode: pjsip_status_code,
                             connectTimestamp: Long, isLocalHold: Boolean, isLocalMute: Boolean, isLocalVideoMute: Boolean) {
        super.onCallState(accountID, callID, callStateCode, callStatusCode, connectTimestamp, isLocalHold, isLocalMute, isLocalVideoMute)

        // preCallState starts as null on each fresh instance, so the first state always passes.
        if (preCallState == callStateCode) {
            return
        }

        if (callStateCode == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            isCalling = true
            callId = callID

            if (currentType == TYPE.GROUPTALK) {
                if (currentState == STATE.OUTCALL) onOutGoingCalling() else if (isCallee()) {
                    onIncalling()
                }
            }
        } else if (callStateCode == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
            SipServiceCommand.hangUpActiveCalls(Veldaren.context, sipAccountID)
            SipServiceCommand.mineDisConnect(Veldaren.context, sipAccountID, callId)

            // callEndBtn true lets rejectCall report the end or cancel for calls that are not
            // click-to-calls.
            rejectCall(true)
            Log.i("Callout", "disconnect Call")
        } else if (callStateCode == pjsip_inv_state.PJSIP_INV_STATE_CONNECTING) {
            if (currentType == TYPE.PHONE) {
                startChronometer()
            }


            if (currentType != TYPE.GROUPTALK) {
                if (isCallee()) {
                    onIncalling()
                } else onOutGoingCalling()
            }
        } else if (callStateCode == pjsip_inv_state.PJSIP_INV_STATE_CALLING) {
            serverCallLogHistory.append("onCallState : $callStateCode \n")
        }

        preCallState = callStateCode
    }

    override fun onOutgoingCall(accountID: String, callID: Int, number: String, isVideo: Boolean, isVideoConference: Boolean) {
        super.onOutgoingCall(accountID, callID, number, isVideo, isVideoConference)
    }

    /**
     * A real callee, other than the caller side of a click-to-call, gets Incall in a new task left
     * out of recents. Everyone else gets it with CLEAR_TOP and the chat-room-call request code.
     */
    private fun startIncallActivity() {
        if (isCallee() && !(isExsitClickToCallData() && clickToCallData!!.isCaller())) StartActivityManager(null).activity(Incall::class.java).addNewTaskFlag().addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start() else StartActivityManager(null).activity(Incall::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setRequestCode(StartActivityManager.SET_REQUEST_CODE.CHAT_ROOM_CALL.ordinal).start()
    }

    /**
     * Non-group calls: a click-to-call sends state "3" for the data's number; otherwise only
     * callEndBtn true reports. A connected call then sends "end" for the current or new number, an
     * unanswered outgoing VELDAREN call sends "2" to the invited QIDs, and an unanswered incoming
     * one sends "3". Group calls report conf info "2". Then it hangs up, finishes in 1 second via
     * 7012, cancels forwarding (7019) and stops AS answers.
     */
    @JvmOverloads
    fun rejectCall(callEndBtn: Boolean = false) {
        if (currentType != TYPE.GROUPTALK) {
            if (isExsitClickToCallData()) {
                ASAPIManager.getInstance().requestASForCallState(getToQID(), clickToCallData!!.number, "3", calleeName)
            } else if (callEndBtn) {
                if (isPlayChroonometer) {
                    // Reads the companion's current instance, not this.
                    var currentCallNumber = instance.currentCallNumber

                    if (TextUtils.isEmpty(currentCallNumber)) currentCallNumber = instance.newCallNumber

                    if (!TextUtils.isEmpty(currentCallNumber)) {
                        val qid = DeviceInfo.getUserQid()
                        ASAPIManager.getInstance().requestASForVeldaren(qid, instance.qCallMemberkey, currentCallNumber, "end")
                    }
                } else {
                    if (currentType == TYPE.VELDAREN && !isPlayChroonometer) {
                        if (!isCallee()) {
                            val totoQids = getCallInviteMembersWithComma(mCallInviteMembers)
                            if (!TextUtils.isEmpty(getToQID())) {
                                ASAPIManager.getInstance().requestASForCallState(getToQID(), totoQids, "2", getMyInfo()!!.name)
                            }
                        } else {
                            ASAPIManager.getInstance().requestASForCallState(getToQID(), qCallMemberkey!!, "3", calleeName)
                        }
                    }
                }
            }
        } else if (currentType == TYPE.GROUPTALK) {
            sendGroupCallInfo("2")
        }

        // The busy tone starts before hangup; finishInCall stops it.
        if (isCalleeBusy) initBusyToneGenerator()
        hangupCall()
        actionCall(7012, 1000)
        removeActionCall(7019)
        ASAPIManager.getInstance().setOnQCallEventListener(null)
    }

    /**
     * Example: ["a", "b", "c"] gives "a,b,c"; null or empty gives "".
     */
    private fun getCallInviteMembersWithComma(callInviteMembers: Array<String>?): String {
        var qids = ""
        if (callInviteMembers != null) {
            for (i in callInviteMembers.indices) {
                qids = if (i == 0) callInviteMembers[i] else qids + "," + callInviteMembers[i]
            }
        }
        return qids
    }

    /**
     * Parses "nation/number" with parsingRealCallNumber and fills in a contact name unless this is
     * a click-to-call. It then dials and starts the call time. A parse failure is logged, and
     * nothing is dialled.
     */
    fun call2Phone(calleeNumber: String?) {
        try {
            var formatedCallNumber = parsingRealCallNumber(calleeNumber)

            if (!isExsitClickToCallData()) if (!QUtil.isSafeEmptyCheck(calleeName)) calleeName = calleeNameByNumber(calleeNumber)

            call(formatedCallNumber)
            startCallTimeCheck()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("CallManager", "IQphone Qphone 전화번호 포멧오류 : $calleeNumber")
        }
    }

    // 콜 요청하려는 qid에 대한 콜 가능여부 체크
    fun checkNewCall(calleeQID: String?) {
        // The AS answer arrives in onASCallCheck. Action 7019 then tries call forwarding after 25
        // seconds, unless a start push ("1") or rejectCall cancels it first.
        serverCallLogHistory.append("CallCheck calleeQID : $calleeQID \n")
        ASAPIManager.getInstance().requestASForCallCheck(calleeQID)
        actionCall(7019, 25000)
    }

    /**
     * Group calls: a rejoin reports acceptance and enables the buttons, and a new call asks for
     * the conference room. VELDAREN calls send the invite. Other types only set OUTCALL.
     */
    fun onOutGoingCalling() {
        currentState = STATE.OUTCALL
        ToastUtil.showToastDeveloper("onOutGoingCalling")
        if (currentType == TYPE.GROUPTALK) {
            if (isReJoinCall) {
                sendGroupCallInfo("1") // 이미 생성된 그룹방 호출과 동시에 멤버 상태값 변경
                mLayout?.enableButtonsForIncall()
            } else onCreateConfRoomCallAccepted()
        } else if (currentType == TYPE.VELDAREN) {
            onCreateNewVeldaRenCallAccepted()
        }
    }

    /**
     * Enables the in-call buttons and starts both timers: the notification one (once per instance)
     * and the screen's.
     */
    fun startChronometer() {
        mLayout?.enableButtonsForIncall()
        startNotifyChronometer()

        mLayout?.startChronometer()
    }

    /**
     * INCALL is kept, and any other state becomes INCOMING. Group calls report acceptance ("1").
     * The speaker button is disabled while Bluetooth A2DP is on. A caller-side click-to-call sends
     * its invite from here, with the data's number as key.
     */
    fun onIncalling() {
        ToastUtil.showToastDeveloper("onIncalling")
        if (currentState != STATE.INCALL) currentState = STATE.INCOMING

        if (currentType == TYPE.GROUPTALK) {
            sendGroupCallInfo("1") // 이미 생성된 그룹방 호출과 동시에 멤버 상태값 변경
        }

        val audioManager = mContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mLayout?.setEnableSpeakerBtn(!audioManager.isBluetoothA2dpOn)

        // 클릭투콜에 응답하는 경우, 즉 활성시킬 클락데이터가 존재할때
        if (isExsitClickToCallData()) {
            if (clickToCallData!!.isCaller()) {
                setQCallMemberkey(clickToCallData!!.number)

                calltoNewVeldaRen(getToQID(), getMyInfo()!!.name!!, getMyInfo()!!.qnumber!!)
            }
        }
    }

    override fun onIncomingCall(accountID: String, callID: Int, displayName: String, remoteUri: String, isVideo: Boolean) {
        super.onIncomingCall(accountID, callID, displayName, remoteUri, isVideo)
    }

    /**
     * Stops ringback after 50 ms and, unless the state is already IDLE, finishes the call after
     * 500 ms.
     */
    fun onIdleCall() {
        actionCall(7018, 50)

        if (currentState != STATE.IDLE) {
            ToastUtil.showToastDeveloper("onIdleCall")
            actionCall(7012, 500)
        }
    }

    /**
     * The room is the stored chatRoomInfo, else the room matching the members, else a new room
     * with an invite message as its last message. The AS is then asked to create the conference
     * for that room number, or "" when room creation failed; the answer arrives in onASCreateConf.
     */
    fun onCreateConfRoomCallAccepted() {
        ToastUtil.showToastDeveloper("onCreateConfRoomCallAccepted")
        var roomNumber = ""
        var chatRoomInfo = chatRoomInfo
        if (chatRoomInfo == null) {
            chatRoomInfo = checkRoomInfoMemberList()
        }
        if (chatRoomInfo == null) {
            val qid = DeviceInfo.getUserQid()
            chatRoomInfo = ChatModel.createRoomNonMove(getMemberList(), qid)
            if (chatRoomInfo != null) {
                roomNumber = chatRoomInfo.room_no
                val msgInfo = createInviteMsg(qid, Veldaren.getInstance().myInfo?.custNm ?: "", roomNumber, getMemberList())
                MessageTable.insertChatMessageInfo(msgInfo)
                ChattingTable.updateChatRoomLastMsgInfo(roomNumber, msgInfo!!.msg, "", "", "", msgInfo.create_dt, null, null)
                chatRoomInfo.last_message = msgInfo.msg
                chatRoomInfo.last_message_dt = msgInfo.create_dt
                chatRoomInfo.lastSubMessage = ""
                Veldaren.getInstance().log.addMapRoomInfo(chatRoomInfo)
                this.chatRoomInfo = chatRoomInfo
            }
        } else {
            roomNumber = chatRoomInfo.room_no
            this.chatRoomInfo = chatRoomInfo
        }
        ASAPIManager.getInstance().requestASForCreateConf(roomNumber)
    }

    /**
     * Builds "A invited B, C", naming every member except the sender; null when the check fails or
     * building throws.
     */
    private fun createInviteMsg(sendQid: String, sendName: String, roomNo: String, invisteMember: ArrayList<QGroupCallMemberInfo>?): MessageInfo? {
        if (QUtil.isSafeEmptyCheck(sendQid, sendName, roomNo)) {
            try {
                var receiveName = ""
                for (memberInfo in invisteMember!!) {
                    if (!QUtil.safeEqual(sendQid, memberInfo.qid)) {
                        if (!TextUtils.isEmpty(receiveName)) receiveName += ", "
                        receiveName += memberInfo.name
                    }
                }
                return InviteMessage(roomNo, sendName, sendQid, String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), sendName, receiveName))
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * The bundle's "members" list holds gcIDs for NO_RESPONSE, as armed by 7003, and QIDs for
     * DISABLE, as armed by 7007; each is compared with the matching member field. A missing
     * message or bundle does nothing.
     */
    fun refreshGroupMemberState(msg: Message?, status: QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS) {
        val bundle = msg?.data
        var changeState = false

        var gcidList: ArrayList<String>? = null
        if (bundle != null) {
            gcidList = bundle.getStringArrayList("members")
            if (gcidList != null) {
                val infoList = getMemberList()
                when (status) {
                    // Only members still CALLING become NO_RESPONSE, each with a failure popup.
                    QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.NO_RESPONSE ->
                        for (memberInfo in infoList!!) {
                            for (gcid in gcidList) {
                                if (gcid == memberInfo.gcID && memberInfo.state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING) {
                                    changeState = true
                                    memberInfo.state = QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.NO_RESPONSE

                                    mLayout?.showCallFailedPopup(memberInfo)
                                }

                            }
                        }

                    QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.DISABLE -> {
                        // only online Android members on version 1.5.0 or later can be marked as disabled
                        val filterVersionValue = ("1.5.0".replace(".", "")).toInt()
                        for (memberInfo in infoList!!) {
                            // A callee of a group call skips every member, so it marks nobody
                            // disabled.
                            if (currentType == TYPE.GROUPTALK && isCallee()) continue
                            if (memberInfo.state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.OFFLINE) continue
                            if (memberInfo.isEnableCalling) continue

                            if (!QUtil.safeEqual(memberInfo.os, "Android")) continue
                            if (TextUtils.isEmpty(memberInfo.version)) continue
                            val calleVersionValue = memberInfo.version!!.replace(".", "").toInt()
                            if (calleVersionValue < filterVersionValue) continue

                            for (gcid in gcidList) {
                                if (gcid == memberInfo.qid) {
                                    changeState = true
                                    memberInfo.state = QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.DISABLE

                                    mLayout?.showCallFailedPopup(memberInfo)
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }

            // The ring sound plays when some state changed while the group call is not INCALL; the
            // screen refreshes either way.
            if (changeState && currentType == TYPE.GROUPTALK && currentState != STATE.INCALL) {
                mSoundEffector?.startPlaying(R.raw.phone)
            }
            mLayout?.updateGroupCallMemeberIfnoAll()
        }
    }

    /**
     * Uses the myInfo field with !!, so getMyInfo() must already have built it. toQID goes in as
     * fromQID.
     */
    fun onCreateNewVeldaRenCallAccepted() {
        ToastUtil.showToastDeveloper("onCreateNewVeldaRenCallAccepted")

        calltoNewVeldaRen(toQID, myInfo!!.name!!, myInfo!!.qnumber!!)
    }

    /**
     * On 200 with no member in ACCEPT, the call starts anew on a fresh instance with the room name
     * and the server's members; that instance has no room number, so it registers directly. If
     * someone has accepted, this instance rejoins: it becomes creator when QUtil.safeContains
     * finds my QID in a member's inviteQid, and joins as a group call. Any other answer drops the
     * room's group-call mark and starts again without a room number.
     */
    fun requestGroupRoomCheck(viewModel: BaseViewModel, chatRoom: RoomInfo?) {
        val qid = DeviceInfo.getUserQid()

        ASAPIManager.getInstance().requestASForRoomCheck(qid, groupCallRoomNumber!!, object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel): APIModel {
                return response
            }

            override fun onPostExcute(response: APIModel) {
                val conferenceData = ASAPIManager.getInstance().getJsonString(response, QASResponseConfData::class.java)
                if (conferenceData != null && conferenceData.returnCode == "200") {
                    val isReCall = setReGroupCallMemberInfo(conferenceData)
                    val list = ArrayList(conferenceData.members.asList())
                    if (!isReCall) {
                        val manager = init()
                        manager.setGroupCallRoomName(this@CallManager.getGroupCallRoomName())
                        manager.setMemberList(list)
                        manager.callingGroupTalk(viewModel, chatRoom)
                        setReJoinCall(false)
                    } else {
                        if (TextUtils.isEmpty(this@CallManager.getGroupCallRoomNumber())) {
                            ToastUtil.showToastDeveloper("CallHistory Re GroupCall room number is empty")
                            return
                        }

                        // A rejoin is skipped while this instance is dialling.
                        if (isCalling()) return
                        for (member in list) {
                            if (QUtil.safeContains(member.inviteQid, DeviceInfo.getUserQid())) {
                                setCreater(true)
                            }
                        }

                        setReJoinCall(true)
                        incommingGroupCalling()
                    }
                } else {
                    if (chatRoom != null && !TextUtils.isEmpty(chatRoom.room_no)) {
                        ChattingTable.removeChatRoomGroupCall(chatRoom.room_no)
                    }
                    // An empty room number makes callingGroupTalkByCallMemberInfo create a new
                    // conference.
                    callingGroupTalkByCallMemberInfo(viewModel, chatRoom, getGroupCallRoomName(), getMemberList(), "")
                }
            }

        })
    }

    fun sendGroupCallInfo(confInfoResultType: String?) {
        ASAPIManager.getInstance().requsetASForConfInfo(confInfoResultType)
    }

    /**
     * True when any member is in ACCEPT state; requestGroupRoomCheck then rejoins instead of
     * starting anew.
     */
    private fun setReGroupCallMemberInfo(data: QASResponseConfData): Boolean {
        var isReCall = false
        for (member in data.members) {
            if (!isReCall && member.state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.ACCEPT) {
                isReCall = true
            }
        }
        return isReCall
    }

    /**
     * The last matching friend's name wins; with no match, the "+nation-number" text itself is
     * returned.
     */
    fun calleeNameByNumber(nationCode: String, callNumber: String): String {
        var callerName = ""

        val number = "+$nationCode-$callNumber"
        val searchResult = FriendTable.getSearchPersonList(number)
        for (friendInfo in searchResult.personList) {
            callerName = friendInfo.name
        }
        if (callerName != "") {
            return callerName
        }
        return number
    }

    // Turns "nation/number" into an international dial string: "0" + nation + number without its leading 0
    @Throws(Exception::class)
    private fun parsingRealCallNumber(orgCallNumber: String?): String {
        if (TextUtils.isEmpty(orgCallNumber)) {
            throw Exception("parsingRealCallNumber org Empty Exception")
        }

        // Example: "+82/01012345678" first becomes "082/01012345678" and then "00821012345678".
        // Without "+", "82/01012345678" gives "0821012345678". Anything that does not split into
        // exactly two parts on "/" throws.
        val parseCallNumber = if (orgCallNumber!!.contains("+")) orgCallNumber.replace("+", "0") else orgCallNumber
        val splitNumbers = parseCallNumber.split("/".toRegex()).toTypedArray()
        if (splitNumbers.size != 2) {
            throw Exception("parsingRealCallNumber splitNumbers Null And splitNumbers.length not 2")
        }

        var formattedPhonenumber = if (splitNumbers[1][0] == '0')
            splitNumbers[1].substring(1, splitNumbers[1].length)
        else
            splitNumbers[1]

        return "0" + splitNumbers[0] + formattedPhonenumber
    }

    /**
     * Sends the Q-post invite when isQpost, otherwise the normal invite with the click-to-call
     * data; the answers arrive in onASQPostCallInvite or onASNewCallInvite. Only invites that are
     * not click-to-calls arm the 60-second ring timeout 7001.
     */
    private fun calltoNewVeldaRen(fromQID: String?, callerName: String, qNumber: String) {
        if (this.isQpost) {
            ASAPIManager.getInstance().requestASForQPostCallInvite(fromQID, qCallMemberkey!!, callerName, qNumber)
        } else {
            ASAPIManager.getInstance().requestASForNewCallInvite(fromQID, qCallMemberkey!!, callerName, qNumber, clickToCallData)
            serverCallLogHistory.append("requestASForNewCallInvite fromQID : $fromQID toQID : ${toQID} fromName : $callerName qNumber : $qNumber \n")
        }

        if (!isExsitClickToCallData) {
            actionCall(7001, 60 * 1000)
        }
    }

    /**
     * "iqp_number" is decrypted with CryptDES, falling back to the raw value when decryption
     * fails. The call then starts as a Q-post call without a callee QID, and its errors are
     * swallowed.
     */
    fun qpostCall(context: Context, data: HashMap<String, String>?) {
        if (data != null) {
            var realNumber: String? = null
            try {
                realNumber = CryptDES.decrypt(Veldaren.getInstance(), data.get("iqp_number"))
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                    realNumber = data.get("iqp_number")
                } catch (ex: Exception) {
                    return
                }

            }
            try {
                qpostCall(context, realNumber, "")
            } catch (ex: Exception) {
            }

        }
    }

    /**
     * Looks up the member by the "qnumber" entry and starts a Veldaren call; errors are swallowed.
     */
    fun veldarenCall(context: Context?, data: HashMap<String, String>?) {
        if (data != null) {
            try {
                callingVeldarenToQnumber(context, data.get("qnumber"))
            } catch (ex: Exception) {
            }

        }
    }

    /**
     * The call starts only when the lookup hands back a friend, using that friend's QID, name and
     * image.
     */
    fun callingVeldarenToQnumber(context: Context?, qPhoneNumber: String?) {
        VeldarenAddrAPI.getPersonInfoByQnumber(context, qPhoneNumber, { friendInfo -> callingVeldaren(friendInfo.q_id, friendInfo.name, friendInfo.profile_img_path) })
    }

    /**
     * Looks up the contact by the key's first 11 characters, and replaces calleeName only when
     * that contact has a non-empty name. Errors are printed.
     */
    private fun initCalleeName() {
        try {
            if (!TextUtils.isEmpty(qCallMemberkey)) {
                val tabledQID = if (qCallMemberkey!!.length > 11) qCallMemberkey!!.substring(0, 11) else qCallMemberkey!!
                val friendInfo = Contacts.getInstance().findPersonByQidWithSA(tabledQID)
                if (friendInfo != null && !TextUtils.isEmpty(friendInfo.name)) {
                    calleeName = friendInfo.name
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Defaults to calleeNumber, split on "/" into nation and number. The name starts as
     * "+nation-number", and the last friend found by the digits without "/" wins: "82/1012345678"
     * searches "821012345678". When no key is set, it also fills qCallMemberkey from the stored
     * calleeNumber, by phone and then by IQ phone, which runs initCalleeName.
     */
    fun calleeNameByNumber(orgSearchNumber: String? = null): String {
        val searchNumber = orgSearchNumber ?: this.calleeNumber!!
        val mobileNumberArray = searchNumber.split("/".toRegex()).toTypedArray()
        var callerName = "+" + mobileNumberArray[0] + "-" + mobileNumberArray[1]
        val searchResult = FriendTable.getSearchPersonList(searchNumber.replace("/", ""))
        for (friendInfo in searchResult.personList) {
            callerName = friendInfo.name
        }
        if (TextUtils.isEmpty(qCallMemberkey)) {
            setQCallMemberkey(this.getQIDForPhoneNumber())
            if (TextUtils.isEmpty(qCallMemberkey)) {
                setQCallMemberkey(this.getQIDForIQPhoneNumber())
            }
        }
        return callerName
    }

    /**
     * Group calls give one entry per member other than me, either from contacts or built from the
     * member's qid and name, with placeholders for blanks. Other calls give the contact for
     * qCallMemberkey, or the contact for the QID found by phone number, or an empty list.
     */
    fun getCallMember(): ArrayList<FriendInfo> {
        val callmemberList = ArrayList<FriendInfo>()
        val instance = Contacts.getInstance()
        val groupMemberList = getMemberList()
        if (currentType == TYPE.GROUPTALK) {
            for (member in groupMemberList!!) {
                var info: FriendInfo? = null
                if (instance != null) info = instance.findPersonByQidWithSA(member.qid)
                if (info == null) {
                    var name = member.name
                    var qid = member.qid
                    if (TextUtils.isEmpty(qid)) qid = "10000000000"
                    if (TextUtils.isEmpty(name)) name = "Unknown"
                    info = FriendInfo.Builder().QID(qid).Name(name).build()
                }

                callmemberList.add(info!!)
            }
        } else {
            var info: FriendInfo? = null
            if (instance != null) {
                info = instance.findPersonByQidWithSA(qCallMemberkey)
                if (info == null) info = instance.findPersonByQidWithSA(this.getQIDForPhoneNumber())
            }

            if (info != null) callmemberList.add(info)
        }

        return callmemberList
    }

    /**
     * True when any call member's q_id equals any chat member's qid. getCallMember() is rebuilt on
     * each of its calls here.
     */
    fun isCallMember(chatMember: Array<ChatMemberInfo>): Boolean {
        if (getCallMember() != null && getCallMember().size > 0) {
            for (friendInfo in getCallMember()) {
                if (chatMember != null && chatMember.isNotEmpty()) {
                    for (memberInfo in chatMember) {
                        if (friendInfo.q_id == memberInfo.qid) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * True when any call member's q_id equals the given friend's; the friend must not be null when
     * there are call members.
     */
    fun isCallMember(chatMember: FriendInfo?): Boolean {
        if (getCallMember() != null && getCallMember().size > 0) {
            for (friendInfo in getCallMember()) {
                if (friendInfo.q_id == chatMember!!.q_id) {
                    return true
                }
            }
        }
        return false
    }

    fun getQIDForPhoneNumber(): String {
        return getQIDForPhoneNumber(null)
    }

    /**
     * Uses the part after "/" for the database lookup. Returns "" when there is no number, when it
     * does not split into two parts, when nothing matches, or when the lookup throws.
     */
    fun getQIDForPhoneNumber(phoneNumber: String?): String {
        val number = phoneNumber ?: this.calleeNumber
        if (number == null) return ""

        var qid = ""
        try {
            val splitNumbers = number?.split("/".toRegex())?.toTypedArray()
            if (splitNumbers?.size == 2) {
                val id = FriendTable.getQidByPhoneNumber(splitNumbers[1])
                if (id != null && id != "") {
                    qid = id
                }
            }
        } catch (e: Exception) {
        } finally {
            if (qid == null) qid = ""
        }

        return qid
    }

    /**
     * Picks the argument, else calleeNumber, else qCallMemberkey. A value with exactly one "-" is
     * treated as an IQ phone number: the name is looked up by the part after "-", and a failed or
     * empty result becomes the country-formatted number. Any other value has its first character
     * replaced by "+" before formatting, so "0821012345678" becomes "+821012345678". Returns ""
     * when all three are null.
     */
    fun getNameForIQPhoneNumber(iQPhoneNumber: String? = null): String? {
        val calleeNumber = if (TextUtils.isEmpty(iQPhoneNumber) && this@CallManager.calleeNumber != null) {
            this@CallManager.calleeNumber
        } else {
            iQPhoneNumber
        }
        val phoneNumber = if (TextUtils.isEmpty(calleeNumber) && qCallMemberkey != null) {
            qCallMemberkey
        } else {
            calleeNumber
        }

        if (phoneNumber == null) {
            return ""
        }
        var calleeName: String? = phoneNumber

        val iQPhoneArray: List<String> = phoneNumber.split("-".toRegex())
        //                    -03666        03666
        if (iQPhoneArray.size == 2) {
            try {
                calleeName = FriendTable.getNameByIQPhoneNumber(iQPhoneArray[1])
            } catch (e: Exception) {
                // 전화번호로 이름이 나와야 하기 때문에, 이름이 널이거나 심각한 오류시 에는 phoneNumber 처리한다.
                calleeName = phoneNumber.substring(1, phoneNumber.length)
                calleeName = QUtil.getCountryIsoCodeAndPhoneNumber("+" + calleeName)
            }
            if (calleeName.isNullOrEmpty()) {
                calleeName = QUtil.getCountryIsoCodeAndPhoneNumber("+" + phoneNumber.substring(1, phoneNumber.length))
            }
        } else {
            try {
                calleeName = "+" + phoneNumber.substring(1, phoneNumber.length)
                try {
                    calleeName = QUtil.getCountryIsoCodeAndPhoneNumber(calleeName)
                } catch (e1: Exception) {
                    // 변환 실패 시 "+" 붙인 번호 그대로 사용
                }
            } catch (e2: Exception) {
                // 잘라낼 수 없는 경우 원래 번호 그대로 사용
            }
        }
        return calleeName
    }

    /**
     * IQPhoneNumber: 03666
     * calleeNumber: -03666
     */
    @JvmOverloads
    fun getQIDForIQPhoneNumber(iQPhoneNumber: String? = null): String {
        // Splits on "-" when there is one, otherwise on "/", and looks up the QID by the second
        // part: "-03666" gives ["", "03666"]. Returns "" when there are not exactly two parts,
        // nothing matches, or the lookup throws. Either the argument or calleeNumber must be
        // non-null.
        val calleeNumber = iQPhoneNumber ?: this@CallManager.calleeNumber
        var calleeQID: String? = ""
        val iQPhoneArray: List<String> = if (!calleeNumber!!.contains("-")) {
            calleeNumber.split("/".toRegex())
        } else {
            calleeNumber.split("-".toRegex())
        }
        if (iQPhoneArray.size == 2) {
            try {
                calleeQID = FriendTable.getQidByIQPhoneNumber(iQPhoneArray[1])
            } catch (e: Exception) {
                // 에러 발생시 빈 값으로 셋팅한다.
                calleeQID = ""
            }
            if (calleeQID == null || calleeQID == "") {
                calleeQID = ""
            }
        }
        return calleeQID!!
    }

    /**
     * Returns a fixed placeholder when the QID is null or has no contact.
     */
    fun calleeNameByCalleeQID(orgSearchQID: String?): String {
        var resultName = "Unkown"
        if (orgSearchQID != null) {
            val personInfo = Contacts.getInstance().findPersonByQidWithSA(orgSearchQID)
            if (personInfo != null) {
                resultName = personInfo.name
            }
        }
        return resultName
    }

    /**
     * Keeps the first 11 characters of a longer toQID, whatever those characters are; 13
     * characters become 11.
     */
    fun getToQIDWithOutNonDeviceCd(): String? {
        var toQID = this.getToQID()
        if (!TextUtils.isEmpty(toQID)) {
            //아스키 코드 붙어 있는 앱User 간 호 인경우, qid자름
            if (toQID!!.length > 11) {
                toQID = toQID.substring(0, 11)
            }
        }
        return toQID
    }

    /**
     * Sets the number without any name lookup, and returns this for chaining.
     */
    fun setCalleeNumber_2(calleeNumber: String?): CallManager {
        this@CallManager.calleeNumber = calleeNumber
        return this@CallManager
    }

    /**
     * Example: "82/1012345678" is formatted from "+82-1012345678"; "" when no number is set.
     */
    fun getCalleeNumberForSaveLog(): String? {
        var result = ""
        if (!TextUtils.isEmpty(this@CallManager.calleeNumber)) {
            result = QUtil.getCountryIsoCodeAndPhoneNumber("+" + this@CallManager.calleeNumber!!.replace("/", "-"))
        }
        return result
    }

    /**
     * Unlike getToQIDWithOutNonDeviceCd, only an all-digit key is cut to 11 characters. The key
     * setter already cuts those, so a key set through it comes back unchanged.
     */
    fun getqCallMemberKeyWithOutNonDeviceCd(): String? {
        var key: String? = this.qCallMemberkey
        if (!TextUtils.isEmpty(key) && key!!.length > 11) {
            //아스키 코드 붙어 있는 앱User 간 호 인경우, qid자름
            if (Pattern.compile("(^[0-9]*$)").matcher(this.qCallMemberkey).matches()) {
                key = key.substring(0, 11)
            }
        }
        return key
    }

    @get:JvmName("getIsExsitClickToCallData") val isExsitClickToCallData get() = isExsitClickToCallData()
    fun isExsitClickToCallData(): Boolean {
        return clickToCallData != null
    }

    @get:JvmName("getIsCallee") val isCallee get() = isCallee()
    /**
     * A null state counts as the calling side.
     */
    fun isCallee(): Boolean {
        return currentState != null
                && (currentState == STATE.INCOMING || currentState == STATE.INCALL)
    }

    fun isHistoryInCall(): Boolean {
        return historyCallState == LogStatus.INCALL
    }

    /**
     * Defaults to the stored members without me. With isAddMyInfo, the myInfo field, not
     * getMyInfo(), is put first, so it must already be built. The result is Gson JSON of the
     * request form.
     */
    fun getMembersForReqeustAS(memberList: ArrayList<QGroupCallMemberInfo>?, isAddMyInfo: Boolean): String {
        val sourceList = memberList ?: this@CallManager.getMemberList()!!
        val resultList = ArrayList(sourceList)
        if (isAddMyInfo) {
            //본인을 제일 처음으로
            resultList.add(0, myInfo)
        }
        val groupMemberInfoForRequestASList = getGroupMemberInfoForRequest(resultList)

        return Gson().toJson(groupMemberInfoForRequestASList)
    }

    /**
     * A numeric qid goes into qid and any other into tempQid, and both numbers are turned into
     * dial form by parsingGroupPhoneCallNumber.
     */
    fun getGroupMemberInfoForRequest(list: ArrayList<QGroupCallMemberInfo>?): ArrayList<QGroupCallMemberInfoForRequestAS> {
        val requestList = ArrayList<QGroupCallMemberInfoForRequestAS>()
        if (list != null) {
            for (tempMove in list) {
                val appendItem = QGroupCallMemberInfoForRequestAS()
                appendItem.gcID = tempMove.gcID
                appendItem.name = tempMove.name
                if (NumberUtils.isNumeric(tempMove.qid)) {
                    appendItem.qid = tempMove.qid
                } else {
                    appendItem.tempQid = tempMove.qid
                }
                appendItem.phoneNumber = parsingGroupPhoneCallNumber(tempMove.phoneNumber)
                appendItem.iqphoneNumber = parsingGroupPhoneCallNumber(tempMove.iqphoneNumber)
                // An explicit callType wins. Otherwise the type is mapped as QTALKPHONE→"I",
                // PHONE→"P" and VELDAREN→"Q". Other types leave callType unset.
                if (TextUtils.isEmpty(tempMove.callType)) {
                    when (tempMove.groupCallMemberType) {
                        TYPE.QTALKPHONE -> appendItem.callType = "I"
                        TYPE.PHONE -> appendItem.callType = "P"
                        TYPE.VELDAREN -> appendItem.callType = "Q"
                        else -> {}
                    }
                } else {
                    appendItem.callType = tempMove.callType
                }
                appendItem.attend = tempMove.attend
                appendItem.inviteQid = tempMove.inviteQid
                appendItem.isCreater = tempMove.isCreater
                requestList.add(appendItem)
            }
        }
        return requestList
    }

    /**
     * Clears every friend's groupCallType, changing the passed objects, so member types are
     * derived from the QID and numbers. The new list replaces the old one, and every member starts
     * CLOSE.
     */
    fun setMemberListByPersonInfoList(friendInfoList: ArrayList<FriendInfo>) {
        for (personInfo in friendInfoList) {
            personInfo.groupCallType = null
        }
        setMemberListByPersonInfoList(friendInfoList, false)
    }

    /**
     * Runs only while a chat room is set and there are invitees. The inviter is the inviteQid of
     * the last invitee, with the name taken from the member list, and non-members are named by
     * their masked number. The text is stored as a message, and the invitees are appended to the
     * room's chat members.
     */
    fun createInviteMsg(inviteMember: ArrayList<QGroupCallMemberInfo>) {
        if (this@CallManager.chatRoomInfo != null && inviteMember.size > 0) { // 채팅룸에 들어온 상태이고 초대한 사람이 있는 경우에만 입장메시지 보여주기
            // inviteMessage
            val myQID = DeviceInfo.getUserQid()
            var inviteMsg = ""
            var inviteID = ""
            for (member in inviteMember) {
                inviteID = member.inviteQid
                if (!QUtil.safeEqual(myQID, member.qid)) {
                    if (!TextUtils.isEmpty(inviteMsg)) {
                        inviteMsg += ", "
                    }
                    if (NumberUtils.isNumeric(member.qid)) {
                        inviteMsg += member.name
                    } else {
                        //아스키코드 떼어내기
                        var temp = getNumberFromTempQid(member.qid!!)
                        // Example: "N_82-1012345678" gives "82-1012345678", then "82-101234XXXX",
                        // then "82 101234XXXX". Numbers of 4 or fewer characters are kept whole.
                        if (temp.length > 4) {
                            temp = temp.substring(0, temp.length - 4)
                            temp += "XXXX"
                            temp = temp.replace("-", " ")
                        }
                        inviteMsg += temp
                    }
                }
            }
            var name = ""
            for (memberInfo in this@CallManager.getMemberList()!!) {
                if (QUtil.safeEqual(memberInfo.qid, inviteID)) {
                    name = memberInfo.name
                    break
                }
            }
            inviteMsg = String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), name, inviteMsg)
            val inviteMessage = InviteMessage(chatRoomInfo!!.room_no, name, inviteID, inviteMsg)
            MessageTable.insertChatMessageInfo(inviteMessage)

            // inviteMember ( QGroupCallMemberInfo -> ChatMemberInfo)
            val oldChatMembers = chatRoomInfo!!.chatMembers!!
            // Old members keep their slots, and the invitees follow in order.
            val newChatMembers = arrayOfNulls<ChatMemberInfo>(oldChatMembers.size + inviteMember.size)
            for (i in newChatMembers.indices) {
                try {
                    if (i < chatRoomInfo!!.chatMembers!!.size) {
                        newChatMembers[i] = chatRoomInfo!!.chatMembers!![i]
                    } else {
                        val qGroupCallMemberInfo = inviteMember[i - chatRoomInfo!!.chatMembers!!.size]

                        val temp = ChatMemberInfo()
                        temp.name = qGroupCallMemberInfo.name
                        temp.qid = qGroupCallMemberInfo.qid
                        temp.phoneNumber = qGroupCallMemberInfo.phoneNumber
                        temp.qpostId = ""
                        newChatMembers[i] = temp
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            MessageDatabaseHelper.changeChatMemberInfo(myQID, chatRoomInfo, newChatMembers, inviteMessage.msg, inviteMessage.create_dt)
        }
    }

    /**
     * Adds the friends as CALLING members to the current list and returns only the new members.
     */
    fun inviteMember(personList: ArrayList<FriendInfo>): ArrayList<QGroupCallMemberInfo> {
        return setMemberListByPersonInfoList(personList, true)
    }

    fun setInviteNonVeldarenFriend(inviteNonVeldarenFriend: ArrayList<FriendInfo>) {
        this.inviteNonVeldarenFriend = inviteNonVeldarenFriend
    }

    //방에 들어왔을때 멤버 추가 할 경우 확인
    fun checkChatRoomAddedMember(personList: ArrayList<FriendInfo>, beforeMemberList: ArrayList<QGroupCallMemberInfo>?): RoomInfo? {

        // If no room matches the current members but one matches the list from before the add,
        // that room is extended. Non-members get a local invite message and are added as chat
        // members, members get an invite through the message manager, the room name grows by the
        // new names, and the room is saved and becomes current. Otherwise the room for the current
        // members is returned, created with an invite message when it is missing.
        val currentRoom = checkRoomInfoMemberList()

        if (currentRoom == null && beforeMemberList != null && beforeMemberList.size > 0) {
            var existRoom = checkRoomInfoMember(beforeMemberList)

            if (existRoom != null) {
                inviteVeldarenFriend = ArrayList()
                inviteNonVeldarenFriend = ArrayList()
                var addr: FriendInfo
                for (i in personList.indices) {
                    addr = personList[i]
                    // A numeric q_id marks a veldaren member, anything else is treated as a
                    // non-member; the two groups are invited in different ways below.
                    if (NumberUtils.isNumeric(addr.q_id)) {//qtalk가입자인 경우
                        inviteVeldarenFriend.add(addr)
                    } else {                                    //veldaren 미가입자인 경우
                        inviteNonVeldarenFriend.add(addr)
                    }
                }

                //find non-veldarenMember except me
                if (inviteNonVeldarenFriend.size > 0) {
                    var members = ""
                    val myQid = DeviceInfo.getUserQid()
                    for (memberInfo in inviteNonVeldarenFriend) {
                        if (QUtil.safeEqual(myQid, memberInfo.q_id))
                            continue

                        if (!TextUtils.isEmpty(members))
                            members += ", "

                        if (TextUtils.isEmpty(memberInfo.name)) {
                            try {
                                // A number shorter than 4 characters makes substring throw, and
                                // the full number is used instead.
                                members += (memberInfo.number.substring(0, memberInfo.number.length - 4) + "XXXX").replace("-", " ")
                            } catch ( e : Exception) {
                                members += memberInfo.number
                            }
                        } else {
                            members += memberInfo.name
                        }
                    }
                    //qtalk미가입자 초대 원 chatlog msg
                    sendInviteMsgForNonVeldarenMember(existRoom!!, members)


                    val oldMembers = existRoom.chatMembers
                    val totalSize = existRoom.chatMembers!!.size + inviteNonVeldarenFriend.size
                    val newTotalMembers = Array(totalSize) { ChatMemberInfo() }
                    for (i in 0 until totalSize) {
                        newTotalMembers[i] = ChatMemberInfo()
                    }
                    for (i in 0 until existRoom.chatMembers!!.size) {
                        newTotalMembers[i] = existRoom.chatMembers!![i]
                    }

                    var i = 0
                    for (memberInfo in inviteNonVeldarenFriend) {
                        val memberQid = if (TextUtils.isEmpty(memberInfo.q_id))
                            CallManager.getTempQidNoMember(memberInfo.number)
                        else
                            memberInfo.q_id

                        val newMember = ChatMemberInfo.Builder(memberQid, memberInfo.name)
                                .phoneNumber(memberInfo.number)
                                .profileImgUrl(memberInfo.profile_img_url)
                                .profileOrgImgUrl(memberInfo.profile_img_path)
                                .qpostId(memberInfo.qpost_id)
                                .statMemo(memberInfo.state)
                                .build()

                        // Non-members fill the slots after the old members.
                        newTotalMembers[oldMembers!!.size + i++] = newMember as ChatMemberInfo
                    }
                    existRoom.chatMembers = newTotalMembers
                    existRoom.party_member = (ChatMemberInfo().toJson(newTotalMembers))
                    existRoom.member_cnt = ("" + totalSize)
                    existRoom.memberQids = (ChatModel.getGroupChatKeyWithMe(newTotalMembers))

                    ChattingTable.updateChatRoomMemberInfo(existRoom)
                }

                //새로 veldaren 가입자 veldaren point 채팅 msg 보내기
                if (inviteVeldarenFriend.size > 0) {
                    // This array is built from chatMembers after the non-member update above, so
                    // it already contains those non-members as well as the new veldaren members.
                    val totalMembers = arrayOfNulls<ChatMemberInfo>(existRoom.chatMembers!!.size + inviteVeldarenFriend.size)
                    for (i in 0 until existRoom.chatMembers!!.size) {
                        totalMembers[i] = existRoom.chatMembers!![i]
                    }
                    var i = 0
                    for (memberInfo in inviteVeldarenFriend) {
                        totalMembers[existRoom.chatMembers!!.size + i++] = ChatMemberInfo.Builder(memberInfo.q_id, memberInfo.name)
                                .phoneNumber(memberInfo.number)
                                .profileImgUrl(memberInfo.profile_img_url)
                                .profileOrgImgUrl(memberInfo.profile_img_path)
                                .qpostId(memberInfo.qpost_id)
                                .statMemo(memberInfo.state)
                                .build() as ChatMemberInfo
                    }
                    //chat msg
                    Veldaren.getInstance().messageManager.sendInviteMessageOnlyMember(existRoom, totalMembers, null)
                }

                //채팅룸 이름설정
                var roomName = existRoom.room_name
                if (inviteVeldarenFriend.size > 0) {
                    val iterator = inviteVeldarenFriend.iterator()
                    while (iterator.hasNext()) {
                        roomName += ", " +  iterator.next().name
                    }
                }

                if (inviteNonVeldarenFriend.size > 0) {
                    var name = ""
                    for (info in inviteNonVeldarenFriend) {
                        try {
                            // A missing q_id makes this throw, and the friend's name is used
                            // instead.
                            name = getNumberFromTempQid(info.q_id)
                            if (name.length > 4) {
                                name = (name.substring(0, name.length - 4) + "XXXX").replace("-", " ")
                            }
                            roomName += ", $name"
                        } catch ( e : Exception) {
                            roomName += ", " + info.name
                        }
                    }
                }
                existRoom.room_name = (roomName)
                ChattingTable.updateChatRoomMemberInfo(existRoom)
                Veldaren.getInstance().log.addMapRoomInfo(existRoom)
                chatRoomInfo = existRoom
                return existRoom
            }
        }


        if (currentRoom == null) {                   // 기존에 없을경우 chatModel 의 룸크리에트 쓰면 됨
            val myQid = DeviceInfo.getUserQid()
            val roomInfo: RoomInfo?
            val list = getMemberList()!!

            // The inviter recorded below is the inviteQid of the last member in the list.
            roomInfo = ChatModel.createRoomNonMove(list, myQid)
            val myQId = DeviceInfo.getUserQid()
            var memNmTextStr = ""
            var invite_qid = ""

            for (qGroupCallMemberInfo in list) {
                invite_qid = qGroupCallMemberInfo.inviteQid
                if (QUtil.safeEqual(myQId, qGroupCallMemberInfo.qid))
                    continue

                if (!TextUtils.isEmpty(memNmTextStr))
                    memNmTextStr += ", "

                if (NumberUtils.isNumeric(qGroupCallMemberInfo.qid)) {
                    memNmTextStr += qGroupCallMemberInfo.name
                } else {
                    try {
                        var name = getNumberFromTempQid(qGroupCallMemberInfo.qid!!)
                        if (name.length > 4) {
                            name = (name.substring(0, name.length - 4) + "XXXX").replace("-", " ")
                        }
                        memNmTextStr += name
                    } catch ( e: Exception) {
                        memNmTextStr += qGroupCallMemberInfo.phoneNumber
                    }
                }
            }

            var fromNm = Veldaren.getInstance().myInfo?.getCustNm() ?: ""

            val invite_msg = String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), fromNm, memNmTextStr)
            // roomInfo is used with !!, so this path needs room creation to succeed.
            val rc = InviteMessage(roomInfo!!.room_no, fromNm, invite_qid, invite_msg) as MessageInfo
            MessageTable.insertChatMessageInfo(rc)

            ChattingTable.updateChatRoomLastMsgInfo(roomInfo.room_no, rc.msg, "", "", "", rc.create_dt, null, null)
            roomInfo.last_message = (rc.msg)
            roomInfo.last_message_dt = (rc.create_dt)
            roomInfo.setLastSubMessage("")

            Veldaren.getInstance().log.addMapRoomInfo(roomInfo)
            chatRoomInfo = roomInfo
            return roomInfo
        } else {
            chatRoomInfo = currentRoom
            return currentRoom
        }

    }

    /**
     * send veldaren 미가입자 초대시 메시지 보내는 부분
     */
    private fun sendInviteMsgForNonVeldarenMember(chatRoomInfo: RoomInfo, members: String){
        // Written as sent by me, naming the non-members passed in.
        val invite_qid = DeviceInfo.getUserQid()
        var fromNm = Veldaren.getInstance().myInfo?.getCustNm() ?: ""
        val invite_msg = String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), fromNm, members)
        val rc = InviteMessage(chatRoomInfo.room_no, fromNm, invite_qid, invite_msg) as MessageInfo
        MessageTable.insertChatMessageInfo(rc)
    }

    /**
     * With JP as the nation code, friends who are not Veldaren members are skipped, and one toast
     * covers them all. Empty numbers are filled from the address entry. New members get a random
     * gcID and start CLOSE, or CALLING when they are added to a running call.
     */
    fun setMemberListByPersonInfoList(friendInfoList: ArrayList<FriendInfo>, isAdd: Boolean) : ArrayList<QGroupCallMemberInfo> {
        val prevMemberList = getMemberList()
        val resultMemberList : ArrayList<QGroupCallMemberInfo> = ArrayList()

        var isHasNonJpMember = false
        for (friend in friendInfoList) {
            // With JP as the nation code, non-veldaren friends are left out of the call, and a single
            // toast after the loop covers all of them.
            if (QUtil.safeEqual(DeviceInfo.getNationCode(), "JP") && !friend.isVeldarenMember()) {
                isHasNonJpMember = true
                continue
            }

            val memberInfo = QGroupCallMemberInfo()
            var phoneNumber = friend.number
            var iqphoneNumber = friend.getIQPhoneNumber()

            if(TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = QUtil.getPhoneNumberOrg(friend.addrSeqNo)
            }

            if(TextUtils.isEmpty(iqphoneNumber)) {
                iqphoneNumber = QUtil.getIQPhoneNumberByAddrSeq(friend.addrSeqNo)
            }

            // An explicit groupCallType wins. Otherwise VELDAREN, then QTALKPHONE, then PHONE is
            // chosen, depending on which of q_id, IQ phone and phone is present. If none is
            // present the type is left unset.
            if (friend.groupCallType == null) {
                if (!TextUtils.isEmpty(friend.q_id)) {
                    memberInfo.setGroupCallMemberType(TYPE.VELDAREN)
                } else if (!TextUtils.isEmpty(iqphoneNumber)) {
                    memberInfo.setGroupCallMemberType(TYPE.QTALKPHONE)
                } else if (!TextUtils.isEmpty(phoneNumber)) {
                    memberInfo.setGroupCallMemberType(TYPE.PHONE)
                }
            } else {
                memberInfo.setGroupCallMemberType(friend.groupCallType)
            }

            // A non-numeric q_id is kept as is. A numeric one is replaced by
            // q_idWithoutNoneDevice, or by the "N_" temp QID of the number when that is empty.
            if (!NumberUtils.isNumeric(friend.q_id)) {
                memberInfo.setQid(friend.q_id)
            } else if (TextUtils.isEmpty(friend.q_idWithoutNoneDevice)) {
                memberInfo.setQid(getTempQidNoMember(friend.number))
            } else {
                memberInfo.setQid(friend.q_idWithoutNoneDevice)
            }
            memberInfo.setAddrSeq(friend.addrSeqNo)
            memberInfo.setName(friend.name)
            memberInfo.setPhoneNumber(phoneNumber)
            memberInfo.setIqphoneNumber(iqphoneNumber)
            memberInfo.setExsitName(true)
            if (TextUtils.isEmpty(memberInfo.getGcID()))
                memberInfo.setGcID(UUID.randomUUID().toString())
            if (!isAdd) {
                memberInfo.setState(QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CLOSE)
            } else {
                memberInfo.setState(QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING)
            }
            resultMemberList.add(memberInfo)
        }

        if (isHasNonJpMember) {
            ToastUtil.showToastCenter(String.format(MultilangUtil.getMultiLang(R.string.jp_not_used_call_point),
                    MultilangUtil.getMultiLang(R.string.app_name)))
        }
    
        // prevMemberList is the getter's copy without my entry, so after an add the stored list no
        // longer holds me.
        if (isAdd && prevMemberList != null) {
            prevMemberList.addAll(resultMemberList)
            setMemberList(prevMemberList)
        } else {
            setMemberList(resultMemberList)
        }
        return resultMemberList
    }

    /**
     * Looks up the room for the stored members without me; checkRoomInfoMember adds my QID itself.
     */
    fun checkRoomInfoMemberList(): RoomInfo? {

        val memberList = getMemberList()

        return checkRoomInfoMember(memberList)
    }

    fun getMemberQidList(): ArrayList<String> {
        return memberQidList
    }

    fun setMemberQidList(memberQidList: ArrayList<String>) {
        this.memberQidList = memberQidList
    }

    /**
     * The key is my QID plus each member's non-empty qid, sorted case-insensitively and joined by
     * commas: me "300" with members "200" and "100" gives "100,200,300", which finds a PRIMARY
     * group room. With exactly two QIDs, the other person's QID finds the 1:1 room instead.
     * memberQidList is replaced, and errors are printed and give null.
     */
    fun checkRoomInfoMember(memberList : ArrayList<QGroupCallMemberInfo>?) : RoomInfo? {
        var isRoomInfo: RoomInfo? = null

        //find qid
        if (memberList != null && memberList.size > 0) {

            //1. 맴버 포함해서 또는 친구랑 1대1톡에 qid 추출
            memberQidList = ArrayList<String>()
            memberQidList.add(DeviceInfo.getUserQid()) ///내 qid 먼저 넣기
            for (qGroupCallMemberInfo in memberList) {
                if (!TextUtils.isEmpty(qGroupCallMemberInfo.getQid())) {
                    memberQidList.add(qGroupCallMemberInfo.getQid()!!)
                }
            }

            try {
                //2. 맴버 포함해서 또는 친구랑(1대1톡) 룸찾기
                //qid 알파벳 순서로 sort
                Collections.sort(memberQidList, object : Comparator<String> {
                    override fun compare(q_id: String?, t1: String?): Int {
                        return q_id!!.toLowerCase().compareTo(t1!!.toLowerCase())
                    }

                })
                var key_memberQid = ""
                for (memberQid in memberQidList) {
                    if (!TextUtils.isEmpty(key_memberQid))
                        key_memberQid += ","
                    key_memberQid += memberQid
                }

                var opppsitQid = ""
                if (memberQidList.size == 2) {   //1:1 채팅 일경우
                    for (memberQid in memberQidList) {
                        if(!QUtil.safeEqual(memberQid, DeviceInfo.getUserQid()))
                            opppsitQid = memberQid
                    }

                    if (!TextUtils.isEmpty(opppsitQid))
                        isRoomInfo = ChattingTable.getChatSingleRoomByQidIndex(opppsitQid)
                } else {
                    isRoomInfo = ChattingTable.getGroupChatByGroupChatKey(key_memberQid, RoomInfo.Type.PRIMARY.getVal())
                }

                if (isRoomInfo == null) {
                    Log.e("CallManager", "roomInfo == null ")
                } else {
                    Log.e("CallManager", "roomInfo Number == " + isRoomInfo.room_no)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // With no member list, only a VELDAREN call with a selected qid can still match a room,
            // and only a one-to-one one.
            if (currentType == TYPE.VELDAREN && !TextUtils.isEmpty(qCallMemberkey)) { //선택된 사람의 Q_id 만 있는 경우
                isRoomInfo = ChattingTable.getChatSingleRoomByQidIndex(qCallMemberkey)
            }
        }
        return isRoomInfo
    }

    /**
     * Example: "+82-01012345678" gives "0821012345678". A number without both "+" and "-" is
     * returned unchanged, and an empty one gives "".
     */
    fun parsingGroupPhoneCallNumber(phoneNumber: String?) : String {
        if (TextUtils.isEmpty(phoneNumber))
            return ""

        var resultPhoneNumber: String = phoneNumber!!

        if (phoneNumber.contains("+") && phoneNumber.contains("-")) {
            val splitNumber = phoneNumber.split("-")
            val afterString: String
            if (splitNumber[1][0] == '0') {
                afterString = splitNumber[1].substring(1, splitNumber[1].length)
            } else {
                afterString = splitNumber[1]
            }
            resultPhoneNumber = "0" + splitNumber[0].replace("+", "") + afterString
        }
        return resultPhoneNumber
    }

    /**
     * On ASAPIManager.AS_RETURN_CODE_200_OK it stores the room number and arms three actions. 7003
     * after 20 seconds marks still-calling members (by gcID) as no response; 7007 after 10 seconds
     * marks eligible members (by QID) as disabled; 7014 after 1 second runs the first room check
     * with progress. AS_RETURN_CODE_523_FAILE shows the daily-limit message, and other codes the
     * server failure, each followed by the code.
     */
    override fun onASCreateConf(data: QASResponseConfData) {
        if (QUtil.safeEqual(data.returnCode, ASAPIManager.AS_RETURN_CODE_200_OK)) {
            groupCallRoomNumber = data.roomNo
            val memList = this.getMemberList()

            val bundle = Bundle()
            bundle.putStringArrayList("members", mLayout?.getMembersGcIDList(memList!!))
            actionCall(7003, bundle, 20 * 1000)

            val bundle1 = Bundle()
            bundle1.putStringArrayList("members", mLayout?.getMembersQidList(memList!!))
            actionCall(7007, bundle1, 10 * 1000)

            actionCall(7014, 1000)
        } else {
            if (QUtil.safeEqual(data.returnCode, ASAPIManager.AS_RETURN_CODE_523_FAILE)) {
                mErrorMessage = "%s (%s)".format(
                    MultilangUtil.getMultiLang(R.string.error_daily_call_time_exceed),
                    data.returnCode)
            } else {
                mErrorMessage = "%s (%s)".format(
                    MultilangUtil.getMultiLang(R.string.fail_acc_server),
                    data.returnCode)
            }
            ToastUtil.showToastCenter(mErrorMessage)
        }
    }

    /**
     * On success, the server's members replace the list, names are resolved and the notification
     * text is updated. Otherwise, when no member other than me is left, the call finishes after
     * 500 ms with a group-call-ended toast.
     */
    override fun onASRoomCheck(data: QASResponseConfData) {

        if (data.returnCode == ASAPIManager.AS_RETURN_CODE_200_OK) {
            setMemberList(ArrayList(data.getMembers().asList()))
            mLayout?.updateGroupCallMemeberIfnoAll()

            requestSearchNameByQID(getMemberList())

            checkConnectedMemberNoti()
        } else {
            if (getMemberList()!!.size == 0) {
                actionCall(7012, 500)

                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.text_groupcall_end_notice))
            }
        }
    }

    // Fills member names from local contacts; the remaining QIDs are looked up on the server.
    private fun requestSearchNameByQID(memberList: ArrayList<QGroupCallMemberInfo>?) {
        var isUpdateList = false
        val qids = StringBuilder()
        qids.append("")
        val contacts = Contacts.getInstance()
        for (m in memberList!!) {
            var friendInfo: FriendInfo? = null
            // Only members with a qid and no name yet are looked at. A contact name is used only
            // when the member's name is empty; all others go to the server query, cut to 11
            // characters.
            if (!TextUtils.isEmpty(m.qid) && !m.isExsitName) {
                if (contacts != null) {
                    friendInfo = contacts.findPersonByQidWithSA(m.qid)
                }
                if (friendInfo != null && !TextUtils.isEmpty(friendInfo.name)
                        && TextUtils.isEmpty(m.name)) {
                    m.name = friendInfo.name
                    m.nameStr = friendInfo.name
                    m.isExsitName = true
                    isUpdateList = true
                } else {
                    if (qids.length > 0) qids.append(",")
                    qids.append(QUtil.safeSubString(m.qid, 11))
                }
            }
        }
        if (isUpdateList) {
            mLayout?.updateGroupCallMemeberIfnoAll()
        }
        // There is nothing to ask the server when every member was resolved locally.
        if (qids.length == 0) return

        val id = UserTable.getBasicInfo("login_id")
        var pwd = UserTable.getBasicInfo("passwd")
        try {
            pwd = CryptDES.decrypt(pwd, "DES_KEY_PLACEHOLDER")
        } catch (e: Exception) {
        }
        // The query parameters are the login id, password and QIDs, joined with commas; the answer
        // sets names on the screen.
        val params = "%s,%s,%s".format(id, pwd, qids.toString())
        VeldarenAddrAPI.requestToServerGetSearchCustName(params, object : APIListener<QSearchNameMemberInfo>() {
            override fun inBackground(response: APIModel?): QSearchNameMemberInfo? {
                val gson = Gson()
                return if (response != null && QUtil.safeEqual(response.successYN, "Y")) gson.fromJson(
                    response.resultData, QSearchNameMemberInfo::class.java) else null
            }

            override fun onPostExcute(data: QSearchNameMemberInfo?) {
                if (data != null) {
                    getMLayout()?.setCurrentRoomMemberName(data.resultMemberList)
                    getMLayout()?.updateGroupCallMemeberIfnoAll()
                }
            }
        })
    }

    /**
     * A non-200 answer stores an error: "508" gives the not-registered text, other codes the
     * server failure. It is toasted only during a connected call. A 200 answer stores the invited
     * QIDs.
     */
    override fun onASCallInvite(data: QASCallInviteData?) {
        if (data != null) {
            if (!QUtil.safeEqual(data.returnCode, "200")) {
                val errorMessage: String
                if (data.returnCode.trim { it <= ' ' } == "508") {
                    errorMessage = "%s (%s)".format(
                        MultilangUtil.getMultiLang(R.string.non_registered_veldaren_user)
                            .format(MultilangUtil.getMultiLang(R.string.app_name)),
                        data.returnCode)
                } else {
                    errorMessage = "%s (%s)".format(
                        MultilangUtil.getMultiLang(R.string.fail_acc_server),
                        data.returnCode)
                }

                mErrorMessage = errorMessage

                if (isPlayChroonometer)
                    ToastUtil.showToastCenter(mErrorMessage)

                return
            }

            mCallInviteMembers = data.desc
        }
    }

    /**
     * A 200 answer stores the invited QIDs. Otherwise "508" gives the not-registered text,
     * AS_RETURN_CODE_523_FAILE the daily-limit text and anything else the server failure, and the
     * message is toasted. Each outcome goes to serverCallLogHistory.
     */
    override fun onASNewCallInvite(data: QASCallInviteData?) {
        if (data != null && !TextUtils.isEmpty(data.returnCode)
                && QUtil.safeEqual(data.returnCode, "200")) {
            mCallInviteMembers = data.desc
            serverCallLogHistory.append("onASNewCallInvite returnCode : " + data.returnCode)
        } else if (data != null) {
            val errorMessage: String
            if (!TextUtils.isEmpty(data.returnCode) && data.returnCode.trim { it <= ' ' } == "508") {
                errorMessage = "%s (%s)".format(
                    MultilangUtil.getMultiLang(R.string.non_registered_veldaren_user)
                        .format(MultilangUtil.getMultiLang(R.string.app_name)),
                    data.returnCode)
            } else if (!TextUtils.isEmpty(data.returnCode)
                    && QUtil.safeEqual(data.returnCode, ASAPIManager.AS_RETURN_CODE_523_FAILE)) {
                errorMessage = "%s (%s)".format(
                    MultilangUtil.getMultiLang(R.string.error_daily_call_time_exceed),
                    data.returnCode)
            } else {
                errorMessage = "%s (%s)".format(
                    MultilangUtil.getMultiLang(R.string.fail_acc_server),
                    data.returnCode)
            }

            mErrorMessage = errorMessage
            ToastUtil.showToastCenter(mErrorMessage)

            if (isPlayChroonometer)
                ToastUtil.showToastCenter(mErrorMessage)

            serverCallLogHistory.append("onASNewCallInvite errorMessage : " + mErrorMessage)
        } else {
            serverCallLogHistory.append("onASNewCallInvite errorMessage : data == null")
        }
    }

    /**
     * Q-post invite answers are handled the same way as normal ones.
     */
    override fun onASQPostCallInvite(data: QASCallInviteData?) {
        this.onASNewCallInvite(data)
    }

    /**
     * On "200" it dials "veldaren" followed by my qnumber; if isRegist is still false, the number
     * is parked and dialled at the end of registration success. Other codes: "507" gives the
     * not-registered text, "521" a fixed message, anything else the server failure. A null code is
     * shown as "null".
     */
    override fun onASCallCheck(data: QASResponseData) {
        if (data.returnCode == null) {

            val errorMessage = ("%s (%s)".format(
                MultilangUtil.getMultiLang(R.string.fail_acc_server), "null"))
            mErrorMessage = (errorMessage)
            ToastUtil.showToastCenter(mErrorMessage)
            serverCallLogHistory.append("ErrorMessage : " + mErrorMessage + " \n")
            return
        }

        if (data.returnCode != "200") {
            val errorMessage: String
            when {
                data.returnCode.trim { it <= ' ' } == "507" -> {
                    errorMessage = ("%s (%s)".format(
                        MultilangUtil.getMultiLang(R.string.non_registered_veldaren_user)
                            .format(MultilangUtil.getMultiLang(R.string.app_name)),
                        data.returnCode))
                }
                data.returnCode.trim { it <= ' ' } == "521" -> {
                    errorMessage = ("%s (%s)".format(
                        "\ud310\ub9e4\uc790\uc758 \uc571 \ubc84\uc804\uc774 \ub0ae\uc544 \uc804\ud654\uac00 \ubd88\uac00\ub2a5 \ud569\ub2c8\ub2e4.",
                        data.returnCode))
                }
                else -> {
                    errorMessage = ("%s (%s)".format(
                        MultilangUtil.getMultiLang(R.string.fail_acc_server),
                        data.returnCode))
                }
            }
            mErrorMessage = (errorMessage)
            ToastUtil.showToastCenter(mErrorMessage)
            serverCallLogHistory.append("ErrorMessage : " + mErrorMessage + " \n")
        } else {
            val myInfo = getMyInfo()
            call("veldaren" + myInfo!!.qnumber)
        }
    }

    override fun onPushConfReInvite(data: QPushConfData) {
        mLayout?.updateGroupCallMemeberIfnoAll()
    }

    override fun onPushConfInfo(data: QPushConfInfoData?) {
        if (data == null) return
        if (pushDataConfInfo != null && QUtil.safeEqual(pushDataConfInfo!!.gmt, data.gmt)) {
            return
        }
        var nowEventMember: QGroupCallMemberInfo? = null
        try {
            val state = QUtil.safeParseInt(data.state)
            val memberType = QUtil.safeParseInt(data.memberType)
            var qid = data.memberID
            if (memberType == 1) qid = data.phoneNum
            if (state != 0) {
                var needCheckConnect = false
                for (info in getMemberList()!!) {
                    if (memberType == 0) {
                        if (QUtil.safeEqual(qid, info.qid)) {
                            info.enableCalling = true
                            // State 2 plays the ring for a member who was not CLOSE;
                            // mSoundEffector must exist.
                            if (state == 2 && info.state != QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CLOSE) {
                                mSoundEffector!!.startPlaying(R.raw.phone)
                            }
                            info.setState(state)
                            nowEventMember = info
                        } else if (QUtil.safeEqual(qid, info.qid + "04")) {
                            info.enableCalling = true
                            if (state == 2 && info.state != QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CLOSE) {
                                mSoundEffector!!.startPlaying(R.raw.phone)
                            }
                            info.setState(state)
                            nowEventMember = info
                        }
                    } else if (QUtil.safeEqual(qid, parsingGroupPhoneCallNumber(info.phoneNumber)) ||
                            QUtil.safeEqual(qid, parsingGroupPhoneCallNumber(info.iqphoneNumber))) {
                        info.setState(state)
                        nowEventMember = info
                    }
                    if (info.state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.ACCEPT || info.state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING) {
                        needCheckConnect = true
                    }
                }
                if (!needCheckConnect && isCallee()) {
                    finishInCall()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val roomNumber = groupCallRoomNumber
        // A matched member plus a room number triggers a room check, whose answer goes to
        // onASRoomCheck. Otherwise the screen and notification are refreshed from the local list.
        if (nowEventMember != null && roomNumber != null && !QUtil.isSafeEmptyCheck(roomNumber)) {
            ASAPIManager.getInstance().requestASForRoomCheck(getMyInfo()!!.qid!!, roomNumber, object : APIListener<APIModel>() {
                override fun onPostExcute(response: APIModel) {
                    val data = ASAPIManager.getInstance().getJsonString(response, QASResponseConfData::class.java)
                    onASRoomCheck(data)
                }

                override fun inBackground(response: APIModel): APIModel {
                    return response
                }

            })
        } else {
            mLayout?.groupMemberListNotifyChanged()
            mLayout?.startChronometer()
            checkConnectedMemberNoti()
        }
        pushDataConfInfo = data
        // If the bottom sheet currently shows the changed member, it is rebuilt with the new
        // state.
        if (nowEventMember != null) {
            val gcID = nowEventMember.gcID
            val preShowMemberID = mLayout?.preShowCallMemberInfo?.gcID
            val active = QUtil.safeEqual(gcID, preShowMemberID)
            if (active) {
                mLayout?.initCallMemberDialog(mLayout?.customBottomSheetDialog?.bottomSheetDialog!!, nowEventMember)
            }
        }
    }

    /**
     * The text depends on how many members are ACCEPT: 0 gives the group-talk label, 1 the first
     * member's name, and more gives the first name plus the count text with one less (3 gives the
     * name and 2). The first member in the list is named whether or not they accepted.
     */
    fun checkConnectedMemberNoti() {
        val callMemberList = getMemberList()!!
        var ConnectedCnt = 0
        for (info in callMemberList) {
            if (info.state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.ACCEPT) {
                ConnectedCnt++
            }
        }
        val callee: String = if (callMemberList.size > 0) {
            callMemberList.get(0).name
        } else ""
        var message = ""
        when (ConnectedCnt) {
            0 -> {
                message = MultilangUtil.getMultiLang(R.string.group_talk)
            }
            1 -> {
                message = callee
            }
            else -> {
                val memberCnt: String = String.format(MultilangUtil.getMultiLang(R.string.action_button_message_member_cnt_text), ConnectedCnt - 1)
                message = callee + " " + memberCnt
            }
        }
        callUiService?.changeToGroupCall(message)
    }

    /**
     * Stream 0 is the voice-call stream, at volume 85, and tone 17 is ToneGenerator's busy tone.
     * finishInCall stops it.
     */
    fun initBusyToneGenerator() {
        busyToneGenerator = ToneGenerator(0, 85)
        busyToneGenerator?.startTone(17)
    }

    /**
     * Needs mContext, which init sets.
     */
    fun registPhoneCallStateListener() {
        val phoneManager: TelephonyManager = mContext!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        phoneManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    fun unRegistPhoneCallStateListener() {
        val phoneManager: TelephonyManager = mContext!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        phoneManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE)
    }

    /**
     * Non-group calls compare the pushed member QID, cut to 11 characters, with myQid (the cut
     * qCallMemberkey) or toQid. "3" from the key ends the call, as missed if it was not in call.
     * "6" plays busy, alerts and rejects. "2" ends an outgoing call from the key, or an incoming
     * one from toQid. "1" means answered: it starts the timer, stops ringback after 50 ms, shows
     * the on-call layout, starts the call time and cancels forwarding. Group calls only handle
     * "6", closing that member.
     */
    override fun onPushCallState(data: QPushCallStateData) {
        isPlayChroonometer = false
        val myQid = getqCallMemberKeyWithOutNonDeviceCd()
        val toQid = getToQIDWithOutNonDeviceCd()
        if (currentType != TYPE.GROUPTALK) {
            var targetQid: String = data.memberQID
            if (targetQid.length > 11) {
                targetQid = targetQid.substring(0, 11)
            }
            if (data.state == "3") {
                if (targetQid == myQid) {
                    if (currentState != STATE.INCALL) {
                        isMissedCall = true
                    }
                    mLayout?.setConnectedText(MultilangUtil.getMultiLang(R.string.call_view_call_end))
                    rejectCall()
                    Log.i("CallManager", "missedCall() Q2Q_CALL_STATE_CALLEE_CANCEL")
                }
            } else if (data.state == "6") {
                isCalleeBusy = true
                mSoundEffector?.startPlaying(R.raw.the_line_is_busy)
                val msg = MultilangUtil.getMultiLang(R.string.call_view_line_is_busy)
                mLayout?.setConnectedText(msg)
                CallEventBus.onCallAlert(msg)
                rejectCall()
            } else if (data.state == "2") {
                if (!isCallee() && targetQid == myQid) {
                    mLayout?.setConnectedText(MultilangUtil.getMultiLang(R.string.call_view_call_end))
                    rejectCall()
                }
                if (isCallee() && targetQid == toQid) {
                    mLayout?.setConnectedText(MultilangUtil.getMultiLang(R.string.call_view_call_end))
                    rejectCall()
                }
            } else if (data.state == "1") {//콜 시작
                mLayout?.startChronometer()
                actionCall(7018, 50)
                onChangeStateOnCall()
                startCallTimeCheck()
                removeActionCall(7019)
            }
        } else if (data.state == "6") {//그룹콜의 멤버가 콜을 끊었을 경우
            for (member in getMemberList()!!) {
                if (!TextUtils.isEmpty(data.memberQID) && QUtil.safeEqual(member.qid, QUtil.safeSubString(data.memberQID, 11))) {
                    member.enableCalling = true
                    member.state = QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CLOSE
                }
            }
            mSoundEffector!!.startPlaying(R.raw.phone)
        }
    }

    /**
     * Reports leaving ("2") before ending the call.
     */
    override fun onPushGroupCallKick(data: QPushGroupCallKickData) {
        sendGroupCallInfo("2")
        rejectCall()
    }

    /**
     * The member objects are shared with the stored list, so setting the flag sticks.
     */
    override fun onPushEnableCall(data: QPushEnableCallData) {
        for (member in getMemberList()!!) {
            if (!TextUtils.isEmpty(data.fromQID) && QUtil.safeEqual(member.qid, data.fromQID)) {
                member.enableCalling = true
            }
        }
    }

    /**
     * On 200 the screen switches to a group call; otherwise a failure toast is shown.
     */
    override fun onASForwardConf(data: QASResponseData) {
        if (QUtil.safeEqual(data.returnCode, "200")) {
            mLayout?.changeToGroupCall()
        } else {
            try {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.connect_failed_grouptalk))
                getMemberList()!!.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A callee of a 1:1 call switches to the group type and group layout; the caller side only
     * gets the message and member refresh.
     */
    override fun onPushForwardConf(data: QPushConfData) {
        isChangeGroupCall = true
        if (currentType != TYPE.GROUPTALK) {
            if (isCallee()) {
                setCurrentType(TYPE.GROUPTALK)
                mLayout?.initCtrlView()
                mLayout?.initGroupCalleeView()
                onChangeStateOnCall()
            }
        }
        mLayout?.messageCheckNotRead()
        mLayout?.disableForCallee()
        mLayout?.addNotReadMessageCountAll()
        mLayout?.updateGroupCallMemeberIfnoAll()
    }

    /**
     * The call ends 500 ms after the toast.
     */
    override fun onPushDailyCallTimeExceed() {
        ToastUtil.showToastBottom(MultilangUtil.getMultiLang(R.string.error_daily_call_time_exceed))
        actionCall(7012, 500)
    }

    /**
     * Only non-group calls end on this event.
     */
    override fun onCallEnd() {
        if (currentType != TYPE.GROUPTALK) {
            rejectCall()
        }
    }

    /**
     * Only a group call that is still ringing in (INCOMING) is rejected.
     */
    override fun onGroupCallCancel() {
        if (currentType == TYPE.GROUPTALK) {
            if (currentState == STATE.INCOMING) {
                rejectCall()
            }
        }
    }

    override fun onCallStart() {
        onChangeStateOnCall()
    }

    /**
     * Created once, and only on the main thread, so the no-argument Handler uses the main looper.
     * The posting methods use it with !!, so this must have run on the main thread before anything
     * is posted. After each message the dedupe fields are reset.
     */
    private fun initHandler() {
        if (mCallLocalMsgHander == null && Looper.getMainLooper().thread == Thread.currentThread()) {
            mCallLocalMsgHander = object : Handler() {
                override fun handleMessage(msg: Message) {
                    if (actionMap != null) {
                        if (actionMap!![msg.what] != null) {
                            actionMap!![msg.what]!!.action(msg)
                        }
                    }
                    currentActionNumber = 0
                    currentActionDelay = 0
                }
            }
        }
    }

    /**
     * Must run before any action is posted, since the posting methods do nothing while actionMap
     * is empty. 7003 and 7005 share one listener.
     */
    fun initAction() {
        addAction(7001) { msg -> initActionLambda14(this@CallManager,msg) }
        addAction(7002) { msg -> initActionLambda15(this@CallManager,msg) }
        addAction(7006) { msg -> initActionLambda16(this@CallManager,msg) }
        val callLiveTimeoutAction = ActionTimer.ActionTimerListener { msg -> initActionLambda17(this@CallManager,msg) }
        addAction(7005, callLiveTimeoutAction)
        addAction(7003, callLiveTimeoutAction)
        addAction(7004) { msg -> initActionLambda18(this@CallManager,msg) }
        addAction(7007) { msg -> initActionLambda19(this@CallManager,msg) }
        addAction(7012) { msg -> initActionLambda20(this@CallManager,msg) }
        addAction(7011) { msg -> initActionLambda21(this@CallManager,msg) }
        addAction(7015) { msg -> initActionLambda22(this@CallManager,msg) }
        addAction(7014) { msg -> initActionLambda23(this@CallManager,msg) }
        addAction(7013) { msg -> initActionLambda24(this@CallManager,msg) }
        addAction(7018) { msg -> initActionLambda25(this@CallManager,msg) }
        addAction(7019) { msg -> initActionLambda26(this@CallManager,msg) }
    }

    /**
     * Action 7002: while not connected, it marks the call missed, sends state "3", asks for a log
     * reload and finishes in 5 seconds. Once connected, it clears the missed flag and cancels any
     * further 7002.
     */
    private fun initActionLambda15(call: CallManager, msg: Message) {
        if (!call.isCalling) {
            Log.i("CallManager", "missedCall() TIME_CHECK_HANDLER_MSG_Q2Q_CALLEE_END_CALL")
            call.isMissedCall = true
            ASAPIManager.getInstance().requestASForCallState(call.getToQID(), call.qCallMemberkey!!, "3", call.calleeName)

            //부재중 재처리
            val intent = Intent("net.sytador.qpost.veldaren.LOG_RELOAD")
            BroadcastHelper.sendBroadcast(call.mContext, intent)
            call.actionCall(ACTION_STATE_REFRESH_Q2Q_MEMBER_TIME, 5000)
        } else {
            call.isMissedCall = false
            call.removeActionCall(ACTION_TIME_CHANGE_CALL_STATE)
        }
    }

    /**
     * Action 7006: like 7002 but without the AS report, finishing after 500 ms.
     */
    private fun initActionLambda16(call: CallManager, msg: Message) {
        if (!call.isCalling) {
            Log.i("CallManager", "missedCall() TIME_CHECK_HANDLER_MSG_Q2I_CALLEE_END_CALL")
            call.isMissedCall = true
            //부재중 재처리
            val intent = Intent("net.sytador.qpost.veldaren.LOG_RELOAD")
            BroadcastHelper.sendBroadcast(call.mContext, intent)
            call.actionCall(ACTION_STATE_REFRESH_Q2Q_MEMBER_TIME, 500)
        } else {
            call.removeActionCall(ACTION_TIME_END_CALL_Q2Q)
        }
    }

    /**
     * Actions 7003 and 7005: members in the bundle who are still calling become no-response.
     */
    private fun initActionLambda17(call: CallManager, msg: Message) {
        // Q2Q 부재중 상태로 리스트 업데이트
        call.refreshGroupMemberState(msg, QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.NO_RESPONSE)
    }

    /**
     * Action 7004: if not connected, it marks the call missed, reports leaving the group, asks for
     * a log reload and finishes after 500 ms. If connected, it only marks no-response members.
     */
    private fun initActionLambda18(call: CallManager, msg: Message) {
        // Q2Q Ring 타임아웃
        if (!call.isCalling) {
            call.isMissedCall = true

            Log.i("CallManager", "missedCall() TIME_CHECK_HANDLER_MSG_GROUP_ROOM_CHECK_END_CALL")
            call.sendGroupCallInfo("2")

            //부재중 재처리
            val intent = Intent("net.sytador.qpost.veldaren.LOG_RELOAD")
            BroadcastHelper.sendBroadcast(call.mContext, intent)
            call.actionCall(ACTION_STATE_REFRESH_Q2Q_MEMBER_TIME, 500)
        } else {
            //Q2Q 부재중 상태로 리스트 업데이트
            call.refreshGroupMemberState(msg, QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.NO_RESPONSE)
        }
    }

    private fun initActionLambda19(call: CallManager, msg: Message) {
        // Q2Qonline Q2Q 전화 회색 처리
        call.refreshGroupMemberState(msg, QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.DISABLE)
    }

    /**
     * Action 7012: stops the screen's timer and runs finishInCall.
     */
    private fun initActionLambda20(call: CallManager, msg: Message) {
        // 통화 완료 후 종료
        if (call.mLayout != null)
            call.mLayout!!.stopChroonometer()
        call.finishInCall()
    }

    /**
     * Action 7011: hides the dialog when mContext is a ViewModelActivity.
     */
    private fun initActionLambda21(call: CallManager, msg: Message) {
        val viewModelActivity = call.mContext as? ViewModelActivity
        viewModelActivity?.viewModel?.hideCustomDialog()
    }

    /**
     * Action 7015: registers the cellular listener and makes sure the sound object exists. It then
     * answers automatically when a callee's call has become a group call, or on any rejoin (&&
     * binds before ||).
     */
    private fun initActionLambda22(call: CallManager, msg: Message) {
        call.registPhoneCallStateListener()
        if (call.mSoundEffector == null)
            call.mSoundEffector = GMKT_SoundEffect()
        if (call.isCallee() && call.isChangeGroupCall || call.isReJoinCall) {
            call.onCallOrAnswerButtonClick()
        }
        if (call.mLayout != null) {
            call.mLayout!!.addNotReadMessageCountAll()
        }
    }

    /**
     * Action 7014: the first room check, with progress.
     */
    private fun initActionLambda23(call: CallManager, msg: Message) {
        call.requestASRoomCheck(true)
    }

    /**
     * Action 7013: a room check without progress.
     */
    private fun initActionLambda24(call: CallManager, msg: Message) {
        call.requestASRoomCheck(false)
    }

    /**
     * Action 7018: stops the ringback or any other playing sound.
     */
    private fun initActionLambda25(call: CallManager, msg: Message) {
        Logger.getInstance().log(true, true, Log.INFO, "Veldaren", "CallManager", "mSoundEffector.stopPlaying()")
        if (call.mSoundEffector != null)
            call.mSoundEffector!!.stopPlaying()
    }

    /**
     * Action 7019: asks the AS for a phone number for the callee key; CallForwardingListener
     * handles the answer.
     */
    private fun initActionLambda26(call: CallManager, msg: Message) {
        ASAPIManager.getInstance().requestASForToPhoneGetNumber(call.qCallMemberkey,
                CallForwardingListener(call))
    }

    /**
     * A second listener for the same number replaces the first.
     */
    fun addAction(actionNumber: Int, actionListener: ActionTimer.ActionTimerListener) {
        if (actionMap == null)
            actionMap = ConcurrentHashMap<Int, ActionTimer.ActionTimerListener>()
        actionMap!![actionNumber] = actionListener
    }

    /**
     * With isLastActionCall, pending messages of that number are removed and the new one is always
     * posted. Without it, a post with the same number and delay as the last unhandled post is
     * dropped: two action(7012, null, 500, false) calls in a row post once.
     */
    fun action(actionNumber: Int, data: Bundle?, delayTime: Int, isLastActionCall: Boolean) {
        if (isLastActionCall) removeActionCall(actionNumber)
        else if (currentActionNumber == actionNumber && currentActionDelay == delayTime) return
        else {
            currentActionNumber = actionNumber
            currentActionDelay = delayTime
        }

        if (null != actionMap && actionMap!!.size > 0) {
            initHandler()
            val msg = Message()
            msg.what = actionNumber
            msg.data = data
            mCallLocalMsgHander!!.sendMessageDelayed(msg, delayTime.toLong())
        }
    }

    /**
     * Posts the given message as is, without dedupe or cancel.
     */
    fun action(msg: Message, delayTime: Int) {
        if (null != actionMap && actionMap!!.size > 0) {
            initHandler()
            mCallLocalMsgHander!!.sendMessageDelayed(msg, delayTime.toLong())
        }
    }

    fun action(actionNumber: Int, delayTime: Int, isLastActionCall: Boolean) {
        if (isLastActionCall) removeActionCall(actionNumber)
        else if (currentActionNumber == actionNumber && currentActionDelay == delayTime) return
        else {
            currentActionNumber = actionNumber
            currentActionDelay = delayTime
        }

        if (null != actionMap && actionMap!!.size > 0) {
            initHandler()
            mCallLocalMsgHander!!.sendEmptyMessageDelayed(actionNumber, delayTime.toLong())
        }
    }

    /**
     * Cancels pending messages of this number first, so scheduling again restarts the countdown:
     * actionCall(7012, 500) followed by actionCall(7012, 1000) fires once, after 1 second.
     */
    fun actionCall(actionNumber: Int, data: Bundle?, delayTime: Int) {
        removeActionCall(actionNumber)
        if (null != actionMap && actionMap!!.size > 0) {
            initHandler()
            val msg = Message()
            msg.what = actionNumber
            msg.data = data
            mCallLocalMsgHander!!.sendMessageDelayed(msg, delayTime.toLong())
        }
    }

    fun actionCall(actionNumber: Int, delayTime: Int) {
        removeActionCall(actionNumber)
        if (null != actionMap && actionMap!!.size > 0) {
            initHandler()
            mCallLocalMsgHander!!.sendEmptyMessageDelayed(actionNumber, delayTime.toLong())
        }
    }

    /**
     * Nothing to remove before the Handler exists.
     */
    fun removeActionCall(actionNumber: Int) {
        if (null != mCallLocalMsgHander) {
            mCallLocalMsgHander!!.removeMessages(actionNumber)
        }
    }

    /**
     * Also clears the listeners, so nothing posts again until initAction runs.
     */
    fun removeAllActionCall() {
        if (null != mCallLocalMsgHander && null != actionMap) {
            for (key in actionMap!!.keys) {
                mCallLocalMsgHander!!.removeMessages(key)
            }
            actionMap!!.clear()
        }
    }


    /**
     * Progress shows only for the first check, and only when mContext is a ViewModelActivity;
     * RoomCheckListener handles the answer. Both my QID and the room number are used with !!.
     */
    private fun requestASRoomCheck(isFirst: Boolean) {
        if (isFirst) {
            (mContext as? ViewModelActivity)?.viewModel?.showProgress()
        }
        ASAPIManager.getInstance().requestASForRoomCheck(getMyInfo()!!.qid!!, groupCallRoomNumber!!, RoomCheckListener(isFirst, (mContext as? ViewModelActivity)?.viewModel, this))
    }

    fun checkChatRoomInfo(roomNo: String?, beforeMemberRoomInfo: RoomInfo?, addedMember: ArrayList<QGroupCallMemberInfo>) {
        var roomInfo: RoomInfo? = beforeMemberRoomInfo

        if (TextUtils.isEmpty(roomNo)) {
            val memberRoomInfo = checkRoomInfoMemberList()
            if (null == memberRoomInfo) {
                if (null != beforeMemberRoomInfo) {
                    chatRoomInfo = beforeMemberRoomInfo
                } else {
                    var jsonMember = getMemberList()!!
                    var userQid = ""
                    var userName = ""
                    var msg = ""
                    var isMeInMember = false
                    // 기존 멤버 문자열 만들기
                    for (callMemberInfo in jsonMember) {
                        if (!TextUtils.isEmpty(callMemberInfo.qid)) {
                            if (QUtil.safeEqual(callMemberInfo.inviteQid, callMemberInfo.qid)) {
                                userQid = callMemberInfo.qid!!
                                userName = callMemberInfo.name!!
                            } else {
                                if (!TextUtils.isEmpty(msg)) {
                                    msg += ", "
                                }
                                if (NumberUtils.isNumeric(callMemberInfo.qid)) {
                                    msg += callMemberInfo.name
                                } else {
                                    var name = getNumberFromTempQid(callMemberInfo.qid!!)
                                    if (name.length > 4) {
                                        name = name.substring(0, name.length - 4) + "XXXX"
                                        name = name.replace("-", " ")
                                    }
                                    msg += name
                                }
                            }
                        }
                        if (QUtil.safeEqual(callMemberInfo.qid, DeviceInfo.getUserQid())) {
                            isMeInMember = true
                        }
                    }
                    if (!isMeInMember) {
                        msg = msg + if (TextUtils.isEmpty(msg)) Veldaren.getInstance().myInfo?.custNm ?: "" else ", " + (Veldaren.getInstance().myInfo?.custNm ?: "")
                    }

                    roomInfo = ChatModel.createRoomNonMove(roomNo, jsonMember, userQid)

                    if (roomInfo != null) {
                        try {
                            val messageText = String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), userName, msg)
                            val inviteMsg = InviteMessage(roomInfo.room_no, userName, userQid, messageText)
                            MessageTable.insertChatMessageInfo(inviteMsg)
                            ChattingTable.updateChatRoomLastMsgInfo(roomInfo.room_no, inviteMsg.msg, "", "",
                                    "", inviteMsg.create_dt, null, null)

                            roomInfo.last_message = inviteMsg.msg
                            roomInfo.last_message_dt = inviteMsg.create_dt
                            roomInfo.lastSubMessage = ""
                            Veldaren.getInstance().log.addMapRoomInfo(roomInfo)
                        } catch (e: Exception) {
                        }
                        chatRoomInfo = roomInfo
                    }
                }
            } else {
                chatRoomInfo = memberRoomInfo
                roomInfo = memberRoomInfo
            }
        } else {
            roomInfo = ChattingTable.getChatGroupInfo(roomNo)
            if (roomInfo != null) {
                chatRoomInfo = roomInfo
            }
        }

        if (roomInfo == null) return
        val addMembers = ArrayList<QGroupCallMemberInfo>()
        if (addedMember.size > 0) {
            for (qGroupCallMemberInfo in addedMember) {
                var onlineAdded = false
                for (exitMemberInfo in roomInfo.chatMembers!!) {
                    if (QUtil.safeEqual(exitMemberInfo.qid, qGroupCallMemberInfo.qid)) {
                        onlineAdded = true
                    }
                }
                if (!onlineAdded) {
                    Log.e("CallManager", "jsonMember " + qGroupCallMemberInfo.name + " / " + qGroupCallMemberInfo.qid + "  added !!!")
                    addMembers.add(qGroupCallMemberInfo)
                }
            }
        }
        if (addMembers.size > 0) {
            createInviteMsg(addMembers)
        }
    }

    /**
     * Order: save history, hang up, broadcast CALL_END and clear the conf push. Next it removes
     * the cellular listener, restores audio and detaches the push listener, with errors there only
     * printed. Last it sets IDLE and publishes it, stops the busy tone, drops the screen, cancels
     * all actions with their listeners and clears the dial number.
     */
    fun finishInCall() {
        saveCallHistory()
        hangupCall()
        val callEndBC = Intent()
        callEndBC.action = "CALL_END"
        BroadcastHelper.sendBroadcast(mContext, callEndBC)
        Logger.getInstance().log(false, true, Log.ERROR, "Veldaren", "Incall", "finishCall() Qid = " + DeviceInfo.getUserQid() + " , Callee Num =  " + instance.calleeNumber)
        pushDataConfInfo = null
        try {
            unRegistPhoneCallStateListener()
            initAudioMode(AudioManager.MODE_NORMAL)
            QCallPushReceiver.setOnQCallPushEventListenerForQPS(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        currentState = STATE.IDLE
        CallEventBus.onCallStateChange(currentState!!)

        if (null != busyToneGenerator) {
            busyToneGenerator!!.stopTone()
        }

        setCallLayout(null)
        removeAllActionCall()
        dialNumber = null
    }

    /**
     * Closes system dialogs first. Vibration is used in vibrate mode, or in normal mode with
     * ringer vibration on: 0 ms wait, then 1 s on and 1 s off, repeating from index 1. Otherwise
     * the default ringtone plays if the ring stream is not muted. Errors are printed.
     */
    fun startRingtone() {
        try {
            val intent = Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS")
            BroadcastHelper.sendBroadcast(mContext, intent)
            val audioManager = mContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val mode = audioManager.ringerMode
            val vibrateOn = AudioManager.VIBRATE_SETTING_ON == audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER)
            vibrator = mContext!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            val pattern = longArrayOf(0, 1000, 1000)
            if (mode == AudioManager.RINGER_MODE_VIBRATE || mode == AudioManager.RINGER_MODE_NORMAL && vibrateOn) {
                vibrator!!.vibrate(pattern, 1)
            } else if (audioManager.getStreamVolume(AudioManager.STREAM_RING) > 0) {
                val alarmSound = Settings.System.DEFAULT_RINGTONE_URI.toString()
                if (!TextUtils.isEmpty(alarmSound)) {
                    oRingtone = RingtoneManager.getRingtone(mContext, Uri.parse(alarmSound))
                    oRingtone?.play()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopRingtone() {
        vibrator?.cancel()
        if (oRingtone?.isPlaying == true) {
            oRingtone?.stop()
        }
    }

    /**
     * Resets the start to now; startCallTimeCheckWhenNotExist keeps an earlier start.
     */
    fun startCallTimeCheck() {
        time = Date()
    }

    fun startCallTimeCheckWhenNotExist() {
        if (time == null) {
            time = Date()
        }
    }

    /**
     * QCALL always logs into the 1:1 room of saveQid. CALL does so when there is a QID, and
     * otherwise logs into a read-only room for the number. Other types skip the chat. Every type
     * writes a CallHistoryInfo. The chat log reads the times, so they are cleared only at the end.
     */
    fun endCallTimeCheck(type: CALL_LOG_TYPE, status: LogStatus, saveQid: String?, saveNumber: String?, saveName: String?) {
        callEndTime = Date()

        if (time == null)
            time = callEndTime

        when (type) {
            CALL_LOG_TYPE.QCALL -> addHistoryForChat(status, saveQid, saveName)
            CALL_LOG_TYPE.CALL -> if (!TextUtils.isEmpty(saveQid)) addHistoryForChat(status, saveQid, saveName) else addHistoryForChatReadOnlyRoom(status, saveNumber)
            else -> {}
        }

        // and into the call history, which a member's call history screen lists
        CallLogTable.setCallHistoryInfo(CallHistoryInfo().apply {
            setType(type)
            setStatus(status)
            startDt = time
            endDt = callEndTime
            q_id = saveQid
            number = saveNumber
            title = saveName
        })

        time = null
        callEndTime = null
    }

    /**
     * GROUP_CALL writes into the group room, and other types write nothing here; the times are
     * then cleared. The user's info must exist, since its QID is read with !!.
     */
    fun endCallTimeCheck(type: CALL_LOG_TYPE, status: LogStatus) {
        callEndTime = Date()

        if (time == null)
            time = callEndTime

        if (type == CALL_LOG_TYPE.GROUP_CALL) {
            addHistoryForGroupChat(status)
        }

        val myInfo = Veldaren.getInstance().myInfo
        val myQid = myInfo!!.qID

        val memberList = getMemberList()

        for (info in memberList) {
            var qid = info.qid
            qid = if (TextUtils.isEmpty(qid)) "null" else qid
            var phoneNumber = ""
            if ((info.groupCallMemberType == TYPE.VELDAREN)) {
                phoneNumber = "null"
            } else if ((info.groupCallMemberType == TYPE.PHONE)) {
                phoneNumber = info.iqphoneNumber
            } else {
                phoneNumber = info.phoneNumber
            }
            phoneNumber = if (phoneNumber == null) "null" else phoneNumber
            val addrSeq = info.addrSeq

            if (qid!!.contains(myQid!!) || myQid!!.contains(qid!!))
                continue

            var str = String.format("%s:%s:%s:%s", qid, phoneNumber, info.groupCallMemberTypeStr, addrSeq)
            str += " / " + info.name
        }

        time = null
        callEndTime = null
    }

    private fun endConferenceCallTimeCheck() {
        callEndTime = Date()

        if (time == null)
            time = callEndTime

        val myInfo = Veldaren.getInstance().myInfo
        val myQid = myInfo!!.qID

        for (info in getMemberList()) {
            var qid = info.qid
            qid = if (TextUtils.isEmpty(qid)) "null" else qid
            var phoneNumber = ""
            if ((info.groupCallMemberType == TYPE.VELDAREN)) {
                phoneNumber = "null"
            } else if ((info.groupCallMemberType == TYPE.PHONE)) {
                phoneNumber = info.iqphoneNumber
            } else {
                phoneNumber = info.phoneNumber
            }
            phoneNumber = if (phoneNumber == null) "null" else phoneNumber
            val addrSeq = info.addrSeq.toString()

            if (qid!!.contains(myQid!!) || myQid!!.contains(qid!!))
                continue

            var str = String.format("%s:%s:%s:%s", qid, phoneNumber, info.groupCallMemberTypeStr, addrSeq)
            str += " / " + info.name
        }

        time = null
        callEndTime = null
    }

    /**
     * The room is found by the number's "N_" temp QID, or created read-only under calleeName; the
     * entry is written as sent by me.
     */
    private fun addHistoryForChatReadOnlyRoom(status: LogStatus, number: String?) {
        var num = number

        val flag: String

        if (status == LogStatus.INCALL) {
            flag = MessageInfo.FLAG.RECEIVE_CALL.str
        } else if (status == LogStatus.MISSED) {
            flag = MessageInfo.FLAG.MISSED_CALL.str
        } else {
            flag = MessageInfo.FLAG.SENDCALL.str
        }
        var roomInfo = ChattingTable.getChatSingleRoomByQidIndex(getTempQidNoMember(num))
        if (roomInfo == null) {
            roomInfo = ChatModel.createRoomNonMoveReadOnly(num!!, calleeName!!)
        }
        try {
            val roomNo = roomInfo?.room_no
            if (roomInfo != null && !TextUtils.isEmpty(roomNo)) {
                val qid = DeviceInfo.getUserQid()
                val name = Veldaren.getInstance().myInfo?.custNm ?: ""
                setCallLogToRoomInfo(roomInfo!!, flag, qid, name)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Written into the caller's 1:1 room, created when missing, as sent by the caller. The name is
     * "" when the caller is not a contact. The duration comes from the current time fields.
     */
    fun saveMissedCall(callerQid: String?) {
        if (callerQid == null)
            return

        val info = Contacts.getInstance().findPersonByQidWithSA(callerQid)
        val name = if (info != null) info.name else ""

        val flag = MessageInfo.FLAG.MISSED_CALL.str
        var roomInfo = ChattingTable.getChatSingleRoomByQidIndex(callerQid)
        if (roomInfo == null) {
            roomInfo = ChatModel.createRoomNonMove(callerQid, name)
        }
        try {
            val roomNo = roomInfo?.room_no
            if (roomInfo != null && !TextUtils.isEmpty(roomNo)) {
                setCallLogToRoomInfo(roomInfo!!, flag, callerQid, name)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * When the flag string is "2", the entry is attributed to me with my name; otherwise to the
     * target QID with the given name. The room is found by the shortened QID but created with the
     * full one.
     */
    private fun addHistoryForChat(status: LogStatus, targetQID : String?, saveName : String?) {
        var qid = targetQID ?: return

        // A 13-character QID is looked up by its first 11 characters
        if (qid.length == 13)
            qid = qid.substring(0, 11)

        val flag: String

        if (status == LogStatus.INCALL) {
            flag = MessageInfo.FLAG.RECEIVE_CALL.str
        } else if (status == LogStatus.MISSED) {
            flag = MessageInfo.FLAG.MISSED_CALL.str
        } else {
            flag = MessageInfo.FLAG.SENDCALL.str
        }
        var roomInfo = ChattingTable.getChatSingleRoomByQidIndex(qid)
        if (roomInfo == null) {
            roomInfo = ChatModel.createRoomNonMove(targetQID, calleeName)
        }
        try {
            val roomNo = roomInfo?.room_no
            if (roomInfo != null && !TextUtils.isEmpty(roomNo)) {
                var sendQid: String = targetQID
                var name = saveName
                if (flag == "2") {
                    sendQid = DeviceInfo.getUserQid()
                    name = Veldaren.getInstance().myInfo?.custNm ?: ""
                }

                setCallLogToRoomInfo(roomInfo!!, flag, sendQid, name)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Nothing is written when there are no members other than me. The stored room is refreshed
     * from the database, or found by its members. The sender is me for flag "2", otherwise the
     * member whose inviteQid is their own qid. A new room that reports createGroupChat as "Y"
     * first gets an invite message.
     */
    private fun addHistoryForGroupChat(status: LogStatus) {
        val memberList = getMemberList()

        if (memberList.size <= 0)
            return

        val flag: String

        if (status == LogStatus.INCALL) {
            flag = MessageInfo.FLAG.RECEIVE_CALL.str
        } else if (status == LogStatus.MISSED) {
            flag = MessageInfo.FLAG.MISSED_CALL.str
        } else {
            flag = MessageInfo.FLAG.SENDCALL.str
        }
        var roomInfo = chatRoomInfo
        if (roomInfo != null) {
            val newRoom = ChattingTable.getChatGroupInfo(roomInfo.room_no)
            if (newRoom != null)
                roomInfo = newRoom
        } else {
            roomInfo = checkRoomInfoMemberList()
        }
        val isReceive = flag != "2"
        var userQid = ""
        var userName: String? = ""
        if (!isReceive) {
            userQid = DeviceInfo.getUserQid()
            userName = Veldaren.getInstance().myInfo?.custNm ?: ""
        } else {
            val infoInvite = memberList.firstOrNull { QUtil.safeEqual(it.inviteQid, it.qid) }
            if (infoInvite != null) {
                userQid = infoInvite.qid!!
                userName = infoInvite.name
            }
        }
        if (roomInfo == null) {
            roomInfo = ChatModel.createRoomNonMove(memberList, userQid)
            if (roomInfo != null) {
                if (QUtil.safeEqualYn(roomInfo.createGroupChat)) {
                    var nameList = ""
                    val myQid = DeviceInfo.getUserQid()
                    var inviterQid = ""
                    for (member in memberList) {
                        inviterQid = member.inviteQid
                        if (!QUtil.safeEqual(myQid, member.qid)) {
                            if (!TextUtils.isEmpty(nameList)) {
                                nameList += ", "
                            }
                            nameList += member.name
                        }
                    }
                    var inviterName = ""
                    val inviter = memberList.firstOrNull{ QUtil.safeEqual(it.qid, inviterQid) }
                    if (inviter != null)
                        inviterName = inviter.name!!

                    val inviteMessage = InviteMessage(roomInfo.room_no, inviterName, inviterQid, String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), inviterName, nameList))
                    MessageTable.insertChatMessageInfo(inviteMessage)

                    ChattingTable.updateChatRoomLastMsgInfo(roomInfo.room_no, inviteMessage.msg, "", "", "", inviteMessage.create_dt, null, null)
                    roomInfo.last_message = inviteMessage.msg
                    roomInfo.last_message_dt = inviteMessage.create_dt
                    roomInfo.lastSubMessage = ""
                    Veldaren.getInstance().log.addMapRoomInfo(roomInfo)
                }
            }
        }
        if (roomInfo != null) {
            setCallLogToRoomInfo(roomInfo!!, flag, userQid, userName)
        }

    }

    /**
     * Inserts a call-log message whose duration runs from time to callEndTime, updates the room's
     * last message and sub-key, and tags the room with the group room number. A missed call adds
     * one to the unread count, which must hold a number, and posts a notification 3 seconds later.
     * Errors are printed.
     */
    private fun setCallLogToRoomInfo(roomInfo: RoomInfo, messageType: String, sendQid: String?, sendName: String?) {
        try {
            val isAddNotiCnt = QUtil.safeEqual(messageType, MessageInfo.FLAG.MISSED_CALL.str)
            val statusKey = when (messageType) {
                MessageInfo.FLAG.RECEIVE_CALL.str -> "call_receive_log"
                MessageInfo.FLAG.SENDCALL.str -> "call_send_log"
                MessageInfo.FLAG.MISSED_CALL.str -> "call_missed_log"
                else -> ""
            }
            roomInfo.groupCallNumber = groupCallRoomNumber

            val currentTime = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
            val message = CallLogMessage(roomInfo.room_no, sendQid, QDateUtil.getDuration2(callEndTime, time), messageType, sendName)
            MessageTable.insertChatMessageInfo(message)

            ChattingTable.updateChatRoomLastMsgInfo(roomInfo.room_no, getLastMsg(messageType), statusKey, "", "", currentTime, null, null, groupCallRoomNumber, isAddNotiCnt)

            roomInfo.last_message = getLastMsg(messageType)
            roomInfo.last_message_dt = currentTime
            roomInfo.lastSubMessage = statusKey

            if (isAddNotiCnt) {
                val noti = roomInfo.notReadCnt!!
                roomInfo.notReadCnt = (Integer.parseInt(noti) + 1).toString()
                addNotification(getLastMsg(messageType), message, roomInfo)
            }
            Veldaren.getInstance().log.addMapRoomInfo(roomInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Short codes stored with each call history entry.
     */
    enum class CALL_LOG_TYPE constructor(val typeStr: String) {
        QCALL("Q"),
        CALL("C"),
        IQCALL("IQ"),
        GROUP_CALL("G"),
        HOME_CALL("HC"),
        WORK_CALL("WC"),
        ETC_CALL("EC"),
        UNKNOWN("UC"),
        QPOST_SELLER("QP_S"),
        QPOST_BUYER("QP_B"),
        CLICK_TO_CALL_QCALL_SELLER("CQ_S"),
        CLICK_TO_CALL_QCALL_CUSTOMER("CQ_C"),
        CONFERENCE("Conf")
    }

    /**
     * Handler() binds to the calling thread's looper, so this must run on a thread that has one;
     * the notification appears 3 seconds later.
     */
    private fun addNotification(msg: String, msgInfo: MessageInfo?, roomInfo: RoomInfo) {
        val data = NotiMessageData("")
        data.content = msg
        data.roomNo = roomInfo.room_no
        data.messageSeqNo = msgInfo!!.msg_seq.toString()
        data.msgNo = msgInfo.msg_no.toString()
        data.msgType = NotificationMessage.PUSH_TYPE_DEFAULT
        data.title = roomInfo.room_name

        Handler().postDelayed({ NotificationMessage.newInstance(data).run() }, 3000)
    }

    private fun reGroupCalling(viewModel: BaseViewModel, jsonData: QASResponseConfData, chatRoom: RoomInfo) {}

    override fun onPushCallInvite(data: QPushCallInviteData) {}

    override fun onPushConfNewInvite(data: QPushConfData) {}

    override fun onPushNewCallInvite(data: QPushNewCallInviteData) {}

    override fun onASCallState(data: QASResponseData) {}

    override fun onASReinviteConf(data: QASResponseData) {}

    override fun onASConfInfo(data: QASResponseData) {}

    /**
     * Anything other than a received or missed call is shown as an outgoing call.
     */
    private fun getLastMsg(status: String): String {
        return when {
            QUtil.safeEqual(status, MessageInfo.FLAG.RECEIVE_CALL.str) -> MultilangUtil.getMultiLang(R.string.incoming_call)
            QUtil.safeEqual(status, MessageInfo.FLAG.MISSED_CALL.str) -> MultilangUtil.getMultiLang(R.string.out_of_call)
            else -> MultilangUtil.getMultiLang(R.string.outgoing_call)
        }
    }

    /**
     * Example: "82/1012345678" gives "+82-1012345678"; "" when there is no number.
     */
    fun getSavePhoneNumber(): String {
        return if (!TextUtils.isEmpty(calleeNumber)) "+" + calleeNumber!!.replace("/", "-") else ""
    }

    /**
     * The debug log is always flushed first. The history is then written once per instance, with
     * the branch chosen by type and direction; the first matching branch wins, and a VELDAREN
     * callee shares one branch with any remaining click-to-call. A log-reload broadcast follows,
     * unless a group callee has no other members.
     */
    fun saveCallHistory() {
        if (serverCallLogHistory.isNotEmpty()) {
            Logger.getInstance().logToServer(false, true, "Veldaren", "CallManager", serverCallLogHistory.toString())
            serverCallLogHistory.clear()
        }

        if (isSavedCallHistroy) {
            return
        }

        val qCallMemberKey = getqCallMemberKeyWithOutNonDeviceCd()

        if (currentType == TYPE.PHONE && !isCallee()) {
            val callNumber = getSavePhoneNumber()
            // A name made only of digits, apart from "+" and "-", is replaced by the formatted
            // number.
            val callName: String? = if (isDigitsOnly(calleeName)) callNumber else calleeName

            endCallTimeCheck(CALL_LOG_TYPE.CALL, LogStatus.OUTCALL, qCallMemberKey, callNumber, callName)
            isSavedCallHistroy = true
        } else if (currentType == TYPE.QTALKPHONE && !isCallee()) {
            val callNumber = getSavePhoneNumber()
            val callName: String? = if (isDigitsOnly(calleeName)) callNumber else calleeName

            endCallTimeCheck(if (isQpost) CALL_LOG_TYPE.QPOST_BUYER else CALL_LOG_TYPE.IQCALL, LogStatus.OUTCALL, qCallMemberKey, callNumber, callName)
            isSavedCallHistroy = true
        } else if (currentType == TYPE.GROUPTALK && isCallee()) {
            if (getMemberList()!!.size == 0) {
                return
            }
            // A rejoin counts as outgoing; a missed flag, or no recorded start time, makes it
            // missed.
            var status = if (isReJoinCall) LogStatus.OUTCALL else LogStatus.INCALL

            if (isMissedCall || time == null) {
                status = LogStatus.MISSED
            }

            endCallTimeCheck(CALL_LOG_TYPE.GROUP_CALL, status)
            isSavedCallHistroy = true
        } else if (currentType == TYPE.GROUPTALK && !isCallee()) {
            val status = if (isMissedCall) LogStatus.MISSED else LogStatus.OUTCALL

            endCallTimeCheck(CALL_LOG_TYPE.GROUP_CALL, status)
            isSavedCallHistroy = true
        } else if (currentType == TYPE.VELDAREN && !isCallee() && !isExsitClickToCallData()) {
            var status: LogStatus

            if (isHistoryInCall()) {
                status = if (isMissedCall) LogStatus.MISSED else LogStatus.INCALL
            } else {
                status = if (isMissedCall) LogStatus.MISSED else LogStatus.OUTCALL
            }
            var logtype = CALL_LOG_TYPE.QCALL
            if (isQpost) {
                logtype = CALL_LOG_TYPE.QPOST_SELLER
            }
            val friendInfo = Contacts.getInstance().findPersonByQidWithSA(qCallMemberKey)
            endCallTimeCheck(logtype, status, qCallMemberKey, if (friendInfo != null) friendInfo.number else "", calleeName)
            isSavedCallHistroy = true
        } else if (currentType == TYPE.VELDAREN && isCallee() || isExsitClickToCallData()) {
            var status = LogStatus.INCALL

            if (isHistoryInCall()) {
                status = if (isMissedCall) LogStatus.MISSED else LogStatus.INCALL
            } else {
                status = if (isMissedCall) LogStatus.MISSED else LogStatus.OUTCALL
            }

            // Click-to-call type "s" logs as seller and any other type as customer; without click
            // data the type is QCALL.
            val logType = if (clickToCallData != null) if (QUtil.safeEqual(clickToCallData!!.type, "s")) CALL_LOG_TYPE.CLICK_TO_CALL_QCALL_SELLER else CALL_LOG_TYPE.CLICK_TO_CALL_QCALL_CUSTOMER else CALL_LOG_TYPE.QCALL
            endCallTimeCheck(logType, status, qCallMemberKey, "", calleeName)
            isSavedCallHistroy = true
        } else if (currentType == TYPE.QTALKPHONE && isCallee()) {
            val status = if (isMissedCall) LogStatus.MISSED else LogStatus.INCALL

            if (isQpost) {
                endCallTimeCheck(CALL_LOG_TYPE.QPOST_SELLER, status, qCallMemberKey, iQphoneNumber, calleeName)
            } else {
                endCallTimeCheck(CALL_LOG_TYPE.IQCALL, status, qCallMemberKey, iQphoneNumber, calleeName)
            }
            isSavedCallHistroy = true
        }

        val intent = Intent("net.sytador.qpost.veldaren.LOG_RELOAD")
        BroadcastHelper.sendBroadcast(mContext, intent)
    }

    /**
     * Strips "+" and "-" before the digit check; null gives false.
     */
    private fun isDigitsOnly(calleeName: String?): Boolean {
        return if (calleeName != null) {
            var callNumber = calleeName
            callNumber = callNumber.replace("+", "")
            callNumber = callNumber.replace("-", "")
            TextUtils.isDigitsOnly(callNumber)
        } else false
    }

    // Returns true when the call is older than a minute and was handled as missed
    fun missedCallProcessByGMT(gmt: String?, id: String?): Boolean {
        // Within one minute it returns false and writes nothing.
        if (QDateUtil.isBetweenDateCheckToMinute(gmt, 1)) {
            return false
        }
        missedCallProcess(id)
        return true
    }

    /**
     * The ID is cut to 11 characters. A contact supplies the logged name; otherwise the server is
     * asked, and the missed call is logged with the QID as the name, whatever the answer.
     */
    fun missedCallProcess(id: String?) {
        val contact = Contacts.getInstance()
        var tempQid = id

        if (!TextUtils.isEmpty(tempQid)) {
            if (tempQid!!.length > 11) {
                tempQid = tempQid.substring(0, 11)
            }
        }

        val qid = tempQid
        val friendInfo = contact?.findPersonByQidWithSA(qid)
        if (friendInfo != null) {
            endCallTimeCheck(CALL_LOG_TYPE.QCALL, LogStatus.MISSED, qid, "", friendInfo.name)
        } else {
            VeldarenAddrAPI.requestToServerUserInfo(null, null, qid, object : APIListener<APIModel?>() {
                override fun inBackground(response: APIModel?): APIModel? = response
                override fun onPostExcute(result: APIModel?) {
                    endCallTimeCheck(CALL_LOG_TYPE.QCALL, LogStatus.MISSED, qid, "", qid)
                }
            })
        }

    }

    /**
     * Binds CallUiService with a title and image, and does nothing while the service is connected.
     * Group calls take the title from members other than me: the loop stops at the first such
     * creator, or at my own creator entry once another member has been seen, and otherwise the
     * last one wins; a count of the others is appended. Other calls use the callee key. A
     * contact's name and photo override.
     */
    fun CustomNotification() {
        if (callUiService != null) {
            return
        }
        var title = ""
        var moreMsg:String? = null
        var callSendMainPhoneNumber:String? = null

        if (currentType == TYPE.GROUPTALK) {
            var memberCount = 0
            val list = getMemberList()
            if (list != null) {
                memberCount = list.size
                for (info in list) {
                    val memberQid = info.qid
                    val isMyQid = QUtil.safeEqual(memberQid, getMyInfo()?.qid)

                    if (!isMyQid) {
                        title = info.name!!
                        callSendMainPhoneNumber = info.qid
                    }

                    if ((!isMyQid && info.isCreater) || isMyQid && info.isCreater && !TextUtils.isEmpty(callSendMainPhoneNumber)) {
                        break
                    }
                }
            }

            // The count comes from the list without me: 3 members append the count text with 2.
            if (memberCount > 1) {
                val s = String.format(MultilangUtil.getMultiLang(R.string.action_button_message_member_cnt_text), memberCount - 1)
                moreMsg = " $s"
            }
        } else {
            callSendMainPhoneNumber = qCallMemberkey
        }

        var sendPhotoUrl = ""
        val info = Contacts.getInstance().findPersonByQidWithSA(callSendMainPhoneNumber)
        if (info != null) {

            if (!TextUtils.isEmpty(info.profile_img_url)) {
                sendPhotoUrl = MediaManager.imageUrlCheck(info.profile_img_url)
            }
            title = info.name
        }

        if (!TextUtils.isEmpty(moreMsg)) {
            title += moreMsg
        }

        val intent = Intent(Veldaren.getInstance(), CallUiService::class.java)
        intent.putExtra("title", title)
        intent.putExtra("image", sendPhotoUrl)
        Veldaren.getInstance().bindService(intent, notiServiceConn, Context.BIND_AUTO_CREATE)
    }



    /**
     * The flag is set even when the service is not yet bound, and then no timer starts.
     */
    fun startNotifyChronometer() {
        Log.e("CallManager", "startNotifyChronometer()")
        if (!isStartNotifyChronometer) {
            isStartNotifyChronometer = true
            try {
                callUiService?.startNotifyChronometer()
            } catch (ignored: Exception) {
            }
        }
    }

    fun showWindowController() {
        callUiService?.showWindowController()
    }

    fun hideWindowController() {
        callUiService?.hideWindowController()
    }

    fun notiClose() {
        callUiService?.notiClose()
    }


    /**
     * Uses the callee key's contact. Failing that, it picks a group member the same way
     * CustomNotification does and returns their contact, or a FriendInfo built from their name and
     * image.
     */
    fun getMainTargetInfo(): FriendInfo? {
        var info: FriendInfo? = Contacts.getInstance().findPersonByQidWithSA(qCallMemberkey)
        val list = getMemberList()

        if (info == null && list != null && list.size > 0) {
            var callSendMain: QGroupCallMemberInfo? = null
            for (member in list) {
                val isMyQid = QUtil.safeEqual(member.qid, getMyInfo()?.qid)

                if (!isMyQid) {
                    callSendMain = member
                }

                if ((!isMyQid && member.isCreater) || isMyQid && member.isCreater && callSendMain != null && !TextUtils.isEmpty(callSendMain.qid)) {
                    break
                }
            }
            if (callSendMain != null && !TextUtils.isEmpty(callSendMain.qid)) {
                info = Contacts.getInstance().findPersonByQidWithSA(callSendMain.qid)
            }

            if (info == null && callSendMain != null) {
                info = FriendInfo.Builder().Name(callSendMain.name).profile_img_path(callSendMain.memberImgPath).build()
            }
        }
        return info
    }

    /**
     * Every in-call mode change uses MODE_IN_COMMUNICATION, and every focus and volume call uses
     * STREAM_MUSIC.
     */
    @get:JvmName("mode") private val mode: Int
        get() = AudioManager.MODE_IN_COMMUNICATION
    @get:JvmName("stream") private val stream: Int
        get() = AudioManager.STREAM_MUSIC

    // The accessor forms the callers use for the properties above.
    fun isCalling() = isCalling

    /** A call is on: its notification service (CallUiService) is bound. */
    fun isBindCallService() = callUiService != null
    fun isPlayChroonometer() = isPlayChroonometer
    fun setPlayChroonometer(value: Boolean) { isPlayChroonometer = value }
    fun isMute() = isMute
    fun setTimeWhenStarted(value: Long) { timeWhenStarted = value }
    fun getTimeWhenStopped() = timeWhenStopped
    fun setSavedCallHistroy(value: Boolean) { isSavedCallHistroy = value }
    fun getCurrentType() = currentType
    /**
     * Goes through the currentType setter, so a missing callee name is derived.
     */
    fun setCurrentType(value: TYPE?) { currentType = value }
    fun getCurrentState() = currentState
    fun setCurrentState(value: STATE?) { currentState = value }
    fun isQpost() = isQpost
    fun isReJoinCall() = isReJoinCall
    fun setReJoinCall(value: Boolean) { isReJoinCall = value }
    fun getToQID() = toQID
    fun getCalleeNumber() = calleeNumber
    fun getQCallMemberkey() = qCallMemberkey
    /**
     * Goes through the trimming setter, which also runs initCalleeName.
     */
    fun setQCallMemberkey(value: String?) { qCallMemberkey = value }
    fun getCalleeName() = calleeName
    fun setCalleeName(value: String?) { calleeName = value }
    fun getCalleeImg() = calleeImg
    fun getClickToCallData() = clickToCallData
    fun getDialNumber() = dialNumber
    fun setDialNumber(value: String?) { dialNumber = value }
    fun getMLayout() = mLayout
    fun setCreater(value: Boolean) { isCreater = value }
    fun getCallerQid() = callerQid
    fun getGroupCallRoomNumber() = groupCallRoomNumber
    fun getMyGcId() = myGcId
    fun getCallPoints() = callPoints
    fun setCallPoints(value: String?) { callPoints = value }
    fun isInitCall() = isInitCall
    fun setInitCall(value: Boolean) { isInitCall = value }
    fun isChangeGroupCall() = isChangeGroupCall
    fun setChangeGroupCall(value: Boolean) { isChangeGroupCall = value }
    fun getChatRoomInfo() = chatRoomInfo
    fun isStartNotifyChronometer() = isStartNotifyChronometer
    fun getIQphoneNumber() = iQphoneNumber
    fun setIQphoneNumber(value: String?) { iQphoneNumber = value }
    fun isSpeakerMode() = isSpeakerMode
    fun isVeldarenSpeakerMode() = isVeldarenSpeakerMode
    /**
     * Returns the filtered copy, without my entry.
     */
    fun getMemberList() = memberList
    fun setGroupCallRoomName(value: String?) { groupCallRoomName = value }
    private fun getMode() = mode
    private fun getStream() = stream
}
