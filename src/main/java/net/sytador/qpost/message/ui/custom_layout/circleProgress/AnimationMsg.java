/*
 * Message kinds that drive the circle progress animation: start or stop spinning, set a value
 * directly or animated, and tick.
 */
package net.sytador.qpost.message.ui.custom_layout.circleProgress;

enum AnimationMsg {
    START_SPINNING,
    STOP_SPINNING,
    SET_VALUE,
    SET_VALUE_ANIMATED,
    TICK
}
