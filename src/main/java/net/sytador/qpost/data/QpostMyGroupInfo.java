/*
 * Gson target for a group-list response: status fields plus a data list whose entries reuse this
 * class, one per group, carrying its sequence number, name, processing code and type code.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QpostMyGroupInfo {

	@SerializedName("result_msg")
	public String resultMsg;
	@SerializedName("result_cd")
	public int resultCd;
	@SerializedName("succ_yn")
	public String successYN;
	@SerializedName("svr_date")
	public String svrDate;
	@SerializedName("group_seq_no")
	public String groupSeqNo;
	@SerializedName("group_nm")
	public String groupNm;
	@SerializedName("proc_gbn")
	public String procGbn;
	@SerializedName("type_cd")
	public String typeCd;
	public ArrayList<QpostMyGroupInfo> data;
}
