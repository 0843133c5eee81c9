/*
 * Lists the accounts held in the login manager's member sign info for single selection, with the
 * first one preselected. From here the user either logs in with the selected account or goes on to
 * register. The notice text uses the lowercased nation code, except that "us" becomes "com" and
 * "id" becomes "co.id". The chosen account is kept in selectSignInfo, which the item click handler
 * updates and goLoginPage reads.
 */
package net.sytador.qpost.ui.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.QCheckAccountListAdapter;
import net.sytador.qpost.data.MemberSignInfo;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.util.QUtil;

public class CheckAcountActivity extends CommonActivity {

    public MemberSignInfo selectSignInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_check_account);

        TextView checkAccountNoticeText = (TextView) findViewById(R.id.check_account_notice);

        // getNationCd is lowercased directly, so it must not be null here.
        String nationCd = LoginManger.getInstance().getNationCd().toLowerCase();
        if (QUtil.safeEqual(nationCd, "us")) {
            nationCd = "com";
        } else if (QUtil.safeEqual(nationCd, "id")) {
            nationCd = "co.id";
        }

        // For example, nation code "ID" becomes "id", then "co.id", which is inserted into the
        // notice format string.
        checkAccountNoticeText.setText(String.format(getString(R.string.check_account_notice_number), nationCd));

        // Without sign info or its data, no adapter is set and selectSignInfo stays null.
        if (LoginManger.getInstance().getMemberSignInfo() != null && LoginManger.getInstance().getMemberSignInfo().data != null) {
            ListView myAccountList = (ListView) findViewById(R.id.check_account_list);

            final QCheckAccountListAdapter adapter = new QCheckAccountListAdapter(this, LoginManger.getInstance().getMemberSignInfo().data);
            myAccountList.setAdapter(adapter);

            // The first account is selected before any tap. get(0) throws if the data list is
            // empty.
            selectSignInfo = LoginManger.getInstance().getMemberSignInfo().data.get(0);
            adapter.setSelectSignInfo(selectSignInfo);

            myAccountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (adapter != null) {
                        selectSignInfo = (MemberSignInfo) adapter.getItem(i);
                        adapter.setSelectSignInfo(selectSignInfo);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        // A transition of 0, 0 turns off the activity animation both when this screen appears and
        // when it leaves.
        overridePendingTransition(0, 0);
        super.onResume();
    }

    @Override
    protected void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
    }

    public void goLoginPage(View view) {
        // The login manager singleton is loaded with the login level, the chosen account, its
        // nation code and an empty password before the login screen opens. The phone number is set
        // only when the account has one.
        LoginManger.getInstance().LoginLevel(LoginManger.LOGIN_LEVEL.LOGIN).MemberSignInfo(selectSignInfo)
                .NationCd(selectSignInfo.svcNationCd).Password("");

        if (!TextUtils.isEmpty(selectSignInfo.loginHpNo)) {
            LoginManger.getInstance().phoneNumber(selectSignInfo.loginHpNo);
        }

        // FLAG_ACTIVITY_NO_HISTORY keeps the login screen out of the back stack once the user
        // leaves it.
        StartActivityManager.getInstance(this).activity(LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY).start();
        finish();
    }

    public void goRegistPage(View view) {
        // With SNS certification, registration runs directly through the login manager with a
        // progress indicator. Otherwise the agreement screen opens.
        if (LoginManger.getInstance().getCertWay() == LoginManger.CERT_WAY.SNS) {
            LoginManger.getInstance().CertWay(LoginManger.CERT_WAY.SNS).isProgressShow(this, true).doSNSReg();
        } else {
            StartActivityManager.getInstance(this).activity(RegistAgreementActivity.class).start();

            // The shared map is created on first use, and this activity is stored under its class
            // name, so a later visit replaces the earlier entry.
            if (LoginManger.finishList == null) {
                LoginManger.finishList = new HashMap<>();
            }
            LoginManger.finishList.put(this.getComponentName().getClassName(), this);
        }
    }
}
