/*
 * Shows an alert asking the user to install an app and, on confirmation, opens that app's store
 * page; cancelling the dialog only closes this activity.
 */
package net.sytador.qpost.qoo10sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.dialog.CustomDialog;

/**
 * 큐텐 앱 설치 안내 Popup 클래스.
 * 확인 시 마켓의 큐텐 앱 페이지로 이동
 */

public class InstallQoo10appPopupActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Package name passed in the "pkgName" extra; it is the only input used to build the store
        // link.
        final String qoo10AppPkgName = getIntent().getExtras().getString("pkgName");

        CustomDialog.getInstance(this).Type(CustomDialog.TYPE.ALERT)
                .cancelEvent(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .Message(getResources().getString(R.string.qoo10_alert_install_qoo10_app)).PositiveClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                String marketUrl = "market://details?id=" + qoo10AppPkgName;
                Uri uri = Uri.parse(marketUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }).show();
    }

}
