/*
 * Keeps each customer's encrypted credential entries in one JSON list in shared preferences and
 * syncs them with data shared by another app through BiometricResolver. Every lookup, save and
 * delete reads the whole list with readData. It finds the customer by decrypting each entry's
 * stored customer number, changes that entry and writes the list back with writeData. Values are
 * encrypted with QKeyStoreManager before storage and decrypted on load. Biometric and
 * non-biometric credentials live in two separate maps of the same entry. Load and config calls
 * first merge the other app's shared data into the local store, so their results include it.
 */
package net.sytador.qpost.util.biometric;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.biometric.util.EncCustNoData;
import net.sytador.qpost.util.biometric.util.QKeyStoreManager;

public class BiometricDataManager {
    public final static String DB_KEY = "custBiometricsInfo";

    private QKeyStoreManager mKeyStoreManager;
    private Context mContext;

    private static BiometricDataManager sInstance;

    /**
     * Returns one shared instance; the context passed on the first call is the one kept, and the
     * argument of every later call is ignored.
     */
    public static BiometricDataManager getInstance(Context context) {
        if (sInstance == null)
            sInstance = new BiometricDataManager(context);

        return sInstance;
    }

    public BiometricDataManager(Context context) {
        mContext = context;
        mKeyStoreManager = QKeyStoreManager.getInstance();
    }

    /**
     * Decrypts the stored entry for custNo into plain lists, serialises it to JSON and hands it to
     * BiometricResolver on a new thread so the caller does not wait; when no entry matches,
     * nothing is sent.
     */
    public void updateOtherApp(String custNo) {
        CustBiometricsData custBiometricsData = getBiometricsData(custNo);

        if (custBiometricsData != null) {
            AppBiometricsData centerData = getDecryptData(custBiometricsData);

            final String data = new Gson().toJson(centerData);

            // The JSON is built before the thread starts, so the background request sends the data
            // as it was at this moment.
            Runnable runnable = () -> BiometricResolver.requestBiometricDataUpdate(mContext, data);

            Thread thread = new Thread(runnable);
            thread.start();
        }
    }

    /**
     * Runs the resolver delete request on its own thread and returns at once, without waiting for
     * or reporting its result.
     */
    public void deleteNonBiometricDataOtherApp(String custNo, String key) {
        Runnable runnable = () -> BiometricResolver.requestNonBiometricDataDelete(mContext, custNo, key);

        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * True only when the entry from getData() exists, its biometric map has the key and the stored
     * encrypted value is non-empty; the value is not decrypted here.
     */
    public boolean contains(String key) {
        CustBiometricsList list = readData();
        CustBiometricsData data = list.getData();

        return (data != null
                && data.getAuthDataMap().containsKey(key)
                && !TextUtils.isEmpty(data.getAuthDataMap().get(key).getValue()));
    }

    /**
     * Merges the other app's shared data into local storage first, then looks up custNo again so
     * the result reflects that merge. A missing key and an empty stored value give different
     * failure messages; on success the value is decrypted and returned with its save time
     * formatted in GMT+8.
     */
    public CustBiometricsLoadResult loadBiometricsData(String custNo, String key) {
        AppBiometricsData appBiometricsData = BiometricResolver.getSharedBiometricsData(mContext, custNo);

        updateBiometricsData(appBiometricsData);

        CustBiometricsData custBiometricsData = getBiometricsData(custNo);

        if (custBiometricsData != null) {
            if (!custBiometricsData.getAuthDataMap().containsKey(key)){
                return new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_FAIL, "해당 식별자로 저장 된 Key 값이 없음", key);
            }

            if (TextUtils.isEmpty(custBiometricsData.getAuthDataMap().get(key).getValue())){
                return new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_FAIL, "저장 된 Key 데이터가 없음", key);
            }

            AuthData authData = custBiometricsData.getAuthDataMap().get(key);
            // The stored key field is passed as the IV and the value as the ciphertext, matching
            // how the result of encryptWithSytador is stored.
            String decryptData = mKeyStoreManager.decryptWithSytador(mContext, authData.getKey(), authData.getValue());
            String gmt8DateString = getGMT8DateString(authData.getSaveDate());

            return new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_OK, decryptData, "로드 완료", key, gmt8DateString);
        } else {
            return new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_FAIL, "해당 식별자로 저장 된 Key 값이 없음", key);
        }
    }

    /**
     * Same merge-then-lookup flow as loadBiometricsData, but on the non-biometric map and with
     * return codes instead of messages.
     */
    public CustNonBiometricsLoadResult loadNonBiometricsData(String custNo, String key) {
        AppBiometricsData appBiometricsData = BiometricResolver.getSharedBiometricsData(mContext, custNo);
        updateBiometricsData(appBiometricsData);

        // The merge above has already run, so on versions below JELLY_BEAN_MR2 storage can still
        // change even though the call reports NOT_SUPPORT_VERSION with an empty value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return new CustNonBiometricsLoadResult(key, "",
                    CustNonBiometricsLoadResult.RETURN_CODE_NOT_SUPPORT_VERSION);
        } else {
            CustBiometricsData custBiometricsData = getBiometricsData(custNo);

            if (custBiometricsData != null) {
                if (!custBiometricsData.getNonBiometricAuthDataMap().containsKey(key))
                    return new CustNonBiometricsLoadResult(key, "",
                            CustNonBiometricsLoadResult.RETURN_CODE_FAIL);

                if (TextUtils.isEmpty(custBiometricsData.getNonBiometricAuthDataMap().get(key).getValue()))
                    return new CustNonBiometricsLoadResult(key, "",
                            CustNonBiometricsLoadResult.RETURN_CODE_FAIL);

                AuthData authData = custBiometricsData.getNonBiometricAuthDataMap().get(key);
                String gmt8DateString = getGMT8DateString(authData.getSaveDate());
                String decryptData = mKeyStoreManager.decryptWithSytador(mContext, authData.getKey(), authData.getValue());

                return new CustNonBiometricsLoadResult(key, decryptData, gmt8DateString,
                        CustNonBiometricsLoadResult.RETURN_CODE_SUCCESS);
            } else {
                return new CustNonBiometricsLoadResult(key, "",
                        CustNonBiometricsLoadResult.RETURN_CODE_FAIL);
            }
        }
    }

    public long getCurrentTimeMs() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Formats a millisecond epoch time as yyyy-MM-dd HH:mm:ss in fixed GMT+8, whatever the device
     * zone; for example 0 becomes 1970-01-01 08:00:00.
     */
    private String getGMT8DateString(long date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone time = TimeZone.getTimeZone("GMT+8");
        sdf.setTimeZone(time);

        return sdf.format(new Date(date));
    }

    /**
     * Stores the same password twice: under the fixed key QCOIN_FINDPW and under the current qcoin
     * address read from preferences. Each inner call reads, encrypts and writes storage on its
     * own, so the two entries get separate save times.
     */
    public void saveBiometricsData(String custNo, String qcoinPassword) {
        saveBiometricsData(custNo, "QCOIN_FINDPW", qcoinPassword);

        String qcoinAddress = SharedPreferenceManager.getInstance().getQcoinAddress();
        Log.i("Biometri","saveBiometricsData address : " + qcoinAddress );
        saveBiometricsData(custNo, qcoinAddress, qcoinPassword);
    }

    /**
     * Encrypts plainData with the current time as its save date and adds it to the customer's
     * biometric map, writing back at the same index; unlike saveNonBiometricsData there is no
     * check for a key already present. If no entry matches, a new one is built from the encrypted
     * customer number and appended. If either encryption returns null, nothing is written.
     */
    public void saveBiometricsData(String custNo, String key, String plainData) {
        int index = getBiometricsDataIndex(custNo);
        CustBiometricsList list = readData();
        CustBiometricsData data = list.getData(index);

        long saveDate = getCurrentTimeMs();

        if (data != null) {
            AuthData encData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, plainData, saveDate);

            if (encData != null) {
                data.addAuthData(key, encData);

                writeData(index, data);
            }
        } else {
            // The encryption result's key becomes the IV and its value the ciphertext of the new
            // entry's customer number.
            AuthData encCustNo = QKeyStoreManager.getInstance().encryptWithSytador(mContext, custNo, saveDate);

            if (encCustNo != null) {
                String encCustNoIv = encCustNo.getKey();
                String encCustNoData = encCustNo.getValue();
                EncCustNoData encCustNoObject = new EncCustNoData(encCustNoData, encCustNoIv);

                CustBiometricsData custData = new CustBiometricsData(encCustNoObject);

                AuthData authData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, plainData, saveDate);

                if (authData != null) {
                    custData.addAuthData(key, authData);

                    writeData(-1, custData);
                }
            }
        }
    }

    /**
     * Adds plainData to the non-biometric map only when the key is absent; an existing key keeps
     * its old value and save date and nothing is written. A missing customer gets a new entry
     * appended, as in saveBiometricsData.
     */
    public void saveNonBiometricsData(String custNo, String key, String plainData) {
        int index = getBiometricsDataIndex(custNo);
        CustBiometricsList list = readData();
        CustBiometricsData data = list.getData(index);

        long saveDate = getCurrentTimeMs();

        if (data != null) {
            if (!data.getNonBiometricAuthDataMap().containsKey(key)) {
                AuthData encData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, plainData, saveDate);

                if (encData != null) {
                    data.addNonBiometricAuthData(key, encData);

                    writeData(index, data);
                }
            }
        } else {
            AuthData encCustNo = QKeyStoreManager.getInstance().encryptWithSytador(mContext, custNo, saveDate);

            if (encCustNo != null) {
                String encCustNoIv = encCustNo.getKey();
                String encCustNoData = encCustNo.getValue();
                EncCustNoData encCustNoObject = new EncCustNoData(encCustNoData, encCustNoIv);

                CustBiometricsData custData = new CustBiometricsData(encCustNoObject);

                AuthData authData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, plainData, saveDate);

                if (authData != null) {
                    custData.addNonBiometricAuthData(key, authData);

                    writeData(-1, custData);
                }
            }
        }
    }

    /**
     * Stores an already encrypted AuthData unchanged, and only when the key is absent from the
     * biometric map.
     */
    public void saveBiometricsEncData(String custNo, String key, AuthData key_value) {
        int index = getBiometricsDataIndex(custNo);
        CustBiometricsList list = readData();
        CustBiometricsData data = list.getData(index);

        if (data != null) {
            if (!data.getAuthDataMap().containsKey(key)) {
                data.addAuthData(key, key_value);
                writeData(index, data);
            }
        } else {
            // Save date 0 is passed here, but only the key and value of this result are kept, so
            // that date is not stored.
            AuthData encCustNo = QKeyStoreManager.getInstance().encryptWithSytador(mContext, custNo, 0L);

            if (encCustNo != null) {
                String encCustNoIv = encCustNo.getKey();
                String encCustNoData = encCustNo.getValue();
                EncCustNoData encCustNoObject = new EncCustNoData(encCustNoData, encCustNoIv);

                CustBiometricsData custData = new CustBiometricsData(encCustNoObject);
                custData.addAuthData(key, key_value);

                writeData(-1, custData);
            }
        }
    }

    /**
     * Merges decrypted data shared by another app into the local entry for its customer. Every
     * incoming value is re-encrypted with one common current save time. Values whose encryption
     * returns null are skipped and leave any old value in place. A null argument is a no-op, which
     * lets the load methods pass the resolver result straight through.
     */
    public void updateBiometricsData(AppBiometricsData appBiometricsData) {
        if (appBiometricsData == null)
            return;

        int index = getBiometricsDataIndex(appBiometricsData.getCustNo());
        CustBiometricsList list = readData();
        CustBiometricsData data = list.getData(index);

        long saveDate = getCurrentTimeMs();

        if (data != null) {
            for (BiometricData authItem : appBiometricsData.getAuthData()) {
                AuthData newData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, authItem.getValue(), saveDate);

                if (newData != null) {
                    // An existing key keeps its previous active flag, so the user's on/off setting
                    // survives the refresh; a new key starts inactive.
                    if (data.getAuthDataMap().containsKey(authItem.getKey())) {
                        AuthData oldData = data.getAuthDataMap().get(authItem.getKey());

                        if (oldData != null) {
                            newData.setActive(oldData.isActive());
                        }
                    } else {
                        // Defalt : Biometrics Use N
                        newData.setActive(false);
                    }

                    data.addAuthData(authItem.getKey(), newData);
                }
            }

            for (BiometricData authItem : appBiometricsData.getNonBiometricAuthData()) {
                AuthData newData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, authItem.getValue(), saveDate);

                if (newData != null) {
                    if (data.getNonBiometricAuthDataMap().containsKey(authItem.getKey())) {
                        AuthData oldData = data.getNonBiometricAuthDataMap().get(authItem.getKey());

                        if (oldData != null) {
                            newData.setActive(oldData.isActive());
                        }
                    } else {
                        // Defalt : Biometrics Use N
                        newData.setActive(false);
                    }

                    data.addNonBiometricAuthData(authItem.getKey(), newData);
                }
            }

            // The entry is written once, after both maps are updated, even when every encryption
            // failed and nothing changed.
            writeData(index, data);
        } else {
            // No local entry yet: one is built with every item inactive and appended, but only if
            // the customer number itself encrypts.
            AuthData encCustNo = QKeyStoreManager.getInstance().encryptWithSytador(mContext, appBiometricsData.getCustNo(), saveDate);

            if (encCustNo != null) {
                String encCustNoIv = encCustNo.getKey();
                String encCustNoData = encCustNo.getValue();
                EncCustNoData encCustNoObject = new EncCustNoData(encCustNoData, encCustNoIv);
                CustBiometricsData newData = new CustBiometricsData(encCustNoObject);

                for (BiometricData authItem : appBiometricsData.getAuthData()) {
                    AuthData encData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, authItem.getValue(), saveDate);

                    if (encData != null) {
                        // Defalt : Biometrics Use N
                        encData.setActive(false);

                        newData.addAuthData(authItem.getKey(), encData);
                    }
                }

                for (BiometricData authItem : appBiometricsData.getNonBiometricAuthData()) {
                    AuthData encData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, authItem.getValue(), saveDate);

                    if (encData != null) {
                        // Defalt : Biometrics Use N
                        encData.setActive(false);

                        newData.addNonBiometricAuthData(authItem.getKey(), encData);
                    }
                }

                writeData(-1, newData);
            }
        }
    }

    /**
     * Removes one biometric key, or every biometric key when key is ALL in any letter case, from
     * the entry returned by getData(). The single-argument writeData stores a list holding only
     * this entry, so any other customers' entries are dropped from storage.
     */
    public void deleteBiometricsData(String key) {
        Log.i("Biometri","deleteBiometricsData key:" + key );

        CustBiometricsList list = readData();
        CustBiometricsData data = list.getData();

        if (data != null) {
            if ("ALL".equalsIgnoreCase(key)) {
                data.removeAuthData();
            } else {
                data.removeAuthData(key);
            }

            writeData(data);
        }
    }

    /**
     * Clears one non-biometric key, or all of them for ALL in any case, from the customer's entry
     * and writes it back at its index. SUCCESS is returned whenever the entry exists, whether or
     * not the key was in it.
     */
    public CustNonBiometricsDeleteResult deleteNonBiometricsData(String custNo, String key) {
        int index = getBiometricsDataIndex(custNo);
        CustBiometricsList list = readData();
        CustBiometricsData data = list.get(index);

        if (data != null) {
            if ("ALL".equalsIgnoreCase(key)) {
                data.removeNonBiometricAuthData();
            } else {
                data.removeNonBiometricAuthData(key);
            }

            writeData(index, data);

            return new CustNonBiometricsDeleteResult(key, CustNonBiometricsDeleteResult.RETURN_CODE_SUCCESS);
        }

        return new CustNonBiometricsDeleteResult(key, CustNonBiometricsDeleteResult.RETURN_CODE_FAIL);
    }

    /**
     * Builds the settings view in stages, each gated on the one before: device support sets
     * BiometricsDeviceEnabled, an available fingerprint sets BiometricsRegistered, then the other
     * app's data and the local store fill the key maps. Fields for stages not reached keep
     * BiometricTotalConfig's defaults.
     */
    public BiometricTotalConfig getBiometricTotalConfig(String custNo) {
        BiometricTotalConfig biometricConfig = new BiometricTotalConfig();

        if (BiometricUtils.isHardwareSupported(mContext) && BiometricUtils.isSdkVersionSupported()) {

            biometricConfig.setBiometricsDeviceEnabled(true);

            if (BiometricUtils.isFingerprintAvailable(mContext)) {

                biometricConfig.setBiometricsRegistered(true);

                AppBiometricsData appBiometricsData = BiometricResolver.getSharedBiometricsData(mContext, custNo);

                if (appBiometricsData != null) {
                    // App Biometric Data Setting
                    ArrayList<BiometricData> authData = appBiometricsData.getAuthData();

                    HashMap<String, Boolean> configMap = new HashMap<>();

                    // Maps each shared key to whether it has a value; for example a key whose
                    // value is empty maps to false.
                    for (BiometricData data : authData) {
                        configMap.put(data.getKey(), !TextUtils.isEmpty(data.getValue()));
                    }

                    biometricConfig.setAuthData(configMap);

                    ArrayList<BiometricData> nonBiometricsData = appBiometricsData.getNonBiometricAuthData();

                    HashMap<String, Boolean> nonBiometricsConfigMap = new HashMap<>();

                    for (BiometricData data : nonBiometricsData) {
                        nonBiometricsConfigMap.put(data.getKey(), !TextUtils.isEmpty(data.getValue()));
                    }

                    biometricConfig.setNonBiometricAuthData(nonBiometricsConfigMap);
                }

                // App Biometric Data Update
                updateBiometricsData(appBiometricsData);

                // Looked up after the merge, so the active flags and dates below include keys just
                // brought in from the other app.
                CustBiometricsData biometricsData = getBiometricsData(custNo);
                if (biometricsData != null) {

                    biometricConfig.setBiometricsAllowed(biometricsData.isBiometricsAllowed());

                    Map<String, AuthData> authDataMap = biometricsData.getAuthDataMap();

                    if (authDataMap != null) {
                        HashMap<String, Boolean> authDataConfig = new HashMap<>();
                        HashMap<String, String> saveDateConfig = new HashMap<>();

                        for (Map.Entry<String, AuthData> mapEntry : authDataMap.entrySet()) {
                            authDataConfig.put(mapEntry.getKey(), mapEntry.getValue().isActive());
                            // Save dates are reported only for biometric keys, as GMT+8 strings.
                            saveDateConfig.put(mapEntry.getKey(), getGMT8DateString(mapEntry.getValue().getSaveDate()));
                        }

                        biometricConfig.setAppAuthData(authDataConfig);
                        biometricConfig.setAuthDateData(saveDateConfig);
                    }

                    Map<String, AuthData> nonBiometricAuthDataMap = biometricsData.getNonBiometricAuthDataMap();

                    if (nonBiometricAuthDataMap != null) {
                        HashMap<String, Boolean> nonBiometricAuthDataConfig = new HashMap<>();

                        for (Map.Entry<String, AuthData> mapEntry : nonBiometricAuthDataMap.entrySet()) {
                            nonBiometricAuthDataConfig.put(mapEntry.getKey(), mapEntry.getValue().isActive());
                        }

                        biometricConfig.setAppNonBiometricAuthData(nonBiometricAuthDataConfig);
                    }
                }
            }
        }

        Log.i("BiometricConfig",biometricConfig.toString());

        return biometricConfig;
    }

    /**
     * Public wrapper that returns null when no entry matches custNo.
     */
    public AppBiometricsData getDecryptData(String custNo) {
        return getDecryptData(getBiometricsData(custNo));
    }

    /**
     * Decrypts the customer number and every value in both maps into a plain AppBiometricsData,
     * the same shape the other app shares; active flags and save dates are not carried over.
     */
    private AppBiometricsData getDecryptData(CustBiometricsData data) {
        AppBiometricsData appBiometricsData = null;
        String custNo = "";

        if (data != null) {
            String encCustIv = data.getEncCustNoData().getIvSpec();
            String encCustText = data.getEncCustNoData().getCustNo();
            custNo = mKeyStoreManager.decryptWithSytador(mContext, encCustIv, encCustText);

            ArrayList<BiometricData> authData = new ArrayList<>();

            for (String key : data.getAuthDataMap().keySet()) {
                AuthData biometricData = data.getAuthDataMap().get(key);
                String decryptData = mKeyStoreManager.decryptWithSytador(mContext, biometricData.getKey(), biometricData.getValue());
                authData.add(new BiometricData(key, decryptData));
            }

            ArrayList<BiometricData> nonBiometricAuthData = new ArrayList<>();

            for (String key : data.getNonBiometricAuthDataMap().keySet()) {
                AuthData biometricData = data.getNonBiometricAuthDataMap().get(key);
                String decryptData = mKeyStoreManager.decryptWithSytador(mContext, biometricData.getKey(), biometricData.getValue());
                nonBiometricAuthData.add(new BiometricData(key, decryptData));
            }

            appBiometricsData = new AppBiometricsData(custNo, authData, nonBiometricAuthData);
        }

        return appBiometricsData;
    }

    /**
     * Scans the stored list and returns the first entry whose decrypted customer number equals
     * custNo or the device's customer number, ignoring case. Each entry checked costs one
     * decryption; an empty custNo returns null without reading storage.
     */
    private CustBiometricsData getBiometricsData(String custNo) {
        if (!TextUtils.isEmpty(custNo)) {
            CustBiometricsList list = readData();
            for (CustBiometricsData data : list) {
                String custNoIv = data.getEncCustNoData().getIvSpec();
                String custNoText = data.getEncCustNoData().getCustNo();
                String plainCustNo = mKeyStoreManager.decryptWithSytador(mContext, custNoIv, custNoText);

                String deviceCustNo = DeviceInfo.instance.getCustNo();

                if (custNo.equalsIgnoreCase(plainCustNo) || deviceCustNo.equalsIgnoreCase(plainCustNo)) {
                    return data;
                }
            }
        }

        return null;
    }

    /**
     * Same matching rule as getBiometricsData but returns the position, or -1 when nothing matches
     * or custNo is empty; callers pass it to writeData, where -1 means append.
     */
    private int getBiometricsDataIndex(String custNo) {
        if (!TextUtils.isEmpty(custNo)) {
            CustBiometricsList list = readData();

            for (int i = 0; i < list.size(); i++) {
                String custNoIv = list.get(i).getEncCustNoData().getIvSpec();
                String custNoText = list.get(i).getEncCustNoData().getCustNo();
                String plainCustNo = mKeyStoreManager.decryptWithSytador(mContext, custNoIv, custNoText);

                String deviceCustNo = DeviceInfo.instance.getCustNo();

                if (custNo.equalsIgnoreCase(plainCustNo) || deviceCustNo.equalsIgnoreCase(plainCustNo))
                    return i;
            }
        }

        return -1;
    }

    /**
     * Parses the whole stored JSON list on every call; an empty or missing preference gives a new
     * empty list.
     */
    private CustBiometricsList readData() {
        String json = SharedPreferenceManager.getInstance().getBiometricData();
        CustBiometricsList list = new CustBiometricsList();

        if (!TextUtils.isEmpty(json)) {
            Log.i("Biometri","readData");
            Gson gson = new Gson();
            list = gson.fromJson(json, CustBiometricsList.class);
        }

        return list;
    }

    /**
     * Serialises a list holding only data and overwrites the stored JSON with it, replacing every
     * other entry.
     */
    private void writeData(CustBiometricsData data) {
        ArrayList<CustBiometricsData> list = new ArrayList<>();
        list.add(data);

        String json = new Gson().toJson(list);

        if (!TextUtils.isEmpty(json)) {
            Log.i("Biometri","writeData");
            SharedPreferenceManager.getInstance().setBiometricData(json);
        }
    }

    /**
     * Re-reads storage before changing it, so the index must still point to the same customer as
     * when it was computed. For example, with 3 stored entries index 2 replaces the third, while
     * -1 or 3 appends a fourth.
     */
    private void writeData(int index, CustBiometricsData data) {
        CustBiometricsList list = readData();

        if (list == null) {
            list = new CustBiometricsList();
        }

        // Replace the existing entry for this customer, otherwise append a new one
        if (index >= 0 && index < list.size()) {
            list.set(index, data);
        } else {
            list.add(data);
        }

        String json = new Gson().toJson(list);

        if (!TextUtils.isEmpty(json)) {
            Log.i("Biometri","writeData");
            SharedPreferenceManager.getInstance().setBiometricData(json);
        }
    }
}
