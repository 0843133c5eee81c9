/*
 * Turns a live-square server response into per-section lists of RoomInfo for display. Gson fills
 * the annotated fields from the JSON. A caller then passes the raw section data to makeMap, which
 * reads liveSquareSortInfo to learn which sections exist, converts each section's entries and
 * stores them in listMap under the section id. The getters read listMap by those ids. Search
 * paging grows the recommend section through addNextPageInfo, counted by pageNo and reset by
 * clearListData. makeMap may also shrink liveSquareSortInfo, so the sort list and listMap are
 * shared, mutable state.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sytador.qpost.adapter.QLogLiveSquareExpandableListAdapter;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.util.QUtil;

public class UpdateRoomInfo extends JsonModel implements Serializable {
    @SerializedName("succ_yn")
    private String successYN;
    @SerializedName("data")
    private UpdateRoomInfo data;
    @SerializedName("my_info")
    private ArrayList<SquareInfoForDB> followinfo;
    @SerializedName("livesquare_info")
    private ArrayList<LiveSquareSortInfo> liveSquareSortInfo;
    @SerializedName("recommend_page_info")
    private ArrayList<RecommendPageInfo> recommendPageInfo;

    /**
     * Maps a section id to its converted rooms; filled by makeMap and appended to by
     * addNextPageInfo. A section id that makeMap skipped has no entry here, so lookups for it
     * return null.
     */
    public HashMap<String, ArrayList<RoomInfo>> listMap = new HashMap<>();
    /**
     * Number of recommend pages held so far: starts at 1, rises by one per addNextPageInfo call,
     * and returns to 1 in clearListData.
     */
    private int pageNo = 1;

    /**
     * Does nothing unless both the sort list and dataStr are present; dataStr must be a JSON
     * object keyed by section id, each value an array of SquareInfo. A sort id with no key in
     * dataStr gets no listMap entry and stays in the sort list. Calling again replaces the entries
     * for the same ids.
     */
    public void makeMap(JsonElement dataStr, boolean isResult) {
        if (liveSquareSortInfo == null || dataStr == null)
            return;

        JsonObject dataObject = dataStr.getAsJsonObject();

        Gson gson = new Gson();
        // Removals are collected and applied after the loop, since removing from
        // liveSquareSortInfo while iterating over it would throw ConcurrentModificationException.
        ArrayList<LiveSquareSortInfo> removeSquareInfo = new ArrayList<>();
        for (LiveSquareSortInfo sortInfo : liveSquareSortInfo) {
                JsonElement content = dataObject.get(sortInfo.getId());
                ArrayList<RoomInfo> updateInfo = new ArrayList<>();
            if (content != null) {
                ArrayList<SquareInfo> list = gson.fromJson(content, new TypeToken<List<SquareInfo>>() {
                }.getType());
                for (SquareInfo roomInfo : list) {
                    if (QUtil.safeEqual(sortInfo.getId(), QLogLiveSquareExpandableListAdapter.MY_SQUARE_LIST) ||
                            QUtil.safeEqual(sortInfo.getId(), QLogLiveSquareExpandableListAdapter.JOIN_SQUARE_LIST)) {

                        // Only these two sections are converted with getUpdateRoomInfo rather than
                        // getDefaultRoomInfo, after ownerYn is set from which of the two the room
                        // came from.
                        if (QUtil.safeEqual(sortInfo.getId(), QLogLiveSquareExpandableListAdapter.MY_SQUARE_LIST)) {
                            roomInfo.ownerYn = "Y";
                        } else {
                            roomInfo.ownerYn = "N";
                        }


                        updateInfo.add(roomInfo.getUpdateRoomInfo());

                    } else if (QUtil.safeEqual(sortInfo.getId(), QLogLiveSquareExpandableListAdapter.CREW_SQUARE_LIST)) {
                        // Crew rooms first pass their room number to ChattingTable.clearChatRoom,
                        // then are listed with default room info.
                        ChattingTable.clearChatRoom(roomInfo.getRoomNumber());
                        updateInfo.add(roomInfo.getDefaultRoomInfo());

                    } else {
                        updateInfo.add(roomInfo.getDefaultRoomInfo());
                    }
                }

                // Outside a result refresh, empty crew/recommend sections are dropped from the sort list
                if (!isResult && (QUtil.safeEqual(sortInfo.getId(), QLogLiveSquareExpandableListAdapter.CREW_SQUARE_LIST) ||
                        QUtil.safeEqual(sortInfo.getId(), QLogLiveSquareExpandableListAdapter.RECOMMEND_SQUARE_LIST))) {
                    // Example: with isResult false and a crew array of [], the crew sort entry is
                    // removed and no listMap entry is made; with isResult true, the same input
                    // stores an empty list.
                    if (updateInfo.size() == 0) {
                        removeSquareInfo.add(sortInfo);
                    } else {
                        listMap.put(sortInfo.getId(), updateInfo);
                    }
                } else {
                    listMap.put(sortInfo.getId(), updateInfo);
                }
            }
        }

        if (removeSquareInfo.size() == 0) return;
        for (LiveSquareSortInfo sortInfo : removeSquareInfo) {
            liveSquareSortInfo.remove(sortInfo);
        }
    }

    /**
     * Parses a full response through the inherited JsonModel.fromJson; the result's listMap stays
     * empty until makeMap is called on it.
     */
    public UpdateRoomInfo get(String response) {
        return super.fromJson(response, UpdateRoomInfo.class);
    }

    public HashMap<String, ArrayList<RoomInfo>> getListMap() {
        return listMap;
    }

    public UpdateRoomInfo getData() {
        return data;
    }

    public ArrayList<SquareInfoForDB> getfollowInfo() {
        return followinfo;
    }

    public ArrayList<LiveSquareSortInfo> getLivesquareSortInfo() {
        return liveSquareSortInfo;
    }

    /**
     * This getter and the two that follow return null when listMap holds no entry for their
     * section id.
     */
    public ArrayList<RoomInfo> getMyOwnershipLiveforumList() {
        ArrayList<RoomInfo> ownershipLivesquareInfo = null;
        if (listMap != null) {
            ownershipLivesquareInfo = listMap.get(QLogLiveSquareExpandableListAdapter.MY_SQUARE_LIST);
            if (ownershipLivesquareInfo == null) ownershipLivesquareInfo = null;
        }
        return ownershipLivesquareInfo;
    }

    public ArrayList<RoomInfo> getCrewList() {
        ArrayList<RoomInfo> crewLivesquareInfo = null;
        if (listMap != null) {
            crewLivesquareInfo = listMap.get(QLogLiveSquareExpandableListAdapter.CREW_SQUARE_LIST);
            if (crewLivesquareInfo == null) crewLivesquareInfo = null;
        }
        return crewLivesquareInfo;
    }

    public ArrayList<RoomInfo> getMyLiveforumList() {
        ArrayList<RoomInfo> followLivesquareInfo = null;
        if (listMap != null) {
            followLivesquareInfo = listMap.get(QLogLiveSquareExpandableListAdapter.JOIN_SQUARE_LIST);
            if (followLivesquareInfo == null) followLivesquareInfo = null;
        }
        return followLivesquareInfo;
    }

    // The sections of a search result, by their keys in listMap; null when absent.
    public ArrayList<RoomInfo> getSearchOwnershipListData() {
        return listMap.get(QLogLiveSquareExpandableListAdapter.MY_SQUARE_LIST);
    }

    public ArrayList<RoomInfo> getSearchJoinListData() {
        return listMap.get(QLogLiveSquareExpandableListAdapter.JOIN_SQUARE_LIST);
    }

    /**
     * This section is looked up by a literal id rather than by an adapter constant.
     */
    public ArrayList<RoomInfo> getSearchMamemonLiveforumListData() {
        return listMap.get("mamemon_liveforum_list");
    }

    public ArrayList<RoomInfo> getSearchCharityLiveforumListData() {
        return listMap.get(QLogLiveSquareExpandableListAdapter.CHARITY_SQUARE_LIST);
    }

    public ArrayList<RoomInfo> getSearchRecommendListData() {
        return listMap.get(QLogLiveSquareExpandableListAdapter.RECOMMEND_SQUARE_LIST);
    }

    public RecommendPageInfo getRecommendPageInfo() {
        // Only the first element is used; an absent or empty array yields null.
        return recommendPageInfo != null && recommendPageInfo.size() > 0 ? recommendPageInfo.get(0) : null;
    }

    /**
     * Expects both this object and the given page to hold a recommend section in listMap; the
     * page's rooms are appended after the current ones, in their order.
     */
    public void addNextPageInfo(UpdateRoomInfo recommendPageInfo) {
        pageNo++;
        listMap.get(QLogLiveSquareExpandableListAdapter.RECOMMEND_SQUARE_LIST).addAll(recommendPageInfo.getListMap().get(QLogLiveSquareExpandableListAdapter.RECOMMEND_SQUARE_LIST));
    }

    public int getPageNo() {
        return pageNo;
    }

    /** Drops the search result's sections and paging, so the next search starts empty. */
    public void clearListData() {
        listMap.clear();
        pageNo = 1;
    }

    /**
     * Returns the result of QUtil.safeEqualYn on the "succ_yn" value.
     */
    public boolean isSuccessYN() {
        return QUtil.safeEqualYn(successYN);
    }

    /**
     * 페이징 처리시 계속 호출 되는 데이터
     */
    public class RecommendPageInfo implements Serializable {
        /**
         * Both totals are kept as the strings the JSON carries; no number parsing happens here.
         */
        @SerializedName("search_total_count")
        private String search_total_count;
        @SerializedName("search_total_page")
        private String search_total_page;

        public String getSearch_total_count() {
            return search_total_count;
        }

        public String getSearch_total_page() {
            return search_total_page;
        }
    }
}
