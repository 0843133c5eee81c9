/*
 * Stores a set of boolean, int and string settings as a SharedModel under the contents name
 * UserSetting. Most members are plain getters and setters. getUse_not_app is the only accessor
 * with a rule: it ties the stored number to the presence of the sync_for_background value.
 * getSharedModel returns the superclass copy when one exists. Otherwise it rebuilds one from
 * individual preference keys with null, false or 0 defaults and persists it right away.
 */
package net.sytador.qpost.data.sharedPreference;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.qpost.data.SharedModel;
import net.sytador.qpost.manager.SharedPreferenceManager;

public class UserSetting extends SharedModel {
    private String SHARED_PREFERENCE_NAME = "UserSetting";

    @SerializedName("is_square_type_list")
    private boolean isSquareListType; //사각형 모드.

    @SerializedName("is_square_link_list")
    private boolean isSquareLinkListType; //링크타입 모드.

    @SerializedName("is_shop_type_list")
    private boolean isShopListType;

    @SerializedName("is_keyboard_enter_on")
    private boolean isKeyboardEnterOn;

    @SerializedName("current_chat_room_no")
    private String current_chat_room_no;

    @SerializedName("sync_for_background")
    private String sync_for_background;

    @SerializedName("use_not_app")
    private int use_not_app;

    /**
     * These public fields have no accessors, and the preference fallback below does not fill them,
     * so a rebuilt model has them null.
     */
    @SerializedName("curator_yn")
    public String curatorYn;

    @SerializedName("app_user_mode")
    public String appUserMode;

    @SerializedName("setting_search_info_yn")
    public String settingSearchYn;

    @SerializedName("setting_auto_join_yn")
    public String settingAutoJoinYn;

    @SerializedName("setting_auto_add_friend_yn")
    public String settingAutoAddFriendYn;

    @SerializedName("curator_earning_price")
    private String curatorEarningPrice;

    @SerializedName("intro_image_name")
    private String introImageFileName;

    @SerializedName("alliance_code")
    private String allianceCode;

    public UserSetting() {
    }

    public String getSync_for_background() {
        return sync_for_background;
    }

    public void setSync_for_background(String sync_for_background) {
        this.sync_for_background = sync_for_background;
    }

    /**
     * Returns 0 whenever sync_for_background is null or empty, whatever use_not_app holds. For
     * example, sync null with use_not_app 3 gives 0, while a non-empty sync with 3 gives 3.
     */
    public int getUse_not_app() {
        if (TextUtils.isEmpty(getSync_for_background())) {
            return 0;
        }

        return this.use_not_app;
    }

    /**
     * The value is stored as set; the zeroing happens only on read, so it reappears once
     * sync_for_background becomes non-empty.
     */
    public void setUse_not_app(int use_not_app) {
        this.use_not_app = use_not_app;
    }

    public String getCurrent_chat_room_no() {
        return current_chat_room_no;
    }

    public void setCurrent_chat_room_no(String current_chat_room_no) {
        this.current_chat_room_no = current_chat_room_no;
    }


    public boolean getIsSquareListType() {
        return isSquareListType;
    }

    public void setIsSquareListType(boolean isSquareListType) {
        this.isSquareListType = isSquareListType;
    }


    public boolean getIsSquareLinkListType() {
        return isSquareLinkListType;
    }

    public void setIsSquareLinkListType(boolean isSquareLinkListType) {
        this.isSquareLinkListType = isSquareLinkListType;
    }


    public boolean getIsShopListType() {
        return isShopListType;
    }

    public void setIsShopListType(boolean isShopListType) {
        this.isShopListType = isShopListType;
    }

    public String getCuratorEarningPrice() {
        return curatorEarningPrice;
    }

    public void setCuratorEarningPrice(String curatorEarningPrice) {
        this.curatorEarningPrice = curatorEarningPrice;
    }


    public void setIsKeyboardEnterOn(boolean isKeyboardEnterOn) {
        this.isKeyboardEnterOn = isKeyboardEnterOn;
    }

    public boolean isKeyboardEnterOn() {
        return isKeyboardEnterOn;
    }

    public String getIntroImageFileName() {
        return introImageFileName;
    }

    public void setIntroImageFileName(String introImageFileName) {
        this.introImageFileName = introImageFileName;
    }

    public String getAllianceCode() {
        return allianceCode;
    }

    public void setAllianceCode(String allianceCode) {
        this.allianceCode = allianceCode;
    }

    @Override
    public String getContentsName() {
        return SHARED_PREFERENCE_NAME;
    }

    @Override
    public void setSharedModel() {
        super.setSharedModel(this);
    }

    @Override
    public UserSetting getSharedModel() {
        UserSetting sharedModel = (UserSetting) super.getSharedModel(this, UserSetting.class);
        // Rebuild path: each key matches the field's @SerializedName and is read with
        // getReplacePreferceNoneId and the default shown. Absent keys therefore give null strings,
        // false flags and 0.
        if (sharedModel == null) {
            sharedModel = new UserSetting();
            sharedModel.setCurrent_chat_room_no(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("current_chat_room_no", (String) null));
            sharedModel.setSync_for_background(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("sync_for_background", (String) null));
            // The int read defaults to 0; if sync_for_background is also absent, getUse_not_app
            // returns 0 regardless of this value.
            sharedModel.setUse_not_app(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("use_not_app", 0));
            sharedModel.setIsKeyboardEnterOn(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("is_keyboard_enter_on", false));
            sharedModel.setIsShopListType(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("is_shop_type_list", false));
            sharedModel.setIsSquareListType(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("is_square_type_list", false));
            sharedModel.setIsSquareLinkListType(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("is_square_link_list", false));
            sharedModel.setCuratorEarningPrice(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("curator_earning_price", (String) null));
            sharedModel.setAllianceCode(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("alliance_code", (String) null));
            sharedModel.setIntroImageFileName(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("intro_image_name", (String) null));

            // Persists the rebuilt model at once, before returning it to the caller.
            sharedModel.setSharedModel();
        }

        return sharedModel;
    }


}
