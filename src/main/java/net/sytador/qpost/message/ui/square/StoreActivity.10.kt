package net.sytador.qpost.message.ui.square

import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.sytador.qpost.Veldaren
import net.sytador.qpost.Veldaren.PERMISSION
import net.sytador.qpost.Veldaren.PermissionListener
import net.sytador.qpost.R
import net.sytador.qpost.data.VeldarenMyInfo
import net.sytador.qpost.data.TodaysSquareData
import net.sytador.qpost.data.sharedPreference.TodaysViewDataManager
import net.sytador.qpost.main.sideview.TodaysListView
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.CommunityInfo
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.message.ui.square.camcoder2.view.CastStartSettingActivity
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ViewModelActivity

// This file is one excerpt of the StoreActivity class: the store action handlers
// (subtype change, reports, community, camcoder start, and map/banner links).
// Members used here but declared in other parts of the class:
//   val binding: StoreBinding
//   fun loadStoreInfo(isJoin: Boolean)
//   val roomNo: String?
//   val pageNo: String
//   val nationCode: String
//   private val custNo: String
//   fun gotoWebPage(url: String, pageNo: String, requestCode: Int, isNavigator: Boolean)
//   fun gotoWebPage(url: String, openPageType: String, pageNo: String, requestCode: Int)
//   fun gotoWebPage(s: String, s1: String)
//   fun gotoWebPage(s: String, s1: String, s2: String)
class StoreActivity : ViewModelActivity() {

    companion object {
        var cacheStoreInfo: HashMap<String, StoreInfo> = HashMap()
    }

    private var customBottomSheetDialog: CustomBottomSheetDialog? = null
    @JvmField var storeInfo: StoreInfo? = null
    @JvmField var roomInfo: RoomInfo? = null




    fun onChangeStore(v: View?) {
        // Non-curators are sent to the store guide page instead of toggling the subtype.
        if (!QUtil.safeEqualYn(storeInfo!!.curator_yn)) {
            gotoWebPage("/GMKT.INC/Mobile/Live/LiveStore/Guide.aspx", "2", pageNo, StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
            if (customBottomSheetDialog != null) customBottomSheetDialog!!.dismiss()
        } else {
            // An empty subtype makes the click a no-op.
            if (!TextUtils.isEmpty(storeInfo!!.livesquareSubType)) {
                val subType: String
                // The subtype toggles: STORE becomes GALLERY, and any other value becomes STORE.
                subType = if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.STORE)) {
                    StoreInfo.GALLERY
                } else {
                    StoreInfo.STORE
                }

                viewModel.addDisposable(APIClient.toServer().setLiveStoreSubType(storeInfo!!.getRoomNumber(), subType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { response: Response? ->
                            if (response != null && response.isSuccessYN) {
                                var multiLang = if (QUtil.safeEqual(subType, StoreInfo.STORE)) {
                                    MultilangUtil.getMultiLang(R.string.store_change_toast)
                                } else {
                                    MultilangUtil.getMultiLang(R.string.gallery_change_toast)
                                }
                                ToastUtil.showToastBottom(multiLang)
                                if (customBottomSheetDialog != null) customBottomSheetDialog!!.dismiss()
                                val myInfo: VeldarenMyInfo = Veldaren.getInstance().myInfo!!
                                // The local user mode is set to the new subtype before reloading,
                                // so the reload is done with the changed mode.
                                myInfo.setApp_user_mode(subType)
                                // loadStoreInfo(false) refreshes the page with the new subtype
                                // applied.
                                loadStoreInfo(false)
                            }
                        })
            }
        }
    }

    fun optionSquareReport(v: View) {
        binding.drawerLayout.closeDrawers()
        // The 200 ms delay lets the drawer close before the report view attaches to the root.
        v.postDelayed({ ReportSquare(this, roomInfo, binding.root) }, 200)
    }

    fun optionCharityBox(view: View) {
        binding.drawerLayout.closeDrawers()
        // Same 200 ms delay, so the drawer closes before the web page opens.
        view.postDelayed({
            gotoWebPage("/GMKT.INC/Mobile/My/CharityBox.aspx?room_info=$roomNo", "2", pageNo, StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
        }, 200)
    }

    /**
     * 라이브방송하기 버튼 클릭 처리
     */
    fun onLivecast(view: View?) {
        // An owner store that exists goes straight to the permission check; an owner without one
        // is offered the create page; anyone else only gets an alert.
        if (QUtil.safeEqualYn(storeInfo!!.owner_store_exist_yn)) {
            binding.drawerLayout.closeDrawers()
            checkStartCamcoder()
        } else if (QUtil.safeEqualYn(storeInfo!!.ownerYn)) {
            CustomDialog.Builder()
                .Type(CustomDialog.TYPE.CHECK)
                .Message(MultilangUtil.getMultiLang(R.string.default_store_non_exist_owner))
                .PositiveClick(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        // This create page returns with RELOAD_STORE_CAST_DATA, the same code used
                        // after a broadcast, so the cast data is reloaded afterwards.
                        gotoWebPage("/GMKT.INC/Mobile/Live/Gallery/Create.aspx", "2", pageNo, StartActivityManager.SET_REQUEST_CODE.RELOAD_STORE_CAST_DATA.ordinal);
                    }
                })
                .apply {
                    viewModel.showCustomDialog(this)
                }
        } else {
            CustomDialog.Builder()
                .Type(CustomDialog.TYPE.ALERT)
                .Message(MultilangUtil.getMultiLang(R.string.default_store_non_exist_participants))
                .apply {
                    viewModel.showCustomDialog(this)
                }
        }
    }

    private fun checkStartCamcoder() {
        val list = ArrayList<PERMISSION?>()
        // Denial is ignored, so nothing happens if either permission is refused.
        val listener: PermissionListener? = object : PermissionListener {
            override fun onGranted() {
                // Both listeners share this object, so either grant callback reaches here; the
                // check requires both permissions before starting.
                if (PERMISSION.CAMERA.isCheck &&  PERMISSION.MICROPHONE.isCheck) {
                    // Only the first event is checked; if it is on air, a toast is shown and no
                    // new broadcast is started.
                    if (roomInfo!!.storeInfo != null &&
                            roomInfo!!.storeInfo!!.event != null &&
                            roomInfo!!.storeInfo!!.event.size > 0 &&
                            QUtil.safeEqualYn(roomInfo!!.storeInfo!!.event[0].onAirYn)) {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.toast_onair_exist))
                        return
                    }
                    startCamcoder()
                }
            }

            override fun onDenied() {
            }
        }

        PERMISSION.CAMERA.setListener(listener);
        PERMISSION.MICROPHONE.setListener(listener);
        list.add(PERMISSION.CAMERA);
        list.add(PERMISSION.MICROPHONE);

        // If both permissions are already held, the check runs here directly; otherwise the
        // listener runs the same check after the grant result, and only when camera and microphone
        // are both granted.
        if (PERMISSION.isCheckMultiPermission(this, list)) {
            if (roomInfo!!.storeInfo != null &&
                    roomInfo!!.storeInfo!!.event != null &&
                    roomInfo!!.storeInfo!!.event.size > 0 &&
                    QUtil.safeEqualYn(roomInfo!!.storeInfo!!.event[0].onAirYn)) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.toast_onair_exist))
                return
            }
            startCamcoder()
        }
    }

    fun goCommunity(v: View) {
        binding.drawerLayout.closeDrawers()
        // A view without a CommunityInfo tag is ignored after the drawer closes.
        if (v.tag != null && v.tag is CommunityInfo) {
            val communityInfo = v.tag as CommunityInfo
            val map = HashMap<String, Any>()
            map["room_no"] = communityInfo.roomNumber
            QMessageManager.goLiveVeldaren(QUtil.getSafeContext(v.context), map, null)
        }
    }

    fun goCommunityPage(v: View) {
        binding.drawerLayout.closeDrawers()
        // Returning with STORE_RELOAD_DATA asks this screen to reload its store data.
        StartActivityManager(v.context).activity(CommunityActivity::class.java)
                .putExtra("room_number", storeInfo!!.getRoomNumber())
                .putExtra("owner_name", storeInfo!!.defaultRoomNm)
                .putExtra("is_my_community", QUtil.safeEqualYn(storeInfo!!.ownerYn))
                .putExtra("owner_img", storeInfo!!.profileImg)
                .putExtra("is_store_community", true)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
                .start()
    }

    private fun addTodaySquareHistory() {
        // ViewModel 공용공간에 추가
        if (Veldaren.getInstance().checkOnCreatedActivityByName("TodaysHistoryActivity")) {
            if (TodaysListView.getmCurrentTab() !== TodaysListView.CurrentTab.activityView) {
                TodaysListView.setSquareFirstTab()
            }
        } else {
            TodaysListView.setSquareFirstTab()
        }
        val todaysViewDataManager = TodaysViewDataManager()
        val sharedModel: TodaysViewDataManager = todaysViewDataManager.getSharedModel()
        val todaysSquareData = sharedModel.todaysSquareData
        val item = TodaysSquareData.TodaysSquareItem()
        var temp_room_no = roomNo
        // The user's own square is not recorded unless its subtype is COMMUNITY; the shared model
        // is still saved before returning.
        if (QUtil.safeEqualYn(storeInfo!!.ownerYn) && !QUtil.safeEqualStr(storeInfo!!.livesquareSubType, StoreInfo.COMMUNITY)) {
            //if mySquare and doesnot selected community, then return
            sharedModel.setSharedModel()
            return
        }
        val nation_items = temp_room_no!!.split(Regex("\\|"))

        // 기본 스퀘어(DEFAULT) 방번호는 앞의 세 항목만 남긴다
        if (nation_items.size == 4) {
            if (QUtil.safeEqual(nation_items[3], "DEFAULT")) temp_room_no = nation_items[0] + "|" + nation_items[1] + "|" + nation_items[2]
        }
        item.setRoom_no(temp_room_no)
        item.setRoom_name(storeInfo!!.roomName)
        item.setWelcomeMsg(storeInfo!!.welcomeMsg)
        item.setStoreType(storeInfo!!.livesquareSubType)
        // The registration time is a GMT-based timestamp in "yyMMddHHmmssSSS" form.
        item.setRegDate(QDateUtil.getGMTToCurrentTime("yyMMddHHmmssSSS"))
        if (roomInfo!!.storeInfo != null) {
            item.setPhoto_path(roomInfo!!.storeInfo?.profileImg)
        } else {
            item.setPhoto_path("")
        }

        //delete
        if (todaysSquareData.item_list.containsKey(temp_room_no)) {
            todaysSquareData.item_list.remove(temp_room_no)
        }

        //delete oldest
        if (todaysSquareData.item_list.size > 20) {
            // item_list is taken to keep insertion order, so the first key is the oldest entry;
            // the trim runs before the new item is added, and one removal at most runs per call.
            todaysSquareData.item_list.remove(todaysSquareData.item_list.keys.iterator().next())
        }

        //add new
        todaysSquareData.item_list[temp_room_no] = item



        sharedModel.setTodaysSquareData(todaysSquareData)
        sharedModel.setSharedModel()
    }

    /**
     * 커뮤니티 만들기
     */
    fun onMakeCommunity(v: View?) {
        binding.drawerLayout.closeDrawers()
        gotoWebPage("/GMKT.INC/Mobile/Live/LiveStore/CreateCommunity.aspx", "2", pageNo, StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
    }

    private fun startCamcoder() {
        // Devices below JELLY_BEAN_MR2 get a toast instead of the broadcast setup screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            var isCrew = false
            // Only non-owners can be crew; owners always pass isCrew = false.
            if (!QUtil.safeEqualYn(storeInfo!!.ownerYn)) {
                isCrew = storeInfo!!.isCrew()
            }
            StartActivityManager(this).activity(CastStartSettingActivity::class.java)
                    .putExtra("store_room_no", roomInfo!!.squareRoomNo)
                    .putExtra("isCrew", isCrew)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RELOAD_STORE_CAST_DATA.ordinal)
                    .start();
        } else {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.live_cast_play_fail_cuase_device))
        }
    }

    fun goFeedBack(view: View?) {
        gotoWebPage("/gmkt.inc/Mobile/minishop/MobileMinishopFeedback.aspx?sell_cust_no=" + custNo, pageNo, StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal, true)
        binding.drawerLayout.closeDrawers()
    }

    fun mamegoSetting(v: View) {
        val activityManager = StartActivityManager(v.context).activity(MamegoEventActivity::class.java)
                .putExtra("square_room_no", roomNo)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
        activityManager.start()
        binding.drawerLayout.closeDrawers()
    }

    fun shopLocation(v: View?) {
        Log.i("StoreActivity","/live10map/" + roomInfo!!.squareRoomNo)
        // The map path is resolved against the site host for nationCode before it is wrapped in
        // UriHelper.
        val gotoUrl = QUtil.changeUrlForDeveloper("/live10map/" + roomInfo!!.squareRoomNo, QUtil.getSiteHostUrl(true, nationCode))

        gotoWebPage(UriHelper(gotoUrl).uri.toString(), pageNo, StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal, false)
        binding.drawerLayout.closeDrawers()
    }

    fun windowBannerSetting(v: View?) {
        Log.e("StoreActivity","/gmkt.inc/Mobile/veldaren/VeldarenWindowBannerManage.aspx")
        Log.e("StoreActivity","room_number="+roomInfo!!.squareRoomNo)
        // The flow parameters are added first, and then room_number is appended as the square room
        // number.
        val helper = UriHelper(WebPageContents.checkFlowParam("/gmkt.inc/Mobile/veldaren/VeldarenWindowBannerManage.aspx", pageNo, roomNo))
        helper.addParameter("room_number", roomInfo!!.squareRoomNo)
        gotoWebPage(helper.uri.toString(), pageNo, StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal, false)
        binding.drawerLayout.closeDrawers()
    }


}
