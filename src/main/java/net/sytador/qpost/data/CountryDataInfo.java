/*
 * Holds a list of grouped country number entries. The setter stores the given list and the getter
 * returns that same reference, with no copy made.
 */
package net.sytador.qpost.data;

import java.util.ArrayList;

public class CountryDataInfo {

    private ArrayList<GroupCountryNumbersData> countryDataList;

    public ArrayList<GroupCountryNumbersData> getCountryDataList() {
        return countryDataList;
    }

    public void setCountryDataList(ArrayList<GroupCountryNumbersData> countryDataList) {
        this.countryDataList = countryDataList;
    }
}
