/*
 * Represents one inquiry chat room: room number, a serialized party member string, last message
 * date, unread count and two message lines with side flags. The member array is parsed lazily from
 * party_member with the current user removed, cached, and cleared whenever a different
 * party_member is set. The unread count is clamped for display, and the buyer name is the first
 * remaining member.
 */
package net.sytador.qpost.message.data.chatroom;

import java.io.Serializable;

import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.util.QUtil;

public class InquiryGroupInfo implements Serializable, Cloneable {

    private static final long serialVersionUID = 5710945975719716221L;
    private String room_no;
    private String party_member;
    private ChatMemberInfo[] chatMembers = null;
    private String last_message_dt;
    private String not_read_cnt;
    private String msg;
    private String msg2;
    private boolean isMsg1Left;
    private boolean isMsg2Left;

    @Override
    public String toString() {
        // Only room_no, party_member and last_message_dt carry values here; the other labels are
        // printed with nothing after them.
        return "RoomInfo [room_no=" + room_no + ", thumbnail_photo_path=" + ", party_member=" + party_member + ", member_cnt=" + ", last_message_dt=" + last_message_dt + ", create_dt=";
    }

    /**
     * Object.clone makes a shallow copy, so the cached chatMembers array is shared between the
     * original and the copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        InquiryGroupInfo roomInfo = null;
        roomInfo = (InquiryGroupInfo) super.clone();
        return roomInfo;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getParty_member() {
        return party_member;
    }

    /**
     * Clears the cached members only when the value actually changes, so the next getChatMembers
     * call re-parses the new string.
     */
    public void setParty_member(String party_member) {
        if(!QUtil.safeEqual(this.party_member, party_member)) {
            chatMembers = null;
        }
        this.party_member = party_member;
    }

    public String getLast_message_dt() {
        return last_message_dt;
    }

    public void setLast_message_dt(String last_message_dt) {
        this.last_message_dt = last_message_dt;
    }

    public String getNot_read_cnt() {
        return not_read_cnt;
    }

    /**
     * Example: "150" gives "99+" and "7" gives "7"; a null or non-numeric count fails to parse and
     * gives "0".
     */
    public String getNot_read_cnt_max_limit() {
        int not_read_cnt_max = 0;
        try {
            not_read_cnt_max = Integer.parseInt(getNot_read_cnt());
        } catch (Exception e) {
        }
        String not_read_add_text = not_read_cnt_max > 99 ? "99+" : String.valueOf(not_read_cnt_max);
        return not_read_add_text;
    }

    public void setNot_read_cnt(String not_read_cnt) {
        this.not_read_cnt = not_read_cnt;
    }

    /**
     * Precondition: the parsed list holds the current user's QID exactly once, since the filtered
     * array is one shorter than the full list. Example: members me, B and C give the array B, C,
     * which is cached until party_member changes.
     */
    public ChatMemberInfo[] getChatMembers() {
        if (chatMembers == null) {
            String myQID = DeviceInfo.getUserQid();

            ChatMemberInfo[] members = new ChatMemberInfo().get(getParty_member());
            ChatMemberInfo[] membersFiltered = new ChatMemberInfo[members.length - 1];
            int index = 0;
            for (ChatMemberInfo chatMemberInfo : members) {
                String memberQID = chatMemberInfo.getQid();
                if (!memberQID.equals(myQID)) {
                    membersFiltered[index] = chatMemberInfo;
                    index++;
                }
            }
            chatMembers = membersFiltered;
        }

        return chatMembers;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg2() {
        return msg2;
    }

    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }

    public boolean isMsg1Left() {
        return isMsg1Left;
    }

    public void setMsg1Left(boolean isMsg1Left) {
        this.isMsg1Left = isMsg1Left;
    }

    public boolean isMsg2Left() {
        return isMsg2Left;
    }

    public void setMsg2Left(boolean isMsg2Left) {
        this.isMsg2Left = isMsg2Left;
    }

    /**
     * Returns the name of the first member other than the current user, or "" when there is none.
     */
    public String getBuyerName() {
        return getChatMembers() != null && getChatMembers().length > 0 ? getChatMembers()[0].getName() : "";
    }

}
