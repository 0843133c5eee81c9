/*
 * Builds and shows a message dialog, either from a built-in layout (message text, optional edit
 * box, positive and negative buttons) or from a layout the caller supplies. Callers chain the
 * setter methods and then call show(). show() records the showing Activity's class name, closes
 * any earlier dialog, builds the default layout if no custom one was given, adjusts views for the
 * chosen TYPE and displays the dialog. Settings are read when the dialog is built, so they must be
 * set before show(), or before LayoutId() for a custom layout, which builds at once.
 * dismissDialog(Activity) closes the dialog only from the Activity that showed it.
 */
package net.sytador.qpost.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.util.ByteLengthFilter;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * @description - 메시지 공용 다이얼로그 클래스
 * */
public class MediaLinkDialog {
    /**
     * init() inflates a content view only when this is an Activity, and show() reads the
     * Activity's class name from it.
     */
    private Context mContext;

    public Dialog dialog;
    private boolean isCancelable = true;
    private View.OnClickListener mPositiveClick;
    private View.OnClickListener mNegativeClick;
    private DialogInterface.OnCancelListener cancelEvent;
    private DialogInterface.OnDismissListener disDismissListener;
    private ViewDataBinding binding;


    /**
     * Decides which views initForType() hides or relabels; it starts as CUSTOM.
     */
    private TYPE currentDialogType;
    /**
     * When the dialog is built, this is copied onto the positive button, where a click listener
     * can read it from the clicked view.
     */
    private Object tag;
    /**
     * 0 selects the built-in photo_link_dialog layout, which show() builds lazily; any other value
     * is a layout resource that LayoutId() inflates immediately.
     */
    private int layoutId;
    public EditText editText;
    private RelativeLayout editBoxLayout;
    private String msg;
    private String editStr;
    private String hintText;
    /**
     * 0 leaves the edit box without a byte limit.
     */
    private int editTextMaxByte;
    private ImageButton delGroupNameBtn;
    public TextView messageView;
    private Button positiveBtn;
    private Button negativeBtn;
    private Handler handler;
    /**
     * Class name of the Activity that was current at the last show(); it stays null if the context
     * is not an Activity.
     */
    private String mComponentName;

    public enum TYPE {
        CHECK,
        CHANGE,
        CUSTOM,
        ALERT
    }

    private String positiveBtnName;

    private String negativeBtnName;

    public MediaLinkDialog(Context context) {
        this.mContext = context;
        initDialogData();
    }

    /**
     * The constructor runs this, so a new dialog has no message, no button names or listeners, the
     * CUSTOM type and the default layout.
     */
    private void initDialogData() {
        msg = null;
        currentDialogType = TYPE.CUSTOM;
        editStr = null;
        mPositiveClick = null;
        positiveBtnName = null;
        negativeBtnName = null;
        mNegativeClick = null;
        layoutId = 0;
        isCancelable = false;
    }

    public MediaLinkDialog Message(String msg) {
        this.msg = msg;
        return this;
    }

    public MediaLinkDialog EditTextMaxByte(int byteLength) {
        this.editTextMaxByte = byteLength;
        return this;
    }

    public MediaLinkDialog positiveBtnName(String btnName) {
        this.positiveBtnName = btnName;
        return this;
    }

    public MediaLinkDialog PositiveClick(View.OnClickListener onClickListener) {
        this.mPositiveClick = onClickListener;
        return this;
    }

    public MediaLinkDialog Tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public MediaLinkDialog negativeBtnName(String btnName) {
        this.negativeBtnName = btnName;
        return this;
    }

    public MediaLinkDialog NegativeClick(View.OnClickListener onClickListener) {
        this.mNegativeClick = onClickListener;
        return this;
    }


    public MediaLinkDialog cancelEvent(DialogInterface.OnCancelListener listener) {
        this.cancelEvent = listener;
        return this;
    }

    public MediaLinkDialog dissmissEvent(DialogInterface.OnDismissListener listener) {
        this.disDismissListener = listener;
        return this;
    }

    /**
     * The custom layout is inflated right away, so Tag, cancelEvent and dissmissEvent must be set
     * before this call to reach the dialog; the layout's own buttons are not looked up or wired.
     */
    public MediaLinkDialog LayoutId(int id) {
        this.layoutId = id;
        init();
        return this;
    }

    public MediaLinkDialog Type(TYPE type) {
        this.currentDialogType = type;
        return this;
    }


    /**
     * Each call schedules one more delayed message on a Handler bound to the calling thread's
     * looper. After time milliseconds the current positive listener runs with a null view; nothing
     * here dismisses the dialog.
     */
    public MediaLinkDialog Timer(int time) {
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (mPositiveClick != null) {
                        mPositiveClick.onClick(null);
                    }
                }
            };
        }

        handler.sendEmptyMessageDelayed(0, time);

        return this;
    }

    // 텍스트 변경시
    public MediaLinkDialog setText(int id, String text) {
        // Does nothing until the dialog exists, which means after show() for the default layout or
        // after LayoutId() for a custom one.
        if (null != dialog) {
            View tv = dialog.findViewById(id);
            if (tv instanceof TextView) {
                ((TextView) tv).setText(text);
            }
            if (tv instanceof Button) {
                ((Button) tv).setText(text);
            }
        }
        return this;
    }

    public MediaLinkDialog setHintFirstText(String text) {
        hintText = text;
        return this;
    }

    public MediaLinkDialog OnShowListener(DialogInterface.OnShowListener listener) {
        // Only custom layouts get the listener. With the default layout the dialog does not exist
        // before show(), and after show() layoutId is still 0.
        if (dialog != null && layoutId != 0) {
            dialog.setOnShowListener(listener);
        }
        return this;
    }

    public void show() {
        // Failures while reading the context are swallowed, so the dialog is still built and
        // shown.
        try {
            if (mContext instanceof ChattingActivity) {  //키보드처리
                ((ChattingActivity) mContext).viewModel.action("INIT_BOTTOM");
            }

            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                ComponentName componetName = activity.getComponentName();
                mComponentName = componetName.getClassName();
            }
        } catch (Exception e) {
        }

        // For a custom layout, the dialog built by LayoutId() is closed here and then shown again
        // below, because init() is not rerun.
        if (dialog != null) {
            dismissDialog();
        }

        try {
            if (layoutId == 0) {
                init();
            }
            initForType();

            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // Every call makes a new Dialog and replaces the one held in the dialog field.
        dialog = new Dialog(mContext, R.style.Thema_Dialog);
        Activity act = null;
        if (mContext instanceof Activity) {
            act = (Activity) mContext;
        }
        LayoutInflater li = null;

        // The inflater only acts as a gate: inflation uses LayoutInflater.from(mContext), but it
        // is skipped entirely when the context is not an Activity, which leaves the dialog without
        // content.
        if (act != null) {
            li = act.getLayoutInflater();
        }

        View mainView = null;
        if (li != null) {
            if (layoutId == 0) {
                binding = DataBindingUtil.inflate(
                        LayoutInflater.from(mContext),
                        R.layout.photo_link_dialog,
                        null,
                        false,
                        new CommonBindingComponent()
                );

                // Runs pending bindings now, so the views hold bound values before
                // initDefaultDialogLayout looks them up.
                binding.executePendingBindings();
                mainView = binding.getRoot();

                initDefaultDialogLayout(mainView);
                dialog.setCanceledOnTouchOutside(false);
            } else {
                if (currentDialogType == null) {
                    currentDialogType = TYPE.CUSTOM;
                }
                binding = DataBindingUtil.inflate(
                        LayoutInflater.from(mContext),
                        layoutId,
                        null,
                        false,
                        new CommonBindingComponent()
                );
                binding.executePendingBindings();
                mainView = binding.getRoot();
            }
        }

        if (mainView != null) {
            dialog.setContentView(mainView);
        }

        // Back presses and outside touches can never cancel the dialog; it closes only through the
        // buttons or dismissDialog().
        dialog.setCancelable(false);

        // On the default path, positiveBtn was just found above, so the tag lands on the new
        // button.
        if (positiveBtn != null && tag != null) {
            positiveBtn.setTag(tag);
        }

        // Listeners are attached only here, so any set after the dialog is built are not used.
        if (null != cancelEvent) {
            dialog.setOnCancelListener(cancelEvent);
        }

        if (null != disDismissListener) {
            dialog.setOnDismissListener(disDismissListener);
        }
    }


    /**
     * CHECK, CHANGE and ALERT change editBoxLayout, which only the default layout looks up; CUSTOM
     * just relabels the positive button if one is present.
     */
    private void initForType() throws Exception {
        switch (currentDialogType) {
            case CHECK: {
                editBoxLayout.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(negativeBtnName) && null != negativeBtn) {
                    negativeBtn.setText(negativeBtnName);
                }

                if (!TextUtils.isEmpty(positiveBtnName) && null != positiveBtn) {
                    positiveBtn.setText(positiveBtnName);
                }

                break;
            }
            case CHANGE: {
                editBoxLayout.setVisibility(View.VISIBLE);
                break;
            }
            case ALERT: {
                editBoxLayout.setVisibility(View.GONE);
                // ALERT leaves only the positive button visible.
                negativeBtn.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(positiveBtnName) && null != positiveBtn) {
                    positiveBtn.setText(positiveBtnName);
                }
                break;
            }
            case CUSTOM: {
                if (!TextUtils.isEmpty(positiveBtnName) && null != positiveBtn) {
                    positiveBtn.setText(positiveBtnName);
                }
                break;
            }
        }
    }

    /**
     * Looks up the built-in layout's views and wires them from the builder state; init() calls it
     * before the content view is set.
     */
    private void initDefaultDialogLayout(View v) {
        positiveBtn = (Button) v.findViewById(R.id.positive_btn);
        editText = (EditText) v.findViewById(R.id.dialog_edit_text);
        negativeBtn = (Button) v.findViewById(R.id.negative_btn);
        delGroupNameBtn = (ImageButton) v.findViewById(R.id.del_group_name_btn);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_text_box);

        delGroupNameBtn.setPadding(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.custom_dialog_del_button_right_margin), 0);
        delGroupNameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        // The first delete-button state comes from the freshly inflated text, before editStr is
        // applied below; after that, setDeleteBtn keeps it in step.
        if (QUtil.isSafeEmptyCheck(editText.getText().toString())) {
            delGroupNameBtn.setVisibility(View.VISIBLE);
        } else {
            delGroupNameBtn.setVisibility(View.GONE);
        }

        messageView = (TextView) v.findViewById(R.id.dialog_message);
        if (null != msg)
            messageView.setText(msg);

        editBoxLayout = (RelativeLayout) v.findViewById(R.id.dialog_text_box);

        // A preset text is shown with the cursor at its end; the gray hint is used only when no
        // preset text passes the check.
        if (QUtil.isSafeEmptyCheck(editStr)) {
            editText.setText(editStr);
            editText.setSelection(editStr.length());
        } else {
            if (QUtil.isSafeEmptyCheck(hintText)) {
                editText.setHintTextColor(Color.parseColor("#c6c6c6"));
                editText.setHint(hintText);
            }
        }

        // 키보드 기본 입력 모드를 영어로 설정
        editText.setPrivateImeOptions("defaultInputmode = english;");

        // setFilters replaces the whole filter array, so any maxLength from the layout is dropped
        // in favour of the byte limit, counted with the named charset.
        if (null != editText && 0 != editTextMaxByte) {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new ByteLengthFilter(editTextMaxByte, "UTF-8");
            editText.setFilters(FilterArray);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setDeleteBtn(s);
            }
        });

        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Refreshes the delete button when the finger lifts; returning false lets the
                // EditText still handle the touch for focus and cursor placement.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    setDeleteBtn(editText.getEditableText());
                }
                return false;
            }
        });

        // With a caller listener, the positive button does not dismiss the dialog; the caller must
        // do it. The listener is re-read at click time, so a later PositiveClick() replaces it,
        // provided one was set when the layout was built.
        if (null != mPositiveClick) {
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mPositiveClick)
                        mPositiveClick.onClick(view);
                }
            });
        } else {
            // Without a listener, the button closes the dialog only when QUtil.isSafeEmptyCheck
            // accepts the entered text; getEditTextString() reports an empty box as null.
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (QUtil.isSafeEmptyCheck(getEditTextString())) {
                        dismissDialog();
                    }
                }
            });
        }

        // The negative button always dismisses, after running the caller's listener if there is
        // one.
        if (null != mNegativeClick) {
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mNegativeClick)
                        mNegativeClick.onClick(view);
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
    }

    public void dismissDialog() {
        if (null != dialog) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps an empty box to null, so callers test for null rather than an empty string; it depends
     * on the default layout's edit box.
     */
    public String getEditTextString() {
        return ((editText.getText().toString().equals("")) ? null : editText.getText().toString());
    }

    public MediaLinkDialog setEditTextString(String str) {
        editStr = str;
        return this;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Closes the dialog only when the given Activity's class name matches the one recorded at
     * show(), compared through QUtil.safeEqual.
     */
    public void dismissDialog(Activity activity) {
        ComponentName componetName = activity.getComponentName();
        if (QUtil.safeEqual(mComponentName, componetName.getClassName())) {
            dismissDialog();
        }
    }

    /**
     * Hides with INVISIBLE rather than the initial GONE, so after the first edit a hidden button
     * still keeps its space in the layout.
     */
    private void setDeleteBtn(Editable s) {
        if (!(editText.getText().toString().equals(""))) {
            delGroupNameBtn.setVisibility(View.VISIBLE);
        } else {
            delGroupNameBtn.setVisibility(View.INVISIBLE);
        }
    }
}
