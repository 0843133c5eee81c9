/*
 * Shows a transparent dialog with a title, a content line and an endlessly rotating image, and
 * closes it once progress reports a total of 100 or more. show() replaces any earlier dialog with
 * a new RoundProgressDialog built from the stored texts. setProgressState() posts totals to a
 * Handler that dismisses the dialog. isShowProgress tracks whether the dialog is visible;
 * dismissProgressDialog() and the dismiss listener clear it.
 */
package net.sytador.qpost.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import net.sytador.qpost.R;

public class RoundLoadingProgressDialog {
    private String dialogTitleText = "";
    private String dialogContentsText = "";

    public RoundProgressDialog roundProgressDialog;

    public Handler mHandler;

    public boolean isShowProgress = false;

    /**
     * Set the title and content texts before this call, because they are copied when the dialog is
     * built.
     */
    public void show(Context context) {
        if (null != roundProgressDialog) {
            dismissProgressDialog();
        }

        try {
            setProgressDialog(context);
            if (!isShowProgress) {
                roundProgressDialog.show();
                isShowProgress = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Handler is bound to the calling thread's looper, so setProgressState messages are
     * handled on that thread.
     */
    public void setProgressDialog(Context context) {
        roundProgressDialog = null;
        mHandler = null;

        roundProgressDialog = new RoundProgressDialog(context);
        roundProgressDialog.setDialogTitleTv(dialogTitleText);
        roundProgressDialog.setDialogContentsTv(dialogContentsText);

        if (mHandler == null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Only the total decides. For example, setProgressState(40, 100) dismisses
                    // because 100 >= 100, while setProgressState(99, 99) does not.
                    if (msg.getData().getInt("total") >= 100) {
                        try {
                            mHandler.removeMessages(0);
                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }

        // Clears the flag on any dismissal, including a back press, so the next show() displays
        // the dialog again.
        roundProgressDialog.setOnDismissListener(dialogInterface -> {
            mHandler.sendEmptyMessageDelayed(0, 500);
            isShowProgress = false;
        });
    }

    public void dismissProgressDialog() {
        try {
            if (isShowProgress) {
                roundProgressDialog.dismiss();
                isShowProgress = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs show() or setProgressDialog() first, since mHandler is created there; current only
     * becomes the message's what code.
     */
    public void setProgressState(int current, int total) {
        Message msg = mHandler.obtainMessage(current);
        Bundle data = new Bundle();
        data.putInt("total", total);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    public void setDialogTitleText(String titleText) {
        dialogTitleText = titleText;
    }

    public void setDialogContentsText(String contentText) {
        dialogContentsText = contentText;
    }

    static class RoundProgressDialog extends Dialog {
        TextView dialogTitleTv;
        TextView dialogContentsTv;
        ImageView dialogDrawableImg;

        public RoundProgressDialog(Context context) {
            super(context);
            // Must come before setContentView, because Android rejects window features requested
            // after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.round_loading_progress_dialog_layout);
            getWindow().setBackgroundDrawableResource(R.color.transparent);

            dialogTitleTv = findViewById(R.id.round_loading_title_tv);
            dialogContentsTv = findViewById(R.id.round_loading_contents_tv);
            dialogDrawableImg = findViewById(R.id.round_loading_drawable);

            // The pivot sits at half the view's width and height, so the image spins about its own
            // centre; linear interpolation keeps the speed constant.
            RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            //애니메이션 유지시간, 반복 횟수
            ra.setDuration(2000);
            ra.setRepeatCount(Animation.INFINITE);
            ra.setInterpolator(new LinearInterpolator());
            dialogDrawableImg.startAnimation(ra);
        }

        public void setDialogTitleTv(String titleText) {
            dialogTitleTv.setText(titleText);
        }

        public void setDialogContentsTv(String contentText) {
            dialogContentsTv.setText(contentText);
        }
    }
}
