/*
 * Picks header and footer views by index, pins them at y, and releases them.
 */
package net.sytador.qpost.message.ui.square.camcoder2.view.stickyScrollView.presentation;

public interface IStickyScrollPresentation {
    void initHeaderView(int index);

    void initFooterView(int index);

    void stickHeader(int y);

    void freeHeader();

    void stickFooter(int y);

    void freeFooter();
}
