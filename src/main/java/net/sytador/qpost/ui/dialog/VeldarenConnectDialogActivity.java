/*
 * Confirmation dialog whose body text and result code both depend on which extra the launching
 * intent carries. onCreate picks the text, and the two button handlers finish with a result the
 * caller reads in onActivityResult.
 */
package net.sytador.qpost.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.main.CommonActivity;

public class VeldarenConnectDialogActivity extends CommonActivity {

	private Button continueButton, cancelButton;
	private TextView bodyTextView;
	  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veldaren_connect_dialog);
	
		continueButton = (Button) findViewById(R.id.veldaren_connect_button_continue);
		cancelButton = (Button) findViewById(R.id.veldaren_connect_button_cancle);		
		bodyTextView = (TextView) findViewById(R.id.veldaren_connect_text_body);
		
		
		// Veldaren is checked before Qphone, so an intent carrying both shows the Veldaren text.
		// With neither extra, the layout's text stays.
		if(getIntent().hasExtra("Veldaren")){
			bodyTextView.setText(getResources().getString(R.string.wifi_3g_veldaren));
		}else if(getIntent().hasExtra("Qphone")){
			bodyTextView.setText(getResources().getString(R.string.wifi_3g_qphone));
		}

		
	}
	
	public void onCancleButtonClick(View view){	
		Intent intent = getIntent();
		// The launching intent is sent back as the result data, so the caller gets its own extras
		// back with the cancel.
		setResult(RESULT_CANCELED, intent);
		finish();
	}
	
	/**
	 * Result codes: RESULT_FIRST_USER for Veldaren, +1 for Qphone, +2 for IQphone (sent without the
	 * intent); with no extra it finishes with the default result.
	 */
	public void onContinueButtonClick(View view){
		Intent intent = getIntent();
		if(getIntent().hasExtra("Veldaren")){
			setResult(RESULT_FIRST_USER, intent);
			finish();
		}else if(getIntent().hasExtra("Qphone")){
			setResult(RESULT_FIRST_USER+1, intent);
			finish();
		}else if(getIntent().hasExtra("IQphone")){
			setResult(RESULT_FIRST_USER+2);
			finish();
		}else{
			finish();
		}
	}
}
