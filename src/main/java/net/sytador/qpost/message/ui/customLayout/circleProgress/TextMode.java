/*
 * Three constants that choose between TEXT, PERCENT and VALUE display modes.
 */
package net.sytador.qpost.message.ui.customLayout.circleProgress;

public enum TextMode {
    TEXT,
    PERCENT,
    VALUE
}
