/*
 * Callback reporting a finished login with nation codes, auth key, ID and user name.
 */
package net.sytador.qpost.ui.sign;

public interface LoginCompleteListener {
    void onLoginComplete(String targetNationCd, String shuffledNation, String authKey, String ID, String userName);
}
