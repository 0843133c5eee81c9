/*
 * A developer screen for the camcorder streaming settings stored through CamcoderConf. It binds
 * the layout to a TempViewModel, looks up its widgets and shows each stored value twice: as a
 * label and as editable text. Each click loads the stored model, applies one change, writes it
 * back with setSharedModel and redraws the screen with setDefaultSetting, so the labels show what
 * was just saved. The API on/off pair acts as a toggle where only one button is visible at a time.
 */
package net.sytador.qpost.ui.develope;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.CamcoderConf;
import net.sytador.qpost.databinding.CamcoderSettingBinding;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class CamcoderSettingActivity extends ViewModelActivity implements View.OnClickListener {
    /**
     * Only one of these two buttons is visible. The visible one shows the current state, and
     * pressing it switches to the other state.
     */
    Button api_btn_on_img;
    Button api_btn_off_img;
    TextView width_textview, height_textview, bitrate_textview, bitrate_audio_textview, fps_textview, streaming_textview;
    EditText width_edittext, height_edittext, bitrate_edittext, bitrate_audio_edittext, fps_edittext, streaming_edittext;
    Button width_change_button, height_change_button, bitrate_change_button, bitrate_audio_change_button, fps_change_button, streaming_change_button, resetButton;

    /**
     * setContentLayout must run before initView because the findViewById lookups need the inflated
     * layout. The cast relies on createViewModel having built a TempViewModel.
     */
    @Override
    public void onCreate() {
        CamcoderSettingBinding binding = (CamcoderSettingBinding) setContentLayout(R.layout.camcoder_setting);
        binding.setViewModel((TempViewModel) viewModel);
        initView();
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    /**
     * Finds every widget first, then wires the clicks and fills in the stored values. Those two
     * steps would hit null fields if they ran before the lookups.
     */
    private void initView() {
        api_btn_on_img = findViewById(R.id.api_btn_on_img);
        api_btn_off_img = findViewById(R.id.api_btn_off_img);
        width_textview = findViewById(R.id.width_textview);
        height_textview = findViewById(R.id.height_textview);
        bitrate_textview = findViewById(R.id.bitrate_textview);
        bitrate_audio_textview = findViewById(R.id.bitrate_audio_textview);
        fps_textview = findViewById(R.id.fps_textview);
        streaming_textview = findViewById(R.id.streaming_textview);
        width_edittext = findViewById(R.id.width_edittext);
        height_edittext = findViewById(R.id.height_edittext);
        bitrate_edittext = findViewById(R.id.bitrate_edittext);
        bitrate_audio_edittext = findViewById(R.id.bitrate_audio_edittext);
        fps_edittext = findViewById(R.id.fps_edittext);
        streaming_edittext = findViewById(R.id.streaming_edittext);
        width_change_button = findViewById(R.id.width_change_button);
        height_change_button = findViewById(R.id.height_change_button);
        bitrate_change_button = findViewById(R.id.bitrate_change_button);
        bitrate_audio_change_button = findViewById(R.id.bitrate_audio_change_button);
        fps_change_button = findViewById(R.id.fps_change_button);
        streaming_change_button = findViewById(R.id.streaming_change_button);
        resetButton = findViewById(R.id.reset_button);

        setOnClickListener();
        setDefaultSetting();
    }

    private void setOnClickListener() {
        api_btn_off_img.setOnClickListener(this);
        api_btn_on_img.setOnClickListener(this);
        width_change_button.setOnClickListener(this);
        height_change_button.setOnClickListener(this);
        bitrate_change_button.setOnClickListener(this);
        bitrate_audio_change_button.setOnClickListener(this);
        fps_change_button.setOnClickListener(this);
        streaming_change_button.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    /**
     * Rereads the stored configuration and repaints the labels and the edit fields. Any unsaved
     * typing in a field is replaced by the stored value.
     */
    private void setDefaultSetting() {
        CamcoderConf camcoderConf = new CamcoderConf().getSharedModel();
        // Only the exact string "Y" counts as on. Any other stored value shows the off button
        // instead.
        if (QUtil.safeEqual(camcoderConf.getCamcoderApiOnOff(), "Y")) {
            api_btn_on_img.setVisibility(View.VISIBLE);
            api_btn_off_img.setVisibility(View.GONE);
        } else {
            api_btn_on_img.setVisibility(View.GONE);
            api_btn_off_img.setVisibility(View.VISIBLE);
        }
        width_textview.setText("WIDTH = " + camcoderConf.getCamcoderWidth());
        height_textview.setText("HEIGHT = " + camcoderConf.getCamcoderHeight());
        bitrate_textview.setText("BITRATE = " + camcoderConf.getCamcoderBitrate());
        bitrate_audio_textview.setText("AUDIO BITRATE = " + camcoderConf.getAudioBitrage());
        streaming_textview.setText("STREAMING = " + camcoderConf.getStreamingProtocol());
        fps_textview.setText("FPS = " + camcoderConf.getFps());

        // The edit fields get the raw stored strings without the label prefix, so the user edits
        // only the value.
        width_edittext.setText(camcoderConf.getCamcoderWidth());
        height_edittext.setText(camcoderConf.getCamcoderHeight());
        bitrate_edittext.setText(camcoderConf.getCamcoderBitrate());
        bitrate_audio_edittext.setText(camcoderConf.getAudioBitrage());
        streaming_edittext.setText(camcoderConf.getStreamingProtocol());
        fps_edittext.setText(camcoderConf.getFps());
    }

    /**
     * A fresh CamcoderConf is loaded on each click, so every change starts from the stored values
     * rather than from what the screen shows. Ids not listed below save nothing.
     */
    @Override
    public void onClick(View v) {
        CamcoderConf camcoderConf = new CamcoderConf().getSharedModel();
        switch (v.getId()) {
            // Pressing the visible on button stores "N", which makes setDefaultSetting hide it and
            // show the off button. The next case does the reverse.
            case R.id.api_btn_on_img:
                camcoderConf.setCamcoderApiOnOff("N");
                camcoderConf.setSharedModel();
                setDefaultSetting();
                break;

            case R.id.api_btn_off_img:
                camcoderConf.setCamcoderApiOnOff("Y");
                camcoderConf.setSharedModel();
                setDefaultSetting();
                break;

            case R.id.width_change_button:
                // parseInt only checks the text, and the trimmed string itself is stored, so " 720
                // " is saved as "720". Input such as "7.5" or an empty field throws, shows a toast
                // asking for a number, and saves nothing.
                try {
                    // validate numeric input
                    Integer.parseInt(width_edittext.getText().toString().trim());
                    camcoderConf.setCamcoderWidth(width_edittext.getText().toString().trim());
                    camcoderConf.setSharedModel();
                    setDefaultSetting();
                } catch (Exception e) {
                    ToastUtil.Companion.showToastCenter("숫자를 입력하세요.");
                }
                break;

            case R.id.height_change_button:
                try {
                    // Height uses the same parse-then-store check as width, so a negative value
                    // such as "-5" parses and is saved.
                    Integer.parseInt(height_edittext.getText().toString().trim());
                    camcoderConf.setCamcoderHeight(height_edittext.getText().toString().trim());
                    camcoderConf.setSharedModel();
                    setDefaultSetting();
                } catch (Exception e) {
                    ToastUtil.Companion.showToastCenter("숫자를 입력하세요.");
                }
                break;

            case R.id.bitrate_change_button:
                try {
                    // The value must fit in an int, so numbers up to 2147483647 pass, while
                    // "3000000000" fails to parse and is rejected with the toast.
                    Integer.parseInt(bitrate_edittext.getText().toString().trim());
                    camcoderConf.setCamcoderBitrate(bitrate_edittext.getText().toString().trim());
                    camcoderConf.setSharedModel();
                    setDefaultSetting();
                } catch (Exception e) {
                    ToastUtil.Companion.showToastCenter("숫자를 입력하세요.");
                }
                break;

            case R.id.bitrate_audio_change_button:
                try {
                    // Audio bitrate uses the same int check, so the same range limit and the same
                    // toast apply.
                    Integer.parseInt(bitrate_audio_edittext.getText().toString().trim());
                    camcoderConf.setAudioBitrage(bitrate_audio_edittext.getText().toString().trim());
                    camcoderConf.setSharedModel();
                    setDefaultSetting();
                } catch (Exception e) {
                    ToastUtil.Companion.showToastCenter("숫자를 입력하세요.");
                }
                break;

            case R.id.fps_change_button:
                try {
                    // FPS uses the same check, so zero passes and is stored as "0".
                    Integer.parseInt(fps_edittext.getText().toString().trim());
                    camcoderConf.setFps(fps_edittext.getText().toString().trim());
                    camcoderConf.setSharedModel();
                    setDefaultSetting();
                } catch (Exception e) {
                    ToastUtil.Companion.showToastCenter("숫자를 입력하세요.");
                }
                break;

            case R.id.streaming_change_button:
                // An empty field is ignored silently, with no toast and no save.
                String protocol = streaming_edittext.getText().toString().trim();
                if (!protocol.isEmpty()) {
                    // Matching ignores case and the lowercase form is stored, so "HLS" is saved as
                    // "hls". Any other word shows a toast and keeps the old protocol.
                    if (protocol.toLowerCase().equals("rtmp")) {
                        camcoderConf.setStreamingProtocol(protocol.toLowerCase());
                        camcoderConf.setSharedModel();
                        setDefaultSetting();
                    } else if (protocol.toLowerCase().equals("hls")) {
                        camcoderConf.setStreamingProtocol(protocol.toLowerCase());
                        camcoderConf.setSharedModel();
                        setDefaultSetting();
                    } else {
                        ToastUtil.Companion.showToastCenter("rtmp / hls 중 입력하세요");
                    }
                }
                break;

            // Restores fixed values: API on, 720 by 1280, video bitrate 1150000, audio bitrate
            // 128000 and hls. FPS is not touched and keeps its stored value.
            case R.id.reset_button:
                camcoderConf.setCamcoderApiOnOff("Y");
                camcoderConf.setCamcoderWidth("720");
                camcoderConf.setCamcoderHeight("1280");
                camcoderConf.setCamcoderBitrate("1150000");
                camcoderConf.setAudioBitrage("128000");
                camcoderConf.setStreamingProtocol("hls");
                camcoderConf.setSharedModel();
                setDefaultSetting();
                break;
        }
    }
}
