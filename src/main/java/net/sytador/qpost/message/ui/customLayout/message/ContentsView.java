/*
 * Renders one shared-contents chat message into an inflated balloon and wires its tap actions. The
 * message can carry an image, title, body text, comment, hit count and countdown.
 * getContentsMsgLayout inflates the album share layout into the balloon. setShareMessageLayout
 * then fills that layout's children by id and calls setContentsMessageSizeType, which re-anchors
 * the surrounding time, unread-count and context-button views and sets width caps for the "big" or
 * normal size. Most taps end in the static onClickShareMessage, which opens a negotiation popup,
 * starts an in-app payment, opens a web page or calls openShareData, depending on the contents URL
 * and type. Room info, room manager and pixel margins captured in the constructor are shared by
 * every bind.
 */
package net.sytador.qpost.message.ui.customLayout.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.sytador.qpost.qoo10sdk.PaymentHelper;
import net.sytador.qpost.qoo10sdk.PaymentManager;
import net.sytador.qpost.qoo10sdk.Qoo10Exception;
import net.sytador.qpost.qoo10sdk.Qoo10PaymentInfo;
import net.sytador.qpost.qoo10sdk.ResponsePaymentInfo;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.MessageListViewWrapper;
import net.sytador.qpost.data.QpayNegoInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.CountDownEvent;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.ChatUiListener;
import net.sytador.qpost.message.listener.SquareFragmentListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.ui.RequestPaymentPopupActivity;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;

public class ContentsView extends RelativeLayout {
    private static final String TAG = "CustomLayout";
    /**
     * Compared against ContentsMsgInfo.getContents_size_type(). Only "big" switches to the wide
     * layout; any other value, including "small_4row" or null, takes the 200dp path.
     */
    public final static String CONTENTS_MESSAGE_SIZE_TYPE_NORMAL = "normal";
    public final static String CONTENTS_MESSAGE_SIZE_TYPE_BIG = "big";
    public final static String CONTENTS_MESSAGE_SIZE_TYPE_SIMPLE = "small_4row";
    public static final String SHARED_ITEM_URL = "/gmkt.INC/Mobile/SharedItem/Default.aspx?seq_no=";
    /**
     * Relative path opened in WebPageActivity when the image or title of a sent message of
     * contents type "SQ" is tapped.
     */
    public final static String QPAY_HISTORY_URL = "/gmkt.inc/Flier/Veldaren/ShopQpaySellerHistory.aspx?tab_yn=N";
    private Context mContext;
    private ChatRoomManager mRoomManager;

    /**
     * Pixel equivalents of 10dp and 5dp, computed once in the constructor and reused as the
     * margins of every re-anchored view.
     */
    private int marginTen;
    private int marginFive;

    /**
     * Set only when the context implements ChatListener. The bind methods call isProMotion and
     * isLiveTalk on it without a null check, so this view is meant to live inside a ChatListener
     * context.
     */
    private RoomInfo mChatRoomInfo;
    private SimpleDateFormat mFormatter;
    private String mNationCd;

    public ContentsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (mContext == null) {
            mContext = context;

            // applyDimension multiplies the dp value by the display density, and the int cast
            // truncates. At density 1.5, 10dp gives 15 px and 5dp gives 7 px (7.5 truncated).
            marginTen = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
            marginFive = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, mContext.getResources().getDisplayMetrics());
        }

        // Room manager from the Veldaren singleton. It supplies the on-air state that hides
        // buttons and blocks taps, and the chat case used to enable or disable the title row.
        if (mRoomManager == null)
            mRoomManager = Veldaren.getInstance().getChatRoomManager();

        if (mContext instanceof ChatListener)
            mChatRoomInfo = ((ChatListener) mContext).getCurrentRoomInfo();

        // Captured once per view. The tap paths call DeviceInfo.getNationCode() again at click
        // time rather than reading this field.
        mNationCd = DeviceInfo.getNationCode();
    }

    public ContentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentsView(Context context) {
        this(context, null);
    }

    /**
     * The balloon is cleared first so that a reused balloon holds a single contents layout.
     * Because inflate with attachToRoot true returns the balloon itself rather than the inflated
     * root, findViewById is needed to reach share_message_layout inside it.
     */
    public static View getContentsMsgLayout(LayoutInflater mInflater, ViewGroup msgBalloonView) {
        msgBalloonView.removeAllViews();

        return (mInflater.inflate(R.layout.conversation_album_share_view, msgBalloonView, true)).findViewById(R.id.share_message_layout);
    }

    /**
     * Adapts the holder's surrounding views and this view's inner widths to the message size type.
     * "big" messages get views chained below the bubble, full-width lines and a large promotion
     * banner. Every other type gets 200dp caps and the normal banner.
     */
    private void setContentsMessageSizeType(final MessageInfo messageInfo, final ContentsMsgInfo data, MessageListViewWrapper viewHolder) {
        TextView receiveNotReadCntText = viewHolder.getReceiveNotReadCntText();
        TextView receiveChatTimeText = viewHolder.getReceiveChatTimeText();
        ImageButton receiveContextBtn = viewHolder.getReceiveContextBtn();
        TextView receiveReplyBtn = viewHolder.getReceiveReplyBtn();
        RelativeLayout sendR = viewHolder.getSendR();
        TextView sendChatTimeText = viewHolder.getSendChatTimeText();
        ImageButton sendContextBtn = viewHolder.getSendContextBtn();
        // While the room manager reports on air, the sent-side context button is hidden. The tap
        // handlers in setShareMessageLayout also ignore taps while on air.
        if (mRoomManager.getOnAir()) {
            sendContextBtn.setVisibility(View.GONE);
        } else {
            sendContextBtn.setVisibility(View.VISIBLE);
        }
        RelativeLayout msgStateCtlLayout = viewHolder.getMsgStateControlLayout();

        // These lookups search this view's own children, so the method only works on the view that
        // contains the album share layout.
        final ImageView albumShareMainImageView = (ImageView) findViewById(R.id.album_share_main_imageview);
        final TextView albumShareMainTextView = (TextView) findViewById(R.id.album_share_main_textview);
        final View albumShareLineImageView = findViewById(R.id.album_share_line_imageview);
        final RelativeLayout albumShareTitleLayout = (RelativeLayout) findViewById(R.id.album_share_title_layout);
        final View commentLine = findViewById(R.id.contents_comment_line);
        final TextView commentView = (TextView) findViewById(R.id.comment_text);

        final PromotionMsgAddView promotionMsgAddView = viewHolder.getPromotionBannerAddLayout();
        // The promotion container is reset before branching so that a holder previously bound to a
        // promotion message shows no leftover banner unless a branch below turns it back on.
        promotionMsgAddView.removeAllViews();
        promotionMsgAddView.setVisibility(View.GONE);

        if (QUtil.safeEqual(data.getContents_size_type(), CONTENTS_MESSAGE_SIZE_TYPE_BIG)) {
            if (MessageInfo.FLAG.RECEIVE.is(messageInfo.getMsg_type())) {

                // For received big messages, the time, unread count, context button and reply
                // button are chained left to right below the received bubble. Each one is RIGHT_OF
                // the previous id, and the chain starts right of the friend profile. New
                // LayoutParams objects replace whatever rules an earlier bind left on these views.
                RelativeLayout.LayoutParams receiveChatTimeTextLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams receiveNotReadCntTextLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams receiveContextBtnLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams receiveReplyBtnLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                receiveChatTimeTextLayout.addRule(RelativeLayout.BELOW, R.id.bubble_recv_image_layout);
                receiveChatTimeTextLayout.addRule(RelativeLayout.RIGHT_OF, R.id.chat_friend_profile);
                receiveChatTimeTextLayout.leftMargin = marginTen;
                receiveChatTimeTextLayout.topMargin = marginFive;

                receiveChatTimeText.setLayoutParams(receiveChatTimeTextLayout);

                receiveNotReadCntTextLayoutParams.addRule(RelativeLayout.BELOW, R.id.bubble_recv_image_layout);
                receiveNotReadCntTextLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.chat_receive_time);
                receiveNotReadCntTextLayoutParams.leftMargin = marginTen;
                receiveNotReadCntTextLayoutParams.topMargin = marginFive;
                receiveNotReadCntText.setLayoutParams(receiveNotReadCntTextLayoutParams);

                receiveContextBtnLayoutParams.addRule(RelativeLayout.BELOW, R.id.bubble_recv_image_layout);
                receiveContextBtnLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.chat_receive_not_read_cnt);
                receiveContextBtnLayoutParams.leftMargin = marginTen;
                receiveContextBtnLayoutParams.topMargin = marginFive;
                receiveContextBtn.setLayoutParams(receiveContextBtnLayoutParams);

                receiveReplyBtnLayout.addRule(RelativeLayout.BELOW, R.id.bubble_recv_image_layout);
                receiveReplyBtnLayout.addRule(RelativeLayout.RIGHT_OF, R.id.receive_context_btn);
                receiveReplyBtnLayout.leftMargin = marginTen;
                receiveReplyBtnLayout.topMargin = marginFive;
                receiveReplyBtn.setLayoutParams(receiveReplyBtnLayout);

                // In promotion rooms, a received big message also gets the large banner to the
                // right of the context button. Its left margin is 12dp instead of the shared 10dp.
                if (mChatRoomInfo.isProMotion()) {
                    promotionMsgAddView.setVisibility(View.VISIBLE);
                    promotionMsgAddView.removeAllViews();

                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // When the root is null, attachToRoot is ignored, so inflate returns the
                    // banner's own root, which is then added by hand.
                    View inflatedLayout = inflater.inflate(R.layout.promotion_banner_add_large_layout, null, true);
                    promotionMsgAddView.addView(inflatedLayout);
                    // The last argument is true for the large banner layout; the normal branch
                    // below passes false with the small layout.
                    promotionMsgAddView.setInitLayout(mChatRoomInfo, messageInfo, data, true);

                    RelativeLayout.LayoutParams promotionBannerLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    promotionBannerLayout.addRule(RelativeLayout.BELOW, R.id.bubble_recv_image_layout);
                    promotionBannerLayout.addRule(RelativeLayout.RIGHT_OF, R.id.receive_context_btn);
                    promotionBannerLayout.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                            mContext.getResources().getDisplayMetrics());
                    promotionBannerLayout.topMargin = marginFive;
                    promotionMsgAddView.setLayoutParams(promotionBannerLayout);
                }

            } else if (MessageInfo.FLAG.SEND.is(messageInfo.getMsg_type())) {

                // For sent big messages, the views are chained right to left from the parent's
                // right edge. The time sits at the right, the state control is LEFT_OF the time,
                // and the context button is LEFT_OF the state control.
                RelativeLayout.LayoutParams sendChatTimeTextLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams msgStateControlLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams sendContextBtnLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                sendChatTimeTextLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                sendChatTimeTextLayout.addRule(RelativeLayout.BELOW, R.id.balloon_layout);
                sendChatTimeTextLayout.rightMargin = marginTen;
                sendChatTimeTextLayout.topMargin = marginFive;
                sendChatTimeText.setLayoutParams(sendChatTimeTextLayout);

                msgStateControlLayout.addRule(RelativeLayout.BELOW, R.id.balloon_layout);
                msgStateControlLayout.addRule(RelativeLayout.LEFT_OF, R.id.chat_send_time);
                msgStateControlLayout.rightMargin = marginTen;
                msgStateControlLayout.topMargin = marginFive;
                msgStateCtlLayout.setLayoutParams(msgStateControlLayout);

                sendContextBtnLayout.addRule(RelativeLayout.BELOW, R.id.balloon_layout);
                sendContextBtnLayout.addRule(RelativeLayout.LEFT_OF, R.id.msg_state_control_layout);
                sendContextBtnLayout.rightMargin = marginTen;
                sendContextBtnLayout.topMargin = marginFive;
                sendContextBtn.setLayoutParams(sendContextBtnLayout);

                // sendR keeps its existing params, and only its left margin changes, to 50dp
                // converted to pixels.
                LayoutParams sendParams = (LayoutParams) sendR.getLayoutParams();
                sendParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                        mContext.getResources().getDisplayMetrics());
                sendR.setLayoutParams(sendParams);

            }

            albumShareMainImageView.setMaxWidth(0);
            albumShareMainImageView.setMaxHeight(0);
            // The divider, the comment line and the title row are set to match the parent so they
            // span the full width of a big message.
            LayoutParams lineParams = (LayoutParams) albumShareLineImageView.getLayoutParams();
            lineParams.width = LayoutParams.MATCH_PARENT;
            albumShareLineImageView.setLayoutParams(lineParams);
            LayoutParams clineParams = (LayoutParams) commentLine.getLayoutParams();
            clineParams.width = LayoutParams.MATCH_PARENT;
            commentLine.setLayoutParams(clineParams);

            LayoutParams lineLayoutParams = (LayoutParams) albumShareTitleLayout.getLayoutParams();
            lineLayoutParams.width = LayoutParams.MATCH_PARENT;
            albumShareTitleLayout.setLayoutParams(lineLayoutParams);
        } else {
            // Promotion 메세지 처리
            if (mChatRoomInfo.isProMotion() && MessageInfo.FLAG.RECEIVE.is(messageInfo.getMsg_type())) {
                // For non-big types, the small banner appears only for received messages in a
                // promotion room. Sent messages in such rooms leave it hidden.
                promotionMsgAddView.setVisibility(View.VISIBLE);
                promotionMsgAddView.removeAllViews();

                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View inflatedLayout = inflater.inflate(R.layout.promotion_banner_add_layout, null, true);
                promotionMsgAddView.addView(inflatedLayout);
                promotionMsgAddView.setInitLayout(mChatRoomInfo, messageInfo, data, false);
            } else {
                promotionMsgAddView.removeAllViews();
                promotionMsgAddView.setVisibility(View.GONE);
            }

            // The 200dp cap, e.g. 400 px at density 2.0, equals the imageViewSize used for non-big
            // types in setShareMessageLayout. The image, body text, comment and lines therefore
            // all share one width.
            int maxWidthAndHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, mContext.getResources().getDisplayMetrics());
            albumShareMainImageView.setMaxWidth(maxWidthAndHeight);
            albumShareMainImageView.setMaxHeight(maxWidthAndHeight);
            albumShareMainTextView.setMaxWidth(maxWidthAndHeight);
            commentView.setMaxWidth(maxWidthAndHeight);
            LayoutParams lineParams = (LayoutParams) albumShareLineImageView.getLayoutParams();
            lineParams.width = maxWidthAndHeight;
            albumShareLineImageView.setLayoutParams(lineParams);
            LayoutParams clineParams = (LayoutParams) commentLine.getLayoutParams();
            clineParams.width = maxWidthAndHeight;
            commentLine.setLayoutParams(clineParams);

            LayoutParams lineLayoutParams = (LayoutParams) albumShareTitleLayout.getLayoutParams();
            lineLayoutParams.width = maxWidthAndHeight;
            albumShareTitleLayout.setLayoutParams(lineLayoutParams);
        }
    }

    /**
     * Binds one contents message into this view and the holder's views: hit count, comment, title
     * icon, size layout, main image and overlays, body text, title with countdown, and title-row
     * taps. Every view is found by id among this view's children, so the view must already hold
     * the album share layout. The caller sets the tag to the bound ContentsMsgInfo, which the
     * download callbacks check.
     */
    public void setShareMessageLayout(final MessageInfo messageInfo, final ContentsMsgInfo data, MessageListViewWrapper viewHolder) {
        ImageView albumShareMainImageView = (ImageView) findViewById(R.id.album_share_main_imageview);
        TextView albumShareMainTextView = (TextView) findViewById(R.id.album_share_main_textview);
        TextView albumShareTitleTextView = (TextView) findViewById(R.id.album_share_title_textview);
        View albumShareLineImageView = findViewById(R.id.album_share_line_imageview);
        RelativeLayout albumShareTitleLayout = (RelativeLayout) findViewById(R.id.album_share_title_layout);
        final ImageView albumShareTitleImageView = (ImageView) findViewById(R.id.album_share_title_imageview);
        ImageView albumShareTitleImageView2 = (ImageView) findViewById(R.id.album_share_title_imageview2);

        TextView textHitCnt = (TextView) findViewById(R.id.text_hit_count);
        // 조회수 적용
        if (messageInfo.getHitCnt() > 0 && mChatRoomInfo.isLiveTalk() && !QUtil.safeEqualYn(messageInfo.getPrivate_yn())) {
            SpannableStringBuilder spanHit;
            // For example, 1234567 formats as "1,234,567". The digits get the green span and the
            // label after the single space gets the gray one, which is why the second span starts
            // at strHit.length() + 1.
            DecimalFormat formatter = new DecimalFormat("#,###,###");
            String strHit = formatter.format(messageInfo.getHitCnt());
            String strHitView = strHit + " " + getResources().getString(R.string.hit_cnt);
            spanHit = new SpannableStringBuilder(strHitView);
            spanHit.setSpan(new ForegroundColorSpan(Color.parseColor("#93da17")), 0, strHit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanHit.setSpan(new ForegroundColorSpan(Color.parseColor("#848484")), strHit.length() + 1, strHitView.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textHitCnt.setText(spanHit);
            textHitCnt.setVisibility(View.VISIBLE);
        } else {
            textHitCnt.setVisibility(View.GONE);
        }

        // 코멘트 적용
        if (!TextUtils.isEmpty(data.getComment())) {
            // Only a non-empty comment changes the comment views. An empty comment leaves the
            // visibility of the text and its divider as it already is.
            TextView commentView = (TextView) findViewById(R.id.comment_text);
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(data.getComment());
            findViewById(R.id.contents_comment_line).setVisibility(View.VISIBLE);
        }

        // With a button image URL, the background is cleared and the image is downloaded. The
        // placeholder is the livecast sticker for video contents and the link sticker otherwise.
        // Without a URL, the same sticker is set directly.
        if (QUtil.emptyCheck(data.getButton_img_url())) {
            albumShareTitleImageView.setBackgroundResource(0);
            ImageLoadingListener listener = new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    // The view's tag is compared with the item that started the download, so a
                    // download that finishes after this view shows another message does not redraw
                    // it. postInvalidate is used because it may be called off the UI thread.
                    if (ContentsView.this.getTag() != null && ContentsView.this.getTag() instanceof ContentsMsgInfo) {
                        if (QUtil.safeEqual(((ContentsMsgInfo) ContentsView.this.getTag()).getButton_img_url(), data.getButton_img_url())) {
                            albumShareTitleImageView.postInvalidate();
                        }
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            };

            if (data.isContentsIsVideo())
                PictureManager.imageDownLoaderForButtonImg(data.getButton_img_url(), R.drawable.icon_bnsticker_livecast,
                        albumShareTitleImageView, listener);
            else
                PictureManager
                        .imageDownLoaderForButtonImg(data.getButton_img_url(), R.drawable.icon_bnsticker_link, albumShareTitleImageView, listener);
        } else {
            if (data.isContentsIsVideo())
                albumShareTitleImageView.setImageResource(R.drawable.icon_bnsticker_livecast);
            else
                albumShareTitleImageView.setImageResource(R.drawable.icon_bnsticker_link);
        }


        // Runs after the title icon is set and before the main image is sized. It adjusts the
        // holder's surrounding views and this view's width caps for the current size type.
        setContentsMessageSizeType(messageInfo, data, viewHolder);

        // If the layout has no main image view, every image step, including the overlays and the
        // image tap handler, is skipped.
        if (albumShareMainImageView != null) {
            if (!TextUtils.isEmpty(data.getImg_url())) {
                albumShareMainImageView.setVisibility(View.VISIBLE);

                // 여기서 채워주지 않으면,파라미터가 0으로 들어가서 세로로 이미지가 긴 녀석들은 다운로드가 완료될때 까지
                // 자리수를 차지 못할 수 있음.
                // 가능한 채울수있는 파라미터는 채우도록...
                if (data.getImg_width() == 0 && messageInfo.getMedia_msg_width() != 0) {
                    // The fallback sizes come from messageInfo. The download callback below fills
                    // them from the decoded bitmap and saves them when the contents data had no
                    // size.
                    data.setImg_width(messageInfo.getMedia_msg_width());
                }
                if (data.getImg_height() == 0 && messageInfo.getMedia_msg_height() != 0) {
                    data.setImg_height(messageInfo.getMedia_msg_height());
                }

                // 아래조건! 서버응답이 아직 안들어왔을때는 걍 통과시킴
                if (data.getImg_width() != 0 || data.getImg_height() != 0) {
                    // Target display width in pixels that the image is scaled to.
                    int imageViewSize = 0;
                    // big 타입은 화면 너비 기준, 그 외는 200dp 로 고정
                    if (QUtil.safeEqual(data.getContents_size_type(), CONTENTS_MESSAGE_SIZE_TYPE_BIG)) {
                        int windowWidth = getDisplayWidth(mContext);
                        // The value 66 is scaled by xdpi / 160 (DENSITY_DEFAULT) and rounded, then
                        // subtracted from the display width. For example, xdpi 320 gives 132, so
                        // on a display 1080 px wide the image is 948 px wide. xdpi is the physical
                        // horizontal dpi, not the density bucket.
                        int metrics = Math.round(66 * (mContext.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
                        imageViewSize = windowWidth - metrics;
                    } else {
                        imageViewSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, mContext.getResources().getDisplayMetrics());
                    }

                    int imageWidth = 0;
                    int imageHeight = 0;

                    imageWidth = data.getImg_width();
                    imageHeight = data.getImg_height();

                    // Wider images shrink and narrower images stretch to exactly imageViewSize,
                    // with the height scaled by the same factor. For example, 1200x600 into 600
                    // gives 600x300, and 300x150 into 600 also gives 600x300. An image exactly
                    // imageViewSize wide keeps its size.
                    if (imageWidth > imageViewSize) {

                        if (imageWidth > imageHeight) {
                            float scaled = imageViewSize / (float) imageWidth;
                            imageHeight = (int) (imageHeight * scaled);
                            imageWidth = imageViewSize;
                        } else {
                            float scaled = imageWidth / (float) imageViewSize;
                            imageHeight = (int) (imageHeight * scaled);
                            imageWidth = imageViewSize;
                        }
                    } else if (imageWidth < imageViewSize) {
                        float scaled = imageViewSize / (float) imageWidth;
                        imageHeight = (int) (imageHeight * scaled);
                        imageWidth = imageViewSize;
                    }

                    // Portrait videos are forced to an imageViewSize square and center-cropped;
                    // for example, 600x900 becomes 600x600.
                    if (data.isContentsIsVideo() && imageHeight > imageWidth) {
                        imageWidth = imageViewSize;
                        imageHeight = imageViewSize;
                        albumShareMainImageView.setScaleType(ScaleType.CENTER_CROP);
                    }

                    // The image is centered below the comment line at the computed pixel size.
                    // This block runs only when at least one stored dimension is known; otherwise
                    // the layout's existing params stay in place.
                    RelativeLayout.LayoutParams contentParams =
                            new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    contentParams.addRule(RelativeLayout.BELOW, R.id.contents_comment_line);
                    albumShareMainImageView.setLayoutParams(contentParams);
                }

                // Downloads the contents image using the loading placeholder. The callback records
                // the real size and refreshes the view if it still shows this item.
                PictureManager.imageDownLoaderForStickerShop(data, R.drawable.img_loadingimg, albumShareMainImageView,
                        new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                // If the contents data had no size, the decoded bitmap's height
                                // and width are written back to messageInfo. They are saved with
                                // MessageTable.updateMediaMessageParams only when something
                                // changed, so the next bind can reserve the right space before the
                                // download finishes.
                                boolean isChange = false;
                                if (data.getImg_height() == 0 && bitmap.getHeight() != 0) {
                                    messageInfo.setMedia_msg_height(bitmap.getHeight());
                                    isChange = true;
                                }
                                if (data.getImg_width() == 0 && bitmap.getWidth() != 0) {
                                    messageInfo.setMedia_msg_width(bitmap.getWidth());
                                    isChange = true;
                                }

                                if (ContentsView.this.getTag() != null && ContentsView.this.getTag() instanceof ContentsMsgInfo) {
                                    // Besides redrawing the image, the callback asks the
                                    // ChatListener context to recheck its current selection list.
                                    // This happens only when the tag still holds an item with the
                                    // same image URL.
                                    if (QUtil.safeEqual(((ContentsMsgInfo) ContentsView.this.getTag()).getImg_url(), data.getImg_url())) {
                                        albumShareMainImageView.postInvalidate();
                                        ((ChatListener) mContext).checkCurrentSelectionList();
                                    }
                                }

                                if (isChange) {
                                    MessageTable.updateMediaMessageParams(messageInfo);
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        });

                if (data.isContentsIsVideo()) {
                    // Video overlays are separate containers added to this view. They reuse the
                    // image view's LayoutParams object, so they take the image's size and position
                    // and center the play badge over it.
                    RelativeLayout playLayout = new RelativeLayout(mContext);
                    playLayout.setBackgroundResource(R.drawable.btn_msg_video_play_web);
                    RelativeLayout.LayoutParams contentParams =
                            new RelativeLayout.LayoutParams(
                                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    playLayout.setGravity(Gravity.CENTER);

                    playLayout.setLayoutParams(contentParams);

                    RelativeLayout layout = new RelativeLayout(mContext);
                    ViewGroup.LayoutParams temp = albumShareMainImageView.getLayoutParams();
                    layout.setLayoutParams(temp);
                    layout.setGravity(Gravity.CENTER);
                    layout.addView(playLayout);

                    addView(layout);

                    // A contents_img_video value of "live" adds a second container that places the
                    // live badge at the top right, inset 5dp from the top and right edges.
                    if (QUtil.safeEqual(data.getContents_img_video(), "live")) {
                        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, mContext.getResources().getDisplayMetrics());
                        RelativeLayout playLayout2 = new RelativeLayout(mContext);
                        playLayout2.setBackgroundResource(R.drawable.bg_live_red_web);
                        RelativeLayout.LayoutParams contentParams2 =
                                new RelativeLayout.LayoutParams(
                                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        contentParams2.setMargins(0, margin, margin, 0);
                        playLayout2.setGravity(Gravity.CENTER);

                        playLayout2.setLayoutParams(contentParams2);

                        RelativeLayout layout2 = new RelativeLayout(mContext);
                        ViewGroup.LayoutParams temp2 = albumShareMainImageView.getLayoutParams();
                        layout2.setLayoutParams(temp2);
                        layout2.setGravity(Gravity.RIGHT | Gravity.TOP);
                        layout2.addView(playLayout2);

                        addView(layout2);

                    }
                }
            } else {
                albumShareMainImageView.setVisibility(GONE);
            }

            // Taps on the image of a sent "SQ" message open the fixed history page. Taps on every
            // other message go through the negotiation data.
            if (messageInfo.isSend() && QUtil.safeEqual(data.getContents_type(), "SQ")) {
                albumShareMainImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartActivityManager.getInstance(mContext).activity(WebPageActivity.class)
                                .putExtra("url", QPAY_HISTORY_URL)
                                .putExtra("is_show_navigator", true)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal())
                                .start();
                    }

                });
            } else {
                albumShareMainImageView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Taps do nothing while the room manager reports on air.
                        if (!Veldaren.getInstance().getChatRoomManager().getOnAir()) {
                            // Gson returns null for a null or empty JSON string. In that case, or
                            // when the goods URL is empty, the tap falls back to
                            // onClickShareMessage with isImageCheck true, so openShareData would
                            // use the image contents URL.
                            final QpayNegoInfo negoData = new Gson().fromJson(messageInfo.getQpayMessage(),
                                    QpayNegoInfo.class);
                            if (negoData == null || TextUtils.isEmpty(negoData.getGdUrl())) {
                                onClickShareMessage(mContext, mChatRoomInfo, data, messageInfo, DeviceInfo.getNationCode(), true);
                                return;
                            }

                            StartActivityManager.getInstance(mContext).activity(WebPageActivity.class)
                                    .putExtra("url", negoData.getGdUrl())
                                    .putExtra("is_show_navigator", true)
                                    .start();

                            // After the goods page opens, a hit is reported only for live-talk or
                            // promotion rooms, and the response is ignored. A NullPointerException
                            // from missing room data is caught, so the page launch stands.
                            try {
                                if (mChatRoomInfo.isLiveTalk() || mChatRoomInfo.isProMotion()) {
                                    ChattingAPI.requestSetHitShareMsg(messageInfo, ((ChatListener) mContext).getRoomNo(),
                                            new APIListener<APIModel>() {
                                                @Override
                                                protected APIModel inBackground(APIModel model) {
                                                    return null;
                                                }

                                                @Override
                                                protected void onPostExcute(APIModel model) {
                                                }
                                            });
                                }
                            } catch (NullPointerException e) {
                            }
                        }
                    }
                });
            }
        }

        if (albumShareMainTextView != null) {
            if (!TextUtils.isEmpty(data.getContents())) {
                albumShareMainTextView.setVisibility(View.VISIBLE);
                // Body text framed as a countdown (starting with "  [" and containing "]  ") has
                // its first line replaced by the event end time in preview format. For example, "
                // [x]  \nSale" keeps "\nSale" after the formatted date. This path reads
                // getCountdown_event() without a null check.
                if (data.getContents().contains("]  ") && data.getContents().startsWith("  [")) {
                    String[] contentsArr = data.getContents().split("\n");
                    String contents = data.getContents().replace(contentsArr[0],
                            QDateUtil.getPreviewFomat(mContext, true).format(data.getCountdown_event().getEndTime()));
                    albumShareMainTextView.setText(contents);
                } else {
                    albumShareMainTextView.setText(data.getContents());
                }
            } else {
                albumShareMainTextView.setVisibility(GONE);
            }
        }

        if (albumShareTitleTextView != null) {
            if (!TextUtils.isEmpty(data.getContents_title())) {
                albumShareTitleTextView.setVisibility(View.VISIBLE);

                // Sent "SQ" messages show a fixed processing title. Sent gift messages show the
                // check-gift title. All others show the contents title.
                if (messageInfo.isSend() && QUtil.safeEqual(data.getContents_type(), "SQ")) {
                    // 큐페이 결제 정보 기본 메시지
                    albumShareTitleTextView.setText(getContext().getString(R.string.qpay_message_processing));
                } else if (QUtil.safeEqual(messageInfo.getMsg_type(), MessageInfo.FLAG.SEND.getStr()) &&
                        (data.getMamemonGift() || QUtil.safeEqual(data.getContents_type(), "QG"))) {
                    albumShareTitleTextView.setText(mContext.getResources().getString(R.string.chekc_receive_gift));
                } else {
                    albumShareTitleTextView.setText(data.getContents_title());
                }

                // When a countdown event is present, setCountDown may overwrite the title text set
                // just above.
                setCountDown(data.getCountdown_event(), albumShareTitleTextView);

            } else {
                albumShareTitleTextView.setVisibility(GONE);
            }
        }

        if (albumShareTitleLayout != null) {
            // The title row and its divider show only when a contents URL exists. The URL type
            // then decides whether the row is tappable.
            if (!TextUtils.isEmpty(data.getContents_url())) {
                albumShareLineImageView.setVisibility(View.VISIBLE);
                albumShareTitleLayout.setVisibility(View.VISIBLE);
                String caseType = "";
                if (mRoomManager != null)
                    caseType = mRoomManager.getCurrentChatCaseValue();

                boolean isShow = true;
                // NEGO links are enabled only in the TO_BUYER chat case, and PAY links only
                // outside it; any other URL stays enabled. A disabled row stays visible but loses
                // both icons.
                if (QpayNegoInfo.TYPE.NEGO.is(data.getContents_url())) {
                    isShow = RoomInfo.Type.TO_BUYER.is(caseType);
                } else if (QpayNegoInfo.TYPE.PAY.is(data.getContents_url())) {
                    isShow = !RoomInfo.Type.TO_BUYER.is(caseType);
                }

                if (isShow) {
                    albumShareTitleLayout.setEnabled(true);
                    albumShareTitleImageView.setVisibility(View.VISIBLE);
                    albumShareTitleImageView2.setVisibility(View.VISIBLE);
                } else {
                    albumShareTitleLayout.setEnabled(false);
                    albumShareTitleImageView.setVisibility(View.GONE);
                    albumShareTitleImageView2.setVisibility(View.GONE);
                }

                if (messageInfo.isSend() && QUtil.safeEqual(data.getContents_type(), "SQ")) {
                    albumShareTitleLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StartActivityManager.getInstance(mContext).activity(WebPageActivity.class)
                                    .putExtra("url", QPAY_HISTORY_URL)
                                    .putExtra("is_show_navigator", true)
                                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal())
                                    .start();
                        }
                    });
                } else {
                    // Title taps pass isImageCheck false, so openShareData uses contents_url
                    // rather than the image URL. Taps are ignored while on air.
                    albumShareTitleLayout.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!Veldaren.getInstance().getChatRoomManager().getOnAir())
                                onClickShareMessage(mContext, mChatRoomInfo, data, messageInfo, DeviceInfo.getNationCode(), false);
                        }
                    });
                }

            } else {
                albumShareLineImageView.setVisibility(GONE);
                albumShareTitleLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Writes one of three texts depending on the current time relative to the event. Before the
     * start it shows the before-text with the time until the start. Between start and end it shows
     * either the end date or the after-text with the remaining time. After the end it shows the
     * end text. A null event leaves the view untouched.
     */
    public void setCountDown(CountDownEvent countDownEvent, TextView view) {
        if (countDownEvent != null) {
            Date currentDate = new Date(System.currentTimeMillis());
            Date startDate = countDownEvent.getStartTime();
            Date endDate = countDownEvent.getEndTime();

            if (currentDate.getTime() < startDate.getTime()) {
                String contents = countDownEvent.getText_before();
                if (!TextUtils.isEmpty(contents)) {
                    // The colored span starts where "!event time!" stood. For "Starts in !event
                    // time!", start is "Starts in " of length 10, so a five-character duration is
                    // colored from index 10 to 15.
                    String start = contents.split("!event time!")[0];
                    int pointStart = start.length();

                    String leftTimeString = QDateUtil.getDuration(startDate, currentDate);
                    contents = contents.replace("!event time!", leftTimeString);

                    SpannableStringBuilder spanLeftTime;
                    spanLeftTime = new SpannableStringBuilder(contents);
                    // If the event color cannot be parsed or the span range is invalid, the
                    // exception is caught and the text is still set without color.
                    try {
                        int pointEnd = pointStart + leftTimeString.length();
                        spanLeftTime.setSpan(new ForegroundColorSpan(Color.parseColor(countDownEvent.getEvent_color())),
                                pointStart,
                                pointEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    view.setText(spanLeftTime);
                }

                // The hosting screen is notified through ChatUiListener.setCountDown after a
                // pre-start or running refresh. The ended state and the end-date display do not
                // notify it.
                if (mContext instanceof ChatListener) {
                    ((ChatUiListener) mContext).setCountDown();
                }

            } else if (currentDate.getTime() < endDate.getTime()) {

                Calendar cal = Calendar.getInstance();
                cal.setTime(currentDate);
                cal.add(Calendar.DATE, 1);//add나 roll이나 -를 붙이면 전날로 셋팅되고,  1을 주면 다음날로 셋팅 됩니다.
                Date currentaddDay = cal.getTime();
                // When the end text contains "  [" and more than a day remains, the formatted end
                // date is shown instead of a ticking duration. Within the last day, the after-text
                // countdown takes over.
                if (countDownEvent.getText_end().contains("  [") && endDate.after(currentaddDay)) {
                    String contents = QDateUtil.getPreviewFomat(mContext, true).format(endDate);
                    view.setText(contents);
                } else {
                    String contents = countDownEvent.getText_after();
                    if (contents != null) {
                        int pointStart = 0;
                        // pointStart stays 0 if the split fails, so the color then starts at the
                        // beginning of the text.
                        try {
                            String start = contents.split("!event time!")[0];
                            pointStart = start.length();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        String leftTimeString = QDateUtil.getDuration(currentDate, endDate);
                        contents = contents.replace("!event time!", leftTimeString);
                        SpannableStringBuilder spanLeftTime;
                        spanLeftTime = new SpannableStringBuilder(contents);
                        int pointEnd = pointStart + leftTimeString.length();
                        spanLeftTime.setSpan(new ForegroundColorSpan(Color.parseColor(countDownEvent.getEvent_color())), pointStart, pointEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        view.setText(spanLeftTime);
                    }
                    if (mContext instanceof ChatListener) {
                        ((ChatUiListener) mContext).setCountDown();
                    }
                }
            } else {
                // At or after the end time, the plain end text is shown without color.
                view.setText(countDownEvent.getText_end());
            }
        }
    }

    /**
     * Acts on a tapped shared message according to its contents URL type or contents type, then
     * may report a hit. The negotiation data is parsed from the message's payment JSON once and
     * used by the NEGO, PAY and SELF branches. Any other URL falls through to openShareData.
     */
    public static void onClickShareMessage(Context context, RoomInfo roomInfo, ContentsMsgInfo data, MessageInfo messageInfo,
                                           String loginNationCd, boolean isImageCheck) {
        QpayNegoInfo negoData = new Gson().fromJson(messageInfo.getQpayMessage(), QpayNegoInfo.class);
        if (QpayNegoInfo.TYPE.NEGO.is(data.getContents_url())) {
            final String gdType;
            // The popup is read-only by default. It becomes editable only when the room manager
            // exists and its inquiry goods type is "SI".
            boolean readOnly = true;

            ChatRoomManager roomManager = Veldaren.getInstance().getChatRoomManager();
            if (roomManager != null) {
                gdType = roomManager.getInquiryGdType();
                if (QUtil.safeEqual(gdType, "SI"))
                    readOnly = false;
            }

            StartActivityManager.getInstance(context).activity(RequestPaymentPopupActivity.class)
                    .putExtra("nego_info", negoData)
                    .putExtra("readOnly", readOnly)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.QPAY_DATA_RESULT.ordinal())
                    .start();
        } else if (QpayNegoInfo.TYPE.PAY.is(data.getContents_url())) {
            // 결제 진행 전에 주문 진행 메시지를 보냄
            String langNationCd = QUtil.safeEqual(negoData.getOrderType(), "G")
                    ? "US" : negoData.getSvcNationCd();

            // The continue-order text is localized for the service nation, or for "US" when the
            // order type is "G". It is sent as a chat text only when the context is a chat screen;
            // the payment starts either way.
            if (context instanceof ChatListener) {
                String createMessage = MultilangUtil.getQpayMultiLang(langNationCd, "qpay_message_continue_order");
                ((ChatListener) context).sendMessage(QMessageFactory.QMessageDataType.TEXT, createMessage);
            }

            String appCode = negoData.getAppCode();
            String orderNo = negoData.getBookingNo();
            String gdName = negoData.getGdNm();
            String gdPrice = negoData.getDealPrice();

            // Payment info is built from the negotiation's app code, booking number, goods name
            // and deal price, plus the goods image, service nation and callback scheme.
            Qoo10PaymentInfo info = new Qoo10PaymentInfo.Builder(appCode, orderNo, gdName, gdPrice)
                    .gdImageURL(negoData.getGdImgUrl()).gdNationCd(negoData.getSvcNationCd())
                    .setCallBackScheme(negoData.getCallbackScheme()).build();

            // Both completion and failure callbacks are empty in this method.
            PaymentHelper.PaymentResultCallBack callBack = new PaymentHelper.PaymentResultCallBack() {
                @Override
                public void onCompleted(ResponsePaymentInfo payment) {
                }

                @Override
                public void onFailure(Qoo10Exception error) {
                }
            };

            PaymentManager.getInstance(context).excute(callBack, info);
        } else if (QpayNegoInfo.TYPE.SELF.is(data.getContents_url())) {
            // 자사몰
            StartActivityManager.getInstance(context).activity(WebPageActivity.class)
                    .putExtra("url", negoData.getGdUrl())
                    .putExtra("is_show_navigator", true)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal())
                    .start();
        } else if (QUtil.safeEqual(data.getContents_type(), "QG")) {
            // A gift link opens only if its URL contains the nation-specific host fragment for the
            // login nation. Otherwise an alert is shown and the method returns before the hit
            // report.
            String nation = QUtil.getCurrentQoo10Nation(loginNationCd);
            if (!QUtil.safeContains(data.getContents_url(), "qoo10." + nation)) {
                CustomDialog.getInstance(context).Type(CustomDialog.TYPE.ALERT)
                        .Message(context.getString(R.string.canot_receive_gift))
                        .PositiveClick(null)
                        .show();
                return;
            }

            openShareData(context, roomInfo, data, messageInfo.getMsg_type(), isImageCheck);
        } else {
            openShareData(context, roomInfo, data, messageInfo.getMsg_type(), isImageCheck);
        }
        // After every branch except a rejected gift, ChattingAPI may report a hit for this
        // message. A NullPointerException, such as one from a null roomInfo, is caught so that the
        // action already taken stands.
        try {
            if (roomInfo.isLiveTalk() || roomInfo.isProMotion() && QUtil.safeContains(messageInfo.getMsg_no(), "campain")) {
                ChattingAPI.requestSetHitShareMsg(messageInfo, ((ChatListener) context).getRoomNo(),
                        new APIListener<APIModel>() {
                            @Override
                            protected APIModel inBackground(APIModel model) {
                                return null;
                            }

                            @Override
                            protected void onPostExcute(APIModel model) {
                            }
                        });
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Returns the current display width in pixels. It follows the current orientation, since
     * DisplayMetrics.widthPixels does.
     */
    public int getDisplayWidth(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        int windowWidth = dm.widthPixels;

        return windowWidth;
    }

    /**
     * Returns the current display height in pixels from the same metrics.
     */
    public int getDisplayHeight(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        int windowHeight = dm.heightPixels;
        return windowHeight;
    }

    /**
     * Opens the message's link in WebPageActivity. It uses the image contents URL when
     * isImageCheck is true and the contents URL otherwise, and adjusts the URL before opening.
     */
    public static void openShareData(Context context, RoomInfo roomInfo, ContentsMsgInfo data, String msgType, boolean isImageCheck) {
        String url;
        if (isImageCheck)
            url = data.getImg_contents_url();
        else
            url = data.getContents_url();

        // Surrounding whitespace is trimmed before the emptiness check and the parameter appends.
        if (!TextUtils.isEmpty(url))
            url = url.trim();

        // Nothing opens unless QUtil.emptyCheck accepts the URL.
        if (QUtil.emptyCheck(url)) {
            if (roomInfo.isLiveTalk()) {
                // Default page number, used when the context is not a SquareFragmentListener.
                String pageNo = "2339";
                if (context instanceof SquareFragmentListener) {
                    pageNo = ((SquareFragmentListener) context).getPageNo();
                }

                // The first parameter uses "?" or "&" depending on whether a query already exists,
                // so the room number can always be appended with "&". For example, "x" becomes
                // "x?flowpath_page_no=P&flowpath_page_value=R".
                if (url.contains("?")) {
                    url += "&flowpath_page_no=" + pageNo;
                } else {
                    url += "?flowpath_page_no=" + pageNo;
                }
                url += "&flowpath_page_value=" + ((ChatListener) context).getRoomNo();
            }

            // 공유된 메세지를 보내는 사람과 받는사람 에 따라서 s와 r url 가 다를수있다. 그래서 해당 처리를함.
            if (url.contains("sr_flag")) {
                // Message type "0" forces sr_flag=R and type "1" forces sr_flag=S. Other types,
                // and URLs without sr_flag, are left as they are.
                if (QUtil.safeEqual(msgType, "0")) {
                    if (url.contains("sr_flag=S")) {
                        url = url.replace("sr_flag=S", "sr_flag=R");
                    }
                } else if (QUtil.safeEqual(msgType, "1")) {
                    if (url.contains("sr_flag=R")) {
                        url = url.replace("sr_flag=R", "sr_flag=S");
                    }
                }
            }

            // The page opens with the data's open-page type and the same request code used by the
            // other web page launches in this file.
            WebPageActivity.openPage(context, url, data.getOpen_page_type(), StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
        }
    }

    /**
     * Shows an alert only when the context is an Activity; any other context produces no dialog.
     */
    private void showDialog(String message) {
        Activity a = null;
        if (mContext instanceof Activity) {
            a = (Activity) mContext;
        }

        if (a != null) {
            CustomDialog.getInstance(a).Type(CustomDialog.TYPE.ALERT).Message(message).PositiveClick(null).show();
        }
    }
}
