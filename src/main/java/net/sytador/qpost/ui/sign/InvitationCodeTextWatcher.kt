package net.sytador.qpost.ui.sign

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the typed invitation code in RegistActivity.registSaveData, as the other sign-up steps keep
 * their input, so initRegistSaveData restores it when the step is shown again.
 */
class InvitationCodeTextWatcher : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        RegistActivity.registSaveData?.inviteCode = editable?.toString() ?: ""
    }
}
