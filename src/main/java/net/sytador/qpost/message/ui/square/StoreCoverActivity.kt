/*
 * Lets a user choose a store page's header cover, either a solid color or a picture, previews it
 * in the header and saves it to the server. onCreate reads a StoreInfo from the intent and seeds
 * the shared headerImg and coverColor pair. Every update path sets one of the pair and clears the
 * other. Results from the color screen and the media picker come back through onActivityResult,
 * which updates the pair and redraws. upDateImageRes loads and crops a picture before calling
 * setHeaderLayout, which styles the header from storeInfo and whichever value is set, and onDone
 * sends the choice to the server.
 */
package net.sytador.qpost.message.ui.square

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import net.sytador.qpost.R
import net.sytador.qpost.common.Constants
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.LivestoreCoverBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.manager.StartActivityManager.SET_REQUEST_CODE
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.FileUpload
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class StoreCoverActivity : ViewModelActivity() {

    /**
     * Assigned in onCreate and dereferenced with !! by every other method that draws, so nothing
     * may touch the header before onCreate has set the layout.
     */
    var binding: LivestoreCoverBinding? = null
    /**
     * Stays null when the intent has no "store_info" extra; setHeaderLayout then does nothing,
     * while getNationCode, onDone and onColorClick dereference it with !! and need it set.
     */
    var storeInfo: StoreInfo? = null
    /**
     * Color string such as "#bfd3f7"; set to null whenever a picture becomes the header, so onDone
     * only falls back to it when headerImg is empty.
     */
    var coverColor: String? = null
    /**
     * Full image URL of the current header picture; set to null whenever a color is chosen.
     */
    var headerImg: String? = null
    /**
     * Screen width in pixels, read in onCreate; upDateImageRes crops the loaded picture to this
     * width with !!, so it must be set before any image finishes loading.
     */
    var screenwidth: Double? = null
    /**
     * Guard against starting a second picker screen; onActivityResult sets it back to true when
     * any result returns.
     */
    var isOneClick = true

    override fun createViewModel() {
        super.createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        super.createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * Picks the initial cover in priority order: a stored color code wins, then a stored header
     * image, then the default "#bfd3f7". For example, an empty color code with header_img
     * "abc.jpg" makes headerImg Constants.DPURL + "abc.jpg" and starts the image load.
     */
    override fun onCreate() {
        binding = setContentLayout(R.layout.livestore_cover)
        binding!!.viewModel = viewModel as TempViewModel

        binding!!.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.apply))

        screenwidth = resources.displayMetrics.widthPixels.toDouble()

        if (intent.hasExtra("store_info")) {
            storeInfo = intent.getSerializableExtra("store_info") as StoreInfo

            Glide.with(this).load(MediaManager.imageUrlCheck(storeInfo!!.profileImg)).into(binding!!.profileImage)

            if (!TextUtils.isEmpty(storeInfo!!.imageCoverColorCode)) {
                coverColor = storeInfo!!.imageCoverColorCode
                headerImg = null
                // In both color branches the header is restyled at once; in the image branch
                // setHeaderLayout only runs after Glide delivers the picture.
                findViewById<ImageView>(R.id.cover_image).setBackgroundColor(QUtil.colorStringCheck(coverColor))

                setHeaderLayout()
            } else {
                if (!TextUtils.isEmpty(storeInfo!!.header_img)) {
                    headerImg = storeInfo!!.header_img
                    // The prefix is added only when the value does not already contain
                    // Constants.DPURL, so a full URL is not prefixed twice.
                    if (!QUtil.safeContains(headerImg, Constants.DPURL)) {
                        headerImg = Constants.DPURL + headerImg!!
                    }

                    upDateImageRes(headerImg)
                } else {
                    coverColor = "#bfd3f7"
                    headerImg = null
                    findViewById<ImageView>(R.id.cover_image).setBackgroundColor(QUtil.colorStringCheck(coverColor))

                    setHeaderLayout()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        isOneClick = true

        // Maps the request code back to the enum by ordinal, matching the ordinal passed in
        // onColorClick; a code outside the enum's range throws ArrayIndexOutOfBoundsException.
        when (SET_REQUEST_CODE.values()[requestCode]) {
            SET_REQUEST_CODE.MEDIA_PICKER_RESULT -> {
                var uri: String? = null
                // A missing or empty "result" extra leaves the cover unchanged.
                if (data != null && data.hasExtra("result")) uri = data.getStringExtra("result")

                if (!TextUtils.isEmpty(uri)) {
                    // Same prefix rule as in onCreate, so relative paths from the picker become
                    // full URLs.
                    if (!QUtil.safeContains(uri, Constants.DPURL)) uri = Constants.DPURL + uri!!
                    upDateImageRes(uri)
                }
            }

            SET_REQUEST_CODE.SETTING_COVER -> {
                if (data != null && data.hasExtra("cover_color")) {
                    coverColor = data.getStringExtra("cover_color")
                    headerImg = null
                    // Drops any cropped bitmap drawable left by upDateImageRes before the plain
                    // color is applied.
                    findViewById<ImageView>(R.id.cover_image).background = null
                    findViewById<ImageView>(R.id.cover_image).setBackgroundColor(QUtil.colorStringCheck(coverColor))

                    setHeaderLayout()
                }
            }

            else -> {
            }
        }
    }

    /**
     * Reads the nation code from the second '|'-separated field of roomNumber, defaulting to "US".
     * Examples: "1234|KR" gives "KR"; "1234" gives "US"; "1234|" also gives "US", because
     * dropLastWhile removes the trailing empty field and leaves one element.
     */
    fun getNationCode(): String {
        var nationCode = "US"

        val roomNumber = storeInfo!!.roomNumber

        if (!TextUtils.isEmpty(roomNumber)) {
            val data = roomNumber!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (data.size > 1) {
                //0 : shop No.
                //1 : nationCode
                nationCode = data[1]
            }

        }
        return nationCode
    }

    /**
     * Hides all three counter texts first, then shows memberText for COMMUNITY stores or
     * followerText for the others. It picks icons, text color and shadows by whether headerImg is
     * set. It is called again after every cover change, so each call must fully reset what it
     * styles.
     */
    fun setHeaderLayout() {

        if(storeInfo != null) {
            binding!!.communityJoinText.visibility = View.GONE
            binding!!.memberText.visibility = View.GONE
            binding!!.followerText.visibility = View.GONE

            if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.COMMUNITY)) {
                val format = DecimalFormat("#,###")
                // An empty count counts as 0; a non-numeric count makes toInt throw
                // NumberFormatException. With "12345" the "#,###" pattern yields "12,345".
                val cnt = if (!TextUtils.isEmpty(storeInfo!!.followerCount)) (storeInfo!!.followerCount)!!.toInt() else 0
                val followerCount = format.format(cnt.toLong())
                binding!!.memberText.text = String.format(MultilangUtil.getMultiLang(R.string.community_members), followerCount)
                binding!!.memberText.visibility = View.VISIBLE

                // The join label is shown only when the store's nation code from getNationCode
                // equals the device's.
                if (QUtil.safeEqual(getNationCode(), DeviceInfo.getNationCode())) {
                    binding!!.communityJoinText.visibility = View.VISIBLE

                    // Label precedence in both room kinds is owner, then crew, then member; only
                    // non-buddy rooms separate a pending "W" follow status from a plain join
                    // prompt.
                    if (storeInfo!!.isBuddyRoom()) {
                        if (QUtil.safeEqualYn(storeInfo!!.ownerYn)) { //방장
                            binding!!.communityJoinText.setText(R.string.manager)
                        } else {
                            if (storeInfo!!.isCrew()) {  //오픈 관리자
                                binding!!.communityJoinText.setText(R.string.crew_ko)
                            } else { // 프렌즈 멤버
                                if (storeInfo!!.isFollowing()) {
                                    binding!!.communityJoinText.setText(R.string.community_member)
                                } else {
                                    binding!!.communityJoinText.setText(R.string.community_member)
                                }
                            }
                        }
                    } else {
                        if (QUtil.safeEqualYn(storeInfo!!.ownerYn)) { //방장
                            binding!!.communityJoinText.setText(R.string.manager)
                        } else {
                            if (storeInfo!!.isCrew()) {  //오픈 관리자
                                binding!!.communityJoinText.setText(R.string.crew_ko)
                            } else { //오픈 멤버
                                if (storeInfo!!.isFollowing()) {
                                    binding!!.communityJoinText.setText(R.string.community_member)
                                } else {
                                    if (QUtil.safeEqualStr(storeInfo!!.follow_status, "W")) { //오픈 멤버 신청 상태(가입승인대기 중)
                                        binding!!.communityJoinText.setText(R.string.approve_waiting)
                                    } else {
                                        binding!!.communityJoinText.setText(R.string.community_join)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    binding!!.communityJoinText.visibility = View.GONE
                }
            } else {
                // For other store types an empty count leaves followerText hidden from the reset
                // above.
                if (!TextUtils.isEmpty(storeInfo!!.followerCount)) {
                    val format = DecimalFormat("#,###")
                    val followerCount = format.format(storeInfo!!.followerCount!!.toInt().toLong())
                    binding!!.followerText.text = String.format(MultilangUtil.getMultiLang(R.string.follower_cnt), followerCount)
                    binding!!.followerText.visibility = View.VISIBLE
                }
            }

            var textColor: String? = "#ffffff"
            // Over a picture, the four texts get a shadow with radius 7 and no offset, using
            // QUtil.colorStringCheck of "#80000000", and the talk, close and menu icons switch to
            // their picture variants.
            if (!TextUtils.isEmpty(headerImg)) {
                val shadowColor = QUtil.colorStringCheck("#80000000")
                binding!!.talkText.setBackgroundResource(R.drawable.livestorerenewal_icon_talk_1)
                findViewById<ImageButton>(R.id.back_button).setImageResource(R.drawable.livestorerenewal_icon_close)
                findViewById<ImageButton>(R.id.right_menu_btn).setImageResource(R.drawable.livestorerenewal_icon_list_1)

                binding!!.coverTitleText.setShadowLayer(7f, 0f, 0f, shadowColor)
                binding!!.followerText.setShadowLayer(7f, 0f, 0f, shadowColor)
                binding!!.memberText.setShadowLayer(7f, 0f, 0f, shadowColor)
                binding!!.communityJoinText.setShadowLayer(7f, 0f, 0f, shadowColor)
            } else {
                // When this check holds, the header keeps white text with the default icon
                // selectors; otherwise it uses dark icons and "#333333" text. Both color cases
                // remove the shadow.
                if (QUtil.safeEqualStr(coverColor, "#bfd3f7,#a0b0fc,#87d997,#efad81,#f28e8e,#db85ca,#979797,#1bac8f")) {
                    binding!!.talkText.setBackgroundResource(R.drawable.livestorerenewal_icon_talk)
                    findViewById<ImageButton>(R.id.back_button).setImageResource(R.drawable.close_btn_selector)
                    findViewById<ImageButton>(R.id.right_menu_btn).setImageResource(R.drawable.menu_btn_selector)
                    textColor = "#ffffff"
                } else {
                    binding!!.talkText.setBackgroundResource(R.drawable.livestorerenewal_icon_talk_black)
                    findViewById<ImageButton>(R.id.back_button).setImageResource(R.drawable.livestore_closeb)
                    findViewById<ImageButton>(R.id.right_menu_btn).setImageResource(R.drawable.livestore_listb)
                    textColor = "#333333"
                }

                binding!!.coverTitleText.setShadowLayer(0f, 0f, 0f, 0)
                binding!!.followerText.setShadowLayer(0f, 0f, 0f, 0)
                binding!!.memberText.setShadowLayer(0f, 0f, 0f, 0)
                binding!!.communityJoinText.setShadowLayer(0f, 0f, 0f, 0)
            }

            binding!!.coverTitleText.setTextColor(QUtil.colorStringCheck(textColor))
            binding!!.followerText.setTextColor(QUtil.colorStringCheck(textColor))
            binding!!.memberText.setTextColor(QUtil.colorStringCheck(textColor))
            binding!!.communityJoinText.setTextColor(QUtil.colorStringCheck(textColor))


            // GALLERY stores hide the talk button; every other type shows it.
            if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.GALLERY)) {
                binding!!.talkText.visibility = View.GONE
            } else {
                binding!!.talkText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Records the picture as the header and clears coverColor before the load starts, so the state
     * holds the picture even if loading fails, in which case the header is not redrawn. submit()
     * loads a 600 by 600 result with no target view. The listener does the view work inside post()
     * on cover_image, so it runs on the UI thread. Returning false in both callbacks leaves
     * Glide's own handling in place.
     */
    private fun upDateImageRes(uri: String?) {
        headerImg = MediaManager.imageUrlCheck(uri)
        coverColor = null

        try {
            Glide.with(this).load(MediaManager.imageUrlCheck(headerImg))
                .apply(RequestOptions().override(600, 600))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        findViewById<ImageView>(R.id.cover_image).post {
                            // The cast requires the loaded resource to be a BitmapDrawable.
                            val bitmap = (resource as BitmapDrawable).bitmap
                            val targetHeight = resources.getDimensionPixelSize(R.dimen.store_header_height)
                            // Crops the picture to the screen width and the store_header_height
                            // dimension; the result is set as the background with bottom gravity.
                            val editobj = MediaPicker.getTopCropImage(bitmap, screenwidth!!.toInt(), targetHeight)
                            // A null crop leaves the previous background in place, but the header
                            // is still restyled.
                            if (editobj != null) {
                                val drawable = BitmapDrawable(findViewById<ImageView>(R.id.cover_image).resources, editobj)
                                drawable.gravity = Gravity.BOTTOM
                                findViewById<ImageView>(R.id.cover_image).background = drawable

                            }

                            setHeaderLayout()
                        }
                        return false
                    }
                }).submit()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getTempViewModel(): TempViewModel = viewModel as TempViewModel

    @Suppress("UNUSED_PARAMETER")
    fun onDone(view: View) {
        // Sends the image URL when one is set, otherwise the color with a "COLOR:" prefix; for
        // example coverColor "#bfd3f7" with no image becomes "COLOR:#bfd3f7".
        val header = if (!TextUtils.isEmpty(headerImg)) headerImg else "COLOR:$coverColor"

        getTempViewModel().run {
            // The call runs on the io scheduler and delivers on the main thread; the subscription
            // is handed to the view model through addDisposable.
            addDisposable(APIClient.toServer().setLiveStoreHeaderImage(storeInfo!!.roomNumber, header!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { response ->
                        if (response.isSuccessYN()) {
                            // On success the caller gets back only "cover_color", which is null
                            // when a picture was chosen; finish() runs whether or not the server
                            // reported success.
                            val intent = Intent()
                            intent.putExtra("cover_color", coverColor)
                            onBackPressed(intent)
                        }
                        finish()
                    })
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onColorClick(v: View) {
        if (isOneClick) {
            isOneClick = false
            // Passes the room number and current color, and uses SETTING_COVER's ordinal so the
            // reply lands in onActivityResult's SETTING_COVER branch, which reads "cover_color".
            StartActivityManager(v.context).activity(StoreColorCoverActivity::class.java)
                    .putExtra("room_no", storeInfo!!.roomNumber)
                    .putExtra("cover_color", coverColor)
                    .putExtra("is_cover_activity", true)
                    .setRequestCode(SET_REQUEST_CODE.SETTING_COVER.ordinal).start()
            isOneClick = true
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onPictureClick(v: View) {
        if (isOneClick) {
            // Unlike onColorClick, the flag stays false here until onActivityResult sets it back.
            isOneClick = false
            // Asks the picker for a crop edit with 600 by 600 output and an upload folder;
            // onActivityResult's MEDIA_PICKER_RESULT branch reads the "result" string extra as the
            // new image path.
            val config = MediaPicker.MediaConfig()
                    .setMode(MediaPicker.EDIT_MODE.CROP)
                    .setOutputX(600)
                    .setOutputY(600)
                    .setUploadParams(FileUpload.Params().UploadImage().setFolder("veldaren/profile/square_cover"))

            mediaPicker.start(config)
        }
    }
}
