/*
 * Shows three web tabs (main, radar, chance) over one WebView. Each tab TextView routes to
 * onClick, which restyles the tabs, stores the pressed view in the static mCurrentBtn and loads
 * that tab's relative URL combined with the host for the device nation code. The starting tab
 * comes from MainActivity.sCurrentNavigationSubPosition, which is read once and reset; showing or
 * resuming the fragment returns it to the main tab. The fragment registers itself with the
 * controller as its UIinterface, so selectTab with a two-letter code switches tabs. Cookie sync
 * and WebView pause and resume follow the fragment lifecycle.
 */
package net.sytador.qpost.main.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.main.ActionAndOptionMenu;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.ui.web.CommonNewWebViewController;
import net.sytador.qpost.ui.web.UIinterface;
import net.sytador.qpost.util.QUtil;

public class MamegoFragment extends VeldaRenMainFragment implements View.OnClickListener, UIinterface
{
	private static final String TAG = "MamegoFragment";
	private View rootView;

	private TextView tabMamegoMain, tabMamegoRadar, tabMamegoChance;
	
	private WebView webView;
	ProgressBar mProgressBar;
	
	private CommonNewWebViewController mRootWebviewController;

	public static final String mamego_url = "/gmkt.inc/Mobile/MameGo/MameGoMain.aspx?innertab=Y";//마메고 탭 URL
	public static final String mamego_radar_url = "/gmkt.inc/Mobile/Mamego/MameGoRadar.aspx?innertab=Y";//마메고 레이더 탭 URL
	public static final String mamego_chance_url = "/gmkt.inc/Mobile/Mamego/MameGoItemList.aspx?innertab=Y";//마메고 찬스 딜 탭 URL
	
	/**
	 * This field is static, so the last pressed tab is shared by every instance and outlives the
	 * view; refresh replays it.
	 */
	public static View mCurrentBtn = null;

	public MamegoFragment() {
	}

	public MamegoFragment(Context activityContext)
	{
		super(activityContext);
	}
	
	public static MamegoFragment newInstance(Context activityContext) {
		MamegoFragment fragment = new MamegoFragment(activityContext);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.mamego, container, false);
		
		((MainActivity)getFragmentActivity()).hideActionButtonsLayout();

		tabMamegoMain = (TextView)rootView.findViewById(R.id.tab_mamego_main);
		tabMamegoRadar = (TextView)rootView.findViewById(R.id.tab_mamego_radar); 
		tabMamegoChance = (TextView)rootView.findViewById(R.id.tab_mamego_chance);
		tabMamegoMain.setOnClickListener(this);
		tabMamegoRadar.setOnClickListener(this);
		tabMamegoChance.setOnClickListener(this);
		// Main is marked selected before anything loads; the onClick calls below set the final
		// selection and bold face.
		tabMamegoMain.setSelected(true);
		
		webView = (WebView) rootView.findViewById(R.id.html_view);
		mProgressBar = (ProgressBar)rootView.findViewById(R.id.web_progress_bar);
		
		mRootWebviewController = new CommonNewWebViewController(getFragmentActivity());
		mRootWebviewController.setIsSubWebView(true);
		mRootWebviewController.setIsBackHistoryUse(false);
		mRootWebviewController.setIsPopupActivity(false);
		mRootWebviewController.initNavigatorLayout(false);
		mRootWebviewController.initWebView(webView, mProgressBar);
		
		mRootWebviewController.setUIinterface(this);
		
		// For example, position 1 opens radar, 2 opens chance, and 0 or any other value opens
		// main.
		if (MainActivity.sCurrentNavigationSubPosition == 1) {
			onClick(tabMamegoRadar);
		} else if (MainActivity.sCurrentNavigationSubPosition == 2) {
			onClick(tabMamegoChance);
		} else {
			onClick(tabMamegoMain);
		}
		
		// Resetting to 0 means the requested sub-tab is used only once; the next view creation
		// starts on main unless a caller sets the value again.
		MainActivity.sCurrentNavigationSubPosition = 0;

		CookieSyncManager.createInstance(getContext());
		
		return rootView;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment becomes visible, the main tab is selected and its page reloaded,
		// whatever tab was open before.
		if(!hidden){
			onClick(tabMamegoMain);
		}
	}
	

	private void loadUrl(String url) {
		Log.i(TAG, "load URL = " + url);
		mRootWebviewController.isShoppingTab = true;
		// The controller loads the empty URL before the real one, both with the shopping-tab flag
		// set.
		mRootWebviewController.loadUrl("");
		mRootWebviewController.loadUrl(url);
	}

	@Override
	public void onResume() {
		super.onResume();

		CookieSyncManager.getInstance().startSync();
		try {
			Method method = WebView.class.getMethod("onResume");
			method.invoke(mRootWebviewController.mWebview, (Object[])null);
			
			mRootWebviewController.mWebview.resumeTimers();
			
			// This runs after the WebView has resumed, so every resume reloads the main tab;
			// because it sits inside the try, an earlier failure skips the reload.
			onClick(tabMamegoMain);
		}
		catch (Exception e) {
			e.printStackTrace();
		}	
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Needs CookieSyncManager.createInstance from onCreateView to have run earlier.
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
	public void changedFragment(MainActivity.VeldaRenMainNavigationType naviType) {
		try {
			ActionAndOptionMenu.getInstance(getFragmentActivity()).clearDefaultActionAndOptionMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onBackPressed() {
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

	public void openerScript(String openerScript) {
		mRootWebviewController.executeJavascriptFunction(openerScript);
	}
	
	public void refresh() {

		// Does nothing until a tab has been clicked at least once in the process.
		if (mCurrentBtn != null) {
			onClick(mCurrentBtn);
		}
		
	}

	@Override
	public void onClick(View v) {

		// The host is read on every click, so a changed nation code takes effect on the next tab
		// load.
		String nationCode = DeviceInfo.getNationCode();
		String hostName = QUtil.getSiteHostUrl(false, nationCode);
		
		// The view is stored before the id check, so a view that matches no tab still becomes the
		// one refresh replays, and then loads nothing.
		mCurrentBtn = v;
		
		// Any null tab view is found again through rootView, which must already have been
		// inflated.
		if (tabMamegoMain == null) {
			tabMamegoMain = (TextView)rootView.findViewById(R.id.tab_mamego_main);
		}
		if (tabMamegoRadar == null) {
			tabMamegoRadar = (TextView)rootView.findViewById(R.id.tab_mamego_radar);
		}
		if (tabMamegoChance == null) {
			tabMamegoChance = (TextView)rootView.findViewById(R.id.tab_mamego_chance);
		}
		
		// All three tabs go back to the normal face first; for a tab id, the matching case then
		// leaves exactly one tab selected and bold.
		tabMamegoMain.setTypeface(null, Typeface.NORMAL);
		tabMamegoRadar.setTypeface(null, Typeface.NORMAL);
		tabMamegoChance.setTypeface(null, Typeface.NORMAL);
		
		switch (v.getId()) {
		case R.id.tab_mamego_main:
			tabMamegoMain.setSelected(true);
			tabMamegoRadar.setSelected(false);
			tabMamegoChance.setSelected(false);
			tabMamegoMain.setTypeface(Typeface.DEFAULT_BOLD);
			// For example, tapping radar loads mamego_radar_url after it passes with the current
			// host through QUtil.changeUrlForDeveloper.
			loadUrl(QUtil.changeUrlForDeveloper(mamego_url, hostName));
			break;
		case R.id.tab_mamego_radar:
			tabMamegoMain.setSelected(false);
			tabMamegoRadar.setSelected(true);
			tabMamegoChance.setSelected(false);
			tabMamegoRadar.setTypeface(Typeface.DEFAULT_BOLD);
			loadUrl(QUtil.changeUrlForDeveloper(mamego_radar_url, hostName));
			break;
		case R.id.tab_mamego_chance:
			tabMamegoMain.setSelected(false);
			tabMamegoRadar.setSelected(false);
			tabMamegoChance.setSelected(true);
			tabMamegoChance.setTypeface(Typeface.DEFAULT_BOLD);
			loadUrl(QUtil.changeUrlForDeveloper(mamego_chance_url, hostName));			
			break;

		default:
			break;
		}		
	}

	@Override
	public void selectTab(int index) {

	}
	
	@Override
	public void selectTab(String tabType) {
		
		// MM maps to main, MR to radar and MC to chance; any other code changes nothing.
		if (tabType.equals("MM")) {
			onClick(tabMamegoMain);
		} else if (tabType.equals("MR")) {
			onClick(tabMamegoRadar);
		} else if (tabType.equals("MC")) {
			onClick(tabMamegoChance);
		}
		
	}
}
