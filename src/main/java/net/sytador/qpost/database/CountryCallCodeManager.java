/*
 * Loads a JSON asset of country calling-code records, parses it with Gson, sorts the list by
 * locale-aware country name and indexes it in two maps, one keyed by ISO code and one by calling
 * number. getInstance creates one shared instance with double-checked locking, and every lookup
 * first calls getHashMap so the data and maps are filled lazily on first use. Each step only does
 * work while its cached field is still null.
 */
package net.sytador.qpost.database;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.album.ContentsUtils;
import net.sytador.qpost.data.CountryNumberData;
import net.sytador.qpost.data.GroupCountryNumbersData;

public class CountryCallCodeManager {

    private static final String ASSET_COUNTRY_CALL_NUMBER_INFO_JSON_FILE_NAME = "country_call_code_dao.json";

    private static volatile CountryCallCodeManager sInstance = null;

    private GroupCountryNumbersData groupCountryNumbersData = null;
    private ArrayMap<String, CountryNumberData> countryNumberHashMap = null;
    private ArrayMap<String, CountryNumberData> countryCodeHashMap = null;

    public static CountryCallCodeManager getInstance() {
        if (sInstance == null) {
            synchronized (CountryCallCodeManager.class) {
                if (sInstance == null) {
                    sInstance = new CountryCallCodeManager();
                }
            }
        }
        // Runs on every getInstance call, but get and getHashMap return at once once their caches
        // are set, so only the first successful call parses and indexes.
        sInstance.init();
        return sInstance;
    }

    private void init() {
        groupCountryNumbersData = get();
        getHashMap();
    }

    public GroupCountryNumbersData get() {
        if (groupCountryNumbersData == null) {
            try {
                String jsonStr = ContentsUtils.readAssetJson(Veldaren.instance, ASSET_COUNTRY_CALL_NUMBER_INFO_JSON_FILE_NAME);
                groupCountryNumbersData = new Gson().fromJson(jsonStr, GroupCountryNumbersData.class);

                //-- sorting
                Comparator<CountryNumberData> comparator = new Comparator<CountryNumberData>() {
                    // Collator.getInstance uses the default locale, so names are ordered by that
                    // locale's rules rather than by raw character codes.
                    final Collator collator = Collator.getInstance();

                    @Override
                    public int compare(CountryNumberData lhs, CountryNumberData rhs) {
                        return collator.compare(lhs.getCountryName(), rhs.getCountryName());
                    }
                };

                if (groupCountryNumbersData != null) {
                    Collections.sort(groupCountryNumbersData.getAllCountryNumberList(), comparator);
                }

            } catch (Exception e) {
                // Any read or parse failure leaves the data null, so a later get call tries the
                // asset again.
                groupCountryNumbersData = null;
                e.printStackTrace();
            }
        }
        return groupCountryNumbersData;
    }

    public ArrayMap<String, CountryNumberData> getHashMap() {
        // Once built, the maps are kept even if empty because get returned null, so a failed first
        // load is not indexed again by this method.
        if (null == countryCodeHashMap || null == countryNumberHashMap) {
            countryCodeHashMap = new ArrayMap<>();
            countryNumberHashMap = new ArrayMap<>();
            GroupCountryNumbersData groupCountryNumbersData = get();

            if (null != groupCountryNumbersData &&
                    null != groupCountryNumbersData.getAllCountryNumberList()) {
                for (CountryNumberData countryNumberData : groupCountryNumbersData.getAllCountryNumberList()) {
                    String countryCode = countryNumberData.getCountryIsoCode();
                    String countryNumber = countryNumberData.getCountryNumber();
                    // Entries with a null, empty or "810" number are left out of the number map
                    // but are still keyed by ISO code below; on a duplicate key the later entry in
                    // sorted order replaces the earlier one.
                    if (null != countryNumber && !countryNumber.equals("810")
                            && !countryNumber.equals("")) {
                        countryNumberHashMap.put(countryNumber, countryNumberData);
                    }

                    countryCodeHashMap.put(countryCode, countryNumberData);
                }
            }
        }

        // Only the number map is returned; the ISO-code map is reached through getByNationCd.
        return countryNumberHashMap;
    }

    public CountryNumberData getByNationCd(String nationCd) {
        getHashMap();
        // Returns null when no entry has that ISO code.
        return countryCodeHashMap.get(nationCd);
    }

    public CountryNumberData getByNationNum(String nationNum) {
        getHashMap();
        return countryNumberHashMap.get(nationNum);
    }

    public boolean getByNationNumContainKey(String nationNum) {
        getHashMap();
        return countryNumberHashMap.containsKey(nationNum);
    }
}
