/*
 * Offers static factories for the item_list_row layout: inflate it with or without a parent, or
 * bind a view already inflated from it. The layout declares no bindable variables. The overloads
 * without a component use DataBindingUtil's default component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemListRowBinding extends ViewDataBinding {

    protected ItemListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root. Otherwise root, which may be null, only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.item_list_row, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false inflate the row detached from any parent.
        return ViewDataBinding.<ItemListRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.item_list_row, null, false, component);
    }

    public static ItemListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemListRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_list_row.
        return (ItemListRowBinding)bind(component, view, net.sytador.qpost.R.layout.item_list_row);
    }
}
