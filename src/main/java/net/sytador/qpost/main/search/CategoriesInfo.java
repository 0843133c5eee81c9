/*
 * Gson model of a two-level category tree: ctg_list holds top-level categories, each with its own
 * gdlc_list of sub-categories. Each level can write itself back to JSON through getJsonString,
 * which builds a new Gson on every call.
 */
package net.sytador.qpost.main.search;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoriesInfo implements Serializable {
    @SerializedName("ctg_list")
    ArrayList<Ctg_list> ctg_lists;
    public CategoriesInfo data;

    public String getJsonString(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public class Ctg_list implements Serializable {
        @SerializedName("ctg_cd")
        String ctg_cd;
        /**
         * Read from ctg_name; CategoryItemAdapter shows it as the category row text.
         */
        @SerializedName("ctg_name")
        String ctf_name;
        @SerializedName("gdlc_list")
        ArrayList<Gdlc_list> gdlc_lists;

        public String getJsonString(){
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    public static class Gdlc_list implements Serializable {
        @SerializedName("gdlc_cd")
        String gdlc_cd;
        /**
         * Read from gdlc_name; shown as the sub-category row text.
         */
        @SerializedName("gdlc_name")
        String sdlc_name;

        public String getJsonString(){
            Gson gson = new Gson();
            return gson.toJson(this);
        }

    }
}
