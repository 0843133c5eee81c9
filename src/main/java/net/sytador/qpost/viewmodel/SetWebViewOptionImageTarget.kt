/*
 * Receives a Glide-loaded bitmap and shows it in the view model's liveHomeImage, sized to a fixed
 * height. The posted block also clears rightButton's background to transparent.
 */
package net.sytador.qpost.viewmodel

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R

class SetWebViewOptionImageTarget(private val webViewModel: WebViewModel) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Log.i(webViewModel.tag, " width " + resource.width + " / " + resource.height)
        // Posting through rightButton runs the view changes on that view's UI thread.
        webViewModel.rightButton!!.post {
            try {
                val layoutParams = webViewModel.liveHomeImage!!.getLayoutParams()
                layoutParams.height = webViewModel.dpToPixel(30)
                // This keeps the aspect ratio at a height of 30dp. For example, a 120×60 bitmap
                // gives a width of 2 × dpToPixel(30). If resizing throws, the image is still shown
                // with its existing layout size.
                layoutParams.width = (resource.width.toFloat() / resource.height.toFloat() * webViewModel.dpToPixel(30)).toInt()
                webViewModel.liveHomeImage!!.setLayoutParams(layoutParams)
            } catch (e: Exception) {
            }
            webViewModel.rightButton!!.setBackgroundColor(Veldaren.getInstance().resources.getColor(R.color.transparent))
            webViewModel.liveHomeImage!!.visibility = View.VISIBLE
            webViewModel.liveHomeImage!!.setImageBitmap(resource)
        }
    }
}
