/*
 * Gson model for live-broadcast settings: notification flags, YouTube and Facebook stream URLs,
 * broadcast number, preview content, and RTMP and HLS values. `get` parses a JSON string through
 * the inherited `fromJson` and turns any failure into null. `gd_list` arrives as a string that
 * itself contains JSON. `getRecommendList` decodes it into `RecommendGoods` objects on every call,
 * so the list is rebuilt from the current `gdList` each time.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class LivecastSettingInfo extends JsonModel implements Serializable{
	//Notification
    @SerializedName(value="send_msg_ls_yn")
	private String sendMsgIsYn;
	
    @SerializedName(value="send_msg_qf_yn")
	private String sendMsgQfYn;
	
    @SerializedName(value="send_msg_fl_yn")
	private String sendMsgFlYn;
	
    @SerializedName(value="youtube_stream_url")
	private String youtubeStreamUrl;
	
    @SerializedName(value="facebook_stream_url")
	private String facebookStreamUrl;

    @SerializedName(value="onair_no")
	private String onairNo;
	
    // JSON array of recommended goods
    @SerializedName(value="gd_list")
	private String gdList;
	
    @SerializedName(value="preview_message")
	private String previewMessage;
    
    @SerializedName(value="preview_img_url")
	private String previewImgUrl;

    @SerializedName(value="preview_vod_url")
	private String previewVodUrl;
    
    /**
     * The UTC broadcast time is kept as raw text, and nothing in this class parses it.
     */
    @SerializedName(value="preview_onair_dt_utc")
	private String previewOnairDtUtc;
    
    @SerializedName(value="rtmp_url")
	private String rtmpUrl;
	
    @SerializedName(value="hls_type")
	private String hlsType;
	
    @SerializedName(value="livecast_view_yn")
	private String livecastViewYn;
	    
	public LivecastSettingInfo() {
		super();
	}
	/**
	 * Gson fills this list from the "data" key by field name. It has no getter, so callers read it
	 * directly.
	 */
	public ArrayList<LivecastSettingInfo> data;
	
	public String getLivecastViewYn() {
		return livecastViewYn;
	}

	public String getHlsType() {
        return hlsType;
    }

    public String getOnairNo() {
		return onairNo;
	}
	public void setOnairNo(String onairNo) {
		this.onairNo = onairNo;
	}
	public String getFacebookStreamUrl() {
		return facebookStreamUrl;
	}
	public String getGdList() {
		return gdList;
	}
	public String getPreviewImgUrl() {
		return previewImgUrl;
	}
	public String getPreviewMessage() {
		return previewMessage;
	}
	public String getPreviewOnairDtUtc() {
		return previewOnairDtUtc;
	}
	public String getPreviewVodUrl() {
		return previewVodUrl;
	}
	public String getRtmpUrl() {
		return rtmpUrl;
	}
	public String getSendMsgFlYn() {
		return sendMsgFlYn;
	}
	public String getSendMsgIsYn() {
		return sendMsgIsYn;
	}
	public String getSendMsgQfYn() {
		return sendMsgQfYn;
	}
	public String getYoutubeStreamUrl() {
		return youtubeStreamUrl;
	}
	
	

	/**
	 * `get` returns a new instance and does not fill this one. Every exception from `fromJson` is
	 * caught and dropped, so a malformed string such as "{" yields null instead of throwing.
	 */
	public LivecastSettingInfo get(String jsonStr) {
		LivecastSettingInfo load = null;
    	
		try {
			load = fromJson(jsonStr, LivecastSettingInfo.class);			
		} catch (Exception e) {
		}
    	
    	return load;
	}

    private ArrayList<RecommendGoods> recommendList;

    /**
     * This returns null, not an empty list, when `gdList` is null or "". Otherwise a new Gson
     * parses the text on each call. Unlike `get`, a malformed `gdList` throws out of this method.
     */
    public ArrayList<RecommendGoods> getRecommendList() {
        ArrayList<RecommendGoods> goodsList = null;

        if (gdList != null && !gdList.isEmpty()) {
            goodsList = new ArrayList<RecommendGoods>();

            Gson gson = new Gson();
            // Parsing to an array class gives Gson a concrete element type without a type token.
            // The loop then copies the array into the ArrayList.
            RecommendGoods[] goodlist = gson.fromJson(gdList, RecommendGoods[].class);

            for (RecommendGoods goods : goodlist) {
                goodsList.add(goods);
            }
        }

        return goodsList;
    }
}
