package net.sytador.qpost.message.ui.custom_layout.circleProgress;

/**
 * Chooses where the center text of the progress view comes from.
 */
public enum TextMode {
    TEXT, // use text attribute for center text
    PERCENT, // use value to display percent as center text
    VALUE // use value attribute for center text
}
