/*
 * Declares the server's form-encoded POST endpoints as a Retrofit interface, and Retrofit builds
 * the implementation at runtime. Each @POST string names the server action, and each @Field
 * parameter becomes one form field under the quoted name, whatever the Kotlin parameter is called.
 * Most calls return an RxJava Observable of a response envelope (Response, AddressResponse,
 * SettingResponse, StoreTweet and others), and checkAppKeyHash returns a plain Retrofit Call. The
 * companion's friendResponse takes a successful friend reply and merges its first entry into the
 * local friend table, marks new friends in shared preferences, then re-syncs contacts before
 * running the caller's callback.
 */
package net.sytador.qpost.server.api

import io.reactivex.Observable

import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FollowStoreInfo
import net.sytador.qpost.address.data.ServerAddress
import net.sytador.qpost.address.data.ServerGroupInfo
import net.sytador.qpost.address.data.ServerGroupMatch
import net.sytador.qpost.data.BlockMemberInfo
import net.sytador.qpost.data.MetaInfo
import net.sytador.qpost.data.MyAllowToSearchInfo
import net.sytador.qpost.data.NonDataInfo
import net.sytador.qpost.data.SimpleData
import net.sytador.qpost.data.ZoomMeeting
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.EventDetail
import net.sytador.qpost.database.Live10DB
import net.sytador.qpost.database.data.Friend
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.StickerAlbum
import net.sytador.qpost.message.data.livesquare.BoothCastData
import net.sytador.qpost.message.data.livesquare.CastInfo
import net.sytador.qpost.message.data.livesquare.SquareMessage
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo
import net.sytador.qpost.message.ui.square.camcoder2.data.QuizSequenceData
import net.sytador.qpost.util.QUtil

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface Live10API {

    /**
     * Sends one access-log record in which every value, including memory use and page loading
     * time, goes out as a string form field, so callers format numbers themselves.
     */
    @FormUrlEncoded
    @POST("WriteAccessLog3")
    fun serverLog(@Field("page_no") page_no: String,
                  @Field("page_value") page_value: String,
                  @Field("referer_page_no") referer_page_no: String,
                  @Field("referer_page_value") referer_page_value: String,
                  @Field("add_info1") add_info1: String,
                  @Field("add_info2") add_info2: String,
                  @Field("add_info3") add_info3: String,
                  @Field("use_memory") use_memory: String,
                  @Field("page_loding_time") page_loding_time: String,
                  @Field("developer_mode") developer_mode: String)

    /** Address */
    @FormUrlEncoded
    @POST("CheckAppKeyHash")
    fun checkAppKeyHash(@Field("key_hash") keyHash: String): Call<Response<NonDataInfo>>

    /**
     * Returns a list of ServerAddress, the shape that friendResponse consumes; only the first
     * element of such a list is used there.
     */
    @FormUrlEncoded
    @POST("InviteQfriend")
    fun inviteQfriend(@Field("qid") qid: String,
                      @Field("qnumber") qnumber: String): Observable<Response<ArrayList<ServerAddress>>>

    /**
     * Fields with plural names are each sent as one string, so any list must be packed into a
     * single value per field by the caller. sendInviteQms is the one non-string field, and
     * Retrofit form-encodes it as "true" or "false".
     */
    @FormUrlEncoded
    @POST("UploadLocalAddress2")
    fun updateLocalAddress(@Field("emails") emails: String,
                           @Field("invite_event_yn") invite_event_yn: String,
                           @Field("syncFlag") syncFlag: String,
                           @Field("addrSeqNos") addrSeqNos: String,
                           @Field("hpNos") hpNos: String,
                           @Field("localAddrNos") localAddrNos: String,
                           @Field("custNms") custNms: String,
                           @Field("sendInviteQms") sendInviteQms: Boolean,
                           @Field("qnumbers") qnumbers: String): Observable<Response<NonDataInfo>>

    @FormUrlEncoded
    @POST("SetQCommMyFriendsAddress")
    fun deleteAddress(@Field("data") type: String,
                      @Field("friendNm") name: String,
                      @Field("friendTelNo") number: String,
                      @Field("groupSeq") groupSeq: String,
                      @Field("friendCustNo") custNo: String,
                      @Field("friendAddrSeq") addrSeq: String,
                      @Field("friendNationCd") nationCd: String): Observable<Response<ArrayList<NonDataInfo>>>

    /**
     * Posts the caller's last change date as last_dt, and the reply comes in AddressResponse
     * rather than Response.
     */
    @FormUrlEncoded
    @POST("GetMyQfriendsInfo")
    fun getAddress(@Field("last_dt") lastChgDt: String): Observable<AddressResponse<ArrayList<ServerAddress>>>

    /**
     * Holds a helper on the interface itself so callers can process a friend reply without an
     * instance of the API.
     */
    companion object {
        // Does nothing at all unless succ_yn reads as yes; in that case runnable never runs. On
        // success the local row is replaced, and runnable runs only from the callback of the
        // contacts sync, after the database writes.
        fun friendResponse(response: Response<ArrayList<ServerAddress>>, runnable: Runnable) {
            if (response.isSuccessYN) {
                val userSeqKey = DeviceInfo.getUserSeqKey()
                // Only element 0 of the returned list is merged, and any further entries are
                // ignored.
                val address = if (response.data != null) response.data!![0] else null
                val friendDao = Live10DB.getInstance().friendDao()
                val friend: Friend? = friendDao.findBySeq(address!!.addrSeqNo)
                // Builds the replacement row from server data. contacts_id comes from the existing
                // row, or is an empty string for a friend not yet stored. The registration date
                // comes from FriendTable.getRegDt() rather than from the server. The email is
                // friendEmail unless that is null or empty, in which case address.email is used.
                val friendInfo = Friend(
                    address.addrSeqNo,
                    userSeqKey.toInt(),
                    address.friendNm,
                    address.friendQid,
                    if (friend != null) friend.contacts_id else "",
                    address.qpostId,
                    address.status,
                    address.friend_tel_no,
                    address.qphoneNo,
                    address.iQPnumber,
                    address.profileimagePath,
                    address.orgProfileimagePath,
                    address.favoriteYn,
                    address.friendRequestYn,
                    address.friendTelNoLockYN,
                    address.blockYn,
                    FriendTable.getRegDt(),
                    address.chgDt,
                    address.statMemo,
                    address.friendGender,
                    if (!address.friendEmail.isNullOrEmpty()) address.friendEmail else address.email
                )
                // For a stored friend, the seq is recorded as new only on a change into "QF": old
                // status anything else and new "QF" is recorded, while old "QF" and new "QF" is
                // not. A friend with no stored row is always recorded (else branch), whatever its
                // status.
                if (null != friend) {
                    if (!QUtil.safeEqual(
                            friend.status,
                            "QF"
                        ) && QUtil.safeEqual(address.status, "QF")
                    ) {
                        //qpost friends 추가시,
                        SharedPreferenceManager.getInstance()
                            .addNewFriendAddrSeq(address.addrSeqNo)
                    }
                    Live10DB.getInstance().friendDao().delete(friend)
                } else SharedPreferenceManager.getInstance().addNewFriendAddrSeq(address.addrSeqNo)
                Live10DB.getInstance().friendDao().insert(friendInfo)
                // The callback passes through syncAfterLoad, so runnable sees the contacts state
                // after the sync and not before it.
                Contacts.getInstance().syncAfterLoad { runnable.run() }
            }
        }
    }

    /**
     * The caller supplies the value for enc_addr_seq_no as is, and nothing here transforms it.
     */
    @FormUrlEncoded
    @POST("CancelInviteFriend")
    fun cancelInvite(@Field("enc_addr_seq_no") addr_seq_no: String): Observable<Response<NonDataInfo>>

    /**
     * The first argument is posted as flag even though its Kotlin name is lastChgDt; the order is
     * flag, then addr_seq_no.
     */
    @FormUrlEncoded
    @POST("SetAddrFavoriteFriend")
    fun setFavoriteFriend(@Field("flag") lastChgDt: String,
                          @Field("addr_seq_no") addrSeq: String): Observable<Response<NonDataInfo>>

    /** Group **/
    @FormUrlEncoded
    @POST("GetQCommMyGroupInfo")
    fun getGroup(@Field("data") lastChgDt: String): Observable<AddressResponse<ArrayList<ServerGroupInfo>>>

    /**
     * Like getAddress, it sends a last_dt date and expects an AddressResponse envelope.
     */
    @FormUrlEncoded
    @POST("GetMyGroupMemberMatch")
    fun getGroupMatch(@Field("last_dt") lastChgDt: String): Observable<AddressResponse<ArrayList<ServerGroupMatch>>>

    /**
     * reply_type carries the caller's answer to the group invite named by enc_group_seq_no.
     */
    @FormUrlEncoded
    @POST("ReplyInviteGroup")
    fun replyInviteGroup(@Field("enc_group_seq_no") enc_group_seq_no: String,
                         @Field("reply_type") reply_type: String,
    ): Observable<Response<ArrayList<SimpleData>>>

    /** AppSetting **/
    @FormUrlEncoded
    @POST("SetAppSetting")
    fun setAppSetting(@Field("allow_auto_match_friend_yn") allow_auto_match_yn: String,
                      @Field("allow_search_yn") allow_search_yn: String,
                      @Field("allow_pd_yn") allow_pd_yn: String,
                      @Field("app_user_mode") app_user_mode: String): Observable<Response<NonDataInfo>>

    @POST("GetAppSetting")
    fun getAppSetting(): Observable<SettingResponse<ArrayList<MyAllowToSearchInfo>, ArrayList<BlockMemberInfo>>>

    /**
     * The target user goes as to_qid, and block_yn is passed through as the caller gives it.
     */
    @FormUrlEncoded
    @POST("SetVeldarenBlockUser")
    fun setBlockUser(@Field("to_qid") qid: String,
                     @Field("block_yn") block_yn: String): Observable<Response<NonDataInfo>>

    /**
     * zoom
     */
    @FormUrlEncoded
    @POST("SetZoomMeeting")
    fun setZoomMeeting(@Field("id") id: String,
                       @Field("name") name: String,
                       @Field("password") password: String): Observable<Response<ZoomMeeting>>

    /**
     * The Int meeting number is form-encoded as its decimal string under meeting_no.
     */
    @FormUrlEncoded
    @POST("DeleteZoomMeeting")
    fun deleteZoomMeeting(@Field("meeting_no") meetingNo: Int): Observable<Response<NonDataInfo>>

    /** MetaInfo */
    @FormUrlEncoded
    @POST("GetOGMetaInfo")
    fun getMetaInfo(@Field("url") url: String,
                    @Field("call_from") call: String): Observable<Response<MetaInfo>>

    /**
     * StickerAlbum API
     */
    @POST("GetMyContentsAlbumList")
    fun GetMyContentsAlbumList(): Observable<Response<ArrayList<StickerAlbum>>>

    /**
     * Sets the use state of one sticker album; use_yn is sent as given.
     */
    @FormUrlEncoded
    @POST("SetStickerUseState")
    fun SetStickerUseState(@Field("album_id") album_id: String,
                           @Field("use_yn") use_yn: String): Observable<Response<NonDataInfo>>

    /** LiveStore main */
    @FormUrlEncoded
    @POST("GetLiveStoreTweetMessageList")
    fun getLiveStoreTweetMessageList(@Field("room_number") room_number: String,
                                     @Field("last_tweet_no") tweetNo: String?,
                                     @Field("msg_cnt") cnt: String,
                                     @Field("direction") direction: String,
                                     @Field("follow_yn") follow_yn: String,
                                     ): Observable<StoreTweet<ArrayList<StoreTweetInfo>>>

    /**
     * tweet_nos is one string, so several numbers must be packed by the caller. When last_read_dt
     * is null, Retrofit leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("GetMainTweetTabMessageInfo")
    fun getMainTweetTabMessageInfo(@Field("tweet_nos") tweet_nos: String,
                                   @Field("last_read_dt") last_read_dt: String?,
    ): Observable<Response<MainTweetResponse<ArrayList<FollowStoreInfo>>>>

    /**
     * Pages by cursor: the Long in page_no is posted as last_tweet_no, together with a size. A
     * null last_read_dt is left out of the form.
     */
    @FormUrlEncoded
    @POST("GetMyFollowTweetList3")
    fun getFollowTweetMessageList(@Field("last_tweet_no") page_no: Long,
                                  @Field("size") size: Int,
                                  @Field("last_read_dt") last_read_dt: String?,
    ): Observable<Response<MainTweetResponse<ArrayList<FollowStoreInfo>>>>

    /**
     * Switches auto feed for one room through use_yn.
     */
    @FormUrlEncoded
    @POST("SetLiveStoreAutoFeed")
    fun setLiveStoreAutoFeed(@Field("room_number") room_number: String,
                             @Field("use_yn") use_yn: String): Observable<Response<NonDataInfo>>

    /**
     * Stores a header image path for the room; the image itself must already be at imgPath.
     */
    @FormUrlEncoded
    @POST("SetLiveStoreHeaderImage")
    fun setLiveStoreHeaderImage(@Field("room_number") roomNumber: String,
                                @Field("img_path") imgPath: String): Observable<Response<NonDataInfo>>

    /**
     * Posts type as the room's sub type, passed through unchanged.
     */
    @FormUrlEncoded
    @POST("SetLiveStoreSubType")
    fun setLiveStoreSubType(@Field("room_number") roomNumber: String,
                            @Field("type") type: String): Observable<Response<NonDataInfo>>

    /**
     * Pages images around msg_no, and direction tells the server which side of it to read;
     * img_count caps the page.
     */
    @FormUrlEncoded
    @POST("GetLiveForumImageList")
    fun getLiveForumImageList(@Field("room_number") room_number: String,
                              @Field("msg_no") msg_no: Int,
                              @Field("direction") direction: String,
                              @Field("img_count") img_count: Int): Observable<Response<ArrayList<SquareMessage>>>

    /** LiveCast Info. */
    @FormUrlEncoded
    @POST("GetLiveBoothLiveCastList")
    fun getLiveBoothCastList(@Field("room_number") room_number: String,
                             @Field("page_no") pageNo: Int,
                             @Field("page_size") pageSize: Int
    ): Observable<Response<ArrayList<BoothCastData>>>

    /**
     * Pages by page_no and page_size, and the reply comes in CastPreviewResponse rather than
     * Response.
     */
    @FormUrlEncoded
    @POST("GetLiveCastPreviewList")
    fun getLiveCastPreviewList(@Field("room_number") room_number: String,
                               @Field("page_no") page_no: Int,
                               @Field("page_size") pageSize: Int
    ): Observable<CastPreviewResponse<ArrayList<CastInfo>>>

    /** Mobile Live chat */
    @FormUrlEncoded
    @POST("SendShoppingTalkLiveChatMessage3")
    fun sendLiveCastChat(@Field("from_token") token: String,
                         @Field("room_number") roomNo: String,
                         @Field("msg_no") msgNo: String,
                         @Field("msg") msg: String
    ): Observable<CastMessageResponse<NonDataInfo>>

    /**
     * Takes no fields and is declared without form encoding, like getAppSetting.
     */
    @POST("GetInviteEventDetailInfo")
    fun getInviteEventDetailInfo(): Observable<Response<ArrayList<EventDetail>>>

    /**
     * Both fields may be null, and Retrofit drops a null field from the form instead of sending it
     * empty.
     */
    @FormUrlEncoded
    @POST("GetQpayInfo")
    fun getQpayInfo(@Field("encrypt_cust_no") encrypt_cust_no: String?,
                    @Field("svc_nation_cd") svc_nation_cd: String?
    ): Observable<Response<ArrayList<StoreInfo>>>

    /**
     * Quiz
     */
    @FormUrlEncoded
    @POST("GetMyQuizSequenceList")
    fun getMyQuizSeqList(): Observable<Response<QuizSequenceData>>

}
