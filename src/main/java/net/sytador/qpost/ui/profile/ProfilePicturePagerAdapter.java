/*
 * Pages a list of chat image records into a ViewPager, one zoomable GestureImageView per item, and
 * loads each picture asynchronously through Universal Image Loader before fitting it to the
 * screen. instantiateItem builds the page view, wires its gesture callbacks and starts the load.
 * The gesture callbacks update the shared canScroll flag and pass scale and single-tap events on
 * to an optional outer listener. The load callbacks show and hide the host activity's progress bar
 * and hand the bitmap to setImage, which requires the context to be an Activity. A static
 * RenderScript helper blurs a bitmap after copying it into ARGB_8888.
 */
package net.sytador.qpost.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.message.data.ChatImageInfo;
import net.sytador.qpost.message.ui.ChatPictureListActivity;
import net.sytador.qpost.ui.custom.gestureimageview.GestureData;
import net.sytador.qpost.ui.custom.gestureimageview.GestureImageView;
import net.sytador.qpost.ui.custom.gestureimageview.GestureImageViewListener;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.QUtil;

public class ProfilePicturePagerAdapter extends PagerAdapter {

    private static final String TAG = "ProfPicturePagerAdapter";

    private Context mContext;
    private ArrayList<ChatImageInfo> mImageList;
    private boolean mIsMyProfile;

    /**
     * Optional outer listener; it is null-checked before every forward, so pages work without one.
     */
    private GestureImageViewListener mListener;

    /**
     * Shared by all pages: whichever page was touched last decides the value canScroll() reports,
     * and it starts true.
     */
    private boolean canScroll;

    public ProfilePicturePagerAdapter(Context con, ArrayList<ChatImageInfo> imageList, boolean myProfileFlag) {
        this.mContext = con;
        this.mImageList = imageList;
        this.mIsMyProfile = myProfileFlag;
        this.canScroll = true;
    }

    public void setGestureImageListener(GestureImageViewListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final GestureImageView gestureImageView = new GestureImageView(mContext);
        // Attaches the page's own record to the view, so a caller holding only the view can look
        // up which image it shows.
        gestureImageView.setTag(mImageList.get(position));

        gestureImageView.setGestureImageViewListener(new GestureImageViewListener() {
            @Override
            public void onTouch(GestureData info) {
                if (info == null) {
                    return;
                }

                // At the starting scale paging is always allowed. When zoomed, it is allowed only
                // while the current point equals the left or right boundary exactly; any other
                // position sets canScroll to false.
                if (info.getCurruntScale() == info.getStartScale()) {
                    canScroll = true;
                } else {
                    if (info.getCurruntPoint() == info.getBoundaryRight() || info.getCurruntPoint() == info.getBoundaryLeft()) {
                        canScroll = true;
                    } else {
                        canScroll = false;
                    }
                }
            }

            @Override
            public void onScale(float currScale, float scaleDiff) {
                if (mListener != null) {
                    mListener.onScale(currScale, scaleDiff);
                }
            }

            // Position updates are not used for the scroll flag and are not forwarded.
            @Override
            public void onPosition(float x, float y) {
            }

            @Override
            public void onSingleClicked() {
                if (mListener != null) {
                    mListener.onSingleClicked();
                }
            }
        });

        // The full image URL is preferred and passed through MediaManager.imageUrlCheck. When it
        // is empty, the thumbnail URL is used as given, without that check.
        String imageUrl = mImageList.get(position).getImageUrl();
        String thumbImageUrl = "";
        if (TextUtils.isEmpty(imageUrl)) {
            thumbImageUrl = mImageList.get(position).getThumbnailImageUrl();
        } else {
            thumbImageUrl = MediaManager.imageUrlCheck(imageUrl);
        }

        // With both URLs empty no load starts, but the page view is still added and returned
        // blank.
        if (!TextUtils.isEmpty(thumbImageUrl)) {
            ImageLoader.getInstance().loadImage(thumbImageUrl, getImageLoaderOption(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    // Only these two host types have a progress bar to toggle; with any other
                    // context the load runs without an indicator.
                    if (mContext instanceof PictureEditActivity) {
                        ((PictureEditActivity) mContext).mLoadingProgressBar.setVisibility(View.VISIBLE);
                    } else if (mContext instanceof ChatPictureListActivity) {
                        ((ChatPictureListActivity) mContext).getProgressBar().setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    if (mContext instanceof PictureEditActivity) {
                        ((PictureEditActivity) mContext).mLoadingProgressBar.setVisibility(View.GONE);
                    } else if (mContext instanceof ChatPictureListActivity) {
                        ((ChatPictureListActivity) mContext).getProgressBar().setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // A null bitmap skips scaling but still hides the progress bar. Exceptions
                    // from setImage, including a non-Activity context, are printed and do not
                    // reach the loader.
                    if (bitmap != null) {
                        try {
                            setImage(gestureImageView, bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (mContext instanceof PictureEditActivity) {
                        ((PictureEditActivity) mContext).mLoadingProgressBar.setVisibility(View.GONE);
                    } else if (mContext instanceof ChatPictureListActivity) {
                        ((ChatPictureListActivity) mContext).getProgressBar().setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    if (mContext instanceof PictureEditActivity) {
                        ((PictureEditActivity) mContext).mLoadingProgressBar.setVisibility(View.GONE);
                    } else if (mContext instanceof ChatPictureListActivity) {
                        ((ChatPictureListActivity) mContext).getProgressBar().setVisibility(View.GONE);
                    }
                }
            });
        }

        // The returned view is the key object for this page, which is why isViewFromObject
        // compares by identity.
        container.addView(gestureImageView, 0);
        return gestureImageView;
    }

    /**
     * Uses the full URL when QUtil.isSafeEmptyCheck accepts it, otherwise the thumbnail; both go
     * through imageUrlCheck. The options match getImageLoaderOption but set no failure image. The
     * cast to GestureImageView sits inside the try, so a plain ImageView only prints an exception.
     */
    void imageOriginalImage(final ImageView imageView, int position) {
        String originImageUrl = "";
        if (QUtil.isSafeEmptyCheck(mImageList.get(position).getImageUrl())) {
            originImageUrl = MediaManager.imageUrlCheck(mImageList.get(position).getImageUrl());
        } else {
            originImageUrl = MediaManager.imageUrlCheck(mImageList.get(position).getThumbnailImageUrl());
        }

        if (TextUtils.isEmpty(originImageUrl)) {
            return;
        }

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();
        ImageLoader.getInstance().loadImage(originImageUrl, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap != null) {
                    try {
                        setImage((GestureImageView) imageView, bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * Removes the view that instantiateItem added; the container is cast to ViewPager.
     */
    @Override
    public void destroyItem(View container, int position, Object view) {
        ((ViewPager) container).removeView((View) view);
    }

    /**
     * Fits the bitmap to the display by the smaller of the two screen-to-bitmap ratios. On a
     * 1080x1920 screen a 540x540 bitmap gives ratios 2.0 and about 3.56, so it becomes 1080x1080.
     * If the computed side truncates to 0, for example a 20000x5 bitmap whose height becomes
     * (int)0.27, no bitmap is set and only the scale type changes to CENTER_INSIDE.
     */
    private void setImage(GestureImageView gestureImageView, Bitmap bitmap) {
        // Throws ClassCastException when the context is not an Activity; both callers catch it.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float widthRatio = (float) metrics.widthPixels / bitmap.getWidth();
        float heightRatio = (float) metrics.heightPixels / bitmap.getHeight();

        gestureImageView.setScaleType(ImageView.ScaleType.CENTER);
        try {
            if (widthRatio < heightRatio) {
                int heightPosition = (int) (bitmap.getHeight() * widthRatio);
                if (metrics.widthPixels > 0 && heightPosition > 0) {
                    gestureImageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, metrics.widthPixels, heightPosition, true));
                } else {
                    gestureImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            } else {
                int widthPosition = (int) (bitmap.getWidth() * heightRatio);
                if (metrics.heightPixels > 0 && widthPosition > 0) {
                    gestureImageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, widthPosition, metrics.heightPixels, true));
                } else {
                    gestureImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the options for page loads. The failure image is a gender-based resource for one's
     * own profile, or 0 when that user's info is missing; other profiles get loadingimg. RGB_565
     * halves memory per pixel compared with ARGB_8888.
     */
    private DisplayImageOptions getImageLoaderOption() {
        int imageLoadingRes = 0;

        if (mIsMyProfile) {
            if (Veldaren.instance.getMyInfo() != null) {
                imageLoadingRes = MediaManager.getGenderImageResource(Veldaren.instance.getMyInfo().getGender(),
                        452);
            }
        } else {
            imageLoadingRes = R.drawable.loadingimg;
        }

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .showImageOnFail(imageLoadingRes)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        return options;
    }

    /**
     * If the conversion throws, the original bitmap is blurred instead. A RenderScript context is
     * created and destroyed on every call, and the result is a new ARGB_8888 bitmap of the same
     * size. The platform blur accepts radii above 0 up to 25.
     */
    public static Bitmap blurBitmap(Context con, Bitmap inputBitmap, float blurRadius) {

        try {
            inputBitmap = RGB565toARGB888(inputBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bitmap blurBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        RenderScript renderScript = RenderScript.create(con);

        Allocation blurInput = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation blurOutput = Allocation.createFromBitmap(renderScript, blurBitmap);

        // U8_4 matches the four bytes per pixel of ARGB_8888 allocations.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript,
                Element.U8_4(renderScript));
        blurScript.setInput(blurInput);
        blurScript.setRadius(blurRadius);
        blurScript.forEach(blurOutput);

        blurOutput.copyTo(blurBitmap);
        renderScript.destroy();

        return blurBitmap;
    }

    /**
     * Copies every pixel through an int array of width times height entries, so a 1000x1000 image
     * needs a 4 MB temporary array.
     */
    private static Bitmap RGB565toARGB888(Bitmap img) throws Exception {
        int numPixels = img.getWidth() * img.getHeight();
        int[] pixels = new int[numPixels];

        //Get the source pixels.  Each int is the color values for one pixel.
        img.getPixels(pixels, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());

        //Create a Bitmap of the appropriate format.
        Bitmap result = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);

        //Set RGB pixels.
        result.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());

        return result;
    }

    /**
     * Replaces the list reference and asks the pager to rebuild its pages; getCount reads the new
     * size.
     */
    public void setImageList(ArrayList<ChatImageInfo> imageList){
        mImageList = imageList;
        notifyDataSetChanged();
    }

    /**
     * Reflects the last gesture on any page, for whoever decides whether the pager may swipe.
     */
    public boolean canScroll() {
        return this.canScroll;
    }

    public ArrayList<ChatImageInfo> getImageList() {
        return mImageList;
    }
}
