/*
 * Abstract binding for the item_cast_message layout resource. It holds the same three bindable
 * values as the empty-cast item: a CastViewModel, an Integer position and a MessageInfo. The
 * setters are abstract, so a subclass decides how an assignment marks the binding dirty, while the
 * getters only return the protected fields. There are no view fields. Static inflate overloads
 * create the view from this layout through inflateInternal, and bind attaches to an existing view;
 * both default to DataBindingUtil's default component.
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

public abstract class ItemCastMessageBinding extends ViewDataBinding {

    @Bindable
    protected net.sytador.qpost.viewmodel.CastViewModel mViewModel;

    @Bindable
    protected java.lang.Integer mPosition;

    /**
     * May be null until setData runs; the getter returns whatever was last stored.
     */
    @Bindable
    protected net.sytador.qpost.message.data.MessageInfo mData;

    protected ItemCastMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // Only the component, root and local field count are needed, because this class has no
        // typed views to store.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.CastViewModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.CastViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPosition(@Nullable java.lang.Integer position);
    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }

    public abstract void setData(@Nullable net.sytador.qpost.message.data.MessageInfo data);
    @Nullable
    public net.sytador.qpost.message.data.MessageInfo getData() {
        return mData;
    }

    @NonNull
    public static ItemCastMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot pass through unchanged; with attachToRoot true the inflated view
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCastMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCastMessageBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.item_cast_message, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCastMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCastMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the view is returned on its own.
        return ViewDataBinding.<ItemCastMessageBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.item_cast_message, null, false, component);
    }

    public static ItemCastMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCastMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_cast_message; bind looks up the binding
        // class by that layout id.
        return (ItemCastMessageBinding)bind(component, view, net.sytador.qpost.R.layout.item_cast_message);
    }
}
