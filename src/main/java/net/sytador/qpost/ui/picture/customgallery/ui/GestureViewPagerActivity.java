/*
 * Shows a list of gallery images in a swipeable zoom pager, lets the user pick a photo quality
 * that is stored in shared preferences, and hands the images back to the calling activity as a
 * result. onCreate reads the list from one of two intent extras, then sets up the quality
 * controls, the pager, the back and send buttons and the page counter. The pager listener keeps
 * currentImgPos in step with the visible page, and addCanvasAndImage returns that image. The
 * quality setting is re-read when sending: in high quality, sending is refused if any image fails
 * its weight check.
 */
package net.sytador.qpost.ui.picture.customgallery.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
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

public class GestureViewPagerActivity extends Activity {
    private static final String TAG = "GestureViewPagerActivity";

    /**
     * Values stored through SharedPreferenceManager; only equality with PHOTO_QUALITY_HIGH is
     * tested, so any other stored value, including null, is handled as normal quality.
     */
    public static final String PHOTO_QUALITY_NORMAL = "N";
    public static final String PHOTO_QUALITY_HIGH = "H";

    /**
     * Shared by the pager adapter, the page counter and both result paths; initViewPager and
     * initCurrnetPage read it, so it must be set before they run.
     */
    private ArrayList<GalleryDataInfo> mGalleryDataInfoList;
    TextView currentPageTextView, sendTextView;

    TextView qualityTextView;
    private RelativeLayout qualityButtonLayout;
    /**
     * Zero-based index of the shown page, matching the pager's first page until onPageSelected
     * updates it.
     */
    private int currentImgPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_view_pager_activity);

        currentPageTextView = (TextView) findViewById(R.id.zoom_in_viewpager_page_count_textview);
        qualityButtonLayout = (RelativeLayout) findViewById(R.id.viewpager_quality_layout);

        // The two extras are checked independently, so if both are present the capture extra,
        // assigned second, replaces this list.
        if (getIntent().hasExtra(GalleryGridActivity.INTENT_DATA_EXTRA_KEY)) {
            mGalleryDataInfoList = (ArrayList<GalleryDataInfo>) getIntent().getSerializableExtra(GalleryGridActivity.INTENT_DATA_EXTRA_KEY);
            currentPageTextView.setVisibility(View.VISIBLE);
        }

        if (getIntent().hasExtra("image_capture_uri")) {
            mGalleryDataInfoList = (ArrayList<GalleryDataInfo>) getIntent().getSerializableExtra("image_capture_uri");
            mGalleryDataInfoList.get(0).setOrgImageUri("file://" + mGalleryDataInfoList.get(0).getUriPath());
            currentPageTextView.setVisibility(View.GONE);
        }


        // Runs first because it assigns qualityTextView, which buttonVisible and
        // qualityTextviewLayeronClick use later.
        qualityButtonClickListener();
        initViewPager();
        initOnClickListener();
        initCurrnetPage();
    }

    @Override
    protected void onResume() {
        // Collapses the quality popup whenever the activity comes back to the foreground.
        qualityButtonLayout.setVisibility(View.GONE);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    private void initViewPager() {
        ZoomInViewPager pager = (ZoomInViewPager) findViewById(R.id.zoom_in_viewpager);
        MainPagerAdapter adapter = new MainPagerAdapter(this, mGalleryDataInfoList);

        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pager positions are zero-based while the counter is one-based: selecting the
                // third page gives i = 2, stores 2 and shows "3 / n".
                currentImgPos = i;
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
        ImageView backButtonImageView = (ImageView) findViewById(R.id.zoom_in_viewpager_back_imageview);
        backButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Same toggle as the listener set in qualityButtonClickListener: an open popup is hidden and
     * the button gets its normal background and black text, a closed one is shown with the
     * selected background and white text. The View parameter fits an onClick handler signature.
     */
    public void qualityTextviewLayeronClick(View view) {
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

    private void qualityButtonClickListener() {
        // Read once here only to set the initial label and button colours; the send handler reads
        // it again at click time.
        String photoQuality = SharedPreferenceManager.getInstance().getPhotoQuality();

        qualityTextView = (TextView) findViewById(R.id.button_whiteboard_image_quality);
        qualityTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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


        final Button normalQualityButton = (Button) findViewById(R.id.viewpager_normal_quality_textview);
        final Button highQualityButton = (Button) findViewById(R.id.viewpager_high_quality_textview);

        // The active choice is coloured #24b5e1 and the other #4a4a4a; the short label on the
        // toggle names the active choice.
        if (QUtil.safeEqual(photoQuality, PHOTO_QUALITY_HIGH)) {
            qualityTextView.setText(getString(R.string.gallery_high_definition_short));
            normalQualityButton.setTextColor(Color.parseColor("#4a4a4a"));
            highQualityButton.setTextColor(Color.parseColor("#24b5e1"));
        } else {
            qualityTextView.setText(getString(R.string.gallery_normal_definition_short));
            normalQualityButton.setTextColor(Color.parseColor("#24b5e1"));
            highQualityButton.setTextColor(Color.parseColor("#4a4a4a"));
        }

        // Closes the popup, restores the toggle's closed look, updates label and colours, then
        // saves the choice so the next send sees it.
        normalQualityButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                qualityButtonLayout.setVisibility(View.GONE);
                qualityTextView.setBackgroundResource(R.drawable.btn_whiteboard_canvas_image_quality_selector);
                qualityTextView.setTextColor(Color.parseColor("#000000"));
                qualityTextView.setText(getString(R.string.gallery_normal_definition_short));
                normalQualityButton.setTextColor(Color.parseColor("#24b5e1"));
                highQualityButton.setTextColor(Color.parseColor("#4a4a4a"));
                SharedPreferenceManager.getInstance().setPhotoQuality(PHOTO_QUALITY_NORMAL);
            }
        });

        // Mirror of the normal-quality handler, saving PHOTO_QUALITY_HIGH instead.
        highQualityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qualityButtonLayout.setVisibility(View.GONE);
                qualityTextView.setBackgroundResource(R.drawable.btn_whiteboard_canvas_image_quality_selector);
                qualityTextView.setTextColor(Color.parseColor("#000000"));
                qualityTextView.setText(getString(R.string.gallery_high_definition_short));
                normalQualityButton.setTextColor(Color.parseColor("#4a4a4a"));
                highQualityButton.setTextColor(Color.parseColor("#24b5e1"));
                SharedPreferenceManager.getInstance().setPhotoQuality(PHOTO_QUALITY_HIGH);
            }
        });
    }

    /**
     * Returns only the image on screen, picked by currentImgPos, under the whiteboard-background
     * key rather than the full list.
     */
    public void addCanvasAndImage(View sender) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(GalleryGridActivity.INTENT_DATA_WHITEBOARD_BACKGROUND, mGalleryDataInfoList.get(currentImgPos));
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void sendButtonClickListener() {
        sendTextView = (TextView) findViewById(R.id.zoom_in_viewpager_send_textview);
        sendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read here so a quality change made in the popup applies to this send.
                String photoQuality = SharedPreferenceManager.getInstance().getPhotoQuality();
                // In high quality every image must pass isBitmapWeightCheck; the first one that
                // fails shows an alert and returns with no result set, leaving the activity open.
                // Normal quality skips the check.
                if (QUtil.safeEqual(photoQuality, PHOTO_QUALITY_HIGH) && mGalleryDataInfoList != null) {
                    for (GalleryDataInfo tempTypeDataInfo : mGalleryDataInfoList) {
                        boolean isCheck = tempTypeDataInfo.isBitmapWeightCheck();

                        if (!isCheck) {
                            CustomDialog.getInstance(GestureViewPagerActivity.this).Type(CustomDialog.TYPE.ALERT).Message(getString(R.string.limit_send_image_weight)).show();
                            return;
                        }
                    }
                }

                Intent resultIntent = new Intent();
                // The whole list goes back under the gallery key, also when the activity was
                // opened with the capture extra.
                resultIntent.putExtra(GalleryGridActivity.INTENT_DATA_EXTRA_KEY, mGalleryDataInfoList);
                setResult(RESULT_OK, resultIntent);
                finish();

            }
        });
    }


    private void initCurrnetPage() {
        setCurrentPage(1);
    }

    /**
     * Shows the position against the list size, e.g. page 2 of 5 gives "2 / 5".
     */
    public void setCurrentPage(int currentPosition) {
        int totalCount = mGalleryDataInfoList.size();
        currentPageTextView.setText(currentPosition + " / " + totalCount);
    }

    /**
     * Toggles the overlay controls, deciding by the quality button's visibility: hiding fades out
     * the quality and send buttons and also the popup if it is open; showing fades both buttons
     * back in.
     */
    public void buttonVisible() {

        Animation animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        Animation animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);

        if (qualityTextView.getVisibility() == View.VISIBLE) {

            qualityTextView.startAnimation(animationFadeOut);
            qualityTextView.setVisibility(View.GONE);
            sendTextView.startAnimation(animationFadeOut);
            sendTextView.setVisibility(View.GONE);
            if (qualityButtonLayout.getVisibility() == View.VISIBLE) {
                qualityButtonLayout.setAnimation(animationFadeOut);
                qualityButtonLayout.setVisibility(View.GONE);
            }
        } else {
            // The popup stays hidden when controls reappear, so the toggle is reset to its closed
            // background and black text.
            qualityTextView.setBackgroundResource(R.drawable.btn_whiteboard_canvas_image_quality_selector);
            qualityTextView.setTextColor(Color.parseColor("#000000"));
            qualityTextView.startAnimation(animationFadeIn);
            qualityTextView.setVisibility(View.VISIBLE);
            sendTextView.startAnimation(animationFadeIn);
            sendTextView.setVisibility(View.VISIBLE);
        }
    }
}
