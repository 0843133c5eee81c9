/*
 * Shows a keyword search over the user's contacts, lets the user select contacts found there, and
 * marks or unmarks the selected ones as favorites. onCreateView builds the MemberViewModel, the
 * adapter and the binding. Every later method reads these through lateinit properties, so
 * onCreateView must run first. Each edit of the keyword box runs getKeywordSearchList over the
 * full contact list and pushes the matches into the view model. Row clicks come back to onClick
 * through getOnClickListener, and selections are kept in the shared CheckedMemberManager
 * singleton. onFavoriteRegist and onFavoriteCancel send the selected contacts to the server,
 * update Live10DB and Contacts, and end in onFavoriteResultRun, which posts "initListData" back
 * through ContactsEventBus so initListView reloads the list.
 */
package net.sytador.qpost.main.search

import android.annotation.SuppressLint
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.regex.Pattern
import net.sytador.qpost.ContactsEventBus
import net.sytador.qpost.R
import net.sytador.qpost.adapter.MainContactsAdapter
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.EventDetail
import net.sytador.qpost.database.Live10DB
import net.sytador.qpost.database.data.Friend
import net.sytador.qpost.databinding.MyContactsSearchLayoutBinding
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.ui.profile.ProfileMemberActivity
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QHangulUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BaseViewModel
import net.sytador.qpost.viewmodel.MemberViewModel

class MyContactsSearchFragment : Fragment(), MainContactsAdapter.ContactsListener
        , View.OnClickListener {

    // Tracks the current text of keywordEdit; the text watcher and inputSearchKeyword update it,
    // and changeSearchViewByState reads it.
    var searchKeyword: String = ""
    // Set only when the fragment has an activity during onCreateView; onClick later uses it to
    // hide the keyboard.
    var imm: InputMethodManager? = null

    var contactsAdapter: MainContactsAdapter? = null
    private lateinit var memberViewModel: MemberViewModel

    lateinit var binding: MyContactsSearchLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is seeded with Contacts' main list before the adapter is built, because
        // the adapter takes the view model in its constructor.
        memberViewModel = MemberViewModel()
        memberViewModel.setExpandBuddy(Contacts.getInstance().makeMainContactsList(context))

        contactsAdapter = MainContactsAdapter(memberViewModel, this)

        // The adapter goes in as the DataBindingComponent argument, so binding adapters it
        // provides serve this layout as well as the list.
        binding = DataBindingUtil.inflate(inflater, R.layout.my_contacts_search_layout, container, false, contactsAdapter)
        binding.viewModel = memberViewModel
        // The cast throws ClassCastException if the host is not a ViewModelActivity.
        binding.lifecycleOwner = context as ViewModelActivity

        binding.contactsList.setAdapter(contactsAdapter)
        // All four item animations are set to 200 milliseconds, so adds, changes, moves and
        // removals as the filter narrows or widens take the same time.
        binding.contactsList.itemAnimator!!.addDuration = 200
        binding.contactsList.itemAnimator!!.changeDuration = 200
        binding.contactsList.itemAnimator!!.moveDuration = 200
        binding.contactsList.itemAnimator!!.removeDuration = 200
        binding.lifecycleOwner = context as ViewModelActivity
        binding.executePendingBindings()

        activity?.let { imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
        binding.keywordEdit.addTextChangedListener(textChangedSearchInput)
        // Focus changes only affect whether the clear button is shown, which needs both focus and
        // a non-empty keyword.
        binding.keywordEdit.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> changeSearchViewByState() }
        binding.keywordDeleteBtn.setOnClickListener(this)

        binding.stickyLayout.changeActionLayerBg(true)
        binding.stickyLayout.stickyNotifyChanged(false)

        // The subscription is registered with the activity's view model through addDisposable and
        // is not held by the fragment; if the host gives no view model, the fragment never hears
        // these events.
        getViewModel()?.let {
            it.addDisposable(ContactsEventBus.contactsEvent.subscribe(Consumer { result: String ->
                when (result) {
                    // 리싱크
                    "initListData" -> {
                        initListView()
                    }
                    "contactsViewModelNotify" -> {
                        memberViewModel.notifyChange()
                    }
                    "deSelectAllList" -> {
                        // Passes isResumed, so the sticky layout is told whether this fragment is
                        // currently in front when a deselect-all arrives.
                        binding.stickyLayout.stickyNotifyChanged(isResumed)
                        memberViewModel.notifyChange()
                    }
                    "afterSyncMethod" -> {
                        // Handled the same way as "initListData": this event is posted after a
                        // successful add-friend request in onClick.
                        initListView()
                    }
                }
            }))
        }

        binding.keywordEdit.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    return@OnEditorActionListener false
                }
                // Clearing focus fires the focus listener, which hides the clear button; returning
                // true consumes the action. NEXT and NONE return false so the default handling
                // still runs.
                EditorInfo.IME_ACTION_SEARCH -> {
                    binding.keywordEdit.clearFocus()
                    return@OnEditorActionListener true
                }
                EditorInfo.IME_ACTION_NONE -> {
                    return@OnEditorActionListener false
                }
            }
            false
        })

        return binding.root
    }

    fun initStickyNotify() {
        binding.stickyLayout.stickyNotifyChanged(false)
        memberViewModel.notifyChange()
    }

    // setText triggers textChangedSearchInput, so filling the keyword from outside runs the same
    // search as typing.
    fun inputSearchKeyword(keyword: String) {
        searchKeyword = keyword
        binding.keywordEdit.setText(searchKeyword)
    }

    // Also fires on programmatic setText, including the clear button's setText(""), so every
    // change to the box's text passes through this filter.
    val textChangedSearchInput: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            searchKeyword = s.toString()
            changeSearchViewByState()
            // An empty keyword shows the input hint and hides both the result list and the
            // empty-result view, instead of listing every contact.
            if (TextUtils.isEmpty(searchKeyword)) {
                binding.keywordInputExplanation.visibility = View.VISIBLE
                binding.contactsList.visibility = View.GONE
                binding.searchEmptyView.visibility = View.GONE
                binding.keywordEdit.background = QUtil.getSafeDrawable(R.drawable.contacts_keyword_selector)
            } else {
                binding.keywordInputExplanation.visibility = View.GONE
                binding.keywordEdit.background = QUtil.getSafeDrawable(R.drawable.rounded_rect_stroke_1bac8f_rad_21dot5)
                var myContacts: ArrayList<FriendInfo>? = null
                // If Contacts throws, myContacts stays null, getKeywordSearchList returns an empty
                // list, and the empty-result view is shown.
                try {
                    myContacts = Contacts.getInstance().allPersonListWithSADupQid
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val keywordSearchList = getKeywordSearchList(myContacts, searchKeyword)
                if (keywordSearchList.size > 0) {
                    binding.contactsList.visibility = View.VISIBLE
                    binding.searchEmptyView.visibility = View.GONE

                    memberViewModel.setItemList(keywordSearchList)
                    memberViewModel.notifyChange()
                } else {
                    binding.contactsList.visibility = View.GONE
                    binding.searchEmptyView.visibility = View.VISIBLE
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    fun changeSearchViewByState() {
        if (binding.keywordEdit.isFocused && !TextUtils.isEmpty(searchKeyword)) {
            binding.keywordDeleteBtn.visibility = View.VISIBLE
        } else {
            binding.keywordDeleteBtn.visibility = View.GONE
        }
    }

    // Null or empty input gives an empty list. Blocked contacts are dropped even when they match.
    // The returned list is the one passed to QUtil.sortContactsList.
    fun getKeywordSearchList(friendInfoList: ArrayList<FriendInfo>?, keyword: String): ArrayList<FriendInfo> {
        val searchList = ArrayList<FriendInfo>()
        if (friendInfoList != null && friendInfoList.size > 0) {
            // 1. keyword를 문자 시작,끝에 .*(모든 문자)을 붙여 정규식 생성
            val pattern = StringBuilder(keyword)
            // Insertion runs from the end toward index 0, so earlier indices do not shift. For
            // "ab": index 2 gives "ab.*", index 1 gives "a.*b.*", index 0 gives ".*a.*b.*". This
            // matches any value that contains a, then b later on, with anything in between. An
            // empty keyword yields ".*", which matches every contact.
            var i = keyword.length
            while (i >= 0) {
                pattern.insert(i, ".*")
                i--
            }
            // A contact matches if the pattern fully matches its name, qNumber or number, or if
            // QHangulUtil.matchString accepts the name with the raw keyword.
            for (info in friendInfoList) {
                // 2. matches 메소드와 QHangulUtil.matchString 로 검색 (위치상관없이 초성도 검색가능)
                if (Pattern.matches(pattern.toString(), info.name) || Pattern.matches(pattern.toString(), info.qNumber) ||
                        Pattern.matches(pattern.toString(), info.number) || QHangulUtil.matchString(info.name, keyword)) {
                    if (!info.isBlock()) {
                        searchList.add(info)
                    }
                }
            }
        }
        QUtil.sortContactsList(searchList, null)
        return searchList
    }

    // Returns null when the fragment is detached (no context) or when the host is not a
    // ViewModelActivity; callers skip their work in that case.
    fun getViewModel(): BaseViewModel? {
        context?.let { if (it is ViewModelActivity) return it.getViewModel() }
        return null
    }

    override fun isGroupMenuShow(): Boolean {
        return true
    }

    override fun isResult(): Boolean {
        return true
    }

    // The adapter uses this listener for its row views, so every row click arrives in onClick
    // below with the row's FriendInfo as the view tag.
    override fun getOnClickListener(): View.OnClickListener {
        return this
    }

    // Returns the process-wide singleton, so selections made here are the same selections the
    // favorite methods and other users of the manager see.
    override fun getCheckMemberManager(): CheckedMemberManager {
        return CheckedMemberManager.getInstance()
    }

    override fun onClick(v: View) {
        // A safe cast, so views whose tag is not a FriendInfo give null; the profile and row
        // branches check for null.
        val info = v.tag as? FriendInfo
        when (v.id) {
            R.id.btn_friend_profile -> {
                if (info != null) {
                    // The request code is the ordinal of PROFILE_MEMBER, so the result is matched
                    // by enum position.
                    StartActivityManager(this)
                            .activity(ProfileMemberActivity::class.java)
                            .putExtra("q_id", info.q_id)
                            .putExtra("addrSeq", info.addrSeqNo)
                            .putExtra(ProfileMemberActivity.TYPE_PERSON_DATA, info as Serializable)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal)
                            .start()
                }
            }
            R.id.btn_friend_touch -> {
                MediaManager.sSelectMember = info
                // invite_yn decides the action: a pending invitation is cancelled, otherwise a
                // friend request is sent by qid.
                if (info!!.invite_yn) { // Cancel Invitation to Add Friends
                    VeldarenAddrAPI.requestToServerCancelInviteFriend(context, info, object : APIListener<APIModel>() {
                        override fun onPostExcute(apiModel: APIModel?) {
                            // Runs whatever the server returns and reloads the list via this
                            // fragment's own event subscription.
                            ContactsEventBus.onContactsEvent("initListData")
                        }

                        override fun inBackground(response: APIModel?): APIModel? {
                            return response
                        }
                    })
                } else { // Invitation to Add Friends
                    VeldarenAddrAPI.requestToServerAddFriendsByQid(context, info, true, EventDetail().getSharedModel().isHasEvent(), object : APIListener<APIModel>() {
                        override fun onPostExcute(apiModel: APIModel?) {
                            val resultMsg: String
                            if (QUtil.safeEqualYn(apiModel?.getSuccessYN())) {
                                // Reloads the list only on success; failure just shows the
                                // server-failure message.
                                ContactsEventBus.onContactsEvent("afterSyncMethod")

                                resultMsg = MultilangUtil.getMultiLang(R.string.successfully_requested)
                            } else {
                                resultMsg = MultilangUtil.getMultiLang(R.string.fail_acc_server)
                            }
                            // Skips the toast if the multilingual lookup returned an empty string.
                            if (!TextUtils.isEmpty(resultMsg)) {
                                ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, resultMsg)
                            }
                        }

                        override fun inBackground(response: APIModel?): APIModel? {
                            return response
                        }
                    })
                }
            }
            R.id.keyword_delete_btn -> {
                // The text watcher sees the empty text and switches back to the hint view.
                binding.keywordEdit.setText("")
            }
            R.id.row_layout -> {
                info?.let {
                    // Toggles selection: a contact already in the manager is removed. Otherwise it
                    // is added under its addrSeqNo as the sub-key.
                    if (CheckedMemberManager.getInstance().getMember(it) != null) {
                        CheckedMemberManager.getInstance().remove(it)
                    } else {
                        // Contacts without an addrSeqNo cannot be selected, so the row opens their
                        // profile by q_id alone, without the addrSeq extra.
                        if (!TextUtils.isEmpty(it.addrSeqNo)) {
                            CheckedMemberManager.getInstance().subKey(it.addrSeqNo).member(it).add()
                        } else { // go to profile
                            StartActivityManager(this)
                                    .activity(ProfileMemberActivity::class.java)
                                    .putExtra("q_id", it.q_id)
                                    .putExtra(ProfileMemberActivity.TYPE_PERSON_DATA, it as Serializable)
                                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal)
                                    .start()
                        }
                    }
                    // Runs after both toggle and profile paths, refreshing checkmarks and the
                    // sticky action layer and hiding the keyboard.
                    memberViewModel.notifyChange()
                    binding.stickyLayout.stickyNotifyChanged(true)
                    imm!!.hideSoftInputFromWindow(binding.keywordEdit.windowToken, 0)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun onFavoriteRegist() {
        // Only runs when something is selected; memberListDuplicateQid is walked once to clear
        // new-friend markers and again to build the request.
        if (CheckedMemberManager.getInstance().size() > 0) {
            val addrSsNML = StringBuilder()
            val contacts = Contacts.getInstance()
            for (member in CheckedMemberManager.getInstance().memberListDuplicateQid) {
                val addrSsN = member.addrSeqNo
                // New-friend markers are cleared in preferences and in Contacts before the server
                // call and whatever it returns. A failing delNewFriend is printed and skipped.
                SharedPreferenceManager.getInstance().removeNewFriendAddrSeq(addrSsN)
                try {
                    contacts.delNewFriend(member)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            // Without a view model there is no progress UI or disposable holder, so the server
            // request is not sent at all.
            getViewModel()?.let { viewModel ->
                viewModel.showProgress()
                for (member in CheckedMemberManager.getInstance().memberListDuplicateQid) {
                    // Joins the sequence numbers with commas and no trailing separator, for
                    // example members 12 and 15 give "12,15".
                    if (addrSsNML.isNotEmpty()) {
                        addrSsNML.append(",")
                    }
                    addrSsNML.append(member.addrSeqNo)
                }
                if (TextUtils.isEmpty(addrSsNML.toString())) {
                    return
                }

                // Network errors are turned into a "N" Response, so the chain never errors out,
                // and the subscriber always hides progress and resets the screen.
                viewModel.addDisposable(APIClient.toServer()
                        .setFavoriteFriend(VeldarenAddrAPI.METHOD_TYPE.INSERT.typeStr, addrSsNML.toString())
                        .subscribeOn(Schedulers.io())
                        .onErrorReturn { _: Throwable -> Response(null, "N") }
                        .map { response ->
                            if (response.isSuccessYN) {
                                // This loop runs inside map on the io scheduler, so the Live10DB
                                // lookups and updates happen off the main thread. Each checked
                                // member is looked up by addrSeqNo, and a missing row makes !!
                                // throw.
                                for (member in CheckedMemberManager.getInstance().memberListDuplicateQid) {
                                    val friend: Friend = Live10DB.getInstance().friendDao().findBySeq(member.addrSeqNo)!!
                                    friend.favorite_yn = "Y"
                                    Live10DB.getInstance().friendDao().update(friend)
                                    Contacts.getInstance().findPerson(member.addrSeqNo).setFavorite_yn(true)
                                }
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            viewModel.hideProgress()
                            onFavoriteResultRun()
                        })
            }
        }
    }

    // Recomputed on every read: only checked members whose FriendInfo is already a favorite, taken
    // from memberList rather than memberListDuplicateQid.
    val checkedFavoriteList: ArrayList<FriendInfo>
        get() {
            val myFavoriteList = ArrayList<FriendInfo>()
            for (member in CheckedMemberManager.getInstance().memberList) {
                val friendInfo = member.member
                if (friendInfo.getFavorite_yn()) {
                    myFavoriteList.add(friendInfo)
                }
            }
            return myFavoriteList
        }

    @SuppressLint("CheckResult")
    fun onFavoriteCancel() {
        // Read once and reused for both the request and the local update, so both touch the same
        // members.
        val myFroList = checkedFavoriteList
        if (myFroList.size > 0) {

            getViewModel()?.let { viewModel ->
                viewModel.showProgress()
                val addrSsNML = StringBuilder()
                for (member in myFroList) {
                    if (addrSsNML.isNotEmpty()) {
                        addrSsNML.append(",")
                    }
                    addrSsNML.append(member.addrSeqNo)
                }
                if (TextUtils.isEmpty(addrSsNML.toString())) {
                    return
                }

                // Same chain as onFavoriteRegist, with DELETE on the server and "N"/false written
                // locally on success.
                viewModel.addDisposable(APIClient.toServer()
                        .setFavoriteFriend(VeldarenAddrAPI.METHOD_TYPE.DELETE.typeStr, addrSsNML.toString())
                        .subscribeOn(Schedulers.io())
                        .onErrorReturn { _: Throwable -> Response(null, "N") }
                        .map { response ->
                            if (response.isSuccessYN) {
                                for (member in myFroList) {
                                    val friend: Friend = Live10DB.getInstance().friendDao().findBySeq(member.addrSeqNo)!!
                                    friend.favorite_yn = "N"
                                    Live10DB.getInstance().friendDao().update(friend)
                                    Contacts.getInstance().findPerson(member.addrSeqNo).setFavorite_yn(false)
                                }
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            viewModel.hideProgress()
                            onFavoriteResultRun()
                        })
            }
        }
    }

    // Clears every selection, refreshes the sticky layer, and posts "initListData", which reaches
    // this fragment's subscription and calls initListView.
    fun onFavoriteResultRun() {
        getCheckMemberManager().init()
        binding.stickyLayout.stickyNotifyChanged()
        ContactsEventBus.onContactsEvent("initListData")
        getViewModel()?.let { it.hideProgress() }
    }

    // Re-runs the search with the box's current text and the latest Contacts data. It only sets
    // the visibility of the list and the empty-result view and does not touch the hint view, so
    // with an empty box every non-blocked contact is listed.
    fun initListView() {
        var myContacts: ArrayList<FriendInfo>? = null
        try {
            myContacts = Contacts.getInstance().allPersonListWithSADupQid
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val keyword: String = binding.keywordEdit.text.toString()
        val keywordSearchList = getKeywordSearchList(myContacts, keyword)
        if (keywordSearchList.size > 0) {
            binding.contactsList.visibility = View.VISIBLE
            binding.searchEmptyView.visibility = View.GONE

            memberViewModel.setItemList(keywordSearchList)
            memberViewModel.notifyChange()
        } else {
            binding.contactsList.visibility = View.GONE
            binding.searchEmptyView.visibility = View.VISIBLE
        }
    }

}
