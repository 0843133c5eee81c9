/*
 * Callbacks the main screen implements; ActionAndOptionMenu passes its option and action bit masks
 * through onOptionMenuAndActionButtonReset.
 */
package net.sytador.qpost.main;

public interface OnMainFragmentActivityEventListener {
    void sendMessage(String name, String phone);

    void onInviteOptionButtonLayoutHide();

    void onOptionMenuAndActionButtonReset(int optionMenu, int actionMenu);

    void resetCallLogBadgeCount(int value);

    void showCurrentLogBadgeCount();

    void showCurrentQBoxBadgeCount();
}
