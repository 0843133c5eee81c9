/*
 * Gson target for a customer search response: status fields plus a data list whose entries reuse
 * this class for each found member's image path, id, phone number and member kind.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QpostSearchCustInfo {
	
	@SerializedName("profileimage_path")
	public String profileimagePath;
	@SerializedName("q_id")
	public String qId;
	@SerializedName("hp_no")
	public String hpNo;
	@SerializedName("member_kind")
	public String memberKind;
	@SerializedName("result_msg")
	public String resultMsg;
	@SerializedName("result_cd")
	public int resultCd;
	@SerializedName("succ_yn")
	public String successYN;
	public ArrayList<QpostSearchCustInfo> data;
}
