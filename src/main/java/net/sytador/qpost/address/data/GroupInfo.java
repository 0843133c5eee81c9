/*
 * Holds one contact group: its server-side attributes (name, sequence, flags, room number, images)
 * and its members. Members are kept twice, in personList for ordered display and in personDic
 * keyed by each member's addr seq no for lookup, and addPerson, deletePerson, setPersonList and
 * deleteAllPerson update both. getPersonList sorts the list once through QUtil and remembers that
 * in isSort, while getOnlyFriendList caches the members whose isFriend() is true. The two profile
 * images shown for the group come from the first two distinct member image URLs, with Contacts as
 * the fallback when a member has none.
 */
package net.sytador.qpost.address.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.QUtil;

public class GroupInfo {
    /** What a group is: the friend list (PHONEBOOK), the favourites, or a group of the user's own (QOO). */
    public enum GROUP_TYPE {
        PHONEBOOK, FAVORITE, QOO
    }

    private String name;
    private boolean favorite_yn;
    private String qid;
    private String members;
    private int count;
    private String chgDt;
    private int seq;
    public boolean new_msg_yn;
    private boolean isOnAir;
    private boolean isPromotion;
    private String roomNumber;

    public HashMap<String, String> closeMemberMap = new HashMap<>();

    private String creatorName;
    private boolean owner_yn;
    private boolean share_yn = true;
    private boolean isShow = false;
    // All friends, or Qoo10 members only (the friend filter, AddressBookData).
    private boolean isShowAll = false;
    private boolean isSelectAll = false;
    private boolean isFriendGroup = false;
    /**
     * True once personList is in sorted order, so getPersonList returns a copy without sorting
     * again; setPersonList and deleteAllPerson reset it to false.
     */
    public boolean isSort = false;
    private boolean isSortForMemberSelect = false;

    private boolean squareYn = true;
    private boolean subscribeYn = true;
    private boolean checkYn = false;
    /**
     * 그룹 대표 프로필 이미지 (첫번째 멤버 프로필, 두번째 멤버 프로필)
     * **/
    private String leftImg;
    private String rightImg;
    private String imgUrl;

    /**
     * Ordered member list for display; sorting and deletePerson replace it with a new list instead
     * of editing it in place.
     */
    private CopyOnWriteArrayList<FriendInfo> personList;
    public CopyOnWriteArrayList<FriendInfo> personListForMemberSelect;
    /**
     * Cache of members whose isFriend() is true, filled by getOnlyFriendList and rebuilt by
     * deletePerson; addPerson and setPersonList do not touch it.
     */
    private ArrayList<FriendInfo> onlyFriendList;
    private ArrayList<FriendInfo> onlyFriendListForMemberSelect;

    /**
     * Members keyed by getAddrSeqNo(), so addPerson refuses a second member with the same key; its
     * size is the displayed count returned by getCount.
     */
    public ConcurrentHashMap<String, FriendInfo> personDic;

    public GroupInfo() {
        personList = new CopyOnWriteArrayList<>();

        personDic = new ConcurrentHashMap<>();
        count = 0;
    }

    /**
     * Copies the given list and indexes each member by addr seq no. count keeps the list size, so
     * duplicate keys make getCountData larger than getCount: three members where two share a key
     * give count 3 but getCount 2.
     */
    public GroupInfo(String name, ArrayList<FriendInfo> personList) {
        setName(name);
        this.personList = new CopyOnWriteArrayList<>(personList);

        personDic = new ConcurrentHashMap<>();
        if(personList != null) {
            for (FriendInfo p : personList) {
                // ConcurrentHashMap throws on a null key; such a member is logged and skipped
                // here, so it stays in personList but not in personDic.
                try {
                    personDic.put(p.getAddrSeqNo(), p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        this.count = personList.size();
    }

    public String getName() {
        if(name == null)
            name = "";

        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setIsFriendGroup(boolean isFriendGroup) {
        this.isFriendGroup = isFriendGroup;
    }

    public boolean isFriendGroup() {
        return isFriendGroup;
    }

    //그룹채팅 멤버 리스트
    public ArrayList<FriendInfo> getPersonList() {
        // Already sorted: return a copy so callers cannot change personList.
        if(isSort)
            return new ArrayList<>(personList);

        // Rebuilds the list from the map only when the list is empty while the map still holds
        // members; for example, list size 0 and map size 2 give a two-member list in map order,
        // which is then sorted.
        if(personList != null && personList.isEmpty() && personList.size() != personDic.size()){
            personList.clear();
            personList = new CopyOnWriteArrayList<>(personDic.values());
        }

        // Sorting happens once, and later calls take the early return until isSort is cleared.
        sortPersonByName();
        isSort = true;

        return new ArrayList<>(personList);
    }

    public ArrayList<FriendInfo> getOnlyFriendList() {
        // A non-empty cache is returned as the same list object, not a copy, so members added to
        // personList later do not appear in it.
        if (onlyFriendList != null && onlyFriendList.size() > 0) {
            return onlyFriendList;
        } else {
            if (onlyFriendList == null) {
                onlyFriendList = new ArrayList<>();
            }
            // An empty cache is refilled on every call, so a group with no friends scans
            // personList each time.
            if (personList != null) {
                for (FriendInfo p : personList) {
                    if (p.isFriend()) {
                        onlyFriendList.add(p);
                    }
                }
            }
            return onlyFriendList;
        }
    }



    /**
     * Replaces all members. personDic keeps only the last member for each key while personList
     * keeps every entry; count and the friends-only cache stay as they were, and clearing isSort
     * forces a new sort.
     */
    public void setPersonList(ArrayList<FriendInfo> personList) {
        personDic.clear();
        this.personList = new CopyOnWriteArrayList<>(personList);
        for (FriendInfo contact : personList) {
            personDic.put(contact.getAddrSeqNo(), contact);
        }
        isSort = false;
    }

    public boolean isExistPerson() {
        boolean result = false;
        if(personList != null && personList.size() > 0)
            result = true;
        return result;
    }

    public boolean getFavorite_yn() {
        return favorite_yn;
    }

    public void setFavorite_yn(boolean favorite_yn) {
        this.favorite_yn = favorite_yn;
    }

    public boolean isNewBadge() {
        return new_msg_yn;
    }

    public boolean getShare_yn() {
        return share_yn;
    }

    public void setShare_yn(boolean share_yn) {
        this.share_yn = share_yn;
    }

    public boolean getOwner_yn() {
        return owner_yn;
    }

    public void setOwner_yn(boolean owner_yn) {
        this.owner_yn = owner_yn;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    /**
     * 화면에 표시되는 멤버 수 - 삭제한 멤버를 제외한 차단친구, 내 자신를 포함한 QPost 회원 수
     */
    public int getCount() {
        return personDic.size();
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 그룹방에 초대된 멤버 정보 데이터 수 : 삭제된 친구 정보 포함된 수. 서버에 저장된 그룹방 멤버 수를 확인.
     */
    public int getCountData() {
        return count;
    }

    public String getChgDt() {
        // A missing date becomes "0" and is stored back, so getChgIntVal gives 0 for it.
        if (chgDt == null) {
            chgDt = "0";
        }
        return chgDt;
    }

    public int getChgIntVal() {
        // Any parse failure, such as a non-numeric value or one outside int range, falls through
        // to 0.
        try {
            return Integer.parseInt(getChgDt());
        } catch (Exception e) {
        }
        return 0;
    }

    public void setChgDt(String chgDt) {
        this.chgDt = chgDt;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getSeqStr() {
        return String.valueOf(seq);
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getCheckYn() {
        return checkYn;
    }

    public void setCheckYn(boolean checkYn) {
        this.checkYn = checkYn;
    }

    public boolean getSubscribeYn() {
        return subscribeYn;
    }

    public void setSubscribeYn(boolean subscribeYn) {
        this.subscribeYn = subscribeYn;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public boolean isSquareYn() {
        return squareYn;
    }

    /** The same as isSquareYn(), for Kotlin callers that use squareYn as a property. */
    public boolean getSquareYn() {
        return squareYn;
    }

    public void setSquareYn(boolean squareYn) {
        this.squareYn = squareYn;
    }

    /**
     * Favourite takes precedence: a group that is both a favourite and a friend group reports
     * FAVORITE. Otherwise the friend-group flag chooses between PHONEBOOK and QOO.
     */
    public GROUP_TYPE getType() {
        if (favorite_yn) return GROUP_TYPE.FAVORITE;
        return isFriendGroup ? GROUP_TYPE.PHONEBOOK : GROUP_TYPE.QOO;
    }

    /** Whether the whole group is selected in the member selection (the select-all bar). */
    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
    }

    public boolean isNew_msg_yn() { return new_msg_yn; }

    public void setNew_msg_yn(boolean new_msg_yn) { this.new_msg_yn = new_msg_yn; }

    public boolean isOnAir() { return isOnAir; }

    public void setOnAir(boolean onAir) { isOnAir = onAir; }

    public boolean isPromotion() { return isPromotion; }

    public void setPromotion(boolean promotion) { isPromotion = promotion; }

    /**
     * Matches on the addr seq no alone and returns the group's stored instance, which may be a
     * different object from searchPerson.
     */
    public FriendInfo findPerson(FriendInfo searchPerson) {
        if (personDic.containsKey(searchPerson.getAddrSeqNo())) {
            return personDic.get(searchPerson.getAddrSeqNo());
        }
        return null;
    }

    public FriendInfo findPerson(String addr_seq_no) {
        if (personDic.containsKey(addr_seq_no)) {
            return personDic.get(addr_seq_no);
        }
        return null;
    }

    /**
     * Returns false and changes nothing when a member with the same addr seq no is already
     * present. A new member goes to the end of personList without a resort, and the friends-only
     * cache is not updated.
     */
    public boolean addPerson(FriendInfo addPerson) {
        if (!personDic.containsKey(addPerson.getAddrSeqNo())) {
            personList.add(addPerson);
            personDic.put(addPerson.getAddrSeqNo(), addPerson);
            return true;
        }
        return false;
    }

    /**
     * Resolves the key to the stored member and delegates to deletePerson(FriendInfo); an unknown
     * key returns false.
     */
    public boolean deletePerson(String addr_seq_no) {
        FriendInfo find = findPerson(addr_seq_no);
        if (find == null) {
            return false;
        } else {
            return deletePerson(find);
        }
    }

    public boolean deletePerson(FriendInfo personInfo) {
        if (personDic.containsKey(personInfo.getAddrSeqNo())) {
            personDic.remove(personInfo.getAddrSeqNo());
        } else {
            return false;
        }

        // The list is rebuilt from the map's values, so its order is the map's iteration order,
        // not the sorted one, and isSort is left as it was.
        personList = new CopyOnWriteArrayList<>(personDic.values());
        // Recomputes the friends-only cache from the remaining members.
        onlyFriendList = new ArrayList<>();
        if (personDic != null) {
            for (FriendInfo p : personList) {
                if (p.isFriend()) {
                    onlyFriendList.add(p);
                }
            }
        }
        // When no friend is left, the friend filter value saved in SharedPreferenceManager is set
        // to 0.
        if (onlyFriendList.size() == 0) {
            SharedPreferenceManager.getInstance().setFriendFilterValue(0);
        }
        return true;
    }

    /**
     * Sorts a copy with QUtil.sortContactsList, which also receives this group, then installs it
     * as a new personList and returns that list itself, not a copy.
     */
    public CopyOnWriteArrayList<FriendInfo> sortPersonByName() {
        ArrayList<FriendInfo> list = new ArrayList<>();
        list.addAll(personList);
        QUtil.sortContactsList(list, this);
        personList = new CopyOnWriteArrayList<>(list);
        return personList;
    }

    /**
     * Scans every member without stopping, so when several share the qid the last one in list
     * order is returned; null when none match.
     */
    public FriendInfo findPersonByQid(String getQid){
        FriendInfo returnFriendInfo = null;
        if(personList != null) {
            for (FriendInfo friendInfo : personList) {
                if(QUtil.safeEqual(friendInfo.getQ_id(), getQid)){
                    returnFriendInfo = friendInfo;
                }
            }
        }

        return returnFriendInfo;
    }

    /**
     * Fills leftImg and rightImg from the first two distinct image URLs among members in name
     * order, skipping the member whose qid equals myQid. A member without a URL is looked up in
     * Contacts by qid. Example: URLs (none), u1, u1, u2 give leftImg u1 and rightImg u2; if every
     * URL is u1, rightImg stays unset.
     */
    private void findGroupProfile(String myQid){
        Contacts contacts = Contacts.getInstance();
        for (FriendInfo p : sortPersonByName()) {
            if(QUtil.safeEqual(p.getQ_id(), myQid))
                continue;

            String imgUrl = p.getProfile_img_url();
            if(TextUtils.isEmpty(imgUrl)){
                FriendInfo otherUserInfo = null;
                if(contacts != null)
                    otherUserInfo = contacts.findPersonByQidWithSA(p.getQ_id());

                if(otherUserInfo != null)
                    imgUrl = otherUserInfo.getProfile_img_url();
            }

            if(TextUtils.isEmpty(imgUrl))
                continue;

            // With leftImg already set, possibly by an earlier call, the first different URL
            // becomes rightImg and the scan stops.
            if(!TextUtils.isEmpty(leftImg)) {
                if(!leftImg.equals(imgUrl)){
                    rightImg = imgUrl;
                    break;
                }
            }else {
                leftImg = imgUrl;
            }
        }
    }

    /**
     * Returns null for a group with no members. Otherwise it returns the cached leftImg, or runs a
     * fresh scan when that is empty. Calling getPersonList here may sort personList as a side
     * effect.
     */
    public String findGroupLeftImg(String myQid) {
        if(getPersonList() == null || getPersonList().size() == 0)
            return null;

        if(!TextUtils.isEmpty(leftImg))
            return leftImg;

        findGroupProfile(myQid);
        return leftImg;
    }

    /**
     * Follows the same pattern as findGroupLeftImg; when the members offer fewer than two distinct
     * URLs, rightImg stays empty and each call scans again.
     */
    public String findGrouprightImg(String myQid) {
        if(getPersonList() == null || getPersonList().size() == 0)
            return null;

        if(!TextUtils.isEmpty(rightImg))
            return rightImg;

        findGroupProfile(myQid);
        return rightImg;
    }

    /**
     * Returns the second field of roomNumber split on '|', so "a|b|c" gives "b"; a null or empty
     * roomNumber returns null.
     */
    public String getNationCd(){
        if(!TextUtils.isEmpty(roomNumber)){
            String[] nationCd = roomNumber.split("\\|");
            return nationCd[1];
        }

        return null;
    }

    /** The group's id: its sequence number (Contacts.findGroup/delGroup take it). */
    public int getGid() {
        return seq;
    }

    /** Empties the group's members (list, map and the friends-only cache) before a new list is set. */
    public void deleteAllPerson() {
        if (personList != null) personList.clear();
        personDic.clear();
        if (onlyFriendList != null) onlyFriendList.clear();
        // Clearing isSort makes the next getPersonList sort again.
        isSort = false;
    }
}
