/*
 * Shows the members of one chat room and lets the user act on them: open a member's profile, send
 * or cancel a friend request, rename the room, or pick more people to invite. The member list
 * comes from an intent extra, and the room info is loaded from the chat log by room number into
 * the ChatModel view model. Most room-dependent screens read that view model, so it must be set in
 * onCreate before they run. The list adapter is rebuilt on every resume and after each
 * friend-request call, so rows reflect updated contact state. The selection screen returns its
 * picks through onActivityResult, which starts the chat invitation and closes this screen.
 */
package net.sytador.qpost.message.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.adapter.QChatMembersAdapter;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.ServerAddress;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.EventDetail;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.databinding.ChatMembersListBinding;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.Live10API;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.server.api.Response;
import net.sytador.qpost.ui.TargetSelectActivity;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.ChatModel;

public class ChatMemberListActivity extends ViewModelActivity implements View.OnClickListener {

    /**
     * Intent extra keys: the first carries a serializable ArrayList of ChatMemberInfo, the second
     * the room number string.
     */
    public static final String PARAM_CHAT_MEMBER = "chatPartySimpleInfo";
    public static final String PARAM_ROOM_NO = "room_no";
    private ArrayList<ChatMemberInfo> chatPartySimpleInfoList;
    private ListView membersListView;
    private QChatMembersAdapter qChatMembersAdapter;
    private TextView roomNameChange;
    /**
     * Read once in onCreate from the shared event settings and passed to both friend-request API
     * calls.
     */
    private boolean isEventMode = false;

    boolean isBackAnimation = false;

    @Override
    public void onCreate() {
        ChatMembersListBinding binding = (ChatMembersListBinding) setContentLayout(R.layout.chat_members_list);
        binding.setViewModel((ChatModel) viewModel);

        String title = "";
        if (getIntent().hasExtra("title")) {
            title = getIntent().getExtras().getString("title");
        }

        // Without this extra the list stays null, and initListView leaves the ListView empty.
        if (getIntent().getSerializableExtra(PARAM_CHAT_MEMBER) != null) {
            chatPartySimpleInfoList = (ArrayList<ChatMemberInfo>) getIntent().getSerializableExtra(PARAM_CHAT_MEMBER);
        }

        // The room info is looked up in the app's chat log by room number; later code that calls
        // getRoomInfo() relies on it being present.
        if (getIntent().getSerializableExtra(PARAM_ROOM_NO) != null) {
            ((ChatModel) viewModel).setRoomInfo(Veldaren.instance.getLog().getChatLog(getIntent().getStringExtra(PARAM_ROOM_NO)));
        }

        roomNameChange = findViewById(R.id.chat_name_change_text);
        String myQid = DeviceInfo.getUserQid();
        // Only the room owner, matched by qid against the signed-in user, sees the rename control.
        if (QUtil.safeEqual(((ChatModel) viewModel).getRoomInfo().getOwnerQid(), myQid)) {
            roomNameChange.setVisibility(View.VISIBLE);
        } else {
            roomNameChange.setVisibility(View.GONE);
        }

        TextView chatRoomNameTextView = findViewById(R.id.chat_name_text);
        chatRoomNameTextView.setText(title);

        membersListView = findViewById(R.id.chat_member_list);
        // Inviting is hidden for multi-member rooms and SMS talk rooms.
        if (QUtil.safeEqual(((ChatModel) viewModel).getRoomInfo().getChatCaseValue(), RoomInfo.Type.MULTI.getVal()) ||
                ((ChatModel) viewModel).getRoomInfo().isSmsTalk()) {
            Button inviteFriendsBtn = findViewById(R.id.invite_friends_btn);
            inviteFriendsBtn.setVisibility(View.GONE);
        }

        EventDetail eventDetail = new EventDetail();
        isEventMode = eventDetail.getSharedModel().isHasEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilt here rather than in onCreate so returning from a profile or other screen
        // refreshes row state.
        initListView();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is always returned on back, so the caller can refresh its room view.
        isBackAnimation = true;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    private void initListView() {
        // A null or empty list leaves whatever adapter the ListView already has.
        if (chatPartySimpleInfoList != null && chatPartySimpleInfoList.size() > 0) {
            qChatMembersAdapter = new QChatMembersAdapter(this, R.layout.chat_members_list_row, chatPartySimpleInfoList);
            membersListView.setAdapter(qChatMembersAdapter);
            qChatMembersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Row views carry their ChatMemberInfo in the view tag; clicks without such a tag are ignored.
     */
    @Override
    public void onClick(final View v) {
        final int id = v.getId();

        if (id == R.id.chat_member_layout) {
            if (v.getTag() != null && v.getTag() instanceof ChatMemberInfo) {
                try {
                    ChatMemberInfo memberInfo = (ChatMemberInfo) v.getTag();
                    if (memberInfo != null) {

                        // The profile is opened with both the qid and the address sequence, so it
                        // can find the member either way.
                        new StartActivityManager(v.getContext())
                                .activity(ProfileMemberActivity.class)
                                .putExtra("q_id", memberInfo.getQid())
                                .putExtra("addrSeq", memberInfo.getAddrSeq())
                                .start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.invite_button) {
            if (v.getTag() != null && v.getTag() instanceof ChatMemberInfo) {
                try {
                    final ChatMemberInfo memberInfo = (ChatMemberInfo) v.getTag();

                    // The contact is looked up by qid first and falls back to the address
                    // sequence, so a member known only by address still matches.
                    FriendInfo friendInfo = Contacts.getInstance().findPersonByQidWithSA(memberInfo.getQid());
                    if (friendInfo == null && memberInfo.getAddrSeq() != null) {
                        friendInfo = Contacts.getInstance().findPerson(memberInfo.getAddrSeq());
                    }

                    // A known contact with a pending invite makes the button cancel that invite;
                    // otherwise it sends a friend request.
                    if (friendInfo != null && friendInfo.getInvite_yn()) {
                        VeldarenAddrAPI.requestToServerCancelInviteFriend(this, friendInfo, new APIListener<APIModel>() {
                            @Override
                            protected APIModel inBackground(APIModel response) {
                                return response;
                            }

                            @Override
                            protected void onPostExcute(APIModel apiModel) {
                                initListView();
                            }
                        });

                    } else {
                        // The progress indicator is hidden by the completion callbacks below.
                        viewModel.showProgress();
                        if (friendInfo != null) {
                            // Known contact path: the contact is uploaded as a friend request, and
                            // the server reply is turned into a friend response in the background.
                            VeldarenAddrAPI.requestToServerUploadContact(
                                    this, VeldarenAddrAPI.UPLOAD_TYPE.REQUEST_FRIEND, friendInfo, true, true, isEventMode, new Work<APIModel, APIModel>() {
                                        @Override
                                        protected APIModel inBack(APIModel aPIModel) {
                                            if (aPIModel == null) {
                                                return null;
                                            }

                                            ServerAddress serverAddress = null;
                                            Gson gson = new Gson();
                                            try {
                                                // The JSON result is parsed only when successYN is
                                                // "Y"; the Response is then built from the parsed
                                                // data and the return code.
                                                if (aPIModel.getSuccessYN().equals("Y")) {
                                                    serverAddress = gson.fromJson(aPIModel.getResultStr(), ServerAddress.class);
                                                }
                                                Response friendResponse = new Response<>(serverAddress.data, aPIModel.getReturnCode(), aPIModel.getSuccessYN());
                                                // The runnable hides the progress indicator and
                                                // refreshes the list once the friend response has
                                                // been applied.
                                                Live10API.Companion.friendResponse(friendResponse, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        viewModel.hideProgress();
                                                        initListView();
                                                    }
                                                });

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return aPIModel;
                                        }

                                        @Override
                                        protected void onPost(APIModel aPIModel) {

                                        }
                                    });
                        } else {
                            // Unknown contact path: the member is converted into a FriendInfo and
                            // added by qid.
                            VeldarenAddrAPI.requestToServerAddFriendsByQid(this, FriendInfo.changeInfo(memberInfo), true, isEventMode, new APIListener() {
                                @Override
                                protected Object inBackground(APIModel response) {
                                    return response;
                                }

                                @Override
                                protected void onPostExcute(Object o) {
                                    viewModel.hideProgress();
                                    // The list is refreshed only when the call returned a result,
                                    // but progress is hidden either way.
                                    if (o != null) {
                                        initListView();
                                    }
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens a dialog to rename the room, prefilled with the current name; a null name shows as an
     * empty field.
     */
    public void onChangeTitle(final View view) {

        RoomInfo roomInfo = ((ChatModel) viewModel).getRoomInfo();
        if (roomInfo == null) {
            return;
        }

        String roomTitle = roomInfo.getRoom_name();
        if (roomTitle == null) {
            roomTitle = "";
        }

        CustomDialog.Builder builder = new CustomDialog.Builder();
        // The entered name is limited to 30 bytes, not 30 characters, and the dialog returns the
        // text through the popup view's tag.
        builder.Type(CustomDialog.TYPE.CHANGE)
                .Message(MultilangUtil.getMultiLang(R.string.enter_chat_room_name))
                .EditTextString(roomTitle)
                .EditTextMaxByte(30)
                .PositiveClick(customPopUpView -> {
                    String updateRoomTitle = "";
                    if (customPopUpView.getTag() != null && customPopUpView.getTag() instanceof String) {
                        updateRoomTitle = (String) customPopUpView.getTag();
                    }
                    // An empty name only shows the prompt again as a toast; nothing is saved.
                    if (updateRoomTitle.length() < 1) {
                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.enter_chat_room_name));
                    } else {
                        // The database write and the in-memory update are skipped when the name
                        // did not change.
                        if (!QUtil.safeEqual(roomInfo.getRoom_name(), updateRoomTitle)) {
                            ChattingTable.updateChatRoomName(roomInfo.getRoom_no(), updateRoomTitle);
                            roomInfo.setRoom_name(updateRoomTitle);
                        }
                    }
                });
        viewModel.showCustomDialog(builder);
    }

    /**
     * Builds the list of people to pin at the top of the selection screen from the room's current
     * members, leaving out the user and members without a qid.
     */
    public void onInviteFriendButtonClick(View view) {
        ArrayList<FriendInfo> friendInfoList = new ArrayList<>();
        String myQid = DeviceInfo.getUserQid();
        Contacts contacts = Contacts.getInstance();
        for (ChatMemberInfo memberInfo : ((ChatModel) viewModel).getRoomInfo().getChatMembers()) {
            if (memberInfo.getQid() != null && !memberInfo.getQid().equals(myQid)) {
                FriendInfo friendInfo = null;
                if (contacts != null) {
                    friendInfo = contacts.findPersonByQidWithSA(memberInfo.getQid());
                }

                // The contact record is used when one exists; otherwise a minimal FriendInfo with
                // just name and qid stands in.
                if (friendInfo != null) {
                    friendInfoList.add(friendInfo);
                } else {
                    friendInfo = new FriendInfo.Builder().Name(memberInfo.getName()).QID(memberInfo.getQid()).build();
                    friendInfoList.add(friendInfo);
                }
            }
        }

        // The request code is the enum ordinal, which onActivityResult maps back with
        // values()[requestCode].
        new TargetSelectActivity.Info()
                .TopPositionPersonList(friendInfoList)
                .setShowOnlyFriendsTab(true)
                .start(this, StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_MEMBER_SELECT_ACTIVITY.ordinal());
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or empty results are ignored.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }

        // A request code that is not a valid ordinal of SET_REQUEST_CODE throws
        // ArrayIndexOutOfBoundsException here.
        StartActivityManager.SET_REQUEST_CODE requestValue = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];

        switch (requestValue) {
            case INTENT_TYPE_MEMBER_SELECT_ACTIVITY:
                if (data.getSerializableExtra("return_personinfo_list") != null) {
                    ArrayList<FriendInfo> selectPersonInfoList = (ArrayList<FriendInfo>) data.getSerializableExtra("return_personinfo_list");
                    // An invite is sent only when at least as many people are selected as the room
                    // already has members. For example, with 3 members, 2 picks send nothing and 4
                    // picks invite.
                    if (selectPersonInfoList != null && selectPersonInfoList.size() > 0 &&
                            selectPersonInfoList.size() >= ((ChatModel) viewModel).getRoomInfo().getChatMembers().length) {
                        ((ChatModel) viewModel).inviteChatting(this, selectPersonInfoList);
                    }
                    // The screen closes whenever the selection extra is present, even if no invite
                    // was sent.
                    finish();
                }

                break;
        }
    }

    @Override
    public void createViewModel() {
        // ChatModel is the view model type that every cast in this activity assumes.
        createViewModel(ChatModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }
}
