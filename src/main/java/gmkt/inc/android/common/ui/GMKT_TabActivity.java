/*
 * Builds tab indicators for a TabActivity. Each GMKT_TabIndicatorSet becomes one TabSpec whose
 * indicator is a RelativeLayout holding a title TextView and, when an icon resource is given, an
 * ImageView above it. createTabIndicators stores the TabHost, installs the change listener and
 * adds up to TAB_MAX_COUNT tabs. addTabIndicator only works once that host is stored. tabHeight,
 * set in onCreate, sizes every indicator built after it, and mTabTitleTextViewID keeps handing out
 * title ids across all calls.
 */
package gmkt.inc.android.common.ui;

import android.app.TabActivity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import gmkt.inc.android.common.ui.data.GMKT_TabIndicatorSet;
import gmkt.inc.android.common.util.GMKT_Utils;
import gmkt.inc.common.R;

import java.util.ArrayList;

public abstract class GMKT_TabActivity extends TabActivity {

	/**
	 * Upper bound on the tabs createTabIndicators adds and on the child count addTabIndicator
	 * accepts.
	 */
	static final int TAB_MAX_COUNT = 5;
	
	private TabHost mTabHost;
	private int tabHeight = 0;
	/**
	 * Next id for a title TextView. It starts at 1 and grows by one per indicator, so the icon's
	 * ABOVE rule always refers to a positive id.
	 */
	private int mTabTitleTextViewID = 1;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Indicators built before this line would use the initial height 0, so subclasses should
        // build tabs only after super.onCreate has run.
        tabHeight = GMKT_Utils.dipToPx(getApplicationContext(), 59.0F);
    }
	
	/**
	 * For example, a list of seven sets adds the first five tabs and ignores the other two. A null
	 * tabHost leaves everything untouched, including the listener. A null list with a non-null
	 * host throws NullPointerException from the loop.
	 */
	protected void createTabIndicators(TabHost tabHost, ArrayList<GMKT_TabIndicatorSet> tabIndicatorsSetList, TabHost.OnTabChangeListener listener) {
		if(tabHost != null){
			mTabHost = tabHost;
			mTabHost.setOnTabChangedListener(listener);
			
			int iCreatedTabCount = 0;
			for(GMKT_TabIndicatorSet tabIndicatorSet : tabIndicatorsSetList){
				if(iCreatedTabCount == TAB_MAX_COUNT) {
					return;
				}
			
				// The tab text doubles as the TabSpec tag, and the set's intent becomes the tab's
				// content.
				TabSpec tabIndicator1 = tabHost.newTabSpec(tabIndicatorSet.getTabText());
				tabIndicator1.setIndicator(makeTabIndicator(tabIndicatorSet));
				tabIndicator1.setContent(tabIndicatorSet.getTabSelectedIntent());
				tabHost.addTab(tabIndicator1);
				
				iCreatedTabCount++;
			}
		}
	}

	
	/**
	 * Does nothing until createTabIndicators has stored a non-null host. It then swaps in the
	 * given host and listener, and skips the add when that host has exactly TAB_MAX_COUNT child
	 * views.
	 */
	public void addTabIndicator(TabHost tabHost, GMKT_TabIndicatorSet tabIndicatorSet, TabHost.OnTabChangeListener listener) {
		if(mTabHost != null){
			
			// 5개가 생성되어 있으면 리턴한다.
			if(tabHost.getChildCount() == TAB_MAX_COUNT) return;
			
			mTabHost = tabHost;
			mTabHost.setOnTabChangedListener(listener);
			
			TabSpec tabIndicator1 = mTabHost.newTabSpec(tabIndicatorSet.getTabText());
			tabIndicator1.setIndicator(makeTabIndicator(tabIndicatorSet));
			tabIndicator1.setContent(tabIndicatorSet.getTabSelectedIntent());
			mTabHost.addTab(tabIndicator1);
		}
	}

	
	/**
	 * A zero background id or a zero color-state-list id falls back to tab_basic_indicator_back or
	 * tab_title_color_state.
	 */
	private View makeTabIndicator(GMKT_TabIndicatorSet tabIndicatorSet){
	
		int tabIndicatorSideMargin = tabIndicatorSet.getTabIndicatorSideMargin();
		int tabIndicatorBackgroundImageResID = tabIndicatorSet.getTabBackgroundImageResID() == 0 ? R.drawable.tab_basic_indicator_back : tabIndicatorSet.getTabBackgroundImageResID();
		RelativeLayout tabIndicatorLayout = makeTabIndicatorRootLayout(tabIndicatorSideMargin, tabIndicatorBackgroundImageResID);
		
		int tabTitleStateColorStateListID = tabIndicatorSet.getTabTitleStateColorStateListID() == 0 ? R.color.tab_title_color_state : tabIndicatorSet.getTabTitleStateColorStateListID();
		ColorStateList colorStateList = getResources().getColorStateList(tabTitleStateColorStateListID);
		
		TextView tabTitleTextView = makeTabIndicatorTextView(tabIndicatorSet.getTabText(), colorStateList);
		tabTitleTextView.setId(mTabTitleTextViewID++);
		
		int tabIconImageResID = tabIndicatorSet.getTabIconImageResID();
		
		// 아이콘이 없으면 글자만 나타낸다.
		if(tabIconImageResID == 0){
			int tabTextHeight = tabHeight;
		}
		else{
			// Example: with tabHeight 120 px, tabImageViewHeight is 60, and the icon height below
			// becomes 30.
			int tabImageViewHeight = tabHeight/2;
			ImageView tabIconImageView = makeTabIndicatorImageView(tabIconImageResID);
			
			LayoutParams iconImageViewParam = new LayoutParams(LayoutParams.FILL_PARENT, tabImageViewHeight/2);
			iconImageViewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			iconImageViewParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			// The title is added after this view, but RelativeLayout resolves ABOVE by id at
			// layout time.
			iconImageViewParam.addRule(RelativeLayout.ABOVE, tabTitleTextView.getId());
			tabIndicatorLayout.addView(tabIconImageView, iconImageViewParam);
		}
		
		LayoutParams titleTextViewParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleTextViewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		titleTextViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		tabIndicatorLayout.addView(tabTitleTextView, titleTextViewParam);

		return tabIndicatorLayout;
	}
	
	
	private RelativeLayout makeTabIndicatorRootLayout(int tabIndicatorSideMargin, int tabIndicatorBackgroundImageResID){
		// TabWidget is a LinearLayout, so these are LinearLayout params. Weight 1 splits its width
		// evenly among the tabs, and the height is fixed at tabHeight.
		LinearLayout.LayoutParams relativeParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, tabHeight, 1f);
		relativeParam.setMargins(tabIndicatorSideMargin, 0, tabIndicatorSideMargin, 0);
		
		RelativeLayout tabIndicatorLayout = new RelativeLayout(getApplicationContext());
		tabIndicatorLayout.setLayoutParams(relativeParam); 
		// The title and icon duplicate this root's state, so the title color list follows the
		// tab's selected and pressed states.
		tabIndicatorLayout.setDuplicateParentStateEnabled(false);
		tabIndicatorLayout.setBackgroundDrawable(getResources().getDrawable(tabIndicatorBackgroundImageResID));
		
		return tabIndicatorLayout;
	}
	
	
	private TextView makeTabIndicatorTextView(String text, ColorStateList colorStateList){
		// 타이틀
		TextView tabView = new TextView(this);
		tabView.setText(text);
		// setTextSize(float) uses sp, so titles are 10 sp.
		tabView.setTextSize(10);
		tabView.setTextColor(colorStateList);
		tabView.setGravity(Gravity.CENTER);
		tabView.setDuplicateParentStateEnabled(true);

		return tabView;
	}
	

	private ImageView makeTabIndicatorImageView(int tabIconImageResID){
		ImageView imageIcon = new ImageView(this);
		imageIcon.setImageResource(tabIconImageResID);
		imageIcon.setDuplicateParentStateEnabled(true);
		return imageIcon;
	}

	
	public int getTabHeight() {
		return tabHeight;
	}

	
	/**
	 * Only indicators built after this call use the new height.
	 */
	public void setTabHeight(int tabHeight) {
		this.tabHeight = tabHeight;
	}
	
}
