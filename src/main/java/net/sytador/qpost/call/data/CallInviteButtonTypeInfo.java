/*
 * Pairs each of three invite buttons with a public checked flag, all starting false and not tied
 * to the buttons' own state.
 */
package net.sytador.qpost.call.data;

import android.widget.Button;

public class CallInviteButtonTypeInfo {

    public Button checkVeldarenButton;
    public Button checkMobileButton;
    public Button checkiQPhoneButton;
    public boolean isVeldarenButtonChecked = false;
    public boolean isMobileButtonChecked = false;
    public boolean isiQPhoneButtonChecked = false;

}
