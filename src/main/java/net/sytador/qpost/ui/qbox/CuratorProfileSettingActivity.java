/*
 * Lets the user turn curator profile visibility on or off and stores the choice through the shared
 * preference manager. On every onResume the views are looked up, the listeners are attached, and
 * the checkbox is then set from the stored value. Because the change listener is attached first,
 * that initial setChecked also updates the ON/OFF label, its color and the stored flag, but only
 * when it actually changes the box's state. Tapping the surrounding row flips the checkbox, which
 * in turn fires the change listener.
 */
package net.sytador.qpost.ui.qbox;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;

public class CuratorProfileSettingActivity extends CommonActivity {

    private static final String TAG = "CuratorProfileSettingActivity";
    private CheckBox _curatorProfileSettingCheckBox;
    private RelativeLayout _curatorProfileSettingLayout;
    private TextView _curatorProfileSettingOnOffTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.curator_profile_setting);
    }

    @Override
    protected void onResume() {

        // initView must run before initDefaultCheck: the fields are null until then, and the
        // listener must already be attached for the label to follow the restored state.
        initView();
        initDefaultCheck();

        super.onResume();
    }

    private void initView(){

        _curatorProfileSettingCheckBox = (CheckBox)findViewById(R.id.curator_profile_check_checkbox);
        _curatorProfileSettingLayout = (RelativeLayout)findViewById(R.id.curator_profile_check_layout);
        _curatorProfileSettingOnOffTextView = (TextView)findViewById(R.id.curator_profile_check_onoff_textview);

        initListener();
    }

    private void initListener(){

        _curatorProfileSettingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {

                // Calling setChecked with the value just received leaves the state unchanged, so
                // it does not fire this listener again.
                if(isCheck){
                    _curatorProfileSettingCheckBox.setChecked(true);
                    _curatorProfileSettingOnOffTextView.setText("ON");
                    _curatorProfileSettingOnOffTextView.setTextColor(Color.parseColor("#009bce"));
                    SharedPreferenceManager.getInstance().setCuratorProfileVisibility(true);
                } else {
                    _curatorProfileSettingCheckBox.setChecked(false);
                    _curatorProfileSettingOnOffTextView.setText("OFF");
                    _curatorProfileSettingOnOffTextView.setTextColor(Color.parseColor("#9b9b9b"));
                    SharedPreferenceManager.getInstance().setCuratorProfileVisibility(false);
                }
            }
        });

        _curatorProfileSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference write here repeats what the change listener already stores once
                // setChecked flips the box.
                if(_curatorProfileSettingCheckBox.isChecked()){
                    _curatorProfileSettingCheckBox.setChecked(false);
                    SharedPreferenceManager.getInstance().setCuratorProfileVisibility(false);
                } else {
                    _curatorProfileSettingCheckBox.setChecked(true);
                    SharedPreferenceManager.getInstance().setCuratorProfileVisibility(true);
                }
            }
        });
    }

    private void initDefaultCheck(){

        // If the stored flag equals the box's current state, setChecked does not notify the
        // listener, so the label keeps whatever text the layout gave it.
        if(SharedPreferenceManager.getInstance().isCuratorProfileVisibility()){
            _curatorProfileSettingCheckBox.setChecked(true);
        } else {
            _curatorProfileSettingCheckBox.setChecked(false);
        }
    }
}
