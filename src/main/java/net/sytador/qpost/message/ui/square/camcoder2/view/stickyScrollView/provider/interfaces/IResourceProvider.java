package net.sytador.qpost.message.ui.square.camcoder2.view.stickyScrollView.provider.interfaces;

/**
 * Provides access to application-specific resources.
 */
public interface IResourceProvider {

  /**
   * Returns the resource id mapped to the given id.
   */
  int getResourceId(final int id);

  /**
   * Recycles the resources held by this provider instance.
   */
  void recycle();

}
