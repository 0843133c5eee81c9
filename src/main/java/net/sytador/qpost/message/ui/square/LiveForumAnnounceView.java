/*
 * Drives the live square's header strip: a pager of goods and event banners, a one-line
 * announcement marquee that scrolls sideways, and a drop-down popup listing announcement history.
 * History is fetched page by page through QMessageAPI into electronicHistoryData, and
 * electronicDisplayConcurrentHashMap maps each announcement number to its position so that updates
 * and deletions reach the right row. shouldOverrideDataWithShow, invalidateItem and the keyboard
 * callbacks decide which parts are visible, and each part is inflated into the activity's announce
 * container on first use. The hosting Context must be an Activity that also implements
 * ChatListener, since the constructor casts it to both. The marquee runs on chained
 * nineoldandroids animators that restart themselves, so the show and hide paths cancel them and
 * repost mRunnable.
 */
package net.sytador.qpost.message.ui.square;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.common.VeldarenScheme;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.livesquare.Event;
import net.sytador.qpost.message.data.livesquare.Goods;
import net.sytador.qpost.message.data.livesquare.Item;
import net.sytador.qpost.message.data.livesquare.SquareBanner;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.OnAnnounceViewChangeListener;
import net.sytador.qpost.message.listener.SquareFragmentListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.util.EmoticonTextChanger;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.util.UriHelper;

/**
 * Implements OnAnnounceViewChangeListener itself, so getListener returns this, and outside callers
 * and internal code drive the same view-type methods.
 */
public class LiveForumAnnounceView implements OnAnnounceViewChangeListener, View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Flag that requests a full reload in getElectronicItemList: when a caller passes this
     * constant, the merged list and the index map are cleared before the response is merged.
     */
    private static final String ON_REFRESH_ALL_DATA = "9";
    /**
     * Current goods, event and banner payload. setData also copies its banner list into
     * anounceData, and getDataCount, toggleCloseButton and the pager read it.
     */
    private ConnectInfo data;
    private WrapperItemListView swipeItemListView;
    private LinearLayout squareAnnounceViewLayout;
    private View iv_close;
    private ItemListNormalPagerAdapter itemListPagerAdapter;
    /**
     * Announcement history shown in the popup list. AnnounceHistoryViewAdapter reads this field
     * directly on every call, so replacing the reference, as AnnounceViewShow does, is seen
     * without binding the adapter again.
     */
    private ArrayList<SquareBanner> electronicHistoryData = new ArrayList<>();
    /**
     * Banners shown in the marquee rows; in onClick, indexes 0, 1 and 2 map to the text_view1,
     * text_view2 and text_view3 pairs.
     */
    private ArrayList<SquareBanner> anounceData = new ArrayList<>();
    private int viewPagerMode = 100;
    private String mRoomNo = null;
    private Context mContext;
    /**
     * Next history page to request when scroll_down_btn is tapped. getElectronicItemList advances
     * it only when the page it fetched equals this value.
     */
    private int pageCount = 1;
    /**
     * Static, so every instance shares it. It counts delayed refresh messages and triggers a full
     * reload each time it reaches a multiple of MAX_ANNOUNCE_PAGE_SIZE.
     */
    private static final AtomicInteger refreshCount = new AtomicInteger(1);
    /**
     * Maps an announcement number to its index in electronicHistoryData. It is rebuilt from the
     * list after every successful merge, because inserts at the front and removals shift
     * positions.
     */
    private final ConcurrentHashMap<Integer, IndexOfElectronicData> electronicDisplayConcurrentHashMap = new ConcurrentHashMap<>();
    /**
     * Last keyboard state passed to onKeyboard; read through isKeyBoardState.
     */
    private boolean isKeyBoardLayoutState = false;
    /**
     * Set to true at the start of every getElectronicItemList call, even one that then returns
     * early. Once true, checkedState reports true whatever the close banner shows.
     */
    private boolean isCheckKeepState = false;
    private boolean isLock = false;
    private ChatRoomManager mRoomManager;
    /**
     * Set once the zoom animation for the room's current goods has started. Nothing here resets
     * it, so goodsAnimation plays the zoom at most once per instance.
     */
    private boolean isGoodsAnimPlay = false;
    /**
     * Records that the user closed the goods pager, so that hiding the keyboard does not bring the
     * pager back.
     */
    private boolean isGoodsHide = false;
    /**
     * While true, onKeyboard records the keyboard state and does nothing else. It is set when the
     * history popup opens and cleared only by onKeyboard(isShowing, true).
     */
    private boolean isKeyboardEventPass = false;
    /**
     * Page size for history requests, and also the period of the refresh counter in
     * refreshAnnounce.
     */
    public static final int MAX_ANNOUNCE_PAGE_SIZE = 10;
    public static final int TYPE_EVENT_DATA = 10;
    public static final int VIEWPAGER_NORMAL_MODE = 100;
    private AnnounceHistoryViewAdapter announceHistoryViewAdapter;
    public WrapperAnnounce singleLineView;
    /**
     * Plays the first row's exit slide together with the second row's delayed entry in the two-row
     * marquee. A new set is created on each two-row start.
     */
    AnimatorSet set = new AnimatorSet();
    ObjectAnimator left_toRight;
    ObjectAnimator left_toRight_second;
    ObjectAnimator dumpAni;
    /**
     * True after cancleAnimation and false once startLiveCast starts a scrolling marquee.
     * onKeyboard restarts the marquee only while it is true.
     */
    boolean isAnimationCancel = false;
    /**
     * Formats dates as two-digit year, month and day, so comparing two formatted strings tells
     * whether a start time falls on today.
     */
    private SimpleDateFormat mCompareFormat = new SimpleDateFormat("yyMMdd");
    private SimpleDateFormat mFormatter;
    /**
     * Restarts the marquee. startLiveCast reads measured view widths, so callers post this with a
     * short delay rather than calling it directly.
     */
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            LiveForumAnnounceView.this.startLiveCast();
        }
    };
    /**
     * Bound to the creating thread's looper when that thread has one, otherwise to the main
     * looper. Message 1 is sent 300 ms after the history popup closes, and each message bumps
     * refreshCount. On every tenth value (10, 20, 30 and so on) invalidateItem(1, null) reloads
     * the pages already loaded. Because the counter starts at 1, the first reload fires on the
     * ninth message after the class is loaded.
     */
    private final Handler refreshAnnounce = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int getCount = refreshCount.incrementAndGet();
                    if (getCount >= MAX_ANNOUNCE_PAGE_SIZE && (getCount % MAX_ANNOUNCE_PAGE_SIZE == 0)) {
                        invalidateItem(1, null);
                    }
                    break;
            }
        }
    };
    /**
     * Prevents overlapping history requests. It is set before the API call and cleared at the end
     * of onPostExcute, so calls made in between are dropped rather than queued.
     */
    private boolean isLoading = false;

    /**
     * Requires a Context that is an Activity holding a live_square_announce_view layout and that
     * is also a ChatListener. shouldOverrideDataWithShow(22, null) inflates the goods pager,
     * hidden because there is no data yet, and the announcement strip, hidden because history is
     * empty, and queues a marquee start. History is always empty at this point because it was just
     * cleared. lastViewType therefore becomes 22, and onPostExcute re-applies that type after the
     * first fetch.
     */
    public LiveForumAnnounceView(Context context) {
        mContext = context;
        // Looked up once. hide and show toggle this container, and the goods and strip layouts are
        // added into it.
        squareAnnounceViewLayout = (LinearLayout) ((Activity) mContext).findViewById(R.id.live_square_announce_view);
        mRoomManager = Veldaren.getInstance().getChatRoomManager();
        isCheckKeepState = false;
        electronicHistoryData.clear();
        electronicDisplayConcurrentHashMap.clear();
        // Captured at construction; invalidateItem updates it when the ChatListener reports a
        // different room.
        mRoomNo = ((ChatListener) mContext).getRoomNo();
        getListener().shouldOverrideDataWithShow(22, data);
        if (electronicHistoryData.isEmpty()) {
            lastViewType = 22;
        } else {
            getListener().shouldOverrideDataWithShow(22, data);
        }

    }


    /**
     * Hides the whole container, then closes the popup through hideAllView, which also schedules a
     * refresh tick and a marquee restart.
     */
    public void hide() {
        if (squareAnnounceViewLayout != null) {
            squareAnnounceViewLayout.setVisibility(View.GONE);
            hideAllView();
        }
    }

    /**
     * Closes the history popup and returns the strip to its collapsed look. Calling removeMessages
     * before sendEmptyMessageDelayed keeps at most one refresh tick pending, so two closes within
     * 300 ms count once. The marquee restart is posted even when no popup exists, because opening
     * the list cancels the marquee.
     */
    public void hideAllView() {
        if (singleLineView != null && singleLineView.annonunceListViewPopUpView != null) {
            singleLineView.annonunceListViewPopUpView.dismiss();
            switchAnnounceRootViewDrawable(false);
            setSpannableButton(false);
            refreshAnnounce.removeMessages(1);
            refreshAnnounce.sendEmptyMessageDelayed(1, 300);
        }

        if (refreshAnnounce != null) {
            refreshAnnounce.postDelayed(mRunnable, 100);
        }
    }

    public void show() {
        if (squareAnnounceViewLayout != null) {
            squareAnnounceViewLayout.setVisibility(View.VISIBLE);
        }
    }

    public boolean isKeyBoardState() {
        return isKeyBoardLayoutState;
    }


    /**
     * Only the idle state is handled. The end check compares the last visible row with the last
     * history index, for example 9 when ten entries are held.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (!isLock) {
                    // End has been reached
                    if (view.getLastVisiblePosition() == electronicHistoryData.size() - 1) {
                        isLock = true;
                        isLock = false;
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public void gotoWebPage(String url, String pageNo, String affiliateCode, String openPageType) {

        if (!QUtil.safeContains(url, "http://") && !QUtil.safeContains(url, "https://") && !QUtil.safeContains(url, VeldarenScheme.VeldarenSchema))
            url = "http://" + url;

        UriHelper uriHelper = new UriHelper(url);
        uriHelper.addParameter("flowpath_page_no", pageNo, true);
        uriHelper.addParameter("flowpath_page_value", ((ChatListener) mContext).getRoomNo(), true);
        if (QUtil.emptyCheck(affiliateCode)) {
            uriHelper.addParameter("jaehuid", affiliateCode, false);
        }
        WebPageActivity.openPage(mContext, uriHelper.getUri().toString(), openPageType, StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
    }

    /**
     * Converts density-independent pixels to whole pixels for this device. For example, 5 dp at
     * density 2.0 gives 10 px; any fractional part is dropped by the cast.
     */
    private int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * View type that onPostExcute re-applies through shouldOverrideDataWithShow after each history
     * fetch. 0 means none, and the code here only ever sets it to 22.
     */
    private int lastViewType;

    /**
     * Handles taps on the strip's list button, the popup list's scroll buttons, the goods close
     * banner and the six marquee text views.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.announce_list_open_btn) {
            // Opening path. It runs only when the popup exists and is hidden; otherwise the tap
            // takes the closing branch below.
            if (singleLineView != null && singleLineView.annonunceListViewPopUpView != null && !singleLineView.annonunceListViewPopUpView.isShowing()) {

                // The popup was created with the text view's layout width, so it is resized to the
                // strip's current width before it drops down beneath the strip.
                if (singleLineView.annonunceListViewPopUpView.getWidth() != singleLineView.rootView.getWidth()) {
                    singleLineView.annonunceListViewPopUpView.setWidth(singleLineView.rootView.getWidth());
                }

                // With no history the popup is not shown, but the marquee is still canceled below.
                if (electronicHistoryData != null && !electronicHistoryData.isEmpty()) {
                    // Makes onKeyboard ignore keyboard events while the list is open, so they do
                    // not dismiss it. The pending refresh tick is dropped because the list is now
                    // visible.
                    isKeyboardEventPass = true;
                    mRoomManager.sendHandleMessageHideEmoticonLayout();
                    singleLineView.annonunceListViewPopUpView.showAsDropDown(singleLineView.rootView);
                    switchAnnounceRootViewDrawable(true);
                    setSpannableButton(true);
                    refreshAnnounce.removeMessages(1);
                }
                // Stops the marquee while the list is open; the closing branch reposts mRunnable
                // to start it again.
                cancleAnimation();
            } else {
                // Closing path, with the same steps as hideAllView: dismiss the popup, restore the
                // collapsed look, restart the 300 ms refresh tick and repost the marquee.
                if (singleLineView != null && singleLineView.annonunceListViewPopUpView != null) {
                    singleLineView.annonunceListViewPopUpView.dismiss();
                    switchAnnounceRootViewDrawable(false);
                    setSpannableButton(false);
                    refreshAnnounce.removeMessages(1);
                    refreshAnnounce.sendEmptyMessageDelayed(1, 300);
                }
                if (refreshAnnounce != null) {
                    refreshAnnounce.postDelayed(mRunnable, 100);
                }
            }

        } else if (v.getId() == R.id.scroll_down_btn) {

            // Fetches page pageCount with a page size of 10 and no flag. New announcements are
            // appended, and the counter advances so the next tap asks for the following page.
            getElectronicItemList(mRoomNo, pageCount, MAX_ANNOUNCE_PAGE_SIZE, null, null);

        } else if (v.getId() == R.id.scroll_up_btn) {

            // Scrolls the history list back to its first row; skipped when there is nothing to
            // show.
            if (!electronicHistoryData.isEmpty()) {
                singleLineView.announceListView.setSelection(0);
            }

        } else if (swipeItemListView != null && swipeItemListView.closeBanner != null && v.getId() == swipeItemListView.closeBanner.getId()) {
            ItemListViewHide();
        } else if (v.getId() == R.id.text_view1 || v.getId() == R.id.second_text_view1 || v.getId() == R.id.text_view2 || v.getId() == R.id.second_text_view2 || v.getId() == R.id.text_view3 || v.getId() == R.id.second_text_view3) {
            SquareBanner data;
            if (v.getId() == R.id.text_view2 || v.getId() == R.id.second_text_view2) {
                data = anounceData.get(1);
            } else if (v.getId() == R.id.text_view3 || v.getId() == R.id.second_text_view3) {
                data = anounceData.get(2);
            } else {
                data = anounceData.get(0);
            }

            // A banner opens a page only when its link is not empty. The page number is a fixed
            // default unless the host context supplies its own through SquareFragmentListener.
            if (!data.getLink_url().equals("")) {
                String affiliateCode = mRoomManager.getAffiliateCode();
                String url = data.getLink_url();

                if (!TextUtils.isEmpty(url)) {
                    String pageNo = "2339";
                    if (mContext instanceof SquareFragmentListener) {
                        pageNo = ((SquareFragmentListener) mContext).getPageNo();
                    }
                    gotoWebPage(url, pageNo, affiliateCode, data.getOpen_page_type());
                }
            }
        }
    }


    /**
     * Switches the strip between its open look (top-layer background, header line shown) and its
     * collapsed look. With non-empty history it also resets the list button to its open icon, so a
     * caller that opens the list must call setSpannableButton(true) afterwards, as onClick does.
     */
    private void switchAnnounceRootViewDrawable(boolean isShow) {

        // Skip while the announce views are not yet available
        if ((singleLineView == null || singleLineView.rootView == null) || singleLineView == null || singleLineView.textView_anim0 == null)
            return;

        singleLineView.rootView.setBackgroundResource(isShow ? R.drawable.bg_announce_layer_top : R.drawable.bg_announce_layer_bt);
        singleLineView.header_line.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (electronicHistoryData == null || electronicHistoryData.size() == 0) {

            singleLineView.spannbleAnnounceBtn.setVisibility(View.VISIBLE);
            singleLineView.textView_anim0.setVisibility(View.VISIBLE);
        } else {
            if (electronicHistoryData != null) {
                singleLineView.spannbleAnnounceBtn.setVisibility(View.VISIBLE);
                setSpannableButton(false);
                singleLineView.textView_anim0.setVisibility(View.VISIBLE);
            } else {
                singleLineView.spannbleAnnounceBtn.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Sets the list button's close or open drawable and stores that drawable id as the button's
     * tag, so the state can be read back with getTag. Requires singleLineView to exist.
     */
    public void setSpannableButton(boolean isShow) {
        singleLineView.spannbleAnnounceBtn.setBackgroundResource(isShow ? R.drawable.selector_announce_close : R.drawable.selector_announce_open);
        if (isShow) {
            singleLineView.spannbleAnnounceBtn.setBackgroundResource(R.drawable.selector_announce_close);
            singleLineView.spannbleAnnounceBtn.setTag(R.drawable.selector_announce_close);
        } else {
            singleLineView.spannbleAnnounceBtn.setBackgroundResource(R.drawable.selector_announce_open);
            singleLineView.spannbleAnnounceBtn.setTag(R.drawable.selector_announce_open);
        }

    }

    /**
     * Number of goods and event items in the payload, or 0 when there is no payload or the payload
     * reports all items empty. The pager uses this as its page count.
     */
    public int getDataCount() {
        return getData() == null || getData().isAllItemEmpty() ? 0 : getData().getAllItem().size();
    }


    /**
     * Holds the goods pager views, looked up once when the goods layout is inflated.
     */
    public class WrapperItemListView {
        FrameLayout pagerRootView;
        ImageView closeBanner;
        public LinearLayout indicator;
        ViewPager viewPager;
    }

    /**
     * Holds the announcement strip's views. The marquee has two rows, anim_layout and
     * anim_layout_second, each with three text views showing the same banners, so startLiveCast
     * can run one row behind the other.
     */
    public class WrapperAnnounce {
        RelativeLayout anim_layout;
        RelativeLayout anim_layout_second;
        RelativeLayout rootView;

        TextView textView_anim0;
        TextView textView_anim1;
        TextView textView_anim2;

        TextView textView_second_anim0;
        TextView textView_second_anim1;
        TextView textView_second_anim2;

        ImageView visibleAnnounceBtn;
        HorizontalScrollView animScroll;
        HorizontalScrollView animScroll_second;
        ImageButton spannbleAnnounceBtn;
        ImageButton announceListScrollUp;
        ImageButton announceListPullData;
        PopupWindow annonunceListViewPopUpView;
        ListView announceListView;
        RelativeLayout announceListOutBox;

        View header_line;
    }

    /**
     * Pairs a banner with its position in electronicHistoryData; -1 is only the field's default
     * before the constructor assigns a real index.
     */
    private class IndexOfElectronicData {
        int index = -1;
        SquareBanner squareBanner;

        IndexOfElectronicData(int index, SquareBanner squareBanner) {
            this.index = index;
            this.squareBanner = squareBanner;
        }
    }

    /**
     * Takes the second '|'-separated field of the room number as the nation code for price
     * formatting, so "A|B|C" gives "B". Falls back to "US" when the room number is null or empty.
     * A non-empty room number is expected to contain at least one '|'.
     */
    private String getNationCode() {
        return mRoomNo != null && !TextUtils.isEmpty(mRoomNo) ? mRoomNo.split("\\|")[1] : "US";
    }

    public void incressPageCount() {
        pageCount++;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Requests one page of announcement history and merges it into electronicHistoryData. Returns
     * at once when mRoomNo is null or a request is already running. With pageSize 1, new entries
     * go to the front; larger sizes append. Flag "U" or "D" with a non-empty ed_no updates or
     * removes entries already held, and ON_REFRESH_ALL_DATA clears everything first. The mRoomNo
     * parameter hides the field of the same name.
     */
    public void getElectronicItemList(final String mRoomNo, final int pageCount, final int pageSize, final String flag, final String ed_no) {

        isCheckKeepState = true;

        if (mRoomNo == null || isLoading) {
            return;
        }

        isLoading = true;

        // inBackground merges the response, then onPostExcute refreshes the views and clears
        // isLoading.
        QMessageAPI.requestGetLiveChatEld(mContext, mRoomNo, pageCount, pageSize, new APIListener() {
            boolean isContinue = false;

            // Background에서 사용
            @Override
            protected Object inBackground(APIModel result) {

                isContinue = false;

                // A response is merged only when its success flag is exactly "Y"; any other
                // outcome goes to the recovery branch at the end.
                if (result != null && !TextUtils.isEmpty(result.getSuccessYN()) && result.getSuccessYN().equals("Y")) {

                    // Size before merging, used below to tell whether this page added anything.
                    int prev = electronicHistoryData.size();

                    SquareBanner squareBanner = new SquareBanner();
                    // Total count reported by the response; compared below with the number of
                    // entries held.
                    int total_cnt = squareBanner.get(result.getResultStr()).getTotla_msg_cnt();
                    // Clearing both structures before the loop makes every returned entry count as
                    // new, so a full reload rebuilds the list in the order the server returned.
                    if (flag == ON_REFRESH_ALL_DATA) {
                        electronicDisplayConcurrentHashMap.clear();
                        electronicHistoryData.clear();
                    }

                    for (SquareBanner data : squareBanner.get(result.getResultStr()).getData()) {
                        // Entries not yet indexed are added only when their on/off flag is "Y";
                        // entries switched off are skipped.
                        if (!electronicDisplayConcurrentHashMap.containsKey(data.getEdNo())) {

                            if (data.getStrOnOff().equals("Y")) {
                                // A one-item page puts the new announcement at the top, so list
                                // [A,B] plus new C becomes [C,A,B]. The stored index 0 is
                                // corrected by the rebuild below.
                                if (pageSize == 1) {
                                    electronicHistoryData.add(0, data);
                                    electronicDisplayConcurrentHashMap.put(data.getEdNo(), new IndexOfElectronicData(0, data));
                                } else {
                                    electronicHistoryData.add(data);
                                    electronicDisplayConcurrentHashMap.put(data.getEdNo(), new IndexOfElectronicData(electronicHistoryData.size() - 1, data));
                                }

                            }

                        } else {

                            // Entries already held change only when an update or delete flag is
                            // passed. "U" replaces the row in place when the entry is on and
                            // removes only its index entry when it is off; "D" removes the row.
                            // Any exception here is caught and ignored, so the rest of the page
                            // still merges.
                            try {
                                if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(ed_no) && flag.equals("U") && electronicDisplayConcurrentHashMap.containsKey(data.getEdNo())) {

                                    if (data.getStrOnOff().equals("Y")) {
                                        electronicHistoryData.set(electronicDisplayConcurrentHashMap.get(data.getEdNo()).index, data);
                                        electronicDisplayConcurrentHashMap.put(data.getEdNo(), new IndexOfElectronicData(electronicDisplayConcurrentHashMap.get(data.getEdNo()).index, data));
                                    } else {
                                        electronicDisplayConcurrentHashMap.remove(data.getEdNo());
                                    }
                                } else if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(ed_no) && flag.equals("D") && electronicDisplayConcurrentHashMap.containsKey(data.getEdNo())) {

                                    electronicHistoryData.remove(electronicDisplayConcurrentHashMap.get(data.getEdNo()).index);
                                    electronicDisplayConcurrentHashMap.remove(data.getEdNo());
                                }
                            } catch (Exception e) {

                            }

                        }
                    }

                    // Rebuilds the index from scratch because front inserts and removals shift
                    // positions. After [C,A,B] the map holds C→0, A→1 and B→2.
                    electronicDisplayConcurrentHashMap.clear();

                    int index = 0;
                    for (SquareBanner data : electronicHistoryData) {
                        electronicDisplayConcurrentHashMap.put(data.getEdNo(), new IndexOfElectronicData(index++, data));
                    }

                    // && binds tighter than ||, so isContinue is set in any of three cases: the
                    // server reports entries but none are held; the server reports more than are
                    // held and this page added nothing; or the server reports more than 10 and
                    // fewer than 10 are held.
                    if (total_cnt > 0 && electronicHistoryData.isEmpty() || total_cnt > electronicHistoryData.size() && electronicHistoryData.size() == prev || total_cnt > MAX_ANNOUNCE_PAGE_SIZE && electronicHistoryData.size() < MAX_ANNOUNCE_PAGE_SIZE
                                    ) {
                        isContinue = true;
                    }
                    // Advances pageCount only when the fetched page is the current one.
                    // Scroll-down requests move it forward, while page-1 reloads leave it alone
                    // once it is past 1. For example, pageCount 1 plus a reload of page 1 moves it
                    // to 2.
                    if (pageCount == getPageCount()) {
                        incressPageCount();
                    }

                } else if (electronicHistoryData.isEmpty() && !electronicDisplayConcurrentHashMap.isEmpty()) {
                    // After a failed request, an emptied list is refilled from the index map, with
                    // each banner put back at its stored position.
                    for (IndexOfElectronicData data : electronicDisplayConcurrentHashMap.values()) {
                        electronicHistoryData.add(data.index, data.squareBanner);
                    }

                }

                return null;
            }

            // Put that stuff where you want to use the result
            @Override
            protected void onPostExcute(Object o) {

                // Runs after inBackground. The adapter is refreshed and the host activity receives
                // the merged list and the current page count. The view type is then re-applied and
                // the list button toggled, and isLoading is cleared only after all of this.
                if (announceHistoryViewAdapter != null) {
                    announceHistoryViewAdapter.notifyDataSetChanged();
                }
                if (mContext instanceof LiveSquareActivity) {
                    ((LiveSquareActivity) mContext).setAnnounceTempData(electronicHistoryData, getPageCount());
                }

                // Re-applies the last requested view type so the strip and pager reflect the new
                // history. This also restarts the marquee when the popup is closed.
                if (lastViewType > 0) {
                    int type = lastViewType;
                    getListener().shouldOverrideDataWithShow(type, data);
                }

                // While there is no history to open, the list button is hidden but keeps its
                // space.
                if (electronicHistoryData != null && electronicHistoryData.isEmpty()) {
                    singleLineView.spannbleAnnounceBtn.setVisibility(View.INVISIBLE);
                } else {
                    singleLineView.spannbleAnnounceBtn.setVisibility(View.VISIBLE);
                }

                if (mContext instanceof LiveSquareActivity) {
                    ((LiveSquareActivity) mContext).getLiveForumMessage();
                }

                isLoading = false;
            }
        });
    }


    /**
     * Returns the current payload, or null before one is set. The synchronized block locks the
     * payload object itself.
     */
    public ConnectInfo getData() {
        if (data != null) {
            synchronized (data) {
                return data;
            }
        } else {
            return data;
        }
    }


    /**
     * Replaces the payload. A non-null payload supplies its banner list as the marquee's
     * anounceData; a null payload leaves the previous banners in place.
     */
    public void setData(ConnectInfo data) {
        if (this.data != null) {
            synchronized (this.data) {
                this.data = data;
            }
        } else {
            this.data = data;
        }

        if (data != null)
            anounceData = data.getSquareBanner();

    }

    /**
     * Shows, hides or rebuilds the goods pager for iteminfo. When hiding the same payload and its
     * views already exist, it hands off to the one-argument version instead of rebuilding; the
     * value 2 is excluded from that shortcut. Otherwise it stores iteminfo, inflates the pager on
     * first use, recreates the page indicator and refreshes the adapter.
     */
    private void initItemListView(int mVisible, ConnectInfo iteminfo) {
        if (mVisible != View.VISIBLE && mVisible != 2 && data == iteminfo && swipeItemListView != null) {
            if (mVisible == View.VISIBLE) {
                mVisible = getDataCount() <= 0 ? View.GONE : View.VISIBLE;
            }
            initItemListView(mVisible);
            return;
        }

        // Stored before inflation because the adapter's getCount reads getDataCount, which uses
        // this payload.
        setData(iteminfo);

        // First call only: inflates the goods layout, appends it to the announce container and
        // wires up the pager, indicator and close banner.
        if (swipeItemListView == null) {
            swipeItemListView = new WrapperItemListView();
            itemListPagerAdapter = new ItemListNormalPagerAdapter();
            Activity activity = (Activity) mContext;
            View squareGoodsLayout = activity.getLayoutInflater().inflate(R.layout.square_goods_layout, null);
            squareAnnounceViewLayout.addView(squareGoodsLayout);
            swipeItemListView.viewPager = (ViewPager) squareGoodsLayout.findViewById(R.id.goods_view_pager);
            swipeItemListView.viewPager.setAdapter(itemListPagerAdapter);

            swipeItemListView.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (swipeItemListView == null || swipeItemListView == null || swipeItemListView.viewPager == null || swipeItemListView == null || swipeItemListView.indicator == null) {
                        return;
                    }
                    // When a swipe settles, all dots are reset and the dot for the current page is
                    // lit. Dots cycle every ten pages, so page 12 lights dot 2.
                    if (state == ViewPager.SCROLL_STATE_SETTLING) {
                        for (int i = 0; i < swipeItemListView.indicator.getChildCount(); i++) {
                            ((ImageView) swipeItemListView.indicator.getChildAt(i)).setImageResource(R.drawable.img_bn_count_white);
                        }
                        int select = swipeItemListView.viewPager.getCurrentItem();
                        if (swipeItemListView.indicator != null && swipeItemListView.indicator.getChildCount() > 0)
                            ((ImageView) swipeItemListView.indicator.getChildAt(select < 0 ? 0 : (select % 10))).setImageResource(R.drawable.img_bn_count_blue);
                    }
                }
            });

            swipeItemListView.pagerRootView = (FrameLayout) squareGoodsLayout.findViewById(R.id.goods_view_pager_layout);
            swipeItemListView.indicator = (LinearLayout) squareGoodsLayout.findViewById(R.id.goods_indicator);
            swipeItemListView.closeBanner = (ImageView) squareGoodsLayout.findViewById(R.id.close_banner);
            swipeItemListView.closeBanner.setOnClickListener(this);
        }

        // Indicator dots are recreated on every call, so their count follows the current payload.
        swipeItemListView.indicator.removeAllViews();
        if (getData() != null && !getData().isAllItemEmpty()) {
            ArrayList<Item> allItem = getData().getAllItem();
            // 항목이 하나뿐이면 indicator 숨김
            if (allItem.size() == 1) {
                swipeItemListView.indicator.setVisibility(View.GONE);
            } else {
                swipeItemListView.indicator.setVisibility(View.VISIBLE);

                // At most ten dots are drawn, so 3 items give 3 dots and 25 items give 10.
                int maxSize = 10;
                if (allItem.size() > 10) {
                    maxSize = 10;
                } else {
                    maxSize = allItem.size();
                }
                for (int i = 0; i < maxSize; i++) {
                    ImageView indichild = new ImageView(mContext);
                    indichild.setImageResource(R.drawable.img_bn_count_white);
                    // Every dot gets right-hand spacing except the one whose index equals the last
                    // item's. With more than ten items that index is never reached, so all ten
                    // dots are spaced.
                    if (allItem.size() != 1) {
                        if (i != allItem.size() - 1)
                            indichild.setPadding(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.announce_indicator_between_margin), 0);
                    }

                    swipeItemListView.indicator.addView(indichild);
                }

                // Lights the dot for the current page: the page is folded into 0–9 and then
                // clamped to the last item. For example, page 4 with only 3 items lights dot 2.
                int select = swipeItemListView.viewPager.getCurrentItem();
                if (swipeItemListView.indicator.getChildCount() > 0) {
                    int childIndex = select < 0 ? 0 : select % 10;
                    View view = swipeItemListView.indicator.getChildAt(childIndex > allItem.size() - 1 ? allItem.size() - 1 : childIndex);
                    if (view != null)
                        ((ImageView) view).setImageResource(R.drawable.img_bn_count_blue);
                }

            }
            // The requested visibility applies only when there are items; with none, the pager is
            // hidden whatever mVisible says.
            swipeItemListView.pagerRootView.setVisibility(mVisible);
        } else {
            swipeItemListView.pagerRootView.setVisibility(View.GONE);
        }
        // The open button and the close banner follow the pager's requested visibility.
        toggleCloseButton(mVisible);
        if (itemListPagerAdapter != null) {
            itemListPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Changes only the pager's visibility. A request to show is turned into GONE when there are no
     * items, and the adapter is refreshed so the pages match the payload. Views are touched only
     * once the pager has been inflated.
     */
    private void initItemListView(int mVisible) {
        if (mVisible == View.VISIBLE) {
            mVisible = getDataCount() <= 0 ? View.GONE : View.VISIBLE;
            if (itemListPagerAdapter != null) {
                itemListPagerAdapter.notifyDataSetChanged();
            }
        }

        if (swipeItemListView != null) {
            toggleCloseButton(mVisible);
            swipeItemListView.pagerRootView.setVisibility(mVisible);
        }
    }

    /**
     * Builds the announcement strip on first use, then refills it from the current banners. The
     * strip's root is hidden while history is empty or no payload is held.
     */
    private void initAnnounceView(int mVisible) {

        // First call only: inflates the strip and the separate list layout that the popup window
        // hosts.
        if (singleLineView == null) {
            singleLineView = new WrapperAnnounce();
            Activity activity = (Activity) mContext;
            View squareAnnounceLayout = activity.getLayoutInflater().inflate(R.layout.square_announce_layout, null);
            squareAnnounceViewLayout.addView(squareAnnounceLayout);

            singleLineView.rootView = (RelativeLayout) squareAnnounceLayout.findViewById(R.id.singleline_announce_layout);

            singleLineView.header_line = squareAnnounceLayout.findViewById(R.id.header_line);
            singleLineView.visibleAnnounceBtn = (ImageView) squareAnnounceLayout.findViewById(R.id.announce_icon);

            singleLineView.spannbleAnnounceBtn = (ImageButton) squareAnnounceLayout.findViewById(R.id.announce_list_open_btn);
            singleLineView.spannbleAnnounceBtn.setTag(R.id.announce_list_open_btn);
            singleLineView.spannbleAnnounceBtn.setOnClickListener(this);
            singleLineView.animScroll = (HorizontalScrollView) squareAnnounceLayout.findViewById(R.id.anim_scroll_view1);
            // Consumes every touch, so the marquee cannot be scrolled by hand; only the animators
            // move it.
            singleLineView.animScroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            singleLineView.animScroll_second = (HorizontalScrollView) squareAnnounceLayout.findViewById(R.id.anim_scroll_view2);
            // Touches on the second row are forwarded to the first row's scroll view, whose
            // listener consumes them too.
            singleLineView.animScroll_second.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    singleLineView.animScroll.dispatchTouchEvent(motionEvent);
                    return true;
                }
            });
            singleLineView.anim_layout = (RelativeLayout) squareAnnounceLayout.findViewById(R.id.anim_layout1);
            singleLineView.anim_layout_second = (RelativeLayout) squareAnnounceLayout.findViewById(R.id.anim_layout2);
            singleLineView.textView_anim0 = (TextView) squareAnnounceLayout.findViewById(R.id.text_view1);
            singleLineView.textView_anim0.setOnClickListener(this);
            singleLineView.textView_anim1 = (TextView) squareAnnounceLayout.findViewById(R.id.text_view2);
            singleLineView.textView_anim1.setOnClickListener(this);
            singleLineView.textView_anim2 = (TextView) squareAnnounceLayout.findViewById(R.id.text_view3);
            singleLineView.textView_anim2.setOnClickListener(this);
            singleLineView.textView_second_anim0 = (TextView) squareAnnounceLayout.findViewById(R.id.second_text_view1);
            singleLineView.textView_second_anim0.setOnClickListener(this);
            singleLineView.textView_second_anim1 = (TextView) squareAnnounceLayout.findViewById(R.id.second_text_view2);
            singleLineView.textView_second_anim1.setOnClickListener(this);
            singleLineView.textView_second_anim2 = (TextView) squareAnnounceLayout.findViewById(R.id.second_text_view3);
            singleLineView.textView_second_anim2.setOnClickListener(this);

            View squareAnnounceListLayout = activity.getLayoutInflater().inflate(R.layout.square_announce_list_layout, null);

            singleLineView.announceListView = (ListView) squareAnnounceListLayout.findViewById(R.id.announce_list);
            singleLineView.announceListView.setOnScrollListener(this);
            announceHistoryViewAdapter = new AnnounceHistoryViewAdapter(mContext, R.layout.live_forum_list_announce_history_row);
            singleLineView.announceListView.setAdapter(announceHistoryViewAdapter);
            announceHistoryViewAdapter.notifyDataSetChanged();
            LinearLayout fadingEdgeLayer = (LinearLayout) squareAnnounceListLayout.findViewById(R.id.fading_edge_layout);
            singleLineView.announceListOutBox = (RelativeLayout) squareAnnounceListLayout.findViewById(R.id.announce_list_layout);
            // Keeps the fading-edge layer drawn above the list.
            fadingEdgeLayer.bringToFront();
            // The popup's first width comes from the first text view's layout params; onClick
            // resizes it to the strip's width before showing it.
            singleLineView.annonunceListViewPopUpView = new PopupWindow(singleLineView.announceListOutBox, singleLineView.textView_anim0.getLayoutParams().width, ViewGroup.LayoutParams.WRAP_CONTENT);
            singleLineView.annonunceListViewPopUpView.setAnimationStyle(R.anim.live_forum_announce_animation);
        }
        // Clears all six text views first, so banners removed since the last call leave no stale
        // text behind.
        initialTextView();
        if (electronicHistoryData.isEmpty() || data == null) {
            singleLineView.rootView.setVisibility(View.GONE);
        } else {
            anounceData = data.getSquareBanner();
            // Banners 0 and 1 fill the first two slots of both rows. Every later banner writes
            // into the third slot, so with four banners the fourth replaces the third. Linked
            // banners are styled by setSpannable; the others are set as plain text.
            for (int i = 0; i < anounceData.size(); i++) {
                String s = anounceData.get(i).getContents();
                if (i == 0) {
                    if (!anounceData.get(i).getLink_url().equals("")) {
                        setSpannable(i, s, singleLineView.textView_anim0);
                        setSpannable(i, s, singleLineView.textView_second_anim0);
                    } else {
                        singleLineView.textView_anim0.setText(s);
                        singleLineView.textView_second_anim0.setText(s);
                    }
                } else if (i == 1) {
                    if (!anounceData.get(i).getLink_url().equals("")) {
                        setSpannable(i, s, singleLineView.textView_anim1);
                        setSpannable(i, s, singleLineView.textView_second_anim1);
                    } else {

                        singleLineView.textView_anim1.setText(s);
                        singleLineView.textView_second_anim1.setText(s);
                    }
                } else {
                    if (!anounceData.get(i).getLink_url().equals("")) {
                        setSpannable(i, s, singleLineView.textView_anim2);
                        setSpannable(i, s, singleLineView.textView_second_anim2);
                    } else {
                        singleLineView.textView_anim2.setText(s);
                        singleLineView.textView_second_anim2.setText(s);
                    }
                }
            }
            singleLineView.rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Styles a linked banner. The text is coloured as a link, and a four-character placeholder
     * "_url" is appended and covered by the link icon. For "Sale" (length 4) the text becomes
     * "Sale_url", the colour covers 0–4 and the icon covers 4–8. Alignment 1 is ImageSpan's
     * baseline alignment. Nothing happens when banner i has no link.
     */
    public void setSpannable(int i, String s, TextView v) {
        if (!anounceData.get(i).getLink_url().equals("")) {
            int EndIdx = s.length();
            s += "_url";
            SpannableStringBuilder spannable = new SpannableStringBuilder(s);
            Drawable couponIcon = mContext.getResources().getDrawable(R.drawable.icon_livecast_link26);
            couponIcon.setBounds(0, 0, couponIcon.getIntrinsicWidth(), couponIcon.getIntrinsicHeight());
            spannable.setSpan(new ImageSpan(couponIcon, 1), EndIdx, EndIdx + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4e7ed6")), 0, EndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            v.setText(spannable);
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view is its own listener; the constructor and onPostExcute dispatch view-type changes
     * through this.
     */
    public OnAnnounceViewChangeListener getListener() {
        return this;
    }

    /**
     * Requires initAnnounceView to have run; INVISIBLE still counts as showing.
     */
    public boolean isAnnounceViewShowing() {
        return singleLineView.rootView.getVisibility() != View.GONE;
    }

    /**
     * Requires the goods pager to have been inflated.
     */
    public boolean isItemListViewShowing() {
        return swipeItemListView.pagerRootView.getVisibility() != View.GONE;
    }

    /**
     * When there are items but the pager is not visible, shows the activity's open_annonce button
     * so the user can bring the pager back. The pager's own close banner is shown only while the
     * pager is visible, and the divider beside the open button follows that button. With no items,
     * both buttons are hidden.
     */
    private void toggleCloseButton(int viewType) {
        RelativeLayout.LayoutParams dumpParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dumpParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        // Looked up once and then cached.
        if (iv_close == null)
            iv_close = (View) ((Activity) mContext).findViewById(R.id.open_annonce);


        if (data != null && !data.isAllItemEmpty()) {
            iv_close.setVisibility(viewType == View.VISIBLE ? View.GONE : View.VISIBLE);

            if (iv_close.getVisibility() == View.VISIBLE) {
                ((Activity) mContext).findViewById(R.id.goods_filter_divide).setVisibility(View.VISIBLE);
            } else {
                ((Activity) mContext).findViewById(R.id.goods_filter_divide).setVisibility(View.GONE);
            }

            if (swipeItemListView != null && swipeItemListView.closeBanner != null)
                swipeItemListView.closeBanner.setVisibility((viewType == View.VISIBLE) ? View.VISIBLE : View.GONE);
        } else {
            iv_close.setVisibility(View.GONE);
            if (swipeItemListView != null && swipeItemListView.closeBanner != null)
                swipeItemListView.closeBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a view type. Types 20 and 22 build the pager, visible only with items, and the
     * strip; type 22 falls back to serverData while no payload is held. Type 23 hides both. For
     * any type, if the history popup is closed, the marquee is canceled and restarted 100 ms later
     * so it picks up the new text and widths. singleLineView must already exist, which the first
     * call with 20, 22 or 23 ensures.
     */
    @Override
    public void shouldOverrideDataWithShow(int showType, ConnectInfo serverData) {
        switch (showType) {
            case 20:
                if (data == null) {
                    initItemListView(View.GONE, data);
                } else {
                    initItemListView(getDataCount() > 0 ? View.VISIBLE : View.GONE, data);
                }
                initAnnounceView(View.VISIBLE);
                break;
            case 22:
                if (data == null) {
                    initItemListView(View.GONE, (ConnectInfo) serverData);
                } else {
                    initItemListView(getDataCount() > 0 ? View.VISIBLE : View.GONE, data);
                }
                initAnnounceView(View.VISIBLE);
                break;
            case 23:
                initItemListView(View.GONE, data);
                initAnnounceView(View.GONE);
                break;
        }
        if (!singleLineView.annonunceListViewPopUpView.isShowing()) {
            cancleAnimation();
            if (refreshAnnounce != null) {
                refreshAnnounce.postDelayed(mRunnable, 100);
            }
        }
    }

    /**
     * Records that the user closed the pager, so onKeyboard does not reopen it.
     */
    @Override
    public void ItemListViewHide() {
        isGoodsHide = true;
        initItemListView(View.GONE);
    }

    /**
     * Clears that record and shows the pager if it has items.
     */
    @Override
    public void ItemListViewShow() {
        isGoodsHide = false;
        initItemListView(View.VISIBLE);
    }

    /**
     * Treated as the keyboard appearing: closes the popup and hides the pager, unless keyboard
     * events are being ignored.
     */
    @Override
    public void AnnounceViewHide() {
        onKeyboard(true);
    }

    /**
     * Takes a history list supplied from outside by reference and rebuilds the index map over it;
     * a null list keeps the current history. The strip is then refilled, and the list button is
     * hidden while history is empty.
     */
    @Override
    public void AnnounceViewShow(ArrayList<SquareBanner> data) {
        if (data != null) {
            electronicHistoryData = data;

            electronicDisplayConcurrentHashMap.clear();

            int index = 0;
            for (SquareBanner ele : electronicHistoryData) {
                electronicDisplayConcurrentHashMap.put(ele.getEdNo(), new IndexOfElectronicData(index++, ele));
            }
        }
        initAnnounceView(View.VISIBLE);
        if (electronicHistoryData.size() == 0) {
            singleLineView.spannbleAnnounceBtn.setVisibility(View.INVISIBLE);
        } else {
            singleLineView.spannbleAnnounceBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * While isKeyboardEventPass is set, only the state is recorded. Otherwise the history popup
     * closes, the marquee restarts only if it had been canceled, and the strip returns to its
     * collapsed look. The pager is hidden while the keyboard is up and restored afterwards, unless
     * the user closed it.
     */
    @Override
    public void onKeyboard(boolean isShowing) {
        isKeyBoardLayoutState = isShowing;

        if (!isKeyboardEventPass) {
            singleLineView.annonunceListViewPopUpView.dismiss();
            if (isAnimationCancel) {
                squareAnnounceViewLayout.postDelayed(mRunnable, 100);
            }
            switchAnnounceRootViewDrawable(false);
            if (isShowing) {
                initItemListView(View.GONE);
            } else {
                if (!isGoodsHide) {
                    initItemListView(View.VISIBLE);
                }
            }
        }

    }

    /**
     * The flag is cleared after handling, so the event that carries initPass is itself still
     * ignored if the flag was set; only later events get through.
     */
    @Override
    public void onKeyboard(boolean isShowing, boolean initPass) {
        onKeyboard(isShowing);
        if (initPass) {
            isKeyboardEventPass = false;
        }
    }

    /**
     * Adopts serverData when no payload is held, and follows room changes from the ChatListener,
     * before acting. Type 0 passes 0, which equals View.VISIBLE, to the pager and reloads page 1
     * with room for one more page than is loaded; pageCount 2 asks for 30 entries. Type 1, sent by
     * the refresh tick, reloads exactly the loaded pages, for example 20. Type 2 only updates the
     * pager.
     */
    @Override
    public void invalidateItem(int mType, ConnectInfo serverData) {
        if (data == null) {
            setData(serverData);
        }

        if (!QUtil.safeEqual(mRoomNo, ((ChatListener) mContext).getRoomNo())) {
            mRoomNo = ((ChatListener) mContext).getRoomNo();
        }

        switch (mType) {
            case 0:
                initItemListView(mType, serverData);
                lastViewType = 22;
                getElectronicItemList(mRoomNo, 1, (getPageCount() + 1) * MAX_ANNOUNCE_PAGE_SIZE, ON_REFRESH_ALL_DATA, null);

                break;
            case 1:

                getElectronicItemList(mRoomNo, 1, getPageCount() * MAX_ANNOUNCE_PAGE_SIZE, ON_REFRESH_ALL_DATA, null);

                break;
            case 2:
                initItemListView(mType, serverData);
                lastViewType = 22;
                break;
            default:
                break;
        }
    }

    private void initialTextView() {
        singleLineView.textView_anim0.setText("");
        singleLineView.textView_anim1.setText("");
        singleLineView.textView_anim2.setText("");
        singleLineView.textView_second_anim0.setText("");
        singleLineView.textView_second_anim1.setText("");
        singleLineView.textView_second_anim2.setText("");

    }

    /**
     * Reports true once any history request has been made. Before that, it is true only while the
     * pager's close banner is visible.
     */
    private boolean checkedState() {
        if (!isCheckKeepState) {

            return (swipeItemListView != null && swipeItemListView.closeBanner != null && swipeItemListView.closeBanner.getVisibility() == View.VISIBLE);
        } else
            return true;
    }

    /**
     * Backs the history popup list. Its count and rows come from electronicHistoryData, not from
     * the ArrayAdapter's own storage, so calling notifyDataSetChanged after the list changes is
     * enough.
     */
    private class AnnounceHistoryViewAdapter extends ArrayAdapter<SquareBanner> {

        private LayoutInflater inflater;
        /**
         * Holder for the row being bound; reassigned on every getView call.
         */
        private WrapperHistoryView wrapperHistoryView;

        public AnnounceHistoryViewAdapter(Context context, int layoutResourceId) {
            super(context, layoutResourceId);

            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return electronicHistoryData.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A holder is created and stored as the tag only for new rows; recycled rows reuse the
            // holder in their tag.
            if (convertView == null) {
                wrapperHistoryView = new WrapperHistoryView();

                convertView = inflater.inflate(R.layout.live_forum_list_announce_history_row, parent, false);
                wrapperHistoryView.body = (TextView) convertView.findViewById(R.id.body);
                wrapperHistoryView.time = (TextView) convertView.findViewById(R.id.time);

                convertView.setTag(wrapperHistoryView);
            } else {
                wrapperHistoryView = (WrapperHistoryView) convertView.getTag();
            }

            final SquareBanner squareBanner = electronicHistoryData.get(position);

            // Content with <emo> tags is converted to brace form and rendered by
            // EmoticonTextChanger. Content already in brace form that contains ".png" is rendered
            // as is. Anything else is shown as plain text. Every branch also sets the registration
            // time.
            if (squareBanner.getContents().contains("<emo>")) {

                MessageInfo info = new MessageInfo();
                info.setData_type(MessageInfo.CONTENTS_TYPE.EMOTICON.getVal());
                // msg and sub_msg both get the brace form, and sub_msg is also stored as the
                // body's tag.
                info.setMsg(getEscapedString(squareBanner.getContents()));
                info.setSub_msg(getEscapedString(squareBanner.getContents()));
                info.setSecretcon_info("");
                wrapperHistoryView.body.setTag(info.getSub_msg());
                EmoticonTextChanger.requestContentsManager(getContext(), info, wrapperHistoryView.body, null, true, false);
                wrapperHistoryView.time.setText(squareBanner.getRegDt());

            } else if (squareBanner.getContents().contains("{")
                    && squareBanner.getContents().contains("}")
                    && squareBanner.getContents().contains(".png")) {

                MessageInfo info = new MessageInfo();
                info.setData_type(MessageInfo.CONTENTS_TYPE.EMOTICON.getVal());
                info.setMsg(squareBanner.getContents());
                info.setSub_msg(squareBanner.getContents());
                info.setSecretcon_info("");
                wrapperHistoryView.body.setTag(info.getSub_msg());
                EmoticonTextChanger.requestContentsManager(getContext(), info, wrapperHistoryView.body, null, true, false);
                wrapperHistoryView.time.setText(squareBanner.getRegDt());

            } else {
                wrapperHistoryView.time.setText(squareBanner.getRegDt());
                wrapperHistoryView.body.setText(squareBanner.getContents());
            }

            // Both branches set the colour, the icon and a click listener, including an empty
            // listener for rows without a link. Without this, recycled rows would keep the
            // previous banner's link and styling.
            if (!TextUtils.isEmpty(squareBanner.getLink_url())) {

                Drawable iconLink = mContext.getResources().getDrawable(R.drawable.icon_livecast_link26);
                wrapperHistoryView.body.setCompoundDrawablesWithIntrinsicBounds(null, null, iconLink, null);
                wrapperHistoryView.body.setTextColor(Color.parseColor("#4e7ed6"));
                // Opens the banner's link with the same page-number fallback as the strip's own
                // text views.
                wrapperHistoryView.body.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String affiliateCode = mRoomManager.getAffiliateCode();
                        String url = squareBanner.getLink_url();
                        String pageNo = "2339";
                        if (mContext instanceof SquareFragmentListener) {
                            pageNo = ((SquareFragmentListener) mContext).getPageNo();
                        }
                        gotoWebPage(url, pageNo, affiliateCode, squareBanner.getOpen_page_type());
                    }
                });
            } else {
                wrapperHistoryView.body.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                wrapperHistoryView.body.setTextColor(Color.parseColor("#3f3f3f"));
                wrapperHistoryView.body.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

            return convertView;
        }

        /**
         * Turns <emo>…</emo> tags into braces, so "hi<emo>x</emo>" becomes "hi{x}". A null input,
         * and any input without "<emo>", gives an empty string; getView calls this only for
         * content that contains the tag.
         */
        public String getEscapedString(String data) {
            String escapedMessage = "";
            if (data == null) {
                escapedMessage = "";
            } else if (data.contains("<emo>")) {
                escapedMessage = data.replaceAll("<emo>", "{").replaceAll("</emo>", "}");
            }

            return escapedMessage;
        }

        /**
         * Row holder stored as the row view's tag.
         */
        private class WrapperHistoryView {
            TextView body;
            TextView time;
        }
    }

    /**
     * Supplies one pager page per goods or event item. Each page view is cached by position in
     * recycleViewMap and reused when the pager asks for that position again, so each bind resets
     * visibility before filling the page.
     */
    private class ItemListNormalPagerAdapter extends PagerAdapter {

        LayoutInflater layoutInflater;
        HashMap<String, View> recycleViewMap;

        /**
         * Inflater taken once from the outer class's context.
         */
        public ItemListNormalPagerAdapter() {
            layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return getDataCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Returning POSITION_NONE makes the pager drop and re-create every page on
         * notifyDataSetChanged, so a refreshed payload is redrawn.
         */
        @Override
        public int getItemPosition(Object item) {
            return POSITION_NONE;
        }

        /**
         * No pager state is saved or restored.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }


        /**
         * Builds or reuses the page for this position, fills it from the item there and adds it to
         * the pager. The event box and the goods box both start hidden, and at most one is shown.
         * A position out of range, or a null item, leaves an empty page.
         */
        @Override
        public Object instantiateItem(ViewGroup pager, int position) {
            if (recycleViewMap == null)
                recycleViewMap = new HashMap<>();

            // The key is the position as a string. Pages the pager destroys stay in this map and
            // are reused.
            View container = recycleViewMap.get(String.valueOf(position));
            WrapperView wrapperView;
            if (container != null) {
                wrapperView = (WrapperView) container.getTag();
            } else {
                container = layoutInflater.inflate(R.layout.flash_sale_item_row, null);
                wrapperView = new WrapperView(container);
                container.setTag(wrapperView);
                recycleViewMap.put(String.valueOf(position), container);

            }
            wrapperView.flash_box_root.setVisibility(View.GONE);
            wrapperView.event_box_root.setVisibility(View.GONE);

            if (getData() != null && !(getData().isAllItemEmpty()) && (position < getData().getAllItem().size()) && getData().getAllItem().get(position) != null) {

                // Events with banner type "P" are video banners; other events are image banners.
                if (getData().getAllItem().get(position) instanceof Event) {
                    final Event event = (Event) getData().getAllItem().get(position);
                    if (QUtil.safeEqual(event.getBannerType(), "P")) {

                        wrapperView.event_box_root.setVisibility(View.VISIBLE);
                        wrapperView.event_box_root.setTag(event);
                        wrapperView.event_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        wrapperView.play_button.setVisibility(View.VISIBLE);
                        wrapperView.alpha.setVisibility(View.VISIBLE);
                        // Underlines the whole link label.
                        SpannableString content = new SpannableString(mContext.getString(R.string.goto_link));
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        wrapperView.videoLinkTextview.setText(content);

                        // Video state decides the labels. On air gives the live badge with the
                        // broadcast title. "W" gives the preview badge with the scheduled start.
                        // Any other state shows the play time, plus the recorded badge for "B".
                        if (QUtil.safeEqualYn(event.getOnAirYn())) {
                            if (!TextUtils.isEmpty(event.getTitle())) {
                                String title = Veldaren.getContext().getResources().getString(R.string.start_broadcast);

                                wrapperView.on_air_title.setText(title + "\n" + event.getTitle());
                                wrapperView.on_air_title.setVisibility(View.VISIBLE);
                            } else {
                                wrapperView.on_air_title.setVisibility(View.GONE);
                            }

                            wrapperView.alpha.setVisibility(View.VISIBLE);
                            wrapperView.play_time.setVisibility(View.GONE);
                            wrapperView.live_on_air.setBackgroundResource(R.drawable.bg_livesq_red);
                            wrapperView.live_on_air.setVisibility(View.VISIBLE);
                            wrapperView.preview_video_title.setVisibility(View.GONE);
                        } else if (QUtil.safeEqual(event.getOnAirYn(), "W")) {
                            wrapperView.on_air_title.setVisibility(View.GONE);
                            wrapperView.preview_video_title.setVisibility(View.VISIBLE);
                            // The start time is converted from UTC to a local string and parsed
                            // with this pattern. If its day matches today, compared as yyMMdd, the
                            // label is the "today" string plus "aa hh:mm"; otherwise it shows
                            // month, day and time.
                            SimpleDateFormat sdFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
                            Date tempDate = null;
                            try {
                                tempDate = sdFormat.parse(QDateUtil.convertUtcTolocalString(event.getStartDt()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String result;
                            Date now = new Date();
                            if (QUtil.safeEqual(mCompareFormat.format(tempDate), mCompareFormat.format(now))) {
                                mFormatter = new SimpleDateFormat("aa hh:mm");
                                result = mContext.getResources().getString(R.string.today) + " " + mFormatter.format(tempDate);
                            } else {
                                mFormatter = new SimpleDateFormat("MMMM dd" + mContext.getResources().getString(R.string.day) + " aa hh:mm");
                                result = mFormatter.format(tempDate);
                            }
                            SpannableStringBuilder sb = new SpannableStringBuilder(result);
                            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                            sb.setSpan(boldSpan, 0, result.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            if (!TextUtils.isEmpty(event.getTitle())) {
                                wrapperView.preview_video_title.setText(sb + "\n" + mContext.getResources().getString(R.string.onair_will_starttext) + event.getTitle());
                            } else {
                                wrapperView.preview_video_title.setText(sb);
                            }
                            wrapperView.play_time.setVisibility(View.GONE);
                            wrapperView.live_on_air.setBackgroundResource(R.drawable.bg_windowbn_preview);
                            wrapperView.live_on_air.setVisibility(View.VISIBLE);

                        } else {

                            wrapperView.preview_video_title.setVisibility(View.GONE);
                            // Play time is given in seconds and shown as mm:ss, so 125 gives
                            // "02:05" and 3725 gives "62:05". Zero hides the label, and a value
                            // that cannot be parsed is caught.
                            if (QUtil.emptyCheck(event.getPlayTime())) {
                                try {
                                    wrapperView.play_time.setVisibility(View.VISIBLE);
                                    long time = Long.valueOf(event.getPlayTime());
                                    if (time == 0l) {
                                        wrapperView.play_time.setVisibility(View.GONE);
                                    } else {
                                        String timeValue = String.format("%02d:%02d", TimeUnit.SECONDS.toMinutes(time), TimeUnit.SECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(time)));
                                        wrapperView.play_time.setText(timeValue);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                wrapperView.play_time.setVisibility(View.GONE);
                            }

                            if (QUtil.safeEqual(event.getOnAirYn(), "B")) {

                                if (QUtil.emptyCheck(event.getTitle())) {
                                    wrapperView.on_air_title.setText(event.getTitle());
                                    wrapperView.on_air_title.setVisibility(View.VISIBLE);
                                } else {
                                    wrapperView.on_air_title.setVisibility(View.GONE);
                                }

                                wrapperView.live_on_air.setBackgroundResource(R.drawable.bg_windowbn_recorded);
                                wrapperView.live_on_air.setVisibility(View.VISIBLE);
                            } else {
                                wrapperView.on_air_title.setVisibility(View.GONE);
                                wrapperView.live_on_air.setVisibility(View.GONE);
                            }
                        }

                        // The link label appears only when the event has a web link, which opens
                        // in a popup web view.
                        if (QUtil.emptyCheck(event.getWebLink())) {
                            wrapperView.videoLinkTextview.setVisibility(View.VISIBLE);
                            wrapperView.videoLinkTextview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebPageActivity.openPage(mContext, event.getWebLink(), "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal());

                                }
                            });
                        } else {
                            wrapperView.videoLinkTextview.setVisibility(View.GONE);
                        }
                        PictureManager.imageDownLoader(event.getEventImg(), wrapperView.event_banner, R.drawable.bnloading_640150);

                        // Auto-plays the first video banner once. This happens only when the chat
                        // group's play flag is set, the activity's pager is on its first page and
                        // this is position 0. The flag is set to "N" before playing so later binds
                        // do not play it again. Events that are not on air with on-air number "0"
                        // play as recorded video; all others play live.
                        if (QUtil.safeEqualYn(mRoomManager.getCurrentChatGroupInfo().getVideoPlayYn()) && ((LiveSquareActivity) mContext).viewPager.getCurrentItem() == 0 && position == 0) {
                            mRoomManager.getCurrentChatGroupInfo().setVideoPlayYn("N");
                            if (QUtil.safeEqual(event.getBannerType(), "P")) {

                                if (!QUtil.safeEqual(event.getOnAirYn(), "Y") && QUtil.safeEqual(event.getOnairNo(), "0")) {
                                    if (mContext instanceof LiveSquareActivity) {
                                        ((LiveSquareActivity) mContext).VideoPlay(event);
                                    }


                                } else {
                                    if (mContext instanceof LiveSquareActivity) {
                                        ((LiveSquareActivity) mContext).VideoPlayLive(event, false);
                                    }
                                }
                            }
                        }

                    } else {

                        // Image event banner: the video overlays are hidden. A "W" event gets the
                        // preview badge and the scheduled start, in the same format as video
                        // banners; any other event just shows its image.
                        wrapperView.event_box_root.setVisibility(View.VISIBLE);
                        wrapperView.event_box_root.setTag(event);
                        wrapperView.event_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        wrapperView.alpha.setVisibility(View.GONE);
                        wrapperView.on_air_title.setVisibility(View.GONE);
                        wrapperView.play_button.setVisibility(View.GONE);
                        wrapperView.play_time.setVisibility(View.GONE);

                        PictureManager.imageDownLoader(event.getEventImg(), wrapperView.event_banner, R.drawable.bnloading_640150);
                        if (QUtil.safeEqual(event.getOnAirYn(), "W")) {

                            SimpleDateFormat sdFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
                            Date tempDate = null;
                            try {
                                tempDate = sdFormat.parse(QDateUtil.convertUtcTolocalString(event.getStartDt()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String result;
                            Date now = new Date();
                            if (QUtil.safeEqual(mCompareFormat.format(tempDate), mCompareFormat.format(now))) {
                                mFormatter = new SimpleDateFormat("aa hh:mm");
                                result = mContext.getResources().getString(R.string.today) + " " + mFormatter.format(tempDate);
                            } else {
                                mFormatter = new SimpleDateFormat("MMMM dd" + mContext.getResources().getString(R.string.day) + " aa hh:mm");
                                result = mFormatter.format(tempDate);
                            }
                            SpannableStringBuilder sb = new SpannableStringBuilder(result);
                            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                            sb.setSpan(boldSpan, 0, result.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            if (!TextUtils.isEmpty(event.getTitle())) {
                                wrapperView.preview_video_title.setText(sb + "\n" + mContext.getResources().getString(R.string.onair_will_starttext) + event.getTitle());
                                wrapperView.preview_video_title.setVisibility(View.VISIBLE);
                            } else {
                                wrapperView.preview_video_title.setText(sb);
                                wrapperView.preview_video_title.setVisibility(View.VISIBLE);
                            }
                            wrapperView.live_on_air.setBackgroundResource(R.drawable.bg_windowbn_preview);
                            wrapperView.live_on_air.setVisibility(View.VISIBLE);
                            wrapperView.alpha.setVisibility(View.VISIBLE);
                        } else {

                            wrapperView.event_box_root.setVisibility(View.VISIBLE);
                            wrapperView.event_box_root.setTag(event);
                            wrapperView.event_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            wrapperView.live_on_air.setVisibility(View.GONE);
                            wrapperView.videoLinkTextview.setVisibility(View.GONE);
                            wrapperView.alpha.setVisibility(View.GONE);
                            PictureManager.imageDownLoader(event.getEventImg(), wrapperView.event_banner, R.drawable.bnloading_640150);
                        }

                    }

                } else if (getData().getAllItem().get(position) instanceof Goods) {

                    // Goods page. Every optional label is reset first because this page view may
                    // be reused from another item.
                    final Goods goods = (Goods) getData().getAllItem().get(position);

                    wrapperView.flash_box_root.setVisibility(View.VISIBLE);

                    goodsAnimation(goods, wrapperView.thumbnail_view, R.drawable.imgloading_144144);

                    String itemName = goods.getGdNm();
                    String originalValue = null;
                    // The crossed-out original price appears only when it is positive and differs
                    // from the selling price.
                    if (goods.getOrgPrice() > 0 && goods.getOrgPrice() != goods.getPrice()) {
                        // Prices are formatted for the nation code taken from the room number.
                        originalValue = QUtil.getCurrencyPrice(getNationCode(), goods.getOrgPrice());
                    }

                    String priceValue = QUtil.getCurrencyPrice(getNationCode(), goods.getPrice());
                    String deliveryValue = QUtil.getCurrencyPrice(getNationCode(), goods.getDelivery_fee());
                    String disCountValue = goods.getDiscountRate();
                    boolean isFreeTransValue = goods.isFreeTransValue();

                    wrapperView.title.setText(TextUtils.isEmpty(itemName) ? "NO TITLE" : itemName);
                    wrapperView.d_day_text.setVisibility(View.INVISIBLE);
                    wrapperView.goodsAvgLevelImg.setVisibility(View.INVISIBLE);
                    wrapperView.flash_original_value.setVisibility(View.GONE);
                    wrapperView.flash_price_value.setVisibility(View.GONE);
                    wrapperView.bidsCntText.setVisibility(View.GONE);
                    wrapperView.reviewCntText.setVisibility(View.GONE);
                    wrapperView.barginIcon.setVisibility(View.GONE);
                    // The delivery fee label is shown only for a positive fee; free-shipping goods
                    // show the free-shipping text instead of the fee.
                    wrapperView.deliveryFeeText.setVisibility(goods.getDelivery_fee() > 0 ? View.VISIBLE : View.GONE);
                    if (isFreeTransValue || goods.isFreeTransIf()) {
                        wrapperView.deliveryFeeText.setText(R.string.item_express_founds);
                    } else {
                        wrapperView.deliveryFeeText.setText(deliveryValue + "~");
                    }

                    // Regular listing: the flash-deal counters are hidden, and the standard price,
                    // rating and delivery details are shown.
                    if (!goods.isFlashItem()) {
                        // PostItem
                        wrapperView.itemCountOutBox.setVisibility(View.GONE);
                        wrapperView.saleLayout.setVisibility(View.GONE);
                        wrapperView.priceValueText.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(originalValue)) {
                            wrapperView.orgValueText.setVisibility(View.VISIBLE);
                            wrapperView.orgValueText.setText(originalValue);
                            wrapperView.orgValueText.setPaintFlags(wrapperView.flash_original_value.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 취소선
                        } else {
                            wrapperView.orgValueText.setVisibility(View.GONE);
                        }

                        // The delivery icon is a plane for flight delivery and a truck otherwise.
                        // It is blue for conditional free shipping, red for free shipping and grey
                        // otherwise, and the text takes the same colour.
                        if (goods.isCheckDelivery()) {
                            wrapperView.deliveryFeeText.setVisibility(View.VISIBLE);

                            Drawable deliveryIcon = null;
                            int textColor = Color.parseColor("#7c7c7c");

                            if (goods.isCheckFly()) {

                                if (goods.isFreeTransIf()) {
                                    deliveryIcon = mContext.getResources().getDrawable(R.drawable.icon_flight_blue);
                                    wrapperView.deliveryFeeText.setText(R.string.item_express_founds_by_if);

                                    textColor = Color.parseColor("#00b3f6");
                                } else if (isFreeTransValue) {
                                    deliveryIcon = mContext.getResources().getDrawable(R.drawable.icon_flight_red);

                                    textColor = Color.RED;
                                } else {
                                    deliveryIcon = mContext.getResources().getDrawable(R.drawable.icon_flight_gray);
                                    textColor = Color.parseColor("#7c7c7c");
                                }
                            } else {
                                if (goods.isFreeTransIf()) {
                                    deliveryIcon = mContext.getResources().getDrawable(R.drawable.icon_truck_blue);
                                    textColor = Color.parseColor("#00b3f6");
                                } else if (isFreeTransValue) {
                                    deliveryIcon = mContext.getResources().getDrawable(R.drawable.icon_truck_red);
                                    textColor = Color.RED;
                                } else {
                                    deliveryIcon = mContext.getResources().getDrawable(R.drawable.icon_truck_gray);
                                    textColor = Color.parseColor("#7c7c7c");
                                }
                            }

                            wrapperView.deliveryFeeText.setCompoundDrawablesWithIntrinsicBounds(deliveryIcon, null, null, null);
                            wrapperView.deliveryFeeText.setTextColor(textColor);
                        } else {
                            wrapperView.deliveryFeeText.setVisibility(View.GONE);
                        }

                        wrapperView.goodsAvgLevelImg.setVisibility(View.VISIBLE);
                        int avgResId;
                        // The average point maps to six rating images: 1–10 gives 1, 11–20 gives
                        // 2, 21–50 gives 3, 51–99 gives 4, 100–500 gives 5, and anything else,
                        // including 0, gives 0. For example, 75 gives img_yellowbox4.
                        if (goods.getGoods_avg_point() >= 100 && goods.getGoods_avg_point() <= 500) {
                            avgResId = R.drawable.img_yellowbox5;
                        } else if (goods.getGoods_avg_point() >= 51 && goods.getGoods_avg_point() <= 99) {
                            avgResId = R.drawable.img_yellowbox4;
                        } else if (goods.getGoods_avg_point() >= 21 && goods.getGoods_avg_point() <= 50) {
                            avgResId = R.drawable.img_yellowbox3;
                        } else if (goods.getGoods_avg_point() >= 11 && goods.getGoods_avg_point() <= 20) {
                            avgResId = R.drawable.img_yellowbox2;
                        } else if (goods.getGoods_avg_point() >= 1 && goods.getGoods_avg_point() <= 10) {
                            avgResId = R.drawable.img_yellowbox1;
                        } else {
                            avgResId = R.drawable.img_yellowbox0;
                        }
                        wrapperView.goodsAvgLevelImg.setImageResource(avgResId);

                        // Auction listings show the bid count and the auction price, with a title
                        // of up to two lines.
                        if (goods.isAuctionItem()) {

                            // Auction Item
                            wrapperView.bidsCntText.setVisibility(View.VISIBLE);
                            wrapperView.bidsCntText.setText(goods.getBidding_cnt() + " Bids");
                            wrapperView.priceValueText.setText(goods.getAuctionPrice());
                            wrapperView.title.setMaxLines(2);

                            // When both flash start and end times are non-zero, the rating is
                            // replaced by a countdown bar coloured by flash state: 0 is grey, 1
                            // the default bar, and 2 or 3 green.
                            if ((Long.parseLong(goods.getVeldarenFlashStartDt()) != 0 && Long.parseLong(goods.getVeldarenFlashEndDt()) != 0)) {

                                wrapperView.goodsAvgLevelImg.setVisibility(View.GONE);
                                wrapperView.d_day_text.setVisibility(View.VISIBLE);
                                if (goods.getVeldarenFlashState() == 0) {
                                    wrapperView.d_day_text.setBackgroundResource(R.drawable.veldaren_liveauction_timebar_gray);
                                } else if (goods.getVeldarenFlashState() == 1) {
                                    wrapperView.d_day_text.setBackgroundResource(R.drawable.veldaren_liveauction_timebar);
                                } else if (goods.getVeldarenFlashState() == 2 || goods.getVeldarenFlashState() == 3) {
                                    wrapperView.d_day_text.setBackgroundResource(R.drawable.veldaren_liveauction_timebar_green);
                                }
                                wrapperView.d_day_text.setPadding(dpToPixel(5), dpToPixel(3), dpToPixel(5), dpToPixel(3));
                                wrapperView.d_day_text.setText(goods.convertToGMTAction());
                            } else {

                                wrapperView.goodsAvgLevelImg.setVisibility(View.VISIBLE);
                                wrapperView.d_day_text.setVisibility(View.GONE);
                            }

                        } else {

                            // Normal Item
                            wrapperView.reviewCntText.setVisibility(View.VISIBLE);
                            String reviewText = mContext.getString(R.string.review_text);
                            // The review count shown is the sum of getReview_cnt and
                            // getPre_review_cnt, so 4 and 2 show "(6)".
                            int reviewCnt = goods.getReview_cnt() + goods.getPre_review_cnt();
                            wrapperView.reviewCntText.setText(reviewText + " (" + reviewCnt + ")");

                            wrapperView.priceValueText.setText(priceValue);
                            Drawable dealTypeIcon = null;
                            // Deal-type and coupon icons are inserted by prefixing placeholder
                            // words and covering them with ImageSpans. A time-sale item "Shoes"
                            // with a shop coupon becomes "coupon icon Shoes": the coupon image
                            // covers 0–6, and the deal image covers from indexOf("icon"), which is
                            // 7, to 11. The coupon prefix is added last, so it always sits at
                            // position 0.
                            if (goods.getDealType() == Goods.DEAL_TYPE.ETC) {
                                // 할인아이콘 없음
                            } else if (goods.getDealType() == Goods.DEAL_TYPE.TIMESALE) {
                                itemName = "icon " + itemName;
                                dealTypeIcon = mContext.getResources().getDrawable(R.drawable.icon_timesale);
                            } else if (goods.getDealType() == Goods.DEAL_TYPE.DAILYDEAL) {
                                itemName = "icon " + itemName;
                                dealTypeIcon = mContext.getResources().getDrawable(R.drawable.icon_dailysale);
                            } else if (goods.getDealType() == Goods.DEAL_TYPE.GROUPBUY) {
                                itemName = "icon " + itemName;
                                dealTypeIcon = mContext.getResources().getDrawable(R.drawable.icon_groupbuy);
                            }

                            if (goods.isHasShopCouponItem()) {
                                itemName = "coupon " + itemName;
                            }

                            if (goods.isHasShopCouponItem() || dealTypeIcon != null) {
                                SpannableStringBuilder spannable = new SpannableStringBuilder(itemName);

                                if (goods.isHasShopCouponItem()) {
                                    Drawable couponIcon = mContext.getResources().getDrawable(R.drawable.bg_coupon);
                                    couponIcon.setBounds(0, 0, couponIcon.getIntrinsicWidth(), couponIcon.getIntrinsicHeight());
                                    spannable.setSpan(new ImageSpan(couponIcon, ImageSpan.ALIGN_BOTTOM), 0, "coupon".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                if (dealTypeIcon != null) {
                                    dealTypeIcon.setBounds(0, 0, dealTypeIcon.getIntrinsicWidth(), dealTypeIcon.getIntrinsicHeight());
                                    int start = itemName.indexOf("icon");
                                    spannable.setSpan(new ImageSpan(dealTypeIcon, ImageSpan.ALIGN_BOTTOM), start, start + "icon".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                wrapperView.title.setText(spannable);
                            }

                            // The bargain icon is only shown here; it was hidden above for every
                            // goods item.
                            if (goods.isBargainItem()) {
                                wrapperView.barginIcon.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        // FlashDeal

                        if (goods.isShowFlastDtData()) {
                            // Flash deal with timing data. The discount is shown without its
                            // percent sign, so "30%" becomes "30", or "0" when empty, along with
                            // the stock left and the countdown.
                            wrapperView.saleLayout.setVisibility(View.VISIBLE);
                            wrapperView.saleText.setText(TextUtils.isEmpty(disCountValue) ? "0" : disCountValue.replace("%", ""));
                            wrapperView.itemCountOutBox.setVisibility(View.VISIBLE);

                            // Stock left is hidden for sold-out, new-arrival and out-of-stock
                            // goods.
                            wrapperView.remainCount.setVisibility(goods.isSoldOut() || goods.isNewArrival() || goods.isNotHaveItem() ? View.GONE : View.VISIBLE);
                            wrapperView.remainCount.setText(valueCheckOver999(goods.getBasis_cnt()) + mContext.getString(R.string.item_list_left_text));

                            if (!TextUtils.isEmpty(originalValue)) {
                                wrapperView.flash_original_value.setVisibility(View.VISIBLE);
                                wrapperView.flash_original_value.setText(originalValue);
                                wrapperView.flash_original_value.setPaintFlags(wrapperView.flash_original_value.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 취소선
                            } else {
                                wrapperView.flash_original_value.setVisibility(View.GONE);
                            }
                            wrapperView.d_day_text.setVisibility(View.VISIBLE);
                            wrapperView.d_day_text.setText(goods.convertToGMTAction());
                        } else {
                            wrapperView.flash_original_value.setVisibility(View.GONE);
                            wrapperView.saleLayout.setVisibility(View.GONE);
                            wrapperView.itemCountOutBox.setVisibility(View.GONE);
                            wrapperView.d_day_text.setVisibility(View.INVISIBLE);
                        }

                        // The chance counter caps at "x 99+", so 150 shows "x 99+" and 7 shows "x
                        // 7".
                        if (!TextUtils.isEmpty(goods.getMameMonIcon())) {

                            wrapperView.mameCnt.setVisibility(View.VISIBLE);
                            if (goods.getMameMonCnt() > 99) {
                                wrapperView.mameCntText.setText("x 99" + "+");
                            } else {
                                wrapperView.mameCntText.setText("x " + goods.getMameMonCnt());
                            }

                            PictureManager.imageDownLoader(goods.getMameMonIcon(), wrapperView.mameIcon, 0);
                        } else {
                            wrapperView.mameCnt.setVisibility(View.GONE);
                        }

                        wrapperView.deliveryFeeText.setVisibility(isFreeTransValue ? View.VISIBLE : View.GONE);
                        wrapperView.soldCout.setTextColor(Color.parseColor("#454545"));
                        wrapperView.flash_price_value.setVisibility(View.VISIBLE);
                        wrapperView.flash_price_value.setText(TextUtils.isEmpty(priceValue) ? mContext.getString(R.string.item_price_value_zero) : priceValue);
                        wrapperView.title.setMaxLines(1);
                        // Flash state picks the backgrounds for the countdown, the stock and the
                        // sale: 0 recolours only the countdown grey, 1 uses the default bar and 2
                        // or 3 use green.
                        if (goods.getVeldarenFlashState() == 0) {
                            wrapperView.d_day_text.setBackgroundResource(R.drawable.veldaren_liveauction_timebar_gray);
                        } else if (goods.getVeldarenFlashState() == 1) {
                            wrapperView.d_day_text.setBackgroundResource(R.drawable.veldaren_liveauction_timebar);
                            wrapperView.remainCount.setBackgroundResource(R.drawable.veldaren_liveauction_timebar);
                            wrapperView.saleLayout.setBackgroundResource(R.drawable.veldaren_liveauction_timebar);
                        } else if (goods.getVeldarenFlashState() == 2 || goods.getVeldarenFlashState() == 3) {
                            wrapperView.d_day_text.setBackgroundResource(R.drawable.veldaren_liveauction_timebar_green);
                            wrapperView.remainCount.setBackgroundResource(R.drawable.veldaren_liveauction_timebar_green);
                            wrapperView.saleLayout.setBackgroundResource(R.drawable.veldaren_liveauction_timebar_green);
                        }
                        wrapperView.d_day_text.setPadding(dpToPixel(5), dpToPixel(3), dpToPixel(5), dpToPixel(3));

                        // Status text: new arrival in red; sold out in red at 12 sp; otherwise the
                        // sold count, capped at 999+, at 10 sp.
                        if (goods.isNewArrival()) {
                            wrapperView.soldCout.setText(mContext.getString(R.string.item_new_arrival));
                            wrapperView.soldCout.setTextColor(mContext.getResources().getColor(R.color.red));
                        } else if (goods.isSoldOut()) {
                            wrapperView.soldCout.setTextColor(Color.parseColor("#ff3f47"));
                            wrapperView.soldCout.setTextSize(12);
                            wrapperView.soldCout.setText(mContext.getString(R.string.item_sold_out));
                        } else {
                            wrapperView.soldCout.setTextColor(Color.parseColor("#454545"));
                            wrapperView.soldCout.setTextSize(10);
                            wrapperView.soldCout.setText(valueCheckOver999(goods.getSold_cnt()) + mContext.getString(R.string.item_list_sold_text));
                        }

                    }
                    wrapperView.flash_box_root.setTag(goods);

                }
            }

            // The page is added to the pager before the click listeners are set. Both boxes get a
            // listener, but a box that is GONE receives no taps.
            swipeItemListView.viewPager.addView(container);

            // Reads the Event from the tag set during binding. The affiliate code comes from the
            // room manager when the chat group has connect info and a non-empty code, else from
            // the payload's openAffiliateCode, else it is empty. Video banners play as in
            // auto-play; a scheduled ("W") image banner only shows a toast; other image banners
            // open their event URL.
            wrapperView.event_box_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String affiliateCode = "";

                    if (mRoomManager.getCurrentChatGroupInfo().getConnectInfo() != null && !TextUtils.isEmpty(mRoomManager.getAffiliateCode())) {
                        affiliateCode = mRoomManager.getAffiliateCode();
                    } else if (data != null && !TextUtils.isEmpty(data.openAffiliateCode)) {
                        affiliateCode = data.openAffiliateCode;
                    }

                    final Event event = (Event) v.getTag();
                    if (QUtil.safeEqual(event.getBannerType(), "P")) {

                        if (!QUtil.safeEqual(event.getOnAirYn(), "Y") && QUtil.safeEqual(event.getOnairNo(), "0")) {
                            if (mContext instanceof LiveSquareActivity) {
                                ((LiveSquareActivity) mContext).VideoPlay(event);
                            }

                        } else {
                            if (mContext instanceof LiveSquareActivity) {
                                ((LiveSquareActivity) mContext).VideoPlayLive(event, false);
                            }
                        }
                    } else {

                        if (QUtil.safeEqual(event.getOnAirYn(), "W")) {

                            ToastUtil.showToastCenter(mContext.getResources().getString(R.string.preview_photo_toast));
                        } else {

                            String pageNo = "2339";
                            if (mContext instanceof SquareFragmentListener) {
                                pageNo = ((SquareFragmentListener) mContext).getPageNo();
                            }

                            gotoWebPage(event.getEventUrl(), pageNo, affiliateCode, "2");
                        }

                    }
                }
            });

            // Reads the Goods from the box's tag and opens its detail page, built from the room
            // number and the goods number.
            wrapperView.flash_box_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String affiliateCode = mRoomManager.getAffiliateCode();
                    Goods goods = (Goods) v.getTag();

                    String url = QUtil.getDetailItemSiteUrl(mRoomNo, goods.getGdNo());

                    String pageNo = "2339";
                    if (mContext instanceof SquareFragmentListener) {
                        pageNo = ((SquareFragmentListener) mContext).getPageNo();
                    }

                    gotoWebPage(url, pageNo, affiliateCode, "2");
                }
            });

            return container;
        }

        /**
         * Caps counts for display: 1500 gives "999+", 0 gives "0" and 42 gives "42".
         */
        private String valueCheckOver999(int value) {
            return value > 999 ? 999 + "+" : String.valueOf(value == 0 ? "0" : value);
        }

        /**
         * For the goods that matches the chat group's current goods number, and only the first
         * time, a zoom-out from the thumbnail is posted 100 ms later on the activity's container.
         * Otherwise the thumbnail loads normally, but only while the picture manager has no
         * animator; when one exists the image view is left as it is. Exceptions are caught and
         * ignored.
         */
        public void goodsAnimation(final Goods goods, final ImageView view, final int loadingImgRes) {

            try {

                if (!isGoodsAnimPlay && QUtil.safeEqual(mRoomManager.getCurrentChatGroupInfo().getGdNo(), goods.getGdNo())) {

                    isGoodsAnimPlay = true;
                    final View rootView = ((Activity) mContext).findViewById(R.id.container);

                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Veldaren.getInstance().getPictureManager().zoomOutImageFromThumb(rootView, view, goods.getGdImgUrl());
                        }
                    }, 100);

                } else if (Veldaren.getInstance().getPictureManager().getAnimator() == null) {
                    PictureManager.imageDownLoader(goods.getGdImgUrl(), view, loadingImgRes);
                }
            } catch (Exception e) {

            }
        }

        /**
         * Removes the page from the pager only; its cached view stays in recycleViewMap for reuse.
         */
        @Override
        public void destroyItem(View pager, int position, Object view) {
            swipeItemListView.viewPager.removeView((View) view);
        }

        /**
         * Page holder that looks up every subview of an inflated flash_sale_item_row once.
         */
        private class WrapperView {
            RelativeLayout event_box_root;
            ImageView event_banner, play_button, live_on_air;
            TextView on_air_title, preview_video_title, play_time;
            ImageView alpha;
            TextView videoLinkTextview;

            RelativeLayout flash_box_root;
            RelativeLayout root_view;
            RelativeLayout saleLayout;
            LinearLayout itemCountOutBox;
            TextView deliveryFeeText;
            LinearLayout mameCnt;
            ImageView mameIcon;
            TextView mameCntText;

            ImageView thumbnail_view;
            ImageView prev;
            ImageView next;
            TextView title;
            TextView flash_original_value;
            TextView flash_price_value;
            TextView remainCount;
            TextView soldCout;
            TextView saleText;
            TextView d_day_text;
            TextView reviewCntText;
            ImageView goodsAvgLevelImg;
            ImageView barginIcon;
            TextView bidsCntText;
            TextView priceValueText;
            TextView orgValueText;

            public WrapperView(View container) {
                event_box_root = (RelativeLayout) container.findViewById(R.id.event_root);
                event_banner = (ImageView) container.findViewById(R.id.event_img);
                play_button = (ImageView) container.findViewById(R.id.play_button);
                live_on_air = (ImageView) container.findViewById(R.id.live_on_air);
                on_air_title = (TextView) container.findViewById(R.id.on_air_title);
                preview_video_title = (TextView) container.findViewById(R.id.preview_video_title);
                play_time = (TextView) container.findViewById(R.id.play_time);
                alpha = (ImageView) container.findViewById(R.id.video_alpha);
                videoLinkTextview = (TextView) container.findViewById(R.id.goto_link_textview);

                flash_box_root = (RelativeLayout) container.findViewById(R.id.flash_root);
                root_view = (RelativeLayout) container.findViewById(R.id.thumbnail_rootview);
                saleLayout = (RelativeLayout) container.findViewById(R.id.saleLayout);
                itemCountOutBox = (LinearLayout) container.findViewById(R.id.countOutBox);
                deliveryFeeText = (TextView) container.findViewById(R.id.delivery_fee_text);
                mameCnt = (LinearLayout) container.findViewById(R.id.mamego_chance_cnt);
                mameIcon = (ImageView) container.findViewById(R.id.chance_icon);
                mameCntText = (TextView) container.findViewById(R.id.chance_cnt);
                thumbnail_view = (ImageView) container.findViewById(R.id.flash_img);
                prev = (ImageView) container.findViewById(R.id.left);
                next = (ImageView) container.findViewById(R.id.right);
                title = (TextView) container.findViewById(R.id.flash_title);
                flash_original_value = (TextView) container.findViewById(R.id.flash_original_value);
                flash_price_value = (TextView) container.findViewById(R.id.flash_price_value);
                remainCount = (TextView) container.findViewById(R.id.remainCount);
                soldCout = (TextView) container.findViewById(R.id.soldCount);
                saleText = (TextView) container.findViewById(R.id.saleText);
                d_day_text = (TextView) container.findViewById(R.id.d_day_text);
                reviewCntText = (TextView) container.findViewById(R.id.review_cnt);
                goodsAvgLevelImg = (ImageView) container.findViewById(R.id.goods_avg_level_img);
                barginIcon = (ImageView) container.findViewById(R.id.bargin_icon);
                bidsCntText = (TextView) container.findViewById(R.id.bids_cnt);
                priceValueText = (TextView) container.findViewById(R.id.sale_value);
                orgValueText = (TextView) container.findViewById(R.id.original_value);
            }
        }
    }

    /**
     * Starts the marquee from measured widths, so the views must already be laid out. The
     * available width is the strip minus the list button and the announce icon. Text that fits
     * stays at offset 0 with the second row hidden. Text more than four times the available width
     * scrolls in a single row; otherwise two staggered rows scroll, one behind the other. Each
     * looping animator restarts itself from onAnimationEnd.
     */
    public void startLiveCast() {

        float width = singleLineView.anim_layout.getMeasuredWidth();
        float rootwidth = singleLineView.rootView.getMeasuredWidth() - singleLineView.spannbleAnnounceBtn.getMeasuredWidth() - singleLineView.visibleAnnounceBtn.getMeasuredWidth();
        if (width > rootwidth) {
            // Single-row case: speedRate scales the 32 s duration and is cut to a whole number.
            // Width 5000 with 1000 available gives 1.25, which becomes 1, so 32 s; width 9000
            // gives 2.25, which becomes 2, so 64 s.
            if (width > rootwidth * 4) {
                float speedRate = width / (rootwidth * 4);
                boolean isBigSize = true;
                setDuration(width, rootwidth, isBigSize);
                // The first pass slides from the resting position off to the left. After it,
                // left_toRight loops from the strip's right edge until fully off the left,
                // restarting itself at each end.
                dumpAni = ObjectAnimator.ofFloat(singleLineView.anim_layout, "translationX", new float[]{0, -width});
                dumpAni.setDuration(duration * (long) speedRate);
                dumpAni.setInterpolator(new LinearInterpolator());
                dumpAni.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        singleLineView.anim_layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        left_toRight.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (left_toRight != null)
                            left_toRight.cancel();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                singleLineView.anim_layout_second.setVisibility(View.INVISIBLE);
                left_toRight = ObjectAnimator.ofFloat(singleLineView.anim_layout, "translationX", new float[]{singleLineView.rootView.getMeasuredWidth(), -width});
                left_toRight.setDuration(duration * (long) speedRate);
                left_toRight.setInterpolator(new LinearInterpolator());
                left_toRight.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        singleLineView.anim_layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        left_toRight.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        // Removing the listeners here stops the restart in onAnimationEnd from
                        // running after a cancel.
                        left_toRight.removeAllListeners();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                dumpAni.start();
                isAnimationCancel = false;
            } else {

                // Two-row case: setDuration fills in first_duration, second_delay and
                // default_delay. dumpAni moves row one off in first_duration, row two starts after
                // second_delay, and each row then loops over the full 32 s with default_delay
                // between passes.
                set = new AnimatorSet();
                boolean isBigSize = false;
                setDuration(width, rootwidth, isBigSize);
                // LinearInterpolator ->Motion None

                dumpAni = ObjectAnimator.ofFloat(singleLineView.anim_layout, "translationX", new float[]{0, -width});
                dumpAni.setDuration((long) first_duration);
                dumpAni.setInterpolator(new LinearInterpolator());
                dumpAni.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        singleLineView.anim_layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // default_delay applies from the first loop onward; the first exit slide
                        // starts at once.
                        left_toRight.setStartDelay(default_delay);
                        left_toRight.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (left_toRight != null)
                            left_toRight.cancel();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                singleLineView.anim_layout_second.setVisibility(View.INVISIBLE);
                left_toRight = ObjectAnimator.ofFloat(singleLineView.anim_layout, "translationX", new float[]{singleLineView.rootView.getMeasuredWidth(), -width});
                left_toRight.setDuration(duration);
                left_toRight.setInterpolator(new LinearInterpolator());
                left_toRight.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        singleLineView.anim_layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        left_toRight.setStartDelay(default_delay);
                        left_toRight.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                        left_toRight.removeAllListeners();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                // The second row follows the same path with the same loop duration, but waits
                // second_delay before its first pass.
                left_toRight_second = ObjectAnimator.ofFloat(singleLineView.anim_layout_second, "translationX", new float[]{singleLineView.rootView.getMeasuredWidth(), -width});
                left_toRight_second.setDuration(duration);
                left_toRight_second.setStartDelay((long) second_delay);
                left_toRight_second.setInterpolator(new LinearInterpolator());
                left_toRight_second.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        singleLineView.anim_layout_second.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        left_toRight_second.setStartDelay(default_delay);
                        left_toRight_second.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                        left_toRight_second.removeAllListeners();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                // dumpAni and the second row start together as one set; row one's looping animator
                // is started when dumpAni ends.
                set.playTogether(dumpAni, left_toRight_second);
                set.start();
                isAnimationCancel = false;
            }

        } else {

            // Text fits: a zero-length translation to 0 clears any offset left by an earlier
            // scroll.
            ObjectAnimator dumpAni = ObjectAnimator.ofFloat(singleLineView.anim_layout, "translationX", new float[]{0, 0});
            singleLineView.anim_layout.setVisibility(View.VISIBLE);
            dumpAni.start();
            singleLineView.anim_layout_second.setVisibility(View.GONE);
        }
    }

    /**
     * Stops all marquee animators. Listeners are removed before each cancel, so the end and cancel
     * callbacks cannot restart a pass or chain another. ValueAnimator.clearAllAnimations is the
     * library's static call and affects all of its animations on this thread, not only these.
     * isAnimationCancel tells onKeyboard that a restart is needed.
     */
    public void cancleAnimation() {

        isAnimationCancel = true;

        if (left_toRight != null) {
            left_toRight.removeAllListeners();
            left_toRight.cancel();
            ValueAnimator.clearAllAnimations();
        }
        if (left_toRight_second != null) {
            left_toRight_second.removeAllListeners();
            left_toRight_second.cancel();
            ValueAnimator.clearAllAnimations();
        }

        if (set != null) {
            set.cancel();
            set.end();
            set.removeAllListeners();
            ValueAnimator.clearAllAnimations();
            ValueAnimator.clearAllAnimations();
        }

        if (dumpAni != null) {
            dumpAni.removeAllListeners();
            dumpAni.cancel();
            ValueAnimator.clearAllAnimations();
        }

    }

    /**
     * Timing shared between setDuration and startLiveCast: duration and default_delay in whole
     * milliseconds, second_delay and first_duration in fractional milliseconds.
     */
    int duration;
    float second_delay;
    int default_delay;
    float first_duration;

    /**
     * Sets duration to 32 s and, for the two-row case only, derives the other values from the text
     * width and the available width. For 1500 and 600: first_duration = 1500/2100 × 32000 ≈ 22857,
     * second_delay ≈ 22857 × 2/3 − 3000 ≈ 12238 and default_delay = 16000 + 600 − 1500 = 15100.
     * Above 2000 px the width is added instead, so 2500 and 600 give first_duration ≈ 25806,
     * second_delay ≈ 19704 and default_delay 19100.
     */
    private void setDuration(float width, float rootwidth, boolean isBigSize) {
        duration = 32000; //default
        if (!isBigSize) {
            first_duration = width / (width + rootwidth) * duration;
            if (width > 2000) {
                second_delay = first_duration * 2 / 3 + width;
                default_delay = (int) (duration / 2 + rootwidth + width);
            } else {
                second_delay = first_duration * 2 / 3 - (width * 2);
                default_delay = (int) (duration / 2 + rootwidth - width);
            }
        }
    }
}
