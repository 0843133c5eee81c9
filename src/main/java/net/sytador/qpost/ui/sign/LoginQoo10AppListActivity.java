/*
 * Lists the installed app packages passed in the intent under "install_app_list" and sends the
 * chosen one to LoginAppSchemeSender. A "button" entry is appended, so the list has an extra final
 * row, which the adapter hides. The selected index lives in onClickItem and is pushed to the
 * adapter on every resume and click. The adapter is created lazily the first time it is needed,
 * and that step also wires the list's click listener.
 */
package net.sytador.qpost.ui.sign;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager;

public class LoginQoo10AppListActivity extends CommonActivity {
    Context context;
    public ListView qoo10_app_list_layout;
    public LoginQoo10AppListAdapter loginQoo10AppListAdapter;
    private ArrayList<String> qoo10AppList = null;
    /**
     * Starts at 0, so the first app is preselected.
     */
    private int onClickItem = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_qoo10_app_list_layout);
        context = this;

        // If the extras or the list are missing, the exception is swallowed and qoo10AppList stays
        // null without the extra entry.
        try {
            qoo10AppList = getIntent().getExtras().getStringArrayList("install_app_list");
            // Added after the real entries so it always sits at the last position, the one the
            // adapter collapses.
            qoo10AppList.add("button");
        } catch (Exception e) {
        }

        qoo10_app_list_layout = (ListView) findViewById(R.id.login_app_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the list view exists before the adapter is attached to
        // it.
        refreshAdapter();
    }

    private void refreshAdapter() {
        getLoginQoo10AppListAdapter().changeListData(qoo10AppList, onClickItem);
    }

    private AdapterView.OnItemClickListener applistClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Selection moves to the tapped row and the adapter is redrawn so that row shows as
            // checked.
            if (onClickItem != position)  // 이전에 클릭된 아이템과 새로 클릭된 아이템이 다르다면
                onClickItem = position;
            refreshAdapter();
        }
    };

    private LoginQoo10AppListAdapter getLoginQoo10AppListAdapter() {
        if (loginQoo10AppListAdapter == null) {
            loginQoo10AppListAdapter = new LoginQoo10AppListAdapter(LoginQoo10AppListActivity.this, qoo10AppList);
            qoo10_app_list_layout.setAdapter(loginQoo10AppListAdapter);
            qoo10_app_list_layout.setOnItemClickListener(applistClickListener);
        }
        return loginQoo10AppListAdapter;
    }

    @Override
    public void onBackPressed() {
        // Opens LoginMainActivity before closing this screen.
        StartActivityManager.getInstance(LoginQoo10AppListActivity.this).activity(LoginMainActivity.class).start();
        finish();
        super.onBackPressed();
    }

    public void onNaviBackButtonClick(View sender) {
        onBackPressed();
    }

    public void onSelectClick(View sender) {
        if (onClickItem >= 0) {
            // Passes the package name at the selected index to the scheme sender, then closes this
            // screen.
            String packageName = qoo10AppList.get(onClickItem);
            LoginAppSchemeSender.getInstance(this).excute(packageName);

            finish();
        }
    }
}
