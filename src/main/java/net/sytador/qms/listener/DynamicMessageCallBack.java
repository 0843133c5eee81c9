package net.sytador.qms.listener;

/**
 * Callback for dynamic messages from an activity; the payload format varies by message type.
 */
public interface DynamicMessageCallBack {
    /**
     * 액티비티로 부터 받은 동적 메시지(액티비티별 별도 UI)일 경우 해당 메시지 정보를 전달 한다. <br/>
     * 메시지 정보는 타입별로 다양 하게 넘어올수 있으니 참조 필요
     *
     * @param result
     */
    void onDynamic(String result);
}
