/*
 * Lets the user choose and preview the wallpaper of one chat room, or of all rooms. onCreate takes
 * room_no from the intent, reads the room's stored "type,name" string (falling back to the
 * app-wide preference, then to a default colour), and turns it into wallpaperData, drawing it into
 * backgroundPreview. Choices made in the grid screen (colour "C" or bundled drawable "D") or the
 * media picker (photo "P") arrive in onActivityResult, which replaces wallpaperData and redraws
 * the preview. Nothing is saved until onDone writes the selection to this room, or onApplyAllRoom
 * writes it to the preference and to every room; onBackBefore only resets the selection to the
 * default colour.
 */
package net.sytador.qpost.message.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import net.sytador.qpost.R
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.databinding.ChatBackgroundSettingBinding
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.WallpaperData
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.ui.view.HeaderView
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class ChatBackgroundSettingActivity : ViewModelActivity() {

    var headerView: HeaderView? = null

    var roomNo: String? = null
    /**
     * The current selection that onDone and onApplyAllRoom save. It stays null when onCreate
     * returns early or the stored string does not split into two parts, and then both save
     * handlers write nothing.
     */
    var wallpaperData: WallpaperData? = null

    /**
     * Used as the selection when nothing is stored, as the reset colour of the preview before a
     * new choice is drawn, and by onBackBefore.
     */
    val CHAT_DEFAULT_BACKGROUND_COLOR = "#def0c7"

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * The cast only works after onCreate has called setViewBinding.
     */
    val binding: ChatBackgroundSettingBinding
        get() = getViewBinding() as ChatBackgroundSettingBinding

    override fun onCreate() {

        setViewBinding(setContentLayout(R.layout.chat_background_setting))

        binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.background_setting))
        binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.button_done))
        if (intent != null) {
            if (intent.hasExtra("room_no")) {
                roomNo = intent.getStringExtra("room_no")
            }
        }

        val chatGroupInfo = ChattingTable.getChatGroupInfo(roomNo)
        // With no group info, onCreate stops here and wallpaperData stays null.
        if (chatGroupInfo == null || getViewBinding() == null) return

        var wallPaper: String? = null
        // The room's own wallpaper wins over the app-wide one, which onApplyAllRoom writes to the
        // preference.
        if (!TextUtils.isEmpty(chatGroupInfo!!.wallpaper_name)) {
            wallPaper = chatGroupInfo!!.wallpaper_name
        } else if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance().chatWallpaper)) {
            wallPaper = SharedPreferenceManager.getInstance().chatWallpaper
        }

        // Nothing is stored anywhere, so the default colour becomes the selection, but the preview
        // is not recoloured here.
        if (wallPaper == null) {
            var wallpaperData = WallpaperData()
            wallpaperData!!.wallPaperName = CHAT_DEFAULT_BACKGROUND_COLOR
            wallpaperData!!.wallPaperNameThumb = CHAT_DEFAULT_BACKGROUND_COLOR
            wallpaperData!!.wallPaperType = "C"
            this.wallpaperData = wallpaperData
        } else {
            // The stored format is "type,name", so "C,#def0c7" gives ["C", "#def0c7"].
            // dropLastWhile drops trailing empty pieces. Any other count, such as a name that
            // holds a comma and gives three pieces, skips the block below and leaves wallpaperData
            // null.
            val split = wallPaper
                .split(",".toRegex())
                .dropLastWhile({ it.isEmpty() })
                .toTypedArray()

            if (split.size == 2) {
                var wallPaperType: String? = split[0]
                var wallPaperName: String = split[1]
                // Clearing any image first keeps it from covering the background colour or the new
                // image.
                binding.backgroundPreview.setImageResource(0)
                binding.backgroundPreview.setImageBitmap(null)
                val wallpaperData = WallpaperData()
                wallpaperData!!.wallPaperName = wallPaperName
                wallpaperData!!.wallPaperNameThumb = wallPaperName
                wallpaperData!!.wallPaperType = wallPaperType

                this.wallpaperData = wallpaperData
                try {
                    //색상
                    if (QUtil.safeEqual(wallPaperType, "C")) {
                        binding.backgroundPreview.setBackgroundColor(Color.parseColor(wallPaperName))
                    } else if (QUtil.safeEqual(wallPaperType, "D")) {
                        //기본 이미지
                        try {
                            val cres = R.drawable::class.java
                            // Looks up the bundled drawable by field name on R.drawable. A name
                            // that is not there throws, and the catch only prints it, so the
                            // preview stays empty.
                            val field = cres.getDeclaredField(wallPaperName)
                            // The field is static, so the object passed to getInt is ignored.
                            val drawableId = field.getInt(field)
                            binding.backgroundPreview.setImageResource(drawableId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else if (QUtil.safeEqual(wallPaperType, "P")) {
                        //선택한 이미지
                        Glide.with(binding.backgroundPreview)
                            .asBitmap()
                            .load(wallPaperName)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    binding.backgroundPreview.setImageBitmap(resource)
                                }
                            })
                    }
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }

            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return
        val retType =
            StartActivityManager.SET_REQUEST_CODE.values()[requestCode]
        when (retType) {
            StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH -> {  //배경화면 설정(기본, 색상)

                if (data != null && data.hasExtra("background_data")) {
                    // WallpaperGridActivity returns the chosen WallpaperData as a serialized
                    // extra, and it replaces the current selection.
                    wallpaperData = data.getSerializableExtra("background_data") as WallpaperData

                    if (getViewBinding() != null && wallpaperData != null) {
                        try {
                            // The preview is reset to the default colour with no image, so the
                            // earlier choice does not show through the new one.
                            binding.backgroundPreview.setImageResource(0)
                            binding.backgroundPreview.setBackgroundColor(QUtil.colorStringCheck(CHAT_DEFAULT_BACKGROUND_COLOR))
                            binding.backgroundPreview.setImageBitmap(null)
                            if (QUtil.safeEqual(wallpaperData!!.wallPaperType, "C")) {
                                //색상
                                binding.backgroundPreview.setBackgroundColor(Color.parseColor(wallpaperData!!.wallPaperName))
                            } else if (QUtil.safeEqual(wallpaperData!!.wallPaperType, "D")) {
                                //기본 이미지
                                try {
                                    val cres = R.drawable::class.java
                                    // This branch looks up the drawable by wallPaperNameThumb,
                                    // while onCreate uses the name; the two are equal in the
                                    // values this class builds.
                                    val field = cres.getDeclaredField(wallpaperData!!.wallPaperNameThumb)
                                    val drawableId = field.getInt(field)
                                    binding.backgroundPreview.setImageResource(drawableId)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        }

                    }
                }
            }

            StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_RESULT -> {//이미지 설정

                if (data != null && data.hasExtra("select_image_data")) {
                    binding.backgroundPreview.setImageResource(0)
                    binding.backgroundPreview.setBackgroundColor(QUtil.colorStringCheck(CHAT_DEFAULT_BACKGROUND_COLOR))
                    binding.backgroundPreview.setImageBitmap(null)
                    // The media picker returns the chosen photo as a GalleryDataInfo.
                    val dataInfo = data.getSerializableExtra("select_image_data") as GalleryDataInfo

                    wallpaperData = WallpaperData()
                    // The original URI goes into both name and thumb, and type "P" makes onCreate
                    // reload it through Glide the next time the screen opens.
                    wallpaperData!!.wallPaperName = dataInfo.getOrgUri()
                    wallpaperData!!.wallPaperNameThumb = dataInfo.getOrgUri()
                    wallpaperData!!.wallPaperType = "P"
                    try {
                        // Glide.with(this) ties the load to the activity's lifecycle.
                        Glide.with(this)
                            .asBitmap()
                            .load(wallpaperData!!.wallPaperName)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    binding.backgroundPreview.setImageBitmap(resource)
                                }
                            })
                    } catch (e: Exception) {
                    }

                }
            }

            else -> {}
        }

    }


    /**
     * Saves to this room only, and only when the name is not empty and the intent carries room_no.
     */
    fun onDone(v: View) {
        if (wallpaperData != null) {
            val wallPaperName = wallpaperData!!.wallPaperName
            // For example, type "C" and name "#def0c7" give "C,#def0c7", the same format that
            // onCreate splits.
            val applyWallPaper = wallpaperData!!.wallPaperType + "," + wallPaperName

            if (!TextUtils.isEmpty(wallPaperName) && intent.hasExtra("room_no")) {
                ChattingTable.updateChatGroupInfo(
                    "wallpaper_name",
                    applyWallPaper, intent.getStringExtra("room_no")
                )
            }
        }

        // The screen is left whether or not anything was saved.
        onBackPressed()
    }


    /**
     * Opens the grid for bundled images (is_default_image true), passing the current name. roomNo
     * and wallpaperData must be non-null here. The result comes back under RESULT_REFRESH.
     */
    fun onSelectDefault(v: View) {
        StartActivityManager(v.context)
            .activity(WallpaperGridActivity::class.java)
            .putExtra("room_no", roomNo!!)
            .putExtra("is_default_image", true)
            .putExtra("wall_paper_name", wallpaperData!!.wallPaperName)
            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
            .start()
    }


    fun onSelectPhoto(v: View) {

        // Limits the picker to one photo with no edit step. A returned "select_image_data" extra
        // is handled in onActivityResult.
        val mediaConfig = MediaPicker.MediaConfig().setMaxSelectCount(1).setMode(MediaPicker.EDIT_MODE.NONE)
        mediaConfig.setChatting(true)
        val config = mediaConfig.build().setDirectGetPhoto(true)
        mediaPicker.start(config)
    }


    /**
     * Same as onSelectDefault except is_default_image is false, so the grid offers colours. The
     * result also comes back under RESULT_REFRESH.
     */
    fun onSelectColor(v: View) {
        StartActivityManager(v.context)
            .activity(WallpaperGridActivity::class.java)
            .putExtra("room_no", roomNo!!)
            .putExtra("is_default_image", false)
            .putExtra("wall_paper_name", wallpaperData!!.wallPaperName)
            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
            .start()
    }


    /**
     * Only resets the selection and preview to the default colour. The reset is kept only if
     * onDone or onApplyAllRoom is used afterwards.
     */
    fun onBackBefore(v: View) {
        binding.backgroundPreview.setImageResource(0)
        binding.backgroundPreview.setBackgroundColor(QUtil.colorStringCheck(CHAT_DEFAULT_BACKGROUND_COLOR))
        binding.backgroundPreview.setImageBitmap(null)
        val wallpaperData = WallpaperData()
        wallpaperData.wallPaperName = CHAT_DEFAULT_BACKGROUND_COLOR
        wallpaperData.wallPaperNameThumb = CHAT_DEFAULT_BACKGROUND_COLOR
        wallpaperData.wallPaperType = "C"

        this.wallpaperData = wallpaperData
        binding.backgroundPreview.setBackgroundColor(Color.parseColor(wallpaperData.wallPaperName))
    }


    /**
     * Writes the selection to the preference, which is the fallback for rooms without their own
     * wallpaper, and to wallpaper_name in every room through updateChatGroupInfoList. An empty
     * name closes the screen without writing anything.
     */
    fun onApplyAllRoom(v: View) {
        if (wallpaperData != null) {
            val wallPaperName = wallpaperData!!.wallPaperName
            val applyWallPaper = wallpaperData!!.wallPaperType + "," + wallPaperName

            if (TextUtils.isEmpty(wallPaperName)) {
                finish()
                return
            }

            SharedPreferenceManager.getInstance().chatWallpaper = applyWallPaper
            ChattingTable.updateChatGroupInfoList("wallpaper_name", applyWallPaper)
        }
        finish()
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

}
