/*
 * Callback pair for showing either a linked-nation popup or the nation selection view for a nation
 * code.
 */
package net.sytador.qpost.ui.sign;

public interface LinkedNationPopupListener {
    void showLinkedNationPopup(String nationCode, String linkedNationCode);

    void showSelectNationView(String nationCode);
}
