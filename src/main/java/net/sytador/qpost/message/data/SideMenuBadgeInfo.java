/*
 * Holds the flags and counts behind side-menu number badges. Most flag fields are stored as raw
 * strings, and their getters turn them into booleans through QUtil.safeEqualYn, so callers never
 * see the raw text. followingLivetalkCnt, myRoomNumber and curatorEarningYn are returned as
 * strings unchanged. data can hold a list of further entries of the same type.
 */
package net.sytador.qpost.message.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.util.QUtil;

/**
 * 사이드 메뉴의 숫자 뱃지 관련 정보만 가져오기 위한 모델
 */
public class SideMenuBadgeInfo implements Serializable
{
    @SerializedName("my_room_number")
    private String myRoomNumber;

    @SerializedName("my_livetalk")
    private String myLivetalkYn;

    @SerializedName("following_livetalk")
    private String followingLivetalkYn;

    @SerializedName("following_livetalk_cnt")
    private String followingLivetalkCnt;
    @SerializedName("my_live_square")
    private String mylivesquareYn;
    @SerializedName("my_following")
    private String myFollowingYn;
    @SerializedName("my_items")
    private String myItemYn;
    /**
     * Unlike the other flag fields, this one is handed back unconverted by getCuratorEarning.
     */
    @SerializedName("curator_earning")
    private String curatorEarningYn;

    @SerializedName("qbox")
    private String qboxYn;
    /**
     * Public and unannotated, so it can be set directly. getData returns this same list object,
     * not a copy.
     */
    public ArrayList<SideMenuBadgeInfo> data;

    public String getCuratorEarning() {
        return curatorEarningYn;
    }

    public String getFollowingLivetalkCnt() { return followingLivetalkCnt; }

    public boolean getFollowingLivetalkYn() { return QUtil.safeEqualYn(followingLivetalkYn); }

    public boolean getMyFollowingYn() { return QUtil.safeEqualYn(myFollowingYn); }

    public boolean getMyItemYn() { return QUtil.safeEqualYn(myItemYn); }

    public boolean getMylivesquareYn() { return QUtil.safeEqualYn(mylivesquareYn); }

    public String getMyRoomNumber() { return myRoomNumber; }

    public boolean getMyLivetalkYn() { return QUtil.safeEqualYn(myLivetalkYn); }

    public boolean getQboxYn() { return QUtil.safeEqualYn(qboxYn); }

    public ArrayList<SideMenuBadgeInfo> getData() {
        return data;
    }
}
