/*
 * Builds its single centred TextView in the constructor and rewrites it whenever the refresh
 * layout reports a new state or the tab name changes. showState maps the state to a phrase and
 * prefixes the tab name when one is set.
 */
package net.sytador.qpost.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh header of the main tabs: one line telling the refresh state, after the name of
 * the tab it refreshes.
 */
public class RefreshCustomHeader extends SimpleComponent implements RefreshHeader {
    private final TextView stateText;
    /**
     * Never null; an empty name shows the phrase alone.
     */
    private String tabName = "";

    public RefreshCustomHeader(Context context) {
        this(context, null);
    }

    public RefreshCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        stateText = new TextView(context);
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        stateText.setTextColor(Color.parseColor("#888888"));
        stateText.setGravity(Gravity.CENTER);
        // 16 dp above and below the text sets the header's height.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        stateText.setPadding(0, padding, 0, padding);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(stateText, params);
        showState(RefreshState.None);
    }

    public void setTabName(String tabName) {
        this.tabName = tabName == null ? "" : tabName;
        // Resets the text to the idle phrase under the new name.
        showState(RefreshState.None);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        showState(newState);
    }

    private void showState(RefreshState state) {
        String text;
        // Refreshing and RefreshReleased share one phrase; every state not listed, None among
        // them, shows the pull phrase.
        switch (state) {
            case ReleaseToRefresh:
                text = "Release to refresh";
                break;
            case Refreshing:
            case RefreshReleased:
                text = "Refreshing...";
                break;
            case RefreshFinish:
                text = "Refreshed";
                break;
            default:
                text = "Pull to refresh";
                break;
        }
        // With tab name Home during Refreshing this shows Home - Refreshing....
        stateText.setText(tabName.isEmpty() ? text : tabName + " - " + text);
    }
}
