/*
 * Supplies the pages of the chat screen's option panel to a ViewPager, with up to eight option
 * buttons per page in two rows of four. On construction the adapter reads the room from the
 * ChattingActivity's chat model. initButtonData then builds the ordered OptionType list for that
 * kind of room, works out the page count and rebuilds the page indicator dots. instantiateItem
 * takes eight list entries per page, inflates one view per entry, tags it with its OptionType and
 * sends clicks to the activity when it implements View.OnClickListener. The adapter keeps
 * references to the last whiteboard badge and list button it created, so the two setters can
 * update them after the pages exist.
 */
package net.sytador.qpost.message.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import java.util.ArrayList

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.VeldarenMyInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.viewmodel.ChatMessageModel.OptionType
import net.sytador.qpost.viewmodel.ChatModel

/**
 * mContext must be the ChattingActivity, because chatModel casts it. mEmoticonLayout is searched
 * only for the page indicator container.
 */
class MessageOptionMenuAdapter(private val mContext: Context, private val mEmoticonLayout: RelativeLayout) : PagerAdapter() {
    /**
     * Page count, the ceiling of btnList.size / COUNT_CHILD; each initButtonData call recomputes
     * it and getCount returns it.
     */
    private var mPageCount = 0
    private lateinit var btnList: ArrayList<OptionType>
    /**
     * Indicator container found inside mEmoticonLayout; it stays null when the id is absent, and
     * then no dots are drawn.
     */
    var naviLayout: LinearLayout? = null
        private set
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    private var myInfo: VeldarenMyInfo?

    private val chatModel: ChatModel = (mContext as ChattingActivity).chatModel
    private val mRoomInfo: RoomInfo

    /**
     * Last list and pay buttons created; each is set only when the inflated root view is a Button.
     */
    private var qlistBtn: Button? = null
    private var qpayBtn: Button? = null
    /**
     * Badge of the most recently built whiteboard button; whiteBoardBadgeVisible caches the wanted
     * visibility so pages built later start with it.
     */
    private var whiteBoardBadge: View? = null
    private var whiteBoardBadgeVisible = View.GONE

    private var nationCd = ""

    private var mlayoutID = R.layout.message_option_btn_view
    private var mBtnViewID = R.layout.message_option_btn
    private var mBtnViewWithBadgeID = R.layout.message_option_btn_with_badge

    /**
     * Kotlin runs property initializers and this block in declaration order, so chatModel,
     * inflater and the layout ids above are already set when initButtonData and setNaviLayout run
     * here.
     */
    init {
        mRoomInfo = chatModel.roomInfo
        myInfo = Veldaren.getInstance().myInfo

        nationCd = DeviceInfo.getNationCode()
        initButtonData()
    }

    /**
     * Rebuilds btnList from scratch, checking room kinds in this order: promotion, live talk, SMS,
     * inquiry, then qpost or group; list order is screen order, row by row. After a later call the
     * pager needs notifyDataSetChanged, which recreates every page because getItemPosition returns
     * POSITION_NONE.
     */
    fun initButtonData() {
        btnList = ArrayList()
        // Promotion rooms get five fixed buttons; 5 % 8 is 5, so no padding is added and the
        // single page shows four buttons on the first row and one on the second.
        if (mRoomInfo.isProMotion) {
            btnList.add(OptionType.VIDEO)
            btnList.add(OptionType.CAMERA)
            btnList.add(OptionType.PHOTO)
            btnList.add(OptionType.VOICE)
            btnList.add(OptionType.FILE)
        } else if (mRoomInfo.isLiveTalk) {
            // Owner or crew: while VideoPlayerManager.onAir is set, only goods, gift and photo are
            // offered, three buttons on one page.
            val liveSquareOwnerYn = QUtil.safeEqualYn(mRoomInfo.liveSquareOwnerYn)
            if (liveSquareOwnerYn || mRoomInfo.isCrew) {  //방장
                if (VideoPlayerManager.onAir) {
                    btnList.add(OptionType.RECOMMENED_GOODS)
                    btnList.add(OptionType.GIFT)
                    btnList.add(OptionType.PHOTO)
                } else {
                    btnList.add(OptionType.RECOMMENED_GOODS)
                    btnList.add(OptionType.GIFT)
                    // Whichever way the checks below go, exactly one PHOTO ends up third: the
                    // owner gets it from this block and anyone else from the !liveSquareOwnerYn
                    // check. VIDEO, VOICE and CAMERA follow, for six buttons.
                    if (mRoomInfo.isExistConnectInfo && mRoomInfo.storeInfo?.isBuddyRoom!!) {
                        if (liveSquareOwnerYn) {
                            if (Veldaren.getInstance().myInfo!!.isNormalMemberType) {
                                btnList.add(OptionType.PHOTO)
                            } else {
                                btnList.add(OptionType.PHOTO)
                            }
                        }
                    } else {
                        if (liveSquareOwnerYn) {
                            btnList.add(OptionType.PHOTO)
                        }
                    }
                    if (!liveSquareOwnerYn) {
                        btnList.add(OptionType.PHOTO)
                    }
                    btnList.add(OptionType.VIDEO)
                    btnList.add(OptionType.VOICE)
                    btnList.add(OptionType.CAMERA)
                }
            } else {
                // the short on-air menu applies only to buddy rooms
                if (mRoomInfo.isExistConnectInfo && mRoomInfo.storeInfo?.isBuddyRoom!! && VideoPlayerManager.onAir) {
                    btnList.add(OptionType.RECOMMENED_GOODS)
                    btnList.add(OptionType.GIFT)
                    btnList.add(OptionType.PHOTO)
                } else {
                    // Six buttons; 6 % 8 is 6, which is above four, so no EMPTY padding is
                    // appended.
                    btnList.add(OptionType.RECOMMENED_GOODS)
                    btnList.add(OptionType.GIFT)
                    btnList.add(OptionType.PHOTO)
                    btnList.add(OptionType.VIDEO)
                    btnList.add(OptionType.VOICE)
                    btnList.add(OptionType.CAMERA)
                }
            }
        } else if (chatModel.isBottomType(ChatModel.CHAT_BOTTOM_TYPE.SMS) || mRoomInfo.isSMSOnlyType) {
            // no option buttons for SMS rooms
        } else if (mRoomInfo.isInquiry) {
            // The seller side gets nine buttons; 9 % 8 is 1, so three EMPTY entries are appended
            // below, making 12 entries and two pages.
            if (mRoomInfo.isInquiryToSeller) {
                btnList.add(OptionType.RECOMMENED_GOODS)
                btnList.add(OptionType.GIFT)
                btnList.add(OptionType.PHOTO)
                btnList.add(OptionType.INQUIRY_ITEM)
                btnList.add(OptionType.ORDER_INFO)
                btnList.add(OptionType.VIDEO)
                btnList.add(OptionType.VOICE)
                btnList.add(OptionType.FILE)
                btnList.add(OptionType.CAMERA)
            } else {
                btnList.add(OptionType.RECOMMENED_GOODS)
                btnList.add(OptionType.GIFT)
                // QPAY is added only outside the CN and HK nation codes, only in a to-buyer
                // inquiry whose inquiryRoomInfo is loaded, and only while its qpayYn flag is
                // false.
                if (!QUtil.safeEqual(nationCd, "CN") && !QUtil.safeEqual(nationCd, "HK")) {
                    if (mRoomInfo.isInquiryToBuyer && chatModel.inquiryRoomInfo != null) {
                        if (!chatModel.inquiryRoomInfo!!.qpayYn) {
                            btnList.add(OptionType.QPAY)
                        }
                    }
                }
                btnList.add(OptionType.PHOTO)
                btnList.add(OptionType.ORDER_INFO)
                btnList.add(OptionType.ANSWER_TEMPLATE)
                btnList.add(OptionType.VIDEO)
                btnList.add(OptionType.VOICE)
                btnList.add(OptionType.FILE)
                btnList.add(OptionType.CAMERA)
            }
        } else {  //qpost or group
            // QPAY needs myInfo with qpay_use_yn set and a room that is not isQpostChatOnly;
            // SURVEY needs a group chat that is not multi talk. A plain room with pay enabled gets
            // ten buttons, padded to twelve.
            btnList.add(OptionType.RECOMMENED_GOODS)
            if (!(mRoomInfo.isQpostChatOnly)) {
                btnList.add(OptionType.GIFT)
                if (myInfo != null && QUtil.safeEqualYn(myInfo?.qpay_use_yn)) {
                    btnList.add(OptionType.QPAY)
                }
            }
            btnList.add(OptionType.ZOOM_INVITE)
            val isMulti = mRoomInfo.isMultiTalk
            if (mRoomInfo.isGroupChat && !isMulti) {
                btnList.add(OptionType.SURVEY)
            }

            btnList.add(OptionType.PHOTO)
            btnList.add(OptionType.VIDEO)
            btnList.add(OptionType.FILE)
            btnList.add(OptionType.CAMERA)
            if (!mRoomInfo.isQpostChatOnly && !isMulti) { //멀티톡일때는 화이트보드를 사용하지 않습니다.
                btnList.add(OptionType.WHITEBOARD)
            }
            btnList.add(OptionType.VOICE)

        }

        // The ++ runs only when the remainder is non-zero, and the test passes for remainders 1 to
        // 3. The loop from 4 down to mod+1 then appends 4 - mod EMPTY entries, so the last page
        // ends with exactly four. Example: 10 entries give mod 2, the loop runs for 4 and 3, and
        // the list grows to 12. Remainders of 0 or 4 to 7 are left as they are.
        var gridBtnPageListMod = btnList.size % COUNT_CHILD

        // fill a partly used first line up to a full line
        if (gridBtnPageListMod != 0 && ++gridBtnPageListMod <= (COUNT_CHILD / 2)) {
            for (i in COUNT_CHILD / 2 downTo gridBtnPageListMod) {
                btnList.add(OptionType.EMPTY)
            }
        }

        // Ceiling division: 12 entries give 1 page, plus 1 for the remainder, so two pages. An
        // empty list, as in SMS rooms, gives zero pages.
        mPageCount = btnList.size / COUNT_CHILD
        if (btnList.size % COUNT_CHILD != 0) {
            mPageCount++
        }

        setNaviLayout()
    }

    /**
     * Looks the container up again and replaces its children with one navi_btn per page, giving
     * the first dot the selected background; one page or none hides the container.
     */
    private fun setNaviLayout() {

        if (mContext is Activity) {

            naviLayout = mEmoticonLayout.findViewById(R.id.message_option_navi_layout)
        }

        if (naviLayout != null) {
            naviLayout!!.removeAllViews()

            // make icon
            if (mPageCount > 1) {
                for (i in 0 until mPageCount) {
                    val naviBtn = inflater.inflate(R.layout.navi_btn, naviLayout, false) as Button
                    naviLayout!!.addView(naviBtn, i)
                }

                // set default icon image
                naviLayout!!.getChildAt(0).setBackgroundResource(R.drawable.guide_navi_s_small)
                naviLayout!!.visibility = View.VISIBLE
            } else {
                naviLayout!!.visibility = View.GONE
            }
        }
    }

    override fun getCount(): Int {
        return mPageCount
    }

    /**
     * instantiateItem returns the page view itself as its key, so an identity check matches a key
     * to its view.
     */
    override fun isViewFromObject(pager: View, obj: Any): Boolean {
        return pager === obj
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, so every existing page is destroyed and rebuilt on
     * notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        return -2
    }

    /**
     * Slots 0 to 3 go into first_line and slots 4 to 7 into second_line, taking entries position*8
     * to position*8+7. On page 1 of a 12-entry list, slots 0 to 3 get entries 8 to 11 and slots 4
     * to 7 run past the end.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pageCount = COUNT_CHILD
        val view = inflater.inflate(mlayoutID, null)

        if (view != null) {
            for (i in 0 until pageCount) {
                var type: OptionType
                try {
                    // An index past the end throws, and the slot falls back to EMPTY.
                    type = btnList[position * COUNT_CHILD + i]
                } catch (e: Exception) {
                    type = OptionType.EMPTY
                }

                var lineLayout: LinearLayout
                if (i >= pageCount / 2) {
                    lineLayout = view.findViewById(R.id.second_line)
                } else {
                    lineLayout = view.findViewById(R.id.first_line)
                }

                var btnMenu: View
                val menuItemLayoutParam: LinearLayout.LayoutParams?
                if (type == OptionType.WHITEBOARD) {
                    // The whiteboard label is set from strId directly, not through MultilangUtil
                    // as on the other buttons. Its badge reference replaces any earlier one and
                    // takes the cached visibility.
                    btnMenu = inflater.inflate(mBtnViewWithBadgeID, null)
                    menuItemLayoutParam = LinearLayout.LayoutParams(QUtil.dpToPixel(btnMenu, 70), QUtil.dpToPixel(btnMenu, 90))
                    menuItemLayoutParam.weight = 1f

                    val btn = btnMenu.findViewById<TextView>(R.id.option_btn)
                    btn.setText(type.strId)
                    btn.setTextColor(Color.parseColor("#686767"))
                    btn.textSize = 11f
                    btnMenu.setBackgroundResource(0)
                    btnMenu.layoutParams = menuItemLayoutParam

                    val menuImg = btnMenu.findViewById<ImageView>(R.id.option_img)
                    menuImg.setImageResource(type.drawableId)
                    whiteBoardBadge = btnMenu.findViewById(R.id.new_badge)
                    if (whiteBoardBadge != null) {
                        whiteBoardBadge?.visibility = whiteBoardBadgeVisible
                    }

                    btnMenu.layoutParams = menuItemLayoutParam
                } else {

                    btnMenu = inflater.inflate(mBtnViewID, null)
                    // Each button gets explicit 70 by 90 dp params with weight 1, so four buttons
                    // share a row evenly.
                    menuItemLayoutParam = LinearLayout.LayoutParams(QUtil.dpToPixel(btnMenu, 70), QUtil.dpToPixel(btnMenu, 90))
                    menuItemLayoutParam.weight = 1f
                    val btn = btnMenu.findViewById<TextView>(R.id.option_btn)
                    btn.setText(MultilangUtil.getMultiLang(type.strId))
                    btn.setTextColor(Color.parseColor("#686767"))
                    btn.textSize = 11f

                    val menuImg = btnMenu.findViewById<ImageView>(R.id.option_img)
                    menuImg.setImageResource(type.drawableId)

                    if (type == OptionType.EMPTY) {
                        // INVISIBLE keeps the slot's weighted width, so the real buttons keep
                        // their column positions.
                        btnMenu.visibility = View.INVISIBLE
                    }
                    btnMenu.setBackgroundResource(0)
                    btnMenu.layoutParams = menuItemLayoutParam
                }

                // The tag carries the OptionType, so the single shared listener can tell from the
                // view which option was pressed.
                btnMenu.tag = type
                // Without a listening activity the buttons get no click handler, and qlistBtn and
                // qpayBtn are never set.
                if (mContext is View.OnClickListener) {
                    btnMenu.setOnClickListener(mContext)
                    if (type == OptionType.RECOMMENED_GOODS && btnMenu is Button) {
                        qlistBtn = btnMenu
                        // The enabled state is read from chatModel each time the page is built,
                        // not from the last setEnableQlist value.
                        qlistBtn!!.isEnabled = chatModel.isUseQlistContent
                    }
                    if (type == OptionType.QPAY && btnMenu is Button) {
                        qpayBtn = btnMenu
                        // Picks one of two pay labels: store rooms decide by liveSquareOwnerYn,
                        // promotion inquiry rooms by isInquiryToBuyer, and other rooms by whether
                        // myInfo.type equals "S"; a missing myInfo gets the chat_message variant.
                        if (mRoomInfo.isStoreRoom) {
                            if (QUtil.safeEqualYn(mRoomInfo.liveSquareOwnerYn)) {
                                qpayBtn!!.setText(MultilangUtil.getMultiLang(R.string.chat_option_shop_qpay))
                            } else {
                                qpayBtn!!.setText(MultilangUtil.getMultiLang(R.string.chat_message_option_shop_qpay))
                            }
                        } else if (mRoomInfo.isInquiry && mRoomInfo.isProMotion) {
                            if (mRoomInfo.isInquiryToBuyer) {
                                qpayBtn!!.setText(MultilangUtil.getMultiLang(R.string.chat_option_shop_qpay))
                            } else {
                                qpayBtn!!.setText(MultilangUtil.getMultiLang(R.string.chat_message_option_shop_qpay))
                            }
                        } else {
                            if (Veldaren.getInstance().myInfo != null) {
                                if (QUtil.safeEqual(Veldaren.getInstance().myInfo!!.type, "S")) {
                                    qpayBtn!!.setText(MultilangUtil.getMultiLang(R.string.chat_option_shop_qpay))
                                } else {
                                    qpayBtn!!.setText(MultilangUtil.getMultiLang(R.string.chat_message_option_shop_qpay))
                                }
                            } else {
                                qpayBtn!!.setText(MultilangUtil.getMultiLang(R.string.chat_message_option_shop_qpay))
                            }
                        }
                    }
                }

                lineLayout.addView(btnMenu)
            }
            container.addView(view)
        }
        return view
    }

    /**
     * Removes the page view that instantiateItem returned, through the View-typed overload.
     */
    override fun destroyItem(pager: View, position: Int, view: Any) {
        (pager as ViewPager).removeView(view as View)
    }

    /**
     * Stores the value first so whiteboard buttons built later pick it up, then applies it to the
     * current badge; any exception is swallowed.
     */
    fun setVisibleWhiteBoardBadge(visibleVal: Int) {
        whiteBoardBadgeVisible = visibleVal
        try {
            if (whiteBoardBadge != null)
                whiteBoardBadge!!.visibility = visibleVal
        } catch (err: Exception) {
        }

    }


    /**
     * Affects only the last list button built; when there is none, nothing happens.
     */
    fun setEnableQlist(isEnable: Boolean) {
        try {
            qlistBtn?.isEnabled = isEnable
        } catch (e: Exception) {
        }

    }

    companion object {
        private val TAG = "MessageOptionAdapter"
        /**
         * Buttons per page, split into two rows of four; the padding, page count and slot
         * arithmetic all depend on it.
         */
        private val COUNT_CHILD = 8
    }
}
