/*
 * Lays out wish items two to a row for a side drawer, so each list row holds a left item and a
 * right item. Row counts and item indexes are derived from the shared list: row n shows items 2n
 * and 2n+1. Rows inflate from a caller-supplied layout, and a ViewHolder caches the eight child
 * views. Tapping a filled cell passes that item's number to closeDrawer, which a subclass must
 * supply. An empty right cell is hidden and gets a listener that does nothing.
 */
package net.sytador.qpost.main.sideview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.TodaysWishData;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;

/**
 * Abstract only so that a subclass decides what closeDrawer does with a tapped item's number.
 */
public abstract class TodaysListWishViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<TodaysWishData.TodaysWishItem> goodsList;
    /**
     * The layout id used for every row. It must contain every view id that getView looks up.
     */
    private int resourceId;

    public TodaysListWishViewAdapter(Context context, TodaysWishData goodsList, int resourceId) {
        this.mContext = context;
        this.goodsList = goodsList;
        this.resourceId = resourceId;
    }

    public void setData(TodaysWishData goodsList) {
        this.goodsList = goodsList;
    }


    @Override
    public int getCount() {
        // Rounds up to whole rows: 7 items give 3 + 1 = 4 rows, 8 give 4, and more than 20 items
        // are capped at 10 rows, which is 20 items.
        if(goodsList.size() <= 20) {
            if (goodsList.size() % 2 == 0) {
                return goodsList.size() / 2;
            } else {
                return goodsList.size() / 2 + 1;
            }
        }else {
            return 10;
        }
    }

    @Override
    public Object getItem(int position) {
        // Indexed by item, not by row. getView calls it with item indexes 2n and 2n+1.
        return goodsList != null && goodsList.size() > 0 ? goodsList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int left;
        final int right;
        final TodaysWishData.TodaysWishItem leftItem;
        final TodaysWishData.TodaysWishItem rightItem;

        // For row 3, left is 6 and right is 7.
        left = position * 2;
        right = position * 2 + 1;

        final ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated without a parent, so the layout's root params are not applied until the
            // list adds the view.
            convertView = inflater.inflate(resourceId, null);

            holder = new ViewHolder();
            holder.viewLeft = (LinearLayout) convertView.findViewById(R.id.todays_view_left);
            holder.viewRight = (LinearLayout) convertView.findViewById(R.id.todays_view_right);
            holder.viewImageLeftLayout = (RelativeLayout) convertView.findViewById(R.id.image1_layout);
            holder.viewImageRightLayout = (RelativeLayout) convertView.findViewById(R.id.image2_layout);
            holder.viewImageLeft = (SquareImageView) convertView.findViewById(R.id.todays_view_image1);
            holder.viewImageRight = (SquareImageView) convertView.findViewById(R.id.todays_view_image2);
            holder.viewAuctionLeft = (ImageView) convertView.findViewById(R.id.icon_auction1);
            holder.viewAuctionRight = (ImageView) convertView.findViewById(R.id.icon_auction2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        leftItem = (TodaysWishData.TodaysWishItem) getItem(left);
        // With no left item the row is returned unchanged, which leaves whatever the recycled view
        // last showed.
        if (leftItem != null) {
            displayImage(leftItem.getGd_image(), holder.viewImageLeft, leftItem.isAdult());

            if (leftItem.isAuction()) holder.viewAuctionLeft.setVisibility(View.VISIBLE);
            else holder.viewAuctionLeft.setVisibility(View.GONE);

            holder.viewLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDrawer(leftItem.getGd_no());
                }
            });
        } else {
            return convertView;
        }

        // Reached on the last row when the count is odd. With 7 items, row 3 has right = 7, which
        // is past the end, so the right cell is blanked and the row returned.
        if (right >= goodsList.size()) {
            holder.viewRight.setOnClickListener(mNoActListener);
            // INVISIBLE rather than GONE, so the empty cell keeps its space and the left item
            // keeps its width.
            holder.viewImageRightLayout.setVisibility(View.INVISIBLE);
            return convertView;
        }
        rightItem = (TodaysWishData.TodaysWishItem) getItem(right);
        if (rightItem != null) {
            // Needed because a recycled row may have hidden this cell while it showed an odd-sized
            // last row.
            holder.viewImageRightLayout.setVisibility(View.VISIBLE);
            displayImage(rightItem.getGd_image(), holder.viewImageRight, rightItem.isAdult());

            if (rightItem.isAuction()) holder.viewAuctionRight.setVisibility(View.VISIBLE);
            else holder.viewAuctionRight.setVisibility(View.GONE);

            holder.viewRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures rightItem, so it reports the number of the item bound
                    // at the time getView ran.
                    closeDrawer(rightItem.getGd_no());
                }
            });
        } else {
            holder.viewRight.setOnClickListener(mNoActListener);
            holder.viewImageRightLayout.setVisibility(View.INVISIBLE);
            return convertView;
        }
        return convertView;
    }

    /**
     * Every cell uses the same loading placeholder, and the adult flag comes from the item itself.
     */
    private void displayImage(String url, ImageView image, boolean isAdult) {
        PictureManager.imageDownLoaderForGoods(mContext, url, image, isAdult, R.drawable.chat_img_loading);
    }

    public class ViewHolder {
        public LinearLayout viewLeft, viewRight;
        public RelativeLayout viewImageLeftLayout, viewImageRightLayout;
        public SquareImageView viewImageLeft, viewImageRight;
        public ImageView viewAuctionLeft, viewAuctionRight;
    }

    /**
     * Replaces the item listener on empty cells, so a recycled row cannot report the item it
     * showed before.
     */
    View.OnClickListener mNoActListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // nop
        }
    };

    /**
     * Given the number of the tapped wish item.
     */
    abstract public void closeDrawer(String num);
}
