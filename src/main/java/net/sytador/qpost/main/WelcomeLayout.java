/*
 * Shows a localized welcome message for a given name and then fades the whole view out. Every
 * constructor ends in init, which inflates welcome_layout into this view and caches the root and
 * its text view, so visibleLayout can be called right after construction.
 */
package net.sytador.qpost.main;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.util.MultilangUtil;

public class WelcomeLayout extends RelativeLayout {

    RelativeLayout rootView;
    TextView welcomeText;

    public WelcomeLayout(Context context) {
        super(context);
        init();
    }

    public WelcomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WelcomeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WelcomeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.welcome_layout, this, true);
        rootView = (RelativeLayout) this.findViewById(R.id.root);
        welcomeText = (TextView) rootView.findViewById(R.id.welcome_text);
    }

    public void visibleLayout(String name) {
        String strNaviName = String.format(MultilangUtil.getMultiLang(R.string.welcome_text), name);
        SpannableStringBuilder builder = new SpannableStringBuilder(strNaviName);

        // Only the first occurrence of name is enlarged, so a template that already contains the
        // same text earlier would size that part instead. The name must appear in the formatted
        // text, because indexOf returns -1 otherwise and setSpan rejects a negative start.
        int startIndex = strNaviName.indexOf(name);
        // The value 22 with dip set to true is measured in density-independent pixels.
        builder.setSpan(new AbsoluteSizeSpan(22, true), startIndex, startIndex + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        welcomeText.setText(builder);


        // After 3000 ms the alpha of the whole layout animates from 1 to 0 over 2000 ms. The view
        // stays in the layout at alpha 0; it is not removed.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(WelcomeLayout.this, "alpha", 1f, 0f);
                alpha.setDuration(2000);
                alpha.start();
            }
        }, 3000);
    }
}
