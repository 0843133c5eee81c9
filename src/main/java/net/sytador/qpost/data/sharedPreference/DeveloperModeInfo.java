/*
 * Holds developer-mode switches for logging, URL display, page-view logging, host replacement and
 * several test features as booleans that Gson maps by their @SerializedName keys. Several getters
 * do not return the stored flag as-is: file and baresip logging always read true, while toast
 * logging, mobile path and URL display depend on the developer-mode flag. getSharedModel loads
 * through the SharedModel base class. When the base returns null, it migrates seven of the flags
 * from SharedPreferenceManager under matching keys. setSharedModel stores the object through the
 * base. The static instance gives code without a model in hand a receiver for these calls.
 */
package net.sytador.qpost.data.sharedPreference;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.SharedModel;
import net.sytador.qpost.manager.SharedPreferenceManager;

public class DeveloperModeInfo extends SharedModel {
    /** Shared instance; callers read the stored settings through instance.getSharedModel(). */
    public static DeveloperModeInfo instance = new DeveloperModeInfo();

    /**
     * Returned by getContentsName as this model's name.
     */
    private String SHARED_PREFERENCE_NAME = "DeveloperModeInfo";

    @SerializedName("is_developer_mode_on")
    boolean isDeveloperModeYn;//개발자 모드 온오프

    @SerializedName("file_log_on_off")
    boolean isFileLogOnOff; //파일 로그 유무

    @SerializedName("logcat_log_on_off")
    boolean isLogcatLogOnOff; //logcat 로그 유무

    @SerializedName("toast_log_on_off")
    boolean isToastLogOnOff; //토스트 로그 유무

    @SerializedName("baresip_log_on_off")
    boolean isBareSipLogOnOff; //baresip 로그 유무

    @SerializedName("moblie_path_on_off")
    boolean isMobilePathOnOff; //모바일 경로 유무

    @SerializedName("url_show_on_off")
    boolean isUrlShowOnOff; //url 확인 유무

    @SerializedName("pv_log_on_off")
    boolean isPvLogOnOff; // sends __developer=Y with the web pages' page-view logs

    /**
     * This field is public and has no accessor, so callers read and write it directly.
     */
    @SerializedName("force_replace_host")
    public boolean forceReplaceHost; // the server setting screen's force-replace switch

    @SerializedName("show_buddy_link_on_off")
    boolean showBuddyLinkOnOff; // shows the buddy link entry

    @SerializedName("check_memory_leak")
    boolean checkMemoryLeak; // memory leak checking

    @SerializedName("intro_gif_img_on_off")
    boolean introGifImgOnOff; // the intro's test image

    /**
     * The six flags from pv_log_on_off through this one are not migrated in getSharedModel, so a
     * freshly built model leaves them at false.
     */
    @SerializedName("livecast_limit_on_off")
    boolean livecastLimitOnOff; // live cast test mode (no limit checks)

    public boolean getShowBuddyLinkOnOff() {
        return showBuddyLinkOnOff;
    }

    public void setShowBuddyLinkOnOff(boolean showBuddyLinkOnOff) {
        this.showBuddyLinkOnOff = showBuddyLinkOnOff;
    }

    public boolean isCheckMemoryLeak() {
        return checkMemoryLeak;
    }

    public void setCheckMemoryLeak(boolean checkMemoryLeak) {
        this.checkMemoryLeak = checkMemoryLeak;
    }

    public boolean getIntroGifImgOnOff() {
        return introGifImgOnOff;
    }

    public void setIntroGifImgOnOff(boolean introGifImgOnOff) {
        this.introGifImgOnOff = introGifImgOnOff;
    }

    public boolean isLivecastLimitOnOff() {
        return livecastLimitOnOff;
    }

    public void setLivecastLimitOnOff(boolean livecastLimitOnOff) {
        this.livecastLimitOnOff = livecastLimitOnOff;
    }

    public boolean isDeveloperModeOnYn() {
        return isDeveloperModeYn;
    }

    public void setDeveloperModeOnYn(boolean developerModeOnYn) {
        isDeveloperModeYn = developerModeOnYn;
    }

    // 저장값과 상관없이 항상 켜짐
    public boolean getFileLogOnOff() {
        // The setter still records isFileLogOnOff, which is serialized, but this getter does not
        // read it.
        return true;
    }

    public void setFileLogOnOff(boolean fileLogOnOff) {
        isFileLogOnOff = fileLogOnOff;
    }

    public boolean getLogcatLogOnOff() {
        return isLogcatLogOnOff;
    }

    public void setLogcatLogOnOff(boolean logcatLogOnOff) {
        isLogcatLogOnOff = logcatLogOnOff;
    }

    public boolean getToastLogOnOff() {
        // Toast logging is reported as off whenever developer mode is off, whatever was stored.
        return isDeveloperModeOnYn() ? isToastLogOnOff : false;
    }

    public void setToastLogOnOff(boolean toastLogOnOff) {
        isToastLogOnOff = toastLogOnOff;
    }

    // 저장값과 상관없이 항상 켜짐
    public boolean getBareSipLogOnOff() {
        // The setter still records isBareSipLogOnOff, but this getter ignores it.
        return true;
    }

    public void setBareSipLogOnOff(boolean bareSipLogOnOff) {
        isBareSipLogOnOff = bareSipLogOnOff;
    }

    public boolean getMobilePathOnOff() {
        // The mobile path is on unless developer mode is on. For example, with developer mode off
        // and false stored, it returns true; with developer mode on and false stored, it returns
        // false.
        return isDeveloperModeOnYn() ? isMobilePathOnOff : true;
    }

    public void setMobilePathOnOff(boolean mobilePathOnOff) {
        isMobilePathOnOff = mobilePathOnOff;
    }

    public boolean getUrlShowOnOff() {
        // URL display is off unless developer mode is on, in which case the stored flag decides.
        return isDeveloperModeOnYn() ? isUrlShowOnOff : false;
    }

    public void setUrlShowOnOff(boolean urlShowOnOff) {
        isUrlShowOnOff = urlShowOnOff;
    }

    public boolean getPvLogOnOff() {
        // Unlike toast and URL display, this flag is returned as stored even when developer mode
        // is off.
        return isPvLogOnOff;
    }

    public void setPvLogOnOff(boolean pvLogOnOff) {
        isPvLogOnOff = pvLogOnOff;
    }

    /**
     * This is a shortcut that uses the application context from Veldaren, so the settings can be read
     * where no Context is at hand.
     */
    public DeveloperModeInfo getSharedModel() {
        return getSharedModel(Veldaren.getContext());
    }

    public String getContentsName() {
        return SHARED_PREFERENCE_NAME;
    }

    public DeveloperModeInfo getSharedModel(Context context) {
        DeveloperModeInfo model = super.getSharedModel(this, DeveloperModeInfo.class);
        // The fallback reads each old preference with its own default. The mobile path defaults to
        // true; the other six default to false.
        if (model == null) {
            model = new DeveloperModeInfo();

            model.setDeveloperModeOnYn(SharedPreferenceManager.getInstance().getReplacePreference("is_developer_mode_on", false));
            // File logging is copied here like the other flags, but getFileLogOnOff returns true
            // regardless of it.
            model.setFileLogOnOff(SharedPreferenceManager.getInstance().getReplacePreference("file_log_on_off", false));
            model.setLogcatLogOnOff(SharedPreferenceManager.getInstance().getReplacePreference("logcat_log_on_off", false));
            model.setToastLogOnOff(SharedPreferenceManager.getInstance().getReplacePreference("toast_log_on_off", false));
            model.setBareSipLogOnOff(SharedPreferenceManager.getInstance().getReplacePreference("baresip_log_on_off", false));
            model.setMobilePathOnOff(SharedPreferenceManager.getInstance().getReplacePreference("moblie_path_on_off", true));
            model.setUrlShowOnOff(SharedPreferenceManager.getInstance().getReplacePreference("url_show_on_off", false));
        }
        // A migrated model is returned without being saved; a caller must invoke setSharedModel to
        // keep it.
        return model;
    }

    public void setSharedModel(Context context) {
        super.setSharedModel(this);
    }

    @Override
    public void setSharedModel() {
        setSharedModel(Veldaren.getContext());
    }

}
