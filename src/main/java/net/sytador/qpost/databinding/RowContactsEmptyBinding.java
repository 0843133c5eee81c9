/*
 * Declares the views and variables of the empty contacts row (layout row_contacts_empty): three
 * TextViews fixed at construction, plus a MemberViewModel and a position that a subclass stores
 * through the abstract setters. The static inflate and bind methods either create the row from the
 * layout or attach to a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which let the caller supply it.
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
import net.sytador.qpost.viewmodel.MemberViewModel;

public abstract class RowContactsEmptyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnLoadContacts;
    @NonNull
    public final android.widget.TextView explain;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Both variables live here so getViewModel and getPosition can return them; whether setting
     * one triggers a rebind is up to the subclass.
     */
    @Bindable
    protected MemberViewModel mViewModel;
    @Bindable
    protected Integer mPosition;

    protected RowContactsEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnLoadContacts
        , android.widget.TextView explain
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLoadContacts = btnLoadContacts;
        this.explain = explain;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.MemberViewModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.MemberViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setPosition(@Nullable java.lang.Integer position);
    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated row is not
     * added to it.
     */
    @NonNull
    public static RowContactsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowContactsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowContactsEmptyBinding>inflateInternal(inflater, R.layout.row_contacts_empty, root, attachToRoot, component);
    }
    @NonNull
    public static RowContactsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent without attaching, so the caller adds the returned root view itself and
     * it gets no layout parameters from a container.
     */
    @NonNull
    @Deprecated
    public static RowContactsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowContactsEmptyBinding>inflateInternal(inflater, R.layout.row_contacts_empty, null, false, component);
    }
    /**
     * Expects a view inflated from row_contacts_empty; it returns the binding for that view using
     * the default component.
     */
    public static RowContactsEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowContactsEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowContactsEmptyBinding)bind(component, view, R.layout.row_contacts_empty);
    }
}
