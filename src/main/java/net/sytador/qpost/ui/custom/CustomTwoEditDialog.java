/*
 * Builds and shows one shared modal dialog with two text fields and an optional third. Each field
 * has a title, a clear button, a hint and a "length / max" counter. Callers get the singleton from
 * getInstance, chain setter calls that only store values, then call show. show dismisses any
 * earlier dialog, inflates the default layout in init and wires the views in
 * initDefaultDialogLayout. The stored values are read only while the layout is built, so setters
 * must come before show. The positive callback receives the three field texts from a button click
 * or from a delayed Timer message, and dismissDialog closes the dialog from the buttons or from
 * the owning activity.
 */
package net.sytador.qpost.ui.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnShowListener;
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.util.QUtil;

/**
 * One instance is reused for every dialog, so any state that initDialogData does not clear carries
 * over from one use to the next.
 */
public class CustomTwoEditDialog {
    /**
     * Volatile so that the double-checked locking in getInstance never hands a partly built
     * instance to another thread.
     */
    private static volatile CustomTwoEditDialog sInstance;
    private Context mContext;
    public Dialog dialog;
    public TextView messageView;
    public TextView titleFirstView;
    public TextView titleSecondView;
    public TextView titleThirdView;

    public EditText editFirstText;
    /**
     * Used as the character limit for LengthFilter and as the right-hand number in the counter; 0
     * means no filter is installed and the counter reads "n / 0".
     */
    private int editFirstTextMaxByte;
    private String titleFirstStr;
    private String editFirstStr;

    public EditText editSecondText;
    private int editSecondTextMaxByte;
    private String titleSecondStr;
    private String editSecondStr;

    /**
     * Read only when the layout is built; false hides the third title row and its box.
     */
    private boolean isUseThird;

    public EditText editThirdText;
    private String editThirdStr;
    private int editThirdTextMaxByte;
    private String titleThirdStr;

    private String msg;

    private ImageButton delFirstBtn;
    private ImageButton delSecondBtn;
    private ImageButton delThirdBtn;

    private TextView firstEditCount;
    private TextView secondEditCount;
    private TextView thirdEditCount;

    private Button positiveBtn;
    private CustomTwoEditDialogOnClickListener mPositiveClick;
    private Button negativeBtn;

    private RelativeLayout firstBox;
    private RelativeLayout secondBox;
    private RelativeLayout ThirdBox;

    /**
     * Attached to the positive button in init so a click listener can read it back with
     * View.getTag.
     */
    private Object tag;

    public String hintFirstText;
    public String hintSecondText;
    public String hintThirdText;

    private String positiveBtnName;
    private String negativeBtnName;
    private OnClickListener mNegativeClick;

    private int layoutId;
    /**
     * Starts true; init calls setCancelable only when this is false, because a new Dialog is
     * already cancelable.
     */
    private boolean isCancelable = true;
    /**
     * Created by the first Timer call and kept, so later Timer calls queue more messages on the
     * same handler.
     */
    private Handler handler;
    private OnCancelListener cancelEvent;
    private OnDismissListener disDismissListener;
    /**
     * Class name of the activity that was the context at the last show, compared by
     * dismissDialog(Activity).
     */
    private String mComponentName;

    private RelativeLayout thirdSubLayout;

    private CustomTwoEditDialog() {
    }

    /**
     * Creates the singleton on the first call. On later calls it first clears the builder values
     * through initDialogData and then points the instance at the given context. The reset is
     * skipped on the very first call because mContext is still null and the fields still hold
     * their defaults. The third-field values, the hints, tag, isUseThird, the max limits and the
     * cancel and dismiss listeners are not cleared and keep what the previous caller set.
     */
    public static CustomTwoEditDialog getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CustomTwoEditDialog.class) {
                if (sInstance == null)
                    sInstance = new CustomTwoEditDialog();
            }

        }

        if(sInstance.mContext != null) {
            initDialogData();
        }

        if (sInstance.mContext == null || sInstance.mContext != context) {
            sInstance.mContext = context;
        }
        return sInstance;
    }

    private static void initDialogData() {
        if(sInstance != null) {
            sInstance.msg = null;
            sInstance.editFirstStr = null;
            sInstance.titleFirstStr = null;
            sInstance.editSecondStr = null;
            sInstance.titleSecondStr = null;
            sInstance.mPositiveClick = null;
            sInstance.positiveBtnName = null;
            sInstance.negativeBtnName = null;
            sInstance.mNegativeClick = null;
            // Putting layoutId back to 0 makes show build the default layout again.
            sInstance.layoutId = 0;
            sInstance.isCancelable = true;
        }
    }

    public CustomTwoEditDialog Message(String message) {
        msg = message;
        return this;
    }

    public CustomTwoEditDialog EditFirstString(String str) {
        editFirstStr = str;

        return this;
    }

    public CustomTwoEditDialog TitleFirstString(String str) {
        titleFirstStr = str;

        return this;
    }

    /**
     * Reads a string resource, so mContext must be set, which getInstance ensures. A null result
     * lets initDefaultDialogLayout fall back to the hint.
     */
    public CustomTwoEditDialog EditSecondString(String str) {
        // the default status placeholder text counts as no value
        editSecondStr = QUtil.safeEqual(str, mContext.getString(R.string.status_display).toString()) ? null : str;

        return this;
    }

    public CustomTwoEditDialog EditThirdString(String str) {
        editThirdStr = str;

        return this;
    }

    public CustomTwoEditDialog TitleSecondString(String str) {
        titleSecondStr = str;

        return this;
    }

    public CustomTwoEditDialog TitleThirdString(String str) {
        titleThirdStr = str;

        return this;
    }

    public CustomTwoEditDialog EditTextFirstMaxByte(int maxByte) {
        editFirstTextMaxByte = maxByte;

        return this;
    }

    public CustomTwoEditDialog EditTextSecondMaxByte(int maxByte) {
        editSecondTextMaxByte = maxByte;

        return this;
    }

    public CustomTwoEditDialog EditTextThirdMaxByte(int maxByte) {
        editThirdTextMaxByte = maxByte;

        return this;
    }

    public CustomTwoEditDialog setHintFirstText(String hint) {
        hintFirstText = hint;

        return this;
    }

    public CustomTwoEditDialog setHintSecondText(String hint) {
        hintSecondText = hint;

        return this;
    }

    public CustomTwoEditDialog setHintThirdText(String hint) {
        hintThirdText = hint;

        return this;
    }

    public CustomTwoEditDialog positiveBtnName(String name) {
        positiveBtnName = name;

        return this;
    }

    public CustomTwoEditDialog PositiveClick(CustomTwoEditDialogOnClickListener click) {
        mPositiveClick = click;

        return this;
    }

    public CustomTwoEditDialog Tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public CustomTwoEditDialog negativeBtnName(String name) {
        negativeBtnName = name;

        return this;
    }

    public CustomTwoEditDialog NegativeClick(OnClickListener click) {
        mNegativeClick = click;

        return this;
    }

    public CustomTwoEditDialog cancelEvent(OnCancelListener cancelEvent) {
        this.cancelEvent = cancelEvent;

        return this;
    }

    public CustomTwoEditDialog dissmissEvent(OnDismissListener disDismissListener) {
        this.disDismissListener = disDismissListener;

        return this;
    }

    /**
     * Runs init immediately instead of waiting for show. init inflates the default layout only
     * when the id stored here is 0, and show calls init again only in that case.
     */
    public CustomTwoEditDialog LayoutId(int layoutId) {
        this.layoutId = layoutId;
        init();

        return this;
    }

    /**
     * Applies straight to an existing dialog only when a layout id is set; otherwise the value
     * waits for init.
     */
    public CustomTwoEditDialog Cancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;

        if (null != this.dialog && 0 != this.layoutId) {
            this.dialog.setCancelable(isCancelable);
        }
        return this;
    }

    /**
     * Schedules the positive callback after time milliseconds, with a null view and the current
     * three field texts. The handler is bound to the calling thread's looper, so call this from a
     * thread that has one. Call it only after show has built the views, because the message reads
     * all three EditTexts. Each call posts another message, and none are removed when the dialog
     * closes.
     */
    public CustomTwoEditDialog Timer(final int time) {
        if (handler == null)
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (mPositiveClick != null)
                        mPositiveClick.onClick(null, editFirstText.getText().toString(), editSecondText.getText().toString(), editThirdText.getText().toString());
                }
            };

        handler.sendEmptyMessageDelayed(0, (time));

        return this;
    }

    /**
     * Sets text on any view in the dialog content by id, and does nothing before a dialog exists.
     * A Button is also a TextView, so both checks match it and the same text is set twice.
     */
    public CustomTwoEditDialog setText(int id, String text) {
        if (null != this.dialog) {
            View object = this.dialog.findViewById(id);
            if (object instanceof TextView) {
                ((TextView) object).setText(text);
            }
            if (object instanceof Button) {
                ((Button) object).setText(text);
            }
        }

        return this;
    }

    /**
     * The id must exist in the dialog content, because the result of findViewById is used without
     * a check.
     */
    public CustomTwoEditDialog setOnClickEvent(int id, View.OnClickListener click) {
        if (null != this.dialog) {
            this.dialog.findViewById(id).setOnClickListener(click);
        }

        return this;
    }

    /**
     * The listener is applied only when a dialog exists and a layout id is set; otherwise it is
     * not stored and has no effect.
     */
    public CustomTwoEditDialog OnShowListener(OnShowListener show) {
        if (null != this.dialog && 0 != this.layoutId) {
            this.dialog.setOnShowListener(show);
        }
        return this;
    }

    /**
     * Must be called before show, because the third row is shown or hidden only while the layout
     * is built.
     */
    public CustomTwoEditDialog isUseThird(boolean isUseThird) {
        this.isUseThird = isUseThird;
        return this;
    }


    /**
     * Records the owning activity class and closes any dialog still open from an earlier use. It
     * then builds a new dialog when no layout id is set and shows it. Exceptions in the first
     * block are swallowed so they never stop the dialog from showing; failures while building or
     * showing are printed, not thrown.
     */
    public void show() {
        try {
            Veldaren.getInstance().getChatRoomManager().sendMessageInitBottom();
            if (sInstance.mContext instanceof Activity) {
                mComponentName = ((Activity)sInstance.mContext).getComponentName().getClassName();
            }
        } catch (Exception e) {}
        
        // Dismissing first keeps a single dialog on screen, because init replaces the dialog field
        // and the old dialog could no longer be reached.
        if (null != sInstance.dialog) {
            sInstance.dismissDialog();
        }

        try {
            if (0 == this.layoutId) {
                init();
            }
            if(!dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the default layout into a new Dialog only when the context is an Activity and no
     * layout id is set. It then applies cancelable, tag and listeners to whatever dialog the field
     * holds. Only an Activity context yields an inflater, so any other context creates no new
     * dialog here.
     */
    private void init() {
        LayoutInflater inlater = null;
        if (mContext instanceof Activity)
            inlater = ((Activity) mContext).getLayoutInflater();

        View view = null;
        if (null != inlater && 0 == layoutId) {
            view = inlater.inflate(R.layout.custom_dialog_two_edit_layout, null);
            // Each call makes a new Dialog with the NameEditDialog style and replaces the field,
            // which is why show dismisses the old one first.
            dialog = new Dialog(mContext, R.style.NameEditDialog);
            initDefaultDialogLayout(view);
        }

        if (null != view) {
            dialog.setContentView(view);
        }

        if (!isCancelable) {
            dialog.setCancelable(isCancelable);
        }

        if (null != positiveBtn) {
            if (null != tag) {
                positiveBtn.setTag(tag);
            }
        }

        if (cancelEvent != null) {
            dialog.setOnCancelListener(cancelEvent);
        }

        if (disDismissListener != null) {
            dialog.setOnDismissListener(disDismissListener);
        }

    }

    /**
     * Finds every view of the default layout, then fills text, hints, filters and counters from
     * the stored builder values and installs the listeners. The views are looked up before the
     * isUseThird check, so the third field exists and its text is passed to callbacks even when
     * the third row is hidden.
     */
    private void initDefaultDialogLayout(View view) {
        positiveBtn = (Button) view.findViewById(R.id.positive_btn);

        editFirstText = (EditText) view.findViewById(R.id.edit_first_change_editview);
        titleFirstView = (TextView) view.findViewById(R.id.first_subject);
        editSecondText = (EditText) view.findViewById(R.id.edit_second_change_editview);
        titleSecondView = (TextView) view.findViewById(R.id.second_subject);
        editThirdText = (EditText) view.findViewById(R.id.edit_third_change_editview);
        titleThirdView = (TextView) view.findViewById(R.id.third_subject);
        negativeBtn = (Button) view.findViewById(R.id.negative_btn);

        delFirstBtn = (ImageButton) view.findViewById(R.id.del_first_btn);
        delSecondBtn = (ImageButton) view.findViewById(R.id.del_second_btn);
        delThirdBtn = (ImageButton) view.findViewById(R.id.del_third_btn);

        firstEditCount = (TextView) view.findViewById(R.id.first_edit_count);
        secondEditCount = (TextView) view.findViewById(R.id.second_edit_count);
        thirdEditCount = (TextView) view.findViewById(R.id.third_edit_count);

        messageView = (TextView) view.findViewById(R.id.dialog_message);

        thirdSubLayout = (RelativeLayout) view.findViewById(R.id.third_subject_layout);
        ThirdBox = (RelativeLayout) view.findViewById(R.id.third_box);

        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.dialog_text_box);

        // The right padding comes from a dimension resource, and the same value is used for every
        // clear button.
        delFirstBtn.setPadding(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.custom_dialog_del_button_right_margin), 0);
        delFirstBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                editFirstText.setText("");
            }
        });

        // Every field uses the same hint colour. A custom hint is set only when QUtil.emptyCheck
        // accepts it; otherwise no hint is set here.
        editFirstText.setHintTextColor(Color.parseColor("#c1c1c1"));
        if (QUtil.emptyCheck(hintFirstText)) {
            editFirstText.setHint(hintFirstText);
        }

        delSecondBtn.setPadding(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.custom_dialog_del_button_right_margin), 0);
        delSecondBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                editSecondText.setText("");
            }
        });

        editSecondText.setHintTextColor(Color.parseColor("#c1c1c1"));

        // The second field falls back to the status_display string as its hint. EditSecondString
        // turns that same text into null, so the placeholder shows as a hint rather than as
        // editable text.
        if (QUtil.emptyCheck(hintSecondText)) {
            editSecondText.setHint(hintSecondText);
        } else {
            editSecondText.setHint(mContext.getString(R.string.status_display));
        }

        if (null != msg) {
            messageView.setText(msg);
        }

        firstBox = (RelativeLayout) view.findViewById(R.id.first_box);
        if (null != editFirstStr) {
            editFirstText.setText(editFirstStr);
            // Moving the cursor to the end of the preset text lets the user keep typing after it.
            editFirstText.setSelection(editFirstStr.length());
        }

        // setFilters replaces the field's filter list. LengthFilter counts characters, so a limit
        // of 20 cuts typed or pasted text at 20 characters; with 0 no filter is set.
        if (null != editFirstText && 0 != editFirstTextMaxByte) {
            InputFilter[] filterName = new InputFilter[]{new InputFilter.LengthFilter(editFirstTextMaxByte)};
            editFirstText.setFilters(filterName);
        }

        secondBox = (RelativeLayout) view.findViewById(R.id.second_box);
        // The hint is set again here, after the text, with the same fallback as above.
        if (null != editSecondStr) {
            editSecondText.setText(editSecondStr);
            editSecondText.setSelection(editSecondStr.length());
        } else {
            if (QUtil.emptyCheck(hintSecondText)) {
                editSecondText.setHint(hintSecondText);
            } else {
                editSecondText.setHint(mContext.getString(R.string.status_display));
            }
        }

        if (null != editSecondText && 0 != editSecondTextMaxByte) {
            InputFilter[] filterName = new InputFilter[]{new InputFilter.LengthFilter(editSecondTextMaxByte)};
            editSecondText.setFilters(filterName);
        }

        titleFirstView.setText(titleFirstStr);
        titleSecondView.setText(titleSecondStr);

        // The clear button is visible only when the field holds text; INVISIBLE keeps its space in
        // the layout.
        if (!editFirstText.getText().toString().equals("")) {
            delFirstBtn.setVisibility(View.VISIBLE);
        } else {
            delFirstBtn.setVisibility(View.INVISIBLE);
        }

        // The counter shows length, then limit: 5 characters with a limit of 30 gives "5 / 30",
        // and it shows "5 / 0" when no limit was set.
        firstEditCount.setText(String.format("%s / %s", editFirstText.getText().toString().length(), editFirstTextMaxByte));
        secondEditCount.setText(String.format("%s / %s", editSecondText.getText().toString().length(), editSecondTextMaxByte));

        // The first field refreshes in afterTextChanged, while the second and third refresh in
        // onTextChanged. Both run on every edit, and the helpers read the EditText directly rather
        // than the passed text.
        editFirstText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                initFirstCount(editable);
            }
        });

        // Touching a field shows its counter and hides the others. Returning false leaves the
        // touch to the EditText, so focus and cursor placement still work.
        editFirstText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    initFirstCount(editFirstText.getEditableText());
                }
                return false;
            }
        });

        editSecondText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // The cast holds because the text an EditText reports is Editable; the helper does
                // not read the argument.
                initCommentCount((Editable) arg0);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        editSecondText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    initCommentCount(editSecondText.getEditableText());
                }
                return false;
            }
        });

        // With a positive listener the button does not dismiss the dialog, so the listener must
        // call dismissDialog itself. Without one, the button only closes the dialog.
        if (null != mPositiveClick) {
            positiveBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Checked again because a later getInstance call can clear the listener field
                    // while this dialog is still open.
                    if (null != mPositiveClick) {
                        mPositiveClick.onClick(view, editFirstText.getText().toString(), editSecondText.getText().toString(), editThirdText.getText().toString());
                    }
                }
            });
        } else {
            positiveBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dismissDialog();
                }
            });
        }

        // The negative listener runs first, then the dialog is dismissed.
        if (null != mNegativeClick) {
            negativeBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (null != mNegativeClick) {
                        mNegativeClick.onClick(arg0);
                        dismissDialog();
                    }
                }
            });
        } else {
            negativeBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dismissDialog();
                }
            });
        }

        // The third row is built only when isUseThird was set; otherwise both of its layouts are
        // GONE and take no space.
        if (isUseThird) {
            thirdSubLayout.setVisibility(View.VISIBLE);
            ThirdBox.setVisibility(View.VISIBLE);

            delThirdBtn.setPadding(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.custom_dialog_del_button_right_margin), 0);
            delThirdBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    editThirdText.setText("");
                }
            });

            editThirdText.setHintTextColor(Color.parseColor("#c1c1c1"));
            if (QUtil.emptyCheck(hintThirdText)) {
                editThirdText.setHint(hintThirdText);
            }

            // Preset text is set here only when non-empty, and it is set again below after the
            // filter and watchers are in place.
            if (!TextUtils.isEmpty(editThirdStr)) {
                editThirdText.setText(editThirdStr);
                editThirdText.setSelection(editThirdStr.length());
            }

            if (null != editThirdText && 0 != editThirdTextMaxByte) {
                InputFilter[] filterName = new InputFilter[]{new InputFilter.LengthFilter(editThirdTextMaxByte)};
                editThirdText.setFilters(filterName);
            }

            titleThirdView.setText(titleThirdStr);

            if (!editThirdText.getText().toString().equals("")) {
                delThirdBtn.setVisibility(View.VISIBLE);
            } else {
                delThirdBtn.setVisibility(View.INVISIBLE);
            }

            thirdEditCount.setText(String.format("%s / %s", editThirdText.getText().toString().length(), editThirdTextMaxByte));

            editThirdText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    initThirdCount((Editable) arg0);
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void afterTextChanged(Editable arg0) {
                }
            });

            editThirdText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        initThirdCount(editThirdText.getEditableText());
                    }
                    return false;
                }
            });
            // A preset longer than the limit is cleared rather than cut. With a limit of 10, a
            // 12-character string becomes empty; with a limit of 0, any non-empty string is
            // cleared. This setText runs through the new filter and watcher, so the counter and
            // clear button update, and the empty result is also written back to editThirdStr.
            if (null != editThirdStr) {
                if (editThirdStr.length() > editThirdTextMaxByte) {
                    editThirdStr = "";
                    editThirdText.setText(editThirdStr);
                    editThirdText.setSelection(editThirdStr.length());
                } else {
                    editThirdText.setText(editThirdStr);
                    editThirdText.setSelection(editThirdStr.length());
                }
            } else {
                // With no preset, the third field falls back to the status_hint string, unlike the
                // second field, which uses status_display.
                if (QUtil.emptyCheck(hintThirdText)) {
                    editThirdText.setHint(hintThirdText);
                } else {
                    editThirdText.setHint(mContext.getString(R.string.status_hint));
                }
            }
        } else {
            ThirdBox.setVisibility(View.GONE);
            thirdSubLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no dialog was built; exceptions from dismiss are printed, not thrown.
     */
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
     * Closes the dialog only when it was last shown from an activity whose class name matches the
     * given one, so an activity closes only a dialog it showed. The activity must not be null.
     */
    public void dismissDialog(Activity activity) {
        if (QUtil.safeEqual(mComponentName, activity.getComponentName().getClassName())) {
            dismissDialog();
        }
    }

    /**
     * Shows the first field's counter and hides the other two, so only the field last edited or
     * touched displays a counter. It also toggles the clear button by whether the field has text;
     * the editable argument is not read.
     */
    private void initFirstCount(Editable editable) {
        if (!editFirstText.getText().toString().equals("")) {
            delFirstBtn.setVisibility(View.VISIBLE);
        } else {
            delFirstBtn.setVisibility(View.INVISIBLE);
        }
        firstEditCount.setVisibility(View.VISIBLE);
        secondEditCount.setVisibility(View.GONE);
        thirdEditCount.setVisibility(View.GONE);
        firstEditCount.setText(String.format("%s / %s", editFirstText.getText().toString().length(), editFirstTextMaxByte));
    }

    /**
     * Does for the second field what initFirstCount does for the first.
     */
    private void initCommentCount(Editable editable) {
        if (!editSecondText.getText().toString().equals("")) {
            delSecondBtn.setVisibility(View.VISIBLE);
        } else {
            delSecondBtn.setVisibility(View.INVISIBLE);
        }
        firstEditCount.setVisibility(View.GONE);
        thirdEditCount.setVisibility(View.GONE);
        secondEditCount.setVisibility(View.VISIBLE);
        secondEditCount.setText(String.format("%s / %s", editSecondText.getText().toString().length(), editSecondTextMaxByte));
    }

    /**
     * Does the same for the third field; it is reached only through listeners installed when
     * isUseThird was set.
     */
    private void initThirdCount(Editable editable) {
        if (!editThirdText.getText().toString().equals("")) {
            delThirdBtn.setVisibility(View.VISIBLE);
        } else {
            delThirdBtn.setVisibility(View.INVISIBLE);
        }
        thirdEditCount.setVisibility(View.VISIBLE);
        secondEditCount.setVisibility(View.GONE);
        firstEditCount.setVisibility(View.GONE);
        thirdEditCount.setText(String.format("%s / %s", editThirdText.getText().toString().length(), editThirdTextMaxByte));
    }

    /**
     * Called with the clicked view, or null from Timer, and the texts of all three fields; the
     * third text is read even when the third row is hidden.
     */
    public interface CustomTwoEditDialogOnClickListener {
        public void onClick(View view, String firstEditText, String secondEditText, String thirdEditText);
    }
}
