/*
 * Gson target for a name-registration response, exposed through getters and setters. The status
 * fields sit at the top, and the data list holds entries of the same class.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QpostRegNameResltInfo {
	@SerializedName("result_msg")
	private String resultMsg;
	@SerializedName("succ_yn")
	private String successYN;
	/**
	 * Parsed as an int, so a missing ret_code reads as 0, which is the same value as a real zero
	 * code.
	 */
	@SerializedName("ret_code")
	private int retCode;
	@SerializedName("ret_desc")
	private String retDesc;
	@SerializedName("main_qid")
	private String mainQid;

	private List<QpostRegNameResltInfo> data;
	
	public List<QpostRegNameResltInfo> getData()
	{
		return data;	
	}

	public void setData(List<QpostRegNameResltInfo> data)
	{
		this.data = data;
	}
	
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

	public int getRetCode()
	{
		return retCode;
	}
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
	public String getRetDesc()
	{
		return retDesc;
	}
	public void setRetDesc(String retDesc)
	{
		this.retDesc = retDesc;
	}
	public String getMainQid() {
		return mainQid;
	}
	public void setMainQid(String mainQid) {
		this.mainQid = mainQid;
	}

}
