/*
 * Plain holder that pairs a chosen CountryNumberData with two int positions, listViewIndex and
 * checkedItemIndex, both 0 until set.
 */
package net.sytador.qpost.data;

public class CheckedCountryNumberData {
    private int listViewIndex;
    private int checkedItemIndex;
    private CountryNumberData checkedData;

    public int getListViewIndex() {
        return listViewIndex;
    }

    public int getCheckedItemIndex() {
        return checkedItemIndex;
    }

    public CountryNumberData getCheckedData() {
        return checkedData;
    }


    public void setListViewIndex(int listIndex) {
        this.listViewIndex = listIndex;
    }

    public void setCheckedItemIndex(int checkedItemIndex) {
        this.checkedItemIndex = checkedItemIndex;
    }

    public void setCheckedData(CountryNumberData checkedData) {
        this.checkedData = checkedData;
    }

}
