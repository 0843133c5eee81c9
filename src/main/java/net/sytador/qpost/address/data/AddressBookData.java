/*
 * Process-wide store for the address book screens: friend groups, talk groups, the address-book
 * group, call history and the member counts, all reached through getInstance. Each setter keeps
 * the reference it is given, so a caller that later changes a list or group changes what every
 * other reader sees. setMyGroupInfo and setTalkGroupList also rename the group they receive, and
 * setVeldarenGroupInfo sets the group's show-all flag from the stored friend filter. Only the
 * creation of the instance is synchronized; no other access is.
 */
package net.sytador.qpost.address.data;

import java.util.ArrayList;

import net.sytador.qpost.call.data.CallHistoryInfo;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;

/**
 * 주소록 Data 를 관리 하는 싱글톤 클래스
 */
public class AddressBookData {

    /**
     * volatile ensures other threads see the instance written in getInstance only after it is
     * fully built, which the double-checked locking relies on.
     */
    private static volatile AddressBookData sInstance;

    private GroupInfo myGroupInfo;
    private GroupInfo veldarenGroupInfo;
    private GroupInfo favoriteGroupInfo;
    private GroupInfo newFriendGroupInfo;
    private ArrayList<GroupInfo> groupInfoList;

    private GroupInfo talkGroup;
    private ArrayList<GroupInfo> talkGroupChildList;

    private GroupInfo addressBookGroupInfo;
    private ArrayList<CallHistoryInfo> callHistoryList;

    private ArrayList<GroupInfo> saGroupInfoList;

    private ArrayList<RoomInfo> chatGroupList;

    /**
     * Counts are stored as callers give them; nothing here recomputes them from the group lists.
     */
    private int groupMemberCount;
    private int talkGroupMemberCount;

    public static AddressBookData getInstance() {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (AddressBookData.class) {
                if (sInstance == null) {
                    sInstance = new AddressBookData();
                }
            }
        }

        return sInstance;
    }

    public int getGroupMemberCount() {
        return groupMemberCount;
    }

    public void setGroupMemberCount(int groupMemberCount) {
        this.groupMemberCount = groupMemberCount;
    }

    public int getTalkGroupMemberCount() {
        return talkGroupMemberCount;
    }

    public void setTalkGroupMemberCount(int talkGroupMemberCount) {
        this.talkGroupMemberCount = talkGroupMemberCount;
    }

    public GroupInfo getVeldarenGroupInfo() {
        return veldarenGroupInfo;
    }

    public void setVeldarenGroupInfo(GroupInfo veldarenList) {
        this.veldarenGroupInfo = veldarenList;

        // The filter is read each time a group is set, so a changed preference takes effect on the
        // next call. Value 0 turns show-all on, 1 turns it off, and any other value leaves the
        // group's own flag as it came.
        int filterValue = SharedPreferenceManager.getInstance().getFriendFilterValue();

        // 친구 필터 값에 따라 전체 보기 여부를 설정
        switch (filterValue) {
            case 0:
                veldarenGroupInfo.setShowAll(true);
                break;

            case 1:
                veldarenGroupInfo.setShowAll(false);
                break;

            default:
                break;
        }
    }

    public GroupInfo getNewFriendGroupInfo() {
        return newFriendGroupInfo;
    }

    public void setNewFriendGroupInfo(GroupInfo newFriendList) {
        this.newFriendGroupInfo = newFriendList;
    }

    public GroupInfo getFavoriteGroupInfo() {
        return favoriteGroupInfo;
    }

    public void setFavoriteGroupInfo(GroupInfo favoriteList) {
        this.favoriteGroupInfo = favoriteList;
    }

    public GroupInfo getMyGroupInfo() {
        return myGroupInfo;
    }

    public void setMyGroupInfo(GroupInfo myInfoList, String myInfoName) {
        this.myGroupInfo = myInfoList;
        // The passed group must not be null, and its name is overwritten on the caller's own
        // object.
        this.myGroupInfo.setName(myInfoName);
    }

    public ArrayList<GroupInfo> getGroupInfoList() {
        return groupInfoList;
    }

    public void setGroupInfoList(ArrayList<GroupInfo> groupInfo) {
        this.groupInfoList = groupInfo;
    }

    public GroupInfo getTalkGroupList() {
        return talkGroup;
    }

    public void setTalkGroupList(GroupInfo talkGroupList, String talkGroupName) {
        // Although named as a list, this holds a single group; as in setMyGroupInfo, the object
        // passed in is renamed in place.
        this.talkGroup = talkGroupList;
        this.talkGroup.setName(talkGroupName);
    }

    public ArrayList<GroupInfo> getTalkGroupChildList() {
        return talkGroupChildList;
    }

    public void setTalkGroupChildList(ArrayList<GroupInfo> talkGroupChildList) {
        this.talkGroupChildList = talkGroupChildList;
    }

    public GroupInfo getAddressBookGroupInfo() {
        return addressBookGroupInfo;
    }

    public void setAddressBookGroupInfo(GroupInfo addressBookGroupInfo) {
        this.addressBookGroupInfo = addressBookGroupInfo;
    }

    public ArrayList<CallHistoryInfo> getCallHistoryList() {
        return callHistoryList;
    }

    public void setCallHistoryList(ArrayList<CallHistoryInfo> callHistoryList) {
        this.callHistoryList = callHistoryList;
    }

    public ArrayList<GroupInfo> getSaGroupInfoList() {
        return saGroupInfoList;
    }

    public void setSaGroupInfoList(ArrayList<GroupInfo> saGroupInfoList) {
        this.saGroupInfoList = saGroupInfoList;
    }
}
