/*
 * Extends QMessage with the fields of a dynamic square message: product or coupon card text and
 * prices, a button with its flag and URL, quiz data with its answer options, a timer, and result
 * and reward counts, all mapped from JSON by key. Nearly all values stay raw strings; only
 * getQuiz_seq and getTimer_sec normalize theirs. get overrides the parent parse so the result is
 * this subtype. getMessageInfo adapts the parent's MessageInfo by replacing its sequence with the
 * square message sequence when one is present.
 */
package net.sytador.qpost.message.data.livesquare;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.qms.QMessage;

public class SquareDynamicMessage extends QMessage implements Serializable {

    @SerializedName("msg_key")
    public String msg_key;

    @SerializedName("possible_price")
    String possible_price;

    @SerializedName("title")
    String title;

    @SerializedName("desc")
    String desc;

    @SerializedName("img_path")
    String img_path;

    @SerializedName("basis_kind")
    String basis_kind;

    @SerializedName("cost")
    String cost;

    @SerializedName("cost_unit")
    String cost_unit;

    @SerializedName("contents_desc")
    String contents_desc;

    @SerializedName("html_contents")
    String html_contents;

    @SerializedName("coupon_nm")
    String coupon_nm;

    @SerializedName("usable_period_end_dt")
    String usable_period_end_dt;

    @SerializedName("btn_desc")
    String btn_desc;

    @SerializedName("btn_flag")
    String btn_flag;

    @SerializedName("btn_url")
    String btn_url;

    @SerializedName("ans_yn")
    String ans_yn;

    @SerializedName("ans_desc")
    String ans_desc;

    @SerializedName("eid")
    String eid;

    @SerializedName("tid")
    String tid;

    @SerializedName("quiz_seq")
    String quiz_seq;
    /*퀴즈 타입 */
    @SerializedName("quiz_type")
    String quizType;

    @SerializedName("quiz_priority")
    String quizPriority;

    @SerializedName("seq_no")
    String seq_no;

    @SerializedName("state")
    String state;

    @SerializedName("currency_cd")
    String currency_cd;

    @SerializedName("code")
    String code;

    /**
     * Holds the quiz's answer options, each parsed into an AnsContents entry; it stays null when
     * the key is absent.
     */
    @SerializedName("ans_contents")
    ArrayList<AnsContents> ans_contents;

    @SerializedName("close_m_type")
    String close_m_type;

    @SerializedName("timer_sec")
    String timer_sec;

    @SerializedName("target_cnt")
    String target_cnt;

    @SerializedName("gift_img_url")
    String giftImgUrl;

    @SerializedName("max_user_seq")
    String maxUserSeq;

    /**
     * Result and reward details are kept as strings and returned unparsed; callers convert them if
     * they need numbers.
     */
    @SerializedName("result_type")
    String resultType;

    @SerializedName("reward_gift_type")
    String rewardGiftType;

    @SerializedName("reward_per")
    String rewardPer;

    @SerializedName("total_answer_cnt")
    String totalAnswerCnt;

    @SerializedName("total_winner_cnt")
    String totalWinnerCnt;

    /**
     * One answer option as sent by the server; unlike the outer message, every field here also has
     * a setter, so options can be built or edited locally.
     */
    public static class AnsContents implements Serializable {
        @SerializedName("ans_ok")
        String ansOk;
        @SerializedName("ans_sel")
        String ansSel;
        /**
         * The Java field is spelled andDesc, with getAndDesc and setAndDesc, yet it reads the same
         * ans_desc key as the outer message.
         */
        @SerializedName("ans_desc")
        String andDesc;
        @SerializedName("ans_seq")
        String ansSeq;
        @SerializedName("ans_type")
        String ansType;

        public void setAnsType(String ansType) {
            this.ansType = ansType;
        }

        public String getAnsType() {
            return ansType;
        }

        public String getAndDesc() {
            return andDesc;
        }

        public String getAnsOk() {
            return ansOk;
        }

        public String getAnsSel() {
            return ansSel;
        }

        public String getAnsSeq() {
            return ansSeq;
        }

        public void setAndDesc(String andDesc) {
            this.andDesc = andDesc;
        }

        public void setAnsOk(String ansOk) {
            this.ansOk = ansOk;
        }

        public void setAnsSel(String ansSel) {
            this.ansSel = ansSel;
        }

        public void setAnsSeq(String ansSeq) {
            this.ansSeq = ansSeq;
        }
    }

    public ArrayList<AnsContents> getAns_contents() {
        return ans_contents;
    }

    public String getDesc() {
        return desc;
    }

    public String getAns_desc() {
        return ans_desc;
    }

    public String getAns_yn() {
        return ans_yn;
    }

    public String getBasis_kind() {
        return basis_kind;
    }

    public String getBtn_desc() {
        return btn_desc;
    }

    public String getBtn_flag() {
        return btn_flag;
    }

    public String getBtn_url() {
        return btn_url;
    }

    public String getClose_m_type() {
        return close_m_type;
    }

    public String getCode() {
        return code;
    }

    public String getContents_desc() {
        return contents_desc;
    }

    public String getCost() {
        return cost;
    }

    public String getCost_unit() {
        return cost_unit;
    }

    public String getCoupon_nm() {
        return coupon_nm;
    }

    public String getCurrency_cd() {
        return currency_cd;
    }

    public String getEid() {
        return eid;
    }

    public String getHtml_contents() {
        return html_contents;
    }

    public String getImg_path() {
        return img_path;
    }

    public String getPossible_price() {
        return possible_price;
    }

    /**
     * Never returns null: a null or empty quiz_seq becomes "", so callers can compare or
     * concatenate without a null check.
     */
    public String getQuiz_seq() {
        return !TextUtils.isEmpty(quiz_seq) ? quiz_seq : "";
    }

    public String getQuizType() {
        return quizType;
    }

    public String getQuizPriority() {
        return quizPriority;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getState() {
        return state;
    }

    public String getTid() {
        return tid;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    /**
     * Returns timer_sec as an int: "30" gives 30, null or "" gives 0, and text such as "30s" makes
     * parseInt throw NumberFormatException.
     */
    public int getTimer_sec() {
        return !TextUtils.isEmpty(timer_sec) ? Integer.parseInt(timer_sec) : 0;
    }

    public String getTitle() {
        return title;
    }

    public String getUsable_period_end_dt() {
        return usable_period_end_dt;
    }

    public String getTarget_cnt() {
        return target_cnt;
    }

    public String getMaxUserSeq() {
        return maxUserSeq;
    }

    public String getResultType() {
        return resultType;
    }

    public String getRewardGiftType() {
        return rewardGiftType;
    }

    public String getRewardPer() {
        return rewardPer;
    }

    public String getTotalAnswerCnt() {
        return totalAnswerCnt;
    }

    public String getTotalWinnerCnt() {
        return totalWinnerCnt;
    }

    /**
     * Overrides the QMessage parse so the JSON is read into SquareDynamicMessage; no exception is
     * caught here.
     */
    @Override
    public SquareDynamicMessage get(String jsonStr) {
        return fromJson(jsonStr, SquareDynamicMessage.class);
    }

    /**
     * Starts from the MessageInfo returned by QMessage.getMessage. When a square message sequence
     * exists, it overwrites msg_seq with that value parsed as a long, so "1024" becomes 1024L; an
     * empty sequence leaves the value from getMessage.
     */
    public MessageInfo getMessageInfo() {
        MessageInfo messageInfo = getMessage();
        if (!TextUtils.isEmpty(getSquareMsgSeq())) {
            // Long.valueOf throws NumberFormatException for non-numeric text, and a null
            // MessageInfo would fail here, so both must be valid whenever a sequence is present.
            messageInfo.setMsg_seq(Long.valueOf(getSquareMsgSeq()));
        }
        return messageInfo;
    }

}
