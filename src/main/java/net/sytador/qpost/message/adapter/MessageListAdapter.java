/*
 * Binds a list of chat messages to recycled rows of one shared row layout, showing each message as
 * a received bubble, a sent bubble, a call entry or a centred notice. getView reuses the
 * MessageListViewWrapper stored in the row's tag. bindChildView resets the send and receive halves
 * with initSendView and initReceiveView, styles the bubble, then hands the row to the bind method
 * chosen by the message's FLAG. Friend lookups are cached per qid, while bitmaps and running
 * upload and download tasks live in the shared ChatRoomManager, so a task started for one row is
 * re-attached to whichever row later shows the same message. Image load completions add at most
 * one extra refresh per URL, and rows still marked as sending are re-checked against a time-out
 * shortly after binding.
 */
package net.sytador.qpost.message.adapter;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.common.VeldarenScheme;
import net.sytador.qpost.common.WorkInBack;
import net.sytador.qpost.data.MessageListViewWrapper;
import net.sytador.qpost.data.QpostChatMediaInfo;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.database.table.SMSTable;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.ChatSMSmessageInfo;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.HTMLinfo;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.MessageUpdateInfo;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.ChatUiListener;
import net.sytador.qpost.message.listener.MessageClickListener;
import net.sytador.qpost.message.listener.MessageClickListener.DialogType;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.thread.FileDownloadTask;
import net.sytador.qpost.message.thread.MediaSendTask;
import net.sytador.qpost.message.thread.VideoDownTask;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.ui.ChattingSMSresultPopupActivity;
import net.sytador.qpost.message.ui.customLayout.MessageImageView;
import net.sytador.qpost.message.ui.customLayout.MessageVideoView;
import net.sytador.qpost.message.ui.customLayout.message.ContentsView;
import net.sytador.qpost.message.ui.customLayout.message.HtmlView;
import net.sytador.qpost.message.ui.customLayout.message.InviteView;
import net.sytador.qpost.message.ui.customLayout.message.LongLengthView;
import net.sytador.qpost.message.ui.customLayout.message.SimpleContentsView;
import net.sytador.qpost.message.ui.customLayout.message.VoiceView;
import net.sytador.qpost.message.ui.customLayout.message.WhiteBoardView;
import net.sytador.qpost.message.ui.square.camcoder.LiveCamcoderActivity;
import net.sytador.qpost.message.util.EmoticonTextChanger;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.CustomDialog.TYPE;
import net.sytador.qpost.ui.dialog.ProfileDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.profile.PictureEditActivity;
import net.sytador.qpost.ui.video.VideoDataInfo;
import net.sytador.qpost.ui.video.VideoFullScreenActivity;
import net.sytador.qpost.ui.video.VideoGridActivity;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * Every row comes from the same layout and getItemViewType is not overridden, so a recycled row
 * may still carry the views, listeners, backgrounds and layout params of any earlier message. Each
 * bind therefore resets first and then sets only what the current message needs.
 */
public class MessageListAdapter extends BaseAdapter {
	private final static String TAG = "MessageListAdapter";
    /**
     * Backing list for positions, held by reference rather than copied. Besides supplying the row
     * at a position, it is read again by the same-time checks and by setNotifyText, which compare
     * each message with its neighbours at position - 1 and position + 1.
     */
    private ArrayList<MessageInfo> objects;
    private LayoutInflater mInflater;
    /**
     * Cached size that getCount returns. It is set only in the constructor and in changeArgObject.
     * When either is passed a null list, count keeps its previous value, which is 0 for a new
     * adapter.
     */
    private int count = 0;
    private Context context = null;
    private Resources resources;
    /**
     * Screen width in pixels. Half of it, defaultWidth, is the fixed width every image and video
     * thumbnail is scaled to. On a 1080-pixel-wide screen, for example, thumbnails are 540 pixels
     * wide.
     */
    private float screenwidth;
    private int defaultWidth;
    /**
     * Padding and margin sizes converted from dp to pixels once, so binds do not have to repeat
     * the conversion. At a display density of 3, fiveMargin is 15, tenMargin is 30 and
     * fifteenMargin is 45.
     */
    private int fiveMargin;
    private int tenMargin;
    private int fifteenMargin;

    /**
     * Cache from qid to the contact found for it, created on the first bind. When a lookup returns
     * null, null is stored, but map.get then returns null again, so that qid is looked up again on
     * every later bind.
     */
    private HashMap<String, FriendInfo> map;
    private ChatRoomManager mRoomManager;
    private RoomInfo mChatRoomInfo;
    private ChatMemberInfo[] mChatPartySimpleInfo;
    public static boolean sIsLongClicked = false;
    private MediaManager mediaUtil;
    /**
     * The same 5, 4 and 3 dp conversions, but taken from the application context's display metrics
     * rather than the adapter context's. They set the margins of the time, unread-count, context
     * and reply views.
     */
    int margin = 0;
    int marginFour = 0;
    int marginThree = 0;
    /**
     * Size an HTML message gets while no measured width or height is stored: the full screen width
     * and 106 dp.
     */
    int htmlViewDefaultWidth = 0;
    int htmlViewDefaultHeight = 0;
    /**
     * One FrameLayout params instance is handed to the chat text views of every row. initSendView
     * sets its gravity to RIGHT and initReceiveView, which runs after it, sets it to LEFT. Because
     * every holder shares the same object, the last gravity written is the one they all see.
     */
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    /**
     * Image URLs that have already triggered a refresh through notifyDataSetImageLoad. No shown
     * code removes entries, so each URL triggers at most one refresh for the life of the adapter.
     */
    private HashMap<String, String> requestMap = new HashMap<String, String>();
    private boolean isQooboChat = false;

    /**
     * 20 * 1000 = 20000, handed to MessageTable.isUpdateTimeOutMessage as the limit when a row
     * still marked as sending is re-checked after binding.
     */
    public static final int TIME_OUT_TEXT = 20 * 1000;

    /**
     * The room manager, its media manager and the current room info are all read once here.
     * mChatRoomInfo therefore keeps the room that was current when the adapter was built. A null
     * argObject leaves count at 0, so the list shows no rows.
     */
    public MessageListAdapter(Context contextArg, ArrayList<MessageInfo> argObject, ChatMemberInfo[] currentChatPartySimpleInfo) {
        objects = argObject;
        if (objects != null) {
            count = objects.size();
        }
        context = contextArg;
        mRoomManager = Veldaren.getInstance().getChatRoomManager();
        mediaUtil = mRoomManager.getMediaManager();
        mChatPartySimpleInfo = currentChatPartySimpleInfo;
        mChatRoomInfo = mRoomManager.getCurrentChatGroupInfo();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenwidth = dm.widthPixels;
        // Integer half of the pixel width; the (int) cast binds to screenwidth before the
        // division. A width of 1081 gives 540.
        defaultWidth = (int) screenwidth / 2;
        fiveMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm);
        tenMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
        fifteenMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, dm);
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, Veldaren.getContext().getResources().getDisplayMetrics());
        marginFour = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, Veldaren.getContext().getResources().getDisplayMetrics());
        marginThree = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, Veldaren.getContext().getResources().getDisplayMetrics());

        htmlViewDefaultWidth = (int) screenwidth;
        htmlViewDefaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 106, Veldaren.getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void notifyDataSetChanged() {
        try { // java.lang.IllegalStateException 대응
            super.notifyDataSetChanged();
        } catch (Exception e) {
            // NOP
        }
    }

    /**
     * 메시지 리스트를 교체한다.
     *
     * @param chatDbmessageInfoList
     */
    public void changeArgObject(ArrayList<MessageInfo> chatDbmessageInfoList) {
        objects = chatDbmessageInfoList;
        if (objects != null) {
            count = objects.size();
        }
    }

    /**
     * 그룹채팅 멤버가 변경되었을시 호출한다.
     *
     * @param memberInfos
     */
    public void changeMemberInfo(ChatMemberInfo[] memberInfos){
        this.mChatPartySimpleInfo = memberInfos;
    }

    public void setIsQooboChat(boolean isQooboChat) {
        this.isQooboChat = isQooboChat;
    }

    /**
     * Delegates to getCustomView, so all row building lives in one place.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.getCustomView(position, convertView, parent);
    }

    /**
     * Reuses convertView and its tagged wrapper when there is one, and otherwise inflates the
     * single shared row layout and tags it with a new wrapper. Either way the row then goes
     * through the full reset-and-bind in bindChildView.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        MessageListViewWrapper wrapper = null;
        // Read before the row is created, so a position beyond the current list throws here even
        // when count still allows it.
        final MessageInfo messageInfo = objects.get(position);

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.conversation_receive_img_row, parent, false);
            wrapper = new MessageListViewWrapper(row);
            row.setTag(wrapper);
        } else {
            wrapper = (MessageListViewWrapper) row.getTag();
        }
        bindChildView(wrapper, messageInfo, position);
        return row;
    }

    /**
     * Order matters in this method. The sender's contact is resolved first, then the date header
     * is set, then both halves are reset, then the bubble is styled by direction and neighbours,
     * and finally the per-flag bind method fills in the content. Every bind method relies on the
     * reset having already hidden everything.
     */
    private void bindChildView(MessageListViewWrapper wrapper, final MessageInfo messageInfo, final int position) {
        LinearLayout notifyR = wrapper.getNotifyR();
        RelativeLayout notifyDateLayout = wrapper.getNotifyDateLayout();
        TextView notifyDateTextView = wrapper.getNotifyDateTextView();
        TextView notifyMessageTextView = wrapper.getNotifyMessageTextView();

        FriendInfo friendInfo = null;

        // Any failure while finding the contact leaves friendInfo null; later code then falls back
        // to the name and images carried on the message itself.
        try {
            // 스크롤 시마다 연락처를 다시 조회하지 않도록 한번 찾은 친구 정보를 캐시해둔다.
            if (map == null) {
                map = new HashMap<String, FriendInfo>();
            }

            String qid;
            // For a private message the cache key is the private_rcvq qid, and for every other
            // message it is the sender's qid.
            if (QUtil.safeEqualYn(messageInfo.getPrivate_yn())) {
                qid = messageInfo.getPrivate_rcvq();
            } else {
                qid = messageInfo.getSender_qid();
            }

            friendInfo = map.get(qid);
            // The contact store is queried only when the cache has no entry; the result, null
            // included, is then stored under that qid.
            if (friendInfo == null && qid != null) {
                friendInfo = Contacts.getInstance().findPersonByQidWithSA(qid);
                map.put(qid, friendInfo);
            }

        } catch (Exception e) {
            // NOP
        }

        // This only ever turns the date header on. Nothing in this method hides it for a message
        // that falls on the same day as the one before.
        setNotifyText(messageInfo, position, notifyR, notifyDateTextView, notifyDateLayout);
        // Both halves are reset because the recycled row may last have shown the opposite
        // direction or another kind of message.
        initSendView(wrapper);
        initReceiveView(wrapper);

        //지금방송이 끝났습니다.표시.
        LinearLayout endOnairLayout = wrapper.getEndOnairLayout();
        // A message marked as the end of a broadcast shows only the end-of-broadcast banner. The
        // bubble styling and per-flag binds below are skipped, so both halves stay hidden after
        // the reset.
        if (messageInfo.isOnairEnd()) {
            endOnairLayout.setVisibility(View.VISIBLE);
            wrapper.getEndOnairTitle().setText(messageInfo.getMsg());
        } else {
            // 이전 메시지와 시간같은지 체크한다.
            boolean isSameTimeMessageBefore = messageInfo.isSameTimeMessageBefore(objects, position);
            // 다음메시지와 시간같은지 체크한다.
            boolean isSameTimeMessageAfter = messageInfo.isSameTimeMessageAfter(objects, position);
            int msgType = 0;
            // A missing or non-numeric msg_type leaves msgType at 0, and the FLAG for 0 then picks
            // the per-flag bind.
            try {
                msgType = Integer.parseInt(messageInfo.getMsg_type());
            } catch (Exception e) {
                // NOP
            }

            MessageInfo.FLAG flag = MessageInfo.FLAG.getFlag(msgType);

            // RECEIVE START
            if (messageInfo.isReceive()) {
                TextView receiveChatTimeText = wrapper.getReceiveChatTimeText();
                // Hides the time when the next message has the same time. INVISIBLE rather than
                // GONE keeps the space it takes, so the bubble does not shift.
                if (messageInfo.isSameTimeMessageAfter(objects, position)) {
                    receiveChatTimeText.setVisibility(View.INVISIBLE);
                } else {
                    receiveChatTimeText.setVisibility(View.VISIBLE);
                }
                TextView receiveChatText = wrapper.getReceiveChatText();
                Drawable drawable = null;
                // Received and missed calls get an icon above the text. Passing a null drawable in
                // every other case clears an icon left on a recycled row.
                switch (flag) {
                    case RECEIVE_CALL:
                        drawable = context.getResources().getDrawable(R.drawable.bubble_incoming2);
                        break;
                    case MISSED_CALL:
                        drawable = context.getResources().getDrawable(R.drawable.bubble_missed2);
                        break;
                    default:
                        break;
                }
                receiveChatText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

                SYTADOR_ImageRoundedView profileView = wrapper.getProfileView();
                TextView senderNameText = wrapper.getSenderNameText();
                RelativeLayout receiveCustomLayout = wrapper.getReceiveCustomLayout();
                FrameLayout receiveFrameLayout = wrapper.getReceiveFrameLayout();
                // The frame's left margin is set again on every bind because initReceiveView
                // replaced its layout params.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) receiveFrameLayout.getLayoutParams();
                params.leftMargin = fiveMargin;
                receiveFrameLayout.setLayoutParams(params);

                // SPEECH3.0
                if (!messageInfo.isSameTimeMessageBefore(objects, position) && !messageInfo.isImage() && !messageInfo.isWhiteboard() &&
                        !messageInfo.isSticker()) {
                    profileView.setVisibility(View.VISIBLE);
                    senderNameText.setVisibility(View.VISIBLE);
                    // Private (direct) messages draw their bubble on the frame layout, and the
                    // text loses its own padding. Content cards get narrower side padding than
                    // plain text.
                    if (QUtil.safeEqualYn(messageInfo.getPrivate_yn())) { // private
                        // msg
                        receiveFrameLayout.setBackgroundResource(R.drawable.speech30_left_direct_msg_selector);
                        if (messageInfo.isContents()) {
                            receiveFrameLayout.setPadding(fiveMargin, fiveMargin, 0, fiveMargin);
                        } else {
                            receiveFrameLayout.setPadding(fifteenMargin, fiveMargin, tenMargin, fiveMargin);
                        }
                        receiveChatText.setPadding(0, 0, 0, 0);
                    } else { // temp msg
                        // Non-private messages draw the bubble on the text view and on the custom
                        // layout instead, so the frame's background is cleared.
                        receiveFrameLayout.setBackgroundResource(0);
                        receiveChatText.setBackgroundResource(R.drawable.chat_receive_bubble_selector);
                        receiveCustomLayout.setBackgroundResource(R.drawable.chat_receive_bubble_selector);
                        receiveChatText.setPadding(fifteenMargin, tenMargin, tenMargin, tenMargin);
                    }
                } else {
                    // Only a same-time continuation hides the profile. A first message that is an
                    // image, whiteboard or sticker still shows the profile and name here, but
                    // without the full bubble background.
                    if (isSameTimeMessageBefore) { //before 시간과 현재 시간이 같을때.
                        profileView.setVisibility(View.INVISIBLE);
                        senderNameText.setVisibility(View.GONE);
                    } else {//before 시간과 현재 시간과 다를때.
                        profileView.setVisibility(View.VISIBLE);
                        senderNameText.setVisibility(View.VISIBLE);
                    }
                    // Continuations of a private message use the tail-less direct-message bubble
                    // so consecutive bubbles stack without repeated tails.
                    if (QUtil.safeEqualYn(messageInfo.getPrivate_yn())) { // private
                        // msg
                        if (isSameTimeMessageBefore) {
                            receiveFrameLayout.setBackgroundResource(R.drawable.speech30_left_t_direct_msg_selector);
                        } else {
                            receiveFrameLayout.setBackgroundResource(R.drawable.speech30_left_direct_msg_selector);
                        }
                        receiveFrameLayout.setPadding(fifteenMargin, tenMargin, tenMargin, tenMargin);
                        receiveChatText.setPadding(0, 0, 0, 0);
                    } else { // temp msg
                        receiveFrameLayout.setBackgroundResource(0);
                        receiveChatText.setBackgroundResource(R.drawable.bg_chatyou2_selector);
                        receiveCustomLayout.setBackgroundResource(R.drawable.bg_chatyou2_selector);
                        receiveChatText.setPadding(fifteenMargin, tenMargin, tenMargin, tenMargin);
                    }
                }

                // HTML messages fill their own area. Profile, name and bubble backgrounds are
                // removed whatever the branches above set.
                if (!TextUtils.isEmpty(messageInfo.getHtml_msg())) {
                    profileView.setVisibility(View.GONE);
                    senderNameText.setVisibility(View.GONE);
                    receiveChatText.setBackgroundResource(0);
                    receiveCustomLayout.setBackgroundResource(0);
                }
            }
            // RECEIVE END
            // SEND START
            else if (messageInfo.isSend()) {
                RelativeLayout sendBubbleLayout = wrapper.getSendBubbleLayout();
                TextView sendChatText = wrapper.getSendChatText();
                TextView sendChatTimeTextView = wrapper.getSendChatTimeText();
                RelativeLayout sendCustomLayout = wrapper.getSendCustomLayout();
                if (isSameTimeMessageAfter) {
                    sendChatTimeTextView.setVisibility(View.INVISIBLE);
                } else {
                    sendChatTimeTextView.setVisibility(View.VISIBLE);
                }
                // Sent SMS rows, except outgoing calls, only get the right margin and bottom
                // padding here; their look comes from the SMS layout shown in bindSendView.
                if (messageInfo.isSMS() && msgType != MessageInfo.FLAG.SENDCALL.get()) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sendBubbleLayout.getLayoutParams();
                    params.rightMargin = fiveMargin;
                    sendBubbleLayout.setLayoutParams(params);
                    wrapper.getSendR().setPadding(0, 0, 0, fiveMargin);
                } else {
                    // Continuations and media messages on the sent side: private ones use the
                    // direct-message bubble, with or without a tail, and others use the plain
                    // continuation bubble.
                    if (isSameTimeMessageBefore || messageInfo.isImage() || messageInfo.isWhiteboard() || messageInfo.isSticker()) {
                        if (QUtil.safeEqualYn(messageInfo.getPrivate_yn())) {
                            if (isSameTimeMessageBefore) {
                                sendBubbleLayout.setBackgroundResource(R.drawable.speech30_right_t_direct_msg_selector);
                            } else {
                                sendBubbleLayout.setBackgroundResource(R.drawable.speech30_right_direct_msg_selector);
                            }
                        } else { // temp msg
                            if (messageInfo.isImage() || messageInfo.isWhiteboard() || messageInfo.isSticker()) {
                                // content 일경우 별도의 배경 Layout에서 설정한다.
                            } else {
                                // OutOfMemoryError is caught so that failing to load the bubble
                                // drawable leaves the bubble without a background instead of
                                // ending the bind.
                                try {
                                    sendBubbleLayout.setBackgroundResource(R.drawable.bg_chatme2_selector);
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        if (QUtil.safeEqualYn(messageInfo.getPrivate_yn())) { // private msg
                            sendBubbleLayout.setBackgroundResource(R.drawable.speech30_right_direct_msg_selector);
                        } else { // temp msg
                            sendBubbleLayout.setBackgroundResource(R.drawable.chat_send_bubble_selector);
                        }
                    }
                    // Content cards, voice messages and long texts supply their own inner layout,
                    // so the bubble adds padding only around private messages, with no bottom
                    // padding.
                    if (messageInfo.isContents() || messageInfo.isVoice() || messageInfo.isLongLengthMsg()) {
                        if (QUtil.safeEqualYn(messageInfo.getPrivate_yn())) {
                            sendBubbleLayout.setPadding(fiveMargin, fiveMargin, fiveMargin, 0);
                        } else {
                            sendBubbleLayout.setPadding(0, 0, 0, 0);
                        }
                    } else {
                        sendBubbleLayout.setPadding(tenMargin, fiveMargin, fifteenMargin, fiveMargin);
                    }
                    wrapper.getSendR().setPadding(0, fiveMargin, 0, fiveMargin);
                    // The right margin is set again on every bind because initSendView rebuilt the
                    // surrounding params.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sendBubbleLayout.getLayoutParams();
                    params.rightMargin = fiveMargin;
                    sendBubbleLayout.setLayoutParams(params);
                    Drawable drawable = null;
                    // Only outgoing calls get the top icon; every other message clears any icon a
                    // recycled row still had.
                    if (msgType == MessageInfo.FLAG.SENDCALL.get()) {
                        drawable = context.getResources().getDrawable(R.drawable.bubble_outgoing2);
                    }
                    sendChatText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }

                // HTML messages draw no bubble, whatever background was chosen above.
                if (!TextUtils.isEmpty(messageInfo.getHtml_msg())) {
                    sendBubbleLayout.setBackgroundResource(0);
                }
            }// SEND END

            // Flags without a case here leave both halves hidden after the reset, so the row shows
            // at most the date header.
            switch (flag) {
                case RECEIVE_CALL:
                case MISSED_CALL:
                    bindReceiveCallView(wrapper, messageInfo, position, friendInfo);
                    break;
                case RECEIVE:
                    bindReceiveView(wrapper, messageInfo, position, friendInfo);
                    break;
                case SEND:
                    bindSendView(wrapper, messageInfo, position, friendInfo);
                    break;
                case SENDCALL:
                    bindSendCallView(wrapper, messageInfo, position, friendInfo);
                    break;
                // The three notice kinds share one centred text view and differ only in
                // background, text colour and padding.
                case NOTIFY:
                    notifyR.setVisibility(View.VISIBLE);
                    notifyMessageTextView.setBackgroundResource(R.drawable.date_bg);
                    notifyMessageTextView.setVisibility(View.VISIBLE);
                    notifyMessageTextView.setText(messageInfo.getMsg());
                    break;
                case INVITE:
                    notifyR.setVisibility(View.VISIBLE);
                    notifyMessageTextView.setBackgroundResource(R.drawable.bg_groupchat_invite);
                    notifyMessageTextView.setTextColor(Color.parseColor("#00aee7"));
                    notifyMessageTextView.setVisibility(View.VISIBLE);
                    notifyMessageTextView.setText(messageInfo.getMsg());
                    setNotifyMessagePadding(notifyMessageTextView);
                    break;
                //나가기 처리 될때만 이벤트 들어와서 그것을 구분하기 위함임.
                case LEAVE:
                    notifyR.setVisibility(View.VISIBLE);
                    ChatListener listener = ((ChatListener) context);
                    if (!listener.getCurrentRoomInfo().isReadOnly() && QUtil.emptyCheck(messageInfo.getMsg())) {
                        notifyMessageTextView.setBackgroundResource(R.drawable.bg_groupchat_invite);
                        notifyMessageTextView.setTextColor(Color.parseColor("#7c8082"));
                        notifyMessageTextView.setVisibility(View.VISIBLE);
                        notifyMessageTextView.setText(messageInfo.getMsg());
                        setNotifyMessagePadding(notifyMessageTextView);
                    } else {
                        notifyDateLayout.setVisibility(View.INVISIBLE);
                        notifyMessageTextView.setVisibility(View.GONE);
                    }
                    break;

                case UNFOLLOW:
                    notifyR.setVisibility(View.VISIBLE);
                    notifyMessageTextView.setBackgroundResource(R.drawable.bg_groupchat_invite);
                    notifyMessageTextView.setTextColor(Color.parseColor("#7c8082"));
                    notifyMessageTextView.setVisibility(View.VISIBLE);
                    notifyMessageTextView.setText(messageInfo.getMsg());
                    setNotifyMessagePadding(notifyMessageTextView);
                    break;
            }

        }
    }

    /**
     * Puts every send-side view back to a neutral state: hidden, no background, no image, and
     * freshly built layout params. Rules such as LEFT_OF and ABOVE are rebuilt here because bind
     * code changes margins on the params objects it reads back.
     */
    private void initSendView(MessageListViewWrapper wrapper) {
        wrapper.getSendR().setVisibility(View.GONE);
        // image or video
        MessageImageView sendimgView = wrapper.getSendimgView();
        sendimgView.setLayoutParams(relativeParams);
        sendimgView.setBackgroundResource(0);
        sendimgView.setImageResource(0);
        sendimgView.setVisibility(View.GONE);

        MessageVideoView sendVideoView = wrapper.getSendVideoView();
        sendVideoView.setLayoutParams(relativeParams);
        sendVideoView.setBackgroundResource(0);
        sendVideoView.setVisibility(View.GONE);

        wrapper.getSendStickerLinkImageButton().setVisibility(View.GONE);

        RelativeLayout sendCustomLayout = wrapper.getSendCustomLayout();
        // The send custom layout is emptied on every bind. The init*Layout helpers therefore find
        // no child on the send side and inflate a new one each time, whereas the receive custom
        // layout below is only hidden and keeps its child for reuse.
        sendCustomLayout.removeAllViews();
        sendCustomLayout.setVisibility(View.GONE);

        // chat
        TextView sendChatText = wrapper.getSendChatText();
        params.gravity = Gravity.RIGHT;
        sendChatText.setLayoutParams(params);
        sendChatText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        sendChatText.setTextColor(Color.BLACK);
        sendChatText.setVisibility(View.GONE);
        sendChatText.setBackgroundResource(0);

        wrapper.getSendChatProgressBar().setVisibility(View.GONE);

        // Modifies the fail button's existing params in place, so the rules from the row layout
        // are kept and only the margin changes.
        ImageButton chatSendFailImgView = wrapper.getChatSendFailImgView();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chatSendFailImgView.getLayoutParams();
        params.leftMargin = margin;
        chatSendFailImgView.setLayoutParams(params);
        chatSendFailImgView.setVisibility(View.GONE);

        TextView sendChatTimeText = wrapper.getSendChatTimeText();
        // A new params object with the time placed to the left of the bubble and aligned to its
        // bottom, replacing whatever the previous bind left.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.balloon_layout);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.balloon_layout);
        layoutParams.rightMargin = margin;
        sendChatTimeText.setLayoutParams(layoutParams);
        sendChatTimeText.setVisibility(View.GONE);

        TextView sendNotReadCntText = wrapper.getSendNotReadCntText();
        RelativeLayout.LayoutParams cntTextParams = (RelativeLayout.LayoutParams) sendNotReadCntText.getLayoutParams();
        cntTextParams.leftMargin = margin;
        sendNotReadCntText.setLayoutParams(cntTextParams);
        sendNotReadCntText.setVisibility(View.GONE);

        wrapper.getSendImgCancelButton().setVisibility(View.GONE);
        wrapper.getSendImgProgressBar().setVisibility(View.GONE);

        // SMS
        wrapper.getSendSmsLayout().setVisibility(View.GONE);
        // The context button sits left of the state-control column and above the time. The
        // state-control layout itself sits left of the bubble, so from right to left it goes
        // bubble, state column, context button.
        ImageButton sendContextBtn = wrapper.getSendContextBtn();
        RelativeLayout.LayoutParams contextBtnParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contextBtnParams.addRule(RelativeLayout.LEFT_OF, R.id.msg_state_control_layout);
        contextBtnParams.addRule(RelativeLayout.ABOVE, R.id.chat_send_time);
        contextBtnParams.leftMargin = marginThree;
        contextBtnParams.bottomMargin = marginThree;
        sendContextBtn.setLayoutParams(contextBtnParams);
        sendContextBtn.setVisibility(View.GONE);

        RelativeLayout msgStateCtrLayout = wrapper.getMsgStateControlLayout();
        RelativeLayout.LayoutParams controllLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        controllLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.balloon_layout);
        controllLayoutParams.addRule(RelativeLayout.ABOVE, R.id.chat_send_time);
        controllLayoutParams.rightMargin = margin;
        msgStateCtrLayout.setLayoutParams(controllLayoutParams);
        //SPEECH3.0 : 여백 대응
        wrapper.getSendBubbleLayout().setPadding(0, 0, 0, 0);
        wrapper.getSendBubbleLayout().setBackgroundResource(0);
        wrapper.getSendFrameLayout().setBackgroundResource(0);
    }

    /**
     * Receive-side counterpart of initSendView. Views are hidden and their params rebuilt, but the
     * custom layout's children are kept so that later binds of the same kind can reuse them
     * through findViewById.
     */
    private void initReceiveView(MessageListViewWrapper wrapper) {
        RelativeLayout receiveR = wrapper.getReceiveR();
        receiveR.setVisibility(View.GONE);

        wrapper.getProfileView().setVisibility(View.GONE);
        TextView receiveNotReadCntText;
        // Image
        MessageImageView receiveImgView = wrapper.getReceiveImgView();
        receiveImgView.setLayoutParams(relativeParams);
        receiveImgView.setImageResource(0);
        receiveImgView.setBackgroundResource(0);
        // Clears the bitmap left by the previous message so a stale image cannot appear while the
        // new one loads.
        receiveImgView.setImageBitmap(null);
        receiveImgView.setVisibility(View.GONE);

        //video
        MessageVideoView receiveVideoView = wrapper.getReceiveVideoView();
        receiveVideoView.setLayoutParams(relativeParams);
        receiveVideoView.setBackgroundResource(0);
        receiveVideoView.setVisibility(View.GONE);

        wrapper.getReceiveStickerLinkImageButton().setVisibility(View.GONE);
        RelativeLayout receiveCustomLayout = wrapper.getReceiveCustomLayout();
        receiveCustomLayout.setBackgroundResource(0);
        receiveCustomLayout.setVisibility(View.GONE);

        // Chat
        TextView receiveChatText = wrapper.getReceiveChatText();
        receiveChatText.setVisibility(View.GONE);
        params.gravity = Gravity.LEFT;
        receiveChatText.setLayoutParams(params);
        receiveChatText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        receiveChatText.setPadding(0, 0, 0, 0);
        receiveChatText.setBackgroundResource(0);

        wrapper.getSenderNameText().setVisibility(View.GONE);

        receiveNotReadCntText = wrapper.getReceiveNotReadCntText();
        // The not-read count sits right of the bubble, the context button right of the count, and
        // the reply button right of the context button, all above the time. Hiding one of them
        // lets the next move left.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.bubble_recv_image_layout);
        params.addRule(RelativeLayout.ABOVE, R.id.chat_receive_time);
        params.leftMargin = margin;
        receiveNotReadCntText.setLayoutParams(params);
        receiveNotReadCntText.setVisibility(View.GONE);

        ImageButton receiveContextBtn = wrapper.getReceiveContextBtn();
        RelativeLayout.LayoutParams contextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contextParams.addRule(RelativeLayout.RIGHT_OF, R.id.chat_receive_not_read_cnt);
        contextParams.addRule(RelativeLayout.ABOVE, R.id.chat_receive_time);
        contextParams.leftMargin = marginFour;
        contextParams.bottomMargin = marginThree;
        receiveContextBtn.setLayoutParams(contextParams);
        receiveContextBtn.setVisibility(View.GONE);

        TextView receiveReplyBtn = wrapper.getReceiveReplyBtn();
        RelativeLayout.LayoutParams replyParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        replyParams.addRule(RelativeLayout.RIGHT_OF, R.id.receive_context_btn);
        replyParams.addRule(RelativeLayout.ABOVE, R.id.chat_receive_time);
        replyParams.leftMargin = margin;
        replyParams.bottomMargin = marginThree;
        receiveReplyBtn.setLayoutParams(replyParams);
        receiveReplyBtn.setVisibility(View.GONE);

        wrapper.getReceiveVoiceMessageProgressBar().setVisibility(View.GONE);

        TextView receiveChatTimeText = wrapper.getReceiveChatTimeText();
        receiveChatTimeText.setVisibility(View.GONE);

        // The time sits right of the bubble and aligned to its bottom, with the shared 5 dp
        // margin.
        RelativeLayout.LayoutParams subInfoParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subInfoParams.addRule(RelativeLayout.RIGHT_OF, R.id.bubble_recv_image_layout);
        subInfoParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.bubble_recv_image_layout);
        subInfoParams.leftMargin = margin;
        receiveChatTimeText.setLayoutParams(subInfoParams);
        FrameLayout receiveLayout = wrapper.getReceiveFrameLayout();
        //SPEECH3.0 : 여백 대응
        receiveLayout.setBackgroundResource(0);
        receiveLayout.setPadding(0, 0, 0, 0);

        // The bubble frame is placed right of the profile image with new params. bindChildView
        // then adjusts this object's left margin.
        RelativeLayout.LayoutParams receiveChatLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        receiveChatLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.chat_friend_profile);
        receiveChatLayoutParams.leftMargin = fiveMargin;
        receiveLayout.setLayoutParams(receiveChatLayoutParams);
        wrapper.getPromotionBannerAddLayout().setVisibility(View.GONE);
    }

    /**
     * Fills the receive half from the first matching kind, tested in this order: image, voice,
     * video, sticker, invite, whiteboard, content card, HTML, and finally plain or tagged text.
     * Every kind then gets the profile click handler, the profile image and the unread count.
     */
    private void bindReceiveView(MessageListViewWrapper wrapper, final MessageInfo messageInfo, final int position, final FriendInfo friendInfo) {
        RelativeLayout receiveR = wrapper.getReceiveR();
        SYTADOR_ImageRoundedView profileView = wrapper.getProfileView();
        MessageImageView receiveImgView = wrapper.getReceiveImgView();
        MessageVideoView receiveVideoView = wrapper.getReceiveVideoView();

        ImageButton receiveStickerLinkImageButton = wrapper.getReceiveStickerLinkImageButton();
        final RelativeLayout receiveCustomLayout = wrapper.getReceiveCustomLayout();
        TextView receiveChatText = wrapper.getReceiveChatText();
        TextView senderNameText = wrapper.getSenderNameText();
        TextView receiveNotReadCntText = wrapper.getReceiveNotReadCntText();
        ImageButton receiveContextBtn = wrapper.getReceiveContextBtn();
        TextView receiveReplyBtn = wrapper.getReceiveReplyBtn();
        ProgressBar receiveVoiceMessageProgressBar = wrapper.getReceiveVoiceMessageProgressBar();

        TextView receiveChatTimeText = wrapper.getReceiveChatTimeText();
        ImageView receiveWhiteboardNewBadge = wrapper.getReceiveWbNewBadge();

        receiveR.setVisibility(View.VISIBLE);
        // The image view is given the message and whether it continues a time run before any
        // visibility is set; the load callbacks later compare the view's tag with this message.
        receiveImgView.setChatDbMessageInfo(messageInfo, wrapper, messageInfo.isSameTimeMessageBefore(objects, position));
        receiveImgView.setVisibility(View.GONE);
        receiveVideoView.setVisibility(View.GONE);
        // Listeners from the message this row showed before are removed, so a tap cannot act on
        // the wrong message.
        receiveStickerLinkImageButton.setOnClickListener(null);
        receiveImgView.setOnClickListener(null);
        receiveContextBtn.setOnClickListener(null);
        receiveWhiteboardNewBadge.setVisibility(View.GONE);

        // Only private messages show the reply button, which initReceiveView hid; it asks the
        // activity, through ChatListener, to start a direct message to this message.
        if (QUtil.safeEqualYn(messageInfo.getPrivate_yn())) {// 개인 메시지
            receiveReplyBtn.setVisibility(View.VISIBLE);
            receiveReplyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ChatListener) context).directMsg(messageInfo);
                }
            });
        }
        receiveChatText.setOnClickListener(null);

        /**
         * 친구 일대다 채팅에서 개인명을 보여주기 위한 로직.
         */
        if (friendInfo != null && mRoomManager.getCurrentChatGroupInfo() != null && mRoomManager.getCurrentChatGroupInfo().isQfriendTalk()) {
            messageInfo.setSender_name(friendInfo.getName());
        }
        setSenderName(senderNameText, messageInfo, friendInfo);
        receiveChatTimeText.setText(QDateUtil.getMillisecToString(messageInfo.getLocalCreate_dt(), "a h:mm"));

        if (messageInfo.isImage()) {
            profileView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
            receiveImgView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));

            // While the room is on air the context menu button stays hidden. The same rule is
            // applied to every media and text kind below.
            if (mRoomManager.getOnAir()) {
                receiveContextBtn.setVisibility(View.GONE);
            } else {
                receiveContextBtn.setVisibility(View.VISIBLE);
                receiveContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
            }
            receiveVoiceMessageProgressBar.setVisibility(View.GONE);

            final String imageUrl = messageInfo.getMsg();

            resizeImageView(messageInfo, receiveImgView);

            receiveImgView.setVisibility(View.VISIBLE);
            // Live-talk rooms do not write image results back to the database; the flag is
            // captured before the load starts and passed to the view when the bitmap arrives.
            final boolean isDBupdate = !((ChatListener) context).getCurrentRoomInfo().isLiveTalk();

            PictureManager.imageDownLoaderForChattingPicture(imageUrl, context, receiveImgView, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String s, View view) {
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                }

                // The bitmap is cached under the loader's key. It is set only if the view is still
                // tagged with this msg_seq, because a recycled view may already show another
                // message. The one-time refresh per URL follows.
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (mRoomManager != null) {
                        mRoomManager.putImageBitmap(s, bitmap);
                    }

                    if (receiveImgView.getTag() != null && receiveImgView.getTag() instanceof MessageInfo && ((MessageInfo) receiveImgView.getTag()).getMsg_seq() == messageInfo.getMsg_seq()) {
                        receiveImgView.setImageBitmap(messageInfo, bitmap, isDBupdate);
                    }

                    notifyDataSetImageLoad(imageUrl);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                }
            });

            if (!mRoomManager.getOnAir()) {
                // Tapping opens PictureEditActivity for browsing. The room is identified by
                // room_no, or, in live talk, the image URL comes from sub_msg. The room manager is
                // given the current message list first, so the editor has the list to browse.
                receiveImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String imgkey = "room_no";
                        String imgVal = messageInfo.getRoom_no();
                        if (((ChatListener) context).getCurrentRoomInfo().isLiveTalk()) {
                            imgkey = "img_url";
                            imgVal = messageInfo.getSub_msg();
                        }
                        mRoomManager.setMsgList(((ChatListener) context).getMsgList());
                        StartActivityManager.getInstance(context).activity(PictureEditActivity.class).putExtra("is_save_picture", true).putExtra("current_seq", messageInfo.getMsg_seq()).putExtra(imgkey, imgVal).setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_SYNC_RECEIVER.ordinal()).start();
                    }
                });
            }
        } else if (messageInfo.isVoice()) {
            // Voice messages use the custom layout. voicePlayCheck receives the voice URL and that
            // layout, which is tagged with the message just before.
            profileView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));

            receiveChatText.setVisibility(View.GONE);
            receiveContextBtn.setVisibility(View.GONE);
            receiveCustomLayout.setVisibility(View.VISIBLE);
            receiveCustomLayout.setTag(messageInfo);
            initVoiceMessageLayout(receiveCustomLayout, messageInfo);
            mediaUtil.voicePlayCheck(messageInfo.getMsg(), receiveCustomLayout);

        } else if (messageInfo.isVideo()) {

            // Video rows show the thumbnail view, while the text, the custom layout and the voice
            // progress bar stay hidden.
            receiveVideoView.setVisibility(View.VISIBLE);
            receiveVideoView.setChatDbMessageInfo(messageInfo);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                wrapper.getSendBubbleLayout().setBackground(null);
            } else {
                wrapper.getSendBubbleLayout().setBackgroundResource(0);
            }
            wrapper.getSendBubbleLayout().setPadding(0, 0, fiveMargin, 0);

            receiveChatText.setVisibility(View.GONE);
            receiveContextBtn.setVisibility(View.GONE);
            receiveCustomLayout.setVisibility(View.GONE);
            receiveVoiceMessageProgressBar.setVisibility(View.GONE);

            // Called by VideoDownTask when a download ends. The parameter messageInfo is the one
            // the task holds, not the one this row is bound to. On success it records state Y in
            // the table and the media result, tells the room manager, and opens full-screen
            // playback if the local file exists.
            final MediaSendTask.MediaTaskCallbackListener callBackListener = new MediaSendTask.MediaTaskCallbackListener() {
                @Override
                public void onSuccess(QpostChatMediaInfo resultInfo, MessageInfo messageInfo) {
                    messageInfo.setMediaSendState("Y");
                    messageInfo.setMediaInfo(messageInfo.getMediaInfo());
                    messageInfo.setStrMediaInfo(messageInfo.getMediaInfo().getJsonStr());

                    MessageUpdateInfo updateInfo = new MessageUpdateInfo(messageInfo.getMsg_seq());
                    updateInfo.setMediaSendState(messageInfo.getMediaSendState());
                    MessageTable.updateSendMessageResult(updateInfo);
                    MessageTable.updateSendVideoResult(messageInfo); // 영상 주소를 DB에 업데이트 한다.

                    mRoomManager.sentMediaMessage(true, messageInfo.getMsg_seq(), null);
                    File file = new File(messageInfo.getMediaInfo().getLocalVideoPath());
                    if (file.exists()) {
                        VideoDataInfo videoDataInfo = new VideoDataInfo();
                        videoDataInfo.setUriPath(messageInfo.getMediaInfo().getVideoPath());
                        videoDataInfo.setDuration(messageInfo.getMediaInfo().getPlayTime());
                        videoDataInfo.setThumbnailImageUri(messageInfo.getMediaInfo().getVideoThumbnail());
                        videoDataInfo.setLocalUriPath(messageInfo.getMediaInfo().getLocalVideoPath());
                        videoDataInfo.setWebLink(messageInfo.getMediaInfo().getWebLink());
                        StartActivityManager.getInstance(context).activity(VideoFullScreenActivity.class).putExtra("msg", messageInfo).putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, videoDataInfo).putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.RECEIEVE).start();
                    }
                }

                @Override
                public void onFailure(MessageInfo messageInfo) {
                    messageInfo.setMediaSendState("R");
                    MessageUpdateInfo updateInfo = new MessageUpdateInfo(messageInfo.getMsg_seq());
                    updateInfo.setMediaSendState(messageInfo.getMediaSendState());
                    MessageTable.updateSendMessageResult(updateInfo);
                    MessageTable.updateSendImageResult(messageInfo);
                    mRoomManager.sentMediaMessage(false, messageInfo.getMsg_seq(), null);
                }
            };

            // Tapping the video moves the download through its states. Null, N or R either streams
            // the video (play mode S) or starts the download. S cancels it and sets R. Any other
            // state plays the local file, tries the per-room fallback path, or downloads again.
            View.OnClickListener receiveVideoOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String msgSeq = String.valueOf(messageInfo.getMsg_seq()); // 키값은 sequence..
                    final VideoDownTask videoDownTask; // 다운로드 시작한적있으면 불러오구 아니면 새롭게..
                    // Tasks are shared by msg_seq in the room manager, so a download survives row
                    // recycling. The view is reset each time because the task must report progress
                    // to whichever row now shows this message.
                    if (mRoomManager.mediaDownLoadTaskMap.get(msgSeq) == null) {
                        videoDownTask = new VideoDownTask(messageInfo, callBackListener);
                        videoDownTask.setVideoView(receiveVideoView); // 하나의 어뎁터로 여러
                        // view가 사용가능하니
                        // 계속 바꿔주어야 한다..
                        mRoomManager.mediaDownLoadTaskMap.put(msgSeq, videoDownTask);
                    } else {
                        videoDownTask = mRoomManager.mediaDownLoadTaskMap.get(msgSeq);
                        videoDownTask.setVideoView(receiveVideoView); // 하나의 어뎁터로 여러
                        // view가 사용가능하니
                        // 계속 바꿔주어야 한다..
                    }

                    if (messageInfo.getMediaSendState() == null || (QUtil.safeEqual(messageInfo.getMediaSendState(), "N") || QUtil.safeEqual(messageInfo.getMediaSendState(), "R"))) {// 영상을 시작한적 없음 또는 취소됨
                        if (messageInfo.getMediaInfo() != null && QUtil.safeEqual(messageInfo.getMediaInfo().getPlayMode(), "S")) {
                            VideoDataInfo videoDataInfo = new VideoDataInfo();
                            videoDataInfo.setUriPath(messageInfo.getMediaInfo().getVideoPath());
                            videoDataInfo.setDuration(messageInfo.getMediaInfo().getPlayTime());
                            videoDataInfo.setThumbnailImageUri(messageInfo.getMediaInfo().getVideoThumbnail());
                            StartActivityManager.getInstance(context).activity(VideoFullScreenActivity.class).putExtra("msg", messageInfo).putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, videoDataInfo).putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.RECEIEVE).start();

                        } else {
                            try {
                                messageInfo.setMediaSendState("S"); //비디오 다운로드중
                                //비디오 다운로드 시작.
                                if (videoDownTask.getStatus() != AsyncTask.Status.RUNNING) {
                                     videoDownTask.execute(messageInfo.getMediaInfo());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (QUtil.safeEqual(messageInfo.getMediaSendState(), "S")) {
                        //현재 로딩중임.
                        //취소 시켜준다..
                        videoDownTask.cancel(true);
                        mRoomManager.mediaDownLoadTaskMap.remove(msgSeq);
                        messageInfo.setMediaSendState("R");
                        receiveVideoView.setStateSuccess(messageInfo.getMediaInfo().getPlayTime()); // 일단 이미지를 원래 이미지로 바꾸어 준다.
                    } else { // 여기서 이미존재하는 경우.. 플레이 함.
                        if (messageInfo.getMediaInfo().getLocalVideoPath() != null) {
                            File file = new File(messageInfo.getMediaInfo().getLocalVideoPath());
                            if (file.exists()) {
                                // 파일 존재유무 확인.
                                VideoDataInfo videoDataInfo = new VideoDataInfo();
                                videoDataInfo.setUriPath(messageInfo.getMediaInfo().getVideoPath());
                                videoDataInfo.setDuration(messageInfo.getMediaInfo().getPlayTime());
                                videoDataInfo.setThumbnailImageUri(messageInfo.getMediaInfo().getVideoThumbnail());
                                videoDataInfo.setLocalUriPath(messageInfo.getMediaInfo().getLocalVideoPath());
                                StartActivityManager.getInstance(context).activity(VideoFullScreenActivity.class).putExtra("msg", messageInfo).putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, videoDataInfo).putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.RECEIEVE).start();

                            } else {
                                try {
                                    // Fallback location when the recorded path no longer exists:
                                    // the app's external files directory, then a folder named by
                                    // room_no, then msg_no with an .mp4 extension. If that file is
                                    // missing too, the video is downloaded again.
                                    File imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + context.getPackageName() + "/files/" + messageInfo.getRoom_no() + "/" + messageInfo.getMsg_no() + ".mp4");
                                    if (imageFile.exists()) {
                                        VideoDataInfo videoDataInfo = new VideoDataInfo();
                                        videoDataInfo.setUriPath(messageInfo.getMediaInfo().getVideoPath());
                                        videoDataInfo.setDuration(messageInfo.getMediaInfo().getPlayTime());
                                        videoDataInfo.setThumbnailImageUri(messageInfo.getMediaInfo().getVideoThumbnail());
                                        videoDataInfo.setLocalUriPath(imageFile.toString());
                                        StartActivityManager.getInstance(context).activity(VideoFullScreenActivity.class).putExtra("msg", messageInfo).putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, videoDataInfo).putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.RECEIEVE).start();
                                        return;
                                    } else { // 로컬 파일이 사라진 경우. 웹에서 다시 받아옴.
                                        try {
                                            messageInfo.setMediaSendState("S"); // 비디오
                                            // 다운로드중
                                            // 비디오
                                            // 다운로드 시작.
                                            if (videoDownTask.getStatus() != AsyncTask.Status.RUNNING) {
                                                videoDownTask.execute(messageInfo.getMediaInfo());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else { // 로컬 경로 정보가 없는 경우 다시 다운로드한다.
                            try {
                                messageInfo.setMediaSendState("S"); // 비디오
                                // 다운로드중
                                // 비디오
                                // 다운로드 시작.
                                if (videoDownTask.getStatus() != AsyncTask.Status.RUNNING) {
                                    videoDownTask.execute(messageInfo.getMediaInfo());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };

            // On air, the video keeps no click listener of its own and the context button is
            // hidden.
            if (mRoomManager.getOnAir()) {
                receiveContextBtn.setVisibility(View.GONE);
            } else {
                profileView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));

                receiveVideoView.setOnClickListener(receiveVideoOnClickListener);
                receiveVideoView.videoPlayButton.setOnClickListener(receiveVideoOnClickListener);

                receiveVideoView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));

                receiveContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
                receiveContextBtn.setVisibility(View.VISIBLE);
            }
            // Thumbnails are cached in the room manager by msg_no. A cached one sizes the view
            // from its own dimensions; otherwise the size comes from the stored thumbnail
            // dimensions before the image downloads, so the row height does not change when it
            // arrives.
            Bitmap bmThumbnail = Veldaren.getInstance().getChatRoomManager().getImageBitmap(messageInfo.getMsg_no());
            if (bmThumbnail != null) {// 있으면 세팅
                resizeImageView(bmThumbnail, receiveVideoView);
                receiveVideoView.setImageBitmap(bmThumbnail);
            } else {// 없으면 다운로드..
                resizeImageView(messageInfo, receiveVideoView);//썸네일 사이즈 결정.
                if (messageInfo.getMediaInfo() != null) {
                    final String imageUrl = PictureManager.imageUrlCheck(messageInfo.getMediaInfo().getVideoThumbnail());
                    receiveVideoView.imageDownLoaderForChattingPicture(messageInfo.getMsg_no(), imageUrl, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // As with images, the bitmap is applied only if the view still holds
                            // this msg_seq, and the bitmap is cached by msg_no for later binds.
                            if (receiveVideoView.getTag() != null && receiveVideoView.getTag() instanceof MessageInfo && ((MessageInfo) receiveVideoView.getTag()).getMsg_seq() == messageInfo.getMsg_seq()) {
                                receiveVideoView.setImageBitmap(messageInfo, bitmap, true);
                            }
                            notifyDataSetImageLoad(imageUrl);
                            Veldaren.getInstance().getChatRoomManager().putImageBitmap(messageInfo.getMsg_no(), bitmap);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                }
            }
            // A row bound while a download is running reattaches the task and restores its
            // progress from VideoDownTask.videoProgressMap. The stored string is split on "&": the
            // first part is parsed as an int and the second is passed as is, so "40&x" gives 40
            // and "x". If no task is registered, the idle thumbnail with play time is shown.
            if (messageInfo.getMediaSendState() != null && QUtil.safeEqual(messageInfo.getMediaSendState(), "S")) {// 만약 다운로드 중이라면.
                String msgSeqR = String.valueOf(messageInfo.getMsg_seq());
                if (mRoomManager.mediaDownLoadTaskMap.get(msgSeqR) != null) {
                    VideoDownTask videoSendTaskR = mRoomManager.mediaDownLoadTaskMap.get(msgSeqR);
                    if (videoSendTaskR != null) {
                        receiveVideoView.setStateSending();
                        videoSendTaskR.setVideoView(receiveVideoView);
                        String progress = VideoDownTask.videoProgressMap.get(messageInfo.getMsg_seq());
                        if (QUtil.emptyCheck(progress)) {
                            String[] data = progress.split("&");
                            receiveVideoView.setCircleProgress(Integer.valueOf(data[0]), data[1]);
                        }
                    } else {
                        if (messageInfo.getMediaInfo() != null) {
                            receiveVideoView.setStateSuccess(messageInfo.getMediaInfo().getPlayTime());
                        }
                    }
                } else {
                    // 다운로드 맵에는 없는데 DB에는 S인 경우.
                    if (messageInfo.getMediaInfo() != null) {
                        receiveVideoView.setStateSuccess(messageInfo.getMediaInfo().getPlayTime());
                    }
                }
            } else {
                if (messageInfo.getMediaInfo() != null) {
                    receiveVideoView.setStateSuccess(messageInfo.getMediaInfo().getPlayTime());
                }
            }

        } else if (!TextUtils.isEmpty(messageInfo.getStickerInfo())) {
            profileView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
            receiveImgView.setVisibility(View.VISIBLE);
            receiveImgView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
            EmoticonTextChanger.requestContentsManager(context, messageInfo.getStickerInfo(), receiveImgView, receiveVoiceMessageProgressBar, 1, null);
            receiveChatText.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(messageInfo.getSticker_link())) {
                if (mRoomManager.getOnAir()) {
                    receiveContextBtn.setVisibility(View.GONE);
                } else {
                    receiveContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
                    receiveContextBtn.setVisibility(View.VISIBLE);
                }
                if (mRoomManager.getOnAir()) {
                    receiveStickerLinkImageButton.setVisibility(View.GONE);
                } else {
                    receiveStickerLinkImageButton.setVisibility(View.VISIBLE);
                    receiveStickerLinkImageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WebPageActivity.openPage(context, messageInfo.getSticker_link(), "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                        }
                    });
                    receiveImgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WebPageActivity.openPage(context, messageInfo.getSticker_link(), "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                        }
                    });
                }
            } else {
                receiveStickerLinkImageButton.setVisibility(View.GONE);
            }
        }
        /**
         * InviteMsg
         */
        else if (!TextUtils.isEmpty(messageInfo.getInvite_message())) {
            receiveCustomLayout.setTag(messageInfo);
            initInviteLayout(receiveCustomLayout, messageInfo);
        }
        /**
         * WhiteboardToMsg
         */
        else if (!TextUtils.isEmpty(messageInfo.getWhiteBoardMessage())) {
            // Whiteboard messages allow delete only, from the profile, the image and the context
            // button. The image view is sized first and then runs setWhiteboardProcess with the
            // wrapper.
            profileView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));

            resizeImageView(messageInfo, receiveImgView);
            receiveImgView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
            if (mRoomManager.getOnAir()) {
                receiveContextBtn.setVisibility(View.GONE);
            } else {
                receiveContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
                receiveContextBtn.setVisibility(View.VISIBLE);
            }
            receiveImgView.setVisibility(View.VISIBLE);
            receiveImgView.setWhiteboardProcess(wrapper);
        } else if (!TextUtils.isEmpty(messageInfo.getStickerInfo())) {
            profileView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
            receiveImgView.setVisibility(View.VISIBLE);
            receiveImgView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
            EmoticonTextChanger.requestContentsManager(context, messageInfo.getStickerInfo(), receiveImgView, receiveVoiceMessageProgressBar, 1, null);
            receiveChatText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(messageInfo.getSticker_link())) {
                if (mRoomManager.getOnAir()) {
                    receiveContextBtn.setVisibility(View.GONE);
                } else {
                    receiveContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo,
                            DialogType.TYPE_RECEIVE_MEDIA));
                    receiveContextBtn.setVisibility(View.VISIBLE);
                    receiveStickerLinkImageButton.setVisibility(View.VISIBLE);
                    receiveStickerLinkImageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goWebViewWithMobilePass(messageInfo.getSticker_link());
                        }
                    });
                    receiveImgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goWebViewWithMobilePass(messageInfo.getSticker_link());
                        }
                    });
                }
            } else {
                receiveStickerLinkImageButton.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(messageInfo.getContents_msg())) {
            // Content cards pick their menu by room and payload: promotion rooms get the promotion
            // delete menu, messages with a QPay payload get delete only, and all others get the
            // media menu.
            receiveCustomLayout.setTag(messageInfo);
            initShareMessageLayout(receiveCustomLayout, messageInfo, wrapper);

            if (mRoomManager.getOnAir()) {
                receiveContextBtn.setVisibility(View.GONE);
            } else {
                receiveContextBtn.setVisibility(View.VISIBLE);
                if (mChatRoomInfo.isProMotion()) {
                    profileView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_PROMOTION_RECEIVE_DELETE));
                    receiveCustomLayout.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_PROMOTION_RECEIVE_DELETE));
                    receiveContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_PROMOTION_RECEIVE_DELETE));
                } else {
                    if (!TextUtils.isEmpty(messageInfo.getQpayMessage())) {
                        profileView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
                        receiveCustomLayout.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
                        receiveContextBtn.setOnClickListener(new MessageClickListener(context,messageInfo, DialogType.TYPE_ONLY_DELETE));
                    } else {
                        profileView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
                        receiveCustomLayout.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
                        receiveContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
                    }
                }
            }
        }
        /**
         * InviteMsg
         */
        else if (!TextUtils.isEmpty(messageInfo.getInvite_message())) {
            receiveCustomLayout.setTag(messageInfo);
            initInviteLayout(receiveCustomLayout, messageInfo);
        }
        /**
         * WhiteboardToMsg
         */
        else if (!TextUtils.isEmpty(messageInfo.getWhiteBoardMessage())) {
            resizeImageView(messageInfo, receiveImgView);// 먼저 사이즈 세팅한후에 전달하지 않으면 출렁인다.
            receiveCustomLayout.setTag(messageInfo);
            initWhiteBoardLayout(receiveCustomLayout, messageInfo);
            profileView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
            receiveCustomLayout.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
            if (mRoomManager.getOnAir()) {
                receiveContextBtn.setVisibility(View.GONE);
            } else {
                receiveContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
                receiveContextBtn.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(messageInfo.getHtml_msg())) {
            // HTML messages follow the same menu choice as content cards, without the promotion
            // case.
            receiveCustomLayout.setTag(messageInfo);
            initHTMLLayout(receiveCustomLayout, messageInfo, wrapper);
            if (mRoomManager.getOnAir()) {
                receiveContextBtn.setVisibility(View.GONE);
            } else {
                receiveContextBtn.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(messageInfo.getQpayMessage())) {
                    profileView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
                    receiveCustomLayout.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
                    receiveContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
                } else {
                    profileView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
                    receiveCustomLayout.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
                    receiveContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
                }
            }
        } else {
            receiveImgView.setVisibility(View.GONE);
            // Tagged messages are rendered from their HTML tag text. Otherwise the split message
            // text is converted with convertUniToStr and linkified, and a null split text without
            // a tag becomes "".
            boolean isTagMsg = !TextUtils.isEmpty(messageInfo.getTagMsg());
            String msg = (!isTagMsg && messageInfo.getSplitMsg() == null) ? "" : messageInfo.getSplitMsg();
            Spannable message;
            if (isTagMsg) {
                message = StringUtil.htmlTag(messageInfo.getTagMsg());
            } else {
                message = StringUtil.linkifyText(context, QUtil.convertUniToStr(msg), receiveContextBtn, messageInfo);
            }

            // Long messages go into a LongLengthView in the custom layout instead of the plain
            // text view.
            if (!isTagMsg && messageInfo.isLongLengthMsg()) {
                profileView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_TEXT));
                initLongLengthLayout(receiveCustomLayout, message, messageInfo);
                receiveChatText.setVisibility(View.GONE);
                if (mRoomManager.getOnAir()) {
                    receiveContextBtn.setVisibility(View.GONE);
                } else {
                    receiveContextBtn.setVisibility(View.VISIBLE);
                    receiveContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_TEXT));
                }
            } else {
                profileView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_TEXT));
                receiveChatText.setVisibility(View.VISIBLE);
                receiveChatText.setTag(messageInfo);
                receiveChatText.setLongClickable(true);
                receiveChatText.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_TEXT));
                receiveChatText.setText(message);
                receiveChatText.setMovementMethod(LinkMovementMethod.getInstance());

                if (!TextUtils.isEmpty(messageInfo.getSub_msg())) {
                    // A non-empty sub_msg asks EmoticonTextChanger to work on the text view after
                    // the text is set.
                    EmoticonTextChanger.requestContentsManager(context, messageInfo, receiveChatText, null, false, false);
                }
                // initReceiveView hid the context button, and linkifyText was handed the button.
                // The listener is attached only if the button is visible at this point.
                if (receiveContextBtn.getVisibility() == View.VISIBLE) {
                    receiveContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_TEXT));
                }

                // When the activity's isDecrypt flag is set, tapping the text shows a toast with
                // the result of QMessageFactory.decryptDES.
                if (context instanceof ChattingActivity && ((ChattingActivity) context).isDecrypt) {
                    receiveChatText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showToastCenter(QMessageFactory.decryptDES("eL88hyNnik0=", messageInfo.getMsg_no(), "2.0.0"));
                        }
                    });
                }
            }
        }
        // These three run for every received kind, after its branch, so profile, image and unread
        // count are always refreshed.
        setProfileViewOnClickListener(messageInfo, profileView, friendInfo);
        setProfileViewChatCaseValue(messageInfo, profileView, friendInfo);

        // 읽음 처리
        setNotReadMsgCount(messageInfo, receiveNotReadCntText);
    }

    /**
     * Call entries show only text, time, name and profile, and every menu offers delete only. The
     * profile click handler is attached only in PRIMARY chats; the profile image is set for all
     * chats.
     */
    private void bindReceiveCallView(MessageListViewWrapper wrapper, MessageInfo messageInfo, int position, FriendInfo friendInfo) {
        RelativeLayout receiveR = wrapper.getReceiveR();
        SYTADOR_ImageRoundedView profileView = wrapper.getProfileView();
        TextView receiveChatText = wrapper.getReceiveChatText();
        TextView senderNameText = wrapper.getSenderNameText();
        ImageButton receiveContextBtn = wrapper.getReceiveContextBtn();
        TextView receiveChatTimeText = wrapper.getReceiveChatTimeText();
        ImageView sendPictureImageView = wrapper.getSendPictureImageView();
        receiveR.setVisibility(View.VISIBLE);
        receiveChatText.setVisibility(View.VISIBLE);
        sendPictureImageView.setVisibility(View.GONE);

        if (friendInfo != null && mRoomManager.getCurrentChatGroupInfo() != null && mRoomManager.getCurrentChatGroupInfo().isQfriendTalk()) {
            messageInfo.setSender_name(friendInfo.getName());
        }
        setSenderName(senderNameText, messageInfo, friendInfo);
        receiveChatTimeText.setText(QDateUtil.getMillisecToString(messageInfo.getLocalCreate_dt(), "a h:mm"));

        // A missed call shows a fixed string resource; other calls show the message text.
        if (MessageInfo.FLAG.MISSED_CALL.is(messageInfo.getMsg_type())) {
            receiveChatText.setText(R.string.conversation_call_missed);
        } else {
            receiveChatText.setText(messageInfo.getMsg());
        }

        receiveChatText.setTag(messageInfo);

        profileView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
        receiveChatText.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
        receiveContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));

        profileView.setTag(messageInfo);
        if (RoomInfo.Type.PRIMARY.is(messageInfo.getChatCaseValue())) {
            /**
             * 거래자 전용이 아닌 채팅일 경우 기존 프로필 클릭 리스너 붙인다.
             */
            setProfileViewOnClickListener(messageInfo, profileView, friendInfo);
        }
        setProfileViewChatCaseValue(messageInfo, profileView, friendInfo);
    }

    /**
     * Fills the send half. It shows the private recipient header if needed, then binds the first
     * matching kind: image, voice, SMS, video, or, in the last branch, sticker, content card,
     * whiteboard, HTML or text. The unread count is set at the end for every kind.
     */
    private void bindSendView(MessageListViewWrapper wrapper, final MessageInfo messageInfo, final int position, FriendInfo friendInfo) {
        RelativeLayout sendR = wrapper.getSendR();
        MessageImageView sendimgView = wrapper.getSendimgView();
        MessageVideoView sendVideoView = wrapper.getSendVideoView();
        ImageButton sendStickerLinkImageButton = wrapper.getSendStickerLinkImageButton();
        RelativeLayout sendCustomLayout = wrapper.getSendCustomLayout();
        TextView sendChatText = wrapper.getSendChatText();
        final ProgressBar sendChatProgressBar = wrapper.getSendChatProgressBar();
        final ImageButton chatSendFailImgView = wrapper.getChatSendFailImgView();
        TextView sendSmsMessage = wrapper.getSendSmsMessage();
        final TextView sendSmsState = wrapper.getSendSmsState();
        TextView sendChatTimeText = wrapper.getSendChatTimeText();
        final TextView sendNotReadCntText = wrapper.getSendNotReadCntText();
        final ImageButton sendImgCancelButton = wrapper.getSendImgCancelButton();
        final ProgressBar sendImgProgressBar = wrapper.getSendImgProgressBar();
        RelativeLayout sendSmsLayout = wrapper.getSendSmsLayout();
        final ImageButton sendContextBtn = wrapper.getSendContextBtn();
        LinearLayout targetLayout = wrapper.getTargetLayout();
        SYTADOR_ImageRoundedView targetProfile = wrapper.getTargetProfile();
        TextView targetName = wrapper.getTargetName();
        ImageView sendWhiteboardImageView = wrapper.getSendWbImageView();

        sendR.setVisibility(View.VISIBLE);
        targetLayout.setVisibility(View.GONE);
        targetProfile.setVisibility(View.GONE);
        sendVideoView.setVisibility(View.GONE);
        sendWhiteboardImageView.setVisibility(View.GONE);
        sendStickerLinkImageButton.setOnClickListener(null);
        sendimgView.setOnClickListener(null);
        sendContextBtn.setOnClickListener(null);
        sendChatTimeText.setText(QDateUtil.getMillisecToString(messageInfo.getLocalCreate_dt(), "a h:mm"));
        sendimgView.setChatDbMessageInfo(messageInfo, wrapper, messageInfo.isSameTimeMessageBefore(objects, position));

        // private와 temp 구분해서 처리한다.
        if (QUtil.safeEqualYn(messageInfo.getPrivate_yn())) {
            targetLayout.setVisibility(View.VISIBLE);
            targetProfile.setVisibility(View.VISIBLE);
            String url = messageInfo.getPrivate_rcvimg();
            String name = messageInfo.getPrivate_rcvnm();
            if (!QUtil.emptyCheck(url) && friendInfo != null) {
                url = friendInfo.getProfile_img_url();
            }

            if (!QUtil.emptyCheck(name) && friendInfo != null) {
                name = friendInfo.getName();
            }

            String gender = "";
            if (friendInfo != null && !TextUtils.isEmpty(friendInfo.getGender())) {
                gender = friendInfo.getGender();
            }

            PictureManager.callToImageDownloaderFor70(url, targetProfile, gender);
            targetProfile.setScaleType(ScaleType.CENTER_INSIDE);
            targetName.setText(name);
        }

        if (messageInfo.isImage()) {
            try {
                sendChatText.setVisibility(View.GONE);
                sendimgView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_SEND_MEDIA));

                if (mRoomManager.getOnAir()) {
                    sendContextBtn.setVisibility(View.GONE);
                } else {
                    sendContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_SEND_MEDIA));
                    sendContextBtn.setVisibility(View.VISIBLE);
                }

                sendimgView.setVisibility(View.VISIBLE);
                String imageUrl = null;
                // Source for a sent image. A message not yet succeeded that has a local path loads
                // that file. State null or Y loads msg as a URL. Any other state loads msg as a
                // local file, unless the File check fails and the string lacks the
                // emulated-storage prefix, in which case msg is used as is.
                if (!QUtil.safeEqualYn(messageInfo.getSucc_yn()) && !TextUtils.isEmpty(messageInfo.getLocal_media_path())) {
                    imageUrl = "file://" + messageInfo.getLocal_media_path();
                } else if (messageInfo.getMediaSendState() == null || (messageInfo.getMediaSendState() != null && messageInfo.getMediaSendState().equals("Y"))) {
                    imageUrl = messageInfo.getMsg();
                } else {
                    imageUrl = "file://" + messageInfo.getMsg();

                    File file = new File(imageUrl);
                    if (file == null || (!file.exists() && !QUtil.safeContains(imageUrl, "/storage/emulated/0/"))) {
                        imageUrl = messageInfo.getMsg();
                    }
                }

                final String finalImageUrl = imageUrl;
                resizeImageView(messageInfo, sendimgView);
                final boolean isDBupdate = !((ChatListener) context).getCurrentRoomInfo().isLiveTalk();
                PictureManager.imageDownLoaderForChattingPicture(finalImageUrl, context, sendimgView, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        if (mRoomManager != null) {
                            mRoomManager.putImageBitmap(s, bitmap);
                        }

                        if (sendimgView.getTag() != null && sendimgView.getTag() instanceof MessageInfo && ((MessageInfo) sendimgView.getTag()).getMsg_seq() == messageInfo.getMsg_seq()) {
                            sendimgView.setImageBitmap(messageInfo, bitmap, isDBupdate);
                        }

                        notifyDataSetImageLoad(finalImageUrl);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                    }
                });

                // Only images with a sub_msg open the picture editor, and only when not on air;
                // otherwise the click listener is cleared.
                if (!TextUtils.isEmpty(messageInfo.getSub_msg())) {
                    if (!mRoomManager.getOnAir()) {
                        sendimgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String imgkey = "room_no";
                                String imgVal = messageInfo.getRoom_no();
                                if (((ChatListener) context).getCurrentRoomInfo().isLiveTalk()) {
                                    imgkey = "img_url";
                                    imgVal = messageInfo.getSub_msg();
                                }
                                mRoomManager.setMsgList(((ChatListener) context).getMsgList());
                                StartActivityManager.getInstance(context).activity(PictureEditActivity.class).putExtra("is_save_picture", true).putExtra("current_seq", messageInfo.getMsg_seq()).putExtra(imgkey, imgVal).setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_DONT_INIT.ordinal()).start();
                            }
                        });
                    }
                } else {
                    sendimgView.setOnClickListener(null);
                }
                final String msgSeq = String.valueOf(messageInfo.getMsg_seq());
                // Running uploads are kept in the room manager's mediaTaskMap under msg_seq as a
                // string. Pointing the task at this wrapper lets progress reach whichever row now
                // shows the message.
                final MediaSendTask mediaSendTask = mRoomManager.mediaTaskMap.get(msgSeq);
                if (mediaSendTask != null) {
                    mediaSendTask.setWrapper(wrapper);
                }
                onMediaSendCancelImgViewClick(sendImgCancelButton, mediaSendTask, messageInfo);
                onMediaSendFailImgViewClick(mediaSendTask, messageInfo, wrapper);// 재전송 버튼 처리

                // Decides the row's state. Failed (succ N and not sending, or a task in state R)
                // shows the fail button. Sending with a task shows cancel and progress. S or N
                // with no task is forced to N and shown as failed. Anything else is sent: the
                // unread count shows and the finished task is removed from the map.
                if ((QUtil.safeEqual(messageInfo.getSucc_yn(), "N") && !QUtil.safeEqual(messageInfo.getMediaSendState(), "S")) || (mediaSendTask != null && QUtil.safeEqual(messageInfo.getMediaSendState(), "R"))) {
                    chatSendFailImgView.setVisibility(View.VISIBLE);
                    sendImgCancelButton.setVisibility(View.GONE);
                    sendNotReadCntText.setVisibility(View.GONE);
                    sendImgProgressBar.setVisibility(View.GONE);
                } else if (mediaSendTask != null && (QUtil.safeEqual(messageInfo.getMediaSendState(), "S") || QUtil.safeEqual(messageInfo.getSucc_yn(), "S"))) {
                    chatSendFailImgView.setVisibility(View.GONE);
                    sendImgCancelButton.setVisibility(View.VISIBLE);
                    sendNotReadCntText.setVisibility(View.GONE);
                    sendImgProgressBar.setVisibility(View.VISIBLE);
                    sendImgProgressBar.setProgress(mediaSendTask.getProgress());

                    // Posted with delay argument 200, then asks the table whether the message has
                    // passed the time-out; if so it is marked failed and the list refreshed, which
                    // rebinds it as failed.
                    if (context instanceof CommonActivity) {
                        ((CommonActivity) context).sendPost(new Runnable() {
                            @Override
                            public void run() {
                                boolean isTimeOut = MessageTable.isUpdateTimeOutMessage(messageInfo.getMsg_seq(), Long.valueOf(messageInfo.getLocalCreate_dt()), TIME_OUT_TEXT);

                                if (isTimeOut) {
                                    messageInfo.setSucc_yn("N");
                                    notifyDataSetChanged();
                                }
                            }
                        }, 200);
                    }
                } else if (QUtil.safeEqual(messageInfo.getSucc_yn(), "S") || QUtil.safeEqual(messageInfo.getSucc_yn(), "N")) {
                    if (mediaSendTask == null) {
                        messageInfo.setSucc_yn("N");
                        chatSendFailImgView.setVisibility(View.VISIBLE);
                        sendImgCancelButton.setVisibility(View.GONE);
                        sendNotReadCntText.setVisibility(View.GONE);
                        sendImgProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    chatSendFailImgView.setVisibility(View.GONE);
                    sendImgCancelButton.setVisibility(View.GONE);
                    sendNotReadCntText.setVisibility(View.VISIBLE);
                    sendImgProgressBar.setVisibility(View.GONE);

                    if (mediaSendTask != null) {
                        mRoomManager.mediaTaskMap.remove(msgSeq);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (messageInfo.isVoice()) {
            // Voice uploads use the separate taskMap, keyed by the long msg_seq. An existing
            // FileDownloadTask is reused, otherwise a new one is made, and it is moved to this
            // wrapper so state changes reach the visible row.
            try {
                sendimgView.setVisibility(View.GONE);
                sendChatText.setVisibility(View.GONE);
                FileDownloadTask fileDownloadTask;
                if (mRoomManager.taskMap.get(messageInfo.getMsg_seq()) != null) {
                    fileDownloadTask = mRoomManager.taskMap.get(messageInfo.getMsg_seq());
                } else {
                    fileDownloadTask = new FileDownloadTask(context, messageInfo, wrapper, mChatPartySimpleInfo);
                }

                fileDownloadTask.changeView(wrapper);
                sendCustomLayout.setTag(messageInfo);
                initVoiceMessageLayout(sendCustomLayout, messageInfo);
                sendContextBtn.setVisibility(View.GONE);

                onMediaSendCancelImgViewClick(sendImgCancelButton, fileDownloadTask, messageInfo);
                onMediaSendFailImgViewClick(fileDownloadTask, messageInfo, wrapper);

                if (QUtil.safeEqual(messageInfo.getSucc_yn(), "N")) {
                    fileDownloadTask.setStateFail();
                }
                mediaUtil.voicePlayCheck(messageInfo.getMsg(), sendCustomLayout);
                // State null or N means the upload has not started. The task is registered and run
                // on the room manager's thread pool, and the row shows sending. R shows failed,
                // and Y or any other value shows success.
                if (messageInfo.getMediaSendState() == null || messageInfo.getMediaSendState().equals("N")) {
                    mRoomManager.taskMap.put(messageInfo.getMsg_seq(), fileDownloadTask);
                    final FileDownloadTask task = fileDownloadTask;
                    mRoomManager.getThreadPoolExecutor().execute(new WorkInBack<Void>() {
                        @Override
                        protected void backProcess(Void param) {
                            task.run();
                        }
                    });
                    fileDownloadTask.setStateSending();
                } else if (messageInfo.getMediaSendState().equals("R")) {
                    fileDownloadTask.setStateFail();
                } else if (messageInfo.getMediaSendState().equals("S")) {
                    fileDownloadTask.setStateSending();
                    // 진행률을 갱신한다.
                    if (FileDownloadTask.sProgressMap != null) {
                        Integer progress = FileDownloadTask.sProgressMap.get(messageInfo.getMsg_seq());
                        if (progress != null) {
                            sendImgProgressBar.setProgress(progress);
                        } else {
                            if (fileDownloadTask != null && fileDownloadTask.getAsyncTask() != null) {
                                fileDownloadTask.getAsyncTask().cancel(true);
                                fileDownloadTask.setStateFail();
                            } else {
                                fileDownloadTask.setStateFail();
                            }
                        }
                    }

                    if (context instanceof CommonActivity) {
                        ((CommonActivity) context).sendPost(new Runnable() {
                            @Override
                            public void run() {
                                boolean isTimeOut = MessageTable.isUpdateTimeOutMessage(messageInfo.getMsg_seq(), Long.valueOf(messageInfo.getLocalCreate_dt()), TIME_OUT_TEXT);

                                if (isTimeOut) {
                                    messageInfo.setSucc_yn("N");

                                    notifyDataSetChanged();
                                }
                            }
                        }, 200);
                    }
                } else {
                    fileDownloadTask.setStateSuccess();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (messageInfo.isSMS()) {
            sendimgView.setVisibility(View.GONE);
            sendChatText.setVisibility(View.GONE);
            sendSmsLayout.setVisibility(View.VISIBLE);
            sendNotReadCntText.setVisibility(View.GONE);
            chatSendFailImgView.setVisibility(View.GONE);
            setVisibleSendChatProgressBar(sendChatProgressBar, false);
            sendSmsMessage.setText(StringUtil.linkifyText(context, messageInfo.getMsg(), sendContextBtn, messageInfo));
            sendSmsMessage.setMovementMethod(LinkMovementMethod.getInstance());
            sendSmsMessage.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setBackgroundResource(R.drawable.speech_sms_text_green);
                        sendSmsState.setBackgroundResource(R.drawable.speech_sms_bnt_green);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.drawable.speech_sms_text_orange);
                        sendSmsState.setBackgroundResource(R.drawable.chat_sms_state_selector);
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        v.setBackgroundResource(R.drawable.speech_sms_text_orange);
                        sendSmsState.setBackgroundResource(R.drawable.chat_sms_state_selector);
                    }
                    return false;
                }
            });
            sendSmsMessage.setTag(messageInfo);
            sendSmsMessage.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_SEND_SMS));
            if (mRoomManager.getOnAir()) {
                sendContextBtn.setVisibility(View.GONE);
            } else {
                sendContextBtn.setVisibility(View.VISIBLE);
                sendContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_SEND_SMS));
            }

            // Counts recipients whose stored result is Y or N in the SMS table rows for this
            // msg_no. For 3 rows with 2 Y and 1 N the button reads 2 of 3 and the yellow
            // partial-failure button appears. An empty list matches the all-success case (0 == 0),
            // so no fail button shows.
            int successMemberCount = 0;
            int failMemberCount = 0;
            ArrayList<ChatSMSmessageInfo> chatSMSmessageInfoList = SMSTable.getChatSMSmessageInfoList(context, messageInfo.getMsg_no());
            for (ChatSMSmessageInfo chatSMSmessageInfo : chatSMSmessageInfoList) {
                if (!TextUtils.isEmpty(chatSMSmessageInfo.getSend_result_value()) && chatSMSmessageInfo.getSend_result_value().equals("Y")) {
                    successMemberCount++;
                }
                if (!TextUtils.isEmpty(chatSMSmessageInfo.getSend_result_value()) && chatSMSmessageInfo.getSend_result_value().equals("N")) {
                    failMemberCount++;
                }
            }
            if (TextUtils.isEmpty(messageInfo.getSucc_yn())) {
                setVisibleSendChatProgressBar(sendChatProgressBar, false);
            } else if (messageInfo.getSucc_yn().equals("Y")) {
                setVisibleSendChatProgressBar(sendChatProgressBar, false);
            } else if (messageInfo.getSucc_yn().equals("N")) {
                setVisibleSendChatProgressBar(sendChatProgressBar, false);
            } else if (messageInfo.getSucc_yn().equals("S")) {
                setVisibleSendChatProgressBar(sendChatProgressBar, true);
            } else {
                setVisibleSendChatProgressBar(sendChatProgressBar, false);
            }

            String allMemberCount = String.valueOf(chatSMSmessageInfoList.size());
            sendSmsState.setText(String.format(context.getString(R.string.send_state_button_message), successMemberCount, allMemberCount));
            if (chatSMSmessageInfoList.size() == successMemberCount) {// 전체성공
                chatSendFailImgView.setVisibility(View.GONE);
                setVisibleSendChatProgressBar(sendChatProgressBar, false);
            } else if (chatSMSmessageInfoList.size() == failMemberCount || (!TextUtils.isEmpty(messageInfo.getSucc_yn()) && messageInfo.getSucc_yn().equals("N"))) {// 전체실패
                chatSendFailImgView.setVisibility(View.VISIBLE);
                setVisibleSendChatProgressBar(sendChatProgressBar, false);
                if (!mRoomManager.getOnAir()) {
                    chatSendFailImgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSmsFailButtonClickDialog(messageInfo, chatSendFailImgView, sendChatProgressBar, true);
                        }
                    });
                }
            } else if (failMemberCount > 0) {// 부분 실패
                chatSendFailImgView.setVisibility(View.VISIBLE);
                chatSendFailImgView.setBackgroundResource(R.drawable.btn_chat_fail_yellow_selector);
                setVisibleSendChatProgressBar(sendChatProgressBar, false);
                if (!mRoomManager.getOnAir()) {
                    chatSendFailImgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSmsFailButtonClickDialog(messageInfo, chatSendFailImgView, sendChatProgressBar, false);
                        }
                    });
                }
            } else {
                chatSendFailImgView.setVisibility(View.GONE);
                setVisibleSendChatProgressBar(sendChatProgressBar, false);
            }

            // Tapping the state button opens ChattingSMSresultPopupActivity with per-recipient
            // results, except on air.
            if (!mRoomManager.getOnAir()) {
                sendSmsState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartActivityManager.getInstance(context).activity(ChattingSMSresultPopupActivity.class).putExtra("msg_no", messageInfo.getMsg_no()).start();
                    }
                });
            }
        } else if (messageInfo.isVideo()) {
            try {
                // Sent video shows only the thumbnail view. Its bubble background is removed,
                // using setBackground on API 16 and later and setBackgroundResource(0) before
                // that.
                sendVideoView.setVisibility(View.VISIBLE);
                sendVideoView.setChatDbMessageInfo(messageInfo);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    wrapper.getSendBubbleLayout().setBackground(null);
                } else {
                    wrapper.getSendBubbleLayout().setBackgroundResource(0);
                }
                wrapper.getSendBubbleLayout().setPadding(0, fiveMargin, fiveMargin, fiveMargin);
                sendimgView.setVisibility(View.GONE);//현재 비디오이지 이미지가 아님. 그래서 세팅
                sendChatText.setVisibility(View.GONE);//text가 아니므로 세팅
                sendSmsLayout.setVisibility(View.GONE);//sms가 아님므로 세팅
                sendNotReadCntText.setVisibility(View.GONE);//읽지 않음 개수
                chatSendFailImgView.setVisibility(View.GONE);
                if (mRoomManager.getOnAir()) {
                    sendContextBtn.setVisibility(View.GONE);
                } else {
                    // A video that reached state Y gets the full media menu; one still pending or
                    // failed offers delete only.
                    if (messageInfo.getMediaSendState() != null && messageInfo.getMediaSendState().equals("Y")) {
                        sendVideoView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_SEND_MEDIA));
                        sendContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_SEND_MEDIA));
                    } else {
                        sendVideoView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
                        sendContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
                    }

                    sendContextBtn.setVisibility(View.VISIBLE);
                }
                // 로컬 썸네일 Bitmap
                String urlOrPath = messageInfo.getMediaInfo().getLocalVideoPath();
                // Thumbnail order: the room manager's cache by msg_no, then a MINI_KIND frame made
                // from the local video and cached, then a download of the server thumbnail. A
                // bitmap found here also writes its size back onto the message.
                Bitmap bmThumbnail = Veldaren.getInstance().getChatRoomManager().getImageBitmap(messageInfo.getMsg_no());

                if (bmThumbnail == null) {
                    bmThumbnail = ThumbnailUtils.createVideoThumbnail(urlOrPath, MediaStore.Images.Thumbnails.MINI_KIND);
                    if (bmThumbnail != null) {
                        Veldaren.getInstance().getChatRoomManager().putImageBitmap(messageInfo.getMsg_no(), bmThumbnail);
                    }
                }

                if (bmThumbnail != null) {// 비트맵이 만들어진 경우
                    resizeImageView(bmThumbnail, sendVideoView);
                    sendVideoView.setImageBitmap(bmThumbnail);
                    messageInfo.setMedia_msg_height(bmThumbnail.getHeight());
                    messageInfo.setMedia_msg_width(bmThumbnail.getWidth());
                } else {
                    resizeImageView(messageInfo, sendVideoView);
                    if (messageInfo.getMediaInfo() != null) {
                        final String imageUrl = PictureManager.imageUrlCheck(messageInfo.getMediaInfo().getVideoThumbnail());
                        sendVideoView.imageDownLoaderForChattingPicture(messageInfo.getMsg_no(), imageUrl, new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                if (sendVideoView.getTag() != null && sendVideoView.getTag() instanceof MessageInfo && ((MessageInfo) sendVideoView.getTag()).getMsg_seq() == messageInfo.getMsg_seq()) {
                                    sendVideoView.setImageBitmap(messageInfo, bitmap, true);
                                }
                                notifyDataSetImageLoad(imageUrl);
                                Veldaren.getInstance().getChatRoomManager().putImageBitmap(messageInfo.getMsg_no(), bitmap);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    }
                }

                final MediaSendTask mediaSendTask;
                final String msgSeq = String.valueOf(messageInfo.getMsg_seq());
                // With no registered task, a new MediaSendTask is built only when the state is
                // null or not Y; a Y message gets null, and the click handler then just plays it.
                if (mRoomManager.mediaTaskMap.get(msgSeq) == null) {
                    if (!(messageInfo.getMediaSendState() != null && (messageInfo.getMediaSendState() == null || messageInfo.getMediaSendState().equals("Y")))) {
                        mediaSendTask = new MediaSendTask(context, messageInfo, new MediaSendTask.MediaTaskCallbackListener() {
                            @Override
                            public void onSuccess(QpostChatMediaInfo resultInfo, MessageInfo messageInfo) {
                            }

                            // Upload failures arrive off the UI thread, so the view update is
                            // posted to sendVideoView before marking failure.
                            @Override
                            public void onFailure(final MessageInfo info) {
                                sendVideoView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        chatSendFailImgView.setVisibility(View.GONE);
                                        sendVideoView.setStateFail();
                                        mRoomManager.sentMediaMessage(false, info.getMsg_seq(), null);
                                    }
                                });
                            }
                        });
                        mediaSendTask.setWrapper(wrapper);
                    } else {
                        mediaSendTask = null;
                    }
                } else {
                    mediaSendTask = mRoomManager.mediaTaskMap.get(msgSeq);
                    mediaSendTask.setWrapper(wrapper);
                }

                // Tap on a sent video. With a task: null, N or R registers it if needed and
                // uploads on the thread pool; S cancels and sets R; any other state plays. Without
                // a task it plays directly, with whatever paths the media info provides.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(TAG, "getMediaSendState " + messageInfo.getMediaSendState());
                        if (mediaSendTask != null) {
                            if (messageInfo.getMediaSendState() == null || messageInfo.getMediaSendState().equals("N") || messageInfo.getMediaSendState().equals("R")) {
                                String msgSeq = String.valueOf(messageInfo.getMsg_seq());
                                if (mRoomManager.mediaTaskMap.get(msgSeq) == null) {
                                    // 현재 전송작업을 룸에 등록해서 성공실패를 아답터와 공유한다.
                                    mRoomManager.mediaTaskMap.put(String.valueOf(messageInfo.getMsg_seq()), mediaSendTask);
                                }
                                mRoomManager.getThreadPoolExecutor().execute(new WorkInBack<Void>() {
                                    @Override
                                    protected void backProcess(Void param) {
                                        messageInfo.setMediaSendState("S");
                                        if (messageInfo.getMediaInfo() != null) {
                                            mediaSendTask.runable(messageInfo.getMediaInfo().getLocalVideoPath(), messageInfo.getRoom_no());
                                        }
                                    }
                                });
                                chatSendFailImgView.setVisibility(View.GONE);
                                sendVideoView.setStateSending();
                            } else if (messageInfo.getMediaSendState().equals("S")) {
                                chatSendFailImgView.setVisibility(View.GONE);
                                messageInfo.setProgress(0);
                                mediaSendTask.setVideoSendCancel();
                                messageInfo.setMediaSendState("R");
                                sendVideoView.setStateFail();
                            } else {
                                VideoDataInfo videoDataInfo = new VideoDataInfo();
                                if (messageInfo.getMediaInfo() != null) {
                                    videoDataInfo.setLocalUriPath(messageInfo.getMediaInfo().getLocalVideoPath());
                                    videoDataInfo.setUriPath(messageInfo.getMediaInfo().getVideoPath());
                                    videoDataInfo.setDuration(messageInfo.getMediaInfo().getPlayTime());
                                    videoDataInfo.setThumbnailImageUri(messageInfo.getMediaInfo().getVideoThumbnail());
                                }
                                StartActivityManager.getInstance(context).activity(VideoFullScreenActivity.class).putExtra("msg", messageInfo).putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.RECEIEVE).putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, videoDataInfo).start();
                            }
                        } else {// 전송 작업이 없는 경우 바로 재생한다.
                            VideoDataInfo videoDataInfo = new VideoDataInfo();
                            if (messageInfo.getMediaInfo() != null) {
                                videoDataInfo.setLocalUriPath(messageInfo.getMediaInfo().getLocalVideoPath());
                                videoDataInfo.setUriPath(messageInfo.getMediaInfo().getVideoPath());
                                videoDataInfo.setDuration(messageInfo.getMediaInfo().getPlayTime());
                                videoDataInfo.setThumbnailImageUri(messageInfo.getMediaInfo().getVideoThumbnail());
                            }
                            StartActivityManager.getInstance(context).activity(VideoFullScreenActivity.class).putExtra("msg", messageInfo).putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.RECEIEVE).putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, videoDataInfo).start();
                        }
                    }
                };

                if (!mRoomManager.getOnAir()) {
                    sendVideoView.videoPlayButton.setOnClickListener(onClickListener);
                    sendVideoView.setOnClickListener(onClickListener);
                }

                onMediaSendCancelImgViewClick(sendImgCancelButton, mediaSendTask, messageInfo);
                onMediaSendFailImgViewClick(mediaSendTask, messageInfo, wrapper);

                // A video bound in state null or N starts itself. If QUtil.emptyCheck accepts the
                // media info's video path, videoMessageProcess is called; otherwise the task is
                // registered and the upload starts on the thread pool, so it begins without a tap.
                if (messageInfo.getMediaSendState() == null || messageInfo.getMediaSendState().equals("N")) {
                    if (messageInfo.getMediaInfo() != null && QUtil.emptyCheck(messageInfo.getMediaInfo().getVideoPath())) {
                        if (mediaSendTask != null && messageInfo.getMediaInfo() != null) {
                            mediaSendTask.videoMessageProcess(messageInfo.getMediaInfo(), messageInfo);
                        }
                    } else {
                        chatSendFailImgView.setVisibility(View.GONE);
                        // 현재 전송작업을 룸에 등록해서 성공실패를 아답터와 공유한다.
                        mRoomManager.mediaTaskMap.put(String.valueOf(messageInfo.getMsg_seq()), mediaSendTask);
                        mRoomManager.getThreadPoolExecutor().execute(new WorkInBack<Void>() {
                            @Override
                            protected void backProcess(Void param) {
                                messageInfo.setMediaSendState("S");
                                if (messageInfo.getMediaInfo() != null) {
                                    mediaSendTask.runable(messageInfo.getMediaInfo().getLocalVideoPath(), messageInfo.getRoom_no());
                                }
                            }
                        });
                        sendVideoView.setStateSending();
                    }
                } else if (messageInfo.getMediaSendState().equals("R")) {// 전송 실패
                    chatSendFailImgView.setVisibility(View.GONE);
                    sendVideoView.setStateFail();
                } else if (messageInfo.getMediaSendState().equals("S")) {// 전송중
                    chatSendFailImgView.setVisibility(View.GONE);
                    if (MediaSendTask.videoProgressMap != null) {
                        String progress = MediaSendTask.videoProgressMap.get(messageInfo.getMsg_seq());
                        sendVideoView.setStateSending();
                        if (QUtil.emptyCheck(progress)) {
                            String[] data = progress.split("&");
                            sendVideoView.setCircleProgress(Integer.valueOf(data[0]), data[1]);
                        } else {
                            mediaSendTask.setVideoSendCancel();
                            sendVideoView.setStateFail();
                        }
                    }

                    if (context instanceof CommonActivity) {
                        ((CommonActivity) context).sendPost(new Runnable() {
                            @Override
                            public void run() {
                                boolean isTimeOut = MessageTable.isUpdateTimeOutMessage(messageInfo.getMsg_seq(), Long.valueOf(messageInfo.getLocalCreate_dt()), TIME_OUT_TEXT);

                                if (isTimeOut) {
                                    messageInfo.setSucc_yn("N");
                                    notifyDataSetChanged();
                                }
                            }
                        }, 200);
                    }
                } else {
                    if (messageInfo.getMediaInfo() != null) {
                        sendVideoView.setStateSuccess(messageInfo.getMediaInfo().getPlayTime());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Sent stickers: any old bitmap is cleared first, then the sticker is loaded with no
            // progress bar, and its link opens WebPageActivity unless on air.
            if (!TextUtils.isEmpty(messageInfo.getStickerInfo())) {
                sendimgView.setImageBitmap(null);
                sendimgView.setOnLongClickListener(new MessageClickListener(context, messageInfo, MessageClickListener.DialogType.TYPE_SEND_MEDIA));
                EmoticonTextChanger.requestContentsManager(context, messageInfo.getStickerInfo(), sendimgView, null, 1, null);
                if (!TextUtils.isEmpty(messageInfo.getSticker_link())) {
                    if (mRoomManager.getOnAir()) {
                        sendStickerLinkImageButton.setVisibility(View.GONE);
                    } else {
                        sendStickerLinkImageButton.setVisibility(View.VISIBLE);
                        sendStickerLinkImageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WebPageActivity.openPage(context, messageInfo.getSticker_link(), "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                            }
                        });
                        sendimgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WebPageActivity.openPage(context, messageInfo.getSticker_link(), "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                            }
                        });
                    }
                } else {
                    sendStickerLinkImageButton.setVisibility(View.GONE);
                }
            } else if (messageInfo.isContents()) {
                // Content cards on the sent side: a QPay payload limits the menu to delete,
                // otherwise the media menu is offered.
                sendCustomLayout.setTag(messageInfo);
                initShareMessageLayout(sendCustomLayout, messageInfo, wrapper);

                if (mRoomManager.getOnAir()) {
                    sendContextBtn.setVisibility(View.GONE);
                } else {
                    sendContextBtn.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(messageInfo.getQpayMessage())) {
                        sendCustomLayout.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
                        sendContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
                    } else {
                        sendCustomLayout.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_SEND_MEDIA));
                        sendContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_SEND_MEDIA));
                    }
                }
            }
            /**
             * WhiteboardToMsg
             */
            else if (!TextUtils.isEmpty(messageInfo.getWhiteBoardMessage())) {
                // Sized before setWhiteboardProcess runs, so the row does not jump once the board
                // is drawn.
                resizeImageView(messageInfo, sendimgView);// 먼저 사이즈 세팅한후에 전달하지 않으면 출렁인다.
                sendimgView.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
                if (mRoomManager.getOnAir()) {
                    sendContextBtn.setVisibility(View.GONE);
                } else {
                    sendContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
                    sendContextBtn.setVisibility(View.VISIBLE);
                }
                sendimgView.setWhiteboardProcess(wrapper);
            } else if (!TextUtils.isEmpty(messageInfo.getHtml_msg())) {
                sendCustomLayout.setTag(messageInfo);
                initHTMLLayout(sendCustomLayout, messageInfo, wrapper);
                if (mRoomManager.getOnAir()) {
                    sendContextBtn.setVisibility(View.GONE);
                } else {
                    sendContextBtn.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(messageInfo.getQpayMessage())) {
                        sendCustomLayout.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
                        sendContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
                    } else {
                        sendCustomLayout.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
                        sendContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_MEDIA));
                    }
                }
            } else {
                sendimgView.setVisibility(View.GONE);
                // Plain sent text is the split message converted with convertUniToStr and
                // linkified; long texts go to LongLengthView instead of the text view.
                Spannable message = StringUtil.linkifyText(context, QUtil.convertUniToStr(messageInfo.getSplitMsg()), sendContextBtn, messageInfo);

                if (messageInfo.isLongLengthMsg()) {
                    initLongLengthLayout(sendCustomLayout, message, messageInfo);
                    sendChatText.setVisibility(View.GONE);
                    if (mRoomManager.getOnAir()) {
                        sendContextBtn.setVisibility(View.GONE);
                    } else {
                        sendContextBtn.setVisibility(View.VISIBLE);
                        sendContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_SEND_TEXT));
                    }
                } else {
                    sendChatText.setVisibility(View.VISIBLE);
                    sendChatText.setTag(messageInfo);
                    sendChatText.setLongClickable(true);
                    sendChatText.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_SEND_TEXT));
                    sendChatText.setText(message);
                    sendChatText.setMovementMethod(LinkMovementMethod.getInstance());
                    if (!TextUtils.isEmpty(messageInfo.getSub_msg())) {
                        EmoticonTextChanger.requestContentsManager(context, messageInfo, sendChatText, null, false, false);
                    }
                    if (sendContextBtn.getVisibility() == View.VISIBLE) {
                        sendContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_SEND_TEXT));
                    }
                }
            }

            // 전송 결과(succ_yn)에 따라 실패 버튼 / 진행 표시를 처리한다.
            if (!TextUtils.isEmpty(messageInfo.getSucc_yn()) && !messageInfo.getSucc_yn().equals("Y")) {
                if (messageInfo.getSucc_yn().equals("N")) {
                    setFailMessage(messageInfo, chatSendFailImgView, sendChatProgressBar);
                } else if (messageInfo.getSucc_yn().equals("S")) {
                    setVisibleSendChatProgressBar(sendChatProgressBar, true);
                    chatSendFailImgView.setVisibility(View.GONE);

                    if (context instanceof CommonActivity) {
                        ((CommonActivity) context).sendPost(new Runnable() {
                            @Override
                            public void run() {
                                boolean isTimeOut = MessageTable.isUpdateTimeOutMessage(messageInfo.getMsg_seq(), Long.valueOf(messageInfo.getLocalCreate_dt()), TIME_OUT_TEXT);

                                if (isTimeOut) {
                                    messageInfo.setSucc_yn("N");
                                    notifyDataSetChanged();
                                }
                            }
                        }, 200);
                    }
                } else {
                    chatSendFailImgView.setVisibility(View.GONE);
                }
            } else {
                chatSendFailImgView.setVisibility(View.GONE);
            }


            // Debug aid: when isDecrypt is set on ChattingActivity, tapping sent text shows the
            // decryptDES result of the message text.
            if (context instanceof ChattingActivity && ((ChattingActivity) context).isDecrypt) {
                sendChatText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToastCenter(QMessageFactory.decryptDES(messageInfo.getMsg(), messageInfo.getMsg_no(), "2.0.0"));
                    }
                });
            }
        }

        // 읽음 처리
        setNotReadMsgCount(messageInfo, sendNotReadCntText);
    }

    /**
     * Outgoing calls show only text, time and a delete-only menu; no unread count or recipient
     * header is set.
     */
    private void bindSendCallView(MessageListViewWrapper wrapper, final MessageInfo messageInfo, int position, FriendInfo friendInfo) {
        RelativeLayout sendR = wrapper.getSendR();
        TextView sendChatText = wrapper.getSendChatText();
        TextView sendChatTimeText = wrapper.getSendChatTimeText();
        ImageButton sendContextBtn = wrapper.getSendContextBtn();
        ImageView sendPictureImageView = wrapper.getSendPictureImageView();
        SYTADOR_ImageRoundedView targetProfile = wrapper.getTargetProfile();
        ImageView sendWhiteboardImageView = wrapper.getSendWbImageView();

        sendPictureImageView.setVisibility(View.GONE);
        targetProfile.setVisibility(View.GONE);
        sendWhiteboardImageView.setVisibility(View.GONE);
        sendR.setVisibility(View.VISIBLE);
        sendChatText.setVisibility(View.VISIBLE);

        sendChatText.setText(messageInfo.getMsg());
        sendChatText.setTag(messageInfo);
        sendChatText.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));
        sendContextBtn.setOnClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_ONLY_DELETE));

        sendChatTimeText.setText(QDateUtil.getMillisecToString(messageInfo.getLocalCreate_dt(), "a h:mm"));
    }

    /**
     * Reuses an InviteView already in the layout; otherwise the layout is emptied and the invite
     * layout inflated into it. A failed cast or setup is caught and printed, leaving the layout
     * visible but possibly empty.
     */
    public void initInviteLayout(ViewGroup layout, MessageInfo messageInfo) {
        View view = layout.findViewById(R.id.invite_msg_layout);
        if (view == null) {
            layout.removeAllViews();
            View contentView = mInflater.inflate(R.layout.conversation_invite_view, layout, true);
            view = contentView.findViewById(R.id.invite_msg_layout);
        }
        try {
            InviteView inviteView = (InviteView) view;
            layout.setVisibility(View.VISIBLE);
            inviteView.setInviteLayout(messageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reuse-or-inflate pattern for long texts. The long-click menu is always the receive-text
     * menu, also on the sent side.
     */
    public void initLongLengthLayout(ViewGroup layout, Spannable spannable, MessageInfo messageInfo) {
        View view = layout.findViewById(R.id.long_length_msg_layout);
        if (view == null) {
            layout.removeAllViews();
            View contentView = mInflater.inflate(R.layout.conversation_long_length_view, layout, true);
            view = contentView.findViewById(R.id.long_length_msg_layout);
        }
        view.setTag(messageInfo);
        view.setLongClickable(true);
        view.setOnLongClickListener(new MessageClickListener(context, messageInfo, DialogType.TYPE_RECEIVE_TEXT));
        try {
            LongLengthView longLengthView = (LongLengthView) view;
            layout.setVisibility(View.VISIBLE);
            longLengthView.setLongLengthLayout(spannable, messageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the others, this does not empty the layout; VoiceView.getVoiceMsgLayout supplies the
     * view when the layout has none.
     */
    public void initVoiceMessageLayout(ViewGroup layout, MessageInfo messageInfo) {
        View view = layout.findViewById(R.id.voice_message_layout);
        if (view == null) {
            view = VoiceView.getVoiceMsgLayout(mInflater, layout);
        }

        try {
            VoiceView voiceView = (VoiceView) view;
            layout.setVisibility(View.VISIBLE);
            voiceView.setVoiceMessageLayout(messageInfo, mediaUtil);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cards whose contents_size_type is small_4row use SimpleContentsView with the room info
     * captured in the constructor; every other size uses ContentsView with the wrapper. A message
     * without contents_msg only makes the layout visible.
     */
    public void initShareMessageLayout(ViewGroup layout, MessageInfo messageInfo, MessageListViewWrapper wrapper) {
        try {
            layout.setVisibility(View.VISIBLE);
            if (messageInfo != null && !TextUtils.isEmpty(messageInfo.getContents_msg())) {
                ContentsMsgInfo data = messageInfo.getContentsMsgInfo();

                if (QUtil.safeEqual(data.getContents_size_type(), "small_4row")) {
                    View view = layout.findViewById(R.id.simple_contents_message_layout);
                    if (view == null) {
                        view = SimpleContentsView.getSimpleContentsLayout(mInflater, layout);
                    }
                    SimpleContentsView contentsView = (SimpleContentsView) view;
                    contentsView.setSimpleContentsLayout(mChatRoomInfo, messageInfo, data);
                } else {
                    View view = layout.findViewById(R.id.share_message_layout);
                    if (view == null) {
                        view = ContentsView.getContentsMsgLayout(mInflater, layout);
                    }
                    ContentsView contentsView = (ContentsView) view;
                    contentsView.setShareMessageLayout(messageInfo, data, wrapper);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is first sized from the stored size or the defaults. When the message wants
     * auto-resize and has not been measured yet, a callback is passed in: once the page reports
     * its size, the callback stores the width, height and measured flag in html_info, writes them
     * to the table, resizes the view and scrolls to the last row. After that, later binds skip
     * measuring.
     */
    public void initHTMLLayout(ViewGroup layout, MessageInfo messageInfo, MessageListViewWrapper wrapper) {
        try {
            layout.setVisibility(View.VISIBLE);
            if (messageInfo != null && messageInfo.getHtmlMsgInfo() != null) {
                HTMLinfo data = messageInfo.getHtmlMsgInfo();
                View view = layout.findViewById(R.id.html_layout);
                if (view == null) {
                    view = HtmlView.getHtmlViewLayout(mInflater, layout);
                }
                resizeHtmlView(messageInfo, view);
                HtmlView contentsView = (HtmlView) view;
                final View finalView = view;
                HtmlView.WebViewInterface webViewInterface = null;

                if (data.isAuto_resize() && !data.isSizeCheck()) {
                    webViewInterface = new HtmlView.WebViewInterface() {
                        @Override
                        public void onSizeChange(int width, int height) {
                            if (messageInfo.getHtmlMsgInfo() != null) {
                                messageInfo.getHtmlMsgInfo().setWidth(width);
                                messageInfo.getHtmlMsgInfo().setHeight(height);
                                messageInfo.getHtmlMsgInfo().setSizeCheck(true);
                                ContentValues cv = new ContentValues();
                                cv.put("html_info", messageInfo.getHtmlMsgInfo().toJson());
                                MessageTable.updateParams(cv, messageInfo);
                            }

                            resizeHtmlView(messageInfo, finalView);
                            ((ChatUiListener) context).goLastPosition(true);
                        }
                    };
                }
                contentsView.setHtmlViewLayout(messageInfo, data, webViewInterface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reuse-or-inflate pattern for whiteboard messages.
     */
    public void initWhiteBoardLayout(ViewGroup layout, MessageInfo messageInfo) {
        View view = layout.findViewById(R.id.white_board_message);
        if (view == null) {
            layout.removeAllViews();
            View contentView = mInflater.inflate(R.layout.conversation_whiteboard_view, layout, true);
            view = contentView.findViewById(R.id.white_board_message);
        }

        try {
            WhiteBoardView whiteBoardView = (WhiteBoardView) view;
            layout.setVisibility(View.VISIBLE);
            whiteBoardView.setWhiteBoardLayout(messageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Width is always defaultWidth and height keeps the media's aspect ratio. With defaultWidth
     * 540 and media 1080 by 720, rate is 0.5 and the height 360. Media with no stored size gets a
     * 540 by 540 square.
     */
    public void resizeImageView(final MessageInfo messageInfo, final MessageImageView imageView) {
        RelativeLayout.LayoutParams mediaParams = null;
        if (messageInfo.getMedia_msg_width() == 0 && messageInfo.getMedia_msg_height() == 0) {
            mediaParams = new RelativeLayout.LayoutParams(defaultWidth, defaultWidth);
            imageView.setLayoutParams(mediaParams);
        } else {
            int height = messageInfo.getMedia_msg_height();
            float width = messageInfo.getMedia_msg_width();
            if (defaultWidth > 0) {
            	float rate = (float) defaultWidth / width;
                int newHeight = (int) (height * rate);
                height = newHeight;
            }
            mediaParams = new RelativeLayout.LayoutParams(defaultWidth, height);
            imageView.setLayoutParams(mediaParams);
        }
    }

    /**
     * No scaling here: stored HTML width and height are used as pixels as they are, and each zero
     * value falls back separately to the screen width or 106 dp.
     */
    public void resizeHtmlView(final MessageInfo messageInfo, View view) {
        int width;
        int height;

        if (messageInfo.getHtmlMsgInfo().getWidth() != 0) {
            width = (int) messageInfo.getHtmlMsgInfo().getWidth();
        } else {
            width = htmlViewDefaultWidth;
        }

        if (messageInfo.getHtmlMsgInfo().getHeight() != 0) {
            height = (int) messageInfo.getHtmlMsgInfo().getHeight();
        } else {
            height = htmlViewDefaultHeight;
        }
        RelativeLayout.LayoutParams mediaParams = new RelativeLayout.LayoutParams(width, height);
        view.setLayoutParams(mediaParams);
    }

    /**
     * Same scaling as the message-based version, but from the decoded bitmap's own size.
     */
    public void resizeImageView(final Bitmap bitmap, final MessageImageView imageView) {
        RelativeLayout.LayoutParams mediaParams = null;
        if (bitmap.getWidth() == 0 && bitmap.getHeight() == 0) {
            mediaParams = new RelativeLayout.LayoutParams(defaultWidth, defaultWidth);
            imageView.setLayoutParams(mediaParams);
        } else {
            float width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (defaultWidth > 0) {
            	float r = ((float) (defaultWidth) / width);
                float rate = r;
                int newHeight = (int) (height * rate);
                height = newHeight;
            }

            mediaParams = new RelativeLayout.LayoutParams(defaultWidth, height);
            imageView.setLayoutParams(mediaParams);
        }
    }

    /**
     * Also marks the video as portrait when the scaled height exceeds the width. With defaultWidth
     * 540 and a 720 by 1280 thumbnail, rate is 0.75 and height 960, so setIsHorizon(false).
     */
    public void resizeImageView(final Bitmap bitmap, final MessageVideoView imageView) {
        RelativeLayout.LayoutParams mediaParams = null;
        if (bitmap.getWidth() == 0 && bitmap.getHeight() == 0) {
            mediaParams = new RelativeLayout.LayoutParams(defaultWidth, defaultWidth);
            imageView.setLayoutParams(mediaParams);
        } else {
            float width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (defaultWidth > 0) {
            	float r = ((float) (defaultWidth) / width);
                float rate = r;
                int newHeight = (int) (height * rate);
                height = newHeight;
            }
            if (height > defaultWidth) {
                imageView.setIsHorizon(false);
            } else {
                imageView.setIsHorizon(true);
            }

            mediaParams = new RelativeLayout.LayoutParams(defaultWidth, height);
            imageView.setLayoutParams(mediaParams);
        }
    }

    /**
     * Sizes a video row before its thumbnail arrives, from the thumbnail dimensions in the media
     * info. If both are zero or the media info is missing, it uses a square; any exception is
     * printed and the old params are kept.
     */
    public void resizeImageView(final MessageInfo messageInfo, final MessageVideoView videoView) {
        try {
            RelativeLayout.LayoutParams mediaParams = null;
            if (messageInfo.getMediaInfo() != null && (messageInfo.getMediaInfo().getThumbImageWidth() != 0 || messageInfo.getMediaInfo().getThumbImageHeight() != 0)) {
                int height = messageInfo.getMediaInfo().getThumbImageHeight();
                float width = messageInfo.getMediaInfo().getThumbImageWidth();
                if (defaultWidth > 0) {
                	float r = ((float) (defaultWidth) / width);
                    float rate = r;
                    int newHeight = (int) (height * rate);
                    height = newHeight;
                }
                mediaParams = new RelativeLayout.LayoutParams(defaultWidth, height);
                videoView.setLayoutParams(mediaParams);
            } else {
                mediaParams = new RelativeLayout.LayoutParams(defaultWidth, defaultWidth);
                videoView.setLayoutParams(mediaParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the list once per image URL, posted through the hosting CommonActivity. Since a
     * refresh rebinds rows and rebinding loads images again, remembering the URL keeps a finished
     * load from starting an endless refresh cycle.
     */
    public void notifyDataSetImageLoad(String imageUrl) {
        if (requestMap != null) {
            if (!requestMap.containsKey(imageUrl)) {
                requestMap.put(imageUrl, imageUrl);
                ((CommonActivity) context).sendPost(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Returns the cached count, not objects.size(); changes to the list take effect only after
     * changeArgObject.
     */
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int pos) {
        return objects.get(pos);
    }

    /**
     * Every row reports id 0, so the list cannot tell rows apart by id.
     */
    @Override
    public long getItemId(int pos) {
        return 0;
    }

    /**
     * Notice padding comes from dimension resources so invite, leave and unfollow notices match.
     */
    private void setNotifyMessagePadding(TextView notifyMessageTextView) {
        int notifyTextViewLRmargine = (int) context.getResources().getDimensionPixelSize(R.dimen.chat_notify_message_padding_l_r);
        int notifyTextViewTBmargine = (int) context.getResources().getDimensionPixelSize(R.dimen.chat_notify_message_padding_t_b);
        notifyMessageTextView.setPadding(notifyTextViewLRmargine, notifyTextViewTBmargine, notifyTextViewLRmargine, notifyTextViewTBmargine);
    }

    /**
     * The fail button opens a dialog. Resend hides the button, shows progress and asks the
     * activity to resend by msg_seq. Delete removes the message from the table and from the room
     * manager's list.
     */
    private void setFailMessage(final MessageInfo messageInfo, final ImageView chatSendFailImgView, final ProgressBar sendChatProgressBar) {
        chatSendFailImgView.setVisibility(View.VISIBLE);
        chatSendFailImgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.getInstance(context).Type(TYPE.CHECK).Message(context.getString(R.string.want_resend)).positiveBtnName(context.getString(R.string.re_send)).PositiveClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chatSendFailImgView.setVisibility(View.GONE);
                        setVisibleSendChatProgressBar(sendChatProgressBar, true);
                        ((ChatListener) context).reSendMessage(messageInfo.getMsg_seq());
                    }
                }).negativeBtnName(context.getString(R.string.option_delete)).NegativeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {// 삭제.
                        setVisibleSendChatProgressBar(sendChatProgressBar, false);
                        MessageTable.deleteChatMessageByMsgSeq(messageInfo, true);
                        mRoomManager.removeChatMessage(messageInfo);
                    }
                }).show();
            }
        });
    }

    private void setVisibleSendChatProgressBar(ProgressBar sendChatProgressBar, boolean isVisible) {
        if (isVisible) {
            sendChatProgressBar.setVisibility(View.VISIBLE);
        } else {
            sendChatProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel for voice uploads. Only when not on air, a dialog confirms, then the running
     * AsyncTask is cancelled if any and the message is deleted from the table and the room
     * manager.
     */
    private void onMediaSendCancelImgViewClick(final ImageButton sendImgCancelButton, final FileDownloadTask fileDownloadTask, final MessageInfo messageInfo) {
        sendImgCancelButton.setClickable(true);
        sendImgCancelButton.setFocusable(true);
        sendImgCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mRoomManager.getOnAir()) {
                    CustomDialog.getInstance(context).Type(TYPE.CHECK).Message(context.getString(R.string.send_cancel_notice)).positiveBtnName(context.getString(R.string.send_cancel_yes)).PositiveClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {// 전송 취소.
                            if (fileDownloadTask != null && fileDownloadTask.getAsyncTask() != null) {
                                fileDownloadTask.getAsyncTask().cancel(true);
                            }
                            MessageTable.deleteChatMessageByMsgSeq(messageInfo, true);
                            mRoomManager.removeChatMessage(messageInfo);
                        }
                    }).negativeBtnName(context.getString(R.string.send_cancel_no)).show();
                }
            }
        });
    }

    /**
     * Resend for a failed voice message. The old row is deleted with the false flag, the message
     * is inserted again in state S and given the new row id as msg_seq, and the task is registered
     * under that id. The task then runs on a Handler for the current thread's looper, or the main
     * looper if the thread has none.
     */
    private void onMediaSendFailImgViewClick(final FileDownloadTask fileDownloadTask, final MessageInfo messageInfo, final MessageListViewWrapper wrapper) {
        wrapper.getChatSendFailImgView().setClickable(true);
        wrapper.getChatSendFailImgView().setFocusable(true);
        wrapper.getChatSendFailImgView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mRoomManager.getOnAir()) {
                    CustomDialog.getInstance(context).Type(TYPE.CHECK).Message(context.getString(R.string.want_resend)).positiveBtnName(context.getString(R.string.re_send)).PositiveClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {// 재전송.
                            MessageTable.deleteChatMessageByMsgSeq(messageInfo, false);
                            mRoomManager.removeChatMessage(messageInfo);
                            messageInfo.setMediaSendState("S");
                            long rowId = mRoomManager.insertSendMessage(messageInfo);
                            messageInfo.setMsg_seq(rowId);
                            mRoomManager.addChatListArr(messageInfo);
                            mRoomManager.taskMap.put(messageInfo.getMsg_seq(), fileDownloadTask);
                            // An existing task has its AsyncTask cancelled and is given the new
                            // message data before being posted again; without one, a new
                            // FileDownloadTask is posted.
                            if (fileDownloadTask != null && fileDownloadTask.getAsyncTask() != null) {
                                fileDownloadTask.getAsyncTask().cancel(true);
                                fileDownloadTask.changeData(messageInfo);
                                Handler handler = null;
                                handler = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
                                handler.post(fileDownloadTask);
                            } else {
                                Handler handler = null;
                                handler = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
                                handler.post(new FileDownloadTask(context, messageInfo, wrapper, mChatPartySimpleInfo));
                            }
                        }
                    }).negativeBtnName(context.getString(R.string.option_delete)).NegativeClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {// 삭제.
                            if (fileDownloadTask != null && fileDownloadTask.getAsyncTask() != null) {
                                fileDownloadTask.getAsyncTask().cancel(true);
                            }

                            MessageTable.deleteChatMessageByMsgSeq(messageInfo, true);
                            mRoomManager.removeChatMessage(messageInfo);
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Cancel for image and video uploads. Unlike the voice version there is no on-air check;
     * confirming cancels the AsyncTask if any and deletes the message.
     */
    private void onMediaSendCancelImgViewClick(final ImageButton sendImgCancelButton, final MediaSendTask mediaSendTask, final MessageInfo messageInfo) {
        sendImgCancelButton.setClickable(true);
        sendImgCancelButton.setFocusable(true);
        sendImgCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.getInstance(context).Type(TYPE.CHECK).Message(context.getString(R.string.send_cancel_notice)).positiveBtnName(context.getString(R.string.send_cancel_yes)).PositiveClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {// 전송 취소.
                        if (mediaSendTask != null && mediaSendTask.getAsyncTask() != null) {
                            mediaSendTask.getAsyncTask().cancel(true);
                        }
                        MessageTable.deleteChatMessageByMsgSeq(messageInfo, true);
                        mRoomManager.removeChatMessage(messageInfo);
                    }
                }).negativeBtnName(context.getString(R.string.send_cancel_no)).show();
            }
        });
    }

    /**
     * Resend for failed image and video uploads. The message is removed, reset to S with a new
     * create time, inserted again with a new msg_seq (except in live talk, where it keeps its
     * msg_seq), appended and scrolled to. Video reruns the existing task on the thread pool; other
     * media start a new send through sendMediaMessage.
     */
    private void onMediaSendFailImgViewClick(final MediaSendTask mediaSendTask, final MessageInfo messageInfo, final MessageListViewWrapper wrapper) {
        wrapper.getChatSendFailImgView().setClickable(true);
        wrapper.getChatSendFailImgView().setFocusable(true);
        wrapper.getChatSendFailImgView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.getInstance(context).Type(TYPE.CHECK).Message(context.getString(R.string.want_resend)).positiveBtnName(context.getString(R.string.re_send)).PositiveClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MessageTable.deleteChatMessageByMsgSeq(messageInfo, false);
                        mRoomManager.removeChatMessage(messageInfo);
                        messageInfo.setMediaSendState("S");
                        messageInfo.setSucc_yn("S");
                        messageInfo.setCreate_dt(String.valueOf(QDateUtil.getCurrentTimeToGMTForMilli(null)));

                        if (!((ChatListener) context).getCurrentRoomInfo().isLiveTalk()) {
                            long rowId = mRoomManager.insertSendMessage(messageInfo);
                            messageInfo.setMsg_seq(rowId);
                        }
                        mRoomManager.addChatListArr(messageInfo);
                        ((ChatUiListener) context).goLastPosition(true);
                        if (messageInfo.isVideo()) {
                            mRoomManager.getThreadPoolExecutor().execute(new WorkInBack<Void>() {
                                @Override
                                protected void backProcess(Void param) {
                                    mediaSendTask.runable(messageInfo.getMediaInfo().getLocalVideoPath(), messageInfo.getRoom_no());
                                }
                            });
                            mediaSendTask.setWrapper(wrapper);
                        } else {
                            MediaSendTask mediaSendTask = mRoomManager.sendMediaMessage(messageInfo.getMsg(), messageInfo, false);
                            mediaSendTask.setWrapper(wrapper);
                        }
                    }
                }).negativeBtnName(context.getString(R.string.option_delete)).NegativeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {// 삭제.
                        if (mediaSendTask != null && mediaSendTask.getAsyncTask() != null) {
                            mediaSendTask.getAsyncTask().cancel(true);
                        }

                        MessageTable.deleteChatMessageByMsgSeq(messageInfo, true);
                        mRoomManager.removeChatMessage(messageInfo);
                    }
                }).show();
            }
        });
    }

    /**
     * 거래자간 전용채팅시에 프로파일을 별도 처리한다.
     *
     * @param messageInfo
     * @param profileView
     * @param friendInfo
     */
    private void setProfileViewChatCaseValue(MessageInfo messageInfo, SYTADOR_ImageRoundedView profileView, FriendInfo friendInfo) {
        String url = "";
        if (RoomInfo.Type.TO_SELLER.is(messageInfo.getChatCaseValue())) {// 거래자간
            // 판매자가
            // 있을경우.
            url = messageInfo.getShopping_talk_sender_img();
            if (!TextUtils.isEmpty(url)) {
                PictureManager.imageDownLoader(url, profileView, R.drawable.img_minishop82);
                profileView.setScaleType(ScaleType.CENTER_INSIDE);
            } else {
                profileView.setImageResource(R.drawable.img_minishop82);
            }
        } else if (RoomInfo.Type.TO_BUYER.is(messageInfo.getChatCaseValue())) {// 거래자간
            // 구매자가
            // 있을경우.
            url = messageInfo.getShopping_talk_sender_img();
            if (!TextUtils.isEmpty(url)) {
                PictureManager.imageDownLoader(url, profileView, R.drawable.img_customer82);
                profileView.setScaleType(ScaleType.CENTER_INSIDE);
            } else {
                profileView.setImageResource(R.drawable.img_customer82);
            }
        } else if (messageInfo.isLiveTalk()) {
            if (isOwner(messageInfo)) {
                url = messageInfo.getShopping_talk_sender_img();
                if (!TextUtils.isEmpty(url)) {
                    PictureManager.imageDownLoader(url, profileView, R.drawable.img_shoppingtalk70);
                    profileView.setScaleType(ScaleType.CENTER_INSIDE);
                } else {
                    profileView.setImageResource(R.drawable.img_lsprofile_d100);
                }
            } else {
                url = messageInfo.getShopping_talk_sender_img();
                String memberProfile = url;
                if (!TextUtils.isEmpty(memberProfile)) {
                    url = memberProfile;
                }

                String gender = "";
                if (friendInfo != null && !TextUtils.isEmpty(friendInfo.getGender())) {
                    gender = friendInfo.getGender();
                }

                PictureManager.callToImageDownloaderFor70(url, profileView, gender);
                profileView.setScaleType(ScaleType.CENTER_INSIDE);
            }
        } else {
            String memberProfile = getContactsProfileUrl(messageInfo, friendInfo);
            if (!TextUtils.isEmpty(memberProfile)) {
                url = memberProfile;
            }

            String gender = "";
            if (friendInfo != null && !TextUtils.isEmpty(friendInfo.getGender())) {
                gender = friendInfo.getGender();
            }

            PictureManager.callToImageDownloaderFor70(url, profileView, gender);
            profileView.setScaleType(ScaleType.CENTER_INSIDE);
        }

        profileView.setTag(messageInfo);
    }

    /**
     * 운영자 여부 boolean
     *
     * @param message messageInfo
     * @return boolean
     */
    private boolean isOwner(MessageInfo message) {
        try {
            RoomInfo currentChatGroupInfo = ((ChatListener) context).getCurrentRoomInfo();
            if (currentChatGroupInfo.isLiveTalk()) {
                ConnectInfo info = currentChatGroupInfo.getConnectInfo();
                if (info != null && QUtil.safeEqual(info.ownerQid, message.getSender_qid())) {
                    return true;
                }
            }
        } catch (Exception e) {
            // NOP
        }
        return false;
    }

    /**
     * The contact's image wins; otherwise the chat members are scanned without stopping, so if
     * several share the sender's qid, the last one's image is used. In live talk an empty result
     * falls back to the shopping sender image.
     */
    private String getContactsProfileUrl(MessageInfo messageInfo, FriendInfo friendInfo) {
        String url = "";

        if (friendInfo != null) {
            url = friendInfo.getProfile_img_url();
        } else {
            if (mChatPartySimpleInfo != null) {
                for (ChatMemberInfo chatPartySimpleInfo : mChatPartySimpleInfo) {
                    if (chatPartySimpleInfo != null && messageInfo != null) {
                        if (QUtil.safeEqual(chatPartySimpleInfo.getQid(), messageInfo.getSender_qid())) {
                            url = chatPartySimpleInfo.getProfileImgUrl();
                        }
                    }
                }
            }
        }

        if (messageInfo.isLiveTalk() && TextUtils.isEmpty(url)) {
            url = messageInfo.getShopping_talk_sender_img();
        }

        return url;
    }
    /**
     * A date header is shown when this message's day is later than the previous message's day.
     * Both days are formatted as year, month and day digits and compared as numbers, which orders
     * correctly across month and year ends. The first row always gets a header, except in
     * LiveCamcoderActivity.
     */
    private void setNotifyText(MessageInfo messageInfo, int position, LinearLayout notifyLayout, TextView notifyDateTextView, RelativeLayout notifyDateLayout) {
        if (position != 0) {
            MessageInfo beforeMessageInfo = (MessageInfo) objects.get(position - 1);
            long longCurrentDate = Long.valueOf(QDateUtil.getMillisecToString(messageInfo.getLocalCreate_dt(), "yyyyMMdd"));
            long longBeforeDate = Long.valueOf(QDateUtil.getMillisecToString(beforeMessageInfo.getLocalCreate_dt(), "yyyyMMdd"));
            if (longBeforeDate != 0 && longBeforeDate < longCurrentDate) {
                notifyLayout.setVisibility(View.VISIBLE);
                notifyDateTextView.setVisibility(View.VISIBLE);
                notifyDateLayout.setVisibility(View.VISIBLE);
                notifyDateTextView.setText(getNotifyDate(messageInfo.getLocalCreate_dt()));
            }
        } else {
            if (!(context instanceof LiveCamcoderActivity)) {
                notifyLayout.setVisibility(View.VISIBLE);
                notifyDateTextView.setVisibility(View.VISIBLE);
                notifyDateLayout.setVisibility(View.VISIBLE);
                notifyDateTextView.setText(getNotifyDate(messageInfo.getLocalCreate_dt()));
            }
        }
    }

    private void setEndOnairLayout(LinearLayout endOnairLayout) {
    }

    /**
     * Builds the header text: the year/month/day string followed by an English weekday with a
     * leading space. Calendar months start at 0, hence month - 1, and DAY_OF_WEEK runs from 1 for
     * Sunday to 7, hence the - 1 index.
     */
    private String getNotifyDate(String createDt) {
        String strToday = QDateUtil.getMillisecToString(createDt, "yyyy/MM/dd");
        int year = Integer.parseInt(QDateUtil.getMillisecToString(createDt, "yyyy"));
        int month = Integer.parseInt(QDateUtil.getMillisecToString(createDt, "MM"));
        int date = Integer.parseInt(QDateUtil.getMillisecToString(createDt, "dd"));
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, date);
        String[] weeks = new String[]{" Sunday", " Monday", " Tuesday", " Wednesday", " Thursday", " Friday", " Saturday"};
        return strToday + weeks[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Dialog behind the SMS fail button. Resend is offered only when every recipient failed.
     * Delete removes the message, and Details opens the per-recipient result screen.
     */
    private void showSmsFailButtonClickDialog(final MessageInfo messageInfo, final ImageButton chatSendFailImgView, final ProgressBar sendChatProgressBar, boolean isAllfail) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.select_an_option));
        if (isAllfail) {
            builder.setPositiveButton(context.getString(R.string.re_send), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    chatSendFailImgView.setVisibility(View.GONE);
                    setVisibleSendChatProgressBar(sendChatProgressBar, true);
                    mRoomManager.reSendSMSmessage(messageInfo.getMsg_seq());
                }
            });
        }
        builder.setNeutralButton(context.getString(R.string.option_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MessageTable.deleteChatMessageByMsgSeq(messageInfo, true);
                mRoomManager.removeChatMessage(messageInfo);
            }
        });
        builder.setNegativeButton(context.getString(R.string.details), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StartActivityManager.getInstance(context).activity(ChattingSMSresultPopupActivity.class).putExtra("msg_no", messageInfo.getMsg_no()).start();
            }
        });
        builder.show();
    }
    /**
     * Opens ProfileDialog for the sender unless the room is on air. Live-talk messages with a home
     * URL pass the owner's pen name or the sender name, plus an owner flag. Inquiry rooms pass the
     * room's minishop URL. Other rooms use the contact's image path or the last matching member's
     * original image, and fall back to the shopping sender image in live talk.
     */
    private void setProfileViewOnClickListener(final MessageInfo messageInfo, final SYTADOR_ImageRoundedView profileView, final FriendInfo friendInfo) {
        profileView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomInfo chatGroupInfo = ((ChatListener) context).getCurrentRoomInfo();
                if (!mRoomManager.getOnAir()) {
                    String sendrImg = "";
                    String sendrQid;
                    String sendrName;
                    boolean isReadOnly = false;

                    if (chatGroupInfo != null && chatGroupInfo.isReadOnly()) {
                        isReadOnly = true;
                    }

                    if (chatGroupInfo.isLiveTalk() && !TextUtils.isEmpty(messageInfo.getHome_url())) {
                        sendrQid = messageInfo.getSender_qid();
                        String penName;
                        if (isOwner(messageInfo)) {
                            RoomInfo currentChatGroupInfo = ((ChatListener) context).getCurrentRoomInfo();
                            penName = currentChatGroupInfo.getConnectInfo().penName;
                        } else {
                            penName = messageInfo.getSender_name();
                        }

                        sendrName = penName;
                        sendrImg = messageInfo.getShopping_talk_sender_img();
                        StartActivityManager.getInstance(context)
                                .activity(ProfileDialog.class)
                                .putExtra("profile_qid", sendrQid)
                                .putExtra("profile_name", sendrName)
                                .putExtra("image_url", sendrImg)
                                .putExtra("home_url", messageInfo.getHome_url())
                                .putExtra("read_only", isReadOnly)
                                .putExtra("is_square_owner", isOwner(messageInfo))
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.REQUEST_CODE_PROFILE_DIALOG.ordinal())
                                .start();
                    } else {
                        profileView.setTag(messageInfo);
                        String homeUrl = null;
                        if (chatGroupInfo.isLiveTalk() && isOwner(messageInfo)) {
                            sendrName = messageInfo.getSender_name();
                            sendrImg = messageInfo.getShopping_talk_sender_img();

                        } else if (chatGroupInfo.isInquiry()) {
                            sendrName = messageInfo.getSender_name();
                            homeUrl = chatGroupInfo.getMinishopURL();
                            sendrImg = messageInfo.getShopping_talk_sender_img();
                        } else {
                            homeUrl = messageInfo.getHome_url();
                            sendrName = messageInfo.getSender_name();
                            if (friendInfo != null) {
                                sendrImg = friendInfo.getProfile_img_path();
                            } else {
                                for (ChatMemberInfo chatPartySimpleInfo : mChatPartySimpleInfo) {
                                    if (chatPartySimpleInfo.getQid().equals(messageInfo.getSender_qid())) {
                                        sendrImg = chatPartySimpleInfo.getProfileOrgImgUrl();
                                    }
                                }
                            }

                            if (messageInfo.isLiveTalk() && TextUtils.isEmpty(sendrImg)) {
                                sendrImg = messageInfo.getShopping_talk_sender_img();
                            }
                        }
                        sendrQid = messageInfo.getSender_qid();
                        StartActivityManager.getInstance(context)
                                .activity(ProfileDialog.class)
                                .putExtra("profile_qid", sendrQid)
                                .putExtra("profile_name", sendrName)
                                .putExtra("image_url", sendrImg)
                                .putExtra("home_url", homeUrl)
                                .putExtra("read_only", isReadOnly)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.REQUEST_CODE_PROFILE_DIALOG.ordinal())
                                .start();
                    }
                }
            }
        });
    }

    /**
     * Turns the stored count into the displayed one. The stored value minus 1 is shown, or minus 2
     * for received messages in group rooms: a group message received with "5" shows 3, and a
     * one-to-one message with "1" becomes "0" and is hidden. Live talk, SMS and whiteboard
     * messages are always hidden, as are unparsable or non-positive results. A positive count is
     * made visible only for sent messages in state Y or for received ones.
     */
    private void setNotReadMsgCount(MessageInfo messageInfo, TextView notReadCntText) {
        String notReadCntStr = "";
        RoomInfo currentChatGroupInfo = ((ChatListener) context).getCurrentRoomInfo();
        if (messageInfo.getSend_msg_not_read_cnt() != null && currentChatGroupInfo != null) {
            if (QUtil.safeEqual(currentChatGroupInfo.getGroup_yn(), "Y") && MessageInfo.FLAG.RECEIVE.is(messageInfo.getMsg_type())) {
                if (messageInfo.getSend_msg_not_read_cnt().equals("0")) {
                    notReadCntStr = "";
                } else {
                    notReadCntStr = (Integer.parseInt(messageInfo.getSend_msg_not_read_cnt()) - 2) + "";
                }
            } else {
                if (messageInfo.getSend_msg_not_read_cnt().equals("0")) {
                    notReadCntStr = "";
                } else {
                    notReadCntStr = (Integer.parseInt(messageInfo.getSend_msg_not_read_cnt()) - 1) + "";
                }
            }
        }
        // 라이브톡, SMS, 화이트보드 메시지는 읽지 않은 수를 표시하지 않는다.
        if (currentChatGroupInfo.isLiveTalk() || messageInfo.getData_type().equals(QMessageFactory.QMessageDataType.SMS.toString()) || !TextUtils.isEmpty(messageInfo.getWhiteBoardMessage())) {
            notReadCntStr = "0";
        }

        if (notReadCntStr.equals("0")) {
            notReadCntText.setText("");
            notReadCntText.setVisibility(View.GONE);
        } else {
            int readCount = 0;
            try {
                readCount = Integer.valueOf(notReadCntStr);
            } catch (NumberFormatException e) {
                // nop
            }
            if (readCount <= 0) {
                notReadCntText.setText("");
                notReadCntText.setVisibility(View.GONE);
            } else {
                notReadCntText.setText(notReadCntStr);
                if (QUtil.safeEqual(messageInfo.getSucc_yn(), "Y") || MessageInfo.FLAG.RECEIVE.is(messageInfo.getMsg_type())) {
                    notReadCntText.setTypeface(null, Typeface.NORMAL);
                    notReadCntText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Links using the app's own scheme go to the system as an ACTION_VIEW intent; all others open
     * in WebPageActivity with its navigation bar.
     */
    private void goWebViewWithMobilePass(String url) {
        if (QUtil.safeContains(url, VeldarenScheme.VeldarenSchema)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } else {
            StartActivityManager.getInstance(context).activity(WebPageActivity.class).putExtra("url", url).putExtra("is_show_navigator", true).start();
        }
    }

    /**
     * In live talk the room owner gets a distinct colour and the pen name when one is set. Other
     * members use the message's sender name, falling back to the contact's name when it is empty.
     * Outside live talk the contact's name is preferred over the message's sender name.
     */
    private void setSenderName(TextView senderNameTextView, MessageInfo messageInfo, FriendInfo friendInfo) {
        String name;
        int nameTextColor;
        RoomInfo currentChatGroupInfo = ((ChatListener) context).getCurrentRoomInfo();
        if (currentChatGroupInfo.isLiveTalk()) {
            ConnectInfo info = currentChatGroupInfo.getConnectInfo();
            if (info != null && QUtil.safeEqual(info.ownerQid, messageInfo.getSender_qid())) {
                nameTextColor = Color.parseColor("#4e7ed6");
                if (!TextUtils.isEmpty(info.penName)) {
                    name = info.penName;
                } else {
                    name = messageInfo.getSender_name();
                }
            } else {
                nameTextColor = Color.parseColor("#0f0f0f");
                if (!TextUtils.isEmpty(messageInfo.getSender_name())) {
                    name = messageInfo.getSender_name();
                } else {
                    if (friendInfo != null) {
                        name = friendInfo.getName();
                    } else {
                        name = messageInfo.getSender_name();
                    }
                }
            }
        } else {
            nameTextColor = Color.parseColor("#0f0f0f");
            if (friendInfo != null) {
                name = friendInfo.getName();
            } else {
                name = messageInfo.getSender_name();
            }
        }
        senderNameTextView.setTextColor(nameTextColor);
        senderNameTextView.setText(name);
    }
}
