/*
 * Turns the layout's inflated children into tabs: each child gets a click listener that selects
 * its own index, and the chosen tab is marked with the view's selected state. A tap on any tab
 * other than the current one updates the selection and then calls the listener's start and end
 * callbacks, in that order, with the tab's title and index.
 */
package net.sytador.qpost.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs laid out side by side; its child views are the tabs, in order. A tap selects a
 * tab and tells the listener; setTabIndex selects one without telling it.
 */
public class TabLayout extends LinearLayout {

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private OnTabStripSelectedIndexListener listener;
    private int tabIndex = -1;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // The loop index is copied into a final local so that each click listener keeps its
            // own tab position.
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        // The first tab is selected only when nothing was selected before inflation finished, and
        // this goes through setTabIndex, so the listener hears nothing.
        if (tabIndex < 0 && getChildCount() > 0) setTabIndex(0);
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int index) {
        tabIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    private void selectTab(int index) {
        // Tapping the tab that is already selected does nothing, so the listener is not notified
        // again for it.
        if (index == tabIndex) return;
        setTabIndex(index);
        String title = getTitle(index);
        if (listener != null) {
            listener.onStartTabSelected(title, index);
            listener.onEndTabSelected(title, index);
        }
    }

    private String getTitle(int index) {
        View tab = getChildAt(index);
        // A TextView tab gives its text as the title; any other view gives its content
        // description, or an empty string when it has none.
        if (tab instanceof TextView) return ((TextView) tab).getText().toString();
        return tab != null && tab.getContentDescription() != null ? tab.getContentDescription().toString() : "";
    }
}
