/*
 * Renders a long text message as a fixed-width bubble truncated to ten lines, with a tappable
 * title area that opens the full text in a separate scrolling screen. setLongLengthLayout sizes
 * the view by message direction, fills the text view from the given span, and hands the text to
 * EmoticonTextChanger when the message has sub-message content. A null span hides the view.
 */
package net.sytador.qpost.message.ui.customLayout.message;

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

    private Context mContext;

    public LongLengthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (mContext == null) {
            mContext = context;
        }
    }

    public LongLengthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongLengthView(Context context) {
        this(context, null);
    }

    /**
     * 실제 레이아웃을 채우는 부분
     */
    public void setLongLengthLayout(Spannable messageSpan, final MessageInfo messageinfo) {
        if (messageSpan != null) {
            setVisibility(View.VISIBLE);
            // Received bubbles are 235dp wide and sent ones 275dp; applyDimension converts dp to
            // pixels with the display density, so at density 2.0 235dp becomes 470 px. Height
            // always wraps the content.
            if (messageinfo.isReceive()) {
                int mWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 235, getResources().getDisplayMetrics());
                int mHeight = LayoutParams.WRAP_CONTENT;
                setLayoutParams(new LayoutParams(mWidth, mHeight));
            } else {
                int mWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 275, getResources().getDisplayMetrics());
                int mHeight = LayoutParams.WRAP_CONTENT;
                setLayoutParams(new LayoutParams(mWidth, mHeight));
            }

            TextView mainTextView = (TextView) findViewById(R.id.main_textview);
            mainTextView.setText(messageSpan);
            mainTextView.setEllipsize(TextUtils.TruncateAt.END);
            // Ten lines with an end ellipsis keeps long bubbles bounded; the full text stays
            // reachable through the title tap below.
            mainTextView.setMaxLines(10);
            mainTextView.invalidate();

            RelativeLayout allShowButton = (RelativeLayout) findViewById(R.id.title_layout);
            allShowButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The tap does nothing while the chat room manager reports on-air; otherwise
                    // it passes the plain getMsg text, not the styled span, to
                    // SimpleScrollActivity.
                    if (!Veldaren.getInstance().getChatRoomManager().getOnAir()) {
                        StartActivityManager.getInstance(mContext).activity(SimpleScrollActivity.class).putExtra("message", messageinfo.getMsg()).start();
                    }
                }
            });

            // Only messages with sub-message content go through EmoticonTextChanger, which
            // receives the same text view that was just filled.
            if (!TextUtils.isEmpty(messageinfo.getSub_msg())) {
                EmoticonTextChanger.requestContentsManager(mContext, messageinfo, mainTextView, null, false, false);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

}
