/*
 * Shows a horizontal progress bar dialog through one shared instance and moves the bar with
 * messages sent to a Handler. getInstance returns that instance, clears the previous caller's
 * builder fields and binds the Activity. show or showDialog then rebuilds the platform dialog and
 * its handler through setProgressDialog and shows it. Callers report progress through
 * setProgressState, and a total of 100 or more closes the dialog. isShowProgress is the shared
 * flag that stops show and dismiss from running twice.
 */
package net.sytador.qpost.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;

public class ProgressDialog {

    private Activity mContext;

    public TextView messageView;
    public EditText editText;

    private Button positiveBtn;
    private Button negativeBtn;
    private RelativeLayout editBoxLayout;
    private ImageButton delGroupNameBtn;

    public Handler mHandler;


    private static volatile ProgressDialog sInstance;

    /**
     * True while the dialog is on screen; the show methods set it, and both dismissProgressDialog
     * and the dismiss listener clear it, so a cancel also resets it.
     */
    public boolean isShowProgress = false;
    /*
     * Progress
     */
    public android.app.ProgressDialog progressDialog;

    private ProgressDialog() {
    }

    public static ProgressDialog getInstance(Activity context) {
        if (sInstance == null) {
            synchronized (ProgressDialog.class) {
                if (sInstance == null) {
                    sInstance = new ProgressDialog();
                }
            }
        }

        // Only a reused instance is reset, before its Activity is replaced, so each caller starts
        // from the default builder values with isCancelable true.
        if (sInstance.mContext != null) {
            initDialogData();
        }

        if (sInstance.mContext == null || sInstance.mContext != context) {
            sInstance.mContext = context;
        }

        return sInstance;
    }

    private static void initDialogData() {
        if (sInstance != null) {
            sInstance.msg = null;
            sInstance.editStr = null;
            sInstance.mPositiveClick = null;
            sInstance.positiveBtnName = null;
            sInstance.mNegativeClick = null;
            sInstance.layoutId = 0;
            sInstance.isCancelable = true;
        }
    }

    private String msg;
    private String editStr;
    private boolean isCancelable = true;
    private DialogInterface.OnCancelListener cancelEvent;
    private DialogInterface.OnDismissListener disDismissListener;

    public ProgressDialog Message(String message) {
        this.msg = message;
        return this;
    }

    public ProgressDialog EditTextString(String str) {
        this.editStr = str;
        return this;
    }

    private String positiveBtnName;

    public ProgressDialog positiveBtnName(String name) {
        positiveBtnName = name;
        return this;
    }

    public ProgressDialog PositiveClick(View.OnClickListener positiveClick) {
        mPositiveClick = positiveClick;
        return this;
    }

    private Object tag;

    public ProgressDialog Tag(Object tag) {
        this.tag = tag;
        return this;
    }

    private String negativeBtnName;

    public ProgressDialog negativeBtnName(String name) {
        negativeBtnName = name;
        return this;
    }

    public ProgressDialog NegativeClick(View.OnClickListener negativeClick) {
        mNegativeClick = negativeClick;
        return this;
    }

    public ProgressDialog cancelEvent(DialogInterface.OnCancelListener cancelEvent) {
        this.cancelEvent = cancelEvent;
        return this;
    }

    public ProgressDialog dissmissEvent(DialogInterface.OnDismissListener dismissListener) {
        disDismissListener = dismissListener;
        return this;
    }

    private View.OnClickListener mPositiveClick;
    private View.OnClickListener mNegativeClick;

    private int layoutId;

    public ProgressDialog LayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public void show() {
        // Unlike showDialog, this first closes a dialog still on screen, so the new one can pass
        // the isShowProgress check.
        if (sInstance.progressDialog != null) {
            dismissProgressDialog();
        }

        try {
            // null keeps the Activity bound by getInstance.
            setProgressDialog(null);
            
            if (!isShowProgress) {
				progressDialog.show();
				isShowProgress = true;
			}
            
        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    public void showDialog(){
        try {
            setProgressDialog(null);

            if (!isShowProgress) {
                progressDialog.show();
                isShowProgress = true;
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public void dismissProgressDialog() {
        try {
        	if (isShowProgress) {
        		progressDialog.dismiss();
				isShowProgress = false;
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    public void setProgressDialog(Activity context) {
    	if(context != null){
    		mContext = context;
    	}
        // Each call replaces both the dialog and the handler, so a handler passed to setHandler
        // earlier is dropped.
        progressDialog = null;
        mHandler = null;
        progressDialog = new android.app.ProgressDialog(mContext);
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(mContext.getString(R.string.please_wait));
        progressDialog.setProgressNumberFormat("");

        if (mHandler == null) {
            // Created without a Looper, so it binds to the calling thread's Looper; this method
            // must run on a thread that has one, such as the main thread.
            mHandler = new Handler() {
                public void handleMessage(Message msg) {
                    // A message with no data yields 0 here, as Bundle.getInt defaults to 0.
                    int total = msg.getData().getInt("total");

                    try {

                        switch (msg.what) {

                            case 0:
                                progressDialog.setProgress(total);
                                break;

                        }
                        // Runs for any message kind: for example setProgressState(0, 100) fills
                        // the bar, drops pending what 0 updates and closes the dialog.
                        if (total >= 100) {
                            mHandler.removeMessages(0);
                            dismissProgressDialog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Half a second after closing, an empty what 0 message arrives with total 0 and
                // resets the bar to 0; it goes to whatever handler mHandler holds at that moment.
                mHandler.sendEmptyMessageDelayed(0, 500);
                isShowProgress = false;
            }
        });
    }

    /**
     * Packs total into the message data, and only what 0 moves the bar: setProgressState(0, 40)
     * sets it to 40. setProgressDialog must run first, because mHandler is created there.
     */
    public void setProgressState(int what, int total) {
        Message msg = mHandler.obtainMessage(what);

        Bundle bundle = new Bundle();

        bundle.putInt("total", total);

        msg.setData(bundle);

        mHandler.sendMessage(msg);
    }

    /**
     * Replaces the progress handler; show and showDialog create a new one, so call this after them
     * for it to receive setProgressState messages.
     */
    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }
}
