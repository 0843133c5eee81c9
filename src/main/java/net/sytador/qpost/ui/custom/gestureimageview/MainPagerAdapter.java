/*
 * Supplies one zoomable GestureImageView per gallery entry to a ViewPager, loading each image from
 * its original URI through the shared ImageLoader. Touch callbacks from every page write a single
 * canScroll flag. The pager reads that flag through canScroll() before it intercepts a swipe, so
 * pages only change when the touched image is at its starting scale or sits on a horizontal
 * boundary. Scale and single-click events are passed on to an optional outside listener.
 */
package net.sytador.qpost.ui.custom.gestureimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo;
import net.sytador.qpost.ui.picture.customgallery.ui.GestureViewPagerActivity;

public class MainPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<GalleryDataInfo> mImageList;

    /**
     * Optional receiver for scale and single-click events from every page; while it is null those
     * events are dropped.
     */
    private GestureImageViewListener mListener;

    //false while a zoomed image is panned away from its left/right boundary
    private boolean canScroll = true;

    public MainPagerAdapter(Context mContext, ArrayList<GalleryDataInfo> mImageList) {
        this.mContext = mContext;
        this.mImageList = mImageList;
    }

    public void setGestureImageListener(GestureImageViewListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        GestureImageView view = new GestureImageView(mContext);
        // The tag is the same URI that getViewTagByPosition returns for this position, so the two
        // stay in step.
        view.setTag(mImageList.get(position).getOrgImageUri());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mContext instanceof GestureViewPagerActivity)
                ((GestureViewPagerActivity)mContext).buttonVisible();
            }
        });

        // Every page writes the one shared canScroll field, so the page touched last decides
        // whether the pager may swipe.
        view.setGestureImageViewListener(new GestureImageViewListener() {

            @Override
            public void onTouch(GestureData data) {

                if (data != null) {

                    // At the starting scale the image is not zoomed, so swiping is allowed. When
                    // zoomed, swiping is allowed only while the current point is exactly on the
                    // left or right boundary.
                    if (data.getCurruntScale() == data.getStartScale()) {

                        canScroll = true;
                    } else {

                        if (data.getCurruntPoint() == data.getBoundaryRight() || data.getCurruntPoint() == data.getBoundaryLeft())
                            canScroll = true;
                        else
                            canScroll = false;
                    }

                }

            }

            @Override
            public void onScale(float scale, float staringScale) {
                if(mListener != null)
                    mListener.onScale(scale, staringScale);
            }

            @Override
            public void onPosition(float x, float y) {

            }

            @Override
            public void onSingleClicked() {
                if(mListener != null)
                    mListener.onSingleClicked();
            }
        });

        // The view is reset before loading, and the image is cached in memory and on disk so
        // revisiting a page can reuse it.
        ImageLoader.getInstance().displayImage(mImageList.get(position).getOrgImageUri(), view, getImageLoaderOption());
        ((ViewPager) container).addView(view, 0);

        return view;
    }

    /**
     * A new options object is built for every page. RGB_565 stores 2 bytes per pixel instead of
     * the 4 of ARGB_8888, and EXIF parameters are considered when decoding.
     */
    private DisplayImageOptions getImageLoaderOption() {
        DisplayImageOptions mOption = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();
        return mOption;
    }

    @Override
    public void destroyItem(View pager, int position, Object view) {
        ((ViewPager) pager).removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public String getViewTagByPosition(int position) {
        return mImageList.get(position).getOrgImageUri();
    }

    /**
     * ZoomInViewPager reads this before it lets the ViewPager intercept a touch.
     */
    public boolean canScroll() {

        return canScroll;

    }
}
