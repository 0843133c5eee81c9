/*
 * Base activity for screens that show web content in a ViewPager whose swiping is turned off.
 * Subclasses call addRootView with their own views. The adapter shows those views on the first
 * pages and the shared controller created in onCreate on the last page, or shows only the shared
 * controller when no views are given. loadNextPageWebURL, backPrevPage, backFirstPage and
 * loadRootViewWebURL move between pages in code, and blank the shared controller with about:blank
 * whenever it is left. The activity also pauses and resumes web view timers and cookie syncing
 * with its lifecycle, wires a right-side drawer menu, and runs popup results as JavaScript on the
 * visible page.
 */
package net.sytador.qpost.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import java.lang.reflect.Field;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.main.AffiliateCodeWebView;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.main.sideview.DoubleDrawerLayout;
import net.sytador.qpost.main.sideview.TodaysListView;
import net.sytador.qpost.main.sideview.VerticalFlowMenuView;
import net.sytador.qpost.manager.StartActivityManager;

/**
 * 웹뷰를 사용하는 모든 액티비티는 공통 상속됨
 */
public class CommonNewWebViewActivity extends CommonActivity {

    /**
     * Shared controller shown on the last pager page; every URL passed to loadNextPageWebURL is
     * loaded into it.
     */
    protected CommonNewWebViewController mCommonWebViewController;

    /**
     * First view passed to addRootView; stays null when addRootView receives null.
     */
    public View mRootView;

    public View[] mRootViews;

    public boolean isBackAnimation = false;

    /**
     * Set to true by loadNextPageWebURL when it skips a non-web root view and goes straight to the
     * shared controller's page.
     */
    public static boolean sDirectMovePage = false;

    public static final String INTENT_MESSAGE_OPEN_POPUP_URL = "openUrl";
    public static final String INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT = "openerScript";
    public static final String XML_ROOT_NODE_NAME = "LoginByKeyValueResult";

    protected boolean mIsEventPopup = false;

    View mTouchDisableView;

    public SwipeSwitchViewPager mPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_webview);
        mTouchDisableView = findViewById(R.id.disable_view);
        mPager = (SwipeSwitchViewPager) findViewById(R.id.pager);
        // With swiping off, pages change only through the navigation methods below.
        mPager.setSwipe(false);
        setPagerMoveSpeed(mPager, 300);
        mCommonWebViewController = new CommonNewWebViewController(this);

        // Must run before onResume and onPause, which call CookieSyncManager.getInstance(); that
        // call throws if no instance has been created.
        CookieSyncManager.createInstance(this);

        initWidgets();
    }

    private DoubleDrawerLayout mDrawerLayout;
    private TodaysListView mRightSideMenu;

    private void initWidgets() {
        mDrawerLayout = (DoubleDrawerLayout) findViewById(R.id.drawer_layout);
        mRightSideMenu = (TodaysListView) findViewById(R.id.rightMenu);
        // The drawer menu drives the controller taken from the AffiliateCodeWebView singleton, not
        // this activity's shared controller.
        mRightSideMenu.setWebViewContraller(AffiliateCodeWebView.getInstance(this).getCommonNewWebViewController());
        mRightSideMenu.setFirstCurrentTab();
        mRightSideMenu.setDrawerLayout(mDrawerLayout);

        mRightSideMenu.getMenu().setOnTodaysViewButtonClickListener(new VerticalFlowMenuView.todaysViewButtonClickListener() {
            @Override
            public void history() {
                mRightSideMenu.closeDrawerSetting();
                // The log popup opens on the shared controller 200 ms after the drawer is told to
                // close.
                mRightSideMenu.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCommonWebViewController.showLogPopup("");
                    }
                }, 200);
            }
        });
    }

    public void showTodaysListView() {
        // Re-selects the menu's current tab before the drawer opens from the end edge.
        mRightSideMenu.currentTabCheck(TodaysListView.getmCurrentTab());
        mDrawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Animation choice made by the last loadNextPageWebURL call; backPrevPage reuses it and then
     * resets it to true.
     */
    boolean isPageMoveAnimation = true;

    /**
     * Replaces ViewPager's private mScroller field, through reflection, with a FixedSpeedScroller
     * that uses an accelerating interpolator and the given fixed duration. If the field can't be
     * found or set, the exception is only printed and the pager keeps its default scroller.
     */
    private void setPagerMoveSpeed(ViewPager pager, int spped) {
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Interpolator sInterpolator = new AccelerateInterpolator();
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(), sInterpolator);
            scroller.setFixedDuration(spped);
            mScroller.set(pager, scroller);

        } catch (SecurityException e) {
            e.printStackTrace();

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    protected void onResume() {
        super.onResume();

        CookieSyncManager.getInstance().startSync();
        try {
            // WebView.onResume is reached through reflection. If that call throws, resumeTimers is
            // skipped too, because both sit in one try block. resumeTimers and pauseTimers act on
            // every WebView in the process, not just this one.
            WebView.class.getMethod("onResume").invoke(mCommonWebViewController.mWebview, (Object[]) null);
            //Webview Timers
            mCommonWebViewController.mWebview.resumeTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().stopSync();
        try {
            // Mirrors onResume: pauses the shared web view and its JavaScript timers, and only
            // prints any failure.
            WebView.class.getMethod("onPause").invoke(mCommonWebViewController.mWebview, (Object[]) null);
            //Webview timer 종료
            mCommonWebViewController.mWebview.pauseTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    /**
     * A null argument puts the shared controller in popup mode and gives a one-page pager;
     * otherwise the first view becomes mRootView. Needs mPager and the shared controller, so it
     * must be called after this class's onCreate.
     */
    protected void addRootView(View... views) {
        this.mRootViews = views;
        if (mRootViews == null) {
            mCommonWebViewController.setIsPopupActivity(true);
        } else {
            mCommonWebViewController.setIsPopupActivity(false);
            mRootView = mRootViews[0];
        }
        mPager.setAdapter(new WebViewPagerAdapter(this, views));
    }

    /**
     * 제일 첫번째 페이지 호출함.
     */
    public void loadRootViewWebURL(String webURL) {
        // When leaving a later page, the shared controller is blanked and its history cleared
        // before the pager returns to page 0.
        if (mPager.getCurrentItem() != 0) {
            mCommonWebViewController.loadUrlWithClearHistory("about:blank");
            mPager.setCurrentItem(0, isPageMoveAnimation);
        }
        if (mRootView instanceof CommonNewWebViewController) {
            ((CommonNewWebViewController) mRootView).loadUrlWithClearHistory(webURL);
        }
    }

    public void loadNextPageWebURL(String webURL, boolean animationMove) {
        // Example with one root view: from page 0, nextItemIndex is 1, which is below 1 + 1, so
        // the pager moves to page 1 (the shared controller) and loads webURL there. From page 1,
        // index 2 is not below 2, so the call does nothing.
        int nextItemIndex = mPager.getCurrentItem() + 1;

        //다음 루트 뷰가 웹뷰가 아니면 건너뛰고 공용 웹뷰로 바로 이동한다.
        if (nextItemIndex == 1 && mRootViews.length > 1 && !(mRootViews[nextItemIndex] instanceof CommonNewWebViewController)) {
            nextItemIndex++;
            sDirectMovePage = true;
        }

        if (nextItemIndex < mRootViews.length + 1) {
            isPageMoveAnimation = animationMove;
            mPager.setCurrentItem(nextItemIndex, isPageMoveAnimation);
            // The URL always goes to the shared controller, whichever page index was chosen.
            mCommonWebViewController.loadUrlWithClearHistory(webURL);
        }
    }

    public void backPrevPage() {
        // Blanking first clears the shared page's content and history before the pager slides back
        // one page.
        mCommonWebViewController.loadUrlWithClearHistory("about:blank");
        mPager.setCurrentItem(mPager.getCurrentItem() - 1, isPageMoveAnimation);
        isPageMoveAnimation = true;
    }

    public void backFirstPage(boolean animationMove) {
        mCommonWebViewController.loadUrlWithClearHistory("about:blank");
        mPager.setCurrentItem(0, animationMove);
        isPageMoveAnimation = true;
    }

    public void closeAndActionWithURL(String url) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and each one is first passed to the picture manager
        // whatever its request code.
        if (resultCode == RESULT_OK) {
            if (resultCode == RESULT_OK) {
                Veldaren.getInstance().getPictureManager().setResult(requestCode, resultCode, data);
                // 팝업 웹뷰가 돌려준 opener 스크립트를 현재 페이지의 웹뷰에서 실행한다.
                if (requestCode == StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal()) {
                    if (data != null) {
                        String openerSrcript = data.getStringExtra(INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT);

                        if (openerSrcript != null && !openerSrcript.equals("")) {
                            // Picks the web view on the visible page. Page 0 is the first root
                            // view. Page 1 is the second root view when two were given, or the
                            // shared controller when one was given. Page 2 is the shared
                            // controller.
                            if (mPager.getCurrentItem() == 0) {
                                if (mRootView instanceof CommonNewWebViewController) {
                                    ((CommonNewWebViewController) mRootView).executeJavascriptFunction(openerSrcript);
                                }
                            } else if (mPager.getCurrentItem() == 1) {
                                if (mRootViews.length == 2) {
                                    View checkView = mRootViews[mPager.getCurrentItem()];
                                    if (checkView instanceof CommonNewWebViewController) {
                                        ((CommonNewWebViewController) checkView).executeJavascriptFunction(openerSrcript);
                                    }
                                } else if (mRootViews.length == 1) {
                                    mCommonWebViewController.executeJavascriptFunction(openerSrcript);
                                }
                            } else if (mPager.getCurrentItem() == 2) {
                                mCommonWebViewController.executeJavascriptFunction(openerSrcript);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Page count is the number of root views plus one for the shared controller, or one when there
     * are none. Example: two root views give three pages; positions 0 and 1 show them and position
     * 2 shows the shared controller.
     */
    private class WebViewPagerAdapter extends PagerAdapter {
        private int pageCount = 1;
        private View[] rootViews;

        public WebViewPagerAdapter(Context context, View[] rootViews) {
            this.rootViews = rootViews;
            if (rootViews == null) {
                pageCount = 1;
            } else {
                pageCount = rootViews.length + 1;
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object instantiateItem(View pager, int position) {
            View v;
            if (pageCount == 1) {
                v = mCommonWebViewController;
            } else {
                if (position == pageCount - 1) {
                    // On the last page the shared controller's left button is made visible.
                    mCommonWebViewController.mLeftButton.setVisibility(View.VISIBLE);
                    v = mCommonWebViewController;
                } else {
                    v = rootViews[position];
                }
            }
            ((ViewPager) pager).addView(v, 0);
            return v;
        }

        @Override
        public void destroyItem(View pager, int position, Object view) {
            ((ViewPager) pager).removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The page objects are the views themselves, so identity comparison matches them.
            return view == obj;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returns no state, so the adapter itself restores nothing.
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared controller's web view before the activity is destroyed.
        if (mCommonWebViewController != null) {
            mCommonWebViewController.destroyWebview();
        }
        super.onDestroy();
    }
}
