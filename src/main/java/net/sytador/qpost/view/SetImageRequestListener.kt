package net.sytador.qpost.view

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker

/**
 * Handles a chat image whose size is not known yet (setImage binding): the loaded bitmap goes into the
 * component's memory cache and is shown as a cached one is, top-cropped into the background, or sized
 * to the message and shown.
 */
class SetImageRequestListener(
        private val view: ImageView,
        private val topCrop: Boolean,
        private val imageWidth: Int,
        private val imageHeight: Int,
        private val component: CommonBindingComponent,
        private val url: String,
        private val scaleType: ImageView.ScaleType?,
        private val message: MessageInfo
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val bm = resource.toBitmap()
        component.chatImage.addBitmap(url, bm)
        view.post {
            if (topCrop) {
                MediaPicker.getTopCropImage(bm, imageWidth, imageHeight)?.let {
                    view.background = BitmapDrawable(view.resources, it)
                }
            } else {
                if (null != scaleType) {
                    view.scaleType = scaleType
                }
                component.checkSellSizeUpdate(message, bm, view)
                view.setImageBitmap(bm)
            }
        }
        return false
    }
}
