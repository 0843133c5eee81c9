/*
 * States of the circle progress animation, from idle through spinning to animating a value.
 */
package net.sytador.qpost.message.ui.custom_layout.circleProgress;

public enum AnimationState {
    IDLE,
    SPINNING,
    END_SPINNING,
    END_SPINNING_START_ANIMATING,
    START_ANIMATING_AFTER_SPINNING,
    ANIMATING
}
