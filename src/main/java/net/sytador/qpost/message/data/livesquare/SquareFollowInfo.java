/*
 * Gson model of a square follow response. get parses JSON, and the parsed object's data field may
 * hold the nested payload. updateRoomInfoToForumInfoFollow turns the SquareInfo groups in ls_list
 * into one RoomInfo list per group, skipping the current room and summing unread counts. The list
 * getters and getNotReadCnt expose that result, so they are empty or zero until the update has
 * run.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.util.QUtil;

public class SquareFollowInfo extends APIModel implements Serializable {

    //Variable
    @SerializedName("ls_list")
    private SquareListInfo ls_list;

    /**
     * Elements use the address.data SquareInfo, written in full because it is not the SquareInfo
     * that SquareListInfo resolves within this package.
     */
    @SerializedName("sc_list")
    private ArrayList<net.sytador.qpost.address.data.SquareInfo> sc_list;

    /**
     * The response wraps its payload in an object of this same type under data. Gson leaves this
     * null when the key is absent.
     */
    @SerializedName("data")
    private SquareFollowInfo data;

    /**
     * Only updateRoomInfoToForumInfoFollow changes this, and only by adding. clearListData leaves
     * it as is, so repeated updates on one instance keep adding to the same total.
     */
    private int notReadCnt = 0;

    /**
     * The five RoomInfo lists start empty and are refilled by the update. clearListData calls
     * clear on each, so none may be null when it runs.
     */
    private ArrayList<RoomInfo> myOwnershipLiveforumList = new ArrayList<>(); //내소유 구독
    private ArrayList<RoomInfo> joinListData = new ArrayList<>();             //그룹구독
    private ArrayList<RoomInfo> recommendListData = new ArrayList<>();        //추천스퀘어

    private ArrayList<RoomInfo> mamemonListData = new ArrayList<>();
    private ArrayList<RoomInfo> charityListData = new ArrayList<>();

    //Class
    public class SquareListInfo {


        //Variable
        @SerializedName("my_ownership_liveforum_list")
        private ArrayList<SquareInfo> ownerSquareList;

        @SerializedName("my_liveforum_list")
        private ArrayList<SquareInfo> myLiveforumList;

        @SerializedName("recommend_liveforum_list")
        private ArrayList<SquareInfo> recommendLiveforumList;

        @SerializedName("mamemon_liveforum_list")
        private ArrayList<SquareInfo> mamemonLiveforumList;

        @SerializedName("charity_liveforum_list")
        private ArrayList<SquareInfo> charityLiveforumList;

        //Getter

        public ArrayList<SquareInfo> getOwnerSquareList() {
            return ownerSquareList;
        }

        public ArrayList<SquareInfo> getMyLiveforumList() {
            return myLiveforumList;
        }

        public ArrayList<SquareInfo> getRecommendLiveforumList() {
            return recommendLiveforumList;
        }

        public ArrayList<SquareInfo> getMamemonLiveforumList() {
            return mamemonLiveforumList;
        }

        public ArrayList<SquareInfo> getCharityLiveforumList() {
            return charityLiveforumList;
        }
    }

    /**
     * Returns what APIModel.fromJson builds from jsonStr for this class. The instance it is called
     * on is used only to reach that method.
     */
    public SquareFollowInfo get(String jsonStr) {
        return fromJson(jsonStr, SquareFollowInfo.class);
    }

    //Getter
    public SquareFollowInfo getData() {
        return data;
    }

    public ArrayList<net.sytador.qpost.address.data.SquareInfo> getSc_list() {
        return sc_list;
    }

    /**
     * Clears the five lists, then walks the owner, joined, mamemon, charity and recommended groups
     * of ls_list in that order. It appends one RoomInfo per square except the square whose room
     * number equals currentRoomNo. For example, with currentRoomNo "7" and owner rooms 7 and 9,
     * room 7 is skipped and only room 9 lands in the owner list, with its unread count added to
     * notReadCnt.
     */
    public void updateRoomInfoToForumInfoFollow(String currentRoomNo) {
        clearListData();

        RoomInfo roomInfo;
        // With no ls_list the lists stay empty and notReadCnt is unchanged.
        if (ls_list != null) {
            if (ls_list.getOwnerSquareList() != null) {
                for (SquareInfo roomData : ls_list.getOwnerSquareList()) {
                    if (!QUtil.safeEqual(currentRoomNo, roomData.getRoomNumber())) {
                        // Joined squares take getUpdateRoomInfo. The others fall back to
                        // getDefaultRoomInfo with the join flag forced to false, but they still go
                        // into this group's list.
                        if (QUtil.safeEqualYn(roomData.join_yn)) {
                            roomInfo = roomData.getUpdateRoomInfo();
                        } else {
                            //가입안한 내소유는 추천정보로..
                            roomInfo = roomData.getDefaultRoomInfo();
                            roomInfo.setIsJoinYn(false);
                        }
                        myOwnershipLiveforumList.add(roomInfo);
                        // Unread counts from each kept room in this group and the next three add
                        // up. Recommended rooms add nothing.
                        notReadCnt += roomInfo.getNotReadCntToInt();
                    }
                }
            }

            // Same join handling as the owner group, feeding joinListData.
            if (ls_list.getMyLiveforumList() != null) {
                for (SquareInfo roomData : ls_list.getMyLiveforumList()) {
                    if (!QUtil.safeEqual(currentRoomNo, roomData.getRoomNumber())) {
                        if (QUtil.safeEqualYn(roomData.join_yn)) {
                            roomInfo = roomData.getUpdateRoomInfo();
                        } else {
                            roomInfo = roomData.getDefaultRoomInfo();
                            roomInfo.setIsJoinYn(false);
                        }
                        joinListData.add(roomInfo);
                        notReadCnt += roomInfo.getNotReadCntToInt();
                    }
                }
            }

            // Same rule again, feeding mamemonListData.
            if (ls_list.getMamemonLiveforumList() != null) {
                for (SquareInfo roomData : ls_list.getMamemonLiveforumList()) {
                    if (!QUtil.safeEqual(currentRoomNo, roomData.getRoomNumber())) {
                        if (QUtil.safeEqualYn(roomData.join_yn)) {
                            roomInfo = roomData.getUpdateRoomInfo();
                        } else {
                            roomInfo = roomData.getDefaultRoomInfo();
                            roomInfo.setIsJoinYn(false);
                        }
                        mamemonListData.add(roomInfo);
                        notReadCnt += roomInfo.getNotReadCntToInt();
                    }
                }
            }

            // Same rule again, feeding charityListData.
            if (ls_list.getCharityLiveforumList() != null) {
                for (SquareInfo roomData : ls_list.getCharityLiveforumList()) {
                    if (!QUtil.safeEqual(currentRoomNo, roomData.getRoomNumber())) {
                        if (QUtil.safeEqualYn(roomData.join_yn)) {
                            roomInfo = roomData.getUpdateRoomInfo();
                        } else {
                            roomInfo = roomData.getDefaultRoomInfo();
                            roomInfo.setIsJoinYn(false);
                        }
                        charityListData.add(roomInfo);
                        notReadCnt += roomInfo.getNotReadCntToInt();
                    }
                }
            }

            // Recommended squares always use the default RoomInfo, with no join check and no
            // unread count.
            if (ls_list.getRecommendLiveforumList() != null) {
                for (SquareInfo roomData : ls_list.getRecommendLiveforumList()) {
                    if (!QUtil.safeEqual(currentRoomNo, roomData.getRoomNumber())) {
                        roomInfo = roomData.getDefaultRoomInfo();
                        recommendListData.add(roomInfo);
                    }
                }
            }
        }
    }

    public ArrayList<RoomInfo> getOwnerData() {
        return myOwnershipLiveforumList == null ? null : myOwnershipLiveforumList;
    }

    public ArrayList<RoomInfo> getJoinListData() {
        return joinListData == null ? null : joinListData;
    }

    public ArrayList<RoomInfo> getRecommendListData() {
        return recommendListData;
    }

    public ArrayList<RoomInfo> getMamemonListData() {
        return mamemonListData;
    }

    public ArrayList<RoomInfo> getCharityListData() {
        return charityListData;
    }

    /**
     * Setters replace the list reference. Passing null makes the next clearListData, and so the
     * next update, throw a NullPointerException.
     */
    public void setCharityListData(ArrayList<RoomInfo> charityListData) {
        this.charityListData = charityListData;
    }

    public void setJoinListData(ArrayList<RoomInfo> joinListData) {
        this.joinListData = joinListData;
    }

    public void setMamemonListData(ArrayList<RoomInfo> mamemonListData) {
        this.mamemonListData = mamemonListData;
    }

    public void setMyOwnershipLiveforumList(ArrayList<RoomInfo> myOwnershipLiveforumList) {
        this.myOwnershipLiveforumList = myOwnershipLiveforumList;
    }

    public void setRecommendListData(ArrayList<RoomInfo> recommendListData) {
        this.recommendListData = recommendListData;
    }

    /**
     * Called first by the update so that a second run does not append duplicates to the lists.
     */
    public void clearListData() {
        myOwnershipLiveforumList.clear();
        joinListData.clear();
        recommendListData.clear();
        mamemonListData.clear();
        charityListData.clear();
    }

    /**
     * Total unread across the owner, joined, mamemon and charity groups, summed over every update
     * on this instance.
     */
    public int getNotReadCnt() {
        return notReadCnt;
    }
}
