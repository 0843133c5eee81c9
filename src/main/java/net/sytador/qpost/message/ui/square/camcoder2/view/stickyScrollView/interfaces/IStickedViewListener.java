package net.sytador.qpost.message.ui.square.camcoder2.view.stickyScrollView.interfaces;

/**
 * Notified whenever the header switches between stuck and free.
 */
public interface IStickedViewListener {
    /**
     * @param isStickedHeaderView Event when a sticky header view is made sticky or unsticky.
     */
    void isStickedHeaderView(boolean isStickedHeaderView);
}
