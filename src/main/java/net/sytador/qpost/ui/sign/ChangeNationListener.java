/*
 * Callback contract for switching the screen to a given nation code.
 */
package net.sytador.qpost.ui.sign;

public interface ChangeNationListener {

     void changeNation(String nationCode);


}
