/*
 * Declares the typed handle for the brandmon select dialog layout, with its RecyclerView as a
 * public final field and a BrandmonSelectViewModel variable that subclasses set. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with brandmon_select_dialog. The bind overloads
 * wrap a view of that layout that is already inflated. The overloads without a component use
 * DataBindingUtil's default component.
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

public abstract class BrandmonSelectDialogBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @Bindable
    protected net.sytador.qpost.viewmodel.BrandmonSelectViewModel mViewModel;

    protected BrandmonSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.BrandmonSelectViewModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.BrandmonSelectViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BrandmonSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged. With a parent and true, the inflated root is
        // added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BrandmonSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BrandmonSelectDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.brandmon_select_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static BrandmonSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BrandmonSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BrandmonSelectDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.brandmon_select_dialog, null, false, component);
    }

    public static BrandmonSelectDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BrandmonSelectDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view that is the root of a brandmon_select_dialog layout.
        return (BrandmonSelectDialogBinding)bind(component, view, net.sytador.qpost.R.layout.brandmon_select_dialog);
    }
}
