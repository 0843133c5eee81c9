/*
 * Base for the main screen's tab fragments, holding the behaviour they share and leaving
 * tab-specific parts as abstract methods or empty hooks. On attach it builds a Locale from the
 * stored locale setting, or from the device language, and applies it to the app's resources. While
 * the tab is visible it registers a contacts-load callback and an address-sync receiver, and it
 * removes the receiver when paused, stopped or hidden. When that receiver's work runs, it starts
 * an address sync whose follow-up calls onContactsSyncRefresh. It also runs numbered actions:
 * listeners are registered by number and fired through delayed messages on a main-thread Handler.
 */
package net.sytador.qpost.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.address.AddressSyncManager;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.main.ActionAndOptionMenu;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.ActionTimer;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;

/**
 * 메인 탭 화면의 Base Fragment.
 */
public abstract class VeldaRenMainFragment extends Fragment implements View.OnClickListener {
    private final String TAG = VeldaRenMainFragment.class.getSimpleName();
    /**
     * Static, so one flag is shared by every tab; each onResume sets it back to true.
     */
    public static boolean sIsExecuteResume = true;
    protected Context mActivityContext = null;
    /**
     * Listeners keyed by action number; a delayed message whose what equals the key runs that
     * listener. Created lazily by addAction.
     */
    private ConcurrentHashMap<Integer, ActionTimer.ActionTimerListener> actionMap;
    private Handler mHander;
    private Work syncFragmentWork;
    public static final int ON_SCROLL_EVENT = 1000;

    /**
     * Number and delay of the last action scheduled without the force flag, used to drop an
     * identical repeat; both return to 0 once the handler handles any message.
     */
    private int currentActionNumber = 0;
    private int currentActionDelay = 0;
    FragmentActivity currentActivity;
    private Intent mData;

    /**
     * Keeps the context and tries to create the handler at once; the no-argument constructor
     * leaves the context null and the handler for onResume or the action methods.
     */
    public VeldaRenMainFragment(Context context) {
        mActivityContext = context;
        initHandler();
    }

    /**
     * Default constructor
     */
    public VeldaRenMainFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same instance is registered and removed in the lifecycle methods below, so each
        // removal matches what was registered.
        syncFragmentWork = new Work() {
            @Override
            protected Object inBack(Object data) {
                return null;
            }

            @Override
            protected void onPost(Object result) {
                AddressSyncManager addressSyncManager = AddressSyncManager.getInstance(getFragmentActivity());
                // The follow-up work is attached before sync() is called; its onPost calls this
                // tab's onContactsSyncRefresh hook.
                addressSyncManager.setMethodAfterSync(new Work() {
                    @Override
                    protected Object inBack(Object data) {
                        return null;
                    }

                    @Override
                    protected void onPost(Object result) {
                        // app 메인에서 필요한 사항
                        VeldaRenMainFragment.this.onContactsSyncRefresh();
                    }
                }).sync();
            }
        };

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Starts from the device language with no country; a non-empty stored setting overrides
        // the language below.
        Locale systemLocale = Locale.getDefault();
        String localeLanguage = systemLocale.getLanguage();
        String localeCountry = "";

        // 로케일 가져오기.
        String currentLocal = SharedPreferenceManager.getInstance().getLocale();
        if (!TextUtils.isEmpty(currentLocal)) {
            // Both Chinese settings become language zh here; which one was stored decides the
            // country further down.
            if (QUtil.safeEqual(currentLocal, "zh-cn")
                    || QUtil.safeEqual(currentLocal, "zh-hk")) {
                localeLanguage = "zh";
            } else {
                localeLanguage = currentLocal;
            }
        }
        // Picks a country for each supported language, e.g. stored "ko" gives Locale("ko", "KR");
        // a language not listed, such as "fr", keeps an empty country.
        if (QUtil.safeEqual(localeLanguage, "en")) {
            localeCountry = "US";
        } else if (QUtil.safeEqual(localeLanguage, "ko")) {
            localeCountry = "KR";
        } else if (QUtil.safeEqual(localeLanguage, "ja")) {
            localeCountry = "JP";
        } else if (QUtil.safeEqual(localeLanguage, "zh")) {
            // Stored zh-hk gives zh_HK; any other zh, including a device language of zh with
            // nothing stored, gives zh_CN and writes zh-cn back to the setting.
            if (QUtil.safeEqual(currentLocal, "zh-hk")) {
                localeCountry = "HK";
                SharedPreferenceManager.getInstance().setLocale("zh-hk");
            } else {
                localeCountry = "CN";
                SharedPreferenceManager.getInstance().setLocale("zh-cn");
            }
        } else if (QUtil.safeEqual(localeLanguage, "th")) {
            localeCountry = "TH";
        } else if (QUtil.safeEqual(localeLanguage, "vi")) {
            localeCountry = "VN";
        } else if (QUtil.safeEqual(localeLanguage, "ru")) {
            localeCountry = "RU";
        } else if (QUtil.safeEqual(localeLanguage, "in")) {
            localeCountry = "ID";
        } else if (QUtil.safeEqual(localeLanguage, "es")) {
            localeCountry = "ES";
        }

        // Sets both the JVM default and the resources' configuration, so strings loaded through
        // this context use the chosen locale.
        Locale locale = new Locale(localeLanguage, localeCountry);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreates the handler if it is missing; onResume runs on the main thread, so the handler
        // binds to the main looper.
        initHandler();

        sIsExecuteResume = true;
        // Skipped for QboxFragment and for a hidden tab; a hidden tab registers in onHiddenChanged
        // once it is shown.
        if (!isHidden() && !(this instanceof QboxFragment)) {
            Contacts.getInstance().setContactsLoadCallBack(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the callback runs, since contacts may finish loading
                    // after the tab was hidden.
                    if (!isHidden()) {
                        onContactsMemoryRefresh();
                    }
                }
            });

            Veldaren.instance.getMessageManager().setAddressSyncMessageReceiver(syncFragmentWork);
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //리스너 설정(hide된 후 resume이 되지 않아서 여기서 해줌.)
            Contacts.getInstance().setContactsLoadCallBack(new Runnable() {
                @Override
                public void run() {
                    if (!isHidden()) {
                        onContactsMemoryRefresh();
                    }
                }
            });

            Veldaren.instance.getMessageManager().setAddressSyncMessageReceiver(syncFragmentWork);
            // Showing the tab also resets the view model's current view hash to 0.
            getViewModel().setCurrentViewHash(0);
        } else {
            Veldaren.instance.getMessageManager().removeAddressSyncMessageReceiver(syncFragmentWork);
        }

        // Runs whether the tab is shown or hidden, so any progress indicator is dismissed on every
        // visibility change.
        getViewModel().hideProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden tab already removed the receiver in onHiddenChanged, so only a visible tab
        // removes it here; onStop repeats the same removal.
        if (!isHidden()) {
            Veldaren.instance.getMessageManager().removeAddressSyncMessageReceiver(syncFragmentWork);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isHidden()) {
            Veldaren.instance.getMessageManager().removeAddressSyncMessageReceiver(syncFragmentWork);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public abstract void onRefreshList();

    /** Received messages; the Java tabs take them as onRecvMessage, the Kotlin tabs override this. */
    public void onReceiveMessage(ArrayList<String> messageIdList) {
        onRecvMessage(messageIdList);
    }

    public void onRecvMessage(ArrayList<String> messageIdList) {
    }

    // Hooks of the main screen's tabs that a tab overrides when it has something to do.
    public void changedFragment(MainActivity.VeldaRenMainNavigationType type) {
    }

    public void changeRequestFriendCntBadge() {
    }

    public void getVeldaRenAction() {
    }

    public void getQMessageActionData() {
    }

    public void onOptionMenuButtonClick(View sender, ActionAndOptionMenu.OptionMenuButtonsType buttonType) {
    }

    // The selected-member popup's favourite-cancel and invite buttons.
    public void onFavoriteCancelButtonClick(View sender) {
    }

    public void requestToServerInviteFriends(ArrayList<FriendInfo> friendInfoList) {
    }

    /**
     * 메모리 주소록 동기화 이벤트
     */
    public void onContactsMemoryRefresh() {
    }

    /**
     * DB 주소록 동기화 이벤트
     */
    public void onContactsSyncRefresh() {
    }

    public abstract void onSetCallLogBadge();

    public abstract boolean onBackPressed();

    public void scrollUp() {
    }

    public abstract void actionKeypad();

    /**
     * Caches the first non-null getActivity() result and returns it on later calls, even where
     * getActivity() would now return null; this class never clears the cache. Logs and returns
     * null while no activity is available.
     */
    public FragmentActivity getFragmentActivity() {
        if (currentActivity == null) {
            currentActivity = getActivity();
            if (currentActivity == null) {
                Logger.getInstance().log(true, true, Log.INFO, "Veldaren", "getFragmentActivity()", "getActivity() is NULL");
            }
        }

        return currentActivity;
    }

    /**********************************************************
     * Action 관련 call
     ********************************************************/
    public abstract void reloadWebview();

    private void initHandler() {
        // Builds the handler once, and only when called on the main thread, so the no-argument
        // Handler binds to the main looper. The action methods therefore need a handler made
        // earlier or a call from the main thread.
        if (mHander == null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            mHander = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Runs the listener registered for msg.what; a message whose number has no
                    // listener is dropped.
                    if (actionMap != null && actionMap.get(msg.what) != null) {
                        actionMap.get(msg.what).action(msg);
                    }

                    // Resets the repeat check after any message, so the same number and delay can
                    // be scheduled again.
                    VeldaRenMainFragment.this.currentActionNumber = 0;
                    VeldaRenMainFragment.this.currentActionDelay = 0;
                }
            };
        }
    }

    //실제로 구현할 action
    public void addAction(int actionNumber, ActionTimer.ActionTimerListener actionListener) {
        if (actionMap == null) {
            actionMap = new ConcurrentHashMap<>();
        }
        // A second listener for the same number replaces the first.
        actionMap.put(actionNumber, actionListener);
    }

    //실제로 구현한 action 제거
    public void removeAction(int actionNumber) {
        if (actionMap != null) {
            actionMap.remove(actionNumber);
        }
    }

    //timer가 발생했을 때 구현한 action을 실행할 수 있도록한다.
    public void action(int actionNumber, Bundle dataBundle, int delayTime, boolean actionFlag) {

        // With actionFlag set, pending messages for this number are cancelled and a new one is
        // always queued. Without it, a call repeating the last number and delay is ignored until a
        // message is handled: action(5, b, 300, false) twice queues one message; after it fires
        // the pair resets to 0 and a third call queues again.
        if (actionFlag) {
            this.removeActionCall(actionNumber);
        } else {
            if (this.currentActionNumber == actionNumber && this.currentActionDelay == delayTime) {
                return;
            }
            this.currentActionNumber = actionNumber;
            this.currentActionDelay = delayTime;
        }

        // Nothing is queued until at least one listener is registered; the Bundle travels in the
        // message to the listener.
        if (actionMap != null && actionMap.size() > 0) {
            this.initHandler();
            Message message = new Message();
            message.what = actionNumber;
            message.setData(dataBundle);

            mHander.sendMessageDelayed(message, delayTime);
        }
    }

    /**
     * Queues a caller-built message with no repeat check and no cancellation.
     */
    public void action(Message msg, int delayTime) {
        if (actionMap != null && actionMap.size() > 0) {
            this.initHandler();
            mHander.sendMessageDelayed(msg, delayTime);
        }
    }


    /**
     * Same rules as the Bundle version, but queues an empty message that carries only the action
     * number.
     */
    public void action(int actionNumber, int delayTime, boolean actionFlag) {


        if (actionFlag) {
            this.removeActionCall(actionNumber);
        } else {
            if (this.currentActionNumber == actionNumber && this.currentActionDelay == delayTime) {
                return;
            }
            this.currentActionNumber = actionNumber;
            this.currentActionDelay = delayTime;
        }
        if (actionMap != null && actionMap.size() > 0) {
            this.initHandler();
            mHander.sendEmptyMessageDelayed(actionNumber, delayTime);
        }
    }

    //action을 제거할 수 있다.
    public void removeActionCall(int actionNumber) {
        // Cancels only messages not yet delivered and leaves the repeat check as it is, so a later
        // unforced call with the same number and delay is still ignored until another message is
        // handled.
        if (mHander != null) {
            mHander.removeMessages(actionNumber);
        }
    }

    public BaseViewModel getViewModel() {
        // Returns the view model of the hosting ViewModelActivity, or null when the fragment's
        // context is another type or absent.
        if (this.getContext() instanceof ViewModelActivity) {
            return ((ViewModelActivity) this.getContext()).viewModel;
        }
        return null;
    }

    public void setData(Intent data) {
        // Holds an Intent for the tab to read back through getData; this class itself does not
        // read it.
        this.mData = data;
    }

    public Intent getData() {
        return mData;
    }

    public abstract void getQPhoneActionData();
}
