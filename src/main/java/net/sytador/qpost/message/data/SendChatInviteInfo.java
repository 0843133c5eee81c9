/*
 * Pairs the room information from before an invitation with the array of chat members after it, so
 * both states travel together in one object with plain getters and setters.
 */
package net.sytador.qpost.message.data;

import net.sytador.qpost.message.data.chatroom.RoomInfo;

public class SendChatInviteInfo {

    private RoomInfo beforeChatGroupInfo; // 초대 전 채팅 그룹 정보
    private ChatMemberInfo[] arrAfterPartyMembers; // 초대 후 채팅 멤버 정보

    public RoomInfo getBeforeChatGroupInfo() {
        return beforeChatGroupInfo;
    }

    public void setBeforeChatGroupInfo(RoomInfo beforeChatGroupInfo) {
        this.beforeChatGroupInfo = beforeChatGroupInfo;
    }

    public ChatMemberInfo[] getArrAfterPartyMembers() {
        return arrAfterPartyMembers;
    }

    public void setArrAfterPartyMembers(ChatMemberInfo[] arrAfterPartyMembers) {
        this.arrAfterPartyMembers = arrAfterPartyMembers;
    }
}
