/*
 * Hosts a square room in a code-built ViewPager and serves as the callback target for the shared
 * ChatRoomManager and the tab fragments. onCreate hands the activity to the app-wide manager
 * through init before initSquare sets the room, so the room is in place before any tab is built.
 * The activity owns msgList, which the manager changes through the ChatListener add, set and
 * remove methods. Most UI callbacks are passed on to the chat tab at pager position 0, and each of
 * them does nothing, or returns null or false, while the pager adapter is missing. Fragments set
 * flags such as goLastPosition and firstLoading here and read them back later.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.message.adapter.SquarePagerAdapter;
import net.sytador.qpost.message.data.EmoticonImageInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.Event;
import net.sytador.qpost.message.data.livesquare.SquareBanner;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.SquareInfo;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.message.data.livesquare.UpdateRoomInfo;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.ChatUiListener;
import net.sytador.qpost.message.listener.EmoticonListener;
import net.sytador.qpost.message.listener.SquareFragmentListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.ui.customLayout.MessageEditText;
import net.sytador.qpost.message.ui.custom_layout.MessageListView;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.ui.video.videoPlayerService.CustomExoPlayerView;
import net.sytador.qpost.ui.video.videoPlayer.YoutubeFragment;

/**
 * The square room screen: its tabs (chat, posts, bazaar, links; SquarePagerAdapter) over the
 * room that ChatRoomManager holds. The room comes as the "current_chat_info" extra (the name the
 * room screens take it under) or is the current one.
 * Its fragments, popups and the web and video views call back into it through the members below,
 * and through the host interfaces they cast it to (ChatRoomManager.initContext, the tab fragments,
 * the message list and the popups), as LiveCamcoderActivity serves them for its own chat: the
 * chat tab's list and input answer what it has.
 */
public class LiveSquareActivity extends CommonActivity implements ChatListener, ChatUiListener, EmoticonListener,
        SquareFragmentListener, PopupWindowListener {

    public static final String MAKE_SQUARE_URL = "/gmkt.inc/Mobile/Live/LiveStore/MakeSquare.aspx";
    private static final int LINK_TAB = 3;

    public ViewPager viewPager;
    public LiveForumInfoPopup liveForumInfoPopup;
    public LiveForumAnnounceView liveForumAnnounceView;
    public SYTADOR_ImageRoundedView forumImageView;
    public CustomExoPlayerView videoPlayerLayout;
    public View bazzarBtn;
    public MessageInfo directMsgTargetInfo;
    public boolean gotoCamcoder;
    public boolean isUseQlistContent;
    /**
     * A "Y"/"N" style string flag rather than a boolean.
     */
    public String isPreEnableEmoticon = "Y";
    public boolean isExistSquare;
    public boolean isResult;
    public int liveForumCategory;
    /**
     * zoneCd and liveForumCategory are the filters used by searchGetLiveForumList.
     */
    public String zoneCd = "";
    public String zoneNm = "";
    /**
     * Holds the latest search result, or null after a failed search.
     */
    public UpdateRoomInfo searchLiveForumInfo;

    private SquarePagerAdapter pagerAdapter;
    private ChatRoomManager roomManager;
    private RoomInfo currentRoomInfo;
    private YoutubeFragment youTubePlayerView;
    private ArrayList<SquareBanner> announceTempData;
    private int announcePageCount;
    private EditText currentInputView;
    /**
     * Stays true until setFirstLoaded is called.
     */
    private boolean linkTabFirstLoading = true;
    private boolean firstLoading = true;
    private boolean goLastPosition;
    private boolean imageSending;
    private boolean touch = true;
    private boolean squareMsgLoad;
    private boolean newWhiteBoardMessage;
    /**
     * The one message list for the room; getMsgList and every addMsg return this same instance, so
     * callers that keep it see later changes.
     */
    private final ArrayList<MessageInfo> msgList = new ArrayList<>();
    private boolean callBackUpdateUI;
    private boolean hasPaused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomManager = Veldaren.getInstance().getChatRoomManager();
        // Must run before initSquare, which calls setChatRoom on this manager.
        roomManager.init(this);
        RoomInfo roomInfo = (RoomInfo) getIntent().getSerializableExtra("current_chat_info");
        initSquare(roomInfo != null ? roomInfo : roomManager.getCurrentChatGroupInfo());

        viewPager = new ViewPager(this);
        // A pager created in code has no id; generateViewId gives it an id unique in this process,
        // which the fragment pages need in order to attach to it.
        viewPager.setId(View.generateViewId());
        pagerAdapter = new SquarePagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every tab stays alive once created instead of being
        // torn down when the user swipes away.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        setContentView(viewPager);
    }

    /** Takes the room as the current square room. */
    public void initSquare(RoomInfo roomInfo) {
        currentRoomInfo = roomInfo;
        // Follows whether a room is present; joinDialogResult can set it again later.
        isExistSquare = roomInfo != null;
        if (roomInfo != null) {
            // A null room leaves the manager's current room unchanged.
            roomManager.setChatRoom(roomInfo);
        }
    }

    public ChatRoomManager getRoomManager() {
        return roomManager;
    }

    public RoomInfo getCurrentRoomInfo() {
        return currentRoomInfo;
    }

    public String getRoomNo() {
        return currentRoomInfo != null ? currentRoomInfo.getRoom_no() : null;
    }

    public int getTabPosition() {
        // Returns tab 0 before the pager exists.
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    public SquareBazaarFragment getBazaarFragment() {
        // Relies on SquarePagerAdapter putting the bazaar tab at index 2; any other fragment type
        // there makes the cast throw.
        return pagerAdapter != null ? (SquareBazaarFragment) pagerAdapter.getItem(2) : null;
    }

    public boolean isLinkTabFirstLoading() {
        return linkTabFirstLoading;
    }

    public void setFirstLoaded() {
        linkTabFirstLoading = false;
    }

    // Messages

    /** Builds a message of this type in the room and sends it. */
    public MessageInfo sendMessage(QMessageFactory.QMessageDataType dataType, String message) {
        // The manager builds the message from the type and text; if it returns null, nothing is
        // sent and null is returned.
        MessageInfo messageInfo = roomManager.addMsgInfoToDataType(dataType, new MessageInfo(), message, null);
        if (messageInfo != null) {
            roomManager.sendMessageAction(messageInfo);
        }
        return messageInfo;
    }

    public void sendLiveVeldarenMessage(MessageInfo messageInfo) {
        roomManager.sendMessageAction(messageInfo);
    }

    public void sendOnairLikeMessage() {
        // Sends a fixed one-character text through the normal send path.
        sendMessage(QMessageFactory.QMessageDataType.TEXT, "\u2665");
    }

    public void onSendButtonClick(View view) {
        // Only a non-empty input is sent; text that is only whitespace still passes. The field is
        // cleared after sending.
        if (currentInputView != null && currentInputView.getText().length() > 0) {
            sendMessage(QMessageFactory.QMessageDataType.TEXT, currentInputView.getText().toString());
            currentInputView.setText("");
        }
    }

    /** The room's messages as the chat tab shows them (ChatRoomManager reads them through ChatListener). */
    public ArrayList<MessageInfo> getMsgList() {
        return msgList;
    }

    public boolean checkMsgExist() {
        return getMsgList() != null && !getMsgList().isEmpty();
    }

    public MessageInfo getLastMsg() {
        // Returns null for an empty list rather than throwing.
        return checkMsgExist() ? getMsgList().get(getMsgList().size() - 1) : null;
    }

    /** Loads the messages after this sequence into the chat tab. */
    public void loadMsgList(long msgSeq) {
        // Only this method sets squareMsgLoad, and nothing here resets it, so it stays true once
        // any load has run.
        squareMsgLoad = true;
        // The manager receives the current goLastPosition flag, which decides whether the list
        // jumps to the end.
        roomManager.addNotReadMessageAapterData(goLastPosition);
    }

    public boolean isSquareMsgLoad() {
        return squareMsgLoad;
    }

    public boolean isNewWhiteBoardMessage() {
        return newWhiteBoardMessage;
    }

    public boolean isUseQlistContent() {
        return isUseQlistContent;
    }

    public boolean isFirstLoading() {
        return firstLoading;
    }

    public void setIsFirstLoading(boolean firstLoading) {
        this.firstLoading = firstLoading;
    }

    public void setIsGoLastPosition(boolean goLastPosition) {
        this.goLastPosition = goLastPosition;
    }

    public void setIsImageSending(boolean imageSending) {
        this.imageSending = imageSending;
    }

    public void setIsTouch(boolean touch) {
        this.touch = touch;
    }

    public void setCountDown() {
        if (liveForumAnnounceView != null) {
            // Stops the announce view's animation when a view is set; with no view it does
            // nothing.
            liveForumAnnounceView.cancleAnimation();
        }
    }

    // Input

    public void setCurrentInputView(EditText editText) {
        currentInputView = editText;
        // Keeps its own reference for send and delete, and also registers the input with
        // CommonActivity.
        super.setCurrentInputView(editText);
    }

    public MessageEditText getMessageView() {
        return getChatFragment() != null ? getChatFragment().getMessageView() : null;
    }

    public void deleteText(View view) {
        if (currentInputView != null) {
            currentInputView.setText("");
        }
    }

    public void onResumeAction() {
        // The manager is shared across the app, so returning to this screen sets this room as its
        // current room again.
        if (currentRoomInfo != null) {
            roomManager.setChatRoom(currentRoomInfo);
        }
    }

    // Join, announce and forum info

    public void joinDialogResult(boolean isJoin) {
        isExistSquare = isJoin;
    }

    public void setAnnounceTempData(ArrayList<SquareBanner> data, int pageCount) {
        announceTempData = data;
        announcePageCount = pageCount;
    }

    public void getLiveForumMessage() {
        loadMsgList(0);
    }

    public void startAnnounceAnimation() {
        if (liveForumAnnounceView != null) {
            liveForumAnnounceView.show();
        }
    }

    public void setLiveForumProfileImage(String roomNo, String url) {
        // Updates only when the number matches the current room, and it changes the RoomInfo
        // object in place.
        if (currentRoomInfo != null && roomNo != null && roomNo.equals(currentRoomInfo.getRoom_no())) {
            currentRoomInfo.setThumbnail_photo_path(url);
        }
    }

    /** Opens the square with this number in this screen. */
    public void getLiveForumRoomInfo(String roomNo) {
        // Creates a RoomInfo with only its number set; every other field keeps its default until
        // it is loaded.
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.setRoom_no(roomNo);
        initSquare(roomInfo);
    }

    // Square lists of the following tab

    /** Searches the squares (first page of 30) by keyword, zone and category into searchLiveForumInfo. */
    public void searchGetLiveForumList(String searchKeyword, boolean progress) {
        // Requests page 1 with 30 rows, with the category sent as text; progress controls whether
        // a progress indicator is shown.
        QMessageAPI.requestGetSearchLiveForumList(this, getRoomNo(), searchKeyword, zoneCd, String.valueOf(liveForumCategory), 1, 30, progress, new APIListener<UpdateRoomInfo>() {
            @Override
            protected UpdateRoomInfo inBackground(APIModel response) {
                UpdateRoomInfo info = response != null ? new UpdateRoomInfo().get(response.getResultStr()) : null;
                if (response == null || !response.isSuccessYN() || info == null || info.getData() == null) {
                    return null;
                }
                // The payload sits under "data", so the wrapper is replaced by its inner object,
                // and makeMap builds listMap from the raw JSON at the same key.
                info = info.getData();
                info.makeMap(response.getResultData().getAsJsonObject().get("data"), true);
                return info;
            }

            @Override
            protected void onPostExcute(UpdateRoomInfo info) {
                // Any failure sets isResult to false and clears the previous result.
                isResult = info != null;
                searchLiveForumInfo = info;
            }
        });
    }

    public ArrayList<RoomInfo> getAddressBookData() {
        // Returns the first list that the map's value iterator yields, or null when there is no
        // result or the map is empty.
        return searchLiveForumInfo != null && searchLiveForumInfo.listMap != null && !searchLiveForumInfo.listMap.isEmpty()
                ? searchLiveForumInfo.listMap.values().iterator().next() : null;
    }

    /** The shops the user follows, other than the user's own (as SquareLogFragment lists them). */
    public ArrayList<SquareInfo> getFollowShopData() {
        ArrayList<SquareInfo> list = new ArrayList<>();
        for (SquareInfoForDB shopInfo : Contacts.getInstance().getFollowShopList()) {
            // safeEqual compares without failing on a null flag; only rows marked "Y" are left
            // out. Each call builds a new list.
            if (!QUtil.safeEqual(shopInfo.getMyInfoYn(), "Y")) list.add(new SquareInfo(shopInfo));
        }
        return list;
    }

    public void removeHeaderView() {
    }

    // Video

    public YoutubeFragment getYouTubePlayerView() {
        return youTubePlayerView;
    }

    public void setYouTubePlayerView(YoutubeFragment youTubePlayerView) {
        this.youTubePlayerView = youTubePlayerView;
    }

    public void VideoPlay(Event event) {
        VideoPlayLive(event, false);
    }

    public void VideoPlayLive(Event event, boolean isFullScreen) {
        if (videoPlayerLayout != null) {
            videoPlayerLayout.setVisibility(View.VISIBLE);
        }
        // The event is not read; only the player's visibility and the full-screen state change.
        videoPlayerToggleFullScreen(isFullScreen);
    }

    public void videoPlayerToggleFullScreen(boolean isFullScreen) {
        if (viewPager != null) {
            // Full screen hides the whole pager, so the player is the only thing left showing.
            viewPager.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        }
    }

    public void hiddenVideoPlayerLayout() {
        if (videoPlayerLayout != null) {
            videoPlayerLayout.setVisibility(View.GONE);
        }
        // Always brings the pager back, even if full screen was never entered.
        videoPlayerToggleFullScreen(false);
    }

    // Upload progress (VideoUploadTask)

    public void progressBarVisible(String message) {
        // progressDialog is inherited from CommonActivity.
        progressDialog.showProgressDialog(message);
    }

    public void progressBarGone() {
        progressDialog.hideProgressDialog();
    }

    public void checkImageVisible() {
        // checkImageVisible and checkImageGone set the same flag as setIsImageSending.
        imageSending = true;
    }

    public void checkImageGone() {
        imageSending = false;
    }

    // The host interfaces (ChatListener, ChatUiListener, EmoticonListener, PopupWindowListener)

    /** The chat tab, once the pager has made it. */
    public SquareChatFragment getChatFragment() {
        // Relies on the chat tab being at index 0; each delegate below goes through this method.
        return pagerAdapter != null ? (SquareChatFragment) pagerAdapter.getItem(0) : null;
    }

    @Override
    public RoomInfo getChatRoom() {
        return currentRoomInfo;
    }

    @Override
    public ArrayList<MessageInfo> addMsg(int index, ArrayList<MessageInfo> list) {
        // Inserts the list at the index. For example, with 5 messages, adding 3 older ones at 0
        // places them first and leaves 8. An index above the size throws.
        msgList.addAll(index, list);
        return msgList;
    }

    @Override
    public ArrayList<MessageInfo> addMsg(ArrayList<MessageInfo> list) {
        msgList.addAll(list);
        return msgList;
    }

    @Override
    public ArrayList<MessageInfo> addMsg(MessageInfo item) {
        msgList.add(item);
        return msgList;
    }

    @Override
    public MessageInfo getMsg(int index) {
        // Throws on an index outside the list.
        return getMsgList().get(index);
    }

    @Override
    public void setMsg(int index, MessageInfo item) {
        getMsgList().set(index, item);
    }

    @Override
    public void removeMsg(MessageInfo item) {
        // Removes the first message that equals the item, if there is one.
        getMsgList().remove(item);
    }

    @Override
    public void removeMsg(int index) {
        // The int parameter selects the index overload of remove, not the object one.
        getMsgList().remove(index);
    }

    @Override
    public void initMsgList() {
        // Reloads from sequence 0.
        loadMsgList(0);
    }

    @Override
    public boolean isGoLastPosition() {
        return goLastPosition;
    }

    @Override
    public boolean isCallBackUpdateUI() {
        return callBackUpdateUI;
    }

    @Override
    public void setIsCallBackUpdateUI(boolean isCallBackUpdateUI) {
        callBackUpdateUI = isCallBackUpdateUI;
    }

    @Override
    public boolean isHasPaused() {
        return hasPaused;
    }

    @Override
    public void setHasPause(boolean isHasPaused) {
        hasPaused = isHasPaused;
    }

    @Override
    public boolean isNotExistSendMember() {
        // Always false for a square room.
        return false;
    }

    @Override
    public boolean isOrientationPortrait() {
        // Any orientation other than portrait, including landscape and undefined, returns false.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void directMsg(MessageInfo msgInfo) {
        // The target is kept until onCancelDirectMsg clears it.
        directMsgTargetInfo = msgInfo;
    }

    @Override
    public void onCancelDirectMsg(View view) {
        directMsgTargetInfo = null;
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    public void initMessageData() {
    }

    @Override
    public void setLike(MessageInfo item) {
    }

    @Override
    public void initConversationLayout() {
    }

    @Override
    public void clearRecorder() {
    }

    @Override
    public void showMenuPopup(View v, MessageInfo item) {
    }

    @Override
    public void reSendMessage(long msgSeq) {
    }

    @Override
    public void syncChatRoom() {
    }

    @Override
    public void sendContentsMessage(String contents) {
    }

    @Override
    public void recordStart() {
    }

    @Override
    public void sendStickerMessage(EmoticonImageInfo info, String line) {
    }

    @Override
    public void checkCurrentSelectionList() {
    }

    @Override
    public void noticeMessage(String message) {
    }

    @Override
    public void directQpay(MessageInfo msgInfo) {
    }

    @Override
    public void hiddenRequestFriendLayout() {
    }

    @Override
    public void setImeOption() {
    }

    @Override
    public void showProfile(String shopNo, String email, String isAdded) {
    }

    @Override
    public void goInfoSite() {
    }

    @Override
    public void goGiftPage(MessageInfo msgInfo) {
    }

    @Override
    public void gotoWebPage(String title, String url) {
    }

    @Override
    public void directSendMessage() {
    }

    @Override
    public void addPanel(MessageInfo msgInfo) {
    }

    @Override
    public void showReportPopup(MessageInfo msgInfo, LiveForumReportPopup.POPUP_TYPE popupType) {
    }

    @Override
    public void notifyDataSetChanged() {
        if (getChatFragment() != null) getChatFragment().notifyDataSetChanged();
    }

    @Override
    public void changeAdapterData() {
        if (getChatFragment() != null) getChatFragment().changeAdapterData();
    }

    @Override
    public void setBottomType(ChatRoomManager.CHAT_BOTTOM_TYPE type, boolean showSoftInput) {
        if (getChatFragment() != null) getChatFragment().setBottomType(type, showSoftInput);
    }

    @Override
    public void setNewMessageLayout(MessageInfo msgInfo, boolean isCountPlus) {
        if (getChatFragment() != null) getChatFragment().setNewMessageLayout(msgInfo, isCountPlus);
    }

    @Override
    public void addHeaderView() {
        if (getChatFragment() != null) getChatFragment().addHeaderView();
    }

    @Override
    public boolean isVisibleLastMessage(boolean isAnimation) {
        // Returns false while no chat tab exists.
        return getChatFragment() != null && getChatFragment().isVisibleLastMessage(isAnimation);
    }

    @Override
    public void goVisibledLastPosition() {
        if (getChatFragment() != null) getChatFragment().goVisibledLastPosition();
    }

    @Override
    public void goLastPosition(boolean isOnlyKeyboardEvent) {
        if (getChatFragment() != null) getChatFragment().goLastPosition(isOnlyKeyboardEvent);
    }

    @Override
    public void lastPostionAction(boolean isAnimation, boolean isClick) {
        if (getChatFragment() != null) getChatFragment().lastPostionAction(isAnimation, isClick);
    }

    @Override
    public void goListSetSelection(int position) {
        if (getChatFragment() != null) getChatFragment().goListSetSelection(position);
    }

    @Override
    public CheckBox getEmoticonImageButton() {
        return getChatFragment() != null ? getChatFragment().getEmoticonImageButton() : null;
    }

    @Override
    public void setContentEnable(boolean isEnable) {
        if (getChatFragment() != null) getChatFragment().setContentEnable(isEnable);
    }

    @Override
    public void hideStickerLayout() {
        if (getChatFragment() != null) getChatFragment().hideStickerLayout();
    }

    @Override
    public ImageView getMessageOptionBtn() {
        return getChatFragment() != null ? getChatFragment().getMessageOptionBtn() : null;
    }

    @Override
    public MessageListView getChatCustomListView() {
        return getChatFragment() != null ? getChatFragment().getChatCustomListView() : null;
    }

    @Override
    public LinearLayout getIncludeLayout() {
        return getChatFragment() != null ? getChatFragment().getIncludeLayout() : null;
    }

    @Override
    public void setIsShowStickerLayout(Context mContext, boolean isShow, EmoticonImageInfo info) {
        if (getChatFragment() != null) getChatFragment().setIsShowStickerLayout(mContext, isShow, info);
    }

    @Override
    public void setIsShowSecretconLayout(Context mContext, boolean isShow, EmoticonImageInfo info) {
        if (getChatFragment() != null) getChatFragment().setIsShowSecretconLayout(mContext, isShow, info);
    }

    @Override
    public View getPopupWindowTargetView() {
        // Popups anchor to the pager, which is this screen's content view.
        return viewPager;
    }
}
