/*
 * Gson model for an autocomplete response: result code, message and success flag, plus a nested
 * object of the same type whose search_word_list holds the suggestions, each a search word with
 * its URL. Readers such as the autocomplete adapter go through getData().getArrAutoWordList().
 */
package net.sytador.qpost.main.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class AutoCompleteWordInfo extends JsonModel implements Serializable {

    @SerializedName("result_cd")
    private String resultCd;
    @SerializedName("result_msg")
    private String resultMsg;
    @SerializedName("succ_yn")
    private String succYn;

    /**
     * No SerializedName, so Gson fills it from a key named data.
     */
    private AutoCompleteWordInfo data;
    /**
     * Starts as an empty list rather than null.
     */
    @SerializedName("search_word_list")
    private ArrayList<AutoCompleteSearch> arrAutoWordList = new ArrayList<>();

    /**
     * Delegates to JsonModel's fromJson with this class as the target type and returns its result.
     */
    public AutoCompleteWordInfo fromJson(String json) {
        return super.fromJson(json, AutoCompleteWordInfo.class);
    }


    public static class AutoCompleteSearch extends JsonModel implements Serializable {
        @SerializedName("search_word")
        private String searchWord;
        @SerializedName("url")
        private String keywordUrl;

        public String getSearchWord() {
            return searchWord;
        }
        public void setSearchWord(String searchWord) {
            this.searchWord = searchWord;
        }

        public String getKeywordUrl() {
            return keywordUrl;
        }

        public void setKeywordUrl(String keywordUrl) {
            this.keywordUrl = keywordUrl;
        }
    }

    public AutoCompleteWordInfo getData() {
        return data;
    }

    public void setData(AutoCompleteWordInfo data) {
        this.data = data;
    }

    public ArrayList<AutoCompleteSearch> getArrAutoWordList() {
        return arrAutoWordList;
    }

    public void setArrAutoWordList(ArrayList<AutoCompleteSearch> arrAutoWordList) {
        this.arrAutoWordList = arrAutoWordList;
    }
}
