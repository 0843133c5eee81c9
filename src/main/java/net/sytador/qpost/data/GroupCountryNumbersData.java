/*
 * Holds two lists of CountryNumberData, bound from the JSON keys "All" and "Major" and exposed
 * through plain getters and setters.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupCountryNumbersData {

    /**
     * Gson matches keys case-sensitively, so the capitalized "All" and "Major" must match the
     * response exactly; a missing key leaves its list null, not empty.
     */
    @SerializedName("All")
    private ArrayList<CountryNumberData> allCountryNumberList;
    @SerializedName("Major")
    private ArrayList<CountryNumberData> majorCountryNumberList;

    public ArrayList<CountryNumberData> getAllCountryNumberList() {
        return allCountryNumberList;
    }

    public void setAllCountryNumberList(ArrayList<CountryNumberData> allCountryNumberList) {
        this.allCountryNumberList = allCountryNumberList;
    }

    public ArrayList<CountryNumberData> getMajorCountryNumberList() {
        return majorCountryNumberList;
    }

    public void setMajorCountryNumberList(ArrayList<CountryNumberData> majorCountryNumberList) {
        this.majorCountryNumberList = majorCountryNumberList;
    }
}
