/*
 * Sends the app's address-book, group, invitation, profile, blocking and push-token requests to
 * the server, and updates local state from the answers. Most static methods build one request
 * through APIManager's builder, naming a server method with Api() and adding parameters. Each
 * request hands the builder an APIListener: its inBackground step turns the response into local
 * changes (Live10DB, Contacts, ChattingTable, SharedPreferenceManager), and its onPostExcute step
 * shows toasts and calls the caller's listener. Several flows chain. Creating or updating a buddy
 * link ends by uploading members that lack an address sequence number, and that upload then runs
 * an AddressSyncManager sync. Friend requests split the chosen people into member, SMS and email
 * lists, can ask for confirmation in a dialog, and pass SMS invitees to the static inviteHandler.
 * The singleton instance holds only the logout flags, which meet a hidden web view's callback
 * before the caller's runner fires.
 */
package net.sytador.qpost.server.api;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.sytador.qms.ClientInterface;
import net.sytador.qms.MessageClientService;
import net.sytador.qpost.MainFragmentEventBus;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.AddressSyncManager;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.address.data.SearchQPostMemberListener;
import net.sytador.qpost.address.data.ServerAddress;
import net.sytador.qpost.address.data.ServerGroupInfo;
import net.sytador.qpost.album.AlbumContentsManager;
import net.sytador.qpost.album.MessageContentsLayout;
import net.sytador.qpost.call.BaresipConfig;
import net.sytador.qpost.call.as.data.QASResponseData;
import net.sytador.qpost.call.data.QSearchUserQidWithPhoneNumberData;
import net.sytador.qpost.common.Constants;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.common.WorkInBack;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.QpostSearchMemberInfo;
import net.sytador.qpost.data.QpostSetMyFriendsAddressInfo;
import net.sytador.qpost.data.QpostSetMyGroupMemberInfo;
import net.sytador.qpost.data.QpostUserQpointInfo;
import net.sytador.qpost.data.VeldarenInvitationListData;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.Live10DB;
import net.sytador.qpost.database.data.Group;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.FriendTable;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.database.table.SquareTable;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.lib.network.GMKT_NetworkState;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.main.fragment.FriendsFragment;
import net.sytador.qpost.manager.ActionTimer;
import net.sytador.qpost.manager.CheckedMemberManager;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.broadcast.BroadcastHelper;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.MessageBuilder;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.qbox.QboxNewPageActivity;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;

public class VeldarenAddrAPI {

    private static final String TAG = "VeldarenAddrAPI";

    /**
     * Sent as push_type by both the token registration (reg_type 1) and the unregistration
     * (reg_type 2) of RegisterTokenWithAppInfoSet2.
     */
    public static final String PUSH_MESSAGE_TYPE_BOTH_GCM = "both_gcm";

    public static final String INIT_CHGDT = "20110101000000";
    /**
     * The two searchGbn values the chat-member refresh sends. The private requestToServerUserInfo
     * overload compares searchGbn against them to choose how server entries are matched to
     * members: by qid or by qpostId.
     */
    private static final String SERVER_REQUEST_PARAM_QID = "QID";
    private static final String SERVER_REQUEST_PARAM_QPOSTID = "QPOSTID";

    private static final Object SYNC_OBJEC = new Object();
    /**
     * volatile is what makes the double-checked lock in getInstance work: a thread that sees a
     * non-null sInstance outside the lock also sees a fully constructed object.
     */
    private volatile static VeldarenAddrAPI sInstance;

    /**
     * Lazily creates the single instance. The field is tested once without the lock for speed, and
     * again inside the lock so that two threads racing past the first test cannot both construct
     * one. Only the logout flags and the logout, checkDevice and getLoginQID methods live on the
     * instance. Everything else in the class is static.
     */
    public static VeldarenAddrAPI getInstance() {
        if (sInstance == null) {
            synchronized (VeldarenAddrAPI.class) {
                if (sInstance == null) {
                    sInstance = new VeldarenAddrAPI();
                }
            }
        }
        return sInstance;
    }

    /**
     * The string of each value is sent as the "syncFlag" of the address upload. REQUEST_FRIEND
     * also sends the invite call when the target is already a Veldaren member.
     */
    public enum UPLOAD_TYPE {
        INIT("INIT"),
        REQUEST_FRIEND("FRQ"),
        ADD("ADD");

        private String typeStr;

        UPLOAD_TYPE(String typeStr) {
            this.typeStr = typeStr;
        }

        public String getTypeStr() {
            return typeStr;
        }
    }

    /**
     * Maps each contact state to the one-letter code used for it in data. The Korean comments name
     * the states: unfriended, registered friend, phone-book friend with a pending request, newly
     * added, and the person who sent a request. INSERT has no comment.
     */
    public enum CONTACT_FLAG {
        DELETE("D"),//친구해지한 친구
        FRIEND("F"),//등록 완료된 친구
        PHONEBOOK_FRIEND("P"),//휴대폰 연락처에 저장되었고 QTALK에 친구요청 상태인 친구
        NEW("N"),//주소록에 신규 추가
        INSERT("I"),
        REQUESTING("V");//친구 요청한 사람

        private String flag;

        CONTACT_FLAG(String _flag) {
            flag = _flag;
        }

        public String getFlag() {
            return flag;
        }
    }

    /**
     * Each value's string is sent as proc_gbn to SetPrivateDirectory through
     * requestToServerSetPrivateGroup, so one server method serves every group operation. DELETE's
     * "D" is also sent as the data parameter of SetQCommMyFriendsAddress when a profile is
     * deleted.
     */
    public enum METHOD_TYPE {
        INSERT("I"),//추가
        UPDATE("U"),//수정
        DELETE("D"),//삭제
        MEMBER_UPDATE("MU"),//멤버삭제,멤버추가
        SHARE("P"),//공유하기
        UNSHARE("UP"),//비공개하기
        INSERT_BUDDY("BLI"), //버디링크 추가
        UPDATE_BUDDY("BLU"); //버디링크 업데이트

        private String typeStr;

        METHOD_TYPE(String _typeStr) {
            typeStr = _typeStr;
        }

        public String getTypeStr() {
            return typeStr;
        }
    }

    /**
     * Server method names passed to the request builder's Api(). The public ones are readable from
     * outside this class. The private ones below are sent only by methods in this class.
     */
    public static final String API_GET_FRIENDINFO = "GetMyQfriendsInfo";
    public static final String API_GET_UPLOAD_ADDRESS = "UploadLocalAddress2";
    public static final String API_GET_MY_GROUP_INFO = "GetQCommMyGroupInfo";
    public static final String API_METHOD_GET_QPOST_MEMBER = "GetQCommSearchQpostMember";
    public static final String API_METHOD_GET_QPOINT = "GetQCommUserQpoint";
    public static final String API_METHOD_UPLOAD_PROFILE_IMG = "GetQCommRegistProfileImage";
    public static final String API_METHOD_DELETE_PROFILE_IMG = "DeleteMyProfileImage";

    public static final String API_METHOD_UPDATE_PROFILE = "SetQCommMyFriendsAddressEdit3";
    public static final String API_METHOD_UPDATE_PROFILE_FOR_DELETE = "SetQCommMyFriendsAddress";

    public static final String API_METHOD_LOGIN = "Login";
    public static final String API_METHOD_SNSLOGIN = "SNSLogin";
    public static final String API_METHOD_SNS_REG = "SNSRegisterMember";
    public static final String API_METHOD_MEMBER_REGIST_BY_NUMBER = "RegisterMemberByHpNo";
    public static final String API_METHOD_MEMBER_REGIST_BY_NUMBER_532 = "RegisterMemberByHpNo_532";

    public static final String API_METHOD_REGISTER_LINKED_MEMBER = "RegisterLinkedMember";
    public static final String API_METHOD_SNS_SET_SNS_INFO = "SetCustomMasterSNSInfo";

    public static final String API_METHOD_CHECK_INVITATION_CODE = "CheckInvitationCode";
    public static final String API_METHOD_REG_TOKEN_WITH_APP_INFO = "RegisterTokenWithAppInfoSet2";
    public static final String API_METHOD_SET_VELDAREN_BLOCK_USER = "SetVeldarenBlockUser";
    public static final String API_METHOD_GET_VELDAREN_BLOCK_USER_LIST = "GetVeldarenBlockUserList";

    public static final String API_GET_INVITE_FRIEND = "InviteQfriend";
    public static final String API_GET_CANCEL_INVITE_FRIEND = "CancelInviteFriend";

    public static final String API_METHOD_UPDATE_MY_STAT = "SetQCommMyStatMemoWithName";
    public static final String API_METHOD_GET_MY_INFO = "GetMyInfo";
    public static final String API_METHOD_REG_PUSH_TOKEN = "RegisterPushToken";
    public static final String API_METHOD_GET_CHECK_HPNO = "AvailableCheckHpNo";
    public static final String API_METHOD_GET_INVEITE_EVENT_DETAIL_INFO = "GetInviteEventDetailInfo";
    public static final String API_METHOD_SET_VELDAREN_REAL_LOCALE = "SetVeldarenRealLocale";
    public static final String API_METHOD_GET_INVITATION_LIST = "GetQCommInvitationListFromFriends";

    public static final String API_METHOD_GET_MY_TWEET_LIST = "GetMyFollowTweetList2";

    public static final String API_METHOD_GET_MEMBER_INFO_BY_HPNO = "GetMemberInfoByHpNo";
    public static final String API_METHOD_GET_MY_FOLLOWING_SHOPPING_TALK_LIST = "GetMyFollowingShoppingTalkList";
    public static final String API_METHOD_GET_SEARCH_RECOMMEND_LIVE_SOTRE_LIST = "GetSearchRecommendLiveStoreList";
    public static final String API_METHOD_GET_RESOURCE_CONTENTS_DOWNLOAD_URL = "GetResourceContentsDownloadUrl";

    /**
     * A single server method serves every private-directory and buddy-link operation. The proc_gbn
     * parameter set in requestToServerSetPrivateGroup tells the server which one is meant.
     */
    private static final String API_METHOD_SET_GROUP = "SetPrivateDirectory";

    private static final String API_METHOD_SET_Q_DIRECTORY_SUBSCRIBE = "SetSubscribeExceptPD";
    private static final String API_METHOD_GET_Q_DIRECTORY_SUBSCRIBE = "GetSubscribePDList";
    // The live squares the user made or joined (owner_yn, room_no, room_nm ...); named after its caller, no other name is known.
    private static final String API_METHOD_GET_MY_LIVE_FORUM_LIST = "GetMyLiveForumList";

    private static final String API_METHOD_GET_BUDDY_LINK_DETAIL = "GetGroupDetailInfo";


    /**
     * Creates a buddy link on the server with proc_gbn BLI. On success, the server's group number
     * becomes the local seq, a Group row and its member match rows are written to Live10DB, the
     * address book is reloaded, and executeMethod runs once the reload finishes. Members that have
     * no address sequence number are then uploaded.
     */
    public static void requestToServerCreateBuddyLink(final Context context, final GroupInfo groupInfo, final APIListener executeMethod) {

        // A new group has no server number yet, so seq is cleared before the request is built. The
        // value assigned by the server replaces it in inBackground.
        groupInfo.setSeq(0);

        requestToServerSetPrivateGroup(METHOD_TYPE.INSERT_BUDDY.getTypeStr(), groupInfo, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel param) {
                // A missing or failed response is returned untouched, so no database row is
                // written. onPostExcute still runs and decides on the toasts.
                if (param == null || !param.isSuccessYN()) {
                    return param;
                }

                // groupSeqNo must parse as an int: it becomes the local key of the Group row and
                // of the member match rows written below. The creator is marked as owner.
                ServerGroupInfo serverGroupInfo = ServerGroupInfo.getData(param);
                groupInfo.setSeq(Integer.parseInt(serverGroupInfo.groupSeqNo));
                groupInfo.setOwner_yn(true);

                // Share flag, image and room number are overwritten only when the server sends a
                // non-empty value. Otherwise the values the caller put into groupInfo are kept.
                if (!TextUtils.isEmpty(serverGroupInfo.getShareYn())) {
                    groupInfo.setShare_yn(QUtil.safeEqualYn(serverGroupInfo.getShareYn()));
                }

                if (!TextUtils.isEmpty(serverGroupInfo.getGroupImage())) {
                    groupInfo.setImgUrl(serverGroupInfo.getGroupImage());
                }

                if (!TextUtils.isEmpty(serverGroupInfo.getRoomNumber())) {
                    groupInfo.setRoomNumber(serverGroupInfo.getRoomNumber());
                }

                // The Group row takes its fields from groupInfo after the server values were
                // merged in, with each boolean stored as "Y" or "N". DeviceInfo.getUserSeqKey()
                // must parse as an int.
                Group group = new Group(
                        groupInfo.getSeq(),
                        Integer.parseInt(DeviceInfo.getUserSeqKey()),
                        groupInfo.getName(),
                        "",
                        groupInfo.getQid(),
                        groupInfo.getCreatorName(),
                        groupInfo.getRoomNumber(),
                        groupInfo.getImgUrl(),
                        groupInfo.getChgDt(),
                        groupInfo.getFavorite_yn() ? "Y" : "N",
                        groupInfo.getShare_yn() ? "Y" : "N",
                        groupInfo.getOwner_yn() ? "Y" : "N",
                        groupInfo.isNew_msg_yn() ? "Y" : "N",
                        groupInfo.isPromotion() ? "Y" : "N");
                // The group row is inserted before its member list is linked under the same seq,
                // so the match rows always refer to an existing group number.
                Live10DB.Companion.getInstance().groupDao().insert(group);

                Live10DB.Companion.getInstance().groupMatchDao().addFriendList(groupInfo.getSeq(), groupInfo.getPersonList());

                return param;
            }

            @Override
            protected void onPostExcute(APIModel result) {
                // Only a response that carries group data reloads the address book. executeMethod
                // runs inside the reload's callback, so the caller sees the new group in Contacts.
                // A failed creation never calls executeMethod.
                if (result != null && ServerGroupInfo.getData(result) != null) {
                    Contacts.getInstance().loadAddressBook(new Runnable() {
                        @Override
                        public void run() {
                            if (executeMethod != null) {
                                executeMethod.execute(result);
                            }
                        }
                    });

                    // This upload starts right after the reload is requested and does not wait for
                    // it. It adds address-book entries for members that have no sequence number
                    // yet.
                    uploadHaveNotAddrSeqList(context, groupInfo, result, null);
                }

                // The return code is read from the raw result string. Any negative code except
                // -999 shows its mapped error message and ends the method, so the generic failure
                // toast below is not shown as well.
                int errorCode = QUtil.getReturnCd(result.getResultStr());
                if (errorCode < 0 && errorCode != -999) {
                    String toastMsg = QUtil.getErrorMsg(errorCode);
                    ToastUtil.Companion.showToastCenter(toastMsg);
                    return;
                }

                // With no negative code, a server message together with a success flag other than
                // "Y" still gets the generic server-failure toast.
                if (result != null && result.getResultMsg() != null && !QUtil.safeEqual(result.getSuccessYN(), "Y")) {
                    String toastMsg = MultilangUtil.getMultiLang(R.string.fail_acc_server);
                    ToastUtil.Companion.showToastCenter(toastMsg);
                }
            }
        });
    }

    /**
     * Updates a buddy link with proc_gbn BLU. When the server succeeds and the group is already in
     * Contacts, the room number and member links are refreshed locally, the group is saved, and
     * members without a sequence number are uploaded. executeListener gets the response in every
     * case.
     */
    public static void requestToServerUpdateBuddyLink(final Context context, final GroupInfo group, final APIListener executeListener) {
        requestToServerSetPrivateGroup(METHOD_TYPE.UPDATE_BUDDY.getTypeStr(), group, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {

                // Local state is touched only for a successful update of a group that Contacts
                // already knows. Otherwise the response is handed on unchanged.
                if (!QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                    return response;
                } else if (Contacts.getInstance().findGroupByGroupSeq(group.getSeq()) == null){
                    return response;
                }

                // Only the first ServerGroupInfo entry is read. An empty or missing list leaves
                // the local group as it was.
                ArrayList<ServerGroupInfo> groupList = ServerGroupInfo.getListData(response);
                if (groupList == null || groupList.size() <= 0) {
                    return response;
                }

                ServerGroupInfo serverGroupInfo = groupList.get(0);
                // A square keeps its room number when the server sends one. A group that is not a
                // square has its room number cleared, whatever the server sent.
                if (group.isSquareYn()) {
                    if (!TextUtils.isEmpty(serverGroupInfo.getRoomNumber())) {
                        group.setRoomNumber(serverGroupInfo.getRoomNumber());
                    }
                } else {
                    group.setRoomNumber("");
                }


                // The member links are rewritten before the address book is reloaded, so the
                // reload reads the new membership.
                Live10DB.Companion.getInstance().groupMatchDao().addFriendList(group.getSeq(), group.getPersonList());
                Contacts.getInstance().loadAddressBook();

                // The group update and the member upload share one try block: an exception in
                // updateGroup skips the upload, and it is only printed, so the response is still
                // returned.
                try {
                    Contacts.getInstance().updateGroup(group);
                    uploadHaveNotAddrSeqList(context, group, response, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return response;
            }

            @Override
            protected void onPostExcute(APIModel result) {
                // Runs for success and failure alike, so callers must check getSuccessYN
                // themselves.
                executeListener.execute(result);
            }
        });
    }

    //주소록 순번이 없는 멤버를 업로드한 뒤 주소록을 동기화
    public static void uploadHaveNotAddrSeqList(final Context context, GroupInfo groupInfo, APIModel response, final APIListener executeMethod) {
        // A member is skipped when its address sequence number is non-empty and parses to zero or
        // more. For example, "12" is skipped, while "" or "-1" is queued for upload.
        ArrayList<FriendInfo> personList = groupInfo.getPersonList();
        ArrayList<FriendInfo> uploadList = new ArrayList<>();
        for (FriendInfo info : personList) {
            if (!TextUtils.isEmpty(info.getAddrSeqNo()) && Integer.valueOf(info.getAddrSeqNo()).intValue() >= 0) {
                continue;
            }
            uploadList.add(info);
        }

        if (uploadList.size() > 0) {
            // Uploaded as ADD, so the list overload goes straight to the map overload. Because of
            // that, the isCheckRequest value of true shows no dialog and the invite branch is
            // never taken. No invite QMS is sent and event mode is off.
            requestToServerUploadContact(context, UPLOAD_TYPE.ADD, uploadList, false, true, false, new Work<APIModel, APIModel>() {
                @Override
                protected void onPost(APIModel param) {
                    // After the upload returns, a follow-up Work is registered and a full address
                    // sync starts. The Work is seeded with the upload's result, and executeMethod
                    // gets what the sync hands to it. Exceptions from executeMethod are swallowed.
                    AddressSyncManager.getInstance(context).setMethodAfterSync(new Work<APIModel, APIModel>() {
                        @Override
                        protected void onPost(APIModel result) {
                            try {
                                executeMethod.execute(result);
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        protected APIModel inBack(APIModel param) {
                            return param;
                        }
                    }.data(param)).sync();
                }

                @Override
                protected APIModel inBack(APIModel param) {
                    return param;
                }
            }.data(response), null);
        }
    }

    /**
     * Shared by every SetPrivateDirectory call. The member address sequence numbers are joined
     * into addr_seq_no_list, and the group's name, seq, image, share flag and square flag are sent
     * with the given proc_gbn.
     */
    private static void requestToServerSetPrivateGroup(String _proc_gbn, GroupInfo groupInfo, APIListener executeMethod) {
        String addrSeqNoList = "";
        // A comma is added before an entry whenever the string is already non-empty, even if that
        // entry turns out to be empty. For example, "5", "", "7" gives "5,,7", while "", "5" gives
        // "5".
        for (FriendInfo info : groupInfo.getPersonList()) {
            if (!TextUtils.isEmpty(addrSeqNoList)) {
                addrSeqNoList += ",";
            }
            if (!TextUtils.isEmpty(info.getAddrSeqNo())) {
                addrSeqNoList += info.getAddrSeqNo();
            }
        }
        // share_yn and livesquare_yn are sent as "Y" or "N" from the group's booleans.
        // group_seq_no is the group's current seq as text.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_GROUP)
                .addParam("proc_gbn", _proc_gbn) //INSERT("I"), UPDATE("U"), DELETE("D"), MEMBER_UPDATE("MU"), SHARE("P"), UNSHARE("UP");
                .addParam("group_nm", groupInfo.getName())
                .addParam("group_seq_no", groupInfo.getSeqStr())
                .addParam("addr_seq_no_list", addrSeqNoList)
                .addParam("buddy_link_img_url", groupInfo.getImgUrl())
                .addParam("share_yn", groupInfo.getShare_yn() ? "Y" : "N") //공유여부
                .addParam("livesquare_yn", groupInfo.isSquareYn() ? "Y" : "N")
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Deletes a group through the shared SetPrivateDirectory call with proc_gbn "D", using the
     * same parameters as the other group operations.
     */
    public static void requestToServerDeleteGroup(GroupInfo groupInfo, APIListener executeMethod) {
        requestToServerSetPrivateGroup(METHOD_TYPE.DELETE.getTypeStr(), groupInfo, executeMethod);
    }

    /**
     * Turns the subscription to one private directory on or off. The int seq is sent as text and
     * the flag as "Y" or "N".
     */
    public static void requestToServerUpdateGroupSubscribe(int group_seq, boolean subscribe_yn, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_Q_DIRECTORY_SUBSCRIBE)
                .addParam("group_seq_no", String.valueOf(group_seq))
                .addParam("subscribe_yn", subscribe_yn ? "Y" : "N")
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * A null list sends nothing and never calls executeMethod. An empty list sends an empty
     * group_seq_no.
     */
    public static void requestToServerBuddyLinkDetail(ArrayList<String> groupSeqNoList, APIListener executeMethod) {
        if (groupSeqNoList == null) {
            return;
        }

        String param = "";
        // Joins the numbers with commas, for example ["3","9"] gives "3,9". Leading empty entries
        // add no comma.
        for (String seqNo : groupSeqNoList) {
            if (!TextUtils.isEmpty(param)) {
                param += ",";
            }
            param += seqNo;
        }
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_BUDDY_LINK_DETAIL)
                .addParam("group_seq_no", param)
                .OnPostExcute(executeMethod)
                .request();
    }

    //연락처 업로드
    public static void requestToServerUploadContact(final Context context, final UPLOAD_TYPE type, final HashMap<String, String> paramMap, final FriendInfo friendInfo, final boolean isSendInviteQms, final boolean isEventMode, final Work executeMethod) {

        if (paramMap == null) {
            return;
        }
        boolean isLogcatLogOnOff = DeveloperModeInfo.instance.getSharedModel().getLogcatLogOnOff();
        Logger.getInstance().log(true, isLogcatLogOnOff, Log.INFO, "Veldaren", "Veldaren",
                "custNms : " + paramMap.get("custNms").toString() + "\nhpNos : " + paramMap.get("hpNos").toString() +
                        "\nlocalAddrNos : " + paramMap.get("localAddrNos").toString() + "\naddrSeqNos : " + paramMap.get("addrSeqNos").toString() +
                        "\nqnumbers : " + paramMap.get("qnumbers").toString());

        // Only an existing Veldaren member with type REQUEST_FRIEND goes to InviteQfriend. Everyone
        // else goes through the bulk address upload.
        if (friendInfo != null && friendInfo.isVeldarenMember() && type == UPLOAD_TYPE.REQUEST_FRIEND) {
            // Invites one existing member by qid and qnumber. The other map values are not sent on
            // this path.
            APIManager.getInstance().requestBuilder()
                    .Api(API_GET_INVITE_FRIEND)
                    .addParam("qid", friendInfo.getQ_id())
                    .addParam("qnumber", friendInfo.getQNumber())
                    .OnPostExcute(new APIListener<APIModel>() {
                        @Override
                        protected APIModel inBackground(final APIModel response) {
                            return response;
                        }

                        @Override
                        protected void onPostExcute(APIModel result) {
                            // executeMethod gets the result only when isDataExist() is false.
                            // Either way, a ViewModelActivity context has its progress hidden.
                            if (executeMethod != null && !result.isDataExist()) {
                                executeMethod.data(result).run();
                            }
                            if (context instanceof ViewModelActivity) {
                                ((ViewModelActivity) context).viewModel.hideProgress();
                            }
                        }
                    })
                    .request();

        } else {
            // The bulk upload sends the comma-joined name, number, local id, sequence, qnumber and
            // email lists from the map, with the syncFlag taken from the upload type.
            APIManager.getInstance().requestBuilder()
                    .Api(API_GET_UPLOAD_ADDRESS)
                    .addParam("syncFlag", type.getTypeStr())
                    .addParam("custNms", paramMap.get("custNms"))
                    .addParam("hpNos", paramMap.get("hpNos"))
                    .addParam("localAddrNos", paramMap.get("localAddrNos"))
                    .addParam("addrSeqNos", paramMap.get("addrSeqNos"))
                    .addParam("qnumbers", paramMap.get("qnumbers"))
                    .addParam("emails", paramMap.get("emails"))
                    .addParam("sendInviteQms", isSendInviteQms ? "true" : "false")
                    .addParam("invite_event_yn", isEventMode ? "Y" : "N")
                    .OnPostExcute(new APIListener<APIModel>() {
                        @Override
                        protected APIModel inBackground(final APIModel response) {
                            return response;
                        }

                        @Override
                        protected void onPostExcute(APIModel result) {
                            if (executeMethod != null && !result.isDataExist()) {
                                executeMethod.data(result).run();
                            }
                            if (context instanceof ViewModelActivity) {
                                ((ViewModelActivity) context).viewModel.hideProgress();
                            }
                        }
                    })
                    .request();
        }

        // The progress indicator is requested after the request is queued. Any exception here is
        // ignored, so a context without a view model still sends the request.
        try {
            if (context instanceof ViewModelActivity) {
                ((ViewModelActivity) context).viewModel.showProgress();
            }
        } catch (Exception e) {
        }
    }

    /**
     * For REQUEST_FRIEND, sorts the people into member, SMS and email lists and picks the prompt
     * text. It then shows an event share dialog, a confirmation dialog or a limit toast, or
     * uploads at once when isCheckRequest is false. Every other type is converted to a parameter
     * map and sent as a bulk upload.
     */
    public static void requestToServerUploadContact(final Context context,
                                                    final UPLOAD_TYPE type, final ArrayList<FriendInfo> friendInfoList,
                                                    final boolean isSendInviteQms, final boolean isCheckRequest, boolean isEventMode,
                                                    final Work executeMethod,
                                                    final FriendsFragment.IFriendsInviteResultListener iFriendsInviteResultListener) {

        if (type == UPLOAD_TYPE.REQUEST_FRIEND) {
            ArrayList<FriendInfo> veldarenMemberList = new ArrayList<>();
            ArrayList<FriendInfo> smsInviteList = new ArrayList<>();
            ArrayList<FriendInfo> emailInviteList = new ArrayList<>();

            // A null list leaves all three lists empty, so the upload that follows is skipped and
            // only executeMethod runs.
            if (friendInfoList != null) {
                for (FriendInfo friendInfo : friendInfoList) {
                    // Every entry goes into veldarenMemberList, including non-members. Non-members
                    // are added to the SMS list when they have a number, otherwise to the email
                    // list when they have an email.
                    veldarenMemberList.add(friendInfo);
                    if (!friendInfo.isVeldarenMember()) {
                        if (!TextUtils.isEmpty(friendInfo.getNumber()))
                            smsInviteList.add(friendInfo);
                        else if (!TextUtils.isEmpty(friendInfo.getEmail()))
                            emailInviteList.add(friendInfo);
                    }
                }
            }

            // With exactly one person, the prompt names them: an email invite text when they fall
            // into the email list, an SMS invite text when they fall into the SMS list, otherwise
            // a plain request confirmation. With several people, the email text is used only when
            // there are email invitees and no SMS ones. The SMS text is used when there is any SMS
            // invitee, and the plain confirmation when everyone is a member. For example, one SMS
            // plus one email invitee gives the SMS text.
            String message = "";
            if (friendInfoList != null && friendInfoList.size() == 1) {
                String oneKeyName = friendInfoList.get(0).getName();
                if (smsInviteList.size() > 0 || emailInviteList.size() > 0) {
                    if (emailInviteList.size() > 0) {
                        message = String.format(MultilangUtil.getMultiLang(R.string.alert_email_invite), oneKeyName, MultilangUtil.getMultiLang(R.string.app_name));
                    } else {
                        message = String.format(MultilangUtil.getMultiLang(R.string.invite_sms_alert_for_not_qfriend_with_name) + "", oneKeyName, MultilangUtil.getMultiLang(R.string.app_name));
                    }
                } else {
                    message = String.format(MultilangUtil.getMultiLang(R.string.check_msg_request_friend_with_name) + "", oneKeyName);
                }
            } else {
                if (smsInviteList.size() > 0 || emailInviteList.size() > 0) {
                    if (smsInviteList.size() == 0 && emailInviteList.size() > 0) {
                        message = String.format(MultilangUtil.getMultiLang(R.string.invite_email_alert_for_not_qfriend) + "", MultilangUtil.getMultiLang(R.string.app_name));
                    } else {
                        message = String.format(MultilangUtil.getMultiLang(R.string.invite_sms_alert_for_not_qfriend) + "", MultilangUtil.getMultiLang(R.string.app_name));
                    }
                } else {
                    message = String.format(MultilangUtil.getMultiLang(R.string.check_msg_request_friend) + "", MultilangUtil.getMultiLang(R.string.app_name));
                }
            }

            if (isCheckRequest) {

                // myInfo and viewModel are captured for the dialog callbacks. A context that is
                // not a ViewModelActivity gets no dialog at all.
                VeldarenMyInfo myInfo = Veldaren.instance.getMyInfo();
                BaseViewModel viewModel;
                if (context instanceof ViewModelActivity) {
                    viewModel = ((ViewModelActivity) context).viewModel;
                } else {
                    viewModel = null;
                }

                // The event dialog is shown when event mode is on, exactly one SMS or exactly one
                // email invitee exists, and my info has an invite URL. For example, event mode
                // with two SMS and one email invitee still qualifies, because the email list holds
                // exactly one.
                if (isEventMode && (smsInviteList.size() == 1 || emailInviteList.size() == 1)
                        && myInfo != null && !TextUtils.isEmpty(myInfo.getInviteUrl())) {
                    String inviteMessage = String.format(MultilangUtil.getMultiLang(R.string.invite_boon_detail), MultilangUtil.getMultiLang(R.string.app_name));
                    CustomDialog.Builder builder = new CustomDialog.Builder();
                    builder.Type(CustomDialog.TYPE.CUSTOM)
                            .LayoutId(R.layout.qfriend_add_dialog_layout)
                            .setText(R.id.qfriend_add_dialog_title, message)
                            .setText(R.id.invite_event_text, inviteMessage)
                            .setOnClickEvent(R.id.qfriend_add_dialog_cancel_btn, v -> {
                                if (viewModel != null) {
                                    viewModel.hideProgress();
                                    viewModel.hideCustomDialog();
                                }
                                if (executeMethod != null) {
                                    executeMethod.run();
                                }
                            })
                            .setOnClickEvent(R.id.qfriend_add_dialog_ok_btn, v -> {
                                try {
                                    String text = String.format(MultilangUtil.getMultiLang(R.string.invite_text), myInfo.getCustNm());
                                    // The link is https plus the site address for the device's
                                    // nation code plus my invite path.
                                    String url = "https://" + QUtil.getSiteNationUrl(context, DeviceInfo.getNationCode()) + myInfo.getInviteUrl();

                                    String msg = text + "\n" + url;

                                    List<Intent> targetedShareIntents = new ArrayList<Intent>();
                                    List<ResolveInfo> resInfos = null;
                                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    // Every activity that accepts plain-text ACTION_SEND gets its
                                    // own intent locked to its package, carrying the same message.
                                    resInfos = context.getPackageManager().queryIntentActivities(shareIntent, 0);

                                    for (ResolveInfo resInfo : resInfos) {
                                        String packageName = resInfo.activityInfo.packageName;
                                        Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                        targetedShareIntent.setType("text/plain");
                                        targetedShareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                                        targetedShareIntent.setPackage(packageName);

                                        // The Veldaren package is put at the front of the list. The
                                        // other share targets keep the order from the query.
                                        if (!TextUtils.isEmpty(packageName) && packageName.equals(Constants.VELDAREN_PACKAGE_NAME)) {
                                            targetedShareIntents.add(0, targetedShareIntent);
                                        } else {
                                            targetedShareIntents.add(targetedShareIntent);
                                        }
                                    }

                                    if (viewModel != null) {
                                        // The last intent in the list becomes the chooser's main
                                        // target, and the rest go in as EXTRA_INITIAL_INTENTS.
                                        // Because the Veldaren package was put at index 0, it
                                        // heads those extra targets. The chooser starts only when
                                        // a view model exists, and an exception anywhere in this
                                        // handler is printed, so executeMethod is not run.
                                        new StartActivityManager(context).intent(Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1),
                                                MultilangUtil.getMultiLang(R.string.share)))
                                                .putExtra(Intent.EXTRA_INITIAL_INTENTS, (Serializable) targetedShareIntents.toArray(new Parcelable[]{}))
                                                .start();
                                    }

                                    if (executeMethod != null) {
                                        executeMethod.run();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                    if (viewModel != null) {
                        viewModel.showCustomDialog(builder);
                    }
                } else if (friendInfoList != null && friendInfoList.size() <= 10) {
                    CustomDialog.Builder builder = new CustomDialog.Builder();
                    builder.Type(CustomDialog.TYPE.CUSTOM)
                            .LayoutId(R.layout.qfriend_add_dialog_layout)
                            .setText(R.id.qfriend_add_dialog_title, message)
                            .setOnClickEvent(R.id.qfriend_add_dialog_cancel_btn, v -> {
                                if (viewModel != null) {
                                    viewModel.hideProgress();
                                    viewModel.hideCustomDialog();
                                }
                                if (executeMethod != null) {
                                    executeMethod.run();
                                }
                            })
                            .setOnClickEvent(R.id.qfriend_add_dialog_ok_btn, v -> requestUploadAfterPositive(context, type, veldarenMemberList, smsInviteList, isSendInviteQms, isEventMode, null, executeMethod, iFriendsInviteResultListener));
                    if (viewModel != null) {
                        viewModel.showCustomDialog(builder);
                    }
                } else {
                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.invite_limit_notice));
                }

            } else {
                // Without confirmation, the same upload runs immediately.
                requestUploadAfterPositive(context, type, veldarenMemberList, smsInviteList, isSendInviteQms, isEventMode, null, executeMethod, iFriendsInviteResultListener);
            }
        } else {
            requestToServerUploadContact(context, type, QUtil.createContactsInviteMap(friendInfoList), null, isSendInviteQms, isEventMode, executeMethod);
        }
    }

    /**
     * Sends the whole list as one REQUEST_FRIEND upload. On success, it marks the SMS invitees as
     * invited and queues them on inviteHandler for a later completion message. The dialog is
     * closed at the end on every path.
     */
    public static void requestUploadAfterPositive(final Context context, UPLOAD_TYPE type, ArrayList<FriendInfo> veldarenMemberList, final ArrayList<FriendInfo>
            smsInviteList, boolean isSendInviteQms, final boolean isEventMode, final String eventMsg, final Work executeMethod, final FriendsFragment.IFriendsInviteResultListener
                                                          iFriendsInviteResultListener) {
        // The map covers every entry, but friendInfo is the first entry alone. So when that first
        // entry is a member, the InviteQfriend branch runs and sends only that entry's qid and
        // qnumber. For example, [member A, non-member B] invites A only. When the first entry is a
        // non-member, the bulk upload carries everyone.
        if (veldarenMemberList.size() > 0) {
            requestToServerUploadContact(context, type, QUtil.createContactsInviteMap(veldarenMemberList), veldarenMemberList.get(0),
                    isSendInviteQms, isEventMode, new Work<APIModel, APIModel>() {
                        @Override
                        protected void onPost(APIModel param) {
                            // 서버 성공 했을때만 하겠다!!


                            if (param != null) {
                                try {


                                    // Only a server success marks the SMS invitees: invite_yn is
                                    // set on each before they are handed to the handler.
                                    if (param.isSuccessYN()) {
                                        if (smsInviteList.size() > 0) {
                                            for (int i = 0; i < smsInviteList.size(); i++) {
                                                smsInviteList.get(i).setInvite_yn(true);
                                            }

                                            // Uses the current thread's looper when it has one,
                                            // otherwise the main looper.
                                            Looper mainLooper = Looper.myLooper();
                                            if (mainLooper == null) {
                                                mainLooper = Looper.getMainLooper();
                                            }

                                            Handler toastMessageHandler = new Handler(mainLooper);
                                            // The message is obtained from the local handler, but
                                            // sendMessage on inviteHandler makes inviteHandler its
                                            // target. So inviteHandler.handleMessage receives the
                                            // SAVE code with the VO in obj.
                                            Message msg = toastMessageHandler.obtainMessage(StartActivityManager.SET_REQUEST_CODE.SMS_INVITE_FREINDS_SAVE_CODE.ordinal(), new InviteHandlerVO(smsInviteList, context, iFriendsInviteResultListener));
                                            inviteHandler.sendMessage(msg);
                                        }
                                    } else {
                                        // On failure, the server's own toast text is shown when it
                                        // sent one, and the invitees stay unmarked.
                                        String toast_msg = param.getToast_msg();
                                        if (!TextUtils.isEmpty(toast_msg)) {
                                            ToastUtil.Companion.showToastBottom(toast_msg);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // executeMethod receives the response for success and failure
                                // alike, but not when the response is null.
                                if (executeMethod != null) {
                                    executeMethod.data(param).run();
                                }

                            }

                        }

                        @Override
                        protected APIModel inBack(APIModel param) {
                            return param;
                        }
                    });
        } else {
            // With no one to upload, the caller continues at once with no data.
            if (executeMethod != null) {
                executeMethod.run();
            }
        }
        BaseViewModel viewModel;
        if (context instanceof ViewModelActivity) {
            viewModel = ((ViewModelActivity) context).viewModel;
        } else {
            viewModel = null;
        }
        // The dialog is closed whether or not one was shown, including on the direct path without
        // confirmation.
        if (viewModel != null) {
            viewModel.hideCustomDialog();
        }
    }

    /**
     * Carries the SMS invitees, the context and the result listener from the SAVE message to the
     * later REQUEST message, which completes the invite.
     */
    private static class InviteHandlerVO {
        ArrayList<FriendInfo> info;
        Context mCtx;
        FriendsFragment.IFriendsInviteResultListener iFriendsInviteResultListener;

        public InviteHandlerVO(ArrayList<FriendInfo> info, Context mCtx,
                               FriendsFragment.IFriendsInviteResultListener iFriendsInviteResultListener) {
            this.info = info;
            this.mCtx = mCtx;
            this.iFriendsInviteResultListener = iFriendsInviteResultListener;
        }
    }

    /**
     * Gives access to the same handler that receives the SAVE message, so that the REQUEST
     * completion message can be sent to it.
     */
    public static Handler getInviteHandler() {
        return inviteHandler;
    }

    /**
     * Created when the class is initialised, on that thread's looper or on the main looper. It
     * handles two message codes: SAVE stores one pending VO, and REQUEST completes it.
     */
    private static final Handler inviteHandler = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper()) {
        // At most one pending invite is held. It is cleared and set to null after each REQUEST.
        private InviteHandlerVO data;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // REQUEST with nothing pending does nothing. Otherwise every pending friend gets
            // invite_yn true, the listener gets finish(true), and the list and context are
            // released so the next SAVE can be stored.
            if (msg.what == StartActivityManager.SET_REQUEST_CODE.SMS_INVITE_FREINDS_REQUEST_CODE.ordinal()) {
                if (data == null) {
                    return;
                }
                // A single pending friend is handled with finally, so the slot is emptied even
                // when marking the friend throws.
                if (data != null && data.info.size() == 1) {
                    try {
                        data.info.get(data.info.size() - 1).setInvite_yn(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (data.iFriendsInviteResultListener != null) {
                            data.iFriendsInviteResultListener.finish(false);
                        }
                    } finally {
                        if (data == null) {
                            return;
                        }
                        if (data.iFriendsInviteResultListener != null) {
                            data.iFriendsInviteResultListener.finish(true);
                            data.info.clear();
                            data.mCtx = null;
                            data = null;
                        } else {
                            data.info.clear();
                            data.mCtx = null;
                            data = null;
                        }
                    }
                } else {
                    // Several pending friends are marked in a loop. The listener is notified and
                    // the slot emptied after the loop, outside its try block.
                    try {
                        for (FriendInfo info : data.info) {
                            info.setInvite_yn(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (data.iFriendsInviteResultListener != null) {
                            data.iFriendsInviteResultListener.finish(false);
                        }
                    }

                    if (data.iFriendsInviteResultListener != null) {
                        data.iFriendsInviteResultListener.finish(true);
                    }
                    data.info.clear();
                    data.mCtx = null;
                    data = null;
                }
            } else if (msg.what == StartActivityManager.SET_REQUEST_CODE.SMS_INVITE_FREINDS_SAVE_CODE.ordinal()) {
                // SAVE keeps the VO only if no other invite is pending.
                setInviteListData((InviteHandlerVO) msg.obj);
            }
        }

        // A slot that still holds entries or a context is kept, and the new VO is dropped. For
        // example, while two invitees wait for REQUEST, a second SAVE is ignored. Because REQUEST
        // nulls the slot, the next SAVE after it is stored.
        private void setInviteListData(InviteHandlerVO vo) {
            if (data != null && (!data.info.isEmpty() || data.mCtx != null)) {
                return;
            }
            data = vo;
        }
    };

    /**
     * Wraps one person into a list and goes through the list overload, with no invite-result
     * listener.
     */
    public static void requestToServerUploadContact(final Context context, final UPLOAD_TYPE type, final FriendInfo friendInfo,
                                                    final boolean isSendInviteQms, final boolean isCheckRequest, final boolean isEventMode, final Work executeMethod) {
        ArrayList<FriendInfo> friendInfoList = new ArrayList<>();
        friendInfoList.add(friendInfo);

        requestToServerUploadContact(context, type, friendInfoList, isSendInviteQms, isCheckRequest, isEventMode, executeMethod, null);
    }

    /**
     * Nothing is sent, and executeMethod never runs, while my info is not loaded. Otherwise my
     * phone number is sent.
     */
    public static void requestToServerGetInvitationFriendList(final APIListener executeMethod) {
        if (Veldaren.instance.getMyInfo() == null) {
            return;
        }

        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_INVITATION_LIST)
                .addParam("my_hp_no", Veldaren.instance.getMyInfo().getHpNo())
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel param) {
                        // Each invitation is turned into a FriendInfo with name, memo, images,
                        // qid, numbers and its encoded sequence number. A non-empty result
                        // replaces Contacts' invitation list, and an empty one clears it.
                        // executeMethod runs from finally during inBackground, so it runs even on
                        // a parse error. onPostExcute does nothing.
                        try {
                            VeldarenInvitationListData invitationResponse = APIManager.getDataArray(param.getResultData(), VeldarenInvitationListData.class);
                            ArrayList<FriendInfo> friendInfoList = new ArrayList<>();
                            if (invitationResponse != null && invitationResponse.data != null && invitationResponse.data.size() > 0) {
                                for (VeldarenInvitationListData data : invitationResponse.data) {
                                    FriendInfo info = new FriendInfo.Builder()
                                            .Name(data.getCustNm())
                                            .state(data.getStateMemo())
                                            .profile_img_url(data.getProfileimagePath())
                                            .profile_img_path(data.getOrgProfileimagePath())
                                            .QID(data.getQidNonDevice())
                                            .Number(data.hpNo)
                                            .qphoneNo(data.qphoneNo)
                                            .IQPhoneNumber(data.friendIqpNo)
                                            .build();
                                    info.setEncAddrSeqNo(data.getEncAddrSeqNo());
                                    friendInfoList.add(info);
                                }
                            }
                            if (friendInfoList.size() > 0) {
                                Contacts.getInstance().setInvitationFriendList(friendInfoList);
                            } else {
                                Contacts.getInstance().clearInvitationFriendList();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (executeMethod != null) {
                                executeMethod.execute(param);
                            }
                        }
                        return param;
                    }

                    @Override
                    protected void onPostExcute(APIModel param) {

                    }
                })
                .request();
    }

    /**
     * Sends the image file under imgdata, with an empty data parameter.
     */
    public static void requestToServerUploadImg(File file, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_UPLOAD_PROFILE_IMG)
                .addParam("data", "")
                .addFileParam("imgdata", file)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Deletes a friend entry by sending "D" as data to SetQCommMyFriendsAddress. Only
     * friendAddrSeq is filled, and every other field goes as an empty string.
     */
    public static void requestToServerDelProfile(final String delAddrSeqNo, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_UPDATE_PROFILE_FOR_DELETE)
                .addParam("data", METHOD_TYPE.DELETE.getTypeStr())
                .addParam("friendNm", "")
                .addParam("friendTelNo", "")
                .addParam("groupSeq", "")
                .addParam("friendCustNo", "")
                .addParam("friendAddrSeq", delAddrSeqNo)
                .addParam("friendNationCd", "")
                .OnPostExcute(new APIListener<APIModel>() {

                    @Override
                    protected APIModel inBackground(APIModel param) {

                        // executeMethod runs only for a successful response whose data list is
                        // non-empty, and it runs during inBackground. Any other case returns the
                        // response without calling it.
                        if (param != null) {
                            final QpostSetMyFriendsAddressInfo list = APIManager.getDataArray(param.getResultData(), QpostSetMyFriendsAddressInfo.class);
                            if (list == null || list.data == null) {
                                return param;
                            } else if (list.data == null || list.data.size() <= 0) {
                                return param;
                            } else if (!param.getSuccessYN().equals("Y")) {
                                return param;
                            } else if (executeMethod != null) {
                                executeMethod.execute(param);
                            }
                        }
                        return param;
                    }

                    @Override
                    protected void onPostExcute(APIModel result) {

                        // Any response whose success flag is not "Y" shows the fixed text "delete
                        // error".
                        if (result != null && !QUtil.safeEqualYn(result.getSuccessYN())) {
                            ToastUtil.Companion.showToastBottom("delete error");
                        }

                    }
                })
                .request();
    }

    //친구추가
    public static void requestToServerAddFriendsByQid(final Context context, FriendInfo friendInfo, final boolean isCheckRequest,
                                                      final boolean isEventMode, final APIListener executeMethod) {
        FriendInfo destInfo = null;

        if (!TextUtils.isEmpty(friendInfo.getQ_id())) {
            destInfo = Contacts.getInstance().findPersonByQidWithSA(friendInfo.getQ_id());
        }

        if (destInfo == null && !TextUtils.isEmpty(friendInfo.getQNumber())) {
            destInfo = Contacts.getInstance().findPersonByQnumber(friendInfo.getQNumber());
        }

        if (destInfo == null && !TextUtils.isEmpty(friendInfo.getAddrSeqNo())) {
            destInfo = Contacts.getInstance().findPerson(friendInfo.getAddrSeqNo());
        }

        if (destInfo == null) {

            // Adding yourself is refused by comparing my qid with the given one. The progress is
            // hidden and executeMethod runs with no data.
            if (Veldaren.instance.getMyInfo().getqIDNoneDevice().equals(friendInfo.getQ_id())) {
                ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.add_yourself_friend));
                if (context instanceof ViewModelActivity) {
                    ((ViewModelActivity) context).viewModel.hideProgress();
                }
                if (executeMethod != null) {
                    executeMethod.execute();
                }
                return;
            }

            destInfo = friendInfo;
        }
        // The chosen person is stored in the static sSelectMember before the request is sent.
        MediaManager.sSelectMember = destInfo;

        //친구 추가 할 때 사용함.
        requestToServerUploadContact(context, UPLOAD_TYPE.REQUEST_FRIEND, destInfo, true, isCheckRequest, isEventMode, new Work<APIModel, APIModel>() {
            @Override
            protected APIModel inBack(final APIModel param) {
                if (param == null) {
                    return null;
                } else {
                    Gson gson = new Gson();
                    try {
                        // Only a "Y" response is parsed into ServerAddress. Its data is wrapped in
                        // a Response with the return code and success flag, and executeMethod runs
                        // from friendResponse's callback. An exception anywhere in this block is
                        // printed, and the response is returned without executeMethod having run.
                        ServerAddress serverAddr = param.getSuccessYN().equals("Y") ? gson.fromJson(param.getResultStr(), ServerAddress.class) : null;
                        Response customResult = new Response<>(serverAddr.data, param.getReturnCode(), param.getSuccessYN());
                        Live10API.Companion.friendResponse(customResult, new Runnable() {
                            @Override
                            public void run() {
                                if (executeMethod != null) {
                                    executeMethod.execute(param);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return param;
                }
            }

            @Override
            protected void onPost(APIModel result) {

            }
        });
    }

    /**
     * Saves a friend's edited name, number, memo, qnumber and IQ phone number with
     * SetQCommMyFriendsAddressEdit3. Home, office and other numbers are always sent empty.
     */
    public static void requestToServerUpdateProfile(final FriendInfo friendInfo, final APIListener executeMethod) {

        // A missing phone-lock flag is set to "Y" on the friend itself, so the request and the
        // saved FriendInfo carry the same value.
        if (friendInfo.getFriendTelNoLockYn() == null) {
            friendInfo.setFriendTelNoLockYn("Y");
        }

        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_UPDATE_PROFILE)
                .addParam("friendAddrSeq", friendInfo.getAddrSeqNo())
                .addParam("friendNm", friendInfo.getName())
                .addParam("friendHpNo", friendInfo.getNumber())
                .addParam("friendHomeNo", "")
                .addParam("friendOfficeNo", "")
                .addParam("friendEtcNo", "")
                .addParam("friendMemo", friendInfo.getState())
                .addParam("friendQNumber", friendInfo.getQNumber())
                .addParam("friendIqpNo", friendInfo.getIQPhoneNumber())
                .addParam("friend_tel_no_lock_yn", friendInfo.getFriendTelNoLockYn())
                .addParam("friend_iqp_no_lock_yn", "")
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel param) {
                        if (param != null) {
                            QpostSetMyGroupMemberInfo info = APIManager.getDataArray(param.getResultData(), QpostSetMyGroupMemberInfo.class);

                            // On success with data, the change date from the first entry is stored
                            // on the friend and the friend is saved in Contacts, and a success
                            // toast follows. An exception from the save is logged instead of
                            // shown. executeMethod always receives the response, even when it is
                            // null.
                            if (!(info.data == null || info.data.size() <= 0)) {

                                if (param.getSuccessYN().equals("Y")) {
                                    QpostSetMyGroupMemberInfo setGroupMemberInfo = info.data.get(0);
                                    friendInfo.setChgDt(setGroupMemberInfo.chgDt);
                                    try {
                                        Contacts.getInstance().updatePerson(friendInfo);
                                        String toastMessage = MultilangUtil.getMultiLang(R.string.success_nickname_store);
                                        ToastUtil.Companion.showToastCenter(toastMessage);
                                    } catch (Exception e) {
                                        Logger.getInstance().log(false, true, Log.INFO, "Veldaren", "requestToServerUpdateProfile", e.getLocalizedMessage());
                                    }
                                }

                            }
                        }
                        if (executeMethod != null) {
                            executeMethod.execute(param);
                        }
                        return param;
                    }

                    @Override
                    protected void onPostExcute(APIModel result) {
                        // A negative result code reads retCode from the first data entry. -1001
                        // shows the wrong-qnumber toast. Otherwise a null message shows the
                        // server-failure toast, and a non-empty one is shown as is.
                        if (result != null) {
                            if (result.getResultCd() < 0) {
                                QpostSetMyGroupMemberInfo data = APIManager.getDataArray(result.getResultData(), QpostSetMyGroupMemberInfo.class).data.get(0);
                                if (data.retCode == -1001) {
                                    String toastMessage = MultilangUtil.getMultiLang(R.string.wrong_qnum);
                                    ToastUtil.Companion.showToastBottom(toastMessage);
                                } else if (result.getResultMsg() == null) {
                                    String toastMessage = MultilangUtil.getMultiLang(R.string.fail_acc_server);
                                    ToastUtil.Companion.showToastBottom(toastMessage);
                                } else if (!TextUtils.isEmpty(result.getResultMsg())) {
                                    ToastUtil.Companion.showToastBottom(result.getResultMsg());
                                }
                            }
                        }
                    }
                })
                .request();
    }

    /**
     * Searches members. An empty searchGbn becomes "QID", and a null qid is sent as an empty data
     * string. searchValue goes as given.
     */
    public static void requestToServerUserInfo(String _qid, String _searchGbn, String _searchValue, APIListener executeMethod) {
        String searchGbn = _searchGbn;
        if (TextUtils.isEmpty(searchGbn)) {
            searchGbn = "QID";
        }

        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_QPOST_MEMBER)
                .addParam("data", _qid == null ? "" : _qid)
                .addParam("searchGbn", searchGbn)
                .addParam("searchValue", _searchValue)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * A person found locally by qnumber answers synchronously, with no request. Otherwise the
     * server is searched by "QPHONE", and the first hit becomes a FriendInfo holding only name and
     * qid.
     */
    public static void getPersonInfoByQnumber(Context context, String qnumber, final SearchQPostMemberListener listener) {
        FriendInfo qnumberInfo = Contacts.getInstance().findPersonByQnumber(qnumber);
        if (qnumberInfo != null) {
            listener.onSuccess(qnumberInfo);
        } else {
            BaseViewModel viewModel;
            if (context instanceof ViewModelActivity) {
                viewModel = ((ViewModelActivity) context).viewModel;
            } else {
                viewModel = null;
            }

            if (viewModel != null) {
                viewModel.showProgress();
            }
            requestToServerUserInfo(null, "QPHONE", qnumber, new APIListener<QSearchUserQidWithPhoneNumberData>() {
                @Override
                protected QSearchUserQidWithPhoneNumberData inBackground(APIModel response) {
                    Gson gson = new Gson();
                    try {
                        // Only a "Y" response is parsed. Parse errors and failures both give null,
                        // which onPostExcute treats as no answer.
                        return response.getSuccessYN().equals("Y") ? gson.fromJson(response.getResultData(), QSearchUserQidWithPhoneNumberData.class) : null;
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                protected void onPostExcute(QSearchUserQidWithPhoneNumberData resultJsonObj) {
                    if (viewModel != null) {
                        viewModel.hideProgress();
                    }
                    // An empty hit list shows the wrong-number toast. A null result, or one
                    // without data, shows it only when the server sent a message.
                    // listener.onSuccess is not called on any failure path.
                    if (resultJsonObj != null && resultJsonObj.data != null) {
                        if (resultJsonObj.data.size() > 0) {
                            QSearchUserQidWithPhoneNumberData data = resultJsonObj.data.get(0);

                            FriendInfo friendInfo = new FriendInfo.Builder()
                                    .Name(data.custName)
                                    .QID(data.qIdNoneDevice)
                                    .build();

                            listener.onSuccess(friendInfo);
                        } else {
                            String toastMessage = MultilangUtil.getMultiLang(R.string.wrong_number);
                            ToastUtil.Companion.showToastCenter(toastMessage);
                        }
                    } else {
                        if (resultJsonObj != null && resultJsonObj.resultMsg != null) {
                            String toastMessage = MultilangUtil.getMultiLang(R.string.wrong_number);
                            ToastUtil.Companion.showToastCenter(toastMessage);
                        }
                    }
                }
            });


        }
    }

    /**
     * Fetches a user's qpoint balance. A null QID is sent as an empty string.
     */
    public static void requestToServerGetQpoint(String QID, boolean isProgressLoading, final APIListener executeMethod) {

        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_QPOINT)
                .addParam("data", QID == null ? "" : QID)
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel param) {

                        QpostUserQpointInfo info = APIManager.getDataArray(param.getResultData(), QpostUserQpointInfo.class);

                        // On success with data, the first entry's qpoint becomes my call points,
                        // if my info is loaded, and executeMethod runs during inBackground. Its
                        // exceptions are swallowed. Failures skip executeMethod.
                        if (!(info == null || info.data == null || info.data.size() <= 0)) {

                            if (param.getSuccessYN().equals("Y")) {
                                QpostUserQpointInfo userQpoint = info.data.get(0);
                                if (Veldaren.instance.getMyInfo() != null) {
                                    Veldaren.instance.getMyInfo().setCallPoints(userQpoint.qpoint);
                                }

                                if (executeMethod != null) {
                                    try {
                                        executeMethod.execute(param);
                                    } catch (java.lang.Exception e) {
                                    }
                                }
                            }
                        }
                        return param;
                    }

                    @Override
                    protected void onPostExcute(APIModel param) {
                        if (param != null) {
                            // A failed response with a message is shown only through the developer
                            // toast.
                            if (param.getResultMsg() != null && !QUtil.safeEqual(param.getSuccessYN(), "Y")) {
                                ToastUtil.Companion.showToastDeveloper(param.getResultMsg());
                            }
                        }
                    }
                }).request();
    }

    /**
     * Deletes my profile image. executeMethod runs for any non-null response, success or not. A
     * failure with a message is also shown as a toast.
     */
    public static void requestToServerDeleteImage(final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_DELETE_PROFILE_IMG)
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel param) {

                        if (param != null) {

                            if (executeMethod != null) {
                                executeMethod.execute(param);
                            }

                        }

                        return param;
                    }

                    @Override
                    protected void onPostExcute(APIModel result) {

                        if (result != null && !result.getSuccessYN().equals("Y")) {
                            if (result.getResultMsg() != null) {
                                ToastUtil.Companion.showToastBottom(result.getResultMsg());
                            }
                        }

                    }
                }).request();
    }

    //프로필 텍스트 수정
    public static void requestToServerUpdateMyProfile(final String stat_memo, final String name, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_UPDATE_MY_STAT)
                .addParam("stat_memo", stat_memo)
                .addParam("name", name)
                .OnPostExcute(new APIListener<APIModel>() {

                    @Override
                    protected APIModel inBackground(APIModel param) {

                        if (param != null) {

                            if (executeMethod != null) {
                                executeMethod.execute(param);
                            }

                        }

                        return param;
                    }

                    @Override
                    protected void onPostExcute(APIModel param) {
                    }
                }).request();
    }

    /**
     * Passes my-info loading straight to the caller's listener.
     */
    public static void requestToServerGetMyInfo(final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_MY_INFO)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Fetches the shops I follow (my own shop among them, my_info_yn "Y"), stores them in
     * follow_shop_info and reloads them into Contacts before handing the answer on.
     */
    public static void requestToServerGetMyFollowShoppingTalkList(final Context context, boolean isProgressLoading, final APIListener executeMethod, boolean isCancelable) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_MY_FOLLOWING_SHOPPING_TALK_LIST)
                .ShowProgress(context, isProgressLoading)
                .IsCancelable(isCancelable)
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel param) {
                        // Only a "Y" response with a parsable array is stored. The new list is
                        // merged into the table against the currently stored list. Contacts'
                        // follow list is cleared before it is reloaded from the table, so no stale
                        // entry remains. executeMethod runs whatever the outcome, and its
                        // exceptions are swallowed.
                        if (param != null && QUtil.safeEqual(param.getSuccessYN(), "Y")) {
                            SquareInfoForDB[] shops = APIManager.getDataArray(param.getResultData(), SquareInfoForDB[].class);
                            if (shops != null) {
                                SquareTable.insertOrUpdateFollowShopInfoList(new ArrayList<>(Arrays.asList(shops)), SquareTable.getFollowShopInfoList());
                                Contacts.getInstance().getFollowShopList().clear();
                                SquareTable.loadFollowShopInfoList(Contacts.getInstance());
                            }
                        }
                        if (executeMethod != null) {
                            try {
                                executeMethod.execute(param);
                            } catch (java.lang.Exception e) {
                            }
                        }
                        return param;
                    }

                    @Override
                    protected void onPostExcute(APIModel param) {
                    }
                }).request();
    }

    /**
     * Searches customers by name. The server method name is written inline here instead of as a
     * constant.
     */
    public static void requestToServerGetSearchCustName(String data, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api("GetQCommSearchCustName")
                .addParam("data", data)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Reports the user's real locale nation code to the server.
     */
    public static void requestToServerSetVeldarenRealLocale(String nationNumber, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_VELDAREN_REAL_LOCALE)
                .addParam("locale_nation_cd", nationNumber)
                .OnPostExcute(executeMethod)
                .request();
    }

    //전체 채널 대화방 대화상대 업데이트 기능
    public static void requestToServerUserInfo(final Context context, final ChatMemberInfo[] arrChatPartySimpleInfo, final String roomNo, final boolean isForceNameChange) {
        String tmpParamQid = "";
        String tmpParamQpostId = "";
        boolean callQpostId = true;

        // In a two-member room, qids are collected until a member with the fixed qid 15525470491
        // appears. That member, and every later one, goes to the qpostId list when it has a
        // qpostId, with "|psAppType" added when one is set. Members with an empty qid go there
        // too. For example, [me (qid A), other (the fixed qid, qpostId P, type T)] gives qids "A"
        // and qpostIds "P|T".
        for (ChatMemberInfo simplePartyMember : arrChatPartySimpleInfo) {
            if (arrChatPartySimpleInfo.length == 2) {
                if (simplePartyMember != null) {
                    if (callQpostId)
                        callQpostId = !simplePartyMember.getQid().equals("15525470491");
                    if (!TextUtils.isEmpty(simplePartyMember.getQid()) && callQpostId) {
                        if (tmpParamQid.length() != 0) {
                            tmpParamQid += ",";
                        }
                        tmpParamQid += simplePartyMember.getQid();
                    } else if (!TextUtils.isEmpty(simplePartyMember.getQpostId())) {
                        if (tmpParamQpostId.length() != 0) {
                            tmpParamQpostId += ",";
                        }
                        tmpParamQpostId += simplePartyMember.getQpostId();
                        if (!TextUtils.isEmpty(simplePartyMember.getPsAppType())) {
                            tmpParamQpostId += "|";
                            tmpParamQpostId += simplePartyMember.getPsAppType();
                        }
                    }
                }
            } else {
                // Rooms of more than two members send only qids. Members without a qid are left
                // out.
                if (arrChatPartySimpleInfo.length > 2) {
                    if (simplePartyMember != null) {
                        if (!TextUtils.isEmpty(simplePartyMember.getQid())) {
                            if (tmpParamQid.length() != 0) {
                                tmpParamQid += ",";
                            }
                            tmpParamQid += simplePartyMember.getQid();
                        }
                    }
                }
            }
        }

        // The qid search keeps the caller's name-change flag. The qpostId search forces a name
        // change when the fixed qid was met.
        if (!TextUtils.isEmpty(tmpParamQid)) {
            requestToServerUserInfo(context, SERVER_REQUEST_PARAM_QID, tmpParamQid, arrChatPartySimpleInfo, roomNo, isForceNameChange);
        }

        if (!TextUtils.isEmpty(tmpParamQpostId)) {
            if (!callQpostId) {
                requestToServerUserInfo(context, SERVER_REQUEST_PARAM_QPOSTID, tmpParamQpostId, arrChatPartySimpleInfo, roomNo, true);
            } else {
                requestToServerUserInfo(context, SERVER_REQUEST_PARAM_QPOSTID, tmpParamQpostId, arrChatPartySimpleInfo, roomNo, isForceNameChange);
            }
        }
    }

    /**
     * Applies one member search to the room. It matches each server entry to the array's members,
     * copies the changed fields onto them, and builds a RoomInfo with the new member JSON, channel
     * name, sender ids and read-only state. This is written to ChattingTable only when something
     * changed, and onPostExcute then refreshes the message list.
     */
    private static void requestToServerUserInfo(final Context context, final String searchGbn, final String searchValue, final ChatMemberInfo[] arrChatPartySimpleInfo, final String roomNo, final boolean isForceNameChange) {
        requestToServerUserInfo(null, searchGbn, searchValue, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel param) {

                // A negative return code leaves everything as it was.
                int returnCode = QUtil.getReturnCd(param.getResultStr());

                if (returnCode < 0) {
                    return param;
                }

                RoomInfo roomInfo = null;
                // Inside the chat screen, the current room is read. If its member count differs
                // from the passed array, nothing is applied, because the array would be matched
                // against a different room.
                if (context instanceof ChattingActivity) {
                    roomInfo = ((ChattingActivity) context).getCurrentRoomInfo();
                    ChatMemberInfo[] partyPerson = roomInfo.getChatMembers();
                    if (partyPerson != null && arrChatPartySimpleInfo != null
                            && partyPerson.length != arrChatPartySimpleInfo.length) {
                        return param;
                    }
                }

                QpostSearchMemberInfo info = APIManager.getDataArray(param.getResultData(), QpostSearchMemberInfo.class);

                if (info == null || !QUtil.safeEqualYn(param.getSuccessYN())
                        || info.data == null || info.data.size() <= 0) {
                    return param;
                }

                // My qid comes from the service's login info when the context is the message
                // service, and from DeviceInfo otherwise. Without it, no member can be told apart
                // from me, so the method stops.
                String userQid = null;
                if (context instanceof MessageClientService) {
                    if (((MessageClientService) context).getLoginUserInfo() != null) {
                        userQid = ((MessageClientService) context).getLoginUserInfo().getMyQid();
                    }
                } else {
                    userQid = DeviceInfo.getUserQid();
                }

                if (userQid == null) {
                    return param;
                }

                // autoRoomInfo collects only the fields that changed, and updateFlag records
                // whether any did. tmpQid starts from the room's sender qid, and tmpBlockYN from
                // its read-only state.
                RoomInfo autoRoomInfo = new RoomInfo();
                String tmpChannelName = "";
                boolean updateFlag = false;

                String tmpQpostId = "";
                String tmpQid = roomInfo != null ? roomInfo.getSingleSenderQid() : "";
                boolean tmpBlockYN = roomInfo != null && roomInfo.isReadOnly();

                // Every server entry is compared with every member, so a member can be updated by
                // more than one entry.
                for (QpostSearchMemberInfo qSearchUserInfo : info.data) {

                    for (ChatMemberInfo simplePartyMember : arrChatPartySimpleInfo) {

                        // Qid mode: a member matches an entry with the same qid. Its profile
                        // images, memo and app type are copied when they differ, and each change
                        // sets updateFlag.
                        if (searchGbn.equals(SERVER_REQUEST_PARAM_QID)) {
                            if (QUtil.safeEqual(simplePartyMember.getQid(), qSearchUserInfo.qIdNoneDevice)) {

                                boolean equalUserQid = QUtil.safeEqual(userQid, simplePartyMember.getQid());

                                if (!QUtil.safeEqual(simplePartyMember.getProfileImgUrl(), qSearchUserInfo.profileImagePath)) {
                                    updateFlag = true;
                                    simplePartyMember.setProfileImgUrl(qSearchUserInfo.profileImagePath);
                                }
                                if (!QUtil.safeEqual(simplePartyMember.getProfileOrgImgUrl(), qSearchUserInfo.orgProfileImagePath)) {
                                    updateFlag = true;
                                    simplePartyMember.setProfileOrgImgUrl(qSearchUserInfo.orgProfileImagePath);
                                }

                                if (!QUtil.safeEqual(simplePartyMember.getStatMemo(), qSearchUserInfo.statMemo)) {
                                    updateFlag = true;
                                    simplePartyMember.setStatMemo(qSearchUserInfo.statMemo);
                                }

                                // Looked up before the app-type copy. It decides below whether an
                                // existing room may be moved back to the fixed qid.
                                boolean isQooboChat = roomInfo != null ? ChattingTable.existChatQpostOnly(roomInfo.getSingleSenderPid()) : false;
                                if (!QUtil.safeEqual(simplePartyMember.getPsAppType(), qSearchUserInfo.psAppType)) {
                                    updateFlag = true;
                                    simplePartyMember.setPsAppType(qSearchUserInfo.psAppType);
                                }

                                // tmpQpostId takes the qpostId of the last matched entry that is
                                // not me.
                                if (!equalUserQid) {
                                    tmpQpostId = qSearchUserInfo.qpostId;
                                }

                                // Only for the other member of a one-to-one room. The room
                                // thumbnail and original image are set from the server when forced
                                // or when they differ.
                                if (arrChatPartySimpleInfo.length == 2 && !TextUtils.isEmpty(userQid) && !TextUtils.isEmpty(simplePartyMember.getQid()) && !userQid.equals(simplePartyMember.getQid())) {
                                    //1:1 대화방 채널명 업데이트 & 프로필 이미지 변경

                                    boolean equalProfileImg = true;
                                    if (isForceNameChange || (roomInfo != null && !QUtil.safeEqual(roomInfo.getThumbnail_photo_path(), qSearchUserInfo.profileImagePath))) {
                                        updateFlag = true;
                                        equalProfileImg = false;
                                        autoRoomInfo.setThumbnail_photo_path(qSearchUserInfo.profileImagePath);
                                    }
                                    //대상자의 프로필 기본이미지 경로 체크
                                    if (isForceNameChange || (roomInfo != null) && !(QUtil.safeEqual(roomInfo.getOrg_photo_path(), qSearchUserInfo.orgProfileImagePath))) {
                                        updateFlag = true;
                                        equalProfileImg = false;
                                        autoRoomInfo.setOrg_photo_path(qSearchUserInfo.orgProfileImagePath);
                                    }
                                    String emailAddr = qSearchUserInfo.email;

                                    //방에 이메일 채널이 내려오면 기존 qid를 사용하는 그룹Qtalk방으로 생성되었는지 체크
                                    if (roomInfo != null && !QUtil.safeEqual(roomInfo.getSingleSenderPid(), qSearchUserInfo.qpostId)) {
                                        if (QUtil.safeStartsWith(qSearchUserInfo.qpostId, "G*_") || QUtil.safeStartsWith(qSearchUserInfo.qpostId, "g*_")) {
                                            MessageInfo messageInfo = MessageTable.getLastReceiveMessage(roomInfo.getRoom_no());
                                            if (messageInfo != null && QUtil.safeStartsWith(messageInfo.getVersion(), "Gio") && !isQooboChat) {
                                                //지오스 채널로 기존 대화방이 생성되었을 경우 qid를 다시 지오스 채널(15525470491)로 셋팅
                                                tmpQid = "15525470491";
                                                updateFlag = true;
                                            }
                                        } else {
                                            updateFlag = true;
                                        }
                                    }
                                    //지오스 채널 방이면 기존 qpostId로 채널 정보를 다시 조회
                                    if (roomInfo != null && QUtil.safeEqual(tmpQid, "15525470491") &&
                                            (QUtil.safeStartsWith(qSearchUserInfo.qpostId, "G*_") || QUtil.safeStartsWith(qSearchUserInfo.qpostId, "g*_"))) {
                                        tmpQpostId = roomInfo.getSingleSenderPid();
                                        simplePartyMember.setQid(tmpQid);

                                        String finalTmpQpostId;
                                        if (!TextUtils.isEmpty(simplePartyMember.getPsAppType())) {
                                            finalTmpQpostId = tmpQpostId + "|" + simplePartyMember.getPsAppType();
                                        } else {
                                            finalTmpQpostId = tmpQpostId;
                                        }

                                        new WorkInBack() {
                                            @Override
                                            protected void backProcess(Object param) {
                                                requestToServerUserInfo(context, SERVER_REQUEST_PARAM_QPOSTID, finalTmpQpostId, arrChatPartySimpleInfo, roomNo, true);
                                            }
                                        }.run();
                                    }

                                    // Outside the message service, a member found in Contacts
                                    // gives the channel its contact name. The contact stores the
                                    // qpostId, email and any new profile images and is saved, and
                                    // the member's phone number and name are synced from the
                                    // contact.
                                    if (!(context instanceof MessageClientService)) {
                                        FriendInfo friendInfo = Contacts.getInstance().findPersonByQidWithSA(simplePartyMember.getQid());
                                        if (friendInfo != null) {
                                            try {
                                                tmpChannelName = friendInfo.getName();
                                                friendInfo.setQpost_id(tmpQpostId);
                                                friendInfo.setEmail(emailAddr);
                                                if (!equalProfileImg) {
                                                    friendInfo.setProfile_img_url(qSearchUserInfo.profileImagePath);
                                                    friendInfo.setProfile_img_path(qSearchUserInfo.orgProfileImagePath);
                                                }
                                                Contacts.getInstance().updatePerson(friendInfo);

                                                String phoneNumber = QUtil.getPhoneNumberOrg(friendInfo.getAddrSeqNo());
                                                if (!QUtil.safeEqual(simplePartyMember.getPhoneNumber(), phoneNumber)) {
                                                    updateFlag = true;
                                                    simplePartyMember.setPhoneNumber(phoneNumber);
                                                }
                                                if (!QUtil.safeEqual(simplePartyMember.getName(), friendInfo.getName())) {
                                                    updateFlag = true;
                                                    simplePartyMember.setName(friendInfo.getName());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // Without a contact, and without a forced change, a
                                            // named member only renames the channel when the room
                                            // name differs. Otherwise the server's phone and name
                                            // are copied, and the channel takes the server name
                                            // when forced, or when the qpostIds match and the room
                                            // name differs.
                                            if (!isForceNameChange && !TextUtils.isEmpty(simplePartyMember.getName())) {
                                                //채널명이 멤버 이름과 다르면 멤버 이름으로 업데이트 해줌.
                                                if (roomInfo != null && !QUtil.safeEqual(roomInfo.getRoom_name(), simplePartyMember.getName())) {
                                                    updateFlag = true;
                                                    tmpChannelName = simplePartyMember.getName();
                                                }
                                            } else {
                                                if (!QUtil.safeEqual(simplePartyMember.getPhoneNumber(), qSearchUserInfo.hpNo)) {
                                                    updateFlag = true;
                                                    simplePartyMember.setPhoneNumber(qSearchUserInfo.hpNo);
                                                }

                                                if (!QUtil.safeEqual(simplePartyMember.getName(), qSearchUserInfo.custNm)) {
                                                    updateFlag = true;
                                                    simplePartyMember.setName(qSearchUserInfo.custNm);
                                                }
                                                if (isForceNameChange || QUtil.safeEqual(simplePartyMember.getQpostId(), qSearchUserInfo.qpostId)) {
                                                    if (isForceNameChange || (roomInfo != null && !QUtil.safeEqual(roomInfo.getRoom_name(), qSearchUserInfo.custNm))) {
                                                        updateFlag = true;
                                                        tmpChannelName = qSearchUserInfo.custNm;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }

                                // A differing qpostId is written to the member. For me it is only
                                // filled in when empty, and without setting updateFlag. For others
                                // it is always overwritten, and updateFlag is set.
                                if (!QUtil.safeEqual(simplePartyMember.getQpostId(), tmpQpostId)) {
                                    if (equalUserQid) {
                                        if (TextUtils.isEmpty(simplePartyMember.getQpostId())) {
                                            simplePartyMember.setQpostId(tmpQpostId);
                                        }
                                    } else {
                                        updateFlag = true;
                                        simplePartyMember.setQpostId(tmpQpostId);
                                    }
                                }

                            }
                        } else if (searchGbn.equals(SERVER_REQUEST_PARAM_QPOSTID)) {
                            //싱글룸일때 채널 닉네임 변경하면 대화상대 정보를 채널관리API로 가져와 채널명 업데이트
                            if (arrChatPartySimpleInfo.length == 2) {
                                if (QUtil.safeEqual(simplePartyMember.getQpostId(), qSearchUserInfo.qpostId)) {
                                    if (!QUtil.safeEqual(simplePartyMember.getName(), qSearchUserInfo.custNm)) {
                                        updateFlag = true;
                                        simplePartyMember.setName(qSearchUserInfo.custNm);
                                    }
                                    if (isForceNameChange) {
                                        if (roomInfo != null && !QUtil.safeEqual(roomInfo.getRoom_name(), qSearchUserInfo.custNm)) {
                                            updateFlag = true;
                                            tmpChannelName = qSearchUserInfo.custNm;
                                        }
                                    }
                                    // For a room on the fixed qid, a server qid that has no
                                    // one-to-one room of its own is adopted and searched again by
                                    // qid. If a room for that qid exists, this room becomes
                                    // read-only instead. No server qid clears read-only.
                                    // updateFlag is set only when the read-only state really
                                    // changes, for example false to true.
                                    if (QUtil.safeEqual(tmpQid, "15525470491")) {
                                        //qpostId에 대한 qid가 있을 경우 qid 업데이트 해줘야 함.
                                        RoomInfo qpostIdRoomInfo = ChattingTable.getChatSingleRoomByQidIndex(qSearchUserInfo.qIdNoneDevice);
                                        if (!TextUtils.isEmpty(qSearchUserInfo.qIdNoneDevice)) {
                                            if (qpostIdRoomInfo == null) {
                                                updateFlag = true;
                                                tmpQid = qSearchUserInfo.qIdNoneDevice;
                                                simplePartyMember.setQid(qSearchUserInfo.qIdNoneDevice);

                                                String finalTmpQid = tmpQid;
                                                new WorkInBack() {
                                                    @Override
                                                    protected void backProcess(Object param) {
                                                        requestToServerUserInfo(context, SERVER_REQUEST_PARAM_QID, finalTmpQid, arrChatPartySimpleInfo, roomNo, isForceNameChange);
                                                    }
                                                }.run();
                                            } else {
                                                //해당 qid의 1:1 대화방이 이미 있는 경우 읽기 전용으로 전환
                                                if (!tmpBlockYN) {
                                                    updateFlag = true;
                                                }
                                                tmpBlockYN = true;
                                            }
                                        } else {
                                            if (tmpBlockYN) {
                                                updateFlag = true;
                                            }
                                            tmpBlockYN = false;
                                        }
                                    }
                                }
                            }
                            if (!QUtil.safeEqual(simplePartyMember.getPsAppType(), qSearchUserInfo.psAppType)) {
                                updateFlag = true;
                                simplePartyMember.setPsAppType(qSearchUserInfo.psAppType);
                            }
                        }
                    }

                    // In the chat screen, an entry with qoobo_check_yn "Y" sends a bot text
                    // message. It sends "@QooBo chat_init_start" when the chat has no items yet,
                    // and "@QooBo chat_start" otherwise.
                    if (context instanceof ChattingActivity) {
                        if (QUtil.safeEqualYn(qSearchUserInfo.qoobo_check_yn)) {

                            boolean isInitMessage = false;
                            if (((ChattingActivity) context).getChatModel().getItemCount() == 0)
                                isInitMessage = true;

                            MessageBuilder.Builder messageBuilder = new MessageBuilder.Builder();
                            messageBuilder.setDataType(QMessageFactory.QMessageDataType.TEXT);

                            boolean finalIsInitMessage = isInitMessage;

                            String qBotMsg = "@QooBo chat_start";
                            if (finalIsInitMessage) {
                                qBotMsg = "@QooBo chat_init_start";
                            }
                            messageBuilder.setMessage(qBotMsg);
                            ((ChattingActivity) context).sendMessage(messageBuilder);
                        }
                    }
                }

                // Any change is saved: the member array is serialized to JSON, the sender pid,
                // sender qid and read-only state are set, and broadcast is marked "Y". The same
                // values are mirrored onto the open room, so the screen matches the table.
                // setIsSuccessTempData tells onPostExcute to refresh.
                if (updateFlag) {
                    String json = new Gson().toJson(arrChatPartySimpleInfo);

                    autoRoomInfo.setParty_member(json);
                    autoRoomInfo.setRoom_no(roomNo);
                    autoRoomInfo.setRoom_name(tmpChannelName);
                    //대화상대의 qpostId 셋팅
                    autoRoomInfo.setSingleSenderPid(tmpQpostId);
                    autoRoomInfo.setSingleSenderQid(tmpQid);
                    autoRoomInfo.setReadOnlyType((tmpBlockYN ? RoomBuilder.READ_ONLY.ON : RoomBuilder.READ_ONLY.OFF).getValue());
                    autoRoomInfo.setBroadcast_yn("Y");
                    if (roomInfo != null) {
                        roomInfo.setBroadcast_yn("Y");
                        roomInfo.setParty_member(json);
                        roomInfo.setSingleSenderPid(tmpQpostId);
                        roomInfo.setSingleSenderQid(tmpQid);
                        roomInfo.setReadOnlyType((tmpBlockYN ? RoomBuilder.READ_ONLY.ON : RoomBuilder.READ_ONLY.OFF).getValue());
                    }
                    ChattingTable.updateChatGroupInfoIfNotEmptyFromServer(autoRoomInfo);
                    param.setIsSuccessTempData(true);
                }
                return param;
            }

            @Override
            protected void onPostExcute(APIModel result) {
                // Error codes are shown as toasts, except inside the message service, which has no
                // screen. A refresh goes through the service's ClientInterface there, and through
                // the message manager everywhere else.
                int errorCode = QUtil.getReturnCd(result.getResultStr());
                if (errorCode < 0) {
                    if (!(context instanceof MessageClientService)) {
                        String toastMessage = QUtil.getErrorMsg(errorCode);
                        ToastUtil.Companion.showToastCenter(toastMessage);
                    }
                }
                if (result.isSuccessTempData()) {
                    if (context instanceof MessageClientService) {
                        ((ClientInterface) context).refresh();
                    } else {
                        Veldaren.instance.getMessageManager().refresh();
                    }
                }
            }
        });

    }

    //phone number로 사용자 정보 검색하기
    public static void requestToServerGetMemberInfoByHpNo(String hpNo, final APIListener executeMethod) {
        // Looks up a member by phone number and passes the answer to the caller's listener.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_MEMBER_INFO_BY_HPNO)
                .addParam("hp_no", hpNo)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Checks whether a phone number is available, passing the answer to the caller's listener.
     */
    public static void requestToServerAvailableCheckHpNo(String hpNo, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_CHECK_HPNO)
                .addParam("hp_no", hpNo)
                .OnPostExcute(executeMethod)
                .request();
    }

    //친구 초대 이벤트 정보 가져오기
    public static void requestToServerGetInviteEventDetailInfo(final APIListener executeMethod) {
        // Fetches the invite event details and passes them to the caller's listener.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_INVEITE_EVENT_DETAIL_INFO)
                .OnPostExcute(executeMethod)
                .request();
    }

    //유저 차단/차단 해제
    public static void requestToServerSetBlockUser(final String qids, final boolean blocked, final String roomNo, final APIListener listener) {
        // An empty qid string sends nothing and calls no listener.
        if (TextUtils.isEmpty(qids)) {
            return;
        }

        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_VELDAREN_BLOCK_USER)
                .addParam("to_qid", qids)
                .addParam("block_yn", blocked ? "Y" : "N")
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel param) {
                        // After a successful change, each comma-separated qid is updated in
                        // FriendTable, dropped from the new-friend list, set on its chat room, and
                        // added to or removed from Contacts' block list.
                        if (param != null && param.isSuccessYN()) {
                            ArrayList<String> qidList = new ArrayList<>();
                            if (qids.contains(",")) {
                                qidList = new ArrayList<>(Arrays.asList(qids.split(",")));
                            } else {
                                qidList.add(qids);
                            }

                            for (int i = 0; i < qidList.size(); i++) {
                                FriendInfo person = FriendTable.getPersonInfoByQid(qidList.get(i));
                                if (person != null) {
                                    person.setIsBlock(blocked);
                                    FriendTable.blockPersonInfoByQid(person, person.isBlock());
                                    SharedPreferenceManager.getInstance().removeNewFriendAddrSeq(person.getAddrSeqNo());
                                    // The data-exist flag is overwritten for every qid, so it
                                    // reflects only the last one. For example, with "a,b" where a
                                    // is in FriendTable and b is not, it ends false.
                                    param.setIsDataExist(true);
                                } else {
                                    param.setIsDataExist(false);
                                }

                                RoomInfo roomInfo = null;
                                // A given roomNo applies the block state to that one room for
                                // every qid. Without one, each qid's own one-to-one room is looked
                                // up.
                                if (!TextUtils.isEmpty(roomNo)) {
                                    roomInfo = ChattingTable.getChatGroupInfo(roomNo);
                                } else {
                                    roomInfo = ChattingTable.getChatSingleRoomByQidIndex(qidList.get(i));
                                }

                                if (roomInfo != null) {
                                    String blockedYn = blocked ? "Y" : "N";
                                    roomInfo.setBlock_yn(blockedYn);
                                    ChattingTable.updateChatBlockYn(roomInfo.getRoom_no(), blockedYn);
                                }

                                if (blocked) {
                                    Contacts.getInstance().addBlockFriendList(qidList.get(i));
                                } else {
                                    Contacts.getInstance().removeBlockFriendList(qidList.get(i));
                                }
                            }

                        }
                        return param;
                    }

                    @Override
                    protected void onPostExcute(APIModel result) {
                        // The address book is reloaded only when a listener was given, and the
                        // listener runs right after the reload is started.
                        if (listener != null) {
                            Contacts.getInstance().loadAddressBook();
                            listener.execute(result);
                        }
                    }
                })
                .request();
    }


    //주소록 차단된 유저 정보 가져오기
    public static void requestToServerGetBlockUserList(final APIListener listener) {
        // Fetches the blocked-user list and passes it straight to the listener.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_VELDAREN_BLOCK_USER_LIST)
                .OnPostExcute(listener)
                .request();
    }

    //친구초대 취소하기
    public static void requestToServerCancelInviteFriend(final Context context, final FriendInfo person, final APIListener listener) {
        // Asks for confirmation first. The dialog is shown only for a ViewModelActivity context,
        // so any other context cancels nothing. Exceptions while building or showing it are
        // ignored.
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder();
            builder.Type(CustomDialog.TYPE.CHECK)
                    .Message(MultilangUtil.getMultiLang(R.string.profile_request_cancel_notice_popup_text))
                    .PositiveClick(view -> {
                        // For members, the server cancel is sent with the person's address
                        // sequence number as enc_addr_seq_no. Any non-null response then clears
                        // invite_yn locally and saves the person, and the listener gets the
                        // response.
                        if (person.isVeldarenMember()) {
                            BaseViewModel viewModel;
                            if (context instanceof ViewModelActivity) {
                                viewModel = ((ViewModelActivity) context).viewModel;
                            } else {
                                viewModel = null;
                            }
                            if (viewModel != null) {
                                viewModel.showProgress();
                            }
                            APIManager.getInstance().requestBuilder()
                                    .Api(API_GET_CANCEL_INVITE_FRIEND)
                                    .addParam("enc_addr_seq_no", person.getAddrSeqNo())
                                    .OnPostExcute(new APIListener<APIModel>() {
                                        @Override
                                        protected APIModel inBackground(APIModel param) {
                                            return param;
                                        }

                                        @Override
                                        protected void onPostExcute(APIModel param) {
                                            if (viewModel != null) {
                                                viewModel.hideProgress();
                                            }
                                            if (param != null) {
                                                person.setInvite_yn(false);
                                                try {
                                                    Contacts.getInstance().updatePerson(person);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (listener != null) {
                                                listener.execute(param);
                                            }
                                        }
                                    })
                                    .request();
                        } else {
                            // Non-members were never invited on the server, so only the local flag
                            // is cleared, and the listener runs with no data.
                            try {
                                person.setInvite_yn(false);
                                Contacts.getInstance().updatePerson(person);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (listener != null) {
                                listener.execute();
                            }
                        }
                    });

            BaseViewModel viewModel;
            if (context instanceof ViewModelActivity) {
                viewModel = ((ViewModelActivity) context).viewModel;
            } else {
                viewModel = null;
            }
            if (viewModel != null) {
                viewModel.showCustomDialog(builder);
            }
        } catch (Exception e) {
        }
    }

    //get following shopping talk list
    public static void requestToServerGetMyFollowingShoppingTalkList(int pageNum, int pageSize, final APIListener listener) {
        // The page number and size go as int parameters.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_MY_FOLLOWING_SHOPPING_TALK_LIST)
                .addParam("page_no", pageNum)
                .addParam("page_size", pageSize)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * The condition reduces to "QMS token not disabled, or QMS preferences not initialised".
     * Registration is skipped only when the token is disabled and the preferences are already
     * initialised.
     */
    public static void checkDisableTokenRegToken(Context context, boolean showProgress, boolean recall, boolean forceExec, boolean reconnect) {
        boolean disableQMSToken = DeviceInfo.isDisableQMSToken();
        boolean qmsPreferenceInit = DeviceInfo.instance.isQMSpreferenceInit();
        if (!disableQMSToken || (disableQMSToken && !qmsPreferenceInit)) {
            requestASRegistration(context, showProgress, recall, forceExec, reconnect);
        }
    }

    /**
     * Registers the QMS and FCM tokens together with the app version, AS server address and
     * install referrer. On success, it records which tokens were registered and reconnects the
     * message manager when needed. On failure, it clears the flags and can retry once.
     */
    public static void requestASRegistration(Context context, boolean showProgress, boolean recall, boolean forceExec, boolean reconnect) {
        // Without forceExec, the request is skipped only when no re-registration is pending and
        // QMS registration is already complete.
        if (!forceExec && !SharedPreferenceManager.getInstance().getHaveToRegToken() && SharedPreferenceManager.getInstance().getQMSRegTokenComplete()) {
            return;
        }
        // The pending flag is cleared before the request, so it is used up even if the request
        // fails. A failure clears the complete flags instead, which lets the next call through.
        if (SharedPreferenceManager.getInstance().getHaveToRegToken()) {
            SharedPreferenceManager.getInstance().setHaveToRegToken(false);
        }

        String qmsID = SharedPreferenceManager.getInstance().getQMSToken();
        String gcmId = "";
        String appVersion = "";

        // A lookup failure leaves the version empty, and the request is still sent.
        try {
            PackageInfo pi = Veldaren.instance.getPackageManager().getPackageInfo(Veldaren.instance.getPackageName(), 0);
            if (pi != null) {
                appVersion = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // The FCM id is sent in the slot the variables call gcm.
        String fcmId = SharedPreferenceManager.getInstance().getFCMId();
        if (!TextUtils.isEmpty(fcmId)) {
            gcmId = fcmId;
        }

        boolean isGcmToken = !TextUtils.isEmpty(gcmId);
        boolean isQmsToken = !TextUtils.isEmpty(qmsID);

        //PUSH ID 등록
        String sendParam = String.format("%s,%s", qmsID, gcmId);

        BaseViewModel viewModel;
        if (context instanceof ViewModelActivity) {
            viewModel = ((ViewModelActivity) context).viewModel;
        } else {
            viewModel = null;
        }
        // Progress is shown only when asked and only on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper() && showProgress) {
            if (viewModel != null) {
                viewModel.showProgress();
            }
        }
        String finalAppVersion = appVersion;
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_REG_TOKEN_WITH_APP_INFO)
                .addParam("token", sendParam)
                .addParam("reg_type", Integer.toString(1))//1: FULL_TOKEN, 2: UNREGIST
                .addParam("push_type", PUSH_MESSAGE_TYPE_BOTH_GCM)
                .addParam("version", finalAppVersion)
                .addParam("as_server", SharedPreferenceManager.getInstance().getServerAsAddress())
                .addParam("referrer", SharedPreferenceManager.getInstance().getInstallReferrer())
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel param) {
                        boolean isSuccess = true;
                        if (param != null) {
                            QASResponseData info = getPushIDRegJsonDataWithOpenAPIResult(param.getResultStr());
                            if (info != null) {
                                // A parsed response counts as failed only when successYn is "N"
                                // and returnCode is null. Any other parsed response is treated as
                                // registered.
                                if (QUtil.safeEqual(info.successYn, "N") && info.returnCode == null && !QUtil.safeEqual(info.returnCode, "200")) {
                                    isSuccess = false;
                                    SharedPreferenceManager.getInstance().setGcmRegTokenComplete(false);
                                    SharedPreferenceManager.getInstance().setQpsRegTokenComplete(false);
                                    _printLog("requestASRegistration", "QUtil.safeEqual(info.successYn, \"N\") && info.returnCode == null && !QUtil.safeEqual(info.returnCode, \"200\")");
                                } else {
                                    // Each complete flag records whether its token was non-empty.
                                    // For example, an empty FCM id marks GCM as not registered
                                    // even on success.
                                    SharedPreferenceManager.getInstance().setGcmRegTokenComplete(isGcmToken);
                                    SharedPreferenceManager.getInstance().setQpsRegTokenComplete(isQmsToken);
                                    // Reconnects the message manager when the QMS token is
                                    // disabled, QMS is not logged in, the preferences are not
                                    // initialised, or reconnect was asked for. The login and init
                                    // flags are then set, so the next call does not reconnect
                                    // again.
                                    if (DeviceInfo.isDisableQMSToken() || !DeviceInfo.isQMSLogin() || !DeviceInfo.instance.isQMSpreferenceInit() || reconnect) {
                                        Veldaren.instance.getMessageManager().reconnect();
                                        DeviceInfo.instance.setQMSLogin(true);
                                        DeviceInfo.instance.setIsQMSpreferenceInit(true);
                                    }
                                    SharedPreferenceManager.getInstance().setAppVersion(finalAppVersion);
                                    _printLog("requestASRegistration", "QUtil.safeEqual(info.successYn, \"N\") && info.returnCode == null && !QUtil.safeEqual(info.returnCode, \"200\")");
                                }
                            } else {
                                isSuccess = false;
                            }
                        } else {
                            isSuccess = false;
                        }

                        if (!isSuccess) {
                            // The retry goes through checkDisableTokenRegToken with recall false,
                            // so there is at most one retry, and only with a connected network. It
                            // keeps the same forceExec and reconnect values.
                            if (recall && _isNetworkAvailbe(context)) {
                                checkDisableTokenRegToken(context, false, false, forceExec, reconnect);
                            }
                            SharedPreferenceManager.getInstance().setGcmRegTokenComplete(false);
                            SharedPreferenceManager.getInstance().setQpsRegTokenComplete(false);
                            // A missing response is replaced by an APIModel marked "N", so
                            // onPostExcute never receives null.
                            if (param == null) {
                                param = new APIModel();
                            }
                            param.setSuccessYN("N");
                            _printLog("requestASRegistration", "RegisterAs_requestASRegistration() >> empty data");
                        }
                        return param;
                    }

                    @Override
                    protected void onPostExcute(APIModel result) {
                        if (showProgress && viewModel != null) {
                            viewModel.hideProgress();
                        }
                        ToastUtil.Companion.showToastDeveloper("RegisterTokenWithAppInfoSet2 onAsyncExecute");
                    }
                })
                .request();

        _printLog("requestASRegistration()", String.format("%s API Request %s, %s, %s, %s, %s", API_METHOD_REG_TOKEN_WITH_APP_INFO, sendParam, Integer.toString(1), PUSH_MESSAGE_TYPE_BOTH_GCM, finalAppVersion, SharedPreferenceManager.getInstance().getServerAsAddress()));
    }

    //register GCM token
    public static void requestRegisterPushToken(final Context context, final boolean recall) {
        // Needs both an FCM id and a nation code. When either is empty, nothing is sent.
        String gcmID = SharedPreferenceManager.getInstance().getFCMId();
        String nationCode = DeviceInfo.getNationCode();

        boolean isGcmToken = !TextUtils.isEmpty(gcmID);

        if (TextUtils.isEmpty(gcmID) || TextUtils.isEmpty(nationCode)) {
            return;
        }

        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_REG_PUSH_TOKEN)
                .addParam("push_token", gcmID)
                .addParam("svc_nation_cd", nationCode)
                .OnPostExcute(new APIListener() {
                    @Override
                    protected Object inBackground(APIModel param) {
                        boolean isSuccess = true;
                        if (param != null) {
                            QASResponseData info = getPushIDRegJsonDataWithOpenAPIResult(param.getResultStr());
                            if (info != null) {
                                // Uses the same failure rule as the full registration. Only the
                                // GCM complete flag is touched here.
                                if (QUtil.safeEqual(info.successYn, "N") && info.returnCode == null && !QUtil.safeEqual(info.returnCode, "200")) {
                                    isSuccess = false;
                                    SharedPreferenceManager.getInstance().setGcmRegTokenComplete(false);
                                } else {
                                    SharedPreferenceManager.getInstance().setGcmRegTokenComplete(isGcmToken);
                                }
                            } else {
                                isSuccess = false;
                            }
                        } else {
                            isSuccess = false;
                        }

                        if (!isSuccess) {
                            // Retries once with recall false, and only with a connected network.
                            if (recall && _isNetworkAvailbe(context)) {
                                requestRegisterPushToken(context, false);
                            }
                            SharedPreferenceManager.getInstance().setGcmRegTokenComplete(false);
                            if (param == null) {
                                param = new APIModel();
                            }
                            param.setSuccessYN("N");
                            Logger.getInstance().log(false, true, Log.DEBUG, "Veldaren", "requestASRegistration", "RegisterPushToken GCM only >> empty data");
                        }

                        return param;
                    }

                    @Override
                    protected void onPostExcute(Object result) {
                        ToastUtil.Companion.showToastDeveloper("RegisterPushToken onAsyncExecute");
                    }
                })
                .request();
    }

    /**
     * Returns false when there is no active network, and otherwise whether it is connected.
     */
    private static boolean _isNetworkAvailbe(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Unregisters the tokens with reg_type 2, using the given QMS token and the stored FCM id.
     */
    public static void requestASUnRegistration(String Qid, String qmsID, final APIListener resultMethod) {

        String appVersion = "";
        try {
            PackageInfo pi = Veldaren.instance.getPackageManager().getPackageInfo(Veldaren.instance.getPackageName(), 0);
            if (pi != null) {
                appVersion = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        String gcmId = "";
        String fcmId = SharedPreferenceManager.getInstance().getFCMId();
        if (!TextUtils.isEmpty(fcmId)) {
            gcmId = fcmId;
        }

        //PUSH ID 등록 해제
        String sendParam = String.format("%s,%s", qmsID, gcmId);
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_REG_TOKEN_WITH_APP_INFO)
                .addParam("token", sendParam)
                .addParam("reg_type", Integer.toString(2))//1: FULL_TOKEN, 2: UNREGIST
                .addParam("version", appVersion)
                .addParam("push_type", PUSH_MESSAGE_TYPE_BOTH_GCM)
                .addParam("as_server", SharedPreferenceManager.getInstance().getServerAsAddress())
                .OnPostExcute(resultMethod)
                .request();

        // Both complete flags are cleared right after the request is queued, without waiting for
        // the server's answer.
        SharedPreferenceManager.getInstance().setGcmRegTokenComplete(false);
        SharedPreferenceManager.getInstance().setQpsRegTokenComplete(false);
    }

    private static QASResponseData getPushIDRegJsonDataWithOpenAPIResult(String returnJSON) {
        // An empty reply is replaced by a fixed JSON text with result code 404, so Gson parses an
        // object instead of returning null. Gson's fromJson(String) reads leniently, which is why
        // the single quotes are accepted.
        if (TextUtils.isEmpty(returnJSON)) {
            returnJSON = "{ 'result_cd' : '404', 'result_msg' : 'Response Data is Empty.'}";
        }

        Gson _gson = new Gson();
        return _gson.fromJson(returnJSON, QASResponseData.class);
    }

    public static String getRegstrationIDToken() {
        return SharedPreferenceManager.getInstance().getQMSToken();
    }

    /**
     * Removes every CR and LF, so each message stays on one log line.
     */
    private static void _printLog(String title, String message) {
        String msg = message;
        if (!TextUtils.isEmpty(msg)) {
            msg = msg.replaceAll("\\n\\r|\\r|\\n", "");
        }
        Logger.getInstance().log(true, true, Log.DEBUG, "Veldaren", title, msg);
    }

    /**
     * Together these make the two-sided wait of logout: the caller's runner fires only after the
     * local cleanup has finished and the hidden web view has reported its logout, in whichever
     * order the two happen.
     */
    private boolean logoutFinish = false;
    private boolean logoutWebLoaded = false;
    private Runnable logoutFinishedAction = null;

    /**
     * Clears the user's session step by step: push unregistration, QMS disconnect, stored
     * preferences, albums, social logins, contacts, logs, device info, SIP config, notifications
     * and screens. The web view's logout runs in parallel. The runner fires through logoutRunnable
     * once both sides are done.
     */
    public void logout(final Context context, final Runnable runner) {
        Log.i(TAG, "Logout START ");

        // The flags are reset for every call, so a previous logout cannot satisfy this one.
        logoutFinish = false;
        logoutWebLoaded = false;
        logoutFinishedAction = runner;

        try {
            // The web view callback is registered on the UI thread, and only when the context is
            // an Activity. Otherwise logoutWebLoaded stays false and the runner never fires.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(() -> {
                    MainActivity.getMainHiddenWebView(context).setLogout(logoutRunnable);
                });
            }

            // The call stack is written to the log file and to logcat, to record which path
            // started the logout.
            try {
                StringBuffer buf = new StringBuffer();
                StackTraceElement[] gs = new Exception().getStackTrace();
                for(int i = 0; i < gs.length; i++) {
                    buf.append(gs[i].toString() + " ");
                }
                Logger.getInstance().log(true, true, Log.INFO, "Veldaren", "Veldaren", buf.toString());
                Log.e(TAG, buf.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            _printLog("VeldarenAddrAPI", "logout context : " + context.toString());

            MainActivity.isGoHomeTab = true;

            //PUSH ID 등록해제
            String qmsID = getRegstrationIDToken();

            // An exception anywhere in this try block skips the remaining cleanup steps, but
            // finally still marks the local side as finished.
            requestASUnRegistration(Veldaren.instance.getMyInfo().getqID(), qmsID, null);
            Veldaren.instance.getMessageManager().disconnectQMSServer();

            // 저장되어 있는 사용자 정보를 삭제한다.
            SharedPreferenceManager.getInstance().logout();

            //album logout
            AlbumContentsManager.getInstance().clearInstance();
            MessageContentsLayout.stickerAlbumMap.clear();

            // The Facebook SDK login is cleared first. The app's own LoginManager, written out in
            // full because the names clash, gets a fresh login-info object.
            LoginManager.getInstance().logOut();
            net.sytador.qpost.ui.sign.LoginManager.live10LoginInfo = new net.sytador.qpost.ui.sign.LoginManager.Live10LoginInfo();

            // A non-null context must be a CommonActivity. Google sign-out runs through it.
            CommonActivity activity = context != null ? (CommonActivity) context : null;
            if (activity != null) {
                activity.getGoogleAPI().signOut(activity, null);
            }

            // 사용자 단말에서 저장되어있는 주소록을 삭제한다.
            Veldaren.Companion.clearContacts();

            // 체크된 회원 정보를 삭제한다.
            CheckedMemberManager.clearInstance();

            //로그 파일 삭제
            Veldaren.instance.getLog().logout();

            //디바이스 정보 삭제
            DeviceInfo.logout();

            //베어SIP 설정 정보 삭제
            BaresipConfig.removeConfigFile();

            ActionTimer.clearInstance();

            Logger.getInstance().setUserInfo();

            BroadcastHelper.resetBroadcastBadgeCount(context);
            ((NotificationManager) Veldaren.instance.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

            MainFragmentEventBus.INSTANCE.onAction(R.id.main_menu_layout);

            MainActivity.Companion.setReloadShopping(true);
            MainActivity.isGoHomeTab = true;
            // A Qbox page goes back through sendPost with a delay of 500.
            if (context instanceof QboxNewPageActivity) {
                QboxNewPageActivity qboxNewPageActivity = (QboxNewPageActivity) context;
                //이전 화면으로 이동
                qboxNewPageActivity.sendPost(qboxNewPageActivity::onBackPressed, 500);
            }

            //인도 패키지는 숨김 웹뷰 캐시도 삭제
            if (QUtil.isIndiaPackage(Veldaren.instance)) {
                MainActivity.getMainHiddenWebView(context).clearCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.i(TAG, "Logout finish ");
            // Set in finally, so the local side counts as finished even after an exception.
            logoutFinish = true;
        }

        // If the web view already reported its logout, the runner fires now. Otherwise it fires
        // when the callback comes.
        if(logoutWebLoaded) {
            logoutRunnable.run();
        }
    }

    /**
     * Called by the web view, or directly by logout. It marks the web side done and runs the
     * caller's runner once the local cleanup has finished.
     */
    private final Runnable logoutRunnable = () -> {
        Log.e("VeldarenAddrAPI", "Logout logoutWebLoaded  logoutWebLoaded = " + logoutWebLoaded + " / logoutFinish = " + logoutFinish);
        logoutWebLoaded = true;
        if (logoutFinish && logoutFinishedAction != null) {
            logoutFinishedAction.run();
        }
    };

    /**
     * Writes to the log file and to logcat according to the developer-mode switches saved at the
     * time of the call.
     */
    public static void printLog(String TAG, String message) {
        DeveloperModeInfo sharedModel = DeveloperModeInfo.instance.getSharedModel();
        boolean isLogcatLogOnOff = sharedModel.getLogcatLogOnOff();
        boolean isLogFileOnOff = sharedModel.getFileLogOnOff();
        Logger.getInstance().log(isLogFileOnOff, isLogcatLogOnOff, Log.INFO, "Veldaren", TAG, message);
    }

    /**
     * Runs the device check only when communication is available (not -1), a login qid exists and
     * an FCM id is stored.
     */
    public void checkDevice(Context context) {
        int networkAvailable = GMKT_NetworkState.availableCommunication(context);
        if (networkAvailable == -1) {
            return;
        }

        String qID = getLoginQID();
        String fcmId = SharedPreferenceManager.getInstance().getFCMId();

        if (qID.equals("")) {
            return;
        }

        if (fcmId == null || fcmId.equals("")) {
            return;
        }

        // 로그인 되어있는 ID
        VeldarenAPI.requestServerForDeviceCheck(context, qID, fcmId);
    }

    /**
     * Returns an empty string when my info is not loaded or its qid is null. The exception from
     * the missing info is swallowed.
     */
    public String getLoginQID() {
        String strReturn = "";
        try {
            String value = Veldaren.instance.getMyInfo().getqID();
            if (value != null) {
                strReturn = value;
            }
        } catch (Exception e) {
        }
        return strReturn;
    }

    public static void requestToServerCheckInvitationCode(String invitation_code, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_CHECK_INVITATION_CODE)
                .addParam("invitation_code", invitation_code)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToServerGetResourceContentsDownloadUrl(String currentVer, final APIListener executeMethod) {
        // res_version is sent only when a current version is known. Otherwise the request carries
        // no parameters.
        if (currentVer != null) {
            APIManager.getInstance().requestBuilder()
                    .Api(API_METHOD_GET_RESOURCE_CONTENTS_DOWNLOAD_URL)
                    .addParam("res_version", currentVer)
                    .OnPostExcute(executeMethod)
                    .request();
        } else {
            APIManager.getInstance().requestBuilder()
                    .Api(API_METHOD_GET_RESOURCE_CONTENTS_DOWNLOAD_URL)
                    .OnPostExcute(executeMethod)
                    .request();
        }
    }

    /** The private directory screen's calls: one SetPrivateDirectory call each, as requestToServerDeleteGroup. */
    public static void requestToServerCreatePrivateGroup(Context context, GroupInfo groupInfo, APIListener executeMethod) {
        requestToServerSetPrivateGroup(METHOD_TYPE.INSERT.getTypeStr(), groupInfo, executeMethod);
    }

    public static void requestToServerGroupTitleUpdate(Context context, GroupInfo groupInfo, APIListener executeMethod) {
        requestToServerSetPrivateGroup(METHOD_TYPE.UPDATE.getTypeStr(), groupInfo, executeMethod);
    }

    public static void requestToServerMembersUpdate(Context context, GroupInfo groupInfo, APIListener executeMethod) {
        requestToServerSetPrivateGroup(METHOD_TYPE.MEMBER_UPDATE.getTypeStr(), groupInfo, executeMethod);
    }

    public static void requestToServerShareGroup(Context context, GroupInfo groupInfo, boolean share, APIListener executeMethod) {
        // share picks SHARE ("P") and not share picks UNSHARE ("UP").
        requestToServerSetPrivateGroup((share ? METHOD_TYPE.SHARE : METHOD_TYPE.UNSHARE).getTypeStr(), groupInfo, executeMethod);
    }

    /** The private directories the user subscribes to (GetSubscribePDList); the screen reads QpostMyGroupInfo and QpostMemberList from the answer. */
    public static void requestToServerSelectGroupSubscribe(Context context, APIListener executeMethod, boolean showDialog) {
        // Sends GetSubscribePDList with no parameters.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_Q_DIRECTORY_SUBSCRIBE)
                .OnPostExcute(executeMethod)
                .request();
    }

    /** The member selection's squares: the answer's data holds MyLiveForumData entries. */
    public static void requestToServerGetMyLiveForumList(Context context, APIListener executeMethod) {
        // Sends GetMyLiveForumList with no parameters and passes the answer to the listener.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_MY_LIVE_FORUM_LIST)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * The live forums (themes) of one square owner. The method and parameter names are known
     * nowhere in this repository: they follow this method's name and LiveForumData's owner fields.
     */
    public static void requestToServerGetLiveForumList(Context context, String ownerCustNo, String ownerSvcNationCd, APIListener executeMethod) {
        // The builder shows a progress indicator on the given context while the request runs.
        APIManager.getInstance().requestBuilder()
                .Api("GetLiveForumList")
                .addParam("owner_cust_no", ownerCustNo)
                .addParam("owner_svc_nation_cd", ownerSvcNationCd)
                .ShowProgress(context, true)
                .OnPostExcute(executeMethod)
                .request();
    }
}
