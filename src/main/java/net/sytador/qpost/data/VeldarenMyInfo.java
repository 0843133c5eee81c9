/*
 * Gson-mapped profile of the logged-in member, read through JsonModel's fromJson and written back
 * with toJson. Most flags arrive as "Y"/"N" strings, and boolean getters such as getSellerYn,
 * getArs and isCuratorAble turn them into booleans through QUtil.safeEqualYn. Some getters reshape
 * values: empty zone fields become null, and call points are hidden once the phone is verified. A
 * few answers also depend on state outside the object, namely the stored phone-verification pass
 * flag in SharedPreferenceManager and the static SideMenuView.hasLiveStore. The gallery element is
 * kept raw and parsed into a new GalleyInfo on each request.
 */
package net.sytador.qpost.data;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.qpost.address.data.LiveForumData;
import net.sytador.qpost.main.sideview.SideMenuView;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.QUtil;

public class VeldarenMyInfo extends JsonModel {
    @SerializedName("cust_no")
    private String custNo;

    @SerializedName("q_id")
    public String qID;

    @SerializedName("q_id_none_device")
    private String q_id_none_device;
    /**
     * Set through setIsPhoneNumVeryfy and combined with the stored pass flag by
     * isAlreadyCallnumCheck and getCallPoints, so both local and stored verification count.
     */
    public boolean isPhoneNumVeryfy;

    @SerializedName("zone_cd")
    public String zoneCd;

    @SerializedName("zone_nm")
    public String zoneNm;

    @SerializedName("iqp_charge_list")
    public ArrayList<IQphoneNationInfo> iqphoneNationinfo;

    @SerializedName("primary_iqp_no")
    private String iqpNumber;

    @SerializedName("qphone_no")
    private String qphoneNo;

    @SerializedName("call_point")
    private String callPoints;

    @SerializedName("qphone_send_no")
    public String phoneSendNo;

    public String getInviteUrl() {
        return inviteUrl;
    }

    @SerializedName("operator_yn")
    private String operatorYn;

    @SerializedName("cert_hp_no")
    public String certHpNoList;

    @SerializedName("qaccount_passwd_yn")
    public String qaccountPasswdYn;

    /**
     * Returns true only when safeEqualYn accepts sellerYn, and false in every other case.
     */
    public boolean getSellerYn() {
        if (QUtil.safeEqualYn(sellerYn)) {
            return true;
        }
        return false;
    }

    @SerializedName("allow_qphone_yn")
    private String allowQPhoneYn;

    @SerializedName("adult_yn")
    private String adultYn;

    @SerializedName("liveforum_list")
    public ArrayList<LiveForumData> liveForumDates;

    @SerializedName("meeting_list")
    public ArrayList<ZoomMeeting> meetingList;

    /**
     * A null or empty sellerYn is reported as "N", and any other value is returned as received,
     * for example "Y" stays "Y".
     */
    public String getSellerYnStr() {
        if (TextUtils.isEmpty(sellerYn)) {
            return "N";
        }
        return sellerYn;
    }

    @SerializedName("fw_qphone_no")
    private String msgForwarding_no;

    @SerializedName("fw_yn")
    private String callForwardingYn;

    @SerializedName("stat_memo")
    private String statMemo;

    @SerializedName("email")
    private String email;

    @SerializedName("login_id")
    private String loginId;

    @SerializedName("link_nation_cds")
    private String linkNationCds;

    public String getLinkNationCds() {
        return linkNationCds;
    }

    @SerializedName("app_user_mode")
    private String app_user_mode;

    @SerializedName("hp_no")
    private String hpNo;

    @SerializedName("invite_url")
    private String inviteUrl;

    @SerializedName("cust_nm")
    private String custNm;

    @SerializedName("gender")
    private String gender;

    @SerializedName("hp_auth_yn")
    private String hpAuthYn;

    @SerializedName("seller_yn")
    private String sellerYn;

    @SerializedName("last_chg_dt")
    private String lastChgDt;

    @SerializedName("qpost_id")
    private String qpostId;

    @SerializedName("allow_email_yn")
    private String allowEmailYn;

    @SerializedName("allow_id_yn")
    private String allowIdYn;

    @SerializedName("allow_hpno_yn")
    private String allowHpnoYn;

    @SerializedName("qpay_use_yn")
    public String qpay_use_yn;

    @SerializedName("real_locale_nation_cd")
    public String contactNationNumber;

    @SerializedName("linked_nation_cd")
    public String linked_nation_cd;

    @SerializedName("qpay_url")
    public String qpay_url;

    @SerializedName("profileimage_path")
    private String profileimagePath;

    @SerializedName("org_profileimage_path")
    private String orgProfileimagePath;

    @SerializedName("gallery_url")
    private String galleryUrl;

    @SerializedName("buyer_gr")
    public String grade;

    /**
     * The nested list reuses this class, so an outer reply and its items share the same fields;
     * getData and setData expose the same list object.
     */
    @SerializedName("data")
    public ArrayList<VeldarenMyInfo> data;

    /**
     * Kept as a raw JsonElement so that any gallery shape parses here; it is turned into
     * GalleyInfo only by getType and getGalleryInfo.
     */
    @SerializedName("gallery")
    public JsonElement gallery;

    @SerializedName("qcoin_wallet_exist_yn")
    private String qcoinWalletExistYn;

    @SerializedName("iqp_nation_cd")
    public String qpnationcd;
    @SerializedName("iqp_did_total")
    public String qpid; //DID Number

    @SerializedName("iqp_ars_yn")
    public String ars_yn;

    @SerializedName("iqp_device_yn")
    public String device_yn;

    @SerializedName("iqp_conference_yn")
    public String conference_yn;

    @SerializedName("iqp_forward_yn")
    public String forward_yn;

    @SerializedName("enc_cust_no")
    private String encCustNo;

    @SerializedName("affiliate_contract_cd")
    private String affiliateContractCd;

    @SerializedName("livecast_msg_rcv_yn")
    private String livecastMsgRcvYn;

    @SerializedName("curator_yn")
    public String curator_yn;

    @SerializedName("square_pen_name")
    private String squarePenName;

    /**
     * These two fields have no SerializedName and are set directly by callers. squareRoomNo feeds
     * isExistStore and getBoothRoomNo.
     */
    public String squareRoomNo;
    public String squareThumbImageUrl;

    /**
     * True only when neither the stored pass flag nor this object's flag marks the phone as
     * verified, so it reports that a number check is still pending.
     */
    public boolean isAlreadyCallnumCheck() {
        if (SharedPreferenceManager.getInstance().getPassPhoneNumVeryfy() == false && getIsPhoneNumVeryfy() == false) {
            return true;
        } else {
            return false;
        }
    }

    public String getQpid() {
        return qpid;
    }


    public String getSquarePenName() {
        return squarePenName;
    }

    /**
     * Uses the pen name when one is set. Otherwise it masks every character of custNm after the
     * third with '*', so "Jonathan" becomes "Jon*****", and a name of three characters or fewer is
     * returned as it is.
     */
    public String getLiveCastChatName() {
        if (TextUtils.isEmpty(squarePenName)) {
            if (custNm.length() > 3) {
                String newChatName = custNm.substring(0, 3) + custNm.substring(3).replaceAll(".", "*");
                return newChatName;
            }
        } else {
            return squarePenName;
        }
        return custNm;
    }

    public void setSquarePenName(String squarePenName) {
        this.squarePenName = squarePenName;
    }

    public void setQpid(String qpid) {
        this.qpid = qpid;
    }

    /**
     * An empty zone code is turned into null, so callers only have to test for null; getZoneNm
     * does the same for the name.
     */
    public String getZoneCd() {
        if (TextUtils.isEmpty(zoneCd)) return null;
        return zoneCd;
    }

    public String getZoneNm() {
        if (TextUtils.isEmpty(zoneNm)) return null;
        return zoneNm;
    }

    public boolean getIsPhoneNumVeryfy() {
        return isPhoneNumVeryfy;
    }

    public String getQpnationcd() {
        return qpnationcd;
    }

    public void setIsPhoneNumVeryfy(boolean b) {
        isPhoneNumVeryfy = b;
    }

    /**
     * Returns null once the phone is verified, either by the stored pass flag or by this object's
     * flag. The raw callPoints comes back only in the case where isAlreadyCallnumCheck returns
     * true.
     */
    public String getCallPoints() {
        if (SharedPreferenceManager.getInstance().getPassPhoneNumVeryfy() || getIsPhoneNumVeryfy()) {
            return null;
        } else {
            return callPoints;
        }
    }

    public void setCallPoints(String s) {
        callPoints = s;
    }

    public void setQpnationcd(String qpnationcd) {
        this.qpnationcd = qpnationcd;
    }

    public String getArs_yn() {
        return ars_yn;
    }

    public void setArs_yn(String ars_yn) {
        this.ars_yn = ars_yn;
    }

    public String getDevice_yn() {
        return device_yn;
    }

    public void setDevice_yn(String device_yn) {
        this.device_yn = device_yn;
    }

    public String getConference_yn() {
        return conference_yn;
    }

    public void setConference_yn(String conference_yn) {
        this.conference_yn = conference_yn;
    }

    public String getForward_yn() {
        return forward_yn;
    }

    public void setForward_yn(String forward_yn) {
        this.forward_yn = forward_yn;
    }

    /**
     * Boolean views over the "_yn" strings: this and getForward, getArs and getDevice each return
     * true only when safeEqualYn accepts the matching field.
     */
    public boolean getConference() {
        if (QUtil.safeEqualYn(conference_yn)) {
            return true;
        }
        return false;
    }

    /**
     * Writes conference_yn, the same field that setConference_yn sets; setForward, setArs and
     * setDevice likewise share fields with their "_yn" setters.
     */
    public void setConference(String device_yn) {
        this.conference_yn = device_yn;
    }

    public boolean getForward() {
        if (QUtil.safeEqualYn(forward_yn)) {
            return true;
        }
        return false;
    }

    public void setForward(String forward_yn) {
        this.forward_yn = forward_yn;
    }


    public boolean getArs() {
        if (QUtil.safeEqualYn(ars_yn)) {
            return true;
        }
        return false;
    }

    public void setArs(String device_yn) {
        this.ars_yn = device_yn;
    }

    public boolean getDevice() {
        if (QUtil.safeEqualYn(device_yn)) {
            return true;
        }
        return false;
    }

    public void setDevice(String device_yn) {
        this.device_yn = device_yn;
    }

    public void setCustNm(String custNm) {
        this.custNm = custNm;
    }

    public String getCustNm() {
        return custNm;
    }

    public String getqID() {
        return qID;
    }

    public void setqID(String qID) {
        this.qID = qID;
    }

    /**
     * Alias that returns the same value as getqIDNoneDevice.
     */
    public String getqIdNoneDevice() {
        return getqIDNoneDevice();
    }

    public String getqIDNoneDevice() {
        return q_id_none_device;
    }

    public void setqIDNoneDevice(String q_id_none_device) {
        this.q_id_none_device = q_id_none_device;
    }

    public String getHpNo() {
        return hpNo;
    }

    public void setHpNo(String hpNo) {
        this.hpNo = hpNo;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getOperatorYn() {
        return operatorYn;
    }

    public void setOperatorYn(String operatorYn) {
        this.operatorYn = operatorYn;
    }

    public String getLastChgDt() {
        return lastChgDt;
    }

    public void setLastChgDt(String lastChgDt) {
        this.lastChgDt = lastChgDt;
    }

    public String getQphoneNo() {
        return qphoneNo;
    }

    public void setQphoneNo(String qphoneNo) {
        this.qphoneNo = qphoneNo;
    }

    public String getProfileimagePath() {
        return profileimagePath;
    }

    public void setProfileimagePath(String profileimagePath) {
        this.profileimagePath = profileimagePath;
    }

    public String getOrgProfileimagePath() {
        return orgProfileimagePath;
    }

    public void setOrgProfileimagePath(String orgProfileimagePath) {
        this.orgProfileimagePath = orgProfileimagePath;
    }


    public String getStatMemo() {
        return statMemo;
    }

    public void setStatMemo(String statMemo) {
        this.statMemo = statMemo;
    }

    public String getAllowIdYn() {
        return allowIdYn;
    }

    public void setAllowIdYn(String allowIdYn) {
        this.allowIdYn = allowIdYn;
    }

    public String getAllowEmailYn() {
        return allowEmailYn;
    }

    public void setAllowEmailYn(String allowEmailYn) {
        this.allowEmailYn = allowEmailYn;
    }

    public String getAllowHpnoYn() {
        return allowHpnoYn;
    }

    public void setAllowHpnoYn(String allowHpnoYn) {
        this.allowHpnoYn = allowHpnoYn;
    }

    public String getAllowQPhoneYn() {
        return allowQPhoneYn;
    }

    public void setAllowQPhoneYn(String allowQPhoneYn) {
        this.allowQPhoneYn = allowQPhoneYn;
    }

    public String getHpAuthYn() {
        return hpAuthYn;
    }

    public void setHpAuthYn(String hpAuthYn) {
        this.hpAuthYn = hpAuthYn;
    }

    public String getIqpNumber() {
        return iqpNumber;
    }

    public void setIqpNumber(String iqpNumber) {
        this.iqpNumber = iqpNumber;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public ArrayList<VeldarenMyInfo> getData() {
        return data;
    }

    public void setData(ArrayList<VeldarenMyInfo> data) {
        this.data = data;
    }

    public String getQpostId() {
        return qpostId;
    }

    public void setQpostId(String qpostId) {
        this.qpostId = qpostId;
    }

    public String getCertHpNoList() {
        return certHpNoList;
    }

    public void setCertHpNoList(String certHpNoList) {
        this.certHpNoList = certHpNoList;
    }

    public String getPhoneSendNo() {
        return phoneSendNo;
    }

    public void setPhoneSendNo(String phoneSendNo) {
        this.phoneSendNo = phoneSendNo;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Parses the gallery JSON again on every call and returns its type. It returns null when
     * gallery is absent or when fromJson yields null.
     */
    public String getType() {
        if (gallery != null) {
            GalleyInfo galleryInfo = new GalleyInfo().fromJson(gallery.toString());
            if (galleryInfo != null) {
                return galleryInfo.type;
            }
        }
        return null;
    }

    /**
     * Builds a new GalleyInfo on each call, so changes made to the returned object are not kept in
     * this profile.
     */
    public GalleyInfo getGalleryInfo() {
        if (gallery != null) {
            return new GalleyInfo().fromJson(gallery.toString());
        }
        return null;
    }


    /**
     * Treats any type other than "S" or "C" as normal: "" and "B" give true, while "S" and "C"
     * give false. The type comes from the gallery parse in getType.
     */
    public boolean isNormalMemberType() {
        String type = getType();
        if (TextUtils.isEmpty(type) || (!QUtil.safeEqual(type, "S") && !QUtil.safeEqual(type, "C"))) {
            return true;
        }
        return false;
    }

    public String getQpay_use_yn() {
        return qpay_use_yn;
    }

    public void setQpay_use_yn(String qpay_use_yn) {
        this.qpay_use_yn = qpay_use_yn;
    }

    public String getLinked_nation_cd() {
        return linked_nation_cd;
    }

    public void setLinked_nation_cd(String linked_nation_cd) {
        this.linked_nation_cd = linked_nation_cd;
    }

    public void setGalleryUrl(String galleryUrl) {
        this.galleryUrl = galleryUrl;
    }

    public String getGalleryUrl() {
        return galleryUrl;
    }

    public String getCallForwardingYN() {
        return callForwardingYn;
    }

    public void setCallForwardingYn(String galleryUrl) {
        this.callForwardingYn = galleryUrl;
    }

    public String getMsgForwarding_no() {
        return msgForwarding_no;
    }

    public void setMsgForwarding_no(String galleryUrl) {
        this.msgForwarding_no = galleryUrl;
    }

    public String getAdultYn() {
        return adultYn;
    }

    /**
     * Both JSON helpers pass the work to JsonModel. fromJson returns whatever object JsonModel
     * produces and assigns nothing to this instance.
     */
    public String toJson() {
        return super.toJson(this);
    }

    public VeldarenMyInfo fromJson(String json) {
        return super.fromJson(json, VeldarenMyInfo.class);
    }

    public String getLivecastMsgRcvYn() {
        return livecastMsgRcvYn;
    }

    public void setLivecastMsgRcvYn(String livecastMsgRcvYn) {
        this.livecastMsgRcvYn = livecastMsgRcvYn;
    }

    public String getEncCustNo() {
        return encCustNo;
    }

    public String getAffiliateContractCd() {
        return affiliateContractCd;
    }

    public void setAffiliateContractCd(String affiliateContractCd) {
        this.affiliateContractCd = affiliateContractCd;
    }

    public String getQcoinWalletExistYn() {
        return qcoinWalletExistYn;
    }

    /**
     * A store counts as existing when the static side-menu flag is set or when either the pen name
     * or the room number is non-empty. The static flag is shared by every instance.
     */
    public boolean isExistStore() {
        return SideMenuView.hasLiveStore || !TextUtils.isEmpty(squarePenName) || !TextUtils.isEmpty(squareRoomNo);
    }

    /**
     * Reads curator_yn, while isCurator checks whether app_user_mode equals "S"; the two flags are
     * independent, so a member may be able to act as curator without being in that mode.
     */
    public boolean isCuratorAble() {
        if (QUtil.safeEqualYn(curator_yn)) {
            return true;
        }
        return false;
    }

    public boolean isCurator() {
        if (QUtil.safeEqual(app_user_mode, "S")) {
            return true;
        }
        return false;
    }

    public String getApp_user_mode() {
        return app_user_mode;
    }

    public void setApp_user_mode(String app_user_mode) {
        this.app_user_mode = app_user_mode;
    }

    public String getBoothRoomNo() {
        return squareRoomNo;
    }

    // 디폴트 N
    private String pw_chg = "N";

    public String getPw_chg() {
        return pw_chg;
    }

    public void setPw_chg(String val) {
        pw_chg = val;
    }

    /**
     * Only read through getNationCd; no method in this class assigns it, so its value comes from
     * JSON parsing alone.
     */
    @SerializedName("nation_cd")
    private String nationCd;

    public String getNationCd() {
        return nationCd;
    }
}
