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
 * Binding for the common_simple_layout layout; it has the same two fields as the permission layout
 * binding but a separate layout id.
 */
public abstract class CommonSimpleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentText;
    @NonNull
    public final BasicButtonView saveBtn;

    /**
     * _localFieldCount is the number of observed slots the concrete binding reserves.
     */
    protected CommonSimpleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentText, BasicButtonView saveBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.saveBtn = saveBtn;
    }
    @NonNull
    public static CommonSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
    * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for the component or, with more control, {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, Object)}
    */
    @Deprecated
    @NonNull
    public static CommonSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CommonSimpleLayoutBinding)ViewDataBinding.<CommonSimpleLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.common_simple_layout, root, attachToRoot, component);
    }
    @NonNull
    public static CommonSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and never attaches, leaving placement to the caller.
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
    public static CommonSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CommonSimpleLayoutBinding)ViewDataBinding.<CommonSimpleLayoutBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.common_simple_layout, null, false, component);
    }
    /**
     * Binds to a view that was already inflated from common_simple_layout.
     */
    public static CommonSimpleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
    * @deprecated use {@link #bind(View)} for the component or, with more control, {@link DataBindingUtil#bind(Object, View, int)}
    */
    @Deprecated
    public static CommonSimpleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id must match the view, since it picks which generated implementation binds
        // it.
        return (CommonSimpleLayoutBinding)bind(component, view, R.layout.common_simple_layout);
    }
}
