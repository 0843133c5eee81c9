/*
 * Handles a tap or direct reply on a push notification. onCreate checks the launching intent for
 * the push action, reads any direct-reply text from RemoteInput, logs the event and calls
 * receivePushMessage. That method builds a QMessage from whichever of three extras is present. It
 * then either sends the reply through the message manager, or stores the message in the static
 * MainActivity.pushInfo and calls relayActivity. relayActivity opens MainActivity if it is
 * running, otherwise IntroActivity, and finishes this activity, so pushInfo is how the message
 * reaches the next screen.
 */
package net.sytador.qpost.message.broadcast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import androidx.core.app.RemoteInput;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.qms.QMessage;
import net.sytador.qpost.ui.IntroActivity;
import net.sytador.qpost.util.QUtil;

public class NotificationActionActivity extends Activity {

    /**
     * Only intents with exactly this action are handled; with any other action or none, onCreate
     * does nothing beyond the window setup.
     */
    public static final String BROADCAST_ACTION_PUSH = "net.sytador.qpost.pushmessage.intent.PUSH";
    /**
     * The three extra keys are checked in a fixed order in receivePushMessage: notiData first,
     * then chatRoomNo, then chatMessageInfo.
     */
    public static final String INTENT_CHAT_ROOM_NO = "chatRoomNo";
    public static final String INTENT_CHAT_MESSAGE_INFO = "chatMessageInfo";
    public static final String INTENT_NOTIFICATION_DATA = "notiData";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and before any content is set, because a window feature
        // can't be requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent.getAction() != null) {
            if (intent.getAction().equals(BROADCAST_ACTION_PUSH)) {
                String replyDirectText = null;

                // Text typed into the notification's direct reply field
                Bundle extras = RemoteInput.getResultsFromIntent(intent);
                if (extras != null) {
                    // RemoteInput.getResultsFromIntent returns null for a plain tap, so
                    // replyDirectText stays null and the tap path is taken.
                    replyDirectText = extras.getCharSequence("key_reply").toString();
                }

                // Set before any screen is opened, so the flag is already in place if
                // relayActivity starts IntroActivity.
                IntroActivity.Companion.setSIsPassImageCheck(true);

                try {
                    // The two developer-mode switches decide whether the log line goes to the log
                    // file, to logcat, both or neither.
                    DeveloperModeInfo developerModeInfo = DeveloperModeInfo.instance.getSharedModel();
                    boolean logcatLogMode = developerModeInfo.getLogcatLogOnOff();
                    boolean logFileMode = developerModeInfo.getFileLogOnOff();
                    Logger.getInstance().log(logFileMode, logcatLogMode, Log.INFO, "Veldaren", "NotificationActionActivity",
                            "NotificationActionActivity onReceive " + NotificationActionActivity.BROADCAST_ACTION_PUSH);
                    receivePushMessage(intent, replyDirectText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Picks one branch by extra priority: an intent carrying both notiData and chatRoomNo only
     * takes the notiData branch. A non-empty replyText means send and do not open a screen;
     * otherwise the QMessage goes into MainActivity.pushInfo for the screen opened next.
     */
    private void receivePushMessage(Intent intent, String replyText) {
        QMessage pushQMessage = null;

        if (intent.hasExtra(INTENT_NOTIFICATION_DATA)) {
            String notiData = intent.getStringExtra(INTENT_NOTIFICATION_DATA);
            pushQMessage = new QMessage();

            // With reply text, the freshly created QMessage is sent together with the reply, and
            // notiData is not used.
            if (!TextUtils.isEmpty(replyText)) {
                Veldaren.instance.getMessageManager().sendDirectReplyMessage(pushQMessage, replyText);
            } else {
                // notiData is kept as the message's web URL and published through the static field
                // before the screen is launched.
                pushQMessage.setPushWebUrl(notiData);
                MainActivity.pushInfo = pushQMessage;
                // 액티비티 실행.
                relayActivity();
            }
        } else if (intent.hasExtra(INTENT_CHAT_ROOM_NO)) {
            String chatRoomNo = intent.getStringExtra(INTENT_CHAT_ROOM_NO);
            pushQMessage = new QMessage();
            pushQMessage.setRoomNumber(chatRoomNo);

            MainActivity.pushInfo = pushQMessage;
            // An empty chatRoomNo still overwrites pushInfo, but no screen is opened.
            if (!TextUtils.isEmpty(pushQMessage.getRoomNumber())) {
                // 액티비티 실행.
                relayActivity();
            }
        }
        else {
            if (intent.hasExtra(INTENT_CHAT_MESSAGE_INFO)) {
                String chatMessageInfo = intent.getStringExtra(INTENT_CHAT_MESSAGE_INFO);
                pushQMessage = new QMessage().get(chatMessageInfo);
            }

            // If the extra is missing or get returns null, fall back to the previous pushInfo, or
            // else an empty QMessage, so the reply send always gets a message object.
            if (pushQMessage == null) {
                if (MainActivity.pushInfo != null) {
                    pushQMessage = MainActivity.pushInfo;
                } else {
                    pushQMessage = new QMessage();
                }
            }

            // 다이렉트 답장
            if (!TextUtils.isEmpty(replyText)) {
                Veldaren.instance.getMessageManager().sendDirectReplyMessage(pushQMessage, replyText);
                // The reply path finishes here itself, because relayActivity, which finishes on
                // the other paths, is not called.
                finish();
            } else {
                MainActivity.pushInfo = pushQMessage;
                if (pushQMessage != null) {
                    if (!TextUtils.isEmpty(pushQMessage.getRoomNumber())) {
                        // 액티비티 실행.
                        relayActivity();
                    }
                }
            }
        }
    }

    private void relayActivity() {
        // Selects tab "M" before either screen starts, so the screen opens on that tab.
        SharedPreferenceManager.getInstance().setBuddyLinkFragmentTab("M");
        // The running check compares by the class-name string, so it must stay equal to
        // MainActivity's full class name.
        if (QUtil.isActivityRunning(getApplicationContext(), "net.sytador.qpost.main.MainActivity")) {
            new StartActivityManager(getApplicationContext())
                    .activity(MainActivity.class)
                    .putExtra("enter_no_animation", true)
                    .start();
        } else {
            // When MainActivity isn't running, the app is entered through IntroActivity in a new
            // task, clearing any activities above an existing one.
            new StartActivityManager(getApplicationContext())
                    .activity(IntroActivity.class)
                    .addFlags(Intent.FLAG_FROM_BACKGROUND)
                    .addNewTaskFlag()
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start();
        }
        // Finishing keeps this pass-through activity out of the back stack once the target screen
        // has been started.
        finish();
    }
}
