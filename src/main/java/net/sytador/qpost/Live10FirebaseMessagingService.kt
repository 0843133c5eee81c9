/*
 * Handles Firebase token refresh and incoming data messages. When a new token arrives,
 * checkUpdateToken stores it in the TokenInfo shared model and compares it with the FCM id and
 * registration flags held by SharedPreferenceManager. It then either stops or registers the token
 * with the server through VeldarenAddrAPI, taking a different call depending on login state. An
 * incoming message is read from its "msg" data entry and parsed for its type. A CAST_LIKE_AGAIN
 * message becomes a local NotificationMessage; every other non-empty message is passed to the
 * message manager's receiveFCM.
 */
package net.sytador.qpost

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import android.text.TextUtils

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.reactivex.disposables.CompositeDisposable

import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.TokenInfo
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.qms.MessageParser
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.NotiMessageData
import net.sytador.qpost.ui.NotificationMessage
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

class Live10FirebaseMessagingService : FirebaseMessagingService() {

    companion object {

        private const val TAG = "FBInstanceIDService"

        private const val SEND_KEY = "YOUR_FCM_SENDER_ID"

        /*
         * 기능
         *   토큰 체크...
         *   토큰 변경시, 토큰을 AS 서버에 업뎃
         */
        fun checkUpdateToken(context: Context, newID: String) {
            try {
                val prefInstance = SharedPreferenceManager.getInstance()
                val oldFCMID = prefInstance.getFCMId()

                // gcmToken is seeded with the previously stored FCM id only when it is still null,
                // so an existing value is kept. The dev and fcm tokens both take the new id before
                // the model goes to setSharedModel.
                TokenInfo().sharedModel.apply {
                    if (this@apply.gcmToken == null) {
                        this@apply.gcmToken = oldFCMID
                    }
                    this@apply.devToken = newID
                    this@apply.fcmToken = newID
                }.setSharedModel()

                // A missing stored id becomes "" so the logs and safeEqual see a string instead of
                // null.
                val oldID = oldFCMID ?: ""

                _printLog(TAG, "Old FCM Token : ${oldID}")
                _printLog(TAG, "New FCM Token : ${newID}")
                _printLog(TAG, "QMS Token : ${prefInstance.getQMSToken()}")

                var complete = false
                val bLogin = DeviceInfo.isLogin()

                SharedPreferenceManager.getInstance().apply {
                    complete = getFCMRegTokenComplete()
                }

                // ** 전에 썼던 fcm id와 newId가 같지 않거나, RegToken 처리가 다 안되어있거나, newId가 null이 아니어야 한다
                if (QUtil.safeEqual(oldID, newID) && (complete || android.text.TextUtils.isEmpty(newID))) {
                    // Reached only when the ids match and either registration already completed or
                    // the new id is empty. For example, the same id with complete false falls to
                    // the else branch and registers again.
                    _printLog(TAG, "새로 받아 온 ID나 이전 ID나 동일하거나 newID가 비어있다. 패스! regTokenComplete : $complete")
                    return
                } else {
                    _printLog(TAG, "ID가 업데이트 됐거나 AS서버에 RegToken 처리 실패 또는 한번도 하지 않음 regTokenComplete : $complete")
                    // The new id is saved before any server call, so the next refresh compares
                    // against it even if registration fails.
                    SharedPreferenceManager.getInstance().setFCMId(newID)
                }

                // complete was read before setFCMId. The early return needs all three flags: no
                // forced registration pending, QMS registration done, and FCM registration done.
                val haveToRegToken = SharedPreferenceManager.getInstance().getHaveToRegToken()
                val regTokenQPS = SharedPreferenceManager.getInstance().getQMSRegTokenComplete()
                if (!haveToRegToken && regTokenQPS && complete) {
                    _printLog(TAG, "requestRePushRegistrationAS() >> regTokenCompleteQPS && regTokenCompleteGCM true PASS")
                    return
                } else if (bLogin) {
                    // 로그인 일 때만...
                    VeldarenAddrAPI.checkDisableTokenRegToken(context, false, true, SharedPreferenceManager.getInstance().getHaveToRegToken(), false)
                    // The logged-in path reads getHaveToRegToken again instead of reusing
                    // haveToRegToken, and passes it to checkDisableTokenRegToken.
                    _printLog(TAG, "로그인 상태 새로 받아온 FCM ID로 다시 RegToken 처리 regTokenComplete : $complete")
                } else {
                    // Without a login, only requestRegisterPushToken is used.
                    VeldarenAddrAPI.requestRegisterPushToken(context, true)
                    _printLog(TAG, "로그아웃 상태 RegToken 처리. regTokenComplete : $complete")
                }
            } catch (e: Exception) {
                // Any exception in the check is printed and swallowed, so onNewToken never fails
                // because of it.
                e.printStackTrace()
            }
        }

        /**
         * Removes carriage returns and newlines so each entry stays on one log line, for example
         * "a\nb" becomes "ab". The regex is skipped for empty text.
         */
        private fun _printLog(tag: String, logParam: String) {
            var log = logParam
            if (!TextUtils.isEmpty(log)) {
                log = log.replace("(\\n\\r|\\r|\\n)".toRegex(), "")
            }
            Logger.getInstance().info("Veldaren", tag, log)

        }
    }

    /**
     * Disposed in both onUnbind and onDestroy; a second dispose on a CompositeDisposable has no
     * effect.
     */
    private val compositeDisposable = CompositeDisposable()


    /**
     * The logic lives in the companion so it can also be called with any Context, outside a
     * service instance.
     */
    override fun onNewToken(newID: String) {
        super.onNewToken(newID)
        checkUpdateToken(applicationContext, newID)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        compositeDisposable.dispose()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.run {
            val msg = data["msg"]
            // The sent time in milliseconds is formatted only for the log line below; inside run,
            // the right-hand sentTime is the message's own property.
            val sentTime = QDateUtil.getMillisecToStringDateLocale("" + sentTime, "yyyy-MM-dd HH:mm:ss")

            _printLog(TAG, "FCM onMessage: msg = $msg")
            _printLog(TAG, "FCM onMessage: priority = $priority, originalPriority = $originalPriority, sentTime = $sentTime")


            // A message without a "msg" entry, or with an empty one, is logged and then ignored.
            if (TextUtils.isEmpty(msg).not()) {
                ToastUtil.showToastDeveloper("FCM : $msg")

                // The text is parsed once, and only its type is kept to choose the route below.
                val messageType = msg?.let { MessageParser().message(it).messageType }
                var data: NotiMessageData? = null
                // Only CAST_LIKE_AGAIN builds NotiMessageData; every other type leaves data null
                // and goes to receiveFCM.
                if (messageType != null) {
                    when (messageType) {
                        MessageParser.MessageType.CAST_LIKE_AGAIN -> {
                            data = NotiMessageData(msg)
                            data.type = messageType
                        }
                        else -> data = null
                    }
                }

                // Only RemoteException is caught here; other exceptions from either route
                // propagate.
                try {
                    if (data != null) {
                        val notificationMessage: NotificationMessage = NotificationMessage.newInstance(data)
                        notificationMessage.run()
                    } else {
                        Veldaren.getInstance().messageManager.receiveFCM(msg);
                    }
                } catch (e: RemoteException) {
                    e.printStackTrace();
                }
            }
        }
    }
}
