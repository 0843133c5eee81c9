/*
 * Shows a friend-search screen whose list holds a header row followed by the recommended contacts
 * cached in Contacts, or a single empty-state row when there are none. One shared click listener
 * serves the three top buttons and the list adapter, and it routes each view id either to another
 * screen or to a friend action. Friend actions call server APIs. Sending or cancelling an
 * invitation rebuilds the list through initRecommendedContacts, while accepting one updates
 * Contacts inside the API's inBackground callback and only toggles the progress indicator.
 * onCreate attaches the listener before the first list build.
 */
package net.sytador.qpost.main

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import java.io.Serializable
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.adapter.QSearchQpostListAdapter
import net.sytador.qpost.adapter.QSearchQpostListAdapter.SearchMemberItem
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.EventDetail
import net.sytador.qpost.databinding.FriendSearchActivityBinding
import net.sytador.qpost.main.search.ContactsSearchActivity
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.AddFriendActivity
import net.sytador.qpost.ui.profile.ProfileMemberActivity
import net.sytador.qpost.ui.profile.ProfileMyActivity
import net.sytador.qpost.ui.qrcode.QrcodeScanActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class FriendSearchActivity : ViewModelActivity() {

    /**
     * Starts empty; initRecommendedContacts replaces its whole item list on every call.
     */
    var adapter: QSearchQpostListAdapter = QSearchQpostListAdapter(ArrayList())

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onCreate() {
        val binding = setContentLayout(R.layout.friend_search_activity) as FriendSearchActivityBinding
        binding.viewModel = getViewModel() as TempViewModel

        binding.addQfriendBtn.setOnClickListener(onClickListener)
        binding.inputNumberBtn.setOnClickListener(onClickListener)
        binding.qrcodeScanBtn.setOnClickListener(onClickListener)
        // Row views share this listener, so their clicks reach the profile and friend-action
        // branches below by view id.
        adapter.setOnClickListener(onClickListener)
        binding.recommendContactList.adapter = adapter

        initRecommendedContacts()
    }

    /**
     * Rebuilds the list from the Contacts cache each time: the title header comes first, then
     * every recommended person, or one SearchMemberItem(true) row when the cache is empty. For
     * example, three recommendations give four items, and none gives two. notifyDataSetChanged
     * then redraws the whole list.
     */
    fun initRecommendedContacts() {

        val list: MutableList<SearchMemberItem> = ArrayList()
        list.add(SearchMemberItem(MultilangUtil.getMultiLang(R.string.recommended_friend)))

        if (Contacts.getInstance().personListRecommendQfriend.size > 0)
            list.addAll(Contacts.getInstance().personListRecommendQfriend)
        else
            list.add(SearchMemberItem(true))

        adapter.item = list
        adapter.notifyDataSetChanged()
    }

    val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.add_qfriend_btn -> { // 친구 추가
                StartActivityManager(view.context).activity(ContactsSearchActivity::class.java).putExtra("onlyMember", true).start()
            }
            R.id.input_number_btn -> {
                StartActivityManager(view.context).activity(AddFriendActivity::class.java).start()
            }
            R.id.qrcode_scan_btn -> { // QR코드 스캔
                // When isCheck returns true, the scanner opens at once. Otherwise it opens only if
                // the listener later receives onGranted, and onDenied does nothing.
                if (Veldaren.PERMISSION.CAMERA.isCheck(this, object : Veldaren.PermissionListener {
                            override fun onGranted() {
                                StartActivityManager(view.context).activity(QrcodeScanActivity::class.java).start()
                            }

                            override fun onDenied() {}
                        }))
                    StartActivityManager(view.context).activity(QrcodeScanActivity::class.java).start()
            }
            R.id.btn_friend_profile, R.id.btn_friend_touch_allow, R.id.btn_friend_touch -> {
                onProfileButtonClick(view)
            }
            R.id.profile_image, R.id.row_layout -> { // 친구 항목 클릭 시 프로필 화면으로 이동
                // The clicked view's tag must hold a FriendInfo, or this cast throws
                // ClassCastException.
                val info = view.tag as FriendInfo
                val manager = StartActivityManager(this)

                // The checks run in order. An entry with an addrSeqNo and a non-empty number opens
                // the member profile with its address sequence. Failing that, a q_id equal to the
                // user's own opens the user's own profile. Anything else opens the member profile
                // by q_id alone. If myInfo is null, the second check compares null with q_id and
                // normally falls through to the last branch.
                if (info.addrSeqNo != null && !TextUtils.isEmpty(info.number)) {
                    manager.activity(ProfileMemberActivity::class.java)
                            .putExtra("addrSeq", info.addrSeqNo)
                            .putExtra("q_id", info.q_id)
                            .putExtra(ProfileMemberActivity.TYPE_PERSON_DATA, info as Serializable)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal).start()
                } else if (Veldaren.getInstance().myInfo?.getqIDNoneDevice() == info.q_id) { // 사용자 Profile
                    manager.activity(ProfileMyActivity::class.java)
                            .putExtra("type", ProfileMemberActivity.TYPE_SEARCH)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MY.ordinal).start()
                } else {
                    manager.activity(ProfileMemberActivity::class.java)
                            .putExtra("q_id", info.q_id)
                            .putExtra(ProfileMemberActivity.TYPE_PERSON_DATA, info as Serializable)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal).start()
                }
            }
        }
    }

    /**
     * Profile버튼 클릭 시
     * - 친구추가 or 친구취소 or 친구확인
     */
    fun onProfileButtonClick(view: View) {
        val info = view.tag as FriendInfo

        // Accepting is detected by comparing the visible label with the localized requests_allow
        // string, so this branch depends on the button's text. Views that are not TextViews skip
        // straight to the invite_yn check.
        if (view is TextView && view.text.toString() == MultilangUtil.getMultiLang(R.string.requests_allow)) { // 친구 허용
            requestServerConfirmInviteFriend(info, view)
        } else if (info.invite_yn) { // 친구신청취소 버튼
            VeldarenAddrAPI.requestToServerCancelInviteFriend(this, info, object : APIListener<APIModel?>() {
                override fun inBackground(response: APIModel?): APIModel? {
                    return response
                }

                override fun onPostExcute(model: APIModel?) {
                    // The list is rebuilt whatever the cancel request returned, including a null
                    // model.
                    initRecommendedContacts()
                }
            })
        } else { // 친구요청 버튼
            inviteFriend(info)
        }
    }

    // view(친구추가 버튼 클릭 이벤트 실행 시)
    private fun inviteFriend(info: FriendInfo) {
        VeldarenAddrAPI.requestToServerAddFriendsByQid(this, info, true, EventDetail().sharedModel.isHasEvent, object : APIListener<APIModel?>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            override fun onPostExcute(result: APIModel?) {
                val msg: String
                if (result != null && result.isSuccessYN) {
                    if (adapter != null) {
                        // Marking the FriendInfo as invited makes onProfileButtonClick treat it as
                        // a pending invitation, so the next tap takes the cancel branch.
                        info.invite_yn = true
                        initRecommendedContacts()
                    }
                    // The success text differs depending on whether this friend is still among the
                    // cached recommendations.
                    msg = if (Contacts.getInstance().isExistRecommendQfriend(info))
                        MultilangUtil.getMultiLang(R.string.successfully_requested)
                    else
                        MultilangUtil.getMultiLang(R.string.directory_add_success_alart)
                } else {
                    // A null result leaves the message empty, so no toast appears. A non-null
                    // failure shows the server-failure text.
                    msg = if (result != null) MultilangUtil.getMultiLang(R.string.fail_acc_server) else ""
                }

                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToastTop(msg)
            }
        })
    }

    /**
     * 친구 허용 API
     */
    private fun requestServerConfirmInviteFriend(friendInfo: FriendInfo, view: View) {
        // The progress indicator is shown before the request and hidden only in onPostExcute.
        viewModel.showProgress()
        VeldarenAPI.requestServerConfirmInviteFriend(friendInfo.encAddrSeqNo, object : APIListener<Void?>() {
            override fun inBackground(response: APIModel?): Void? {
                // Only a "Y" result moves the friend from the invitation list to the friend list.
                // Exceptions from those two updates are swallowed, and the visible list is not
                // rebuilt here.
                if (QUtil.safeEqual(response!!.successYN, "Y")) {
                    try {
                        Contacts.getInstance().removeInvitationFriendList(friendInfo)
                        Contacts.getInstance().addNewFriend(friendInfo)
                    } catch (e: Exception) {
                    }
                }
                return null
            }
            override fun onPostExcute(aVoid: Void?) {
                viewModel.hideProgress()
            }
        })
    }
}
