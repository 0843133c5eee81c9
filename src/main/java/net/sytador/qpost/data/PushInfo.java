/*
 * A plain holder for four push-message strings (room number, chat type, sender id and post ids),
 * filled and read through setters and getters that do no checking, so each field stays null until
 * set.
 */
package net.sytador.qpost.data;

public class PushInfo {
    private String pushRoomNo;
    private String pushChatType;
    private String pushSenderQid;
    private String pushQpostIds;

    public String getPushRoomNo() {
        return pushRoomNo;
    }

    public void setPushRoomNo(String roomNo) {
        this.pushRoomNo = roomNo;
    }

    public String getPushChatType() {
        return pushChatType;
    }

    public void setPushChatType(String chatType) {
        this.pushChatType = chatType;
    }

    public String getPushSenderQid() {
        return pushSenderQid;
    }

    public void setPushSenderQid(String senderQID) {
        this.pushSenderQid = senderQID;
    }

    public String getPushQpostIds() {
        return pushQpostIds;
    }

    /**
     * The ids arrive as one string and are stored unsplit; any parsing into separate ids happens
     * elsewhere.
     */
    public void setPushQpostIds(String arrQpostId) {
        this.pushQpostIds = arrQpostId;
    }
}
