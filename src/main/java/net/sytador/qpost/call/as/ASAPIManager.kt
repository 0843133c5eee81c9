/*
 * Builds and sends HTTP requests to the AS server URL stored in SharedPreferenceManager, each
 * tagged with a "method" parameter that names the server operation: one-to-one call invites and
 * states, group conference create, info, reinvite, kick and cancel, and to-phone number settings.
 * Most methods chain parameters onto APIManager's request builder and attach an APIListener. Its
 * inBackground turns the response string into a data class through getJsonString, and its
 * onPostExcute hands the result to the one registered OnQASResponseListener. Other methods pass
 * the caller's own listener straight to the builder, and requestASForEnableCall goes through an
 * APITask instead. The class is a process-wide singleton, so the listener field and
 * callCheckStartTime are shared by every request.
 */
package net.sytador.qpost.call.`as`

import android.text.TextUtils
import android.util.Log

import net.sytador.qpost.Veldaren
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.call.`as`.data.QASCallInviteData
import net.sytador.qpost.call.`as`.data.QASResponseConfData
import net.sytador.qpost.call.`as`.data.QASResponseData
import net.sytador.qpost.call.`as`.data.QPushMessageClickToCallData
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.APIResultListener
import net.sytador.qpost.server.APITask
import net.sytador.qpost.server.HttpResponseData
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.QUtil

/**
 * The constructor is private, so the only instance is the one getInstance creates.
 */
class ASAPIManager private constructor() {
    /**
     * One listener serves every request that uses an internal APIListener. onPostExcute reads this
     * field when the response arrives, not when the request is sent, so replacing it mid-flight
     * sends pending results to the new listener. While it is null, results are dropped.
     */
    var mOnQASRequestEventListener: OnQASResponseListener? = null

    companion object {
        private val TAG = "ASAPIManager"

        /**
         * Only requestASForEnableCall uses this servlet name, through APITask. The builder
         * requests name no servlet.
         */
        const val AS_SERVLET_NAME = "qpostInitHttpServlet"
        /**
         * Each AS_METHOD_ value is sent verbatim as the "method" parameter. The server picks the
         * operation from it, so these strings must match the server exactly.
         */
        const val AS_METHOD_NEW_CALL_INVITE = "newcall_invite"
        const val AS_METHOD_QPOST_CALL_INVITE = "qpostcall_invite"
        const val AS_METHOD_CALL_STATE = "call_state"
        const val AS_METHOD_CALL_CHECK = "call_check"
        const val AS_METHOD_ENABLE_CALL = "enable_call"
        const val AS_METHOD_FORWARD_CONF = "forward_conf2"
        const val AS_METHOD_GOURP_CALL_KICK = "conf_kick"
        const val AS_METHOD_GOURP_CALL_Cancel = "confCallerCancel"
        const val AS_METHOD_RE_INVITE_CONF = "reinviteConf2"
        const val AS_METHOD_VELDAREN = "Veldaren"
        const val AS_METHOD_CHECK_IQPHONE = "IQPhoneCheck"
        // to-phone
        const val AS_METHOD_LIVE10_TOPHONE = "live10tophone"
		const val AS_METHOD_CREATE_CONF = "createConf2"
        const val AS_METHOD_CONF_INFO = "confinfo2"
        const val AS_METHOD_ROOM_CHECK = "roomCheck2"

        @JvmField
        var AS_RETURN_CODE_200_OK = "200"
        var AS_RETURN_CODE_523_FAILE = "523"
        var AS_RETURN_CODE_500_FAILE = "500"

        /**
         * Volatile makes the double-checked locking in getInstance publish a fully constructed
         * instance to other threads.
         */
        @Volatile
        private var sInstance: ASAPIManager? = null

        @JvmStatic
        fun getInstance(): ASAPIManager {
            // The outer check skips locking once the instance exists. The inner check, inside the
            // lock, stops two threads that both passed the outer check from each creating an
            // instance.
            if(sInstance == null) {
                synchronized(ASAPIManager::class.java) {
                    if(sInstance == null) {
                        sInstance = ASAPIManager()
                    }
                }
            }
            // Nothing in this class sets sInstance back to null, so once it is assigned this
            // always returns the same object.
            return sInstance!!
        }

        /**
         * Start time in milliseconds that setCodecQuality subtracts from the current time. This
         * class only reads it. At its default of 0, the elapsed time is the whole epoch-millis
         * value, so the quality comes out as "L".
         */
        var callCheckStartTime: Long = 0
    }

    /**
     * Same effect as assigning mOnQASRequestEventListener directly. Passing null stops delivery of
     * all internally handled results.
     */
    fun setOnQCallEventListener(listener: OnQASResponseListener?) {
        mOnQASRequestEventListener = listener
    }

    /**
     * Stamps every member in CallManager's list with this device's qid as inviter before the
     * request parameters are built. The result reaches onASCreateConf only when parsing yields a
     * non-null object.
     */
    fun requestASForCreateConf(roomNo: String?) {
        Logger.getInstance().log(true, true, 3, TAG, TAG, "requestASForCreateConf ")

        // The !! here, and those on the next loop line, throw NullPointerException when the member
        // list, getMyInfo() or its qid is null. In that case no request is sent.
        val memberList: ArrayList<QGroupCallMemberInfo> = CallManager.getInstance().memberList!!
        for (info in memberList) {
            info.setInviteQid(CallManager.getInstance().getMyInfo()?.qid!!)
        }

        val apiRequest = APIManager.getInstance().requestBuilder().
            Api(SharedPreferenceManager.getInstance().getServerAsUrl()).
            addParam("method", AS_METHOD_CREATE_CONF).
            addParam("chatroomno", roomNo).
            addParam("members", CallManager.getInstance().getMembersForReqeustAS(null, true)).
            UsePostExcuteToOnCancel(true)

        // inBackground returns null for a null response. Otherwise getJsonString substitutes a
        // 9999 fallback body when resultStr is null.
        apiRequest.OnPostExcute(object : APIListener<QASResponseConfData>() {
            override fun inBackground(response: APIModel?): QASResponseConfData? {
                return if (response != null) {
                    getJsonString(response, QASResponseConfData::class.java)
                } else {
                    null
                }
            }

            override fun onPostExcute(qasResponseConfData: QASResponseConfData?) {
                if (qasResponseConfData != null && mOnQASRequestEventListener != null) {
                    mOnQASRequestEventListener!!.onASCreateConf(qasResponseConfData)
                }
            }
        })
        apiRequest.request()
    }

    /**
     * The caller's resultCode goes out as "state". gc_id and room_no are read from CallManager
     * when the request is built, so they reflect the group call active at that moment.
     */
    fun requsetASForConfInfo(resultCode: String?) {
        Logger.getInstance().log(true, true, 3, TAG, TAG, "requsetASForConfInfo resultCode : $resultCode")

        val apiRequest = APIManager.getInstance().requestBuilder().
            Api(SharedPreferenceManager.getInstance().getServerAsUrl()).
            addParam("method", AS_METHOD_CONF_INFO).
            addParam("state", resultCode).
            addParam("gc_id", CallManager.getInstance().getMyGcId()).
            addParam("room_no", CallManager.getInstance().getGroupCallRoomNumber()).
            UsePostExcuteToOnCancel(true)

        apiRequest.OnPostExcute(object : APIListener<QASResponseData>() {
            override fun inBackground(response: APIModel?): QASResponseData? {
                return if (response != null) {
                    getJsonString(response, QASResponseData::class.java)
                } else {
                    null
                }
            }

            override fun onPostExcute(qasResponseData: QASResponseData?) {
                if (qasResponseData != null && mOnQASRequestEventListener != null) {
                    mOnQASRequestEventListener!!.onASConfInfo(qasResponseData)
                }
            }
        })
        apiRequest.request()
    }

    /**
     * Sends no internal handling; the caller's executeMethod receives the result. An empty qID
     * falls back to DeviceInfo's user qid. Either way, the value sent is QUtil.safeSubString(qid,
     * 11), not the raw qid.
     */
    fun requestASForRoomCheck(qID: String, roomNo: String, executeMethod: APIListener<*>?) {
        Logger.getInstance().log(true, true, 3, TAG, TAG, "requestASForRoomCheck qID : $qID roomNo : $roomNo")

        var qid = qID
        if (TextUtils.isEmpty(qid)) {
            qid = DeviceInfo.getUserQid()
        }
        val apiRequest = APIManager.getInstance().requestBuilder().
            Api(SharedPreferenceManager.getInstance().getServerAsUrl()).
            addParam("method", AS_METHOD_ROOM_CHECK).
            addParam("qid", QUtil.safeSubString(qid, 11)).
            addParam("RoomNO", roomNo).
            UsePostExcuteToOnCancel(true).
            OnPostExcute(executeMethod)
        apiRequest.request()
    }

    /**
     * The member string comes from CallManager.getMembersForReqeustAS with the given list and
     * false, unlike create and forward, which pass true.
     */
    fun requestASForReinviteConf(reInviteMembers: ArrayList<QGroupCallMemberInfo>?, chatRoomNo: String?) {
        val apiRequest = APIManager.getInstance().requestBuilder().
            Api(SharedPreferenceManager.getInstance().getServerAsUrl()).
            addParam("method", AS_METHOD_RE_INVITE_CONF).
            addParam("chatroomno", chatRoomNo).
            addParam("room_no", CallManager.getInstance().getGroupCallRoomNumber()).
            addParam("members", CallManager.getInstance().getMembersForReqeustAS(reInviteMembers, false)).
            UsePostExcuteToOnCancel(true)


        // The log line calls getMembersForReqeustAS again rather than reusing the value already
        // added as a parameter.
        Logger.getInstance().log(true, true, 3, TAG, TAG, "requestASForReinviteConf room_no : " + CallManager.getInstance().getGroupCallRoomNumber() +
                " members : " + CallManager.getInstance().getMembersForReqeustAS(reInviteMembers, false))

        // The parsed result is not passed on, because onPostExcute below has an empty body.
        apiRequest.OnPostExcute(object : APIListener<QASResponseData>() {
            override fun inBackground(response: APIModel?): QASResponseData? {
                return if (response != null) {
                    getJsonString(response, QASResponseData::class.java)
                } else {
                    null
                }
            }

            override fun onPostExcute(qasResponseData: QASResponseData?) {

            }
        })
        apiRequest.request()
    }

    /**
     * The server identifies the member by the "info" parameter. For PHONE members it is
     * CallManager's parse of phoneNumber, for QTALKPHONE members its parse of iqphoneNumber, and
     * otherwise the member's qid. Any exception thrown while building or sending is caught and
     * ignored, so executeMethod then gets no callback.
     */
    fun requestASForGroupCallKick(ci: QGroupCallMemberInfo, executeMethod: APIListener<*>?){
        try {
            var qid: String? = ci.qid
            // === on enum constants compares identity, which for enums means the same as ==.
            if (ci.getGroupCallMemberType() === CallManager.TYPE.PHONE) {
                qid = CallManager.getInstance().parsingGroupPhoneCallNumber(ci.phoneNumber)
            } else if (ci.getGroupCallMemberType() === CallManager.TYPE.QTALKPHONE) {
                qid = CallManager.getInstance().parsingGroupPhoneCallNumber(ci.iqphoneNumber)
            }

            Logger.getInstance().log(true, true, 3, TAG, TAG, "requestASForGroupCallKick room_no : " + CallManager.getInstance().getGroupCallRoomNumber() +
                    " info : " + qid)

            val apiRequest = APIManager.getInstance().requestBuilder().
                Api(SharedPreferenceManager.getInstance().getServerAsUrl()).
                addParam("method", AS_METHOD_GOURP_CALL_KICK).
                addParam("info", qid).
                addParam("room_no", CallManager.getInstance().getGroupCallRoomNumber()).
                UsePostExcuteToOnCancel(true).OnPostExcute(executeMethod)
            apiRequest.request()
        } catch (e: Exception) {

        }
    }

    /**
     * The qid sent is the device's user qid with the literal "04" appended. As with kick, an
     * exception here ends the call silently.
     */
    fun requestASForGroupCallCancel(executeMethod: APIListener<*>?) {
        try {
            val apiRequest = APIManager.getInstance().requestBuilder().
                Api(SharedPreferenceManager.getInstance().getServerAsUrl()).
                addParam("method", AS_METHOD_GOURP_CALL_Cancel).
                addParam("qid", DeviceInfo.getUserQid() + "04").
                addParam("room_no", CallManager.getInstance().getGroupCallRoomNumber()).
                UsePostExcuteToOnCancel(true).
                OnPostExcute(executeMethod)
            apiRequest.request()
        } catch (e: Exception) {

        }
    }

    /**
     * An empty fromQID falls back to DeviceInfo's user qid before QUtil.safeQidWithDeviceCode is
     * applied. codecQuality is whatever setCodecQuality or other code last stored.
     */
    fun requestASForNewCallInvite(fromQID: String?, toQID: String, fromName: String, qNumber: String, clickToCallData: QPushMessageClickToCallData?) {
        var qid = fromQID
        if (TextUtils.isEmpty(fromQID)) {
            qid = DeviceInfo.getUserQid()
        }
        val apiRequest = APIManager.getInstance().requestBuilder().
                Api(SharedPreferenceManager.getInstance().getServerAsUrl()).
                addParam("method", AS_METHOD_NEW_CALL_INVITE).
                addParam("from", QUtil.safeQidWithDeviceCode(qid)).
                addParam("to", toQID).
                addParam("myName", fromName).
                addParam("qnumber", qNumber).
                addParam("codecQuality", SharedPreferenceManager.getInstance().getCallQulity()).
                UsePostExcuteToOnCancel(true)

        // "type" is sent only for a non-empty click-to-call type, and it is inverted: "s" sends
        // "c", and any other value sends "s". For example, "c" becomes "s", and "x" also becomes
        // "s".
        if (clickToCallData != null && !TextUtils.isEmpty(clickToCallData.type)) {
            apiRequest.addParam("type", if (clickToCallData.type == "s") "c" else "s")
        }

        apiRequest.OnPostExcute(object : APIListener<QASCallInviteData>() {
            override fun inBackground(response: APIModel?): QASCallInviteData? {
                var result: QASCallInviteData? = null
                var qasCallInviteData: QASCallInviteData? = null
                // A parse exception is swallowed and leaves qasCallInviteData null, which routes
                // into the fallback below.
                try {
                    qasCallInviteData = getJsonString(response, QASCallInviteData::class.java)
                } catch (e: Exception) {
                }
                try {
                    // On null data or any return code other than "200", a fresh QASCallInviteData
                    // replaces the parsed one. Its returnCode is the class default, or "9999" if
                    // that default is null, so the server's own code, such as "523", is not
                    // carried over. Only the desc survives: the body is parsed again as
                    // QASResponseData, and its single desc is wrapped in a one-element array.
                    if (qasCallInviteData == null || !QUtil.safeEqual(qasCallInviteData.returnCode, AS_RETURN_CODE_200_OK)) {
                        qasCallInviteData = QASCallInviteData()
                        qasCallInviteData.returnCode = qasCallInviteData.returnCode ?: "9999"
                        val resposeData = getJsonString(response, QASResponseData::class.java)
                        if (resposeData != null) {
                            qasCallInviteData.desc = arrayOf(resposeData.desc)
                        }
                    }
                    result = qasCallInviteData
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return result
            }

            // Unlike the other internal handlers, this forwards even a null result to
            // onASNewCallInvite. The listener must therefore handle null.
            override fun onPostExcute(qasCallInviteData: QASCallInviteData?) {
                if (mOnQASRequestEventListener != null) {
                    mOnQASRequestEventListener!!.onASNewCallInvite(qasCallInviteData)
                }
            }
        })
        apiRequest.request()
    }

    /**
     * Follows the same path as requestASForNewCallInvite, but "to" goes through
     * QUtil.safeSubString(toQID, 11) and no click-to-call type is sent.
     */
    fun requestASForQPostCallInvite(fromQID: String?, toQID: String, fromName: String, qNumber: String) {
        var fromQid = fromQID
        if (TextUtils.isEmpty(fromQID)) {
            fromQid = DeviceInfo.getUserQid()
        }
        Logger.getInstance().log(true, true, 3, TAG, TAG, "requestASForQPostCallInvite fromQID : $fromQid toQID : $toQID fromName : $fromName qNumber : $qNumber")
        val apiRequest = APIManager.getInstance().requestBuilder().
                Api(SharedPreferenceManager.getInstance().getServerAsUrl()).
                addParam("method", AS_METHOD_QPOST_CALL_INVITE).
                addParam("from", QUtil.safeQidWithDeviceCode(fromQid)).
                addParam("to", QUtil.safeSubString(toQID, 11)).
                addParam("myName", fromName).
                addParam("qnumber", qNumber).
                addParam("codecQuality", SharedPreferenceManager.getInstance().getCallQulity()).
                UsePostExcuteToOnCancel(true)
        apiRequest.OnPostExcute(object : APIListener<QASCallInviteData>() {
            override fun inBackground(response: APIModel?): QASCallInviteData? {
                var qasCallInviteData: QASCallInviteData? = null
                try {
                    qasCallInviteData = getJsonString(response, QASCallInviteData::class.java)
                } catch (e: Exception) {
                }
                // In this fallback the returnCode keeps the QASCallInviteData default with no
                // "9999" substitution. The QASResponseData parse sits outside any try, so an
                // exception from it leaves inBackground uncaught.
                if (qasCallInviteData == null
                        || !QUtil.safeEqual(qasCallInviteData.returnCode, AS_RETURN_CODE_200_OK)) {
                    qasCallInviteData = QASCallInviteData()
                    qasCallInviteData.desc = arrayOf(getJsonString(response, QASResponseData::class.java).desc)
                }
                return qasCallInviteData
            }

            // A null result is still passed on to onASQPostCallInvite.
            override fun onPostExcute(qasCallInviteData: QASCallInviteData?) {
                if (mOnQASRequestEventListener != null) {
                    mOnQASRequestEventListener!!.onASQPostCallInvite(qasCallInviteData)
                }
            }
        })
        apiRequest.request()
    }

    /**
     * Both "from" and "to" go through QUtil.safeQidWithDeviceCode; only "from" falls back to the
     * device qid when empty. "auto" is always "1". Parse failures become null, and null results
     * are dropped.
     */
    fun requestASForCallState(fromQID: String?, toQID: String?, stateType: String, fromName: String?) {
        var fromQid = fromQID
        if (TextUtils.isEmpty(fromQid)) {
            fromQid = DeviceInfo.getUserQid()
        }
        Logger.getInstance().log(true, true, 3, TAG, TAG, "requestASForCallState fromQID : $fromQid toQID$toQID stateType$stateType")
        val apiRequest = APIManager.getInstance().requestBuilder().
            Api(SharedPreferenceManager.getInstance().getServerAsUrl()).
            addParam("method", AS_METHOD_CALL_STATE).
            addParam("from", QUtil.safeQidWithDeviceCode(fromQid)).
            addParam("to", QUtil.safeQidWithDeviceCode(toQID)).
            addParam("state", stateType).
            addParam("auto", "1").
            addParam("myName", fromName).
            UsePostExcuteToOnCancel(true)
        apiRequest.OnPostExcute(object : APIListener<QASResponseData>() {
            override fun inBackground(response: APIModel?): QASResponseData? {
                var qasResponseData: QASResponseData? = null
                try {
                    qasResponseData = getJsonString(response, QASResponseData::class.java)
                } catch (e: Exception) {
                }
                return qasResponseData
            }

            override fun onPostExcute(qasResponseData: QASResponseData?) {
                if (qasResponseData != null && mOnQASRequestEventListener != null) {
                    mOnQASRequestEventListener!!.onASCallState(qasResponseData)
                }
            }
        })
        apiRequest.request()
    }

    /**
     * device_type is fixed to "android". setCodecQuality measures elapsed time from
     * callCheckStartTime, so that value needs to hold this request's start time before the
     * response arrives.
     */
    fun requestASForCallCheck(checkQID: String?) {
        Logger.getInstance().log(true, true, 3, TAG, TAG, "requestASForCallCheck checkQID : $checkQID")
        val apiRequest = APIManager.getInstance().requestBuilder().
            Api(SharedPreferenceManager.getInstance().getServerAsUrl()).
            addParam("method", AS_METHOD_CALL_CHECK).
            addParam("qid", QUtil.safeQidWithDeviceCode(checkQID)).
            addParam("device_type", "android").
            UsePostExcuteToOnCancel(true)

        apiRequest.OnPostExcute(object : APIListener<QASResponseData>() {
            override fun inBackground(response: APIModel?): QASResponseData? {
                var qasResponseData: QASResponseData? = null
                try {
                    qasResponseData = getJsonString(response, QASResponseData::class.java)
                } catch (e: Exception) {
                }
                return qasResponseData
            }

            override fun onPostExcute(qasResponseData: QASResponseData?) {
                //response로 CodecQuality 판단
                if(qasResponseData != null && mOnQASRequestEventListener != null) {
                    // The codec quality is stored before the listener runs, so onASCallCheck can
                    // read the updated value. When no listener is registered, this update is
                    // skipped as well.
                    setCodecQuality()
                    mOnQASRequestEventListener!!.onASCallCheck(qasResponseData)
                }
            }
        })
        apiRequest.request()
    }

    /**
     * Goes through APITask with a plain parameter map and AS_SERVLET_NAME instead of the request
     * builder. All three callbacks are empty, so the outcome is neither parsed nor reported.
     */
    fun requestASForEnableCall(fromQID: String?, toQID: String?) {
        Logger.getInstance().log(true, true, 3, TAG, TAG, "requestASForEnableCall fromQID : $fromQID toQID : $toQID")
        val paramsHashMap = HashMap<String, String>()
        paramsHashMap.put("method", AS_METHOD_ENABLE_CALL)
        paramsHashMap.put("from", QUtil.safeQidWithDeviceCode(fromQID))
        paramsHashMap.put("to", QUtil.safeSubString(toQID, 11))
        val apiTask = APITask(Veldaren.getInstance())
        apiTask.setOnAsyncTaskEventListener(object : APIResultListener {
            override fun onPreExecute() {
            }
            override fun onCancelled() {
            }
            override fun onPostAsyncTaskExecute(isSuccess: Boolean, resultDataList: java.util.ArrayList<HashMap<String, String>>, responseData: HttpResponseData) {
            }
        })
        apiTask.requestServerJSonWithoutXML(SharedPreferenceManager.getInstance().getServerAsUrl(), AS_SERVLET_NAME, paramsHashMap)

    }

    /**
     * No Api(...) or UsePostExcuteToOnCancel call is made here, so the builder's own defaults
     * apply. CreaterQnumber is sent as "" when getMyInfo() or its qphoneNo is null.
     */
    fun requestASForForwardConf(memberList: ArrayList<QGroupCallMemberInfo>?, chatRoomNo: String?) {
        val apiRequest = APIManager.getInstance().requestBuilder().
            addParam("method", AS_METHOD_FORWARD_CONF).
            addParam("chatroomno", chatRoomNo).
            addParam("CreaterQnumber", Veldaren.getInstance().getMyInfo()?.qphoneNo ?: "").
            addParam("members", CallManager.getInstance().getMembersForReqeustAS(memberList, true)).
            OnPostExcute(object : APIListener<QASResponseData>() {
                override fun inBackground(response: APIModel?): QASResponseData? {
                    var qasResponse: QASResponseData? = null
                    try {
                        // The body is parsed with APIManager.getDataArray directly, bypassing
                        // getJsonString's fallback. A null response throws at !!, the catch turns
                        // that into a null result, and onPostExcute then drops it.
                        qasResponse = APIManager.getDataArray(response!!.resultStr, QASResponseData::class.java)
                    } catch (e: Exception) {
                        //유효하지 않은 구조일 경우 Exception
                    }

                    return qasResponse
                }

                override fun onPostExcute(qasResponseData: QASResponseData?) {
                    if (qasResponseData != null && mOnQASRequestEventListener != null) {
                        mOnQASRequestEventListener!!.onASForwardConf(qasResponseData)
                    }
                }
            })
        apiRequest.request()
    }

    /**
     * A plain pass-through: executeMethod receives the raw result with no parsing here.
     */
    fun requestASCheckIQphone(iqphoneNumber: String?, qnumber: String?, executeMethod: APIListener<*>?) {
        val apiRequest = APIManager.getInstance().requestBuilder().
            Api(SharedPreferenceManager.getInstance().getServerAsUrl()).
            addParam("method", AS_METHOD_CHECK_IQPHONE).
            addParam("IqphoneNo", iqphoneNumber).
            addParam("qnumber", qnumber).
            UsePostExcuteToOnCancel(true).
            OnPostExcute(executeMethod)
        apiRequest.request()
    }

    /**
     * When action is "end" and the current call type is GROUPTALK, toqid is sent as an empty
     * string; in every other case it is sent as given. No listener is attached, so the response is
     * not handled.
     */
    fun requestASForVeldaren(myQid: String?, toqid: String?, callNumber: String?, action: String) {
        var toQid = toqid
        if (QUtil.safeEqual(action, "end") && CallManager.getInstance().getCurrentType() === CallManager.TYPE.GROUPTALK) {
            toQid = ""
        }
        Logger.getInstance().log(true, true, 4, "Veldaren", "CallManager", "requestASForVeldaren myQid = $myQid , toqid = $toQid , callNumber = $callNumber , action = $action")
        val apiRequest = APIManager.getInstance().requestBuilder().
            Api(SharedPreferenceManager.getInstance().getServerAsUrl()).
            addParam("method", AS_METHOD_VELDAREN).
            addParam("qid", myQid).
            addParam("toqid", toQid).
            addParam("target", callNumber).
            addParam("action", action).
            UsePostExcuteToOnCancel(true)
        apiRequest.request()
    }

    /**
     * The "call" action sends myQnumber as "id" and the target number as "data". apiListener
     * receives the result.
     */
    fun requestASForToPhoneForCall(myQnumber: String?, number: String?, apiListener: APIListener<*>?) {
        val apiRequest = APIManager.getInstance().requestBuilder().
            Api(SharedPreferenceManager.getInstance().getServerAsUrl()).
            addParam("method", AS_METHOD_LIVE10_TOPHONE).
            addParam("action", "call").
            addParam("id", myQnumber).
            addParam("data", number).
            UsePostExcuteToOnCancel(true).
            OnPostExcute(apiListener)
        apiRequest.request()
    }

    /**
     * The action is supplied by the caller, and "yn" carries setYn. "id" is always the device's
     * user qid, whatever number is being set.
     */
    fun requestASForToPhoneSetNumber(number: String?, action: String?, setYn: String?, apiListener: APIListener<*>?) {
        val apiRequest = APIManager.getInstance().requestBuilder().
            Api(SharedPreferenceManager.getInstance().getServerAsUrl()).
            addParam("method", AS_METHOD_LIVE10_TOPHONE).
            addParam("action", action).
            addParam("id", DeviceInfo.getUserQid()).
            addParam("data", number).
            addParam("yn", setYn).
            UsePostExcuteToOnCancel(true).
            OnPostExcute(apiListener)
        apiRequest.request()
    }

    /**
     * The given qid is sent only when QUtil.isSafeEmptyCheck(qid) returns true. Otherwise the
     * device's user qid is sent instead.
     */
    fun requestASForToPhoneGetNumber(qid: String?, apiListener: APIListener<*>?) {
        val apiRequest = APIManager.getInstance().requestBuilder().
            Api(SharedPreferenceManager.getInstance().getServerAsUrl()).
            addParam("method", AS_METHOD_LIVE10_TOPHONE).
            addParam("action", "get").
            addParam("id", if (!QUtil.isSafeEmptyCheck(qid)) DeviceInfo.getUserQid() else qid).
            UsePostExcuteToOnCancel(true).
            OnPostExcute(apiListener)
        apiRequest.request()
    }


    /**
     * Acts only while the stored quality is empty or "A"; once it holds "H" or "L", later call
     * checks leave it alone. An elapsed time strictly between 0 and 3000 ms gives "H", and
     * anything else gives "L". For example, a start time of 10,000 and a current time of 11,200
     * give 1,200 ms, so "H" is stored. A start time later than the current time gives a negative
     * value, so "L".
     */
    fun setCodecQuality() {
        val currentCodecQuality = SharedPreferenceManager.getInstance().getCallQulity()
        if (TextUtils.isEmpty(currentCodecQuality) || currentCodecQuality == "A") {
            val responeTime = System.currentTimeMillis() - callCheckStartTime
            val codecQuality = if (responeTime > 0 && responeTime < 3000) "H" else "L"


            Log.d("CodecQuality", "setCodecQuality : $responeTime, $codecQuality")
            Logger.getInstance().log(true, true, 3, TAG, TAG, "CodecQuality() >> setCodecQuality : $responeTime, $codecQuality")
            SharedPreferenceManager.getInstance().setCallQulity(codecQuality)
        }
    }

    /**
     * A null response or null resultStr is replaced with a body whose return is '9999'. Its desc
     * is an array when the target is QASCallInviteData and a single string for every other type,
     * matching how the two classes hold desc. The types are matched by class name.
     */
    fun <T> getJsonString(response: APIModel?, type: Class<T>): T {
        val emptyReponse = if (type.name == QASCallInviteData::class.java.name) "{ 'return' : '9999', 'desc' : ['Response Data is Empty.']}"
                           else "{ 'return' : '9999', 'desc' : 'Response Data is Empty.'}"

        val resultStr = if (response != null && response.resultStr != null) response.resultStr
                        else emptyReponse
        return APIManager.getDataArray(resultStr, type)

    }
}
