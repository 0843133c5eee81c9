/*
 * Gson target for the response to a group change, with a static helper that parses an APIModel and
 * returns the first record.
 */
package net.sytador.qpost.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QpostSetMyGroupInfo {

	@SerializedName("result_msg")
	public String resultMsg;
	@SerializedName("result_cd")
	public int resultCd;
	@SerializedName("succ_yn")
	public String successYN;
	@SerializedName("ret_code")
	public int retCode;
	@SerializedName("ret_desc")
	public String retDesc;
	@SerializedName("chg_dt")
	public String chgDt;
	@SerializedName("ret_group_seq_no")
	public String retGroupSeq;
	@SerializedName("ret_group_nm")
	public String retGroupNm;
	@SerializedName("svr_date")
	public String svrDate;
	public ArrayList<QpostSetMyGroupInfo> data;

	/**
	 * Parses response.getResultData() with a new Gson instance and unwraps the nested list. For
	 * example, data holding two records returns the first. It returns null when the parse gives
	 * null or when data is missing or empty. A malformed JSON string makes fromJson throw, and
	 * that exception reaches the caller.
	 */
	public static QpostSetMyGroupInfo getData(APIModel response) {
		Gson gson = new Gson();
		QpostSetMyGroupInfo data = gson.fromJson(response.getResultData(), QpostSetMyGroupInfo.class);
		return data != null && data.data != null && data.data.size() > 0 ? data.data.get(0) : null;
	}
}
