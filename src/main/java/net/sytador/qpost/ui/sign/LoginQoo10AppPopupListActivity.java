/*
 * Popup version of the app picker. It reads the same intent list but appends no extra entry, and
 * back simply closes it. Confirming sends the chosen package to LoginAppSchemeSender and also
 * finishes LoginMainActivity through its static loginMainActivity reference. The selection index
 * and lazy adapter work as in the full-screen list.
 */
package net.sytador.qpost.ui.sign;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import net.sytador.qpost.R;

public class LoginQoo10AppPopupListActivity extends Activity {
    private ListView loginAppPopupList;

    public LoginQoo10AppPopupListAdapter loginQoo10AppPopupListAdapter;
    private ArrayList<String> installAppList = new ArrayList<>();
    /**
     * Starts at 0, so the first entry is preselected.
     */
    private int onClickItem = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_qoo10_app_popup_list_layout);

        // If the extras are missing, the popup closes at once; calling finish() in onCreate takes
        // the activity straight to destruction, so onResume and its adapter setup do not run.
        try {
            installAppList = getIntent().getExtras().getStringArrayList("install_app_list");
        } catch (Exception e) {
            finish();
            return;
        }

        loginAppPopupList = (ListView) findViewById(R.id.login_app_popup_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAdapter();
    }

    private void refreshAdapter() {
        getLoginQoo10AppListAdapter().changeListData(installAppList, onClickItem);
    }

    private AdapterView.OnItemClickListener applistClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Selection moves to the tapped row, and the redraw marks it as checked.
            if (onClickItem != position)
                onClickItem = position;
            refreshAdapter();
        }
    };

    private LoginQoo10AppPopupListAdapter getLoginQoo10AppListAdapter() {
        if (loginQoo10AppPopupListAdapter == null) {
            loginQoo10AppPopupListAdapter = new LoginQoo10AppPopupListAdapter(LoginQoo10AppPopupListActivity.this, installAppList);
            loginAppPopupList.setAdapter(loginQoo10AppPopupListAdapter);
            loginAppPopupList.setOnItemClickListener(applistClickListener);
        }
        return loginQoo10AppPopupListAdapter;
    }

    public void onBackButtonClick(View view) {
        // Uses the superclass back handling directly, so only this popup closes.
        super.onBackPressed();
    }

    public void onPositiveButtonClick(View view) {
        if (onClickItem >= 0) {
            String packageName = installAppList.get(onClickItem);
            LoginAppSchemeSender.getInstance(this).excute(packageName);

            finish();
            // Also closes the login main screen through its static reference, so both screens go
            // away after a selection.
            LoginMainActivity.loginMainActivity.finish();
        }
    }

}
