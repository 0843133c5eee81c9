/*
 * Gson fills this class from a phone-number login response, matching JSON keys to fields through
 * @SerializedName, for example succ_yn to successYN and ret_code to retCode. The getters and
 * setters then read and change the parsed values. The class is also the element type of its own
 * data list, so one outer object carries the status fields while each entry in data carries the
 * per-record identifiers and profile fields.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QpostLoginByPhoneNumResltInfo {
	@SerializedName("result_msg")
	private String resultMsg;
	@SerializedName("succ_yn")
	private String successYN;
	@SerializedName("oauth_key")
	private String oauthKey;
	@SerializedName("main_qid")
	private String mainQid;
	@SerializedName("qid")
	private String qId;
	@SerializedName("uuid")
	private String uuid;
	@SerializedName("hp_no")
	private String hpNo;
	@SerializedName("cust_no")
	private String custNo;
	@SerializedName("svc_nation_cd")
	private String svcNationCd;
	@SerializedName("cust_nm")
	private String custNm;
	@SerializedName("nation_cd")
	private String nationCd;
	@SerializedName("profile_img_url")
	private String profileImgUrl;
	/**
	 * Held as an int, so a missing ret_code leaves 0, and a non-numeric value makes Gson's parse
	 * fail.
	 */
	@SerializedName("ret_code")
	private int retCode;
	private List<QpostLoginByPhoneNumResltInfo> data;
	
	public List<QpostLoginByPhoneNumResltInfo> getData()
	{
		return data;	
	}

	public void setData(List<QpostLoginByPhoneNumResltInfo> data)
	{
		this.data = data;
	}
	
	
	/**
	 * Returns the raw succ_yn string with no comparison to Y or N, so callers decide what counts
	 * as success.
	 */
	public String getSuccessYN()
	{
		return successYN;
	}
	public void setSuccessYN(String successYN)
	{
		this.successYN = successYN;
	}
	public String getResultMsg()
	{
		return resultMsg;
	}
	public void setResultMsg(String resultMsg) 
	{
		this.resultMsg = resultMsg;
	}
	public String getOauthKey() {
		return oauthKey;
	}
	public void setOauthKey(String oauthKey) {
		this.oauthKey = oauthKey;
	}
	public String getMainQid() {
		return mainQid;
	}
	public void setMainQid(String mainQid) {
		this.mainQid = mainQid;
	}
	public String getqId() {
		return qId;
	}
	public void setqId(String qId) {
		this.qId = qId;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getHpNo() {
		return hpNo;
	}
	public void setHpNo(String hpNo) {
		this.hpNo = hpNo;
	}
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getSvcNationCd() {
		return svcNationCd;
	}
	public void setSvcNationCd(String svcNationCd) {
		this.svcNationCd = svcNationCd;
	}
	public String getCustNm() {
		return custNm;
	}
	public void setCustNm(String custNm) {
		this.custNm = custNm;
	}
	public String getNationCd() {
		return nationCd;
	}
	public void setNationCd(String nationCd) {
		this.nationCd = nationCd;
	}

	public String getProfileImgUrl()
	{
		return profileImgUrl;
	}

	public void setProfileImgUrl(String profileImgUrl)
	{
		this.profileImgUrl = profileImgUrl;
	}

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
}
