package net.sytador.qpost.util;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * 핸들러와 메세지를 큐에 쌓아두고 한 번에 하나씩 순서대로 보내는 유틸
 */
public class HandlerUtil {
    /**
     * Kept in step with _message by index; both lists are only ever added to and removed from
     * together.
     */
    private ArrayList<Handler> _handler = new ArrayList<Handler>();
    private ArrayList<Message> _message = new ArrayList<Message>();
    private boolean isRunning = false;

    /**
     * 핸들러와 메세지를 리스트에 추가하고, 실행 중인 것이 없으면 바로 보낸다
     */
    public void add(Handler handler, Message message) {
        _handler.add(handler);
        _message.add(message);
        run(false);
    }

    /**
     * add에서 호출되면(isNext = false) 실행 중이 아닐 때만,
     * onNext에서 호출되면(isNext = true) 실행 중일 때만 큐의 첫 메세지를 보낸다
     */
    private void run(boolean isNext) {
        // A call from add only sends when idle; otherwise the message waits until onNext.
        if ((isRunning && isNext) || (!isRunning && !isNext)) {
            if (_handler.size() > 0 &&  _message.size() > 0) {
                isRunning = true;
                // The entry is sent first and then removed from the queue.
                _handler.get(0).sendMessage(_message.get(0));

                // 보낸 핸들러 제거
                _handler.remove(0);
                _message.remove(0);
            }
        }
    }

    /**
     * 핸들러가 일을 마쳤다는 신호를 받으면 다음 메세지를 보내고, 큐가 비면 대기 상태로 돌아간다
     */
    public void onNext() {
        run(true);
        // isRunning is cleared only when no message was left to send; otherwise the next onNext
        // continues the queue.
        if (_handler.size() == 0 && _message.size() == 0) {
            isRunning = false;
        }
    }
}
