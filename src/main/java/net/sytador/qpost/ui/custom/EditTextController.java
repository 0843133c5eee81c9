/*
 * Wraps one EditText and reacts to its typing, editor actions and focus, plus clicks on a separate
 * action view. The constructor registers itself as text, editor-action and focus listener. Fluent
 * setters then attach an enable view, a view to show, a toast message, the action listener, and
 * alternate background and text sizes. Each text change enables or shows those views and switches
 * background and font only while the trimmed text is non-blank. Search or done actions and clicks
 * on the enable view pass the text to EditControlListener.onAction. Style values set later take
 * effect only on the next text change.
 */
package net.sytador.qpost.ui.custom;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import net.sytador.qpost.util.ToastUtil;

public class EditTextController implements TextWatcher, TextView.OnEditorActionListener, View.OnFocusChangeListener, View.OnClickListener {

    private EditText mEditText;
    /**
     * Enabled only while the text is non-blank; its clicks deliver the text to the listener.
     */
    private View mEnableView;
    /**
     * Hidden while the text is blank; shown again when text is typed or the field gains focus.
     */
    private View mVisibleView;
    private EditControlListener mControlListener;
    private String mEnableActionMsg;

    public EditTextController(EditText editText) {
        mEditText = editText;
        mEditText.addTextChangedListener(this);
        mEditText.setOnEditorActionListener(this);
        mEditText.setOnFocusChangeListener(this);
    }

    /**
     * Zero means unset for these fields; onTextChanged switches styling only when the values are
     * greater than zero.
     */
    private int typingBackGround;
    private float textSize, typingTextSize;
    private int backGround;
    private Runnable hasFocusRunable;

    /**
     * Registers this controller as the view's click listener, replacing any listener it had; the
     * view must not be null.
     */
    public EditTextController setEnableView(View view) {
        mEnableView = view;
        mEnableView.setOnClickListener(this);
        return this;
    }

    public EditTextController setVisibleView(View view) {
        mVisibleView = view;
        return this;
    }

    public EditTextController enableMessage(String message) {
        this.mEnableActionMsg = message;
        return this;
    }

    public EditTextController setControllListener(EditControlListener controllListener) {
        this.mControlListener = controllListener;
        return this;
    }

    public EditTextController setTypingBackGround(int id) {
        this.typingBackGround = id;
        return this;
    }

    public EditTextController setTextSize(float size) {
        this.textSize = size;
        return this;
    }

    public EditTextController setTypingTextSize(float size) {
        this.typingTextSize = size;
        return this;
    }


    public EditTextController setHasFocusRunable(Runnable hasFocusRunable) {
        this.hasFocusRunable = hasFocusRunable;
        return this;
    }

    /**
     * setText("") fires onTextChanged, which puts the views back into their blank state before
     * focus is cleared and the keyboard is hidden.
     */
    public void initText() {
        mEditText.setText("");
        mEditText.clearFocus();
        final InputMethodManager mgr = (InputMethodManager) mEditText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public void clearFocus() {
        mEditText.clearFocus();
    }

    /**
     * LengthFilter limits the number of characters, and this array replaces every filter already
     * on the field.
     */
    public void setMaxBytes(int maxBytes) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxBytes);
        mEditText.setFilters(filterArray);
    }

    /**
     * The id is remembered so onTextChanged can restore it whenever the text becomes blank again.
     */
    public void setBackGround(int id) {
        if (mEditText != null) {
            mEditText.setBackgroundResource(id);
            backGround = id;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (mEditText == null || mEditText.getText() == null) return;

        String contents = mEditText.getText().toString();

        // Blank means empty or whitespace only; for example "  " counts as blank and disables the
        // enable view.
        boolean enableEventDisable = contents.trim().equals("");

        if (mEnableView != null) {
            mEnableView.setEnabled(!enableEventDisable);
        }

        if (mVisibleView != null) {
            mVisibleView.setVisibility(enableEventDisable ? View.GONE : View.VISIBLE);
        }

        // The typing background is used only while text is present; a blank field goes back to the
        // id saved by setBackGround, if one was set.
        if (typingBackGround > 0) {
            if (enableEventDisable) {
                if (backGround > 0) mEditText.setBackgroundResource(backGround);
            } else {
                mEditText.setBackgroundResource(typingBackGround);
            }
        }

        // For example, with textSize 14 and typingTextSize 16, a blank field shows italic at 14sp
        // and "a" shows normal style at 16sp; without textSize the blank state keeps the typing
        // style.
        if (typingTextSize > 0) {
            if (enableEventDisable) {
                if (textSize > 0) {
                    mEditText.setTypeface(mEditText.getTypeface(), Typeface.ITALIC);
                    mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
            } else {
                mEditText.setTypeface(mEditText.getTypeface(), Typeface.NORMAL);
                mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, typingTextSize);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String contents = mEditText.getText().toString();

        // Blank input never reaches the listener; it only shows the toast when a message was set.
        if (contents.trim().length() == 0) {
            if (!TextUtils.isEmpty(mEnableActionMsg)) ToastUtil.Companion.showToastCenter(mEnableActionMsg);
        } else if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || event != null && ((event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

            if (mControlListener != null) {
                mControlListener.onAction(contents);
            }
        }

        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is handled; the visible view is shown even for blank text, until the
        // next text change hides it again.
        if (hasFocus && v.getId() == mEditText.getId()) {
            if (mVisibleView != null) {
                mVisibleView.setVisibility(View.VISIBLE);
            }
            if (hasFocusRunable != null) hasFocusRunable.run();
        }
    }

    public View getView() {
        return mEditText;
    }

    public String getText() {
        // Returns "" rather than null when the field holds no text.
        if (mEditText.getText() != null) return mEditText.getText().toString();
        return "";
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Clicks here skip the blank check, which relies on the enable view being disabled while
        // the text is blank.
        if (v.getId() == mEnableView.getId()) {
            if (mControlListener != null) {
                String contents = mEditText.getText().toString();
                mControlListener.onAction(contents);
            }
        }
    }

    /**
     * Receives the full text without trimming.
     */
    public interface EditControlListener {
        void onAction(String text);
    }
}
