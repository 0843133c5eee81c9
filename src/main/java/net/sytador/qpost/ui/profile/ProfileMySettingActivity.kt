/*
 * Lets the signed-in user edit their nickname, status message and profile picture, then saves them
 * to the server. initLayout fills the two fields from the app-wide myInfo and keeps the counters,
 * clear buttons, borders and the save button's enabled state in step with the text. onDone picks
 * one of three server paths: upload a newly picked image, delete the image after it was removed,
 * or save the text only. Both image paths end by calling updateNameAndMemo, so the text save
 * always runs last. selectImgUri and isProfileImageIn carry the image choice from the picker
 * result and the remove option to onDone, and isUpdate is returned to the caller in the result
 * intent.
 */
package net.sytador.qpost.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import java.io.File
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.QpostRegProfileImgInfo
import net.sytador.qpost.data.QpostSetMyGroupMemberInfo
import net.sytador.qpost.data.VeldarenMyInfo
import net.sytador.qpost.data.sharedPreference.UserInfo
import net.sytador.qpost.databinding.MyProfileSettingBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.ui.view.HeaderView
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class ProfileMySettingActivity : ViewModelActivity() {
    lateinit var binding: MyProfileSettingBinding
    var headerView: HeaderView? = null
    /**
     * Set only by the media picker result and cleared by the remove option; when non-null, onDone
     * uploads this file instead of saving the text alone.
     */
    private var selectImgUri: Uri? = null

    /**
     * True when the stored path is non-blank at start or an image was picked; the remove option
     * sets it false, which hides that option and makes onDone request a server-side delete.
     */
    var isProfileImageIn: Boolean = false
    /**
     * Set by the server callbacks and sent back as the "myprofile_update" extra when the screen
     * finishes after a successful save.
     */
    var isUpdate: Boolean = false

    /**
     * Both limits are applied through InputFilter.LengthFilter, which counts characters, and the
     * counters show "length / limit", for example "5 / 20".
     */
    private val editFirstTextMaxByte = 20
    private val editThirdTextMaxByte = 80

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun onCreate() {
        // binding must be assigned before initLayout, because every listener and helper below
        // reads it.
        binding = setContentLayout(R.layout.my_profile_setting) as MyProfileSettingBinding
        binding.viewModel = viewModel as TempViewModel
        initLayout()

        // White status bar with dark icons on API 23 and up; any exception is caught and ignored,
        // so the styling cannot stop the screen from opening.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.parseColor("#ffffff")
                findViewById<View>(R.id.root_layout).systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } catch (e: Exception) {
        }

    }

    override fun initLayout() {
        binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.save))
        binding.headerLayout.setHeaderBackGroundResource(R.drawable.bg_navi_gradation_w_16)

        // A null myInfo yields empty fields and gender "U", which is passed with the path to the
        // image loader.
        val itemNickName = myInfo?.custNm ?: ""
        val itemStateMsg = myInfo?.statMemo ?: ""
        val gender = myInfo?.gender ?: "U"

        val itemImagePath = myInfo?.orgProfileimagePath ?: ""
        // The trim drops every char up to ' ' (spaces and control characters), so a path made only
        // of whitespace counts as no image.
        if (itemImagePath.trim { it <= ' ' }.isNotEmpty())
            isProfileImageIn = true
        MediaManager.callToImageDownloaderFor250(itemImagePath, binding.editProfileRoundImg, gender)

        binding.editProfileNameChangeEditview.hint = MultilangUtil.getMultiLang(R.string.enter_chat_room_name)
        binding.editStatusMsgChangeEditview.hint = MultilangUtil.getMultiLang(R.string.status_display)

        binding.saveBtn.setOnClickListener { onDone(it) }
        binding.delProfileNameBtn.setOnClickListener {
            binding.editProfileNameChangeEditview.setText("")
            binding.editProfileNameChangeEditview.requestFocus()
        }
        binding.delStatusMsgBtn.setOnClickListener {
            binding.editStatusMsgChangeEditview.setText("")
            binding.editStatusMsgChangeEditview.requestFocus()
        }


        // The text is set before the length filter is installed, so a stored name longer than 20
        // characters is not cut here; only later edits are limited.
        if (!TextUtils.isEmpty(itemNickName)) {
            binding.editProfileNameChangeEditview.setText(itemNickName)
            binding.editProfileNameChangeEditview.setSelection(itemNickName.length)
        }
        // A limit of 0 means the field gets no length filter at all.
        if (editFirstTextMaxByte != 0) {
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(editFirstTextMaxByte))
            binding.editProfileNameChangeEditview.filters = filters
        }

        // Both clear buttons start hidden and appear only after an edit or tap runs initFirstCount
        // or initThirdCount.
        binding.delProfileNameBtn.visibility = View.INVISIBLE
        binding.delStatusMsgBtn.visibility = View.INVISIBLE

        binding.profileNameEditCount.text = String.format("%s / %s", binding.editProfileNameChangeEditview.text.toString().length, editFirstTextMaxByte)

        // At this point the status field is still empty, so this shows "0 / 80"; the line after
        // the status text is set overwrites it with the real count.
        binding.statusMsgEditCount.text = String.format("%s / %s", binding.editStatusMsgChangeEditview.text.toString().length, editThirdTextMaxByte)

        // The same empty-name rule as initFirstCount: an empty name gives a red counter, a grey
        // header save button and a disabled saveBtn, so a save cannot start without a name.
        if (binding.editProfileNameChangeEditview.text.toString().length == 0) {
            binding.profileNameEditCount.setTextColor(QUtil.colorStringCheck("#ff4141"))
            //비활성화
            binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.save), "#a7a7a7")
            binding.saveBtn.setEnabled(false)
        } else {
            binding.profileNameEditCount.setTextColor(QUtil.colorStringCheck("#a7a7a7"))
            //활성화
            binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.save))
            binding.saveBtn.setEnabled(true)
        }
        // Tapping the background removes focus from both fields, which triggers their focus
        // listeners to switch to the unfocused colours.
        findViewById<View>(R.id.root_layout).setOnClickListener {
            findViewById<View>(R.id.edit_profile_name_change_editview).clearFocus()
            findViewById<View>(R.id.edit_status_msg_change_editview).clearFocus()
        }

        // The name field refreshes in afterTextChanged, while the status field below does so in
        // onTextChanged; both end in the matching init*Count helper.
        binding.editProfileNameChangeEditview.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                initFirstCount(s)
            }
        })
        // The watcher fires only on changes, so a tap (ACTION_UP) also refreshes the counter and
        // clear button; returning false lets the EditText handle the touch as usual (focus,
        // cursor).
        binding.editProfileNameChangeEditview.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action != MotionEvent.ACTION_UP)
                return@setOnTouchListener false
            val editable = binding.editProfileNameChangeEditview.editableText
            initFirstCount(editable)
            false
        }
        // An empty name keeps the red border whether or not the field has focus; otherwise it gets
        // the theme border when focused and the grey one when not.
        binding.editProfileNameChangeEditview.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.editProfileNameChangeEditview.setTextColor(ContextCompat.getColor(Veldaren.instance, R.color.app_theme_color))
                if (binding.editProfileNameChangeEditview.text.length == 0) {
                    binding.editProfileNameChangeEditview.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_ff4141_rad_4)
                } else {
                    binding.editProfileNameChangeEditview.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_apptheme_rad_4)
                }
            } else {
                binding.editProfileNameChangeEditview.setTextColor(QUtil.colorStringCheck("#303030"))
                if (binding.editProfileNameChangeEditview.text.length == 0) {
                    binding.editProfileNameChangeEditview.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_ff4141_rad_4)
                } else {
                    binding.editProfileNameChangeEditview.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_d0d0d0_rad_4)
                }
            }
        }

        if (!TextUtils.isEmpty(itemStateMsg)) {
            binding.editStatusMsgChangeEditview.setText(itemStateMsg)
            binding.editStatusMsgChangeEditview.setSelection(itemStateMsg.length)
        }
        if (editThirdTextMaxByte != 0) {
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(editThirdTextMaxByte))
            binding.editStatusMsgChangeEditview.filters = filters
        }
        // Shows the stored memo length, for example "12 / 80" for a 12-character message.
        binding.statusMsgEditCount.text = String.format("%s / %s", binding.editStatusMsgChangeEditview.text.toString().length, editThirdTextMaxByte)
        binding.editStatusMsgChangeEditview.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                initThirdCount(s as Editable)
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.editStatusMsgChangeEditview.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action != MotionEvent.ACTION_UP) {
                return@setOnTouchListener false
            }
            val editable = binding.editStatusMsgChangeEditview.editableText
            initThirdCount(editable)
            false
        }
        // Unlike the name field, an empty status message is never shown with a red border.
        binding.editStatusMsgChangeEditview.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.editStatusMsgChangeEditview.setTextColor(ContextCompat.getColor(Veldaren.instance, R.color.app_theme_color))
                binding.editStatusMsgChangeEditview.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_apptheme_rad_4)
            } else {
                binding.editStatusMsgChangeEditview.setTextColor(QUtil.colorStringCheck("#303030"))
                binding.editStatusMsgChangeEditview.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_d0d0d0_rad_4)
            }
        }

        // Clearing focus at the end leaves neither field focused when the screen first opens.
        binding.editProfileNameChangeEditview.clearFocus()
        binding.editStatusMsgChangeEditview.clearFocus()
    }

    /**
     * Order of checks: the name must pass isSafeEmptyCheck; a picked image wins over removal, and
     * removal wins over a text-only save. Example: pick then remove gives selectImgUri null and
     * isProfileImageIn false, so the image is deleted; remove then pick uploads the new file.
     */
    fun onDone(v: View?) {
        if (!QUtil.isSafeEmptyCheck(binding.editProfileNameChangeEditview.text.toString())) {
            val toastMessage = MultilangUtil.getMultiLang(R.string.profile_no_name_alert)
            ToastUtil.showToastCenter(toastMessage)
            return
        }
        if (selectImgUri != null) {
            // The picked Uri is treated as a file path; the picker result only stores it after
            // File(path).exists() succeeded.
            requestToServerUploadImg(File(selectImgUri!!.path), selectImgUri)
        } else if (!isProfileImageIn) {
            requestToServerDeleteImage()
        } else {
            updateNameAndMemo()
        }
    }

    /**
     * Read on each access from the app-wide instance, so it always reflects the current object and
     * can be null.
     */
    private val myInfo: VeldarenMyInfo?
        get() {
            return Veldaren.instance.myInfo
        }

    /**
     * Reads both fields at call time, so the image callbacks that call this later send whatever
     * the user typed before pressing save.
     */
    private fun updateNameAndMemo() {
        val localuserName = binding.editProfileNameChangeEditview.text.toString()
        val statMsg = binding.editStatusMsgChangeEditview.text.toString()
        VeldarenAddrAPI.requestToServerUpdateMyProfile(statMsg, localuserName, object : APIListener<APIModel?>() {
            override fun inBackground(model: APIModel?): APIModel? {
                val gson = Gson()
                val userInfo = model!!.resultData
                // The in-memory nickname and memo change only when successYN is "Y" and resultData
                // parses to a non-null object.
                if (gson.fromJson(userInfo, QpostSetMyGroupMemberInfo::class.java) != null && model.successYN == "Y") {
                    myInfo?.custNm = localuserName
                    myInfo?.statMemo = statMsg
                }
                // Set as soon as any response arrives, before the success check in onPostExcute.
                isUpdate = true
                return model
            }

            // On success the screen finishes with RESULT_OK; on failure it stays open so the user
            // can retry.
            override fun onPostExcute(model: APIModel?) {
                val userInfo = UserInfo.getUserInfo()
                if (model!!.successYN == "Y") {
                    userInfo?.setIsFirstNicknameDialog(true)
                    // myInfo is read before setSharedModel and assigned back after it, so the app
                    // keeps the instance that inBackground just updated.
                    val veldarenMyInfo = Veldaren.instance.myInfo
                    userInfo?.setSharedModel()
                    Veldaren.instance.myInfo = veldarenMyInfo
                    val toastMessage = MultilangUtil.getMultiLang(R.string.success_nickname_store)
                    ToastUtil.showToastCenter(toastMessage)
                    val intent = Intent()
                    intent.putExtra("myprofile_update", isUpdate)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    val resultCd = model.resultCd
                    // Result code -2 gets the duplicate-nickname toast; any other failure shows no
                    // message here.
                    if (resultCd != null && resultCd == -2) {
                        val toastMessage = MultilangUtil.getMultiLang(R.string.exist_nickname_retry)
                        ToastUtil.showToastCenter(toastMessage)
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    /**
     * requestCode is used as an index into SET_REQUEST_CODE.values(), so request codes must equal
     * the enum ordinals.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        val code = StartActivityManager.SET_REQUEST_CODE.values()[requestCode]
        when (code) {
            StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_RESULT -> if (data != null) {
                // The image is accepted only if a file exists at the Uri path; clearing the
                // drawable first makes setImageURI redraw even when the same Uri is picked again.
                if (File(data.data!!.path).exists()) {
                    binding.editProfileRoundImg.setImageDrawable(null)
                    binding.editProfileRoundImg.setImageURI(data.data)
                    selectImgUri = data.data
                    isProfileImageIn = true

                }
            }
            else -> {
            }
        }
    }

    //첫 글자 카운트 체크
    private fun initFirstCount(s: Editable) {
        if (binding.editProfileNameChangeEditview.text.toString() != "") {
            binding.delProfileNameBtn.visibility = View.VISIBLE
        } else {
            binding.delProfileNameBtn.visibility = View.INVISIBLE
        }
        binding.delStatusMsgBtn.visibility = View.INVISIBLE

        binding.profileNameEditCount.text = String.format("%s / %s", binding.editProfileNameChangeEditview.text.toString().length, editFirstTextMaxByte)
        if (binding.editProfileNameChangeEditview.text.toString().length == 0) {
            binding.editProfileNameChangeEditview.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_ff4141_rad_4)
            binding.profileNameEditCount.setTextColor(QUtil.colorStringCheck("#ff4141"))
            //비활성화
            binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.save), "#a7a7a7")
            binding.saveBtn.setEnabled(false)
            binding.noNameAsterisk.visibility = View.VISIBLE //빨간 *표시
        } else {
            binding.editProfileNameChangeEditview.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_apptheme_rad_4)
            binding.profileNameEditCount.setTextColor(QUtil.colorStringCheck("#a7a7a7"))
            //활성화
            binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.save))
            binding.saveBtn.setEnabled(true)
            binding.noNameAsterisk.visibility = View.GONE //빨간 *표시
        }
    }

    //3번째 글자 카운트 체크
    private fun initThirdCount(s: Editable) {
        if (binding.editStatusMsgChangeEditview.text.toString() != "") {
            binding.delStatusMsgBtn.visibility = View.VISIBLE
        } else {
            binding.delStatusMsgBtn.visibility = View.INVISIBLE
        }
        binding.delProfileNameBtn.visibility = View.INVISIBLE

        binding.statusMsgEditCount.text = String.format("%s / %s", binding.editStatusMsgChangeEditview.text.toString().length, editThirdTextMaxByte)
    }


    /**
     * Shows the progress indicator, then uploads the picked file. In onPostExcute the image paths
     * are stored on success, and the name and memo are saved through updateNameAndMemo whether or
     * not the upload worked.
     */
    fun requestToServerUploadImg(profileImgFile: File?, imageUri: Uri?) {
        viewModel.showProgress()
        VeldarenAddrAPI.requestToServerUploadImg(profileImgFile, object : APIListener<QpostRegProfileImgInfo>() {
            override fun inBackground(model: APIModel?): QpostRegProfileImgInfo? {
                // The local picked file is deleted after the upload call whatever the result, so
                // the Uri cannot be uploaded again.
                val file = File(imageUri!!.path)
                if (file.exists()) file.delete()
                isUpdate = true
                var obj: QpostRegProfileImgInfo? = null
                val gson = Gson()
                if (model != null && model.successYN == "Y") {
                    val resultData = model.resultData
                    obj = gson.fromJson(resultData, QpostRegProfileImgInfo::class.java)
                }
                if (model != null && !TextUtils.isEmpty(model.resultMsg)) {
                    ToastUtil.showToastCenter(" - " + model.resultMsg)
                }
                return obj
            }

            override fun onPostExcute(model: QpostRegProfileImgInfo?) {
                // Both the display path and the original path in myInfo come from the first entry
                // of data; an empty list leaves them unchanged.
                if (null != model && null != model.data) {
                    if (model.data.size > 0) {
                        val data = model.data[0]
                        val qpostInfo = Veldaren.instance.myInfo!!
                        qpostInfo.profileimagePath = data.path

                        val resultInfo = Veldaren.instance.myInfo!!
                        resultInfo.orgProfileimagePath = data.orgPath
                    }
                } else {
                    // A null result or null data shows an alert and hides the progress before the
                    // text save still runs.
                    val builder = CustomDialog.Builder()
                    builder.Type(CustomDialog.TYPE.ALERT).Message(MultilangUtil.getMultiLang(R.string.error_cd_2401))
                    viewModel.showCustomDialog(builder)
                    viewModel.hideProgress()
                }
                updateNameAndMemo()
            }
        })
    }

    /**
     * Hides the keyboard for both fields, then offers "open album" always and "remove image" only
     * when an image is present.
     */
    fun onProfileImageClick(v: View?) {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.editProfileNameChangeEditview.windowToken, 0)
        inputManager.hideSoftInputFromWindow(binding.editStatusMsgChangeEditview.windowToken, 0)

        val dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        dialog.addButton(
                CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.profile_edit_open_album),
                        ContextCompat.getColor(baseContext, R.color.color_303030)) { view1: View? ->
                    onOptionClickAlbum(null)
                    dialog.dismiss()
                })
        if (isProfileImageIn) {
            dialog.addButton(
                    CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.profile_edit_remove_image),
                            Color.parseColor("#ff4141")) { view1: View? ->
                        isProfileImageIn = false

                        val gender = myInfo!!.gender
                        MediaManager.callToImageDownloaderFor250("", binding.editProfileRoundImg, gender)

                        selectImgUri = null
                        dialog.dismiss()
                    })
        }

        dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val mRootView = bottomSheetDialog.findViewById<View>(R.id.root_view)
                val mParentView = mRootView!!.parent as View
                BottomSheetBehavior.from(mParentView)
            }
        })
        viewModel.showBottomSheetDialog(dialog)
    }

    /**
     * Runs only when mediaPicker is non-null; it requests a 400 x 400 circle crop, and the picked
     * image is handled in onActivityResult's MEDIA_PICKER_RESULT branch.
     */
    fun onOptionClickAlbum(v: View?) {
        mediaPicker?.run {
            init(this@ProfileMySettingActivity)
            val media: MediaPicker.MediaConfig = MediaPicker.MediaConfig()
                    .setMode(MediaPicker.EDIT_MODE.CIRCLE_CROP)
                    .setOutputX(400)
                    .setOutputY(400)
            start(media)
        }
    }

    /**
     * Shows the progress indicator and asks the server to delete the profile image, then saves the
     * name and memo whatever the result.
     */
    fun requestToServerDeleteImage() {
        viewModel.showProgress()
        VeldarenAddrAPI.requestToServerDeleteImage(object : APIListener<QpostRegProfileImgInfo>() {
            // A response parses only when successYN is "Y"; any other reply becomes null, which
            // leaves the stored paths unchanged.
            override fun inBackground(model: APIModel?): QpostRegProfileImgInfo? =
                    if (model!!.successYN == "Y") Gson().fromJson(model.resultData, QpostRegProfileImgInfo::class.java)
                    else null

            override fun onPostExcute(info: QpostRegProfileImgInfo?) {
                viewModel.hideProgress()
                // On success both stored image paths become empty strings, the same "no image"
                // state that initLayout checks on its next run.
                if (info != null) {
                    isUpdate = true
                    val myInfo = Veldaren.instance.myInfo
                    myInfo?.profileimagePath = ""
                    myInfo?.orgProfileimagePath = ""
                }
                updateNameAndMemo()
            }

        })
    }
}
