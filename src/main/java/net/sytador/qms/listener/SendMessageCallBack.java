package net.sytador.qms.listener;

import net.sytador.qms.MessageCallBackInfo;

/**
 * Send 메시지를 통해 전달 받은 결과를 전달 하기 위한 callback 인터페이스
 */
public interface SendMessageCallBack {

    /**
     * 채팅방 별 전송한 메시지 결과를 전달
     * <p>
     * response 값 참조 바람
     * </p>
     *
     * @param info
     */
    void onSendResult(MessageCallBackInfo info);

}
