/*
 * Lists a room's members in three groups and lets a room owner change each member's role or
 * membership through server calls. On creation the intent supplies the room key and the buddy and
 * owner flags. The first page of the follower list is fetched at once, and more pages are
 * requested whenever the list is scrolled to its bottom. Each page is sorted into waiting, manager
 * and ordinary lists, which getAllMembersList joins, with section header rows, into the adapter's
 * data. A row's action button opens a bottom sheet whose choices call the server and, on the
 * handled results, move the member between the three lists, adjust the on-screen counters and
 * rebuild the adapter.
 */
package net.sytador.qpost.message.ui.square

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.adapter.RecyclerAdapter
import net.sytador.qpost.adapter.RecyclerHolder
import net.sytador.qpost.common.Constants
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.CommunityMemberManagerPageBinding
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView
import net.sytador.qpost.message.data.MyFollowerInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

/**
 * Holds the three member lists as mutable state that both paging and the bottom-sheet actions
 * change; every change reaches the screen by rebuilding the adapter's whole list rather than by
 * item-level notifications.
 */
class CommunityMemberManagerActivity : ViewModelActivity() {
    /**
     * Created in initRecycler; the !! uses elsewhere assume onCreate has already run initView.
     */
    internal var mAdapter: MemberListAdapter? = null
    /**
     * Full room key from the "room_no" extra; it is sent unchanged to every server call, and its
     * third "|"-separated part becomes custNo.
     */
    var roomNo: String = ""
    var ownerYn: String? = ""

    /**
     * Third "|"-separated field of roomNo, passed as the first argument to
     * requestToServerSetMyFollow; stays empty when no "room_no" extra was given.
     */
    var custNo: String = ""

    /**
     * When true, the request counter and its title are hidden and the ban choice is removed from
     * the management sheets.
     */
    var isBuddyRoom: Boolean = false
    /**
     * Read by the adapter to decide which rows show the action button and what it says.
     */
    var isOwner: Boolean = false

    /**
     * Next page to request, starting at 1 and advanced only after a page that contained members.
     */
    internal var pageNo = 1
    /**
     * Sent with each request; a short final page still reopens the paging gate, so one more
     * request follows before an empty page ends paging.
     */
    internal val pageSize = 20
    /**
     * Paging gate: cleared before each request so repeated scroll events cannot start overlapping
     * loads, and set again only when a page came back with data. After an empty page or a failed
     * call it stays false, so no later page is requested while this activity lives.
     */
    private var isLoadFromServer = true

    /**
     * Each of these three lists gets a section header row at index 0 when the first page fills it;
     * getAllMembersList and the insert-at-index-1 code in onApproveBtn rely on that layout.
     */
    var approvalMembers = arrayListOf<MyFollowerInfo>()
    var managerMembers = arrayListOf<MyFollowerInfo>()
    var followMembers = arrayListOf<MyFollowerInfo>()

    override fun onCreate() {
        setContentLayout<CommunityMemberManagerPageBinding>(R.layout.community_member_manager_page).also {
            setViewBinding(it)
        }

        // Must run before initView, because initRecycler starts the first load, and that load uses
        // roomNo.
        getIntentInfo()
        initView()
    }

    override fun createViewModel() {
        TempViewModel::class.java.run {
            createViewModel(this)
        }
    }

    /**
     * Casts the stored binding on each access, so it is only valid after onCreate has called
     * setViewBinding.
     */
    val binding: CommunityMemberManagerPageBinding
        get() = getViewBinding() as CommunityMemberManagerPageBinding

    private fun getIntentInfo() {
        // Example: a room_no of "x|y|z" gives custNo "z"; a value with fewer than three parts
        // makes split()[2] throw.
        if (intent.hasExtra("room_no")) {
            roomNo = intent.getStringExtra("room_no")!!
            custNo = roomNo.split("|")[2]
        }

        // A missing extra leaves the flag at its default of false.
        if (intent.hasExtra("is_buddy")) {
            isBuddyRoom = intent.getBooleanExtra("is_buddy", false)
        }

        if (intent.hasExtra("is_owner")) {
            isOwner = intent.getBooleanExtra("is_owner", false)
        }
    }

    private fun initView() {
        // init recycler
        initRecycler()
    }

    //region recycler init
    private fun initRecycler() {
        mAdapter = MemberListAdapter(this, R.layout.community_member_list_row)
        binding.memberList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.memberList.adapter = mAdapter

        // Only this first load passes true, so section headers are inserted into the lists once.
        addItemFromServer(true)

        binding.memberList.addOnScrollListener(object : RecyclerView.OnScrollListener() {


            // Runs on scroll-state changes, not per pixel; canScrollVertically(1) returning false
            // means nothing is left below, and the gate in addItemFromServer drops repeated calls.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!recyclerView.canScrollVertically(1)) {
                    addItemFromServer(false)
                }
            }
        })
    }

    private fun addItemFromServer(isFirstInit: Boolean) {
        // While a load is in flight or after paging has ended, the call returns at once.
        if (isLoadFromServer) {
            isLoadFromServer = false
            // Each call asks for one page of pageSize entries for roomNo; for example, the third
            // successful call asks for page 3.
            VeldarenAPI.requestToserverGetMyFollowerList(pageNo, pageSize, roomNo, "Y", object : APIListener<MyFollowerInfo>() {
                // Parses the JSON result into MyFollowerInfo; a failed call, a null result or an
                // empty data list all become null, which onPostExcute treats as the end of paging.
                override fun inBackground(response: APIModel?): MyFollowerInfo? {
                    if (response != null && response.isSuccessYN && response.resultStr != null) {
                        val followerInfo = Gson().fromJson(response.resultStr, MyFollowerInfo::class.java)
                        if (followerInfo?.data != null && followerInfo.data!!.size > 0) {
                            return followerInfo
                        }
                    }
                    return null
                }

                // A non-null page updates the counters, appends the members and yields true to
                // reopen the gate; null yields false and keeps it closed.
                override fun onPostExcute(followerInfo: MyFollowerInfo?) {
                    isLoadFromServer = if (followerInfo != null) {
                        // Counters come from the page and overwrite any locally decremented values
                        // whenever a new page arrives.
                        if (!TextUtils.isEmpty(followerInfo.totalCnt)) {
                            binding.totalCnt.text = followerInfo.totalCnt
                        }

                        if (isBuddyRoom) {
                            binding.requestCnt.visibility = View.GONE
                            binding.requestTitle.visibility = View.GONE
                        } else {
                            if (!TextUtils.isEmpty(followerInfo.requestCnt)) {
                                // A request count of "0" hides the count and its title, while "3"
                                // shows "3"; the value must be numeric, or toInt throws.
                                if (followerInfo.requestCnt!!.toInt() == 0) {
                                    binding.requestCnt.visibility = View.GONE
                                    binding.requestTitle.visibility = View.GONE
                                } else {
                                    binding.requestCnt.visibility = View.VISIBLE
                                    binding.requestTitle.visibility = View.VISIBLE
                                    binding.requestCnt.text = followerInfo.requestCnt
                                }
                            } else {
                                binding.requestCnt.visibility = View.GONE
                                binding.requestTitle.visibility = View.GONE
                            }
                        }

                        // Members are appended to the shared lists before the adapter list is
                        // rebuilt from them.
                        setFollowListSection(followerInfo.data!!)

                        // The adapter gets a freshly built list each time, never the three source
                        // lists themselves.
                        mAdapter!!.setData(getAllMembersList(isFirstInit))
                        mAdapter!!.notifyDataSetChanged()

                        // Incremented only here, so a page that failed or came back empty is
                        // requested again on the next attempt.
                        pageNo += 1

                        true
                    } else {
                        false
                    }
                }
            })
        }
    }

    /**
     * Sorts one page into the three lists, appending after existing entries. Waiting is checked
     * first, so a waiting entry that also carries a crew or owner flag goes to approvalMembers;
     * crew and owner both go to managerMembers. Example: a page of [waiting, owner, plain, crew]
     * adds one entry to approval, two to managers and one to followers.
     */
    fun setFollowListSection(data: ArrayList<MyFollowerInfo>) {
        for (myFollowerInfo in data) {
            if (myFollowerInfo.isWaiting) {
                approvalMembers.add(myFollowerInfo)
            } else
                if (myFollowerInfo.isCrew || myFollowerInfo.isOwner) {
                    managerMembers.add(myFollowerInfo)
                } else {
                    followMembers.add(myFollowerInfo)
                }
        }
    }

    /**
     * Handles a row's action button; the row's MyFollowerInfo arrives through the view tag set in
     * onBindHolder. Crew members get demote and ban choices, waiting members get approve and
     * reject, and all others get promote and ban. Crew is tested before waiting, so an entry with
     * both flags gets the crew sheet.
     */
    fun onApproveBtn(v: View) {
        // The view model is reached through the activity behind the button's context and is used
        // to hide progress and show both kinds of dialog.
        val activity = QUtil.getSafeContext(v.context) as ViewModelActivity
        val viewModel = activity.viewModel

        // One layout serves all three cases; each bind listener retitles its two text entries and
        // wires their clicks.
        val bottomSheetDialog = CustomBottomSheetDialog(R.layout.store_new_tab_dialog, R.style.transparent_bottom_sheet_dialog)

        if (v.tag != null) {
            val data = v.tag as MyFollowerInfo

            if (data.isCrew) {
                bottomSheetDialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                    override fun bind(bottomSheetDialog: BottomSheetDialog) {
                        // Each bind listener first sets the sheet's peek height from a dimension
                        // resource and its window animation, then fills the texts.
                        val root = bottomSheetDialog.findViewById<View>(R.id.root_view) as View
                        val bottomSheetBehavior = BottomSheetBehavior.from(root.parent as View)
                        bottomSheetBehavior.peekHeight = Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.icon_select_dialog_height)

                        val window = bottomSheetDialog.window
                        window!!.attributes.windowAnimations = R.style.dialog_show_hide_animation

                        val title = bottomSheetDialog.findViewById(R.id.title) as TextView?
                        val tabType1 = bottomSheetDialog.findViewById(R.id.tab_type_link) as TextView?
                        val tabType2 = bottomSheetDialog.findViewById(R.id.tab_type_board) as TextView?

                        title?.text = MultilangUtil.getMultiLang(R.string.member_managing)
                        tabType1?.text = MultilangUtil.getMultiLang(R.string.crew_ban)
                        tabType1?.setTextColor(QUtil.colorStringCheck("#33ab93"))
                        tabType2?.setTextColor(QUtil.colorStringCheck("#ff4141"))
                        tabType2?.text = MultilangUtil.getMultiLang(R.string.ban)

                        // In a buddy room only the first choice remains visible.
                        if (isBuddyRoom) {
                            tabType2?.visibility = View.GONE
                        }

                        tabType1!!.setOnClickListener {
                            // On a successful response the member's crewYn is set to "N"; any
                            // other result leaves the lists unchanged.
                            VeldarenAPI.setLiveSquareCrew(roomNo, data.encryptCustNo, "N", object : APIListener<APIModel>() {
                                override fun onPostExcute(serverData: APIModel?) {
                                    viewModel.hideProgress()
                                    bottomSheetDialog.dismiss()

                                    if (serverData != null && serverData.isSuccessYN) {
                                        managerMembers.remove(data)

                                        data.crewYn = "N"

                                        // The demoted member goes to index 1 of followMembers,
                                        // directly under its header; an empty followMembers first
                                        // gets a header so that index 1 exists. Example: [hdr, a,
                                        // b] becomes [hdr, member, a, b].
                                        if (followMembers.size == 0) {
                                            val memberInfo = MyFollowerInfo()
                                            memberInfo.isSection = true
                                            memberInfo.sectionTitle = MultilangUtil.getMultiLang(R.string.normal_member)
                                            followMembers.add(0, memberInfo)
                                            followMembers.add(1, data)
                                        } else {
                                            followMembers.add(1, data)
                                        }

                                        setAdapterListData()
                                    }
                                }

                                override fun inBackground(serverData: APIModel?): APIModel? {
                                    return serverData
                                }
                            })
                        }

                        tabType2!!.setOnClickListener {
                            // The sheet closes before the confirmation dialog appears; the server
                            // call runs only after the user confirms.
                            bottomSheetDialog.dismiss()

                            val builder = CustomDialog.Builder()
                            builder.Type(CustomDialog.TYPE.CHECK)
                                    .Message(MultilangUtil.getMultiLang(R.string.ban_text))
                                    .PositiveClick {
                                        // When this callback runs, the total count drops by one
                                        // and the member leaves managerMembers before the list is
                                        // rebuilt.
                                        VeldarenAPI.requestToServerSetMyFollow(custNo, "N", roomNo, data.encryptCustNo, object : APIListener<APIModel>() {
                                            override fun onPostExcute(serverData: APIModel?) {
                                                viewModel?.hideProgress()

                                                // Example: a total of "12" becomes "11"; an empty
                                                // counter is left as it is.
                                                if (!TextUtils.isEmpty(binding.totalCnt.text)) {
                                                    binding.totalCnt.text = (binding.totalCnt.text.toString().toInt() - 1).toString()
                                                }

                                                bottomSheetDialog.dismiss()
                                                managerMembers.remove(data)
                                                setAdapterListData()
                                            }

                                            override fun inBackground(serverData: APIModel?): APIModel? {
                                                return serverData
                                            }
                                        })
                                    }

                            viewModel?.showCustomDialog(builder)
                        }
                    }
                })
            } else if (data.isWaiting) {
                bottomSheetDialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                    override fun bind(bottomSheetDialog: BottomSheetDialog) {
                        val root = bottomSheetDialog.findViewById<View>(R.id.root_view) as View
                        val bottomSheetBehavior = BottomSheetBehavior.from(root.parent as View)
                        bottomSheetBehavior.peekHeight = Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.icon_select_dialog_height)

                        val window = bottomSheetDialog.window
                        window!!.attributes.windowAnimations = R.style.dialog_show_hide_animation

                        val title = bottomSheetDialog.findViewById(R.id.title) as TextView?
                        val tabType1 = bottomSheetDialog.findViewById(R.id.tab_type_link) as TextView?
                        val tabType2 = bottomSheetDialog.findViewById(R.id.tab_type_board) as TextView?

                        title?.text = MultilangUtil.getMultiLang(R.string.join_approve_process)
                        tabType1?.text = MultilangUtil.getMultiLang(R.string.approve)
                        tabType1?.setTextColor(QUtil.colorStringCheck("#6092ec"))
                        tabType2?.setTextColor(QUtil.colorStringCheck("#ff4141"))
                        tabType2?.text = MultilangUtil.getMultiLang(R.string.reject)

                        //승인
                        tabType1!!.setOnClickListener {
                            // "A" is sent for approval; on success the member moves from
                            // approvalMembers to the top of followMembers with status "F", and the
                            // pending count drops by one.
                            VeldarenAPI.requestToServerSetMyFollow(custNo, "A", roomNo, data.encryptCustNo, object : APIListener<APIModel>() {
                                override fun onPostExcute(serverData: APIModel?) {
                                    viewModel?.hideProgress()

                                    bottomSheetDialog.dismiss()

                                    // Covers the one non-success result that still changes the
                                    // list: result code -9 shows the already_join_canceled toast
                                    // and removes the member from the waiting list.
                                    var isAlreadyCancelResult = false
                                    if (serverData != null) {
                                        if (serverData.isSuccessYN) {
                                            approvalMembers.remove(data)

                                            data.status = "F"

                                            if (followMembers.size == 0) {
                                                val memberInfo = MyFollowerInfo()
                                                memberInfo.isSection = true
                                                memberInfo.sectionTitle = MultilangUtil.getMultiLang(R.string.normal_member)
                                                followMembers.add(0, memberInfo)
                                                followMembers.add(1, data)
                                            } else {
                                                followMembers.add(1, data)
                                            }

                                            setAdapterListData()

                                            // 승인대기 카운트 수정
                                            if (!TextUtils.isEmpty(binding.requestCnt.text)) {
                                                val reqCount = binding.requestCnt.text.toString().toInt() - 1
                                                // Reaching zero hides the count and its title rather
                                                // than showing "0"; for example "1" hides them and
                                                // "4" becomes "3".
                                                if (reqCount == 0) {
                                                    binding.requestCnt.visibility = View.GONE
                                                    binding.requestTitle.visibility = View.GONE
                                                } else {
                                                    binding.requestCnt.text = reqCount.toString()
                                                }
                                            }
                                            // Returning here keeps the success case from falling
                                            // through to the failure handling below.
                                            return
                                        } else {
                                            isAlreadyCancelResult = (serverData.resultCd != null && serverData.resultCd == -9)
                                        }
                                    }

                                    if (isAlreadyCancelResult) {
                                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.already_join_canceled))
                                        approvalMembers.remove(data)
                                        setAdapterListData()

                                        // 승인대기 카운트 수정
                                        if (!TextUtils.isEmpty(binding.requestCnt.text)) {
                                            // This path decrements the text without the zero check
                                            // used after a successful approval.
                                            binding.requestCnt.text = (binding.requestCnt.text.toString().toInt() - 1).toString()
                                        }
                                    }
                                }

                                override fun inBackground(serverData: APIModel?): APIModel? {
                                    return serverData
                                }
                            })
                        }
                        //거절
                        tabType2!!.setOnClickListener {
                            // "R" is sent for rejection; success and result code -9 are handled
                            // alike, removing the member from approvalMembers and lowering the
                            // pending count, and -9 also shows the already_join_canceled toast.
                            // Any other result leaves the list unchanged.
                            VeldarenAPI.requestToServerSetMyFollow(custNo, "R", roomNo, data.encryptCustNo, object : APIListener<APIModel>() {
                                override fun onPostExcute(serverData: APIModel?) {
                                    viewModel?.hideProgress()

                                    bottomSheetDialog.dismiss()

                                    if (serverData != null) {
                                        if (serverData.isSuccessYN || (serverData.resultCd != null && serverData.resultCd == -9)) {
                                            if (serverData.resultCd != null && serverData.resultCd == -9) {
                                                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.already_join_canceled))
                                            }
                                            approvalMembers.remove(data)
                                            setAdapterListData()

                                            // 승인대기 카운트 수정
                                            if (!TextUtils.isEmpty(binding.requestCnt.text)) {
                                                binding.requestCnt.text = (binding.requestCnt.text.toString().toInt() - 1).toString()
                                            }
                                        }
                                    }
                                }

                                override fun inBackground(serverData: APIModel?): APIModel? {
                                    return serverData
                                }
                            })
                        }
                    }
                })
            } else {
                // Branch for members that are neither crew nor waiting: the first choice sends "Y"
                // to setLiveSquareCrew, and the second bans after confirmation.
                bottomSheetDialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                    override fun bind(bottomSheetDialog: BottomSheetDialog) {
                        val root = bottomSheetDialog.findViewById<View>(R.id.root_view) as View
                        val bottomSheetBehavior = BottomSheetBehavior.from(root.parent as View)
                        bottomSheetBehavior.peekHeight = Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.icon_select_dialog_height)

                        val window = bottomSheetDialog.window
                        window!!.attributes.windowAnimations = R.style.dialog_show_hide_animation

                        val title = bottomSheetDialog.findViewById(R.id.title) as TextView?
                        val tabType1 = bottomSheetDialog.findViewById(R.id.tab_type_link) as TextView?
                        val tabType2 = bottomSheetDialog.findViewById(R.id.tab_type_board) as TextView?

                        title?.text = MultilangUtil.getMultiLang(R.string.member_managing)
                        tabType1?.text = MultilangUtil.getMultiLang(R.string.crew_ok)
                        // This text color comes from a theme color resource, while the other
                        // sheets use fixed hex strings.
                        tabType1?.setTextColor(ContextCompat.getColor(baseContext, R.color.app_theme_button_confirm))
                        tabType2?.setTextColor(QUtil.colorStringCheck("#ff4141"))
                        tabType2?.text = MultilangUtil.getMultiLang(R.string.ban)

                        if (isBuddyRoom) {
                            tabType2?.visibility = View.GONE
                        }

                        tabType1!!.setOnClickListener {
                            VeldarenAPI.setLiveSquareCrew(roomNo, data.encryptCustNo, "Y", object : APIListener<APIModel>() {
                                override fun onPostExcute(serverData: APIModel?) {
                                    viewModel?.hideProgress()

                                    bottomSheetDialog.dismiss()

                                    if (serverData != null && serverData.isSuccessYN) {
                                        // The member is appended to the end of managerMembers,
                                        // after any header, owner and crew rows; an empty
                                        // managerMembers gets no header here, because headers are
                                        // only added by the first getAllMembersList call.
                                        followMembers.remove(data)

                                        data.crewYn = "Y"
                                        managerMembers.add(data)
                                        setAdapterListData()
                                    }
                                }

                                override fun inBackground(serverData: APIModel?): APIModel? {
                                    return serverData
                                }
                            })
                        }

                        tabType2!!.setOnClickListener {
                            bottomSheetDialog.dismiss()

                            val builder = CustomDialog.Builder()
                            builder.Type(CustomDialog.TYPE.CHECK)
                                    .Message(MultilangUtil.getMultiLang(R.string.ban_text))
                                    .PositiveClick {
                                        // Banning needs both the confirmation and a successful
                                        // response; only then does the member leave followMembers
                                        // and the total count drop by one.
                                        VeldarenAPI.requestToServerSetMyFollow(custNo, "N", roomNo, data.encryptCustNo, object : APIListener<APIModel>() {
                                            override fun onPostExcute(serverData: APIModel?) {
                                                viewModel?.hideProgress()

                                                if (serverData != null && serverData.isSuccessYN) {
                                                    followMembers.remove(data)

                                                    // 전체 멤버 카운트 수정
                                                    if (!TextUtils.isEmpty(binding.totalCnt.text)) {
                                                        binding.totalCnt.text = (binding.totalCnt.text.toString().toInt() - 1).toString()
                                                    }

                                                    setAdapterListData()
                                                }
                                            }

                                            override fun inBackground(serverData: APIModel?): APIModel? {
                                                return serverData
                                            }
                                        })
                                    }

                            viewModel?.showCustomDialog(builder)
                        }
                    }
                })
            }

            // The sheet is shown only when the button carried a tag; its bind listener fills it
            // when it is bound.
            viewModel?.showBottomSheetDialog(bottomSheetDialog)
        }
    }

    /**
     * Called after every action; passes false so no further headers are inserted, and refreshes
     * the whole list because the positions of moved rows are not tracked.
     */
    fun setAdapterListData() {
        mAdapter!!.setData(getAllMembersList(false))
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Joins the waiting, manager and ordinary lists in that order. With isFirstInit true it first
     * inserts a header row at index 0 of each non-empty list, changing the shared lists
     * themselves, so a second call with true would add another header. Example: a first page of 2
     * waiting, 1 owner and 5 followers yields 3 + 2 + 6 = 11 rows.
     */
    fun getAllMembersList(isFirstInit: Boolean): ArrayList<MyFollowerInfo> {
        val allMembers = ArrayList<MyFollowerInfo>()

        if (isFirstInit) {
            if (approvalMembers.size > 0) {
                val memberInfo = MyFollowerInfo()
                memberInfo.isSection = true
                memberInfo.sectionTitle = MultilangUtil.getMultiLang(R.string.approve_waiting_member)
                approvalMembers.add(0, memberInfo)
            }

            if (managerMembers.size > 0) {
                val memberInfo = MyFollowerInfo()
                memberInfo.isSection = true
                memberInfo.sectionTitle = MultilangUtil.getMultiLang(R.string.manager_crew)
                managerMembers.add(0, memberInfo)
            }

            if (followMembers.size > 0) {
                val memberInfo = MyFollowerInfo()
                memberInfo.isSection = true
                memberInfo.sectionTitle = MultilangUtil.getMultiLang(R.string.normal_member)
                followMembers.add(0, memberInfo)
            }
        }

        // index 0 holds the section header, so a list is shown only when it has members besides it
        if (approvalMembers.size > 1) {
            allMembers.addAll(approvalMembers)
        }
        // managerMembers is added whatever its size, so an empty list adds no rows and a list
        // without a header is still shown.
        allMembers.addAll(managerMembers)
        if (followMembers.size > 1) {
            allMembers.addAll(followMembers)
        }

        return allMembers
    }

    /**
     * Inner class, so binding can read the activity's isOwner; rows are either section headers or
     * members, told apart by isSection on the item.
     */
    inner class MemberListAdapter(context: Context, layoutID: Int) : RecyclerAdapter<MemberListAdapter.MemberListHolder, MyFollowerInfo>(context, layoutID) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberListHolder {
            return MemberListHolder(getView(parent, viewType), viewType)
        }

        override fun onBindHolder(holder: MemberListHolder, position: Int) {
            // getItem is assumed to return an item for every bound position.
            val item = getItem(position)!!

            // Header rows hide the member layout and show only the section title.
            if (item.isSection) {
                holder.memberLayout.visibility = View.GONE
                holder.memberSection.visibility = View.VISIBLE

                holder.memberSection.text = item.sectionTitle
            } else {
                holder.memberLayout.visibility = View.VISIBLE
                holder.memberSection.visibility = View.GONE

                holder.storeName.text = item.room_name

                if (!TextUtils.isEmpty(item.profile_img)) {
                    val safeImageUrl = item.profile_img
                    val finalImgUrl = if (!QUtil.safeContains(safeImageUrl, "http://") && !QUtil.safeContains(safeImageUrl, "https://")) {
                        Constants.DPURL + safeImageUrl
                    } else {
                        safeImageUrl
                    }

                    Glide.with(holder.profileImg.context).load(finalImgUrl).into(holder.profileImg as ImageView)
                } else {
                    // An empty profile image falls back to a bundled drawable.
                    holder.profileImg.setImageResource(R.drawable.img_lsprofile_d110)
                }

                // Owner view: waiting rows get a highlighted background, hidden details and
                // cancel_approve button text; ordinary members get the managing button with no
                // type label; crew get both the label and the button; an owner row shows the
                // manager label and no button.
                if (isOwner) {
                    if (item.isWaiting) {
                        holder.memberLayout.setBackgroundColor(QUtil.colorStringCheck("#fff915"))
                        holder.memberDetailLayout.visibility = View.GONE
                        holder.approveBtn.text = MultilangUtil.getMultiLang(R.string.cancel_approve)
                    } else if (!item.isOwner && !item.isCrew) {
                        holder.memberDetailLayout.visibility = View.VISIBLE
                        holder.memberLayout.setBackgroundColor(QUtil.colorStringCheck("#ffffff"))
                        holder.memberType.visibility = View.GONE
                        holder.memberTypeLine.visibility = View.GONE
                        holder.approveBtn.visibility = View.VISIBLE
                        holder.approveBtn.text = MultilangUtil.getMultiLang(R.string.managing)
                    } else {
                        holder.memberLayout.setBackgroundColor(QUtil.colorStringCheck("#ffffff"))
                        holder.memberDetailLayout.visibility = View.VISIBLE
                        holder.memberType.visibility = View.VISIBLE
                        holder.memberTypeLine.visibility = View.VISIBLE
                        if (item.isOwner) {
                            holder.approveBtn.visibility = View.GONE
                            holder.memberType.text = MultilangUtil.getMultiLang(R.string.manager)
                        } else {
                            holder.approveBtn.visibility = View.VISIBLE
                            holder.approveBtn.text = MultilangUtil.getMultiLang(R.string.managing)
                            holder.memberType.text = MultilangUtil.getMultiLang(R.string.crew)
                        }
                    }
                } else {
                    // Non-owner view shows type labels for owner and crew rows and hides the
                    // action button on every member row.
                    if (item.isOwner || item.isCrew) {
                        holder.memberLayout.setBackgroundColor(QUtil.colorStringCheck("#ffffff"))
                        holder.memberDetailLayout.visibility = View.VISIBLE
                        holder.memberType.visibility = View.VISIBLE
                        holder.memberTypeLine.visibility = View.VISIBLE
                        if (item.isOwner) {
                            holder.memberType.text = MultilangUtil.getMultiLang(R.string.manager)
                        } else {
                            holder.memberType.text = MultilangUtil.getMultiLang(R.string.crew)
                        }
                    } else {
                        holder.memberType.visibility = View.GONE
                        holder.memberTypeLine.visibility = View.GONE
                    }
                    holder.approveBtn.visibility = View.GONE
                }
                // followDt must be non-null; it is parsed with the pattern yyMMddHHmmss and shown
                // as yyyy-MM-dd.
                val milliGMTDate = QDateUtil.getMilliGMTDate(item.followDt!!, "yyMMddHHmmss")
                holder.memberJoinDate.text = QDateUtil.getDayTimeToString(milliGMTDate, "yyyy-MM-dd")

                // onApproveBtn reads this tag to learn which member the button belongs to.
                holder.approveBtn.tag = item

                // Owner is checked first, so an entry with both flags shows the manager tag.
                if (item.isOwner) {
                    holder.memberTag.visibility = View.VISIBLE
                    holder.memberTag.setImageResource(R.drawable.cmnt_member_tag_m)
                } else if (item.isCrew) {
                    holder.memberTag.visibility = View.VISIBLE
                    holder.memberTag.setImageResource(R.drawable.cmnt_member_tag_c)
                } else {
                    holder.memberTag.visibility = View.GONE
                }

                holder.memberLayout.setOnClickListener {
                    // After a 100 ms delay, opens the member's live room when room_number starts
                    // with "livechat"; otherwise it shows the follow_inactive message.
                    holder.memberLayout.postDelayed({
                        if (!TextUtils.isEmpty(item.room_number) && QUtil.safeStartsWith(item.room_number, "livechat")) {
                            val setActiveInfoParams = HashMap<String, String>()
                            setActiveInfoParams["room_no"] = item.room_number!!
                            QMessageManager.goLiveVeldaren(QUtil.getSafeContext(context), setActiveInfoParams, null)
                        } else {
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.follow_inactive))
                        }
                    }, 100)
                }
            }
        }

        /**
         * Looks up each row view once when the holder is created; binding then only sets contents.
         */
        inner class MemberListHolder(itemView: View, viewType: Int) : RecyclerHolder(itemView, viewType) {
            internal var profileImg =
                    itemView.findViewById<SYTADOR_ImageRoundedView>(R.id.profile_img)
            internal var memberLayout =
                    itemView.findViewById<RelativeLayout>(R.id.member_layout)
            internal var storeName =
                    itemView.findViewById<TextView>(R.id.name)
            internal var memberDetailLayout =
                    itemView.findViewById<LinearLayout>(R.id.member_detail_layout)
            internal var approveBtn =
                    itemView.findViewById<TextView>(R.id.approve_btn)
            internal var memberType =
                    itemView.findViewById<TextView>(R.id.member_type)
            internal var memberTypeLine =
                    itemView.findViewById<View>(R.id.member_type_line)
            internal var memberJoinDate =
                    itemView.findViewById<TextView>(R.id.member_join_date)
            internal var memberSection =
                    itemView.findViewById<TextView>(R.id.member_section)
            internal var memberTag = itemView.findViewById<ImageView>(R.id.member_tag)

            /**
             * Rounds the profile image corners by 15 dp, converted to pixels for the current
             * screen.
             */
            init {
                profileImg.run {
                    setRoundPixel(dpToPixel(15))
                }
            }
        }

    }

    /**
     * Converts dp to pixels using the display density and truncates the result; for example, 15 dp
     * gives 30 at density 2.0 and 22 at density 1.5.
     */
    private fun dpToPixel(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
    }
}
