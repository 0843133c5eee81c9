/*
 * Runs the screen that creates a new buddy link group or edits an existing one, picking edit mode
 * only when the "groupID" intent extra is positive. onCreate fills the form from the cached group,
 * and the name field, the member picker result and the share/private toggles feed verification
 * flags on BuddyLinkViewModel that checkSaveEnable turns into the enabled state of both save
 * buttons. Saving copies the form into the GroupInfo from getCurrentGroup, then calls the update
 * API for a group with a positive seq, or renumbers local group order in the database and then
 * calls the create API. On success an address sync runs before the activity finishes with
 * RESULT_OK, and on failure the previous name, image and members are put back. Member and image
 * picks return through onActivityResult, which also replays a save that was deferred while
 * isUploading was set.
 */
package net.sytador.qpost.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Collections
import java.util.Comparator

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.AddressSyncManager
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.address.data.GroupInfo
import net.sytador.qpost.address.data.ServerGroupInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.Live10DB
import net.sytador.qpost.database.data.Group
import net.sytador.qpost.databinding.BuddyLinkMakePageBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.FileUpload
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.TargetSelectActivity
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BuddyLinkViewModel

/**
 * Implements TextWatcher and OnFocusChangeListener itself, so the name EditText reports edits and
 * focus changes straight back to this activity.
 */
class BuddyLinkActivity : ViewModelActivity(), TextWatcher, View.OnFocusChangeListener {
    /**
     * Group being edited or created; set in onCreate for edit mode or lazily by getCurrentGroup,
     * and changed in place by the toggles and by onSaveButtonClick.
     */
    private var currentGroup: GroupInfo? = null
    /**
     * Image path sent with a save: starts as the existing group's imgUrl, and is replaced by the
     * path returned from the media picker.
     */
    private var imageUrl: String? = null
    /**
     * While true, onSaveButtonClick stages the form but stops before any request; a media picker
     * result clears it.
     */
    internal var isUploading = false

    lateinit var binding: BuddyLinkMakePageBinding

    /**
     * Remembers a save that was deferred by isUploading, so onActivityResult can replay it once
     * the image path arrives.
     */
    internal var isClickSaveBtn = false
    /**
     * Latest group name, taken from the cached group in onCreate and from the EditText on each
     * save.
     */
    private var name: String? = null

    /**
     * Selected members; it can be replaced by a null personList or picker result, so every use
     * checks for null and for size before reading it.
     */
    private var allMemberList: ArrayList<FriendInfo>? = ArrayList()
    /**
     * Current user's qid, passed to the group thumbnail helpers in initGroupMemberProfile.
     */
    private var myQid = ""

    /**
     * Chooses edit or create mode from the intent, fills the form, and wires the listeners that
     * keep the verification flags and the save buttons in step.
     */
    override fun onCreate() {
        binding = setContentLayout(R.layout.buddy_link_make_page)
        binding.viewModel = viewModel as BuddyLinkViewModel

        binding.headerLayout.setTitleBold(true)
        binding.headerLayout.setTitleSize(20)
        binding.headerLayout.setTitleColor("#303030")
        // Registering this activity makes onTextChanged and onFocusChange run for the name field.
        binding.buddyLinkNameEditText.addTextChangedListener(this)
        binding.buddyLinkNameEditText.onFocusChangeListener = this

        // Tapping outside the field clears its focus, which runs onFocusChange with false and
        // hides the keyboard.
        binding.rootLayout.setOnClickListener { binding.buddyLinkNameEditText.clearFocus() }

        // Caps the name at 20 characters; with the three-character check in onTextChanged, a typed
        // name counts as valid at 3 to 20 characters.
        val FilterArray = arrayOfNulls<InputFilter>(1)
        FilterArray[0] = InputFilter.LengthFilter(20)
        binding.buddyLinkNameEditText.filters = FilterArray

        binding.headerLayout.setVisibleLeftCloseBtn()
        myQid = DeviceInfo.getUserQid()

        // A missing extra becomes 0, so only a positive id opens edit mode.
        val groupID = if (intent.hasExtra("groupID")) intent.getIntExtra("groupID", 0) else 0
        if (groupID > 0) {
            binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.buddy_link_update_title))
            currentGroup = Contacts.getInstance().findGroup(groupID)
            binding.buddyEditOptionLayout.visibility = View.VISIBLE

            currentGroup?.let {
                if (it.share_yn) {
                    // The check is posted so it runs after the listeners at the end of onCreate
                    // are attached; the shared listener then applies the highlight for the stored
                    // share setting.
                    binding.shareBuddyLink.post { binding.shareBuddyLink.isChecked = true }
                } else {
                    binding.checkPrivate.post { binding.checkPrivate.isChecked = true }
                }

                name = it.getName()
                binding.buddyLinkNameEditText.setText(it.getName())
                (viewModel as BuddyLinkViewModel).setIsVerifyName(true)
                if (!TextUtils.isEmpty(it.imgUrl)) {
                    binding.buddyLinkImage.visibility = View.VISIBLE
                    imageUrl = it.imgUrl
                    MediaManager.imageDownLoader(MediaManager.imageUrlCheck(it.imgUrl), binding.buddyLinkImage, R.drawable.img_profile_group_118)
                }
                // personList may be null; the member flag and the thumbnail step below both handle
                // that.
                allMemberList = it.personList
            }
            (viewModel as BuddyLinkViewModel).setIsVerifyMember(allMemberList != null && allMemberList!!.size > 0)
            //멤버 썸네일 적용
            if (allMemberList != null && allMemberList!!.size > 0) {
                initGroupMemberProfile()
            }

            // Runs after both flags are set so the buttons match the loaded group.
            checkSaveEnable()

            binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.save))
            binding.btnSave.text = MultilangUtil.getMultiLang(R.string.doing_save)
            binding.saveExplain.visibility = View.VISIBLE
            binding.buddyLinkExplain.visibility = View.GONE

        } else {
            binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.create_btn_text))
            // In create mode the header done button starts disabled until the name and member
            // flags are both met.
            binding.headerLayout.findViewById<TextView>(R.id.right_button).isEnabled = false
            binding.btnSave.text = MultilangUtil.getMultiLang(R.string.create_new_buddylink)

            binding.saveExplain.visibility = View.GONE
        }

        // One listener serves both toggles and acts only when a toggle becomes checked. The share
        // toggle sets share_yn and squareYn true, and any other id, meaning the private toggle,
        // sets both false. getCurrentGroup may create the new GroupInfo here in create mode. These
        // flags are written straight into the group and are not rolled back if a save fails.
        val onCheckedChangedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                val group = getCurrentGroup()
                when (buttonView.id) {
                    R.id.share_buddy_link -> {
                        group.share_yn = true
                        group.squareYn = true
                        binding.btnShareBuddyLink.setBackgroundResource(R.drawable.rounded_rect_setting_blue_btn)
                        binding.shareBuddyLink.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))
                        binding.shareBuddyLinkExplain.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))

                        binding.btnPrivate.setBackgroundResource(R.drawable.rounded_rect_setting_btn)
                        binding.checkPrivate.setTextColor(QUtil.colorStringCheck("#303030"))
                        binding.privateExplain.setTextColor(QUtil.colorStringCheck("#a6a6a6"))

                        // The uncheck is posted to keep the two options mutually exclusive; its
                        // false callback is ignored by the isChecked guard.
                        binding.checkPrivate.post { binding.checkPrivate.isChecked = false }

                    }
                    else -> {
                        group.share_yn = false
                        group.squareYn = false
                        binding.btnPrivate.setBackgroundResource(R.drawable.rounded_rect_setting_blue_btn)
                        binding.checkPrivate.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))
                        binding.privateExplain.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))

                        binding.btnShareBuddyLink.setBackgroundResource(R.drawable.rounded_rect_setting_btn)
                        binding.shareBuddyLink.setTextColor(QUtil.colorStringCheck("#303030"))
                        binding.shareBuddyLinkExplain.setTextColor(QUtil.colorStringCheck("#a6a6a6"))

                        binding.shareBuddyLink.post { binding.shareBuddyLink.isChecked = false }

                    }
                }

            }
        }
        binding.shareBuddyLink.setOnCheckedChangeListener(onCheckedChangedListener)
        binding.checkPrivate.setOnCheckedChangeListener(onCheckedChangedListener)
    }

    override fun createViewModel() {
        createViewModel(BuddyLinkViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * Needs a non-null allMemberList; both callers first check that it is non-empty. With 2 or
     * more members, two half images come from a temporary GroupInfo; with exactly 1 member, that
     * member's profile_img_url fills the single image; otherwise the group placeholder is shown.
     */
    fun initGroupMemberProfile() {
        binding.memberSelectedLayout.visibility = View.VISIBLE
        binding.memberIcon.visibility = View.GONE

        val status = allMemberList!!.size

        if (status > 1) {
            binding.groupProfileLayout.findViewById<View>(R.id.group_half_line).visibility = View.VISIBLE
            binding.groupProfileLayout.findViewById<ImageView>(R.id.group_left_img).visibility = View.VISIBLE
            binding.groupProfileLayout.findViewById<ImageView>(R.id.group_right_img).visibility = View.VISIBLE

            // A throwaway GroupInfo reuses the left/right image helpers on the selected list
            // without touching currentGroup.
            val group = GroupInfo()
            group.personList = allMemberList
            MediaManager.imageDownLoader(group.findGroupLeftImg(myQid), binding.groupProfileLayout.findViewById(R.id.group_left_img), R.drawable.img_profile_96)
            MediaManager.imageDownLoader(group.findGrouprightImg(myQid), binding.groupProfileLayout.findViewById(R.id.group_right_img), R.drawable.img_profile_96)
        } else {
            binding.groupProfileLayout.findViewById<ImageView>(R.id.group_image_profile).visibility = View.VISIBLE
            binding.groupProfileLayout.findViewById<View>(R.id.group_half_line).visibility = View.GONE
            binding.groupProfileLayout.findViewById<ImageView>(R.id.group_left_img).visibility = View.GONE
            binding.groupProfileLayout.findViewById<ImageView>(R.id.group_right_img).visibility = View.GONE
            binding.groupProfileLayout.findViewById<TextView>(R.id.group_center_count).text = status.toString()

            if (status == 1) {
                MediaManager.imageDownLoader(allMemberList!![0].profile_img_url, binding.groupProfileLayout.findViewById(R.id.group_image_profile), R.drawable.img_profile_96)
            } else {
                binding.groupProfileLayout.findViewById<ImageView>(R.id.group_image_profile).setImageResource(R.drawable.img_profile_group_118)
            }
        }
        // Applies the count for every branch, so the count text is set whether there are several
        // members or one.
        binding.groupProfileLayout.findViewById<TextView>(R.id.group_center_count).text = status.toString()
        // Fills the localized member-count format with the list size, for example 4 selected
        // members gives the text for 4.
        binding.memberCnt.text = String.format(MultilangUtil.getMultiLang(R.string.buddy_link_member_cnt_text), status)
    }

    /**
     * Opens the member picker limited to the friends tab; the request code is the enum ordinal
     * that onActivityResult maps back.
     */
    fun selectMember(view: View) {
        val info = TargetSelectActivity.Info()
            .setShowOnlyFriendsTab(true)

        // Only a positive seq is passed, so a group still being created sends no group sequence.
        if (getCurrentGroup().seq > 0) {
            val groupSeq = getCurrentGroup().seqStr
            info.GroupSeq(groupSeq)
        }

        // Members already chosen are pinned at the top and the picker opens in edit mode.
        if (allMemberList != null && allMemberList!!.size > 0) {
            info.TopPositionPersonList(allMemberList!!)
            info.setSelectEditMode(true)
        }
        info.start(this, StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_MEMBER_SELECT_ACTIVITY.ordinal)
    }

    /**
     * The close button and back both end the screen with RESULT_CANCELED.
     */
    override fun onCloseButtonClick(v: View) {
        onBackPressed()

    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Asks for confirmation, then deletes the group on the server; the positive action does
     * nothing while currentGroup is null.
     */
    fun onDeleteBuddy(v: View) {
        val builder = CustomDialog.Builder()
        builder.Type(CustomDialog.TYPE.CHECK).Message(MultilangUtil.getMultiLang(R.string.profile_delete_msg)).PositiveClick {
            currentGroup?.let {
                // The seq is captured at click time for the cache removal after the server
                // confirms.
                val tempGroupSeqNo = it.seq

                viewModel.showProgress()
                VeldarenAddrAPI.requestToServerDeleteGroup(currentGroup, object : APIListener<APIModel>() {
                    override fun inBackground(response: APIModel): APIModel {
                        // The cached group is removed only when successYN is "Y" and seq is
                        // positive; an exception there is printed and the response is still
                        // returned.
                        if (QUtil.safeEqual(response.successYN, "Y")) {
                            try {
                                if (tempGroupSeqNo > 0)
                                    Contacts.getInstance().delGroup(tempGroupSeqNo)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        return response
                    }

                    override fun onPostExcute(response: APIModel) {
                        viewModel.hideProgress()
                        // On success the caller gets RESULT_OK with "is_remove_buddy" set true so
                        // it can tell a delete from an edit.
                        if (QUtil.safeEqual(response.successYN, "Y")) {
                            try {
                                val intent = Intent()
                                intent.putExtra("is_remove_buddy", true)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                                viewModel.hideCustomDialog()
                            } catch (e: Exception) {
                                viewModel.hideCustomDialog()
                                e.printStackTrace()
                            }

                        } else {
                            // On failure the message is shown, and the dialog is hidden, only when
                            // resultMsg is non-null.
                            if (response.resultMsg != null) {
                                ToastUtil.showToastCenter(response.resultMsg)
                                viewModel.hideCustomDialog()
                            }
                        }
                    }
                })
            }
        }
        viewModel.showCustomDialog(builder)
    }

    /**
     * Acts only on RESULT_OK with data; requestCode must be an ordinal of SET_REQUEST_CODE, since
     * it indexes values() directly.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (resultCode == RESULT_OK) {
                val type = StartActivityManager.SET_REQUEST_CODE.values()[requestCode]
                when (type) {
                    StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_MEMBER_SELECT_ACTIVITY -> {
                        // An empty returned list clears the member flag and swaps the thumbnail
                        // back to the plain member icon.
                        allMemberList = data.getSerializableExtra("return_personinfo_list") as ArrayList<FriendInfo>
                        if (allMemberList != null && allMemberList!!.size > 0) {
                            initGroupMemberProfile()
                            (viewModel as BuddyLinkViewModel).setIsVerifyMember(true)
                        } else {
                            (viewModel as BuddyLinkViewModel).setIsVerifyMember(false)
                            binding.memberSelectedLayout.visibility = View.GONE
                            binding.memberIcon.visibility = View.VISIBLE
                        }
                        checkSaveEnable()
                    }
                    StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_RESULT -> {
                        // A missing or empty "result" path leaves the image, isUploading and any
                        // deferred save untouched.
                        val filePath = if (data.hasExtra("result")) data.getStringExtra("result") else null
                        if (!TextUtils.isEmpty(filePath)) {
                            if (binding.buddyLinkImage != null)
                                binding.buddyLinkImage.visibility = View.VISIBLE

                            imageUrl = filePath
                            // Clearing this before the replay below lets onSaveButtonClick go on
                            // to the request.
                            isUploading = false

                            if (binding.buddyLinkImage != null) {
                                // Shows the picked image with corners rounded by 8 pixels.
                                Glide.with(this)
                                    .load(MediaManager.imageUrlCheck(imageUrl))
                                    .apply(RequestOptions.bitmapTransform(RoundedCorners(8)))
                                    .into(binding.buddyLinkImage)
                            }
                            // Replays a save that was clicked while isUploading was set.
                            if (isClickSaveBtn) {
                                isClickSaveBtn = false
                                onSaveButtonClick(null)
                                viewModel.hideProgress()
                            }

                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Returns currentGroup, creating it on first use: an existing group is looked up by the same
     * "groupID" extra, otherwise a new GroupInfo owned by the user is made. The !! at the end
     * requires the lookup to have produced a group.
     */
    fun getCurrentGroup(): GroupInfo {
        if (currentGroup == null) {
            val groupSeq = if (intent.hasExtra("groupID")) intent.getIntExtra("groupID", 0) else 0
            if (groupSeq > 0) {
                currentGroup = Contacts.getInstance().findGroup(groupSeq)
            } else {
                currentGroup = GroupInfo()
                currentGroup!!.owner_yn = true
            }
        }
        return currentGroup!!

    }

    /**
     * Starts the picker with a square crop scaled to 200 by 200 and upload params for the
     * square_image folder; onActivityResult reads the picked path from the "result" extra of a
     * MEDIA_PICKER_RESULT response.
     */
    fun goAlbum(view: View) {
        mediaPicker.start(
                MediaPicker.MediaConfig()
                        .setMode(MediaPicker.EDIT_MODE.RECT_CROP)
                        .setOutputX(200)
                        .setOutputY(200)
                        .setUploadParams(FileUpload.Params().UploadImage().setFolder("veldaren/profile/square_image"))
        )
    }

    /**
     * Used by the save button, the header done button and the deferred replay. It rejects an empty
     * name or an empty member list with a toast, then writes the form into the group the API reads
     * from.
     */
    fun onSaveButtonClick(view: View?) {
        name = binding.buddyLinkNameEditText.text.toString()
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.talk_group_no_name_alert))
            return
        }

        if (allMemberList == null || allMemberList!!.size == 0) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.buddy_link_check_fail_member))
            return
        }

        // The previous values are saved first so a failed request can put them back.
        val preName = getCurrentGroup().getName()
        val preImage = getCurrentGroup().imgUrl
        val preFriendList = getCurrentGroup().personList

        getCurrentGroup().setName(name)
        getCurrentGroup().imgUrl = imageUrl
        getCurrentGroup().personList = allMemberList

        // Deferred save: the group keeps the staged values and the progress stays visible until
        // onActivityResult replays the call.
        if (isUploading) {
            isClickSaveBtn = true
            viewModel.showProgress()
            return
        } else {
            // A positive seq means the group exists on the server, so it is updated; otherwise it
            // is created.
            if (getCurrentGroup().seq > 0) {
                viewModel.showProgress()
                VeldarenAddrAPI.requestToServerUpdateBuddyLink(this, getCurrentGroup(), object : APIListener<APIModel>() {
                    override fun inBackground(response: APIModel): APIModel {
                        return response
                    }

                    override fun onPostExcute(response: APIModel) {
                        viewModel.hideProgress()
                        if (QUtil.safeEqual(response.successYN, "Y")) {
                            // Finishing is registered as the after-sync step and then sync is
                            // started, so the activity closes only once the address sync
                            // completes.
                            AddressSyncManager.getInstance(this@BuddyLinkActivity).setMethodAfterSync(object : net.sytador.qpost.common.Work<Any, Any>() {
                                override fun inBack(param: Any): Any? {
                                    return null
                                }

                                override fun onPost(o: Any) {
                                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.buddy_link_make_success))

                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            }).sync()
                        } else {
                            // Rollback; personList is restored only if it was non-null before, so
                            // a previously null list keeps the new members.
                            getCurrentGroup().setName(preName)
                            getCurrentGroup().imgUrl = preImage
                            if (preFriendList != null) {
                                getCurrentGroup().personList = preFriendList
                            }
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                        }
                    }
                })
            } else {
                viewModel.showProgress()
                // Create path: the cached groups are sorted by getChgIntVal ascending before being
                // renumbered.
                val allGroupList = Contacts.getInstance().buddyGroupData
                if (allGroupList != null && allGroupList.size > 0) {
                    val comparator = Comparator<GroupInfo> { lhs, rhs ->
                        if (lhs.getChgIntVal() < rhs.getChgIntVal()) -1
                        else if (lhs.getChgIntVal() > rhs.getChgIntVal()) 1
                        else 0
                    }
                    Collections.sort(allGroupList, comparator)
                }
                // On an io thread, each cached group in sorted order gets chg_dt "1", "2", "3"…
                // and matching database rows get the same value. For example, chg values 7, 2 and
                // 5 sort to 2, 5, 7 and become "1", "2" and "3".
                viewModel.addDisposable(Observable.just(allGroupList).subscribeOn(Schedulers.io()).map { groupList ->
                    val allDBGroup = Live10DB.getInstance().groupDao().getAll()
                    val allDbGroupHashMap = HashMap<Any, Group>()
                    for (item in allDBGroup) {
                        allDbGroupHashMap.put(item.seq, item)//seq를 Object 키로 집어넣음
                    }

                    val updateList = ArrayList<Group>()
                    val inertList = ArrayList<Group>()
                    // chgInt advances for every cached group, even one with no database row, so
                    // each number equals the group's sorted position.
                    var chgInt = 1

                    for (item in groupList) {
                        val dbGroup = allDbGroupHashMap[item.seq]
                        item.setChgDt(Integer.toString(chgInt))
                        // Only groups that already have a database row are written; the rest
                        // change in memory only.
                        if (dbGroup != null) {
                            dbGroup.chg_dt = item.getChgDt()
                            updateList.add(dbGroup)
                            inertList.add(dbGroup)
                        }
                        chgInt++
                    }
                    Live10DB.getInstance().groupDao().updateList(updateList, inertList)

                }.observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // Runs on the main thread after the database update finishes, then sends the
                    // create request.
                    VeldarenAddrAPI.requestToServerCreateBuddyLink(this, getCurrentGroup(), object : APIListener<APIModel>() {
                        override fun inBackground(response: APIModel): APIModel {
                            val serverGroupInfo = ServerGroupInfo.getData(response)
                            // Stores the server-assigned group number as seq, so getCurrentGroup
                            // now reports an existing group.
                            getCurrentGroup().seq = Integer.parseInt(serverGroupInfo!!.groupSeqNo)
                            return response
                        }

                        override fun onPostExcute(response: APIModel) {
                            viewModel.hideProgress()
                            if (QUtil.safeEqual(response.successYN, "Y")) {
                                AddressSyncManager.getInstance(this@BuddyLinkActivity).setMethodAfterSync(object : net.sytador.qpost.common.Work<Any, Any>() {
                                    override fun inBack(param: Any): Any? {
                                        return null
                                    }

                                    override fun onPost(o: Any) {
                                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.buddy_link_make_success))

                                        setResult(Activity.RESULT_OK)
                                        finish()
                                    }
                                }).sync()
                            } else {
                                // Rollback as in the update path, but here the server's own
                                // message is shown when present.
                                getCurrentGroup().setName(preName)
                                getCurrentGroup().imgUrl = preImage
                                if (preFriendList != null) {
                                    getCurrentGroup().personList = preFriendList
                                }
                                if (response.resultMsg != null) {
                                    ToastUtil.showToastCenter(response.resultMsg)
                                }
                            }
                        }
                    })
                })
            }
        }
    }

    /**
     * Tapping the box around an option checks its toggle, which runs the shared checked-change
     * listener.
     */
    fun onTypeSetting(view: View) {
        when (view.id) {
            R.id.btn_share_buddy_link -> binding.shareBuddyLink.isChecked = true
            R.id.btn_private -> binding.checkPrivate.isChecked = true
        }
    }

    /**
     * Both save buttons follow isVerifySuccess, which is fed by setIsVerifyName and
     * setIsVerifyMember.
     */
    fun checkSaveEnable() {
        if ((viewModel as BuddyLinkViewModel).isVerifySuccess()) {
            binding.headerLayout.findViewById<TextView>(R.id.right_button).isEnabled = true
            binding.btnSave.isEnabled = true
        } else {
            binding.headerLayout.findViewById<TextView>(R.id.right_button).isEnabled = false
            binding.btnSave.isEnabled = false
        }
    }

    /**
     * Required by TextWatcher; nothing happens before a change.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * Re-verifies on every edit: "ab" gives false, "abc" gives true, then the buttons are
     * refreshed.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        (viewModel as BuddyLinkViewModel).setIsVerifyName(s.length >= 3)
        checkSaveEnable()
    }

    /**
     * Required by TextWatcher; all handling is in onTextChanged.
     */
    override fun afterTextChanged(editable: Editable) {

    }

    /**
     * Focus switches the field between theme-colored and grey styling; losing focus also hides the
     * soft keyboard.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.buddyLinkNameEditText.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))
            binding.buddyLinkNameEditText.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_apptheme_rad_4)
        } else {
            binding.buddyLinkNameEditText.setTextColor(Color.parseColor("#303030"))
            binding.buddyLinkNameEditText.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_d0d0d0_rad_4)

            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.buddyLinkNameEditText.windowToken, 0)
        }
    }

    /**
     * Left-button click handler; same cancel path as back.
     */
    fun onCloseLeftButtonClick(view: View) {
        onBackPressed()
    }

    /**
     * Done-button click handler that goes through the same checks and requests as the save button.
     */
    fun onDone(view: View) {
        onSaveButtonClick(view)
    }
}
