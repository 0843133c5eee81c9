package net.sytador.qpost.ui.custom.gestureimageview;

/**
 * Each callback gives the full zoom level with the pivot it is applied about.
 */
public interface ZoomAnimationListener {

    /**
     * What should happen while the Zoom Animation is running
     *
     * @param zoom   new zoom level
     * @param pivotX zoom center x position
     * @param pivotY zoom center y position
     */
    void onZoom(float zoom, float pivotX, float pivotY);

    /**
     * What should happen after the Animation is completed
     */
    void onComplete();
}
