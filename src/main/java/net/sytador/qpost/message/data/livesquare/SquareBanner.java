/*
 * Gson model for a square banner: number, content text, priority, on/off text, registration date,
 * page-open type, link URL and a message count. A banner list travels in `data` with a getter and
 * setter. `get` parses a JSON string through the inherited `fromJson` and returns a new object.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class SquareBanner extends JsonModel implements Serializable{
    //no
    @SerializedName(value="no")
    private int no;

    //ed_no
	@SerializedName(value="ed_no")
	private int edNo;

	//contents
	@SerializedName(value="contents")
	private String contents;

	//priority
	@SerializedName(value="priority")
	private String priority;

    //strOnOff
	@SerializedName(value="onoff")
	private String strOnOff;

	//reg_dt
	@SerializedName(value="reg_dt")
	private String regDt;
	
	@SerializedName(value="open_page_type")
	private String open_page_type;
	
	@SerializedName(value="link_url")
	private String link_url;

	/**
	 * This is a boxed Integer, so a missing key leaves it null. Unboxing that null into an int
	 * throws.
	 */
	@SerializedName(value="total_msg_cnt")
	private Integer totla_msg_cnt;

	public SquareBanner() {
		super();
	}
	
	/**
	 * The `priority` field is read and written under the name "prior".
	 */
	public void setPrior(String prior) {
		priority = prior;
	}
	
	public String getPrior() {
		return priority;
	}

    public Integer getTotla_msg_cnt() {
        return totla_msg_cnt;
    }

    public ArrayList<SquareBanner> getData() {
		return data;
	}

	public void setData(ArrayList<SquareBanner> data) {
		this.data = data;
	}

	private ArrayList<SquareBanner> data;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

	public int getEdNo() {
		return edNo;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String strDate) {
		this.contents = strDate;
	}

	public String getRegDt() {
		return regDt;
	}

	public String getStrOnOff() {
		return strOnOff;
	}


	public String getOpen_page_type() {
		return open_page_type;
	}

	
	public String getLink_url() {
		return link_url;
	}


	/**
	 * Nothing is caught here, so any exception from `fromJson` reaches the caller. This instance
	 * is left unchanged.
	 */
	public SquareBanner get(String jsonStr) {
		SquareBanner load = fromJson(jsonStr, SquareBanner.class);
		return load;
	}
}
