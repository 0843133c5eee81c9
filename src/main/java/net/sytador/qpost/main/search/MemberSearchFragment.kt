/*
 * Lets the user look up members by a typed keyword and shows the server's matches in a list, or an
 * empty-result message, plus a form to add the typed number as a contact when the search is by
 * phone number. Typing flows through the TextWatcher into searchKeyword and the button state,
 * while the IME search action or search button runs searchMemberByKeyword, which parses JSON in
 * the background callback and switches panel visibility in the post callback. One shared click
 * listener either opens a profile screen or sends invite, cancel-invite or accept requests.
 * binding is set in onCreateView, so every method that touches it must run after that.
 */
package net.sytador.qpost.main.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import java.io.Serializable
import net.sytador.qpost.R
import net.sytador.qpost.adapter.QSearchQpostListAdapter
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.data.QpostSearchMemberInfo
import net.sytador.qpost.data.sharedPreference.EventDetail
import net.sytador.qpost.database.table.UserTable
import net.sytador.qpost.databinding.MemberSearchLayoutBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.ui.customLayout.AddNumberContactLayout
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.profile.ProfileMemberActivity
import net.sytador.qpost.ui.profile.ProfileMyActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BaseViewModel

class MemberSearchFragment : Fragment() {

    /**
     * Set when the search response is parsed, then handed to the access log call once the results
     * are shown.
     */
    var START_TIME: Long = 0

    // page number sent with the access log
    private val PAGE_NO = "2342"

    /**
     * Filled in onCreateView only when the fragment has an activity; otherwise it stays null.
     */
    var imm: InputMethodManager? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MemberSearchLayoutBinding

    /**
     * Built at construction with an empty list, so it outlives the view; onCreateView reattaches
     * it to the list each time the view is created.
     */
    var adapter = QSearchQpostListAdapter(ArrayList())
    /**
     * Mirrors the edit text, since every text change and inputSearchKeyword overwrite it; when it
     * is empty, no request is sent.
     */
    var searchKeyword = ""

    /**
     * The user's own id, passed with each result set to FriendInfo.changeInfoForSearchMember.
     */
    var myQid = ""


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast assumes the host context is a ViewModelActivity and throws ClassCastException
        // otherwise; the same holds for the lifecycle owner below.
        binding = DataBindingUtil.inflate(inflater, R.layout.member_search_layout,
                container, false, (context as ViewModelActivity).bindingComponent)

        myQid = UserTable.getQidNoneDevice()
        adapter.setOnClickListener(onClickListener)
        binding.contactsList.setAdapter(adapter)

        binding.lifecycleOwner = context as ViewModelActivity
        binding.executePendingBindings()


        if (activity != null) {
            imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        binding.keywordEdit.addTextChangedListener(textChangedSearchInput)
        // Gaining or losing focus alone changes the search icon and the delete button visibility,
        // even with no typing.
        binding.keywordEdit.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> changeSearchViewByState() }
        // Only the IME search action is consumed; returning false leaves other actions to their
        // default handling.
        binding.keywordEdit.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchMemberByKeyword()
                return@OnEditorActionListener true
            }
            false
        })
        binding.keywordDeleteBtn.setOnClickListener(onClickListener)
        binding.searchBtn.setOnClickListener(onClickListener)
        // After a number is added, the panels reset to the explanation, and clearing the text
        // fires the TextWatcher, which empties searchKeyword.
        binding.addNumberContactLayout.listener = object : AddNumberContactLayout.AddNumberContactListener {
            override fun successAddNumber() {
                changeSearchResultView()
                binding.keywordEdit.setText("")
            }
        }

        // The localized template receives the second localized string through String.format.
        binding.keywordInputExplanation.text =String.format(MultilangUtil.getMultiLang(R.string.input_keyword_member_search), MultilangUtil.getMultiLang(R.id.qoo10_app_name))

        return binding.root
    }

    /**
     * With an empty keyword this only resets the panels and shows a toast, with no request.
     * Otherwise it shows progress and sends the keyword with a search type derived from it.
     */
    fun searchMemberByKeyword() {
        binding.keywordEdit.clearFocus()
        if (TextUtils.isEmpty(searchKeyword)) {
            binding.keywordInputExplanation.visibility = View.VISIBLE
            binding.searchEmptyView.visibility = View.GONE
            binding.contactsList.visibility = View.GONE
            binding.addNumberContactLayout.visibility = View.GONE
            binding.keywordEdit.clearFocus()
            ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.too_short_keyword))
        } else {
            binding.keywordInputExplanation.visibility = View.GONE
            // The value "TELNO" picks the phone-number empty state in the callback below.
            val searchGbn = QUtil.getSrchType(searchKeyword)
            viewModel?.showProgress()
            VeldarenAddrAPI.requestToServerUserInfo(null, searchGbn, searchKeyword, object : APIListener<QpostSearchMemberInfo?>() {
                override fun inBackground(model: APIModel?): QpostSearchMemberInfo? {
                    // The timestamp is taken here, on the background side when the response
                    // arrives, and is what the access log receives.
                    START_TIME = System.currentTimeMillis()
                    val gson = Gson()
                    // resultData is JSON mapped into QpostSearchMemberInfo; the model is asserted
                    // non-null.
                    return gson.fromJson(model!!.resultData, QpostSearchMemberInfo::class.java)
                }

                override fun onPostExcute(info: QpostSearchMemberInfo?) {
                    viewModel?.hideProgress()
                    // The converted list is built here for the size check and again for the
                    // adapter. If the server returns entries but conversion yields none, this
                    // still falls to the empty state, the same as a null response.
                    if (info != null && info.data != null && FriendInfo.changeInfoForSearchMember(info.data!!, myQid).size > 0) {
                        binding.keywordInputExplanation.visibility = View.GONE
                        binding.searchEmptyView.visibility = View.GONE
                        binding.contactsList.visibility = View.VISIBLE
                        binding.addNumberContactLayout.visibility = View.GONE
                        adapter.setItem(FriendInfo.changeInfoForSearchMember(info.data!!, myQid))
                        adapter.notifyDataSetChanged()
                    } else {
                        binding.keywordInputExplanation.visibility = View.GONE
                        binding.searchEmptyView.visibility = View.VISIBLE
                        // A phone search shows no icon, a message with the app name, and the
                        // add-number form prefilled with the typed keyword; any other type shows
                        // the warning icon and the generic no-result text.
                        if (TextUtils.equals(searchGbn, "TELNO")) {
                            binding.searchEmptyView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            binding.searchEmptyView.text = String.format(MultilangUtil.getMultiLang(R.string.not_exist_phone_member), MultilangUtil.getMultiLang(R.string.app_name))
                            binding.addNumberContactLayout.visibility = View.VISIBLE
                            binding.addNumberContactLayout.setJustNumber(searchKeyword)
                        } else {
                            binding.searchEmptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.buddy_search_icon_warning, 0, 0)
                            binding.searchEmptyView.setText(R.string.no_result_square_list)
                            binding.addNumberContactLayout.visibility = View.GONE
                        }
                        binding.contactsList.visibility = View.GONE
                        // Clears the old rows so the hidden list does not keep the previous
                        // search.
                        adapter.clearData()
                    }
                    // Runs after both outcomes; an exception from the log request is printed and
                    // does not escape the callback.
                    try {
                        VeldarenAPI.requestToServerWriteAccessLog(START_TIME, PageInfo().setPageNo(PAGE_NO), null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * The view tag must be a FriendInfo or the cast throws. A TextView whose label equals the
     * localized allow text accepts an invitation; otherwise invite_yn true cancels the invite and
     * false sends one.
     */
    fun onProfileButtonClick(view: View) {
        val friendInfo = view.tag as FriendInfo
        if (view is TextView && view.text.toString() == MultilangUtil.getMultiLang(R.string.requests_allow)) {
            requestServerConfirmInviteFriend(friendInfo, view)
        } else {
            if (friendInfo.invite_yn) {
                VeldarenAddrAPI.requestToServerCancelInviteFriend(activity, friendInfo, object : APIListener<APIModel?>() {
                    override fun onPostExcute(model: APIModel?) {
                        // Only redraws the list; friendInfo itself is not changed here.
                        adapter.notifyDataSetChanged()
                    }

                    override fun inBackground(model: APIModel?): APIModel? {
                        return model
                    }
                })
            } else {
                inviteFriend(friendInfo)
            }
        }
    }

    /**
     * Sends an add-friend request with a fixed true flag and whether EventDetail reports an active
     * event.
     */
    private fun inviteFriend(friendInfo: FriendInfo) {
        VeldarenAddrAPI.requestToServerAddFriendsByQid(activity, friendInfo, true, EventDetail().sharedModel.isHasEvent, object : APIListener<APIModel?>() {
            override fun onPostExcute(model: APIModel?) {
                var toastText = ""
                // On success the person is marked invited, the list is refreshed, and the keyword
                // and panels reset. The toast says "added" if Contacts already holds this q_id as
                // a friend, otherwise "requested".
                if (model != null && model.isSuccessYN) {
                    friendInfo.setInvite_yn(true)
                    adapter.refreshListForRemoveFriendInList()
                    binding.keywordEdit.setText("")
                    changeSearchResultView()
                    val personInfo: FriendInfo? = Contacts.getInstance().findPersonByQidWithSA(friendInfo.q_id)
                    toastText = if (personInfo != null && personInfo.isFriend) {
                        MultilangUtil.getMultiLang(R.string.directory_add_success_alart)
                    } else {
                        MultilangUtil.getMultiLang(R.string.successfully_requested)
                    }
                } else if (model != null) {
                    // A failed model shows the server-failure toast, while a null model leaves
                    // toastText empty, so no toast appears.
                    toastText = MultilangUtil.getMultiLang(R.string.fail_acc_server)
                }
                if (!TextUtils.isEmpty(toastText)) {
                    ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, toastText)
                }
            }

            override fun inBackground(model: APIModel?): APIModel? {
                return model
            }
        })
    }

    /**
     * The view model is captured once, so hideProgress reaches the same instance that showed
     * progress even if the fragment detaches meanwhile.
     */
    private fun requestServerConfirmInviteFriend(friendInfo: FriendInfo, v: View) {
        val viewModel = this.viewModel
        viewModel?.showProgress()
        VeldarenAPI.requestServerConfirmInviteFriend(friendInfo.encAddrSeqNo, object : APIListener<Void?>() {
            override fun inBackground(model: APIModel?): Void? {
                // On "Y", Contacts moves the person from the invitation list to the friends list
                // on the background side; any exception there is ignored and progress is still
                // hidden.
                if (QUtil.safeEqual(model!!.successYN, "Y")) {
                    try {
                        Contacts.getInstance().removeInvitationFriendList(friendInfo)
                        Contacts.getInstance().addNewFriend(friendInfo)
                    } catch (e: Exception) {
                    }
                }
                // Nothing is passed to the post callback, which only hides progress and does not
                // refresh the list.
                return null
            }

            override fun onPostExcute(aVoid: Void?) {
                viewModel?.hideProgress()
            }
        })
    }

    /**
     * Forwards the chosen nation code indexes to the add-number form.
     */
    fun setCallNationCode(checkedNationIdx: Int, listViewIdx: Int) {
        binding.addNumberContactLayout.setCallNationCode(checkedNationIdx, listViewIdx)
    }

    /**
     * Read fresh on each access; it is null when the fragment is detached or the host is not a
     * ViewModelActivity, so callers use safe calls.
     */
    val viewModel: BaseViewModel?
        get() {
            var viewModel: BaseViewModel? = null
            if (context is ViewModelActivity) {
                viewModel = (context as ViewModelActivity).viewModel
            }
            return viewModel
        }

    /**
     * Shared by the delete and search buttons here and by the row views and buttons in the
     * adapter, which must carry a FriendInfo tag.
     */
    val onClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.keyword_delete_btn -> binding.keywordEdit.setText("")
            R.id.search_btn -> searchMemberByKeyword()
            R.id.profile_image, R.id.row_layout -> {
                val friendInfo = v.tag as FriendInfo
                // A result with an address sequence number and a non-empty number opens the member
                // profile with addrSeq. Otherwise, the user's own q_id opens their own profile,
                // and anything else opens the member profile without addrSeq.
                if (friendInfo.addrSeqNo != null && !TextUtils.isEmpty(friendInfo.number)) {
                    StartActivityManager(this)
                            .activity(ProfileMemberActivity::class.java)
                            .putExtra("addrSeq",friendInfo.addrSeqNo)
                            .putExtra("q_id", friendInfo.q_id)
                            .putExtra(ProfileMemberActivity.TYPE_PERSON_DATA, friendInfo as Serializable)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal)
                            .start()
                } else if (UserTable.getBasicInfo("q_id_none_device") == friendInfo.q_id) {
                    // Reached when the row's q_id equals the stored own id, so the user sees their
                    // own profile screen.
                    StartActivityManager(this)
                            .activity(ProfileMyActivity::class.java)
                            .putExtra("type", ProfileMemberActivity.TYPE_SEARCH)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MY.ordinal)
                            .start()
                } else {
                    StartActivityManager(this)
                            .activity(ProfileMemberActivity::class.java)
                            .putExtra("q_id",friendInfo.q_id)
                            .putExtra(ProfileMemberActivity.TYPE_PERSON_DATA, friendInfo as Serializable)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal)
                            .start()
                }
            }
            // Buttons inside result rows go through the invite, cancel and accept branching.
            R.id.btn_friend_profile, R.id.btn_friend_touch, R.id.btn_friend_touch_allow -> onProfileButtonClick(v)
            else -> {
            }
        }
    }

    val textChangedSearchInput: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The keyword is stored before the state refresh, so changeSearchViewByState sees the
            // new text.
            searchKeyword = s.toString()
            changeSearchViewByState()
            if (TextUtils.isEmpty(searchKeyword)) {
                // An empty field gets the selector background; any text switches to the stroked
                // rounded background.
                binding.keywordEdit.setBackground(QUtil.getSafeDrawable(R.drawable.contacts_keyword_selector))
            } else {
                binding.keywordEdit.setBackground(QUtil.getSafeDrawable(R.drawable.rounded_rect_stroke_1bac8f_rad_21dot5))
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * The icon uses variant 2 whenever there is text or focus, and variant 1 only when empty and
     * unfocused. The delete button shows only when focused and non-empty; for example, typing
     * "abc" and then losing focus keeps icon 2 but hides delete.
     */
    fun changeSearchViewByState() {
        if (TextUtils.isEmpty(searchKeyword)) {
            if (binding.keywordEdit.isFocused) {
                binding.searchBtn.setImageResource(R.drawable.main_new_icon_search_2)
            } else {
                binding.searchBtn.setImageResource(R.drawable.main_new_icon_search_1)
            }
        } else {
            binding.searchBtn.setImageResource(R.drawable.main_new_icon_search_2)
        }
        if (binding.keywordEdit.isFocused && !TextUtils.isEmpty(searchKeyword)) {
            binding.keywordDeleteBtn.visibility = View.VISIBLE
        } else {
            binding.keywordDeleteBtn.visibility = View.GONE
        }
    }

    /**
     * Returns the panels to the initial state, showing only the explanation.
     */
    fun changeSearchResultView() {
        binding.keywordInputExplanation.visibility = View.VISIBLE
        binding.searchEmptyView.visibility = View.GONE
        binding.contactsList.visibility = View.GONE
        binding.addNumberContactLayout.visibility = View.GONE
    }

    /**
     * setText fires the TextWatcher, which sets searchKeyword again and refreshes the icon and
     * background; no search is sent.
     */
    fun inputSearchKeyword(keyword: String) {
        searchKeyword = keyword
        binding.keywordEdit.setText(searchKeyword)
    }
}
