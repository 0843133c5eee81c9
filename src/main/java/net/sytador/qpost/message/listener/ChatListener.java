/*
 * Contract a chat screen implements so helpers holding only its Context can read the room, edit
 * the in-memory message list, send messages and toggle screen flags. FileDownloadTask casts its
 * Context to this type and reads getCurrentRoomInfo after each upload to choose how the message is
 * stored and sent.
 */
package net.sytador.qpost.message.listener;

import android.view.View;

import java.util.ArrayList;

import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.EmoticonImageInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.ui.square.LiveForumReportPopup;
import net.sytador.qpost.message.util.QMessageFactory;

public interface ChatListener {
    RoomInfo getChatRoom();
    void initMessageData();
    void setLike(MessageInfo item);
    /**
     * FileDownloadTask dereferences the result without a null check and uses isLiveTalk,
     * isProMotion and getChatCaseValue to pick a send path, so this must return a room whenever an
     * upload can finish.
     */
    RoomInfo getCurrentRoomInfo();
    void initConversationLayout();
    void clearRecorder();
    void showMenuPopup(View v, MessageInfo item);
    void reSendMessage(long msgSeq);
    void syncChatRoom();



    /**
     * The three overloads insert a list at an index, append a list, or append one message, and
     * each hands back a list of MessageInfo.
     */
    ArrayList<MessageInfo> addMsg(int index, ArrayList<MessageInfo> msgList);
    ArrayList<MessageInfo> addMsg(ArrayList<MessageInfo> msgList);
    ArrayList<MessageInfo> addMsg(MessageInfo item);


    MessageInfo getMsg(int index);
    boolean checkMsgExist();
    void setMsg(int index, MessageInfo item);
    void removeMsg(MessageInfo item);
    void removeMsg(int index);
    MessageInfo getLastMsg();
    ArrayList<MessageInfo> getMsgList();


    String getRoomNo();

    /**
     * Takes a data type from QMessageFactory.QMessageDataType, such as PICTURE or VOICE, plus a
     * value string, and returns a MessageInfo.
     */
    MessageInfo sendMessage(QMessageFactory.QMessageDataType type, String value);
    void sendContentsMessage(String contents);
    void recordStart();
    void sendStickerMessage(EmoticonImageInfo info,String line);

    /**large menu가 있을 경우, 채팅 제목에 붙일 공지사항 변경*/
    void checkCurrentSelectionList();

    /** 최신 메세지 받기*/
    void loadMsgList(long beginDate);
    /** 초기 메세지 받기*/
    void initMsgList();

    /**채팅 title 변경*/
    void setTitle(String title);

    /**큰 메뉴 안내 메세지에 추가*/
    void noticeMessage(String message);

    /**message img, Qpay 진입*/
    void directQpay(MessageInfo msgInfo);
    void directMsg(MessageInfo msgInfo);


    /** QpostChatActivity Params변수 접근 - Start */
    boolean isGoLastPosition();
    void setIsGoLastPosition(boolean isGoLastPosition);

    boolean isCallBackUpdateUI();
    void setIsCallBackUpdateUI(boolean isCallBackUpdateUI);

    boolean isFirstLoading();
    void setIsFirstLoading(boolean isFirstLoading);

    boolean isHasPaused();
    void setHasPause(boolean isHasPaused);

    boolean isNotExistSendMember();

    void hiddenRequestFriendLayout();

    void setImeOption();
    /** QpostChatActivity Params변수 접근 - End */


    /** 최근 대화중 click event */
    void showProfile(String shopNo, String email, String isAdded);
    void goInfoSite();
    void goGiftPage(MessageInfo msgInfo);
    void gotoWebPage(String title, String url);
    void directSendMessage();
    void onCancelDirectMsg(View view);
    void addPanel(MessageInfo msgInfo);

    /** 라이브 제보 팝업 */
    void showReportPopup(MessageInfo msgInfo, LiveForumReportPopup.POPUP_TYPE popupType);

    /**
     * 방향전환시, 동작제어 변수
     */
    boolean isOrientationPortrait();
}
