package net.sytador.qpost.main;

/**
 * A screen that shows ActionAndOptionMenu's action buttons and redraws them when the menu is reset.
 */
public interface OnActionMenuEventListener {
    void onActionButtonReset();
}
