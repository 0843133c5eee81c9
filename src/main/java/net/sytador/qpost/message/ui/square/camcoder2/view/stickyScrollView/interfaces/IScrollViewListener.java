package net.sytador.qpost.message.ui.square.camcoder2.view.stickyScrollView.interfaces;

/**
 * Receives scroll position changes and scroll-stop notifications from the sticky scroll view.
 */
public interface IScrollViewListener {
    /**
     * Scroll view callback listener
     *
     * @param currentX X position scrolled to.
     * @param currentY Y position scrolled to.
     * @param oldX     Last X position scrolled to.
     * @param oldY     Last Y position scrolled to.
     */
    void onScrollChanged(int currentX, int currentY, int oldX, int oldY);

    /**
     * Scroll view callback listener
     *
     * @param scrollStopped Scrolling stopped.
     */
    void onScrollStopped(boolean scrollStopped);
}
