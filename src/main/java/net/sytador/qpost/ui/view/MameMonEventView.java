/*
 * Floating event banner that inflates R.layout.mamemon_banner and, in show, sizes its image and
 * sets the badge, status label and remaining count from a MamemonEventInfo. The close button
 * leaves the tag "CLOSE" on the view and hides it with GONE. show loads the image with Glide, and
 * binds its click listener, only when the URL is non-empty and differs from the last one loaded.
 * Inside a StoreActivity, a tap on the image then leads to a toast, to the event page through
 * gotoWebPage, to MamemonDialog, or to the activity's initDialog, depending on the event's flags.
 */
package net.sytador.qpost.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import net.sytador.qpost.R;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.MamemonEventInfo;
import net.sytador.qpost.message.ui.square.StoreActivity;
import net.sytador.qpost.ui.dialog.MamemonDialog;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.util.UriHelper;

public class MameMonEventView extends RelativeLayout {

    private static final String TAG = "MameMonEventView";

    private LayoutInflater layoutInflator;

    private ImageButton mCloseBtn;
    private ImageView mameImageView;
    private ImageView loadingImageView;
    private TextView remainCountTextView;
    private ImageView catchBanner;
    private ImageView comingSoonIcon;
    private TextView finishTextView;

    /**
     * The last image URL that show loaded. A later call with an equal URL skips both the reload
     * and the rebinding of the click listener, so that listener keeps the event data and room
     * number from the call that set it.
     */
    String preImageUrl;

    public MameMonEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MameMonEventView(Context context) {
        super(context);
        init();
    }

    private void init() {
        layoutInflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = layoutInflator.inflate(R.layout.mamemon_banner, this, true);
        mCloseBtn = (ImageButton)mView.findViewById(R.id.close_mamemon_banner);
        mameImageView = (ImageView) mView.findViewById(R.id.mamemon_image_view);
        loadingImageView = (ImageView) mView.findViewById(R.id.loading_image_view);
        catchBanner = mView.findViewById(R.id.catch_type_icon);
        comingSoonIcon = mView.findViewById(R.id.coming_soon_icon);
        remainCountTextView = (TextView) mView.findViewById(R.id.mamemon_event_remain_count);
        finishTextView = (TextView) mView.findViewById(R.id.mamemon_event_date_title);

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the tag "CLOSE" on the view after the user closes it, so callers can read
                // it back with getTag.
                setTag("CLOSE");
                setVisibility(View.GONE);
            }
        };
        mCloseBtn.setOnClickListener(onClickListener);
    }

    /**
     * Converts dp to pixels using the display density and truncates the result; for example, 50dp
     * at density 2.5 gives 125px.
     */
    private int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    public void show(final MamemonEventInfo mamemonEventData, final String roomNo) {

        String eventUrl = mamemonEventData.getEventUrl();
        // getImgRemainCnt, getImgWidth and getImgHeight go through Integer.parseInt, so a null or
        // non-numeric value throws NumberFormatException before any view is changed.
        int remainCount = Integer.parseInt(mamemonEventData.getImgRemainCnt());
        String imgUrl = mamemonEventData.getEventImg();

        int imageGap = getContext().getResources().getDimensionPixelSize(R.dimen.floating_banner_margin_medium);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mameImageView.getLayoutParams();
        // Width and height arrive in dp and are converted to pixels; for example, 100 at density
        // 3.0 gives 300px. The image is centred with the medium floating-banner margin on all four
        // sides.
        layoutParams.width = dpToPixel(Integer.parseInt(mamemonEventData.getImgWidth()));
        layoutParams.height = dpToPixel(Integer.parseInt(mamemonEventData.getImgHeight()));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.setMargins(imageGap, imageGap, imageGap, imageGap);
        mameImageView.setLayoutParams(layoutParams);

        // The badge follows a precedence of password, then location, then fellow. Only the first
        // true flag shows its image, and if no flag is true the badge is GONE.
        if (mamemonEventData.isPassword()) {
            catchBanner.setVisibility(VISIBLE);
            catchBanner.setImageResource(R.drawable.veldaren_floating_bnr_password);
        } else if (mamemonEventData.isLocation()) {
            catchBanner.setVisibility(VISIBLE);
            catchBanner.setImageResource(R.drawable.veldaren_floating_bnr_location);
        } else if (mamemonEventData.isFellow()) {
            catchBanner.setVisibility(VISIBLE);
            catchBanner.setImageResource(R.drawable.live10_floatingbnr_fellowonly);
        } else {
            catchBanner.setVisibility(GONE);
        }

        // The status order is captured, finished, next day, then soon. The first three share
        // finishTextView with different backgrounds and text, while soon hides that label and
        // shows comingSoonIcon instead.
        if (mamemonEventData.isCatched()) {
            finishTextView.setVisibility(VISIBLE);
            finishTextView.setBackgroundResource(R.drawable.live10_floating_bnr_captured);
            finishTextView.setText(R.string.captured);
        } else if (mamemonEventData.isFinished()) {
            finishTextView.setVisibility(VISIBLE);
            finishTextView.setBackgroundResource(R.drawable.veldaren_floating_bnr_finished);
            finishTextView.setText(R.string.finished);
        } else if (mamemonEventData.isNextDay()) {
            finishTextView.setVisibility(VISIBLE);
            finishTextView.setBackgroundResource(R.drawable.live10_floating_bnr_soon);
            finishTextView.setText(R.string.coming_soon);
        } else if (mamemonEventData.isSoon()) {
            finishTextView.setVisibility(GONE);
            comingSoonIcon.setVisibility(VISIBLE);
        } else {
            finishTextView.setVisibility(GONE);
        }

        // A count of 0 hides the counter with GONE; any other value, including a negative one, is
        // shown as its decimal text.
        if (remainCount != 0) {
            remainCountTextView.setText(String.valueOf(remainCount));
        } else {
            remainCountTextView.setVisibility(View.GONE);
        }

        // QUtil.safeEqual compares the URL with the previous one, so repeated show calls with the
        // same image do not restart the Glide load.
        if(!TextUtils.isEmpty(imgUrl) && !QUtil.safeEqual(preImageUrl, imgUrl)) {
            preImageUrl = imgUrl;

            // Any URL containing "gif" anywhere, not only as its extension, takes the animated
            // path.
            if (imgUrl.contains("gif")) {
                // submit() has no view target here, so the listener itself places the GifDrawable
                // into mameImageView and starts its animation. Returning false lets Glide carry on
                // with its own handling.
                Glide.with(getContext())
                        .asGif()
                        .load(imgUrl)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The loading indicator is hidden only on success; after a failure
                                // it stays visible.
                                loadingImageView.setVisibility(View.GONE);
                                mameImageView.setImageDrawable(resource);
                                resource.start();
                                return false;
                            }
                        })
                        .submit();
            } else {
                // Static images load straight into mameImageView, and the listener only hides the
                // loading indicator once the image is ready.
                Glide.with(getContext())
                        .load(imgUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                loadingImageView.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(mameImageView);
            }



            mameImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing unless the view sits in a StoreActivity, whose gotoWebPage,
                    // initDialog and storeInfo the branches below use.
                    if (getContext() == null || !(getContext() instanceof StoreActivity))
                        return;

                    StoreActivity context = (StoreActivity) getContext();

                    // Finished is checked before captured here, the reverse of the status-label
                    // order above; either case only shows a centred toast.
                    if (mamemonEventData.isFinished()) {
                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.event_is_finish));
                    } else if (mamemonEventData.isCatched()) {
                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.mamemon_capture_fail_notice));
                    } else if (TextUtils.isEmpty(mamemonEventData.getNoticeType()) && !mamemonEventData.isLocation() && !mamemonEventData.isPassword()) {
                        if (mamemonEventData.isFellow()) {
                            if (((StoreActivity)getContext()).storeInfo != null && !((StoreActivity)getContext()).storeInfo.isFollowing()) {
                                new StartActivityManager(v.getContext())
                                        .activity(MamemonDialog.class)
                                        .putExtra("mamemon_data_info", mamemonEventData)
                                        .putExtra("room_number", roomNo)
                                        .start();
                            } else {
                                // open_page_type is read from the URL's parameters with "2" as the
                                // default, so a URL carrying open_page_type=1 opens with "1". Any
                                // exception while parsing also falls back to "2".
                                try {
                                    UriHelper uriHelper = new UriHelper(eventUrl);
                                    String openPageType = uriHelper.getParamterValue("open_page_type", "2");
                                    context.gotoWebPage(eventUrl, openPageType);
                                } catch (Exception e) {
                                    context.gotoWebPage(eventUrl, "2");
                                }
                            }
                        } else if (QUtil.isSafeEmptyCheck(eventUrl)) {
                            try {
                                UriHelper uriHelper = new UriHelper(eventUrl);
                                String openPageType = uriHelper.getParamterValue("open_page_type", "2");
                                context.gotoWebPage(eventUrl, openPageType);
                            } catch (Exception e) {
                                context.gotoWebPage(eventUrl, "2");
                            }
                        }
                    } else {
                        // A location event opens the dialog only when the allowed-providers string
                        // contains both gps and network; otherwise the activity's initDialog runs.
                        if (mamemonEventData.isLocation()) {
                            String locationProviders = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

                            if (locationProviders.matches(".*gps.*") && locationProviders.matches(".*network.*")) {
                                new StartActivityManager(v.getContext())
                                        .activity(MamemonDialog.class)
                                        .putExtra("mamemon_data_info", mamemonEventData)
                                        .putExtra("room_number", roomNo)
                                        .start();
                            } else {
                                context.initDialog();
                            }
                        } else {
                            // Events that have a notice type or a password requirement go straight
                            // to MamemonDialog, with the event data and room number as extras.
                            new StartActivityManager(v.getContext())
                                    .activity(MamemonDialog.class)
                                    .putExtra("mamemon_data_info", mamemonEventData)
                                    .putExtra("room_number", roomNo)
                                    .start();
                        }
                    }
                }
            });
        }

    }
}
