/*
 * Base screen that warns about messaging-server disconnects and runs delayed work through
 * integer-keyed actions on a lazily created Handler. On each resume it hands a ServiceEvent to the
 * application's message manager: a disconnect queues the show action at 10000 ms and the hide
 * action at 20000 ms, a connect cancels the pending show, and a device check opens a sign-in
 * choice dialog. The same resume registers one dispatcher receiver that routes intents by action
 * name through receiverMap; onPause unregisters it and cancels this screen's API work and progress
 * dialog. Listeners must be added with addAction (done in onCreate only when logged in) before
 * action calls, since nothing is posted while actionMap is empty.
 */
package net.sytador.qpost.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.sytador.qms.listener.ServiceEvent;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.lib.network.GMKT_NetworkState;
import net.sytador.qpost.manager.ActionTimer;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.CheckGetSystemNotice;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.view.QToastView;
import net.sytador.qpost.util.QUtil;

/**
 * This is the Activity-based counterpart of VeldaRenFragmentActivity. Here connection state comes
 * from a ServiceEvent callback instead of a broadcast, and the warning flag lives on
 * QMessageManager.
 */
@Deprecated
public class VeldaRenPresenceActivity extends Activity {
	private static final String TAG = "VeldaRenPresenceActivity";

	public static final int QMS_CONNECT_WARNING_ACTION = 9100;
	public static final int QMS_CONNECT_WARNING_HIDE_ACTION = 9200;
	public static final int NETWORK_CONNECTED = 200;
	public static final int NETWORK_DISCONNECTED = 400;
	/**
	 * This counter is static and separate from the one in VeldaRenFragmentActivity. The banner shows
	 * on every third firing of the warning action, after which the count resets.
	 */
	public static int sQmsConnectionCheckCnt = 0;

	/**
	 * Refreshed from GMKT_NetworkState on every resume; -1 until then.
	 */
	protected int mAvailableNetworkType = -1;
	protected boolean enableChatServerDisconnection = true;
	/**
	 * Maps intent action names to receivers; its keys alone form the IntentFilter, because this
	 * class adds no receiver of its own.
	 */
	private HashMap<String, BroadcastReceiver> receiverMap = null;
	private BroadcastReceiver broadCastReceiver = null;
	
	/**
	 * Keyed by Message.what, so each action number has at most one listener.
	 */
	private ConcurrentHashMap<Integer, ActionTimer.ActionTimerListener> actionMap;
	private Handler mHander;
	/**
	 * Remember only the last (action number, delay) pair queued by action(); an exact repeat is
	 * dropped until the handler processes any message and resets both to 0.
	 */
	private int currentActionNumber = 0, currentActionDelay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		enableChatServerDisconnection = true;
		// onPause cancels APIManager work by this same component name.
		APIManager.getInstance().setCurrentComponentName(getComponentName());

		initReceiver();

		// Creates the handler up front so later posts from ServiceEvent callbacks have a looper to
		// run on.
		getHandler();

		// Logged-out users get no listeners, so actionMap stays null and disconnect callbacks post
		// nothing.
		if(DeviceInfo.isLogin()) {
			addAction(QMS_CONNECT_WARNING_ACTION, new ActionTimer.ActionTimerListener() {
				@Override
				public void action(Message msg) {
					sQmsConnectionCheckCnt++;

					// Example: firings 1 and 2 only increment the counter; the third makes it 3,
					// shows the banner and resets it to 0.
					if(sQmsConnectionCheckCnt > 2) {
						final LayoutInflater li = (LayoutInflater) VeldaRenPresenceActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						// The banner layout is laid over the existing content view, then looked up
						// by id below.
						VeldaRenPresenceActivity.this.addContentView(li.inflate(R.layout.veldaren_warning_view, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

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
	 * Collapses the banner and sets the flag on QMessageManager, so later disconnects stop queuing
	 * the warning until onConnected clears it.
	 */
	private void hideWarnigAlramView() {
		final LinearLayout animationLayout = (LinearLayout) findViewById(R.id.animation_layout);
		LinearLayout warningAlramView = (LinearLayout) findViewById(R.id.warning_alram_view);

		if(animationLayout != null && warningAlramView != null) {
			animationLayout.bringToFront();
			Animation animation = ExpandAnimation.collapse(warningAlramView, null);
			animationLayout.startAnimation(animation);
			QMessageManager.sisShowWarningQms = true;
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
	 * Runs on every resume, so the ServiceEvent passed to the application's message manager is the
	 * one from the most recently resumed screen of this class.
	 */
	public void registReceiver() {
		if(receiverMap == null) {
			receiverMap = new HashMap<String, BroadcastReceiver>();
		}

		Veldaren.getInstance().getMessageManager().setServiceEvent(new ServiceEvent() {
			@Override
			public void onConnected() {
				// Only the pending show is cancelled; an already queued hide still fires.
				removeActionCall(QMS_CONNECT_WARNING_ACTION);
				QMessageManager.sisShowWarningQms = false;
			}
			@Override
			public void onDisconnected() {
				if(!QMessageManager.sisShowWarningQms) {
					// Posting moves the two action calls, and their remembered-pair bookkeeping,
					// onto the handler's looper thread. Example: show fires 10 s later and hide 20
					// s later.
					VeldaRenPresenceActivity.this.getHandler().post(new Runnable() {
						@Override
						public void run() {
							VeldaRenPresenceActivity.this.action(QMS_CONNECT_WARNING_ACTION, 10000, false);
							VeldaRenPresenceActivity.this.action(QMS_CONNECT_WARNING_HIDE_ACTION, 20000, false);
						}
					});
				}
			}
			@Override
			public void onCheckDevice(final Runnable runnable) {
				// 다른 기기에서 로그인된 경우 로그인 유지 또는 로그아웃을 선택하게 함
				DeviceInfo deviceInfo = new DeviceInfo();
				// The token flag is set before the dialog appears, whichever button the user later
				// picks.
				deviceInfo.setDisableToken(true);

				VeldaRenPresenceActivity.this.getHandler().post(new Runnable() {
					@Override
					public void run() {
						// The dialog cannot be cancelled, so the user must choose: keep signing in
						// re-requests registration, sign out logs out, then opens MainActivity.
						CustomDialog.getInstance(VeldaRenPresenceActivity.this).Type(CustomDialog.TYPE.CHECK)
								.Message(getString(R.string.device_check_other_device_signed_msg))
								.PositiveClick(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										//계속 로그인 하기
										VeldarenAddrAPI.requestASRegistration(VeldaRenPresenceActivity.this, false, true, true, true);
										CustomDialog.getInstance(VeldaRenPresenceActivity.this).dismissDialog();
									}
								}).NegativeClick(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								VeldarenAddrAPI.getInstance().logout(VeldaRenPresenceActivity.this);
								CustomDialog.getInstance(VeldaRenPresenceActivity.this).dismissDialog();
								try{
									// A failure to start MainActivity is only printed; the logout
									// has already been requested.
									StartActivityManager.getInstance(VeldaRenPresenceActivity.this).activity(MainActivity.class).start();
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						}).positiveBtnName(VeldaRenPresenceActivity.this.getString(R.string.keep_sign_in)).negativeBtnName(VeldaRenPresenceActivity.this.getString(R.string.signout))
								.Cancelable(false).show();
					}
				});
			}
		});

		// With no addReceiver entries the filter has no actions, so the dispatcher is registered
		// but matches no broadcast.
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

		registReceiver();
		getHandler();

		QToastView.getInstance().clear();
		// Toast anchored at the top, offset by the toast_margin_bottom dimension plus 10 pixels.
		QToastView.getInstance().init(this, Gravity.TOP, this.getResources().getDimensionPixelSize(R.dimen.toast_margin_bottom) + 10);

		// The system-notice check is skipped for any class whose name contains "IntroActivity".
		if(!QUtil.safeContains(getComponentName().getClassName(), "IntroActivity")) {
			CheckGetSystemNotice.getInstance(this).checkSystemNotice();
		}

		super.onResume();
	}
	
	public void onBackButtonClick(View view) {
		onBackPressed();
	}
	
	/**
	 * Reports RESULT_OK to the caller before finishing; any exception raised by the default back
	 * handling is swallowed.
	 */
	@Override
	public void onBackPressed() {
		try {
			setResult(RESULT_OK);
			super.onBackPressed();
		} catch (Exception ex) {

		}
	}

	protected QMessageManager getService() {
		return ((Veldaren)getApplication()).getMessageManager();
	}

	/**
	 * Creates the handler on first use, bound to the calling thread's looper when it has one and
	 * to the main looper otherwise; every later call returns the same instance.
	 */
	private Handler getHandler() {
		if(mHander == null) {
			mHander = new Handler(Looper.myLooper() == null? Looper.getMainLooper() : Looper.myLooper()) {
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

		return mHander;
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
	 * posted without updating the remembered pair; with false, an exact repeat of the remembered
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
			Message msg = new Message();
			msg.what = actionNumber;
			msg.setData(data);
			getHandler().sendMessageDelayed(msg, delayTime);
		}
	}

	/**
	 * Posts the caller's message as is, with no dedup and no removal of earlier messages.
	 */
	public void action(Message msg, int delayTime) {
		if(actionMap != null && actionMap.size() > 0) {
			getHandler().sendMessageDelayed(msg, delayTime);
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
			getHandler().sendEmptyMessageDelayed(actionNumber, delayTime);
		}
	}

	/**
	 * Unlike VeldaRenFragmentActivity, this creates the handler if needed, so it never needs a null
	 * check.
	 */
	public void removeActionCall(int actionNumber) {
		getHandler().removeMessages(actionNumber);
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
