package net.sytador.qpost.call.as.data;

import com.google.gson.annotations.SerializedName;

import net.sytador.qpost.call.data.QGroupCallMemberInfo;

/**
 * 그룹콜 방과 관련 된 API의 결과 오브젝트
 */
public class QASResponseConfData extends QASResponseData {

    /**
     * The JSON key is capitalised ("Country"), so renaming the annotation breaks parsing.
     */
    @SerializedName("Country") public String countryNo;//국가번호

    @SerializedName("members") private QGroupCallMemberInfo[] members;//그룹콜 멤버의 리스트

    /**
     * Key is "RoomNO" in exactly this case.
     */
    @SerializedName("RoomNO") public String roomNo;//AS에서 부여 된 방번호
    @SerializedName("crn") public String chatroomNo;//AS에서 부여 된 채팅방 번호

    public QGroupCallMemberInfo[] getMembers() {
        return members;
    }

    public void setMembers(QGroupCallMemberInfo[] members) {
        this.members = members;
    }
}
