/*
 * Lists the user's IQphone numbers, shows the primary one in the list header, and lets the user
 * make another number primary. initData fetches all numbers, writes the primary one into the
 * header and rebuilds the adapter from the rest. When the user has no numbers, it opens the web
 * page used by the buy button and finishes. Tapping a row asks for confirmation through
 * CustomDialog, sends the chosen number to the server and reloads through initData on success.
 * isUpdate records that a change was requested, so back navigation then returns RESULT_OK.
 */
package net.sytador.qpost.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.QMyIQphoneListAdapter;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.IQphoneNumberInfo;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.web.IQPhoneWebPageActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * 내 IQphone 번호 목록 보기, 대표 번호 변경
 */
public class MyIQPhoneNumberActivity extends CommonActivity {
    /**
     * Holds only the non-primary numbers. Each successful load in initData replaces it with a new
     * list instead of filling the old one.
     */
    public ArrayList<IQphoneNumberInfo> numberList = null;


    boolean isBackAnimation = false;

    private QMyIQphoneListAdapter numberListAdapter = null;
    private ListView numberListView = null;

    private TextView primaryNumberTextView = null;
    /**
     * Number from the last row tap, sent to the server when the dialog's positive button is
     * pressed.
     */
    private String primaryIqphone = null;

    /**
     * Set as soon as the change request is sent, before the server answers; onBackPressed uses it
     * to choose the result.
     */
    private boolean isUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_iqphone_number);

        numberListView = (ListView) findViewById(R.id.my_iqphone_number_list);
        numberList = new ArrayList<IQphoneNumberInfo>();
        // Starts empty; the real rows arrive when initData swaps in a new adapter.
        numberListAdapter = new QMyIQphoneListAdapter(this, numberList);
        // Added ahead of setAdapter, so positions passed to the item click listener count this
        // header as position 0.
        numberListView.addHeaderView(getLayoutInflater().inflate(R.layout.my_iqphone_number_list_header_row, null, false));
        numberListView.addFooterView(getLayoutInflater().inflate(R.layout.my_iqphone_number_list_footer_row, null, false));
        // ListView's lookup also searches its header views, so the header's primary-number text
        // view is found here before any layout.
        primaryNumberTextView = (TextView) numberListView.findViewById(R.id.primary_iqp_number);
        numberListView.setAdapter(numberListAdapter);

        // list view clicked
        numberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long l_position) {
                final CheckBox rowCheckBox = (CheckBox) v.findViewById(R.id.row_item_check_box);

                // parent.getAdapter() is the header/footer wrapper, so taps on the header or
                // footer give a null item, which the next check ignores.
                final IQphoneNumberInfo item = (IQphoneNumberInfo) parent.getAdapter().getItem(position);
                if (item != null && item.fullIqphoneNumber != null) {
                    primaryIqphone = item.fullIqphoneNumber;

                    // The message shows nation code and local number with a space, e.g. 82 and
                    // 1234 give "82 1234".
                    String message = String.format(MyIQPhoneNumberActivity.this.getString(R.string.change_iqphone_number), item.nationCd + " " + item.iqphoneNumber);
                    CustomDialog.getInstance(MyIQPhoneNumberActivity.this).Type(CustomDialog.TYPE.CHECK)
                            .Message(message).PositiveClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tapped row's checkbox flips immediately, before the server
                            // replies; a successful reply later rebuilds all rows anyway.
                            rowCheckBox.setChecked(!rowCheckBox.isChecked());
                            VeldarenAPI.requestServerSetPrimaryIQphoneNo(MyIQPhoneNumberActivity.this, primaryIqphone, new APIListener<APIModel>() {
                                @Override
                                protected APIModel inBackground(APIModel response) {
                                    return response;
                                }

                                @Override
                                protected void onPostExcute(APIModel response) {
                                    // Success depends only on the successYN flag being Y. A full
                                    // reload then moves the new primary number into the header.
                                    if (QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                                        initData();
                                        ToastUtil.showToastCenter(MyIQPhoneNumberActivity.this.getString(R.string.change_success));
                                    } else {
                                        ToastUtil.showToastCenter("reqeust fail : set primary my iqphone number");
                                    }
                                }
                            });
                            isUpdate = true;
                            // The dialog closes without waiting for the request to finish.
                            CustomDialog.getInstance(MyIQPhoneNumberActivity.this).dismissDialog();
                        }
                    }).show();
                }
            }
        });

        Button buyIqphoneBtn = (Button) findViewById(R.id.buy_iqphone_number_btn);
        buyIqphoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the purchase page in the in-app web page activity; this screen stays open
                // underneath.
                StartActivityManager.getInstance(MyIQPhoneNumberActivity.this).activity(IQPhoneWebPageActivity.class)
                        .putExtra("current_url", "http://iqphone.example/user/myIqphone/didRequestView")
                        .start();
            }
        });

        initData();
    }

    private void initData() {
        VeldarenAPI.requestServerGetIQphoneList(MyIQPhoneNumberActivity.this, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                return response;
            }

            @Override
            protected void onPostExcute(APIModel response) {
                if (QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                    IQphoneNumberInfo iqphoneNumberInfo = APIManager.getDataArray(response.getResultData(), IQphoneNumberInfo.class);
                    if (iqphoneNumberInfo.data != null && iqphoneNumberInfo.data.size() > 0) {
                        // Entries marked primary go to the header text and the rest into a fresh
                        // list. If several are marked Y, the last one ends up in the header.
                        numberList = new ArrayList<IQphoneNumberInfo>();
                        for (IQphoneNumberInfo data : iqphoneNumberInfo.data) {
                            if (!QUtil.safeEqual(data.primaryYn, "Y")) {
                                numberList.add(data);
                            } else {
                                primaryNumberTextView.setText(data.nationCd + " " + data.iqphoneNumber);
                            }
                        }
                        // When only the primary number exists, the notice switches to the buy-more
                        // text.
                        if(numberList.size()==0){
                            TextView primaryNumberNotice = (TextView) findViewById(R.id.primary_iqphone_number_notice);
                            primaryNumberNotice.setText(MyIQPhoneNumberActivity.this.getString(R.string.buy_more_iqphone_number));
                        }

                        // A new adapter is created because numberList now points to a new list
                        // that the old adapter does not hold.
                        numberListAdapter = new QMyIQphoneListAdapter(MyIQPhoneNumberActivity.this, numberList);
                        numberListView.setAdapter(numberListAdapter);
                        numberListAdapter.notifyDataSetChanged();

                    } else {
                        // A successful response with no numbers sends the user to the buy page and
                        // closes this screen.
                        StartActivityManager.getInstance(MyIQPhoneNumberActivity.this).activity(IQPhoneWebPageActivity.class)
                                .putExtra("current_url", "http://iqphone.example/user/myIqphone/didRequestView")
                                .start();
                        MyIQPhoneNumberActivity.this.finish();
                    }
                } else {
                    ToastUtil.showToastCenter("reqeust fail : get number data");
                }
            }
        }, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        isBackAnimation = true;

        // After a requested change the caller gets RESULT_OK. Otherwise the default back handling
        // applies, which leaves the result as RESULT_CANCELED.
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
    public void onBackButtonClick(View v) {
        // The on-screen back button goes through onBackPressed, so both paths report the same
        // result.
        this.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Any confirmation dialog still showing is dismissed so it does not stay open after the
        // activity.
        CustomDialog.getInstance(this).dismissDialog();
        super.onDestroy();
    }
}
