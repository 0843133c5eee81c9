/*
 * Gives callers typed entry points for the empty_list layout, which exposes no view fields. Each
 * overload without a component fills in DataBindingUtil's default one, and the others hand the
 * layout id to ViewDataBinding's inflateInternal or bind, which produce the concrete binding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyListBinding extends ViewDataBinding {

    protected EmptyListBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static EmptyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EmptyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EmptyListBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.empty_list, root, attachToRoot, component);
    }

    @NonNull
    public static EmptyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EmptyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated root is returned detached, and the
        // caller must add it to a view group.
        return ViewDataBinding.<EmptyListBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.empty_list, null, false, component);
    }

    public static EmptyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmptyListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class, and the cast assumes it is an EmptyListBinding.
        return (EmptyListBinding)bind(component, view, net.sytador.qpost.R.layout.empty_list);
    }
}
