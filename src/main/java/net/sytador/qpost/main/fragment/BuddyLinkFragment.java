/*
 * Shows the user's Buddy Link groups in an expandable RecyclerView, and swaps in a login prompt
 * whenever DeviceInfo reports no login. initList rebuilds the list from Contacts each time it runs
 * and puts placeholder rows first when the user owns no groups. It then asks the server for
 * per-group details and rebuilds once more with them. Member and group taps change three selection
 * records that have to agree: the adapter's maps, the checkYn and selectAll flags on the models,
 * and CheckedMemberManager. The fragment's onClick rebuilds CheckedMemberManager from the adapter
 * for member and group clicks, and the call, message and phone actions read only that manager.
 */
package net.sytador.qpost.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.adapter.RecyclerAdapter;
import net.sytador.qpost.adapter.RecyclerExpandAdapter;
import net.sytador.qpost.adapter.RecyclerHolder;
import net.sytador.qpost.address.AddressSyncManager;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.address.data.ServerGroupInfo;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.common.ActionButtonPopupWindow;
import net.sytador.qpost.common.SelectedMemberPopupWindow;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.data.adapter.ExpandItem;
import net.sytador.qpost.data.adapter.RecyclerSection;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.main.ActionAndOptionMenu;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.main.data.VeldarenLog;
import net.sytador.qpost.manager.CheckedMemberManager;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.custom.GroupProfileImageView;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.profile.BuddyLinkActivity;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * Serves as the swipe refresh listener and as the click listener for the tab buttons and the add
 * button. onClick dispatches on the view id and reads the row model from the view's tag, so any
 * new clickable view needs a case there and the matching tag set when it is bound.
 */
public class BuddyLinkFragment extends VeldaRenMainFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "BuddyLinkFragment";
    public static final String PAGE_NO = "1080";

    public static final int REQUEST_PERMISSION_CODE = 1239;

    private Context mContext;
    private MainActivity mainActivity;
    private TextView contact_fragment_btn, buddy_link_btn, qcallLog_fragment_btn;
    private View buddy_link_badge;
    private RecyclerView mGroupListView;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView newFriends_Badge;

    private RelativeLayout mLoginLayout;
    private TextView mLoginTitle;


    private TextView explainTextView;
    private TextView addBtn;
    private TextView headerTextView;
    private LinearLayout buddySectionLayout;
    private View buddySectionLine;

    private View rootView;

    /**
     * initList replaces this with a new instance on every run, so the adapter's selection and
     * expansion maps never survive a rebuild. It stays null until the first initList, which is why
     * so many callers check it for null first.
     */
    private BuddyLinkAdapter buddyLinkAdapter;
    private ToastUtil mToastUtil;

    private SelectedMemberPopupWindow selectMemberPopupWindow;

    /**
     * initList sets this as its last step. Until then onResume asks Contacts to load the address
     * book instead of just redrawing the existing adapter.
     */
    private boolean isLoaded = false;
    /**
     * Read only in onResume, where false allows a plain redraw of an adapter that already exists.
     */
    private boolean isChange = false;
    /**
     * onHiddenChanged sets this to true each time the fragment becomes visible.
     */
    public boolean isPvLog;

    MainActivity.VeldaRenMainFragmentAdapter.FriendsPageFragmentListener pageListener;
    public long START_TIME = 0;

    /**
     * Room number that onRefreshList takes from the host's data intent and passes to every
     * getBuddyLinkList call. It keeps its last value until another intent that carries room_no
     * arrives.
     */
    String removeRoomNo;


    public BuddyLinkFragment() {
    }

    /**
     * Stores the listener that the three tab buttons use to ask the host to switch fragments. The
     * no-argument constructor leaves pageListener null, so the tab clicks in onClick depend on
     * this constructor having been used.
     */
    public BuddyLinkFragment(Context activityContext, MainActivity.VeldaRenMainFragmentAdapter.FriendsPageFragmentListener pageListener) {
        super(activityContext);
        this.pageListener = pageListener;
        setRetainInstance(true);
    }

    public static BuddyLinkFragment newInstance(Context activityContext, MainActivity.VeldaRenMainFragmentAdapter.FriendsPageFragmentListener pageListener) {
        BuddyLinkFragment fragment = new BuddyLinkFragment(activityContext, pageListener);
        return fragment;
    }

    /**
     * Retaining the instance across activity recreation keeps pageListener, the adapter and the
     * cached lists in place while onCreateView builds new views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.main_fragment_buddy_link, container, false);
        // The guarded cast only fills mainActivity. The showActionButtonsLayout call below casts
        // again without a guard, so the host has to be a MainActivity.
        try {
            mainActivity = (MainActivity) getFragmentActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // mContext supplies the resources for the login text here and for the adapter's
        // dp-to-pixel conversion.
        mContext = getActivity();

        ((MainActivity)getFragmentActivity()).showActionButtonsLayout();
        mGroupListView = (RecyclerView) rootView.findViewById(R.id.buddy_link_layout);

        mLoginLayout = (RelativeLayout) rootView.findViewById(R.id.login_layout);
        mLoginTitle = (TextView) rootView.findViewById(R.id.login_textview);

        mLoginTitle.setText(mContext.getResources().getString(R.string.buddy_link_login));

        // A tap on the login prompt flags the first upload dialog on MainActivity and then starts
        // the login screen from the attached activity.
        mLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.isFirstUploadDialog = true;
                MainActivity.startLogin(currentActivity, LoginMainActivity.class, false);
            }
        });

        mRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.main_swipe);
        mRefreshLayout.setOnRefreshListener(this);

        buddy_link_btn = (TextView) rootView.findViewById(R.id.buddy_link_button);
        contact_fragment_btn = (TextView) rootView.findViewById(R.id.friends_contacts_button);
        qcallLog_fragment_btn = (TextView) rootView.findViewById(R.id.friends_calllog_button);
        // This fragment is the Buddy Link tab, so its own tab button starts selected and the other
        // two stay unselected.
        buddy_link_btn.setSelected(true);
        buddy_link_badge = rootView.findViewById(R.id.tab_badge_buddy_link);


        contact_fragment_btn.setOnClickListener(this);
        buddy_link_btn.setOnClickListener(this);
        qcallLog_fragment_btn.setOnClickListener(this);

        // Badges and tab state are set before the view is returned, so the first frame already
        // reflects the stored counts and the login state.
        changeRequestFriendCntBadge();
        onSetCallLogBadge();
        setNewFriendsBadge();
        setLoginCheckTab();
        // Creates the shared member popup and binds its remove listener before any row can be
        // tapped.
        initSelectMemberPopupWindow();

        return rootView;
    }


    /**
     * Counts the comma-separated ids stored as new friends and shows the count on the friends tab
     * badge. The badge is hidden when the user is logged out or when the stored value fails
     * QUtil.emptyCheck.
     */
    private void setNewFriendsBadge() {
        newFriends_Badge = (TextView) rootView.findViewById(R.id.tab_badge_qfreind);
        String newFriendPids = SharedPreferenceManager.getInstance().getNewFriendPid();
        int size = 0;
        if (QUtil.emptyCheck(newFriendPids) && DeviceInfo.isLogin()) {
            // For example, "a,b,c" splits into 3 and shows "3". "a,a" splits into 2 and the check
            // below turns it into 1, but the duplicate check only looks at lists of exactly two.
            String[] newFriendsCount = newFriendPids.split(",");
            size = newFriendsCount.length;
            if (size == 2 && QUtil.safeEqual(newFriendsCount[0], newFriendsCount[1]))
                size = 1;

            if (size > 0) {
                newFriends_Badge.setVisibility(View.VISIBLE);
                // The cap tests the raw array length rather than the adjusted size. A list of 100
                // or more ids shows "+99".
                if (newFriendsCount.length > 99) {
                    newFriends_Badge.setText("+99");
                } else {
                    newFriends_Badge.setText(String.valueOf(size));
                }
            } else {
                newFriends_Badge.setVisibility(View.GONE);
            }
        } else {
            newFriends_Badge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Keeps the activity in the parent's currentActivity field for later dialogs and login calls,
     * and logs when the activity is not yet available.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        currentActivity = getActivity();
        if (currentActivity == null) {
            Logger.getInstance().log(false, true, 4, "Veldaren", TAG, "onAttach getActivity() is NULL");
        }
    }

    @Override
    public void onResume() {
        // The parent-class flag is cleared before super.onResume runs, so the parent sees it
        // reset.
        sIsExecuteResume = false;
        super.onResume();

        setLoginCheckTab();


        // When logged in, the list replaces the login prompt. Before the first initList the
        // address book is loaded. After that, the existing adapter is only redrawn.
        if (DeviceInfo.isLogin()) {
            mGroupListView.setVisibility(View.VISIBLE);
            mLoginLayout.setVisibility(View.GONE);

            if (!isLoaded) {
                Contacts.getInstance().loadAddressBook();
            } else if (!isChange && buddyLinkAdapter != null) {
                buddyLinkAdapter.notifyDataSetChanged();
            }

            // A one-off address sync runs only when all three conditions hold: the stored
            // last-change value for persons equals the fixed marker compared here, contacts have
            // not been uploaded, and the user info reports an address book. When the sync
            // finishes, the list is rebuilt with a detail request.
            if (QUtil.safeEqual(SharedPreferenceManager.getInstance().getLastChgDtForPerson(), "20110101000000") && !UserInfo.hasContactsUpload(getContext()) && QUtil.safeEqualYn(UserInfo.getUserInfo().getHasAddr())) {
                AddressSyncManager.getInstance(getContext()).setMethodAfterSync(new Work() {
                    @Override
                    protected Object inBack(Object param) {
                        return null;
                    }

                    @Override
                    protected void onPost(Object response) {
                        initList(true);
                    }
                }).sync(false);
            }
        } else {
            // When logged out, the header, section and explain views are hidden as well. They are
            // null until the first initList looks them up, which is why each one is checked.
            mGroupListView.setVisibility(View.GONE);
            mLoginLayout.setVisibility(View.VISIBLE);
            if (headerTextView != null) {
                headerTextView.setVisibility(View.GONE);
            }
            if (buddySectionLayout != null) {
                buddySectionLayout.setVisibility(View.GONE);
            }
            if (explainTextView != null) {
                explainTextView.setVisibility(View.GONE);
            }
            if (buddySectionLine != null) {
                buddySectionLine.setVisibility(View.GONE);
            }

        }

        // Any exception from the host call is swallowed, so a host that is not a MainActivity does
        // not break onResume.
        try {
            ((MainActivity) getFragmentActivity()).showActionToOnResume();
        } catch (Exception e) {
        }
    }


    @Override
    public void onContactsMemoryRefresh() {

        // Rebuilds the list from the in-memory contacts and requests server details again.
        initList(true);
    }

    @Override
    public void onContactsSyncRefresh() {
        // Treated the same way as a finished manual sync: popups closed, badges refreshed, the
        // spinner stopped and the list rebuilt.
        afterSyncMethod();
    }

    @Override
    public void onStop() {
        // Backs up the current member selection before the fragment stops. CheckedMemberManager is
        // shared and other screens may reset it.
        CheckedMemberManager.getInstance().backup();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onDetach() {
        // Removes the parent's pending action registered under this id before detaching.
        removeActionCall(3001);
        super.onDetach();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the shared member popup so it does not stay on screen over another page after this
        // one pauses.
        SelectedMemberPopupWindow.getInstance().hidePopupWindow();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After saving state, the fragment marks itself visible to the user again.
        setUserVisibleHint(true);
    }


    /**
     * The popup is a singleton that is bound to this fragment only once per fragment instance. The
     * refresh listener is rebound on every call, including each time the fragment is shown again.
     */
    private void initSelectMemberPopupWindow() {

        if (selectMemberPopupWindow == null) {
            selectMemberPopupWindow = SelectedMemberPopupWindow.getInstance().init(this, getFragmentActivity());
            selectMemberPopupWindow.init(this);
        }

        selectMemberPopupWindow.RefreshEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag on the tapped popup item is the CheckedMember. Its friend is dropped
                // from the adapter's selectFriend map and its checkYn is flipped. Since the item
                // was selected, the flip clears it. The group selectAll flags are not recomputed
                // here.
                if (v != null && buddyLinkAdapter != null) {
                    CheckedMemberManager.CheckedMember member = (CheckedMemberManager.CheckedMember) v.getTag();
                    FriendInfo friendInfo = member.getMember();

                    buddyLinkAdapter.removeSelectMember(friendInfo.getAddrSeqNo());
                    friendInfo.setCheckYn(!friendInfo.getCheckYn());
                }

                // The menu mode follows CheckedMemberManager's size. Zero switches to the default
                // menu and anything else keeps the selection menu.
                if (CheckedMemberManager.getInstance().size() == 0) {
                    setDefaultSubmenuAndActionButton();
                } else {
                    resetOptionMenuAndActionButton();
                }

                if (buddyLinkAdapter != null) {
                    buddyLinkAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void deSelectAllList() {
        if (buddyLinkAdapter != null) {
            buddyLinkAdapter.initSelectMember();
            buddyLinkAdapter.notifyDataSetChanged();
        }

        CheckedMemberManager.getInstance().init();
        setDefaultSubmenuAndActionButton();
    }

    /**
     * Matches when the keyword occurs anywhere inside the phone, IQ phone or Q number. Empty
     * fields are skipped and a null friend never matches. For example, keyword "1234" matches a
     * phone number "01012345678" because contains checks substrings, not whole values.
     */
    private boolean isNumberSearch(FriendInfo pi, String keyword) throws Exception {
        return pi != null &&
                ((!TextUtils.isEmpty(pi.getPhoneNumber()) && pi.getPhoneNumber().contains(keyword)) ||
                        (!TextUtils.isEmpty(pi.getIQPhoneNumber()) && pi.getIQPhoneNumber().contains(keyword)) ||
                        (!TextUtils.isEmpty(pi.getQNumber()) && pi.getQNumber().contains(keyword)));
    }

    /**
     * The selection menu is applied only while the fragment is visible, so a hidden tab does not
     * take over the shared action bar. The phone popup is closed in either case.
     */
    public void resetOptionMenuAndActionButton() {

        if (!isHidden()) {
            ActionAndOptionMenu.getInstance(getFragmentActivity()).setActionAndOptionForQfriends();
        }
        hideIQPhonePopupWindow();
    }

    @Override
    public void afterSyncMethod() {
        // The action popup is closed first so that no popup points at members that the rebuild
        // below is about to replace.
        ActionButtonPopupWindow.getInstance(getFragmentActivity()).hidePopupWindow();
        // Badges refresh only when the parent has a menu listener attached.
        if (actionAndOptionMenuEventListener != null) {
            actionAndOptionMenuEventListener.showCurrentLogBadgeCount();
            setNewFriendsBadge();
        }

        // Stops the swipe spinner that onRefresh started, then rebuilds the list with a fresh
        // detail request.
        mRefreshLayout.setRefreshing(false);
        initList(true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is used as an index into SET_REQUEST_CODE.values(), so every request
        // started from this fragment has to pass an ordinal of that enum. goBuddyLinkActivity and
        // the profile launch both do so.
        StartActivityManager.SET_REQUEST_CODE managerResultCode = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];

        switch (managerResultCode) {
            case INTENT_TYPE_MEMBER_CHANGE_ACTIVITY:
                // The changed member list comes back as a serialized ArrayList under
                // return_personinfo_list, and the group id as group_seq. The progress dialog is
                // hidden once the server call completes.
                if (resultCode == Activity.RESULT_OK && data != null && data.getSerializableExtra("return_personinfo_list") != null) {
                    ArrayList<FriendInfo> returnFriendInfoList = (ArrayList<FriendInfo>) data.getSerializableExtra("return_personinfo_list");
                    String groupSeqNo = data.getStringExtra("group_seq");

                    VeldarenAddrAPI.requestToServerChangeMember(getFragmentActivity(), returnFriendInfoList, new APIListener<APIModel>() {
                        @Override
                        protected APIModel inBackground(APIModel result) {
                            return result;
                        }

                        @Override
                        protected void onPostExcute(APIModel result) {
                            QProgressDialog.getInstance().hideProgressDialog();
                        }
                    }, groupSeqNo);
                }
                break;
            case INTENT_TYPE_MEMBER_MULTI_MESSAGE_ACTIVITY:
                if (resultCode == Activity.RESULT_OK && data != null && data.getSerializableExtra("return_personinfo_list") != null) {
                    ArrayList<FriendInfo> returnFriendInfoList = (ArrayList<FriendInfo>) data.getSerializableExtra("return_personinfo_list");
                    // Sends a message to every returned friend. Passing null leaves the remaining
                    // option to QMessageManager.
                    QMessageManager.sendMultiMessage(getFragmentActivity(), returnFriendInfoList, null);
                }
                break;
            case MODIFY_GROUP:
                // Both the create and edit screens use MODIFY_GROUP, so any OK result from them
                // runs a full refresh.
                if (resultCode == Activity.RESULT_OK) {
                    afterSyncMethod();
                }
                break;
        }
    }

    @Override
    public void getVeldaRenAction() {
        if (!DeviceInfo.isLogin()) {
            ToastUtil.showToastBottom(getResources().getString(R.string.login_plz));
            return;
        }
        ArrayList<FriendInfo> checkedPersonListAll = CheckedMemberManager.getInstance().getMemberListDuplicateQid();

        if (checkedPersonListAll != null && checkedPersonListAll.size() == 0) {
            ToastUtil.showToastBottom(getResources().getString(R.string.check_friend_group_call));
        } else if (checkedPersonListAll != null && checkedPersonListAll.size() > 0) {
            // The limit is checked after duplicates are removed. For example, 10 distinct checked
            // people show the limit toast, while 9 start the call.
            if (checkedPersonListAll.size() > 9) {
                ToastUtil.showToastCenter(getString(R.string.group_talk_limit_10));
            } else {
                // The call is named after the group only when exactly one group is fully selected
                // and nothing else is. For example, if group A with 4 members is selected and one
                // extra friend is also checked, the counts are 4 and 5, so the name stays empty.
                String groupName = "";
                if (buddyLinkAdapter != null) {
                    GroupInfo allCheckGroup = buddyLinkAdapter.getSelectGroup();
                    if (allCheckGroup != null && allCheckGroup.getPersonList().size() == checkedPersonListAll.size()) {
                        groupName = allCheckGroup.getName();
                    }
                }

                if (checkedPersonListAll != null && checkedPersonListAll.size() > 0) {
                    CallManager.getInstance().init().callingGroupTalk(groupName, checkedPersonListAll, getFragmentActivity());
                } else {
                    buddyLinkAdapter.notifyDataSetChanged();
                }
            }
        } else {
            buddyLinkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getQMessageActionData() {

        if (!DeviceInfo.isLogin()) {
            ToastUtil.showToastBottom(getResources().getString(R.string.login_plz));
            return;
        }

        ArrayList<FriendInfo> checkedPersonList = CheckedMemberManager.getInstance().getMemberListDuplicateQid();

        if (checkedPersonList != null) {
            if (checkedPersonList.size() == 0) {
                // 아무도 체크 안되었음
                ToastUtil.showToastBottom(getResources().getString(R.string.check_friend_qmessage));
            } else if (checkedPersonList.size() == 1) {
             /*
             - 1:1은 바로 채팅창 이동 : 채팅방이 있을 수 있으므로 기존에 만들어진 채팅방 없으면 새로 만들어 열어줌
             */
                FriendInfo pi = checkedPersonList.get(0);
                // A single member's room info comes from the chat room manager. The null arguments
                // leave the remaining options at their defaults.
                ChatRoomManager.startChatting(getFragmentActivity(), Veldaren.getInstance().getChatRoomManager().makeRoomMemberInfo(pi, null), null, false, null);

            } else {
            /*
             - 그룹챗은 문자메시지 선택지를 보여줌
                - 채팅그룹인 경우 : 기존 채팅방 오픈
                - Qpost멤버가 아닌 경우 : 기존 채팅방 오픈(문자메세지만 가능)
             */
                boolean isSmsOnlyChat = false;

                // One member without a Q id is enough to make the whole conversation SMS only. The
                // loop does not stop at the first one, but the result is the same.
                for (FriendInfo friendInfo : checkedPersonList) {
                    if (TextUtils.isEmpty(friendInfo.getQ_id())) {
                        isSmsOnlyChat = true;
                    }
                }
                if (isSmsOnlyChat) {
                    // 문자메시지만 가능
                    ChatRoomManager.startChatting(getFragmentActivity(), Veldaren.getInstance().getChatRoomManager().makeRoomMemberInfo(checkedPersonList, null, true), null, false, null);
                } else {

                    String groupName = "";
                    if (buddyLinkAdapter != null) {
                        GroupInfo allCheckGroup = buddyLinkAdapter.getSelectGroup();
                        if (allCheckGroup != null && allCheckGroup.getPersonList().size() == checkedPersonList.size()) {
                            groupName = allCheckGroup.getName();
                        }
                    }

                    if (checkedPersonList != null && checkedPersonList.size() > 0) {
                        // The popup opens on the tab held in selectIndex. The index is then reset
                        // to 0, so only the call made right after a group's message button opens
                        // tab 1.
                        ActionButtonPopupWindow.getInstance(getFragmentActivity())
                                .type(ActionButtonPopupWindow.ACTION_TYPE.MESSAGE)
                                .selectTab(selectIndex)
                                .data(groupName, checkedPersonList)
                                .togglePopupWindow();
                        selectIndex = 0;
                    } else {
                        buddyLinkAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Tab index for the message popup. messege_btn sets it to 1 before calling
     * getQMessageActionData, which consumes it and resets it to 0.
     */
    int selectIndex;

    @Override
    public void getQPhoneActionData() {

        ArrayList<FriendInfo> checkedPersonList = CheckedMemberManager.getInstance().getMemberListDuplicateQid();

        if (checkedPersonList != null && checkedPersonList.size() > 0) {
            FriendInfo friendInfo = checkedPersonList.get(0);
            // The mobile and IQ phone numbers are both derived from the friend's pid, not from the
            // numbers stored on the FriendInfo.
            String mobileNumber = QUtil.getPhoneNumberOrg(friendInfo.getPid());
            String iQPhoneNumber = QUtil.getIQPhoneNumberByPid(friendInfo.getPid());

            // The phone action handles one person only. Any larger selection is cleared completely
            // instead of being used.
            if (1 < checkedPersonList.size()) {
                deSelectAllList();
            } else if (!TextUtils.isEmpty(iQPhoneNumber) || !TextUtils.isEmpty(mobileNumber) || !TextUtils.isEmpty(friendInfo.getQ_id())) {
                ActionButtonPopupWindow.getInstance(getFragmentActivity())
                        .data(CheckedMemberManager.getInstance().getMemberListDuplicateQid().get(0))
                        .togglePopupWindow();
            }
        } else if (DeviceInfo.isLogin()) {
            ToastUtil.showToastBottom(getResources().getString(R.string.check_friend_incall));
            buddyLinkAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToastBottom(getResources().getString(R.string.login_plz));
        }
    }

    public void hideIQPhonePopupWindow() {
        // The action popup is a singleton per activity, so this closes it no matter which tab
        // opened it.
        ActionButtonPopupWindow.getInstance(getFragmentActivity()).hidePopupWindow();
    }


    @Override
    public void onOptionMenuButtonClick(View sender, ActionAndOptionMenu.OptionMenuButtonsType buttonType) {
        // Menu clicks are ignored while the tab is hidden, because the option menu is shared with
        // other tabs.
        if (buttonType == null || isHidden()) {
            return;
        }

        switch (buttonType) {
            case REMOVE_BUTTON:
                // Removing needs exactly one selected group. getSelectGroup returns null for zero
                // or several selections, so those cases do nothing.
                if (buddyLinkAdapter == null || buddyLinkAdapter.getSelectGroup() == null) {
                    return;
                }
                onRemoveButtonClick(sender); //삭제하기
                break;
            case REFRESH_ADDRESS_BUTTON:
                onRefreshButtonClick(sender);  //새로고침
                break;
            default:
                break;
        }
    }

    /**
     * Only shows the blocking synchronizing dialog. initList hides it again once Contacts is no
     * longer loading.
     */
    private void onRefreshButtonClick(View sender) {
        QProgressDialog.getInstance().show(getFragmentActivity(), getString(R.string.synchronizing), true);
    }

    /**
     * A single holder type serves section, member and group rows. Only the fields for the row's
     * view type are looked up and the rest stay null, so onBindHolder may touch only the fields
     * that belong to the row's type.
     */
    public class BuddyLinkHolder extends RecyclerHolder {

        SYTADOR_ImageRoundedView groupCheckImageView = null;
        SYTADOR_ImageRoundedView groupProfileImageView = null;
        TextView groupCountTextView = null;
        RelativeLayout groupProfileLayout = null;
        GroupProfileImageView groupLeftImageView = null;
        GroupProfileImageView groupRightImageView = null;
        View groupHalfLine = null;

        SYTADOR_ImageRoundedView childProfileImageView = null;
        SYTADOR_ImageRoundedView childCheckImageView = null;


        TextView sectionName;
        TextView sectionExpain;

        RelativeLayout childLayout;
        TextView childText;
        TextView childBtn;

        View middleLine;
        View endLine;

        TextView groupText;
        RelativeLayout groupLayout;
        ImageButton groupBtn;
        ImageView badge;
        LinearLayout groupMenuLayout;
        View groupMenuLine;
        TextView shareBtn;
        TextView leaveBtn;
        TextView messageBtn;
        TextView editBtn;


        public BuddyLinkHolder(View itemView, int viewType) {
            super(itemView, viewType);

            // The view type is mapped back to ITEM_TYPE. Header and footer types find no fields
            // here.
            if (RecyclerAdapter.ITEM_TYPE.getType(viewType) == RecyclerAdapter.ITEM_TYPE.SECTION) {
                if (sectionName == null) {
                    sectionName = (TextView) itemView.findViewById(R.id.section_name);
                    sectionExpain = (TextView) itemView.findViewById(R.id.section_explain);
                }

            } else if (RecyclerAdapter.ITEM_TYPE.getType(viewType) == RecyclerAdapter.ITEM_TYPE.CHILD) {
                if (childProfileImageView == null) {
                    childLayout = (RelativeLayout) itemView.findViewById(R.id.child_layout);
                    childProfileImageView = (SYTADOR_ImageRoundedView) itemView.findViewById(R.id.child_image);
                    childCheckImageView = (SYTADOR_ImageRoundedView) itemView.findViewById(R.id.child_check_image);
                    childText = (TextView) itemView.findViewById(R.id.child_name);
                    childBtn = (TextView) itemView.findViewById(R.id.child_btn);
                    middleLine = itemView.findViewById(R.id.child_middle_line);
                    endLine = itemView.findViewById(R.id.child_last_line);
                }

            } else if (RecyclerAdapter.ITEM_TYPE.getType(viewType) == RecyclerAdapter.ITEM_TYPE.DATA) {
                if (groupProfileImageView == null) {
                    groupProfileImageView = (SYTADOR_ImageRoundedView) itemView.findViewById(R.id.group_image_profile);
                    // Both group images are rounded by 10 once, when the view is created, because
                    // recycled holders keep the setting.
                    groupProfileImageView.setRoundPixel(10);

                    groupCheckImageView = (SYTADOR_ImageRoundedView) itemView.findViewById(R.id.group_check_image);
                    groupCheckImageView.setRoundPixel(10);

                    groupCountTextView = (TextView) itemView.findViewById(R.id.group_center_count);
                    groupProfileLayout = (RelativeLayout) itemView.findViewById(R.id.group_profile_layout);
                    groupLeftImageView = (GroupProfileImageView) itemView.findViewById(R.id.group_left_img);
                    groupRightImageView = (GroupProfileImageView) itemView.findViewById(R.id.group_right_img);
                    groupHalfLine = itemView.findViewById(R.id.group_half_line);

                    groupText = (TextView) itemView.findViewById(R.id.group_name);
                    groupLayout = (RelativeLayout) itemView.findViewById(R.id.group_layout);
                    groupBtn = (ImageButton) itemView.findViewById(R.id.group_btn);
                    badge = (ImageView) itemView.findViewById(R.id.badge);
                    groupMenuLayout = (LinearLayout) itemView.findViewById(R.id.drop_menu_layout);
                    groupMenuLine = itemView.findViewById(R.id.menu_line);

                    shareBtn = (TextView) itemView.findViewById(R.id.share_button);
                    leaveBtn = (TextView) itemView.findViewById(R.id.leave_btn);
                    messageBtn = (TextView) itemView.findViewById(R.id.messege_btn);
                    editBtn = (TextView) itemView.findViewById(R.id.edit_btn);
                }

            }

        }


    }

    /**
     * Tracks expansion and selection per adapter instance. expandGroup and selectGroup are keyed
     * by group seq, and selectFriend by address sequence number. A friend who appears in two
     * groups therefore takes one entry in selectFriend.
     */
    public class BuddyLinkAdapter extends RecyclerExpandAdapter<BuddyLinkHolder> {
        /**
         * The user's own Q id, passed to findGroupLeftImg and findGrouprightImg when a group
         * thumbnail is chosen.
         */
        private String myQid = "";

        private HashMap<Integer, GroupInfo> expandGroup = new HashMap<Integer, GroupInfo>();
        private HashMap<Integer, GroupInfo> selectGroup = new HashMap<Integer, GroupInfo>();
        private HashMap<String, FriendInfo> selectFriend = new HashMap<String, FriendInfo>();


        public BuddyLinkAdapter(Context context, int layoutID, ArrayList<ExpandItem> data) {
            super(context, layoutID, data);
            this.myQid = DeviceInfo.getUserQid();
        }

        /**
         * Re-reads the Q id, for use after the logged-in user changes.
         */
        public void init() {
            myQid = DeviceInfo.getUserQid();
        }

        @Override
        public void onBindHolder(BuddyLinkHolder holder, int position) {
            RecyclerAdapter.ITEM_TYPE type = RecyclerAdapter.ITEM_TYPE.getType(holder.getViewType());
            switch (type) {
                case SECTION:
                    ExpandItem sectionItem = (ExpandItem) getItem(position);
                    if (sectionItem instanceof RecyclerSection) {
                        RecyclerSection section = (RecyclerSection) sectionItem;
                        if (section != null) {
                            holder.sectionName.setText(getString(R.string.buddy_link_section_friend));
                            // A section marked EMPTY shows the explanation text and DEFAULT hides
                            // it. Any other link type leaves whatever visibility the recycled
                            // holder had.
                            if (section.getLinkType() == ExpandItem.TYPE.EMPTY.ordinal()) {
                                holder.sectionExpain.setVisibility(View.VISIBLE);
                                holder.sectionExpain.setText(getString(R.string.buddy_link_section_friend_exist));
                            }

                            if (section.getLinkType() == ExpandItem.TYPE.DEFAULT.ordinal()) {
                                holder.sectionExpain.setVisibility(View.GONE);
                            }
                        }

                    }
                    break;
                case CHILD:
                    ExpandItem childItem = (ExpandItem) getItem(position);

                    if (childItem instanceof FriendInfo) {
                        final FriendInfo friendInfo = (FriendInfo) childItem;
                        // The last child of an expanded group draws the end divider instead of the
                        // middle one. The flag is set on that child when its group is expanded.
                        if (childItem.isLastPosition()) {
                            holder.endLine.setVisibility(View.VISIBLE);
                            holder.middleLine.setVisibility(View.GONE);
                        } else {
                            holder.endLine.setVisibility(View.GONE);
                            holder.middleLine.setVisibility(View.VISIBLE);
                        }

                        holder.childText.setText(friendInfo.getName());
                        PictureManager.callToImageDownloaderFor118(friendInfo.getProfile_img_url(), holder.childProfileImageView, friendInfo.getGender());
                        // The check mark, selected state and profile button are reset first and
                        // turned on only for checked members, so a recycled row never shows the
                        // previous member's selection.
                        holder.childCheckImageView.setVisibility(View.GONE);

                        holder.childLayout.setSelected(false);
                        holder.childBtn.setVisibility(View.GONE);
                        if (friendInfo.getCheckYn()) {
                            holder.childCheckImageView.setVisibility(View.VISIBLE);
                            holder.childLayout.setSelected(true);
                            holder.childBtn.setVisibility(View.VISIBLE);
                        }

                        holder.childLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The map and the model flag are changed together, so selectFriend
                                // and checkYn always agree for taps made here.
                                if (friendInfo.getCheckYn()) {
                                    selectFriend.remove(friendInfo.getAddrSeqNo());
                                    friendInfo.setCheckYn(false);
                                } else {
                                    selectFriend.put(friendInfo.getAddrSeqNo(), friendInfo);
                                    friendInfo.setCheckYn(true);
                                }
                                notifyView(v);
                            }
                        });

                        // The button's tag carries the FriendInfo that the child_btn case of the
                        // fragment's onClick reads to open the profile.
                        holder.childBtn.setOnClickListener(this);
                        holder.childBtn.setTag(friendInfo);
                    }
                    break;
                case DATA:
                    ExpandItem groupItem = (ExpandItem) getItem(position);
                    // The name is set before the type check, so the placeholder rows, which are
                    // plain ExpandItems, also show their names.
                    holder.groupText.setText(groupItem.getName());

                    if (groupItem instanceof GroupInfo) {

                        groupItem.setIndex(position);
                        final GroupInfo groupInfo = (GroupInfo) groupItem;

                        holder.badge.setVisibility(View.GONE);
                        holder.groupText.setSelected(false);

                        // The button's layout parameters are rebuilt on every bind because the
                        // placeholder branch uses a 15dp right margin and this branch uses 10dp. A
                        // recycled holder would otherwise keep the wrong margin.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, dpToPixel(10), 0);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);

                        holder.groupBtn.setLayoutParams(params);
                        // The group check mark shows only when the group is marked select-all and
                        // at least one friend is selected. Clearing selectFriend alone therefore
                        // hides every group check.
                        if (groupInfo.isSelectAll()) {
                            if (selectFriend.size() > 0) {
                                holder.groupCheckImageView.setVisibility(View.VISIBLE);
                                holder.groupLayout.setSelected(true);
                                holder.groupText.setSelected(false);
                            } else {
                                holder.groupCheckImageView.setVisibility(View.GONE);
                                holder.groupLayout.setSelected(false);
                            }
                        } else {
                            holder.groupCheckImageView.setVisibility(View.GONE);
                            holder.groupLayout.setSelected(false);
                        }
                        // An expanded group is grey and shows its menu. A collapsed group is
                        // yellow when it is a favourite and white otherwise.
                        if (isExpand(position)) {
                            holder.groupLayout.setBackgroundResource(R.drawable.list_color_gray);
                            holder.groupMenuLayout.setVisibility(View.VISIBLE);
                            holder.groupMenuLine.setVisibility(View.VISIBLE);
                        } else {
                            if (groupInfo.getFavorite_yn()) {
                                holder.groupLayout.setBackgroundResource(R.drawable.list_color_yellow);
                            } else {
                                holder.groupLayout.setBackgroundResource(R.drawable.list_color_white);
                            }
                            holder.groupMenuLayout.setVisibility(View.GONE);
                            holder.groupMenuLine.setVisibility(View.GONE);
                        }

                        holder.groupProfileLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<FriendInfo> groupMember = groupInfo.getPersonList();
                                // A group with no members cannot be selected, so the tap returns
                                // without redrawing.
                                if (groupMember == null || groupMember.size() == 0) {
                                    return;
                                } else {
                                    // Selecting or clearing the whole group writes every member
                                    // into or out of selectFriend and sets their checkYn. Clearing
                                    // a group therefore also clears members who were checked on
                                    // their own.
                                    if (groupInfo.isSelectAll()) {
                                        selectGroup.remove(groupInfo.getSeq());
                                        groupInfo.setSelectAll(false);
                                        if (groupMember != null) {
                                            for (FriendInfo member : groupMember) {
                                                selectFriend.remove(member.getAddrSeqNo());
                                                member.setCheckYn(false);
                                            }
                                        }
                                    } else {
                                        selectGroup.put(groupInfo.getSeq(), groupInfo);
                                        groupInfo.setSelectAll(true);
                                        if (groupMember != null) {
                                            for (FriendInfo member : groupMember) {
                                                selectFriend.put(member.getAddrSeqNo(), member);
                                                member.setCheckYn(true);
                                            }
                                        }
                                    }
                                }
                                notifyView(v);
                            }
                        });

                        // Owners get the share toggle, the edit button and an always-visible room
                        // button. Other members get a leave button and see the room button only
                        // when the group has a room.
                        if (groupInfo.getOwner_yn()) {
                            holder.shareBtn.setVisibility(View.VISIBLE);
                            holder.leaveBtn.setVisibility(View.GONE);

                            holder.shareBtn.setOnClickListener(this);
                            holder.shareBtn.setTag(groupInfo);

                            holder.groupBtn.setVisibility(View.VISIBLE);
                            holder.groupBtn.setTag(groupInfo);
                            holder.groupBtn.setOnClickListener(this);

                            holder.editBtn.setVisibility(View.VISIBLE);

                            // With a room, the button shows the live image while the group is on
                            // air. Otherwise it shows the link image, plus the badge when there
                            // are new messages. Without a room, owners see the button that creates
                            // one.
                            if (!TextUtils.isEmpty(groupInfo.getRoomNumber())) {
                                holder.groupBtn.setImageResource(R.drawable.buddy_link_square_link_btn);

                                if (groupInfo.isOnAir()) {
                                    holder.groupBtn.setImageResource(R.drawable.buddy_link_live_square_link_btn);
                                } else {
                                    holder.groupBtn.setImageResource(R.drawable.buddy_link_square_link_btn);
                                    if (groupInfo.isNew_msg_yn()) {
                                        holder.badge.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                holder.groupBtn.setImageResource(R.drawable.buddy_link_make_square_link_btn);
                            }

                            // The selected state mirrors share_yn. The share_button case reads it
                            // back to learn the current state before toggling.
                            holder.shareBtn.setSelected(groupInfo.getShare_yn());

                            if (groupInfo.getShare_yn()) {
                                holder.shareBtn.setText(getString(R.string.share) + " ON");
                            } else {
                                holder.shareBtn.setText(getString(R.string.share) + " OFF");
                            }

                            holder.messageBtn.setTag(groupInfo);
                            holder.messageBtn.setOnClickListener(this);
                            holder.editBtn.setOnClickListener(this);
                            holder.editBtn.setTag(groupInfo);
                        } else {
                            holder.shareBtn.setVisibility(View.GONE);
                            holder.leaveBtn.setVisibility(View.VISIBLE);

                            holder.leaveBtn.setOnClickListener(this);
                            holder.leaveBtn.setTag(groupInfo);
                            holder.messageBtn.setOnClickListener(this);
                            // INVISIBLE keeps the edit button's space, so the menu layout lines up
                            // the same way for members and owners.
                            holder.editBtn.setVisibility(View.INVISIBLE);
                            if (!TextUtils.isEmpty(groupInfo.getRoomNumber())) {

                                holder.groupBtn.setVisibility(View.VISIBLE);

                                holder.groupBtn.setTag(groupInfo);
                                holder.groupBtn.setOnClickListener(this);
                                if (groupInfo.isOnAir()) {

                                    holder.groupBtn.setImageResource(R.drawable.buddy_link_live_square_link_btn);
                                } else {
                                    holder.groupBtn.setImageResource(R.drawable.buddy_link_square_link_btn);
                                    if (groupInfo.isNew_msg_yn()) {
                                        holder.badge.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else {
                                holder.groupBtn.setVisibility(View.GONE);
                            }
                        }
                        // The member count shown on the thumbnail is the size of the person list.
                        ArrayList<FriendInfo> sortChatMember = groupInfo.getPersonList();
                        int size = sortChatMember.size();


                        holder.groupLayout.setTag(groupInfo);
                        holder.groupLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // expand toggles this group using its child list. When it returns
                                // false, the last child is flagged to draw the end line and the
                                // group is added to expandGroup. When it returns true, the group
                                // is removed.
                                boolean isExpand = expand(position, groupInfo.getChildList());
                                // 확장되어있는 그룹들을 관리하기 위함
                                if (!isExpand) {
                                    ArrayList<ExpandItem> friendInfos = groupInfo.getChildList();
                                    int size = 0;
                                    if (friendInfos != null) {
                                        size = friendInfos.size();
                                    }
                                    if (size > 0) {
                                        ((ExpandItem) groupInfo.getChildList().get(size - 1)).setLastPosition(true);
                                    }
                                    expandGroup.put(groupInfo.getSeq(), groupInfo);
                                } else {
                                    expandGroup.remove(groupInfo.getSeq());
                                }
                                notifyView(v);
                            }
                        });

                        // A group with its own image shows that image with the count. Otherwise
                        // the two halves show images from two members. A group of one or none
                        // falls back to a single image taken from findGroupLeftImg.
                        if (!TextUtils.isEmpty(groupInfo.getImgUrl())) {
                            holder.groupProfileImageView.setVisibility(View.VISIBLE);
                            holder.groupHalfLine.setVisibility(View.GONE);
                            holder.groupLeftImageView.setVisibility(View.GONE);
                            holder.groupRightImageView.setVisibility(View.GONE);
                            holder.groupCountTextView.setVisibility(View.VISIBLE);
                            holder.groupCountTextView.setText(String.valueOf(size));

                            PictureManager.imageDownLoader(groupInfo.getImgUrl(), holder.groupProfileImageView, net.sytador.qpost.R.drawable.img_profile_group_118);

                        } else {
                            holder.groupHalfLine.setVisibility(View.VISIBLE);
                            holder.groupLeftImageView.setVisibility(View.VISIBLE);
                            holder.groupRightImageView.setVisibility(View.VISIBLE);

                            holder.groupLeftImageView.setRoundPixel(10);
                            holder.groupRightImageView.setRoundPixel(10);


                            holder.groupCountTextView.setVisibility(View.VISIBLE);
                            holder.groupCountTextView.setText(String.valueOf(size));

                            if (size > 1) {
                                holder.groupLeftImageView.setIsLeft(true);
                                PictureManager.imageDownLoader(groupInfo.findGroupLeftImg(myQid), holder.groupLeftImageView, net.sytador.qpost.R.drawable.img_profile_96);
                                PictureManager.imageDownLoader(groupInfo.findGrouprightImg(myQid), holder.groupRightImageView, net.sytador.qpost.R.drawable.img_profile_96);

                            } else {
                                holder.groupProfileImageView.setVisibility(View.VISIBLE);
                                holder.groupHalfLine.setVisibility(View.GONE);
                                holder.groupLeftImageView.setVisibility(View.GONE);
                                holder.groupRightImageView.setVisibility(View.GONE);
                                PictureManager.imageDownLoader(groupInfo.findGroupLeftImg(myQid), holder.groupProfileImageView, net.sytador.qpost.R.drawable.img_profile_118);
                            }
                        }


                    } else {
                        // Placeholder rows are not GroupInfo, so every piece of group-specific
                        // state a recycled holder might carry is cleared here.
                        holder.groupLayout.setSelected(false);
                        holder.groupLayout.setBackgroundResource(R.drawable.list_color_white);
                        holder.groupMenuLayout.setVisibility(View.GONE);
                        holder.groupMenuLine.setVisibility(View.GONE);
                        holder.badge.setVisibility(View.GONE);
                        holder.groupText.setSelected(true);
                        holder.groupCheckImageView.setVisibility(View.GONE);

                        holder.groupProfileImageView.setVisibility(View.VISIBLE);
                        holder.groupHalfLine.setVisibility(View.GONE);
                        holder.groupLeftImageView.setVisibility(View.GONE);
                        holder.groupRightImageView.setVisibility(View.GONE);

                        // The placeholder icon depends only on the adapter position. For example,
                        // positions 0, 1, 2, 3, 4, 5 give class, family, friends, class, friends,
                        // family.
                        if (position % 3 == 0) { //그룹 기본 이미지 3종
                            holder.groupProfileImageView.setImageResource(R.drawable.img_buddy_class);
                        } else if (position % 2 == 0) {
                            holder.groupProfileImageView.setImageResource(R.drawable.img_buddy_friends);
                        } else {
                            holder.groupProfileImageView.setImageResource(R.drawable.img_buddy_family);
                        }

                        holder.groupCountTextView.setVisibility(View.GONE);

                        // On a placeholder, both the plus button and the row open
                        // BuddyLinkActivity with gid 0, which is create mode.
                        holder.groupBtn.setVisibility(View.VISIBLE);
                        holder.groupBtn.setImageResource(R.drawable.plus_btn);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, dpToPixel(15), 0);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                        holder.groupBtn.setLayoutParams(params);
                        holder.groupBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goBuddyLinkActivity(0);
                            }
                        });
                        holder.groupLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goBuddyLinkActivity(0);
                            }
                        });
                    }
                    break;
            }
        }

        /**
         * Converts dp to pixels with the display density and truncates the result. For example,
         * 10dp at density 2.0 gives 20 pixels, and 15dp at density 1.5 gives 22.
         */
        private int dpToPixel(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, BuddyLinkFragment.this.mContext.getResources().getDisplayMetrics());
        }

        /**
         * Redraws every row, then passes the tapped view to the adapter's onClick. The fragment's
         * onClick has cases for the group, profile and member ids passed here, which rebuild
         * CheckedMemberManager.
         */
        public void notifyView(View view) {
            notifyDataSetChanged();
            onClick(view);
        }


        public HashMap<Integer, GroupInfo> getExpandGroup() {
            return expandGroup;
        }

        /**
         * Returns a group only when exactly one is selected. Two selected groups return null, so
         * call and message names stay empty and REMOVE does nothing.
         */
        public GroupInfo getSelectGroup() {
            GroupInfo group = null;
            if (selectGroup.size() == 1) {
                for (GroupInfo groupInfo : selectGroup.values()) {
                    group = groupInfo;
                }
            }
            return group;
        }

        /**
         * Returns a new list, so callers can iterate it while the map keeps changing.
         */
        public ArrayList<FriendInfo> getSelectFriendList() {
            return new ArrayList<FriendInfo>(selectFriend.values());
        }

        /**
         * Drops only the friend's map entry. The caller flips checkYn itself, and group selectAll
         * flags stay as they are.
         */
        public void removeSelectMember(String addrSeq) {
            selectFriend.remove(addrSeq);
        }

        /**
         * The model flags are reset by walking the maps before the maps are cleared. Clearing
         * first would leave the flags set on models that are still shown.
         */
        public void initSelectMember() {
            for (GroupInfo groupInfo : selectGroup.values()) {
                groupInfo.setSelectAll(false);
            }
            for (FriendInfo friend : selectFriend.values()) {
                friend.setCheckYn(false);
            }
            selectFriend.clear();
            selectGroup.clear();
        }

        @Override
        public BuddyLinkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getView inflates the layout that the base adapter registers for this view type.
            return new BuddyLinkHolder(getView(parent, viewType), viewType);
        }

    }

    @Override
    public void onClick(View v) {
        // The tag is read once up front. Group rows carry a GroupInfo and member buttons carry a
        // FriendInfo.
        Object obj = v.getTag();

        switch (v.getId()) {
            case R.id.group_layout:
            case R.id.group_profile_layout:
            case R.id.child_layout:
                if (buddyLinkAdapter != null) {

                    // After a member tap, each expanded group's selectAll flag is recomputed. It
                    // is true only when the group has members and every one of them is checked.
                    // For example, a group of 3 with 2 checked becomes false.
                    if (v.getId() == R.id.child_layout) {
                        for (GroupInfo groupInfo : buddyLinkAdapter.getExpandGroup().values()) {
                            if (groupInfo.getPersonList() == null) {
                                continue;
                            }
                            boolean isCheck = true;
                            if (groupInfo.getPersonList() != null && groupInfo.getPersonList().size() > 0) {
                                for (FriendInfo friendInfo : groupInfo.getPersonList()) {
                                    if (!friendInfo.getCheckYn()) {
                                        isCheck = false;
                                        break;
                                    }
                                }
                            } else {
                                isCheck = false;
                            }

                            if (groupInfo.isSelectAll() != isCheck) {
                                groupInfo.setSelectAll(isCheck);
                            }
                        }
                    }

                    // Scrolls so the tapped group stays in view. The loop counts every item up to
                    // the matching seq, so a group that is not found scrolls to the item count.
                    // Any exception, such as a tag that is not a GroupInfo, is swallowed.
                    if (v.getId() == R.id.group_layout) {
                        try {
                            int position = 0;
                            for (ExpandItem item : buddyLinkAdapter.getAllItems()) {
                                if (item instanceof GroupInfo) {
                                    GroupInfo groupInfo = (GroupInfo) item;
                                    if (groupInfo.getSeq() == ((GroupInfo) v.getTag()).getSeq()) {
                                        break;
                                    }
                                }
                                position++;
                            }
                            mGroupListView.scrollToPosition(position);
                        } catch (Exception e) {
                        }
                    }

                    // CheckedMemberManager is rebuilt from the adapter's selectFriend map on each
                    // such tap, keyed by each friend's pid string. A non-empty selection shows the
                    // selection menu and the member popup, and an empty one restores the defaults.
                    ArrayList<FriendInfo> selectFriendList = buddyLinkAdapter.getSelectFriendList();
                    CheckedMemberManager.getInstance().init();
                    if (selectFriendList.size() > 0) {
                        for (FriendInfo checkedFriendInfo : selectFriendList) {
                            CheckedMemberManager.getInstance().subKey(checkedFriendInfo.getPidStr())
                                    .member(checkedFriendInfo)
                                    .add();
                        }
                        resetOptionMenuAndActionButton();
                        SelectedMemberPopupWindow.getInstance().showPopupWindow();
                    } else {
                        setDefaultSubmenuAndActionButton();
                    }
                }
                break;
            case R.id.group_btn:

                if (buddyLinkAdapter != null && obj instanceof GroupInfo) {
                    final GroupInfo selectGroup = (GroupInfo) obj;

                    // A group without a room number asks whether to create one. With a room
                    // number, the group's live room opens directly.
                    if (TextUtils.isEmpty(selectGroup.getRoomNumber())) {
                        CustomDialog.getInstance(getActivity())
                                .Type(CustomDialog.TYPE.CHECK)
                                .Message(getString(R.string.buddy_link_square_make_question))
                                .PositiveClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //바로가기 생성
                                        selectGroup.setSquareYn(true);
                                        // The confirm handler sets square_yn on the model and
                                        // sends the whole group to the server. The dialog is
                                        // dismissed right away, without waiting for the response.
                                        VeldarenAddrAPI.requestToServerUpdateBuddyLink(getContext(), selectGroup, new APIListener<ServerGroupInfo>() {
                                            @Override
                                            protected ServerGroupInfo inBackground(APIModel result) {
                                                // Only the first group in the server's list is used.
                                                // An empty or missing list yields null.
                                                ArrayList<ServerGroupInfo> onServerInfoList = ServerGroupInfo.getListData(result);
                                                ServerGroupInfo groupInfo = null;
                                                if (onServerInfoList != null && onServerInfoList.size() > 0) {
                                                    groupInfo = onServerInfoList.get(0);
                                                }
                                                return groupInfo;
                                            }

                                            @Override
                                            protected void onPostExcute(ServerGroupInfo groupInfo) {
                                                // The list is redrawn whether or not the server
                                                // returned a group.
                                                if (buddyLinkAdapter != null) {
                                                    buddyLinkAdapter.notifyDataSetChanged();
                                                }
                                                if (groupInfo != null) {
                                                    // The returned room number is stored, the favourite
                                                    // flag is cleared, and the group is saved through
                                                    // Contacts. A save failure is only printed.
                                                    selectGroup.setRoomNumber(groupInfo.getRoomNumber());
                                                    try {
                                                        selectGroup.setFavorite_yn(false);
                                                        Contacts.getInstance().updateGroup(selectGroup);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    // The live room opens right after creation only when
                                                    // the server actually assigned a room number.
                                                    if (!TextUtils.isEmpty(groupInfo.getRoomNumber())) {
                                                        // Live 오픈채팅방 생성하기
                                                        HashMap<String, String> liveVeldarenData = new HashMap<String, String>();
                                                        liveVeldarenData.put("room_no", selectGroup.getRoomNumber());
                                                        liveVeldarenData.put("shop_name", selectGroup.getName());
                                                        liveVeldarenData.put("join_click_yn", "Y");

                                                        QMessageManager.goLiveVeldaren(getContext(), liveVeldarenData, null);
                                                    }
                                                }
                                            }
                                        });
                                        CustomDialog.getInstance(getActivity()).dismissDialog();
                                    }
                                })
                                .NegativeClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (buddyLinkAdapter != null) {
                                            buddyLinkAdapter.notifyDataSetChanged();
                                        }
                                    }
                                })
                                .dissmissEvent(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (buddyLinkAdapter != null) {
                                            buddyLinkAdapter.notifyDataSetChanged();
                                        }
                                    }
                                })
                                .show();
                    } else {
                        //바로가기
                        //실시간 방송 버튼의 NEW 표시 해제
                        selectGroup.setNew_msg_yn(false);

                        // goLiveVeldaren reads these keys: the room number, the group name as the
                        // shop name, and join_click_yn set to Y.
                        HashMap<String, String> liveVeldarenData = new HashMap<String, String>();
                        liveVeldarenData.put("room_no", selectGroup.getRoomNumber());
                        liveVeldarenData.put("shop_name", selectGroup.getName());
                        liveVeldarenData.put("join_click_yn", "Y");

                        QMessageManager.goLiveVeldaren(getContext(), liveVeldarenData, null);

                    }
                }

                break;
            case R.id.share_button:
                if (buddyLinkAdapter != null) {
                    // The button's selected state holds the current share value. The dialog
                    // message warns about sharing when it is off and about going private when it
                    // is on.
                    final boolean isSelect = v.isSelected();
                    final GroupInfo selectGroup;
                    if (v.getTag() != null) {
                        selectGroup = (GroupInfo) v.getTag();
                    } else {
                        selectGroup = null;
                    }

                    if (selectGroup != null && selectGroup.getOwner_yn()) {
                        CustomDialog.getInstance(getActivity())
                                .Type(CustomDialog.TYPE.CHECK)
                                .Message(!isSelect ? getString(R.string.private_directory_share_notice) : getString(R.string.private_directory_private_notice))
                                .PositiveClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The model is updated before the server call. On failure
                                        // it is set back to the old value and saved through
                                        // Contacts. On success only the list is redrawn.
                                        selectGroup.setShare_yn(!isSelect);
                                        VeldarenAddrAPI.requestToServerUpdateBuddyLink(getContext(), selectGroup, new APIListener<APIModel>() {

                                            @Override
                                            protected APIModel inBackground(APIModel response) {
                                                return response;
                                            }

                                            @Override
                                            protected void onPostExcute(APIModel result) {
                                                if (result.isSuccessYN()) {
                                                    if (buddyLinkAdapter != null) {
                                                        buddyLinkAdapter.notifyDataSetChanged();
                                                    }
                                                } else {
                                                    // 서버 업데이트 실패시 기존상태로 변경
                                                    selectGroup.setShare_yn(isSelect);
                                                    try {
                                                        Contacts.getInstance().updateGroup(selectGroup);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    if (buddyLinkAdapter != null) {
                                                        buddyLinkAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        });
                                        CustomDialog.getInstance(getActivity()).dismissDialog();
                                    }
                                })
                                .NegativeClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (buddyLinkAdapter != null) {
                                            buddyLinkAdapter.notifyDataSetChanged();
                                        }
                                    }
                                })
                                .dissmissEvent(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (buddyLinkAdapter != null) {
                                            buddyLinkAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }).show();
                    }
                }
                break;
            case R.id.leave_btn:
                if (buddyLinkAdapter != null) {
                    final GroupInfo selectGroup;
                    if (v.getTag() != null) {
                        selectGroup = (GroupInfo) v.getTag();
                    } else {
                        selectGroup = null;
                    }
                    if (selectGroup != null) {
                        CustomDialog.getInstance(getActivity())
                                .Type(CustomDialog.TYPE.CHECK)
                                .Message(getString(R.string.q_directory_leave_check))
                                .PositiveClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Leaving sends an unsubscribe for the group's seq. Only a
                                        // Y success deletes the local group, looked up by seq and
                                        // removed by gid, and rebuilds the list without another
                                        // detail request.
                                        VeldarenAddrAPI.requestToServerUpdateGroupSubscribe(getContext(), selectGroup.getSeq(), false, new APIListener<APIModel>() {
                                            @Override
                                            protected APIModel inBackground(APIModel result) {
                                                return result;
                                            }

                                            @Override
                                            protected void onPostExcute(APIModel result) {
                                                if (QUtil.safeEqual(result.getSuccessYN(), "Y")) {
                                                    if (QUtil.safeEqual(result.getSuccessYN(), "Y")) {
                                                        try {
                                                            int seq = selectGroup.getSeq();
                                                            GroupInfo groupInfo = Contacts.getInstance().findGroupByGroupSeq(seq);
                                                            if (groupInfo != null) {
                                                                Contacts.getInstance().delGroup(groupInfo.getGid());
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        initList(false);
                                                    }
                                                }

                                                // Unlike the create and share dialogs, this dialog
                                                // closes only when the server answers, whether or
                                                // not the leave succeeded.
                                                CustomDialog.getInstance(getActivity()).dismissDialog();
                                            }
                                        });
                                    }
                                })
                                .NegativeClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (buddyLinkAdapter != null) {
                                            buddyLinkAdapter.notifyDataSetChanged();
                                        }
                                    }
                                })
                                .dissmissEvent(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (buddyLinkAdapter != null && getActivity() != null) {
                                            // The dismiss redraw is posted to the UI thread and
                                            // skipped once the fragment has no activity.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    buddyLinkAdapter.notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    }
                                }).show();
                    }
                }
                break;
            case R.id.messege_btn:
                // The group's message button replaces the whole shared selection with that group's
                // members and opens the popup on tab 1. The adapter's own selection maps are left
                // untouched.
                Object tag = v.getTag();

                if (tag != null) {
                    GroupInfo groupInfo = (GroupInfo) tag;
                    selectIndex = 1;
                    if (groupInfo != null) {
                        CheckedMemberManager.getInstance().init();
                        for (FriendInfo checkedFriendInfo : groupInfo.getPersonList()) {
                            CheckedMemberManager.getInstance().subKey(checkedFriendInfo.getPidStr())
                                    .member(checkedFriendInfo)
                                    .add();
                        }
                        getQMessageActionData();
                    }
                }
                break;

            case R.id.edit_btn:
                GroupInfo groupInfo;
                if (v.getTag() != null) {
                    groupInfo = (GroupInfo) v.getTag();
                } else {
                    groupInfo = null;
                }
                if (groupInfo != null) {
                    // Opens the editor for this group's gid. A gid of 0 would open create mode
                    // instead.
                    goBuddyLinkActivity(groupInfo.getGid());
                }
                break;
            case R.id.child_btn:

                if (obj != null && obj instanceof FriendInfo) {

                    FriendInfo data = (FriendInfo) obj;

                    // The profile opens with the Q id, pid and the FriendInfo itself.
                    // onActivityResult has no case for PROFILE_MEMBER, so that screen's result
                    // causes no change here.
                    StartActivityManager.getInstance(this).activity(ProfileMemberActivity.class).
                            putExtra("q_id", data.getQ_id())
                            .putExtra("pid", data.getPid())
                            .putExtra("personInfo", (FriendInfo) data)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal())
                            .start();
                }
                break;

            case R.id.buddy_link_add_btn:
                goBuddyLinkActivity(0);
                break;
            case R.id.buddy_link_button:
                // The host swaps the visible fragment based on the tapped tab's id. The phone
                // popup is closed in every tab case, and the member popup is also closed when the
                // user leaves for another tab.
                pageListener.onChangeFragment(v.getId());
                hideIQPhonePopupWindow();
                break;
            case R.id.friends_contacts_button:
                pageListener.onChangeFragment(v.getId());
                SelectedMemberPopupWindow.getInstance().hidePopupWindow();
                hideIQPhonePopupWindow();
                break;
            case R.id.friends_calllog_button:
                pageListener.onChangeFragment(v.getId());
                SelectedMemberPopupWindow.getInstance().hidePopupWindow();
                hideIQPhonePopupWindow();
                break;
            case R.id._contacts_call:
            case R.id.contacts_call:
                // Both call ids start a conference call using the parent's activity context.
                CallManager.getInstance().callingConferenceCall(mActivityContext);
                break;
            case R.id.qfriends_button_profile:
                break;

            default:
                hideIQPhonePopupWindow();
                break;
        }
    }


    /**
     * A gid of 0 opens BuddyLinkActivity to create a group. Any other gid is passed as groupID to
     * edit that group. Both use MODIFY_GROUP, so an OK result refreshes the list.
     */
    public void goBuddyLinkActivity(long gid) {
        if (gid == 0) {
            StartActivityManager.getInstance(this)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.MODIFY_GROUP.ordinal())
                    .activity(BuddyLinkActivity.class)
                    .start();
        } else {
            StartActivityManager.getInstance(this)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.MODIFY_GROUP.ordinal())
                    .activity(BuddyLinkActivity.class)
                    .putExtra("groupID", gid)
                    .start();
        }
    }


    @Override
    public void onRecvMessage(ArrayList<String> messageList) {
    }

    @Override
    public void changedFragment(MainActivity.VeldaRenMainNavigationType naviType) {

    }

    /**
     * Closes both popups. When members are still checked the selection menu returns. Otherwise the
     * default menu is applied only while Buddy Link is the current navigation page and this tab is
     * visible. Exceptions are printed and ignored.
     */
    public void setDefaultSubmenuAndActionButton() {
        try {
            SelectedMemberPopupWindow.getInstance().hidePopupWindow();
            hideIQPhonePopupWindow();
            if (CheckedMemberManager.getInstance().size() > 0) { // 친구목록
                ActionAndOptionMenu.getInstance(getFragmentActivity()).setActionAndOptionForQfriends();
            } else {
                boolean isExistAddress = true;

                if (MainActivity.sCurrentNavigationPosition == MainActivity.VeldaRenMainNavigationType.BUDDYLINK.ordinal() && !isHidden()) {
                    ActionAndOptionMenu.getInstance(getFragmentActivity()).setDefaultActionAndOptionMenuForQfriends(isExistAddress);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void actionKeypad() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        try {
            if (hidden) {
                CheckedMemberManager.getInstance().init();
                ArrayList<GroupInfo> addressBookData = Contacts.getInstance().getAddressBookData(false);

                for (GroupInfo group : addressBookData) {
                    if (group.isSelectAll()) {
                        group.setSelectAll(false);
                    }
                }
                onSetCallLogBadge();
                setNewFriendsBadge();

                // Every group in the last built list has its favourite flag cleared and saved. The
                // yellow favourite highlight therefore lasts only until the tab is hidden.
                if(localBuddyLinkList != null) {
                    for(ExpandItem buddyLink : localBuddyLinkList) {
                        if(buddyLink instanceof GroupInfo) {
                            GroupInfo groupInfo = (GroupInfo)buddyLink;
                            try {
                                groupInfo.setFavorite_yn(false);
                                Contacts.getInstance().updateGroup(groupInfo);
                            } catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }


                SelectedMemberPopupWindow.getInstance().hidePopupWindow();

                if (buddyLinkAdapter != null) {
                    buddyLinkAdapter.initSelectMember();
                }
            } else {

                //Tab Position 초기화
                MainActivity.sCurrentNavigationSubPosition = 0;
                initSelectMemberPopupWindow();
                selectMemberPopupWindow.init(this);
                isPvLog = true;

                setNewFriendsBadge();
                changeRequestFriendCntBadge();
                onSetCallLogBadge();

                if (DeviceInfo.isLogin()) {
                    mGroupListView.setVisibility(View.VISIBLE);
                    mLoginLayout.setVisibility(View.GONE);
                    initList(true);
                } else {
                    mGroupListView.setVisibility(View.GONE);
                    mLoginLayout.setVisibility(View.VISIBLE);
                    if (headerTextView != null) {
                        headerTextView.setVisibility(View.GONE);
                    }
                    if (buddySectionLayout != null) {
                        buddySectionLayout.setVisibility(View.GONE);
                    }
                    if (explainTextView != null) {
                        explainTextView.setVisibility(View.GONE);
                    }
                    if (buddySectionLine != null) {
                        buddySectionLine.setVisibility(View.GONE);
                    }
                }

            }

            setLoginCheckTab();
            ((MainActivity)getFragmentActivity()).initActionButtonsLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * buddyLinkCnt is a snapshot of the stored Buddy Link count taken just before the detail
     * request, and the detail callback reads it.
     */
    String buddyLinkCnt;
    private ArrayList<ExpandItem> localBuddyLinkList;
    /**
     * Group details keyed by group seq string, passed to getBuddyLinkList. It is replaced only
     * when a detail response has at least one entry, so an empty response keeps the previous
     * details.
     */
    HashMap<String, ServerGroupInfo> serverDetailInfo;

    /**
     * Builds the list from Contacts, adds placeholders and the friend section, and installs a new
     * adapter. When checkDetailInfo is true it also requests server details, and their callback
     * runs initList(false) so the detail request is not sent again.
     */
    public void initList(boolean checkDetailInfo) {

        if (!DeviceInfo.isLogin()) {
            if (buddy_link_badge != null) {
                buddy_link_badge.setVisibility(View.GONE);
            }
            return;
        }

        localBuddyLinkList = Contacts.getInstance().getBuddyLinkList(serverDetailInfo, 0, removeRoomNo);
        int myBuddyLinkSize = Contacts.getInstance().getMyGroupCnt();         //내가 만든 버디링크 개수

        ArrayList<ExpandItem> sectionList = new ArrayList<ExpandItem>();
        RecyclerSection friendSection = new RecyclerSection();

        // These views are looked up lazily on the first run. Code that hides them elsewhere has to
        // allow for null.
        if (headerTextView == null) {
            headerTextView = (TextView) rootView.findViewById(R.id.service_message);
        }

        if (buddySectionLayout == null) {
            buddySectionLayout = (LinearLayout) rootView.findViewById(R.id.section_horizon_layout);
        }

        if (explainTextView == null) {
            explainTextView = (TextView) rootView.findViewById(R.id.section_explain);
        }

        if (buddySectionLine == null) {
            buddySectionLine = rootView.findViewById(R.id.section_line);
        }

        if (addBtn == null) {
            addBtn = (TextView) rootView.findViewById(R.id.buddy_link_add_btn);
        }

        buddySectionLayout.setVisibility(View.VISIBLE);
        buddySectionLine.setVisibility(View.VISIBLE);

        int sampleSize = 0;

        // With no groups at all, the stored count is set to "0" and the host's log badge is
        // refreshed.
        if (localBuddyLinkList.size() == 0) {
            SharedPreferenceManager.getInstance().setBuddyLinkCount("0");
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showCurrentLogBadgeCount();
            }
        }

        // When the user owns no groups, the three placeholder rows go at the top, the header and
        // explanation appear, and the add button is hidden because the placeholders already offer
        // creation.
        if (myBuddyLinkSize == 0) {
            headerTextView.setVisibility(View.VISIBLE);

            explainTextView.setVisibility(View.VISIBLE);
            explainTextView.setText(getString(R.string.buddy_link_add_btn_explain));

            addBtn.setVisibility(View.GONE);

            ArrayList<ExpandItem> sampleList = getSampleList();
            sampleSize = sampleList.size();
            localBuddyLinkList.addAll(0, sampleList);
        } else {

            headerTextView.setVisibility(View.GONE);

            explainTextView.setVisibility(View.GONE);

            addBtn.setVisibility(View.VISIBLE);
            addBtn.setOnClickListener(this);
        }


        if (localBuddyLinkList.size() > 0) {

            // The friend section's index is the number of placeholder rows or of the user's own
            // groups. For example, 0 own groups gives 3 and 2 own groups gives 2.
            friendSection.setIndex(myBuddyLinkSize == 0 ? sampleSize : myBuddyLinkSize);
            friendSection.setSection_type(1);

            boolean isExistFriendData = false;

            // The section is DEFAULT when the list holds more rows than that count, otherwise
            // EMPTY. For example, 2 own groups in a list of 5 gives DEFAULT, and 2 in a list of 2
            // gives EMPTY with its explanation shown.
            if (myBuddyLinkSize == 0) {
                if (localBuddyLinkList.size() > sampleSize) {
                    isExistFriendData = true;
                }
            } else {
                if (localBuddyLinkList.size() > myBuddyLinkSize) {
                    isExistFriendData = true;
                }
            }

            if (isExistFriendData) {
                friendSection.setLinkType(ExpandItem.TYPE.DEFAULT.ordinal());
            } else {
                friendSection.setLinkType(ExpandItem.TYPE.EMPTY.ordinal());
            }

            sectionList.add(friendSection);
        }

        // A new adapter starts with empty selection and expansion maps, which is why the shared
        // selection is reset at the end of this method.
        buddyLinkAdapter = new BuddyLinkAdapter(getFragmentActivity(), R.layout.buddy_link_group_row, localBuddyLinkList);
        mGroupListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mGroupListView.setAdapter(buddyLinkAdapter);

        // Only one group can be expanded at a time. Member rows, the selection footer and the
        // section rows each use their own layouts, and the adapter reports clicks to this
        // fragment.
        buddyLinkAdapter.setSingleExpand(true);
        buddyLinkAdapter.setData(localBuddyLinkList);
        buddyLinkAdapter.setChild(R.layout.buddy_link_member_row);
        buddyLinkAdapter.setFooter(R.layout.footer_view_select_member, true);
        buddyLinkAdapter.setOnClickListener(this);
        buddyLinkAdapter.setSection(R.layout.buddy_link_section_row, sectionList);
        buddyLinkAdapter.notifyDataSetChanged();

        //상세정보가 없는 Array는 없어서 무조건 요청하기 때문에 처음에만 한번동작하면됨
        if (checkDetailInfo && localBuddyLinkList.size() > 0) {
            ArrayList<String> onAirCheckList = new ArrayList<String>();
            for (ExpandItem buddyLink : localBuddyLinkList) {
                if (buddyLink instanceof GroupInfo) {
                    GroupInfo groupInfo = (GroupInfo) buddyLink;
                    if (groupInfo.getSeq() > 0) {
                        onAirCheckList.add(groupInfo.getSeqStr());
                    }
                }
            }

            buddyLinkCnt = SharedPreferenceManager.getInstance().getBuddyLinkCount();

            if (onAirCheckList.size() > 0) {
                VeldarenAddrAPI.requestToServerBuddyLinkDetail(getContext(), onAirCheckList, new APIListener<APIModel>() {

                    @Override
                    protected APIModel inBackground(APIModel response) {
                        ArrayList<ServerGroupInfo> onServerInfoList = ServerGroupInfo.getListData(response);
                        if (onServerInfoList != null && onServerInfoList.size() > 0) {
                            serverDetailInfo = new HashMap<String, ServerGroupInfo>();
                            for (ServerGroupInfo serverGroup : onServerInfoList) {
                                serverDetailInfo.put(serverGroup.getGroupSeqNo(), serverGroup);
                            }
                        }
                        return response;
                    }

                    @Override
                    protected void onPostExcute(APIModel result) {
                        // The list is rebuilt with the new details first, so the new-message count
                        // read next reflects them.
                        initList(false);
                        int buddyLinkNewCnt = Contacts.getInstance().getBuddyLinkNewCnt();
                        if (buddy_link_badge == null) {
                            buddy_link_badge = rootView.findViewById(R.id.tab_badge_buddy_link);
                        }

                        // With new messages the tab badge is shown. Otherwise it is hidden, and a
                        // stored count that parses above 0 is reset to "0". For example, "3"
                        // becomes "0", while a non-numeric value parses as 0 and stays unchanged.
                        if (buddyLinkNewCnt > 0) {
                            buddy_link_badge.setVisibility(View.VISIBLE);
                        } else {
                            buddy_link_badge.setVisibility(View.GONE);

                            if (!TextUtils.isEmpty(buddyLinkCnt)) {
                                int cnt = 0;
                                try {
                                    cnt = Integer.parseInt(buddyLinkCnt);
                                } catch (Exception e) {
                                }
                                if (cnt > 0) {
                                    SharedPreferenceManager.getInstance().setBuddyLinkCount("0");
                                }
                                if (getActivity() instanceof MainActivity) {
                                    ((MainActivity) getActivity()).showCurrentLogBadgeCount();
                                }
                            }
                        }
                    }
                });
            }
        }

        // The progress dialog follows Contacts' loading state, which also closes the dialog that
        // the refresh menu button opened.
        isLoaded = true;
        if (Contacts.getInstance().getIsLoading()) {
            QProgressDialog.getInstance().show();
        } else {
            QProgressDialog.getInstance().hideProgressDialog();
        }
        CheckedMemberManager.getInstance().init();
        setDefaultSubmenuAndActionButton();
    }


    /**
     * Builds the three placeholder rows for the family, friend and class links. They are DATA-type
     * ExpandItems marked EMPTY rather than GroupInfo, so onBindHolder gives them the placeholder
     * look and the button that creates a group.
     */
    public ArrayList<ExpandItem> getSampleList() {
        ArrayList<ExpandItem> sampleBuddyLinkList = new ArrayList<ExpandItem>();

        ExpandItem famailyLink = new ExpandItem();
        famailyLink.setName(getString(R.string.buddy_link_family_link));
        famailyLink.setItem_type(RecyclerAdapter.ITEM_TYPE.DATA.ordinal());
        famailyLink.setLinkType(ExpandItem.TYPE.EMPTY.ordinal());
        sampleBuddyLinkList.add(famailyLink);

        ExpandItem friendLink = new ExpandItem();
        friendLink.setName(getString(R.string.buddy_link_friend_link));
        friendLink.setItem_type(RecyclerAdapter.ITEM_TYPE.DATA.ordinal());
        friendLink.setLinkType(ExpandItem.TYPE.EMPTY.ordinal());
        sampleBuddyLinkList.add(friendLink);

        ExpandItem classLink = new ExpandItem();
        classLink.setName(getString(R.string.buddy_link_class_link));
        classLink.setItem_type(RecyclerAdapter.ITEM_TYPE.DATA.ordinal());
        classLink.setLinkType(ExpandItem.TYPE.EMPTY.ordinal());
        sampleBuddyLinkList.add(classLink);

        return sampleBuddyLinkList;
    }

    public void setLoginCheckTab() {
        // The contacts tab is always active. The call-log tab is greyed out and made unclickable
        // when logged out. After login, setOnClickListener makes it clickable again.
        contact_fragment_btn.setOnClickListener(this);
        contact_fragment_btn.setTextColor(getResources().getColor(R.color.buddy_sub_text_color_selector));

        if (DeviceInfo.isLogin()) {
            qcallLog_fragment_btn.setOnClickListener(this);
            qcallLog_fragment_btn.setTextColor(getResources().getColor(R.color.buddy_sub_text_color_selector));
        } else {
            // The fixed colour shows the call-log tab as unavailable.
            qcallLog_fragment_btn.setTextColor(Color.parseColor("#d3d3d3"));
            qcallLog_fragment_btn.setClickable(false);
        }
    }

    @Override
    public void clickMainNavigationButton(int resId) {
        // Switching main navigation restores the default menu and closes the phone popup after the
        // parent has handled the switch.
        super.clickMainNavigationButton(resId);
        setDefaultSubmenuAndActionButton();
        hideIQPhonePopupWindow();
    }

    @Override
    public void postSyncProcess() {
        // When Contacts has no Buddy Link groups after a sync, the address book is reloaded before
        // the list is built. Otherwise the list is built at once with a detail request.
        setLoginCheckTab();

        ArrayList<ExpandItem> localBuddyLinkList = Contacts.getInstance().getBuddyLinkList(serverDetailInfo, 0, removeRoomNo);

        if (localBuddyLinkList == null || localBuddyLinkList.size() == 0) {
            Contacts.getInstance().loadAddressBook(new Runnable() {
                @Override
                public void run() {
                    initList(true);
                }
            });
        } else {
            initList(true);
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean result = true;

        if (ActionButtonPopupWindow.getInstance(getFragmentActivity()).isShowPopupWindow()) {
            ActionButtonPopupWindow.getInstance(getFragmentActivity()).hidePopupWindow();
            result = false;
        } else {
            result = SelectedMemberPopupWindow.getInstance().hideFirstAllShowPopupWindow(); //하단 멤버 팝업을 닫음.
        }
        return result;
    }

    @Override
    public void onRefreshList() {
        // A room_no extra in the host's data is kept in removeRoomNo, and later builds pass it to
        // getBuddyLinkList.
        Intent data = getData();

        if (data != null && data.hasExtra("room_no")) {
            removeRoomNo = data.getStringExtra("room_no");
        }

        // The rebuild is posted through MainActivity.sendPost and happens only while this tab is
        // visible and the host is a MainActivity.
        if (!isHidden()) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).sendPost(new Runnable() {
                    @Override
                    public void run() {

                        initList(true);
                    }
                });
            }
        }
    }

    @Override
    public void changeRequestFriendCntBadge() {

    }

    @Override
    public void onSetCallLogBadge() {
        // Reads the call-log badge count from QUtil for the log page. Above 99 it shows "+99".
        // Otherwise it shows the number while logged in, and hides the badge with INVISIBLE so the
        // tab keeps its layout.
        int callCount = QUtil.getBadgeCount(mActivityContext, MainActivity.VeldaRenMainNavigationType.LOG, VeldarenLog.LogType.QCall);

        if (rootView != null) {
            TextView conuntView = (TextView) rootView.findViewById(R.id.tab_badge_calllog);
            if (callCount > 0 && DeviceInfo.isLogin()) {
                conuntView.setVisibility(View.VISIBLE);
                if (callCount > 99) {
                    conuntView.setText("+99");
                } else {
                    conuntView.setText(String.valueOf(callCount));
                }

            } else {
                conuntView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void reloadWebview() {

    }

    /**
     * Only String and Boolean values are stored under the key. A null value or any other type
     * returns an empty bundle.
     */
    private Bundle createBundle(String key, Object value) {
        Bundle bundle = new Bundle();
        if (value != null) {
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            }
        }
        return bundle;
    }


    @Override
    public void onRefresh() {
        if (getFragmentActivity() instanceof MainActivity) {
            AddressSyncManager.getInstance(getFragmentActivity()).setMethodAfterSync(new Work() {
                @Override
                protected Object inBack(Object param) {
                    return null;
                }

                @Override
                protected void onPost(Object response) {
                    MainActivity.isUploadBtnABoolean = false;
                    SharedPreferenceManager.getInstance().setLastQpostMsgReadTime("");
                    afterSyncMethod();
                }
            }).sync();
        }
    }
}
