/*
 * Shows a circular floating banner image with a close button, inflated from its own layout into
 * this FrameLayout. show sizes the image to the small or medium preset from the banner subtype.
 * When the host StoreActivity has both an event image and an event link, those replace the
 * banner's own. It then loads the image with Glide and makes a tap open the link. Closing hides
 * the view and, inside a StoreActivity, also marks the banner as closed on that activity.
 */
package net.sytador.qpost.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.Floating;
import net.sytador.qpost.message.ui.square.StoreActivity;
import net.sytador.qpost.util.QUtil;

public class FloatingBanner extends FrameLayout {

    private static final String TAG = "FloatingBanner";
    private static final String TYPE_SMALL = "S";
    private static final String TYPE_MEDIUM = "M";

    private ImageView mImageView;
    private ImageButton mCloseBtn;

    public FloatingBanner(Context context) {
        super(context);
        init();
    }

    public FloatingBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Both constructors run this. Inflating with attach set to true adds the layout's views as
     * children of this banner, so findViewById on it can find them.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.floating_banner, this, true);

        mImageView = findViewById(R.id.floating_image_view);
        mCloseBtn = findViewById(R.id.close_floating_banner);

        // Outside a StoreActivity the banner only hides itself and tells nothing else.
        mCloseBtn.setOnClickListener(view -> {
            if(getContext() != null && getContext() instanceof StoreActivity) {
                ((StoreActivity) getContext()).setIsClosedBanner(true);
            }
            setVisibility(GONE);
        });

    }

    public void show(Floating floating) {
        String imgUrl = floating.getBannerImg();
        String bannerUrl = floating.getBannerUrl();

        // Only the subtype "S" picks the small size; "M" and any other value take the medium
        // branch.
        if (QUtil.safeEqual(floating.getBannerSubType(), TYPE_SMALL)) {
            int small_size = getContext().getResources().getDimensionPixelSize(R.dimen.floating_banner_size_small);
            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.floating_banner_margin_small);
            // The cast to FrameLayout's LayoutParams needs the image view's parent to be a
            // FrameLayout, or it throws ClassCastException.
            LayoutParams layoutParams = (LayoutParams) mImageView.getLayoutParams();
            layoutParams.width = small_size;
            layoutParams.height = small_size;
            layoutParams.setMargins(margin, margin, margin, margin);
            mImageView.setLayoutParams(layoutParams);
        } else {
            int medium_size = getContext().getResources().getDimensionPixelSize(R.dimen.floating_banner_size_meidum);
            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.floating_banner_margin_medium);
            LayoutParams layoutParams = (LayoutParams) mImageView.getLayoutParams();
            layoutParams.width = medium_size;
            layoutParams.height = medium_size;
            layoutParams.setMargins(margin, margin, margin, margin);
            mImageView.setLayoutParams(layoutParams);
        }


        // The store's event banner, when set, replaces the floating banner
        if(getContext() instanceof StoreActivity && ((StoreActivity) getContext()).storeInfo != null &&
                !TextUtils.isEmpty(((StoreActivity) getContext()).storeInfo.getEventBannerImgUrl()) &&
                !TextUtils.isEmpty(((StoreActivity) getContext()).storeInfo.getEventBannerUrl())) {
            imgUrl = ((StoreActivity) getContext()).storeInfo.getEventBannerImgUrl();
            bannerUrl = ((StoreActivity) getContext()).storeInfo.getEventBannerUrl();
        }

        // With an empty image URL nothing is loaded and no click handler is set, so an image or
        // handler from an earlier show call stays in place.
        if(!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getContext()).load(imgUrl).apply(RequestOptions.circleCropTransform()).into(mImageView);
            // Copied into a local because bannerUrl may be reassigned above, and a lambda can only
            // capture an effectively final variable.
            String linkUrl = bannerUrl;
            mImageView.setOnClickListener(view -> {
                if(getContext() != null && getContext() instanceof StoreActivity) {
                    ((StoreActivity) getContext()).gotoWebPage(linkUrl, "2");
                }
            });
        }
    }
}
