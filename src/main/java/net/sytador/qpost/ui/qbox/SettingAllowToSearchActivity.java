/*
 * Shows three Y/N search-permission settings as checkboxes, loads their current values from the
 * server when the screen is created, and sends them back when the user leaves. setBasicInfo
 * requests the stored values, records each as "Y" or "N" in the boolean* string fields and sets
 * the matching checkbox. onBackPressed compares the checkbox states with those recorded strings
 * and calls the set-allow API only if at least one differs. A changed directory-join flag also
 * starts an address-book sync once the server call returns.
 */
package net.sytador.qpost.ui.qbox;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.address.AddressSyncManager;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.MyAllowToSearchInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

public class SettingAllowToSearchActivity extends CommonActivity {

    private static final String TAG = SettingAllowToSearchActivity.class.getSimpleName();

    private CheckBox checkBoxSearchMyInfo;
    private CheckBox checkBoxAutoFriend;
    private CheckBox checkBoxQdirectory;
    private TextView searchMyInfoText;
    private TextView autoFriendText;
    private TextView qDirectoryText;
    /**
     * Set in onBackPressed when the directory flag changed, and read later inside the API callback
     * to decide whether to start an address sync.
     */
    boolean addrSync = false;

    /**
     * Hold "Y" or "N" as last received from the server; they stay null until the get-allow
     * response has been handled.
     */
    private String booleanSearchMyInfo;
    private String booleanAutoFriend;
    private String booleanQdirectory;
    /**
     * Filled from stored device and user info in setBasicInfo and joined into the get-allow
     * payload.
     */
    private String strID, strPwd;
    private String dataValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allow_to_search);

        RelativeLayout allow_my_info_search_layout = (RelativeLayout) findViewById(R.id.allow_my_info_search_layout);
        RelativeLayout allow_auto_friend_layout = (RelativeLayout) findViewById(R.id.allow_auto_friend_layout);
        RelativeLayout allow_qdirectory_join_layout = (RelativeLayout) findViewById(R.id.allow_qdirectory_join_layout);

        checkBoxSearchMyInfo = (CheckBox) findViewById(R.id.allow_my_info_search_checkbox);
        checkBoxAutoFriend = (CheckBox) findViewById(R.id.allow_auto_friend_checkbox);
        checkBoxQdirectory = (CheckBox) findViewById(R.id.allow_qdirectory_join_checkbox);
        searchMyInfoText = (TextView) findViewById(R.id.allow_my_info_search_textview);
        autoFriendText = (TextView) findViewById(R.id.allow_auto_friend_text_view);
        qDirectoryText = (TextView) findViewById(R.id.allow_qdirectory_join_text_view);

        // Tapping anywhere on the row flips its checkbox, so the whole row works as the tap
        // target.
        allow_my_info_search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxSearchMyInfo.setChecked(!checkBoxSearchMyInfo.isChecked());
            }
        });
        allow_auto_friend_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxAutoFriend.setChecked(!checkBoxAutoFriend.isChecked());
            }
        });
        allow_qdirectory_join_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxQdirectory.setChecked(!checkBoxQdirectory.isChecked());
            }
        });

        // Runs after the views are bound because its callback writes to the checkboxes.
        setBasicInfo();
    }

    @Override
    public void onResume() {
        getWindow().setBackgroundDrawableResource(R.drawable.bg_setting);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        boolean setServer = false;
        addrSync = false;
        // Each checkbox becomes "Y" or "N" so it can be compared directly with the strings
        // recorded by setBasicInfo; for example, a checked box against a stored "N" gives "Y" vs
        // "N", so setServer becomes true.
        String myInfoSearchYN = (checkBoxSearchMyInfo.isChecked()) ? "Y" : "N";
        String autoFriendYN = (checkBoxAutoFriend.isChecked()) ? "Y" : "N";
        String qDirectoryYN = (checkBoxQdirectory.isChecked()) ? "Y" : "N";

        // Q디렉토리 참가 설정 시 주소록 업로드
        if (!QUtil.safeEqual(myInfoSearchYN, booleanSearchMyInfo))
            setServer = true;
        if (!QUtil.safeEqual(autoFriendYN, booleanAutoFriend))
            setServer = true;
        // Only a directory-flag change asks for an address sync; the other two flags only mark
        // that the server needs updating.
        if (!QUtil.safeEqual(qDirectoryYN, booleanQdirectory)) {
            setServer = true;
            addrSync = true;
        }

        if (setServer) {
            // All three current values are sent, even when only one of them changed.
            VeldarenAPI.requestToServerSetAllow(myInfoSearchYN, autoFriendYN, qDirectoryYN, new APIListener<Void>() {
                @Override
                protected Void inBackground(APIModel response) {
                    return null;
                }

                @Override
                protected void onPostExcute(Void empty) {
                    ToastUtil.showToastCenter(getString(R.string.upphnum_success));
                    // finish() is called from the callback rather than before the request, so the
                    // screen stays open until this callback runs.
                    finish();

                    // The sync receives this activity as its context and a completion step that
                    // runs after the sync.
                    if (addrSync) {
                        AddressSyncManager.getInstance(SettingAllowToSearchActivity.this).setMethodAfterSync(new Work() {
                            @Override
                            protected Object inBack(Object param) {
                                return null;
                            }

                            @Override
                            protected void onPost(Object object) {
                                // After the sync, clears MainActivity's upload flag and resets the
                                // stored last-read time to an empty string.
                                MainActivity.isUploadBtnABoolean = false;
                                SharedPreferenceManager.getInstance().setLastQpostMsgReadTime("");
                            }
                        }).sync();
                    }
                }
            });
        } else {
            // Nothing changed, so the screen closes without a server request.
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    /* 현재 설정 값 보여주기 */
    public void setBasicInfo() {
        // The ID comes from DeviceInfo and the password from UserInfo; both are read only when a
        // user record exists.
        UserInfo userInfo = UserInfo.getUserInfo();
        if (userInfo != null) {
            strID = DeviceInfo.getSiteID();
            strPwd = userInfo.getPassword();
        }

        // The payload is the ID and password joined by a comma, as in "id,pw".
        dataValue = strID + "," + strPwd;
        VeldarenAPI.requestToServerGetAllow(dataValue, new APIListener<MyAllowToSearchInfo>() {
            @Override
            protected MyAllowToSearchInfo inBackground(APIModel response) {
                MyAllowToSearchInfo infoWrap = null;

                if (response != null) {
                    // The result is parsed as a list wrapper; an empty or missing list is only
                    // logged here and still returned, so onPostExcute makes the final check.
                    infoWrap = APIManager.getDataArray(response.getResultData(), MyAllowToSearchInfo.class);

                    if (infoWrap == null || infoWrap.data == null || infoWrap.data.size() <= 0 )
                        Logger.getInstance().log(false, true, 3, "Veldaren", "SettingAllowToSearchActivity", "requestToServerGetAllow() >> response == null");
                }

                return infoWrap;
            }

            @Override
            protected void onPostExcute(MyAllowToSearchInfo infoWrap) {
                // With no data, the checkboxes keep their layout defaults and the recorded strings
                // stay unset.
                if (infoWrap == null || infoWrap.data == null || infoWrap.data.size() <= 0 )
                    return;

                // Only the first record is used.
                MyAllowToSearchInfo info = infoWrap.data.get(0);
                // Any value other than "Y" is treated as "N", and the recorded string and checkbox
                // are set together, so onBackPressed sees a change only after the user toggles a
                // box.
                if (info.searchYn.equals("Y")) {
                    booleanSearchMyInfo = "Y";
                    checkBoxSearchMyInfo.setChecked(true);
                } else {
                    booleanSearchMyInfo = "N";
                    checkBoxSearchMyInfo.setChecked(false);
                }
                if (info.autoFriendYn.equals("Y")) {
                    booleanAutoFriend = "Y";
                    checkBoxAutoFriend.setChecked(true);
                } else {
                    booleanAutoFriend = "N";
                    checkBoxAutoFriend.setChecked(false);
                }
                if (info.qdYn.equals("Y")) {
                    booleanQdirectory = "Y";
                    checkBoxQdirectory.setChecked(true);
                } else {
                    booleanQdirectory = "N";
                    checkBoxQdirectory.setChecked(false);
                }
            }
        });
    }
}
