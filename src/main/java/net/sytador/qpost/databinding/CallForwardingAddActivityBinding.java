/*
 * Exposes the call_forwarding_add_activity layout's two edit fields and its nation-code text view
 * as typed fields, along with a TempViewModel variable that subclasses store through setViewModel.
 * Static inflate overloads create the views from the layout id, and bind overloads wrap an already
 * inflated view; each returns the concrete subclass. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class CallForwardingAddActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText aliasEdit;

    @NonNull
    public final android.widget.TextView nationCdText;

    @NonNull
    public final android.widget.EditText numberEdit;

    @Bindable
    protected net.sytador.qpost.viewmodel.TempViewModel mViewModel;

    protected CallForwardingAddActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText aliasEdit
        , android.widget.TextView nationCdText
        , android.widget.EditText numberEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aliasEdit = aliasEdit;
        this.nationCdText = nationCdText;
        this.numberEdit = numberEdit;
    }

    /**
     * The implementation stores the model, raises its dirty bit, notifies observers and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.TempViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CallForwardingAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CallForwardingAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates call_forwarding_add_activity under root, and attaches it only if attachToRoot
        // is true.
        return ViewDataBinding.<CallForwardingAddActivityBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.call_forwarding_add_activity, root, attachToRoot, component);
    }

    @NonNull
    public static CallForwardingAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CallForwardingAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller adds getRoot() to a view tree.
        return ViewDataBinding.<CallForwardingAddActivityBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.call_forwarding_add_activity, null, false, component);
    }

    public static CallForwardingAddActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CallForwardingAddActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from call_forwarding_add_activity, because that layout id
        // drives the lookup.
        return (CallForwardingAddActivityBinding)bind(component, view, net.sytador.qpost.R.layout.call_forwarding_add_activity);
    }
}
