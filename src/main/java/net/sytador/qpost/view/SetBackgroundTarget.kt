/*
 * A Glide target that sets the decoded bitmap as the view's image and puts the placeholder back
 * when the request is cleared.
 */
package net.sytador.qpost.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows a picture wallpaper (customBackground binding, flag P) in the background image view.
 */
class SetBackgroundTarget(layout: ImageView) : CustomViewTarget<ImageView, Bitmap>(layout) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        view.setImageBitmap(resource)
    }

    /**
     * A failed load keeps whatever the view already shows, and the error drawable is not applied.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }
}
