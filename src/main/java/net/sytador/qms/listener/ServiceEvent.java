package net.sytador.qms.listener;

/**
 * 전역 이벤트 처리를 위한 Interface
 */
public interface ServiceEvent {

    /**
     * 로그인 토큰에 대한 갱신 또는 최초 생성.
     */
    void regToken();

    /**
     * 연결시 디바이스가 차단 되었는지 확인 하기 위한 방법으로,
     * 차단된 경우는 runnable의 run을 null이 아닐경우 실행 한다.
     */
    void onCheckDevice(Runnable block);

    /**
     * 채팅 연결 이벤트
     */
    void onConnected();

    /**
     * 채팅 연결 끊김 이벤트
     */
    void onDisconnected();

}
