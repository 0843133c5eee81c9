/*
 * Holds chat-input state: whether several contents may be attached at once, and which sticker is
 * chosen. It also holds the list of option buttons. Each state sits in a private MutableLiveData
 * that only this class's setters write, and observers see it as read-only LiveData. The is-methods
 * read the current value directly.
 */
package net.sytador.qpost.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.sytador.qpost.R
import net.sytador.qpost.message.data.StickerImageInfo

class ChatMessageModel() {

    /**
     * Each option pairs an icon drawable with a label string resource.
     */
    enum class OptionType(val drawableId: Int, val strId: Int) {

        STICKER(R.drawable.message_sharealbum_btn_selector, R.string.share_album),

        PHOTO(R.drawable.newpicture, R.string.chat_picture),
        CAMERA(R.drawable.newcamera, R.string.message_option_camera),

        VOICE(R.drawable.newvoice, R.string.chat_tab_voice),
        QSQUARE(R.drawable.message_qsquare_btn_selector, R.string.message_option_qsquare),

        RECOMMENED_GOODS(R.drawable.newproduct, R.string.recommend_goods),
        GIFT(R.drawable.newgift, R.string.message_option_gift),

        WHITEBOARD(R.drawable.newwhiteboard, R.string.white_board),
        SMS(R.drawable.message_sms_btn_selector, R.string.action_button_message_global_message),

        MY_ALBUM(R.drawable.message_myalbum_btn_selector, R.string.my_album),
        MY_ITEM(R.drawable.message_myitem_btn_selector, R.string.my_item),

        INQUIRY_ITEM(R.drawable.newinquiry, R.string.inquiry_item_another),
        ORDER_INFO(R.drawable.newinfo, R.string.order_info),

        ANSWER_TEMPLATE(R.drawable.newanswer, R.string.answer_template),
        MAMEGO_OWNER(R.drawable.btn_opt_mamego_event_selector, R.string.mamego_event),

        VIDEO(R.drawable.newvideo, R.string.message_option_video),
        VIDEO_BANNER(R.drawable.message_banner_video_info_btn_selector, R.string.message_option_video_banner),
        CAMCODER(R.drawable.message_live_square_info_btn_selector, R.string.message_option_camcoder),

        QPAY(R.drawable.newqpay, R.string.chat_message_option_shop_qpay),
        ZOOM_INVITE(R.drawable.chat_icon_zoom, R.string.Message_Chat_SendZoomInvitation__title),

        SELLER_SHOP(R.drawable.message_option_qpay_btn_selector, R.string.follow_sellershop),
        /**
         * EMPTY has the same drawable and string as QSQUARE, so compare the constants, not their
         * resources.
         */
        EMPTY(R.drawable.message_qsquare_btn_selector, R.string.message_option_qsquare),
        SHOPPING_POST(R.drawable.btn_opt_shoppingpost_selector, R.string.shopping_post),

        FILE(R.drawable.newfile, R.string.file_text),
        SURVEY(R.drawable.suvey, R.string.survey),

        // The camcorder's Qlist option (its web page lists the Qlist items); no option list
        // here shows it, so it borrows MY_ITEM's icon and label.
        QLIST(R.drawable.message_myitem_btn_selector, R.string.my_item)
    }

    private val _multiContentsEnable: MutableLiveData<Boolean> = MutableLiveData()
    val multiContentsEnable: LiveData<Boolean> = _multiContentsEnable

    private val _selectSticker: MutableLiveData<StickerImageInfo> = MutableLiveData()
    val selectSticker: LiveData<StickerImageInfo> = _selectSticker

    /**
     * Starts as true, so isMultiContentsEnable returns true before any setter call.
     */
    init {
        _multiContentsEnable.value = true
    }

    /**
     * Assigning value is LiveData's setValue, which must run on the main thread.
     */
    fun setMultiContentsEnable(enable: Boolean) {
        _multiContentsEnable.value = enable
    }

    /**
     * Passing null clears the selection, and isChooseEmoticon then returns false.
     */
    fun setSelectSticker(sticker: StickerImageInfo?) {
        _selectSticker.value = sticker
    }

    /**
     * Reads the current value, not an observed update; it is true while any sticker is set.
     */
    fun isChooseEmoticon(): Boolean = _selectSticker.value != null

    /**
     * A null value counts as false; otherwise the stored flag is returned.
     */
    fun isMultiContentsEnable(): Boolean = if (_multiContentsEnable.value != null) _multiContentsEnable.value!! else false

}
