/*
 * WebView subclass that also implements the list-view scroll listener; both scroll callbacks only
 * write a log line, and the constructors keep the given context and attribute set in fields.
 */
package net.sytador.qpost.ui.web;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;
import android.widget.AbsListView;

public class ScrollableWebview extends WebView implements AbsListView.OnScrollListener {

    Context ctx;
    AttributeSet atrs;

    public ScrollableWebview(Context context) {
        super(context);
        ctx = context;
    }

    public ScrollableWebview(Context context, AttributeSet atters) {
        super(context, atters);
        ctx = context;
        atrs = atters;
    }


    /**
     * Runs only if this object is registered on an AbsListView; it logs and ignores every
     * argument.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.i("onScroll", "Called");

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.i("onScrollStateChanged", "Called");
    }

}
