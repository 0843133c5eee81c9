package net.sytador.qpost.ui.video.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import java.util.ArrayList;

import net.sytador.qpost.message.data.livesquare.RecommendGoods;

/**
 * The recommended goods under the square's player (not full screen). Folded it shows one goods at a time, and
 * startAni moves on to the next; in list mode it shows them all. A tap on the folded goods opens the list.
 */
public class SquareRecommendListView extends LinearLayout {

    private final RecommendListView listView;
    private final LinearLayout foldedView;
    private ArrayList<RecommendGoods> recommendGoods = new ArrayList<>();
    private boolean isListView;
    private int foldedIndex;

    public SquareRecommendListView(Context context) {
        this(context, null);
    }

    public SquareRecommendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        foldedView = new LinearLayout(context);
        foldedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLayout(true);
            }
        });
        addView(foldedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new RecommendListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        changeLayout(false);
    }

    /** New goods, shown folded. */
    public void changeData(ArrayList<RecommendGoods> recommendGoods) {
        changeData(recommendGoods, false);
    }

    /** New goods; keepLayout keeps list mode if it is on. */
    public void changeData(ArrayList<RecommendGoods> recommendGoods, boolean keepLayout) {
        this.recommendGoods = recommendGoods != null ? recommendGoods : new ArrayList<RecommendGoods>();
        foldedIndex = 0;
        listView.changeData(this.recommendGoods);
        showFolded();
        changeLayout(keepLayout && isListView);
    }

    /** true: list mode, false: folded. */
    public void changeLayout(boolean listMode) {
        isListView = listMode;
        listView.setVisibility(listMode ? VISIBLE : GONE);
        foldedView.setVisibility(listMode ? GONE : VISIBLE);
    }

    public boolean getViewListView() {
        return isListView;
    }

    /** Folded: shows the next goods, fading in. */
    public void startAni() {
        if (isListView || recommendGoods.size() < 2) {
            return;
        }
        foldedIndex = (foldedIndex + 1) % recommendGoods.size();
        showFolded();
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(500);
        foldedView.startAnimation(fadeIn);
    }

    private void showFolded() {
        foldedView.removeAllViews();
        if (foldedIndex < recommendGoods.size()) {
            View row = RecommendListView.makeRow(getContext(), recommendGoods.get(foldedIndex));
            // The folded goods opens the list; the list's rows open the goods.
            row.setClickable(false);
            foldedView.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
