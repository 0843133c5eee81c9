/*
 * Holds one person entry of the address book (ids, name, phone numbers, a status code and several
 * flags) and converts database cursor rows, server search results and chat members into such
 * entries. The nested Builder fills one fresh instance through setters or direct field writes, and
 * build hands back that same instance. The static changeInfo methods first ask the Contacts
 * singleton for a matching local entry and build a new STATUS_ETC entry only when none is found;
 * changeInfoForSearchMember also filters the results. Getters for name and status replace a null
 * field with a default and store it, while the status checks compare the raw field.
 */
package net.sytador.qpost.address.data;

import android.database.Cursor;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sytador.qpost.adapter.QSearchQpostListAdapter;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.data.QpostSearchMemberInfo;
import net.sytador.qpost.database.table.FriendTable;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.util.QUtil;

/**
 * A mutable entry whose defaults come from the no-argument constructor; every boolean flag starts
 * false until a setter or Builder call changes it.
 */
public class FriendInfo implements Serializable {
    /**
     * Fixed so serialized instances stay readable; changing it makes Java deserialization reject
     * objects written under the old value with InvalidClassException.
     */
    private static final long serialVersionUID = -2867404729518641295L;

    /**
     * Status codes kept in status: isFriend tests QF, isBuddyOnly tests BO,
     * isDisalbeVeldarenMember tests ETC, and PO is the default set by the constructor and by
     * getStatus when status is null.
     */
    public static final String STATUS_FRIEND    = "QF"; //QPost Friend
    public static final String STATUS_PHONEBOOK_ONLY = "PO"; //phonebook

    public static final String STATUS_BUDDY_ONLY = "BO"; //BUDDY ONLY
    public static final String STATUS_ETC = "ETC"; //ETC
    public static final String STATUS_REMOVE = "RM"; //REMOVE

    /**
     * An empty or null q_id marks a non-member: isVeldarenMember, getGender and getMember_kind all
     * branch on it.
     */
    private String q_id;
    private String contacts_id;
    /**
     * Kept as text; getPid parses it to a long and getPidStr returns it unchanged.
     */
    private String addrSeqNo;
    private String name;
    private String iqnumber;
    private String number;
    private String email;
    private String status;
    private String gender;
    private String chgDt;
    private String regDt;
    private String profile_img_url;
    private String profile_img_path;
    /**
     * Stored as booleans; the Builder's String overloads turn "Y" into true and any other value
     * into false.
     */
    private boolean favorite_yn;
    private boolean invite_yn;
    private String cust_no;
    private String qpost_id;
    private CallManager.TYPE groupCallType;
    /**
     * The member's status memo (stat_memo column, statMemo fields), separate from the status code
     * held in status.
     */
    private String state;
    /**
     * Set from "Y"/"N" text by the Builder or directly by setIsBlock.
     */
    private boolean isBlock;
    /**
     * Kept as text: the cursor value is stored raw, the boolean setter stores "Y" or "N".
     */
    private String friendTelNoLockYn;
    private boolean isExistCurrentFollow = false;
    private String encAddrSeqNo; //Qpost Friend 식별키

    /**
     * Selection mark read and written only through getCheckYn and setCheckYn.
     */
    private boolean checkYn = false;

    /**
     * The Q number; getQNumber returns it and the Builder's qphoneNo sets it.
     */
    private String qphoneNo;
    private boolean isNew = false;

    public int position;

    /**
     * Default to "" so getSubTelNoArr skips unset slots; setSubTelNos fills them in order from
     * comma-separated text.
     */
    private String subTelNo1 = "";
    private String subTelNo2 = "";
    private String subTelNo3 = "";

    /**
     * Null means getMember_kind derives the kind from q_id instead.
     */
    private String member_kind;
    /**
     * Null means getContactList builds a new list from number and iqnumber on every call.
     */
    private ArrayList<ContactsInfo> contactList;

    // A followed shop's figures (MemberSelectFellowsListAdapter's own-shop row).
    private int followCnt;
    private String encSellerCustNo;
    private String siteUrl;
    private int itemCnt;

    /**
     * Wraps the single instance created in its constructor; each call mutates it and returns this,
     * and build returns that instance without a copy, so further calls on the same Builder still
     * change an already built object.
     */
    public static class Builder {
        /**
         * Shared by every Builder method and returned by build.
         */
        private FriendInfo friendInfo;

        public Builder() {
            friendInfo = new FriendInfo();
        }

        /**
         * Reads one row at the cursor's current position; every key used must be in
         * selectColumnIndexMap, because a missing key gives a null Integer whose unboxing to int
         * throws NullPointerException. "Y" in favorite_yn, invite_yn or block_yn becomes true, the
         * name is trimmed, stat_memo goes to state and sub_tel_no is split into the three sub
         * numbers.
         */
        public Builder Cursor(Cursor cursor, HashMap<String, Integer> selectColumnIndexMap) {

            Name(cursor.getString(selectColumnIndexMap.get("name")))
                    .QID(cursor.getString(selectColumnIndexMap.get("q_id")))
                    .ContactsID(cursor.getString(selectColumnIndexMap.get("contacts_id")))
                    .AddrSeq(cursor.getString(selectColumnIndexMap.get("addr_seq_no")))
                    .Status(cursor.getString(selectColumnIndexMap.get("status")))
                    .Gender(cursor.getString(selectColumnIndexMap.get("gender")))
                    .profile_img_url(cursor.getString(selectColumnIndexMap.get("profile_img_url")))
                    .profile_img_path(cursor.getString(selectColumnIndexMap.get("profile_img_path")))
                    .favorite_yn(cursor.getString(selectColumnIndexMap.get("favorite_yn")))
                    .invite_yn(cursor.getString(selectColumnIndexMap.get("invite_yn")))
                    .regDt(cursor.getString(selectColumnIndexMap.get("reg_dt")))
                    .blockedYn(cursor.getString(selectColumnIndexMap.get("block_yn")))
                    .Number(cursor.getString(selectColumnIndexMap.get(FriendTable.COLUMNS.NUMBER.getName())))
                    .qphoneNo(cursor.getString(selectColumnIndexMap.get(FriendTable.COLUMNS.QNUMBER.getName())))
                    .IQPhoneNumber(cursor.getString(selectColumnIndexMap.get(FriendTable.COLUMNS.IQNUMBER.getName())))
                    .qpost_id(cursor.getString(selectColumnIndexMap.get("qpost_id")))
                    .email(cursor.getString(selectColumnIndexMap.get("email")))
                    .friendTelNoLockYn(cursor.getString(selectColumnIndexMap.get("friend_tel_no_lock_yn")))
                    .state(cursor.getString(selectColumnIndexMap.get("stat_memo")))
                    .subTelNos(cursor.getString(selectColumnIndexMap.get("sub_tel_no")));
            // Returns the Builder so the caller can chain further setters before build.
            return this;
        }

        /**
         * Trims only non-empty text, e.g. " abc " becomes "abc"; null is stored as null and
         * getName later turns it into "".
         */
        public Builder Name(String name) {
            if (!TextUtils.isEmpty(name)) {
                name = name.trim();
            }
            friendInfo.setName(name);
            return this;
        }

        public Builder QID(String qID) {
            friendInfo.setQ_id(qID);
            return this;
        }

        public Builder ContactsID(String contactsID) {
            friendInfo.setContacts_id(contactsID);
            return this;
        }

        public Builder AddrSeq(String addrSeqNo) {
            friendInfo.setAddrSeqNo(addrSeqNo);
            return this;
        }

        /** The older form of AddrSeq: getPid reads the address book entry back as a number. */
        public Builder Pid(long pid) {
            return AddrSeq(String.valueOf(pid));
        }

        public Builder Status(String status) {
            friendInfo.setStatus(status);
            return this;
        }

        public Builder Gender(String gender) {
            friendInfo.setGender(gender);
            return this;
        }

        public Builder Number(String number) {
            friendInfo.setNumber(number);
            return this;
        }

        /** The older form of Number: getContactList makes the entry, with its default type and type name. */
        public Builder ContactList(String number, String type, String typeName) {
            return Number(number);
        }

        public Builder IQPhoneNumber(String iqnumber) {
            friendInfo.setIqnumber(iqnumber);
            return this;
        }

        /**
         * Writes the field directly; the matching setter only assigns, so the effect is the same.
         */
        public Builder cust_no(String cust_no) {
            friendInfo.cust_no = cust_no;
            return this;
        }

        public Builder profile_img_url(String profile_img_url) {
            friendInfo.profile_img_url = profile_img_url;
            return this;
        }

        public Builder profile_img_path(String profile_img_path) {
            friendInfo.profile_img_path = profile_img_path;
            return this;
        }

        /**
         * True only when QUtil.safeEqual reports the value equal to "Y"; the boolean overload
         * below sets the flag directly.
         */
        public Builder favorite_yn(String favorite_yn) {
            friendInfo.favorite_yn = QUtil.safeEqual(favorite_yn, "Y");
            return this;
        }

        public Builder favorite_yn(boolean favorite_yn) {
            friendInfo.favorite_yn = favorite_yn;
            return this;
        }

        public Builder invite_yn(String invite_yn) {
            friendInfo.invite_yn = QUtil.safeEqual(invite_yn, "Y");
            return this;
        }

        public Builder invite_yn(boolean invite_yn) {
            friendInfo.invite_yn = invite_yn;
            return this;
        }

        public Builder chgDt(String chgDt) {
            friendInfo.chgDt = chgDt;
            return this;
        }

        public Builder regDt(String regDt) {
            friendInfo.regDt = regDt;
            return this;
        }

        public Builder qphoneNo(String qphoneNo) {
            friendInfo.qphoneNo = qphoneNo;
            return this;
        }

        public Builder groupCallType(CallManager.TYPE groupCallType) {
            friendInfo.groupCallType = groupCallType;
            return this;
        }
        
        public Builder state(String state) {
            friendInfo.state = state;
            return this;
        }
        
        /**
         * Same "Y" rule as favorite_yn, applied to isBlock.
         */
        public Builder blockedYn(String blockedYn) {
            friendInfo.isBlock = QUtil.safeEqual(blockedYn, "Y");
            return this;
        }

        public Builder blockedYn(boolean blockedYn) {
            friendInfo.isBlock = blockedYn;
            return this;
        }

        public Builder friendTelNoLockYn(String friendTelNoLockYn) {
            friendInfo.friendTelNoLockYn = friendTelNoLockYn;
            return this;
        }

        public Builder qpost_id(String qpost_id) {
            friendInfo.qpost_id = qpost_id;
            return this;
        }

        public Builder email(String email) {
            friendInfo.email = email;
            return this;
        }

        /**
         * Splits the comma-separated text through setSubTelNos; empty text leaves the three slots
         * unchanged.
         */
        public Builder subTelNos(String subTelNos) {
            friendInfo.setSubTelNos(subTelNos);
            return this;
        }

        public Builder followCnt(int followCnt) {
            friendInfo.followCnt = followCnt;
            return this;
        }

        public Builder encSellerCustNo(String encSellerCustNo) {
            friendInfo.encSellerCustNo = encSellerCustNo;
            return this;
        }

        /**
         * Goes through the setter, as the field is declared after the other members.
         */
        public Builder isLiveShoppingTalk(boolean isLiveShoppingTalk) {
            friendInfo.setLiveShoppingTalk(isLiveShoppingTalk);
            return this;
        }

        public Builder siteUrl(String siteUrl) {
            friendInfo.siteUrl = siteUrl;
            return this;
        }

        public Builder itemCnt(int itemCnt) {
            friendInfo.itemCnt = itemCnt;
            return this;
        }

        /**
         * No validation or copying happens here; unset fields keep the constructor defaults.
         */
        public FriendInfo build() {
            return friendInfo;
        }
    }

    /**
     * Starts with name, q_id, contacts_id and addrSeqNo as "", status PO and gender "U"; other
     * strings stay null and counts 0.
     */
    public FriendInfo() {
        setName("");
        q_id = "";
        contacts_id = "";
        addrSeqNo = "";
        status = STATUS_PHONEBOOK_ONLY;
        gender = "U";
    }

    /**
     * Maps one search result into a new entry without consulting Contacts. A seq of 7 gives
     * addrSeqNo "7"; a seq of 0 or less stores null, so getPid returns 0 and getPidStr returns
     * null. Unlike changeInfo, it also copies the phone number and the block flag.
     */
    public static FriendInfo exChangeFromQpostSearchMemberInfoToPersonInfo(int seq, QpostSearchMemberInfo infoData) {
        return new FriendInfo.Builder()
                .Name(infoData.custNm)
                .QID(infoData.qIdNoneDevice)
                .AddrSeq(seq > 0 ? String.valueOf(seq) : null)
                .Gender(infoData.friendGender)
                .qphoneNo(infoData.qphoneNo)
                .Number(infoData.hpNo)
                .IQPhoneNumber(infoData.friendIQPhoneNumber)
                .Status(FriendInfo.STATUS_ETC)
                .state(infoData.statMemo)
                .profile_img_url(infoData.profileImagePath)
                .profile_img_path(infoData.orgProfileImagePath)
                .cust_no(String.valueOf(infoData.custNo))
                .qpost_id(infoData.qpostId)
                .email(infoData.email)
                .blockedYn(infoData.block_yn)
                .build();
    }

    /**
     * Converts each search result in input order, one output entry per input element; a local
     * blocked entry matching the qid, or else a local entry matching the Q number, is used as
     * found; otherwise a new ETC entry is built without phone number or block flag.
     */
    public static ArrayList<FriendInfo> changeInfo(List<QpostSearchMemberInfo> datas) {
        ArrayList<FriendInfo> friendInfos = new ArrayList<FriendInfo>();

        // A null list yields an empty list, so callers never receive null.
        if (datas == null)
            return friendInfos;

        FriendInfo friendInfo = null;
        // localData only serves as a null check; the lookups fetch the singleton again.
        Contacts localData = Contacts.getInstance();
        for (QpostSearchMemberInfo infoData : datas) {
            friendInfo = null;
            if (localData != null) {
                Contacts.getInstance().findPersonByQidWithSA(infoData.qIdNoneDevice);
                friendInfo = Contacts.getInstance().findBlockPerson(infoData.qIdNoneDevice);

                // The Q number lookup runs only when no blocked entry matched and the result
                // carries a non-empty Q number.
                if (friendInfo == null && !TextUtils.isEmpty(infoData.qphoneNo)) {
                    friendInfo = Contacts.getInstance().findPersonByQnumber(infoData.qphoneNo);
                }

            }

            if (friendInfo == null) {
                friendInfo = new FriendInfo.Builder()
                        .Name(infoData.custNm)
                        .QID(infoData.qIdNoneDevice)
                        .Gender(infoData.friendGender)
                        .IQPhoneNumber(infoData.friendIQPhoneNumber)
                        .qphoneNo(infoData.qphoneNo)
                        .Status(FriendInfo.STATUS_ETC)
                        .state(infoData.statMemo)
                        .profile_img_url(infoData.profileImagePath)
                        .profile_img_path(infoData.orgProfileImagePath)
                        .cust_no(String.valueOf(infoData.custNo))
                        .qpost_id(infoData.qpostId)
                        .email(infoData.email)
                        .build();
            }

            friendInfos.add(friendInfo);
        }

        return friendInfos;
    }

    /**
     * Returns null for null input; otherwise the local entry found by qid, or a new ETC entry
     * whose number is "" when the chat member has no phone number.
     */
    public static FriendInfo changeInfo(ChatMemberInfo infoData) {
        FriendInfo friendInfo = null;
        if (infoData != null) {
            friendInfo = Contacts.getInstance().findPersonByQidWithSA(infoData.getQid());
            if (friendInfo == null) {
                friendInfo = new FriendInfo.Builder()
                        .Name(infoData.getName())
                        .QID(infoData.getQid())
                        .Number(infoData.getPhoneNumber() != null ? infoData.getPhoneNumber() : "")
                        .Status(FriendInfo.STATUS_ETC)
                        .state(infoData.getStatMemo())
                        .profile_img_url(infoData.getProfileImgUrl())
                        .profile_img_path(infoData.getProfileOrgImgUrl())
                        .qpost_id(infoData.getQpostId())
                        .build();
            }
        }
        return friendInfo;
    }

    /**
     * Does the same lookup and fallback as changeInfo (this time copying hpNo), then keeps only
     * entries that are not QF friends, not invite-flagged, not already among the recommended
     * friends in Contacts, and whose q_id differs from myId; the result can therefore be shorter
     * than datas.
     */
    public static ArrayList<QSearchQpostListAdapter.SearchMemberItem> changeInfoForSearchMember(List<QpostSearchMemberInfo> datas, String myId) {
        ArrayList<QSearchQpostListAdapter.SearchMemberItem> friendInfos = new ArrayList<QSearchQpostListAdapter.SearchMemberItem>();

        if (datas == null)
            return friendInfos;

        FriendInfo friendInfo = null;
        Contacts localData = Contacts.getInstance();
        for (QpostSearchMemberInfo infoData : datas) {
            friendInfo = null;
            if (localData != null) {
                Contacts.getInstance().findPersonByQidWithSA(infoData.qIdNoneDevice);
                friendInfo = Contacts.getInstance().findBlockPerson(infoData.qIdNoneDevice);

                if (friendInfo == null && !TextUtils.isEmpty(infoData.qphoneNo)) {
                    friendInfo = Contacts.getInstance().findPersonByQnumber(infoData.qphoneNo);
                }

            }

            if (friendInfo == null) {
                friendInfo = new FriendInfo.Builder()
                        .Name(infoData.custNm)
                        .QID(infoData.qIdNoneDevice)
                        .Gender(infoData.friendGender)
                        .Number(infoData.hpNo)
                        .IQPhoneNumber(infoData.friendIQPhoneNumber)
                        .qphoneNo(infoData.qphoneNo)
                        .Status(FriendInfo.STATUS_ETC)
                        .state(infoData.statMemo)
                        .profile_img_url(infoData.profileImagePath)
                        .profile_img_path(infoData.orgProfileImagePath)
                        .cust_no(String.valueOf(infoData.custNo))
                        .qpost_id(infoData.qpostId)
                        .email(infoData.email)
                        .build();
            }

            // isFriend reads the raw status, so a found local entry with status QF is dropped here
            // while built ETC entries pass this test.
            if (!friendInfo.isFriend() && !friendInfo.invite_yn &&
                    !Contacts.getInstance().isExistRecommendQfriend(friendInfo)) {

                // Drops the signed-in user's own entry; items that reach the add are never the
                // user's own.
                if (!QUtil.safeEqual(myId, friendInfo.getQ_id()))
                    friendInfos.add(new QSearchQpostListAdapter.SearchMemberItem(friendInfo, (QUtil.safeEqual(myId, friendInfo.getQ_id()))));
            }
        }

        return friendInfos;
    }

    /**
     * Replaces a null name with "" and stores it, so later calls return the same empty string
     * until setName(null).
     */
    public String getName() {
        if (name == null) {
            name = "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCust_no() {
        return cust_no;
    }

    public void setCust_no(String cust_no) {
        this.cust_no = cust_no;
    }

    public String getProfile_img_url() {
        return profile_img_url;
    }

    public void setProfile_img_url(String profile_img_url) {
        this.profile_img_url = profile_img_url;
    }

    public String getProfile_img_path() {
        return profile_img_path;
    }

    public void setProfile_img_path(String profile_img_path) {
        this.profile_img_path = profile_img_path;
    }

    public boolean getFavorite_yn() {
        return favorite_yn;
    }

    public void setFavorite_yn(boolean favorite_yn) {
        this.favorite_yn = favorite_yn;
    }

    public boolean getInvite_yn() {
        return invite_yn;
    }

    public void setInvite_yn(boolean invite_yn) {
        this.invite_yn = invite_yn;
    }

    public String getQ_id() {
        return q_id;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public String getQ_idWithoutNoneDevice() {
        // q_id cut to its first 11 characters, the qid without a device code.
        return QUtil.safeSubString(q_id, 11);
    }

    public String getContacts_id() {
        return contacts_id;
    }

    public void setContacts_id(String contacts_id) {
        this.contacts_id = contacts_id;
    }

    public String getChgDt() {
        return chgDt;
    }

    public void setChgDt(String chgDt) {
        this.chgDt = chgDt;
    }

    public String getRegDt() {
        return regDt;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }

    public CallManager.TYPE getGroupCallType() {
        return groupCallType;
    }

    public void setGroupCallType(CallManager.TYPE groupCallType) {
        this.groupCallType = groupCallType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddrSeqNo() {
        return addrSeqNo;
    }

    /** The person id, the address-book sequence number as a number (0 when it has none). */
    public long getPid() {
        // "42" gives 42, while null or non-numeric text such as "12a" throws NumberFormatException
        // and yields 0.
        try {
            return Long.parseLong(addrSeqNo);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setAddrSeqNo(String addrSeqNo) {
        this.addrSeqNo = addrSeqNo;
    }

    /**
     * Stores PO when null; isFriend, isBuddyOnly and isDisalbeVeldarenMember read the field
     * directly, so for them a null status matches no code.
     */
    public String getStatus() {
        if (status == null) {
            status = STATUS_PHONEBOOK_ONLY;
        }
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFriendTelNoLockYn() {
        return friendTelNoLockYn;
    }

    public void setFriendTelNoLockYn(String friendTelNoLockYn) {
        this.friendTelNoLockYn = friendTelNoLockYn;
    }

    /**
     * Maps true to "Y" and false to "N", the same text form the String overload and the cursor
     * use.
     */
    public void setFriendTelNoLockYn(boolean val) {
        if (val) this.friendTelNoLockYn = "Y";
        else this.friendTelNoLockYn = "N";
    }

    /**
     * Only the returned value is blanked; the stored gender stays and reappears once q_id is set.
     */
    public String getGender() {
        //QID 없는 항목은 Gender 빈값으로 표시
        if (TextUtils.isEmpty(q_id)) {
            return "";
        }

        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getQpost_id() {
        return qpost_id;
    }

    public void setQpost_id(String qpost_id) {
        this.qpost_id = qpost_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setIqnumber(String iqnumber) {
        this.iqnumber = iqnumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public String getEncAddrSeqNo() {
        return encAddrSeqNo;
    }

    public void setEncAddrSeqNo(String encAddrSeqNo) {
        this.encAddrSeqNo = encAddrSeqNo;
    }

    /**
     * Fills slots from the comma-split text in order and ignores anything after the third value;
     * "010,020" sets subTelNo1 and subTelNo2 and leaves subTelNo3 as it was. String.split drops
     * trailing empty parts, so "010," sets only subTelNo1, while "010,,030" sets subTelNo2 to "".
     */
    public void setSubTelNos(String subTelNos) {
        if (!TextUtils.isEmpty(subTelNos)) {
            String [] arrVal = subTelNos.split(",");

            if (arrVal.length > 0) {
                subTelNo1 = arrVal[0];

                if (arrVal.length > 1) {
                    subTelNo2 = arrVal[1];

                    if (arrVal.length > 2) {
                        subTelNo3 = arrVal[2];
                    }
                }
            }
        }
    }

    /**
     * Joins only the non-empty slots, so slots "a", "" and "c" give "a,c"; no set slot gives "".
     */
    public String getSubTelNos() {
        ArrayList<String> subTelNos = getSubTelNoArr();
        if (subTelNos.size() > 0) {
            return String.join(",", subTelNos);
        }
        return "";
    }

    /**
     * Builds a new list each call, skipping null or empty slots, so its size is between 0 and 3.
     */
    public ArrayList<String> getSubTelNoArr() {
        ArrayList<String> subTelNos = new ArrayList<>();

        if (subTelNo1 != null && subTelNo1.length() > 0)
            subTelNos.add(subTelNo1);

        if (subTelNo2 != null && subTelNo2.length() > 0)
            subTelNos.add(subTelNo2);

        if (subTelNo3 != null && subTelNo3.length() > 0)
            subTelNos.add(subTelNo3);

        return subTelNos;
    }

    public void setSubTelNo1(String number) {
        subTelNo1 = number;
    }

    public void setSubTelNo2(String number) {
        subTelNo2 = number;
    }

    public void setSubTelNo3(String number) {
        subTelNo3 = number;
    }

    public String getSubTelNo1() {
        return subTelNo1;
    }

    public String getSubTelNo2() {
        return subTelNo2;
    }

    public String getSubTelNo3() {
        return subTelNo3;
    }

    /**
     * These three pass the stored number to QUtil helpers, so a null number's handling depends on
     * them.
     */
    public String getPhoneNumberISOCode(){
        return QUtil.getNationNumberName(getNumber());
    }

    public String getPhoneNumberWithOutISOCode() {
        return QUtil.getOnlyPhoneNumber(getNumber());
    }
    
    public String getPhoneNumberWithISOCode() {
        return QUtil.getCountryIsoCodeAndPhoneNumber(getNumber());
    }
    
    public String getQNumber() {
        return qphoneNo;
    }
    
    public void setQphoneNo(String qphoneNo) {
        this.qphoneNo = qphoneNo;
    }

    public String getIQPhoneNumber() {
        return iqnumber;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public void setIsBlock(boolean block) {
        isBlock = block;
    }
    
    /** "Q" for a member of the app (one with a q_id) unless a kind was set. */
    public String getMember_kind() {
        if (member_kind != null) return member_kind;
        // Returns "" rather than null for a non-member without a set kind.
        return isVeldarenMember() ? "Q" : "";
    }

    public void setMember_kind(String member_kind) {
        this.member_kind = member_kind;
    }

    /** The person's numbers as contact entries: those set, else the number (Mobile, type 1) and the IQ phone number (Iqphone, type 5). */
    public ArrayList<ContactsInfo> getContactList() {
        // A set list is returned as is, even when empty.
        if (contactList != null) return contactList;
        ArrayList<ContactsInfo> list = new ArrayList<>();
        // Each row is type code, type name and number, with the mobile entry first.
        String[][] entries = {{"1", "Mobile", number}, {"5", "Iqphone", iqnumber}};
        for (String[] entry : entries) {
            // Null or empty numbers are skipped, so a person with neither number gets an empty
            // list.
            if (TextUtils.isEmpty(entry[2])) continue;
            ContactsInfo contactsInfo = new ContactsInfo();
            contactsInfo.setType(entry[0]);
            contactsInfo.setType_nm(entry[1]);
            contactsInfo.setNumber(entry[2]);
            list.add(contactsInfo);
        }
        // The built list is not stored, so changes to it are lost and each call returns a separate
        // list.
        return list;
    }

    public void setContactList(ArrayList<ContactsInfo> contactList) {
        this.contactList = contactList;
    }

    /**
     * Membership depends only on a non-empty q_id.
     */
    public boolean isVeldarenMember() {
        return !TextUtils.isEmpty(q_id);
    }
    
    public boolean isFriend() {
        return QUtil.safeEqual(status, STATUS_FRIEND);
    }

    /**
     * True for status QF or BO.
     */
    public boolean isLikeFriend() {
        return (isFriend() || isBuddyOnly());
    }

    public boolean isBuddyOnly() {
        return QUtil.safeEqual(status, STATUS_BUDDY_ONLY);
    }
    
    /**
     * True for ETC status, which the static converters give to every entry they build when no
     * local match is found.
     */
    public boolean isDisalbeVeldarenMember() {
        return QUtil.safeEqual(status, STATUS_ETC);
    }

    public boolean getCheckYn() {
        return checkYn;
    }

    public void setCheckYn(boolean val) {
        checkYn = val;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }

    /** The person id as text: the address-book sequence number (the key CheckedMemberManager uses). */
    public String getPidStr() {
        // Returns the same text as getAddrSeqNo, so an entry built with no sequence number has a
        // null key here.
        return getAddrSeqNo();
    }

    // A followed shop with live shopping talk (MemberSelectFellowsListAdapter's own shop): the action menu then offers a message.
    private boolean isLiveShoppingTalk = false;

    public boolean isLiveShoppingTalk() {
        return isLiveShoppingTalk;
    }

    public void setLiveShoppingTalk(boolean liveShoppingTalk) {
        isLiveShoppingTalk = liveShoppingTalk;
    }
}
