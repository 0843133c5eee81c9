/*
 * Builds a vertical panel of text buttons from a set of action codes and lays them out at most
 * three to a row. Callers register codes with addView(tag) or addView(tag, listener) and drop them
 * with removeView or removeAllView, then call refreshView. On the main thread, refreshView sorts
 * the codes, rebuilds every row and styles each button by how many buttons share its row. The
 * items list is the only state shared between registration and rendering, so list changes appear
 * only after the next refreshView. None of the constructors call init, so screenwidth stays 0
 * until init runs.
 */
package net.sytador.qpost.ui.custom

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import net.sytador.qpost.R
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import java.util.Collections

class ButtonViewContainer : LinearLayout {

    /**
     * Action codes. Each one is the sort key, the TextView tag, and the selector for both its
     * label and its icon.
     */
    companion object {
        const val ADD_FRIEND = 1
        const val SEE_PROFILE = 2
        const val MESSAGE = 3
        const val GIFT = 4
        const val LIVE_BOOTH = 5
        const val QPAY = 6
    }

    /**
     * Fraction of the screen width given to each row when screenwidth is known. For example, 1080
     * px times 0.65 gives a 702 px row.
     */
    var WIDTH_PERCENT = 0.65f
    private var items: ArrayList<Data> = ArrayList()

    /**
     * Stays 0 until init runs, and while it is 0 the rows fall back to WRAP_CONTENT width.
     */
    var screenwidth = 0f


    constructor(context: Context) : super(context)

    constructor(context: Context, arrtibuset: AttributeSet) : super(context, arrtibuset)

    constructor(context: Context, arrtibuset: AttributeSet, defStyleAttr: Int) : super(context, arrtibuset, defStyleAttr)

    /**
     * Replaces items with a new empty list, so any codes added before init are lost; call init
     * before the first addView.
     */
    fun init() {
        items = ArrayList()

        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL
        screenwidth = resources.displayMetrics.widthPixels.toFloat()
    }

    fun refreshView() {
        // Posting to the main looper lets callers use this from any thread. The list is read only
        // when the post runs, so changes made in between are included.
        Handler(Looper.getMainLooper()).post {
            removeAllViews()
            if (items == null || items.isEmpty()) {
                return@post
            }

            // Ascending sort by code makes button order independent of add order. For example,
            // adding GIFT, ADD_FRIEND, MESSAGE renders as 1, 3, 4.
            Collections.sort(items) { d1: Data, d2: Data -> d1.tag - d2.tag }
            var rowLayout = LinearLayout(context)
            for (i in items.indices) {
                // Indices 0, 3, 6 and so on start a fresh row, so the row created above is
                // replaced at i = 0 and never added itself.
                if (i % 3 == 0) {
                    rowLayout = LinearLayout(context)
                    rowLayout.gravity = Gravity.CENTER_HORIZONTAL
                    rowLayout.setPadding(0, QUtil.dpToPixel(rowLayout, 25), 0, 0)
                    if (screenwidth > 0) {
                        rowLayout.layoutParams = LayoutParams((screenwidth * WIDTH_PERCENT).toInt(), LayoutParams.WRAP_CONTENT)
                    } else {
                        rowLayout.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    }
                }
                val textView = TextView(context)
                // The code is kept in the tag so the row styling below can fetch the icon through
                // getDrawable.
                textView.tag = items[i].tag
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                textView.setTextColor(context.resources.getColor(R.color.color_6092ec))
                textView.setOnClickListener(items[i].listener)
                textView.maxLines = 2
                textView.ellipsize = TextUtils.TruncateAt.END
                // A code outside the six constants gets no text, but it still takes a slot in the
                // row.
                when (items[i].tag) {
                    ADD_FRIEND -> {
                        textView.text = MultilangUtil.getMultiLang(R.string.add_friend)
                    }
                    SEE_PROFILE -> {
                        textView.text = MultilangUtil.getMultiLang(R.string.see_profile)
                    }
                    MESSAGE -> {
                        textView.text = MultilangUtil.getMultiLang(R.string.direct_message)
                    }
                    GIFT -> {
                        textView.text = MultilangUtil.getMultiLang(R.string.gift)
                    }
                    LIVE_BOOTH -> {
                        textView.text = MultilangUtil.getMultiLang(R.string.buddy_livesquare)
                    }
                    QPAY -> {
                        textView.text = MultilangUtil.getMultiLang(R.string.chat_message_option_shop_qpay)
                    }
                }

                rowLayout.addView(textView)
                // A row closes after its third button or at the last item. For example, five items
                // give rows [0,1,2] and [3,4], so the second row is styled as a two-button row.
                if (i % 3 == 2 || i == items.size - 1) {
                    // A lone button wraps its content and shows its icon on the left with 15 dp
                    // spacing. Because the row is centered, the button sits in the middle.
                    if (rowLayout.childCount == 1) {
                        val item = rowLayout.getChildAt(0) as TextView
                        item.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        item.setCompoundDrawablesWithIntrinsicBounds(getDrawable(item.tag as Int), 0, 0, 0)
                        item.compoundDrawablePadding = QUtil.dpToPixel(item, 15)
                        item.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    }
                    // With two buttons, each gets zero width and weight 1, so they split the row
                    // evenly. Icons go above the text, with 15 dp of side padding.
                    if (rowLayout.childCount == 2) {
                        val item = rowLayout.getChildAt(0) as TextView
                        item.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        item.setCompoundDrawablesWithIntrinsicBounds(0, getDrawable(item.tag as Int), 0, 0)
                        item.compoundDrawablePadding = QUtil.dpToPixel(item, 10)
                        item.setPadding(QUtil.dpToPixel(item, 15), 0, QUtil.dpToPixel(item, 15), 0)
                        var layout = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                        layout.weight = 1f
                        item.layoutParams = layout

                        //2
                        val item2 = rowLayout.getChildAt(1) as TextView
                        item2.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        item2.setCompoundDrawablesWithIntrinsicBounds(0, getDrawable(item2.tag as Int), 0, 0)
                        item2.compoundDrawablePadding = QUtil.dpToPixel(item2, 10)
                        item2.setPadding(QUtil.dpToPixel(item2, 15), 0, QUtil.dpToPixel(item2, 15), 0)
                        layout = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                        layout.weight = 1f
                        item2.layoutParams = layout
                    }
                    // Three buttons use the same even split and icon-on-top layout as two, but
                    // with 10 dp of side padding so the labels have more room.
                    if (rowLayout.childCount == 3) {
                        //1
                        val item = rowLayout.getChildAt(0) as TextView
                        item.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        item.setCompoundDrawablesWithIntrinsicBounds(0, getDrawable(item.tag as Int), 0, 0)
                        item.compoundDrawablePadding = QUtil.dpToPixel(item, 10)
                        item.setPadding(QUtil.dpToPixel(item, 10), 0, QUtil.dpToPixel(item, 10), 0)
                        var layout = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                        layout.weight = 1f
                        item.layoutParams = layout

                        //2
                        val item2 = rowLayout.getChildAt(1) as TextView
                        item2.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        item2.setCompoundDrawablesWithIntrinsicBounds(0, getDrawable(item2.tag as Int), 0, 0)
                        item2.compoundDrawablePadding = QUtil.dpToPixel(item2, 10)
                        item2.setPadding(QUtil.dpToPixel(item2, 10), 0, QUtil.dpToPixel(item2, 10), 0)
                        layout = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                        layout.weight = 1f
                        item2.layoutParams = layout

                        //3
                        val item3 = rowLayout.getChildAt(2) as TextView
                        item3.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        item3.setCompoundDrawablesWithIntrinsicBounds(0, getDrawable(item3.tag as Int), 0, 0)
                        item3.compoundDrawablePadding = QUtil.dpToPixel(item3, 10)
                        item3.setPadding(QUtil.dpToPixel(item3, 10), 0, QUtil.dpToPixel(item3, 10), 0)
                        layout = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                        layout.weight = 1f
                        item3.layoutParams = layout
                    }

                    // A row is added to this container only once it is closed, after its buttons
                    // have their final layout params.
                    addView(rowLayout)
                }
            }
        }
    }

    /**
     * Registers a code with no click listener. A code that is already present is ignored, so each
     * code appears at most once.
     */
    fun addView(tag: Int) {
        if (items != null && !items.isEmpty()) {
            for (item in items) {
                if (item.tag == tag) {
                    return  //already added
                }
            }
        }
        items.add(Data(tag))
    }

    /**
     * If the code is already present, this returns without touching the stored listener. To change
     * a listener, call removeView first and then add again.
     */
    fun addView(tag: Int, onClickListener: OnClickListener?) {
        if (items != null && !items.isEmpty()) {
            for (item in items) {
                if (item.tag == tag) {
                    return  //already added
                }
            }
        }
        items.add(Data(tag, onClickListener))
    }

    /**
     * Removes every entry with this code from the list. The buttons on screen stay until the next
     * refreshView.
     */
    fun removeView(tag: Int) {
        if (items == null || items.isEmpty()) {
            return
        }
        val listIterator = items.listIterator()
        while (listIterator.hasNext()) {
            val obj = listIterator.next()
            if (obj.tag == tag) {
                listIterator.remove()
            }
        }
    }

    /**
     * Clears only the list. The current rows remain on screen until refreshView runs and removes
     * them.
     */
    fun removeAllView() {
        items.clear()
    }

    /**
     * Returns the icon resource for a code. Unknown codes give 0, which
     * setCompoundDrawablesWithIntrinsicBounds treats as no drawable.
     */
    fun getDrawable(tag: Int): Int {
        return when (tag) {
            ADD_FRIEND -> {
                R.drawable.icon_add_qfriend
            }
            SEE_PROFILE -> {
                R.drawable.icon_see_profile
            }
            MESSAGE -> {
                R.drawable.icon_chat
            }
            GIFT -> {
                R.drawable.icon_gift
            }
            LIVE_BOOTH -> {
                R.drawable.icon_live_booth
            }
            QPAY -> {
                R.drawable.icon_qpay
            }
            else -> 0
        }
    }

    /**
     * The private no-argument constructor means every Data is created through one of the two
     * constructors below, which both set the tag.
     */
    inner class Data private constructor() {
        var tag = 0
        var listener: OnClickListener? = null

        constructor(tag: Int) : this() {
            this.tag = tag
            listener = null
        }

        constructor(tag: Int, listener: OnClickListener?) : this() {
            this.tag = tag
            this.listener = listener
        }
    }
}
