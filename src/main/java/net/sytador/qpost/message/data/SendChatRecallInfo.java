/*
 * Carries only the message number of the message to recall.
 */
package net.sytador.qpost.message.data;

/**
 * 메시지 편집 - 회수처리
 */
public class SendChatRecallInfo {

    private String msgNo;

    public String getMsgNo() {
        return msgNo;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }
}
