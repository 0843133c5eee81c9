/*
 * Gives typed entry points for the panel_list_row layout, either inflating it fresh or wrapping a
 * view that was already inflated. Each short overload fetches the default DataBindingComponent and
 * forwards to the overload that takes a component. Those overloads hand the layout id to
 * ViewDataBinding. The row exposes no child views or variables, so the class carries only the base
 * constructor.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PanelListRowBinding extends ViewDataBinding {

    protected PanelListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PanelListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the new row is added to root. With false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PanelListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PanelListRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.panel_list_row, root, attachToRoot, component);
    }

    @NonNull
    public static PanelListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PanelListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This passes no parent and false, so the row comes back detached, and the caller must add
        // its root view somewhere.
        return ViewDataBinding.<PanelListRowBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.panel_list_row, null, false, component);
    }

    public static PanelListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PanelListRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind builds or looks up the binding for this view and layout id. The cast
        // assumes the view came from panel_list_row.
        return (PanelListRowBinding)bind(component, view, net.sytador.qpost.R.layout.panel_list_row);
    }
}
