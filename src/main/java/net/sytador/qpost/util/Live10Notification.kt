/*
 * Builds and posts status-bar notifications for incoming chat messages (QMessage) and generic push
 * payloads (NotiMessageData), and creates the notification channels they use. Each notify entry
 * point prepares the payload and a wake lock, then either builds the notification at once or loads
 * an image with Glide and builds it on the main looper when the bitmap arrives. The
 * getNotification overloads apply the gates (alarm setting, login, screen and foreground state,
 * system permission), then assemble the builder, tap and reply intents and a picture or text
 * style, returning null to suppress. The companion's wakeLock, notificationID and messageAlram
 * fields are shared across calls and callbacks.
 */
package net.sytador.qpost.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.MessageAlram
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.message.broadcast.BroadcastHelper
import net.sytador.qpost.message.broadcast.NotificationActionActivity
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.chatroom.RoomBuilder
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.qms.QMessage
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.ui.NotiMessageData
import net.sytador.qpost.ui.whiteboard.WhiteBoardNotification

/**
 * Holds no instance state; every member lives in the companion object, so callers use it as a
 * static helper.
 */
class Live10Notification {

    /**
     * The fields below are process-wide and written by every notify call, so a later call replaces
     * the values that a pending Glide callback from an earlier call will read.
     */
    companion object {

        /**
         * Only getNotificationChannel looks at this id: it gets default importance there, while
         * CHANNEL_ID and any other id get high importance.
         */
        const val CHANNEL_ID_CALL = "CALL_V1"
        /**
         * Fallback notification id, and PendingIntent request code, for NotiMessageData with no
         * room number; payloads that carry a room use the per-room id from
         * QUtil.getMessageNotificationID instead.
         */
        val PUSH_FCM_NOTIFIACATION = 121300

        private val TAG = Live10Notification::class.java.simpleName
        /**
         * Cached by getMessageAlram; the later messageAlram!! reads in both getNotification
         * overloads depend on that call having run earlier in the same method.
         */
        private var messageAlram: MessageAlram? = null

        /**
         * Replaced with a fresh lock on every notify call; each path acquires it just before
         * posting and releases it right after, so it is held only briefly.
         */
        private var wakeLock: PowerManager.WakeLock? = null
        /**
         * Set by the chat notify before the image load starts and by the push callbacks just
         * before posting; the chat image callback reads the field when it runs rather than a
         * captured copy.
         */
        internal var notificationID = 0

        //그룹 이름
        const val CHANNEL_GROUP_ID = "LIVE10"

        /**
         * The message channel; it is the only channel given an explicit notification sound in
         * getNotificationChannel, and both builders attach to it on API 26 and up.
         */
        const val CHANNEL_ID = "MESSAGE_V1" //Q.Talk

        /**
         * Turns one chat push into a shown notification. It rewrites chatPushInfo in place
         * (decrypted text, display name, summary text) before building, because getNotification
         * reads those fields and serializes the whole message into the tap intent. With an image
         * URL it posts asynchronously after Glide delivers the bitmap; otherwise it posts
         * synchronously.
         */
        fun notify(chatPushInfo: QMessage, version: String) {

            // For messages whose direction is not "r", the first invited member becomes the sender
            // name; this reads index 0, so a non-null list is expected to hold at least one name.
            if (!QUtil.safeEqual(chatPushInfo.direction, "r") && chatPushInfo.invitedMemberNames != null) {
                chatPushInfo.sender_name = chatPushInfo.invitedMemberNames[0]
            }

            // Decrypt 메세지 추가.
            if (!TextUtils.isEmpty(chatPushInfo.mainMessage)) {
                // Each of the three text fields is decrypted only when non-empty, using the
                // message number and the version argument; decryption has to come first because
                // getRealMesssageForPicturePath below reads mainMessage.
                chatPushInfo.mainMessage = QMessageFactory.decryptDES(chatPushInfo.mainMessage, chatPushInfo.messageNo, version)
            }
            if (!TextUtils.isEmpty(chatPushInfo.tagMessage)) {
                chatPushInfo.tagMessage = QMessageFactory.decryptDES(chatPushInfo.tagMessage, chatPushInfo.messageNo, version)
            }
            if (!TextUtils.isEmpty(chatPushInfo.subMessage)) {
                chatPushInfo.subMessage = QMessageFactory.decryptDES(chatPushInfo.subMessage, chatPushInfo.messageNo, version)
            }

            // Voice, picture and whiteboard messages get a localized label here instead of their
            // text; every other type keeps the decrypted mainMessage.
            var contentString: String = getRealMesssageForPicturePath(Veldaren.context!!, chatPushInfo)

            // Messages with a live-square room number keep the sender name from the payload; all
            // others prefer the name saved in the local contacts.
            val senderName: String =
                if (!TextUtils.isEmpty(chatPushInfo.liveSquareRoomNo)) {
                    chatPushInfo.sender_name
                } else {
                    getLocalSenderName(chatPushInfo.senderQID, chatPushInfo.sender_name)
                }

            // The secretcon object is moved into its string field and cleared, so the toJson call
            // in getNotification carries it only as a string.
            if (chatPushInfo.secretconInfo != null) {
                chatPushInfo.strSecretcon_info = chatPushInfo.secretconInfo.toString()
                chatPushInfo.secretconInfo = null
            }

            // Dropping inquiryInfo keeps that object out of the JSON that getNotification puts
            // into the tap intent.
            if (chatPushInfo.inquiryInfo != null)
                chatPushInfo.inquiryInfo = null

            // Becomes true only when a contents message has a non-empty image URL, which picks the
            // Glide path below.
            var contentsMsg = false
            // A contents message with non-empty text overrides the label or message chosen above;
            // for example a PICTURE message whose contents text is "Sale" shows "Sale" rather than
            // the picture label.
            if (chatPushInfo.contentsMsg != null) {
                val contentsMsgInfo: ContentsMsgInfo = chatPushInfo.contentsMsgInfo!!
                if (!TextUtils.isEmpty(contentsMsgInfo.contents)) {
                    contentString = contentsMsgInfo.contents
                }
            }

            // Written back so getNotification, which reads mainMessage and sender_name, sees the
            // final text and display name.
            chatPushInfo.mainMessage = contentString
            chatPushInfo.sender_name = senderName

            if (chatPushInfo.contentsMsg != null) {
                val contentsMsgInfo: ContentsMsgInfo? = chatPushInfo.contentsMsgInfo
                // For rooms whose number starts with "PM", a contents message whose service nation
                // code differs from the device's is dropped here, before any wake lock or image
                // load; getNotification repeats the same check.
                if (chatPushInfo.roomNumber.startsWith("PM")) {
                    if (!QUtil.safeEqual(contentsMsgInfo!!.svc_nation_cd, DeviceInfo.getNationCode())) {
                        return
                    }
                }

                if (!TextUtils.isEmpty(contentsMsgInfo!!.img_url)) {
                    contentsMsg = true
                }
            }

            // 깨운다 WakeLock (1)
            val pm = Veldaren.context!!.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Partial wake lock combined with ACQUIRE_CAUSES_WAKEUP turns the screen on when
            // acquired, and ON_AFTER_RELEASE keeps it on briefly after release; it is only created
            // here and acquired once a notification exists.
            wakeLock = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK
                        or PowerManager.ACQUIRE_CAUSES_WAKEUP
                        or PowerManager.ON_AFTER_RELEASE, "TAG"
            )

            // Derived from the room number, so a new message in the same room replaces that room's
            // existing notification instead of adding another.
            notificationID = QUtil.getMessageNotificationID(chatPushInfo.roomNumber)

            if (contentsMsg) {
                val contentsMsgInfo: ContentsMsgInfo? = chatPushInfo.contentsMsgInfo
                // RGB_565 decoding uses two bytes per pixel instead of four, halving the bitmap
                // memory held by the big-picture style.
                val requestOptions = RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565)
                Glide.with(Veldaren.context!!)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(MediaManager.imageUrlCheck(contentsMsgInfo!!.img_url))
                    .listener(object : RequestListener<Bitmap> {
                        // Returning false leaves the failure to Glide's default handling; this
                        // listener builds no notification for a failed chat image.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        // Returns false so Glide still delivers the bitmap to its own target; the
                        // notification work itself is posted to the main looper.
                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            try {
                                // Posting to the main looper runs the build and notify on the main
                                // thread whatever thread Glide calls back on; the try/catch covers
                                // only the post, not exceptions thrown later inside the posted
                                // block.
                                Handler(Veldaren.context!!.mainLooper).post {
                                    // Passes the bitmap so the big-picture style and custom views
                                    // are used, and true for isTimeToday so the heads-up view is
                                    // also built.
                                    val notification: Notification? = getNotification(
                                        Veldaren.context!!,
                                        chatPushInfo,
                                        resource, true
                                    )
                                    val pm = Veldaren.context!!.getSystemService(Context.POWER_SERVICE) as PowerManager
                                    if (notification != null) {
                                        val notificationManager = Veldaren.context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                        // Acquired only when a notification was built; the isHeld
                                        // check below then releases it even when getNotification
                                        // returned null and nothing was acquired.
                                        wakeLock!!.acquire()
                                        notificationManager.notify(notificationID, notification)
                                        Logger.getInstance().log(
                                            true,
                                            false,
                                            Log.INFO,
                                            "Veldaren",
                                            TAG,
                                            "Notification -  Room No : " + chatPushInfo.roomNumber + "MessageNo : " + chatPushInfo.messageNo
                                        )
                                    }
                                    // Releasing right after notify keeps the lock for the post
                                    // alone; ON_AFTER_RELEASE lets the screen stay on a little
                                    // longer.
                                    if (wakeLock!!.isHeld) {
                                        wakeLock!!.release()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            return false
                        }
                    })
                    .submit()
            } else {
                // Text-only path: no bitmap, so getNotification falls back to BigTextStyle and the
                // post happens synchronously on the calling thread.
                val notification: Notification? = getNotification(Veldaren.context!!, chatPushInfo, null, true)
                if (notification != null) {
                    wakeLock!!.acquire()
                    // Unlike the image path, this posts through NotificationManagerCompat; both
                    // use the same room-based notificationID.
                    NotificationManagerCompat.from(Veldaren.context!!).notify(notificationID, notification)
                    if (wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                }
            }
        }

        /**
         * Shows a generic push payload. With an image path, Glide loads it and both the success
         * and the failure callbacks still post a notification (failure simply has no picture);
         * without one it posts immediately. The id is the room's notification id when roomNo is
         * set, otherwise PUSH_FCM_NOTIFIACATION.
         */
        fun notify(notiData: NotiMessageData) {
            // 깨운다 WakeLock (1)
            val pm = Veldaren.context!!.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Same wake lock setup as the chat notify; the shared field is replaced, so only the
            // latest call's lock is reachable.
            wakeLock = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK
                        or PowerManager.ACQUIRE_CAUSES_WAKEUP
                        or PowerManager.ON_AFTER_RELEASE, "TAG"
            )
            // An empty or null imgPath skips Glide entirely and goes to the synchronous branch at
            // the end.
            if (!TextUtils.isEmpty(notiData.imgPath)) {
                val requestOptions = RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565)
                Glide.with(Veldaren.context!!)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(MediaManager.imageUrlCheck(notiData.imgPath))
                    .listener(object : RequestListener<Bitmap> {
                        // Unlike the chat path, a failed image load still yields a notification,
                        // built with a null bitmap so it uses BigTextStyle.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            try {
                                Handler(Veldaren.context!!.mainLooper).post {
                                    val notification: Notification? = getNotification(Veldaren.context!!, notiData, null)
                                    // The id is computed after the build but before notify; it
                                    // must match the id getNotification used for its PendingIntent
                                    // and delete intent, which is also room-based when roomNo is
                                    // set.
                                    notificationID = PUSH_FCM_NOTIFIACATION
                                    if (!TextUtils.isEmpty(notiData.roomNo)) {
                                        notificationID = QUtil.getMessageNotificationID(notiData.roomNo)
                                    }
                                    val pm = Veldaren.context!!.getSystemService(Context.POWER_SERVICE) as PowerManager
                                    if (notification != null) {
                                        val notificationManager = Veldaren.context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                        wakeLock!!.acquire()
                                        notificationManager.notify(notificationID, notification)
                                        Logger.getInstance().log(
                                            true,
                                            false,
                                            Log.INFO,
                                            "Veldaren",
                                            TAG,
                                            "Notification -  PUSH_FCM_NOTIFIACATION"
                                        )
                                    }
                                    if (wakeLock!!.isHeld) {
                                        wakeLock!!.release()
                                    }
                                }
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }

                            return false
                        }

                        // The loaded bitmap goes to getNotification, which shows it both as the
                        // big picture and in the custom small and heads-up views.
                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            try {
                                Handler(Veldaren.context!!.mainLooper).post {
                                    // Built on the main thread from the posted runnable, like the
                                    // failure branch, with the decoded bitmap.
                                    val notification: Notification? = getNotification(Veldaren.context!!, notiData, resource)
                                    notificationID = PUSH_FCM_NOTIFIACATION
                                    if (!TextUtils.isEmpty(notiData.roomNo)) {
                                        notificationID = QUtil.getMessageNotificationID(notiData.roomNo)
                                    }
                                    val pm = Veldaren.context!!.getSystemService(Context.POWER_SERVICE) as PowerManager
                                    if (notification != null) {
                                        val notificationManager = Veldaren.context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                        wakeLock!!.acquire()
                                        notificationManager.notify(notificationID, notification)

                                        Logger.getInstance().log(
                                            true,
                                            false,
                                            Log.INFO,
                                            "Veldaren",
                                            TAG,
                                            "Notification -  PUSH_FCM_NOTIFIACATION"
                                        )
                                    }

                                    if (wakeLock!!.isHeld) {
                                        wakeLock!!.release()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            return false
                        }
                    })
                    .submit()
            } else {
                // Synchronous text-only path; the id is held in a local here instead of the shared
                // notificationID field.
                val notification = getNotification(Veldaren.context!!, notiData, null)
                if (notification != null) {
                    wakeLock!!.acquire()
                    // Example: roomNo empty gives id PUSH_FCM_NOTIFIACATION, so successive
                    // room-less pushes replace each other; a non-empty roomNo gives that room's
                    // id.
                    var notifiId: Int = PUSH_FCM_NOTIFIACATION
                    if (!TextUtils.isEmpty(notiData.roomNo)) {
                        notifiId = QUtil.getMessageNotificationID(notiData.roomNo)
                    }
                    NotificationManagerCompat.from(Veldaren.context!!).notify(notifiId, notification)

                    if (wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                }
            }
        }

        /**
         * Builds a notification for a generic push payload or returns null when it should not
         * show. The gates run in order: alarm on and logged in, then the screen and foreground
         * check, then system permission. Any exception while building is printed and also yields
         * null, so callers treat null as "post nothing".
         */
        fun getNotification(
            context: Context,
            notiMessage: NotiMessageData,
            resource: Bitmap?
        ): Notification? {
            val notificationManager = NotificationManagerCompat.from(context)
            try {
                // getMessageAlram() reloads the settings and stores them in messageAlram; the
                // alarm-off or logged-out case falls through to return null.
                if (QUtil.safeEqual(getMessageAlram()!!.messageAlramOnOff, "Y") && DeviceInfo.isLogin()) {

                    // Suppressed only while the screen is on and isRunningMessage says no; with
                    // the screen off the notification always proceeds past this check.
                    if (QUtil.isScreenON(context) && !isRunningMessage(notiMessage.roomNo)) {
                        return null
                    }

                    // Respects the user blocking this app's notifications in system settings;
                    // posting would have no visible effect anyway.
                    if (!notificationManager.areNotificationsEnabled()) {
                        Log.e(TAG, "!notificationManager.areNotificationsEnabled()")
                        return null
                    }

                    // Reads the field cached by the getMessageAlram() call above; it repeats the
                    // alarm check already passed, so this branch is always taken here.
                    if (QUtil.safeEqual(messageAlram!!.messageAlramOnOff, "Y")) {
                        // Developer-mode log switches are read here.
                        val isLogcatLog = DeveloperModeInfo.instance.sharedModel.logcatLogOnOff
                        val isFileLog = DeveloperModeInfo.instance.sharedModel.fileLogOnOff

                        var notifiId: Int = PUSH_FCM_NOTIFIACATION

                        // The tap goes to NotificationActionActivity with a fixed action string;
                        // the extras tell it whether to open a chat room or handle a URL.
                        val notificationIntent = Intent(context, NotificationActionActivity::class.java)
                        notificationIntent.action = "net.sytador.qpost.pushmessage.intent.PUSH"
                        // FLAG_MUTABLE is needed because the same PendingIntent backs the
                        // RemoteInput reply action, whose typed text the system must add to the
                        // intent; FLAG_UPDATE_CURRENT replaces extras on an existing intent with
                        // the same request code.
                        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        // With a room number the intent carries the room and the id becomes the
                        // room's id; otherwise it carries the payload URL and keeps the fallback
                        // id.
                        if (!TextUtils.isEmpty(notiMessage.roomNo)) {
                            notificationIntent.putExtra("chatRoomNo", notiMessage.roomNo)
                            notifiId = QUtil.getMessageNotificationID(notiMessage.roomNo)
                        } else {
                            notificationIntent.putExtra("notiData", notiMessage.url)
                        }

                        // The request code is the notification id, so each room gets its own
                        // PendingIntent while repeated pushes for one room update that room's
                        // extras.
                        val contentIntent = PendingIntent.getActivity(
                            context, notifiId,
                            notificationIntent, flags
                        )

                        var content = if (TextUtils.isEmpty(notiMessage.content)) "" else notiMessage.content

                        //setting 내 미리보기 사용여부 확인
                        if (!QUtil.safeEqual(getMessageAlram()!!.messageContentsPreviewYn, "Y")) {
                            content = MultilangUtil.getMultiLang(R.string.new_message)
                        }

                        val builder = NotificationCompat.Builder(context)
                        // Group and channel are only set on API 26 and up, where channels exist;
                        // older versions use the builder's own priority, lights and defaults.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            builder.setGroup(CHANNEL_GROUP_ID)
                            builder.setChannelId(CHANNEL_ID)
                        }

                        builder.setSmallIcon(R.drawable.wisbean_icon_push_m_positive)
                            .setWhen(System.currentTimeMillis())
                            .setShowWhen(true)
                            .setAutoCancel(true)
                            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.nt_app_icon_positive))

                        // LED on for 2000 ms and off for 10000 ms; these builder settings only
                        // apply below API 26, where the channel does not take over.
                        builder.setLights(Color.parseColor("#21cbff"), 2000, 10000)
                            .setColor(ContextCompat.getColor(context, R.color.notification_bg))
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setDefaults(Notification.DEFAULT_ALL)

                        // Total unread count across all chats, broadcast so the launcher badge
                        // matches; it is sent on every built notification even though the
                        // notification itself sets no number.
                        val badgeNumber: Int = ChattingTable.getAllNotReadMessageCount()

                        var title = ""
                        if (!TextUtils.isEmpty(notiMessage.title))
                            title = notiMessage.title
                        BroadcastHelper.sendBroadcastBadgeCount(context, badgeNumber)

                        builder.setContentTitle(title)
                        builder.setContentText(content)
                        builder.setTicker(content)
                        builder.setContentIntent(contentIntent)
                        // Every notification gets the same dismiss intent from
                        // createOnDismissedIntent, whose request code is fixed at 0 whatever id is
                        // passed.
                        builder.setDeleteIntent(createOnDismissedIntent(context, notifiId))

                        // Public lock-screen visibility and the inline reply action are only added
                        // on API 23 and up.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            // A payload with no room number, or a room not found in the local
                            // table, yields null and gets no reply action.
                            val chatRoomInfo: RoomInfo? = ChattingTable.getChatGroupInfo(notiMessage.roomNo)

                            if (chatRoomInfo != null) {
                                // Reply is offered only for ordinary rooms: not store, live talk,
                                // shopping tweet, inquiry, read-only or group-create rooms; the
                                // chat overload checks fewer of these flags.
                                if (!chatRoomInfo.isStoreRoom && !chatRoomInfo.isLiveTalk && !chatRoomInfo.isShoppingTweet
                                    && !chatRoomInfo.isInquiry && !QUtil.safeEqual(chatRoomInfo.readOnlyType, RoomBuilder.READ_ONLY.ON.value)
                                    && !QUtil.safeEqualYn(chatRoomInfo.createGroupChat)
                                ) {
                                    val replyLabel: String = MultilangUtil.getMultiLang(R.string.reply_btn_chat_list_row)

                                    // The typed reply arrives in the tap intent's results under
                                    // "key_reply", so NotificationActionActivity must read that
                                    // key.
                                    val remoteInput: RemoteInput =
                                        RemoteInput.Builder("key_reply").setLabel(replyLabel).build()


                                    // The reply action reuses contentIntent, so both tapping and
                                    // replying open the same activity with the same extras.
                                    val replyAction: NotificationCompat.Action =
                                        NotificationCompat.Action.Builder(
                                            R.drawable.live10_icon_notice_favorite,
                                            replyLabel,
                                            contentIntent
                                        )
                                            .addRemoteInput(remoteInput)
                                            .setAllowGeneratedReplies(true)
                                            .build()

                                    // Add the action to the notification builder.
                                    builder.addAction(replyAction)
                                }
                            }

                        }

                        // With a bitmap, the collapsed, expanded and heads-up forms all show the
                        // picture; without one, BigTextStyle lets long content expand.
                        if (resource != null) {
                            val bigPictureStyle = NotificationCompat.BigPictureStyle()
                                .setSummaryText(content)
                                .bigPicture(resource)
                            // Above API 23 the standard small layout is used; on API 23 and below
                            // the "marsh" layout serves both the collapsed and the heads-up view.
                            val contentView = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                RemoteViews(context.packageName, R.layout.custom_small_notifiaction)
                            } else {
                                RemoteViews(context.packageName, R.layout.custom_small_notification_marsh)
                            }

                            contentView.setImageViewBitmap(R.id.push_small_image, resource)
                            // Push payloads hide the title and message fields and show only the
                            // single-line message, unlike the chat overload, which fills title and
                            // message.
                            contentView.setViewVisibility(R.id.push_title, View.GONE)
                            contentView.setViewVisibility(R.id.push_message, View.GONE)
                            contentView.setViewVisibility(R.id.push_singlemessage, View.VISIBLE)
                            contentView.setTextViewText(R.id.push_singlemessage, content)

                            // The time text is formatted from the current clock when the
                            // notification is built, not from any time in the payload.
                            contentView.setTextViewText(
                                R.id.push_time,
                                DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME)
                            )

                            val headUpcontentView: RemoteViews = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                RemoteViews(context.packageName, R.layout.custom_headup_notification)
                            } else {
                                RemoteViews(context.packageName, R.layout.custom_small_notification_marsh)
                            }

                            headUpcontentView.setImageViewBitmap(R.id.push_small_image, resource)
                            headUpcontentView.setViewVisibility(R.id.push_title, View.GONE)
                            headUpcontentView.setViewVisibility(R.id.push_message, View.GONE)
                            headUpcontentView.setViewVisibility(R.id.push_singlemessage, View.VISIBLE)
                            headUpcontentView.setTextViewText(R.id.push_singlemessage, content)

                            headUpcontentView.setTextViewText(
                                R.id.push_time,
                                DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME)
                            )


                            // The custom views override the default template while BigPictureStyle
                            // still supplies the expanded picture.
                            builder.setCustomHeadsUpContentView(headUpcontentView)
                            builder.setStyle(bigPictureStyle)
                            builder.setCustomContentView(contentView)
                        } else {
                            val bigTextStyle = NotificationCompat.BigTextStyle()
                            bigTextStyle.bigText(content)
                            builder.setStyle(bigTextStyle)
                        }

                        // Returns from inside the try; every gate that fails falls through to the
                        // final null.
                        return builder.build()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Builds the notification for a chat message, or returns null when it should not show.
         * Beyond the push overload's gates it also drops messages for the chat room already open,
         * "PM" rooms from another nation and whiteboard messages that should not alert. It mutates
         * chatMessageInfo for stickers and serializes it into the tap intent; isTimeToday only
         * decides whether a heads-up view is built, and both calls in notify pass true.
         */
        fun getNotification(
            context: Context,
            chatMessageInfo: QMessage,
            resource: Bitmap?, isTimeToday: Boolean
        ): Notification? {
            val notificationManager = NotificationManagerCompat.from(context)
            try {
                if (QUtil.safeEqual(getMessageAlram()!!.messageAlramOnOff, "Y") && DeviceInfo.isLogin()) {

                    // Same screen-on and running check as the push overload, keyed by the
                    // message's room number.
                    if (QUtil.isScreenON(context) && !isRunningMessage(chatMessageInfo.roomNumber)) {
                        return null
                    }

                    val contentsMsgInfo = chatMessageInfo.contentsMsgInfo
                    // No notification for the room the user is currently viewing, since the
                    // message is already on screen.
                    if (QUtil.safeEqual(DeviceInfo.instance.currentChatRoomNo, chatMessageInfo.roomNumber)) {
                        return null
                    }

                    // Here a "PM" room whose contents message has another service nation code is
                    // dropped; contentsMsgInfo is expected to be present for these rooms.
                    if (chatMessageInfo.roomNumber.startsWith("PM")) {
                        if (!QUtil.safeEqual(contentsMsgInfo!!.svc_nation_cd, DeviceInfo.getNationCode())) {
                            return null
                        }
                    }

                    if (!notificationManager.areNotificationsEnabled()) {
                        Log.e(TAG, "!notificationManager.areNotificationsEnabled()")
                        return null
                    }

                    // Whiteboard messages are suppressed when
                    // WhiteBoardNotification.playSoundAndVibrate returns false; that call runs for
                    // each whiteboard message reaching this check.
                    if (chatMessageInfo.whiteBoardMessage != null && !WhiteBoardNotification.playSoundAndVibrate(
                            chatMessageInfo
                        )
                    ) {
                        return null
                    }

                    if (QUtil.safeEqual(messageAlram!!.messageAlramOnOff, "Y")) {
                        //스티커인 경우
                        if (!TextUtils.isEmpty(chatMessageInfo.stickerInfo)) {
                            // Overwrites mainMessage on the caller's object with the sticker label
                            // before toJson below, so both the shown text and the tap intent carry
                            // the label.
                            chatMessageInfo.mainMessage = (MultilangUtil.getMultiLang(R.string.sticker))
                        }

                        val notifiId = QUtil.getMessageNotificationID(chatMessageInfo.roomNumber)

                        val notificationIntent = Intent(context, NotificationActionActivity::class.java)
                        notificationIntent.action = "net.sytador.qpost.pushmessage.intent.PUSH"
                        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        // The whole message goes into the tap intent as JSON, so any field set or
                        // cleared before this point is what NotificationActionActivity receives.
                        notificationIntent.putExtra("chatMessageInfo", chatMessageInfo.toJson())

                        val contentIntent: PendingIntent = PendingIntent.getActivity(
                            context, notifiId,
                            notificationIntent, flags
                        )

                        // Sender name, already replaced by the local contact name in notify,
                        // becomes the title; null or empty gives an empty title.
                        var title = if (TextUtils.isEmpty(chatMessageInfo.sender_name)) "" else chatMessageInfo.sender_name
                        var content = ""

                        //setting 내 미리보기 사용여부 확인
                        if (QUtil.safeEqual(getMessageAlram()!!.messageContentsPreviewYn, "Y")) {
                            content = when {
                                QUtil.safeEqual(chatMessageInfo.subMessage, "video") -> MultilangUtil.getMultiLang(R.string.video)
                                QUtil.safeEqual(chatMessageInfo.subMessage, "file") -> MultilangUtil.getMultiLang(R.string.file_send_complete)
                                else -> chatMessageInfo.mainMessage
                            }
                        } else {
                            title = (MultilangUtil.getMultiLang(R.string.new_message))
                        }

                        val builder = NotificationCompat.Builder(context)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            builder.setGroup(CHANNEL_GROUP_ID)
                            builder.setChannelId(CHANNEL_ID)
                        }

                        builder.setSmallIcon(R.drawable.wisbean_icon_push_m_positive)
                            .setWhen(System.currentTimeMillis())
                            .setShowWhen(true)
                            .setAutoCancel(true)
                            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.nt_app_icon_positive))

                        builder.setLights(Color.parseColor("#21cbff"), 2000, 10000)
                            .setColor(ContextCompat.getColor(context, R.color.notification_bg))
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setDefaults(Notification.DEFAULT_ALL)

                        // Unread total across all rooms, broadcast to update the app badge each
                        // time a chat notification is built.
                        val badgeNumber: Int = ChattingTable.getAllNotReadMessageCount()
                        val importance = notificationManager.importance
                        BroadcastHelper.sendBroadcastBadgeCount(context, badgeNumber)

                        builder.setContentTitle(title)
                        builder.setContentText(content)
                        builder.setTicker(content)
                        builder.setContentIntent(contentIntent)
                        builder.setDeleteIntent(createOnDismissedIntent(context, notifiId))

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            val chatRoomInfo: RoomInfo? = ChattingTable.getChatGroupInfo(chatMessageInfo.roomNumber)

                            if (chatRoomInfo != null) {
                                // Reply is offered for rooms that are not store, live talk,
                                // shopping tweet or group-create rooms; inquiry and read-only
                                // rooms still get it in this overload.
                                if (!chatRoomInfo.isStoreRoom && !chatRoomInfo.isLiveTalk && !chatRoomInfo.isShoppingTweet
                                    && !QUtil.safeEqualYn(chatRoomInfo.createGroupChat)
                                ) {
                                    val replyLabel: String = MultilangUtil.getMultiLang(R.string.reply_btn_chat_list_row)
                                    val remoteInput: RemoteInput =
                                        RemoteInput.Builder("key_reply").setLabel(replyLabel)
                                            .build()
                                    val replyAction: NotificationCompat.Action =
                                        NotificationCompat.Action.Builder(
                                            R.drawable.live10_icon_notice_favorite,
                                            replyLabel,
                                            contentIntent
                                        )
                                            .addRemoteInput(remoteInput)
                                            .setAllowGeneratedReplies(true)
                                            .build()

                                    // Add the action to the notification builder.
                                    builder.addAction(replyAction)
                                }
                            }

                        }

                        if (resource != null) {
                            // The expanded picture view shows the title and content, since the
                            // custom collapsed view fills its own title and message fields.
                            val bigPictureStyle: NotificationCompat.BigPictureStyle =
                                NotificationCompat.BigPictureStyle()
                                    .setSummaryText(content)
                                    .setBigContentTitle(title)
                                    .bigPicture(resource)
                            val contentView = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                RemoteViews(context.packageName, R.layout.custom_small_notifiaction)
                            } else {
                                RemoteViews(context.packageName, R.layout.custom_small_notification_marsh)
                            }

                            contentView.setImageViewBitmap(R.id.push_small_image, resource)
                            contentView.setTextViewText(R.id.push_title, title)
                            contentView.setTextViewText(R.id.push_message, content)

                            // The live badge shows only when onair_yn is "Y"-like per
                            // QUtil.safeEqualYn; the layout's default covers the other case.
                            if (QUtil.safeEqualYn(contentsMsgInfo.onair_yn)) {
                                contentView.setViewVisibility(R.id.live_badge_image, View.VISIBLE)
                            }

                            // Quiz badge example: quizSeqNo "12" shows it, while "0", null or
                            // empty keep it hidden.
                            if (!TextUtils.isEmpty(contentsMsgInfo.quizSeqNo) && !QUtil.safeEqual(contentsMsgInfo.quizSeqNo, "0")) {
                                contentView.setViewVisibility(R.id.quiz_badge_image, View.VISIBLE)
                            }

                            // Only this branch builds the heads-up view; when isTimeToday is false
                            // the collapsed view gets its time and no heads-up view is set.
                            if (isTimeToday) {
                                contentView.setTextViewText(
                                    R.id.push_time,
                                    DateUtils.formatDateTime(
                                        context,
                                        System.currentTimeMillis(),
                                        DateUtils.FORMAT_SHOW_TIME
                                    )
                                )
                                val headUpcontentView: RemoteViews = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                    RemoteViews(context.packageName, R.layout.custom_headup_notification)
                                } else {
                                    RemoteViews(context.packageName, R.layout.custom_small_notification_marsh)
                                }

                                headUpcontentView.setImageViewBitmap(R.id.push_small_image, resource)
                                headUpcontentView.setTextViewText(R.id.push_title, title)
                                headUpcontentView.setTextViewText(R.id.push_message, content)
                                headUpcontentView.setTextViewText(
                                    R.id.push_time,
                                    DateUtils.formatDateTime(
                                        context,
                                        System.currentTimeMillis(),
                                        DateUtils.FORMAT_SHOW_TIME
                                    )
                                )
                                if (QUtil.safeEqualYn(contentsMsgInfo.onair_yn)) {
                                    headUpcontentView.setViewVisibility(R.id.live_badge_image, View.VISIBLE)
                                }
                                if (!TextUtils.isEmpty(contentsMsgInfo.quizSeqNo) && !QUtil.safeEqual(contentsMsgInfo.quizSeqNo, "0")) {
                                    headUpcontentView.setViewVisibility(R.id.quiz_badge_image, View.VISIBLE)
                                }

                                builder.setCustomHeadsUpContentView(headUpcontentView)
                            } else {
                                contentView.setTextViewText(
                                    R.id.push_time,
                                    DateUtils.formatDateTime(
                                        context,
                                        System.currentTimeMillis(),
                                        DateUtils.FORMAT_SHOW_TIME
                                    )
                                )
                            }

                            builder.setStyle(bigPictureStyle)
                            builder.setCustomContentView(contentView)
                        } else {
                            val bigTextStyle = NotificationCompat.BigTextStyle()
                            bigTextStyle.setBigContentTitle(title)
                            bigTextStyle.bigText(content)
                            builder.setStyle(bigTextStyle)
                        }

                        // Any failed gate above, or an exception while building, ends at the null
                        // below.
                        return builder.build()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Picks importance by id: CHANNEL_ID_CALL gets IMPORTANCE_DEFAULT, while CHANNEL_ID and
         * any other id get IMPORTANCE_HIGH.
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        fun getNotificationChannel(id: String, name: String): NotificationChannel {
            return if (id == CHANNEL_ID_CALL) {
                getNotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
            } else if (id == CHANNEL_ID) {
                getNotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
            } else {
                getNotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
            }
        }

        /**
         * Creates but does not register the channel; the caller must pass it to
         * NotificationManager.createNotificationChannel, after which the system keeps its settings
         * and later changes here do not apply to it.
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        fun getNotificationChannel(
            id: String,
            name: String,
            notificationImportance: Int
        ): NotificationChannel {
            val channel = NotificationChannel(id, name, notificationImportance)
            // Assigning a group expects a channel group with CHANNEL_GROUP_ID to exist when the
            // channel is registered.
            channel.group = CHANNEL_GROUP_ID
            channel.description = name

            channel.setLightColor(Color.BLUE)
            channel.enableLights(true)

            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.enableVibration(true)

            // Only the message channel gets the default notification sound with notification-usage
            // attributes; other channels keep the system's channel default.
            if (id == CHANNEL_ID) {
                val soundURI: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val audioAttributes =
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                channel.setSound(soundURI, audioAttributes)
            }

            return channel
        }

        /**
         * Returns the contact name saved locally for senderQid when one exists and is non-empty,
         * else the server-sent name; an empty QID or the one fixed QID compared here skips the
         * lookup.
         */
        private fun getLocalSenderName(senderQid: String, senderName: String): String {
            var senderName = senderName
            if (!TextUtils.isEmpty(senderQid) && senderQid != "15525470491") {
                val friendInfo: FriendInfo? = Contacts.getInstance().findPersonByQidWithSA(senderQid)
                if (friendInfo != null && !TextUtils.isEmpty(friendInfo.name)) {
                    senderName = friendInfo.name
                }
            }
            return senderName
        }

        /**
         * Chooses the summary text: voice (by voiceMessage or data type) wins over picture, which
         * wins over whiteboard; any other message keeps mainMessage, which notify has already
         * decrypted.
         */
        private fun getRealMesssageForPicturePath(context: Context, chatPushInfo: QMessage): String {
            var contentString = chatPushInfo.mainMessage

            if (!TextUtils.isEmpty(chatPushInfo.voiceMessage) || QUtil.safeEqual(
                    chatPushInfo.dataType,
                    QMessageFactory.QMessageDataType.VOICE.toString()
                )
            ) {
                contentString = MultilangUtil.getMultiLang(R.string.media_util_text_voice_message)
            } else if (QUtil.safeEqual(chatPushInfo.dataType, QMessageFactory.QMessageDataType.PICTURE.toString())) {
                contentString = MultilangUtil.getMultiLang(R.string.chat_picture)
            } else if (chatPushInfo.whiteBoardMessage != null) {
                contentString = MultilangUtil.getMultiLang(R.string.white_board_message)
            }
            return contentString
        }

        /**
         * Builds the delete intent set on every notification. It targets Live10Notification with
         * request code 0, so one PendingIntent serves all notifications regardless of their id.
         */
        private fun createOnDismissedIntent(
            context: Context,
            notificationId: Int
        ): PendingIntent {
            val intent = Intent(
                context,
                Live10Notification::class.java
            )
            // FLAG_NO_CREATE only looks up an existing service PendingIntent for this intent and
            // returns null when none exists.
            var pendingIntent = PendingIntent.getService(
                context,
                0,
                intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE
            )
            // Fallback: a broadcast PendingIntent; FLAG_CANCEL_CURRENT cancels any earlier one
            // with the same intent and request code and creates a new one.
            if (pendingIntent == null) pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            return pendingIntent
        }

        /**
         * A new MessageAlram is built on each call, so settings changed since the last
         * notification are read; the result is also cached in messageAlram for the later field
         * reads.
         */
        private fun getMessageAlram(): MessageAlram? {
            messageAlram = MessageAlram().sharedModel
            return messageAlram
        }

        /**
         * Returns true when a notification may show while the screen is on. Background app: true.
         * MainActivity in front on the BUDDYLINK tab with a stored sub-tab: false for "INQ" rooms
         * on sub-tab 3 and for other rooms on sub-tab 2. Otherwise it follows the runningMsgYn
         * setting.
         */
        private fun isRunningMessage(roomNo: String): Boolean {
            if (!Veldaren.isForeground) {
                return true
            }

            // All three conditions must hold: MainActivity is the top activity, BUDDYLINK is the
            // current tab, and that tab has a recorded sub-index.
            if (QUtil.isTopRunningActivity(Veldaren.instance, "net.sytador.qpost.main.MainActivity")
                && MainActivity.currentNaviIdx == MainActivity.MainFragmentType.BUDDYLINK.ordinal && MainActivity.naviSubMap.containsKey(
                    MainActivity.MainFragmentType.BUDDYLINK.ordinal
                )
            ) {
                // Example: room "INQ…" with sub-index 3 returns false, so on a lit screen the
                // notification is suppressed; the same room with sub-index 2 falls through to the
                // setting check.
                if (roomNo.startsWith("INQ")) {
                    val subIndex: Int? = MainActivity.naviSubMap.get(MainActivity.MainFragmentType.BUDDYLINK.ordinal)
                    if(subIndex != null){
                        if (subIndex == 3) {
                            return false
                        }
                    }

                } else {
                    val subIndex: Int? = MainActivity.naviSubMap.get(MainActivity.MainFragmentType.BUDDYLINK.ordinal)
                    if(subIndex != null){
                        if (subIndex == 2) {
                            return false
                        }
                    }
                }
            }

            // Example: runningMsgYn "Y" returns true and the notification shows; null, empty or
            // any other value returns false and it is suppressed.
            val alram = MessageAlram()
            return !TextUtils.isEmpty(alram.sharedModel.runningMsgYn) && alram.sharedModel.runningMsgYn == "Y"
        }

    }
}
