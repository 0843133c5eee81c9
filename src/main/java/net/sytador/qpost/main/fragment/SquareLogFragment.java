/*
 * Shows a two-tab list screen. The square tab lists live chat rooms in sections, and the gallery
 * tab lists followed shops; both can be searched. On the square tab, checkNewLiveForum fetches new
 * counts from the server, builds listMap and squareSortInfos in its background step, then calls
 * initListView. initListView splits the locally logged rooms into owned and joined lists on a
 * thread pool and passes everything to the expandable adapter. Typing in the search box starts a
 * server search two seconds after the last change, and scrolling to the end loads the next page;
 * the gallery tab filters followed shops locally instead. isSquareTabClick, isResult and
 * liveForumCategory decide which branch most methods take, and static MainActivity flags limit how
 * often the count request is sent.
 */
package net.sytador.qpost.main.fragment;

import android.app.Service;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.adapter.QLogLiveSquareExpandableListAdapter;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.common.ActionButtonPopupWindow;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.common.WorkInBack;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.PageInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.UserSetting;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.main.ActionAndOptionMenu;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.CheckedMemberManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.livesquare.LiveSquareSortInfo;
import net.sytador.qpost.message.data.livesquare.UpdateRoomInfo;
import net.sytador.qpost.message.listener.LogLiveSquareCategoryListener;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.square.LiveForumInfoPopup;
import net.sytador.qpost.message.ui.square.LiveSquareActivity;
import net.sytador.qpost.message.ui.square.LiveSquareCategoryInfoPopup;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.progress.CommLoadingDialog;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QHangulUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;

public class SquareLogFragment extends VeldaRenMainFragment implements OnGroupClickListener, OnScrollListener, OnTouchListener, OnFocusChangeListener, TextWatcher, OnClickListener, PopupWindow.OnDismissListener, LogLiveSquareCategoryListener {

    /**
     * Log tag passed to every Log.i call that uses TAG; some other log calls pass the same text as
     * a literal instead.
     */
    private final static String TAG = "SquareFollowingFragment";
    /**
     * Page number sent with the access log that initListView writes when pvLog is true.
     */
    public final static String PAGE_NO = "2340";

    /**
     * Start time for the access log, set to the current time in milliseconds by checkNewLiveForum
     * when pvLog is true.
     */
    public long START_TIME = 0;
    /**
     * Set while a next-page search request is running, so searchGetNextLiveForumList starts only
     * one at a time; it is cleared in that request's onPostExcute.
     */
    private boolean isRequesting = false;

    /**
     * Inflated once; onCreateView returns the same view on later calls, so the views and listeners
     * set up there are not rebuilt.
     */
    private View rootView;
    private ExpandableListView mGroupListView;
    /**
     * Loading dialog for the first square load; initListView and onHiddenChanged show it only
     * while the first-load flag is set and the user is logged in.
     */
    public CommLoadingDialog mProgressDialog;
    /**
     * Current user's own shop, read from Contacts at view creation and again after the
     * followed-shop request; checkNewLiveForum may replace it with the first follow entry from the
     * server.
     */
    public SquareInfoForDB myShopInfo;
    /**
     * Holds whichever list header is attached: the login prompt or the make-square prompt. It is
     * replaced each time a header is inflated and is the view passed to every removeHeaderView
     * call.
     */
    View headerView;
    View footerView;
    TextView squareLoginTextview;
    Button squareLoginBtn;
    /**
     * Followed shops that match the gallery-tab search; getFollowShopData returns it while
     * isResult is true, and it is set to null when the search box is emptied.
     */
    ArrayList<SquareInfoForDB> resultList;
    public TextView emptyMessageView;

    /**
     * True while the square tab is selected, false on the gallery tab; initListView,
     * onTextChanged, onGroupClick and the type button choose their branch from it.
     */
    private boolean isSquareTabClick = true;
    TextView squareTab;
    TextView galleryTab;

    LiveSquareCategoryInfoPopup categoryPopup;

    private ImageView liveForumIndex;
    private ImageView categoryImage;

    public Context context;

    public EditText searchEditText;
    /**
     * Section id to room list map, replaced by checkNewLiveForum's background step and handed to
     * the adapter in initListView and when a new adapter is created.
     */
    public HashMap<String, ArrayList<RoomInfo>> listMap = null;
    private ImageView listviewTypeBtn = null;
    public InputMethodManager imm;
    public String searchKeyword = null;
    /**
     * Last non-empty text seen by onTextChanged; a callback with the same text returns early, so
     * only real changes restart the search timer.
     */
    String preStr = null;
    /**
     * Category for which the category hint toast was last shown, so onTouch shows it once per
     * category rather than on each tap.
     */
    int toast = 0;
    /**
     * True while search results are shown. A successful server search sets it, and so does gallery
     * filtering; clearing the search or choosing category 0 resets it.
     */
    public boolean isResult = false;
    /**
     * Zone code and name start from the user's info at view creation; zoneCd is sent with every
     * square search.
     */
    public String zoneCd = "";
    public String zoneNm = "";
    /**
     * 0 means all categories; 1 to 10 select an icon in categoryImage and a label in
     * categoryString, and any other value gives null from both.
     */
    public int liveForumCategory = 0;
    private Drawable editTextDelButtonDrawable;
    private Drawable searchDrawable;
    private TextView searchCancelBtn = null;
    /**
     * Created once by checkNewLiveForum; every 10 seconds it clears
     * MainActivity.calledGetLiveForumListApi so the next count request can go out.
     */
    private Timer _timer = null;
    /**
     * Set on the first count request and never cleared; while set, the count response also clears
     * the first-contents loading flag.
     */
    private boolean isRequsetNewCnt = false;
    /**
     * Section order returned by the count request; initListView's onPost and the square tab click
     * pass it to the adapter.
     */
    ArrayList<LiveSquareSortInfo> squareSortInfos = new ArrayList<LiveSquareSortInfo>();
    /**
     * Set once checkNewLiveForum sends a count request; a square tab click fetches counts again
     * only when it is still false.
     */
    public boolean isLoadSquare = false;

    /**
     * Cache for getMyRoomNo, filled from the chat room manager the first time a non-empty value is
     * found.
     */
    private String mySquareRoomNo;

    private Handler logLiveForumHandler;

    LiveForumInfoPopup liveForumInfoPopup;
    /**
     * Current square search result. The first page replaces it, and each next page is merged into
     * it with addNextPageInfo, so its page number tracks how far paging has gone.
     */
    UpdateRoomInfo searchLiveForumInfo;

    private QLogLiveSquareExpandableListAdapter logLiveSquareExpandableListAdapter;

    public SquareLogFragment() {
    }

    /**
     * Keeps the given context for server calls. The no-argument constructor leaves it null, and
     * then initListView's background step returns null instead of reading local rooms.
     */
    public SquareLogFragment(Context context) {
        this.context = context;
    }

    public static SquareLogFragment newInstance(Context activityContext) {
        SquareLogFragment f = new SquareLogFragment(activityContext);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the whole screen only on the first call, while rootView is null; later calls return
     * the same view with its state unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "LiveForum onCreateView start");

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.log_square, container, false);

            mGroupListView = (ExpandableListView) rootView.findViewById(R.id.liveforum_group_expandable_list_layout);
            // The dialog comes from CommLoadingDialog.show; FLAG_NOT_TOUCH_MODAL lets touches
            // outside its window reach the views behind it.
            mProgressDialog = CommLoadingDialog.show(getContext(), "");
            mProgressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            // The footer is added as not selectable; initListView's onPost removes it after the
            // first load if it is still the only footer.
            footerView = inflater.inflate(R.layout.footer_view, null);
            mGroupListView.addFooterView(footerView, null, false);

            myShopInfo = Contacts.getInstance().getFellowMyShop();

            mGroupListView.setItemsCanFocus(false);
            mGroupListView.setChoiceMode(ExpandableListView.CHOICE_MODE_MULTIPLE);
            mGroupListView.setOnGroupClickListener(this);
            // PauseOnScrollListener pauses image loading during touch scrolling but not during a
            // fling, and forwards scroll events to the inner listener, which loads the next search
            // page.
            mGroupListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, false, new OnScrollListener() {

                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    try {
                        // Fires only in result mode with the list near its end. Example: 40 items
                        // with 10 visible gives 30, so the outer test needs firstVisibleItem above
                        // 20, and the inner test below needs it to be at least 30, which is the
                        // bottom of the list.
                        if (isResult() && ((totalItemCount - visibleItemCount) < (firstVisibleItem + visibleItemCount))) {
                            if (getSearchLiveForumInfo() != null && getSearchLiveForumInfo().getRecommendPageInfo() != null) {
                                // The total page count arrives as a string; a non-numeric value
                                // throws NumberFormatException, which the catch below absorbs so
                                // scrolling still works.
                                int searchTotalPage = Integer.parseInt(getSearchLiveForumInfo().getRecommendPageInfo().getSearch_total_page());
                                // Example: on page 2 of 5 the next request asks for page 3; on
                                // page 5 of 5 nothing is sent.
                                if (getSearchLiveForumInfo().getPageNo() < searchTotalPage &&
                                        firstVisibleItem >= (totalItemCount - visibleItemCount)) {
                                    Log.e("SquareFollowingFragment", "onScroll");
                                    searchGetNextLiveForumList();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));

            emptyMessageView = (TextView) rootView.findViewById(R.id.empty_message);

            imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
            // The fragment itself listens for touch, focus and text changes on the search box;
            // onTouch, onFocusChange and onTextChanged below handle them.
            searchEditText = (EditText) rootView.findViewById(R.id.editSearch);
            searchEditText.setOnTouchListener(this);
            searchEditText.setOnFocusChangeListener(this);
            searchEditText.addTextChangedListener(this);
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's search action hides the keyboard and searches right away with
                    // a progress dialog, but only when QUtil.emptyCheck returns true for the text.
                    // The method returns true for this action whatever the text, and false for
                    // other actions.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                        String searchString = getSearchEditText().getText().toString();

                        if (QUtil.emptyCheck(searchString)) {
                            imm.hideSoftInputFromWindow(getSearchEditText().getWindowToken(), 0);
                            searchGetLiveForumList(searchString, true);
                        }
                        return true;
                    }

                    return false;
                }
            });

            // The square tab starts selected and bold, which matches isSquareTabClick being true.
            squareTab = (TextView) rootView.findViewById(R.id.radio_square_tab);
            squareTab.setSelected(true);
            squareTab.setTypeface(Typeface.DEFAULT_BOLD);
            galleryTab = (TextView) rootView.findViewById(R.id.radio_gallery_tab);
            squareTab.setOnClickListener(this);
            galleryTab.setOnClickListener(this);

            liveForumIndex = (ImageView) rootView.findViewById(R.id.btn_liveforum_index);
            liveForumIndex.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onLiveForumCategory();
                }
            });

            // setCompoundDrawables draws nothing unless bounds are set, so both icons get bounds
            // equal to their intrinsic size here.
            editTextDelButtonDrawable = getResources().getDrawable(R.drawable.text_del);
            editTextDelButtonDrawable.setBounds(0, 0, editTextDelButtonDrawable.getIntrinsicWidth(), editTextDelButtonDrawable.getIntrinsicHeight());
            searchDrawable = getResources().getDrawable(R.drawable.icon_search_q);
            searchDrawable.setBounds(0, 0, searchDrawable.getIntrinsicWidth(), searchDrawable.getIntrinsicHeight());

            // With category 0 the cancel button is hidden and the list-type button shown; onTouch
            // and categoryChange switch these later.
            searchCancelBtn = (TextView) rootView.findViewById(R.id.search_cancel_btn);
            listviewTypeBtn = (ImageView) rootView.findViewById(R.id.btn_follow_list_type);

            if (getLiveForumCategory() == 0) {
                searchCancelBtn.setVisibility(View.GONE);
                listviewTypeBtn.setVisibility(View.VISIBLE);
            }

            // Cancel returns to category 0, clears and unfocuses the search box, and lets
            // categoryChange(0) reload the local list before the keyboard is hidden.
            searchCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLiveForumCategory(0);
                    getSearchEditText().setText("");
                    getSearchEditText().setHint(getResources().getString(R.string.search));
                    getSearchEditText().clearFocus();
                    categoryChange(0);
                    imm.hideSoftInputFromWindow(getSearchEditText().getWindowToken(), 0);
                }
            });

            // A saved square list type of true shows the gallery-type icon, and false shows the
            // list-type icon; the click handler below keeps the same mapping when it flips the
            // setting.
            if (!getIsLiveForumListType()) {
                listviewTypeBtn.setImageResource(R.drawable.btn_listtype_selector);
            } else {
                listviewTypeBtn.setImageResource(R.drawable.btn_gallerytype_selector);
            }

            // Flips the saved display type of the current tab and redraws the adapter. The square
            // tab and the gallery tab keep separate flags in the same settings object.
            listviewTypeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the stored settings, changes one flag and writes them back with
                    // setSharedModel below; without that write the change would not reach the
                    // later getIsLiveForum... reads.
                    UserSetting settingInfo = new UserSetting().getSharedModel();

                    if (isSquareTabClick) {
                        if (getIsLiveForumListType()) {
                            listviewTypeBtn.setImageResource(R.drawable.btn_listtype_selector);
                            settingInfo.setIsSquareListType(false);
                        } else {
                            listviewTypeBtn.setImageResource(R.drawable.btn_gallerytype_selector);
                            settingInfo.setIsSquareListType(true);
                        }
                    } else {
                        if (getIsLiveForumGalleryType()) {
                            emptyMessageView.setVisibility(View.GONE);
                            listviewTypeBtn.setImageResource(R.drawable.btn_listtype_selector);
                            settingInfo.setIsShopListType(false);
                        } else {
                            // In the gallery tab, switching to gallery type shows the empty
                            // message when exactly one followed shop is listed; any other count
                            // hides it.
                            if (getFollowShopData() != null && getFollowShopData().size() == 1) {
                                emptyMessageView.setVisibility(View.VISIBLE);
                            } else {
                                emptyMessageView.setVisibility(View.GONE);
                            }

                            listviewTypeBtn.setImageResource(R.drawable.btn_gallerytype_selector);
                            settingInfo.setIsShopListType(true);
                        }
                    }
                    settingInfo.setSharedModel();

                    // The adapter reads the type flags while drawing, so a data-set change notice
                    // is enough to switch layouts.
                    getLogLiveSquareExpandableListAdapter().notifyDataSetChanged();
                }
            });

            // Each view creation starts in category 0, so the category icon is hidden just below.
            setLiveForumCategory(0);

            categoryImage = (ImageView) rootView.findViewById(R.id.liveforum_ctv_image);
            // The category icon opens the category popup only while a category is selected; in
            // category 0 taps do nothing.
            categoryImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getLiveForumCategory() != 0) // 전체인경우 카테 고리 클릭 불가
                        onLiveForumCategory();
                }
            });

            if (getLiveForumCategory() == 0) {
                categoryImage.setVisibility(View.GONE);
            }

            isSquareTabClick = true;

            // Zone values stay empty strings when no user info is available.
            if (Veldaren.getInstance().getMyInfo(getContext()) != null) {
                zoneCd = Veldaren.getInstance().getMyInfo(getContext()).getZoneCd();
                zoneNm = Veldaren.getInstance().getMyInfo(getContext()).getZoneNm();
            }

            Log.i(TAG, "LiveForum onCreateView end");

            // MainActivity's action buttons stay hidden while this screen is up; onHiddenChanged
            // does the same each time visibility changes.
            if (getFragmentActivity() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) getFragmentActivity();
                mainActivity.hideActionButtonsLayout();
            }
        }

        return rootView;
    }

    /**
     * Looks the box up lazily from rootView, so rootView must already be inflated when this is
     * called.
     */
    public EditText getSearchEditText() {
        if (searchEditText == null) {
            searchEditText = (EditText) rootView.findViewById(R.id.editSearch);
        }
        return searchEditText;
    }

    public Drawable getSearchDrawable() {
        if (searchDrawable == null) {
            searchDrawable = getResources().getDrawable(R.drawable.icon_search_q);
        }
        return searchDrawable;
    }

    /**
     * Created on first use; Handler() binds to the looper of the thread that first calls this.
     * Message 1 is the delayed search: it reads the box text when delivered, so only the latest
     * text is searched, and it searches without a progress dialog.
     */
    public Handler getHandler() {
        if (logLiveForumHandler == null) {
            logLiveForumHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            if (searchEditText != null) {
                                try {
                                    String searchString = searchEditText.getText().toString();

                                    if (QUtil.emptyCheck(searchString)) {
                                        searchGetLiveForumList(searchString, false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                    }
                }
            };
        }
        return logLiveForumHandler;
    }

    public int getLiveForumCategory() {
        return liveForumCategory;
    }

    public void setLiveForumCategory(int liveForumCategory) {
        this.liveForumCategory = liveForumCategory;
    }

    //본인의 미니샵 정보가 바뀌었을 수도 있기 때문에 미니샵 정보를 새로 받아옴
    private void requestToServerGetFollowShopList(final boolean isInitListView) {
        // Refreshes the followed-shop data on the server side. The background step does nothing,
        // and on completion the own-shop entry is re-read from Contacts and, if isInitListView is
        // true, the list is rebuilt for the current tab.
        VeldarenAddrAPI.requestToServerGetMyFollowShoppingTalkList(context, false, new APIListener<Void>() {

            @Override
            protected Void inBackground(APIModel response) {

                return null;
            }

            @Override
            protected void onPostExcute(Void result) {

                myShopInfo = Contacts.getInstance().getFellowMyShop();

                if (isInitListView) {
                    initListView(false);
                }

            }
        }, false);
    }

    /**
     * Each resume reloads the current tab: the square tab from local data, the gallery tab after
     * refreshing followed shops.
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "LiveForum onResume");

        // initlist
        if (isSquareTabClick()) {

            initListView(false);
        } else {
            requestToServerGetFollowShopList(true);
        }

        // 검색 결과 화면이 아니면 리스트를 재 요청 한다.
        if (!isResult()) {
            // Outside search results the counts are fetched again, though checkNewLiveForum skips
            // the request if one went out in the current 10-second window.
            checkNewLiveForum(true);
        }
    }

    /**
     * Works only on the square tab. The popup is built once with the current category and then
     * toggled; this fragment is set as its listener, so a choice comes back through
     * categoryChange.
     */
    public void onLiveForumCategory() {
        if (isSquareTabClick) {
            if (categoryPopup == null) {
                categoryPopup = LiveSquareCategoryInfoPopup.getInstance(getContext()).makeWindow(getLiveForumCategory());
            }

            categoryPopup.setListener(this);
            categoryPopup.togglePopupWindow(getLiveForumCategory());
        }
    }

    /**
     * Sorts the joined-room list held by the shared log in place, newest enter time first. The
     * Collator compares the time strings with the arguments swapped; for equal-length digit
     * strings such as "1015" and "0930", "1015" comes first.
     */
    public void sortJoinData() {

        if (getJoinLiveForumList() != null && getJoinLiveForumList().size() > 0) {
            Comparator<RoomInfo> c = new Comparator<RoomInfo>() {
                Collator collator = Collator.getInstance();

                @Override
                public int compare(RoomInfo lhs, RoomInfo rhs) {
                    return collator.compare(rhs.getRoomEnterTime(), lhs.getRoomEnterTime());
                }
            };

            Collections.sort(getJoinLiveForumList(), c);
        }
    }

    /**
     * Expands the adapter's sections. When logged in with sort info, groups are expanded from 0
     * upward, one per entry, except that the owned-square entry is skipped while the owned list is
     * null. Example: entries A, my_ownership_liveforum_list, B with no owned list expand groups 0
     * and 1. When logged out with sort info, nothing is expanded; without sort info, groups 0 and
     * 1 are expanded.
     */
    private void initExpandGroupSetting() {
        int groupCount = 0;

        if (mGroupListView != null && getLogLiveSquareExpandableListAdapter() != null && getLogLiveSquareExpandableListAdapter().getListSquareSortInfo() != null && getLogLiveSquareExpandableListAdapter().getListSquareSortInfo().size() > 0) {

            ArrayList<LiveSquareSortInfo> squareSortInfo = getLogLiveSquareExpandableListAdapter().getListSquareSortInfo();

            for (LiveSquareSortInfo sortInfo : squareSortInfo) {
                if (DeviceInfo.isLogin()) {

                    if (!(QUtil.safeEqual(sortInfo.getId(), "my_ownership_liveforum_list") && getOwnerLiveForumList() == null))
                        mGroupListView.expandGroup(groupCount++);

                }
            }
        } else if (mGroupListView != null) {

            mGroupListView.expandGroup(0);
            mGroupListView.expandGroup(1);
        }
    }

    //그룹의 검색(주소록) 로그검색
    public ArrayList<RoomInfo> getAddressBookData() {

        // Reads the locally logged live forum rooms, which may be null; initListView calls this
        // from its background step only when logged in.
        ArrayList<RoomInfo> addrList =
                Veldaren.getInstance().getLog().getLiveForumLog().getChatLiveForumList();

        return addrList;
    }

    // 유저셋팅에 따라 전체보기/이미지로 보기가 설정됨
    public void initListView(final boolean pvLog) {

        // Three cases: square search results are redrawn at once; the normal square list is
        // rebuilt on a thread pool from local rooms plus listMap; the gallery tab shows followed
        // shops. Any exception is printed and the progress bar hidden.
        try {
            Log.i(TAG, "LiveForum initListView start");

            if (isSquareTabClick) {
                if (isResult()) {//검색리스트인지
                    Log.i(TAG, "LiveForum initListView isResult");
                    // In result mode the adapter is given the zone to show and redrawn at once,
                    // with no local reload.
                    mGroupListView.setVisibility(View.VISIBLE);
                    emptyMessageView.setVisibility(View.GONE);
                    getLogLiveSquareExpandableListAdapter().setResult(getZoneCd(), getZoneNm());//검색정보저장
                    initExpandGroupSetting();
                    getLogLiveSquareExpandableListAdapter().initList();
                    getLogLiveSquareExpandableListAdapter().notifyDataSetChanged();
                } else {
                    if (mGroupListView != null)
                        mGroupListView.setVisibility(View.VISIBLE);

                    if (emptyMessageView != null)
                        emptyMessageView.setVisibility(View.GONE);

                    Log.i(TAG, "SquareFollowingFragment - initlist start");

                    // When logged out with no owned rooms, the login header is placed before
                    // loading; if owned rooms exist, any header is removed instead.
                    if (!DeviceInfo.isLogin()) {//로그인 안된 상태

                        if (getOwnerLiveForumList() == null || getOwnerLiveForumList().size() == 0) {
                            setLogoutSquareHeaderView(isSquareTabClick());
                        } else {
                            if (Build.VERSION.SDK_INT > 10 && mGroupListView.getHeaderViewsCount() > 0) {
                                mGroupListView.removeHeaderView(headerView);
                            }
                        }
                    }

                    // The loading dialog appears only for the first square load of a logged-in
                    // user; onPost dismisses it once that flag is cleared.
                    if (QProgressDialog.getInstance().getIsFirstSquareLoading() && DeviceInfo.isLogin()) {

                        mProgressDialog.show();
                    }

                    Veldaren.getInstance().getThreadPoolManager().execute(new Work<Object, ArrayList<RoomInfo>>() {

                        @Override
                        protected ArrayList<RoomInfo> inBack(Object params) {

                            ArrayList<RoomInfo> listData = null;

                            // With no context the background step returns null and onPost skips
                            // the adapter update.
                            if (context != null) {
                                // Logged-out users get an empty list, so the owned and joined
                                // lists published below are both empty.
                                listData = DeviceInfo.isLogin() ? getAddressBookData() : new ArrayList<RoomInfo>();

                                String nationCd = DeviceInfo.getNationCode();

                                try {
                                    if (listData != null) {
                                        if (listData.size() > 0) {
                                            // Any local room clears the first-load flag, which
                                            // lets onPost dismiss the dialog.
                                            QProgressDialog.getInstance().setIsFirstSquareLoading(false);
                                        }

                                        ArrayList<RoomInfo> myOwnerList = new ArrayList<>();
                                        ArrayList<RoomInfo> joinList = new ArrayList<>();

                                        for (RoomInfo roomInfo : listData) {
                                            // Rooms linked to a buddy square have their chat room
                                            // cleared and go into neither list.
                                            String squareRoomNo = Contacts.getInstance().findBuddySquareMap(roomInfo.getRoom_no());

                                            if (!TextUtils.isEmpty(squareRoomNo))
                                                ChattingTable.clearChatRoom(squareRoomNo);
                                            else {
                                                if (QUtil.safeEqual(roomInfo.getLiveSquareOwnerYn(), "Y")) {
                                                    // The room number is split on '|' and its second
                                                    // part compared to the device nation. Example:
                                                    // "livechat|AA|1001" gives "AA". Owned rooms are
                                                    // kept only when they have a zone and their nation
                                                    // matches; other owned rooms are dropped, while
                                                    // rooms not marked owned are all added to the joined
                                                    // list.
                                                    String[] arrRoomNo = roomInfo.getRoom_no().split("\\|");

                                                    //현재 로그인한 국가라면 모든 스퀘어 조회
                                                    if (!TextUtils.isEmpty(roomInfo.getZoneCd()) && QUtil.safeEqual(arrRoomNo[1], nationCd)) {
                                                        myOwnerList.add(roomInfo);
                                                    }
                                                } else {
                                                    joinList.add(roomInfo);
                                                }
                                            }
                                        }

                                        // Publishes both lists to the shared log, where
                                        // getOwnerLiveForumList and getJoinLiveForumList read them
                                        // back.
                                        Veldaren.getInstance().getLog().setLiveSquareOwnerList(myOwnerList);
                                        Veldaren.getInstance().getLog().setLiveSquareJoinList(joinList);

                                    }

                                    // Runs even when listData is null, and then sorts whatever
                                    // joined list the log already holds.
                                    sortJoinData();

                                    Log.i(TAG, "SquareFollowingFragment - initData End");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            return listData;
                        }

                        // Runs after the background step. The adapter gets the section order
                        // before initList and listMap after it, and groups are expanded last, once
                        // the data is in place.
                        @Override
                        protected void onPost(ArrayList<RoomInfo> result) {
                            try {
                                Log.i(TAG, "SquareFollowingFragment - initlist end");
                                if (!QProgressDialog.getInstance().getIsFirstSquareLoading()) {
                                    mProgressDialog.dismiss();
                                }

                                if (result != null) {
                                    getLogLiveSquareExpandableListAdapter().setResult("", "");
                                    getLogLiveSquareExpandableListAdapter().changeAdapterListSquareSortInfo(squareSortInfos);
                                    getLogLiveSquareExpandableListAdapter().initList();
                                    getLogLiveSquareExpandableListAdapter().changeAdapterListData(listMap);
                                    initExpandGroupSetting();

                                }

                                // Marks that the square list has had local rooms; the header
                                // choice below depends on this static flag.
                                if (result.size() > 0) {
                                    MainActivity.isFirstSquareList = true;
                                }

                                // The loading footer is removed after the first completed load.
                                if (mGroupListView.getFooterViewsCount() == 1) {
                                    mGroupListView.removeFooterView(footerView);
                                }

                                try {
                                    if (DeviceInfo.isLogin()) {

                                        // A logged-in user whose list has loaded and who has no
                                        // owned rooms gets the make-square header in place of any
                                        // existing one; otherwise the header is removed.
                                        if (MainActivity.isFirstSquareList) {
                                            if (getOwnerLiveForumList() == null || getOwnerLiveForumList().size() == 0) {
                                                if (mGroupListView.getHeaderViewsCount() == 1) {
                                                    mGroupListView.removeHeaderView(headerView);
                                                }

                                                if (Build.VERSION.SDK_INT > 10 && mGroupListView.getHeaderViewsCount() == 0) {

                                                    headerView = getActivity().getLayoutInflater().inflate(R.layout.square_make_layout, null);
                                                    headerView.findViewById(R.id.btn_make_my_square).setOnClickListener(new OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {
                                                            if (liveForumInfoPopup != null) {
                                                                liveForumInfoPopup.hidePopupWindow();
                                                            }
                                                            // The make-square page opens only after the first
                                                            // load has finished, and uses the reload request
                                                            // code so the list can be refreshed on return.
                                                            if (!QProgressDialog.getInstance().getIsFirstSquareLoading()) {
                                                                StartActivityManager.getInstance(getContext())
                                                                        .activity(WebPageActivity.class)
                                                                        .putExtra("url", LiveSquareActivity.MAKE_SQUARE_URL)
                                                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_SETTING_RELOAD_SQUAER_LIST.ordinal())
                                                                        .start();
                                                            }

                                                        }
                                                    });
                                                    mGroupListView.addHeaderView(headerView);
                                                }
                                            } else {
                                                if (Build.VERSION.SDK_INT > 10 && mGroupListView.getHeaderViewsCount() > 0) {
                                                    mGroupListView.removeHeaderView(headerView);
                                                }
                                            }

                                        } else {
                                            // Before any local rooms have been seen, no header is
                                            // shown to a logged-in user.
                                            mGroupListView.removeHeaderView(headerView);
                                        }

                                    } else {
                                        // Logged-out users see the same header rule as before
                                        // loading: the login prompt when there are no owned rooms.
                                        if (getOwnerLiveForumList() == null || getOwnerLiveForumList().size() == 0) {
                                            setLogoutSquareHeaderView(isSquareTabClick());

                                        } else {
                                            if (Build.VERSION.SDK_INT > 10 && mGroupListView.getHeaderViewsCount() > 0) {
                                                mGroupListView.removeHeaderView(headerView);
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                getLogLiveSquareExpandableListAdapter().notifyDataSetChanged();

                                progressBarGone();
                            } catch (Exception e) {
                                // Any exception in the update above, including one from a null
                                // result, ends here; groups are still expanded and the progress
                                // bar hidden.
                                initExpandGroupSetting();

                                progressBarGone();
                            }

                        }
                    });
                }

                //로그기록 - LiveForum 리스트에서만 기록함
                if (pvLog && getContext() != null) {
                    // The access log is written only from the square tab, in both normal and
                    // result mode, using START_TIME from checkNewLiveForum.
                    VeldarenAPI.requestToServerWriteAccessLog(getContext(), START_TIME, new PageInfo().setPageNo(PAGE_NO), null);
                }

            } else {
                // Gallery tab: the empty message shows only with exactly one followed shop,
                // outside a search, in gallery display type.
                mGroupListView.setVisibility(View.VISIBLE);

                if (getFollowShopData() != null && getFollowShopData().size() == 1 && !isResult()) {
                    if (getIsLiveForumGalleryType()) {
                        emptyMessageView.setVisibility(View.VISIBLE);
                    } else {
                        emptyMessageView.setVisibility(View.GONE);
                    }
                } else {
                    emptyMessageView.setVisibility(View.GONE);
                }

                // Logged-out users get the login header with the gallery text; logged-in users get
                // the first group expanded and no header.
                if (!DeviceInfo.isLogin()) {
                    setLogoutSquareHeaderView(isSquareTabClick());
                } else {
                    mGroupListView.setVisibility(View.VISIBLE);
                    mGroupListView.expandGroup(0);
                    mGroupListView.removeHeaderView(headerView);
                }

                // The zone is cleared so gallery rows are not drawn as zone search results, and
                // the adapter gets either the filtered or the full followed-shop list.
                getLogLiveSquareExpandableListAdapter().setResult("", "");
                getLogLiveSquareExpandableListAdapter().setFollowShopData(getFollowShopData());
                getLogLiveSquareExpandableListAdapter().notifyDataSetChanged();

                Log.i(TAG, "LiveForum initListView !isSquareTabClick end");

                progressBarGone();
            }
        } catch (Exception e) {

            e.printStackTrace();

            progressBarGone();
        }
    }

    /**
     * Removes the current header first, then adds a fresh login header only if the list now has
     * none and the API level is above 10. The prompt text depends on isSquare, and the button
     * hides the info popup before starting login.
     */
    public void setLogoutSquareHeaderView(boolean isSquare) {
        mGroupListView.removeHeaderView(headerView);

        if (Build.VERSION.SDK_INT > 10 && mGroupListView.getHeaderViewsCount() == 0) {

            headerView = getActivity().getLayoutInflater().inflate(R.layout.square_login_layout, null);

            squareLoginTextview = (TextView) headerView.findViewById(R.id.square_login_textview);
            squareLoginBtn = (Button) headerView.findViewById(R.id.btn_sqaure_loin);

            squareLoginBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (liveForumInfoPopup != null) {
                        liveForumInfoPopup.hidePopupWindow();
                    }
                    MainActivity.startLogin(getActivity(), LoginMainActivity.class, false);
                }
            });
            mGroupListView.addHeaderView(headerView);

            if (!isSquare) {
                squareLoginTextview.setText(getResources().getString(R.string.qrator_login));
            } else {
                squareLoginTextview.setText(getResources().getString(R.string.square_login));
            }
        }
    }

    /**
     * Forwards the upload to the info popup; if no popup has been made yet, nothing happens.
     */
    public void requestToServerUploadImg(String roomNo, File profileImgFile) {
        if (liveForumInfoPopup != null) {
            liveForumInfoPopup.requestToServerUploadImg(roomNo, profileImgFile);
        }
    }

    /**
     * Shows the shared progress dialog only while the first-contents loading flag is set; the
     * count response clears it once isRequsetNewCnt is set.
     */
    public void progressBarVisible(String message) {
        if (QProgressDialog.getInstance().isFirstContantsLoading)
            QProgressDialog.getInstance().show(getActivity(), message, false);
    }

    public void progressBarGone() {
        QProgressDialog.getInstance().hideProgressDialog();
    }

    public String getZoneCd() {
        return zoneCd;
    }

    public void setZoneCd(String zoneCd) {
        this.zoneCd = zoneCd;
    }

    /**
     * Never returns null; a null name reads as an empty string.
     */
    public String getZoneNm() {
        return zoneNm != null ? zoneNm : "";
    }

    public void setZoneNm(String zoneNm) {
        this.zoneNm = zoneNm;
    }

    /**
     * Replaces the zone only when QUtil.emptyCheck returns false for both the current code and
     * name; otherwise the values stay as they are.
     */
    public void updateLiveForumNation(String zoneCd, String zoneName) {
        if (!QUtil.emptyCheck(getZoneCd()) && !QUtil.emptyCheck(getZoneNm())) {
            setZoneCd(zoneCd);
            setZoneNm(zoneName);
        }
    }

    public void hideInfoPopup() {
        if (liveForumInfoPopup != null) {
            liveForumInfoPopup.hidePopupWindow();
        }
    }

    /**
     * Sets the zone unconditionally, tells the adapter, and reruns the search with the current box
     * text and a progress dialog.
     */
    public void changeLiveForumNation(String zoneCd, String zoneName) {
        setZoneCd(zoneCd);
        setZoneNm(zoneName);

        String searchString = getSearchEditText().getText().toString();

        getLogLiveSquareExpandableListAdapter().setResult(zoneCd, zoneName);
        searchGetLiveForumList(searchString, true);
    }

    /**
     * Each show clears the box unless results are on screen, shows the loading dialog on first
     * load, refreshes counts and hides the keyboard; hiding dismisses a showing dialog. In both
     * cases a result view is reset by setClearTextView.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (getFragmentActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getFragmentActivity();
            mainActivity.hideActionButtonsLayout();
        }

        if (!hidden) {

            if (!isResult() && getSearchEditText() != null && getSearchDrawable() != null) {
                // Setting the text to empty runs onTextChanged, which may reset result mode and
                // reload the list.
                getSearchEditText().setCompoundDrawables(getSearchDrawable(), null, null, null);
                getSearchEditText().setText("");
            }
            if (QProgressDialog.getInstance().getIsFirstSquareLoading() && DeviceInfo.isLogin()) {

                mProgressDialog.show();
            }

            // Counts are refreshed on each show; the 10-second limit inside checkNewLiveForum
            // still applies.
            checkNewLiveForum(true);
            progressBarVisible("");

            ((MainActivity) getFragmentActivity()).onKeyboardHidden(searchEditText);

        } else if (mProgressDialog.isShowing()) { // fragment가 hidden될 때 mProgressDialog가 showing 중이면 dismiss

            mProgressDialog.dismiss();
        }

        if (isResult()) {
            setClearTextView();
        }
    }

    /**
     * These overrides of the parent fragment's callbacks perform no work on this screen.
     */
    @Override
    public void getVeldaRenAction() {

    }

    @Override
    public void getQMessageActionData() {

    }

    @Override
    public void getQPhoneActionData() {

    }

    @Override
    public void actionKeypad() {

    }

    @Override
    public void onOptionMenuButtonClick(View sender, ActionAndOptionMenu.OptionMenuButtonsType buttonType) {

    }

    @Override
    public void onRecvMessage(ArrayList<String> results) {

    }

    @Override
    public void changedFragment(MainActivity.VeldaRenMainNavigationType type) {

    }

    /**
     * Does nothing and returns false.
     */
    @Override
    public boolean onBackPressed() {

        return false;
    }

    @Override
    public void onRefreshList() {

    }

    @Override
    public void changeRequestFriendCntBadge() {

    }

    @Override
    public void onSetCallLogBadge() {

    }

    @Override
    public void reloadWebview() {

    }

    /**
     * Records the log start time when pvLog is true, then sends the count request at most once per
     * 10-second window, shared through a static MainActivity flag. Example: a call at 0 s sends, a
     * call at 4 s is skipped, and after the timer fires at 10 s the next call sends again.
     */
    public void checkNewLiveForum(final boolean pvLog) {

        if (pvLog) {
            new WorkInBack() {// 로그 기록 시작 시간

                @Override
                protected void backProcess(Object params) {

                    START_TIME = System.currentTimeMillis();
                }
            }.run();
        }

        if (!MainActivity.calledGetLiveForumListApi) {

            // Set before sending, so calls arriving before the timer fires are ignored.
            MainActivity.calledGetLiveForumListApi = true; // 10초 단위로 api 호출을 허용

            // The timer is created only once; it first fires 10 s after creation and then every 10
            // s, so the window is fixed to that schedule rather than to each call.
            if (_timer == null) {
                new WorkInBack() {

                    @Override
                    protected void backProcess(Object params) {
                        _timer = new Timer();
                        _timer.schedule(new TimerTask() {
                            @Override
                            public void run() { //10초에 한번씩
                                MainActivity.calledGetLiveForumListApi = false;
                            }
                        }, 10000, 10000);
                    }
                }.run();

            }

            isLoadSquare = true;

            if (!isRequsetNewCnt) {
                isRequsetNewCnt = true;
            }

            QMessageAPI.requestGetLiveChatNewCnt(getContext(), "Y", "Y", new APIListener<APIModel>() {

                @Override
                protected APIModel inBackground(APIModel response) {

                    // Background step: a successful response replaces listMap and the section
                    // order, pushes the user's live rooms and owned rooms to the chat room
                    // manager, and may replace myShopInfo.
                    if (response != null) {

                        UpdateRoomInfo info = new UpdateRoomInfo().get(response.getResultStr());

                        if (info != null && info.isSuccessYN()) {
                            info = info.getData();
                            // makeMap receives the raw data object and the current result mode to
                            // build the section map.
                            info.makeMap(response.getResultData().getAsJsonObject().get("data"), isResult());
                            listMap = new HashMap<String, ArrayList<RoomInfo>>();
                            listMap = info.getListMap();

                            squareSortInfos = info.getLivesquareSortInfo();

                            try {
                                // myLiveforumList
                                if (info.getMyLiveforumList() != null) {

                                    if (DeviceInfo.isLogin()) {

                                        for (RoomInfo roomInfo : info.getMyLiveforumList()) {

                                            // Stops updating rooms if the user logs out while the
                                            // loop runs.
                                            if (!DeviceInfo.isLogin())
                                                break;

                                            Veldaren.getInstance().getChatRoomManager().updateLiveChatRoom(roomInfo);
                                        }
                                    }
                                }

                                if (info.getMyOwnershipLiveforumList() != null && info.getMyOwnershipLiveforumList().size() != 0) {
                                    for (RoomInfo roomInfo : info.getMyOwnershipLiveforumList()) {

                                        if (roomInfo != null && DeviceInfo.isLogin()) {
                                            if (Veldaren.getInstance().getChatRoomManager() != null)
                                                Veldaren.getInstance().getChatRoomManager().updateLiveChatRoom(roomInfo);
                                        }
                                    }

                                    // Owned rooms in the response mark it as having data.
                                    response.setIsDataExist(true);
                                }

                                // The adapter's section order is updated here only if an adapter
                                // already exists; initListView's onPost sets it again either way.
                                if (info.getLivesquareSortInfo() != null && logLiveSquareExpandableListAdapter != null) {
                                    logLiveSquareExpandableListAdapter.changeAdapterListSquareSortInfo(info.getLivesquareSortInfo());

                                }

                                // The first follow entry from the server becomes the user's own
                                // shop.
                                if (info.getfollowInfo() != null && info.getfollowInfo().size() > 0) {
                                    myShopInfo = info.getfollowInfo().get(0);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    return response;
                }

                // The response clears the first-load flag, so initListView's onPost can dismiss
                // the dialog, and the list is rebuilt with pvLog passed through.
                @Override
                protected void onPostExcute(APIModel response) {

                    Log.i(TAG, "LiveSquare newcnt --> initList");

                    QProgressDialog.getInstance().setIsFirstSquareLoading(false);

                    if (isRequsetNewCnt)
                        QProgressDialog.getInstance().setIsFirstContantsLoading(false);

                    initListView(pvLog);
                }
            });

        }
    }

    /**
     * During a gallery search this returns resultList, which may be null. Otherwise it builds the
     * static followed-shop cache once from Contacts, excluding the user's own shop, and returns it
     * until it is empty. If Contacts holds only the own shop, the cache stays empty and is rebuilt
     * on each call.
     */
    public synchronized ArrayList<SquareInfoForDB> getFollowShopData() {

        try {
            if (isResult()) {
                return resultList;
            } else {
                if (MainActivity.followShopList.size() == 0) {
                    MainActivity.followShopList = new ArrayList<SquareInfoForDB>();

                    for (SquareInfoForDB shopInfo : Contacts.getInstance().getFollowShopList()) {
                        if (!QUtil.safeEqual(shopInfo.getMyInfoYn(), "Y")) {
                            MainActivity.followShopList.add(shopInfo);
                        }
                    }
                    // A fresh cache is also passed to the adapter as its non-search list.
                    if (getLogLiveSquareExpandableListAdapter() != null) {
                        getLogLiveSquareExpandableListAdapter().isSearchResult(MainActivity.followShopList);
                    }
                    return MainActivity.followShopList;
                }
                else {
                    return MainActivity.followShopList;
                }
            }
        } catch (Exception e) {
            // On any exception the current static cache is returned as it stands.
            e.printStackTrace();
            return MainActivity.followShopList;
        }
    }

    @Override
    public void onDismiss() {

        getLogLiveSquareExpandableListAdapter().notifyDataSetChanged();//qtalk카테고리 팝업
    }


    /**
     * Category 0 restores the default search bar and reloads the local list. Categories 1 to 10
     * show the cancel button and category icon, then run a server search with empty text for that
     * category.
     */
    @Override
    public void categoryChange(int position) {

        setLiveForumCategory(position);

        if (getLiveForumCategory() == 0) {

            searchCancelBtn.setVisibility(View.GONE);
            categoryImage.setVisibility(View.GONE);
            listviewTypeBtn.setVisibility(View.VISIBLE);
            getSearchEditText().setCompoundDrawables(getSearchDrawable(), null, null, null);
            setIsResult(false);
            initListView(false); // qtalk카테고리 팝업 호출 -> 전체클릭시 로컬저장된리스트
            liveForumIndex.setImageResource(R.drawable.btn_liveforum_index_selector);
        } else {
            searchCancelBtn.setVisibility(View.VISIBLE);
            categoryImage.setVisibility(View.VISIBLE);
            listviewTypeBtn.setVisibility(View.GONE);

            // Values outside 1 to 10 give no icon, so the icon keeps its previous image.
            if(categoryImage(position) != null)
                categoryImage.setImageDrawable(categoryImage(position));

            // An empty search text with a category lists that category's rooms. Example: category
            // 3 sends category "3" with empty text.
            searchGetLiveForumList("", true);
            liveForumIndex.setImageResource(R.drawable.btn_liveforum_index_h);
        }
    }

    /**
     * Maps categories 1 to 10 to their index icons; anything else gives null.
     */
    private Drawable categoryImage(int categoryIndex) {
        Drawable resource;

        switch (categoryIndex) {
            case 1:
                resource = getResources().getDrawable(R.drawable.icon_index_category_women);
                break;
            case 2:
                resource = getResources().getDrawable(R.drawable.icon_index_category_fashion);
                break;
            case 3:
                resource = getResources().getDrawable(R.drawable.icon_index_category_men);
                break;
            case 4:
                resource = getResources().getDrawable(R.drawable.icon_index_category_beauty);
                break;
            case 5:
                resource = getResources().getDrawable(R.drawable.icon_index_category_mobile);
                break;
            case 6:
                resource = getResources().getDrawable(R.drawable.icon_index_category_home);
                break;
            case 7:
                resource = getResources().getDrawable(R.drawable.icon_index_category_living);
                break;
            case 8:
                resource = getResources().getDrawable(R.drawable.icon_index_category_kids);
                break;
            case 9:
                resource = getResources().getDrawable(R.drawable.icon_index_category_food);
                break;
            case 10:
                resource = getResources().getDrawable(R.drawable.icon_index_category_entertain);
                break;
            default:
                resource = null;
                break;
        }

        return resource;
    }

    /**
     * Maps categories 1 to 10 to their labels for the category toast in onTouch; anything else
     * gives null.
     */
    private String categoryString(int position) {
        String resource;

        switch (position) {
            case 1:
                resource = getResources().getString(R.string.liveforum_ctg_1);
                break;
            case 2:
                resource = getResources().getString(R.string.liveforum_ctg_2);
                break;
            case 3:
                resource = getResources().getString(R.string.liveforum_ctg_3);
                break;
            case 4:
                resource = getResources().getString(R.string.liveforum_ctg_4);
                break;
            case 5:
                resource = getResources().getString(R.string.liveforum_ctg_5);
                break;
            case 6:
                resource = getResources().getString(R.string.liveforum_ctg_6);
                break;
            case 7:
                resource = getResources().getString(R.string.liveforum_ctg_7);
                break;
            case 8:
                resource = getResources().getString(R.string.liveforum_ctg_8);
                break;
            case 9:
                resource = getResources().getString(R.string.liveforum_ctg_9);
                break;
            case 10:
                resource = getResources().getString(R.string.liveforum_ctg_10);
                break;
            default:
                resource = null;
                break;
        }

        return resource;
    }

    public void onKeyboardHidden() {

        // Fetches the input method service if onCreateView has not set it yet.
        if(imm == null) {
            imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        }

        imm.hideSoftInputFromWindow(getSearchEditText().getWindowToken(), 0);
    }

    /**
     * Makes a new adapter when none exists or the list has none attached, loads it with listMap,
     * clears its zone and attaches it. A new adapter gets no section order here; callers set that
     * afterwards. mGroupListView must already exist.
     */
    public QLogLiveSquareExpandableListAdapter getLogLiveSquareExpandableListAdapter() {
        if(logLiveSquareExpandableListAdapter == null || mGroupListView.getAdapter() == null) {
            logLiveSquareExpandableListAdapter = new QLogLiveSquareExpandableListAdapter(this, getContext());
            logLiveSquareExpandableListAdapter.setOnClickListener(this);

            try {
                logLiveSquareExpandableListAdapter.changeAdapterListData(listMap);
                logLiveSquareExpandableListAdapter.setResult("", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            mGroupListView.setAdapter(logLiveSquareExpandableListAdapter);
        }
        return logLiveSquareExpandableListAdapter;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * On the gallery tab this returns true, so group taps are consumed and groups do not collapse;
     * on the square tab it returns false and the list toggles the group.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return !(isSquareTabClick);
    }

    /**
     * The fragment is not set as the list's scroll listener; paging is done by the listener
     * wrapped in PauseOnScrollListener in onCreateView.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Gaining focus makes the focused view the search box used elsewhere; losing focus hides the
     * keyboard.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus && v != null) {
            searchEditText = (EditText) v;
        } else if (imm != null) {
            imm.hideSoftInputFromWindow(getSearchEditText().getWindowToken(), 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Skips the first empty callback and any callback whose text equals preStr, then updates the
     * delete icon. The square tab searches on the server after a pause, and the gallery tab
     * filters followed shops at once.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (preStr == null && s != null && TextUtils.isEmpty(s.toString()) && before == 0) {//값없는데 backaspace입력시
            return;
        }

        if (s != null && QUtil.safeEqual(preStr, s.toString()))//실제 글자가 변했는지 검사
            return;

        Log.i(TAG, "onTextChanged");

        // The delete icon appears only while the box has text.
        Drawable delButtonDrawable = null;
        if (getSearchEditText().getText() != null && !getSearchEditText().getText().toString().equals(""))
            delButtonDrawable = editTextDelButtonDrawable;

        getSearchEditText().setCompoundDrawables(getSearchDrawable(), null, delButtonDrawable, null);

        if (isSquareTabClick) {
            try {
                if (s.length() > 0) {
                    preStr = s.toString();

                    //입력이후 2초에 한번 실행합니다.
                    getHandler().removeMessages(1);
                    // Each change removes the pending search and schedules a new one. Example:
                    // typing "a", "ab" and "abc" within two seconds sends one search for "abc",
                    // two seconds after the last key.
                    getHandler().sendEmptyMessageDelayed(1, 2000);
                } else {if(getLiveForumCategory() == 0) {
                        setIsResult(false);
                        initListView(false);
                        getHandler().removeMessages(1);
                    } else {
                        searchGetLiveForumList("", false);// 카테고리 선택 이후 글자 삭제시 처리
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (s.length() > 0) {
                searchKeyword = s.toString().trim();
                // Filters followed shops other than the user's own.
                resultList = new ArrayList<SquareInfoForDB>();
                ArrayList<SquareInfoForDB> listSearchShopData = new ArrayList<SquareInfoForDB>();

                try {
                    for (SquareInfoForDB shopInfo : Contacts.getInstance().getFollowShopList()) {
                        if (!QUtil.safeEqual(shopInfo.getMyInfoYn(), "Y")) {
                            listSearchShopData.add(shopInfo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (QHangulUtil.containHangul(searchKeyword)) { //한글 검색인 경우
                    resultList = getHangulSerchResult(listSearchShopData, searchKeyword);
                } else {
                    // Non-Hangul keywords match when the nickname or memo contains the keyword,
                    // ignoring case. Example: "ab" matches a nickname of "Lab Store", because "LAB
                    // STORE" contains "AB".
                    ArrayList<SquareInfoForDB> shopResult = new ArrayList<SquareInfoForDB>();
                    if (listSearchShopData != null && listSearchShopData.size() > 0) {

                        for (SquareInfoForDB shopInfo : listSearchShopData) {
                            if (!TextUtils.isEmpty(shopInfo.getNickName()) && shopInfo.getNickName().toUpperCase().contains(searchKeyword.toUpperCase()) ||
                                    !TextUtils.isEmpty(shopInfo.getMemo()) && shopInfo.getMemo().toUpperCase().contains(searchKeyword.toUpperCase()) ||
                                    !TextUtils.isEmpty(shopInfo.getMemo()) && shopInfo.getMemo().toUpperCase().equals(searchKeyword.toUpperCase())) {
                                shopResult.add(shopInfo);
                            }

                        }
                    }

                    resultList = shopResult;
                }

                setIsResult(true);
                // Entering gallery result mode also resets the checked-member manager.
                CheckedMemberManager.getInstance().init();
            } else {//단어를 모두 삭제했거나
                // If the last keyword was a single character and the box is now empty, the keyword
                // becomes an empty string.
                if (searchKeyword != null && searchKeyword.length() == 1 && getSearchEditText() != null && TextUtils.isEmpty(getSearchEditText().getText().toString())) searchKeyword = "";

                setIsResult(false);
                resultList = null;
            }

            // Redraws the gallery tab with either the filtered or the full list.
            initListView(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /* 한글 처리, 한글조합 키워드로 리스트 필터링 */
    public ArrayList<SquareInfoForDB> getHangulSerchResult(ArrayList<SquareInfoForDB> shopInfoList, String keyword) {
        // Keeps the input order and returns an empty list for a null or empty input; a shop
        // matches when QHangulUtil.matchString accepts its nickname or memo.
        ArrayList<SquareInfoForDB> shopResult = new ArrayList<SquareInfoForDB>();

        if (shopInfoList != null && shopInfoList.size() > 0) {

            for (SquareInfoForDB shopInfo : shopInfoList) {
                if (QHangulUtil.matchString(shopInfo.getNickName(), keyword) || QHangulUtil.matchString(shopInfo.getMemo(), keyword)) {
                    shopResult.add(shopInfo);
                }
            }
        }

        return shopResult;
    }

    /**
     * Handles only the finger-up event, and always returns false, so the box still handles the
     * touch itself for focus and cursor placement.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideIQPhonePopupWindow(); //qtalk내 팝업 활성시 처리

            // The cast holds because this listener is set only on the search box.
            EditText editText = (EditText) v;
            if (getActivity() != null && getActivity() instanceof CommonActivity) {
                ((CommonActivity) getActivity()).setCurrentInputView(editText);
            }

            // Touching the box switches to search mode: the cancel button replaces the type button
            // and the hint shows what the current tab searches.
            searchCancelBtn.setVisibility(View.VISIBLE);
            listviewTypeBtn.setVisibility(View.GONE);

            if (isSquareTabClick()) {
                editText.setHint(getResources().getString(R.string.search_room_name));
            } else {
                editText.setHint(getResources().getString(R.string.search_galley_room));
            }

            // 오른쪽 삭제 아이콘 영역을 터치하면 입력 내용을 지움
            if (event.getX() > ((editText.getWidth() - editText.getPaddingRight()) - editTextDelButtonDrawable.getIntrinsicWidth())) {
                // A tap inside the delete icon's area on the right clears the box. Example: with a
                // width of 600, right padding of 20 and an icon 40 wide, any x above 540 clears
                // it.
                editText.setCompoundDrawables(getSearchDrawable(), null, null, null);
                editText.setText("");
            }

            // With a category selected and an empty box, the category hint toast is shown once per
            // category.
            if (getLiveForumCategory() != 0) {
                if (editText.getText().toString().isEmpty()) {
                    if (getLiveForumCategory() != toast) {
                        String cagetorySearch = String.format(getResources().getString(R.string.search_livesquare_ctg), categoryString(getLiveForumCategory()));
                        ToastUtil.showToastTopLongTime(cagetorySearch);
                        toast = getLiveForumCategory();
                    }
                }
            }
        }

        return false;
    }

    public void hideIQPhonePopupWindow() {

        ActionButtonPopupWindow.getInstance(getContext()).hidePopupWindow();
    }

    /**
     * Serves both the tab views and the adapter's rows, since the adapter was given this fragment
     * as its click listener; the view id selects the action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.my_shop_text_layout:
            case R.id.fellowshop_text_layout:
                goShopWebPage(v);
                break;
            case R.id.button_layout:
            case R.id.gl_button_layout:
            case R.id.gr_button_layout:
                onLiveButtonClick(v);
                break;

            case R.id.inquiry_button:
                onInquiryButtonClick(v);
                break;

            case R.id.radio_square_tab:

                if (getIsLiveForumListType()) {
                    listviewTypeBtn.setImageResource(R.drawable.btn_gallerytype_selector);
                } else {
                    listviewTypeBtn.setImageResource(R.drawable.btn_listtype_selector);
                }

                // Returning to the square tab clears the search and category, restores the section
                // order and reloads; counts are fetched only if none were ever requested.
                isSquareTabClick = true;
                squareTab.setSelected(true);
                squareTab.setTypeface(Typeface.DEFAULT_BOLD);
                galleryTab.setSelected(false);
                galleryTab.setTypeface(null, Typeface.NORMAL);

                setClearTextView();

                ((QLogLiveSquareExpandableListAdapter)getLogLiveSquareExpandableListAdapter()).changeAdapterListSquareSortInfo(squareSortInfos);
                initListView(false);
                if (!isLoadSquare) {
                    checkNewLiveForum(true);
                }

                break;
            case R.id.radio_gallery_tab:

                // Switching to the gallery tab refreshes followed shops from the server only when
                // the static cache is empty, then clears the search and sets up the empty message
                // and header as initListView does for this tab.
                isSquareTabClick = false;
                if (MainActivity.followShopList.size() == 0) {
                    requestToServerGetFollowShopList(true);
                }
                squareTab.setSelected(false);
                squareTab.setTypeface(null, Typeface.NORMAL);
                galleryTab.setSelected(true);
                galleryTab.setTypeface(Typeface.DEFAULT_BOLD);

                setClearTextView();

                if (getIsLiveForumGalleryType()) {
                    listviewTypeBtn.setImageResource(R.drawable.btn_gallerytype_selector);
                } else {
                    listviewTypeBtn.setImageResource(R.drawable.btn_listtype_selector);
                }

                searchEditText.setHint(getString(R.string.search));
                searchEditText.clearFocus();

                if (getFollowShopData() != null && getFollowShopData().size() == 1) {
                    if (getIsLiveForumGalleryType()) {
                        emptyMessageView.setVisibility(View.VISIBLE);
                    } else {
                        emptyMessageView.setVisibility(View.GONE);
                    }
                } else {
                    emptyMessageView.setVisibility(View.GONE);
                }

                if (!DeviceInfo.isLogin()) {
                    setLogoutSquareHeaderView(isSquareTabClick());
                } else {
                    if (mGroupListView != null) {
                        mGroupListView.setVisibility(View.VISIBLE);
                        mGroupListView.expandGroup(0);
                        mGroupListView.removeHeaderView(headerView);
                    }
                }

                getLogLiveSquareExpandableListAdapter().setResult("", "");
                getLogLiveSquareExpandableListAdapter().setFollowShopData(getFollowShopData());
                getLogLiveSquareExpandableListAdapter().notifyDataSetChanged();
                break;

            case R.id.gl_liveforum_main_layout:
            case R.id.gl_liveforum_videotype_layout:
            case R.id.gr_liveforum_main_layout:
            case R.id.gr_liveforum_videotype_layout:
            case R.id.liveforum_main_image_layout:

                // Room tiles open the shop page on the gallery tab. On the square tab, a logged-in
                // user enters the live room and a logged-out user gets a web page for it.
                if (!isSquareTabClick) {
                    goShopWebPage(v); //갤러리탭
                } else {// 스퀘어탭
                    RoomInfo data = (RoomInfo) v.getTag();

                    if (DeviceInfo.isLogin()) {

                        if (v.getTag() != null && v.getTag() instanceof RoomInfo) {
                            HashMap<String, String> veldaRenMap = new HashMap<String, String>();
                            veldaRenMap.put("live_bazaar_yn", data.getLiveBazaarYn());
                            veldaRenMap.put("live_square_owner_yn", data.getLiveSquareOwnerYn());
                            // Video play is "Y" only when the following-video info has a non-empty
                            // banner thumbnail path; a null onair value is sent as "N", and null
                            // type or payment flags as empty strings.
                            if (data.getFollowingVideoInfo() == null || TextUtils.isEmpty(data.getFollowingVideoInfo().getBannerThumbnailImagePath())) {
                                veldaRenMap.put("video_play_yn", "N");
                            } else {
                                veldaRenMap.put("video_play_yn", "Y");
                            }
                            veldaRenMap.put("room_no", data.getRoom_no());
                            veldaRenMap.put("shop_name", data.getRoom_name());
                            veldaRenMap.put("following_video_info", data.getFollowingVideo());
                            veldaRenMap.put("onairYn", data.getOnairYn() == null ? "N" : data.getOnairYn());
                            veldaRenMap.put("livesquare_type", data.getLivesquareType() == null ? "" : data.getLivesquareType());
                            veldaRenMap.put("qpay_use_yn", data.getQpayUseYn() == null ? "" : data.getQpayUseYn());
                            veldaRenMap.put("wellcome_msg", data.getWelcomeMsg());
                            QMessageManager.goLiveVeldaren(getContext(), veldaRenMap, null);
                        }
                    } else {
                        String roomNumber = "";
                        try {
                            // Builds the web path from the room number parts: the third part is
                            // the owner and the optional fourth is the gallery room. Example:
                            // "livechat|AA|1001|55" gives
                            // "/gallery/1001/livechat?room_no=55&channel=veldaren", while three
                            // parts leave room_no empty. With fewer parts the exception is printed
                            // and the url stays empty.
                            String[] arrRoomNo = data.getRoom_no().split("\\|");
                            String gallertRoomNo = "";

                            if (arrRoomNo.length == 4) {
                                gallertRoomNo = arrRoomNo[3];
                            }
                            String ownerCustNo = arrRoomNo[2];
                            roomNumber = "/gallery/" + ownerCustNo + "/livechat?room_no=" + gallertRoomNo + "&channel=veldaren";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        StartActivityManager.getInstance(getActivity()).activity(WebPageActivity.class).putExtra("url", roomNumber).putExtra("is_show_navigator", true).start();
                    }
                }
                break;
        }
    }

    /**
     * Emptying the box runs onTextChanged. Result mode and category are then reset and the bar
     * returned to its default look; imm must already be set by onCreateView.
     */
    private void setClearTextView() {
        getSearchEditText().setText("");
        setIsResult(false);
        setLiveForumCategory(0);

        categoryImage.setVisibility(View.GONE);
        searchCancelBtn.setVisibility(View.GONE);
        listviewTypeBtn.setVisibility(View.VISIBLE);
        imm.hideSoftInputFromWindow(getSearchEditText().getWindowToken(), 0);
    }

    public void goShopWebPage(View v) {

        SquareInfoForDB data = (SquareInfoForDB) v.getTag();

        // Opens the shop's site from the row's SquareInfoForDB tag, using the "2" argument and the
        // EMOTICON_LAYOUT_RESULT request code, then hides the keyboard.
        WebPageActivity.openPage(getContext(), data.getSiteUrl(), "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());

        imm.hideSoftInputFromWindow(getSearchEditText().getWindowToken(), 0);
    }

    public void onLiveButtonClick(View view) {

        // Builds the live room number from the shop's encoded customer number and the device
        // nation, then shows that room's info popup; a row with no tag does nothing.
        SquareInfoForDB squareData = (SquareInfoForDB) view.getTag();

        if (squareData != null) {

            try {
                String custNo = StringUtil.sytadorUrlEncode(squareData.getCustNo());
                String roomNo = "livechat|" + DeviceInfo.getNationCode() + "|" + custNo;

                getLiveForumRoomInfo(roomNo);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onInquiryButtonClick(View view) {

        SquareInfoForDB squareData = (SquareInfoForDB) view.getTag();

        // The room number has the same form as in onLiveButtonClick, and its inquiry read count is
        // updated before the chat opens.
        String roomNo = "livechat|" + DeviceInfo.getNationCode() + "|" + StringUtil.sytadorUrlEncode(squareData.getCustNo());

        ChattingTable.updateInquiryRoomReadCount(roomNo);

        if (squareData != null) {
            // The inquiry number joins the customer number and the stored nation code with a
            // comma. Example: "1001" and "AA" give "1001,AA".
            String inquiryNo = squareData.getCustNo() + "," + UserTable.getBasicInfo("nation_cd");
            HashMap<String, String> veldaRenMap = new HashMap<String, String>();
            veldaRenMap.put("qid", squareData.getQid());
            veldaRenMap.put("to_cust_no", squareData.getCustNo());
            veldaRenMap.put("mini_name", squareData.getNickName());
            veldaRenMap.put("minishop_url", squareData.getSiteUrl());
            veldaRenMap.put("inquiry_type", "G");
            veldaRenMap.put("inquiry_no", inquiryNo);
            veldaRenMap.put("img_path", squareData.getImgUrl());
            veldaRenMap.put("not_read_cnt", String.valueOf(0));
            QMessageManager.goQpostChatting(getContext(), veldaRenMap, false);
        }
    }

    /**
     * Fetches the room's connection info in the background and shows it in the info popup; closing
     * the popup reloads the list.
     */
    public void getLiveForumRoomInfo(final String roomNo) {

        QMessageAPI.getShoppingTalkLiveChatRoomInfo(getContext(), roomNo, new APIListener<ConnectInfo>() {

            @Override
            protected ConnectInfo inBackground(APIModel response) {

                if (response != null) {

                    ConnectInfo connectInfo = new ConnectInfo().get(response.getResultStr());

                    // Uses the first entry of the response data and copies the outer list data
                    // onto it; any other response gives null and no popup.
                    if (connectInfo != null && connectInfo.data != null && connectInfo.data.size() > 0 && connectInfo.data.get(0) != null) {
                        ConnectInfo tempInfo = connectInfo.data.get(0);

                        tempInfo.setListdata(connectInfo.getListdata());
                        connectInfo = tempInfo;

                        return connectInfo;
                    }
                }

                return null;
            }

            @Override
            protected void onPostExcute(ConnectInfo connectInfo) {

                if (connectInfo != null) {
                    // The popup is built on the first response and reused after that, reset for
                    // the new room number; togglePopupWindow gets the new info in both cases.
                    if (liveForumInfoPopup == null) {
                        liveForumInfoPopup = LiveForumInfoPopup.getInstance(getContext()).makeWindow(roomNo, connectInfo);
                    } else {
                        liveForumInfoPopup.init(getContext()).setRoomNo(roomNo);
                    }

                    liveForumInfoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            initListView(false);
                        }
                    });

                    liveForumInfoPopup.togglePopupWindow(connectInfo);

                }
            }
        });

    }

    /**
     * Requests the next search page, 30 rooms per page, for the current text, zone and category.
     * Example: at page 2 the request asks for page 3.
     */
    private void searchGetNextLiveForumList() {

        String search = getSearchEditText().getText().toString();
        String category = String.valueOf(getLiveForumCategory());

        Log.i("SquareFollowingFragment", "searchGetNextLiveForumList() search = " + search + ", category = " + getLiveForumCategory());

        if (!isRequesting) {
            isRequesting = true;

            QMessageAPI.requestGetSearchLiveForumList(getContext(), getMyRoomNo(), search, getZoneCd(), category, getSearchLiveForumInfo().getPageNo() + 1, 30, true, new APIListener() {

                @Override
                protected Object inBackground(APIModel response) {

                    // An unsuccessful or null response merges nothing and leaves the list as it
                    // was.
                    if (response != null && response.isSuccessYN()) {
                        Log.i("SquareFollowingFragment", "requestGetSearchLiveForumList() inBackground");
                        Gson gson = new Gson();
                        UpdateRoomInfo nextPageListInfo = gson.fromJson(response.getResultStr(), UpdateRoomInfo.class);

                        if(nextPageListInfo != null) {
                            if (nextPageListInfo.getData() != null) {
                                nextPageListInfo = nextPageListInfo.getData();
                                // The new page is merged into the stored result, and the adapter
                                // gets the merged map and section order.
                                nextPageListInfo.makeMap(response.getResultData().getAsJsonObject().get("data"), isResult());

                                if(getSearchLiveForumInfo() != null) {
                                    getSearchLiveForumInfo().addNextPageInfo(nextPageListInfo);
                                }
                            }
                        }

                        getLogLiveSquareExpandableListAdapter().changeAdapterListData(getSearchLiveForumInfo().getListMap());

                        if (getSearchLiveForumInfo().getLivesquareSortInfo() != null)
                            getLogLiveSquareExpandableListAdapter().changeAdapterListSquareSortInfo(getSearchLiveForumInfo().getLivesquareSortInfo());
                    }

                    return null;
                }

                @Override
                protected void onPostExcute(Object result) {
                    if (isResult()) {
                        initListView(false);
                    } else {
                        try {
                            getSearchLiveForumInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Cleared only after the response is handled, so another page can be
                    // requested.
                    isRequesting = false;
                }
            });
        }
    }

    public boolean isResult() {
        return isResult;
    }

    public void setIsResult(boolean isResultStatus) {
        isResult = isResultStatus;
    }

    public UpdateRoomInfo getSearchLiveForumInfo() {
        return searchLiveForumInfo;
    }

    /**
     * Sends the image data to the server; on success an open info popup shows the new image.
     */
    public void setLiveForumProfileImage(String room_number, final String imgdata) {
        QMessageAPI.requestSetLiveForumProfileImage(getContext(), room_number, imgdata, new APIListener<APIModel>() {

            @Override
            protected APIModel inBackground(APIModel response) {

                return response;
            }

            @Override
            protected void onPostExcute(APIModel response) {

                if (response != null && response.isSuccessYN()) {

                    if (liveForumInfoPopup != null && liveForumInfoPopup.isShow()) {

                        liveForumInfoPopup.setChangeProfileImage(imgdata);
                    }
                }
            }
        });
    }

    public String getMyRoomNo() {

        // Returns the cached room number when it is not empty; an empty value is looked up again
        // on the next call.
        if(!TextUtils.isEmpty(mySquareRoomNo)) {
            return mySquareRoomNo;
        } else {
            mySquareRoomNo = Veldaren.getInstance().getChatRoomManager().getMySquareRoomNo();
            return mySquareRoomNo;
        }
    }


    /**
     * Requests the first search page of 30 rooms for the given text, zoneCd and the current
     * category, replacing any earlier result and so restarting paging.
     */
    public void searchGetLiveForumList(String search, final boolean isProgressVisible) {

        String category = String.valueOf(liveForumCategory);

        Log.i("SquareFollowingFragment", "searchGetLiveForumList() search = " + search + ", category = " + liveForumCategory);

        QMessageAPI.requestGetSearchLiveForumList(getContext(), getMyRoomNo(), search, zoneCd, category, 1, 30, isProgressVisible, new APIListener() {
            @Override
            protected Object inBackground(APIModel response) {

                UpdateRoomInfo resultDataInfo = response != null ? new UpdateRoomInfo().get(response.getResultStr()) : null;

                if (response != null && response.isSuccessYN()) {
                    Log.i("SquareFollowingFragment", "requestGetSearchLiveForumList() inBackground");
                    // A successful response enters result mode even if it carries no data; in that
                    // case the previous result's map is passed to the adapter again.
                    isResult = true;

                    if (resultDataInfo != null && resultDataInfo.getData() != null) {
                        resultDataInfo = resultDataInfo.getData();
                        resultDataInfo.makeMap(response.getResultData().getAsJsonObject().get("data"), isResult());
                        searchLiveForumInfo = resultDataInfo;
                    }

                    getLogLiveSquareExpandableListAdapter().changeAdapterListData(searchLiveForumInfo.getListMap());

                    if (searchLiveForumInfo.getLivesquareSortInfo() != null)
                        getLogLiveSquareExpandableListAdapter().changeAdapterListSquareSortInfo(searchLiveForumInfo.getLivesquareSortInfo());
                }

                return null;
            }

            @Override
            protected void onPostExcute(Object result) {

                Log.i("SquareFollowingFragment", "requestGetSearchLiveForumList() onPostExcute() + isResult " + isResult);

                // The list is redrawn only in result mode.
                if (isResult) {
                    initListView(false);
                } else if (getSearchLiveForumInfo() != null) {
                }
            }
        });
    }

    public boolean isSquareTabClick() {

        return isSquareTabClick;
    }

    /**
     * Reads the saved square display type from shared settings on each call.
     */
    public boolean getIsLiveForumListType() {

        boolean value = new UserSetting().getSharedModel().getIsSquareListType();

        return value;
    }

    /**
     * Reads the saved gallery display type from shared settings on each call.
     */
    public boolean getIsLiveForumGalleryType() {

        boolean value = new UserSetting().getSharedModel().getIsShopListType();

        return value;
    }

    /**
     * Owned rooms published by initListView's background step.
     */
    public ArrayList<RoomInfo> getOwnerLiveForumList() {

        return Veldaren.getInstance().getLog().getMyOwnerListData();
    }

    /**
     * Joined rooms published by initListView's background step and sorted by sortJoinData.
     */
    public ArrayList<RoomInfo> getJoinLiveForumList() {

        return Veldaren.getInstance().getLog().getJoinListData();
    }

}
