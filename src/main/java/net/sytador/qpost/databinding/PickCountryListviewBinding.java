/*
 * Base type for the pick_country_listview layout, carrying one bindable variable, a TempViewModel,
 * plus the static factory methods. The getter reads the protected field directly. Setting is left
 * to the concrete subclass, which stores the value and marks the binding dirty. The factories
 * inflate the layout or bind an existing view, and use the default DataBindingComponent when none
 * is given.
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

public abstract class PickCountryListviewBinding extends ViewDataBinding {

    /**
     * This stays null until setViewModel, or setVariable with the matching id, assigns it.
     */
    @Bindable
    protected net.sytador.qpost.viewmodel.TempViewModel mViewModel;

    protected PickCountryListviewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * This is abstract so the subclass can pair the assignment with its dirty-flag update and
     * change notification.
     */
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.TempViewModel getViewModel() {
        // Returns the last value set, which may be null.
        return mViewModel;
    }

    @NonNull
    public static PickCountryListviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PickCountryListviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated list layout joins root or only takes layout
        // parameters from it.
        return ViewDataBinding.<PickCountryListviewBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.pick_country_listview, root, attachToRoot, component);
    }

    @NonNull
    public static PickCountryListviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PickCountryListviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the caller gets a detached root view.
        return ViewDataBinding.<PickCountryListviewBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.pick_country_listview, null, false, component);
    }

    public static PickCountryListviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PickCountryListviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from pick_country_listview.
        return (PickCountryListviewBinding)bind(component, view, net.sytador.qpost.R.layout.pick_country_listview);
    }
}
