/*
 * Plain holder for one chat room's log: room number and name, member text and count, two type
 * strings and the list of MessageInfo entries. Each field has a getter and setter with no checks
 * or defaults.
 */
package net.sytador.qpost.message.data;

import java.util.ArrayList;

public class ChatLogInfo {

    private String roomNo;
    private String roomName;                  //방 이름.
    private String partyMember;               //참여자들.
    /**
     * Kept as a String, not a number, so callers must parse it themselves.
     */
    private String memberCount;               //토크방 참여자 숫자.
    private String chatCaseValue;
    private String readOnlyType;

    /**
     * The setter stores the given list and the getter returns that same list, so changes through
     * either are shared with the caller.
     */
    private ArrayList<MessageInfo> messageInfoList;  //채팅 로그 대화내용.

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getPartyMember() {
        return partyMember;
    }

    public void setPartyMember(String partyMember) {
        this.partyMember = partyMember;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getChatCaseValue() {
        return chatCaseValue;
    }

    public void setChatCaseValue(String chatCaseValue) {
        this.chatCaseValue = chatCaseValue;
    }

    public String getReadOnlyType() {
        return readOnlyType;
    }

    public void setReadOnlyType(String readOnlyType) {
        this.readOnlyType = readOnlyType;
    }

    public ArrayList<MessageInfo> getMessageInfoList() {
        return messageInfoList;
    }

    public void setMessageInfoList(ArrayList<MessageInfo> messageInfoList) {
        this.messageInfoList = messageInfoList;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

}
