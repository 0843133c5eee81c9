/*
 * Renders one shared-contents chat message (image, text, title bar, comment, hit count) inside a
 * RelativeLayout and handles taps on it. setShareMessageLayout is the entry point: it fills the
 * child views, calls setContentsMessageSizeType to lay out the "normal" or "big" variant, sizes
 * and loads the main image, stacks video overlays, and formats the title through setCountDown.
 * Taps go to onClickShareMessage, which routes payment-type URLs to popups or the payment SDK and
 * other links to openShareData. The context, room manager, room info and nation code are captured
 * once in the constructor and read by all of these paths. Image callbacks compare the view's tag
 * against the message they were started for.
 */
package net.sytador.qpost.message.ui.custom_layout.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;

/**
 * Expects the share layout's children (ids such as album_share_main_imageview and comment_text) to
 * be present under it, since every bind method looks them up with findViewById and uses the
 * results without null checks in most places.
 */
public class ContentsView extends RelativeLayout {

	public static final String CONTENTS_MESSAGE_SIZE_TYPE_NORMAL = "normal";
	public static final String CONTENTS_MESSAGE_SIZE_TYPE_BIG = "big";

	private static final String TAG = "CustomLayout";
	
	private Context mContext;
	
	private SimpleDateFormat mFormatter;
	
	private ChatRoomManager mRoomManager;
	
	private RoomInfo mChatRoomInfo;
	private String mNationCd;
	
	/**
	 * Pixel values of 10dp and 5dp for the current display density, computed once in the
	 * constructor and reused for the margins of the time, count and button rows.
	 */
	private int marginTen, marginFive;

	public ContentsView(Context context) {
		this(context, null);
	}

	public ContentsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Caches the pixel margins, the shared chat room manager and the device nation code. The room
	 * info is taken from the host only when the context implements ChatListener, so it stays null
	 * for any other host.
	 */
	public ContentsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (mContext == null) {
			mContext = context;
			marginTen = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
			marginFive = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, mContext.getResources().getDisplayMetrics());
		}
		if (mRoomManager == null) {
			mRoomManager = Veldaren.getInstance().getChatRoomManager();
		}
		if (mContext instanceof ChatListener)
			mChatRoomInfo = ((ChatListener) mContext).getCurrentRoomInfo();

		mNationCd = DeviceInfo.getNationCode();
		
	}

	/**
	 * Inflates the share layout and attaches it to the given parent. Because attachToRoot is true,
	 * inflate returns the parent, and the share_message_layout child is then found inside it.
	 */
	public static View getContentsMsgLayout(LayoutInflater mInflater, ViewGroup layout) {
		return mInflater.inflate(R.layout.conversation_album_share_view, layout, true).findViewById(R.id.share_message_layout);
	}
	
	/**
	 * In "big" mode this moves the time, unread-count and button rows below the bubble and
	 * stretches the separators and the title bar to the full width. Any other size type, including
	 * null, takes the fixed 200dp path instead.
	 */
	private void setContentsMessageSizeType(MessageInfo messageInfo, ContentsMsgInfo data, MessageListViewWrapper wrapper) {
		TextView receiveNotReadCntText = wrapper.getReceiveNotReadCntText();
		TextView receiveChatTimeText = wrapper.getReceiveChatTimeText();
		ImageButton receiveContextBtn = wrapper.getReceiveContextBtn();
		Button receiveReplyBtn = wrapper.getReceiveReplyBtn();
		
		RelativeLayout sendR = wrapper.getSendR();
		TextView sendChatTimeText = wrapper.getSendChatTimeText();
		ImageButton sendContextBtn = wrapper.getSendContextBtn();
		// While the room manager reports on-air, the sent-message context button is hidden
		// whatever the size type.
		if (mRoomManager.getOnAir()) {
			sendContextBtn.setVisibility(View.GONE);
		} else {
			sendContextBtn.setVisibility(View.VISIBLE);	
		}
				
		RelativeLayout msgStateCtlLayout = wrapper.getMsgStateControlLayout();
		ImageView albumShareMainImageView = (ImageView) findViewById(R.id.album_share_main_imageview);
		TextView albumShareMainTextView = (TextView) findViewById(R.id.album_share_main_textview);
		View albumShareLineImageView = findViewById(R.id.album_share_line_imageview);
		RelativeLayout albumShareTitleLayout = (RelativeLayout) findViewById(R.id.album_share_title_layout);
		View commentLine = findViewById(R.id.contents_comment_line);
		TextView commentView = (TextView) findViewById(R.id.comment_text);
		
		if( QUtil.safeEqual(data.getContents_size_type(), CONTENTS_MESSAGE_SIZE_TYPE_BIG)) {
			// For a received message, the time, unread count, context button and reply button are
			// chained left to right, each RIGHT_OF the previous id. All four sit below the receive
			// bubble with a 10dp left and 5dp top gap.
			if( MessageInfo.FLAG.RECEIVE.is(messageInfo.getMsg_type()) ){
				RelativeLayout.LayoutParams receiveChatTimeTextLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				RelativeLayout.LayoutParams receiveNotReadCntTextLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				RelativeLayout.LayoutParams receiveContextBtnLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				RelativeLayout.LayoutParams receiveReplyBtnLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				
				receiveChatTimeTextLayoutParams.addRule(RelativeLayout.BELOW, R.id.bubble_recv_image_layout);
				receiveChatTimeTextLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.chat_friend_profile);
				receiveChatTimeTextLayoutParams.leftMargin = marginTen;
				receiveChatTimeTextLayoutParams.topMargin = marginFive;
				receiveChatTimeText.setLayoutParams(receiveChatTimeTextLayoutParams);
				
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
				
				receiveReplyBtnLayoutParams.addRule(RelativeLayout.BELOW, R.id.bubble_recv_image_layout);
				receiveReplyBtnLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.receive_context_btn);
				receiveReplyBtnLayoutParams.leftMargin = marginTen;
				receiveReplyBtnLayoutParams.topMargin = marginFive;
				receiveReplyBtn.setLayoutParams(receiveReplyBtnLayoutParams);				
			}else if( MessageInfo.FLAG.SEND.is(messageInfo.getMsg_type()) ){
				RelativeLayout.LayoutParams sendChatTimeTextLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				RelativeLayout.LayoutParams msgStateCtlLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				RelativeLayout.LayoutParams sendContextBtnLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				
				sendChatTimeTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				sendChatTimeTextLayoutParams.addRule(RelativeLayout.BELOW, R.id.balloon_layout);
				sendChatTimeTextLayoutParams.rightMargin = marginTen;
				sendChatTimeTextLayoutParams.topMargin = marginFive;
				sendChatTimeText.setLayoutParams(sendChatTimeTextLayoutParams);
				
				msgStateCtlLayoutParams.addRule(RelativeLayout.BELOW, R.id.balloon_layout);
				msgStateCtlLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.chat_send_time);
				msgStateCtlLayoutParams.rightMargin = marginTen;
				msgStateCtlLayoutParams.topMargin = marginFive;
				msgStateCtlLayout.setLayoutParams(msgStateCtlLayoutParams);
				
				sendContextBtnLayoutParams.addRule(RelativeLayout.BELOW, R.id.balloon_layout);
				sendContextBtnLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.msg_state_control_layout);
				sendContextBtnLayoutParams.rightMargin = marginTen;
				sendContextBtnLayoutParams.topMargin = marginFive;
				sendContextBtn.setLayoutParams(sendContextBtnLayoutParams);
				
				// Edits the existing params of the send container instead of replacing them, so
				// its other rules are kept and only the 50dp left margin changes.
				RelativeLayout.LayoutParams sendRParams = (RelativeLayout.LayoutParams) sendR.getLayoutParams();
				sendRParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mContext.getResources().getDisplayMetrics());
				sendR.setLayoutParams(sendRParams);
			}
			
			albumShareMainImageView.setMaxWidth(0);
			albumShareMainImageView.setMaxHeight(0);
			
			RelativeLayout.LayoutParams albumShareLineImageViewParams = (RelativeLayout.LayoutParams) albumShareLineImageView.getLayoutParams(); 
			albumShareLineImageViewParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			albumShareLineImageView.setLayoutParams(albumShareLineImageViewParams);
			
			RelativeLayout.LayoutParams commentLineViewParams = (RelativeLayout.LayoutParams) commentLine.getLayoutParams(); 
			commentLineViewParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			commentLine.setLayoutParams(commentLineViewParams);
			
			RelativeLayout.LayoutParams albumShareTitleLayoutParams = (RelativeLayout.LayoutParams) albumShareTitleLayout.getLayoutParams();
			albumShareTitleLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			albumShareTitleLayout.setLayoutParams(albumShareTitleLayoutParams);
			
		}else{
			
			// 200dp converted to pixels: on a display with density 2.0 this is 400px. It caps the
			// image, the main text and the comment, and fixes the separator and title bar widths
			// to the same value.
			int twoHundred = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, mContext.getResources().getDisplayMetrics());
			albumShareMainImageView.setMaxWidth(twoHundred);
			albumShareMainImageView.setMaxHeight(twoHundred);
			albumShareMainTextView.setMaxWidth(twoHundred);
			commentView.setMaxWidth(twoHundred);
			
			RelativeLayout.LayoutParams albumShareLineImageViewParams = (RelativeLayout.LayoutParams) albumShareLineImageView.getLayoutParams(); 
			albumShareLineImageViewParams.width = twoHundred;
			albumShareLineImageView.setLayoutParams(albumShareLineImageViewParams);
			
			RelativeLayout.LayoutParams commentLineViewParams = (RelativeLayout.LayoutParams) commentLine.getLayoutParams(); 
			commentLineViewParams.width = twoHundred;
			commentLine.setLayoutParams(commentLineViewParams);
			
			RelativeLayout.LayoutParams albumShareTitleLayoutParams = (RelativeLayout.LayoutParams) albumShareTitleLayout.getLayoutParams();
			albumShareTitleLayoutParams.width = twoHundred;
			albumShareTitleLayout.setLayoutParams(albumShareTitleLayoutParams);
			
		}
	}

	/**
	 * Returns without changing anything when the message is null or has no contents text.
	 * Otherwise the parsed ContentsMsgInfo drives every child view, and sizing must run before the
	 * image load and the overlays, which reuse the image's layout params.
	 */
	public void setShareMessageLayout(final MessageInfo messageInfo, MessageListViewWrapper wrapper) {

		if (messageInfo == null || (TextUtils.isEmpty(messageInfo.getContents_msg())))
			return;
		
		final ContentsMsgInfo data = messageInfo.getContentsMsgInfo();
		
		
		ImageView albumShareMainImageView = (ImageView) findViewById(R.id.album_share_main_imageview);
		TextView albumShareMainTextView = (TextView) findViewById(R.id.album_share_main_textview);
		TextView albumShareTitleTextView = (TextView) findViewById(R.id.album_share_title_textview);
		View albumShareLineImageView = findViewById(R.id.album_share_line_imageview);
		RelativeLayout albumShareTitleLayout = (RelativeLayout) findViewById(R.id.album_share_title_layout);
		ImageView albumShareTitleImageView = (ImageView) findViewById(R.id.album_share_title_imageview);
		ImageView albumShareTitleImageView2 = (ImageView) findViewById(R.id.album_share_title_imageview2);
		TextView textHitCnt = (TextView) findViewById(R.id.text_hit_count);
		
		
		// The hit count is shown only for live-talk rooms, for a count above zero, and when the
		// private flag is not set. Other cases hide the view so a previous binding's count does
		// not remain.
		if(messageInfo.getHitCnt() > 0 && mChatRoomInfo.isLiveTalk() && !QUtil.safeEqualYn(messageInfo.getPrivate_yn())){
			// The grouping pattern turns 1234567 into "1,234,567". The first span colours exactly
			// those digits, and the second starts one character later, skipping the space, and
			// runs to the end of the label.
			DecimalFormat formatter = new DecimalFormat("#,###,###");
			String hitCnt = formatter.format(messageInfo.getHitCnt());
			
			String hitCntStr = hitCnt + " " +  this.getResources().getString(R.string.hit_cnt);
			SpannableStringBuilder spanHitCnt = new SpannableStringBuilder(hitCntStr);
			spanHitCnt.setSpan(new ForegroundColorSpan(Color.parseColor("#93da17")), 0, hitCnt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanHitCnt.setSpan(new ForegroundColorSpan(Color.parseColor("#848484")), hitCnt.length() + 1, hitCntStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			textHitCnt.setText(spanHitCnt);
			textHitCnt.setVisibility(View.VISIBLE);
		}else{
			textHitCnt.setVisibility(View.GONE);
		}

		// The comment and its separator are only made visible here and never hidden on an empty
		// comment.
		if( !TextUtils.isEmpty(data.getComment()) ){
			TextView commentView = (TextView) findViewById(R.id.comment_text);
			commentView.setVisibility(View.VISIBLE);
			commentView.setText(data.getComment());
			View commentLine = findViewById(R.id.contents_comment_line);
			commentLine.setVisibility(View.VISIBLE);
		}
		
		
		//////////////////////
		// 버튼이미지 설정
		//////////////////////
		if (QUtil.emptyCheck(data.getButton_img_url()) ) {
			
			// Clears any background before the button image is loaded into the title icon.
			albumShareTitleImageView.setBackgroundResource(0);
			ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// The listener keeps the data from this binding, so it redraws only while the
					// view's tag is still a ContentsMsgInfo with the same button image URL. If the
					// tag has changed, nothing is redrawn.
					if (getTag() != null && 
							getTag() instanceof ContentsMsgInfo && 
							QUtil.safeEqual(((ContentsMsgInfo) getTag()).getButton_img_url(), data.getButton_img_url())) {
						albumShareTitleImageView.postInvalidate();
					}
					
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			};
			// The placeholder drawable passed to the loader differs for video and non-video
			// contents.
			if(data.isContentsIsVideo()){
				QUtil.imageDownLoaderForButtonImg( data.getButton_img_url(), R.drawable.icon_bnsticker_livecast, albumShareTitleImageView, imageLoadingListener);
			} else {
				QUtil.imageDownLoaderForButtonImg( data.getButton_img_url(), R.drawable.icon_bnsticker_link, albumShareTitleImageView, imageLoadingListener);
			}
		}
		
		///// 타입별 분기 처리
		setContentsMessageSizeType(messageInfo, data, wrapper);
		
		///// Set Image Width or Height
		if (!(albumShareMainImageView == null)) {
			//이미지가 있을경우
			if (!TextUtils.isEmpty(data.getImg_url())) {
				
				albumShareMainImageView.setVisibility(View.VISIBLE);
				
				// Missing image dimensions in the contents data are filled from the message's
				// stored media size. These may have been saved by an earlier load through the
				// completion callback below.
				if(data.getImg_width() == 0 && messageInfo.getMedia_msg_width() != 0){
					data.setImg_width(messageInfo.getMedia_msg_width());
				}
				if(data.getImg_height() == 0 && messageInfo.getMedia_msg_height() != 0){
					data.setImg_height(messageInfo.getMedia_msg_height());
				}
				
				// When both dimensions are still zero, no size is forced, and the image keeps
				// whatever layout params it already has until the loader reports real sizes.
				if (!(data.getImg_width() == 0 && data.getImg_height() == 0)) {
					
					int maxSize;
					if( QUtil.safeEqual(data.getContents_size_type(), CONTENTS_MESSAGE_SIZE_TYPE_BIG)) {
						// The big-mode limit is the screen width minus twice 33 units scaled by
						// xdpi/160. For example, xdpi 320 gives round(33*2*2)=132px, so a
						// 1080px-wide screen yields maxSize 948.
						int displayWidth = getDisplayWidth(mContext);
						DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
						int px = Math.round(33 * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT) * 2);
						maxSize = displayWidth - px;
					}else{
						maxSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, mContext.getResources().getDisplayMetrics());
					}
					int realWidth = data.getImg_width();
					int realHeight = data.getImg_height();
					
					// A landscape image wider than the limit is scaled down proportionally. With
					// maxSize 400, an 800x600 image gets scaleRate 0.5 and becomes 400x300.
					if(realWidth > maxSize){
						if(realWidth > realHeight){
							float scaleRate = (float)maxSize/realWidth;
							realWidth = maxSize;
							realHeight = (int)((float)realHeight * scaleRate);
						}else{
							float scaleRate = (float)realWidth/maxSize;
							realWidth = maxSize;
							realHeight = (int)((float)realHeight * scaleRate);
						}
					}else if(realWidth < maxSize){
						float scaleRate = (float)maxSize/realWidth;
						realWidth = maxSize;
						realHeight = (int)((float)realHeight * scaleRate);
					}
					
					// A portrait video is forced into a square maxSize box and centre-cropped. For
					// example, a scaled 400x700 frame becomes 400x400.
					if(data.isContentsIsVideo() && realHeight > realWidth){
						realWidth = maxSize;
						realHeight = maxSize;
						
						albumShareMainImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					}

					// New params replace the old ones, so the image is centred horizontally below
					// the comment separator at the computed size.
					RelativeLayout.LayoutParams mediaParams = new RelativeLayout.LayoutParams(realWidth, realHeight);
					mediaParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					mediaParams.addRule(RelativeLayout.BELOW, R.id.contents_comment_line);
					albumShareMainImageView.setLayoutParams(mediaParams);
				}
				
				
				///// Set Image View
				QUtil.imageDownLoaderForStickerShop(data, R.drawable.img_profile250, albumShareMainImageView, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// If the contents data had no size, the bitmap's real size is copied into
						// the message. The database row is updated only when at least one
						// dimension was filled, so later binds can size the view before loading.
						boolean isChange = false;
						if(data.getImg_height() == 0 && loadedImage.getHeight() != 0){
							messageInfo.setMedia_msg_height(loadedImage.getHeight());
							isChange = true;
						}
						if(data.getImg_width() == 0 && loadedImage.getWidth() != 0){
							messageInfo.setMedia_msg_width(loadedImage.getWidth());
							isChange = true;	
						}
						// Like the button callback, the redraw and the host's selection refresh
						// only happen while the view's tag still refers to this image URL.
						if (getTag() != null && 
								getTag() instanceof ContentsMsgInfo && 
								QUtil.safeEqual(((ContentsMsgInfo) getTag()).getImg_url(), data.getImg_url())) {
							albumShareMainImageView.postInvalidate();
							((ChatListener) mContext).checkCurrentSelectionList();
						}
						if(isChange){
							MessageTable.updateMediaMessageParams(messageInfo);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});
				
				// 비디오라면 오버레이 레이아웃을 묶는다.
				if(data.isContentsIsVideo()){
					
					// A play button is centred in a new layout that shares the image's layout
					// params. It is added directly to this view, so it covers the same box as the
					// image.
					RelativeLayout playButton = new RelativeLayout(mContext);
					playButton.setBackgroundResource(R.drawable.btn_msg_video_play_web);
					RelativeLayout.LayoutParams playButtonParmas = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					playButton.setGravity(Gravity.CENTER);
					playButton.setLayoutParams(playButtonParmas);
					
					RelativeLayout layout = new RelativeLayout(mContext);
					ViewGroup.LayoutParams params = albumShareMainImageView.getLayoutParams();
					layout.setLayoutParams(params);
					layout.setGravity(Gravity.CENTER);
					
					layout.addView(playButton);
					
					addView(layout);
					
					// For contents marked "live", a second overlay with the same box pins a badge
					// to the top-right corner with a 5dp top and right margin.
					if( QUtil.safeEqual(data.getContents_img_video(), "live")){
						int dp5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, mContext.getResources().getDisplayMetrics());
						RelativeLayout liveButton = new RelativeLayout(mContext);
						liveButton.setBackgroundResource(R.drawable.bg_live_red_web);
						RelativeLayout.LayoutParams liveButtonParmas = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						liveButtonParmas.setMargins( 0, dp5, dp5, 0);
						liveButton.setGravity(Gravity.CENTER);
						liveButton.setLayoutParams(liveButtonParmas);
						
						RelativeLayout livelayout = new RelativeLayout(mContext);
						ViewGroup.LayoutParams livelayoutParam = albumShareMainImageView.getLayoutParams();
						livelayout.setLayoutParams(livelayoutParam);
						livelayout.setGravity(Gravity.RIGHT | Gravity.TOP);
						
						livelayout.addView(liveButton);
						
						addView(livelayout);
					}
					
				}
			}else{
				albumShareMainImageView.setVisibility(View.GONE);
			}
				

			// The click handler is attached whether or not an image URL was present, as long as
			// the message is not a sent "SQ" contents.
			if(!messageInfo.isSend() || !QUtil.safeEqual(data.getContents_type(), "SQ") )	// 큐팬만 본인 메세지 Listener 처리하지 않기
				albumShareMainImageView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Taps are ignored while the room manager reports on-air.
						if (Veldaren.getInstance().getChatRoomManager().getOnAir())
							return;
						
						Gson gson = new Gson();
						// Gson returns null for a null or empty qpay message. In that case, or
						// when there is no goods URL, the tap goes through onClickShareMessage
						// with isImageCheck true, so the image's own contents URL is used.
						QpayNegoInfo negoData = gson.fromJson(messageInfo.getQpayMessage(), QpayNegoInfo.class);

						if( negoData == null ||  TextUtils.isEmpty(negoData.getGdUrl())) {
							onClickShareMessage(data, messageInfo, true);
						} else{
							StartActivityManager.getInstance(mContext).activity(WebPageActivity.class)
							.putExtra("url", negoData.getGdUrl())
							.putExtra("is_show_navigator", true)
							.start();
							// set hit 처리
							try {
								// The goods page path counts a hit for live-talk or promotion
								// rooms. Any NullPointerException, for example from missing room
								// info, is swallowed so the page still opens.
								if ( mChatRoomInfo.isLiveTalk() || mChatRoomInfo.isProMotion() ) {
									QMessageAPI.requestSetHitShareMsg(mContext, messageInfo, ((ChatListener) mContext).getRoomNo(), new APIListener<APIModel>() {
										@Override
										protected APIModel inBackground(APIModel result) {
											return null;
										}

										@Override
										protected void onPostExcute(APIModel result) {
										}
									});
								} 
							} catch (NullPointerException e) {}
							
						}
					}
				});
		}

		if (albumShareMainTextView != null) {
			if (!TextUtils.isEmpty(data.getContents())) {
				albumShareMainTextView.setVisibility(View.VISIBLE);
				// When the contents text contains two spaces followed by "[", every occurrence of
				// its first line is replaced by the countdown's end time in preview format. The
				// rest of the text is kept as it is.
				if(data.getContents().contains("  [")){
					int start = data.getContents().indexOf("]  ");
					String[] split = data.getContents().split("\n");
					String replaceText = data.getContents().replace(split[0], QDateUtil.getPreviewFomat(mContext, true).format(data.getCountdown_event().getEndTime()));
					albumShareMainTextView.setText(replaceText);
					
				}else{
					albumShareMainTextView.setText(data.getContents());
				}
			} else {
				albumShareMainTextView.setVisibility(View.GONE);
			}
		}
		
		if (albumShareTitleTextView != null) {
			if (!TextUtils.isEmpty(data.getContents_title())) {
				albumShareTitleTextView.setVisibility(View.VISIBLE);
				
				// 큐페이 진행중일때 진행중이라 표시해주기
                if(messageInfo.isSend() && QUtil.safeEqual(data.getContents_type(), "SQ")){
                    albumShareTitleTextView.setText(getContext().getString(R.string.qpay_message_processing));
                }
                else if ( QUtil.safeEqual(messageInfo.getMsg_type(), MessageInfo.FLAG.SEND.getStr()) && (data.getMamemonGift() || QUtil.safeEqual(data.getContents_type(), "QG"))) {
                	albumShareTitleTextView.setText(mContext.getResources().getString(R.string.chekc_receive_gift));
                } else {
                    albumShareTitleTextView.setText(data.getContents_title());
                }
				// A countdown event, when present, overwrites the title chosen above with its
				// phase-specific text.
				setCountDown(data.getCountdown_event(), albumShareTitleTextView);
			} else {
				albumShareTitleTextView.setVisibility(View.GONE);
			}
		}

		if (albumShareTitleLayout != null) {
			if (!TextUtils.isEmpty(data.getContents_url())) {
				albumShareLineImageView.setVisibility(View.VISIBLE);
				albumShareTitleLayout.setVisibility(View.VISIBLE);
				
				// Stays empty when there is no room manager, so the enable check below compares
				// against an empty value.
				String currentChatCastValue = "";
				
				if(mRoomManager != null)
					currentChatCastValue = mRoomManager.getCurrentChatCaseValue();
				
				boolean isEnable = true;
				// NEGO links are tappable only when the room's case value matches TO_BUYER, and
				// PAY links only when it does not. Any other URL is always enabled. Disabling also
				// hides both title icons.
				if(ContentsMsgInfo.QPAY_TYPE.NEGO.is(data.getContents_url())) {
					if(MessageInfo.CASE_TYPE.TO_BUYER.is(currentChatCastValue)){
						isEnable = true;
					} else {
						isEnable = false;
					}
				} else if(ContentsMsgInfo.QPAY_TYPE.PAY.is(data.getContents_url())) {
					if(MessageInfo.CASE_TYPE.TO_BUYER.is(currentChatCastValue)){
						isEnable = false;
					} else {
						isEnable = true;
					}
				}
				
				if(isEnable) {
					albumShareTitleLayout.setEnabled(true);
					albumShareTitleImageView.setVisibility(View.VISIBLE);
					albumShareTitleImageView2.setVisibility(View.VISIBLE);
				} else {
					albumShareTitleLayout.setEnabled(false);
					albumShareTitleImageView.setVisibility(View.GONE);
					albumShareTitleImageView2.setVisibility(View.GONE);
				}

				// 큐팬만 본인 메세지 Listener 처리하지 않기
				if(!messageInfo.isSend() || !QUtil.safeEqual(data.getContents_type(), "SQ")) {
					albumShareTitleLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (Veldaren.getInstance().getChatRoomManager().getOnAir())
								return;
							
							onClickShareMessage(data, messageInfo, false);
						}
					});
				}
				
			}else{
				// Without a contents URL, the separator and the whole title bar are hidden.
				albumShareLineImageView.setVisibility(View.GONE);
				albumShareTitleLayout.setVisibility(View.GONE);
			}
		}
		
	}
	
	/**
	 * Chooses among three phases by comparing now with the event's start and end times. Before
	 * start and while running, the "!event time!" placeholder is replaced by a duration and
	 * coloured with the event colour. After the end, text_end is shown unchanged.
	 */
	public void setCountDown(CountDownEvent countDownEvent, TextView textView){
		if(countDownEvent != null) {
			Date currentTime = new Date(System.currentTimeMillis());
			Date startTime = countDownEvent.getStartTime();
			Date endTime = countDownEvent.getEndTime();
			
			//이벤트가 시작되지 않은 상태
			if (currentTime.getTime() < startTime.getTime()) {
				String titleText = countDownEvent.getText_before();
				if(titleText != null){
					// The coloured span starts at the length of the text before the first
					// placeholder. For "Starts in !event time!" with a duration of "02:10:05",
					// startIdx is 10 and endIdx is 18.
					int startIdx = 0;
					try{
						String preText = titleText.split("!event time!")[0];
						startIdx = preText.length();
					}catch(Exception e){
						e.printStackTrace();
					}
					String eventTime = QDateUtil.getDuration(startTime, currentTime);
					titleText = titleText.replace("!event time!", eventTime);
					SpannableStringBuilder spanText = new SpannableStringBuilder(titleText);
					int endIdx = startIdx + eventTime.length();
					spanText.setSpan(new ForegroundColorSpan(Color.parseColor(countDownEvent.getEvent_color())), startIdx, endIdx,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					textView.setText(spanText);
				}
				
				// While the event has not started, the host is notified through
				// ChatUiListener.setCountDown, but only when it also implements ChatListener.
				if(mContext instanceof ChatListener){
					((ChatUiListener) mContext).setCountDown();
				}
			// 이벤트가 진행중인 상태
			}else if(currentTime.getTime() < endTime.getTime()){
				// Computes the moment exactly one day from now, to tell whether the end is more
				// than a day away.
				Calendar cal = Calendar.getInstance();
			    cal.setTime(currentTime);
			    cal.add(Calendar.DATE, 1 );
			    
			    Date currentaddDay = cal.getTime();
				
				// When text_end contains two spaces followed by "[" and the end is over a day
				// ahead, only the formatted end date is shown and the host is not notified.
				// Otherwise the remaining-time text is built like the before-start text, using the
				// time from now to the end.
				if(countDownEvent.getText_end().contains("  [") && endTime.after(currentaddDay)){
					String titleText = QDateUtil.getPreviewFomat(mContext, true).format(endTime);
					textView.setText(titleText);
				}else{
					String titleText = countDownEvent.getText_after();
					if(titleText != null){
						int startIdx = 0;
						try{
							String preText = titleText.split("!event time!")[0];
							startIdx = preText.length();
						}catch(Exception e){
							e.printStackTrace();
						}
						String eventTime = QDateUtil.getDuration(currentTime, endTime);
						titleText = titleText.replace("!event time!", eventTime);
						SpannableStringBuilder spanText = new SpannableStringBuilder(titleText);
						int endIdx = startIdx + eventTime.length();
						spanText.setSpan(new ForegroundColorSpan(Color.parseColor(countDownEvent.getEvent_color())), startIdx, endIdx,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						textView.setText(spanText);
					}
					
					if(mContext instanceof ChatListener){
						((ChatUiListener) mContext).setCountDown();
					}
					
				}
				
				
			//이벤트가 종료된 상태
			} else {
				// After the end, or exactly at it, the final text is shown and no further
				// notification is sent.
				textView.setText(countDownEvent.getText_end());
			}
		}
	}

	/**
	 * Routes a tap by the contents URL's payment type, then by contents type, and finally counts a
	 * hit. The gift rejection path returns early and skips the hit request.
	 */
	public void onClickShareMessage(ContentsMsgInfo data, final MessageInfo messageInfo, boolean isImageCheck) {
		Gson gson = new Gson();
		QpayNegoInfo negoData = gson.fromJson(messageInfo.getQpayMessage(), QpayNegoInfo.class);

		if (ContentsMsgInfo.QPAY_TYPE.NEGO.is(data.getContents_url())) {
			String gdType = null;
			boolean readOnly = true;
			if (mRoomManager != null) {
				gdType = mRoomManager.getInquiryGdType();
			}
			// The payment request popup is editable only when the room's inquiry goods type is
			// "SI". Otherwise it opens read-only with the parsed negotiation data, under the
			// QPAY_DATA_RESULT request code.
			if (QUtil.safeEqual(gdType, "SI")) {
				readOnly = false;
			}
			StartActivityManager.getInstance(mContext).activity(RequestPaymentPopupActivity.class)
					.putExtra("nego_info", negoData)
					.putExtra("readOnly", readOnly)
					.setRequestCode(StartActivityManager.SET_REQUEST_CODE.QPAY_DATA_RESULT.ordinal()).start();
		} else if (ContentsMsgInfo.QPAY_TYPE.PAY.is(data.getContents_url())) {
			String nationCd = null;
			// The continue-order message is localised for "US" when the order type is "G", and for
			// the service nation otherwise. It is sent as a chat text before the payment SDK is
			// started.
			if( QUtil.safeEqual(negoData.getOrderType(), "G")) {
				nationCd = "US";
			} else {
				nationCd = negoData.getSvcNationCd();
			}

			if (mContext instanceof ChatListener) {
				String sendText = MultilangUtil.getQpayMultiLang(nationCd, "qpay_message_continue_order");
				((ChatListener) mContext).sendMessage(QMessageFactory.QMessageDataType.TEXT, sendText);
			}

			String appCode = negoData.getAppCode();
			String orderNo = negoData.getBookingNo();
			String gdName = negoData.getGdNm();
			String gdPrice = negoData.getDealPrice();
			// Builds the payment request from the negotiation data's app code, booking number,
			// goods name and deal price, plus its image, nation and callback scheme, then runs it
			// with callbacks that do nothing.
			Qoo10PaymentInfo payInfo = new Qoo10PaymentInfo.Builder(appCode, orderNo, gdName, gdPrice).gdImageURL(negoData.getGdImgUrl())
					.gdNationCd(negoData.getSvcNationCd()).setCallBackScheme(negoData.getCallbackScheme()).build();

			PaymentHelper.PaymentResultCallBack resultCallBack = new PaymentHelper.PaymentResultCallBack() {
				@Override
				public void onCompleted(ResponsePaymentInfo resultInfo) {

				}

				@Override
				public void onFailure(Qoo10Exception exeption) {

				}
			};
			PaymentManager.getInstance(mContext).excute(resultCallBack, payInfo);
			
		// Self Pay
		} else if (ContentsMsgInfo.QPAY_TYPE.SELF.is(data.getContents_url())) {
			StartActivityManager.getInstance(mContext).activity(WebPageActivity.class)
			.putExtra("url", negoData.getGdUrl())
			.putExtra("is_show_navigator", true)
			.setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal())
			.start();
			
		} else if( QUtil.safeEqual(data.getContents_type(), "QG") ) {
			
			// A gift opens only when its URL contains "qoo10." followed by the current Qoo10
			// nation for the device's code. Otherwise an alert is shown.
			if (!QUtil.safeContains(data.getContents_url(), "qoo10." + QUtil.getCurrentQoo10Nation(mNationCd))) {	// 앱 내 국가면 webview로 이동
				CustomDialog.getInstance(mContext).Type(CustomDialog.TYPE.ALERT)
				.Message(mContext.getString(R.string.canot_receive_gift))
				.PositiveClick(null).show();
				
				return;
			}else{
				openShareData(data, messageInfo.getMsg_type(), isImageCheck);
			}
		} else {
			openShareData(data, messageInfo.getMsg_type(), isImageCheck);
		}
		
		// set hit 처리
		try {
			// Here a promotion room counts a hit only when the message number contains "campain",
			// which differs from the image tap path. A NullPointerException is swallowed.
			if ( mChatRoomInfo.isLiveTalk() || ( mChatRoomInfo.isProMotion() && QUtil.safeContains(messageInfo.getMsg_no(), "campain") )) {
				QMessageAPI.requestSetHitShareMsg(mContext, messageInfo, ((ChatListener) mContext).getRoomNo(), new APIListener<APIModel>() { 
					@Override
					protected APIModel inBackground( APIModel result) {
						return null;
					}

					@Override
					protected void onPostExcute(APIModel result) {
					}
				});
			} 
		} catch (NullPointerException e) {}
	}
	
	/**
	 * Returns the width in pixels from the context's resource display metrics, used for the
	 * big-mode image limit.
	 */
	public int getDisplayWidth(Context con) {
	    DisplayMetrics displayMetrics = con.getResources().getDisplayMetrics();
	    int width = displayMetrics.widthPixels;
	    return width;
	}

	/**
	 * Returns the height in pixels from the same display metrics.
	 */
	public int getDisplayHeight(Context con) {
	    DisplayMetrics displayMetrics = con.getResources().getDisplayMetrics();
	    int height = displayMetrics.heightPixels;
	    return height;
	}
    
	/**
	 * isImageCheck selects the image's contents URL over the title's. The URL is trimmed, then
	 * adjusted and opened only when QUtil.emptyCheck accepts it.
	 */
	public void openShareData(ContentsMsgInfo data, String msgType, boolean isImageCheck){
		String url;
		
		if(isImageCheck)
			url = data.getImg_contents_url();
		else
			url = data.getContents_url();
		
		if( !TextUtils.isEmpty(url) ) url  = url.trim();

		if (QUtil.emptyCheck(url)) {
			if(mChatRoomInfo.isLiveTalk()){
				// In live-talk rooms the flow-path page number is appended with "?" or "&" as
				// needed, defaulting to "2339" unless a SquareFragmentListener host supplies one,
				// and then the room number as the page value. A URL without a query ends up as
				// url?flowpath_page_no=2339&flowpath_page_value=<room>.
				String pageNo = "2339";		// 기본 페이지 번호
				if (mContext instanceof SquareFragmentListener)
					pageNo = ((SquareFragmentListener) mContext).getPageNo();

				if(url.contains("?")){
					url += "&flowpath_page_no=" + pageNo;
				}else{
					url += "?flowpath_page_no=" + pageNo;
				}
				url += "&flowpath_page_value=" + ((ChatListener)mContext).getRoomNo();
			}
			
			// A message type of "0" turns sr_flag=S into sr_flag=R, and "1" does the reverse.
			// Other types, or URLs without the matching value, are left as they are.
			if( url.contains("sr_flag")){
				if( QUtil.safeEqual(msgType,"0")){
					if( url.contains("sr_flag=S")){
						url = url.replace("sr_flag=S","sr_flag=R");
					}
				}else if( QUtil.safeEqual(msgType,"1")){
					if( url.contains("sr_flag=R")){
						url = url.replace("sr_flag=R","sr_flag=S");
					}
				}
			}
			
			// Outside live talk the page always opens with the WITHOUTPARAM type. In live talk,
			// the contents' own open-page type is used.
			if (!mChatRoomInfo.isLiveTalk()) {
				WebPageActivity.openPage(mContext, url, String.valueOf(ContentsMsgInfo.OPEN_PAGE_TYPE.WITHOUTPARAM.getValue()), StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
			} else {
				WebPageActivity.openPage(mContext, url, data.getOpen_page_type(), StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
			}
		}
	}
	
	/**
	 * Shows the alert only when the context is an Activity. Other contexts show nothing.
	 */
	private void showDialog(String message) {
		Activity activity = null;
		if (mContext instanceof Activity) {
			activity = (Activity) mContext;
		}
		if (activity != null)
			CustomDialog.getInstance(activity).Type(CustomDialog.TYPE.ALERT).Message(message).PositiveClick(null).show();
	}
}
