/*
 * Shows a popup of three allow toggles (own-info search, auto friend, directory join) from one
 * shared, deprecated instance. getInstance clears the click handlers and cancelability left from
 * the previous use, and then callers chain setters and call show. show dismisses any earlier
 * Dialog, inflates a new one and sets all three checkboxes from the Upload flag. Tapping a row
 * toggles its checkbox. The cancel button runs the negative handler and, when AllowSet(true) was
 * given, sends the three states to the server as "Y" or "N".
 */
package net.sytador.qpost.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;

@Deprecated
public class SyncDialog {

    private static volatile SyncDialog sInstance;

    /**
     * A new Dialog replaces this on each show; Cancelable and OnShowListener act on whichever
     * Dialog exists when they are called.
     */
    public Dialog dialog;
    private Activity mContext;
    private View.OnClickListener mPositiveClick;
    private View.OnClickListener mNegativeClick;
    private Button negativeBtn;

    private CheckBox checkBoxSearchMyInfo;
    private CheckBox checkBoxAutoFriend;
    private CheckBox checkBoxQdirectory;
    private boolean isCancelable = true;
    /**
     * This flag seeds all three checkboxes, and initDialogData does not reset it, so it carries
     * over between uses.
     */
    private boolean isUpdoad = true;
    /**
     * When true, pressing cancel also sends the current checkbox states to the server.
     */
    private boolean isSettingAllow = false;

    /**
     * The reset runs only once a context has been stored, which is from the second call on; the
     * first call keeps the field defaults.
     */
    public static SyncDialog getInstance(Activity context) {
        if (sInstance == null) {
            synchronized (SyncDialog.class) {
                if (sInstance == null) {
                    sInstance = new SyncDialog();
                }
            }
        }

        if (sInstance.mContext != null) {
            initDialogData();
        }

        if (sInstance.mContext != context) {
            sInstance.mContext = context;
        }

        return sInstance;
    }

    private SyncDialog() {
    }

    /**
     * isUpdoad and isSettingAllow are not cleared here, so they keep their last values.
     */
    private static void initDialogData() {
        if (sInstance != null) {
            sInstance.mPositiveClick = null;
            sInstance.mNegativeClick = null;
            sInstance.isCancelable = true;
        }
    }

    public SyncDialog PositiveClick(View.OnClickListener positiveClick) {
        mPositiveClick = positiveClick;
        return this;
    }

    public SyncDialog NegativeClick(View.OnClickListener negativeClick) {
        mNegativeClick = negativeClick;
        return this;
    }

    /**
     * The value is applied at once to an existing Dialog, and init applies it again only when it
     * is false.
     */
    public SyncDialog Cancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        if (dialog != null)
            dialog.setCancelable(isCancelable);
        return this;
    }

    public SyncDialog Upload(boolean isUpdoad) {
        this.isUpdoad = isUpdoad;
        return this;
    }

    public SyncDialog AllowSet(boolean isSettingAllow) {
        this.isSettingAllow = isSettingAllow;
        return this;
    }

    public SyncDialog OnShowListener(DialogInterface.OnShowListener listener) {
        if (dialog != null) dialog.setOnShowListener(listener);
        return this;
    }

    /**
     * The earlier dialog is dismissed first, so only this instance's latest window stays open; any
     * exception from building or showing is printed rather than thrown.
     */
    public void show() {

        if (sInstance.dialog != null) {
            sInstance.dismissDialog();
        }

        try {
            init();

            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This needs show to have built a Dialog first.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    private void init() {
        dialog = new Dialog(mContext, R.style.Thema_Dialog);
        View view = mContext.getLayoutInflater().inflate(R.layout.sync_check_dialog, null);
        initSyncDialogLayout(view);
        if (view != null) dialog.setContentView(view);

        if (!isCancelable) {
            dialog.setCancelable(isCancelable);
        }
    }

    private void initSyncDialogLayout(View view) {
        negativeBtn = (Button) view.findViewById(R.id.cancel_btn);
        // The default positive handler does nothing.
        if (mPositiveClick == null) {
            // positiveBtn 클릭이 없다면.
            mPositiveClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
        }

        // The default negative handler only closes the dialog.
        if (mNegativeClick == null) {
            mNegativeClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            };
        }

        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server update runs after the handler, reading the checkbox views, which keep
                // their states even if the handler has dismissed the dialog.
                if (mNegativeClick != null) {
                    mNegativeClick.onClick(v);
                    if (isSettingAllow) {
                        setAllowSetting();
                    }
                }
            }
        });

        RelativeLayout allow_my_info_search_layout = (RelativeLayout) view.findViewById(R.id.allow_my_info_search_layout);
        RelativeLayout allow_auto_friend_layout = (RelativeLayout) view.findViewById(R.id.allow_auto_friend_layout);
        RelativeLayout allow_qdirectory_join_layout = (RelativeLayout) view.findViewById(R.id.allow_qdirectory_join_layout);

        checkBoxSearchMyInfo = (CheckBox) view.findViewById(R.id.allow_my_info_search_checkbox);
        checkBoxAutoFriend = (CheckBox) view.findViewById(R.id.allow_auto_friend_checkbox);
        checkBoxQdirectory = (CheckBox) view.findViewById(R.id.allow_qdirectory_join_checkbox);

        // For example, Upload(false) opens the dialog with all three boxes unticked.
        checkBoxSearchMyInfo.setChecked(isUpdoad);
        checkBoxAutoFriend.setChecked(isUpdoad);
        checkBoxQdirectory.setChecked(isUpdoad);

        // Each row toggles its own checkbox, so a tap anywhere on the row flips it.
        allow_my_info_search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxSearchMyInfo.setChecked(!checkBoxSearchMyInfo.isChecked());
            }
        });
        allow_auto_friend_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxAutoFriend.setChecked(!checkBoxAutoFriend.isChecked());
            }
        });
        allow_qdirectory_join_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxQdirectory.setChecked(!checkBoxQdirectory.isChecked());
            }
        });

    }

    public void dismissDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setAllowSetting() {

        // Each checked box maps to "Y" and each unchecked box to "N"; with only auto friend
        // ticked, the request carries "N", "Y", "N".
        String myInfoSearchYN = (checkBoxSearchMyInfo.isChecked()) ? "Y" : "N";
        String autoFriendYN = (checkBoxAutoFriend.isChecked()) ? "Y" : "N";
        String qdirectoryJoinYN = (checkBoxQdirectory.isChecked()) ? "Y" : "N";
        VeldarenAPI.requestToServerSetAllow(myInfoSearchYN, autoFriendYN, qdirectoryJoinYN, new APIListener<Void>() {

            // The response is not used, and nothing happens after the request completes.
            @Override
            protected Void inBackground(APIModel response) {
                return null;
            }

            @Override
            protected void onPostExcute(Void resultData) {

            }
        });

    }

}
