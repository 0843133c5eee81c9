/*
 * Shows the image of the first recommended goods item, or a blank or hidden placeholder when there
 * is no list. isPlayer, set through setPlayer, decides what a null list does: hide the view, or
 * show it visible and empty. setImageView posts its work, so the work runs later on the UI thread
 * and uses isPlayer as it is at that moment.
 */
package net.sytador.qpost.message.ui.square.camcoder2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.web.GoodsInfo;
import net.sytador.qpost.util.MediaManager;

public class GoodsImageView extends RelativeLayout {
    ImageView item_goods_view_1;

    boolean isPlayer = false;

    public GoodsImageView(Context context) {
        super(context);
        init();
    }

    public GoodsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoodsImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public GoodsImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    public void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.goods_image, this, true);

        item_goods_view_1 = findViewById(R.id.item_goods_view_image1);
    }

    public void setPlayer(boolean player) {
        isPlayer = player;
    }

    public void setImageView(ArrayList<GoodsInfo> recommendGoodsList) {
        try {
            // post only queues the block. The surrounding try covers the posting call, not
            // exceptions thrown later inside the block.
            post(() -> {
                if (recommendGoodsList == null) {
                    if (isPlayer) {
                        item_goods_view_1.setVisibility(View.GONE);
                    } else {
                        item_goods_view_1.setImageBitmap(null);
                        item_goods_view_1.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty non-null list changes nothing, so the image and visibility from the
                    // previous call remain.
                    if (recommendGoodsList.size() > 0) {
                        MediaManager.imageDownLoader(recommendGoodsList.get(0).getGdImg(), item_goods_view_1, 0);
                        item_goods_view_1.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
