package net.sytador.qpost.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton that routes delayed Handler messages to listeners registered per message number; all
 * state lives on this one instance.
 */
public class ActionTimer {

    public static final int SELECT_DELAY_TIME = 5000;
    public static final int BACK_BUTTON_CLICK_HOME_MOVE_CANCEL_MESSAGE = 9999;
    public static final int INCALL_AUTO_DELETE_MSG_TYPE = 2;
    public static final int INCALL_SPEAKERMODE_DELAY_MSG_TYPE = 3;

    public static final int QTOAST_VIEW = 3100;

    /**
     * singleton instance
     */
    private static volatile ActionTimer sInstance = null;
    private ConcurrentHashMap<Integer, ActionTimerListener> actionMap;
    private int currentActionNumber = 0;
    private int currentActionDelay = 0;

    private Handler mHander;

    private ActionTimer() {
        initHandler();
    }

    public interface ActionTimerListener {
        void action(Message msg);
    }

    public static ActionTimer getInstance() {
        if (sInstance == null) {
            synchronized (ActionTimer.class) {
                if (sInstance == null) {
                    sInstance = new ActionTimer();
                }
            }
        }

        // A Handler is only created on the main thread, so a first call from another thread leaves
        // it null and this retries on each later call.
        if (sInstance.mHander == null) {
            sInstance.initHandler();
        }

        return sInstance;
    }

    /**
     * activity, fragment 에서 onDestory에 호출하여, singletone instance 해제해 줍니다.
     * 단 실시간 진행중인 작업이 없는 경우에만 호출.
     */
    public static void clearInstance(){
        sInstance = null;
    }

    /**
     * 쓰레드에서 메시지를 반환할 핸들러 생성
     */
    private void initHandler() {
        // The no-arg Handler binds to the calling thread's Looper; the check keeps it on the main
        // looper and makes repeat calls a no-op.
        if (mHander != null || Looper.getMainLooper().getThread() != Thread.currentThread())
            return;

        mHander = new Handler() {
            public void handleMessage(Message msg) {
                if (actionMap != null && actionMap.get(msg.what) != null)
                    actionMap.get(msg.what).action(msg);
                // Any delivered message resets the duplicate guard, even when no listener is
                // registered for that number.
                if (sInstance != null) {
                    sInstance.currentActionNumber = 0;
                    sInstance.currentActionDelay = 0;
                }
            }
        };
    }

    /**
     * 쓰레드에서 사용할 핸들러를 초기화/처리할 콜백 리스너를 초기화
     */
    public void init() {
        // Pending messages are removed only for registered numbers; after this, listeners must be
        // added again before any action is sent.
        if (mHander != null) {
            if (actionMap != null) {
                for (Integer key : actionMap.keySet()) {
                    mHander.removeMessages(key);
                }
                actionMap = null;
            }
            mHander = null;
        }
    }


    /**
     * 핸들러의 작업을 수신할 리스너 콜백 등록
     */
    public void addAction(int actionNumber, ActionTimerListener actionListener) {
        if (actionMap == null)
            actionMap = new ConcurrentHashMap<Integer, ActionTimerListener>();
        actionMap.put(actionNumber, actionListener);
    }

    /**
     * 핸들러에 매개변수로 넘겨받은 작업 번호로 데이터를 넘겨받아 핸들러에 등록하고
     * 한번 더 콜백 메소드를 구분할 플래그 체크후 핸들러 메시지 호출
     *
     * @param what            핸들러를 핸들할 콜백 메소드 구분할 값
     * @param data            메시지에 담아 넘길 데이터
     * @param interval        메시지 전달 지연 시간
     * @param isRemoveCurrent 같은 작업의 대기중인 메시지를 제거하고 다시 등록
     */
    public void action(int what, Bundle data, int interval, boolean isRemoveCurrent) {
        // Without removal, a repeat of the same number with the same delay is dropped while the
        // guard still holds it, e.g. two calls with 5000 ms queue only one message.
        if (isRemoveCurrent) {
            removeActionCall(what);
        } else {
            if (currentActionNumber == what && currentActionDelay == interval)
                return;

            sInstance.currentActionNumber = what;
            sInstance.currentActionDelay = interval;
        }

        // Nothing is queued until at least one listener is registered, so the guard can be set
        // while no message is sent.
        if (actionMap != null && actionMap.size() > 0) {
            initHandler();
            Message msg = new Message();
            msg.what = what;
            msg.setData(data);
            mHander.sendMessageDelayed(msg, interval);
        }

    }

    /**
     * Bypasses the duplicate guard entirely; the message is sent as given.
     */
    public void action(Message msg, int interval) {
        if (actionMap != null && actionMap.size() > 0) {
            initHandler();
            mHander.sendMessageDelayed(msg, interval);
        }
    }

    /**
     * Same rules as the Bundle overload, but sends an empty message carrying only the number.
     */
    public void action(int what, int interval, boolean isRemoveCurrent) {
        if (isRemoveCurrent) {
            removeActionCall(what);
        } else {
            if (currentActionNumber == what && currentActionDelay == interval)
                return;
            sInstance.currentActionNumber = what;
            sInstance.currentActionDelay = interval;
        }
        if (actionMap != null && actionMap.size() > 0) {
            initHandler();
            mHander.sendEmptyMessageDelayed(what, interval);
        }
    }

    /**
     * 핸들러 메시지 제거
     *
     * @param what 제거할 메시지 번호
     */
    public void removeActionCall(int what) {
        if (mHander == null)
            return;

        // Clears the guard only when it matches this number, so another pending number's guard
        // survives.
        if (sInstance.currentActionNumber == what) {
            sInstance.currentActionNumber = 0;
            sInstance.currentActionDelay = 0;
        }
        mHander.removeMessages(what);
    }
}
