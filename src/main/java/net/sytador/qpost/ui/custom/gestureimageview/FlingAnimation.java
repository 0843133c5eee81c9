/*
 * Slows a fling down frame by frame. Each update turns the elapsed milliseconds into seconds,
 * sends the distance moved to the listener, then scales both velocities by factor. The fling ends,
 * with onComplete called, once either axis is no longer above threshold.
 */
package net.sytador.qpost.ui.custom.gestureimageview;

public class FlingAnimation implements Animation {

    private FlingAnimationListener listener;

    private float factor = 0.85f;
    private float velocityX;
    private float velocityY;

    private float threshold = 10;

    public FlingAnimation() {
    }

    @Override
    public boolean update(GestureImageView view, long deltaTime) {
        // Distance uses the velocity before this frame's decay, so 16 ms at 1000 units per second
        // moves 16.
        float deltaS = deltaTime / 1000f;
        float moveX = velocityX * deltaS;
        float moveY = velocityY * deltaS;

        velocityX *= factor;
        velocityY *= factor;

        // Both axes must stay above the threshold. For example, velocityY 20 decays to 17, 14.45,
        // 12.28, 10.44 and then 8.87, so the fifth update ends the fling whatever velocityX is.
        boolean moving = (Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold);

        if (listener != null) {
            listener.onMove(moveX, moveY);

            if (!moving) {
                listener.onComplete();
            }
        }

        return moving;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }
}
