/*
 * Runs a friend-search screen made of three panels: a header with incoming friend requests and
 * recommended friends, a saved-keyword panel, and a result list. showNoOffSetLayout makes one of
 * them visible at a time and records its id in currentSearchId. Pressing done or enter in the
 * search box calls onSearchBtnClick. That method classifies the text with getSrchType, queries the
 * server, fills the adapter from searchList, appends the keyword to a JSON file and switches to
 * the result panel. Tapping a row selects at most one FriendInfo through its checkYn flag. That
 * selection, together with isResult, decides which action and option-menu bits setAllFlag
 * publishes to the hosting menu listener.
 */
package net.sytador.qpost.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.adapter.QSearchQpostListAdapter;
import net.sytador.qpost.adapter.QSearchSaveKeywordAdapter;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.ContactsInfo;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.common.ActionButtonPopupWindow;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.common.WorkInBack;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.GroupListViewWrapper;
import net.sytador.qpost.data.PageInfo;
import net.sytador.qpost.data.QpostSearchMemberInfo;
import net.sytador.qpost.data.VeldarenInvitationListData;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.EventBanner;
import net.sytador.qpost.data.UploadAddressInfo;
import net.sytador.qpost.data.jsonfile.LatelySearchKeyword;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.lib.network.GMKT_NetworkState;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.main.ActionAndOptionMenu;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.ActionTimer;
import net.sytador.qpost.manager.JsonFileManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.AddFriendActivity;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;
import net.sytador.qpost.ui.profile.ProfileMyActivity;
import net.sytador.qpost.ui.qbox.SettingsActivity;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 *
 *      Qpost Search Fragment Class
 *
 *
 */
public class SearchFragment extends VeldaRenMainFragment implements OnTouchListener, OnFocusChangeListener, TextWatcher, OnClickListener, OnItemClickListener, OnEditorActionListener {

    public static final String OUT_TAG = "SearchFragment";
    /**
     * Page number sent with every access-log request this screen writes: when the view is created,
     * when the fragment is shown again, and after each search response.
     */
    public static final String PAGE_NO = "2342";

    //UI
    private Context mContext;

    private View rootView;
    View headerView;

    LinearLayout emptyLayout;

    //Qpost Search
    private final String TAG = "SearchFragment";
    public ListView searchQpostList;
    public QSearchQpostListAdapter adapter;

    private EditText keywordEditText;
    private InputMethodManager imm;

    //Move on button
    private RelativeLayout listMoveBtnLayout;
    /**
     * Main-thread handler that fades the scroll-to-top/bottom buttons in on MOVE_BTN_SHOW_MESSAGE
     * and out on any other message. It stays null when initMoveBtnHandler runs off the main
     * thread, which is why the scroll listener tests it before use.
     */
    private Handler moveBtnLayoutHandler;

    /**
     * Message codes for moveBtnLayoutHandler. Only the show code is compared in handleMessage, so
     * any other code hides the buttons.
     */
    private final int MOVE_BTN_SHOW_MESSAGE = 1;
    private final int MOVE_BTN_HIDE_MESSAGE = 2;

    //Default data
    RelativeLayout resultPanel;                 // result panel ui : included list
    TextView cancelSearchBtn;

    RelativeLayout saveSearchKeywordLayout;     // save search keyword panel
    ListView saveSearchKeywordList;                     // save search keyword listview
    private QSearchSaveKeywordAdapter saveKeywordAdapter;

    private RelativeLayout logSearchLayout;
    TextView keywordDeleteBtn;

    /**
     * Recent keywords, read from lately_search_keyword.json in onCreateView. Each search appends
     * to this object and rewrites the file. The delete button and MainActivity.isDeletHistory
     * replace it with an empty instance.
     */
    LatelySearchKeyword jsonFileData;

    /**
     * Time stamp in milliseconds passed to each access-log request. It is reset when the view is
     * created, when the fragment is shown again and when a search response arrives.
     */
    public long START_TIME = 0;

    /**
     * Rows handed to the result adapter. The checkYn flag on these entries marks the selected
     * person that the message, call and group-talk handlers look up.
     */
    public ArrayList<FriendInfo> listSearchQpost = new ArrayList<FriendInfo>();
    /**
     * Members from the last successful search. After invites, cancels and contact refreshes they
     * are converted to FriendInfo and loaded into the adapter again. The cancel button clears this
     * list.
     */
    public ArrayList<QpostSearchMemberInfo> searchList = new ArrayList<QpostSearchMemberInfo>();

    //action and option menu
    private long subMenuFlag = 0;
    /**
     * Bitmasks of the option-menu and action buttons last published. Every caller runs
     * setAllFlagClear before setAllFlag, so both masks end up equal to the types just passed.
     */
    private long actionButtonFlag = 0;

    private TextView recommendFriendCnt;
    private TextView requestFriendCnt, requestFriendCntNew;

    private ImageView requestFriendLayoutNewBadge;
    private LinearLayout recommendLayout;
    private LinearLayout requestList;
    TextView emptyText;


    private TextView mLoginTitle;
    private RelativeLayout mLoginLayout;

    //search
    private String searchValue = "";

    private ArrayList<ContactsInfo> contactsList = new ArrayList<ContactsInfo>();

    /**
     * Offset between a list position and its index in listSearchQpost. It is 1 while the header is
     * attached as a list header on newer devices, otherwise 0, and showNoOffSetLayout resets it to
     * 0 on every call.
     */
    private int itemStartIndex = 0;

    /**
     * When true, the next onResume or onResumeWork runs initView, which unchecks every row and
     * returns to the header layout. Returning from a profile screen sets it to false so the
     * current view is kept.
     */
    private boolean isDoInit = true;
    /**
     * True while a successful search result is shown. It stops invitation reloads from calling
     * refreshData, and it changes which action buttons a selected person who is not a local
     * contact gets.
     */
    private Boolean isResult = false;
    private boolean isEventMode;

    /**
     * One-shot flag set by the header's phone-number button. The next focus gain of the search box
     * skips opening the saved-keyword panel and sets the flag back to false.
     */
    private boolean pass = false;

    /**
     * Id last passed to showNoOffSetLayout, used to tell which panel is showing. It is 0 until the
     * first call.
     */
    private int currentSearchId = 0;

    private ActionButtonPopupWindow iQphonePopupWindow;

    MainActivity.VeldaRenMainFragmentAdapter.FriendsPageFragmentListener pageListener;

    /**
     * Lets the framework re-create the fragment without arguments. In that case pageListener stays
     * null and the parent is built without the activity context.
     */
    public SearchFragment() {
    }

    /**
     * setRetainInstance(true) keeps this instance across configuration changes, so fields such as
     * jsonFileData, searchList and currentSearchId survive while onCreateView builds a new view.
     */
    public SearchFragment(Context activityContext, MainActivity.VeldaRenMainFragmentAdapter.FriendsPageFragmentListener pageListener) {
        super(activityContext);
        this.pageListener = pageListener;
        setRetainInstance(true);
    }

    /**
     * Factory that only forwards to the two-argument constructor, so the returned fragment is
     * already marked as retained.
     */
    public static SearchFragment newInstance(Context activityContext, MainActivity.VeldaRenMainFragmentAdapter.FriendsPageFragmentListener pageListener) {
        SearchFragment fragment = new SearchFragment(activityContext, pageListener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Builds every view, wires listeners, loads saved keywords and the request list, and
        // writes an access log. The order matters: the panels must exist before
        // initSaveKeywordListView and showNoOffSetLayout touch them.
        rootView = inflater.inflate(R.layout.qsearch, container, false);

        //UI
        new WorkInBack() {
            @Override
            protected void backProcess(Object param) {
                // Records when this page opened. The value goes into the access-log request sent
                // at the end of onCreateView.
                START_TIME = System.currentTimeMillis();
            }
        }.run();
        mContext = getActivity();

        //login Page
        mLoginLayout = (RelativeLayout) rootView.findViewById(R.id.login_layout);
        mLoginTitle = (TextView) rootView.findViewById(R.id.login_textview);
        // The login panel covers the screen when no user is logged in, and tapping it opens the
        // login activity.
        mLoginTitle.setText(currentActivity.getResources().getString(R.string.qfriends_login));
        mLoginLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MainActivity.startLogin(currentActivity, LoginMainActivity.class, false);
            }
        });

        // Fills contactsList with its fixed type entries before any list is set up.
        initContactsList();

        // listview
        searchQpostList = (ListView) rootView.findViewById(R.id.search_list);
        searchQpostList.setOnItemClickListener(this);

        // The adapter is built on listSearchQpost and routes its row button clicks to this
        // fragment's onClick.
        adapter = new QSearchQpostListAdapter(mContext, listSearchQpost);
        adapter.setOnClickListener(this);

        // While the user drags the list, any pending hide is dropped and the move buttons are
        // shown. Any other scroll state schedules a hide 3000 ms later, so the buttons stay about
        // three seconds after scrolling stops or flings.
        OnScrollListener onScrollListener = new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (moveBtnLayoutHandler != null) {
                    if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        moveBtnLayoutHandler.removeMessages(MOVE_BTN_HIDE_MESSAGE);
                        moveBtnLayoutHandler.sendEmptyMessage(MOVE_BTN_SHOW_MESSAGE);
                    } else {
                        moveBtnLayoutHandler.sendEmptyMessageDelayed(MOVE_BTN_HIDE_MESSAGE, 3000);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        };

        resultPanel = (RelativeLayout) rootView.findViewById(R.id.add_friend_list_layout);
        cancelSearchBtn = (TextView) rootView.findViewById(R.id.search_cancel_btn);

        View footerView = inflater.inflate(R.layout.footer_view, null);

        headerView = inflater.inflate(R.layout.qsearch_addfriend_header, null);
        Button regPhoneNumber = (Button) headerView.findViewById(R.id.regist_phone_number_btn);
        regPhoneNumber.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sets pass before opening the add-friend screen, so the next focus gain of the
                // search box does not pop the saved-keyword panel.
                pass = true;
                inviteBtnClick();
            }
        });

        emptyLayout = (LinearLayout)rootView.findViewById(R.id.empty_layout);

        // The footer is added as not selectable, so taps on it never reach onItemClick. It still
        // takes a list position after the data rows.
        searchQpostList.addFooterView(footerView, null, false);
        searchQpostList.setAdapter(adapter);
        searchQpostList.setOnScrollListener(onScrollListener);
        searchQpostList.setEmptyView(emptyLayout);

        // On API 10 and below, the header is placed inside resultPanel above the list rather than
        // as a list header, and the list is laid out below it. Newer versions attach and detach
        // the header as a list header in showNoOffSetLayout instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            RelativeLayout.LayoutParams headerOptions = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            headerOptions.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            resultPanel.addView(headerView, headerOptions);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.BELOW, headerView.getId());
            searchQpostList.setLayoutParams(layoutParams);
        }

        // The cancel button gets its listener only when logged in. onHiddenChanged wires it again
        // when the fragment is shown after a later login.
        if (DeviceInfo.isLogin()) {
            rootView.findViewById(R.id.search_cancel_btn).setOnClickListener(this);
        }

        //Search Panel
        logSearchLayout = (RelativeLayout) rootView.findViewById(R.id.qfriends_fragement_search_layout);
        keywordEditText = (EditText) rootView.findViewById(R.id.editSearch);

        // This fragment itself handles touch, focus, text and editor-action events of the search
        // box. Touch hides the phone popup, focus may open saved keywords, and done or enter
        // starts a search.
        keywordEditText.setOnTouchListener(this);
        keywordEditText.setOnFocusChangeListener(this);
        keywordEditText.addTextChangedListener(this);
        keywordEditText.setOnEditorActionListener(this);

        // Tapping the box while the header layout is current reopens the saved-keyword panel when
        // at least one keyword exists, and refreshes its rows.
        keywordEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentSearchId == headerView.getId()) {
                    if (jsonFileData != null && jsonFileData.getData().size() > 0) {
                        if (!saveSearchKeywordLayout.isShown()) {
                            showNoOffSetLayout(saveSearchKeywordLayout.getId());
                        }
                        if (saveKeywordAdapter != null) {
                            saveKeywordAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // Same check as the click handler. It runs before jsonFileData and saveSearchKeywordLayout
        // are assigned below, so on a first creation jsonFileData is still null and nothing
        // happens.
        if (currentSearchId == headerView.getId()) {
            if (jsonFileData != null && jsonFileData.getData().size() > 0) {
                if (!saveSearchKeywordLayout.isShown()) {
                    showNoOffSetLayout(saveSearchKeywordLayout.getId());
                }
                if (saveKeywordAdapter != null) {
                    saveKeywordAdapter.notifyDataSetChanged();
                }
            }
        }

        isResult = false;
        // A null result from the JSON file becomes an empty keyword list, so later size checks and
        // add calls need no null test.
        jsonFileData = (LatelySearchKeyword) JsonFileManager.readJsonFile(LatelySearchKeyword.class, "", "lately_search_keyword.json");
        if (jsonFileData == null) {
            jsonFileData = new LatelySearchKeyword();
        }

        //0. init move scroll Top/Bottom
        initListMoveBtnLayout(rootView);

        //1. move btn Handler
        initMoveBtnHandler();

        //2.save keyword and search
        saveSearchKeywordLayout = (RelativeLayout) rootView.findViewById(R.id.keyword_layout);
        // saveSearchKeywordLayout must be assigned before initSaveKeywordListView, because that
        // method looks up the delete button inside it.
        saveSearchKeywordList = (ListView) rootView.findViewById(R.id.keyword_list);
        initSaveKeywordListView();

        setBasicInfo();
        initIQPhonePopupWindow();

        changeRequestFriendCntBadge();
        onSetCallLogBadge();

        // Kept for showing and hiding the soft keyboard in the click, pause, back, hide and
        // keyword-list touch handlers.
        imm = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Registers a timer action with id 5 on the parent class. When it fires, an empty keyword
        // returns to the header layout and any other keyword is searched again, then the shared
        // progress dialog is hidden.
        addAction(5, new ActionTimer.ActionTimerListener() {
            @Override
            public void action(Message msg) {
                if (TextUtils.isEmpty(searchValue)) {
                    showNoOffSetLayout(headerView.getId());
                } else {
                    onSearchBtnClick();
                }
                QProgressDialog.getInstance().hideProgressDialog();
            }
        });

        try {
            initRequestListView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read once per view creation. Every add-friend request sends it.
        isEventMode = new EventBanner().getSharedModel().isHasEvent();

        VeldarenAPI.requestToServerWriteAccessLog(currentActivity, START_TIME, new PageInfo().setPageNo(PAGE_NO), null);

        return rootView;
    }

    @Override
    public void onContactsSyncRefresh() {
        // Rebuilds the adapter rows from the last search result and re-applies the current panel.
        // This also resets itemStartIndex and, for the default panel, re-attaches the header.
        ArrayList<FriendInfo> info = FriendInfo.changeInfo(searchList);

        adapter.addAll(info);
        showNoOffSetLayout(currentSearchId);
    }

    @Override
    public void onContactsMemoryRefresh() {
        // Same refresh as onContactsSyncRefresh, for contacts reloaded from memory.
        ArrayList<FriendInfo> info = FriendInfo.changeInfo(searchList);

        adapter.addAll(info);
        showNoOffSetLayout(currentSearchId);
    }

    /**
     *
     * @return empty text
     */
    private TextView getEmptyText() {
        // Looked up once and cached, as are the other header-view getters below.
        if (emptyText == null)
            emptyText = (TextView) rootView.findViewById(R.id.empty_text);

        return emptyText;
    }

    /**
     *
     * listview child item data set
     *
     * @param wrapper
     * @param currentData
     * @param row
     */
    public void bindChildView(QdirectoryItemListWrapper wrapper, FriendInfo currentData, View row) {

        // The wrapper getters also attach this fragment as click listener on the profile image,
        // profile button and accept button, so their clicks go through onClick.
        SYTADOR_ImageRoundedView profileImageView = wrapper.getProfileImageView();
        TextView nameTextView = wrapper.getMainTextView();
        TextView stateTextView = wrapper.getStateTextView();
        TextView profileButton = wrapper.getProfileButton();
        LinearLayout inviteButton = wrapper.getInviteButton();

        nameTextView.setText(currentData.getName());

        // The state line is hidden when empty, so rows without a state message take no extra
        // height.
        String state = currentData.getState();
        if (!TextUtils.isEmpty(state)) {
            stateTextView.setText(state);
            stateTextView.setVisibility(View.VISIBLE);
        } else {
            stateTextView.setVisibility(View.GONE);
        }

        setProfileImageView(profileImageView, currentData);

        // A row counts as a confirmed member only when it is checked, has a positive pid and a
        // phone number. Such a row shows the profile button, hides the invite button and uses a
        // fixed background; other rows keep the invite button's current visibility.
        if (currentData.getCheckYn() && currentData.getPid() > 0 && !TextUtils.isEmpty(currentData.getPhoneNumber())) {
            profileButton.setVisibility(View.VISIBLE);
            inviteButton.setVisibility(View.GONE);
            row.setBackgroundResource(R.drawable.list_default_s);
        } else {
            row.setBackgroundResource(R.drawable.list_row_click_selector);
            profileButton.setVisibility(View.GONE);
        }

        String iQPhoneNumber = currentData.getIQPhoneNumber();

        Drawable memberStateDrawable = null;
        if (!TextUtils.isEmpty(iQPhoneNumber)) {
            // The phone icon appears at the right of the name only when the person has an IQ phone
            // number.
            memberStateDrawable = Veldaren.getContext().getResources().getDrawable(R.drawable.icon_iqphone);
        }
        if (memberStateDrawable != null) {
            // setCompoundDrawables draws nothing unless bounds are set, so they are taken from the
            // drawable's intrinsic size.
            memberStateDrawable.setBounds(0, 0, memberStateDrawable.getIntrinsicWidth(), memberStateDrawable.getIntrinsicHeight());
        }
        nameTextView.setCompoundDrawables(null, null, memberStateDrawable, null);

        // Each clickable view carries its FriendInfo, and the click handlers read it back with
        // getTag.
        profileButton.setTag(currentData);
        inviteButton.setTag(currentData);
        profileImageView.setTag(currentData);
    }

    private void setProfileImageView(ImageView profileImageView, FriendInfo currenData) {
        String strProfileImageSrc = currenData.getProfile_img_path();
        // Without a connection no download starts, and the image view keeps whatever image it
        // already shows.
        if (isNetworkConnected()) {
            PictureManager.callToImageDownloaderFor118(strProfileImageSrc, profileImageView, currenData.getGender());
        }
    }

    private boolean isNetworkConnected() {
        int connectedState = GMKT_NetworkState.availableCommunication(mContext);
        // A value of -1 from availableCommunication is treated as offline; any other value counts
        // as connected.
        return -1 == connectedState ? false : true;
    }

    /**
     *
     * @return request list layout
     */
    private LinearLayout getRequestList() {
        if (requestList == null)
            requestList = (LinearLayout) headerView.findViewById(R.id.request_friend_list);
        return requestList;
    }

    /**
     *
     * @return request list cnt
     */
    private TextView getRequestFriendCnt() {
        if (requestFriendCnt == null)
            requestFriendCnt = (TextView) headerView.findViewById(R.id.request_friend_cnt);

        return requestFriendCnt;
    }

    private LinearLayout getRecommendLayout() {
        if (recommendLayout == null)
            recommendLayout = (LinearLayout) headerView.findViewById(R.id.recommend_friend_layout);

        return recommendLayout;
    }

    private ImageView getRequestFriendListNewBadge() {
        if (requestFriendLayoutNewBadge == null)
            requestFriendLayoutNewBadge = (ImageView) headerView.findViewById(R.id.request_friend_list_cnt_badge);
        return requestFriendLayoutNewBadge;
    }

    private TextView getRecommendFriendCnt() {
        if (recommendFriendCnt == null)
            recommendFriendCnt = (TextView) headerView.findViewById(R.id.recommend_friend_cnt);

        return recommendFriendCnt;
    }

    /**
     *
     * init request list view
     *
     */
    private void initRequestListView() {

        // With no request data, the count shows 0 in grey and both the badge and the list are
        // hidden.
        if (getRequestsPersonData() == null || getRequestsPersonData().size() == 0) {
            getRequestFriendCnt().setText("0");
            getRequestFriendCnt().setTextColor(Color.parseColor("#898989"));
            getRequestFriendListNewBadge().setVisibility(View.GONE);
            getRequestList().setVisibility(View.GONE);
        } else {
            int cnt = getRequestsPersonData().size();

            if (cnt == 0) {
                getRequestFriendCnt().setTextColor(Color.parseColor("#898989"));
                getRequestFriendListNewBadge().setVisibility(View.GONE);
                getRequestList().setVisibility(View.GONE);
                getRequestFriendListNewBadge().setVisibility(View.GONE);
            } else {
                // With requests present, the count turns blue, the badge shows, and the list is
                // rebuilt from scratch.
                getRequestFriendListNewBadge().setVisibility(View.VISIBLE);
                getRequestFriendCnt().setText(String.valueOf(cnt));
                getRequestFriendCnt().setTextColor(Color.parseColor("#24b6e1"));

                QdirectoryItemListWrapper wrapper = null;

                LayoutInflater inflater = (LayoutInflater) getFragmentActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View requestLow = null;

                ArrayList<FriendInfo> infoList = getRequestsPersonData();

                // Clearing the old rows first lets this run on every reload without stacking
                // duplicates.
                getRequestList().removeAllViews();

                if (infoList != null) {
                    int i = 0;
                    int size = infoList.size();
                    for (FriendInfo friendInfo : infoList) {
                        requestLow = inflater.inflate(R.layout.qsearch_request_list_row, null);
                        wrapper = new QdirectoryItemListWrapper(requestLow);
                        // The divider is hidden only above the first row and the end line is shown
                        // only under the last. For three requests: row 0 has no divider, rows 1
                        // and 2 have one, and only row 2 has the end line.
                        if (i == 0)
                            wrapper.getDivider().setVisibility(View.GONE);
                        else
                            wrapper.getDivider().setVisibility(View.VISIBLE);

                        if (size - 1 == i)
                            wrapper.getEndLine().setVisibility(View.VISIBLE);
                        else
                            wrapper.getEndLine().setVisibility(View.GONE);

                        bindChildView(wrapper, friendInfo, requestLow);
                        getRequestList().addView(requestLow);

                        i++;
                    }
                }
                getRequestList().setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Prepares the shared popup window obtained from ActionButtonPopupWindow.getInstance. It is
     * called both when the view is created and in initView.
     */
    private void initIQPhonePopupWindow() {
        ActionButtonPopupWindow.getInstance(currentActivity).makeWindow();
    }

    /**
     * init saved keyword for search
     */
    private void initSaveKeywordListView() {

        // The adapter and listeners are set only when keywords exist; with none, the list keeps
        // whatever adapter it had. Each search's response calls this again, so a new adapter is
        // built over the updated keyword list every time.
        if (jsonFileData.getData().size() > 0) {
            saveKeywordAdapter = new QSearchSaveKeywordAdapter(mContext, R.layout.qsearch_save_keyword_list_row, jsonFileData.getData());
            saveSearchKeywordList.setAdapter(saveKeywordAdapter);
            saveSearchKeywordList.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
                    // Picking a saved keyword copies it into searchValue and the search box, then
                    // runs the same search as the keyboard action.
                    LatelySearchKeyword keywordInfo = (LatelySearchKeyword) parent.getAdapter().getItem(position);
                    searchValue = keywordInfo.keyword;
                    keywordEditText.setText(searchValue);
                    onSearchBtnClick();
                }
            });
            saveSearchKeywordList.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touching the keyword list hides the keyboard. Returning false lets the list
                    // still scroll and receive item clicks.
                    keywordEditText.clearFocus();
                    imm.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);
                    return false;
                }
            });

        }

        keywordDeleteBtn = (TextView) saveSearchKeywordLayout.findViewById(R.id.keyword_delete);
        keywordDeleteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting writes an empty keyword object to the file, swaps in an empty adapter
                // and hides the panel. The in-memory list and the file stay in step.
                jsonFileData = new LatelySearchKeyword();
                Gson gson = new Gson();
                JsonFileManager.writeJsonFile("lately_search_keyword.json", gson.toJson(jsonFileData));

                saveKeywordAdapter = new QSearchSaveKeywordAdapter(mContext, R.layout.qsearch_save_keyword_list_row, jsonFileData.getData());
                saveSearchKeywordList.setAdapter(saveKeywordAdapter);

                saveSearchKeywordLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     *
     * init layout by id
     * @param id
     */
    private void showNoOffSetLayout(int id) {

        // Switches panels by id. All three panels are hidden first, then only the one named by id
        // is shown. An id that matches no case leaves all three hidden apart from the login check.
        currentSearchId = id;
        headerView.setVisibility(View.GONE);
        resultPanel.setVisibility(View.GONE);
        saveSearchKeywordLayout.setVisibility(View.GONE);

        // The popup target view of a PopupWindowListener context is shown again for every panel
        // except the keyword one, which hides it below.
        if (id != R.id.keyword_layout) {
            if (mContext instanceof PopupWindowListener) {
                ((PopupWindowListener)mContext).getPopupWindowTargetView().setVisibility(View.VISIBLE);
            }
        }

        // Resets the position offset. Only the default panel with results sets it back to 1.
        itemStartIndex = 0;

        try {
            // Logged-out users see only the login panel, whatever id was asked for.
            if (DeviceInfo.isLogin()) {
                mLoginLayout.setVisibility(View.GONE);
                switch (id) {
                    case R.id.add_friend_list_layout: {

                        // On newer versions the header is detached from the list for plain
                        // results. On API 10 and below it is only hidden, since it lives in
                        // resultPanel there.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && searchQpostList.getHeaderViewsCount() > 0) {
                            searchQpostList.removeHeaderView(headerView);
                        } else {
                            headerView.setVisibility(View.GONE);
                        }

                        resultPanel.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    case R.id.add_friend_default: {

                        // The default panel lists recommended friends from Contacts in the
                        // adapter.
                        adapter.addAll(Contacts.getInstance().getPersonListRecommendQfriend());

                        resultPanel.setVisibility(View.VISIBLE);
                        if (listSearchQpost == null || listSearchQpost.size() == 0) {

                            // With no rows, the header is put at the top of the empty view, once;
                            // the id lookup stops it being added twice.
                            if (emptyLayout.findViewById(headerView.getId()) == null) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyLayout.addView(headerView, 0);
                            }

                        } else {

                            if (emptyLayout.findViewById(headerView.getId()) != null) {
                                emptyLayout.setVisibility(View.GONE);
                                emptyLayout.findViewById(R.id.add_friend_default).setVisibility(View.GONE);
                            }
                            // With rows and the header attached as a list header, position 0 is
                            // the header, so onItemClick must subtract 1 to reach the data.
                            itemStartIndex = 1;

                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && searchQpostList.getHeaderViewsCount() == 0) {
                                searchQpostList.addHeaderView(headerView);
                            } else {
                                headerView.setVisibility(View.VISIBLE);
                            }
                        }

                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            headerView.setVisibility(View.VISIBLE);
                        }

                        adapter.notifyDataSetChanged();

                        // The recommended count is shown in blue, or in grey with a "none exist"
                        // empty text when it is 0.
                        int cnt = Contacts.getInstance().getPersonListRecommendQfriend().size();
                        getRecommendFriendCnt().setText(String.valueOf(cnt));

                        if (cnt == 0) {
                            getEmptyText().setText(getString(R.string.add_friend_recommend_not_exist));
                            getRecommendFriendCnt().setTextColor(Color.parseColor("#898989"));
                        } else {
                            getRecommendFriendCnt().setTextColor(Color.parseColor("#24b6e1"));
                        }
                    }
                    break;
                    case R.id.keyword_layout: {

                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && searchQpostList.getHeaderViewsCount() > 0) {
                            searchQpostList.removeHeaderView(headerView);
                        } else {
                            headerView.setVisibility(View.GONE);
                        }

                        // The keyword panel shows its delete button and hides the popup target
                        // view, so the two do not overlap.
                        saveSearchKeywordLayout.setVisibility(View.VISIBLE);
                        keywordDeleteBtn.setVisibility(View.VISIBLE);

                        if (mContext instanceof PopupWindowListener) {
                            ((PopupWindowListener)mContext).getPopupWindowTargetView().setVisibility(View.GONE);
                        }
                    }
                    break;
                }
            } else {
                resultPanel.setVisibility(View.GONE);
                mLoginLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Get Requests List Data
     *
     * @return
     */
    private ArrayList<FriendInfo> getRequestsPersonData() {
        // Returns the person list of the first group in the invitation list. It returns null when
        // Contacts has no instance or the invitation list is empty.
        return Contacts.getInstance() != null && Contacts.getInstance().getInvitationFriendList().size() > 0 ? ((GroupInfo) Contacts.getInstance().getInvitationFriendList().get(0)).getPersonList() : null;
    }

    /**
     * Get Requests List
     */
    private void requestGetInvitationFriendList() {

        // Loads the local address book before asking the server for pending friend requests.
        Contacts.getInstance().loadLocalAddress(getFragmentActivity());

        VeldarenAddrAPI.requestToServerGetInvitationFriendList(getFragmentActivity(), new APIListener<VeldarenInvitationListData>() {
            @Override
            protected VeldarenInvitationListData inBackground(APIModel response) {
                VeldarenInvitationListData friendAddressInfoToServer = null;
                try {
                    friendAddressInfoToServer = (VeldarenInvitationListData) APIManager.getDataArray(response.getResultData(), VeldarenInvitationListData.class);

                } catch (Exception e) {

                }
                return friendAddressInfoToServer;
            }

            @Override
            protected void onPostExcute(VeldarenInvitationListData friendAddressInfoToServer) {
                // The parsed result is not used here. Unless a search result is on screen,
                // refreshData redraws badges and the request list and re-runs initView. The
                // isResult check keeps a shown search result from being reset.
                if (!isResult)
                    refreshData();
            }
        });

        if (isHidden()) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Stores the hosting activity in the parent's currentActivity, which the API calls and
        // popups use.
        currentActivity = getActivity();

        if (currentActivity == null) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "onResume");

        // A first resume, or one after refreshData, resets the view. A resume after a profile
        // screen does not, because onActivityResult clears the flag.
        if (isDoInit) {
            initView();
            isDoInit = false;
        }

        // The loop keeps the last checked row. onItemClick allows at most one checked row, so this
        // finds the current selection.
        FriendInfo checkedMember = null;
        if (listSearchQpost != null) {
            for (int i = 0; i < listSearchQpost.size(); ++i) {
                if (listSearchQpost.get(i).getCheckYn()) {
                    checkedMember = listSearchQpost.get(i);
                }
            }
        }

        // A selection that is also a local contact gets messaging and group-talk buttons, plus the
        // phone button when it has a number. Any other state falls back to the default keypad-only
        // set.
        if (checkedMember != null && Contacts.getInstance().findPersonByQidWithSA(checkedMember.getQ_idWithoutNoneDevice()) != null) {

            int optionMenuType =
                    ActionAndOptionMenu.OptionMenuButtonsType.CREATE_TALK_GROUP_BUTTON.intValue()
                            | ActionAndOptionMenu.OptionMenuButtonsType.REFRESH_ADDRESS_BUTTON.intValue();

            if (!checkedMember.getPhoneNumber().equals("")) {
                int actionButtonType =
                        ActionAndOptionMenu.ActionButtonsType.KEYPAD.intValue()
                                | ActionAndOptionMenu.ActionButtonsType.QMESSAGE.intValue()
                                | ActionAndOptionMenu.ActionButtonsType.QGROUPTALK.intValue()
                                | ActionAndOptionMenu.ActionButtonsType.QPHONE.intValue();
                adapter.notifyDataSetChanged();
                setAllFlagClear();
                setAllFlag(optionMenuType, actionButtonType);

            } else {
                int actionButtonType =
                        ActionAndOptionMenu.ActionButtonsType.KEYPAD.intValue()
                                | ActionAndOptionMenu.ActionButtonsType.QMESSAGE.intValue()
                                | ActionAndOptionMenu.ActionButtonsType.QGROUPTALK.intValue();
                setAllFlagClear();
                setAllFlag(optionMenuType, actionButtonType);
            }

        } else {
            setDefaultSubmenuAndActionButton();
        }

        if (resultPanel != null && currentSearchId == resultPanel.getId()) {

        }

        // Each resume reloads pending requests from the server.
        requestGetInvitationFriendList();

        // Puts the last search result back into the adapter, so it survives a trip to another
        // screen.
        if (isResult && searchList != null && searchList.size() != 0) {
            adapter.addAll(FriendInfo.changeInfo(searchList));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Leaving the screen clears the search text, drops focus and hides the keyboard. Any
            // exception is only printed.
            if (!keywordEditText.getText().equals("")) {
                keywordEditText.setText("");
            }
            keywordEditText.clearFocus();
            imm.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * init view
     */
    private void initView() {
        // Unchecks every row, hides the keyboard if any row exists, resets the menus and returns
        // to the header layout.
        initIQPhonePopupWindow();
        int resultListCount = 0;
        // resultListCount ends equal to the row count. It only decides whether the soft input mode
        // is set to always hidden.
        for (int i = 0; i < listSearchQpost.size(); ++i) {
            resultListCount++;
            if (listSearchQpost.get(i).getCheckYn()) {
                listSearchQpost.get(i).setCheckYn(false);
            }
        }

        //reset view
        if (resultListCount > 0) {
            currentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        setDefaultSubmenuAndActionButton();

        try {
            showNoOffSetLayout(headerView.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Marks the fragment as visible to the user each time its state is saved.
        setUserVisibleHint(true);
    }

    /**
     * init contacts
     */
    public void initContactsList() {
        // Adds three ContactsInfo entries with type codes 0, 1 and 5 and empty numbers. Entries
        // are appended on each call, not replaced.
        ContactsInfo ci = new ContactsInfo();
        ci.setType_nm("Veldaren");
        ci.setTypeAndNumber(String.valueOf(0), "");
        contactsList.add(ci);

        ContactsInfo ci1 = new ContactsInfo();
        ci1.setType_nm("Mobile");
        ci1.setTypeAndNumber(String.valueOf(1), "");
        contactsList.add(ci1);

        ContactsInfo ci2 = new ContactsInfo();
        ci2.setType_nm("Iqphone");
        ci2.setTypeAndNumber(String.valueOf(5), "");
        contactsList.add(ci2);
    }

    /**
     *
     * request q search result
     */
    public void onSearchBtnClick() {

        // Sends the keyword with the type chosen by getSrchType. The response handler fills the
        // list and the keyword file, and the post handler switches the screen to the result panel.
        String searchGbn = getSrchType(searchValue);

        VeldarenAddrAPI.requestToServerUserInfo(currentActivity, null, searchGbn, searchValue, true, new APIListener<QpostSearchMemberInfo>() {
            @Override
            protected QpostSearchMemberInfo inBackground(APIModel response) {
                // Restarts the page timer when the response arrives, so the access log written in
                // onPostExcute measures from here.
                START_TIME = System.currentTimeMillis();

                QpostSearchMemberInfo info;
                Gson gson = new Gson();
                info = gson.fromJson(response.getResultData(), QpostSearchMemberInfo.class);

                // Only a response marked Y with at least one member replaces searchList, loads the
                // adapter and sets isResult. On failure both keep their previous values.
                if (response != null && response.getSuccessYN().equals("Y") && info.data != null && info.data.size() > 0) {
                    searchList = info.data;
                    adapter.addAll(FriendInfo.changeInfo(searchList));

                    isResult = true;
                }
                // save the keyword to the recent search file
                jsonFileData.add(searchValue);
                // The whole keyword file is rewritten from jsonFileData, whether or not the search
                // found anyone.
                JsonFileManager.writeJsonFile("lately_search_keyword.json", gson.toJson(jsonFileData));

                return info;
            }

            @Override
            protected void onPostExcute(QpostSearchMemberInfo info) {

                // Rebuilds the saved-keyword list so it includes the keyword just stored.
                initSaveKeywordListView();

                if (info != null && info.data != null && info.data.size() > 0) {

                    // With results but nothing selected yet, only the keypad action button is
                    // offered.
                    int optionMenuType =
                            ActionAndOptionMenu.OptionMenuButtonsType.CREATE_TALK_GROUP_BUTTON.intValue()
                                    | ActionAndOptionMenu.OptionMenuButtonsType.REFRESH_ADDRESS_BUTTON.intValue();

                    int actionButtonType =
                            ActionAndOptionMenu.ActionButtonsType.KEYPAD.intValue();

                    setAllFlagClear();
                    setAllFlag(optionMenuType, actionButtonType);

                }

                // No members clears the adapter and sets the empty text to "not found". The result
                // panel is then shown over that empty list.
                if (info == null || info.data == null || info.data.size() <= 0) {
                    getEmptyText().setText(getString(R.string.directory_not_found));
                    adapter.clear();
                }

                try {
                    showNoOffSetLayout(resultPanel.getId());
                    VeldarenAPI.requestToServerWriteAccessLog(currentActivity, START_TIME, new PageInfo().setPageNo(PAGE_NO), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * invite button on click
     */
    public void inviteBtnClick() {
        // Opens the add-friend screen. The header's phone-number button reaches it through pass.
        StartActivityManager.getInstance(this).activity(AddFriendActivity.class).start();
    }

    /**
     *
     * qfriend add request
     *
     * @param info
     */
    private void inviteFriend(final FriendInfo info) {
        // Sends a friend request for one person, with the event mode read at view creation. The
        // reply marks the row as invited and refreshes the list and address book.
        VeldarenAddrAPI.requestToServerAddFriendsByQid(currentActivity, info, true, isEventMode, new APIListener<UploadAddressInfo>() {
            @Override
            protected UploadAddressInfo inBackground(APIModel response) {
                UploadAddressInfo result = null;
                if (response != null) {
                    result = (UploadAddressInfo) APIManager.getDataArray(response.getResultData(), UploadAddressInfo.class);
                }
                return result;
            }

            @Override
            protected void onPostExcute(UploadAddressInfo result) {
                String toastMessage = "";
                // A result code of 0 on the first entry means success. Any other code, or a result
                // with no entries, shows the server-failure toast. A null result shows no toast at
                // all.
                if (result != null && result.data != null && result.data.size() > 0) {
                    if (result.data.get(0).resultCd == 0) {
                        if (adapter != null) {
                            // Only the person whose qid matches the reply is marked as invited,
                            // which switches that row's add button to cancel on the next tap.
                            if (QUtil.safeEqual(result.data.get(0).qid, info.getQ_id())) {
                                info.setInvite_yn(true);
                            }
                            // The default panel only redraws. The result panel first reloads rows
                            // from searchList, then redraws.
                            if (currentSearchId == R.id.add_friend_default) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.addAll(FriendInfo.changeInfo(searchList));
                                adapter.notifyDataSetChanged();
                            }
                            // Reloads the address book so the new request shows up in Contacts.
                            Contacts.getInstance().getAddressBookData(true);
                        }
                        toastMessage = getString(R.string.successfully_requested);

                    } else {
                        toastMessage = getString(R.string.fail_acc_server);
                    }
                } else if (result != null) {
                    toastMessage = getString(R.string.fail_acc_server);
                }

                if (!TextUtils.isEmpty(toastMessage)) {
                    ToastUtil.showToastTop(toastMessage);
                }
            }
        });
    }

    /**
     * search Type select
     *
     * @param searchValue
     * @return
     */
    public String getSrchType(String searchValue) {

        String s = searchValue.trim();
        String searchGbn = "CUSTNM";

        Pattern emailPattern = Pattern.compile("^[_a-z0-9-]+(.[_a-z0-9-]+)*@(?:\\w+\\.)+\\w+$");
        Matcher m = emailPattern.matcher(s);

        if (m.matches()) {
            searchGbn = "EMAIL";
        } else if (8 <= s.replaceAll("\\D", "").length()) {
            searchGbn = "TELNO";
        }

        return searchGbn;
    }

    /**
     *
     * on click profile button
     *
     * @param view
     */
    public void onProfileButtonClick(View view) {
        // Opens a member profile with pid, qid and the full record when the person has a positive
        // pid and a phone number. Otherwise it opens the user's own profile only if the qid is the
        // user's own.
        FriendInfo friendInfo = (FriendInfo) view.getTag();

        if (friendInfo != null && friendInfo.getPid() > 0 && !TextUtils.isEmpty(friendInfo.getPhoneNumber())) {
            StartActivityManager.getInstance(this).activity(ProfileMemberActivity.class)
                    .putExtra("pid", friendInfo.getPid())
                    .putExtra("q_id", friendInfo.getQ_id())
                    .putExtra("personInfo", friendInfo)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal())
                    .start();
        } else {
            String myQid = UserTable.getBasicInfo("q_id_none_device");
            if (myQid.equals(friendInfo.getQ_id())) {
                StartActivityManager.getInstance(this).activity(ProfileMyActivity.class)
                        .putExtra("type", "Qdir")
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MY.ordinal())
                        .start();
            }
        }
    }

    /**
     * onSetting Button Click
     */
    public void onSettingButtonClick() {
        StartActivityManager.getInstance(this).activity(SettingsActivity.class).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from either profile screen clears isDoInit, so the following onResume keeps
        // the current list and selection instead of resetting them.
        if (requestCode == StartActivityManager.SET_REQUEST_CODE.PROFILE_MY.ordinal()) {
            isDoInit = false;
        } else if (requestCode == StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal()) {
            isDoInit = false;
        }
    }

    /**
     * network Status
     *
     * @return
     */
    private int getNetworkState() {
        return GMKT_NetworkState.availableCommunication(currentActivity);
    }

    /**
     * q send QGroupTalk
     */
    @Override
    public void getVeldaRenAction() {
        // Starts a group talk with the selected person. Offline, nothing happens and no toast is
        // shown.
        int networkState = getNetworkState();

        if (-1 != networkState) {
            FriendInfo checkedInfo = null;
            for (int i = 0; i < listSearchQpost.size(); ++i) {
                if (listSearchQpost.get(i).getCheckYn()) {
                    checkedInfo = listSearchQpost.get(i);
                    break;
                }
            }

            // Outside a search result any selected person qualifies. In a search result the person
            // must already be a friend; otherwise the "check friend" toast appears.
            if (checkedInfo != null && !isResult) {
                ArrayList<FriendInfo> callMember = new ArrayList<FriendInfo>();
                FriendInfo member = checkedInfo;
                callMember.add(member);

                CallManager.getInstance().callingGroupTalk(null, callMember, currentActivity);
                return;
            } else if (checkedInfo != null && checkedInfo.isFriend() && isResult) {
                ArrayList<FriendInfo> callMember = new ArrayList<FriendInfo>();
                FriendInfo member = checkedInfo;
                callMember.add(member);

                CallManager.getInstance().callingGroupTalk(null, callMember, currentActivity);
                return;
            } else {
                ToastUtil.showToastBottom(getResources().getString(R.string.check_friend_group_call));
            }
        }
    }

    @Override
    public void getQMessageActionData() {
        FriendInfo selectInfo = null;
        // Opens a chat with the selected person under the same rule as the group talk: anyone
        // outside a search result, friends only inside one.
        for (FriendInfo info : listSearchQpost) {
            if (info.getCheckYn()) {
                selectInfo = info;
            }
        }

        if (selectInfo != null && !isResult) {
            ChatRoomManager.startChatting(getFragmentActivity(), Veldaren.getInstance().getChatRoomManager().makeRoomMemberInfo(selectInfo, null), null, false, null);
        } else if (selectInfo != null && selectInfo.isFriend() && isResult) {
            ChatRoomManager.startChatting(getFragmentActivity(), Veldaren.getInstance().getChatRoomManager().makeRoomMemberInfo(selectInfo, null), null, false, null);
        } else {
            ToastUtil.showToastBottom(getResources().getString(R.string.check_friend_qmessage));
        }
    }

    @Override
    public void getQPhoneActionData() {
        FriendInfo selectMember = null;
        for (FriendInfo memberInfo : listSearchQpost) {
            if (memberInfo.getCheckYn()) {
                selectMember = memberInfo;
            }
        }

        // Toggles the shared call popup for the selected person under the same selection rule, and
        // shows a toast otherwise.
        if (selectMember != null && !isResult) {
            ActionButtonPopupWindow.getInstance(currentActivity).data(selectMember).togglePopupWindow();
        } else if (selectMember != null && selectMember.isFriend() && isResult) {
            ActionButtonPopupWindow.getInstance(currentActivity).data(selectMember).togglePopupWindow();
        } else {
            ToastUtil.showToastBottom(getResources().getString(R.string.check_friend_incall));
        }
    }

    public void hideIQPhonePopupWindow() {
        try {
            if (iQphonePopupWindow != null) {
                iQphonePopupWindow.hidePopupWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOptionMenuButtonClick(View sender, ActionAndOptionMenu.OptionMenuButtonsType buttonType) {
        // Ignored while the fragment is hidden. Only the create-talk-group and invite buttons are
        // handled here.
        if (buttonType != null && !isHidden()) {
            switch (buttonType) {
                case CREATE_TALK_GROUP_BUTTON: { //그룹톡작성으로 qdir 그룹톡
                    onCreateTalkGroupClick(sender);
                }
                break;
                case INVITE_BUTTON: {
                    onSettingButtonClick();
                    setDefaultSubmenuAndActionButton();
                }
                break;
            }
        }
    }

    @Override
    public void onRecvMessage(ArrayList<String> recvMessage) {
    }

    private String myQid;

    /**
     * Caches the user's own qid once. onItemClick and onProfileImageButtonClick compare it to tell
     * the user apart from other members.
     */
    public void setBasicInfo() {
        if (TextUtils.isEmpty(myQid)) {
            myQid = UserTable.getQidNoneDevice();
        }
    }

    @Override
    public void onClick(View v) {
        // Central click handler for the search controls, the move buttons and the row views tagged
        // in bindChildView.
        switch (v.getId()) {
            case R.id.search_btn: {
                if (logSearchLayout != null) {
                    logSearchLayout.setVisibility(View.VISIBLE);
                    keywordEditText.requestFocus();
                    imm.showSoftInput(keywordEditText, InputMethodManager.SHOW_FORCED);
                }
                break;
            }
            // Cancel leaves the search: it hides the popup, clears isResult, searchList, the
            // selection and the text, then returns to the header layout with default menus.
            case R.id.search_cancel_btn:
                if (logSearchLayout != null) {
                    hideIQPhonePopupWindow();
                    isResult = false;

                    if (searchList != null)
                        searchList.clear();

                    if (listSearchQpost != null) {
                        for (int i = 0; i < listSearchQpost.size(); ++i) {
                            listSearchQpost.get(i).setCheckYn(false);
                        }
                    }

                    if (keywordEditText != null) {
                        keywordEditText.setText("");
                        searchValue = "";
                        keywordEditText.clearFocus();
                        imm.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);
                    }

                    showNoOffSetLayout(headerView.getId());
                    setDefaultSubmenuAndActionButton();
                }
                break;
            // Both move buttons share onListMove, which tells them apart by id.
            case R.id.move_top_btn:
            case R.id.move_bottom_btn:
                onListMove(v);
                break;
            case R.id.qfriends_image_profile:
                onProfileImageButtonClick(v);
                break;
            case R.id.qfriends_image_checkbox:
                onProfileImageButtonClick(v);
                break;
            case R.id.qfriends_button_profile: {
                onProfileButtonClick(v);
                break;
            }
            case R.id.qfriends_button_addQfriend:
                if (v != null && v.getTag() instanceof FriendInfo) {
                    FriendInfo data = (FriendInfo) v.getTag();
                    // A person already invited gets a cancel-request call, and anyone else gets a
                    // new request. On success either way, the list is redrawn with the same rule
                    // as inviteFriend.
                    if (data.getInvite_yn()) {
                        VeldarenAddrAPI.requestToServerCancelInviteFriend(getFragmentActivity(), data, new APIListener<APIModel>() {

                            @Override
                            protected APIModel inBackground(APIModel response) {
                                return response;
                            }

                            @Override
                            protected void onPostExcute(APIModel response) {
                                if (adapter != null) {
                                    if (currentSearchId == R.id.add_friend_default) {
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter.addAll(FriendInfo.changeInfo(searchList));
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });

                    } else {
                        inviteFriend(data);
                    }
                }
                break;
            // The accept button on a request row confirms the invitation and then hides itself.
            case R.id.qfriends_button_allow_Qfriend: { //친구수락으로 qdir 친구신청
                FriendInfo friendInfo = (FriendInfo) v.getTag();
                requestServerConfirmInviteFriend(friendInfo, v);
            }

            break;
        }
    }

    /**
     * Tapping a selected row's image unselects it. Otherwise it opens the matching profile: the
     * user's own, a member by qid, or a contact by phone number.
     */
    public void onProfileImageButtonClick(View view) {
        boolean isEdit = false;

        FriendInfo data = (FriendInfo) view.getTag();

        if (data != null && data.getCheckYn()) {
            data.setCheckYn(false);
            setDefaultSubmenuAndActionButton();
            adapter.notifyDataSetChanged();
        } else {
            if (data != null && !TextUtils.isEmpty(data.getQ_idWithoutNoneDevice())) {
                if (data.getQ_idWithoutNoneDevice().equals(myQid)) {
                    StartActivityManager.getInstance(this).activity(ProfileMyActivity.class).start();
                    return;
                } else if ((data.getPid() > 0 && !TextUtils.isEmpty(data.getPhoneNumber())) || (data != null && !TextUtils.isEmpty(data.getQ_id()))) {
                    StartActivityManager.getInstance(this).activity(ProfileMemberActivity.class)
                            .putExtra("q_id", data.getQ_idWithoutNoneDevice())
                            .start();
                    return;
                }
            }

            // The phone-number path is reached only by people without a qid. It is the only path
            // that passes pid, the full record and an edit flag, and the flag is true only when
            // the add button was tapped.
            if (!TextUtils.isEmpty(data.getPhoneNumber())) {

                if (view.getId() == R.id.qfriends_button_addQfriend) {
                    isEdit = true;
                }

                StartActivityManager.getInstance(this).activity(ProfileMemberActivity.class)
                        .putExtra("q_id", data.getQ_id())
                        .putExtra("pid", data.getPid())
                        .putExtra("isEdit", isEdit)
                        .putExtra("personInfo", data)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal())
                        .start();
            }
        }
    }

    /**
     * Accepts a pending request by its encoded address sequence number. On success it moves the
     * person from the invitation list to the friend list in Contacts.
     */
    private void requestServerConfirmInviteFriend(final FriendInfo friendInfo, final View view) {
        VeldarenAPI.requestServerConfirmInviteFriend(getFragmentActivity(), friendInfo.getEncAddrSeqNo(), new APIListener<Void>() {

            @Override
            protected Void inBackground(APIModel response) {
                if (QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                    try {
                        Contacts.getInstance().removeInvitationFriendList(friendInfo);
                        Contacts.getInstance().addNewFriend(friendInfo);
                    } catch (Exception e) {

                    }
                }
                return null;
            }

            @Override
            protected void onPostExcute(Void aVoid) {
                // Reloads requests even when the server did not answer Y, so the header always
                // reflects the server state. The tapped button is hidden either way.
                requestGetInvitationFriendList();

                if (view != null)
                    view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Ignores taps when there are no rows, which also covers a tap on the header with an empty
        // list.
        if (listSearchQpost == null || listSearchQpost.size() == 0)
            return;

        FriendInfo selectPerson;
        // Converts the list position to a data index. Newer versions subtract itemStartIndex; API
        // 10 and below always subtract 1. Example: header attached and first result tapped gives
        // position 1 and index 0.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            selectPerson = listSearchQpost.get(position - itemStartIndex);
        } else {
            selectPerson = listSearchQpost.get(position - 1);
        }

        // Tapping the selected row unselects it. Tapping another row unselects all others first,
        // so at most one row is ever checked.
        if (selectPerson.getCheckYn()) {
            selectPerson.setCheckYn(false);

            setDefaultSubmenuAndActionButton();
        } else {
            for (int i = 0; i < listSearchQpost.size(); ++i) {
                if (listSearchQpost.get(i).getCheckYn()) {
                    listSearchQpost.get(i).setCheckYn(false);
                }
            }
            selectPerson.setCheckYn(true);

            // A non-null lookup means the selected person is also a local contact.
            FriendInfo findLocalInfo = Contacts.getInstance().findPersonByQidWithSA(selectPerson.getQ_idWithoutNoneDevice());

            int optionMenuType =
                    ActionAndOptionMenu.OptionMenuButtonsType.CREATE_TALK_GROUP_BUTTON.intValue()
                            | ActionAndOptionMenu.OptionMenuButtonsType.REFRESH_ADDRESS_BUTTON.intValue();

            // Selecting oneself only restores the default keypad-only buttons.
            if (!QUtil.safeEqual(selectPerson.getQ_id(), myQid)) {
                if (findLocalInfo != null && !TextUtils.isEmpty(findLocalInfo.getPhoneNumber())) {

                    if (!selectPerson.getPhoneNumber().equals("")) {

                        // A local contact with a phone number gets QMESSAGE when already a friend
                        // and SMS otherwise; both also get group talk and phone. Without a number
                        // the phone button is left out.
                        if (selectPerson.isFriend()) {
                            int actionButtonType =
                                    ActionAndOptionMenu.ActionButtonsType.KEYPAD.intValue()
                                            | ActionAndOptionMenu.ActionButtonsType.QMESSAGE.intValue()
                                            | ActionAndOptionMenu.ActionButtonsType.QGROUPTALK.intValue()
                                            | ActionAndOptionMenu.ActionButtonsType.QPHONE.intValue();
                            adapter.notifyDataSetChanged();
                            setAllFlagClear();
                            setAllFlag(optionMenuType, actionButtonType);
                        } else {
                            int actionButtonType =
                                    ActionAndOptionMenu.ActionButtonsType.KEYPAD.intValue()
                                            | ActionAndOptionMenu.ActionButtonsType.QSMSMESSAGE.intValue()
                                            | ActionAndOptionMenu.ActionButtonsType.QGROUPTALK.intValue()
                                            | ActionAndOptionMenu.ActionButtonsType.QPHONE.intValue();
                            adapter.notifyDataSetChanged();
                            setAllFlagClear();
                            setAllFlag(optionMenuType, actionButtonType);
                        }

                    } else {
                        int actionButtonType =
                                ActionAndOptionMenu.ActionButtonsType.KEYPAD.intValue()
                                        | ActionAndOptionMenu.ActionButtonsType.QSMSMESSAGE.intValue()
                                        | ActionAndOptionMenu.ActionButtonsType.QGROUPTALK.intValue();
                        setAllFlagClear();
                        setAllFlag(optionMenuType, actionButtonType);
                    }

                } else {
                    Log.e(TAG, String.valueOf(isResult));

                    // A person who is not a local contact gets SMS outside a search result and
                    // QMESSAGE inside one, always with group talk and phone.
                    if (!isResult) {
                        int actionButtonType =
                                ActionAndOptionMenu.ActionButtonsType.KEYPAD.intValue()
                                        | ActionAndOptionMenu.ActionButtonsType.QSMSMESSAGE.intValue()
                                        | ActionAndOptionMenu.ActionButtonsType.QGROUPTALK.intValue()
                                        | ActionAndOptionMenu.ActionButtonsType.QPHONE.intValue();
                        setAllFlagClear();
                        setAllFlag(optionMenuType, actionButtonType);
                    } else {
                        int actionButtonType =
                                ActionAndOptionMenu.ActionButtonsType.KEYPAD.intValue()
                                        | ActionAndOptionMenu.ActionButtonsType.QMESSAGE.intValue()
                                        | ActionAndOptionMenu.ActionButtonsType.QGROUPTALK.intValue()
                                        | ActionAndOptionMenu.ActionButtonsType.QPHONE.intValue();
                        setAllFlagClear();
                        setAllFlag(optionMenuType, actionButtonType);
                    }
                }
            } else {
                setDefaultSubmenuAndActionButton();
            }
        }

        // Any selection change closes the call popup and redraws rows so the checked state shows.
        hideIQPhonePopupWindow();
        adapter.notifyDataSetChanged();
    }

    /**
     * Publishes the SMS, group-talk, phone and keypad buttons with the default option menu, then
     * closes the call popup.
     */
    public void setActionButton() {
        int optionMenuType =
                ActionAndOptionMenu.OptionMenuButtonsType.CREATE_TALK_GROUP_BUTTON.intValue()
                        | ActionAndOptionMenu.OptionMenuButtonsType.REFRESH_ADDRESS_BUTTON.intValue();

        int actionButtonType =
                ActionAndOptionMenu.ActionButtonsType.QSMSMESSAGE.intValue()
                        | ActionAndOptionMenu.ActionButtonsType.QGROUPTALK.intValue()
                        | ActionAndOptionMenu.ActionButtonsType.QPHONE.intValue()
                        | ActionAndOptionMenu.ActionButtonsType.KEYPAD.intValue();

        setAllFlagClear();
        setAllFlag(optionMenuType, actionButtonType);

        hideIQPhonePopupWindow();
    }

    /**
     * Default state: the create-talk-group and refresh-address menu items with only the keypad
     * action button. The call popup is closed too.
     */
    public void setDefaultSubmenuAndActionButton() {

        int optionMenuType =
                ActionAndOptionMenu.OptionMenuButtonsType.CREATE_TALK_GROUP_BUTTON.intValue()
                        | ActionAndOptionMenu.OptionMenuButtonsType.REFRESH_ADDRESS_BUTTON.intValue();

        int actionButtonType = ActionAndOptionMenu.ActionButtonsType.KEYPAD.intValue();

        setAllFlagClear();
        setAllFlag(optionMenuType, actionButtonType);

        hideIQPhonePopupWindow();
    }

    /**
     * On sets the given bits with OR. Off uses XOR, which clears bits only if they are currently
     * set and sets them if they are not.
     */
    public void setOptionMenuFlag(long menuType, boolean onOff) {
        if (onOff) {
            subMenuFlag |= menuType;
        } else {
            subMenuFlag ^= menuType;
        }
    }

    public void clearOptionMenuFlag() {
        subMenuFlag = 0;
    }

    /**
     * Same OR and XOR rule as setOptionMenuFlag, applied to the action-button mask.
     */
    public void setActionButtonFlag(long actionType, boolean onOff) {
        if (onOff) {
            actionButtonFlag |= actionType;
        } else {
            actionButtonFlag ^= actionType;
        }
    }

    public void clearActionButtonFlag() {
        actionButtonFlag = 0;
    }

    private int currentOtionMenuType;
    private int currentActionButtonType;

    /**
     * While the call service is bound, group talk is forced on and the phone button off. Example:
     * KEYPAD|QMESSAGE|QGROUPTALK|QPHONE is published as KEYPAD|QMESSAGE|QGROUPTALK.
     */
    public void setAllFlag(int optionMenuType, int actionButtonType) {
        if (CallManager.getInstance().isBindCallService()) {
            actionButtonType |= ActionAndOptionMenu.ActionButtonsType.QGROUPTALK.intValue();
            actionButtonType &= ~ActionAndOptionMenu.ActionButtonsType.QPHONE.intValue();
        }

        currentOtionMenuType = optionMenuType;
        currentActionButtonType = actionButtonType;

        setOptionMenuFlag(optionMenuType, true);
        setActionButtonFlag(actionButtonType, true);

        // The menu listener is told only while the fragment is visible. A hidden fragment just
        // keeps the flags.
        if (actionAndOptionMenuEventListener != null && !isHidden()) {
            actionAndOptionMenuEventListener.onOptionMenuAndActionButtonReset(optionMenuType, actionButtonType);
        }
    }

    public void setAllFlagClear() {
        clearOptionMenuFlag();
        clearActionButtonFlag();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Lifting a finger on the search box closes the call popup. Returning false lets the box
        // still take focus and place the cursor.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideIQPhonePopupWindow();
        }

        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Typing only refreshes the keyword panel while it is the current panel and has entries,
        // and reopens it if it was hidden.
        if (currentSearchId == saveSearchKeywordLayout.getId()) {
            if (jsonFileData != null && jsonFileData.getData().size() > 0) {
                if (!saveSearchKeywordLayout.isShown()) {
                    try {
                        showNoOffSetLayout(saveSearchKeywordLayout.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (saveKeywordAdapter != null) {
                    saveKeywordAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus on the header layout opens saved keywords, unless pass was set by the
        // phone-number button, in which case pass is only reset.
        if (hasFocus && v instanceof EditText) {
            keywordEditText = (EditText) v;

            if (currentSearchId == headerView.getId() && !pass) {

                // A history deletion signalled by MainActivity empties the in-memory keywords
                // once. The file itself is not rewritten here.
                if (MainActivity.isDeletHistory) {
                    jsonFileData = new LatelySearchKeyword();
                    MainActivity.isDeletHistory = false;
                }

                if (jsonFileData != null && jsonFileData.getData().size() > 0) {
                    if (!saveSearchKeywordLayout.isShown()) {
                        try {
                            showNoOffSetLayout(saveSearchKeywordLayout.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (saveKeywordAdapter != null) {
                        saveKeywordAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                pass = false;
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Reads and trims the box on every editor action. Only done or the enter key start a
        // search, while empty text shows a toast for any action.
        searchValue = keywordEditText.getText().toString().trim();

        if (searchValue.length() != 0) {
            if ((actionId == EditorInfo.IME_ACTION_DONE)) {
                onSearchBtnClick();
            } else if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                onSearchBtnClick();
            }
        } else {
            ToastUtil.showToastCenter(getResources().getString(R.string.please_enter_the_keyword));
        }

        // Returning false lets the editor also run its default handling for the action.
        return false;
    }

    @Override
    public void changedFragment(MainActivity.VeldaRenMainNavigationType naviType) {
    }

    @Override
    public void actionKeypad() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        try {
            // Hiding clears the search, the result flag and the search layout, and refreshes the
            // request badge. Showing restarts the page timer, reloads requests and writes an
            // access log.
            if (hidden) {

                if (keywordEditText != null) {
                    keywordEditText.setText("");
                    searchValue = "";
                    keywordEditText.clearFocus();
                    imm.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);

                    isResult = false;
                }

                new WorkInBack() {
                    @Override
                    protected void backProcess(Object param) {
                        changeRequestFriendCntBadge();
                    }
                }.run();

                if (logSearchLayout != null) {
                    logSearchLayout.setVisibility(View.GONE);
                }

                onSetCallLogBadge();
            } else {
                Log.e(TAG, "start");
                new WorkInBack() {
                    @Override
                    protected void backProcess(Object param) {
                        START_TIME = System.currentTimeMillis();
                    }
                }.run();

                requestGetInvitationFriendList();
                VeldarenAPI.requestToServerWriteAccessLog(currentActivity, START_TIME, new PageInfo().setPageNo(PAGE_NO), null);
            }

            // Login is checked on every hide or show, so logging in elsewhere wires the cancel
            // button and removes the login panel.
            if (DeviceInfo.isLogin()) {
                rootView.findViewById(R.id.search_cancel_btn).setOnClickListener(this);
                mLoginLayout.setVisibility(View.GONE);
            } else {
                resultPanel.setVisibility(View.GONE);
                mLoginLayout.setVisibility(View.VISIBLE);
            }
            Log.e(TAG, "end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * render layout
     */
    private void refreshData() {

        // Redraws the request badge and list, then forces initView through onResumeWork. Any
        // selection and search panel are therefore reset.
        Log.i(TAG, "refreshData()");

        changeRequestFriendCntBadge();

        onSetCallLogBadge();

        isDoInit = true;

        onResumeWork();
        adapter.notifyDataSetChanged();

        try {
            initRequestListView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same selection and menu logic as onResume, without the server reload or the re-adding of
     * search results.
     */
    private void onResumeWork() {
        if (isDoInit) {
            initView();
            isDoInit = false;
        }

        FriendInfo checkedMember = null;
        if (listSearchQpost != null) {
            for (int i = 0; i < listSearchQpost.size(); ++i) {
                if (listSearchQpost.get(i).getCheckYn()) {
                    checkedMember = listSearchQpost.get(i);
                }
            }
        }

        if (checkedMember != null && Contacts.getInstance().findPersonByQidWithSA(checkedMember.getQ_idWithoutNoneDevice()) != null) {

            int optionMenuType =
                    ActionAndOptionMenu.OptionMenuButtonsType.CREATE_TALK_GROUP_BUTTON.intValue()
                            | ActionAndOptionMenu.OptionMenuButtonsType.REFRESH_ADDRESS_BUTTON.intValue();

            if (!checkedMember.getPhoneNumber().equals("")) {
                int actionButtonType =
                        ActionAndOptionMenu.ActionButtonsType.KEYPAD.intValue()
                                | ActionAndOptionMenu.ActionButtonsType.QMESSAGE.intValue()
                                | ActionAndOptionMenu.ActionButtonsType.QGROUPTALK.intValue()
                                | ActionAndOptionMenu.ActionButtonsType.QPHONE.intValue();
                adapter.notifyDataSetChanged();
                setAllFlagClear();
                setAllFlag(optionMenuType, actionButtonType);

            } else {
                int actionButtonType =
                        ActionAndOptionMenu.ActionButtonsType.KEYPAD.intValue()
                                | ActionAndOptionMenu.ActionButtonsType.QMESSAGE.intValue()
                                | ActionAndOptionMenu.ActionButtonsType.QGROUPTALK.intValue();
                setAllFlagClear();
                setAllFlag(optionMenuType, actionButtonType);
            }

        } else {
            setDefaultSubmenuAndActionButton();
        }
    }

    @Override
    public void reloadWebview() {
    }

    @Override
    public boolean onBackPressed() {

        // Returns false when QUtil.emptyCheck accepts the trimmed search text, and true otherwise
        // or if anything throws. Either way the search is cleared and the header layout comes
        // back.
        boolean returnValue = true;

        try {
            hideIQPhonePopupWindow();

            if (keywordEditText != null) {
                String word = keywordEditText.getText().toString().trim();
                if (QUtil.emptyCheck(word)) {
                    returnValue = false;
                }

                keywordEditText.setText("");
                searchValue = "";
                keywordEditText.clearFocus();
                imm.hideSoftInputFromWindow(keywordEditText.getWindowToken(), 0);
            }

            showNoOffSetLayout(headerView.getId());

            setDefaultSubmenuAndActionButton();
        } catch (Exception e) {
            returnValue = true;
        }

        return returnValue;
    }

    @Override
    public void onSetCallLogBadge() {
    }

    @Override
    public void onRefreshList() {
        requestGetInvitationFriendList();
    }

    /**
     * Wires the top and bottom move buttons to onClick. A null view leaves listMoveBtnLayout
     * unset.
     */
    private void initListMoveBtnLayout(View view) {

        if (view != null) {
            listMoveBtnLayout = (RelativeLayout) view.findViewById(R.id.move_scroll_btn_layout);
            RelativeLayout topBtn = (RelativeLayout) view.findViewById(R.id.move_top_btn);
            RelativeLayout bottomBtn = (RelativeLayout) view.findViewById(R.id.move_bottom_btn);

            topBtn.setOnClickListener(this);
            bottomBtn.setOnClickListener(this);
        }
    }

    /**
     * Keeps the buttons visible three more seconds after a tap. The list always jumps to position
     * 0 first, and the bottom button then jumps to adapter.getCount() - 1; with 20 rows that is
     * position 19.
     */
    public void onListMove(View view) {

        if (searchQpostList != null && view != null) {
            moveBtnLayoutHandler.removeMessages(MOVE_BTN_HIDE_MESSAGE);
            moveBtnLayoutHandler.sendEmptyMessageDelayed(MOVE_BTN_HIDE_MESSAGE, 3000);
            searchQpostList.setSelection(0);

            if (view.getId() != R.id.move_top_btn) {
                if (adapter != null) {
                    int index = adapter.getCount() - 1;
                    searchQpostList.setSelection(index);
                }
            }
        }
    }

    /**
     * animation
     *
     * @param fadeIn
     * @param layout
     */
    private void animationFadeInOut(boolean fadeIn, RelativeLayout layout) {
        // Starts the fade and sets the final visibility at once, so a hidden layout stops taking
        // taps as the fade begins.
        Animation animationFadeIn = AnimationUtils.loadAnimation(getFragmentActivity(), R.anim.fadein);
        Animation animationFadeOut = AnimationUtils.loadAnimation(getFragmentActivity(), R.anim.fadeout);

        if (fadeIn) {
            layout.startAnimation(animationFadeIn);
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.startAnimation(animationFadeOut);
            layout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initMoveBtnHandler() {
        if (moveBtnLayoutHandler == null) {
            // The handler is created only on the main thread, because its no-argument constructor
            // binds to the calling thread's looper.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                moveBtnLayoutHandler = new Handler() {

                    @Override
                    public void handleMessage(Message msg) {

                        // Fading in is skipped when the buttons are already visible, so repeated
                        // drags do not restart the animation.
                        if (msg.what == MOVE_BTN_SHOW_MESSAGE) {
                            if (listMoveBtnLayout.getVisibility() != View.VISIBLE) {
                                animationFadeInOut(true, listMoveBtnLayout);
                            }
                        } else {
                            animationFadeInOut(false, listMoveBtnLayout);
                        }
                    }
                };
            }
        }
    }

    /**
     * Rebuilds the request list and badge. Any exception is ignored, which lets it be called from
     * background work in onHiddenChanged.
     */
    @Override
    public void changeRequestFriendCntBadge() {

        try {
            initRequestListView();
        } catch (Exception e) {

        }
    }

    /**
     * Caches the child views of one request row, looking each up on first use. Some getters also
     * make the fragment their click listener.
     */
    class QdirectoryItemListWrapper extends GroupListViewWrapper {
        View base = null;
        View divider = null;
        View endLine = null;
        SYTADOR_ImageRoundedView profileImageView = null;
        SYTADOR_ImageRoundedView checkImageView = null;
        TextView nameTextView = null;
        TextView qNumberTextView = null;
        TextView stateTextView = null;
        TextView requestStateTextView = null;
        TextView profileButton = null;
        LinearLayout inviteButton = null;


        public QdirectoryItemListWrapper(View base) {
            this.base = base;
        }

        public View getDivider() {
            if (divider == null) {
                divider = (View) base.findViewById(R.id.divider);
            }
            return divider;
        }

        public View getEndLine() {
            if (endLine == null) {
                endLine = (View) base.findViewById(R.id.end_line);
            }
            return endLine;
        }

        public SYTADOR_ImageRoundedView getProfileImageView() {
            if (profileImageView == null) {
                profileImageView = (SYTADOR_ImageRoundedView) base.findViewById(R.id.qfriends_image_profile);
                // The profile image sends clicks to the fragment's onClick, which opens a profile
                // or unselects the row.
                profileImageView.setOnClickListener(SearchFragment.this);
                profileImageView.setRoundPixel(10);
            }
            return profileImageView;
        }

        public SYTADOR_ImageRoundedView getCheckImageView() {
            if (checkImageView == null) {
                checkImageView = (SYTADOR_ImageRoundedView) base.findViewById(R.id.qfriends_image_checkbox);
                checkImageView.setRoundPixel(10);
            }
            return checkImageView;
        }

        public TextView getMainTextView() {
            if (nameTextView == null) {
                nameTextView = (TextView) base.findViewById(R.id.qfriends_text_name);
            }
            return nameTextView;
        }

        public TextView getStateTextView() {
            // Returns the view with id qfriends_text_state, stored in qNumberTextView.
            if (qNumberTextView == null) {
                qNumberTextView = (TextView) base.findViewById(R.id.qfriends_text_state);
            }
            return qNumberTextView;
        }

        public TextView getProfileButton() {
            if (profileButton == null) {
                profileButton = (TextView) base.findViewById(R.id.qfriends_button_profile);
                profileButton.setOnClickListener(SearchFragment.this);
            }
            return profileButton;
        }

        public LinearLayout getInviteButton() {
            if (inviteButton == null) {
                // The invite getter returns the accept button, whose click confirms the friend
                // request in onClick.
                inviteButton = (LinearLayout) base.findViewById(R.id.qfriends_button_allow_Qfriend);
                inviteButton.setOnClickListener(SearchFragment.this);
            }
            return inviteButton;
        }
    }

}
