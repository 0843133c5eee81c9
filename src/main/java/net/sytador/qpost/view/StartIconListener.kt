package net.sytador.qpost.view

import android.graphics.drawable.Drawable
import android.widget.TextView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Puts the loaded icon at the start of the text view (startIcon binding); a failed load leaves it as it was.
 */
class StartIconListener(private val view: TextView) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        view.post { view.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null) }
        return false
    }
}
