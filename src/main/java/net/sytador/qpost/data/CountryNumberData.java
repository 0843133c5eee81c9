/*
 * Gson-mapped country entry holding an ISO code, an image resource name, a display name, a call
 * code and a group name; the COLUMN constants supply the JSON keys. The name and number getters
 * fill in defaults on first read and store them, and compareTo orders entries by name.
 */
package net.sytador.qpost.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.qpost.R;
import net.sytador.qpost.util.MultilangUtil;

public class CountryNumberData implements Comparable<CountryNumberData> {
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_COUNTRY_IMG_NAME = "country_image_name";
    private static final String COLUMN_COUNTRY_NAME = "country_name";
    private static final String COLUMN_COUNTRY_CALL_CODE = "country_call_code";      /* 국번 */
    private static final String COLUMN_COUNTRY_GROUP_NAME = "country_group";
    private static final String COLUMN_COUNTRY_CODE = "country_code";

    /* country iso code */
    @SerializedName(COLUMN_COUNTRY_CODE)
    private String countryIsoCode;

    @SerializedName(COLUMN_COUNTRY_IMG_NAME)
    private String imageResName;

    @SerializedName(COLUMN_COUNTRY_NAME)
    private String countryName;

    @SerializedName(COLUMN_COUNTRY_CALL_CODE)
    private String countryNumber;

    @SerializedName(COLUMN_COUNTRY_GROUP_NAME)
    private String groupName;

    public String getImageResName() {
        return imageResName;
    }

    /**
     * A null or empty name is replaced by the localized pick_a_country_title string and stored, so
     * later reads, including compareTo, see that text.
     */
    public String getCountryName() {
        if( TextUtils.isEmpty(countryName) ){
            countryName =  MultilangUtil.getMultiLang(R.string.pick_a_country_title);
        }
        return countryName;
    }

    /**
     * A null number becomes "" and is kept, so callers never receive null.
     */
    public String getCountryNumber() {
        if( countryNumber == null ){
            countryNumber = "";
        }
        return countryNumber;
    }

    public void setImageResName(String imageResName) {
        this.imageResName = imageResName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryNumber(String countryNumber) {
        this.countryNumber = countryNumber;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCountryIsoCode() {
        return countryIsoCode;
    }

    public void setCountryIsoCode(String countryIsoCode) {
        this.countryIsoCode = countryIsoCode;
    }

    /**
     * Reads the fields directly, so an unset name or number shows as null here even though the
     * getters would fill defaults.
     */
    @Override
    public String toString() {

        return String.format("countryIsoCode = %s, imageResName = %s, countryName = %s, countryNumber = %s, groupName = %s"
                , countryIsoCode, imageResName, countryName, countryNumber, groupName);
    }

    /**
     * Uses case-sensitive String.compareTo, so "Zambia" sorts before "albania". It reads this
     * object's field directly but the other object's name through getCountryName, so only the
     * other side gets the placeholder default, and a null name on this side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(CountryNumberData countryNumberData) {
        return this.countryName.compareTo(countryNumberData.getCountryName());
    }
}
