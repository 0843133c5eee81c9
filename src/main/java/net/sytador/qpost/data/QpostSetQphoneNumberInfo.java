/*
 * Gson target for setting a phone-number response: status fields plus a data list of entries of
 * the same class carrying ret_code and ret_msg.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QpostSetQphoneNumberInfo {

	@SerializedName("result_msg")
	public String resultMsg;
	@SerializedName("result_cd")
	public int resultCd;
	@SerializedName("succ_yn")
	public String successYN;
	@SerializedName("ret_code")
	public int retCode;
	@SerializedName("ret_msg")
	public String retMsg;
	public List<QpostSetQphoneNumberInfo> data;
}
