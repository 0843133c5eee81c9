/*
 * Declares the binding for the row_index_buddy_explain layout, which exposes no child views, only
 * the root, and holds a ListModel view model and a position. Subclasses implement the abstract
 * setters and decide whether each one triggers a rebind, while the getters here return the stored
 * values. The static inflate and bind methods create the binding from the layout or attach it to
 * an inflated view, using DataBindingUtil's default component unless the deprecated overloads are
 * given one.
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

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.ListModel;

public abstract class RowIndexBuddyExplainBinding extends ViewDataBinding {
    @Bindable
    protected ListModel mViewModel;
    @Bindable
    protected Integer mPosition;

    protected RowIndexBuddyExplainBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable ListModel viewModel);
    @Nullable
    public ListModel getViewModel() {
        return mViewModel;
    }
    public abstract void setPosition(@Nullable java.lang.Integer position);
    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the row is not added to
     * it.
     */
    @NonNull
    public static RowIndexBuddyExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowIndexBuddyExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowIndexBuddyExplainBinding>inflateInternal(inflater, R.layout.row_index_buddy_explain, root, attachToRoot, component);
    }
    @NonNull
    public static RowIndexBuddyExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowIndexBuddyExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and no attaching mean the caller places the returned root view itself.
        return ViewDataBinding.<RowIndexBuddyExplainBinding>inflateInternal(inflater, R.layout.row_index_buddy_explain, null, false, component);
    }
    public static RowIndexBuddyExplainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowIndexBuddyExplainBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowIndexBuddyExplainBinding)bind(component, view, R.layout.row_index_buddy_explain);
    }
}
