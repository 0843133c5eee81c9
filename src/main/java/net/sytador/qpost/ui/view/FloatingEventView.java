/*
 * Shows a floating event banner over the screen and drives it from saved and fetched event data.
 * loadEventInfo asks the server for the event list, drops entries flagged as invite events and
 * stores the rest in the shared EventBanner model; its UI callback then calls initView, which
 * picks the guide or coin type from the first entry. For the coin type, showBadgeViewPager fills a
 * pager, places it near the bottom of the screen and starts a Timer that turns pages every five
 * seconds when there is more than one entry. initZoomAnimation grows or shrinks the pager frame
 * and saves the closed flag. The lazily cached mClientData is the state these methods share, and
 * onDestroy stops the timer, which the hide branch of both zoom animations calls itself.
 */
package net.sytador.qpost.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.EventBanner;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.ui.customLayout.NonSwipeViewPager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.ui.custom.BadgeViewPagerAdapter;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.viewmodel.WebViewModel;

public class FloatingEventView extends RelativeLayout {

    private static final String TAG = "FloatingEventView";

    /**
     * initView compares the first entry's event type string against GUIDE.toString(), so the
     * server value must match the constant name exactly.
     */
    public enum EVENT_TYPE {
        COIN,
        GUIDE
    }

    /**
     * Shared image loader instance, used to fetch the guide banner picture into its ImageView.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    private RelativeLayout mEventViewFrame;
    private NonSwipeViewPager mEventImageViewPager;
    private ImageButton mEventViewIconCloseBtn;
    LayoutInflater layoutInflator;

    /**
     * Set by initView: false only when the first saved entry has the GUIDE type; true otherwise,
     * including when there is no data.
     */
    private boolean isCoinType = true;
    /**
     * True after initSmallView or a zoom-out; setVisibility reads it to keep the close button
     * hidden while the banner is collapsed.
     */
    boolean isSmallView = false;

    /**
     * Scale used for the collapsed frame: 0.25 draws it at a quarter of its full width and height.
     */
    private static float smailSize = 0.25f;

    /**
     * Cached saved banner model; getClientEventData fills it on first use so every method reads
     * and writes the same instance.
     */
    private EventBanner mClientData;
    private RelativeLayout mGuideEventViewFrame;
    private ImageButton mGuideEventViewCloseBtn;
    private ImageView mGuideEventImageView;
    private RelativeLayout guideMainLayout;

    /**
     * Index of the page whose navigation dot is currently highlighted; the adapter gets it when
     * the pager is rebuilt so paging resumes there.
     */
    private int prePosition = 0;

    //pagerAdapter
    private BadgeViewPagerAdapter badgeViewPagerAdapter;
    /**
     * Timer and task are both null while no auto paging runs; setTimer creates them and onDestroy
     * cancels and clears them.
     */
    private Timer timer = null;
    private TimerTask countDown = null;
    /**
     * Target page of the next auto-paging tick; it wraps back to 0 after the last entry.
     */
    private int pageIndex = 0; // 페이징 인덱스

    public FloatingEventView(Context context) {
        super(context);
        init();
    }

    public FloatingEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflating with attach set to true makes the layout's children descendants of this view, but
     * the child fields are only looked up in showBadgeViewPager and showGuideView, so
     * initSmallView and the zoom methods need one of those to have run first.
     */
    private void init() {
        layoutInflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layoutInflator.inflate(R.layout.view_floating_event, this, true);
    }

    /**
     * Reads the saved model only once; later calls return the cached object even if shared storage
     * changes afterwards.
     */
    private EventBanner getClientEventData() {
        if (mClientData == null) {
            mClientData = new EventBanner().getSharedModel();
        }

        return mClientData;
    }

    /**
     * Returns the first stored entry, or null when the list is null or empty; this entry decides
     * between guide and coin type.
     */
    private EventBanner getGuideEventData() {
        if (getClientEventData().getData() != null && getClientEventData().getData().size() > 0) {
            return getClientEventData().getData().get(0);
        }

        return null;
    }

    /**
     * Converts dp to pixels with the display density; at density 3.0, 30 dp gives 90 px.
     */
    private int dpToPixel(int dp) {
        Resources r = getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Returns the larger of the event_floaing dimension and checkCalHeightY, so the collapsed
     * frame is pushed down at least as far as that dimension; with 400 px against 855 px it
     * returns 855.
     */
    public float getTransY() {
        float baseTransY = getContext().getResources().getDimension(R.dimen.event_floaing);
        float returnTransY;
        if (baseTransY > checkCalHeightY()) {
            returnTransY = baseTransY;
            Log.i(TAG, "TransY = baseTransY / checkCalHeightY = " + checkCalHeightY());
        } else {
            returnTransY = checkCalHeightY();
            Log.i(TAG, "TransY = checkCalHeightY = " + checkCalHeightY());
        }
        return returnTransY;
    }

    /**
     * Half the display height minus 65 dp plus 30 dp, i.e. half the height minus 35 dp; for a
     * height of 1920 at density 3 this is 960 − 195 + 90 = 855. The context must be an Activity or
     * the cast throws.
     */
    public float checkCalHeightY() {

        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int statusBar = dpToPixel(65);
        int checkHeightY = size.y / 2 - statusBar + dpToPixel(30);
        return checkHeightY;
    }

    /**
     * Top margin for the pager frame: real screen height minus 226 dp and the status bar; at
     * density 3 with a 2340 px screen and a 72 px status bar this is 2340 − 678 − 72 = 1590.
     * getHeight returns 0 below API 17, which makes the result negative.
     */
    public float getTopMarginVal() {
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int topMargin = (getHeight(getContext())) - (dpToPixel(110) + dpToPixel(116) + getStatusBarHeight());
        return topMargin;
    }

    /**
     * Looks up the system dimension by name and returns 0 when the resource id is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * getRealMetrics reports the full physical height including system bars, so the value returned
     * is the real screen height, not the app window height.
     */
    private int getHeight(Context context) {
        if (Build.VERSION.SDK_INT >= 17) { // JELLY_BEAN_MR1(4.2)
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int notificationBarHeight = metrics.heightPixels;

            ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            return metrics.heightPixels;
        }
        return 0;
    }

    /**
     * Small 모드 지정
     */
    public void initSmallView() {
        // Collapses the frame to the small scale and moves it down by getTransY without animating.
        mEventViewFrame.setScaleX(smailSize);
        mEventViewFrame.setScaleY(smailSize);
        final float transY = getTransY();
        mEventViewFrame.setTranslationY(transY);

        // Posted so it runs after layout, when getMeasuredWidth is no longer 0; a pivot at 95% of
        // the width keeps the shrunk frame near the right edge, and pivotY is in pixels, so 0.5
        // sits at the top.
        this.post(new Runnable() {
            @Override
            public void run() {
                mEventViewFrame.setVisibility(VISIBLE);
                mEventViewFrame.setPivotY(0.5f);
                mEventViewFrame.setPivotX(mEventViewFrame.getMeasuredWidth() * 0.95f);
            }
        });



        mEventViewIconCloseBtn.setVisibility(GONE);
        mEventImageViewPager.setPagingDisabled();
        badgeViewPagerAdapter.setEnableSwipe(false);


        isSmallView = true;

    }

    /**
     * With show true the frame scales from 0 to 1 and moves to translation 0, paging is enabled
     * and the timer restarts when there are several entries; with show false it scales to 0 while
     * moving toward the pager's bottom and the timer stops. A duration of 0, as initView passes,
     * applies the end state at once.
     */
    public void initZoomAnimation(final boolean show, long duration) {
        isSmallView = !show;

        float from_x_scale = 0, to_x_scale = 0;
        float from_y_scale = 0, to_y_scale = 0;
        float y = 0;

        if (show) {
            mEventViewIconCloseBtn.setVisibility(VISIBLE);
            getClientEventData().setClose(false);
            from_x_scale = from_y_scale = 0;
            to_x_scale = to_y_scale = 1.f;
            y = 0;
            //pager
            mEventImageViewPager.setPagingEnabled();
            badgeViewPagerAdapter.setEnableSwipe(true);

            if (getClientEventData().getData().size() > 1)
                setTimer();

        } else {
            mEventViewIconCloseBtn.setVisibility(GONE);
            getClientEventData().setClose(true);
            from_x_scale = from_y_scale = 1.f;
            to_x_scale = to_y_scale = 0;

            // The pager's bottom edge in its parent's coordinates, so the frame slides down while
            // it shrinks.
            y = mEventImageViewPager.getBottom();
            mEventImageViewPager.setPagingDisabled();
            badgeViewPagerAdapter.setEnableSwipe(false);

            onDestroy();
        }

        mEventViewFrame.setPivotX((float) (mEventViewFrame.getMeasuredWidth() * 0.5));
        mEventViewFrame.setPivotY(0.5f);

        ObjectAnimator translate = ObjectAnimator.ofFloat(mEventViewFrame, "translationY", mEventImageViewPager.getTranslationY(), y);
        ObjectAnimator scale = ObjectAnimator.ofFloat(mEventViewFrame, "scaleX", from_x_scale, to_x_scale);
        ObjectAnimator scale2 = ObjectAnimator.ofFloat(mEventViewFrame, "scaleY", from_y_scale, to_y_scale);

        translate.setDuration(duration);
        scale.setDuration(duration);
        scale2.setDuration(duration);

        AnimatorSet set = new AnimatorSet();
        // Visibility is changed only when the animation ends, so a hidden frame becomes GONE after
        // the shrink has finished playing.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (show)
                    mEventViewFrame.setVisibility(VISIBLE);
                else
                    mEventViewFrame.setVisibility(GONE);
            }
        });
        set.playTogether(translate, scale, scale2);
        set.start();

        // Persists the close flag just set, so isZoomOutMode keeps its answer across restarts.
        getClientEventData().setSharedModel();
    }

    /**
     * True after the last zoom was a hide, read from the saved close flag.
     */
    public boolean isZoomOutMode() {
        return getClientEventData().isClose();
    }

    /**
     * inBackground parses and stores the response and onPostExcute updates the views; if any step
     * in inBackground throws, only a log entry is written and the stored data stays as before.
     */
    public void loadEventInfo() {
        APIManager.getInstance().requestBuilder().Api("GetEventInfo")
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel apiModel) {
                        // Called first so the cached model exists before the response is merged
                        // into it.
                        getClientEventData();
                        if (apiModel != null) {
                            try {
                                if (apiModel.getResultData() != null) {
                                    EventBanner eventData = APIManager.getDataArray(apiModel.getResultData(), EventBanner.class);
                                    // 초대메뉴 이벤트는 사용하지 않음.
                                    for (int i = 0; i < eventData.getData().size(); i++) {
                                        EventBanner data = eventData.getData().get(i);
                                        if (QUtil.safeEqualYn(data.getInviteEvent())) {
                                            // Decrementing i makes the loop check the entry that
                                            // shifted into the removed slot; with [invite, invite,
                                            // other] both invite entries go and the other stays.
                                            eventData.getData().remove(i);
                                            i--;
                                        }
                                    }

                                    if (eventData != null) {
                                        getClientEventData().setEventPopupInfo(eventData);
                                    } else {
                                        getClientEventData().clearEventPopupInfo();
                                    }
                                }
                            } catch (Exception e) {
                                Logger.getInstance().log(false, true, 3, "Veldaren", FloatingEventView.TAG,
                                        "EventBanner_loadEventInfo() >> " + (apiModel != null ? apiModel.getResultStr() : "resopnse == null"));
                            }
                        }
                        return apiModel;
                    }

                    @Override
                    protected void onPostExcute(APIModel apiModel) {
                        try {
                            // No response, no result data or result code -2003 hide the view;
                            // otherwise it is built only for a logged-in user. If building throws,
                            // the stored event URL is blanked.
                            if (apiModel == null || apiModel.getResultData() == null || apiModel.getResultCd() == -2003) {
                                setVisibility(GONE);
                            } else {
                                if (DeviceInfo.isLogin()) {
                                    initView();
                                } else {
                                    setVisibility(GONE);
                                }
                            }
                        } catch (Exception e) {
                            getClientEventData().setEventUrl("");
                            Logger.getInstance().log(false, true, 3, "Veldaren", FloatingEventView.TAG,
                                    "EventBanner_loadEventInfo() >> " + (apiModel != null ? apiModel.getResultStr() : "resopnse == null"));
                        }
                    }
                }).request();

    }

    /**
     * Same conversion as dpToPixel, but with a float input and an explicit context.
     */
    private int dipToPx(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * Expects "POS;X;Y" with exactly three parts, or nothing happens. LT and RT align to the
     * parent's top, LB and RB align the button's bottom to the pager's bottom; any other POS
     * leaves the button as it is, and if X or Y does not parse as an integer the exception is
     * swallowed.
     */
    private void setStyleEventCloseBtn(@NonNull ImageView imgCloseBtn, @NonNull ViewPager targetImg, String align) {
        if (align.split(";").length != 3)
            return;

        String alignVal[] = align.split(";");
        String align_position = alignVal[0];
        String align_x = alignVal[1];
        String align_y = alignVal[2];
        // Built from the generic LayoutParams type, so only width and height carry over and any
        // rules or margins set in the layout file are replaced.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imgCloseBtn.getLayoutParams());
        try {
            int x = dipToPx(getContext(), Integer.parseInt(align_x));
            int y = dipToPx(getContext(), Integer.parseInt(align_y));
            if (align_position.equals("LT")) {
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.addRule(ALIGN_PARENT_TOP);
                imgCloseBtn.setLayoutParams(lp);

            } else if (align_position.equals("RT")) {
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.addRule(ALIGN_PARENT_TOP);
                imgCloseBtn.setLayoutParams(lp);

            } else if (align_position.equals("LB")) {
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.addRule(ALIGN_BOTTOM, targetImg.getId());
                imgCloseBtn.setLayoutParams(lp);

            } else if (align_position.equals("RB")) {
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.addRule(ALIGN_BOTTOM, targetImg.getId());
                imgCloseBtn.setLayoutParams(lp);
            }
        } catch (Exception e) {

        }
    }

    /**
     * A guide entry only sets isCoinType to false; the coin path builds the pager and shows it
     * immediately through a zero-length zoom.
     */
    public void initView() {
        if (getGuideEventData() != null && QUtil.safeEqual(getGuideEventData().getEventType(), EVENT_TYPE.GUIDE.toString())) {
            isCoinType = false;
        } else {
            isCoinType = true;

            showBadgeViewPager();
            initZoomAnimation(true, 0);
        }
    }

    public boolean isCoinType() {
        return isCoinType;
    }

    /**
     * Does nothing but hide the view when there is no data. The pager is rebuilt on every call,
     * and the view is made visible only on the home tab for a logged-in user.
     */
    private void showBadgeViewPager() {
        if (getClientEventData() == null || getClientEventData().getData() == null || getClientEventData().getData().size() <= 0) {
            setVisibility(GONE);
            return;
        }

        mEventViewFrame = (RelativeLayout) findViewById(R.id.eventview_frame);
        // Only the top margin is set from getTopMarginVal; the copy keeps width and height but
        // drops other margins and layout rules.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(mEventViewFrame.getLayoutParams());
        layoutParams.setMargins(0, Math.round(getTopMarginVal()), 0, 0);
        mEventViewFrame.setLayoutParams(layoutParams);

        if (mEventViewFrame != null)
            mEventImageViewPager = (NonSwipeViewPager) mEventViewFrame.findViewById(R.id.event_view_pager);
        mEventViewIconCloseBtn = (ImageButton) findViewById(R.id.eventview_close_btn);

        if (guideMainLayout != null) {
            guideMainLayout.setVisibility(GONE);
        }


        if (mEventImageViewPager != null) {
            badgeViewPagerAdapter = new BadgeViewPagerAdapter(getContext(), this, getClientEventData().getData(), prePosition);
            mEventImageViewPager.setAdapter(badgeViewPagerAdapter);
            mEventImageViewPager.setCurrentItem(prePosition);
            badgeViewPagerAdapter.notifyDataSetChanged();

            mEventImageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int page, float offset, int offsetValue) {
                }

                @Override
                public void onPageSelected(int page) {
                    LinearLayout naviLayout = badgeViewPagerAdapter.getNaviLayout();
                    if (naviLayout != null) {
                        try {
                            if (naviLayout.getChildCount() > 0) {
                                // Swaps the dot drawables between the old and new positions; if
                                // there are fewer dots than pages, the index lookup fails and the
                                // exception is only printed.
                                naviLayout.getChildAt(prePosition).setBackgroundResource(R.drawable.guide_navi_n);
                                naviLayout.getChildAt(page).setBackgroundResource(R.drawable.guide_navi_s);
                                prePosition = page;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }


        if (mEventViewIconCloseBtn != null) {
            mEventViewIconCloseBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing plays a 200 ms shrink, which also stops the timer and saves the
                    // closed state.
                    initZoomAnimation(false, 200);
                }
            });
        }

        if (MainActivity.currentNaviIdx == MainActivity.MainFragmentType.HOME.ordinal()) {
            if (DeviceInfo.isLogin()) {
                setVisibility(VISIBLE);
                mEventViewFrame.setVisibility(VISIBLE);
                mEventImageViewPager.setPagingEnabled();
                mEventViewIconCloseBtn.setVisibility(VISIBLE);
                badgeViewPagerAdapter.setEnableSwipe(true);
                // Auto paging starts only with two or more entries; a single banner stays still.
                if (getClientEventData().getData().size() > 1)
                    setTimer();
            } else {
                setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }

        if (mGuideEventViewFrame != null) {
            mGuideEventViewFrame.setVisibility(GONE);
        }

        // The close-button placement comes from the saved model; an empty value keeps the layout's
        // own placement.
        String align = getClientEventData().getCloseBtnStyle();
        if (!TextUtils.isEmpty(align)) {
            setStyleEventCloseBtn(mEventViewIconCloseBtn, mEventImageViewPager, align);
        }
    }

    /**
     * Moves the guide frame between the small scale and full size. Showing tints the guide
     * background and restarts the timer for several entries; hiding clears the tint, moves the
     * frame down by the event_floaing dimension and stops the timer. It uses fields that only
     * showGuideView sets.
     */
    public void initGuideZoomAnimation(final boolean show, long duration) {

        float from_x_scale = 0, to_x_scale = 0;
        float from_y_scale = 0, to_y_scale = 0;
        float y = 0;

        if (show) {
            mGuideEventViewCloseBtn.setVisibility(VISIBLE);
            getClientEventData().setClose(false);
            from_x_scale = from_y_scale = smailSize;
            to_x_scale = to_y_scale = 1.f;
            y = 0;
            guideMainLayout.setBackgroundColor(Color.parseColor("#66000000"));

            if (getClientEventData().getData().size() > 1) {
                setTimer();
            }
        } else {
            mGuideEventViewCloseBtn.setVisibility(GONE);
            getClientEventData().setClose(true);
            from_x_scale = from_y_scale = 1.f;
            to_x_scale = to_y_scale = smailSize;
            guideMainLayout.setBackgroundColor(this.getResources().getColor(R.color.transparent));
            y = getContext().getResources().getDimension(R.dimen.event_floaing);
            onDestroy();
        }

        // A pivot at 1.5 times the width lies past the right edge, so the frame shrinks and grows
        // toward the right.
        mGuideEventViewFrame.setPivotX((float) (mGuideEventViewFrame.getMeasuredWidth() * 1.5));
        mGuideEventViewFrame.setPivotY(0.5f);

        ObjectAnimator translate = ObjectAnimator.ofFloat(mGuideEventViewFrame, "translationY", mGuideEventViewFrame.getTranslationY(), y);
        ObjectAnimator scale = ObjectAnimator.ofFloat(mGuideEventViewFrame, "scaleX", from_x_scale, to_x_scale);
        ObjectAnimator scale2 = ObjectAnimator.ofFloat(mGuideEventViewFrame, "scaleY", from_y_scale, to_y_scale);

        translate.setDuration(duration);
        scale.setDuration(duration);
        scale2.setDuration(duration);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translate, scale, scale2);
        set.start();

        getClientEventData().setSharedModel();
    }

    /**
     * Repeated calls reuse the existing timer and task, so schedules never stack. The first tick
     * comes after 5 s and then every 5 s; with 3 entries pageIndex goes 0, 1, 2, 0.
     */
    public void setTimer() {
        if (timer == null) {
            timer = new Timer();
        }

        if (countDown == null) {
            countDown = new TimerTask() {
                @Override
                public void run() {
                    if (mEventImageViewPager != null) {
                        // The task runs on the Timer's own thread, so the page change is posted to
                        // the pager to run on the UI thread.
                        mEventImageViewPager.post(new Runnable() {
                            public void run() {
                                if (getClientEventData().getData() != null && pageIndex < getClientEventData().getData().size() - 1) {
                                    pageIndex += 1;
                                } else {
                                    pageIndex = 0;
                                }

                                mEventImageViewPager.setCurrentItem(pageIndex);
                            }
                        });
                    }
                }
            };

            timer.schedule(countDown, 5000, 5000);
        }
    }

    /**
     * Both references are cleared because a cancelled java.util.Timer cannot schedule again; the
     * next setTimer then builds fresh objects.
     */
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    /**
     * The close button follows isSmallView, not the requested visibility; its field is null until
     * showBadgeViewPager runs, so the check skips it before then.
     */
    @Override
    public void setVisibility(int visibility) {
        if (mEventViewIconCloseBtn != null) {
            if (isSmallView) {
                mEventViewIconCloseBtn.setVisibility(GONE);
            } else {
                mEventViewIconCloseBtn.setVisibility(VISIBLE);
            }
        }
        super.setVisibility(visibility);
    }

    //Banner Image GUIDE type
    private void showGuideView() {
        EventBanner bannerInfo = getGuideEventData();
        if (bannerInfo == null || TextUtils.isEmpty(bannerInfo.getEventUrl())) {
            setVisibility(GONE);
            return;
        }

        String eventStartDate = bannerInfo.getEventStartDate();
        String eventEndDate = bannerInfo.getEventEndDate();
        if (TextUtils.isEmpty(eventStartDate) || TextUtils.isEmpty(eventEndDate)) {
            return;
        }
        String eventImageUrl = bannerInfo.getEventBannerImageUrl();

        long startTime = 0;
        long endTime = 0;
        if (!TextUtils.isEmpty(eventStartDate)) {
            startTime = changeEventTime(eventStartDate);
        }

        if (!TextUtils.isEmpty(eventEndDate)) {
            endTime = changeEventTime(eventEndDate);
        }
        // The current GMT time string is prefixed with "20" so it has the same digit layout as the
        // stripped event dates; the numeric comparisons depend on that match.
        long currTime = Long.parseLong("20" + QDateUtil.INSTANCE.getCurrentTimeToGMT());
        long doNotShowTime = bannerInfo.getDoNotShowAgainHour();

        if (getClientEventData() == null || getClientEventData().getData() == null || getClientEventData().getData().get(0) == null
                || TextUtils.isEmpty(getClientEventData().getData().get(0).getEventUrl())
                || startTime > currTime || endTime <= currTime) {
            setVisibility(GONE);
            return;
        }


        mEventViewFrame = (RelativeLayout) findViewById(R.id.eventview_frame);
        guideMainLayout = (RelativeLayout) findViewById(R.id.eventview_guide_main);
        guideMainLayout.setVisibility(VISIBLE);

        // 0 means no suppression; otherwise the banner stays hidden while the current time is at
        // or below the stored value.
        if (doNotShowTime != 0) {
            if (currTime <= doNotShowTime) {
                setVisibility(GONE);
                return;
            }
        }

        if (eventImageUrl == null || eventImageUrl.equals("")) {
            setVisibility(GONE);
            return;
        }

        mGuideEventViewFrame = (RelativeLayout) findViewById(R.id.eventview_guide_frame);
        if (mGuideEventViewFrame != null) {
            mGuideEventImageView = (ImageView) mGuideEventViewFrame.findViewById(R.id.guidetype_eventview_btn);
            mGuideEventImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBanner bannerInfo = getGuideEventData();
                    if (bannerInfo == null || TextUtils.isEmpty(bannerInfo.getEventUrl())) {
                        return;
                    }
                    // Opening the event clears any do-not-show value before the web page is
                    // launched.
                    bannerInfo.setDoNotShowAgainHour(0);
                    WebViewModel.setMainHomeTabSetting();
                    WebPageContents.openPage(QUtil.getSafeContext(view.getContext()), bannerInfo.getEventUrl(), "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal());
                }
            });
        }

        // The close button hides the whole view and stores the entry's close-hide value as the
        // do-not-show value; if that value does not parse, it is left unchanged.
        mGuideEventViewCloseBtn = findViewById(R.id.guidetype_eventview_close_btn);
        mGuideEventViewCloseBtn.setVisibility(VISIBLE);
        if (mGuideEventViewCloseBtn != null) {
            mGuideEventViewCloseBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibility(GONE);
                    EventBanner bannerInfo = getGuideEventData();
                    if (bannerInfo != null) {
                        try {
                            bannerInfo.setDoNotShowAgainHour(Integer.parseInt(bannerInfo.getEventCloseHideHour()));
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }

        // Loads the banner picture asynchronously with the app-wide display options.
        imageLoader.displayImage(eventImageUrl, mGuideEventImageView, Veldaren.Companion.getUniversalDisplayImageOptions());

        setVisibility(VISIBLE);
        mGuideEventViewFrame.setVisibility(VISIBLE);

        // The coin frame is hidden so that only the guide frame shows.
        if (mEventViewFrame != null)
            mEventViewFrame.setVisibility(GONE);
    }

    /**
     * Strips dashes, colons and spaces and parses the remaining digits, so "YYYY-MM-DD hh:mm:ss"
     * becomes the number YYYYMMDDhhmmss; any other character throws NumberFormatException.
     */
    public long changeEventTime(String time) {
        return Long.parseLong(time.replaceAll("-", "").replaceAll(":", "").trim().replace(" ", ""));
    }
}
