/*
 * Receives the option a user picked from the message option dialog's menu.
 */
package net.sytador.qpost.message.listener;

import net.sytador.qpost.message.adapter.OptionDialogAdapter;

public interface MessageClickMenuListener {
    void onClick(OptionDialogAdapter.OPTION_MENU option_menu);
}
