/*
 * Gson target for a favorite-friend response: public fields filled through @SerializedName keys,
 * with the status fields beside a data list whose entries reuse this class for each friend's phone
 * number, id, name, favorite flag and change date.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QpostMyFavoriteInfo {
	
	@SerializedName("result_msg")
	public String resultMsg;
	@SerializedName("result_cd")
	public int resultCd;
	@SerializedName("succ_yn")
	public String successYN;
	/**
	 * ret_code is kept as a String here, while result_cd is parsed as an int.
	 */
	@SerializedName("ret_code")
	public String retCode;
	@SerializedName("ret_desc")
	public String retDesc;
	@SerializedName("friend_tel_no")
	public String friendTelNo;
	@SerializedName("friend_qid")
	public String friendQid;
	@SerializedName("friend_nm")
	public String friendNm;
	@SerializedName("favorite_yn")
	public String favoriteYn;
	@SerializedName("chg_dt")
	public String chgDt;
	public ArrayList<QpostMyFavoriteInfo> data;
}
