/*
 * Runs the bottom panel of the chat screen, which switches between a sticker and emoticon picker,
 * a paged message-option menu and a voice-record view. The companion object holds album state
 * shared by every instance: a map of albums loaded from StickerTable, the album list fetched from
 * the server, and the ids of default albums to hide. initStickerAlbumLayout merges the server list
 * into the map, builds a sorted list, fills the album strip and reselects the saved album, and
 * selectStickerAlbum then fills the content grid. initMessegeContentsLayout must run before any
 * show or hide method, because it inflates stickerLayout and sets mContext, chatModel and the
 * option adapter. The flags isShowEmoticonView and isShowMessageOptionView decide whether hiding
 * one view collapses the whole panel or only switches views.
 */
package net.sytador.qpost.album

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.Collator
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.JvmStatic

import net.sytador.qpost.R
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.database.table.StickerTable
import net.sytador.qpost.databinding.ChatBottomEmoticonBinding
import net.sytador.qpost.main.CommonActivity
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.adapter.MessageOptionMenuAdapter
import net.sytador.qpost.message.adapter.StickerAlbumAdapter
import net.sytador.qpost.message.adapter.StickerListAdapter
import net.sytador.qpost.message.data.QAlbumImageInfo
import net.sytador.qpost.message.data.StickerAlbum
import net.sytador.qpost.message.listener.StickerListener
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.message.ui.StickerIndexSettingActivity
import net.sytador.qpost.message.ui.customLayout.EditTextChangeController
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.view.adapter.GridSpacingItemDecoration
import net.sytador.qpost.viewmodel.ChatModel

/**
 *
 * ChattingActivity의 하단 message content를 담당합니다.
 *
 * Keyboard, Emoticon, Sticker, api 및 레이아웃 관련 관리
 */
class MessageContentsLayout : SelectStickerAlbumListener {

    /**
     * typeStr is the string form compared with StickerAlbum.getAlbumType(); stickerAlbumList uses
     * the SECRETCON value to leave those albums out of the strip.
     */
    enum class ALBUM_TYPE(val typeStr: String) {
        STICKER("S"),
        EMOTICON("E"),
        SECRETCON("SC"),
        DOWNLOAD("D"),
        HISTORY("History"),
        SETTING("SET")
    }

    companion object {
        /**
         * Shared by all instances. showStickerLayout() only reveals the root while this is false,
         * hideMesssageContentsLayout reads it to choose the KEYBOARD or EMPTY state, and
         * initMessegeContentsLayout resets it to false.
         */
        @JvmField
        var isShowKeyboard = false
        /**
         * Maximum number of history items loaded into the History album each time it is selected
         * in selectStickerAlbum.
         */
        private const val HISTORY_SIZE_STICKER = 56
        /**
         * Used both as the map key and as the album name of the History album, so the map holds at
         * most one History entry.
         */
        const val HISTORY_TAB_NAME = "History"

        /**
         * The values below are the states stored in lastContentsState.
         */
        const val CONTENTS_STATE_EMPTY = 0
        const val CONTENTS_STATE_EMOTICON = 1
        const val CONTENTS_STATE_KEYBOARD = 2

        const val POSITION_CHANGE_ABLE_INDEX = 3

        /**
         * Read from preferences on every access; initMessegeContentsLayout uses it as the height
         * of the inflated panel.
         */
        @JvmStatic
        val keyboardHeight: Int
            get() = SharedPreferenceManager.getInstance().keyboardHeight

        /**
         * Keyed by getAlbumIdStr() for normal albums and by HISTORY_TAB_NAME for the History
         * album. It can be filled from the background thread started by backJobLoadData.
         */
        @JvmField
        var stickerAlbumMap = ConcurrentHashMap<String, StickerAlbum>()
        /**
         * An empty list means the server albums have not been fetched yet.
         * requestToServerGetMyAlbumList only calls the server while it is empty, and deleteAlbum
         * and clearServerEmotionInfo empty it so that the next request fetches again.
         */
        @JvmField
        var serverStickerAlbumList: ArrayList<StickerAlbum>? = ArrayList()
        /**
         * Album id strings that stickerAlbumList skips; rebuilt by setRemoveDefaultStickerIdList.
         */
        var removeNationList = ArrayList<String>()

        @JvmField
        var usedEmoticonMap = HashMap<String, Bitmap>()

        /**
         * Adds the album, or replaces one with the same id string.
         */
        @JvmStatic
        fun putAlbum(album: StickerAlbum, isPositionChange: Boolean) {
            stickerAlbumMap[album.getAlbumIdStr()] = album
        }

        /**
         * Emptying the server list as well makes the next requestToServerGetMyAlbumList call fetch
         * the list again.
         */
        @JvmStatic
        fun deleteAlbum(albumId: String?) {
            serverStickerAlbumList!!.clear()
            stickerAlbumMap.remove(albumId)
        }

        /**
         * Sorts in place and returns the same list: lower position first, and equal positions are
         * ordered by comparing regDt strings with the default-locale Collator. Example: A(pos 1,
         * "20"), B(pos 0, "30"), C(pos 1, "10") sorts to B, C, A.
         */
        fun sort(list: ArrayList<StickerAlbum>): ArrayList<StickerAlbum> {
            if (list.size > 0) {
                val strCompare: Comparator<String>
                strCompare = object : Comparator<String> {
                    var collator = Collator.getInstance()
                    override fun compare(o1: String, o2: String): Int {
                        return collator.compare(o1, o2)
                    }
                }
                // Positions are compared numerically; only ties fall through to the regDt text
                // comparison.
                val comparator = Comparator { lhs: StickerAlbum, rhs: StickerAlbum ->
                    if (lhs.getPosition() < rhs.getPosition()) -1 else if (lhs.getPosition() > rhs.getPosition()) 1 else strCompare.compare(lhs.getRegDt(), rhs.getRegDt())
                }
                Collections.sort(list, comparator)
            }
            return list
        }

        /**
         * Builds a new list on every access from the map values. Ids in removeNationList and
         * SECRETCON albums are skipped, and the order follows map iteration, so callers sort the
         * result.
         */
        val stickerAlbumList: ArrayList<StickerAlbum>
            get() {
                val list = ArrayList<StickerAlbum>()
                if (!stickerAlbumMap.isEmpty()) {
                    for (stickerAlbum in stickerAlbumMap.values) {
                        if (removeNationList.contains(stickerAlbum.getAlbumIdStr())) continue
                        if (!TextUtils.equals(stickerAlbum.getAlbumType(), ALBUM_TYPE.SECRETCON.typeStr)) {
                            list.add(stickerAlbum)
                        }
                    }
                }
                return list
            }
    }

    /**
     * Set in initMessegeContentsLayout. Many methods cast it to ChattingActivity, Activity or
     * ViewModelActivity.
     */
    private var mContext: Context? = null

    private var chatModel: ChatModel? = null

    private var stickerListener: StickerListener? = null

    var isShowEmoticonView = false
        private set
    var isShowMessageOptionView = false
        private set

    /**
     * Created in initMessegeContentsLayout; the show and hide methods dereference it with !!, so
     * they need that call to have run.
     */
    private var optionPageAdapter: MessageOptionMenuAdapter? = null
    /**
     * Index of the highlighted dot in the option pager's naviLayout; selectStickerAlbum resets it
     * to 0.
     */
    private var prePosition = 0
    /**
     * Last album passed to selectStickerAlbum; reselecting the same non-History album returns
     * early.
     */
    private var preAlbum: StickerAlbum? = null
    /**
     * Decoration currently attached to emoticonRecycler. It is removed before a new one is added,
     * so spacings never stack.
     */
    private var preDeco: GridSpacingItemDecoration? = null

    /**
     * Inflated in initMessegeContentsLayout; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stickerLayout: ChatBottomEmoticonBinding

    private var albumAdapter: StickerAlbumAdapter? = null
    private var stickerContentsAdapter: StickerListAdapter? = null

    /**
     * Stops backJobLoadData from starting a second loader thread; initMessegeContentsLayout clears
     * it.
     */
    private var isDataLoaded = false
    /**
     * Holds one of the CONTENTS_STATE values: EMOTICON after the public showStickerLayout, and
     * KEYBOARD or EMPTY after hideMesssageContentsLayout.
     */
    var lastContentsState = 0

    /**
     * Tracks whether the panel root is currently made visible; the show and hide helpers test it
     * so each changes visibility only once.
     */
    var isBindEmptyLayout = false

    var editTextChangedController = EditTextChangeController()

    private fun isOrientationPortrait(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Reveals the root only when the keyboard flag is off and the root is not already shown, but
     * notifies a CommonActivity in every case.
     */
    private fun showStickerLayout() {
        if (!isShowKeyboard && !isBindEmptyLayout) {
            isBindEmptyLayout = true
            stickerLayout.root.visibility = View.VISIBLE
        }

        if (mContext is CommonActivity) {
            (mContext as CommonActivity).onMessageOptionLayoutShown()
        }
    }

    private fun hideStickerLayout() {
        if (isBindEmptyLayout) {
            isBindEmptyLayout = false
            stickerLayout.root.visibility = View.GONE
        }
    }

    /**
     * Does nothing in landscape. Otherwise it records the EMOTICON state, makes sure the panel is
     * inflated, builds the album strip on the first call only, hides the voice view, starts the
     * server fetch when needed, then shows the emoticon views and hides the option pager.
     */
    fun showStickerLayout(context: Context, chatModel: ChatModel) {
        if (!isOrientationPortrait(context)) return
        lastContentsState = CONTENTS_STATE_EMOTICON
        isShowEmoticonView = true
        isShowMessageOptionView = false
        initMessegeContentsLayout(context, chatModel, false)
        if (albumAdapter == null) initStickerAlbumLayout()
        bindCheckStickerLayout()
        hideVoiceLayout()
        showStickerLayout()
        // Returns at once if the server list is already filled; a successful reply rebuilds the
        // album strip 300 ms later.
        requestToServerGetMyAlbumList()
        stickerLayout.messageOptionViewpager.visibility = View.GONE
        if (optionPageAdapter!!.naviLayout != null) optionPageAdapter!!.naviLayout!!.visibility = View.GONE
        stickerLayout.emoticonAlbumScrollviewLayout.visibility = View.VISIBLE
        stickerLayout.emoticonRecycler.visibility = View.VISIBLE
        stickerLayout.stickerShopBtn.setVisibility(View.VISIBLE)
        stickerLayout.stickerSettingBtn.setVisibility(View.VISIBLE)
        val sticker_album_line = findViewById(R.id.sticker_album_line)
        sticker_album_line?.visibility = View.VISIBLE
        // Checks the emoticon toggle and rotates the option button back to 0 degrees.
        if (mContext is ChattingActivity) {
            val mActivity = mContext as ChattingActivity
            if (mActivity.emoticonImageButton != null) mActivity.emoticonImageButton!!.isChecked = true
            changeMenuVisibleState(false, mActivity.messageOptionBtn)
        }
    }

    /**
     * If the option view is not showing, this collapses the whole panel. Otherwise it unchecks the
     * emoticon toggle and turns the option button to 45 degrees before calling hideStickerLayout.
     */
    fun hideEmoticonLayout() {
        isShowEmoticonView = false
        stickerLayout.emoticonRecycler.visibility = View.GONE
        if (!isShowMessageOptionView) {
            hideMesssageContentsLayout()
        } else {
            if (mContext is ChattingActivity) {
                val mActivity = mContext as ChattingActivity
                if (mActivity.emoticonImageButton != null) mActivity.emoticonImageButton!!.isChecked = false
                changeMenuVisibleState(true, mActivity.messageOptionBtn)
            }
            hideStickerLayout()
        }
    }

    /**
     * Counterpart of the public showStickerLayout for the option pager. It does not change
     * lastContentsState, build the album strip or call the server, and it ends by refreshing the
     * pager pages.
     */
    fun showMessageOptionView(context: Context, chatModel: ChatModel) {
        if (!isOrientationPortrait(context)) return
        isShowMessageOptionView = true
        isShowEmoticonView = false
        initMessegeContentsLayout(context, chatModel, false)
        bindCheckStickerLayout()
        hideVoiceLayout()
        showStickerLayout()
        stickerLayout.messageOptionViewpager.visibility = View.VISIBLE
        if (optionPageAdapter!!.naviLayout != null) optionPageAdapter!!.naviLayout!!.visibility = View.VISIBLE
        stickerLayout.emoticonRecycler.visibility = View.GONE
        stickerLayout.emoticonAlbumScrollviewLayout.visibility = View.GONE
        stickerLayout.stickerShopBtn.setVisibility(View.GONE)
        stickerLayout.stickerSettingBtn.visibility = View.GONE
        val sticker_album_line = findViewById(R.id.sticker_album_line)
        sticker_album_line?.visibility = View.GONE
        if (mContext is ChattingActivity) changeMenuVisibleState(true, (mContext as ChattingActivity).messageOptionBtn)

        chatModel.isUseQlistContent
        optionPageAdapter!!.notifyDataSetChanged()
    }

    /**
     * Rebuilds the button data before refreshing; it does nothing before initMessegeContentsLayout
     * has created the adapter.
     */
    fun optionPageAdpaterNotifyDataSetChanged() {
        if (optionPageAdapter != null) {
            optionPageAdapter!!.initButtonData()
            optionPageAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Hides only the pager. The whole panel collapses only when the emoticon view is not showing
     * either; otherwise the emoticon toggle is checked again.
     */
    fun hideMessageOptionView() {
        isShowMessageOptionView = false
        stickerLayout.messageOptionViewpager.visibility = View.GONE
        if (optionPageAdapter!!.naviLayout != null) optionPageAdapter!!.naviLayout!!.visibility = View.GONE
        if (!isShowEmoticonView) {
            hideMesssageContentsLayout()
        } else {
            if (mContext is ChattingActivity) {
                changeMenuVisibleState(false, (mContext as ChattingActivity).messageOptionBtn)
                val mActivity = mContext as ChattingActivity
                if (mActivity.emoticonImageButton != null) mActivity.emoticonImageButton!!.isChecked = true
            }
            hideStickerLayout()
        }
    }

    /**
     * Records KEYBOARD if the keyboard flag is set and EMPTY otherwise, hides the root, resets
     * both toggles, and clears both view flags.
     */
    fun hideMesssageContentsLayout() {
        lastContentsState = if (isShowKeyboard) CONTENTS_STATE_KEYBOARD else CONTENTS_STATE_EMPTY
        hideStickerLayout()
        if (mContext is ChattingActivity) {
            (mContext as ChattingActivity).emoticonImageButton!!.isChecked = false
            changeMenuVisibleState(false, (mContext as ChattingActivity).messageOptionBtn)
        }
        if (isBindEmptyLayout) {
            hideVoiceLayout()
            stickerLayout.root.visibility = View.GONE
            isBindEmptyLayout = false
        }
        isShowEmoticonView = false
        isShowMessageOptionView = false
    }

    /**
     * Rotates the button to 45 degrees when isShow is true and to 0 otherwise, over 250 ms. A null
     * button or a call from a thread other than the main thread does nothing.
     */
    private fun changeMenuVisibleState(isShow: Boolean, log_options_btn: ImageView?) {
        if (log_options_btn != null) {
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                log_options_btn.animate().rotation((if (isShow) 45 else 0).toFloat()).setDuration(250)
                log_options_btn.animate().setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }
    }

    /**
     * Rebuilds the voice record view and shows it in place of the pager and grid. While
     * CallManager reports a call, the command button is disabled and dimmed to alpha 0.5;
     * otherwise it is enabled at full alpha.
     */
    fun showVoiceLayout() {
        initVoicePlayer()
        stickerLayout.chatViewVoice.visibility = View.VISIBLE
        stickerLayout.messageOptionViewpager.visibility = View.GONE
        stickerLayout.emoticonRecycler.visibility = View.GONE
        if (mContext is ChattingActivity) changeMenuVisibleState(false, (mContext as ChattingActivity).messageOptionBtn)
        if (CallManager.getInstance().isCalling) {
            val commandBtn = stickerLayout.chatViewVoice.findViewById<View>(R.id.command_btn)
            if (commandBtn != null) {
                commandBtn.isEnabled = false
                commandBtn.alpha = 0.5f
            }
        } else {
            val commandBtn = stickerLayout.chatViewVoice.findViewById<View>(R.id.command_btn)
            if (commandBtn != null) {
                commandBtn.isEnabled = true
                commandBtn.alpha = 1f
            }
        }
    }

    /**
     * Re-runs the model's INIT_STICKER action; the server call only happens if the cached server
     * list is empty.
     */
    fun reloadEmoticonLayout() {
        chatModel!!.action("INIT_STICKER")
        requestToServerGetMyAlbumList()
    }

    /**
     * Re-runs INIT_STICKER and reselects the album; any exception is printed and ignored.
     */
    fun refreshPage(stickerAlbum: StickerAlbum?) {
        if (stickerLayout != null) {
            try {
                chatModel!!.action("INIT_STICKER")
                selectStickerAlbum(stickerAlbum)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the map from StickerTable on this thread if it is empty, merges the server list, sorts
     * a fresh album list, creates or updates the strip adapter, and then reselects an album.
     */
    fun initStickerAlbumLayout() {
        if (stickerAlbumMap.isEmpty()) initData()
        setCompareStickerAlbumInfo()
        val arrStickerAlbum = stickerAlbumList
        sort(arrStickerAlbum)
        if (albumAdapter == null) {
            albumAdapter = StickerAlbumAdapter(arrStickerAlbum, this, false)
            stickerLayout.emoticonAlbumScrollviewLayout.adapter = albumAdapter
        } else {
            albumAdapter!!.setData(arrStickerAlbum)
        }

        // 저장된 앨범을 다시 선택 (저장된 값이 없으면 두 번째 앨범 선택)
        albumAdapter!!.notifyDataSetChanged()
        // The saved album id wins. If no id is saved (-1), the album at index 1 is chosen.
        // Example: saved -1 and the list [History, A, B] selects A. With a single album and no
        // saved id, nothing is selected.
        var stickerAlbum: StickerAlbum? = null
        var position = 0
        val selectStickerAlbumId = SharedPreferenceManager.getInstance().selectStickerAlbumId
        for (sa in arrStickerAlbum) {
            if (sa.getAlbumID() == selectStickerAlbumId) {
                stickerAlbum = sa
            } else if (selectStickerAlbumId == -1 && position == 1) {
                // 선택 기록이 없으면 selectStickerAlbumId는 -1
                stickerAlbum = sa
            }
            position++
        }
        if (stickerAlbum != null) {
            selectStickerAlbum(stickerAlbum)
            if (albumAdapter != null) {
                albumAdapter!!.setSelectId(stickerAlbum.getAlbumID())
            }
            // Stored so the next rebuild reselects the same album.
            SharedPreferenceManager.getInstance().setSelectStickerAlbumId(stickerAlbum.getAlbumID())
            if (albumAdapter != null) albumAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Reading this clears the controller's escaped text, so each value is returned only once.
     */
    val escapedString: String
        get() {
            val result = editTextChangedController.getEscapedString()
            editTextChangedController.clearEscapedString()
            return result
        }

    fun clearUsedMap() {
        usedEmoticonMap.clear()
    }

    /**
     * Starts initData on a new thread once per init, and only when the context is a
     * CommonActivity. The flag is set before the thread starts, so repeated calls do not start
     * more threads.
     */
    fun backJobLoadData() {
        if (!isDataLoaded && mContext != null) {
            if (mContext is CommonActivity) {
                isDataLoaded = true
                Thread(Runnable { initData() }).start()
            }
        }
    }

    /**
     * Only does work while the map is empty. It then takes the table's albums as the shared map,
     * adds the History album, and hands one preview image per album to AlbumContentsManager.
     */
    fun initData() {
        var imageList: ArrayList<QAlbumImageInfo>? = null
        if (stickerAlbumMap.isEmpty()) {
            val map = StickerTable.getAllAlbum()
            stickerAlbumMap = map
            initHistoryTab()
            imageList = addRequestImageList(stickerAlbumMap)
        }
        if (imageList != null && imageList.size > 0) AlbumContentsManager.getInstance().load(javaClass.name, "default", imageList, null, 2)
    }

    /**
     * Collects at most one image per album: the first image whose sticker key has not already been
     * requested. Example: album1 keys [k1, k2] and album2 keys [k1, k3] give k1 and k3. Albums
     * with a null image list are skipped.
     */
    private fun addRequestImageList(albumList: ConcurrentHashMap<String, StickerAlbum>?): ArrayList<QAlbumImageInfo> {
        val requestImageList = ArrayList<QAlbumImageInfo>()
        val requestImageNameMap = HashMap<String, String>()
        if (albumList != null) {
            for (album in albumList.values) {
                if (album.getImageList() == null) continue
                for (imageInfo in album.getImageList()!!) {
                    if (requestImageNameMap.containsKey(imageInfo.getStickerKey())) continue
                    val requestImageInfo = QAlbumImageInfo()
                    requestImageInfo.setKey(imageInfo.getStickerKey())
                    requestImageInfo.setTypeStr(imageInfo.getType())
                    requestImageList.add(requestImageInfo)
                    requestImageNameMap[requestImageInfo.getKey()] = requestImageInfo.getKey()
                    break
                }
            }
        }
        return requestImageList
    }

    /**
     * Puts all four default album ids on the hide list, then takes back the one for the device
     * language: ko shows KO, ja shows JA, cn shows CH, and any other non-empty code shows EN.
     * Example: "fr" leaves KO, CH and JA hidden. An empty code hides all four.
     */
    fun setRemoveDefaultStickerIdList() {
        removeNationList.clear()
        removeNationList.add(StickerAlbum.getDEFAULT_ALBUM_IMAGE_ID_KO().toString())
        removeNationList.add(StickerAlbum.getDEFAULT_ALBUM_IMAGE_ID_CH().toString())
        removeNationList.add(StickerAlbum.getDEFAULT_ALBUM_IMAGE_ID_EN().toString())
        removeNationList.add(StickerAlbum.getDEFAULT_ALBUM_IMAGE_ID_JA().toString())
        val langCode = QUtil.getLangCodeByDeviceSetting()
        if (TextUtils.isEmpty(langCode)) return
        if (QUtil.safeEqual(langCode, "ko")) {
            removeNationList.remove(StickerAlbum.getDEFAULT_ALBUM_IMAGE_ID_KO().toString())
        } else if (QUtil.safeEqual(langCode, "ja")) {
            removeNationList.remove(StickerAlbum.getDEFAULT_ALBUM_IMAGE_ID_JA().toString())
        } else if (QUtil.safeEqual(langCode, "cn")) {
            removeNationList.remove(StickerAlbum.getDEFAULT_ALBUM_IMAGE_ID_CH().toString())
        } else {
            removeNationList.remove(StickerAlbum.getDEFAULT_ALBUM_IMAGE_ID_EN().toString())
        }
    }

    /**
     * sticker 목록 반환 결과 앨범 추가 또는 삭제
     */
    private fun setCompareStickerAlbumInfo() {
        if (serverStickerAlbumList != null) {
            if (serverStickerAlbumList!!.size > 0) {
                for (stickerAlbum in serverStickerAlbumList!!) compareAddAlbum(stickerAlbum)
                compareRemoveAlbum(stickerAlbumMap)
            }
        }
    }

    /**
     * Adds a server album to both the table and the map only when its id is non-zero, not already
     * in the map, and not already stored as a chat album in the table.
     */
    private fun compareAddAlbum(stickerAlbum: StickerAlbum) {
        if (!stickerAlbumMap.containsKey(stickerAlbum.getAlbumIdStr()) && stickerAlbum.getAlbumID() != 0 && !StickerTable.isExistChatAlbum(stickerAlbum.getAlbumID().toString())) {
            StickerTable.insertAlbum(stickerAlbum)
            putAlbum(stickerAlbum, true)
        }
    }

    /**
     * Keeps albums that checkDefaultContent() reports as defaults and albums whose id appears in
     * the server list. The rest are collected first and then removed from the map by id string.
     */
    private fun compareRemoveAlbum(stickerAlbumMap: ConcurrentHashMap<String, StickerAlbum>?) {
        val deleteAlbumList = ArrayList<StickerAlbum>()
        if (stickerAlbumMap != null && stickerAlbumMap.size > 0) {
            for (stickerAlbum in stickerAlbumMap.values) {
                if (stickerAlbum == null) continue
                var isExistAlbum = false
                if (stickerAlbum.checkDefaultContent()) isExistAlbum = true else {
                    if (serverStickerAlbumList != null) {
                        for (sa in serverStickerAlbumList!!) {
                            if (sa.getAlbumID() == stickerAlbum.getAlbumID()) {
                                isExistAlbum = true
                            }
                        }
                    }
                }
                if (!isExistAlbum) {
                    deleteAlbumList.add(stickerAlbum)
                }
            }
            if (deleteAlbumList.size > 0) {
                for (album in deleteAlbumList) {
                    stickerAlbumMap.remove(album.getAlbumIdStr())
                }
            }
        }
    }

    /**
     * Skips the call while the server list has entries. The request runs on the io scheduler and
     * the result is handled on the main thread. On success the list is replaced and the album
     * strip is rebuilt 300 ms later. The subscription is handed to the model.
     */
    private fun requestToServerGetMyAlbumList() {
        if (serverStickerAlbumList != null && serverStickerAlbumList!!.size != 0) return
        val model = chatModel!!
        val addSubscriber = APIClient.toServer().GetMyContentsAlbumList()!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    if (result != null && result.isSuccessYN && result.response != null) {
                        if (result.response != null) {
                            serverStickerAlbumList = result.response as ArrayList<StickerAlbum>?
                            stickerLayout.emoticonAlbumScrollviewLayout
                                    .postDelayed({ initStickerAlbumLayout() }, 300)
                        }
                    }
                }
        model.addDisposable(addSubscriber)
    }

    /**
     * Empties the cached server list so the next show or reload fetches it again.
     */
    fun clearServerEmotionInfo() {
        serverStickerAlbumList!!.clear()
    }

    /**
     * Adds the History album only if it is not already in the map and the one-item history query
     * returns a non-null list. The album is created without images; selectStickerAlbum loads them
     * when it is picked.
     */
    private fun initHistoryTab() {
        if (stickerAlbumMap.containsKey(HISTORY_TAB_NAME)) return
        val albumInfoList = StickerTable.getChatAlbumImageHistory(1) ?: return
        val history_album = StickerAlbum()
        history_album.setAlbumName(HISTORY_TAB_NAME)
        history_album.setAlbumType(ALBUM_TYPE.HISTORY)
        stickerAlbumMap[HISTORY_TAB_NAME] = history_album
    }

    /**
     * After the first run on a ChattingActivity sets stickerListener, later calls return at once,
     * so the panel is inflated only once per instance. isOnCreate true also resets both view flags
     * and skips the INIT_STICKER action. The panel is inflated at keyboard height, hidden, and
     * added to the listener's includeLayout.
     */
    fun initMessegeContentsLayout(context: Context?, chatModel: ChatModel, isOnCreate: Boolean) {
        if (stickerListener != null) return
        isDataLoaded = false
        if (isOnCreate) {
            isShowEmoticonView = false
            isShowMessageOptionView = false
        }
        isShowKeyboard = false
        isBindEmptyLayout = false
        mContext = context
        this.chatModel = chatModel

        // 메시지 이모티콘 리스너 - 액티비티에서 전달 받음.
        if (context is ChattingActivity) {
            // The later stickerListener!! dereference depends on this assignment.
            stickerListener = context.stickerListener
        }
        val inflater = (mContext as Activity).layoutInflater
        stickerLayout = DataBindingUtil.inflate(inflater, R.layout.chat_bottom_emoticon, null, false,
                (mContext as ViewModelActivity).bindingComponent)

        val view = stickerLayout.root
        view.visibility = View.GONE
        var emoticonLayoutHeight = keyboardHeight
        val param = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emoticonLayoutHeight)
        stickerListener!!.includeLayout.addView(stickerLayout.root, param as ViewGroup.LayoutParams)
        initVoicePlayer()
        // selectStickerAlbum reassigns this click handler later, depending on the album type.
        stickerLayout.stickerShopBtn.setOnClickListener { v: View -> goStickerShop(v.context) }
        stickerLayout.stickerSettingBtn.setOnClickListener { v: View ->
            StartActivityManager(v.context)
                    .activity(StickerIndexSettingActivity::class.java)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
                    .start()
        }
        optionPageAdapter = MessageOptionMenuAdapter(mContext!!, stickerLayout.root)
        stickerLayout.messageOptionViewpager.adapter = optionPageAdapter
        stickerLayout.messageOptionViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Resets the dot at prePosition and highlights the one at position. Exceptions are
            // printed and ignored, and prePosition then keeps its old value.
            override fun onPageSelected(position: Int) {
                val naviLayout = optionPageAdapter!!.naviLayout
                if (naviLayout != null) {
                    try {
                        if (naviLayout.childCount > 0) {
                            naviLayout.getChildAt(prePosition).setBackgroundResource(R.drawable.guide_navi_n)
                            naviLayout.getChildAt(position).setBackgroundResource(R.drawable.guide_navi_s)
                            prePosition = position
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Recomputed here so that stickerAlbumList hides the default albums for the other
        // languages.
        setRemoveDefaultStickerIdList()
        editTextChangedController = EditTextChangeController()

        if (!isOnCreate) chatModel.action("INIT_STICKER")
    }

    /**
     * Unlike showStickerLayout(), this reveals the root even while the keyboard flag is set.
     */
    private fun bindCheckStickerLayout() {
        if (!isBindEmptyLayout) {
            stickerLayout.root.visibility = View.VISIBLE
            isBindEmptyLayout = true
        }
    }

    /**
     * Needs a ChattingActivity with a mediaManager; builds the voice record view inside the panel
     * root for the current room number.
     */
    private fun initVoicePlayer() {
        (mContext as ChattingActivity).mediaManager!!.showVoiceRecordView(mContext,
                stickerLayout.root, chatModel!!.getRoomInfo().getRoom_no())
    }

    /**
     * Pauses voice playback as well as hiding the voice view.
     */
    private fun hideVoiceLayout() {
        stickerLayout.chatViewVoice.visibility = View.GONE
        (mContext as ChattingActivity).mediaManager!!.voicePause()
    }

    fun setVisibleWhiteBoardBadge(isVisible: Int) {
        if (optionPageAdapter != null) optionPageAdapter!!.setVisibleWhiteBoardBadge(isVisible)
    }

    /**
     * Returns early when the same non-History album is picked again. History reloads up to
     * HISTORY_SIZE_STICKER items on every pick. The grid uses 1 column when the album has no
     * images, 7 columns for EMOTICON and 5 columns otherwise, each time replacing the previous
     * spacing decoration.
     */
    override fun selectStickerAlbum(stickerAlbum: StickerAlbum?) {
        if (preAlbum != null && preAlbum == stickerAlbum) if (stickerAlbum!!.getType() != ALBUM_TYPE.HISTORY) return
        if (stickerAlbum!!.getType() == ALBUM_TYPE.HISTORY) {
            val albumInfoList = StickerTable.getChatAlbumImageHistory(HISTORY_SIZE_STICKER)
            stickerAlbum.setInfo(albumInfoList)
        }
        prePosition = 0

        //리스트길이에 맞게 span count 설정
        //분할 레이아웃 맞기위해 동적 변경
        if (stickerContentsAdapter == null) {
            stickerLayout.emoticonRecycler.setHasFixedSize(true)
            stickerContentsAdapter = StickerListAdapter(mContext, this, stickerAlbum)
            stickerLayout.emoticonRecycler.setAdapter(stickerContentsAdapter)
        } else {
            stickerContentsAdapter!!.setData(stickerAlbum)
        }
        if (preDeco != null) stickerLayout.emoticonRecycler.removeItemDecoration(preDeco!!)
        if (stickerContentsAdapter!!.data?.imageList == null || stickerContentsAdapter!!.data?.imageList!!.size == 0) {
            (stickerLayout.emoticonRecycler.layoutManager as GridLayoutManager).spanCount = 1
        } else {
            if (stickerAlbum.getType() == ALBUM_TYPE.EMOTICON) {
                val spacing = mContext!!.resources.getDimensionPixelSize(R.dimen.emoticon_width_height_size)
                preDeco = GridSpacingItemDecoration(7, spacing)
                stickerLayout.emoticonRecycler.addItemDecoration(preDeco!!)
                (stickerLayout.emoticonRecycler.layoutManager as GridLayoutManager).spanCount = 7
            } else {
                val spacing = mContext!!.resources.getDimensionPixelSize(R.dimen.sticker_width_height_size)
                preDeco = GridSpacingItemDecoration(5, spacing)
                stickerLayout.emoticonRecycler.addItemDecoration(preDeco!!)
                (stickerLayout.emoticonRecycler.layoutManager as GridLayoutManager).spanCount = 5
            }
        }
        stickerContentsAdapter!!.notifyDataSetChanged()
        // A second refresh is posted so it runs again on a later turn of the main loop.
        stickerLayout.emoticonRecycler.post { stickerContentsAdapter!!.notifyDataSetChanged() }
        preAlbum = stickerAlbum
        // For emoticon and History albums the shop button becomes a delete button that calls the
        // activity's deleteText; other albums restore the shop icon and handler.
        if (stickerAlbum.getType() == ALBUM_TYPE.EMOTICON || stickerAlbum.getType() == ALBUM_TYPE.HISTORY) {
            stickerLayout.stickerShopBtn.setImageResource(R.drawable.delete)
            stickerLayout.stickerShopBtn.setOnClickListener { view: View? -> (mContext as ChattingActivity).deleteText() }
        } else {
            stickerLayout.stickerShopBtn.setImageResource(R.drawable.shop)
            stickerLayout.stickerShopBtn.setOnClickListener { v: View -> goStickerShop(v.context) }
        }
    }

    /**
     * Builds the shop URL from a fixed path and the room number with
     * WebPageContents.checkFlowParam, then opens WebPageActivity with back-history flags under the
     * EMOTICON_LAYOUT_RESULT request code.
     */
    private fun goStickerShop(context: Context) {
        val url = WebPageContents.checkFlowParam(
                "/GMKT.INC/Mobile/Live/Chat/StickerShop.aspx", "", chatModel!!.getRoomInfo().getRoom_no())
        StartActivityManager(context)
                .activity(WebPageActivity::class.java)
                .putExtra("url", url)
                .putExtra("is_back_action_use_history", true)
                .putExtra("on_back_press_activity_finish", true)
                .putExtra("param", "studio_header=N")
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
                .start()
    }

    /**
     * Searches only inside the inflated panel, so it needs initMessegeContentsLayout to have run
     * first.
     */
    fun findViewById(id: Int): View {
        return stickerLayout!!.root.findViewById(id)
    }
}
