package net.sytador.qpost.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.sytador.qpost.common.CustomPopupWindow;
import net.sytador.qpost.common.OnKeybordEventListener;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

/**
 * Base of the app's screens. Receivers, action timers, service access and the QMS warning come
 * from VeldaRenFragmentActivity; this adds the dialogs the view models drive, the media picker,
 * the keyboard events and posts to numbered callbacks on the main thread.
 */
public class CommonActivity extends VeldaRenFragmentActivity implements Handler.Callback, OnKeybordEventListener {

    public QProgressDialog progressDialog = new QProgressDialog(this);
    public CustomDialog customDialog = new CustomDialog(this);
    public CustomPopupWindow customPopupWindow;
    public MediaPicker mediaPicker = new MediaPicker();
    private final GoogleAPI googleAPI = new GoogleAPI();

    /** Receives the posted numbers that have no callback of their own. */
    protected Handler.Callback callback;

    private final SparseArray<Handler.Callback> callBackMap = new SparseArray<>();
    private final Handler postHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Handler.Callback target = callBackMap.get(msg.what);
            if (target == null) target = callback;
            if (target == null) target = CommonActivity.this;
            return target.handleMessage(msg);
        }
    });
    private boolean isLastCallBack = false;
    private View currentInputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mediaPicker.init(this);
        super.onCreate(savedInstanceState);
    }

    /** The picker's steps come back here: a camera shot goes on to its next step, a web page hears the upload. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_GET_MEDIA.ordinal()
                || requestCode == StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_RESULT.ordinal()) {
            mediaPicker.setActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View content = findViewById(android.R.id.content);
        if (content != null) {
            QUtil.setKeyboardShowHideEventListner(this, content, this);
        }
    }

    @Override
    protected void onDestroy() {
        postHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public CommonActivity addCallBack(int what, Handler.Callback callBack) {
        callBackMap.put(what, callBack);
        return this;
    }

    /**
     * With true, the next numbered post first drops the pending posts of the same number, so only
     * the latest one runs.
     */
    public CommonActivity useLastCallBack(boolean isLast) {
        isLastCallBack = isLast;
        return this;
    }

    /** Closes the screen with data as its OK result (screens call it from their own onBackPressed). */
    public void onBackPressed(Intent data) {
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    /** Logs as the API layer does; screens log upload replies and socket events with it (ImageCrop overrides it). */
    public void printLog(String tag, String msg) {
        APIManager.getInstance().printLog(tag, msg);
    }

    public void sendPost(int what, long delay) {
        if (isLastCallBack) {
            postHandler.removeMessages(what);
            isLastCallBack = false;
        }
        postHandler.sendEmptyMessageDelayed(what, delay);
    }

    public void sendPost(Runnable runnable) {
        postHandler.post(runnable);
    }

    public void sendPost(Runnable runnable, long delay) {
        postHandler.postDelayed(runnable, delay);
    }

    public void threadRun(int what, long delay) {
        sendPost(what, delay);
    }

    public void threadRun(Message msg) {
        postHandler.sendMessage(msg);
    }

    public void removeMessages(int what) {
        postHandler.removeMessages(what);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void handleAction(String action) {
    }

    public void directAction(String action) {
    }

    /** The page number this screen reports; screens with one override it. */
    public GoogleAPI getGoogleAPI() {
        return googleAPI;
    }

    public String getPageNo() {
        return "";
    }

    /** Opens the url a clicked view carries as its tag. */
    public View.OnClickListener commonWebUrl() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && !TextUtils.isEmpty(tag.toString())) {
                    new StartActivityManager(CommonActivity.this).activity(WebPageActivity.class).putExtra("url", tag.toString()).start();
                }
            }
        };
    }

    public void setCurrentInputView(View view) {
        currentInputView = view;
    }

    public void onCloseButtonClick(View view) {
        finish();
    }

    @Override
    public void showKeyboard(View view) {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void hideKeyboard(View view) {
        View target = view != null ? view : currentInputView != null ? currentInputView : getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && target != null) imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    @Override
    public void onKeyboardShown() {
    }

    @Override
    public void onKeyboardHidden() {
    }

    @Override
    public void onMessageOptionLayoutShown() {
    }

    public void onMessageOptionLayoutHidden() {
    }

    // The id of the selected tab view, for screens with tabs (android:onClick="setSelectTab").
    private int selectTabID;

    public int getSelectTabID() {
        return selectTabID;
    }

    public void setSelectTabID(int selectTabID) {
        this.selectTabID = selectTabID;
    }

    public void setSelectTab(View v) {
        setSelectTabID(v.getId());
    }
}
