/*
 * Shows the signed-in user's chat rooms in a list split into three tabs (index 0, 1, 2 kept in
 * VeldarenLog.LogType.QMessage), with a search bar that filters the active tab's rooms by room
 * name. Tab clicks, search input, resume and becoming visible all go through initListView, which
 * registers this fragment with the shared log object and requests the message log, writing a page
 * access log when pvLog is true. loadedChatRoom picks the rows (search results or tab list) and
 * decides whether the list, an empty notice or a login prompt is shown. Two Handlers defer work:
 * one debounces the refresh when the fragment is shown, the other reloads after received or leave
 * messages and resets the search state after leaving for another screen. Long-pressing a row
 * offers enter or delete; deleting a group room sends a leave message whose callback removes the
 * room and reloads.
 */
package net.sytador.qpost.main.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import net.sytador.qms.MessageCallBackInfo;
import net.sytador.qms.MessagePacketHelper;
import net.sytador.qms.listener.SendMessageCallBack;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.common.ActionButtonPopupWindow;
import net.sytador.qpost.common.WorkOnPost;
import net.sytador.qpost.data.PageInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.main.ActionAndOptionMenu;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.main.data.VeldarenLog;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.adapter.ChatRoomListAdapter;
import net.sytador.qpost.message.broadcast.BroadcastHelper;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.listener.ChatActionListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.AddFriendActivity;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.util.QHangulUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * Q메세지 / Q포스트  Fragment
 */
public class ChatRoomFragment extends VeldaRenMainFragment implements View.OnClickListener, View.OnLongClickListener, View.OnFocusChangeListener, TextWatcher {

    // TAG
    private static final String TAG = "ChatRoomFragment";

    // PAGE_NO
    public static final String PAGE_NO = "1082";

    // root view
    private View rootView;

    // list
    private RecyclerView mGroupListView;
    /**
     * Created lazily by getLogMessageListAdapter and replaced whenever the RecyclerView has no
     * adapter, so code that reads it before the first list load sees null.
     */
    private ChatRoomListAdapter qLogMessageListAdpater;

    // handle message constant
    private final int HANDLE_MESSAGE_RESUME = 1;
    /**
     * what-codes for qMessageHandler: RESUME and RECV both reload the list without an access log,
     * and ISRESULT_CLEAN closes the search and drops its results.
     */
    private final int HANDLE_MESSAGE_RECV = 2;
    private final int HANDLE_MESSAGE_SCROLL = 3;
    private final int HANDLE_MESSAGE_ISRESULT_CLEAN = 4;
    /**
     * Built on first use by getQMessageHandler, on the calling thread's looper or the main looper
     * if that thread has none.
     */
    private Handler qMessageHandler;

    // search edittext
    private EditText searchEditText;
    /**
     * Clickable with the normal icon only while logged in; setLoginCheckinTab swaps in the
     * disabled icon otherwise.
     */
    private ImageButton searchBtn;

    // tab view
    private TextView tabQfriends, tabQoo10, tabFollowing;
    /**
     * Each badge is shown only when its count string from the log is non-empty, and all three are
     * hidden when the user is logged out.
     */
    private TextView badgeQfriend, badgeQoo10, badgeFollowing;
    /**
     * tabLayout and logSearchLayout are always toggled opposite each other: the search bar
     * replaces the tab row while searching.
     */
    private LinearLayout tabLayout;

    // empty view
    private RelativeLayout emptyChatLayout;
    private TextView emptyMessage;
    /**
     * Shown instead of the list and the empty notice whenever DeviceInfo reports no login.
     */
    private RelativeLayout qmessageLoginLayout;
    private Button qmessageLoginBtn;
    private RelativeLayout logSearchLayout;

    /**
     * Set to the current time just before the page access log request when pvLog is true, and
     * passed as that request's start time.
     */
    public long START_TIME = 0;

    /**
     * Assigned in onResume, so the search open, search close and back handlers rely on onResume
     * having run first.
     */
    public InputMethodManager imm;

    /**
     * Rooms of the current tab whose names matched the last keyword; checkSelectRoomType returns
     * this list instead of the tab list while isResult is true.
     */
    ArrayList<RoomInfo> resultList           = new ArrayList<>();  			// 클라이언트검색 결과
    /**
     * Last text that triggered a search; onTextChanged skips a change whose text equals it, so the
     * same keyword is not filtered twice.
     */
    String                   preStr               = null  ;                		// 전 딜레이검색 글자
    /**
     * True while a search is active; it selects resultList as the data source and makes an empty
     * result show the not-found message instead of a tab's empty message.
     */
    private boolean          isResult  = false;

    public static ChatRoomFragment newInstance(Context activityContext) {
        final ChatRoomFragment chatroom = new ChatRoomFragment(activityContext);
        return chatroom;
    }

	/**
	 * Message 0 calls onRefreshList, which reloads with a page access log; exceptions are printed
	 * and swallowed so a failed refresh does not crash the UI thread.
	 */
	private final Handler hiddenStateWork = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0)
                try {
                    onRefreshList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    };

    /**
     * A public no-argument constructor is needed for the framework to re-create the fragment; the
     * Context overload passes the activity context to the base class.
     */
    public ChatRoomFragment() {

    }

    public ChatRoomFragment(Context activityContext) {
        super(activityContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up fresh on each inflation, so every view field points at the current
        // layout after onCreateView.
        rootView = inflater.inflate(R.layout.log_qmessage, container, false);

        ((MainActivity) currentActivity).showActionButtonsLayout();

        mGroupListView = (RecyclerView) rootView.findViewById(R.id.chat_room_list_layout);

        searchEditText = (EditText) rootView.findViewById(R.id.editSearch);
        searchEditText.setOnFocusChangeListener(this);
        searchEditText.addTextChangedListener(this);
        // The IME search action filters only when QUtil.emptyCheck accepts the typed text;
        // otherwise it just clears isResult.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean consumed = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchString = searchEditText.getText().toString();
                    if (QUtil.emptyCheck(searchString)) {

                        // Keyboard is hidden before filtering so the result list is not covered.
                        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(),0);
                        getHangulSearchResult(searchString);
                        isResult = true;
                        // Reload without pvLog, so a search does not write a page access log.
                        initListView(false);
                    } else {
                        isResult = false;
                    }
                    // The search action is reported as consumed even when the text was rejected;
                    // other editor actions are left to the default handling.
                    consumed = true;
                }
                return consumed;
            }
        });

        tabQfriends = (TextView) rootView.findViewById(R.id.msg_tab_qfriend);
        tabQoo10 = (TextView) rootView.findViewById(R.id.msg_tab_qoo10);
        tabFollowing = (TextView) rootView.findViewById(R.id.msg_tab_following);

        // Only the friends tab gets its listener here; the other two tabs receive theirs in
        // setLoginCheckinTab. These initial typefaces are overwritten by checkSelectRoomType,
        // which makes the selected tab bold and the others normal.
        tabQfriends.setOnClickListener(this);
        tabQfriends.setSelected(true);
        tabQfriends.setTypeface(null, Typeface.NORMAL);
        tabQoo10.setTypeface(Typeface.DEFAULT_BOLD);
        tabFollowing.setTypeface(Typeface.DEFAULT_BOLD);

        searchBtn = (ImageButton) rootView.findViewById(R.id.search_btn);

        // searchBtn and the three tabs must already be bound here, because setLoginCheckinTab
        // dereferences them in its logged-out branch.
        setLoginCheckinTab();

        rootView.findViewById(R.id.search_cancel_btn).setOnClickListener(this);

        badgeQfriend = (TextView) rootView.findViewById(R.id.tab_badge_qfreind);
        badgeQoo10 = (TextView) rootView.findViewById(R.id.tab_badge_qoo10);
        badgeFollowing = (TextView) rootView.findViewById(R.id.tab_badge_following);


        tabLayout = (LinearLayout) rootView.findViewById(R.id.tab_menu_layout);
        logSearchLayout = (RelativeLayout) rootView.findViewById(R.id.log_search_layout);
        emptyChatLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout);
        qmessageLoginLayout = (RelativeLayout) rootView.findViewById(R.id.qmessage_login_layout);
        emptyMessage = (TextView) rootView.findViewById(R.id.empty_message);
        qmessageLoginBtn = (Button) rootView.findViewById(R.id.btn_qmessage_loin);

        // 로그 설정 데이터를 가져온다.
        Veldaren.getInstance().getLog().getMessageLog(new Runnable() {
            @Override
            public void run() {
                VeldarenLog.LogType.QMessage.setTab(Veldaren.getInstance().getLog().getActiveMessageTab());
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        currentActivity = getActivity();
    }

    @Override
    public void onResume() {
        sIsExecuteResume = false;
        super.onResume();

        // The input manager is fetched from the activity context on each resume before any reload
        // runs.
        imm = (InputMethodManager) mActivityContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // When the message manager reports received messages, initListData also refreshes the
        // action buttons after the reload; otherwise only the list is requested. Both pass true,
        // so each resume writes a page access log.
        if (Veldaren.getInstance().getMessageManager().checkReceivedMsg()) {
            initListData(true);
        } else {
            initListView(true);
        }

        setLoginCheckinTab();

        // Errors from the cast or the activity call are ignored, so a missing or different host
        // activity does not break onResume.
        try{
            ((MainActivity) getFragmentActivity()).showActionToOnResume();
        }catch (Exception e){}
    }

    /**
     * Creates the handler once; its looper is fixed by the thread of the first call, normally the
     * main thread.
     */
    private Handler getQMessageHandler(){
        if (qMessageHandler == null){
            qMessageHandler = new Handler(Looper.myLooper() == null? Looper.getMainLooper() : Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case HANDLE_MESSAGE_RESUME:
                        case HANDLE_MESSAGE_RECV:
                            initListData(false);
                            break;
                        // Posted 500 ms after starting a chat or profile screen, so the search
                        // bar, its text and its results are reset only after the new screen has
                        // been launched.
                        case HANDLE_MESSAGE_ISRESULT_CLEAN:
                            isResult = false;
                            resultList.clear();
                            searchEditText.setText("");
                            logSearchLayout.setVisibility(View.GONE);
                            tabLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            };
        }
        return qMessageHandler;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the fragment as visible to the user after the state is saved.
        setUserVisibleHint(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        
        try{
	        // A null mGroupListView means no view exists yet, so both branches are skipped but the
	        // badge, tab and action-button updates below still run.
	        if(!hidden && mGroupListView != null){
                sIsExecuteResume = false;

	        	// Removing any pending message first debounces rapid show/hide changes: only one
	        	// refresh runs, 500 ms after the last time the fragment became visible.
	        	hiddenStateWork.removeMessages(0);
	            hiddenStateWork.sendEmptyMessageDelayed(0, 500);

                // The login prompt replaces both the list and the empty notice when logged out;
                // logging in hides only the prompt here, and the next refresh decides between list
                // and empty notice.
                if (!DeviceInfo.isLogin()){
                    emptyChatLayout.setVisibility(View.GONE);
                    mGroupListView.setVisibility(View.GONE);
                    qmessageLoginLayout.setVisibility(View.VISIBLE);
                } else{
                    qmessageLoginLayout.setVisibility(View.GONE);
                }

                // Registers this fragment with the log again and restores the stored active tab,
                // as in onCreateView.
                Veldaren.getInstance().getLog().setChatRoomFragmetn(this).getMessageLog(new Runnable() {
                    @Override
                    public void run() {
                        VeldarenLog.LogType.QMessage.setTab(Veldaren.getInstance().getLog().getActiveMessageTab());
                    }
                });

	        } else if(hidden && mGroupListView != null){
                // Going hidden cancels a pending refresh and clears any search, so the fragment
                // reappears on the plain tab view.
                hiddenStateWork.removeMessages(0);
                searchEditText.setText("");
                logSearchLayout.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                isResult = false;
                resultList.clear();
            }

            // Badges are hidden for a logged-out user whether the fragment is being shown or
            // hidden.
            if (!DeviceInfo.isLogin()){
                badgeQfriend.setVisibility(View.GONE);
                badgeQoo10.setVisibility(View.GONE);
                badgeFollowing.setVisibility(View.GONE);
            }

            setLoginCheckinTab();
            setDefaultSubmenuAndActionButton();
            ((MainActivity) currentActivity).onKeyboardHidden(searchEditText);
            ((MainActivity) currentActivity).initActionButtonsLayout();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 로그인문구 /탭버튼 셋팅
     */
    public void setLoginCheckinTab(){

        // Only a logged-in user with a bound search button gets the working search icon; a null
        // searchBtn falls through to the logged-out branch.
        if (DeviceInfo.isLogin() && searchBtn != null){

            searchBtn.setOnClickListener(this);
            searchBtn.setImageResource(R.drawable.icon_tap_search);

            tabQoo10.setOnClickListener(this);
            tabFollowing.setOnClickListener(this);

            // The colors set here are immediately replaced below: API 23 and later use the themed
            // getColorStateList overload, older versions the untheme'd one.
            tabFollowing.setTextColor(getResources().getColorStateList(R.color.qmessage_sub_text_color_selector));
            tabQoo10.setTextColor(getResources().getColorStateList(R.color.qmessage_sub_text_color_selector));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tabFollowing.setTextColor(getResources().getColorStateList(R.color.qmessage_sub_text_color_selector, getContext().getTheme()));
                tabQoo10.setTextColor(getResources().getColorStateList(R.color.qmessage_sub_text_color_selector, getContext().getTheme()));
            } else{
                tabFollowing.setTextColor(getResources().getColorStateList(R.color.qmessage_sub_text_color_selector));
                tabQoo10.setTextColor(getResources().getColorStateList(R.color.qmessage_sub_text_color_selector));
            }

        } else {

            // Logged out: search is made non-clickable with the disabled icon, while both tab
            // listeners and text colors are still applied.
            searchBtn.setClickable(false);
            searchBtn.setImageResource(R.drawable.icon_tap_search_d);

            tabQoo10.setOnClickListener(this);
            tabQoo10.setTextColor(getResources().getColorStateList(R.color.qmessage_sub_text_color_selector));

            tabFollowing.setOnClickListener(this);
            tabFollowing.setTextColor(getResources().getColorStateList(R.color.qmessage_sub_text_color_selector));
        }
    }

    /**
     * 리스트 초기화
     */
    public void initListData(boolean pvLog) {

        // The list request runs first; the action-button update runs in WorkOnPost's postProcess
        // callback afterwards.
        initListView(pvLog);

        // 실행 시차
        new WorkOnPost() {
            @Override
            protected void postProcess(Object param) {
                setDefaultSubmenuAndActionButton();
            }
        }.run();
    }

    /**
     * 로그인 / 로컬데이터유무에 따른 리스트 처리
     */
    public void loadedChatRoom(){

        try{
            // The source list is chosen first (search results or current tab), and every view
            // change below depends on it and on the login state.
            ArrayList<RoomInfo> listData = checkSelectRoomType();

            if (DeviceInfo.isLogin()){
                // A null list and an empty list are treated alike and lead to the empty notice.
                if (listData != null && listData.size() > 0){
                    emptyChatLayout.setVisibility(View.GONE);
                    mGroupListView.setVisibility(View.VISIBLE);
                    qmessageLoginLayout.setVisibility(View.GONE);

                    // The adapter receives isResult together with the rows, then is told the whole
                    // data set changed.
                    getLogMessageListAdapter().changeAdapterData(isResult, listData);
                    getLogMessageListAdapter().notifyDataSetChanged();
                } else{
                    emptyChatLayout.setVisibility(View.VISIBLE);
                    mGroupListView.setVisibility(View.GONE);
                    qmessageLoginLayout.setVisibility(View.GONE);

                    // Empty-message priority: an active search wins over the tab, so a search with
                    // no match on the Qoo10 tab shows directory_not_found, not tab_qoo10_empty;
                    // with no tab selected the friends message is used.
                    if (isResult)
                        emptyMessage.setText(R.string.directory_not_found);
                    else if (tabQoo10.isSelected())
                        emptyMessage.setText(R.string.tab_qoo10_empty);
                    else if (tabFollowing.isSelected())
                        emptyMessage.setText(R.string.tab_following_empty);
                    else
                        emptyMessage.setText(R.string.tab_qfriends_empty);
                }

                // Badges are recounted only on the logged-in path.
                initMsgTabBadge();
            } else{
                emptyChatLayout.setVisibility(View.GONE);
                mGroupListView.setVisibility(View.GONE);
                qmessageLoginLayout.setVisibility(View.VISIBLE);

                // The login button listener is set again on each logged-out load; it opens the
                // login screen through MainActivity.startLogin.
                qmessageLoginBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.startLogin(currentActivity, LoginMainActivity.class, false);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 리스트 생성
     */
    public void initListView (final boolean pvLog){
        // setChatRoomFragmetn(this) registers this fragment with the shared log before the message
        // log is requested; the callback itself only handles the optional page access log.
        Veldaren.getInstance().getLog().setChatRoomFragmetn(ChatRoomFragment.this).getMessageLog(new Runnable() {
            @Override
            public void run() {
                // START_TIME is taken right before the access log request, and both steps are
                // skipped when pvLog is false.
                if (pvLog){
                    START_TIME = System.currentTimeMillis();
                }

                if (pvLog){
                    PageInfo page = new PageInfo().setPageNo(PAGE_NO);
                    VeldarenAPI.requestToServerWriteAccessLog(currentActivity, START_TIME, page, null);
                }
            }
        });
    }

    /**
     * Q메세지탭 수신뱃지
     */
    public void initMsgTabBadge(){
        // calNewReadCnt runs before the three badge strings are read so they reflect the latest
        // unread counts; nothing changes when logged out.
        if (DeviceInfo.isLogin()){
            Veldaren.getInstance().getLog().calNewReadCnt();

            String badgeCntQfreind = Veldaren.getInstance().getLog().getMsgBadgeQfriend();
            // TextUtils.isEmpty treats null and "" alike, so a missing count hides the badge.
            if (!TextUtils.isEmpty(badgeCntQfreind)){
                badgeQfriend.setVisibility(View.VISIBLE);
                badgeQfriend.setText(badgeCntQfreind);
            } else{
                badgeQfriend.setVisibility(View.GONE);
            }

            String badgeCntQoo10 = Veldaren.getInstance().getLog().getMsgBadgeQoo10();
            if (!TextUtils.isEmpty(badgeCntQoo10)){
                badgeQoo10.setVisibility(View.VISIBLE);
                badgeQoo10.setText(badgeCntQoo10);
            } else{
                badgeQoo10.setVisibility(View.GONE);
            }

            String badgeCntFollowing = Veldaren.getInstance().getLog().getMsgBadgeFollowing();
            if (!TextUtils.isEmpty(badgeCntFollowing)){
                badgeFollowing.setVisibility(View.VISIBLE);
                badgeFollowing.setText(badgeCntFollowing);
            } else{
                badgeFollowing.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 로그탭 아이템 선택
     */
    public ArrayList<RoomInfo> checkSelectRoomType() {

        ArrayList<RoomInfo> items;

        // During a search the tab views are left untouched and resultList is returned as is.
        if (isResult) {
            items = resultList;
        } else {
            // Tab index 0 selects friends, 1 Qoo10, 2 Following; the selected tab is bold and the
            // others normal. Any other value leaves the tab views as they were. Null checks allow
            // calls before the views are bound.
            switch (VeldarenLog.LogType.QMessage.getTab()) {
                case 0: // 친구
                    if (tabQfriends != null) {
                        tabQfriends.setSelected(true);
                        tabQfriends.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    if (tabQoo10 != null) {
                        tabQoo10.setSelected(false);
                        tabQoo10.setTypeface(null, Typeface.NORMAL);
                    }
                    if (tabFollowing != null){
                        tabFollowing.setSelected(false);
                        tabFollowing.setTypeface(null, Typeface.NORMAL);
                    }
                    break;
                case 1: // Qoo10
                    if (tabQfriends != null){
                        tabQfriends.setSelected(false);
                        tabQfriends.setTypeface(null, Typeface.NORMAL);
                    }
                    if (tabQoo10 != null){
                        tabQoo10.setSelected(true);
                        tabQoo10.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    if (tabFollowing != null){
                        tabFollowing.setSelected(false);
                        tabFollowing.setTypeface(null, Typeface.NORMAL);
                    }
                    break;
                case 2: // Following
                    if (tabQfriends != null){
                        tabQfriends.setSelected(false);
                        tabQfriends.setTypeface(null, Typeface.NORMAL);
                    }
                    if (tabQoo10 != null){
                        tabQoo10.setSelected(false);
                        tabQoo10.setTypeface(null, Typeface.NORMAL);
                    }
                    if (tabFollowing != null){
                        tabFollowing.setSelected(true);
                        tabFollowing.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    break;
            }

            // Resets the main activity's sub-navigation position whenever the tab list, not a
            // search result, is used.
            MainActivity.sCurrentNavigationSubPosition = 0;

            // The tab list comes from the shared log object.
            items = Veldaren.getInstance().getLog().getCurrentTabRoomList();
        }

        return items;
    }

    /**
     * list adapter set
     */
    private ChatRoomListAdapter getLogMessageListAdapter() {
        // A new adapter is also built when mGroupListView has no adapter, as after onCreateView
        // inflates a new RecyclerView, even if the field still holds the old adapter.
        if (qLogMessageListAdpater == null || mGroupListView.getAdapter() == null) {

            qLogMessageListAdpater = new ChatRoomListAdapter(currentActivity);
            // Row clicks and long clicks go back to this fragment's onClick and onLongClick.
            qLogMessageListAdpater.setOnClickListener(this);
            qLogMessageListAdpater.setOnLongClickListener(this);
            mGroupListView.setAdapter(qLogMessageListAdpater);

            // Badges are refreshed once when a new adapter is attached.
            initMsgTabBadge();
        }

        return qLogMessageListAdpater;
    }

    /**
     * 친구 추가 화면 열기
     */
    public void addFriendsButtonClick() {
        // Opens the add-friend screen and then refreshes the option menu state.
        StartActivityManager.getInstance(this).activity(AddFriendActivity.class).start();
        setDefaultSubmenuAndActionButton();
    }

    public void setDefaultSubmenuAndActionButton() {
        // Runs only while the main navigation is on the QMESSAGE position. Reading the item count
        // goes through getLogMessageListAdapter, so this call can create and attach the adapter as
        // a side effect.
        if (MainActivity.sCurrentNavigationPosition == MainActivity.VeldaRenMainNavigationType.QMESSAGE.ordinal()) {
            boolean isExistLog = false;
            try {
                if (getLogMessageListAdapter().getItemCount() > 0) {
                    isExistLog = true;
                }
                ActionAndOptionMenu.getInstance(currentActivity).setDefaultActionAndOptionForLog(isExistLog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * delete all chat history
     */
    public void deleteChatHistoryClick(boolean deleteAll) {
        // Asks for confirmation first; only the positive button leaves every chat room.
        CustomDialog.getInstance(currentActivity).Type(CustomDialog.TYPE.CHECK).Message(getString(R.string.delete_message)).PositiveClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.leaveAllChattingRoom(currentActivity, new ChatActionListener() {
                    @Override
                    public void onLeaveAll() {
                        // After all rooms are left, the QMessage badge is set to 0, the host is
                        // told to redraw its badge, the list reloads and the dialog closes, in
                        // that order.
                        QUtil.setBadgeCount(currentActivity, MainActivity.VeldaRenMainNavigationType.QMESSAGE, VeldarenLog.LogType.QMessage, 0);
                        if (actionAndOptionMenuEventListener != null) {
                            actionAndOptionMenuEventListener.showCurrentLogBadgeCount();
                        }
                        initListData(false);
                        setDefaultSubmenuAndActionButton();
                        CustomDialog.getInstance(currentActivity).dismissDialog();
                    }
                });
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_profile_layout:
            case R.id.qmessage_image_profile:
                onProfileButtonClick(v);
                break;

            // Opening search swaps the tab row for the search bar, focuses the field and forces
            // the keyboard; imm must have been set in onResume.
            case R.id.search_btn:
                if (logSearchLayout != null){
                    logSearchLayout.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.GONE);
                    searchEditText.requestFocus();
                    imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
                }
                break;

            // Cancel restores the tab row, clears text and results, reloads without an access log,
            // hides the action popup and closes the keyboard.
            case R.id.search_cancel_btn:
                if (logSearchLayout != null){
                    logSearchLayout.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.VISIBLE);

                    // Clearing the text also triggers onTextChanged, which resets preStr when it
                    // held a keyword.
                    if (searchEditText != null)
                        searchEditText.setText("");

                    isResult = false;
                    resultList.clear();

                    initListView(false);

                    hideIQPhonePopupWindow();

                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                }
                break;

            // Each tab click stores its index (0, 1 or 2) and reloads; checkSelectRoomType then
            // updates the tab highlighting.
            case R.id.msg_tab_qfriend: //친구
                VeldarenLog.LogType.QMessage.setTab(0);
                initListView(false);
                break;
            case R.id.msg_tab_qoo10: //Qoo10
                VeldarenLog.LogType.QMessage.setTab(1);
                initListView(false);
                break;
            case R.id.msg_tab_following: //Following
                VeldarenLog.LogType.QMessage.setTab(2);
                initListView(false);
                break;

            // Room rows carry their RoomInfo as the view tag, which is passed to the chat screen;
            // a failed cast or start is printed and ignored.
            case R.id.base: //채팅방 Enter
                try {
                    final RoomInfo chatGroupInfo = (RoomInfo) v.getTag();
                    StartActivityManager.getInstance(this).activity(ChattingActivity.class).putExtra("current_chat_info", chatGroupInfo).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The row tag must be a RoomInfo; its room name becomes the dialog title.
        final RoomInfo chatGroupInfo = (RoomInfo) v.getTag();
        AlertDialog.Builder dialog = new AlertDialog.Builder(currentActivity);
        dialog.setTitle(chatGroupInfo.getRoom_name());

        // Item index 0 is enter and 1 is delete, matching the which values checked below.
        CharSequence[] items = { currentActivity.getString(R.string.log_enter), currentActivity.getString(R.string.del) };

        dialog.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // The search reset is posted 500 ms later so it runs after the chat screen has
                    // been started.
                    getQMessageHandler().sendEmptyMessageDelayed(HANDLE_MESSAGE_ISRESULT_CLEAN, 500);
                    StartActivityManager.getInstance(ChatRoomFragment.this).activity(ChattingActivity.class).putExtra("current_chat_info", chatGroupInfo).start();
                    setDefaultSubmenuAndActionButton();
                    initListData(false);
                } else if (which == 1) {
                    String myQid = DeviceInfo.getUserQid();
                    // isExistMember becomes true as soon as any member's qid differs from the
                    // user's own, e.g. members [me, A] give true and [me] gives false.
                    boolean isExistMember = false;
                    ChatMemberInfo[] currentChatMembers = chatGroupInfo.getChatMembers();
                    for (ChatMemberInfo chatPartySimpleInfo : currentChatMembers) {
                        if (!QUtil.safeEqual(chatPartySimpleInfo.getQid(), myQid)) {
                            isExistMember = true;
                        }
                    }

                    // Only group rooms (group_yn "Y") that still contain someone else send a leave
                    // message to the server; every other room is cleared from the local chat table
                    // at once.
                    if (QUtil.safeEqual(chatGroupInfo.getGroup_yn(), "Y") && isExistMember) {
                        String strPartyMember = chatGroupInfo.getParty_member();
                        if (TextUtils.isEmpty(strPartyMember)) {
                        } else {
                            chatGroupInfo.getChatMembers();

                            // The leave packet carries the user's QID; the progress dialog shown
                            // next is hidden in messageEventListener whether or not sending
                            // succeeds.
                            chatGroupInfo.setUserQID(UserTable.getQidNoneDevice());
                            QProgressDialog.getInstance().show(currentActivity, getString(R.string.deleting), true);
                            Veldaren.getInstance().getMessageManager().sendLeaveMessage(chatGroupInfo, messageEventListener);
                        }
                    } else {
                        ChattingTable.clearChatRoom(chatGroupInfo.getRoom_no());
                    }

                    // The list reloads at once; for a sent leave, the room disappears later when
                    // the callback deletes it and posts HANDLE_MESSAGE_RECV.
                    initListData(false);

                    // Badge count is redrawn and broadcast only when the host context is
                    // MainActivity.
                    if (mActivityContext instanceof MainActivity) {
                        ((MainActivity) mActivityContext).showCurrentLogBadgeCount();
                        BroadcastHelper.sendBroadcastBadgeCount(mActivityContext, DeviceInfo.getUserSeqKey());
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // Returning true consumes the long press so no click follows it.
        return true;
    }

    public void onProfileButtonClick(View view) {

        if (view != null){
            // Only views tagged with a RoomInfo are handled; other tags do nothing.
            if (view.getTag() instanceof RoomInfo) {
                final RoomInfo chatGroupInfo = (RoomInfo) view.getTag();
                ChatMemberInfo[] simpleInfo = chatGroupInfo.getChatMembers();
                // A one-to-one room (group_yn "N") with a second member that is not a promotion,
                // inquiry or multi-shop room may open that member's profile; every other room
                // opens the chat directly.
                if (QUtil.safeEqual(chatGroupInfo.getGroup_yn(), "N") && simpleInfo != null && simpleInfo[1] != null && !chatGroupInfo.isProMotion() && !chatGroupInfo.isInquiry() && !chatGroupInfo.isMyshopMulti()) {
                    // Only PRIMARY, SMS and GP case types continue; other case types of such a
                    // room do nothing here.
                    if (MessageInfo.CASE_TYPE.PRIMARY.is(chatGroupInfo.getChatCaseValue()) || MessageInfo.CASE_TYPE.SMS.is(chatGroupInfo.getChatCaseValue()) || MessageInfo.CASE_TYPE.GP.is(chatGroupInfo.getChatCaseValue())){
                        // The member at index 1 is looked up through the adapter; a known friend
                        // opens the profile screen with a request code, and an unknown one opens
                        // the chat instead. Both paths reset the search 500 ms later.
                        FriendInfo friendInfo = qLogMessageListAdpater.getPersonInfo(simpleInfo[1]);
                        if (friendInfo != null) {
                            StartActivityManager.getInstance(this).activity(ProfileMemberActivity.class).putExtra("q_id", friendInfo.getQ_id()).putExtra("pid", friendInfo.getPid()).setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal()).start();
                            getQMessageHandler().sendEmptyMessageDelayed(HANDLE_MESSAGE_ISRESULT_CLEAN, 500);
                        } else if (chatGroupInfo != null){
                            getQMessageHandler().sendEmptyMessageDelayed(HANDLE_MESSAGE_ISRESULT_CLEAN, 500);
                            StartActivityManager.getInstance(this).activity(ChattingActivity.class).putExtra("current_chat_info", chatGroupInfo).start();
                        }
                    }

                } else if (chatGroupInfo != null) {
                    StartActivityManager.getInstance(currentActivity).activity(ChattingActivity.class).putExtra("current_chat_info", chatGroupInfo).start();
                }
            }
        } else{
            return;
        }
    }

    @Override
    public void onOptionMenuButtonClick(View sender, ActionAndOptionMenu.OptionMenuButtonsType buttonType) {
        // Remove-all opens the delete confirmation; add-friends opens the add-friend screen.
        switch (buttonType) {
            case REMOVE_ALL_BUTTON:
                deleteChatHistoryClick(true);
                break;
            case ADD_FRIENDS_BUTTON:
                addFriendsButtonClick();
                setDefaultSubmenuAndActionButton();
                break;
        }
    }

    @Override
    public void onSetCallLogBadge (){}

    @Override
    public void onRecvMessage(ArrayList<String> data) {
        // Each received string is parsed as a JSON object and its "m" field read as text; a
        // missing field counts as "" and is not skipped.
        if (data != null) {
            for (String message : data) {
                JsonParser parser = new JsonParser();
                JsonElement jsonElement = parser.parse(message);
                JsonElement mvalElement = jsonElement.getAsJsonObject().get("m");
                String mval = "";
                if (mvalElement != null)
                    mval = mvalElement.getAsString();

                // Messages whose "m" is "6" cause no reload.
                if (mval.equals("6"))
                    continue;

                // Each remaining message triggers its own reload; without a view the reload is
                // deferred 150 ms through qMessageHandler instead of running now.
                if (rootView == null) {
                    getQMessageHandler().sendEmptyMessageDelayed(HANDLE_MESSAGE_RECV, 150);
                } else {
                    initListData(false);
                }
            }
        }
    }

    @Override
    public void actionKeypad (){}

    @Override
    public void changeRequestFriendCntBadge (){}

    @Override
    public void getVeldaRenAction() {
        // Logged out only shows a toast; logged in shows a hint and switches the host to the
        // friends fragment.
        if (!DeviceInfo.isLogin()){
            ToastUtil.showToastBottom(getResources().getString(R.string.login_plz));
        }else{
            ToastUtil.showToastBottom(getResources().getString(R.string.check_friend_group_call));
            ((MainActivity) currentActivity).gotoQfriendsFragment();
        }
    }

    @Override
    public void getQMessageActionData() {
        if (!DeviceInfo.isLogin()){
            ToastUtil.showToastBottom(getResources().getString(R.string.login_plz));
        }else{
            ToastUtil.showToastBottom(getResources().getString(R.string.check_friend_qmessage));
            // Unlike the two sibling actions, the host is checked to be a MainActivity before
            // switching fragments.
            if (currentActivity != null && (currentActivity instanceof MainActivity)) {
                ((MainActivity) currentActivity).gotoQfriendsFragment();
            }
        }
    }

    @Override
    public void getQPhoneActionData() {
        if (!DeviceInfo.isLogin()){
            ToastUtil.showToastBottom(getResources().getString(R.string.login_plz));
        }else{
            ToastUtil.showToastBottom(getResources().getString(R.string.check_friend_incall));
            ((MainActivity) currentActivity).gotoQfriendsFragment();
        }
    }

    @Override
    public void changedFragment(MainActivity.VeldaRenMainNavigationType naviType) {

    }

    @Override
    public boolean onBackPressed() {
        // Returns false after closing an open search (search field focused) and true when this
        // fragment did nothing with the back press.
        boolean result = true;
        if (searchEditText != null && searchEditText.hasFocus() && logSearchLayout != null) {
            logSearchLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);

            if (searchEditText != null)
                searchEditText.setText("");

            isResult = false;
            resultList.clear();

            // Same reset as the search cancel button: reload without an access log, hide the
            // popup, close the keyboard.
            initListView(false);

            hideIQPhonePopupWindow();

            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            result = false;
        }

        return result;
    }

    @Override
    public void onRefreshList() {
        // The reload is posted to the list view's queue and passes true, so each refresh writes a
        // page access log; without a view nothing happens.
        if (mGroupListView != null)
            mGroupListView.post(new Runnable() {
                @Override
                public void run() {
                    initListData(true);
                }
            });
    }

    @Override
    public void reloadWebview() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void hideIQPhonePopupWindow(){
        // Hides the shared action-button popup window of the host activity.
        ActionButtonPopupWindow.getInstance(getFragmentActivity()).hidePopupWindow();

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only searchEditText registers this listener, so the field is reassigned to the same view
        // it already holds.
        if (hasFocus) {
            searchEditText = (EditText)v;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // First branch: with no previous keyword and empty text nothing happens, e.g. when
        // setText("") runs after a search was already cleared. Second branch: text equal to preStr
        // is ignored.
        if(!(preStr == null && s == null) && (preStr == null && s != null && TextUtils.isEmpty(s.toString())) ){

        } else if( s != null && QUtil.safeEqual(preStr, s.toString())){

        } else{
            // Non-empty text stores the keyword and filters, e.g. "a" then "ab" searches again
            // with "ab"; empty text ends the search. Both cases reload without an access log.
            if( s.length() > 0) {
                preStr = s.toString();
                getHangulSearchResult(s.toString());
                isResult = true;
            } else {
                preStr = null;
                isResult = false;
            }
            initListView(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    public void getHangulSearchResult(String keyword) {

        // Results are cleared first so repeated searches do not accumulate; only the current tab's
        // rooms are searched, through a copy of the log's list.
        resultList.clear();
        ArrayList<RoomInfo> chatGroupInfoList = new ArrayList<>(Veldaren.getInstance().getLog().getCurrentTabRoomList());
        if (chatGroupInfoList != null) {
            for (RoomInfo groupInfo : chatGroupInfoList) {
                // Matching is delegated to QHangulUtil.matchString on the room name; rooms keep
                // the order of the tab list.
                if (QHangulUtil.matchString(groupInfo.getRoom_name(), keyword))
                    resultList.add(groupInfo);
            }
        }
    }

    /**
     * For a successful LEAVE, the room is removed from the log and a reload is queued on
     * qMessageHandler; errors in that step are ignored. A failed send shows a toast, and the
     * progress dialog is hidden in every case.
     */
    private SendMessageCallBack messageEventListener = new SendMessageCallBack() {
        @Override
        public void onSendResult(MessageCallBackInfo callBackMsg) {
            if (callBackMsg.isSuccess()) {
                if (callBackMsg.getMessageType() == MessagePacketHelper.SendMessageType.LEAVE) {
                    try {
                        Veldaren.getInstance().getLog().deleteChatRoom(callBackMsg.getRoomNo());
                        getQMessageHandler().sendEmptyMessage(HANDLE_MESSAGE_RECV);
                    } catch (Exception e) {
                    }
                }
            } else {
                ToastUtil.showToastCenter(getString(R.string.fail_to_send_message));
            }
            QProgressDialog.getInstance().hideProgressDialog();
        }
    };

    public void onCLickSearchOnOff(View view) {
        if (view != null)
            view.getId();
    }

    /**
     * Same values as the which indices used in onLongClick's dialog: 0 enters the room, 1 deletes
     * it.
     */
    private final int ITEM_ENTER = 0;
    private final int ITEM_DELETE = 1;
}
