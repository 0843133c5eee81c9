/*
 * A self-inflating banner that shows a bold "Qmessage" label followed by a count in parentheses,
 * and slides in or out when its visibility changes. Callers drive it through
 * changeMenuVisibleState. A click hides it, but only while its text view is visible on screen.
 */
package net.sytador.qpost.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;

public class NewMessageAlertView extends RelativeLayout implements View.OnClickListener{

    /**
     * Text view from the inflated layout that receives the styled label; it is assigned in init,
     * so it is non-null once any constructor returns.
     */
    private TextView mQmessageTextView;

    public NewMessageAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Inflates the layout straight into this view (attach is true), so the text view lookup must
     * come after inflation.
     */
    private void init() {
        final Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.new_message_alert, this, true);

        mQmessageTextView = (TextView) findViewById(R.id.new_message_alert_textview);
    }


    @Override
    public void onClick(View v) {
        // isShown is true only when this text view and all its ancestors are visible and attached,
        // so clicks on an already hidden banner do nothing.
        if(mQmessageTextView.isShown() == true) {
            changeMenuVisibleState(false, true, "");
        }
    }


    public void changeMenuVisibleState(boolean shown, boolean isAnimate, String notReadMessageCount) {
        // Animates when animation is requested and the banner is either not on screen yet or being
        // hidden, so repeated show calls only refresh the count without replaying the slide-in.
        if (isAnimate && (!isShown() || !shown))
            startAnimation(getAnimation(shown));

        if (shown) { // show.
            String addMsg = "Qmessage (" + notReadMessageCount + ")";
            SpannableStringBuilder messageBuilder = new SpannableStringBuilder(addMsg);
            // Only the first eight characters are bold: a count of "3" gives "Qmessage (3)" with
            // just "Qmessage" in bold.
            messageBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, "Qmessage".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mQmessageTextView.setText(messageBuilder);
            setVisibility(View.VISIBLE);
        } else { // hide
            // INVISIBLE keeps the banner's layout space reserved, unlike GONE.
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Picks the slide-in animation for showing and the slide-out one for hiding; the attached
     * listener reacts to no event.
     */
    private Animation getAnimation(boolean isShow) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), isShow ? R.anim.slide_left_in : R.anim.slide_left_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }


}
