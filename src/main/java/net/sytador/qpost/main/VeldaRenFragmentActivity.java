/*
 * Base screen that turns messaging-server connection drops into a warning banner and runs any
 * delayed work through integer-keyed actions. A single dispatcher broadcast receiver is registered
 * in onResume and unregistered in onPause; it forwards each intent to the receiver stored under
 * its action name. An "OUT" connection broadcast queues the show action at 10000 ms and the hide
 * action at 20000 ms, and any other state value cancels the pending show. Listeners must be added
 * with addAction (done in onCreate only when logged in) before any action call, because nothing is
 * posted while actionMap is empty.
 */
package net.sytador.qpost.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.lib.network.GMKT_NetworkState;
import net.sytador.qpost.manager.ActionTimer;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.ui.CheckGetSystemNotice;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.view.QToastView;
import net.sytador.qpost.util.QUtil;

public class VeldaRenFragmentActivity extends AppCompatActivity {
	private static final String TAG = "VeldaRenPresenceActivity";

	/**
	 * Static flag shared by every instance: set once the banner is collapsed and cleared by a
	 * non-OUT connection broadcast; while it is true, OUT broadcasts queue nothing.
	 */
	public static boolean sisShowWarningQms = false;
	public static final String QMS_CONNECT_MESSAGE_NAME = "net.sytador.qpost.QMS_CONNECT";
	public static final String QMS_CONNECT_MESSAGE_STATE_KEY = "QMS_CONNECT";
	public static final String QMS_CONNECT_IN = "IN";
	public static final String QMS_CONNECT_OUT = "OUT";

	public static final int QMS_CONNECT_WARNING_ACTION = 9100;
	public static final int QMS_CONNECT_WARNING_HIDE_ACTION = 9200;
	public static final int NETWORK_CONNECTED = 200;
	public static final int NETWORK_DISCONNECTED = 400;
	/**
	 * Static count of warning-action firings across all instances; firings 1 and 2 only increment
	 * it, the third reaches 3 > 2, shows the banner and resets it to 0.
	 */
	public static int sQmsConnectionCheckCnt = 0;

	/**
	 * Refreshed from GMKT_NetworkState on every resume; -1 until then.
	 */
	public int mAvailableNetworkType = -1;
	protected boolean enableChatServerDisconnection = true;
	/**
	 * Maps intent action names to receivers; its keys become the IntentFilter actions when
	 * registReceiver runs.
	 */
	private HashMap<String, BroadcastReceiver> receiverMap = null;
	private BroadcastReceiver broadCastReceiver = null;
	
	/**
	 * Keyed by Message.what, so each action number has at most one listener.
	 */
	private ConcurrentHashMap<Integer, ActionTimer.ActionTimerListener> actionMap;
	private Handler mHander;
	/**
	 * Remember only the last (action number, delay) pair queued by action(); a repeat of that
	 * exact pair is dropped until the handler processes a message and resets both to 0.
	 */
	private int currentActionNumber = 0, currentActionDelay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		enableChatServerDisconnection = true;
		// onPause cancels APIManager work by this same component name.
		APIManager.getInstance().setCurrentComponentName(getComponentName());

		initReceiver();
		initHandler();

		// Without these listeners actionMap stays null, so the broadcast-driven action calls post
		// nothing for logged-out users.
		if(DeviceInfo.isLogin()) {
			addAction(QMS_CONNECT_WARNING_ACTION, new ActionTimer.ActionTimerListener() {
				@Override
				public void action(Message msg) {
					sQmsConnectionCheckCnt++;

					if(sQmsConnectionCheckCnt > 2) {
						final LayoutInflater li = (LayoutInflater) VeldaRenFragmentActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						// The banner layout is laid over the existing content view, then looked up
						// by id below.
						VeldaRenFragmentActivity.this.addContentView(li.inflate(R.layout.veldaren_warning_view, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

						final LinearLayout animationLayout = (LinearLayout) findViewById(R.id.animation_layout);
						LinearLayout warningAlramView = (LinearLayout) findViewById(R.id.warning_alram_view);
						if(animationLayout != null && warningAlramView != null) {
							showWarningAlramView();
							animationLayout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									hideWarnigAlramView();
								}
							});
						}

						sQmsConnectionCheckCnt = 0;
					}
				}
			});

			addAction(QMS_CONNECT_WARNING_HIDE_ACTION, new ActionTimer.ActionTimerListener() {
				@Override
				public void action(Message msg) {
					hideWarnigAlramView();
				}
			});
		}
    }

	/**
	 * Expands the warning view by running ExpandAnimation on its outer layout, brought to front so
	 * it draws above content; does nothing while the banner was never inflated.
	 */
	private void showWarningAlramView() {
		final LinearLayout animationLayout = (LinearLayout) findViewById(R.id.animation_layout);
		LinearLayout warningAlramView = (LinearLayout) findViewById(R.id.warning_alram_view);

		if(animationLayout != null && warningAlramView != null) {
			animationLayout.bringToFront();
			Animation animation = ExpandAnimation.expand(warningAlramView, null);
			animationLayout.startAnimation(animation);
		}
	}

	/**
	 * Collapses the banner and sets the shared flag, so later OUT broadcasts stop queuing the
	 * warning until a non-OUT broadcast clears it.
	 */
	private void hideWarnigAlramView() {
		final LinearLayout animationLayout = (LinearLayout) findViewById(R.id.animation_layout);
		LinearLayout warningAlramView = (LinearLayout) findViewById(R.id.warning_alram_view);

		if(animationLayout != null && warningAlramView != null) {
			animationLayout.bringToFront();
			Animation animation = ExpandAnimation.collapse(warningAlramView, null);
			animationLayout.startAnimation(animation);
			sisShowWarningQms = true;
		}
	}

	/**
	 * Builds the one dispatcher only once, so the instance registered in onResume is the same one
	 * onPause unregisters.
	 */
	private void initReceiver() {
		if(broadCastReceiver == null) {
			broadCastReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if(receiverMap != null && intent != null) {
						receiverMap.get(intent.getAction()).onReceive(context, intent);
					}
				}
			};
		}
	}

	/**
	 * Called on each resume: re-puts the connection receiver, builds a filter from every key
	 * (including earlier addReceiver entries) and registers the dispatcher. Receivers added after
	 * this call are not in the filter until the next resume.
	 */
	public void registReceiver() {
		if(receiverMap == null) {
			receiverMap = new HashMap<String, BroadcastReceiver>();
		}

		receiverMap.put(QMS_CONNECT_MESSAGE_NAME, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if(intent.hasExtra(QMS_CONNECT_MESSAGE_STATE_KEY)) {
					if(QUtil.safeEqual(intent.getStringExtra(QMS_CONNECT_MESSAGE_STATE_KEY), QMS_CONNECT_OUT)) {
						if(!sisShowWarningQms) {
							// Example: the first call stores 9100/10000 and the second stores
							// 9200/20000, so the show message fires at 10 s and the hide message
							// at 20 s.
							VeldaRenFragmentActivity.this.action(QMS_CONNECT_WARNING_ACTION, 10000, false);
							VeldaRenFragmentActivity.this.action(QMS_CONNECT_WARNING_HIDE_ACTION, 20000, false);
						}
					} else {
						// Only the pending show is cancelled; an already queued hide still fires.
						VeldaRenFragmentActivity.this.removeActionCall(QMS_CONNECT_WARNING_ACTION);
						sisShowWarningQms = false;
					}
				}
			}
		});

		IntentFilter filter = new IntentFilter();
		for(String actionName : receiverMap.keySet()) {
			filter.addAction(actionName);
		}

		initReceiver();
		registerReceiver(broadCastReceiver, filter);
	}

	/**
	 * Only stores the receiver; it starts receiving at the next registReceiver, i.e. the next
	 * onResume.
	 */
	public void addReceiver(String actionName, BroadcastReceiver action) {
		if(receiverMap == null) {
			receiverMap = new HashMap<String, BroadcastReceiver>();
		}
		receiverMap.put(actionName, action);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		enableChatServerDisconnection = true;
		try {
			// Exceptions from unregistering (for example when it is not registered) are only
			// printed, so the rest of onPause still runs.
			if(broadCastReceiver != null)  { unregisterReceiver(broadCastReceiver); }
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Drops this screen's pending API requests and progress dialog when it leaves the
		// foreground.
		APIManager.getInstance().cancel(getComponentName());
		QProgressDialog.getInstance().hideProgressDialog(getComponentName());
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		mAvailableNetworkType = GMKT_NetworkState.availableCommunication(getApplicationContext());
		if(mAvailableNetworkType != -1) {
		}

		registReceiver();
		initHandler();

		QToastView.getInstance().clear();
		// Toast anchored at the top, offset by the toast_margin_bottom dimension plus 10 pixels.
		QToastView.getInstance().init(this, Gravity.TOP, this.getResources().getDimensionPixelSize(R.dimen.toast_margin_bottom) + 10);
		
		// The system-notice check is skipped for any class whose name contains "IntroActivity".
		if(!QUtil.safeContains(getComponentName().getClassName(), "IntroActivity")) {
			CheckGetSystemNotice.getInstance().checkSystemNotice();
		}

		super.onResume();
	}
	
	public void onBackButtonClick(View view) {
		onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	protected QMessageManager getService() {
		return ((Veldaren)getApplication()).getMessageManager();
	}

	/**
	 * The no-argument Handler binds to the calling thread's looper, so creation is limited to the
	 * main thread; called off it, mHander stays as it was.
	 */
	private void initHandler() {
			// 핸들러는 메인 스레드에서만 생성한다
			if(mHander == null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
				mHander = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if(actionMap != null && actionMap.get(msg.what) != null) {
						actionMap.get(msg.what).action(msg);
					}

					// Reset after every message, whatever its number, so the next action() call
					// with any pair is accepted again.
					currentActionNumber = 0;
					currentActionDelay = 0;
				}
			};
		}
	}

	/**
	 * A second listener for the same number replaces the first.
	 */
	public void addAction(int actionNumber, ActionTimer.ActionTimerListener actionListener) {
		if(actionMap == null) {
			actionMap = new ConcurrentHashMap<Integer, ActionTimer.ActionTimerListener>();
		}

		actionMap.put(actionNumber, actionListener);
	}

	/**
	 * With isLastActionCall true, pending messages for the number are removed and a fresh one is
	 * posted without touching the remembered pair; with false, an exact repeat of the remembered
	 * pair returns early. Posting needs at least one listener in actionMap, not necessarily for
	 * this number.
	 */
	public void action(int actionNumber, Bundle data, int delayTime, boolean isLastActionCall) {
		if(isLastActionCall) {
			removeActionCall(actionNumber);
		} else if(currentActionNumber == actionNumber && currentActionDelay == delayTime) {
			return;
		} else {
			currentActionNumber = actionNumber;
			currentActionDelay = delayTime;
		}


		if(actionMap != null && actionMap.size() > 0) {
			initHandler();
			Message msg = new Message();
			msg.what = actionNumber;
			msg.setData(data);
			mHander.sendMessageDelayed(msg, delayTime);
		}
	}

	/**
	 * Posts the caller's message as is: no dedup against the remembered pair and no removal of
	 * earlier messages.
	 */
	public void action(Message msg, int delayTime) {
		if(actionMap != null && actionMap.size() > 0) {
			initHandler();
			mHander.sendMessageDelayed(msg, delayTime);
		}
	}

	/**
	 * Same rules as the Bundle overload but sends an empty message whose what is the action
	 * number.
	 */
	public void action(int actionNumber, int delayTime, boolean isLastActionCall) {
		if(isLastActionCall) {
			removeActionCall(actionNumber);
		} else if(currentActionNumber == actionNumber && currentActionDelay == delayTime) {
			return;
		} else {
			currentActionNumber = actionNumber;
			currentActionDelay = delayTime;
		}


		if(actionMap != null && actionMap.size() > 0) {
			initHandler();
			mHander.sendEmptyMessageDelayed(actionNumber, delayTime);
		}
	}

	/**
	 * Debounce: every call cancels pending messages for the number before posting, so only the
	 * latest call fires; the remembered pair is neither checked nor updated.
	 */
	public void actionCall(int actionNumber, Bundle data, int delayTime) {
		removeActionCall(actionNumber);

		if(actionMap != null && actionMap.size() > 0) {
			initHandler();
			Message msg = new Message();
			msg.what = actionNumber;
			msg.setData(data);
			mHander.sendMessageDelayed(msg, delayTime);
		}
	}

	public void actionCall(int actionNumber, int delayTime) {
		removeActionCall(actionNumber);

		if(actionMap != null && actionMap.size() > 0) {
			initHandler();
			mHander.sendEmptyMessageDelayed(actionNumber, delayTime);
		}
	}

	/**
	 * No-op while the handler has not been created.
	 */
	public void removeActionCall(int actionNumber) {
		if(mHander != null) {
			mHander.removeMessages(actionNumber);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In speaker mode both volume keys go to CallManager and are consumed by returning true;
		// otherwise the default handling applies.
		if((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) && CallManager.getInstance().isVeldarenSpeakerMode()) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP :
				CallManager.getInstance().volumeUp();
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN :
				CallManager.getInstance().volumeDown();
				break;
			default :
				break;
			}

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
