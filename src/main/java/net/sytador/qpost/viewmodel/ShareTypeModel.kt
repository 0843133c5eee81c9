/*
 * Builds the share sheet for one message: a list of buttons, plus preview image, title and price
 * exposed as LiveData. The message must be handed in through setMessageInfo before init runs. init
 * marks the preview visible for banner or page messages that carry content info and caches whether
 * the user has a store. It then calls shareContentsType, which picks in-app buttons by content
 * type and login state and fills the preview fields. shareContentsType also appends buttons for
 * outside apps that can take an ACTION_SEND intent. metaData and image rebuild the list when
 * preview data arrives later, and getVisible combines the stored visibility with the message's
 * image fields.
 */
package net.sytador.qpost.viewmodel

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.sytador.qms.MessageDatabaseHelper
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.MessageInfo.ContentsMsgType
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.model.DrawableButton
import net.sytador.qpost.ui.picture.customgallery.adapter.spanWith
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil

/**
 * Each row is a DrawableButton pairing a drawable with a string resource. The whole row list is
 * passed to setItemList at the end of every shareContentsType call.
 */
class ShareTypeModel : ListModel<DrawableButton>() {

    private val _itemImage = MutableLiveData<String>()
    val itemImage: LiveData<String> get() = _itemImage

    private val _itemTitle = MutableLiveData<String>()
    val itemTitle: LiveData<String> get() = _itemTitle

    private val _itemPrice = MutableLiveData<String>()
    val itemPrice: LiveData<String> get() = _itemPrice

    private val _itemFinalText = MutableLiveData<SpannableString>()
    val itemFinalText: LiveData<SpannableString> get() = _itemFinalText

    private val _isExistFinalText = MutableLiveData<Boolean>()
    val isExistFinalText: LiveData<Boolean> get() = _isExistFinalText

    private val _contentsImageVisible = MutableLiveData<Int>()
    val contentsImageVisible: LiveData<Int>
        get() = _contentsImageVisible

    private val _itemPlanedImage = MutableLiveData<String>()
    val itemPlanedImage: LiveData<String> get() = _itemPlanedImage

    private val _itemPlanedTitle = MutableLiveData<String>()
    val itemPlanedTitle: LiveData<String> get() = _itemPlanedTitle

    private val _itemPlanedImageVisible = MutableLiveData<Int>()
    val itemPlanedImageVisible: LiveData<Int>
        get() = _itemPlanedImageVisible

    /**
     * Despite its name, this holds a View visibility constant, not a content type. Until something
     * stores a value it stays null, which getVisible treats as GONE.
     */
    private var _contentsMsgType = MutableLiveData<Int>()

    var contentsMsgType: LiveData<Int> = _contentsMsgType

    /**
     * Stays false when myInfo is null, or when shareContentsType runs before init; in both cases
     * the story button is left out.
     */
    private var isExistStore: Boolean = false

    /**
     * Read by init, getVisible and the banner and page branches of shareContentsType, so it must
     * be set first or the lateinit access throws.
     */
    lateinit var message: MessageInfo

    override fun init() {
        // 배너/페이지 메시지는 콘텐츠 정보가 있을 때만 미리보기 영역 노출
        message.contentsMsgType.let {
            // For every other type the visibility LiveData is left unset here.
            if (it == ContentsMsgType.BANNER_STICKER || it == ContentsMsgType.PAGE_INFO) {
                val isExist = if (it == ContentsMsgType.BANNER_STICKER) {
                    message.contentsMsgInfo != null
                } else {
                    message.contentsMsgInfo != null
                }

                if (isExist)
                    _contentsMsgType.value = View.VISIBLE
            }
        }
        // This must run before shareContentsType below, because the story-button checks read
        // isExistStore.
        Veldaren.instance.myInfo?.let {
            isExistStore = it.isExistStore()
        }
        shareContentsType(message.contentsMsgType)
    }

    /**
     * Rows are added in a fixed order: buddy, chat, story (only with a store) and talk for
     * logged-in users, then type-specific rows, then outside apps, then "more". Example: a
     * logged-in user with no store sharing a URL, with one matching app installed, gets buddy,
     * chat, talk, browser, share-URL, that app and more, which is 7 rows. A logged-out FILE share
     * yields an empty list. Each setValue call here must happen on the main thread.
     */
    fun shareContentsType(type: MessageInfo.ContentsMsgType) {
        var list = arrayListOf<DrawableButton>()

        when (type) {
            ContentsMsgType.BANNER_STICKER -> {
                if (DeviceInfo.isLogin()) {
                    list.add(DrawableButton(R.drawable.live10_share_add, R.string.share_select_buddy_button))
                    list.add(DrawableButton(R.drawable.share_sendchat, R.string.Share__btn_send_to_chat))
                    if (isExistStore) {
                        list.add(DrawableButton(R.drawable.live10_share_story, R.string.share_select_story_button))
                    }
                    list.add(DrawableButton(R.drawable.live10_share_live, R.string.share_select_talk_button))
                }

                // Image and title are overwritten only when non-empty, so values set earlier
                // survive. Browser and share-URL rows appear only when contents_url is non-empty.
                message.contentsMsgInfo?.let {
                    if (!TextUtils.isEmpty(it.img_url)) {
                        _itemImage.value = it.img_url
                    }

                    if (!TextUtils.isEmpty(it.contents)) {
                        _itemTitle.value = it.contents
                    }

                    // 공유 URL이 없으면 브라우저, 공유기능 미노출
                    if (!TextUtils.isEmpty(it.contents_url)) {
                        list.add(DrawableButton(R.drawable.live10_share_open, R.string.share_select_browser_button))
                        list.add(DrawableButton(R.drawable.live10_share_link, R.string.share_select_share_url_button))
                    }
                }
            }
            ContentsMsgType.URL, ContentsMsgType.PAGE_INFO -> {
                if (DeviceInfo.isLogin()) {
                    list.add(DrawableButton(R.drawable.live10_share_add, R.string.share_select_buddy_button))
                    list.add(DrawableButton(R.drawable.share_sendchat, R.string.Share__btn_send_to_chat))
                    if (isExistStore) {
                        list.add(DrawableButton(R.drawable.live10_share_story, R.string.share_select_story_button))
                    }
                    list.add(DrawableButton(R.drawable.live10_share_live, R.string.share_select_talk_button))
                }

                list.add(DrawableButton(R.drawable.live10_share_open, R.string.share_select_browser_button))
                list.add(DrawableButton(R.drawable.live10_share_link, R.string.share_select_share_url_button))

                if (type == ContentsMsgType.PAGE_INFO) {

                    message.pageShareInfo?.let {
                        if (!TextUtils.isEmpty(it.image)) {
                            // When page_type equals the literal "SP", image and title go to the
                            // planned fields instead of the regular ones.
                            if (QUtil.safeEqual(it.page_type, "SP")) {
                                _itemPlanedImage.value = it.image
                            } else {
                                _itemImage.value = it.image
                            }
                        }

                        if (!TextUtils.isEmpty(it.title)) {
                            if (QUtil.safeEqual(it.page_type, "SP")) {
                                _itemPlanedTitle.value = it.title
                            } else {
                                _itemTitle.value = it.title
                            }
                        }

                        // The share_explain string is formatted with final_text, and spanWith
                        // colours finalText red inside it. Every other path, including a null
                        // pageShareInfo, sets the flag to false explicitly.
                        if (QUtil.safeEqualYn(it.price_show_yn) && !TextUtils.isEmpty(it.final_text)) {
                            val finalText = it.final_text
                            val explain = String.format(MultilangUtil.getMultiLang(R.string.share_explain), finalText)
                            val ssb = SpannableString(explain)
                            ssb.spanWith(finalText) {
                                setWhat(ForegroundColorSpan(Color.RED))
                                setFlags(Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            _itemFinalText.value = ssb
                            _isExistFinalText.value = true
                        } else {
                            _isExistFinalText.value = false
                        }

                        if (!TextUtils.isEmpty(it.str_final_price)) {
                            _itemPrice.value = it.str_final_price
                        }
                    } ?: run {
                        _isExistFinalText.value = false
                    }
                }
            }
            else -> {
                // Covers IMAGE, FILE and all other types. FILE keeps only buddy and chat, with no
                // story or talk rows.
                if (DeviceInfo.isLogin()) {
                    list.add(DrawableButton(R.drawable.live10_share_add, R.string.share_select_buddy_button))
                    list.add(DrawableButton(R.drawable.share_sendchat, R.string.Share__btn_send_to_chat))

                    if (type != ContentsMsgType.FILE) {
                        if (isExistStore) {
                            list.add(DrawableButton(R.drawable.live10_share_story, R.string.share_select_story_button))
                        }

                        list.add(DrawableButton(R.drawable.live10_share_live, R.string.share_select_talk_button))
                    }
                }
            }
        }

        // FILE skips outside apps and the "more" row entirely. IMAGE queries handlers for
        // image/jpeg, and every other type queries for text/plain.
        if (type != ContentsMsgType.FILE) {
            val intent = Intent(Intent.ACTION_SEND)
            if (type == ContentsMsgType.IMAGE) {
                intent.type = "image/jpeg"
            } else {
                intent.type = "text/plain"
            }

            val resInfos = Veldaren.instance.packageManager.queryIntentActivities(intent, 0)
            var hasFacebookPkg = false
            var hasWechatPkg = false
            var hasLinePkg = false
            var hasKakaoPkg = false
            var hasWhatsappPkg = false
            var hasInstagramPkg = false
            var hasTumblrPkg = false
            var hasTwitterPkg = false

            // Names are matched with contains, so any package whose name includes one of these
            // fragments counts. Each flag is set at most once, so an app with several matching
            // activities still yields one button.
            for (resolveInfo in resInfos) {
                val packageName = resolveInfo.activityInfo.packageName

                // The when takes only the first branch that matches each package name.
                when {
                    packageName.contains("com.facebook.katana") -> hasFacebookPkg = true
                    packageName.contains("com.tencent.mm") -> hasWechatPkg = true
                    packageName.contains("jp.naver.line.android") -> hasLinePkg = true
                    packageName.contains("com.kakao.talk") -> hasKakaoPkg = true
                    packageName.contains("com.whatsapp") -> hasWhatsappPkg = true
                    packageName.contains("com.instagram.android") -> hasInstagramPkg = true
                    packageName.contains("com.tumblr") -> hasTumblrPkg = true
                    packageName.contains("com.twitter.android") -> hasTwitterPkg = true
                }
            }

            // App buttons follow the fixed order of these checks, not the order the resolver
            // returned them in.
            if (hasFacebookPkg) {
                list.add(DrawableButton(R.drawable.live10_share_facebook, R.string.share_select_facebook))
            }
            if (hasWechatPkg) {
                list.add(DrawableButton(R.drawable.live10_share_wechat, R.string.share_select_wechat))
            }
            if (hasLinePkg) {
                list.add(DrawableButton(R.drawable.live10_share_line, R.string.share_select_line))
            }
            if (hasKakaoPkg) {
                list.add(DrawableButton(R.drawable.live10_share_kakao, R.string.share_select_kakao))
            }
            if (hasWhatsappPkg) {
                list.add(DrawableButton(R.drawable.live10_share_whatsapp, R.string.share_select_whatsapp))
            }
            if (hasInstagramPkg) {
                list.add(DrawableButton(R.drawable.live10_share_instagram, R.string.share_select_instagram))
            }
            if (hasTumblrPkg) {
                list.add(DrawableButton(R.drawable.live10_share_tumblr, R.string.share_select_tumblr))
            }
            if (hasTwitterPkg) {
                list.add(DrawableButton(R.drawable.live10_share_twitter, R.string.share_select_twitter))
            }

            // Added for every non-FILE type, even when no app matched.
            list.add(DrawableButton(R.drawable.live10_share_etc, R.string.button_more_text))
        }

        setItemList(list)
    }

    /**
     * Returns true if at least one room in the log's qmessageList passes isQooboQid as false and
     * is neither read-only nor a promotion. The loop breaks at the first such room, so the list
     * never holds more than one entry; an empty log returns false.
     */
    fun isExistRoom(): Boolean {

        val logList: ArrayList<RoomInfo> =
                Veldaren.instance.log.qmessageList

        val list = arrayListOf<RoomInfo>()
        for (i in logList.indices) {
            val roomInfo = logList[i]
            if (!MessageDatabaseHelper.isQooboQid(roomInfo.singleSenderQid)
                    && !roomInfo.isReadOnly && !roomInfo.isProMotion) {
                list.add(roomInfo)
                break
            }
        }
        return list.size > 0
    }

    override fun onStop() {
    }

    override fun getItemType(position: Int): Int {
        // Every row uses the same layout whatever the position.
        return R.layout.share_type_row
    }

    fun onItemClick(position: Int) {
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     *  메타 데이터의 값을 불러왔을 때 사용
     * */
    fun metaData(image: String, title: String) {
        // The image and title are set after the URL rebuild, because the URL branch of
        // shareContentsType never assigns them.
        _contentsMsgType.value = View.VISIBLE
        shareContentsType(ContentsMsgType.URL)
        _itemImage.value = image
        _itemTitle.value = title
    }

    fun title(title: String) {
        _itemTitle.value = title
    }

    fun image(image: String) {
        // Rebuilds the list as IMAGE, which queries image/jpeg handlers. The URL goes to the
        // planned image field, not to itemImage.
        _contentsMsgType.value = View.VISIBLE
        shareContentsType(ContentsMsgType.IMAGE)
        _itemPlanedImage.value = image
    }

    fun setMessageInfo(message: MessageInfo) {
        this.message = message
    }

    fun setContentMsgType(visible: Int) {
        // Accepts any visibility value; getVisible returns it for non-page messages unless their
        // content info has an empty image URL.
        _contentsMsgType.value = visible
    }

    fun setContentImageVisible(visible: Int) {
        _contentsImageVisible.value = visible
    }

    fun getContentImageVisible(): Int {
        // Falls back to GONE when no value was ever set.
        return if (contentsImageVisible.value != null) contentsImageVisible.value!! else View.GONE
    }

    fun setItemPlanedImgVisible(visible: Int) {
        _itemPlanedImageVisible.value = visible
    }

    fun getItemPlanedImgVisible(): Int? {
        // Same GONE fallback as getContentImageVisible, for the planned image.
        return if (itemPlanedImageVisible.value != null) itemPlanedImageVisible.value else View.GONE
    }

    fun getVisible(): Int {
        // Unset visibility always gives GONE. For a PAGE_INFO message, GONE only when
        // pageShareInfo exists with an empty image; otherwise VISIBLE, even when pageShareInfo is
        // null. For other types, GONE when contentsMsgInfo exists with an empty img_url, else the
        // stored value. Example: a URL message with null contentsMsgInfo after metaData returns
        // VISIBLE.
        if (contentsMsgType.value != null) {
            if (message.contentsMsgType == ContentsMsgType.PAGE_INFO) {
                val url = message.pageShareInfo?.image
                if (message.pageShareInfo != null && TextUtils.isEmpty(url)) {
                    return View.GONE
                }
                return View.VISIBLE
            } else {
                val url = message.contentsMsgInfo?.img_url
                if (message.contentsMsgInfo != null && TextUtils.isEmpty(url)) {
                    return View.GONE
                }
            }

            return contentsMsgType.value ?: View.GONE
        }
        return View.GONE
    }
}
