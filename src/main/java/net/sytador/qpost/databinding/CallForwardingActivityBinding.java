/*
 * Exposes the call_forwarding_activity layout's list view, empty-list text and two layout
 * containers as typed fields, along with a TempViewModel variable. Subclasses store that variable
 * through setViewModel. Static inflate overloads create the views from the layout id, and bind
 * overloads wrap a view already inflated from it; each returns the concrete subclass. Calls
 * without a component fall back to DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CallForwardingActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ListView callNumberList;

    @NonNull
    public final android.widget.LinearLayout delLayout;

    @NonNull
    public final android.widget.TextView noItemsText;

    @NonNull
    public final android.widget.RelativeLayout settingLayout;

    @Bindable
    protected net.sytador.qpost.viewmodel.TempViewModel mViewModel;

    protected CallForwardingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ListView callNumberList
        , android.widget.LinearLayout delLayout
        , android.widget.TextView noItemsText
        , android.widget.RelativeLayout settingLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callNumberList = callNumberList;
        this.delLayout = delLayout;
        this.noItemsText = noItemsText;
        this.settingLayout = settingLayout;
    }

    /**
     * The implementation stores the model, marks it dirty, notifies observers and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.TempViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CallForwardingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CallForwardingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates call_forwarding_activity under root, and attaches it only when attachToRoot is
        // true.
        return ViewDataBinding.<CallForwardingActivityBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.call_forwarding_activity, root, attachToRoot, component);
    }

    @NonNull
    public static CallForwardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CallForwardingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and never attaches, so the returned root is detached until the caller
        // places it.
        return ViewDataBinding.<CallForwardingActivityBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.call_forwarding_activity, null, false, component);
    }

    public static CallForwardingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CallForwardingActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from call_forwarding_activity, since the lookup
        // uses that layout id.
        return (CallForwardingActivityBinding)bind(component, view, net.sytador.qpost.R.layout.call_forwarding_activity);
    }
}
