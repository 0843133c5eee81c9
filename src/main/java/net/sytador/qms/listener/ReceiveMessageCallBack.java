package net.sytador.qms.listener;

import java.util.ArrayList;

import net.sytador.qms.MessageAckInfo;

/**
 * Receive 메시지를 통해 전달 받은 결과를 전달 하기 위한 callback 인터페이스
 */
public interface ReceiveMessageCallBack {

    /**
     * 프로필 이미지 갱신 성공하였거나, 아이콘 리소스 다운로드가 완료 되었을경우, <br/>
     * 어댑터 및 리소스에 대한 갱신 요청
     */
    void refresh();


    /**
     * 채팅방 별 수신한 메시지를 전달
     * <p>
     * null일 경우는 서비스가 종료 되었을경우로 UI에서 토스트 또는 예외 처리 필수!!!
     * </p>
     *
     * @param roomId
     * @param message
     */
    void onReceive(String roomId, ArrayList<String> message);

    /**
     * ack 메시지를 받았을 경우의 처리
     * @param ackInfo
     */
    default void ackMessage(MessageAckInfo ackInfo) {
    }
}
