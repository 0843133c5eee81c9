/*
 * Serves both as the reply wrapper and as each list entry for reported and blocked followers. get
 * parses JSON into an outer object whose data field holds a nested ReportInfo carrying the request
 * and block lists, and getReportList, getBlockList and sort always go through that data field.
 * Each entry carries the report number, follower, reporter, date, type code, comment and reported
 * content. The nested enums hold the string codes for report reasons, handling actions and content
 * kinds, and isSelect is a local selection flag set through select.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.sytador.qpost.data.JsonModel;

public class ReportInfo extends JsonModel implements Serializable {
    @SerializedName("report_no")
    private int reportNo;
    @SerializedName("follower_name")
    private String followerName;
    @SerializedName("follower_thumbnail_img")
    private String followerThumbnailImg;
    @SerializedName("report_dt")
    private String report_dt;
    @SerializedName("reporter_name")
    private String reporter_name;

    @SerializedName("report_type")
    private String report_type;

    public enum REPORT_TYPE {
        FUCK("01"),
        SPAM("02"),
        ADULT("03"),
        ETC("04");

        private String typeStr;

        REPORT_TYPE(String str) {
            this.typeStr = str;
        }

        public String getTypeStr() {
            return typeStr;
        }

        /**
         * Drops the leading zero of the code, so SPAM "02" gives 2 and ETC "04" gives 4; the 0
         * fallback covers a non-numeric code.
         */
        public int getParseInt() {
            int type = 0;
            try {
                type = Integer.parseInt(getTypeStr());
            } catch (Exception e) {
            }
            return type;
        }

    }

    public enum REPORT_PROC {
        IGNORE("IG"),
        BLOCK("BL"),
        CANCEL_BLOCK("CBL");

        private String typeStr;

        REPORT_PROC(String str) {
            this.typeStr = str;
        }

        public String getTypeStr() {
            return typeStr;
        }
    }

    public enum CONTENTS_TYPE {
        TEXT("TEXT"),
        STICKER("STICKER"),
        CONTENTS_MSG("CONTENTS_MSG"),
        IMAGE("IMAGE");

        private String typeStr;

        CONTENTS_TYPE(String str) {
            this.typeStr = str;
        }

        public String getTypeStr() {
            return typeStr;
        }
    }

    @SerializedName("comment")
    private String comment;
    @SerializedName("contents_type")
    private String contents_type;
    @SerializedName("contents")
    private String contents;
    @SerializedName("contents_img_path")
    private String contents_img_path;

    @SerializedName("report_req_list")
    private ArrayList<ReportInfo> reportList;

    @SerializedName("report_block_list")
    private ArrayList<ReportInfo> blockList;

    @SerializedName("data")
    private ReportInfo data;

    private boolean isSelect;

    /**
     * Has no try/catch, so exceptions thrown by fromJson reach the caller instead of becoming
     * null.
     */
    public ReportInfo get(String jsonStr) {
        return fromJson(jsonStr, ReportInfo.class);
    }

    /**
     * Reads the list from the nested data object, not from this object's own reportList, so it
     * returns null on a list entry or when the reply has no data.
     */
    public ArrayList<ReportInfo> getReportList() {
        return data != null ? data.reportList : null;
    }

    public ArrayList<ReportInfo> getBlockList() {
        return data != null ? data.blockList : null;
    }

    public int getReportNo() {
        return reportNo;
    }

    public String getFollowerName() {
        return followerName;
    }

    public String getFollowerThumbnailImg() {
        return followerThumbnailImg;
    }

    public String getReport_dt() {
        return report_dt;
    }

    public String getReporter_name() {
        return reporter_name;
    }

    public String getReport_type() {
        return report_type;
    }

    /**
     * Parses report_type the same way as REPORT_TYPE.getParseInt: "03" gives 3, while null or
     * non-numeric text makes parseInt throw and yields 0.
     */
    public int getParseIntTypeNumber() {
        int type = 0;
        try {
            type = Integer.parseInt(getReport_type());
        } catch (Exception e) {
        }
        return type;
    }

    public String getComment() {
        return comment;
    }

    public String getContents_type() {
        return contents_type;
    }

    public String getContents() {
        return contents;
    }

    public String getContents_img_path() {
        return contents_img_path;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void select(boolean is) {
        this.isSelect = is;
    }

    /**
     * Sorts both nested lists in place; a null or empty list is skipped.
     */
    public void sort() {
        sort(getReportList());
        sort(getBlockList());
    }

    public void sort(ArrayList<ReportInfo> list) {
        if (list != null && list.size() > 0) {
            Collections.sort(list, new Comparator<ReportInfo>() {
                // Builds a new Collator for the default locale on each sort call; it compares
                // report_dt as text, not as a parsed date.
                Collator collator = Collator.getInstance();

                @Override
                public int compare(ReportInfo lhs, ReportInfo rhs) {
                    // Passing rhs before lhs reverses the order, so the entry whose report_dt
                    // collates highest comes first; with same-format timestamps that is the newest
                    // report.
                    return collator.compare(rhs.getReport_dt(), lhs.getReport_dt());
                }
            });
        }
    }
}
