/*
 * A Glide listener that sets the loaded drawable on the view itself in a posted task, first
 * changing the scale type when one was given.
 */
package net.sytador.qpost.view

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Shows the loaded image in the circle view (setImage binding), at the given scale type when there is one.
 */
class SetImageCircleListener(private val view: CircleImageView, private val scaleType: ImageView.ScaleType?) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Returning false leaves the failure to the target, as Glide does without a listener.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        view.post {
            if (null != scaleType) {
                view.scaleType = scaleType
            }
            view.setImageDrawable(resource)
        }
        // Returning false also passes the resource to the target, but the posted task runs after
        // that on the UI thread, so its scale type and drawable win.
        return false
    }
}
