package net.sytador.qpost.message.ui.square.camcoder2.view.stickyScrollView.provider.interfaces;

/**
 * Provides access to application-specific screen information.
 */
public interface IScreenInfoProvider {

  /**
   * Gets screen width in pixel.
   */
  int getScreenWidth();

  /**
   * Gets screen height in pixel.
   */
  int getScreenHeight();

}
