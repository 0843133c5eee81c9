/*
 * Shows a profile popup for a chat participant as a portrait-locked Activity. onCreate binds the
 * views, reads the current chat room from the chat room manager and hands off to init. init reads
 * the intent extras and looks up the friend record by qid. It then picks the name, memo, image and
 * visible buttons from the room type: group chat, promotion, live talk or one-to-one inquiry. The
 * buttons lead to a direct chat, a web page, the member profile screen or the picture editor, and
 * the close button finishes with a result.
 */
package net.sytador.qpost.ui.dialog;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.profile.PictureEditActivity;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;
import net.sytador.qpost.ui.web.WebPageActivity;

public class ProfileDialog extends Activity {

	ImageView userProfile;
	TextView userMemo,userNameText; 
	LinearLayout twiceButtonLayout;
	TextView twiceGalleryBtn;
	TextView twiceMessageBtn;
	TextView messageBtn;
	TextView galleryBtn;
	ImageButton closeBtn;
	ImageView goProfile;
	RelativeLayout goProfileLayout;
	String roomName;
	
	FriendInfo profileInfo;
	
	String userQid, galleryUrl = null;
	boolean isReadOnly;
	private boolean isFriend = false;
	private boolean isWidthMode = false;
	
	boolean isSquareOwner;
	
	RoomInfo mRoomInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_dialog);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		userNameText = (TextView) findViewById(R.id.profile_name);
		userProfile = (ImageView) findViewById(R.id.profile_img);
		userMemo = (TextView) findViewById(R.id.memo_text_view);
		closeBtn = (ImageButton) findViewById(R.id.close_btn_img);
		galleryBtn = (TextView) findViewById(R.id.profileinfo_gallery_btn);
		messageBtn = (TextView) findViewById(R.id.profileinfo_message_btn);
		goProfile = (ImageView) findViewById(R.id.into_profile_img);
		goProfileLayout = (RelativeLayout) findViewById(R.id.into_profile_layout);
		twiceButtonLayout = (LinearLayout) findViewById(R.id.profile_info_twice_layout);
		twiceGalleryBtn = (TextView) findViewById(R.id.profileinfo_gallery_twice_btn);
		twiceMessageBtn = (TextView) findViewById(R.id.profileinfo_message_twice_btn);		
		// Must be fetched before init, which reads the room type from it in every branch.
		mRoomInfo = Veldaren.getInstance().getChatRoomManager().getCurrentChatGroupInfo();
		init();
	}
	
	void init(){
		userQid = getIntent().getStringExtra("profile_qid");
		isReadOnly = getIntent().getBooleanExtra("read_only", false);
		isSquareOwner = getIntent().getBooleanExtra("is_square_owner", false);
		
		// Without a qid no lookup happens and profileInfo stays null, which hides the message and
		// member profile actions below.
		if (!TextUtils.isEmpty(userQid)){
			profileInfo = Contacts.getInstance().findPersonByQidWithSA(userQid);
		}
		
		String name = null;
		String memo = null;
		String url = null;
		String gender = null; 
		
		// Called from the square: the name and image come only from the extras, so no memo is
		// shown.
		if(isSquareOwner){
			//광장에서 콜
			name = getIntent().getStringExtra("profile_name");
			url = getIntent().getStringExtra("image_url");
		}else{
			name = getIntent().getStringExtra("profile_name");
			if (profileInfo != null){
				memo = profileInfo.getState();
				url = profileInfo.getProfile_img_url();
				if (!TextUtils.isEmpty(profileInfo.getGender())){
					gender = profileInfo.getGender();
				}
				userProfile.setScaleType(ImageView.ScaleType.FIT_XY);
			}else{
				// With no friend record a group room name, if given, becomes the title; a non-null
				// profile_name is written further down and replaces it.
				if(getIntent().hasExtra("groupRoomName")){
					roomName = getIntent().getStringExtra("groupRoomName");
					userNameText.setText(roomName);
				}else{
					url = getIntent().getStringExtra("image_url");
				}
			}
		}
		
		// Outside promotion rooms the arrow into the member profile works only for a known friend
		// with a qid; otherwise it is hidden.
		if (!mRoomInfo.isProMotion()){
			if (profileInfo != null && !TextUtils.isEmpty(profileInfo.getQ_id())) {
				
				goProfileLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						goMemberProfile();
					}
				});
			}else{
				goProfile.setVisibility(View.GONE);
			}
		}
			
		
		if (name != null){
			userNameText.setText(name);
		}
		
		if (!TextUtils.isEmpty(memo)){
			userMemo.setText(memo);
			userMemo.setVisibility(View.VISIBLE);
		}else{
			userMemo.setVisibility(View.GONE);
		}
		
		
		// Room types are tested in this order, so a room reporting more than one type takes the
		// first matching branch; image_url read in the later branches overrides the url chosen
		// above.
		if(mRoomInfo.isGroupChat()){
			if (profileInfo != null && !TextUtils.isEmpty(profileInfo.getQ_id())) {
				messageBtn.setVisibility(View.VISIBLE);
				messageBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						actionQMessage();						
					}
				});
			}
			else{
				messageBtn.setVisibility(View.GONE);
			}
		}
		else if(mRoomInfo.isProMotion()){//프로모션 시
			
			url = getIntent().getStringExtra("image_url");
			galleryUrl = getIntent().getStringExtra("home_url");	
			goProfile.setVisibility(View.GONE);
			
			if(!TextUtils.isEmpty(galleryUrl)){
				galleryBtn.setVisibility(View.VISIBLE);
				galleryBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						goWebPage();
					}
				});
			}
		}
		else if(mRoomInfo.isLiveTalk()){//라이브톡
			// Live talk: the gallery link comes from home_url and the image from image_url in
			// every case; a friend record adds the message button, and for a non-friend outside
			// the square the profile arrow is hidden.
			galleryUrl = getIntent().getStringExtra("home_url");
			if (isSquareOwner) {
				url = getIntent().getStringExtra("image_url");
				if(profileInfo != null){
					messageBtn.setVisibility(View.VISIBLE);
					messageBtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							actionQMessage();
						}
					});
				}
			}else{
				if(profileInfo != null){//친구일때
					url = getIntent().getStringExtra("image_url");
					messageBtn.setVisibility(View.VISIBLE);
					messageBtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							actionQMessage();
						}
					});
				}else{//친구가 아닐때
					url = getIntent().getStringExtra("image_url");
					goProfile.setVisibility(View.GONE);
				}
			}
			if(!TextUtils.isEmpty(galleryUrl)){
				galleryBtn.setVisibility(View.VISIBLE);
				galleryBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						goWebPage();
					}
				});
			}
		}
		else if(mRoomInfo.isInquiry()){//1:1			
			url = getIntent().getStringExtra("image_url");
			galleryUrl = getIntent().getStringExtra("home_url");
			goProfile.setVisibility(View.GONE);
			
			if(!TextUtils.isEmpty(galleryUrl)){
				galleryBtn.setVisibility(View.VISIBLE);
				galleryBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						goWebPage();
					}
				});
			}
		}
		else{
			// Any other room type shows neither the message button nor the gallery button.
			messageBtn.setVisibility(View.GONE);
			galleryBtn.setVisibility(View.GONE);
		}
		
		
		// Live talk images load with the gallery placeholder and fall back to it when the url is
		// empty; other rooms go through the downloader that also takes the gender.
		if(mRoomInfo.isLiveTalk()){
			if(!TextUtils.isEmpty(url)){
				PictureManager.imageDownLoader(url, userProfile, R.drawable.profile_img_gallery_d500);
			}else{
				userProfile.setImageResource(R.drawable.profile_img_gallery_d500);
			}
			
			// Reached only for live talk: when both single buttons ended up visible they are
			// hidden and the two-button row takes over with the same two actions.
			if(messageBtn.getVisibility()==View.VISIBLE && galleryBtn.getVisibility()==View.VISIBLE){
				messageBtn.setVisibility(View.GONE);
				galleryBtn.setVisibility(View.GONE);
				twiceButtonLayout.setVisibility(View.VISIBLE);
				
				twiceMessageBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						actionQMessage();						
					}
				});
				
				twiceGalleryBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						goWebPage();
					}
				});
			}
			
		}else{
			PictureManager.callToImageDownloaderFor452(url, userProfile, gender);
		}	
		
		closeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// -1 is Activity.RESULT_OK, so the caller sees a normal close; blankClick finishes
				// without setting a result.
				setResult(-1);	
				finish();				
			}
		});
		
	}
		
	/**
	 * Opens galleryUrl in WebPageActivity, using the ordinal of EMOTICON_LAYOUT_RESULT as the
	 * request code.
	 */
	private void goWebPage(){
		WebPageActivity.openPage(this, galleryUrl, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
	}
	
	/**
	 * Wired only when profileInfo has a qid, so the friend record passed along here is non-null.
	 */
	private void goMemberProfile(){
		StartActivityManager.getInstance(this).activity(ProfileMemberActivity.class)
												.putExtra("q_id", profileInfo.getQ_id())
												.putExtra("pid", profileInfo.getPid())
												.putExtra("personInfo", profileInfo)
												.setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal())
												.start();
	}
	
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	/**
	 * The signature fits a layout onClick attribute. Opens the picture editor when the image_url
	 * extra is non-null or a friend record exists, preferring the extra and falling back to the
	 * friend's profile image; an empty url opens nothing.
	 */
	public void onProfileImageButtonClick(View view){
		if ((getIntent().getExtras().getString("image_url") != null && getIntent().hasExtra("image_url")) || profileInfo != null) {
			String url = getIntent().getExtras().getString("image_url");
			if (url == null) {
				url = profileInfo.getProfile_img_url();
			}
			if (!TextUtils.isEmpty(url)) {
				StartActivityManager.getInstance(this).activity(PictureEditActivity.class).putExtra("img_url", url).start();
			}
		}
	}
	
	/**
	 * Passes a room member built from the friend record to ChatRoomManager.startChatting; without
	 * a record the click does nothing.
	 */
	private void actionQMessage(){
		if (profileInfo != null) {
			ChatRoomManager.startChatting(ProfileDialog.this,
					Veldaren.getInstance().getChatRoomManager().makeRoomMemberInfo(profileInfo, null), null, false, null);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);		
		// Only records the orientation in isWidthMode; the layout is not rebuilt here.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			isWidthMode = false;
		}else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			isWidthMode = true;
		}
	}
	
	/**
	 * Finishes without setting a result, unlike the close button.
	 */
	public void blankClick(View view){		
		finish();
	}
}
