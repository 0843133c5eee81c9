/*
 * Builds an Intent through chained calls and launches it from whatever holder it was given: a
 * Fragment, an Activity or a plain Context. activity() or intent() must come first, because it
 * creates mIntent, and every extra, flag and data setter writes to that Intent. The extra setters
 * and the flag methods record state (isCheckLogin, isEqualRoom, isEqualSquare, isLiveDesk,
 * mRequestCode). start() reads that state to add more flags, send a logged-out user to login, ask
 * for phone and microphone permissions or return without launching. The launch itself runs on the
 * main thread, posted through a Handler when start() is called from another thread.
 */
package net.sytador.qpost.manager

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import androidx.appcompat.widget.TintContextWrapper
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import java.io.Serializable
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.call.CallPadActivity
import net.sytador.qpost.call.Incall
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.message.ui.SimpleScrollActivity
import net.sytador.qpost.message.ui.square.LiveStoreSettingActivity
import net.sytador.qpost.message.ui.square.StoreActivity
import net.sytador.qpost.message.ui.square.StoreBoardSettingActivity
import net.sytador.qpost.message.ui.square.StoreLiveCastSettingActivity
import net.sytador.qpost.message.ui.square.StoreMarketSettingActivity
import net.sytador.qpost.message.ui.square.StoreQ10ShopSettingActivity
import net.sytador.qpost.message.ui.square.StoreSellerShopSettingActivity
import net.sytador.qpost.message.ui.square.StoreShopMenuSettingActivity
import net.sytador.qpost.message.ui.square.StoreTempleteSettingActivity
import net.sytador.qpost.message.ui.square.camcoder2.view.CastEventSettingActivity
import net.sytador.qpost.message.ui.square.camcoder2.view.CastQuizSettingActivity
import net.sytador.qpost.message.ui.square.camcoder2.view.CastStartSettingActivity
import net.sytador.qpost.ui.develope.CamcoderSettingActivity
import net.sytador.qpost.ui.profile.ProfileMySettingActivity
import net.sytador.qpost.ui.sign.LoginMainActivity
import net.sytador.qpost.ui.sign.LoginManager
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerActivity
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.viewmodel.WebViewModel

/**
 * The context is kept as Any, so start() can choose between the Fragment, Activity and Context
 * launch calls by checking its runtime type.
 */
class StartActivityManager(context: Any?) {
    /**
     * The holder that launches the Intent. It is set once in init and then cast by type in
     * activity() and start().
     */
    var mObj: Any
    /**
     * Set by activity() for a fixed list of screens, or forced on by checkLogin(). When it is
     * true, start() opens the login screen instead of the target if DeviceInfo reports no login.
     */
    private var isCheckLogin = false
    /**
     * Set by putExtra when the RoomInfo's room is the current chat room or the room of a call.
     * With isCheckLogin it makes start() add FLAG_ACTIVITY_CLEAR_TOP unless isLiveDesk is set.
     */
    private var isEqualRoom = false
    /**
     * True when a StoreActivity launches a StoreActivity for the room it is already showing.
     * start() then adds FLAG_ACTIVITY_CLEAR_TOP.
     */
    private var isEqualSquare = false
    private var isLiveDesk = false
    /**
     * The target class. putExtra can replace it by calling activity(StoreActivity) again. When it
     * is null, start() skips all class-specific checks.
     */
    private var mClass: Class<*>? = null
    /**
     * Reading this before activity() or intent() has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mIntent: Intent
    /**
     * A value of 0 means a plain startActivity, and any value above 0 means
     * startActivityForResult. Values are compared with SET_REQUEST_CODE ordinals, so ZERO_CODE
     * (ordinal 0) also means no result.
     */
    private var mRequestCode = 0
    /**
     * The Handler is created only the first time start() is called off the main thread.
     */
    private var mHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    /**
     * A TintContextWrapper is replaced by its base context, so the Activity and Fragment type
     * checks in start() test the wrapped context rather than the wrapper.
     */
    private fun getSafeContext(ctx: Any): Any {
        if (ctx is TintContextWrapper) return ctx.baseContext
        return ctx
    }

    init {
        if (context != null) {
            mObj = getSafeContext(context)
        } else {
            // With no context, the top activity is used while the app is in the foreground, and
            // the Application otherwise. In the Application case, start() takes the plain Context
            // branch, and a MainActivity target also gets FLAG_ACTIVITY_NEW_TASK.
            mObj = if (AppUtils.isAppForeground()) {
                ActivityUtils.getTopActivity()
            } else {
                Utils.getApp()
            }
        }
    }

    //클래스
    fun <T> activity(cls: Class<T>?): StartActivityManager {
        // Each call builds a fresh mIntent, so extras and flags set before a later activity() call
        // are not carried over.
        mClass = cls
        Logger.getInstance()
            .info("Veldaren", "StartActivityManager", "Actvity : " + mClass + ", Start context : " + mObj)

        // Opening the video player from a StoreActivity marks that store with isStartVideo.
        if (mClass == VideoPlayerActivity::class.java) {
            if (mObj is StoreActivity) (mObj as StoreActivity).isStartVideo = true
        }
        // This assignment overwrites isCheckLogin, so checkLogin() only sticks when it is called
        // after activity().
        this.isCheckLogin = mClass == ChattingActivity::class.java ||
                mClass == CamcoderSettingActivity::class.java ||
                mClass == CastQuizSettingActivity::class.java ||
                mClass == CastStartSettingActivity::class.java ||
                mClass == CastEventSettingActivity::class.java ||
                mClass == LiveStoreSettingActivity::class.java ||
                mClass == StoreBoardSettingActivity::class.java ||
                mClass == StoreLiveCastSettingActivity::class.java ||
                mClass == StoreMarketSettingActivity::class.java ||
                mClass == StoreShopMenuSettingActivity::class.java ||
                mClass == StoreQ10ShopSettingActivity::class.java ||
                mClass == StoreSellerShopSettingActivity::class.java ||
                mClass == StoreTempleteSettingActivity::class.java ||
                mClass == ProfileMySettingActivity::class.java

        // A login request on a device whose nation code is "IN" is redirected to WebPageActivity.
        // The flag is kept in a local because the url extra can only be added once mIntent exists.
        val indiaCondition: Boolean
        if (mClass == LoginMainActivity::class.java && QUtil.safeEqual(DeviceInfo.getNationCode(), "IN")) {
            indiaCondition = true
            mClass = WebPageActivity::class.java
        } else {
            indiaCondition = false
        }

        // A Fragment holder builds the Intent with its host activity as the context.
        mIntent = if (mObj is Fragment) {
            val fragment = mObj as Fragment
            Intent(fragment.activity, mClass)
        } else {
            Intent(mObj as Context?, mClass)
        }

        if (mClass == Incall::class.java) {
            // The current chat room is stored in the shared companion field, and putExtra later
            // compares RoomInfo rooms against it to set isEqualRoom.
            callMemberChatRoomNo = DeviceInfo.instance.getCurrentChatRoomNo()
        }

        if (indiaCondition) {
            putExtra("url", "https://m.shopsite.example/Mobile/Login/Login.aspx")
        }
        return this
    }

    //클래스 Intent에 담기
    fun intent(intent: Intent): StartActivityManager {
        // Replaces the Intent but leaves mClass unchanged. Without an earlier activity() call,
        // start() runs none of its class checks and launches this Intent as given.
        mIntent = intent
        return this
    }

    //Flag - 해당 Activity가 없을경우 추가하는 Flag
    fun addNewTaskFlag(): StartActivityManager {
        // This flag is needed when the launch comes from a context that is not an Activity.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return this
    }

    //Flag - 여러개의 Flag
    fun addFlags(flags: Int): StartActivityManager {
        mIntent.addFlags(flags)
        return this
    }

    //Data -Key,Value
    fun putExtra(name: String, value: String?): StartActivityManager {
        mIntent.putExtra(name, value)
        return this
    }

    fun putExtra(name: String, value: Long): StartActivityManager {
        mIntent.putExtra(name, value)
        return this
    }

    fun putExtra(name: String, value: Int): StartActivityManager {
        mIntent.putExtra(name, value)
        return this
    }

    fun putExtra(name: String, value: Boolean): StartActivityManager {
        mIntent.putExtra(name, value)
        return this
    }

    fun putExtra(name: String, value: Serializable?): StartActivityManager {
        // A RoomInfo sent to ChattingActivity is cloned, so the changes below do not reach the
        // caller's object. If clone throws, the caller's object itself is changed.
        if (mClass == ChattingActivity::class.java && value is RoomInfo) {
            var info: RoomInfo
            try {
                info = value.clone() as RoomInfo
            } catch (e: Exception) {
                info = value
                e.printStackTrace()
            }

            // Rooms whose number starts with "INQ" skip the store redirect and keep
            // ChattingActivity as the target.
            if (!info.room_no.startsWith("INQ")) {
                // A live-talk room, or a promotion room that has a store room the user does not
                // own, opens StoreActivity instead of the chat. The exception is a room with
                // isDirectStoreChatting set: that flag is cleared, so the direct chat happens only
                // once.
                if (info.isLiveTalk || (info.isProMotion && info.isExistStoreRoom && !checkIsMyLiveSquare(info.squareRoomNo))) {
                    if (!info.isDirectStoreChatting) {
                        // This call rebuilds mIntent, so extras put before this RoomInfo are
                        // dropped. It also changes mClass, so the check below fails and
                        // isEqualRoom stays false.
                        activity(StoreActivity::class.java)
                        if (mObj is StoreActivity) {
                            isEqualSquare = QUtil.safeEqual(DeviceInfo.instance.getCurrentChatRoomNo(), info.room_no)
                        }
                    } else {
                        info.setDirectStoreChatting(false)
                    }
                    // Direct on-air picture-in-picture is enabled only when the room has no
                    // tweetUrl.
                    info.isDirectOnAirPIPEnable = TextUtils.isEmpty(info.tweetUrl)
                }
            }

            if (mClass == ChattingActivity::class.java) {
                // A room matching either the current chat room or the room recorded for a call
                // marks isEqualRoom, which later leads start() to add CLEAR_TOP.
                if (QUtil.safeEqual(info.room_no, DeviceInfo.instance.getCurrentChatRoomNo()) || QUtil.safeEqual(info.room_no, callMemberChatRoomNo)) {
                    isEqualRoom = true
                }
            }
            // The clone is what goes into the Intent, not the caller's RoomInfo.
            mIntent.putExtra(name, info)
            return this
        }
        // A MessageInfo with nested contents has them written as JSON into contents_msg before it
        // is put. This changes the caller's object.
        if (value is MessageInfo) {
            if (value.contentsMsgInfo != null) {
                val contentsMsgInfo = value.contentsMsgInfo
                value.setContents_msg(contentsMsgInfo!!.toJson())
            }
        }
        mIntent.putExtra(name, value)
        return this
    }

    /**
     * Encrypts and URL-encodes the user's customer number, then tests whether the square room
     * number contains it. If encryption throws, the unencrypted number is URL-encoded instead. A
     * failed QUtil.isSafeEmptyCheck, or any exception, returns false.
     */
    private fun checkIsMyLiveSquare(squareRooNo: String?): Boolean {
        try {
            if (QUtil.isSafeEmptyCheck(squareRooNo)) {
                var custNo = DeviceInfo.instance.getCustNo()
                if (!TextUtils.isEmpty(custNo)) {
                    try {
                        custNo = CryptDES.encrypt(custNo, "YOUR_KEY")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    custNo = StringUtil.sytadorUrlEncode(custNo)
                }
                return QUtil.safeContains(squareRooNo, custNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun putExtra(name: String, value: Array<String>?): StartActivityManager {
        mIntent.putExtra(name, value)
        return this
    }

    fun putExtra(name: String, value: Parcelable): StartActivityManager {
        mIntent.putExtra(name, value)
        return this
    }

    //Intent에 담긴 데이터 모두 담기
    fun putExtras(bundle: Bundle): StartActivityManager {
        mIntent.putExtras(bundle)
        return this
    }

    //타입 지정
    fun setType(type: String?): StartActivityManager {
        mIntent.type = type
        return this
    }

    //uri 지정
    fun setData(uri: Uri?): StartActivityManager {
        mIntent.data = uri

        return this
    }

    //uri, type 동시 지정
    fun setDataAndType(data: Uri?, type: String?): StartActivityManager {
        mIntent.setDataAndType(data, type)
        return this
    }

    //설정값 담기
    fun setAction(action: String?): StartActivityManager {
        mIntent.action = action
        return this
    }

    //category 추가
    fun addCategory(category: String?): StartActivityManager {
        mIntent.addCategory(category)
        return this
    }

    //결과값 받아오기
    fun setRequestCode(requestCode: Int): StartActivityManager {
        // Any value above 0 makes start() launch for a result. Passing the INTENT_START_LOGIN
        // ordinal also sets MainActivity.isHaveToLoginCheck when the launch runs.
        mRequestCode = requestCode

        return this
    }

    //로그인 여부 체크
    fun checkLogin(): StartActivityManager {
        // Call this after activity(), because activity() resets isCheckLogin.
        isCheckLogin = true
        return this
    }

    /**
     * Keeps a same-room chat launch from adding CLEAR_TOP, so the existing screen stack is left as
     * it is.
     */
    fun checkLiveDesk(): StartActivityManager {
        isLiveDesk = true
        return this
    }

    /**
     * Checks run in order: Incall permissions, the CastStartSetting room extra, login, flags for
     * the target, web stack tracking and the video layout. Only then is the launch run on the main
     * thread.
     */
    fun start() {
        if (this.mClass != null) {
            if (mClass == Incall::class.java) {
                // If the in-call screen is already showing, nothing is launched.
                if (CallManager.isIsIncallShow()) {
                    return
                }

                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                // On grant, start() runs again from the top and passes the permission check this
                // time. On denial, the incoming call is rejected.
                val listener = object : Veldaren.PermissionListener {
                    override fun onGranted() {
                        start() //권한 요청 후 Activity가 실행될 수 있게 retry
                    }

                    override fun onDenied() {
                        CallManager.getInstance().rejectCall(true)
                    }
                }
                val list = ArrayList<Veldaren.PERMISSION>()
                list.add(Veldaren.PERMISSION.PHONE)
                list.add(Veldaren.PERMISSION.MICROPHONE)
                // The listener is stored on shared enum constants, so the latest Incall launch
                // replaces any earlier listener.
                Veldaren.PERMISSION.MICROPHONE.setListener(listener)
                Veldaren.PERMISSION.PHONE.setListener(listener)
                if (!Veldaren.PERMISSION.isCheckMultiPermission(mObj as Activity, list))
                    return
            }

            // CastStartSettingActivity is not opened unless a non-empty store_room_no extra has
            // been put.
            if (mClass == CastStartSettingActivity::class.java &&
                (!mIntent.hasExtra("store_room_no") || TextUtils.isEmpty(mIntent.getStringExtra("store_room_no"))))
                return

            if (isCheckLogin) {
                // CLEAR_TOP is added before the login test, so it is already on the Intent even
                // when the user is logged in.
                if (isEqualRoom && !isLiveDesk) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                if (!DeviceInfo.isLogin()) {
                    // A logged-out user gets the login screen, and the requested screen is not
                    // launched.
                    MainActivity.startLogin(mObj as Context?, LoginMainActivity::class.java, false)
                    return
                }
            }

            if (mClass == StoreActivity::class.java && isEqualSquare) {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            if (mClass == MainActivity::class.java) {
                addFlags(Intent.FLAG_FROM_BACKGROUND)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Launching MainActivity from a context that is neither an Activity nor a Fragment
                // needs FLAG_ACTIVITY_NEW_TASK.
                if ((mObj !is Activity) && (mObj !is Fragment)) {
                    addNewTaskFlag()
                }
            }//Activity가 아닐경우 에러발생함(ex. ApplicationContext, ServiceContext)

        }
        // While the web stack is active, each launching Activity other than MainActivity is added
        // to webList, with no check for duplicates.
        if (WebViewModel.isStackWeb) {
            if (mObj !is MainActivity && mObj is Activity) {
                webList.add(mObj as Activity)
            }
        }


        // A full-screen video player leaving for another screen first toggles its window layout.
        // This is skipped when the request code is INTENT_FINISH_THIS_ACTIVITY.
        if (mObj is VideoPlayerActivity && mRequestCode != SET_REQUEST_CODE.INTENT_FINISH_THIS_ACTIVITY.ordinal &&
            VideoPlayerManager.getInstance().isPlayVideoFullMode
        ) {
            (mObj as VideoPlayerActivity).toggleWindowLayout()
        }

        if (mClass != null && mClass == VideoPlayerActivity::class.java) {
            // REORDER_TO_FRONT brings an existing player instance forward instead of stacking a
            // new one.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }

        val runnable: Runnable = Runnable {
            try {
                if (mRequestCode == SET_REQUEST_CODE.INTENT_START_LOGIN.ordinal) {
                    // The request code is compared by ordinal:
                    // setRequestCode(INTENT_START_LOGIN.ordinal) sets this flag.
                    MainActivity.isHaveToLoginCheck = true
                }
                if (mObj is Fragment) {
                    val fragment = mObj as Fragment
                    // Fragments get the result in their own onActivityResult. Unlike the Activity
                    // path, this path does not record the code in LoginManager.
                    if (mRequestCode > 0) {
                        fragment.startActivityForResult(mIntent, mRequestCode)
                    } else {
                        fragment.startActivity(mIntent)
                    }
                } else if (mObj is Activity) {
                    val activity = mObj as Activity
                    if (mRequestCode > 0) {
                        // The request code is recorded in LoginManager.live10LoginInfo before
                        // launching for a result from an Activity.
                        LoginManager.live10LoginInfo.requestCode = mRequestCode
                        activity.startActivityForResult(mIntent, mRequestCode)
                    } else {
                        activity.startActivity(mIntent)
                        if (mClass == MainActivity::class.java) {
                            // MainActivity opens with no animation and SimpleScrollActivity opens
                            // with a fade. Other targets use the default transition.
                            activity.overridePendingTransition(0, 0)
                        } else if (mClass == SimpleScrollActivity::class.java) {
                            activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                        }
                    }
                    // After opening the in-call screen, a CallPadActivity closes itself through
                    // onBackPressed.
                    if (mObj is CallPadActivity && mClass == Incall::class.java) {
                        (mObj as Activity).onBackPressed()
                    }
                } else {
                    (mObj as Context).startActivity(mIntent)
                }
                // Reset only after a launch that did not throw, so a reused manager does not
                // launch for a result again.
                mRequestCode = 0

                if (mClass != null)
                    if (mClass == Incall::class.java)
                        // Starting a call stops the video play service and playback.
                        if (VideoPlayerManager.getInstance().isPlayService) {
                            VideoPlayerManager.getInstance().stopPlayService()
                            VideoPlayerManager.getInstance().stopPlay()
                        }
            } catch (e: ActivityNotFoundException) {
                try {
                    if (QUtil.safeEqual(UriHelper(mIntent.data.toString()).protocol, "supertoss")) {
                        val activity: Activity = mObj as Activity
                        mIntent.data = Uri.parse("market://details?id=viva.republica.toss")
                        LoginManager.live10LoginInfo.requestCode = mRequestCode
                        activity.startActivityForResult(mIntent, mRequestCode)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: RuntimeException) {
                // A failure caused by an oversized data parcel shows a centred toast. Every
                // RuntimeException caught here is only printed and not rethrown.
                if (e.cause != null) {
                    if (QUtil.safeContains(e.cause!!.message, "data parcel size"))
                        ToastUtil.showToastCenter("Large Data Parcel Error Data Size > 1 MB")
                }
                e.printStackTrace()
            }
        }
        // On the main thread the launch runs at once. Otherwise it is posted to the main looper,
        // and start() returns before the launch happens.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            runnable.run()
        } else {
            mHandler.value.post(runnable)
        }
    }

    companion object {
        @JvmStatic
        var webList: ArrayList<Activity> = ArrayList<Activity>()
        /**
         * Set when an Incall Intent is built and compared in putExtra. This class never clears it.
         */
        var callMemberChatRoomNo: String? = null

        /** The older way the Java screens make one (a new manager for the context, activity or fragment). */
        @JvmStatic
        fun getInstance(context: Any?) = StartActivityManager(context)
    }

    /**
     * Request codes are these constants' ordinals, passed through setRequestCode. ZERO_CODE is 0,
     * which start() treats as a plain launch without a result.
     */
    enum class SET_REQUEST_CODE {
        ZERO_CODE, ACTIVITY_RESULT_REQ_CODE_PICK_CALL_CODE_PICK_COUNTRY, RESULT_REFRESH, STORE_RELOAD_DATA, RESULT_NO_REFRESH,
        ADD_FRIEND, DETERMINENATION, DETERMINENATION_FOR_GOOGLE_SYNC, PROFILE_MEMBER, FILE_SELECT_CODE, PROFILE_MY,
        MEDIA_PICKER_GET_MEDIA, MEDIA_PICKER_RESULT, REQUEST_CODE_PROFILE_DIALOG, EMOTICON_LAYOUT_RESULT,
        INTENT_TYPE_SYNC_RECEIVER, SHARE_DATA_RESULT, QPAY_DATA_RESULT, LIVE_FORUM_SETTING_DATA_RESULT, SETTING_COVER,
        VIDEO_FILE, CHANGE_TO_TEXT, VIDEO_BANNER_TYPE, REVIEW_EDIT, REVIEW_EDIT_FORM_CHAT, REVIEW_MAMEMON_FORM_CHAT,
        INTENT_TYPE_MEMBER_SELECT_ACTIVITY, INTENT_TYPE_MEMBER_ALBUM_SHARE, INTENT_CHANGE_QNUMBER, GET_RESULT,
        INTENT_CALL_FORWARDING, INTENT_MESSAGE_FORWARDING, MODIFY_GROUP, INCALL_ROOT_INVITE_CODE, GIFT_RESULT, ACTIVITY_REQUEST_CODE,
        LOGIN_REQUEST_CODE, LOGIN_KAKAO_CODE, LOGIN_LINE_CODE, SMS_INVITE_FREINDS_REQUEST_CODE, SMS_INVITE_FREINDS_SAVE_CODE,
        INTENT_START_POPUP_WEBVIEW, INTENT_START_LOGIN, INTENT_SETTING_VERIFYCATION_REQUEST_CODE, INTENT_SETTING_REQ_CODE_PICK_CALL,
        INTENT_LOGIN_CONFIRM_LOGIN_HP_NO, INTENT_PROMOTION_MAMEGO, INTENT_PARAM, SPEECH_TO_TEXT, QRCODE_RESULT, INTENT_SETTING_MYINFO,
        INTENT_KEYWORD_FROM_WEB, ITENT_SET_ADDR_LOCATION, BUDDY_LINK_LIST, INTENT_REFRESH_BAZAAR_ITEM,
        LIVECAST_RECOMMEND_GOODS_RESULTS, CAST_RECOMMEND_GOODS_RESULTS, CAST_EVENT_RESULTS, CAST_QUIZ_RESULTS,
        CAST_SIMUL_CASTING_RESULTS, CAST_START_RESULTS_FOR_SETTING, CAST_START_SETTING_RESULTS_FOR_SETTING,
        CAST_START_RESULTS_FOR_START_SETTING, CAST_TARGET_FILTER_RESULT,
        MANAGE_OVERLAY_PERMISSION, MANAGE_OVERLAY_PERMISSION_FOR_SHARE, MANAGE_OVERLAY_PERMISSION_FOR_GO_STORE,
        MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB, MANAGE_OVERLAY_PERMISSION_FOR_GO_LOGIN,
        MANAGE_OVERLAY_PERMISSION_FOR_GO_MESSAGE, MANAGE_OVERLAY_PERMISSION_FOR_GO_TERMS,
        INTENT_FINISH_THIS_ACTIVITY, BLOCK_FRIENDS_RELOAD_FOR_SETTINGS, SEND_TWEET_THEME_SID, SEARCH_CATEGORY_RESULTS,
        CHAT_ROOM_CALL, REGIST_STEP_RESULTS, RETURN_MAIN_TO_SETTING, SET_LIVE_ORDER, RELOAD_STORE_CAST_DATA,
        REFRESH_STORE_TAB, CERTIFICATION_AUTH_RESULT_FOR_WEB, LIVEORDER_ORDER_RESULT, INDEX_SETTING,
        IMMEDIATE_IN_APP_UPDATE_REQUEST, FLEXIBLE_IN_APP_UPDATE_REQUEST, ADD_CONTACT, BARCODE_FOR_WEB,
        // PictureManager's steps, named by its callers; appended so that no earlier code changes.
        PICTURE_MANAGER_TYPE_CHOOSER, PICTURE_MANAGER_TYPE_ALBUM, PICTURE_MANAGER_TYPE_CAMERA, PICTURE_MANAGER_TYPE_VIDEO,
        PICTURE_MANAGER_TYPE_GALLERY_VIDEO, PICTURE_MANAGER_TYPE_CUSTOM, PICTURE_MANAGER_TYPE_CROP,
        // Codes the Java screens (squares, camcorder, member selection) name; appended likewise.
        INTENT_SETTING_RELOAD_SQUAER_LIST, INTENT_SAVE_LIVE_FORIM_IMAGE, INTENT_SETTING_LIVECAST, LIVE_FORUM_NATION_RESULT,
        PANEL, PICK_FROM_ALBUM, PICK_FROM_CAMERA, IPHONESELECT, INTENT_TYPE_DONT_INIT, INTENT_TYPE_MEMBER_CHANGE_ACTIVITY,
        INTENT_TYPE_MEMBER_DELIVERY_MESSAGE, INTENT_TYPE_MEMBER_INVITE_MESSAGE, INTENT_TYPE_MEMBER_MULTI_MESSAGE_ACTIVITY,
        INTENT_TYPE_MEMBER_SHARE_MESSAGE, INTENT_TYPE_MEMBER_GIFT_CALL_POINT_MESSAGE
    }
}
