package net.sytador.qpost.main.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import net.sytador.qpost.address.data.FollowStoreInfo;
import net.sytador.qpost.call.data.CallHistoryInfo;
import net.sytador.qpost.database.table.CallLogTable;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.message.data.chatroom.InquiryGroupInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The app's in-memory logs, read by the log screens: chat rooms by room number (with the message
 * tabs and their unread badges), live square rooms, seller inquiries and call history. The
 * inquiry and call logs are filled from the database on first use.
 */
public class VeldarenLog {

    /** The kinds of log, each with its load state; QMessage also keeps its selected tab. */
    public enum LogType {
        QMessage, QCall, INQUIRY, LIVEFORUM;

        private boolean isLoaded;
        private boolean isSort;
        private boolean isExcute;
        private int tab;

        public boolean isLoaded() {
            return isLoaded;
        }

        public void setIsLoaded(boolean loaded) {
            isLoaded = loaded;
        }

        public boolean isSort() {
            return isSort;
        }

        public void setIsSort(boolean sort) {
            isSort = sort;
        }

        public boolean isExcute() {
            return isExcute;
        }

        public void setIsExcute(boolean excute) {
            isExcute = excute;
        }

        public int getTab() {
            return tab;
        }

        public void setTab(int tab) {
            this.tab = tab;
        }
    }

    /** Message tabs: friends, shop inquiries, followed stores. */
    private static final int TAB_FRIEND = 0;
    private static final int TAB_SHOP = 1;
    private static final int TAB_FOLLOWING = 2;

    /** The service's own accounts (notices and live help), as a quoted SQL list. */
    private static final String[] SYSTEM_ACCOUNTS = {"15525470491", "16557792291", "15557791091", "19557792191", "18557791991"};

    private final LinkedHashMap<String, RoomInfo> roomMap = new LinkedHashMap<>();
    private ArrayList<RoomInfo> liveSquareOwnerList = new ArrayList<>();
    private ArrayList<RoomInfo> liveSquareJoinList = new ArrayList<>();
    private final ArrayList<InquiryGroupInfo> inquiryInfoList = new ArrayList<>();
    private final ArrayList<CallHistoryInfo> callHistoryList = new ArrayList<>();

    private Fragment chatRoomFragment;

    private String msgBadgeQfriend = "";
    private String msgBadgeQoo10 = "";
    private String msgBadgeFollowing = "";
    private String msgBadgeQnANego = "";

    // ---- chat rooms ----

    public synchronized void addMapRoomInfo(RoomInfo roomInfo) {
        if (roomInfo == null || TextUtils.isEmpty(roomInfo.getRoom_no())) return;
        roomMap.put(roomInfo.getRoom_no(), roomInfo);
    }

    public synchronized RoomInfo getChatLog(String roomNo) {
        return roomNo == null ? null : roomMap.get(roomNo);
    }

    public RoomInfo getTweetLog(String roomNo) {
        return getChatLog(roomNo);
    }

    public synchronized void deleteChatRoom(String roomNo) {
        if (roomNo != null) roomMap.remove(roomNo);
    }

    public synchronized void deleteMessageLogAll() {
        roomMap.clear();
    }

    /** All rooms, newest (and pinned) first. */
    public synchronized ArrayList<RoomInfo> getChatGroupInfoList() {
        ArrayList<RoomInfo> list = new ArrayList<>(roomMap.values());
        Collections.sort(list);
        return list;
    }

    public ArrayList<RoomInfo> getQmessageList() {
        return getChatGroupInfoList();
    }

    private static int tabOf(RoomInfo room) {
        if (room.isInquiry()) return TAB_SHOP;
        if (room.isStoreRoom() || room.isShoppingTweet()) return TAB_FOLLOWING;
        return TAB_FRIEND;
    }

    /** The rooms of the message tab selected in LogType.QMessage. */
    public ArrayList<RoomInfo> getCurrentTabRoomList() {
        int tab = LogType.QMessage.getTab();
        ArrayList<RoomInfo> list = new ArrayList<>();
        for (RoomInfo room : getChatGroupInfoList()) {
            if (tabOf(room) == tab) list.add(room);
        }
        return list;
    }

    /** The tab of the most recent room, or the friends tab when there is none. */
    public int getActiveMessageTab() {
        ArrayList<RoomInfo> rooms = getChatGroupInfoList();
        return rooms.isEmpty() ? TAB_FRIEND : tabOf(rooms.get(0));
    }

    private static int unread(String count) {
        try {
            return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String badge(int count) {
        return count <= 0 ? "" : count > 99 ? "99+" : String.valueOf(count);
    }

    /** Recounts the unread messages of each message tab. */
    public void calNewReadCnt() {
        int[] counts = new int[3];
        for (RoomInfo room : getChatGroupInfoList()) {
            counts[tabOf(room)] += unread(room.getNotReadCnt());
        }
        msgBadgeQfriend = badge(counts[TAB_FRIEND]);
        msgBadgeQoo10 = badge(counts[TAB_SHOP]);
        msgBadgeFollowing = badge(counts[TAB_FOLLOWING]);
    }

    public String getMsgBadgeQfriend() {
        return msgBadgeQfriend;
    }

    public String getMsgBadgeQoo10() {
        return msgBadgeQoo10;
    }

    public String getMsgBadgeFollowing() {
        return msgBadgeFollowing;
    }

    public String getMsgBadgeQnANego() {
        return msgBadgeQnANego;
    }

    /** The Q&A badge: the unread messages of the inquiry rooms. */
    public void setInquiryRoomNotReadMsg(List<FollowStoreInfo> inquiryRooms) {
        int count = 0;
        if (inquiryRooms != null) {
            for (FollowStoreInfo room : inquiryRooms) count += unread(room.getNot_read_cnt());
        }
        msgBadgeQnANego = badge(count);
    }

    public VeldarenLog setChatRoomFragmetn(Fragment fragment) {
        chatRoomFragment = fragment;
        return this;
    }

    /** Reloads the chat rooms from the database off the main thread, then runs onLoaded on it. */
    public void getMessageLog(final Runnable onLoaded) {
        new Thread(() -> {
            ChattingTable.loadMessageLogList(VeldarenLog.this);
            calNewReadCnt();
            if (onLoaded != null) new Handler(Looper.getMainLooper()).post(onLoaded);
        }, "VeldarenLog").start();
    }

    /** Drops the store feed rooms, which belong to the nation that was shown. */
    public synchronized void initShoppingTeet() {
        Iterator<RoomInfo> it = roomMap.values().iterator();
        while (it.hasNext()) {
            if (it.next().isShoppingTweet()) it.remove();
        }
    }

    public String getSystemAccount() {
        StringBuilder builder = new StringBuilder();
        for (String qid : SYSTEM_ACCOUNTS) {
            if (builder.length() > 0) builder.append(',');
            builder.append('\'').append(qid).append('\'');
        }
        return builder.toString();
    }

    // ---- live squares ----

    public void setLiveSquareOwnerList(ArrayList<RoomInfo> list) {
        liveSquareOwnerList = list == null ? new ArrayList<>() : list;
    }

    public void setLiveSquareJoinList(ArrayList<RoomInfo> list) {
        liveSquareJoinList = list == null ? new ArrayList<>() : list;
    }

    public ArrayList<RoomInfo> getMyOwnerListData() {
        return liveSquareOwnerList;
    }

    public ArrayList<RoomInfo> getJoinListData() {
        return liveSquareJoinList;
    }

    public VeldarenLog getLiveForumLog() {
        return this;
    }

    /**
     * The square rooms among the chat rooms (the live talk rooms the square list keeps in the
     * chat table), which SquareLogFragment splits into those the user owns and those joined.
     */
    public synchronized ArrayList<RoomInfo> getChatLiveForumList() {
        ArrayList<RoomInfo> list = new ArrayList<>();
        for (RoomInfo room : roomMap.values()) {
            if (room.isLiveTalk()) list.add(room);
        }
        return list;
    }

    public void forumSort() {
        Collections.sort(liveSquareOwnerList);
        Collections.sort(liveSquareJoinList);
        LogType.LIVEFORUM.setIsSort(true);
    }

    // ---- seller inquiries ----

    /** The inquiry log, loaded from the database when it is not loaded yet. */
    public synchronized VeldarenLog getMyInquiryLog() {
        if (!LogType.INQUIRY.isLoaded()) {
            inquiryInfoList.clear();
            ChattingTable.loadMyInquiryLogList(this);
        }
        return this;
    }

    public ArrayList<InquiryGroupInfo> getInquiryInfoList() {
        return inquiryInfoList;
    }

    public void _addMyInquiryInfo(InquiryGroupInfo info) {
        if (info != null) inquiryInfoList.add(info);
    }

    // ---- call history ----

    /** The call log, loaded from the database (newest page) when it is not loaded yet. */
    public synchronized VeldarenLog getVeldarenCallLog() {
        if (!LogType.QCall.isLoaded()) {
            callHistoryList.clear();
            CallLogTable.loadCallLogList(this, null, 0);
        }
        return this;
    }

    public ArrayList<CallHistoryInfo> getCallHistoryList() {
        return callHistoryList;
    }

    public synchronized void _addCallHistory(CallHistoryInfo info) {
        if (info == null) return;
        for (CallHistoryInfo existing : callHistoryList) {
            if (existing.getHid() == info.getHid()) return;
        }
        callHistoryList.add(info);
    }

    /** Newest call (highest hid) first. */
    public synchronized void callSort() {
        Collections.sort(callHistoryList, (a, b) -> Integer.compare(b.getHid(), a.getHid()));
    }

    /** Removes a call given as its quoted hid ("'12'"). */
    public synchronized void deleteCallLog(String hidStr) {
        if (hidStr == null) return;
        String hid = hidStr.replace("'", "").trim();
        Iterator<CallHistoryInfo> it = callHistoryList.iterator();
        while (it.hasNext()) {
            if (hid.equals(it.next().getHidStr())) it.remove();
        }
    }

    public synchronized void deleteCallLogAll() {
        callHistoryList.clear();
    }

    /** Forgets every log of the signed-out user. */
    public synchronized void logout() {
        roomMap.clear();
        liveSquareOwnerList = new ArrayList<>();
        liveSquareJoinList = new ArrayList<>();
        inquiryInfoList.clear();
        callHistoryList.clear();
        chatRoomFragment = null;
        msgBadgeQfriend = msgBadgeQoo10 = msgBadgeFollowing = msgBadgeQnANego = "";
        for (LogType type : LogType.values()) {
            type.setIsLoaded(false);
            type.setIsSort(false);
            type.setIsExcute(false);
            type.setTab(0);
        }
    }
}
