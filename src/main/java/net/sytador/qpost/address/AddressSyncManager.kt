/*
 * Keeps the local address book in step with the server and with the phone's contacts. serverSync
 * asks for changed groups, friends and group-member matches in parallel and zips the three
 * replies. For each table it deletes the local rows the reply touches and inserts the server rows,
 * then on the main thread runs Contacts.syncAfterLoad, the after-sync Work and clears the busy
 * flag. Device contacts (loadDeviceContacts) or People API connections (updateMember) pass row by
 * row through addUpdateList, which fills the per-run lists that initUploadData resets.
 * uploadServer sends those lists, and its callback may start serverSync; one shared instance holds
 * all this state.
 */
package net.sytador.qpost.address

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log

import com.google.api.services.people.v1.model.Person

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import net.sytador.qpost.R
import net.sytador.qpost.Veldaren
import net.sytador.qpost.MainFragmentEventBus
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.address.data.ServerAddress
import net.sytador.qpost.address.data.ServerGroupInfo
import net.sytador.qpost.address.data.ServerGroupMatch
import net.sytador.qpost.common.Work
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.UserInfo
import net.sytador.qpost.database.Live10DB
import net.sytador.qpost.database.data.Friend
import net.sytador.qpost.database.data.Group
import net.sytador.qpost.database.data.GroupMatch
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.AddressResponse
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.ContactsListActivity
import net.sytador.qpost.ui.dialog.QProgressDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.PhoneNumberUtils
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity

/**
 * 주소록 동기화 관련 메소드
 */
class AddressSyncManager private constructor() {

    /**
     * Pool sizes: one core thread, at most two, idle threads kept 15 seconds.
     */
    private val THREAD_POOL_EXECUTOR_RUNNABLE_COUNT = 1
    private val THREAD_POOL_EXECUTOR_MAX_STACK_THREAD_COUNT = 2
    private val THREAD_POOL_EXECUTOR_RUN_MAX_TIME_OUT_SEC = 15
    private val threadPoolExecutor: ThreadPoolExecutor

    /**
     * Set by getInstance whenever it gets a non-null context and cleared by onStop; it decides
     * whether the loader shows (Activity), whether hideProgress is called (ViewModelActivity), and
     * it starts ContactsListActivity.
     */
    private var mContext: Context? = null

    /**
     * Busy flag for serverSync: set before the three requests go out and reset only inside the
     * syncAfterLoad callback, so a call made while a sync is in flight is dropped.
     */
    var isIng = false
    /**
     * Busy flag for loadDeviceContacts and updateMember; while it is true both return without
     * doing anything.
     */
    var isExcuting: Boolean = false

    /**
     * The user's own number, trimmed by initUploadData; addUpdateList drops any contact row that
     * matches it.
     */
    var myNumber: String? = null
    /**
     * Filled lazily from the user's contactsNationNumber when a contact row brings no nation
     * number of its own.
     */
    var defaultNationNumber: String? = null
    /**
     * Entries whose address seq is null or negative, which are not on the server yet; sorted by
     * name and number, then shown in ContactsListActivity. initUploadData must run before any use,
     * as the field is lateinit.
     */
    lateinit var loadContactsMember: ArrayList<FriendInfo>
    /**
     * Maps a contact id to the cid it came with; once a contact id is stored, later saves for that
     * id are skipped.
     */
    var updateMemberHashMap: HashMap<String, String>? = null
    /**
     * Maps a number (or an email) to the contact id recorded for it; it keeps one entry per key in
     * a run, and serverSync reads it to fill contacts_id on friends that have none.
     */
    var checkDuplicationMap: HashMap<String, String>? = null
    /**
     * Entries queued for upload; execAfterRun replaces it with the user's selection.
     */
    var changeUploadList: ArrayList<FriendInfo>? = null
    /**
     * Upload step prepared by loadDeviceContacts; it runs only when execAfterRun is called.
     */
    var afterRun: Runnable? = null
    /**
     * Turns true as soon as addUpdateList creates a new entry and stays true for the rest of the
     * run, so from then on every saved entry also goes into changeUploadList.
     */
    var isServerAddFlag = false

    /**
     * Run when a sync ends, when no user is logged in, or when an upload finishes without a
     * following sync; it is never cleared, so it fires again on later syncs.
     */
    internal var mAfterSyncExecuteMethod: Work<*, *>? = null

    init {
        // With an unbounded LinkedBlockingQueue a ThreadPoolExecutor adds threads past the core
        // size only when the queue is full, which never happens here, so queued runnables
        // (loadDeviceContacts work, afterRun) run one after another on a single thread.
        threadPoolExecutor = ThreadPoolExecutor(THREAD_POOL_EXECUTOR_RUNNABLE_COUNT, THREAD_POOL_EXECUTOR_MAX_STACK_THREAD_COUNT,
                THREAD_POOL_EXECUTOR_RUN_MAX_TIME_OUT_SEC.toLong(), TimeUnit.SECONDS, LinkedBlockingQueue())
    }

    /**
     * Keeps the latest context; every getInstance call with a non-null context replaces it.
     */
    private fun init(context: Context) {
        mContext = context
    }

    /**
     * Builder style: returns this so the setters can be chained before sync.
     */
    fun setMethodAfterSync(afterSyncExecuteMethod: Work<*, *>): AddressSyncManager {
        mAfterSyncExecuteMethod = afterSyncExecuteMethod
        return this
    }

    // The next sync shows the loader with this message over the screen given to getInstance, until it ends.
    private var syncDialogMessage: String? = null
    /**
     * Reset to false at the end of every sync, so it must be set again before each sync that
     * should show the loader.
     */
    private var showLoadingOnSync = false

    /**
     * Chainable; the text is used only while showLoadingOnSync is true.
     */
    fun setDialogmessage(message: String?): AddressSyncManager {
        syncDialogMessage = message
        return this
    }

    /**
     * Chainable; the flag lasts for the next sync only.
     */
    fun setShowLoading(showLoading: Boolean): AddressSyncManager {
        showLoadingOnSync = showLoading
        return this
    }

    /**
     * Does nothing for a null activity. When isCheck returns true the device contacts are loaded
     * at once; the listener covers the other outcomes, loading on grant and falling back to a
     * server-only sync on denial. Loading passes isSync true, so a server sync follows the upload.
     */
    fun permissionCheckSync(activity: Activity?) {
        if (activity != null) {
            if (Veldaren.PERMISSION.CONTACTS.isCheck(activity, object : Veldaren.PermissionListener {
                        override fun onGranted() {
                            loadDeviceContacts(UserInfo.getUserInfo(), true)
                        }

                        override fun onDenied() {
                            sync()
                        }
                    })) {
                loadDeviceContacts(UserInfo.getUserInfo(), true)
            }
        }
    }

    /**
     * Server-only sync; device contacts are not read.
     */
    fun sync() {
        serverSync()
    }

    internal fun serverSync() {
        // With no logged-in user the after-sync Work still runs, and isIng is left untouched.
        if (UserInfo.getUserInfo() == null) {
            if (mAfterSyncExecuteMethod != null) {
                mAfterSyncExecuteMethod!!.run()
            }
            return
        }

        // A call made during a running sync returns without running the after-sync Work.
        if (isIng) return

        isIng = true
        // The dialog needs an Activity; with an application context nothing is shown.
        if (showLoadingOnSync && mContext is Activity) QProgressDialog.getInstance().show(mContext, syncDialogMessage)

        val userSeqKey = DeviceInfo.getUserSeqKey()
        // True while the stored person date still equals the fixed fallback value; on such a run
        // no new-friend seqs are recorded and every friend gets a fresh reg_dt.
        val isInitialSync = SharedPreferenceManager.getInstance().lastChgDtForPerson == "20110101000000"
        // Each table keeps its own stored change date, so each request asks only for rows changed
        // since that table's last sync.
        val groupLastSyncDate = getLastSyncDate(SharedPreferenceManager.getInstance().lastChgDtForGroup)
        val friendLastSyncDate = getLastSyncDate(SharedPreferenceManager.getInstance().lastChgDtForPerson)
        val matchLastSyncDate = getLastSyncDate(SharedPreferenceManager.getInstance().lastChgDtForGroupMatch)

        // Each request runs on the io scheduler; onErrorReturn turns a failure into a reply with
        // null data and "N", so zip still emits and the other two tables can be applied. A null
        // body makes the matching branch below skip its table.
        var getGroup = APIClient.toServer().getGroup(groupLastSyncDate)
                .subscribeOn(Schedulers.io())
                .onErrorReturn {
                    ToastUtil.showToastDeveloper(it.message.toString())
                    AddressResponse<ArrayList<ServerGroupInfo>>(null, "N", "", 0)
                }
        val getAddress = APIClient.toServer().getAddress(friendLastSyncDate)
                .subscribeOn(Schedulers.io())
                .onErrorReturn {
                    ToastUtil.showToastDeveloper(it.message.toString())
                    AddressResponse<ArrayList<ServerAddress>>(null, "N", "", 0)
                }
        val getMatch = APIClient.toServer().getGroupMatch(matchLastSyncDate)
                .subscribeOn(Schedulers.io())
                .onErrorReturn {
                    ToastUtil.showToastDeveloper(it.message.toString())
                    AddressResponse<ArrayList<ServerGroupMatch>>(null, "N", "", 0)
                }

        Log.i("speed check", "request server sync")

        // zip waits until all three replies arrive; the combiner writes the database off the main
        // thread, and observeOn moves only the subscribe callback to the main thread.
        val syncDisposable = Observable.zip(getGroup, getAddress, getMatch,
                Function3<Any, Any, Any, Unit> { groupAddressResponse, addressResponse, matchResponse ->
                    groupAddressResponse as AddressResponse<ArrayList<ServerGroupInfo>>
                    addressResponse as AddressResponse<ArrayList<ServerAddress>>
                    matchResponse as AddressResponse<ArrayList<ServerGroupMatch>>

                    Log.i("speed check", "response server sync")

                    // Runs once, before any table is written, when the group or the friend reply
                    // succeeded.
                    if (groupAddressResponse.isSuccessYN || addressResponse.isSuccessYN) {
                        FriendTable.loadAllPersonListWithDelete()
                    }

                    // 그룹 정보 세팅.
                    if (groupAddressResponse.isSuccessYN) {
                        groupAddressResponse.response?.let { serverGroupList ->
                            val serverGroupInfoMap = HashMap<String, ServerGroupInfo>()
                            // Local groups keyed by seq, so each server row finds its local copy
                            // in one lookup.
                            val localGroupList = Live10DB.getInstance().groupDao().getAll()
                            val localGroupMap = HashMap<Int, Group>()

                            for (group in localGroupList) localGroupMap[group.seq] = group

                            val insertGroupList = ArrayList<Group>()
                            val deleteGroupList = ArrayList<Group>()

                            // Every server row whose seq matches a local group puts that group on
                            // the delete list, whatever its procGbn; only "I" rows are inserted
                            // again. Example: local group 5 and a server row for 5 with procGbn
                            // other than "I" remove group 5 and insert nothing.
                            for (serverGroupInfo in serverGroupList) {
                                val localGroup = localGroupMap[serverGroupInfo.groupSeqNo.toInt()]

                                if (QUtil.safeEqual(serverGroupInfo.procGbn, "I")) {
                                    // The creator name comes from serverKeyMap by qid; when that
                                    // gives none, the creater stored on the local group is kept.
                                    val friendInfo = serverKeyMap[serverGroupInfo.qid]
                                    var createrNm = friendInfo?.getName()

                                    val creater = localGroup?.creater

                                    if (createrNm == null && creater != null) {
                                        createrNm = creater
                                    }

                                    // favorite_yn and chg_dt are taken from the local row, so the
                                    // server copy does not overwrite them; a group new to this
                                    // device starts with "N" and "0".
                                    var favoriteYn: String? = "N"
                                    var chgDt = "0"

                                    if (localGroup != null) {
                                        favoriteYn = localGroup.favorite_yn
                                        if (!TextUtils.isEmpty(localGroup.chg_dt)) {
                                            chgDt = localGroup.chg_dt!!
                                        }
                                    }

                                    val group = with(serverGroupInfo) { Group(groupSeqNo.toInt(), userSeqKey.toInt(), groupName, typeCd, qid, createrNm, roomNumber, groupImage, chgDt, favoriteYn, shareYn, ownerYn, isNew_msg_yn(), promotionYn) }
                                    // The first row for a seq wins; later rows with the same seq
                                    // in one reply are skipped.
                                    if (!serverGroupInfoMap.containsKey(serverGroupInfo.groupSeqNo)) {
                                        insertGroupList.add(group)
                                        serverGroupInfoMap[serverGroupInfo.groupSeqNo] = serverGroupInfo
                                    }
                                }

                                if (localGroup != null) deleteGroupList.add(localGroup)

                            }

                            // Deletes, inserts and svrData are handed over together in one call.
                            Live10DB.getInstance().groupDao()
                                    .syncServer(deleteGroupList, insertGroupList, groupAddressResponse.svrData)

                            Log.i("speed check", "group set")
                        }
                    }

                    // 친구 정보 저장.
                    if (addressResponse.isSuccessYN) {
                        val serverAddressList = addressResponse.response
                        if (serverAddressList != null) {
                            val friendDao = Live10DB.getInstance().friendDao()
                            // Only friends of the current user seq are loaded, keyed by addr_seq.
                            val localFriendList = friendDao.loadAllById(userSeqKey.toInt())
                            val localFriendMap = HashMap<String, Friend>()

                            for (friend in localFriendList) localFriendMap[friend.addr_seq] = friend

                            val serverAddressListMap = HashMap<String, ServerAddress>()
                            val insertFriendList = ArrayList<Friend>()
                            val deleteFriendLsit = ArrayList<Friend>()

                            for (serverAddress in serverAddressList) {
                                val localFriend = localFriendMap[serverAddress.addrSeqNo]
                                // "RM" rows are never inserted, but the matching local friend is
                                // still on the delete list, so the friend is removed.
                                if (!QUtil.safeEqual(serverAddress.status, "RM")) {
                                    // After the first sync, a seq is recorded as a new friend when
                                    // it was unknown locally, or when its status turns to "QF"
                                    // from any other status.
                                    if (!isInitialSync && (localFriend == null || !QUtil.safeEqual(localFriend.status, "QF") && QUtil.safeEqual(serverAddress.status, "QF"))) {
                                        SharedPreferenceManager.getInstance().addNewFriendAddrSeq(serverAddress.addrSeqNo)
                                    }

                                    var cid = ""
                                    // A contact id is looked up only for a friend that has none:
                                    // checkDuplicationMap, filled by the last addUpdateList run,
                                    // is read by telNo, or by email when telNo is empty. An empty
                                    // or null map leaves cid empty.
                                    if (localFriend == null || TextUtils.isEmpty(localFriend.contacts_id)) {
                                        if (checkDuplicationMap != null) {
                                            cid = if (!checkDuplicationMap!!.isEmpty()) {
                                                val key = if (!TextUtils.isEmpty(serverAddress.telNo)) serverAddress.telNo else serverAddress.email
                                                checkDuplicationMap!![key] ?: ""
                                            } else ""

                                        }
                                    }

                                    with(serverAddress) {
                                        // reg_dt is kept from the local row unless this is the
                                        // first sync or the friend is new.
                                        val friend = Friend(addrSeqNo, userSeqKey.toInt(), friendNm, friendQid, if (TextUtils.isEmpty(cid)) "" else cid, qpostId, status, telNo, qphoneNo, iQPnumber, profileimagePath, orgProfileimagePath, favoriteYn, friendRequestYn, friendTelNoLockYN, blockYn, if (isInitialSync || localFriend == null) FriendTable.getRegDt() else localFriend.reg_dt, chgDt, statMemo, friendGender, email, getSubTelNos())
                                        // The first row per addrSeqNo wins; duplicates in the same
                                        // reply are skipped.
                                        if (!serverAddressListMap.containsKey(serverAddress.addrSeqNo)) {
                                            insertFriendList.add(friend)
                                            serverAddressListMap[friend.addr_seq] = serverAddress
                                        }
                                    }
                                }

                                if (localFriend != null) deleteFriendLsit.add(localFriend)
                            }

                            Live10DB.getInstance().friendDao().syncServer(deleteFriendLsit, insertFriendList, addressResponse.svrData)

                            Log.i("speed check", "friends set")
                        }
                    }

                    // 그룹-멤버 매칭 저장.
                    if (matchResponse.isSuccessYN) {
                        val localGroupMatchList = Live10DB.getInstance().groupMatchDao().getAll()
                        val localGroupMatchMap = HashMap<String, GroupMatch>()
                        // Local matches keyed as groupSeq + "_" + addrSeq, so group 12 with addr
                        // "345" gives "12_345".
                        for (groupMatch in localGroupMatchList) localGroupMatchMap[groupMatch.group_seq.toString() + "_" + groupMatch.addr_seq] = groupMatch


                        matchResponse.response?.let { serverMatchResponse ->
                            val serverMatchReailtyMap = HashMap<String, ServerGroupMatch>()
                            val insertMatchList = ArrayList<GroupMatch>()
                            val updateMatchList = ArrayList<GroupMatch>()
                            val deleteMatchList = ArrayList<GroupMatch>()

                            for (serverGroupMatch in serverMatchResponse) {
                                var localGroupMatch = localGroupMatchMap[serverGroupMatch.groupSeqNo + "_" + serverGroupMatch.addrSeqNo]
                                // For an "I" row whose local copy has a different member_status,
                                // the local row is updated in place and queued for update; nulling
                                // localGroupMatch keeps it off the delete list.
                                if (QUtil.safeEqual(serverGroupMatch.procGbn, "I")) {
                                    if (localGroupMatch != null && !QUtil.safeEqual(serverGroupMatch.memberStatus, localGroupMatch.member_status)) {
                                        localGroupMatch.member_status = serverGroupMatch.memberStatus
                                        localGroupMatch.chg_dt = serverGroupMatch.chgDt
                                        updateMatchList.add(localGroupMatch)
                                        localGroupMatch = null
                                    } else {
                                        with(serverGroupMatch) {
                                            val groupMatch = GroupMatch(groupSeqNo.toInt(), addrSeqNo, memberStatus, chgDt)
                                            if (!serverMatchReailtyMap.containsKey(serverGroupMatch.groupSeqNo + "_" + serverGroupMatch.addrSeqNo)) {
                                                insertMatchList.add(groupMatch)
                                                serverMatchReailtyMap[serverGroupMatch.groupSeqNo + "_" + serverGroupMatch.addrSeqNo] = serverGroupMatch
                                            }
                                        }
                                    }
                                }

                                // Local rows hit by a non-"I" row, or replaced by an insert, are
                                // deleted.
                                if (localGroupMatch != null) {
                                    deleteMatchList.add(localGroupMatch)
                                }
                            }

                            // Deletes, updates and inserts go to the dao in one call together with
                            // svrData.
                            Live10DB.getInstance().groupMatchDao().syncServer(deleteMatchList, updateMatchList, insertMatchList, matchResponse.svrData)

                            Log.i("speed check", "group match set")
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // isIng and the loader are reset only after Contacts has finished syncAfterLoad, so a
            // new sync cannot start before the reload is done.
            Contacts.getInstance().syncAfterLoad {
                mAfterSyncExecuteMethod?.run()
                MainFragmentEventBus.onAction(R.id.main_menu_layout)
                if (mContext is ViewModelActivity) (mContext as ViewModelActivity).viewModel.hideProgress()
                // The loader is hidden only when this sync showed it; the flag then drops back to
                // false.
                if (showLoadingOnSync) QProgressDialog.getInstance().hideProgressDialog()
                showLoadingOnSync = false
                isIng = false
            }
        }
        Veldaren.getInstance().addDisposable(syncDisposable)
    }

    /**
     * Converts the stored date to a GMT "yyyyMMddHHmmss" string. With nothing stored, or when the
     * address book data is empty, it returns the fixed fallback, which makes the server send
     * everything.
     */
    private fun getLastSyncDate(lastChgDt: String?): String {
        return if (lastChgDt != null && !Contacts.getInstance().isAddressBookDataEmpty) {
            val milliDate = QDateUtil.getMilliGMTDate(lastChgDt, null)
            QDateUtil.getDateByGMTTimeZoneWithGMT(milliDate, "yyyyMMddHHmmss")
        } else "20110101000000"
    }

    /**
     * Resets all per-run state; it must run before any addUpdateList call, because
     * loadContactsMember is lateinit.
     */
    private fun initUploadData() {
        loadContactsMember = ArrayList()
        changeUploadList = ArrayList()
        updateMemberHashMap = HashMap()
        checkDuplicationMap = HashMap()
        defaultNationNumber = null
        isServerAddFlag = false

        // A number holding both "+" and "-" keeps only the part after the first dash, without a
        // leading 0: "+99-0123456789" becomes "123456789". With more dashes only the second
        // segment is kept.
        myNumber = UserInfo.getUserInfo().phoneNumber
        if (!TextUtils.isEmpty(myNumber) && myNumber!!.contains("+") && myNumber!!.contains("-")) {
            myNumber = myNumber!!.split("-").toTypedArray()[1]
            if (myNumber!!.startsWith("0"))
                myNumber = myNumber!!.substring(1)
        }

        // Dropping the previous afterRun keeps execAfterRun from replaying an older run's upload.
        afterRun = null
    }

    /**
     * Merges one contact row into memberMap. It looks the row up by "cid"+cid, then by number,
     * then by a shortened number, then by email. It creates or updates a FriendInfo and records it
     * in loadContactsMember, changeUploadList, updateMemberHashMap and checkDuplicationMap. Any
     * exception is printed and the row is skipped.
     */
    private fun addUpdateList(memberMap: HashMap<String, FriendInfo>, cid: String?, number: String?, email: String?, name: String?, kid: String?, nationNumber: String?, profileUrl: String?, gender: String?) {
        try {
            var contactNumber = number ?: ""
            // Same "+..-.." trimming as for myNumber, but the leading 0 is kept here.
            if (contactNumber.contains("+") && contactNumber.contains("-")) {
                contactNumber = contactNumber.split("-").toTypedArray()[1]
            }

            // Rows are kept only with a number longer than 7 characters or a valid email;
            // "1234567" with no email is dropped.
            if (contactNumber.length > 7 || StringUtil.isValidEmail(email)) {
                var number: String? = null
                var veldarenNumber = ""

                if (!TextUtils.isEmpty(contactNumber)) {
                    // Nation number order: the row's own, else defaultNationNumber, loaded from
                    // user info the first time it is needed.
                    val tmpNationNumber = if (TextUtils.isEmpty(nationNumber)) {
                        if (TextUtils.isEmpty(defaultNationNumber)) {
                            defaultNationNumber = UserInfo.getUserInfo().contactsNationNumber
                        }
                        defaultNationNumber
                    } else nationNumber

                    contactNumber = PhoneNumberUtils.getPhoneNumber(contactNumber)
                    number = contactNumber
                    // A row that QUtil.safeContains matches against the user's own number is
                    // dropped before any lookup.
                    if (QUtil.safeContains(myNumber, contactNumber)) {
                        return
                    }
                    veldarenNumber = PhoneNumberUtils.getVeldaRenNationPhoneNumber(contactNumber, tmpNationNumber)
                }

                // 이미 등록 되었는지 체크.
                var addrManageAddressInfo: FriendInfo? = null
                // The contact-id key takes precedence, so the same contact keeps its entry even
                // after its number changes.
                if (!TextUtils.isEmpty(cid)) addrManageAddressInfo = memberMap["cid" + cid!!]

                if (addrManageAddressInfo == null && !TextUtils.isEmpty(number)) {
                    addrManageAddressInfo = memberMap[number!!] // email and number

                    // Numbers longer than 11 characters get a second lookup: "991234567890" (12
                    // characters) is tried as "1234567890"; from 17 characters on, the first 16
                    // are used.
                    if (addrManageAddressInfo == null && number.length > 11) {
                        addrManageAddressInfo = memberMap[if (number.length > 16) number.substring(0, 16) else number.substring(2, number.length)]
                    }

                }

                if (addrManageAddressInfo == null && !TextUtils.isEmpty(email)) {
                    addrManageAddressInfo = memberMap.get(email!!)
                }

                var isSave = false
                // A new entry gets a negative address seq so it counts as not yet on the server:
                // cid "57" gives "-57"; with no cid, 40 map entries and 3 loaded members give
                // "-43".
                if (addrManageAddressInfo == null) {
                    addrManageAddressInfo = FriendInfo.Builder().Name(name).build()

                    if (!TextUtils.isEmpty(cid)) {
                        addrManageAddressInfo.setContacts_id(cid)
                        addrManageAddressInfo.setAddrSeqNo("-$cid")
                    } else {
                        val num = loadContactsMember?.size ?: 0
                        addrManageAddressInfo.setAddrSeqNo("-" + (memberMap.size + num))
                    }

                    if (!TextUtils.isEmpty(contactNumber)) addrManageAddressInfo.setNumber(contactNumber)
                    if (!TextUtils.isEmpty(email)) addrManageAddressInfo.setEmail(email)
                    if (!TextUtils.isEmpty(profileUrl)) addrManageAddressInfo.setProfile_img_url(profileUrl)
                    if (!TextUtils.isEmpty(gender)) addrManageAddressInfo.setGender(gender)

                    isSave = true
                    isServerAddFlag = true
                } else {
                    // cid 체크
                    if ((!TextUtils.isEmpty(cid) && TextUtils.isEmpty(addrManageAddressInfo.getContacts_id()) ||
                                    !QUtil.safeEqual(addrManageAddressInfo.getContacts_id(), cid))) {
                        addrManageAddressInfo.setContacts_id(cid)
                        isSave = true
                    }

                    // 번호 체크
                    if (TextUtils.isEmpty(addrManageAddressInfo.getContacts_id()) ||
                            (QUtil.safeEqual(cid, addrManageAddressInfo.getContacts_id()) &&
                                    !TextUtils.isEmpty(veldarenNumber) && PhoneNumberUtils.isMobileNumberCheck(contactNumber)) &&
                            !QUtil.safePhoneNumberEqual(veldarenNumber, addrManageAddressInfo.getNumber())) {

                        if (!veldarenNumber.contains(",") && !contactNumber.contains(",")) {
                            addrManageAddressInfo.setNumber(contactNumber)
                            isSave = true
                        }
                    }

                    // 이메일 체크
                    if (!TextUtils.isEmpty(email) && (TextUtils.isEmpty(addrManageAddressInfo.getEmail()) || !QUtil.safeEqual(email, addrManageAddressInfo.email))) {
                        addrManageAddressInfo.setEmail(email)
                        isSave = true;
                    }

                    // 프로필 이미지
                    if (!TextUtils.isEmpty(profileUrl) && (TextUtils.isEmpty(addrManageAddressInfo.getProfile_img_url()) || !QUtil.safeEqual(profileUrl, addrManageAddressInfo.getProfile_img_url()))) {
                        addrManageAddressInfo.setProfile_img_url(profileUrl)
                        isSave = true;
                    }

                    // 성별
                    if (!TextUtils.isEmpty(gender) && (TextUtils.isEmpty(addrManageAddressInfo.getGender()) || QUtil.safeEqual(addrManageAddressInfo.getGender(), "U"))) {
                        addrManageAddressInfo.setGender(gender)
                        isSave = true
                    }
                }

                // A seq that does not parse leaves 0, which counts as neither new nor negative
                // below.
                var addrSeqNo: Int = 0
                try {
                    if (!TextUtils.isEmpty(addrManageAddressInfo.getAddrSeqNo()))
                        addrSeqNo = Integer.parseInt(addrManageAddressInfo.getAddrSeqNo())
                } catch (e: Exception) {
                }

                if (isSave) {
                    // The duplicate key is the entry's number when the row had one, else its
                    // email; the first entry per key in a run wins.
                    val number = if (!TextUtils.isEmpty(contactNumber)) addrManageAddressInfo.number else addrManageAddressInfo.email

                    if (!TextUtils.isEmpty(number) && checkDuplicationMap!![number] == null) {

                        // A contact id already recorded in this run is not recorded twice.
                        if (!TextUtils.isEmpty(addrManageAddressInfo.getContacts_id()) && updateMemberHashMap!!.containsKey(addrManageAddressInfo.getContacts_id())) {
                            return
                        }

                        // Entries whose number is null are not recorded.
                        if (addrManageAddressInfo.getNumber() != null) {
                            if (isServerAddFlag) {
                                printLog("Veldaren", "update member name : " + addrManageAddressInfo.getName() + " number : " + addrManageAddressInfo.getNumber())
                                changeUploadList!!.add(addrManageAddressInfo)
                            }

                            // Only entries that are not on the server yet (null or negative seq)
                            // are offered in the contacts list.
                            if (addrManageAddressInfo.getAddrSeqNo() == null || addrSeqNo < 0) loadContactsMember?.add(addrManageAddressInfo)
                            if (cid != null) updateMemberHashMap!![addrManageAddressInfo.contacts_id] = cid
                            checkDuplicationMap!![number!!] = addrManageAddressInfo.contacts_id
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * FriendTable.getNotUploadPersonList filters the list first. When anything remains, it is
     * uploaded and the Work runs as the callback; otherwise the Work runs right away, so the
     * follow-up step happens either way.
     */
    private fun uploadServer(context: Context?, type: VeldarenAddrAPI.UPLOAD_TYPE, uploadList: ArrayList<FriendInfo>?, status: String?, isSync: Boolean, isLogWrite: Boolean) {

        val notUploadPersonList = FriendTable.getNotUploadPersonList(uploadList, isLogWrite)

        val uploadLinkedWork = object : Work<APIModel, APIModel>() {

            // Makes sure one Work object starts serverSync at most once; a later onPost runs the
            // after-sync Work instead.
            var isSyncRequest = false

            override fun onPost(response: APIModel) {
                if (isSync && !isSyncRequest) {
                    isSyncRequest = true
                    serverSync()
                } else {
                    if (mAfterSyncExecuteMethod != null) {
                        mAfterSyncExecuteMethod!!.run()
                    }
                }
            }

            override fun inBack(param: APIModel): APIModel {
                return param
            }
        }

        if (notUploadPersonList != null && notUploadPersonList.size > 0) {
            VeldarenAddrAPI.requestToServerUploadContact(context, type, notUploadPersonList, null, false, false, uploadLinkedWork)
        } else {
            uploadLinkedWork.run()
        }

    }

    /**
     * Returns at once: the reading happens on the pool thread. isExcuting is set on the calling
     * thread, so a second call made before the runnable ends is ignored.
     */
    private fun loadDeviceContacts(userInfo: UserInfo?, isSync: Boolean): AddressSyncManager {
        if (userInfo != null && !isExcuting) {
            isExcuting = true
            val runnable = Runnable {
                val applicationContext = Veldaren.getInstance().applicationContext
                initUploadData()

                // Permission is checked again on the worker; without it no rows are read, and the
                // empty-list toast follows.
                if (Veldaren.PERMISSION.CONTACTS.isCheck()) {
                    try {
                        val addrManageAddressMember = FriendTable.getAllPersonListForCompareLocalAddress()

                        // Only phone and email data rows are read.
                        val selection = ContactsContract.Data.MIMETYPE + " in ('" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE +
                                "','" + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "')"

                        var phone: Cursor? = null

                        try {
                            // 휴대폰 번호가 먼저 오도록 정렬
                            phone = applicationContext.contentResolver.query(
                                    ContactsContract.Data.CONTENT_URI,
                                    null, selection, null,
                                    ContactsContract.Data.CONTACT_ID + " , " +
                                            "case when " + ContactsContract.CommonDataKinds.Phone.TYPE +
                                            " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE +
                                            " then 0 else " + ContactsContract.CommonDataKinds.Phone.TYPE + " end "
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (phone != null && phone.count > 0 && phone.moveToFirst()) {
                            if (TextUtils.isEmpty(defaultNationNumber)) {
                                defaultNationNumber = userInfo.contactsNationNumber
                            }

                            // nameIndex reads CONTACT_ID (used as cid), nat reads DISPLAY_NAME and
                            // id reads _ID; on Android, Phone.NUMBER is the same data column that
                            // email rows use for the address.
                            val typeOfIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.MIMETYPE)
                            val id = phone.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID)
                            val nameIndex = phone.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                            val nat = phone.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                            val phonenum = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                            do {
                                try {
                                    var number: String
                                    var email = ""
                                    if (phone.getString(typeOfIndex) == ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE) {
                                        number = ""
                                        email = phone.getString(phonenum)
                                    } else {
                                        number = phone.getString(phonenum)
                                    }
                                    val cid = phone.getString(nameIndex)
                                    val name = phone.getString(nat)
                                    val kid = phone.getString(id)

                                    // A failing row is printed and skipped; the loop goes on with
                                    // the next one.
                                    addUpdateList(addrManageAddressMember, cid, number, email, name, kid, defaultNationNumber, null, null)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } while (phone.moveToNext())
                        }
                        try {
                            phone?.close()
                        } catch (e: Exception) {

                            Logger.getInstance().log(DeveloperModeInfo.instance.sharedModel.fileLogOnOff, true, 3, "Veldaren", TAG, "loadDeviceContacts() >> " + e.localizedMessage)
                        }

                    } catch (e: Exception) {

                        Logger.getInstance().log(DeveloperModeInfo.instance.sharedModel.fileLogOnOff, true, 3, "Veldaren", TAG, "loadDeviceContacts() >> " + e.localizedMessage)
                    }

                }

                // The check is true for an empty list. Otherwise the list is sorted by name, then
                // number, and shown for the user to pick from.
                if (loadContactsMember?.isEmpty() != false) {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.Contacts_ImportContacts__toast_no_available_contact))
                } else {
                    var sortTmp = loadContactsMember.sortedWith(compareBy<FriendInfo> { it.getName() }.thenBy { it.getNumber() })
                    loadContactsMember.clear()
                    loadContactsMember.addAll(sortTmp)

                    StartActivityManager(mContext)
                            .activity(ContactsListActivity::class.java)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.ADD_CONTACT.ordinal)
                            .start()
                }

                // Only prepared here; execAfterRun runs it with the user's selection. The first
                // upload is INIT with no list and log writing on; later ones are ADD with
                // changeUploadList. With nothing new, it only runs a server sync.
                afterRun = Runnable {
                    try {
                        if (isServerAddFlag || changeUploadList != null && changeUploadList!!.size > 0) {
                            val isInitUpload = UserInfo.hasContactsUpload()

                            if (!isInitUpload && Veldaren.PERMISSION.CONTACTS.isCheck()) {
                                // The init-upload mark is saved before the upload is sent.
                                UserInfo.getUserInfo().setInitUpload(true)
                                UserInfo.getUserInfo().setSharedModel()
                            }

                            uploadServer(applicationContext, if (!isInitUpload) VeldarenAddrAPI.UPLOAD_TYPE.INIT else VeldarenAddrAPI.UPLOAD_TYPE.ADD, if (!isInitUpload) null else changeUploadList, null, isSync, !isInitUpload)

                        } else {
                            serverSync()
                        }
                    } catch (e: Exception) {

                        Logger.getInstance().log(DeveloperModeInfo.instance.sharedModel.fileLogOnOff, true, 3, "Veldaren", TAG, "loadDeviceContacts() >> " + e.localizedMessage)
                    }

                }

                // Cleared at the end of the runnable, before afterRun has run.
                isExcuting = false
            }

            threadPoolExecutor.execute(runnable)

        }

        return this
    }

    /**
     * Runs on the calling thread and feeds People API connections through addUpdateList. From each
     * person it takes the last display name and the first phone number, email, photo and gender.
     * People without a display name are skipped.
     */
    fun updateMember(connections: List<Person>): AddressSyncManager {
        if (!isExcuting) {
            isExcuting = true
            initUploadData()

            val addrManageAddressMember = FriendTable.getAllPersonListForCompareLocalAddress()

            connections.forEachIndexed({ position, element ->
                if (!element.isEmpty()) {
                    var name: String? = ""
                    if (element.names != null) {
                        // The loop keeps overwriting, so the last name in the list wins.
                        for (name1 in element.names) {
                            name = name1.displayName
                        }
                    }

                    if (!TextUtils.isEmpty(name)) {
                        var number: String? = ""
                        var email: String? = ""
                        var imgUrl: String? = ""
                        var gender = ""
                        var cid: String? = ""

                        if (element.phoneNumbers != null) {
                            for (number1 in element.phoneNumbers) {
                                // The phone number, in the form the user entered it.
                                number = number1.value
                                // The canonicalized number.
                                cid = number1.canonicalForm
                                // Only the first phone number is used; its canonical form goes
                                // into cid but serves only to work out the nation number.
                                break;
                            }
                        }

                        if (element.emailAddresses != null) {
                            for (email1 in element.emailAddresses) {
                                email = email1.value
                                break
                            }
                        }

                        if (element.photos != null) {
                            for (photo in element.photos) {
                                imgUrl = photo.url
                                break
                            }
                        }

                        if (element.genders != null) {
                            for (genderInfo in element.genders) {
                                // "male" maps to "M" and "female" to "F"; any other value gives
                                // "", which addUpdateList does not store.
                                gender = if (QUtil.safeEqual(genderInfo.value, "male")) {
                                    "M"
                                } else if (QUtil.safeEqual(genderInfo.value, "female")) {
                                    "F"
                                } else {
                                    ""
                                }
                                break;
                            }
                        }

                        try {
                            var nationNumber = ""
                            // The nation number is what remains of the canonical number after the
                            // local digits are removed: if getPhoneNumber gives "991234567" and
                            // the local form "01234567" loses its 0 to "1234567", the result is
                            // "99".
                            if (cid != null && cid.startsWith("+")) {
                                val canonicalNumber = PhoneNumberUtils.getPhoneNumber(cid)
                                var localNumber = PhoneNumberUtils.getPhoneNumber(number)
                                if (localNumber.startsWith("0")) {
                                    localNumber = localNumber.substring(1)
                                }
                                nationNumber = canonicalNumber.replace(localNumber, "")
                            }

                            // No contact id is passed, so these people are matched only by number
                            // or email.
                            addUpdateList(addrManageAddressMember, null, number, email, name, null, nationNumber, imgUrl, gender)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            })

            try {
                // Uploads with isSync true, so the upload callback starts a server sync; with
                // nothing to upload it syncs at once.
                if (isServerAddFlag || changeUploadList != null && changeUploadList!!.size > 0) {
                    uploadServer(mContext, VeldarenAddrAPI.UPLOAD_TYPE.ADD, changeUploadList, "", true, false)

                } else {
                    serverSync()
                }
            } catch (e: Exception) {
                Logger.getInstance().log(DeveloperModeInfo.instance.sharedModel.fileLogOnOff, true, 3, "Veldaren", TAG, "loadDeviceContacts() >> " + e.localizedMessage)
            }

            // Cleared on the same thread once everything has been queued or synced.
            isExcuting = false
        }

        return this
    }

    /**
     * Does nothing unless a loadDeviceContacts run left an afterRun; the selection replaces
     * changeUploadList, and the upload is queued on the pool.
     */
    fun execAfterRun(selectSyncMember: ArrayList<FriendInfo>) {
        if (afterRun != null) {
            changeUploadList = selectSyncMember
            threadPoolExecutor.execute(afterRun!!)
        }
    }

    /**
     * After shutdown the executor accepts no new tasks for the rest of the instance's life.
     */
    fun clearThread() {
        threadPoolExecutor.shutdown()
    }

    /**
     * Drops the context, so later syncs show no loader and call no hideProgress until getInstance
     * gets a new one.
     */
    fun onStop() {
        mContext = null
    }

    fun printLog(tag: String?, msg: String?) {
        val model = DeveloperModeInfo.instance.sharedModel
        model.logcatLogOnOff
        // Written to the file log at level 4 when fileLogOnOff allows it.
        Logger.getInstance().log(model.fileLogOnOff, true, 4, "Veldaren", tag, msg)
    }

    companion object {

        private const val TAG = "AddressSyncManager"

        /**
         * Single shared instance, created under lock.
         */
        @Volatile
        private var sInstance: AddressSyncManager? = null

        /**
         * Per-thread cache; every thread ends up holding the same sInstance.
         */
        private val threadInstance = ThreadLocal<AddressSyncManager>()

        // 전화번호부 리스트의 key ALL key
        private val localKeyMap = HashMap<String, FriendInfo>()
        /**
         * Static maps shared by all callers; serverSync reads serverKeyMap by qid for group
         * creator names, and clearHashMap empties all four.
         */
        private val serverSeqMap = HashMap<String, FriendInfo>()
        private val serverKeyMap = HashMap<String, FriendInfo>()
        private val numberKeyMap = HashMap<String, FriendInfo>()

        /**
         * @return 로컬 soor 전화번호부 리스트 정보 Map <p></p>
         */
        fun getLocalKeyMap(): HashMap<String, FriendInfo> {
            return localKeyMap
        }

        /**
         * @return 서버 전화번호부 리스트 정보 Map <p></p>
         */
        fun getServerSeqMap(): HashMap<String, FriendInfo> {
            return serverSeqMap
        }

        fun getServerKeyMap(): HashMap<String, FriendInfo> {
            return serverKeyMap
        }

        /**
         * @return 로컬 soor 전화번호부 리스트 정보 Map <p></p>
         */
        fun getNumberKeyMap(): HashMap<String, FriendInfo> {
            return numberKeyMap
        }

        private const val lock = "AddrManagersyncLock"

        /**
         * @return 주소록 정보를 동기화 싱글톤 객체 <p></p>
         */
        @JvmStatic
        fun getInstance(context: Context?): AddressSyncManager {

            // A thread that has cached nothing yet takes sInstance if it exists; otherwise the
            // instance is created under lock and cached for this thread.
            if (threadInstance.get() == null && sInstance != null) {
                threadInstance.set(sInstance!!)
            }

            if (threadInstance.get() == null) {

                synchronized(lock) {
                    if (sInstance == null) {
                        sInstance = AddressSyncManager()
                    }
                }
                threadInstance.set(sInstance)
            }

            // A non-null context replaces the stored one, so the last caller's context is used for
            // dialogs and activity starts.
            if (context != null) {
                sInstance!!.init(context)
            }

            return sInstance!!
        }

        @JvmStatic
        fun clearHashMap() {
            getLocalKeyMap()?.clear()
            getServerSeqMap()?.clear()
            getServerKeyMap()?.clear()
            getNumberKeyMap()?.clear()
        }
    }
}
