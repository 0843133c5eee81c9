/*
 * Choices for which ends of the progress bar get a line: none, start, end or both.
 */
package net.sytador.qpost.message.ui.custom_layout.circleProgress;

public enum BarStartEndLine {
    NONE,
    START,
    END,
    BOTH
}
