/*
 * Turns layout binding values, mostly LiveData, into view and activity changes: progress, bottom
 * sheet, custom dialog and popup display, Glide and Picasso image loading, chat message text and
 * cell sizing, header state, clipboard, scrolling and WebView pause or resume. Many adapters act
 * only when the view's context, as returned by getSafeContext, is a CommonActivity,
 * ViewModelActivity or ChattingActivity, and then call into that activity or its viewModel. They
 * share state on the instance: the chatImage bitmap cache, the mHTMLViewMap registry that htmlView
 * fills and invokeHtmlView walks, and the sizing fields maxMessageWidth and maxCellSize. Whichever
 * of checkSellSizeUpdate or setLayoutSizeForChat runs first fills both sizing fields. preView
 * carries the last shaken row from one scrollPosition call to the next.
 */
package net.sytador.qpost.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import io.github.florent37.shapeofview.ShapeOfView
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList
import java.util.HashMap

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.adapter.GoodsRecyclerAdapter
import net.sytador.qpost.album.MemoryImageCache
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.common.CustomPopupWindow
import net.sytador.qpost.data.CookieBarData
import net.sytador.qpost.data.MainDataModel
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.lib.ui.ChatProfileLayout
import net.sytador.qpost.main.CommonActivity
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.broadcast.BroadcastHelper
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.ReplyInfo
import net.sytador.qpost.message.data.StickerAlbum
import net.sytador.qpost.message.data.StickerImageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.message.ui.customLayout.MessageEditText
import net.sytador.qpost.message.ui.customLayout.StickerLayout
import net.sytador.qpost.message.ui.customLayout.message.HtmlView
import net.sytador.qpost.message.util.StickerLoader
import net.sytador.qpost.model.DrawableButton
import net.sytador.qpost.server.api.FileUpload
import net.sytador.qpost.ui.anim.Transition
import net.sytador.qpost.ui.component.BasicButtonView
import net.sytador.qpost.ui.custom.CookieBar
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.ui.view.HeaderView
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.adapter.BaseBindAdapter
import net.sytador.qpost.viewmodel.CastViewModel
import net.sytador.qpost.viewmodel.ChatModel
import net.sytador.qpost.viewmodel.ListModel

/**
 * Implements DataBindingComponent, so generated bindings call these adapters on an instance rather
 * than statically, and every adapter can share the cache, view registry and sizing fields below.
 */
class CommonBindingComponent : DataBindingComponent {

    /**
     * Bitmap cache keyed by the final image url or by a video file path; setImage checks it before
     * any thumbnail extraction or network load and stores each thumbnail it manages to extract.
     */
    var chatImage = MemoryImageCache()
    /**
     * HtmlView registry keyed by message msg_no; htmlView adds to it, a repeated key replaces the
     * older view, and invokeHtmlView pauses or resumes every view held here.
     */
    val mHTMLViewMap = HashMap<String, HtmlView>()
    /**
     * Height cap in pixels for chat image cells, 542dp converted with the display density, e.g.
     * 1626 px at density 3.0; 0 means not yet computed.
     */
    var maxCellSize = 0
    var minImageWidthHeigh = 0
    /**
     * Width in pixels for chat media, 61 percent of the screen width truncated, e.g. 1080 * 0.61 =
     * 658.8 gives 658; 0 means not yet computed.
     */
    var maxMessageWidth = 0
    var screenWidth = 0

    /**
     * This component is not tied to a list adapter, so it reports none; callers reach the
     * component itself through getCommonBindingComponent.
     */
    override fun getBaseBindAdapter(): BaseBindAdapter<*, *>? {
        return null
    }

    override fun getCommonBindingComponent(): CommonBindingComponent {
        return this
    }

    /**
     * Shows the activity's progress dialog with the LiveData's text; a null LiveData or a null
     * value hides it instead, so clearing the value is how a view model closes the dialog.
     */
    @BindingAdapter("progress")
    fun progress(view: View, msg: LiveData<String?>?) {
        // Contexts other than CommonActivity have no progressDialog here, so the binding does
        // nothing for them.
        if (getSafeContext(view) is CommonActivity) {
            if (null != msg && null != msg.value) {
                (getSafeContext(view) as CommonActivity).progressDialog.show(msg.value)
            } else {
                (getSafeContext(view) as CommonActivity).progressDialog.hideProgressDialog()
            }
        }
    }

    /** The form a binding takes when its layout passes the message's value rather than the LiveData. */
    fun progress(view: View, msg: String?) = progress(view, MutableLiveData(msg))

    /**
     * Only changes the text of a progress dialog that is already showing; it never opens one, and
     * a null value leaves the current text.
     */
    @BindingAdapter("progressStrChange")
    fun progressStrChange(view: View, msg: LiveData<String?>?) {
        if (getSafeContext(view) is CommonActivity) {
            if (null != msg && null != msg.value && (getSafeContext(view) as CommonActivity).progressDialog.isShowing) {
                (getSafeContext(view) as CommonActivity).progressDialog.progressStrChange(msg.value)
            }
        }
    }

    @BindingAdapter("setProgress")
    fun setProgress(bar: ProgressBar, progress: Int) {
        bar.progress = progress
    }

    /**
     * A null LiveData or value leaves the page already loaded in the WebView.
     */
    @BindingAdapter("loadWebView")
    fun loadWebView(view: WebView, webStr: LiveData<String?>?) {
        if (webStr != null && webStr.value != null) {
            view.loadUrl(webStr.value!!)
        }
    }

    /**
     * Builds and shows the bottom sheet held in the LiveData, then calls the view model's
     * initBottomSheetDialog; nothing happens for a null value, a non-ViewModelActivity context or
     * a finishing activity.
     */
    @BindingAdapter(value = ["showBottomSheetDialog"], requireAll = false)
    fun showBottomSheetDialog(view: View, data: LiveData<CustomBottomSheetDialog?>?) {
        val bottomSheetDialog = data?.value

        if (getSafeContext(view) is ViewModelActivity && null != bottomSheetDialog && !(getSafeContext(view) as ViewModelActivity).isFinishing) {
            // init builds the dialog for this context; the bind listener then receives that dialog
            // before it is shown, so it can wire up its views first.
            val dialog = bottomSheetDialog.init(getSafeContext(view))
            val bindListener = bottomSheetDialog.bindListener
            bindListener?.bind(dialog)
            // For full screen sheets the window is made not focusable before show() and cleared
            // right after, so the window is shown with the immersive system UI flags already
            // applied and becomes focusable only after that.
            if (bottomSheetDialog.fullScreen) {
                val decorView = dialog.window
                if (null != decorView) {
                    decorView.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    decorView.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    decorView.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    // The key of the last shown sheet is kept on the Veldaren instance, so binding
                    // the same sheet again, e.g. when the layout rebinds with an unchanged
                    // LiveData value, does not show it a second time.
                    if (bottomSheetDialog.uniqueKey != Veldaren.getInstance().dialogUniqueKey) {
                        Veldaren.getInstance().dialogUniqueKey = bottomSheetDialog.uniqueKey
                        dialog.show()
                    }
                    decorView.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                }
            } else {
                if (bottomSheetDialog.uniqueKey != Veldaren.getInstance().dialogUniqueKey) {
                    Veldaren.getInstance().dialogUniqueKey = bottomSheetDialog.uniqueKey
                    dialog.show()
                }
            }

            // Runs after every handled sheet, whether it was shown or skipped as a duplicate.
            if(getSafeContext(view) is ViewModelActivity) {
                (getSafeContext(view) as ViewModelActivity).viewModel.initBottomSheetDialog()
            }

        }
    }

    @BindingAdapter("topIcon")
    fun topIcon(view: Button, drawableId: Int) {
        // Puts the drawable on top only; the 0 arguments clear the start, end and bottom
        // drawables.
        view.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    /**
     * A non-empty url is fetched through Glide and StartIconListener receives the result;
     * otherwise drawableId becomes the start drawable, and when replaceIcon is absent it arrives
     * as 0, which clears the compound drawables.
     */
    @BindingAdapter(value = ["startIcon", "replaceIcon"], requireAll = false)
    fun startIcon(view: TextView, assetUrl: String?, drawableId: Int) {
        if (!TextUtils.isEmpty(assetUrl)) {
            val url = MediaManager.imageUrlCheck(assetUrl)
            // submit() loads without a view target, so only the listener can place the image on
            // the TextView.
            Glide.with(view).load(url).listener(StartIconListener(view)).submit()
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        }
    }

    @BindingAdapter("buttonName")
    fun buttonName(view: Button, drawableId: Int) {
        view.setText(drawableId)
    }

    @BindingAdapter("setResourceImage")
    fun setResourceImage(view: ImageView, resourceId: Int) {
        view.setImageResource(resourceId)
    }

    @BindingAdapter("setDrawableStart")
    fun setDrawableStart(view: TextView, resourceId: Int) {
        view.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0)
    }

    @BindingAdapter("setDrawableTop")
    fun setDrawableTop(view: TextView, resourceId: Int) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, resourceId, 0, 0)
    }

    @BindingAdapter("setImageEnd")
    fun setImageEnd(view: TextView, assetUrl: String?) {
        // An empty url leaves the current end drawable as it is.
        if (!TextUtils.isEmpty(assetUrl)) {
            val url = MediaManager.imageUrlCheck(assetUrl)
            Glide.with(view).load(url).listener(SetImageEndListener(view)).submit()
        }
    }

    @BindingAdapter(value = ["setImage", "setImageScaleType", "setResourceId"], requireAll = false)
    fun setImage(view: ImageView, url: LiveData<String>, scaleType: ImageView.ScaleType?, resourceId: Int) {
        // Passes the view's current width and height, which are 0 before the first layout pass,
        // and no thumbnail or message, so no chat cell sizing takes place.
        setImage(view, url.value, scaleType, resourceId, false, view.width, view.height, null, null, false)
    }

    @BindingAdapter(value = ["setImage", "setImageScaleType", "setResourceId", "setBorderColor", "setBorderWidth"], requireAll = false)
    fun setImage(view: CircleImageView, url: String?, scaleType: ImageView.ScaleType?, resourceId: Int, borderColor: Int, borderWidth: Int) {
        // Clears the previous image first so a recycled view does not keep showing the last bound
        // picture while the new one loads.
        view.setImageResource(0)

        // Colour and width apply only when above zero; 0, what data binding passes for an absent
        // attribute, leaves the view's current border.
        if (borderColor > 0) {
            view.setBorderColor(borderColor)
        }

        if (borderWidth > 0) {
            view.setBorderWidth(borderWidth)
        }

        // With no url and resourceId 0 the view is simply left empty.
        if (TextUtils.isEmpty(url)) {
            if (resourceId > 0) {
                view.setImageResource(resourceId)
            }
        } else {
            view.visibility = View.VISIBLE
            val Url = MediaManager.imageUrlCheck(url)

            // submit() has no target, so SetImageCircleListener, given the scale type, is what
            // places the loaded image.
            Glide.with(view).load(Url).listener(SetImageCircleListener(view, scaleType)).submit()
        }
    }

    /**
     * With no url, shows the fallback resource and optionally a video thumbnail taken from
     * thumbnailPath; otherwise normalises the url, serves it from chatImage when cached, and else
     * loads it with Glide using the image server User-Agent header. Chat message size fields
     * decide between loading through a listener and sizing the cell up front.
     */
    @BindingAdapter(value = ["setImage", "setImageScaleType", "setResourceId", "topCrop", "imageWidth", "imageHeight", "createThumbnail", "messageForSizeUpdate", "emptyVisibleGone"], requireAll = false)
    fun setImage(view: ImageView, imageUrl: String?, scaleType: ImageView.ScaleType?, resourceId: Int, topCrop: Boolean, imageWidth: Int, imageHeight: Int, thumbnailPath: String?, message: MessageInfo?, emptyVisibleGone: Boolean) {
        // Clears the old image first so a recycled view does not show the previous message's
        // picture.
        view.setImageResource(0)

        if (TextUtils.isEmpty(imageUrl)) {
            if (resourceId > 0) {
                view.setImageResource(resourceId)
            }

            // thumbnailPath is bound from the createThumbnail attribute and is treated as a local
            // video file.
            if (!TextUtils.isEmpty(thumbnailPath)) {
                var bmp: Bitmap? = null
                bmp = chatImage.getBitmap(thumbnailPath)

                if (null == bmp) {
                    // Tries the platform MINI_KIND thumbnail first; only when that returns null
                    // does the MediaMetadataRetriever path run.
                    bmp = ThumbnailUtils.createVideoThumbnail(thumbnailPath!!, MediaStore.Video.Thumbnails.MINI_KIND)

                    if (null == bmp) {
                        // Extraction failures are swallowed and leave bmp null, in which case
                        // nothing more is drawn.
                        try {
                            bmp = retriveVideoFrameFromVideo(thumbnailPath)
                        } catch (e: Throwable) {
                        }
                    }

                    // Only successful bitmaps are cached, so a path that fails is tried again on
                    // every bind.
                    if (null != bmp) {
                        chatImage.addBitmap("${thumbnailPath}", bmp)
                    }
                }

                if (null != bmp) {
                    if (null != scaleType) {
                        view.scaleType = scaleType
                    }

                    // Sizes the cell from the bitmap, and stores that size on the message, before
                    // the bitmap is set.
                    checkSellSizeUpdate(message, bmp, view)

                    view.setImageBitmap(bmp)
                }
            }

            // Hides the view whenever there is no fallback resource and emptyVisibleGone is set,
            // even if a thumbnail was set just above.
            if (resourceId == 0 && emptyVisibleGone) {
                view.visibility = View.GONE
            }
        } else {
            view.visibility = View.VISIBLE
            var url = ""
            if (QUtil.safeContains(imageUrl, "/storage/emulated/0/") && !imageUrl!!.startsWith("file://")) {
                url = "file://" + imageUrl
            } else {
                var isOverQWebServer = false
                // Only received messages whose version splits on "_" into at least two parts set
                // the flag; e.g. for "android_5.31.0" the part "5.31.0" is compared with "5.30.0".
                // Sent messages, missing versions or a version without "_" keep it false.
                message?.let { message ->
                    if (message.isReceive) {
                        message.version?.let {
                            val versions = it.split("_")
                            if (versions.size > 1) {
                                isOverQWebServer = StringUtil.versionStringCompareIsHigher("5.30.0", versions[1])
                            }
                        }
                    }
                }
                url = MediaManager.imageUrlCheck(imageUrl, isOverQWebServer)
            }

            // load memory cache image
            val bm = chatImage.getBitmap(url)
            if (null != bm) {
                // The top crop result becomes the view's background, not its image; the image
                // itself stays cleared from the start of the method.
                if (topCrop) {
                    val topCropImage: Bitmap? = MediaPicker.getTopCropImage(bm, imageWidth, imageHeight)
                    topCropImage?.let {
                        view.background = BitmapDrawable(view.resources, it)
                    }
                } else {
                    if (null != scaleType) {
                        view.scaleType = scaleType
                    }

                    checkSellSizeUpdate(message, bm, view)

                    view.setImageBitmap(bm)
                }
            } else {
                // Every network load here sends the User-Agent from
                // FileUpload.getNewImgServerUserAgent.
                val headers = LazyHeaders.Builder()
                        .addHeader("User-Agent", FileUpload.getNewImgServerUserAgent(null))
                        .build()

                val glideUrl = GlideUrl(url, headers)

                // Media size unknown or top crop needed: the listener handles the loaded image.
                if (message != null && (message.media_msg_height == 0 || message.media_msg_width == 0 || topCrop)) {
                    // A signature of the current time makes every request a new cache key, so
                    // Glide's caches never return an earlier result for this load.
                    Glide.with(view!!).load(glideUrl)
                            .signature(ObjectKey(System.currentTimeMillis()))
                            .listener(SetImageRequestListener(view, topCrop, imageWidth, imageHeight, this@CommonBindingComponent, url, scaleType, message))
                            .submit()
                } else {
                    // With a known size the cell is laid out before the image arrives, e.g. width
                    // 800 and height 600 with maxMessageWidth 658 give 600 * 658 / 800 = 493.5, so
                    // a height of 493.
                    if (message != null)
                        setLayoutSizeForChat(view, message.media_msg_width, message.media_msg_height, maxMessageWidth)

                    if (null != scaleType) {
                        view.scaleType = scaleType
                    }

                    // The three checks come down to the tag's string form being exactly "circle",
                    // which selects a circle crop.
                    if (view.tag?.let { it.toString() } != null &&
                            view.tag?.let { it.toString() }?.isEmpty() == false &&
                            view.tag?.let { it.toString() } == "circle") {
                        // ".gif" found anywhere in the url, query included, switches Glide to GIF
                        // decoding so the animation plays.
                        if (url.contains(".gif")) {
                            Glide.with(view!!).asGif().load(glideUrl).apply(RequestOptions.circleCropTransform()).into(view)
                        } else {
                            Glide.with(view!!).load(glideUrl).apply(RequestOptions.circleCropTransform()).into(view)
                        }
                    } else {
                        if (url.contains(".gif")) {
                            Glide.with(view!!).asGif().load(glideUrl).into(view)
                        } else {
                            Glide.with(view!!).load(glideUrl).into(view)
                        }
                    }

                    // Needs a ViewModelActivity context here or the cast throws. For a chat model
                    // at its last position or still loading for the first time, the list is moved
                    // to the end again after the image is bound.
                    val viewModel = (getSafeContext(view) as ViewModelActivity).viewModel
                    if (viewModel is ChatModel) {
                        if (viewModel.isLastPosition || viewModel.isFirstLoading) {
                            viewModel.goLastPosition()
                        }
                    }
                }

            }
        }
    }

    /**
     * Loads the 118 member profile image, or a fallback resource when there is no url.
     */
    @BindingAdapter(value = ["setImageMember118Url", "member118ImgGender", "member118ImgResourceId"], requireAll = false)
    fun setImageVeldarenMember118(view: ImageView, imageUrl: String?, gender: String?, resourceId: Int) {
        // The fallback is resourceId when positive, otherwise the app's 118 profile drawable;
        // gender only matters to the downloader call.
        if (TextUtils.isEmpty(imageUrl)) {
            if (resourceId > 0) {
                view.setImageResource(resourceId)
            } else {
                view.setImageResource(R.drawable.img_profile_118)
            }
        } else {
            MediaManager.callToImageDownloaderFor118(imageUrl, view, gender)
        }
    }

    /**
     * Extracts a frame of the video with frameAtTime().
     *
     * @param videoPath : the video file path whose thumbnail needs to be shown
     * @return : the extracted frame
     * @throws Throwable
     */
    @Throws(Throwable::class)
    fun retriveVideoFrameFromVideo(videoPath: String): Bitmap? {
        var bitmap: Bitmap? = null
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        try {
            mediaMetadataRetriever = MediaMetadataRetriever()
            // API 14 and up uses the overload taking a header map, here empty; older builds use
            // the path-only overload.
            if (Build.VERSION.SDK_INT >= 14) {
                mediaMetadataRetriever.setDataSource(videoPath, HashMap<String, String>())
            } else {
                mediaMetadataRetriever.setDataSource(videoPath);
            }
            //  Create a thumbnail
            bitmap = mediaMetadataRetriever.frameAtTime
        } catch (e: Exception) {
            e.printStackTrace()
            // Wraps any failure, message included, in a Throwable; setImage, the caller here,
            // catches it and leaves the thumbnail blank.
            throw Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.message)
        } finally {
            // Releases the retriever on both the success and the failure path.
            if (null != mediaMetadataRetriever) {
                mediaMetadataRetriever.release()
            }
        }
        return bitmap
    }

    /**
     * If the message has no media size yet, size the view to the bitmap and store that size.
     */
    fun checkSellSizeUpdate(message: MessageInfo?, bm: Bitmap, view: View) {
        // Lazy set-up keyed on maxMessageWidth, while setLayoutSizeForChat keys on maxCellSize;
        // either computes both fields, so only the first call pays for it.
        if (maxMessageWidth == 0) {
            val density = Veldaren.getInstance().resources.displayMetrics
            // COMPLEX_UNIT_PX returns the value unchanged, so this is just the screen width times
            // 0.61, truncated.
            maxMessageWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (density.widthPixels * 0.61).toFloat(), density).toInt()
            maxCellSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 542f, Veldaren.getInstance().resources.displayMetrics).toInt()
        }

        // Only a message with both sizes still 0 is updated; one that already has either dimension
        // keeps its stored size.
        if (message != null && message.media_msg_width == 0 && message.media_msg_height == 0) {
            setLayoutSizeForChat(view, bm.width, bm.height, maxMessageWidth)

            message.media_msg_width = bm.width
            message.media_msg_height = bm.height

            // Only messages with a positive msg_seq are written through MessageTable; others keep
            // the new size in memory only.
            if (message.msg_seq > 0) {
                MessageTable.updateMediaMessageParams(message)
            }
        }
    }

    @BindingAdapter("setGroupImage")
    fun setGroupImage(view: ChatProfileLayout, data: RoomInfo?) {
        // Draws member profiles only when QUtil.safeEqualYn accepts createGroupChat and the chat
        // case is not MULTI; chatMembers must then be non-null and is copied into a new list.
        if (QUtil.safeEqualYn(data?.createGroupChat)
                && !RoomInfo.Type.MULTI.`is`(data?.chatCaseValue)) {
            view.setProfile(ArrayList(data!!.chatMembers!!.toList()))
        }
    }

    /**
     * Shows the sticker album image; default albums get the built-in emoticon image.
     */
    @BindingAdapter("setStickerAlbumImage")
    fun setStickerAlbumImage(view: CircleImageView, album: StickerAlbum) {
        if (album.checkDefaultContent()) {
            if (album.type == MessageContentsLayout.ALBUM_TYPE.EMOTICON) {
                view.setImageResource(R.drawable.mame_emo1)
            } else {
                view.setImageResource(R.drawable.mame_emo2)
            }
        } else {
            // The first image's sticker key is preferred, falling back to albumImageKey.
            var albumKey: String? = null
            if (album.imageList != null && album.imageList!!.size > 0) {
                albumKey = album.imageList!![0].stickerKey
            } else {
                albumKey = album.albumImageKey
            }

            if (!TextUtils.isEmpty(albumKey)) {
                StickerLoader.loadStickerImage(albumKey, view, 0, album.type.typeStr)
            }

            // When the album has images, the first image's key is requested from StickerLoader
            // once more; otherwise albumImage is normalised and loaded with Picasso, so two
            // loaders can target the same view.
            if (album.imageList != null && !album.imageList!!.isEmpty()) {
                if (album.imageList != null && album.imageList!!.size > 0) {
                    StickerLoader.loadStickerImage(album.imageList!!.get(0).stickerKey, view, 0, album.type.typeStr)
                } else {
                    StickerLoader.loadStickerImage(album.albumImageKey, view, 0, album.type.typeStr)
                }
            } else {
                val url = MediaManager.imageUrlCheck(album.albumImage)
                Picasso.get().load(url).into(view)
            }

        }
    }

    @BindingAdapter("setAppNameParamString")
    fun setAppNameParamString(view: View, resid: Int) {
        // The resource text must hold one format placeholder, filled with the localised app name;
        // non-TextViews and resid 0 are ignored.
        if (resid > 0 && view is TextView) {
            (view as TextView).text = java.lang.String.format(MultilangUtil.getMultiLang(resid), MultilangUtil.getMultiLang(R.string.app_name))
        }
    }

    @BindingAdapter("setAppNameParamString2")
    fun setAppNameParamString2(view: View, resid: Int) {
        // Same as setAppNameParamString but for text with two placeholders, both filled with the
        // app name.
        if (resid > 0 && view is TextView) {
            (view as TextView).text = java.lang.String.format(MultilangUtil.getMultiLang(resid), MultilangUtil.getMultiLang(R.string.app_name), MultilangUtil.getMultiLang(R.string.app_name))
        }
    }

    @BindingAdapter("setString")
    fun setString(view: View, resid: Int) {
        // Only TextViews with a positive resource id get text; anything else is left untouched.
        if (resid > 0 && view is TextView) {
            (view as TextView).setText(MultilangUtil.getMultiLang(resid))
        }
    }

    @BindingAdapter("setString")
    fun setString(view: TextView, str: LiveData<String>) {
        // Forwards the current value, so a null or empty value hides the TextView.
        setString(view, str.value)
    }

    @BindingAdapter("setString")
    fun setString(view: TextView, str: String?) {
        // Null or empty text hides the view with GONE rather than showing an empty line; any other
        // value makes it visible again.
        if (TextUtils.isEmpty(str)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setText(str)
        }
    }

    @BindingAdapter("setSpannableString")
    fun setSpannableString(view: TextView, str: LiveData<SpannableString>) {
        // Same visibility rule as setString: empty hides the view, anything else shows it.
        if (TextUtils.isEmpty(str.value)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setText(str.value)
        }
    }

    @BindingAdapter("setSpannable")
    fun setSpannable(view: TextView, str: Spannable?) {
        // A null Spannable leaves the current text untouched.
        if (null != str) {
            view.setText(str)
        }
    }

    /**
     * Binds a chat message: picks a trailing string from the font size and stores it as addMsg,
     * wires click and long click to the ChatModel, tags the view with the message, then fills the
     * text through StickerLoader or as linkified text.
     */
    @BindingAdapter("chatMessage")
    fun chatMessage(view: TextView, message: MessageInfo?) {
        if (null != message) {
            var timeZone: String
            // With the system font size the string is " timezone"; otherwise the stored chat font
            // size, 0 meaning font_size_normal, is matched against the font dimensions, larger
            // fonts getting shorter strings. E.g. a stored 0 resolves to normal and gives "
            // timezon"; a size matching no dimension gives " timezone".
            if (SharedPreferenceManager.getInstance().isSystemFontSize) {
                timeZone = " timezone"
            } else {
                var prvFontSize = SharedPreferenceManager.getInstance().chatFontSize
                if (prvFontSize == 0) {
                    prvFontSize = view.resources.getDimensionPixelSize(R.dimen.font_size_normal)
                }

                timeZone = if (prvFontSize == view.resources.getDimensionPixelSize(R.dimen.font_size_very_small)) {
                    "   timezone"
                } else if (prvFontSize == view.resources.getDimensionPixelSize(R.dimen.font_size_small)) {
                    " timezone"
                } else if (prvFontSize == view.resources.getDimensionPixelSize(R.dimen.font_size_normal)) {
                    " timezon"
                } else if (prvFontSize == view.resources.getDimensionPixelSize(R.dimen.font_size_large)) {
                    " timezo"
                } else if (prvFontSize == view.resources.getDimensionPixelSize(R.dimen.font_size_very_large)) {
                    " timezo"
                } else {
                    " timezone"
                }
            }

            message.addMsg = timeZone
            // LinkMovementMethod lets the link spans built by linkifyText react to taps.
            view.movementMethod = LinkMovementMethod.getInstance()
            // Long messages open showMoreMessage on click; others get their listener removed, so a
            // recycled view cannot keep the previous message's handler.
            if(message.isLongLengthMsg){
                view.setOnClickListener{
                    ((getSafeContext(view) as ViewModelActivity).viewModel as ChatModel).showMoreMessage(getSafeContext(view), message)
                }
            }else{
                view.setOnClickListener(null)
            }
            // Sets the shared ListModel.isLongClicked flag before delegating, and
            // onMessageLongClick's result tells Android whether the long click was consumed.
            view.setOnLongClickListener {
                ListModel.isLongClicked = true
                ((getSafeContext(view) as ViewModelActivity).viewModel as ChatModel).onMessageLongClick(message)
            }
            view.tag = message
            // A non-empty sub_msg hands the whole rendering to StickerLoader; otherwise splitMsg
            // is converted with convertUniToStr and linkified.
            if (!TextUtils.isEmpty(message.sub_msg)) {
                StickerLoader.requestContentsManager(getSafeContext(view)!!, message, view, false, false)
            } else {
                var spannableText: Spannable? = StringUtil.linkifyText(getSafeContext(view), QUtil.convertUniToStr(message.splitMsg), null, message)
                view.setText(spannableText)

            }
            // The background is set only when both tagMsg and cellBackGround are non-empty;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            if (!TextUtils.isEmpty(message.tagMsg) && !TextUtils.isEmpty(message.cellBackGround)) {
                view.setBackgroundColor(Color.parseColor(message.cellBackGround))
            }
        }
    }

    @BindingAdapter("replyTargetMessage")
    fun replyTargetMessage(view: TextView, message: MessageInfo?) {
        if (null != message) {
            view.tag = message
            // Checks run in order and the first match wins, e.g. a sticker shows the sticker label
            // even if it also counts as an image; the contents type shows the contents field,
            // blank when contentsMsgInfo is null.
            if (message.isSticker) {
                view.setText(MultilangUtil.getMultiLang(R.string.sticker))
            } else if (message.isImage) {
                view.setText(MultilangUtil.getMultiLang(R.string.msg_type_image))
            } else if (message.isVideo) {
                view.setText(MultilangUtil.getMultiLang(R.string.video))
            } else if (message.isFile) {
                view.setText(MultilangUtil.getMultiLang(R.string.file_text))
            } else if (message.isVoice()) {
                view.setText(MultilangUtil.getMultiLang(R.string.media_util_text_voice_message))
            } else if (message.isWhiteboard()) {
                view.setText(MultilangUtil.getMultiLang(R.string.white_board))
            } else if (message.isContents()) {
                val ct = message.contentsMsgInfo
                view.text = ct?.contents
            } else {
                if (!TextUtils.isEmpty(message.sub_msg)) {
                    StickerLoader.requestContentsManager(getSafeContext(view)!!, message, view, false, false)
                } else {
                    view.text = message.msg
                }
            }
        }
    }

    @BindingAdapter("replyMessage")
    fun replyMessage(view: TextView, info: ReplyInfo?) {
        if (null != info) {
            // A typeName takes precedence; otherwise a non-empty data field is wrapped in a
            // temporary MessageInfo, whose msg must be non-null, for StickerLoader, and plain msg
            // text is shown when there is no data.
            if (null != info.typeName) {
                view.text = info.typeName
            } else {
                if (!TextUtils.isEmpty(info.data)) {
                    val message = MessageInfo()
                    message.msg = info.msg!!
                    message.sub_msg = info.data
                    view.tag = message

                    StickerLoader.requestContentsManager(getSafeContext(view)!!, message, view, false, false)
                } else {
                    view.text = info.msg
                }
            }
        }
    }

    @BindingAdapter("chatMessage")
    fun chatMessage(view: ImageView, message: MessageInfo?) {
        if (null != message) {
            view.tag = message
            // Tags the ImageView with the message and passes only its stickerInfo to
            // StickerLoader.
            StickerLoader.requestContentsManager(getSafeContext(view), message.stickerInfo, view)
        }
    }

    @BindingAdapter("chatRoomLastMessage")
    fun chatRoomLastMessage(view: TextView, data: RoomInfo?) {
        // Rebuilds a MessageInfo from the room's last message fields so the same StickerLoader
        // path as in the chat screen can render the preview.
        if (null != data) {
            val message = MessageInfo()
            message.msg = data.last_message
            message.sub_msg = data.lastSubMessage
            message.sender_qid = data.lastSenderQid
            message.secretcon_info = data.lastSecretMessage

            view.tag = data.lastSubMessage
            // Voice is matched by ".m4a" or ".aac" anywhere in sub_msg; video, file and the three
            // call logs need an exact sub message; call logs also set a start icon and a missed
            // call turns the text red.
            if (QUtil.safeContains(message.sub_msg, ".m4a") || QUtil.safeContains(message.sub_msg, ".aac")) {
                view.setText(MultilangUtil.getMultiLang(R.string.media_util_text_voice_message))
            } else if (QUtil.safeEqual(data.lastSubMessage, "video")) {
                view.setText(MultilangUtil.getMultiLang(R.string.media_util_text_video_message))
            } else if (QUtil.safeEqual(data.lastSubMessage, "file")) {
                view.setText(MultilangUtil.getMultiLang(R.string.file_send_complete))
            } else if (QUtil.safeEqual(data.lastSubMessage, "call_send_log")) {
                view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iconcall, 0, 0, 0);
                view.text = MultilangUtil.getMultiLang(R.string.outgoing_call)
            } else if (QUtil.safeEqual(data.lastSubMessage, "call_receive_log")) {
                view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iconreceive, 0, 0, 0);
                view.text = MultilangUtil.getMultiLang(R.string.incoming_call)
            } else if (QUtil.safeEqual(data.lastSubMessage, "call_missed_log")) {
                view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iconmissed, 0, 0, 0);
                view.text = MultilangUtil.getMultiLang(R.string.out_of_call)
                view.setTextColor(QUtil.colorStringCheck("#ff4141"))
            } else {
                // Line breaks become spaces for the one-line preview, e.g. "a\r\nb" becomes "a b";
                // last_message must be non-null here.
                view.text = message.msg!!.replace("(\r\n|\r|\n|\n\r)".toRegex(), " ")
                StickerLoader.requestContentsManager(view.context, message, view, true, true, false)
            }
        }
    }

    @BindingAdapter("setTextSize")
    fun setTextSize(view: TextView, size: Float) {
        // Size is in pixels; 0 or a negative size keeps the current text size.
        if (size > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }

    @BindingAdapter("setTextSizeSP")
    fun setTextSizeSP(view: TextView, size: Float) {
        // Same as setTextSize but in scaled pixels, so the size follows the user's font scale.
        if (size > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        }
    }

    @BindingAdapter("setTextColorTheme")
    fun setTextColorTheme(view: TextView, @IdRes attrId: Int?) {
        // Resolves a theme attribute to its resource id, which must name a colour resource for
        // getColor to succeed.
        val value = TypedValue()
        if (null != attrId) {
            getSafeContext(view)!!.getTheme().resolveAttribute(attrId, value, true)
            view.setTextColor(ContextCompat.getColor(getSafeContext(view)!!, value.resourceId))
        }
    }

    @BindingAdapter("setTextColor")
    fun setTextColor(view: TextView, resourceId: Int) {
        // Uses a colour state list, so selector resources keep their pressed and disabled colours.
        if (resourceId > 0) {
            view.setTextColor(ContextCompat.getColorStateList(getSafeContext(view)!!, resourceId));
        }
    }

    @BindingAdapter("setTextColorByColorCode")
    fun setTextColorByColorCode(view: TextView, colorCode: String?) {
        if(colorCode != null){
            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything else.
            view.setTextColor(Color.parseColor(colorCode))
        }
    }

    @BindingAdapter("setPaintFlag")
    fun setPaintFlag(view: TextView, paintFlag: Int) {
        if (paintFlag > 0) {
            // Flags are only ORed in and never removed, e.g. Paint.STRIKE_THRU_TEXT_FLAG (16) adds
            // strikethrough on top of existing flags.
            view.paintFlags = view.paintFlags or paintFlag
        }
    }

    @BindingAdapter("backgroundColor")
    fun setBackGroundColor(view: HeaderView, backgroundColor: LiveData<String?>?) {
        if (null != backgroundColor && null != backgroundColor.value) {
            // The HeaderView overload passes a colour string to oldStyleSetting; null values are
            // ignored.
            view.oldStyleSetting(backgroundColor.value)
        }
    }

    @BindingAdapter("backgroundColor")
    fun setBackGroundColor(view: View, backgroundColor: Int) {
        // Despite the name, the int is used as a background resource id, not a colour value.
        view.setBackgroundResource(backgroundColor)
    }

    @BindingAdapter("badge")
    fun setBadge(view: HeaderView, badge: LiveData<Int?>?) {
        // The count is broadcast for every non-null value, 0 included, before display; up to 0
        // shows nothing, over 99 shows "99+", e.g. 150 gives "99+" and 7 gives "7".
        if (null != badge && null != badge.value) {
            BroadcastHelper.sendBroadcastBadgeCount(getSafeContext(view), badge.value!!)
            if (badge.value!! <= 0) {
                view.setNotReadCount("")
            } else {
                if (badge.value!! > 99) {
                    view.setNotReadCount("99+")
                } else {
                    view.setNotReadCount(badge.value.toString())
                }
            }
        }
    }

    @BindingAdapter(value = ["title", "memberCnt"], requireAll = false)
    fun setTitle(view: HeaderView, title: LiveData<String>, memberCnt: LiveData<String>?) {
        // The two-argument setTitleText is used only when a memberCnt LiveData exists and its
        // value is empty; in every other case the title alone is set.
        if (null != title.value) {
            if (memberCnt != null && TextUtils.isEmpty(memberCnt.value)) {
                view.setTitleText(title.value, memberCnt.value)
            } else {
                view.setTitleText(title.value)
            }
        }
    }

    @BindingAdapter("customBackground")
    fun setBackground(layout: ImageView, wallPaper: LiveData<String?>?) {
        // The value must split into exactly two parts, "flag,value"; trailing empty parts are
        // dropped, so "C,#ffffff," still counts as two, and any other count is ignored.
        if (null != wallPaper && null != wallPaper.value) {
            val split = wallPaper.value!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (split.size == 2) {
                val flag = split[0]
                val value = split[1]
                // Clears the previous wallpaper image before the new one is applied.
                layout.setImageResource(0)
                layout.setImageBitmap(null)
                try {
                    // "C" sets a colour, "D" finds a drawable by its R.drawable field name through
                    // reflection, "P" loads the value with Glide into SetBackgroundTarget; unknown
                    // flags change nothing.
                    if (QUtil.safeEqual(flag, "C")) {
                        layout.setBackgroundColor(Color.parseColor(value))
                    } else if (QUtil.safeEqual(flag, "D")) {
                        try {
                            val field = R.drawable::class.java.getDeclaredField(value)
                            // The field is static, so the object passed to getInt is ignored; a
                            // missing name throws and is only printed.
                            layout.setImageResource(field.getInt(field))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (QUtil.safeEqual(flag, "P")) {
                        Glide.with(layout).asBitmap().load(value).into(SetBackgroundTarget(layout))
                    }
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }
        }
    }

    @BindingAdapter("transitionColor")
    fun transitionColor(view: View, info: Transition?) {
        if (null != info) {
            // The drawable at animDrawableId must be a TransitionDrawable or the cast throws; the
            // transition then runs for info.duration milliseconds.
            view.background = view.context.getDrawable(info.animDrawableId)
            val background = view.background as TransitionDrawable
            background.startTransition(info.duration)
        }
    }

    @BindingAdapter("inputMessage")
    fun setInputMessage(view: MessageEditText, inputMessage: LiveData<SpannableStringBuilder?>?) {
        // A null LiveData or value leaves the typed text untouched.
        if (null != inputMessage && null != inputMessage.value) {
            view.setText(inputMessage.value)
        }
    }

    @BindingAdapter("hint")
    fun setHint(view: MessageEditText, hint: LiveData<String?>?) {
        if (null != hint && null != hint.value) {
            view.hint = hint.value
        }
    }

    @BindingAdapter("hint")
    fun setHint(view: EditText, resid: Int) {
        // A positive resource id is resolved through MultilangUtil; 0 leaves the hint unchanged.
        if (resid > 0) {
            view.hint = MultilangUtil.getMultiLang(resid)
        }
    }

    @BindingAdapter("setBackgroundTheme")
    fun setBackgroundTheme(view: View, @IdRes attrId: Int?) {
        val value = TypedValue()
        // Resolves the theme attribute and uses its resource id as the background.
        if (null != attrId) {
            getSafeContext(view).theme.resolveAttribute(attrId, value, true)
            view.setBackgroundResource(value.resourceId)
        }
    }

    @BindingAdapter("setBackgroundResourceId")
    fun setBackgroundResourceId(view: View, resource: Int?) {
        // A null id leaves the current background in place.
        if (null != resource) {
            view.setBackgroundResource(resource)
        }
    }

    @BindingAdapter("setBackgroundResource")
    fun setBackgroundResource(view: View, resource: Drawable?) {
        // A null drawable leaves the current background in place.
        if (null != resource) {
            view.background = resource
        }
    }

    @BindingAdapter("refresh")
    fun refresh(view: View, mainData: LiveData<MainDataModel?>?) {
        // Any non-null MainDataModel value makes the ViewModelActivity rebuild its layout through
        // initLayout.
        if (getSafeContext(view) is ViewModelActivity && mainData != null && mainData.value != null) {
            (getSafeContext(view) as ViewModelActivity).initLayout()
        }
    }

    @BindingAdapter("finish")
    fun finish(view: View, isFinish: LiveData<Boolean?>?) {
        if (getSafeContext(view) is ViewModelActivity && isFinish != null && isFinish.value != null) {
            // Only true finishes the activity; false and null are ignored.
            if (isFinish.value!!) {
                (getSafeContext(view) as ViewModelActivity).finish()
            }
        }
    }

    @BindingAdapter("setTag")
    fun setTag(view: View, tag: Any?) {
        // A null tag keeps whatever tag the view had before.
        if (null != tag) {
            view.tag = tag
        }
    }

    @BindingAdapter("rightBtnColor")
    fun rightBtnColor(view: HeaderView, textColor: String) {
        // An empty colour string leaves the button colour as it is.
        if (!TextUtils.isEmpty(textColor)) {
            view.setRightDoneBtnColor(textColor)
        }
    }

    @BindingAdapter("rightBtn")
    fun rightBtn(view: HeaderView, string: LiveData<String>?) {
        // Shows the right button only for a non-empty value; empty or null leaves the header
        // untouched.
        if (!TextUtils.isEmpty(string?.value)) {
            view.setRightDoneBtn(string!!.value)
        }
    }

    @BindingAdapter("setEditText")
    fun setEditText(view: EditText, string: LiveData<String?>?) {
        if (string != null && string.value != null) {
            // Any non-empty value is written and the cursor moved to its end, e.g. "abc" puts it
            // at 3; an empty value is written only when the field is not already empty.
            if (!TextUtils.isEmpty(string.value) || !QUtil.safeEqual(view.text.toString(), string.value)) {
                view.setText(string.value)
                view.setSelection(string.value!!.length)
            }
        }
    }

    @BindingAdapter("showCustomDialog")
    fun showCustomDialog(view: View, builder: LiveData<CustomDialog.Builder?>?) {
        // A non-null builder value replaces the current dialog: dismiss, init and initForType with
        // the builder, hand customDialog.dialog to the builder's bind listener, then show; a null
        // value only dismisses.
        if (getSafeContext(view) is CommonActivity && null != builder) {
            if (null != builder.value) {
                (getSafeContext(view) as CommonActivity).customDialog.dismissDialog()
                if ((getSafeContext(view) as CommonActivity).customDialog != null) {
                    (getSafeContext(view) as CommonActivity).customDialog.init(builder.value!!)
                    (getSafeContext(view) as CommonActivity).customDialog.initForType(builder.value!!)
                }
                if (null != builder.value && null != builder.value!!.bindDialog) {
                    builder.value!!.bindDialog!!.bindDialogListener((getSafeContext(view) as CommonActivity).customDialog.dialog)
                }
                (getSafeContext(view) as CommonActivity).customDialog.show(builder.value)
            } else {
                (getSafeContext(view) as CommonActivity).customDialog.dismissDialog()
            }
        }
    }

    /**
     * Plain-value form of showCustomDialog: the builder is wrapped in a MutableLiveData, so
     * passing null dismisses the dialog.
     */
    fun showCustomDialog(view: View, builder: CustomDialog.Builder?) = showCustomDialog(view, MutableLiveData(builder))

    @BindingAdapter("showCustomPopup")
    fun showCustomPopup(view: View, builder: LiveData<CustomPopupWindow.Builder?>?) {
        // Each non-null value builds a new popup from its layoutId, binds it through bindListener,
        // which must be set, and toggles it; a null value hides the existing popup. The context
        // must be a CommonActivity for the casts.
        if (builder != null) {
            if (null != builder.value) {
                (getSafeContext(view) as CommonActivity).customPopupWindow = CustomPopupWindow(view.context, view, builder.value!!.layoutId)
                builder.value!!.bindListener!!.bindListener((getSafeContext(view) as CommonActivity).customPopupWindow)
                (getSafeContext(view) as CommonActivity).customPopupWindow.togglePopupWindow()
            } else {
                if ((getSafeContext(view) as CommonActivity).customPopupWindow != null) {
                    (getSafeContext(view) as CommonActivity).customPopupWindow.hidePopupWindow()
                }
            }
        }
    }

    /**
     * Shows the option buttons in a bottom sheet dialog.
     */
    @BindingAdapter("showOptionDialog")
    fun showOptionDialog(view: View, options: LiveData<ArrayList<DrawableButton?>>) {
        if (options.value == null) {
            return
        }

        // Every call builds a fresh BASIC sheet from the current button list.
        val dlg = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)

        for (drawableButton in options.value!!) {
            // Each button's text resource and drawable come from the entry, which must be
            // non-null; a click passes the text id to the view model's onOptionMenu and then
            // dismisses the sheet.
            dlg.addButtonContent(CustomBottomSheetDialog.ButtonView(
                    view.context.getString(drawableButton!!.text),
                    ContextCompat.getColor(view.context, R.color.color_303030),
                    drawableButton.drawable,
                    View.OnClickListener {
                        if (view.context is ViewModelActivity) {
                            (view.context as ViewModelActivity).viewModel.onOptionMenu(view, drawableButton.text)
                        }
                        dlg.dismiss()
                    }))
        }

        // The sheet is only handed to the view model here, not shown by this method.
        if (view.context is ViewModelActivity) {
            (view.context as ViewModelActivity).viewModel.showBottomSheetDialog(dlg)
        }

        // In the chat screen, opening the options also stops voice playback and hides the emoticon
        // layout.
        if (getSafeContext(view) is ChattingActivity) {
            if ((getSafeContext(view) as ChattingActivity).mediaManager != null) {
                (getSafeContext(view) as ChattingActivity).mediaManager?.voiceStop()
            }

            (getSafeContext(view) as ChattingActivity).hideEmoticonLayout()
        }

    }

    @BindingAdapter("copyToClipboard")
    fun copyToClipboard(view: View, str: LiveData<String?>?) {
        if (getSafeContext(view) is CommonActivity && str != null && str.value != null) {
            // Copies the text as plain text labelled "text" and confirms with a centred toast.
            val clipData = ClipData.newPlainText("text", str.value)
            val ClipboardManager = getSafeContext(view).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            ClipboardManager.setPrimaryClip(clipData)
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_clipboard))
        }
    }

    @BindingAdapter("enable")
    fun enable(view: View, enable: LiveData<Boolean?>?) {
        if (null != enable) {
            // The value must be non-null once the LiveData exists, or the !! throws.
            view.isEnabled = enable.value!!
        }
    }

    @BindingAdapter("selectView")
    fun selectView(view: View, selected: Boolean?) {
        // A null value leaves the selected state unchanged.
        if (null != selected) {
            view.isSelected = selected
        }
    }

    @BindingAdapter("selectSticker")
    fun selectSticker(view: StickerLayout, selectSticker: LiveData<StickerImageInfo?>?) {
        // No sticker hides the layout; a sticker shows it and fills it through setStickerLayout.
        if (null == selectSticker || null == selectSticker.value) {
            view.visibility = View.GONE
            view.hideStickerLayout()
        } else {
            view.visibility = View.VISIBLE

            view.setStickerLayout(selectSticker.value)
        }
    }

    @BindingAdapter("handleAction")
    fun handleAction(view: View, action: LiveData<String?>?) {
        if (action != null && action.value != null && getSafeContext(view) is CommonActivity) {
            // Runs 300 ms later and reads the LiveData's value only then, so a value changed or
            // cleared in that time is what handleAction receives.
            view.postDelayed({ (getSafeContext(view) as CommonActivity).handleAction(action.value) }, 300)
        }
    }

    @BindingAdapter("directAction")
    fun directAction(view: View, action: LiveData<String?>?) {
        if (action != null && action.value != null && getSafeContext(view) is CommonActivity) {
            // Same delayed dispatch as handleAction, going to directAction instead.
            view.postDelayed({ (getSafeContext(view) as CommonActivity).directAction(action.value) }, 300)
        }
    }

    @BindingAdapter("cookieBar")
    fun cookieBar(view: View, data: LiveData<CookieBarData?>?) {
        // A non-null value needs layoutId, isAutoDismiss and cookiePosition all set; a null
        // LiveData or value dismisses any bar on the activity.
        if (data != null && data.value != null) {
            CookieBar.build(getSafeContext(view) as Activity?)
                    .setCustomView(data.value?.layoutId!!)
                    .setEnableAutoDismiss(data.value?.isAutoDismiss!!)
                    .setCookiePosition(data.value?.cookiePosition!!)
                    .show()
        } else {
            CookieBar.dismiss(getSafeContext(view) as Activity)
        }
    }

    @BindingAdapter(value = ["layout_width", "layout_height"], requireAll = false)
    fun setLayoutSize(view: View, width: Int, height: Int) {
        // The view must already have layout params; dimensions of 0, what absent attributes bring,
        // keep the current width or height.
        val layoutParams = view.layoutParams
        if (width > 0) {
            layoutParams.width = width
        }

        if (height > 0) {
            layoutParams.height = height
        }

        // Assigning the params back makes the view request a new layout.
        view.layoutParams = layoutParams
    }

    @BindingAdapter(value = ["contents_width", "contents_height", "max_width"], requireAll = false)
    fun setLayoutSizeForChat(view: View, width: Int, height: Int, maxWidth: Int) {
        val layoutParams = view.layoutParams

        if (maxWidth > 0) {
            layoutParams.width = maxWidth
        }

        if (height > 0 && width > 0) {
            if (maxCellSize == 0) {
                val density = Veldaren.getInstance().resources.displayMetrics
                maxMessageWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (density.widthPixels * 0.61).toFloat(), density).toInt()
                maxCellSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 542f, Veldaren.getInstance().resources.displayMetrics).toInt()
            }

            val per = width.toFloat()
            var openSize = height.toFloat()

            if (maxWidth > 0) {
                // Scaling keeps the media's aspect ratio at the new width.
                openSize *= maxWidth / per
            }

            if (maxWidth == 0) {
                layoutParams.height = openSize.toInt()
            } else {
                if (openSize > maxCellSize) {
                    layoutParams.height = maxCellSize
                } else {
                    layoutParams.height = openSize.toInt()
                }
            }

        }

        view.layoutParams = layoutParams
    }

    @BindingAdapter(value = ["setHeaderTitleImg", "setHeaderTitleImgAnim"], requireAll = false)
    fun setHeaderTitleImg(view: HeaderView, imgId: LiveData<Int?>?, headerAnim: LiveData<Boolean?>?) {
        // false stops a running AnimationDrawable before the image changes; true starts the new
        // drawable after it is set; errors, OutOfMemoryError included, are only printed.
        if (headerAnim != null && headerAnim.value == false) {
            try {
                val d = view.headerImgDrawable
                if (d != null && d is AnimationDrawable) {
                    (d as AnimationDrawable).stop()
                }
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (imgId != null && imgId.value != null) {
            view.setHeaderTitleImg(imgId.value!!)
            if (headerAnim != null) {
                try {
                    val d = view.headerImgDrawable
                    if (headerAnim.value == true && null != d && d is AnimationDrawable) {
                        (d as AnimationDrawable).start()
                    }
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // A null id clears the title image by passing 0.
            view.setHeaderTitleImg(0)
        }
    }

    @BindingAdapter(value = ["setGoodsAdapter"])
    fun setGoodsAdapter(view: androidx.recyclerview.widget.RecyclerView, messageInfo: MessageInfo?) {
        // The adapter is created once and later only given new data; an existing adapter must be a
        // GoodsRecyclerAdapter, and the list is always fully refreshed.
        if (messageInfo?.goodsList != null) {
            if (view.adapter == null) {
                view.adapter = GoodsRecyclerAdapter(messageInfo!!)
            } else {
                (view.adapter as GoodsRecyclerAdapter).setData(messageInfo!!)
            }
            (view.adapter as GoodsRecyclerAdapter).notifyDataSetChanged()
        }
    }

    @BindingAdapter(value = ["shapeOfView", "position", "message"], requireAll = false)
    fun shapeOfView(view: ShapeOfView, chatModel: ChatModel, position: Int, message: MessageInfo?) {

            // The clip path creator is set anew on each bind, then the bubble theme attribute for
            // this position is resolved to a drawable id.
            view!!.setClipPathCreator(ShapeOfViewClipPathCreator())

            val bubble = chatModel.getBubble(position)
            val value = TypedValue()
            view.context.theme.resolveAttribute(bubble, value, true)
            view.setDrawable(value.resourceId)

    }

    @BindingAdapter("htmlView")
    fun htmlView(view: HtmlView, messageInfo: MessageInfo?) {
        // Registers the view under msg_no, which must be non-null, before anything else, so
        // invokeHtmlView reaches it even on rebinds.
        if (null != messageInfo && null != messageInfo.htmlMsgInfo) {
            val messageNo = messageInfo.msg_no
            val info = messageInfo.htmlMsgInfo

            var wvi: HtmlView.WebViewInterface? = null
            // The resize interface is made only for auto-resize content whose size has not been
            // checked yet.
            if (info!!.isAuto_resize && !info.isSizeCheck) {
                wvi = HtmlViewWebViewInterface(messageInfo, this, view, info)
            }

            mHTMLViewMap.put(messageNo!!, view)
            // The layout is rebuilt only when the view shows no message or a different one by
            // equals, so rebinding the same message does not reload it.
            if (null == view.messageInfo || messageInfo != view.messageInfo) {
                view.setHtmlViewLayout(messageInfo, info, wvi)
            }
        }
    }

    @BindingAdapter(value = ["addView", "addList"])
    fun addView(viewGroup: ViewGroup, listModel: ListModel<*>, addList: ArrayList<*>?) {
        // A null list adds nothing; otherwise the list model builds the child views.
        if (addList != null) {
            listModel.addView(viewGroup, addList)
        }
    }

    @BindingAdapter(value = ["tweetPaddingRight"])
    fun tweetPaddingRight(view: View, isPadding: Boolean?) {
        // isPadding must be non-null; true gives 32dp right padding, false clears all four
        // paddings.
        if (isPadding!!) {
            view.setPadding(0, 0, QUtil.dpToPixel(view.context, 32), 0)
        } else {
            view.setPadding(0, 0, 0, 0)
        }
    }

    @SuppressLint("PrivateApi")
    fun invokeHtmlView(onResumeFlag: Int) {
        try {
            // Flag 1 resumes every registered WebView and any other value pauses them; the first
            // exception ends the loop and the remaining views are skipped.
            val htmlViews: Collection<HtmlView> = mHTMLViewMap.values
            for (view in htmlViews) {
                val webview = view.webViewModel!!.webview!!
                invokeOnResume(webview, onResumeFlag)
            }

        } catch (ignore: Exception) {
        }
    }


    /**
     * Calls onResume or onPause by name through reflection; resumeTimers and pauseTimers act on
     * all WebViews in the process, not only this one.
     */
    @Throws(Exception::class)
    private fun invokeOnResume(webView: WebView, onResumeFlag: Int) {
        if (onResumeFlag == 1) {
            val method = WebView::class.java.getMethod("onResume")
            method.invoke(webView)
            webView.resumeTimers()
        } else {
            val pause = WebView::class.java.getMethod("onPause")
            pause.invoke(webView)
            webView.pauseTimers()
        }
    }


    @BindingAdapter("layout_constraintHorizontal_bias")
    fun setLayoutConstraintHorizontalBias(view: View, bias: Float) {
        // The view's params must be ConstraintLayout.LayoutParams or the cast throws; 0 puts it at
        // the start, 0.5 centres it, 1 at the end.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.horizontalBias = bias
        view.layoutParams = layoutParams
    }

    /** true puts the view at the end (bias 1), false at the start (bias 0). */
    fun setLayoutConstraintHorizontalBias(view: View, alignEnd: Boolean) = setLayoutConstraintHorizontalBias(view, if (alignEnd) 1f else 0f)


    /**
     * Row given the shake animation by the last search scroll, so its animation can be cleared
     * before the next one.
     */
    var preView: View? = null

    @BindingAdapter("scrollPosition")
    fun scrollPosition(view: RecyclerView, position: LiveData<Int?>?) {
        // Negative or null positions are ignored; for a ChatModel a search scroll uses offset 100
        // and every other scroll -999, other view models get a smooth scroll, and errors are only
        // printed.
        if (position != null && position.value != null && position.value!! >= 0) {
            try {
                if ((getSafeContext(view) as ViewModelActivity).viewModel is ChatModel) {
                    val offset = if (((getSafeContext(view) as ViewModelActivity).viewModel as ChatModel).isSearchPositionScroll) 100 else -999
                    (view.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position.value!!, offset)
                    // Only the search offset is positive, so only search scrolls get the shake and
                    // have isSearchPositionScroll reset.
                    if (offset > 0) {
                        view.postDelayed({ preView?.clearAnimation()
                            // The lookup waits 200 ms for the scroll's layout pass; a row still
                            // not laid out gives null, no animation runs and preView becomes null.
                            val itemView = view.layoutManager!!.findViewByPosition(position.value!!)
                            if (null != itemView) { itemView.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.shake_y))
                            }
                            preView = itemView
                            ((getSafeContext(view) as ViewModelActivity).viewModel as ChatModel).isSearchPositionScroll = false
                        }, 200)
                    }
                } else {
                    view.smoothScrollToPosition(position.value!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Log.i("BaseAdapter", "scrollPosition " + position.value!!)
        }
    }

    @BindingAdapter("setMsgLongClick")
    fun setMsgLongClick(view: View, item: MessageInfo) {
        // Needs a CastViewModel behind the activity; returning false leaves the long click
        // unconsumed, so other long-click handling can still run.
        view.setOnLongClickListener {
            ((getSafeContext(view) as ViewModelActivity).viewModel as CastViewModel).onMsgLongClick(view, item)
            false
        }
    }

    @BindingAdapter("setButtonType")
    fun setButtonType(basicButtonView: BasicButtonView, type: BasicButtonView.ViewType) {
        // Passes the enum's ordinal, so reordering ViewType constants changes the value setType
        // receives.
        basicButtonView.setType(type.ordinal)
    }
}
