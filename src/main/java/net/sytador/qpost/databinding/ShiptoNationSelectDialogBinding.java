/*
 * Declares the binding for the ship-to nation selection dialog. It holds four views: a search
 * EditText with its clear ImageView, an inner LinearLayout and a FadingEdgeBottomRecyclerView.
 * With no bindable variables, the binding serves as typed access to those views. Static factories
 * inflate shipto_nation_select_dialog or bind a view already inflated from it, using either the
 * default binding component or an explicit one.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ShiptoNationSelectDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView searchClear;

    @NonNull
    public final android.widget.EditText searchInput;

    @NonNull
    public final android.widget.LinearLayout shipNationRootView;

    @NonNull
    public final net.sytador.qpost.ui.custom.FadingEdgeBottomRecyclerView shiptoDialogRecyclerView;

    protected ShiptoNationSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView searchClear
        , android.widget.EditText searchInput
        , android.widget.LinearLayout shipNationRootView
        , net.sytador.qpost.ui.custom.FadingEdgeBottomRecyclerView shiptoDialogRecyclerView
    ) {
        // The four views arrive already cast by the subclass. Changing a view's type in the layout
        // means changing both classes.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchClear = searchClear;
        this.searchInput = searchInput;
        this.shipNationRootView = shipNationRootView;
        this.shiptoDialogRecyclerView = shiptoDialogRecyclerView;
    }

    @NonNull
    public static ShiptoNationSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; the Deprecated overloads take one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShiptoNationSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the dialog to root only when attachToRoot is true.
        return ViewDataBinding.<ShiptoNationSelectDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.shipto_nation_select_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ShiptoNationSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShiptoNationSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, for callers that place the view
        // themselves.
        return ViewDataBinding.<ShiptoNationSelectDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.shipto_nation_select_dialog, null, false, component);
    }

    public static ShiptoNationSelectDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShiptoNationSelectDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to come from shipto_nation_select_dialog.
        return (ShiptoNationSelectDialogBinding)bind(component, view, net.sytador.qpost.R.layout.shipto_nation_select_dialog);
    }
}
