/*
 * Binds a long text message into a fixed-width bubble that shows at most ten lines, cut with an
 * ellipsis at the end. Tapping the title area opens the full message in SimpleScrollActivity. When
 * the message carries a sub_msg, EmoticonTextChanger is also given the same text view.
 */
package net.sytador.qpost.message.ui.custom_layout.message;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.ui.SimpleScrollActivity;
import net.sytador.qpost.message.util.EmoticonTextChanger;

public class LongLengthView extends RelativeLayout {
    private static final String TAG = "CustomLayout";

    /**
     * 해당 Activity
     */
    private Context mContext;

    public LongLengthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (mContext == null)
            mContext = context;
    }

    public LongLengthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongLengthView(Context context) {
        this(context, null);
    }

    /**
     * A null span hides the view and nothing else is bound; with a span, messageinfo must be
     * non-null.
     */
    public void setLongLengthLayout(Spannable messageSpan, final MessageInfo messageinfo) {
        if (messageSpan != null) {
            setVisibility(View.VISIBLE);
            if (messageinfo.isReceive()) {
                // Received bubbles are 235dp wide and sent ones 275dp. applyDimension scales by
                // screen density and the cast truncates, so at density 2.0 the widths are 470 and
                // 550 pixels.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 235f, getResources().getDisplayMetrics());
                setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
            } else {
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 275f, getResources().getDisplayMetrics());
                setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
            }

            TextView mainTextView = (TextView) findViewById(R.id.main_textview);
            mainTextView.setText(messageSpan);
            mainTextView.setEllipsize(TextUtils.TruncateAt.END);
            mainTextView.setMaxLines(10);
            mainTextView.invalidate();

            RelativeLayout allShowButton = (RelativeLayout) findViewById(R.id.title_layout);
            allShowButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full view opens only while the chat room manager's getOnAir() returns
                    // false. The extra carries the raw getMsg text, not the styled span.
                    if (!Veldaren.getInstance().getChatRoomManager().getOnAir()) {
                        StartActivityManager.getInstance(mContext)
                                .activity(SimpleScrollActivity.class)
                                .putExtra("message", messageinfo.getMsg())
                                .start();
                    }
                }
            });

            // Runs after the span and line limits are set, and is skipped when sub_msg is empty.
            if (!TextUtils.isEmpty(messageinfo.getSub_msg()))
                EmoticonTextChanger.requestContentsManager(mContext, messageinfo, mainTextView, null, false, false);
        } else
            setVisibility(View.GONE);
    }
}
