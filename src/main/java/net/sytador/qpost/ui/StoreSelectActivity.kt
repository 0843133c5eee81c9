/*
 * Lets the user pick one of their followed store rooms or a buddy group to share a pending message
 * into, then opens that room with the message and closes. onCreate sets up the header and list and
 * requests the first page. getMyLiveForumList fetches pages of followed stores and passes each
 * non-empty page to setFellowAdapter, which sorts entries into three lists that grow across pages
 * and rebuilds every row. Scrolling near the end requests the next page while loadmore is set.
 * onClick reads the tapped row's tag, fills page-share fields on the delivery message and opens
 * the room.
 */
package net.sytador.qpost.ui

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.adapter.FellowsListAdapter
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.GroupInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.StoreSelectBinding
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.livesquare.FollowStoreInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ShareTypeActivity
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class StoreSelectActivity : ViewModelActivity() , View.OnClickListener{
    lateinit var binding : StoreSelectBinding

    private var selectGroup: GroupInfo? = null
    private var fellowsListAdapter: FellowsListAdapter? = null
    private var isOnCreate = false
    private lateinit var shareInfo: ShareTypeActivity.Info
    val PAGE_SIZE = 20
    /**
     * One-based page number sent with each request; it advances only when a full page of PAGE_SIZE
     * items arrives.
     */
    var page = 1
    /**
     * These three lists keep every entry from all pages loaded so far, so each rebuild shows
     * earlier pages as well as the new one.
     */
    private val myStoreInfoArrayList = ArrayList<FollowStoreInfo>()
    private val fellowsInfoArrayList = ArrayList<FollowStoreInfo>()
    private val fellowsCommunityArrayList = ArrayList<FollowStoreInfo>()
    /**
     * Keyed by roomNumber across all three lists, so a room that shows up twice in one page or
     * again on a later page is added only once.
     */
    private val checkMap = HashMap<String, FollowStoreInfo>()
    /**
     * Stays true until a row is clicked; onBackPressed clears the message link only while it is
     * still true.
     */
    private var isCancel = true
    /**
     * Keeps scrolling from starting a second request: a scroll-triggered load clears it, and only
     * a full page sets it again, so a short page ends paging.
     */
    private var loadmore = true
    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onCreate() {
        isOnCreate = true
        binding = setContentLayout(R.layout.store_select) as StoreSelectBinding
        binding.setViewModel(getViewModel() as TempViewModel)

        // The launching intent must carry a Serializable "share_info" extra of this type,
        // otherwise the cast throws.
        shareInfo = intent.getSerializableExtra("share_info") as ShareTypeActivity.Info
        binding.headerLayout.setBackBtnImage(R.drawable.btn_header_close_selector)
        binding.headerLayout.hideRightDoneBtn()
        binding.headerLayout.setTitleText(MultilangUtil.getMultiLang(R.string.store_select_share_talk))
        binding.listView.setLayoutManager(LinearLayoutManager(this))

        // This runs only if an adapter already exists; the first build creates it in
        // setFellowAdapter.
        if(fellowsListAdapter != null) {
            fellowsListAdapter!!.initSelectKey()
        }
        isOnCreate = false
        // The list is built only when this response arrives, not here.
        getMyLiveForumList()
    }

    //팔로우 정보 셋
    fun setFellowAdapter(liveForumDataList: ArrayList<FollowStoreInfo>?) {

        // Items with myInfoYn "Y" go to the own-store list whatever their subtype; otherwise
        // subtype "S" goes to joined stores and "C" to community stores, and any other subtype is
        // dropped. Example: page 1 brings A(Y) and B(S), page 2 brings B and C(C); B is skipped
        // the second time, and the rows become header, A, header, B, community header, C, buddy
        // header, groups, footer.
        val datas = java.util.ArrayList<FellowsListAdapter.FellowsItem>()
        if (liveForumDataList != null) {
            for (i in liveForumDataList.indices) {
                val followStoreInfo = liveForumDataList[i]
                if (QUtil.safeEqual(followStoreInfo.myInfoYn, "Y")) {
                    if (!checkMap.containsKey(followStoreInfo.roomNumber)) {
                        myStoreInfoArrayList.add(followStoreInfo)
                        checkMap[followStoreInfo.roomNumber] = followStoreInfo
                    }
                } else if (QUtil.safeEqual(followStoreInfo.livesquareSubType, "S")) {
                    if (!checkMap.containsKey(followStoreInfo.roomNumber)) {
                        fellowsInfoArrayList.add(followStoreInfo)
                        checkMap[followStoreInfo.roomNumber] = followStoreInfo
                    }
                } else if (QUtil.safeEqual(followStoreInfo.livesquareSubType, "C")) {
                    if (!checkMap.containsKey(followStoreInfo.roomNumber)) {
                        fellowsCommunityArrayList.add(followStoreInfo)
                        checkMap[followStoreInfo.roomNumber] = followStoreInfo
                    }
                }
            }
        }
        // The own-store and joined-store headers are always added, even when their lists are
        // empty, unlike the community header below.
        datas.add(FellowsListAdapter.FellowsItem(MultilangUtil.getMultiLang(R.string.fellow_expantable_made_live_forum)))
        if (myStoreInfoArrayList.size > 0) {
            for (j in myStoreInfoArrayList.indices) {
                val myStoreInfo = myStoreInfoArrayList[j]
                datas.add(FellowsListAdapter.FellowsItem(myStoreInfo))
            }
        }

        datas.add(FellowsListAdapter.FellowsItem(MultilangUtil.getMultiLang(R.string.fellow_expantable_join_live_forum)))
        if (fellowsInfoArrayList.size > 0) {
            for (k in fellowsInfoArrayList.indices) {
                val join_store_info = fellowsInfoArrayList[k]
                datas.add(FellowsListAdapter.FellowsItem(join_store_info))
            }
        }

        if (fellowsCommunityArrayList != null && fellowsCommunityArrayList.size > 0) {
            datas.add(FellowsListAdapter.FellowsItem(MultilangUtil.getMultiLang(R.string.fellow_expantable_join_community_store)))
            for (k in fellowsCommunityArrayList.indices) {
                val join_csstore_info = fellowsCommunityArrayList[k]
                datas.add(FellowsListAdapter.FellowsItem(join_csstore_info))
            }
        }


        // 그룹정보 세팅
        datas.add(FellowsListAdapter.FellowsItem(MultilangUtil.getMultiLang(R.string.fellow_expantable_buddy_link)))
        // Buddy groups are read from Contacts again on every rebuild, are not checked against
        // checkMap, and are skipped when their room number is empty.
        val groupInfoList: List<GroupInfo> = Contacts.getInstance().getBuddyGroupData()
        for (groupInfo in groupInfoList) {
            if (!TextUtils.isEmpty(groupInfo.getRoomNumber())) {
                datas.add(FellowsListAdapter.FellowsItem(groupInfo))
            }
        }

        // The footer row always comes last, after the groups.
        datas.add(FellowsListAdapter.FellowsItem(R.layout.list_footer_view))

        // Only the first build creates the adapter and attaches the scroll listener; later pages
        // replace all rows through changeData.
        if (fellowsListAdapter == null) {
            fellowsListAdapter = FellowsListAdapter(datas, this)
            binding.listView.setAdapter(fellowsListAdapter)
            binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // visibleItemCount counts attached child views, so the check fires once the
                    // first visible position is within one screen of the end. Example: 30 items,
                    // 10 children, first visible 20 gives 20 >= 30 - 10, which requests the next
                    // page.
                    val visibleItemCount = recyclerView.getChildCount()
                    val totalItemCount = recyclerView.getLayoutManager()!!.getItemCount()
                    val pastVisibleItems: Int = (recyclerView.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()
                    // load the next page once the end of the list is reached
                    if (totalItemCount > 1) {
                        if(pastVisibleItems >= totalItemCount - visibleItemCount) {
                            if( loadmore){
                                loadmore = false
                                getMyLiveForumList()
                            }
                        }
                    }
                }
            })

        } else {
            fellowsListAdapter!!.changeData(datas)
        }
    }

    private fun getMyLiveForumList() {
        // inBackground turns resultData into a FollowStoreInfo whose data list holds this page;
        // onPostExcute applies it to the list.
        VeldarenAddrAPI.requestToServerGetMyFollowingShoppingTalkList(page, PAGE_SIZE, object : APIListener<FollowStoreInfo>() {
            override fun inBackground(response: APIModel?): FollowStoreInfo? {
                var result: FollowStoreInfo? = null
                if (response != null && response.resultData != null) {
                    result = APIManager.getDataArray<FollowStoreInfo>(response.resultData, FollowStoreInfo::class.java)
                }
                return result
            }

            override fun onPostExcute(result: FollowStoreInfo?) {
                if (result?.data != null && result.data!!.size > 0) {
                    // A page with at least PAGE_SIZE items means more may follow. Example: 20
                    // items moves page from 1 to 2, while 7 items leaves page as it is.
                    if(result.data!!.size >= PAGE_SIZE){
                        loadmore = true
                        page +=  1
                    }
                    // Exceptions from building rows are printed and dropped, so the empty-message
                    // check below still runs.
                    try  {
                        setFellowAdapter(result.data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // Shown when all three store lists are still empty, including when the result is
                // null or has no data; buddy groups do not count, and nothing shown here hides it
                // again.
                if (myStoreInfoArrayList.size == 0 && fellowsInfoArrayList.size == 0 && fellowsCommunityArrayList.size == 0) {
                    binding.emptyMessage.setVisibility(View.VISIBLE)
                }
            }
        })
    }
    /**
     * Backing out without choosing a room removes the link from the delivery message; super runs
     * first.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(shareInfo.deliveryMsg!=null&&isCancel) {
            shareInfo.deliveryMsg!!.link=null
        }
    }
    override fun onCloseButtonClick(v: View) {
        onBackPressed()
    }
    /**
     * Only the row ids base and row_layout count; the row's tag supplies the room number and name
     * for a store or a buddy group.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.base || id == R.id.row_layout) {
            val tag: Any? = v.tag
            if (tag is FollowStoreInfo || tag is GroupInfo) {
                var group: String? = null
                var name: String? = null
                if (tag is FollowStoreInfo) {
                    group = tag.roomNumber
                    name = tag.room_name
                } else if (tag is GroupInfo) {
                    group = tag.roomNumber
                    name = tag.getName()
                }


                // deliveryMsg must be non-null here. For PAGE_INFO, url, title and image are
                // copied into contentsMsgInfo. An empty page_type gives "PG". "SP" gives "SP", and
                // any other type keeps the existing contents_type. A non-empty type also sets the
                // goods data, img_contents_url and open_page_type "2".
                when(shareInfo.deliveryMsg!!.contentsMsgType){
                    MessageInfo.ContentsMsgType.PAGE_INFO->{
                        val contentsMsgInfo = shareInfo.deliveryMsg!!.contentsMsgInfo
                        val pageShareInfo = shareInfo.deliveryMsg!!.pageShareInfo
                        contentsMsgInfo?.contents_url = pageShareInfo?.url
                        contentsMsgInfo?.contents = pageShareInfo?.title
                        contentsMsgInfo?.img_url = pageShareInfo?.image
                        if (TextUtils.isEmpty(pageShareInfo?.page_type)) {
                            contentsMsgInfo?.contents_type = "PG"
                        } else {
                            if (QUtil.safeEqual(pageShareInfo?.page_type, "SP")) {
                                contentsMsgInfo?.contents_type = "SP"
                            }

                            contentsMsgInfo?.setGoodsListData(pageShareInfo?.title, pageShareInfo?.image,
                                    pageShareInfo?.url, pageShareInfo?.str_final_price)
                            contentsMsgInfo?.img_contents_url = pageShareInfo?.url
                            contentsMsgInfo?.open_page_type = "2"
                        }
                        contentsMsgInfo?.contents_title = MultilangUtil.getMultiLang(R.string.go_to_page)
                    }
                    else->{

                    }
                }
                // The room opens only when a name is present, and then group must be non-null. The
                // activity finishes in either case.
                if (!TextUtils.isEmpty(name)) {
                    val roomMap = HashMap<String, String>().apply {
                        put("room_no", group!!)
                        put("shop_name", name!!)
                    }
                    QMessageManager.goLiveVeldaren(this, roomMap, shareInfo.deliveryMsg)
                }
                finish()
            }
            // Cleared for any click on these ids, even when the tag is neither a store nor a
            // group.
            isCancel =false
        }
    }



}
