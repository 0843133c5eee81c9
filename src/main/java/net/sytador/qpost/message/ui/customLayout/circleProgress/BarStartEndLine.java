/*
 * Four constants for bar start and end lines: NONE, START, END and BOTH.
 */
package net.sytador.qpost.message.ui.customLayout.circleProgress;

public enum BarStartEndLine {
    NONE,
    START,
    END,
    BOTH
}
