/*
 * Caches the child views of one message list row. The constructor keeps the row's root view. Each
 * getter runs findViewById on its first call, stores the result in its field, and returns the
 * stored view on later calls. Send, receive, notice, picture, video and promotion parts all sit
 * under the same root, so one wrapper serves any kind of row. Five getters also set their view to
 * GONE on every call, so a binder must fetch those views first and set the visibility it wants
 * afterwards.
 */
package net.sytador.qpost.data;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.message.ui.customLayout.MessageImageView;
import net.sytador.qpost.message.ui.customLayout.MessageVideoView;
import net.sytador.qpost.message.ui.customLayout.message.PromotionMsgAddView;

/**
 * Each field starts null and stays null until its getter first runs. Package code that reads a
 * field directly may therefore see null.
 */
public class MessageListViewWrapper extends GroupListViewWrapper {
    /**
     * The root of the row. Every lookup searches only this view's subtree, so it must be non-null
     * before any getter is called.
     */
    View base = null;
    TextView receiveChatText = null;
    TextView senderNameText = null;
    TextView receiveChatTimeText = null;
    SYTADOR_ImageRoundedView profileView = null;
    MessageImageView receiveImgView = null;

    RelativeLayout receiveCustomLayout = null;
    TextView receiveNotReadCntText = null;
    ImageButton receiveContextBtn = null;
    TextView receiveReplyBtn = null;

    TextView sendChatText = null;
    RelativeLayout notifyDateLayout = null;
    TextView notifyDateTextView = null;
    TextView notifyMessageTextView = null;
    TextView sendChatTimeText = null;
    MessageImageView sendimgView = null;
    TextView sendNotReadCntText = null;
    ImageButton chatSendFailImgView = null;
    ProgressBar sendImgProgressBar = null;
    RelativeLayout receiveR = null;
    RelativeLayout sendR = null;
    RelativeLayout sendBubbleLayout = null;
    FrameLayout receiveFrameLayout = null;
    RelativeLayout receiveSubInfoLayout = null;
    FrameLayout sendFrameLayout = null;
    LinearLayout notifyR = null;
    ProgressBar sendChatProgressBar = null;
    ProgressBar receiveVoiceMessageProgressBar = null;
    ImageButton sendImgCancelButton = null;

    RelativeLayout sendSmsLayout = null;
    TextView sendSmsMessage = null;
    TextView sendSmsState = null;

    RelativeLayout sendCustomLayout = null;
    ImageButton sendContextBtn = null;
    RelativeLayout msgStateCtrLayout = null;

    LinearLayout targetLayout = null;
    SYTADOR_ImageRoundedView targetProfile = null;
    TextView targetName = null;
    ImageView sendPictureImageView = null;
    ImageView receivePictureImageView = null;
    ImageView sendPictureImageLinkView = null;
    ImageView receivePictureImageLinkView = null;
    LinearLayout receivePictureSignLayout = null;
    LinearLayout sendPictureSignLayout = null;

    ImageButton sendStickerLinkImageButton = null;
    ImageButton receiveStickerLinkImageButton = null;

    ImageView receiveWbImageView = null;
    ImageView sendWbImageView = null;
    ImageView receiveWbNewBadge = null;

    MessageVideoView sendVideoView = null;
    MessageVideoView receiveVideoView = null;

    LinearLayout endOnairLayout = null;
    TextView endOnairTitle = null;

    PromotionMsgAddView receivePromotionAddLayout = null;

    /**
     * No lookups happen here; they are deferred until a getter needs a child. Keeping one wrapper
     * per row view lets the cached lookups be reused each time the row is rebound.
     */
    public MessageListViewWrapper(View list) {
        base = list;
    }

    public View getView() {
        return base;
    }

    /**
     * Every getter follows this pattern. findViewById runs once per wrapper when the id exists. If
     * the row lacks the id, the field stays null and the search repeats on each call. The cast
     * throws ClassCastException if the view under the id has another type.
     */
    public TextView getReceiveChatText() {
        if (receiveChatText == null) {
            receiveChatText = (TextView) base.findViewById(R.id.chat_balloon);
        }
        return receiveChatText;
    }

    public TextView getSenderNameText() {
        if (senderNameText == null) {
            senderNameText = (TextView) base.findViewById(R.id.chat_friend_name_txt);
        }
        return senderNameText;
    }

    public TextView getReceiveChatTimeText() {
        if (receiveChatTimeText == null) {
            receiveChatTimeText = (TextView) base.findViewById(R.id.chat_receive_time);
        }
        return receiveChatTimeText;
    }

    public SYTADOR_ImageRoundedView getProfileView() {
        if (profileView == null) {
            profileView = (SYTADOR_ImageRoundedView) base.findViewById(R.id.chat_friend_profile);
        }
        return profileView;
    }

    public MessageImageView getReceiveImgView() {
        if (receiveImgView == null) {
            receiveImgView = (MessageImageView) base.findViewById(R.id.receive_image);
        }
        return receiveImgView;
    }

    /**
     * The send bubble uses chat_balloon2 and the receive bubble uses chat_balloon. Swapping the
     * ids would bind text to the other bubble.
     */
    public TextView getSendChatText() {
        if (sendChatText == null) {
            sendChatText = (TextView) base.findViewById(R.id.chat_balloon2);
        }
        return sendChatText;
    }

    /**
     * Forces the layout to GONE on every call, cached or not, which undoes any visibility set
     * earlier, so callers set VISIBLE after fetching. setVisibility runs on the result, so this
     * fails with NullPointerException unless the row contains this id.
     */
    public RelativeLayout getNotifyDateLayout() {
        if (notifyDateLayout == null) {
            notifyDateLayout = (RelativeLayout) base.findViewById(R.id.conversation_date_notify_layout);
        }
        notifyDateLayout.setVisibility(View.GONE);
        return notifyDateLayout;
    }

    /**
     * Also reset to GONE on each call. A caller that shows this text must make it visible after
     * the last time it calls this getter.
     */
    public TextView getNotifyDateTextView() {
        if (notifyDateTextView == null) {
            notifyDateTextView = (TextView) base.findViewById(R.id.conversation_date_notify_textview);
        }
        notifyDateTextView.setVisibility(View.GONE);
        return notifyDateTextView;
    }

    /**
     * Follows the same hide-on-fetch rule: the text comes back GONE, and the id must exist in the
     * row or setVisibility fails on null.
     */
    public TextView getNotifyMessageTextView() {
        if (notifyMessageTextView == null) {
            notifyMessageTextView = (TextView) base.findViewById(R.id.conversation_message_notify_textview);
        }
        notifyMessageTextView.setVisibility(View.GONE);
        return notifyMessageTextView;
    }

    public TextView getSendChatTimeText() {
        if (sendChatTimeText == null) {
            sendChatTimeText = (TextView) base.findViewById(R.id.chat_send_time);
        }
        return sendChatTimeText;
    }

    public MessageImageView getSendimgView() {
        if (sendimgView == null) {
            sendimgView = (MessageImageView) base.findViewById(R.id.send_image);
        }
        return sendimgView;
    }

    /**
     * The unread count on the send side. The receive side has its own counter, looked up under
     * chat_receive_not_read_cnt.
     */
    public TextView getSendNotReadCntText() {
        if (sendNotReadCntText == null) {
            sendNotReadCntText = (TextView) base.findViewById(R.id.chat_not_read_cnt);
        }
        return sendNotReadCntText;
    }

    /**
     * The cast is to ImageButton despite the ImgView name, so the view under chat_send_fail must
     * be an ImageButton.
     */
    public ImageButton getChatSendFailImgView() {
        if (chatSendFailImgView == null) {
            chatSendFailImgView = (ImageButton) base.findViewById(R.id.chat_send_fail);
        }
        return chatSendFailImgView;
    }

    /**
     * This id and the one in getSendChatProgressBar differ only by the "bar" suffix. They are two
     * separate views, so their cache fields must not be swapped.
     */
    public ProgressBar getSendImgProgressBar() {
        if (sendImgProgressBar == null) {
            sendImgProgressBar = (ProgressBar) base.findViewById(R.id.chat_send_progressbar);
        }
        return sendImgProgressBar;
    }

    /**
     * The container for the received side, found under the camel-case id receiveLayout. getSendR
     * is its counterpart.
     */
    public RelativeLayout getReceiveR() {
        if (receiveR == null) {
            receiveR = (RelativeLayout) base.findViewById(R.id.receiveLayout);
        }
        return receiveR;
    }

    public RelativeLayout getSendR() {
        if (sendR == null) {
            sendR = (RelativeLayout) base.findViewById(R.id.sendLayout);
        }
        return sendR;
    }

    /**
     * The id balloon_layout carries no send prefix, even though this is cached as the send bubble
     * layout.
     */
    public RelativeLayout getSendBubbleLayout() {
        if (sendBubbleLayout == null) {
            sendBubbleLayout = (RelativeLayout) base.findViewById(R.id.balloon_layout);
        }
        return sendBubbleLayout;
    }

    /**
     * The receive image frame, under the abbreviated id bubble_recv_image_layout.
     * getSendFrameLayout is its counterpart.
     */
    public FrameLayout getReceiveFrameLayout() {
        if (receiveFrameLayout == null) {
            receiveFrameLayout = (FrameLayout) base.findViewById(R.id.bubble_recv_image_layout);
        }
        return receiveFrameLayout;
    }

    public FrameLayout getSendFrameLayout() {
        if (sendFrameLayout == null) {
            sendFrameLayout = (FrameLayout) base.findViewById(R.id.bubble_send_image_layout);
        }
        return sendFrameLayout;
    }

    /**
     * The outer notice container, also forced GONE on every call. To show a notice, set this
     * layout visible after fetching it, along with the date or message text in use.
     */
    public LinearLayout getNotifyR() {
        if (notifyR == null) {
            notifyR = (LinearLayout) base.findViewById(R.id.conversation_notify_layout);
        }
        notifyR.setVisibility(View.GONE);
        return notifyR;
    }

    public ProgressBar getSendChatProgressBar() {
        if (sendChatProgressBar == null) {
            sendChatProgressBar = (ProgressBar) base.findViewById(R.id.chat_send_progress);
        }
        return sendChatProgressBar;
    }

    public ProgressBar getReceiveVoiceMessageProgressBar() {
        if (receiveVoiceMessageProgressBar == null) {
            receiveVoiceMessageProgressBar =
                    (ProgressBar) base.findViewById(R.id.receive_voice_message_progress_bar);
        }
        return receiveVoiceMessageProgressBar;
    }

    public ImageButton getSendImgCancelButton() {
        if (sendImgCancelButton == null) {
            sendImgCancelButton = (ImageButton) base.findViewById(R.id.chat_send_cancel_imagebutton);
        }
        return sendImgCancelButton;
    }

    /**
     * The SMS layout, message and state are three separate lookups, so fetching one does not cache
     * the others.
     */
    public RelativeLayout getSendSmsLayout() {
        if (sendSmsLayout == null) {
            sendSmsLayout = (RelativeLayout) base.findViewById(R.id.send_sms_layout);
        }
        return sendSmsLayout;
    }

    public TextView getSendSmsMessage() {
        if (sendSmsMessage == null) {
            sendSmsMessage = (TextView) base.findViewById(R.id.send_sms_message);
        }
        return sendSmsMessage;
    }

    public TextView getSendSmsState() {
        if (sendSmsState == null) {
            sendSmsState = (TextView) base.findViewById(R.id.send_sms_state);
        }
        return sendSmsState;
    }

    public ImageView getSendPictureImageView() {
        if (sendPictureImageView == null) {
            sendPictureImageView = (ImageView) base.findViewById(R.id.send_picture_imageview);
        }
        return sendPictureImageView;
    }

    public ImageView getReceivePictureImageView() {
        if (receivePictureImageView == null) {
            receivePictureImageView = (ImageView) base.findViewById(R.id.receive_picture_imageview);
        }
        return receivePictureImageView;
    }

    /**
     * The getter name reads PictureLinkImageView while the field is sendPictureImageLinkView. Both
     * refer to send_picture_link_imageview.
     */
    public ImageView getSendPictureLinkImageView() {
        if (sendPictureImageLinkView == null) {
            sendPictureImageLinkView = (ImageView) base.findViewById(R.id.send_picture_link_imageview);
        }
        return sendPictureImageLinkView;
    }

    public ImageView getReceivePictureImageLinkView() {
        if (receivePictureImageLinkView == null) {
            receivePictureImageLinkView = (ImageView) base.findViewById(R.id.receive_picture_link_imageview);
        }
        return receivePictureImageLinkView;
    }

    public LinearLayout getReceivePictureSignLayout() {
        if (receivePictureSignLayout == null) {
            receivePictureSignLayout = (LinearLayout) base.findViewById(R.id.receive_picture_sign_layout);
        }
        return receivePictureSignLayout;
    }

    public LinearLayout getSendPictureSignLayout() {
        if (sendPictureSignLayout == null) {
            sendPictureSignLayout = (LinearLayout) base.findViewById(R.id.send_picture_sign_layout);
        }
        return sendPictureSignLayout;
    }

    public RelativeLayout getReceiveCustomLayout() {
        if (receiveCustomLayout == null) {
            receiveCustomLayout = (RelativeLayout) base.findViewById(R.id.receive_custom_layout);
        }
        return receiveCustomLayout;
    }

    public TextView getReceiveNotReadCntText() {
        if (receiveNotReadCntText == null) {
            receiveNotReadCntText = (TextView) base.findViewById(R.id.chat_receive_not_read_cnt);
        }
        return receiveNotReadCntText;
    }

    public ImageButton getReceiveContextBtn() {
        if (receiveContextBtn == null) {
            receiveContextBtn = (ImageButton) base.findViewById(R.id.receive_context_btn);
        }
        return receiveContextBtn;
    }

    /**
     * The receive side's reply control is cast to TextView, not ImageButton. The send side has no
     * reply getter.
     */
    public TextView getReceiveReplyBtn() {
        if (receiveReplyBtn == null) {
            receiveReplyBtn = (TextView) base.findViewById(R.id.receive_reply_btn);
        }
        return receiveReplyBtn;
    }


    public RelativeLayout getSendCustomLayout() {
        if (sendCustomLayout == null) {
            sendCustomLayout = (RelativeLayout) base.findViewById(R.id.send_custom_layout);
        }
        return sendCustomLayout;
    }

    /**
     * The getter spells out Control while the field abbreviates it as Ctr. The id is
     * msg_state_control_layout.
     */
    public RelativeLayout getMsgStateControlLayout() {
        if (msgStateCtrLayout == null) {
            msgStateCtrLayout = (RelativeLayout) base.findViewById(R.id.msg_state_control_layout);
        }
        return msgStateCtrLayout;
    }

    public ImageButton getSendContextBtn() {
        if (sendContextBtn == null) {
            sendContextBtn = (ImageButton) base.findViewById(R.id.send_context_btn);
        }
        return sendContextBtn;
    }

    public LinearLayout getTargetLayout() {
        if (targetLayout == null) {
            targetLayout = (LinearLayout) base.findViewById(R.id.target_layout);
        }
        return targetLayout;
    }

    /**
     * The profile and name use direct_-prefixed ids, while their container in getTargetLayout uses
     * plain target_layout.
     */
    public SYTADOR_ImageRoundedView getTargetProfile() {
        if (targetProfile == null) {
            targetProfile = (SYTADOR_ImageRoundedView) base.findViewById(R.id.direct_target_profile);
        }
        return targetProfile;
    }

    public TextView getTargetName() {
        if (targetName == null) {
            targetName = (TextView) base.findViewById(R.id.direct_target_name);
        }
        return targetName;
    }

    /**
     * Named for stickers, but the ids looked up are send_image_link_imagebutton and
     * receive_image_link_imagebutton.
     */
    public ImageButton getSendStickerLinkImageButton() {
        if (sendStickerLinkImageButton == null) {
            sendStickerLinkImageButton = (ImageButton) base.findViewById(R.id.send_image_link_imagebutton);
        }
        return sendStickerLinkImageButton;
    }

    public ImageButton getReceiveStickerLinkImageButton() {
        if (receiveStickerLinkImageButton == null) {
            receiveStickerLinkImageButton = (ImageButton) base.findViewById(R.id.receive_image_link_imagebutton);
        }
        return receiveStickerLinkImageButton;
    }

    public ImageView getSendWbImageView() {
        if (sendWbImageView == null) {
            sendWbImageView = (ImageView) base.findViewById(R.id.send_wb_imageview);
        }
        return sendWbImageView;
    }

    public ImageView getReceiveWbImageView() {
        if (receiveWbImageView == null) {
            receiveWbImageView = (ImageView) base.findViewById(R.id.receive_wb_imageview);
        }
        return receiveWbImageView;
    }

    /**
     * The new badge exists only on the receive side. The Wb image views come in a send and receive
     * pair.
     */
    public ImageView getReceiveWbNewBadge() {
        if (receiveWbNewBadge == null) {
            receiveWbNewBadge = (ImageView) base.findViewById(R.id.receive_wb_new_badge);
        }
        return receiveWbNewBadge;
    }

    /**
     * From here on, findViewById is generic with no explicit cast, so the type is inferred from
     * the field. A mismatched view still fails with ClassCastException at the assignment.
     */
    public MessageVideoView getSendVideoView() {
        if (sendVideoView == null) {
            sendVideoView = base.findViewById(R.id.send_video_view);
        }

        return sendVideoView;
    }

    public MessageVideoView getReceiveVideoView() {
        if (receiveVideoView == null) {
            receiveVideoView =  base.findViewById(R.id.receive_video_view);
        }

        return receiveVideoView;
    }

    /**
     * Hidden on every call like the notice getters, so the end onair block must be made visible
     * after fetching. getEndOnairTitle does not reset its view's visibility.
     */
    public LinearLayout getEndOnairLayout() {
        if (endOnairLayout == null) {
            endOnairLayout = base.findViewById(R.id.end_onair_layout);
        }
        endOnairLayout.setVisibility(View.GONE);
        return endOnairLayout;
    }

    public TextView getEndOnairTitle() {
        if (endOnairTitle == null) {
            endOnairTitle = base.findViewById(R.id.end_onair_string);
        }
        return endOnairTitle;
    }

    /**
     * The getter says PromotionBanner while the field says receivePromotionAddLayout. Both cache
     * receive_promotion_add_layout.
     */
    public PromotionMsgAddView getPromotionBannerAddLayout() {
        if (receivePromotionAddLayout == null) {
            receivePromotionAddLayout = base.findViewById(R.id.receive_promotion_add_layout);
        }
        return receivePromotionAddLayout;
    }
}
