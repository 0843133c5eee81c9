/*
 * Hosts a single web page inside a fragment. The view is inflated, a CommonNewWebViewController is
 * set up around its WebView and progress bar, and a fixed relative path is combined with a host
 * looked up from the device nation code, then loaded. Lifecycle callbacks keep cookie syncing and
 * the WebView's pause and resume state in step with the fragment. Visibility changes set or clear
 * MainActivity's static free-market reload flag, and most callbacks inherited from
 * VeldaRenMainFragment are left empty.
 */
package net.sytador.qpost.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.lang.reflect.Method;
import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.main.ActionAndOptionMenu;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.ui.web.CommonNewWebViewController;
import net.sytador.qpost.util.QUtil;

public class FreeMarketFragment extends VeldaRenMainFragment implements View.OnClickListener
{
	private static final String TAG = "QShoppingFragment";
	
	private View rootView;

	private WebView webView;
	ProgressBar mProgressBar;
	
	private CommonNewWebViewController mRootWebviewController;

	/**
	 * Relative path only: onCreateView passes it, with the host from QUtil.getSiteHostUrl for the
	 * nation code, through QUtil.changeUrlForDeveloper before loading.
	 */
	private String allUrl = "/gmkt.inc/Mobile/Square/SquareSearchList.aspx?from_where=LIVE10&sub_tab=N";

	public FreeMarketFragment() {
	}

	public FreeMarketFragment(Context activityContext)
	{
		super(activityContext);
	}

	public static FreeMarketFragment newInstance(Context activityContext) {
		FreeMarketFragment fragment = new FreeMarketFragment(activityContext);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.freemarket, container, false);

		((MainActivity)getFragmentActivity()).hideActionButtonsLayout();
		
		webView = (WebView) rootView.findViewById(R.id.html_view);
		mProgressBar = (ProgressBar)rootView.findViewById(R.id.web_progress_bar);
		
		// The controller gets its flags and initNavigatorLayout before initWebView attaches it to
		// the inflated WebView and progress bar.
		mRootWebviewController = new CommonNewWebViewController(getFragmentActivity());
		mRootWebviewController.setIsSubWebView(true);
		mRootWebviewController.setIsBackHistoryUse(false);
		mRootWebviewController.setIsPopupActivity(false);
		mRootWebviewController.initNavigatorLayout(false);
		mRootWebviewController.initWebView(webView, mProgressBar);

		// onResume and onPause call CookieSyncManager.getInstance(), which needs this
		// createInstance call to have run first; onCreateView comes before onResume in the
		// fragment lifecycle.
		CookieSyncManager.createInstance(getContext());
		
		String nationCode = DeviceInfo.getNationCode();
		String hostName = QUtil.getSiteHostUrl(false, nationCode);
		
		loadUrl(QUtil.changeUrlForDeveloper(allUrl, hostName));

		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		try {
			// When the fragment is shown, the check below sets the reload flag to true right away,
			// and the callback registered under id 1215 sets it true again when it fires; hiding
			// the fragment clears it.
			if (hidden == false) {
				((MainActivity)getFragmentActivity()).hideActionButtonsLayout();
				// after one minute the free market page is marked for reload
				((MainActivity)currentActivity).addCallBack(1215, new Handler.Callback() {

					@Override
					public boolean handleMessage(Message msg) {
						MainActivity.setIsReloadFreeMarket(true);
						return false;
					}
				}).threadRun(1215, 1000 * 60);
				
				
				if(!MainActivity.isReloadFreeMarket()){
					MainActivity.setIsReloadFreeMarket(true);
				}
				
			} else {
				
				MainActivity.setIsReloadFreeMarket(false);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadUrl(String url) {
		Log.i(TAG, "load URL = " + url);
		// Both loads go through the controller with its shopping-tab flag set, and the empty URL
		// is loaded before the real one.
		mRootWebviewController.isShoppingTab = true;
		mRootWebviewController.loadUrl("");
		mRootWebviewController.loadUrl(url);
	}

	@Override
	public void onResume() {
		super.onResume();

		CookieSyncManager.getInstance().startSync(); 
		
		try {
			// The method is looked up by name on WebView; any failure, including a null controller
			// before onCreateView has run, lands in the catch and is only printed.
			Method method = WebView.class.getMethod("onResume");
			method.invoke(mRootWebviewController.mWebview, (Object[])null);
			
			// resumeTimers and pauseTimers act on the JavaScript timers of every WebView in the
			// process, not just this one.
			mRootWebviewController.mWebview.resumeTimers();
		}
		catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		CookieSyncManager.getInstance().stopSync(); 
		
		
		try {
			Method method = WebView.class.getMethod("onPause");
			method.invoke(mRootWebviewController.mWebview, (Object[])null);
			mRootWebviewController.mWebview.pauseTimers();
		}
		catch (Exception e) {
			e.printStackTrace();
		}	

	}
	
	@Override
	public void getVeldaRenAction() {
		
	}
	
	@Override
	public void getQMessageActionData() {
		
	}
	
	@Override
	public void getQPhoneActionData() {
		
	}

	@Override
	public void actionKeypad() {
		
	}
	
	@Override
	public void onOptionMenuButtonClick(View sender, ActionAndOptionMenu.OptionMenuButtonsType buttonType) {
		
	}

	@Override
	public void onRecvMessage(ArrayList<String> recvMessage) {
		
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void changedFragment(MainActivity.VeldaRenMainNavigationType naviType) {
		try {
			// Leaving this tab clears the shared action and option menu; failures are only
			// printed.
			ActionAndOptionMenu.getInstance(getFragmentActivity()).clearDefaultActionAndOptionMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onBackPressed() {
		// Returning false leaves back handling to the caller.
		return false;
	}

	@Override
	public void onRefreshList() {
		
	}

	@Override
	public void changeRequestFriendCntBadge() {

	}

	@Override
	public void onSetCallLogBadge() {

	}

	@Override
	public void reloadWebview() {
		
	}

	/**
	 * Passes the script text to the controller, which runs it in the current page.
	 */
	public void openerScript(String openerScript) {
		mRootWebviewController.executeJavascriptFunction(openerScript);
	}
}
