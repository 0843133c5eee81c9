/*
 * Holds live-cast state and upcoming-broadcast preview data as Gson maps it from a JSON response,
 * including nested lists of the same type, a BeforeVideoInfo and event list entries. get() parses
 * a JSON string through the inherited fromJson and returns null on any exception. Recommended
 * goods arrive as a JSON array string in gdList and are turned into RecommendGoods objects on each
 * call to getRecommendList. Two formatters turn the preview airing time into display text: a
 * localized day label with the time, or the time alone as HH:mm.
 */
package net.sytador.qpost.message.data.livesquare;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.sytador.qpost.R;
import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.message.ui.square.camcoder2.data.EventListData;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QDateUtil;

/**
 * 라이브 캐스트 정보들
 */
public class CastInfo extends JsonModel implements Serializable {

    //공통
    @SerializedName("start_yn")
    public String startYn;                          //라이브 캐스트 시작여부(Y/N)

    /**
     * Event entries for the cast, parsed by Gson into EventListData; getEventListData returns this
     * same list object.
     */
    @SerializedName("event_list")
    public ArrayList<EventListData> eventListData;

    public ArrayList<EventListData> getEventListData() {
        return eventListData;
    }


    //라이브 캐스트에 입장하지 않았을때
    @SerializedName("livecast_view_yn")
    private String livecastViewYn;                  //라이브 캐스트 viewer Y/N(Y: 큐보이스/커머스 시작 N: 시작안함)

    @SerializedName("hls_type")
    private String hlsType;                         //1: website, 2: qoo10, 3: qvoice

    @SerializedName("onair_no")
    private String onairNo;                         //라이브 캐스트 번호 (SQ_LV_T01의 lv_cast_no)

    @SerializedName("facebook_stream_url")
    private String facebookStreamUrl;               //facebook cast stream url

    /**
     * Raw JSON array text; getRecommendList parses it anew on each call, so edits to a returned
     * list do not change this string.
     */
    @SerializedName("gd_list")
    private String gdList;                          //추천상품 목록(최대 3개)

    @SerializedName("preview_onair_dt_utc")
    private String previewOnairDtUtc;               //방송예정날짜 UTC

    @SerializedName("preview_onair_dt")
    public String previewOnairDt;                   //방송예정날짜(localstring)

    @SerializedName("preview_img_url")
    private String previewImgUrl;

    @SerializedName("preview_vod_url")
    private String previewVodUrl;                   //예고 vod 재생 url: 값이 있을 경우에는 공백, null이 아닌 경우 재생한다. 값이 없을 경우 기존처럼 preview_img_url의 이미지를 보여준다.

    @SerializedName("rtmp_url")
    public String rtmpUrl;                          //rtmp 정보(예고방송에서는 해당값이 없다.)

    @SerializedName("ext_rtmp_url")
    public String extRtmpUrl;                       //다운스트리밍 링크

    @SerializedName("send_msg_fl_yn")
    private String sendMsgFlYn;                     //플러팅 메시지 설정 여부(수신자)

    @SerializedName("send_msg_qf_yn")
    private String sendMsgQfYn;                     //QFLYER 메시지 설정 여부(수신자)

    @SerializedName("send_msg_ls_yn")
    private String sendMsgIsYn;                     //LIVE SQUARE 메시지 설정 여부(수신자)

    @SerializedName("preview_img_path")
    public String previewImgPath;                   //예고 이미지 url

    @SerializedName("preview_message")
    private String previewMessage;                  //예고 메시지

    @SerializedName("preview_title")
    public String previewTitle;                     //예고 방송 Title

    @SerializedName("youtube_stream_url")
    private String youtubeStreamUrl;                //youtube url

    @SerializedName("quiz_seq_no")
    private String quizSeqNo;                       //퀴즈번호

    @SerializedName("disp_pay_tid")
    public String disp_pay_tid;

    @SerializedName("target_to_age")
    public int target_to_age;

    @SerializedName("target_from_age")
    public int target_from_age;

    @SerializedName("target_gender")
    public String target_gender;

    @SerializedName("target_lang_cd")
    public String target_lang_cd;

    @SerializedName("target_ship_nation_cd")
    public String target_ship_nation_cd;

    /**
     * Nested CastInfo items for upcoming broadcasts; each element is parsed with the same field
     * mapping as this object.
     */
    @SerializedName("coming_soon_preview") //커밍soon 리스트
    public ArrayList<CastInfo> commingSoonPreviewInfo;

    @SerializedName("data")
    public ArrayList<CastInfo> data;

    @SerializedName("before_video_info")
    public BeforeVideoInfo beforeVideoInfo;

    private ArrayList<RecommendGoods> recommendList;

    public String getLivecastViewYn() {
        return livecastViewYn;
    }

    public String getHlsType() {
        return hlsType;
    }

    public String getOnairNo() {
        return onairNo;
    }

    public String getFacebookStreamUrl() {
        return facebookStreamUrl;
    }

    public void setOnairNo(String onairNo) {
        this.onairNo = onairNo;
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

    public String getQuizSeqNo() {
        return quizSeqNo;
    }

    /**
     * Delegates to the inherited fromJson; any exception, including malformed JSON, yields null
     * instead of propagating.
     */
    public CastInfo get(String jsonStr) {
        try {
            return fromJson(jsonStr, CastInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 라이브 캐스트 추천 상품 정보 반환
     * ex.[{"goods_no":"R0000000","goods_nm":"상품명","goods_url":"상품상세 링크","price":"가격","img_path":"이미지 경로","covid_19_yn":"Y/N","decimal_point":소수점표기 상품여부(Y/N)}]
     * @return  RecommendGoods data array list
     */
    public ArrayList<RecommendGoods> getRecommendList() {
        // A missing list and an empty string both yield null, so callers must null-check rather
        // than expect an empty list.
        if (gdList == null) return null;
        if (!gdList.isEmpty()) {
            ArrayList<RecommendGoods> recommendList = new ArrayList<>();
            // Gson reads the string as a JSON array; for example, two objects in gdList produce a
            // two-element list in the same order. Parse errors are not caught here.
            RecommendGoods[] resultArr = new Gson().fromJson(gdList, RecommendGoods[].class);
            for (RecommendGoods item : resultArr) {
                recommendList.add(item);
            }

            return recommendList;
        }

        return null;
    }

    public String getTimeText() {
        // The pattern expects the converted string as two-digit year, month, day, hours, minutes,
        // seconds and milliseconds with no separators, read in the default time zone.
        SimpleDateFormat sdfTarget = new SimpleDateFormat("yyMMddHHmmssSSS");

        Date dateTarget = null;
        try {
            // Prefers previewOnairDt and uses the UTC field only when that is null or empty.
            if (!TextUtils.isEmpty(previewOnairDt))
                dateTarget = sdfTarget.parse(QDateUtil.INSTANCE.convertUtcTolocalString(previewOnairDt));
            else
                dateTarget = sdfTarget.parse(QDateUtil.INSTANCE.convertUtcTolocalString(previewOnairDtUtc));
        } catch (Exception e) {
            // A parse failure is caught and printed, leaving dateTarget null.
            e.printStackTrace();
        }

        Date dateBase = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateBase);
        //기준 시간 10분 후 여야함.
        cal.add(Calendar.MINUTE, 10);
        // With the base ten minutes ahead, at 23:55 the base date is already the next day, so a
        // target at 09:00 that next day is labelled today and one on the day after is labelled
        // tomorrow.
        dateBase = cal.getTime();

        // 시간 text
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
        String time = sdfTime.format(dateTarget);

        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");

        String dateStr = "";
        // Both dates become yyMMdd integers, so tomorrow is recognised only when the target value
        // is exactly one above the base value.
        int targetDate = Integer.parseInt(sdf.format(dateTarget));
        int baseDate = Integer.parseInt(sdf.format(dateBase));
        if (targetDate == baseDate) {
            dateStr = MultilangUtil.getMultiLang(R.string.today) + " ";
        } else if (baseDate + 1 == targetDate) {  // 방송예정시간이 24시가 넘지 않으므로 내일 this. ++ 해서 체크.
            dateStr = MultilangUtil.getMultiLang(R.string.tomorrow) + " ";
        } else {  //날짜표시
            // For any other day the full date and time are shown and the separately formatted time
            // is not appended, since this pattern already contains HH:mm.
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            dateStr = sdf.format(dateTarget);
            return dateStr + " " + MultilangUtil.getMultiLang(R.string.preview_list_time_end_str);
        }

        // The result is the today or tomorrow label with its space, then HH:mm, a space and the
        // localized end string.
        return dateStr + time + " " + MultilangUtil.getMultiLang(R.string.preview_list_time_end_str);
    }


    /**
     * Parses the airing time the same way as getTimeText but returns only its HH:mm text, with no
     * day label or end string.
     */
    public String getTimeTextForHHMM() {
        SimpleDateFormat sdfTarget = new SimpleDateFormat("yyMMddHHmmssSSS");

        Date dateTarget = null;
        try {
            if (!TextUtils.isEmpty(previewOnairDt))
                dateTarget = sdfTarget.parse(QDateUtil.INSTANCE.convertUtcTolocalString(previewOnairDt));
            else
                dateTarget = sdfTarget.parse(QDateUtil.INSTANCE.convertUtcTolocalString(previewOnairDtUtc));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Date dateBase = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateBase);
        //기준 시간 10분 후 여야함.
        cal.add(Calendar.MINUTE, 10);
        dateBase = cal.getTime();

        // 시간 text
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
        String time = sdfTime.format(dateTarget);

        return time;
    }
}
