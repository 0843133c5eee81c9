/*
 * Shows a single-button dialog with the localized overlay-permission text; alert() creates a new
 * instance and shows it under a fixed tag.
 */
package net.sytador.qpost.message.ui.square

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import net.sytador.qpost.R
import net.sytador.qpost.util.MultilangUtil

/**
 * Tells the user that the floating chat room needs the overlay permission.
 */
class AlertFragmentDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(MultilangUtil.getMultiLang(R.string.overlay_permission))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun alert(fragmentManager: FragmentManager) {
            // Nothing looks for an existing fragment under this tag, so each call adds another
            // dialog.
            AlertFragmentDialog().show(fragmentManager, "AlertFragmentDialog")
        }
    }
}
