/*
 * Models a shop menu group that holds its menu entries in menu_list and may nest further groups of
 * the same type in allItems. Public fields are filled straight from JSON through the two get
 * overloads. Menu adds per-item state, such as a selected count and a price string, that is
 * reachable only through its accessors.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class SquareMyShopMenuItem extends JsonModel implements Serializable {

    public int delivery_sgr_no;
    public int delivery_id;
    public String group_name;
    public int priority;
    public String icon_img_url;
    public int group_code;
    public String gd_no;
    /**
     * Because the list holds the same type, a group tree parses recursively in a single fromJson
     * call.
     */
    public ArrayList<SquareMyShopMenuItem> allItems;
    public ArrayList<Menu> menu_list;

    public SquareMyShopMenuItem get(String json) {
        return fromJson(json, SquareMyShopMenuItem.class);
    }
    /**
     * Same as the String overload, but for JSON that has already been parsed into a JsonElement.
     */
    public SquareMyShopMenuItem get(JsonElement json) {
        return fromJson(json, SquareMyShopMenuItem.class);
    }

    public static class Menu  extends JsonModel implements Serializable {
        public int menu_id;
        public String menu_name;
        public int sgr_no;
        public String sel_type;
        public String menu_img_url;
        public int menu_priority;
        public String item_state;
        /**
         * The price is a double, whereas priceStr below is a separate string that callers set for
         * themselves.
         */
        public double menu_price;


        private String gd_nd;
        private String priceStr;
        /**
         * This starts at 0 and changes only through setSelectedCnt, or through the JSON if it
         * happens to carry a key with that name.
         */
        private int selectedCnt;

        public Menu() {

        }

        public void setSelectedCnt(int selectedCnt) {
            this.selectedCnt = selectedCnt;
        }

        public int getSelectedCnt() {
            return selectedCnt;
        }


        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public String getGd_nd() {
            return gd_nd;
        }

        public void setGd_nd(String gd_nd) {
            this.gd_nd = gd_nd;
        }
    }

}
