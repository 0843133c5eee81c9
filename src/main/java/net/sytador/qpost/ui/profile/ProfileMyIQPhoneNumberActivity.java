/*
 * Shows the user's numbers, with the primary one in the list header and the others as selectable
 * rows. initData fetches the numbers and sends each entry with primaryYn "Y" to the header text
 * and the rest to numberList, then rebinds the list. If the server returns no numbers, the
 * purchase web page opens and this screen finishes. Tapping a row and confirming the dialog asks
 * the server to make that number primary; on success initData reloads, moving the new primary into
 * the header. The buy button opens the same purchase page.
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

public class ProfileMyIQPhoneNumberActivity extends CommonActivity {

    /**
     * Holds only the non-primary numbers; a fresh list is created on each successful load.
     */
    public ArrayList<IQphoneNumberInfo> numberList = null;
    boolean isBackAnimation = false;
    private QMyIQphoneListAdapter numberListAdapter = null;
    private ListView numberListView = null;
    private TextView primaryNumberTextView = null;
    private String primaryIqphone = null;

    private boolean isUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_iqphone_number);

        numberListView = (ListView) findViewById(R.id.my_iqphone_number_list);
        numberList = new ArrayList<>();
        // Starts with an empty list so the header and footer can render before data arrives.
        numberListAdapter = new QMyIQphoneListAdapter(this, numberList);

        numberListView.addHeaderView(getLayoutInflater().inflate(R.layout.my_iqphone_number_list_header_row, null, false));
        numberListView.addFooterView(getLayoutInflater().inflate(R.layout.my_iqphone_number_list_footer_row, null, false));

        // Searched through the ListView because the TextView lives in the inflated header row.
        primaryNumberTextView = (TextView) numberListView.findViewById(R.id.primary_iqp_number);

        numberListView.setAdapter(numberListAdapter);
        numberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
                final CheckBox rowCheckBox = (CheckBox) view.findViewById(R.id.row_item_check_box);
                // The item comes from parent.getAdapter(), which wraps the list when headers or
                // footers exist; this makes positions count the header row, and header or footer
                // taps yield a null item and return.
                IQphoneNumberInfo item = (IQphoneNumberInfo) parent.getAdapter().getItem(position);
                if (item == null || item.fullIqphoneNumber == null) {
                    return;
                }
                // Stored in a field so the dialog click can pass it to the server call.
                primaryIqphone = item.fullIqphoneNumber;
                // Shows the nation code and number separated by a space, e.g. "82 1012345678".
                String message = String.format(getString(R.string.change_iqphone_number), item.nationCd + " " + item.iqphoneNumber);

                CustomDialog.getInstance(ProfileMyIQPhoneNumberActivity.this).Type(CustomDialog.TYPE.CHECK).Message(message)
                        .PositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The check box is toggled at once, before the server answers.
                                rowCheckBox.setChecked(!rowCheckBox.isChecked());
                                VeldarenAPI.requestServerSetPrimaryIQphoneNo(ProfileMyIQPhoneNumberActivity.this, primaryIqphone, new APIListener<APIModel>() {

                                    @Override
                                    protected APIModel inBackground(APIModel response) {
                                        return response;
                                    }

                                    @Override
                                    protected void onPostExcute(APIModel response) {
                                        // Success reloads everything through initData rather than
                                        // editing the list in place, so header and rows reflect
                                        // the server state.
                                        if (QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                                            initData();
                                            ToastUtil.showToastCenter(getString(R.string.change_success));
                                        } else {
                                            ToastUtil.showToastCenter("reqeust fail : set primary my iqphone number");
                                        }
                                    }
                                });
                                // Set as soon as the request is sent, so back reports RESULT_OK
                                // even before the reply.
                                isUpdate = true;
                                CustomDialog.getInstance(ProfileMyIQPhoneNumberActivity.this).dismissDialog();
                            }
                        })
                        .show();
            }
        });

        Button buyIqphoneBtn = (Button) findViewById(R.id.buy_iqphone_number_btn);
        buyIqphoneBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String url = "http://shop.example/user/myIqphone/didRequestView";
                // The page address is passed as the "current_url" extra to IQPhoneWebPageActivity.
                StartActivityManager.getInstance(ProfileMyIQPhoneNumberActivity.this).activity(IQPhoneWebPageActivity.class).putExtra("current_url", url).start();
            }
        });

        initData();
    }

    private void initData() {
        // Called on create and after each successful primary change; each call replaces numberList
        // and the adapter.
        VeldarenAPI.requestServerGetIQphoneList(this, new APIListener<APIModel>() {

            @Override
            protected APIModel inBackground(APIModel response) {
                return response;
            }

            @Override
            protected void onPostExcute(APIModel response) {
                if (QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                    IQphoneNumberInfo iqPhList = APIManager.getDataArray(response.getResultData(), IQphoneNumberInfo.class);
                    if (iqPhList.data != null && iqPhList.data.size() > 0) {
                        numberList = new ArrayList<>();
                        for (IQphoneNumberInfo iqPhNum : iqPhList.data) {
                            // For example three numbers with one marked primary give one header
                            // text and two rows.
                            if (QUtil.safeEqual(iqPhNum.primaryYn, "Y")) {
                                primaryNumberTextView.setText(iqPhNum.nationCd + " " + iqPhNum.iqphoneNumber);
                            } else {
                                numberList.add(iqPhNum);
                            }
                        }

                        // When the only number is the primary one, the notice text changes to
                        // suggest buying more.
                        if (numberList.size() == 0) {
                            TextView primaryNumberNotice = (TextView) findViewById(R.id.primary_iqphone_number_notice);
                            primaryNumberNotice.setText(getString(R.string.buy_more_iqphone_number));
                        }

                        // A new adapter is needed because numberList is now a new ArrayList and
                        // the old adapter still holds the previous one.
                        numberListAdapter = new QMyIQphoneListAdapter(ProfileMyIQPhoneNumberActivity.this, numberList);
                        numberListView.setAdapter(numberListAdapter);
                        numberListAdapter.notifyDataSetChanged();

                    } else {
                        // With no numbers at all the user is sent to the purchase page and this
                        // screen closes.
                        String url = "http://shop.example/user/myIqphone/didRequestView";
                        StartActivityManager.getInstance(ProfileMyIQPhoneNumberActivity.this).activity(IQPhoneWebPageActivity.class).putExtra("current_url", url).start();
                        finish();
                    }
                } else {
                    // A non-"Y" reply leaves the current list and header as they are.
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

        // A confirmed change is reported to the caller with RESULT_OK; otherwise default back
        // handling applies.
        if (isUpdate) {
            setResult(RESULT_OK);
            finish();
        } else
            super.onBackPressed();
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
        CustomDialog.getInstance(ProfileMyIQPhoneNumberActivity.this).dismissDialog();
        super.onDestroy();
    }
}
