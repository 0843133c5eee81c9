/*
 * Form that adds or edits one call-forwarding number. The form is prefilled from the extras sent
 * by CallForwardingActivity, and the country can be changed through PickCountryListActivity.
 * setDestination checks the name and number, then sends the entry with the "add" or "modify"
 * action. The screen closes only on a 200 reply, and the list screen then reloads in its onResume.
 */
package net.sytador.qpost.ui.profile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

import net.sytador.qpost.R;
import net.sytador.qpost.call.as.ASAPIManager;
import net.sytador.qpost.call.as.data.QASCallForwardingData;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.CountryNumberData;
import net.sytador.qpost.databinding.CallForwardingAddActivityBinding;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.ui.PickCountryListActivity;
import net.sytador.qpost.ui.sign.LoginManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.PhoneNumberUtils;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * nationCdText shows the country's ISO code, while nationNumber holds the country calling number
 * that is sent as nationNum.
 */
public class CallForwardingAddActivity extends ViewModelActivity {
    private EditText aliasEdit;
    private EditText numberEdit;
    private TextView nationCdText;

    private String nationNumber;
    private String priority = "";
    /**
     * Set from the mode_modify extra; it selects "modify" instead of "add" as the request action.
     */
    private boolean modifyMode = false;

    /**
     * Used only to pass the user's nation code as the picker's starting country.
     */
    LoginManager loginManager = new LoginManager(this);

    @Override
    public void onCreate() {
        CallForwardingAddActivityBinding binding = (CallForwardingAddActivityBinding) setContentLayout(R.layout.call_forwarding_add_activity);
        binding.setViewModel((TempViewModel)viewModel);

        nationCdText = findViewById(R.id.nation_cd_text);
        aliasEdit = findViewById(R.id.alias_edit);
        numberEdit = findViewById(R.id.number_edit);

        if(getIntent().hasExtra("number")) {
            String number = getIntent().getExtras().getString("number");
            numberEdit.setText(number);
        }

        if(getIntent().hasExtra("name")) {
            String name = getIntent().getExtras().getString("name");
            aliasEdit.setText(name);
        }

        //nation_cd 없는 경우 기기의 국가로 표시해주기
        CountryNumberData data = PhoneNumberUtils.Companion.getDeviceNationData();

        // A nationCd extra replaces the device default, even when the list screen sent an empty
        // string for it.
        if(getIntent().hasExtra("nationCd")) {
            data = QUtil.getCountryNumberData(getIntent().getExtras().getString("nationCd"));
        }

        nationCdText.setText(data.getCountryIsoCode());
        nationNumber = data.getCountryNumber();

        // Left as an empty string when the extra is absent, and sent as the entry's priority
        // unchanged.
        if(getIntent().hasExtra("priority")) {
            priority = getIntent().getExtras().getString("priority");
        }

        if(getIntent().hasExtra("mode_modify")) {
            modifyMode = getIntent().getExtras().getBoolean("mode_modify");
        }
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    public void setDestination(View view) {
        // Both inputs are trimmed first, so a number with surrounding spaces passes the checks
        // below.
        String editNumber = this.numberEdit.getText().toString().trim();
        String aliasName = aliasEdit.getText().toString().trim();

        // The checks run in order: name present, then at least 5 characters, then digits only.
        // Example: "0101" fails the length check (reg_hp_error), and "010-1234" passes length but
        // fails the pattern (only_number).
        if (TextUtils.isEmpty(aliasName)) {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.profile_no_name_alert));
            return;
        }
        if (!TextUtils.isEmpty(editNumber) && editNumber.length() >= 5) {
            if (Pattern.matches("^[0-9]+$", editNumber)) {
                QASCallForwardingData param = new QASCallForwardingData();
                param.setTitle(aliasName);
                param.setNationNum(nationNumber);
                param.setPhoneNum(editNumber);
                param.setPriority(priority);

                String jsonStr = param.getJsonString();
                String tparam = modifyMode ? "modify" : "add";

                // The request is sent only when the serialized entry passes
                // QUtil.isSafeEmptyCheck.
                if(QUtil.isSafeEmptyCheck(jsonStr)) {
                    ASAPIManager.getInstance().requestASForToPhoneSetNumber(jsonStr, tparam, "Y",
                            new APIListener<APIModel>() {

                                @Override
                                protected void onPostExcute(APIModel model) {
                                    if (model != null && QUtil.safeEqual(model.getReturnCode(), "200")) {
                                        finish();
                                    } else {
                                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server));
                                    }
                                }

                                @Override
                                protected APIModel inBackground(APIModel model) {
                                    return model;
                                }
                            });
                }
            } else {
                ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.only_number));
            }
        } else {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.reg_hp_error));
        }
    }

    public void onPhoneNumberNactionSelect(View view) {
        // The request code is the ordinal of INTENT_SETTING_REQ_CODE_PICK_CALL, which
        // onActivityResult maps back to the enum.
        new StartActivityManager(view.getContext()).activity(PickCountryListActivity.class)
                .putExtra("hasQpost", false)
                .putExtra("countryIsoCode", loginManager.getNationCd())
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_SETTING_REQ_CODE_PICK_CALL.ordinal())
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Indexes the enum by the request code, so every code arriving here must be a valid
        // SET_REQUEST_CODE ordinal.
        StartActivityManager.SET_REQUEST_CODE reqCode = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];
        switch (reqCode) {

            case INTENT_SETTING_REQ_CODE_PICK_CALL:
                // The country changes only when the result carries nation_num. In that case
                // nation_cd is shown and nation_num is sent.
                if (data != null && data.getExtras() != null && data.getExtras().getString("nation_num") != null) {
                    nationCdText.setText(data.getExtras().getString("nation_cd"));
                    nationNumber = data.getExtras().getString("nation_num");
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
