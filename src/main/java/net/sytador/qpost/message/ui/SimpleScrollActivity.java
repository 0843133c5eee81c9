/*
 * Shows one long chat message full screen with its sender's name and image. The caller puts the
 * text in the static LONG_LENGTH_MSG before starting the activity, since it is not read from the
 * intent. onCreate reads it, cuts it to MAX_LEN characters, turns links into clickable spans and
 * applies it after the text view is laid out. finish clears the static and fades out.
 */
package net.sytador.qpost.message.ui;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.databinding.SimpleScrollLayoutBinding;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.SimpleScrollModel;

public class SimpleScrollActivity extends ViewModelActivity {
    private static final String TAG = "SimpleScrollActivity";
    /**
     * Holds the message between caller and activity; reset to empty in finish so a later open does
     * not reuse stale text.
     */
    public static String LONG_LENGTH_MSG = "";

    SimpleScrollLayoutBinding binding;
    public InputMethodManager imm;

    String senderName = "";
    String senderImg = "";

    /**
     * Upper bound on shown characters; a 500000-character message is cut to its first 400000.
     */
    int MAX_LEN = 400000;      // 40만자

    @Override
    public void onCreate() {
        binding = (SimpleScrollLayoutBinding) setContentLayout(R.layout.simple_scroll_layout);
        binding.setViewModel((SimpleScrollModel) viewModel);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Without a sender_name extra, the name falls back to "Sender".
        if (getIntent().hasExtra("sender_name")) {
            senderName = getIntent().getStringExtra("sender_name");
            ((SimpleScrollModel) viewModel).setSenderName(senderName);
        } else {
            ((SimpleScrollModel) viewModel).setSenderName("Sender");
        }

        ((SimpleScrollModel) viewModel).setSenderDefaultImg(R.drawable.live10_chatting_msg_img_profile_default);
        if (getIntent().hasExtra("sender_img")) {
            senderImg = getIntent().getStringExtra("sender_img");
            if (!TextUtils.isEmpty(senderImg)) {
                ((SimpleScrollModel) viewModel).setSenderImg(senderImg);
            }
        }

        try {
            String msg = LONG_LENGTH_MSG;

            if (msg.length() > MAX_LEN) {
                msg = msg.substring(0, MAX_LEN);
            }

            if (!TextUtils.isEmpty(msg)) {
                final Spannable spannableString = StringUtil.INSTANCE.linkifyText(this, QUtil.convertUniToStr(msg), binding.messageMain, null);
                // Deferred with post so the spannable, font size and movement method are applied
                // once the text view is attached.
                binding.messageMain.post(() -> {
                    ((SimpleScrollModel) viewModel).setMsg(spannableString);

                    // The saved chat font size is applied in pixels only when the user has not
                    // chosen the system font size.
                    if (!SharedPreferenceManager.getInstance().isSystemFontSize()) {
                        binding.messageMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, SharedPreferenceManager.getInstance().getChatFontSize());
                    }

                    binding.messageMain.setMovementMethod(new CustomLinkMovementMethod());
                    binding.messageScroll.setVerticalScrollBarEnabled(true);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class CustomLinkMovementMethod extends LinkMovementMethod {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // On touch down, any selection whose start or end is past 0 is removed before normal
            // link handling, so a tap does not keep an old highlight.
            if (event.getAction() == MotionEvent.ACTION_DOWN && Math.max(Selection.getSelectionStart(buffer), Selection.getSelectionEnd(buffer)) > 0) {
                Selection.removeSelection(buffer);
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }

    @Override
    public void createViewModel() {
        createViewModel(SimpleScrollModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    public void onCloseClick(View v) {
        finish();
    }

    public void onLongLengthBgClick(View v) {
    }

    public void onBackgroundClick(View v) {
        finish();
    }

    /**
     * Clears LONG_LENGTH_MSG before closing and replaces the default transition with a fade.
     */
    @Override
    public void finish() {
        LONG_LENGTH_MSG = "";
        super.finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
