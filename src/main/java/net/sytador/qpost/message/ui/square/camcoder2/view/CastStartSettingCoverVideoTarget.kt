/*
 * Glide target that shows a loaded Bitmap in the start-setting screen's thumb_image,
 * center-cropped, and then has the view model recheck the preview settings.
 */
package net.sytador.qpost.message.ui.square.camcoder2.view

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import net.sytador.qpost.R

class CastStartSettingCoverVideoTarget(private val activity: CastStartSettingActivity) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Posting queues the updates on the view's UI thread, so checkPreviewSetting runs only
        // after the bitmap is set.
        activity.findViewById<ImageView>(R.id.thumb_image).post {
            activity.findViewById<ImageView>(R.id.thumb_image).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.thumb_image).scaleType = ImageView.ScaleType.CENTER_CROP
            activity.findViewById<ImageView>(R.id.thumb_image).setImageBitmap(resource)
            activity.castStartViewModel.checkPreviewSetting()
        }
    }
}
