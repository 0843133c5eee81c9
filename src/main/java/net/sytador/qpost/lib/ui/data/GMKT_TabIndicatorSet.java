package net.sytador.qpost.lib.ui.data;

import android.content.Intent;

/**
 * GMKT_TabIndicatorSet은 TabIndicator ArrayList 용 data 구조체이다.<br>
 */
public class GMKT_TabIndicatorSet
{
	/**
	 * Plain data holder for one tab; every field defaults to null or 0 until it is set.
	 */
	private String tabText; // tab 텍스트
	public String getTabText() { return tabText; }
	public void setTabText(String tabText) { this.tabText = tabText; }

	/**
	 * 0 stands for no icon, since an unset int field stays 0.
	 */
	private int tabIconImageResID; // 아이콘 이미지 (tab 텍스트 옆에 이미지 표시시)
	public int getTabIconImageResID() { return tabIconImageResID; }
	public void setTabIconImageResID(int tabIconImageResID) { this.tabIconImageResID = tabIconImageResID; }

	/**
	 * A drawable resource ID, usually a selector so the background follows the tab state.
	 */
	private int tabBackgroundImageResID; // 상태별 변화를 가지는 Background image
	public int getTabBackgroundImageResID() { return tabBackgroundImageResID; }
	public void setTabBackgroundImageResID(int tabBackgroundImageResID) { this.tabBackgroundImageResID = tabBackgroundImageResID; }

	/**
	 * A color state list resource ID for the tab title.
	 */
	private int tabTitleStateColorStateListID; // 상태별 변화를 가지는 Title Color 리스트
	public int getTabTitleStateColorStateListID() { return tabTitleStateColorStateListID; }
	public void setTabTitleStateColorStateListID(int tabTitleStateColorStateListID) { this.tabTitleStateColorStateListID = tabTitleStateColorStateListID; }

	/**
	 * The Intent for this tab, stored by reference and not copied.
	 */
	private Intent tabSelectedIntent; // 이동할 액티비티(전환)
	public Intent getTabSelectedIntent() { return tabSelectedIntent; }
	public void setTabSelectedIntent(Intent tabSelectedIntent) { this.tabSelectedIntent = tabSelectedIntent; }

	/**
	 * Applied to both sides of the indicator, in pixels as given by the caller.
	 */
	private int tabIndicatorSideMargin; // 양 옆의 마진
	public int getTabIndicatorSideMargin() { return tabIndicatorSideMargin; }
	public void setTabIndicatorSideMargin(int tabIndicatorSideMargin) { this.tabIndicatorSideMargin = tabIndicatorSideMargin; }

}
