/*
 * Abstract binding for the simple_header_row layout, exposing its one TextView as serviceMessage
 * for a concrete subclass to fill. The static inflate overloads create the view through
 * inflateInternal, and bind attaches to a view that was already inflated. Both entry points pass
 * the default binding component unless one is given.
 */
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

/**
 * The view contains just a single TextView.
 */
public abstract class SimpleHeaderRowBinding extends ViewDataBinding {
    /**
     * Supplied by the subclass constructor and fixed for the binding's lifetime.
     */
    @NonNull
    public final TextView serviceMessage;
    protected SimpleHeaderRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView serviceMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.serviceMessage = serviceMessage;
    }
    @NonNull
    public static SimpleHeaderRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SimpleHeaderRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the new view is returned
        // unattached.
        return ViewDataBinding.<SimpleHeaderRowBinding>inflateInternal(inflater, R.layout.simple_header_row, root, attachToRoot, component);
    }
    @NonNull
    public static SimpleHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SimpleHeaderRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view is created detached and gets no parent
        // layout params.
        return ViewDataBinding.<SimpleHeaderRowBinding>inflateInternal(inflater, R.layout.simple_header_row, null, false, component);
    }
    public static SimpleHeaderRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SimpleHeaderRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (SimpleHeaderRowBinding)bind(component, view, R.layout.simple_header_row);
    }
}
