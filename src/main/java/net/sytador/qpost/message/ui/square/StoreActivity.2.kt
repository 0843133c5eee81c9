package net.sytador.qpost.message.ui.square

import android.content.Intent
import android.text.TextUtils
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity

class StoreActivity : ViewModelActivity() {

    companion object {
        var cacheStoreInfo = HashMap<String, StoreInfo>()
    }
    private var isCommunityJoin = false
    private var loginRunView: Runnable? = null
    @JvmField
    var roomInfo: RoomInfo? = null
    @JvmField
    var storeInfo: StoreInfo? = null

    /**
     * storeInfo 조회 및 해당 데이터로 상점 화면 설정
     */
    fun loadStoreInfo(isJoin: Boolean) {

        if (this.roomInfo == null) {
            return
        }
        viewModel.showProgress()

        val pListener: APIListener<APIModel?> = object : APIListener<APIModel?>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            override fun onPostExcute(response: APIModel?) {
                viewModel.hideProgress()
                // Progress is hidden before this check, so the spinner is cleared even when the
                // activity is already closing and nothing else is drawn.
                if (isFinishing) return
                if (response != null) {
                    val storeDataFromServer = response.resultStr
                    val serverInfo = StoreInfo().get(storeDataFromServer) // 서버에서 불러온 데이터 객체 변환
                    var storeInfo: StoreInfo? = null
                    if (response.isSuccessYN) {
                        // storeInfo에서 0번째 storeInfo객체를 가져온다.
                        if (serverInfo != null && serverInfo.data != null && serverInfo.data.size > 0 && serverInfo.data[0] != null) {
                            storeInfo = serverInfo.data[0]
                            storeInfo.goods = serverInfo.goods
                            storeInfo.event = serverInfo.event
                            storeInfo.floating = serverInfo.floating
                            storeInfo.listdata = serverInfo.listdata
                            storeInfo.mamemonEventData = serverInfo.mamemonEventData
                            storeInfo.mamemonEventVeldarenData = serverInfo.mamemonEventVeldarenData
                            storeInfo.onairReceive = serverInfo.onairReceive
                            storeInfo.beforeVideoInfo = serverInfo.beforeVideoInfo
                            storeInfo.communityData = serverInfo.communityData
                            storeInfo.tab_list = serverInfo.tab_list
                            // The source field is onairInfo and the target field is onairInfos.
                            // The names differ on purpose and must be kept paired this way.
                            storeInfo.onairInfos = serverInfo.onairInfo
                            storeInfo.eidInfo = serverInfo.eidInfo
                        }

                        if (storeInfo != null) {
                            try {
                                // The order matters here. The room must hold storeInfo before
                                // addTodaySquareHistory and initStore run, and roomNumber is set
                                // before the object is cached under squareRoomNo.
                                this@StoreActivity.storeInfo = storeInfo
                                roomInfo!!.storeInfo = this@StoreActivity.storeInfo
                                addTodaySquareHistory()
                                this@StoreActivity.storeInfo!!.roomNumber = roomInfo!!.squareRoomNo
                                initStore(storeInfo, true)
                                // The cache is a companion map, so it outlives this activity and
                                // is shared by every instance. It is keyed by square room number
                                // and is only overwritten, never cleared here.
                                cacheStoreInfo[roomInfo!!.squareRoomNo] = storeInfo

                                // eidInfo 에 toast message 가 있으면 노출
                                if (!TextUtils.isEmpty(this@StoreActivity.storeInfo!!.eidInfo.toastMsg)) {
                                    ToastUtil.showToastCenter(this@StoreActivity.storeInfo!!.eidInfo.toastMsg)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        directMove()
                    } else {
                        // -12, -93, -92, -91 응답에 toast Message 가 있는 경우 해당 메시지로 알림
                        if ((TextUtils.equals(response.resultCd.toString(), "-12") || TextUtils.equals(response.resultCd.toString(), "-93") || TextUtils.equals(response.resultCd.toString(), "-92") || TextUtils.equals(response.resultCd.toString(), "-91")) && serverInfo != null && !TextUtils.isEmpty(serverInfo.toastMsg)) {
                            val builder = CustomDialog.Builder()
                            builder.Type(CustomDialog.TYPE.ALERT)
                                    .Message(serverInfo.toastMsg)
                                    .PositiveClick {
                                        // For -91 the local chat room rows are removed, and the
                                        // caller is told through refresh_store_list to reload its
                                        // list. The other codes just close the screen.
                                        if (TextUtils.equals(response.resultCd.toString(), "-91")) {
                                            // 채팅방 DB Data 삭제 후 상점 리스트 갱신 요청
                                            ChattingTable.clearChatRoom(roomInfo!!.room_no)
                                            val intent = Intent()
                                            intent.putExtra("refresh_store_list", true)
                                            onBackPressed(intent)
                                        } else {
                                            finish()
                                        }
                                    }
                            viewModel.showCustomDialog(builder)
                        } else {
                            val builder = CustomDialog.Builder()
                            builder.Type(CustomDialog.TYPE.ALERT)
                                    .Message(MultilangUtil.getMultiLang(R.string.please_check_internet))
                                    .PositiveClick { finish() }
                            viewModel.showCustomDialog(builder)
                        }
                        // These one-shot entry parameters are cleared only on failure, so a retry
                        // does not resend them. On success they remain in roomInfo.
                        roomInfo!!.clickedTweetNo = "" // clickedTweetNo 값 초기화
                        roomInfo!!.masterEventApply = "" // 마스터 이벤트로 접근시 값 초기화
                    }
                }
            }
        }

        // Empty or null values are normalised to "" before they are sent to the API.
        val clickedTweetNo = if (!TextUtils.isEmpty(roomInfo!!.clickedTweetNo)) roomInfo!!.clickedTweetNo else ""
        val masterEventApply = if (!TextUtils.isEmpty(roomInfo!!.masterEventApply)) roomInfo!!.masterEventApply else ""

        // The isJoin flag is passed only from here. The follower and admon reloads always send
        // false.
        ChattingAPI.requestStoreInfo(roomInfo!!.squareRoomNo, roomInfo!!.gdNo, roomInfo!!.onairNo, masterEventApply, clickedTweetNo, isJoin, pListener)

        // The request above is asynchronous, so a cached copy for this room is drawn first with
        // initStore(..., false) and then replaced when the response arrives. The cache is skipped
        // while a login run or a community join is pending, so stale data is not shown over those
        // flows.
        if (cacheStoreInfo.containsKey(roomInfo!!.squareRoomNo) && loginRunView == null && !isCommunityJoin) {
            initStore(cacheStoreInfo[roomInfo!!.squareRoomNo], false)
        }
    }

    /**
     * 팔로워 여부 체크
     */
    fun loadFollowerStatus() {
        if (roomInfo == null) {
            return
        }
        val listener: APIListener<APIModel> = object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel): APIModel {
                return response
            }

            override fun onPostExcute(response: APIModel?) {
                if (isFinishing) return
                if (response != null) {
                    val storeDataFromServer = response.resultStr
                    val storeInfo = StoreInfo().get(storeDataFromServer)
                    var storeInfoTemp: StoreInfo? = null
                    // This reuses the full store info request, but only follow_status is taken
                    // from it. It is applied only if storeInfo was already loaded; if it was null,
                    // the !! throws and is caught below.
                    if (response.isSuccessYN) {
                        // storeInfo에서 0번째 storeInfo객체를 가져온다.
                        if (storeInfo != null && storeInfo.data != null && storeInfo.data.size > 0 && storeInfo.data[0] != null) {
                            storeInfoTemp = storeInfo.data[0]
                        }
                        try {
                            //팔로워 상태 진행
                            if (storeInfoTemp != null) {
                                this@StoreActivity.storeInfo!!.follow_status = storeInfoTemp.follow_status
                                // Any value other than "N", including null, is treated as
                                // following ("Y").
                                setServerFollowStatus(if (QUtil.safeEqual(this@StoreActivity.storeInfo!!.follow_status, "N")) "N" else "Y")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        val clickedTweetNo = if (!TextUtils.isEmpty(roomInfo!!.clickedTweetNo)) roomInfo!!.clickedTweetNo else ""
        val masterEventApply = if (!TextUtils.isEmpty(roomInfo!!.masterEventApply)) roomInfo!!.masterEventApply else ""
        ChattingAPI.requestStoreInfo(roomInfo!!.squareRoomNo, roomInfo!!.gdNo, roomInfo!!.onairNo, masterEventApply, clickedTweetNo, false, listener)
    }

    /**
     * 게시물 관리 진입 전 상태 리로딩
     */
    fun loadAdmonStatus() {
        if (roomInfo == null) {
            return
        }
        val listener: APIListener<APIModel> = object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel): APIModel {
                return response
            }

            override fun onPostExcute(response: APIModel?) {
                if (isFinishing) return
                if (response != null) {
                    val storeDataFromServer = response.resultStr
                    val storeInfo = StoreInfo().get(storeDataFromServer)
                    var storeInfoTemp: StoreInfo? = null
                    if (response.isSuccessYN) {
                        // storeInfo에서 0번째 storeInfo객체를 가져온다.
                        if (storeInfo != null && storeInfo.data != null && storeInfo.data.size > 0 && storeInfo.data[0] != null) {
                            storeInfoTemp = storeInfo.data[0]
                        }
                        try {
                            // Only the admon count and target type are copied into the existing
                            // storeInfo, and the settings menu is redrawn. The rest of the store
                            // screen is left unchanged.
                            if (storeInfoTemp != null) {
                                //갱신된 데이터 복사
                                this@StoreActivity.storeInfo!!.admonCategoryCnt  = storeInfoTemp.admonCategoryCnt // 관리자게시물 항목 카운트
                                this@StoreActivity.storeInfo!!.admonTargetType = storeInfoTemp.admonTargetType  // 관리자게시물 메뉴 노출대상

                                //store setting 메뉴영역 변경
                                binding.settingView.reDraw(roomInfo!!)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        val clickedTweetNo = if (!TextUtils.isEmpty(roomInfo!!.clickedTweetNo)) roomInfo!!.clickedTweetNo else ""
        val masterEventApply = if (!TextUtils.isEmpty(roomInfo!!.masterEventApply)) roomInfo!!.masterEventApply else ""
        ChattingAPI.requestStoreInfo(roomInfo!!.squareRoomNo, roomInfo!!.gdNo, roomInfo!!.onairNo, masterEventApply, clickedTweetNo, false, listener)
    }

}
