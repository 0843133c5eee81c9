/*
 * Lets the user pick recipients from three tabs (address-book friends, chat history rooms and
 * fellow entries), then either returns the chosen friends to the caller or opens a chat,
 * multi-message or live screen carrying the message being delivered. A serialized Builder from the
 * intent sets the visible tabs, texts, preselected members and delivery message, and the request
 * code sets what the confirm buttons do. Checked friends live in the shared CheckedMemberManager
 * singleton, which is reset on start and on tab switches. History rooms and fellow entries keep
 * their single selection inside their adapters. Search text runs getHangulSearchResult and
 * changeListView on the current tab, and changeButtonText keeps the bottom buttons in step with
 * the selection count.
 */
package net.sytador.qpost.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.qms.listener.ReceiveMessageCallBack;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.adapter.MemberSelectFellowsListAdapter;
import net.sytador.qpost.adapter.MemberSelectQfriendExpandableListAdapter;
import net.sytador.qpost.adapter.QChatHistoryListAdapter;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.address.data.MyLiveForumData;
import net.sytador.qpost.common.SelectedMemberPopupWindow;
import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.CheckedMemberManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.manager.StartActivityManager.SET_REQUEST_CODE;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.MessageInfo.CASE_TYPE;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.util.QHangulUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * Acts as its own listener for list and child clicks, tab changes, and the search box's touch,
 * focus and text events. Most callbacks therefore branch on which radio button of the tab group is
 * currently checked.
 */
public class MemberSelectActivity extends CommonActivity implements AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener, RadioGroup.OnCheckedChangeListener, View.OnTouchListener, View.OnFocusChangeListener, TextWatcher, View.OnClickListener {

    private static final String TAG = "MemberSelectActivity";

    /**
     * The checked id of this group drives nearly every callback. Its three buttons are looked up
     * lazily through the getFriendBtn, getHistoryBtn and getFellowBtn getters below.
     */
    private RadioGroup mInviteTabRadioGroup;
    private RadioButton friendBtn, historyBtn, fellowBtn;

    /**
     * Friend list in multiple-choice mode. Its adapter is built or rebuilt by
     * getQfriendsExpandableListAdapter and is replaced by a single result group while a search is
     * active.
     */
    public ExpandableListView mQfriendListView;
    private MemberSelectQfriendExpandableListAdapter qfriendsExpandableListAdapter;

    /**
     * History list, clicked through onItemClick. Its adapter is built once by
     * getChatHistoryListAdapter, and later data goes in through changeData.
     */
    public ListView mLogListView;
    private QChatHistoryListAdapter qChatHistoryListAdapter;

    /**
     * Fellow list in single-choice mode. Selection is tracked by the adapter's checkPoint and not
     * by the shared member manager.
     */
    public ExpandableListView mFellowListView;
    private MemberSelectFellowsListAdapter mMemberSelectFellowsListAdapter;

    /**
     * Empty-chat view shown when a history search finds nothing. The empty-address-book view is
     * shown on the history tab when contacts were never uploaded and no room is listed.
     */
    private RelativeLayout emptyChatLayout;
    private RelativeLayout emptyAddressBookLayout;

    /**
     * Compound drawables of the search field. The delete icon is shown only while the field holds
     * text, and its intrinsic width sets the tap zone used in onTouch.
     */
    private Drawable mSearchDrawable;
    private Drawable mEditTextDelButtonDrawable;
    private EditText mSearchEditText;

    private Handler memberSelectHandler;
    private final int HANDLE_MESSAGE_SCROLL = 1;

    /**
     * Last keyword that was searched. A text change triggers a new search only when it differs
     * from this value, and the value is reset to null when the field is emptied.
     */
    String preStr;

    //검색결과를 넣는곳 인데..
    ArrayList<GroupInfo> resultListAddress;

    /**
     * Rooms matching the current history search. getHangulSearchResult fills it, and
     * changeListView shows it while isResult is true.
     */
    ArrayList<RoomInfo> resultListLogMessge;
    /**
     * Filtered, date-sorted cache of history rooms. getChatHistoryList fills it only while it is
     * empty, so later calls just re-sort the same entries.
     */
    ArrayList<RoomInfo> tempListChatHistory = new ArrayList<RoomInfo>();

    /**
     * Connect info of the current chat room. Only its allowMemberType is read, in onCreate.
     */
    private ConnectInfo connectInfo;
    private Button mSaveButton;
    /**
     * Options from the launching intent. onCreate and most handlers dereference it directly, so
     * callers must pass member_select_info.
     */
    private Builder mMemberSelectInfo = null;
    /**
     * Ordinal of a SET_REQUEST_CODE value, telling which caller opened this screen. It decides
     * where the save button leads and whether the multi/group button pair may appear.
     */
    private int currentRequestCode = 0;
    private LinearLayout multiGroupSelectLayout;
    private Button groupMessageButton;
    private Button multiMessageButton;
    /**
     * True while a non-empty search keyword is active. changeListView then shows search results
     * instead of the full list.
     */
    private boolean isResult = false;
    /**
     * Stays true until onSaveBtnClick runs. onBackPressed clears the delivery link only while it
     * is still true.
     */
    private boolean isCancel = true;
    /**
     * Set when the current room's allowMemberType is "INV". The fellow tab then stays grey and
     * switching to it changes nothing.
     */
    private boolean isInviteRoom = false;

    /**
     * True only while onCreate runs. onTextChanged ignores text events during that window.
     */
    private boolean isOnCreate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class setup runs first. After it, the flag below silences search handling while
        // the views are wired.
        super.onCreate(savedInstanceState);
        isOnCreate = true;
        setContentView(R.layout.member_select);
        // Both extras come from Builder.start, which puts the builder itself and the request code
        // into the intent.
        mMemberSelectInfo = (Builder) getIntent().getSerializableExtra("member_select_info");
        currentRequestCode = getIntent().getIntExtra("request_code", 0); // 호출된곳을 알아냄
        // Resets the shared selection so checks from an earlier use of this screen do not carry
        // over. Preselected members are added later, while the friend adapter is built.
        CheckedMemberManager.getInstanceMemberSelect().init(); // 멤버 선택 매니저 초기화

        mSaveButton = (Button) findViewById(R.id.member_select_edit_save_button);
        // One footer view is inflated here and attached to all three lists.
        View footerView = getLayoutInflater().inflate(R.layout.footer_view_select_member, null, false);

        mInviteTabRadioGroup = (RadioGroup) findViewById(R.id.friends_qfriends_segment_button_group);
        mInviteTabRadioGroup.setOnCheckedChangeListener(this);

        // When the current room's allowMemberType equals "INV", the fellow tab is greyed and
        // isInviteRoom makes onCheckedChanged ignore that tab.
        if (Veldaren.getInstance().getChatRoomManager().getCurrentChatGroupInfo().getConnectInfo() != null) {
            connectInfo = Veldaren.getInstance().getChatRoomManager().getCurrentChatGroupInfo().getConnectInfo();
            if (QUtil.safeEqual(connectInfo.allowMemberType, "INV")) {
                getFellowBtn().setTextColor(Color.parseColor("#e7e7e7"));
                isInviteRoom = true;
            }
        }

        // With neither history nor fellow enabled, the whole tab bar is hidden and only the friend
        // list remains.
        if (mMemberSelectInfo.isShowHistory() != true
                && mMemberSelectInfo.isShowFellow() != true) {
            mInviteTabRadioGroup.setVisibility(View.GONE);
        }
        mQfriendListView = (ExpandableListView) findViewById(R.id.friend_select_listview);
        mQfriendListView.setGroupIndicator(null);
        // Friends allow several checks at once, whereas fellow entries below allow a single one.
        mQfriendListView.setChoiceMode(ExpandableListView.CHOICE_MODE_MULTIPLE);
        mQfriendListView.setOnChildClickListener(this);
        mQfriendListView.addFooterView(footerView);

        //채팅기록 탬 설정 -
        mLogListView = (ListView) findViewById(R.id.log_message_select_listview);
        mLogListView.setOnItemClickListener(this);
        // Pauses image loading while the history list scrolls or flings, so row images load once
        // scrolling stops.
        mLogListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        mLogListView.addFooterView(footerView);

        //팔로윙탭 설정
        mFellowListView = (ExpandableListView) findViewById(R.id.fellow_select_listview);
        mFellowListView.setGroupIndicator(null);
        // Single choice here matches the single checkPoint kept by the fellow adapter.
        mFellowListView.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
        mFellowListView.setOnChildClickListener(this);
        mFellowListView.addFooterView(footerView);

        // 이것은 edittext에 터치시 나오는 x dlg이다 . defalut값
        mEditTextDelButtonDrawable = getResources().getDrawable(R.drawable.bul_del);
        // setCompoundDrawables draws a drawable at its preset bounds, so both icons get bounds
        // equal to their intrinsic size before use in onTextChanged and onTouch.
        mEditTextDelButtonDrawable.setBounds(0, 0,
                mEditTextDelButtonDrawable.getIntrinsicWidth(),
                mEditTextDelButtonDrawable.getIntrinsicHeight());

        // 이것은 검색 돋보기 버튼이다 . defalut값!.
        mSearchDrawable = getResources().getDrawable(R.drawable.seach_icon);
        mSearchDrawable.setBounds(0, 0, mSearchDrawable.getIntrinsicWidth(),
                mSearchDrawable.getIntrinsicHeight());

        mSearchEditText = (EditText) findViewById(R.id.member_select_edit_search_edittext);
        mSearchEditText.setOnTouchListener(this); //글자표시나 글자지우는 이미지 클릭처리
        mSearchEditText.setOnFocusChangeListener(this); //포커스가 잘되었는지 판단
        mSearchEditText.addTextChangedListener(this); //글자가 변경될때마다 불리는 이벤트 소스

        // 빈채팅 화면 설탕!
        emptyChatLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        emptyChatLayout.setVisibility(View.GONE); // 빈화면 표시 유무 설정!
        // 빈 주소록 화면 설탕!
        emptyAddressBookLayout = (RelativeLayout) findViewById(R.id.empty_address_book);
        emptyAddressBookLayout.setVisibility(View.GONE); // 빈화면 표시 유무 설정!

        // Registers for the address-sync broadcast, which re-runs initAdapter after contacts
        // change.
        setBroadcastReceiver();

        // Order matters. Tab visibility is set first. initAdapter then checks a radio button,
        // which runs onCheckedChanged while isOnCreate is still true. Finally the header and
        // button text reflect the members added while the adapter was built.
        initTabView();
        initAdapter();
        initMemberSelectType();
        isResult = false;

        // For album shares, and for the chat review request in edit mode, the review/edit screen
        // opens on top at once. Its result returns through onActivityResult as REVIEW_EDIT.
        if (currentRequestCode == SET_REQUEST_CODE.INTENT_TYPE_MEMBER_ALBUM_SHARE.ordinal()
                && mMemberSelectInfo.getEditMode()) {
            StartActivityManager.getInstance(MemberSelectActivity.this).activity(MemberSelectReviewActivity.class)
                    .putExtra("member_select_info", mMemberSelectInfo)
                    .setRequestCode(SET_REQUEST_CODE.REVIEW_EDIT.ordinal())
                    .start();
        } else if (currentRequestCode == SET_REQUEST_CODE.REVIEW_MAMEMON_FORM_CHAT.ordinal()
                && mMemberSelectInfo.getEditMode()) {
            // Same review launch as above, for the chat review request code.
            StartActivityManager.getInstance(MemberSelectActivity.this).activity(MemberSelectReviewActivity.class)
                    .putExtra("member_select_info", mMemberSelectInfo)
                    .setRequestCode(SET_REQUEST_CODE.REVIEW_EDIT.ordinal())
                    .start();
        } else if (currentRequestCode == SET_REQUEST_CODE.INTENT_TYPE_MEMBER_SHARE_MESSAGE.ordinal()) {
            try {
                // In edit mode an image share needs no review. Otherwise the review opens only
                // when the message text is detected as linked text.
                if (mMemberSelectInfo.getEditMode()) {
                    if (mMemberSelectInfo.getDeliveryMsg() != null
                            && mMemberSelectInfo.getDeliveryMsg().isShareImage()) {
                        // 사진인 경우
                        // 아무일 없음
                    } else {
                        String messageOrImagePath = mMemberSelectInfo.getDeliveryMsg().getMsg();
                        // A null message text skips the review, as does text that
                        // StringUtil.isLinkedText rejects.
                        if (messageOrImagePath != null && StringUtil.isLinkedText(messageOrImagePath)) {
                            StartActivityManager.getInstance(MemberSelectActivity.this).activity(MemberSelectReviewActivity.class)
                                    .putExtra("member_select_info", mMemberSelectInfo)
                                    .setRequestCode(SET_REQUEST_CODE.REVIEW_EDIT.ordinal())
                                    .start();
                        }
                    }
                } else {
                    // Outside edit mode the review opens when a delivery message exists and
                    // QUtil.emptyCheck accepts its link.
                    if (mMemberSelectInfo.getDeliveryMsg() != null
                            && QUtil.emptyCheck(mMemberSelectInfo.getDeliveryMsg().getLink())) {
                        StartActivityManager.getInstance(MemberSelectActivity.this).activity(MemberSelectReviewActivity.class)
                                .putExtra("member_select_info", mMemberSelectInfo)
                                .setRequestCode(SET_REQUEST_CODE.REVIEW_EDIT.ordinal())
                                .start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Cleared last, so text changes made after creation start running searches.
        isOnCreate = false;

    }

    //친구 라디오 버튼 객체 생성.
    private RadioButton getFriendBtn() {
        // The tab buttons are reached through the radio group and cached after the first lookup.
        // The other lazy getters below follow the same pattern.
        if (friendBtn == null) {
            friendBtn = (RadioButton) mInviteTabRadioGroup.findViewById(R.id.member_select_all_radiobutton);
        }
        return friendBtn;
    }

    //히스토리 라디오 버튼 객체 생성.
    private RadioButton getHistoryBtn() {
        if (historyBtn == null) {
            historyBtn = (RadioButton) mInviteTabRadioGroup.findViewById(R.id.member_select_history_radiobutton);
        }
        return historyBtn;
    }

    //팔로잉 라디오 버튼 객체 생성.
    private RadioButton getFellowBtn() {
        if (fellowBtn == null) {
            fellowBtn = (RadioButton) mInviteTabRadioGroup.findViewById(R.id.member_select_fellows_radiobutton);
        }
        return fellowBtn;
    }

    //화면구성에 따라 탬 설정
    private void initTabView() {
        // Each tab button's visibility follows its builder flag. A hidden button can still be
        // checked programmatically, as initAdapter does for history.
        if (mMemberSelectInfo.isShowQfriends()) {
            getFriendBtn().setVisibility(View.VISIBLE);
        } else {
            getFriendBtn().setVisibility(View.GONE);
        }

        if (mMemberSelectInfo.isShowHistory()) {
            getHistoryBtn().setVisibility(View.VISIBLE);
        } else {
            getHistoryBtn().setVisibility(View.GONE);
        }

        if (mMemberSelectInfo.isShowFellow()) {
            getFellowBtn().setVisibility(View.VISIBLE);
        } else {
            getFellowBtn().setVisibility(View.GONE);
        }

        // Centers whichever buttons remain visible.
        mInviteTabRadioGroup.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

    }

    //어댑터 설정
    private void initAdapter() {
        // Picks the opening tab. History opens when friends are enabled, history is enabled and at
        // least one room passed the filter; otherwise friends open. With friends disabled, history
        // is chosen even if its tab is hidden.
        mSearchEditText.setEnabled(true);
        if (mMemberSelectInfo.isShowQfriends()) {
            // friends comfigration
            if (mMemberSelectInfo.isShowHistory()
                    && getChatHistoryList().size() > 0) {
                // History 
                getHistoryBtn().setChecked(true);
                // Highlight colour of the selected tab. onCheckedChanged applies the same value to
                // the chosen tab and a grey value to the others.
                getHistoryBtn().setTextColor(Color.parseColor("#24b5e1"));
                mQfriendListView.setVisibility(View.GONE);
                mLogListView.setVisibility(View.VISIBLE);
                mFellowListView.setVisibility(View.GONE);
                // Builds the history adapter if needed; the friend adapter is not created on this
                // path.
                getChatHistoryListAdapter();
            } else {
                getFriendBtn().setChecked(true);
                getFriendBtn().setTextColor(Color.parseColor("#24b5e1"));
                mQfriendListView.setVisibility(View.VISIBLE);
                mLogListView.setVisibility(View.GONE);
                mFellowListView.setVisibility(View.GONE);
                // false reuses an existing adapter, so running this again after a sync does not
                // rebuild the friend list.
                getQfriendsExpandableListAdapter(false);
            }
        } else {
            // History comfigration
            getHistoryBtn().setChecked(true);
            getHistoryBtn().setTextColor(Color.parseColor("#24b5e1"));
            mQfriendListView.setVisibility(View.GONE);
            mLogListView.setVisibility(View.VISIBLE);
            mFellowListView.setVisibility(View.GONE);
            getChatHistoryListAdapter();
        }
    }

    //멤버 선택 활동 설정
    private void initMemberSelectType() {
        HeaderView headerView = (HeaderView) findViewById(R.id.header_layout);
        headerView.setTitleText(mMemberSelectInfo.getTitleText());
        headerView.setVisibleRightBtn();
        // The count starts from members already in the shared manager, such as a preselected group
        // or top-position friends added while the friend adapter was built.
        changeButtonText(CheckedMemberManager.getInstanceMemberSelect().getMemberListNoDuplicateQid().size());
    }

    /***************************************************
     * 설명 : 버튼 텍스트 변경이 필요시 사용한다.
     * @param count
     */
    private void changeButtonText(int count) {
        // With zero selected, only the configured label shows; with one, the label plus "(1)".
        // From two upward on the friends tab, unless the caller is plain member select, member
        // change or invite, the save button gives way to the multi/group pair, each labelled with
        // the count. For example, three checked friends during a share show both buttons ending in
        // "(3)". Every other case shows the label plus the count.
        if(count == 0){
            getmSaveButton().setVisibility(View.VISIBLE);
            getMultiGroupSelectLayout().setVisibility(View.GONE);
            getmSaveButton().setText(mMemberSelectInfo.getButtonText());
        } else if(count == 1){
            getmSaveButton().setVisibility(View.VISIBLE);
            getMultiGroupSelectLayout().setVisibility(View.GONE);
            getmSaveButton().setText(mMemberSelectInfo.getButtonText() + "(" + count + ")");
        } else if (mInviteTabRadioGroup.getCheckedRadioButtonId() == R.id.member_select_all_radiobutton
                && (currentRequestCode != SET_REQUEST_CODE.INTENT_TYPE_MEMBER_SELECT_ACTIVITY.ordinal()
                && currentRequestCode != SET_REQUEST_CODE.INTENT_TYPE_MEMBER_CHANGE_ACTIVITY.ordinal()
                && currentRequestCode != SET_REQUEST_CODE.INTENT_TYPE_MEMBER_INVITE_MESSAGE.ordinal())) {
            getmSaveButton().setVisibility(View.GONE);
            getMultiGroupSelectLayout().setVisibility(View.VISIBLE);
            // Both labels come from string resources with the count appended, as in "(3)".
            getMultiMessageButton().setText(getResources().getText(R.string.member_select_multi_message) + "(" + count + ")");
            getGroupMessageButton().setText(getResources().getText(R.string.member_select_group_message) + "(" + count + ")");
        } else {
            getmSaveButton().setVisibility(View.VISIBLE);
            getMultiGroupSelectLayout().setVisibility(View.GONE);
            getmSaveButton().setText(mMemberSelectInfo.getButtonText() + "(" + count + ")");
        }
    }

    /*member_select_edit_save_button 저장버튼 객체 생성 */
    private Button getmSaveButton() {
        // Looked up once and cached, like the other view getters; the field may already hold the
        // button found in onCreate.
        if (mSaveButton == null) {
            mSaveButton = (Button) findViewById(R.id.member_select_edit_save_button);
        }
        return mSaveButton;
    }

    /*그룹메시지 버튼들이 모여있는 레이아웃 객체 생성 */
    private LinearLayout getMultiGroupSelectLayout() {
        if (multiGroupSelectLayout == null) {
            multiGroupSelectLayout = (LinearLayout) findViewById(R.id.multi_group_select_layout);
        }
        return multiGroupSelectLayout;
    }

    /*멀티메시지 버튼 객체 생성 */
    private Button getMultiMessageButton() {
        if (multiMessageButton == null) {
            multiMessageButton = (Button) findViewById(R.id.member_select_multi_button);
        }
        return multiMessageButton;
    }

    /*그룹메시지 버튼 객체 생성 */
    private Button getGroupMessageButton() {
        if (groupMessageButton == null) {
            groupMessageButton = (Button) findViewById(R.id.member_select_group_button);
        }
        return groupMessageButton;
    }


    private MemberSelectQfriendExpandableListAdapter getQfriendsExpandableListAdapter(boolean isUpdate) {
        // Builds only when no adapter exists or isUpdate asks for a fresh one. Otherwise the
        // cached adapter is returned untouched, so callers that need new address data must pass
        // true.
        if (qfriendsExpandableListAdapter == null || isUpdate) {
            // ArrayList.clone is shallow: the list is new, but the GroupInfo objects are the ones
            // the contacts call returned. setSelectAll below therefore marks those same objects.
            ArrayList<GroupInfo> addressBookData = (ArrayList<GroupInfo>) getAddressBookData(true).clone();
            ArrayList<GroupInfo> listData = addressBookData;

            // Stays -1 when no group needs expanding; otherwise it holds the index of the group
            // whose seq matches the builder's groupSeq.
            int expendGroupIndex = -1;
            if (mMemberSelectInfo.getGroupSeq() != null) {
                for (int i = 0; i < listData.size(); i++) {
                    // A matching group is marked select-all, and each of its people is added to
                    // the shared selection under their pid.
                    if (QUtil.safeEqual(listData.get(i).getSeqStr(), mMemberSelectInfo.getGroupSeq())) {
                        expendGroupIndex = i;
                        GroupInfo selectGroup = listData.get(i);
                        selectGroup.setSelectAll(true);
                        for (int j = 0; j < selectGroup.getPersonList().size(); j++) {
                            FriendInfo checkedFriendInfo = selectGroup.getPersonList().get(j);
                            CheckedMemberManager.getInstanceMemberSelect().
                                    subKey(checkedFriendInfo.getPidStr()).
                                    member(checkedFriendInfo).add();
                        }
                    }
                }
            }

            // Fixed Top Position
            for (FriendInfo checkedInfo : mMemberSelectInfo.getTopPositionPersonList()) {

                // Every address entry whose pid matches a top-position person is added as
                // pre-fixed. A person listed in several groups is added once for each occurrence.
                for (int i = 0; i < listData.size(); i++) {
                    for (int j = 0; j < listData.get(i).getPersonList().size(); j++) {
                        if (QUtil.safeEqual(listData.get(i).getPersonList().get(j).getPidStr(), checkedInfo.getPidStr())) {
                            CheckedMemberManager.getInstanceMemberSelect().
                                    subKey(listData.get(i).getPersonList().get(j).getPidStr()).
                                    member(listData.get(i).getPersonList().get(j)).
                                    setPreFiexed(true).add();
                        }
                    }
                }
            }

            // The adapter receives the builder so it can read the selection options, and this
            // activity handles its header button clicks through onClick.
            qfriendsExpandableListAdapter = new MemberSelectQfriendExpandableListAdapter(this, listData, mMemberSelectInfo);
            qfriendsExpandableListAdapter.setOnClickListener(this);
            mQfriendListView.setAdapter(qfriendsExpandableListAdapter);
            // Opens the group preselected by groupSeq, if any.
            if (expendGroupIndex > -1) {
                mQfriendListView.expandGroup(expendGroupIndex);
            }

            // The last group is expanded every time, in addition to any groupSeq match.
            mQfriendListView.expandGroup(listData.size() - 1); // 열기

            // Refreshes the labels because the preselection above may have changed the count.
            changeButtonText(CheckedMemberManager.getInstanceMemberSelect().getMemberListNoDuplicateQid().size());
        }

        return qfriendsExpandableListAdapter;
    }

    // 주소록 어댑터를 새로 만들고 기존에 체크된 멤버를 다시 적용한다.
    public MemberSelectQfriendExpandableListAdapter checkedgetQfriendsExpandableListAdapter() {
        // Rebuilds the adapter from fresh address data, then re-derives the selection. The current
        // checked list is taken before the manager is reset, and each saved member matching
        // someone in the new data is added back. Members no longer present drop out. Any exception
        // ends the pass silently, keeping whatever was re-added so far.
        getQfriendsExpandableListAdapter(true);

        ArrayList<FriendInfo> checkedList = CheckedMemberManager.getInstanceMemberSelect().getMemberListDuplicateQid();
        CheckedMemberManager.getInstanceMemberSelect().init();
        try {
            for (int i = 0; i < qfriendsExpandableListAdapter.getData().size(); i++) {
                for (int j = 0; j < qfriendsExpandableListAdapter.getData().get(i).getPersonList().size(); j++) {
                    for (FriendInfo member : checkedList) {
                        // A match is tried first on Q_id, then on pid compared as strings. The
                        // saved FriendInfo object is re-added, not the one from the new data.
                        if (QUtil.safeEqual(member.getQ_id(), qfriendsExpandableListAdapter.getData().get(i).getPersonList().get(j).getQ_id())) {
                            CheckedMemberManager.getInstanceMemberSelect().subKey(member.getPidStr()).member(member).add();
                            continue;
                        } else if (QUtil.safeEqual(String.valueOf(member.getPid()), String.valueOf(qfriendsExpandableListAdapter.getData().get(i).getPersonList().get(j).getPid()))) {
                            CheckedMemberManager.getInstanceMemberSelect().subKey(member.getPidStr()).member(member).add();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return qfriendsExpandableListAdapter;
    }

    public ArrayList<GroupInfo> getAddressBookData(boolean isUpdate) {
        // Depending on isOnlyVeldarenMember, the list comes from the friend-only address data or
        // from the full member-select data. isUpdate is passed through to Contacts.
        return mMemberSelectInfo.isOnlyVeldarenMember() ? Contacts.getInstance().getAddressBookQfriendData(isUpdate) : Contacts.getInstance().getAddressBookDataForMemberSelect(isUpdate);
    }

    private QChatHistoryListAdapter getChatHistoryListAdapter() {
        // Built once from the filtered history; later refreshes go through changeData so the list
        // keeps its adapter.
        if (qChatHistoryListAdapter == null) {
            qChatHistoryListAdapter = new QChatHistoryListAdapter(this, getChatHistoryList());
            mLogListView.setAdapter(qChatHistoryListAdapter);
        }
        return qChatHistoryListAdapter;
    }

    private MemberSelectFellowsListAdapter getFellowListAdapter() {
        // Built once on the first switch to the fellow tab, and all its groups are expanded right
        // away.
        if (mMemberSelectFellowsListAdapter == null) {
            mMemberSelectFellowsListAdapter = new MemberSelectFellowsListAdapter(this, mFellowListView);
            mFellowListView.setAdapter(mMemberSelectFellowsListAdapter);
            mMemberSelectFellowsListAdapter.expendAllGroup();
        }
        return mMemberSelectFellowsListAdapter;
    }

    //채팅 리스트 정복 호출
    private ArrayList<RoomInfo> getChatHistoryList() {
        // The log is read only while the cache is empty, so once any room is cached the list is
        // not re-read from the log.
        if (tempListChatHistory.size() == 0) {
            ArrayList<RoomInfo> listChatHistory = Veldaren.getInstance().getLog().getChatGroupInfoList();

            for (RoomInfo chatLogInfo : listChatHistory) {
                // Multi-message callers see only MULTI rooms. Every other caller sees all rooms
                // except read-only and promotion ones.
                if (getIntent().getIntExtra("request_code", 0) == StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_MEMBER_MULTI_MESSAGE_ACTIVITY.ordinal()) {
                    if (CASE_TYPE.MULTI.is(chatLogInfo.getChatCaseValue())) {
                        tempListChatHistory.add(chatLogInfo);
                    }
                } else {
                    // VeldaRen 정복과 동일한 조건을 설탕에 걸어준다 .
                    if (chatLogInfo.isReadOnly() || chatLogInfo.isProMotion()) {
                    } else {
                        tempListChatHistory.add(chatLogInfo);
                    }
                }

            }
        }

        // 마지막 메시지 시간의 역순으로 리스트 재정렬
        try {
            // The arguments are swapped so the sort runs descending: a room whose last-message
            // value sorts later under the collator comes first. The values are compared as
            // locale-collated strings.
            Comparator<RoomInfo> comparator = new Comparator<RoomInfo>() {
                Collator collator = Collator.getInstance();

                @Override
                public int compare(RoomInfo lhs, RoomInfo rhs) {
                    return collator.compare(rhs.getLast_message_dt(), lhs.getLast_message_dt());
                }
            };
            // Sorts the cached list in place on every call, including calls that hit a filled
            // cache; any exception leaves the previous order.
            Collections.sort(tempListChatHistory, comparator);
        } catch (Exception e) {
        }

        return tempListChatHistory;
    }


    @Override
    public void registReceiver() {
        // Installs a message listener on the shared message manager before the base registration
        // runs. Incoming batches are ignored until the history adapter exists.
        Veldaren.getInstance().getMessageManager().setQMSReceiveMessageListener(new ReceiveMessageCallBack() {
            @Override
            public void onReceive(String room_no,
                                  ArrayList<String> message) {
                if (qChatHistoryListAdapter == null || message == null) return;

                for (String msg : message) {
                    JsonParser parser = new JsonParser();
                    JsonElement jsonElement = parser.parse(msg);
                    // Each message is parsed as JSON and its "m" field read. The first message
                    // whose value is not "6", including one with no "m" field where mval stays
                    // empty, refreshes the history once and ends the loop.
                    JsonElement mvalElement = jsonElement.getAsJsonObject().get("m");
                    String mval = "";
                    if (mvalElement != null) {
                        mval = mvalElement.getAsString();
                    }

                    if (!mval.equals("6")) {
                        changeChatAdapterData();

                        break;
                    }
                }
            }

            @Override
            public void refresh() {
            }
        });

        // Base registration follows, after the listener above is in place.
        super.registReceiver();
    }

    private void setBroadcastReceiver() {
        // On the address-sync action, initAdapter re-picks the tab and re-checks a radio button.
        // The receiver is handed to the base class's addReceiver with that same action string.
        BroadcastReceiver soundBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // default Receiver
                if (QUtil.safeEqual(intent.getAction(), "net.sytador.qpost.address.AFTER_SYNC")) {
                    initAdapter();
                }
            }
        };
        addReceiver("net.sytador.qpost.address.AFTER_SYNC", soundBroadcastReceiver);
    }

    private void changeChatAdapterData() {
        // Re-sorts the cached history and hands it to the adapter. The log is not re-read while
        // the cache already holds rooms.
        getChatHistoryListAdapter().changeData(getChatHistoryList());
    }

    // 취소로 나갈 때 전달 메시지의 링크를 지운다.
    @Override
    public void onBackPressed() {
        // The base back handling runs first. Afterwards, unless the save button cleared isCancel,
        // the delivery message's link is set to null, so a cancelled share does not keep it.
        super.onBackPressed();
        if (mMemberSelectInfo.getDeliveryMsg() != null) {
            if (isCancel == true) {
                mMemberSelectInfo.getDeliveryMsg().setLink(null);
            }
        }
    }

    // 닫기 버튼 클릭 이벤트
    public void onCloseButtonClick(View v) {
        onBackPressed();
    }

    // 라디오 버튼 변경시 리스너 돌아감
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every tab switch clears the search text and keyboard, resets the label count to zero,
        // and drops the selections. Any exception is printed and the switch stops where it failed.
        try {
            clearSearchInfo();
            changeButtonText(0);
            emptyChatLayout.setVisibility(View.GONE); // 리스트가 생길경우 빈화면 해제
            try {
                // Friend checks in the shared manager, and single checks in the history and fellow
                // adapters, are dropped only for tabs that are enabled. Errors from this reset are
                // ignored so the visible tab still switches.
                if (mMemberSelectInfo.isShowQfriends()) {
                    CheckedMemberManager.getInstanceMemberSelect().init();
                }

                if (mMemberSelectInfo.isShowHistory()) {
                    getChatHistoryListAdapter().cleanCheck();
                }

                if (mMemberSelectInfo.isShowFellow()) {
                    getFellowListAdapter().cleanCheck();
                }
            } catch (Exception e) {

            }
            switch (checkedId) {
                case R.id.member_select_all_radiobutton:
                    getFriendBtn().setTextColor(Color.parseColor("#24b5e1"));
                    getHistoryBtn().setTextColor(Color.parseColor("#949494"));
                    // In an invite-only room the fellow button keeps its disabled grey instead of
                    // the normal unselected colour.
                    if(!isInviteRoom) {
                        getFellowBtn().setTextColor(Color.parseColor("#949494"));
                    }

                    mQfriendListView.setVisibility(View.VISIBLE);
                    mLogListView.setVisibility(View.GONE);
                    mFellowListView.setVisibility(View.GONE);
                    // false reuses the existing friend adapter, so a switch back shows the same
                    // data with the selection just cleared.
                    getQfriendsExpandableListAdapter(false);

                    mSearchEditText.setEnabled(true);
                    // 빈 주소록 화면 해제
                    emptyAddressBookLayout.setVisibility(View.GONE);
                    break;

                case R.id.member_select_history_radiobutton:
                    getFriendBtn().setTextColor(Color.parseColor("#949494"));
                    getHistoryBtn().setTextColor(Color.parseColor("#24b5e1"));
                    if(!isInviteRoom) {
                        getFellowBtn().setTextColor(Color.parseColor("#949494"));
                    }
                    // Focus is dropped and the search reset again before the history list is
                    // shown.
                    mSearchEditText.clearFocus();
                    clearSearchInfo();
                    mQfriendListView.setVisibility(View.GONE);
                    mLogListView.setVisibility(View.VISIBLE);
                    mFellowListView.setVisibility(View.GONE);
                    getChatHistoryListAdapter();

                    mSearchEditText.setEnabled(true);

                    // The empty address-book view shows only when contacts were never uploaded and
                    // no history room passed the filter.
                    if (UserInfo.hasContactsUpload() == false
                            && getChatHistoryList().size() == 0) {
                        // 빈 주소록 화면 설탕!
                        emptyAddressBookLayout.setVisibility(View.VISIBLE);
                    } else {
                        // 빈 주소록 화면 해제
                        emptyAddressBookLayout.setVisibility(View.GONE);
                    }
                    break;

                case R.id.member_select_fellows_radiobutton:
                    // In invite-only rooms the fellow case does nothing: the radio is checked, but
                    // the previous list and colours stay.
                    if(!isInviteRoom) {
                        getFriendBtn().setTextColor(Color.parseColor("#949494"));
                        getHistoryBtn().setTextColor(Color.parseColor("#949494"));
                        getFellowBtn().setTextColor(Color.parseColor("#24b5e1"));

                        mQfriendListView.setVisibility(View.GONE);
                        mLogListView.setVisibility(View.GONE);
                        mFellowListView.setVisibility(View.VISIBLE);
                        getFellowListAdapter();

                        // Search is disabled on the fellow tab because changeListView has no
                        // fellow branch.
                        mSearchEditText.setEnabled(false);
                        // 빈 주소록 화면 해제
                        emptyAddressBookLayout.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //등록버튼 클릭이벤트 처리
    public void onSaveBtnClick(View view) {
        Intent intent = new Intent();
        // Marks this exit as a confirmation, so onBackPressed, reached through goChattingActivity,
        // keeps the delivery link.
        isCancel = false;
        // group_seq only goes into the result intent, which is used on the last branch below.
        if (mMemberSelectInfo != null && !TextUtils.isEmpty(mMemberSelectInfo.getGroupSeq())) {
            intent.putExtra("group_seq", mMemberSelectInfo.getGroupSeq());
        }

        // 채팅기록 탭에서는 체크된 채팅방으로 이동
        if (mInviteTabRadioGroup.getCheckedRadioButtonId() == R.id.member_select_history_radiobutton) {
            ArrayList<RoomInfo> chatGroupList = qChatHistoryListAdapter.mChatGroupListData;
            int position = -1;
            // Finds the checked room; if several were checked, the last one wins. With none
            // checked, nothing happens and the screen stays.
            for(int i=0; i<chatGroupList.size(); i++){
                if(chatGroupList.get(i).isChecked()){
                    position = i;
                }
            }
            if (chatGroupList != null && chatGroupList.size() > 0
                   && position != -1) {
                RoomInfo chatGroupInfo = chatGroupList.get(position);
                goChattingActivity(chatGroupInfo);
            }
        } else if (currentRequestCode == SET_REQUEST_CODE.INTENT_TYPE_MEMBER_MULTI_MESSAGE_ACTIVITY.ordinal()
                || currentRequestCode == SET_REQUEST_CODE.INTENT_TYPE_MEMBER_SHARE_MESSAGE.ordinal()
                || currentRequestCode == SET_REQUEST_CODE.INTENT_TYPE_MEMBER_DELIVERY_MESSAGE.ordinal()
                || currentRequestCode == SET_REQUEST_CODE.INTENT_TYPE_MEMBER_ALBUM_SHARE.ordinal()) {
            goChattingActivity(CheckedMemberManager.getInstanceMemberSelect()
                    .getMemberListDuplicateQid());
        } else {
            // Any other caller gets the checked friends back as "return_personinfo_list", plus
            // group_seq when the builder had one.
            intent.putExtra("return_personinfo_list", CheckedMemberManager.
                    getInstanceMemberSelect().getMemberListDuplicateQid());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //그룹메시지 버튼 클릭이벤트 처리
    public void onGroupMessageClick(View view) {
        // Creates a new primary room from all checked friends, fills its members through the chat
        // room manager, and registers it with ChatRoomManager.createChatGroupInfo before opening
        // it.
        RoomInfo chatGroupInfo = new RoomInfo();
        chatGroupInfo.setRoom_name_change_yn("N");
        chatGroupInfo.setChatCaseValue(CASE_TYPE.PRIMARY.getVal());
        chatGroupInfo = Veldaren.getInstance().getChatRoomManager().makeRoomMemberInfo(
                CheckedMemberManager.getInstanceMemberSelect().getMemberListDuplicateQid(), chatGroupInfo, true);

        chatGroupInfo = ChatRoomManager.createChatGroupInfo(chatGroupInfo);

        // CLEAR_TOP removes activities above an existing chat screen in the task. This screen then
        // finishes directly, without going through onBackPressed.
        StartActivityManager.getInstance(MemberSelectActivity.this)
                .activity(ChattingActivity.class)
                .putExtra("current_chat_info", chatGroupInfo)
                .putExtra("message_info", mMemberSelectInfo.getDeliveryMsg())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
        finish();
    }

    //멀티메시지 버튼 클릭이벤트 처리
    public void onMultiMessageClick(View view) {
        // The multi-message button sends to the checked friends, just as the save button does for
        // the share request codes.
        goChattingActivity(CheckedMemberManager.getInstanceMemberSelect()
                .getMemberListDuplicateQid());
    }

    //검색에서 사용 할 정보를 지워준다. 텝이바뀌었거나, 검색을 지울때ㅣ
    void clearSearchInfo() {
        // Emptying the field runs onTextChanged. Outside onCreate, and when a keyword was active,
        // that restores the unfiltered list before the keyboard is hidden.
        if (mSearchEditText != null) {
            mSearchEditText.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the history tab reacts here. Its rows act as a single selection kept both on the
        // RoomInfo objects and in the adapter's checked room number.
        if (mInviteTabRadioGroup.getCheckedRadioButtonId() == R.id.member_select_history_radiobutton
                && getChatHistoryListAdapter() != null && getChatHistoryListAdapter().mChatGroupListData != null){
            //단일선택이다.
            ArrayList<RoomInfo> chatGroupList = getChatHistoryListAdapter().mChatGroupListData;

            // Positions at or past the data size, such as the footer row, are ignored.
            if(getChatHistoryListAdapter().mChatGroupListData.size() > position) {
                //이미 선택된값이라면 다시 ui를 원상복귀로 바꿔준다.
                if( getChatHistoryListAdapter().mChatGroupListData.get(position).isChecked() == false) {
                    // Tapping an unchecked room clears the first other checked room found, then
                    // records and checks the tapped one.
                    for (int i = 0; i < chatGroupList.size(); i++) {
                        if (chatGroupList.get(i).isChecked())
                        {
                            getChatHistoryListAdapter().mChatGroupListData.get(i).setChecked(false);
                            break;
                        }
                    }
                    //position 값을 저장하면서 체크 해둔사실을 알린다.
                    getChatHistoryListAdapter().setCheckedRoomNo(position);
                    getChatHistoryListAdapter().mChatGroupListData.get(position).setChecked(true);
                    getChatHistoryListAdapter().notifyDataSetChanged();

                    // The label count is the room's member count minus one. For example,
                    // member_cnt "4" shows the save label with "(3)". Integer.parseInt throws on a
                    // non-numeric value.
                    int memberCnt = Integer.parseInt(chatGroupList.get(position).getMember_cnt()) - 1;
                    changeButtonText(memberCnt);
                }
                else{
                    // Tapping the checked room clears both the stored room number and its flag,
                    // and resets the label.
                    getChatHistoryListAdapter().setCheckedRoomNo(null);
                    getChatHistoryListAdapter().mChatGroupListData.get(position).setChecked(false);
                    getChatHistoryListAdapter().notifyDataSetChanged();
                    changeButtonText(0);
                }
            }
        }

        return;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {

        // Fellow entries share one checkPoint in the adapter. With nothing checked, or a different
        // entry tapped, the tapped entry is checked with its member count and owner customer
        // number. Tapping the checked entry unchecks it, and the count stays 0.
        if (mInviteTabRadioGroup.getCheckedRadioButtonId() == R.id.member_select_fellows_radiobutton) {
            if (mMemberSelectFellowsListAdapter != null) {

                int count = 0;
                if (mMemberSelectFellowsListAdapter.checkPoint.isChecked() == false) {
                    count = mMemberSelectFellowsListAdapter.getMemberCount(groupPosition, childPosition);
                    String custNo = mMemberSelectFellowsListAdapter.getOwnerCustNo(groupPosition, childPosition);
                    mMemberSelectFellowsListAdapter.checkPoint.setCheck(groupPosition, childPosition, count, custNo);
                } else {
                    String checkCustNo = mMemberSelectFellowsListAdapter.getOwnerCustNo(groupPosition, childPosition);
                    if (mMemberSelectFellowsListAdapter.checkPoint.isCheckPoint(groupPosition, childPosition, checkCustNo)) {
                        mMemberSelectFellowsListAdapter.checkPoint.unCheck();
                    } else {
                        count = mMemberSelectFellowsListAdapter.getMemberCount(groupPosition, childPosition);
                        String custNo = mMemberSelectFellowsListAdapter.getOwnerCustNo(groupPosition, childPosition);
                        mMemberSelectFellowsListAdapter.checkPoint.setCheck(groupPosition, childPosition, count, custNo);
                    }
                }

                mMemberSelectFellowsListAdapter.notifyDataSetChanged();
                // The label shows the checked entry's member count, or the plain label after an
                // uncheck.
                changeButtonText(count);
            }
        } else if (mInviteTabRadioGroup.getCheckedRadioButtonId() == R.id.member_select_all_radiobutton) {
            // Friend rows are read from the adapter's current data, which is the single result
            // group while a search is active.
            ArrayList<GroupInfo> allGroupInfoList = qfriendsExpandableListAdapter.getAdapterListData();
            FriendInfo checkedFriendInfo = allGroupInfoList.get(groupPosition).getPersonList().get(childPosition);
            // A non-null result means the friend is already checked, so this tap is an uncheck
            // attempt.
            CheckedMemberManager.CheckedMember removeMember = CheckedMemberManager.getInstanceMemberSelect().getMember(checkedFriendInfo);
            if (removeMember != null) {
                // default setting fixed from selecting Member
                boolean isChecked = false;
                // Outside select-edit mode a top-position friend cannot be unchecked: isChecked is
                // set and the else branch adds the friend again.
                if (mMemberSelectInfo != null && !mMemberSelectInfo.isSelectEditMode()) {
                    for (FriendInfo selectedFriend : (ArrayList<FriendInfo>) mMemberSelectInfo.getTopPositionPersonList()) {
                        if (QUtil.safeEqual(checkedFriendInfo.getPidStr(), selectedFriend.getPidStr())) {
                            isChecked = true;
                            break;
                        }
                    }
                }

                // Case : Child 선택을 해제할때 Parent 멤버 전체선택버튼 체크 해제 시켜주기
                if (!isChecked) {
                    // Unchecking any child clears its group's select-all flag before the friend is
                    // removed.
                    if (groupPosition <= allGroupInfoList.size()) {
                        GroupInfo saGroup = allGroupInfoList.get(groupPosition);

                        if (saGroup.isSelectAll()) {
                            saGroup.setSelectAll(false);
                        }
                    }

                    CheckedMemberManager.getInstanceMemberSelect().remove(removeMember.getMember());
                } else {
                    if (checkedFriendInfo != null) {
                        CheckedMemberManager.getInstanceMemberSelect().
                                subKey(checkedFriendInfo.getPidStr()).
                                member(checkedFriendInfo).add();
                    }
                }

            } else {

            	// In SINGLE mode the selection is cleared first, so only the tapped friend remains
            	// checked.
            	if (mMemberSelectInfo.getClickEventType() == CLICK_EVENT.SINGLE) {
                    CheckedMemberManager.getInstanceMemberSelect().init();
                }

                if (checkedFriendInfo != null) {
                    CheckedMemberManager.getInstanceMemberSelect().
                            subKey(checkedFriendInfo.getPidStr()).
                            member(checkedFriendInfo).add();
                }


                // Case : Child 에서 선택시 전체 선택이 되는지 여부 체크
                if (groupPosition <= allGroupInfoList.size()) {
                    GroupInfo saGroup = allGroupInfoList.get(groupPosition);

                    // Recomputes select-all only when it was off. It turns on when every person in
                    // the group has a pid in the shared selection; for example, a group of 3 with
                    // 2 already checked becomes select-all on the third tap.
                    if (!saGroup.isSelectAll()) {
                        boolean isAllMemberCheck = true;
                        int memberPosition = 0;
                        for (FriendInfo member : saGroup.getPersonList()) {
                            CheckedMemberManager.CheckedMember checkMember = CheckedMemberManager.getInstanceMemberSelect().getMember(member.getPidStr());
                            memberPosition++;
                            if (checkMember == null) {
                                isAllMemberCheck = false;
                            }
                        }

                        saGroup.setSelectAll(isAllMemberCheck);
                    }
                }
            }

            // Redraws the rows and updates the label with the count of distinct Q ids.
            qfriendsExpandableListAdapter.notifyDataSetChanged();
            changeButtonText(CheckedMemberManager.getInstanceMemberSelect().getMemberListNoDuplicateQid().size());
        }

        // Returning false leaves the click unconsumed by this listener.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //글을 입력하면  여기가 호출됨.
        if(false == isOnCreate) {
            // Events during onCreate are skipped entirely.
            int length = s.length();
            Log.i(TAG, "onTextChanged s= " + length);
            Drawable delDrawable = null;
            // The delete icon is shown only while the field has text; the search icon always stays
            // on the left.
            if (mSearchEditText.getText() != null
                    && !(mSearchEditText.getText().toString().equals(""))) {
                // del
                delDrawable = mEditTextDelButtonDrawable;
            }
            mSearchEditText.setCompoundDrawables(
                    mSearchDrawable, null, delDrawable, null);

            String keyword = s.toString();
            // Work runs only when the keyword changed. A non-empty keyword is stored and searched,
            // and isResult is set. An empty one clears preStr and isResult so changeListView
            // restores the full list; deleting the last letter of "k", for example, takes the else
            // branch.
            if (QUtil.safeEqual(preStr, keyword) == false) {
                if (length > 0 && QUtil.safeEqual(preStr, keyword) == false) {
                    preStr = keyword;
                    getHangulSearchResult(keyword); // 여기서 결과 값을 구해와야 하는데..
                    isResult = true;
                } else {
                    preStr = null;
                    isResult = false;
                }

                // Any failure while swapping list data is ignored, leaving the previous list on
                // screen.
                try {
                    changeListView();
                } catch (Exception e) {
                }

            }
        }
    }

    private void changeListView() {
        // On history, an empty result hides the list behind the empty-chat view.
        if (mInviteTabRadioGroup.getCheckedRadioButtonId() == R.id.member_select_history_radiobutton) {
            if (isResult) {
                if (resultListLogMessge.size() == 0) {
                    mLogListView.setVisibility(View.GONE);
                    emptyChatLayout.setVisibility(View.VISIBLE);

                } else {
                    mLogListView.setVisibility(View.VISIBLE);
                    emptyChatLayout.setVisibility(View.GONE); // 다시 가릴ㄹ때 쓰임

                    // The stored checked room number is applied to the first matching result row
                    // before the data swap, so a selection survives filtering.
                    if(getChatHistoryListAdapter().getCheckedRoomNo() != null){
                        for(int i=0; i<resultListLogMessge.size(); i++) {
                            if(QUtil.safeEqual(resultListLogMessge.get(i).getRoom_no(), getChatHistoryListAdapter().getCheckedRoomNo())) {
                                resultListLogMessge.get(i).setChecked(true);
                                break;
                            }
                        }
                    }
                    getChatHistoryListAdapter().changeData(resultListLogMessge);
                }

            } else {
                // With no search active, the full cached history is shown, again re-marking the
                // stored checked room.
                mLogListView.setVisibility(View.VISIBLE);
                emptyChatLayout.setVisibility(View.GONE); // 다시 가릴ㄹ때 쓰임
                ArrayList<RoomInfo> listLogMessge = getChatHistoryList();

                if (getChatHistoryListAdapter().getCheckedRoomNo() != null) {
                    for (int i = 0; i < listLogMessge.size(); i++) {
                        if (QUtil.safeEqual(listLogMessge.get(i).getRoom_no(), getChatHistoryListAdapter().getCheckedRoomNo())) {
                            listLogMessge.get(i).setChecked(true);
                            break;
                        }
                    }
                }
                getChatHistoryListAdapter().changeData(listLogMessge);
            }

        } else if (mInviteTabRadioGroup.getCheckedRadioButtonId() == R.id.member_select_all_radiobutton) {

            // On friends, the results replace the adapter data, and group 0, the single result
            // group, is expanded.
            if (isResult) {
                getQfriendsExpandableListAdapter(false).changeData(resultListAddress);
                mQfriendListView.expandGroup(0); // 검색 결과 그룹 열기

            } else {
                // Clearing a search rebuilds the adapter from fresh address data. When members are
                // checked, those checks are re-applied after the rebuild.
                if (CheckedMemberManager.getInstanceMemberSelect().getMemberList().size() > 0) {
                    // 원래 초기화 되는거임..
                    checkedgetQfriendsExpandableListAdapter().notifyDataSetChanged();
                } else {
                    getQfriendsExpandableListAdapter(true).notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus == true) {
            // The only view sending focus here is the search field, so this re-points the field at
            // the view that gained focus.
            mSearchEditText = (EditText) v;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On finger-up, a tap to the right of width minus right padding minus the delete icon's
        // width clears the field. For example, width 500, padding 20 and icon 40 give a zone of x
        // > 440.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            EditText editText = (EditText) v;
            if (!(event.getX() > editText.getWidth() - editText.getPaddingRight() - mEditTextDelButtonDrawable.getIntrinsicWidth())) {
            } else {
                editText.setText("");
                // Only the search icon is left, matching what onTextChanged shows for empty text.
                editText.setCompoundDrawables(mSearchDrawable, null, null, null);
            }
        }
        // Returning false lets the EditText still handle the touch for focus and cursor.
        return false;
    }

    @Override
    public void onClick(View v) {
        // These ids belong to buttons inside the friend adapter's group rows, which were given
        // this activity as their click listener.
        switch (v.getId()) {
            case R.id.group_filter_qfriend_btn:
            case R.id.group_filter_all_btn:
                onGroupFilterClick(v);
                break;
            case R.id.select_btn:
                onAllSelectClick(v);
                break;
        }
    }

    // 호출 하였을경우 검색결과 값을 구현한다.
    public void getHangulSearchResult(final String keyword) {
        // keyword는 조합된 한글이 아니라 초성 단위로 검색하고 싶은 단어 이다.
        if (mInviteTabRadioGroup.getCheckedRadioButtonId() == R.id.member_select_history_radiobutton) {
            // The history result list is reused and cleared, then the filter runs in the Runnable
            // given to the log's getMessageLog.
            if (resultListLogMessge == null) {
                resultListLogMessge = new ArrayList<RoomInfo>();
            } else {
                resultListLogMessge.clear();
            }

            final String kKeyword = keyword;

            Veldaren.getInstance().getLog().getMessageLog(new Runnable() {

                @Override
                public void run() {
                    ArrayList<RoomInfo> chatGroupInfoList = Veldaren.getInstance().getLog().getChatGroupInfoList();
                    if (chatGroupInfoList != null && chatGroupInfoList.size() > 0) {

                        // data
                        for (RoomInfo groupInfo : chatGroupInfoList) {

                            // A room matches when QHangulUtil.matchString accepts its name, or
                            // else the name of any chat member from index 1 onward; the member at
                            // index 0 is not searched. Each room is added at most once.
                            if (QHangulUtil.matchString(groupInfo.getRoom_name(), kKeyword)) {
                                resultListLogMessge.add(groupInfo);
                            } else {
                                ChatMemberInfo[] memberInfos = groupInfo.getChatMembers();
                                for (int i = 1; i < memberInfos.length; i++) {
                                    if (QHangulUtil.matchString(memberInfos[i].getName(), kKeyword)) {
                                        resultListLogMessge.add(groupInfo);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                }
            });

        } else if (mInviteTabRadioGroup.getCheckedRadioButtonId() == R.id.member_select_all_radiobutton) {
            // On friends, one group titled with search_result is built. It holds every person
            // whose name matches or whose number fields contain the keyword.
            resultListAddress = new ArrayList<GroupInfo>();
            resultListAddress.clear();

            //기존정보 가져오기.
            ArrayList<FriendInfo> personResult = new ArrayList<FriendInfo>();
            ArrayList<FriendInfo> friendInfoList = null;
            try {
                // The person list follows the same only-Veldaren switch as getAddressBookData; if
                // loading fails, the list stays null and the result group is empty.
                if (mMemberSelectInfo.isOnlyVeldarenMember()) {
                    friendInfoList = Contacts.getInstance().getQfriendPersonListWithSA();
                } else {
                    friendInfoList = Contacts.getInstance().getAllPersonListWithSADupQid();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ArrayList<FriendInfo> checkInfo = new ArrayList<FriendInfo>();
            boolean isCheck = false;

            // 기존에 체크한게 존재한다면 다시 적용 시켜줘야 한다.
            if (CheckedMemberManager.getInstanceMemberSelect().getMemberListDuplicateQid().size() > 0) {
                // Existing checks must survive the search. The checked list is taken, the manager
                // reset, and people matched below are re-added first if that list contains them,
                // which relies on FriendInfo.equals.
                checkInfo = CheckedMemberManager.getInstanceMemberSelect().getMemberListDuplicateQid();
                CheckedMemberManager.getInstanceMemberSelect().init();
                isCheck = true;
            }

            if (friendInfoList != null && friendInfoList.size() > 0) {
                //data
                for (FriendInfo pi : friendInfoList) {
                    boolean result = false;
                    try {
                        // An exception from the number test counts as no match.
                        result = isNumberSearch(pi, keyword);
                    } catch (Exception e) {

                    }
                    if (QHangulUtil.matchString(pi.getName(), keyword) || result) {
                        personResult.add(pi);

                        // 체크 되어있던 값과 비교
                        if (isCheck) {
                            if (checkInfo.contains(pi)) {
                                CheckedMemberManager.getInstanceMemberSelect().
                                        subKey(pi.getPidStr()).
                                        member(pi).add();
                            }
                        }
                    }
                }
            }

            // 검색 결과에 없는 체크된 멤버도 다시 적용
            if (isCheck && CheckedMemberManager.getInstanceMemberSelect().getMemberListDuplicateQid().size() != checkInfo.size()) {
                // When some checked friends were not among the matches, they are re-added
                // afterwards, so the search changes only the order of the selection and drops no
                // one.
                for (int i = 0; i < checkInfo.size(); i++) {
                    if (!CheckedMemberManager.getInstanceMemberSelect().getMemberListDuplicateQid().contains(checkInfo.get(i))) {
                        CheckedMemberManager.getInstanceMemberSelect().
                                subKey(checkInfo.get(i).getPidStr()).
                                member(checkInfo.get(i)).add();
                    }
                }
            }

            // The result group is the only entry in resultListAddress, which is why changeListView
            // expands group 0.
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.setName(getResources().getString(R.string.search_result));
            groupInfo.setPersonList(personResult);
            resultListAddress.add(groupInfo);

        }

    }

    /**
     * 전화번호 검색인지 아닌지 판단한다.
     *
     * @param pi
     * @param keyword
     * @return true 전화번호, IQ 전화번호 또는 Q번호에 keyword가 포함됨
     */
    private boolean isNumberSearch(FriendInfo pi, String keyword) throws Exception {
        // A plain substring test on the phone, IQ phone and Q number fields, skipping empty ones.
        // For example, keyword "123" matches a number "5551234"; a null person gives false.
        return (pi != null) && ((!TextUtils.isEmpty(pi.getNumber()) && pi.getNumber().contains(keyword))
                || (!TextUtils.isEmpty(pi.getIQPhoneNumber()) && pi.getIQPhoneNumber().contains(keyword))
                || (!TextUtils.isEmpty(pi.getQNumber()) && pi.getQNumber().contains(keyword)));
    }

    /* Expandale Group 단위 전체 필터 선택 ( View Button on Group-View ) */
    public void onGroupFilterClick(View view) {
        // The button's tag carries its group position, with group 0 as the default when the tag is
        // missing or not an Integer.
        int groupPosition = 0;
        if (view.getTag() != null && view.getTag() instanceof Integer) {
            groupPosition = ((Integer) view.getTag()).intValue();
        }

        try {
            GroupInfo selectGroup = getQfriendsExpandableListAdapter(false).getAdapterListData().get(groupPosition);
            // The all-filter button turns show-all on and the other filter button turns it off.
            // The label resets to zero while the selection itself is kept, and the selected-member
            // popup is shown.
            selectGroup.setShowAll(view.getId() == R.id.group_filter_all_btn ? true : false);

            changeButtonText(0);
            SelectedMemberPopupWindow.getInstance().showPopupWindow();
            qfriendsExpandableListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Expandale Group 단위 전체 선택 ( Group-View 의 전체 union select ) */
    public void onAllSelectClick(View view) {
        // The tag gives the group position, again defaulting to group 0.
        int groupPosition = 0;
        if (view.getTag() != null && view.getTag() instanceof Integer) {
            groupPosition = ((Integer) view.getTag()).intValue();
        }

        try {
            GroupInfo selectGroup = getQfriendsExpandableListAdapter(false).getAdapterListData().get(groupPosition);
            // Toggles the group's select-all. Turning it on expands the group and adds every
            // person. Turning it off removes each person whose pid is not empty, by pid.
            selectGroup.setSelectAll(!selectGroup.isSelectAll() ? true : false);

            if (selectGroup.isSelectAll()) {
                mQfriendListView.expandGroup(groupPosition);
            }

            int childPosition = 0;
            for (FriendInfo member : selectGroup.getPersonList()) {
                if (selectGroup.isSelectAll()) {
                    CheckedMemberManager.getInstanceMemberSelect().subKey(member.getPidStr()).member(member).add();
                } else if (!TextUtils.isEmpty(member.getPidStr())) {
                    CheckedMemberManager.getInstanceMemberSelect().remove(member.getPidStr());
                }

                childPosition++;
            }

            // The label and popup are refreshed from the resulting selection.
            changeButtonText(CheckedMemberManager.getInstanceMemberSelect().getMemberListNoDuplicateQid().size());
            SelectedMemberPopupWindow.getInstance().showPopupWindow();
            qfriendsExpandableListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //채팅액티비티로 이동처리
    private void goChattingActivity(RoomInfo chatGroupInfo) {
        // 메시지 내용에서 링크를 찾아 컨텐츠 URL로 설정한다.
        if (mMemberSelectInfo.getDeliveryMsg() != null
                && mMemberSelectInfo.getDeliveryMsg().getContentsMsgInfo() != null) {
            // Before the chosen room opens, the delivery message text is scanned for links so its
            // contents card gets a URL and a go-to-page title.
            ContentsMsgInfo data = mMemberSelectInfo.getDeliveryMsg().getContentsMsgInfo();
            if (data != null) {
                try {
                    StringBuilder patt = new StringBuilder();
                    patt.append("([a-zA-Z0-9.]+)://([a-zA-Z0-9.\\-&/%=?:@#$(),.+;~\\_]+)|");
                    patt.append("(([a-zA-Z0-9.]+?\\.(");
                    patt.append("a[cdefgilmnoqrstuwz]|b[abdefghijmnorstvwyz]|c[acdfghiklmnoruvxyz]|d[ejkmnoz]|");
                    patt.append("e[ceghrst]|f[ijkmnor]|g[abdefghilmnpqrstuwy]|h[kmnrtu]|i[delmnoqrst]|");
                    patt.append("j[emop]|k[eghimnprwyz]|l[abcikrstuvy]|m[acdghklmnopqrstuvwxyz]|");
                    patt.append("n[acefgilopruz]|om|p[aefghklmnrstwy]|qa|r[eouw]|s[abcdeghijklmnortuvyz]|");
                    patt.append("t[cdfghjkmnoprtvwz]|u[augkmsyz]|v[aceginu]|w[fs]|y[etu]|z[amw]|");
                    patt.append("aero|arpa|biz|com|coop|edu|info|int|gov|mil|museum|name|net|org|pro)");
                    patt.append("(\\b|\\W(?<!&|=)(?!\\.\\s|\\.{3}).*?))(\\s|$))|");
                    patt.append("([a-zA-Z0-9.]+)://|");
                    patt.append("(\\+{1}|\\d)(\\d|\\-){6,}+");
                    Pattern pattern = Pattern.compile(patt.toString());
                    Matcher matcher = pattern.matcher(mMemberSelectInfo.getDeliveryMsg().getMsg());
                    //내용에 URL 태우는 부분 설탕!
                    while (matcher.find()) {
                        // Each match overwrites the previous one, so the last link in the text
                        // becomes the contents URL.
                        String path = matcher.group();
                        data.setContents_url(path);
                        data.setContents_title(getString(R.string.go_to_page));
                    }

                    // When scanning left the URL empty, the whole message text is used; any
                    // exception is printed and the chat still opens.
                    if (data.getContents_url().isEmpty()) {
                        data.setContents_url(mMemberSelectInfo.getDeliveryMsg().getMsg());
                        data.setContents_title(getString(R.string.go_to_page));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        StartActivityManager.getInstance(MemberSelectActivity.this)
                .activity(ChattingActivity.class)
                .putExtra("current_chat_info", chatGroupInfo)
                .putExtra("message_info", mMemberSelectInfo.getDeliveryMsg())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();

        // Leaves through onBackPressed. onSaveBtnClick already cleared isCancel, so the link set
        // above is kept.
        onBackPressed();
    }

    //멀티 메시지 채널로 이동처리
    private void goChattingActivity(ArrayList<FriendInfo> returnFriendInfoList) {

        try {
            // For album shares, or message shares that carry a delivery message, message text
            // containing "http" becomes the contents URL outright, provided QUtil.emptyCheck
            // accepts it.
            if (currentRequestCode == SET_REQUEST_CODE.INTENT_TYPE_MEMBER_ALBUM_SHARE.ordinal()
                    || (currentRequestCode == SET_REQUEST_CODE.INTENT_TYPE_MEMBER_SHARE_MESSAGE.ordinal()
                    && mMemberSelectInfo.getDeliveryMsg() != null)) {
                ContentsMsgInfo data = (ContentsMsgInfo) mMemberSelectInfo.getDeliveryMsg().getContentsMsgInfo();
                if (QUtil.emptyCheck(mMemberSelectInfo.getDeliveryMsg().getMsg())) {
                    if (QUtil.safeContains(mMemberSelectInfo.getDeliveryMsg().getMsg(), "http")) {
                        data.setContents_url(mMemberSelectInfo.getDeliveryMsg().getMsg());
                        data.setContents_title(getString(R.string.go_to_page));
                    }
                }
            }

            // On the fellow tab the list argument is not used; the checked fellow entry decides
            // the target, and nothing happens when none is checked.
            if (mInviteTabRadioGroup.getCheckedRadioButtonId() == R.id.member_select_fellows_radiobutton) {
                if (mMemberSelectFellowsListAdapter.checkPoint.isChecked()) {
                    // The my-shop entry goes to the shop multi-message screen, and only when the
                    // contacts data holds a fellow shop.
                    if (mMemberSelectFellowsListAdapter.checkPoint.isMyFellowShopMultiMessage()) {
                        if (Contacts.getInstance().getFellowMyShop() != null) {
                            QMessageManager.goMyShopMultiMessage(MemberSelectActivity.this, mMemberSelectInfo.getDeliveryMsg()); // 팔로워 일때 센드 버튼이므로!
                            finish();
                        }
                    } else {
                        // The checked group and child positions give the forum whose live room is
                        // opened with the delivery message.
                        MyLiveForumData myForumData = (MyLiveForumData) mMemberSelectFellowsListAdapter.getChild(
                                mMemberSelectFellowsListAdapter.checkPoint.checkedGroupPoint(),
                                mMemberSelectFellowsListAdapter.checkPoint.checkedChildPoint()
                        );
                        HashMap<String, String> liveVeldarenData = new HashMap<String, String>();

                        String roomNo = null;
                        try {
                            // Builds the room number from the owner's nation code and URL-encoded
                            // customer number. For example, nation "XX", customer "123" and room
                            // "R1" give "livechat|XX|" plus the encoded "123" plus "|R1". If
                            // encoding throws, roomNo stays null.
                            roomNo = new StringBuilder().append("livechat")
                                    .append("|").append(myForumData.getOwnerSvcNationCd())
                                    .append("|").append(StringUtil.sytadorUrlEncode(myForumData.getOwnerCustNo()))
                                    .toString();
                        } catch (Exception e) {
                        }
                        // When the forum's room number contains "DEFAULT", the last part is left
                        // off.
                        if (QUtil.safeContains(myForumData.getRoomNo(), "DEFAULT")) {
                            liveVeldarenData.put("room_no", roomNo);
                        } else {
                            liveVeldarenData.put("room_no", roomNo + "|" + myForumData.getRoomNo());
                        }

                        liveVeldarenData.put("shop_name", myForumData.getRoomName());
                        liveVeldarenData.put("join_click_yn", "Y");
                        QMessageManager.goLiveVeldaren(this, liveVeldarenData, mMemberSelectInfo.getDeliveryMsg());
                        finish();
                    }
                }
            } else {
                // Friends are sent the message only when at least one is checked; otherwise the
                // screen stays open.
                if (returnFriendInfoList.size() > 0) {
                    QMessageManager.sendMultiMessage(this, returnFriendInfoList, mMemberSelectInfo.getDeliveryMsg());
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SINGLE makes a friend tap clear the other checks first; NON_LIMIT, the default, lets checks
     * accumulate.
     */
    public enum CLICK_EVENT {NON_LIMIT, SINGLE}

    /**
     * Serializable option set carried in the intent under member_select_info. Its setters return
     * this so options chain, and start launches this activity with them.
     */
    public static class Builder implements Serializable {
        private static final long serialVersionUID = -6634568418599147943L;

        private String titleText;
        private String buttonText;
        private CLICK_EVENT clickEventType;

        /**
         * Starts empty, so the top-position loops in getQfriendsExpandableListAdapter and
         * onChildClick run zero times unless the caller supplies a list.
         */
        private ArrayList<FriendInfo> topPositionPersonList = new ArrayList<FriendInfo>();

        /**
         * Extra extras merged into the launch intent by start; the activity itself never reads
         * this field.
         */
        private Bundle bundle;
        private boolean isShowQfriends;
        private boolean isShowTabHistory;
        private boolean isShowFellow;
        private String groupSeq;
        private boolean isOnlyVeldarenMember;
        private boolean isEditMode;
        private boolean isSelectEditMode;

        /**
         * Public because onActivityResult assigns a newly built message to it directly.
         */
        public MessageInfo deliveryMsg;

        /**
         * Defaults show all three tabs with the choose-friends title and send label, and leave
         * edit modes off and selection unlimited. Both texts come from the application context's
         * resources.
         */
        public Builder() {
            Context context = Veldaren.getContext();
            titleText = context.getResources().getString(R.string.choose_friends);
            buttonText = context.getResources().getString(R.string.member_select_send);
            isShowQfriends = true;
            isShowTabHistory = true;
            isShowFellow = true;
            groupSeq = null;
            isOnlyVeldarenMember = false; // Q톡 사용자만 해당 됩니다.
            isEditMode = false;
            isSelectEditMode = false;
            clickEventType = CLICK_EVENT.NON_LIMIT;
        }

        public Builder TitleText(String title) {
            this.titleText = title;
            return this;
        }

        public String getTitleText() {
            return this.titleText;
        }

        public Builder ButtonText(String btnText) {
            this.buttonText = btnText;
            return this;
        }

        public String getButtonText() {
            return this.buttonText;
        }

        public Builder ClickEventType(CLICK_EVENT clickEventType) {
            this.clickEventType = clickEventType;
            return this;
        }

        public CLICK_EVENT getClickEventType() {
            return this.clickEventType;
        }

        public ArrayList<FriendInfo> getTopPositionPersonList() {
            return this.topPositionPersonList;
        }

        public Builder TopPositionPersonList(ArrayList<FriendInfo> topPositionPersonList) {
            this.topPositionPersonList = topPositionPersonList;
            return this;
        }

        public Builder OnlyVeldarenMember(boolean isOnlyVeldarenMember) {
            this.isOnlyVeldarenMember = isOnlyVeldarenMember;
            return this;
        }

        public boolean isOnlyVeldarenMember() {
            return this.isOnlyVeldarenMember;
        }

        public Builder Bundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder ShowQfriends(boolean isShowQfriends) {
            this.isShowQfriends = isShowQfriends;
            return this;
        }

        public boolean isShowQfriends() {
            return this.isShowQfriends;
        }

        public Builder ShowHistory(boolean isShowHistory) {
            this.isShowTabHistory = isShowHistory;
            return this;
        }

        public boolean isShowHistory() {
            return this.isShowTabHistory;
        }

        public Builder ShowFellow(boolean isShowFellow) {
            this.isShowFellow = isShowFellow;
            return this;
        }

        public boolean isShowFellow() {
            return this.isShowFellow;
        }

        public Builder GroupSeq(String seq) {
            this.groupSeq = seq;
            return this;
        }

        public String getGroupSeq() {
            return this.groupSeq;
        }

        public Builder isEditMode(boolean isEditMode) {
            this.isEditMode = isEditMode;
            return this;
        }

        /**
         * Returns a boxed Boolean; callers use it directly in conditions.
         */
        public Boolean getEditMode() {
            return this.isEditMode;
        }

        public boolean isSelectEditMode() {
            return isSelectEditMode;
        }

        public Builder setSelectEditMode(boolean isSelectEditMode) {
            this.isSelectEditMode = isSelectEditMode;
            return this;
        }

        public MessageInfo getDeliveryMsg() {
            return this.deliveryMsg;
        }


        public Builder DeliveryMsg(MessageInfo msg) {
            this.deliveryMsg = msg;
            return this;
        }

        /**
         * The request code goes in twice: as the "request_code" extra this activity reads, and as
         * the result request code for the caller.
         */
        public void start(Object currentObj, int requestCode) {
            StartActivityManager.getInstance(currentObj).activity(MemberSelectActivity.class)
                    .putExtra("request_code", requestCode)
                    .putExtra("member_select_info", this)
                    .putExtras(bundle)
                    .setRequestCode(requestCode)
                    .start();
        }
    }

    //체크된 멤버의 그룹적용임을 알려주기 위해...
    public class Checked {
        /**
         * Pairs a group index with a child index of an expandable list.
         */
        int group;
        int child;

        Checked(int g, int c) {
            this.group = g;
            this.child = c;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG, "onActivityResult start");
        if (resultCode == RESULT_OK) {
            // The request code is used as an index into SET_REQUEST_CODE.values(), so it must be a
            // valid ordinal, as codes from setRequestCode(...ordinal()) are.
            SET_REQUEST_CODE managerResultCode = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];
            switch (managerResultCode) {
                case REVIEW_EDIT: {
                    // The review screen returns either edited share data as JSON under
                    // "share_data" or a "finish" flag.
                    if (data != null && data.hasExtra("share_data")) {
                        ContentsMsgInfo shareData = null;
                        if (mMemberSelectInfo.getDeliveryMsg() != null) {
                            shareData = mMemberSelectInfo.getDeliveryMsg().getContentsMsgInfo();
                        }

                        String shareParam = data.getStringExtra("share_data");
                        Gson gson = new Gson();
                        // Gson turns the returned JSON into a ContentsMsgInfo holding the edited
                        // fields.
                        ContentsMsgInfo editShareData = gson.fromJson(shareParam, ContentsMsgInfo.class);
                        if (shareData != null) {
                            // Contents and image URL are taken from the edit whenever they differ
                            // from the current values.
                            if (!QUtil.safeEqual(editShareData.getContents(), shareData.getContents())) {
                                shareData.setContents(editShareData.getContents());
                            }

                            if (!QUtil.safeEqual(editShareData.getImg_url(), shareData.getImg_url())) {
                                shareData.setImg_url(editShareData.getImg_url());
                            }

                            // Image height and width are filled only when the current value is 0
                            // and the edit has one. For example, current width 0 and edited 640
                            // give 640, but a current 320 stays 320.
                            if (shareData.getImg_height() == 0
                                    && editShareData.getImg_height() != 0) {
                                shareData.setImg_height(editShareData.getImg_height());
                            }

                            if (shareData.getImg_width() == 0
                                    && editShareData.getImg_width() != 0) {
                                shareData.setImg_width(editShareData.getImg_width());
                            }

                            // The comment is replaced when the current one is empty or differs
                            // from the edited comment.
                            if (TextUtils.isEmpty(shareData.getComment())
                                    || !QUtil.safeEqual(editShareData.getComment(), shareData.getComment())) {
                                shareData.setComment(editShareData.getComment());
                            }

                            // The merged contents are serialized back into the delivery message,
                            // which later screens receive as message_info.
                            mMemberSelectInfo.getDeliveryMsg().setContents_msg(shareData.toJson());
                        } else if (mMemberSelectInfo.getDeliveryMsg() == null) {
                            // With no delivery message yet, a new one is built from the edited
                            // contents.
                            mMemberSelectInfo.deliveryMsg = new MessageInfo.Builder().ContentsMessage(editShareData).build();
                        } else {
                            // A delivery message without contents info simply takes the edited
                            // contents as JSON.
                            mMemberSelectInfo.getDeliveryMsg().setContents_msg(editShareData.toJson());
                        }

                        // The toast prompts for the next step, picking friends, with the same
                        // string used as the default title.
                        ToastUtil.showToastCenter(getResources().getString(R.string.choose_friends));
                    } else if (data != null && data.hasExtra("finish")) {
                        // The review screen can close this one too, when its "finish" extra equals
                        // "finish".
                        if (QUtil.safeEqual(data.getStringExtra("finish"), "finish")) {
                            finish();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
