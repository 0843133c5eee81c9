/*
 * Binds one voice chat message to a RelativeLayout row. setVoiceMessageLayout fills the play-time
 * label, sender name and profile image, starts a VoiceDownThread when the message has a sub
 * message, and installs long-click and internal click handlers. The click handler is kept in
 * mOnClickListener and runs only through onVoiceLayoutClick, so setVoiceMessageLayout must be
 * called first. Sender details fall back from the message, to contacts or room members, and then
 * to the user's own info from Veldaren.instance when the context is a ChattingActivity.
 * getVoiceMsgLayout is a static helper that inflates the row layout into a parent.
 */
package net.sytador.qpost.message.ui.customLayout.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.common.Constants;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.MediaInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.listener.MessageClickListener;
import net.sytador.qpost.message.thread.VoiceDownThread;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.QUtil;

public class VoiceView extends RelativeLayout {
    @SuppressWarnings("unused")
    private static final String TAG = "VoiceMessage";

    /**
     * Message from the latest setVoiceMessageLayout call; null until that call.
     */
    private MessageInfo mMessageInfo;

    /**
     * Built on each bind in setVoiceMessageLayout; while it is null, onVoiceLayoutClick would
     * throw a NullPointerException.
     */
    private View.OnClickListener mOnClickListener;

    private Context mContext = null;

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Field initializers run after super(), so mContext is still null here and always takes
        // the given context.
        if (mContext == null) {
            mContext = context;
        }
    }

    /**
     * With attachToRoot true, inflate returns the parent layout itself, so this lookup searches
     * the whole parent for voice_message_layout.
     */
    public static View getVoiceMsgLayout(LayoutInflater mInflater, ViewGroup layout) {
        View voiceLayout = mInflater.inflate(R.layout.chat_voice_view, layout, true);
        return voiceLayout.findViewById(R.id.voice_message_layout);
    }

    public void init() {
    }

    public void setVoiceMessageLayout(final MessageInfo messageInfo, final MediaManager mediaManager) {
        init();

        mMessageInfo = messageInfo;
        // Stored media info is parsed by MediaInfo.get, and its play time is formatted by
        // convertClockTime. The label gets a "/ " prefix and is left unchanged if the result is
        // empty. Without media info, the manager updates its max time instead.
        if (!TextUtils.isEmpty(messageInfo.getStrMediaInfo())) {
            MediaInfo mediaInfo = new MediaInfo();
            String time = mediaManager.convertClockTime(mediaInfo.get(messageInfo.getStrMediaInfo()).getPlayTime());
            if (!TextUtils.isEmpty(time)) {
                TextView voiceTime = (TextView) findViewById(R.id.voice_data_max_time_text);
                voiceTime.setText("/ " + time);
            }
        } else {
            mediaManager.updateMaxTime();
        }

        // Name fallback: the message's sender name first. Otherwise, only in a ChattingActivity,
        // use the user's square pen name in live-talk rooms or getCustNm elsewhere. Empty values
        // leave the label as it was.
        TextView senderName = (TextView) findViewById(R.id.sender_name);
        if (!TextUtils.isEmpty(messageInfo.getSender_name())) {
            senderName.setText(messageInfo.getSender_name());
        } else if (mContext instanceof ChattingActivity) {
            ChattingActivity chattingActivity = (ChattingActivity) mContext;
            VeldarenMyInfo myInfo = Veldaren.instance.getMyInfo();
            if (chattingActivity.getChatModel().getRoomInfo().isLiveTalk() && myInfo != null) {
                if (!TextUtils.isEmpty(myInfo.getSquarePenName())) {
                    senderName.setText(myInfo.getSquarePenName());
                }
            } else {
                if (myInfo != null && !TextUtils.isEmpty(myInfo.getCustNm())) {
                    senderName.setText(myInfo.getCustNm());
                }
            }
        }

        // Profile image comes from a contact's URL first, then from a room member whose qid
        // matches the sender, then from the user's own image. Any URL without
        // Constants.DPURL_HTTPS gets it prefixed, e.g. "a.jpg" becomes DPURL_HTTPS + "a.jpg".
        FriendInfo info = getFriendInfo(messageInfo);
        ImageView profileView = (ImageView) findViewById(R.id.sender_profile_img);
        if (info != null && !TextUtils.isEmpty(info.getProfile_img_url())) {
            String imageUrl = info.getProfile_img_url();
            if (!QUtil.safeContains(imageUrl, Constants.DPURL_HTTPS)) {
                imageUrl = Constants.DPURL_HTTPS + info.getProfile_img_url();
            }
            Glide.with(VoiceView.this).load(imageUrl).into(profileView);
        } else if (!TextUtils.isEmpty(messageInfo.getSender_qid())) {
            ChattingActivity chattingActivity = (ChattingActivity) mContext;

            // The loop does not stop at the first match, so every matching member with an image
            // starts a load into the same view.
            for (ChatMemberInfo chatMemberInfo : chattingActivity.getChatModel().getRoomInfo().getChatMembers()) {
                if (chatMemberInfo.getQid().equals(messageInfo.getSender_qid()) && !TextUtils.isEmpty(chatMemberInfo.getProfileImgUrl())) {
                    String imageUrl = chatMemberInfo.getProfileImgUrl();
                    if (!QUtil.safeContains(imageUrl, Constants.DPURL_HTTPS)) {
                        imageUrl = Constants.DPURL_HTTPS + chatMemberInfo.getProfileImgUrl();
                    }
                    Glide.with(this).load(imageUrl).into(profileView);
                }
            }
        } else if (mContext instanceof ChattingActivity) {
            VeldarenMyInfo myInfo = Veldaren.instance.getMyInfo();
            if (myInfo != null) {
                String imageUrl;
                ChattingActivity chattingActivity = (ChattingActivity) mContext;
                // Live-talk rooms use the square thumbnail; other rooms use the regular profile
                // image path.
                if (chattingActivity.getChatModel().getRoomInfo().isLiveTalk()) {
                    imageUrl = myInfo.squareThumbImageUrl;
                } else {
                    imageUrl = myInfo.getProfileimagePath();
                }
                if (!QUtil.safeContains(imageUrl, Constants.DPURL_HTTPS)) {
                    imageUrl = Constants.DPURL_HTTPS + imageUrl;
                }
                Glide.with(this).load(imageUrl).into(profileView);
            }
        }

        // A non-empty sub message starts a new download thread on every bind, and this view is
        // passed to it.
        String sub_msg = messageInfo.getSub_msg();
        if (!TextUtils.isEmpty(sub_msg)) {
            VoiceDownThread voiceDownThread = new VoiceDownThread(mContext, sub_msg, messageInfo, this);
            voiceDownThread.start();
        }

        // Only clicks on the chat_voice_layout id do anything; any other id ends at the break.
        mOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.chat_voice_layout: {
                        // Plays msg directly unless msg is empty or the room number contains
                        // "livechat". In those cases the voice is downloaded again from sub_msg,
                        // when sub_msg is present.
                        if (!TextUtils.isEmpty(messageInfo.getMsg()) && !QUtil.safeContains(messageInfo.getRoom_no(), "livechat")) {
                            String msg = messageInfo.getMsg();
                            if (!TextUtils.isEmpty(msg))
                                mediaManager.voicePlay(mContext, msg, VoiceView.this, messageInfo.getRoom_no());
                        } else {
                            String sub_msg = messageInfo.getSub_msg();
                            if (!TextUtils.isEmpty(sub_msg)) {
                                VoiceDownThread voiceDownThread = new VoiceDownThread(mContext, sub_msg, messageInfo, VoiceView.this);
                                voiceDownThread.start();
                            }
                        }
                    }
                    break;
                }
            }
        };

        // Sent and received messages get different long-press dialog types.
        if (messageInfo.isSend()) {
            this.setOnLongClickListener(new MessageClickListener(mContext, messageInfo, MessageClickListener.DialogType.TYPE_SEND_MEDIA));
        } else {
            this.setOnLongClickListener(new MessageClickListener(mContext, messageInfo, MessageClickListener.DialogType.TYPE_RECEIVE_MEDIA));
        }
    }

    /**
     * Replays a click on chat_voice_layout through the handler built in setVoiceMessageLayout.
     */
    public void onVoiceLayoutClick() {
        mOnClickListener.onClick(findViewById(R.id.chat_voice_layout));
    }

    /**
     * Picks the qid of the contact to show. For private messages (per QUtil.safeEqualYn on
     * private_yn) this is the private receiver qid; otherwise it is the sender qid. An empty qid
     * returns null without a lookup.
     */
    private FriendInfo getFriendInfo(MessageInfo messageInfo) {
        FriendInfo result = null;
        String qid;
        if (QUtil.safeEqualYn(messageInfo.getPrivate_yn())) {
            qid = messageInfo.getPrivate_rcvq();
        } else {
            qid = messageInfo.getSender_qid();
        }

        if (!TextUtils.isEmpty(qid)) {
            result = Contacts.getInstance().findPersonByQidWithSA(qid);
        }

        return result;
    }

    public MessageInfo getMessageInfo() {
        return mMessageInfo;
    }
}
