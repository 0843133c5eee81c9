/*
 * Rebuilds a vertical list of goods rows each time changeData is called. makeRow is
 * package-visible so SquareRecommendListView can reuse the same row for its folded view. Each row
 * holds a 40 dp image loaded through MediaManager, the name and the price, and opens the goods url
 * in WebPageActivity when tapped.
 */
package net.sytador.qpost.ui.video.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.RecommendGoods;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.MediaManager;

/**
 * The recommended goods over the full-screen player: one row per goods (image, name, price); a tap opens the
 * goods page.
 */
public class RecommendListView extends LinearLayout {

    public RecommendListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecommendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void changeData(ArrayList<RecommendGoods> recommendGoods) {
        // Old rows go first, so a null list leaves the view empty rather than showing stale goods.
        removeAllViews();
        if (recommendGoods == null) {
            return;
        }
        for (RecommendGoods goods : recommendGoods) {
            addView(makeRow(getContext(), goods));
        }
    }

    static View makeRow(final Context context, final RecommendGoods goods) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);

        // 40 dp in pixels, e.g. 120 px at density 3, used for both sides of the square image.
        int imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        ImageView image = new ImageView(context);
        row.addView(image, new LayoutParams(imageSize, imageSize));
        MediaManager.imageDownLoader(goods.getImgPath(), image, 0);

        TextView name = new TextView(context);
        name.setText(goods.getGdNm());
        // Zero width with weight 1 gives the name all the width the image and price leave, which
        // keeps the price at the row's end.
        row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView price = new TextView(context);
        price.setText(goods.getPrice());
        row.addView(price);

        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps the goods object and reads its url when the row is tapped.
                new StartActivityManager(context).activity(WebPageActivity.class).putExtra("url", goods.getGdUrl()).start();
            }
        });
        return row;
    }
}
