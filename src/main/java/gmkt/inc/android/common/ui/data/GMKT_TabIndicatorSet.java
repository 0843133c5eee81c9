/*
 * Holds the settings for one tab indicator: label text, icon, background, title color state list,
 * side margin and the Intent used when the tab is selected. Each value sits in a private field
 * with a plain getter and setter. Nothing is checked or derived; the code that builds the tab
 * reads the values back. The int fields stay 0 until set, while the text and Intent stay null.
 */
package gmkt.inc.android.common.ui.data;

import android.content.Intent;

public class GMKT_TabIndicatorSet {


    private String tabText;
    private int tabIconImageResID;
    private int tabBackgroundImageResID;
    /**
     * Resource ID of a color state list, so the title color can follow the tab's state, such as
     * selected or pressed.
     */
    private int tabTitleStateColorStateListID;

    /**
     * Intent stored for the tab's selected state; the getter returns the same object the setter
     * stored.
     */
    private Intent tabSelectedIntent;

    private int tabIndicatorSideMargin;

    public String getTabText() {
        return tabText;
    }
    public void setTabText(String tabText) {
        this.tabText = tabText;
    }
    public int getTabIconImageResID() {
        return tabIconImageResID;
    }
    public void setTabIconImageResID(int tabIconImageResID) {
        this.tabIconImageResID = tabIconImageResID;
    }
    public int getTabBackgroundImageResID() {
        return tabBackgroundImageResID;
    }
    public void setTabBackgroundImageResID(int tabBackgroundImageResID) {
        this.tabBackgroundImageResID = tabBackgroundImageResID;
    }

    public int getTabTitleStateColorStateListID() {
        return tabTitleStateColorStateListID;
    }
    public void setTabTitleStateColorStateListID(int tabTitleStateColorStateListID) {
        this.tabTitleStateColorStateListID = tabTitleStateColorStateListID;
    }

    public Intent getTabSelectedIntent() {
        return tabSelectedIntent;
    }
    public void setTabSelectedIntent(Intent tabSelectedIntent) {
        this.tabSelectedIntent = tabSelectedIntent;
    }

    public int getTabIndicatorSideMargin() {
        return tabIndicatorSideMargin;
    }
    public void setTabIndicatorSideMargin(int tabIndicatorSideMargin) {
        this.tabIndicatorSideMargin = tabIndicatorSideMargin;
    }

}
