/*
 * Lets the user choose between two call quality settings, saved in shared preferences as "H" or
 * "L", and can run a ping test that recommends one of them. onCreate records that the screen was
 * shown and wires the two checkboxes. Checking either box saves its code and unchecks the other.
 * onCreate then restores the saved choice and builds the result dialog once. The test pings in a
 * background task, then on the main thread checks the recommended box, labels the network type
 * captured in onCreate and shows the dialog. The OK button, Next and Back all open the guide
 * screen and finish this one.
 */
package net.sytador.qpost.ui.sign;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gmkt.inc.android.common.network.GMKT_NetworkState;

import java.io.IOException;

import net.sytador.qpost.R;
import net.sytador.qpost.common.PingTest;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.ProgressDialog;
import net.sytador.qpost.ui.qbox.GuideActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

@Deprecated
public class CallQualityForRegistActivity extends CommonActivity {

    private TextView dialogMessage;
    private TextView myNetwork;

    private RelativeLayout transparentLayout;

    /**
     * Written on the background thread in doInBackground and read in onPostExecute. It stays false
     * if the first ping throws, which leads to the normal-quality recommendation.
     */
    boolean pingTestResult = false;

    private CustomDialog callQualityDialog;

    private ProgressDialog qualityTestDialog;
    /**
     * Captured once in onCreate, so the network label after a test reflects the connection when
     * the screen opened, not when the test ran. It is null when no network was active.
     */
    private NetworkInfo networkInfo;

    private CheckBox checkBoxQualityHigh;
    private CheckBox checkBoxQualityNormal;

    public AsyncTask<Void, Integer, Void> mTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_quality_for_regist);

        SharedPreferenceManager.getInstance().setCallQualityShowYn("Y");

        // setListener must run before initView. It assigns the checkbox fields that initView uses
        // and attaches the listeners that persist each check.
        setListener();
        initView();
        initCallQualityDialog();

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = cm.getActiveNetworkInfo();
    }

    private void initView() {
        // Any stored value other than "L", including none, selects high quality. Because the
        // listeners are already attached, checking the box also writes "H" back, so an unset value
        // becomes "H".
        if (QUtil.safeEqual(SharedPreferenceManager.getInstance().getCallQulity(), "L")) {
            checkBoxQualityNormal.setChecked(true);
        } else {
            checkBoxQualityHigh.setChecked(true);
        }
    }

    private void initCallQualityDialog() {
        // The dialog is built once and reused for every test run. Its message and network views
        // are kept in fields so onPostExecute can fill them before showing it.
        callQualityDialog = CustomDialog.getInstance(this)
                .Type(CustomDialog.TYPE.CUSTOM)
                .LayoutId(R.layout.test_my_environment_result_popup_white);

        Button buttonOK = (Button) callQualityDialog.dialog.findViewById(R.id.select_btn);
        buttonOK.setBackgroundResource(R.drawable.btn_test_popup_okay_selector);

        myNetwork = (TextView) callQualityDialog.dialog.findViewById(R.id.my_environment_network);
        dialogMessage = (TextView) callQualityDialog.dialog.findViewById(R.id.dialog_message);
        Button okButton = (Button) callQualityDialog.dialog.findViewById(R.id.select_btn);
        transparentLayout = (RelativeLayout) findViewById(R.id.half_transparent_layout);
        // The dialog's own dim is removed. The activity's half-transparent layout, shown by the
        // show listener and hidden by the dismiss listener, takes its place.
        callQualityDialog.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        callQualityDialog.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                transparentLayout.setVisibility(View.VISIBLE);
            }
        });

        callQualityDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                transparentLayout.setVisibility(View.GONE);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callQualityDialog.dismissDialog();
                transparentLayout.setVisibility(View.GONE);

                showGuideView();
                finish();

            }
        });

    }

    private void setListener() {
        RelativeLayout quality_high_layout = (RelativeLayout) findViewById(R.id.quality_high_layout);
        RelativeLayout quality_normal_layout = (RelativeLayout) findViewById(R.id.quality_normal_layout);
        checkBoxQualityHigh = (CheckBox) findViewById(R.id.quality_high_checkbox);
        checkBoxQualityNormal = (CheckBox) findViewById(R.id.quality_normal_checkbox);

        // Tapping either row only checks its box; the checkbox listeners then save the choice and
        // clear the other box.
        quality_high_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxQualityHigh.setChecked(true);
            }
        });

        quality_normal_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxQualityNormal.setChecked(true);
            }
        });

        // Unchecking the other box re-enters that box's listener with isChecked false, which does
        // nothing, so the two listeners do not loop.
        checkBoxQualityHigh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferenceManager.getInstance().setCallQulity("H");
                    checkBoxQualityNormal.setChecked(false);
                }
            }
        });

        checkBoxQualityNormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferenceManager.getInstance().setCallQulity("L");
                    checkBoxQualityHigh.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back behaves like Next: it opens the guide screen and finishes instead of only closing
        // this screen.
        onNextButtonClick(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //테스트 시작 버튼 선택시
    public void onTestButtonClick(View view) {

        // A result of -1 means no usable connection, so a toast is shown and no test starts.
        int isSendable = GMKT_NetworkState.availableCommunication(this);

        if (isSendable == -1) {
            ToastUtil.showToastCenter(getString(R.string.please_check_internet));
            return;
        }

        qualityTestDialog = ProgressDialog.getInstance(this);
        qualityTestDialog.show();

        // Each tap creates and starts a new task. The progress dialog is passed to the ping test,
        // and its handler, if present, gets message 0 before the background work begins.
        mTask = new AsyncTask<Void, Integer, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (qualityTestDialog.mHandler != null) {
                    qualityTestDialog.mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            protected Void doInBackground(Void... arg0) {

                try {
                    // If any of the three caught exceptions is thrown, the assignment is skipped
                    // and pingTestResult keeps its previous value, which is false before any
                    // successful run.
                    pingTestResult = PingTest.getResult("relay-host.example", qualityTestDialog);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                qualityTestDialog.dismissProgressDialog();
                // A passing ping checks High, which saves "H". A failing ping checks Normal, which
                // saves "L". The matching recommendation text goes into the dialog.
                if (pingTestResult) {
                    dialogMessage.setText(getString(R.string.recommend_high_sound));
                    checkBoxQualityHigh.setChecked(true);

                } else {
                    dialogMessage.setText(getString(R.string.recommend_normal_sound));
                    checkBoxQualityNormal.setChecked(true);
                }

                // A mobile connection with the LTE subtype shows 4G, and any other mobile subtype
                // shows 3G. Everything else, including no active network (null), shows Wi-Fi.
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {
                        myNetwork.setText(getString(R.string.text_4g));
                    } else {
                        myNetwork.setText(getString(R.string.text_3g));
                    }
                } else {
                    myNetwork.setText(getString(R.string.text_wifi));
                }

                //결과보여준다. 로딩 끝뜨냄 ..
                callQualityDialog.Type(CustomDialog.TYPE.CUSTOM).show();
            }
        };
        mTask.execute();
    }

    /**
     * Used by the Next button and by Back. The result dialog is dismissed first so it is not left
     * open when the activity finishes.
     */
    public void onNextButtonClick(View view) {
        if (callQualityDialog != null) {
            callQualityDialog.dismissDialog();
        }
        showGuideView();
        this.finish();
    }

    public void showGuideView() {
        StartActivityManager.getInstance(this).activity(GuideActivity.class).start();
    }

    /**
     * Both dialogs are dismissed here, covering the case where the activity is destroyed while a
     * test or its result dialog is still showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callQualityDialog != null) {
            callQualityDialog.dismissDialog();
        }
        if (qualityTestDialog != null) {
            qualityTestDialog.dismissProgressDialog();
        }
    }
}
