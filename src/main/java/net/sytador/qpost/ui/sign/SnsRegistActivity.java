/*
 * Confirmation screen for creating an account linked to a social sign-in. onCreate fills a detail
 * sentence from the intent's customer name and registration source plus the device nation. It also
 * shows the email with its local part masked. Registration goes through LoginManager.doSNSReg only
 * after the checkbox is ticked; cancel and back-navigation just finish.
 */
package net.sytador.qpost.ui.sign;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.databinding.SnsRegistActivityBinding;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class SnsRegistActivity extends ViewModelActivity {

    private RelativeLayout seeTermsOfService;
    private TextView idText;
    private TextView linkedDetail;

    /**
     * Falls back to the localised word for customer when the intent has no name.
     */
    private String custNm;
    private String registerFrom;

    /**
     * Created in the constructor with this activity, before onCreate runs.
     */
    private LoginManager loginManager;

    public SnsRegistActivity() {
        loginManager = new LoginManager(this);
    }

    @Override
    public void onCreate() {
        SnsRegistActivityBinding binding = (SnsRegistActivityBinding) setContentLayout(R.layout.sns_regist_activity);
        binding.setViewModel((TempViewModel) viewModel);

        seeTermsOfService = (RelativeLayout) findViewById(R.id.see_terms_of_service);
        // Opens the agreement text in its own screen; this screen stays underneath.
        seeTermsOfService.setOnClickListener(view -> {
                    new StartActivityManager(view.getContext())
                            .activity(RegistAgreementActivity.class)
                            .start();
        });

        String email = getIntent().getStringExtra("email");
        custNm = getIntent().getStringExtra(CheckAccountActivity.Companion.getName());
        if (TextUtils.isEmpty(custNm)) {
            custNm = MultilangUtil.getMultiLang(R.string.customer);
        }
        registerFrom = getIntent().getStringExtra(CheckAccountActivity.Companion.getRegiFrom());
        // US is shown as GLOBAL and SG as "SG & SEA"; any other nation code is shown as stored.
        String nation = DeviceInfo.getNationCode();
        if (QUtil.safeEqual(nation, "US")) {
            nation = "GLOBAL";
        } else if (QUtil.safeEqual(nation, "SG")) {
            nation = "SG & SEA";
        }
        linkedDetail = (TextView) findViewById(R.id.linked_detail_text);
        String accountText = "";
        // Two-letter source codes select the account label. An unknown or missing code leaves the
        // label empty, so the sentence gets an empty slot.
        if (QUtil.safeEqual(registerFrom, "go")) {
            accountText = MultilangUtil.getMultiLang(R.string.google);
        } else if (QUtil.safeEqual(registerFrom, "fe")) {
            accountText = MultilangUtil.getMultiLang(R.string.facebook);
        } else if (QUtil.safeEqual(registerFrom, "ka")) {
            accountText = MultilangUtil.getMultiLang(R.string.kakao);
        } else if (QUtil.safeEqual(registerFrom, "ln")) {
            accountText = MultilangUtil.getMultiLang(R.string.line);
        }
        // Format arguments go in the order customer name, account label, nation label, so the
        // localised template must use them in that order.
        linkedDetail.setText(String.format(MultilangUtil.getMultiLang(R.string.regiter_detile), custNm, accountText, nation));
        idText = (TextView) findViewById(R.id.id_text);
        idText.setText(getemail(email));

    }

    @Override
    public void createViewModel() {
        super.createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        super.createDataBindingComponent(new CommonBindingComponent());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private String getemail(String email) {
        if (email != null && email.contains("@")) {
            // Only the first two parts are used, so a@b@c becomes a@b.
            String[] mailArray = email.split("@");
            String prefix = mailArray[0];
            String suffix = mailArray[1];
            // Prefixes of three characters or fewer are left unmasked.
            if (prefix.length() > 3) {
                String str = "*";
                for (int i = 3; i < prefix.length(); i++) {
                    str += "*";
                }

                prefix = prefix.substring(0, 3) + str;
            }
            return prefix + "@" + suffix;
        }

        return email;
    }


    /**
     * Lets the checkbox's label text toggle the box as well.
     */
    public void onSaveBoxTextClick(View view) {
        CheckBox loginSaveCheckBox = (CheckBox) findViewById(R.id.login_save_check_box);
        if (loginSaveCheckBox.isChecked())
            loginSaveCheckBox.setChecked(false);
        else
            loginSaveCheckBox.setChecked(true);
    }

    /**
     * Registration runs only when the checkbox is ticked; otherwise a centred toast asks the user
     * to accept the terms.
     */
    public void onLoginBtnClick(View view) {
        CheckBox loginSaveCheckBox = (CheckBox) findViewById(R.id.login_save_check_box);
        if (loginSaveCheckBox.isChecked()) {
            loginManager.doSNSReg(this);
        } else {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.check_terms_of_service));
        }

    }

    /**
     * Closes without registering; nothing is reset here.
     */
    public void onCancelBtnClick(View view) {
        finish();
    }

    public void onNaviBackButtonClick(View view) {
        finish();
    }
}
