package net.sytador.qpost.ui.custom.gestureimageview;

/**
 * A step-wise animation whose update is called repeatedly with elapsed time until it returns
 * false.
 */
public interface Animation {

    /**
     * Update the animation
     *
     * @param view The animated view
     * @param deltaTime The delta between the current and the last update
     * @return true while the animation is still running, else false
     */
    boolean update(GestureImageView view, long deltaTime);
}
