/*
 * Shows an incoming chat message from the "chatMessageInfo" extra in a popup over the lock screen,
 * filled according to a stored preview preference. onCreate and onNewIntent each read the extra,
 * call showPushOfSetting, and arm a one-shot Timer whose task calls finish after 60 seconds;
 * onDestroy cancels that timer. The popup also closes when the screen turns off or either button
 * is pressed. Tapping the view button stores the room, chat type, sender and invited member IDs in
 * the cached PushInfo, then opens MainActivity if it is running, or IntroActivity otherwise.
 */
package net.sytador.qpost.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.PushInfo;
import net.sytador.qpost.data.sharedPreference.MessageAlram;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.qms.QMessage;
import net.sytador.qpost.message.util.EmoticonTextChanger;
import net.sytador.qpost.util.QUtil;

public class PushAlarmActivity extends CommonActivity {

	/**
	 * Delay in milliseconds before the timer closes the popup: 60000 ms is 60 seconds.
	 */
	private static final int PUSH_CLOSE_TIMER = 60000;
	LinearLayout progressLayout;
	TextView pushText;
	ImageView stickerView;
	TextView pushNameText;
	Button viewBtn;
	Button closeBtn;

	QMessage mChatMessageInfo;
	/**
	 * One-shot timer shared by onCreate, onNewIntent and onDestroy; a cancelled Timer cannot
	 * schedule again, so onNewIntent replaces it before rescheduling.
	 */
	Timer pushTimer = new Timer();
	private MessageAlram messageAlram;
	IntentFilter intentFilter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before content is set, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// These flags let the popup appear over the keyguard and wake the display when the message
		// arrives.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		setContentView(R.layout.push_alarm);

		pushText = (TextView) findViewById(R.id.push_message);
		pushText.setMaxLines(3);
		stickerView = (ImageView) findViewById(R.id.push_sticker);
		pushNameText = (TextView) findViewById(R.id.push_name_txt);
		viewBtn = (Button) findViewById(R.id.pop_view);
		closeBtn = (Button) findViewById(R.id.pop_close);
		progressLayout = (LinearLayout) findViewById(R.id.message_progress_layout);

		// showPushOfSetting and onClick dereference mChatMessageInfo without null checks, so the
		// launching intent must carry this extra.
		mChatMessageInfo = (QMessage) getIntent().getSerializableExtra("chatMessageInfo");

		showPushOfSetting();

		if (pushTimer != null)
			// 60초간 화면을 유지한다. 없으면 PushAlarmActivity를 종료한다.
			pushTimer.schedule(new TimerTaskSchedule(), PUSH_CLOSE_TIMER);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (pushTimer != null) {
			// Cancelling and replacing the timer restarts the 60-second countdown for the newest
			// message, so a fresh push keeps the popup open.
			pushTimer.cancel();
			pushTimer = new Timer();
			// 60초간 화면을 유지한다. 없으면 PushAlarmActivity를 종료한다.
			pushTimer.schedule(new TimerTaskSchedule(), PUSH_CLOSE_TIMER);
		}
		mChatMessageInfo = (QMessage) intent.getSerializableExtra("chatMessageInfo");
		showPushOfSetting();

		super.onNewIntent(intent);
	}

	private MessageAlram getMessageAlram(Context context) {
		if (messageAlram == null) {
			messageAlram = new MessageAlram().getSharedModel();
		}
		return messageAlram;
	}

	private void showPushOfSetting() {
		// Message content is shown only when the stored preview setting equals "Y"; otherwise the
		// generic new-message and app-name strings replace it.
		if (QUtil.safeEqual(getMessageAlram(this).getMessageContentsPreviewYn(), "Y")) { // 푸시표시 설정한 경우
			// With an empty main message, neither text nor sticker is updated, but the sender name
			// still is.
			if (!TextUtils.isEmpty(mChatMessageInfo.getMainMessage())) {
				// A non-empty sticker info selects the sticker branch: text is hidden and the
				// sticker is requested into stickerView, with progressLayout passed along.
				if (!TextUtils.isEmpty(mChatMessageInfo.getStickerInfo())) { // 스티커
					pushText.setVisibility(View.GONE);
					stickerView.setVisibility(View.VISIBLE);
					stickerView.setTag(mChatMessageInfo.getStickerInfo());
					EmoticonTextChanger.requestContentsManager(this, mChatMessageInfo.getStickerInfo(), stickerView, progressLayout, 2, null);
				} else { // 일반,시크릿
					pushText.setVisibility(View.VISIBLE);
					stickerView.setVisibility(View.GONE);
					progressLayout.setVisibility(View.GONE);

					pushText.setTag(mChatMessageInfo.getSubMessage());

					// A "video" sub-message is shown as plain text; any other message is copied
					// into a MessageInfo so EmoticonTextChanger can fill pushText from it.
					if (!QUtil.safeEqual(mChatMessageInfo.getSubMessage(), "video")) { // 영상x
						MessageInfo msginfo = new MessageInfo();
						msginfo.setMsg(mChatMessageInfo.getMainMessage());
						msginfo.setSub_msg(mChatMessageInfo.getSubMessage());
						msginfo.setSender_qid(mChatMessageInfo.getSenderQID());
						msginfo.setSecretcon_info(mChatMessageInfo.getStrSecretcon_info());
						EmoticonTextChanger.requestContentsManager(this, msginfo, pushText, null, false, false);
					} else {
						pushText.setText(mChatMessageInfo.getSubMessage());
					}
				}
			}

			if (!TextUtils.isEmpty(mChatMessageInfo.getSender_name()))
				pushNameText.setText(mChatMessageInfo.getSender_name());
		} else { // 푸시표시 설정하지 않은 경우
			pushText.setText(getString(R.string.new_message));
			pushNameText.setText(getResources().getString(R.string.veldaren));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Runs on the Timer's background thread, not the UI thread, and closes the activity from
	 * there.
	 */
	public class TimerTaskSchedule extends TimerTask {

		@Override
		public void run() {
			Log.d("PushAlarmActivity", "Timer activity finish");
			finish();
		}
	}

	/**
	 * 화면 꺼질 경우를 위한 리시버 등록
	 */
	@Override
	public void registReceiver() {
		// Turning the screen off closes the popup, so it is gone when the device is next woken.
		addReceiver(Intent.ACTION_SCREEN_OFF, new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				finish();
			}
		});

		super.registReceiver();
	}

	public void onClick(View view) {
		if (view.getId() == R.id.pop_view) {
			if (!TextUtils.isEmpty(mChatMessageInfo.getRoomNumber())) {
				Logger.getInstance().log(true, true, Log.INFO, "Veldaren", "PushAlarmActivity", "PushAlarmActivity onClick pop_view");
				PushInfo pushInfo;
				if (Veldaren.getInstance().getmCacheManager() != null) {
					pushInfo = Veldaren.getInstance().getmCacheManager().getPushInfo();
				} else {
					pushInfo = new PushInfo();
				}
				String strPs = "";
				// Invited member IDs are joined with commas and no spaces: ["a","b","c"] gives
				// "a,b,c", while a null or empty array leaves "".
				String[] arrPs = mChatMessageInfo.getInviteMemberQpostIDs();
				if (arrPs != null && arrPs.length > 0) {
					for (String ps : arrPs) {
						if (strPs.length() != 0) {
							strPs += ",";
						}
						strPs += ps;
					}
				}
				String roomNo = mChatMessageInfo.getRoomNumber();

				pushInfo.setPushRoomNo(roomNo);
				pushInfo.setPushChatType(mChatMessageInfo.getChat_type());
				pushInfo.setPushSenderQid(mChatMessageInfo.getSenderQID());
				pushInfo.setPushQpostIds(strPs);

				Veldaren.getInstance().getmCacheManager().setPushInfo(pushInfo);

				// A running MainActivity is brought forward without animation; otherwise
				// IntroActivity starts in a new task with the activities above it cleared.
				if (QUtil.isActivityRunning(this, "net.sytador.qpost.main.MainActivity")) {
					StartActivityManager.getInstance(this).activity(MainActivity.class).putExtra("enter_no_animation", true).start();
					finish();
				} else {
					StartActivityManager.getInstance(this).activity(IntroActivity.class).addFlags(Intent.FLAG_FROM_BACKGROUND).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
					finish();
				}
			}
			finish();
		} else if (view.getId() == R.id.pop_close) {
			finish();
		}
	}

	@Override
	public void onPause() {
		// Uses a fade animation for the transition when the popup leaves the foreground.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Cancelling stops a pending task from calling finish after the activity is destroyed.
		if (pushTimer != null) {
			Log.d("PushAlarmActivity", "Timer cancel");
			pushTimer.cancel();
		}
		super.onDestroy();
	}
}
