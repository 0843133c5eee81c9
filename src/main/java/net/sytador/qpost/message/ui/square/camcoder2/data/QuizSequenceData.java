/*
 * Holds quiz sequence entries read from JSON, each with a title, event id, sequence number, reward
 * settings, status and type, all kept as strings. Unlike the other models here, it has no
 * JsonModel base and no get method, so the caller must parse it with its own deserializer. Only
 * title and quiz_seq_no can be changed after reading.
 */
package net.sytador.qpost.message.ui.square.camcoder2.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizSequenceData implements Serializable {

    public ArrayList<QuizSequenceData> data;

    @SerializedName("title")
    String title;
    @SerializedName("Eid")
    String Eid;
    @SerializedName("quiz_seq_no")
    String quiz_seq_no;
    @SerializedName("reward_gift_type")
    String reward_gift_type;
    @SerializedName("reward_max")
    String reward_max;
    @SerializedName("reward_per")
    String reward_per;
    @SerializedName("reward_type")
    String reward_type;
    @SerializedName("stat")
    String stat;
    @SerializedName("type")
    String type;


    public String getTitle(){
        return title;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public String getEid() {
        return Eid;
    }

    public String  getQuiz_seq_no() {
        return quiz_seq_no;
    }

    public void setQuiz_seq_no(String quiz_seq_no) {
        this.quiz_seq_no = quiz_seq_no;
    }

    public String getReward_gift_type() {
        return reward_gift_type;
    }

    public String getReward_max() {
        return reward_max;
    }

    public String getReward_per() {
        return reward_per;
    }

    public String getReward_type() {
        return reward_type;
    }

    public String getStat() {
        return stat;
    }

    public String getType() {
        return type;
    }
}
