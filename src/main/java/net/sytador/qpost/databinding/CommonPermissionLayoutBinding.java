package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;

/**
 * Binding for the common_permission_layout layout, exposing its content text and save button.
 */
public abstract class CommonPermissionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentText;
    @NonNull
    public final BasicButtonView saveBtn;

    /**
     * _localFieldCount is the number of LiveData or observable slots the concrete binding
     * observes.
     */
    protected CommonPermissionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentText, BasicButtonView saveBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.saveBtn = saveBtn;
    }
    @NonNull
    public static CommonPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
    * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for the component or, with more control, {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, Object)}
    */
    @Deprecated
    @NonNull
    public static CommonPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CommonPermissionLayoutBinding)ViewDataBinding.<CommonPermissionLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.common_permission_layout, root, attachToRoot, component);
    }
    @NonNull
    public static CommonPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @deprecated use {@link #inflate(LayoutInflater)} or, with more control, {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, Object)}
     */
    @Deprecated
    @NonNull
    public static CommonPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CommonPermissionLayoutBinding)ViewDataBinding.<CommonPermissionLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.common_permission_layout, null, false, component);
    }
    /**
     * Binds to an already inflated view of common_permission_layout using the default component.
     */
    public static CommonPermissionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
    * @deprecated use {@link #bind(View)} for the component or, with more control, {@link DataBindingUtil#bind(Object, View, int)}
    */
    @Deprecated
    public static CommonPermissionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from common_permission_layout; the layout id selects the
        // implementation to create.
        return (CommonPermissionLayoutBinding)bind(component, view, R.layout.common_permission_layout);
    }
}
