/*
 * Shows event banners as ViewPager pages, one image page per EventBanner, and keeps a row of
 * navigation buttons in the parent view sized to the banner count. The constructor stores the list
 * and starting page, then builds that row once. instantiateItem inflates an image page, loads the
 * banner URL through the shared ImageLoader and wires its tap. A tap either starts the parent
 * FloatingEventView's zoom animation or opens the banner's event URL in a web page. setEnableSwipe
 * shows or hides the navigation row afterwards.
 */
package net.sytador.qpost.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.EventBanner;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.view.FloatingEventView;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.QUtil;

public class BadgeViewPagerAdapter extends PagerAdapter {
    private static final String TAG = BadgeViewPagerAdapter.class.getSimpleName();

    private Context mContext;

    private LayoutInflater inflater;
    private LinearLayout mNaviLayout;
    private RelativeLayout parentView;

    /**
     * May be null; mDataCnt caches its size only at construction, so later changes to this list
     * never reach getCount.
     */
    private ArrayList<EventBanner> mData;

    private int mlayoutID = 0;
    private int mDataCnt = 0;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Starts as the page whose navigation button is highlighted; instantiateItem overwrites it
     * with each position it builds, which can be a neighbouring page rather than the visible one.
     */
    int pos = 0;

    public BadgeViewPagerAdapter(Context context,  RelativeLayout parentView, ArrayList<EventBanner> data, int page) {
        mlayoutID = R.layout.badge_image;

        mContext = context;
        inflater = LayoutInflater.from(context);
        this.parentView = parentView;
        mData = data;
        if (data != null) mDataCnt = data.size();
        pos = page;
        setNaviLayout();
    }

    /**
     * The row is looked up only when the context is an Activity; otherwise mNaviLayout stays null
     * and every navigation step is skipped.
     */
    private void setNaviLayout() {
        if (mContext instanceof Activity) {
            mNaviLayout = (LinearLayout)parentView.findViewById(R.id.navi_layout);
        }

        if (mNaviLayout != null) {
            mNaviLayout.removeAllViews();
            if (mDataCnt > 1) {
                for (int i = 0; i < mDataCnt; i++) {
                    Button button = (Button) inflater.inflate(R.layout.navi_btn, mNaviLayout, false);
                    mNaviLayout.addView(button, i);
                }
                // pos must be a valid index below mDataCnt, because getChildAt returns null
                // outside 0..mDataCnt-1.
                mNaviLayout.getChildAt(pos).setBackgroundResource(R.drawable.guide_navi_s_small);
                mNaviLayout.setVisibility(View.VISIBLE);
            } else {
                mNaviLayout.setVisibility(View.GONE);
            }
        }
    }
    public LinearLayout getNaviLayout() { return mNaviLayout; }

    @Override
    public int getCount() {
        return mDataCnt;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The inflated root is cast to ImageView below, so the badge_image layout must have an
        // ImageView as its root.
        View view = inflater.inflate(mlayoutID, null);

        if (view != null) {
            // If any step throws, the view is returned without having been added to the container.
            try {
                imageLoader.displayImage(mData.get(position).getEventBannerImageUrl(), (ImageView) view, Veldaren.Companion.getUniversalDisplayImageOptions());
                pos = position;

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FloatingEventView zoomView = null;
                        if (parentView instanceof FloatingEventView) {
                            zoomView = (FloatingEventView) parentView;
                        }

                        // In zoom-out mode a tap only runs the zoom animation and never opens the
                        // link.
                        if (zoomView != null && zoomView.isZoomOutMode()) {
                            zoomView.initZoomAnimation(true, 200);
                        } else {
                            // mDataCnt is fixed at construction, so the bound is checked again
                            // against the current position before reading.
                            if (mData != null && mDataCnt > position) {
                                EventBanner data = mData.get(position);
                                // Banners without an event URL ignore taps.
                                if (!TextUtils.isEmpty(data.getEventUrl())) {
                                    WebPageContents.openPage(QUtil.getSafeContext(view.getContext()),
                                            data.getEventUrl(),
                                            "2",
                                            StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal());
                                }
                            }
                        }
                    } // end onClick()
                });
                container.addView(view);
            } catch (Exception e) {return view; }
        } ;
        return view;
    }

    /**
     * Only the navigation row's visibility changes here; the pager's own touch handling is
     * untouched.
     */
    public void setEnableSwipe(boolean enable) {
        if (mNaviLayout != null) {
            if (enable) mNaviLayout.setVisibility(View.VISIBLE);
            else mNaviLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * These overrides only delegate to the PagerAdapter defaults.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
        super.restoreState(arg0, arg1);
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }
}
