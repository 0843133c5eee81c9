/*
 * Shows two lists of address-book groups on one screen and switches between them with two tab
 * buttons. One list holds the groups the user owns, read from the local Contacts store. The other
 * holds groups shared by friends, fetched from the subscribe API. initListData rebuilds both
 * lists, and the friend request's completion calls initListView, which binds the list for the
 * current isMeGroup tab and clears every check mark. Item clicks keep at most one selected owned
 * group in selecteGroup, which the option menu and row buttons use to create, rename, change
 * members, share, message or delete; most of these end by calling initListData again.
 */
package net.sytador.qpost.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.adapter.PrivateDirectoryListAdapter;
import net.sytador.qpost.adapter.PrivateDirectoryListFriendAdapter;
import net.sytador.qpost.address.AddressSyncManager;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.address.data.QpostMemberList;
import net.sytador.qpost.address.data.QpostMyGroupInfo;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.database.table.FriendGroupTable;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.CheckedMemberManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.MemberSelectActivity;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

public class GroupPrivateDirectoryActivity extends CommonActivity implements OnItemClickListener, OnClickListener {

    /**
     * Shared by both tabs: initListView swaps the adapter on this one view instead of using two
     * list views.
     */
    private ListView mGroupListView;
    /**
     * Recreated on every initListView call and fed qDirectoryListByMe, so any state it holds is
     * lost on each redraw.
     */
    private PrivateDirectoryListAdapter qDirectoryListAdpater;
    /**
     * Recreated on every initListView call and fed qDirectoryListByFriend.
     */
    private PrivateDirectoryListFriendAdapter qDirectoryListFriendAdapter;
    /**
     * Owned groups, in local Contacts order, except that a group whose seq equals createGroupSeq
     * is moved to index 0.
     */
    private ArrayList<GroupInfo> qDirectoryListByMe;
    /**
     * Friend groups with every subscribed group ahead of every unsubscribed one; filled inside the
     * subscribe request's inBackground.
     */
    private ArrayList<QpostMyGroupInfo> qDirectoryListByFriend;
    /**
     * Holds several roles: the owned row picked in onItemClick, the new group while it is being
     * created, the group a share button was tapped on, and the group currently being deleted in
     * the delete-all chain.
     */
    private GroupInfo selecteGroup;
    /**
     * Holds the delete-all button; it is attached only while the owned tab has rows and is removed
     * when the friend tab shows rows.
     */
    View footerView;

    /**
     * Members returned by MemberSelectActivity under the "return_personinfo_list" extra; replaced
     * on every result.
     */
    private ArrayList<FriendInfo> allMemberList = new ArrayList<FriendInfo>();
    /**
     * When true, deletePrivateDirectory drops the head of qDirectoryListByMe and deletes the next
     * group instead of reloading.
     */
    private boolean isAllDelete = false;
    private Button make_by_me_btn;
    private Button make_by_friend_btn;
    /**
     * True for the owned tab and false for the friend tab; set only through setIsMeGroup so the
     * two buttons stay in step.
     */
    private boolean isMeGroup = true;
    /**
     * Seq of a group just created, parsed from the create response; 0 means none is pending.
     * initListData consumes it and resets it to 0.
     */
    private int createGroupSeq = 0;
    private boolean isGroupModify = false;
    private boolean subscribeYn;
    /**
     * Subscription state of selectFriendsGroup when its join or leave button was tapped; the
     * request sends its negation and the result handler branches on it.
     */
    private boolean friendSubscribeYn;
    /**
     * Friend group taken from the tag of the tapped join or leave button.
     */
    private QpostMyGroupInfo selectFriendsGroup;
    /**
     * FriendInfo copies of the tapped friend group's members, used as recipients when
     * group_message is pressed in the friend tab.
     */
    ArrayList<FriendInfo> selectedFriendsGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Content view must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q_directory);

        mGroupListView = (ListView) findViewById(R.id.private_directory_expandable_list_layout);
        // Inflated with no parent so it can later be passed to addFooterView.
        footerView = (View) getLayoutInflater().inflate(R.layout.footer_view, null);

        // Buttons must be found before initListData, because setIsMeGroup touches both of them and
        // the list callback reads isMeGroup.
        initButton();
        initListData();
    }

    /**
     * Finds the two tab buttons, starts on the owned tab and routes both clicks to onClick.
     */
    public void initButton() {
        make_by_me_btn = (Button) findViewById(R.id.make_qdirectory_by_me_button);
        make_by_friend_btn = (Button) findViewById(R.id.make_qdirectory_by_friends_button);
        // Requires both buttons to be assigned first, since setIsMeGroup calls setSelected on each
        // of them.
        setIsMeGroup(true);
        make_by_me_btn.setOnClickListener(this);
        make_by_friend_btn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // On every resume a receiver is set so that an address sync message reloads both lists;
        // inBack does no work and onPost calls initListData on completion.
        Veldaren.getInstance().getMessageManager().setAddressSyncMessageReceiver(new Work() {
            @Override
            protected Object inBack(Object param) {
                return null;
            }

            @Override
            protected void onPost(Object response) {
                initListData();
            }
        });
        super.onResume();
    }

    /* 우측 버튼 클릭 */
    public void onRightButtonClick(View view) {
        // Starts the same name-then-members creation flow as the option menu.
        createPrivateDirectory(view);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rebuilds both lists from scratch and clears both selections. The owned list is filled at
     * once from the local contacts. The friend list is filled in the background from the subscribe
     * API, and the view is rebuilt only in that request's onPostExcute. When getLocalGroupList
     * returns null, nothing is requested and the view is not redrawn.
     */
    public void initListData() {
        qDirectoryListByMe = new ArrayList<GroupInfo>();
        qDirectoryListByFriend = new ArrayList<QpostMyGroupInfo>();
        // Both selections are cleared so no reference into the old lists survives the rebuild.
        ArrayList<GroupInfo> SAGroupList;
        selecteGroup = null;
        selectedFriendsGroup = null;
        SAGroupList = Contacts.getInstance().getLocalGroupList(false);

        if (SAGroupList != null) {
            try {
                for (GroupInfo SAGroup : SAGroupList) {
                    // Each local group is looked up again by gid; only groups that resolve, have a
                    // seq above 0 and are owned by the user enter the owned list.
                    GroupInfo groupInfo = Contacts.getInstance().findGroup(SAGroup.getGid());
                    if (groupInfo != null
                            && groupInfo.getSeq() > 0) {
                        if (groupInfo.getOwner_yn()) {
                            // Example: after creating a group the server returned seq 42, so
                            // createGroupSeq is 42; when the group with seq 42 is reached it is
                            // marked favorite, inserted at index 0, and createGroupSeq goes back
                            // to 0 so later reloads keep the plain order.
                            if (createGroupSeq != 0 && createGroupSeq == groupInfo.getSeq()) {
                                groupInfo.setFavorite_yn(true);
                                createGroupSeq = 0;
                                qDirectoryListByMe.add(0, groupInfo);
                            } else {
                                qDirectoryListByMe.add(groupInfo);
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sent whenever the local list is not null, even if no owned group was found; the view
            // is redrawn only in onPostExcute.
            VeldarenAddrAPI.requestToServerSelectGroupSubscribe(this, new APIListener<Void>() {
                @Override
                protected Void inBackground(APIModel response) {
                    try {
                        // The same response is parsed twice: once into groups and once into a flat
                        // member list tagged by group seq.
                        ArrayList<QpostMyGroupInfo> subscribeInfoList =
                                QpostMyGroupInfo.getListData(response);
                        ArrayList<QpostMemberList> memberLists =
                                QpostMemberList.getListData(response);
                        ArrayList<QpostMyGroupInfo> sortSubscribeInfoList = new ArrayList<QpostMyGroupInfo>();

                        if (subscribeInfoList != null) {
                            for (QpostMyGroupInfo subscribeInfo : subscribeInfoList) {

                                // Links each server group to the local group whose seq string
                                // equals its groupSeqNo by copying the local gid; if several
                                // match, the last one wins.
                                for (GroupInfo SAGroup : SAGroupList) {
                                    GroupInfo groupInfo = Contacts.getInstance().findGroup(SAGroup.getGid());
                                    if (QUtil.safeEqual(subscribeInfo.getGroupSeqNo(), groupInfo.getSeqStr())) {
                                        subscribeInfo.setGid(groupInfo.getGid());
                                    }
                                }

                                // Attaches to this group every member with the same groupSeqNo and
                                // a non-null Qid.
                                if (memberLists != null && memberLists.size() > 0) {
                                    for (QpostMemberList member : memberLists) {
                                        if (QUtil.safeEqual(subscribeInfo.groupSeqNo,
                                                member.groupSeqNo)) {
                                            if (member.Qid != null) {
                                                subscribeInfo.getMemberLists().add(member);
                                            }
                                        }
                                    }
                                }

                                // Subscribed groups are appended at once and unsubscribed ones are
                                // held back. Example: server order A(no), B(yes), C(no) becomes B,
                                // A, C.
                                if (subscribeInfo.getSubscribeYn()) {
                                    qDirectoryListByFriend.add(subscribeInfo);
                                } else {
                                    sortSubscribeInfoList.add(subscribeInfo);
                                }
                            }
                            qDirectoryListByFriend.addAll(sortSubscribeInfoList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                protected void onPostExcute(Void aVoid) {
                    // The local friend-group table is pruned before the view is rebuilt.
                    FriendGroupTable.deletePersonInfoNotExistsMatchSAMember();
                    initListView();
                }
            }, true);
        }
    }

    /**
     * Binds the list for the current tab, shows the matching empty layout when that list has no
     * rows, resets both selections and clears the check flags on every group and member in both
     * lists. It reuses the lists in memory and sends no request, so the tab buttons can call it
     * directly.
     */
    public void initListView() {

        mGroupListView.setOnItemClickListener(this);

        RelativeLayout empty_layout = (RelativeLayout) findViewById(R.id.private_my_empty_layout);
        RelativeLayout empty_friend_layout = (RelativeLayout) findViewById(R.id.private_friend_empty_layout);

        selecteGroup = null;
        // Set to an empty list rather than null, so group_message in the friend tab still calls
        // sendMultiMessage, with no recipients, until a friend group is tapped.
        selectedFriendsGroup = new ArrayList<FriendInfo>();
        for (GroupInfo gInfo : qDirectoryListByMe) {
            if (gInfo.getCheckYn()) {
                gInfo.setCheckYn(false);
            }

            if (gInfo.getPersonList() != null && gInfo.getPersonList().size() > 0) {
                for (FriendInfo member : gInfo.getPersonList()) {
                    member.setCheckYn(false);
                }
            }

        }
        for (QpostMyGroupInfo fInfo : qDirectoryListByFriend) {
            if (fInfo.getCheckYn()) {
                fInfo.setCheckYn(false);
            }

            if (fInfo.getMemberLists() != null && fInfo.getMemberLists().size() > 0) {
                for (QpostMemberList member : fInfo.getMemberLists()) {
                    member.setCheckYn(false);
                }
            }
        }


        RelativeLayout layout = (RelativeLayout) footerView.findViewById(R.id.call_log_layout);
        Button del_btn = (Button) footerView.findViewById(R.id.call_log_del_btn);

        // Adapters start with no data and get the list below; both route their row buttons to this
        // activity's onClick.
        qDirectoryListAdpater = new PrivateDirectoryListAdapter(this, null);
        qDirectoryListAdpater.setOnClickListener(this);

        qDirectoryListFriendAdapter = new PrivateDirectoryListFriendAdapter(this, null);
        qDirectoryListFriendAdapter.setOnClickListener(this);

        if (getIsMeGroup()) {
            if (qDirectoryListByMe.size() == 0) {
                empty_layout.setVisibility(View.VISIBLE);
                empty_friend_layout.setVisibility(View.GONE);
                mGroupListView.setVisibility(View.GONE);
            } else {
                empty_layout.setVisibility(View.GONE);
                empty_friend_layout.setVisibility(View.GONE);
                mGroupListView.setVisibility(View.VISIBLE);
                // The count check keeps repeated redraws from adding the footer a second time; the
                // false argument makes the footer row unselectable, so onItemClick positions stay
                // valid indexes into the list.
                if ((mGroupListView.getFooterViewsCount()) == 0) {
                    mGroupListView.addFooterView(footerView, null, false);
                    layout.setVisibility(View.VISIBLE);
                }
                qDirectoryListAdpater.setDirectoryListData(qDirectoryListByMe);
                mGroupListView.setAdapter(qDirectoryListAdpater);
                qDirectoryListAdpater.notifyDataSetChanged();

                // Delete-all: after confirmation only the first group is sent for deletion, and
                // the rest follow one by one through deleteQDirectoryResultMethod and
                // deletePrivateDirectory.
                del_btn.setText(R.string.group_all_del);
                del_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.getInstance(GroupPrivateDirectoryActivity.this)
                                .Type(CustomDialog.TYPE.CHECK)
                                .Message(getString(R.string.profile_delete_msg))
                                .PositiveClick(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (qDirectoryListByMe != null && qDirectoryListByMe.size() > 0) {
                                            isAllDelete = true;
                                            QProgressDialog.getInstance().show(GroupPrivateDirectoryActivity.this, "");
                                            // Set to the group being deleted so
                                            // deleteQDirectoryResultMethod can read its gid when
                                            // the reply arrives.
                                            selecteGroup = qDirectoryListByMe.get(0);
                                            VeldarenAddrAPI.requestToServerDeleteGroup(qDirectoryListByMe.get(0), new APIListener<APIModel>() {
                                                @Override
                                                protected APIModel inBackground(APIModel response) {
                                                    return response;
                                                }

                                                @Override
                                                protected void onPostExcute(APIModel response) {
                                                    deleteQDirectoryResultMethod(response);
                                                }
                                            });
                                        }

                                        // The confirm dialog closes whether or not a delete
                                        // request was sent.
                                        CustomDialog.getInstance(GroupPrivateDirectoryActivity.this)
                                                .dismissDialog();
                                    }
                                })
                                .show();
                    }
                });
            }
        } else {
            if (qDirectoryListByFriend.size() == 0) {
                empty_friend_layout.setVisibility(View.VISIBLE);
                empty_layout.setVisibility(View.GONE);
                mGroupListView.setVisibility(View.GONE);
            } else {
                empty_friend_layout.setVisibility(View.GONE);
                empty_layout.setVisibility(View.GONE);
                mGroupListView.setVisibility(View.VISIBLE);
                qDirectoryListFriendAdapter.setDirectoryListData(qDirectoryListByFriend);
                mGroupListView.setAdapter(qDirectoryListFriendAdapter);
                qDirectoryListFriendAdapter.notifyDataSetChanged();
                // The friend tab has no delete-all action, so the footer is taken off the shared
                // list view.
                mGroupListView.removeFooterView(footerView);
            }
        }
        // Also closes a progress dialog opened by a delete flow, since each successful delete path
        // ends in initListData and then here.
        QProgressDialog.getInstance().hideProgressDialog();
    }

    /**
     * Two-step creation: the dialog collects a name into a new selecteGroup, then
     * MemberSelectActivity picks members, and onActivityResult sends the create request under
     * INTENT_TYPE_MEMBER_SELECT_ACTIVITY.
     */
    public void createPrivateDirectory(View view) {
        CustomDialog.getInstance(this)
                .Type(CustomDialog.TYPE.CHANGE)
                .Message(getString(R.string.private_directory_input_title))
                .PositiveClick(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selecteGroup = new GroupInfo();
                        selecteGroup.setName(CustomDialog.getInstance(GroupPrivateDirectoryActivity.this).editText.getText().toString().trim());
                        // A blank or whitespace-only name shows a toast and leaves the dialog open
                        // so the user can retry.
                        if (selecteGroup.getName().length() < 1) {
                            ToastUtil.showToastCenter(getResources().getString(R.string.talk_group_no_name_alert));
                        } else {
                            // init is called on the shared CheckedMemberManager before every
                            // picker launch in this class.
                            CheckedMemberManager.getInstance().init();
                            new MemberSelectActivity.Builder()
                                    .ButtonText(getString(R.string.save))
                                    .ClickEventType(MemberSelectActivity.CLICK_EVENT.NON_LIMIT)
                                    .ShowFellow(false)
                                    .ShowHistory(false)
                                    .start(GroupPrivateDirectoryActivity.this, StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_MEMBER_SELECT_ACTIVITY.ordinal());

                            // The dialog is dismissed only after the picker has been started.
                            CustomDialog.getInstance(GroupPrivateDirectoryActivity.this).dismissDialog();
                        }

                    }
                })
                .show();
    }

    /**
     * Opens the member picker for the selected owned group, passing its seq string; with no
     * selection nothing happens. The result returns under INTENT_TYPE_MEMBER_CHANGE_ACTIVITY.
     */
    public void memberSelectPrivateDirectory(View view) {
        if (selecteGroup != null) {
            CheckedMemberManager.getInstance().init();
            new MemberSelectActivity.Builder()
                    .ButtonText(getString(R.string.save))
                    .ClickEventType(MemberSelectActivity.CLICK_EVENT.NON_LIMIT)
                    .ShowHistory(false)
                    .ShowFellow(false)
                    .GroupSeq(selecteGroup.getSeqStr())
                    .start(this, StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_MEMBER_CHANGE_ACTIVITY.ordinal());

        }
    }

    //intent callback
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, such as a cancelled picker, is ignored.
        if (data == null) {
            return;
        }

        if (resultCode == RESULT_OK) {
            // requestCode is used as an index into SET_REQUEST_CODE.values(), so it must be an
            // ordinal produced by one of the start calls; any other code throws
            // ArrayIndexOutOfBoundsException.
            StartActivityManager.SET_REQUEST_CODE managerResultCode = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];
            switch (managerResultCode) {
                case INTENT_TYPE_MEMBER_SELECT_ACTIVITY:
                    // The picker returns the chosen members as a serialized list; a missing extra
                    // skips the create request.
                    allMemberList = (ArrayList<FriendInfo>) data.getSerializableExtra("return_personinfo_list");
                    if (allMemberList != null) {
                        // selecteGroup here is the group built in createPrivateDirectory, whose
                        // name was already checked there.
                        if ((selecteGroup.getName()).length() < 1) {
                            ToastUtil.showToastCenter(getResources().getString(R.string.talk_group_no_name_alert));
                        } else {
                            selecteGroup.setPersonList(allMemberList);
                            VeldarenAddrAPI.requestToServerCreatePrivateGroup(this, selecteGroup, new APIListener<Void>() {
                                @Override
                                protected Void inBackground(APIModel response) {
                                    // Runs in the background: the new group's seq string, for
                                    // example "42", is parsed into createGroupSeq so the reload in
                                    // onPostExcute puts that group first.
                                    QpostMyGroupInfo data = QpostMyGroupInfo.getData(response);
                                    if (data != null) {
                                        createGroupSeq = Integer.parseInt(data.groupSeqNo);
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExcute(Void aVoid) {
                                    initListData();
                                }
                            });
                        }

                    }
                    break;
                case INTENT_TYPE_MEMBER_CHANGE_ACTIVITY:
                    allMemberList = (ArrayList<FriendInfo>) data.getSerializableExtra("return_personinfo_list");
                    if (allMemberList != null) {
                        // The member update is posted to the UI thread.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // The live group is fetched from Contacts by gid, so the update
                                // works on the stored group instead of the row object in the list.
                                GroupInfo groupInfo = Contacts.getInstance().findGroup(selecteGroup.getGid());
                                // Example: a group with 3 members and a result of 5 picks has all
                                // members removed before the 5 are set; with 3 and 3,
                                // setPersonList runs alone.
                                if (groupInfo.getPersonList().size() != allMemberList.size()) {
                                    groupInfo.deleteAllPerson();
                                }
                                groupInfo.setPersonList(allMemberList);
                                VeldarenAddrAPI.requestToServerMembersUpdate(GroupPrivateDirectoryActivity.this, groupInfo,
                                        new APIListener<Void>() {
                                            @Override
                                            protected Void inBackground(APIModel response) {
                                                return null;
                                            }

                                            @Override
                                            protected void onPostExcute(Void aVoid) {
                                                initListData();
                                            }
                                        });
                            }
                        });
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /* 이전 버튼 클릭 */
    @Override
    public void onBackButtonClick(View sender) {
        onBackPressed();
    }

    /* menu button event */
    public void onOptionMenuTypeButtonClick(View v) {
        switch (v.getId()) {
            case R.id.main_option_menu_button_1:
                memberSelectPrivateDirectory(v);
                break;
            case R.id.main_option_menu_button_2:
                // A selected group whose gid is 0 is treated as no selection, and the create flow
                // starts instead.
                if (selecteGroup != null && selecteGroup.getGid() != 0) {
                    CustomDialog.getInstance(this)
                            .Type(CustomDialog.TYPE.CHANGE)
                            .Message(getString(R.string.private_directory_input_title))
                            .EditTextString(selecteGroup.getName())
                            .PositiveClick(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The rename request carries a new GroupInfo holding only the
                                    // new name plus the selected group's seq and person list.
                                    GroupInfo groupInfo = new GroupInfo();
                                    groupInfo.setName(CustomDialog.getInstance(GroupPrivateDirectoryActivity.this).editText.getText().toString().trim());
                                    if (groupInfo.getName().length() < 1) {
                                        ToastUtil.showToastCenter(getResources().getString(R.string.talk_group_no_name_alert));
                                    } else {
                                        groupInfo.setSeq(selecteGroup.getSeq());
                                        groupInfo.setPersonList(selecteGroup.getPersonList());
                                        VeldarenAddrAPI.requestToServerGroupTitleUpdate(GroupPrivateDirectoryActivity.this, groupInfo, new APIListener<Void>() {
                                            @Override
                                            protected Void inBackground(APIModel response) {
                                                return null;
                                            }

                                            @Override
                                            protected void onPostExcute(Void aVoid) {
                                                // The dialog closes only after the server reply, and
                                                // then both lists reload.
                                                CustomDialog.getInstance(GroupPrivateDirectoryActivity.this).dismissDialog();
                                                initListData();
                                            }
                                        });

                                    }
                                }
                            }).show();
                } else {
                    createPrivateDirectory(v);
                }
                break;
            case R.id.main_option_menu_button_3:
                CustomDialog.getInstance(this)
                        .Type(CustomDialog.TYPE.CHECK)
                        .Message(getString(R.string.profile_delete_msg))
                        .PositiveClick(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selecteGroup != null && selecteGroup.getGid() != 0) {        // Q퍼스널 디렉토리 삭제
                                    isAllDelete = false;
                                    QProgressDialog.getInstance().show(GroupPrivateDirectoryActivity.this, "");
                                    VeldarenAddrAPI.requestToServerDeleteGroup(selecteGroup, new APIListener<APIModel>() {
                                        @Override
                                        protected APIModel inBackground(APIModel response) {
                                            return response;
                                        }

                                        @Override
                                        protected void onPostExcute(APIModel response) {
                                            deleteQDirectoryResultMethod(response);
                                        }
                                    });
                                } else if (qDirectoryListByMe != null && qDirectoryListByMe.size() > 0) {
                                    isAllDelete = true;
                                    QProgressDialog.getInstance().show(GroupPrivateDirectoryActivity.this, "");
                                    selecteGroup = qDirectoryListByMe.get(0);
                                    VeldarenAddrAPI.requestToServerDeleteGroup(qDirectoryListByMe.get(0), new APIListener<APIModel>() {
                                        @Override
                                        protected APIModel inBackground(APIModel response) {
                                            return response;
                                        }

                                        @Override
                                        protected void onPostExcute(APIModel response) {
                                            deleteQDirectoryResultMethod(response);
                                        }
                                    });
                                }

                                // The confirm dialog closes right away; deletion finishes in
                                // deleteQDirectoryResultMethod.
                                CustomDialog.getInstance(GroupPrivateDirectoryActivity.this)
                                        .dismissDialog();
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Owned tab: single-choice toggle. Example: tapping row 2 while it is checked clears every
        // row and sets selecteGroup to null; tapping row 2 while it is unchecked leaves only row 2
        // checked and selected.
        if (getIsMeGroup()) {
            boolean checkGroupval = qDirectoryListByMe.get(position).getCheckYn();

            for (GroupInfo ginfo : qDirectoryListByMe) {
                ginfo.setCheckYn(false);
            }
            if (checkGroupval) {
                selecteGroup = null;
                qDirectoryListByMe.get(position).setCheckYn(false);
            } else {
                selecteGroup = qDirectoryListByMe.get(position);
                qDirectoryListByMe.get(position).setCheckYn(true);
            }
            qDirectoryListAdpater.setDirectoryListData(qDirectoryListByMe);
            qDirectoryListAdpater.notifyDataSetChanged();

        } else {
            // Friend tab: every row is unchecked first, then the tapped row's old state is
            // inverted.
            boolean checkVal = qDirectoryListByFriend.get(position).getCheckYn();

            for (QpostMyGroupInfo ginfo : qDirectoryListByFriend) {
                ginfo.setCheckYn(false);
            }

            // Recipients are rebuilt from the tapped group on every tap, including the tap that
            // unchecks it, so they are not cleared by unchecking.
            selectedFriendsGroup = new ArrayList<FriendInfo>();

            for (QpostMemberList memberlist : qDirectoryListByFriend.get(position).getMemberLists()) {
                // Each member is copied into a FriendInfo with only name, Qid and profile image
                // path.
                FriendInfo friendInfonew = new FriendInfo.Builder()
                        .Name(memberlist.getFriendName())
                        .QID(memberlist.getQid())
                        .profile_img_url(memberlist.getProfileImagePath())
                        .build();
                selectedFriendsGroup.add(friendInfonew);
            }

            if (checkVal) {
                qDirectoryListByFriend.get(position).setCheckYn(false);
            } else {
                qDirectoryListByFriend.get(position).setCheckYn(true);
            }

            qDirectoryListFriendAdapter.setDirectoryListData(qDirectoryListByFriend);
            qDirectoryListFriendAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the tab buttons and for buttons inside adapter rows, which
        // pass their data through the view tag.
        switch (v.getId()) {
            case R.id.share_button:
            case R.id.in_share_button: {
                // The share button's tag carries its GroupInfo; the confirmation text depends on
                // the current share_yn, and the request sends the opposite value.
                selecteGroup = (GroupInfo) v.getTag();
                if (selecteGroup != null) {
                    CustomDialog.getInstance(this)
                            .Type(CustomDialog.TYPE.CHECK)
                            .Message(getString(selecteGroup.getShare_yn() == false ? R.string.private_directory_share_notice : R.string.private_directory_private_notice))
                            .PositiveClick(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (selecteGroup != null) {
                                        VeldarenAddrAPI.requestToServerShareGroup(GroupPrivateDirectoryActivity.this, selecteGroup, !selecteGroup.getShare_yn(), new APIListener<Void>() {
                                            @Override
                                            protected Void inBackground(APIModel response) {
                                                // A background address reload is started from
                                                // inBackground, and its runnable calls initListData
                                                // when it runs.
                                                Veldaren.loadBackgroundVeldarenAddress(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        initListData();
                                                    }
                                                });
                                                return null;
                                            }

                                            @Override
                                            protected void onPostExcute(Void aVoid) {
                                                // Copies selecteGroup's share_yn onto the owned row
                                                // with the same gid and redraws; any exception here
                                                // is ignored so both dialogs still close.
                                                try {
                                                    for (GroupInfo info : qDirectoryListByMe) {
                                                        if (info.getGid() == selecteGroup.getGid()) {
                                                            info.setShare_yn(selecteGroup.getShare_yn());
                                                            break;
                                                        }
                                                    }
                                                    qDirectoryListAdpater.setDirectoryListData(qDirectoryListByMe);
                                                    qDirectoryListAdpater.notifyDataSetChanged();
                                                } catch (Exception e) {
                                                }

                                                CustomDialog.getInstance(GroupPrivateDirectoryActivity.this).dismissDialog();
                                                QProgressDialog.getInstance().hideProgressDialog();

                                            }
                                        });
                                    }
                                }
                            }).show();
                }
            }
            break;
            case R.id.make_qdirectory_by_me_button: {
                // Switching tabs redraws from the lists in memory without a new request.
                setIsMeGroup(true);
                initListView();
            }
            break;
            case R.id.make_qdirectory_by_friends_button: {
                setIsMeGroup(false);
                initListView();
            }
            break;

            case R.id.group_member:
                ToastUtil.showToastTop(getString(R.string.group_change_member));
                // Acts on selecteGroup; with no owned row selected, memberSelectPrivateDirectory
                // does nothing after the toast.
                memberSelectPrivateDirectory(v);
                break;
            case R.id.group_name:
                // Same rename flow as option menu button 2, but it needs only a non-null
                // selection, not a non-zero gid.
                if (selecteGroup != null) {
                    ToastUtil.showToastTop(getString(R.string.group_change_name));
                    CustomDialog.getInstance(this)
                            .Type(CustomDialog.TYPE.CHANGE)
                            .Message(getString(R.string.private_directory_input_title))
                            .EditTextString(selecteGroup.getName())
                            .PositiveClick(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GroupInfo groupInfo = new GroupInfo();
                                    groupInfo.setName(CustomDialog.getInstance(GroupPrivateDirectoryActivity.this).editText.getText().toString().trim());
                                    if (groupInfo.getName().length() < 1) {
                                        ToastUtil.showToastCenter(getResources().getString(R.string.talk_group_no_name_alert));
                                    } else {
                                        groupInfo.setSeq(selecteGroup.getSeq());
                                        groupInfo.setPersonList(selecteGroup.getPersonList());
                                        VeldarenAddrAPI.requestToServerGroupTitleUpdate(GroupPrivateDirectoryActivity.this, groupInfo, new APIListener<Void>() {
                                            @Override
                                            protected Void inBackground(APIModel response) {
                                                return null;
                                            }

                                            @Override
                                            protected void onPostExcute(Void aVoid) {
                                                CustomDialog.getInstance(GroupPrivateDirectoryActivity.this).dismissDialog();
                                                initListData();
                                            }
                                        });

                                    }
                                }
                            }).show();
                }
                break;
            case R.id.group_message:
                // Owned tab sends to the selected group's members; friend tab sends to the members
                // copied in onItemClick.
                if(isMeGroup) {
                    if(selecteGroup != null) {
                        ToastUtil.showToastTop(getString(R.string.group_multi_msg));
                        QMessageManager.sendMultiMessage(this, selecteGroup.getPersonList(), null);
                    }
                } else {
                    if(selectedFriendsGroup != null) {
                        ToastUtil.showToastTop(getString(R.string.group_multi_msg));
                        QMessageManager.sendMultiMessage(this, selectedFriendsGroup, null);
                    }
                }
                break;
            case R.id.group_delete_btn:
                // Deletes only the selected owned group; isAllDelete is cleared so the result
                // reloads instead of chaining.
                if (selecteGroup != null) {
                    CustomDialog.getInstance(this)
                            .Type(CustomDialog.TYPE.CHECK)
                            .Message(getString(R.string.profile_delete_msg))
                            .PositiveClick(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isAllDelete = false;
                                    QProgressDialog.getInstance().show(GroupPrivateDirectoryActivity.this, "");
                                    // Q퍼스널 디렉토리 삭제
                                    if (selecteGroup != null) {
                                        VeldarenAddrAPI.requestToServerDeleteGroup(selecteGroup, new APIListener<APIModel>() {
                                            @Override
                                            protected APIModel inBackground(APIModel response) {
                                                return response;
                                            }

                                            @Override
                                            protected void onPostExcute(APIModel response) {
                                                deleteQDirectoryResultMethod(response);
                                            }
                                        });
                                    }

                                    CustomDialog.getInstance(GroupPrivateDirectoryActivity.this).dismissDialog();
                                }
                            })
                            .show();
                }
                break;
            case R.id.join_choice_button:
            case R.id.exit_choice_button: {
                // The join or leave button's tag carries its friend group; the stored subscription
                // state picks the confirmation text.
                selectFriendsGroup = (QpostMyGroupInfo) v.getTag();
                if (selectFriendsGroup != null) {
                    friendSubscribeYn = selectFriendsGroup.getSubscribeYn();

                    String message;
                    if (friendSubscribeYn) {
                        message = getString(R.string.q_directory_leave_check);
                    } else {
                        message = getString(R.string.q_directory_join_check);
                    }

                    CustomDialog.getInstance(this)
                            .Type(CustomDialog.TYPE.CHECK)
                            .Message(message)
                            .PositiveClick(new OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   CustomDialog.getInstance(GroupPrivateDirectoryActivity.this).dismissDialog();
                                                   if (selectFriendsGroup != null) {
                                                       // groupSeqNo is parsed as an int here, and the
                                                       // request asks for the opposite of the stored
                                                       // subscription state.
                                                       VeldarenAddrAPI.requestToServerUpdateGroupSubscribe(Integer.parseInt(selectFriendsGroup.getGroupSeqNo()),
                                                               !friendSubscribeYn,
                                                               new APIListener<APIModel>() {
                                                                   @Override
                                                                   protected APIModel inBackground(APIModel response) {
                                                                       return response;
                                                                   }

                                                                   @Override
                                                                   protected void onPostExcute(APIModel response) {
                                                                       // Only a "Y" success changes anything. Leaving marks
                                                                       // the group unsubscribed and unshared in memory,
                                                                       // removes the matching local group and redraws with
                                                                       // no reload. Joining runs an address sync with a
                                                                       // loading dialog and then reloads both lists.
                                                                       if (QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                                                                           if (friendSubscribeYn) {
                                                                               if (qDirectoryListByFriend != null
                                                                                       && qDirectoryListFriendAdapter != null) {
                                                                                   selectFriendsGroup.setSubscribeYn("N");
                                                                                   selectFriendsGroup.setShareYn("N");

                                                                                   try {
                                                                                       int seq = 0;
                                                                                       // An empty groupSeqNo leaves seq at 0 for the local
                                                                                       // lookup.
                                                                                       if (!TextUtils.isEmpty(selectFriendsGroup.getGroupSeqNo())) {
                                                                                           seq = Integer.parseInt(selectFriendsGroup.getGroupSeqNo());
                                                                                       }

                                                                                       GroupInfo groupInfo =
                                                                                               Contacts.getInstance().findGroupByGroupSeq(seq);
                                                                                       if (groupInfo != null) {
                                                                                           Contacts.getInstance().delGroup(groupInfo.getGid());
                                                                                       }
                                                                                   } catch (Exception e) {
                                                                                       e.printStackTrace();
                                                                                   }

                                                                                   qDirectoryListFriendAdapter.notifyDataSetChanged();
                                                                               }
                                                                           } else {
                                                                               AddressSyncManager.getInstance(GroupPrivateDirectoryActivity.this)
                                                                                       .setDialogmessage(getString(R.string.text_friend_list_refreshing))
                                                                                       .setShowLoading(true)
                                                                                       .setMethodAfterSync(new Work() {
                                                                                           @Override
                                                                                           protected Object inBack(Object param) {
                                                                                               return null;
                                                                                           }

                                                                                           @Override
                                                                                           protected void onPost(Object response) {
                                                                                               initListData();
                                                                                           }
                                                                                       }).sync();
                                                                           }
                                                                       }
                                                                   }
                                                               });
                                                   }
                                               }
                                           }
                            )

                            .show();

                }
            }

            break;
            case R.id.qfriends_group_root:
                clickPerson(v);
                break;
            case R.id.qfriends_group_button_profile:
                clickPersonProfile(v);
                break;
        }
    }

    /**
     * The row tag is a map holding "gid" and "pid" as Long values. Only the owned tab reacts: in
     * the group with that gid, the clicked person's check flag flips and every other person in
     * that group is unchecked. Example: persons 1, 2, 3 with 2 checked; tapping 3 checks 3 and
     * unchecks 2. Members of other groups keep their flags.
     */
    public void clickPerson(View v) {
        HashMap<String, Long> privateDirectoryPersonPositionMap = (HashMap<String, Long>) v.getTag();
        long clickedGID = privateDirectoryPersonPositionMap.get("gid");
        long clickedPID = privateDirectoryPersonPositionMap.get("pid");

        if (getIsMeGroup()) {
            for (GroupInfo groupInfo : qDirectoryListByMe) {
                if (groupInfo.getGid() == clickedGID) {
                    ArrayList<FriendInfo> personList = groupInfo.getPersonList();
                    for (int i = 0; i < personList.size(); i++) {
                        if (personList.get(i).getPid() == clickedPID) {
                            if (personList.get(i).getCheckYn()) {
                                personList.get(i).setCheckYn(false);
                            } else {
                                personList.get(i).setCheckYn(true);
                            }
                        } else {
                            personList.get(i).setCheckYn(false);
                        }
                    }

                }
            }
            qDirectoryListAdpater.notifyDataSetChanged();
        }


    }

    public void clickPersonProfile(View v) {

        Object data = v.getTag();

        // The tag type decides the extras: a friend-group member sends only its Qid, while an
        // owned-group FriendInfo also sends its pid as a Long.
        if(data != null && data instanceof QpostMemberList) {
            QpostMemberList friend = (QpostMemberList) v.getTag();
            if (data != null) {
                // isEdit is true only when the tapped view's id is phone_book_button_addQfriend.
                boolean isEdit = v.getId() == R.id.phone_book_button_addQfriend;
                StartActivityManager
                        .getInstance(this)
                        .activity(ProfileMemberActivity.class)
                        .putExtra("q_id", friend.getQid())
                        .putExtra("isEdit", isEdit)
                        .start();
            }
        }
        else if(data != null && data instanceof FriendInfo){
            FriendInfo friend = (FriendInfo) v.getTag();
            if (data != null) {
                boolean isEdit = v.getId() == R.id.phone_book_button_addQfriend;
                StartActivityManager
                        .getInstance(this)
                        .activity(ProfileMemberActivity.class)
                        .putExtra("q_id", friend.getQ_id())
                        .putExtra("pid", Long.valueOf(friend.getPid()))
                        .putExtra("isEdit", isEdit)
                        .start();
            }
        }
    }


    /**
     * Removes the local group when the id is positive, then either reloads or continues the
     * delete-all chain. The id is cast to int for delGroup. A gid of 0 skips the local delete but
     * still runs the rest.
     */
    public void deletePrivateDirectory(long groupId) {
        if (groupId > 0) {
            try {
                Contacts.getInstance().delGroup((int) groupId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Single delete: a full reload refreshes both lists and, through initListView, hides the
        // progress dialog.
        if (!isAllDelete) {
            initListData();
        } else {
            // Delete-all: index 0 is the group just deleted, because each chained request targets
            // qDirectoryListByMe.get(0). Example with A, B, C: delete A, remove A, delete B,
            // remove B, delete C, remove C, and the empty list ends the chain with a reload, so
            // there are three sequential server calls.
            qDirectoryListByMe.remove(0);
            if (qDirectoryListByMe != null && qDirectoryListByMe.size() > 0) {
                selecteGroup = qDirectoryListByMe.get(0);
                VeldarenAddrAPI.requestToServerDeleteGroup(qDirectoryListByMe.get(0), new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel response) {
                        return response;
                    }

                    @Override
                    protected void onPostExcute(APIModel response) {
                        deleteQDirectoryResultMethod(response);
                    }
                });
            } else {
                // The flag is cleared before the reload so later single deletes reload instead of
                // chaining.
                isAllDelete = false;
                QProgressDialog.getInstance().hideProgressDialog();
                initListData();
            }
        }
    }

    /**
     * Called from every delete path. On "Y", the gid of selecteGroup (0 when it is null) goes to
     * deletePrivateDirectory. On any other result only the server message is shown, and the
     * delete-all chain does not continue from here.
     */
    public void deleteQDirectoryResultMethod(APIModel response) {
        if (QUtil.safeEqual(response.getSuccessYN(), "Y")) {
            long gid = 0;
            if (selecteGroup != null) {
                gid = selecteGroup.getGid();
            }
            deletePrivateDirectory(gid);
        } else {
            if (response != null && response.getResultMsg() != null) {
                ToastUtil.showToastCenter(response.getResultMsg());
            }
        }
    }

    public boolean getIsMeGroup() {
        return isMeGroup;
    }

    /**
     * Updates the flag and marks exactly one tab button selected; callers must call initListView
     * themselves to redraw.
     */
    public void setIsMeGroup(boolean isMeGroup) {
        this.isMeGroup = isMeGroup;
        make_by_me_btn.setSelected(isMeGroup);
        make_by_friend_btn.setSelected(!isMeGroup);
    }

    @Override
    protected void onDestroy() {
        // The shared dialog obtained for this activity is closed before the activity is torn down.
        CustomDialog.getInstance(this).dismissDialog();
        super.onDestroy();
    }
}
