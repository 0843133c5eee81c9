/*
 * Web view screen that calls super.onCreate first, then builds a controller marked as not a sub
 * web view, titles it with the charge_callpoint string and attaches it as the root view. init is
 * empty, so nothing is loaded from here, and onDestroy tears down the controller field that the
 * base class holds.
 */
package net.sytador.qpost.ui.web;

import android.os.Bundle;
import android.view.View;

import net.sytador.qpost.R;

public class SosWebViewActivity extends CommonNewWebViewActivity {
	
	private CommonNewWebViewController mRootWebviewController;
	boolean isBackAnimation = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		mRootWebviewController = new CommonNewWebViewController(this);
		mRootWebviewController.setIsSubWebView(false);
		mRootWebviewController.setTitle(getString(R.string.charge_callpoint));		
		addRootView(mRootWebviewController);
		
		init();
	}

	@Override
	public void onResume() {
		// The window background is set again on every resume, before the base class resumes.
		getWindow().setBackgroundDrawableResource(R.drawable.bg_setting);
		
		super.onResume();
	}

	@Override
	public void onBackPressed() {			
		// The flag is set before the default back handling runs.
		isBackAnimation = true;
		super.onBackPressed();
	}

	@Override
	public void onBackButtonClick(View v) {
		// The on-screen back button goes through onBackPressed, so it takes the same path as the
		// hardware back key.
		onBackPressed();
	}
	
	@Override
	public void onPause() {		
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mCommonWebViewController != null) mCommonWebViewController.destroyWebview();
		super.onDestroy();
	}

	private void init() {
	}
}
