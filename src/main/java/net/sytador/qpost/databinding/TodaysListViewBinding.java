/*
 * Holds typed references to the views of the todays_list_view layout and offers static factories
 * that either inflate that layout or wrap a view already inflated from it. Each factory without a
 * component argument fetches DataBindingUtil's default component and forwards to its
 * component-taking twin. That twin passes R.layout.todays_list_view to the library, so the library
 * builds the matching concrete binding. The sixteen view fields are final and set once in the
 * constructor, so a subclass must supply every view when it calls it.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.TabLayout;

public abstract class TodaysListViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnShare;
    @NonNull
    public final TextView btnShareMode;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final RelativeLayout exitLayout;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RelativeLayout loginBtn;
    @NonNull
    public final LinearLayout loginLayout;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final TextView noItemText;
    @NonNull
    public final TextView selectNumberText;
    @NonNull
    public final TextView selectedText;
    @NonNull
    public final LinearLayout shareHeader;
    @NonNull
    public final TabLayout todaysTabLayout;
    @NonNull
    public final RelativeLayout webviewLayout;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged. Each view argument is copied to the
     * field of the same name with no null check, so the caller decides which view each field
     * refers to.
     */
    protected TodaysListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout btnShare, TextView btnShareMode, TextView cancelText, RelativeLayout exitLayout,
        LinearLayout header, RelativeLayout headerLayout, RecyclerView listView,
        RelativeLayout loginBtn, LinearLayout loginLayout, TextView loginText,
        TextView noItemText, TextView selectNumberText, TextView selectedText,
        LinearLayout shareHeader, TabLayout todaysTabLayout, RelativeLayout webviewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShare = btnShare;
        this.btnShareMode = btnShareMode;
        this.cancelText = cancelText;
        this.exitLayout = exitLayout;
        this.header = header;
        this.headerLayout = headerLayout;
        this.listView = listView;
        this.loginBtn = loginBtn;
        this.loginLayout = loginLayout;
        this.loginText = loginText;
        this.noItemText = noItemText;
        this.selectNumberText = selectNumberText;
        this.selectedText = selectedText;
        this.shareHeader = shareHeader;
        this.todaysTabLayout = todaysTabLayout;
        this.webviewLayout = webviewLayout;
    }

    @NonNull
    public static TodaysListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: with true the new views are added to root,
        // and with a null root nothing is attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TodaysListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the library picks the binding class registered for
        // R.layout.todays_list_view.
        return (TodaysListViewBinding)ViewDataBinding.<TodaysListViewBinding>inflateInternal(inflater, R.layout.todays_list_view, root, attachToRoot, component);
    }

    @NonNull
    public static TodaysListViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent by forwarding to the overload below, which passes a null root
        // and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TodaysListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (TodaysListViewBinding)ViewDataBinding.<TodaysListViewBinding>inflateInternal(inflater, R.layout.todays_list_view, null, false, component);
    }

    @NonNull
    public static TodaysListViewBinding bind(@NonNull View view) {
        // Wraps an existing view tree that must have been inflated from todays_list_view; no new
        // views are created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TodaysListViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited ViewDataBinding.bind takes the component first, then the view and the
        // layout id it should match.
        return (TodaysListViewBinding)bind(component, view, R.layout.todays_list_view);
    }
}
