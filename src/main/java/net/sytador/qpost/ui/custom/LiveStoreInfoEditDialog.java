/*
 * Builds and shows a two-field text-entry dialog with confirm and close buttons, plus an optional
 * warning area and an optional second field. The fluent setters only store values in fields.
 * show() rebuilds the dialog through init(), which inflates the layout and wires the views from
 * those fields, so the setters must be called before show() to take effect. The positive button
 * passes both field texts to its listener, and the negative button passes the stored callback
 * string. The keyboard opens shortly after the layout is built and is hidden before each dismiss.
 */
package net.sytador.qpost.ui.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;

public class LiveStoreInfoEditDialog {
    /**
     * Zero means the bundled layout is built by init(). A nonzero value makes init() skip
     * inflation and stops show() from rebuilding.
     */
    private int layoutId;
    private boolean isBuddy = false;
    public EditText editFirstText;
    public EditText editSecondText;
    public String hintFirstText;
    public String hintSecondText;
    private String editFirstStr;
    private String editSecondStr;
    private String titleFirstStr;
    private String titleSecondStr;
    private boolean isCancelable = true;
    private boolean showMessage = false;
    /**
     * When false, both the intro message and the second field's box are set to GONE.
     */
    private boolean secondBoxShowYn = true;
    private String warningMessage;
    /**
     * Passed unchanged to the negative listener so the caller can tell which flow closed the
     * dialog.
     */
    private String mCallBack;
    private String msg;
    public TextView notifiMsgText;
    private TextView storeTitleLimitText;
    private RelativeLayout introMsgLayout;
    private RelativeLayout secondBoxLayout;
    /**
     * Class name of the Activity that showed the dialog, recorded in show() and compared in
     * dismissDialog(Activity).
     */
    private String mComponentName;

    public Dialog dialog;

    private TextView positiveBtn;
    private ImageButton negativeBtn;
    public TextView firstSubTextView;
    private ImageButton delFirstBtn;
    private ImageButton delSecondBtn;

    private LinearLayout warningLayout;
    private Context mContext;
    private Handler handler;

    private LiveStoreInfoEditDialogOnClickListener mPositiveClick;
    private LiveStoreInfoDialogOnCancelClickListener mNegativeClick;

    private InputMethodManager imm;

    private DialogInterface.OnCancelListener cancelEvent;
    private DialogInterface.OnDismissListener disDismissListener;

    private Object tag;

    public LiveStoreInfoEditDialog(Context c) {
        mContext = c;
    }

    public LiveStoreInfoEditDialog Message(String message) {
        msg = message;
        return this;
    }

    public LiveStoreInfoEditDialog EditFirstString(String str) {
        editFirstStr = str;

        return this;
    }

    public LiveStoreInfoEditDialog TitleFirstString(String str) {
        titleFirstStr = str;

        return this;
    }

    public LiveStoreInfoEditDialog EditSecondString(String str) {
        // If the text equals the localized status-display string, it is stored as null. The field
        // then shows that string as a hint rather than as editable text.
        editSecondStr = QUtil.safeEqual(str, MultilangUtil.getMultiLang(R.string.status_display).toString()) ? null : str;

        return this;
    }

    public LiveStoreInfoEditDialog EditSecondShow(String str) {
        // Only the string "false", in any letter case, hides the second box. Any other value
        // leaves the default of true. str must be non-null because toLowerCase is called on it.
        if(QUtil.safeEqual(str.toLowerCase(), "false")){
            secondBoxShowYn = false;
        }

        return this;
    }

    public LiveStoreInfoEditDialog TitleSecondString(String str) {
        titleSecondStr = str;

        return this;
    }

    //메시지의 첫번째 에디트텍스트의 힌트에 들어갈 텍스트
    public LiveStoreInfoEditDialog setHintFirstText(String str) {
        hintFirstText = str;

        return this;
    }

    public LiveStoreInfoEditDialog setHintSecondText(String str) {
        hintSecondText = str;

        return this;
    }

    public LiveStoreInfoEditDialog PositiveClick(LiveStoreInfoEditDialogOnClickListener click) {
        mPositiveClick = click;

        return this;
    }

    public LiveStoreInfoEditDialog isBuddy(boolean bl) {
        isBuddy = bl;

        return this;
    }

    public LiveStoreInfoEditDialog NegativeClick(LiveStoreInfoDialogOnCancelClickListener click) {
        mNegativeClick = click;

        return this;
    }

    public LiveStoreInfoEditDialog cancelEvent(DialogInterface.OnCancelListener cancelEvent) {
        this.cancelEvent = cancelEvent;

        return this;
    }

    public LiveStoreInfoEditDialog dissmissEvent(DialogInterface.OnDismissListener dissmissEvent) {
        this.disDismissListener = dissmissEvent;

        return this;
    }

    public LiveStoreInfoEditDialog LayoutId(int id) {
        // Stores the id and runs init() at once. With a nonzero id, init() inflates nothing and
        // only applies the cancelable and listener settings to the current dialog.
        layoutId = id;

        init();

        return this;
    }

    public LiveStoreInfoEditDialog showMessage(boolean show, String msg) {
        showMessage = show;
        warningMessage = msg;
        return this;
    }

    public LiveStoreInfoEditDialog Cancelable(boolean bl) {
        isCancelable = bl;

        // Before the dialog is built, the value is only stored, and init() applies it later.
        if (dialog != null && layoutId != 0) {
            dialog.setCancelable(bl);
        }

        return this;
    }

    public LiveStoreInfoEditDialog SetCallBack(String callBack) {
        mCallBack = callBack;
        return this;
    }

    public LiveStoreInfoEditDialog Timer(int timeMille) {
        if (handler == null) {
            // Created once and reused, so each Timer call queues another delayed message on the
            // same handler.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (mPositiveClick != null) {
                        // Fires the positive listener with a null view, as if the confirm button
                        // were pressed. Both edit fields must already exist through show() by the
                        // time the delay ends. For example, Timer(3000) reads the fields about
                        // three seconds later.
                        mPositiveClick.onClick(null, editFirstText.getText().toString(), editSecondText.getText().toString());
                    }
                }
            };
        }

        handler.sendEmptyMessageDelayed(0, timeMille);

        return this;
    }

    public LiveStoreInfoEditDialog setText(int resId, String resText) {
        if (dialog != null) {
            // Looks the view up in the dialog's content. The call does nothing if the dialog has
            // not been built yet.
            View view = dialog.findViewById(resId);

            if (view instanceof TextView)
                ((TextView) view).setText(resText);

            if (view instanceof Button)
                ((Button) view).setText(resText);
        }
        return this;
    }

    public LiveStoreInfoEditDialog setOnClickEvent(int resId, View.OnClickListener clickListener) {
        if (dialog != null) {
            // resId must exist in the dialog's layout, because the result of findViewById is used
            // without a null check.
            dialog.findViewById(resId).setOnClickListener(clickListener);
        }
        return this;
    }

    public void show() {
        try {
            // Inside a chat screen, the view model is sent "INIT_BOTTOM" before the dialog
            // appears. Any exception from this step or the name lookup is swallowed so that
            // showing still goes ahead.
            if (mContext instanceof ChattingActivity) {
                ChattingActivity activity = (ChattingActivity) mContext;
                activity.viewModel.action("INIT_BOTTOM");
            }
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                mComponentName = activity.getComponentName().getClassName();
            }
        } catch (Exception e) {
        }

        if (dialog != null) {
            // Any earlier instance is dismissed first, because init() replaces the dialog field
            // and the old one would otherwise stay on screen.
            dismissDialog();
        }

        try {
            // With the default layout, every show() builds a new Dialog, so values set between two
            // show() calls are picked up.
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

    private void init() {
        View view = null;
        if (layoutId == 0) {
            // Inflated without a parent. The binding is flushed immediately so the bound values
            // are in the views before they are looked up by id.
            ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.livestore_info_edit_dialog, null, false, new CommonBindingComponent());
            view = dataBinding.getRoot();
            dataBinding.executePendingBindings();
            dialog = new Dialog(mContext, R.style.NameEditDialog);
            // Must be set before initDefaultDialogLayout, whose delayed focus task calls imm.
            imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            initDefaultDialogLayout(view);
        }
        if (view != null) {
            dialog.setContentView(view);
        }
        // Only false is applied, which leaves a new Dialog at its default of cancelable.
        if (!isCancelable) {
            dialog.setCancelable(isCancelable);
        }
        // The positive button carries the tag only when one is present. Listeners are likewise
        // attached only when supplied.
        if (positiveBtn != null && tag != null) {
            positiveBtn.setTag(tag);
        }
        if (cancelEvent != null) {
            dialog.setOnCancelListener(cancelEvent);
        }
        if (disDismissListener != null) {
            dialog.setOnDismissListener(disDismissListener);
        }
    }

    private void initDefaultDialogLayout(View layout) {
        positiveBtn = layout.findViewById(R.id.positive_btn);
        warningLayout = layout.findViewById(R.id.live10name_warning);
        notifiMsgText = layout.findViewById(R.id.explain_msg);
        editFirstText = layout.findViewById(R.id.edit_first_change_editview);
        editSecondText = layout.findViewById(R.id.edit_second_change_editview);
        introMsgLayout = layout.findViewById(R.id.intro_message);
        secondBoxLayout = layout.findViewById(R.id.second_box);
        storeTitleLimitText = layout.findViewById(R.id.store_title_limit);
        storeTitleLimitText.setText(MultilangUtil.getMultiLang(R.string.store_title_limit));
        // The limit label starts grey. changeStoreTitleLimit() later switches it to red with a
        // different message.
        storeTitleLimitText.setTextColor(Color.parseColor("#959595"));
        firstSubTextView = layout.findViewById(R.id.first_subject2);

        negativeBtn = layout.findViewById(R.id.negative_btn);
        delFirstBtn = layout.findViewById(R.id.del_first_btn);
        delSecondBtn = layout.findViewById(R.id.del_second_btn);

        Handler handler = new Handler();
        // Focus and the forced keyboard are requested 300 ms later, after the dialog has had time
        // to appear, rather than during layout setup.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editFirstText.setFocusable(true);
                editFirstText.requestFocus();
                imm.showSoftInput(editFirstText, InputMethodManager.SHOW_FORCED);
            }
        }, 300);

        if (isBuddy) {
            // The subject label under the first field is hidden for a buddy and shown otherwise.
            firstSubTextView.setVisibility(View.GONE);
        } else {
            firstSubTextView.setVisibility(View.VISIBLE);
        }

        delFirstBtn.setPadding(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.custom_dialog_del_button_right_margin), 0);
        delFirstBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editFirstText.setText("");
            }
        });

        editFirstText.setHintTextColor(Color.parseColor("#c1c1c1"));
        // The custom hint is applied only when hintFirstText passes QUtil.isSafeEmptyCheck.
        // Otherwise the layout's own hint stays.
        if (QUtil.isSafeEmptyCheck(hintFirstText)) {
            editFirstText.setHint(hintFirstText);
        }

        delSecondBtn.setPadding(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.custom_dialog_del_button_right_margin), 0);
        delSecondBtn.setOnClickListener(clickedView -> editSecondText.setText(""));

        editSecondText.setHintTextColor(Color.parseColor("#c1c1c1"));
        if (QUtil.isSafeEmptyCheck(hintSecondText)) {
            editSecondText.setHint(hintSecondText);
        } else {
            editSecondText.setHint(MultilangUtil.getMultiLang(R.string.status_display));
        }

        // Prefilled text puts the cursor at its end. For example, "Shop" places the selection at
        // index 4.
        if (editFirstStr != null) {
            editFirstText.setText(editFirstStr);
            editFirstText.setSelection(editFirstStr.length());
        }

        // A null value, including one mapped from the status-display string, leaves the field
        // empty with the custom or default hint.
        if (editSecondStr != null) {
            editSecondText.setText(editSecondStr);
            editSecondText.setSelection(editSecondStr.length());
        } else {

            if (QUtil.isSafeEmptyCheck(hintSecondText)) {
                editSecondText.setHint(hintSecondText);
            } else {
                editSecondText.setHint(MultilangUtil.getMultiLang(R.string.status_display));
            }
        }

        // The clear button's visibility is decided once, from the prefilled text. An empty field
        // gets INVISIBLE, which keeps the button's space in the layout.
        if (!editFirstText.getText().toString().equals("")) {
            delFirstBtn.setVisibility(View.VISIBLE);
        } else {
            delFirstBtn.setVisibility(View.INVISIBLE);
        }

        if (showMessage) {
            warningLayout.setVisibility(View.VISIBLE);
            // A null or empty warning keeps the layout's default explanation text while still
            // showing the warning area.
            if (!TextUtils.isEmpty(warningMessage)) {
                notifiMsgText.setText(warningMessage);
            }
        } else {
            warningLayout.setVisibility(View.GONE);
        }

        if (!secondBoxShowYn) {
            introMsgLayout.setVisibility(View.GONE);
            secondBoxLayout.setVisibility(View.GONE);
        } else {
            introMsgLayout.setVisibility(View.VISIBLE);
            secondBoxLayout.setVisibility(View.VISIBLE);
        }

        if (mPositiveClick != null) {
            // The confirm listener receives both current texts but does not close the dialog, so
            // the caller must call dismissDialog() when the input is accepted. This lets it call
            // changeStoreTitleLimit() instead on a name conflict.
            positiveBtn.setOnClickListener(clickedView -> {
                if (mPositiveClick != null) {
                    mPositiveClick.onClick(clickedView, editFirstText.getText().toString(), editSecondText.getText().toString());
                }
            });
        } else {
            // With no confirm listener, the button only closes the dialog.
            positiveBtn.setOnClickListener(clickedView -> dismissDialog());
        }

        if (mNegativeClick != null) {
            // The close listener is given the stored callback string first, and the dialog is
            // dismissed afterwards.
            negativeBtn.setOnClickListener(clickedView -> {
                if (mNegativeClick != null) {
                    mNegativeClick.onClick(clickedView, mCallBack);
                    dismissDialog();
                }
            });
        } else {
            negativeBtn.setOnClickListener(clickedView -> dismissDialog());
        }
    }

    /**
     * Marks the entered name as taken by turning the limit label red with the name-in-use message.
     * show() must have run first so that the label exists.
     */
    public void changeStoreTitleLimit() {
        storeTitleLimitText.setTextColor(Color.parseColor("#ff1111"));
        storeTitleLimitText.setText(MultilangUtil.getMultiLang(R.string.name_is_used));
    }

    /**
     * The input manager is fetched here if init() never ran. Both edit fields must already exist.
     * The keyboard is hidden for whichever field holds focus.
     */
    public void hideSoftInput() {
        if (imm == null) {
            imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if (editFirstText.hasFocus()) {
            imm.hideSoftInputFromWindow(editFirstText.getWindowToken(), 0);
        }

        if (editSecondText.hasFocus()) {
            imm.hideSoftInputFromWindow(editSecondText.getWindowToken(), 0);
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            try {
                // The keyboard is hidden before dismissing, while the field still has a window
                // token. Failures from either step are printed and not rethrown.
                hideSoftInput();
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the dialog only when the given Activity's class name matches the one recorded by
     * show(). This lets a screen close only the dialogs it opened.
     */
    public void dismissDialog(Activity activity) {
        if (QUtil.safeEqual(mComponentName, activity.getComponentName().getClassName())) {
            dismissDialog();
        }
    }

    /**
     * Callback for the confirm button and Timer. The view is null when Timer triggers it.
     */
    public interface LiveStoreInfoEditDialogOnClickListener {
        void onClick(View v, String firstStr, String secondStr);
    }

    /**
     * Callback for the close button. It receives the string set with SetCallBack.
     */
    public interface LiveStoreInfoDialogOnCancelClickListener {
        void onClick(View v, String callBack);
    }
}
