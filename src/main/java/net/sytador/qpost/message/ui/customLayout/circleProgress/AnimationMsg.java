/*
 * Five package-private constants naming animation messages, including spinning, value-setting and
 * TICK.
 */
package net.sytador.qpost.message.ui.customLayout.circleProgress;

enum AnimationMsg {
    START_SPINNING,
    STOP_SPINNING,
    SET_VALUE,
    SET_VALUE_ANIMATED,
    TICK
}
