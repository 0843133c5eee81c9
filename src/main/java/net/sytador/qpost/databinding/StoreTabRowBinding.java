/*
 * Holds the three view handles of the store tab row layout (an icon, a container and a name) and
 * offers ways to get a binding for it. The inflate overloads build the tree from store_tab_row
 * through ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class StoreTabRowBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView tabIcon;
    @NonNull
    public final android.widget.LinearLayout tabLayout;
    @NonNull
    public final android.widget.TextView tabName;

    /**
     * Subclasses pass the views by position in the order icon, layout, name. Each field is final,
     * so it is set once here and never reassigned.
     */
    protected StoreTabRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView tabIcon, android.widget.LinearLayout tabLayout, android.widget.TextView tabName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabIcon = tabIcon;
        this.tabLayout = tabLayout;
        this.tabName = tabName;
    }

    @NonNull
    public static StoreTabRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StoreTabRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StoreTabRowBinding>inflateInternal(inflater, R.layout.store_tab_row, root, attachToRoot, component);
    }
    @NonNull
    public static StoreTabRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StoreTabRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and a false attachToRoot return a detached tree whose root gets no layout
        // parameters from a parent.
        return ViewDataBinding.<StoreTabRowBinding>inflateInternal(inflater, R.layout.store_tab_row, null, false, component);
    }
    @NonNull
    public static StoreTabRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StoreTabRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from store_tab_row, the layout id handed to the
        // lookup.
        return (StoreTabRowBinding)bind(component, view, R.layout.store_tab_row);
    }
}
