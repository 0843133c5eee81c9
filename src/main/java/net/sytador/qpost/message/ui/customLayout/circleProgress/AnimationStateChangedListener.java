/*
 * Single-method callback that receives an AnimationState value each time it is notified.
 */
package net.sytador.qpost.message.ui.customLayout.circleProgress;

public interface AnimationStateChangedListener {
    void onAnimationStateChanged(AnimationState animationState);
}
