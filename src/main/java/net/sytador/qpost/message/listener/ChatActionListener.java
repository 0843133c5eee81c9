package net.sytador.qpost.message.listener;

/**
 * Callback for the chat screen once the user has left every chat at once.
 */
public interface ChatActionListener {
    //전체 나가기 후 액션
    void onLeaveAll();
}
