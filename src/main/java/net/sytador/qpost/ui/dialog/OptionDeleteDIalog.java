/*
 * Builds and shows a two-button confirmation dialog with a main message and a sub message, and
 * keeps it as one shared instance. getInstance returns that instance, clears the previous caller's
 * message strings and binds the new context. The caller then chains MainTextMessage,
 * SubTextMessage and PositiveClick before calling show. show closes any earlier dialog, then init
 * inflates the default layout and wires the buttons, and each button click runs the caller's
 * listener before dismissDialog. Whatever closes the dialog also asks the chat room manager to
 * hide the emoticon layout.
 */
package net.sytador.qpost.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;

public class OptionDeleteDIalog {

    private Context mContext;
    private Handler handler;
    private View view;
    public Dialog dialog;

    private CustomDialog.CustomDialogOnClickListener mChangeTypeOnClick;

    /**
     * Shared instance; it is volatile so the double-checked creation in getInstance hands a fully
     * built object to other threads.
     */
    private static volatile OptionDeleteDIalog sInstance;
    public TextView messageView;

    private String mainTextString;
    private String subTextString;

    private TextView mainText;
    private TextView subText;


    private OptionDeleteDIalog() {
    }

    public static OptionDeleteDIalog getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OptionDeleteDIalog.class) {
                if (sInstance == null) {
                    sInstance = new OptionDeleteDIalog();
                }
            }
        }

        // Only a reused instance already has a context, so only then are the previous caller's
        // strings cleared; on the first call they are still null. This runs before the context
        // swap so each new builder chain starts blank.
        if (sInstance.mContext != null) {
            initDialogData();
        }

        if (sInstance.mContext == null || sInstance.mContext != context) {
            sInstance.mContext = context;
        }

        return sInstance;
    }

    /**
     * Resets only the two message strings; click listeners set by an earlier caller stay on the
     * instance.
     */
    private static void initDialogData() {
        if (sInstance != null) {
            sInstance.mainTextString = null;
            sInstance.subTextString = null;
        }
    }
    public OptionDeleteDIalog MainTextMessage(String message){
        this.mainTextString = message;
        return this;
    }
    public OptionDeleteDIalog SubTextMessage(String message){
        this.subTextString = message;
        return this;
    }


    private boolean isCancelable = false;
    private DialogInterface.OnCancelListener cancelEvent;
    private DialogInterface.OnDismissListener disDismissListener;

    public OptionDeleteDIalog PositiveClick(View.OnClickListener positiveClick) {
        mPositiveClick = positiveClick;
        return this;
    }

    private View.OnClickListener mPositiveClick;
    private View.OnClickListener mNegativeClick;

    private int layoutId;

    private Button positiveBtn;
    private Button negativeBtn;


    private void init() {
        LayoutInflater inlater = null;
        // Inflation needs an Activity; for any other context inlater stays null, inflate then
        // throws, and show catches and prints the exception, so no dialog appears.
        if (mContext instanceof Activity) {
            inlater = ((Activity) mContext).getLayoutInflater();
        }

        dialog = new Dialog(mContext, R.style.Thema_Dialog);

        if (layoutId == 0) {
            view = inlater.inflate(R.layout.setting_option_dialog, null);
            initDefaultDialogLayout(view);
        }

        if (view != null) {
            dialog.setContentView(view);
        }
        // isCancelable starts false, so the dialog ignores back presses and outside touches unless
        // the field is changed.
        if (!isCancelable) {
            dialog.setCancelable(isCancelable);
        }

        if (cancelEvent != null) dialog.setOnCancelListener(cancelEvent);

        // Installed on every build so the emoticon layout is hidden however the dialog closes; a
        // failure there is swallowed so the caller's dismiss listener still runs.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {

                    Veldaren.getInstance().getChatRoomManager().sendHandleMessageHideEmoticonLayout();
                } catch (Exception e) {
                }

                if (disDismissListener != null) {
                    disDismissListener.onDismiss(dialog);
                }

            }
        });

    }

    private void initDefaultDialogLayout(View view) {
        positiveBtn = (Button) view.findViewById(R.id.positive_btn);
        negativeBtn = (Button) view.findViewById(R.id.negative_btn);
        mainText = (TextView) view.findViewById(R.id.message_main);
        subText = (TextView) view.findViewById(R.id.message_sub);

        // With a caller listener the click runs it first and then closes the dialog; without one
        // the button only closes it.
        if (mPositiveClick != null) {
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mPositiveClick != null) {
                        mPositiveClick.onClick(view);
                    }

                    dismissDialog();
                }
            });
        } else {
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
        }

        if (mNegativeClick != null) {
            negativeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (mNegativeClick != null) {
                        mNegativeClick.onClick(view);
                    }
                    dismissDialog();
                }
            });
        } else {
            negativeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
        }
        // A null or empty string leaves the layout's own text in place.
        if(!TextUtils.isEmpty(mainTextString)){
            mainText.setText(mainTextString);
        }
        if(!TextUtils.isEmpty(subTextString)){
            subText.setText(subTextString);
        }

    }

    public void show() {
        try {

            Veldaren.getInstance().getChatRoomManager().sendMessageInitBottom();
            boolean isActivityContext = sInstance.mContext instanceof Activity;

        } catch (Exception e) {
        }

        // A dialog left from an earlier show is closed before a new Dialog replaces the field, so
        // the old one is not left on screen.
        if (sInstance.dialog != null) {
            dismissDialog();
        }

        try {
            // With layoutId 0 a fresh dialog is built from the default layout on every show.
            if (layoutId == 0) {
                init();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * Exceptions from dismiss are printed and not rethrown, so this can be called at any time,
     * including from the button handlers.
     */
    public void dismissDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
