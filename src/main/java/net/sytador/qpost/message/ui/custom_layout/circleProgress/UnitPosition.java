/*
 * Positions the unit label can take around the value.
 */
package net.sytador.qpost.message.ui.custom_layout.circleProgress;

public enum UnitPosition {
    TOP,
    BOTTOM,
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM
}
