package net.sytador.qpost.ui.custom.gestureimageview;

/**
 * Receives absolute positions, unlike the fling listener, which gets deltas.
 */
public interface MoveAnimationListener {

    /**
     * What should happen while the Move Animation is running
     *
     * @param x new x position
     * @param y new y position
     */
    void onMove(float x, float y);

}
