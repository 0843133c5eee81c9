/*
 * Gson target for a friend or address record, both when uploading and in the reply. Public fields
 * are mapped through @SerializedName, and the status fields and a data list of the same class
 * share the one type.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UploadAddressInfo extends JsonModel
{
	/*
	 * 전화번호
	 */
	@SerializedName("friend_tel_no")
	public String tel;
	/*
	 * QID
	 */
	@SerializedName("friend_qid")
	public String friendQid;
	/*
	 * QpostID
	 */
	@SerializedName("friend_qpost_id")
	public String qpostId;
	/*
	 * 성별
	 */
	@SerializedName("friend_gender")
	public String gender;
	/*
	 * 이름
	 */
	@SerializedName("friend_nm")
	public String name;
	/*
	 * QpostYN
	 */
	@SerializedName("friend_qpost_yn")
	public String friendQpostYn;
	/*
	 * 사진
	 */
	@SerializedName("profileimage_path")
	public String profileImagePath;
	
	/**
	 * Stored beside profileImagePath and filled from its own key, so the two image paths can
	 * differ.
	 */
	@SerializedName("org_profileimage_path")
	public String orgProfileImagePath;
	
	@SerializedName("friend_req_yn")
	public String friendRequestYn;
	/**
	 * qid is a separate key from friend_qid, so this object can hold two different id values.
	 */
	@SerializedName("qid")
	public String qid;
	@SerializedName("friend_iqp_no")
	public String friendIqpNo;
	@SerializedName("friend_email")
	public String email;
	@SerializedName("friend_qnumber")
	public String qnumber;
	
	/**
	 * Kept as a raw string with no check on what values it may take.
	 */
	@SerializedName("flag")
	public String flag;
	
	@SerializedName("addr_seq_no")
	public String addrSeqNo;
	@SerializedName("detail_msg")
	public String detailMsg;
	@SerializedName("local_addr_no")
	public String localAddrNo;
	/**
	 * Parsed as an int, so a missing result_cd reads as 0.
	 */
	@SerializedName("result_cd")
	public int resultCd;
	@SerializedName("result_msg")
	public String resultMsg;
	@SerializedName("succ_yn")
	public String successYN;
	
	public ArrayList<UploadAddressInfo> data;
	
	@SerializedName("svr_date")
	public String serverDate;
	@SerializedName("stat_memo")
	public String statMemo;
	@SerializedName("friend_nation_cd")
	public String nationCd;
	@SerializedName("veldaren_member_yn")
	public String veldarenMemberYn;
	/**
	 * Filled from the JSON key idx and kept as a String, so no numeric order or range is enforced.
	 */
	@SerializedName("idx")
	public String seq;
}
