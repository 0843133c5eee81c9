/*
 * Binds a voice message bubble: it shows the clip's duration, plays the clip on tap, and attaches
 * a long-press menu chosen by whether the message was sent or received. Playback and the time
 * label go through the MediaManager passed to setVoiceMessageLayout, with this view handed to it.
 * A VoiceDownThread fetches the clip first when the message has no local path or belongs to a room
 * whose number contains "livechat".
 */
package net.sytador.qpost.message.ui.custom_layout.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MediaInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.listener.MessageClickListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.thread.VoiceDownThread;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.QUtil;

public class VoiceView extends RelativeLayout {
    private static final String TAG = "VoiceMessage";

    private Context mContext;

    private ChatRoomManager mRoomManager;

    private MessageInfo mMessageInfo;

    public VoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (mContext == null)
            mContext = context;
    }

    public VoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceView(Context context) {
        this(context, null);
    }

    /**
     * inflate is called with attachToRoot true, so it returns the parent layout, and
     * voice_message_layout is then looked up inside that parent.
     */
    public static View getVoiceMsgLayout(LayoutInflater mInflater, ViewGroup layout) {
        return mInflater.inflate(R.layout.conversation_voice_view, layout, true).findViewById(R.id.voice_message_layout);
    }

    /**
     * Fetches the chat room manager once; later calls keep the first one.
     */
    public void init() {
        if (mRoomManager == null) {
            mRoomManager = Veldaren.getInstance().getChatRoomManager();
        }
    }

    public void setVoiceMessageLayout(final MessageInfo messageInfo, final MediaManager mediaManager) {
        init();

        mMessageInfo = messageInfo;

        String filePath = messageInfo.getMsg();
        // While the media manager reports play, pause or stop for this file path, the time label
        // is left untouched; otherwise it is refreshed below.
        if (mediaManager.getCurrentState(filePath) == MediaManager.STATE.PLAY || mediaManager.getCurrentState(filePath) == MediaManager.STATE.PLAY_PAUSE || mediaManager.getCurrentState(filePath) == MediaManager.STATE.PLAY_STOP) {

        } else {
            // With stored media info, its play time is formatted as a clock string, and an empty
            // string keeps the old label. Without media info, updateMaxTime is called instead.
            if (!TextUtils.isEmpty(messageInfo.getStrMediaInfo())) {
                MediaInfo mediaInfo = new MediaInfo().get(messageInfo.getStrMediaInfo());

                String timeStr = mediaManager.convertClockTime(mediaInfo.getPlayTime());
                if (!TextUtils.isEmpty(timeStr)) {
                    TextView timeText = (TextView) findViewById(R.id.voice_data_time_text);
                    timeText.setText(timeStr);
                }
            } else {
                mediaManager.updateMaxTime();
            }
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download branch uses sub_msg as the media path and does nothing when it is
                // empty. The play branch uses msg as the local file and passes the room number
                // along.
                if (TextUtils.isEmpty(messageInfo.getMsg()) || QUtil.safeContains(messageInfo.getRoom_no(), "livechat")) {
                    String mediaPath = messageInfo.getSub_msg();
                    if (!TextUtils.isEmpty(mediaPath)) {
                        VoiceDownThread downThread = new VoiceDownThread(mContext, mediaPath, messageInfo, VoiceView.this);
                        downThread.start();
                    }
                } else {
                    String realPath = messageInfo.getMsg();
                    if (!TextUtils.isEmpty(realPath)) {
                        mediaManager.voicePlay(mContext, realPath, VoiceView.this, messageInfo.getRoom_no());
                    }
                }
            }
        });
        // Sent and received messages get different long-press dialog types.
        if (messageInfo.isSend()) {
            setOnLongClickListener(new MessageClickListener(mContext, messageInfo, MessageClickListener.DialogType.TYPE_SEND_MEDIA));
        } else {
            setOnLongClickListener(new MessageClickListener(mContext, messageInfo, MessageClickListener.DialogType.TYPE_RECEIVE_MEDIA));
        }
    }

    public MessageInfo getMessageInfo() {
        return mMessageInfo;
    }
}
