package net.sytador.qpost.message.listener;

/**
 * QpostMessage library에서 keyboard height 값이 확인되었을때, App에서 동작을 위해 Callback을 붙이는 Listener
 */
public interface OnGetKeyboardHeightListener {
    /**
     * keyboardHeight is reported once the library has measured it.
     */
    void onGetKeyboardHeight(int keyboardHeight);
}
