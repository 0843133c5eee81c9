/*
 * Declares the binding for the snack_bar_menu layout, exposing its root LinearLayout and a
 * ChatModel slot. Static factories either inflate the layout or attach to an existing view, and
 * each overload without a component delegates to the one that takes DataBindingUtil's default
 * component.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.ChatModel;

public abstract class SnackBarMenuBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cookie;
    @Bindable
    protected ChatModel mViewModel;

    /**
     * Only stores the root view. The concrete subclass supplies the value of _localFieldCount and
     * the view lookups.
     */
    protected SnackBarMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cookie) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cookie = cookie;
    }

    public abstract void setViewModel(@Nullable ChatModel viewModel);

    @Nullable
    public ChatModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SnackBarMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The same as the four-argument overload, except that it uses the process-wide default
        // binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SnackBarMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.snack_bar_menu into root and returns the binding
        // created for that layout, honouring attachToRoot.
        return ViewDataBinding.<SnackBarMenuBinding>inflateInternal(inflater, R.layout.snack_bar_menu, root, attachToRoot, component);
    }
    @NonNull
    public static SnackBarMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SnackBarMenuBinding inflate(LayoutInflater inflater, Object component) {
        // This overload has no parent, so layout parameters from a container are not applied.
        return ViewDataBinding.<SnackBarMenuBinding>inflateInternal(inflater, R.layout.snack_bar_menu, null, false, component);
    }
    @NonNull
    public static SnackBarMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SnackBarMenuBinding bind(View view, Object component) {
        // Works on a view already inflated from snack_bar_menu. The cast relies on that layout's
        // binding being this type.
        return (SnackBarMenuBinding)bind(component, view, R.layout.snack_bar_menu);
    }
}
