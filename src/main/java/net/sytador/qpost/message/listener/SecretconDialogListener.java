package net.sytador.qpost.message.listener;

/**
 * 시크릿콘 위치 안내 인터페이스
 */
@Deprecated
public interface SecretconDialogListener {
    /**
     * Called when the user confirms the location dialog.
     */
    void onOkButtonClick();
}
