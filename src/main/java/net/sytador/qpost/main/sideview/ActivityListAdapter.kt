/*
 * Binds a list of activity log entries into RecyclerView rows, each showing a date header when
 * needed, a profile image, a type icon with a localized sentence, an optional thumbnail and click
 * actions. setData swaps in the whole list and redraws every row, and getItemCount treats a null
 * list as empty. onBindViewHolder reads the list with !!, so it depends on getItemCount having
 * kept bind calls inside the list. Headers come from comparing getDateTime labels of neighbouring
 * positions, so the order of the list decides where the headers fall.
 */
package net.sytador.qpost.main.sideview

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.TimeZone
import net.sytador.qpost.R
import net.sytador.qpost.data.ActivityLogData
import net.sytador.qpost.databinding.ActivityLogViewBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent

/**
 * Activity(내활동) Log List View Adapter Class
 *
 */
class ActivityListAdapter(
        private val mContext: Context
) : RecyclerView.Adapter<ActivityListAdapter.ActivityLogViewHolder>() {

    /**
     * Null until setData is called; the adapter keeps the caller's list by reference.
     */
    private var activityList: ArrayList<ActivityLogData>? = null

    /**
     * Passing null empties the view, because getItemCount then returns 0.
     */
    fun setData(data: ArrayList<ActivityLogData>?) {
        this.activityList = data
        notifyDataSetChanged()
    }

    inner class ActivityLogViewHolder(val binding: ActivityLogViewBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityLogViewHolder {
        /**
         * Inflates through CommonBindingComponent, so the binding adapters it supplies apply to
         * this layout.
         */
        val binding: ActivityLogViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.activity_log_view, parent, false, CommonBindingComponent())

        return ActivityLogViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return activityList?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: ActivityLogViewHolder, position: Int) {
        val data = activityList!![position]

        // Position 0 has no predecessor and compares against null. For example, labels A, A, B
        // give headers on rows 0 and 2, with a top margin only on row 2.
        val preDateString = if (position > 0) getDateTime(activityList!![position - 1].reg_dt) else null
        val currDateString = getDateTime(data.reg_dt)

        // Reset first because a recycled holder still carries the previous row's visibility.
        viewHolder.binding.topMargin.visibility = View.GONE
        if (!QUtil.safeEqual(preDateString, currDateString)) {
            viewHolder.binding.date.visibility = View.VISIBLE
            viewHolder.binding.date.text = currDateString

            // 첫번째 ViewHolder에는 Top Margin을 안둔다.
            if (position > 0) viewHolder.binding.topMargin.visibility = View.VISIBLE

        } else viewHolder.binding.date.visibility = View.GONE

        // The default image goes in first, so a recycled row never shows the last row's picture
        // while loading or when profile_img is empty.
        viewHolder.binding.storeImage.setImageResource(R.drawable.live10_sidemenu_img_default)
        if (!TextUtils.isEmpty(data.profile_img)) {
            Glide.with(mContext).load(MediaManager.imageUrlCheck(data.profile_img)).into(viewHolder.binding.storeImage)
        }

        viewHolder.binding.activityTypeImg.visibility = View.VISIBLE
        // Each known type sets its icon and fills room_name into its format string. Any other type
        // hides the icon with INVISIBLE, keeping its space, and shows an empty sentence.
        val activitySpannable = when (data.getActivityType()) {
            ActivityLogData.ActivityType.REPLY -> {
                viewHolder.binding.activityTypeImg.setImageResource(R.drawable.activity_icon_comt)
                val activityString = String.format(MultilangUtil.getMultiLang(R.string.activity_log_comment_reply), data.room_name)
                activityString
            }
            ActivityLogData.ActivityType.LIKE -> {
                viewHolder.binding.activityTypeImg.setImageResource(R.drawable.activity_icon_like)
                val activityString = String.format(MultilangUtil.getMultiLang(R.string.activity_log_comment_like), data.room_name)
                activityString
            }
            ActivityLogData.ActivityType.FOLLOW -> {
                viewHolder.binding.activityTypeImg.setImageResource(R.drawable.activity_icon_follow)
                val activityString = String.format(MultilangUtil.getMultiLang(R.string.activity_log_comment_follow), data.room_name)
                activityString
            }
            else -> {
                viewHolder.binding.activityTypeImg.visibility = View.INVISIBLE
                ""
            }
        }


        val spannableString = SpannableString(activitySpannable)
        // The TypefaceSpan(Typeface) constructor only exists from API 28. The span covers the
        // first room_name.length characters of the formatted sentence.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val typeFaceSpan = TypefaceSpan(Typeface.create("sans-serif", Typeface.NORMAL))
            spannableString.setSpan(typeFaceSpan, 0, data.room_name.length, 0)
        }

        viewHolder.binding.contentInfo.text = spannableString

        if (data.thumbnail_img.isNotEmpty()) {
            viewHolder.binding.contentImg.visibility = View.VISIBLE
            Glide.with(mContext).load(MediaManager.imageUrlCheck(data.thumbnail_img)).into(viewHolder.binding.contentsImgView)
        } else {
            viewHolder.binding.contentImg.visibility = View.GONE
        }

        // Cleared on every bind because holders are reused and could keep a stale click action.
        viewHolder.binding.storeImage.setOnClickListener(null)
        if (data.room_number.isNotEmpty()) {
            viewHolder.binding.storeImage.setOnClickListener {
                // After a 100 ms delay posted on storeLayout, opens the room, passing room_no and
                // shop_name as extras.
                viewHolder.binding.storeLayout.postDelayed({
                    val extraMap = HashMap<String, String>()
                    extraMap["room_no"] = data.room_number!!
                    extraMap["shop_name"] = data.room_name!!

                    QMessageManager.goLiveVeldaren(QUtil.getSafeContext(it.context), extraMap, null)

                }, 100)
            }
        }

        // FOLLOW rows open the room just like the image does. Other rows with a non-empty url open
        // it as a popup web page, and rows with neither stay unclickable.
        viewHolder.binding.storeLayout.setOnClickListener(null)
        if (data.getActivityType() == ActivityLogData.ActivityType.FOLLOW) {
            if (data.room_number.isNotEmpty()) {
                viewHolder.binding.storeLayout.setOnClickListener {
                    viewHolder.binding.storeLayout.postDelayed({
                        val extraMap = HashMap<String, String>()
                        extraMap["room_no"] = data.room_number!!
                        extraMap["shop_name"] = data.room_name!!

                        QMessageManager.goLiveVeldaren(QUtil.getSafeContext(it.context), extraMap, null)
                    }, 100)
                }
            }
        } else if (data.url.isNotEmpty()) {
            viewHolder.binding.storeLayout.setOnClickListener {
                WebPageContents.openPage(mContext, data.url, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal, TodaysListView.PAGE_NO, "")
            }

            if (TextUtils.isEmpty(data.room_number)) {
                viewHolder.binding.storeImage.setOnClickListener(null)
            }
        }
    }


    /**
     * Parses reg_dt as a 14-digit yyyyMMddHHmmss value in UTC, then turns it into a display label
     * through QDateUtil. A new formatter is made on each call because SimpleDateFormat keeps
     * mutable parsing state. Unparseable input throws ParseException.
     */
    fun getDateTime(dateStr: String): String {
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        val date = simpleDateFormat.parse(dateStr)
        return QDateUtil.getDateHistory(date)
    }
}
