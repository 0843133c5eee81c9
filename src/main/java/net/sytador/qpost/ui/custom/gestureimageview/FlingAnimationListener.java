package net.sytador.qpost.ui.custom.gestureimageview;

/**
 * Receives per-step displacements, not absolute positions.
 */
public interface FlingAnimationListener {

    /**
     * What should happen while the Fling Animation is running
     *
     * @param distanceX move distance on the x axis
     * @param distanceY move distance on the y axis
     */
    void onMove(float distanceX, float distanceY);

    /**
     * What should happen after the Animation is completed
     */
    void onComplete();
}
