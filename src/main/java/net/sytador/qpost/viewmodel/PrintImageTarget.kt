/*
 * Receives the bitmap that a Glide load delivers and prints it through PrintHelper. The image is
 * scaled to fit the page, and title is used as the print job name.
 */
package net.sytador.qpost.viewmodel

import android.graphics.Bitmap

import androidx.print.PrintHelper

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class PrintImageTarget(private val webViewModel: WebViewModel, private val title: String?) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val photoPrinter = PrintHelper(webViewModel.activity)
        photoPrinter.scaleMode = PrintHelper.SCALE_MODE_FIT
        photoPrinter.printBitmap(title!!, resource)
    }
}
