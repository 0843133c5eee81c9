/*
 * Callback receiving a scroll view's new and previous scroll offsets.
 */
package net.sytador.qpost.ui.custom;

public interface ScrollViewListener {
    void onScrollChanged(QObservableScrollView scrollView,
                         int x, int y, int oldX, int oldY);
}
