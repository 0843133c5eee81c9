/*
 * Builds the JSON strings a client sends to the QMS server: a sign-in packet on connect, an alive
 * check, a receive acknowledgement and a chat message. Each builder fills a data object with a
 * message-type code and the fixed app type, then returns that object's toJsonString output. The
 * sign-in builder also reads the login user, stored preferences and the current network through
 * ClientInterface. The others take the qps token from preferences or from the caller.
 */
package net.sytador.qms

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.util.UUID

import kotlin.jvm.JvmStatic

import net.sytador.qms.data.QMSSendAckOrAliveMessage
import net.sytador.qms.data.QMSSendMessage
import net.sytador.qms.data.QMSSignMessage
import net.sytador.qpost.Veldaren
import net.sytador.qpost.common.OtherConstants
import net.sytador.qpost.flavor.FlavorUtil
import net.sytador.qpost.util.QUtil

/**
 * QMS 메시지 전송을 위한 packet 생성 Helper
 */
object MessagePacketHelper {

    const val TAG = "MessagePacketHelper"

    /**
     * Encodes MESSAGE_HEADER with Kotlin's default UTF-8, so "QPS" yields three bytes.
     */
    @JvmStatic
    val messageHeaderBytes: ByteArray
        get() = MESSAGE_HEADER.toByteArray()

    const val MESSAGE_HEADER = "QPS"
    const val MESSAGE_TYPE_CONNECTION = "100"              //접속 시 전송, A012__qpsToken
    const val MESSAGE_TYPE_RECEIVE = "111"
    const val MESSAGE_TYPE_RECEIVE_ACK = "112"
    const val MESSAGE_TYPE_DYNAMIC = "140"
    const val MESSAGE_TYPE_SEND_MESSAGE = "130"            //상담 메시지를 전송시 일 때
    const val MESSAGE_TYPE_SEND_MESSAGE_ACK = "131"
    const val MESSAGE_TYPE_ALIVE_CHCECK = "400"            // 서버와 연결 확인이 필요시, 소켓 생존 체크
    const val MESSAGE_TYPE_CONNECTION_ALIVE_SUCCESS = "200"
    const val MESSAGE_TYPE_CONNECTION_ALIVE_ERROR = "300"
    const val MESSAGE_SERVICE_TYPE_MESSAGE = "m"
    const val MESSAGE_SERVICE_TYPE_ADMIN = "a1"
    const val MESSAGE_SERVICE_TYPE_CALL = "c"
    val MESSAGE_OS = OtherConstants.MESSAGE_OS
    const val MESSAGE_APP_TYPE = "veldaren"
    const val MESSAGE_TYPE_CONNECTION_DISABLE_TOKEN_ERROR = "351"

    /**
     * RESULT_CODE_SUCCESS and MESSAGE_TYPE_CONNECTION_ALIVE_SUCCESS share "200"; isSuccess in
     * MessageCallBackInfo compares result codes against that same literal.
     */
    const val RESULT_CODE_ERROR = "300"
    const val RESULT_CODE_OLD_VERSION_INVITE_ERROR = "301"
    const val RESULT_CODE_SUCCESS = "200"

    //QMS서버로 전송할 메시지 타입
    enum class SendMessageType {

        MESSAGE,
        SMS,
        ACK,
        LEAVE,
        RECALL,
        INVITE,
        WHITE_BOARD,
        DELETE_MSG
    }


    /**
     * Logs and returns null when there is no login user or its qid is null or empty. Otherwise the
     * qid is cut to its first 11 characters, so a 14-character qid sends only its first 11.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun getSignMessage(clientInterface: ClientInterface, messageKey: String?): String? {
        val loginUserInfo = clientInterface.loginUserInfo
        val qid = loginUserInfo?.myQid
        if (!qid.isNullOrEmpty()) {
            var myQid = qid
            if (myQid.length > 11) {
                myQid = myQid.substring(0, 11)
            }

            val wifiManager = clientInterface.getSystemService(Context.WIFI_SERVICE, WifiManager::class.java)
            val wifiInfo = wifiManager.getConnectionInfo()
            val manager = clientInterface.getSystemService(Context.CONNECTIVITY_SERVICE, ConnectivityManager::class.java)
            val telephonyManager = clientInterface.getSystemService(Context.TELEPHONY_SERVICE, TelephonyManager::class.java)
            val opName = telephonyManager.getNetworkOperatorName()
            val info = manager.activeNetworkInfo
            // A stored qps token wins. Only when it is null or empty is a fallback built from the
            // A012__ prefix, the device uuid, the app name and the trimmed qid, joined with
            // underscores.
            var tokenValue = clientInterface.preference.qpsToken
            if (TextUtils.isEmpty(tokenValue)) {
                tokenValue = "A012__" + clientInterface.preference.uuid + "_" + FlavorUtil.getCurrentAppName(Veldaren.getInstance()) + "_" + myQid
            }
            val qmsSignMessage = QMSSignMessage()
            qmsSignMessage.msg_type = MESSAGE_TYPE_CONNECTION
            qmsSignMessage.app_type = MESSAGE_APP_TYPE
            qmsSignMessage.from_client = tokenValue
            qmsSignMessage.msg_key = messageKey
            qmsSignMessage.os = MESSAGE_OS
            qmsSignMessage.app_version = QUtil.getAppCurrentVersion(clientInterface.context)
            qmsSignMessage.device_code = clientInterface.preference.uuid
            qmsSignMessage.qid = myQid
            qmsSignMessage.pwd = clientInterface.preference.password
            // Mobile connections report 4g for LTE and 3g for any other subtype, with the operator
            // name as ssid. Everything else, including no active network (info null), is reported
            // as wifi with the Wi-Fi SSID.
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {
                    qmsSignMessage.add_info!!.network = "4g"
                } else {
                    qmsSignMessage.add_info!!.network = "3g"
                }
                qmsSignMessage.add_info!!.ssid = opName
            } else {
                qmsSignMessage.add_info!!.network = "wifi"
                qmsSignMessage.add_info!!.ssid = wifiInfo.getSSID()
            }
            return qmsSignMessage.toJsonString()
        } else {
            clientInterface.printLog(TAG, "_sendSignMessage() >> qid is empty.")
        }
        return null
    }

    /**
     * Each alive check gets a fresh random UUID as msg_key. The context must also implement
     * ClientInterface; otherwise the cast throws ClassCastException to the caller.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun getAliveCheckMessage(context: Context): String? {
        val messageId = UUID.randomUUID().toString()
        val aliveMessage = QMSSendAckOrAliveMessage()
        aliveMessage.msg_type = MESSAGE_TYPE_ALIVE_CHCECK
        aliveMessage.app_type = MESSAGE_APP_TYPE
        aliveMessage.msg_key = messageId
        aliveMessage.from_client = (context as ClientInterface).preference.qpsToken
        return aliveMessage.toJsonString()
    }

    /**
     * Returns null both for a null or empty key list and when the cast or JSON building throws, so
     * callers cannot tell the two apart. The keys are sent as msg_body.
     */
    @JvmStatic
    fun getAckMessage(context: Context, messageKeyList: ArrayList<String>?): String? {
        if (messageKeyList == null || messageKeyList.size <= 0) return null
        try {
            val sendMessage = QMSSendAckOrAliveMessage()
            sendMessage.msg_type = MESSAGE_TYPE_RECEIVE_ACK
            sendMessage.app_type = MESSAGE_APP_TYPE
            sendMessage.msg_body = messageKeyList
            sendMessage.from_client = (context as ClientInterface).preference.qpsToken
            return sendMessage.toJsonString()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Unlike the other builders, this one needs no Context: the sender token, message key and
     * recipients all come from the caller, and toClient is passed through setToClientList.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun getQMSMessage(fromClientToken: String?, messageKey: String?, toClient: ArrayList<String>?, message: String?): String? {
        val sendMessage = QMSSendMessage()
        sendMessage.msg_type = MESSAGE_TYPE_SEND_MESSAGE
        sendMessage.app_type = MESSAGE_APP_TYPE
        sendMessage.setToClientList(toClient)
        sendMessage.from_client = fromClientToken
        sendMessage.msg_key = messageKey
        sendMessage.msg = message
        return sendMessage.toJsonString()
    }
}
