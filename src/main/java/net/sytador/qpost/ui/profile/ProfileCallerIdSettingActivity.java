/*
 * Lets the user pick which number is sent as caller ID on outgoing calls. initData reads the
 * current sending number and the certified mobile numbers from SharedPreferenceManager, then asks
 * the server for the user's numbers; inBackground parses them into callerIdList and onPostExcute
 * calls initView, which builds the adapter. The rows are certified mobiles first, then server
 * numbers, then a hidden-number entry. Tapping a row opens a confirmation dialog; confirming sends
 * the number to the server, and a "Y" reply stores it locally and moves the check mark.
 */
package net.sytador.qpost.ui.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.google.gson.Gson;

import gmkt.inc.android.common.log.Logger;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.QCallIdListAdapter;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.CallerIdInfo;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;

public class ProfileCallerIdSettingActivity extends CommonActivity {

    /**
     * Section label given to every server-fetched number so they group under one sticky header.
     */
    public static final String SECTION_TEXT_IQPHONE = "Qnumber";
    private static final String TAG = "ProfileCallerIdSettingActivity";

    /**
     * Built once by initView; later initView calls only update the selected number on it.
     */
    private QCallIdListAdapter mAdater;
    private StickyListHeadersListView mListView;
    /**
     * Replaced by a new list in initData when the server returns at least one number; otherwise it
     * stays the empty list made in onCreate.
     */
    public ArrayList<CallerIdInfo> callerIdList = null;

    /**
     * Number currently used as caller ID; the adapter receives it to decide which row is shown as
     * selected.
     */
    private String phoneSendNo;
    boolean isBackAnimation = false;
    /**
     * Number of the last tapped row, kept in a field so the dialog click and the API callback both
     * read it.
     */
    private String tempCallerId = null;
    /**
     * Makes onBackPressed finish with RESULT_OK once the user has confirmed a change dialog.
     */
    private boolean isUpdate = false;

    /**
     * Comma-separated certified mobile numbers read from preferences; initView turns each into a
     * row.
     */
    private String certHpNoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caller_id_number);
        mListView = (StickyListHeadersListView) findViewById(R.id.caller_id_list);
        callerIdList = new ArrayList<>();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
                CheckBox cb = (CheckBox) view.findViewById(R.id.row_item_check_box);
                final CallerIdInfo item = (CallerIdInfo) mAdater.getItem(position);
                // The hidden-number row has an empty string, not null, as its number, so it passes
                // this check and can be chosen.
                if (item == null || item.fullNumber == null) {
                    return;
                }
                tempCallerId = item.fullNumber;
                String numberForMsg = item.getMainText();
                numberForMsg = StringUtil.replaceReplaceSpecialChar(numberForMsg);
                // The number shown in the notice is the row's display text after StringUtil's
                // special-character replacement, not the raw full number.
                String message = String.format(getString(R.string.set_caller_id_caller_id_change_notice), numberForMsg);
                CustomDialog.getInstance(ProfileCallerIdSettingActivity.this).Type(CustomDialog.TYPE.CHECK).Message(message)
                        .PositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VeldarenAPI.requestServerSetQphoneSendNo(ProfileCallerIdSettingActivity.this, tempCallerId,
                                        new APIListener<APIModel>() {

                                            @Override
                                            protected APIModel inBackground(APIModel response) {
                                                return response;
                                            }

                                            @Override
                                            protected void onPostExcute(APIModel response) {
                                                // Only a "Y" success flag commits the change:
                                                // preferences are updated and initView refreshes the
                                                // check mark; otherwise the failure is logged and
                                                // the old selection stays.
                                                if (response != null && QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                                                    phoneSendNo = tempCallerId;
                                                    SharedPreferenceManager.getInstance().setPhoneSendNo(phoneSendNo);
                                                    initView();
                                                    ToastUtil.showToastCenter(getString(R.string.change_success));
                                                } else {
                                                    Logger.getInstance().log(false, true, 3, "Veldaren", TAG, "requestServerSetQphoneSendNo() >> response == null");
                                                }
                                            }
                                        });
                                // Set as soon as the request is sent, without waiting for the
                                // server reply.
                                isUpdate = true;
                                CustomDialog.getInstance(ProfileCallerIdSettingActivity.this).dismissDialog();
                            }
                        })
                        .show();
            }
        });

        // Loading starts only after the click listener is attached, since rows can appear as soon
        // as the adapter is set.
        initData();
    }

    /**
     * Reads stored values first so initView has phoneSendNo and certHpNoList even if the server
     * call fails.
     */
    private void initData() {
        phoneSendNo = SharedPreferenceManager.getInstance().getPhoneSendNo();
        certHpNoList = SharedPreferenceManager.getInstance().getCertHpNoList();

        VeldarenAPI.requestServerGetIQphoneList(this, new APIListener<Void>() {
            @Override
            protected Void inBackground(APIModel response) {
                if (response != null && QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                    Gson gson = new Gson();
                    CallerIdInfo callerList = gson.fromJson(response.getResultData(), CallerIdInfo.class);

                    // An empty or missing data list leaves callerIdList unchanged.
                    if (callerList.data != null && callerList.data.size() > 0) {
                        callerIdList = new ArrayList<>();
                        for (CallerIdInfo cidInfo : callerList.data) {
                            cidInfo.setSection(SECTION_TEXT_IQPHONE);
                            cidInfo.setMainText(QUtil.getCountryIsoCodeAndPhoneNumber(cidInfo.fullNumber, ProfileCallerIdSettingActivity.this));
                            callerIdList.add(cidInfo);
                        }
                    }
                } else {
                    Logger.getInstance().log(false, true, 3, "Veldaren", TAG, "CallerIdSettingActivity() >> response == null ?");
                }
                // The listener's result type is Void; the parsed numbers travel to initView
                // through callerIdList instead.
                return null;
            }

            @Override
            protected void onPostExcute(Void aVoid) {
                // Runs after inBackground whatever its outcome, so certified numbers and the
                // hidden entry still appear when the request fails.
                initView();
            }
        }, true);
    }

    private void initView() {
        // The item list is built only on the first call; later calls leave the rows as they are.
        if (mAdater == null) {

            ArrayList<CallerIdInfo> items = new ArrayList<>();
            if (!TextUtils.isEmpty(certHpNoList)) {

                // For example "A,B" yields two rows, A then B, under the mobile section header.
                String[] hpNoList = certHpNoList.split(",");
                if (hpNoList != null) {
                    for (String hpNo : hpNoList) {
                        CallerIdInfo hpInfo = new CallerIdInfo();
                        hpInfo.setSection(getString(R.string.set_caller_id_caller_id_mobile_bar_name));
                        hpInfo.fullNumber = hpNo;
                        hpInfo.setMainText(QUtil.getCountryIsoCodeAndPhoneNumber(hpNo, ProfileCallerIdSettingActivity.this));
                        items.add(hpInfo);
                    }
                }
            }

            if (callerIdList != null && callerIdList.size() > 0) {
                items.addAll(callerIdList);
            }

            // An empty number means the caller ID is hidden
            CallerIdInfo privacy = new CallerIdInfo();
            // Added last, so the hidden-number choice is always the final row.
            privacy.setSection(getString(R.string.set_caller_id_caller_id_hide));
            privacy.setMainText(getString(R.string.set_caller_id_caller_id_no_select));
            privacy.fullNumber = "";
            items.add(privacy);

            mAdater = new QCallIdListAdapter(this, null, items);
            mAdater.setPhoneSendNo(phoneSendNo);
            mListView.setAdapter(mAdater);
            mAdater.notifyDataSetChanged();
        } else {
            // Here only the selected number changes; callerIdList is not re-read.
            mAdater.setPhoneSendNo(phoneSendNo);
            mAdater.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        isBackAnimation = true;
        // After a confirmed change the caller is told via RESULT_OK; otherwise the default back
        // behaviour applies.
        if (isUpdate) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackButtonClick(View sender) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Closes any dialog still open so it is not left attached to a destroyed activity.
        CustomDialog.getInstance(ProfileCallerIdSettingActivity.this).dismissDialog();
        super.onDestroy();
    }
}
