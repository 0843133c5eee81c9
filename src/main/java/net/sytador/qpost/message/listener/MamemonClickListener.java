/*
 * Click callback for a Mamemon item, with a check on whether clicks are enabled.
 */
package net.sytador.qpost.message.listener;

public interface MamemonClickListener {
    void onClickMamemon();

    boolean getClickEnable();
}
