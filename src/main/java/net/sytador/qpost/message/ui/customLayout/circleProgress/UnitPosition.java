/*
 * Six constants that place a unit at the top, the bottom or a corner.
 */
package net.sytador.qpost.message.ui.customLayout.circleProgress;

public enum UnitPosition {
    TOP,
    BOTTOM,
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM
}
