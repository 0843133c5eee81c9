/*
 * Gson target for a web-address lookup response: status fields plus a data list whose entries
 * reuse this class for a phone number, customer name, mobile number and a Y/N flag.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QpostWebAddressInfo {

	@SerializedName("result_msg")
	public String resultMsg;
	@SerializedName("result_cd")
	public int resultCd;
	@SerializedName("succ_yn")
	public String successYN;
	@SerializedName("qphone_no")
	public String qphoneNo;
	@SerializedName("cust_nm")
	public String custNm;
	@SerializedName("hp_no")
	public String hpNo;
	@SerializedName("qpost_yn")
	public String qpostYn;
	public ArrayList<QpostWebAddressInfo> data;
}
