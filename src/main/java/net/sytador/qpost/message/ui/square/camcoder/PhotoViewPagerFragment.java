/*
 * Shows the chosen gallery images in a swipeable, zoomable pager with a page counter, a photo
 * quality picker and a send button. onCreateView inflates the layout, wires the quality, pager,
 * back and send controls, then sets the counter to page 1. onHiddenChanged rebuilds the pager when
 * the fragment is shown again. The list given to setGalleryDataInfoList is shared by the pager
 * adapter, the counter and the send check. The quality choice is stored through
 * SharedPreferenceManager as "H" or "N" and read again at send time.
 */
package net.sytador.qpost.message.ui.square.camcoder;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.ui.custom.gestureimageview.MainPagerAdapter;
import net.sytador.qpost.ui.custom.gestureimageview.ZoomInViewPager;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo;
import net.sytador.qpost.util.QUtil;

public class PhotoViewPagerFragment extends CamcoderFragment {
    private final static String TAG = "CamcoderPhotoFragment";
    public View mRootView;

    private RelativeLayout qualityButtonLayout;
    TextView currentPageTextView;
    TextView qualityTextView;
    TextView sendTextView;

    private ArrayList<GalleryDataInfo> mGalleryDataInfoList;

    /**
     * Zero-based index of the selected page, written only by the pager's onPageSelected callback.
     */
    private int currentImgPos = 0;

    public PhotoViewPagerFragment() {
    }

    /**
     * Retaining the instance keeps this object, with its image list and position, when the
     * activity is recreated.
     */
    public PhotoViewPagerFragment(Context activityContext) {
        super(activityContext);
        setRetainInstance(true);
    }

    public static PhotoViewPagerFragment newInstance(Context activityContext) {
        PhotoViewPagerFragment fragment = new PhotoViewPagerFragment(activityContext);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.gesture_view_pager_activity, container, false);

        currentPageTextView = (TextView)mRootView.findViewById(R.id.zoom_in_viewpager_page_count_textview);
        qualityButtonLayout = (RelativeLayout)mRootView.findViewById(R.id.viewpager_quality_layout);

        // These calls look up qualityTextView and sendTextView, which buttonVisible reads later.
        // initCurrnetPage comes last because it needs currentPageTextView and a non-null image
        // list.
        qualityButtonClickListener();
        initViewPager();
        initOnClickListener();
        initCurrnetPage();

        // The quality popup always starts closed. The counter is made visible only when there is
        // at least one image; otherwise it keeps its layout visibility.
        qualityButtonLayout.setVisibility(View.GONE);
        if (mGalleryDataInfoList != null && mGalleryDataInfoList.size() > 0) {
            currentPageTextView.setVisibility(View.VISIBLE);
        }

        return mRootView;
    }

    public void setGalleryDataInfoList(ArrayList<GalleryDataInfo> galleryDataInfoList) {
        mGalleryDataInfoList = galleryDataInfoList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // On becoming visible the pager gets a fresh adapter built from the current list, so a
        // list set while hidden is shown. The popup is closed again.
        if (!hidden) {
            initViewPager();

            qualityButtonLayout.setVisibility(View.GONE);
            if (mGalleryDataInfoList != null && mGalleryDataInfoList.size() > 0) {
                currentPageTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViewPager() {
        ZoomInViewPager zoomInViewPager = (ZoomInViewPager) mRootView.findViewById(R.id.zoom_in_viewpager);
        // A new adapter is created on every call and wraps the current list as it is passed in.
        MainPagerAdapter adapter = new MainPagerAdapter(getActivity(), mGalleryDataInfoList);
        zoomInViewPager.setAdapter(adapter);
        zoomInViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                currentImgPos = i;
                // Converts the zero-based page index to the one-based label: index 2 of 5 images
                // shows "3 / 5".
                setCurrentPage(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initOnClickListener() {
        backButtonClickListener();
        sendButtonClickListener();
    }

    private void backButtonClickListener() {
        ImageView backButtonImageView = (ImageView)mRootView.findViewById(R.id.zoom_in_viewpager_back_imageview);
        backButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Converts dp to pixels with the display density, truncating to an int; at density 2.0, 30 dp
     * gives 60 px.
     */
    private int dpToPixel(int dp) {
        Resources r = getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }
    private void qualityButtonClickListener() {
        SharedPreferenceManager smInstance = SharedPreferenceManager.getInstance();
        String mPhotoQuality = smInstance.getPhotoQuality();
        qualityTextView = (TextView) mRootView.findViewById(R.id.button_whiteboard_image_quality);
        qualityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In landscape the popup gets a 30 dp left margin, a 12 dp bottom margin and a 300
                // dp width before it is toggled. Portrait does not reset these, so once set they
                // stay on the view.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    RelativeLayout.LayoutParams param =
                            (RelativeLayout.LayoutParams)qualityButtonLayout.getLayoutParams();
                    param.setMargins(dpToPixel(30), 0, 0, dpToPixel(12));
                    param.width = dpToPixel(300);
                    qualityButtonLayout.setLayoutParams(param);
                }

                // Closing restores the unselected background and black text; opening applies the
                // selected background with white text.
                if (qualityButtonLayout.getVisibility() == View.VISIBLE) {
                    qualityTextView.setBackgroundResource(R.drawable.btn_whiteboard_canvas_image_quality_selector);
                    qualityTextView.setTextColor(Color.parseColor("#000000"));
                    qualityButtonLayout.setVisibility(View.GONE);
                } else {
                    qualityTextView.setBackgroundResource(R.drawable.btn_quality_s);
                    qualityTextView.setTextColor(Color.parseColor("#ffffff"));
                    qualityButtonLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Declared final so the two listeners below can recolor both buttons; the chosen one is
        // blue, the other grey.
        final Button normalQuality = (Button) mRootView.findViewById(R.id.viewpager_normal_quality_textview);
        final Button highQuality = (Button) mRootView.findViewById(R.id.viewpager_high_quality_textview);

        // The label and highlight start from the saved quality, and any value other than "H" is
        // shown as normal.
        if(QUtil.safeEqual(mPhotoQuality,"H")){
            qualityTextView.setText(getString(R.string.gallery_high_definition_short));
            normalQuality.setTextColor(Color.parseColor("#4a4a4a"));
            highQuality.setTextColor(Color.parseColor("#24b5e1"));

        }else {
            qualityTextView.setText(getString(R.string.gallery_normal_definition_short));
            normalQuality.setTextColor(Color.parseColor("#24b5e1"));
            highQuality.setTextColor(Color.parseColor("#4a4a4a"));
        }

        // Choosing normal closes the popup, resets the label style, highlights this button and
        // stores "N".
        normalQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qualityButtonLayout.setVisibility(View.GONE);
                qualityTextView.setBackgroundResource(R.drawable.btn_whiteboard_canvas_image_quality_selector);
                qualityTextView.setTextColor(Color.parseColor("#000000"));
                qualityTextView.setText(getString(R.string.gallery_normal_definition_short));

                normalQuality.setTextColor(Color.parseColor("#24b5e1"));
                highQuality.setTextColor(Color.parseColor("#4a4a4a"));

                SharedPreferenceManager smInstance = SharedPreferenceManager.getInstance();
                smInstance.setPhotoQuality("N");
            }
        });

        // Same as the normal button but labels, highlights and stores high quality as "H".
        highQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qualityButtonLayout.setVisibility(View.GONE);
                qualityTextView.setBackgroundResource(R.drawable.btn_whiteboard_canvas_image_quality_selector);
                qualityTextView.setTextColor(Color.parseColor("#000000"));
                qualityTextView.setText(getString(R.string.gallery_high_definition_short));

                normalQuality.setTextColor(Color.parseColor("#4a4a4a"));
                highQuality.setTextColor(Color.parseColor("#24b5e1"));

                SharedPreferenceManager smInstance = SharedPreferenceManager.getInstance();
                smInstance.setPhotoQuality("H");
            }
        });
    }

    private void sendButtonClickListener() {
        sendTextView = (TextView)mRootView.findViewById(R.id.zoom_in_viewpager_send_textview);
        sendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quality is read at click time, so the latest choice applies. In high quality
                // each image must pass isBitmapWeightCheck. The first one that fails shows an
                // alert and stops the send before any navigation. Normal quality skips the check.
                SharedPreferenceManager smInstance = SharedPreferenceManager.getInstance();
                String mPhotoQuality = smInstance.getPhotoQuality();
                if (QUtil.safeEqual(mPhotoQuality, "H")) {

                    if (mGalleryDataInfoList != null) {
                        for (GalleryDataInfo galleryDataInfo : mGalleryDataInfoList) {
                            if (!galleryDataInfo.isBitmapWeightCheck()) {
                                CustomDialog.getInstance(getContext()).Type(CustomDialog.TYPE.ALERT).Message(getString(R.string.limit_send_image_weight)).show();
                                return;
                            }

                        }
                    }
                }

                // Switches the activity back to the live camera fragment, then hands the whole
                // list to the activity for sending.
                getCamcorderActivity().setCurrentFragment(CamcoderLiveCamFragment.newInstance(getActivity()), CamcoderFragmentAdapter.CamcoderNavigationType.CAMCODER.toString());
                getCamcorderActivity().sendImage(mGalleryDataInfoList);

            }
        });
    }

    private void initCurrnetPage() {
        setCurrentPage(1);
    }

    /**
     * currentPosition is one-based and the total is the list size, so the first of 4 images reads
     * "1 / 4". The list must be non-null.
     */
    public void setCurrentPage(int currentPosition) {
        int totalCount = mGalleryDataInfoList.size();

        String currentPageInfo = currentPosition + " / " + totalCount;
        currentPageTextView.setText(currentPageInfo);
    }

    /**
     * Shows or hides the quality and send controls together, based only on qualityTextView's
     * visibility. It needs onCreateView to have run first.
     */
    public void buttonVisible() {

        Animation animationFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
        Animation animationFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);

        if (qualityTextView.getVisibility() == View.VISIBLE) {
            qualityTextView.startAnimation(animationFadeOut);
            qualityTextView.setVisibility(View.GONE);
            sendTextView.startAnimation(animationFadeOut);
            sendTextView.setVisibility(View.GONE);

            // Hiding the controls also closes an open quality popup so it cannot stay on screen
            // without its button.
            if (qualityButtonLayout.getVisibility() == View.VISIBLE) {
                qualityButtonLayout.setAnimation(animationFadeOut);
                qualityButtonLayout.setVisibility(View.GONE);
            }
        } else {
            // The popup is always closed at this point, so the label is reset to the unselected
            // style before it fades in.
            qualityTextView.setBackgroundResource(R.drawable.btn_whiteboard_canvas_image_quality_selector);
            qualityTextView.setTextColor(Color.parseColor("#000000"));
            qualityTextView.startAnimation(animationFadeIn);
            qualityTextView.setVisibility(View.VISIBLE);
            sendTextView.startAnimation(animationFadeIn);
            sendTextView.setVisibility(View.VISIBLE);
        }
    }
}
