/*
 * Holds at most one selected entry of a grouped friend list: its group and child positions, owner
 * customer number and count, plus a multi-message flag. setCheck replaces any earlier selection,
 * and isCheckPoint tells whether a given position is the stored one.
 */
package net.sytador.qpost.address.data;

import net.sytador.qpost.util.QUtil;

//VeldaRen 친구 리스트에서 [MEMO팔로워 그룹/내 팔로워]-[친구] 의 항목들의 선택 유무를 체크한다.   

public class MemberSelectFellowsDataConfig {

    private boolean isCheck = false;// 선택 체크 유무
    private String ownerCustNo;
    private int groupPosition = 0;
    private int childPosition = 0;
    private int count = 0;
    boolean isMultiMessage = false;

    public MemberSelectFellowsDataConfig() {
        init();
    }

    /**
     * Only the flag is cleared; positions, owner and count keep their last values, so checkPoint
     * still reports them afterwards.
     */
    public void init() {
        this.isCheck = false;
    }

    public void setCheck(int groupPosition, int childPosition, int count, String ownerCustNo) {
        this.isCheck = true;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.ownerCustNo = ownerCustNo;
        this.count = count;
    }

    public boolean isChecked() {
        return isCheck;
    }

    public void unCheck() {
        this.isCheck = false;
    }

    public int getCount() {
        return count;
    }

    public boolean isCheckPoint(int groupPosition, int childPosition, String ownerCustNo) {
        // The match ignores the checked flag. At position (0,0) the owner is not compared, so
        // stored (0,0,"A") matches a query of (0,0,"B"), but stored (1,2,"A") does not match
        // (1,2,"B").
        boolean result = true;

        if (groupPosition == 0 && childPosition == 0) {
            if (this.groupPosition != groupPosition || this.childPosition != childPosition) {
                result = false;
            }
        } else {
            if (this.groupPosition != groupPosition || this.childPosition != childPosition || !QUtil.safeEqual(this.ownerCustNo, ownerCustNo)) {
                result = false;
            }
        }

        return result;
    }

    public int[] checkPoint() {
        int[] point = {groupPosition, childPosition};
        return point;
    }

    public int checkedGroupPoint() {
        return groupPosition;
    }

    public int checkedChildPoint() {
        return childPosition;
    }

    public void setMultimessage(boolean isMultimessage) {
        isMultiMessage = isMultimessage;
    }

    public boolean isMyFellowShopMultiMessage() {
        // True only for the (0,0) position with the multi-message flag set, whether or not an
        // entry is checked.
        return isMultiMessage && groupPosition == 0 && childPosition == 0;
    }
}
