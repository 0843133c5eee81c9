/*
 * Shows the call history held in the shared Veldaren log as an expandable list on the main screen,
 * and turns the chosen row into a call, a chat room, a contact popup or a deletion. onCreateView
 * builds the views, and data is loaded later. onResume, onHiddenChanged and its delayed handler
 * reload through initListData: it takes a fresh callLog, then initListView rebuilds the adapter
 * and checkData fills in missing titles and images. The selected group index in checkInfoPosition
 * is shared state: group clicks set it, reloads and hiding reset it to -1, and the call, message,
 * phone and delete handlers read it to pick their row. Each selection change is pushed to the
 * ActionAndOptionMenu singleton so the action bar matches the row, and the call log, new friends
 * and buddy link badges are repainted on create, resume and visibility changes.
 */
package net.sytador.qpost.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.adapter.QLogCallHistoryExpandableListAdapter;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.call.as.ASAPIManager;
import net.sytador.qpost.call.data.CallHistoryInfo;
import net.sytador.qpost.common.ActionButtonPopupWindow;
import net.sytador.qpost.common.SelectedMemberPopupWindow;
import net.sytador.qpost.common.WorkInBack;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.PageInfo;
import net.sytador.qpost.data.QpostSearchMemberInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.CallLogTable;
import net.sytador.qpost.lib.network.GMKT_NetworkState;
import net.sytador.qpost.main.ActionAndOptionMenu;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.main.data.VeldarenLog;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * Listens to its own list for group, child and scroll events, and to its tab buttons and the
 * adapter's buttons for clicks, which all go through one onClick switch keyed by view id.
 */
public class CallLogFragment extends VeldaRenMainFragment implements ExpandableListView.OnGroupClickListener, View.OnClickListener, ExpandableListView.OnChildClickListener, AbsListView.OnScrollListener {

    private static final String TAG = "CallLogFragment";
    public static final String OUT_TAG = TAG;
    /**
     * Page number sent with the page-view access log that initListData writes when pvLog is true.
     */
    public static final String PAGE_NO = "1081";
    /**
     * Start time of the current page view, written inside the WorkInBack task in initListData and
     * passed to the access log request.
     */
    public long START_TIME = 0;
    private View rootView;
    /**
     * Receives tab-switch requests from onClick. Only the two-argument constructor and factory set
     * it; the other constructors leave it null.
     */
    MainActivity.VeldaRenMainFragmentAdapter.FriendsPageFragmentListener pageListener;

    private RelativeLayout mLoginLayout;
    private TextView mLoginTitle;
    private RelativeLayout mListMainLayout;

    private String strNationCd;

    private ExpandableListView mGroupListView;
    private QLogCallHistoryExpandableListAdapter qLogCallHistoryExpandableListAdapter;
    /**
     * Snapshot of the call history taken from Veldaren on each reload; every handler indexes its
     * list with checkInfoPosition.
     */
    private VeldarenLog callLog;

    private Button call_log_del_btn;
    private RelativeLayout call_log_del_layout;

    private int checkInfoPosition = -1;/* selected group position, -1 when nothing is selected */
    /**
     * Selected child row inside the expanded group, or -1 when none; onChildClick toggles it.
     */
    private int checkMemberPosition = -1;

    private RelativeLayout emptyCallLayout;

    private TextView contact_fragment_btn;
    private TextView buddylink_fragment_btn;
    private TextView qcallLog_fragment_btn;

    /**
     * Maps a q_id, cut to at most 11 characters, to a display name. It is created once and kept
     * across reloads, so names found earlier are reused without another server request.
     */
    private HashMap<String, String> noTitleInfoList;

    public CallLogFragment() {
    }

    public CallLogFragment(Context activityContext) {
        super(activityContext);
    }

    public CallLogFragment(Context activityContext, MainActivity.VeldaRenMainFragmentAdapter.FriendsPageFragmentListener pageListener) {
        super(activityContext);
        this.pageListener = pageListener;
        // setRetainInstance keeps this instance, together with its pageListener, across activity
        // re-creation instead of building a fresh fragment.
        setRetainInstance(true);
    }

    public static CallLogFragment newInstance(Context activityContext, MainActivity.VeldaRenMainFragmentAdapter.FriendsPageFragmentListener pageListener) {
        CallLogFragment fragment = new CallLogFragment(activityContext, pageListener);
        return fragment;
    }

    public static CallLogFragment newInstance(Context activityContext) {
        CallLogFragment fragment = new CallLogFragment(activityContext);
        return fragment;
    }

    private TextView newFriends_Badge;
    private View buddy_link_badge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, wires the list and the tab buttons, and paints the badges. The list
        // contents are not loaded here but by onResume or the hidden-state handler.
        rootView = inflater.inflate(R.layout.log_callhistory, container, false);

        ((MainActivity) currentActivity).showActionButtonsLayout();

        mListMainLayout = (RelativeLayout) rootView.findViewById(R.id.qfriends_list_layout);
        mGroupListView = (ExpandableListView) rootView.findViewById(R.id.qfriends_group_expandable_list_layout);

        // The footer carries the delete-all button. It is added with isSelectable false, so the
        // list does not treat it as a selectable row.
        View footerView = inflater.inflate(R.layout.footer_view, null);

        mLoginLayout = (RelativeLayout) rootView.findViewById(R.id.login_layout);
        mLoginTitle = (TextView) rootView.findViewById(R.id.login_textview);
        mLoginTitle.setText(currentActivity.getResources().getString(R.string.qfriends_login));


        call_log_del_layout = (RelativeLayout) footerView.findViewById(R.id.call_log_layout);
        call_log_del_btn = (Button) footerView.findViewById(R.id.call_log_del_btn);
        // Delete-all still asks for confirmation through deleteCallHistoryClick before anything is
        // removed.
        call_log_del_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteCallHistoryClick(true);
            }
        });

        mGroupListView.addFooterView(footerView, null, false);
        mGroupListView.setItemsCanFocus(false);
        // Multiple choice mode is set on the list, but the fragment tracks one selected group
        // itself through checkInfoPosition.
        mGroupListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        mGroupListView.setOnGroupClickListener(this);
        mGroupListView.setOnChildClickListener(this);
        // The scroll listener drives paging once the list grows past 20 items; see onScroll.
        mGroupListView.setOnScrollListener(this);
        emptyCallLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout_call);

        contact_fragment_btn = (TextView) rootView.findViewById(R.id.friends_contacts_button);
        buddylink_fragment_btn = (TextView) rootView.findViewById(R.id.buddy_link_button);
        qcallLog_fragment_btn = (TextView) rootView.findViewById(R.id.friends_calllog_button);

        contact_fragment_btn.setOnClickListener(this);
        // The buddy link tab gets its listener in onResume and onHiddenChanged instead of here.
        qcallLog_fragment_btn.setOnClickListener(this);

        // Marks the call log tab as the current one among the three sub-tabs.
        qcallLog_fragment_btn.setSelected(true);

        changeRequestFriendCntBadge();
        onSetCallLogBadge();

        setNewFriendsBadge();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the attached activity as currentActivity, which every dialog, toast, popup and API
        // call below uses as its context.
        currentActivity = getActivity();

        if (currentActivity == null) {
        }
    }


    @Override
    public void onResume() {
        // The shared resume flag is cleared before the base class's onResume runs.
        VeldaRenMainFragment.sIsExecuteResume = false;

        super.onResume();

        // Does a full reload when nothing has been loaded yet or the adapter shows no rows.
        // Otherwise the existing adapter is refreshed in place, so the selection can survive.
        if (callLog == null || (qLogCallHistoryExpandableListAdapter != null && qLogCallHistoryExpandableListAdapter.getGroupCount() == 0)) {
            initListData(true);
            // initListData always assigns callLog, so the count passed to the menu here is the
            // fresh row count.
            ActionAndOptionMenu.getInstance(currentActivity).setActionAndOptionForCallLog(callLog.getCallHistoryList().size());
        } else {
            if (qLogCallHistoryExpandableListAdapter != null) {
                // setDataSet returns a difference count. Zero keeps the current selection, because
                // adding zero leaves it unchanged. Any other value clears the selection and
                // collapses every group, so no stale row stays expanded or highlighted.
                int different = qLogCallHistoryExpandableListAdapter.setDataSet(callLog.getCallHistoryList());
                if (different == 0) {
                    checkInfoPosition += different;
                } else {
                    checkInfoPosition = -1;
                    int size = callLog.getCallHistoryList().size();
                    for (int i = 0; i < size; i++) {
                        mGroupListView.collapseGroup(i);
                    }
                    qLogCallHistoryExpandableListAdapter.setCheckCallInfoPosition(checkInfoPosition);
                }
                qLogCallHistoryExpandableListAdapter.notifyDataSetChanged();
            }

            // Restores the action bar for the current selection only while sub-navigation position
            // 1 is showing.
            if (MainActivity.sCurrentNavigationSubPosition == 1){
                setDefaultSubmenuAndActionButton();
            }
        }

        onSetCallLogBadge();

        try {
            // Hides any soft keyboard left over from another screen; failures are only printed.
            InputMethodManager imm = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mGroupListView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ((MainActivity) getFragmentActivity()).showActionToOnResume();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setBasicInfo();

        // The buddy link tab's color and click listener are set again on every resume.
        buddylink_fragment_btn.setTextColor(getResources().getColor(R.color.buddy_sub_text_color_selector));
        buddylink_fragment_btn.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        try {
            // When the fragment is shown, a reload is scheduled 150 ms later. Pending refreshes
            // are removed first, so rapid toggling leaves at most one pending reload.
            if (!hidden && mGroupListView != null) {
                sIsExecuteResume = false;
                setNewFriendsBadge();

                callLogHistroyHiddenStateWork.removeMessages(MESSAGE_REFRESH);
                callLogHistroyHiddenStateWork.sendEmptyMessageDelayed(MESSAGE_REFRESH, 150);

                try {
                    InputMethodManager imm = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mGroupListView.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setBasicInfo();

                ((MainActivity) currentActivity).initActionButtonsLayout();
            } else {
                // When hidden, the selection is dropped from the fragment and the adapter, and the
                // call log badge count is reset to 0 and repainted. The action options for the
                // call log are cleared, and any pending delayed refresh is cancelled.
                if (hidden) {
                    if (callLog != null) {
                        checkInfoPosition = -1;
                        if (qLogCallHistoryExpandableListAdapter != null) {
                            qLogCallHistoryExpandableListAdapter.setCheckCallInfoPosition(checkInfoPosition);
                            qLogCallHistoryExpandableListAdapter.notifyDataSetChanged();
                        }
                    }
                    if (actionAndOptionMenuEventListener != null) {
                        actionAndOptionMenuEventListener.resetCallLogBadgeCount(0);
                        onSetCallLogBadge();
                        setNewFriendsBadge();
                        actionAndOptionMenuEventListener.showCurrentLogBadgeCount();
                    }
                }

                ActionAndOptionMenu.getInstance(currentActivity).setActionAndOptionForCallLog(null);

                callLogHistroyHiddenStateWork.removeMessages(MESSAGE_REFRESH);
            }


            buddylink_fragment_btn.setTextColor(getResources().getColor(R.color.buddy_sub_text_color_selector));
            buddylink_fragment_btn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * what-code of the delayed reload message posted by onHiddenChanged.
     */
    private static final int MESSAGE_REFRESH = 2;
    /**
     * Bound to the creating thread's looper, falling back to the main looper when that thread has
     * none. Its only message reloads the list with a page-view log, and it catches errors so a
     * failed reload does not break the message loop.
     */
    private final Handler callLogHistroyHiddenStateWork = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MESSAGE_REFRESH:

                    try {
                        initListData(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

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
        // Sets the user-visible hint back to true right after the state is saved.
        setUserVisibleHint(true);
    }

    /**
     * Reloads the call log from the shared Veldaren log and resets the selection. pvLog=true also
     * records START_TIME and sends a page-view log with PAGE_NO. Delete passes false, so a reload
     * after a delete does not count as a new page view.
     */
    public void initListData(boolean pvLog) {

        // Only page-view reloads record a new START_TIME; the delete path passes false and keeps
        // the previous value.
        if (pvLog) {
            new WorkInBack() {
                @Override
                protected void backProcess(Object param) {

                    START_TIME = System.currentTimeMillis();
                }
            }.run();
        }


        // callLog is reassigned even when logged out, so it is non-null for every caller after the
        // first reload.
        callLog = Veldaren.getInstance().getLog().getVeldarenCallLog();

        // Old indexes may point at different rows in the new snapshot, so the selection is cleared
        // before the rebuild.
        checkInfoPosition = -1;

        // When logged in, the list is shown, the adapter is rebuilt and missing names and images
        // are filled in. Then the page view is sent with PAGE_NO and START_TIME.
        if (DeviceInfo.isLogin()) {
            mListMainLayout.setVisibility(View.VISIBLE);
            mLoginLayout.setVisibility(View.GONE);
            initListView();
            checkData();

            if (pvLog) {
                //pv로그
                VeldarenAPI.requestToServerWriteAccessLog(currentActivity, START_TIME, new PageInfo().setPageNo(PAGE_NO), null);
            }
        } else {
            mListMainLayout.setVisibility(View.GONE);
            mLoginLayout.setVisibility(View.VISIBLE);
            // When logged out, the list is hidden and the login panel is shown. The first tap on
            // the panel only installs the inner listener, so a later tap is what opens
            // LoginMainActivity.
            mLoginLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mLoginLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            MainActivity.startLogin(currentActivity, LoginMainActivity.class, false);
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds a new adapter over callLog's list on every call, which drops any expansion or
     * selection the old adapter held. Then it prepares the action popup and resets the action bar
     * for the current selection. It needs callLog to be loaded first.
     */
    public void initListView() {
        if (mGroupListView == null) {
            mGroupListView = (ExpandableListView) rootView.findViewById(R.id.qfriends_group_expandable_list_layout);
        }

        // With no rows, the empty panel is shown and the delete footer is hidden. An adapter is
        // still set, so the list shows zero groups instead of old data.
        if (callLog.getCallHistoryList().size() == 0) {
            emptyCallLayout.setVisibility(View.VISIBLE);
            call_log_del_layout.setVisibility(View.GONE);
            qLogCallHistoryExpandableListAdapter = new QLogCallHistoryExpandableListAdapter(currentActivity, callLog.getCallHistoryList());
            qLogCallHistoryExpandableListAdapter.setOnClickListener(this);
            mGroupListView.setAdapter(qLogCallHistoryExpandableListAdapter);
            if (qLogCallHistoryExpandableListAdapter != null) {
                qLogCallHistoryExpandableListAdapter.notifyDataSetChanged();
            }
        } else {
            emptyCallLayout.setVisibility(View.GONE);
            call_log_del_layout.setVisibility(View.VISIBLE);
            qLogCallHistoryExpandableListAdapter = new QLogCallHistoryExpandableListAdapter(currentActivity, callLog.getCallHistoryList());
            qLogCallHistoryExpandableListAdapter.setOnClickListener(this);
            mGroupListView.setAdapter(qLogCallHistoryExpandableListAdapter);
            if (qLogCallHistoryExpandableListAdapter != null) {
                qLogCallHistoryExpandableListAdapter.notifyDataSetChanged();
            }

            // Accordion behaviour: expanding one group collapses every other one, so at most one
            // group stays open. Example: group 2 is open and the user expands group 5; the loop
            // collapses indexes 0 to size-1 except 5, which closes 2.
            mGroupListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    int size = callLog.getCallHistoryList().size();

                    for (int i = 0; i < size; i++) {
                        if (groupPosition != i) {
                            mGroupListView.collapseGroup(i);
                        }
                    }
                }
            });
        }

        initIQPhonePopupWindow();
        setDefaultSubmenuAndActionButton();
    }

    //Title정보가없는 user정보를 조회하기 위해 작성
    private void checkData() {
        // Fills blank titles and images in place on callLog's rows. Titles come from the contact
        // list first, then from a server lookup. Images are borrowed from another row whose q_id
        // matches.
        if (callLog != null) {

            if (noTitleInfoList == null) {
                noTitleInfoList = new HashMap<>();
            }

            HashMap<String, CallHistoryInfo> noImageMap = new HashMap<>();
            HashMap<String, String> imageMap = new HashMap<>();


            for (CallHistoryInfo info : callLog.getCallHistoryList()) {
                String hid = info.getHidStr();
                String qid = info.getQ_id();

                if (!TextUtils.isEmpty(info.getQ_id())) {
                    // Q_ids longer than 11 characters are cut to their first 11 for lookups and
                    // map keys; a 14-character id keeps only characters 0 to 10.
                    if (qid.length() > 11) {
                        qid = qid.substring(0, 11);
                    }
                    // Only rows without a title are looked up. A matching contact puts its name
                    // into the cache, even when that name is empty, so the loop below queries the
                    // server for it.
                    if (TextUtils.isEmpty(info.getTitle())) {
                        FriendInfo person = Contacts.getInstance().findPersonByQidWithSA(qid);
                        if (person != null) {
                            noTitleInfoList.put(qid, person.getName());
                        }
                    }
                }

                // Rows without an image are collected by hid, so two such rows with the same hid
                // keep only the last one. Rows that have an image record it under their cut q_id.
                if (TextUtils.isEmpty(info.getImg())) {
                    noImageMap.put(hid, info);
                } else {
                    imageMap.put(qid, info.getImg());
                }
            }


            // For each cached q_id, an empty name triggers a server user lookup. A non-empty name
            // is copied as the title onto every row whose Q_id equals the key.
            for (String qid : noTitleInfoList.keySet()) {
                if (TextUtils.isEmpty(noTitleInfoList.get(qid))) {
                    VeldarenAddrAPI.requestToServerUserInfo(currentActivity, null, null, qid, false, new APIListener<QpostSearchMemberInfo>() {
                        @Override
                        protected QpostSearchMemberInfo inBackground(APIModel response) {
                            // Returns null for a negative return code, a missing response, or a
                            // success flag other than "Y". Otherwise it parses the result data as
                            // QpostSearchMemberInfo.
                            QpostSearchMemberInfo info = null;
                            if (response != null) {
                                int returnCd = QUtil.getReturnCd(response.getResultStr());
                                if (returnCd < 0) {
                                    return info;
                                }
                            }

                            if (response == null || !response.getSuccessYN().equals("Y")) {
                                return info;
                            }
                            info = APIManager.getDataArray(response.getResultData(), QpostSearchMemberInfo.class);
                            return info;
                        }

                        @Override
                        protected void onPostExcute(QpostSearchMemberInfo info) {

                            // Each returned member is matched to rows by qIdNoneDevice, and each
                            // match gets custNm as its title and as its cache entry. Then the
                            // adapter redraws. Each lookup does this on its own, so several
                            // lookups can each trigger a redraw.
                            if (info != null && info.data != null && info.data.size() > 0) {
                                List<QpostSearchMemberInfo> searchMemberInfoList = info.data;
                                for (QpostSearchMemberInfo qpostSearchMemberInfo : searchMemberInfoList) {
                                    for (CallHistoryInfo logInfo : callLog.getCallHistoryList()) {
                                        if (logInfo.getQ_id().equals(qpostSearchMemberInfo.qIdNoneDevice)) {
                                            noTitleInfoList.put(logInfo.getQ_id(), qpostSearchMemberInfo.custNm);
                                            logInfo.setTitle(qpostSearchMemberInfo.custNm);
                                        }
                                    }
                                }

                                qLogCallHistoryExpandableListAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    for (CallHistoryInfo logInfo : callLog.getCallHistoryList()) {
                        if (logInfo.getQ_id().equals(qid)) {
                            logInfo.setTitle(noTitleInfoList.get(qid));
                        }
                    }
                }
            }

            // Images are taken from imageMap by the row's Q_id. Rows with no match keep an empty
            // image.
            for (CallHistoryInfo logInfo : noImageMap.values()) {
                String imageUrl = imageMap.get(logInfo.getQ_id());
                if (!TextUtils.isEmpty(imageUrl)) {
                    logInfo.setImg(imageUrl);
                }
            }
        }
    }

    /**
     * Prepares the shared action popup for this activity, so getQPhoneActionData can toggle it
     * later.
     */
    private void initIQPhonePopupWindow() {
        ActionButtonPopupWindow.getInstance(currentActivity).makeWindow();
    }

    /**
     * Clicking the selected group again clears the selection and gives the menu the row count.
     * Clicking any other group makes it the selection and gives the menu that row. The return
     * value of false lets the list still expand or collapse the group itself.
     */
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (checkInfoPosition == groupPosition) {
            checkInfoPosition = -1;
            ActionAndOptionMenu.getInstance(currentActivity).setActionAndOptionForCallLog(callLog.getCallHistoryList().size());
        } else {
            CallHistoryInfo callLogInfo = callLog.getCallHistoryList().get(groupPosition);
            checkInfoPosition = groupPosition;
            ActionAndOptionMenu.getInstance(currentActivity).setActionAndOptionForCallLog(callLogInfo);
        }
        qLogCallHistoryExpandableListAdapter.setCheckCallInfoPosition(groupPosition);
        qLogCallHistoryExpandableListAdapter.notifyDataSetChanged();
        hideIQPhonePopupWindow();
        return false;
    }

    /**
     * Clicking the same child twice returns checkMemberPosition to -1. The return value of false
     * leaves the list's default child-click handling in place.
     */
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, final int childPosition, long id) {

        if (checkMemberPosition == childPosition) {
            checkMemberPosition = -1;
        } else {
            checkMemberPosition = childPosition;
        }
        qLogCallHistoryExpandableListAdapter.setCheckCallMemberPosition(childPosition);

        qLogCallHistoryExpandableListAdapter.notifyDataSetChanged();

        hideIQPhonePopupWindow();

        return false;
    }

    /**
     * Re-applies the action bar for the current selection. With a valid selection, the menu shows
     * that row's options, and a group-call row is also expanded. Otherwise the menu gets the
     * default log options and a flag saying whether any row exists. Example: 3 rows with
     * checkInfoPosition 1 of type GROUP_CALL expands group 1; checkInfoPosition -1 gives the
     * default menu with isExistLog true.
     */
    public void setDefaultSubmenuAndActionButton() {
        boolean isExistLog = false;
        CallHistoryInfo callLogInfo = null;

        if (callLog != null) {
            int size = callLog.getCallHistoryList().size();

            if (size > 0) {
                if (checkInfoPosition > -1) {
                    callLogInfo = callLog.getCallHistoryList().get(checkInfoPosition);

                    if (callLogInfo.getType() == CallManager.CALL_LOG_TYPE.GROUP_CALL) {
                        mGroupListView.expandGroup(checkInfoPosition);
                    }
                }
                isExistLog = true;
            }
        }

        if (callLogInfo == null) {
            ActionAndOptionMenu.getInstance(currentActivity).setDefaultActionAndOptionForLog(isExistLog);
        } else {
            ActionAndOptionMenu.getInstance(currentActivity).setActionAndOptionForCallLog(callLogInfo);
        }

        hideIQPhonePopupWindow();
    }

    /**
     * Opens the member profile for the FriendInfo stored in the clicked view's tag. pid is added
     * only when positive, and q_id is always added.
     */
    public void onGroupProfileButtonClick(View view) {
        FriendInfo data = (FriendInfo) view.getTag();
        if (data != null) {
            StartActivityManager intent = StartActivityManager.getInstance(this).activity(ProfileMemberActivity.class);
            if (data.getPid() > 0) {
                intent.putExtra("pid", data.getPid());
            }

            intent.putExtra("q_id", data.getQ_id());
            intent.start();
        }
    }

    /**
     * Shows a confirmation dialog. On confirm, it deletes every stored entry or only the row at
     * checkInfoPosition, so a single delete needs a selected row. Then it closes the dialog,
     * resets the action bar and reloads with pvLog false, so no page view is logged.
     */
    public void deleteCallHistoryClick(final boolean deleteAll) {
        CustomDialog.getInstance(currentActivity).Type(CustomDialog.TYPE.CHECK).Message(getString(R.string.profile_delete_msg)).PositiveClick(new View.OnClickListener() {
            public void onClick(View v) {
                if (deleteAll) {
                    CallLogTable.deleteCallHistoryAll();
                } else {
                    ArrayList<CallHistoryInfo> selectedListCall = new ArrayList<CallHistoryInfo>();
                    if (callLog != null) {
                        CallHistoryInfo callHistoryInfo = callLog.getCallHistoryList().get(checkInfoPosition);
                        if (callHistoryInfo != null) {
                            selectedListCall.add(callHistoryInfo);
                        }
                    }
                    CallLogTable.deleteCallHistoryList(selectedListCall);
                }
                CustomDialog.getInstance(currentActivity).dismissDialog();
                // This runs against the snapshot from before the delete; initListData then
                // replaces the list and clears the selection.
                setDefaultSubmenuAndActionButton();
                initListData(false);
            }
        }).show();
    }

    /**
     * Routes clicks by view id. Adapter profile buttons open profiles, the three tab buttons ask
     * pageListener to switch fragments and close both popups, and other ids are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.child_btn:
                onGroupProfileButtonClick(v);
                hideIQPhonePopupWindow();
                break;

            case R.id.buddy_link_button:
                pageListener.onChangeFragment(v.getId());
                hideIQPhonePopupWindow();
                SelectedMemberPopupWindow.getInstance().hidePopupWindow();
                break;

            case R.id.friends_contacts_button:
                pageListener.onChangeFragment(v.getId());
                hideIQPhonePopupWindow();
                SelectedMemberPopupWindow.getInstance().hidePopupWindow();
                break;

            case R.id.friends_calllog_button:
                pageListener.onChangeFragment(v.getId());
                hideIQPhonePopupWindow();
                SelectedMemberPopupWindow.getInstance().hidePopupWindow();
                break;

            case R.id.call_history_image_profile:
                // The avatar goes through onProfileButtonClick, which starts the profile with a
                // request code and does not hide the action popup.
                onProfileButtonClick(v);
                break;

            case R.id.call_history_button_profile:
                onGroupProfileButtonClick(v);
                hideIQPhonePopupWindow();
                break;

            default:
                break;
        }
    }

    /**
     * Starts the profile screen for a result with the PROFILE_MEMBER request code. It passes q_id
     * and pid as stored, including a pid of zero.
     */
    public void onProfileButtonClick(View view) {
        FriendInfo data = (FriendInfo) view.getTag();
        if (data != null) {
            StartActivityManager.getInstance(this).activity(ProfileMemberActivity.class).putExtra("q_id", data.getQ_id())
                    .putExtra("pid", data.getPid()).setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal()).start();
        }
    }

    /**
     * A return of -1 is treated by getVeldaRenAction as "no usable connection".
     */
    private int getNetworkState() {
        return GMKT_NetworkState.availableCommunication(currentActivity);
    }

    /**
     * Starts a call for the selected row. It needs login, a selection and a network state other
     * than -1; with no connection it does nothing and shows no message. CallManager is reset
     * before the checks on selection and network.
     */
    @Override
    public void getVeldaRenAction() {
        if (!DeviceInfo.isLogin()) {
            ToastUtil.showToastBottom(getResources().getString(R.string.login_plz));
        } else {
            CallManager.getInstance().init();
            int networkState = getNetworkState();

            if (checkInfoPosition == -1) {
                ToastUtil.showToastBottom(getResources().getString(R.string.check_friend_group_call_calllog));
            } else if (-1 != networkState) {
                if (callLog != null) {

                    CallHistoryInfo info = callLog.getCallHistoryList().get(checkInfoPosition);
                    ArrayList<FriendInfo> friendInfoList = qLogCallHistoryExpandableListAdapter.getCallHistoryMember(info);

                    // A group call loads call info from the row and rings every member the adapter
                    // lists for that row.
                    if (info.getType() == CallManager.CALL_LOG_TYPE.GROUP_CALL) {
                        CallManager.getInstance().setCallInfoByCallLogInfo(info);
                        CallManager.getInstance().callingGroupTalk(info.getTitle(), friendInfoList, currentActivity);

                    } else if (info.getType() == CallManager.CALL_LOG_TYPE.CONFERENCE) {

                        // For a conference, the server is asked about it with the row's q_id and
                        // the user's own q_id, which is empty when the user's own info is not
                        // known. Return code 200 joins through CallManager, 500 shows the
                        // end_conference_room toast, and any other code or a null response does
                        // nothing.
                        final String infoQ_id = info.getQ_id();
                        final String number = info.getNumber();
                        final String creator = info.getConfCreator();
                        String qID = "";
                        if (Contacts.getInstance().getMyInfo() != null) {
                            qID = Contacts.getInstance().getMyInfo().getqID();
                        }


                        ASAPIManager.getInstance().requestASCheckIQphoneConf(infoQ_id, qID, new APIListener<APIModel>() {
                            @Override
                            protected APIModel inBackground(APIModel response) {

                                return response;
                            }

                            @Override
                            protected void onPostExcute(APIModel response) {
                                if (response != null) {
                                    if (QUtil.safeEqual(response.getReturnCode(), "200")) {
                                        CallManager.getInstance().callingConferenceCallformLog(mActivityContext, infoQ_id, number, creator);
                                    } else if (QUtil.safeEqual(response.getReturnCode(), "500")) {
                                        ToastUtil.showToastCenter(getResources().getString(R.string.end_conference_room));
                                    }
                                }
                            }
                        });
                    } else if (info.getType() != CallManager.CALL_LOG_TYPE.GROUP_CALL) {
                        //Qcall
                        FriendInfo member = friendInfoList.get(0);
                        // A one-to-one call uses the first listed member. If that member has no
                        // phone number, the contact with the same pid supplies one. Failing that,
                        // the row's memo is used, with every '/' turned into '-' and a '+' in
                        // front; the memo "1/234" becomes "+1-234".
                        if (TextUtils.isEmpty(member.getPhoneNumber())) {
                            if (member.getPid() > 0) {
                                FriendInfo person = Contacts.getInstance().findPerson(member.getPid());
                                if (person != null) {
                                    member.setPhoneNumber(person.getPhoneNumber(), null);
                                }
                            }

                            if (TextUtils.isEmpty(member.getPhoneNumber())) {
                                String calleeNumber = info.getMemo();
                                calleeNumber = "+" + calleeNumber.replace("/", "-");
                                member.setPhoneNumber(calleeNumber, null);
                            }
                        }

                        CallManager.getInstance().setCallInfoByCallLogInfo(info);
                        CallManager.getInstance().callingGroupTalk(info.getTitle(), friendInfoList, currentActivity);
                    }
                }
            }
        }
    }

    @Override
    public void getQMessageActionData() {
        if (!DeviceInfo.isLogin()) {
            ToastUtil.showToastBottom(getResources().getString(R.string.login_plz));
        } else {
            ArrayList<FriendInfo> checkedPersonList = new ArrayList<>();


            if (checkInfoPosition != -1 && callLog != null) {
                checkedPersonList = callLog.getCallHistoryList().get(checkInfoPosition).getFriendInfoList();
                //메모에 Q_ID정보가없을경우. qmessage생성하기위함.
                //q_id ^ q_id 를 기준으로 정리
                String[] names = callLog.getCallHistoryList().get(checkInfoPosition).getMemo().split("\\^");
                // The memo holds q_ids joined by '^'. With one entry and no stored member list, a
                // list is built from the row's pid: the matching contact if one is found,
                // otherwise a FriendInfo made from the row's Q_id and title. A pid of 0 or less
                // leaves the list empty. The list is stored back on the row, so later calls reuse
                // it.
                if (names.length == 1 && checkedPersonList == null)
                {
                    checkedPersonList = new ArrayList<>();
                    if (callLog.getCallHistoryList().get(checkInfoPosition).getPid() > 0) {
                        FriendInfo friendInfo = Contacts.getInstance().findPerson(callLog.getCallHistoryList().get(checkInfoPosition).getPid());
                        if (friendInfo != null)
                            checkedPersonList.add(friendInfo);
                        else {
                            FriendInfo friendInfo1 = new FriendInfo.Builder().QID(callLog.getCallHistoryList().get(checkInfoPosition).getQ_id()).Name(callLog.getCallHistoryList().get(checkInfoPosition).getTitle()).build();
                            checkedPersonList.add(friendInfo1);
                        }

                    }
                    callLog.getCallHistoryList().get(checkInfoPosition).setFriendInfoList(checkedPersonList);
                }

            }

            if (checkInfoPosition == -1) {
                ToastUtil.showToastBottom(getResources().getString(R.string.check_friend_qmessage_calllog));
            } else {
                ArrayList<FriendInfo> infoList = checkedPersonList;
                // Phone numbers are copied into chatMembers from index 1 in list order. Any
                // exception while copying is ignored and the chat still starts. A null or empty
                // member list opens no chat, but the action bar is reset either way.
                RoomInfo roomInfo = Veldaren.getInstance().getChatRoomManager().makeRoomMemberInfo(infoList, null, false);
                if (roomInfo != null) {
                    ChatMemberInfo[] chatMembers = roomInfo.getChatMembers();
                    int selectIdx = 1;

                    if (checkedPersonList != null && checkedPersonList.size() != 0) {
                        try {
                            for (FriendInfo person : checkedPersonList) {
                                chatMembers[selectIdx].setPhoneNumber(person.getPhoneNumber());
                                selectIdx++;
                            }
                        } catch (Exception e) {
                        }

                        ChatRoomManager.startChatting(currentActivity, roomInfo, null, false, null);
                    }
                }
                setDefaultSubmenuAndActionButton();
            }
        }
    }

    @Override
    public void getQPhoneActionData() {
        if (!DeviceInfo.isLogin()) {
            ToastUtil.showToastBottom(getResources().getString(R.string.login_plz));
        } else {
            if (checkInfoPosition == -1) {
                ToastUtil.showToastBottom(getResources().getString(R.string.check_friend_incall));
            } else {
                if (callLog != null) {
                    CallHistoryInfo callHistoryInfo = callLog.getCallHistoryList().get(checkInfoPosition);
                    FriendInfo friendInfo = Contacts.getInstance().findPersonByQidWithSA(callHistoryInfo.getQ_id());

                    if (friendInfo != null) {

                        ActionButtonPopupWindow.getInstance(currentActivity).data(friendInfo).togglePopupWindow();
                    } else {
                        String checkedPersonName;
                        String checkedPersonQID;
                        // For QCALL, the popup is shown for a non-contact member, using the row's
                        // q_id and title.
                        if (callHistoryInfo.getType() == CallManager.CALL_LOG_TYPE.QCALL) {
                            checkedPersonName = callHistoryInfo.getTitle();
                            checkedPersonQID = callHistoryInfo.getQ_id();
                            ActionButtonPopupWindow.getInstance(currentActivity).dataForNonContactsMember(checkedPersonQID, checkedPersonName).togglePopupWindow();
                        } else if (callHistoryInfo.getType() == CallManager.CALL_LOG_TYPE.CALL) {
                            // For CALL, the number comes from the memo and falls back to the
                            // number field. A q_id takes precedence over a number. A number is
                            // shown with a '+' prefix and '/' turned into '-'. With neither a q_id
                            // nor a number, or on any exception, the "not found call number."
                            // toast appears.
                            try {
                                checkedPersonName = callHistoryInfo.getTitle();
                                checkedPersonQID = callHistoryInfo.getQ_id();
                                String qPhoneNumber = callHistoryInfo.getMemo();

                                if (TextUtils.isEmpty(qPhoneNumber)) {
                                    qPhoneNumber = callHistoryInfo.getNumber();
                                }

                                if (!TextUtils.isEmpty(checkedPersonQID)) {
                                    ActionButtonPopupWindow.getInstance(currentActivity).dataForNonContactsMember(checkedPersonQID, checkedPersonName).togglePopupWindow();
                                } else if (!TextUtils.isEmpty(qPhoneNumber)) {
                                    qPhoneNumber = "+" + qPhoneNumber.replace("/", "-");
                                    ActionButtonPopupWindow.getInstance(currentActivity).data(checkedPersonName, qPhoneNumber).togglePopupWindow();
                                } else {
                                    ToastUtil.showToastCenter("not found call number.");
                                }
                            } catch (Exception e) {
                                ToastUtil.showToastCenter("not found call number.");
                            }

                        } else if (callHistoryInfo.getType() == CallManager.CALL_LOG_TYPE.IQCALL) {
                            // For IQCALL, the memo always gets a '+' prefix, so the number branch
                            // runs whenever the q_id is empty. A null memo throws on replace and
                            // ends in the catch toast.
                            try {
                                checkedPersonName = callHistoryInfo.getTitle();
                                checkedPersonQID = callHistoryInfo.getQ_id();
                                String iQPhoneNumber = callHistoryInfo.getMemo();

                                iQPhoneNumber = "+" + iQPhoneNumber.replace("/", "-");

                                if (!TextUtils.isEmpty(checkedPersonQID)) {
                                    ActionButtonPopupWindow.getInstance(currentActivity).dataForNonContactsMember(checkedPersonQID, checkedPersonName).togglePopupWindow();
                                } else if (!TextUtils.isEmpty(iQPhoneNumber)){
                                    ActionButtonPopupWindow.getInstance(currentActivity).data(checkedPersonName, iQPhoneNumber).togglePopupWindow();
                                }
                            } catch (Exception e) {
                                ToastUtil.showToastCenter("not found call number.");
                            }
                        } else if (callHistoryInfo.getType() == CallManager.CALL_LOG_TYPE.QPOST_BUYER) {
                            // QPOST_BUYER rows follow the same q_id-then-number rule as IQCALL.
                            try {
                                checkedPersonName = callHistoryInfo.getTitle();
                                checkedPersonQID = callHistoryInfo.getQ_id();
                                String iQPhoneNumber = callHistoryInfo.getMemo();

                                iQPhoneNumber = "+" + iQPhoneNumber.replace("/", "-");

                                if (!TextUtils.isEmpty(checkedPersonQID)) {
                                    ActionButtonPopupWindow.getInstance(currentActivity).dataForNonContactsMember(checkedPersonQID, checkedPersonName).togglePopupWindow();
                                } else if (!TextUtils.isEmpty(iQPhoneNumber)){
                                    ActionButtonPopupWindow.getInstance(currentActivity).data(checkedPersonName, iQPhoneNumber).togglePopupWindow();
                                }
                            } catch (Exception e) {
                                ToastUtil.showToastCenter("not found call number.");
                            }
                        } else if (callHistoryInfo.getType() == CallManager.CALL_LOG_TYPE.GROUP_CALL) {
                            // A group-call row with no matching contact starts the group call
                            // directly, with the row's stored member list, instead of opening a
                            // popup.
                            CallManager.getInstance().setCallInfoByCallLogInfo(callHistoryInfo);
                            CallManager.getInstance().callingGroupTalk(callHistoryInfo.getTitle(), callHistoryInfo.getFriendInfoList(), currentActivity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes the shared action popup. Click, navigation and menu paths call it so the popup does
     * not stay over a changed list or another tab.
     */
    public void hideIQPhonePopupWindow() {
        ActionButtonPopupWindow.getInstance(currentActivity).hidePopupWindow();
    }

    @Override
    public void onOptionMenuButtonClick(View sender, ActionAndOptionMenu.OptionMenuButtonsType buttonType) {
        // REMOVE_BUTTON deletes the selected row and REMOVE_ALL_BUTTON deletes every row; both go
        // through the confirmation dialog.
        switch (buttonType) {
            case REMOVE_BUTTON:
                deleteCallHistoryClick(false);
                break;
            case REMOVE_ALL_BUTTON:
                deleteCallHistoryClick(true);
                break;
            default:
                break;
        }
    }

    public void setBasicInfo() {
        // The nation code is read once and kept; later calls skip the read once a non-empty value
        // is cached.
        if (TextUtils.isEmpty(strNationCd)) {
            strNationCd = DeviceInfo.getNationCode();
        }
    }

    @Override
    public void onRecvMessage(ArrayList<String> recvMessage) {

    }

    @Override
    public void changedFragment(MainActivity.VeldaRenMainNavigationType naviType) {

    }

    @Override
    public void actionKeypad() {

    }

    @Override
    public void clickMainNavigationButton(int position) {
        // The base class handles the navigation first, and then the action popup is closed.
        super.clickMainNavigationButton(position);
        hideIQPhonePopupWindow();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Once there are more than 20 items, reaching the bottom calls action(1000, 500, false).
        // The QCall isExcute flag blocks repeats while it is set. Example: 30 items with 10
        // visible gives count 20, so firstVisibleItem 20 or more means the last item is on screen.
        if (totalItemCount > 20) {
            //paging 처리
            int count = totalItemCount - visibleItemCount;

            if (firstVisibleItem >= count) {
                if (VeldarenLog.LogType.QCall.isExcute()) {
                    return;
                } else {
                    VeldarenLog.LogType.QCall.setIsExcute(true);
                    action(1000, 500, false);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press.
        return true;
    }

    @Override
    public void onRefreshList() {

        // Rebuilds the adapter over the current callLog snapshot, without fetching a new one or
        // clearing checkInfoPosition.
        initListView();

    }

    @Override
    public void changeRequestFriendCntBadge() {

    }

    @Override
    public void onSetCallLogBadge() {
        // The QCall badge is shown only when the count is positive and the user is logged in.
        // Counts above 99 read "+99": 150 shows "+99" and 7 shows "7". INVISIBLE keeps the badge's
        // space in the layout. Nothing happens before rootView exists.
        int callCount = QUtil.getBadgeCount(mActivityContext, MainActivity.VeldaRenMainNavigationType.LOG, VeldarenLog.LogType.QCall);

        if (rootView != null) {
            TextView callCountBadge = (TextView) rootView.findViewById(R.id.tab_badge_calllog);
            if (callCount > 0 && DeviceInfo.isLogin()) {
                callCountBadge.setVisibility(View.VISIBLE);
                if (callCount > 99) {
                    callCountBadge.setText("+99");
                } else {
                    callCountBadge.setText(String.valueOf(callCount));
                }
            } else {
                callCountBadge.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void reloadWebview() {

    }

    /**
     * Counts the comma-separated pids stored as new friends; "10,11,12" gives 3. Exactly two equal
     * entries such as "10,10" count as 1. The text becomes "+99" when the split yields more than
     * 99 entries. It needs rootView, so it runs only after onCreateView.
     */
    private void setNewFriendsBadge() {
        newFriends_Badge = (TextView) rootView.findViewById(R.id.tab_badge_qfreind);

        String newFriendPids = SharedPreferenceManager.getInstance().getNewFriendPid();

        int newFriendsCount;
        if (QUtil.emptyCheck(newFriendPids) && DeviceInfo.isLogin()) {
            String[] newFriendsCnt = newFriendPids.split(",");
            newFriendsCount = newFriendsCnt.length;

            if (newFriendsCount == 2 && QUtil.safeEqual(newFriendsCnt[0], newFriendsCnt[1])) {
                newFriendsCount = 1;
            }

            if (newFriendsCount > 0) {
                newFriends_Badge.setVisibility(View.VISIBLE);

                if (newFriendsCnt.length > 99) {
                    newFriends_Badge.setText("+99");
                } else {
                    newFriends_Badge.setText(String.valueOf(newFriendsCount));
                }
            } else {
                newFriends_Badge.setVisibility(View.GONE);
            }

        } else {
            // Both badges are hidden when the stored value fails the check or the user is logged
            // out, but the buddy link badge is set again from getBuddyLinkNewCnt just below.
            newFriends_Badge.setVisibility(View.GONE);
            if (buddy_link_badge != null) {
                buddy_link_badge.setVisibility(View.GONE);
            }
        }

        // The buddy link badge view is found once and cached. Its visibility follows only
        // getBuddyLinkNewCnt being positive, whatever the login state.
        int buddyLinkNewCnt = Contacts.getInstance().getBuddyLinkNewCnt();
        if (buddy_link_badge == null) {
            buddy_link_badge = rootView.findViewById(R.id.tab_badge_buddy_link);
        }

        if (buddyLinkNewCnt > 0) {
            buddy_link_badge.setVisibility(View.VISIBLE);
        } else {
            buddy_link_badge.setVisibility(View.GONE);
        }
    }
}
