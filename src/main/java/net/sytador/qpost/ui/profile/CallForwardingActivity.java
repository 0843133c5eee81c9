/*
 * Shows the user's call-forwarding numbers from the AS API and lets them select, delete, reorder,
 * edit or add entries. The list is fetched again on every onResume, so changes saved in
 * CallForwardingAddActivity appear on return. Each request's inBackground replaces the shared
 * numbers list from the response, and its onPostExcute calls initData to redraw the screen from
 * that list. The selected row is the entry whose isClick flag is set, and the item-click handler
 * keeps at most one flag set. Going back reports whether any numbers exist.
 */
package net.sytador.qpost.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.call.as.ASAPIManager;
import net.sytador.qpost.call.as.data.QASCallForwardingData;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.databinding.CallForwardingActivityBinding;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class CallForwardingActivity extends ViewModelActivity implements View.OnClickListener {
    /**
     * Backing list for the screen. Each successful response makes this point at a new parsed list,
     * so initData has to call setData again to keep the adapter on the current object. The isClick
     * flags on its entries record the single selected row.
     */
    ArrayList<QASCallForwardingData> numbers = new ArrayList<>();
    ForwardingListAdapter listAdapter;
    /**
     * Read only by initData, to decide whether the setting layout starts visible.
     */
    boolean itemClick = false;

    RelativeLayout settingLayout;
    TextView noItemsText;
    ListView callNumberList;

    @Override
    public void onCreate() {
        // The cast must match the binding class generated for call_forwarding_activity.
        CallForwardingActivityBinding binding = (CallForwardingActivityBinding) setContentLayout(R.layout.call_forwarding_activity);
        binding.setViewModel((TempViewModel)viewModel);

        noItemsText = findViewById(R.id.no_items_text);
        callNumberList = findViewById(R.id.call_number_list);
        settingLayout = findViewById(R.id.setting_layout);
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume rather than once in onCreate, so edits made in the add/modify
        // screen show up when it finishes.
        requestASForwardingNumber();
    }

    /**
     * Called from each request's onPostExcute, after numbers has been replaced. With an empty list
     * only noItemsText is shown. Otherwise the adapter is attached and pointed at the current
     * list, and the row-click handler is installed.
     */
    private void initData() {
        if(itemClick) {
            settingLayout.setVisibility(View.VISIBLE);
        } else {
            settingLayout.setVisibility(View.GONE);
        }

        if(numbers.size() == 0) {
            noItemsText.setVisibility(View.VISIBLE);
            callNumberList.setVisibility(View.GONE);
        } else {
            noItemsText.setVisibility(View.GONE);
            callNumberList.setVisibility(View.VISIBLE);
            callNumberList.setAdapter(getListAdapter());
            getListAdapter().setData(numbers);

            // Tapping the selected row clears its flag and hides the settings. Tapping any other
            // row clears every flag, then selects that row. Example: with rows 0 and 1 and row 0
            // selected, tapping row 1 leaves only row 1 flagged and shows the setting layout.
            callNumberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if(numbers.get(i).isClick()) {
                        numbers.get(i).setIsClick(false);
                        settingLayout.setVisibility(View.GONE);
                    } else {
                        for(QASCallForwardingData data : numbers) {
                            data.setIsClick(false);
                        }

                        numbers.get(i).setIsClick(true);
                        settingLayout.setVisibility(View.VISIBLE);
                    }
                    // The selected row gets a different background and the only visible delete
                    // button, so the adapter is redrawn after each change.
                    getListAdapter().setData(numbers);
                    getListAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("call_forwarding", numbers.size() != 0);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Built lazily on first use. This activity is passed as the click listener, so taps on a row's
     * delete button arrive in onClick.
     */
    private ForwardingListAdapter getListAdapter() {
        if (listAdapter == null) {
            listAdapter = new ForwardingListAdapter(this, numbers, this);
        }

        return listAdapter;
    }

    private void requestASForwardingNumber() {
        // Return code 200 replaces the list with the parsed data. 404 is treated as "no numbers"
        // and empties the list. Any other code, or a null model, shows a server-failure toast and
        // leaves the list unchanged. Parse errors are printed and swallowed, and the returned
        // value is always null.
        ASAPIManager.getInstance().requestASForToPhoneGetNumber("",
                new APIListener<QASCallForwardingData>() {
                    @Override
                    protected QASCallForwardingData inBackground(APIModel model) {
                        try {
                            if (model != null && QUtil.safeEqual(model.getReturnCode(), "200")) {
                                QASCallForwardingData data = new QASCallForwardingData().fromJson(model.getResultStr(), QASCallForwardingData.class);

                                // Empties the old list object, which the adapter may still hold,
                                // before numbers is pointed at the parsed list.
                                numbers.clear();
                                numbers = data.data;

                            } else if(model != null && QUtil.safeEqual(model.getReturnCode(), "404")) {
                                numbers.clear();

                            } else {
                                ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExcute(QASCallForwardingData model) {
                        initData();
                    }
                });
    }

    /**
     * Sends the chosen entry's JSON with the "delete" action and "N" flag. The response is handled
     * like the fetch: 200 replaces the list, 404 empties it, anything else shows a toast.
     */
    private void requestASForToPhoneDelNumber(QASCallForwardingData data, final int pos) {
        String jsonStr = data.getJsonString();

        ASAPIManager.getInstance().requestASForToPhoneSetNumber(jsonStr,"delete", "N",
                new APIListener() {
                    @Override
                    protected Object inBackground(APIModel model) {
                        if (model == null) {
                            return null;
                        }
                        try {
                            if (model != null && QUtil.safeEqual(model.getReturnCode(), "200")) {
                                QASCallForwardingData result = new QASCallForwardingData().fromJson(model.getResultStr(), QASCallForwardingData.class);
                                numbers.clear();
                                numbers = result.data;
                            } else if(model != null && QUtil.safeEqual(model.getReturnCode(), "404")) {
                                numbers.clear();
                            } else {
                                ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExcute(Object model) {
                        initData();
                    }
                });
    }

    /**
     * Copies the first selected entry's fields into the editor in modify mode. With nothing
     * selected, all four stay empty strings before the QUtil.isSafeEmptyCheck test on number and
     * title.
     */
    public void settingNumber(View view) {
        String nationCd = "", number = "", title = "", priority = "";

        if(numbers.size() > 0) {
            for (QASCallForwardingData data : numbers) {
                if (data.isClick()) {
                    nationCd = data.getNationNum();
                    number = data.getPhoneNum();
                    title = data.getTitle();
                    priority = data.getPriority();
                    break;
                }
            }
        }

        if(QUtil.isSafeEmptyCheck(number, title)) {
            new StartActivityManager(view.getContext()).activity(CallForwardingAddActivity.class)
                    .putExtra("mode_modify", true)
                    .putExtra("priority", priority)
                    .putExtra("nationCd", nationCd)
                    .putExtra("number", number)
                    .putExtra("name", title)
                    .start();
        }
    }

    public void addCallNumber(View view) {
        // At most two numbers are allowed. A new entry takes the next priority, so with one
        // existing entry it opens with priority "2".
        if(numbers.size() >= 2) {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.forwarding_add_error));
        } else {
            new StartActivityManager(view.getContext()).activity(CallForwardingAddActivity.class)
                    .putExtra("priority", String.valueOf(numbers.size() + 1))
                    .start();
        }
    }

    /**
     * Both arrow buttons do the same thing, because with exactly two entries the only possible
     * reorder is a swap.
     */
    public void upBtnClick(View view) {
        changePos();
    }

    public void downBtnClick(View view) {
        changePos();
    }

    private void changePos() {
        // Does anything only when there are exactly two entries. Example: A (priority 1) and B
        // (priority 2) are sent as A=2 and B=1 in one wrapper, using the "modify" action and "Y"
        // flag. On 200 the server's list replaces numbers. Any other code just shows a toast.
        if(numbers.size() == 2) {
            QASCallForwardingData data = new QASCallForwardingData();
            data.data = new ArrayList<>();
            numbers.get(0).setPriority("2");
            data.data.add(0, numbers.get(0));

            numbers.get(1).setPriority("1");
            data.data.add(1, numbers.get(1));

            String jsonStr = data.getDataJsonString();
            // The request is sent only when the serialized wrapper passes QUtil.isSafeEmptyCheck.
            if(QUtil.isSafeEmptyCheck(jsonStr)) {
                ASAPIManager.getInstance().requestASForToPhoneSetNumber(jsonStr, "modify", "Y",
                        new APIListener() {
                            @Override
                            protected Object inBackground(APIModel model) {
                                try {
                                    if (model != null && QUtil.safeEqual(model.getReturnCode(), "200")) {
                                        QASCallForwardingData result = new QASCallForwardingData().fromJson(model.getResultStr(), QASCallForwardingData.class);
                                        numbers.clear();
                                        numbers = result.data;
                                    } else {
                                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                return null;
                            }

                            @Override
                            protected void onPostExcute(Object model) {
                                initData();
                            }
                        });
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Only the adapter's delete buttons are handled here. Each one's tag is the row position
        // set in getView, and any failure looking up that position is printed and ignored.
        if(view.getId() == R.id.del_layout) {
            int pos = (int)view.getTag();
            try {
                QASCallForwardingData targetData = numbers.get(pos);
                requestASForToPhoneDelNumber(targetData, pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
