/*
 * Gson-mapped model for a list of product entries, where the JSON keys map onto fields through
 * @SerializedName and the count arrives as a string. Each nested item holds its product fields as
 * strings, and the "Y"/other auction and adult flags are turned into booleans on read. Each item
 * also carries UI-side state: a selection flag and a Bitmap. The Bitmap is transient, so both Gson
 * and Java serialization skip it. toJson hands the whole object to the inherited JsonModel
 * serializer.
 */
package net.sytador.qpost.data;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TodaysViewData extends JsonModel implements Serializable { // JsonModel를 상속받아 toJson 메서드 구현

    @SerializedName("item_list")
    private ArrayList<TodaysViewItem> item_list;
    @SerializedName("item_count")
    private String item_count;


    /**
     * Returned as the raw string from JSON; it is not derived from item_list, so the two can
     * disagree.
     */
    public String getItem_count() {
        return item_count;
    }

    public ArrayList<TodaysViewItem> getItem_list() {
        return item_list;
    }

    public void setItem_list(ArrayList<TodaysViewItem> item_list) {
        this.item_list = item_list;
    }

    /**
     * One product row of the list; the getters expose the Gson-filled values unchanged, or null
     * when the key was absent.
     */
    public static class TodaysViewItem {

        @SerializedName("gd_image")
        private String gd_image;
        @SerializedName("gd_nm")
        private String gd_nm;
        @SerializedName("gd_no")
        private String gd_no;
        @SerializedName("img_content_no")
        private String img_content_no;
        @SerializedName("sell_price")
        private String sell_price;
        @SerializedName("reg_gmt")
        public String reg_gmt;
        @SerializedName("auction_yn")
        private String isAuction;
        @SerializedName("adult_yn")
        private String isAdult;
        @SerializedName("local_sell_price")
        private String local_sell_price;
        @SerializedName("gd_ship_from_type")
        private String gd_ship_from_type;

        /**
         * Filled after download by whoever shows the row; transient, so it is never written to or
         * read from JSON.
         */
        transient Bitmap gdImageBitmap = null;

        /**
         * Only the exact string "Y" counts as true; null, "N" or "y" all give false.
         */
        public boolean isAuction() {
            return "Y".equals(isAuction);
        }

        public boolean isAdult() {
            return "Y".equals(isAdult);
        }

        public String getGd_nm() {
            return gd_nm;
        }

        public String getGd_no() {
            return gd_no;
        }

        public String getImg_content_no() {
            return img_content_no;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getGd_image() {
            return gd_image;
        }

        /**
         * Not transient and not annotated, so Gson's default field handling writes it out under
         * the name isSelected.
         */
        private boolean isSelected = false;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public Bitmap getGdImageBitmap() {
            return gdImageBitmap;
        }

        public void setGdImageBitmap(Bitmap gdImageBitmap) {
            this.gdImageBitmap = gdImageBitmap;
        }

        public String getLocal_sell_price() {
            return local_sell_price;
        }

        public String getGd_ship_from_type() {
            return gd_ship_from_type;
        }
    }

    /**
     * Passes this instance to the inherited toJson(Object), which produces the string.
     */
    public String toJson() {
        return super.toJson(this);
    }

}
