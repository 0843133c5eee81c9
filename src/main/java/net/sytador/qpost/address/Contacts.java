/*
 * Keeps the address book in memory: groups and people read from the local database, indexed by
 * sequence number, address sequence, q_id and q-number, plus sorted lists built from those indexes
 * for the friend screens, search and member selection. A load runs on a background thread. It
 * fills a fresh Contacts with loadGroupList, loadPersonList and loadGroupMember, in that order,
 * because members are matched against groups and people that are already loaded. It then builds
 * the display data, installs that object as the singleton, broadcasts BROADCAST_AFTER_SYNC and
 * posts to a handler that runs the stored callbacks. Later, getAddressBookData and
 * setAddressBookData rebuild buddyGroupData with server flags, and the add, delete and block
 * methods keep the indexes and the database in step.
 */
package net.sytador.qpost.address;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.address.data.AddressBookData;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.R;
import net.sytador.qpost.adapter.QSearchQpostListAdapter;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.address.data.ServerGroupInfo;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.Live10DB;
import net.sytador.qpost.database.data.Group;
import net.sytador.qpost.database.data.GroupMatch;
import net.sytador.qpost.database.table.FriendTable;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.main.fragment.FriendsFragment;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.broadcast.BroadcastHelper;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.viewmodel.GroupViewModel;

/**
 * One singleton holds the whole address book, and a background load replaces it. A reference to it
 * that is held across a load can therefore point at the previous object.
 */
public class Contacts {
    private static final String TAG = Contacts.class.getSimpleName();
    /**
     * Action of the broadcast sent at the end of each background load. It is sent even when
     * loading threw, because the catch block falls through to the swap and the broadcast.
     */
    public final static String BROADCAST_AFTER_SYNC = "net.sytador.qpost.address.AFTER_SYNC";

    /**
     * Sizes for the database executor below: a core of one thread, a maximum of twice that, and an
     * idle keep-alive of 60 seconds.
     */
    private static final int THREAD_POOL_EXECUTOR_RUNNABLE_COUNT = 1;
    private static final int THREAD_POOL_EXECUTOR_MAX_STACK_THREAD_COUNT = (THREAD_POOL_EXECUTOR_RUNNABLE_COUNT * 2);
    private static final int THREAD_POOL_EXECUTOR_RUN_MAX_TIME_OUT_SEC_FOUR = 60;

    /**
     * Replaced wholesale by setInstance when a load finishes, and set to null by
     * clearVeldarenAddressBook, so the next getInstance builds an empty object.
     */
    private static volatile Contacts sInstance;
    private static final ThreadLocal threadInstance = new ThreadLocal();
    /**
     * Static, so it is shared by every Contacts object. It is set before the load thread starts
     * and cleared as the thread's last step, so a second load cannot start while one is running.
     * clearVeldarenAddressBookData also resets it.
     */
    private static volatile boolean _isLoadingAddr = false;

    /**
     * The most recently started load thread; both clear methods interrupt it.
     */
    private static Thread contactLoadTask = null;

    /**
     * The work queue is unbounded, and ThreadPoolExecutor only adds threads beyond the core size
     * when the queue refuses a task. Tasks given to this executor therefore run one after another
     * on a single thread.
     */
    private static ThreadPoolExecutor threadPoolExecutorForDBProcess = new ThreadPoolExecutor(
            THREAD_POOL_EXECUTOR_RUNNABLE_COUNT,
            THREAD_POOL_EXECUTOR_MAX_STACK_THREAD_COUNT,
            THREAD_POOL_EXECUTOR_RUN_MAX_TIME_OUT_SEC_FOUR, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    // 친구목록 뷰에 보여주기 위한 list
    private ArrayList<GroupInfo> buddyGroupData = new ArrayList<>();

    // 그룹 목록
    private ConcurrentHashMap<Integer, GroupInfo> _groupDic_seq = new ConcurrentHashMap<>();
    /**
     * Maps each group's room number to itself. It is filled by _addGroup for groups whose room
     * number is not empty, so a lookup works as a membership test that returns the room number.
     */
    private ConcurrentHashMap<String, String> _buddysquare_map = new ConcurrentHashMap<>();
    // Followed shops, as SquareTable.loadFollowShopInfoList reads them from follow_shop_info.
    private ArrayList<SquareInfoForDB> _followShopList = new ArrayList<>();
    /**
     * Holds only groups with a positive seq, while _groupDic_seq holds every accepted group,
     * including those with a negative seq.
     */
    private ConcurrentHashMap<Integer, GroupInfo> _groupDic_groupSeqNo = new ConcurrentHashMap<>();

    // 개인 목록
    private ConcurrentHashMap<String, FriendInfo> _personDic_addrSeq = new ConcurrentHashMap<>();
    /**
     * Blocked people, keyed by q_id in _addPerson and block.
     */
    private ConcurrentHashMap<String, FriendInfo> _personDic_block = new ConcurrentHashMap<>();

    /**
     * Every person with a non-empty q_id, blocked ones included. A later person with the same q_id
     * replaces the earlier entry.
     */
    private ConcurrentHashMap<String, FriendInfo> _personDic_qid_with_sa = new ConcurrentHashMap<>();
    /**
     * People keyed by q-number. _addPerson overwrites an existing entry, while addQnumberMap keeps
     * the first one.
     */
    private ConcurrentHashMap<String, FriendInfo> _personDic_qnumber_with_sa = new ConcurrentHashMap<>();
    /**
     * People who are members of at least one loaded group, keyed by q_id and filled by
     * loadGroupMember through addBuddyMember.
     */
    private ConcurrentHashMap<String, FriendInfo> _personDic_sa_member = new ConcurrentHashMap<>();

    // 개인 목록
    private ArrayList<FriendInfo> _personList_addrSeq = new ArrayList<>();
    /**
     * These lists are built from the maps by sortPersonList; makeMainContactsList rebuilds
     * _personList_has_not_qid and _personList_only_qmember under its own rules.
     */
    private ArrayList<FriendInfo> _personList_qid = new ArrayList<>();
    private ArrayList<FriendInfo> _personList_has_not_qid = new ArrayList<>();
    private ArrayList<FriendInfo> _personList_only_qmember = new ArrayList<>();
    private ArrayList<FriendInfo> _personList_only_sa_member = new ArrayList<>();

    /**
     * Members who are not yet friends, wrapped for the search adapter. It is set to null by
     * _delPerson so that the getter rebuilds it.
     */
    private ArrayList<QSearchQpostListAdapter.SearchMemberItem> _personList_recommend_member = new ArrayList<>();

    /**
     * People currently shown as new, keyed by address sequence. It is filled by loadNewFriend and
     * _addNewfriend and trimmed by getNewFriendList.
     */
    private ConcurrentHashMap<String, FriendInfo> _pidDic_new_friend = new ConcurrentHashMap<>();

    /**
     * Holds at most one unnamed group whose person list is the invitation list given to
     * setInvitationFriendList.
     */
    private ArrayList<GroupInfo> _personList_invitation_friends = new ArrayList<>();
    private ArrayList<FriendInfo> _personList_block_friends = new ArrayList<>();

    /**
     * The callback is run once by the handler after a load and then cleared, unless
     * sloadedCallbackNonChange is set, which takes precedence.
     */
    private Runnable sloadedCallback;
    /**
     * A one-shot callback from syncAfterLoad. Running it sets isExecBackCallBackSync, so the next
     * layout callback that is registered runs at once.
     */
    private Runnable sloadedCallbackNonChange;
    private static boolean isExecBackCallBackSync = false;
    /**
     * Static and never cleared by the handler, so it runs after every handled load message until
     * it is replaced.
     */
    private static Runnable sloadedCallbackForLayout;

    private Contacts() {
    }

    /**
     * Double-checked creation under the class lock. The volatile field lets other threads see the
     * object only once it is fully built.
     */
    public static Contacts getInstance() {
        if (sInstance == null) {
            synchronized (Contacts.class) {
                if (sInstance == null) {
                    sInstance = new Contacts();
                }
            }
        }
        return sInstance;
    }

    private static synchronized void setInstance(Contacts inst) {
        sInstance = inst;
    }

    /**
     * Drops the singleton so that the next getInstance returns an empty object, and interrupts the
     * load thread. A load that keeps running still installs its result through setInstance when it
     * finishes.
     */
    public synchronized void clearVeldarenAddressBook() {
        sInstance = null;
        threadInstance.remove();

        if (contactLoadTask != null) {
            try {
                contactLoadTask.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties the collections of this object in place, so lists already handed out become empty
     * too. Resetting the loading flag lets the next loadAddressBook start a new thread.
     */
    public synchronized void clearVeldarenAddressBookData() {

        if (contactLoadTask != null) {
            try {
                contactLoadTask.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        buddyGroupData.clear();
        _followShopList.clear();
        _groupDic_seq.clear();
        _groupDic_groupSeqNo.clear();

        _personDic_addrSeq.clear();
        _personDic_block.clear();
        _personDic_qid_with_sa.clear();
        _personDic_qnumber_with_sa.clear();
        _personDic_sa_member.clear();

        _personList_addrSeq.clear();
        _personList_qid.clear();
        _personList_has_not_qid.clear();
        _personList_only_qmember.clear();
        _personList_only_sa_member.clear();

        if (_personList_recommend_member != null) {
            _personList_recommend_member.clear();
        }

        _isLoadingAddr = false;
    }

    /**
     * Appends with no duplicate check.
     */
    public void _addFollowShopInfo(SquareInfoForDB squareInfoForDB) {
        _followShopList.add(squareInfoForDB);
    }

    public ArrayList<SquareInfoForDB> getFollowShopList() {
        return _followShopList;
    }

    /** The user's own shop among the followed ones (my_info_yn "Y"); null when there is none. */
    public SquareInfoForDB getFellowMyShop() {
        // Returns the first followed shop whose my_info_yn is "Y", in list order.
        for (SquareInfoForDB info : _followShopList) {
            if ("Y".equals(info.getMyInfoYn())) return info;
        }
        return null;
    }

    /** The buddy square whose room number this is (from the groups), or null. */
    public String findBuddySquareMap(String roomNo) {
        // The null check is needed because ConcurrentHashMap.get throws NullPointerException for a
        // null key.
        return roomNo == null ? null : _buddysquare_map.get(roomNo);
    }

    public VeldarenMyInfo getMyInfo() {
        return Veldaren.getInstance().getMyInfo();
    }

    public ArrayList<GroupInfo> getBuddyGroupData() {
        return buddyGroupData;
    }

    /**
     * True when any person with a q_id is indexed; blocked people count as well, because
     * _addPerson indexes them regardless.
     */
    public boolean isExistQfriend() {
        if (_personDic_qid_with_sa.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean getIsLoading() {
        return _isLoadingAddr;
    }


    /**
     * Starts at most one load at a time. If a load is already running, it only posts the handler
     * message, so the waiting callbacks run straight away against the data already installed.
     */
    private void loadAddressBook(final boolean isSendHandleMsg) {

        if (!_isLoadingAddr) {
            _isLoadingAddr = true;
            contactLoadTask = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Builds into a new object so that readers keep seeing the old data until the
                    // swap below.
                    Contacts cur_instance = new Contacts();
                    try {
                        ArrayList<String> loadGroupSeqStrList = cur_instance.loadGroupList();
                        cur_instance.loadPersonList();
                        cur_instance.loadGroupMember(loadGroupSeqStrList);

                        // Builds buddyGroupData and the friend group on the new object. If that
                        // object is still empty, getAddressBookData asks for another load; the
                        // static flag is still set, so this only posts a message on the new
                        // object's handler.
                        cur_instance.loadAddressBookData(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The swap happens even after an exception, so a partly filled object can
                    // become the singleton.
                    setInstance(cur_instance);
                    // 주소록 갱신 후 브로드캐스트 이벤트 발생
                    Intent intent = new Intent(BROADCAST_AFTER_SYNC);
                    BroadcastHelper.sendBroadcast(Veldaren.instance, intent);

                    // afterLoadDataHandler belongs to the object that started the load, not to
                    // cur_instance, so the callbacks stored on that object are the ones that run.
                    if (isSendHandleMsg && afterLoadDataHandler != null) {
                        afterLoadDataHandler.sendEmptyMessage(0);
                    }

                    // Cleared last, after the broadcast and the message, so no second load can
                    // start while this object is being installed.
                    _isLoadingAddr = false;
                }
            });
            contactLoadTask.start();
        } else {
            if (isSendHandleMsg && afterLoadDataHandler != null) {
                afterLoadDataHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Bound to the looper of the thread that constructs this object, or to the main looper when
     * that thread has none. An object built on the load thread, which has no looper, therefore
     * posts to the main thread.
     */
    private Handler afterLoadDataHandler = new Handler(Looper.myLooper() == null ? Looper.getMainLooper()
            : Looper.myLooper()) {
        @Override
        public void handleMessage(Message arg1) {
            super.handleMessage(arg1);
            try {
                // Only one of the two one-shot callbacks runs per message. A pending
                // sloadedCallback stays stored until a later message finds no sync callback
                // waiting.
                if (sloadedCallbackNonChange != null) {
                    sloadedCallbackNonChange.run();
                    sloadedCallbackNonChange = null;
                    isExecBackCallBackSync = true;
                } else if (sloadedCallback != null) {
                    sloadedCallback.run();
                    sloadedCallback = null;
                }

                // The layout callback is kept after running, so it fires on every load message.
                if (sloadedCallbackForLayout != null) {
                    sloadedCallbackForLayout.run();
                }

            } catch (Exception ignore) {

            }
        }
    };

    public void loadAddressBook(final Runnable loadedCallback) {
        sloadedCallback = loadedCallback;

        loadAddressBook(true);
    }

    /**
     * Like loadAddressBook(Runnable), but the callback takes precedence in the handler and marks
     * the sync as done for setContactsLoadCallBack.
     */
    public void syncAfterLoad(final Runnable loadedCallback) {
        sloadedCallbackNonChange = loadedCallback;

        loadAddressBook(true);
    }

    /**
     * If a sync callback has already run, the new layout callback runs immediately, once, and the
     * flag is reset. The callback is then stored for the following load messages.
     */
    public void setContactsLoadCallBack(Runnable loadedCallback) {
        if (isExecBackCallBackSync) {
            loadedCallback.run();
            isExecBackCallBackSync = false;
        }
        sloadedCallbackForLayout = loadedCallback;
    }

    public void loadAddressBook() {
        loadAddressBook(true);
    }

    public GroupInfo findGroup(int seq) {
        return _groupDic_seq.get(seq);
    }

    /**
     * Tries the map of positive seq values first. The fallback scan covers groups whose seq is not
     * positive, which only _groupDic_seq holds.
     */
    public GroupInfo findGroupByGroupSeq(int groupSeqNo) {
        GroupInfo findInfo = null;
        if (_groupDic_groupSeqNo != null && _groupDic_groupSeqNo.size() > 0) {
            findInfo = _groupDic_groupSeqNo.get(groupSeqNo);
            if (findInfo != null) {
                return findInfo;
            }
        }
        if (_groupDic_seq != null) {
            Iterator<GroupInfo> iter = _groupDic_seq.values().iterator();
            while (iter.hasNext()) {
                GroupInfo groupInfo = iter.next();
                if (groupInfo != null && groupInfo.getSeq() == groupSeqNo) {
                    findInfo = groupInfo;
                    break;
                }
            }
        }
        return findInfo;
    }

    /**
     * Returns only groups that have members. Each group's person list is replaced by a sorted
     * copy, which is a change visible to other holders of that GroupInfo. isShare selects
     * sortGroupList instead of sortGroupNameList.
     */
    public ArrayList<GroupInfo> getLocalGroupList(boolean isShare) {
        ArrayList<GroupInfo> groupList = new ArrayList<>();
        Iterator<GroupInfo> it = _groupDic_seq.values().iterator();
        while (it.hasNext()) {
            GroupInfo curGroupInfo = it.next();
            if (curGroupInfo.getPersonList() != null && curGroupInfo.getPersonList().size() > 0) {
                curGroupInfo.setPersonList(QUtil.sortPersonList(curGroupInfo.getPersonList()));
                groupList.add(curGroupInfo);
            }
        }
        if (isShare) {
            QUtil.sortGroupList(groupList);
        } else {
            QUtil.sortGroupNameList(groupList);
        }
        return groupList;
    }

    /**
     * Number of groups that the last applied server map flagged as having new messages; it is
     * reset to zero whenever a map is applied.
     */
    private int buddyLinkNewCnt = 0;

    public int getBuddyLinkNewCnt() {
        return buddyLinkNewCnt;
    }

    /**
     * Counts one group as read, never going below zero.
     */
    public void setBuddyLinkNewCnt() {
        if (buddyLinkNewCnt > 0) {
            --buddyLinkNewCnt;
        }
    }

    /**
     * The cached list is rebuilt when it is empty or its size differs from the q_id map. For
     * example, 10 map entries against 9 cached entries forces a rebuild. A person replaced under
     * an existing q_id leaves the count unchanged and does not trigger one. Names are compared
     * with the default locale Collator.
     */
    public ArrayList<FriendInfo> getPersonListWithSADupQid() {

        if (_personList_qid == null || _personList_qid.size() == 0 || (_personList_qid.size() != _personDic_qid_with_sa.size())) {
            _personList_qid = new ArrayList<>(_personDic_qid_with_sa.values());
            Comparator<FriendInfo> comparator = new Comparator<FriendInfo>() {
                Collator collator = Collator.getInstance();

                @Override
                public int compare(final FriendInfo lhs, final FriendInfo rhs) {
                    return collator.compare(lhs.getName(), rhs.getName());
                }
            };
            Collections.sort(_personList_qid, comparator);
        }
        return _personList_qid;
    }

    public ArrayList<FriendInfo> getPersonListHasNotQid() {
        // sortPersonList rebuilds every derived list. When nobody lacks a q_id, this list stays
        // empty, so the rebuild runs on every call.
        if (_personList_has_not_qid == null || _personList_has_not_qid.size() == 0) {
            sortPersonList();
        }
        return _personList_has_not_qid;
    }

    public ArrayList<QSearchQpostListAdapter.SearchMemberItem> getPersonListRecommendQfriend() {
        // Null, which _delPerson sets, or empty, triggers a rebuild. The copy keeps callers from
        // changing the cached list.
        if (_personList_recommend_member == null || _personList_recommend_member.size() == 0) {
            sortPersonList();
        }

        return new ArrayList<>(_personList_recommend_member);
    }

    public boolean isExistRecommendQfriend(FriendInfo friendInfo) {
        // Matches on address sequence number only.
        for (QSearchQpostListAdapter.SearchMemberItem searchMemberItem : _personList_recommend_member) {
            if (searchMemberItem.getData().getAddrSeqNo().equals(friendInfo.getAddrSeqNo())) {
                return true;
            }
        }

        return false;
    }

    public ArrayList<FriendInfo> getPersonListSA() {

        return _personList_only_sa_member;
    }

    /**
     * Merges the people without a q_id with the q_id people, then sorts the result with
     * QUtil.sortPersonList.
     */
    public ArrayList<FriendInfo> getAllPersonListWithSADupQid() throws Exception {
        ArrayList<FriendInfo> p_list = new ArrayList<>();

        p_list.addAll(getPersonListHasNotQid());
        p_list.addAll(getPersonListWithSADupQid());

        return QUtil.sortPersonList(p_list);
    }

    public ArrayList<FriendInfo> getQfriendPersonListWithSA() throws Exception {
        ArrayList<FriendInfo> p_list = new ArrayList<>();

        p_list.addAll(getPersonListWithSADupQid());

        return QUtil.sortPersonList(p_list);
    }


    /**
     * Same people as getQfriendPersonListWithSA, ordered by QUtil.sortPersonListName instead.
     */
    public ArrayList<FriendInfo> getQfriendPersonListWithSAForSearch() throws Exception {
        ArrayList<FriendInfo> p_list = new ArrayList<>();

        p_list.addAll(getPersonListWithSADupQid());

        return QUtil.sortPersonListName(p_list);
    }

    /**
     * Cached new-friend list, where null means it must be recomputed. _delPerson, _addNewfriend,
     * _delNewfriend and loadNewFriend reset it.
     */
    ArrayList<FriendInfo> newFriendList;

    /**
     * @param is_friend : 참인 경우 qfriend만, 거짓인 경우 모든 friend
     */
    public ArrayList<FriendInfo> getNewFriendList(boolean is_friend) {
        // The is_friend flag only matters when the cache is empty. Later calls return the cached
        // list whatever flag they pass.
        if (newFriendList == null) {
            newFriendList = new ArrayList<>();

            ArrayList<FriendInfo> removeList = new ArrayList<>();
            try {
                long nowMillTime = Long.parseLong(QDateUtil.INSTANCE.getNowToMillisec());
                if (_pidDic_new_friend != null && _pidDic_new_friend.size() > 0) {
                    for (FriendInfo curTalker : _pidDic_new_friend.values()) {
                        if (is_friend) {
                            // With is_friend, a person is listed only when the status is "QF" and
                            // the registration date passes the five-minute check. Anyone outside
                            // the window is also removed from the stored new-friend sequence and
                            // from the map, whatever their status. A non-QF person inside the
                            // window is unmarked but stays in the map.
                            if (QUtil.safeEqual(curTalker.getStatus(), "QF") && QDateUtil.INSTANCE.isBetweenDateCheckToMinuteNotGmt(curTalker.getRegDt(), 5, nowMillTime)) {
                                curTalker.setNew(true);
                                newFriendList.add(curTalker);
                            } else {
                                curTalker.setNew(false);
                                if (!QDateUtil.INSTANCE.isBetweenDateCheckToMinuteNotGmt(curTalker.getRegDt(), 5, nowMillTime)) {
                                    SharedPreferenceManager.getInstance().removeNewFriendAddrSeq(curTalker.getAddrSeqNo());
                                    removeList.add(curTalker);
                                }
                            }
                        } else {
                            // Without is_friend, the five-minute check alone decides: pass and the
                            // person is listed, fail and the person is dropped from the map and
                            // from the stored sequence.
                            if (QDateUtil.INSTANCE.isBetweenDateCheckToMinuteNotGmt(curTalker.getRegDt(), 5, nowMillTime)) {
                                curTalker.setNew(true);
                                newFriendList.add(curTalker);
                            } else {
                                curTalker.setNew(false);
                                SharedPreferenceManager.getInstance().removeNewFriendAddrSeq(curTalker.getAddrSeqNo());
                                removeList.add(curTalker);
                            }
                        }
                    }

                    // Removal happens after the loop, so the iteration above sees the whole map.
                    for (FriendInfo curTalker : removeList) {
                        _pidDic_new_friend.remove(curTalker.getAddrSeqNo());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return newFriendList;
        } else {
            return newFriendList;
        }
    }

    //친구목록 그룹
    public GroupInfo makeMainContactsList(Context context) {
        ArrayList<FriendInfo> filterPersonList = new ArrayList<>();
        _personList_has_not_qid = new ArrayList<>();
        ArrayList<FriendInfo> addPersonList = new ArrayList<>();
        _personList_only_qmember = new ArrayList<>();

        HashMap<String, FriendInfo> map = new HashMap<>();

        int friendFlag = SharedPreferenceManager.getInstance().getFriendFilterValue();
        boolean personAllType = false;
        if (friendFlag == 0) {
            personAllType = true;
        }

        Iterator<FriendInfo> iterator = _personDic_addrSeq.values().iterator();
        while (iterator.hasNext()) {
            FriendInfo personInfo = iterator.next();
            if (personInfo.isBlock()) {
                continue;
            }
            // For example, A and B share q_id X and neither is buddy-only: whichever the map
            // yields first is added and X is recorded, so the other is skipped. Which one wins
            // depends on ConcurrentHashMap iteration order.
            if (TextUtils.isEmpty(personInfo.getQ_id())
                    || !(map.containsKey(personInfo.getQ_id()) || personInfo.isBuddyOnly())) {
                if (TextUtils.isEmpty(personInfo.getQ_id())) {
                    _personList_has_not_qid.add(personInfo);
                    addPersonList.add(personInfo);
                } else {
                    _personList_only_qmember.add(personInfo);
                }

                if (personAllType) {
                    filterPersonList.add(personInfo);
                } else {
                    if (personInfo.isFriend() || personInfo.getFavorite_yn()) {
                        filterPersonList.add(personInfo);
                    }
                }

                if (!TextUtils.isEmpty(personInfo.getQ_id())) {
                    map.put(personInfo.getQ_id(), personInfo);
                }
            }
        }

        GroupInfo contactsGroup = new GroupInfo(MultilangUtil.getMultiLang(R.string.list_group_title_friends), QUtil.sortPersonList(filterPersonList));
        contactsGroup.setIsFriendGroup(true);
        return contactsGroup;
    }

    /** The favourite people (favorite_yn) as one group, sorted as the friend list is; null when there are none. */
    public GroupInfo getFavoriteGroup() {
        ArrayList<FriendInfo> favorites = new ArrayList<>();
        for (FriendInfo personInfo : _personDic_addrSeq.values()) {
            if (!personInfo.isBlock() && personInfo.getFavorite_yn()) favorites.add(personInfo);
        }
        if (favorites.isEmpty()) return null;
        GroupInfo favoriteGroup = new GroupInfo(MultilangUtil.getMultiLang(R.string.list_group_title_favorites), QUtil.sortPersonList(favorites));
        favoriteGroup.setFavorite_yn(true);
        return favoriteGroup;
    }

    public Boolean isNoMember() {
        return _personDic_addrSeq.size() == 0;
    }

    public FriendInfo findPerson(String addrSeqNo) {
        return _personDic_addrSeq.get(addrSeqNo);
    }

    public FriendInfo findBlockPerson(String qid) {
        // The lookup runs only when QUtil.isSafeEmptyCheck accepts the qid; otherwise the method
        // returns null.
        if (QUtil.isSafeEmptyCheck(qid)) {
            return _personDic_block.get(qid);
        }
        return null;
    }

    public FriendInfo findPersonByQnumber(String qnumber) {
        return _personDic_qnumber_with_sa.get(qnumber);
    }

    public FriendInfo findPersonByQidWithSA(String qId) {
        // A null q_id, and this one fixed q_id, both return null without a lookup; the null check
        // also avoids ConcurrentHashMap's NullPointerException.
        if (qId == null || QUtil.safeEqual(qId, "15525470491")) {
            return null;
        }
        return _personDic_qid_with_sa.get(qId);
    }

    public FriendInfo findBuddyOnlyMember(String qId) {
        if (qId == null || QUtil.safeEqual(qId, "15525470491")) {
            return null;
        }
        return _personDic_sa_member.get(qId);
    }

    /**
     * Copies the group members, so sorting with QUtil.sortContactsList leaves the map untouched.
     */
    public ArrayList<FriendInfo> getBuddyMemberList() {
        ArrayList<FriendInfo> personList = new ArrayList<>();

        Iterator<FriendInfo> iterator = _personDic_sa_member.values().iterator();
        while (iterator.hasNext()) {
            personList.add(iterator.next());
        }

        QUtil.sortContactsList(personList, null);

        return personList;
    }

    public ArrayList<GroupInfo> getInvitationFriendList() {
        // As a side effect, an empty list also clears the request badge through
        // setIsShowRequestBadge(null).
        if (_personList_invitation_friends == null || _personList_invitation_friends.size() == 0) {
            SharedPreferenceManager.getInstance().setIsShowRequestBadge(null);
        }
        return _personList_invitation_friends;
    }

    /**
     * Wraps the given list, not a copy, in one unnamed group, replacing any earlier invitation
     * data.
     */
    public void setInvitationFriendList(ArrayList<FriendInfo> invitationList) throws Exception {
        GroupInfo noneGroupInfo = new GroupInfo();
        noneGroupInfo.setPersonList(invitationList);

        ArrayList<GroupInfo> iGroupInfos = new ArrayList<>();
        iGroupInfos.add(noneGroupInfo);

        _personList_invitation_friends = iGroupInfos;
    }

    public void removeInvitationFriendList(FriendInfo invitationFriendInfo) {
        // Removes the person from the single invitation group when one exists.
        if (_personList_invitation_friends.size() > 0) {
            _personList_invitation_friends.get(0).deletePerson(invitationFriendInfo);
        }
    }

    public void clearInvitationFriendList() {
        _personList_invitation_friends = new ArrayList<>();
    }

    public void setBlockFriendList(ArrayList<FriendInfo> blockFriendList) {
        _personList_block_friends = blockFriendList;
    }

    public ArrayList<FriendInfo> getBlockFriendList() {
        return _personList_block_friends;
    }

    public void addBlockFriendList(String qid) {
        // Placeholder entry holding only the q_id, with an empty name.
        FriendInfo friendInfo = new FriendInfo.Builder().Name("").QID(qid).build();
        _personList_block_friends.add(friendInfo);
    }

    /**
     * Removes every entry whose q_id equals the given one, using the iterator's remove so that the
     * loop can continue.
     */
    public void removeBlockFriendList(String qid) {
        if (_personList_block_friends.size() > 0) {
            ListIterator<FriendInfo> it = _personList_block_friends.listIterator();
            while (it.hasNext()) {
                FriendInfo curTalker = it.next();
                if (curTalker.getQ_id().equals(qid)) {
                    it.remove();
                }
            }
        }
    }

    public boolean isAddressBookDataEmpty() {
        if (buddyGroupData == null || buddyGroupData.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Synchronized rebuild of buddyGroupData as a new list. Groups the user owns are always kept;
     * other groups are kept only when they have members. Server flags from map are applied, the
     * matching room number is blanked, the list is sorted and friendGroupAll is recomputed. The
     * new-message count and the badge map start from empty.
     */
    public synchronized void setAddressBookData(boolean sync, HashMap<String, ServerGroupInfo> map, String removeBuddySquareRoomNumber) {

        final Context context = Veldaren.instance.getApplicationContext();
        buddyGroupData = new ArrayList<>();
        ArrayList<GroupInfo> selfGroupList = new ArrayList<>();
        ArrayList<GroupInfo> otherGroupList = new ArrayList<>();

        ArrayList<FriendInfo> newFriendList = getNewFriendList(false);

        buddyLinkNewCnt = 0;

        GroupViewModel.Companion.getBadgeGroup().clear();
        Iterator<GroupInfo> build_iterator = _groupDic_seq.values().iterator();
        while (build_iterator.hasNext()) {
            GroupInfo curGroup = build_iterator.next();

            // The server map is keyed by the group's seq as a string, and groups without an entry
            // keep their current flags.
            if (map != null && map.size() > 0) {
                ServerGroupInfo serverData = map.get(curGroup.getSeqStr());
                if (serverData != null) {
                    curGroup.setOnAir(QUtil.safeEqualYn(serverData.getOnair_yn()));
                    boolean isNew = QUtil.safeEqualYn(serverData.isNew_msg_yn());
                    if (isNew) {
                        ++buddyLinkNewCnt;
                        if (!TextUtils.isEmpty(curGroup.getRoomNumber()))
                            GroupViewModel.Companion.getBadgeGroup().put(curGroup.getRoomNumber(), curGroup);
                    }
                    curGroup.setNew_msg_yn(isNew);
                }
            }

            // A group whose room number equals removeBuddySquareRoomNumber gets an empty room
            // number.
            if (!TextUtils.isEmpty(removeBuddySquareRoomNumber) && QUtil.safeEqual(curGroup.getRoomNumber(), removeBuddySquareRoomNumber)) {
                curGroup.setRoomNumber("");
            }

            if (curGroup.getOwner_yn()) {
                selfGroupList.add(curGroup);
                buddyGroupData.add(curGroup);
            } else {
                if (curGroup.getPersonList() != null && curGroup.getPersonList().size() > 0) {
                    otherGroupList.add(curGroup);
                    buddyGroupData.add(curGroup);
                }
            }
        }

        QUtil.sortBuddyGroupList(buddyGroupData);

        if (newFriendList != null && newFriendList.size() > 0) {
            GroupInfo newFriendGroupInfo = new GroupInfo(MultilangUtil.getMultiLang(R.string.group_name_new_friend), newFriendList);
            newFriendGroupInfo.sortPersonByName();
        }

        // Recomputed on every full rebuild; getFriendGroupAll returns this value.
        friendGroupAll = makeMainContactsList(context);
    }

    GroupInfo friendGroupAll;

    public GroupInfo getFriendGroupAll() {
        return friendGroupAll;
    }

    // The member selection's groups (MemberSelectActivity): favourites, new friends, the user's groups, the friend list last.
    private int favoriteGroupIndexForMemberSelect = -1;
    private int newFriendIndexForMemberSelect = -1;
    private int friendGroupIndexForMemberSelect = 0;

    public ArrayList<GroupInfo> getAddressBookDataForMemberSelect(boolean sync) {
        return makeMemberSelectGroupList(sync, false);
    }

    /** The member selection's groups with Veldaren members (a q_id) only. */
    public ArrayList<GroupInfo> getAddressBookQfriendData(boolean sync) {
        return makeMemberSelectGroupList(sync, true);
    }

    /**
     * Refreshes the data, then lists favourites, new friends, each buddy group and finally the
     * friend group, skipping empty ones. For example, with favourites, no new friends and two
     * non-empty groups, the favourites index is 0, the new-friends index is -1, and the friend
     * group sits at position 3 but is reported as 4.
     */
    private synchronized ArrayList<GroupInfo> makeMemberSelectGroupList(boolean sync, boolean onlyQfriend) {
        getAddressBookData(sync, null, null);
        ArrayList<GroupInfo> list = new ArrayList<>();
        favoriteGroupIndexForMemberSelect = addMemberSelectGroup(list, getFavoriteGroup(), onlyQfriend);
        newFriendIndexForMemberSelect = addMemberSelectGroup(list, new GroupInfo(MultilangUtil.getMultiLang(R.string.group_name_new_friend), getNewFriendList(false)), onlyQfriend);
        for (GroupInfo group : getBuddyGroupData()) {
            addMemberSelectGroup(list, group, onlyQfriend);
        }
        ArrayList<FriendInfo> friends = new ArrayList<>();
        try {
            // The same people the member search offers in either mode.
            friends = onlyQfriend ? getQfriendPersonListWithSA() : getAllPersonListWithSADupQid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        GroupInfo friendGroup = new GroupInfo(MultilangUtil.getMultiLang(R.string.list_group_title_friends), friends);
        friendGroup.setIsFriendGroup(true);
        // The same friend group is handed to AddressBookData, so it and this list share one
        // object.
        AddressBookData.getInstance().setVeldarenGroupInfo(friendGroup);
        list.add(friendGroup);
        // Counted from one, as the main list counts it behind the user's own row; the adapter takes one off.
        friendGroupIndexForMemberSelect = list.size();
        return list;
    }

    /** Adds the group (only its members with a q_id when onlyQfriend) unless it is null or empty; returns its position, or -1. */
    private int addMemberSelectGroup(ArrayList<GroupInfo> list, GroupInfo group, boolean onlyQfriend) {
        if (group == null) return -1;
        if (onlyQfriend) {
            ArrayList<FriendInfo> qfriends = new ArrayList<>();
            for (FriendInfo person : group.getPersonList()) {
                if (!TextUtils.isEmpty(person.getQ_id())) qfriends.add(person);
            }
            GroupInfo qfriendGroup = new GroupInfo(group.getName(), qfriends);
            qfriendGroup.setSeq(group.getSeq());
            qfriendGroup.setFavorite_yn(group.getFavorite_yn());
            group = qfriendGroup;
        }
        // A group that is empty, possibly after q_id filtering, is not added.
        if (group.getPersonList().isEmpty()) return -1;
        list.add(group);
        return list.size() - 1;
    }

    public int getFavoriteGroupIndexForMemberSelect() {
        return favoriteGroupIndexForMemberSelect;
    }

    public int getNewFriendIndexForMemberSelect() {
        return newFriendIndexForMemberSelect;
    }

    public int getFriendGroupIndexForMemberSelect() {
        return friendGroupIndexForMemberSelect;
    }

    public void loadAddressBookData(boolean sync) {
        getAddressBookData(sync, null, null);
    }

    /**
     * Limits the automatic reloads triggered by an empty address book to two per Contacts object.
     */
    int reloadCnt = 0;

    /**
     * Returns the person list of the group selected in FriendsFragment. It first triggers a reload
     * if nothing is loaded, then either rebuilds all group data or just applies the server flags,
     * and then brings the selected index back into range.
     */
    public ArrayList<FriendInfo> getAddressBookData(boolean sync, HashMap<String, ServerGroupInfo> map, String removeBuddySquareRoomNumber) {

        if (reloadCnt < 2) {
            // Reload only when both groups and people are empty; at most two attempts are made
            // because of reloadCnt.
            if (_groupDic_seq.size() == 0 && _personDic_addrSeq.size() == 0) {
                loadAddressBook(true);
                ++reloadCnt;
            }
        }

        // A full rebuild happens when sync is set or when no group data exists yet. Otherwise only
        // server flags and room numbers are applied to the existing groups, and only when a map is
        // given.
        if (sync || buddyGroupData == null || buddyGroupData.size() == 0) {
            setAddressBookData(sync, map, removeBuddySquareRoomNumber);
        } else {

            if (map != null && map.size() > 0) {
                buddyLinkNewCnt = 0;
                GroupViewModel.Companion.getBadgeGroup().clear();
                for (GroupInfo curGroup : buddyGroupData) {
                    // Friend groups have no server entry, so they are skipped.
                    if (!curGroup.isFriendGroup()) {
                        ServerGroupInfo serverData = map.get(curGroup.getSeqStr());
                        if (serverData != null) {
                            curGroup.setOnAir(QUtil.safeEqualYn(serverData.getOnair_yn()));
                            boolean isNew = QUtil.safeEqualYn(serverData.isNew_msg_yn());
                            if (isNew) {
                                ++buddyLinkNewCnt;
                                if (!TextUtils.isEmpty(curGroup.getRoomNumber()))
                                    GroupViewModel.Companion.getBadgeGroup().put(curGroup.getRoomNumber(), curGroup);
                            }
                            curGroup.setNew_msg_yn(isNew);
                        }
                        if (!TextUtils.isEmpty(removeBuddySquareRoomNumber) && QUtil.safeEqual(curGroup.getRoomNumber(), removeBuddySquareRoomNumber)) {
                            curGroup.setRoomNumber("");
                        }
                    }
                }
                QUtil.sortBuddyGroupList(buddyGroupData);
            }
        }

        // For example, with three groups gidArea is 2. A selected index of 5 is reset to 0 and
        // saved; otherwise the saved index is reloaded.
        int gidArea = getBuddyGroupData().size() - 1;
        if (FriendsFragment.selectGroupIndex > gidArea) {
            FriendsFragment.selectGroupIndex = 0;
            SharedPreferenceManager.getInstance().setSelectGubun(FriendsFragment.selectGroupIndex);
        } else {
            FriendsFragment.selectGroupIndex = SharedPreferenceManager.getInstance().getSelectGubun();
        }

        // A saved index that is still out of range makes get throw. The catch then resets the
        // selection to 0, saves it and returns an empty list.
        try {
            if (getBuddyGroupData() != null && getBuddyGroupData().size() != 0) {
                return getBuddyGroupData().get(FriendsFragment.selectGroupIndex).getPersonList();
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            FriendsFragment.selectGroupIndex = 0;
            SharedPreferenceManager.getInstance().setSelectGubun(FriendsFragment.selectGroupIndex);
            return new ArrayList<>();
        }
    }

    /**
     * Writes the person to FriendTable, then updates the in-memory indexes.
     */
    public void updatePerson(FriendInfo person) throws Exception {
        _addPersonWithDB(person);
    }

    public boolean updateGroup(GroupInfo changeGroupName) throws Exception {
        return _updateGroup(changeGroupName);
    }

    /**
     * Returns false for an unknown seq without touching the database.
     */
    public boolean delGroup(int groupSeq) throws Exception {
        GroupInfo info = _groupDic_seq.get(groupSeq);
        if (info == null) {
            return false;
        }

        return _delGroup(info);
    }

    public boolean delPerson(String addrSeqNo) throws Exception {
        FriendInfo info = findPerson(addrSeqNo);
        if (info == null) {
            return false;
        }

        return _delPerson(info);
    }

    public void delNewFriend(FriendInfo info) throws Exception {
        _delNewfriend(info);
    }

    public void addNewFriend(FriendInfo info) throws Exception {
        _addNewfriend(info);
    }

    public boolean deleteGroupMember(int groupSeqNo, String addrSeqNo) throws Exception {
        return _deleteGroupMember(groupSeqNo, addrSeqNo);
    }

    /**
     * Clears the stored person data first, then the in-memory data, then drops the singleton.
     */
    public void clearMyAddress() {
        FriendTable.clearMyPersonInfo();
        clearVeldarenAddressBookData();
        clearVeldarenAddressBook();
    }

    public void createGroupAndAddMemberList(GroupInfo groupInfo, final ArrayList<FriendInfo> personList, final Context context, final APIListener executeMethod, final APIModel response) {
    }

    /**
     * Rejects null and seq 0. A negative seq is indexed only in _groupDic_seq, and only a positive
     * seq also goes into _groupDic_groupSeqNo.
     */
    public boolean _addGroup(GroupInfo newGroup) {
        if (newGroup == null || (newGroup.getSeq() == 0)) {
            return false;
        }

        if (!TextUtils.isEmpty(newGroup.getRoomNumber())) {
            _buddysquare_map.put(newGroup.getRoomNumber(), newGroup.getRoomNumber());
        }

        _groupDic_seq.put(newGroup.getSeq(), newGroup);

        if (newGroup.getSeq() > 0) {
            _groupDic_groupSeqNo.put(newGroup.getSeq(), newGroup);
        }

        return true;
    }

    private boolean _updateGroup(GroupInfo updateGroup) {
        // Builds the database row from the GroupInfo, with booleans written as "Y" or "N".
        // Integer.parseInt throws NumberFormatException if the stored user key is not numeric.
        Group group = new Group(updateGroup.getSeq(), Integer.parseInt(DeviceInfo.getUserSeqKey()),
                updateGroup.getName(), "", updateGroup.getQid(), updateGroup.getCreatorName(),
                updateGroup.getRoomNumber(), updateGroup.getImgUrl(), updateGroup.getChgDt(),
                updateGroup.getFavorite_yn() ? "Y" : "N",
                updateGroup.getShare_yn() ? "Y" : "N",
                updateGroup.getOwner_yn() ? "Y" : "N",
                updateGroup.isNew_msg_yn() ? "Y" : "N",
                updateGroup.isPromotion() ? "Y" : "N");

        Live10DB.Companion.getInstance().groupDao().update(group);
        _groupDic_seq.put(updateGroup.getSeq(), updateGroup);

        if (updateGroup.getSeq() > 0) {
            _groupDic_groupSeqNo.put(updateGroup.getSeq(), updateGroup);
        }

        return true;
    }

    /**
     * Deletes the group row and its member rows, then the map entries, then the last matching
     * entry in buddyGroupData.
     */
    private boolean _delGroup(GroupInfo delGroup) {
        Live10DB.Companion.getInstance().groupDao().delete(delGroup.getSeq());
        Live10DB.Companion.getInstance().groupMatchDao().delete(delGroup.getSeq());

        _groupDic_seq.remove(delGroup.getSeq());
        if (delGroup.getSeq() > 0) {
            _groupDic_groupSeqNo.remove(delGroup.getSeq());
        }

        GroupInfo editGroupinfo = null;
        Iterator<GroupInfo> iter_group = buddyGroupData.iterator();
        while (iter_group.hasNext()) {
            GroupInfo groupInfo = iter_group.next();
            if (groupInfo.getSeq() == delGroup.getSeq()) {
                editGroupinfo = groupInfo;
            }
        }

        if (editGroupinfo != null) {
            buddyGroupData.remove(editGroupinfo);
        }

        return true;
    }

    /**
     * Deletes the member row in the database, then reports whether the in-memory group actually
     * held the person.
     */
    private boolean _deleteGroupMember(int groupSeq, String addrSeqNo) {
        GroupInfo groupInfo = findGroup(groupSeq);
        if (groupInfo == null) {
            return false;
        }

        Live10DB.Companion.getInstance().groupMatchDao().delete(groupInfo.getSeq(), addrSeqNo);
        return groupInfo.deletePerson(addrSeqNo);
    }

    /**
     * Stores the person in FriendTable before indexing, so memory follows the database write.
     */
    public void _addPersonWithDB(FriendInfo person) {
        FriendTable.setFriend(person, true);
        _addPerson(person);
    }

    /**
     * Indexes by address sequence always, by q_id and by q-number when they are not empty, and in
     * the block map when blocked. Existing entries with the same keys are overwritten.
     * ConcurrentHashMap rejects null keys, so a blocked person needs a non-null q_id.
     */
    public void _addPerson(FriendInfo person) {

        if (person.isBlock()) {
            _personDic_block.put(person.getQ_id(), person);
        }
        _personDic_addrSeq.put(person.getAddrSeqNo(), person);
        if (!TextUtils.isEmpty(person.getQ_id())) {
            _personDic_qid_with_sa.put(person.getQ_id(), person);
        }

        if (!TextUtils.isEmpty(person.getQNumber())) {
            _personDic_qnumber_with_sa.put(person.getQNumber(), person);
        }
    }

    public void addBuddyMember(FriendInfo person) {
        // Keyed by q_id, which must not be null because ConcurrentHashMap rejects null keys.
        _personDic_sa_member.put(person.getQ_id(), person);
    }

    public void block(FriendInfo person, boolean isBlock) {

        // Unblocking puts the person back under both the q_id and the address-sequence keys.
        if (isBlock) {
            _personDic_block.put(person.getQ_id(), person);
        } else {
            _personDic_block.remove(person.getQ_id());
            _personDic_qid_with_sa.put(person.getQ_id(), person);
            _personDic_addrSeq.put(person.getAddrSeqNo(), person);
        }
    }

    /**
     * The first person stored for a q-number is kept, unlike _addPerson, which overwrites.
     */
    public void addQnumberMap(FriendInfo person) {
        if (!TextUtils.isEmpty(person.getQNumber())) {
            FriendInfo findPerson = _personDic_qnumber_with_sa.get(person.getQNumber());
            if (findPerson == null) {
                _personDic_qnumber_with_sa.put(person.getQNumber(), person);
            }
        }
    }

    /**
     * Deletes the database row and the index entries. If another person in the buddy-only list
     * matches the deleted person's q_id or q-number through QUtil.safeContains, that person takes
     * over the index entry. The cached new-friend and recommendation lists are then reset.
     */
    private boolean _delPerson(FriendInfo person) {

        FriendTable.deletePersonInfo(person.getAddrSeqNo());

        if (person.isBlock()) {
            _personDic_block.remove(person.getAddrSeqNo());
        } else {
            _personDic_addrSeq.remove(person.getAddrSeqNo());
        }

        if (!TextUtils.isEmpty(person.getQ_id())) {
            _personDic_qid_with_sa.remove(person.getQ_id());
            FriendInfo tempInfo = null;
            if (getPersonListSA() != null && getPersonListSA().size() > 0) {
                for (FriendInfo curInfo : getPersonListSA()) {
                    if (QUtil.safeContains(curInfo.getQ_id(), person.getQ_id())) {
                        tempInfo = curInfo;
                        break;
                    }
                }
            }
            if (tempInfo != null) {
                _personDic_qid_with_sa.put(tempInfo.getQ_id(), tempInfo);
            }
        }

        if (!TextUtils.isEmpty(person.getQNumber())) {
            _personDic_qnumber_with_sa.remove(person.getQNumber());
            FriendInfo tempInfo = null;
            if (getPersonListSA() != null && getPersonListSA().size() > 0) {
                for (FriendInfo curInfo : getPersonListSA()) {
                    if (QUtil.safeContains(curInfo.getQNumber(), person.getQNumber())) {
                        tempInfo = curInfo;
                        break;
                    }
                }
            }
            if (tempInfo != null) {
                _personDic_qnumber_with_sa.put(tempInfo.getQNumber(), tempInfo);
            }
        }

        // Nulling the caches makes getNewFriendList and getPersonListRecommendQfriend rebuild them
        // on their next call.
        _pidDic_new_friend.remove(person.getAddrSeqNo());
        newFriendList = null;
        _personList_recommend_member = null;

        return true;
    }

    private void _delNewfriend(FriendInfo friendInfo) {
        if (_pidDic_new_friend != null) {
            _pidDic_new_friend.remove(friendInfo.getAddrSeqNo());
            newFriendList = null;
        }
    }

    private void _addNewfriend(FriendInfo friendInfo) {
        if (_pidDic_new_friend != null) {
            _pidDic_new_friend.put(friendInfo.getAddrSeqNo(), friendInfo);
            newFriendList = null;
        }
    }

    /**
     * Rebuilds every derived list from the maps. Each person falls into exactly one bucket: no
     * q_id, a q_id and not buddy-only, or a q_id and buddy-only. The recommendation list is filled
     * independently of that bucket. Any exception is printed and leaves the lists as far as they
     * were built.
     */
    private void sortPersonList() {
        try {
            Comparator<FriendInfo> comparator = new Comparator<FriendInfo>() {
                Collator collator = Collator.getInstance();

                @Override
                public int compare(final FriendInfo lhs, final FriendInfo rhs) {
                    return collator.compare(lhs.getName(), rhs.getName());
                }
            };

            // Orders recommendation items by the name of the wrapped person, with the same
            // Collator rule as the person lists.
            Comparator<QSearchQpostListAdapter.SearchMemberItem> member_comparator = new Comparator<QSearchQpostListAdapter.SearchMemberItem>() {
                Collator collator = Collator.getInstance();

                @Override
                public int compare(final QSearchQpostListAdapter.SearchMemberItem lhs, final QSearchQpostListAdapter.SearchMemberItem rhs) {
                    return collator.compare(lhs.getData().getName(), rhs.getData().getName());
                }
            };

            _personList_addrSeq = new ArrayList<>(_personDic_addrSeq.values());
            _personList_qid = new ArrayList<>(_personDic_qid_with_sa.values());

            _personList_has_not_qid = new ArrayList<>();
            _personList_only_qmember = new ArrayList<>();

            _personList_only_sa_member = new ArrayList<>();
            _personList_recommend_member = new ArrayList<>();

            Iterator<FriendInfo> iterator = _personDic_addrSeq.values().iterator();
            while (iterator.hasNext()) {
                FriendInfo personInfo = iterator.next();
                if (TextUtils.isEmpty(personInfo.getQ_id())) {
                    _personList_has_not_qid.add(personInfo);
                } else if (!personInfo.isBuddyOnly()) {
                    _personList_only_qmember.add(personInfo);
                } else {
                    _personList_only_sa_member.add(personInfo);
                }

                // A person is recommended when they are a Veldaren member but not yet a friend,
                // whichever q_id bucket they fall in.
                if (personInfo.isVeldarenMember() && !personInfo.isFriend()) {
                    _personList_recommend_member.add(new QSearchQpostListAdapter.SearchMemberItem(personInfo, false));
                }
            }

            Collections.sort(_personList_addrSeq, comparator);
            Collections.sort(_personList_qid, comparator);
            Collections.sort(_personList_has_not_qid, comparator);
            Collections.sort(_personList_only_qmember, comparator);
            Collections.sort(_personList_only_sa_member, comparator);
            Collections.sort(_personList_recommend_member, member_comparator);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the new-friend map from the comma-separated address sequences kept in
     * SharedPreferenceManager. It skips everything when the last change time equals one fixed
     * value. People who are missing, buddy-only, favourite, or who fail the 12-hour check are
     * dropped, and the surviving sequences are written back. For example, "11,12,13" with 12 not
     * found is stored as "11,13".
     */
    private void loadNewFriend() {

        if (SharedPreferenceManager.getInstance().getLastChgDtForPerson().equals("20110101000000")) {
            return;
        }

        String newFriendAddrSeq = SharedPreferenceManager.getInstance().getNewFriendAddrSeq();
        final long nowtime = Long.parseLong(QDateUtil.INSTANCE.getNowToMillisec());
        HashMap<String, String> qidCheckMap = new HashMap<>();
        HashMap<String, String> addrseqCheckMap = new HashMap<>();
        newFriendList = null;
        _pidDic_new_friend.clear();
        if (!TextUtils.isEmpty(newFriendAddrSeq)) {
            String[] addrSeqStrArray = newFriendAddrSeq.split(",");
            newFriendAddrSeq = "";
            for (String addrSeq : addrSeqStrArray) {
                final FriendInfo curTalker = findPerson(addrSeq);
                if (curTalker != null && !curTalker.isBuddyOnly() && !curTalker.getFavorite_yn()) {
                    if (QDateUtil.INSTANCE.isBetweenDateCheckToHour(curTalker.getRegDt(), 12, nowtime)) {
                        if (!TextUtils.isEmpty(newFriendAddrSeq)) {
                            newFriendAddrSeq += ",";
                        }
                        newFriendAddrSeq += addrSeq;
                        // A person is added when either their q_id or their address sequence has
                        // not been seen yet. Two people sharing a q_id but with different address
                        // sequences are therefore both added.
                        if (((!TextUtils.isEmpty(curTalker.getQ_id()) && !qidCheckMap.containsKey(curTalker.getQ_id())))
                                || (!TextUtils.isEmpty(curTalker.getAddrSeqNo()) && !addrseqCheckMap.containsKey(curTalker.getAddrSeqNo()))) {
                            _pidDic_new_friend.put(addrSeq, curTalker);
                            qidCheckMap.put(curTalker.getQ_id(), addrSeq);
                            addrseqCheckMap.put(curTalker.getAddrSeqNo(), addrSeq);
                        }
                    }
                }
            }
        }

        SharedPreferenceManager.getInstance().clearNewFriend();
        SharedPreferenceManager.getInstance().addNewFriendAddrSeq(newFriendAddrSeq, false);
    }

    /**
     * Runs after loadGroupList and before loadGroupMember. loadNewFriend looks people up through
     * findPerson, so it needs the person map already filled.
     */
    private void loadPersonList()  {
        // 개인정보 불러오기 //

        FriendTable.loadAllPersonList(this);// in-memory에 로드

        sortPersonList();

        loadNewFriend();

    }

    /**
     * Reads the current user's groups and indexes each one through _addGroup. The returned seq
     * strings are the keys used by loadGroupMember's member query; a group rejected by _addGroup
     * still contributes its seq.
     */
    private ArrayList<String> loadGroupList() {
        List<Group> groupList = Live10DB.Companion.getInstance().groupDao().loadAllById(DeviceInfo.getUserSeqKey());
        ArrayList<String> loadGroupSeqStrList = new ArrayList<>();
        GroupInfo info;
        for (Group group : groupList) {
            info = new GroupInfo();

            info.setName(group.getName());
            info.setSeq(group.getSeq());
            info.setShare_yn(QUtil.safeEqualYn(group.getShare_yn()));
            info.setOwner_yn(QUtil.safeEqualYn(group.getOwner_yn()));
            info.setQid(group.getQid());
            info.setCreatorName(group.getCreater());
            info.setFavorite_yn(QUtil.safeEqualYn(group.getFavorite_yn()));
            info.setChgDt(group.getChg_dt());
            info.setImgUrl(group.getImg_url());
            info.setRoomNumber(group.getRoom_number());
            info.setNew_msg_yn(QUtil.safeEqualYn(group.getNew_msg_yn()));
            info.setPromotion(QUtil.safeEqualYn(group.getPromotion_yn()));

            _addGroup(info);

            loadGroupSeqStrList.add(info.getSeqStr());
        }

        return loadGroupSeqStrList;
    }

    /**
     * Attaches each member row to its group and person, reusing the group lookup while consecutive
     * rows share a group seq. Rows whose group or person is unknown are skipped. Status "C" is
     * recorded in the group's closeMemberMap, and every matched person is also indexed as a buddy
     * member.
     */
    private void loadGroupMember(ArrayList<String> loadGroupSeqStrList) {
        List<GroupMatch> matchList = Live10DB.Companion.getInstance().groupMatchDao().findByGroupSeqs(loadGroupSeqStrList);
        FriendInfo info;

        GroupInfo groupInfo = null;
        int curGroupSeq = 0;
        for (GroupMatch match : matchList) {
            String addrSeqNo = match.getAddr_seq();
            int groupSeq = match.getGroup_seq();
            String memberStatus = match.getMember_status();

            if (curGroupSeq != groupSeq || groupInfo == null) {
                groupInfo = findGroup(groupSeq);
                curGroupSeq = groupSeq;
            }

            if (groupInfo == null) {
                continue;
            }

            info = findPerson(addrSeqNo);
            if (info == null) {
                continue;
            }

            if (QUtil.safeEqual(memberStatus, "C")) {
                groupInfo.closeMemberMap.put(info.getAddrSeqNo(), memberStatus);
            }

            groupInfo.addPerson(info);
            addBuddyMember(info);
        }
    }


    /**
     * Logs at INFO level, with the developer-mode settings deciding whether the entry goes to
     * logcat, to a file, or both.
     */
    public void printLog(String productName, String value) {
        DeveloperModeInfo developerModeInfo = DeveloperModeInfo.instance.getSharedModel();

        boolean logcatView = developerModeInfo.getLogcatLogOnOff();
        boolean fileSave = developerModeInfo.getFileLogOnOff();

        Logger.getInstance().log(fileSave, logcatView, Log.INFO, "Veldaren", productName, value);
    }
}
