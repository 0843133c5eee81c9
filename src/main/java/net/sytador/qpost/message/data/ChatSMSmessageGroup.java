/*
 * Holds one named, typed group of SMS chat messages as a plain mutable bean; the three fields are
 * only read and written through their getters and setters.
 */
package net.sytador.qpost.message.data;

import java.util.ArrayList;

public class ChatSMSmessageGroup {

	private String smsGroupType;
	private String smsGroupName;
	private ArrayList<ChatSMSmessageInfo> smsMessageList;
	
	public ArrayList<ChatSMSmessageInfo> getSmsMessageList() {
		return smsMessageList;
	}
	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show
	 * through getSmsMessageList.
	 */
	public void setSmsMessageList(ArrayList<ChatSMSmessageInfo> smsMessageList) {
		this.smsMessageList = smsMessageList;
	}
	public String getSmsGroupType() {
		return smsGroupType;
	}
	public void setSmsGroupType(String smsGroupType) {
		this.smsGroupType = smsGroupType;
	}
	public String getSmsGroupName() {
		return smsGroupName;
	}
	public void setSmsGroupName(String smsGroupName) {
		this.smsGroupName = smsGroupName;
	}
}
