/*
 * Describes one chat participant. It is filled by Gson using the SerializedName keys, from the
 * user's own VeldarenMyInfo, or through the Builder. Several getters derive their result rather
 * than just returning the field: getName and the two address-image getters look the member up in
 * Contacts by qid and cache what they find. getPhoneNumber prefers a number derived from the qid.
 * get and toJson convert whole arrays of members from and to JSON.
 */
package net.sytador.qpost.message.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.util.QUtil;

public class ChatMemberInfo extends JsonModel implements Serializable {
    private static String TAG = "ChatMember";
    private static final long serialVersionUID = 1L;
    /**
     * Has no SerializedName, so Gson, which includes every non-transient field, writes it under
     * its field name.
     */
    private boolean isEdited = false;

    @SerializedName("qid")
    private String qid;

    @SerializedName("name")
    private String name;

    @SerializedName("qpost_id")
    private String qpostId;

    @SerializedName("profile_img_url")
    private String profileImgUrl;

    @SerializedName("profile_org_img_url")
    private String profileOrgImgUrl;

    // profileMessage
    @SerializedName("stat_memo")
    private String statMemo;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("addr_seq")
    private String addrSeq;

    @SerializedName("ps_app_type")
    private String psAppType;

    /**
     * Once true, getName stops consulting Contacts; it is set only after a lookup completes
     * without an exception.
     */
    boolean isNameUpdate;
    //주소록 수정되었을 경우 새로운 이름 받아왔는지 체크

    String addressImagePath = null;
    String addressImageUrl = null;

    public ChatMemberInfo() {
    }

    /**
     * A null myInfoData leaves every field null; note that setQpostId turns a null id into "".
     */
    public ChatMemberInfo(VeldarenMyInfo myInfoData) {
        if (null != myInfoData) {
            setName(myInfoData.getCustNm());
            setQid(myInfoData.getqIDNoneDevice());
            setQpostId(myInfoData.getQpostId());
            setProfileImgUrl(myInfoData.getProfileimagePath());
            setProfileOrgImgUrl(myInfoData.getOrgProfileimagePath());
            setPhoneNumber(myInfoData.getPhoneSendNo());
        }
    }

    /**
     * Builder fields default to "", so a built member has empty strings rather than nulls for
     * unset values. The Builder has no psAppType method, so psAppType is always "" here.
     */
    private ChatMemberInfo(Builder builder) {
        qid = builder.qid;
        name = builder.name;
        qpostId = builder.qpostId;
        profileImgUrl = builder.profileImgUrl;
        profileOrgImgUrl = builder.profileOrgImgUrl;
        statMemo = builder.statMemo;
        phoneNumber = builder.phoneNumber;
        addrSeq = builder.seq;
        psAppType = builder.psAppType;
    }

    public String getName() {
        try {
            // The contact lookup runs at most until it succeeds. If no contact is found, calling
            // getName on the result throws, the exception is swallowed, and name and isNameUpdate
            // stay as they were, so the lookup runs again on the next call.
            if (!isNameUpdate && !TextUtils.isEmpty(getQid())) {
                //로컬 주소록에 내용 있을 경우
                FriendInfo friendInfo = Contacts.getInstance().findPersonByQidWithSA(getQid());
                name = friendInfo.getName();
                isNameUpdate = true;
            }
        } catch (Exception ignored) {}

        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQid() {
        // Stores "" in place of null, so after the first call the field itself is never null.
        if (qid == null) {
            qid = "";
        }
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getQpostId() {
        return qpostId;
    }

    public void setQpostId(String qpostId) {
        this.qpostId = qpostId == null ? "" : qpostId;
    }

    // The friend's person id (address-book sequence number) the member was picked from
    private long pid;

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getProfileImgUrl() {
        return profileImgUrl;
    }

    public void setProfileImgUrl(String profileImgUrl) {
        this.profileImgUrl = profileImgUrl;
    }

    public String getProfileOrgImgUrl() {
        return profileOrgImgUrl;
    }

    public void setProfileOrgImgUrl(String profileOrgImgUrl) {
        this.profileOrgImgUrl = profileOrgImgUrl;
    }

    public String getStatMemo() {
        return statMemo;
    }

    public void setStatMemo(String statMemo) {
        this.statMemo = statMemo;
    }

    public String getPhoneNumber() {
        // Reads the field directly, so a null qid takes the else branch. With a qid other than the
        // one fixed value, the order is: the number QUtil derives from the qid, then the stored
        // phoneNumber. If both are empty, the name is returned for qids starting with "N_",
        // otherwise the empty derived value.
        if (!TextUtils.isEmpty(qid) && !QUtil.safeEqual(qid, "15525470491")) { //qid 있으면 Qid에서 뽑도록.
            String excludePhoneNumber = QUtil.getPhoneNumberByQid(qid);
            if (!TextUtils.isEmpty(excludePhoneNumber)) {
                return excludePhoneNumber;
            } else if (!TextUtils.isEmpty(phoneNumber)){
                return phoneNumber;
            } else {
                return qid.startsWith("N_") ? name : excludePhoneNumber;
            }
        } else {
            return phoneNumber;  //qid 가 없으면, 들어온 phone  받도록.
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getIQPhoneNumber() {
        // Passes the raw field, so a null qid is passed as null, unlike callers of getQid.
        return QUtil.getIQPhoneNumberByQid(qid);
    }

    public String getAddrSeq() {
        // Returns "" for null without storing it, unlike getQid and getPsAppType.
        return addrSeq == null ? "" : addrSeq;
    }

    public void setAddrSeq(String addrSeq) {
        this.addrSeq = addrSeq;
    }

    public String getPsAppType() {
        if (psAppType == null) {
            psAppType = "";
        }

        return psAppType;
    }

    public void setPsAppType(String psAppType) {
        this.psAppType = psAppType == null ? "" : psAppType;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean editedState) {
        this.isEdited = editedState;
    }

    /**
     * The instance is used only to reach fromJson. An empty or null string gives null, and so does
     * an IncompatibleClassChangeError raised while parsing.
     */
    public ChatMemberInfo[] get(String memberParamListStr) {
        if (TextUtils.isEmpty(memberParamListStr)) {
            return null;
        }

        ChatMemberInfo[] memberInfoList = null;

        try {
            memberInfoList = this.fromJson(memberParamListStr, ChatMemberInfo[].class);
        } catch (IncompatibleClassChangeError ice) {
        }

        return memberInfoList;
    }

    public String toJson(ChatMemberInfo[] memberInfoList) {
        // A new Gson with default settings, so a null array gives the text "null", and
        // non-annotated fields such as isEdited and pid are written under their field names.
        Gson gson = new Gson();
        return gson.toJson(memberInfoList);
    }

    //주소록 정보 프로필 사진 패스 가져오기
    public String getAddressInfoProfileImagePath() {
        // The lookup is skipped for an empty qid, and a missing contact leaves the cache null.
        if (addressImagePath == null && !TextUtils.isEmpty(getQid())) {
            FriendInfo friendInfo = Contacts.getInstance().findPersonByQidWithSA(getQid());

            //주소록 내용 있을 경우
            if (friendInfo != null)
                addressImagePath = friendInfo.getProfile_img_path();
        }

        return addressImagePath;
    }

    // Image URL 가져오기
    public String getAddressInfoProfileImageUrl() {
        // Unlike the path getter, there is no empty-qid check, so the lookup also runs with "".
        if (addressImageUrl == null) {
            FriendInfo friendInfo = Contacts.getInstance().findPersonByQidWithSA(getQid());

            //주소록 내용 있을 경우
            if (friendInfo != null)
                addressImageUrl = friendInfo.getProfile_img_url();
        }

        return addressImageUrl;
    }


    /**
     * qid and name are required and fixed at construction; every optional field starts as "" and
     * is set by the chained methods.
     */
    public static class Builder {
        private final String qid;
        private final String name;

        private String qpostId = "";
        private String profileImgUrl = "";
        private String profileOrgImgUrl = "";
        private String statMemo = "";
        private String phoneNumber = "";
        private String seq= "";
        private String psAppType = "";

        public Builder(String qid, String name) {
            this.qid = qid;
            this.name = name;
        }

        public ChatMemberInfo.Builder qpostId(String qpostId) {
            this.qpostId = qpostId;
            return this;
        }

        public ChatMemberInfo.Builder profileImgUrl(String profileImgUrl) {
            this.profileImgUrl = profileImgUrl;
            return this;
        }

        public ChatMemberInfo.Builder profileOrgImgUrl(String profileOrgImgUrl) {
            this.profileOrgImgUrl = profileOrgImgUrl;
            return this;
        }

        public ChatMemberInfo.Builder statMemo(String statMemo) {
            this.statMemo = statMemo;
            return this;
        }

        public ChatMemberInfo.Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public ChatMemberInfo.Builder addrSeq(String addrSeq) {
            this.seq = addrSeq;
            return this;
        }

        public ChatMemberInfo build() {
            return new ChatMemberInfo(this);
        }
    }
}
