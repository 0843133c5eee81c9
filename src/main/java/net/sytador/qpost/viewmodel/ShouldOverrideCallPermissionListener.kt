/*
 * Places a phone call to callNumber once the app's permission flow reports a grant. A denial does
 * nothing.
 */
package net.sytador.qpost.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.app.ActivityCompat

import net.sytador.qpost.Veldaren

class ShouldOverrideCallPermissionListener(private val callNumber : String,
                                           private val webViewModel : WebViewModel) : Veldaren.PermissionListener {

    override fun onGranted() {
        @SuppressLint("MissingPermission") val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$callNumber"))

        // Re-checks CALL_PHONE before starting ACTION_CALL, so no call is placed if the permission
        // is not actually held.
        if (ActivityCompat.checkSelfPermission(webViewModel.activity!!, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            webViewModel.activity!!.startActivity(intent)
        }
    }

    override fun onDenied() {}
}
