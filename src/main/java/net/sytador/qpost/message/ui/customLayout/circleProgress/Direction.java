/*
 * Two constants, CW and CCW, used to choose a direction.
 */
package net.sytador.qpost.message.ui.customLayout.circleProgress;

public enum Direction {
    CW,
    CCW
}
