package net.sytador.qpost.message.data;

import com.google.gson.JsonElement;

import java.io.Serializable;

import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.util.QUtil;

public class InviteMessageData extends JsonModel implements Serializable {
    /**
     * State codes stored in invite_state. The JSON carries these single letters, so their values
     * must not change.
     */
    public static final String INVITE_STATE_NOTHING = "N";
    public static final String INVITE_STATE_ACCEPTED = "A";
    public static final String INVITE_STATE_IGNORE = "I";
    public String enc_group_seq_no;
    public String group_name;
    public String roomNumber;
    public String group_img_path;//group image
    public String member_cnt;
    public String owner_name;
    public String owner_profile_img_path;
    public String invite_type;
    private String enc_addr_seq_no;
    /**
     * 초대 수락 여부 : N ==> 아무것도 아님, A ==> 수락, I ==> 무시
     */
    private String invite_state = INVITE_STATE_NOTHING;
    private String msg;

    /**
     * Never returns null. A missing message comes back as an empty string, so callers can use it
     * without a null check.
     */
    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getEnc_addr_seq_no() {
        return enc_addr_seq_no;
    }

    public void setEnc_addr_seq_no(String enc_addr_seq_no) {
        this.enc_addr_seq_no = enc_addr_seq_no;
    }

    /**
     * 초대 수락 여부 : N ==> 아무것도 아님, A ==> 수락, I ==> 무시
     */
    public String getInvite_state() {
        return invite_state;
    }

    /**
     * 초대 수락 여부 : N ==> 아무것도 아님, A ==> 수락, I ==> 무시
     */
    public void setInvite_state(String invite_state) {
        this.invite_state = invite_state;
    }

    /**
     * Invite Message 수락 여부
     */
    public boolean isAccepted() {
        // Uses QUtil.safeEqual so that a null state is handled without a null dereference.
        return QUtil.safeEqual(invite_state, INVITE_STATE_ACCEPTED);
    }

    /**
     * Invite Message 무시 여부
     */
    public boolean isIgnore() {
        return QUtil.safeEqual(invite_state, INVITE_STATE_IGNORE);
    }

    public InviteMessageData get(String jsonStr) {
        return fromJson(jsonStr, InviteMessageData.class);
    }

    public InviteMessageData get(JsonElement jsonEm) {
        return fromJson(jsonEm, InviteMessageData.class);
    }
}
