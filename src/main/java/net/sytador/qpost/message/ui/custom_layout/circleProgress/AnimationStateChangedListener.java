/*
 * Callback that receives the circle progress animation's new state when it changes.
 */
package net.sytador.qpost.message.ui.custom_layout.circleProgress;

public interface AnimationStateChangedListener {
    void onAnimationStateChanged(AnimationState animationState);
}
