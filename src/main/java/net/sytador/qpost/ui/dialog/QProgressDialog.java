/*
 * Shows and hides one CommLoadingDialog loader for the current Activity, either through the shared
 * instance from getInstance() or through an instance made per Activity. The show methods store the
 * message and Activity, then call showProgressDialog(), which builds a loader only when none is
 * visible and isShowing is false. hideProgressDialog() dismisses the loader, optionally only for a
 * given Activity. A web progress flag blocks new loaders for two seconds, and a one-shot
 * cancelable setting applies to the next loader built.
 */
package net.sytador.qpost.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Handler;
import android.view.WindowManager;

import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.ui.progress.CommLoadingDialog;

public class QProgressDialog {

    /**
     * The Activity the loader is shown on; hideProgressDialog() clears it unless isViewModelDialog
     * is set.
     */
    private Activity activity;
    /**
     * Set just before a loader is built and cleared when one is dismissed; while it is true, no
     * new loader is created.
     */
    public boolean isShowing = false;
    private CommLoadingDialog mProgressDialog = null;
    private String msg;

    private boolean isWebProgressBarShow = false;
    public boolean isViewModelDialog = false;
    // True until the first square list (and contacts) load has answered; those loads show the loader.
    public boolean isFirstSquareLoading = true;
    public boolean isFirstContantsLoading = true;
    // Set by show(obj, msg, cancelable); null leaves the loader as CommLoadingDialog makes it.
    private Boolean cancelable = null;

    private static QProgressDialog sInstance;

    private QProgressDialog() {
    }

    /** The loader shared by screens that show it without one of their own. */
    public boolean getIsFirstSquareLoading() {
        return isFirstSquareLoading;
    }

    public void setIsFirstSquareLoading(boolean isFirstSquareLoading) {
        this.isFirstSquareLoading = isFirstSquareLoading;
    }

    public void setIsFirstContantsLoading(boolean isFirstContantsLoading) {
        this.isFirstContantsLoading = isFirstContantsLoading;
    }

    /**
     * Creates the shared instance on the first call; it has no Activity until a show method
     * supplies one.
     */
    public static QProgressDialog getInstance() {
        if (sInstance == null) {
            sInstance = new QProgressDialog();
        }
        return sInstance;
    }

    public QProgressDialog(Activity activity) {
        this.activity = activity;
    }

    /** show(obj, msg) with a loader that a back press may (true) or may not (false) close. */
    public void show(Object obj, String msg, boolean cancelable) {
        this.cancelable = cancelable;
        show(obj, msg);
    }

    /**
     * Only an Activity argument has any effect. The loader is built on that Activity's UI thread,
     * while the ChattingActivity action runs on the calling thread.
     */
    public void show(Object obj, String msg) {
        try {
            if (obj instanceof Activity) {
                this.msg = msg;
                this.activity = (Activity) obj;
                activity.runOnUiThread(() -> {
                    if (!isWebProgressBarShow) {
                        showProgressDialog();
                    }
                });

                if (activity instanceof ChattingActivity) {
                    ((ChattingActivity) activity).viewModel.action("INIT_BOTTOM");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reuses the stored Activity and builds the loader on the calling thread, unlike show(obj,
     * msg).
     */
    public void show(String msg) {
        try {
            this.msg = msg;
            if (!isWebProgressBarShow) {
                showProgressDialog();
            }

            if (activity instanceof ChattingActivity) {
                ((ChattingActivity) activity).viewModel.action("INIT_BOTTOM");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is cleared 2000 ms later, whatever value was passed, on the calling thread's
     * looper. For example, setWebProgressBarShow(true) blocks loaders from show() for two seconds.
     */
    public void setWebProgressBarShow(boolean isProgressBarShown) {
        this.isWebProgressBarShow = isProgressBarShown;
        android.os.Handler handler = new android.os.Handler();
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                isWebProgressBarShow = false;
            }
        };
        handler.postDelayed(mRunnable, 2000);
    }

    public void show() {
        if (activity != null) {
            msg = null;
            show(activity, null);
        }
    }

    public void show(Activity act) {
        this.activity = act;
        if (activity != null) {
            msg = null;
            show(activity, null);
        }
    }

    private void showProgressDialog() {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            try {
                if (!isShowing) {
                    isShowing = true;
                    mProgressDialog = CommLoadingDialog.Companion.show(activity, msg);
                    // FLAG_NOT_TOUCH_MODAL lets touches outside the loader's window reach the
                    // windows behind it.
                    mProgressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                    if (cancelable != null) mProgressDialog.setCancelable(cancelable);
                    // Reset so that the choice from show(obj, msg, cancelable) applies to this
                    // loader only.
                    cancelable = null;
                }
            } catch (Exception e) {
                // On failure, hideProgressDialog() dismisses whatever was created and clears
                // isShowing.
                hideProgressDialog();
                e.printStackTrace();
            }
        }
    }

    public void progressStrChange(String str) {
        if (mProgressDialog != null) {
            mProgressDialog.progressStrChange(str);
        }
    }

    /**
     * Changes the text only while a loader is visible, unlike progressStrChange().
     */
    public void showProgressDialog(String txt) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setProgressText(txt);
        }
    }


    public void hideProgressDialog() {
        hideProgressDialog(null);
    }

    public void hideProgressDialog(ComponentName compoent) {
        if (activity != null) {
            try {
                // A null component hides the loader whatever the Activity; otherwise it hides only
                // when the class names match the stored Activity's.
                if (compoent == null || compoent.getClassName().equals(activity.getComponentName().getClassName())) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        isShowing = false;
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // View-model loaders are torn down here whether or not the component matched, and the
            // Activity is kept. Otherwise the Activity is dropped, so show() without an argument
            // does nothing until an Activity is supplied again.
            if (isViewModelDialog) {
                isShowing = false;

                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            } else {
                activity = null;
            }
        }
    }
}
