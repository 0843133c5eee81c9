/*
 * Binds the rows of a store's tweet feed in a RecyclerView, choosing each row's layout from the
 * view model and filling it from StoreTweetInfo records. The view model drives the list:
 * getItemType returns a layout resource id that doubles as the view type, getItemSize gives the
 * count, and getData and getStoreInfo supply the row and store data that TweetHolder.bind reads
 * for each position. bind compares each post with the row above it, so consecutive posts of the
 * same kind and the same formatted time share one title and date block. A click goes either to the
 * optional clickListener or to the activity's commonWebUrl() listener, with a URL stored in the
 * view tag, and store owners get a long-press sheet that deletes a post through ChattingAPI.
 * BannerPager pages the store's goods and events in the banner row, and the private date helpers
 * turn server date strings into display text.
 */
package net.sytador.qpost.message.adapter

import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import net.sytador.qpost.R
import net.sytador.qpost.common.HorizontalCatchCotroller
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.TweetItemAdplusExhibitionBinding
import net.sytador.qpost.databinding.TweetItemAdplusGoodsBinding
import net.sytador.qpost.databinding.TweetItemAdplusGoodsChildBinding
import net.sytador.qpost.databinding.TweetItemBannerBinding
import net.sytador.qpost.databinding.TweetItemCastBinding
import net.sytador.qpost.databinding.TweetItemDealplusBinding
import net.sytador.qpost.databinding.TweetItemHeaderBinding
import net.sytador.qpost.databinding.TweetItemMamegoBinding
import net.sytador.qpost.databinding.TweetItemNewsBinding
import net.sytador.qpost.databinding.TweetItemRuletRowBinding
import net.sytador.qpost.databinding.TweetItemShareplusGroupbyBinding
import net.sytador.qpost.databinding.TweetItemStoryBinding
import net.sytador.qpost.databinding.TweetItemSurveyRowBinding
import net.sytador.qpost.databinding.TweetItemSystemBinding
import net.sytador.qpost.databinding.TweetItemTweetBinding
import net.sytador.qpost.main.CommonActivity
import net.sytador.qpost.message.data.chatroom.RoomBuilder
import net.sytador.qpost.message.data.livesquare.Event
import net.sytador.qpost.message.data.livesquare.Goods
import net.sytador.qpost.message.data.livesquare.Item
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo
import net.sytador.qpost.message.ui.square.StoreActivity
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.FirebaseRemoteManager
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.adapter.BaseBindAdapter
import net.sytador.qpost.viewmodel.ListModel
import net.sytador.qpost.viewmodel.TweetViewModel

/**
 * dpToPixel, the delete sheet and the banner price URL cast a context straight to StoreActivity,
 * so those paths expect one, while the live-cast and shop-menu clicks check for it first. The
 * recyclerView is kept so BannerPager can hand it to HorizontalCatchCotroller and dpToPixel can
 * reach the display metrics.
 */
class TweetAdapter(val viewModel: TweetViewModel, var recyclerView: RecyclerView)
    : BaseBindAdapter<TweetAdapter.TweetHolder, StoreTweetInfo>() {

    /**
     * Today's date as yyyyMMdd in the device locale, computed once when the adapter is built.
     * setLastMessageTime and getTweetMessageTime compare against this value for the adapter's
     * whole lifetime, so it stays fixed if the adapter is still in use after the day changes.
     */
    private val today: String = QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyyyMMdd")

    /**
     * Optional shared click handler; when set it replaces the default web-URL handling for most
     * row types. The tag on the clicked view depends on the row: the booth for system rows, the
     * whole StoreTweetInfo for most others, and for ad-plus goods children the parent post rather
     * than the child item.
     */
    var clickListener: View.OnClickListener? = null

    /**
     * Converts dp to whole pixels through TypedValue.applyDimension with the StoreActivity's
     * display metrics, and the float result is truncated. For example, 8 dp at density 2.0 returns
     * 16, while 3 dp at density 1.5 gives 4.5 and returns 4. The RecyclerView's context must be a
     * StoreActivity or the cast throws.
     */
    fun dpToPixel(dp: Int): Int {
        val displayMetrics: DisplayMetrics = (recyclerView.context as StoreActivity).resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics).toInt()
    }

    /**
     * The view type is the layout resource id chosen by the view model, which is why
     * onCreateViewHolder can inflate it directly and bind can compare types against R.layout
     * constants.
     */
    override fun getItemViewType(position: Int): Int {
        return viewModel.getItemType(position)
    }

    /**
     * Exposes the view model as the list source that BaseBindAdapter works with.
     */
    override fun getListModel(): ListModel<StoreTweetInfo> {
        return viewModel
    }

    /**
     * Positions that resolve to header, banner and empty layouts are part of this count as well as
     * the posts, because bind sees those layout ids at real positions.
     */
    override fun getItemCount(): Int {
        return viewModel.getItemSize()
    }

    /**
     * Inflates the layout whose id arrived as the view type, not attached to the parent as
     * RecyclerView requires, and passes the adapter itself as the DataBindingComponent, so the
     * cast needs the adapter to implement that interface.
     */
    override fun onCreateViewHolder(parent: ViewGroup, layoutID: Int): TweetHolder {
        return TweetHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutID, parent, false, this as DataBindingComponent))
    }

    /**
     * All binding logic lives in TweetHolder.bind, which looks up its own data by position.
     */
    override fun onBindViewHolder(holder: TweetHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Holds the generic ViewDataBinding, and bind branches on its concrete generated type. A
     * layout id that matches none of the handled binding classes gets only the shared variables
     * and no type-specific setup.
     */
    inner class TweetHolder internal constructor(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Binds one row in four steps: it clears old listeners, works out this row's data and the
         * previous post, attaches owner long-press handling, then sets the shared binding
         * variables and fills the type-specific views. Most branches read preData to decide
         * whether this row continues the group above it, so a row shows the right header only when
         * it is bound against its current neighbour.
         */
        fun bind(position: Int) {
            // A recycled holder keeps the listeners of its last row. Clearing both here means that
            // any branch which sets no listener leaves the row inert, for example a post whose
            // click setup is skipped because the user is not logged in.
            binding.root.setOnClickListener(null)
            binding.root.setOnLongClickListener(null)

            val binder = this
            val context = binding.root.context
            val itemViewType: Int = getItemViewType(position)
            val beforIndex: Int = position - 1
            // -1 stands for no row above. It never equals a layout resource id, so the first row
            // always starts a new group.
            val beforeItemViewType: Int = if (beforIndex >= 0) getItemViewType(beforIndex) else -1
            // Header, banner and empty rows carry no StoreTweetInfo, so data is null for them.
            // Every other branch dereferences data with !! and therefore needs getData to return a
            // record for its position.
            val data: StoreTweetInfo? =
                    if (itemViewType == R.layout.tweet_item_header ||
                            itemViewType == R.layout.tweet_item_banner ||
                            itemViewType == R.layout.tweet_item_empty
                    ) null else viewModel.getData(position)
            // preData is the previous post. It is null when this is the first row or when the row
            // above is a header, banner or empty row, and a null preData makes the row show its
            // full title and date.
            val preData: StoreTweetInfo? = if (position > 0 && beforeItemViewType != R.layout.tweet_item_header &&
                    beforeItemViewType != R.layout.tweet_item_banner && beforeItemViewType != R.layout.tweet_item_empty
            ) viewModel.getData(position - 1) else null
            // Set per type below. In the tweet branch it is reused later to decide whether the ad
            // button forwards its tap to the row.
            var isDelete = false
            val storeInfo = viewModel.getStoreInfo()
            val isLogin: Boolean = viewModel.isLogin()

            // Long mClick 시
            when (binding) {
                // 1. 스토어 운영자 글 삭제
                is TweetItemTweetBinding, is TweetItemStoryBinding, is TweetItemDealplusBinding, is TweetItemCastBinding, is TweetItemMamegoBinding -> {
                    // Deal-plus rows are deletable only when their type is "O", the same value
                    // that selects the bazaar layout further down. Tweet, story, cast and mamego
                    // rows are always deletable.
                    if (binding is TweetItemDealplusBinding) {
                        if (!QUtil.safeEqual(data!!.type, "O")) {
                            isDelete = false
                        } else {
                            isDelete = true
                        }
                    } else {
                        isDelete = true
                    }
                    // Only a store whose ownerYn passes QUtil.safeEqualYn gets the delete sheet;
                    // non-owners fall to the branch below.
                    if (isDelete && storeInfo != null && QUtil.safeEqualYn(storeInfo.ownerYn)) {
                        // Captured so that the listener deletes the post bound here; a later bind
                        // attaches a new listener with its own post.
                        val info = data
                        binder.binding.root.setOnLongClickListener {
                            val dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
                            // The sheet has one red button, and tapping it sends the delete
                            // request for this post's tweet_no in the room held by the
                            // StoreActivity.
                            dialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.delete_this_tweet), ContextCompat.getColor(context, R.color.color_ff4141)) {
                                val roomNo: String? = (context as StoreActivity).roomNo
                                ChattingAPI.requestDelStoreTweet(roomNo, info!!.tweet_no, object : APIListener<APIModel?>() {
                                    // Passes the response through unchanged, so onPostExcute
                                    // receives exactly what the API returned.
                                    override fun inBackground(tagO: APIModel?): APIModel? {
                                        return tagO
                                    }

                                    // The sheet is closed whatever the outcome. Only a response
                                    // whose isSuccessYN holds reloads the activity's layout so the
                                    // deleted post disappears; a null or failed response leaves
                                    // the list as it is.
                                    override fun onPostExcute(apiModel: APIModel?) {
                                        dialog.dismiss()
                                        if (apiModel != null && apiModel.isSuccessYN())
                                            (context as StoreActivity).refreshLayout()
                                    }
                                })
                            })
                            dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                                override fun bind(bottomSheetDialog: BottomSheetDialog) {
                                }
                            })
                            // The sheet is shown through the StoreActivity's view model. In any
                            // other context the listener builds the sheet but never shows it.
                            if (context is StoreActivity)
                                (context as StoreActivity?)!!.viewModel.showBottomSheetDialog(dialog)
                            // Returning false reports the long press as not consumed.
                            false
                        }
                    } else if (isDelete && context is View.OnLongClickListener) {
                        // Non-owners fall back to the context's own long-click handler when the
                        // context implements View.OnLongClickListener, and the booth is placed in
                        // the tag before that handler is attached.
                        binder.binding.root.tag = data?.booth
                        binder.binding.root.setOnLongClickListener(context as View.OnLongClickListener?)
                    }
                }

                is TweetItemNewsBinding -> {
                    // News rows are always deletable, and their long press is bound to cardLayout
                    // rather than the row root. The sheet and the request match the tweet case,
                    // but non-owners get no fallback handler here.
                    isDelete = true
                    if (isDelete && storeInfo != null && QUtil.safeEqualYn(storeInfo.ownerYn)) {
                        val info = data
                        binding.cardLayout.setOnLongClickListener {
                            val dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
                            dialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.delete_this_tweet), ContextCompat.getColor(context, R.color.color_ff4141)) {
                                val roomNo: String? = (context as StoreActivity).roomNo
                                ChattingAPI.requestDelStoreTweet(roomNo, info!!.tweet_no, object : APIListener<APIModel?>() {
                                    override fun inBackground(tagO: APIModel?): APIModel? {
                                        return tagO
                                    }

                                    override fun onPostExcute(apiModel: APIModel?) {
                                        dialog.dismiss()
                                        if (apiModel != null && apiModel.isSuccessYN())
                                            (context as StoreActivity).refreshLayout()
                                    }
                                })
                            })
                            dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                                override fun bind(bottomSheetDialog: BottomSheetDialog) {
                                }
                            })
                            if (context is StoreActivity)
                                (context as StoreActivity?)!!.viewModel.showBottomSheetDialog(dialog)
                            false
                        }
                    }
                }
                else -> {}
            }

            // 테이블 뷰 초기화 (data binding 변수 id)
            binding.setVariable(27, viewModel)
            binding.setVariable(21, position)
            // data is null for header, banner and empty rows, so their layouts must accept a null
            // record.
            binding.setVariable(6, data)
            // A nullable cast of the view's context. The branches that default to commonWebUrl()
            // then use activity!!, so those paths need a CommonActivity.
            val activity = context as CommonActivity?

            // item click listener
            when (binding) {
                is TweetItemHeaderBinding -> {
                    // The banner-setting button shows only when the store has no banner yet and
                    // its sub-type is not GALLERY.
                    if (!viewModel.hasBanner && storeInfo != null && !QUtil.safeEqual(storeInfo.livesquareSubType, StoreInfo.GALLERY))
                        binding.btnBannerSetting.visibility = View.VISIBLE
                    else
                        binding.btnBannerSetting.visibility = View.GONE

                    // An owner of a STORE-type store who is also a seller gets the comment-setting
                    // button instead, and this overrides the banner-setting choice made just
                    // above.
                    if (storeInfo != null && QUtil.safeEqualYn(storeInfo.ownerYn) && QUtil.safeEqual(storeInfo.livesquareSubType, StoreInfo.STORE) && QUtil.safeEqualYn(storeInfo.ownerSellerYN)) {
                        binding.btnCommentSetting.visibility = View.VISIBLE
                        binding.btnBannerSetting.visibility = View.GONE
                    } else
                        binding.btnCommentSetting.visibility = View.GONE
                }
                is TweetItemBannerBinding -> {
                    // The pager appears only when the store has at least one banner item; with a
                    // null or empty allItem both the pager and the indicator are hidden.
                    if (storeInfo != null && storeInfo.allItem != null && storeInfo.allItem!!.size > 0) {
                        // The existing pager adapter gets the new list only when it exists and
                        // viewModel.lastInfoNo is non-zero. Otherwise, including the first bind, a
                        // fresh BannerPager replaces it.
                        if (binding.bannerPager.adapter != null && viewModel.lastInfoNo != 0L) {
                            val adapter = binding.bannerPager.adapter as BannerPager
                            adapter.setItems(storeInfo.allItem!!)
                            binding.bannerPager.adapter!!.notifyDataSetChanged()
                        } else {
                            // The new pager receives the outer recyclerView so its pages can share
                            // one HorizontalCatchCotroller built on it.
                            val adapter = BannerPager(context, recyclerView, storeInfo.allItem!!)
                            binding.bannerPager.adapter = adapter
                            adapter.notifyDataSetChanged()
                        }
                        binding.bannerPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            }

                            override fun onPageSelected(position: Int) {
                            }

                            override fun onPageScrollStateChanged(state: Int) {
                            }
                        })
                        binding.bannerPager.visibility = View.VISIBLE
                        binding.indicator.visibility = View.VISIBLE
                        // The indicator count follows the item count, for example 3 for three
                        // banner items.
                        binding.indicator.setCount(storeInfo.allItem!!.size)
                    } else {
                        binding.bannerPager.visibility = View.GONE
                        binding.indicator.visibility = View.GONE
                    }
                }
                is TweetItemSystemBinding -> {
                    // 상단 컨텐츠 셋팅
                    if (data!!.isLiveHelp) {
                        // Live-help posts use the bundled help image whatever img_path holds. For
                        // other posts the image shows only when img_path is non-empty.
                        binding.image.visibility = View.VISIBLE
                        Glide.with(binding.root.context)
                                .load(R.drawable.qoo_10_helpimg)
                                .into(binding.image)
                    } else if (!TextUtils.isEmpty(data.img_path)) {
                        binding.image.visibility = View.VISIBLE
                        Glide.with(binding.root.context)
                                .load(MediaManager.imageUrlCheck(data.img_path))
                                .into(binding.image)
                    } else
                        binding.image.visibility = View.GONE

                    // A null or empty content clears the text, so a recycled row does not keep the
                    // previous post's message.
                    if (!TextUtils.isEmpty(data.content))
                        binding.content.text = data.content
                    else
                        binding.content.text = ""

                    // 날짜 셋팅
                    var isHeaderShow = true
                    // A row continues the group above, hiding its title, date and top margin, only
                    // when the previous row has the same view type and the same formatted time. If
                    // exactly one of the two posts has an admon_share_url, the row always starts a
                    // new group. For example, two system posts whose reg_dt values give the same
                    // getCompareTimeByGMT string show one header over both.
                    if (preData != null && beforeItemViewType == itemViewType) {
                        // 같은 RecyclerView Item 인 경우, 이전 글이면서 띄워져야 하는 대상이 있는지 체크
                        if (TextUtils.isEmpty(preData.admon_share_url) != TextUtils.isEmpty(data.admon_share_url))
                            isHeaderShow = true // 애드몬 쉐어 글인경우 항상 새로운 글처럼 처리
                        else
                            isHeaderShow = !TextUtils.equals(getCompareTimeByGMT(preData.reg_dt!!), getCompareTimeByGMT(data.reg_dt!!))
                    }
                    // Live-help posts never show a header, even when they would start a group.
                    if (data.isLiveHelp)
                        isHeaderShow = false // 라이브 헬프는 headerTitle 과 시간 숨김

                    if (isHeaderShow) {
                        // A header directly under a booth-written post drops its top margin.
                        if (preData != null && preData.isBoothWrite) {
                            binding.topMargin.visibility = View.GONE
                        } else {
                            binding.topMargin.visibility = View.VISIBLE
                        }
                        binding.typeTitle.visibility = View.VISIBLE
                        binding.registDate.visibility = View.VISIBLE
                        // The title is the system message when the post has a booth whose roomSeq
                        // is empty. Otherwise it is the tweet or the admon tweet title, depending
                        // on whether admon_share_url is set.
                        if (data.booth != null && TextUtils.isEmpty(data.booth!!.roomSeq)) {
                            // 운영자 메시지
                            binding.typeTitle.text = MultilangUtil.getMultiLang(R.string.system_message)
                        } else if (TextUtils.isEmpty(data.admon_share_url)) {
                            binding.typeTitle.text = MultilangUtil.getMultiLang(R.string.tweet)
                        } else {
                            // 애드몬 글인 경우
                            binding.typeTitle.text = MultilangUtil.getMultiLang(R.string.admon_tweet)
                        }
                        // System rows format their date with getTweetMessageTime, which treats
                        // reg_dt as a millisecond count and yields Today, Yesterday or a date.
                        binding.registDate.text = getTweetMessageTime(data.reg_dt!!)
                    } else {
                        binding.topMargin.visibility = View.GONE
                        binding.typeTitle.visibility = View.GONE
                        binding.registDate.visibility = View.GONE
                    }
                    // item click listener
                    if (clickListener != null) {
                        // With a shared clickListener the tag is the booth, not the post. Without
                        // one, the post's url goes into the tag for the activity's commonWebUrl()
                        // listener.
                        binding.root.tag = data.booth
                        binding.root.setOnClickListener(clickListener)
                    } else {
                        binding.root.tag = data.url
                        binding.root.setOnClickListener(activity!!.commonWebUrl())
                    }
                }
                is TweetItemTweetBinding -> {

                    // 상단 컨텐츠 셋팅
                    Glide.with(binding.root.context)
                            .load(MediaManager.imageUrlCheck(data!!.img_path))
                            .into(binding.tweetImg)
                    if (!TextUtils.isEmpty(data.content))
                        binding.tweetTitle.text = data.content
                    else
                        binding.tweetTitle.text = ""
                    // The mamemon marker shows whenever mamemonImgUrl is non-empty; this branch
                    // does not load that image.
                    if (!TextUtils.isEmpty(data.mamemonImgUrl))
                        binding.tweetMameq.visibility = View.VISIBLE
                    else
                        binding.tweetMameq.visibility = View.GONE

                    // 하단 컨텐츠 셋팅
                    // 1. 애드몬 처리
                    if (QUtil.safeEqualYn(data.admon_get_yn) || !TextUtils.isEmpty(data.admon_share_url)) {
                        // The ad button appears when the post can be collected (admon_get_yn) or
                        // shared (admon_share_url). When both hold, admon_get_yn wins.
                        if (QUtil.safeEqualYn(data.admon_get_yn)) {
                            // The Get state has no click of its own. Setting isDelete to true
                            // makes the button forward its tap to the row's click further down.
                            binding.admonShareBtn.text = "Get"
                            binding.admonShareBtnClickLayout.setOnClickListener(null)
                            isDelete = true
                        } else {
                            // Btn 설정
                            binding.admonShareBtn.text = "Share"
                            // The Share state tags the button with the share URL. The store's
                            // openAffiliateCode is added as the saffiliate parameter when the
                            // store has one.
                            val shareUrl = data.admon_share_url
                            val uriHelper = UriHelper(shareUrl)
                            if (storeInfo != null && !TextUtils.isEmpty(storeInfo.openAffiliateCode))
                                uriHelper.addParameter("saffiliate", storeInfo.openAffiliateCode, false)
                            binding.admonShareBtnClickLayout.tag = uriHelper.getUri()!!.toString()
                            // 로그인 체크
                            if (isLogin)
                                // Only logged-in users can open the share URL; for others the
                                // button does nothing.
                                binding.admonShareBtnClickLayout.setOnClickListener(activity!!.commonWebUrl())
                            else
                                binding.admonShareBtnClickLayout.setOnClickListener(null)
                            // Share buttons keep their own listener, so their tap is not forwarded
                            // to the row.
                            isDelete = false
                        }
                        binding.admonShareBtnClickLayout.visibility = View.VISIBLE
                        // Brandmon 아이콘 설정
                        if (!TextUtils.isEmpty(data.admon_img_url)) {
                            // A brand image replaces the default admon icon; without one, the
                            // default frame and the admon icon are shown. Glide is given the
                            // context cast to FragmentActivity here.
                            Glide.with((context as FragmentActivity?)!!)
                                    .load(MediaManager.imageUrlCheck(data.admon_img_url))
                                    .into(binding.brandmonIcon)
                            binding.admonIcon.visibility = View.GONE
                        } else {
                            binding.brandmonIcon.setImageResource(R.drawable.tweet_mon_bg_line)
                            binding.admonIcon.setImageResource(R.drawable.tweet_icon_admon)
                            binding.admonIcon.visibility = View.VISIBLE
                        }

                        // HtmlFeeding Layout
                        if (data.isShowHtmlFeeding) {
                            // The HTML feeding area follows the post's isShowHtmlFeeding flag and
                            // exists only for ad posts.
                            binding.admonTweetHtmlFeedingLayout.visibility = View.VISIBLE
                        } else {
                            binding.admonTweetHtmlFeedingLayout.visibility = View.GONE
                        }
                    } else {
                        // Plain posts hide both ad views and keep the button without forwarding.
                        binding.admonShareBtnClickLayout.visibility = View.GONE
                        binding.admonTweetHtmlFeedingLayout.visibility = View.GONE
                        isDelete = false
                    }

                    // 2. 일반적인 경우 처리
                    val helper = UriHelper(data.url)
                    // A row click has three outcomes. A shared clickListener gets the whole post
                    // in the tag. A url with move=SM, when the safe context is a StoreActivity,
                    // switches the store to its shop-menu tab. Any other row gets the activity's
                    // web-URL listener with url in the tag.
                    if (clickListener != null) {
                        binding.root.tag = data
                        binding.root.setOnClickListener(clickListener)
                    } else if (helper.hasKey("move") && QUtil.safeEqual("SM", helper.getParamterValue("move", "")) && QUtil.getSafeContext(context) is StoreActivity) {
                        val info = data
                        // The tag is written only when the row is tapped. Then the StoreActivity
                        // found from the tapped view's context moves to the SHOP_MENU tab.
                        binding.root.setOnClickListener { view: View ->
                            binder.binding.root.tag = info.url
                            val storeActivity = QUtil.getSafeContext(view.context) as StoreActivity
                            storeActivity.moveStoreTab(RoomBuilder.DIRECT_MOVE.SHOP_MENU.value)
                        }
                    } else {
                        binding.root.tag = data.url
                        binding.root.setOnClickListener(activity!!.commonWebUrl())
                    }
                    // Runs after the row listener is attached, so the forwarded callOnClick
                    // reaches whichever row handler was chosen above.
                    if (isDelete) {
                        binding.admonShareBtnClickLayout.setOnClickListener { v: View? -> binder.binding.root.callOnClick() }
                    }

                    // 날짜 정렬
                    var isHeaderShow = true
                    // Uses the same grouping rule as system rows: the same view type, the same
                    // formatted time, and the same presence or absence of a share URL.
                    if (preData != null && beforeItemViewType == itemViewType) {
                        // 같은 RecyclerView Item 인 경우, 이전 글이면서 띄워져야 하는 대상이 있는지 체크
                        if (TextUtils.isEmpty(preData.admon_share_url) != TextUtils.isEmpty(data.admon_share_url))
                            isHeaderShow = true // 애드몬 쉐어 글인경우 항상 새로운 글처럼 처리
                        else
                            isHeaderShow = !TextUtils.equals(getCompareTimeByGMT(preData.reg_dt!!), getCompareTimeByGMT(data.reg_dt!!))
                    }

                    if (isHeaderShow) {
                        // 이전 글이 booth 인 경우 상단 여백 숨김
                        if ((beforeItemViewType == R.layout.tweet_item_booth || preData != null && preData.isBoothWrite)) {
                            // Here the top margin also drops when the row above is a booth layout,
                            // not only when the previous post is booth-written.
                            binding.topMargin.visibility = View.GONE
                        } else {
                            binding.topMargin.visibility = View.VISIBLE
                        }

                        binding.typeTitle.visibility = View.VISIBLE
                        binding.registDate.visibility = View.VISIBLE
                        if (QUtil.safeEqual(data.type, "P"))
                            binding.typeTitle.text = MultilangUtil.getMultiLang(R.string.admon_tweet) // 애드몬 글인 경우
                        else
                            binding.typeTitle.text = MultilangUtil.getMultiLang(R.string.tweet)
                        // The date shown is the same getCompareTimeByGMT string used for grouping,
                        // so every post in a group would show the same value.
                        binding.registDate.text = getCompareTimeByGMT(data.reg_dt!!)
                    } else {
                        binding.topMargin.visibility = View.GONE
                        binding.typeTitle.visibility = View.GONE
                        binding.registDate.visibility = View.GONE
                    }
                }
                is TweetItemStoryBinding -> {

                    // 날짜 정렬
                    var isHeaderShow = true
                    // Stories group only on a matching view type and formatted time; the share-URL
                    // check is not applied. A grouped story is hidden here, and the header block
                    // below runs only for a new group.
                    if (preData != null && beforeItemViewType == itemViewType) {
                        // 같은 RecyclerView Item 인 경우, 이전 글이면서 띄워져야 하는 대상이 있는지 체크
                        isHeaderShow = !TextUtils.equals(getCompareTimeByGMT(preData.reg_dt!!), getCompareTimeByGMT(data!!.reg_dt!!))
                        if (!isHeaderShow) {
                            binding.topMargin.visibility = View.GONE
                            binding.typeTitle.visibility = View.GONE
                            binding.registDate.visibility = View.GONE
                        }
                    }
                    if (isHeaderShow) {
                        if (preData != null && preData.isBoothWrite)
                            binding.topMargin.visibility = View.GONE
                        else
                            binding.topMargin.visibility = View.VISIBLE

                        binding.typeTitle.visibility = View.VISIBLE
                        binding.registDate.visibility = View.VISIBLE
                        binding.registDate.text = getCompareTimeByGMT(data!!.reg_dt!!)
                    }

                    // 사이즈 결정
                    if (isHeaderShow) {
                        // The first story of a group gets the big card and later stories in the
                        // same group get the compact card. Both cards show the image, a video
                        // badge when QUtil.safeEqualYn(video_yn) holds, the text, the sender and
                        // the counts, with empty counts shown as 0.
                        binding.storyBigLayout.visibility = View.VISIBLE
                        binding.storySmallLayout.visibility = View.GONE
                        Glide.with(binding.root.context)
                                .load(MediaManager.imageUrlCheck(data!!.img_path))
                                .into(binding.storyBigImg)
                        if (QUtil.safeEqualYn(data.video_yn))
                            binding.storyBigVideoStatus.visibility = View.VISIBLE
                        else
                            binding.storyBigVideoStatus.visibility = View.GONE
                        binding.storyBigContent.text = data.content
                        Glide.with(binding.root.context)
                                .load(MediaManager.imageUrlCheck(data.sender_profile_img))
                                .into(binding.storyBigOwnerProfile)
                        binding.storyBigOwnerName.text = data.sender_nm
                        if (!TextUtils.isEmpty(data.like_cnt))
                            binding.storyBigLikeCnt.text = data.like_cnt
                        else
                            binding.storyBigLikeCnt.text = "0"
                        if (!TextUtils.isEmpty(data.comment_cnt))
                            binding.storyBigCommentCnt.text = data.comment_cnt
                        else
                            binding.storyBigCommentCnt.text = "0"
                    } else {
                        binding.storyBigLayout.visibility = View.GONE
                        binding.storySmallLayout.visibility = View.VISIBLE
                        Glide.with(binding.root.context)
                                .load(MediaManager.imageUrlCheck(data!!.img_path))
                                .into(binding.storySmallImg)
                        if (QUtil.safeEqualYn(data.video_yn))
                            binding.storySmallVideoStatus.visibility = View.VISIBLE
                        else
                            binding.storySmallVideoStatus.visibility = View.GONE
                        binding.storySmallContent.text = data.content
                        Glide.with(binding.root.context)
                                .load(MediaManager.imageUrlCheck(data.sender_profile_img))
                                .into(binding.storySmallOwnerProfile)
                        binding.storySmallOwnerName.text = data.sender_nm
                        if (!TextUtils.isEmpty(data.like_cnt))
                            binding.storySmallLikeCnt.text = data.like_cnt
                        else
                            binding.storySmallLikeCnt.text = "0"
                        if (!TextUtils.isEmpty(data.comment_cnt))
                            binding.storySmallCommentCnt.text = data.comment_cnt
                        else
                            binding.storySmallCommentCnt.text = "0"
                    }

                    // item click listener
                    val helper = UriHelper(data!!.url)
                    // The story link gets the store's affiliate code as saffiliate before it is
                    // stored in the tag.
                    if (storeInfo != null && !TextUtils.isEmpty(storeInfo.openAffiliateCode))
                        helper.addParameter("saffiliate", storeInfo.openAffiliateCode, false)

                    // Stories are clickable only for logged-in users; logged-out rows keep the
                    // listeners cleared at the start of bind.
                    if (isLogin) {
                        if (clickListener != null) {
                            binding.root.tag = data
                            binding.root.setOnClickListener(clickListener)
                        } else {
                            binding.root.tag = helper.getUri()!!.toString()
                            binding.root.setOnClickListener(activity!!.commonWebUrl())
                        }
                    }
                }
                is TweetItemCastBinding -> {

                    // 날짜 정렬
                    var isHeaderShow = true
                    // Casts group by an equal post type rather than an equal view type, together
                    // with the same formatted time. A grouped cast hides its type block and its
                    // margin.
                    if (preData != null && TextUtils.equals(preData.type, data!!.type)) {
                        // 같은 RecyclerView Item 인 경우, 이전 글이면서 띄워져야 하는 대상이 있는지 체크
                        isHeaderShow = !TextUtils.equals(getCompareTimeByGMT(preData.reg_dt!!), getCompareTimeByGMT(data.reg_dt!!))
                        if (!isHeaderShow) {
                            binding.castTypeLayout.visibility = View.GONE
                            binding.topMargin.visibility = View.GONE
                        }
                    }

                    if (isHeaderShow) {
                        if (preData != null && preData.isBoothWrite)
                            binding.topMargin.visibility = View.GONE
                        else
                            binding.topMargin.visibility = View.VISIBLE

                        binding.castTypeLayout.visibility = View.VISIBLE
                        // Onair status "P" shows the preview title and a preview date, taken from
                        // onair_preview_dt when present and otherwise from reg_dt through
                        // setLastMessageTime. Status "L" shows the live badge and no date.
                        if (QUtil.safeEqual(data!!.onair_status, "P")) {
                            binding.typeTitle.text = MultilangUtil.getMultiLang(R.string.livecast_preview)
                            binding.registDate.visibility = View.GONE
                            binding.previewDate.visibility = View.VISIBLE
                            if (!TextUtils.isEmpty(data.onair_preview_dt))
                                binding.previewDate.text = getCastPreviewTime(data.onair_preview_dt!!)
                            else
                                setLastMessageTime(data.reg_dt, binding.previewDate)
                            binding.liveBadge.visibility = View.GONE
                        } else if (QUtil.safeEqual(data.onair_status, "L")) {
                            binding.typeTitle.text = MultilangUtil.getMultiLang(R.string.live_cast)
                            binding.registDate.visibility = View.GONE
                            binding.previewDate.visibility = View.GONE
                            binding.liveBadge.visibility = View.VISIBLE
                        } else {
                            // Any other status shows reg_dt through getCompareTimeByGMT, like
                            // other posts.
                            binding.typeTitle.text = MultilangUtil.getMultiLang(R.string.live_cast)
                            binding.registDate.visibility = View.VISIBLE
                            binding.registDate.text = getCompareTimeByGMT(data.reg_dt!!)
                            binding.previewDate.visibility = View.GONE
                            binding.liveBadge.visibility = View.GONE
                        }
                    }

                    // 사이즈 결정
                    if (QUtil.safeEqual(data!!.onair_status, "P")) {
                        // 일부만 날짜 비교 후 처리
                        var getLong = 0L
                        // For status "P", getDiffDay on the preview date, or on reg_dt when there
                        // is none, picks the size. A result of 0 gives the big card without its
                        // status strip, and any other value gives the small card with time, watch
                        // and like counts hidden.
                        getLong = if (!TextUtils.isEmpty(data.onair_preview_dt)) {
                            getDiffDay(data.onair_preview_dt!!)
                        } else {
                            getDiffDay(data.reg_dt!!)
                        }
                        if (getLong == 0L) {
                            binding.castBigLayout.visibility = View.VISIBLE
                            binding.castSmallLayout.visibility = View.GONE
                            binding.castBigDetailStatusLayout.visibility = View.GONE
                            Glide.with(binding.root.context)
                                    .load(MediaManager.imageUrlCheck(data.img_path))
                                    .into(binding.castBigImg)
                            binding.castBigContent.text = data.content
                        } else {
                            binding.castBigLayout.visibility = View.GONE
                            binding.castSmallLayout.visibility = View.VISIBLE
                            binding.castSmallPlayTime.visibility = View.GONE
                            binding.castSmallWatchCnt.visibility = View.GONE
                            binding.castSmallLikeCnt.visibility = View.GONE
                            Glide.with(binding.root.context)
                                    .load(MediaManager.imageUrlCheck(data.img_path))
                                    .into(binding.castSmallImg)
                            binding.castSmallContent.text = data.content
                        }
                    } else if (QUtil.safeEqual(data.onair_status, "L")) {
                        // Status "L" always uses the big card with its status strip, showing like
                        // and watch counts with 0 for empty values.
                        binding.castBigLayout.visibility = View.VISIBLE
                        binding.castSmallLayout.visibility = View.GONE
                        Glide.with(binding.root.context)
                                .load(MediaManager.imageUrlCheck(data.img_path))
                                .into(binding.castBigImg)
                        binding.castBigContent.text = data.content
                        binding.castBigDetailStatusLayout.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(data.like_cnt))
                            binding.castBigLikeCnt.text = data.like_cnt
                        else
                            binding.castBigLikeCnt.text = "0"
                        if (!TextUtils.isEmpty(data.watchCnt))
                            binding.castBigWatchCnt.text = data.watchCnt
                        else
                            binding.castBigWatchCnt.text = "0"
                    } else {
                        // Other statuses use the small card with play time, watch count and like
                        // count.
                        binding.castBigLayout.visibility = View.GONE
                        binding.castSmallLayout.visibility = View.VISIBLE
                        binding.castSmallPlayTime.visibility = View.VISIBLE
                        binding.castSmallWatchCnt.visibility = View.VISIBLE
                        binding.castSmallLikeCnt.visibility = View.VISIBLE
                        Glide.with(binding.root.context)
                                .load(MediaManager.imageUrlCheck(data.img_path))
                                .into(binding.castSmallImg)
                        binding.castSmallContent.text = data.content
                        // Only one leading zero is removed from record_duration: "05:32" becomes
                        // "5:32" and "00:45" becomes "0:45". An empty duration hides the play
                        // time.
                        if (!TextUtils.isEmpty(data.record_duration)) {
                            binding.castSmallPlayTime.visibility = View.VISIBLE
                            var time = data.record_duration
                            if (time!!.startsWith("0")) {
                                time = time.substring(1, time.length)
                            }
                            binding.castSmallPlayTime.text = time
                        } else
                            binding.castSmallPlayTime.visibility = View.GONE
                        if (!TextUtils.isEmpty(data.like_cnt))
                            binding.castSmallLikeCnt.text = data.like_cnt
                        else
                            binding.castSmallLikeCnt.text = "0"
                        if (!TextUtils.isEmpty(data.watchCnt))
                            binding.castSmallWatchCnt.text = data.watchCnt
                        else
                            binding.castSmallWatchCnt.text = "0"
                    }

                    // item click listener
                    binding.root.tag = data.url

                    // The row becomes clickable only for logged-in users and a non-empty url.
                    // Without a shared clickListener, a StoreActivity context gets a live-cast
                    // lookup whose onair_no is read from the url query once, at bind time. Any
                    // other context gets no listener.
                    if (isLogin && !TextUtils.isEmpty(data.url)) {
                        if (clickListener != null) {
                            binding.root.tag = data
                            binding.root.setOnClickListener(clickListener)
                        } else if (context is StoreActivity) {
                            // liveCast getID
                            val onairNo: String? = Uri.parse(data.url).getQueryParameter("onair_no")
                            // Each tap shows the progress indicator and asks VeldarenAPI for the
                            // live-cast info; onPostExcute only hides the indicator again.
                            binding.root.setOnClickListener {
                                viewModel.showProgress()
                                VeldarenAPI.requestToServerGetLiveCastInfo(onairNo, object : APIListener<APIModel?>() {
                                    override fun inBackground(response: APIModel?): APIModel? {
                                        return response
                                    }

                                    override fun onPostExcute(apiModel: APIModel?) {
                                        viewModel.hideProgress()
                                    }
                                })
                            }
                        }
                    }
                }
                is TweetItemDealplusBinding -> {
                    // 상단 컨텐츠 셋팅
                    Glide.with(binding.root.context)
                            .load(MediaManager.imageUrlCheck(data!!.img_path))
                            .into(binding.goodsImage)
                    binding.goodsContent.text = data.content

                    // Type "O" is the bazaar layout with only a price line. Other types are deal
                    // layouts whose subType picks the label and the price block.
                    if (QUtil.safeEqual(data.type, "O")) {
                        // 라이브 바자 타입
                        var isHeaderShow = true
                        // Bazaar rows group with a previous row of the same type and the same
                        // formatted time.
                        if (preData != null && TextUtils.equals(preData.type, data.type)) {
                            // 같은 RecyclerView Item 인 경우, 이전 글이면서 띄워져야 하는 대상이 있는지 체크
                            isHeaderShow = !TextUtils.equals(getCompareTimeByGMT(preData.reg_dt!!), getCompareTimeByGMT(data.reg_dt!!))
                            if (!isHeaderShow)
                                binding.topMargin.visibility = View.GONE
                        }
                        if (isHeaderShow) {
                            // 이전 글이 booth 글인 경우 상단 여백 숨김
                            if (preData != null && preData.isBoothWrite)
                                binding.topMargin.visibility = View.GONE
                            else
                                binding.topMargin.visibility = View.VISIBLE
                            binding.typeTitle.visibility = View.VISIBLE
                            binding.registDate.visibility = View.VISIBLE
                            binding.typeTitle.setText(R.string.live_bazaar)
                            // Bazaar titles use grey text and no icon. The drawables are cleared
                            // explicitly because the deal branch of the same layout sets an icon.
                            binding.typeTitle.setTextColor(QUtil.colorStringCheck("#bbbbbb"))
                            binding.typeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            binding.registDate.text = getCompareTimeByGMT(data.reg_dt!!)
                        } else {
                            binding.topMargin.visibility = View.GONE // 붙어 있는 메시지로 중복 데이터 미노출 처리
                            binding.typeTitle.visibility = View.GONE
                            binding.registDate.visibility = View.GONE
                        }
                        // The price line shows only for a non-empty price, and both deal price
                        // blocks stay hidden for bazaar rows.
                        if (!TextUtils.isEmpty(data.price)) {
                            binding.bazaarPrice.visibility = View.VISIBLE
                            binding.bazaarPrice.text = data.price
                        } else {
                            binding.bazaarPrice.visibility = View.GONE
                        }
                        binding.discountGoodsLayout.visibility = View.GONE
                        binding.groupbyGoodsLayout.visibility = View.GONE

                        // 아이템 클릭
                        val helper = UriHelper(data!!.url)
                        // The affiliate code goes into the link only for bazaar rows; the deal
                        // branch below tags the raw url.
                        if (storeInfo != null && !TextUtils.isEmpty(storeInfo.openAffiliateCode))
                            helper.addParameter("saffiliate", storeInfo.openAffiliateCode, false)
                        if (isLogin) {
                            if (clickListener != null) {
                                binding.root.tag = data
                                binding.root.setOnClickListener(clickListener)
                            } else {
                                binding.root.tag = helper.getUri()!!.toString()
                                binding.root.setOnClickListener(activity!!.commonWebUrl())
                            }
                        }
                    } else {
                        // 딜+ 타입
                        var isHeaderShow = true
                        // Deal rows group only when type, subType and formatted time all match, so
                        // a daily deal after a time sale always starts a new header.
                        if (preData != null && TextUtils.equals(preData.type, data.type) && TextUtils.equals(preData.subType, data.subType)) {
                            // 같은 RecyclerView Item 인 경우, 이전 글이면서 띄워져야 하는 대상이 있는지 체크
                            isHeaderShow = !TextUtils.equals(getCompareTimeByGMT(preData.reg_dt!!), getCompareTimeByGMT(data.reg_dt!!))
                            if (!isHeaderShow) {
                                binding.topMargin.visibility = View.GONE
                                binding.typeTitle.visibility = View.GONE
                                binding.registDate.visibility = View.GONE
                            }
                        }
                        if (isHeaderShow) {
                            if (preData != null && preData.isBoothWrite)
                                binding.topMargin.visibility = View.GONE
                            else
                                binding.topMargin.visibility = View.VISIBLE

                            binding.typeTitle.visibility = View.VISIBLE
                            binding.registDate.visibility = View.VISIBLE
                            // subType DD, DT and DG each set their own label, left icon and text
                            // colour.
                            if (TextUtils.equals(data.subType, "DD")) {
                                binding.typeTitle.setText(R.string.daily_deal)
                                binding.typeTitle.setTextColor(QUtil.colorStringCheck("#dc7272"))
                                binding.typeTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tw_icon_daily, 0, 0, 0)
                            } else if (TextUtils.equals(data.subType, "DT")) {
                                binding.typeTitle.setText(R.string.time_sale)
                                binding.typeTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tw_icon_time, 0, 0, 0)
                                binding.typeTitle.setTextColor(QUtil.colorStringCheck("#607edf"))
                            } else if (TextUtils.equals(data.subType, "DG")) {
                                binding.typeTitle.setText(R.string.group_buy)
                                binding.typeTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tw_icon_group, 0, 0, 0)
                                binding.typeTitle.setTextColor(QUtil.colorStringCheck("#d19b2f"))
                            }
                            binding.registDate.text = getCompareTimeByGMT(data.reg_dt!!)
                        } else {
                            binding.topMargin.visibility = View.GONE // 붙어 있는 메시지로 중복 데이터 미노출 처리
                            binding.typeTitle.visibility = View.GONE
                            binding.registDate.visibility = View.GONE
                        }
                        binding.bazaarPrice.visibility = View.GONE

                        // Goods 타입이 다르다
                        if (TextUtils.equals(data.subType, "DD")) {
                            // 일반 딜
                            binding.discountGoodsLayout.visibility = View.VISIBLE
                            binding.groupbyGoodsLayout.visibility = View.GONE
                            binding.discountGoodsPrice.text = data.price
                            binding.discountGoodsDiscountPrice.text = data.discount_price
                            // The strike-through flag is OR-ed into the existing paint flags, so
                            // the TextView's other flags are kept; DD and DT both show the
                            // original price struck through beside the discount price.
                            binding.discountGoodsPrice.paintFlags = binding.discountGoodsPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        } else if (TextUtils.equals(data.subType, "DT")) {
                            // 타임세일
                            binding.discountGoodsLayout.visibility = View.VISIBLE
                            binding.groupbyGoodsLayout.visibility = View.GONE
                            binding.discountGoodsPrice.text = data.price
                            binding.discountGoodsDiscountPrice.text = data.discount_price
                            binding.discountGoodsPrice.paintFlags = binding.discountGoodsPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        } else if (TextUtils.equals(data.subType, "DG")) {
                            // 그룹 바이인 경우
                            binding.discountGoodsLayout.visibility = View.GONE
                            // Group buys show the current quantity and, after it, a maximum such
                            // as "/50" built from group_price_max_qty. The value "-1" hides the
                            // maximum.
                            binding.groupbyGoodsLayout.visibility = View.VISIBLE
                            binding.groupbyGoodsPrice.text = data.price
                            binding.groupbyGoodsNowQty.text = data.group_price_now_qty.toString()
                            if (data.group_price_max_qty == "-1") {
                                binding.groupbyGoodsMaxQty.visibility = View.GONE
                            } else {
                                binding.groupbyGoodsMaxQty.visibility = View.VISIBLE
                                binding.groupbyGoodsMaxQty.text = String.format("/%s", data.group_price_max_qty)
                            }
                        }

                        // 아이템 클릭
                        if (isLogin && !TextUtils.isEmpty(data.url)) {
                            // Deal rows need a login and a non-empty url to be clickable.
                            if (clickListener != null) {
                                binding.root.tag = data
                                binding.root.setOnClickListener(clickListener)
                            } else {
                                binding.root.tag = data.url
                                binding.root.setOnClickListener(activity!!.commonWebUrl())
                            }
                        }
                    }
                }
                is TweetItemAdplusGoodsBinding -> {
                    // Ad-plus goods rows always show their header; only the top margin depends on
                    // whether the previous post was booth-written.
                    if (preData != null && preData.isBoothWrite)
                        binding.topMargin.visibility = View.GONE
                    else
                        binding.topMargin.visibility = View.VISIBLE

                    // The child goods come from tweetList when it is present, otherwise from the
                    // values of adplusGoodsList.
                    val goodsList: Collection<StoreTweetInfo> = if (data!!.tweetList != null) data.tweetList!! else data.adplusGoodsList.values
                    // When no goods are found, the post registers itself in adplusGoodsList under
                    // its tweet_no.
                    if (goodsList.isEmpty())
                        data.adplusGoodsList.put(data.tweet_no, data)
                    val inflater = LayoutInflater.from(binding.root.context)
                    // The child container is emptied first, so a rebind does not append a second
                    // set of goods rows.
                    binding.adplusGoodsLayout.removeAllViews()
                    var i = 0
                    for (info in goodsList) {
                        // Each goods item inflates its own child binding with this adapter as the
                        // component. The first child sets the section date from its reg_dt and has
                        // no top line, and later children show the divider.
                        val childBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.tweet_item_adplus_goods_child, binding.adplusGoodsLayout, false, this@TweetAdapter)
                        val bind: TweetItemAdplusGoodsChildBinding = childBinding as TweetItemAdplusGoodsChildBinding
                        if (i == 0) {
                            binding.registDate.text = getCompareTimeByGMT(info.reg_dt!!)
                            bind.topLine.visibility = View.GONE
                        } else {
                            bind.topLine.visibility = View.VISIBLE
                        }
                        // The root context must be a LifecycleOwner for this assignment. Pending
                        // bindings run before the child is added and its views are filled.
                        bind.lifecycleOwner = (binding.root.context as LifecycleOwner)
                        bind.executePendingBindings()
                        binding.adplusGoodsLayout.addView(bind.root)
                        bind.goodsTitle.text = info.content
                        bind.goodsPrice.text = info.price
                        Glide.with(binding.root.context)
                                .load(MediaManager.imageUrlCheck(info.img_path))
                                .into(bind.goodsImage)
                        // A child is clickable only when the user is logged in and the child has a
                        // url. With a shared clickListener the tag is the parent post; otherwise
                        // it is the child's own url.
                        if (isLogin && !TextUtils.isEmpty(info.url)) {
                            if (clickListener != null) {
                                bind.goodsLayout.tag = data
                                bind.goodsLayout.setOnClickListener(clickListener)
                            } else {
                                bind.goodsLayout.tag = info.url
                                bind.goodsLayout.setOnClickListener(activity!!.commonWebUrl())
                            }
                        } else {
                            bind.goodsLayout.setOnClickListener(null)
                        }
                        i++
                    }
                }
                is TweetItemAdplusExhibitionBinding -> {
                    var isHeaderShow = true
                    // Groups with a previous row of the same type and the same formatted time. A
                    // new group shows its title and date, and a top margin unless the previous
                    // post was booth-written.
                    if (preData != null && TextUtils.equals(preData.type, data!!.type)) {
                        // 같은 RecyclerView Item 인 경우, 이전 글이면서 띄워져야 하는 대상이 있는지 체크
                        isHeaderShow = !TextUtils.equals(getCompareTimeByGMT(preData.reg_dt!!), getCompareTimeByGMT(data.reg_dt!!))
                        if (!isHeaderShow)
                            binding.topMargin.visibility = View.GONE
                    }
                    if (isHeaderShow) {
                        if (preData != null && preData.isBoothWrite)
                            binding.topMargin.visibility = View.GONE
                        else
                            binding.topMargin.visibility = View.VISIBLE
                        binding.typeTitle.visibility = View.VISIBLE
                        binding.registDate.visibility = View.VISIBLE
                        binding.registDate.text = getCompareTimeByGMT(data!!.reg_dt!!)
                    } else {
                        binding.topMargin.visibility = View.GONE
                        binding.typeTitle.visibility = View.GONE
                        binding.registDate.visibility = View.GONE
                    }

                    Glide.with(binding.root.context)
                            .load(MediaManager.imageUrlCheck(data!!.img_path))
                            .into(binding.itemImg)
                    binding.itemContent.text = data.content
                    // Exhibition rows need a login and a non-empty url to be clickable.
                    if (isLogin && !TextUtils.isEmpty(data.url)) {
                        if (clickListener != null) {
                            binding.root.tag = data
                            binding.root.setOnClickListener(clickListener)
                        } else {
                            binding.root.tag = data.url
                            binding.root.setOnClickListener(activity!!.commonWebUrl())
                        }
                    }
                }
                is TweetItemShareplusGroupbyBinding -> {
                    var isHeaderShow = true
                    // Uses the same type-and-time grouping rule as exhibition rows.
                    if (preData != null && TextUtils.equals(preData.type, data!!.type)) {
                        // 같은 RecyclerView Item 인 경우, 이전 글이면서 띄워져야 하는 대상이 있는지 체크
                        isHeaderShow = !TextUtils.equals(getCompareTimeByGMT(preData.reg_dt!!), getCompareTimeByGMT(data.reg_dt!!))
                        if (!isHeaderShow)
                            binding.topMargin.visibility = View.GONE
                    }
                    if (isHeaderShow) {
                        if (preData != null && preData.isBoothWrite)
                            binding.topMargin.visibility = View.GONE
                        else
                            binding.topMargin.visibility = View.VISIBLE
                        binding.typeTitle.visibility = View.VISIBLE
                        binding.registDate.visibility = View.VISIBLE
                        binding.registDate.text = getCompareTimeByGMT(data!!.reg_dt!!)
                    } else {
                        binding.topMargin.visibility = View.GONE
                        binding.typeTitle.visibility = View.GONE
                        binding.registDate.visibility = View.GONE
                    }
                    Glide.with(binding.root.context)
                            .load(MediaManager.imageUrlCheck(data!!.img_path))
                            .into(binding.goodsImage)
                    binding.goodsContent.text = data.content
                    binding.goodsPrice.text = data.price
                    // The price fields are shown as received, with no fallback for empty values.
                    binding.goodsBenefitPaymentPrice.text = data.benefit_payment_price
                    if (isLogin && !TextUtils.isEmpty(data.url)) {
                        if (clickListener != null) {
                            binding.root.tag = data
                            binding.root.setOnClickListener(clickListener)
                        } else {
                            binding.root.tag = data.url
                            binding.root.setOnClickListener(activity!!.commonWebUrl())
                        }
                    }
                }
                is TweetItemMamegoBinding -> {
                    // 날짜 정렬
                    var isHeaderShow = true
                    // Mamego rows group like cast rows, by an equal post type and the same
                    // formatted time.
                    if (preData != null && TextUtils.equals(preData.type, data!!.type)) {
                        // 같은 RecyclerView Item 인 경우, 이전 글이면서 띄워져야 하는 대상이 있는지 체크
                        isHeaderShow = !TextUtils.equals(getCompareTimeByGMT(preData.reg_dt!!), getCompareTimeByGMT(data.reg_dt!!))
                        if (!isHeaderShow) {
                            binding.typeTitle.visibility = View.GONE
                            binding.registDate.visibility = View.GONE
                            binding.topMargin.visibility = View.GONE
                        }
                    }
                    if (isHeaderShow) {
                        if (preData != null && preData.isBoothWrite)
                            binding.topMargin.visibility = View.GONE
                        else
                            binding.topMargin.visibility = View.VISIBLE

                        binding.typeTitle.visibility = View.VISIBLE
                        binding.registDate.visibility = View.VISIBLE
                        binding.registDate.text = getCompareTimeByGMT(data!!.reg_dt!!)
                    }

                    // 컨텐츠 설정
                    if (!TextUtils.isEmpty(data!!.img_path) && data.img_path!!.contains(".gif")) {
                        // An img_path that contains ".gif" anywhere is loaded as an animated GIF.
                        // Both paths crop the image to a circle.
                        Glide.with(binding.root.context)
                                .asGif()
                                .load(MediaManager.imageUrlCheck(data.img_path))
                                .apply(RequestOptions.circleCropTransform())
                                .into(binding.mamegoImg)
                    } else {
                        Glide.with(binding.root.context)
                                .load(MediaManager.imageUrlCheck(data.img_path))
                                .apply(RequestOptions.circleCropTransform())
                                .into(binding.mamegoImg)
                    }
                    // The caption is always the fixed mamemon event string, not the post content.
                    binding.mamegoText.setText(R.string.mamemon_event)

                    //클릭 처리
                    if (isLogin && !TextUtils.isEmpty(data.url)) {
                        if (clickListener != null) {
                            binding.root.tag = data
                            binding.root.setOnClickListener(clickListener)
                        } else {
                            binding.root.tag = data.url
                            binding.root.setOnClickListener(activity!!.commonWebUrl())
                        }
                    }
                }
                is TweetItemNewsBinding -> {
                    // 날짜 정렬
                    var isHeaderShow = true
                    // News rows use the system-row grouping rule, including the share-URL check,
                    // but only toggle the visibility of the title, the date and the margin.
                    if (preData != null && beforeItemViewType == itemViewType) {
                        // 같은 RecyclerView Item 인 경우, 이전 글이면서 띄워져야 하는 대상이 있는지 체크
                        if (TextUtils.isEmpty(preData.admon_share_url) != TextUtils.isEmpty(data!!.admon_share_url))
                            isHeaderShow = true // 애드몬 쉐어 글인경우 항상 새로운 글처럼 처리
                        else
                            isHeaderShow = !TextUtils.equals(getCompareTimeByGMT(preData.reg_dt!!), getCompareTimeByGMT(data.reg_dt!!))
                    }
                    if (isHeaderShow) {
                        if (preData != null && preData.isBoothWrite)
                            binding.topMargin.visibility = View.GONE
                        else
                            binding.topMargin.visibility = View.VISIBLE

                        // Only visibility is set here; unlike most branches, no date text is
                        // written.
                        binding.typeTitle.visibility = View.VISIBLE
                        binding.registDate.visibility = View.VISIBLE
                    } else {
                        binding.topMargin.visibility = View.GONE
                        binding.typeTitle.visibility = View.GONE
                        binding.registDate.visibility = View.GONE
                    }
                }
                is TweetItemRuletRowBinding -> {
                    // 날짜 정렬
                    var isHeaderShow = true
                    // Roulette rows follow the same grouping and visibility rule as news rows.
                    if (preData != null && beforeItemViewType == itemViewType) {
                        // 같은 RecyclerView Item 인 경우, 이전 글이면서 띄워져야 하는 대상이 있는지 체크
                        if (TextUtils.isEmpty(preData.admon_share_url) != TextUtils.isEmpty(data!!.admon_share_url))
                            isHeaderShow = true // 애드몬 쉐어 글인경우 항상 새로운 글처럼 처리
                        else
                            isHeaderShow = !TextUtils.equals(getCompareTimeByGMT(preData.reg_dt!!), getCompareTimeByGMT(data.reg_dt!!))
                    }
                    if (isHeaderShow) {
                        if (preData != null && preData.isBoothWrite)
                            binding.topMargin.visibility = View.GONE
                        else
                            binding.topMargin.visibility = View.VISIBLE

                        binding.typeTitle.visibility = View.VISIBLE
                        binding.registDate.visibility = View.VISIBLE
                    } else {
                        binding.topMargin.visibility = View.GONE
                        binding.typeTitle.visibility = View.GONE
                        binding.registDate.visibility = View.GONE
                    }
                }
                is TweetItemSurveyRowBinding -> {
                    //설문조사
                    // 날짜 정렬
                    var isHeaderShow = true
                    // Survey rows follow the same grouping and visibility rule as news rows.
                    if (preData != null && beforeItemViewType == itemViewType) {
                        // 같은 RecyclerView Item 인 경우, 이전 글이면서 띄워져야 하는 대상이 있는지 체크
                        if (TextUtils.isEmpty(preData.admon_share_url) != TextUtils.isEmpty(data!!.admon_share_url))
                            isHeaderShow = true // 애드몬 쉐어 글인경우 항상 새로운 글처럼 처리
                        else
                            isHeaderShow = !TextUtils.equals(getCompareTimeByGMT(preData.reg_dt!!), getCompareTimeByGMT(data.reg_dt!!))
                    }
                    if (isHeaderShow) {
                        if (preData != null && preData.isBoothWrite)
                            binding.topMargin.visibility = View.GONE
                        else
                            binding.topMargin.visibility = View.VISIBLE

                        binding.typeTitle.visibility = View.VISIBLE
                        binding.registDate.visibility = View.VISIBLE
                    } else {
                        binding.topMargin.visibility = View.GONE
                        binding.typeTitle.visibility = View.GONE
                        binding.registDate.visibility = View.GONE
                    }
                }
                else -> {
                }
            }
            // Applies the variables set above immediately instead of at the next frame, so the row
            // has its final content before RecyclerView measures it.
            binding.executePendingBindings()
        }
    }

    /**
     * Pages the store's banner items, a mix of Goods and Event entries, inside the banner row.
     * Each page is an inflated store_tweet_banner_goods view that also serves as its own key
     * object. Each page gets the activity's commonWebUrl() listener with a URL in its tag.
     */
    inner class BannerPager(val context: Context, internal var recyclerView: RecyclerView?, internal var items: ArrayList<Item>) : PagerAdapter() {
        val mInflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * Created for the first page and then shared by all pages as their touch listener, built
         * on the outer RecyclerView.
         */
        private var horizontalCatchCotroller: HorizontalCatchCotroller? = null
        /**
         * setItems keeps this equal to items.size, while getCount reads items.size directly.
         */
        var itemsSize = items.size

        /**
         * Replaces the list; the caller must call notifyDataSetChanged afterwards, as the banner
         * branch of bind does.
         */
        fun setItems(items: ArrayList<Item>) {
            this.items = items
            this.itemsSize = items.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without a parent; the page is added to the container once it is filled.
            val view: View = mInflater.inflate(R.layout.store_tweet_banner_goods, null)
            val activity: CommonActivity? = context as CommonActivity?
            if (horizontalCatchCotroller == null)
                horizontalCatchCotroller = HorizontalCatchCotroller(recyclerView as ViewGroup?)
            view.setOnTouchListener(horizontalCatchCotroller)
            val item: Item? = getData(position)
            val imageView: ImageView = view.findViewById(R.id.image)
            val contents: TextView = view.findViewById(R.id.contents)
            val price: TextView = view.findViewById(R.id.price)
            // A Goods page shows its name and a currency-formatted price. It links to the goods
            // detail URL built from the StoreActivity's roomNo and gdNo, with the store's
            // affiliate code appended when present.
            if (item is Goods) {
                contents.visibility = View.VISIBLE
                price.visibility = View.VISIBLE
                Glide.with(context as FragmentActivity)
                        .load(MediaManager.imageUrlCheck(item.gdImgUrl))
                        .into(imageView)

                // 상품 명
                contents.text = item.gdNm

                // 금액
                val nationCode: String? = DeviceInfo.getNationCode()
                // The StoreActivity's roomNo is passed as the first argument of
                // QUtil.getDetailItemSiteUrl, so this path needs a StoreActivity context.
                val type: String? = (context as StoreActivity?)!!.roomNo
                val formatPrice: String = FirebaseRemoteManager.getCurrencyPrice(item.price)
                price.text = formatPrice
                val siteUrl: String = QUtil.getDetailItemSiteUrl(type, item.gdNo)
                val helper = UriHelper(siteUrl)
                if (viewModel.getStoreInfo() != null && !TextUtils.isEmpty(viewModel.getStoreInfo()!!.openAffiliateCode))
                    helper.addParameter("saffiliate", viewModel.getStoreInfo()!!.openAffiliateCode, false)
                view.tag = helper.getUri()!!.toString()
            } else {
                // Any item that is not Goods is cast to Event. An Event page shows only its image
                // and carries eventUrl in the tag.
                val event: Event = item as Event
                Glide.with(context as FragmentActivity)
                        .load(MediaManager.imageUrlCheck(event.eventImg))
                        .into(imageView)
                contents.visibility = View.GONE
                price.visibility = View.GONE
                view.tag = event.eventUrl
            }
            view.setOnClickListener(activity!!.commonWebUrl())
            container.addView(view)
            return view
        }

        /**
         * Removes the page view that instantiateItem returned as its key.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View?)
        }

        /**
         * Pages are matched by identity, since instantiateItem returns the page view itself.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun getCount(): Int {
            return items.size
        }

        /**
         * A direct index into items, so position must be below getCount.
         */
        fun getData(position: Int): Item {
            return items[position]
        }

        inner class holder
    }

    /**
     * Parses a preview time in GMT, picking the pattern by string length: 12 characters use
     * yyMMddHHmmss, 17 use yyyyMMddHHmmssSSS, 14 use yyyyMMddHHmmss, and any other length, such as
     * 15, uses yyMMddHHmmssSSS. The parsed Date is formatted by
     * QDateUtil.getTweetCastRegDateOnBooth.
     */
    private fun getCastPreviewTime(dateStr: String): String {
        val sdf: DateFormat
        sdf = if (dateStr.length == 12) {
            SimpleDateFormat("yyMMddHHmmss")
        } else if (dateStr.length == 17) {
            SimpleDateFormat("yyyyMMddHHmmssSSS")
        } else if (dateStr.length == 14) {
            SimpleDateFormat("yyyyMMddHHmmss")
        } else {
            SimpleDateFormat("yyMMddHHmmssSSS")
        }
        // The string is read as GMT, so the resulting Date is the same instant whatever the device
        // time zone is.
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        val date: Date = sdf.parse(dateStr)
        return QDateUtil.getTweetCastRegDateOnBooth(date)
    }

    /**
     * Uses the same length rules as getCastPreviewTime and returns QDateUtil.getDiffDay for the
     * parsed instant; the cast branch treats a result of 0 as the big-card case.
     */
    private fun getDiffDay(dateStr: String): Long {
        val sdf: DateFormat
        sdf = if (dateStr.length == 12) {
            SimpleDateFormat("yyMMddHHmmss")
        } else if (dateStr.length == 17) {
            SimpleDateFormat("yyyyMMddHHmmssSSS")
        } else if (dateStr.length == 14) {
            SimpleDateFormat("yyyyMMddHHmmss")
        } else {
            SimpleDateFormat("yyMMddHHmmssSSS")
        }
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        val date: Date = sdf.parse(dateStr)
        return QDateUtil.getDiffDay(date)
    }

    /**
     * Parses a yyMMddHHmmssSSS string in GMT and formats it with getTweetRegDateOnBooth. bind uses
     * the result both as the shown date and as the grouping key, so two posts share a header
     * exactly when these strings are equal. SimpleDateFormat.parse throws ParseException when the
     * text does not parse.
     */
    fun getCompareTimeByGMT(dateStr: String): String {
        val sdf: DateFormat = SimpleDateFormat("yyMMddHHmmssSSS")
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        val date: Date = sdf.parse(dateStr)
        return QDateUtil.getTweetRegDateOnBooth(date, false)
    }

    /**
     * Shows a millisecond timestamp string as the time of day when it falls on today, as the
     * yesterday string for yesterday, and as MM/dd/yy otherwise. A null or empty value hides the
     * view.
     */
    private fun setLastMessageTime(lastReceiveMsgDt: String?, lastMessageTimeView: TextView) {
        if (lastReceiveMsgDt == null || lastReceiveMsgDt == "") {
            lastMessageTimeView.visibility = View.GONE
            return
        }
        lastMessageTimeView.visibility = View.VISIBLE
        val originDt: String = QDateUtil.getMillisecToStringDateLocale(lastReceiveMsgDt, "yyyyMMdd")
        if (today == originDt) {
            // The pattern "aa hh:mm" gives the AM/PM marker followed by the 12-hour time.
            lastMessageTimeView.text = QDateUtil.getMillisecToStringDateLocale(lastReceiveMsgDt, "aa hh:mm")
        } else if (QDateUtil.isYesterday(originDt)) {
            lastMessageTimeView.setText(R.string.yesterday)
        } else {
            lastMessageTimeView.text = QDateUtil.getMillisecToStringDateLocale(lastReceiveMsgDt, "MM/dd/yy")
        }
    }

    /**
     * Returns the today or yesterday label for a millisecond timestamp string, and otherwise the
     * booth date format of that instant. For that last case the value must parse as a Long.
     */
    private fun getTweetMessageTime(lastReceiveMsgDt: String): String? {
        val originDt: String = QDateUtil.getMillisecToStringDateLocale(lastReceiveMsgDt, "yyyyMMdd")
        return if (originDt == today) {
            MultilangUtil.getMultiLang(R.string.today)
        } else if (QDateUtil.isYesterday(originDt)) {
            MultilangUtil.getMultiLang(R.string.yesterday)
        } else {
            QDateUtil.getTweetRegDateOnBooth(Date(lastReceiveMsgDt.toLong()), false)
        }
    }

    companion object
}
