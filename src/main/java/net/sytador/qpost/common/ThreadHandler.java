/*
 * Runs a background HandlerThread and routes Android messages by their what code to
 * Handler.Callback objects registered with add(int, Callback). It lazily builds two handlers, one
 * on this thread's looper and one on the main looper, and both dispatch to handleMessage.
 * sendMessage queues on the background thread, while onPostMessage and onPost queue on the main
 * thread. For each code sent that has a registered callback, mSendingCallback records it as
 * pending, so repeat sends can be dropped until that callback has run. Named runnables from
 * add(String, Runnable) are posted once by execute and then forgotten. onDestroy cancels every
 * queued code and runnable it knows of, drops all state and quits the looper.
 */
package net.sytador.qpost.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ThreadHandler extends HandlerThread implements Handler.Callback{
    /**
     * Handler on this thread's looper, created by getHandler or by the callback constructor;
     * execute and the remove methods skip it while it is null.
     */
    private Handler mThreadhandler;
    /**
     * Handler on the main looper, created on the first getMainHandler call.
     */
    private Handler mMainLooperHandler;
    /**
     * Callback for each message what code; a later add with the same code replaces the earlier
     * one.
     */
    private HashMap<Integer, Handler.Callback> mCallbackMap;
    /**
     * Named runnables waiting for execute; each entry is removed once it is posted.
     */
    private HashMap<String,Runnable> mRunnableMap;
    /**
     * Codes that were sent while a callback was registered and whose callback has not run yet;
     * handleMessage clears an entry, and the send methods use the map to drop duplicates.
     */
    private HashMap<Integer, Handler.Callback> mSendingCallback;
    /**
     * Every runnable passed to onPost, kept so onDestroy can cancel it; entries are never removed
     * before then.
     */
    private ArrayList<Runnable> mRunnableList;

    /**
     * Lets start call Thread.start at most once, because a second Thread.start throws
     * IllegalThreadStateException.
     */
    private boolean isStarted = false;
    /**
     * One-shot flag set through isUseLastCallBack(boolean); the next send first cancels queued
     * messages with the same code, then clears the flag.
     */
    private boolean isUseLastCallBack = false;
    /**
     * When true, the send methods skip the pending-callback duplicate check.
     */
    private boolean isPassCheckDuplicate = false;

    /**
     * The thread is not started here; getHandler starts it on first use.
     */
    public ThreadHandler(String name) {
        super(name);
    }

    public ThreadHandler(String name, int priority) {
        super(name, priority);
    }

    /**
     * Starts at once, and getLooper waits until the looper exists. Background messages then go to
     * the given callback and not to handleMessage, so add(int, Callback) routing applies only to
     * messages posted on the main handler.
     */
    public ThreadHandler(String name, Handler.Callback callback) {
        super(name);
        start();
        mThreadhandler = new Handler(getLooper(), callback);
    }

    /**
     * Starts the thread if needed and wraps its looper. getLooper returns null when the thread is
     * not alive, and in that case this returns null and the callers skip sending.
     */
    private Handler getHandler(){
        if( mThreadhandler == null ){
            start();
            if(getLooper() != null) {
                mThreadhandler = new Handler(getLooper(), this);
            }
        }
        return mThreadhandler;
    }

    public Handler getMainHandler(){
        if( mMainLooperHandler == null ){
            mMainLooperHandler = new Handler(Looper.getMainLooper(),this);
        }
        return mMainLooperHandler;
    }

    @Override
    public synchronized void start() {
        if(!isStarted ) {
            try {
                // isStarted is set only when super.start returns normally; an InternalError is
                // swallowed and leaves the flag false, so a later call tries again.
                super.start();
                isStarted = true;
            }catch (InternalError e){
            }
        }
    }

    /**
     * Runs the callback registered for msg.what and clears its pending entry, so the same code can
     * be sent again; it returns true. For an unregistered code it returns false, which lets
     * Handler fall back to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if( mCallbackMap != null && msg != null ) {
            Handler.Callback callback = mCallbackMap.get(msg.what);
            if (callback != null) {
                callback.handleMessage(msg);
                if (mSendingCallback != null) {
                    mSendingCallback.remove(msg.what);
                }
                return true;
            }
        }
        return false;
    }

    public void execute(){
        if( mThreadhandler != null ){
            mThreadhandler.post(this);
        }
    }

    /**
     * Posts the named runnable after delayTime milliseconds, then forgets it, so each add/execute
     * pair runs once. Nothing happens until the background handler exists, and this method does
     * not create it.
     */
    public void execute(String runnableName,int delayTime){
        if( mThreadhandler != null && mRunnableMap != null ){
            Runnable runnable = mRunnableMap.get(runnableName);
            mThreadhandler.postDelayed(runnable,delayTime);
            mRunnableMap.remove(runnableName);
        }
    }

    public void execute(String runnableName){
        execute(runnableName,0);
    }

    public void add(int callbackNumber, Handler.Callback callback){
        if( mCallbackMap == null ){
            mCallbackMap = new HashMap<Integer, Handler.Callback>();
        }
        mCallbackMap.put(callbackNumber,callback);
    }

    /**
     * The first runnable stored under a name wins until it is executed; a later add with the same
     * name is ignored.
     */
    public void add(String name,Runnable run ){
        if( mRunnableMap == null ){
            mRunnableMap = new HashMap<String,Runnable>();
        }

        if( mRunnableMap != null ) {
            if (mRunnableMap.containsKey(name)) {
                return;
            }
        }
        mRunnableMap.put(name,run);
    }

    /**
     * Three gates run in order. Example for code 5: with the last-callback flag set, queued 5s on
     * both handlers are removed and the new one is sent. Otherwise, if a callback for 5 is still
     * pending and pass-check is off, the send is dropped. Otherwise, if delayTime is nonzero and
     * the background queue already holds a 5, it is dropped; a zero delay skips this last check.
     */
    public void sendMessage(Message message,int delayTime){
        if( isUseLastCallBack){
            removeMessages(message.what);
            isUseLastCallBack = false;
        }else if( mSendingCallback != null && !isPassCheckDuplicate && mSendingCallback.get(message.what) != null ) {
            return;
        }else if( delayTime != 0 && getHandler() != null && getHandler().hasMessages(message.what)){
            return;
        }

        try {
            if(getHandler() != null) {
                getHandler().sendMessageDelayed(message, delayTime);
            }
        }catch ( Exception e ){ }

        // The pending entry is recorded only when a callback is registered for the code, and even
        // when no handler was available to send.
        if( mSendingCallback == null ){
            mSendingCallback = new HashMap<Integer, Handler.Callback>();
        }
        if( mCallbackMap != null ) {
            Handler.Callback callback = mCallbackMap.get(message.what);
            if( callback != null ){
                mSendingCallback.put(message.what,callback);
            }
        }
    }

    public void sendMessage(int messageNumber,int delayTime) {
        // The message carries only the what code, with no data or target.
        Message msg = new Message();
        msg.what = messageNumber;
        sendMessage(msg,delayTime);
    }

    public void sendMessage(Message message){
        sendMessage(message, 0);
    }

    public void sendMessage(int messageNumber) {
        sendMessage(messageNumber,0);
    }

    /**
     * Returns this so calls can chain, for example isUseLastCallBack(true).sendMessage(5).
     */
    public ThreadHandler isUseLastCallBack(boolean isLastCallback ){
        this.isUseLastCallBack = isLastCallback;
        return this;
    }

    /**
     * Cancels only code 0, the code that sendHandleMessage sends.
     */
    public void removeMessages() {
        removeMessages(0);
    }

    /**
     * Removes from both handlers; a handler that has not been created yet is skipped.
     */
    public void removeMessages(int messageNumber) {
        if( mThreadhandler != null ){
            mThreadhandler.removeMessages(messageNumber);
        }

        if( mMainLooperHandler != null ) {
            mMainLooperHandler.removeMessages(messageNumber);
        }
    }

    public void removeCallbacks(Runnable run){
        if( mThreadhandler != null ){
            mThreadhandler.removeCallbacks(run);
        }

        if( mMainLooperHandler != null ) {
            mMainLooperHandler.removeCallbacks(run);
        }
    }

    public boolean isPassCheckDuplicate() {
        return isPassCheckDuplicate;
    }

    public void setPassCheckDuplicate(boolean passCheckDuplicate) {
        this.isPassCheckDuplicate = passCheckDuplicate;
    }

    /**
     * Uses the same gates as sendMessage but sends to the main handler, where handleMessage runs
     * on the main thread. The queue check always looks at the background handler, whatever the
     * delay, and calling getHandler here starts the background thread.
     */
    public void onPostMessage(Message message,int delayTime){
        if( isUseLastCallBack){
            removeMessages(message.what);
            isUseLastCallBack = false;
        }else if( mSendingCallback != null && !isPassCheckDuplicate && mSendingCallback.get(message.what) != null ) {
            return;
        }else if( getHandler() != null && getHandler().hasMessages(message.what)){
            return;
        }

        if( getMainHandler() != null ){
            getMainHandler().sendMessageDelayed(message,delayTime);
        }

        if( mSendingCallback == null ){
            mSendingCallback = new HashMap<Integer, Handler.Callback>();
        }
        if( mCallbackMap != null ) {
            Handler.Callback callback = mCallbackMap.get(message.what);
            if( callback != null ){
                mSendingCallback.put(message.what,callback);
            }
        }
    }

    public void onPostMessage(int message,int delayTime){
        Message msg = new Message();
        msg.what = message;
        onPostMessage(msg,delayTime);
    }


    public void onPost(Runnable run){
        onPost(run,0);
    }

    /**
     * Runs the runnable on the main thread after delay milliseconds and keeps it in mRunnableList
     * so onDestroy can cancel it.
     */
    public void onPost(Runnable run,int delay){
        if( mRunnableList == null ){
            mRunnableList = new ArrayList<Runnable>();
        }
        mRunnableList.add(run);

        if( getMainHandler() != null ) {
            getMainHandler().postDelayed(run,delay);
        }
    }

    /**
     * Sends code 0 to the background handler after millis milliseconds.
     */
    public void sendHandleMessage(int millis ){
        sendMessage(0,millis);
    }

    /**
     * Removes messages for every registered code and every pending code from both handlers, along
     * with unexecuted named runnables and onPost runnables. It then drops every reference and
     * quits the looper, and quit discards whatever is still queued there.
     */
    public void onDestroy(){
        if( mCallbackMap != null) {
            Set entries = mCallbackMap.keySet();
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                Integer key = (Integer) iterator.next();
                if (key != null) {
                    if( mThreadhandler != null ) {
                        mThreadhandler.removeMessages(key);
                    }
                    if( mMainLooperHandler != null ) {
                        mMainLooperHandler.removeMessages(key);
                    }
                }
            }
        }

        if(mRunnableMap != null){
            Collection entries = mRunnableMap.values();
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                Runnable run = (Runnable) iterator.next();
                if (run != null) {
                    if( mThreadhandler != null ) {
                        mThreadhandler.removeCallbacks(run);
                    }
                    if( mMainLooperHandler != null ) {
                        mMainLooperHandler.removeCallbacks(run);
                    }
                }
            }
        }

        if(mSendingCallback != null){
            Set entries = mSendingCallback.keySet();
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                Integer key = (Integer) iterator.next();
                if (key != null) {
                    if( mThreadhandler != null ) {
                        mThreadhandler.removeMessages(key);
                    }
                    if( mMainLooperHandler != null ) {
                        mMainLooperHandler.removeMessages(key);
                    }
                }
            }
        }

        if( mRunnableList != null ){
            for( Runnable runnable : mRunnableList ){
                if( mMainLooperHandler != null ) {
                    mMainLooperHandler.removeCallbacks(runnable);
                }
            }
        }

        mThreadhandler = null;
        mMainLooperHandler = null;
        mCallbackMap = null;
        mRunnableMap = null;
        mSendingCallback = null;
        mRunnableList = null;
        quit();
    }

}
