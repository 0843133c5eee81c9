/*
 * Shows a paged list of communities, either those of one store room or the ones the user has
 * visited, and lets the user create a new community. onCreate parses the store's nation code and
 * customer number out of the room number and sets the header and layouts from the intent flags. It
 * then loads the first page, and loads another each time scrolling stops at the bottom.
 * getCommunityList shares pageNo and isLoadFromServer with the scroll listener and
 * onActivityResult: one request runs at a time, page 1 replaces the view model's list and later
 * pages are appended. Returning from the create-community web page with the refresh request code
 * resets paging and reloads.
 */
package net.sytador.qpost.message.ui.square

import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.CommunityBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.livesquare.CommunityInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.view.adapter.BaseBindAdapter
import net.sytador.qpost.viewmodel.CommunityModel
import net.sytador.qpost.viewmodel.ListModel

class CommunityActivity : ViewModelActivity() {
    var roomNo: String? = null
    var nationCd: String? = null
    /**
     * Empty until a room number is given, in which case it holds the third pipe-separated part.
     */
    var custNo: String = ""
    var isMine: Boolean = true //맵민 가게 커뮤니티 리스트인지
    var isStoreCommunity: Boolean = false
    var ownerImg: String? = null
    /**
     * Next page to request, starting at 1; it advances only after a page with items arrives.
     */
    internal var pageNo = 1
    internal val pageSize = 20
    /**
     * Gate for paging, where true means another page may be requested. It is cleared when a
     * request starts and set again only when that request returns items, so an empty or failed
     * page stops further loading until a refresh.
     */
    private var isLoadFromServer = true

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommunityAdapter(getViewModel()))
    }

    val binding: CommunityBinding
        get() = super.getViewBinding() as CommunityBinding

    override fun onCreate() {
        viewBinding = setContentLayout(R.layout.community)
        binding.communityListRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.communityListRecyclerView.adapter = bindingComponent as CommunityAdapter

        if (intent != null && intent.hasExtra("room_number")) {
            roomNo = intent.getStringExtra("room_number")
            // The room number must hold at least three parts separated by a literal "|"; for
            // "a|KR|100", nationCd becomes "KR" and custNo becomes "100".
            nationCd = roomNo!!.split("|")[1]
            custNo = roomNo!!.split("|")[2]
        }
        if (intent != null && intent.hasExtra("owner_name")) {
            getViewModel().setOwnerName(intent.getStringExtra("owner_name")!!)
        }
        if (intent != null && intent.hasExtra("is_my_community")) {
            isMine = intent.getBooleanExtra("is_my_community", false)
        }
        if (intent != null && intent.hasExtra("is_store_community")) {
            isStoreCommunity = intent.getBooleanExtra("is_store_community", false)
        }
        if (intent != null && intent.hasExtra("owner_img")) {
            ownerImg = intent.getStringExtra("owner_img")
        }

        // Own community lists show mineLayout; other lists show noMineLayout, with the owner's
        // image loaded when one was given.
        if (isMine) {
            binding.noMineLayout.visibility = View.GONE
            binding.mineLayout.visibility = View.VISIBLE
            if (isStoreCommunity) {
                getViewModel().headerModel.setTitle(MultilangUtil.getMultiLang(R.string.my_community))
            } else {
                getViewModel().headerModel.setTitle(MultilangUtil.getMultiLang(R.string.visited_community))
            }
        } else {
            binding.noMineLayout.visibility = View.VISIBLE
            binding.mineLayout.visibility = View.GONE
            getViewModel().headerModel.setTitle(MultilangUtil.getMultiLang(R.string.group_booth))
            if (!TextUtils.isEmpty(ownerImg)) {
                Glide.with(this).load(MediaManager.imageUrlCheck(ownerImg)).into(binding.profileImage)
            }
        }

        // Even on own lists, mineLayout is hidden for anyone who is not a curator.
        if (Veldaren.getInstance().myInfo != null) {
            val myInfo = Veldaren.getInstance().myInfo
            if (!myInfo!!.isCurator) {
                binding.mineLayout.visibility = View.GONE
            }
        }

        getCommunityList()

        // canScrollVertically(1) is false once the list is at its bottom, so each scroll state
        // change there asks for the next page. The isLoadFromServer gate drops these calls while a
        // request is running or after the last page.
        binding.communityListRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!recyclerView.canScrollVertically(1)) {
                    getCommunityList()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code is used as an ordinal of SET_REQUEST_CODE, matching the ordinal passed
        // in onMakeCommunity; a code outside that range would throw.
        val request = StartActivityManager.SET_REQUEST_CODE.values()[requestCode]
        when (request) {
            StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH -> {
                // Both values are reset so the reload starts again from page 1 and replaces the
                // list, even if paging had ended.
                isLoadFromServer = true
                pageNo = 1
                getCommunityList()
            }
            else -> {}
        }
    }

    /**
     * Store lists are fetched by custNo and nationCd, visited lists by page alone; both use
     * pageSize 20 and share the same page handling.
     */
    fun getCommunityList() {
        if (isLoadFromServer) {
            isLoadFromServer = false

            if (isStoreCommunity) {
                VeldarenAPI.requestToserverGetCommunityStoreList(custNo, nationCd, pageNo, pageSize, object : APIListener<CommunityInfo>() {
                    override fun inBackground(response: APIModel?): CommunityInfo? {
                        return if (response != null && response.isSuccessYN && response.resultStr != null) {
                            Gson().fromJson(response.resultStr, CommunityInfo::class.java)
                        } else {
                            null
                        }
                    }

                    override fun onPostExcute(data: CommunityInfo?) {
                        // With pageSize 20, the first reply sets the list and moves pageNo to 2.
                        // The next reply appends and moves it to 3, and so on until a page comes
                        // back empty.
                        isLoadFromServer = if (data != null && data.data!!.size > 0) {
                            if (pageNo == 1) {
                                getViewModel().itemList = data.data!!
                            } else {
                                getViewModel().addItem(data.data!!)
                            }

                            // notifyChange refreshes the bindings after the list changes.
                            viewModel.notifyChange()

                            pageNo += 1
                            true
                        } else {
                            false
                        }
                    }
                })
            } else {
                // The visited list is requested without custNo or nationCd, so it does not depend
                // on the room number.
                VeldarenAPI.requestToserverGetVisitedStoreList(pageNo, pageSize, object : APIListener<CommunityInfo>() {
                    override fun inBackground(response: APIModel?): CommunityInfo? {
                        return if (response != null && response.isSuccessYN && response.resultStr != null) {
                            Gson().fromJson(response.resultStr, CommunityInfo::class.java)
                        } else {
                            null
                        }
                    }

                    override fun onPostExcute(data: CommunityInfo?) {
                        isLoadFromServer = if (data != null && data.data!!.size > 0) {
                            if (pageNo == 1) {
                                getViewModel().itemList = data.data!!
                            } else {
                                getViewModel().addItem(data.data!!)
                            }

                            pageNo += 1

                            viewModel.notifyChange()
                            true
                        } else {
                            false
                        }
                    }
                })
            }
        }
    }


    fun onDone(v: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * The refresh request code makes onActivityResult reload the list after the web page returns.
     */
    fun onMakeCommunity(v: View) {
        StartActivityManager(v.context).activity(WebPageActivity::class.java)
                .putExtra("url", "/GMKT.INC/Mobile/Live/LiveStore/CreateCommunity.aspx")
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
                .start()
    }

    override fun createViewModel() {
        createViewModel(CommunityModel::class.java)
    }

    override fun getViewModel(): CommunityModel {
        return super.getViewModel() as CommunityModel
    }

    /**
     * Reads items through the view model, which serves as its list model, so list changes made in
     * getCommunityList show up here.
     */
    inner class CommunityAdapter(private val viewModel: CommunityModel) : BaseBindAdapter<ViewHolder, CommunityInfo>() {
        override fun getListModel(): ListModel<CommunityInfo> {
            return viewModel
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(viewModel, position, getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The adapter itself is passed as the binding component for each inflated row.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.community_row, parent, false, this)
            return ViewHolder(binding)
        }
    }

    inner class ViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: CommunityModel, position: Int, data: CommunityInfo) {
            // The row whose roomNumber equals the room being viewed is collapsed to zero height,
            // so the current community is hidden from its own list; other rows get 70 dp.
            if (QUtil.safeEqual(data.roomNumber, roomNo)) {
                binding.root.findViewById<RelativeLayout>(R.id.main_layout).layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            } else {
                binding.root.findViewById<RelativeLayout>(R.id.main_layout).layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPixel(70))
            }

            // The integer arguments are binding variable ids for the row layout. The view model,
            // position and item are set and then bound at once, so the row shows the new data
            // before it is drawn.
            binding.setVariable(27, viewModel)
            binding.setVariable(21, position)
            binding.setVariable(6, data)
            binding.executePendingBindings()
        }
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result; 70 dp at density 2.0
     * gives 140 px.
     */
    private fun dpToPixel(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
    }
}
