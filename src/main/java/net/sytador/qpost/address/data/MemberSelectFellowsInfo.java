/*
 * Represents one group of a member selection list, holding either friends or live forum entries
 * plus an expanded flag. Friends are also indexed by pid in personDic.
 */
package net.sytador.qpost.address.data;

import java.util.ArrayList;
import java.util.HashMap;

public class MemberSelectFellowsInfo {

    private int count;
    private boolean isExpanded;

    public ArrayList<FriendInfo> personList;
    public ArrayList<MyLiveForumData> myLiveForumList;

    // pid 로 친구 정보를 찾기 위한 Dictionary
    public HashMap<Long, FriendInfo> personDic;

    public MemberSelectFellowsInfo() {
        this.personList = new ArrayList<>();
        this.myLiveForumList = new ArrayList<>();
        this.personDic = new HashMap<>();
    }

    public void setPersonList(ArrayList<FriendInfo> personList) {
        // personDic is not cleared here, so entries from an earlier list stay. A repeated pid
        // keeps the last friend, and a null list leaves the dictionary as it was.
        this.personList = personList;

        if (this.personList != null) {
            for (FriendInfo info : this.personList) {
                personDic.put(info.getPid(), info);
            }
        }

    }

    public void setMyLiveForumData(MyLiveForumData data) {
        myLiveForumList.add(data);
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public int getCount() {
        // Friends take precedence when present: 3 friends and 5 forum entries give 3, and no
        // friends give 5. The stored count field is not consulted.
        return (personList != null && personList.size() > 0) ? personList.size() : myLiveForumList.size();
    }

    public void setCountData(int arrayToIndex) {
        this.count = arrayToIndex;
    }

    public ArrayList<FriendInfo> getPersonList() {
        return personList;
    }

    public ArrayList<MyLiveForumData> getLiveForumList() {
        return myLiveForumList;
    }
}
