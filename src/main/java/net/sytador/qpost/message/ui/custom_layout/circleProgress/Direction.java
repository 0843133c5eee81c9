/*
 * Clockwise or counter-clockwise direction for the circle progress.
 */
package net.sytador.qpost.message.ui.custom_layout.circleProgress;

public enum Direction {
    CW,
    CCW
}
