/*
 * Builds and shows a secretcon confirmation or password popup from one shared instance. Callers
 * get it through getInstance, set the sender, dialog type, cancelability and listener with chained
 * setters, and then call show. Each show inflates a new Dialog, wires the buttons and the
 * checkbox, and picks the message text and visible controls from the current type. In the
 * message-open type, the positive button sends the typed password to the server; on a match it
 * stores the password through EmoticonManager and then finishes. Finishing calls the listener,
 * turns off the stored show preference when the checkbox was ticked, and dismisses the dialog.
 */
package net.sytador.qpost.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import net.sytador.qpost.R;
import net.sytador.qpost.album.EmoticonManager;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.data.SecretconPasswordData;
import net.sytador.qpost.message.listener.SecretconDialogListener;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * 시크릿콘 팝업
 */

public class SecretconDialog {
    private static final String TAG = "SecretconDialog";
    /**
     * One instance serves every caller and its fields carry over between shows, so a value set in
     * an earlier builder chain stays in force unless it is set again.
     */
    private static volatile SecretconDialog sInstance;

    /**
     * These values are used for mCurrentDialogType; setMessageText and setView switch on them, and
     * any other value leaves the layout's own text and visibility as inflated.
     */
    public static final int CURRENT_SECRETCON_TYPE_OPEN = 0;
    public static final int CURRENT_SECRETCON_TYPE_CLOSE = 1;
    public static final int CURRENT_SECRETCON_TYPE_MESSAGE_OPEN = 2;


    private Context mContext;
    private Dialog mDialog;
    private LinearLayout mCheckLayout;
    private TextView mMessageTextView;
    private CheckBox mDontShowAgainCheckBox;
    private EditText mEditText;
    private Button mPositiveButton;
    private Button mCloseButton;

    /**
     * init applies only a false value to the Dialog; true leaves the Dialog at its own default.
     */
    private boolean isCancelable = false;    // dialog를 한번 띄우면 끌수없다.
    /**
     * The checkbox listener flips this flag, and onOkButtonClick reads it to decide whether to
     * write the preference.
     */
    private boolean isShowDialog = true;

    private int mCurrentDialogType; // 현재 팝업스타일 유형
    private String senderQid;
    /**
     * Holds the last non-empty password typed, and it is kept across clicks.
     */
    private String password;

    private SecretconDialogListener mSecretconDialogListener;

    private DialogInterface.OnCancelListener mCancelEvent;

    /**
     * Double-checked locking on the volatile field creates the instance once; the context is
     * replaced whenever a different one is passed, so inflation and strings use the latest
     * caller's context.
     */
    public static SecretconDialog getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SecretconDialog.class) {
                if (sInstance == null) {
                    sInstance = new SecretconDialog();
                }
            }
        }

        if (sInstance.mContext == null || sInstance.mContext != context) {
            sInstance.mContext = context;
        }
        return sInstance;
    }

    private SecretconDialog() {
    }

    public SecretconDialog SenderQid(String senderQid) {
        this.senderQid = senderQid;
        return this;
    }

    public SecretconDialog Type(int type) {
        mCurrentDialogType = type;
        return this;
    }

    public SecretconDialog Cancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        return this;
    }

    public SecretconDialog Listener(SecretconDialogListener listener) {
        mSecretconDialogListener = listener;
        return this;
    }

    /**
     * init runs on every call, so each show builds a fresh Dialog and views from the current
     * settings, and the isShowing check applies to that new Dialog.
     */
    public SecretconDialog show() {
        init();
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    /**
     * Any exception from Dialog.dismiss is caught and printed, so closing never throws to the
     * caller.
     */
    private void dismiss() {
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void init() {
        mDialog = new Dialog(mContext, R.style.Thema_Dialog);
        LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = infalInflater.inflate(R.layout.secretcon_dialog, null);
        if (view != null) {
            mDialog.setContentView(view);
        }

        if (!isCancelable) {
            mDialog.setCancelable(isCancelable);
        }

        if (mCancelEvent != null) {
            mDialog.setOnCancelListener(mCancelEvent);
        }

        mCheckLayout = (LinearLayout) view.findViewById(R.id.secretcon_dialog_checkbox_layout);
        mMessageTextView = (TextView) view.findViewById(R.id.secretcon_dialog_main_textview);
        mEditText = (EditText) view.findViewById(R.id.secretcon_dialog_edittext);
        mPositiveButton = (Button) view.findViewById(R.id.secretcon_dialog_positive_button);
        mCloseButton = (Button) view.findViewById(R.id.secretcon_dialog_close_button);
        mDontShowAgainCheckBox = (CheckBox) view.findViewById(R.id.secretcon_dialog_checkbox);

        // Listener and view setup run after the lookups above, because each of them uses those
        // view fields.
        setOnClickListener();
        setOnCheckedChangeListener();
        setView();
    }

    private void setOnClickListener() {
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the message-open type checks a password; the other types treat the positive
                // button as a plain confirmation.
                if (mCurrentDialogType == CURRENT_SECRETCON_TYPE_MESSAGE_OPEN) {  // 확인버튼
                    String strPassword = mEditText.getText().toString();
                    // An empty field keeps the earlier password, so pressing OK with nothing typed
                    // resends the last entry; if no password was ever set, the click does nothing.
                    if (!TextUtils.isEmpty(strPassword)) {
                        password = strPassword;
                    }
                    if (!TextUtils.isEmpty(password)) {
                        // inBackground turns the raw response into a SecretconPasswordData, and
                        // onPostExcute then acts on that parsed result.
                        VeldarenAPI.requestServerCheckSecretconPassword(mContext, senderQid, String.valueOf(password), true, new APIListener<SecretconPasswordData>() {
                            @Override
                            protected SecretconPasswordData inBackground(APIModel response) {
                                SecretconPasswordData passwordData = null;
                                // A null response or null result data yields null, and
                                // onPostExcute then does nothing.
                                if (response != null && response.getResultData() != null) {
                                    passwordData = APIManager.getDataArray(response.getResultStr(), SecretconPasswordData.class);
                                }
                                return passwordData;
                            }

                            @Override
                            protected void onPostExcute(SecretconPasswordData resultData) {
                                // Only successYn "Y" is acted on, and each element of data is
                                // checked on its own: with two elements, one matching and one not,
                                // the password is stored and the dialog finishes, and a
                                // wrong-password toast is also shown.
                                if (resultData != null && QUtil.safeEqual(resultData.successYn, "Y")) {
                                    for (JsonElement jsonElement : resultData.data) {
                                        SecretconPasswordData data = new Gson().fromJson(jsonElement, SecretconPasswordData.class);
                                        if (QUtil.safeEqual(data.matchYn, "Y")) {
                                            EmoticonManager.getInstance().insertSecretconPassword(senderQid, password, "", "");
                                            onOkButtonClick();
                                        } else {
                                            ToastUtil.showToastCenter(mContext.getString(R.string.secretcon_password_incorrect));
                                        }
                                    }
                                }

                            }
                        });
                    }
                } else {
                    // For the open and close types there is no server call, and the dialog
                    // finishes immediately.
                    onOkButtonClick();
                }
            }
        });
        // Close only dismisses the dialog: the listener is not called and the checkbox choice is
        // not saved.
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The listener is told first, then the preference is written, and then the dialog closes.
     */
    private void onOkButtonClick() {
        if (mSecretconDialogListener != null) {
            mSecretconDialogListener.onOkButtonClick();
        }

        // An unticked checkbox writes nothing, so a false value stored earlier stays in place.
        if (!isShowDialog) {
            SharedPreferenceManager.getInstance().setSecretconDialogShow(false);
        }
        dismiss();
    }

    private void setOnCheckedChangeListener() {
        mDontShowAgainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A ticked box means the dialog should not be shown again.
                if (isChecked) {
                    isShowDialog = false;
                } else {
                    isShowDialog = true;
                }
            }
        });
    }


    /**
     * The text is set before visibility, and both read mCurrentDialogType, so the type must be set
     * before show.
     */
    private void setView() {
        setMessageText();

        switch (mCurrentDialogType) {
            case CURRENT_SECRETCON_TYPE_OPEN:                 //최초 열기
                setSecretconOpenView();
                break;
            case CURRENT_SECRETCON_TYPE_CLOSE:                //최초 닫기
                setSecretconCloseView();
                break;
            case CURRENT_SECRETCON_TYPE_MESSAGE_OPEN:         //메시지 열기위한 열기(확인시 열기)
                setSecretconMessageOpenView();
                break;
        }
    }

    /**
     * The open and close types share one layout: the checkbox row is shown and the password field
     * is hidden.
     */
    private void setSecretconOpenView() {  //최초 열기
        mCheckLayout.setVisibility(View.VISIBLE);
        mEditText.setVisibility(View.GONE);
    }

    private void setSecretconCloseView() {  //최초 닫기
        mCheckLayout.setVisibility(View.VISIBLE);
        mEditText.setVisibility(View.GONE);
    }

    /**
     * The password field replaces the checkbox row for this type.
     */
    private void setSecretconMessageOpenView() {  //메시지 열기위한 열기(확인시 열기)
        mCheckLayout.setVisibility(View.GONE);
        mEditText.setVisibility(View.VISIBLE);
    }

    private void setMessageText() {
        switch (mCurrentDialogType) {
            case CURRENT_SECRETCON_TYPE_OPEN:                 //최초 열기
                mMessageTextView.setText(mContext.getString(R.string.secretcon_open_message));
                break;
            case CURRENT_SECRETCON_TYPE_CLOSE:                //최초 닫기
                mMessageTextView.setText(mContext.getString(R.string.secretcon_close_message));
                break;
            case CURRENT_SECRETCON_TYPE_MESSAGE_OPEN:         //메시지 열기위한 열기(확인시 열기)
                mMessageTextView.setText(mContext.getString(R.string.secretcon_enter_the_password));
                break;
        }
    }

    /**
     * Re-applies the text and visibility for a new type on the existing views without rebuilding
     * the dialog, so init must have run first.
     */
    private void changeView(int changedType) {
        mCurrentDialogType = changedType;
        setView();
    }
}
