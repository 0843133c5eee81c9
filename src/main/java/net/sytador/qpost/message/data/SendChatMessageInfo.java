/*
 * Identifies a chat message by its long message sequence together with the room number it belongs
 * to.
 */
package net.sytador.qpost.message.data;

public class SendChatMessageInfo {

    private long messageSeq;
    private String roomNo;

    public long getMessageSeq() {
        return messageSeq;
    }

    public void setMessageSeq(long messageSeq) {
        this.messageSeq = messageSeq;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }
}
