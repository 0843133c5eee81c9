/*
 * A developer screen for viewing and overriding the endpoints the app talks to: the API server,
 * "as" host, QMS host and ports, proxy host and port, and web server URL. Each field has a
 * read-only current value, an editable value and a change button; onClick copies a non-empty entry
 * into both the display and the persisted setting. Tagged switches in three groups write preset
 * addresses: API presets (mutually exclusive), web presets (mutually exclusive) and a proxy
 * toggle. Settings that affect the QMS connection trigger a reconnect, and changes to the API
 * address re-initialise APIClient after they are saved.
 */
package net.sytador.qpost.ui.develope;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.databinding.ServerSettingBinding;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.server.api.APIClient;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * A single listener instance serves every change button through onClick and every tagged switch
 * through onCheckedChanged, so both methods dispatch on the view id.
 */
public class ServerSettingActivity extends ViewModelActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "ServerSettingActivity";

    private TextView currentApiTextView;
    private TextView currentAsTextView;
    private TextView currentQmsTextView;
    private TextView currentQmsPortTextView;
    private TextView currentQmsSubPortTextView;
    private TextView currentProxyTextView;
    private TextView currentProxyPortTextView;
    private TextView currentWebTextView;

    private EditText changeApiEditText;
    private EditText changeAsEditText;
    private EditText changeQmsEditText;
    private EditText changeQmsPortEditText;
    private EditText changeQmsSubPortEditText;
    private EditText changeProxyEditText;
    private EditText changeProxyPortEditText;
    private EditText changeWebEditText;

    /**
     * Holds the API address that was in the edit field when an API preset switch was turned on, so
     * unchecking a preset can restore it; while it is null or empty, nothing is restored.
     */
    String preAPI;

    private Button changeApiButton;
    private Button changeAsButton;
    private Button changeQmsButton;
    private Button changeQmsPortButton;
    private Button changeQmsSubPortButton;
    private Button changeProxyButton;
    private Button changeProxyPortButton;
    private Button changeWebButton;

    private Switch callProxySwitch;

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    @Override
    public void onCreate() {
        // The layout is inflated and bound first, because every findViewById call in initView
        // depends on the views it creates.
        ServerSettingBinding binding = (ServerSettingBinding) setContentLayout(R.layout.server_setting);
        binding.setViewModel((TempViewModel) viewModel);
        initView();
        // The reset button is wired after initView, so its handler can rely on all view fields
        // being assigned.
        initResetButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Looks up every view and fills it from the stored settings. Listeners are attached before the
     * proxy switch is set from storage, so that programmatic check still reaches onCheckedChanged.
     */
    private void initView() {
        currentApiTextView = (TextView) findViewById(R.id.server_api_current_textview);
        currentAsTextView = (TextView) findViewById(R.id.server_as_current_textview);
        currentQmsTextView = (TextView) findViewById(R.id.server_qms_current_textview);
        currentQmsPortTextView = (TextView) findViewById(R.id.server_qms_port_current_textview);
        currentQmsSubPortTextView = (TextView) findViewById(R.id.server_qms_sub_port_current_textview);
        currentProxyTextView = (TextView) findViewById(R.id.server_proxy_current_textview);
        currentProxyPortTextView = (TextView) findViewById(R.id.server_proxy_port_current_textview);
        currentWebTextView = (TextView) findViewById(R.id.web_server_current_textview);

        changeApiEditText = (EditText) findViewById(R.id.server_api_change_edittext);
        changeAsEditText = (EditText) findViewById(R.id.server_as_change_edittext);
        changeQmsEditText = (EditText) findViewById(R.id.server_qms_change_edittext);
        changeQmsPortEditText = (EditText) findViewById(R.id.server_qms_port_change_edittext);
        changeQmsSubPortEditText = (EditText) findViewById(R.id.server_qms_sub_port_change_edittext);
        changeProxyEditText = (EditText) findViewById(R.id.server_proxy_change_edittext);
        changeProxyPortEditText = (EditText) findViewById(R.id.server_proxy_port_change_edittext);
        changeWebEditText = (EditText) findViewById(R.id.web_server_change_edittext);

        changeApiButton = (Button) findViewById(R.id.server_api_change_button);
        changeAsButton = (Button) findViewById(R.id.server_as_change_button);
        changeQmsButton = (Button) findViewById(R.id.server_qms_change_button);
        changeQmsPortButton = (Button) findViewById(R.id.server_qms_port_change_button);
        changeQmsSubPortButton = (Button) findViewById(R.id.server_qms_sub_port_change_button);
        changeProxyButton = (Button) findViewById(R.id.server_proxy_change_button);
        changeProxyPortButton = (Button) findViewById(R.id.server_proxy_port_change_button);
        changeWebButton = (Button) findViewById(R.id.web_server_change_button);

        setOnClickListener();
        setDefaultServerAddress();

        // setSwitch only attaches the listener to switches that carry a tag, and onCheckedChanged
        // also ignores any button whose tag is not a String.
        setSwitch(R.id.switch_http);
        setSwitch(R.id.switch_staging);
        setSwitch(R.id.switch_yunsan_80);
        setSwitch(R.id.switch_sjkim_dev);
        setSwitch(R.id.switch_jangjh_dev);
        // web
        setSwitch(R.id.switch_staging_web);
        setSwitch(R.id.switch_dalki_web);
        setSwitch(R.id.switch_2xteam_web);
        setSwitch(R.id.switch_jcseo_web);
        setSwitch(R.id.switch_www1_web);

        setSwitch(R.id.switch_sg_proxy);

        callProxySwitch = (Switch) findViewById(R.id.switch_sg_proxy);

        new DeveloperModeInfo();
        // Developer-mode flags are read from the DeveloperModeInfo singleton immediately after the
        // constructor call above.
        DeveloperModeInfo sharePrefData = DeveloperModeInfo.instance.getSharedModel();
        Switch forceReplaceButton = findViewById(R.id.force_replace);
        forceReplaceButton.setChecked(sharePrefData.forceReplaceHost);
        // Each toggle writes the flag into the shared model and persists it at once; nothing on
        // this screen restores the old value.
        forceReplaceButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sharePrefData.forceReplaceHost = isChecked;
            sharePrefData.setSharedModel();
        });

        String proxyAddress = SharedPreferenceManager.getInstance().getServerProxyAddress();
        // The switch is checked whenever the stored proxy differs from the default literal.
        // Checking it fires onCheckedChanged, which overwrites the proxy edit field (but not the
        // stored value) with the alternate host. If the stored value equals the default, the
        // switch stays unchecked and no callback runs.
        callProxySwitch.setChecked(!proxyAddress.equals("proxy.messenger.example"));
    }

    private void setOnClickListener() {
        changeApiButton.setOnClickListener(this);
        changeAsButton.setOnClickListener(this);
        changeQmsButton.setOnClickListener(this);
        changeQmsPortButton.setOnClickListener(this);
        changeQmsSubPortButton.setOnClickListener(this);
        changeProxyButton.setOnClickListener(this);
        changeProxyPortButton.setOnClickListener(this);
        changeWebButton.setOnClickListener(this);
    }

    /**
     * Fills each current-value label and each edit field from SharedPreferenceManager or
     * DeviceInfo. It runs both at start-up and after a reset, so it must read only persisted
     * state. Ports are stored as numbers and converted with String.valueOf; the proxy port is
     * already a string.
     */
    private void setDefaultServerAddress() {
        currentApiTextView.setText(SharedPreferenceManager.getInstance().getServerApiAddress(this));
        currentAsTextView.setText(SharedPreferenceManager.getInstance().getServerAsAddress());
        currentQmsTextView.setText(DeviceInfo.instance.getServerQmsAddress());
        currentQmsPortTextView.setText(String.valueOf(DeviceInfo.instance.getServerQmsPort()));
        currentQmsSubPortTextView.setText(String.valueOf(SharedPreferenceManager.getInstance().getServerQmsSubPort()));
        currentProxyTextView.setText(SharedPreferenceManager.getInstance().getServerProxyAddress());
        currentProxyPortTextView.setText(SharedPreferenceManager.getInstance().getServerProxyPort());

        changeApiEditText.setText(SharedPreferenceManager.getInstance().getServerApiAddress(this));
        changeAsEditText.setText(SharedPreferenceManager.getInstance().getServerAsAddress());
        changeQmsEditText.setText(DeviceInfo.instance.getServerQmsAddress());
        changeQmsPortEditText.setText(String.valueOf(DeviceInfo.instance.getServerQmsPort()));
        changeQmsSubPortEditText.setText(String.valueOf(SharedPreferenceManager.getInstance().getServerQmsSubPort()));
        changeProxyEditText.setText(SharedPreferenceManager.getInstance().getServerProxyAddress());
        changeProxyPortEditText.setText(SharedPreferenceManager.getInstance().getServerProxyPort());
        changeWebEditText.setText(SharedPreferenceManager.getInstance().getWebServerUrl());
    }

    private void initResetButton() {
        findViewById(R.id.server_reset_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: storage is reset first, then the views are refreshed from it,
                // then APIClient is rebuilt and QMS reconnects, so both pick up the restored
                // addresses.
                SharedPreferenceManager.getInstance().resetServerAddress(ServerSettingActivity.this);
                setDefaultServerAddress();
                APIClient.Companion.init();
                reconnectQMS();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case ignores an empty field. Otherwise it shows the text as current and persists
        // it. Only the QMS address and port cases reconnect. The API case does not re-initialise
        // APIClient; that happens only through the switches or the reset button.
        switch (v.getId()) {
            case R.id.server_api_change_button:
                String api = changeApiEditText.getText().toString();
                if (!TextUtils.isEmpty(api)) {
                    currentApiTextView.setText(api);
                    SharedPreferenceManager.getInstance().setServerApiAddress(api);
                }
                break;
            case R.id.server_as_change_button:
                String as = changeAsEditText.getText().toString();
                if (!TextUtils.isEmpty(as)) {
                    currentAsTextView.setText(as);
                    SharedPreferenceManager.getInstance().setServerAsAddress(as);
                }
                break;
            case R.id.server_qms_change_button:
                String qms = changeQmsEditText.getText().toString();
                if (!TextUtils.isEmpty(qms)) {
                    currentQmsTextView.setText(qms);
                    DeviceInfo.instance.setServerQmsAddress(qms);
                    reconnectQMS();
                }
                break;
            case R.id.server_qms_port_change_button:
                String qmsPort = changeQmsPortEditText.getText().toString();
                if (!TextUtils.isEmpty(qmsPort)) {
                    currentQmsPortTextView.setText(qmsPort);
                    // The field must hold a decimal integer. For example, "5222" becomes 5222,
                    // while non-numeric text makes Integer.valueOf throw NumberFormatException
                    // before anything is saved.
                    DeviceInfo.instance.setServerQmsPort(Integer.valueOf(qmsPort));
                    reconnectQMS();
                }
                break;
            case R.id.server_qms_sub_port_change_button:
                String qmsSubPort = changeQmsSubPortEditText.getText().toString();
                if (!TextUtils.isEmpty(qmsSubPort)) {
                    currentQmsSubPortTextView.setText(qmsSubPort);
                    // As with the QMS port, the text is parsed by Integer.valueOf, so only the
                    // label update above happens if parsing throws.
                    SharedPreferenceManager.getInstance().setServerQmsSubPort(Integer.valueOf(qmsSubPort));
                    reconnectQMS();
                }
                break;
            case R.id.server_proxy_change_button:
                String proxy = changeProxyEditText.getText().toString();
                if (!TextUtils.isEmpty(proxy)) {
                    currentProxyTextView.setText(proxy);
                    SharedPreferenceManager.getInstance().setServerProxyAddress(proxy);
                }
                break;
            case R.id.server_proxy_port_change_button:
                String proxyPort = changeProxyPortEditText.getText().toString();
                if (!TextUtils.isEmpty(proxyPort)) {
                    currentProxyPortTextView.setText(proxyPort);
                    // The proxy port is persisted as text, with no numeric parsing, unlike the QMS
                    // ports.
                    SharedPreferenceManager.getInstance().setServerProxyPort(proxyPort);
                }
                break;
            case R.id.web_server_change_button:
                String webServer = changeWebEditText.getText().toString();
                if (!TextUtils.isEmpty(webServer)) {
                    currentWebTextView.setText(webServer);
                    SharedPreferenceManager.getInstance().setWebServerUrl(webServer);
                }
                break;
        }
    }


    /**
     * Public so the same registration can be applied to any switch id. A missing view or an
     * untagged switch is silently skipped.
     */
    public void setSwitch(int id) {
        Switch qSwitch = (Switch) findViewById(id);

        if (qSwitch != null && qSwitch.getTag() != null) {
            qSwitch.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Any exception, including one raised while obtaining the message manager, is swallowed. A
     * failed reconnect therefore leaves the saved settings in place and does not stop the screen.
     */
    private void reconnectQMS() {
        try {
            Veldaren.instance.getMessageManager().reconnect();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Unchecks a switch by id and does nothing if the id does not resolve to a Switch. When the
     * switch has a listener and was checked, this fires onCheckedChanged with false.
     */
    private void initSwitch(int id) {
        View view = findViewById(id);
        if (view instanceof Switch) {
            ((Switch) view).setChecked(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switches without a String tag are ignored, so only switches tagged in the layout act as
        // presets. The tag also supplies the host fragment for the preset cases.
        if (buttonView == null || buttonView.getTag() == null || !(buttonView.getTag() instanceof String)) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.switch_sg_proxy:
                if (isChecked) {
                    // Only the edit field changes here. The proxy address is not saved until the
                    // proxy change button is pressed.
                    changeProxyEditText.setText("sg-proxy.messenger.example");
                } else {
                    changeProxyEditText.setText("proxy.messenger.example");
                }
                break;
            case R.id.switch_http:
                // Turning the http switch either way clears the four API preset switches. Any of
                // them that was on then runs its unchecked branch and restores preAPI, before this
                // branch writes its own address.
                initSwitch(R.id.switch_staging);
                initSwitch(R.id.switch_yunsan_80);
                initSwitch(R.id.switch_sjkim_dev);
                initSwitch(R.id.switch_jangjh_dev);

                String apiAddress;
                // The switch is re-read instead of using isChecked. The chosen address is then
                // saved and APIClient is rebuilt so requests use it.
                if (((CompoundButton) findViewById(R.id.switch_http)).isChecked()) {
                    apiAddress = QUtil.getApiAddressHttp(this);
                } else {
                    apiAddress = QUtil.getApiAddress(this);
                }
                currentApiTextView.setText(apiAddress);
                changeApiEditText.setText(apiAddress);
                SharedPreferenceManager.getInstance().setServerApiAddress(apiAddress);
                APIClient.Companion.init();

                ToastUtil.Companion.showToastCenter("API Server set " + apiAddress);
                break;
            case R.id.switch_yunsan_80:
            case R.id.switch_staging:
            case R.id.switch_sjkim_dev:
            case R.id.switch_jangjh_dev:
                // The five initSwitch calls include buttonView itself. CompoundButton does not
                // notify a button again while it is already inside its own change callback, so
                // unchecking and re-checking it here causes no recursion. The other switches that
                // were on do fire their unchecked branch, which restores preAPI.
                if (isChecked) {
                    initSwitch(R.id.switch_http);
                    initSwitch(R.id.switch_staging);
                    initSwitch(R.id.switch_yunsan_80);
                    initSwitch(R.id.switch_sjkim_dev);
                    initSwitch(R.id.switch_jangjh_dev);
                    buttonView.setChecked(true);

                    Editable editable = changeApiEditText.getText();
                    if (editable != null) {
                        // preAPI is captured after those callbacks, so it holds the restored
                        // original address rather than the previous preset's address.
                        preAPI = editable.toString();
                    }

                    String stag_api = QUtil.getApiStagingAddress(this);
                    if (!TextUtils.isEmpty(stag_api)) {

                        if (R.id.switch_staging != buttonView.getId()) {
                            stag_api = stag_api.replace("staging-api", String.valueOf(buttonView.getTag()));
                        }

                        currentApiTextView.setText(stag_api);
                        changeApiEditText.setText(stag_api);
                        SharedPreferenceManager.getInstance().setServerApiAddress(stag_api);

                        ToastUtil.Companion.showToastCenter("API Server set " + stag_api);
                    }


                } else if (!isChecked) {
                    // 최초 입력값 복원
                    if (!TextUtils.isEmpty(preAPI)) {
                        // Unchecking a preset writes preAPI back to both views and to storage. If
                        // preAPI is null or empty, the last preset address stays in effect.
                        changeApiEditText.setText(preAPI);
                        currentApiTextView.setText(preAPI);
                        SharedPreferenceManager.getInstance().setServerApiAddress(preAPI);
                    }
                }

                // APIClient is rebuilt on both check and uncheck, so it always reflects whatever
                // address was saved above.
                APIClient.Companion.init();
                break;
            case R.id.switch_staging_web:
            case R.id.switch_dalki_web:
            case R.id.switch_2xteam_web:
            case R.id.switch_jcseo_web:
            case R.id.switch_www1_web:
                // Only checking does anything. Unchecking a web preset, including the implicit
                // uncheck from initSwitch, leaves the URL unchanged.
                if (isChecked) {
                    initSwitch(R.id.switch_staging_web);
                    initSwitch(R.id.switch_dalki_web);
                    initSwitch(R.id.switch_2xteam_web);
                    initSwitch(R.id.switch_jcseo_web);
                    initSwitch(R.id.switch_www1_web);
                    buttonView.setChecked(true);

                    String url = changeWebEditText.getText().toString();

                    // staging web toggles the "staging-" host prefix
                    if (buttonView.getId() == R.id.switch_staging_web) {

                        try {
                            String[] spt = url.split("\\.");

                            if (QUtil.safeEqual(spt[0], "www")) {
                                url = "staging-" + url;
                            } else if (QUtil.safeEqual(spt[0], "staging-www")) {
                                url = url.replace("staging-", "");
                            } else if (QUtil.safeEqual(spt[0], "m")) {
                                // if mobile url
                                url = url.replace("m.", "staging-www.");
                            } else {
                                url = url.replace(spt[0], "staging-www");
                            }

                        } catch (Exception e) {
                            // If the rewrite throws, the URL keeps whatever value it had reached,
                            // and the code below still saves it.
                            e.printStackTrace();
                        }

                    } else {
                        // Other web presets build the host from the switch tag plus the
                        // nation-dependent suffix that QUtil derives from the device's nation
                        // code. For example, a tag of "dev" gives "dev.<suffix>".
                        url = buttonView.getTag() + "." + QUtil.getCurrentQoo10Nation(DeviceInfo.getNationCode());
                    }


                    // An empty result is not saved, so the previous web URL remains in both views
                    // and storage.
                    if (!TextUtils.isEmpty(url)) {
                        currentWebTextView.setText(url);
                        changeWebEditText.setText(url);
                        SharedPreferenceManager.getInstance().setWebServerUrl(url);
                    }
                }
                break;
        }
    }
}
