/*
 * Keeps one shared share-message dialog: options are set by chained calls on the instance from
 * getInstance, and show() then builds and displays it. Each show() inflates a fresh Dialog, looks
 * up its views and switches to the loading view. changeView wires the buttons for a view type
 * before setting visibility, and the loading type calls sendShareMessage straight away. The
 * primary, fail and complete types differ in which buttons and texts show and in what the positive
 * button does. The complete type calls the OnCompleteListener before dismissing.
 */
package net.sytador.qpost.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.FriendInfo;

@Deprecated
public class AlbumShareDialog {

    /**
     * The only type value that the primary view's positive button acts on.
     */
    public static final int NEW_CUSTOM_DIALOG_TYPE_SHARE_MESSAGE = 0x01;

    /**
     * Replaced on every show(), so listeners and views always belong to the latest dialog.
     */
    private Dialog mDialog = null;
    private Context mContext = null;
    /**
     * Set by Type(); compared with NEW_CUSTOM_DIALOG_TYPE_SHARE_MESSAGE when the primary positive
     * button is clicked.
     */
    private int mCurrnetType;
    /**
     * Records the view type last passed to changeView.
     */
    private int mCurrentViewType;
    private String mMessage;
    private boolean isCancelable = false;
    private Object mObject;
    private OnCompleteListener mCompleteEvent;
    private DialogInterface.OnCancelListener mCancelEvent;
    private DialogInterface.OnDismissListener mDissmissEvent;
    private boolean isWriteSendDB = false;

    private ArrayList<FriendInfo> mPersonList;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile AlbumShareDialog sInstance;

    private RelativeLayout mButtonLayout;
    private RelativeLayout mLoadingProgressLayout;
    private LinearLayout mCheckLayout;
    private TextView mMainTextView;

    private Button mPositiveButton;
    private Button mNegativeButton;
    private CheckBox mDonShowAgainCheckBox;

    //view types
    private static final int VIEW_TYPE_PRIMARY = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private static final int VIEW_TYPE_FAIL = 2;
    private static final int VIEW_TYPE_COMPLETE = 3;

    /**
     * The instance and its options persist between callers, so options set earlier remain unless
     * they are overwritten. Only the context is swapped for the one passed in.
     */
    public static AlbumShareDialog getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AlbumShareDialog.class) {
                if (sInstance == null) {
                    sInstance = new AlbumShareDialog();
                }
            }
        }
        // Any different context replaces the stored one, so later views and strings come from the
        // latest caller.
        if (sInstance.mContext == null || sInstance.mContext != context) {
            sInstance.mContext = context;
        }
        return sInstance;
    }

    private AlbumShareDialog() {

    }

    public AlbumShareDialog Type(int type) {
        mCurrnetType = type;
        return this;
    }

    public AlbumShareDialog Message(String str) {
        mMessage = str;
        return this;
    }

    public AlbumShareDialog Cancelable(boolean bl) {
        isCancelable = bl;
        return this;
    }

    public AlbumShareDialog Data(Object object) {
        mObject = object;
        return this;
    }

    public AlbumShareDialog PersonList(ArrayList<FriendInfo> aryList) {
        mPersonList = aryList;
        return this;
    }

    public AlbumShareDialog CancelListener(DialogInterface.OnCancelListener listener) {
        mCancelEvent = listener;
        return this;
    }

    public AlbumShareDialog DissmissListener(DialogInterface.OnDismissListener listener) {
        mDissmissEvent = listener;
        return this;
    }

    public AlbumShareDialog CompleteListener(OnCompleteListener listener) {
        mCompleteEvent = listener;
        return this;
    }

    public AlbumShareDialog IsWriteSendDB(boolean bl) {
        isWriteSendDB = bl;
        return this;
    }

    /**
     * Each call builds a new Dialog in init(), so the isShowing check looks at that new dialog.
     */
    public AlbumShareDialog show() {
        init();
        if (!mDialog.isShowing())
            mDialog.show();
        return this;
    }

    /**
     * The dismiss listener is called directly before Dialog.dismiss(). Exceptions from either call
     * are printed and swallowed.
     */
    private void dismiss() {
        if (mDialog != null) {
            try {
                if (mDissmissEvent != null)
                    mDissmissEvent.onDismiss(mDialog);
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void init() {
        mDialog = new Dialog(mContext, R.style.Thema_Dialog);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.new_custom_dialog, null);

        if (view != null) {
            mDialog.setContentView(view);
        }

        // A new Dialog is cancelable by default, so only the false case has to be applied.
        if (!isCancelable) {
            mDialog.setCancelable(isCancelable);
        }

        if (mCancelEvent != null)
            mDialog.setOnCancelListener(mCancelEvent);

        mMainTextView = (TextView) view.findViewById(R.id.qphone_custom_dialog_main_textview);
        mButtonLayout = (RelativeLayout) view.findViewById(R.id.qphone_custom_dialog_button_content_layout);

        mPositiveButton = (Button) view.findViewById(R.id.new_custom_dialog_positive_button);
        mNegativeButton = (Button) view.findViewById(R.id.new_custom_dialog_negative_button);
        mLoadingProgressLayout = (RelativeLayout) view.findViewById(R.id.new_custom_dialog_progressdialog_layout);

        // The dialog always opens in the loading view, which also calls sendShareMessage through
        // setOnClickListener.
        changeView(VIEW_TYPE_LOADING);
    }


    /**
     * Returns early if either button is missing from the layout. The loading type sets no
     * listeners and calls sendShareMessage instead. The complete type sets only the positive
     * button, because its negative button is hidden.
     */
    private void setOnClickListener(int viewType) {
        if (mPositiveButton == null || mNegativeButton == null)
            return;

        switch (viewType) {
            case VIEW_TYPE_PRIMARY:
                mPositiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCurrnetType == NEW_CUSTOM_DIALOG_TYPE_SHARE_MESSAGE) {
                            sendShareMessage();
                        }
                    }
                });
                mNegativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;
            case VIEW_TYPE_LOADING:
                sendShareMessage();
                break;
            case VIEW_TYPE_FAIL:
                mPositiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendShareMessage();
                    }
                });
                mNegativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;
            case VIEW_TYPE_COMPLETE:
                mPositiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCompleteEvent != null)
                            mCompleteEvent.onClose();
                        dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Listeners are wired before visibility changes. The loading type hides the text and button
     * area and shows only the progress layout.
     */
    private void changeView(int viewtype) {

        mCurrentViewType = viewtype;
        setOnClickListener(viewtype);

        switch (viewtype) {
            case VIEW_TYPE_PRIMARY:

                mMainTextView.setVisibility(View.VISIBLE);
                mButtonLayout.setVisibility(View.VISIBLE);
                mLoadingProgressLayout.setVisibility(View.GONE);

                mPositiveButton.setVisibility(View.VISIBLE);
                mNegativeButton.setVisibility(View.VISIBLE);

                break;
            case VIEW_TYPE_LOADING:

                mMainTextView.setVisibility(View.GONE);
                mButtonLayout.setVisibility(View.GONE);
                mLoadingProgressLayout.setVisibility(View.VISIBLE);

                break;
            case VIEW_TYPE_FAIL:

                mMainTextView.setVisibility(View.VISIBLE);
                mButtonLayout.setVisibility(View.VISIBLE);
                mLoadingProgressLayout.setVisibility(View.GONE);

                mPositiveButton.setVisibility(View.VISIBLE);
                mNegativeButton.setVisibility(View.VISIBLE);

                setMainText(mContext.getString(R.string.sticker_shop_dialog_main_text_fail));

                break;
            case VIEW_TYPE_COMPLETE:

                mMainTextView.setVisibility(View.VISIBLE);
                mButtonLayout.setVisibility(View.VISIBLE);
                mLoadingProgressLayout.setVisibility(View.GONE);

                // Only the confirm button remains, so closing goes through the complete listener
                // and dismiss().
                mNegativeButton.setVisibility(View.GONE);

                setMainText(mContext.getString(R.string.sticker_shop_dialog_main_text_complete));

                break;
            default:
                break;
        }
    }


    private void setMainText(String text) {
        mMainTextView.setText(text);
    }


    private void sendShareMessage() {
        // Acts only when PersonList() supplied at least one friend.
        if (mPersonList != null && mPersonList.size() > 0) {
            //no sending is done here
        }
    }

    public interface OnCompleteListener {
        public void onClose();
    }
}
