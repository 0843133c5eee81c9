/*
 * Abstract binding for the ui_bottom_sheet_default_contents3 layout, which declares no variables
 * and exposes no named views. Each static inflate overload passes the layout id to
 * inflateInternal, and each bind overload passes it to bind. The overloads without a component
 * argument use DataBindingUtil's default component.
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

public abstract class UiBottomSheetDefaultContents3Binding extends ViewDataBinding {
    protected UiBottomSheetDefaultContents3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static UiBottomSheetDefaultContents3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Shortest form with a parent; delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UiBottomSheetDefaultContents3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; root may be null.
        return ViewDataBinding.<UiBottomSheetDefaultContents3Binding>inflateInternal(inflater, R.layout.ui_bottom_sheet_default_contents3, root, attachToRoot, component);
    }
    @NonNull
    public static UiBottomSheetDefaultContents3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UiBottomSheetDefaultContents3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must place the returned root
        // view.
        return ViewDataBinding.<UiBottomSheetDefaultContents3Binding>inflateInternal(inflater, R.layout.ui_bottom_sheet_default_contents3, null, false, component);
    }
    public static UiBottomSheetDefaultContents3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UiBottomSheetDefaultContents3Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout id.
        return (UiBottomSheetDefaultContents3Binding)bind(component, view, R.layout.ui_bottom_sheet_default_contents3);
    }
}
