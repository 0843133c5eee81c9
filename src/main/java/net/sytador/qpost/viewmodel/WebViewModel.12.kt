package net.sytador.qpost.viewmodel

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.ImageButton
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.ArrayList
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.data.GpsInfo
import net.sytador.qpost.data.IQphoneSelectInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.main.fragment.QboxFragment
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.listener.GiftMessageListener
import net.sytador.qpost.ui.TargetSelectActivity
import net.sytador.qpost.ui.web.TestWebViewActivity
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ShareTypeActivity
import net.sytador.qpost.view.ViewModelActivity

open class WebViewModel : BaseViewModel, PageWritable, QooWebClientListener {
    lateinit var activity: Activity

    @JvmField
    var giftMessageListener: GiftMessageListener? = null

    var shareImageButton: ImageButton? = null

    inner class CommonWebViewBridge {
        private val TARGET = ""

        @JavascriptInterface
        fun sendQlistMessage(contents_title: String?, contents: String?,
                             contents_url: String?, img_url: String?, open_page_type: String?, contents_type: String?,
                             button_img_url: String?, image_size: String?, gd_list: String?) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type,
                    contents_type, button_img_url, image_size, gd_list, null)
        }

        @JavascriptInterface
        fun sendQlistMessage(contents_title: String?, contents: String?,
                             contents_url: String?, img_url: String?, open_page_type: String?, contents_type: String?,
                             button_img_url: String?, image_size: String?, gd_list: String?, comment: String?) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type,
                    contents_type, button_img_url, image_size, gd_list, comment, null)
        }

        @JavascriptInterface
        fun sendQlistMessage(contents_title: String?, contents: String?,
                             contents_url: String?, img_url: String?, open_page_type: String?, contents_type: String?,
                             button_img_url: String?, image_size: String?, gd_list: String?, comment: String?, img_contents_url: String?) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type,
                    contents_type, button_img_url, image_size, gd_list, comment, img_contents_url, null, null)
        }

        @JavascriptInterface
        fun sendQlistMessage(contents_title: String?, contents: String?,
                             contents_url: String?, img_url: String?, open_page_type: String?, contents_type: String?,
                             button_img_url: String?, image_size: String?, gd_list: String?, comment: String?,
                             img_contents_url: String?, sender_contents_title: String?, sender_contents: String?) {
            val info = ContentsMsgInfo()
            info.setContents_type(contents_type)
            info.setContents_title(contents_title)
            info.setContents(contents)
            info.setContents_url(contents_url)
            info.setImg_url(img_url)
            info.setImg_contents_url(img_contents_url)
            info.setOpen_page_type(open_page_type)
            if (!TextUtils.isEmpty(gd_list)) {
                info.setGdList(gd_list)
                val shareItemInfo = info.getShareItemInfo().getShareItemList()
                if (shareItemInfo.size > 0) {
                    var updateContents = shareItemInfo[0].getGdName()
                    val strPrice = String.format(MultilangUtil.getMultiLang(R.string.item_price), shareItemInfo[0].getPrice())
                    updateContents = "$updateContents\n\n$strPrice"
                    if (info.getShareItemInfo().getShareItemList().size > 1) {
                        val strEtcCount = String.format(MultilangUtil.getMultiLang(R.string.etc_item),
                                info.getShareItemInfo().getShareItemList().size - 1)
                        updateContents = "$updateContents\n\n$strEtcCount"
                    }
                    info.setContents(updateContents)
                }
            }
            if (button_img_url != null) info.setButton_img_url(button_img_url)
            if (!TextUtils.isEmpty(image_size)) {
                if (image_size!!.contains(",")) {
                    val sizeInfos = image_size.split(",").toTypedArray()
                    info.setContents_size_type(sizeInfos[1])
                }
                val sizeInfos = image_size.split(",").toTypedArray()
                val sizeValueInfo = sizeInfos[0]
                if (sizeValueInfo.contains("x")) {
                    val imgInfos = sizeValueInfo.split("x").toTypedArray()
                    info.setImg_width(imgInfos[0].toInt())
                    val heightInfos = sizeValueInfo.split("x").toTypedArray()
                    info.setImg_height(heightInfos[1].toInt())
                }
            }
            if (!TextUtils.isEmpty(comment)) {
                info.setComment(comment)
            }
            info.sender_contents_title = sender_contents_title
            info.sender_contents = sender_contents
            info.setIsWriteSendDB(true)
            val mainActivity: MainActivity
            if (activity is WebPageActivity) {
                (activity as WebPageActivity).setShareData(info)
            } else if (activity is MainActivity) {
                mainActivity = activity as MainActivity
                mainActivity.setShareData(info)
            } else if (giftMessageListener != null) {
                giftMessageListener!!.sendGiftRoom(info)
            } else {
                ShareTypeActivity.Info().DeliveryMsg(info)
                        .start(activity)
            }
        }

        @JavascriptInterface
        fun sendQlistMessageByJson(contentsMessageJson: String?) {
            try {
                val gson = Gson()
                val contentsMsgInfo = gson.fromJson(contentsMessageJson, ContentsMsgInfo::class.java)
                if (contentsMsgInfo.getShareItemInfo() != null) {
                    val shareItemInfo = contentsMsgInfo.getShareItemInfo().getShareItemList()
                    var updateContents = shareItemInfo[0].getGdName()
                    val strPrice = String.format(MultilangUtil.getMultiLang(R.string.item_price), shareItemInfo[0].getPrice())
                    updateContents = "$updateContents\n\n$strPrice"
                    if (shareItemInfo.size > 1) {
                        val strEtcCount = String.format(MultilangUtil.getMultiLang(R.string.etc_item), shareItemInfo.size - 1)
                        updateContents = "$updateContents\n\n$strEtcCount"
                    }
                    contentsMsgInfo.setContents(updateContents)
                }
                contentsMsgInfo.setIsWriteSendDB(true)
                val mainActivity: MainActivity
                if (activity is WebPageActivity) {
                    (activity as WebPageActivity).setShareData(contentsMsgInfo)
                } else if (activity is MainActivity) {
                    mainActivity = activity as MainActivity
                    mainActivity.setShareData(contentsMsgInfo)
                } else if (giftMessageListener != null) {
                    giftMessageListener!!.sendGiftRoom(contentsMsgInfo)
                } else {
                    ShareTypeActivity.Info().DeliveryMsg(contentsMsgInfo)
                            .start(activity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun goToVeldarenPage(page_name: String?, params: String?) {
            if (QUtil.safeEqual(page_name, "CallPointCharge")) {
                val nation: String = DeviceInfo.getNationCode()
                val currentLocale: String = SharedPreferenceManager.getInstance().getLocaleCheckIn()
                val urlPostfix = String.format("%s%s?__langcd=%s", QUtil.getSiteUrlWithProtocol(false, nation), "/gmkt.inc/Mobile/My/QPoint/QPointCharge.aspx", currentLocale)
                val url: String = QUtil.getAutoLoginAfterUrl(urlPostfix, true, false)
                val helper = UriHelper(WebPageContents.checkFlowParam(url, "", ""))
                if (!TextUtils.isEmpty(getAffiliateCode())) {
                    helper.addParameter("jaehuid", getAffiliateCode(), false)
                }
                StartActivityManager(activity).activity(WebPageActivity::class.java)
                        .putExtra("url", helper.uri.toString())
                        .start()
            }
        }

        @JavascriptInterface
        fun getPageShareInfo(functionID: Int, resultForApp: String?) {
            Log.i(tag, "getPageShareInfo $resultForApp")
            handler.post(Runnable {
                ShareTypeActivity.Info().DeliveryPageShare(resultForApp).start(activity)
            })
        }

        @JavascriptInterface
        fun shareBtnVisible(visible: Boolean) {
            handler.post(Runnable {
                Log.i(tag, "script shareBtnVisible $visible")
                if (shareImageButton != null) {
                    if (visible) {
                        shareImageButton!!.setImageResource(R.drawable.web_share_btn_selector)
                        initShareBtn()
                    } else {
                        shareImageButton!!.setImageResource(R.drawable.webnevi_btn_share_d)
                        shareImageButton!!.setOnClickListener(null)
                    }
                }
            })
        }

        @JavascriptInterface
        fun sendShareInfo() {
            shareContents(currentWebUrl)
        }

        @JavascriptInterface
        fun GetLastTextMessage(nationId: Int, json: String?) {
            if (json != null) {
                val jo = JsonParser().parse(json).asJsonObject
                val msg = jo["msg"].asString
                val date = jo["date"].asString
                // chat room QID chosen by nationId
                var id = "22600835867"
                if (nationId == 0) {
                    id = "15600523372"
                }
                val roomInfo = ChattingTable.getChatSingleRoomByQidIndex(id)
                val chatTime = QDateUtil.getMilliGMTDate(date, "yyyyMMddHHmmss")
                ChattingTable.updateChatRoomLastMsgInfo(roomInfo.getRoom_no(), msg, "", "", "", chatTime.toString(), null, null)
                val chatInfo: RoomInfo? = ChattingTable.getChatGroupInfo(roomInfo.getRoom_no())
                if (chatInfo != null) {
                    Veldaren.getInstance().getLog().addMapRoomInfo(chatInfo)
                }
                if (activity is ViewModelActivity) {
                    (activity as ViewModelActivity).initLayout()
                }
            }
        }

        @JavascriptInterface
        fun getReturnScriptValue(functionMethod: String?, value: String?) {
            handler.post(Runnable {
                if (QUtil.safeEqual(functionMethod, "getCurrency") && !TextUtils.isEmpty(value)) {
                    if (QUtil.isSafeEmptyCheck(value)) {
                        SharedPreferenceManager.getInstance().setCurrencyCode(value)
                    }
                } else if (QUtil.safeEqual(functionMethod, "getShipTo")) {
                    DeviceInfo.setShiptoNation(value)
                }
            })
        }

        @JavascriptInterface
        fun setCurrentAffiliateCode(affiliate_code: String?) {
            setAffiliateCode(affiliate_code)
        }

        @JavascriptInterface
        fun test() {
            StartActivityManager(activity).activity(TestWebViewActivity::class.java).start()
        }

        /**
         * qbox 새로고침을 위한 브릿지 함수
         * */
        @JavascriptInterface
        fun refreshLiveSquare(target: String?) {
            if (activity !is MainActivity) {
                val intent = activity.intent
                intent.putExtra(TARGET, target)
                activity.setResult(Activity.RESULT_OK, intent)
                getViewModel().finish()
            }
            QboxFragment.setReloadQboxFragmentStoreInfo(true)
            MainActivity.Companion.requestToServerGetMyInfo()
        }

        @JavascriptInterface
        fun selectAddress(type: String?, selected_info: String?, limit_member_cnt: Int,
                          getMemberListCallBack: String?) {
            if (QUtil.safeEqual(type, "IQC")) {
                val info = TargetSelectActivity.Info().setShowOnlyFriendsTab(true)
                if (QUtil.isSafeEmptyCheck(selected_info)) {
                    try {
                        val iQphoneSelectData = Gson().fromJson(selected_info, IQphoneSelectInfo::class.java)
                        if (iQphoneSelectData != null && iQphoneSelectData.selected_info != null && iQphoneSelectData.selected_info.size != 0) {
                            val list: ArrayList<FriendInfo> = ArrayList()
                            for (select_info: IQphoneSelectInfo in iQphoneSelectData.selected_info) {
                                try {
                                    var type: CallManager.TYPE = CallManager.TYPE.VELDAREN
                                    if (QUtil.safeEqual(select_info.device, "QT")) {
                                        type = CallManager.TYPE.VELDAREN
                                    } else if (QUtil.safeEqual(select_info.device, "QP")) {
                                        type = CallManager.TYPE.PHONE
                                    }
                                    val friendInfo: FriendInfo = FriendInfo.Builder().Name(select_info.name).QID(select_info.qid)
                                            .AddrSeq(select_info.addr_seq).groupCallType(type).Number(select_info.telNo).build()
                                    list.add(friendInfo)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            if (list.size > 0) {
                                info.TopPositionPersonList(list)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!TextUtils.isEmpty(getMemberListCallBack)) {
                    setCallbackMemberList(getMemberListCallBack)
                }
                info.start(activity,
                        StartActivityManager.SET_REQUEST_CODE.INCALL_ROOT_INVITE_CODE.ordinal)
            }
        }

        @JavascriptInterface
        fun getLocation() {
            handler.post {
                val locationPermissionListener: Veldaren.PermissionListener =
                        object : Veldaren.PermissionListener {
                            override fun onPermissionGranted() {
                                val gpsInfo = GpsInfo(activity, null) {
                                    Log.i(tag, "getLocation update")
                                }
                                if (gpsInfo.isGetLocation()) {
                                    excuteJavascriptExistFuntion("window.setAppLocation", "setAppLocation('" + gpsInfo.getLatitude().toString() + "','" + gpsInfo.getLongitude().toString() + "');")
                                }
                            }
                        }
                if (Veldaren.PERMISSION.LOCATION.isCheck(activity, locationPermissionListener)) {
                    val gpsInfo = GpsInfo(activity, null) {
                        Log.i(tag, "getLocation update")
                    }
                    if (gpsInfo.isGetLocation()) {
                        excuteJavascriptExistFuntion("window.setAppLocation", "setAppLocation('" + gpsInfo.getLatitude().toString() + "','" + gpsInfo.getLongitude().toString() + "');")
                    }
                }
            }
        }
    }
}
