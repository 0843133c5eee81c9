/*
 * Stores the app's settings, login state, server addresses and per-user flags in one private
 * Android SharedPreferences file, reached through a lazily created process-wide singleton. Getters
 * and setters go through a few helpers that build each key in one of four shapes: the bare key,
 * "<nation code>_<key>", "<customer number>_<key>", or the older "<nation code>_<id><key>". The
 * prefixes are read from DeviceInfo on every call. Writes use commit(), so each setter blocks
 * until its edit is saved, and most helpers swallow exceptions and return the caller's default.
 * Some setters also push the new value into the live BaresipConfig, and the migration methods copy
 * values from the older key shapes into the customer-scoped shape.
 */
package net.sytador.qpost.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Locale;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.call.BaresipConfig;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.MessageAlram;
import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.flavor.FlavorUtil;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.picture.customgallery.ui.SendMediaPagerActivity;
import net.sytador.qpost.ui.qbox.SettingsActivity;
import net.sytador.qpost.util.PhoneNumberUtils;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.biometric.QCoinKeyDataList;

/**
 * Scoped keys read DeviceInfo.instance on every call, so the same getter returns another user's or
 * nation's value as soon as those prefixes change. A prefix that is null at write time is
 * concatenated as the text "null", for example "null_cart_count".
 */
public class SharedPreferenceManager {

    /**
     * Volatile, so a thread that sees a non-null value in getInstance's unlocked check reads the
     * reference that was written under the class lock.
     */
    private volatile static SharedPreferenceManager sInstance = null;
    public static String sCurrentProcess = null;
    /**
     * The single preference handle that every helper reads and writes. init sets it, and each
     * getPreference call assigns it again.
     */
    private SharedPreferences mPref;

    private SharedPreferenceManager() { }
    /**
     * Creates the instance on the first call under a class lock and checks for null twice, so
     * later calls skip the lock. The file name is the package name plus "_preferences", which is
     * also the name the platform uses for its default preferences file, so both APIs see the same
     * values.
     */
    public static SharedPreferenceManager getInstance() {
        if (sInstance == null) {
            synchronized (SharedPreferenceManager.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreferenceManager();
                    // Veldaren.instance must already be set when the first call happens, because
                    // the file is opened through that context.
                    sInstance.init(Veldaren.instance.getPackageName() + "_preferences");
                }
            }
        }

        return sInstance;
    }

    private void init(String prefName) {
        // MODE_PRIVATE limits the file to this app. Within a process, the platform returns a
        // cached preference object for a given name, so repeated init calls share one object.
        mPref = Veldaren.instance.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * Reopens the file under the same name and stores the result in mPref before returning it. The
     * null-guarded getters near the end use this method to fill in a missing handle.
     */
    public SharedPreferences getPreference() {
        init(Veldaren.instance.getPackageName() + "_preferences");
        return mPref;
    }

    /**
     * Base writer for bare string keys. Passing null for data removes the key, because
     * SharedPreferences treats putString with null as a remove. commit() writes on the calling
     * thread and its boolean result is ignored, and any exception is printed and dropped, so
     * callers never learn that a write failed.
     */
    public void setStringData(String key, String data) {
        try {
            Editor edit = mPref.edit();
            edit.putString(key, data);
            edit.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same commit-and-swallow pattern as setStringData, for bare int keys. It is private, so
     * outside code uses the named setters.
     */
    private void setIntData(String key, int data) {
        try {
            Editor edit = mPref.edit();
            edit.putInt(key, data);
            edit.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Bare boolean writer with the same commit and exception handling. logout and the
     * token-completion flags use it.
     */
    private void setBooleanData(String key, boolean data) {
        try {
            Editor edit = mPref.edit();
            edit.putBoolean(key, data);
            edit.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns defaultValue when the key is missing or holds another type: getBoolean throws
     * ClassCastException in that case, and the exception is caught silently. It behaves the same
     * as the public getBooleanData.
     */
    private boolean isBooleanData(String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            result = mPref.getBoolean(key, defaultValue);
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Nation-scoped int writer. For example, nation "SG" and key "address_qms_sub_port" are stored
     * as "SG_address_qms_sub_port".
     */
    private void setIntegerDataToNation(String key, int data) {
        try {
            Editor edit = mPref.edit();
            edit.putInt(DeviceInfo.instance.getNation_cd() + "_" + key, data);
            edit.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Customer-scoped int writer. For example, customer "1234" and key "cart_count" are stored as
     * "1234_cart_count", which getIntegerDataToId reads back.
     */
    private void setIntegerDataToId(String key, int data) {
        try {
            Editor edit = mPref.edit();
            edit.putInt(DeviceInfo.instance.getCustNo() + "_" + key, data);
            edit.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Nation-scoped string writer used for the server addresses and the store read date. Each
     * nation therefore keeps its own copy.
     */
    private void setStringDataToNation(String key, String data) {
        try {
            Editor edit = mPref.edit();
            edit.putString(DeviceInfo.instance.getNation_cd() + "_" + key, data);
            edit.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Public customer-scoped string writer. A key that already starts with an underscore, such as
     * "_new_friend_addrSeqs", gets a double underscore ("1234__new_friend_addrSeqs"), so readers
     * must pass exactly the same key.
     */
    public void setStringDataToId(String key, String data) {
        try {
            Editor edit = mPref.edit();
            edit.putString(DeviceInfo.instance.getCustNo() + "_" + key, data);
            edit.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Customer-scoped boolean writer behind most per-user flags and the developer switches set
     * through setSwichOnOff.
     */
    private void setBooleanDataToId(String key, boolean data) {
        try {
            Editor edit = mPref.edit();
            edit.putBoolean(DeviceInfo.instance.getCustNo() + "_" + key, data);
            edit.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies one user's settings from the older "<nation>_<id><key>" layout to "<customer
     * number>_<key>", one key per call, each with the value to write when the old key is missing.
     * Every helper call opens and commits its own edit, so a failure partway through leaves the
     * earlier keys migrated and the later ones untouched. The target prefix comes from
     * backupCustNo rather than DeviceInfo, so this can run before DeviceInfo holds the customer
     * number.
     */
    public void backupNationIDPreference(String backupCustNo, String backupNation, String backupId) {
        // When the old key is missing, an entry with a null default removes the new key, because
        // putString with null is a remove. Any value already stored under the new key is therefore
        // lost.
        backupStringData(backupCustNo, backupNation, backupId, "upload_accept_yn", null);
        // This key is also copied as a boolean further down. Whichever type the old value has, the
        // other attempt throws ClassCastException inside its helper and writes nothing, so exactly
        // one copy lands. If the old key is missing, this string copy removes the target and the
        // boolean copy then writes false.
        backupStringData(backupCustNo, backupNation, backupId, "_already_guide_show", null);
        backupStringData(backupCustNo, backupNation, backupId, "_new_friend_addrSeqs", "");
        backupStringData(backupCustNo, backupNation, backupId, "message_question_delete_checked_yn", null);
        backupStringData(backupCustNo, backupNation, backupId, "message_explain_checked_yn", null);
        backupStringData(backupCustNo, backupNation, backupId, "voice_recorder_media_server_error_yn", null);
        // Defaults are written, not just used as read-time fallbacks. A user with no old value
        // gets "0" stored under the new key.
        backupStringData(backupCustNo, backupNation, backupId, "temp_call_point", "0");
        backupStringData(backupCustNo, backupNation, backupId, "temp_availe_time", "0");
        backupStringData(backupCustNo, backupNation, backupId, "cert_hp_no_list", null);
        backupStringData(backupCustNo, backupNation, backupId, "qphone_send_no", null);
        backupStringData(backupCustNo, backupNation, backupId, "linked_nation_cd", null);
        backupStringData(backupCustNo, backupNation, backupId, "last_cht_dt_for_person", "20110101000000");
        backupStringData(backupCustNo, backupNation, backupId, "last_cht_dt_for_group", "20110101000000");
        backupStringData(backupCustNo, backupNation, backupId, "last_cht_dt_read_qpost", null);
        backupStringData(backupCustNo, backupNation, backupId, "address_api_address", null);
        backupStringData(backupCustNo, backupNation, backupId, "address_api_address", null);
        backupStringData(backupCustNo, backupNation, backupId, "address_as_address", "as1.callserver.example:8080");
        backupStringData(backupCustNo, backupNation, backupId, "address_as_url", "http://as1.callserver.example:8080/SIPCallManager");
        backupStringData(backupCustNo, backupNation, backupId, "address_qms_address", "qms.msgserver.example");
        backupStringData(backupCustNo, backupNation, backupId, "address_proxy_address", "proxy.sipserver.example");
        backupStringData(backupCustNo, backupNation, backupId, "address_proxy_port", "5060");
        backupStringData(backupCustNo, backupNation, backupId, "web_server_url", null);
        backupStringData(backupCustNo, backupNation, backupId, "web_develope_url", null);
        backupStringData(backupCustNo, backupNation, backupId, "is_show_request_badge", null);
        // Uses the same default as getPhotoQuality, so a migrated user with no saved quality reads
        // the same value as a new user.
        backupStringData(backupCustNo, backupNation, backupId, "photo_quality", SendMediaPagerActivity.Companion.getPHOTO_QUALITY_NORMAL());
        backupStringData(backupCustNo, backupNation, backupId, "is_show_request_badge", null);
        backupStringData(backupCustNo, backupNation, backupId, "app_version", null);
        backupStringData(backupCustNo, backupNation, backupId, "my_info", null);
        backupStringData(backupCustNo, backupNation, backupId, "chat_wallpaper_info", "");
        backupStringData(backupCustNo, backupNation, backupId, "iqphone_info_conference", null);
        backupStringData(backupCustNo, backupNation, backupId, "iqphone_info_forward", null);
        backupStringData(backupCustNo, backupNation, backupId, "iqphone_info_ars", null);
        backupStringData(backupCustNo, backupNation, backupId, "iqphone_info_forward", null);
        backupStringData(backupCustNo, backupNation, backupId, "iqphone_info_device", null);
        backupStringData(backupCustNo, backupNation, backupId, "iqphone_info_qpid", null);
        backupStringData(backupCustNo, backupNation, backupId, "iqphone_info_qpnationcd", null);
        backupStringData(backupCustNo, backupNation, backupId, "alliance_code", null);
        backupStringData(backupCustNo, backupNation, backupId, "square_zone_cd", "");
        backupStringData(backupCustNo, backupNation, backupId, "squareZoneName", "");
        backupStringData(backupCustNo, backupNation, backupId, "intro_image_name", null);
        // Boolean copies. An old value stored under another type makes getBoolean throw, and that
        // entry is skipped, leaving the target key as it was.
        backupBooleanData(backupCustNo, backupNation, backupId, "is_have_to_reg_token", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "_already_guide_show", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "_pass_verify_phone_num", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "_verify_phone_num", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "check_first_login", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "is_developer_mode_on", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "file_log_on_off", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "logcat_log_on_off", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "toast_log_on_off", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "baresip_log_on_off", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "moblie_path_on_off", true);
        backupBooleanData(backupCustNo, backupNation, backupId, "url_show_on_off", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "baresip_log_on_off", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "message_question_recall_checked_yn", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "secretcon_dialog_isshow", true);
        backupBooleanData(backupCustNo, backupNation, backupId, "curator_profile_visible", true);
        backupBooleanData(backupCustNo, backupNation, backupId, "is_install_first_time", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "is_keyboard_enter_on", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "is_chat_wallpaper_info_all", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "is_square_type_list", false);
        backupBooleanData(backupCustNo, backupNation, backupId, "is_shop_type_list", false);
        // Int copies follow the same rule: a non-int old value is skipped rather than converted.
        backupIntData(backupCustNo, backupNation, backupId, "friend_filter_value", 0);
        backupIntData(backupCustNo, backupNation, backupId, "address_qms_port", 443);
        backupIntData(backupCustNo, backupNation, backupId, "address_qms_sub_port", 9797);
        backupIntData(backupCustNo, backupNation, backupId, "last_main_view_postion", 4);
        backupIntData(backupCustNo, backupNation, backupId, "veldaren_volume", 0);
        backupIntData(backupCustNo, backupNation, backupId, "half_display_width", 0);
    }

    /**
     * The old key has no separator between id and key. For example, nation "SG", id "abc" and key
     * "temp_call_point" give "SG_abctemp_call_point", and the new key is backupCustNo +
     * "_temp_call_point". Read and write failures are ignored.
     */
    private void backupStringData(String backupCustNo, String backupNation, String backupId,  String key, String defaultValue) {
        try {
            Editor edit = mPref.edit();
            String originKey = backupNation + "_" + backupId + key;
            String changeKey = backupCustNo + "_" + key;
            String value = mPref.getString(originKey, defaultValue);
            edit.putString(changeKey, value);
            edit.commit();
        } catch (Exception ignore) {
        }
    }

    /**
     * Boolean counterpart of backupStringData, with the same key shapes. If the old value is
     * stored under another type, nothing is written.
     */
    private void backupBooleanData(String backupCustNo, String backupNation, String backupId, String key, boolean defaultValue) {
        try {
            Editor edit = mPref.edit();
            String originKey = backupNation + "_" + backupId + key;
            String changeKey = backupCustNo + "_" + key;
            boolean value = mPref.getBoolean(originKey, defaultValue);
            edit.putBoolean(changeKey, value);
            edit.commit();
        } catch (Exception ignore) {
        }
    }

    /**
     * Int counterpart of backupStringData. A missing old key writes defaultValue under the new
     * key.
     */
    private void backupIntData(String backupCustNo, String backupNation, String backupId, String key, int defaultValue) {
        try {
            Editor edit = mPref.edit();
            String originKey = backupNation + "_" + backupId + key;
            String changeKey = backupCustNo + "_" + key;
            int value = mPref.getInt(originKey, defaultValue);
            edit.putInt(changeKey, value);
            edit.commit();
        } catch (Exception ignore) {
        }
    }

    /**
     * Reads "<nation code>_<key>". Returns defaultValue when the key is missing, the stored value
     * is not a string, or DeviceInfo access throws.
     */
    public String getStringDataToNation(String key, String defaultValue) {
        String result = defaultValue;
        try {
            result = mPref.getString(DeviceInfo.instance.getNation_cd() + "_" + key, defaultValue);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Reads "<customer number>_<key>" with the same fallback rules. Most per-user getters below go
     * through this method.
     */
    public String getStringDataToId(String key, String defaultValue) {
        String result = defaultValue;
        try {
            result = mPref.getString(DeviceInfo.instance.getCustNo() + "_" + key, defaultValue);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Customer-scoped boolean read. Any failure, including a value stored as a string, returns
     * defaultValue.
     */
    public boolean getBooleanDataToId(String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            result = mPref.getBoolean(DeviceInfo.instance.getCustNo() + "_" + key, defaultValue);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Bare-key boolean read, so the value is shared by every user on the device.
     */
    public boolean getBooleanData(String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            result = mPref.getBoolean(key, defaultValue);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Nation-scoped int read, used for the QMS sub port.
     */
    public int getIntegerDataToNation(String key, int defaultValue) {
        int result = defaultValue;
        try {
            result = mPref.getInt(DeviceInfo.instance.getNation_cd() + "_" + key, defaultValue);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Customer-scoped int read. Exceptions are swallowed and defaultValue is returned.
     */
    public int getIntegerDataToId(String key, int defaultValue) {
        int result = defaultValue;
        try {
            result = mPref.getInt(DeviceInfo.instance.getCustNo() + "_" + key, defaultValue);
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Bare-key int read. A non-int value returns defaultValue instead of being converted.
     */
    public int getIntData(String key, int defaultValue) {
        int result = defaultValue;
        try {
            result = mPref.getInt(key, defaultValue);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Takes no default. A missing or non-string value gives the empty string, never null.
     */
    public String getStringData(String key) {
        String result = "";
        try {
            result = mPref.getString(key, "");
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Removes every key in the file, including all users' scoped values and the push-token state.
     * There is no try/catch, so a failure reaches the caller.
     */
    public void clearSharedPreference() {
        Editor edit = mPref.edit();
        edit.clear();
        edit.commit();
    }

    public String getNoticeCount() {
        // The key is built in one piece here and in two parts by setNoticeCount, and both give
        // "<customer number>_notice_count". Returns null until a count is first set.
        return mPref.getString(DeviceInfo.instance.getCustNo() + "_notice_count", null);
    }

    public void setNoticeCount(String noticeCount) {
        // An empty or null count is ignored, so the previous count stays in place.
        if (!TextUtils.isEmpty(noticeCount))
            setStringData(DeviceInfo.instance.getCustNo() + "_" + "notice_count", noticeCount);
    }

    /**
     * Saves the given count when it is non-empty, then parses whatever is stored. Passing null or
     * "" therefore returns the last saved count.
     */
    public int getNoticeCountInt(String noticeCount) {
        setNoticeCount(noticeCount);
        return QUtil.getIntValueToString(getNoticeCount());
    }

    public String getBuddyLinkCount() {
        return mPref.getString(DeviceInfo.instance.getCustNo() + "_buddy_link_count", null);
    }

    public void setBuddyLinkCount(String countString) {
        // Same empty-skip rule as setNoticeCount, under "<customer number>_buddy_link_count".
        if (!TextUtils.isEmpty(countString))
            setStringData(DeviceInfo.instance.getCustNo() + "_" + "buddy_link_count", countString);
    }

    public int getCartCnt() {
        // Per-customer cart count, 0 when it has never been set.
        return getIntegerDataToId("cart_count", 0);
    }

    public void setCartCnt(int cartCnt) {
        setIntegerDataToId("cart_count", cartCnt);
    }

    /**
     * Resets the inquiry alert window by writing empty strings rather than removing the keys, so
     * readers get "" instead of their own defaults.
     */
    public void clearInquireTime() {
        setStringData(DeviceInfo.instance.getCustNo() + "_" + "qpost_inquire_alert_start_time", "");
        setStringData(DeviceInfo.instance.getCustNo() + "_" + "qpost_inquire_alert_end_time", "");
    }

    /**
     * Same empty-string reset as clearInquireTime, applied to the chat alert window keys.
     */
    public void clearChatTime() {
        setStringData(DeviceInfo.instance.getCustNo() + "_" + "qpost_chat_alert_start_time", "");
        setStringData(DeviceInfo.instance.getCustNo() + "_" + "qpost_chat_alert_end_time", "");
    }

    public void clearSharedData() {
        // After this runs, getSharedData returns "" rather than null, so a caller that only tests
        // for null treats the cleared value as present.
        setStringData(DeviceInfo.instance.getCustNo() + "_" + "shared_data", "");
    }

    public String getSharedData() {
        return mPref.getString(DeviceInfo.instance.getCustNo() + "_" + "shared_data", null);
    }

    public void setSharedData(String sharedJson) {
        // Empty input is ignored, so this method cannot clear the value; clearSharedData does
        // that.
        if(!TextUtils.isEmpty(sharedJson))
            setStringData(DeviceInfo.instance.getCustNo() + "_" + "shared_data", sharedJson);
    }

    public String getMyCallPoints() {
        // Bare key, so the call points are shared across users. Returns null until set.
        return mPref.getString("my_callpoints", null);
    }

    public void setMyCallPoints(String callPoint) {
        setStringData("my_callpoints", callPoint);
    }

    public boolean getHaveToRegToken() {
        // The registration flag is kept per customer, while the FCM id itself is stored under a
        // bare key for the whole device.
        return getBooleanDataToId(ConstantsForPreferences.IS_HAVE_TO_REG_TOKEN, false);
    }

    public void setHaveToRegToken(boolean haveToRegToken) {
        setBooleanDataToId(ConstantsForPreferences.IS_HAVE_TO_REG_TOKEN, haveToRegToken);
    }

    public String getFCMId() {
        return mPref.getString(ConstantsForPreferences.GCM_REGISTRATION_ID, "");
    }

    public void setFCMId(String fcmId) {
        // When a non-empty id differs from the stored one, this customer is marked as needing
        // token registration before the new id is saved. The comparison must run first because it
        // reads the old id. Empty ids are ignored, so the stored id cannot be cleared here.
        if(!TextUtils.isEmpty(fcmId)) {
            if (!TextUtils.isEmpty(fcmId) && !QUtil.safeEqual(getFCMId(), fcmId))
                setBooleanDataToId(ConstantsForPreferences.IS_HAVE_TO_REG_TOKEN, true);
            setStringData(ConstantsForPreferences.GCM_REGISTRATION_ID, fcmId);
        }
    }

    /**
     * Returns "" when no sender id is stored or the value is not a string.
     */
    public String getFCMSenderId() {
        String result = "";
        try {
            result = mPref.getString(ConstantsForPreferences.GCM_SENDER_ID, "");
        } catch (Exception ignored) {
        }
        return result;
    }

    public void setFCMSenderId(String fcmSenderId) {
        setStringData(ConstantsForPreferences.GCM_SENDER_ID, fcmSenderId);
    }

    /**
     * Builds the string "A012__<device uuid>_<app name>_<qid>". A qid longer than 11 characters is
     * cut to its first 11; for example, a 14-character qid keeps characters 0 to 10. A null qid is
     * appended as "null", and if building the string throws, the empty string is returned.
     */
    public String getQMSToken() {
        String qid = DeviceInfo.getUserQid();
        if(!TextUtils.isEmpty(qid) && qid.length() > 11)
            qid = qid.substring(0, 11);

        String result = "";
        try {
            String deviceId = QUtil.getUuidByAndroidId();
            String appName = FlavorUtil.getCurrentAppName(Veldaren.instance);
            result = "A012" + "__" + deviceId + "_" + appName + "_" + qid;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return result;
    }

    public boolean getFCMRegTokenComplete() {
        // Stored under a bare key, so completion is tracked per device, not per customer. logout
        // resets it to false.
        return mPref.getBoolean(ConstantsForPreferences.GCM_REGISTRATION_ID_REG_COMPLETE, false);
    }

    public void setGcmRegTokenComplete(boolean gcmRegCompleteFlag) {
        setBooleanData(ConstantsForPreferences.GCM_REGISTRATION_ID_REG_COMPLETE, gcmRegCompleteFlag);
    }

    public boolean getQMSRegTokenComplete() {
        // Same device-wide handling as the FCM completion flag. logout also clears it.
        return mPref.getBoolean(ConstantsForPreferences.QPS_REGISTRATION_ID_REG_COMPLETE, false);
    }

    public void setQpsRegTokenComplete(boolean qpsRegCompleteFlag) {
        setBooleanData(ConstantsForPreferences.QPS_REGISTRATION_ID_REG_COMPLETE, qpsRegCompleteFlag);
    }

    public boolean isLoginPathUse() {
        // Bare boolean flag, false by default. logout resets it.
        return mPref.getBoolean("login_path_use", false);
    }

    public void setLoginPathUse(boolean loginPathUse) {
        setBooleanData("login_path_use", loginPathUse);
    }

    public String getCallQulity() {
        // Defaults to "H" when never set. setCallQulity maps "H" to the high codec and any other
        // value to low.
        return mPref.getString("callQuality", "H");
    }

    public void setCallQulity(String callQuality) {
        // Does nothing unless the value changes. After saving, it updates the active
        // BaresipConfig, if there is one, and commits it with the developer file-log flag. With no
        // active config, only the preference changes.
        if (!QUtil.safeEqual(getCallQulity(), callQuality)) {
            setStringData("callQuality", callQuality);

            BaresipConfig baresipConfig = BaresipConfig.getCurrentBaresipConfig();
            if (baresipConfig != null) {
                baresipConfig.setCodecQuality(QUtil.safeEqual(callQuality, "H") ? BaresipConfig.CodecQuality.HIGH : BaresipConfig.CodecQuality.LOW);
                baresipConfig.commit(DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff());
            }
        }
    }

    public boolean getShowedGuide() {
        boolean result = false;
        try {
            // Reads the customer-scoped flag. getBooleanDataToId already returns false for a value
            // that is missing or not a boolean.
            result = getBooleanDataToId("_already_guide_show", false);
        } catch (ClassCastException e) {
            String value = getStringDataToId("_already_guide_show", null);
            if (value != null && value.equals("Y")) {
                result = true;
                setBooleanDataToId("_already_guide_show", true);
            }
        }
        return result;
    }

    public void setShowedGuide(boolean alreadyShowed) {
        setBooleanDataToId("_already_guide_show", alreadyShowed);
    }

    public String getNoCheckDevice() {
        return mPref.getString("no_check_device", null);
    }

    public void setNoCheckDevice(String noCheckDevice) {
        setStringData("no_check_device", noCheckDevice);
    }

    public String getReplacePreference(String key, String defaultValue) {
        String result = defaultValue;
        try {
            // The older key shape is "<nation code>_<ID><key>", with no separator between ID and
            // key.
            result = mPref.getString(DeviceInfo.instance.getNation_cd() + "_" + DeviceInfo.instance.getID() + key, defaultValue);
            // The fallback runs only when the result is null, which needs both a missing old value
            // and a null defaultValue. With a non-null default, a missing key returns that default
            // and nothing is migrated.
            if (result == null) {
                // Second source shape, "<user seq key>_<key>". Its value is moved into the
                // customer-scoped key, and the old key is deleted by writing null.
                String oldKey = DeviceInfo.getUserSeqKey() + "_" + key;
                result = mPref.getString(oldKey, defaultValue);
                // Writes even when the fallback is also null, which removes the customer-scoped
                // key.
                setStringDataToId(key, result);
                setStringData(oldKey, null);
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * The int and boolean variants read only the older key shape and do not migrate.
     */
    public int getReplacePreference(String key, int defaultValue) {
        int result = defaultValue;
        try {
            result = mPref.getInt(DeviceInfo.instance.getNation_cd() + "_" + DeviceInfo.instance.getID() + key, defaultValue);
        } catch (Exception ignore) {
        }
        return result;
    }

    public boolean getReplacePreference(String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            result = mPref.getBoolean(DeviceInfo.instance.getNation_cd() + "_" + DeviceInfo.instance.getID() + key, defaultValue);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Reads the bare key with no nation or id prefix.
     */
    public String getReplacePreferceNoneId(String key, String defaultValue) {
        String result = defaultValue;
        try{
            result = mPref.getString(key, defaultValue);
        }catch(Exception ignore) {
        }
        return result;
    }

    /**
     * If the key holds a string, getBoolean throws and the value is read again as a string: "Y"
     * gives true, and any other string gives false regardless of defaultValue. A missing key still
     * returns defaultValue.
     */
    public boolean getReplacePreferceNoneId(String key, boolean defaultValue) {
        boolean result = defaultValue;
        try{
            result = mPref.getBoolean(key, defaultValue);
        } catch (Exception ex) {
            ex.printStackTrace();
            String boolString = mPref.getString(key, null);
            try {
                result = QUtil.safeEqual(boolString, "Y");
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        return result;
    }

    public int getReplacePreferceNoneId(String key, int defaultValue) {
        int result = defaultValue;
        try{
            result = mPref.getInt(key, defaultValue);
        }catch(Exception ignore) {
        }
        return result;
    }

    public void setReplacePreferceNoneId(String key, String data) {
        try {
            // The surrounding try adds nothing, because setStringData already swallows its own
            // exceptions.
            setStringData(key, data);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public String getXmppHost() {
        // The chat host and port are stored as bare-key strings and default to null.
        return mPref.getString(ConstantsForPreferences.XMPP_HOST, null);
    }

    public void setXmppHost(String xmppHost) {
        setStringData(ConstantsForPreferences.XMPP_HOST, xmppHost);
    }

    public String getXmppPort() {
        return mPref.getString(ConstantsForPreferences.XMPP_PORT, null);
    }

    public void setXmppPort(String xmppPort) {
        setStringData(ConstantsForPreferences.XMPP_PORT, xmppPort);
    }

    public String getSipId() {
        // The SIP user id and password use bare keys, so they belong to whichever user logged in
        // last. The id defaults to "" and the password to null.
        return mPref.getString(ConstantsForPreferences.PREF_USERNAME, "");
    }

    public void setSipId(String callerQID) {
        setStringData(ConstantsForPreferences.PREF_USERNAME, callerQID);
    }

    public String getSipPwd() {
        return mPref.getString(ConstantsForPreferences.PREF_SIP_PWD, null);
    }

    public void setSipPwd(String sipPwd) {
        setStringData(ConstantsForPreferences.PREF_SIP_PWD, sipPwd);
    }

    public String getSaveLoginId() {
        // The saved login id and password are bare keys and return null until set. The
        // "login_info_save" value stored below is kept alongside them.
        return mPref.getString("save_login_id", null);
    }

    public void setSaveLoginId(String saveLoginId) {
        setStringData("save_login_id", saveLoginId);
    }

    public String getSaveLoginPwd() {
        return mPref.getString("save_login_pwd", null);
    }

    public void setSaveLoginPwd(String saveLoginPwd) {
        setStringData("save_login_pwd", saveLoginPwd);
    }

    public String getSaveLoginYn() {
        return mPref.getString("login_info_save", null);
    }

    public void setSaveLoginYn(String saveLoginYn) {
        setStringData("login_info_save", saveLoginYn);
    }

    public void setCallQualityShowYn(String showYn){
        // Customer-scoped. preferenceDataUpdate also fills it from the older id-prefixed key.
        setStringDataToId("call_quality_show_yn", showYn);
    }

    public String getSaveTime() {
        return mPref.getString("savedTime", null);
    }

    public void setSaveTime(String savedTime) {
        setStringData("savedTime", savedTime);
    }

    public String getServerCheckTime() {
        return mPref.getString("checkServerTime", null);
    }

    public void setServerCheckTime(String checkServerTime) {
        setStringData("checkServerTime", checkServerTime);
    }

    public String getAuthenticationState() {
        // Read-only here; the value is written under the same key elsewhere.
        return mPref.getString(ConstantsForPreferences.AUTHENTICATION_STATE, null);
    }

    public void setLocale(String locale) {
        setStringData("locale_language", locale);
    }

    public String getLocale() {
        // Defaults to the device's current language code when no choice has been saved, so the
        // result follows system changes until setLocale is called.
        return mPref.getString("locale_language", Locale.getDefault().getLanguage());
    }

    public void setResourceVersion(int version) {
        setIntData("resource_version_376", version);
    }

    public int getResourceVersion() {
        // Returns 10100 when nothing has been stored.
        return mPref.getInt("resource_version_376", 10100);
    }

    public String getLocaleCheckIn() {
        String locale = mPref.getString("locale_language", Locale.getDefault().getLanguage());
        // Same read as getLocale, but the language code "in" is returned as "id". Every other code
        // passes through unchanged.
        return QUtil.safeEqual(locale, "in") ? "id" : locale;
    }

    public void setCertMobileNo(String mobileNum) {
        setStringData("cert_mobile_no", mobileNum);
    }

    public void setTempNationCd(String tempNationCd) {
        // Written under the bare "nation_cd" key, separate from the nation code DeviceInfo
        // supplies for key prefixes.
        setStringData("nation_cd", tempNationCd);
    }

    public void addNewFriendAddrSeq(String addrSeq) {
        // Same as the two-argument version with showBadge set to true.
        addNewFriendAddrSeq(addrSeq, true);
    }

    public void addNewFriendAddrSeq(String addrSeq, boolean showBadge) {
        // Raises MainActivity.isCheckNewFriends even when addrSeq is empty and nothing is stored.
        if (showBadge)
            MainActivity.isCheckNewFriends = true;

        if (!TextUtils.isEmpty(addrSeq)) {
            String oldAddrSeq = getStringDataToId("_new_friend_addrSeqs", "");
            // The stored list is comma-separated. It is left unchanged only when the whole list
            // equals addrSeq, optionally with one leading or trailing comma; otherwise addrSeq is
            // appended. For example, "" plus "12" gives "12", and then adding "34" gives "12,34".
            if (!oldAddrSeq.equals(addrSeq)
                    && !oldAddrSeq.equals(addrSeq + ",")
                    && !oldAddrSeq.equals("," + addrSeq)) {

                if (!TextUtils.isEmpty(oldAddrSeq)) {
                    oldAddrSeq += ",";
                }
                setStringDataToId("_new_friend_addrSeqs", oldAddrSeq + addrSeq);
            }
        }
    }

    public String getNewFriendAddrSeq() {
        // Returns null when the list has never been written and "" after clearNewFriend.
        return getStringDataToId("_new_friend_addrSeqs", null);
    }

    public void clearNewFriend() {
        setStringDataToId("_new_friend_addrSeqs", "");
    }

    public void removeNewFriendAddrSeq(String seq) {
        // Rebuilds the list without any entry equal to seq, so every occurrence is dropped:
        // "3,5,7" without "5" gives "3,7". An empty seq, or a list that was never stored, writes
        // nothing.
        if (TextUtils.isEmpty(seq)) {
            return;
        }

        String oldAddrSeqList = getNewFriendAddrSeq();
        if (oldAddrSeqList != null) {
            StringBuilder newAddrSeqList = new StringBuilder();
            for (String addrSeq : oldAddrSeqList.split(",")) {
                if (!seq.equals(addrSeq)) {
                    // A comma is added only once the builder already holds text, so empty pieces
                    // from stray commas do not leave a leading comma.
                    if (!TextUtils.isEmpty(newAddrSeqList.toString())) {
                        newAddrSeqList.append(",");
                    }
                    newAddrSeqList.append(addrSeq);
                }
            }
            setStringDataToId("_new_friend_addrSeqs", newAddrSeqList.toString());
        }
    }

    public String getBuddyLinkFragmentTab() {
        // Defaults to tab "C" for a customer with no saved choice.
        return getStringDataToId("buddy_link_tab", "C");
    }

    public void setBuddyLinkFragmentTab(String Tab) {
        setStringDataToId("buddy_link_tab", Tab);
    }

    public boolean getPassPhoneNumVeryfy() {
        return getBooleanDataToId("_pass_verify_phone_num", false);
    }

    public void setPassPhoneNumVeryfy(boolean passPhoneNumVeryfy) {
        setBooleanDataToId("_pass_verify_phone_num", passPhoneNumVeryfy);
    }

    public void setCheckConfigFile(String checkConfigFileTime) {
        // An empty time is ignored, so the previous value stays.
        if(!TextUtils.isEmpty(checkConfigFileTime))
            setStringData("checkConfigFileTime", checkConfigFileTime);
    }

    public boolean getCheckFirstNationPopup() {
        // Per-customer flag that defaults to false. Changing the customer number reads a fresh
        // slot.
        return getBooleanDataToId("check_first_nation_popup", false);
    }

    public void setCheckFirstNationPopup(boolean isCheckFirstNationPopup) {

        setBooleanDataToId("check_first_nation_popup", isCheckFirstNationPopup);
    }

    // True until the square list's region filter has been set once.
    public boolean getIsFirstSquareSearch() {
        return getBooleanDataToId("is_first_square_search", true);
    }

    public void setIsFirstSquareSearch(boolean isFirstSquareSearch) {
        setBooleanDataToId("is_first_square_search", isFirstSquareSearch);
    }

    public boolean getCheckDuplicateMember() {
        // Per-customer flag that defaults to false, like the block-member flag below.
        return getBooleanDataToId("check_duplicate_member_yn", false);
    }

    public void setCheckDuplicateMember(boolean isCheckDuplicateMember) {
        setBooleanDataToId("check_duplicate_member_yn", isCheckDuplicateMember);
    }

    public boolean getCheckBlockMember() {
        return getBooleanDataToId("check_block_member", false);
    }

    public void setCheckBlockMember(boolean isCheckBlockMember) {
        setBooleanDataToId("check_block_member", isCheckBlockMember);
    }

    public String getLateScheme() {
        // Bare key that returns null until set.
        return mPref.getString("set_late_scheme", null);
    }

    public void setLateScheme(String lateScheme) {
        setStringData("set_late_scheme", lateScheme);
    }

    public void setPassOneTimePass(String authKey) {
        setStringData("veldaren_get_pass_time", authKey);
    }

    public boolean getCheckPassOneTimePassTime() {
        // Returns true when no time is stored, or when at most 24 hours (86,400,000 ms) have
        // passed since the stored value, read as epoch milliseconds. For example, a value stored
        // one hour ago gives 3,600,000 ≤ 86,400,000, so the result is true. A stored value that is
        // not a whole number makes Long.valueOf throw NumberFormatException, which is not caught
        // here.
        String onOffTime = mPref.getString("veldaren_get_pass_time", null);

        if (TextUtils.isEmpty(onOffTime))
            return true;
        Long currentTimeMillis = Long.valueOf(System.currentTimeMillis());
        Long passTime = Long.valueOf(onOffTime);
        Long betweenTime = Long.valueOf(currentTimeMillis - passTime);
        if (betweenTime <= 1000 * 60 * 60 * 24)
            return true;
        else
            return false;
    }

    public boolean getAuthKeyLogin() {
        // Uses the private isBooleanData, so a stored value of another type reads as false.
        return isBooleanData("veldaren_Login_authKey", false);
    }

    public void setAuthKeyLogin(boolean authKeyLogin) {
        setBooleanData("veldaren_Login_authKey", authKeyLogin);
    }

    public void logout() {
        // Clears session state in this order: encrypted customer number, push-registration flags,
        // the per-customer different-nation store list, in-memory call points, the auth-key flag,
        // the pass time and the login-path flag. Writing null for the pass time removes the key,
        // so getCheckPassOneTimePassTime returns true afterwards. The FCM id, saved credentials
        // and other scoped data are kept.
        setEncCustNo("");
        setGcmRegTokenComplete(false);
        setQpsRegTokenComplete(false);
        resetShowDiffrentNationStoreStr();

        if (Veldaren.instance.getMyInfo() != null) {
            Veldaren.instance.getMyInfo().setCallPoints("0");
        }
        setAuthKeyLogin(false);
        setPassOneTimePass(null);
        setLoginPathUse(false);
    }

    public void preferenceDataUpdate() {
        // Migrates values from keys prefixed only with DeviceInfo's ID into the customer-scoped
        // shape.
        String oldNewFriendAddrSeq = mPref.getString(DeviceInfo.instance.getID() + "_new_friend_seqs", null);
        if (oldNewFriendAddrSeq != null) {
            setStringDataToId("_new_friend_seqs", oldNewFriendAddrSeq);
        }

        String oldCallQualityShowYn = mPref.getString(DeviceInfo.instance.getID() + "call_quality_show_yn", null);
        if (oldCallQualityShowYn != null) {
            setCallQualityShowYn(oldCallQualityShowYn);
        }

        // Written unconditionally, so when no older value exists the customer-scoped flag is set
        // to false.
        boolean oldPassPhoneVerify = mPref.getBoolean(DeviceInfo.instance.getID() + "_pass_verify_phone_num", false);
        setPassPhoneNumVeryfy(oldPassPhoneVerify);

        String showedGuideString = mPref.getString(DeviceInfo.instance.getID() + "_already_" + "guide_show", null);
        // The older guide flag was the string "Y". Only that value sets the new boolean; any other
        // value leaves it unchanged.
        if (showedGuideString != null && showedGuideString.equals("Y")) {
            setShowedGuide(true);
        }
    }

    public String getMessageDeleteQuestionCheckedYn() {
        return getStringDataToId("message_question_delete_checked_yn", null);
    }

    public void setMessageDeleteQuestionCheckedYn(String checkedYn) {
        // An empty value is ignored and does not clear the stored answer.
        if(!TextUtils.isEmpty(checkedYn))
            setStringDataToId("message_question_delete_checked_yn", checkedYn);
    }

    public String getVoiceRecordMediaErrorYn() {
        return getStringDataToId("voice_recorder_media_server_error_yn", null);
    }

    public void setVoiceRecordMediaErrorYn(String errorYn) {
        // Same empty-skip rule, stored per customer.
        if(!TextUtils.isEmpty(errorYn))
            setStringDataToId("voice_recorder_media_server_error_yn", errorYn);
    }


    public void setSwichOnOff(String key, boolean onOff) {
        // Developer switches are stored per customer.
        setBooleanDataToId(key, onOff);
    }

    public boolean getSwichOnOff(String key) {
        // Returns false whenever developer mode is off, whatever is stored.
        if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn())
            return getBooleanDataToId(key, false);

        return false;
    }

    public int getFriendFilterValue() {
        // Per-customer int, 0 by default. backupNationIDPreference migrates it with the same
        // default.
        return getIntegerDataToId("friend_filter_value", 0);
    }

    public void setFriendFilterValue(int allShowInfo) {
        setIntegerDataToId("friend_filter_value", allShowInfo);
    }

    /** Which of its two layouts the square (and the shop) list shows, kept per user. */
    public boolean isSquareListType() {
        return getBooleanDataToId("square_list_type", false);
    }

    public void setSquareListType(boolean isGallery) {
        setBooleanDataToId("square_list_type", isGallery);
    }

    public boolean isShopListType() {
        // Per-customer flag, false by default. It is independent of the square list flag.
        return getBooleanDataToId("shop_list_type", false);
    }

    public void setShopListType(boolean isGallery) {
        setBooleanDataToId("shop_list_type", isGallery);
    }

    /** "Y" once the user has ticked "don't show again" on the message explanation dialog. */
    public String getMessageExplainQuestionCheckedYn() {
        return getStringDataToId("message_explain_question_checked_yn", "");
    }

    public void setMessageExplainQuestionCheckedYn(String checkedYn) {
        setStringDataToId("message_explain_question_checked_yn", checkedYn);
    }

    public String getCertHpNoList() {
        // Per-customer string, null until set. It is migrated by backupNationIDPreference.
        return getStringDataToId("cert_hp_no_list", null);
    }

    public void setCertHpNoList(String certHpno) {
        setStringDataToId("cert_hp_no_list", certHpno);
    }

    public String getPhoneSendNo() {
        return getStringDataToId("qphone_send_no", null);
    }

    public void setPhoneSendNo(String phoneSendNo) {
        // Does nothing unless the number changes. With an active BaresipConfig, the number is
        // split at its first "-", "+" is dropped from the prefix, and the prefix is compared with
        // the user's contacts nation number to pick the same-country or different-country
        // formatter. For example, "+65-12345678" with contacts nation "65" uses the same-country
        // format. A number with no "-", or a null number, sets an empty display name.
        if (!QUtil.safeEqual(getPhoneSendNo(),  phoneSendNo)) {
            setStringDataToId("qphone_send_no", phoneSendNo);

            BaresipConfig baresipConfig = BaresipConfig.getCurrentBaresipConfig();
            if (baresipConfig != null) {
                String displayName = "";
                if (phoneSendNo != null && phoneSendNo.contains("-")) {
                    String prefixNationCode = phoneSendNo.split("-")[0];
                    prefixNationCode = prefixNationCode.replace("+", "");
                    String contactNationCode = UserInfo.getUserInfo() != null ? UserInfo.getUserInfo().getContactsNationNumber() : null;

                    if (prefixNationCode != null && !TextUtils.isEmpty(contactNationCode) && prefixNationCode.equals(contactNationCode)) {
                        displayName = PhoneNumberUtils.Companion.parsingSameCountryDispalyCallNumber(phoneSendNo);
                    } else {
                        displayName = PhoneNumberUtils.Companion.parsingDiffCountryDisplayCallNumber(phoneSendNo);
                    }
                }

                baresipConfig.setDisplayName(displayName);
                baresipConfig.commit(DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff());
            }
        }
    }

    public void setStoreReadDt(String gmtDate) {
        // Nation-scoped, so each nation keeps its own store read date. It defaults to the same
        // initial timestamp the chat-date getters use.
        setStringDataToNation("store_read_dt", gmtDate);
    }

    public String getStoreReadDt() {
        return getStringDataToNation("store_read_dt", "20110101000000");
    }

    public String getLastChgDtForPerson() {
        return getStringDataToId("last_cht_dt_for_person", "20110101000000");
    }

    public void setLastChgDtForPerson(String chgDate) {
        // An empty date is replaced by the current GMT time minus QDateUtil.getMillisecToHour(10),
        // formatted yyyyMMddHHmmss. Any other value is stored as given, without a format check.
        if (TextUtils.isEmpty(chgDate)) {
            String ctDateString = QDateUtil.INSTANCE.getGMTToCurrentTime("yyyyMMddHHmmss");
            long gmtDateTime = QDateUtil.INSTANCE.getMilliGMTDate(ctDateString, null);

            long beforOneDayTime = gmtDateTime - QDateUtil.INSTANCE.getMillisecToHour(10);
            chgDate = QDateUtil.INSTANCE.getDateByGMTTimeZoneWithGMT(beforOneDayTime, "yyyyMMddHHmmss");
        }

        setStringDataToId("last_cht_dt_for_person", chgDate);
    }

    public String getLastChgDtForGroup() {
        return getStringDataToId("last_cht_dt_for_group", "20110101000000");
    }

    public void setLastChgDtForGroup(String chgDate) {
        // Same empty-date fallback as setLastChgDtForPerson, under the group key.
        if (TextUtils.isEmpty(chgDate)) {
            String ctDateString = QDateUtil.INSTANCE.getGMTToCurrentTime("yyyyMMddHHmmss");
            long gmtDateTime = QDateUtil.INSTANCE.getMilliGMTDate(ctDateString, null);

            long beforOneDayTime = gmtDateTime - QDateUtil.INSTANCE.getMillisecToHour(10);
            chgDate = QDateUtil.INSTANCE.getDateByGMTTimeZoneWithGMT(beforOneDayTime, "yyyyMMddHHmmss");
        }

        setStringDataToId("last_cht_dt_for_group", chgDate);
    }

    public String getLastChgDtForGroupMatch() {
        return getStringDataToId("last_cht_dt_for_group_match", "20110101000000");
    }

    public void setLastChgDtForGroupMatch(String chgDate) {
        // Same empty-date fallback again, for the group-match key.
        if (TextUtils.isEmpty(chgDate)) {
            String ctDateString = QDateUtil.INSTANCE.getGMTToCurrentTime("yyyyMMddHHmmss");
            long gmtDateTime = QDateUtil.INSTANCE.getMilliGMTDate(ctDateString, null);

            long beforOneDayTime = gmtDateTime - QDateUtil.INSTANCE.getMillisecToHour(10);
            chgDate = QDateUtil.INSTANCE.getDateByGMTTimeZoneWithGMT(beforOneDayTime, "yyyyMMddHHmmss");
        }

        setStringDataToId("last_cht_dt_for_group_match", chgDate);
    }

    public void clearLastChgDtAddressBook() {
        // Resets all three sync timestamps to the initial value their getters default to.
        setLastChgDtForPerson("20110101000000");
        setLastChgDtForGroup("20110101000000");
        setLastChgDtForGroupMatch("20110101000000");
    }

    public void clearLastChgDtFriendTable() {
        // Resets the person and group-match timestamps but leaves the group timestamp.
        setLastChgDtForPerson("20110101000000");
        setLastChgDtForGroupMatch("20110101000000");
    }

    public String getLastQpostMsgReadTime() {
        String chgDate = getStringDataToId("last_cht_dt_read_qpost", null);
        // This timestamp uses the format "yyyy-MM-dd HH:mm:ss". When nothing is stored, the
        // initial timestamp is converted to that format and returned without being saved.
        if (TextUtils.isEmpty(chgDate)) {
            long dateTime = QDateUtil.INSTANCE.getMilliGMTDate("20110101000000", null);
            chgDate = QDateUtil.INSTANCE.getDateByGMTTimeZoneWithGMT(dateTime, "yyyy-MM-dd HH:mm:ss");
        }
        return chgDate;
    }

    public void setLastQpostMsgReadTime(String chgDate) {
        // An empty value stores the current GMT time in the dashed "yyyy-MM-dd HH:mm:ss" format
        // rather than yyyyMMddHHmmss.
        if (TextUtils.isEmpty(chgDate)) {
            String ctDateString = QDateUtil.INSTANCE.getGMTToCurrentTime("yyyyMMddHHmmss");
            long gmtDateTime = QDateUtil.INSTANCE.getMilliGMTDate(ctDateString, "yyyyMMddHHmmss");

            chgDate = QDateUtil.INSTANCE.getDateByGMTTimeZoneWithGMT(gmtDateTime, "yyyy-MM-dd HH:mm:ss");
        }
        setStringDataToId("last_cht_dt_read_qpost", chgDate);
    }

    public void setMessageRecallQuestionChecked(boolean isChecked) {
        setBooleanDataToId("message_question_recall_checked_yn", isChecked);
    }

    public boolean isMessageRecallQuestionCheckedYn() {
        return getBooleanDataToId("message_question_recall_checked_yn", false);
    }

    public void setQpostNoticeCheck(boolean isChecked) {
        setBooleanDataToId("qpost_notice_checked", isChecked);
    }

    public boolean isQpostNoticeChecked() {
        return getBooleanDataToId("qpost_notice_checked", false);
    }

    public String getCurrencyCode() {
        String result;
        // Looks up the customer-scoped "currency_code_<nation>" first. If that is missing, it
        // falls back to the customer-scoped "currency_code", then to getDefaultCode(). For
        // example, nation "SG" with nothing stored returns "SGD".
        String currency_code_country = "currency_code_" + DeviceInfo.getNationCode();
        String currency_code = getStringDataToId(currency_code_country, null);

        if (currency_code == null) {
            result = getStringDataToId("currency_code", getDefaultCode());
        } else {
            result = getStringDataToId(currency_code_country, getDefaultCode());
        }
        return result;
    }

    public String getDefaultCode() {
        // Maps six nation codes to fixed currency codes. Any other code, or null, gives the empty
        // string.
        String nationCode = DeviceInfo.getNationCode();
        String currency_code = "";
        if (QUtil.safeEqual(nationCode, "US")) {
            currency_code = "KRW";
        } else if (QUtil.safeEqual(nationCode, "SG")) {
            currency_code = "SGD";
        } else if (QUtil.safeEqual(nationCode, "ID")) {
            currency_code = "IDR";
        } else if (QUtil.safeEqual(nationCode, "MY")) {
            currency_code = "MYR";
        } else if (QUtil.safeEqual(nationCode, "CN")) {
            currency_code = "CNY";
        } else if (QUtil.safeEqual(nationCode, "HK")) {
            currency_code = "HKD";
        }
        return currency_code;
    }

    public void setCurrencyCode(String CurrencyCode) {
        // Writes only the per-nation key, so after a nation change the getter reads a different
        // slot.
        String currency_code_country = "currency_code_" + DeviceInfo.getNationCode();
        setStringDataToId(currency_code_country, CurrencyCode);
    }

    public void setServerApiAddress(String addr) {
        setStringDataToNation("address_api_address", addr);
    }

    public String getServerApiAddress(Context context) {
        // The fallback from QUtil.getApiAddress is computed on every read and is never stored.
        return getStringDataToNation("address_api_address", QUtil.getApiAddress(context));
    }

    public String getServerApiAddress(Context context, String nationCode) {
        return getStringDataToNation("address_api_address", QUtil.getApiAddress(context, nationCode));
    }

    public String getServerAsAddress() {
        return getStringDataToNation("address_as_address", "as1.callserver.example:8080");
    }

    public void setServerAsAddress(String addr) {
        setStringDataToNation("address_as_address", addr);
        setStringDataToNation("address_as_url", "http://" + addr + "/SIPCallManager");
    }

    public String getServerAsUrl() {
        return getStringDataToNation("address_as_url", "http://as1.callserver.example:8080/SIPCallManager");
    }

    public int getServerQmsSubPort() {
        // Nation-scoped port, 9797 when nothing is stored.
        return getIntegerDataToNation("address_qms_sub_port", 9797);
    }

    public void setServerQmsSubPort(int addr) {
        setIntegerDataToNation("address_qms_sub_port", addr);
    }

    public String getServerProxyAddress() {
        return getStringDataToNation("address_proxy_address", "proxy.sipserver.example");
    }

    public void setServerProxyAddress(String addr) {
        // Does nothing unless the address changes. It then saves the nation-scoped address and
        // pushes it into the active BaresipConfig, committing with true rather than the file-log
        // flag that setCallQulity passes.
        if (!QUtil.safeEqual(getServerProxyAddress(), addr)) {
            setStringDataToNation("address_proxy_address", addr);

            BaresipConfig baresipConfig = BaresipConfig.getCurrentBaresipConfig();
            if (baresipConfig != null) {
                baresipConfig.setSipServerURL(addr);
                baresipConfig.commit(true);
            }
        }
    }

    public String getServerProxyPort() {
        return getStringDataToNation("address_proxy_port", "5060");
    }

    public void setServerProxyPort(String addr) {
        // Same change-only rule for the port, which is stored as a string.
        if (!QUtil.safeEqual(getServerProxyPort(), addr)) {
            setStringDataToNation("address_proxy_port", addr);

            BaresipConfig baresipConfig = BaresipConfig.getCurrentBaresipConfig();
            if (baresipConfig != null) {
                baresipConfig.setSipServerPort(addr);
                baresipConfig.commit(true);
            }
        }
    }

    public String getWebServerUrl() {
        // Falls back to QUtil.getSiteHostUrl for the current nation when no URL is stored.
        return getStringDataToNation("web_server_url", QUtil.getSiteHostUrl(true, DeviceInfo.getNationCode()));
    }

    public void setWebServerUrl(String url) {
        setStringDataToNation("web_server_url", url);
    }

    public String getDevelopeWebUrl(){
        // Falls back to getWebServerUrl, so until a value is set it follows the stored or default
        // web URL.
        return getStringDataToNation("web_develope_url",getWebServerUrl());
    }

    public void setDevelopeWebUrl(String string){
        setStringDataToNation("web_develope_url",string);
    }

    public void resetServerAddress(Context context) {
        // Restores every server address to its default for the current nation. The QMS address and
        // port are set through DeviceInfo, not this class, and the proxy setters update
        // BaresipConfig only if their value actually changes.
        setServerApiAddress(QUtil.getApiAddress(context));
        setServerAsAddress("as1.callserver.example:8080");
        DeviceInfo.instance.setServerQmsAddress("qms.msgserver.example");
        DeviceInfo.instance.setServerQmsPort(443);
        setServerProxyAddress("proxy.sipserver.example");
        setServerProxyPort("5060");
        setWebServerUrl(QUtil.getSiteHostUrl(true, DeviceInfo.getNationCode()));
    }

    public void setKeyboardHeight(int height) {
        setIntData("keyboard_height", height);
    }

    public int getKeyboardHeight() {
        // The default height comes from the emoticon keyboard dimension resource in pixels, so it
        // depends on screen density until a height is saved.
        int defaultHeight = Veldaren.instance.getResources().getDimensionPixelSize(R.dimen.emoticon_keyboard_height_size);
        return getIntData("keyboard_height", defaultHeight);
    }

    // The emoticon keyboard's last tab (its bottom view id) and page; EmoticonManager saves the tab before the page
    public void setCurrentEmoticonMenu(int resId) {
        setIntData("current_emoticon_menu", resId);
    }

    public int getCurrentEmoticonMenu() {
        return getIntData("current_emoticon_menu", R.id.emoticon_bottom_sticker_textview);
    }

    public void setCurrentEmoticonPagePosition(int position) {
        // The key includes the current menu id ("current_emoticon_page_position_" + id), so each
        // tab keeps its own page. setCurrentEmoticonMenu must run first, or the position is saved
        // under the previous tab.
        setIntData("current_emoticon_page_position_" + getCurrentEmoticonMenu(), position);
    }

    public int getCurrentEmoticonPagePosition(net.sytador.qpost.album.EmoticonManager.ALBUM_TYPE type) {
        // The type argument is not used. Returns 999 when the current tab has no saved position.
        return getIntData("current_emoticon_page_position_" + getCurrentEmoticonMenu(), 999);
    }

    public int getVeldarenVolume() {
        // Per-customer volume, 0 by default. backupNationIDPreference migrates it under the same
        // key string.
        return getIntegerDataToId(ConstantsForPreferences.VELDAREN_VOLUME, 0);
    }

    public void setVeldarenVolume(int volume) {
        setIntegerDataToId(ConstantsForPreferences.VELDAREN_VOLUME, volume);
    }

    public void setShowDiffrentNationStoreStr(String nationCd) {
        String diffrentNationCodes = getShowDiffrentNationStoreStr();
        // Appends nationCd to the comma list without checking for duplicates: "" plus "SG" gives
        // "SG", then adding "MY" gives "SG,MY". logout clears the list through
        // resetShowDiffrentNationStoreStr.
        diffrentNationCodes = TextUtils.isEmpty(diffrentNationCodes) ? nationCd : diffrentNationCodes + "," + nationCd;
        setStringDataToId("show_diffrent_nation_store", diffrentNationCodes);
    }

    public String getShowDiffrentNationStoreStr() {
        return getStringDataToId("show_diffrent_nation_store", "");
    }

    public void resetShowDiffrentNationStoreStr() {
        setStringDataToId("show_diffrent_nation_store", "");
    }

    public void setIsShowRequestBadge(String Yn) {
        setStringDataToId("is_show_request_badge", Yn);
    }

    public String isShowRequestBadge() {
        // Returns the stored "Yn" string, or null when never set. It is not a boolean, despite the
        // is- prefix.
        return getStringDataToId("is_show_request_badge", null);
    }

    public String getPhotoQuality() {
        return getStringDataToId("photo_quality", SendMediaPagerActivity.Companion.getPHOTO_QUALITY_NORMAL());
    }

    public void setPhotoQuality(String quality) {
        setStringDataToId("photo_quality", quality);
    }

    public int getHalfDisplayWidth() {
        return getIntegerDataToId("half_display_width", 0);
    }

    public void setHalfDisplayWidth(Activity activity) {
        // Stores the width from QUtil.getDisplayMaxWidthPixel(activity, true) for the current
        // customer. getHalfDisplayWidth returns 0 until this runs.
        int halfDisplayWidth = QUtil.getDisplayMaxWidthPixel(activity, true);
        setIntegerDataToId("half_display_width", halfDisplayWidth);
    }

    public boolean getNotFirstInstall() {
        return getBooleanDataToId("is_install_first_time", false);
    }

    public void setNotFirstInstall(boolean firstInstall) {
        setBooleanDataToId("is_install_first_time", firstInstall);
    }

    public int getMessageSaveTime() {
        // Stores an ordinal of SettingsActivity.SAVE_MSG_TIME and defaults to ONE_YEAR's ordinal,
        // so reordering that enum changes what saved values mean.
        return getIntegerDataToId("msg_saving_time", SettingsActivity.SAVE_MSG_TIME.ONE_YEAR.ordinal());
    }

    public void setMessageSaveTime(int savingTime) {
        setIntegerDataToId("msg_saving_time", savingTime);
    }

    public void setSelectStickerAlbumId(int id) {
        setIntData("select_sticker_id", id);
    }

    public int getSelectStickerAlbumId() {
        // Returns -1 when no sticker album has been selected.
        return getIntData("select_sticker_id", -1);
    }

    public String getAppVersion() {
        return getStringDataToId("app_version", null);
    }

    public void setSeverAppVersion(String appVersion) {
        setStringDataToId("server_app_version", appVersion);
    }

    public String getServerAppVersion() {
        return getStringDataToId("server_app_version", null);
    }

    public void setAppVersion(String appVersion) {
        setStringDataToId("app_version", appVersion);
    }

    public void checkAppVersion() {
        // Does the first-launch-after-upgrade work once per installed version for each customer.
        // Nothing happens while logged out.
        if (!DeviceInfo.isLogin()) { // Logout, return
            return;
        }

        PackageInfo packageInfo = null;
        Context context = Veldaren.instance;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // If the package info cannot be read, versionName stays empty and the upgrade work below
        // is skipped.
        String versionName = packageInfo != null ? packageInfo.versionName : "";

        // First run after the installed version changed
        if(!TextUtils.isEmpty(versionName) && !QUtil.safeEqual(getAppVersion(), versionName)) {
            // On a version mismatch, this re-checks push token registration, marks the
            // message-alert model as running and saves it, then sends an alert-setting request
            // with empty arguments.
            VeldarenAddrAPI.checkDisableTokenRegToken(context, false, true, true, false);
            MessageAlram messageAlret = (MessageAlram) new MessageAlram().getSharedModel();
            messageAlret.setRunningMsgYn("Y");
            messageAlret.setSharedModel();

            VeldarenAPI.requestToServerMessageAlertSetting(null, "", "", "", "", "", "", "", "", "", "", "");
            setShowInAppUpdatePopup(0);
            // The version is recorded last, so an exception in the steps above makes the whole
            // block run again on the next call.
            setAppVersion(versionName);
        }
    }

    public String getMyInfo() {
        // Per-customer string, null until set. It is also migrated by backupNationIDPreference.
        return getStringDataToId("my_info", null);
    }

    public void setMyInfo(String myInfo) {
        setStringDataToId("my_info", myInfo);
    }

    public String getSignInInfo() {
        return getStringDataToId("sign_info", null);
    }

    public void setSignInInfo(String signinInfo) {
        setStringDataToId("sign_info", signinInfo);
    }

    public String getChatWallpaper() {
        return getStringDataToId("chat_wallpaper_info", "");
    }

    public void setChatWallpaper(String wallpaperInfo) {
        setStringDataToId("chat_wallpaper_info", wallpaperInfo);
    }

    public boolean isCheckUpdateChatIndex() {
        // Defaults to true for a customer with no saved value, unlike the person-index flag, which
        // defaults to false.
        return getBooleanDataToId("is_update_chat_index", true);
    }

    public void setUpdateChatIndex(boolean isCheck) {
        setBooleanDataToId("is_update_chat_index", isCheck);
    }

    public int getChatFontSize() {
        // Bare key, so the chat font size and the system-font flag below are shared by every user
        // on the device.
        return getIntData("chat_font_size", 0);
    }

    public void setChatFontSize(int sp) {
        setIntData("chat_font_size", sp);
    }

    public boolean isSystemFontSize() {
        return getBooleanData("is_system_font_size", false);
    }

    public void setSystemFontSize(boolean isCheck) {
        setBooleanData("is_system_font_size", isCheck);
    }

    public boolean isCheckUpdatePersonIndex() {
        return getBooleanDataToId("is_update_person_index", false);
    }

    public void setUpdatePersonIndex(boolean isCheck) {
        setBooleanDataToId("is_update_person_index", isCheck);
    }

    public int getSelectGubun() {
        return getIntegerDataToId("select_gugun", 0);
    }

    public void setSelectGubun(int seq) {
        setIntegerDataToId("select_gugun", seq);
    }

    public boolean isCheckCreateQooboChat() {
        // The key also includes the nation code ("is_check_create_qoobo_chat_SG" under the
        // customer prefix), so the flag is tracked per customer and nation.
        return getBooleanDataToId("is_check_create_qoobo_chat_"+DeviceInfo.getNationCode(), false);
    }

    public void setCheckCreateQooboChat(boolean isCreate) {
        setBooleanDataToId("is_check_create_qoobo_chat_"+DeviceInfo.getNationCode(), isCreate);
    }

    public String getReferrerInviteCode() {
        return getStringDataToId("referrer_invitecode", null);
    }

    public void setReferrerInviteCode(String referrerInviteCode) {
        setStringDataToId("referrer_invitecode", referrerInviteCode);
    }

    public String getInstallReferrer() {
        return getStringDataToId("install_referrer", null);
    }

    public void setInstallReferrer(String referrerInviteCode) {
        setStringDataToId("install_referrer", referrerInviteCode);
    }



    public void setAffiliateContactCd(String affilateContactCd) {
        setStringDataToId("affiliate_contract_cd", affilateContactCd);
    }

    public String getAffiliateContactCd() {
        // Returns "" rather than null when never set.
        return getStringDataToId("affiliate_contract_cd", "");
    }


    public Boolean getTweetBiometricEnable(){
        // The primitive result is auto-boxed, so this never returns null.
        return getBooleanDataToId("tweet_biometric_enable" ,false);
    }


    public void setTweetBiometricEnable(boolean isTweetBiometric) {
        setBooleanDataToId("tweet_biometric_enable", isTweetBiometric);
    }

    public void setEncCustNo(String encCustNo) {
        // Bare key. After logout sets it to "", getQcoinAddress reads the key "_qcoin_address".
        setStringData("enc_cust_no", encCustNo);
    }

    public String getEncCustNo() {
        String encCustNo = mPref.getString("enc_cust_no", "");
        return encCustNo;
    }

    public void setQcoinAddress(String enc_cust_no, String qcoinAddress) {
        // Saves the encrypted customer number and then the address keyed by it, so getQcoinAddress
        // finds the address only while enc_cust_no still holds that value.
        setStringData("enc_cust_no", enc_cust_no);
        setStringData(enc_cust_no + "_qcoin_address", qcoinAddress);
    }

    public String getQcoinAddress() {
        String qcoinAddress = mPref.getString(getEncCustNo() + "_qcoin_address", "");
        return qcoinAddress;
    }

    public void saveQCoinPrivateKeyJson(String json) {
        // Writes the bare key "qcoin_password_key" directly. hasQCoinPrivateKeyJson checks the
        // same bare key.
        Editor edit = mPref.edit();
        edit.putString("qcoin_password_key", json);
        edit.commit();
    }

    public void setLoginPhoneNumber(String loginPhoneNumber) {
        // Keeps the text after the first "-", or the whole string when there is no dash, since
        // indexOf returns -1. The result is stored only if it parses as a double: "82-10123"
        // stores "10123". A null argument throws NullPointerException.
        String pn = loginPhoneNumber.substring(loginPhoneNumber.indexOf("-") + 1);
        if (isStringDouble(pn))
            setStringData("login_phone_number", pn);
    }

    /**
     * Accepts anything Double.parseDouble does, including decimals, exponents such as "1e3" and
     * "NaN". A null argument throws NullPointerException, which is not caught.
     */
    public boolean isStringDouble(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public String getLoginPhoneNumber() {
        String loginPhoneNumber = mPref.getString("login_phone_number", null);
        return loginPhoneNumber;
    }

    public void setLoginPwByPhoneNum(String loginPwByPhoneNum) {
        setStringData("login_pw_by_phone", loginPwByPhoneNum);
    }

    public String getLoginPwByPhoneNum() {
        String loginPwByPhoneNum = mPref.getString("login_pw_by_phone", null);
        return loginPwByPhoneNum;
    }

    public void setSavePwByPhone(String savePwByPhone) {
        setStringData("save_login_pw_by_phone", savePwByPhone);
    }

    public String getSavePwByPhone() {
        // Defaults to "Y" when never set.
        String savePwByPhone = mPref.getString("save_login_pw_by_phone", "Y");
        return savePwByPhone;
    }

    public String getQCoinPrivateKeyJson() {
        return getStringDataToId("qcoin_password_key", "");
    }

    public QCoinKeyDataList getQCoinPrivateKeyList() {
        // Gson parses the customer-scoped JSON. An empty string gives null rather than an empty
        // list.
        Gson gson = new Gson();
        return gson.fromJson(getQCoinPrivateKeyJson(), QCoinKeyDataList.class);
    }

    public boolean hasQCoinPrivateKeyJson() {
        String value = mPref.getString("qcoin_password_key", "");
        // True when the bare key holds any non-empty string. The content is not parsed.
        return TextUtils.isEmpty(value) ? false : true;
    }

    public void setBiometricData(String json) {
        setStringData("custBiometricsInfo", json);
    }

    public String getBiometricData() {
        String json = mPref.getString("custBiometricsInfo", null);
        return json;
    }

    public void setEventInviteFriendsRow(Boolean isEvent) {
        setBooleanData("invite_friend_event_row", isEvent);
    }

    public boolean isEventInviteFriendsRow() {
        // Defaults to true until setEventInviteFriendsRow stores a value.
        return mPref.getBoolean("invite_friend_event_row", true);
    }

    public void setMediaPenWidth(int penWidth) {
        setIntData("pen_width", penWidth);
    }

    public int getMediaPenWidth() {
        // Defaults to a width of 7 and the color "#000000" until the user picks others.
        return mPref.getInt("pen_width", 7);
    }

    public void setMediaPenColor(String penColor) {
        setStringData("pen_color", penColor);
    }

    public String getMediaPenColor() {
        return mPref.getString("pen_color", "#000000");
    }

    public String getInvalidSchema() {
        return mPref.getString("invalid_schema", "");
    }

    public void setInvalidSchema(String jsonString) {
        // Commits directly with no try/catch, so a failure reaches the caller.
        Editor edit = mPref.edit();
        edit.putString("invalid_schema", jsonString);
        edit.commit();
    }

    public void setDomain(String domain) {
        setStringData("domain", domain);
    }

    public String getDomain() {
        // Reopens the file if mPref is unset, the same guard the domain, position, image and
        // location getters use.
        if(mPref == null)
            mPref = getPreference();
        String domain = mPref.getString("domain", "");
        return domain;
    }

    public void setApiDomain(String domain) {
        setStringData("api_domain", domain);
    }

    public String getApiDomain() {
        if(mPref == null)
            mPref = getPreference();
        String domain = mPref.getString("api_domain", "");
        return domain;
    }

    public void setDomainCode(String domain) {
        setStringData("domain_code", domain);
    }

    public String getDomainCode() {
        if(mPref == null)
            mPref = getPreference();
        String domain = mPref.getString("domain_code", "");
        return domain;
    }

    public void setImageServerUrl(String url) {
        setStringData("image_server_url", url);
    }

    public int getCallUiServicePositonX() {
        if(mPref == null)
            mPref = getPreference();
        // Both position coordinates default to 0 and are stored under bare keys.
        return mPref.getInt("call_ui_service_positon_x", 0);
    }

    public void setCallUiServicePositonX(int positionX) {
        setIntData("call_ui_service_positon_x", positionX);
    }

    public int getCallUiServicePositonY() {
        if(mPref == null)
            mPref = getPreference();
        return mPref.getInt("call_ui_service_positon_y", 0);
    }

    public void setCallUiServicePositonY(int positionY) {
        setIntData("call_ui_service_positon_y", positionY);
    }

    public String getImageServerUrl() {
        if(mPref == null)
            mPref = getPreference();

        String imageServerURL = mPref.getString("image_server_url", "");
        return imageServerURL;
    }

    public String getLastActivityTime() {
        return getStringDataToId("last_activity_dt", "20110101000000");
    }

    public void setLastActivityTime() {
        // Records the current GMT time as yyyyMMddHHmmss under the customer prefix. The getter
        // defaults to the initial timestamp.
        String ctDateString = QDateUtil.INSTANCE.getGMTToCurrentTime("yyyyMMddHHmmss");
        long gmtDateTime = QDateUtil.INSTANCE.getMilliGMTDate(ctDateString, null);
        setStringDataToId("last_activity_dt", QDateUtil.INSTANCE.getDateByGMTTimeZoneWithGMT(gmtDateTime, "yyyyMMddHHmmss"));
    }

    public int getShowInAppUpdatePopup() {
        // checkAppVersion resets this counter to 0 on each new version.
        return getIntData("showInAppUpdatePopup", 0);
    }

    public void setShowInAppUpdatePopup(int val) {
        setIntData("showInAppUpdatePopup", val);
    }

    public String getLocationLat() {
        if(mPref == null)
            mPref = getPreference();
        // Latitude and longitude are stored as strings and default to "".
        String lat = mPref.getString("location_lat", "");
        return lat;
    }

    public String getLocationLon() {
        if(mPref == null)
            mPref = getPreference();
        String lon = mPref.getString("location_lon", "");
        return lon;
    }

    public void setLocationLat(String lat) {
        setStringData("location_lat", lat);
    }

    public void setLocationLon(String lon) {
        setStringData("location_lon", lon);
    }



    /**
     * Key strings shared with callers. Changing a value makes data saved under the old name
     * unreadable. The helper a key is used with sets its scope: IS_HAVE_TO_REG_TOKEN and
     * VELDAREN_VOLUME are customer-prefixed, while the GCM, XMPP and SIP keys are bare.
     */
    public static class ConstantsForPreferences {
        public static final String IS_HAVE_TO_REG_TOKEN = "is_have_to_reg_token";


        public static final String GCM_REGISTRATION_ID = "gcm_registration_id";
        public static final String GCM_SENDER_ID = "gcm_sender_id";
        public static final String GCM_REGISTRATION_ID_REG_COMPLETE = "gcm_reg_complete";
        public static final String QPS_REGISTRATION_ID_REG_COMPLETE = "QPS_reg_complete";

        public static final String IS_CHECK_MEMORY_LEAK = "is_check_memory_leak";
        public static final String IS_SHOW_BUDDYLINK_TAB_ON_OFF = "show_buddylink_tab_on_off";
        public static final String IS_LIVECAST_LIMIT_ON_OFF = "livecast_limit_on_off";
        public static final String IS_INTRO_GIF_IMG_ON_OFF = "is_intro_gif_img_on_off";

        public static final String XMPP_HOST = "chathost";
        public static final String XMPP_PORT = "chatport";


        public static final String PREF_USERNAME = "username";
        public static final String PREF_SIP_PWD = "sip_pwd";




        public static final String VELDAREN_VOLUME = "veldaren_volume";

        /**
         * These values match literals in backupNationIDPreference, so renaming one here without
         * the matching literal splits migrated data from new data.
         */
        public static final String MOBILE_PATH_ON_OFF = "moblie_path_on_off";
        public static final String URL_SHOW_ON_OFF = "url_show_on_off";
        public static final String AUTHENTICATION_STATE = "auth_state";

    public static final String FILE_LOG_ON_OFF = "file_log_on_off";
    public static final String LOGCAT_LOG_ON_OFF = "logcat_log_on_off";
    public static final String TOAST_LOG_ON_OFF = "toast_log_on_off";
    public static final String BARESIP_LOG_ON_OFF = "baresip_log_on_off";

    public static final String LAST_MAIN_VIEW_POSITION = "last_main_view_postion";
}

    public boolean getCheckFirstLogin() {
        // Bare key, so the first-login flag is shared by every user on the device.
        return getBooleanData("check_first_login", false);
    }

    public void setCheckFirstLogin(boolean checkFirstLogin) {
        setBooleanData("check_first_login", checkFirstLogin);
    }

    public void setSecretconDialogShow(boolean show) {
        // Bare boolean flag, written with commit like the other setters.
        setBooleanData("secretcon_dialog_show", show);
    }

    public boolean isCuratorProfileVisibility() {
        // Defaults to true for a customer with no saved value.
        return getBooleanDataToId("curator_profile_visibility", true);
    }

    public void setCuratorProfileVisibility(boolean visibility) {
        setBooleanDataToId("curator_profile_visibility", visibility);
    }
}
