/*
 * Runs a SIP user agent through a Baresip object inside an Android bound service and relays its
 * events to remote listeners over an AIDL binder. A client binds and calls registerCallback, which
 * stores the credentials, attaches the event listener and then initializes the agent once and
 * registers it. Each engine event becomes a Bundle posted to the service Handler, which broadcasts
 * a SipMsg to every registered listener. A failed registration is retried through a delayed
 * Handler message until three retries have run, and only then is REG_FAIL reported. The static
 * CURRENT_CALL_STATE gates the binder methods, and a foreground notification built from
 * RemoteViews shows the call and its elapsed-time chronometer.
 */
package org.veldaren.sip;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.call.as.QCallPushReceiver;
import net.sytador.qpost.common.NotificationImageAsyncTask;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.lib.LogDirectory;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.util.QUtil;

public class SipService extends Service {
    public static final String TAG = "SipService";

    public static final int SEND_SIP_MSG = 1;
    public static final int REREG_SIP_MSG = 2;

    public static final String MESSAGE_TYPE_KEY = "msg_type";
    public static final String STATE_KEY = "state";
    public static final String MESSAGE_KEY = "msg";
    public static final int DELAY_TIME = 700;

    public static final int REG_MSG = 11;
    public static final int CALL_STATE_MSG = 12;

    public static final int REG_SUCCESS = 1;
    public static final int REG_FAIL = 2;
    public static final int REG_UNREG = 3;
    public static final int DISCONNECT = 0;
    public static final int CALLING_TO_PHONE = 6;
    public static final int CALLING_TO_VELDAREN = 7;
    public static final int IDLE = 8;

    /**
     * Static, so it is shared by everything in this process, and it outlives a single service
     * instance. It starts at IDLE, the event listener moves it between IDLE and the two calling
     * states, and onDestroy sets it to DISCONNECT.
     */
    public static int CURRENT_CALL_STATE = IDLE;

    private boolean mIsLogOnOff;
    private String mID;
    private String mPWD;
    private String mConfigPath;

    /**
     * RemoteCallbackList drops listeners whose remote process has died. Every beginBroadcast must
     * be matched by finishBroadcast before the next broadcast can begin.
     */
    final RemoteCallbackList<ISipMsgListener> callbacks = new RemoteCallbackList<ISipMsgListener>();
    Baresip baresip = new Baresip();
    private boolean isDoingDestroy = false;
    private boolean isRegist = false;
    private int bareSipInitResult = 0;

    /**
     * regRetryCnt rises by one for each REREG_SIP_MSG handled and is reset only by the first-time
     * init in registSIP. For example, the count goes 0, 1, 2, 3 across three failed registrations,
     * each of which schedules a retry, and the fourth failure, seen with the count at 3, reports
     * REG_FAIL.
     */
    private boolean regRetryng = false;
    private int regRetryCnt = 0;

    private ISipMsgListener currentSipMsgListener = null;

    /**
     * Installed on the main thread in onCreate. After logging, it waits two seconds before killing
     * the whole process, so any exception that reaches the main thread ends the service instead of
     * leaving it half running.
     */
    private Thread.UncaughtExceptionHandler customExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, "UncaughtException Call Service");
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    };

    /**
     * The Handler is created along with the service on the main thread, so broadcasts and
     * re-registration run there, whatever thread the engine event or binder call came from.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if(msg == null)
                return false;

            switch(msg.what) {
                case SEND_SIP_MSG:
                    // Broadcast to all clients the new value.
                    final int N = callbacks.beginBroadcast();
                    for (int i=0; i < N; i++) {
                        try {
                            // A fresh SipMsg is built from the same Bundle for each listener, so
                            // listeners never share one object.
                            SipMsg sipMsg = new SipMsg();
                            sipMsg.setMsgType(msg.getData().getInt(MESSAGE_TYPE_KEY));
                            sipMsg.setState(msg.getData().getInt(STATE_KEY));
                            sipMsg.setMsg(msg.getData().getString(MESSAGE_KEY));
                            // When a remote listener's process has died, the RemoteException is
                            // only logged, and the loop goes on to the remaining listeners.
                            callbacks.getBroadcastItem(i).onSipMessage(sipMsg);
                        } catch (RemoteException e) {
                            // The RemoteCallbackList will take care of removing
                            // the dead object for us.
                            e.printStackTrace();
                        }
                    }
                    Log.d(TAG, "Handler work.. :: callbacks clients count is " + N);
                    // Required to pair with beginBroadcast. If it were skipped, the next
                    // beginBroadcast would throw because a broadcast would still be marked as in
                    // progress.
                    callbacks.finishBroadcast();
                    break;
                case REREG_SIP_MSG:
                    // A retry scheduled by reRegister arrives here after DELAY_TIME. It registers
                    // again, marks the service as registered and counts the attempt toward the
                    // three-retry limit.
                    baresip.register();
                    isRegist = true;
                    regRetryCnt++;
                    break;
            }

            return false;
        }
    });

    private BaresipEventListener mSipEventListener = new BaresipEventListener() {
        @Override
        public void onEvent(int eventCode) {
            Log.i(TAG, "onEvent : " + eventCode);
            Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, "mSipEventListener : " + eventCode);
            // Baresip event codes
            switch(eventCode) {
                case 0:
                    sendSipMessage(REG_MSG, 0, "UA_EVENT_REGISTERING");
                    break;
                case 1:
                    sendSipMessage(REG_MSG, 1, "REG_SUCCESS");
                    break;
                case 2:
                    CURRENT_CALL_STATE = IDLE;
                    // A registration failure is reported to listeners only after the retries are
                    // used up. Until then it schedules another register call and sends nothing.
                    if (regRetryCnt < 3) {
                        reRegister();
                    }else {
                        sendSipMessage(REG_MSG, 2, "REG_FAIL");
                    }
                    break;
                // Codes 3 and 8 both end in the IDLE state, and both clear isRegist so that later
                // unregister calls are skipped.
                case 3:
                    CURRENT_CALL_STATE = IDLE;
                    if (isRegist) {
                        isRegist = false;
                    }
                    sendSipMessage(CALL_STATE_MSG, IDLE, "IDLE");
                    break;
                case 6:
                case 7:
                    // Events 6 and 7 share their values with CALLING_TO_PHONE and
                    // CALLING_TO_VELDAREN, so the event code is stored as the state unchanged.
                    CURRENT_CALL_STATE = eventCode;
                    sendSipMessage(CALL_STATE_MSG, eventCode, "calling");
                    break;
                case 8:
                    CURRENT_CALL_STATE = IDLE;
                    if (isRegist) {
                        isRegist = false;
                    }
                    sendSipMessage(CALL_STATE_MSG, IDLE, "IDLE");
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "-----------> SipService: onBind()...");
        return mBinder;
    }

    @Override
    public void onCreate() {
        Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, "onCreate()");
        try{
            // Any failure while installing the handler is swallowed, so service creation goes on
            // without it.
            getMainLooper().getThread().setUncaughtExceptionHandler(customExceptionHandler);
        }catch(Exception e){
        }
        super.onCreate();
    }

    boolean isInit = false;
    /**
     * The engine is initialized only on the first call for each service instance, while register
     * runs on every call. A non-zero init result is logged but does not stop the register call.
     * The stored result then steers later registerCallback calls.
     */
    private void registSIP(){
        if(!isInit) {
            isInit = true;
            String id = mID;
            String configPath = mConfigPath;
            Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, "onCreate() id = " + id);

            CURRENT_CALL_STATE = IDLE;
            regRetryCnt = 0;
            bareSipInitResult = baresip.init("Veldaren", configPath, getCallLogFilePath(), mIsLogOnOff);
            if (bareSipInitResult != 0) {
                Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, " -----------> Baresip: init()...error : " + bareSipInitResult);
            }
        }
        baresip.register();
    }

    /**
     * Reports whether the current process is the one named "<package>:sip". A null process name
     * yields false.
     */
    public static boolean isCallProccess(Context context){
        String procName = Veldaren.getProcessName(context);
        if (procName != null)
            return procName.equals(new String(context.getPackageName() + ":sip"));
        return false;
    }

    /**
     * Makes sure the "SIP Log" directory exists and builds the path "<log dir>/<date>.txt", where
     * the date comes from _getDateByCurrentDate. Because the name holds only the date, all runs on
     * the same day write to one file.
     */
    private String getCallLogFilePath() {
        String LogFilePath = "";
        LogDirectory logDir = LogDirectory.newInstance(getApplicationContext(), "SIP Log");
        logDir.make();

        if (logDir != null) {
            LogFilePath = String.format("%s/%s.txt", logDir.getLogDirPath(), this._getDateByCurrentDate());
        }

        return LogFilePath;
    }

    /**
     * 현재 날짜를 yyyy_MM_dd 형식의 문자열로 가져옴
     *
     * @return String 현재 날짜
     */
    private String _getDateByCurrentDate() {
        String strTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");
        if (sdf != null) { // 앞의 구분자 패턴대로 현재 시간을 표시
            Date now = new Date(System.currentTimeMillis());
            Calendar cal = Calendar.getInstance(); // 현재 시간
            cal.setTime(now);
            strTime = sdf.format(cal.getTime());
        }

        return strTime;
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "-----------> SipService: onUnbind()...");
        Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, "onUnbind()");
        if(isRegist){
            Log.i(TAG, "-----------> SipService: unregister()...");
            baresip.unregister();
            isRegist = false;
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // DISCONNECT is set first, so a later unregist call sees it and returns early. Pending
        // broadcast messages are removed before the engine is destroyed.
        CURRENT_CALL_STATE = DISCONNECT;
        Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, "onDestroy()");
        if(handler != null){
            handler.removeMessages(SEND_SIP_MSG);
        }

        sipDestroy();
        super.onDestroy();
    }

    private void sipDestroy(){
        // The flag blocks a nested call while destroy is running. It is cleared afterward, so a
        // later call destroys again.
        if(!isDoingDestroy){
            isDoingDestroy = true;

            Log.i(TAG, "-----------> Baresip: sipDestroy()...");
            if(baresip != null){
                baresip.destroy();
            }

            isDoingDestroy = false;
        }
    }

    /**
     * Listeners are not called here directly. The values go into a Bundle and are posted to the
     * Handler, which makes the broadcast.
     */
    private void sendSipMessage(int msgType, int state, String msgStr){
        Bundle data = new Bundle();
        data.putInt(MESSAGE_TYPE_KEY, msgType);
        data.putInt(STATE_KEY, state);
        data.putString(MESSAGE_KEY, msgStr);
        Message msg = new Message();
        msg.what = SEND_SIP_MSG;
        msg.setData(data);
        handler.sendMessage(msg);
    }

    private void reRegister(){
        // The retry is delayed by DELAY_TIME (700 ms). regRetryng is only checked here, not set.
        if(!regRetryng){
            handler.sendEmptyMessageDelayed(REREG_SIP_MSG, DELAY_TIME);
        }
    }

    private static final int NOTI_KEY = 101;
    private Notification noti = null;
    private RemoteViews remoteViews = null;

    /**
     * Builds the notification only while remoteViews is null, so after the first call further
     * calls change nothing. Updates instead go through notiLayoutVisible, setRemoteViewChronometer
     * and notifyVeldarenNoti.
     */
    public void CustomNotification(String title, String imgUrl) {
        Log.i(TAG, "-----------> SipService: CustomNotification()...");

        if(remoteViews == null){
            Intent notiIntent = new Intent(Veldaren.getContext(), QCallPushReceiver.class);
            notiIntent.setAction("net.sytador.qpost.call.intent.RECEIVE");
            notiIntent.putExtra("msg", "start_incall");
            // setFlags replaces any flags already on the intent. FLAG_INCLUDE_STOPPED_PACKAGES
            // lets the broadcast reach the receiver even when the package is in the stopped state.
            if (Build.VERSION.SDK_INT > 10)
                notiIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            PendingIntent contentIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, notiIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            remoteViews = new RemoteViews(getApplicationContext().getPackageName(),R.layout.call_notification);
            notiIntent.putExtra("msg", "end_incall");
            // The same Intent object is reused with the extra changed to "end_incall". Request
            // code 1, unlike the 0 used for the content intent, keeps this a separate
            // PendingIntent, so FLAG_UPDATE_CURRENT does not overwrite the tap action.
            PendingIntent decline = PendingIntent.getBroadcast(getApplicationContext(), 1, notiIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.live10_icon_push_m)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon))
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(contentIntent);

            noti = builder.build();
            // The custom layout replaces the builder's default content view, so the title, state
            // text and image all come from remoteViews.
            noti.contentView = remoteViews;

            remoteViews.setOnClickPendingIntent(R.id.call_button_decline, decline);
            remoteViews.setOnClickPendingIntent(R.id.content_layout, contentIntent);

            remoteViews.setTextViewText(R.id.title_text, title);
            // A non-empty imgUrl selects the connecting text, and an empty or null one selects the
            // calling text. The value "none" counts as non-empty, so it also gets the connecting
            // text.
            if (!TextUtils.isEmpty(imgUrl)) {
                remoteViews.setTextViewText(R.id.state_text, getApplicationContext().getString(R.string.connecting_veldaren));
            } else {
                remoteViews.setTextViewText(R.id.state_text, getApplicationContext().getString(R.string.call_view_calling));
            }

            // There are three image cases. An empty URL sets the group image and posts at once,
            // "none" keeps the layout's own image and posts at once, and any other value loads the
            // image in the background and posts only when the load finishes.
            if(TextUtils.isEmpty(imgUrl)){
                remoteViews.setImageViewResource(R.id.call_image_profile, R.drawable.img_grouptalk);
                notifyVeldarenNoti();
            }else if(QUtil.safeEqual(imgUrl, "none")){
                notifyVeldarenNoti();
            }else{
                new NotificationImageAsyncTask()
                        .setView(remoteViews, R.id.call_image_profile)
                        .setListener(new APIListener<APIModel>() {
                            @Override
                            protected APIModel inBackground(APIModel response) {
                                return response;
                            }

                            @Override
                            protected void onPostExcute(APIModel response) {
                                notifyVeldarenNoti();
                            }
                        }).execute(imgUrl);
            }
        }
    }

    /**
     * Swaps the state text for a chronometer based at the current elapsedRealtime, so it counts up
     * from zero. It then re-posts the notification so the change shows.
     */
    public void startNotifyChronometer()
    {
        Log.i(TAG, ">>>>>>>>>startNotifyChronometer() ");
        notiLayoutVisible(R.id.state_text, View.GONE);
        notiLayoutVisible(R.id.call_elapsedTime_chronometer, View.VISIBLE);
        setRemoteViewChronometer(R.id.call_elapsedTime_chronometer, SystemClock.elapsedRealtime(), null, true);
        notifyVeldarenNoti();
    }

    public void notifyVeldarenNoti(){
        // Does nothing until CustomNotification has built noti. Calling startForeground again with
        // the same id re-posts the notification with the current RemoteViews.
        if(noti != null) {
            Log.i(TAG, ">>>>>>>>>notifyVeldarenNoti()  ");
            startForeground(NOTI_KEY, noti);
        }
    }

    public void notiClose(){
        // The chronometer is stopped before the notification is removed. stopForeground(true) also
        // takes the notification off the screen.
        setRemoteViewChronometer(R.id.call_elapsedTime_chronometer, SystemClock.elapsedRealtime(), null, false);
        stopForeground(true);
    }

    /**
     * This and setRemoteViewChronometer only change remoteViews, and do nothing while it is null.
     * The change appears only after the notification is posted again.
     */
    public void notiLayoutVisible(int resId, int visibleVal) {
        if (remoteViews != null) {
            remoteViews.setViewVisibility(resId, visibleVal);
        }
    }

    public void setRemoteViewChronometer(int resId, long base, String format, boolean start) {
        if (remoteViews != null){
            remoteViews.setChronometer(resId, base, format, start);
        }
    }

    /**
     * AIDL binder methods run on binder threads, not on the Handler thread, and they read and
     * write the same fields as the event listener.
     */
    private final ISipService.Stub mBinder = new ISipService.Stub() {
        // Stores the credentials and adds cb to the broadcast list. The return value is the result
        // of callbacks.register, and it stays false when cb is null. bareSipInitResult starts at
        // 0, so the first call always attaches the listener and registers. If init later fails,
        // calls after that unregister instead.
        public boolean registerCallback(ISipMsgListener cb, String id, String pwd, String configPath, boolean isLogOnOff) throws RemoteException {
            boolean isRegAdd = false;
            Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, "registerCallback id = " + id + " , configPath = " + configPath);
            mID = id;
            mPWD = pwd;
            mConfigPath = configPath;
            mIsLogOnOff = isLogOnOff;

            if(cb != null) {
                isRegAdd = callbacks.register(cb);
                currentSipMsgListener = cb;

                Log.i(TAG, "-----------> SipService: registerCallback : " + isRegAdd + "...");
            }

            if(bareSipInitResult == 0){
                baresip.addEventListener(mSipEventListener);
                baresip.callSendDigit('1'); // dummy digit sent before registering
                registSIP();
                Log.i(TAG, "-----------> Baresip: register()... ");
                isRegist = true;
            }else if(isRegist){
                Log.i(TAG, "-----------> SipService: unregister()...");
                baresip.unregister();
                isRegist = false;
            }

            return isRegAdd;
        }
        public boolean unregisterCallback(ISipMsgListener cb) throws RemoteException {

            boolean isRegDel = false;
            Logger.getInstance().log(false, true, Log.INFO, "Veldaren", TAG, "unregisterCallback");
            // Removes the listener passed most recently to registerCallback rather than the cb
            // argument, and then destroys the engine whether or not a listener was removed.
            if(currentSipMsgListener != null) {
                callbacks.unregister(currentSipMsgListener);
            }

            sipDestroy();

            return isRegDel;
        }

        public void regist(String id, String pwd, String configPath, boolean isLogOnOff) throws RemoteException {

            // Registration is ignored while a call is active or after onDestroy has set
            // DISCONNECT.
            if(CURRENT_CALL_STATE != IDLE){
                return;
            }

            mID = id;
            mPWD = pwd;
            mConfigPath = configPath;
            mIsLogOnOff = isLogOnOff;

            Log.i(TAG, "-----------> SipService: regist("+id+" , configPath = "+configPath+" )...");
            Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, "regist : id=" + id);
            registSIP();
            isRegist = true;
        }

        public void call(String dest) throws RemoteException {
            // A call can only start from IDLE, so a second call while one is in progress is
            // dropped without any error.
            if(CURRENT_CALL_STATE != IDLE){
                return;
            }

            Log.i(TAG, "-----------> SipService: call("+dest+")...");
            Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, "call"+dest);
            baresip.call(dest);
        }
        public void showNoti(String notiTitle, String imageUrl) throws RemoteException {
            Log.i(TAG, "-----------> SipService: showNoti()... notiTitle "+ notiTitle + " imageUrl" + imageUrl);
            CustomNotification(notiTitle, imageUrl);
        }

        // Starts the notification chronometer. It has a visible effect only once showNoti has
        // built the notification.
        public void onCallState() throws RemoteException {
            Log.i(TAG, "-----------> SipService: onCallState()...");
            startNotifyChronometer();

        }

        public void hangupCall() throws RemoteException {
            Log.i(TAG, "-----------> SipService: hangupCall()...  isRegist = "+isRegist);
            Logger.getInstance().log(false, true, Log.INFO, "Veldaren", TAG, "hangupCall");
            // The notification is closed first, and the call ends through an engine unregister
            // only when isRegist is set.
            notiClose();

            if(isRegist){
                Log.i(TAG, "-----------> SipService: unregister()...");
                baresip.unregister();
                isRegist = false;
            }
        }
        public void unregist() throws RemoteException {
            Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, "unregist");
            // DISCONNECT is set only in onDestroy, so this guard skips the unregister call once
            // the service is being torn down.
            if(CURRENT_CALL_STATE == DISCONNECT){
                return;
            }

            if(isRegist){
                Log.i(TAG, "-----------> SipService: unregister()...");
                baresip.unregister();
                isRegist = false;
            }
        }

        public void audioMute(boolean isMute) throws RemoteException {
            // Mute requests have an effect only in the two calling states (6 or 7), and isMuted
            // reports false outside them.
            if(CURRENT_CALL_STATE == CALLING_TO_VELDAREN || CURRENT_CALL_STATE == CALLING_TO_PHONE){
                Log.i(TAG, "-----------> SipService: audioMute()...");
                baresip.audioMute(isMute);
            }
        }

        public boolean isMuted() throws RemoteException {
            if(CURRENT_CALL_STATE == CALLING_TO_VELDAREN || CURRENT_CALL_STATE == CALLING_TO_PHONE){
                Log.i(TAG, "-----------> SipService: isMuted()...");
                return baresip.isMuted();
            }

            return false;
        }

        public void callSendDigit(char ch) throws RemoteException {
            if(CURRENT_CALL_STATE == CALLING_TO_VELDAREN || CURRENT_CALL_STATE == CALLING_TO_PHONE) {
                Log.i(TAG, "-----------> SipService: callSendDigit("+ch+")...");
                // When the first send returns 0, a '\0' is sent right after it. In that case the
                // logged result is the one from the second send.
                int res = baresip.callSendDigit(ch);
                if (res == 0) {
                    res = baresip.callSendDigit('\0');
                }
                Log.i(TAG, "-----------> SipService: callSendDigit result : " + res);
            }
        }
    };
}
