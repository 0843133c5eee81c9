/*
 * Lets the user edit a friend's display name, shown beside their profile picture, and send the
 * change to the server. onCreate binds the views and reads the FriendInfo passed as the
 * "friends_info" extra, then init fills the field, caps its length and keeps a "length / limit"
 * counter and a clear button in step with the text. Saving copies a non-empty name into
 * friendsInfo, shows progress and posts it. On a "Y" reply the address book reloads, then
 * blankClick returns the updated FriendInfo as "edit_friend_info" with RESULT_OK and finishes.
 */
package net.sytador.qpost.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.MemberProfileEditBinding
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.view.HeaderView
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class ProfileMemberEditActivity : ViewModelActivity() {
    /**
     * Applied as a character count through LengthFilter and shown as the counter's denominator, as
     * in "7 / 20".
     */
    private val editFirstTextMaxByte = 20
    private var imm: InputMethodManager? = null

    private var headerView: HeaderView? = null

    private var profileImg: CircleImageView? = null

    var editFirstText: EditText? = null
    private var delFirstBtn: ImageButton? = null

    private var firstEditCount: TextView? = null

    /**
     * The friend being edited: set from the intent extra, changed in place by setSaveEditProfile
     * and handed back to the caller by blankClick.
     */
    private var friendsInfo: FriendInfo? = null


    override fun onCreate() {
        val binding = setContentLayout(R.layout.member_profile_edit) as MemberProfileEditBinding
        binding.viewModel = viewModel as TempViewModel

        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        headerView = findViewById(R.id.headerView) as HeaderView
        headerView!!.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.save))
        binding.saveBtn.setOnClickListener { v -> setSaveEditProfile() }

        try {
            val window = window
            // Sets a white status bar with the light flag so the system icons are drawn dark on
            // it; any exception here is swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android 6.0 over SDK_INT 23
                window.statusBarColor = Color.parseColor("#ffffff")
                headerView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } catch (ignored: Exception) {
        }

        profileImg = findViewById(R.id.member_profile_round_img) as CircleImageView
        editFirstText = findViewById(R.id.edit_first_change_editview) as EditText
        delFirstBtn = findViewById(R.id.del_first_btn) as ImageButton
        firstEditCount = findViewById(R.id.first_edit_count) as TextView

        if (intent.hasExtra("friends_info")) {
            friendsInfo = intent.getSerializableExtra("friends_info") as FriendInfo
        }
        // Runs last because init reads both the bound views and friendsInfo.
        init()
    }

    override fun createViewModel() {
        super.createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        super.createDataBindingComponent(CommonBindingComponent())
    }

    internal fun init() {
        if (friendsInfo != null) {
            // The image is only requested when a URL is present; otherwise the layout's own image
            // stays.
            if (!TextUtils.isEmpty(friendsInfo!!.profile_img_url)) {
                val profileUrl = friendsInfo!!.profile_img_url
                MediaManager.callToImageDownloaderFor250(profileUrl, profileImg, friendsInfo!!.gender)
            }
        }

        // These lines read friendsInfo!!.name, so they need the "friends_info" extra to have been
        // supplied.
        editFirstText!!.setText(friendsInfo!!.name)
        editFirstText!!.hint = friendsInfo!!.name
        editFirstText!!.setHintTextColor(Color.parseColor("#a5a5a5"))
        // Puts the cursor after the prefilled name.
        editFirstText!!.setSelection(friendsInfo!!.name.length)

        if (editFirstText != null && editFirstTextMaxByte != 0) {
            // Replaces any filters from the layout, so typing stops at 20 characters and longer
            // pasted text is cut to fit.
            editFirstText!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(editFirstTextMaxByte))
        }

        // Initial counter: a name "Anna" shows "4 / 20".
        firstEditCount!!.text = String.format("%s / %s", editFirstText!!.text.toString().length, editFirstTextMaxByte)
        editFirstText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit, including the setText("") from the clear button, so the
            // counter and button visibility follow the text.
            override fun afterTextChanged(s: Editable) {
                initFirstCount()
            }
        })

        // Returning false on every event lets the EditText still handle the touch, placing the
        // cursor and opening the keyboard.
        editFirstText!!.setOnTouchListener { v, event ->
            if (event.action != MotionEvent.ACTION_UP) {
                return@setOnTouchListener false
            }
            initFirstCount()
            false
        }
        editFirstText!!.requestFocus()

        delFirstBtn!!.setOnClickListener {
            // The watcher then hides the clear button and shows "0 / 20".
            editFirstText!!.setText("")
            editFirstText!!.requestFocus()
        }
    }

    fun onDone(v: View) {
        setSaveEditProfile()
    }

    fun setSaveEditProfile() {
        // An empty field leaves the previous name in friendsInfo, so clearing and saving sends the
        // old name.
        if (editFirstText!!.text.toString().isNotEmpty()) {
            friendsInfo!!.name = editFirstText!!.text.toString()
        }

        try {
            val listener = object : APIListener<APIModel>() {
                override fun inBackground(model: APIModel): APIModel? {
                    return model
                }

                override fun onPostExcute(model: APIModel?) {
                    // Progress is hidden for any reply, but the screen only closes when successYN
                    // is "Y"; a null model or any other value leaves it open.
                    viewModel.hideProgress();

                    if (model != null) {
                        if (model.successYN == "Y") {
                            // blankClick runs as the reload callback, so the caller gets its
                            // result only after the address book is refreshed.
                            Contacts.getInstance().loadAddressBook {
                                blankClick(null)
                            }
                        }
                    }
                }
            }
            viewModel.showProgress()
            VeldarenAddrAPI.requestToServerUpdateProfile(friendsInfo!!, listener)

        } catch (e: Exception) {
            // Exceptions raised while starting the request are only printed.
            e.printStackTrace()

        }

    }

    private fun initFirstCount() {
        if (editFirstText!!.text.toString() != "") {
            delFirstBtn!!.visibility = View.VISIBLE
        } else {
            delFirstBtn!!.visibility = View.INVISIBLE
        }
        firstEditCount!!.text = String.format("%s / %s", editFirstText!!.text.toString().length, editFirstTextMaxByte)
    }

    /**
     * The view argument is not read, which lets the save callback pass null. The keyboard is
     * hidden only when a focused view has a window token.
     */
    fun blankClick(view: View?) {
        val intent = Intent()
        intent.putExtra("edit_friend_info", friendsInfo as Serializable?)
        setResult(Activity.RESULT_OK, intent)
        if (currentFocus != null) {
            if (currentFocus!!.windowToken != null) {
                imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
        }
        finish()

    }

    /**
     * Leaves without calling setResult, so no edited FriendInfo is returned on this path.
     */
    override fun onBackButtonClick(view: View) {
        imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        onBackPressed()
    }

}
