/*
 * Loads a gallery picture into an ImageView with Glide, centre-cropped and cross-faded in, with
 * one loading drawable used as both placeholder and error image.
 */
package net.sytador.qpost.ui.picture.customgallery.ui

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import net.sytador.qpost.R

class GlideLoader {
    private val options: RequestOptions = RequestOptions()
            .placeholder(R.drawable.img_loadingimg)
            .error(R.drawable.img_loadingimg)
            .centerCrop()

    /**
     * From Android 10 (Q) the image is addressed by its MediaStore id as a content URI; id 42, for
     * example, becomes the external images URI with /42 appended. Earlier versions load the
     * nullable file path instead.
     */
    fun loadImage(id: Long, path: String?, imageView: ImageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())

            Glide.with(imageView.context)
                    .load(uri)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)

        } else {
            Glide.with(imageView.context)
                    .load(path)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
        }
    }
}
