/*
 * Name-search result with a name and ID. The data key nests a list of the same type, so one class
 * models both the wrapper and each entry.
 */
package net.sytador.qpost.call.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QSearchNameMemberInfo {

	@SerializedName(value = "cust_nm") public String name;
	@SerializedName(value = "q_id") public String qID;
	@SerializedName(value = "data") public ArrayList<QSearchNameMemberInfo> resultMemberList;
}
