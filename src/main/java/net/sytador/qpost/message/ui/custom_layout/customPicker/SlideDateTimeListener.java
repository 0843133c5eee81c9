/*
 * Date-time picker callback: subclasses must handle the chosen date, and cancel does nothing
 * unless it is overridden.
 */
package net.sytador.qpost.message.ui.custom_layout.customPicker;

import java.util.Date;

public abstract class SlideDateTimeListener {
    public abstract void onDateTimeSet(Date date);
    public void onDateTimeCancel(){}
}
