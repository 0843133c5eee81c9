/*
 * Shows a floating button that slides a side menu of shortcuts in and out, and keeps two badges
 * showing the cart count, one on the button and one on the cart shortcut. The constructor inflates
 * the layout, looks up the views, builds both badges from the stored cart count and routes every
 * click to onClick. Opening or closing the menu goes through changeMenuVisibleState, which starts
 * the slide and rotation animations, sets the menu's visibility and refreshes the badges. Badge
 * text depends on login state and, for the button badge, on whether the menu is on screen, so any
 * change of visibility is followed by a badge refresh.
 */
package net.sytador.qpost.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.main.BadgeView;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.main.sideview.SideMenuView;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.ui.qbox.QboxNewPageActivity;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ChatModel;
import net.sytador.qpost.viewmodel.WebViewModel;

/**
 * 메신저 플로팅 메뉴
 */

public class FloatingMenuView extends RelativeLayout implements View.OnClickListener {

    private ImageButton mBtnMenu;
    private TextView mBtnCamera;
    private TextView mBtnCart;
    private TextView  mBtnTodayViewItem;
    private TextView mBtnQbox;
    private TextView searchBtn;
    private BadgeView floatingBadge;
    private View floatingBadgeView;

    private RelativeLayout mMenuLayout;
    private BadgeView mCartBadge;
    private View chatBadgeView;

    private final String cart_url = "/gmkt.inc/mobile/order/cart.aspx";
    private final String view_today_url = "/gmkt.inc/mobile/My/ViewToday.aspx";

    public FloatingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // In the layout editor the method returns before inflating, so every view and badge field
        // stays null there.
        if (isInEditMode()) return;

        // attachToRoot is true, so the inflated layout becomes a child of this view, and the
        // lookups below search that tree.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.view_floating_menu,
                this, true, new CommonBindingComponent()
        );

        viewDataBinding.executePendingBindings();

        mMenuLayout = (RelativeLayout) viewDataBinding.getRoot().findViewById(R.id.floatingLayout);
        searchBtn = (TextView) viewDataBinding.getRoot().findViewById(R.id.search_button);
        mBtnCamera = (TextView) viewDataBinding.getRoot().findViewById(R.id.goto_camcoder_button);
        mBtnMenu = (ImageButton) viewDataBinding.getRoot().findViewById(R.id.floatingMenuBtn);
        mBtnCart = (TextView) viewDataBinding.getRoot().findViewById(R.id.shopping_cart_btn);
        mBtnQbox = (TextView) viewDataBinding.getRoot().findViewById(R.id.qbox_btn);
        mBtnTodayViewItem = (TextView) viewDataBinding.getRoot().findViewById(R.id.today_view_item_button);

        floatingBadgeView = (View) viewDataBinding.getRoot().findViewById(R.id.floating_badge_view);
        // Each BadgeView is built over an anchor view from the layout. Both badges start from the
        // same stored cart count.
        floatingBadge = new BadgeView(getContext(), floatingBadgeView);
        setFloatingBadgeSetting(floatingBadge);
        setFloatingBadgeView(SharedPreferenceManager.getInstance().getCartCnt());

        chatBadgeView = (View) viewDataBinding.getRoot().findViewById(R.id.chat_badge);
        mCartBadge = new BadgeView(getContext(), chatBadgeView);
        setBadgeSetting(mCartBadge);
        setCartBadgeView(SharedPreferenceManager.getInstance().getCartCnt());

        mBtnCamera.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        mBtnCart.setOnClickListener(this);
        mBtnQbox.setOnClickListener(this);
        mBtnTodayViewItem.setOnClickListener(this);
        mBtnMenu.setOnClickListener(this);
    }

    /**
     * Styles the badge on the cart shortcut. It matches setFloatingBadgeSetting except that its
     * margins come from dimension resources rather than a fixed 4dp.
     */
    public void setBadgeSetting(BadgeView badgeView) {
        badgeView.setTextSize(10);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setBadgePosition(2);
        badgeView.setBadgeMargin(getResources().getDimensionPixelSize(R.dimen.badge_margin_horizon)
                , getResources().getDimensionPixelSize(R.dimen.badge_margin_vertical));
        badgeView.setPadding(getResources().getDimensionPixelSize(R.dimen.badge_padding), 0, getResources().getDimensionPixelSize(R.dimen.badge_padding), 0);
        badgeView.setTypeface(Typeface.DEFAULT);
        badgeView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.white));
        badgeView.setBackgroundResource(R.drawable.img_bg_mainnevi);
    }

    public void setFloatingBadgeSetting(BadgeView badgeView) {
        badgeView.setTextSize(10);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setBadgePosition(2);
        // Fixed 4dp margins, turned into pixels for the current screen density.
        badgeView.setBadgeMargin(dpToPixel(4), dpToPixel(4));
        badgeView.setPadding(getResources().getDimensionPixelSize(R.dimen.badge_padding), 0, getResources().getDimensionPixelSize(R.dimen.badge_padding), 0);
        badgeView.setTypeface(Typeface.DEFAULT);
        badgeView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.white));
        badgeView.setBackgroundResource(R.drawable.img_bg_mainnevi);
    }

    /**
     * Scales dp by the display density and drops the fraction, so 4dp at a density of 2.625 gives
     * 10.5, which becomes 10 pixels.
     */
    private int dpToPixel(int dp) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Zero hides the badge and leaves "0" as its text. 1 to 99 show the number, and 100 or more
     * show "+99", so 150 reads "+99". Values below zero also pass the < 100 test and show as they
     * are.
     */
    private void setCartBadgeView(int badgeCount) {
        if (mCartBadge != null) {
            if (badgeCount == 0) {
                mCartBadge.setText("0");
                mCartBadge.hide();
            } else if (badgeCount < 100) {
                mCartBadge.setText(String.valueOf(badgeCount));
                mCartBadge.show();
            } else {
                mCartBadge.setText("+99");
                mCartBadge.show();
            }
        }
    }

    /**
     * The button badge only shows a count while the menu is not on screen. isShown also checks the
     * ancestors, so if this view itself is hidden the menu counts as not shown and the count
     * appears. With the menu open the badge is hidden whatever the count is.
     */
    private void setFloatingBadgeView(int badgeCount) {
        if (floatingBadge != null) {
            if (!mMenuLayout.isShown()) {
                if (badgeCount == 0) {
                    floatingBadge.setText("0");
                    floatingBadge.hide();
                } else if (badgeCount < 100) {
                    floatingBadge.setText(String.valueOf(badgeCount));
                    floatingBadge.show();
                } else {
                    floatingBadge.setText("+99");
                    floatingBadge.show();
                }
            } else {
                floatingBadge.setText("0");
                floatingBadge.hide();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggles the menu based on whether the menu layout is on screen right now.
            case R.id.floatingMenuBtn:
                if (mMenuLayout.isShown()) {
                    changeMenuVisibleState(false, view);
                } else {
                    changeMenuVisibleState(true, view);
                }
                break;

            case R.id.goto_camcoder_button:
                // When the user is logged out, this call has already started the login screen. The
                // slide-in is then played so the menu stays open behind it.
                if (isGoToLoginActivity()) {
                    changeMenuVisibleState(true, view);
                    return;
                }

                // Normal members go to a web page built from the square link. Every other member
                // type starts a live broadcast instead.
                if (Veldaren.instance.getMyInfo().isNormalMemberType()) {
                    new StartActivityManager(view.getContext())
                            .activity(WebPageActivity.class)
                            .putExtra("url", WebPageContents.checkFlowParam(QUtil.getTypeSquareLink(), SideMenuView.PAGE_NO, ""))
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal())
                            .start();
                } else {
                    startOnair();
                }
                break;

            case R.id.search_button: //Q톡 검색
                WebPageContents.openPage(
                        getContext(),
                        "/gmkt.inc/Mobile/live/livesearch.aspx",
                        "2",
                        StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                break;

            case R.id.shopping_cart_btn:
                // Home tab settings are applied before the cart page opens, and the same happens
                // for the qbox button.
                WebViewModel.setMainHomeTabSetting();
                new StartActivityManager(view.getContext())
                        .activity(WebPageActivity.class)
                        .putExtra("url", WebPageContents.checkFlowParam("/gmkt.inc/mobile/order/cart.aspx", SideMenuView.PAGE_NO, ""))
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal())
                        .start();
                break;

            case R.id.today_view_item_button:
                // Hands the same clicked view to MainActivity's own click handler. If the context
                // is not a MainActivity, the click does nothing.
                if (getContext() instanceof MainActivity) {
                    ((MainActivity)getContext()).onClick(view);
                }
                break;
            case R.id.qbox_btn:
                WebViewModel.setMainHomeTabSetting();
                new StartActivityManager(view.getContext())
                        .activity(QboxNewPageActivity.class)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal())
                        .start();
                break;
        }
    }

    /**
     * Unlike changeMenuVisibleState and setVisibility, this takes the login state from the caller
     * instead of reading DeviceInfo. When false, both badges are hidden.
     */
    public void setBadge(boolean isLogin) {
        if (isLogin) {
            setFloatingBadgeView(SharedPreferenceManager.getInstance().getCartCnt());
            setCartBadgeView(SharedPreferenceManager.getInstance().getCartCnt());
        } else {
            setFloatingBadgeView(0);
            setCartBadgeView(0);
        }
    }

    /**
     * Returns true if the user is logged out, and starts the login screen as a side effect, so
     * callers only need to stop their own work.
     */
    private boolean isGoToLoginActivity() {
        if (!DeviceInfo.isLogin()) {
            MainActivity.startLogin(getContext(), LoginMainActivity.class, false);
            return true;
        }

        return false;
    }

    /**
     * Opens the live room for the user's own square room with startOnair set to "Y". Any exception
     * is printed and dropped, so a failed lookup leaves the user where they were.
     */
    private void startOnair() {
        try {
            String roomNo = ChatModel.Companion.getMySquareRoomNo();
            HashMap<String, String> options = new HashMap<>();
            options.put("room_no", roomNo);
            options.put("startOnair", "Y");
            QMessageManager.goLiveVeldaren(getContext(), options, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout's visibility is set right after the slide animation starts, not when it ends. The
     * visibility is set only once, so the view keeps that state for the whole slide-out.
     */
    public void changeMenuVisibleState(boolean isShowMenu, final View v) {
        final int duration = 250;

        int resId = isShowMenu ? R.anim.slide_right_in : R.anim.slide_right_out;
        final Animation rightInAnim = AnimationUtils.loadAnimation(getContext(), resId);

        rightInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mMenuLayout.startAnimation(rightInAnim);

        // The menu becomes VISIBLE only when a view is passed and isShowMenu is true. A null v
        // always leads to INVISIBLE.
        if (v != null && isShowMenu) {
            mMenuLayout.setVisibility(View.VISIBLE);
        } else {
            mMenuLayout.setVisibility(View.INVISIBLE);
        }

        // Badges are refreshed after the visibility change because setFloatingBadgeView reads
        // mMenuLayout.isShown().
        if (DeviceInfo.isLogin()) {
            setFloatingBadgeView(SharedPreferenceManager.getInstance().getCartCnt());
            setCartBadgeView(SharedPreferenceManager.getInstance().getCartCnt());
        } else {
            setFloatingBadgeView(0);
            setCartBadgeView(0);
        }

        // Showing turns the button from 360 back to 0 degrees, and hiding turns it from 0 to 180.
        // The pivot is the button's centre, taken from its current size, which is 0 by 0 before
        // layout.
        RotateAnimation animation = new RotateAnimation(
                (isShowMenu ? 360 : 0), (isShowMenu == false ? 180 : 0),
                mBtnMenu.getWidth() / 2, mBtnMenu.getHeight() / 2);
        animation.setDuration(duration);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The icon is chosen from the menu's visibility at the moment the 250 ms rotation
                // ends, not from isShowMenu.
                if (!mMenuLayout.isShown()) {
                    mBtnMenu.setImageResource(R.drawable.btn_qlounge_open);
                } else {
                    mBtnMenu.setImageResource(R.drawable.btn_qlounge_close_selector);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        mBtnMenu.startAnimation(animation);
    }

    public void invisibleMenu() {
    }

    /**
     * Passes a null view, so by the rule above the menu layout ends up INVISIBLE even though the
     * slide-in animation plays.
     */
    public void visibleMenu() {
        changeMenuVisibleState(true, null);
    }

    public boolean isMenuShown() {
        // isShown is false if this view or any of its ancestors is hidden, even when the menu
        // layout itself is VISIBLE.
        return mMenuLayout.isShown();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (DeviceInfo.isLogin()) {
            // The Handler is bound to the calling thread's looper. After 200 ms it reloads the
            // stored cart count into both badges.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCartBadgeView(SharedPreferenceManager.getInstance().getCartCnt());
                    setFloatingBadgeView(SharedPreferenceManager.getInstance().getCartCnt());
                }
            }, 200);
        } else {
            // When logged out, both badges are hidden at once, with no delay and no change to
            // their text.
            mCartBadge.hide();
            floatingBadge.hide();
        }
    }
}
