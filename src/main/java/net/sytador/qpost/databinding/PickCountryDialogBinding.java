/*
 * Declares the typed view fields of the pick_country_dialog layout and the static ways to get a
 * binding for it. The four fields are final and set once by the constructor, using views the
 * concrete subclass pulls out of the mapped view tree. Callers then read the fields directly. The
 * inflate overloads without a component take the default DataBindingComponent and forward to the
 * ones that pass the layout id to ViewDataBinding. bind wraps a view that was already inflated.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PickCountryDialogBinding extends ViewDataBinding {

    /**
     * The subclass fills this field from the view with id nation_popup_view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout nationPopupView;

    @NonNull
    public final android.widget.ImageView searchClear;

    @NonNull
    public final android.widget.EditText searchInput;

    /**
     * This field has the project's own FadingEdgeBottomRecyclerView type, so the view with id
     * shipto_dialog_recycler_view must be that class or the subclass's cast fails.
     */
    @NonNull
    public final net.sytador.qpost.ui.custom.FadingEdgeBottomRecyclerView shiptoDialogRecyclerView;

    protected PickCountryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout nationPopupView
        , android.widget.ImageView searchClear
        , android.widget.EditText searchInput
        , net.sytador.qpost.ui.custom.FadingEdgeBottomRecyclerView shiptoDialogRecyclerView
    ) {
        // The base constructor runs first, then the fields are assigned. Parameter order follows
        // the field order, which differs from the slot numbers the subclass uses, so the subclass
        // passes slots out of sequence.
        super(_bindingComponent, _root, _localFieldCount);
        this.nationPopupView = nationPopupView;
        this.searchClear = searchClear;
        this.searchInput = searchInput;
        this.shiptoDialogRecyclerView = shiptoDialogRecyclerView;
    }

    @NonNull
    public static PickCountryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PickCountryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the dialog view is added to root or only takes layout
        // parameters from it.
        return ViewDataBinding.<PickCountryDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.pick_country_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static PickCountryDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PickCountryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This inflates with no parent and without attaching, so the caller must place the
        // returned root view.
        return ViewDataBinding.<PickCountryDialogBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.pick_country_dialog, null, false, component);
    }

    public static PickCountryDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PickCountryDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from pick_country_dialog.
        return (PickCountryDialogBinding)bind(component, view, net.sytador.qpost.R.layout.pick_country_dialog);
    }
}
