/*
 * Keeps contact sync state: the last chat timestamp, a one-time upload flag and a comma-terminated
 * list of new friend ids. The state is loaded and saved through the SharedModel base class. When
 * the base returns null, getSharedModel seeds a new object from SharedPreferenceManager using the
 * same keys as the @SerializedName names. In that seeding, setInit_upload runs before
 * setNew_friends, because the friend list only accepts entries once init_upload is true. The
 * no-argument overrides go through Veldaren.getContext().
 */
package net.sytador.qpost.data.sharedPreference;

import net.sytador.qpost.Veldaren;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.SharedModel;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.QDateUtil;

/**
 * 모델 추가 방법
 * 1. 변수 선언
 * 2. get / set 메소드 생성
 */


public class Contacts extends SharedModel {
    private String SHARED_PREFERENCE_NAME = "Contacts";

    @SerializedName("last_cht_dt_for_person")
    private String last_cht_dt_for_person; // 메시지 마지막 시간 (개인, 그룹챗)

    @SerializedName("init_upload")
    private boolean init_upload; // 맨처음 한번만 업로드한다.

    @SerializedName("_new_friend_pids")
    private String new_friends; // 새로 등록된 친구 id 목록 (콤마 구분)




    public String getLast_cht_dt_for_person() {
        // A missing timestamp becomes a fixed yyyyMMddHHmmss value. It is written into the field,
        // so later reads and saves keep it.
        if (last_cht_dt_for_person == null) {
            last_cht_dt_for_person = "20110101000000";
        }
        return last_cht_dt_for_person;
    }

    // 값이 비어 있으면 현재 GMT 시각에서 10 시간 이전을 넣는다.
    public void setLast_cht_dt_for_person(String value) {
        // Null also counts as empty. The current GMT time is formatted as yyyyMMddHHmmss, parsed
        // back to milliseconds, reduced by getMillisecToHour(10) and formatted again. For example,
        // an hour of 12 becomes 02 the same day, and an hour of 05 becomes 19 of the day before.
        if(TextUtils.isEmpty(value)) {
            String gmt_date = QDateUtil.getGMTToCurrentTime("yyyyMMddHHmmss");
            long result_gmt_date = QDateUtil.getMilliGMTDate(gmt_date, null);
            last_cht_dt_for_person = QDateUtil.getDateByGMTTimeZoneWithGMT(
                    result_gmt_date - QDateUtil.getMillisecToHour(10), "yyyyMMddHHmmss");
        }
        else {
            last_cht_dt_for_person = value;
        }
    }

    public boolean getInit_upload() {
        return init_upload;
    }

    public void setInit_upload(boolean value) {
        init_upload = value;
    }


    public String getNew_friends() {
        if (new_friends == null) {
            new_friends = "";
        }
        return new_friends;
    }

    public void setNew_friends(String value) {
        // Nothing is added before the initial upload is flagged or for an empty value.
        if (getInit_upload() && !TextUtils.isEmpty(value)) {
            String newFriend = value;
            String friends = getNew_friends();

            // Each entry is stored with a trailing comma. Starting from "", adding "a" gives "a,"
            // and adding "b" gives "a,b,". Adding "a" again is skipped because "a," is already
            // present.
            if (!friends.contains(newFriend + ",") && !friends.contains("," + newFriend)) {
                if(!TextUtils.isEmpty(newFriend)) {
                    newFriend += ",";
                }

                new_friends = friends + newFriend;
            }
        }
    }




    public String getContentsName() {
        return SHARED_PREFERENCE_NAME;
    }

    public Contacts getSharedModel(Context context) {
        Contacts model = super.getSharedModel(this, Contacts.class);

        if (model == null) {
            model = new Contacts();

            model.setInit_upload(SharedPreferenceManager.getInstance().getReplacePreference("init_upload", false));
            model.setLast_cht_dt_for_person(SharedPreferenceManager.getInstance().getReplacePreference("last_cht_dt_for_person", "20110101000000"));
            // This keeps the migrated list only if the init_upload value read just above was true.
            model.setNew_friends(SharedPreferenceManager.getInstance().getReplacePreference("_new_friend_pids", ""));
        }

        return model;
    }

    public void setSharedModel(Context context) {
        super.setSharedModel(this);
    }

    @Override
    public void setSharedModel() {
        setSharedModel(Veldaren.getContext());
    }

    @Override
    public Contacts getSharedModel() {
        return getSharedModel(Veldaren.getContext());
    }

}
