/*
 * Renders a capped, single-column list of special-item banners for a side view, each row pairing a
 * bordered image with a title of up to two lines. The adapter holds the item list taken from a
 * TodaysSpecialViewData, and setData swaps in a new list. getView builds a TodaysSpecialRowItem
 * the first time and reuses it through the view tag after that. Each row builds its view tree once
 * in code, then redraws the banner and title for whichever item it is bound to.
 */
package net.sytador.qpost.main.sideview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.TodaysSpecialViewData;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;

public class TodaysListSpecialViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Read by getCount, getItem and getView. It is replaced wholesale by setData, so callers must
     * refresh the list view themselves after changing it.
     */
    private ArrayList<TodaysSpecialViewData.TodaysSpecialData> list;

    public TodaysListSpecialViewAdapter(Context context, TodaysSpecialViewData specialItems) {
        this.mContext = context;
        list = specialItems.getItem_list();
    }

    public void setData(TodaysSpecialViewData specialItems) {
        list = specialItems.getItem_list();
    }

    @Override
    public int getCount() {
        // Shows at most 20 rows, however long the list is: 35 items give 20 rows and 7 items give
        // 7.
        return list.size() <= 20 ? list.size() : 20;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty or null list rather than indexing into it. getView reads the
        // list directly and does not use this method.
        return list != null && list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TodaysSpecialRowItem todaysSpecialRowItem;
        // A fresh row stores itself as its own tag, so a recycled convertView can be cast straight
        // back to the row item without another lookup.
        if (convertView == null) {
            todaysSpecialRowItem = new TodaysSpecialRowItem(mContext);
            convertView = todaysSpecialRowItem;
            convertView.setTag(todaysSpecialRowItem);
        } else {
            todaysSpecialRowItem = (TodaysSpecialRowItem) convertView.getTag();
        }
        // Rebinding happens on every call, new or recycled, so a reused row never keeps the
        // previous item's image or title.
        todaysSpecialRowItem.setData(list.get(position));
        return convertView;
    }

    /**
     * Converts density-independent units to pixels for the current screen and truncates toward
     * zero, so at density 1.5 a value of 5 gives 7.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }


    /**
     * Inner, not static, so it can use the adapter's dpToPx and mContext while it builds its
     * children.
     */
    public class TodaysSpecialRowItem extends LinearLayout {
        private TodaysSpecialViewData.TodaysSpecialData mItem;
        private ImageView mItemIv;
        private TextView mTitleTextView;

        public TodaysSpecialRowItem(Context context) {
            super(context);
            init();
        }

        /**
         * Must run after init, because it writes into the image and text views that init creates.
         */
        private void setData(TodaysSpecialViewData.TodaysSpecialData item) {
            this.mItem = item;
            displayImage();
            displayPrice();
        }


        private void init() {
            setOrientation(LinearLayout.VERTICAL);

            /** table view - layout param */
            AbsListView.LayoutParams linearParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            // Uses AbsListView params because this view is returned from getView as a direct child
            // of the list.
            setLayoutParams(linearParams);


            /** image box - layout param */
            LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(dpToPx(186), dpToPx(86));
            relativeParams.gravity = Gravity.CENTER_HORIZONTAL;
            relativeParams.topMargin = dpToPx(10);

            /** image box */
            RelativeLayout imageBox = new RelativeLayout(getContext());
            // The 186x86 box is centred across the row with a 10 top margin. It holds the image
            // plus an overlay of the same size.
            imageBox.setLayoutParams(relativeParams);


            /** image - layout param */
            RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(dpToPx(184), dpToPx(84));
            // The 184x84 image centred in the 186x86 box leaves a gap of 1 on every side, in which
            // the border overlay's stroke shows.
            ivParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            ivParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);


            /** image*/
            mItemIv = new ImageView(getContext());
            mItemIv.setLayoutParams(ivParams);
            mItemIv.setBackgroundResource(R.drawable.chat_img_loading);

            imageBox.addView(mItemIv); //inner image 입력


            /** border */
            RelativeLayout border = new RelativeLayout(getContext());
            // Same size as the box and added after the image, so it draws on top and frames the
            // image.
            border.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(186), dpToPx(86)));

            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            // Stroke width is in raw pixels, unlike the dp-converted sizes around it.
            drawable.setStroke(2, Color.parseColor("#15000000"));

            border.setBackgroundDrawable(drawable);
            // Added second on purpose: in a RelativeLayout, a later child is painted over an
            // earlier one.
            imageBox.addView(border); // border (중복입력: inner image 테두리 목적)

            addView(imageBox);





            /** text - layout param*/
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(dpToPx(186), LayoutParams.WRAP_CONTENT);
            tvParams.gravity = Gravity.CENTER_HORIZONTAL;
            tvParams.topMargin = dpToPx(5);
            tvParams.bottomMargin = dpToPx(2);

            // text
            mTitleTextView = new TextView(getContext());
            mTitleTextView.setTextColor(Color.parseColor("#454545"));
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            // Long titles wrap to two lines and are cut off with an ellipsis at the end.
            mTitleTextView.setMaxLines(2);
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTitleTextView.setLayoutParams(tvParams);
            mTitleTextView.setGravity(Gravity.CENTER);

            addView(mTitleTextView);
        }


        private void displayImage() {
            // Only the exact string "Y" counts as adult. Null or any other value counts as not
            // adult.
            boolean adultYn = "Y".equals(mItem.getAdultYn());

            // Normal banners are stretched to fill the frame. Adult ones keep their aspect ratio
            // and are centred instead.
            if (!adultYn) {
                mItemIv.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                mItemIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }


            // The adult flag and the loading drawable are passed to the shared goods image loader,
            // which handles the download and the placeholder.
            PictureManager.imageDownLoaderForGoods(mContext, mItem.getBannerImg(), mItemIv, adultYn, R.drawable.chat_img_loading);
        }


        /**
         * Despite its name, it sets only the item's title text.
         */
        private void displayPrice() {
            mTitleTextView.setText(mItem.getTitle());
        }

    }

}
