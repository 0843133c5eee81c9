/*
 * Lets the user choose the caller ID used for outgoing calls from a sectioned list. initData reads
 * the saved caller ID and verified mobile numbers from shared preferences and fetches the caller
 * ID numbers from the server. initView then builds the list from the mobile numbers, the fetched
 * numbers and a final hidden-number entry. Tapping a row asks for confirmation and sends the
 * chosen number to the server. On success the number is saved, the adapter's selection is
 * refreshed and a toast is shown. After any confirmed change, back returns RESULT_OK to the
 * caller.
 */
package net.sytador.qpost.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

/**
 * 발신 번호 설정(set_caller_id_number)
 */
public class CallerIdSettingActivity extends CommonActivity {
    private static final String TAG = "CallerIdSettingActivity";
    /**
     * Section label given to every number fetched from the server.
     */
    public static final String SECTION_TEXT_IQPHONE = "iQphone";


    private StickyListHeadersListView mListView;
    private QCallIdListAdapter mAdater;
    /**
     * Currently selected caller ID. It is loaded from preferences, replaced after a successful
     * server update, and handed to the adapter to mark the selected row.
     */
    private String phoneSendNo;
    /**
     * Comma-separated verified mobile numbers from preferences; each one becomes a row.
     */
    private String certHpNoList;

    /**
     * Caller IDs fetched from the server. The list is replaced only when the response carries
     * data.
     */
    public ArrayList<CallerIdInfo> callerIdList = null;
    boolean isBackAnimation = false;

    /**
     * Number picked by the last tap, held so the dialog and API callbacks can read it later.
     */
    private String tempCallerId = null;
    /**
     * Set as soon as the user confirms a change, before the server result is known, so back then
     * reports RESULT_OK.
     */
    private boolean isUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caller_id_number);

        mListView = (StickyListHeadersListView) findViewById(R.id.caller_id_list);

        callerIdList = new ArrayList<>();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.row_item_check_box);

                CallerIdInfo callerIdInfo = (CallerIdInfo) mAdater.getItem(position);
                // Rows without a full number are ignored. The hidden-number row has an empty
                // string rather than null, so it can still be chosen.
                if (callerIdInfo != null && callerIdInfo.fullNumber != null) {
                    tempCallerId = callerIdInfo.fullNumber;

                    String mainText = callerIdInfo.getMainText();
                    mainText = StringUtil.replaceReplaceSpecialChar(mainText);

                    String message = String.format(getString(R.string.set_caller_id_caller_id_change_notice), mainText);
                    CustomDialog.getInstance(CallerIdSettingActivity.this).Type(CustomDialog.TYPE.CHECK).Message(message).PositiveClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The server call is asynchronous, so isUpdate is set and the dialog
                            // is dismissed right away, without waiting for the result.
                            VeldarenAPI.requestServerSetQphoneSendNo(CallerIdSettingActivity.this, tempCallerId, new APIListener<Boolean>() {
                                @Override
                                protected Boolean inBackground(APIModel apiModel) {
                                    boolean isSuccess = false;
                                    // On success the background step stores the new number in both
                                    // the field and preferences. A failure is only logged and
                                    // keeps the old selection.
                                    if (apiModel != null && QUtil.safeEqual(apiModel.getSuccessYN(), "Y")) {
                                        phoneSendNo = tempCallerId;
                                        SharedPreferenceManager.getInstance().setPhoneSendNo(phoneSendNo);
                                        isSuccess = true;
                                    } else {
                                        Logger.getInstance().log(false, true, Log.DEBUG, "Veldaren", "CallerIdSettingActivity", "requestServerSetQphoneSendNo() >> " + (apiModel != null ? apiModel.getResultStr() : null));
                                    }

                                    return isSuccess;
                                }

                                @Override
                                protected void onPostExcute(Boolean isSuccess) {
                                    if (isSuccess) {
                                        // The adapter already exists at this point, so initView
                                        // only pushes the new selection to it and refreshes it.
                                        CallerIdSettingActivity.this.initView();
                                        ToastUtil.showToastCenter(getString(R.string.change_success));
                                    }
                                }
                            });

                            isUpdate = true;

                            CustomDialog.getInstance(CallerIdSettingActivity.this).dismissDialog();
                        }
                    }).show();
                }
            }
        });

        initData();

    }

    /**
     * Preferences are read before the request, so they are ready when initView runs from
     * onPostExcute. onPostExcute calls initView without checking the result, so the list is built
     * even when no numbers were fetched.
     */
    private void initData() {
        phoneSendNo = SharedPreferenceManager.getInstance().getPhoneSendNo();
        certHpNoList = SharedPreferenceManager.getInstance().getCertHpNoList();

        VeldarenAPI.requestServerGetIQphoneList(CallerIdSettingActivity.this, new APIListener<Void>() {
            @Override
            protected Void inBackground(APIModel apiModel) {
                if (apiModel != null && QUtil.safeEqual(apiModel.getSuccessYN(), "Y")) {
                    Gson gson = new Gson();
                    CallerIdInfo callerIdInfo = gson.fromJson(apiModel.getResultData(), CallerIdInfo.class);
                    // callerIdList is replaced only for a non-empty data list. An empty result
                    // keeps the empty list created in onCreate.
                    if (callerIdInfo.data != null && callerIdInfo.data.size() > 0) {
                        callerIdList = new ArrayList<>();
                        for (CallerIdInfo callerIdInfo2 : callerIdInfo.data) {
                            callerIdInfo2.setSection(SECTION_TEXT_IQPHONE);
                            callerIdInfo2.setMainText(QUtil.getCountryIsoCodeAndPhoneNumber(callerIdInfo2.fullNumber, CallerIdSettingActivity.this));
                            callerIdList.add(callerIdInfo2);
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExcute(Void aVoid) {
                initView();
            }
        }, true);
    }

    /**
     * Builds the adapter only on the first call. Later calls just update the selected number and
     * refresh the list.
     */
    private void initView() {
        if (mAdater == null) {
            ArrayList<CallerIdInfo> allList = new ArrayList<>();

            // Row order is fixed: verified mobile numbers in their stored order, then server
            // numbers, then the hidden entry. For example, a stored value of two numbers joined by
            // a comma gives two mobile rows.
            if (!TextUtils.isEmpty(certHpNoList)) {
                String[] certHpNoArray = certHpNoList.split(",");
                if (certHpNoArray != null) {
                    for (String hpNo : certHpNoArray) {
                        CallerIdInfo internationalInfo = new CallerIdInfo();
                        internationalInfo.setSection(getString(R.string.set_caller_id_caller_id_mobile_bar_name));
                        internationalInfo.fullNumber = hpNo;
                        internationalInfo.setMainText(QUtil.getCountryIsoCodeAndPhoneNumber(hpNo, CallerIdSettingActivity.this));
                        allList.add(internationalInfo);
                    }
                }

            }

            if (callerIdList != null && callerIdList.size() > 0) {
                allList.addAll(callerIdList);
            }

            // The hidden entry is always added, so the list has at least one row even with no
            // numbers.
            CallerIdInfo hideInfo = new CallerIdInfo();
            hideInfo.setSection(getString(R.string.set_caller_id_caller_id_hide));
            hideInfo.setMainText(getString(R.string.set_caller_id_caller_id_no_select));
            hideInfo.fullNumber = "";  // 비입력으로 셋팅시
            allList.add(hideInfo);

            mAdater = new QCallIdListAdapter(this, null, allList);
            mAdater.setPhoneSendNo(phoneSendNo);
            mListView.setAdapter(mAdater);
            mAdater.notifyDataSetChanged();
        } else {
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
        // After a confirmed change, the activity finishes with RESULT_OK instead of using the
        // default back handling.
        isBackAnimation = true;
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
        // Closes any CustomDialog still open for this activity before it is destroyed.
        CustomDialog.getInstance(this).dismissDialog();
        super.onDestroy();
    }
}
