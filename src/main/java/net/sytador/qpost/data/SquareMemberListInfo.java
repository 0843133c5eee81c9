/*
 * Serializable holder for a square's member list page: Gson fills pageInfo from page_info and
 * member_list from member_list, and both lists have setters and getters.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SquareMemberListInfo implements Serializable{
	public SquareMemberListInfo data;
	
	@SerializedName("page_info")
	public ArrayList<MemberPageInfo> pageInfo;
	
	@SerializedName("member_list")
	public ArrayList<MemberListInfo> member_list;
	
	public void setPageInfo(ArrayList<MemberPageInfo> pageInfo){
		this.pageInfo = pageInfo;
	}
	
	public void setMember_list(ArrayList<MemberListInfo> member_list){
		this.member_list = member_list;
	}
	
	public ArrayList<MemberListInfo> getMember_list(){
		return member_list;
	}
	
	public ArrayList<MemberPageInfo> getPageInfo(){
		return pageInfo;
	}
}
