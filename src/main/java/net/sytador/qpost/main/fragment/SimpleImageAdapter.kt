/*
 * Binds goods items to image rows in a RecyclerView, with each row held by a SimpleImageHolder.
 * Every bind loads the item's image through MediaManager and stores the loaded bitmap back on the
 * item. Each bind also sets a click handler: a logged-out user tapping an adult item is sent to
 * login, and anyone else opens the goods page in a popup web view. The runnable passed in runs
 * after every click in either case.
 */
package net.sytador.qpost.main.fragment

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.util.ArrayList

import net.sytador.qpost.R
import net.sytador.qpost.data.TodaysViewData
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.main.sideview.TodaysListView
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.sign.LoginMainActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.QUtil

class SimpleImageAdapter(var list: ArrayList<TodaysViewData.TodaysViewItem>, var runnable: Runnable) :
    RecyclerView.Adapter<SimpleImageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleImageHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.simple_image_row, parent, false)
        return SimpleImageHolder(view)
    }

    override fun onBindViewHolder(holder: SimpleImageHolder, position: Int) {
        val item = list[position]
        MediaManager.imageDownLoaderForGoods(item.gd_image, holder.image,
            item.isAdult,
            object : RequestListener<Drawable?> {
                override fun onResourceReady(
                    resource: Drawable?, model: Any, target: Target<Drawable?>,
                    dataSource: DataSource, isFirstResource: Boolean,
                ): Boolean {
                    try {
                        if (resource != null && resource is BitmapDrawable) {
                            // Only bitmap-backed drawables are kept; other drawable types leave
                            // gdImageBitmap unchanged.
                            list[position].gdImageBitmap = (resource as BitmapDrawable).bitmap
                        }
                    } catch (e: Exception) {
                    }
                    // Returning false lets Glide put the drawable on the target as usual.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any, target: Target<Drawable?>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Returning false lets Glide handle the failure as usual.
                    return false
                }
            })

        holder.image.setOnClickListener { view ->
            if (!DeviceInfo.isLogin() && item.isAdult) {
                // Login opens 200 ms after the tap rather than inside the click callback.
                holder.image.postDelayed({
                    MainActivity.startLogin(
                        holder.image.context, LoginMainActivity::class.java,
                        false)
                }, 200L)
            } else {
                val nationCode: String
                // An id like "QB:123" gives nation code "QB" and gd no "123"; any other id keeps
                // the device's nation code and is used whole.
                val gdNo: String = if (!item.gd_no.startsWith("QB")) {
                    nationCode = DeviceInfo.getNationCode()
                    item.gd_no
                } else {
                    nationCode = "QB"
                    item.gd_no.replace("QB:", "")
                }
                var url = QUtil.getSiteHostUrl(true, nationCode)
                // Uri.encode escapes reserved characters in the id, so gdNo "123" yields the path
                // "/g/123".
                val path = String.format("/g/%s", Uri.encode(gdNo))
                url = QUtil.changeUrlForDeveloper(path, url)
                WebPageContents.openPage(holder.image.context,
                    url,
                    "2",
                    StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal,
                    TodaysListView.PAGE_NO,
                    "")
            }
            // This runs even when the login branch is taken, before the delayed login starts.
            runnable.run()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
