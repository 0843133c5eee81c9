/*
 * Six public constants naming the idle, spinning, spin-ending and animating states.
 */
package net.sytador.qpost.message.ui.customLayout.circleProgress;

public enum AnimationState {
    IDLE,
    SPINNING,
    END_SPINNING,
    END_SPINNING_START_ANIMATING,
    START_ANIMATING_AFTER_SPINNING,
    ANIMATING
}
