/*
 * Callback for a chosen Date; implementers may skip cancel handling, which defaults to doing
 * nothing.
 */
package net.sytador.qpost.message.ui.customLayout.customPicker;

import java.util.Date;

public interface SlideDateTimeListener {

    void onDateTimeSet(Date date);

    default void onDateTimeCancel(){
        // Do nothing
    }
}
