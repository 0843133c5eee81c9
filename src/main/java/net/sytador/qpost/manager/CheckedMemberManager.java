/*
 * Keeps the set of members selected in a member picker, keyed by a caller string, as CheckedMember
 * wrappers that hold a FriendInfo, a fixed flag and an insertion index. Callers describe an entry
 * through the chained member/key/position/subKey/setPreFiexed calls and commit it with add(),
 * which then resets those fields, so each entry needs its own chain. Two lazily created instances
 * exist, one from getInstance and one from getInstanceMemberSelect, and each has its own map. The
 * two getMemberList*Qid scans de-duplicate the selection and, as a side effect, recompute the flag
 * fields, so the flag getters report the most recent scan. backup, revert and init(boolean) save
 * and restore a copy of the map.
 */
package net.sytador.qpost.manager;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import net.sytador.qms.MessageDatabaseHelper;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.util.QUtil;

/**
 * 수신 대상이나 유저 관련
 */
public class CheckedMemberManager {
    private static String TAG = "CheckedMemberManager";

    /**
     * Double-checked lazy singleton for the general selection; volatile so a thread never sees a
     * partly built instance.
     */
    private static volatile CheckedMemberManager sInstance = null;
    /**
     * Separate lazy instance for the member-select screen, built the same way and holding its own
     * map, so its selection is independent of sInstance.
     */
    private static volatile CheckedMemberManager sInstanceMemberSelect = null;

    /**
     * Current selection, keyed by the string given to key(), position() or subKey(); each
     * CheckedMember keeps its own index so the order of addition can be rebuilt.
     */
    private HashMap<String, CheckedMember> mCheckedMember;
    /**
     * Shallow copy taken by backup() and restored by revert(); the CheckedMember objects are
     * shared with mCheckedMember.
     */
    private HashMap<String, CheckedMember> mCheckedMemberBackUp;
    public GroupInfo allSelectBuddy = null;

    private String key;
    private String subKey;
    private String myQid;
    private FriendInfo member;
    /**
     * Gate for backup(): while false, the next backup() call only re-arms it and skips copying.
     */
    private boolean mIsBackup = true;

    /**
     * The isAll* flags start true and are cleared by any member that fails the test; the isExist*
     * and isNot* flags start false and are set by any member that passes. Both are only recomputed
     * by the getMemberList*Qid scans.
     */
    private boolean isAllFavoriteMember = true;
    private boolean isAllFriend = true;
    private boolean isAllQMember = true;
    private boolean isEnableInviteEvent = true;

    private boolean isExistBuddyOnly = false;
    private boolean isNotContactMember = false;
    private boolean isExistCallNumber = false;
    private boolean isNotPhoneNumber = false;
    private boolean isExistDisableActionMember = false;
    private boolean isExistQoobo = false;
    private boolean isExistDisableVeldarenMember = false;

    private CheckedMemberManager() {
        init();
    }

    public static CheckedMemberManager getInstance() {
        if (sInstance == null) {
            synchronized (CheckedMemberManager.class) {
                if (sInstance == null) {
                    sInstance = new CheckedMemberManager();
                }
            }
        }
        return sInstance;
    }


    public static CheckedMemberManager getInstanceMemberSelect() {
        if (sInstanceMemberSelect == null) {
            synchronized (CheckedMemberManager.class) {
                if (sInstanceMemberSelect == null) {
                    sInstanceMemberSelect = new CheckedMemberManager();
                }
            }
        }
        return sInstanceMemberSelect;
    }

    /**
     * activity, fragment 에서 onDestory에 호출하여, singletone instance 해제해 줍니다.
     * 단 실시간 진행중인 작업이 없는 경우에만 호출.
     */
    public static void clearInstance(){
        // Only the general instance is released; sInstanceMemberSelect keeps its selection.
        sInstance = null;
    }

    /**
     * With isBackup true the current selection is copied first, then the map is cleared. Setting
     * mIsBackup to false afterwards makes the next plain backup() call keep that copy instead of
     * overwriting it with the emptied or partly rebuilt map.
     */
    public void init(boolean isBackup) {
        if (isBackup) {
            backup();
            mIsBackup = false;
            init();
        } else {
            init();
        }
    }

    /**
     * Clears in place after the first call, so the map object stays the same one that
     * getMemberListNoDuplicateQid and isExistMember lock on.
     */
    public void init() {
        if (mCheckedMember == null) {
            mCheckedMember = new HashMap<String, CheckedMember>();
        } else {
            mCheckedMember.clear();
        }
    }

    public void backup() {
        Log.i(TAG, "backup()");
        try {
            // Example: init(true) copies and sets the flag false; a later backup() only sets it
            // back to true; the backup() after that copies again.
            if (!mIsBackup || mCheckedMember == null) {
                mIsBackup = true;
            } else {
                // HashMap.clone copies only the key/value table, so later setIndex calls from
                // remove() also change the entries held in the backup.
                mCheckedMemberBackUp = (HashMap<String, CheckedMember>) mCheckedMember.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no backup has been taken. The map is cloned again rather than taken over,
     * so the same backup can be restored more than once.
     */
    public void revert() {
        try {
            if (mCheckedMemberBackUp != null) {
                mCheckedMember = (HashMap<String, CheckedMember>) mCheckedMemberBackUp.clone();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs after each add() and tempCheckedMember(), so a stale member, key or subKey can't leak
     * into the next entry, and preFixed falls back to false.
     */
    private void memberValueInit() {
        key = null;
        member = null;
        subKey = null;
        preFixed = false;
    }

    // Whether the member being added is fixed (add() keeps it; remove() leaves fixed members in place).
    private boolean preFixed = false;

    /**
     * Chained setter read by add(); memberValueInit resets it after the entry is committed.
     */
    public CheckedMemberManager setPreFiexed(boolean fixed) {
        preFixed = fixed;
        return this;
    }

    /**
     * One selected entry. index is its 0-based position in order of addition, which remove() keeps
     * free of gaps and getSelectList sorts on.
     */
    public static class CheckedMember {
        private FriendInfo memberValue;
        private String memberKey;
        private int index;
        private boolean preFixed = false;

        private CheckedMember() {
        }

        public void setPreFixed(boolean fixed) {
            preFixed = fixed;
        }

        public boolean getPreFixed() {
            return preFixed;
        }

        public void setKey(String key) {
            memberKey = key;
        }

        public void setMember(FriendInfo friend) {
            memberValue = friend;
        }

        public FriendInfo getMember() {
            return memberValue;
        }

        public String getKey() {
            return memberKey;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Counts map entries, so an entry added under two keys counts twice even though the
     * de-duplicated lists hold it once.
     */
    public int size() {
        return mCheckedMember.size();
    }

    /**
     * 주소 번호가 같은 CheckedMember 이 있을경우 하나만 가져온다
     *
     * @return 정렬된 멤버 목록
     */
    public ArrayList<FriendInfo> getMemberListNoDuplicateQid() {
        // Every flag is reset before the scan, so the getters describe only the selection as it is
        // now.
        isAllFavoriteMember = true;
        isAllFriend = true;
        isAllQMember = true;
        isEnableInviteEvent = true;
        isExistBuddyOnly = false;
        isNotContactMember = false;
        isExistCallNumber = false;
        isExistDisableActionMember = false;
        isExistQoobo = false;
        isNotPhoneNumber = false;
        isExistDisableVeldarenMember = false;

        ArrayList<FriendInfo> list = new ArrayList<FriendInfo>();
        // Keys already seen; the first entry met in HashMap iteration order wins for each key.
        HashMap<String, FriendInfo> tmpCheckedMemberMap = new HashMap<String, FriendInfo>();
        Contacts contacts = Contacts.getInstance();

        FriendInfo friendInfo = null;
        String tmpMemberSetQid = "";
        // Holds the map's monitor for the whole scan, so other code that also synchronizes on
        // mCheckedMember can't interleave with it.
        synchronized (mCheckedMember) {
            Iterator<String> iter = mCheckedMember.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                friendInfo = mCheckedMember.get(key).getMember();
                // In this variant the de-duplication key is the address sequence number as text;
                // the same key is compared with the user's own QID and passed to isQooboQid.
                tmpMemberSetQid = String.valueOf(friendInfo.getAddrSeqNo());
                if (TextUtils.isEmpty(tmpMemberSetQid))
                    tmpMemberSetQid = friendInfo.getAddrSeqNo() + "seq";
                // 내 비짓톡일경우 추가 안한다.

                if (tmpCheckedMemberMap.containsKey(tmpMemberSetQid) || QUtil.safeEqual(DeviceInfo.getUserQid(), tmpMemberSetQid))
                    continue;

                // 즐겨찾기 제외한 전체 선택버튼 체크용
                try {
                    // A failure while reading the favourite flag is only printed, and
                    // isAllFavoriteMember keeps whatever value it had.
                    if (!friendInfo.getFavorite_yn())
                        isAllFavoriteMember = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //메신져
                if (!friendInfo.isLikeFriend())
                    isAllFriend = false;

                // 미등록된 사용자가 존재할경우 전화, 일반메일 발송 버튼 비활성화 시킨기 위함.
                if (friendInfo.getAddrSeqNo() == null)
                    isNotContactMember = true;

                // Q 메세지를 이용할수 없는 친구는 메세지 매뉴 아이템을 비활성화 시킨다.
                if (TextUtils.isEmpty(tmpMemberSetQid) &&
                        TextUtils.isEmpty(friendInfo.getNumber()) &&
                        TextUtils.isEmpty(friendInfo.getIQPhoneNumber())) {
                    // Set when the key, the number and the IQ phone number are all empty; any one
                    // of them present sets isExistCallNumber instead, and both flags can end up
                    // true for a mixed selection.
                    isExistDisableActionMember = true;
                } else {
                    isExistCallNumber = true;
                }

                // 전화번호가 없을때 sms, call 비활성화 하기 위해
                if (TextUtils.isEmpty(friendInfo.getNumber()) || friendInfo.isBuddyOnly())
                    isNotPhoneNumber = true;

                // 큐부 선택유무 체크
                if (MessageDatabaseHelper.isQooboQid(tmpMemberSetQid))
                    isExistQoobo = true;

                // 비즈톡 Feed 회원인지 아닌지
                if (!friendInfo.isVeldarenMember()) {
                    // isEnableInviteEvent stays true only when no member is a Veldaren member and
                    // no member has invite_yn set.
                    isAllQMember = false;
                } else {
                    isEnableInviteEvent = false;
                }
                if (friendInfo.getInvite_yn())
                    isEnableInviteEvent = false;

                // 바이어 멤버가 존재하는지
                if (QUtil.safeEqual(friendInfo.getState(), "BO"))
                    isExistBuddyOnly = true;

                //탈퇴회원 존재 Q-FEED 체크
                if (friendInfo.isDisalbeVeldarenMember() && !isExistDisableVeldarenMember) {
                    // Looked up only while the flag is still false; a disabled member counts only
                    // when Contacts has no buddy-only entry for its QID.
                    Contacts contact = Contacts.getInstance();
                    FriendInfo buddyOnlyUser = contact.findBuddyOnlyMember(friendInfo.getQ_id());
                    if (buddyOnlyUser == null)
                        isExistDisableVeldarenMember = true;
                }

                // Also skips a FriendInfo that equals one already listed under a different address
                // key.
                if (!list.contains(friendInfo)) {
                    list.add(friendInfo);
                }

                tmpCheckedMemberMap.put(tmpMemberSetQid, friendInfo);
            }
        }

        // The list is returned in the order of QUtil.sortPersonList, not in map or index order.
        return QUtil.sortPersonList(list);
    }

    /**
     * Unordered and not de-duplicated: one CheckedMember per key, in HashMap iteration order.
     */
    public ArrayList<CheckedMember> getMemberList() {
        ArrayList<CheckedMember> list = new ArrayList<CheckedMember>();
        Iterator<String> iter = mCheckedMember.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            CheckedMember checkMember = mCheckedMember.get(key);
            list.add(checkMember);
        }
        return list;
    }

    /**
     * QID 가 같은 CheckedMember 이 있을경우 하나만 가져온다
     *
     * @return 정렬된 멤버 목록
     */
    public ArrayList<FriendInfo> getMemberListDuplicateQid() {
        // Unlike the address variant, isExistDisableVeldarenMember is not reset here, so a true value
        // from an earlier scan remains.
        isAllFavoriteMember = true;
        isAllFriend = true;
        isAllQMember = true;
        isEnableInviteEvent = true;
        isExistBuddyOnly = false;
        isNotContactMember = false;
        isExistCallNumber = false;
        isExistDisableActionMember = false;
        isExistQoobo = false;
        isNotPhoneNumber = false;


        ArrayList<FriendInfo> list = new ArrayList<FriendInfo>();
        HashMap<String, FriendInfo> tmpCheckedMemberMap = new HashMap<String, FriendInfo>();

        CheckedMember tmpCheckedMember;
        FriendInfo friendInfo = null;
        String tmpMemberSetQid = "", tmpMemberSetAddress = "";
        Iterator<String> iter = mCheckedMember.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            tmpCheckedMember = mCheckedMember.get(key);
            // This variant de-duplicates by QID, falling back to the address sequence number plus
            // "seq" when the QID is empty, so two entries with different addresses but the same
            // QID give one member.
            tmpMemberSetQid = tmpCheckedMember.getMember().getQ_id();
            tmpMemberSetAddress = tmpCheckedMember.getMember().getAddrSeqNo();
            if (TextUtils.isEmpty(tmpMemberSetQid))
                tmpMemberSetQid = tmpCheckedMember.getMember().getAddrSeqNo() + "seq";

            // 내 비짓톡일경우 추가 안한다.
            if (tmpCheckedMemberMap.containsKey(tmpMemberSetQid)
                    || QUtil.safeEqual(DeviceInfo.getUserQid(), tmpMemberSetQid))
                continue;

            friendInfo = tmpCheckedMember.getMember();

            // 즐겨찾기 제외한 전체 선택버튼 체크용
            try {
                if (!tmpCheckedMember.getMember().getFavorite_yn())
                    isAllFavoriteMember = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 빗비 친구 여부인지
            if (!friendInfo.isLikeFriend())
                isAllFriend = false;

            // 전체 사용자가 비짓톡 사용자일 경우
            if (!friendInfo.isVeldarenMember()) {
                isAllQMember = false;
            } else {
                isEnableInviteEvent = false;
            }

            // 미등록된 사용자가 존재할경우 전화, 일반메일 발송 버튼 비활성화 시킨기 위함.
            if (tmpMemberSetAddress == null)
                isNotContactMember = true;

            // Q 메세지를 이용할수 없는 친구는 메세지 매뉴 아이템을 비활성화 시킨다.
            if (TextUtils.isEmpty(tmpCheckedMember.getMember().getQ_id()) &&
                    TextUtils.isEmpty(tmpCheckedMember.getMember().getNumber()) &&
                    TextUtils.isEmpty(tmpCheckedMember.getMember().getIQPhoneNumber())) {
                isExistDisableActionMember = true;
            } else {
                isExistCallNumber = true;
            }

            // 전화번호가 없을때 sms, call 비활성화 하기 위해
            if (TextUtils.isEmpty(tmpCheckedMember.getMember().getNumber()) || tmpCheckedMember.getMember().isBuddyOnly()) {
                isNotPhoneNumber = true;
            }


            // 큐부 선택유무 체크
            if (MessageDatabaseHelper.isQooboQid(tmpMemberSetQid))
                isExistQoobo = true;

            if (tmpCheckedMember.getMember().getInvite_yn())
                isEnableInviteEvent = false;

            // 바이어 멤버가 존재하는지
            if (QUtil.safeEqual(tmpCheckedMember.getMember().getStatus(), "BO"))
                isExistBuddyOnly = true;

            //탈퇴회원 존재 Q-FEED 체크
            if (tmpCheckedMember.getMember().isDisalbeVeldarenMember() && !isExistDisableVeldarenMember) {
                Contacts contact = Contacts.getInstance();
                FriendInfo buddyOnlyUser = contact.findBuddyOnlyMember(tmpCheckedMember.getMember().getQ_id());
                if (buddyOnlyUser == null)
                    isExistDisableVeldarenMember = true;
            }

            // Unlike the address variant there is no contains() check; the QID map is the only
            // de-duplication.
            list.add(tmpCheckedMember.getMember());
            tmpCheckedMemberMap.put(tmpMemberSetQid, tmpCheckedMember.getMember());
        }


        return QUtil.sortPersonList(list);

    }

    /** The selection as CheckedMembers, one per QID, in getMemberListDuplicateQid's order (which also sets its flags). */
    public ArrayList<CheckedMember> getCheckedMemberListDuplicateQid() {
        ArrayList<CheckedMember> list = new ArrayList<CheckedMember>();
        for (FriendInfo member : getMemberListDuplicateQid()) {
            for (CheckedMember checkedMember : mCheckedMember.values()) {
                // Compared by identity, since the scan returns the very FriendInfo objects held by
                // the entries; this maps each listed member back to its wrapper.
                if (checkedMember.getMember() == member) {
                    list.add(checkedMember);
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Newest first: entries are sorted by index ascending and each is inserted at position 0, so
     * indices 0, 1, 2 come out as members 2, 1, 0.
     */
    public ArrayList<FriendInfo> getSelectList() {
        ArrayList<FriendInfo> list = new ArrayList<FriendInfo>();
        ArrayList<CheckedMember> tmpList = new ArrayList<CheckedMember>(mCheckedMember.values());
        sort(tmpList);

        for (CheckedMember member : tmpList) {
            list.add(0, member.getMember());
        }

        return list;
    }

    /**
     * Ascending by index; a null or empty list is left as it is.
     */
    public void sort(ArrayList<CheckedMember> list) {
        if (list != null && list.size() > 0) {
            Collections.sort(list, (checkedMember, checkedMember1) -> {
                return Integer.compare(checkedMember.getIndex(), checkedMember1.getIndex());
            });
        }
    }


    public void setAllSelectBuddy(GroupInfo group) {
        this.allSelectBuddy = group;
    }

    /**
     * Result of the last scan; an empty scan leaves it true.
     */
    public boolean IsAllFavorite() {
        return isAllFavoriteMember;
    }

    /** Whether every checked member is in Contacts' favourites group (the list's own state, not the members' copies). */
    public boolean IsAllFavoriteIndex() {
        GroupInfo favoriteGroup = Contacts.getInstance().getFavoriteGroup();
        // An empty selection gives false here, while IsAllFavorite is true after an empty scan.
        if (favoriteGroup == null || mCheckedMember.isEmpty()) return false;
        for (CheckedMember checkedMember : mCheckedMember.values()) {
            String addrSeqNo = checkedMember.getMember().getAddrSeqNo();
            if (addrSeqNo == null || favoriteGroup.findPerson(addrSeqNo) == null) return false;
        }
        return true;
    }

    public boolean isAllFriend() {
        return isAllFriend;
    }

    public boolean isNotContactMember() {
        return isNotContactMember;
    }

    public boolean isExistCallNumber() {
        return isExistCallNumber;
    }

    public boolean isExistDisableActionMember() {
        return isExistDisableActionMember;
    }

    public boolean isExistQoobo() {
        return isExistQoobo;
    }

    public boolean isNotPhoneNumber() {
        return isNotPhoneNumber;
    }

    public boolean isAllQMember() {
        return isAllQMember;
    }

    public boolean isEnableInviteEvent() {
        return isEnableInviteEvent;
    }

    public boolean isExistBuddyOnly() {
        return isExistBuddyOnly;
    }

    public boolean isExistDisableVeldarenMember() {
        return isExistDisableVeldarenMember;
    }

    public CheckedMember getMember(String key) {
        return mCheckedMember.get(key);
    }

    /**
     * A match is an equal address sequence number, or, only when the given member has no address,
     * an equal QID; the first match in HashMap order is returned, null if none.
     */
    public CheckedMember getMember(FriendInfo member) {
        Iterator<String> iter = mCheckedMember.keySet().iterator();
        CheckedMember checkedMember = null;
        while (iter.hasNext()) {
            String key = iter.next();
            checkedMember = mCheckedMember.get(key);

            if (QUtil.safeEqual(checkedMember.getMember().getAddrSeqNo(), member.getAddrSeqNo())) {
                return checkedMember;
            } else if (TextUtils.isEmpty(member.getAddrSeqNo())) {
                if (QUtil.safeEqual(checkedMember.getMember().getQ_id(), member.getQ_id())) {
                    return checkedMember;
                }
            }

        }
        return null;
    }

    public CheckedMemberManager member(FriendInfo member) {
        this.member = member;
        return this;
    }

    /**
     * Sets the entry's key for add(); a non-empty subKey set in the same chain takes its place.
     */
    public CheckedMemberManager key(String key) {
        this.key = key;
        return this;
    }

    /**
     * Uses the list position as a decimal string key, e.g. 5 becomes "5", so the entry can later
     * be found with isExistMember("5") or remove("5").
     */
    public CheckedMemberManager position(int position) {
        this.key = position + "";
        return this;
    }

    /**
     * Stored apart from key and, when not empty, used in place of it by add() and
     * tempCheckedMember().
     */
    public CheckedMemberManager subKey(String key) {
        subKey = key;
        return this;
    }

    /**
     * The argument, not the preFixed field, decides whether the entry is fixed; add() with no
     * argument passes the field.
     */
    public void add(boolean preFixed) {
        if (!TextUtils.isEmpty(subKey)) {
            key = subKey;
        }
        Log.i("CheckedMember add()", String.format(" name ==> %s key ==> %s", member.getName(), key));
        CheckedMember checkedMember = new CheckedMember();
        checkedMember.setPreFixed(preFixed);
        checkedMember.setKey(key);
        checkedMember.setMember(member);
        // The new entry gets the current size as its index: with three entries at 0, 1 and 2 it
        // gets 3. Adding under an existing key replaces that entry and still takes the size as its
        // index.
        checkedMember.setIndex(mCheckedMember.size());
        mCheckedMember.put(key, checkedMember);
        memberValueInit();
    }

    public void add() {
        add(preFixed);
    }

    /**
     * Builds a wrapper from the chained fields without putting it in the map; it has no index and
     * is not fixed, and the builder fields are still reset.
     */
    public CheckedMember tempCheckedMember() {
        if (!TextUtils.isEmpty(subKey)) {
            key = subKey;
        }
        CheckedMember checkedMember = new CheckedMember();
        checkedMember.setKey(key);
        checkedMember.setMember(member);
        memberValueInit();
        return checkedMember;
    }

    public boolean isExistMember(String key) {
        return mCheckedMember.containsKey(key);
    }

    /**
     * Same matching rule as getMember(FriendInfo); any exception during the scan reports false.
     */
    public boolean isExistMember(FriendInfo member) {
        CheckedMember checkedMember = null;
        try {
            // Locks the same monitor as getMemberListNoDuplicateQid, so the two don't run their
            // scans at the same time.
            synchronized (mCheckedMember) {
                Iterator<String> iter = mCheckedMember.keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    checkedMember = mCheckedMember.get(key);

                    if (QUtil.safeEqual(checkedMember.getMember().getAddrSeqNo(), member.getAddrSeqNo())) {
                        return true;
                    } else if (TextUtils.isEmpty(member.getAddrSeqNo())) {
                        if (QUtil.safeEqual(checkedMember.getMember().getQ_id(), member.getQ_id())) {
                            return true;
                        }
                    }

                }

            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public boolean isExistCheckMember() {
        if (mCheckedMember.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A missing key or a fixed entry leaves the map unchanged.
     */
    public void remove(String key) {
        CheckedMember checkedMember = null;
        if (isExistMember(key)) {
            checkedMember = getMember(key);
            if (!checkedMember.getPreFixed()) {
                int removeIndex = checkedMember.getIndex();
                mCheckedMember.remove(key);
                // Closes the gap left by the removed index: removing index 1 from 0, 1, 2 turns
                // the last entry's 2 into 1, so indices stay 0..size-1.
                Iterator<String> iter = mCheckedMember.keySet().iterator();
                while (iter.hasNext()) {
                    String innerKey = iter.next();
                    checkedMember = mCheckedMember.get(innerKey);
                    if (removeIndex < checkedMember.getIndex()) {
                        checkedMember.setIndex(checkedMember.getIndex() - 1);
                    }
                }
            }
        }

    }

    /**
     * Matching follows getMember(FriendInfo), but every match is removed, not just the first.
     */
    public void remove(FriendInfo removeFriendInfo) {
        CheckedMember checkedMember = null;
        // Keys are collected first and removed afterwards, because removing from a HashMap while
        // iterating its key set throws ConcurrentModificationException.
        ArrayList<String> removeKeyList = new ArrayList<>();
        ArrayList<FriendInfo> saveMemberList = new ArrayList<>();
        Iterator<String> iter = mCheckedMember.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            checkedMember = mCheckedMember.get(key);

            if (QUtil.safeEqual(checkedMember.getMember().getAddrSeqNo(), removeFriendInfo.getAddrSeqNo())) {
                removeKeyList.add(key);
            } else if (TextUtils.isEmpty(removeFriendInfo.getAddrSeqNo())) {
                if (QUtil.safeEqual(checkedMember.getMember().getQ_id(), removeFriendInfo.getQ_id())) {
                    removeKeyList.add(key);
                }
            }

            saveMemberList.add(checkedMember.getMember());
        }
        // Each removal shifts the higher indices down before the next one, so removing several
        // entries still leaves indices without gaps; fixed matches are kept.
        for (String key : removeKeyList) {
            checkedMember = mCheckedMember.get(key);
            if (!checkedMember.getPreFixed()) {
                int removeIndex = checkedMember.getIndex();
                mCheckedMember.remove(key);
                iter = mCheckedMember.keySet().iterator();
                while (iter.hasNext()) {
                    String innerKey = iter.next();
                    checkedMember = mCheckedMember.get(innerKey);
                    if (removeIndex < checkedMember.getIndex()) {
                        checkedMember.setIndex(checkedMember.getIndex() - 1);
                    }
                }
            }
        }
    }
}
