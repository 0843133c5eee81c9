/*
 * Shows a list of followed rooms in a RecyclerView, where each row can also preview that room's
 * latest post. getItemViewType reads the item's tweetInfo type and subType codes and maps them to
 * one of eleven view types. onCreateViewHolder turns each type into one of three layouts: default,
 * large or small. MyFollowerListHolder looks up only the views that belong to its layout, and
 * onBindViewHolder fills them in. The backing list mData is shared by clear, addAll, getItem and
 * getItemCount, and each change sends the matching RecyclerView notification.
 */
package net.sytador.qpost.message.ui.square

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.text.SimpleDateFormat
import java.util.TimeZone

import net.sytador.qpost.R
import net.sytador.qpost.adapter.RecyclerHolder
import net.sytador.qpost.common.Constants
import net.sytador.qpost.message.data.MyFollowerInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.viewmodel.BaseViewModel

class FollowListAdapter(
    data: ArrayList<MyFollowerInfo>,
    recyclerView: RecyclerView?,
    activity: FollowListActivity,
    viewModel: BaseViewModel?) : RecyclerView.Adapter<FollowListAdapter.MyFollowerListHolder>() {

    /**
     * These view-type ids are returned by getItemViewType and passed back by RecyclerView to
     * onCreateViewHolder and the holder constructor. Each id must stay distinct, or two kinds of
     * row would share a layout and a holder. They are mutable vars, so changing one at runtime
     * changes the mapping for every adapter.
     */
    companion object {
        var TYPE_NONE : Int = 1
        var TYPE_ADMON : Int = 2
        var TYPE_FELLOW : Int = 3
        var TYPE_CAST : Int = 4
        var TYPE_STORY : Int = 5
        var TYPE_MAMEMON : Int = 6
        var TYPE_ADPLUS_GOODS : Int = 7
        var TYPE_ADPLUS_EXHIBITION : Int = 8
        var TYPE_BAZZAR : Int = 9
        var TYPE_DEALPLUS : Int = 10
        var TYPE_SHAREPLUS_GROUPBY : Int = 11
    }

    internal var recyclerView: RecyclerView? = null
    internal var activity: FollowListActivity
    internal var viewModel: BaseViewModel? = null
    /**
     * The list starts out empty, not null, and clear replaces it with a new list. Because of that,
     * getItemCount's non-null assertion holds unless a caller sets this property to null.
     */
    var mData: MutableList<MyFollowerInfo>? = arrayListOf()

    init {
        this.recyclerView = recyclerView
        this.activity = activity
        this.viewModel = viewModel
    }

    /**
     * This swaps in a fresh list instead of emptying the old one, so a list the caller still holds
     * is left as it was. The full data-set notification then makes RecyclerView rebind every row.
     */
    fun clear() {
        mData = arrayListOf()
        notifyDataSetChanged()
    }

    /**
     * New items go on the end. With 10 items and 5 more added, insertion starts at index 10 and
     * notifyItemRangeInserted(10, 5) animates just those rows. Adding an empty list inserts
     * nothing and notifies a range of zero.
     */
    fun addAll(data : ArrayList<MyFollowerInfo>) {
        if (mData != null) {
            val size = mData!!.size
            mData!!.addAll(size, data)
            notifyItemRangeInserted(size, data.size)
        } else {
            mData!!.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns null when position is at or past the end. A negative position is not checked and
     * goes straight to the list.
     */
    fun getItem(position: Int): MyFollowerInfo? {
        if (mData != null && mData!!.size > position) {
            return mData!![position]
        }
        return null
    }


    override fun getItemCount(): Int {
        return mData!!.size
    }

    /**
     * The order of checks matters. Type "A" with subType "AK", "AD" or "AI" must be tested before
     * the plain "A" check, or those items would never reach TYPE_ADPLUS_GOODS. For example, type
     * "A" with subType "AD" gives 7, while type "A" with any other subType gives 8. No tweetInfo,
     * or a type code not listed here, gives TYPE_NONE.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as MyFollowerInfo
        if (item.tweetInfo == null)
            return TYPE_NONE
        val tweetInfo = item.tweetInfo
        if (QUtil.safeEqual(tweetInfo!!.type,"P"))
            return TYPE_ADMON
        if (QUtil.safeEqual(tweetInfo.type,"B"))
            return TYPE_FELLOW
        if (QUtil.safeEqual(tweetInfo.type,"S"))
            return TYPE_STORY
        if (QUtil.safeEqual(tweetInfo.type,"C"))
            return TYPE_CAST
        if (QUtil.safeEqual(tweetInfo.type,"O"))
            return TYPE_BAZZAR
        if (QUtil.safeEqual(tweetInfo.type,"M"))
            return TYPE_MAMEMON
        if (QUtil.safeEqual(tweetInfo.type,"A")
            && (QUtil.safeEqual(tweetInfo.subType,"AK")
                    || QUtil.safeEqual(tweetInfo.subType,"AD")
                    || QUtil.safeEqual(tweetInfo.subType,"AI")))
            return TYPE_ADPLUS_GOODS
        if (QUtil.safeEqual(tweetInfo.type,"A"))
            return TYPE_ADPLUS_EXHIBITION
        if (QUtil.safeEqual(tweetInfo.type,"D"))
            return TYPE_DEALPLUS
        if (QUtil.safeEqual(tweetInfo.type,"G"))
            return TYPE_SHAREPLUS_GROUPBY
        return TYPE_NONE
    }

    /**
     * Each of the eleven types is covered: TYPE_NONE uses the default layout, six types use the
     * large layout and four use the small one. Any other id also falls back to the default layout,
     * which matches the holder constructor's final branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyFollowerListHolder {
        var layoutId : Int = R.layout.follow_list_item_default
        if (viewType != TYPE_NONE) {
            if (viewType == TYPE_ADMON || viewType == TYPE_FELLOW || viewType == TYPE_ADPLUS_EXHIBITION
                || viewType == TYPE_STORY || viewType == TYPE_CAST || viewType == TYPE_MAMEMON)
                layoutId = R.layout.follow_list_item_large
            else if (viewType == TYPE_DEALPLUS || viewType == TYPE_BAZZAR ||
                viewType == TYPE_SHAREPLUS_GROUPBY || viewType == TYPE_ADPLUS_GOODS)
                layoutId = R.layout.follow_list_item_small
        }
        val view : View = LayoutInflater.from(activity).inflate(layoutId, parent, false)
        return MyFollowerListHolder(view, viewType)
    }

    /**
     * The view type is worked out again from the item, so the branch taken here matches the layout
     * and holder fields chosen in onCreateViewHolder. Fields from the other layouts are null, and
     * the non-null assertions below depend on that match.
     */
    override fun onBindViewHolder(holder: MyFollowerListHolder, position: Int) {
        val item = getItem(position)
        val itemViewType = getItemViewType(position)
        if (item != null) {
            if (itemViewType == TYPE_NONE) {
                setProfileView(item, holder.itemProfileImg!!, holder.itemProfileName!!)
            } else if ((itemViewType == TYPE_ADMON) || (itemViewType == TYPE_FELLOW) || (itemViewType == TYPE_ADPLUS_EXHIBITION)
                || (itemViewType == TYPE_STORY) || (itemViewType == TYPE_CAST) || (itemViewType == TYPE_MAMEMON)) {
                if (itemViewType == TYPE_ADMON)
                    holder.largeItemTitle!!.setText(MultilangUtil.getMultiLang(R.string.admon_tweet))
                if (itemViewType == TYPE_FELLOW)
                    holder.largeItemTitle!!.setText(MultilangUtil.getMultiLang(R.string.tweet_fellow))
                if (itemViewType == TYPE_STORY)
                    holder.largeItemTitle!!.setText(MultilangUtil.getMultiLang(R.string.story_and_bazaar))
                // Only preview, live and record statuses ("P", "L", "R") set a title for cast
                // posts.
                if (itemViewType == TYPE_CAST) {
                    val tweetInfo = item.tweetInfo;
                    if (tweetInfo!!.onairStatus.equals("P")) {
                        holder.largeItemTitle!!.setText(MultilangUtil.getMultiLang(R.string.tweet_livecast_preview))
                    }
                    if (tweetInfo.onairStatus.equals("L")) {
                        holder.largeItemTitle!!.setText(MultilangUtil.getMultiLang(R.string.tweet_livecast_live))
                    }
                    if (tweetInfo.onairStatus.equals("R")) {
                        holder.largeItemTitle!!.setText(MultilangUtil.getMultiLang(R.string.tweet_livecast_record))
                    }
                }
                if (itemViewType == TYPE_MAMEMON)
                    holder.largeItemTitle!!.setText(MultilangUtil.getMultiLang(R.string.tweet_mamego_event))
                if (itemViewType == TYPE_ADPLUS_EXHIBITION)
                    holder.largeItemTitle!!.setText(MultilangUtil.getMultiLang(R.string.theme))

                // The tag on the row view holds the post url, so code that reads the tag from the
                // view can find it.
                holder.itemView.tag = item.tweetInfo!!.url
                holder.largeItemDate!!.text = getCompareTimeByGMT(item.tweetInfo!!.regDt);
                // Posts of type TYPE_MAMEMON always show a fixed drawable and a fixed message.
                // Every other large type loads imgPath through Glide and shows a loading
                // placeholder until the image arrives.
                if (TYPE_MAMEMON == itemViewType) holder.largeItemImg!!.setImageResource(R.drawable.followerlist_mameimg) else {
                    Glide.with(holder.largeItemImg!!.context!!)
                        .load(MediaManager.imageUrlCheck(item.tweetInfo!!.imgPath))
                        .placeholder(R.drawable.imgloading_292).into(holder.largeItemImg!!)
                }
                holder.largeItemContents!!.visibility = View.GONE
                if (TYPE_MAMEMON == itemViewType) holder.largeItemContents!!.text =
                    MultilangUtil.getMultiLang(R.string.tweet_mamego_event_msg) else holder.largeItemContents!!.text =
                    item.tweetInfo!!.content
                // The line count is only known after layout, so this check is posted to run later.
                // One line is pinned to the top with 5dp above and 2dp below. More lines are
                // centred vertically with only 2dp below.
                holder.largeItemContents!!.post {
                    if (holder.largeItemContents!!.getLineCount() == 1) {
                        holder.largeItemContents!!.setGravity(Gravity.TOP)
                        holder.largeItemContents!!.setPadding(
                            0,
                            QUtil.dpToPixel(holder.largeItemContents!!, 5),
                            0,
                            QUtil.dpToPixel(holder.largeItemContents!!, 2)
                        )
                    } else {
                        holder.largeItemContents!!.setGravity(Gravity.CENTER_VERTICAL)
                        holder.largeItemContents!!.setPadding(
                            0,
                            0,
                            0,
                            QUtil.dpToPixel(holder.largeItemContents!!, 2)
                        )
                    }
                }
                holder.largeItemContents!!.visibility = View.VISIBLE
                // Holders are reused between rows, so the tag is hidden first. Otherwise a row
                // could keep a LIVE or PREVIEW flag left over from another cast.
                holder.largeItemTag!!.visibility = View.GONE
                if (itemViewType == TYPE_CAST) {
                    val tweetInfo = item.tweetInfo;
                    if (tweetInfo!!.onairStatus.equals("P")) {
                        holder.largeItemTag!!.setText("PREVIEW")
                        holder.largeItemTag!!.setBackgroundResource(R.drawable.flag_bg_pre)
                        holder.largeItemTag!!.visibility = View.VISIBLE
                        // For a preview, the registration date set above is replaced by the
                        // scheduled preview time, parsed by getCastPreviewTime. A live cast shows
                        // a fixed string instead, and a recorded cast keeps the registration date.
                        holder.largeItemDate!!.text =
                            String.format(MultilangUtil.getMultiLang(R.string.tweet_livecast_preview_date), getCastPreviewTime(item.tweetInfo!!.onair_preview_dt))
                    }
                    if (tweetInfo.onairStatus.equals("L")) {
                        holder.largeItemTag!!.setText("LIVE")
                        holder.largeItemTag!!.setBackgroundResource(R.drawable.flag_bg_live)
                        holder.largeItemTag!!.visibility = View.VISIBLE
                        holder.largeItemDate!!.setText(MultilangUtil.getMultiLang(R.string.tweet_livecast_live_date))
                    }
                    if (tweetInfo.onairStatus.equals("R")) {
                        // recordDuration is read as a whole number of seconds and turned into a
                        // time label. The tag stays hidden when the duration is empty.
                        if (!TextUtils.isEmpty(tweetInfo.recordDuration)) {
                            holder.largeItemTag!!.setText(QDateUtil.convertTotalSecondToTime(tweetInfo.recordDuration!!.toInt()))
                            holder.largeItemTag!!.setBackgroundResource(R.drawable.flag_bg_rec)
                            holder.largeItemTag!!.visibility = View.VISIBLE
                        }
                    }
                }
                setProfileView(item, holder.largeItemProfileImg!!, holder.largeItemProfileName!!)
            } else if (itemViewType == TYPE_DEALPLUS || itemViewType == TYPE_BAZZAR ||
            itemViewType == TYPE_SHAREPLUS_GROUPBY || itemViewType == TYPE_ADPLUS_GOODS) {
                // Only subTypes "DD", "DT" and "DG" set a title for deal posts.
                if (itemViewType == TYPE_DEALPLUS) {
                    val tweetInfo = item.tweetInfo;
                    if (TextUtils.equals(tweetInfo!!.subType, "DD"))
                        holder.smallItemTitle!!.setText(R.string.daily_deal)
                    else if (TextUtils.equals(tweetInfo.subType, "DT"))
                        holder.smallItemTitle!!.setText(R.string.time_sale)
                    else if (TextUtils.equals(tweetInfo.subType, "DG"))
                        holder.smallItemTitle!!.setText(R.string.group_buy)
                }
                if (itemViewType == TYPE_ADPLUS_GOODS)
                    holder.smallItemTitle!!.setText(R.string.recommend_goods_explain_title)
                if (itemViewType == TYPE_SHAREPLUS_GROUPBY)
                    holder.smallItemTitle!!.setText(R.string.share_plus)
                if (itemViewType == TYPE_BAZZAR)
                    holder.smallItemTitle!!.setText(R.string.bazzar_text)

                holder.itemView.tag = item.tweetInfo!!.url
                holder.smallItemDate!!.text = getCompareTimeByGMT(item.tweetInfo!!.regDt);
                Glide.with(holder.smallItemImg!!.context!!)
                    .load(MediaManager.imageUrlCheck(item.tweetInfo!!.imgPath))
                    .placeholder(R.drawable.imgloading_144144)
                    .into(holder.smallItemImg!!)
                holder.smallItemContents!!.visibility = View.GONE
                holder.smallItemContents!!.maxLines = 2
                holder.smallItemContents!!.text = item.tweetInfo!!.content
                // This posted check looks at the two-line layout set just above. The branch below
                // then applies to every small type.
                holder.smallItemContents!!.post(Runnable {
                    if (holder.smallItemContents!!.getLineCount() == 1) {
                        holder.smallItemContents!!.setGravity(Gravity.TOP)
                        holder.smallItemContents!!.setPadding(
                            0,
                            QUtil.dpToPixel(holder.smallItemContents!!, 5),
                            0,
                            QUtil.dpToPixel(holder.smallItemContents!!, 2)
                        )
                    } else {
                        holder.smallItemContents!!.setGravity(Gravity.CENTER_VERTICAL)
                        holder.smallItemContents!!.setPadding(
                            0,
                            0,
                            0,
                            QUtil.dpToPixel(holder.smallItemContents!!, 2)
                        )
                    }
                })
                holder.smallItemContents!!.visibility = View.VISIBLE
                holder.smallItemContentsPriceContainer!!.visibility = View.GONE
                // All four small types meet this condition, so every small row is forced to a
                // single line. This second runnable is queued after the first one, so when both
                // have run, its top gravity and 2dp padding are what stays.
                if (itemViewType == TYPE_DEALPLUS || itemViewType == TYPE_BAZZAR ||
                    itemViewType == TYPE_ADPLUS_GOODS || itemViewType == TYPE_SHAREPLUS_GROUPBY) {
                    holder.smallItemContents!!.setSingleLine()
                    holder.smallItemContents!!.post(Runnable {
                        holder.smallItemContents!!.setGravity(Gravity.TOP)
                        holder.smallItemContents!!.setPadding(
                            0,
                            QUtil.dpToPixel(holder.smallItemContents!!, 2),
                            0,
                            QUtil.dpToPixel(holder.smallItemContents!!, 2)
                        )
                    })
                    // Deal posts show the discount price when there is one and fall back to the
                    // normal price. The other small types always show price.
                    if (itemViewType == TYPE_DEALPLUS) {
                        if (!TextUtils.isEmpty(item.tweetInfo!!.discountPrice)) {
                            holder.smallItemContentsPrice!!.setText(item.tweetInfo!!.discountPrice)
                        } else {
                            holder.smallItemContentsPrice!!.setText(item.tweetInfo!!.price)
                        }
                    } else if (itemViewType == TYPE_BAZZAR || itemViewType == TYPE_ADPLUS_GOODS || itemViewType == TYPE_SHAREPLUS_GROUPBY) {
                        holder.smallItemContentsPrice!!.setText(item.tweetInfo!!.price)
                    }
                    // The retail text is cleared on each bind, because a reused holder may still
                    // show the group-buy suffix. Only TYPE_SHAREPLUS_GROUPBY with a non-empty
                    // benefitPaymentPrice adds it back, after a middle dot.
                    holder.smallItemContentsPriceRetail!!.setText("")
                    if (itemViewType == TYPE_SHAREPLUS_GROUPBY) {
                        if (!TextUtils.isEmpty(item.tweetInfo!!.benefitPaymentPrice)) {
                            holder.smallItemContentsPriceRetail!!.setText(" \u00B7 " + item.tweetInfo!!.benefitPaymentPrice)
                        }
                    }
                    holder.smallItemContentsPriceContainer!!.visibility = View.VISIBLE
                }
                setProfileView(item, holder.smallItemProfileImg!!, holder.smallItemProfileName!!)
            }
            // A click listener is set on every bound row, but onClickProfile only does something
            // when the item has a room_number.
            holder.itemView.setOnClickListener(View.OnClickListener { v -> onClickProfile(item, v) })
        }
    }

    private fun setProfileView(info: MyFollowerInfo, profileImg: ImageView, profileName: TextView) {
        if (!TextUtils.isEmpty(info.profile_img)) {
            var imgUrl = info.profile_img
            if (!QUtil.safeContains(imgUrl,"http://") && !QUtil.safeContains(imgUrl,"https://")) imgUrl = Constants.DPURL + imgUrl
            Glide.with(profileImg.context)
                .load(imgUrl)
                .placeholder(R.drawable.img_default)
                .apply(RequestOptions.circleCropTransform())
                .into(profileImg)
        } else {
            profileImg.setImageResource(R.drawable.img_default)
        }
        profileName.text = info.room_name
        if (!TextUtils.isEmpty(info.room_number)) {
            profileName.setTextColor(QUtil.colorStringCheck("303030"))
        } else {
            profileName.setTextColor(QUtil.colorStringCheck("666666"))
        }
    }

    /**
     * regDt is parsed as a UTC timestamp with a two-digit year, down to milliseconds. A null input
     * gives an empty string. A string that does not match the pattern makes parse throw.
     */
    private fun getCompareTimeByGMT(dateStr: String?): String {
        if (dateStr != null) {
            val simpleFormat = SimpleDateFormat("yyMMddHHmmssSSS")
            simpleFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = simpleFormat.parse(dateStr)
            return QDateUtil.getTweetRegDateOnBooth(date, true)
        } else {
            return ""
        }
    }

    /**
     * The pattern is picked by input length: 12 characters give a two-digit year without
     * milliseconds, 14 a four-digit year without milliseconds, and 17 a four-digit year with
     * milliseconds. Any other length keeps the 15-character default, with a two-digit year and
     * milliseconds. For example, a 14-digit string is read as yyyyMMddHHmmss in UTC.
     */
    private fun getCastPreviewTime(dateStr: String?): String {
        if (dateStr != null) {
            var format = "yyMMddHHmmssSSS"
            if (dateStr.length == 12) {
                format = "yyMMddHHmmss"
            } else if (dateStr.length == 17) {
                format = "yyyyMMddHHmmssSSS"
            } else if (dateStr.length == 14) {
                format = "yyyyMMddHHmmss"
            }
            val simpleFormat = SimpleDateFormat(format)
            simpleFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = simpleFormat.parse(dateStr)
            return QDateUtil.getTweetCastRegDateOnBooth(date)
        } else {
            return ""
        }
    }

    /**
     * room_number is split on the pipe character, which must be escaped because split takes a
     * regex here. The second field is returned, so "x|y" gives "y". An empty or null room_number
     * gives "US".
     */
    fun getNationCode(info: MyFollowerInfo): String {
        return if (!TextUtils.isEmpty(info.room_number)) {
            val arr = info.room_number!!.split("\\|".toRegex()).toTypedArray()
            arr[1]
        } else {
            "US"
        }
    }

    /**
     * The room number is passed under the key "room_no" to QMessageManager.goLiveVeldaren, using
     * the context of the clicked view.
     */
    fun onClickProfile(info: MyFollowerInfo, v: View) {
        if (!TextUtils.isEmpty(info.room_number)) {
            val map: HashMap<String, String> = HashMap()
            map["room_no"] = info.room_number!!
            QMessageManager.goLiveVeldaren(QUtil.getSafeContext(v.context), map, null)
        }
    }

    /**
     * Only the field group that matches viewType is filled in, and every other field stays null.
     * onBindViewHolder must therefore read only the group for the same type.
     */
    inner class MyFollowerListHolder : RecyclerHolder {

        var itemProfileImg: ImageView? = null
        var itemProfileName: TextView? = null
        var largeItemProfileImg: ImageView? = null
        var largeItemProfileName: TextView? = null
        var largeItemTag: TextView? = null
        var largeItemTitle: TextView? = null
        var largeItemImg: ImageView? = null
        var largeItemContents: TextView? = null
        var largeItemDate: TextView? = null
        var smallItemProfileImg: ImageView? = null
        var smallItemProfileName: TextView? = null
        var smallItemTitle: TextView? = null
        var smallItemImg: ImageView? = null
        var smallItemContents: TextView? = null
        var smallItemContentsPriceContainer: LinearLayout? = null
        var smallItemContentsPrice: TextView? = null
        var smallItemContentsPriceRetail: TextView? = null
        var smallItemDate: TextView? = null

        /**
         * The final branch handles an unknown view type by binding the same default views as
         * TYPE_NONE, in step with onCreateViewHolder's default layout.
         */
        constructor(itemView: View, viewType: Int) : super(itemView, viewType) {
            if (viewType == TYPE_NONE) {
                itemProfileImg = itemView.findViewById(R.id.item_profile_img)
                itemProfileName = itemView.findViewById(R.id.item_profile_name)
            } else if (viewType == TYPE_ADMON || viewType == TYPE_FELLOW || viewType == TYPE_ADPLUS_EXHIBITION
                || viewType == TYPE_STORY || viewType == TYPE_CAST || viewType == TYPE_MAMEMON) {
                largeItemProfileImg = itemView.findViewById(R.id.item_large_profile_img)
                largeItemProfileName = itemView.findViewById(R.id.item_large_profile_name)
                largeItemTag = itemView.findViewById(R.id.item_large_tag)
                largeItemTitle = itemView.findViewById(R.id.item_large_title)
                largeItemImg = itemView.findViewById(R.id.item_large_image)
                largeItemContents = itemView.findViewById(R.id.item_large_contents)
                largeItemDate = itemView.findViewById(R.id.item_large_date)
            } else if (viewType == TYPE_DEALPLUS || viewType == TYPE_BAZZAR ||viewType == TYPE_SHAREPLUS_GROUPBY || viewType == TYPE_ADPLUS_GOODS) {
                smallItemProfileImg = itemView.findViewById(R.id.item_small_profile_img)
                smallItemProfileName = itemView.findViewById(R.id.item_small_profile_name)
                smallItemTitle = itemView.findViewById(R.id.item_small_title)
                smallItemImg = itemView.findViewById(R.id.item_small_image)
                smallItemContents = itemView.findViewById(R.id.item_small_contents)
                smallItemContentsPriceContainer = itemView.findViewById(R.id.item_small_contents_price_container)
                smallItemContentsPrice = itemView.findViewById(R.id.item_small_contents_price)
                smallItemContentsPriceRetail = itemView.findViewById(R.id.item_small_contents_price_retail)
                smallItemDate = itemView.findViewById(R.id.item_small_date)
            } else {
                itemProfileImg = itemView.findViewById(R.id.item_profile_img)
                itemProfileName = itemView.findViewById(R.id.item_profile_name)
            }
        }
    }

}
